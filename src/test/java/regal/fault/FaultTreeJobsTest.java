/*
 * Drives the fault tree editor along the paths that user clicks take. Each test builds a project
 * whose first submodel is a fault tree named ft. It then sets RegalMain.currentAction for a tool,
 * fires popup handlers with ActionEvents, or dispatches mouse events. Dialogs are answered through
 * answer, which acts on the next window of a kind as soon as it opens, on a separate thread. That
 * thread keeps any throwable in the static failure field, which check rethrows after the
 * triggering call returns. Each event helper first calls current so that the test's project is
 * current when the handler runs. Results are read from the panel's structures, the level vectors,
 * the generated engine input and the error boxes that TestApp counts.
 */
package regal.fault;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.ButtonView;

import regal.FtHierarchyUsed;
import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;
import regal.gspn.NetUi;

/**
 * The fault tree editor's jobs, driven the way the user's clicks reach them: tool modes plus a
 * click on the element, popup items, and the dialogs filled and confirmed as they open.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
@ExtendWith(NetUi.OnEdt.class)
class FaultTreeJobsTest {

    /**
     * Set by an answer thread when its dialog action throws. It is cleared before each test and
     * rethrown by check.
     */
    static Throwable failure;
    /**
     * The project last built by tree or drawn, or reloaded in a test. current makes it the current
     * project again before each simulated event.
     */
    static RegalModel project;

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        failure = null;
        // Clears the tool mode, so a tool left set by an earlier test cannot turn this test's
        // first click into that tool's job.
        RegalMain.currentAction = "";
    }

    static FtModel tree(String name) {
        // "Fault tree" is one of the new-project dialog's type choices. The first submodel is
        // named ft, and the tests look it up by that name.
        project = TestApp.newProject(name, "Fault tree", "ft");
        current();
        return (FtModel) project.SubmodelFromName("ft");
    }

    /** Lets pending window events run, then makes the test's project current, as a click in its window does. */
    static void current() {
        TestApp.flush();
        RegalMain.setCurrentRegalModel(project);
    }

    /** Runs act on the next window of the given kind as soon as it opens (modal dialogs block). */
    static <W extends Window> void answer(Class<W> type, Consumer<W> act) {
        // The listener has to remove itself. It is held in a one-element array so that the lambda
        // can reach it once the array slot is assigned.
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            if (e.getID() != WindowEvent.WINDOW_OPENED || !type.isInstance(e.getSource()))
                return;
            // The listener is removed before acting, so only the next matching window is answered,
            // even when act opens another window of the same kind.
            Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
            W w = type.cast(e.getSource());
            // off the event thread, as the test's own calls, so that error boxes can open and close
            new Thread(() -> {
                try {
                    act.accept(w);
                } catch (Throwable t) {
                    // On failure the dialog is disposed so that the modal call which opened it can
                    // return, and check then raises the kept throwable.
                    failure = t;
                    w.dispose();
                }
            }).start();
        };
        // Listens to window events only, which include WINDOW_OPENED.
        Toolkit.getDefaultToolkit().addAWTEventListener(self[0], AWTEvent.WINDOW_EVENT_MASK);
    }

    static void noErrors() {
        // TestApp closes the error box itself, so the status bar text serves as the failure
        // message.
        assertEquals(0, TestApp.errorCount(), TestApp.status());
    }

    static void check() {
        // Must be called after the call that opened the dialog has returned. If act never ran,
        // failure stays null and check passes.
        if (failure != null)
            throw new AssertionError(failure);
    }

    static void click(Component c, int modifiers) {
        current();
        // Sends only a MOUSE_CLICKED at (2, 2), with no press or release. modifiers carries held
        // keys, such as CTRL_DOWN_MASK for a ctrl-click.
        TestApp.mouse(c, MouseEvent.MOUSE_CLICKED, 2, 2, MouseEvent.BUTTON1, modifiers);
    }

    static void mouse(Component c, int id) {
        current();
        // A bare event with time 0, no modifiers and no button, used for enter and exit.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, 2, 2, 0, false));
    }

    static ActionEvent cmd(String command) {
        current();
        // The source is a fresh Object, so the popup handlers can take only the command string
        // from this event.
        return new ActionEvent(new Object(), ActionEvent.ACTION_PERFORMED, command);
    }

    /** The "Add Gate" tool (what its button sets), then a click on the top event or an event, answering the dialog. */
    static FtGate addGate(FtModel m, Object on, String type, int inputs, String k) {
        // Setting currentAction stands in for pressing the tool button. The click then picks the
        // element that the gate replaces.
        RegalMain.currentAction = "Add Gate";
        answer(FtCreationGateDialog.class, d -> {
            d.chGateType.select(type);
            // Selecting a Choice from code fires no item event, so the handler is called by hand
            // to let the dialog react to the new type as it does to a user's pick.
            d.chGateType_itemStateChanged(new ItemEvent(d.chGateType, ItemEvent.ITEM_STATE_CHANGED, type, ItemEvent.SELECTED));
            d.txtNumberEvent.setText(String.valueOf(inputs));
            if (k != null)
                d.txtValK.setText(k);
            // OK is pressed from the answer thread with butOk as the source, which closes the
            // modal dialog so the click can return.
            d.buttons_actionPerformed(new ActionEvent(d.butOk, 0, "OK"));
        });
        // The top event is clicked through its Event1 component; any other element is clicked
        // directly.
        click(on == m.panel.topEvent ? m.panel.topEvent.Event1 : (Component) on, 0);
        // The tool mode is cleared before check, so a failed dialog leaves no tool active for the
        // next step.
        RegalMain.currentAction = "";
        check();
        // Returns the panel's current gate after the click, looked up by name.
        return m.panel.GateFromName(m.panel.nameCurrentGate);
    }

    static FtEvent ev(FtModel m, String name) {
        return m.panel.EventFromName(name);
    }

    static FtGate gate(FtModel m, String name) {
        return m.panel.GateFromName(name);
    }

    /** Gate popup "Add event": the modify dialog, filled by fill, then OK. */
    static void modify(FtModel m, FtGate g, Consumer<FtModifGateDialog> fill) {
        // The gate popup acts on the model's CurrentGate, so that field is set before the menu
        // item fires.
        m.CurrentGate = g;
        answer(FtModifGateDialog.class, d -> {
            fill.accept(d);
            // fill may close the dialog itself, for example by pressing Cancel; OK is pressed only
            // while the dialog still shows.
            if (d.isShowing())
                d.buttons_actionPerformed(new ActionEvent(d.butOk, 0, "OK"));
        });
        m.FtPOP.popFtGate_actionPerformed(cmd("Add event"));
        check();
    }

    /** Event popup "Parameters": the event gets the component with a failure rate or probability. */
    static FtParamTree param(FtModel m, String event, String compo, String dist, String value) {
        // The parameters panel works on CurrentEvent. It opens without a modal wait, so its fields
        // are set directly afterwards.
        m.CurrentEvent = ev(m, event);
        current();
        m.FtPOP.popFtParam_actionPerformed();
        FtParamTree p = m.FtPOP.PanelParam;
        p.chCtrlComponent.setSelectedItem(compo);
        p.choiceAttributeCompo.select(dist);
        // As with the gate dialog, the item handler is called by hand because select fires no
        // event.
        p.choiceAttributeCompo_itemStateChanged(new ItemEvent(p.choiceAttributeCompo, ItemEvent.ITEM_STATE_CHANGED, dist, ItemEvent.SELECTED));
        p.txtFlVal.setText(value);
        // Validating with a null event ties the chosen component and its value to the event.
        p.butValidateParam(null);
        return p;
    }

    /** top -> and0 with events ev0..ev(n-1), each given its own exponential component C<i>. */
    static FtModel drawn(String project, int n) {
        FtModel m = tree(project);
        addGate(m, m.panel.topEvent, "And", n, null);
        for (int i = 0; i < n; i++)
            param(m, "ev" + i, "C" + i, "Failure Rate", "0.00" + (i + 1));
        return m;
    }

    @Test
    void newFaultTreeShowsTheTopEventAndTheFaultTreeToolBar() {
        // The project starts as a Markov project, so the fault tree is made afterwards as a second
        // submodel from the main bar.
        RegalModel p = project = TestApp.newProject("ftJob1", "Markov chain", "mk");
        current();
        RegalMain.mainBar.creationSubmodelFaultTree("ft1");
        FtModel m = (FtModel) p.SubmodelFromName("ft1");
        assertSame(m, p.getCurrentSubModel());
        assertEquals("Failure", m.panel.topEvent.name);
        assertSame(m.panel, m.panel.topEvent.Label.getParent());
        assertEquals("Failure", m.panel.topEvent.Label.getLabelText());
        // Each of these tool buttons must show for a fault tree, while the Series button must stay
        // hidden.
        for (String b : new String[] {"Add Gate", "Modif. Gate", "Hierarchy", "Edit", "Identify", "Delete", "Clear"})
            assertTrue(bar(b).isVisible(), b);
        assertFalse(bar("Series").isVisible());
        // A tree with only its top event writes no engine input at all, and the main bar's
        // completeCode flag stays false.
        assertEquals("", m.generateCode());
        assertFalse(RegalMain.mainBar.completeCode);
    }

    static Component bar(String label) {
        // Finds a tool button by its label through the main bar's index for that label.
        return RegalMain.mainBar.buttonBar1.getComponent(RegalMain.mainBar.returnIndiceButtonBar(label));
    }

    @Test
    void gatesGoUnderTheTopEventAndInPlaceOfEventsAndOverlapsAreRealigned() {
        FtModel m = tree("ftJob2");
        FtGate and0 = addGate(m, m.panel.topEvent, "And", 2, null);
        assertEquals("Top", and0.Parent);
        assertEquals("and0", m.panel.topEvent.BottomGate);
        // vLevel holds one list of names for each level under the top event: first the gate, then
        // its two new inputs.
        assertEquals("[[and0], [ev0, ev1]]", m.panel.vLevel.vLevel.toString());
        assertNotNull(m.panel.ConnectorFromName(and0.BottomConnector));
        // the top event takes no second gate
        RegalMain.currentAction = "Add Gate";
        // With the top event already holding and0, this click must add nothing; the level and
        // child checks that follow would show a second gate.
        click(m.panel.topEvent.Event1, 0);
        RegalMain.currentAction = "";

        FtGate left = addGate(m, ev(m, "ev0"), "Or", 4, null);
        FtGate right = addGate(m, ev(m, "ev1"), "KofN", 4, "2");
        // The two new gates take the places of ev0 and ev1 under and0, in the same order.
        assertEquals("[or0, kofn0]", and0.vChildren.toString());
        assertEquals("and0", right.Parent);
        // Each gate keeps the replaced event's name for its first input and numbers the rest from
        // the counter. or0 gets ev0, ev2, ev3 and ev4; kofn0 gets ev1, ev5, ev6 and ev7.
        assertEquals("[[and0], [or0, kofn0], [ev0, ev2, ev3, ev4, ev1, ev5, ev6, ev7]]", m.panel.vLevel.vLevel.toString());
        int leftMax = Integer.MIN_VALUE, rightMin = Integer.MAX_VALUE;
        for (Object c : left.vChildren)
            leftMax = Math.max(leftMax, ev(m, (String) c).x1);
        for (Object c : right.vChildren)
            rightMin = Math.min(rightMin, ev(m, (String) c).x1);
        // The rightmost input of the left gate must lie left of the leftmost input of the right
        // gate, which shows the two subtrees were spread apart.
        assertTrue(leftMax < rightMin, leftMax + " overlaps " + rightMin);
        noErrors();

        // refused inputs keep the dialog open and change nothing
        answer(FtCreationGateDialog.class, d -> {
            // Three refusals in turn: a name already in use, a single input, and a K-of-N gate
            // with an empty K. TestApp closes and counts each error box.
            d.txtGateName.setText("or0");
            d.buttons_actionPerformed(new ActionEvent(d.butOk, 0, "OK"));
            d.txtGateName.setText("x");
            d.txtNumberEvent.setText("1");
            d.buttons_actionPerformed(new ActionEvent(d.butOk, 0, "OK"));
            // a K-of-N gate with no K
            d.chGateType.select("KofN");
            d.chGateType_itemStateChanged(new ItemEvent(d.chGateType, ItemEvent.ITEM_STATE_CHANGED, "KofN", ItemEvent.SELECTED));
            d.txtNumberEvent.setText("3");
            d.txtValK.setText("");
            d.buttons_actionPerformed(new ActionEvent(d.butOk, 0, "OK"));
            // Cancel closes the dialog, so the tool click on ev7 can return.
            d.buttons_actionPerformed(new ActionEvent(d.butCancel, 0, "Cancel"));
        });
        RegalMain.currentAction = "Add Gate";
        click(ev(m, "ev7"), 0);
        check();
        // One error box was counted for each refused OK.
        assertEquals(3, TestApp.errorCount());
        // ev7 must still be an event after all three refusals.
        assertNotNull(ev(m, "ev7"));
    }

    /** The names of the gates' children, in order, as one level of vLevel reads. */
    static String children(FtGate... gates) {
        // Joins the children of the gates in argument order, which matches how a level lists them
        // left to right.
        java.util.List<Object> names = new java.util.ArrayList<>();
        for (FtGate g : gates)
            names.addAll(g.vChildren);
        return names.toString();
    }

    @Test
    void levelsKeepTheTreeOrderWhenAGateComesLeftOfOthersAndWhenAGateOverGatesIsTransferred() {
        FtModel m = tree("ftLevels");
        FtGate and0 = addGate(m, m.panel.topEvent, "And", 3, null);
        FtGate or0 = addGate(m, ev(m, "ev2"), "Or", 2, null);
        FtGate left = addGate(m, ev(m, "ev0"), "And", 2, null);
        assertEquals("[[and0], " + children(and0) + ", " + children(left, or0) + "]", m.panel.vLevel.vLevel.toString());
        // a and b replace or0's two inputs, so or0 heads a subtree two gates deep.
        FtGate a = addGate(m, ev(m, (String) or0.vChildren.elementAt(0)), "And", 2, null);
        FtGate b = addGate(m, ev(m, (String) or0.vChildren.elementAt(1)), "And", 2, null);
        m.CurrentGate = or0;
        // Transfer gives or0's subtree a panel of its own, with or0 at the top, and leaves a gate
        // named T_or0 in the main tree.
        m.FtPOP.popFtGate_actionPerformed(cmd("Transfer gate"));
        FtGateTransfer t = (FtGateTransfer) gate(m, "T_or0");
        assertEquals("[[or0], " + children(or0) + ", " + children(a, b) + "]", t.panel.vLevel.vLevel.toString());
        // The main panel's third level now holds only the inputs of left.
        assertEquals("[[and0], " + children(and0) + ", " + children(left) + "]", m.panel.vLevel.vLevel.toString());
        noErrors();
    }

    @Test
    void modifyingAGateRenamesRetypesAndAddsInputsButHelpChangesNothing() {
        FtModel m = drawn("ftJob3", 2);
        FtGate and0 = gate(m, "and0");
        // A one-element array lets the answer thread hand back what it saw while the dialog was
        // open.
        String[] during = new String[1];
        modify(m, and0, d -> {
            d.txtGateName.setText("zz");
            d.buttons_actionPerformed(new ActionEvent(d.butHelp, 0, "Help"));
            // Read while the dialog is still open: Help must leave it showing and must leave and0
            // unrenamed.
            during[0] = d.isShowing() + " " + gate(m, "and0");
            d.buttons_actionPerformed(new ActionEvent(d.butCancel, 0, "Cancel"));
        });
        assertTrue(during[0].startsWith("true "), during[0]);
        assertSame(and0, gate(m, "and0"));

        // No OK is pressed inside this fill; modify presses it because the dialog still shows.
        modify(m, and0, d -> {
            d.chGateType.select("Or");
            d.txtGateName.setText("top1");
            d.txtNumberEvent.setText("3");
            d.txtAreaDescription.setText("pumps");
        });
        FtGate g = gate(m, "top1");
        assertEquals("Or", g.typeObject);
        assertEquals("pumps", g.description);
        // The old name must be gone from the model's structures.
        assertNull(m.StructureFromName("and0"));
        // Raising the input count from 2 to 3 adds ev2 under the renamed gate.
        assertEquals("[[top1], [ev0, ev1, ev2]]", m.panel.vLevel.vLevel.toString());
        assertEquals("top1", m.panel.topEvent.BottomGate);
        assertEquals("top1", ev(m, "ev2").TopGate);
        // ev2 starts with no component; giving it one lets the Or line list C0, C1 and C2.
        param(m, "ev2", "C2", "Probability of Failure", "0.5");
        assertTrue(m.generateCode().contains("or top1  C0 C1 C2\nend\n"), m.generateCode());

        // "KofN Identical" is offered only to a KofN Identical gate
        String[] items = new String[1];
        // Only counts the offered types; modify then presses OK with nothing changed.
        modify(m, g, d -> items[0] = String.valueOf(d.chGateType.getItemCount()));
        // The Or gate is offered three types.
        assertEquals("3", items[0]);
        noErrors();

        // the inputs' lines start where the gate's shape ends: 5 px higher under an Or gate
        for (String[] to : new String[][] {{"KofN", "0"}, {"And", "0"}, {"KofN", "0"}, {"Or", "-5"}}) {
            modify(m, gate(m, "top1"), d -> {
                d.chGateType.select(to[0]);
                d.txtValK.setText("2");
            });
            FtGate now = gate(m, "top1");
            assertEquals(to[0], now.typeObject);
            // Checks the first line of the gate's bottom connector.
            FtLine line = (FtLine) m.panel.ConnectorFromName(now.BottomConnector).vLine.elementAt(0);
            // For Or the expected y1 is now.y1 + FtGate.height / 2 - 5; for KofN and And it is
            // now.y1 + FtGate.height / 2 exactly.
            assertEquals(now.y1 + FtGate.height / 2 + Integer.parseInt(to[1]), line.y1, to[0]);
        }

        // a K that is no number, or below 1, is refused and the gate keeps its type
        for (String k : new String[] {"two", "-1"})
            modify(m, gate(m, "top1"), d -> {
                // "two" and "-1" are each refused with one error box.
                d.chGateType.select("KofN");
                d.txtValK.setText(k);
            });
        // The gate is still Or after both refused retypes.
        assertEquals("Or", gate(m, "top1").typeObject);
        assertEquals(2, TestApp.errorCount());
    }

    @Test
    void aGateBecomesAnEventOrATransferGateWhosePanelIsShownAndLeft() {
        FtModel m = tree("ftJob3b");
        FtPanel main = m.panel;
        FtGate and0 = addGate(m, m.panel.topEvent, "And", 3, null);
        FtGate or0 = addGate(m, ev(m, "ev1"), "Or", 2, null);
        m.CurrentGate = or0;
        // The event that takes or0's place is read back from that slot in and0's children.
        m.FtPOP.popFtGate_actionPerformed(cmd("Change to an event"));
        assertNull(gate(m, "or0"));
        // Index 1 is where or0 sat, since or0 replaced ev1.
        String back = (String) and0.vChildren.elementAt(1);
        assertEquals("event", m.StructureFromName(back).typeStructure);
        assertEquals("and0", ev(m, back).TopGate);

        FtGate or1 = addGate(m, ev(m, back), "Or", 2, null);
        // and1 goes one level below or1, in place of or1's first input.
        FtGate and1 = addGate(m, ev(m, (String) or1.vChildren.elementAt(0)), "And", 2, null);
        m.CurrentGate = and1;
        m.FtPOP.popFtGate_actionPerformed(cmd("Transfer gate"));
        FtGateTransfer t = (FtGateTransfer) gate(m, "T_and1");
        // T_and1 takes and1's slot under or1.
        assertEquals("T_and1", or1.vChildren.elementAt(0));
        // and1 itself now lives only on the transfer panel, not on the main panel.
        assertSame(and1, t.panel.GateFromName("and1"));
        assertNull(main.GateFromName("and1"));
        // each panel shows its own top event's name
        assertSame(t.panel, t.panel.topEvent.Label.getParent());
        // Counts the labels reading Failure among the main panel's components. Only one is
        // expected, so the transfer panel's top label must not be placed there.
        long labels = Stream.of(main.getComponents()).filter(c -> c instanceof FtObjectLabel
                && "Failure".equals(((FtObjectLabel) c).getLabelText())).count();
        assertEquals(1, labels);

        m.CurrentGate = t;
        // Showing the transfer gate makes its panel the model's panel. Firing "Come back to main
        // panel" with the transfer panel's top event as CurrentEvent restores the main panel.
        m.FtPOP.popFtTransferGate_actionPerformed(cmd("Display transfer gate"));
        assertSame(t.panel, m.panel);
        m.CurrentEvent = t.panel.topEvent;
        m.FtPOP.popFtTopFailure_actionPerformed(cmd("Come back to main panel"));
        assertSame(main, m.panel);

        // the gate holding the transfer gate becomes an event: the transfer's subtree goes too
        Object[] keptEvents = and1.vChildren.toArray();
        m.CurrentGate = or1;
        m.FtPOP.popFtGate_actionPerformed(cmd("Change to an event"));
        assertNull(m.StructureFromName("T_and1"));
        assertNull(m.StructureFromName("and1"));
        for (Object e : keptEvents)
            assertNull(m.StructureFromName((String) e));
        // Only one panel remains in vPanelCreated, and the main panel is back to two levels.
        assertEquals(1, m.vPanelCreated.size());
        assertEquals(2, m.panel.vLevel.vLevel.size());
        noErrors();
    }

    @Test
    void eventsAndGatesAreCopiedCutPastedDeletedAndClearedAndTheTopIsRenamed() {
        FtModel m = drawn("ftJob4", 5);
        // cut an event: its component is no longer written out
        assertTrue(m.generateCode().contains("basic C4 exp(0.005)"));
        m.CurrentEvent = ev(m, "ev4");
        m.FtPOP.popFtEvent_actionPerformed(cmd("Cut"));
        assertNull(ev(m, "ev4"));
        // Cut removes ev4 from and0, leaving four inputs.
        assertEquals(4, gate(m, "and0").vChildren.size());
        assertFalse(m.generateCode().contains("C4"), m.generateCode());
        // copy ev0's component onto ev1
        m.CurrentEvent = ev(m, "ev0");
        m.FtPOP.popFtEvent_actionPerformed(cmd("Copy"));
        m.CurrentEvent = ev(m, "ev1");
        m.FtPOP.popFtEvent_actionPerformed(cmd("Paste"));
        // Pasting a copied event onto another event gives it the copied component, so C0 now
        // serves both ev0 and ev1.
        assertEquals("C0", ev(m, "ev1").compoLabel);
        assertEquals("[ev0, ev1]", m.ComponentFromName("C0").vEvent.toString());

        // copy a gate and paste it in place of an event
        FtGate or0 = addGate(m, ev(m, "ev2"), "Or", 2, null);
        m.CurrentGate = or0;
        m.FtPOP.popFtGate_actionPerformed(cmd("Copy"));
        m.CurrentEvent = ev(m, "ev3");
        m.FtPOP.popFtEvent_actionPerformed(cmd("Paste"));
        // With ev4 cut, index 3 under and0 was ev3's place, which the pasted gate now takes.
        FtGate pasted = gate(m, (String) gate(m, "and0").vChildren.elementAt(3));
        assertEquals("Or", pasted.typeObject);
        assertEquals(2, pasted.vChildren.size());
        assertEquals("and0", pasted.Parent);
        assertNull(ev(m, "ev3"));

        // the Delete tool on an event whose gate has two inputs is refused
        RegalMain.currentAction = "Delete";
        // Clicks or0's first input; or0 has only two inputs.
        click(ev(m, (String) or0.vChildren.elementAt(0)), 0);
        // The refusal shows one error box, and or0 keeps both of its inputs.
        assertEquals(1, TestApp.errorCount());
        assertEquals(2, or0.vChildren.size());
        // the cut gate leaves its parent
        m.CurrentGate = pasted;
        m.FtPOP.popFtGate_actionPerformed(cmd("Cut"));
        // pasted leaves and0, whose other inputs keep their order.
        assertEquals("[ev0, ev1, or0]", gate(m, "and0").vChildren.toString());

        // rename the top event, then clear the tree: "Name" is in both top popups
        assertEquals("Name", m.FtPOP.getFtNamePopUpTopFailureGate().getItem(2).getLabel());
        answer(FtTopDescription.class, d -> {
            d.field.setText("Loss");
            d.OKAction(null);
        });
        // Name opens FtTopDescription, which answer fills with Loss and confirms.
        m.FtPOP.popFtTopFailure_actionPerformed(cmd("Name"));
        check();
        assertEquals("Loss", m.panel.topEvent.name);
        assertEquals("Loss", m.panel.topEvent.Label.getLabelText());
        m.CurrentEvent = m.panel.topEvent;
        // Clear empties the panel of events and gates, and the top event can then take a new gate.
        m.FtPOP.popFtTopFailure_actionPerformed(cmd("Clear"));
        assertNull(m.panel.topEvent.BottomGate);
        assertEquals(0, m.panel.vEvent.size());
        assertEquals(0, m.panel.vGate.size());
        assertEquals("Name", m.FtPOP.getFtNamePopUpTopFailure().getItem(2).getLabel());
        assertNotNull(addGate(m, m.panel.topEvent, "And", 2, null));
        // Still one error box, the Delete refusal; renaming, clearing and adding a gate raised
        // none.
        assertEquals(1, TestApp.errorCount());
    }

    @Test
    void afterAGateIsCutPasteLeavesTheEventAsItIs() {
        FtModel m = drawn("ftCutPaste", 3);
        // kofn0 replaces ev1 and is cut at once, with nothing copied.
        m.CurrentGate = addGate(m, ev(m, "ev1"), "KofN", 3, "2");
        m.FtPOP.popFtGate_actionPerformed(cmd("Cut"));
        assertNull(gate(m, "kofn0"));
        // After a gate is cut, the Paste item is disabled.
        assertFalse(m.FtPOP.popFtPaste.isEnabled());
        m.CurrentEvent = ev(m, "ev0");
        // Paste on ev0 still fires and must change nothing; ev1 went with the cut gate, leaving
        // and0 with ev0 and ev2.
        m.FtPOP.popFtEvent_actionPerformed(cmd("Paste"));
        assertEquals("[ev0, ev2]", gate(m, "and0").vChildren.toString());
        noErrors();
    }

    @Test
    void parametersGiveComponentsAndTheTreeFindsAndDeletesEvents() {
        FtModel m = tree("ftJob5");
        addGate(m, m.panel.topEvent, "And", 3, null);
        // A is a rate component and B a probability component.
        param(m, "ev0", "A", "Failure Rate", "0.001");
        FtParamTree p = param(m, "ev1", "B", "Probability of Failure", "0.1");
        // "repeat" for ev2, which then shares A with ev0
        p.chCtrNameEventModify("ev2");
        // The panel switches to ev2, which then takes A as a repeated component.
        p.chCtrlComponent.setSelectedItem("A");
        // The repeat button is found by its text among chbTypeCompo's buttons and clicked.
        for (Component c : p.chbTypeCompo.getComponents())
            if (((AbstractButton) c).getText().equals("repeat"))
                ((AbstractButton) c).doClick();
        p.butValidateParam(null);
        assertEquals("A", ev(m, "ev2").compoLabel);
        // A is written once as repeat, and the And line lists A twice, for ev0 and for ev2.
        assertEquals("ftree ft\nrepeat A exp(0.001)\nbasic B prob(0.1)\nand and0  A B A\nend\n", m.generateCode());

        p.inputFind.setText("ev1");
        // Find by event name moves the tree's focus to that event's node, whose label joins the
        // name and the value.
        p.butFind_actionPerformed(null);
        assertEquals("ev1 Prob(0.1)", ((Pair) p.tree.get(p.tree.getSubfocus())).second);

        // pairsKeptFoorTree gives an event's tree node by event name; find locates it in the tree
        // before Delete.
        p.tree.setSubfocus(p.tree.find(p.pairsKeptFoorTree.get("ev2")));
        p.butDel_actionPerformed(null);
        assertNull(ev(m, "ev2"));
        // Deleting ev2 also drops it from A's events.
        assertEquals("[ev0]", m.ComponentFromName("A").vEvent.toString());
        // an event with no component yet goes too
        FtGate or0 = addGate(m, ev(m, "ev1"), "Or", 3, null);
        current();
        // The panel is reopened so its tree includes or0's new inputs, which have no component.
        m.FtPOP.popFtParam_actionPerformed();
        String bare = (String) or0.vChildren.elementAt(0);
        p.tree.setSubfocus(p.tree.find(p.pairsKeptFoorTree.get(bare)));
        p.butDel_actionPerformed(null);
        assertNull(ev(m, bare));
        // or0 keeps two of its three inputs.
        assertEquals(2, or0.vChildren.size());
        noErrors();
        p.dispose();
    }

    /** Event popup "Hierarchy" on ev1: component H calls a new fault tree of this name. */
    static void newSubTree(FtModel m, String sub) {
        m.CurrentEvent = ev(m, "ev1");
        // Component 1 of gpCreationHier is taken as the component name field and component 5 as
        // the model name field, by their place in the panel, so moving a field in the dialog
        // breaks these two lines.
        answer(FtHierarchyUsed.class, d -> {
            // "Create a new model": the component name, then the model name (a fault tree)
            ((TextComponent) ((Container) d.gpCreationHier).getComponent(1)).setText("H");
            ((TextComponent) ((Container) d.gpCreationHier).getComponent(5)).setText(sub);
            // Validate is a ButtonView, so it is clicked with a press and a release.
            press(button(d.pnDialog, "Validate"));
        });
        current();
        // The event popup's Hierarchy item opens FtHierarchyUsed for CurrentEvent.
        m.FtPOP.popFtHierarchie();
        check();
    }

    @Test
    void hierarchicalEventsCallAModelAndCtrlClickShowsIt() {
        FtModel m = drawn("ftJob6", 3);
        RegalModel p = project;
        newSubTree(m, "sub6");
        current();
        p.setCurrentSubModel(m);
        FtEvent e1 = ev(m, "ev1");
        assertEquals("sub6", e1.nameHierarchySubmodel);
        assertEquals("hierarchy", e1.typeEvent);
        assertNull(e1.compoLabel);
        // The hierarchical component H is written as cdf(sub6) and takes ev1's place between C0
        // and C2; ev1 keeps no compoLabel.
        assertEquals("ftree ft\nbasic H cdf(sub6) \nbasic C0 exp(0.001)\nbasic C2 exp(0.003)\nand and0  C0 H C2\nend\n", m.generateCode());
        // the output picked for the call stays when the call is reopened and validated as it is
        for (String output : new String[] {"Availability", null}) {
            // Two rounds: the first picks Availability, the second validates with no change. Both
            // must leave Availability as the first hierarchy value.
            answer(FtHierarchyUsed.class, d -> {
                // Component 8 of gpModifHier is taken as the output Choice; its item event is
                // dispatched by hand because select fires none.
                java.awt.Choice c = (java.awt.Choice) ((Container) d.gpModifHier).getComponent(8);
                if (output != null) {
                    c.select(output);
                    c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, output, ItemEvent.SELECTED));
                }
                press(button(d.pnDialog, "Validate"));
            });
            m.CurrentEvent = e1;
            current();
            m.FtPOP.popFtHierarchie();
            check();
            assertEquals("Availability", e1.vValueHier.elementAt(0));
        }
        // With Availability picked, H is written as ss_unavail over sysprob(sub6).
        assertTrue(m.generateCode().contains("basic H ss_unavail( sysprob(sub6)"), m.generateCode());

        // Ctrl-clicking a hierarchical event makes the called submodel current.
        click(e1, InputEvent.CTRL_DOWN_MASK);
        assertEquals("sub6", p.getCurrentSubModel().name);
        p.setCurrentSubModel(m);

        // after a rename the parameters tree still finds the event when it is selected or deleted
        e1.description = "feed pump";
        // The description is set directly, so the tree must show it when the event's node is
        // selected.
        m.CurrentEvent = ev(m, "ev0");
        current();
        m.FtPOP.popFtParam_actionPerformed();
        FtParamTree t = m.FtPOP.PanelParam;
        // Picks ev1 in the panel and renames it pump.
        t.chCtrNameEventModify("ev1");
        t.txtEvent.setText("pump");
        t.butValidateParam(null);
        assertSame(e1, ev(m, "pump"));
        // Finds the renamed event's node by its label, which starts with the new name and a space.
        Object node = t.pairsKeptFoorTree.values().stream()
                .filter(q -> ((String) ((Pair) q).second).startsWith("pump ")).findFirst().get();
        // The focus is cleared and the description emptied first, so the text read after selecting
        // shows the selection filled it in.
        t.tree.setSubfocus(null);
        t.txtAreaDescription.setText("");
        t.tree.setSubfocus(t.tree.find(node));
        assertEquals("feed pump", t.txtAreaDescription.getText());
        t.butDel_actionPerformed(null);
        assertNull(ev(m, "pump"));
        t.dispose();
        noErrors();
    }

    /** A press and release of the left button inside the button, as the user's click. */
    static void press(Component b) {
        // The press carries BUTTON1_DOWN_MASK and the release carries none, both at (2, 2) inside
        // the button.
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
    }

    static Component button(java.awt.Container in, String label) {
        // Searches only the container's direct children; a label not found there fails the test
        // with that label.
        for (Component c : in.getComponents())
            if (c instanceof ButtonView && label.equals(((ButtonView) c).getLabel()))
                return c;
        throw new AssertionError(label);
    }
    @Test
    void identifyWindowsAndTheDescriptionTableKeepDescriptionsAndThePanelPopupChangesLabels() {
        FtModel m = drawn("ftJob6b", 2);
        FtEvent e0 = ev(m, "ev0");
        FtGate g = gate(m, "and0");
        current();
        // Pressing Identify switches the identify item on; gate identify is then switched on by
        // hand.
        press(bar("Identify"));
        assertTrue(m.FtPOP.popFtIdentify.getState());
        m.FtPOP.popGateIdentify.setState(true);
        // Entering an element with identify on opens its comment window, one for the event and one
        // for the gate.
        mouse(e0, MouseEvent.MOUSE_ENTERED);
        mouse(g, MouseEvent.MOUSE_ENTERED);
        FtIdentifyCommentFrame forEvent = m.identifyFrameEvent, forGate = m.identifyFrame;
        assertSame(e0, forEvent.event);
        assertSame(g, forGate.gate);
        forEvent.txtDescription.setText("valve");
        forGate.txtDescription.setText("both");
        // closing one of the two windows keeps the other
        forEvent.dispatchEvent(new WindowEvent(forEvent, WindowEvent.WINDOW_CLOSING));
        assertEquals("valve", e0.description);
        assertEquals("", g.description);
        assertSame(forGate, m.identifyFrame);
        forGate.dispatchEvent(new WindowEvent(forGate, WindowEvent.WINDOW_CLOSING));
        assertEquals("both", g.description);
        // Once closed, the gate window is no longer held by the model.
        assertNull(m.identifyFrame);

        // A right click at (5, 5) must leave the panel popup as the panel's last added popup.
        TestApp.rightClick(m.panel, 5, 5);
        assertSame(m.FtPOP.popupFtPanel, TestApp.lastPopup(m.panel));
        m.FtPOP.PanelDescription_actionPerformed(null);
        // The description table is found as the showing FtIdentifyFrame window.
        FtIdentifyFrame table = (FtIdentifyFrame) Stream.of(Window.getWindows())
                .filter(w -> w instanceof FtIdentifyFrame && w.isShowing()).findFirst().get();
        // Row 0 holds ev0, with its description in column 1.
        assertEquals("valve", table.jTable1.getValueAt(0, 1));
        table.jTable1.setValueAt("inlet valve", 0, 1);
        // Closing the table writes the edited text back to ev0.
        table.dispatchEvent(new WindowEvent(table, WindowEvent.WINDOW_CLOSING));
        assertEquals("inlet valve", e0.description);
        assertFalse(table.isShowing());

        // The display items change e0's title in turn: to its component name, then to its
        // distribution and rate, then back to its name.
        m.FtPOP.displayNameComponent_itemStateChanged(null);
        assertEquals("C0", e0.title.getLabelText());
        m.FtPOP.displayTypeComponent_itemStateChanged(null);
        assertEquals("Exp(0.001)", e0.title.getLabelText());
        m.FtPOP.displayNameEvent_itemStateChanged(null);
        assertEquals("ev0", e0.title.getLabelText());
        // The gate type display is checked before its handler runs, as a user's pick would set it.
        m.FtPOP.popPanelTypeGate.setState(true);
        m.FtPOP.displayTypeGate_itemStateChanged(null);
        assertEquals("And", g.title.getLabelText());
        e0.title.setLocation(0, 0);
        // Repositioning puts the label just below the event, at y = e0.y1 + e0.height.
        m.FtPOP.PanelRepositionEventLabel_actionPerformed(null);
        assertEquals(e0.y1 + e0.height, e0.title.getY());
        noErrors();
    }

    @Test
    void hoveringFramesAnElementAndShowsItInTheStatusBar() {
        FtModel m = drawn("ftJob7", 2);
        mouse(ev(m, "ev1"), MouseEvent.MOUSE_ENTERED);
        // The status line for an event joins its name, its component and its rate: C1 at 0.002.
        assertEquals("Name: ev1   Type: C1   Failure Rate : 0.002", TestApp.status());
        mouse(ev(m, "ev1"), MouseEvent.MOUSE_EXITED);
        // Leaving the event empties the status bar.
        assertEquals("", TestApp.status());
        mouse(gate(m, "and0"), MouseEvent.MOUSE_ENTERED);
        assertTrue(TestApp.status().contains("and0"), TestApp.status());
        mouse(m.panel.topEvent.Event1, MouseEvent.MOUSE_ENTERED);
        // The top event reports through Event1 under its name Failure.
        assertTrue(TestApp.status().startsWith("Name: Failure"), TestApp.status());
    }

    /** The engine input's lines; the component lines come in the order the components are stored. */
    static java.util.List<String> lines(String code) {
        // Sorting the lines makes the comparison ignore their order, so models that store
        // components in different orders still match.
        return Stream.of(code.split("\n")).sorted().collect(java.util.stream.Collectors.toList());
    }

    static boolean open(Path file) throws Exception {
        // Lists this process's open file descriptors through /proc/self/fd, which exists only on
        // Linux, and compares each link's target with file.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(file);
                } catch (Exception e) {
                    // A descriptor that cannot be read while listing counts as not matching.
                    return false;
                }
            });
        }
    }

    @Test
    void savedTreesReopenAsAModelAProjectOrACopyAndGiveTheSameEngineInput(@TempDir Path dir) throws Exception {
        FtModel m = drawn("ftJob8", 4);
        // kofn0 takes ev1's place with three inputs, all later given the shared component P at
        // 0.1.
        FtGate k = addGate(m, ev(m, "ev1"), "KofN", 3, "2");
        for (Object e : k.vChildren)
            param(m, (String) e, "P", "Probability of Failure", "0.1");
        FtGate or0 = addGate(m, ev(m, "ev2"), "Or", 2, null);
        for (Object e : or0.vChildren)
            param(m, (String) e, "C2", "Failure Rate", "0.003");
        FtGate ki = addGate(m, ev(m, "ev3"), "KofN Identical", 3, "2");
        // Only the first input of the K-of-N Identical gate is given a component, C3.
        param(m, (String) ki.vChildren.elementAt(0), "C3", "Failure Rate", "0.004");
        // the project frame's Copy (of a tree without transfer gates)
        RegalModel p = project;
        // Mirrors the project frame's Copy: a new FtModel is added, made current and then filled
        // from m by openModel.
        FtModel copy = new FtModel("copy");
        p.addSubModel(copy);
        p.setCurrentSubModel(copy);
        copy.openModel(m);
        // The copy writes the same lines apart from its ftree name.
        assertEquals(lines(m.generateCode().replace("ftree ft\n", "ftree copy\n")), lines(copy.generateCode()));
        // and of the same tree read from a file with negated gates, the K-of-N Identical one a Not
        Path neg = dir.resolve("ftJob8_neg.flt");
        m.saveModel(neg.toString());
        // Edits the saved text so that And, Or and KofN gates read back as NAnd, NOr and NKofN.
        // The regex turns the KofN_I gate into Not with valK 0, keeping the two lines after its
        // type and the four after valK, and dropping valN with the four lines after it.
        Files.writeString(neg, Files.readString(neg).replace("typeObject: And\n", "typeObject: NAnd\n")
                .replace("typeObject: Or\n", "typeObject: NOr\n").replace("typeObject: KofN\n", "typeObject: NKofN\n")
                .replaceAll("KofN_I(\\n.*\\n.*)\\nvalK: 2((?:\\n.*){4})\\nvalN: 3(?:\\n.*){4}", "Not$1\nvalK: 0$2"));
        current();
        // Opening the edited file adds a submodel named neg to the project.
        RegalMain.mainBar.fromExtensionOpenModel(neg.toString(), "neg", dir.toString(), "flt");
        FtModel n = (FtModel) p.SubmodelFromName("neg"), negCopy = new FtModel("negcopy");
        p.addSubModel(negCopy);
        p.setCurrentSubModel(negCopy);
        negCopy.openModel(n);
        String negCode = n.generateCode();
        // Each negated gate writes its own keyword, and nkofn keeps K 2 of 3.
        for (String g : new String[] {"nand and0 ", "nor or0 ", "nkofn kofn0 2, 3, ", "not kofn1 "})
            assertTrue(negCode.contains("\n" + g), negCode);
        assertEquals(lines(negCode.replace("ftree neg\n", "ftree negcopy\n")), lines(negCopy.generateCode()));
        p.setCurrentSubModel(m);

        m.CurrentGate = or0;
        // or0 is transferred before saving, so the file holds a transfer gate. The code, taken
        // after the transfer, must still list or0's line.
        m.FtPOP.popFtGate_actionPerformed(cmd("Transfer gate"));
        String code = m.generateCode();
        assertTrue(code.contains("kofn kofn0 2, 3,  P P P\n"), code);
        assertTrue(code.contains("or or0  C2 C2\n"), code);

        Path file = dir.resolve("ftJob8_other.flt");
        m.saveModel(file.toString());
        current();
        RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "flt");
        FtModel other = (FtModel) p.SubmodelFromName("other");
        assertEquals("other", other.name);
        // The file must not stay open once it has been read.
        assertFalse(open(file));
        assertEquals(lines(code.replace("ftree ft\n", "ftree other\n")), lines(other.generateCode()));

        // The directory ends in a slash. The whole project is saved, removed and read back as a
        // new RegalModel from that directory.
        p.Directory = dir + "/";
        p.saveModel();
        RegalMain.removeRegalModel(p);
        RegalModel q = new RegalModel("ftJob8", dir + "/", true);
        RegalMain.addRegalModel(q);
        project = q;
        current();
        // The reloaded ft writes the same lines as before saving.
        assertEquals(lines(code), lines(((FtModel) q.SubmodelFromName("ft")).generateCode()));

        noErrors();
    }

    @Test
    void descriptionsReadBackAsWritten(@TempDir Path dir) throws Exception {
        FtModel m = drawn("ftDescriptions", 2);
        // Descriptions are set directly, then the model is saved and read back as a submodel named
        // other.
        ev(m, "ev0").description = "ev0 note";
        gate(m, "and0").description = "and0 note";
        Path file = dir.resolve("ftDescriptions_other.flt");
        m.saveModel(file.toString());
        current();
        RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "flt");
        FtModel r = (FtModel) project.SubmodelFromName("other");
        assertEquals("ev0 note", ev(r, "ev0").description);
        assertEquals("and0 note", gate(r, "and0").description);
        noErrors();
    }

    @Test
    void aHierarchyValueReadsBackAsWritten(@TempDir Path dir) throws Exception {
        FtModel m = drawn("ftHierValue", 2);
        newSubTree(m, "subH");
        // After the call is created, the hierarchy values are cdf followed by three empty entries,
        // and they must survive saving and reloading the whole project.
        assertEquals("[cdf, , , ]", ev(m, "ev1").vValueHier.toString());
        project.Directory = dir + "/";
        project.saveModel();
        RegalMain.removeRegalModel(project);
        project = new RegalModel("ftHierValue", dir + "/", true);
        RegalMain.addRegalModel(project);
        current();
        assertEquals("[cdf, , , ]", ev((FtModel) project.SubmodelFromName("ft"), "ev1").vValueHier.toString());
        noErrors();
    }

    @Test
    void gatesReadFromAFileKeepTheirTypeWhenModifiedPastedAndCut(@TempDir Path dir) throws Exception {
        FtModel m = tree("ftFile");
        addGate(m, m.panel.topEvent, "And", 6, null);
        addGate(m, ev(m, "ev0"), "Or", 2, null);
        addGate(m, ev(m, "ev1"), "KofN Identical", 3, "2");
        // The tree holds an Or, a K-of-N Identical and an And gate; the And gate is moved to a
        // transfer panel before saving.
        FtGate kept = addGate(m, ev(m, "ev2"), "And", 2, null);
        m.CurrentGate = kept;
        m.FtPOP.popFtGate_actionPerformed(cmd("Transfer gate"));
        Path file = dir.resolve("nor.flt");
        m.saveModel(file.toString());
        // Editing the saved file makes the Or gate read back as NOr.
        Files.writeString(file, Files.readString(file).replace("typeObject: Or", "typeObject: NOr"));
        current();
        RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "nor", dir.toString(), "flt");
        FtModel n = (FtModel) project.SubmodelFromName("nor");
        FtGate nor = gate(n, "or0");
        assertEquals("NOr", nor.typeObject);

        String[] offered = new String[1];
        modify(n, nor, d -> {
            // The gate read as NOr is offered only its own type. Adding a third input keeps the
            // same gate object.
            offered[0] = d.chGateType.getSelectedItem() + " " + d.chGateType.getItemCount();
            d.txtNumberEvent.setText("3");
        });
        assertEquals("NOr 1", offered[0]);
        assertSame(nor, gate(n, "or0"));
        assertEquals(3, nor.vChildren.size());

        // Copies or0, kofn0 and the transfer gate onto ev3, ev4 and ev5; each paste takes one of
        // slots 3 to 5 under and0.
        String[] targets = {"ev3", "ev4", "ev5"};
        String[] copied = {"or0", "kofn0", "T_" + kept.name};
        String[] types = {"NOr", "KofN_I", "And"};
        FtGate and0 = gate(n, "and0");
        for (int i = 0; i < 3; i++) {
            n.CurrentGate = gate(n, copied[i]);
            // A transfer gate is copied through its own popup, any other gate through the gate
            // popup.
            if (n.CurrentGate.typeObject == "Transfer")
                n.FtPOP.popFtTransferGate_actionPerformed(cmd("Copy"));
            else
                n.FtPOP.popFtGate_actionPerformed(cmd("Copy"));
            n.CurrentEvent = ev(n, targets[i]);
            n.FtPOP.popFtEvent_actionPerformed(cmd("Paste"));
            FtGate pasted = gate(n, (String) and0.vChildren.elementAt(3 + i));
            // The pastes come out as NOr, KofN_I and And, so the transfer gate pastes as an And
            // gate.
            assertEquals(types[i], pasted.typeObject);
            // Input counts: 3 for the NOr, which now has a third input, 1 for the KofN_I copy and
            // 2 for the And.
            assertEquals(i == 1 ? 1 : i == 0 ? 3 : 2, pasted.vChildren.size());
        }
        // The pasted NOr is named nor0, from a counter of its own.
        assertEquals("nor0", and0.vChildren.elementAt(3));
        // the NOr counter is saved, so a paste after reopening gets a name of its own
        Path again = dir.resolve("again.flt");
        n.saveModel(again.toString());
        current();
        RegalMain.mainBar.fromExtensionOpenModel(again.toString(), "again", dir.toString(), "flt");
        FtModel a = (FtModel) project.SubmodelFromName("again");
        a.CurrentGate = gate(a, "or0");
        a.FtPOP.popFtGate_actionPerformed(cmd("Copy"));
        a.CurrentEvent = ev(a, (String) gate(a, "nor0").vChildren.elementAt(0));
        a.FtPOP.popFtEvent_actionPerformed(cmd("Paste"));
        // After reopening, another NOr paste is named nor1 instead of reusing nor0.
        assertEquals("NOr", gate(a, "nor1").typeObject);

        n.CurrentGate = and0;
        // Cutting the top gate leaves the top event with no gate and no gates on the panel.
        n.FtPOP.popFtGate_actionPerformed(cmd("Cut"));
        assertNull(n.panel.topEvent.BottomGate);
        assertEquals(0, n.panel.vGate.size());
        noErrors();
    }
}
