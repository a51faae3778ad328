package regal;

import java.util.Vector;

/**
 * Output handler for multi-chain product-form queueing networks. Each output is one expr line
 * naming a submodel and a state.
 */
public class OutputMPfqn extends Output {
	
	public OutputMPfqn(RegalAnalysisFrame fr, RegalSubModel submodel) {
		super(fr);
		this.submodel = submodel;
	} //end OutputMPfqn
	
	/**
	 * This constructor does not set fr. Methods that read fr, such as checkOutput, depend on what
	 * Output's no-argument constructor leaves there.
	 */
	public OutputMPfqn(RegalSubModel submodel) {
		this.submodel = submodel;
	} //end OutputMPfqn

	/** fill up the output vector */
	public void fillupVector() {
		vOutput.addElement("Throughput (mtput)");
		vOutput.addElement("Response Time (mrtime)");
		vOutput.addElement("Queue Length (mqlength)");
		vOutput.addElement("Utilization (mutil)");
	} //end method fillupVector
	
	/**
	 * A state must be selected before the output is accepted; after that checkParam decides.
	 */
	boolean checkOutput(String choice) {
		if (fr.chStateName.getSelectedItem().equals(""))
			return false;
		return this.checkParam();
	}		
	
	String sharpeOutput(String choice) {
		return "";
	} //sharpeOutput

	/**
	 * vOut holds choice, tVal, state and grid values at indices 0 to 3. The grid values are read
	 * only when undefined symbols exist.
	 */
	String oneOutput(Vector vOut) {
		int length = submodel.vUndefinedSymbols.size();
		String strParam; //param part of complete string, ex: v(MTBF)
		if (length == 0) {
			String output = "";
			String choice = (String)vOut.elementAt(0);
			String tVal = (String)vOut.elementAt(1);
			String state = (String)vOut.elementAt(2);
			//no undefined symbols, so no param part
			strParam = "";
			output += this.codeMPFQN(choice, strParam, tVal, state);
			return output;
		} //end no undefined symbols
		else {
			String choice = (String)vOut.elementAt(0);
			String tVal = (String)vOut.elementAt(1);
			String state = (String)vOut.elementAt(2);
			Vector vGridValues = (Vector)vOut.elementAt(3);
			strParam = this.outputWithGrid(choice, tVal, vGridValues);
			return this.codeMPFQN(choice, strParam, tVal, state);
		} //end with undefined symbol
	} //end method oneOutput()
	
	/**
	 * state goes after the submodel name, and strParam follows state with no separator of its own.
	 * For example, name "net", state "q1" and an empty strParam give "expr mtput(net, q1)". tVal
	 * is not used here, and an unknown choice returns an empty string.
	 */
	String codeMPFQN(String choice, String strParam, String tVal, String state) {
		String result = "";
		//===============================================================mtput() output
		if (choice.equals("Throughput (mtput)")) {
			result += "expr mtput(" + submodel.name + ", " + state + strParam + ")"; 
		}
		//===============================================================mrtime() output
		if (choice.equals("Response Time (mrtime)")) {
			result += "expr mrtime(" + submodel.name + ", " + state + strParam + ")"; 
        } 
		//===============================================================mqlength() output
		if (choice.equals("Queue Length (mqlength)")) {
			result += "expr mqlength(" + submodel.name + ", " + state + strParam + ")"; 
        }
		//===============================================================mutil() output
		if (choice.equals("Utilization (mutil)")) {
			result += "expr mutil(" + submodel.name + ", " + state + strParam + ")"; 
        }        
		return result;
	} //end codeMPFQN
} //end class
