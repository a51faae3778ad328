/*
 * Turns a chosen GSPN measure into command text for an analysis script. fillupVector lists the
 * measure labels, and checkOutput checks that the frame's place or transition chooser and time
 * field are filled in for a label. oneOutput unpacks a choice, a time value, a place or transition
 * name and, when the submodel has undefined symbols, grid values, then passes them to codeGSPN.
 * codeGSPN matches the label exactly and builds echo and expr lines; for time-dependent measures
 * it uses returnSymbol, then returnCodeExpression (a func over t plus a loop) or
 * returnCodeVariable (a single var). Each dispatch compares with String.equals, so the label text
 * must be spelled the same in every method.
 */
package regal;

import java.awt.Choice;
import java.util.Vector;

import regal.gspn.GspnModel;

/**
 * Relies on the inherited fr, submodel, vOutput, symbolUsed, checkParam, outputWithGrid and
 * correctSymbol; the constructor taking the frame is the one that sets up the model chooser.
 */
public class OutputGspn extends Output{

    /**
     * Set from GspnModel.modelType() in both constructors; nothing in this class reads it
     * afterwards.
     */
    String type;
    /**
     * The Choice built here is only kept by the single-argument constructor; the frame constructor
     * swaps it for the frame's own chooser.
     */
    Choice chModel = new Choice();

    /**
     * Shares the frame's model chooser. The Choice created at the field is replaced by
     * fr.chModelType, then "GSPN Model" is added to it and selected. The submodel must be a
     * GspnModel or the cast throws ClassCastException.
     */
    public OutputGspn(RegalAnalysisFrame fr, RegalSubModel submodel){
        super(fr);
        this.submodel = submodel;
	// From here on, chModel and fr.chModelType are the same Choice object, so the item added below
	// shows up in the frame.
	chModel = fr.chModelType;
        // Both constructors cast the submodel the same way, so passing a non-GSPN submodel fails
        // here with ClassCastException.
        type = ((GspnModel)submodel).modelType();
	chModel.addItem("GSPN Model");
        chModel.select("GSPN Model");
    }

           /**
            * Builds an instance without touching any Choice and without adding or selecting the
            * "GSPN Model" item. It still needs a GspnModel because of the cast.
            */
           public OutputGspn( RegalSubModel submodel){
                this.submodel = submodel;
                type = ((GspnModel)submodel).modelType();
        }

    /**
     * Appends the labels to the inherited vOutput, after any entries already there. The exact
     * strings are what checkOutput, codeGSPN and returnSymbol compare against.
     */
    public void fillupVector(){
        vOutput.addElement("Steady-state average number of tokens in the given place");
        vOutput.addElement("Steady-state throughput for a transition");
        vOutput.addElement("Steady-state utilization for a transition");
        vOutput.addElement("Steady-state probability that the given place is empty");
        // Labels 5 to 14 depend on t and lead codeGSPN into the func/var branch. The "computed
        // numerically" variants map to the functions whose names end in u rather than t.
        vOutput.addElement("Expected # of tokens in the given place at time "+"t");
        vOutput.addElement("Expected # of tokens in the given place at time "+"t"+", computed numerically");
        vOutput.addElement("Probability that the given place is empty at time "+"t");
        vOutput.addElement("Probability that the given place is empty at time "+"t"+", computed numerically");
        vOutput.addElement("Time-averaged # of tokens in the given place during "+"(0,t)");
        vOutput.addElement("Throughput of the given transition at time "+"t");
        vOutput.addElement("Throughput of the given transition at time "+"t"+", computed numerically");
        vOutput.addElement("Time-averaged throughput of the given transition during "+"(0,t)");
        vOutput.addElement("Utilization of a given transition at time "+"t");
        vOutput.addElement("Utilization of a given transition at time "+"t"+", computed numerically");
        // These last two labels need neither a place nor a time. codeGSPN wraps them in mean(...)
        // and variance(...) of the submodel.
        vOutput.addElement("Mean time to failure");
        vOutput.addElement("Variance");
    }

