/*
 * Drives the SRN editor of the running application with synthetic Swing events and checks what
 * each action leaves in the model. start() resets shared application state before every test.
 * net() opens a fresh project with one SRN submodel named s. put() and net4() draw objects and
 * arcs with the tool bar, so later steps can refer to them by array index or by the generated
 * names P0, t0, T0 and arc0 onward. Results are read back from the panel's vectors and name
 * lookups, refusal messages, the status bar, generated code, the arc matrix dialog or captured
 * screen pixels. RegalMain's static fields carry the current model and action from one call to the
 * next, so the steps within a test must run in order.
 */
package regal.srnet;

import static org.junit.jupiter.api.Assertions.*;
import static regal.TestApp.rightClick;
import static regal.gspn.NetUi.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.borland.jbcl.view.TabsetView;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalModelFramePopup;
import regal.TestApp;
import regal.gspn.NetUi.OnEdt;

/** The SRN editor's jobs, reached through the tool bar, the mouse, the popups and the dialogs. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
@ExtendWith(OnEdt.class)
class SrnJobsTest {

    @BeforeEach
    void start() {
        // TestApp.start() comes first. The error count is then cleared so that errorCount() counts
        // only this test's refusals, and currentAction is blanked so that no tool selection
        // survives from an earlier test.
        TestApp.start();
        TestApp.clearErrors();
        RegalMain.currentAction = "";
    }

    static SRN_Model net(String project) {
        // The project type string picks the SRN kind and "s" names its submodel; the cast holds
        // because that submodel is the SRN just created.
        return (SRN_Model) TestApp.newProject(project, "Stochastic Reward Petri Net", "s").SubmodelFromName("s");
    }

    /** The tool, then a left click on the panel; returns the object made. */
    static SRN_Object put(SRN_Model m, String tool, int x, int y) {
        // The tool is chosen first because the click is interpreted by the current action. The new
        // object is then taken as the last element of the vector matching the tool name, so this
        // relies on creation appending to that vector.
        tool(tool);
        mouse(m.panel, MouseEvent.MOUSE_CLICKED, x, y, 1);
        // Only "Place" and "Imm. Trans" are matched by name, so any other tool string reads the
        // timed-transition vector. On an empty vector, lastElement throws NoSuchElementException.
        Vector v = tool.equals("Place") ? m.panel.vPlace : tool.equals("Imm. Trans") ? m.panel.vImmTrans : m.panel.vTimedTrans;
        return (SRN_Object) v.lastElement();
    }

    /** P0 -> t0 -> P1 and T0 -> P0, drawn with the Arc tool. */
    static SRN_Object[] net4(SRN_Model m) {
        // Creation order fixes the default names. The places become P0 and P1, and the arcs drawn
        // below become arc0 (P0 to t0), arc1 (t0 to P1) and arc2 (T0 to P0), the names the tests
        // look up later.
        SRN_Object[] n = {put(m, "Place", 60, 60), put(m, "Imm. Trans", 180, 60), put(m, "Place", 300, 60), put(m, "Timed Trans.", 180, 180)};
        tool("Arc");
        drag(n[0], n[1]);
        drag(n[1], n[2]);
        drag(n[3], n[0]);
        return n;
    }

    static Point middle(SRN_Arc a) {
        // Delegates to the shared helper on the arc's point list, giving the point the tests press
        // or right-click to hit this arc.
        return regal.gspn.NetUi.middle(a.ArcPoints);
    }

    static SRN_InputMatrix matrix(SRN_Model m) {
        // The popup item opens the matrix window, and the loop finds it among the showing windows,
        // keeping the last match if several show.
        item(m.SrnPOP.popPanelMatrix);
        SRN_InputMatrix mx = null;
        for (Window w : Window.getWindows())
            if (w instanceof SRN_InputMatrix && w.isShowing())
                mx = (SRN_InputMatrix) w;
        // The window is disposed before return, yet callers still read its tables and arrays;
        // tests that need real events show it again with setVisible(true). If no matrix is
        // showing, mx stays null and dispose throws NullPointerException.
        mx.dispose();
        return mx;
    }

    @Test
    void newSrnFromTheMenuShowsThePetriNetTools() {
        // The project starts as a Markov chain, so the SRN submodel must come from the menu;
        // name() supplies the name srn and rethrow() surfaces any exception the menu action
        // raised.
        TestApp.newProject("sj1", "Markov chain", "m");
        name("srn");
        menu("New Stochastic Reward PN");
        rethrow();
        assertEquals("SRN Model srn", RegalMain.currentModel.getCurrentSubModel().type + " " + RegalMain.currentModel.getCurrentSubModel().name);
        // The Timed Trans. button is the SRN-specific check; the cast expects every component on
        // the bar to be a ButtonView.
        for (Component b : RegalMain.mainBar.buttonBar1.getComponents())
            if (((com.borland.jbcl.view.ButtonView) b).getLabel().equals("Timed Trans."))
                assertTrue(b.isVisible());
    }

    @Test
    void toolClicksMakeSnappedNamedPlacesAndTransitionsWithDefaults() {
        SRN_Model m = net("sj2");
        SRN_Place p0 = (SRN_Place) put(m, "Place", 50, 70);
        SRN_Immediate t0 = (SRN_Immediate) put(m, "Imm. Trans", 210, 90);
        SRN_Timed T0 = (SRN_Timed) put(m, "Timed Trans.", 290, 90);
        // Click points are not kept as given: (50,70) must yield (44,44), and both transitions
        // clicked at y=90 must land at y=84.
        assertEquals(new Point(44, 44), p0.getLocation());
        assertEquals(new Point(218, 84), t0.getLocation());
        assertEquals(new Point(293, 84), T0.getLocation());
        assertEquals("P0 t0 T0", p0.placeLabel.getLabelText() + " " + t0.transLabel.getLabelText() + " " + T0.transLabel.getLabelText());
        // Defaults: an immediate transition gets weight 10, probability 0.5 and constant input; a
        // timed one gets rate 0.25 and an empty priority, hence the two spaces in the expected
        // text.
        assertEquals("10 0.5 Constant value", t0.weight + " " + t0.prob + " " + t0.choiceInput);
        assertEquals("0.25  Constant", T0.Value0 + " " + T0.priority + " " + T0.choiceInput);
    }

    @Test
    void arcsAreDrawnByDraggingAndWrongPairsAndDuplicatesRefused() {
        SRN_Model m = net("sj3");
        SRN_Object[] n = net4(m);
        // P0's connection table maps the target's name to the arc's name; the later tests use this
        // lookup to find arcs.
        assertEquals("arc0", n[0].hObjConnected.get("t0"));
        drag(n[1], n[2]);
        assertEquals("Arc already created beetween t0 To P1", refusal());
        // The end point is given in t0's coordinates, so subtracting t0's position lands it at
        // offset (16,28) inside P1; this duplicate is refused too, leaving three arcs.
        drag(n[1], 2, 2, n[2].x + 16 - n[1].x, n[2].y + 28 - n[1].y);
        assertEquals(3, m.panel.vArc.size());
        drag(n[0], n[2]);
        assertEquals("Cannot create an Arc from a Place to a Place", refusal());
        drag(n[1], n[3]);
        assertEquals("Cannot create an Arc from a Transition to a Transition", refusal());
        tool("Inhibitor Arc");
        // An inhibitor arc from a transition to a place is refused, while the reverse drag below
        // succeeds and becomes arc3.
        drag(n[3], n[2]);
        assertTrue(refusal().startsWith("Cannot create an Inhibtor arc"), refusal());
        drag(n[2], n[3]);
        assertEquals("Inhibitor", m.panel.ArcFromName("arc3").typeArc);
        // Five refusals were logged: the two duplicates, the place-to-place and
        // transition-to-transition pairs, and the backward inhibitor arc.
        assertEquals(5, TestApp.errorCount());
    }

    @Test
    void arcsBendAndObjectsMoveAndAreDeletedByToolOrPopupAndClearEmptiesAll() {
        SRN_Model m = net("sj4");
        SRN_Object[] n = net4(m);
        SRN_Arc a = m.panel.ArcFromName("arc0");
        tool("Modif. Arc");
        // Dragging the arc's middle with Modif. Arc inserts a bend, giving the point list a corner
        // at index 1 between its ends; removing that corner from the popup brings it back to two
        // points.
        drag(m.panel, middle(a).x, middle(a).y, 120, 130);
        assertEquals(new Point(120, 130), a.ArcPoints.elementAt(1));
        rightClick(m.panel, 120, 130);
        item(m.SrnPOP.popArcCornerRemove);
        assertEquals(2, a.ArcPoints.size());

        tool("Move");
        // An 80-pixel drag from (16,16) to (96,16) inside P1 must leave it at (364,44).
        drag(n[2], 16, 16, 96, 16);
        assertEquals(new Point(364, 44), n[2].getLocation());

        // Turning rate display on creates t0's rate label showing its weight 10; the label is kept
        // so that its removal can be checked after t0 is deleted.
        check(m.SrnPOP.popPanelDisplayRate, true);
        SRN_ObjectLabel rate = ((SRN_Transition) n[1]).rateLabel;
        assertEquals("10", rate.getLabelText());
        tool("Delete");
        Point mid = middle(m.panel.ArcFromName("arc2"));
        // Delete acts on a press at arc2's middle, and T0's only connection, to P0, goes with it.
        mouse(m.panel, MouseEvent.MOUSE_PRESSED, mid.x, mid.y, 1);
        assertEquals("{}", n[3].hObjConnected.toString());
        // Deleting t0 must also remove arc0, arc1 and its rate label, leaving P0's table and the
        // panel's arc table empty.
        mouse(n[1], MouseEvent.MOUSE_CLICKED, 1, 1, 1);
        assertNull(m.panel.TransitionFromName("t0"));
        assertNull(rate.getParent());
        assertEquals("{}{}", n[0].hObjConnected + "" + m.panel.hArc);
        rightClick(n[2], 5, 5);
        item(m.SrnPOP.popPlaceDelete);
        assertEquals(1, m.panel.vPlace.size());

        // yes() precedes the Clear tool, which must leave the panel with no components and reset
        // the arc counter numArc to zero.
        yes();
        tool("Clear");
        rethrow();
        assertEquals(0, m.panel.getComponentCount());
        assertEquals(0, m.numArc);
    }

    @Test
    void aRepeatedArcFromAPlaceOrItsTokenCountIsRefused() {
        SRN_Model m = net("sj12");
        SRN_Object[] n = net4(m);
        // P0 to t0 already exists as arc0, so drawing it again is refused; the drag from P0's
        // token label to t0 is refused the same way, keeping three arcs.
        drag(n[0], n[1]);
        assertEquals("Arc already created beetween P0 To t0", refusal());
        check(m.SrnPOP.popPlaceToken, true);
        SRN_ObjectLabel tokens = ((SRN_Place) n[0]).tokenLabel;
        drag(tokens, 2, 2, n[1].x + 2 - tokens.x, n[1].y + 16 - tokens.y);
        assertEquals(3, m.panel.vArc.size());
    }

    @Test
    void anArcFromATokenCountGoesToTheTransitionUnderThePointer() {
        SRN_Model m = net("sj15");
        SRN_Object[] n = net4(m);
        check(m.SrnPOP.popPlaceToken, true);
        SRN_ObjectLabel tokens = ((SRN_Place) n[2]).tokenLabel;
        // Both drags start on P1's token label. The first ends at offset (2,16) of T0 and makes P1
        // to T0. The second ends at offset (14,16) from t0's corner and must not connect P1 to t0,
        // so T0 stays P1's only key.
        drag(tokens, 2, 2, n[3].x + 2 - tokens.x, n[3].y + 16 - tokens.y);
        drag(tokens, 2, 2, n[1].x + 14 - tokens.x, n[1].y + 16 - tokens.y);
        assertEquals("[T0]", n[2].hObjConnected.keySet().toString());
    }

    @Test
    void rubberBandSelectionIsCopiedCutAndPastedWithItsValuesAndTokensShow() {
        SRN_Model m = net("sj5");
        SRN_Place p0 = (SRN_Place) put(m, "Place", 60, 60);
        SRN_Immediate t0 = (SRN_Immediate) put(m, "Imm. Trans", 180, 60);
        SRN_Timed T0 = (SRN_Timed) put(m, "Timed Trans.", 180, 140);
        tool("Arc");
        drag(p0, t0);
        drag(T0, p0);
        // The fields are set directly so that the paste can be checked to copy each one, including
        // the place-dependent reference and the arc's multiplicity and input kind.
        p0.numToken = "3";
        t0.weight = "4";
        t0.guard = "g";
        t0.choiceInput = "Place dependent";
        ((SRN_Transition) t0).placeDependent = "P0";
        T0.Value0 = "lam";
        T0.priority = "2";
        m.panel.ArcFromName("arc0").multiplicity = "m";
        m.panel.ArcFromName("arc0").choiceInput = "Function";
        // The band from (20,20) to (240,200) encloses all three objects and both arcs.
        drag(m.panel, 20, 20, 240, 200);
        rightClick(m.panel, 400, 300);
        item(m.SrnPOP.popPanelCopy);
        item(m.SrnPOP.popPanelPaste);
        // After Paste, the press, release and click at (420,300) drop the copy. P0 at (44,44)
        // reappears as P1 at (444,324), shifted by the click point minus the band's start: 44+400
        // and 44+280.
        mouse(m.panel, MouseEvent.MOUSE_PRESSED, 420, 300, 1);
        mouse(m.panel, MouseEvent.MOUSE_RELEASED, 420, 300, 1);
        mouse(m.panel, MouseEvent.MOUSE_CLICKED, 420, 300, 1);
        SRN_Place p1 = m.panel.PlaceFromName("P1");
        SRN_Immediate t1 = m.panel.ImmediateFromName("t1");
        SRN_Timed T1 = m.panel.TimedFromName("T1");
        assertEquals(new Point(444, 324), p1.getLocation());
        assertEquals("3 4 g Place dependent P0 lam 2", p1.tokenLabel.getLabelText() + " " + t1.weight + " " + t1.guard + " "
                + t1.choiceInput + " " + ((SRN_Transition) t1).placeDependent + " " + T1.Value0 + " " + T1.priority);
        // The pasted arcs are found through the copies' own connection tables, which shows that
        // they join P1 to t1 and T1 to P1.
        SRN_Arc a = m.panel.ArcFromName((String) p1.hObjConnected.get("t1"));
        assertEquals("m Function", a.multiplicity + " " + a.choiceInput);
        assertNotNull(T1.hObjConnected.get("P1"));

        // Cut leaves three of the six objects, with P1 and T1 among them since both are used
        // below; the matrix's first input cell must hold the copied multiplicity m.
        item(m.SrnPOP.popPanelCut);
        assertEquals(1, m.panel.vPlace.size() + m.panel.vImmTrans.size() + m.panel.vTimedTrans.size() - 2);
        assertEquals("m", matrix(m).dataInput[0][1]);
        rightClick(p1, 5, 5);
        check(m.SrnPOP.popPlaceToken, true);
        assertTrue(p1.tokenLabel.isVisible());
        rightClick(T1, 2, 2);
        // Rotating T1 from its popup must make it 32 pixels wide.
        item(m.SrnPOP.popTransitionRotation);
        assertEquals(32, T1.getWidth());
    }

    @Test
    void propertyDialogsRenameAndSetTheirValues() {
        SRN_Model m = net("sj6");
        SRN_Object[] n = net4(m);
        tool("Inhibitor Arc");
        drag(n[2], n[3]);
        ((SRN_Transition) n[1]).placeDependent = "P0";
        check(m.SrnPOP.popPanelDisplayRate, true);
        rightClick(n[0], 5, 5);
        // The dialog is given only the panel; it is built after the right-click, which picks P0 as
        // the object it edits.
        SRN_PlaceDialog pd = new SRN_PlaceDialog(new Frame(), "Property dialog", true, m.panel);
        pd.chNamePlace1.setSelectedItem("PA");
        pd.txtToken1.setText("2");
        pd.butValidate_actionPerformed(null);
        SRN_Place pa = m.panel.PlaceFromName("PA");
        // Renaming P0 to PA must also update t0's place-dependent reference and keep arc0 as P0's
        // connection to t0.
        assertEquals("2 PA arc0", pa.numToken + " " + ((SRN_Transition) n[1]).placeDependent + " " + pa.hObjConnected.get("t0"));

        rightClick(n[1], 2, 2);
        SRN_TransitionDialog td = new SRN_TransitionDialog(new Frame(), "Property dialog", true, m.panel);
        td.chNameTrans.setSelectedItem("tA");
        td.txtWeight.setText("5");
        td.txtGuard.setText("g");
        td.txtValue.setText("0.3");
        td.chTypeProb.setSelectedLabel("Place dependent");
        td.butValidate_actionPerformed(null);
        SRN_Transition ta = m.panel.TransitionFromName("tA");
        // After the rename to tA, the rate label shows the new weight 5 and still points back to
        // the same transition.
        assertEquals("5", ta.rateLabel.getLabelText());
        assertSame(ta, ta.rateLabel.hostObj);
        tool("Arc");
        drag(ta, n[2]);
        // The refusal message names tA, which shows the rename reached the arc bookkeeping.
        assertEquals("Arc already created beetween tA To P1", refusal());

        rightClick(n[3], 2, 2);
        SRN_TimedTransitionDialog tt = new SRN_TimedTransitionDialog(new Frame(), "Property dialog", true, m.panel);
        tt.chNameTrans.setSelectedItem("TB");
        tt.txtRate.setText("mu");
        tt.txtPriority.setText("2");
        tt.chChoiceParam.setSelectedLabel("Function");
        tt.butValidate_actionPerformed(null);
        assertEquals("mu", m.panel.TransitionFromName("TB").rateLabel.getLabelText());

        rightClick(m.panel, middle(m.panel.ArcFromName("arc3")).x, middle(m.panel.ArcFromName("arc3")).y);
        SRN_ArcDialog ad = new SRN_ArcDialog(new Frame(), "Property dialog", true, m.panel);
        ad.txtMultiplicity.setText("f");
        ad.chConstantFunction.setSelectedLabel("Function");
        ad.butValidate_actionPerformed(null);
        // The generated code shows each effect: tA is place dependent on PA with value 0.3, guard
        // g and its weight as priority 5; TB's rate is the function call mu(); and the inhibitor
        // arc P1 to TB has multiplicity f.
        String code = m.generateCode();
        assertTrue(code.contains("  tA placedep PA 0.3 guard g priority 5 \n"), code);
        assertTrue(code.contains("  TB gendep mu() \n"), code);
        assertTrue(code.contains("  P1 TB f\n"), code);
        assertEquals("Function", m.panel.ArcFromName("arc3").choiceInput);
    }

    @Test
    void propertyDialogsKeepTheTypedValuesWhenANewNameIsTyped() {
        SRN_Model m = net("sj13");
        SRN_Object[] n = net4(m);
        rightClick(n[0], 5, 5);
        SRN_PlaceDialog pd = new SRN_PlaceDialog(new Frame(), "Property dialog", true, m.panel);
        // Here each value is typed before the new name is picked, and the code must still show PA
        // with 2 tokens, tA's 0.3 and TB's mu(), so choosing a name must not reset the fields.
        pd.txtToken1.setText("2");
        pd.chNamePlace1.setSelectedItem("PA");
        pd.butValidate_actionPerformed(null);
        rightClick(n[1], 2, 2);
        SRN_TransitionDialog td = new SRN_TransitionDialog(new Frame(), "Property dialog", true, m.panel);
        td.txtValue.setText("0.3");
        td.chNameTrans.setSelectedItem("tA");
        td.butValidate_actionPerformed(null);
        rightClick(n[3], 2, 2);
        SRN_TimedTransitionDialog tt = new SRN_TimedTransitionDialog(new Frame(), "Property dialog", true, m.panel);
        tt.txtRate.setText("mu");
        tt.chChoiceParam.setSelectedLabel("Function");
        tt.chNameTrans.setSelectedItem("TB");
        tt.butValidate_actionPerformed(null);
        String code = m.generateCode();
        assertTrue(code.contains("  PA 2\n") && code.contains("  tA ind 0.3 ") && code.contains("  TB gendep mu() \n"), code);
    }

    /** Blue pixels on the screen just above and left of t, where its hash mark goes, once t is painted. */
    static int hashMark(SRN_Model m, SRN_Transition t) throws Exception {
        // Painting directly and syncing the toolkit push the drawing out before the Robot capture,
        // which reads real screen pixels, so the panel must be showing.
        t.paintComponent(t.getGraphics());
        Toolkit.getDefaultToolkit().sync();
        Point o = m.panel.getLocationOnScreen();
        // The 20 by 14 capture starts 14 pixels left of and 18 above t's corner, in screen
        // coordinates taken from the panel's origin.
        BufferedImage img = new Robot().createScreenCapture(new Rectangle(o.x + t.x - 14, o.y + t.y - 18, 20, 14));
        int blue = 0;
        for (int x = 0; x < 20; x++)
            for (int y = 0; y < 14; y++)
                blue += (img.getRGB(x, y) & 0xff80ff) == 0xff ? 1 : 0;
        return blue;
    }

    @Test
    void theArcMatrixShowsAndMakesArcsAndRatesCardinalitiesAndHashMarksShow() throws Exception {
        SRN_Model m = net("sj7");
        SRN_Object[] n = net4(m);
        tool("Arc");
        // A t0 to P0 arc is added, so the output table has a 1 under t0 in row P0; after net4 this
        // arc is arc3.
        drag(n[1], n[0]);
        SRN_InputMatrix mx = matrix(m);
        // Row 0 is P0, column 0 holds its name, and columns 1 and 2 are t0 and T0; both tables
        // show 1 where an arc exists.
        assertEquals("P0 1 1", mx.dataInput[0][0] + " " + mx.dataInput[0][1] + " " + mx.dataOutput[0][1]);
        // The P1/T0 edit on the input tab is made before switching to the output tab, so the first
        // tab's edit must survive procTabsetCalled. Validate then makes P1 to T0 with 3 and T0 to
        // P1 with 4, and sets arc3 to 2.
        mx.jTableInput.setValueAt("3", 1, 2);
        ((TabsetView) mx.tabsetPanel1).setSelectedIndex(1);
        mx.procTabsetCalled();
        mx.jTableInput.setValueAt("2", 0, 1);
        mx.jTableInput.setValueAt("4", 1, 2);
        mx.butValidate_actionPerformed(null);
        assertEquals("2", m.panel.ArcFromName("arc3").multiplicity);
        SRN_Arc in = m.panel.ArcFromName((String) n[2].hObjConnected.get("T0"));
        SRN_Arc out = m.panel.ArcFromName((String) n[3].hObjConnected.get("P1"));
        assertEquals("P1 T0 3 T0 P1 4", in.Begin.name + " " + in.End.name + " " + in.multiplicity + " " + out.Begin.name + " "
                + out.End.name + " " + out.multiplicity);

        check(m.SrnPOP.popPanelDisplayCardinalityArc, true);
        assertTrue(in.displayArc && out.displayArc);
        ((SRN_Transition) n[1]).placeDependent = "P0";
        // t0 is now place dependent and must draw more than 10 blue pixels at its mark, while T0,
        // untouched, must draw none.
        assertTrue(hashMark(m, (SRN_Transition) n[1]) > 10);
        assertEquals(0, hashMark(m, (SRN_Transition) n[3]));
        check(m.SrnPOP.popPanelDisplayRate, true);
        assertEquals("10 0.25", ((SRN_Transition) n[1]).rateLabel.getLabelText() + " " + ((SRN_Transition) n[3]).rateLabel.getLabelText());
        // Rate labels sit on the panel only while rate display is on; turning it off removes T0's
        // label.
        assertSame(m.panel, ((SRN_Transition) n[3]).rateLabel.getParent());
        check(m.SrnPOP.popPanelDisplayRate, false);
        assertNull(((SRN_Transition) n[3]).rateLabel.getParent());
    }

    /** The count-th left click in a row on cell (row, col) of t. */
    static void click(JTable t, int row, int col, int count) {
        // Each event lands 5 pixels inside the cell's top-left corner, and count is the click
        // count the table sees, so 2 makes a double-click.
        Rectangle r = t.getCellRect(row, col, false);
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5, count, false, 1));
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, 0, 0, r.x + 5, r.y + 5, count, false, 1));
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 5, count, false, 1));
    }

    /** A double-click on the cell, the value typed, Enter in the editor and its key-up on the table, where the focus goes back. */
    static void type(SRN_InputMatrix mx, int row, int col, String value) {
        click(mx.jTableInput, row, col, 1);
        // The first click selects the cell and the second, with count 2, starts the text editor.
        // If no editing began, getEditorComponent is null and setText throws.
        click(mx.jTableInput, row, col, 2);
        JTextField f = (JTextField) mx.jTableInput.getEditorComponent();
        f.setText(value);
        // postActionEvent fires the field's action, which makes the table's default text editor
        // stop editing and store the value; the Enter key-up then goes to the table.
        f.postActionEvent();
        mx.jTableInput.dispatchEvent(new KeyEvent(mx.jTableInput, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
    }

    @Test
    void theArcMatrixGivesAFunctionChosenAfterOrBeforeTheValueToItsArc() {
        SRN_Model m = net("sj14");
        SRN_Object[] n = net4(m);
        SRN_InputMatrix mx = matrix(m);
        mx.setVisible(true);
        JRadioButton function = find(mx.chInput, JRadioButton.class, b -> b.getText().equals("Function"));
        // For P1 under T0 the value is typed and then Function picked. For P0 under T0 the cell is
        // clicked, Function picked and then the value typed. Both arcs must end with their value
        // and Function.
        type(mx, 1, 2, "fm");
        function.doClick();
        mx.butValidate_actionPerformed(null);
        click(mx.jTableInput, 0, 2, 1);
        function.doClick();
        type(mx, 0, 2, "fn");
        mx.butValidate_actionPerformed(null);
        mx.dispose();
        SRN_Arc a = m.panel.ArcFromName((String) n[2].hObjConnected.get("T0")), b = m.panel.ArcFromName((String) n[0].hObjConnected.get("T0"));
        assertEquals("fm Function fn Function", a.multiplicity + " " + a.choiceInput + " " + b.multiplicity + " " + b.choiceInput);
    }

    @Test
    void theArcMatrixKeepsAFunctionChosenAfterASecondClickOnTheCell() {
        SRN_Model m = net("sj16");
        SRN_Object[] n = net4(m);
        SRN_InputMatrix mx = matrix(m);
        mx.setVisible(true);
        type(mx, 1, 2, "fb");
        // Clicking the edited cell again before choosing Function, then moving to another cell,
        // must not undo the choice for P1 to T0.
        click(mx.jTableInput, 1, 2, 1);
        find(mx.chInput, JRadioButton.class, b -> b.getText().equals("Function")).doClick();
        click(mx.jTableInput, 0, 1, 1);
        mx.butValidate_actionPerformed(null);
        mx.dispose();
        SRN_Arc a = m.panel.ArcFromName((String) n[2].hObjConnected.get("T0"));
        assertEquals("fb Function", a.multiplicity + " " + a.choiceInput);
    }

    @Test
    void theArcMatrixAddsAnInhibitorArcBesideTheInputArcOfTheSamePair() {
        SRN_Model m = net("sj17");
        net4(m);
        SRN_InputMatrix mx = matrix(m);
        ((TabsetView) mx.tabsetPanel1).setSelectedIndex(2);
        mx.procTabsetCalled();
        mx.jTableInput.setValueAt("2", 0, 1);
        mx.jTableInput.setValueAt("3", 1, 2);
        mx.butValidate_actionPerformed(null);
        String code = m.generateCode();
        assertTrue(code.contains("  * Input Arcs \n  P0 t0 1\n") && code.contains("* Inhibtor Arcs \n  P0 t0 2\n  P1 T0 3\n"), code);
    }

    @Test
    void theArcMatrixGivesAFunctionToTheArcOfAColumnDraggedToAnotherPlace() {
        SRN_Model m = net("sj18");
        net4(m);
        SRN_InputMatrix mx = matrix(m);
        mx.setVisible(true);
        Rectangle t0 = mx.jTableInput.getTableHeader().getHeaderRect(1);
        // Dragging the t0 header from its centre by one column width moves it to view index 2, so
        // view and model columns differ; the value typed at view cell (0,2) must still reach arc0,
        // P0 to t0.
        drag(mx.jTableInput.getTableHeader(), t0.x + t0.width / 2, 5, t0.x + t0.width * 3 / 2, 5);
        assertEquals("t0", mx.jTableInput.getColumnName(2));
        type(mx, 0, 2, "fp");
        find(mx.chInput, JRadioButton.class, b -> b.getText().equals("Function")).doClick();
        click(mx.jTableInput, 1, 1, 1);
        mx.butValidate_actionPerformed(null);
        mx.dispose();
        SRN_Arc a = m.panel.ArcFromName("arc0");
        assertEquals("P0 t0 fp Function", a.Begin.name + " " + a.End.name + " " + a.multiplicity + " " + a.choiceInput);
    }

    @Test
    void hoverShowsTheObjectInTheStatusBar() {
        SRN_Model m = net("sj8");
        SRN_Object[] n = net4(m);
        mouse(n[0], MouseEvent.MOUSE_ENTERED, 1, 1, 0);
        // Entering P0 shows its name, its tokens and one arc in each direction, arc0 and arc2.
        assertEquals(" Place: P0   Number of token: 0   Number of arcs: 1 (Input) & 1 (Output)", TestApp.status());
        ((SRN_Immediate) n[1]).guard = "g";
        mouse(n[1], MouseEvent.MOUSE_ENTERED, 1, 1, 0);
        // An immediate transition's weight is shown as Priority, and leaving any object resets the
        // status to the model kind.
        assertEquals(" Transition: t0   Type: Immediate   Priority: 10   Guard: g", TestApp.status());
        mouse(n[3], MouseEvent.MOUSE_ENTERED, 1, 1, 0);
        assertEquals(" Transition: T0   Type: Timed   Rate: 0.25", TestApp.status());
        mouse(n[3], MouseEvent.MOUSE_EXITED, 1, 1, 0);
        assertEquals("SRN Model", TestApp.status());
    }

    @Test
    void savedNetsReopenAsProjectAndModelAndCopyWithTheSameValues(@TempDir Path dir) {
        SRN_Model m = net("sj9");
        RegalModel p = RegalMain.currentModel;
        assertSame(m, p.SubmodelFromName("s"));
        SRN_Object[] n = net4(m);
        tool("Inhibitor Arc");
        drag(n[2], n[3]);
        ((SRN_Place) n[0]).numToken = "1";
        ((SRN_Immediate) n[1]).weight = "";
        ((SRN_Immediate) n[1]).guard = "g";
        ((SRN_Timed) n[3]).choiceInput = "Place dependent";
        ((SRN_Transition) n[3]).placeDependent = "P1";
        m.panel.ArcFromName("arc3").choiceInput = "Function";
        String code = m.generateCode();
        assertTrue(code.contains("  t0 ind 0.5 guard g \n  end\n") && code.contains("  T0 placedep P1 0.25 \n"), code);

        // The project is saved into the temporary directory, then the submodel alone as one.srn,
        // which is reopened into the same project as s2.
        p.Directory = dir + File.separator;
        p.saveModel();
        m.saveModel(dir.resolve("one.srn").toString());
        RegalMain.mainBar.fromExtensionOpenModel(dir.resolve("one.srn").toString(), "s2", p.Directory, "srn");
        // Selecting the first submodel and naming s4 prepare the project popup's item at index 2,
        // which must add s4 with the same content.
        p.frame.smList.select(0);
        name("s4");
        item(new RegalModelFramePopup().getPopupModel().getItem(2));
        rethrow();
        SRN_Model m3 = (SRN_Model) p.SubmodelFromName("s2"), m4 = (SRN_Model) p.SubmodelFromName("s4");
        // A new RegalModel reads the saved project back; its frame is disposed because only the
        // submodel is needed.
        RegalModel p2 = new RegalModel("sj9", p.Directory, true);
        SRN_Model m2 = (SRN_Model) p2.SubmodelFromName("s");
        p2.frame.dispose();
        // Only the header name may differ, so s2 and s4 are mapped back to s before comparing.
        // arc3's input kind and T0's empty priority and place-dependent choice must survive each
        // path.
        for (SRN_Model r : new SRN_Model[] {m2, m3, m4}) {
            assertEquals(code, r.generateCode().replace("srn s4", "srn s").replace("srn s2", "srn s"));
            assertEquals("Function  Place dependent", r.panel.ArcFromName("arc3").choiceInput + " "
                    + r.panel.TimedFromName("T0").priority + " " + r.panel.TimedFromName("T0").choiceInput);
        }
    }

    @Test
    void thePictureOfThePanelDrawsTheNet(@TempDir Path dir) throws Exception {
        SRN_Model m = net("sj10");
        SRN_Object p0 = put(m, "Place", 60, 60), t0 = put(m, "Imm. Trans", 260, 60);
        tool("Arc");
        drag(p0, t0);
        // darkPixels receives the panel and the temporary directory; more than 200 dark pixels
        // shows that the place, the transition and the arc were drawn.
        int dark = darkPixels(m.panel, dir.toFile());
        assertTrue(dark > 200, "" + dark);
    }

    @Test
    void deletionsKeepTheRemainingConnectionsAndLabelsActForTheirObject() {
        SRN_Model m = net("sj11");
        SRN_Object[] n = net4(m);
        drag(n[1], n[0]);
        drag(n[2], n[3]);
        tool("Delete");
        // Deleting P1 along with its arcs must leave a net the model still classifies as
        // irreducible.
        mouse(n[2], MouseEvent.MOUSE_CLICKED, 1, 1, 1);
        assertEquals("irreducible", m.modelType());
        // The new place plus arcs from t0 to it and from it to T0 bring the count to five: arc0,
        // arc2, t0 to P0 and the two new ones.
        SRN_Object p1 = put(m, "Place", 300, 140);
        tool("Arc");
        drag(n[1], p1);
        drag(p1, n[3]);
        assertEquals(5, m.panel.vArc.size());
        assertEquals("irreducible", m.modelType());

        rightClick(m.panel, middle(m.panel.ArcFromName("arc0")).x, middle(m.panel.ArcFromName("arc0")).y);
        item(m.SrnPOP.popArcDelete);
        // With arc0 deleted from its popup, drawing t0 to P0 again is refused because that arc
        // exists, so four arcs remain.
        drag(n[1], n[0]);
        assertEquals(4, m.panel.vArc.size());

        check(m.SrnPOP.popPlaceToken, true);
        tool("Move");
        // Dragging P0's token label 40 pixels with Move moves P0 itself from (44,44) to (84,44).
        drag(((SRN_Place) n[0]).tokenLabel, 2, 2, 42, 2);
        assertEquals(new Point(84, 44), n[0].getLocation());

        // A click on t0's name label selects t0 (yellow foreground), and a right-click on it makes
        // t0 the current object, so the popup deletes t0.
        mouse(((SRN_Transition) n[1]).transLabel, MouseEvent.MOUSE_CLICKED, 1, 1, 1);
        assertEquals(Color.yellow, n[1].getForeground());
        rightClick(((SRN_Transition) n[1]).transLabel, 1, 1);
        assertSame(n[1], m.currentObject);
        item(m.SrnPOP.popTransitionDelete);
        assertNull(m.panel.TransitionFromName("t0"));
    }
}
