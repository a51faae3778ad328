/*
 * Turns a selected output label for a stochastic reward net submodel into lines of analysis script
 * text: echo lines to print a heading, var or func lines to declare a result, and expr or loop
 * lines to print it. fillupVector lists the labels the user can pick, checkOutput checks that a
 * state name is selected, and oneOutput unpacks one request and passes it to codeSRN. codeSRN
 * either writes the text inline or takes a symbol from returnSymbol and a declaration from
 * returnCodeVariable or returnCodeExpression. Every symbol these methods emit is added to the
 * shared symbolUsed list. All choices are made by exact string comparison, so each label must read
 * the same in fillupVector and in every branch that tests it.
 */
package regal;

import java.awt.Choice;
import java.util.Vector;

/**
 *	This class represents the Output for a SRN Model
 *
 * @see Output
 */

/*
 *	This class represents the SRN Output Display to the user
 *	and chooses the correct code fragment depending on
 *	the selected output.
 */


public class OutputSRN extends Output{

    // Field for Type of Model changes e.g. from SRN to Markov chain
    // selection List needed for the Interface ...
    String type, symbFunc="";
    /**
     * Placeholder Choice only; the constructor replaces it with the frame's shared model-type
     * selector.
     */
    Choice chModel=new Choice();
//
//	Creator of Class OutputSRN
//

    public OutputSRN(RegalAnalysisFrame fr, RegalSubModel submodel){

	// The frame passed here supplies chStateName and chModelType, which later methods read.
	super(fr);	// Object of Frame (parent)

	// The submodel supplies its name, which is written into every generated call, and its
	// vUndefinedSymbols, which oneOutput checks to decide whether grid parameters are added.
	this.submodel=submodel;

	// Base name of the reward function that returnFunction declares; it goes through correctSymbol
	// before use.
	symbFunc ="Func";

	// The frame's shared chModelType list replaces the Choice built at the field, so the entry
	// shows in the frame's own selector. Every new OutputSRN adds one more "SRN Model" item to
	// that list.
	chModel=fr.chModelType;
	chModel.addItem("SRN Model");
	// Makes the newly added entry the current selection.
	chModel.select("SRN Model");

    } // END Creator		


///// BEGIN	ALL methods are specific for this class	////////



// Fill up the outputs available

    public void fillupVector(){
	
	// STEADY-STATE OUTPUTS
	vOutput.addElement("Steady-state average number of tokens in the given place"); //0
	// codeSRN, returnSymbol and returnCodeVariable compare against these exact strings, so editing
	// a label here means editing it in those branches as well.
	vOutput.addElement("Steady-state throughput for a transition"); //1
	vOutput.addElement("Steady-state utilization for a transition"); //2
	vOutput.addElement("Steady-state probability that the given place is empty"); //3
	// TRANSIENT OUTPUTS
	vOutput.addElement("Expected # of tokens in the given place at time t");//4
	// These four transient outputs, like the reward outputs at time t, accept a time range in
	// codeSRN.
	vOutput.addElement("Throughput of the given transition at time t");//5
	vOutput.addElement("Utilization of a given transition at time t");//6
	vOutput.addElement("Probability that the given place is empty at time t");//7
	// REWARD RATE OUTPUTS
	vOutput.addElement("Expected reward rate in steady-state"); //8
	// The three reward outputs at time t go through srn_exrt, srn_cexrt and srn_ave_cexrt in
	// returnCodeVariable and returnCodeExpression.
	vOutput.addElement("Expected reward rate at time t");//9
	vOutput.addElement("Expected accumulated reward by time t");//10
	vOutput.addElement("Average expected accumulated reward by time t");//11
    }

    // Check if some param are needed for the selected output

