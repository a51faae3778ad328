/*
 * Turns a Markov submodel and the outputs chosen for it into command text for the solver's script
 * language. A constructor first sorts the chain into a type (irreducible or absorbing, each with
 * or without reward, or Error), and the frame constructor also adds a matching label to the
 * frame's model list. From that type, fillupVector lists the measures on offer and checkOutput
 * checks a chosen measure against the frame's fields. codeOutputMarkov then walks the chosen
 * outputs, writing bind blocks for reward, up, down and initial-probability settings before each
 * measure's code. That code comes from sharpeOutput when parameters are fixed, or from
 * sharpeOutput_LOOPparam when one parameter is swept, and the two share the flags and bind blocks
 * held in this object's fields.
 */
package regal;

import java.awt.Choice;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import regal.markov.MarkovArc;
import regal.markov.MarkovModel;
import regal.markov.MarkovNode;
import regal.markov.MarkovObject;

/**
 * One instance serves the submodel given to its constructor; type and the fields below carry state
 * from one generated output to the next, so outputs should be generated in the order they are
 * listed.
 */
public class OutputMarkov extends Output{

	/**
	 * Holds "irreducible", "irreducible_reward", "absorbing" or "absorbing_reward", or "Error"
	 * from the frame constructor and "" from the frameless one; it is set only from these
	 * literals, and fillupVector, checkOutput and both code builders branch on it.
	 */
	public String type;

	/**
	 * In the frame constructor this is replaced by the frame's own choice; the frameless
	 * constructor never touches it.
	 */
	Choice chModel = new Choice();
	
	/**
	 * Set by checkRewardCallParamLoop when the chosen reward values use the looped parameter;
	 * while true, codeReward is written inside the parameter loop rather than once before it.
	 */
	boolean RewardPutIntheLoop = false;
	String codeReward = "";
	
	/**
	 * Same role as RewardPutIntheLoop for initial probabilities, set by checkInitProbCallParamLoop
	 * and paired with codeInitProb.
	 */
	boolean InitProbPutIntheLoop = false;
	String codeInitProb = "";
	
	/**
	 * Both vectors alternate a state name and the rate string of one arc, as pairs that flowCode
	 * reads; codeUpMTTSF and codeDownMTTSR rebuild them from scratch for each output that needs
	 * them.
	 */
	Vector vCodeMTTSF = new Vector();
	Vector vCodeMTTSR = new Vector();	
	
	/**
	 * The submodel must be a MarkovModel, since defineType and nearly every method here cast it to
	 * one.
	 */
	public OutputMarkov(RegalAnalysisFrame fr, RegalSubModel submodel){
		super(fr);
		this.submodel = submodel;

		// chModel becomes the frame's chModelType, so the entries defineType adds appear in the
		// frame's list.
		chModel = fr.chModelType;

		defineType();
	}
	
	
	/**
	 * Checks run in a fixed order: a model with no nodes but some loop transitions is labelled
	 * irreducible without consulting modelType, then an empty or multi-chain result gives Error,
	 * then absorbing, and any other result gives irreducible. Each path except Error adds one
	 * label to chModel and selects it.
	 */
	void defineType() {
		//check if there is some Reward for that model to selects the right option

		//if there is no MARKOV object but only loop transitions
		if ( ( (MarkovModel)submodel ).vNodes.size() == 0  &&  ( (MarkovModel)submodel ).vLoop.size() != 0 ) {
				// This early return skips the reward test, so a loop-only model is never given a
				// reward type.
				type = "irreducible";
				chModel.addItem("Markov Model - Irreducible Type");
				chModel.select("Markov Model - Irreducible Type");
				return;
		}
			

		//verify if there is something in the CHAIN
		String typeMarkov = ( (MarkovModel)submodel ).MarkovP.modelType();
			
		// Error adds no label, and since fillupVector matches neither of its branches for it, no
		// measures are offered.
		if ( typeMarkov == "Empty" || typeMarkov == "Multi-chains" ) {
				type = "Error";
				return;
		}
			
			
		if ( typeMarkov == "Absorbing" || typeMarkov == "Not-irreducible" ){
			type = "absorbing";
			// Absorbing states are collected before the reward test, so vStatesAbsorbing is filled
			// for both absorbing variants; the "for all states" absorbing measures read it.
			AbsorbingStates();
			
			if ( ( (MarkovModel)submodel ).hasReward() ) {
				type = "absorbing_reward";
				chModel.addItem("Markov Model - Absorbing Type - Reward Used");
				chModel.select("Markov Model - Absorbing Type - Reward Used");
				return;
			}
			chModel.addItem("Markov Model - Absorbing Type");
			chModel.select("Markov Model - Absorbing Type");
		}
		else {
			// Any other modelType result, "Isolated" included, lands here.
			type = "irreducible";

			if ( ( (MarkovModel)submodel ).hasReward() ) {
				type = "irreducible_reward";
				chModel.addItem("Markov Model - Irreducible Type - Reward Used");
				chModel.select("Markov Model - Irreducible Type - Reward Used");
				return;
			}
			chModel.addItem("Markov Model - Irreducible Type");
			chModel.select("Markov Model - Irreducible Type");
		}

	}


//Calculate absorbing states	
	public void AbsorbingStates() {
		
		MarkovNode node = null;
		MarkovArc arc = null;
		
		// Cleared first so repeated calls do not list a state twice.
		vStatesAbsorbing.removeAllElements();
		Vector vStates = new Vector();
		// vStates refers to the model's own node vector and is only read, so names come out in the
		// model's node order.
		vStates = ((MarkovModel)submodel).vNodes;
		
		int nodeCount = vStates.size();
		for ( int i = 0; i < nodeCount; i++ ) {
				
			node = (MarkovNode) vStates.elementAt( i );
				
			if ( ((MarkovObject)node).outArcs.isEmpty() && !((MarkovObject)node).inArcs.isEmpty() )
				vStatesAbsorbing.addElement( ((MarkovObject)node).name );
		}	
	}
		
	/**
	 * Names of absorbing nodes in node order, filled only by AbsorbingStates.
	 */
	Vector vStatesAbsorbing = new Vector();
	
	/**
	 * Decides type without a frame. "Isolated", "Empty" and "Multi-chains" give "". chModel is not
	 * touched and vStatesAbsorbing stays empty.
	 */
	public OutputMarkov(RegalSubModel submodel){
		// No frame is kept here, so methods that read fr are not usable on an instance built this
		// way.
		this.submodel = submodel;
		
		//verify if there is something in the CHAIN
		String typeMarkov = ( (MarkovModel)submodel ).MarkovP.modelType();
		
		// Unlike defineType, "Isolated" is handled explicitly and the loop-only test is not made,
		// so the type rests on modelType alone.
		if ( typeMarkov == "Isolated" || typeMarkov == "Empty" || typeMarkov == "Multi-chains" ) 
			type = "";				
		else if ( typeMarkov == "Absorbing" || typeMarkov == "Not-irreducible" ){
			type = "absorbing";
			if ( ( (MarkovModel)submodel ).hasReward() ) {
					type = "absorbing_reward";
					return;
			}
		}				
		else {
			type = "irreducible";
			if ( ( (MarkovModel)submodel ).hasReward() ) {
					type = "irreducible_reward";
					return;
			}
		}
		
	}
	
	String sharpeOutput(String choice) {

		return "";
	}
	
	String oneOutput( Vector vOut ) {
		
		return "";
	}

	/**
	 * Appends measure names to vOutput without clearing it first, so each call adds the list
	 * again. Dispatch later is by exact string equality, so these texts must match the ones tested
	 * in checkOutputIrreducible, checkOutputAbsorbing and the code builders.
	 */
	public void fillupVector() {
		
		// The reward and non-reward variants of each type receive the same list.
		if ( type == "irreducible" || type == "irreducible_reward" ) {
			vOutput.addElement("Transient prob at time t (TVALUE)");
		
   			vOutput.addElement("Transient availability");
    			vOutput.addElement("Transient unavailability");
    			vOutput.addElement("Steady-state availability");
    			vOutput.addElement("Steady-state unavailability");
    			vOutput.addElement("Downtime");
    			vOutput.addElement("Breakdown downtime");
    			vOutput.addElement("Mean time to system failure");
    			vOutput.addElement("Mean time to system restoration");
  			vOutput.addElement("State probability (prob)");
  			vOutput.addElement("State probability for all states (prob)");
  			vOutput.addElement("Expected steady state reward rate (exrss)");
  			vOutput.addElement("Expected reward rate at time t (exrt)");	
			vOutput.addElement("Cumulative expected reward over (0,t) (cext)");
			vOutput.addElement("Reward rate assigned to the given state (sreward)");

 			return;
		}
		
		// A type of "Error" or "" matches neither branch and adds nothing.
		if ( type == "absorbing" || type == "absorbing_reward" ) {
			vOutput.addElement("Cumulative dist. function of time to absorption");
			vOutput.addElement("Reliability");
			vOutput.addElement("Prob of absorption at time t (unreliability)");
			vOutput.addElement("Mean time to absorption (failure)");
			vOutput.addElement("State probability at absorption");
			vOutput.addElement("State probability at absorption for all states");

			vOutput.addElement("Expected reward rate at time t (exrt)");
			vOutput.addElement("Cumulative expected reward over (0,t) (cext)");
			vOutput.addElement("Reward rate assigned to the given state (sreward)");
			vOutput.addElement("Variance of the time to absorption (failure)");
			

  			return;
		}		
						
	}
	
	
	/**
	 * Every type other than the two irreducible ones, "Error" and "" included, is checked by the
	 * absorbing rules. A failed field check returns false before checkParam runs; otherwise
	 * checkParam gives the result.
	 */
	boolean checkOutput(String choice) {
		
		if (type == "irreducible" || type == "irreducible_reward") {
			if(!checkOutputIrreducible( choice ))
			return false;
		}
		else {

			if(!checkOutputAbsorbing( choice ))
			return false;
		}
		
		return checkParam();
	}
	
	
	
