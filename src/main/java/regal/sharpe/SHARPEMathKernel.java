package regal.sharpe;

import com.wolfram.jlink.KernelLink;
import com.wolfram.jlink.MathLink;
import com.wolfram.jlink.MathLinkException;
import com.wolfram.jlink.MathLinkFactory;

import java.util.Vector;

import regal.RegalMain;

/**
 * This class implements the link to the Mathematica kernel used to
 * evaluate the SHARPE symbolic expressions.
 */
public class SHARPEMathKernel {

    KernelLink ml = null;

    /**
     * Constructor. It opens the Mathlink Kernel and loads the SHARPE
     * symbolic package.
     */
    public SHARPEMathKernel() {

        System.out.println("Starting the Mathematica Kernel...");

        try {
            // Single quotes keep a directory path containing spaces as one -linkname argument.
            String pathMathematica = "'"+RegalMain.MathematicaDirectory+"/mathkernel.exe'";
            ml = MathLinkFactory.createKernelLink(
              "-linkmode launch -linkname "+pathMathematica);
        } catch (MathLinkException e) {
            System.out.println("Fatal error opening link: " +
			       e.getMessage());
            // On failure ml stays null and the symbolic package is never loaded.
            return;
        }

        try {
            // Consumes the kernel's start-up output so the next read matches the next request.
            ml.discardAnswer();

            // Relative path, resolved against the kernel's working directory.
            ml.evaluate("<<.\\Mathematica\\symSHARPE.m");

            // Drops the load result so later evaluateToOutputForm calls read only their own
            // answers.
            ml.discardAnswer();
        } catch (MathLinkException e) {
            System.out.println("MathLinkException occurred: " + e.getMessage  ());
        }

        System.out.println("Done.");
    }

    public String getListElements(String invar, int indice){
    // Mathematica parts are 1-based, so an indice of 1 returns the first element.
    return ml.evaluateToOutputForm("InputForm["+invar+"[["+indice+"]]"+"]",0);
    }

    public String computeGenericExpression(String outvar, String equ) {

        // relation (without parameters)
	String cmd=outvar+"=RepP["+equ+"]";
	// The result is also stored under outvar in the kernel, so later calls can use that name. Page
	// width 0 keeps the output on one line.
	return ml.evaluateToOutputForm(cmd,0);
    } // computeGenericExpression


    public String computeSpecificExpression(String outvar, String invar, String param) {

	// symbolic specification of the parameters
	String cmd=outvar+"=AddValues["+invar+","+param+"]";
	return ml.evaluateToOutputForm(cmd,0);

    } // computeSpecificExpression


    public String computeNumericalExpression(String invar, String values) { 

	// numerical specification of the parameters
	String cmd= "AddValues["+invar+","+values+"]";
	// Nothing is assigned here, so the result is not kept in the kernel.
	return ml.evaluateToOutputForm(cmd,0);
    } // computeNumericalExpression


    /**
     * Each step's returned text is passed as the input expression of the next step.
     */
    public Vector computeAllExpressions(String equ, String param, String values) {
	String out1="";
	String out2="";
	String out3="";

	// relation (without parameters)
	out1=computeGenericExpression(out1,equ);

	// symbolic specification of the parameters
	out2=computeSpecificExpression(out2, out1, param);

	// numerical specification of the parameters
	out3=computeNumericalExpression(out2,values);

	// transform into a vector
	Vector v=new Vector();
	v.addElement(out1);
	v.addElement(out2);
	v.addElement(out3);

	return v;
    }

    /**
     * Same chain without the symbolic parameter step; param holds the numerical values.
     */
    public Vector computeAllExpressions(String equ, String param) {
	String out1="";
	String out2="";
	
	// relation (without parameters)
	out1=computeGenericExpression(out1,equ);
	
	// numerical specification of the parameters
	out2=computeNumericalExpression(out1,param);

	// transform into a vector
	Vector v=new Vector();
	v.addElement(out1);
	v.addElement(out2);

	return v;
    }

    public void terminate() {

	((MathLink)ml).close();

    }


}