    boolean checkOutput(String choice){

	// A state or place name must always be selected
	if (fr.chStateName.getSelectedItem().equals(""))
	    return false;

	// Check choice if there are other parameters needed
	if   ((choice.equals("Expected reward rate at time t"))	|| (choice.equals("Expected accumulated reward by time t")) ||
	      (choice.equals("Average expected accumulated reward by time t"))   || (choice.equals("Expected # of tokens in the given place at time t")) ||
	      (choice.equals("Throughput of the given transition at time t"))     ||
	      (choice.equals("Utilization of a given transition at time t"))     ||(choice.equals("Probability that the given place is empty at time t")))
	    {
		
		// Get param from Selection Frame ....
		if (fr.chStateName.getSelectedItem().equals(""))
		{
		    // Same check as at the top of the method, repeated for the outputs that take a time t.
		    return false;}
    
    }
	else if  (choice.equals("Expected reward rate in steady-state"))
	{
	    
	    // DO NOTHING

	}

	// Once a state name is present, the result depends only on checkParam.
	return checkParam();

    }



    /**
     * vOut carries the label at index 0, the time text at 1 and the state or place name at 2.
     * Index 3 holds a Vector of grid values and is read only when the submodel has undefined
     * symbols.
     */
    String oneOutput(Vector vOut){

	int length = submodel.vUndefinedSymbols.size();
	// With no undefined symbols there is no parameter text, so strParam is "" and each generated
	// call closes straight after the state name, e.g. etok(m, P1).
	if (length==0)
	{
	    String result="";
	    String choice = (String) vOut.elementAt(0);
	    String tVal = (String) vOut.elementAt(1);
	    String state = (String) vOut.elementAt(2);
	    result=codeSRN(choice, "", tVal, state);	    
	    return result; 
	}
	else
	    {	
		String choice = (String) vOut.elementAt(0);
		String tVal = (String) vOut.elementAt(1);
		String state = (String) vOut.elementAt(2);
		Vector vGridValues = (Vector) vOut.elementAt(3);
		// outputWithGrid builds the parameter suffix from the grid values. codeSRN places this
		// suffix inside each call, right after the state name.
		String strParam = outputWithGrid(choice, tVal, vGridValues);
		return codeSRN(choice, strParam, tVal, state); 
	    }
    } 


    String sharpeOutput(String choice){
		
	// Returns an empty string whatever choice is passed.
	return "";

    }

 // returns the code for the chosen option

