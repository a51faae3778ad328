/*
 * Works out which kind of fault-tree analysis a submodel needs, offers the matching output
 * measures, and turns a chosen measure into the text commands for it. The constructor reads flags
 * from the FtModel, sets the type string and adds and selects a matching label in the frame's
 * model-type choice. fillupVector then uses type (and typeHierarchy and repeat) to fill vOutput.
 * For each requested output, oneOutput unpacks the request vector and calls codeFT, which writes
 * var/func/loop/expr/echo lines and records every symbol it defines in symbolUsed.
 */
package regal;

import java.awt.Choice;
import java.util.Vector;

import regal.fault.FtEvent;
import regal.fault.FtModel;

public class OutputFt extends Output {

	/**
	 * One of the fixed literals set in the constructor; fillupVector compares it with ==, which
	 * matches only because every value it can hold is a string literal.
	 */
	String type;
	/**
	 * Result kind of a hierarchical model's first event, used only when type is "hierarchy"; stays
	 * "cdf" unless EventLineCodeHierarchy finds one of its other labels.
	 */
	String typeHierarchy = "cdf";
	/**
	 * Replaced in the constructor by the frame's own choice, so the labels added here appear in
	 * the frame's model-type list.
	 */
	Choice chModel = new Choice();
	/**
	 * Copied from the model; besides picking the "repeat_*" types, it also adds PQCDF and Mincuts
	 * to a hierarchy model's list.
	 */
	boolean repeat = false;
	
	public OutputFt(RegalAnalysisFrame fr, RegalSubModel submodel) {
		super(fr);
		
		this.submodel = submodel;
		// From here on, addItem and select change the frame's shared choice component, not a
		// private one.
		chModel = fr.chModelType;
	
		repeat = ( (FtModel) submodel).isRepeat();
System.out.println("VAlue of REPEAT ============: " + repeat);		
		boolean checkWeibull = ((FtModel) submodel).isWeibullUsed();
		boolean prob = ((FtModel) submodel).isProbUsedForEachCompo();
		boolean avail = ((FtModel) submodel).isInstAvail();
		boolean avail1 = ((FtModel) submodel).isSteadyAvail();
		// Runs before any branch, so typeHierarchy is set from the first event even when the model
		// is later classed as some other type.
		boolean hierarchy = this.isOnlyHierarchyUsed( (FtModel) submodel);
		// Within each branch the flags are tested in a fixed priority: instantaneous availability,
		// then steady-state availability, then probability, then Weibull. For example, a model
		// with both prob and Weibull set becomes "prob".
		if (repeat) {
			if (avail) { //Transient result	(Instantaneous Availability =	Transient Availability
				type = "repeat_instAvail";
				chModel.addItem("Fault tree Model - Repeat events - Inst. Avail. used");
				chModel.select("Fault tree Model - Repeat events - Inst. Avail. used");
				return;
			}
			if (avail1) { // Steady state Availability
				type = "repeat_steadyAvail";
				chModel.addItem("Fault tree Model - Repeat events - Steady-state Avail. used");
				chModel.select("Fault tree Model - Repeat events - Steady-state Avail. used");
				return;
			}
			if (prob) {
				type = "repeat_prob";
				chModel.addItem("Fault tree Model - Repeat events - Prob distribution used");
				chModel.select("Fault tree Model - Repeat events - Prob distribution used");
				return;
			} 
			if (checkWeibull) {
				type = "repeat_weibull";
				chModel.addItem("Fault tree Model - Repeat events - Weibull distribution used");
				chModel.select("Fault tree Model - Repeat events - Weibull distribution used");
				return;
			}
			// This case does not return, so control goes on to the hierarchy test below. A repeat
			// model whose events are all hierarchical ends up as "hierarchy", with the repeat flag
			// kept for fillupVector.
			type = "repeat";
			chModel.addItem("Fault tree Model - Repeat events");
			chModel.select("Fault tree Model - Repeat events");
		}
		else {
			if (avail) { //Transient result	(Instantaneous Availability =	Transient Availability
				type = "instAvail";
				chModel.addItem("Fault tree Model - Inst. Avail. used");
				chModel.select("Fault tree Model - Inst. Avail. used");
				return;
			}
			if (avail1) { // Steady state Availability
				type = "steadyAvail";
				chModel.addItem("Fault tree Model - Steady-state Avail. used");
				chModel.select("Fault tree Model - Steady-state Avail. used");
				return;
			}
			if (prob) {
				type = "prob";
				chModel.addItem("Fault tree Model - Prob distribution used");
				chModel.select("Fault tree Model - Prob distribution used");
				return;
			} 
			if (checkWeibull) {
				type = "weibull";
				chModel.addItem("Fault tree Model - Weibull distribution used");
				chModel.select("Fault tree Model - Weibull distribution used");
				return;
			}
			type = "normal";
			// Skipped when hierarchy is true, because the block below adds the same label. This
			// way "Fault tree Model" is added only once in the non-repeat case.
			if (!hierarchy)
				chModel.addItem("Fault tree Model");
			chModel.select("Fault tree Model");
		}
		// Reached only from the plain "repeat" or plain "normal" paths; every other path has
		// already returned.
		if (hierarchy) {
			type = "hierarchy";
			chModel.addItem("Fault tree Model");
			chModel.select("Fault tree Model");
			return;
		}
	} //end OutputFt
	
