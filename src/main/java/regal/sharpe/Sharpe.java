/*
 * Runs the SHARPE executable on a prepared input file, shows its standard output in a text area
 * and turns that text into plot data. graph reads the analysis frame's selected output and x-axis
 * item and maps them to the label SHARPE prints before each result. It then goes through
 * reliabilityOutput or graphOutputFunction to graphOutput, which calls execution and passes the
 * new text to completeValue. completeValue pairs each loop value with the value after the label,
 * and isPlotExcelAsked chooses between a PlotFrame window and the file ./dataExcel.txt. The output
 * field keeps the text of every run, and the stream fields are replaced on each launch.
 */
package regal.sharpe;

import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.TextAreaView;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalAnalysisFrame;
import regal.RegalMain;
import regal.RegalModel;
import regal.SymbolFunction;
import regal.plot.PlotFrame;

public class Sharpe {

    /**
     * Input file handed to SHARPE; it is appended to path to form the command.
     */
    String nameFile;
    int index;
    InputStream in, err;
    OutputStream out;
    Runtime runtime = Runtime.getRuntime();
    /**
     * Accumulates the text of every SHARPE run made through this object and is never cleared;
     * execution shows it in the text area before appending the new run, and Animation returns it.
     */
    String output = "";
    String temp = "";
    int mindex = 0;
    /**
     * Command prefix: the executable in RegalMain.SharpeExeDirectory followed by a space, so
     * appending nameFile yields one command string that Runtime.exec splits at whitespace; a file
     * name containing spaces is thus passed as several arguments.
     */
    String path = RegalMain.SharpeExeDirectory +
                  "/sharpe ";
    RegalAnalysisFrame frameAnalysis;
    /**
     * Replaced by the analysis frame's output area in the frame constructor; with the file-only
     * constructor it stays this unattached control.
     */
    TextAreaControl SharpeOutput = new TextAreaControl();

    /**
     * Read by completeValue: true sends the parsed pairs to ./dataExcel.txt, false opens a plot
     * window; set it before calling graph or the graphOutput methods.
     */
    public boolean isPlotExcelAsked = false;

    public Sharpe(String _nomFichier, RegalAnalysisFrame _fenetreMC) {
        super();
        nameFile = _nomFichier;
        frameAnalysis = _fenetreMC;
        SharpeOutput = frameAnalysis.txtAreaOutputAnalysis;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves frameAnalysis null, so graph, returnYLabelGraph and the plot window can't be used
     * from this instance; execution, Animation and the Excel file path don't read the frame.
     */
    public Sharpe(String _nomFichier) {
        super();
        nameFile = _nomFichier;
        frameAnalysis = null;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    } // Sharpe(String)

    public void jbInit() throws Exception {
    }

    void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        if (key == e.VK_DELETE) {}
    }