    String codeSRN(String choice, String strParam, String tVal, String state)
    {	
       	
	// Output is built up by appending, so the parameter echo, when enabled, always comes before
	// the output itself.
	String result="";
	// if one want the parameter values
	if (displayParam)
	    {
		// paramsValue is printed as it stands; its format comes from wherever it is set.
		result += "\necho Input parameters values: "+paramsValue+" \n";
		result += "\n\necho Output: \n"; 

	    }
	result +="\n";
		
	// steady state

       	if (choice.equals("Expected reward rate in steady-state"))
	    {
		
		// correctSymbol's result is used three times: it is declared by the var line, printed by
		// the expr line and recorded in symbolUsed. This keeps the three in step.
		String symb=returnSymbol(choice);
		symb=correctSymbol(symb);
		result+="echo "+choice+" for: "+state+" \n";
	
		//Means something like var symbol srn_exrss(...)
		result+= returnCodeVariable(choice,symb,strParam, tVal, state);
		// expr prints the value of the variable declared just above.
		result+="\nexpr "+symb+"\n";
		symbolUsed.addElement(symb);	
	    }

	// Each branch tests a different label, so at most one matches, and its text is appended after
	// the optional parameter echo.
	if (choice.equals("Cumulative distribution function"))
	    result+="cdf("+submodel.name+strParam+")";
		
	if (choice.equals("Mean time to failure"))
	    result+="echo Mean Time To Failure \nexpr mean("+submodel.name+strParam+")";
		
	if (choice.equals("Variance"))
	    result+="echo Variance \nexpr variance("+submodel.name+strParam+")";
	
	// The steady-state place and transition outputs are written inline with no symbol. Example:
	// model m, place P1 and strParam "" give "echo Steady-state average number of tokens in P1"
	// and then "expr etok(m, P1)".
	if (choice.equals("Steady-state average number of tokens in the given place"))
	    result+="echo Steady-state average number of tokens in "+state+" \n"+"expr etok("+submodel.name+", "+state+strParam+")";
		
	if (choice.equals("Steady-state throughput for a transition"))
	    result+="echo Steady-state throughput for "+state+" \n"+"expr tput("+submodel.name+", "+state+strParam+")";
		
	if (choice.equals("Steady-state utilization for a transition"))
	    result+="echo Steady-state utilization for "+state+" \n"+"expr util("+submodel.name+", "+state+strParam+")";
		
	if (choice.equals("Steady-state probability that the given place is empty"))
	    result+="echo Steady-state probability that "+state+" is empty \n"+"expr prempty("+submodel.name+", "+state+strParam+")";
		
	//TRANSIENT

	// All transient cases
	if  ((choice.equals("Expected reward rate at time t"))	|| (choice.equals("Expected accumulated reward by time t")) ||
	     (choice.equals("Average expected accumulated reward by time t"))   || (choice.equals("Expected # of tokens in the given place at time t")) ||
	     (choice.equals("Throughput of the given transition at time t"))     ||
	     (choice.equals("Utilization of a given transition at time t"))     ||(choice.equals("Probability that the given place is empty at time t")))
	    {
		
		// For these labels returnSymbol gives Transient_Var or one of the TimeT_ reward names.
		String symb=returnSymbol(choice);

		// check if we have a time range
		// the time point tVal contains a "," for separating all range values
		int indComma=tVal.indexOf(",", 0); //return -1 if not found
		
		// A time range arrives as "start,stop,increment". Example "0,10,2": Start is "0" and
		// restString is "10,2". The second comma then gives Stop "10" and Increment "2", so the
		// script gets "loop t,0,10,2".
		if (indComma != -1) 
		    {
			
			String Start= tVal.substring(0, indComma );
			int end = tVal.length();
			String restString =tVal.substring(indComma+1, end);
			// search for next comma
			int indComma1=restString.indexOf(",", 0);
			// With only one comma, as in "0,10", the else branch runs and the whole text "0,10"
			// becomes the time argument of a var declaration.
			if (indComma1 != -1) 
			    {
				
				end = restString.length();
				
				String Stop= restString.substring(0, indComma1);
				String Increment = restString.substring(indComma1+1, end);
				
				symb=correctSymbol(symb);
				// A range needs a function of t rather than a single variable, so that the loop
				// can print symb(t) once per step. returnCodeExpression uses the literal t and
				// does not read tVal.
				result+= returnCodeExpression(choice,symb,strParam, tVal, state);			
				result+="loop t,"+Start+","+Stop+","+Increment+"\n";
				result+="expr "+symb+"(t)";
				result+="\nend";				
				
				symbolUsed.addElement(symb);
				
			    }
			else 
			    {
								
				symb=correctSymbol(symb);
				String code=returnCodeVariable(choice,symb,strParam, tVal, state);
				result+=code+"\n"+"expr "+symb;
				symbolUsed.addElement(symb);
			    }
			
		    }
		else
		    {
			// No comma means a single time point, e.g. "5", which becomes the first argument of
			// the call, as in etokt(5;m, P1).
			symb=correctSymbol(symb);
			String code=returnCodeVariable(choice,symb,strParam, tVal, state);

			result+=code+"\n"+"expr "+symb;
			symbolUsed.addElement(symb);
			
		    }
		
	    }
		
		
	// If the label matched no branch, the result holds only the newline and the optional parameter
	// echo.
	return result;
	
    }
    