    /**
     * Returns false as soon as a required field is empty; otherwise the result comes from
     * checkParam(). The four steady-state labels only need a name selected in fr.chStateName. The
     * ten time-dependent labels also need non-empty text in fr.txtValueT. "Mean time to failure",
     * "Variance" and any unlisted label go straight to checkParam().
     */
    boolean checkOutput(String choice){
        // At most one of these blocks can match, because each compares against a different label.
        if (choice.equals("Steady-state average number of tokens in the given place")){
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        // The text in fr.txtValueT is only tested for being non-empty here; codeGSPN later reads
        // it either as one value or as "start,stop,increment".
        if (choice.equals("Expected # of tokens in the given place at time "+"t")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Expected # of tokens in the given place at time "+"t"+", computed numerically")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Time-averaged # of tokens in the given place during "+"(0,t)")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        // Transition-based labels use the same fr.chStateName chooser as place-based ones; here it
        // holds a transition name.
        if (choice.equals("Steady-state throughput for a transition")){
	    if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Throughput of the given transition at time "+"t")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Throughput of the given transition at time "+"t"+", computed numerically")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Time-averaged throughput of the given transition during "+"(0,t)")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Steady-state utilization for a transition")){
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Utilization of a given transition at time "+"t")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Utilization of a given transition at time "+"t"+", computed numerically")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Steady-state probability that the given place is empty")){
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Probability that the given place is empty at time "+"t")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
        if (choice.equals("Probability that the given place is empty at time "+"t"+", computed numerically")){
            if (((java.awt.TextComponent)fr.txtValueT).getText().equals(""))
                return false;
            if (fr.chStateName.getSelectedItem().equals(""))
                return false;
        }
      
	// Reached only when the label-specific checks pass, so the inherited parameter check always
	// gets the last word.
	return checkParam();
    }

    /**
     * Expects vOut to hold the label at index 0, the time text at 1 and the place or transition
     * name at 2. A Vector of grid values is expected at index 3, but only when the submodel has
     * undefined symbols. The result is codeGSPN's text, which is empty for a label it does not
     * know.
     */
    String oneOutput(Vector vOut){
        // With no undefined symbols there is nothing to bind, so strParam stays empty and index 3
        // is never read.
        int length = submodel.vUndefinedSymbols.size();
        if (length == 0){
		String result = "";
		String choice = (String)vOut.elementAt(0);
		String tVal = (String) vOut.elementAt(1);
        	String state = (String) vOut.elementAt(2);
                return codeGSPN(choice, "", tVal, state);
        }
        else{
		String choice = (String)vOut.elementAt(0);
		String tVal = (String) vOut.elementAt(1);
                String state = (String) vOut.elementAt(2);
		// This cast throws ClassCastException if index 3 is missing or is not a Vector.
		Vector vGridValues = (Vector) vOut.elementAt(3);
                // The inherited outputWithGrid turns the grid values into a suffix. codeGSPN
                // appends it, as it stands, right after the model name or after the state inside
                // each call.
                String strParam = outputWithGrid(choice, tVal, vGridValues);
                return codeGSPN(choice, strParam,tVal, state);
        }
    }

    /**
     * Returns an empty string for every choice.
     */
    String sharpeOutput(String choice){
        return "";
    }

