/*
 * Runs a fixed demo through the Mathematica-backed kernel, printing each input and result: it
 * simplifies a reliability expression, binds its Q terms to the symbols v1 and v2, and then
 * evaluates it numerically in two ways. The variables out1 and out2 live in the kernel session, so
 * each call relies on the earlier assignments, and terminate closes the link at the end.
 */
package regal.sharpe;

/**
  * This class implements demo examples.
  */
public class SampleProgram {

    private static SHARPEMathKernel MK;


    public static void main(String[] argv) {

	MK=new SHARPEMathKernel();

	String mystr="\"1 - [P(2 : a, c)* P(3 : c, d)*(1 - P(0 : a, b)*P(1 : b, d))]\" ";
        System.out.println("starting string:");
	System.out.println(mystr);
        String res=MK.computeGenericExpression("out1", mystr);
	        System.out.println("output of computeGenericExpression:");
		System.out.println(res);

	mystr="\"{Q(0:a,b)->v1,Q(1:b,d)->v2,Q(2:a,c)->v1,Q(3:c,d)->v2}\"";
        System.out.println("Specific parameters:");
	System.out.println(mystr);
        // Assigns out2 from out1, so it must follow the call above that assigned out1.
        res=MK.computeSpecificExpression("out2","out1",mystr);
        System.out.println("output of computeSpecificExpression:");
		System.out.println(res);

        mystr="\"{v1->.756,v2->.3}\"";
        System.out.println("Specific numerical values:");
	System.out.println(mystr);
        res=MK.computeNumericalExpression("out2", mystr);
        System.out.println("output of computeNumericalExpression:");
		System.out.println(res);

        mystr="\"{Q(0:a,b)->.756,Q(1:b,d)->.3,Q(2:a,c)->.756,Q(3:c,d)->.3}\"";
        System.out.println("Specific numerical values:");
	System.out.println(mystr);
        // Bypasses out2 by putting numbers straight into the first part of out1.
        res=MK.computeNumericalExpression("out1[[1]]", mystr);
        System.out.println("output of computeNumericalExpression:");
		System.out.println(res);

	MK.terminate();

    }


}