	/**
	 * Returns false when a field the measure needs is empty, namely the time text or the selected
	 * state; otherwise it stores a per-measure code in fr.valueOutputCheck and returns true. A
	 * name matching none of the tests returns true and leaves valueOutputCheck as it was.
	 */
	boolean checkOutputIrreducible(String choice) {
    	
		// The transient probability needs both a time and a state.
		if(choice.equals("Transient prob at time t (TVALUE)")) {
			
			if(((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
				return false;
			
			if(fr.chStateName.getSelectedItem().equals(""))		
				return false;	
				
			fr.valueOutputCheck = 2;
		}
	
    		// This name and "Cost of Downtime" are not among those fillupVector offers.
    		if(choice.equals("Cumulative distribution function (CDF)")){
    			if(fr.chStateName.getSelectedItem().equals(""))
          			return false;
          		fr.valueOutputCheck = 2;
    		}
    		if (choice.equals("Steady-state availability") || choice.equals("Mean time to system failure")) {
			fr.valueOutputCheck = 5;
    		}
    		if (choice.equals("Downtime") || choice.equals("Cost of Downtime") || choice.equals("Breakdown downtime") || 
    			choice.equals("Steady-state unavailability") || choice.equals("Mean time to system restoration")) {
			fr.valueOutputCheck = 4;
    		}

    		// Both transient availability measures need only the time field.
    		if (choice.equals("Transient availability")) {

			if(((java.awt.TextComponent)fr.txtValueT).getText().equals("")) 
				return false;
			
			fr.valueOutputCheck = 6;

    		}
    		if (choice.equals("Transient unavailability")) {

			if(((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
				return false;
			
			fr.valueOutputCheck = 7;

    		}
    		
    		// A state is required, but valueOutputCheck is left unchanged for this measure.
    		if (choice.equals("State probability (prob)") || choice.equals("States probabilities (prob)")) {
			if(fr.chStateName.getSelectedItem().equals(""))
				return false;
    		}
    		if (choice.equals("State probability for all states (prob)") ) {
    		}
    		
    		// Needs no input field.
    		if (choice.equals("Expected steady state reward rate (exrss)")) {
			fr.valueOutputCheck = 1;
    		}
    		// Both time-based reward measures need a time and set the same code.
    		if (choice.equals("Expected reward rate at time t (exrt)")) {
			
			if(((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
          			return false;
          		fr.valueOutputCheck = 3;
    		}
    		if (choice.equals("Cumulative expected reward over (0,t) (cext)")) {
			
			if(((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
          			return false;
          		fr.valueOutputCheck = 3;
    		}
    		if (choice.equals("Reward rate assigned to the given state (sreward)")) {
			
			if(fr.chStateName.getSelectedItem().equals(""))
          			return false;
          		fr.valueOutputCheck = 1;
    		}
    		

    		return true;
	}
	
	
	/**
	 * Same contract as checkOutputIrreducible for the absorbing measures. The CDF, mean time,
	 * all-states and variance measures need no field; reliability, unreliability and the two
	 * time-based reward measures need the time; the state-based ones need the selected state.
	 */
	boolean checkOutputAbsorbing(String choice) {
    	
    		if (choice.equals("Cumulative dist. function of time to absorption")) {
    			fr.valueOutputCheck = 2;
    		}
    		
    		if(choice.equals("Prob of absorption at time t (unreliability)")){
    			if(((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
          			return false;
          		fr.valueOutputCheck = 2;
    		}
    		
    		if(choice.equals("Reliability")){
    			if(((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
          			return false;
          		fr.valueOutputCheck = 2;
    		}
    		
    		if (choice.equals("Mean time to absorption (failure)")) {
    			fr.valueOutputCheck = 2;
    		}
    		
			if (choice.equals("State probability at absorption") || choice.equals("States probabilities")) {
				if(fr.chStateName.getSelectedItem().equals(""))
					return false;
				fr.valueOutputCheck = 2;
    		}

			if (choice.equals("State probability at absorption for all states")) {
    			fr.valueOutputCheck = 2;
    		}

			// "reward" and "rvalue" are not in the list fillupVector offers, but sharpeOutput
			// still writes code for them.
			if (choice.equals("reward")) {
            	fr.valueOutputCheck = 1;
			}

			if (choice.equals("rvalue")) {
            	fr.valueOutputCheck = 3;
			}
		
			if(choice.equals("Expected reward rate at time t (exrt)")) {
				if(((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
					return false;
				fr.valueOutputCheck = 3;
			}

			if (choice.equals("Cumulative expected reward over (0,t) (cext)")) {
				if(((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
					return false;
				fr.valueOutputCheck = 3;
			}

			if (choice.equals("Reward rate assigned to the given state (sreward)")) {
				if(fr.chStateName.getSelectedItem().equals(""))
					return false;
				fr.valueOutputCheck = 1;
			}

			if (choice.equals("Variance of the time to absorption (failure)")) {
    			fr.valueOutputCheck = 2;
    		}
    		
    		return true;
	}

	

//----------------------------
	String sharpeOutputMARKOV_Param( Vector vOut ){

		String choice = (String) vOut.elementAt(0);
		String tVal   = (String) vOut.elementAt(1);
		String state  = (String) vOut.elementAt(2);
		Vector vGridValues  = (Vector) vOut.elementAt(3);
		
		String downConfig = (String) vOut.elementAt(4);
		Vector vDown = new Vector();
		// An empty name leaves vDown empty; a name missing from hRewardDownValues makes vDown
		// null.
		if ( !downConfig.equals("") )
			vDown = (Vector) ((MarkovModel)submodel).hRewardDownValues.get( downConfig );


		// The five-argument overload takes state before tVal, the reverse of the vector order.
		return sharpeOutputMARKOV_Param( choice, state, tVal, vDown, vGridValues );		
	}
	
	/**
	 * Writes one "rew_<model>_<state> value" line for each entry of the named reward table, in
	 * Hashtable enumeration order. Example: model M with table {Up: "1"} under name R gives "\n*
	 * REWARD configuration: R\nbind\n   rew_M_Up  1\nend \n". A name with no table makes table
	 * null and the keys() call fails.
	 */
	String codeRewardSelected( String rewardSelected ) {

		String code = "\n* REWARD configuration: "+rewardSelected;				  
		code += "\nbind";

		Hashtable table = (Hashtable) submodel.hRewardMain.get( rewardSelected );
		Enumeration keys = table.keys();
	
		while ( keys.hasMoreElements() ) {
		
			String state = (String) keys.nextElement();
			String value = (String) table.get( state );				
				
			code += "\n   rew_"+submodel.name+"_"+state+"  "+value;		
		}

	   	code += "\nend \n";

		return code;
	}
	
	/**
	 * Same shape as codeRewardSelected, reading hInitProbMain and writing init_ names.
	 */
	String codeInitProbSelected( String initProbSelected ) {

		String code = "\n* Initial Probability: "+initProbSelected;				  
		code += "\nbind";

		Hashtable table = (Hashtable) submodel.hInitProbMain.get( initProbSelected );
		Enumeration keys = table.keys();
	
		while ( keys.hasMoreElements() ) {
		
			String state = (String) keys.nextElement();
			String value = (String) table.get( state );				
				
			code += "\n   init_"+submodel.name+"_"+state+"  "+value;		
		}

	   	code += "\nend \n";

		return code;
	}	
	
	/**
	 * Gives every node a binding: states in the down list get 525600 when the measure is
	 * "Downtime" and 1 otherwise, and all other nodes get 0. Example: nodes A, B, C, down list
	 * {C}, measure "Steady-state unavailability" gives rew_M_C 1, then rew_M_A 0 and rew_M_B 0.
	 */
	String codeDownSelected( String downSelected, String OutputAsked ) {
		
		Vector vAllStates = fr.vectorNodesToNames( ( (MarkovModel)submodel ).vNodes );

		String code = "\n* DOWN configuration: "+downSelected;				  
		code += "\nbind";
				
		Vector vDown = (Vector) submodel.hRewardDownValues.get( downSelected );			
		String state, value;
		int indiceElem;
	
		int i = vDown.size();
		// Down states come first, in the order of the down list.
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vDown.elementAt( j );

			if ( OutputAsked == "Downtime" || OutputAsked.equals("Downtime") )
				value = "525600";
			else
				value = "1";

			code += "\n   rew_"+submodel.name+"_"+state+"  "+value;		
		}	
			
		//give a value 0 to the states that are not in the down list
		i = vAllStates.size(); 
		// Then the remaining nodes in node order, so no state is bound twice.
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vAllStates.elementAt( j );

			indiceElem = vDown.indexOf( state );
			
			if ( indiceElem == -1 ) {
				value = "0";
				code += "\n   rew_"+submodel.name+"_"+state+"  "+value;		
			}
		}		
		
    		code += "\nend \n";

		return code;
	}


	/**
	 * Weights the one given down state with 525600 and every other node with 0. sharpeOutput calls
	 * it once per down state and writes an exrss straight after, so each result reads only the
	 * block just before it. Example: nodes A, B, C with downState B give A 0, B 525600, C 0.
	 */
	String codeDownForBreakdown( String downState ){

		Vector vAllStates = fr.vectorNodesToNames( ( (MarkovModel)submodel ).vNodes );

		String code = "\n* Breakdown downtime - node: "+downState;				  
		code += "\nbind";
				
		String state, value;
		int i = vAllStates.size(); 
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vAllStates.elementAt( j );

			//breakdown state to downtime
			if ( state.equals( downState ) ) 
				value = "525600";
			else
				value = "0";

			code += "\n   rew_"+submodel.name+"_"+state+"  "+value;		
		}		

    		code += "\nend \n";

		return 	 code;
	}


	/**
	 * Up states get 1 and every other node 0, so an exrss taken under this block sums the
	 * probability of the up states. Example: nodes A, B with up list {A} give rew_M_A 1 and
	 * rew_M_B 0.
	 */
	String codeUpSelected( String upSelected ) {

		Vector vAllStates = fr.vectorNodesToNames( ( (MarkovModel)submodel ).vNodes );

		String code = "\n* UP configuration: "+upSelected;				  
		code += "\nbind";

		Vector vUp = (Vector) submodel.hRewardUpValues.get( upSelected );
		String state, value;
		int indiceElem;
	
		int i = vUp.size();
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vUp.elementAt( j );
			value = "1";
			code += "\n   rew_"+submodel.name+"_"+state+"  "+value;
		}
			
		//check VUP states and gives a value 0 for the ones that is not in it.			
		i = vAllStates.size(); 
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vAllStates.elementAt( j );

			indiceElem = vUp.indexOf( state );
			
			if ( indiceElem == -1 ) {
				value = "0";
				code += "\n   rew_"+submodel.name+"_"+state+"  "+value;		
			}
		}
			
    		code += "\nend \n";
									
		return code;
	}


	/**
	 * For each output: first any reward-type binding (down, up or plain reward), then any
	 * initial-probability binding, then the measure itself. Bind blocks must come before the
	 * measure that reads them, and codeDownMTTSR or codeUpMTTSF must run before sharpeOutputNew
	 * for the same output, since flowCode reads the vectors they fill.
	 */
	String codeOutputMarkov( Vector vOutputs ){
		
		// Local, so skipping a repeated bind block only works within one call; the down, up and
		// plain reward names all share currentReward.
		String currentReward = "";
		String currentInitProb = "";
		boolean resul;
		
		String code = "";	
		Vector vOut, vGridValues;
		String downSelected, upSelected, rewardSelected, initProbSelected;
		String choice;
		String OutputAsked;

		int length = vOutputs.size();

		for ( int i = 0; i < length; i++ ) {

			vOut = (Vector) vOutputs.elementAt( i );
			
			OutputAsked = (String) vOut.elementAt(0);
			boolean check = ( (MarkovModel) submodel ).checkRewardOutput( OutputAsked );
			
			if ( check ) {
			
				// Down configurations take priority over up, and up over plain reward.
				check = ( (MarkovModel) submodel ).checkDown( OutputAsked );
				if ( check ) {
					downSelected = (String) vOut.elementAt(4);
					
					// Breakdown downtime writes its own block for each down state inside
					// sharpeOutput, so no whole-set block is written here.
					if ( !OutputAsked.equals("Breakdown downtime") ) { 
						code += codeDownSelected(downSelected, OutputAsked);
						code += "\n";
						
						if ( OutputAsked.equals("Mean time to system restoration") )
							codeDownMTTSR(downSelected);
					}
					
					currentReward = downSelected;	
					// Cleared so a loop-bound reward block left from an earlier output is not
					// added to this one.
					RewardPutIntheLoop = false;
				}
					else {
						check = ( (MarkovModel) submodel ).checkUp( OutputAsked );
						if ( check ) {
							
							upSelected = (String) vOut.elementAt(4);
							
								// The up block is written for every such output, even when the
								// same configuration was just bound.
								code += codeUpSelected( upSelected );
								code += "\n";
								
								if ( OutputAsked.equals("Mean time to system failure") )
									codeUpMTTSF(upSelected);
							
							currentReward = upSelected;
							RewardPutIntheLoop = false;
						}
						else {
							
					
							// Plain reward outputs carry their configuration name at index 5.
							rewardSelected = (String) vOut.elementAt(5);
		
							// A configuration equal to the last one bound is not written again;
							// RewardPutIntheLoop and codeReward then keep their earlier values.
							if ( !currentReward.equals( rewardSelected ) ) {
								vGridValues  = (Vector) vOut.elementAt(3);
								// This sets indiceParamLoop from the grid values, with -1 meaning
								// no parameter is swept.
								checkParam_LoopSyntax( vGridValues );
								if ( indiceParamLoop == -1 ) {
									code += codeRewardSelected( rewardSelected );
									code += "\n";
								}else{
									// When a reward value uses the swept parameter, the block goes
									// into codeReward so it is rebound inside the loop on each
									// pass; otherwise it is written once here.
									resul = checkRewardCallParamLoop( rewardSelected );
									if ( resul )
										codeReward = codeRewardSelected( rewardSelected )+"\n";
									else {
										code += codeRewardSelected( rewardSelected );
										code += "\n";
									}								
								}					
							}
				
							currentReward = rewardSelected;
						}				
						
					}
			}//Outputs with REWARD
			
			// Handled apart from the reward chain, so an output can take both kinds of binding.
			check = ( (MarkovModel) submodel ).checkInitProb( OutputAsked );
			if ( check ) {									
				initProbSelected = (String) vOut.elementAt(6);
		
				if ( !currentInitProb.equals( initProbSelected ) ) {
					// This uses indiceParamLoop as set from this output's values just below, taken
					// from the table when the output keeps no grid, as the measure code does.
					vGridValues = (Vector) vOut.elementAt(3);
					if ( vGridValues.isEmpty() ) checkParam_LoopSyntax(); else checkParam_LoopSyntax( vGridValues );
					if ( indiceParamLoop == -1 ) {
						code += codeInitProbSelected( initProbSelected );
						code += "\n";
					}else{
						// Mirrors the reward case: a block that uses the swept parameter is saved
						// in codeInitProb for the loop body.
						resul = checkInitProbCallParamLoop( initProbSelected );
						if ( resul )
							codeInitProb = codeInitProbSelected( initProbSelected )+"\n";
						else {
							code += codeInitProbSelected( initProbSelected );
							code += "\n";
						}								
					}					
				}
			
				currentInitProb = initProbSelected;
			}
		

			choice = (String) vOut.elementAt(0);
			// When the measure name is a variable of the current model, only an expr of that
			// variable is written; any other name is turned into measure code.
			Symbol symb = RegalMain.currentModel.SymbolFromName( choice );
			
			if ( symb != null && symb.symType == Symbol.VARIABLE )
				code += "expr "+symb.name+"\n";
			else 
				code += sharpeOutputNew( vOut )+"\n";
		}
			
		return code;
	}

	/**
	 * Lists each arc that leaves an up state for a non-up state as a (state, rate) pair in
	 * vCodeMTTSF; flowCode turns these into the flow out of the up set, which divides the up-state
	 * exrss to give MTTSF. Example: up list {A}, other node B, and arc A->B with rate lam give the
	 * pair A, lam.
	 */
	void codeUpMTTSF(String upSelected) {
		
		// Cleared so pairs from a previous configuration do not carry over.
		vCodeMTTSF.removeAllElements();
		
		Vector vAllStates = fr.vectorNodesToNames( ( (MarkovModel)submodel ).vNodes );
		Vector vUp = (Vector) submodel.hRewardUpValues.get( upSelected );
		
		int i = vAllStates.size();
		int indiceElem;
		String state;
		MarkovNode nd;
		String nameDest;
		Vector vDownMTTSF = new Vector(); //down states for MTTSF
		
		// Every node missing from the up list is treated as down.
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vAllStates.elementAt( j );

			indiceElem = vUp.indexOf( state );
			
			if ( indiceElem == -1 )
				vDownMTTSF.addElement( state );
		}
		
		boolean newCode = true;
		Enumeration keys;
		int isDownNode;

		i = vUp.size();
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vUp.elementAt( j );
			// Each name in the up list must name a node, or nd is null and the cast dereference
			// fails.
			nd = ( (MarkovModel)submodel ).MarkovP.NodeFromName( state );
			keys = ( (MarkovObject) nd ).PeerNodes.keys();
			
			// Pairs for one state follow PeerNodes' key order.
			while ( keys.hasMoreElements() ) {
				
				MarkovNode dest = (MarkovNode) keys.nextElement();	
				nameDest = ( (MarkovObject) dest ).name;
				
				isDownNode = vDownMTTSF.indexOf( nameDest );
				if ( isDownNode != -1 ) {
					MarkovArc arc = (MarkovArc) ((MarkovObject)nd).PeerNodes.get(dest);
					String rate = arc.Rate;
					
					vCodeMTTSF.addElement( state );
					vCodeMTTSF.addElement( rate );
				}				
			}
			newCode = false;	
		}
	}
	
	/**
	 * Mirror of codeUpMTTSF: lists arcs from down states to non-down states into vCodeMTTSR,
	 * giving the flow back to service that divides the down-state exrss for MTTSR.
	 */
	void codeDownMTTSR(String downSelected) {
		
		vCodeMTTSR.removeAllElements();
		
		Vector vAllStates = fr.vectorNodesToNames( ( (MarkovModel)submodel ).vNodes );
		Vector vDown = (Vector) submodel.hRewardDownValues.get( downSelected );
		
		int i = vAllStates.size();
		int indiceElem;
		String state;
		MarkovNode nd;
		String nameDest;
		Vector vUpMTTSR = new Vector(); //up states for MTTSR
		
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vAllStates.elementAt( j );

			indiceElem = vDown.indexOf( state );
			
			if ( indiceElem == -1 )
				vUpMTTSR.addElement( state );
		}
		
		boolean newCode = true;
		Enumeration keys;
		int isUpNode;

		i = vDown.size();
		for ( int j = 0; j < i; j++ ) {
		
			state = (String)vDown.elementAt( j );			
			nd = ( (MarkovModel)submodel ).MarkovP.NodeFromName( state );
			keys = ( (MarkovObject) nd ).PeerNodes.keys();
			
			while ( keys.hasMoreElements() ) {
				
				MarkovNode dest = (MarkovNode) keys.nextElement();
				nameDest = ( (MarkovObject) dest ).name;
				
				isUpNode = vUpMTTSR.indexOf( nameDest );
				if ( isUpNode != -1 ) {
					MarkovArc arc = (MarkovArc) ((MarkovObject)nd).PeerNodes.get( dest );
					String rate = arc.Rate;
					
					vCodeMTTSR.addElement( state );
					vCodeMTTSR.addElement( rate );
				}				
			}
			newCode = false;	
		}		
			
	}
	

	/**
	 * With no undefined symbols the engine calls take no parameter list; otherwise the parameter
	 * path binds them.
	 */
	String sharpeOutputNew( Vector vOut ){
		
		int length = submodel.vUndefinedSymbols.size();
		
		if ( length == 0 )
			return sharpeOutputMARKOV_noParam( vOut );
		else 
			return sharpeOutputMARKOV_Param( vOut );		
	}

	/**
	 * Passes empty parameter and bind strings, so calls come out as, for example, exrss(M).
	 */
	String sharpeOutputMARKOV_noParam( Vector vOut ){

		String result = "";
		
		String choice = (String) vOut.elementAt(0);
		String tVal   = (String) vOut.elementAt(1);
		String state  = (String) vOut.elementAt(2);
		
		String downConfig = (String) vOut.elementAt(4);
		Vector vDown = new Vector();
		if ( !downConfig.equals("") )
			vDown = (Vector) ((MarkovModel)submodel).hRewardDownValues.get( downConfig );
			

		return sharpeOutput( choice, state, tVal, vDown, "", "" );		
	}
//-----------------------------	
	String sharpeOutputMARKOV_Param(String choice, String state, String tVal, Vector vDown, Vector vGridValues ){
	
		String strParam = "";
		String displayStringParam;
		String bindCode = "";
		int length, k;
		
		if ( vGridValues.isEmpty() ) { //tem uma tabela
			
			// A result of 1 means one parameter is swept, and the loop form takes over.
			int numberParamLoop = checkParam_LoopSyntax();

			if ( numberParamLoop == 1 )
				return sharpeOutput_LOOPparam(choice, state, tVal, vGridValues);	
					
			String str, val;
			int indiceRow = 0;
			
			length = submodel.vUndefinedSymbols.size();
			for ( k = 0; k < length; k++ ) {
				
				 // Column 0 holds the name and column 1 the value; the table needs as many rows as
				 // there are undefined symbols.
				 str = (String)fr.jTableParam.getValueAt(k, 0);
				 val = (String)fr.jTableParam.getValueAt(k, 1);
				 
				 bindCode += "bind "+str+" "+val+"\n";
				 
				 if ( k+1 == length ) {
					 strParam += " "+str;
				 } else 								 	
					 strParam += " "+str+",";
				indiceRow++;
			}					
				
		}else{
			//The list of values are in an array 
			//no table
			int numberParamLoop = checkParam_LoopSyntax(vGridValues);

			if ( numberParamLoop == 1 ) 
				return sharpeOutput_LOOPparam(choice, state, tVal, vGridValues);
	
			displayStringParam  = "";
			String str, val;
			
			length = submodel.vUndefinedSymbols.size();
			for ( k = 0; k < length; k++ ) {
				
				 str = (String) submodel.vUndefinedSymbols.elementAt(k);
				 val = (String) vGridValues.elementAt(k);
				 
				 bindCode += "bind "+str+" "+val+"\n";
				
				// Example: a = 2 and b = 3 give "a= 2, b=3".
				if ( k == 0 ) 	
					displayStringParam = str+"= "+val;
				else 
					displayStringParam += ", "+str+"="+val;
					
				 if ( k+1 == length ) 
					 strParam += " "+str;
				 else 								 	
					 strParam += " "+str+",";
			}
			
			// paramsValue persists between outputs, so the input-values echo is printed only when
			// the grid values change. The table path leaves displayParam as it was.
			if ( !paramsValue.equals( displayStringParam ) ) {
				paramsValue = displayStringParam;
				displayParam = true;					
			}else
				displayParam = false;
		}

		
		// The list follows a ";" separator, as in exrss(M; a, b).
		strParam = ";"+strParam;
		bindCode += "\n";

		return sharpeOutput( choice, state, tVal, vDown, strParam, bindCode );		
	}
	
	/**
	 * Writes the code for one measure under the current type and records each defined symbol in
	 * symbolUsed after passing its base name through correctSymbol. bindCode, then any loop-bound
	 * reward and initial-probability blocks, are put in front of the measure code before it is
	 * returned.
	 */
	String sharpeOutput(String choice, String state, String tVal, Vector vDown, String strParam, String bindCode ){
		String result = "";
		
		if ( displayParam ) {
			result +=  "\necho Input parameters values: "+paramsValue+" \n";
			result += "\n\necho Output: \n";
		}

		result += "\n";
		

		if ( type == "irreducible" || type == "irreducible_reward" ) {
			
			// Only a bare cdf call is written here, with no var or echo.
			if ( choice.equals("Cumulative distribution function (CDF)") ) {
				result += "cdf("+submodel.name+", "+state+strParam+")";
			}
			
			// Availability, unavailability and downtime all use the same exrss call; they differ
			// only in the up or down bind block written before them.
			if ( choice.equals("Steady-state availability") ) {
				
				String symb = "SS_Avail";
				symb = correctSymbol( symb );
				
				result += "var "+symb+" exrss("+submodel.name+strParam+")"+"\n"
					  +"echo Steady_State Availability for "+submodel.name+"\n"
					  +"expr "+symb;

				symbolUsed.addElement( symb );
				
			}
			
			if ( choice.equals("Steady-state unavailability") ) {
				
				String symb = "SS_Unavail";
				symb = correctSymbol( symb );
				
				result += "var "+symb+" exrss("+submodel.name+strParam+")"+"\n"
					  +"echo Steady_State Unavailability for "+submodel.name+"\n"
					  +"expr "+symb;

				symbolUsed.addElement( symb );
			}

			if ( choice.equals("Downtime") ) {
				
				String symb = "Downtime";
				symb = correctSymbol( symb );
				
				result += "var "+symb+" exrss("+submodel.name+strParam+")"+"\n"
					  +"expr "+symb;
				
				symbolUsed.addElement( symb );
			}
				
			
			// For each down state a block weighting only that state is written, then its own exrss
			// symbol, so each symbol holds that one state's part. The set is then recorded in
			// fr.hBreakdown, and an empty down list writes nothing and leaves breakdownRunned
			// unchanged.
			if ( choice.equals("Breakdown downtime") ) {
				
				int sizeDown = vDown.size();
				Vector downBreakNames = new Vector();
				
				if ( sizeDown != 0 ) {
					
					//cycle for the number of down states
					for ( int j = 0; j < sizeDown; j++ ) { 
						
						String downState = (String)vDown.elementAt( j );

						result += codeDownForBreakdown( downState );
						
					
						String symb = "breakDowntime_"+downState;
						symb = correctSymbol( symb );
				
						result += "var "+symb+" exrss("+submodel.name+strParam+")"+"\n"
							  +"expr "+symb;
					
						downBreakNames.addElement( symb );
						symbolUsed.addElement( symb );
					}
					
					fr.breakdownRunned = true;
					Vector v = new Vector();
					v.addElement( submodel.name );
					v.addElement("down3");
					v.addElement( vDown );
					v.addElement( downBreakNames );

					// The key is the table's size as text, so entries are keyed "0", "1" and so on
					// as they are added.
					int size = fr.hBreakdown.size();
					Integer I = new Integer( size );
					fr.hBreakdown.put( I.toString(), v );					
				}
			}


			if ( choice.equals("State probability (prob)")      ||
			     choice.equals("States probabilities (prob)") ) {
				
				String symb = "State_Probability";
				symb = correctSymbol( symb );
				
				result += "var "+symb+" prob("+submodel.name+", "+state+strParam+")"+"\n"
					  +"echo State probability of the node: "+state+" \n"	
					  +"expr "+symb;

				symbolUsed.addElement( symb );
			}

			if ( choice.equals("State probability for all states (prob)") ) {

				// Covers every node, not only the selected state.
				int size = ( (MarkovModel)submodel ).vNodes.size();
				String codeInter = "";
				
				for ( int i = 0; i < size; i++ ) {
					
					MarkovNode nd = (MarkovNode) ( (MarkovModel)submodel ).vNodes.elementAt( i );

					String symb = "State_Prob";
					symb = correctSymbol( symb );
				
					codeInter = "var "+symb+" prob("+submodel.name+", "+((MarkovObject) nd).name+strParam+")"+"\n"
							   +"echo State probability of "+((MarkovObject) nd).name+"\n"
							   +"expr "+symb;
					
					result += codeInter+"\n";
					symbolUsed.addElement( symb );
				}				
			}

			if ( choice.equals("Expected steady state reward rate (exrss)") ) {
				
				String symb = "Exp_SS_Reward_Rate";
				symb = correctSymbol( symb );

				result += "var "+symb+" exrss("+submodel.name+strParam+")"+"\n"
					  +"echo Expected steady-state reward rate for "+submodel.name+"\n"
					  +"expr "+symb;

				symbolUsed.addElement( symb );
			}

			if (choice.equals("Reward rate assigned to the given state (sreward)")) {
				
				String symb = "Reward_Rate_Assigned_State";
				symb = correctSymbol( symb );

				result += "var "+symb+" sreward("+submodel.name+", "+state+strParam+")"+"\n"
					  +"echo Reward rate assigned to the given state for "+submodel.name+"\n"
					  +"expr "+symb;

				symbolUsed.addElement( symb );
			}
			

			if (choice.equals("Mean time to system failure")) {

				// vCodeMTTSF must have been filled by codeUpMTTSF for this output. Example: one
				// pair A, lam on model M gives "var MTTSF exrss(M) / ((prob(M, A) * lam))".
				String codeMTTSF = flowCode( this.vCodeMTTSF, strParam );

				String symb = "MTTSF";
				symb = correctSymbol( symb );

				result += "var "+symb+" exrss("+submodel.name+strParam+") / ("+codeMTTSF+") \n"
					  +"echo Mean time to system failure for "+submodel.name+"\n"
					  +"expr "+symb;

				symbolUsed.addElement( symb );			
			}

			
			if (choice.equals("Mean time to system restoration")){
				
				// Reads vCodeMTTSR, which codeDownMTTSR fills for this output.
				String codeMTTSR = flowCode( this.vCodeMTTSR, strParam );

				String symb = "MTTSR";
				symb = correctSymbol( symb );

				result += "var "+symb+" exrss("+submodel.name+strParam+") / ("+codeMTTSR+") \n"
					  +"echo Mean time to system restoration for "+submodel.name+"\n"
					  +"expr "+symb;

				symbolUsed.addElement( symb );							
			}	

			
			if (choice.equals("Transient availability")) {
			
				// A time with two commas, such as "0,10,1", gives Start 0, Stop 10 and Increment 1
				// and a func swept by a loop over t. With one comma, such as "0,10", the whole
				// text goes into a single exrt call, and without a comma it is a single time.
				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();

					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);


						String symb = "Transient_Availability";
						symb = correctSymbol( symb );

						result += "func "+symb+"(t) exrt(t ;"+submodel.name+strParam+")"+"\n"
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
							+"expr "+symb+"(t) \n"
							+"end";

						symbolUsed.addElement( symb );
					}
					else {

						String symb = "Transient_Availability";
						symb = correctSymbol( symb );
				
						result += "var "+symb+" exrt("+tVal+";"+submodel.name+strParam+")"+"\n"
							  +"expr "+symb;				

						symbolUsed.addElement( symb );
					}
				}
				else {
					
					String symb = "Transient_Availability";
					symb = correctSymbol( symb );
				
					result += "var "+symb+" exrt("+tVal+";"+submodel.name+strParam+")"+"\n"
						  +"expr "+symb;				
					symbolUsed.addElement( symb );

				}					
			}
			
						
			if (choice.equals("Transient unavailability")) {
		
				// Same parsing as transient availability, with its own symbol name.
				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();
					String restString = tVal.substring(indComma+1, end);
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);


						String symb = "Transient_Unavailability";
						symb = correctSymbol( symb );

						result += "func "+symb+"(t) exrt(t ;"+submodel.name+strParam+")"+"\n"
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
							+"expr "+symb+"(t) \n"
							+"end";

						symbolUsed.addElement( symb );
					}
					else {

						String symb = "Transient_Unavailability";
						symb = correctSymbol( symb );
				
						result += "var "+symb+" exrt("+tVal+";"+submodel.name+strParam+")"+"\n"
							  +"expr "+symb;				

						symbolUsed.addElement( symb );
					}

				}
				else {

					String symb = "Transient_Unavailability";
					symb = correctSymbol( symb );
				
					result += "var "+symb+" exrt("+tVal+";"+submodel.name+strParam+")"+"\n"
						  +"expr "+symb;				

					symbolUsed.addElement( symb );
				}					
			}
				
			// Same three-way time parsing; this measure also takes the selected state.
			if (choice.equals("Transient prob at time t (TVALUE)")) {

				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();
					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);


						String symb = "Transient_prob_at_Time_T";
						symb = correctSymbol( symb );

						result += "func "+symb+"(t) tvalue(t;"+submodel.name+", "+state+strParam+")"+"\n"
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
						  	+"expr "+symb+"(t) \n"
						  	+"end"; 

						symbolUsed.addElement( symb );

					}else { 

						String symb = "Transient_prob_at_Time_T";
						symb = correctSymbol( symb );

						result += "var "+symb+" tvalue("+tVal+";"+submodel.name+", "+state+strParam+")"+"\n"
							+"expr "+symb+"\n"; 

						symbolUsed.addElement( symb );
					}	
				}
				else {
					
					String symb = "Transient_prob_at_Time_T";

					symb = correctSymbol( symb );
					result += "var "+symb+" tvalue("+tVal+";"+submodel.name+", "+state+strParam+")"+"\n"
						+"expr "+symb+"\n"; 

					symbolUsed.addElement( symb );
				}					
			}			
			

			// Same time parsing, with an echo line only in the form for one time.
			if (choice.equals("Expected reward rate at time t (exrt)")) {
				
			
				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();
					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);

						String symb = "Exp_Reward_Rate_T";
						symb = correctSymbol( symb );

						result += "func "+symb+"(t) exrt(t; "+submodel.name+strParam+")"+"\n"
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
						  	+"expr "+symb+"(t)\n"
						  	+"end"; 
													
						symbolUsed.addElement( symb );

					}
					else{ 

						String symb = "Exp_Reward_Rate_T";
						symb = correctSymbol( symb );

						result += "var "+symb+" exrt("+tVal+"; "+submodel.name+strParam+")"+"\n"
							  +"echo Expected reward rate at time t for "+submodel.name+"\n"
							  +"expr "+symb;				

						symbolUsed.addElement( symb );
					}
				}
				else {
						
					String symb = "Exp_Reward_Rate_T";
					symb = correctSymbol( symb );

					result += "var "+symb+" exrt("+tVal+"; "+submodel.name+strParam+")"+"\n"
						  +"expr "+symb;
					symbolUsed.addElement( symb );
				}					
			}			
			
			// Uses cexrt for the accumulated reward, with the same time parsing.
			if (choice.equals("Cumulative expected reward over (0,t) (cext)")) {
			
				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();
					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);


						String symb = "Cumulative_Expected_Reward"; 
					
						symb = correctSymbol( symb );
						
						result += "func "+symb+"(t) cexrt(t; "+submodel.name+strParam+")"+"\n"
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
						  	+"expr "+symb+"(t)\n"
						  	+"end"; 

						symbolUsed.addElement( symb );

					}
					else{ 

						String symb = "Cumulative_Expected_Reward"; 
					
						symb = correctSymbol( symb );

						result += "var "+symb+" cexrt("+tVal+"; "+submodel.name+strParam+")"+"\n"
							  +"expr "+symb;				

						symbolUsed.addElement( symb );
					}
				}
				else {

					String symb = "Cumulative_Expected_Reward"; 
					
					symb = correctSymbol( symb );

					result += "var "+symb+" cexrt("+tVal+"; "+submodel.name+strParam+")"+"\n"
						  +"expr "+symb;				


					symbolUsed.addElement( symb );
				}					
			}
						
		}
		else {
			
			// Every type other than the two irreducible ones takes this branch.
			if (choice.equals("reward")) {
					
				String symb = "Reward";
				symb = correctSymbol( symb );

				result += "var "+symb+" reward("+submodel.name+strParam+")"
					+"\n"+"expr "+symb;
						
				symbolUsed.addElement( symb );
			}

			if (choice.equals("rvalue")) {

				String symb = "Rvalue";
				symb = correctSymbol( symb );

				result += "var "+symb+" rvalue("+state+" ; "+submodel.name+strParam+")"+"\n"
					+"expr "+symb;

				symbolUsed.addElement( symb );
			}

			if (choice.equals("Cumulative dist. function of time to absorption")) {
				// With no selected state the cdf covers the whole model.
				if ( state.equals("") )
					result += "cdf("+submodel.name+strParam+")";
				else
					result += "cdf("+submodel.name+", "+state+strParam+")";
			}
			
			if ( choice.equals("State probability at absorption") || choice.equals("States probabilities") ) {
				
				String symb = "State_Probability";
				symb = correctSymbol( symb );
				
				result += "var "+symb+" prob("+submodel.name+", "+state+strParam+")"+"\n"
					    +"echo State probability at absorption for "+state+"\n"
					    +"expr "+symb;

				symbolUsed.addElement( symb );
			}

			if (choice.equals("State probability at absorption for all states")) {
				
				// Empty when AbsorbingStates has not run, as on an instance from the frameless
				// constructor, and then nothing is written.
				int size = vStatesAbsorbing.size();
				
				String codeInter = "";

				for ( int i = 0; i < size; i++ ) {
				
					String nodeName = (String) vStatesAbsorbing.elementAt( i );
					
					String symb = "State_Prob";
					symb = correctSymbol( symb );
					
					codeInter = "var "+symb+" prob("+submodel.name+", "+nodeName+strParam+")"+"\n"
							    +"echo State probability of absorption for "+nodeName+"\n"
							    +"expr "+symb;

					result += codeInter+"\n";
					
					symbolUsed.addElement( symb );
				}					

			}

			if (choice.equals("Mean time to absorption (failure)")) {

				String symb;
				
				symb = "MTTAb";

				symb = correctSymbol( symb );

				// The selected state, when given, is passed to mean.
				if ( state.equals("") ) {
					result += "var "+symb+" mean("+submodel.name+strParam+")"+"\n"
						    +"echo Mean time to absorption for "+submodel.name+"\n"
						    +"expr "+symb;
							
				}
				else {
					result += "var "+symb+" mean("+submodel.name+", "+state+strParam+")"+"\n"
						    +"expr "+symb;	
				}
				
				symbolUsed.addElement( symb );
			}	

			
			if (choice.equals("Reward rate assigned to the given state (sreward)")) {
				
				String symb = "Reward_rate_assigned";
				symb = correctSymbol( symb );

				result += "var "+symb+" sreward("+submodel.name+", "+state+strParam+")"+"\n"
					+"echo Reward rate assigned to the given state for "+submodel.name+"\n"
					+"expr "+symb;

				symbolUsed.addElement( symb );
			}				

			if (choice.equals("Prob of absorption at time t (unreliability)")) {

				// Unreliability is the tvalue of the model with no state, and Reliability below
				// writes 1 minus the same call.
				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();
					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);


						String symb = "Unreliability";
						symb = correctSymbol( symb );

						result += "func "+symb+"(t) tvalue(t;"+submodel.name+strParam+")"+"\n"
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
						  	+"expr "+symb+"(t)\n"
						  	+"end"; 

						symbolUsed.addElement( symb );

					}
					else {
						
						String symb = "Unreliability";
						symb = correctSymbol( symb );

						result += "var "+symb+" tvalue("+tVal+";"+submodel.name+strParam+")"+"\n"
							  +"expr "+symb;				

						symbolUsed.addElement( symb );
					}
				}
				else {

					String symb = "Unreliability";
					symb = correctSymbol( symb );

					result += "var "+symb+" tvalue("+tVal+";"+submodel.name+strParam+")"+"\n"
						  +"echo Unreliability at time "+tVal+"\n"
						  +"expr "+symb;
					
					symbolUsed.addElement( symb );
				}
			}

