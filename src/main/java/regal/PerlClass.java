package regal;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import regal.sharpe.Sharpe;

/**
 This class manages communication with SHARPE using PERL
*/

public class PerlClass {

  public String valX="paramLoop";
  public String valY="";
  public String legendX="";
  public String legendY="";
  public String nameGraph="excelPlot";
  /**
   * The trailing space lets nameFile be appended directly to form the SHARPE command.
   */
  String path = RegalMain.SharpeExeDirectory+"/sharpe.exe ";
  String nameFile;
  String commandSHARPE = "";
  String commandPERL = "";
  Runtime r = Runtime.getRuntime();
  InputStream in,err;
  OutputStream out;
  SharpeThread thread1;
  PerlThread thread2;

  /**
   creates an instance of PerlClass
  */
    public PerlClass(String nameFile,String valX,String valY,String legendX,String legendY,String nameGraph) {
        this.nameFile=nameFile;
        this.valX=valX;
        this.valY=valY;
        this.legendX=legendX;
        this.legendY=legendY;
        this.nameGraph=nameGraph;
    }

  /**
   generate the command to executa SHARPE
   and uses PERL to print the generate plots
  */
    public void execution() {

    try {
        commandSHARPE=path+nameFile;
        // Arguments are joined with single spaces, so a value that contains spaces becomes several
        // Perl arguments. The Perl paths are relative to the working directory.
        commandPERL=".\\Perl\\bin\\perl.exe .\\Perl-code\\plot2_row.pl "+valX+" "+valY+" "+legendX+" "+legendY+" "+nameGraph;
        PrintStream perlIN=perl(sharpe());
        perlIN.close();

    } catch (Exception ex) {
          System.out.println("Perl problem during the execution ------ Perl class");
    }
  }

    /*
     * Start the execution of SHARPE command
     * and create a pipe between the output of
     * SHARPE and the input of PERL
     */
  public InputStream sharpe() throws  IOException {
      PipedOutputStream pipeOut=new PipedOutputStream();
      PrintStream outStream=new PrintStream(pipeOut);
      // The input end is connected to pipeOut before the SHARPE thread starts, so nothing it
      // writes is lost.
      PipedInputStream pipeIn=new PipedInputStream(pipeOut);
      thread1 = new SharpeThread(commandSHARPE,outStream);
      thread1.setPriority(Thread.MAX_PRIORITY);
      thread1.start();
      return pipeIn;
    }

    /*
     * Start the execution of PERL command
     * using the "source" as input
     */
    public PrintStream perl(InputStream source) throws IOException {
       DataInputStream in=new DataInputStream(source);
       // Perl reads SHARPE's output from the pipe returned by sharpe().
       thread2 = new PerlThread(commandPERL,System.out,in);
       thread1.setPriority(Thread.NORM_PRIORITY);
       thread2.run();
       return System.out;
    }

  /**
   uses PERL to generate an Excel plot
   @param nameFile the name of the file containing
   a SHARPE script
  */
  public void executionExcel(String nameFile) {

    try {
        String command=".\\Perl\\bin\\perl.exe .\\Perl-code\\excel.pl "+nameFile+" "+legendX+" "+legendY+" "+nameGraph;
        // The Perl process is started and not waited for. exitValue throws only while the process
        // still runs, and that case is ignored.
        Process p = r.exec(command);
        in = p.getInputStream();
        out = p.getOutputStream();
        err = p.getErrorStream();
        Sharpe.drain(in);
        Sharpe.drain(err);

        try {
            p.exitValue();

        } catch(IllegalThreadStateException e) {
        }
    } catch (IOException ex) {
        RegalMain.displayMessage("Error invoking PERL engine",2);
    }
  }
}
