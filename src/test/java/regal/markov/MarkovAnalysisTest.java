/*
 * Drives the analysis window of a small Markov chain the way its user would. A chain is built
 * through AnalysisJobsTest and its analysis frame opened. An output is picked from the available
 * list, its up, down or reward dialog or the parameter table is filled, the request is added and
 * Run is pressed. The checks read the engine input left in txtAnalysisMap, the output area's text,
 * the stored request vectors and the chart frames that Run opens. Dialog buttons are reached by
 * calling their action handlers directly, in the order a user presses them.
 */
package regal.markov;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.view.ButtonView;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.JTable;
import jclass.chart.ChartDataView;
import jclass.chart.SimpleChart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import regal.AnalysisJobsTest;
import regal.RegalAnalysisFrame;
import regal.RegalMain;
import regal.TestApp;
import regal.TestFrame;

/** The analysis window's Markov dialogs: up, down and reward sets, and the downtime breakdown chart. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class MarkovAnalysisTest {

    @BeforeEach
    void start() {
        TestApp.start();
        // Cleared here so that errorCount checks count only what this test causes.
        TestApp.clearErrors();
    }

    @AfterEach
    void clean() throws Exception {
        // Analysis and chart frames are disposed so that a later test, and charts() in particular,
        // which reads every showing TestFrame, sees only its own windows.
        for (Window w : Window.getWindows())
            if (w instanceof RegalAnalysisFrame || w instanceof TestFrame)
                w.dispose();
        // The engine input file lies in the working directory; deleteIfExists does not fail when a
        // test never wrote it.
        Files.deleteIfExists(Paths.get("m_code.txt"));
    }

    /** The drawn chain with numbers for rates (0->1 at 0.1, 1->0 at 1), and its analysis window. */
    static RegalAnalysisFrame analysed(String project) {
        // The chain gives states 0 and 1 joined both ways; PeerNodes maps a peer state to the arc
        // leading to it, so each lookup below yields the arc in one direction.
        MarkovModel m = AnalysisJobsTest.chain(project);
        MarkovNode s0 = (MarkovNode) m.vNodes.get(0), s1 = (MarkovNode) m.vNodes.get(1);
        ((MarkovArc) s0.PeerNodes.get(s1)).setRate("0.1");
        ((MarkovArc) s1.PeerNodes.get(s0)).setRate("1");
        return AnalysisJobsTest.analyse();
    }

    /**
     * Depth-first search for the first component of the type. A null label accepts any; a non-null
     * label is read through a ButtonView cast, so it works only where type is ButtonView or a
     * subtype. Returns null when nothing matches.
     */
    static <T> T find(Container c, Class<T> type, String label) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k) && (label == null || label.equals(((ButtonView) k).getLabel())))
                return type.cast(k);
            T t = k instanceof Container ? find((Container) k, type, label) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    /** The user's choice of an item of a list: selected, and its listeners told. */
    static void pick(java.awt.List l, String item) {
        // The item is selected by its index in the list; select alone sends no ItemEvent, so each
        // listener is called by hand with the event a user's choice would produce.
        l.select(Arrays.asList(l.getItems()).indexOf(item));
        for (ItemListener il : l.getItemListeners())
            il.itemStateChanged(new ItemEvent(l, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
    }

    static void add(RegalAnalysisFrame f) {
        // Presses the first ButtonView labelled Add found anywhere in the frame.
        AnalysisJobsTest.press(find(f, ButtonView.class, "Add"));
    }

    static void run(RegalAnalysisFrame f) {
        // The Run button is looked for among the direct children of the panel holding
        // listOutputsAvailable, and every such button found is pressed.
        Container parameters = f.listOutputsAvailable.getParent();
        for (Component k : parameters.getComponents())
            if (k instanceof ButtonView && "Run".equals(((ButtonView) k).getLabel()))
                AnalysisJobsTest.press((ButtonView) k);
    }

    /** The down dialog of the output just picked: these states down under this name, then Close. */
    static void down(RegalAnalysisFrame f, String name, int... states) {
        // Each state is found in the dialog's list by its number as text and added on its own; the
        // set is named and validated only after all its states are in, then the dialog is closed.
        MarkovDownStates d = f.frDown;
        for (int s : states) {
            d.list.select(Arrays.asList(d.list.getItems()).indexOf(String.valueOf(s)));
            d.butAdd_actionPerformed(null);
        }
        d.txtNameNewDown.setText(name);
        d.butValidateDown_actionPerformed(null);
        d.butDismiss_actionPerformed(null);
    }

    /** Up set "up0" (state 0) made in the open output's up-states dialog. */
    static void upSet(RegalAnalysisFrame f) {
        MarkovUpStates up = f.frUp;
        // Index 0 of the list is state 0, the one state of the up set.
        up.list.select(0);
        up.butAdd_actionPerformed(null);
        up.txtNameNewUp.setText("up0");
        up.butValidateUp_actionPerformed(null);
        up.butDismiss_actionPerformed(null);
    }

    /** Reward configuration "r1" (state 1 at this value) made in the open reward dialog. */
    static void rewardSet(String value) {
        // The reward row for state 1 is validated before the configuration is named and validated,
        // so that the configuration holds that row.
        MarkovReward r = AnalysisJobsTest.shown(MarkovReward.class);
        r.chCtrlNameState.select("1");
        r.txtReward.setText(value);
        r.butValidateRew_actionPerformed(null);
        r.txtNameNewReward.setText("r1");
        r.butValidateConfRew_actionPerformed(null);
        r.butDismiss_actionPerformed(null);
    }

    @Test
    void upAndRewardSetsMadeInTheirDialogsGoIntoTheRequestsAndTheInput() {
        RegalAnalysisFrame f = analysed("anUp");
        pick(f.listOutputsAvailable, "Steady-state availability");
        upSet(f);
        assertEquals("up0", f.currentUp);
        add(f);

        pick(f.listOutputsAvailable, "Expected steady state reward rate (exrss)");
        rewardSet("5");
        add(f);

        MarkovModel m = (MarkovModel) RegalMain.currentModel.SubmodelFromName("m");
        // Positions 4 to 6 of a request vector hold set names: the availability request keeps up0
        // at 4 and the reward request r1 at 5, with the other slots empty.
        assertEquals(Arrays.asList("up0", "", ""), ((Vector) m.vOutputParam.get(0)).subList(4, 7));
        assertEquals(Arrays.asList("", "r1", ""), ((Vector) m.vOutputParam.get(1)).subList(4, 7));
        run(f);
        String code = f.txtAnalysisMap.getText();
        // The up configuration binds reward 1 to state 0 and 0 to state 1, so availability is
        // written as the expected steady-state reward rate.
        assertTrue(code.contains("* UP configuration: up0\nbind\n   rew_m_0  1\n   rew_m_1  0\nend") && code.contains("var SS_Avail exrss(m)\n"), code);
        assertTrue(code.contains("* REWARD configuration: r1\nbind\n") && code.contains("   rew_m_1  5\n"), code);
        assertTrue(f.txtAreaOutputAnalysis.getText().contains("SS_Avail: not solved by the engine stand-in"));
        assertEquals(0, TestApp.errorCount());
    }

    /** The parameter values typed into the table of the Parameters tab. */
    static void values(RegalAnalysisFrame f, String... values) {
        // Takes the first JTable under the Parameters panel. Value i goes into column 1 of row i,
        // and a triple such as 1,5,1 turns that row's parameter into a loop, here over lam.
        JTable t = find(f.listOutputsAvailable.getParent(), JTable.class, null);
        for (int i = 0; i < values.length; i++)
            t.setValueAt(values[i], i, 1);
    }

    @Test
    void allStateProbabilitiesOverALoopParameterAreAskedInsideTheLoop() {
        AnalysisJobsTest.chain("anLoopAll");
        RegalAnalysisFrame f = AnalysisJobsTest.analyse();
        pick(f.listOutputsAvailable, "State probability for all states (prob)");
        values(f, "1,5,1", "2");
        add(f);
        run(f);
        String code = f.txtAnalysisMap.getText();
        // With two states, the all-states request is written as two variables, State_Prob for
        // state 0 and State_Prob_0 for state 1. Both expr lines stand inside the loop, before its
        // end.
        assertTrue(code.contains("var State_Prob prob(m, 0; k, mu)\nvar State_Prob_0 prob(m, 1; k, mu)\n")
            && code.contains("   bind k lam \n   expr State_Prob\n   expr State_Prob_0\nend\n"), code);
    }

    @Test
    void aRequestWithItsOwnUpSetIsNotOverriddenByTheRewardOfAnEarlierLoop() {
        AnalysisJobsTest.chain("anLoopUp");
        RegalAnalysisFrame f = AnalysisJobsTest.analyse();
        pick(f.listOutputsAvailable, "Expected steady state reward rate (exrss)");
        rewardSet("lam");
        values(f, "1,5,1", "2");
        add(f);

        pick(f.listOutputsAvailable, "Steady-state availability");
        upSet(f);
        values(f, "1", "2");
        add(f);
        run(f);
        String code = f.txtAnalysisMap.getText();
        // The first request, with the loop over lam, carries its reward configuration inside the
        // loop.
        assertTrue(code.contains("loop lam, 1,5,1 \n   bind k lam \n\n* REWARD configuration: r1\n"), code);
        // Everything from the up configuration on belongs to the second request. It must keep lam
        // and mu as arguments and carry no reward configuration of its own.
        String later = code.substring(code.indexOf("* UP configuration: up0"));
        assertTrue(later.contains("var SS_Avail exrss(m; lam, mu)") && !later.contains("* REWARD configuration"), later);
    }

    @Test
    void anAbsorbingMeasureOverALoopParameterClosesTheLoop() {
        // A chain on a fresh project's submodel m, built through the two-argument chain call,
        // which offers the absorbing output picked below.
        AnalysisJobsTest.chain((MarkovModel) TestApp.newProject("anLoopAbs", "Markov chain", "m").getCurrentSubModel(), false);
        RegalAnalysisFrame f = AnalysisJobsTest.analyse();
        pick(f.listOutputsAvailable, "Mean time to absorption (failure)");
        values(f, "1,3,1");
        add(f);
        run(f);
        String code = f.txtAnalysisMap.getText();
        assertTrue(code.contains("   bind k lam \n   expr MTTAb\nend\n"), code);
        String out = f.txtAreaOutputAnalysis.getText();
        // lam=3 is the last value of the sweep 1,3,1, followed by the measure's line, and no error
        // is reported.
        assertTrue(out.contains("lam=3\nMTTAb: not solved by the engine stand-in") && !out.contains("error"), out);
    }

    @Test
    void anOutputKeptFromTheOtherChainTypeClosesItsParameterLoop() {
        MarkovModel m = AnalysisJobsTest.chain((MarkovModel) TestApp.newProject("anLoopKept", "Markov chain", "m").getCurrentSubModel(), false);
        RegalAnalysisFrame f = AnalysisJobsTest.analyse();
        pick(f.listOutputsAvailable, "Mean time to absorption (failure)");
        values(f, "1,3,1");
        add(f);
        // The first frame is closed; the arc added next changes the chain, and a new analysis
        // frame is opened on it while the earlier request stays in the model.
        f.dispose();
        // an arc back makes the chain irreducible; the absorbing output stays asked
        AnalysisJobsTest.arc((MarkovNode) m.vNodes.elementAt(1), (MarkovNode) m.vNodes.elementAt(0), "lam");
        RegalAnalysisFrame g = AnalysisJobsTest.analyse();
        pick(g.listOutputsAvailable, "State probability for all states (prob)");
        values(g, "1,3,1");
        add(g);
        run(g);
        String code = g.txtAnalysisMap.getText(), out = g.txtAreaOutputAnalysis.getText();
        // The loop is closed by end even though the kept request adds no expr inside it.
        assertTrue(code.contains("loop lam, 1,3,1 \n   bind k lam \nend\n"), code);
        // Each sweep value is printed once; lam=1 twice in a row would mean the loop was opened
        // again.
        assertTrue(out.contains("lam=3\nState_Prob") && !out.contains("lam=1\nlam=1"), out);
    }

    @Test
    void transientUnavailabilityOverALoopParameterSweepsTheTimeInsideIt() {
        AnalysisJobsTest.chain("anLoopTU");
        RegalAnalysisFrame f = AnalysisJobsTest.analyse();
        pick(f.listOutputsAvailable, "Transient unavailability");
        down(f, "d1", 1);
        // The first text field under the Parameters panel is the time range. 0,10,5 becomes a loop
        // over t nested inside the parameter loop, so the code ends with two end lines.
        find(f.listOutputsAvailable.getParent(), TextFieldControl.class, null).setText("0,10,5");
        values(f, "1,3,1", "2");
        add(f);
        run(f);
        String code = f.txtAnalysisMap.getText();
        assertTrue(code.contains("loop t,0,10,5\nexpr Transient_Unavailability(t)\nend\nend\n"), code);
        assertFalse(f.txtAreaOutputAnalysis.getText().contains("error"), f.txtAreaOutputAnalysis.getText());
    }

    /** The series of the downtime breakdown charts now showing. */
    static List<String> charts() {
        // Pending events run first, so that chart frames opened by the last Run are showing.
        TestApp.flush();
        List<String> found = new ArrayList<>();
        for (Window w : Window.getWindows())
            if (w instanceof TestFrame && w.isShowing()) {
                // The first SimpleChart of the frame; its data view 0 holds one series per state
                // of the down set.
                ChartDataView v = find((TestFrame) w, SimpleChart.class, null).getDataView(0);
                String s = "";
                // At most three labels are read; getSeries throws past the last series, which ends
                // the loop.
                for (int i = 0; i < 3; i++)
                    try {
                        s += v.getSeries(i).getLabel() + " ";
                    } catch (Exception e) {
                        break;
                    }
                found.add(s.trim());
                // Each chart frame is disposed once read, so the next call sees only charts opened
                // since.
                w.dispose();
            }
        return found;
    }

    @Test
    void breakdownDowntimeOpensOneChartPerRequestOfTheLastRun(@TempDir Path dir) throws Exception {
        // The engine directory is saved and restored in finally, even when an assertion fails.
        // Whatever the engine setup below leaves there then does not carry over into later tests.
        String engineDir = RegalMain.SharpeExeDirectory;
        try {
            RegalAnalysisFrame f = analysed("anBreak");
            pick(f.listOutputsAvailable, "Breakdown downtime");
            down(f, "d1", 1);
            add(f);
            // The engine's output gives a value for each breakDowntime variable the two runs ask
            // for.
            AnalysisJobsTest.engine(dir, "breakDowntime_1:    0.25\nbreakDowntime_0:    0.5\nbreakDowntime_1_0:    0.75\n");
            run(f);
            assertTrue(f.txtAnalysisMap.getText().contains("var breakDowntime_1 exrss(m)\nexpr breakDowntime_1\n"));
            // One chart, for the single request with down set {1}.
            assertEquals(Arrays.asList("1"), charts());

            pick(f.listOutputsAvailable, "Breakdown downtime");
            down(f, "d01", 0, 1);
            add(f);
            run(f);
            // The second run has two requests, so two charts open: one for set {1} and one for set
            // {0, 1}.
            assertEquals(Arrays.asList("1", "0 1"), charts());
        } finally {
            RegalMain.SharpeExeDirectory = engineDir;
        }
    }
}
