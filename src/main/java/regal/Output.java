/*
 * Abstract base that turns the outputs a user asks for into lines of script text, one requested
 * output at a time. codeOutputMAIN walks a vector of requests: a request naming a model VARIABLE
 * symbol becomes "expr name", and any other request goes to the subclass's oneOutput. Values for
 * the submodel's undefined symbols come either from column 1 of the frame's parameter table or
 * from a grid vector, and outputWithGrid joins them into a ";"-prefixed argument suffix.
 * symbolUsed holds names already taken, which correctSymbol checks before a new name is generated.
 */
package regal;

import java.util.Vector;

public abstract class Output {

    /**
     * Holds the output choices a subclass offers; fillupVector adds them.
     */
    public Vector vOutput = new Vector();
    /**
     * The size of vUndefinedSymbols sets how many parameter values every method here reads;
     * subclasses assign this field.
     */
    RegalSubModel submodel;
    RegalAnalysisFrame fr;
    /**
     * Replaced in the frame constructor by the current model's vector, so names added here are
     * added to that same object.
     */
    Vector symbolUsed = new Vector();
    /**
     * Index of the last parameter whose value contains a comma; stays -1 until a
     * checkParam_LoopSyntax call finds one, and is not reset when a later call finds none.
     */
    int indiceParamLoop = -1;
    /**
     * Set only by the grid branch of outputWithGrid: true when the parameter text differs from the
     * previous call's paramsValue.
     */
    boolean displayParam = false;
    String paramsValue = "";

    public Output(RegalAnalysisFrame fr) {
        this.fr = fr;
        symbolUsed = RegalMain.currentModel.symbolUsed;
    }

    public Output() {
    }

    public abstract void fillupVector();

    abstract String sharpeOutput(String choice);

    abstract boolean checkOutput(String choice);

    abstract String oneOutput(Vector v);

    /**
     * Each request is a Vector whose element 0 is the choice name, and each piece of code ends
     * with a newline; e.g. requests ["X"] and ["Variance", ...] with X a VARIABLE give "expr X\n"
     * plus the oneOutput text plus "\n".
     */
    String codeOutputMAIN(Vector vOutputs) {


        String code = "";

        int k = 0;
        int count = vOutputs.size();
        for (int j = 0; j < count; j++) {
            k = 0;
            Vector vOut = (Vector) (vOutputs.elementAt(j));
            String OutputAsked = (String) vOut.elementAt(k);

            // check for the case of inline symbol
            String choice = (String) (vOut.elementAt(k));
            Symbol symb = RegalMain.currentModel.SymbolFromName(choice);

            // A null symbol means the choice is an output label, not a model symbol.
            if ((symb != null) && (symb.symType == Symbol.VARIABLE)) {
                code += "expr " + symb.name + "\n";
            } else {


                String script_partial = oneOutput(vOut);
                code += script_partial +"\n";
            }
        }
        return code;
    }

    String outputWithGrid(String choice, String tVal, Vector vGridValues) {

        String strParam = "";
        String bindCode = "";
        int k = 0;
        int indiceRow = 0;

        // With no grid values, rows 0 to length-1 of the table are read, so the table must have at
        // least that many rows.
        if (vGridValues.isEmpty()) {
            indiceRow = 0;
            k = 0;
            int length = submodel.vUndefinedSymbols.size();

            for (k = 0; k < length; k++) {
                String value = (String) (fr.jTableParam.getValueAt(k, 1));

                // The last value gets no trailing comma: values 1 and 2 give " 1, 2".
                if (k + 1 == length) {
                    strParam += " " + value;
                } else {
                    strParam += " " + value + ",";
                }
                indiceRow++;

            }

        } else {
            k = 0;
            int length = submodel.vUndefinedSymbols.size();
            String displayStringParam = "";
            for (k = 0; k < length; k++) {
                String value = (String) (vGridValues.elementAt(k));

                if (k + 1 == length) {
                    strParam += " " + value;
                } else {
                    strParam += " " + value + ",";
                }

                // Builds text such as "a= 1, b=2" that records which parameter values this grid
                // row uses.
                if (k == 0) {
                    displayStringParam = (String) (submodel.vUndefinedSymbols.elementAt(k)) + "= " + value;
                } else {
                    displayStringParam += ", " + (String) (submodel.vUndefinedSymbols.elementAt(k)) + "=" + value;
                }

            }

            if (!this.paramsValue.equals(displayStringParam)) {
                paramsValue = displayStringParam;
                displayParam = true;
            } else {
                displayParam = false;
            }


        }
        // With values 1 and 2 the result is "; 1, 2"; with no undefined symbols it is just ";".
        strParam = ";" + strParam;
        return strParam;


    }