    /**
     * Maps a label to a base symbol name. All four steady-state place and transition outputs share
     * SS_Var, and all four transient ones share Transient_Var. Each reward output gets its own
     * name.
     */
    String returnSymbol(String choice){   
	if (choice.equals("Steady-state average number of tokens in the given place")
	    || choice.equals("Steady-state throughput for a transition")
	    || choice.equals("Steady-state utilization for a transition")
	    || choice.equals("Steady-state probability that the given place is empty"))
	    return "SS_Var";
	if (choice.equals("Expected # of tokens in the given place at time t")
	    || choice.equals("Throughput of the given transition at time t")
	    || choice.equals("Utilization of a given transition at time t")
	    || choice.equals("Probability that the given place is empty at time t"))
	    return "Transient_Var";
       	if (choice.equals("Expected reward rate in steady-state"))
       	    return "SS_ExpectedRewardRate";
       	if (choice.equals("Expected reward rate at time t"))
       	    return "TimeT_ExpectedRewardRate";
       	if (choice.equals("Expected accumulated reward by time t"))
       	    return "TimeT_ExpectedAccumulatedRewardRate";
       	if (choice.equals("Average expected accumulated reward by time t"))
       	    return "TimeT_AverageExpectedAccumulatedRewardRate";
 

 
	// Any label not listed above yields an empty symbol.
	return "";
   } 