    //---------------------------------  GSPN -------------------------------------------------
    String codeGSPN(String choice, String strParam, String tVal, String state){
		String result = "";
                // "Cumulative distribution function" is not among the labels fillupVector adds,
                // but a caller may still pass it. It produces a bare cdf(...) call with no echo
                // line.
                if (choice.equals("Cumulative distribution function"))
               		result =
                    				"cdf("+ submodel.name + strParam  + ")";
		if (choice.equals("Mean time to failure"))
			result =
                                "echo Mean Time To Failure \nexpr mean(" + submodel.name + strParam  + ")";
		if (choice.equals("Variance"))
			result =
                                "echo Variance \nexpr variance(" + submodel.name + strParam  + ")";
		// Example: with model name m, state p1 and an empty strParam, this yields "echo
		// Steady-state average number of tokens in p1 \nexpr etok(m, p1)".
		if (choice.equals("Steady-state average number of tokens in the given place"))
			result =
                                "echo Steady-state average number of tokens in " + state + " \n"+
				"expr etok("+submodel.name + ", " + state + strParam  + ")";
		if (choice.equals("Steady-state throughput for a transition")){
               		result =
                                "echo Steady-state throughput for " + state + " \n" +
				"expr tput("+submodel.name + ", " + state + strParam  + ")";
		}
		if (choice.equals("Steady-state utilization for a transition"))
			result =
                                "echo Steady-state utilization for " + state + " \n"+
				"expr util("+submodel.name + ", " + state + strParam  + ")";
		if (choice.equals("Steady-state probability that the given place is empty"))
			result =
                                "echo Steady-state probability that "+ state + " is empty \n" +
				"expr prempty("+submodel.name + ", " + state + strParam  + ")";
		// "Transient result for a single value t" is accepted by this test. However, returnSymbol
		// and the two code builders have no case for it, so it ends up with an empty symbol and an
		// empty code line.
		if (choice.equals("Transient result for a single value t") ||
			choice.equals("Expected # of tokens in the given place at time "+"t")||
			choice.equals("Throughput of the given transition at time "+"t")||
			choice.equals("Utilization of a given transition at time "+"t")||
			choice.equals("Probability that the given place is empty at time "+"t")||
			choice.equals("Time-averaged # of tokens in the given place during "+"(0,t)")||
			choice.equals("Time-averaged throughput of the given transition during "+"(0,t)")||
			choice.equals("Expected # of tokens in the given place at time "+"t"+", computed numerically")||
			choice.equals("Throughput of the given transition at time "+"t"+", computed numerically")||
			choice.equals("Utilization of a given transition at time "+"t"+", computed numerically")||
			choice.equals("Probability that the given place is empty at time "+"t"+", computed numerically")) {
			// The symbol names the script variable or function that the generated code defines and
			// then evaluates.
			String symb = returnSymbol(choice);
			// a value "start,stop,increment" yields a loop over t, otherwise a single variable
			int indComma = tVal.indexOf(",", 0);
			if (indComma != -1){
				String Start = tVal.substring(0, indComma);
				int end = tVal.length();
				String restString = tVal.substring(indComma+1, end);
				int indComma1 = restString.indexOf(",", 0);
				// Example: tVal "0,10,1" gives Start "0", restString "10,1", Stop "10" and
				// Increment "1". The output is the func definition, then "loop t,0,10,1", then
				// "expr S(t)", then "end", where S is the corrected symbol.
				if (indComma1 != -1){
					end = restString.length();
					String Stop = restString.substring(0, indComma1);
					String Increment = restString.substring(indComma1+1, end);
					// The symbol is corrected before it is used in both the func text and the
					// loop, so the definition and the call use the same name.
					symb = correctSymbol(symb);
					// returnCodeExpression ends its text with a newline, which is why the loop
					// line can be appended directly.
					result = returnCodeExpression(choice, symb, strParam, tVal, state);
					result += "loop t,"+ Start+","+ Stop +","+ Increment +"\n";
					result += "expr "+ symb + "(t)";
					result += "\nend";
					// Records the corrected name in the inherited symbolUsed vector. Each call on
					// a time-dependent label adds one entry, even if the same symbol is already
					// there.
					symbolUsed.addElement(symb);
				}
				else{
					// Exactly one comma, such as "0,10", is not read as a range. The whole tVal,
					// comma included, goes into the var expression as the time argument.
					symb = correctSymbol(symb);
					String code = returnCodeVariable(choice, symb, strParam, tVal, state);
					result =
						code + "\n"+
						"expr " + symb;
					symbolUsed.addElement(symb);
				}
			}
			else{
				// No comma means a single time value. Example: tVal "5" with model m and state p1
				// gives "echo ... \nvar S etokt(5;m, p1)" followed by "\nexpr S" for the
				// expected-tokens label.
				symb = correctSymbol(symb);
					String code = returnCodeVariable(choice, symb, strParam, tVal, state);
					result =
						code + "\n"+
						"expr " + symb;
				symbolUsed.addElement(symb);
			}
                }
                // Empty when the choice matched none of the tests.
                return result;
   }

