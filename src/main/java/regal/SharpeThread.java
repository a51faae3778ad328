/*
 * Runs one external command on its own thread and copies the command's standard output, chunk by
 * chunk, to the PrintStream given at construction. run starts the process through the shared
 * Runtime and hands its error stream to Sharpe.drain. It then reads standard output until the end
 * of the stream, prints an "END SHARPE" marker, and closes both the process output and the given
 * stream. If the process cannot be started, the failure is reported through
 * RegalMain.displayMessage instead of being thrown to the caller.
 */
package regal;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import regal.sharpe.Sharpe;

public class SharpeThread extends Thread {
        
        private String commandSHARPE;
        Runtime rSHARPE = Runtime.getRuntime();
        private PrintStream outSHARPE = null;

        /**
         * Constructor
         */
        public SharpeThread(String command, PrintStream out) {
                commandSHARPE = command;
                outSHARPE = out;
        }

        public void run() {
        	// the launching of thread 
                try {
                        Process process = rSHARPE.exec( commandSHARPE);
                        Sharpe.drain(process.getErrorStream());
                        InputStream inP = process.getInputStream();
                        byte[] buffer = new byte[1024];
                        String output = "";
                        try {
                        	// reading result from process
                        	// prints it to the given output stream
                                for(;;) {
                                        // read blocks until some output arrives and returns -1
                                        // once the process has closed its output, which is the
                                        // only way this loop ends normally.
                                        int bytes_read = inP.read(buffer);
                                        if (bytes_read == -1)
                                        {
                                        	String endMessage="END SHARPE";
                                        	outSHARPE.print(endMessage); //finish the run of SHARPE
                                        	inP.close();
                                        	// The thread closes the stream it was handed, so the
                                        	// caller must not write to that stream after the run
                                        	// reaches end of output.
                                        	outSHARPE.close();	                                                                                
                                                break;
                                        }	                                
                                        // Each chunk is decoded with the platform default charset
                                        // before it is printed.
                                        String buf = new String(buffer, 0, bytes_read);
                                        outSHARPE.print(buf);
                                }
                                // After processing , we check the exit value
                        }
                        catch (IOException ex) {
                                // An EOFException ends run at once, while any other IOException
                                // leaves the loop and still reaches the exit-value check below.
                                if (ex instanceof EOFException)
                                {
                                	// End of file
                                	return;
                                }
                        }
                        try {
                                // exitValue throws IllegalThreadStateException while the process
                                // is still running, and that exception is caught and ignored here.
                                process.exitValue();
                        }
                        catch (IllegalThreadStateException e) { ; }
                }
                catch (Exception ex)
                {
                	// Error message in case the launching fails
                	RegalMain.displayMessage("Error invoking PERL engine", 2);
                }
        }
}