	/**
	 * Returns true only if every event names a hierarchy submodel, and it stops at the first event
	 * that does not. An empty event list returns true. The first event's result label is read
	 * before the later events are checked.
	 */
	boolean isOnlyHierarchyUsed(FtModel submodel) {
		FtEvent event;
		int i = submodel.panel.vEvent.size();
		
		for (int j=0; j<i; j++) {
			event = (FtEvent) submodel.panel.vEvent.elementAt(j);
			if (event.nameHierarchySubmodel == null)
				return false;
			if (j==0)
				EventLineCodeHierarchy(event);
		}
		return true;
	}//end isOnlyHierarchyUsed

	String EventLineCodeHierarchy(FtEvent event) {
		String output;
		// Only element 0 of vValueHier is read, and it is expected to be a String.
		output = (String)event.vValueHier.elementAt(0);
		// Each test assigns the literal itself rather than the read string, so the == comparisons
		// in fillupVector match. A label not listed here leaves typeHierarchy unchanged.
		if (output.equals("cdf"))
			typeHierarchy= "cdf";
		if (output.equals("Operational Availability"))
			typeHierarchy= "Operational Availability";
		if (output.equals("Transient Unavailability"))
			typeHierarchy= "Transient Unavailability";
		if (output.equals("Unreliability (Absorbing Markov chain)")) 
			typeHierarchy = "Unreliability (Absorbing Markov chain)";

		// The caller ignores this return value; the method's only effect is setting typeHierarchy.
		return "";
	}//end EventLineCodeHierarchy

	