    /**
     * Maps each of the ten time-dependent labels to a fixed identifier, with "" for anything else.
     * Every branch returns at once, so the order of the tests does not matter.
     */
    String returnSymbol(String choice){
       if (choice.equals("Expected # of tokens in the given place at time "+"t"))
            return "Expected_number_tokens";
       if (choice.equals("Throughput of the given transition at time "+"t"))
            return "Throughput_given_transition";
       if (choice.equals("Utilization of a given transition at time "+"t"))
            return "Utilization_given_transition";
       if (choice.equals("Probability that the given place is empty at time "+"t"))
            return "Probability_place_empty";
       if (choice.equals("Time-averaged # of tokens in the given place during "+"(0,t)"))
            return "Time_averaged_number_tokens";
       if (choice.equals("Time-averaged throughput of the given transition during "+"(0,t)"))
            return "Time_averaged_throughput";
       if (choice.equals("Expected # of tokens in the given place at time "+"t"+", computed numerically"))
	    return "Expected_number_tokens_Computed_numerically";
       if (choice.equals("Throughput of the given transition at time "+"t"+", computed numerically"))
            return "Throughput_given_transition_Computed_numerically";
       if (choice.equals("Utilization of a given transition at time "+"t"+", computed numerically"))
            return "Utilization_given_transition_Computed_numerically";
       if (choice.equals("Probability that the given place is empty at time "+"t"+", computed numerically"))
            return "Probability_place_empty_Computed_numerically";
       else
            return "";

    }

