/*
 * Drives the analysis window end to end on projects built the way a user builds them, through tool
 * buttons and synthetic mouse events. Most tests draw a two-state chain, open the analysis frame,
 * add output requests, run them, and check the generated input code, the files written, the output
 * text and the error count. Helpers run modal actions on the event thread and answer the windows
 * those actions open through an AWT event listener. Shared state sits in RegalMain statics
 * (currentAction, SharpeExeDirectory, mathematicaAllowed), which setup and finally blocks put
 * back.
 */
package regal;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.view.ButtonView;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Frame;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import regal.markov.MarkovArc;
import regal.markov.MarkovModel;
import regal.markov.MarkovNode;
import regal.rbd.RbdBlock;
import regal.rbd.RbdModel;

/**
 * The analysis window's jobs on a Markov chain drawn with the tool bar (states 0 and 1, 0->1 lam,
 * 1->0 mu), run with the engine's stand-in.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
public class AnalysisJobsTest {

    /**
     * Files that runs write in the working directory; clean deletes each one so that no later test
     * reads one left over from an earlier run.
     */
    static final String[] WRITTEN = {"m_code.txt", "r_code.txt", "p_code.txt", "m_print.txt", "m_output.txt", "code.txt",
        "codeExcel.txt", "dataExcel.txt", "anGraph.dat", "anGraph.info"};

    /**
     * Errors are cleared so that errorCount counts only this test's own, and currentAction is
     * emptied so that a tool left armed cannot change what the first mouse event does.
     */
    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        RegalMain.currentAction = "";
    }

    @AfterEach
    void clean() throws Exception {
        // Every window except the main bar and the model frames is disposed, because shown takes
        // any showing window of a type and a leftover would be found instead of the new one.
        for (Window w : Window.getWindows())
            if (!(w instanceof RegalMainBar) && !(w instanceof RegalModelFrame))
                w.dispose();
        for (String f : WRITTEN)
            Files.deleteIfExists(Paths.get(f));
    }

    // ---------- driving the program ----------

    public static void mouse(Component c, int id, int x, int y) {
        // Left button, no modifier keys.
        TestApp.mouse(c, id, x, y, MouseEvent.BUTTON1, 0);
    }

    /**
     * Runs a user's action on the event thread, as a click does, so that a modal window it opens
     * (an error box, a file chooser) is answered and closed there.
     */
    public static void edt(Runnable action) {
        try {
            // invokeAndWait wraps whatever the action throws; the cause is rethrown as it is, so
            // an assertion failure inside the action fails the test with its own message.
            SwingUtilities.invokeAndWait(action);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw (RuntimeException) e.getCause();
        } catch (InterruptedException e) {
            // An interrupted wait fails the test rather than passing silently.
            throw new AssertionError(e);
        }
    }

    /** A click on a button as the user makes it: every listener of the button runs. */
    public static void press(ButtonView b) {
        // Press and release are posted in one event-thread task, so the button's listeners see
        // them in that order with nothing in between.
        edt(() -> {
            mouse(b, MouseEvent.MOUSE_PRESSED, 2, 2);
            mouse(b, MouseEvent.MOUSE_RELEASED, 2, 2);
        });
    }

    static void tool(String label) {
        // Every button in the first bar whose label matches is pressed; a label that matches none
        // leaves the tool unchanged, and each component is taken to be a ButtonControl.
        for (Component c : RegalMain.mainBar.buttonBar1.getComponents())
            if (((ButtonControl) c).getLabel().equals(label))
                press((ButtonControl) c);
    }

    static MarkovNode state(MarkovModel m, int x, int y) {
        // The Node tool makes a click on the panel create a state there; the new state is taken as
        // the last element of vNodes, which needs the click to append it.
        tool("Node");
        mouse(m.MarkovP, MouseEvent.MOUSE_CLICKED, x, y);
        return (MarkovNode) m.vNodes.lastElement();
    }

    public static void arc(MarkovNode a, MarkovNode b, String rate) {
        tool("Arc");
        // The drag target is given in a's coordinates, 15 pixels inside b: with a at (60,60) and b
        // at (220,60) it is (175,15), so the release lands on b.
        int tx = b.getX() + 15 - a.getX(), ty = b.getY() + 15 - a.getY();
        mouse(a, MouseEvent.MOUSE_PRESSED, 15, 15);
        mouse(a, MouseEvent.MOUSE_DRAGGED, tx, ty);
        mouse(a, MouseEvent.MOUSE_RELEASED, tx, ty);
        ((MarkovArc) a.PeerNodes.get(b)).setRate(rate);
        RegalMain.currentAction = "";
    }

    /** The chain m of a project; with back, the arc 1->0 that makes it irreducible. */
    public static MarkovModel chain(MarkovModel m, boolean back) {
        // State 0 is drawn at (60,60) and state 1 at (220,60); the lam arc is always drawn, the mu
        // arc only when back is true.
        MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60);
        arc(s0, s1, "lam");
        if (back)
            arc(s1, s0, "mu");
        return m;
    }

    public static MarkovModel chain(String project) {
        // A new project whose first submodel is the chain m, with both arcs drawn.
        return chain((MarkovModel) TestApp.newProject(project, "Markov chain", "m").getCurrentSubModel(), true);
    }

    public static <W extends Window> W shown(Class<W> type) {
        // Pending events are flushed first so that a window opened by the last action is already
        // showing; the last match in getWindows order is kept, and the assertion names the type
        // when none is found.
        TestApp.flush();
        W found = null;
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                found = type.cast(w);
        assertNotNull(found, type.getSimpleName());
        return found;
    }

    public static RegalAnalysisFrame analyse() {
        // The Run menu handler is called with no event; with one submodel the frame opens
        // directly, while with several the dialog opens instead.
        RegalMain.mainBar.menuAnalysisRun_actionPerformed(null);
        return shown(RegalAnalysisFrame.class);
    }

    /** Runs act on the next window of this kind once it opens (modal windows block the caller). */
    public static <W extends Window> void answer(Class<W> type, Consumer<W> act) {
        // The one-element array lets the lambda refer to itself so that it can unregister before
        // acting; it therefore handles only the first window of that type that opens after this
        // call. It must be registered before the action that opens the window, because a modal
        // window blocks that action.
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && type.isInstance(e.getSource())) {
                Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
                act.accept(type.cast(e.getSource()));
            }
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(self[0], AWTEvent.WINDOW_EVENT_MASK);
    }

    static ItemEvent pick(java.awt.List l, String item) {
        // Selecting an item in code raises no item event, so the ItemEvent that the list's handler
        // expects is built here and passed to that handler by the caller.
        l.select(Arrays.asList(l.getItems()).indexOf(item));
        return new ItemEvent(l, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED);
    }

    /** Picks an available output, fills the state, t and parameter values, then Add. */
    public static void request(RegalAnalysisFrame f, String output, String state, String t, String... values) {
        // The output is picked first because its handler decides which fields show; state and t
        // are set only when they are given, the values fill column 1 of dataParam in row order,
        // and Add appends the request.
        f.listOutputsAvailable_itemStateChanged(pick(f.listOutputsAvailable, output));
        if (state != null)
            f.chStateName.select(state);
        if (t != null)
            f.txtValueT.setText(t);
        for (int i = 0; i < values.length; i++)
            f.dataParam[i][1] = values[i];
        f.butAddOutput_actionPerformed(null);
    }

    static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(file)));
    }

    // ---------- the jobs ----------

    @Test
    void analysisOpensOnTheCodeOfOneModelOrThroughTheDialogForSeveral() {
        chain("anOne");
        RegalAnalysisFrame f = analyse();
        // The unbound rates lam and mu become parameters of the chain in the generated code.
        assertTrue(f.txtAnalysisMap.getText().contains("markov m(lam, mu) \n0 1 lam\n1 0 mu\nend"), f.txtAnalysisMap.getText());
        assertEquals("Markov Model - Irreducible Type", f.chModelType.getSelectedItem());
        assertTrue(Arrays.asList(f.listOutputsAvailable.getItems()).contains("Steady-state availability"));
        assertEquals(Arrays.asList("lam", "mu"), Arrays.asList(f.dataParam[0][0], f.dataParam[1][0]));

        RegalMain.mainBar.creationSubmodelPMS("p");
        // With a PMS submodel present, Run opens the selection dialog; p is made the main model
        // and m is added from the upper list.
        RegalMain.mainBar.menuAnalysisRun_actionPerformed(null);
        RegalAnalysisDialog d = shown(RegalAnalysisDialog.class);
        d.chMainSubmodel.select("p");
        d.Submodel_StateChanged("p");
        pick(d.listUp, "m");
        d.butAdd_actionPerformed(null);
        d.butOk_actionPerformed(null);
        f = shown(RegalAnalysisFrame.class);
        // The frame lists the main model first and the added one after it.
        assertEquals(Arrays.asList("p", "m"), Arrays.asList(f.chModelName.getItem(0), f.chModelName.getItem(1)));
        assertEquals("PMS Model", f.chModelType.getSelectedItem());
        assertTrue(f.txtAnalysisMap.getText().contains("pms p\nend\nmarkov m(lam, mu)"), f.txtAnalysisMap.getText());
    }

    @Test
    void phasedMissionRequestsReachTheInputAndEachModelKeepsItsOwnPanels() {
        MarkovModel m = chain("anPms");
        RegalMain.mainBar.creationSubmodelPMS("p");
        // Making p the main submodel and passing m straight to analysisRun opens the frame without
        // going through the dialog.
        RegalMain.currentModel.nameMainSubmodel = RegalMain.currentModel.SubmodelFromName("p");
        Vector added = new Vector();
        added.add("m");
        RegalMain.mainBar.analysisRun(added);
        RegalAnalysisFrame f = shown(RegalAnalysisFrame.class);
        // the window opens on p: its panels, not those of the last model given an Output
        request(f, "Set time as t-, at the beginning of the phase i-1 (ltimep)", null, "5");
        f.butRunParam_actionPerformed(null);
        // The t value of 5 reaches the tvalue call together with the phase model p.
        assertTrue(f.txtAnalysisMap.getText().contains("ltimep \nvar Ltimep_Transient_result tvalue(5;p)\nexpr Ltimep_Transient_result"),
            f.txtAnalysisMap.getText());
        // The run's output carries the result's variable name.
        assertTrue(f.txtAreaOutputAnalysis.getText().contains("Ltimep_Transient_result: not solved by the engine stand-in"));

        // after the run, p's outputs still open p's panels
        f.listOutputsAvailable_itemStateChanged(pick(f.listOutputsAvailable, "Set time as t+, at the beginning of the phase i (rtimep)"));
        assertEquals("PMS Model", f.chModelType.getSelectedItem());
        assertTrue(f.txtValueT.isVisible());
        assertFalse(f.chStateName.isVisible());

        // m chosen in the model list: its own states
        f.chModelName.select("m");
        // Choice.select raises no item event, so the model handler is called by hand; the outputs
        // then belong to m.
        f.chModelName_itemStateChanged(new ItemEvent(f.chModelName, ItemEvent.ITEM_STATE_CHANGED, "m", ItemEvent.SELECTED));
        f.listOutputsAvailable_itemStateChanged(pick(f.listOutputsAvailable, "State probability (prob)"));
        // m's two states, 0 and 1, are offered in that order.
        assertEquals(2, f.chStateName.getItemCount());
        assertEquals("1", f.chStateName.getItem(1));
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void parametersRunWritesTheInputRunsTheEngineAndShowsItsOutput() throws Exception {
        chain("anRun");
        RegalAnalysisFrame f = analyse();
        // The values 0.1 and 1 bind lam and mu, in dataParam's row order.
        request(f, "State probability (prob)", "1", null, "0.1", "1");
        // A stored request holds the output name, t, state, parameter values and three empty
        // fields; here t is empty and the state is 1.
        assertEquals("[[State probability (prob), , 1, [0.1, 1], , , ]]", f.vOutputParam.toString());
        f.butRunParam_actionPerformed(null);
        String code = f.txtAnalysisMap.getText();
        assertTrue(code.startsWith("format 8"), code);
        assertTrue(code.contains("bind lam 0.1\nbind mu 1\n"), code);
        assertTrue(code.contains("var State_Probability prob(m, 1; lam, mu)\n"), code);
        // The written input file is the shown code plus one final newline.
        assertEquals(code + "\n", read("m_code.txt"));
        assertTrue(f.txtAreaOutputAnalysis.getText().contains("State_Probability: not solved by the engine stand-in"));
        // After the run the output tab, index 2, is shown.
        assertEquals(2, f.tabsetPanel1.getSelectedIndex());

        // Modify, then Delete
        f.listOutputsChosen.select(0);
        // Selecting a chosen request loads it back; Add with it selected then replaces that entry,
        // so index 2 changes to state 0 while the list still holds one request.
        f.listOutputsChosen_itemStateChanged(null);
        f.chStateName.select("0");
        f.butAddOutput_actionPerformed(null);
        assertEquals("0", ((Vector) f.vOutputParam.get(0)).get(2));
        f.listOutputsChosen.select(0);
        f.butRemoveOutput_actionPerformed(null);
        assertEquals(0, f.vOutputParam.size());
        // Run is disabled once no request is left.
        assertFalse(f.butRunParam.isEnabled());
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void codeAndOutputTabsPrintWithoutAPrinterAndGoToALine() {
        chain("anTabs");
        RegalAnalysisFrame f = analyse();
        request(f, "State probability (prob)", "1", null, "0.1", "1");
        f.tabsetPanel1.setSelectedIndex(1);
        // The tab handler is called by hand after the index is set, to fill the code tab.
        f.procTabsetCalled();
        assertTrue(f.txtAnalysisMap.getText().contains("var State_Probability prob(m, 1; lam, mu)"));

        // no print service here: the print box is closed, no job comes and nothing is written
        answer(JDialog.class, Window::dispose);
        edt(() -> f.butPrintText_actionPerformed(null));
        answer(JDialog.class, Window::dispose);
        edt(() -> f.butOutputPrint_actionPerformed(null));
        assertFalse(Files.exists(Paths.get("m_print.txt")));

        GoToLine g = new GoToLine(f, f.txtAnalysisMap);
        g.textFieldControl1.setText("2");
        g.butOk_actionPerformed(null);
        String text = f.txtAnalysisMap.getText();
        TextComponent area = (TextComponent) f.txtAnalysisMap;
        assertEquals(text.substring(text.indexOf('\n'), text.indexOf('\n', text.indexOf('\n') + 1)), area.getSelectedText());
        f.butRunParam_actionPerformed(null);
        assertTrue(f.txtAreaOutputAnalysis.getText().contains("State_Probability"));
    }

    /** The chain with the function f(x, lam) = x*x+lam, its Graph tab set to plot f over x. */
    static RegalAnalysisFrame graph(String project) {
        chain(project);
        // f takes x and lam; with x as the axis, mu and lam are the symbols left to bind in the
        // grid, which is filled with mu 1 and lam 0.5.
        Vector params = new Vector();
        params.add("x");
        params.add("lam");
        RegalMain.currentModel.addSymbol(new SymbolFunction("f", params, "x*x+lam"));
        RegalAnalysisFrame f = plot(analyse(), "f", "x", "3");
        assertEquals("[[mu, ], [lam, ]]", Arrays.deepToString(f.dataGraph));
        f.dataGraph[0][1] = "1";
        f.dataGraph[1][1] = "0.5";
        return f;
    }

    /** The Graph tab set to plot output over x from 0 to stop, step 1, into anGraph. */
    static RegalAnalysisFrame plot(RegalAnalysisFrame f, String output, String x, String stop) {
        // Tab 3 is the Graph tab; each select below is followed by its handler because a selection
        // made in code fires none.
        f.tabsetPanel1.setSelectedIndex(3);
        f.procTabsetCalled();
        f.chChoiceOutput.select(output);
        f.chChoiceOutput_itemStateChanged(new ItemEvent(f.chChoiceOutput, ItemEvent.ITEM_STATE_CHANGED, output, ItemEvent.SELECTED));
        f.chVarXAxis.select(x);
        f.chVarXAxis_itemStateChanged(x);
        f.txtNameGraph.setText("anGraph");
        f.txtStartGraph.setText("0");
        f.txtStopGraph.setText(stop);
        f.txtIncrementGraph.setText("1");
        return f;
    }

    @Test
    void graphPlotsAFunctionOverItsRangeAndRefusesAnEmptyOrWrongOne() throws Exception {
        RegalAnalysisFrame f = graph("anGraph");
        f.butRun_actionPerformed(null);
        String code = read("code.txt");
        // The loop runs x from 0 to 3 in steps of 1, after the bindings of mu and lam.
        assertTrue(code.contains("loop x,0,3,1\n    bind mu 1\n  bind lam 0.5\n") && code.contains("  expr f(x, lam)\nend\n"), code);
        // Four points: f = x*x+0.5 gives 0.5, 1.5, 4.5 and 9.5 for x = 0 to 3.
        assertEquals("ARRAY  '' 1 4\n'0.0' '1.0' '2.0' '3.0' \n'' 0.0 1.0 2.0 3.0 \n'Graph for anGraph' 0.5 1.5 4.5 9.5 \n",
            read("anGraph.dat"));
        // The info file holds the plotted output and then the axis variable.
        assertEquals("f\nx\n", read("anGraph.info"));
        assertEquals(0, TestApp.errorCount());

        // Three bad inputs in turn: an empty grid value, an empty stop and a stop that is not a
        // number. Each is run on the event thread since it may open a modal box, and each adds one
        // error, three in all.
        f.dataGraph[1][1] = "";
        edt(() -> f.butRun_actionPerformed(null));
        assertEquals("Complete the values for the parameter(s) inside the grid.", TestApp.status());
        f.dataGraph[1][1] = "0.5";
        f.txtStopGraph.setText("");
        edt(() -> f.butRun_actionPerformed(null));
        assertEquals("Complete the value for STOP graph.", TestApp.status());
        f.txtStopGraph.setText("three");
        edt(() -> f.butRun_actionPerformed(null));
        assertTrue(TestApp.status().startsWith("22 Problem during the creation of the graph"), TestApp.status());
        assertEquals(3, TestApp.errorCount());
    }

    @Test
    void graphPlotsAFunctionOfAModelWhoseSymbolsAreAllDefined() throws Exception {
        chain("anGraphDefined");
        // lam is 0.5, mu is 2*lam = 1, so f = x*mu gives 0 to 4 over x = 0 to 4, and no symbol is
        // left for the grid.
        RegalMain.currentModel.addSymbol(new SymbolVar("lam", "0.5"));
        RegalMain.currentModel.addSymbol(new SymbolVar("mu", "2*lam"));
        RegalMain.currentModel.addSymbol(new SymbolFunction("f", new Vector(List.of("x")), "x*mu"));
        RegalAnalysisFrame f = plot(analyse(), "f", "x", "4");
        assertEquals(0, f.dataGraph.length);
        f.butRun_actionPerformed(null);
        assertEquals(0, TestApp.errorCount());
        assertTrue(read("anGraph.dat").endsWith("'Graph for anGraph' 0.0 1.0 2.0 3.0 4.0 \n"), read("anGraph.dat"));
    }

    @Test
    void graphShowsTheOneUndefinedSymbolLeftToBindBesideAFunction() throws Exception {
        // Without the back arc, mu never appears, so lam is the only symbol that h leaves unbound.
        chain((MarkovModel) TestApp.newProject("anGraphOne", "Markov chain", "m").getCurrentSubModel(), false);
        RegalMain.currentModel.addSymbol(new SymbolFunction("h", new Vector(List.of("t")), "1-exp(-lam*t)"));
        RegalAnalysisFrame f = plot(analyse(), "h", "t", "4");
        assertEquals("[[lam, ]]", Arrays.deepToString(f.dataGraph));
        assertTrue(f.gpParamNotBound.isVisible());
        f.dataGraph[0][1] = "0.5";
        f.butRun_actionPerformed(null);
        assertEquals(0, TestApp.errorCount());
        // At t = 1 with lam 0.5, h = 1-exp(-0.5), about 0.393.
        assertTrue(read("anGraph.dat").contains("'Graph for anGraph' 0.0 0.393"), read("anGraph.dat"));
    }

    @Test
    void theSteadyStateRewardRatePlotChosenAfterAnotherOutputLeavesTheOtherSymbolToBind() {
        chain("anPlotReward");
        RegalAnalysisFrame f = plot(analyse(), "Availability (Steady-State)", "lam", "3");
        // Switching outputs rebuilds the grid: with mu on the axis, only lam is left to bind.
        plot(f, "Expected steady state reward rate", "mu", "3");
        assertEquals("[[lam, ]]", Arrays.deepToString(f.dataGraph));
    }

    @Test
    void plotInExcelWritesItsTwoFilesAndOutlivesTheMissingHost() throws Exception {
        RegalAnalysisFrame f = graph("anExcel");
        // runPerl writes the modified code and a data file of x against f, then reports that the
        // external host failed to start; the ordinary graph run still works afterwards.
        edt(f::runPerl);
        assertEquals(f.txtAreaCodeModified.getText() + "\n", read("codeExcel.txt"));
        assertEquals("0 0.5  \n1 1.5  \n2 4.5  \n3 9.5  \n", read("dataExcel.txt"));
        assertEquals("Error invoking PERL engine", TestApp.status());
        f.butRun_actionPerformed(null);
        assertTrue(Files.exists(Paths.get("anGraph.dat")));
        // the Y name handed to the host for the Markov reward outputs of this tab
        for (String[] o : new String[][] {{"Expected steady state reward rate", "Expected_Steady_State_Reward_Rate"},
            {"Expected reward rate at time t", "Expected_Reward_Rate_at_Time_T"},
            {"Cumulative expected reward over (0,t)", "Cumulative_Expected_Reward"}}) {
            f.chChoiceOutput.select(o[0]);
            // The name handed on for each reward output is read through the plot helper while that
            // output is selected.
            assertEquals(o[1], f.pl.returnExpression());
        }
    }

    @Test
    void closeWritesTheRequestsBackAndTheyAreSavedWithTheModel(@TempDir Path dir) {
        MarkovModel m = chain("anClose");
        RegalAnalysisFrame f = analyse();
        request(f, "State probability (prob)", "1", null, "0.1", "1");
        // m's requests are emptied first so that the assertion shows Close copying the frame's
        // requests back into the model.
        m.vOutputParam = new Vector();
        f.actionPerformed(new ActionEvent(f.butOk, ActionEvent.ACTION_PERFORMED, "Close"));
        assertFalse(f.isDisplayable());
        assertEquals("[[State probability (prob), , 1, [0.1, 1], , , ]]", m.vOutputParam.toString());
        String file = dir.resolve("m.mkv").toString();
        m.saveModel(file);
        // Saving to a temporary file and loading it again keeps the same requests.
        assertEquals(m.vOutputParam.toString(), new MarkovModel(file, true).vOutputParam.toString());
    }

    /** An engine that prints the given text, whatever its input (for what the stand-in never prints). */
    public static void engine(Path dir, String output) throws Exception {
        // The script named sharpe just prints out.txt, so any input gets this text; it needs
        // /bin/sh, and the engine directory is pointed at it.
        Files.write(dir.resolve("out.txt"), output.getBytes());
        Path exe = dir.resolve("sharpe");
        Files.write(exe, ("#!/bin/sh\ncat '" + dir.resolve("out.txt") + "'\n").getBytes());
        exe.toFile().setExecutable(true);
        RegalMain.SharpeExeDirectory = dir.toString();
    }

    @Test
    void aRunEndsWhenTheEngineWritesMuchToItsErrorOutput(@TempDir Path dir) throws Exception {
        // The engine directory is kept and restored in finally, so that other tests use the usual
        // engine.
        String engineDir = RegalMain.SharpeExeDirectory;
        try {
            chain("anStderr");
            RegalAnalysisFrame f = analyse();
            request(f, "State probability (prob)", "1", null, "0.1", "1");
            engine(dir, "State_Probability:  0.25\n");
            // The script now writes 300000 zero bytes to its error output before printing; the run
            // must still finish, within the class timeout, and show the printed result.
            Files.write(dir.resolve("sharpe"), ("#!/bin/sh\nhead -c 300000 /dev/zero >&2\ncat '" + dir.resolve("out.txt") + "'\n").getBytes());
            f.butRunParam_actionPerformed(null);
            assertTrue(f.txtAreaOutputAnalysis.getText().contains("State_Probability:  0.25"));
        } finally {
            RegalMain.SharpeExeDirectory = engineDir;
        }
    }

    @Test
    void eachPqcdfBlockGoesToTheMathKernelWithItsOwnRequestAndItsResultsFollowIt(@TempDir Path dir) throws Exception {
        String engineDir = RegalMain.SharpeExeDirectory;
        try {
            chain("anPqcdf");
            RegalAnalysisFrame f = analyse();
            // the requests a fault tree's PQCDF output stores: name, t, state, parameter values
            for (String[] v : new String[][] {{"1", "2"}, {"3", "4"}}) {
                // Two PQCDF requests with values (1,2) and (3,4) are added directly, with the
                // visible list kept in step with vOutputParam.
                f.vOutputParam.add(new Vector(Arrays.asList("PQCDF", "", "", new Vector(Arrays.asList(v)), "", "", "")));
                f.listOutputsChosen.add("PQCDF");
            }
            // Two PQCDF blocks with CRLF line ends, the second followed by end.
            engine(dir, "PQCDF for system m:\r\n\r\n1 - [P(0 : a, b)*\r\nP(1 : b, c)]\r\n"
                + "PQCDF for system m:\r\n\r\n[P(2 : c, d)]\r\nend\r\n");
            // The math kernel is allowed only for this test and is turned off again in finally.
            RegalMain.mathematicaAllowed = true;
            f.butRunParam_actionPerformed(null);
            String out = f.txtAreaOutputAnalysis.getText();
            int second = out.lastIndexOf("PQCDF for system m:");
            // The first request's bindings, lam 1 and mu 2, must come before the second block's
            // heading.
            int first = out.indexOf("{lam->1,mu->2}");
            assertTrue(first > 0 && first < second, out);
            // The expression "[P(2 : c, d)]\r\n" is 15 characters long, so the generic expressions
            // must start right after it.
            assertTrue(out.startsWith("\nGeneric expressions", out.indexOf("[P(2 : c, d)]\r\n") + 15), out);
            assertTrue(out.indexOf("{lam->3,mu->4}") > second, out);
            assertTrue(out.endsWith("end\r\n"), out);
        } finally {
            RegalMain.mathematicaAllowed = false;
            RegalMain.SharpeExeDirectory = engineDir;
        }
    }

    // ---------- hierarchy ----------

    /** An RBD r whose block0 calls the chain m, through the block's Hierarchy tool click. */
    static RbdBlock callingBlock(String project) {
        // A new RBD project starts with block0; the chain m is added and drawn, then r is made
        // current again so that the click lands on r's block.
        RegalModel p = TestApp.newProject(project, "Reliability Block Diagrams (RBD)", "r");
        RbdModel r = (RbdModel) p.getCurrentSubModel();
        RegalMain.mainBar.creationSubmodelMarkov("m");
        chain((MarkovModel) p.SubmodelFromName("m"), true);
        p.setCurrentSubModel(r);
        RbdBlock b = r.panel.BlockFromName("block0");
        // The hierarchy dialog is modal, so the answer is registered before the click; it picks
        // the second option, calls m and gives state 0.
        answer(HierarchyUsed.class, d -> {
            ((AbstractButton) d.chBoxPanel.getComponent(1)).doClick(); // "Call a defined model"
            d.choiceModelHierarchie.select("m");
            d.txtStateNameModif.setText("0");
            d.butOk_actionPerformed(null);
        });
        RegalMain.currentAction = "Hierarchy";
        // In Hierarchy mode a click on the block opens the dialog; it runs on the event thread so
        // that the modal dialog is answered there.
        edt(() -> mouse(b, MouseEvent.MOUSE_CLICKED, 5, 5));
        RegalMain.currentAction = "";
        return b;
    }

    @Test
    void hierarchyParametersGiveTheCalledModelItsValuesOnceThenAnalyseCallsIt() {
        RbdBlock b = callingBlock("anHier");
        assertEquals("m", b.nameHierarchySubmodel);
        RegalAnalysisDialog d = new RegalAnalysisDialog(new Frame(), "Analysis dialog", false);
        d.chMainSubmodel.select("r");
        d.Submodel_StateChanged("r");
        // OK stays disabled until the called model's parameters have been given.
        assertFalse(d.butOk.isEnabled());
        d.butHierarchy_actionPerformed(null);
        RegalAnalysisHierarchy h = d.dlHier;
        assertEquals("[block0 in r]", Arrays.toString(h.listWork.getItems()));
        h.listWork.select(0);
        h.listWork_itemStateChanged(null);
        // lam 0.1 and mu 2 are given for the call; validating moves block0 from the work list to
        // the done list and stores them at index 3 of vValueHier.
        h.dataParam[0][1] = "0.1";
        h.dataParam[1][1] = "2";
        press(h.butValidate);
        assertEquals("[block0 in r]", Arrays.toString(h.listDone.getItems()));
        assertEquals(0, h.listWork.getItemCount());
        assertEquals(" 0.1, 2", b.vValueHier.get(3));
        // a second window lists the object as done and leaves the first its own list
        d.butHierarchy_actionPerformed(null);
        assertEquals(0, d.dlHier.listWork.getItemCount());
        assertEquals(1, d.dlHier.listDone.getItemCount());
        assertTrue(h.isAncestorOf(h.listWork));
        h.butOk_actionPerformed(new ActionEvent(h.butOk, ActionEvent.ACTION_PERFORMED, "Close"));
        assertTrue(d.butOk.isEnabled());
        d.butOk_actionPerformed(null);
        // The call appears in the code as a cdf of m in state 0 with the values given.
        assertTrue(shown(RegalAnalysisFrame.class).txtAnalysisMap.getText().contains("comp block0 cdf(m,0; 0.1, 2)"));
    }

    @Test
    void unreliabilityOfABlockDiagramTakesTheSameFunctionAsReliabilityForOneOrTwoTimes() {
        RbdBlock b = callingBlock("anRbdUnrel");
        RegalAnalysisDialog d = new RegalAnalysisDialog(new Frame(), "Analysis dialog", false);
        d.chMainSubmodel.select("r");
        d.Submodel_StateChanged("r");
        d.butHierarchy_actionPerformed(null);
        RegalAnalysisHierarchy h = d.dlHier;
        h.listWork.select(0);
        h.listWork_itemStateChanged(null);
        h.dataParam[0][1] = "0.1";
        h.dataParam[1][1] = "2";
        press(h.butValidate);
        h.butOk_actionPerformed(new ActionEvent(h.butOk, ActionEvent.ACTION_PERFORMED, "Close"));
        d.butOk_actionPerformed(null);
        RegalAnalysisFrame f = shown(RegalAnalysisFrame.class);
        // One time, 10, gives value(10;r) for Reliability and 1-value(10;r) for Unreliability,
        // while the two times 0,10 give value(0,10;r).
        request(f, "Reliability", null, "10");
        request(f, "Unreliability", null, "10");
        request(f, "Unreliability", null, "0,10");
        f.butRunParam_actionPerformed(null);
        String code = f.txtAnalysisMap.getText();
        assertTrue(code.contains(" 1-value(10;r)\n"), code);
        assertTrue(code.contains(" value(10;r)\n") && code.contains(" value(0,10;r)\n"), code);
    }

    @Test
    void anSrnAverageAccumulatedRewardOverATimeRangeAsksForTheAccumulatedReward() {
        TestApp.newProject("anSrn", "Stochastic Reward Petri Net", "m");
        // The reward function r has no parameters and the constant value 1.
        RegalMain.currentModel.addSymbol(new SymbolFunction("r", new Vector(), "1"));
        RegalAnalysisFrame f = analyse();
        request(f, "Average expected accumulated reward by time t", "r", "0,10,2");
        f.butRunParam_actionPerformed(null);
        String code = f.txtAnalysisMap.getText();
        // The time range 0,10,2 becomes a loop of t from 0 to 10 in steps of 2 around
        // srn_ave_cexrt.
        assertTrue(code.contains("(t) srn_ave_cexrt(t,m; r)\nloop t,0,10,2\n"), code);
    }

    @Test
    void closingTheHierarchyWindowLeavesTheBlockAsItWas() {
        RbdBlock b = callingBlock("anHierClose");
        // The dialog is closed with a window-closing event instead of OK, so the block keeps the
        // call to m in state 0 that callingBlock set up.
        answer(HierarchyUsed.class, d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
        RegalMain.currentAction = "Hierarchy";
        edt(() -> mouse(b, MouseEvent.MOUSE_CLICKED, 5, 5));
        RegalMain.currentAction = "";
        assertEquals("m", b.nameHierarchySubmodel);
        assertEquals("[cdf, 0, , ]", b.vValueHier.toString());
    }
}
