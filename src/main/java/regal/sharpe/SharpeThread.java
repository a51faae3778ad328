/*
 * Runs the SHARPE executable on nameFile, either on a new thread through start or in the caller
 * through execution, reading its standard output to the end while Sharpe.drain empties standard
 * error. The text is appended to the given text area and stored in resultCode once the process has
 * exited, so a caller using start should join the thread before reading resultCode.
 */
package regal.sharpe;

import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.view.TextAreaView;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import regal.RegalMain;

public class SharpeThread extends Thread {

    String nameFile;
    int index;
    InputStream in, err;
    OutputStream out;
    Runtime runtime = Runtime.getRuntime();
    public String resultCode = "";
    private String command;
    /**
     * Accumulates across runs of the same object; on a first run it starts empty, so setText
     * clears the area.
     */
    String output = "";
    String temp = "";
    int mindex = 0;
    String path = RegalMain.SharpeExeDirectory +
                  "/sharpe ";
    /**
     * Must be non-null, since run calls setText on it before reading.
     */
    TextAreaControl textArea = null;

    public SharpeThread(String _nomFichier, TextAreaControl _textArea) {
        super();
        nameFile = _nomFichier;
        textArea = _textArea;
    }

    /**
     * Runs SHARPE with the file "nameFile" in the calling thread.
     */
    public void execution() {
        run();
    }

    public void run() {
        try { // Execute a command
            String commande = path + nameFile;
            Process p = runtime.exec(commande);
            in = p.getInputStream();
            out = p.getOutputStream();

            err = p.getErrorStream();
            Sharpe.drain(err);
            textArea.setText(output);
            try {
                while (true) {
                    byte[] buffer = new byte[1024];
                    int bytes_read = 0;
                    bytes_read = in.read(buffer);

                    if (bytes_read == -1) {
                        break;
                    }
                    String buf = new String(buffer, 0, bytes_read);

                    output = output + buf;
                } //while
                ( (TextAreaView) textArea).append(output);
            } //try
            catch (IOException ex) {
                if (ex instanceof EOFException) {
                    RegalMain.displayMessage(
                        "Error logging SHARPE output", 2);
                }
            }
            try {
                p.waitFor();
            }
            catch (InterruptedException ex) {}
            try {
                p.exitValue();
            }
            catch (IllegalThreadStateException ex) {}
            try {
                in.close();
                out.close();
            }
            catch (IOException ex) {}
        } //try
        catch (IOException ex) {
            RegalMain.displayMessage("Error invoking SHARPE engine", 2);
            resultCode = "";
        }
        // Reached after both the normal and the failed-launch path, so resultCode ends equal to
        // output.
        resultCode = output;
        return;
    }
}