    /**
     * Builds an echo line and a "func S(t) name(t;model, state)" line, both ending in newlines.
     * The measure's function is called with the symbolic t so the loop in codeGSPN can evaluate it
     * at each step. strParam goes after the state when it is non-empty. The tVal argument is not
     * used here. An unknown label returns "".
     */
    String returnCodeExpression(String choice, String symb, String strParam, String tVal, String state){
        String result = "";
        // Each outer if guards only the inner if/else pair that follows it. The inner condition
        // picks between the form with strParam and the one without.
        if (choice.equals("Expected # of tokens in the given place at time "+"t"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Expected # of tokens in " + state + " at time t \n"+
                        "func "+symb+"(t) "+"etokt(t;"+submodel.name + ", " + state + strParam + ")"+"\n";
		else
		result = "echo Expected # of tokens in " + state + " at time t \n"+
                        "func "+symb+"(t) "+"etokt(t;"+submodel.name + ", " + state + ")"+"\n";
       if (choice.equals("Throughput of the given transition at time "+"t"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Throughput of " + state + " at time t \n"+
                        "func "+symb+"(t) "+"tputt(t;"+submodel.name + ", " + state + strParam + ")"+ "\n";
		else
		result = "echo Throughput of " + state + " at time t \n"+
			"func "+symb+"(t) "+"tputt(t;"+submodel.name + ", " + state + ")"+ "\n";
        if (choice.equals("Utilization of a given transition at time "+"t"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Utilization of " + state + " at time t \n"+
                        "func "+symb+"(t) "+"utilt(t;"+submodel.name + ", " + state + strParam + ")"+"\n";
		else
		result = "echo Utilization of " + state + " at time t \n"+
			"func "+symb+"(t) "+"utilt(t;"+submodel.name + ", " + state + ")"+"\n";
       if (choice.equals("Probability that the given place is empty at time "+"t"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Probability that " + state + " is empty at time t \n"+
                        "func "+symb+"(t) "+"premptyt(t;"+submodel.name + ", " + state + strParam + ")"+"\n";
		else
		result = "echo Probability that " + state + " is empty at time t \n"+
			"func "+symb+"(t) "+"premptyt(t;"+submodel.name + ", " + state + ")"+"\n";
       if (choice.equals("Time-averaged # of tokens in the given place during "+"(0,t)"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Time-averaged # of tokens in " + state + " during (0,t) \n"+
                        "func "+symb+"(t) "+"tavetokt(t;"+submodel.name + ", " + state + strParam + ")"+"\n";
		else
		result = "echo Time-averaged # of tokens in " + state + " during (0,t) \n"+
			"func "+symb+"(t) "+"tavetokt(t;"+submodel.name + ", " + state + ")"+"\n";
       if (choice.equals("Time-averaged throughput of the given transition during "+"(0,t)"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Time-averaged throughput of " + state + " during (0,t) \n"+
                        "func "+symb+"(t) "+"tavtputt(t;"+submodel.name + ", " + state + strParam + ")"+"\n";
		else
		result = "echo Time-averaged throughput of " + state + " during (0,t) \n"+
			"func "+symb+"(t) "+"tavtputt(t;"+submodel.name + ", " + state + ")"+"\n";
       // The "computed numerically" labels use the u-suffixed functions (etoku, tputu, utilu,
       // premptyu) in place of the t-suffixed ones used above.
       if (choice.equals("Expected # of tokens in the given place at time "+"t"+", computed numerically"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Expected # of tokens in " + state + " at time t, computed numerically \n"+
                        "func "+symb+"(t) "+"etoku(t;"+submodel.name + ", " + state + strParam + ")"+"\n";
		else
		result = "echo Expected # of tokens in " + state + " at time t, computed numerically \n"+
			"func "+symb+"(t) "+"etoku(t;"+submodel.name + ", " + state + ")"+"\n";
       if (choice.equals("Throughput of the given transition at time "+"t"+", computed numerically"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Throughput of " + state + " at time t, computed numerically \n"+
                        "func "+symb+"(t) "+"tputu(t;"+submodel.name + ", " + state + strParam + ")"+ "\n";
		else
		result = "echo Throughput of " + state + " at time t, computed numerically \n"+
			"func "+symb+"(t) "+"tputu(t;"+submodel.name + ", " + state + ")"+"\n";
       if (choice.equals("Utilization of a given transition at time "+"t"+", computed numerically"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Utilization of " + state + " at time t, computed numerically \n"+
                        "func "+symb+"(t) "+"utilu(t;"+submodel.name + ", " + state + strParam + ")"+"\n";
		else
		result = "echo Utilization of " + state + " at time t, computed numerically \n"+
			"func "+symb+"(t) "+"utilu(t;"+submodel.name + ", " + state + ")"+ "\n";
       if (choice.equals("Probability that the given place is empty at time "+"t"+", computed numerically"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Probability that " + state + " is empty at time t, computed numerically \n"+
                        "func "+symb+"(t) "+"premptyu(t;"+submodel.name + ", " + state + strParam + ")"+"\n";
		else
		result = "echo Probability that " + state + " is empty at time t, computed numerically \n"+
			"func "+symb+"(t) "+"premptyu(t;"+submodel.name + ", " + state + ")"+"\n";
       // Ends with a newline for every matched label.
       return result;
    }

    /**
     * Same label-to-function mapping as returnCodeExpression, but binds one value with "var S
     * name(tVal;model, state)" instead of defining a function of t. No trailing newline is added,
     * because codeGSPN puts one in before "expr S". An unknown label returns "".
     */
    String returnCodeVariable(String choice, String symb, String strParam, String tVal, String state){
	String result = "";
        // tVal is inserted as raw text in front of the semicolon, so whatever the user typed in
        // the time field becomes the time argument.
        if (choice.equals("Expected # of tokens in the given place at time "+"t"))
	    if(!strParam.equals("") && strParam != "")
		result = "echo Expected # of tokens in " + state + " at time t \n"+
		 "var "+symb + " etokt("+tVal+";"+submodel.name+", " +state + strParam+")";
	    else
		result = "echo Expected # of tokens in " + state + " at time t \n"+
			 "var "+symb + " etokt("+tVal+";"+submodel.name+", " +state +")";

       if (choice.equals("Throughput of the given transition at time "+"t"))
	    if(!strParam.equals("") && strParam != "")
		result = "echo Throughput of " + state + " at time t \n"+
                                "var "+symb + " tputt("+tVal+";"+submodel.name+", " +state + strParam+")";
            else
		result = "echo Throughput of " + state + " at time t \n"+
                                "var "+symb + " tputt("+tVal+";"+submodel.name+", " +state +")";
       if (choice.equals("Utilization of a given transition at time "+"t"))
	   if(!strParam.equals("") && strParam != "")
		result = "echo Utilization of " + state + " at time t \n"+
                                "var "+symb + " utilt("+tVal+";"+submodel.name + ", " +state + strParam+")";
            else
		result = "echo Utilization of " + state + " at time t \n"+
                                "var "+symb + " utilt("+tVal+";"+submodel.name + ", " +state +")";
       if (choice.equals("Probability that the given place is empty at time "+"t"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Probability that " + state + " is empty at time t \n"+
                                "var "+symb + " premptyt("+tVal+";"+submodel.name + ", " +state + strParam+")";
		else
		result = "echo Probability that " + state + " is empty at time t \n"+
                                "var "+symb + " premptyt("+tVal+";"+submodel.name + ", " +state +")";
       if (choice.equals("Time-averaged # of tokens in the given place during "+"(0,t)"))
	   if(!strParam.equals("") && strParam != "")
		result = "echo Time-averaged # of tokens in " + state + " during (0,t) \n"+
                                "var "+symb + " tavetokt("+tVal+";"+submodel.name + ", " +state + strParam+")";
            else
		result = "echo Time-averaged # of tokens in " + state + " during (0,t) \n"+
                                "var "+symb + " tavetokt("+tVal+";"+submodel.name + ", " +state +")";
       if (choice.equals("Time-averaged throughput of the given transition during "+"(0,t)"))
	   if(!strParam.equals("") && strParam != "")
		result = "echo Time-averaged throughput of " + state + " during (0,t) \n"+
                                "var "+symb + " tavtputt("+tVal+";"+submodel.name + ", " + state + strParam+")";
            else
		result = "echo Time-averaged throughput of " + state + " during (0,t) \n"+
                                "var "+symb + " tavtputt("+tVal+";"+submodel.name + ", " + state +")";
       // Numerically computed variants: the label and echo text differ from the plain ones only by
       // the ", computed numerically" suffix, and the function name ends in u.
       if (choice.equals("Expected # of tokens in the given place at time "+"t"+", computed numerically"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Expected # of tokens in " + state + " at time t, computed numerically \n" +
                                 "var " + symb + " etoku("+tVal+";"+submodel.name + ", " + state + strParam+")";
            else
		result = "echo Expected # of tokens in " + state + " at time t, computed numerically \n" +
                                 "var " + symb + " etoku("+tVal+";"+submodel.name + ", " + state +")";
       if (choice.equals("Throughput of the given transition at time "+"t"+", computed numerically"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Throughput of " + state + " at time t, computed numerically \n" +
                                 "var " + symb + " tputu("+tVal+";"+submodel.name + ", " + state + strParam+")";
            else
		result = "echo Throughput of " + state + " at time t, computed numerically \n" +
                                 "var " + symb + " tputu("+tVal+";"+submodel.name + ", " + state +")";
       if (choice.equals("Utilization of a given transition at time "+"t"+", computed numerically"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Utilization of " + state + " at time t, computed numerically \n" +
                                 "var " + symb + " utilu("+tVal+";"+submodel.name + ", " + state + strParam+")";
            else
		result = "echo Utilization of " + state + " at time t, computed numerically \n" +
                                 "var " + symb + " utilu("+tVal+";"+submodel.name + ", " + state +")";
       if (choice.equals("Probability that the given place is empty at time "+"t"+", computed numerically"))
            if(!strParam.equals("") && strParam != "")
		result = "echo Probability that " + state + " is empty at time t, computed numerically \n" +
                                 "var " + symb + " premptyu("+tVal+";"+submodel.name + ", " + state + strParam+")";
            else
		result = "echo Probability that " + state + " is empty at time t, computed numerically \n" +
                                 "var " + symb + " premptyu("+tVal+";"+submodel.name + ", " + state +")";
      // Holds the echo and var lines for the matched label, or "" if none matched.
      return result;
    }

}
