/*
 * Builds Sharpe script text that sweeps one model variable from a start value to a stop value by
 * an increment, keeps it in the text control and in the analysis frame's code area, and hands it
 * to Sharpe for a graph or to PerlClass for Excel data. RelViewPlot validates the frame's inputs
 * and stores the range, the loop variable, the undefined-symbol suffix and the grid bindings in
 * fields. It then picks a template builder by submodel type and output label, and those builders
 * read the fields. RelViewPlot must therefore run before RunPlot or RunPlotExcel, which write
 * whatever the text control holds.
 */
package regal;

import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.view.TextAreaView;

import java.awt.TextComponent;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import regal.markov.MarkovModel;
import regal.sharpe.Sharpe;

/**
 * Holds one plot's settings between validation and code generation. Each RelViewPlot call
 * reassigns the range, loop variable, legends, strParam and extraCode, so one instance can be
 * reused for successive plots of the same submodel and frame.
 */
public class RegalPlot
{

    /**
     * Supplies every user selection read here: output choice, axis texts, range fields, binding
     * grid, state selection, and the current up, down, reward and initial-probability names. It
     * also receives the generated code through txtAreaCodeModified.
     */
    RegalAnalysisFrame frameAnalysis;

    /** the generated Sharpe code */
    TextAreaControl text = new TextAreaControl();

    /** the param for the graph */
    String OutputNameGraph = "";
    /**
     * The range texts are inserted verbatim into each loop header as 'loop
     * paramLoop,start,stop,increment'. RelViewPlot only checks that they are non-empty, not that
     * they are numbers.
     */
    String OutputStartGraph = "";
    String OutputStopGraph = "";
    /**
     * The increment is the third loop argument. For example, start 0, stop 100 and increment 10
     * give the header 'loop paramLoop,0,100,10' in every template.
     */
    String OutputIncrementGraph = "";

    /** the param for the graph */
    String loopParam = "";
    /**
     * The legends are copied from the frame after validation and read again in RunPlotExcel, where
     * they are passed to PerlClass together with the plot name.
     */
    String legendX = "";
    String legendY = "";

    /** the undefined symbols written in strParam */
    String strParam = "";

    /** the extra code for the evaluation */
    String extraCode = "";

    //////////////
    // CONSTRUCTORS
    //////////////

    public RegalPlot(RegalSubModel sub, RegalAnalysisFrame fr) {
        // The submodel's name, type and undefined symbols shape every template, and the Markov
        // paths cast it to MarkovModel. This constructor is the only one that sets submodel and
        // frameAnalysis.
        submodel = sub;
        frameAnalysis = fr;
    }

    /**
     * generate the code if the view is selected
     *
     * return 0: OK 1 : a value needed for the plot is missing
     */