    /**
     * Function that allow to plot a graph.
     */
    public void graph() {
        // we get the parameter for the x axis:
        String loopParam = frameAnalysis.chVarXAxis.getSelectedItem();
        // we get the output choice:
        String outputChosen = frameAnalysis.chChoiceOutput.getSelectedItem();
        // Markov models use their own expression labels and return after this block, so the
        // mappings below apply only to other model types. Each choice is tested with a separate
        // if, and every matching label triggers its own SHARPE run.
        if ( (frameAnalysis.submodel.type == "Markov Model")) {
            if (outputChosen.equals("Reliability")) {
                reliabilityOutput("Reliability(" + loopParam + "):");
            }
            if (outputChosen.equals("Unreliability")) {
                reliabilityOutput("Unreliability(" + loopParam + "):");
            }
            if ( (outputChosen.equals("Availability")) ||
                (outputChosen.equals("Availability (Instantaneous)"))) {
                reliabilityOutput("Transient_Availability(" + loopParam +
                                  "):");
            }
            if (outputChosen.equals("Unavailability")) {
                reliabilityOutput("Transient_Unavailability(" + loopParam + "):");
            }
            // The steady-state and reward-rate labels carry no loop parameter in the searched
            // text.
            if (outputChosen.equals("Expected steady state reward rate")) {
                reliabilityOutput("Expected_Steady_State_Reward_Rate:");
            }
            if (outputChosen.equals("Downtime")) {
                reliabilityOutput("Downtime_plot:");
            }
            if (outputChosen.equals("Availability (Steady-State)")) {
                reliabilityOutput("SS_Availability:");
            }
            if (outputChosen.equals("Unavailability (Steady-State)")) {
                reliabilityOutput("SS_Unavailability:");
            }
            if (outputChosen.equals("Expected reward rate at time t")) {
                reliabilityOutput("Expected_Reward_Rate_at_Time_T(" + loopParam + "):");
            }
            if (outputChosen.equals("Cumulative expected reward over (0,t)")) {
                reliabilityOutput("Cumulative_Expected_Reward(" + loopParam + "):");
            }
            RegalModel model = RegalMain.currentModel;
            // A user-defined symbol named like the choice is plotted through graphOutputFunction;
            // the name must also be in vSymbol, since indexOf gives -1 otherwise and elementAt(-1)
            // throws out of graph. Example: a symbol f whose getParamString() returns t gives the
            // label "f(t):", searched after each "<x-axis item>=" in the output.
            boolean hasMapSymbol = model.hSymbol.containsKey(outputChosen);
            if (hasMapSymbol == true) {
                int j = model.vSymbol.indexOf(outputChosen, 0);
                String symbStr = (String) model.vSymbol.elementAt(j);
                SymbolFunction symb = (SymbolFunction) model.SymbolFromName(
                    symbStr);
                String outputFunc = symbStr + "(" +
                                    symb.getParamString() +
                                    "):";
                String param = frameAnalysis.chVarXAxis.getSelectedItem();
                graphOutputFunction(outputFunc, param);
            }
            return;
        }

        // Example: choice Reliability with x-axis item t asks for the values after
        // "Reliability_plot(t):". Steady-state and instantaneous variants share the plain plot
        // label here.
        if (outputChosen.equals("Reliability")) {
            reliabilityOutput("Reliability_plot(" + loopParam + "):");
        }
        if (outputChosen.equals("Unreliability")) {
            reliabilityOutput("Unreliability_plot(" + loopParam + "):");
        }
        if ( (outputChosen.equals("Availability")) ||
            outputChosen.equals("Availability (Steady-State)") ||
            outputChosen.equals("Availability (Instantaneous)")) {
            reliabilityOutput("Availability_plot(" + loopParam + "):");
        }
        if ( (outputChosen.equals("Unavailability")) ||
            outputChosen.equals("Unavailability (Steady-State)") ||
            outputChosen.equals("Unavailability (Instantaneous)")) {
            reliabilityOutput("Unavailability_plot(" + loopParam + "):");
        }
        if ( (outputChosen.equals("Downtime")) ||
            (outputChosen.equals("Downtime (Steady-State)")) ||
            (outputChosen.equals("Downtime (Instantaneous)"))) {
            reliabilityOutput("Downtime_plot(" + loopParam + "):");
        }
        if (outputChosen.equals("Mean time to failure")) {
            reliabilityOutput("MTTF_plot(" + loopParam + "):");
        }
        // Queueing, Petri-net and reward choices all map to the same funcOutput label; the y label
        // from returnYLabelGraph is what tells them apart in the plot.
        if ( (outputChosen.equals("Throughput")) ||
            (outputChosen.equals("Utilization")) ||
            (outputChosen.equals("Response Time")) ||
            (outputChosen.equals("Queue Length"))) {
            reliabilityOutput("funcOutput(" + loopParam + "):");
        }
        if (outputChosen.equals("Expected # of tokens in a place, computed from time-symbolic result")
            || outputChosen.equals("Expected # of tokens in a place, computed numerically")
            || outputChosen.equals("Probability that a place is empty, computed from time-symbolic result")
            || outputChosen.equals("Probability that a place is empty, computed numerically")
            || outputChosen.equals("Time-averaged # of tokens in a place during (0,t)")
            || outputChosen.equals("Throughput of a transition, computed from time-symbolic result")
            || outputChosen.equals("Throughput of a transition, computed numerically")
            || outputChosen.equals("Utilization of a transition, computed from time-symbolic result")
            || outputChosen.equals("Utilization of a transition, computed numerically")
            || outputChosen.equals("Time-averaged throughput of a transition during (0,t)")
            || outputChosen.equals("Steady-state average number of tokens in a place")
            || outputChosen.equals("Steady-state throughput for a transition")
            || outputChosen.equals("Steady-state utilization for a transition")
            || outputChosen.equals("Steady-state probability that a place is empty")) {
            reliabilityOutput("funcOutput(" + loopParam + "):");
        }
        if (outputChosen.equals("Steady-state expected value of the reward function")
            || outputChosen.equals("Transient expected value of the reward function")
            || outputChosen.equals("Cumulative expected value of the reward function over (0,t]")
            || outputChosen.equals("Average cumulative expected value of the reward function over (0,t]")) {
            reliabilityOutput("funcOutput(" + loopParam + "):");
        }

        RegalModel model = RegalMain.currentModel;
        boolean hasMapSymbol = model.hSymbol.containsKey(outputChosen);
        // Same symbol lookup as in the Markov branch; it also runs when a fixed label above
        // matched, which gives a second SHARPE run.
        if (hasMapSymbol == true) {
            int j = model.vSymbol.indexOf(outputChosen, 0);
            String symbStr = (String) model.vSymbol.elementAt(j);
            SymbolFunction symb = (SymbolFunction) model.SymbolFromName(
                symbStr);
            String outputFunc = symbStr + "(" +
                                symb.getParamString() +
                                "):";
            String param = frameAnalysis.chVarXAxis.getSelectedItem();
            graphOutputFunction(outputFunc, param);
        }
    } // graph

