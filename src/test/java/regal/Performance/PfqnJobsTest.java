/*
 * Drives the single-chain PFQN editor the way a user reaches it, through toolbar tools, clicks,
 * drags, popups and dialogs on the event thread. It checks the model's fields, the status text,
 * the painted pixels and the generated engine input. Each test restarts the shared app, clears the
 * error count and empties the static current tool. The helpers create a project with one submodel
 * "net", place stations and arcs, and find showing dialogs. One test reads the real screen with a
 * Robot, and one save relies on a write to /dev/full failing.
 */
package regal.Performance;

import static org.junit.jupiter.api.Assertions.*;
import static regal.Performance.Ui.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;
import regal.markov.MarkovInfoDlg;

/** The PFQN editor's jobs, driven as the user's clicks, tools, popups and dialogs reach them. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PfqnJobsTest {

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        RegalMain.currentAction = "";
    }

    static PFQNModel net(String project) {
        return (PFQNModel) TestApp.newProject(project, "Product Form Queuing Network (PFQN)", "net").getCurrentSubModel();
    }

    static Server station(PFQNModel m, int x, int y) {
        tool("Station");
        click(m.Panel1, x, y, false);
        return (Server) m.servers.lastElement();
    }

    /** Arc tool, then a drag from a to b. */
    static Arc arc(PFQNModel m, Server a, Server b) {
        tool("Arc");
        int n = m.arcs.size();
        drag(a, 30, 10, b.x - a.x + 30, b.y - a.y + 10);
        // Returns null when the drag adds no arc, so a caller can tell when an arc was refused.
        return m.arcs.size() > n ? (Arc) m.arcs.lastElement() : null;
    }

    /** cpu (PS mu1) and disk (FCFS 20), with cpu -> disk 0.7 and disk -> cpu 1. */
    static PFQNModel drawn(String project) {
        PFQNModel m = net(project);
        Server cpu = station(m, 100, 100), disk = station(m, 300, 200);
        cpu.updateParams("cpu", "PS", "mu1");
        disk.updateParams("disk", "FCFS", "20");
        arc(m, cpu, disk).updateParams("0.7");
        arc(m, disk, cpu).updateParams("1");
        m.Population = "N";
        return m;
    }

    static Window shown(Class<? extends Window> type) {
        // Returns the first window of the given type that is showing, or null.
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                return w;
        return null;
    }

    @Test
    void newNetworksFromFileNewAndTheModelEditorShowTheirToolBar() throws Exception {
        edt(() -> {
            PFQNModel m = net("pfqnJob1");
            assertSame(m.Panel1, m.getPanel());
            assertEquals("Station, Arc, Edit, Delete, Move, Clear, Refresh, ", tools());
            // The name dialog is answered with "q2" before the menu choice opens it, and the new
            // submodel takes that name.
            answer(MarkovInfoDlg.class, d -> enter(d, "q2", "Ok"));
            choose(menu("Model Editor"), "New PFQN");
            assertTrue(RegalMain.currentModel.getCurrentSubModel() instanceof PFQNModel);
            assertEquals("q2", RegalMain.currentModel.getCurrentSubModel().name);
        });
    }

    @Test
    void stationsSnapToTheGridWithUniqueNamesAndMoveWithTheirLabels() throws Exception {
        edt(() -> {
            PFQNModel m = net("pfqnJob2");
            Server a = station(m, 133, 127), b = station(m, 300, 100);
            // (133,127) lands on (140,120), which matches rounding each coordinate to the nearest
            // multiple of 20.
            assertEquals("server0 140 120 server1", a.Name + " " + a.x + " " + a.y + " " + b.Name);
            tool("Delete");
            click(a, 10, 10, false);
            assertEquals(1, m.servers.size());
            Server c = station(m, 100, 300);
            // After server0 is deleted the next station is server2, so deleted names are not
            // reused.
            assertEquals("server2", c.Name);

            tool("Move");
            int lx = c.label.x, ly = c.label.y;
            // The drag offset of (60,33) snaps the station from (100,300) to (160,340). The label
            // moves by the same snapped (60,40).
            drag(c, 10, 10, 70, 43);
            assertEquals("160 340", c.x + " " + c.y);
            assertEquals((lx + 60) + " " + (ly + 40), c.label.x + " " + c.label.y);
            // Dragging the label alone by (10,5) moves only the label, giving (lx+70, ly+45) in
            // total.
            mouse(c.label, MouseEvent.MOUSE_DRAGGED, 2, 2, false);
            mouse(c.label, MouseEvent.MOUSE_RELEASED, 12, 7, false);
            assertEquals((lx + 70) + " " + (ly + 45), c.label.x + " " + c.label.y);
        });
    }

    @Test
    void aPressedStationStaysHighlightedOnScreen() throws Exception {
        // A one-element array carries the station out of the first event-thread block and into the
        // later ones.
        Server[] a = new Server[1];
        edt(() -> a[0] = station(net("pfqnJob7"), 300, 300));
        // The pause and the flushes let the window actually paint before the screen is read.
        Thread.sleep(500);
        TestApp.flush();
        edt(() -> mouse(a[0], MouseEvent.MOUSE_PRESSED, 10, 10, false));
        TestApp.flush();
        Point p = a[0].getLocationOnScreen();
        // The capture covers the station plus a small margin, reaching 7 pixels above it. More
        // than 100 pure yellow pixels there show the highlight.
        BufferedImage shot = new Robot().createScreenCapture(new Rectangle(p.x - 2, p.y - 7, a[0].getWidth() + 4, a[0].getHeight() + 9));
        assertTrue(Arrays.stream(shot.getRGB(0, 0, shot.getWidth(), shot.getHeight(), null, 0, shot.getWidth()))
                .filter(c -> (c & 0xffffff) == 0xffff00).count() > 100);
    }

    @Test
    void arcsByDragShowOnScreenInPrintAndInTheImage() throws Exception {
        edt(() -> {
            PFQNModel m = net("pfqnJob3");
            Server a = station(m, 100, 100), b = station(m, 300, 100);
            a.updateParams("a", "FCFS", "1");
            b.updateParams("b", "FCFS", "1");
            Arc ab = arc(m, a, b);
            assertSame(a, ab.Source);
            assertSame(b, ab.Destination);
            tool("Arc");
            // A plain click on the source adds no arc.
            click(a, 30, 10, false);
            assertEquals(1, m.arcs.size());
            // A short drag that ends on a itself makes a self-loop from a to a.
            drag(a, 30, 10, 35, 12);
            assertSame(a, ((Arc) m.arcs.lastElement()).Destination);

            // the arc without a probability is red, the stations are blue; the arrowhead ends at b
            for (boolean print : new boolean[] {false, true}) {
                assertTrue(pixels(m.Panel1, print, 0xff0000) > 100, "print " + print);
                BufferedImage img = image(m.Panel1, print);
                // The pixel (297,107) sits just left of b at x 300, so the red arrowhead reaches
                // b.
                assertEquals(0xff0000, img.getRGB(297, 107) & 0xffffff);
            }
            mouse(m.Panel1, MouseEvent.MOUSE_MOVED, 230, 109, false);
            // Hovering over the arc shows its source, destination and the still undefined
            // probability on the status bar.
            assertEquals("Arc a to b probability  <undefined> ", TestApp.status());
            mouse(a, MouseEvent.MOUSE_MOVED, 5, 5, false);
            assertEquals("Station a FCFS 1", TestApp.status());
        });
    }

    @Test
    void stationArcAndPanelPopups() throws Exception {
        edt(() -> {
            PFQNModel m = net("pfqnJob4");
            Server a = station(m, 100, 100), b = station(m, 300, 100);
            // The loop arc from b to b is used later for the popup that counts an error.
            Arc ab = arc(m, a, b), loop = arc(m, b, b);

            click(a, 10, 10, true);
            int width = a.label.width;
            choose(new PFQNPopup(m.Panel1).getNamePopUpStation(), "Properties");
            ServerCreate d = (ServerCreate) shown(ServerCreate.class);
            // The discipline choice lists exactly these six items in this order.
            assertEquals("FCFS, LDS, PS, IS, MS, LCFSPR", String.join(", ", java.util.stream.IntStream.range(0, 6).mapToObj(d.sched_pty::getItem).toList()));
            d.s_name.setText("central_processing_unit");
            d.sched_pty.select("PS");
            d.s_svcrate.setText("mu");
            d.ok_actionPerformed(null);
            assertEquals("central_processing_unit PS mu", a.Name + " " + a.Discipline + " " + a.Rate);
            assertTrue(a.label.width > width + 50, "the label fits the new name");

            click(m.Panel1, 230, 109, true);
            assertSame(ab, m.Panel1.currArc);
            // "0..7" is refused and Prob stays empty; the valid 0.7 that follows is kept.
            answer(ArcInfo.class, i -> {
                i.a_prob.setText("0..7");
                i.button1_actionPerformed(null);
                assertEquals("", ab.Prob);
                i.a_prob.setText("0.7");
                i.button1_actionPerformed(null);
            });
            choose(TestApp.lastPopup(m.Panel1), "Properties");
            assertEquals("0.7", ab.Prob);
            // Pointing currArc straight at the loop and choosing Properties counts one error.
            // Delete then removes the loop.
            m.Panel1.currArc = loop;
            choose(new PFQNPopup(m.Panel1).getNamePopUpArc(), "Properties");
            assertEquals(1, TestApp.errorCount());
            choose(new PFQNPopup(m.Panel1).getNamePopUpArc(), "Delete");
            assertEquals(1, m.arcs.size());

            // the panel popup's Station item chooses the tool, Parameters opens the model dialog
            PFQNPopup p = new PFQNPopup(m.Panel1);
            choose(p.getNamePopUpPanel(), "Station");
            // assertSame passes because the popup stores the same literal string "Station".
            assertSame("Station", RegalMain.currentAction);
            answer(modelInfoDlg.class, i -> {
                i.popul.setText("N");
                i.OK_actionPerformed(null);
            });
            choose(p.getNamePopUpPanel(), "Parameters");
            assertEquals("N", m.Population);

            click(b, 10, 10, true);
            // Deleting station b also removes the arc a to b that ends at it, leaving one station
            // and no arcs.
            choose(new PFQNPopup(m.Panel1).getNamePopUpStation(), "Delete");
            assertEquals("1 0", m.servers.size() + " " + m.arcs.size());
        });
    }

    @Test
    void editClearAndRefresh() throws Exception {
        edt(() -> {
            PFQNModel m = drawn("pfqnJob5");
            answer(modelInfoDlg.class, d -> {
                d.popul.setText("25");
                d.OK_actionPerformed(null);
            });
            // The Edit tool opens the model dialog answered above, which sets the population to
            // 25.
            tool("Edit");
            assertEquals("25", m.Population);
            tool("Refresh");
            // yes() answers the confirmation that follows the Refresh tool.
            yes();
            tool("Clear");
            // Clear removes all servers and arcs and every component on the panel.
            assertEquals("0 0 0", m.servers.size() + " " + m.arcs.size() + " " + m.Panel1.getComponentCount());
            assertEquals(0, TestApp.errorCount());
        });
    }

    @Test
    void savedAndReopenedNetworksGiveTheSameEngineInput(@TempDir Path dir) throws Exception {
        edt(() -> {
            PFQNModel m = drawn("pfqnJob6");
            String code = m.generateCode();
            // One routing block, one server line per station, and "model N" as the population. The
            // header lists N and mu1.
            assertEquals("pfqn net(N, mu1)  \n\n* routing probabilities...\ncpu disk 0.7\ndisk cpu 1\nend\n"
                    + "* servers\ncpu PS mu1\ndisk FCFS 20\nend\n* number of jobs\nmodel N\nend\n", code);

            Path file = dir.resolve("pfqnJob6_other.pfq");
            // A write to /dev/full always fails, so the status must report the write error; the
            // save after it goes to the temporary directory.
            m.saveModel("/dev/full");
            assertEquals("Write error...", TestApp.status());
            m.saveModel(file.toString());
            RegalModel p = RegalMain.currentModel;
            // The saved .pfq file opens into the same project p as submodel "other".
            RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "pfq");
            assertEquals(code.replace("net", "other"), p.SubmodelFromName("other").generateCode());

            RegalModel q = reopen(p, dir);
            PFQNModel n = (PFQNModel) q.SubmodelFromName("net");
            assertEquals(code, n.generateCode());
            // The reopened stations are painted, giving more than 100 blue pixels.
            assertTrue(pixels(n.Panel1, false, 0x0000ff) > 100);
            assertEquals(0, TestApp.errorCount());
        });
    }
}
