/*
 * Tests of the phased-mission editor, driven through its tool bar, node popup menus and dialogs,
 * all run on the event thread through edt. Each test starts the application, clears the error
 * count and empties RegalMain.currentAction, so no tool chosen in an earlier test is still active.
 * The helpers create a project whose mission submodel is named ph, grow phases through the Phase
 * tool's dialog and set a node's fault tree and duration through a queued dialog answer. The tests
 * check node names, arc and phase counts, and the engine code that generateCode builds.
 */
package regal.pms;

import static org.junit.jupiter.api.Assertions.*;
import static regal.Performance.Ui.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;
import regal.markov.MarkovInfoDlg;

/** The phased-mission editor's jobs, driven as the user's tools, node menus and dialogs reach them. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class PmsJobsTest {

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        RegalMain.currentAction = "";
    }

    static PmsModel mission(String project) {
        // The mission submodel is named ph, which is why generated code starts with pms ph(.
        return (PmsModel) TestApp.newProject(project, "Phase Mission State", "ph").getCurrentSubModel();
    }

    static PmsPhaseDef1 shownPhaseDialog() {
        // Returns the first showing phase dialog, skipping disposed or hidden ones; null if none
        // is showing.
        for (Window w : Window.getWindows())
            if (w instanceof PmsPhaseDef1 && w.isShowing())
                return (PmsPhaseDef1) w;
        return null;
    }

    /** The Phase tool's dialog, validated with n phases. */
    static void phases(int n) {
        tool("Phase");
        // The dialog is read straight after the tool call, so this relies on the Phase tool having
        // shown it already; otherwise d is null.
        PmsPhaseDef1 d = shownPhaseDialog();
        d.txtNumPhase.setText("" + n);
        d.butValidate_actionPerformed(null);
    }

    static PmsNode node(PmsModel m, int i) {
        // Nodes are indexed in the order the chain built them.
        return (PmsNode) m.vNodes.elementAt(i);
    }

    /** The node menu's Property: fault tree and duration validated, then Close; back to the mission. */
    static void property(PmsModel m, PmsNode n, String faultTree, String duration) {
        answer(DiagInitialProb.class, d -> {
            d.txtNameFt.setText(faultTree);
            d.txtDuration.setText(duration);
            d.butValidate_actionPerformed(null);
            d.butDismiss_actionPerformed(null);
        });
        n.miProperty_actionPerformed(null);
        // The mission is made current again so that later tool and menu calls act on it.
        RegalMain.currentModel.setCurrentSubModel(m);
    }

    /**
     * Node names separated by single spaces; an empty mission gives an empty string.
     */
    static String names(PmsModel m) {
        StringBuilder s = new StringBuilder();
        for (Object n : m.vNodes)
            s.append(((PmsNode) n).name).append(' ');
        return s.toString().trim();
    }

    @Test
    void newMissionsFromFileNewAndTheModelEditorShowTheirToolBar() throws Exception {
        edt(() -> {
            PmsModel m = mission("pmsJob1");
            assertSame(m.PmsP, m.getPanel());
            // Each tool name is followed by a comma and a space, the last one included.
            assertEquals("Phase, Edit, Copy, Paste, Delete, Clear, ", tools());
            // The name dialog is answered with ph2 before the menu item that opens it.
            answer(MarkovInfoDlg.class, d -> enter(d, "ph2", "Ok"));
            choose(menu("Model Editor"), "New Phase Mission System");
            assertTrue(RegalMain.currentModel.getCurrentSubModel() instanceof PmsModel);
            assertEquals("ph2", RegalMain.currentModel.getCurrentSubModel().name);
        });
    }

    @Test
    void phasesFromThePhaseToolAndThePaneMenuGrowOneChain() throws Exception {
        edt(() -> {
            PmsModel m = mission("pmsJob2");
            // With no phases yet, neither Edit nor Clear is enabled.
            assertFalse(button("Edit").isEnabled() || button("Clear").isEnabled());
            phases(3);
            // Three phases form a chain, so there are two arcs, one between each neighbouring
            // pair.
            assertEquals("Phase0 Phase1 Phase2 2", names(m) + " " + m.vArcs.size());
            assertTrue(button("Edit").isEnabled() && button("Clear").isEnabled());
            TestApp.rightClick(m.PmsP, 300, 300);
            assertSame(m.PmsP.defaultPopup, TestApp.lastPopup(m.PmsP));
            choose(m.PmsP.defaultPopup, "Add Phases");
            PmsPhaseDef1 d = shownPhaseDialog();
            // The dialog opens showing the current count, and the number entered is the new total:
            // 5 gives five nodes and four arcs, not eight nodes.
            assertEquals("3", d.txtNumPhase.getText());
            d.txtNumPhase.setText("5");
            d.butValidate_actionPerformed(null);
            assertEquals("Phase0 Phase1 Phase2 Phase3 Phase4 4", names(m) + " " + m.vArcs.size());
            PmsArc last = (PmsArc) m.vArcs.lastElement();
            assertEquals("Phase3 Phase4 500", last.Src.name + " " + last.Dest.name + " " + node(m, 4).x);
        });
    }

    @Test
    void nodePropertiesNameAFaultTreeThatIsCreatedOnce() throws Exception {
        edt(() -> {
            PmsModel m = mission("pmsJob3");
            phases(2);
            // One dialog session sets Phase0, switches to Phase1 and sets it too; both name ft1,
            // yet the project gains only one ft1 submodel.
            answer(DiagInitialProb.class, d -> {
                d.txtNameFt.setText("ft1");
                d.txtDuration.setText("10");
                d.txtAreaDescription.setText("climb\nfast");
                d.butValidate_actionPerformed(null);
                d.chCtrlNamePhase.select("Phase1");
                d.updatePhase("Phase1");
                d.txtNameFt.setText("ft1");
                d.txtDuration.setText("T2");
                d.butValidate_actionPerformed(null);
                d.butDismiss_actionPerformed(null);
            });
            tool("Edit");
            RegalModel p = RegalMain.currentModel;
            assertEquals("[ph, ft1]", p.vSubmodels.toString());
            assertEquals("Fault tree Model", p.SubmodelFromName("ft1").type);
            assertEquals("climb\nfast", node(m, 0).descriptionPhase);
            assertSame(Color.red, node(m, 1).getForeground());
            // Each phase gives one line of name, fault tree and duration between the pms header
            // and end.
            assertEquals("pms ph(T2) \nPhase0 ft1 10\nPhase1 ft1 T2\nend\n", m.generateCode());
        });
    }

    @Test
    void nodeMenuCopyPasteDeleteModesClearAndHover() throws Exception {
        edt(() -> {
            PmsModel m = mission("pmsJob4");
            phases(4);
            PmsNode n0 = node(m, 0), n1 = node(m, 1), n2 = node(m, 2), n3 = node(m, 3);
            property(m, n0, "ft1", "10");
            // After the rename, the node is found in hNodes under its new name.
            answer(PmsInfoDlg.class, d -> enter(d, "Landing", "Ok"));
            choose(n3.popupMenu1, "Change Name");
            assertSame(n3, m.hNodes.get("Landing"));
            assertEquals("Landing", n3.nodeLabel.text);

            tool("Copy");
            // The Copy tool then a click copies a node's fault tree and duration; the Paste tool
            // then a click gives them to another node.
            click(n0, 5, 5, false);
            tool("Paste");
            click(n1, 5, 5, false);
            assertEquals("ft1 10", n1.nameFaultTree + " " + n1.Duration);
            // The node menu's Copy and Paste do the same.
            choose(n0.popupMenu1, "Copy");
            choose(n2.popupMenu1, "Paste");
            assertEquals("ft1 10", n2.nameFaultTree + " " + n2.Duration);
            mouse(n0, MouseEvent.MOUSE_ENTERED, 5, 5, false);
            assertEquals(" Node: Phase0   Name fault tree: ft1", TestApp.status());

            tool("Delete");
            // Deleting Phase2 from the chain Phase0, Phase1, Phase2, Landing also removes both of
            // its arcs, leaving one.
            click(n2, 5, 5, false);
            assertEquals("Phase0 Phase1 Landing 1", names(m) + " " + m.vArcs.size());
            choose(n3.popupMenu1, "Delete");
            assertEquals("Phase0 Phase1", names(m));
            yes();
            // Clear empties nodes and arcs and sets the phase count back to 0.
            tool("Clear");
            assertEquals("0 0 0", m.vNodes.size() + " " + m.vArcs.size() + " " + m.numPhase);
            assertFalse(button("Edit").isEnabled());
            assertTrue(button("Add Gate").isEnabled() && button("Place").isEnabled());
            // The fault tree created earlier stays in the project, and making it current enables
            // its Edit and Delete.
            RegalMain.currentModel.setCurrentSubModel("ft1");
            assertTrue(button("Edit").isEnabled() && button("Delete").isEnabled());
        });
    }

    @Test
    void deletingAPhaseLowersThePhaseCount() throws Exception {
        edt(() -> {
            PmsModel m = mission("pmsJob6");
            phases(4);
            tool("Delete");
            // Deleting the last of four phases lowers the count to 3; adding back to four reuses
            // the name Phase3.
            click(node(m, 3), 5, 5, false);
            assertEquals(3, m.numPhase);
            phases(4);
            assertEquals("Phase0 Phase1 Phase2 Phase3 3", names(m) + " " + m.vArcs.size());
            // Enter in the rename field makes the same checks as Ok: a name with a space is refused
            answer(PmsInfoDlg.class, d -> {
                d.field.setText("Take off");
                d.field.dispatchEvent(new ActionEvent(d.field, ActionEvent.ACTION_PERFORMED, "Take off"));
            });
            choose(node(m, 3).popupMenu1, "Change Name");
            // The name with a space is refused, the node keeps Phase3, and one error is counted.
            assertEquals("Phase3 1", node(m, 3).name + " " + TestApp.errorCount());
        });
    }

    @Test
    void savedAndReopenedMissionsGiveTheSameEngineInput(@TempDir Path dir) throws Exception {
        edt(() -> {
            PmsModel m = mission("pmsJob5");
            phases(3);
            property(m, node(m, 0), "ft1", "10");
            property(m, node(m, 1), "ft2", "T2");
            property(m, node(m, 2), "ft1", "5.5");
            String code = m.generateCode();
            assertEquals("pms ph(T2) \nPhase0 ft1 10\nPhase1 ft2 T2\nPhase2 ft1 5.5\nend\n", code);
            Path file = dir.resolve("other.pms");
            // Writing to /dev/full fails on Linux, and that failure is counted as exactly one
            // error.
            m.saveModel("/dev/full");
            assertEquals(1, TestApp.errorCount());
            m.saveModel(file.toString());
            RegalModel p = RegalMain.currentModel;
            RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "pms");
            // Reopened under the name other, the code differs only in its header: replace touches
            // only pms ph(, because each Phase starts with a capital P.
            assertEquals(code.replace("ph", "other"), p.SubmodelFromName("other").generateCode());

            // an empty duration is left out of the file, so the nodes after it and the arcs stay
            property(m, node(m, 1), "ft2", "");
            PmsModel n = (PmsModel) reopen(p, dir).SubmodelFromName("ph");
            // After reopening: three nodes, two arcs, three phases.
            assertEquals("Phase0 Phase1 Phase2 2 3", names(n) + " " + n.vArcs.size() + " " + n.numPhase);
            property(n, node(n, 1), "ft2", "T2");
            assertEquals(code, n.generateCode());

            // a duration with spaces and commas comes back whole
            property(n, node(n, 2), "ft1", "T2 * 0,5");
            code = n.generateCode();
            n = (PmsModel) reopen(RegalMain.currentModel, dir).SubmodelFromName("ph");
            assertEquals(code, n.generateCode());
        });
    }
}
