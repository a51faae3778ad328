/*
 * Drives the multi-chain PFQN editor on the event thread through tools, clicks, drags, popups and
 * dialogs, then checks the model's fields, its drawing and the engine input it generates. Each
 * test restarts the shared app, clears the error count and empties RegalMain.currentAction, so a
 * tool chosen in an earlier test does not carry over. The helpers create a project with one
 * submodel "net" and place stations and arcs with the chosen tool. drawn builds the two-station,
 * two-chain network that the PS-rate and save tests start from. The timeout runs in a separate
 * thread, so a dialog that never closes fails the test after 120 seconds.
 */
package regal.Mpfqn;

import static org.junit.jupiter.api.Assertions.*;
import static regal.Performance.Ui.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;

/** The multi-chain PFQN editor's jobs beyond the single-chain ones, as the user reaches them. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MpfqnJobsTest {

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        // currentAction is static state shared by every model, so it is reset here before each
        // test.
        RegalMain.currentAction = "";
    }

    static MPFQNModel net(String project) {
        // Adds a project whose current submodel is the new multi-chain net, and casts it.
        return (MPFQNModel) TestApp.newProject(project, "Multi Chain PFQN", "net").getCurrentSubModel();
    }

    /**
     * Each station comes from a click with the Station tool. The new server is taken as the last
     * element of the servers vector.
     */
    static Server station(MPFQNModel m, int x, int y) {
        tool("Station");
        click(m.Panel1, x, y, false);
        return (Server) m.servers.lastElement();
    }

    /** Arc tool, a press on a, a drag and the release on b. */
    static Arc arc(MPFQNModel m, Server a, Server b) {
        tool("Arc");
        // The press is at (30,10) inside a and the release is at the same offset inside b,
        // measured from a. With a at (100,100) and b at (300,200), the release is at (230,110)
        // relative to a.
        drag(a, 30, 10, b.x - a.x + 30, b.y - a.y + 10);
        return (Arc) m.arcs.lastElement();
    }

    /**
     * Bend points print as a flat x,y list; for example, "[200, 100, 200, 300]" holds two points.
     */
    static String points(Arc a) {
        return a.intermediate_Points.toString();
    }

    /** The station popup's Properties: the dialog that opens, not yet filled. */
    static ServerCreate properties(MPFQNModel m, Server s) {
        // A click with the last flag set comes before the Properties choice on a freshly built
        // station popup.
        click(s, 10, 10, true);
        choose(new MPFQNPopup(m.Panel1).getNamePopUpStation(), "Properties");
        // The dialog is found by scanning every window for a showing ServerCreate. The method
        // returns null if none is open.
        for (Window w : Window.getWindows())
            if (w instanceof ServerCreate && w.isShowing())
                return (ServerCreate) w;
        return null;
    }

    /** cpu (PS, one rate per chain) and disk (FCFS 20); chain black cpu <-> disk and chain batch (red). */
    static MPFQNModel drawn(String project, String psRates) {
        MPFQNModel m = net(project);
        Server cpu = station(m, 100, 100), disk = station(m, 300, 200);
        // The disk gets its name and FCFS rate before any arc is drawn. The cpu gets its
        // parameters last, from psRates.
        disk.updateParams("disk", "FCFS", "20");
        arc(m, cpu, disk).updateParams("0.7");
        arc(m, disk, cpu).updateParams("1");
        // With the chain colour set to red, the next two arcs belong to the second chain, while
        // the first two stay in the default chain.
        m.Panel1.chainColor = Color.red;
        arc(m, cpu, disk).updateParams("1");
        arc(m, disk, cpu).updateParams("1");
        // chain2 names the red chain and Pop2 gives its population of 4. Population N1 belongs to
        // the first chain.
        m.chain2 = "batch";
        m.Population = "N1";
        m.Pop2 = "4";
        cpu.updateParams("cpu", "PS", psRates);
        return m;
    }

    @Test
    void chainColoursArcsByClicksAndDragsAndBendEditing() throws Exception {
        edt(() -> {
            MPFQNModel m = net("mpfqnJob7");
            // Unlike the single-chain editor, this toolbar also offers "Modif. Arc".
            assertEquals("Station, Arc, Modif. Arc, Edit, Delete, Move, Clear, Refresh, ", tools());
            Server a = station(m, 100, 100), b = station(m, 400, 300), c = station(m, 100, 400);
            tool("Delete");
            click(b, 10, 10, false);
            // After server1 is deleted the new station becomes server3, so a name is never handed
            // out twice.
            b = station(m, 400, 300);
            assertEquals("server0 server2 server3", a.Name + " " + c.Name + " " + b.Name);

            m.Popups.red.setState(true);
            // The checkbox state is set and its item event is dispatched by hand, so the popup's
            // listener switches the panel's chain colour.
            m.Popups.red.dispatchEvent(new ItemEvent(m.Popups.red, ItemEvent.ITEM_STATE_CHANGED, "Red", ItemEvent.SELECTED));
            assertSame(Color.red, m.Panel1.chainColor);
            tool("Arc");
            click(a, 30, 10, false);
            assertEquals(0, m.arcs.size(), "a click on the source starts the arc");
            // While the arc is open, each click on the empty panel adds a bend point in click
            // order, and the click on b ends the arc.
            for (int[] p : new int[][] {{200, 100}, {200, 300}, {300, 300}})
                click(m.Panel1, p[0], p[1], false);
            click(b, 10, 10, false);
            Arc ab = (Arc) m.arcs.lastElement();
            assertSame(b, ab.Destination);
            assertSame(Color.red, ab.color);
            assertEquals("[200, 100, 200, 300, 300, 300]", points(ab));
            Arc ca = arc(m, c, a);
            assertEquals("2 [] " + true, m.arcs.size() + " " + points(ca) + " " + (ca.Source == c && ca.Destination == a));
            // a short drag on the source starts an arc as a click does, and the same arc again is refused
            drag(c, 30, 10, 33, 12);
            assertEquals(2, m.arcs.size());
            // The repeat drag from c to a finds an arc c to a already there, so the count stays at
            // 2.
            drag(c, 30, 10, a.x - c.x + 30, a.y - c.y + 10);
            assertEquals(2, m.arcs.size());

            a.updateParams("a", "FCFS", "1");
            b.updateParams("b", "FCFS", "1");
            c.updateParams("c", "FCFS", "1");
            // At least 300 red pixels must appear both in the screen painting and in the print
            // painting of the panel.
            for (boolean print : new boolean[] {false, true})
                assertTrue(pixels(m.Panel1, print, 0xff0000) > 300, "print " + print);

            // Modif. Arc: a press on a segment inserts a bend point there, a press on a point moves it
            tool("Modif. Arc");
            // The press at (250,300) lies on the segment from (200,300) to (300,300). A new point
            // is inserted there and dragged to (250,350).
            drag(m.Panel1, 250, 300, 250, 350);
            assertEquals("[200, 100, 200, 300, 250, 350, 300, 300]", points(ab));
            // The press at (201,101) is close to the first bend point (200,100), so that point
            // moves to (210,90) and nothing is inserted.
            drag(m.Panel1, 201, 101, 210, 90);
            assertEquals("[210, 90, 200, 300, 250, 350, 300, 300]", points(ab));
        });
    }

    @Test
    void arcDialogsSetTheProbabilityChainNameAndColour() throws Exception {
        edt(() -> {
            MPFQNModel m = net("mpfqnJob7b");
            Server a = station(m, 100, 100), b = station(m, 300, 100);
            Arc ab = arc(m, a, b);
            // A popup click at (230,109) falls on the straight arc between the stations at x 100
            // and 300, making it currArc.
            click(m.Panel1, 230, 109, true);
            assertSame(ab, m.Panel1.currArc);
            // The answer is set up before the popup choice opens the dialog. "0..4" is not a
            // number, so the dialog stays open.
            answer(ArcInfo.class, d -> {
                d.a_prob.setText("0..4");
                d.chainname.setText("jobs");
                d.button1_actionPerformed(null);
                assertTrue(d.isShowing(), "a probability that is no number is refused");
            });
            choose(m.Popups.getNamePopUpArc(), "Properties");
            // The refused entry counts one error and leaves Prob empty. The second answer below
            // gives a valid 0.4 and sets the first chain's name.
            assertEquals("1 ", TestApp.errorCount() + " " + ab.Prob);
            answer(ArcInfo.class, d -> {
                d.a_prob.setText("0.4");
                d.chainname.setText("jobs");
                d.button1_actionPerformed(null);
            });
            // The popup last shown on the panel is the model's own arc popup.
            assertSame(m.Popups.getNamePopUpArc(), TestApp.lastPopup(m.Panel1));
            choose(m.Popups.getNamePopUpArc(), "Properties");
            assertEquals("0.4 jobs", ab.Prob + " " + m.chain1);
            answer(ArcInfoColor.class, d -> {
                d.jcbNewColor.setSelectedItem("green");
                d.txtNewChainName.setText("batch");
                d.button1_actionPerformed(null);
            });
            choose(m.Popups.getNamePopUpArc(), "Change color / chain name");
            // Green maps to the third chain, so the new name lands in chain3 and the arc takes the
            // green colour.
            assertEquals("batch", m.chain3);
            assertSame(Color.green, ab.color);
        });
    }

    @Test
    void psStationsTakeARateLinePerChainAndTheEditDialogOnePopulationPerChain() throws Exception {
        edt(() -> {
            MPFQNModel m = drawn("mpfqnJob8", "1");
            Server cpu = (Server) m.servers.firstElement();
            // The last server is the FCFS disk. Switching it to PS with no rate lines leaves OK
            // disabled.
            ServerCreate d = properties(m, (Server) m.servers.lastElement());
            d.sched_pty.select("PS");
            d.sched_pty_itemStateChanged(null);
            assertFalse(d.ok.isEnabled(), "an FCFS station switched to PS has no rates yet");
            d.cancel_actionPerformed(null);
            d = properties(m, cpu);
            d.s_name.setText("cpu");
            d.sched_pty.select("PS");
            d.sched_pty_itemStateChanged(null);
            // PS swaps the single rate field for a multi-line area with one "chain rate" line per
            // chain.
            assertTrue(d.ps_rates.isVisible() && !d.s_svcrate.isVisible());
            d.ps_rates.setText("black 1.5\nbatch mu");
            d.ok_actionPerformed(null);
            // Rate keeps the lines exactly as typed, newline included.
            assertEquals("PS black 1.5\nbatch mu", cpu.Discipline + " " + cpu.Rate);
            // The label's width is recorded first, so the longer name can be shown to widen it.
            int width = cpu.label.getWidth();
            d = properties(m, cpu);
            d.s_name.setText("central_processing_unit");
            d.ok_actionPerformed(null);
            assertEquals(0, TestApp.errorCount());
            assertEquals("central_processing_unit", cpu.Name);
            assertTrue(cpu.label.getWidth() > width + 50, "the label fits the new name");

            answer(modelInfoDlg.class, i -> {
                // Only the two chains in use have editable populations; the third chain's field is
                // read-only.
                assertTrue(i.popul.isEditable() && i.chain2j.isEditable() && !i.chain3j.isEditable());
                assertTrue(i.name.getY() + i.name.getHeight() <= i.panel1.getHeight(), "the name field shows");
                i.popul.setText("12");
                i.chain2j.setText("M");
                i.OK_actionPerformed(null);
            });
            // The Edit tool opens the model dialog that was answered above.
            tool("Edit");
            assertEquals("12 M", m.Population + " " + m.Pop2);
        });
    }

    @Test
    void savedAndReopenedNetworksGiveTheSameEngineInput(@TempDir Path dir) throws Exception {
        edt(() -> {
            MPFQNModel m = drawn("mpfqnJob9", "black 1.5\nbatch mu");
            String code = m.generateCode();
            // Each chain gets its own routing block. The PS station lists one rate per chain, and
            // each chain gets its own population line. The header lists the symbols N1 and mu.
            assertEquals("mpfqn net(N1, mu)  \n\n* routing probabilities...\n"
                    + "chain black\ncpu disk 0.7\ndisk cpu 1\nend\nchain batch\ncpu disk 1\ndisk cpu 1\nend\nend\n"
                    + "* servers\ncpu PS\nblack 1.5\nbatch mu\nend\ndisk FCFS 20\nend\nend\n"
                    + "* number of jobs\nblack N1\nbatch 4\nend\n", code);
            // The reopened project must produce the same engine input.
            RegalModel q = reopen(RegalMain.currentModel, dir);
            assertEquals(code, q.SubmodelFromName("net").generateCode());

            // a rate text that ends with a newline still reopens, as a single model too
            ((Server) m.servers.firstElement()).Rate = "black 1.5\nbatch mu\n";
            Path file = dir.resolve("other.mpf");
            m.saveModel(file.toString());
            // Opening the single .mpf file adds it as submodel "other" to the reopened project q.
            // Its two stations and four arcs come back as they were.
            RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "mpf");
            MPFQNModel o = (MPFQNModel) q.SubmodelFromName("other");
            assertEquals("2 4", o.servers.size() + " " + o.arcs.size());
            assertEquals(code.replace("net", "other"), o.generateCode());
            // rates typed before their chain was renamed reopen as typed
            ((Server) m.servers.firstElement()).Rate = "black 1.5\nbatch mu";
            // The first chain is renamed while the cpu's rate line still says "black". The
            // reopened code must still match what the saved model generates.
            m.chain1 = "jobs";
            m.saveModel(dir.resolve("renamed.mpf").toString());
            RegalMain.mainBar.fromExtensionOpenModel(dir.resolve("renamed.mpf").toString(), "renamed", dir.toString(), "mpf");
            assertEquals(m.generateCode().replace("net", "renamed"), q.SubmodelFromName("renamed").generateCode());
            assertEquals(0, TestApp.errorCount());
        });
    }
}