     /**
      * The branches are separate ifs that assign rather than append, so the result is the text of
      * the one label that matches, or "" when none matches. Reward calls put the time first, a
      * comma before the model and a semicolon before the state. Transient calls instead put a
      * semicolon after the time and a comma before the state.
      */
     String returnCodeVariable(String choice, String symb, String strParam, String tVal, String state)
    {	
	String result="";
	if (choice.equals("Expected reward rate in steady-state"))
	    result="var "+symb +" srn_exrss("+submodel.name+"; "+state+strParam+")"; 
	     if (choice.equals("Expected reward rate at time t"))
	    result="var "+symb +" srn_exrt("+tVal+","+submodel.name+"; "+state+strParam+")"; 
     	if (choice.equals("Expected accumulated reward by time t"))
	    result="var "+symb +" srn_cexrt("+tVal+","+submodel.name+"; "+state+strParam+")"; 
     	if (choice.equals("Average expected accumulated reward by time t"))
	    result="var "+symb +" srn_ave_cexrt("+tVal+","+submodel.name+"; "+state+strParam+")"; 
   	// Transient 
	if (choice.equals("Expected # of tokens in the given place at time t"))	
	    result="echo Expected # of tokens in "+state+" at time t \n"+
		"var "+symb +" etokt("+tVal+";"+submodel.name+", "+state+strParam+")"; 
	if (choice.equals("Throughput of the given transition at time t"))
	    result="echo Throughput of "+state+" at time t \n"+
		"var "+symb +" tputt("+tVal+";"+submodel.name+", "+state+strParam+")"; 
	if (choice.equals("Utilization of a given transition at time t"))	
	    result="echo Utilization of "+state+" at time t \n"+
		"var "+symb +" utilt("+tVal+";"+submodel.name+", "+state+strParam+")"; 
	if (choice.equals("Probability that the given place is empty at time t"))
	    {
		// When strParam is empty the call closes right after the state name; otherwise the
		// parameter suffix is added before the closing parenthesis.
		if (!strParam.equals("") && strParam!=""){
		    result="echo Probability that "+state+" is empty at time t \n"+
			"var "+symb +" premptyt("+tVal+";"+submodel.name+", "+state+strParam+")";
		}
		else {
		    result="echo Probability that "+state+" is empty at time t \n"+
			"var "+symb +" premptyt("+tVal+";"+submodel.name+", "+state+")";
		}
	    }

	//	Time averaged 
	if (choice.equals("Time-averaged # of tokens in the given place during (0,t)"))
	    {
		// The time-averaged labels take the same two forms as the other transient calls, using
		// tavetokt and tavtputt.
		if (!strParam.equals("") && strParam!=""){
		    result="echo Time-averaged # of tokens in "+state+" during (0,t) \n"+
			"var "+symb +" tavetokt("+tVal+";"+submodel.name+", "+state+strParam+")"; 
		}
		else {
		    result="echo Time-averaged # of tokens in "+state+" during (0,t) \n"+
			"var "+symb +" tavetokt("+tVal+";"+submodel.name+", "+state+")"; 
		}
	    }

	if (choice.equals("Time-averaged throughput of the given transition during (0,t)"))
	    {
		if (!strParam.equals("") && strParam!=""){
		    result="echo Time-averaged throughput of "+state+" during (0,t) \n"+
			"var "+symb +" tavtputt("+tVal+";"+submodel.name+", "+state+strParam+")"; 
		}
		else {result="echo Time-averaged throughput of "+state+" during (0,t) \n"+
			  "var "+symb +" tavtputt("+tVal+";"+submodel.name+", "+state+")"; 
		}
	    }

// Numerically

	

	if (choice.equals("Expected # of tokens in the given place at time t, computed numerically"))
	    {
		// The numerically computed variants call the u-suffixed functions etoku, tputu, utilu and
		// premptyu, with the same argument layout as the t-suffixed ones.
		if (!strParam.equals("") && strParam!=""){
		    result="echo Expected # of tokens in "+state+" at time t, computed numerically \n"+
			"var "+symb +" etoku("+tVal+";"+submodel.name+", "+state+strParam+")"; 
		}
		else {
		    result="echo Expected # of tokens in "+state+" at time t, computed numerically \n"+
			"var "+symb +" etoku("+tVal+";"+submodel.name+", "+state+")"; 
		}
		
	    }
	
	if (choice.equals("Throughput of the given transition at time t, computed numerically"))
	    {
		if (!strParam.equals("") && strParam!=""){
		    result="echo Throughput of "+state+" at time t, computed numerically \n"+
			"var "+symb +" tputu("+tVal+";"+submodel.name+", "+state+strParam+")"; 
		}
		else {
		    result="echo Throughput of "+state+" at time t, computed numerically \n"+
			"var "+symb +" tputu("+tVal+";"+submodel.name+", "+state+")"; 
		}
	    }
	if (choice.equals("Utilization of a given transition at time t, computed numerically"))
	    {
		if (!strParam.equals("") && strParam!=""){
		    result="echo Utilization of "+state+" at time t, computed numerically \n"+
			"var "+symb +" utilu("+tVal+";"+submodel.name+", "+state+strParam+")"; 
		}
		else {
		    result="echo Utilization of "+state+" at time t, computed numerically \n"+
			"var "+symb +" utilu("+tVal+";"+submodel.name+", "+state+")"; 
		}
	    }
	if (choice.equals("Probability that the given place is empty at time t, computed numerically"))
	    {
		if (!strParam.equals("") && strParam!=""){
		    result="echo Probability that "+state+" is empty at time t, computed numerically \n"+
			"var "+symb +" premptyu("+tVal+";"+submodel.name+", "+state+strParam+")"; 
		}
		else {
		    result="echo Probability that "+state+" is empty at time t, computed numerically \n"+
			"var "+symb +" premptyu("+tVal+";"+submodel.name+", "+state+")"; 
		}
	    }
	

	// The echo heading, when a branch adds one, goes into the returned string, so codeSRN only has
	// to add the expr line.
	return result;
    }
    
    
    
    
 // defines a reward function for the chosen option
  
