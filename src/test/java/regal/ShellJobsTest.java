/*
 * Drives the main window's jobs the way clicks reach them: menu items are fired and handlers are
 * called on the Swing event thread, and the results are checked in the project, its frame and the
 * files written to a temporary directory. Modal boxes are answered by one-shot AWT window
 * listeners that must be registered before the action that opens the box. When a window opens,
 * answer searches it for a component of the wanted type and acts on it. A throwable from that act
 * lands in the shared static failure, which edt rethrows once the action returns. Every listener
 * is kept in waiting, so a box that never opened cannot answer one in a later test.
 */
package regal;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import regal.markov.MarkovModel;

/**
 * The main window's own jobs: projects, models, preferences, symbols, information, images, print
 * and error boxes, driven the way the user's clicks reach them; modal boxes are answered as they
 * open.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ShellJobsTest {

    /**
     * Static because the window listeners are static lambdas that run on the event thread; it is
     * reset before each test and rethrown by check.
     */
    static Throwable failure;
    /**
     * Holds every listener answer has registered, including ones that have already fired and
     * removed themselves; it is emptied after each test.
     */
    static final List<AWTEventListener> waiting = new ArrayList<>();
    /**
     * JUnit gives each test a fresh directory, and every file chooser in these tests is pointed
     * into it.
     */
    @TempDir
    Path dir;
    /**
     * The bar present at start; the preferences test puts this same object back after building a
     * second RegalMain.
     */
    RegalMainBar bar;

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        failure = null;
        // Cleared so a tool name left by an earlier test cannot turn a later mouse event into
        // drawing.
        RegalMain.currentAction = "";
        bar = RegalMain.mainBar;
    }

    @AfterEach
    void forgetUnansweredBoxes() {
        // Removes the listeners of boxes that never opened, so they cannot consume a box that
        // opens in the next test.
        for (AWTEventListener l : waiting)
            Toolkit.getDefaultToolkit().removeAWTEventListener(l);
        waiting.clear();
    }

    /** Runs act once on the next window that opens holding a component of this type. */
    static <C> void answer(Class<C> type, Consumer<C> act) {
        // A one-element array lets the lambda refer to itself when it unregisters; a lambda cannot
        // name the variable it is being assigned to.
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            // Only openings count, and message boxes are skipped, so an error message that pops up
            // first does not take the answer meant for the question or chooser.
            if (e.getID() != WindowEvent.WINDOW_OPENED || e.getSource() instanceof MessageInfoDialog)
                return;
            // A window without a component of the type leaves the listener in place, waiting for
            // the next window.
            C c = find((Component) e.getSource(), type);
            if (c == null)
                return;
            // Unregistered before acting, so a window opened by the act itself cannot trigger the
            // same answer a second time.
            Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
            try {
                act.accept(c);
            } catch (Throwable t) {
                // The failure is kept for check, and the window is disposed so its modal loop ends
                // and invokeAndWait returns instead of waiting for the timeout.
                failure = t;
                ((Window) e.getSource()).dispose();
            }
        };
        waiting.add(self[0]);
        // The mask limits delivery to window events, so the filter above sees only those.
        Toolkit.getDefaultToolkit().addAWTEventListener(self[0], AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * A depth-first search that returns the first match in component order, or null. For Button,
     * only a button labelled "Ok" matches, so name finds the confirm button rather than any other
     * button in the box.
     */
    static <C> C find(Component c, Class<C> type) {
        if (type.isInstance(c) && (type != Button.class || "Ok".equals(((Button) c).getLabel())))
            return type.cast(c);
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents()) {
                C found = find(k, type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Rethrows a failure raised inside a box's answer, so the test that caused it fails with the
     * original as the cause.
     */
    static void check() {
        if (failure != null)
            throw new AssertionError(failure);
    }

    /** The next file chooser picks this file and approves it. */
    static void choose(Path file) {
        answer(JFileChooser.class, c -> {
            // Sets the file first, so approving hands back this file rather than the chooser's
            // default.
            c.setSelectedFile(file.toFile());
            c.approveSelection();
        });
    }

    /** The next question box gets this answer. */
    static void reply(int option) {
        // Setting the pane's value is what the option pane's dialog waits for; the int is boxed to
        // an Integer, matching the option constants.
        answer(JOptionPane.class, p -> p.setValue(option));
    }

    /** The next question box is closed by its window's close button, unanswered. */
    static void closeQuestion() {
        answer(JOptionPane.class, p -> {
            // The pane sits inside the dialog window, which receives the close event.
            Window w = SwingUtilities.getWindowAncestor(p);
            // A WINDOW_CLOSING event acts like the title-bar close button, so the question ends
            // with no option chosen.
            w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
        });
    }

    /** The next name box gets this name and Ok. */
    static void name(String text) {
        answer(TextField.class, f -> {
            f.setText(text);
            // The Ok button is searched for in the same window as the field, not in the field
            // itself.
            Button ok = find(SwingUtilities.getWindowAncestor(f), Button.class);
            // The button's listeners are called directly and synchronously, so the name is read
            // before this answer returns.
            for (ActionListener l : ok.getActionListeners())
                l.actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "Ok"));
        });
    }

    /**
     * Runs the program's code on the event thread, as a click does; a modal box then opens inside
     * that thread's own loop, where closing it from a listener cannot race with its opening.
     */
    static void edt(Runnable action) {
        try {
            // Blocks until the action and any modal loop it opens have finished, so the boxes'
            // answers have already run when the call returns.
            SwingUtilities.invokeAndWait(action);
        } catch (InvocationTargetException e) {
            // An exception thrown by the action arrives wrapped; its cause is rethrown so the real
            // error shows.
            throw new AssertionError(e.getCause());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Checked after the action, so a failing answer is reported by the step that opened the
        // box.
        check();
    }

    static void fire(MenuItem item) {
        // The event goes through the item's own dispatch, reaching its listeners on the event
        // thread with the item's action command, as a menu click would.
        edt(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand())));
    }

    /**
     * Fires the first item whose label equals label exactly; with no such item the test fails,
     * naming the label.
     */
    static void choose(Menu menu, String label) {
        for (int i = 0; i < menu.getItemCount(); i++)
            if (label.equals(menu.getItem(i).getLabel())) {
                fire(menu.getItem(i));
                return;
            }
        fail(label);
    }

    /** Lets pending window events run, then makes the project current as its frame would. */
    static RegalModel current(RegalModel project) {
        // Pending window events run first, so an activation queued by a frame that just opened
        // cannot change the current project after this call.
        TestApp.flush();
        RegalMain.setCurrentRegalModel(project);
        return project;
    }

    /** A state drawn with the Node tool on the current Markov chain. */
    static MarkovModel state(RegalModel project, int x, int y) {
        // Throws ClassCastException if the current submodel is not a Markov chain.
        MarkovModel m = (MarkovModel) current(project).getCurrentSubModel();
        RegalMain.currentAction = "Node";
        // Press, release and click at the same point with button 1 while the Node tool is set; the
        // model is returned so callers can count its nodes.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
            TestApp.mouse(m.MarkovP, id, x, y, MouseEvent.BUTTON1, 0);
        RegalMain.currentAction = "";
        return m;
    }

    @Test
    void newProjectRefusesEmptyAndSpacedNames() {
        // The number of open projects is kept to prove that none of the three refused names added
        // one.
        int open = RegalMain.hModels.size();
        RegalNewModel dialog = new RegalNewModel(new Frame(), "Information for the new project", true);
        // The attempts are a project name with a space, an empty submodel name and a submodel name
        // with a space; each should give exactly one error.
        dialog.txtModelName.setText("two words");
        dialog.txtSubModelName.setText("m");
        edt(dialog::newModel);
        dialog.txtModelName.setText("named");
        dialog.txtSubModelName.setText("");
        edt(dialog::newModel);
        dialog.txtSubModelName.setText("a b");
        edt(dialog::newModel);
        assertEquals(3, TestApp.errorCount());
        assertEquals(open, RegalMain.hModels.size());
        dialog.dispose();
    }

    @Test
    void modelEditorAddsASubmodelOfEachType() {
        // The project starts with one Markov submodel, m0, so after ten additions the frame's list
        // should hold 1 + 10 = 11 entries.
        RegalModel project = TestApp.newProject("shSubs", "Markov chain", "m0");
        // Each pair is a menu label and the type string the new submodel is expected to report.
        String[][] items = {{"New Fault Tree", "Fault tree Model"}, {"New RBD", "Reliability block diagrams Model"},
            {"New Reliability Graph", "Reliability Graph Model"}, {"New Markov Chain", "Markov Model"},
            {"New MRGP", "MRGP Model"}, {"New GSPN", "GSPN Model"}, {"New Stochastic Reward PN", "SRN Model"},
            {"New PFQN", "PFQN Model"}, {"New MPFQN", "Multi Chain PFQN"}, {"New Graph", "Graph Model"}};
        for (int i = 0; i < items.length; i++) {
            current(project);
            // Registered before the menu fires, because the name box opens during the fired
            // action.
            name("s" + i);
            choose(bar.menuModelEditor, items[i][0]);
            assertEquals("s" + i, project.getCurrentSubModel().name, items[i][0]);
            assertEquals(items[i][1], project.getCurrentSubModel().type);
        }
        assertEquals(11, project.frame.smList.getItemCount());
    }

    @Test
    void savedProjectReopensWithItsModelsAndComment() throws Exception {
        RegalModel project = TestApp.newProject("shTrip", "Markov chain", "m");
        // A two-line comment checks that line breaks survive a save and reopen.
        project.comment = "first\nsecond";
        state(project, 100, 120);
        choose(dir.resolve("shTrip.rgl"));
        // Save As of the project is expected to write shTrip.rgl plus one file per submodel, named
        // project_submodel.mkv.
        edt(bar::menuModelSaveAs);
        assertTrue(Files.exists(dir.resolve("shTrip_m.mkv")));
        // Deleting the project file makes the next assertion prove that Save writes it again, with
        // no chooser, to the directory Save As chose.
        Files.delete(dir.resolve("shTrip.rgl"));
        edt(bar::menuProjectSave);
        assertTrue(Files.exists(dir.resolve("shTrip.rgl")));

        // Closing asks a question, which is answered No here.
        reply(JOptionPane.NO_OPTION);
        current(project);
        choose(bar.menuFile, "Close");
        assertNull(RegalMain.hModels.get("shTrip"));
        assertFalse(project.frame.isDisplayable());

        choose(dir.resolve("shTrip.rgl"));
        choose(bar.menuFile, "Open Project");
        RegalModel reopened = (RegalModel) RegalMain.hModels.get("shTrip");
        assertEquals(List.of("m"), reopened.vSubmodels);
        assertEquals(1, ((MarkovModel) reopened.SubmodelFromName("m")).vNodes.size());
        assertEquals("first\nsecond", reopened.comment);
        // The directory is expected to be stored with a trailing "/".
        assertEquals(dir + "/", reopened.Directory);
    }

    @Test
    void saveModelWritesItsFileAndOpenAModelAddsIt() throws Exception {
        RegalModel project = TestApp.newProject("shSingle", "Markov chain", "m");
        state(project, 80, 80);
        choose(dir.resolve("m.mkv"));
        choose(bar.menuFile, "Save Model");
        assertTrue(Files.exists(dir.resolve("m.mkv")));

        // The copy's name is expected to yield a submodel called m2, the part after the underscore
        // without the extension.
        Files.copy(dir.resolve("m.mkv"), dir.resolve("other_m2.mkv"));
        choose(dir.resolve("other_m2.mkv"));
        current(project);
        choose(bar.menuFile, "Open a model");
        assertEquals(List.of("m", "m2"), project.vSubmodels);
        assertEquals(1, ((MarkovModel) project.SubmodelFromName("m2")).vNodes.size());
    }

    @Test
    void openAModelOfEachKindKeepsTheNameItWasOpenedUnder() {
        RegalModel project = TestApp.newProject("shKinds", "Markov chain", "m");
        // Each pair is a menu label and a file extension; the new submodel is named net plus the
        // extension, but the file is o plus the extension.
        String[][] kinds = {{"New Fault Tree", "flt"}, {"New RBD", "rbd"}, {"New Reliability Graph", "rg"},
            {"New Phase Mission System", "pms"}, {"New Markov Chain", "mkv"}, {"New MRGP", "mrg"}, {"New GSPN", "gpn"},
            {"New Stochastic Reward PN", "srn"}, {"New PFQN", "pfq"}, {"New MPFQN", "mpf"}, {"New Graph", "gph"}};
        List<String> opened = new ArrayList<>();
        for (String[] k : kinds) {
            current(project);
            name("net" + k[1]);
            choose(bar.menuModelEditor, k[0]);
            // Two choosers open per kind, one for Save Model and one for Open a model, so both are
            // registered, each before its menu item.
            choose(dir.resolve("o" + k[1] + "." + k[1]));
            choose(bar.menuFile, "Save Model");
            choose(dir.resolve("o" + k[1] + "." + k[1]));
            current(project);
            choose(bar.menuFile, "Open a model");
            // Looked up by the file's base name, so the model must have taken the name it was
            // opened under, not the net name it was saved from.
            opened.add(project.SubmodelFromName("o" + k[1]).name);
        }
        assertEquals(List.of("oflt", "orbd", "org", "opms", "omkv", "omrg", "ogpn", "osrn", "opfq", "ompf", "ogph"),
            opened);
    }

    @Test
    void exitDialogSavesTheSelectedProjectAndNoKeepsTheProgram() {
        RegalModel project = TestApp.newProject("shLeaving", "Markov chain", "m");
        RegalDialogExit exit = new RegalDialogExit(bar, "Exit dialog box", true);
        // The project's row in the exit dialog's list; a negative index would mean the list does
        // not show it.
        int row = List.of(exit.listMod.getItems()).indexOf("shLeaving");
        assertTrue(row >= 0);
        exit.listMod.select(row);
        choose(dir.resolve("shLeaving.rgl"));
        // The save opens a chooser, answered above, and runs on the event thread so that chooser
        // can open and be answered.
        edt(() -> exit.butSAVE_actionPerformed(null));
        assertSame(project, RegalMain.currentModel);
        assertTrue(Files.exists(dir.resolve("shLeaving.rgl")));
        // No closes the dialog; the same main bar still in place shows that the program kept
        // running.
        exit.butNO_actionPerformed(null);
        assertFalse(exit.isDisplayable());
        assertSame(bar, RegalMain.mainBar);
    }

    @Test
    void preferencesAreSavedAndReadAtTheNextStart() throws Exception {
        // The real file in the working directory is rewritten, so its bytes are kept and written
        // back in the finally block.
        Path file = Paths.get("init_gui.txt");
        byte[] kept = Files.readAllBytes(file);
        boolean allowed = RegalMain.mathematicaAllowed;
        RegalMainBar main = RegalMain.mainBar;
        RegalMain next = null;
        try {
            RegalPreference dialog = new RegalPreference(bar);
            assertEquals(RegalMain.FormatOption, dialog.txtFormat.getText());
            assertEquals(RegalMain.SharpeExeDirectory, dialog.txtSharpeExe.getText());
            dialog.chImag.set("Sine-cosine form");
            dialog.jRBMathNo.setSelected(true);
            edt(() -> dialog.butSave_actionPerformed(null));
            dialog.dispose();
            assertTrue(Files.readString(file).contains("Imag: Sine-cosine form"));

            // Cleared so the values checked below can only come from reading the saved file.
            RegalMain.ImagOption = "";
            RegalMain.FormatOption = "";
            next = new RegalMain();
            // Building a RegalMain replaces the main bar; the new bar is disposed and the original
            // put back before preferences are read.
            RegalMain.mainBar.dispose();
            RegalMain.mainBar = main;
            next.openPreference();
            assertEquals("Sine-cosine form", RegalMain.ImagOption);
            assertFalse(RegalMain.mathematicaAllowed);
            // The preamble for Sharpe is expected to begin with the format line built from the
            // format option just read.
            assertTrue(RegalMain.AddCodePreferenceForSharpe().startsWith("format " + RegalMain.FormatOption + " \n"));
        } finally {
            RegalMain.mainBar = main;
            Files.write(file, kept);
            // Reading the restored file again brings the earlier option values back into the
            // program's static fields.
            if (next != null)
                next.openPreference();
            RegalMain.mathematicaAllowed = allowed;
        }
    }

    /** The Symbol dialog's New, kind, name, value or parameters and body, then Add. */
    static void add(SymbolDialog d, String kind, String name, String value, String body) {
        d.butNew_actionPerformed(null);
        d.jCbNameSymbols.setSelectedItem(name);
        d.chSymbolType.select(kind);
        d.chSymbolType(kind);
        d.txtFldParameters.setText(value);
        if (kind == "Function")
            d.butAddParam_actionPerformed(null);
        d.txtSymbolBody.setText(body);
        d.butAdd_actionPerformed(null);
    }

    static void pick(SymbolDialog d, String kind, String name) {
        d.chbChoiceSymbolUpdated(kind);
        d.listModelVarDef.select(List.of(d.listModelVarDef.getItems()).indexOf(name));
        // A single click with clickCount 1 at (1, 1) loads the selected entry into the edit
        // fields.
        d.listModelVarDef_mouseClicked(new MouseEvent(d.listModelVarDef, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
    }

    @Test
    void symbolsAreEditedSavedReopenedAndWrittenInDependencyOrder() {
        RegalModel project = TestApp.newProject("shSymbols", "Markov chain", "m");
        SymbolDialog d = new SymbolDialog(new Frame(), "Symbols dialog box", project);
        // f uses v and v uses c, so the written code must put c first and v before f, whatever
        // order they were added in.
        add(d, "Constant", "c", "2", "");
        add(d, "Function", "f", "t", "1 +\nt*v");
        add(d, "Variable", "v", "", "c*3");
        add(d, "Variable", "gone", "", "1");
        // Re-adding the picked constant with the value 4 replaces the value 2; gone is then
        // deleted, so only c, f and v remain, in the order they were added.
        pick(d, "Constant", "c");
        d.txtFldParameters.setText("4");
        d.butAdd_actionPerformed(null);
        pick(d, "Variable", "gone");
        d.butDelete_actionPerformed(null);
        d.dispose();
        assertEquals(0, TestApp.errorCount());
        assertEquals(List.of("c", "f", "v"), project.vSymbol);

        choose(dir.resolve("shSymbols.rgl"));
        current(project);
        edt(bar::menuModelSaveAs);
        // The code from the project in memory, compared below with the code from the reopened
        // copy.
        String before = String.join("", bar.finalCodeSymbol(project));
        // The constructor opens a frame for the project read from the directory, so that frame is
        // disposed straight away.
        RegalModel reopened = new RegalModel("shSymbols", dir + "/", true);
        reopened.frame.dispose();
        assertEquals(List.of("c", "f", "v"), reopened.vSymbol);
        assertEquals("4", reopened.SymbolFromName("c").value);
        assertEquals("1 +\nt*v", reopened.SymbolFromName("f").body);
        assertEquals(List.of("t"), ((SymbolFunction) reopened.SymbolFromName("f")).vParam);

        // Made current only while its code is built, then the original project becomes current
        // again.
        RegalMain.setCurrentRegalModel(reopened);
        String code = String.join("", bar.finalCodeSymbol(reopened));
        RegalMain.setCurrentRegalModel(project);
        // Constants come first in a bind block, here with the edited value 4.
        assertTrue(code.startsWith("bind \nc   4\nend\n"), code);
        assertTrue(code.indexOf("var v c*3\n") < code.indexOf("func f(t) \n1 +\nt*v\nend\n"), code);
        assertEquals(before, code);
    }

    @Test
    void aControlClickedSymbolBecomesAParameterOfTheFunctionBeingWritten() {
        RegalModel project = TestApp.newProject("shCtrl", "Markov chain", "m");
        SymbolDialog d = new SymbolDialog(new Frame(), "Symbols dialog box", project);
        add(d, "Constant", "c", "2", "");
        d.chbChoiceSymbolUpdated("Constant");
        d.butNew_actionPerformed(null);
        d.jCbNameSymbols.setSelectedItem("g");
        d.chSymbolType.select("Function");
        d.chSymbolType("Function");
        // Selects c, the only entry shown for the Constant kind, while function g is being
        // written.
        d.listModelVarDef.select(0);
        // The toolkit delivers the click, then the list's ItemEvent.
        d.listModelVarDef_mouseClicked(new MouseEvent(d.listModelVarDef, MouseEvent.MOUSE_CLICKED, 0, InputEvent.CTRL_DOWN_MASK, 1, 1, 1, false));
        // Afterwards g must still be the name, the button must still say Add, and c must have
        // become g's one parameter.
        d.listModelVarDef_itemStateChanged(new ItemEvent(d.listModelVarDef, ItemEvent.ITEM_STATE_CHANGED, 0, ItemEvent.SELECTED));
        assertEquals("g", d.jCbNameSymbols.getSelectedItem());
        assertEquals("Add", d.butAdd.getLabel());
        assertEquals(List.of("c"), List.of(d.listParam.getItems()));
        d.dispose();
    }

    @Test
    void aSymbolEndingALineOfAFunctionBodyIsWrittenBeforeTheFunction() {
        RegalModel project = TestApp.newProject("shLineEnd", "Markov chain", "m");
        SymbolDialog d = new SymbolDialog(new Frame(), "Symbols dialog box", project);
        add(d, "Variable", "lam", "", "0.5");
        add(d, "Variable", "mu", "", "2*lam");
        // In the body "x*mu\n+1", mu ends the first line, so it must be found before a line break
        // and its var written before the function.
        add(d, "Function", "f", "x", "x*mu\n+1");
        d.dispose();
        String code = String.join("", bar.finalCodeSymbol(project));
        assertTrue(code.indexOf("var mu 2*lam\n") < code.indexOf("func f(x) \nx*mu\n+1\nend\n"), code);
    }

    @Test
    void constantModeShowsItsValueField() {
        RegalModel project = TestApp.newProject("shConstant", "Markov chain", "m");
        SymbolDialog d = new SymbolDialog(new Frame(), "Symbols dialog box", project);
        int[] width = new int[2];
        // Run on the event thread so that layout and the width reads happen in order with the
        // handlers.
        edt(() -> {
            d.butNew_actionPerformed(null);
            width[0] = d.txtFldParameters.getWidth();
            d.chSymbolType.select("Constant");
            d.chSymbolType("Constant");
            d.validate();
            width[1] = d.txtFldParameters.getWidth();
            d.dispose();
        });
        // The field must have a width before the switch and must not be narrower after Constant
        // mode is chosen.
        assertTrue(width[0] > 0 && width[1] >= width[0], width[0] + " " + width[1]);
    }

    @Test
    void wholeWordSearchFindsSymbolsAndModelsAtBothEnds() {
        // Whole words only: x is not found in x1; "ba+a" matches through its last a, at the end of
        // the text; "a+b" matches b at the end.
        assertFalse(bar.checkPresenceSymbolInExpression("x", "2*x1"));
        assertTrue(bar.checkPresenceSymbolInExpression("a", "ba+a"));
        assertTrue(bar.checkPresenceSymbolInExpression("b", "a+b"));
        // m inside "(m1" is part of m1 and does not count, while "am,m" matches through the m
        // after the comma.
        assertFalse(bar.checkPresenceModelInExpression("m", "(m1"));
        assertTrue(bar.checkPresenceModelInExpression("m", "am,m"));
    }

    @Test
    void aSymbolPlacedLaterMovesTheFunctionsThatUseItBehindIt() {
        RegalModel project = current(TestApp.newProject("shOrder", "Markov chain", "m"));
        project.addSymbol(new SymbolFunction("g", new Vector(), "x*2"));
        project.addSymbol(new SymbolVar("z", "1"));
        project.addSymbol(new SymbolVar("x", "z+1"));
        // With g and z already placed, x must come after z, which it uses, and g, whose body x*2
        // uses x, moves behind x, giving z, x, g.
        Vector order = new Vector(List.of("g", "z"));
        assertEquals(List.of("z", "x", "g"), bar.indiceExprSymbolUsed(order, "x", project));
    }

    @Test
    void informationRenamesProjectAndModelAndGoesToAModel() {
        RegalModel project = TestApp.newProject("shInfo", "Markov chain", "m1");
        current(project);
        bar.creationSubmodelMarkov("m2");
        ModelInfoHierarchy info = new ModelInfoHierarchy(bar);
        assertEquals(java.util.Set.of("m1", "m2"), info.pairsKeptFoorTree.keySet());
        // Focuses the tree node kept for m1, so Go moves to m1 even though m2 was the current
        // submodel.
        info.treeHier.setSubfocus(info.treeHier.find(info.pairsKeptFoorTree.get("m1")));
        info.actionPerformed(new ActionEvent(info.butGo, ActionEvent.ACTION_PERFORMED, "Go"));
        assertEquals("m1", project.getCurrentSubModel().name);
        assertEquals("m1", project.frame.smList.getSelectedItem());

        current(project);
        info = new ModelInfoHierarchy(bar);
        info.txtName.setText("shInfo2");
        // Renaming the project re-keys it in the open-projects map and retitles its frame;
        // renaming m2 updates the list, the frame's list and the submodel's own name.
        info.butValidatePackage_actionPerformed(null);
        info.chModelName.select("m2");
        info.txtModelName.setText("second");
        info.butValidateModel_actionPerformed(null);
        info.dispose();
        assertSame(project, RegalMain.hModels.get("shInfo2"));
        assertTrue(project.frame.getTitle().contains("shInfo2"));
        assertEquals(List.of("m1", "second"), project.vSubmodels);
        assertEquals("second", project.frame.smList.getItem(1));
        assertEquals("second", project.SubmodelFromName("second").name);
    }

    @Test
    void submodelPopupShowsInformationCopiesSavesAndDeletes() throws Exception {
        RegalModel project = TestApp.newProject("shPopup", "Markov chain", "m");
        state(project, 90, 90);
        RegalModelFramePopup popup = new RegalModelFramePopup();
        fire(popup.popModelsInfo);
        TestApp.flush();
        // The information window opened by the popup is closed after pending events have run, so
        // it cannot catch later answers.
        for (Window w : Window.getWindows())
            if (w instanceof ModelInfoHierarchy && w.isShowing())
                w.dispose();

        current(project).frame.smList.select(0);
        name("copy");
        // The copy is made of the submodel selected in the frame's list and takes the name from
        // the name box, nodes included.
        fire(popup.popModelsCopy);
        assertEquals(List.of("m", "copy"), project.vSubmodels);
        assertEquals(1, ((MarkovModel) project.SubmodelFromName("copy")).vNodes.size());

        choose(dir.resolve("copy.mkv"));
        current(project);
        fire(popup.popModelsSaveAs);
        assertTrue(Files.exists(dir.resolve("copy.mkv")));

        // The first delete is closed without an answer and must keep the submodel; the second,
        // answered Yes, removes it and leaves m current.
        closeQuestion();
        fire(popup.popModelsDelete);
        assertEquals(List.of("m", "copy"), project.vSubmodels);
        reply(JOptionPane.YES_OPTION);
        fire(popup.popModelsDelete);
        assertEquals(List.of("m"), project.vSubmodels);
        assertEquals("m", project.getCurrentSubModel().name);
    }

    @Test
    void clearClosedUnansweredKeepsTheModel() {
        RegalModel project = TestApp.newProject("shClear", "Markov chain", "m");
        MarkovModel m = state(project, 90, 90);
        closeQuestion();
        AnalysisJobsTest.tool("Clear");
        // Surfaces a failure raised while answering the question, which the tool call itself does
        // not check.
        check();
        assertEquals(1, m.vNodes.size());
    }

    @Test
    void jpegImageOfThePanelIsCroppedToTheDrawnModel() throws Exception {
        RegalModel project = TestApp.newProject("shPicture", "Markov chain", "m");
        MarkovModel m = state(project, 150, 130);
        choose(dir.resolve("picture.jpg"));
        choose(bar.menuModelEditor, "JPEG image of the panel");
        BufferedImage image = ImageIO.read(dir.resolve("picture.jpg").toFile());
        // The expected width is entry 0 minus entry 2 clamped at zero: with entries 200 and -5 it
        // is 200 - 0 = 200, and with 200 and 40 it is 160; the height works the same way with
        // entries 1 and 3.
        Vector size = m.MarkovP.imageSize();
        int xMin = Math.max(0, (Integer) size.get(2)), yMin = Math.max(0, (Integer) size.get(3));
        assertEquals((Integer) size.get(0) - xMin, image.getWidth());
        assertEquals((Integer) size.get(1) - yMin, image.getHeight());
    }

    @Test
    void aModelRenamedTwiceInTheInformationWindowTakesTheLastName() {
        RegalModel project = TestApp.newProject("shRename", "Markov chain", "m");
        fire(new RegalModelFramePopup().popModelsInfo);
        ModelInfoHierarchy info = AnalysisJobsTest.shown(ModelInfoHierarchy.class);
        for (String name : new String[] {"a", "b"})
            edt(() -> {
                // The last entry is picked each time, because after the first rename the model is
                // listed as a.
                info.chModelName.select(info.chModelName.getItemCount() - 1);
                info.txtModelName.setText(name);
                info.butValidateModel_actionPerformed(null);
            });
        info.dispose();
        assertEquals(List.of("b"), project.vSubmodels);
    }

    @Test
    void printWithoutAPrintJobLeavesTheProgramWorking() {
        RegalModel project = TestApp.newProject("shPrinting", "Markov chain", "m");
        MarkovModel m = state(project, 60, 60);
        // The print dialog is answered by closing it, so no print job is made.
        answer(JDialog.class, JDialog::dispose);
        current(project);
        choose(bar.menuFile, "Print the current model");
        assertFalse(RegalMain.PrintUsed);
        // Drawing a second node afterwards shows the program still responds after the print was
        // abandoned.
        state(project, 200, 60);
        assertEquals(2, m.vNodes.size());
    }

    @Test
    void errorBoxWrapsALongPathWithoutLosingText() {
        // Twenty "long/" segments make a path with no spaces, far longer than the box's line.
        String message = "The directory /" + "long/".repeat(20) + " doesn't exist, change the value.";
        // Message kind 2 is expected to count as an error and to set the status text to the full
        // message.
        edt(() -> RegalMain.displayMessage(message, 2));
        assertEquals(1, TestApp.errorCount());
        assertEquals(message, TestApp.status());
        // Turning the inserted line breaks back into spaces gives the original message, so each
        // break is expected to take the place of a space and no text is dropped.
        assertEquals(message, RegalMain.transformString(message).replace('\n', ' '));
    }
}
