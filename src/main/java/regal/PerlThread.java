/*
 * Runs a command as a child process and feeds it bytes from a supplied input stream, up to the
 * "END SHARPE" marker. In PerlClass that stream is a pipe filled by a SharpeThread, and run is
 * called directly. The child's stdout and stderr go to Sharpe.drain. All three streams are closed
 * at the end.
 */
package regal;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import regal.sharpe.Sharpe;

public class PerlThread extends java.lang.Thread {

    private String commandPerl;
    private PrintStream outPerl = null;
    private DataInputStream inPerl = null;
    Runtime rPerl = Runtime.getRuntime();

    /**
     * Saves the information of the parent class (Command + Stream)
     */
    public PerlThread(String command, PrintStream out, DataInputStream in) {
        commandPerl = command;
        inPerl=in;
        outPerl=out;
    }

    /**
     * Executed additionnaly to and concurrently to the main thread
     * SHARPE is run and its stdout is sent to PERL
     *
     */

    public void run () {
        try {
            Process p = rPerl.exec(commandPerl);
            Sharpe.drain(p.getInputStream());
            Sharpe.drain(p.getErrorStream());
            OutputStream outP = p.getOutputStream();
            byte buffer[] = new byte[1024];
            String s="";
            try {
                // Reads in 1024-byte chunks. The last few characters are carried into the next
                // chunk so that a marker split across reads is still found.
                while(true) {
                    inPerl.available();
                    int bytes_read=inPerl.read(buffer);
                    if (bytes_read == -1) break;
                    String buf=s+new String(buffer,0,bytes_read);
                    // Only text before the marker reaches the child; anything after it is dropped.
                    if (buf.indexOf("END SHARPE")!=-1)  {
                        buf=buf.substring(0,buf.indexOf("END SHARPE"));
                        outP.write(buf.getBytes());
                        s="";
                        break;
                     }
                    // Holds back 9 characters. For a 30-character buf, 21 are written and 9
                    // carried over.
                    int keep=Math.min(buf.length(),"END SHARPE".length()-1);
                    outP.write(buf.substring(0,buf.length()-keep).getBytes());
                    s=buf.substring(buf.length()-keep);
                }
                // After end of input or the marker, sends any held-back tail.
                outP.write(s.getBytes());
                inPerl.close();
                outPerl.close();
                outP.close();
            } catch (IOException ex) {
              RegalMain.displayMessage("Error invoking PERL engine",2);
              return;
            }

            // exitValue only probes the process; if it is still running, the exception is ignored
            // and run returns without waiting.
            try {
               p.exitValue();
            } catch(IllegalThreadStateException e) {
            }
        } catch (Exception ex) {
            RegalMain.displayMessage("Error invoking PERL engine",2);
        }
    }
}