    String returnFunction(String choice, String symb, String strParam, String tVal, String state)
    {	
	// Writes a reward function body for the chosen place or transition, then declares symb as a
	// function of t whose reward is that function and not the state.
	String result="";	
	// The corrected name is used both in the func header and in the srn_exrt call below, so the
	// two refer to the same function.
	String nameFunc=correctSymbol(symbFunc);

	if (choice.equals("Expected # of tokens in the given place at time t"))
	    {
		result="\nfunc "+nameFunc+"() \n";
		// The body returns the token count of the place.
		result+="  #("+state+")"+"\n";
		result+="end\n";
		result+="echo Expected number of tokens in "+state+" \n";
	    }
	
	if (choice.equals("Throughput of the given transition at time t"))
	    {
		result="\nfunc "+nameFunc+"() \n";
		// The body returns the rate of the transition.
		result+="  Rate("+state+")"+"\n";
		result+="end\n";
		result+="echo Throughput of "+state+" \n";
	    }
	
	if (choice.equals("Utilization of a given transition at time t"))
	    {
		result="\nfunc "+nameFunc+"() \n";
		// The body applies ? to the transition.
		result+="  ?("+state+")"+"\n";
		result+="end\n";
		result+="echo Utilization of "+state+" \n";;
	    }
	
	if (choice.equals("Probability that the given place is empty at time t"))
	    {
		result="\nfunc "+nameFunc+"() \n";
		// An indicator: 1 when the place holds zero tokens, else 0. Its expected value is
		// therefore the probability that the place is empty.
		result+="  if (#("+state+") == 0)\n";
		result+="    1\n";
		result+="  else\n";
		result+="    0\n";
		result+="  end\n";
		result+="end\n";
		result+="echo Steady-state probability that "+state+" is empty\n";
	    }
       
	// nameFunc is recorded, and the srn_exrt line below is written, even when no branch above
	// matched.
	symbolUsed.addElement(nameFunc);
	// The reward is given by the function nameFunc instead of the state
     result+="func "+symb+"(t) srn_exrt(t,"+submodel.name+"; "+nameFunc+strParam+") \n";

       // Starts with the func block and echo when a label matched, followed by the srn_exrt
       // declaration line.
       return result;
    }
 
 
    /**
     * The same label mapping as returnCodeVariable, but it declares func symb(t) with the time
     * left symbolic, for use inside the loop that codeSRN writes.
     */
    String returnCodeExpression(String choice,String symb, String strParam, String tVal, String state){
	String result="";
		
	// Each branch ends with a newline so that the loop line appended by codeSRN starts on its own
	// line.
	if (choice.equals("Expected # of tokens in the given place at time t"))	
	    {
		if (!strParam.equals("") && strParam!=""){
		result="echo Expected # of tokens in "+state+" at time t \n"+
		    "func "+symb +"(t) etokt(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
	    }
	    else {
		result="echo Expected # of tokens in "+state+" at time t \n"+
		    "func "+symb +"(t) etokt(t;"+submodel.name+", "+state+")"+"\n"; 
		
	    }
	    }
	if (choice.equals("Throughput of the given transition at time t"))
	    {
		if (!strParam.equals("") && strParam!=""){
		    result="echo Throughput of "+state+" at time t \n"+
			"func "+symb +"(t) tputt(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
		}
		else {
		    result="echo Throughput of "+state+" at time t \n"+
			"func "+symb +"(t) tputt(t;"+submodel.name+", "+state+")"+"\n"; 
		}
		
	    }
	if (choice.equals("Utilization of a given transition at time t"))	
	    { 	
		if (!strParam.equals("") && strParam!=""){
		    result="echo Utilization of "+state+" at time t \n"+
			"func "+symb +"(t) utilt(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
		}
		else {
		    result="echo Utilization of "+state+" at time t \n"+
			"func "+symb +"(t) utilt(t;"+submodel.name+", "+state+")"+"\n"; 
		}
		}
	if (choice.equals("Probability that the given place is empty at time t"))
	    {
		if (!strParam.equals("") && strParam!=""){
		    result="echo Probability that "+state+" is empty at time t \n"+
			"func "+symb +"(t) premptyt(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
		}
		else {
		    result="echo Probability that "+state+" is empty at time t \n"+
			"func "+symb +"(t) premptyt(t;"+submodel.name+", "+state+")"+"\n";
		}
	    }	

// Time averaged
if (choice.equals("Time-averaged # of tokens in the given place during (0,t)"))
    {
	if (!strParam.equals("") && strParam!=""){
	    result="echo Time-averaged # of tokens in "+state+" during (0,t) \n"+ 
		"func "+symb +"(t) tavetokt(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
	}
	else {
	    result="echo Time-averaged # of tokens in "+state+" during (0,t) \n"+ 
		"func "+symb +"(t) tavetokt(t;"+submodel.name+", "+state+")"+"\n"; 
	}
    }

if (choice.equals("Time-averaged throughput of the given transition during (0,t)"))	
    {
	if (!strParam.equals("") && strParam!=""){
	    result="echo Time-averaged throughput of "+state+" during (0,t) \n"+ 
		"func "+symb +"(t) tavtputt(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
	}
	else {
	    result="echo Time-averaged throughput of "+state+" during (0,t) \n"+ 
		"func "+symb +"(t) tavtputt(t;"+submodel.name+", "+state+")"+"\n";
	}
    }

// Numerically
if (choice.equals("Expected # of tokens in the given place at time t, computed numerically"))
    {
	if (!strParam.equals("") && strParam!=""){
	    result="echo Expected # of tokens in "+state+" at time t, computed numerically \n"+ 
		"func "+symb +"(t) etoku(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
	}
	else {
	    result="echo Expected # of tokens in "+state+" at time t, computed numerically \n"+ 
		"func "+symb +"(t) etoku(t;"+submodel.name+", "+state+")"+"\n";
	}	
    }
if (choice.equals("Throughput of the given transition at time t, computed numerically"))
    {
	if (!strParam.equals("") && strParam!=""){
	    result="echo Throughput of "+state+" at time t, computed numerically \n"+ 
		"func "+symb +"(t) tputu(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
	}
	else {
	    result="echo Throughput of "+state+" at time t, computed numerically \n"+ 
		"func "+symb +"(t) tputu(t;"+submodel.name+", "+state+")"+"\n";
	}	
    }
if (choice.equals("Utilization of a given transition at time t, computed numerically"))
    {
	if (!strParam.equals("") && strParam!=""){
	    result="echo Utilization of "+state+" at time t, computed numerically \n"+ 
		"func "+symb +"(t) utilu(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
	}
	else {
	    result="echo Utilization of "+state+" at time t, computed numerically \n"+ 
		"func "+symb +"(t) utilu(t;"+submodel.name+", "+state+")"+"\n";
	}	
    }
if (choice.equals("Probability that the given place is empty at time t, computed numerically"))
    {
	if (!strParam.equals("") && strParam!=""){
	    result="echo Probability that "+state+" is empty at time t, computed numerically \n"+ 
		"func "+symb +"(t) premptyu(t;"+submodel.name+", "+state+strParam+")"+"\n"; 
	}
	else {
	    result="echo Probability that "+state+" is empty at time t, computed numerically \n"+ 
		"func "+symb +"(t) premptyu(t;"+submodel.name+", "+state+")"+"\n";
	}	
    }

// REWARD RATE OUTPUT TRANSIENT

if (choice.equals("Expected reward rate at time t"))
    result="func "+symb +"(t) srn_exrt(t,"+submodel.name+"; "+state+strParam+")"+"\n";
// Reward functions keep the reward-call layout from returnCodeVariable: t, then a comma before the
// model and a semicolon before the state and parameter suffix.
if (choice.equals("Expected accumulated reward by time t"))
    result="func "+symb +"(t) srn_cexrt(t,"+submodel.name+"; "+state+strParam+")"+"\n";
if (choice.equals("Average expected accumulated reward by time t"))
    result="func "+symb +"(t) srn_ave_cexrt(t,"+submodel.name+"; "+state+strParam+")"+"\n";

// "" when no label matched; codeSRN still appends the loop around symb(t).
return result;
    }	
}

/////	END	ALL methods are specific for this class	/////////////
