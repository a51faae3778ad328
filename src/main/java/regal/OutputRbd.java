/*
 * Generates the output part of a reliability block diagram analysis. The constructor reads the
 * RbdModel's flags to pick one output category, stores it in type, and adds a matching label to
 * the frame's model-type Choice. fillupVector then lists the measures offered for that category,
 * and checkOutput refuses measures that need a time value when none was entered. oneOutput turns a
 * chosen measure, its time text and any parameter-grid values into script text through codeRBD.
 * The grid values are also kept in valueParamGridForMTTSF so the system failure and restoration
 * measures can emit their own bind block.
 */
package regal;

import java.awt.Choice;
import java.util.Vector;

import regal.rbd.RbdBlock;
import regal.rbd.RbdModel;

/**
 * Each instance serves one RbdModel submodel; type is set in the constructor and decides both the
 * measure list and how codeRBD phrases some expressions.
 */
public class OutputRbd extends Output {

    /**
     * fillupVector and codeRBD compare this with == against literals, which matches because this
     * class assigns it only string literals and Java interns literals.
     */
    String type;
    /**
     * Kind of result the hierarchy block reports, copied from the first block by
     * BlockLineCodeHierarchy; stays "cdf" when that block's value matches none of the recognized
     * labels.
     */
    String typeHierarchy = "cdf";
    /**
     * The constructor replaces this with the frame's own chModelType, so the label added there
     * appears in the frame's control rather than in this initial Choice.
     */
    Choice chModel = new Choice();
    /**
     * Grid values from the latest oneOutput call on a model with undefined symbols; bindParamGrid
     * reads them for the system failure and restoration measures, and otherwise it stays empty or
     * keeps its last value.
     */
    Vector valueParamGridForMTTSF = new Vector();

    public OutputRbd(RegalAnalysisFrame fr, RegalSubModel submodel) {
        super(fr);
        this.submodel = submodel;
        this.chModel = fr.chModelType;
        // All five flags are computed before the branch, so isOnlyHierarchyUsed runs, and may set
        // typeHierarchy, even when an earlier flag decides the category.
        boolean checkWeibull = ((RbdModel)(submodel)).isWeibullUsed();
        boolean prob = ((RbdModel)(submodel)).isProbUsedForEachCompo();
        boolean avail = ((RbdModel)(submodel)).isInstAvail();
        boolean avail1 = ((RbdModel)(submodel)).isSteadyAvail();
        boolean hierarchy = isOnlyHierarchyUsed(((RbdModel)(submodel)));

        // Precedence is instantaneous availability, then steady-state availability, then
        // per-component probability, then Weibull, then hierarchy; a model with both steady-state
        // availability and Weibull set becomes "steadyAvail".
        if (avail) {
           type = "instAvail";
           chModel.addItem("Reliability block diagrams Model - Inst. Avail. used");
           chModel.select("Reliability block diagrams Model - Inst. Avail. used");
        } 
        else if (avail1) {
           type = "steadyAvail";
           chModel.addItem("Reliability block diagrams Model - Steady-state Avail. used");
		   chModel.select("Reliability block diagrams Model - Steady-state Avail. used");
        }  
		else if (prob) {
                    type = "prob";
                    chModel.addItem("Reliability block diagrams Model - Prob distribution used");
                    chModel.select("Reliability block diagrams Model - Prob distribution used");
                }
        else if (checkWeibull) {
                    type = "weibull";
                    chModel.addItem("Reliability block diagrams Model - Weibull distribution used");
                    chModel.select("Reliability block diagrams Model - Weibull distribution used");
                }
        else if (hierarchy) 
                {
                    type = "hierarchy";
                    chModel.addItem("Reliability block diagrams Model");
                    chModel.select("Reliability block diagrams Model");
                }
        else {
                    type = "rbd";
                    chModel.addItem("Reliability block diagrams Model");
                    chModel.select("Reliability block diagrams Model");
                }
    }

	/**
	 * Returns true only when the panel has no hComponent entries; in that case it also reads the
	 * first entry of vBlock to set typeHierarchy, so vBlock must then hold at least one block.
	 */
	boolean isOnlyHierarchyUsed(RbdModel submodel)
     {
		      boolean onlyHierarchyUsed = false;
		      int i = submodel.panel.hComponent.size();
		      if (i==0)
		      {
		          RbdBlock block = (RbdBlock)submodel.panel.vBlock.elementAt(0);
		          BlockLineCodeHierarchy(block);
		          onlyHierarchyUsed = true;
		      }
              return onlyHierarchyUsed;
      }