    int RelViewPlot()
    {
        // Generates the script for the current selections. It returns 1 after showing a message
        // for the first missing input, and 0 otherwise. extraCode is reset first because it
        // collects the grid bind lines below and, on Markov paths, reward and initial-probability
        // code appended by codeOutputMarkov. Left over, it would repeat the previous plot's
        // bindings inside the new loop body.
        extraCode = "";


        String choiceReliability = "";

        // Every later branch dispatches on this exact label text. The label 'exit' is handled as
        // 'no output selected' and stops generation.
        String outputChosen = frameAnalysis.chChoiceOutput.getSelectedItem();

        if (outputChosen.equals("exit")) {
            RegalMain.displayMessage("Select an output for the plot.", 2);
            return 1;
        }

        // The checks run in a fixed order and stop at the first gap, so the user sees one message
        // per attempt: name, X legend, Y legend, variable, start, stop, increment, then grid
        // values.
        String chaine = frameAnalysis.txtNameGraph.getText();
        if (chaine.equals("")) {
            RegalMain.displayMessage("Complete the value for NAME graph.", 2);
            return 1;
        }

        if (frameAnalysis.txtXAxis.getText().equals("")) {
            RegalMain.displayMessage("Complete the legend's value for the axis X.", 2);
            return 1;
        }

        if (frameAnalysis.txtYAxis.getText().equals("")) {
            RegalMain.displayMessage("Complete the legend's value for the axis Y.", 2);
            return 1;
        }


        // The selected X-axis variable becomes loopParam. Templates use it as the argument of the
        // plotted function and bind it to paramLoop on each loop step.
        if (frameAnalysis.chVarXAxis.getSelectedItem().equals("")) {
            RegalMain.displayMessage("Choose one variable to be experimented.", 2);
            return 1;
        }
        loopParam = frameAnalysis.chVarXAxis.getSelectedItem();
        double valueOfParam = 0.0;
        Double obj = new Double(valueOfParam);


        OutputStartGraph = frameAnalysis.txtStartGraph.getText();
        if (OutputStartGraph.equals("")) {
            RegalMain.displayMessage("Complete the value for START graph.", 2);
            return 1;
        }

        OutputStopGraph = frameAnalysis.txtStopGraph.getText();
        if (OutputStopGraph.equals("")) {
            RegalMain.displayMessage("Complete the value for STOP graph.", 2);
            return 1;
        }

        OutputIncrementGraph = frameAnalysis.txtIncrementGraph.getText();
        if (OutputIncrementGraph.equals("")) {
            RegalMain.displayMessage("Complete the value for INCREMENT graph.", 2);
            return 1;
        }

        // The legends are stored only once every field check has passed, so a failed call leaves
        // the previous legends in place.
        legendX = frameAnalysis.txtXAxis.getText();
        legendY = frameAnalysis.txtYAxis.getText();

        // Any empty value cell in the binding grid aborts generation. Each row is later written as
        // 'bind name value', and an empty cell would leave the value out.
        boolean chGrid = checkValidityGrid();

        if ( !chGrid) {
            RegalMain.displayMessage("Complete the values for the parameter(s) inside the grid.", 2);
            return 1;
        }


        // traitement des parametres
        strParam = "";

        if (frameAnalysis.withPARAM) { // on travaille avec des symbols indefinis
            // strParam is spliced after the submodel name in every call template. With withPARAM
            // set it starts with a semicolon; without withPARAM it stays empty and the calls take
            // only the model name.
            strParam = ";";
            int length = submodel.vUndefinedSymbols.size();
            int k = 0;
            String str;

            // Joins the symbols with ', ' and leaves no comma after the last one. For symbols a,
            // b, c the steps give '; a,' then '; a, b,' then '; a, b, c'. A template then yields
            // 'tvalue(t;sys; a, b, c)'. With an empty symbol list the loop does not run and
            // strParam stays ';'.
            for (k = 0; k < length; k++) {
                str = (String) submodel.vUndefinedSymbols.elementAt(k);
                if (k + 1 == length) strParam = new StringBuffer(String.valueOf(
                        strParam)).append(" ").append(str).toString();
                else strParam = new StringBuffer(String.valueOf(
                        strParam)).append(" ").append(str).append(",").toString();
            }

        }

        // recuperer les bindings effectue's et cre'er le code Sharpe
        // qui leur correspond

        int k, length1 = frameAnalysis.jTableGraph.getRowCount();
        // Each grid row, with the name in column 0 and the value in column 1, becomes one indented
        // bind line. Rows (lambda, 0.5) and (mu, 2) give '  bind lambda 0.5\n  bind mu 2\n'.
        // Templates insert extraCode inside the loop body, after the bind of loopParam.
        for (k = 0; k < length1; k++) {
            String str = (String) frameAnalysis.jTableGraph.getValueAt(k, 0);
            String val = (String) frameAnalysis.jTableGraph.getValueAt(k, 1);
            extraCode = new StringBuffer(String.valueOf(
                    extraCode)).append(String.valueOf(
                    new StringBuffer("  bind ").append(str).append(" ").append(val).append("\n").toString()))
                    .toString();

        }

        // Both targets are cleared because every path below builds text by appending or resetting
        // it, and then appends a copy to the frame's code area. Without the second clear, the
        // frame would keep the previous script in front of the new one.
        text.setText("");
        frameAnalysis.txtAreaCodeModified.setText("");


        // Markov submodels get the full model code plus a measure block from
        // createMarkovChainCode. Each UI label is passed on as the choice string that
        // sharpeOutputMARKOV tests. Each branch writes its title line first, copies the finished
        // text to the frame and returns 0 at once.
        if (submodel.type == "Markov Model") {
            if (outputChosen.equals("Reliability")) {
                text.append("* Reliability for Absorbing Markov chain \n");

                String code = createMarkovChainCode("Reliability");
                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Unreliability")) {
                // For this label the choice passed on is 'Prob of absorption at time t
                // (unreliability)'. sharpeOutputMARKOV matches that string in its non-irreducible
                // branch and pairs it with tvalue.
                text.append("* Unreliability for Absorbing Markov chain \n");

                String code = createMarkovChainCode("Prob of absorption at time t (unreliability)");
                text.append(code);
                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Availability")
                    || outputChosen.equals("Availability (Instantaneous)")) {
                // Both 'Availability' and 'Availability (Instantaneous)' produce the transient
                // availability block. sharpeOutputMARKOV builds that block only for the
                // irreducible chain types.
                text.append("* Availability for Irreducible Markov chain \n");

                String code = createMarkovChainCode("Transient availability");

                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Unavailability")) {
                text.append("* Unavailability for Irreducible Markov chain \n");

                String code = createMarkovChainCode("Transient unavailability");

                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Expected steady state reward rate")) {
                // The reward-rate labels carry a parenthesised suffix such as '(exrss)', '(exrt)'
                // or '(cext)'. sharpeOutputMARKOV compares the choice against these full strings,
                // so the suffix must stay exactly as written.
                text.append("* Expected steady state reward rate for Irreducible Markov chain \n");

                String code = createMarkovChainCode("Expected steady state reward rate (exrss)");

                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Downtime")) {
                // 'Downtime' keeps its name. sharpeOutputMARKOV emits it only when the frame's
                // chain type is irreducible or irreducible_reward; for other types the measure
                // block is empty.
                text.append("* Downtime \n");

                String code = createMarkovChainCode("Downtime");

                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Availability (Steady-State)")) {
                // The steady-state labels are renamed to 'Steady-state availability' and
                // 'Steady-state unavailability'. sharpeOutputMARKOV accepts these only for
                // irreducible types, so for other types the block holds just the model code.
                text.append("* Steady state availability \n");

                String code = createMarkovChainCode("Steady-state availability");

                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Unavailability (Steady-State)")) {
                text.append("* Steady state unavailability \n");

                String code = createMarkovChainCode("Steady-state unavailability");

                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Expected reward rate at time t")) {
                text.append("* Expected reward rate for Markov chain \n");

                String code = createMarkovChainCode("Expected reward rate at time t (exrt)");

                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else if (outputChosen.equals("Cumulative expected reward over (0,t)")) {
                text.append("* Cumulative expected reward over (0,t) for Markov chain \n");

                String code = createMarkovChainCode("Cumulative expected reward over (0,t) (cext)");

                text.append(code);

                text.append("\nend \n");

                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;
            }

            else {
                // Any other label is looked up as a user-defined function symbol of the current
                // project. If found, the generic function sweep is built and a title is put in
                // front of it. This path does not call createMarkovChainCode, so no model code is
                // added. An unknown name leaves both text areas empty, but the method still
                // returns 0.
                RegalModel project = RegalMain.currentModel;
                SymbolFunction symb;
                boolean search = project.hSymbol.containsKey(outputChosen);
                if (search) {
                    int j = project.vSymbol.indexOf(outputChosen);
                    String symbStr = (String) project.vSymbol.elementAt(j);
                    symb = (SymbolFunction) project.SymbolFromName(symbStr);
                    codeFunctionOtherModels(symb);
                    // Replaces the text with the title followed by the current contents, because
                    // codeFunctionOtherModels has already filled text by the time the title is
                    // known.
                    text.setText(String.valueOf(new StringBuffer(
                            "* Graph for Markov chain using the function : ").append(symb.name)
                            .append("\n").append(text.getText())));
                    text.append("\nend \n");
                    frameAnalysis.txtAreaCodeModified.append(text.getText());
                }
                return 0;

            }
        }
        else {
            // Non-Markov submodels are routed by label group. The nine reliability and
            // availability labels go to codeOtherModels, and throughput, utilization, response
            // time and queue length go to codePFQNModel. Place and transition measures go to
            // codeGSPNModel, the reward-function measures to codeSRNModel, and anything else to a
            // function-symbol lookup. Each builder tests the same exact strings again.
            if (outputChosen.equals("Reliability")
                    || outputChosen.equals("Unreliability")
                    || outputChosen.equals("Availability (Instantaneous)")
                    || outputChosen.equals("Unavailability (Instantaneous)")
                    || outputChosen.equals("Downtime (Instantaneous)")
                    || outputChosen.equals("Availability (Steady-State)")
                    || outputChosen.equals("Unavailability (Steady-State)")
                    || outputChosen.equals("Downtime (Steady-State)")
                    || outputChosen.equals("Mean time to failure")) {
                // codeOtherModels resets text to the frame's mapping prefix before appending a
                // template, so text ends up holding the prefix plus one measure block.
                codeOtherModels(outputChosen);
                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;

            }
            else if (outputChosen.equals("Throughput") || outputChosen.equals("Utilization") ||
                    outputChosen.equals("Response Time") || outputChosen.equals("Queue Length")) {

                codePFQNModel(outputChosen);
                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;

            }
            else if (outputChosen.equals("Throughput of a transition, computed from time-symbolic result") ||
                    outputChosen.equals("Throughput of a transition, computed numerically") ||
                    outputChosen.equals("Utilization of a transition, computed from time-symbolic result") ||
                    outputChosen.equals("Utilization of a transition, computed numerically") ||
                    outputChosen.equals("Probability that a place is empty, computed from time-symbolic result") ||
                    outputChosen.equals("Probability that a place is empty, computed numerically") ||
                    outputChosen.equals("Expected # of tokens in a place, computed from time-symbolic result") ||
                    outputChosen.equals("Expected # of tokens in a place, computed numerically") ||
                    outputChosen.equals("Time-averaged # of tokens in a place during (0,t)") ||
                    outputChosen.equals("Time-averaged throughput of a transition during (0,t)") ||
                    outputChosen.equals("Steady-state average number of tokens in a place") ||
                    outputChosen.equals("Steady-state throughput for a transition") ||
                    outputChosen.equals("Steady-state utilization for a transition") ||
                    outputChosen.equals("Steady-state probability that a place is empty")) {
                // codeGSPNModel and codeSRNModel both get their function line from
                // returnCodeVariable, which holds templates for both label groups.
                codeGSPNModel(outputChosen);
                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;

            }
            else if (outputChosen.equals("Steady-state expected value of the reward function") ||
                    outputChosen.equals("Transient expected value of the reward function") ||
                    outputChosen.equals("Cumulative expected value of the reward function over (0,t]") ||
                    outputChosen.equals("Average cumulative expected value of the reward function over (0,t]")) {
                codeSRNModel(outputChosen);
                frameAnalysis.txtAreaCodeModified.append(text.getText());
                return 0;

            }
            else {
                // This lookup mirrors the Markov fallback but adds no title line, so the frame
                // receives exactly what codeFunctionOtherModels built.
                RegalModel project = RegalMain.currentModel;
                SymbolFunction symb;
                boolean search = project.hSymbol.containsKey(outputChosen);
                if (search) {
                    int j = project.vSymbol.indexOf(outputChosen);
                    String symbStr = (String) project.vSymbol.elementAt(j);
                    symb = (SymbolFunction) project.SymbolFromName(symbStr);
                    codeFunctionOtherModels(symb);
                    frameAnalysis.txtAreaCodeModified.append(text.getText());
                }
                return 0;
            }

        }
    }

    /**
     * Builds a reward-function sweep. It writes the frame's mapping prefix, a funcOutput
     * definition from returnCodeVariable using the item selected in chStateNameGraph, the loop
     * binding loopParam to paramLoop, the grid bindings and an expr call. The guard repeats
     * RelViewPlot's four labels; for any other label text holds only the prefix.
     */
    void codeSRNModel(String choice) {
        text.setText(frameAnalysis.textMappingNoPreference);
        if (choice.equals("Steady-state expected value of the reward function") ||
                choice.equals("Transient expected value of the reward function") ||
                choice.equals("Average cumulative expected value of the reward function over (0,t]") ||
                choice.equals("Cumulative expected value of the reward function over (0,t]")
                ) {
            String val2 = frameAnalysis.chStateNameGraph.getSelectedItem();
            String result = returnCodeVariable(choice, "funcOutput", val2);
            text.append(result);
            // With loopParam mu, range 0,1,0.1 and one grid row (lambda, 2), the text continues
            // with 'loop paramLoop,0,1,0.1', '  bind mu paramLoop' and '    bind lambda 2'
            // followed by a blank line. Then comes '  expr funcOutput(mu)' and two end lines. The
            // extra indent and the blank line come from wrapping extraCode in '  ' and a newline.
            text.append(String.valueOf(new StringBuffer(
                    "loop paramLoop,").append(OutputStartGraph)
                    .append(",").append(OutputStopGraph).append(",")
                    .append(OutputIncrementGraph).append("\n")));
            text.append(String.valueOf(
                    new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));
            text.append(String.valueOf(new StringBuffer(
                    "  ").append(extraCode).append("\n")));

            text.append(String.valueOf(
                    new StringBuffer("  expr funcOutput(").append(loopParam)
                            .append(")")));
            text.append("\nend");
            text.append("\nend \n");
        }
    }

    /**
     * generate the code when not using Markov chain
     */
    void codeOtherModels(String outputChosen) {
        // Puts the frame's mapping prefix into text, then appends one fixed template chosen by
        // exact label. The nine labels tested below are the same nine that RelViewPlot routes
        // here. Each template closes its own loop and adds a final end line, so nothing is
        // appended after the call.
        int WeibUsed = 1;
        /////////////////////////////////////////////
        text.setText(frameAnalysis.textMappingNoPreference);
        if (WeibUsed == 0) {
            if (frameAnalysis.withPARAM) {
                text.append(String.valueOf(new StringBuffer(
                        "eval (").append(submodel.name).append(strParam)
                        .append(") ").append(OutputStartGraph).append(" ")
                        .append(OutputStopGraph).append(" ")
                        .append(OutputIncrementGraph)));
            } // end if

            else {
                text.append(String.valueOf(new StringBuffer(
                        "eval (").append(submodel.name).append(") ")
                        .append(OutputStartGraph).append(" ")
                        .append(OutputStopGraph).append(" ")
                        .append(OutputIncrementGraph)));
            } // end else

        } // end if
        else {


            // The tests are independent ifs rather than an else chain. Because the labels are
            // distinct, at most one template is appended.
            if (outputChosen.equals("Reliability")) {
                codeReliability();
            }

            if (outputChosen.equals("Unreliability")) {
                codeUnreliability();
            }

            if (outputChosen.equals("Availability (Instantaneous)")) {
                codeAvailability();
            }

            if (outputChosen.equals("Unavailability (Instantaneous)")) {
                codeUnavailability();
            }

            if (outputChosen.equals("Downtime (Instantaneous)")) {
                codeDowntime();
            }

            if (outputChosen.equals("Availability (Steady-State)")) {
                codeAvailabilitySS();
            }

            if (outputChosen.equals("Unavailability (Steady-State)")) {
                codeUnavailabilitySS();
            }

            if (outputChosen.equals("Downtime (Steady-State)")) {
                codeDowntimeSS();
            }

            if (outputChosen.equals("Mean time to failure")) {
                codeMTTF();
            }

        }

    }

    /**
     * Sweeps a user-defined function directly. The loop variable is loopParam itself rather than
     * paramLoop, so no bind line for it is written. The expression calls the symbol with the
     * parameter string from getParamString. Text is reset to the mapping prefix, so anything built
     * earlier is discarded. RunPlotExcel uses the X-axis variable name as the data column for
     * outputs outside its fixed list.
     */
    void codeFunctionOtherModels(SymbolFunction symb) {
        text.setText(frameAnalysis.textMappingNoPreference);
        text.append(String.valueOf(
                new StringBuffer("loop ").append(loopParam).append(",")
                        .append(OutputStartGraph).append(",").append(OutputStopGraph).append(",")
                        .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr ").append(symb.name).append("(")
                        .append(symb.getParamString()).append(")")));
        text.append("\nend");
        text.append("\nend \n");
    }

    /**
     * Appends to the prefix that codeOtherModels placed. The block is a function of loopParam
     * equal to 1 minus tvalue(t;model...), then the standard loop. With loopParam mu, model sys,
     * no symbols and range 0,10,1 it reads: 'func Reliability_plot(mu) 1-tvalue(t;sys)', 'loop
     * paramLoop,0,10,1', '  bind mu paramLoop', the grid bindings, '  expr Reliability_plot(mu)',
     * end, end.
     */
    void codeReliability() {
        text.append(String.valueOf(new StringBuffer(
                "func Reliability_plot(").append(loopParam).append(") 1-tvalue(t;")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr Reliability_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");
    }

    /**
     * Same skeleton as codeReliability without the '1-', so the plotted function is
     * tvalue(t;model...) itself. Its name, Unreliability_plot, is the one returnExpression gives
     * for this label.
     */
    void codeUnreliability() {
        text.append(String.valueOf(new StringBuffer(
                "func Unreliability_plot(").append(loopParam).append(") tvalue(t;")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr Unreliability_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");
    }

    /**
     * Emits the same 1-tvalue(t;...) expression as codeReliability under the name
     * Availability_plot. returnExpression returns that name for both the instantaneous and the
     * steady-state availability labels of non-Markov models.
     */
    void codeAvailability() {
        text.append(String.valueOf(new StringBuffer(
                "func Availability_plot(").append(loopParam).append(") 1-tvalue(t;")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr Availability_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");
    }

    /**
     * Plots tvalue(t;model...) under the name Unavailability_plot, the complement of
     * codeAvailability's expression. The name is shared with codeUnavailabilitySS, so both
     * variants are read back under it.
     */
    void codeUnavailability() {
        text.append(String.valueOf(new StringBuffer(
                "func Unavailability_plot(").append(loopParam).append(") tvalue(t;")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr Unavailability_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");
    }

    /**
     * Multiplies tvalue(t;model...) by t inside the function body. The result is named
     * Downtime_plot, the same name codeDowntimeSS uses.
     */
    void codeDowntime() {
        text.append(String.valueOf(new StringBuffer(
                "func Downtime_plot(").append(loopParam).append(") t*tvalue(t;")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr Downtime_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");

    }

    /**
     * Uses 1-sysprob(model...) in place of 1-tvalue(t;...), so the body has no t. The function
     * still takes loopParam so the loop can call it with the swept variable.
     */
    void codeAvailabilitySS() {
        text.append(String.valueOf(new StringBuffer(
                "func Availability_plot(").append(loopParam).append(") 1-sysprob(")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr Availability_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");
    }

    /**
     * Plots sysprob(model...) directly under Unavailability_plot, the same name as the
     * instantaneous variant, so returnExpression needs only one mapping for both.
     */
    void codeUnavailabilitySS() {
        text.append(String.valueOf(new StringBuffer(
                "func Unavailability_plot(").append(loopParam).append(") sysprob(")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr Unavailability_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");

    }

    /**
     * Scales sysprob(model...) by the fixed product 60*8760 written into the template. It keeps
     * the name Downtime_plot shared with codeDowntime.
     */
    void codeDowntimeSS() {
        text.append(String.valueOf(new StringBuffer(
                "func Downtime_plot(").append(loopParam).append(") 60*8760*sysprob(")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr Downtime_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");

    }

    /**
     * Defines MTTF_plot as mean(model...) with the undefined-symbol suffix, then runs the same
     * loop and expr pattern as the other non-Markov templates.
     */
    void codeMTTF() {
        text.append(String.valueOf(new StringBuffer(
                "func MTTF_plot(").append(loopParam).append(") mean(")
                .append(submodel.name).append(strParam).append(")").append("\n")));
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph).append(",")
                .append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  expr MTTF_plot(").append(loopParam).append(")")));
        text.append("\nend");
        text.append("\nend \n");

    }

    /**
     * Same layout as codeSRNModel but without its label guard. returnCodeVariable supplies the
     * funcOutput line, and the item selected in chStateNameGraph is inserted after the model name.
     */
    void codeGSPNModel(String choice) {
        text.setText(frameAnalysis.textMappingNoPreference);
        String val2 = frameAnalysis.chStateNameGraph.getSelectedItem();
        String result = returnCodeVariable(choice, "funcOutput", val2);
        text.append(result);
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph)
                .append(",").append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  expr funcOutput(").append(loopParam)
                        .append(")")));
        text.append("\nend");
        text.append("\nend \n");
    }

    /**
     * Mirrors codeGSPNModel, but the funcOutput definition comes from returnCodePFQN, which
     * separates the model name and the chStateNameGraph selection with ', ' and adds no time
     * argument.
     */
    void codePFQNModel(String choice) {
        text.setText(frameAnalysis.textMappingNoPreference);
        String val2 = frameAnalysis.chStateNameGraph.getSelectedItem();
        String result = returnCodePFQN(choice, "funcOutput", val2);
        text.append(result);
        text.append(String.valueOf(new StringBuffer(
                "loop paramLoop,").append(OutputStartGraph)
                .append(",").append(OutputStopGraph).append(",")
                .append(OutputIncrementGraph).append("\n")));
        text.append(String.valueOf(
                new StringBuffer("  bind ").append(loopParam).append(" paramLoop").append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  ").append(extraCode).append("\n")));

        text.append(String.valueOf(
                new StringBuffer("  expr funcOutput(").append(loopParam)
                        .append(")")));
        text.append("\nend");
        text.append("\nend \n");
    }

    /**
     * Returns one funcOutput line for the four measures, or an empty string for any other label.
     * With loopParam N, model net, selection cpu and strParam '; a', Throughput gives 'func
     * funcOutput(N) tput(net, cpu; a)'. For a Multi Chain PFQN the call is 'mtput(net, cpu; a)'.
     */
    String returnCodePFQN(String choice, String symb, String val2) {
        String result = "";
        String val1 = "";
        // A multi-chain network is measured with the multi-chain functions (mtput, ...).
        String chain = (submodel.type == "Multi Chain PFQN") ? "m" : "";

        if (choice.equals("Throughput")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") ").append(chain).append("tput(")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Response Time")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") ").append(chain).append("rtime(")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Queue Length")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") ").append(chain).append("qlength(")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Utilization")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") ").append(chain).append("util(")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }

        return result;
    }

    /**
     * Maps a label to one funcOutput definition. The four reward-function measures put '; '
     * between model and selection, and all but the steady-state one take a leading 't,'. The place
     * and transition measures use ', ', and the time-dependent ones put 't;' before the model. The
     * labels are distinct, so at most one test matches; an unmatched label returns an empty
     * string.
     */
    String returnCodeVariable(String choice, String symb, String val2)
    {
        String result = "";
        String val1 = "";

        // For loopParam r, model srn1, selection rw and no symbols, this gives 'func funcOutput(r)
        // srn_exrss(srn1; rw)'. The transient form is 'srn_exrt(t,srn1; rw)'.
        if (choice.equals("Steady-state expected value of the reward function")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") srn_exrss(")
                    .append(submodel.name).append("; ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Transient expected value of the reward function")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") srn_exrt(t,")
                    .append(submodel.name).append("; ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Cumulative expected value of the reward function over (0,t]")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") srn_cexrt(t,")
                    .append(submodel.name).append("; ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Average cumulative expected value of the reward function over (0,t]")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") srn_ave_cexrt(t,")
                    .append(submodel.name).append("; ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }

        // For place p1 and the same model, this gives 'func funcOutput(r) etokt(t;srn1, p1)'. The
        // numerically computed variant differs only in the call name, etoku.
        if (choice.equals("Expected # of tokens in a place, computed from time-symbolic result")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") etokt(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Expected # of tokens in a place, computed numerically")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") etoku(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Probability that a place is empty, computed from time-symbolic result")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") premptyt(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Probability that a place is empty, computed numerically")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") premptyu(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Time-averaged # of tokens in a place during (0,t)")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") tavetokt(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Throughput of a transition, computed from time-symbolic result")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") tputt(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Throughput of a transition, computed numerically")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") tputu(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Utilization of a transition, computed from time-symbolic result")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") utilt(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }

        if (choice.equals("Utilization of a transition, computed numerically")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") utilu(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Time-averaged throughput of a transition during (0,t)")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") tavtputt(t;")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        // The steady-state place and transition measures drop the time argument entirely, for
        // example 'etok(srn1, p1)'.
        if (choice.equals("Steady-state average number of tokens in a place")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") etok(")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Steady-state throughput for a transition")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") tput(")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Steady-state utilization for a transition")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") util(")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }
        if (choice.equals("Steady-state probability that a place is empty")) {
            result = String.valueOf(new StringBuffer(
                    "func funcOutput(").append(loopParam).append(") prempty(")
                    .append(submodel.name).append(", ").append(val2).append(strParam)
                    .append(")").append("\n"));
        }

        return result;
    }

    //////////////////////////////////////////
    // return true : OK 
    // return false : there is a parameter not valued
    boolean checkValidityGrid()
    {
        // Any row with an empty value fails.
        int i;
        String str;
        // Only column 1, the value, is tested; names in column 0 are not. An empty table passes,
        // and RelViewPlot then proceeds with no grid bindings in extraCode.
        int size = frameAnalysis.jTableGraph.getRowCount();

        for (i = 0; i < size; i++) {
            str = (String) frameAnalysis.jTableGraph.getValueAt(i, 1);
            if (str.equals("")) 
              return false;
        }
        return true;
    }

    /**
     * Writes all s.length() characters from offset 0 in one call. An IOException from this write
     * is caught here and is not passed on to the caller.
     */
    void Write(String s, BufferedWriter out)
    {
        try {
            out.write(s, 0, s.length());
        }
        catch (IOException ex) {
        }
    }

    /**
     * Saves the current text to nameFile, adds a final line break, then has Sharpe run the file
     * with isPlotExcelAsked cleared. If the file cannot be written, a message is shown and Sharpe
     * is not started. Text must already hold generated code, meaning RelViewPlot returned 0.
     */
    void RunPlot(String nameFile)
    {
        try {
            // FileWriter with a name creates the file or truncates an existing one, so each run
            // replaces the previous script completely.
            BufferedWriter out = new BufferedWriter(new FileWriter(nameFile));
            String textCode = text.getText();
            Write(textCode, out);
            out.newLine();
            out.close();
        }
        catch (IOException ex) {
            RegalMain.displayMessage("The script file could not be written.", 2);
            return;
        }

        // Sharpe gets the file name only after the writer has been closed, so the whole script is
        // on disk when graph() runs.
        Sharpe shp = new Sharpe(nameFile, frameAnalysis);
        shp.isPlotExcelAsked = false;
        shp.graph();

    }

    /**
     * Follows the same write-and-run sequence as RunPlot, but to the fixed file ./codeExcel.txt
     * and with isPlotExcelAsked set. PerlClass then gets that script path with the X column name,
     * the plotted expression name, the legends and the plot name, and writes ./dataExcel.txt. Any
     * exception in that second stage is reported as one message and not rethrown.
     */
    void RunPlotExcel()
    {

        // The same path appears as a literal in the PerlClass call below, so the two strings must
        // stay equal for PerlClass to see the script just written.
        String nameFile = "./codeExcel.txt";

        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(nameFile));
            String textCode = text.getText();
            Write(textCode, out);
            out.newLine();
            out.close();
        }
        catch (IOException ex) {
            RegalMain.displayMessage("The script file could not be written.", 2);
            return;
        }

        Sharpe shp = new Sharpe(nameFile, frameAnalysis);
        shp.isPlotExcelAsked = true;
        shp.graph();

        try {

            String varX = "";

            String choice = frameAnalysis.chChoiceOutput.getSelectedItem();

            // For these labels the generated loops iterate over paramLoop, so that name is the X
            // column. Otherwise the X-axis variable name is used, which is the loop variable that
            // codeFunctionOtherModels writes.
            if (choice.equals("Availability (Instantaneous)") 
              || choice.equals("Availability") 
              || choice.equals("Unavailability")
              || choice.equals("Unavailability (Instantaneous)") 
              || choice.equals("Downtime (Instantaneous)") 
              || choice.equals("Expected reward rate at time t") 
              || choice.equals("Cumulative expected reward over (0,t)") 
              || choice.equals("Reliability") || choice.equals("Unreliability") 
              || choice.equals("Downtime (Steady-State)") 
              || choice.equals("Mean time to failure") 
              || choice.equals("Downtime") 
              || choice.equals("Availability (Steady-State)") 
              || choice.equals("Unavailability (Steady-State)")
              || choice.equals("Expected steady state reward rate")) {
                varX = "paramLoop";
            } // end if
            else varX = frameAnalysis.chVarXAxis.getSelectedItem();

            // The legends and plot name are read from the frame again rather than taken from the
            // fields, so edits made after generation still reach PerlClass.
            legendX = frameAnalysis.txtXAxis.getText();
            legendY = frameAnalysis.txtYAxis.getText();
            String namePlot = frameAnalysis.txtNameGraph.getText();
            // Gives the name of the func or var whose values form the Y column, for example
            // Reliability_plot for a non-Markov Reliability plot.
            String valY = returnExpression();

            PerlClass pl = new PerlClass("./codeExcel.txt", varX, valY, legendX, legendY, namePlot);
            pl.executionExcel("./dataExcel.txt");
        }
        catch (Exception exec) {
            RegalMain.displayMessage("The Excel data file could not be built.", 2);
        } // end

    }

    /**
     * Rebuilds from the current label and submodel type the function or variable name that the
     * generated script plots. It must stay in step with the names hard-coded in the templates.
     * Markov names are tried first, and the generic mapping applies when none of them was set.
     */
    String returnExpression()
    {
        String resultat = "";

        String outputChosen = frameAnalysis.chChoiceOutput.getSelectedItem();

        // Markov names follow sharpeOutputMARKOV: 'Downtime' maps to the var Downtime_plot and
        // 'Reliability' to the func Reliability. A Markov Reliability plot is therefore read under
        // a different name from a non-Markov one.
        if (submodel.type == "Markov Model") {
            if (outputChosen.equals("Downtime")) {
                resultat = "Downtime_plot";
            }

            else if (outputChosen.equals("Availability (Steady-State)")) {
                resultat = "SS_Availability";
            }

            else if (outputChosen.equals("Unavailability (Steady-State)")) {
                resultat = "SS_Unavailability";
            }

            else if (outputChosen.equals("Expected steady state reward rate")) {
                resultat = "Expected_Steady_State_Reward_Rate";
            }

            else if (outputChosen.equals("Availability")
                    || outputChosen.equals("Availability (Instantaneous)")
                    || outputChosen.equals("Transient availability")) {
                resultat = "Transient_Availability";
            }

            else if (outputChosen.equals("Unavailability")
                    || outputChosen.equals("Transient unavailability")) {
                resultat = "Transient_Unavailability";
            }

            else if (outputChosen.equals("Expected reward rate at time t")) {
                resultat = "Expected_Reward_Rate_at_Time_T";
            }

            else if (outputChosen.equals("Cumulative expected reward over (0,t)")) {
                resultat = "Cumulative_Expected_Reward";
            }

            else if (outputChosen.equals("Unreliability")
                    || outputChosen.equals("Prob of absorption at time t (unreliability)")) {
                resultat = "Unreliability";
            }

            else if (outputChosen.equals("Reliability")) {
                resultat = "Reliability";
            }

        }
        // outputs without a Markov-specific name use the generic names
        if (resultat.equals("")) {
            // Reached for non-Markov models and for Markov labels with no entry above. The names
            // match those defined by codeReliability through codeMTTF.
            if (outputChosen.equals("Reliability")) resultat = "Reliability_plot";
            else if (outputChosen.equals("Unreliability")) resultat = "Unreliability_plot";
            else if (outputChosen.equals("Availability (Instantaneous)") 
              || outputChosen.equals("Availability (Steady-State)")) {
                resultat = "Availability_plot";
            } // end else
            else if (outputChosen.equals("Unavailability (Instantaneous)") 
              || outputChosen.equals("Unavailability (Steady-State)")) {
                resultat = "Unavailability_plot";
            }
            else if (outputChosen.equals("Downtime (Instantaneous)")
             || outputChosen.equals("Downtime (Steady-State)")) 
              resultat = "Downtime_plot";
            else if (outputChosen.equals("Mean time to failure")) 
              resultat = "MTTF_plot";
            else {
                // Any other label is cut before its first parenthesis, minus the preceding
                // character. For 'Time-averaged # of tokens in a place during (0,t)' the
                // parenthesis is preceded by a space, so the result is 'Time-averaged # of tokens
                // in a place during'. A label without a parenthesis is returned whole.
                int indParenthesis = outputChosen.indexOf("(", 0);
                if (indParenthesis != -1) resultat = outputChosen.substring(0, indParenthesis - 1);
                else {
                    resultat = outputChosen;
                }

            }
        }

        return resultat;
    }

    void RegalPlotClear() {
    }

    /////////////////////////////
    // MARKOV CHAINS

    RegalSubModel submodel;

    /**
     * Returns the complete Markov script body: model code, function code and the measure block for
     * the single requested output. Side effects: it may append reward and initial-probability code
     * to extraCode, and it lowers and then raises RegalMain.GenerationPreference around the
     * submodel code generation.
     */
    public String createMarkovChainCode(String outputChosen)
    {
        String code = "";
        // For non-Markov types an empty string is returned. RelViewPlot calls this only inside its
        // own Markov test.
        if (submodel.type == "Markov Model") {
            Vector resultsV = new Vector();
            RegalMain.GenerationPreference = false;
            // Elements 0 and 1 of the returned vector are read as the submodel code and its
            // function code. The frame's vAddModels list is passed along with the submodel.
            resultsV = RegalMain.mainBar.codeSubmodel_withoutMainCode(submodel, frameAnalysis.vAddModels);
            code = (String) resultsV.elementAt(0);
            String functionCode = (String) resultsV.elementAt(1);

            Vector vOutputAsked = new Vector();
            vOutputAsked.addElement(outputChosen);
            // The script order is: submodel code, the output code that
            // MarkovModel.generateCodeFromOutput returns for a one-element list holding the
            // requested output, a newline, the function code, and then the measure block from
            // codeOutputMarkov.
            code = String.valueOf(code).concat(String
                    .valueOf(String.valueOf(((MarkovModel) submodel).generateCodeFromOutput(vOutputAsked))));
            code = String.valueOf(code).concat("\n");
            code = String.valueOf(code).concat(String.valueOf(
                    functionCode));
            code = String.valueOf(code).concat(String
                    .valueOf(String.valueOf(codeOutputMarkov(outputChosen))));
            RegalMain.GenerationPreference = true;
        }
        return code;

    }

    /**
     * Builds the measure block for a Markov output. When the output needs a reward, down or up
     * code goes into the returned text, while a general reward selection goes into extraCode.
     * Initial-probability code also goes into extraCode. sharpeOutputNew then builds the loop and
     * inserts extraCode inside its body, so these appends must happen before that call.
     */
    String codeOutputMarkov(String OutputAsked) {
        String currentReward = "";
        String currentInitProb = "";
        String code = "";

        boolean check = ((MarkovModel) submodel).checkRewardOutput(OutputAsked);

        if (check) {
            // Down takes precedence over up, and up over a general reward, so at most one of the
            // three is emitted for an output.
            check = ((MarkovModel) submodel).checkDown(OutputAsked);
            if (check) {
                String downSelected = frameAnalysis.currentDown;
                code = String.valueOf(code).concat(String.valueOf(String
                        .valueOf(((OutputMarkov) frameAnalysis.out).codeDownSelected(downSelected,
                                OutputAsked))));
                code = String.valueOf(code).concat("\n");
                currentReward = downSelected;
            }
            else {
                check = ((MarkovModel) submodel).checkUp(OutputAsked);
                if (check) {
                    String upSelected = frameAnalysis.currentUp;
                    // currentReward is local and still empty in this branch. The up code is
                    // therefore added whenever the selected up name is non-empty, once per call.
                    if (!currentReward.equals(upSelected)) {
                        code = String.valueOf(code).concat(String.valueOf(String
                                .valueOf(((OutputMarkov) frameAnalysis.out)
                                        .codeUpSelected(upSelected))));
                        code = String.valueOf(code).concat("\n");
                    }
                    currentReward = upSelected;
                }
                else {
                    // The reward code goes into extraCode rather than code, so it appears inside
                    // the loop body after the grid bind lines instead of before the loop.
                    String rewardSelected = frameAnalysis.currentReward;
                    if (!currentReward.equals(rewardSelected)) {
                        extraCode = String.valueOf(extraCode)
                                .concat(String.valueOf(((OutputMarkov) frameAnalysis.out)
                                        .codeRewardSelected(rewardSelected)));
                        extraCode = String.valueOf(extraCode).concat("\n");
                    }
                    currentReward = rewardSelected;
                }
            }
        }

        // This check is independent of the reward check, so an output can contribute both. Since
        // currentInitProb starts empty, any non-empty selection is appended with its own trailing
        // newline.
        check = ((MarkovModel) submodel).checkInitProb(OutputAsked);

        if (check) {
            String initProbSelected = frameAnalysis.currentInitProb;
            if (!currentInitProb.equals(initProbSelected)) {
                extraCode = String.valueOf(extraCode).concat(String.valueOf(
                        ((OutputMarkov) frameAnalysis.out).codeInitProbSelected(initProbSelected)));
                extraCode = String.valueOf(extraCode).concat("\n");
            }
            currentInitProb = initProbSelected;
        }

        // Appends the loop block and a newline after any down or up code. An empty block still
        // contributes the newline.
        code = String
                        .valueOf(String.valueOf(code))
                        .concat(String
                                .valueOf(String
                                        .valueOf(String
                                                .valueOf(String
                                                        .valueOf(sharpeOutputNew(OutputAsked))).concat("\n"))));

        return code;
    }

    /**
     * The single entry point used by codeOutputMarkov; it forwards the choice to
     * sharpeOutputMARKOV unchanged.
     */
    String sharpeOutputNew(String OutputAsked) {
        return sharpeOutputMARKOV(OutputAsked);
    }

    /**
     * Returns one measure block: a var defined with exrss for steady-state measures, or a func of
     * loopParam for transient ones. Then come 'loop paramLoop,start,stop,increment', a bind of
     * loopParam to paramLoop, extraCode, an expr line and 'end' with no trailing newline.
     * Irreducible types accept the steady-state, transient availability and reward labels; other
     * types accept Reliability, Unreliability and the two reward labels. An unmatched choice
     * returns an empty string.
     */
    String sharpeOutputMARKOV(String choice) {
        String Start = OutputStartGraph;
        String Stop = OutputStopGraph;
        String Increment = OutputIncrementGraph;

        // The chain type comes from the frame's OutputMarkov object, not from the submodel, and
        // selects between the two sets of accepted choices.
        String type = ((OutputMarkov) frameAnalysis.out).type;

        String result = "";

        if (type == "irreducible" || type == "irreducible_reward") {
            // Downtime, both steady-state availabilities and the steady-state reward rate are each
            // defined as 'var NAME exrss(model...)', and the expr line names the var without an
            // argument. For model m and no symbols the first line is 'var Downtime_plot exrss(m)'.
            if (choice.equals("Downtime")) {
                result = String
                        .valueOf(String
                                .valueOf(new StringBuffer("var Downtime_plot exrss(")
                                        .append(submodel.name).append(strParam).append(")").append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                // Every line in extraCode already ends with a newline, so it is inserted with no
                // separator. An empty extraCode puts the expr line directly after the bind line.
                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result).concat(
                        "  expr Downtime_plot\n");

                result = String.valueOf(result).concat("end");
            }
            // Both the UI label and the renamed choice passed by RelViewPlot are accepted, so the
            // block appears whichever form reaches this method.
            if (choice.equals("Availability (Steady-State)") ||
                    choice.equals("Steady-state availability")) {
                result = String
                        .valueOf(String
                                .valueOf(new StringBuffer("var SS_Availability exrss(")
                                        .append(submodel.name).append(strParam).append(")")
                                        .append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result).concat(
                        "  expr SS_Availability\n");

                result = String.valueOf(result).concat("end");
            }

            if (choice.equals("Unavailability (Steady-State)") ||
                    choice.equals("Steady-state unavailability")) {
                result = String
                        .valueOf(String
                                .valueOf(new StringBuffer("var SS_Unavailability exrss(")
                                        .append(submodel.name).append(strParam).append(")")
                                        .append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result).concat(
                        "  expr SS_Unavailability\n");

                result = String.valueOf(result).concat("end");
            }

            if (choice.equals("Expected steady state reward rate (exrss)")) {
                result = String
                        .valueOf(String
                                .valueOf(new StringBuffer("var Expected_Steady_State_Reward_Rate exrss(")
                                        .append(submodel.name).append(strParam).append(")").append(
                                                "\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result).concat(
                        "  expr Expected_Steady_State_Reward_Rate\n");

                result = String.valueOf(result).concat("end");
            }

            if (choice.equals("Availability") || choice.equals("Availability (Instantaneous)")
                    || choice.equals("Transient availability")) {
                // Transient availability is a function of loopParam calling 'exrt(t ;model...)',
                // with a space before the semicolon. The reward-rate blocks instead use 'exrt(t, '
                // and 'cexrt(t, '.
                result = String.valueOf(String
                        .valueOf(new StringBuffer("func Transient_Availability(")
                                .append(loopParam).append(") exrt(t ;").append(submodel.name).
                                append(strParam).append(")").append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  expr Transient_Availability(")
                                                                        .append(loopParam).append(")\n"))))));

                result = String.valueOf(result).concat("end");
            }

            if (choice.equals("Unavailability") || choice.equals("Transient unavailability")) {
                result = String.valueOf(String
                        .valueOf(new StringBuffer("func Transient_Unavailability(")
                                .append(loopParam).append(") exrt(t ;").append(submodel.name).append(
                                        strParam).append(")").append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  expr Transient_Unavailability(")
                                                                        .append(loopParam).append(")\n"))))));

                result = String.valueOf(result).concat("end");
            }

            // The exrt and cexrt reward blocks are identical in both type branches, so these two
            // outputs produce code for either chain type.
            if (choice.equals("Expected reward rate at time t (exrt)")) {
                result = String.valueOf(String
                        .valueOf(new StringBuffer("func Expected_Reward_Rate_at_Time_T(")
                                .append(loopParam).append(") exrt(t, ").append(submodel.name).append(
                                        strParam).append(")").append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  expr Expected_Reward_Rate_at_Time_T(")
                                                                        .append(loopParam).append(")\n"))))));

                result = String.valueOf(result).concat("end");
            }

            if (choice.equals("Cumulative expected reward over (0,t) (cext)")) {
                result = String.valueOf(String
                        .valueOf(new StringBuffer("func Cumulative_Expected_Reward(")
                                .append(loopParam).append(") cexrt(t, ").append(submodel.name).append(
                                        strParam).append(")").append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  expr Cumulative_Expected_Reward(")
                                                                        .append(loopParam).append(")\n"))))));

                result = String.valueOf(result).concat("end");
            }

        }

        else {
            // For non-irreducible types, Reliability is 1 minus tvalue(t;model...) and
            // Unreliability is tvalue itself. returnExpression gives these same names, Reliability
            // and Unreliability, for Markov models.
            if (choice.equals("Reliability")) {
                result = String.valueOf(String
                        .valueOf(new StringBuffer("func Reliability(").append(loopParam).append(
                                ") 1-tvalue(t;").append(submodel.name).append(strParam).append(")")
                                .append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  expr Reliability(")
                                                                        .append(loopParam).append(")\n"))))));

                result = String.valueOf(result).concat("end");
            }
            // Accepts both the UI label and the choice 'Prob of absorption at time t
            // (unreliability)' that RelViewPlot passes for Markov unreliability.
            if (choice.equals("Unreliability")
                    || choice.equals("Prob of absorption at time t (unreliability)")) {
                result = String.valueOf(String
                        .valueOf(new StringBuffer("func Unreliability(").append(loopParam).append(
                                ") tvalue(t;").append(submodel.name).append(strParam).append(")")
                                .append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  expr Unreliability(")
                                                                        .append(loopParam).append(")\n"))))));

                result = String.valueOf(result).concat("end");
            }

            if (choice.equals("Expected reward rate at time t (exrt)")) {
                result = String.valueOf(String
                        .valueOf(new StringBuffer("func Expected_Reward_Rate_at_Time_T(")
                                .append(loopParam).append(") exrt(t, ").append(submodel.name).append(
                                        strParam).append(")").append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  expr Expected_Reward_Rate_at_Time_T(")
                                                                        .append(loopParam).append(")\n"))))));

                result = String.valueOf(result).concat("end");
            }

            if (choice.equals("Cumulative expected reward over (0,t) (cext)")) {
                result = String.valueOf(String
                        .valueOf(new StringBuffer("func Cumulative_Expected_Reward(")
                                .append(loopParam).append(") cexrt(t, ").append(submodel.name).append(
                                        strParam).append(")").append("\n")));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String
                                                                        .valueOf(new StringBuffer("loop paramLoop,")
                                                                                .append(Start).append(",").append(Stop)
                                                                                .append(",").append(Increment).append(
                                                                                        "\n"))))));
                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  bind ").append(loopParam)
                                                                        .append(" paramLoop").append("\n"))))));

                result = String.valueOf(result).concat(String.valueOf(String
                        .valueOf(extraCode)));

                result = String.valueOf(result)
                                .concat(
                                        String
                                                .valueOf(String
                                                        .valueOf(String
                                                                .valueOf(String.valueOf(new StringBuffer(
                                                                        "  expr Cumulative_Expected_Reward(")
                                                                        .append(loopParam).append(")\n"))))));

                result = String.valueOf(result).concat("end");
            }
        }

        // Empty when the choice has no block for this chain type. codeOutputMarkov then adds only
        // a newline after any down or up code.
        return result;
    }

    /**
     * Leaves submodel and frameAnalysis null, while the generation, run and export methods read
     * frameAnalysis. A plot needs the two-argument constructor.
     */
    public RegalPlot() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
    }

}
