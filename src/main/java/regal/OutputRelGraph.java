/*
 * Builds the SHARPE script text for a reliability-graph submodel. The constructor reads the
 * RGModel flags in a fixed order (per-component probability, then Weibull, then instantaneous
 * availability, then steady-state availability, else plain) and records the first match in type.
 * It also adds a matching label to the frame's model-type Choice and selects it. fillupVector
 * offers the output names allowed for that type, and checkOutput vets a choice. oneOutput unpacks
 * one output request and passes it to codeRG, which emits the SHARPE statements and records each
 * generated symbol in symbolUsed.
 */
package regal;

import java.awt.Choice;
import java.awt.TextComponent;
import java.util.Vector;

import regal.RG.RGModel;

/**
 Filters the valid output functions and format the final SHARPE
 script for the Relibility Graph model
*/

public class OutputRelGraph extends Output{
  /**
   * Holds one of "prob", "weibull", "instAvail", "steadyAvail" or "rg", set once by the
   * constructor; fillupVector branches on it.
   */
  String type;

  Choice chModel = new Choice();

  // constuctor
  public OutputRelGraph(RegalAnalysisFrame fr,RegalSubModel submodel) {
    super(fr);

    this.submodel = submodel;

    // Replaces the fresh Choice with the frame's own, so the label added below appears in the
    // frame's visible list.
    chModel = fr.chModelType;

    // Precedence follows the if-order below: a model that uses both per-component probabilities
    // and Weibull gets type "prob".
    boolean checkWeibull = ((RGModel)submodel).isWeibullUsed();
    boolean prob = ((RGModel)submodel).isProbUsedForEachCompo();
    boolean avail = ((RGModel)submodel).isInstAvail();
    boolean avail1 = ((RGModel)submodel).isSteadyAvail();

    // Each branch returns early, so exactly one label is added and selected per construction.
    if (prob) {
       type="prob";
       chModel.addItem("Reliability Graph Model - Prob distribution used");
       chModel.select("Reliability Graph Model - Prob distribution used");
       return;
    }

    if (checkWeibull) {
       type="weibull";
       chModel.addItem("Reliability Graph Model - Weibull distribution used");
       chModel.select("Reliability Graph Model - Weibull distribution used");
       return;
    }

    if (avail) {
       type="instAvail";
       chModel.addItem("Reliability Graph Model - Inst. Avail. used");
       chModel.select("Reliability Graph Model - Inst. Avail. used");
       return;
    }

    if (avail1) {
       type="steadyAvail";
       chModel.addItem("Reliability Graph Model - Steady-state Avail. used");
       chModel.select("Reliability Graph Model - Steady-state Avail. used");
       return;
    }

    // Fallback when none of the four flags is set.
    type ="rg";
    chModel.addItem("Reliability Graph Model");
    chModel.select("Reliability Graph Model");
  }

  /**
   fill the vector <code>vOutput</code> with
   valid output functions
  */
  public void fillupVector() {
      // With type set by the constructor, one of these blocks runs and appends that type's output
      // names to vOutput.
      if (type == "rg") {
           vOutput.addElement("Reliability");
           vOutput.addElement("Unreliability");
           vOutput.addElement("Mean time to failure (MTTF)");
           vOutput.addElement("Variance");
      }

      if (type == "instAvail") {
           vOutput.addElement("Unavailability");
           vOutput.addElement("Availability");
      }

      if (type == "steadyAvail") {
          vOutput.addElement("Steady-State Unavailability");
          vOutput.addElement("Steady-State Availability");
          vOutput.addElement("Downtime");
        }

      if (type == "prob") {
           vOutput.addElement("Prob of occurence of the system (Sysprob)");
           vOutput.addElement("PQCDF");
           vOutput.addElement("Mincuts");
      }

      if (type == "weibull") {
           vOutput.addElement("Transient result for a single value t (TVALUE)");
           vOutput.addElement("Reliability");
           vOutput.addElement("Unreliability");
      }
  }

  /**
   * Returns false when a time-dependent output (TVALUE, Reliability, Unreliability, Availability,
   * Unavailability) is chosen while the t field is empty. Otherwise it defers to checkParam.
   */
  public boolean checkOutput(String choice) {
      if (choice.equals("Transient result for a single value t (TVALUE)") && ( ((TextComponent)fr.txtValueT).getText()).equals("") ) {
          return false;
      }
      if ((choice.equals("Reliability") || choice.equals("Unreliability") || choice.equals("Availability") || choice.equals("Unavailability")) && ( ((TextComponent)fr.txtValueT).getText()).equals("") ) {
          return false;
      }
      return  checkParam();
  }