	/**
	 * Appends to vOutput without clearing it, so calling this twice lists the measures twice.
	 * Exactly one type block runs, because type holds a single value.
	 */
	public void fillupVector() {

		if (type == "normal") {
			vOutput.addElement("Reliability");			
			vOutput.addElement("Unreliability");
			vOutput.addElement("Mean time to failure (MTTF)");
			vOutput.addElement("Variance");
		} //end type = normal =====================
		if (type == "instAvail") {
			vOutput.addElement("Unavailability");
			vOutput.addElement("Availability");
		} //end type = inst. availability =====================
		if (type == "steadyAvail") {
			vOutput.addElement("Steady-State Unavailability");
			vOutput.addElement("Steady-State Availability");
			vOutput.addElement("Downtime");
			vOutput.addElement("Cost of Downtime");
		} //end type = steadyAvail =====================		
		if (type == "prob") {
			vOutput.addElement("Prob of occurence of the top event (Sysprob)");
		} //end type = prob =====================		
		if (type == "weibull") {
			vOutput.addElement("Reliability");
			vOutput.addElement("Unreliability");
		} //end type = weibull ===================
		if (type == "repeat") {
			vOutput.addElement("Reliability");			
			vOutput.addElement("Unreliability");
			vOutput.addElement("PQCDF");
			vOutput.addElement("Mincuts");
			vOutput.addElement("Mean time to failure (MTTF)");
			vOutput.addElement("Variance");
		}//end type = repeat ========================
		if (type == "repeat_instAvail") {
			vOutput.addElement("Unavailability");			
			vOutput.addElement("Availability");
			vOutput.addElement("PQCDF");
			vOutput.addElement("Mincuts");
		}//end type = repeat_instAvail ========================
		if (type == "repeat_steadyAvail") {
			vOutput.addElement("Steady-State Unavailability");
			vOutput.addElement("Steady-State Availability");
			vOutput.addElement("Downtime");
			vOutput.addElement("Cost of Downtime");
			vOutput.addElement("PQCDF");
			vOutput.addElement("Mincuts");
		}//end type = repeat_steadyAvail ===========================
		if (type == "repeat_weibull") {
			vOutput.addElement("Reliability");
			vOutput.addElement("Unreliability");
			vOutput.addElement("PQCDF");
			vOutput.addElement("Mincuts");
		}//end type = repeat_weibull ===========================
		if (type == "repeat_prob") {
			vOutput.addElement("Prob of occurence of the top event (Sysprob)");
			vOutput.addElement("PQCDF");
			vOutput.addElement("Mincuts");
		} //end type = repeat_prob =====================		
		if (type == "hierarchy") {
			// An absorbing Markov chain unreliability result offers the same four measures as a
			// cdf.
			if ((typeHierarchy == "cdf")||(typeHierarchy == "Unreliability (Absorbing Markov chain)")) {
				vOutput.addElement("Reliability");
				vOutput.addElement("Unreliability");
				vOutput.addElement("Mean time to failure (MTTF)");
				vOutput.addElement("Variance");
			}//end type = cdf or AMC ===========================
			if (typeHierarchy == "Operational Availability") {
				vOutput.addElement("Steady-State Unavailability");
				vOutput.addElement("Steady-State Availability");
				vOutput.addElement("Downtime");
				vOutput.addElement("Mean time to system failure");
				vOutput.addElement("Mean time to system restoration");
				vOutput.addElement("Cost of Downtime");
			}//end type = Operational Availability ===========================
			if (typeHierarchy == "Transient Unavailability") {
				vOutput.addElement("Unavailability");
				vOutput.addElement("Availability");
			}//end type = Transient Unavailability ===========================
			// Added after whichever typeHierarchy group ran, so with repeat set, PQCDF and Mincuts
			// come last in the list.
			if (repeat) {
				vOutput.addElement("PQCDF");
				vOutput.addElement("Mincuts");
			}
		}//end type = hierarchy =====================
	} //end fillupVector
		
	/**
	 * Returns false when a measure that needs a time or cost value is chosen while the frame's
	 * value field is empty. Otherwise the decision is left to checkParam.
	 */
	boolean checkOutput(String choice) {
		if (choice.equals("Transient result for a single value t (TVALUE)")) {
			if (fr.txtValueT.getText().equals(""))
				return false;
		} //end option "Transient result for a single value t (TVALUE)"
		// These four measures are built from tvalue in codeFT, so they cannot be produced without
		// a time value.
		if ((choice.equals("Reliability"))||(choice.equals("Unreliability"))
				||(choice.equals("Availability"))||(choice.equals("Unavailability"))) {
			if (fr.txtValueT.getText().equals(""))
				return false;
		} //end option Reliability, Unreliability, Availability or Unavailability
		// The field's text is used here as the cost multiplier in codeFT.
		if (choice.equals("Cost of Downtime")) {
			if (fr.txtValueT.getText().equals(""))
				return false;
		} //end option "Cost of Downtime" required Value c

			return checkParam();

	} //end method checkOutput
	
	
	/**
	 * Always returns an empty string for this output class.
	 */
	String sharpeOutput(String choice) {
	        return "";
	} //sharpeOutput
	
	
	