	 /**
	  * Compares the first entry of the block's vValueHier with four known labels and copies a
	  * match into typeHierarchy; an unknown label leaves the previous value. The returned string
	  * is always empty and the caller ignores it.
	  */
	 String BlockLineCodeHierarchy(RbdBlock bl)
     {
	     String code = "";
             String output = (String)bl.vValueHier.elementAt(0);
         if (output.equals("cdf"))
         {
         	typeHierarchy = "cdf";
         }
         if (output.equals("Operational Availability"))
         {
         	typeHierarchy = "Operational Availability";
         }
         if (output.equals("Transient Unavailability"))
         {
         	typeHierarchy = "Transient Unavailability";
         }
         if (output.equals("Unreliability (Absorbing Markov chain)"))
         {
         	typeHierarchy = "Unreliability (Absorbing Markov chain)";
         }

         return code;
     }

    /**
     * Appends the measure labels for the current type to vOutput; these are the same strings
     * codeRBD matches on to pick what to generate.
     */
    public void fillupVector() {
        if (type == "rbd") {
            vOutput.addElement("Reliability");
            vOutput.addElement("Unreliability");
            vOutput.addElement("Mean time to failure (MTTF)");
            vOutput.addElement("Variance");
        }
        if(type == "instAvail"){
            vOutput.addElement("Unavailability");
            vOutput.addElement("Availability");
        }

        if(type == "steadyAvail"){
            vOutput.addElement("Steady-State Unavailability");
            vOutput.addElement("Steady-State Availability");
            vOutput.addElement("Mean time to system failure");
			vOutput.addElement("Mean time to system restoration");
            vOutput.addElement("Downtime");
            vOutput.addElement("Cost of Downtime");
        }

        if(type == "prob"){
            vOutput.addElement("Prob of occurence of the system (Sysprob)");
        }
        if(type == "weibull"){
            vOutput.addElement("Transient result for a single value t (TVALUE)");
            vOutput.addElement("Reliability");
            vOutput.addElement("Unreliability");
        }
            if (type == "hierarchy") 
            {
            	// The Absorbing Markov chain unreliability result is offered the same four
            	// measures as a cdf hierarchy.
            	if (typeHierarchy == "cdf" || typeHierarchy == "Unreliability (Absorbing Markov chain)")
            	{
		            vOutput.addElement("Reliability");
		            vOutput.addElement("Unreliability");
		            vOutput.addElement("Mean time to failure (MTTF)");
		            vOutput.addElement("Variance");
		        }
            	// Operational availability is the only case that offers Breakdown Downtime.
            	if (typeHierarchy == "Operational Availability")
            	{
		            vOutput.addElement("Steady-State Unavailability");
		            vOutput.addElement("Steady-State Availability");
		            vOutput.addElement("Downtime");
		            vOutput.addElement("Breakdown Downtime");
					vOutput.addElement("Mean time to system failure");
					vOutput.addElement("Mean time to system restoration");
		            vOutput.addElement("Cost of Downtime");
        		}
        		if (typeHierarchy == "Transient Unavailability")
            	{
            		vOutput.addElement("Unavailability");
		            vOutput.addElement("Availability");
        		}
        	}     
    }

    /**
     * Returns false when a measure that reads the time field finds txtValueT empty; for Cost of
     * Downtime that text is a multiplier rather than a time. Every other case is decided by the
     * inherited checkParam.
     */
    public boolean checkOutput(String choice) {
        if (choice.equals("Transient result for a single value t (TVALUE)")) {
            if (fr.txtValueT.getText().equals("")) {
                return false;
            }
        }
       if (choice.equals("Reliability") ||  choice.equals("Unreliability")
               ||  choice.equals("Availability") ||  choice.equals("Unavailability")
               ){
            if(fr.txtValueT.getText().equals("")){
                return false;
            }
        }
        if (choice.equals("Cost of Downtime")) {
            if (fr.txtValueT.getText().equals("")) {
                return false;
            }
        }

        return checkParam();

    }
    
          /**
           * Always returns an empty string; the script text comes from oneOutput and codeRBD.
           */
          String sharpeOutput(String choice) {
		     String code = "";
                 
		     return code;
	  }