  String sharpeOutput(String choice) {
    return "";
  }

  /**
   * vOut holds the output name at index 0, the t text at index 1 and a Vector of grid values at
   * index 3; index 2 is not read here. Without undefined symbols no parameter string is passed;
   * otherwise outputWithGrid builds one, and codeRG appends it after the model name inside each
   * call.
   */
  String oneOutput(Vector vOut) {
    int length=submodel.vUndefinedSymbols.size();

    if(length==0) {
        String result = "" ;
        String choice = (String)vOut.elementAt(0);
        String tVal = (String)vOut.elementAt(1);
        return codeRG(choice,"",tVal);
    }
    else {
        String choice = (String)vOut.elementAt(0);
        String tVal = (String)vOut.elementAt(1);
        Vector vGridValues = (Vector)vOut.elementAt(3);
        String strParam = outputWithGrid(choice,tVal,vGridValues);
        return codeRG(choice,strParam,tVal);
    }
  }

  /**
   * Checks choice against every known label and concatenates the matching fragments. Each fragment
   * runs its base name through correctSymbol and adds the result to symbolUsed. A choice that
   * matches no label yields "".
   */
  String codeRG(String choice,String strParam,String tVal ) {
    String result = "";
    String submodelName = submodel.name;
    if (choice.equals("Mincuts")) {
        result += "\nmincuts("+submodelName+strParam+")";
    }
    if (choice.equals("PQCDF")) {
        result += "\npqcdf("+submodelName+strParam+")";
    }
    if (choice.equals("Cumulative distribution function (CDF)")) {
        result += "cdf("+submodelName+strParam+")";
    }
    if (choice.equals("Mean time to failure (MTTF)")) {
        String symb = "MTTFval";
        symb = correctSymbol(symb);
        // For submodel "sys" with no parameters, and assuming correctSymbol keeps the name, this
        // yields: var MTTFval mean(sys), echo Mean Time To Failure, expr MTTFval, on three lines.
        result += "var "+symb+" mean("+ submodelName +strParam+")"+ "\n"+ "echo Mean Time To Failure"+" \n"+"expr "+ symb;
        symbolUsed.addElement(symb);
    }
    if (choice.equals("Variance")) {
        String symb = "Variance";
        symb = correctSymbol(symb);
        result += "var "+symb+" variance("+ submodelName +strParam+")"+"\n"+ "echo Variance"+" \n"+"expr "+ symb;
        symbolUsed.addElement(symb);
    }

    if (choice.equals("Prob of occurence of the system (Sysprob)")) {
        String symb = "ProbTopEvent";
        symb = correctSymbol(symb);
        result += "var "+symb+" sysprob("+ submodelName +strParam+")"+"\n"+ "echo Probability of occurence of the top Event"+" \n"+"expr "+ symb;
        symbolUsed.addElement(symb);
    }

    if (choice.equals("Prob of occurence of the system (Sysprob)")) {
        String symb = "ProbTopEvent";
        symb = correctSymbol(symb);
        result = "var "+symb+" sysprob("+ submodelName +strParam+")"+"\n"+ "echo Probability of occurence of the top Event"+" \n"+"expr "+ symb;
        symbolUsed.addElement(symb);
    }

    if (choice.equals("Steady-State Unavailability")) {
        String symb = "SS_Unavail";
        symb = correctSymbol(symb);
        result += "var "+symb+" sysprob("+ submodelName +strParam+")"+"\n"+ "echo Steady-State Unavailability"+" \n"+"expr "+ symb;
        symbolUsed.addElement(symb);
    }

    if (choice.equals("Steady-State Availability")) {
        String symb = "SS_Avail";
        symb = correctSymbol(symb);
        // Availability is emitted as the complement of the sysprob value.
        result += "var "+symb+" 1-sysprob("+ submodelName +strParam+")"+"\n"+ "echo Steady-State Availability"+" \n"+"expr "+ symb;
        symbolUsed.addElement(symb);
    }

    if (choice.equals("Downtime")) {
        String symb = "Downtime";
        symb = correctSymbol(symb);
        // 60*8760 is the number of minutes in a 365-day year. Yearly downtime is that count times
        // sysprob.
        result += "var "+symb+" 60*8760*sysprob("+ submodelName +strParam+")"+"\n"+ "echo Downtime"+" \n"+"expr "+ symb;
        symbolUsed.addElement(symb);
    }

    if (choice.equals("Cost of Downtime")) {
        String symb = "CostDowntime";
        symb = correctSymbol(symb);
        // Here tVal is used as a cost multiplier on the yearly downtime rather than as a time.
        result += "\nvar "+symb+" "+tVal+"*60*8760*sysprob("+ submodelName +strParam+")"+"\n"+ "echo Cost of Downtime"+" \n"+"expr "+ symb;
        symbolUsed.addElement(symb);
    }


    // TVALUE and Unreliability share the symbol base "Transient_result"; Unavailability uses its
    // own label as the base.
    if (choice.equals("Transient result for a single value t (TVALUE)") ||
        choice.equals("Unreliability") || choice.equals("Unavailability") ) {
        String outputChosen = "";
        if (choice.equals("Unavailability")) {
            outputChosen = choice;
        }
        else {
            outputChosen = "Transient_result";
        }

        // tVal is either a single time or "start,stop,increment". For "0,100,10", Start is "0",
        // restString is "100,10", Stop is "100" and Increment is "10". This emits a func of t, a
        // SHARPE loop over that range, and end.
        int indComma = tVal.indexOf(",",0);
        if (indComma != -1) {
            String Start = tVal.substring(0,indComma);
            int end = tVal.length();
            String restString = tVal.substring(indComma+1 , end );
            int indComma1 = restString.indexOf(",", 0 );
            if (indComma1 != -1) {
                end = restString.length();
                String Stop = restString.substring(0,indComma1);
                String Increment = restString.substring(indComma1+1,end);
                String symb = outputChosen;
                symb = correctSymbol(symb);
                result += "func "+symb+"(t) tvalue(t;"+ submodelName +strParam+")"+"\n";
				result += "loop t,"+Start+","+Stop+","+Increment+"\n";
				result += "expr "+symb+"(t)";
                result += "\nend";
                symbolUsed.addElement(symb);
            }
            else {
                // With exactly one comma (for example "0,100"), the whole text is placed inside
                // tvalue(...) unchanged.
                String symb = outputChosen;
                symb = correctSymbol(symb);
                result += "var "+symb+" tvalue("+tVal+";"+ submodelName +strParam+")"+"\n"+"expr "+ symb;
                symbolUsed.addElement(symb);
            }
        }
        else {
            String symb = outputChosen;
            symb = correctSymbol(symb);
            result += "var "+symb+" tvalue("+tVal+";"+ submodelName +strParam+")"+"\n"+"expr "+ symb;
            symbolUsed.addElement(symb);
        }
    }

    // Same parsing as above, but the value is 1-tvalue(...), the complement of the transient
    // result.
    if(choice.equals("Reliability") || choice.equals("Availability"))
    {
        int indComma = tVal.indexOf(",",0);
        if (indComma != -1) {
            String Start = tVal.substring(0,indComma);
            int end = tVal.length();
            String restString = tVal.substring(indComma+1 , end );
            int indComma1 = restString.indexOf(",", 0 );
            if (indComma1 != -1) {
                end = restString.length();
                String Stop = restString.substring(0,indComma1);
                String Increment = restString.substring(indComma1+1,end);
                String symb = choice;
                symb = correctSymbol(symb);
	            // The function body is the complement, so the loop prints reliability or
	            // availability at each step.
	            result += "func "+symb+"(t) 1-tvalue(t;"+ submodelName +strParam+")"+"\n";
                result += "loop t,"+Start+","+Stop+","+Increment+"\n";
                result += "expr "+symb+"(t)";
                result += "\nend";
                symbolUsed.addElement(symb);
            }
            else {
                String symb = choice;
                symb = correctSymbol(symb);
                result += "var "+symb+" 1-tvalue("+tVal+";"+ submodelName +strParam+")"+"\n"+"expr "+ symb;
                symbolUsed.addElement(symb);
            }
        }
        else {
            String symb = choice;
            symb = correctSymbol(symb);
            result += "var "+symb+" 1-tvalue("+tVal+";"+ submodelName +strParam+")"+"\n"+"expr "+ symb;
            symbolUsed.addElement(symb);
        }
    }
    return result;
  }

}