    /*
     *  this method return true if all the parameter of the table hav been defined
     */
    boolean checkParam() {
        // Returns false at the first empty cell, and true when the submodel has no undefined
        // symbols.
        int k = 0;
        int indiceRow = 0;
        int length = submodel.vUndefinedSymbols.size();

        for (k = 0; k < length; k++) {
            String value = (String) (fr.jTableParam.getValueAt(k, 1));
            if (value.equals("")) {
                return false;
            }
            indiceRow++;
        }
        return true;

    }

    /*
     * check if the symbol (parameter) is not already used
     */
    String correctSymbol(String symb) {
        // If "x" is taken, tries "x_0", "x_1" and so on up to "x_99", returning "" when all are
        // taken; the caller must add the returned name to symbolUsed itself.
        if (symbolUsed.indexOf(symb) != -1) {
            for (int j = 0; j < 100; j++) {
                String inter = symb + "_" + j;
                if ((symbolUsed.indexOf(inter)) == -1) {
                    return inter;
                }
            }
            return "";
        } else {
            return symb;
        }
    }

    /*
     * fill up the variable in the analyze frame
     */
    void fillUpVariable() {

        // Adds to the frame's available-outputs list the name of each model symbol whose type code
        // is 0.
        int j;

        // fill up the list of interested variables
        RegalModel project = RegalMain.currentModel;


        int size = project.vSymbol.size();

        if (size != 0) {
            for (j = 0; j < size; j++) {
                String symbStr = (String) (project.vSymbol.elementAt(j));
                Symbol symb = project.SymbolFromName(symbStr);

                switch (symb.symType) {
                    case 0:
                        fr.listOutputsAvailable.add(symbStr);
                        break;
                    default:
                        break;
                }


            }
        }
    }

    /*
     * checkParam_Loop
     */
    int checkParam_LoopSyntax(Vector vGridValues) {
        // Counts parameter values that contain a comma; e.g. grid "1", "0,10,1", "2" returns 1 and
        // sets indiceParamLoop to 1.
        int numberParamSyntaxLoop = 0;


        int k = 0;
        int indiceRow = 0;
        int length = submodel.vUndefinedSymbols.size();
        for (k = 0; k < length; k++) {
            String value = ((String) (vGridValues.elementAt(k)));

            boolean result = checkValueLoop(value);
            if (result) {
                numberParamSyntaxLoop += 1;
                this.indiceParamLoop = k;
            }
        }
        return numberParamSyntaxLoop;
    }

    /**
     * Same count as the grid version, but the values come from column 1 of the frame's parameter
     * table.
     */
    int checkParam_LoopSyntax() {
        int numberParamSyntaxLoop = 0;


        int k = 0;
        int indiceRow = 0;
        int length = submodel.vUndefinedSymbols.size();
        for (k = 0; k < length; k++) {
            String value = (String) (fr.jTableParam.getValueAt(k, 1));

            boolean result = checkValueLoop(value);
            if (result) {
                numberParamSyntaxLoop += 1;
                this.indiceParamLoop = k;
            }
        }
        return numberParamSyntaxLoop;
    }

    /**
     * Returns true when the text contains a comma, as in "1,10,1", and false for "5".
     */
    boolean checkValueLoop(String txt) {

        int indiceComma = 0;
        try {
            indiceComma = -1;
            int length = 0;
            length = txt.length();

            indiceComma = txt.indexOf(",", 0);
            if (indiceComma == -1) {
                return false;
            }

        } catch (Exception ex) {
            RegalMain.displayMessage("", 0);
        }

        return true;
    }
}