    /**
     * Call the engine sharpe to plot a graph for the function "reliability"
     * @param outputChosen : <String> the function chosen by the user for the y axis
     */
    public void reliabilityOutput(String outputChosen) {
        // The leading numbers in the messages (11, 22, 33) mark which of these wrappers reported
        // the failure.
        try {
            graphOutput(outputChosen);
        }
        catch (Exception err) {
            RegalMain.displayMessage(
                "11 Problem during the creation of the graph, check your parameters.",
                2);
        }
    }

    /**
     * Call the engine sharpe to plot a graph of the function "outputChosen".
     * @param outputChosen : <String> the function chosen by the user for the y axis
     */
    public void graphOutput(String outputChosen) {
        try {
            // Text starting with "error" is shown to the user instead of being parsed. A failed
            // launch returns "", which doesn't start with "error", so it reaches completeValue,
            // yields no pairs, and either nothing is plotted or an empty data file is written.
            String result = execution(SharpeOutput);
            if (result.startsWith("error")) {
                RegalMain.displayMessage(
                    "22 Problem during the creation of the graph, check your parameters. \n SHARPE error message: \n" +
                    result, 2);
            }
            else {
                // Loop values are looked up as "paramLoop=" in the output whatever the x-axis item
                // is; graphOutputFunction uses the x-axis item instead.
                String IDENT_LOOP = "paramLoop";
                completeValue(result, IDENT_LOOP, outputChosen);
            }
        }
        catch (Exception err) {
            RegalMain.displayMessage(
                "33 Problem during the creation of the graph, check your parameters.",
                2);
        }
    }