			if (choice.equals("Reliability")) {

				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();
					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);


						String symb = "Reliability";
						symb = correctSymbol( symb );

						result += "func "+symb+"(t) 1-tvalue(t;"+submodel.name+strParam+")"+"\n"
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
						  	+"expr "+symb+"(t)\n"
						  	+"end"; 

						symbolUsed.addElement( symb );

					}
					else {

						String symb = "Reliability";
						symb = correctSymbol( symb );

						result += "var "+symb+" 1-tvalue("+tVal+";"+submodel.name+strParam+")"+"\n"
							  +"expr "+symb;				
						
						symbolUsed.addElement( symb );
					}
				}
				else { 

					String symb = "Reliability";
					symb = correctSymbol( symb );

					result += "var "+symb+" 1-tvalue("+tVal+";"+submodel.name+strParam+")"+"\n"
						  +"echo Reliability at time "+tVal+"\n"
						  +"expr "+symb;				
						
					symbolUsed.addElement( symb );
				}

			}						
			
			if (choice.equals("Variance of the time to absorption (failure)")) {
				
				String symb = "Variance_Absorption";
				symb = correctSymbol( symb );

				result += "var "+symb+" variance("+submodel.name+strParam+")"+"\n"
					+"echo Variance of the time to absorption for "+submodel.name+"\n"
					+"expr "+symb;

				symbolUsed.addElement( symb );
			}			

			
			if (choice.equals("Expected reward rate at time t (exrt)")) {

				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();
					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);

						String symb = "Exp_Reward_Rate_T";
						symb = correctSymbol( symb );

						result += "func "+symb+"(t) exrt(t; "+submodel.name+strParam+")"+"\n"	
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
							+"expr "+symb+"(t)\n"
							+"end"; 
													
						symbolUsed.addElement( symb );
					}
					else{ 

						String symb = "Exp_Reward_Rate_T";
						symb = correctSymbol( symb );

						result += "var "+symb+" exrt("+tVal+"; "+submodel.name+strParam+")"+"\n"
							  +"expr "+symb;
				
						symbolUsed.addElement( symb );

					}
				}
				else {

					String symb = "Exp_Reward_Rate_T";
					symb = correctSymbol( symb );

					result += "var "+symb+" exrt("+tVal+"; "+submodel.name+strParam+")"+"\n"
						  +"expr "+symb;
					
					symbolUsed.addElement( symb );
				}					
			}

			if (choice.equals("Cumulative expected reward over (0,t) (cext)")) {

				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();
					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);

						String symb = "Cumulative_Expected_Reward";
						symb = correctSymbol( symb );
						
						result += "func "+symb+"(t) cexrt(t; "+submodel.name+strParam+")"+"\n"
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
							+"expr "+symb+"(t)\n"
						  	+"end"; 

						symbolUsed.addElement( symb );
					}
					else{ 

						String symb = "Cumulative_Expected_Reward";
						symb = correctSymbol( symb );
						
						result += "var "+symb+" cexrt("+tVal+"; "+submodel.name+strParam+")"+"\n"
							  +"expr "+symb;
						
						symbolUsed.addElement( symb );
					}
				}
				else {

					String symb = "Cumulative_Expected_Reward";
					symb = correctSymbol( symb );

					result += "var "+symb+" cexrt("+tVal+"; "+submodel.name+strParam+")"+"\n"
						  +"expr "+symb;
					
					symbolUsed.addElement( symb );

				}					
			}



		}
		
		// Final text is a newline, the parameter binds, the loop-bound reward and
		// initial-probability blocks, then any echo header and the measure code.
		String extraCode = bindCode;
		
		if ( RewardPutIntheLoop )
			extraCode += codeReward;
		
		if ( InitProbPutIntheLoop )
			extraCode += codeInitProb;
		
		result = "\n"+extraCode+result;

		return result;
	}

	
	/**
	 * Takes the parameter named by indiceParamLoop, so this needs a real index rather than -1.
	 * Returns true as soon as one value of the reward table uses it as a whole token, and mirrors
	 * the result in RewardPutIntheLoop.
	 */
	boolean checkRewardCallParamLoop(String rewardSelected) {
		
		String paramLoop = (String) submodel.vUndefinedSymbols.elementAt( indiceParamLoop );

		Hashtable table = (Hashtable) submodel.hRewardMain.get( rewardSelected );
		Enumeration keys = table.keys();
	
		int check;
		boolean resul;
		
		while ( keys.hasMoreElements() ) {
		
			String state = (String) keys.nextElement();
			String value = (String) table.get( state );
			
			// A quick substring test first; validateParamLoop then rejects matches inside longer
			// names.
			check = value.indexOf( paramLoop, 0 );
			if ( check != -1 ) {
							
				resul = validateParamLoop( paramLoop, value );
				if ( resul ) {
					RewardPutIntheLoop = true;
					return true;
				}
			}	
		}

		RewardPutIntheLoop = false;
		return false;
	}	
	
	/**
	 * Same test over the initial-probability table, mirrored in InitProbPutIntheLoop.
	 */
	boolean checkInitProbCallParamLoop(String initProbSelected) {
		
		String paramLoop = (String) submodel.vUndefinedSymbols.elementAt( indiceParamLoop );

		Hashtable table = (Hashtable) submodel.hInitProbMain.get( initProbSelected );
		Enumeration keys = table.keys();
	
		int check;
		boolean resul;
		
		while ( keys.hasMoreElements() ) {
		
			String state = (String) keys.nextElement();
			String value = (String) table.get( state );
			
			check = value.indexOf( paramLoop, 0 );
			if ( check != -1 ) {
							
				resul = validateParamLoop( paramLoop, value );
				if ( resul ) {
					InitProbPutIntheLoop = true;
					return true;
				}
			}	
		}

		InitProbPutIntheLoop = false;
		return false;
	}
		
	
	/**
	 * A match counts only when the characters on both sides are one of * + / - space ( ) , ; or
	 * the string's edge. Example: "ab+a" with "a" first matches at 0, fails on the following "b",
	 * moves on to the match at 3 with "+" before it and the end after it, and returns true.
	 */
	boolean validateParamLoop(String paramLoop, String value) {
		int paramSize = paramLoop.length();
		String next, previous;
		int check, length;
		boolean Prev = false, Next = false;
		
		check = value.indexOf( paramLoop, 0 );
		while ( check != -1 ) {
			
			if (check != 0 ) {
				previous = value.substring( check-1, check );
				
				if ( previous.equals("*") || previous.equals("+") || previous.equals("/") ||
					previous.equals("-") || previous.equals(" ") || previous.equals(")") ||
					previous.equals("(") || previous.equals(",") || previous.equals(";")){
					Prev = true;
				}
				else Prev = false;
			}else Prev = true;
								
			length = value.length();
			// The right side counts as free when the match ends at the last character. So for
			// value "a1" and paramLoop "a" the next character "1" is tested, and Next is false.
			if ( (check+paramSize) < length )
			{
				next = value.substring( (check+paramSize), (check+paramSize+1) );
				
				if ( next.equals("*") || next.equals("+") || next.equals("/") ||
					next.equals("-") || next.equals(" ") || next.equals(")") ||
					next.equals("(") || next.equals(",") || next.equals(";")){
					Next = true;
				}
				else Next = false;
			}
			else Next = true;
			
			if ( Next && Prev )
				return true;
					
			// The search moves to the next match, keeping the characters before it, so its
			// previous character is the real one.
			if ( (check+paramSize+1) < (length-1) ) {
				// The search stops once fewer than two characters follow the current match, so
				// later matches beyond that point are not tested.
				value = value.substring( check, length );
				check = value.indexOf( paramLoop, 1 );
			}
			else check = -1;
		} 

		return false;
	}
	
	String codeOutputParamLoop( String nameParam ) {
		
		String codeOutput = "";
		
		return codeOutput;
	}
	
	/**
	 * Generates an output in which the parameter at indiceParamLoop is swept by a loop. In the
	 * argument list that parameter is replaced by k. The other parameters are bound once, before
	 * the loop, and k is rebound to the loop variable on each pass. Example: a = 2 and b looped
	 * over "1,5,1" give "var Steady_State_Availability exrss(M; a, k)", then "bind a 2", "loop b,
	 * 1,5,1", "bind k b", "expr Steady_State_Availability", "end". A time written
	 * "start,stop,increment" adds a loop over t inside, closed by its own end.
	 */
	String sharpeOutput_LOOPparam(String choice, String state, String tVal, Vector vGridValues ){
	
		String bindCode = "";
		String codeLoop = "";
		
		//create the old parameters without the LOOP one
		String newStrParam = "";
		int length;
		
		// The swept parameter keeps its place in the argument list as k and gets no bind line;
		// every other parameter is bound once.
		if ( vGridValues.isEmpty() ) { //tem uma tabela

			String str, val;
			length = submodel.vUndefinedSymbols.size();
			
			for ( int indiceRow = 0; indiceRow < length; indiceRow++ ) {
				
				 str = (String)fr.jTableParam.getValueAt(indiceRow, 0);
				 val = (String)fr.jTableParam.getValueAt(indiceRow, 1);
				
				 if ( indiceRow == indiceParamLoop ) {
				 	if ( indiceRow+1 ==  length) 
						 newStrParam += " k";
					 else
					 	 newStrParam += " k,";
				 }else {	
					bindCode += "bind "+str+" "+val+"\n";
					
					 if ( indiceRow+1 == length ) 
						 newStrParam += " "+str;
					 else 								 	
						 newStrParam += " "+str+",";
				}
			}
		}else{
			String str, val;
			length = submodel.vUndefinedSymbols.size();
			for ( int indiceRow = 0; indiceRow < length; indiceRow++ ) {
				
				 str = (String)submodel.vUndefinedSymbols.elementAt(indiceRow);
				 val = (String)vGridValues.elementAt(indiceRow);
				 
				 if ( indiceRow == indiceParamLoop ) {
				 	if ( indiceRow+1 ==  length) 
						 newStrParam += " k";
					 else
					 	 newStrParam += " k,";
				 }else {	
					bindCode += "bind "+str+" "+val+"\n";
					
					 if ( indiceRow+1 == length ) 
						 newStrParam += " "+str;
					 else 								 	
						 newStrParam += " "+str+",";
				}
			}
		}
		

		String result = "";
		
		//Get the parameter that matched
		String paramLoop = (String) fr.jTableParam.getValueAt( indiceParamLoop, 0 );
		
		if ( vGridValues.isEmpty() )
			codeLoop = (String) fr.jTableParam.getValueAt( indiceParamLoop, 1 );
		else
			codeLoop = (String) vGridValues.elementAt( indiceParamLoop );	
		
		// The loop header takes the swept parameter's value text as its range, and k is rebound on
		// each pass.
		result += bindCode+"\n"+"loop "+paramLoop+", "+codeLoop+" \n"
					+"   bind k "+paramLoop+" \n";

		// Written after bind k, so blocks that use the swept parameter are rebound on each pass.
		if ( RewardPutIntheLoop )
			result += codeReward;
		
		if ( InitProbPutIntheLoop )
			result += codeInitProb;		

		if ( type == "irreducible"|| type == "irreducible_reward" ) {
			if (choice.equals("Cumulative distribution function (CDF)")) {
				result += "cdf("+submodel.name+", "+state+";"+newStrParam+")";
				result += "\n"+"end";
			}
			
			if ( choice.equals("Steady-state availability") ) {
				
				String symb = "Steady_State_Availability";
				symb = correctSymbol( symb );

				// The var line goes in front of the binds and the loop, and the expr and the
				// closing end follow inside and after it.
				result = "var "+symb+" exrss("+submodel.name+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
	  				+"end";
				
				symbolUsed.addElement( symb );
			}
			
			if ( choice.equals("Steady-state unavailability") ) {
				
				String symb = "Steady_State_Unavailability";
				symb = correctSymbol( symb );

				result = "var "+symb+" exrss("+submodel.name+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
	  				+"end";
				
				symbolUsed.addElement( symb );
			}

			if ( choice.equals("Downtime") ) {
				
				String symb = "Downtime";
				symb = correctSymbol( symb );

				result = "var "+symb+" exrss("+submodel.name+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
	  				+"end";
				
				symbolUsed.addElement( symb );
			}
				
			
			if ( choice.equals("Breakdown downtime") ) {
			}


			if ( choice.equals("State probability (prob)")      ||
			     choice.equals("States probabilities (prob)") ) {
				
				String symb = "State_Probability";
				symb = correctSymbol( symb );

				result = "var "+symb+" prob("+submodel.name+", "+state+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
	  				+"end";
								
				symbolUsed.addElement( symb );
			}

			if ( choice.equals("State probability for all states (prob)") ) {

				// All var lines are gathered in varCode ahead of the loop, while each expr goes
				// inside it.
				int size = ( (MarkovModel)submodel ).vNodes.size();
				String varCode = "";

				for ( int i = 0; i < size; i++ ) {

					MarkovNode nd = (MarkovNode) ( (MarkovModel)submodel ).vNodes.elementAt( i );

					String symb = "State_Prob";
					symb = correctSymbol( symb );

					varCode += "var "+symb+" prob("+submodel.name+", "+((MarkovObject) nd).name+";"+newStrParam+")"+"\n";
					result += "   expr "+symb+"\n";
					symbolUsed.addElement( symb );
				}
				result = varCode+result+"end";
			}
			

			if ( choice.equals("Expected steady state reward rate (exrss)") ) {
				
				String symb = "Expected_Steady_State_Reward_Rate";
				symb = correctSymbol( symb );

				result = "var "+symb+" exrss("+submodel.name+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
	  				+"end";
				
				symbolUsed.addElement( symb );
			}

			if (choice.equals("Reward rate assigned to the given state (sreward)")) {
			
				String symb = "Reward_Rate_Assigned_to_the_Given_State";
				symb = correctSymbol( symb );

				result = "var "+symb+" sreward("+submodel.name+", "+state+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
	  				+"end";
				
				symbolUsed.addElement( symb );
			}			
			

			if (choice.equals("Mean time to system failure")) {

				// The flow terms take the same k-based argument list as the exrss they divide.
				String codeMTTSF = flowCode( this.vCodeMTTSF, ";"+newStrParam );

				String symb = "MTTSF";
				symb = correctSymbol( symb );

				result = "var "+symb+" exrss("+submodel.name+";"+newStrParam+") / ("+codeMTTSF+") \n"+result
					+"   expr "+symb+"\n"
	  				+"end";

				symbolUsed.addElement( symb );
			}

			
			if (choice.equals("Mean time to system restoration")){

				String codeMTTSR = flowCode( this.vCodeMTTSR, ";"+newStrParam );

				String symb = "MTTSR";
				symb = correctSymbol( symb );

				result = "var "+symb+" exrss("+submodel.name+";"+newStrParam+") / ("+codeMTTSR+") \n"+result
					+"   expr "+symb+"\n"
	  				+"end";

				symbolUsed.addElement( symb );
			}

			if (choice.equals("Transient availability")) {
			
				int indComma = tVal.indexOf(",",0);

				if (indComma != -1) {
						
					String Start = tVal.substring(0, indComma);

					int end = tVal.length();

					String restString = tVal.substring( indComma+1, end );
						
					int indComma1 = restString.indexOf(",",0);

					if (indComma1 != -1) {
					
						end = restString.length();
							
						String Stop = restString.substring(0, indComma1);
						String Increment = restString.substring(indComma1+1, end);


						String symb = "Transient_Availability";
						symb = correctSymbol( symb );

						// The inner loop over t and the parameter loop each close with their own
						// end.
						result = "func "+symb+"(t) exrt(t ;"+submodel.name+";"+newStrParam+")"+"\n"+result
							+"loop t,"+Start+","+Stop+","+Increment+"\n"
							+"expr "+symb+"(t)\n"
						  	+"end\n"
	  						+"end";

						symbolUsed.addElement( symb );
					}
					else {

						String symb = "Transient_Availability";
						symb = correctSymbol( symb );

				
						result = "var "+symb+" exrt("+tVal+";"+submodel.name+";"+newStrParam+")"+"\n"+result
							+"   expr "+symb+"\n"
	  						+"end";				

						symbolUsed.addElement( symb );
					}
				}
				else {
					
					String symb = "Transient_Availability";
					symb = correctSymbol( symb );

					result = "var "+symb+" exrt("+tVal+";"+submodel.name+";"+newStrParam+")"+"\n"+result
						+"   expr "+symb+"\n"
	  					+"end";
					
					symbolUsed.addElement( symb );
				}					
			}

			if (choice.equals("Transient unavailability")) {

				String symb = "Transient_Unavailability";
				symb = correctSymbol( symb );

				// timeOutput does the same time parsing as the inline availability branch above.
				result = timeOutput( symb, "exrt(", ";"+submodel.name+";"+newStrParam+")", tVal, result );

				symbolUsed.addElement( symb );
			}

			if (choice.equals("Transient prob at time t (TVALUE)")) {

				String symb = "Transient_prob_at_Time_T";
				symb = correctSymbol( symb );

				result = timeOutput( symb, "tvalue(", ";"+submodel.name+", "+state+";"+newStrParam+")", tVal, result );

				symbolUsed.addElement( symb );
			}
		}
		else {

			if (choice.equals("Cumulative dist. function of time to absorption")) {
				// Here the cdf is written inside the loop, which then closes.
				if ( state.equals("") )
					result += "cdf("+submodel.name+";"+newStrParam+")";
				else
					result += "cdf("+submodel.name+", "+state+";"+newStrParam+")";
				result += "\n"+"end";
			}

			if (choice.equals("Reliability")) {

				String symb = "Reliability";
				symb = correctSymbol( symb );

				result = timeOutput( symb, "1-tvalue(", ";"+submodel.name+";"+newStrParam+")", tVal, result );

				symbolUsed.addElement( symb );
			}

			if (choice.equals("Prob of absorption at time t (unreliability)")) {

				String symb = "Unreliability";
				symb = correctSymbol( symb );

				result = timeOutput( symb, "tvalue(", ";"+submodel.name+";"+newStrParam+")", tVal, result );

				symbolUsed.addElement( symb );
			}

			if (choice.equals("Mean time to absorption (failure)")) {

				String symb = "MTTAb";
				symb = correctSymbol( symb );

				// Without a selected state mean covers the whole model.
				if ( state.equals("") )
					result = "var "+symb+" mean("+submodel.name+";"+newStrParam+")"+"\n"+result;
				else
					result = "var "+symb+" mean("+submodel.name+", "+state+";"+newStrParam+")"+"\n"+result;
				result += "   expr "+symb+"\n"
					+"end";

				symbolUsed.addElement( symb );
			}

			if ( choice.equals("State probability at absorption") || choice.equals("States probabilities") ) {

				String symb = "State_Probability";
				symb = correctSymbol( symb );

				result = "var "+symb+" prob("+submodel.name+", "+state+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
	  				+"end";

				symbolUsed.addElement( symb );
			}

			if (choice.equals("State probability at absorption for all states")) {

				// Needs vStatesAbsorbing filled by AbsorbingStates, or only the closing end is
				// written.
				int size = vStatesAbsorbing.size();
				String varCode = "";

				for ( int i = 0; i < size; i++ ) {

					String nodeName = (String) vStatesAbsorbing.elementAt( i );

					String symb = "State_Prob";
					symb = correctSymbol( symb );

					varCode += "var "+symb+" prob("+submodel.name+", "+nodeName+";"+newStrParam+")"+"\n";
					result += "   expr "+symb+"\n";
					symbolUsed.addElement( symb );
				}
				result = varCode+result+"end";
			}

			if (choice.equals("Reward rate assigned to the given state (sreward)")) {

				String symb = "Reward_rate_assigned";
				symb = correctSymbol( symb );

				result = "var "+symb+" sreward("+submodel.name+", "+state+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
					+"end";

				symbolUsed.addElement( symb );
			}

			if (choice.equals("Variance of the time to absorption (failure)")) {

				String symb = "Variance_Absorption";
				symb = correctSymbol( symb );

				result = "var "+symb+" variance("+submodel.name+";"+newStrParam+")"+"\n"+result
					+"   expr "+symb+"\n"
					+"end";

				symbolUsed.addElement( symb );
			}
		}

		// Both types offer these two, with the same engine call.
		if (choice.equals("Expected reward rate at time t (exrt)")) {

			String symb = "Exp_Reward_Rate_T";
			symb = correctSymbol( symb );

			// Example: time 5, model M, parameters a and swept b give "var Exp_Reward_Rate_T
			// exrt(5; M; a, k)" ahead of the loop.
			result = timeOutput( symb, "exrt(", "; "+submodel.name+";"+newStrParam+")", tVal, result );

			symbolUsed.addElement( symb );
		}

		if (choice.equals("Cumulative expected reward over (0,t) (cext)")) {

			String symb = "Cumulative_Expected_Reward";
			symb = correctSymbol( symb );

			result = timeOutput( symb, "cexrt(", "; "+submodel.name+";"+newStrParam+")", tVal, result );

			symbolUsed.addElement( symb );
		}

		// A measure written nowhere above (Breakdown downtime, whose down set this method is not
		// given, or an output kept from before the chain changed type) only closes the loop.
		if ( !result.endsWith("end") )
			result += "end";

		return result;
		
	}
	
	/**
	 * The summed flow of the (state, rate) pairs in vCode, each state's prob taking strParam. The
	 * vector alternates state and rate, so k steps by two, and an odd-sized vector would fail on
	 * elementAt(k+1). Example: the one pair (U, lam) on model M gives "(prob(M, U) * lam)"; with
	 * no pairs it is "".
	 */
	String flowCode( Vector vCode, String strParam ) {
		String code = "";
		int length = vCode.size();
		for ( int k = 0; k < length; k++, k++ ) {

			String state = (String) vCode.elementAt( k );
			String rateArc = (String) vCode.elementAt( k+1 );

			String probCode = "prob("+submodel.name+", "+state+strParam+")";

			// The first pair opens the sum with no leading " + ".
			if ( k == 0 )
				code = "("+probCode+" * "+rateArc+")";
			else
				code += " + ("+probCode+" * "+rateArc+")";
		}
		return code;
	}

	/**
	 * The loop form of a measure at time t, whose engine call is before + t + after. A time
	 * written "start,stop,increment" defines a func of t and sweeps it by a loop over t inside the
	 * parameter loop; any other time defines a var evaluated once on each pass. Both close the
	 * parameter loop that result opens.
	 */
	String timeOutput( String symb, String before, String after, String tVal, String result ) {
		int indComma = tVal.indexOf(",",0);
		// Searching on from just past the first comma finds a second one only in a three-part
		// time. Example: "0,10,2" gives loop t,0,10,2, while "0,10" or "5" gives the var form with
		// the whole text as the time.
		int indComma1 = tVal.indexOf(",",indComma+1);

		if ( indComma != -1 && indComma1 != -1 )
			return "func "+symb+"(t) "+before+"t"+after+"\n"+result
				+"loop t,"+tVal.substring(0, indComma)+","+tVal.substring(indComma+1, indComma1)+","+tVal.substring(indComma1+1)+"\n"
				+"expr "+symb+"(t)\n"
				+"end\n"
				+"end";
		// The var is evaluated once on each pass of the parameter loop.
		return "var "+symb+" "+before+tVal+after+"\n"+result
			+"   expr "+symb+"\n"
			+"end";
	}

	void clearSymbol(){
		// Empties symbolUsed, which each generated measure appends its symbol to.
		symbolUsed.removeAllElements();
	}
	
}
