package regal.sharpe;

import com.borland.jbcl.control.TextAreaControl;

import regal.RegalMain;

/**
   ExecutionThread is a simple class that is used to execute the code of
   the SHARPE engine. It extends <code>Thread</code>
 */
public class ExecutionThread extends Thread {

    /** name of the file of the code */
    String nameFile;

    /** SHARPE engine thread that runs the code */
    SharpeThread shpT;

    /**
       Constructor.
    */
    public ExecutionThread(String nameFile, TextAreaControl textArea) {
	super();
	this.nameFile=nameFile;
	shpT=new SharpeThread(nameFile, textArea);
	// The engine thread is never started; its execution runs here instead.
	shpT.setDaemon(true);
    }

    /**
       Invokes the SHARPE Engine.
    */
    public void run() {
	try {
	    shpT.execution();
	}
	catch (Exception ex) {
	    // Any engine failure is reported to the user, not rethrown, and this thread then ends.
	    RegalMain.displayMessage("Error invoking SHARPE engine",
				     2);
	}
    }
}
