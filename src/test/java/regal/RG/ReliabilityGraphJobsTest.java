/*
 * Drives the reliability graph editor the way a user's clicks would reach it. Each test runs its
 * body on the event thread through edt, picks a tool by setting RegalMain.currentAction, and sends
 * mouse events through TestApp.mouse to the pane or to a node's own component. Modal dialogs are
 * handled by answer, which must be registered before the call that opens the dialog: it fills the
 * dialog when the dialog opens and stores any throw in the static failure, which the caller checks
 * once the opening call returns. The series-parallel test imports the public helpers and failure
 * statically, so both suites share this state, and start resets it before each test.
 */
package regal.RG;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import regal.Performance.Ui;
import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;

/**
 * The reliability graph editor's jobs, driven as the user's clicks reach them: the tool mode plus
 * mouse events on the pane and its nodes, popup items, and the dialogs filled as they open.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
public class ReliabilityGraphJobsTest {

    /**
     * Holds the throw from an answer callback; that callback runs inside the dialog's nested event
     * loop, so an assertion failing there cannot reach the test directly. Callers check it after
     * the opening call returns, and start clears it so a throw from an earlier test cannot fail a
     * later one.
     */
    public static Throwable failure;

    @BeforeEach
    void start() {
        TestApp.start();
        // Clearing the errors makes later TestApp.errorCount checks count only errors raised in
        // this test.
        TestApp.clearErrors();
        failure = null;
        // An empty action means no tool mode is carried over, so a stray click from an earlier
        // test's mode does not add nodes or arcs.
        RegalMain.currentAction = "";
    }

    static RGModel graph(String project) {
        // The model is named "net", which is why every expected code string below starts with
        // "relgraph net".
        return (RGModel) TestApp.newProject(project, "Reliability Graph", "net").getCurrentSubModel();
    }

    public interface Body {
        void run() throws Exception;
    }

    /**
     * Runs a test body on the event thread, where the user's actions run: modal dialogs then open
     * in a nested event loop, and frame activations cannot change the current project midway.
     */
    public static void edt(Body body) throws Exception {
        try {
            // invokeAndWait blocks until the body finishes, so dialogs the body opens run in
            // nested loops on the event thread while the test thread waits.
            EventQueue.invokeAndWait(() -> {
                try {
                    body.run();
                } catch (Exception e) {
                    // Runnable cannot throw checked exceptions, so they are wrapped here and reach
                    // the caller as the cause handled below.
                    throw new IllegalStateException(e);
                }
            });
        } catch (InvocationTargetException e) {
            // Assertion failures are Errors; rethrowing them unwrapped keeps JUnit's own failure
            // message instead of an InvocationTargetException.
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw (Exception) e.getCause();
        }
    }

    /** File > Open a model or Save Project while p is the current project (its frame active). */
    public static void in(RegalModel p, Runnable r) {
        // Open and save act on the current project, so p is made current first; r then runs
        // synchronously on the calling thread.
        RegalMain.setCurrentRegalModel(p);
        r.run();
    }

    /** Save Project, then Open Project, as the main bar does them. */
    public static RegalModel reopen(RegalModel p, Path dir) {
        // The caller must set p.Directory first (as the save test does) so that the save writes
        // into dir, the directory the fresh model is built from below.
        in(p, p::saveModel);
        // The old project leaves the list before a new one with the same name is added, so name
        // lookups find only the reopened copy.
        RegalMain.removeRegalModel(p);
        RegalModel q = new RegalModel(p.name, dir + "/", true);
        RegalMain.addRegalModel(q);
        RegalMain.setCurrentRegalModel(q);
        return q;
    }

    /** Runs act on the next window of the given kind as soon as it opens (modal dialogs block). */
    public static <W extends Window> void answer(Class<W> type, Consumer<W> act) {
        // A one-element array lets the lambda refer to itself in order to deregister, since a
        // local variable cannot be used inside its own initializer.
        AWTEventListener[] self = new AWTEventListener[1];
        self[0] = e -> {
            // The listener sees every window event from every window; anything other than an
            // opening window of the wanted type is ignored.
            if (e.getID() != WindowEvent.WINDOW_OPENED || !type.isInstance(e.getSource()))
                return;
            // Deregistering before act runs makes the listener one-shot, so a window opened by act
            // itself, or a later one, is not answered by it.
            Toolkit.getDefaultToolkit().removeAWTEventListener(self[0]);
            try {
                act.accept(type.cast(e.getSource()));
            } catch (Throwable t) {
                // The throw is stored rather than rethrown; dispose below still runs, so the modal
                // loop ends and the opening call returns normally.
                failure = t;
            }
            ((Window) e.getSource()).dispose();
        };
        // Registering before the blocking call matters: a modal dialog's WINDOW_OPENED arrives
        // while that call is still blocked.
        Toolkit.getDefaultToolkit().addAWTEventListener(self[0], AWTEvent.WINDOW_EVENT_MASK);
    }

    static void mouse(Component c, int id, int x, int y, int button) {
        // No modifier keys are held; the button is passed through as given.
        TestApp.mouse(c, id, x, y, button, 0);
    }

    /** Node tool, then a left click on the pane. */
    static RGNode node(RGModel m, int x, int y) {
        // A click at (100, 100) gives a node at x 85 (asserted in the second test), so node-local
        // (15, 15) is the pane point clicked; arc relies on that.
        RegalMain.currentAction = "Node";
        mouse(m.rgP, MouseEvent.MOUSE_CLICKED, x, y, MouseEvent.BUTTON1);
        // The new node is the last one in Nodes.
        return (RGNode) m.Nodes.lastElement();
    }

    /** Arc tool, then a drag from the centre of a to the centre of b. */
    static RGArc arc(RGModel m, RGNode a, RGNode b) {
        RegalMain.currentAction = "Arc";
        // The arc count is taken before the drag so a refused drag can be told apart from one that
        // added an arc.
        int n = m.Arcs.size();
        mouse(a, MouseEvent.MOUSE_PRESSED, 15, 15, MouseEvent.BUTTON1);
        // The target is b's centre in a's coordinates: with a at x 85 and b at x 245, the drag
        // ends at 245 - 85 + 15 = 175, which is pane x 260.
        mouse(a, MouseEvent.MOUSE_DRAGGED, b.x - a.x + 15, b.y - a.y + 15, MouseEvent.BUTTON1);
        mouse(a, MouseEvent.MOUSE_RELEASED, b.x - a.x + 15, b.y - a.y + 15, MouseEvent.BUTTON1);
        // Resetting the tool keeps later pane clicks from starting arcs.
        RegalMain.currentAction = "";
        // Returns null when the editor refused the arc; the second test shows this for a self-arc,
        // a repeat, and a reverse of an existing arc.
        return m.Arcs.size() > n ? (RGArc) m.Arcs.lastElement() : null;
    }

    /** Arc popup "Distribution Function": the dialog gets the component, distribution and values. */
    static void label(RGModel m, RGArc a, String compo, String dist, String... values) {
        // The popup item acts on the pane's current arc, so it is set before the dialog opens.
        m.rgP.CurrentArc = a;
        answer(RGDialogProperty.class, d -> {
            d.chTypeCompo.setSelectedItem(compo);
            d.chDistribution.select(dist);
            // A programmatic select on an AWT Choice does not fire item events, so the handler is
            // called directly so the dialog adjusts its value fields to the chosen distribution.
            d.chDistribution_itemStateChanged(new ItemEvent(d.chDistribution, ItemEvent.ITEM_STATE_CHANGED, dist, ItemEvent.SELECTED));
            d.txtVal0.setText(values[0]);
            // Only a two-value distribution takes a second value: Weibull gets "0.5" and "k",
            // shown as weibull(0.5,k) in the code.
            if (values.length > 1)
                d.txtVal1.setText(values[1]);
            // Validate stores the values; dismiss then closes the dialog, which answer disposes in
            // any case.
            d.butValidate_actionPerformed(null);
            d.butDismiss_actionPerformed(null);
        });
        // This call blocks in the modal dialog until answer has filled and disposed it.
        m.rgP.miArcRate_actionPerformed(null);
        if (failure != null)
            throw new AssertionError(failure);
    }

    /** Move tool, then a rubber band drawn on the pane from (x0,y0) to (x1,y1). */
    static void band(RGModel m, int x0, int y0, int x1, int y1) {
        // Under the Move tool a press on empty pane starts a selection rectangle instead of moving
        // a node.
        RegalMain.currentAction = "Move";
        mouse(m.rgP, MouseEvent.MOUSE_PRESSED, x0, y0, MouseEvent.BUTTON1);
        mouse(m.rgP, MouseEvent.MOUSE_DRAGGED, x1, y1, MouseEvent.BUTTON1);
        mouse(m.rgP, MouseEvent.MOUSE_RELEASED, x1, y1, MouseEvent.BUTTON1);
    }

    static String names(RGModel m) {
        StringBuilder s = new StringBuilder();
        for (Object n : m.Nodes)
            s.append(((RGNode) n).name).append(' ');
        // Names are joined in Nodes order; trim drops the last space, and an empty graph gives "".
        return s.toString().trim();
    }

    /** 0 -> 1 -> 2 with two components. */
    static RGModel drawn(String project) {
        // Three nodes at (100,100), (260,100) and (260,260), joined by 0 -> 1 labelled C1 with lam
        // and 1 -> 2 labelled C2 with Weibull 0.5 and k.
        RGModel m = graph(project);
        RGNode a = node(m, 100, 100), b = node(m, 260, 100), c = node(m, 260, 260);
        label(m, arc(m, a, b), "C1", "Failure Rate", "lam");
        label(m, arc(m, b, c), "C2", "Weibull Failure Distribution", "0.5", "k");
        return m;
    }

    /** The panel painted (as on screen and for the JPEG image) or printed. */
    static int[] pixels(Component p, boolean print) {
        // A fixed 400 by 400 canvas covers every node the tests draw.
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // The flag is set only for the duration of the paint; finally clears it even if painting
        // throws, so later paints are unaffected.
        RegalMain.printImage = true;
        try {
            if (print)
                p.printAll(img.getGraphics());
            else
                p.paint(img.getGraphics());
        } finally {
            RegalMain.printImage = false;
        }
        // Pixels come back row by row with a scan width of 400.
        return img.getRGB(0, 0, 400, 400, null, 0, 400);
    }

    static long blue(int[] px) {
        // The mask drops the alpha byte, so only pure blue pixels are counted.
        return Arrays.stream(px).filter(c -> (c & 0xffffff) == 0x0000ff).count();
    }

    @Test
    void newReliabilityGraphShowsItsToolBar() throws Exception {
        edt(() -> {
            RGModel m = graph("rgJob1");
            assertEquals("net", m.name);
            assertSame(m.rgP, m.getPanel());
            // Each button's label is also the assertion message, so a failure names the hidden
            // button.
            for (String b : new String[] {"Node", "Arc", "Modif. Arc", "Copy", "Paste", "Cut", "Delete", "Move", "Clear"})
                assertTrue(RegalMain.mainBar.buttonBar1.getComponent(RegalMain.mainBar.returnIndiceButtonBar(b)).isVisible(), b);
        });
    }

    @Test
    void nodesByClickAndInsertArcsByDragAndCornersAreAddedAndDeleted() throws Exception {
        edt(() -> {
            RGModel m = graph("rgJob2");
            RGNode a = node(m, 100, 100), b = node(m, 260, 100);
            assertEquals(85, a.x);
            // Insert adds another node; the names show it became node 2.
            m.rgP.dispatchEvent(new KeyEvent(m.rgP, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED));
            assertEquals("0 1 2", names(m));
            RGArc ab = arc(m, a, b);
            assertNotNull(ab);
            assertSame(ab, a.PeerNodes.get(b));
            // A self-arc, a repeated arc and the reverse of an existing arc are all refused,
            // leaving one arc; the three refusals raise two errors in TestApp's count.
            assertNull(arc(m, a, a));
            assertNull(arc(m, a, b));
            assertNull(arc(m, b, a));
            assertEquals(1, m.Arcs.size());
            assertEquals(2, TestApp.errorCount());

            // Modif. Arc: a press on the segment inserts a corner that the drag moves
            RegalMain.currentAction = "Modif. Arc";
            // (180, 100) lies on the straight segment between the centres (100, 100) and (260,
            // 100), so the press inserts a corner at index 1 between the two end points.
            mouse(m.rgP, MouseEvent.MOUSE_PRESSED, 180, 100, MouseEvent.BUTTON1);
            mouse(m.rgP, MouseEvent.MOUSE_DRAGGED, 180, 160, MouseEvent.BUTTON1);
            mouse(m.rgP, MouseEvent.MOUSE_RELEASED, 180, 160, MouseEvent.BUTTON1);
            assertEquals(3, ab.ArcPoints.size());
            assertEquals(new java.awt.Point(180, 160), ab.ArcPoints.elementAt(1));
            // corner popup "Delete"
            assertEquals(-2, ab.isOn(181, 162, false));
            // The corner's Delete item takes ArcPoints back from three points to two.
            ab.miRemove_actionPerformed(null);
            assertEquals(2, ab.ArcPoints.size());
        });
    }

    @Test
    void arcAndNodePopupsLabelBidirectReverseRenameAndDelete() throws Exception {
        edt(() -> {
            RGModel m = graph("rgJob3");
            RGNode a = node(m, 100, 100), b = node(m, 260, 100), c = node(m, 260, 260);
            RGArc ab = arc(m, a, b), bc = arc(m, b, c);
            java.awt.Point mid = regal.gspn.NetUi.middle(ab.ArcPoints);
            // The right-click at the arc's midpoint makes it the current arc and opens the arc
            // menu; a click on empty pane opens the default popup instead.
            TestApp.rightClick(m.rgP, mid.x, mid.y);
            assertSame(ab, m.rgP.CurrentArc);
            assertSame(m.rgP.arcMenu, TestApp.lastPopup(m.rgP));
            TestApp.rightClick(m.rgP, 400, 400);
            assertSame(m.rgP.defaultPopup, TestApp.lastPopup(m.rgP));
            assertFalse(m.isProbUsedForEachCompo());
            // With no arc labelled, the code is empty, completeness is off and one error is
            // raised.
            assertEquals("", m.generateCode());
            assertFalse(RegalMain.mainBar.completeCode);
            assertEquals(1, TestApp.errorCount());
            label(m, ab, "C1", "Failure Rate", "lam");
            // the dialog on ab, then the unlabelled bc picked: its values are empty
            m.rgP.CurrentArc = ab;
            // The dialog opens on ab, which is labelled; picking the second arc, bc, which has no
            // label yet, shows an empty value field. The dialog is disposed without validation.
            answer(RGDialogProperty.class, d -> {
                d.chNameArcs.select(1);
                d.chNameArcs_itemStateChanged(new ItemEvent(d.chNameArcs, ItemEvent.ITEM_STATE_CHANGED, d.chNameArcs.getSelectedItem(), ItemEvent.SELECTED));
                assertEquals("", d.txtVal0.getText());
            });
            m.rgP.miArcRate_actionPerformed(null);
            if (failure != null)
                throw new AssertionError(failure);
            label(m, bc, "C2", "Probability of Failure", "p");
            // Each distinct parameter appears once in the header, in arc order: lam from ab, then
            // p from bc.
            assertEquals("relgraph net(lam, p) \n0 1 exp(lam)\n1 2 prob(p)\nend\n", m.generateCode());

            m.rgP.CurrentArc = bc;
            // Reversing bc swaps its end points, so "1 2" becomes "2 1".
            m.rgP.miArcReverse_actionPerformed(null);
            assertEquals("relgraph net(lam, p) \n0 1 exp(lam)\n2 1 prob(p)\nend\n", m.generateCode());
            m.rgP.CurrentArc = ab;
            // A two-way arc is listed after a "bidirect" line, below the one-way arcs.
            m.rgP.miArcBidirect_itemListener(null);
            assertEquals("relgraph net(lam, p) \n2 1 prob(p)\nbidirect \n0 1 exp(lam)\nend\n", m.generateCode());

            // Change Name twice on the same node, then Source / Sink / Delete
            for (String name : new String[] {"s", "src"}) {
                // The second pass uses a.name, which the first pass has already set to "s", so the
                // rename works on a renamed node.
                RGRenameNode d = new RGRenameNode(new java.awt.Frame(), "Change Node Name", m.rgP, a.name);
                d.txtNewName.setText(name);
                d.butValidate_actionPerformed(null);
                d.dispose();
            }
            assertSame(a, m.rgP.NodeFromName("src"));
            assertNull(m.rgP.NodeFromName("0"));
            a.miSource_itemStateChanged(null);
            c.miSink_itemStateChanged(null);
            assertSame(a, m.getSourceNode());
            assertEquals(RGNode.SINK, c.attr);
            // Once a is the source, b's Source item is off.
            assertFalse(b.miSource.isEnabled());
            c.miRemoveNode_actionPerformed(null);
            assertNull(m.getSinkNode());
            // in plus out minus one being zero means b keeps exactly one arc, ab, once c and bc
            // are gone.
            assertEquals(0, b.inArcs.size() + b.outArcs.size() - 1);
            m.rgP.CurrentArc = ab;
            m.rgP.miArcRemove_actionPerformed(null);
            // With no arcs left the header has no parameters.
            assertEquals("relgraph net \nend\n", m.generateCode());
        });
    }

    @Test
    void rubberBandDeleteMoveCopyCutPasteClearAndArcTexts() throws Exception {
        edt(() -> {
            RGModel m = drawn("rgJob4");
            RGNode n0 = (RGNode) m.Nodes.elementAt(0), n1 = (RGNode) m.Nodes.elementAt(1);

            m.rgP.miDisplayArcCompo.setState(true);
            m.rgP.miDisplayArcCompo_itemStateChanged(null);
            // The image with component names is kept so that turning labels on can be shown to
            // change the painting.
            int[] names = pixels(m.rgP, false);
            m.rgP.miDisplayArcLabel.setState(true);
            m.rgP.miDisplayArcLabel_itemStateChanged(null);
            assertFalse(Arrays.equals(names, pixels(m.rgP, false)));

            // the band holds node 0 and node 1; dragging node 0 moves both
            band(m, 60, 60, 300, 140);
            assertEquals(2, m.rgP.selectedNodes.size());
            mouse(n0, MouseEvent.MOUSE_PRESSED, 15, 15, MouseEvent.BUTTON1);
            // Dragging node 0 by 40 pixels moves both selected nodes from y 85 to 125.
            mouse(n0, MouseEvent.MOUSE_DRAGGED, 15, 55, MouseEvent.BUTTON1);
            mouse(n0, MouseEvent.MOUSE_RELEASED, 15, 55, MouseEvent.BUTTON1);
            assertEquals(125, n0.y);
            assertEquals(125, n1.y);

            // Delete Objects Selected: the survivor keeps no arc to deleted nodes
            band(m, 60, 100, 200, 180);
            m.rgP.miDelete();
            assertEquals("1 2", names(m));
            assertEquals(0, n1.inArcs.size());
            assertEquals("relgraph net(k) \n1 2 weibull(0.5,k)\nend\n", m.generateCode());
            // nothing deleted stays selected: Copy and Paste bring no deleted node back
            m.rgP.miCopy();
            m.rgP.miPaste();
            // The click places the paste; with no node in the clipboard nothing is added.
            mouse(m.rgP, MouseEvent.MOUSE_CLICKED, 20, 300, MouseEvent.BUTTON1);
            assertEquals("1 2", names(m));

            // copy both and paste: new names are unused ones
            m.rgP.miSelectAll();
            // The clip rectangle is set by hand to frame the two nodes that are left.
            m.rgP.ClipRect.setBounds(200, 100, 100, 200);
            m.rgP.miCopy();
            m.rgP.miPaste();
            mouse(m.rgP, MouseEvent.MOUSE_CLICKED, 20, 300, MouseEvent.BUTTON1);
            // The pasted nodes take "0", free since the deletion, and then "3"; the arc between
            // them is copied too.
            assertEquals("1 2 0 3", names(m));
            assertEquals(2, m.Arcs.size());
            assertTrue(m.generateCode().contains("\n0 3 weibull(0.5,k)\n"), m.generateCode());

            // Cut the pasted pair, then Clear (select all + delete)
            band(m, 0, 280, 200, 480);
            m.rgP.miCut();
            assertEquals("1 2", names(m));
            assertEquals(1, m.Arcs.size());
            m.rgP.miSelectAll();
            m.rgP.miDelete();
            // hNodes is empty as well, so no node name is still taken.
            assertEquals(0, m.Nodes.size() + m.Arcs.size() + m.hNodes.size());
        });
    }

    @Test
    void toolBarClearLeavesNoComponents() throws Exception {
        edt(() -> {
            RGModel m = drawn("rgClear");
            // Clear asks for confirmation, so the yes answer is registered before the button is
            // pressed.
            Ui.yes();
            Ui.tool("Clear");
            assertEquals(0, m.Nodes.size() + m.rgP.hComponent.size());
        });
    }

    @Test
    void savedGraphsReopenAsAModelAndAProjectWithTheSameInputAndPrint(@TempDir Path dir) throws Exception {
        edt(() -> {
            RGModel m = drawn("rgJob5");
            RGArc bc = (RGArc) m.Arcs.elementAt(1);
            // bc now shares component C1 and lam with ab, so only lam is left in the header.
            label(m, bc, "C1", "Failure Rate", "lam");
            ((RGNode) m.Nodes.elementAt(0)).miSource_itemStateChanged(null);
            String code = m.generateCode();
            assertEquals("relgraph net(lam) \n0 1 exp(lam)\n1 2 exp(lam)\nend\n", code);
            // Arcs are drawn in pure blue both in print and on screen.
            assertTrue(blue(pixels(m.rgP, true)) > 100);
            assertTrue(blue(pixels(m.rgP, false)) > 100);

            Path file = dir.resolve("rgJob5_other.rg");
            m.saveModel(file.toString());
            RegalModel p = RegalMain.ProjectFromName("rgJob5");
            // Opening the saved file as submodel "other" of the same project must give the same
            // code under the new name.
            in(p, () -> RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "rg"));
            RGModel other = (RGModel) p.SubmodelFromName("other");
            assertEquals(code.replace("net", "other"), other.generateCode());
            assertNotNull(other.getSourceNode());

            // one of the two arcs sharing C1 is re-pointed: C1 stays for the other
            label(other, (RGArc) other.Arcs.elementAt(0), "C3", "Failure Rate", "mu");
            assertNotNull(other.rgP.ComponentFromName("C1"));
            assertEquals("relgraph other(mu, lam) \n0 1 exp(mu)\n1 2 exp(lam)\nend\n", other.generateCode());

            // This sets the directory the save inside reopen writes to.
            p.Directory = dir + "/";
            RegalModel q = reopen(p, dir);
            assertEquals(code, ((RGModel) q.SubmodelFromName("net")).generateCode());
            assertEquals(0, TestApp.errorCount());
            // a save that cannot write its file says so
            m.saveModel(dir.resolve("none").resolve("net.rg").toString());
            assertEquals(1, TestApp.errorCount());
        });
    }
}
