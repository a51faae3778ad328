/*
 * Graph-model output builder that offers five analyses and writes the script line for each of
 * them. The frame constructor adds and selects "Graph Model" in the frame's model-type choice.
 * oneOutput unpacks a request into choice, time value, state and, when the submodel has undefined
 * symbols, a grid of parameter values, then calls codeDAG with the argument suffix. For the VALUE
 * choice a time text "start,stop,increment" yields a function plus a loop block, and other texts
 * yield a single var. The generated name goes through correctSymbol and is then recorded in
 * symbolUsed.
 */
package regal;

import java.awt.Choice;
import java.awt.TextComponent;
import java.util.Vector;

public class OutputDAG extends Output {

    /**
     * Set to "DAG" by both constructors; fillupVector adds its entries only for that value.
     */
    String type;
    java.awt.Choice chModel = new java.awt.Choice();

    public OutputDAG(RegalAnalysisFrame fr, RegalSubModel submodel) {
        super(fr);

        this.submodel = submodel;
        // chModel now refers to the frame's own choice, so the item added below appears in the
        // frame.
        chModel = fr.chModelType;
        this.type = "DAG";

        chModel.addItem("Graph Model");
        chModel.select("Graph Model");
    }

    /**
     * fr stays null here, so with undefined symbols the request must carry non-empty grid values,
     * because an empty grid makes outputWithGrid read the frame's table.
     */
    public OutputDAG(RegalSubModel submodel) {
        this.submodel = submodel;
        this.type = "DAG";
    }

    public void fillupVector() {
        if (this.type == "DAG") {


            vOutput.addElement("Cumulative distribution function (CDF)");
            vOutput.addElement("Transient result for a single value t (VALUE)");
            vOutput.addElement("Mean time to failure (MTTF)");
            vOutput.addElement("Variance");
            vOutput.addElement("Prob of occurence of the system (Sysprob)");

        }
    }

    /**
     * VALUE also needs a non-empty time field; every choice then needs all parameter cells filled.
     */
    public boolean checkOutput(String choice) {
        if (choice.equals("Transient result for a single value t (VALUE)")) {
            String txtField = ((TextComponent) (fr.txtValueT)).getText();

            if (txtField.equals("")) {
                return false;
            }
        }
        return checkParam();
    }

    String oneOutput(Vector vOut) {
        int k = 0;
        String strParam = "";
        // The request layout is index 0 choice, 1 time value, 2 state and 3 grid vector; index 3
        // is read only when undefined symbols exist.
        int length = submodel.vUndefinedSymbols.size();

        // With no undefined symbols the suffix is empty, so a submodel M gives "cdf(M)".
        if (length == 0) {
            String result = "";
            String choice = (String) (vOut.elementAt(k));

            k = k + 1;
            String tVal = (String) (vOut.elementAt(k));

            k = k + 1;
            String state = (String) (vOut.elementAt(k));

            return codeDAG(choice, "", tVal, state);

        } else {

            String choice = (String) (vOut.elementAt(k));

            k = k + 1;
            String tVal = (String) (vOut.elementAt(k));

            k = k + 1;
            String state = (String) (vOut.elementAt(k));

            k = k + 1;
            Vector vGridValues = (Vector) (vOut.elementAt(k));


            // With grid values 1 and 2 and submodel M, a CDF choice becomes "cdf(M; 1, 2)".
            strParam = outputWithGrid(choice, tVal, vGridValues);


            return codeDAG(choice, strParam, tVal, state);

        }
    }

    String sharpeOutput(String choice) {
        return "";
    }

    String codeDAG(String choice, String strParam, String tVal, String state) {
        String result = "";

        // Each choice is tested on its own, and an unmatched choice returns "".
        if (choice.equals("Cumulative distribution function (CDF)")) {
            result = "cdf(" + this.submodel.name + strParam + ")";
        }

        if (choice.equals("Mean time to failure (MTTF)")) {
            result = "expr mean(" + this.submodel.name + strParam + ")";
        }

        if (choice.equals("Variance")) {
            result = "expr variance(" + this.submodel.name + strParam + ")";
        }

        if (choice.equals("Prob of occurence of the system (Sysprob)")) {
            result = "expr sysprob(" + this.submodel.name + strParam + ")";
        }

        if (choice.equals("Transient result for a single value t (VALUE)")) {
            // The time text "0,10,1" splits into start 0, stop 10 and increment 1, giving "func
            // Transient_result(t) value(t;M)", "loop t,0,10,1", "expr Transient_result(t)" and
            // "end".
            int indComma = tVal.indexOf(",", 0);
            if (indComma != -1) {
                String Start = tVal.substring(0, indComma);
                int end = tVal.length();
                String restString = tVal.substring(indComma + 1, end);
                int indComma1 = restString.indexOf(",", 0);
                if (indComma1 != -1) {
                    end = restString.length();
                    String Stop = restString.substring(0, indComma1);
                    String Increment = restString.substring(indComma1 + 1, end);
                    String symb = "Transient_result";
                    symb = correctSymbol(symb);

                    result = "func " + symb + "(t) value(t;" + this.submodel.name + strParam + ")" + "\n";
                    result += "loop t," + Start + "," + Stop + "," + Increment + "\n";
                    result += "expr " + symb + "(t)";
                    result += "\nend";

                    // Recording the name makes the next VALUE output in the same run get
                    // "Transient_result_0".
                    symbolUsed.addElement(symb);

                } else {
                    // Text with exactly one comma, such as "0,10", goes whole into value(0,10;M).
                    String symb = "Transient_result";
                    symb = correctSymbol(symb);
                    result = "var " + symb + " value(" + tVal + ";" + this.submodel.name + strParam + ")" + "\n";
                    result += "expr " + symb;
                    symbolUsed.addElement(symb);
                }
            } else {

                // A single time value such as 5 gives "var Transient_result value(5;M)" followed
                // by "expr Transient_result".
                String symb = "Transient_result";
                symb = correctSymbol(symb);
                result = "var " + symb + " value(" + tVal + ";" + this.submodel.name + strParam + ")" + "\n";
                result += "expr " + symb;

                symbolUsed.addElement(symb);

            }
        }
        return result;
    }
}