    /**
     * Get back the Y label for the graph.
     * @return String : the y label
     */
    String returnYLabelGraph() {
        String outputChosen = frameAnalysis.chChoiceOutput.
            getSelectedItem();
        String state = frameAnalysis.chStateNameGraph.getSelectedItem();
        // The two expected-token choices fail this negated test and get the label at the end; the
        // other listed choices get a label built from the selected place or transition, and any
        // other choice uses the y-axis text field.
        if (! (outputChosen.equals("Expected # of tokens in a place, computed from time-symbolic result")) &&
            !outputChosen.equals("Expected # of tokens in a place, computed numerically")) {
            if ( (outputChosen.equals("Probability that a place is empty, computed from time-symbolic result")) ||
                (outputChosen.equals("Probability that a place is empty, computed numerically"))) {
                return "Prob. that " + state + " is empty";
            }
            else if (outputChosen.equals("Time-averaged # of tokens in a place during (0,t)")) {
                return "Time-averaged # of tokens in " + state;
            }
            else if (outputChosen.equals("Throughput of a transition, computed from time-symbolic result")
                     || outputChosen.equals("Throughput of a transition, computed numerically")) {
                return "Throughput for " + state;
            }
            else if (outputChosen.equals("Utilization of a transition, computed from time-symbolic result")
                     || outputChosen.equals("Utilization of a transition, computed numerically")) {
                return "Utilization for " + state;
            }
            else if (outputChosen.equals("Time-averaged throughput of a transition during (0,t)")) {
                return "Time-averaged throughput of " + state;
            }
            else if (outputChosen.equals("Steady-state average number of tokens in a place")) {
                return "Steady-state average number of tokens in " + state;
            }
            else if (outputChosen.equals("Steady-state throughput for a transition")) {
                return "Steady-state throughput for " + state;
            }
            else if (outputChosen.equals("Steady-state utilization for a transition")) {
                return "Steady-state utilization for " + state;
            }
            else if (outputChosen.equals("Steady-state probability that a place is empty")) {
                return "Steady-state probability that " + state + " is empty";
            }
            return frameAnalysis.txtYAxis.getText();
        }
        return "Expected # of tokens in " + state;
    }

    void WriteString(String text, int numFichier) {
        // Example: numFichier 3 writes to C:/s3.txt, replacing any earlier content; I/O errors are
        // ignored.
        String nomFichier = "C:/s" + numFichier + ".txt";
        BufferedWriter out;
        try {
            out = new BufferedWriter(new FileWriter(nomFichier));
            Write(text, out);
            out.newLine();
            out.close();
        }
        catch (IOException ex) {
        }
    }

    /**
     * Reads and drops a process's output stream in its own thread, then closes it, so that a full
     * pipe can't stop the process while another of its streams is read.
     */
    public static void drain(final InputStream s) {
        new Thread() {
            public void run() {
                try {
                    // Each read fills a fresh 1024-byte buffer that is thrown away; the loop ends
                    // when the process closes its error stream.
                    while (s.read(new byte[1024]) != -1) { }
                    s.close();
                }
                catch (IOException ex) {}
            }
        }.start();
    }

    /**
     * Execution : execute SHARPE with the file "nameFile" as input and display
     * the result in the TextAreaControl.
     * @param textArea : <TextAreaControl> the zone where to display the result.
     * @return String <output> : the output of SHARPE
     */
    public String execution(TextAreaControl textArea) {
        String newOutput = "";
        try { // Execute a command
            String commande = path + nameFile;
            Process p = runtime.exec(commande);
            in = p.getInputStream();
            out = p.getOutputStream();

            err = p.getErrorStream();
            // Started before the blocking read below so that both pipes are emptied at the same
            // time.
            drain(err);
            int start = 0;
            boolean parenthesis = false;

            // Shows the text of earlier runs first; this run's text is appended only after the
            // process closes standard output.
            textArea.setText(output);
            try {
                while (true) {
                    byte[] buffer = new byte[1024];
                    int bytes_read = 0;
                    // Blocks until SHARPE writes or exits; -1 means the process closed its output.
                    // Each chunk is decoded with the platform charset.
                    bytes_read = in.read(buffer);

                    if (bytes_read == -1) {
                        break;
                    }
                    String buf = new String(buffer, 0, bytes_read);

                    // output keeps every run's text, while newOutput holds only this run, which is
                    // what callers parse.
                    output = output + buf;
                    newOutput = newOutput + buf;
                } //while
                ( (TextAreaView) textArea).append(newOutput);
            } //try
            catch (IOException ex) {
                // Other read errors end the read silently and keep the text gathered so far.
                if (ex instanceof EOFException) {
                    RegalMain.displayMessage(
                        "Error logging SHARPE output", 2);
                }
            }
            try {
                // Waits for SHARPE to exit before the streams are closed; an interrupt skips the
                // wait. The exit status from exitValue is not used.
                p.waitFor();
            }
            catch (InterruptedException ex) {}
            try {
                p.exitValue();
            }
            catch (IllegalThreadStateException ex) {}
            try {
                in.close();
                out.close();
            }
            catch (IOException ex) {}
        } //try
        catch (IOException ex) {
            // Reached when the process can't be started; callers get an empty string.
            RegalMain.displayMessage("Error invoking SHARPE engine", 2);
            return "";
        }
        return newOutput;
    }

