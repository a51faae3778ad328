/*
 * Drives the series-parallel graph editor the way a user's clicks reach it, using the event-thread
 * runner, dialog answering, project switching, reopening and the shared failure imported
 * statically from the reliability graph test. Tools are chosen through RegalMain.currentAction and
 * left-button events go to Panel1 or to a node's component; node and arc property dialogs are
 * filled by answer callbacks registered before the popup call that opens them, with check run
 * after each one. CODE is the expected input for the four-node graph that drawn builds: arcs, then
 * the exit type, the distributions and the probabilities.
 */
package regal.SPDAG;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;

import static regal.RG.ReliabilityGraphJobsTest.*;

/**
 * The series-parallel graph editor's jobs, driven as the user's clicks reach them: the tool mode
 * plus mouse events on the panel and its nodes, popup items, and the dialogs filled as they open.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class SeriesParallelGraphJobsTest {

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        // This is the failure field shared with the reliability graph test; it is reset so that a
        // throw from an earlier test does not fail this one.
        failure = null;
        RegalMain.currentAction = "";
    }

    static DAGModel graph(String project) {
        // The model is named "g", which is why every expected code string starts with "graph g".
        return (DAGModel) TestApp.newProject(project, "Graph", "g").getCurrentSubModel();
    }

    static void check() {
        // Rethrows a failure recorded by an answer callback once the dialog's opening call has
        // returned.
        if (failure != null)
            throw new AssertionError(failure);
    }

    static void mouse(Component c, int id, int x, int y) {
        TestApp.mouse(c, id, x, y, MouseEvent.BUTTON1, 0);
    }

    /** Node tool, then a left click on the panel. */
    static Node node(DAGModel m, int x, int y) {
        // A click at (100, 100) gives a node at x 90 (asserted below), so node-local (10, 10) is
        // the point clicked.
        RegalMain.currentAction = "Node";
        mouse(m.Panel1, MouseEvent.MOUSE_CLICKED, x, y);
        return (Node) m.nodes.lastElement();
    }

    /** Arc tool, then a drag from a released over b. */
    static Arc arc(DAGModel m, Node a, Node b) {
        RegalMain.currentAction = "Arc";
        // No press is sent: a drag starting on a node marks it as the arc source, and the release
        // ends the arc.
        mouse(a, MouseEvent.MOUSE_DRAGGED, 10, 10);
        // The release point is b's offset from a plus 10, so it falls on b's own click point.
        mouse(a, MouseEvent.MOUSE_RELEASED, b.x - a.x + 10, b.y - a.y + 10);
        RegalMain.currentAction = "";
        // Returns the last arc in the list whether or not this drag added one.
        return (Arc) m.arcs.lastElement();
    }

    /** Node popup "Properties": the dialog gets the name, component, distribution, values and exit. */
    static void properties(DAGModel m, Node n, String name, String compo, String dist, String value, String exit) {
        // The Properties item acts on the panel's current node, so it is set before the dialog
        // opens.
        m.Panel1.currNode = n;
        answer(newnodeInfo.class, d -> {
            d.chNameNode.setSelectedItem(name);
            d.chNameCompo.setSelectedItem(compo);
            d.chDistNode.select(dist);
            // Choice.select fires no item event, so the handler is called directly for the dialog
            // to adjust its value field.
            d.chDistNode_itemStateChanged(new ItemEvent(d.chDistNode, ItemEvent.ITEM_STATE_CHANGED, dist, ItemEvent.SELECTED));
            d.txtVal0.setText(value);
            // The exit type matters only for a node with several outgoing arcs; null leaves the
            // choice as it is.
            if (exit != null)
                d.nodeExit.select(exit);
            // Ok stores the fields; cancel then closes the dialog, which answer disposes in any
            // case.
            d.ok_actionPerformed(null);
            d.cancel_actionPerformed(null);
        });
        m.Popups.Propertynode(null);
        check();
    }

    /** Arc popup "Properties": the probability. */
    static void probability(DAGModel m, Arc a, String p) {
        // The arc popup acts on the current arc; only the probability field is filled before ok.
        m.Panel1.currarc = a;
        answer(arcInfo.class, d -> {
            d.probval.setText(p);
            d.ok_actionPerformed(null);
        });
        m.Popups.PropertyArc(null);
        check();
    }

    /** node0 -> node1, node0 -> node2, both -> node3; node0 a PROB exit with 0.3 / 0.7. */
    static DAGModel drawn(String project) {
        DAGModel m = graph(project);
        Node a = node(m, 100, 100), b = node(m, 200, 60), c = node(m, 200, 140), d = node(m, 300, 100);
        Arc ab = arc(m, a, b), ac = arc(m, a, c);
        arc(m, b, d);
        arc(m, c, d);
        // Node 0 has two outgoing arcs, so it gets the PROB exit whose arc probabilities, 0.3 and
        // 0.7, are set below.
        properties(m, a, "node0", "A", "Failure Rate", "lam", "PROB");
        properties(m, b, "node1", "B", "Failure Rate", "mu", null);
        properties(m, c, "node2", "B", "Failure Rate", "mu", null);
        properties(m, d, "node3", "A", "Failure Rate", "lam", null);
        probability(m, ab, "0.3");
        probability(m, ac, "0.7");
        return m;
    }

    /**
     * The header lists lam and mu in order of first use; after the arcs come the exit type, one
     * dist line per node and one prob line per arc of node 0.
     */
    static final String CODE = "graph g(lam, mu)  \nnode0 node1\nnode0 node2\nnode1 node3\nnode2 node3\nend\n"
            + "exit node0 PROB\ndist node0  exp(lam)\ndist node1  exp(mu)\ndist node2  exp(mu)\ndist node3  exp(lam)\n"
            + "prob node0 node1 0.3\nprob node0 node2 0.7\nend\n";

    /** Blue pixels of the panel painted (as on screen and for the JPEG image) or printed. */
    static long blue(Component p, boolean print) {
        // A fixed 400 by 300 canvas covers every node the tests draw.
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        RegalMain.printImage = true;
        try {
            if (print)
                p.printAll(img.getGraphics());
            else
                p.paint(img.getGraphics());
        } finally {
            RegalMain.printImage = false;
        }
        // The flag is cleared in finally; the mask drops alpha, so only pure blue pixels count.
        return Arrays.stream(img.getRGB(0, 0, 400, 300, null, 0, 400)).filter(c -> (c & 0xffffff) == 0x0000ff).count();
    }

    @Test
    void newGraphNodesAndArcsShowOnScreenInPrintAndInTheImage() throws Exception {
        edt(() -> {
            DAGModel m = graph("dagJob6");
            assertSame(m.Panel1, m.getPanel());
            for (String b : new String[] {"Node", "Arc", "Delete", "Clear", "Refresh", "Move"})
                assertTrue(RegalMain.mainBar.buttonBar1.getComponent(RegalMain.mainBar.returnIndiceButtonBar(b)).isVisible(), b);
            Node a = node(m, 100, 100), b = node(m, 300, 100);
            assertEquals("node0 node1", a.name + " " + b.name);
            assertEquals(90, a.x);
            assertTrue(a.label.getWidth() > 5);
            // Nodes alone paint no blue; the arc below does, both on screen and in print.
            assertEquals(0, blue(m.Panel1, false));
            Arc ab = arc(m, a, b);
            assertSame(a, ab.Src);
            assertSame(b, ab.Dest);
            assertTrue(blue(m.Panel1, false) > 100);
            assertTrue(blue(m.Panel1, true) > 100);

            // a drag from b released on empty space leaves no arc source behind
            Node c = node(m, 300, 300);
            RegalMain.currentAction = "Arc";
            // b is dragged but released on empty space, not on a node.
            mouse(b, MouseEvent.MOUSE_DRAGGED, 10, 10);
            mouse(b, MouseEvent.MOUSE_RELEASED, 10, 150);
            // The next arc from a starts at a, so b was not left behind as a pending source.
            assertSame(a, arc(m, a, c).Src);
        });
    }

    @Test
    void propertiesPopupsDeleteMoveClearAndHoverText() throws Exception {
        edt(() -> {
            DAGModel m = drawn("dagJob7");
            assertEquals(CODE, m.generateCode());
            Node n0 = (Node) m.nodes.elementAt(0), n1 = (Node) m.nodes.elementAt(1);
            Arc ab = (Arc) m.arcs.elementAt(0);

            // show the probabilities: the arc labels carry them
            m.Popups.popDAGPanelDisplayProb.setState(true);
            // With the probabilities shown, each arc's label sits on the panel and shows its
            // probability.
            m.Popups.DisplayProb(null);
            assertTrue(m.Panel1.displayArcProb);
            assertSame(m.Panel1, ab.arcLabel.getParent());
            assertEquals("0.3", ab.arcLabel.getLabelText());

            // hover texts
            n0.this_mouseMoved(null);
            assertEquals("Node node0 PROB", TestApp.status());
            MouseEvent onArc = new MouseEvent(m.Panel1, MouseEvent.MOUSE_MOVED, 0, 0, 145, 90, 0, false);
            // (145, 90) lies on the arc from node0 to node1; hover and right-click there both find
            // that arc.
            m.Panel1.this_mouseMoved(onArc);
            assertEquals("Arc node0 to node1 probability 0.3", TestApp.status());
            TestApp.rightClick(m.Panel1, 145, 90);
            assertSame(ab, m.Panel1.currarc);
            assertEquals("Properties", TestApp.lastPopup(m.Panel1).getItem(0).getLabel());

            // a rename gives the label the new width
            int w = n1.label.getWidth();
            properties(m, n1, "n1_with_a_long_name", "B", "Failure Rate", "mu", null);
            assertSame(n1, m.Panel1.NodeFromName("n1_with_a_long_name"));
            // A rename of over 20 extra characters widens the label by more than 20 pixels.
            assertTrue(n1.label.getWidth() > w + 20);
            // in one dialog node2 is renamed, then node3 is typed in and given B
            Node n3 = (Node) m.nodes.elementAt(3);
            m.Panel1.currNode = (Node) m.nodes.elementAt(2);
            // One dialog serves two nodes: the first ok renames the current node to n2, then
            // typing node3 in the name box lets the second ok give node3 component B.
            answer(newnodeInfo.class, d -> {
                d.chNameNode.setSelectedItem("n2");
                d.ok_actionPerformed(null);
                d.chNameNode.setSelectedItem("node3");
                d.chNameCompo.setSelectedItem("B");
                d.ok_actionPerformed(null);
            });
            m.Popups.Propertynode(null);
            check();
            assertEquals("B", n3.nameCompo);

            // Move tool: the node follows the drag and snaps on release
            RegalMain.currentAction = "Move";
            // n1 starts at x 190 (click 200 less 10); the 42-pixel drag puts it at 232, and the
            // release settles it at 230.
            mouse(n1, MouseEvent.MOUSE_PRESSED, 5, 5);
            mouse(n1, MouseEvent.MOUSE_DRAGGED, 47, 5);
            mouse(n1, MouseEvent.MOUSE_RELEASED, 0, 0);
            assertEquals(230, n1.x);

            // Delete tool on an arc, then on a node (with its arcs); arc popup Delete
            RegalMain.currentAction = "Delete";
            // The same point on arc ab as the hover above; the Delete tool removes the arc and
            // takes its label off the panel.
            mouse(m.Panel1, MouseEvent.MOUSE_CLICKED, 145, 90);
            assertFalse(m.arcs.contains(ab));
            assertNull(ab.arcLabel.getParent());
            // After ab is gone, the arcs are ac, bd and cd, so index 1 is bd.
            Arc bd = (Arc) m.arcs.elementAt(1);
            // Deleting n1 also removes bd, the one arc it still had, leaving ac and cd.
            mouse(n1, MouseEvent.MOUSE_CLICKED, 5, 5);
            assertEquals(2, m.arcs.size());
            assertNull(bd.arcLabel.getParent());
            m.Panel1.currarc = (Arc) m.arcs.elementAt(0);
            m.Popups.DeleteArc();
            assertEquals(1, m.arcs.size());
            // Deleting ac, the first arc left, leaves node 0 with no arc.
            assertEquals(0, n0.numArcs);
            RegalMain.currentAction = "";
            m.Popups.Refresh();

            // a confirm box closed with its window button deletes and clears nothing
            m.Panel1.currNode = n0;
            m.Panel1.currarc = (Arc) m.arcs.elementAt(0);
            for (Runnable r : new Runnable[] {() -> m.Popups.Deletenode(null), () -> m.Popups.DeleteArc(null), () -> m.Popups.Clear(null)}) {
                // Closing each confirmation box with its window button must cancel the delete or
                // clear.
                answer(JDialog.class, d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
                r.run();
            }
            // Three nodes (node0, n2, node3) and the arc cd are left: four in all.
            assertEquals(4, m.nodes.size() + m.arcs.size());

            // Clear leaves no node names or components behind
            m.Popups.Clear();
            assertEquals(0, m.Panel1.getComponentCount() + m.hNodes.size() + m.Panel1.hComponent.size());
            // An empty graph still gives the header and both end lines.
            assertEquals("graph g\nend\nend\n", m.generateCode());
        });
    }

    @Test
    void zeroOrInfLeavesTheFirstFieldUsableAndReadsBack(@TempDir Path dir) throws Exception {
        edt(() -> {
            DAGModel m = graph("dagZero");
            Node a = node(m, 100, 100);
            // Zero takes no value, so an empty string is passed.
            properties(m, a, "node0", "Z", "Zero (Unit step function at zero)", "", null);
            m.Panel1.currNode = a;
            answer(newnodeInfo.class, d -> {
                // Zero leaves the value field off, and switching to Failure Rate turns it back on;
                // the dialog is then closed without validation, so node0 keeps Zero.
                assertFalse(d.txtVal0.isEnabled());
                String dist = "Failure Rate";
                d.chDistNode.select(dist);
                d.chDistNode_itemStateChanged(new ItemEvent(d.chDistNode, ItemEvent.ITEM_STATE_CHANGED, dist, ItemEvent.SELECTED));
                assertTrue(d.txtVal0.isEnabled());
            });
            m.Popups.Propertynode(null);
            check();

            Path file = dir.resolve("zero.gph");
            m.saveModel(file.toString());
            RegalModel p = RegalMain.ProjectFromName("dagZero");
            in(p, () -> RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "zero", dir.toString(), "gph"));
            DAGModel z = (DAGModel) p.SubmodelFromName("zero");
            // The reopened copy writes zero with no argument and no header parameters.
            assertEquals("graph zero\nend\ndist node0  zero\nend\n", z.generateCode());
        });
    }

    @Test
    void zeroAndInfCanBeValidatedAsSoonAsTheyAreChosen() throws Exception {
        edt(() -> {
            DAGModel m = graph("dagZeroOk");
            m.Panel1.currNode = node(m, 100, 100);
            answer(newnodeInfo.class, d -> {
                d.chNameCompo.setSelectedItem("Z");
                for (String dist : new String[] {"Zero (Unit step function at zero)", "Inf (Unit step function at infinity)"}) {
                    d.chDistNode.select(dist);
                    d.chDistNode_itemStateChanged(new ItemEvent(d.chDistNode, ItemEvent.ITEM_STATE_CHANGED, dist, ItemEvent.SELECTED));
                    // Ok must be usable as soon as Zero or Inf is chosen, with no value typed.
                    assertTrue(d.ok.isEnabled(), dist);
                }
            });
            m.Popups.Propertynode(null);
            check();
        });
    }

    @Test
    void aSecondArcWithoutAnExitTypeLeavesTheModelIncomplete() throws Exception {
        edt(() -> {
            DAGModel m = graph("dagExit");
            Node a = node(m, 100, 100), b = node(m, 200, 60), c = node(m, 200, 140);
            // Only a -> b exists while the properties are set, so no exit type is needed yet.
            arc(m, a, b);
            properties(m, a, "node0", "A", "Failure Rate", "lam", null);
            properties(m, b, "node1", "A", "Failure Rate", "lam", null);
            properties(m, c, "node2", "A", "Failure Rate", "lam", null);
            // A second arc out of a, which has no exit type, makes the model incomplete when its
            // code is generated.
            arc(m, a, c);
            m.generateCode();
            assertFalse(RegalMain.mainBar.completeCode);
            assertEquals("g", RegalMain.mainBar.nameModelNotComplete);
            // Giving a the MIN exit makes the code complete again.
            properties(m, a, "node0", "A", "Failure Rate", "lam", "MIN");
            assertTrue(m.generateCode().contains("\nexit node0 MIN\n"));
            assertTrue(RegalMain.mainBar.completeCode);
        });
    }

    @Test
    void savedGraphsWithOutputsReopenAsAModelAndAProjectWithTheSameInput(@TempDir Path dir) throws Exception {
        edt(() -> {
            DAGModel m = drawn("dagJob8");
            // An output entry holds a name, two empty fields and a vector of values.
            Vector<Object> out = new Vector<>(Arrays.asList("mean", "", "", new Vector<>(Arrays.asList("1", "2"))));
            m.vOutputParam.addElement(out);
            Path file = dir.resolve("dagJob8_other.gph");
            m.saveModel(file.toString());
            // The saved file records the number of outputs, then each output's name and time,
            // shown as null for the empty time field.
            assertTrue(Files.readString(file).contains("Outputs created: 1\nOutput name: mean\nTime: null\n"));

            RegalModel p = RegalMain.ProjectFromName("dagJob8");
            in(p, () -> RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "gph"));
            DAGModel other = (DAGModel) p.SubmodelFromName("other");
            assertEquals(CODE.replace("graph g", "graph other"), other.generateCode());
            // The reopened entry has three more empty fields than the saved one, seven in all.
            assertEquals("[mean, , , [1, 2], , , ]", other.vOutputParam.elementAt(0).toString());
            // node2 leaves B for a new C: B stays for node1
            properties(other, (Node) other.nodes.elementAt(2), "node2", "C", "Failure Rate", "nu", null);
            assertNotNull(other.Panel1.ComponentFromName("B"));
            assertTrue(other.generateCode().contains("dist node1  exp(mu)\ndist node2  exp(nu)\n"));

            // This sets the directory the save inside reopen writes to.
            p.Directory = dir + "/";
            RegalModel q = reopen(p, dir);
            DAGModel g = (DAGModel) q.SubmodelFromName("g");
            assertEquals(CODE, g.generateCode());
            // The reopened node's label has a real width, and the arcs paint blue again.
            assertTrue(((Node) g.nodes.elementAt(0)).label.getWidth() > 5);
            assertTrue(blue(g.Panel1, false) > 100);
            assertEquals(0, TestApp.errorCount());
        });
    }
}