	/**
	 * vOut holds the choice at index 0 and the time or cost text at index 1. Index 3 holds the
	 * grid values and is read only when the submodel has undefined symbols. Index 2 is not used
	 * here.
	 */
	String oneOutput(Vector vOut) {
	        String strParam; //param part of complete string, ex: v(MTBF)
	        // With no undefined symbols there is nothing to bind, so the parameter part stays
	        // empty and the submodel name appears alone in each call.
	        int length = submodel.vUndefinedSymbols.size();
	        if (length == 0) {
	                String output = "";
	                String choice =(String) vOut.elementAt(0);
	                String tVal = (String)vOut.elementAt(1);
	                strParam = "";
	                output += codeFT(choice, strParam, tVal);
	                return output;
	        } 
	        else {
	                String choice =(String) vOut.elementAt(0);
	                String tVal = (String)vOut.elementAt(1);
	                Vector vGridValues = (Vector) vOut.elementAt(3);
	                // The returned text is appended straight after the submodel name inside every
	                // generated call, so it must carry its own leading separator.
	                strParam = outputWithGrid(choice, tVal, vGridValues);
	                return codeFT(choice, strParam, tVal);
	        }
	} //end method oneOutput()
	
	
	/**
	 * Each choice is tested with its own if, but since the labels differ only one block adds text.
	 * A choice that matches no label returns just the optional parameter header and a newline.
	 * Every defined symbol goes through correctSymbol, and the returned name is both written out
	 * and added to symbolUsed.
	 */
	String codeFT(String choice, String strParam, String tVal) {
        //strParam: param part of complete string, ex: v(MTBF)
        String submodelName = submodel.name;
        String result = "";
        // When enabled, the current parameter values are echoed before the result.
        if (displayParam) {
                result += "\necho Input parameters values: " + paramsValue + " \n";
                result += "\n\necho Output: \n";
        }
        result += "\n";
        //===============================================================mincuts() output
        if (choice.equals("Mincuts")) {
                result += "mincuts(" + submodelName + strParam + ")";
        }
        //===============================================================pqcdf() output
        if (choice.equals("PQCDF")) {
                result += "pqcdf(" + submodelName + strParam + ")";
        }
        //===============================================================cdf() output
        if (choice.equals("Cumulative distribution function (CDF)")) {
                result += "cdf(" + submodelName + strParam + ")";
        }
        //===============================================================mean() output
        if (choice.equals("Mean time to failure (MTTF)")) {
                
                String symbol = "MTTFval";
                symbol = this.correctSymbol(symbol);
                result += "var " + symbol + " mean(" + submodelName + strParam + ")" + "\n";
                result += "echo Mean time to failure" + "\n";
                result += "expr " + symbol;
                symbolUsed.addElement(symbol);
        }
        //===============================================================variance() output
        if (choice.equals("Variance")) {
                String symbol = "Var";
                symbol = this.correctSymbol(symbol);
                result += "var " + symbol + " variance(" + submodelName + strParam + ")" + "\n";
                result += "echo Variance" + "\n";
                result += "expr " + symbol;
                symbolUsed.addElement(symbol);
        }
        //===============================================================sysprob() output
        if (choice.equals("Prob of occurence of the top event (Sysprob)")) {
                String symbol = "PbTopEvent";
                symbol = this.correctSymbol(symbol);
                result += "var " + symbol + " sysprob(" + submodelName + strParam + ")" + "\n";
                result += "echo Probability of occurence of the top Event \n";
                result += "expr " + symbol;
                symbolUsed.addElement(symbol);
        }
        //===============================================================tvalue() output at tVal= Start, Stop, Increment
        if (choice.equals("Transient result for a single value t (TVALUE)")) {
        	// tVal is split on commas. "0,100,10" gives Start "0", Stop "100", Increment "10", and
        	// becomes a func plus a loop over t. "5,7" has only one comma after the first, so it
        	// is passed whole as tvalue(5,7;...). "5" gives tvalue(5;...).
        	int indComma = tVal.indexOf(",", 0);
        	if (indComma != -1) {//	there is more than one value
        		String Start = tVal.substring(0, indComma);
        		int end = tVal.length();
        		String restString = tVal.substring(indComma + 1, end);
        		int indComma1 = restString.indexOf(",", 0);
        		if (indComma1 != -1) {//there are Start, Stop and Increment
            		end = restString.length();
            		String Stop = restString.substring(0, indComma1);
            		// Everything after the second comma goes into Increment. For example,
            		// "0,100,10,5" yields Increment "10,5".
            		String Increment = restString.substring(indComma1 + 1, end);
            		
            		String symbol = "TransResult";
            		symbol = this.correctSymbol(symbol);
                  	result += "echo Transient result \n";
            		result += "func " + symbol + "(t) " + "tvalue(t;" + submodelName + strParam + ")" + "\n";
                  	result += "loop t,"+ Start + "," + Stop + "," +Increment + "\n";
            		result += "expr " + symbol + "(t)";
            		result += "\nend";
            		symbolUsed.addElement(symbol);
            	}
            	else {//there are only two values, passed as they are
            		String symbol = "TransResult";
            		symbol = this.correctSymbol(symbol);
                  	result += "echo Transient result \n";        		
            		result += "var " + symbol + " tvalue(" + tVal + ";" + submodelName + strParam + ")" + "\n";
                    result += "expr " + symbol;
                    symbolUsed.addElement(symbol);
            	}
            }
            else {//there is only a single time value
            	String symbol = "TransResult";
            	symbol = this.correctSymbol(symbol);
            	result += "var " + symbol + " tvalue(" + tVal + ";" + submodelName + strParam + ")" + "\n";
                result += "echo Transient result \n";
                result += "expr " + symbol;
                symbolUsed.addElement(symbol);
            }
        }	//end choice "Transient result for a single value t (TVALUE)"   	
        //===============================================================sysprob() output
        if (choice.equals("Steady-State Unavailability")) {
                String symbol = "SS_Unavail";
                symbol = this.correctSymbol(symbol);
                // Steady-state unavailability is taken directly as sysprob. The availability below
                // uses 1-sysprob.
                result += "var " + symbol + " sysprob(" + submodelName + strParam + ")" + "\n";
                result += "echo Steady state unavailability" + "\n";                
                result += "expr " + symbol;
                symbolUsed.addElement(symbol);
        }
        //===============================================================steady-state availability
        if (choice.equals("Steady-State Availability")) { 
        	String symbol = "SS_Avail";
        	symbol = this.correctSymbol(symbol);
                result += "var " + symbol + " 1-sysprob(" + submodelName + strParam + ")" + "\n";
	        result += "echo Steady state availability" + "\n";
                result += "expr " + symbol;
                symbolUsed.addElement(symbol);
        }
        //===============================================================downtime
        if (choice.equals("Downtime")) { 
        	String symbol = "Downtime";
        	symbol = this.correctSymbol(symbol);
                // 60*8760 = 525600 minutes in a year, so this gives expected downtime minutes per
                // year. For example, sysprob 0.001 gives 525.6.
                result += "var " + symbol + " 60*8760*sysprob(" + submodelName + strParam + ")" + "\n";
	        result += "echo Downtime \n";
                result += "expr " + symbol;
                symbolUsed.addElement(symbol);
        }
        //===============================================================cost of downtime
        if (choice.equals("Cost of Downtime")) { 
        		String symbol = "CostDowntime";
        		symbol = this.correctSymbol(symbol);
        		// tVal acts as the cost per minute of downtime. For example, tVal 10 with sysprob
        		// 0.001 gives 10*525600*0.001 = 5256.
        		result += "var " + symbol + " " + tVal + "*60*8760*sysprob(" + submodelName + strParam + ")" + "\n";
        		result += "echo Cost of Downtime" + " \n";
        		result += "expr " + symbol;
        		symbolUsed.addElement(symbol);
        }
        //===============================================================Reliability or Availability
        if ((choice.equals("Reliability"))||(choice.equals("Availability"))) {
		    	// Same comma parsing as the TVALUE case. The result is 1 minus tvalue, so
		    	// reliability and availability are the complements of the tvalue result.
		    	int indComma = tVal.indexOf(",", 0);
		    	if (indComma != -1) {//	there is more than one value
		    		String Start = tVal.substring(0, indComma);
		    		int end = tVal.length();
		    		String restString = tVal.substring(indComma + 1, end);
		    		int indComma1 = restString.indexOf(",", 0);
		    		if (indComma1 != -1) {//there are Start, Stop and Increment
		        		end = restString.length();
		        		String Stop = restString.substring(0, indComma1);
		        		String Increment = restString.substring(indComma1 + 1, end);
		        		// The choice label itself (for example "Reliability") is the base symbol
		        		// name before correctSymbol.
		        		String symbol = choice;
                        symbol = this.correctSymbol(symbol);
		        		result += "func " + symbol + "(t) 1-tvalue(t;" + submodelName + strParam + ")" + "\n";
		              	 result += "loop t,"+ Start + "," + Stop + "," +Increment + "\n";
		        		result += "expr " + symbol + "(t)";
		        		result += "\nend";
                        symbolUsed.addElement(symbol);
                     }
		        	else {//there are only two values, passed as they are
		        		String symbol = choice;
		        		symbol = this.correctSymbol(symbol);
		        		result += "var " + symbol + " 1-tvalue(" + tVal + ";" + submodelName + strParam + ")" + "\n";
                        result += "expr " + symbol;
                        symbolUsed.addElement(symbol);
		        	}
		        }
		        else {//there is only a single time value
		        	String symbol = choice;
                    symbol = this.correctSymbol(symbol);
		        	result += "var " + symbol + " 1-tvalue(" + tVal + ";" + submodelName + strParam + ")" + "\n";
		            result += "echo " + choice + " at time " + tVal + "\n";
               	    result += "expr " + symbol;
                    symbolUsed.addElement(symbol);
		        }
        }
        //===============================================================unreliability or unavailability
        if ((choice.equals("Unreliability"))||(choice.equals("Unavailability"))) {
            	// Unlike the branch above, tvalue is used as it stands, with no complement.
            	String symbol = choice;
            	int indComma = tVal.indexOf(",", 0);
            	
            	if (indComma != -1) {//	there is more than one value
            		String Start = tVal.substring(0, indComma);
            		int end = tVal.length();
            		String restString = tVal.substring(indComma + 1, end);
            		int indComma1 = restString.indexOf(",", 0);
            		if (indComma1 != -1) {//there are Start, Stop and Increment
                		end = restString.length();
                		String Stop = restString.substring(0, indComma1);
                		String Increment = restString.substring(indComma1 + 1, end);
                		
                		symbol = this.correctSymbol(symbol);
                        
                		result += "func " + symbol + "(t) tvalue(t;" + submodelName + strParam + ")" + "\n";
                      	 result += "loop t,"+ Start + "," + Stop + "," +Increment + "\n";
                		result += "expr " + symbol + "(t)";
                		result += "\nend";
                        symbolUsed.addElement(symbol);
                	}
                	else {//there are only two values, passed as they are
                		symbol = this.correctSymbol(symbol);
                        result += "var " + symbol + " tvalue(" + tVal + ";" + submodelName + strParam + ")" + "\n";
                        result += "echo " + choice + " at time " + tVal + "\n";
                        result += "expr " + symbol;
                        symbolUsed.addElement(symbol);
                	}
                }
                else {//there is only a single time value
                	symbol = this.correctSymbol(symbol);
                	result += "var " + symbol + " tvalue(" + tVal + ";" + submodelName + strParam + ")" + "\n";
                    result += "expr " + symbol;
                    symbolUsed.addElement(symbol);
                }
        }//end choice "Unreliability" or "Unavailability"
        // The text has no trailing newline after its last expr or end line.
        return result;
	} // end codeFT

} // end class