    /**
     * Starts SHARPE like execution but also writes "0 \r\t\n" to its standard input before the
     * loop and on each pass, reads only when bytes are available and loops again at once
     * otherwise. The loop ends when the process closes standard output; the text read goes into
     * str and the text area, and the method returns the shared output field, which it doesn't
     * change.
     */
    public String Animation(TextAreaControl textArea) {
        try { // Execute a command
            String str = "";
            String commande = path + nameFile;
            Process p = runtime.exec(commande);
            in = p.getInputStream();
            out = p.getOutputStream();

            err = p.getErrorStream();
            drain(err);
            int start = 0;
            boolean parenthesis = false;

            textArea.setText(output);
            try {
                int indice = -1;
                boolean check = false;

                byte[] buff2 = new byte[124];
                String b = "0 \r\t\n";
                buff2 = b.getBytes();
                out.write(buff2);

                while (true) {
                    byte[] buffer = new byte[1024];
                    int bytes_read = 0;
                    Byte e = new Byte("0");

                    buffer[0] = e;
                    out.write(buff2);

                    int av = in.available();
                    if (av == 0)
                    {
                        {
                            try {
                                in.notify();
                            }
                            catch (Exception exc)
                            {}

                        }
                        continue;
                    }

                    bytes_read = in.read(buffer);

                    if (bytes_read == -1) {
                        break;
                    }
                    String buf = new String(buffer, 0, bytes_read);
                    indice = buf.indexOf("Input the transition that will fire(-1 to exit):");
                    str = str + buf;
                } //while
                ( (TextAreaView) textArea).append(str);
            } //try
            catch (IOException ex) {
                if (ex instanceof EOFException) {
                    RegalMain.displayMessage(
                        "Error logging SHARPE output", 2);
                }
            }
            try {
                p.waitFor();
            }
            catch (InterruptedException ex) {}
            try {
                p.exitValue();
            }
            catch (IllegalThreadStateException ex) {}
        } //try
        catch (IOException ex) {
            RegalMain.displayMessage("Error invoking SHARPE engine", 2);
            return "";
        }
        return output;
    }

    /**
     * Writes the whole string; an IOException is dropped here, so callers see only errors from
     * opening or closing the writer.
     */
    void Write(String chaine, BufferedWriter out) {
        try {
            out.write(chaine, 0, chaine.length());
        } //try
        catch (IOException ex) {
        }
    }

    /**
     * Generic method to plot a graph for ANY function of sharpe.
     * @param outputChosen : <String> the function outputted
     * @param IDENT_LOOP : <String> the identifier after the "-loop" (parameter
     * in the argument of the function
     */
    public void graphOutputFunction(String outputChosen, String IDENT_LOOP) {
        // Same as graphOutput, but the loop value is searched after the caller's identifier
        // followed by "=" instead of after "paramLoop=".
        try {
            String result = execution(SharpeOutput);
            if (result.startsWith("error")) {
                RegalMain.displayMessage(
                    "22 Problem during the creation of the graph, check your parameters. \n SHARPE error message: \n" +
                    result, 2);
            }
            else {
                completeValue(result, IDENT_LOOP, outputChosen);
            }
        }
        catch (Exception err) {
            RegalMain.displayMessage(
                "33 Problem during the creation of the graph, check your parameters.",
                2);
        }
    }

