/*
 * Drives the MRGP editor through the same paths as the user's input: a tool mode set in
 * RegalMain.currentAction, then mouse events on the pane, a node or a label, popup menu items, and
 * tool bar buttons. The editor's dialogs are modal, so each test first calls answer, which
 * installs a one-shot AWT listener that fills and confirms the dialog as it opens. Anything thrown
 * there is kept in failure, and check rethrows it after the action returns. drawn builds the
 * three-state model whose code is CODE, and most tests start from it. The static state shared
 * between tests is reset in start.
 */
package regal.mrgp;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.ButtonView;

import regal.AnalysisJobsTest;
import regal.RegalAnalysisFrame;
import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;

/**
 * The MRGP editor's jobs, driven the way the user's clicks reach them: tool modes plus mouse
 * events on the pane and its nodes, popup items, and the dialogs filled and confirmed as they
 * open.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MrgpJobsTest {

    /**
     * Holds what a dialog callback threw. Callbacks run on the event thread, where a failed
     * assertion would never reach the test, so check rethrows the stored value and start clears
     * it.
     */
    static Throwable failure;
    /**
     * The listener most recently installed by answer. start removes it, and so does the loop test
     * once its dialog has been handled another way, so an answer that never fired cannot fill a
     * later dialog. On the first run it is null, which removeAWTEventListener ignores.
     */
    static AWTEventListener pending;

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        failure = null;
        // No tool mode is carried over from a test that stopped between setting a mode and
        // resetting it.
        RegalMain.currentAction = "";
        Toolkit.getDefaultToolkit().removeAWTEventListener(pending);
    }

    static MrgpModel model(String project) {
        // The cast relies on the MRGP model just created being the project's current submodel. Its
        // name "m" is the one that appears in every "mrgp m" header below.
        return (MrgpModel) TestApp.newProject(project, "MRGP model", "m").getCurrentSubModel();
    }

    /** Runs act on the next window of the given kind as soon as it opens (modal dialogs block). */
    static <W extends Window> void answer(Class<W> type, Consumer<W> act) {
        // A one-element array lets the lambda refer to itself, so it can unregister itself.
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            // Only the opening of a window of the wanted kind triggers the answer. Every other
            // window event is passed over, and the listener stays in place.
            if (e.getID() != WindowEvent.WINDOW_OPENED || !type.isInstance(e.getSource()))
                return;
            // Removed before act runs, so that a window opened from inside act is not answered a
            // second time by this listener.
            Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
            try {
                act.accept(type.cast(e.getSource()));
            } catch (Throwable t) {
                // Catching Throwable keeps a failed assertion from escaping into AWT dispatch. The
                // test sees it only through check.
                failure = t;
            }
            ((Window) e.getSource()).dispose();
        };
        Toolkit.getDefaultToolkit().addAWTEventListener(pending = self[0], AWTEvent.WINDOW_EVENT_MASK);
    }

    static void check() {
        // failure is read only after TestApp.flush, so callbacks fired by events still queued
        // behind the action are included.
        TestApp.flush();
        if (failure != null)
            throw new AssertionError(failure);
    }

    /** Runs r on the event thread, as the user's clicks run. */
    static void edt(Runnable r) {
        try {
            // invokeAndWait blocks until r has run. An exception thrown by r arrives wrapped in an
            // InvocationTargetException, and unwrapping its cause makes an assertion inside r fail
            // with its own message.
            EventQueue.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e.getCause());
        }
    }

    static void mouse(Component c, int id, int x, int y, int button) {
        edt(() -> TestApp.mouse(c, id, x, y, button, 0));
    }

    /** Tool bar "Node", then a click on the pane. */
    static MrgpNode node(MrgpModel m, int x, int y) {
        // The mode is reset straight after the single click, so later mouse events are not read as
        // more nodes. The returned node is the last element of vNodes, which assumes the click
        // appended one.
        RegalMain.currentAction = "Node";
        mouse(m.MrgpP, MouseEvent.MOUSE_CLICKED, x, y, MouseEvent.BUTTON1);
        RegalMain.currentAction = "";
        return (MrgpNode) m.vNodes.lastElement();
    }

    /** Tool bar "Arc", then a drag from the component from onto the centre of the component to. */
    static void drag(Component from, Component to) {
        RegalMain.currentAction = "Arc";
        // Mouse events on from carry coordinates relative to from, so the target is the centre of
        // to, shifted by from's origin. For example, from at x 45 and to at x 245 with width 30
        // give x = 245 + 15 - 45 = 215.
        int x = to.getX() + to.getWidth() / 2 - from.getX(), y = to.getY() + to.getHeight() / 2 - from.getY();
        mouse(from, MouseEvent.MOUSE_PRESSED, 5, 5, MouseEvent.BUTTON1);
        mouse(from, MouseEvent.MOUSE_DRAGGED, x, y, MouseEvent.BUTTON1);
        mouse(from, MouseEvent.MOUSE_RELEASED, x, y, MouseEvent.BUTTON1);
        RegalMain.currentAction = "";
        // The arc dialog answered during the release reports its failures here, after the drag has
        // completed.
        check();
    }

    /** An arc dragged from a node (or its label) and given a type and a rate in its dialog. */
    static void exp(Component from, MrgpNode to, String type, String rate) {
        // The answer must be registered before the drag, because the release opens the modal
        // dialog and blocks until the dialog closes.
        answer(MrgpDialogProperty.class, d -> {
            d.chTypeArc.setSelectedItem(type);
            d.txtRateArc.setText(rate);
            d.butValidate_actionPerformed(null);
        });
        drag(from, to);
    }

    /** An arc given a GEN component, its distribution and values in its dialog. */
    static void gen(Component from, MrgpNode to, String compo, String dist, String... vals) {
        answer(MrgpDialogProperty.class, d -> {
            d.chTypeArc.setSelectedItem("GEN");
            d.chTypeCompo.setSelectedItem(compo);
            d.chDistribution.setSelectedItem(dist);
            d.txtVal0.setText(vals[0]);
            // The second value is optional and is left blank when only one is given, as for the
            // ActiveE arc, which takes only q.
            d.txtVal1.setText(vals.length > 1 ? vals[1] : "");
            d.butValidate_actionPerformed(null);
        });
        drag(from, to);
    }

    /** A right click, which opens the component's popup. */
    static void popup(Component c, int x, int y) {
        edt(() -> TestApp.rightClick(c, x, y));
    }

    /** Chooses the menu item of the given label, as the user's click does. */
    static void item(Object menu, String label) {
        // The label is passed as the assertion message, so a missing item names itself.
        MenuItem it = find(menu, label);
        assertNotNull(it, label);
        edt(() -> {
            // dispatchEvent does not toggle a CheckboxMenuItem, so its state is flipped first. The
            // event always reports SELECTED, whatever the new state is.
            if (it instanceof CheckboxMenuItem) {
                ((CheckboxMenuItem) it).setState(!((CheckboxMenuItem) it).getState());
                it.dispatchEvent(new ItemEvent((CheckboxMenuItem) it, ItemEvent.ITEM_STATE_CHANGED, label, ItemEvent.SELECTED));
            } else
                it.dispatchEvent(new ActionEvent(it, ActionEvent.ACTION_PERFORMED, label));
        });
        check();
    }

    static MenuItem find(Object menu, String label) {
        // menu must be a MenuBar or a Menu; any other object fails its cast. The search is
        // depth-first in item order: each item's own label is compared before its submenu is
        // searched, and the first match is returned.
        int n = menu instanceof MenuBar ? ((MenuBar) menu).getMenuCount() : ((Menu) menu).getItemCount();
        for (int i = 0; i < n; i++) {
            MenuItem it = menu instanceof MenuBar ? ((MenuBar) menu).getMenu(i) : ((Menu) menu).getItem(i);
            if (label.equals(it.getLabel()))
                return it;
            // it is reassigned to the result of the recursive search, so a match found in a
            // submenu is returned as it is.
            if (it instanceof Menu && (it = find(it, label)) != null)
                return it;
        }
        return null;
    }

    /** A click on a tool bar button. */
    static void tool(String label) {
        // The button is looked up by the index the main bar returns for its label. A press
        // followed by a release at (2,2) counts as the click.
        Component b = bar(label);
        mouse(b, MouseEvent.MOUSE_PRESSED, 2, 2, MouseEvent.BUTTON1);
        mouse(b, MouseEvent.MOUSE_RELEASED, 2, 2, MouseEvent.BUTTON1);
        check();
    }

    static Component bar(String label) {
        return RegalMain.mainBar.buttonBar1.getComponent(RegalMain.mainBar.returnIndiceButtonBar(label));
    }

    /** The newest showing window of the given kind (the non-modal frames the editor opens). */
    static <W extends Window> W shown(Class<W> type) {
        // Scans from the end of Window.getWindows, so the last-listed showing match wins. This is
        // used for the editor's non-modal frames, which do not block and so need no answer.
        Window[] all = Window.getWindows();
        for (int i = all.length - 1; i >= 0; i--)
            if (type.isInstance(all[i]) && all[i].isShowing())
                return type.cast(all[i]);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String pairs(Vector v) {
        // Each pair is written as "first second, " with a trailing comma, for example "0_l 1, 1_l
        // 0, ".
        String s = "";
        for (Object o : v)
            s += ((Pair) o).first + " " + ((Pair) o).second + ", ";
        return s;
    }

    static MrgpArc arc(MrgpModel m, String src, String dest) {
        // Returns the first arc whose source and destination names both match, or null if there is
        // none. Every element of vArcs is cast to MrgpArc.
        for (Object o : m.vArcs)
            if (((MrgpArc) o).Src.name.equals(src) && ((MrgpArc) o).Dest.name.equals(dest))
                return (MrgpArc) o;
        return null;
    }

    /** States 0, 1, 2; 0 -> 1 competitive, 1 -> 0 concurrent (drawn from the label), 1 -> 2 and 2 -> 0 GEN. */
    static MrgpModel drawn(String project) {
        MrgpModel m = model(project);
        MrgpNode n0 = node(m, 65, 101), n1 = node(m, 265, 101), n2 = node(m, 265, 301);
        exp(n0, n1, "EXP(Competitive)", "lam");
        exp(n1.nodeLabel, n0, "EXP(Concurrent)", "mu");
        gen(n1, n2, "w", "Weibull Failure Distribution", "a", "b");
        // ActiveE takes a single value, so gen leaves the second field blank here.
        gen(n2, n0, "q", "ActiveE (2 components in parallel, both active)", "q");
        return m;
    }

    /**
     * The expected code of drawn: the header lists the parameters in the order the arcs were
     * drawn, "@" marks the competitive and GEN arcs, and "-" marks the concurrent one.
     */
    static final String CODE = "mrgp m(lam, mu, a, b, q) \n0 @ 1 exp(lam)\n1 - 0 exp(mu)\n1 @ 2 weibull(a,b)\n2 @ 0 activeE(q)\nend\n";

    @Test
    void newMrgpFromTheModelEditorMenuShowsItsToolBar() {
        // The Markov model named mk gives the project a name that the MRGP dialog must refuse.
        RegalModel p = TestApp.newProject("mrgpJob1", "Markov chain", "mk");
        // Enter in the name field with the name of a model the project has: refused
        answer(MrgpInfoDlg.class, d -> {
            d.field.setText("mk");
            d.field.dispatchEvent(new ActionEvent(d.field, ActionEvent.ACTION_PERFORMED, "mk"));
        });
        item(RegalMain.mainBar.getMenuBar(), "New MRGP");
        // The refused name adds no submodel and reports exactly one error.
        assertEquals(1, p.vSubmodels.size());
        assertEquals(1, TestApp.errorCount());
        TestApp.clearErrors();
        answer(MrgpInfoDlg.class, d -> {
            d.field.setText("g");
            d.OKAction(null);
        });
        item(RegalMain.mainBar.getMenuBar(), "New MRGP");
        MrgpModel m = (MrgpModel) p.getCurrentSubModel();
        assertEquals("g", m.name);
        edt(() -> { // read on the event thread, which switches the tool bar on focus changes
            for (String b : new String[] {"Node", "Arc", "Modif. Arc", "Copy", "Paste", "Cut", "Delete", "Move", "Clear"})
                assertTrue(bar(b).isVisible(), b);
            assertFalse(bar("Rate Matrix").isVisible());
        });
        // A model with no states or arcs still produces a header and an end line.
        assertEquals("mrgp g \nend\n", m.generateCode());
        // Rate Matrix on an empty model opens and closes without reporting an error.
        answer(rateMatrix.class, d -> d.okButton_actionPerformed(null));
        item(m.MrgpP.defaultPopup, "Rate Matrix");
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void statesSnapToTheGridAndArcsTakeTheirTypeInTheDialog() {
        MrgpModel m = drawn("mrgpJob2");
        MrgpNode n0 = m.MrgpP.NodeFromName("0"), n1 = m.MrgpP.NodeFromName("1"), n2 = m.MrgpP.NodeFromName("2");
        // The node clicked at (65,101) lies at (45,85), its place on the grid.
        assertEquals(new Point(45, 85), n0.getLocation());
        assertEquals(CODE, m.generateCode());
        // A model whose arcs are all complete sets completeCode.
        assertTrue(RegalMain.mainBar.completeCode);
        // The GEN component w records 1 -> 2 as the first of its arcs.
        assertSame(m.MrgpP.ComponentFromName("w").vArc.firstElement(), arc(m, "1", "2"));

        // a second arc for the same pair is bent, a third one is refused
        exp(n0, n1, "EXP(Concurrent)", "nu");
        assertEquals(5, m.vArcs.size());
        // The bent second arc holds three points: its two ends and one corner.
        assertEquals(3, ((MrgpArc) m.vArcs.lastElement()).ArcPoints.size());
        // No answer is registered for this drag, because the third arc is refused before any
        // dialog opens. The count stays at 5 and one error is reported.
        drag(n0, n1);
        assertEquals(5, m.vArcs.size());
        assertEquals(1, TestApp.errorCount());

        // Cancel takes the new arc away again
        answer(MrgpDialogProperty.class, d -> d.butDismiss_actionPerformed(null));
        drag(n2, n1);
        assertEquals(5, m.vArcs.size());
        // After the cancel, n2 keeps only its single outgoing arc, 2 -> 0.
        assertEquals(1, n2.outArcs.size());
        assertFalse(n2.PeerNodes.containsKey(n1));
        assertEquals(CODE.replace("q) ", "q, nu) ").replace("1 - 0", "0 - 1 exp(nu)\n1 - 0"), m.generateCode());
    }

    @Test
    void theArcPopupPropertyEditsAnyArcAndTheNewArcDialogShowsTheArcType() {
        MrgpModel m = drawn("mrgpJob3");
        // The dialog is built for the GEN arc 1 -> 2 without being shown, so the constructor does
        // not block. The checks read what it displays at first.
        MrgpDialogProperty shown = new MrgpDialogProperty(new Frame(), "Arc properties", true, m.MrgpP, arc(m, "1", "2"));
        assertEquals("GEN", shown.chTypeArc.getSelectedItem());
        assertTrue(shown.gpDistPanel.isVisible());
        assertFalse(shown.txtRateArc.isVisible());
        assertTrue(shown.txtVal1.isEnabled());
        assertEquals("b", shown.txtVal1.getText());
        shown.dispose();

        answer(MrgpModificationProperty.class, d -> {
            // The dialog opens on CurrentArc, the arc under the right click, selected in its list
            // of arcs.
            assertEquals(m.vArcs.indexOf(m.MrgpP.CurrentArc), d.chNameArcs.getSelectedIndex());
            d.chNameArcs.setSelectedIndex(m.vArcs.indexOf(arc(m, "2", "0")));
            assertEquals("q", d.chTypeCompo.getSelectedItem());
            d.chTypeArc.setSelectedItem("EXP(Competitive)");
            d.txtRateArc.setText("nu");
            d.butValidate_actionPerformed(null);
            d.butValidate_actionPerformed(null); // the arc no longer names the component it left
            // Index 0 of vArcs is 0 -> 1, which is moved from EXP onto the component w.
            d.chNameArcs.setSelectedIndex(0);
            d.chTypeArc.setSelectedItem("GEN");
            d.chTypeCompo.setSelectedItem("w");
            d.butValidate_actionPerformed(null);
            d.butDismiss_actionPerformed(null);
        });
        // (160,100) lies on the arc 0 -> 1, between the nodes at (45,85) and (245,85), so the pane
        // shows its arc menu.
        popup(m.MrgpP, 160, 100);
        assertSame(m.MrgpP.arcMenu, TestApp.lastPopup(m.MrgpP));
        item(m.MrgpP.arcMenu, "Property");
        // 2 -> 0 was the only arc of q, so q is gone once that arc becomes EXP.
        assertNull(m.MrgpP.ComponentFromName("q"));
        // w now holds 0 -> 1 and 1 -> 2.
        assertEquals(2, m.MrgpP.ComponentFromName("w").vArc.size());
        assertEquals("mrgp m(a, b, mu, nu) \n0 @ 1 weibull(a,b)\n1 - 0 exp(mu)\n1 @ 2 weibull(a,b)\n2 @ 0 exp(nu)\nend\n", m.generateCode());
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void nodesAndArcsAreRenamedDeletedMovedSelectedAndReshaped() {
        MrgpModel m = drawn("mrgpJob4");
        MrgpNode n0 = m.MrgpP.NodeFromName("0"), n1 = m.MrgpP.NodeFromName("1"), n2 = m.MrgpP.NodeFromName("2");
        mouse(n1, MouseEvent.MOUSE_ENTERED, 5, 5, 0);
        // Hovering over a node writes its name and arc counts to the status bar.
        assertEquals(" Node: 1   Number of arcs: 1 (Input) & 2 (Output)", TestApp.status());

        // the label an arc was drawn from moves by the pointer's travel since the drag began
        int lx = n1.nodeLabel.getX();
        RegalMain.currentAction = "Move";
        mouse(n1.nodeLabel, MouseEvent.MOUSE_PRESSED, 5, 5, MouseEvent.BUTTON1);
        mouse(n1.nodeLabel, MouseEvent.MOUSE_DRAGGED, 15, 5, MouseEvent.BUTTON1);
        mouse(n1.nodeLabel, MouseEvent.MOUSE_RELEASED, 45, 5, MouseEvent.BUTTON1);
        RegalMain.currentAction = "";
        // The drag began at x 15 and the release came at x 45, so the label moves by 30. The press
        // at x 5 does not count.
        assertEquals(lx + 30, n1.nodeLabel.getX());

        answer(RenameNode.class, d -> {
            d.txtNewName.setText("down");
            d.butValidate_actionPerformed(null);
        });
        popup(n2, 5, 5);
        item(n2.popupMenu1, "Change Name");
        // The renamed node is found under its new name, and its label shows that name.
        assertSame(n2, m.MrgpP.NodeFromName("down"));
        assertEquals("down", n2.nodeLabel.text);

        // corners: Modif. Arc inserts one on the arc and drags it, its popup deletes it
        RegalMain.currentAction = "Modif. Arc";
        MrgpArc a12 = arc(m, "1", "down");
        // (260,200) lies on the arc 1 -> down, midway between the nodes at y 85 and y 285. The
        // press inserts a corner, and the drag carries it to (300,200) as point 1.
        mouse(m.MrgpP, MouseEvent.MOUSE_PRESSED, 260, 200, MouseEvent.BUTTON1);
        mouse(m.MrgpP, MouseEvent.MOUSE_DRAGGED, 300, 200, MouseEvent.BUTTON1);
        mouse(m.MrgpP, MouseEvent.MOUSE_RELEASED, 300, 200, MouseEvent.BUTTON1);
        RegalMain.currentAction = "";
        assertEquals(new Point(300, 200), a12.ArcPoints.elementAt(1));
        // A right click on the corner shows the corner popup, not the arc menu. Its Delete leaves
        // the arc with just its two ends.
        popup(m.MrgpP, 300, 200);
        item(m.MrgpP.popArcCorner, "Delete");
        assertEquals(2, a12.ArcPoints.size());

        // Move: a node dropped elsewhere snaps to the grid, its arcs follow
        MrgpNode n3 = node(m, 465, 101);
        exp(n0.nodeLabel, n3, "EXP(Competitive)", "x");
        answer(MrgpDialogProperty.class, d -> d.butDismiss_actionPerformed(null)); // an arc begun from it and cancelled
        drag(n3, n1);
        RegalMain.currentAction = "Move";
        // The node moves by the travel from the press, not from the first drag: (95 - 15, 55 - 15)
        // = (80,40) added to its location (445,85) gives (525,125).
        mouse(n3, MouseEvent.MOUSE_PRESSED, 15, 15, MouseEvent.BUTTON1);
        mouse(n3, MouseEvent.MOUSE_DRAGGED, 60, 40, MouseEvent.BUTTON1);
        mouse(n3, MouseEvent.MOUSE_RELEASED, 95, 55, MouseEvent.BUTTON1);
        RegalMain.currentAction = "";
        assertEquals(new Point(525, 125), n3.getLocation());
        // The centre of the moved node is (540,140), its location plus 15 on each axis. The end of
        // the arc into it must lie r from that centre, within 1.5.
        assertEquals(MrgpObject.r, ((Point) arc(m, "0", n3.name).ArcPoints.lastElement()).distance(540, 140), 1.5);

        // rubber band and ctrl-click selection, labels in the centre
        mouse(m.MrgpP, MouseEvent.MOUSE_PRESSED, 20, 60, MouseEvent.BUTTON1);
        mouse(m.MrgpP, MouseEvent.MOUSE_DRAGGED, 300, 150, MouseEvent.BUTTON1);
        mouse(m.MrgpP, MouseEvent.MOUSE_RELEASED, 300, 150, MouseEvent.BUTTON1);
        assertEquals(Arrays.asList(n0, n1), m.MrgpP.selectedNodes);
        RegalMain.currentAction = "Move";
        // A ctrl-click on a node that is already selected takes it out of the selection.
        edt(() -> TestApp.mouse(n1, MouseEvent.MOUSE_CLICKED, 5, 5, MouseEvent.BUTTON1, MouseEvent.CTRL_DOWN_MASK));
        RegalMain.currentAction = "";
        assertEquals(Arrays.asList(n0), m.MrgpP.selectedNodes);
        assertEquals(Color.yellow, n0.getForeground());
        item(m.MrgpP.defaultPopup, "Label in the center of the node");
        // With labels in the centre, a label sits 3 below its node's y.
        assertEquals(n1.y + 3, n1.nodeLabel.getY());

        // the arc popup's Delete, then the Delete tool on a node
        popup(m.MrgpP, 260, 200);
        item(m.MrgpP.arcMenu, "Delete");
        assertFalse(m.vArcs.contains(a12));
        assertFalse(n1.PeerNodes.containsKey(n2));
        assertFalse(n2.inArcs.contains(a12));
        RegalMain.currentAction = "Delete";
        mouse(n2, MouseEvent.MOUSE_CLICKED, 5, 5, 0);
        RegalMain.currentAction = "";
        assertNull(m.MrgpP.NodeFromName("down"));
        // The node made after the rename took the free name "2", so its arc is written 0 @ 2. The
        // cancelled arc 2 -> 1, the deleted arc and the node down all leave the code.
        assertEquals("mrgp m(lam, mu, x) \n0 @ 1 exp(lam)\n0 @ 2 exp(x)\n1 - 0 exp(mu)\nend\n", m.generateCode());
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void copyPasteCutAndClearFromTheToolBar() {
        MrgpModel m = drawn("mrgpJob5");
        item(m.MrgpP.defaultPopup, "Select All");
        // Select All runs before the count, so the selection's marks are already included in it.
        int shown = m.MrgpP.getComponentCount();
        tool("Copy"); // each clipboard state left an empty label on the pane
        assertEquals(shown, m.MrgpP.getComponentCount());
        // Paste sets the place mode, and the click at (400,400) puts the copies there. They are
        // named 3, 4 and 5, after the existing states.
        tool("Paste");
        mouse(m.MrgpP, MouseEvent.MOUSE_CLICKED, 400, 400, 0);
        MrgpNode n3 = m.MrgpP.NodeFromName("3"), n4 = m.MrgpP.NodeFromName("4"), n5 = m.MrgpP.NodeFromName("5");
        // The pasted arcs are linked as the originals were: through PeerNodes and through the GEN
        // component.
        assertSame(arc(m, "3", "4"), n3.PeerNodes.get(n4));
        assertTrue(m.MrgpP.ComponentFromName("w").vArc.contains(arc(m, "4", "5")));
        String code = m.generateCode();
        assertTrue(code.endsWith("3 @ 4 exp(lam)\n4 - 3 exp(mu)\n4 @ 5 weibull(a,b)\n5 @ 3 activeE(q)\nend\n"), code);

        // Cut of state 3 takes its arcs away from 4 and 5 too
        RegalMain.currentAction = "Move";
        mouse(n3, MouseEvent.MOUSE_CLICKED, 5, 5, 0);
        tool("Cut");
        assertNull(m.MrgpP.NodeFromName("3"));
        assertTrue(m.MrgpP.selectedNodes.isEmpty());
        // Of the pasted arcs, only 4 -> 5 remains around n5.
        assertEquals(1, n5.inArcs.size() + n5.outArcs.size());
        assertEquals(CODE.replace("end", "4 @ 5 weibull(a,b)\nend"), m.generateCode());

        // Clear asks for confirmation in a JDialog holding a JOptionPane. Setting its value to
        // YES_OPTION answers the question, and answer then closes the dialog.
        answer(JDialog.class, d -> ((JOptionPane) d.getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION));
        tool("Clear");
        assertEquals(0, m.vNodes.size() + m.vArcs.size());
        assertEquals("mrgp m \nend\n", m.generateCode());
        assertEquals(0, TestApp.errorCount());
    }

    /** Pane popup "Loop used" at the right-clicked place, with the dialog's sample code. */
    static Loop loop(MrgpModel m, int x, int y) {
        // The right click sets the place of the loop and must show the pane's default popup, not
        // the arc menu.
        popup(m.MrgpP, x, y);
        assertSame(m.MrgpP.defaultPopup, TestApp.lastPopup(m.MrgpP));
        answer(LoopCreation.class, d -> d.butValidate_actionPerformed(null));
        item(m.MrgpP.defaultPopup, "Loop used");
        return (Loop) m.vLoop.lastElement();
    }

    /** Loop popup "Property": reward code, reward 5 for the loop state 1_l, initial probability 1 for 0_l. */
    static void loopValues(Loop lp) {
        popup(lp, 5, 5);
        item(lp.popupMenu1, "Property");
        // LoopProperty is non-modal, so the test finds it after it opens instead of answering it.
        LoopProperty d = shown(LoopProperty.class);
        ((TextComponent) d.txtCodeReward).setText("FC 2\n4_l 3");
        d.butValidateCodeReward_actionPerformed(null);
        ((Choice) d.chNameNodeReward).select("1_l");
        ((TextComponent) d.txtValueReward).setText("5");
        d.butValidateGridReward_actionPerformed(null);
        ((Choice) d.chNameNodeInitProb).select("0_l");
        ((TextComponent) d.txtValueInitProb).setText("1");
        d.butValidateGridInitProb_actionPerformed(null);
        // values typed into the grids themselves: reward 6 for FC, initial probability 0.5 for 2_l
        for (javax.swing.JTable t : new javax.swing.JTable[] {d.jTableReward, d.jTableInitProb}) {
            // Rows follow vNodesLoop, [0_l, 1_l, FC, 2_l, ...], so row 2 is FC and row 3 is 2_l.
            int row = t == d.jTableReward ? 2 : 3;
            edt(() -> t.editCellAt(row, 1));
            ((javax.swing.text.JTextComponent) t.getEditorComponent()).setText(t == d.jTableReward ? "6" : "0.5");
            // stopCellEditing commits the typed text to the table model before the dialog is
            // disposed.
            edt(() -> t.getCellEditor().stopCellEditing());
        }
        d.dispose();
    }

    /** An arc dragged to or from a loop, given its value in the loop arc frame. */
    static MrgpArc loopArc(MrgpModel m, Component from, Component to, String value) {
        drag(from, to);
        // The loop arc frame is non-modal and is filled once the drag has returned.
        LoopArcCreation c = shown(LoopArcCreation.class);
        c.txtValue.setText(value);
        c.butOk_actionPerformed(null);
        return (MrgpArc) m.vArcs.lastElement();
    }

    @Test
    void loopsStateValuesAndThePaneItems() {
        MrgpModel m = drawn("mrgpJob6");
        MrgpNode n0 = m.MrgpP.NodeFromName("0"), n1 = m.MrgpP.NodeFromName("1");
        item(m.MrgpP.defaultPopup, "Type Mrgp Chain");
        // With a cycle through 0, 1 and 2, the type check reports the chain as irreducible.
        assertEquals("Model IRREDUCIBLE", TestApp.status());

        popup(m.MrgpP, 465, 301);
        item(m.MrgpP.defaultPopup, "New Node");
        MrgpNode n3 = m.MrgpP.NodeFromName("3");
        // New Node places the state on the grid, as a click does: (465,301) gives (445,285). It is
        // named 3.
        assertEquals(new Point(445, 285), n3.getLocation());
        answer(rateMatrix.class, d -> {
            d.chFrom.select("3");
            // Choice.select fires no ItemEvent, so the change handler is called directly to load
            // row 3.
            d.chFrom_itemStateChanged(new ItemEvent(d.chFrom, ItemEvent.ITEM_STATE_CHANGED, "3", ItemEvent.SELECTED));
            d.txtFromToValue.setText("z");
            d.butValidate_actionPerformed(null);
            d.okButton_actionPerformed(null);
        });
        item(m.MrgpP.defaultPopup, "Rate Matrix");
        // Validating a rate in the matrix sets the arc 3 -> 0 with rate z, taking the destination
        // the dialog preselected.
        assertEquals("z", arc(m, "3", "0").getRate());

        answer(MrgpInfoDlg.class, d -> {
            d.field.setText("r1");
            d.OKAction(null);
        });
        popup(n1, 5, 5);
        item(n1.popupMenu1, "Reward Rate");
        assertEquals("r1", n1.RewardRate);
        // Orange marks a state that has a reward rate.
        assertEquals(Color.orange, n1.getForeground());
        answer(DiagInitialProb.class, d -> {
            d.txtInitProb.setText("1");
            d.butValidate_actionPerformed(null);
            // a reward typed into the table, its cell still being edited on Close
            d.jTableReward.editCellAt(2, 1);
            ((javax.swing.text.JTextComponent) d.jTableReward.getEditorComponent()).setText("4");
            // The reward cell is still in edit when Close is pressed. The assertion below shows
            // that its value "4" reaches state 2 anyway.
            d.butDismiss_actionPerformed(null);
        });
        item(m.MrgpP.defaultPopup, "Property");
        assertEquals("1", n0.InitialProb);
        assertEquals("4", m.MrgpP.NodeFromName("2").RewardRate);

        Loop lp = loop(m, 505, 101);
        assertEquals("loop_0", lp.name);
        // The default loop code gives six loop states, in the order shown.
        assertEquals("[0_l, 1_l, FC, 2_l, 3_l, 4_l]", lp.vNodesLoop.toString());
        loopValues(lp);
        assertEquals(6, lp.vRewardLoop.size());
        assertEquals("1_l 5", ((Pair) lp.vRewardLoop.elementAt(1)).first + " " + ((Pair) lp.vRewardLoop.elementAt(1)).second);
        // 0_l has 1 from the grid, and 2_l has 0.5 typed into the table. The other loop states
        // stay at 0.
        assertEquals("0_l 1, 1_l 0, FC 0, 2_l 0.5, 3_l 0, 4_l 0, ", pairs(lp.vInitialProbabilitiesLoop));
        assertEquals("[[1, 0_l, nu]]", loopArc(m, n1.nodeLabel, lp, "nu").vArcLoopValue.toString());
        MrgpArc out = loopArc(m, lp, n0, "rho");
        assertEquals("[[0_l, 0, rho]]", out.vArcLoopValue.toString());
        // the arc menu's Property on a loop arc opens its rows, as in the Markov editor
        answer(MrgpModificationProperty.class, d -> fail("the arc dialog, not the loop-arc rows"));
        m.MrgpP.CurrentArc = out;
        item(m.MrgpP.arcMenu, "Property");
        // The fail answer never fired, so it is removed before it could fill a later arc dialog.
        Toolkit.getDefaultToolkit().removeAWTEventListener(pending);
        LoopArcInfo info = shown(LoopArcInfo.class);
        info.txtValue.setText("rho");
        info.butAdd_actionPerformed(null); // From shows the loop's first state, as its choice does
        assertEquals("[[0_l, 0, rho]]", out.vArcLoopValue.toString());
        info.dispose();
        check();

        // rewardNeeded adds the reward blocks. initProbNeeded is left unset, so the code holds no
        // 0_l 1 line.
        m.rewardNeeded = true;
        String code = m.generateCode();
        assertTrue(code.startsWith("mrgp m(r1, N, lamN, F, lam, mu, a, b, q, z, nu, rho) readprobs \n"), code);
        for (String c : Arrays.asList(code, m.generateCodeFromOutput(new Vector(Arrays.asList("Steady-state availability")))))
            assertTrue(c.contains("1 0_l nu\n") && c.contains("0_l 0 rho\n") && !c.contains("loop_0 "), c); // written "1 @ loop_0 exp(nu)", 0_l -> 0 missing
        assertTrue(code.contains("4_l rew_m_4_l \nFC 2\n4_l 3\n0_l 0 \n1_l 5 \nFC 6 \n2_l 0 \n3_l 0 \n4_l 0 \nend\n"), code);
        // The reward 5 for 1_l appears exactly once.
        assertEquals(code.indexOf("1_l 5"), code.lastIndexOf("1_l 5"));
        assertFalse(code.contains("0_l 1 \n"), code);

        // a new loop takes a name that no loop has
        Loop lp1 = loop(m, 505, 301);
        popup(lp, 5, 5);
        item(lp.popupMenu1, "Delete");
        // After the delete, one loop remains, loop_1, so a name taken from the loop count would
        // collide with it. The new loop gets loop_2.
        assertEquals("loop_2", loop(m, 505, 501).name);
        assertEquals(2, m.vLoop.size());
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void aDragFromAStateOntoALoopMakesTheArcToTheLoop() {
        MrgpModel m = drawn("mrgpJob9");
        Loop lp = loop(m, 505, 101);
        MrgpArc a = loopArc(m, m.MrgpP.NodeFromName("1"), lp, "nu"); // from the state's circle: no arc
        assertSame(lp, a.Dest);
        assertEquals("[[1, 0_l, nu]]", a.vArcLoopValue.toString());
        // the rate matrix shows, and keeps on closing, the rates of the arcs after the loop's
        exp(m.MrgpP.NodeFromName("0"), m.MrgpP.NodeFromName("2"), "EXP(Competitive)", "k");
        answer(rateMatrix.class, d -> d.okButton_actionPerformed(null));
        item(m.MrgpP.defaultPopup, "Rate Matrix");
        assertEquals("k", arc(m, "0", "2").getRate());
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void theAnalysisInputHoldsTheLoopsCode() throws Exception {
        MrgpModel m = model("mrgpJob10");
        MrgpNode n0 = node(m, 65, 101);
        popup(m.MrgpP, 305, 101);
        answer(LoopCreation.class, d -> {
            d.txtCodeDescription.setText("loop i,0,1\n$(i)_l $(i+1)_l 2\nend");
            d.butValidate_actionPerformed(null);
        });
        item(m.MrgpP.defaultPopup, "Loop used");
        Loop lp = (Loop) m.vLoop.lastElement();
        loopArc(m, n0.nodeLabel, lp, "1");
        loopArc(m, lp, n0, "3");
        // Analysis: State probability for all states, Add, Run
        RegalAnalysisFrame f = AnalysisJobsTest.analyse();
        edt(() -> {
            // List.select fires no ItemEvent, so the event that shows the chosen output is
            // dispatched by hand.
            f.listOutputsAvailable.select(1);
            f.listOutputsAvailable.dispatchEvent(new ItemEvent(f.listOutputsAvailable, ItemEvent.ITEM_STATE_CHANGED, 1, ItemEvent.SELECTED));
        });
        // Add and Run are found by label among the ButtonViews next to the output list and pressed
        // in that order.
        for (String label : new String[] {"Add", "Run"})
            for (Component b : f.listOutputsAvailable.getParent().getComponents())
                if (b instanceof ButtonView && label.equals(((ButtonView) b).getLabel()))
                    AnalysisJobsTest.press((ButtonView) b);
        f.dispose();
        // The run writes m_code.txt to the working directory. It is deleted so that it does not
        // carry over to later runs.
        String code = new String(Files.readAllBytes(Paths.get("m_code.txt")));
        Files.delete(Paths.get("m_code.txt"));
        // the loop's code was missing, so 0_l, 1_l and 2_l were used and never defined
        assertTrue(code.contains("mrgp m \n0 0_l 1\n0_l 0 3\nloop i,0,1\n$(i)_l $(i+1)_l 2\nend\nend\n"), code);
        assertEquals(0, TestApp.errorCount());
    }

    @Test
    void anOutputKeptFromTheOtherChainTypeClosesItsParameterLoop() throws Exception {
        MrgpModel m = model("mrgpJob12");
        MrgpNode n0 = node(m, 65, 101), n1 = node(m, 265, 101);
        exp(n0, n1, "EXP(Competitive)", "lam");
        RegalAnalysisFrame f = AnalysisJobsTest.analyse();
        // "1,3,1" asks for lam from 1 to 3 in steps of 1, for an output that fits the absorbing
        // chain.
        AnalysisJobsTest.request(f, "State probability at absorption for all states", null, null, "1,3,1");
        f.dispose();
        // 1 -> 0 makes the chain irreducible; the absorbing output stays asked
        exp(n1, n0, "EXP(Competitive)", "lam");
        RegalAnalysisFrame g = AnalysisJobsTest.analyse();
        AnalysisJobsTest.request(g, "State probability for all states (prob)", null, null, "1,3,1");
        for (Component b : g.listOutputsAvailable.getParent().getComponents())
            if (b instanceof ButtonView && "Run".equals(((ButtonView) b).getLabel()))
                AnalysisJobsTest.press((ButtonView) b);
        // The analysis map and the output are read before the frame is disposed.
        String code = g.txtAnalysisMap.getText(), out = g.txtAreaOutputAnalysis.getText();
        g.dispose();
        Files.delete(Paths.get("m_code.txt"));
        // The loop over lam is written with its values and a bind, and is closed by end.
        assertTrue(code.contains("loop lam, 1,3,1 \n   bind k lam \nend\n"), code);
        // the open loop held the next output, whose loop then ran once per value of the open one
        assertTrue(out.contains("lam=3\nState_Prob: ") && !out.contains("lam=1\nlam=1"), out);
    }

    /** Pane popup "Loop used" with the given code typed into the dialog; the new loop, or null if refused. */
    static Loop loop(MrgpModel m, String code) {
        popup(m.MrgpP, 305, 101);
        answer(LoopCreation.class, d -> {
            d.txtCodeDescription.setText(code);
            d.butValidate_actionPerformed(null);
        });
        item(m.MrgpP.defaultPopup, "Loop used");
        // A null return means refused only when vLoop was empty beforehand, which is why the
        // caller removes earlier loops first.
        return m.vLoop.isEmpty() ? null : (Loop) m.vLoop.lastElement();
    }

    @Test
    void loopCodeIsReadToItsLastLineAndAZeroStepIsRefused() {
        MrgpModel m = model("mrgpJob11");
        // no "end" and no newline after the last line; a node name with two operators
        Loop lp = loop(m, "loop i,0,1\n$(i*2+1)_l $(i)_l 2");
        // For i = 0 the line names 1_l and 0_l, and for i = 1 it names 3_l and 1_l. 1_l is listed
        // once, giving [1_l, 0_l, 3_l].
        assertEquals("[1_l, 0_l, 3_l]", lp.vNodesLoop.toString());
        assertEquals(0, TestApp.errorCount());
        // Removing the loop leaves vLoop empty, so the next call returns null exactly when the
        // code is refused.
        m.MrgpP.removeLoop(lp);
        // A step of 0 is refused with one error, and no loop is added.
        assertNull(loop(m, "loop i,0,3,0\n$(i)_l $(i+1)_l 2\nend"));
        assertEquals(1, TestApp.errorCount());
    }

    @Test
    void savedModelsReopenAsAModelAProjectOrACopyWithTheSameEngineInput(@TempDir Path dir) throws Exception {
        MrgpModel m = drawn("mrgpJob7");
        RegalModel p = RegalMain.currentModel;
        MrgpNode n0 = m.MrgpP.NodeFromName("0"), n1 = m.MrgpP.NodeFromName("1"), n2 = m.MrgpP.NodeFromName("2");
        // A second GEN arc, 0 -> 2, also names w, so w holds two arcs.
        gen(n0, n2, "w", "Weibull Failure Distribution", "a", "b");
        Loop lp = loop(m, 505, 101);
        loopValues(lp);
        MrgpArc toLoop = loopArc(m, n1.nodeLabel, lp, "nu");
        // a reward rate cleared in its dialog is no reward
        answer(MrgpInfoDlg.class, d -> d.OKAction(null));
        popup(n2, 5, 5);
        item(n2.popupMenu1, "Reward Rate");
        String plain = m.generateCode();

        // the project frame's Copy
        MrgpModel copy = new MrgpModel("copy");
        p.addSubModel(copy);
        p.setCurrentSubModel(copy);
        // The copy is registered and made current before openModel fills it from m.
        copy.openModel(m);
        assertEquals(plain.replace("mrgp m(", "mrgp copy("), copy.generateCode());
        assertEquals(toLoop.vArcLoopValue, arc(copy, "1", "loop_0").vArcLoopValue);
        for (Object o : m.vArcs) // the GEN arcs showed blank labels
            assertEquals(((MrgpArc) o).arcLabel.getLabelText(), arc(copy, ((MrgpArc) o).Src.name, ((MrgpArc) o).Dest.name).arcLabel.getLabelText());

        m.rewardNeeded = true;
        m.initProbNeeded = true;
        String code = m.generateCode();
        Path file = dir.resolve("mrgpJob7_other.mrg");
        // The file is reopened under the name "other", so the header and the reward names switch
        // from m to other.
        m.saveModel(file.toString());
        RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "mrg");
        MrgpModel other = (MrgpModel) p.getCurrentSubModel();
        assertEquals("other", other.name);
        assertEquals(code.replace("mrgp m(", "mrgp other(").replace("rew_m_", "rew_other_"), other.generateCode());
        assertTrue(other.initProbNeeded);
        assertEquals(toLoop.vArcLoopValue, arc(other, "1", "loop_0").vArcLoopValue);
        Loop back = other.MrgpP.LoopFromName("loop_0");
        assertEquals(pairs(lp.vInitialProbabilitiesLoop), pairs(back.vInitialProbabilitiesLoop));
        assertEquals(lp.vNodesLoop, back.vNodesLoop);

        // 1 -> 2 leaves w, which 0 -> 2 still names
        answer(MrgpModificationProperty.class, d -> {
            d.chTypeArc.setSelectedItem("EXP(Competitive)");
            d.txtRateArc.setText("k");
            d.butValidate_actionPerformed(null);
            d.butDismiss_actionPerformed(null);
        });
        // (260,200) lies on 1 -> 2 in the reopened model, whose nodes kept their places.
        popup(other.MrgpP, 260, 200);
        item(other.MrgpP.arcMenu, "Property");
        String changed = other.generateCode();
        // w stays in the code because 0 -> 2 still uses it.
        assertTrue(changed.contains("0 @ 2 weibull(a,b)\n1 - 0 exp(mu)\n1 @ 2 exp(k)\n"), changed);

        // an arc whose dialog was closed is reported incomplete, and saved and read back as such
        p.setCurrentSubModel(m);
        // The empty answer lets answer close the dialog unconfirmed, so the arc is kept without a
        // type.
        answer(MrgpDialogProperty.class, d -> { });
        drag(n2, n1);
        // An incomplete model generates no code and is named as the incomplete one.
        assertEquals("", m.generateCode());
        assertFalse(RegalMain.mainBar.completeCode);
        assertEquals("m", RegalMain.mainBar.nameModelNotComplete);
        // Directory needs its trailing separator, because the file names are appended to it.
        p.Directory = dir + "/";
        p.saveModel();
        RegalMain.removeRegalModel(p);
        RegalModel q = new RegalModel("mrgpJob7", dir + "/", true);
        RegalMain.addRegalModel(q);
        RegalMain.setCurrentRegalModel(q);
        MrgpModel half = (MrgpModel) q.SubmodelFromName("m");
        // The reopened pane still holds both components, w and q.
        assertEquals(2, half.MrgpP.hComponent.size());
        assertTrue(half.initProbNeeded);
        assertEquals("", half.generateCode());
        assertFalse(RegalMain.mainBar.completeCode);
        // Removing node 2 takes the incomplete arc 2 -> 1 with it, so both models generate code
        // again and must match.
        half.MrgpP.NodeFromName("2").removeSelfFromFrame();
        m.MrgpP.NodeFromName("2").removeSelfFromFrame();
        assertEquals(m.generateCode(), half.generateCode());
        assertEquals(0, TestApp.errorCount());

        // a model file that cannot be written is reported, and the project is still saved
        Files.createDirectories(dir.resolve("w/mrgpJob7_m.mrg"));
        q.Directory = dir + "/w/";
        q.saveModel();
        assertEquals(1, TestApp.errorCount());
        // The project file is still written and lists the submodel.
        assertTrue(new String(Files.readAllBytes(dir.resolve("w/mrgpJob7.rgl"))).contains("SubModel : m\n"));
    }

    @Test
    void engineInputForTheAskedOutputsAndTheRewardDialog() {
        MrgpModel m = drawn("mrgpJob8");
        Vector asked = new Vector(Arrays.asList("Transient availability"));
        String bind = "* Reward configuration defined: \nreward\n0 rew_m_0 \n1 rew_m_1 \n2 rew_m_2 \nend\n\n"
                + "* Reward configuration assigned: \nbind\n   rew_m_0 0\n   rew_m_1 0\n   rew_m_2 0\nend\n";
        // CODE has a single "end\n", its last line, so the expected text is the arcs followed by
        // the reward blocks. readprobs is added to the header.
        assertEquals(CODE.replace("q) ", "q) readprobs ").replace("end\n", bind), m.generateCodeFromOutput(asked));

        // the reward configurations of the analysis, as its frame opens them
        Hashtable configs = new Hashtable();
        // The reward frame writes its configurations into configs, one map from state to value per
        // name.
        MrgpReward gui = new MrgpReward(new Vector(Arrays.asList("0", "1", "2")), configs);
        gui.insertNameStates();
        gui.chCtrlNameState.select("1");
        gui.txtReward.setText("2");
        gui.butValidateRew_actionPerformed(null);
        gui.txtNameNewReward.setText("up");
        gui.butValidateConfRew_actionPerformed(null);
        // Only state 1 was given a value, so the other states are stored as 0.
        assertEquals("{up={2=0, 1=2, 0=0}}", configs.toString());
        assertEquals("up", gui.listExistedRew.getSelectedItem());
        gui.NewRew();
        // NewRew resets the table, so state 1 shows 0 again.
        assertEquals("0", gui.jTableParam.getValueAt(1, 1));
        gui.listExistedRew.select(0);
        gui.fillExistedReward();
        assertEquals("2", gui.jTableParam.getValueAt(1, 1));
        gui.butDeleteRew_actionPerformed(null);
        // Delete removes the selected configuration from configs.
        assertTrue(configs.isEmpty());

        // the reward column dragged in front of the states: the table is still read by state
        gui.jTableParam.moveColumn(0, 1);
        gui.chCtrlNameState.select("0");
        gui.txtReward.setText("3");
        gui.butValidateRew_actionPerformed(null);
        // and a value typed into a cell, which is still being edited when the name is validated
        edt(() -> gui.jTableParam.editCellAt(1, 0));
        ((javax.swing.text.JTextComponent) gui.jTableParam.getEditorComponent()).setText("4");
        gui.txtNameNewReward.setText("down");
        gui.butValidateConfRew_actionPerformed(null);
        // The value typed into the open cell, 4, is stored for state 1, along with the 3 validated
        // for state 0.
        assertEquals("{down={2=0, 1=4, 0=3}}", configs.toString());
        gui.dispose();

        // a configuration made before state 3 existed is shown and validated again
        MrgpReward more = new MrgpReward(new Vector(Arrays.asList("0", "1", "2", "3")), configs);
        more.insertNameStates();
        more.listExistedRew.select(0);
        more.fillExistedReward();
        // Rendering the row of the new state 3, which the stored configuration does not cover,
        // must not throw.
        more.jTableParam.prepareRenderer(more.jTableParam.getCellRenderer(3, 1), 3, 1);
        more.butValidateConfRew_actionPerformed(null);
        // Validating again leaves the configuration unchanged, with no entry added for state 3.
        assertEquals("{down={2=0, 1=4, 0=3}}", configs.toString());
        more.dispose();
        assertEquals(0, TestApp.errorCount());
    }
}