          /**
           * vOut is read by position: index 0 is the measure label, index 1 the time text, and,
           * only when the model has undefined symbols, index 3 is a Vector of grid values; index 2
           * is not read here.
           */
          String oneOutput(Vector vOut) {
		     String code = "";
		     int length = submodel.vUndefinedSymbols.size();
		     // With no undefined symbols the model is referenced with an empty parameter suffix,
		     // and valueParamGridForMTTSF keeps whatever it held before.
		     if (length==0)
		     {
			      String choice = (String)vOut.elementAt(0);
			      String tVal = (String)vOut.elementAt(1);
			      code = codeRBD(choice, "", tVal);
		    }
		    else
		    {
			      String choice = (String)vOut.elementAt(0);
			      String tVal = (String)vOut.elementAt(1);
			      // Saved before codeRBD runs because the MTTSF and MTTSR branches bind these
			      // values themselves instead of relying on strParam.
			      Vector vGridValues = (Vector)vOut.elementAt(3); 
			      valueParamGridForMTTSF = vGridValues;
			      String strParam = outputWithGrid(choice, tVal, vGridValues);

			      code = codeRBD(choice, strParam,  tVal);			    
		    }
          return code;
    }

	  /**
	   * Builds the script for one measure: an optional header echoing the parameter values, a
	   * newline, then the block for the matching choice; a choice with no matching block yields
	   * only the header and newline. The model is always referenced as submodelName followed by
	   * strParam.
	   */
	  String codeRBD(String choice, String strParam, String tVal) {
		     String code = "";
             String submodelName = submodel.name;

	     // displayParam and paramsValue are inherited from Output.
	     if (displayParam)
        {
    		code = code + "\necho Input parameters values: "+paramsValue+" \n";
    		code = code +"\n\necho Output: \n";
    	    }
    	  code = code + "\n" ;       
                    // A bare cdf call with no var or expr wrapper, and no symbol is recorded.
                    if (choice.equals("Cumulative distribution function (CDF)"))
                    {
                        code = code + "cdf(" + submodelName + strParam + ")" ;
                    }
                    // Each var-style block defines a variable from an expression over the model,
                    // echoes a caption and prints it with expr; the name emitted and recorded in
                    // symbolUsed is whatever correctSymbol returns.
                    if (choice.equals("Mean time to failure (MTTF)"))
                    {
                        String symb = "MTTFval";
                        symb = correctSymbol(symb);
                        code = code + "var "+symb+" mean(" + submodelName + strParam + ")"+"\n"
                        +"echo Mean Time To Failure"+" \n"
                        +"expr "+symb;
                        symbolUsed.addElement(symb);
                    }
                    if (choice.equals("Variance"))
                    {
                        String symb = "Variance";
                        symb = correctSymbol(symb);
                        code = code + "var "+symb+" variance(" + submodelName + strParam + ")"+"\n"
                        +"echo Variance"+" \n"
                        +"expr "+symb;
                        symbolUsed.addElement(symb);
                   }
                   	if (choice.equals("Prob of occurence of the system (Sysprob)"))
                    {

                         String symb = "ProbTopEvent";
                         symb = correctSymbol(symb);
                         code = code + "var "+symb+" sysprob(" + submodelName + strParam + ")"+"\n"
                         +"echo Probability of occurence of the top Event"+" \n"
                         +"expr "+symb;
                         symbolUsed.addElement(symb);
                   }
			       // Steady-state unavailability reads sysprob directly and availability uses 1
			       // minus it, so the two values sum to 1 for the same model.
			       if (choice.equals("Steady-State Unavailability"))
                    {

                         String symb = "SS_Unavail";
                         symb = correctSymbol(symb);
                         code = code + "var "+symb+" sysprob(" + submodelName + strParam + ")"+"\n"
                         +"echo Steady-State Unavailability"+" \n"
                         +"expr "+symb;
                         symbolUsed.addElement(symb);
                   }
				   if (choice.equals("Steady-State Availability"))
                    {

                         String symb = "SS_Avail";
                         symb = correctSymbol(symb);
                         code = code + "var "+symb+" 1-sysprob(" + submodelName + strParam + ")"+"\n"
                         +"echo Steady-State Availability"+" \n"
                         +"expr "+symb;
                         symbolUsed.addElement(symb);
                   }
				   // The bind block and calculateMTTSF setup are emitted only when system is not
				   // the string "null" and modelsMTTF has no entry for this submodel; the
				   // reciprocal of lamEQ<name> is emitted in every case.
				   if (choice.equals("Mean time to system failure"))
				    {
						   String system = ((RbdModel)(submodel)).system;
						   String bindCode = bindParamGrid(valueParamGridForMTTSF);	
			           	   if (!system.equals("null"))
			           	   {
			           	   	   String code2 = "";
			           	   	   if (!RegalMain.currentModel.modelsMTTF.containsKey(submodel.name))
			           	   	   {
								   code = code + bindCode + ((RbdModel)(submodel)).calculateMTTSF(code2);
							   }
					   }
				           	// This name skips correctSymbol and symbolUsed; a submodel named S1
				           	// gives "var MTTSF_S1 1/lamEQS1".
				           	code = code + "\nvar MTTSF_"+submodel.name + " 1/lamEQ"+submodel.name+"\n";
				            code = code + "expr MTTSF_"+submodel.name +"\n";
		           }
		           	if (choice.equals("Mean time to system restoration"))
				    {
						   String system = ((RbdModel)(submodel)).system;
						   String bindCode = bindParamGrid(valueParamGridForMTTSF);	
			           	   if (!system.equals("null"))
			           	   {
			           	   	   String code2 = "";
			           	   	   if (!RegalMain.currentModel.modelsMTTF.containsKey(submodel.name))
			           	   	   {
								   code = code + bindCode + ((RbdModel)(submodel)).calculateMTTSF(code2);
							   }
					   }
				           	// Same pattern as MTTSF but takes the reciprocal of muEQ<name>; both
				           	// measures run the same calculateMTTSF setup.
				           	code = code + "\nvar MTTSR_"+submodel.name + " 1/muEQ"+submodel.name+"\n";
				            code = code + "expr MTTSR_"+submodel.name +"\n";
					}
                    if (choice.equals("Downtime"))
                    {

                         String symb = "Downtime";
                         symb = correctSymbol(symb);
                         // If sysprob evaluates to 0.001, Downtime is 60*8760*0.001 = 525.6.
                         code = code + "var "+symb+" 60*8760*sysprob(" + submodelName + strParam + ")"+"\n"
                         +"echo Downtime"+" \n"
                         +"expr "+symb;
                         symbolUsed.addElement(symb);
                   }
                    if (choice.equals("Breakdown Downtime"))
                    {
                   }
                   if (choice.equals("Cost of Downtime"))
                    {

                         String symb = "CostDowntime";
                         symb = correctSymbol(symb);
                         // tVal is inserted as a leading factor, so a tVal of "2" with sysprob
                         // 0.001 gives 2*60*8760*0.001 = 1051.2; checkOutput rejects an empty tVal
                         // for this measure.
                         code = code + "\nvar "+symb+" "+tVal+ "*60*8760" + "*sysprob(" + submodelName + strParam + ")"+"\n"
                         +"echo Cost of Downtime"+" \n"
                         +"expr "+symb;
                         symbolUsed.addElement(symb);
                   }

                   // TVALUE and Unreliability share the symbol name Transient_result, while
                   // Unavailability uses its own label as the name.
                   if ((choice.equals("Transient result for a single value t (TVALUE)")) ||
                  (choice.equals("Unreliability")) ||
                  (choice.equals("Unavailability")))
                   {
                        String outputChosen = "";
                        if (choice.equals("Unavailability"))
                        {
                            outputChosen = choice;
                        }
                        else
                        {
                            outputChosen ="Transient_result";
                        }

                        // tVal is either a single time or "start,stop,increment"
                        int indComma = tVal.indexOf(",", 0);
                        // Two commas produce a loop: "0,10,2" gives Start "0", Stop "10",
                        // Increment "2", a func of t, and "loop t,0,10,2". With exactly one comma,
                        // as in "0,10", the single-value branch below puts the text into the call
                        // unchanged.
                        if(indComma != -1){
                            String Start = tVal.substring(0, indComma);
                            int end = tVal.length();
                            String restString = tVal.substring(indComma+1, end);
                            int indComma1 = restString.indexOf(",", 0);

                            if(indComma1 != -1){
                                end = restString.length();
                                String Stop = restString.substring(0, indComma1);
                                String Increment = restString.substring(indComma1+1, end);

		                        String symb = outputChosen;
                                symb = correctSymbol(symb);
		                        // A hierarchy model's unreliability calls value() instead of
		                        // tvalue(); every other case here calls tvalue().
		                        if (type == "hierarchy" && choice.equals("Unreliability"))
                                {
					                 code = code + "func "+symb+"(t) value(t;" + submodelName + strParam + ")"+"\n";
                                }
                                else
                                {
                                	 code = code + "func "+symb+"(t) tvalue(t;" + submodelName + strParam + ")"+"\n";	
                                }
                        
                                code = code + "loop t,"+Start+","+Stop+","+Increment+"\n";
                                code = code + "expr "+symb+"(t)";
                                code = code +"\nend";
		                        symbolUsed.addElement(symb);
                            }
                            else
                            {
		                       String symb = outputChosen;
                               symb = correctSymbol(symb);
		                       if (type == "hierarchy" && choice.equals("Unreliability"))
                                {
			                        code = code + "var "+symb+" value("+tVal+";" + submodelName + strParam + ")"+"\n"
     		                        + "expr "+symb;   
                                }
                                else
                                {
			                        code = code + "var "+symb+" tvalue("+tVal+";" + submodelName + strParam + ")"+"\n"
			                        + "expr "+symb;
                                }
                      		   symbolUsed.addElement(symb);
                            }
                        }
                        else  
                        {
                 
		                       String symb = outputChosen;
                               symb = correctSymbol(symb);
		                       if (type == "hierarchy" && choice.equals("Unreliability"))
                                {
			                        code = code + "var "+symb+" value("+tVal+";" + submodelName + strParam + ")"+"\n"
     		                        + "expr "+symb;   
                                }
                                else
                                {
			                        code = code + "var "+symb+" tvalue("+tVal+";" + submodelName + strParam + ")"+"\n"
			                        + "expr "+symb;
                                }
                      		   symbolUsed.addElement(symb);
                        }
                    }

                    // Parses tVal the same way as above, but the result is 1 minus the call, and
                    // the symbol is the label itself before correctSymbol.
                    if(choice.equals("Reliability") ||
                     choice.equals("Availability"))
                    {
                        int indComma = tVal.indexOf(",", 0);
                        if(indComma != -1){
                            String Start = tVal.substring(0, indComma);
                            int end = tVal.length();
                            String restString = tVal.substring(indComma+1, end);
                            int indComma1 = restString.indexOf(",", 0);

                            if(indComma1 != -1){
                                end = restString.length();
                                String Stop = restString.substring(0, indComma1);
                                String Increment = restString.substring(indComma1+1, end);

		                        String symb = choice;
                                symb = correctSymbol(symb);
		                        // Only hierarchy Reliability switches to value(); Availability
		                        // keeps tvalue() for every type.
		                        if (type == "hierarchy" && choice.equals("Reliability"))
                                {
			                        code = code + "func "+symb+"(t) 1-value(t;" + submodelName + strParam + ")"+"\n";
                                }
                                else
                                {
                                	code = code + "func "+symb+"(t) 1-tvalue(t;" + submodelName + strParam + ")"+"\n";
                                }
	
                                code = code + "loop t,"+Start+","+Stop+","+Increment+"\n";
                                code = code + "expr "+symb+"(t)";
                                code = code +"\nend";
                                symbolUsed.addElement(symb);
                            }
                            else
                            {
		                       String symb = choice;
                               symb = correctSymbol(symb);
                             
                        if (type == "hierarchy" && choice.equals("Reliability"))
                                {
			                        code = code + "var "+symb+" 1-value("+tVal+";" + submodelName + strParam + ")"+"\n"
			                          + "expr "+symb;
                                }
                                else
                                {
                                	code = code + "var "+symb+" 1-tvalue("+tVal+";" + submodelName + strParam + ")"+"\n"
			                          + "expr "+symb;
                                }

		                        symbolUsed.addElement(symb);
                            }
                        }
                        else
                        {
		                       String symb = choice;
                               symb = correctSymbol(symb);
                             
                        if (type == "hierarchy" && choice.equals("Reliability"))
                                {
			                        code = code + "var "+symb+" 1-value("+tVal+";" + submodelName + strParam + ")"+"\n"
			                          + "expr "+symb;
                                }
                                else
                                {
                                	code = code + "var "+symb+" 1-tvalue("+tVal+";" + submodelName + strParam + ")"+"\n"
			                          + "expr "+symb;
                                }

		                        symbolUsed.addElement(symb);
                        }

			        }

		     return code;
    }

    /**
     * Builds a bind block that pairs the k-th undefined symbol with the k-th grid value; symbols
     * lam, mu with values "0.1", "2" give "bind \nlam 0.1 \nmu 2 \nend \n\n", and an empty vector
     * gives an empty string. vUndefinedSymbols must hold at least as many entries as the grid.
     */
    String bindParamGrid(Vector vGridValues)
    {
            String bindCode = "";
	    boolean multiParam;
	    if (vGridValues.isEmpty())
	    	multiParam = false;
	    else
	    	multiParam = true;
	    if (multiParam == true)
	    {	
	    	int length = vGridValues.size();
	    	bindCode = "bind \n";
		    for(int k =0; k<length; k++)
		    {
		    	String param = (String)submodel.vUndefinedSymbols.elementAt(k);
		    	String val = (String)vGridValues.elementAt(k);
		    	bindCode = bindCode + param + " "+val+" \n";
		    }
		    bindCode = bindCode + "end \n\n";
		 }
  return bindCode;  
  }

}