    /**
     * Get back the plot data of the given expression
     * Complete the data to be plot i.e a vector of pair
     * @param output : <String> the result of the sharpe call
     * @param IDENT_LOOP : <String> the identifier of the loop parameter
     * @param expr : <String> the function plot by sharpe
     */
    void completeValue(String output, String IDENT_LOOP, String expr) {
        String inter = "";
        Pair p = new Pair();
        Vector vVal = new Vector();
        // Trace with IDENT_LOOP t and expr "R(t):" on "t=1 R(t): 0.9 t=2 R(t): 0.8": the first
        // pass takes "1" after "t=", then "0.9" after "R(t):", cuts the text past it and finds
        // "t=" again, yielding the pairs (1, 0.9) and (2, 0.8). Each value ends at whitespace.
        String search = IDENT_LOOP + "=";
        int lgIDENT = search.length();
        int indiceIDENT = output.indexOf(search, 0);
        String val1 = "", val2 = "";
        int lgEXPR = expr.length();
        int indiceEXPR = 0;

        // we search for the values to be plotted
        while (indiceIDENT != -1) {
            inter = output.substring(indiceIDENT + lgIDENT, output.length());
            StringTokenizer st = new StringTokenizer(inter); // just to keep the first part before the first space
            // Throws NoSuchElementException if nothing follows the identifier; the catch in
            // graphOutput or graphOutputFunction then shows the graph error message.
            val1 = st.nextToken();
            output = inter;
            indiceEXPR = output.indexOf(expr, 0); // after the LOOP param the expression
            // A loop value with no expression after it is dropped and parsing stops.
            if (indiceEXPR == -1) {
                break;
            }
            inter = output.substring(indiceEXPR + lgEXPR,
                                     output.length());
            StringTokenizer st1 = new StringTokenizer(inter);
            val2 = st1.nextToken();
            output = inter;
            // we add the pair to the the all vector
            p = new Pair(val1, val2);
            vVal.addElement(p);
            indiceIDENT = output.indexOf(search, 0);
        }
        if (isPlotExcelAsked == true) {
            completeArrayValuesExcel(vVal);
        }
        else {
            completeArrayValues(vVal);
        }
    }

    /**
     * Create the graph with all the values
     *  @param vVal : <Vector <Pair>> the x and y values to plot (a vector of pair)
     */
    void completeArrayValues(Vector vVal) {
        // An empty vector opens no window and shows no message.
        if (vVal.isEmpty() == false) {
            int sizeV = vVal.size();
            double[] X = new double[sizeV];
            double[] Y = new double[sizeV];
            for (int i = 0; i < sizeV; i++) {
                Pair p = (Pair) vVal.elementAt(i);
                String val1 = (String) p.first;
                // Each text value must parse as a double; a NumberFormatException reaches the
                // catch in graphOutput or graphOutputFunction.
                Double d = new Double(val1);
                X[i] = (double) d;
                String val2 = (String) p.second;
                d = new Double(val2);
                Y[i] = (double) d;
            }
            String xLabel = frameAnalysis.txtXAxis.getText();
            String yLabel = returnYLabelGraph();
            String namePlot = frameAnalysis.txtNameGraph.getText();
            String[] legends = { "Graph for " + namePlot };
            PlotFrame fr = new PlotFrame(
                X, Y, sizeV, legends, namePlot, yLabel, xLabel);
            Component contentPane = (Component) fr;
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = contentPane.getSize();
            // Only the position uses the clamped size, and the frame itself is not resized.
            // Example: a 1024-wide screen and a 600-wide frame put x at (1024 - 600) / 2 = 212.
            if (frameSize.height > screenSize.height) {
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
                frameSize.width = screenSize.width;
            }
            contentPane.setLocation( (screenSize.width - frameSize.width) / 2,
                                       (screenSize.height - frameSize.height) / 2);
            contentPane.setVisible(true);
        }
    } //plot

    /**
     * Write all the values to the data file used for Excel
     *  @param vVal : <Vector <Pair>> the x and y values to write (a vector of pair)
     */
    void completeArrayValuesExcel(Vector vVal) {
        // Relative to the working directory and overwritten on each call; each pair becomes a line
        // "x y" followed by two spaces, e.g. "1 0.9  ". An empty vector leaves an empty file.
        String nomFichier = "./dataExcel.txt";
        BufferedWriter out;
        try {
            out = new BufferedWriter(new FileWriter(nomFichier));
            if (vVal.isEmpty() == false) {
                int sizeV = vVal.size();
                for (int i = 0; i < sizeV; i++) {
                    Pair p = (Pair) vVal.elementAt(i);
                    String val1 = (String) p.first;
                    String val2 = (String) p.second;
                    String line = val1 + " " + val2 + "  \n";
                    Write(line, out);
                }
            }
            out.close();
        }
        catch (IOException ex) {
            RegalMain.displayMessage(
                "Problem writing the Excel data file " + nomFichier + ".", 2);
        }
    } //plot
}
