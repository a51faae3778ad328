/*
 * Tests drive the GSPN editor through a user's inputs: tool buttons, synthetic mouse and key
 * events on the panel and its objects, popup menu items and property dialogs. Each test then
 * checks the panel's place, transition and arc lists, names, bounds, status text and generated
 * engine input. The helpers net and put give a fresh GSPN submodel and drop objects with one tool
 * click; the other helpers (tool, drag, mouse, item, refusal, answer) come from the statically
 * imported NetUi. Every test runs through the OnEdt extension under a 120-second timeout and
 * starts from a restarted TestApp with errors cleared.
 */
package regal.gspn;

import static org.junit.jupiter.api.Assertions.*;
import static regal.TestApp.rightClick;
import static regal.gspn.NetUi.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalModelFramePopup;
import regal.TestApp;

/** The GSPN editor's jobs, reached through the tool bar, the mouse, the popups and the dialogs. */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
@ExtendWith(OnEdt.class)
class GspnJobsTest {

    @BeforeEach
    void start() {
        TestApp.start();
        TestApp.clearErrors();
        // RegalMain fields are static and outlive each test, so the current action left by an
        // earlier test is emptied here.
        RegalMain.currentAction = "";
    }

    /**
     * Builds a new project whose submodel "g" is a GSPN; the cast fails with ClassCastException if
     * SubmodelFromName returns another model type.
     */
    static GspnModel net(String project) {
        return (GspnModel) TestApp.newProject(project, "Generalized Stochastic Petri Net (GSPN)", "g").SubmodelFromName("g");
    }

    /** The tool, then a left click on the panel; returns the object made. */
    static GspnObject put(GspnModel m, String tool, int x, int y) {
        tool(tool);
        mouse(m.panel, MouseEvent.MOUSE_CLICKED, x, y, 1);
        // Any tool other than "Place" or "Imm. Trans" falls through to vTimedTrans, so put only
        // fits the three object tools; lastElement throws if the click made nothing.
        Vector v = tool.equals("Place") ? m.panel.vPlace : tool.equals("Imm. Trans") ? m.panel.vImmTrans : m.panel.vTimedTrans;
        return (GspnObject) v.lastElement();
    }

    /**
     * The middle of an arc's point list is used as the click target on the arc's body.
     */
    static Point middle(Arc a) {
        return NetUi.middle(a.ArcPoints);
    }

    @Test
    void newGspnFromTheMenuShowsThePetriNetTools() {
        TestApp.newProject("gj1", "Markov chain", "m");
        name("net");
        menu("New GSPN");
        rethrow();
        assertEquals("GSPN Model", RegalMain.currentModel.getCurrentSubModel().type);
        assertEquals("net", RegalMain.currentModel.getCurrentSubModel().name);
        // A TreeSet sorts the labels, so the assertion does not depend on the bar's button order.
        java.util.Set<String> shown = new java.util.TreeSet<>();
        for (Component b : RegalMain.mainBar.buttonBar1.getComponents())
            if (b.isVisible())
                shown.add(((com.borland.jbcl.view.ButtonView) b).getLabel());
        assertEquals("[Arc, Clear, Delete, Imm. Trans, Inhibitor Arc, Modif. Arc, Move, Place, Timed Trans.]", shown.toString());
    }

    @Test
    void toolClicksMakeSnappedNamedPlacesAndTransitions() {
        GspnModel m = net("gj2");
        Place p0 = (Place) put(m, "Place", 50, 70);
        GspnObject p1 = put(m, "Place", 130, 70), t0 = put(m, "Imm. Trans", 210, 90), T0 = put(m, "Timed Trans.", 290, 90);
        // The click point is not kept as is: a click at (50,70) yields a 32-pixel square at
        // (44,44).
        assertEquals(new Rectangle(44, 44, 32, 32), p0.getBounds());
        // Transitions are narrower than places: immediate ones are 5 wide, timed ones 14, both 32
        // high.
        assertEquals(new Rectangle(218, 84, 5, 32), t0.getBounds());
        assertEquals(new Rectangle(293, 84, 14, 32), T0.getBounds());
        // Places and transitions are numbered separately, immediate transitions with a lower-case
        // t and timed ones with an upper-case T.
        assertEquals("P0 P1 t0 T0", p0.name + " " + p1.name + " " + t0.name + " " + T0.name);
        assertEquals("T0", ((Transition) T0).transLabel.getLabelText());
        // The place label sits just under the place: 44 + 32 = 76.
        assertEquals(76, p0.placeLabel.getY());
        assertSame(m.panel, p0.placeLabel.getParent());
        // A new immediate transition gets weight 0.5 and a new timed one rate 0.25, both kept as
        // strings.
        assertEquals("0.5 0.25", ((Immediate) t0).weight + " " + ((Timed) T0).rate);
    }

    @Test
    void arcsAreDrawnByDraggingAndWrongPairsAndDuplicatesRefused() {
        GspnModel m = net("gj3");
        GspnObject p0 = put(m, "Place", 60, 60), t0 = put(m, "Imm. Trans", 180, 60), p1 = put(m, "Place", 300, 60);
        GspnObject T0 = put(m, "Timed Trans.", 180, 180);
        tool("Arc");
        drag(p0, t0);
        drag(t0, p1);
        // Arcs are named arc0, arc1 in the order they are drawn.
        assertEquals("P0 t0 t0 P1", m.panel.ArcFromName("arc0").Src.name + " t0 " + m.panel.ArcFromName("arc1").Src.name + " " + m.panel.ArcFromName("arc1").Dest.name);
        // hObjConnected maps the name of the other end to the arc's name.
        assertEquals("arc0", p0.hObjConnected.get("t0"));
        drag(p0, t0);
        assertTrue(refusal().startsWith("Arc already created"), refusal());
        drag(p0, p1);
        assertEquals("Cannot create an Arc from a Place to a Place", refusal());
        drag(t0, T0);
        assertEquals("Cannot create an Arc from a Transition to a Transition", refusal());
        tool("Inhibitor Arc");
        drag(T0, p0);
        assertTrue(refusal().startsWith("Cannot create an Inhibtor arc"), refusal());
        // An inhibitor arc from a place to a transition is accepted, unlike the
        // transition-to-place case just refused.
        drag(p1, T0);
        // Refused drags add nothing, leaving two plain arcs and the inhibitor one.
        assertEquals(3, m.panel.vArc.size());
        assertEquals("Inhibitor", m.panel.ArcFromName("arc2").typeArc);
        // Each of the four refusals above is counted once.
        assertEquals(4, TestApp.errorCount());
    }

    @Test
    void arcsBendAndObjectsMoveAndAreDeletedByToolPopupOrKeyAndClearEmptiesAll() {
        GspnModel m = net("gj4");
        Place p0 = (Place) put(m, "Place", 60, 60), p1 = (Place) put(m, "Place", 300, 60);
        GspnObject t0 = put(m, "Imm. Trans", 180, 60), T0 = put(m, "Timed Trans.", 180, 180);
        tool("Arc");
        drag(p0, t0);
        drag(t0, p1);
        drag(p1, T0);
        drag(T0, p0);
        Arc a = m.panel.ArcFromName("arc0");
        tool("Modif. Arc");
        // Dragging from the arc's middle with Modif. Arc inserts a bend point, growing its list
        // from two points to three with the new corner in the middle.
        drag(m.panel, middle(a).x, middle(a).y, 120, 130);
        assertEquals(3, a.ArcPoints.size());
        assertEquals(new Point(120, 130), a.ArcPoints.elementAt(1));
        // Right-clicking on the corner opens the arc popup, whose remove item takes the bend back
        // out.
        rightClick(m.panel, 120, 130);
        item(m.GspnPOP.popArcCornerRemove);
        assertEquals(2, a.ArcPoints.size());

        tool("Move");
        Point end = (Point) m.panel.ArcFromName("arc1").ArcPoints.lastElement();
        // Dragging p1 by 80 pixels moves it from (284,44) to (364,44); the end of arc1 follows to
        // within 3 pixels.
        drag(p1, 16, 16, 96, 16);
        assertEquals(new Point(364, 44), p1.getLocation());
        assertEquals(end.x + 80, ((Point) m.panel.ArcFromName("arc1").ArcPoints.lastElement()).x, 3);

        tool("Delete");
        Point mid = middle(m.panel.ArcFromName("arc3"));
        // The Delete tool removes an arc on a press over its body.
        mouse(m.panel, MouseEvent.MOUSE_PRESSED, mid.x, mid.y, 1);
        assertNull(m.panel.ArcFromName("arc3"));
        // Deleting arc3, T0 to P0, also drops the connection entry on T0.
        assertFalse(T0.hObjConnected.containsKey("P0"));
        // Deleting t0 takes arc0 and arc1 with it, so p1 keeps only its output arc2 and p0 has no
        // connections left.
        mouse(t0, MouseEvent.MOUSE_CLICKED, 1, 1, 1);
        assertNull(m.panel.TransitionFromName("t0"));
        assertEquals("[arc2]{}", p1.vOutputArc + "" + p0.hObjConnected);
        // The Delete key on T0 removes it and its last arc, arc2.
        T0.dispatchEvent(new KeyEvent(T0, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
        assertEquals("[][]", m.panel.vTimedTrans + "" + m.panel.vArc);
        rightClick(p1, 5, 5);
        item(m.GspnPOP.popPlaceDelete);
        assertEquals(1, m.panel.vPlace.size());

        put(m, "Imm. Trans", 300, 300);
        yes();
        tool("Clear");
        rethrow();
        // Clear empties places, transitions and the arc count, and removes every component, labels
        // included, from the panel.
        assertEquals(0, m.panel.vPlace.size() + m.panel.vImmTrans.size() + m.numArc);
        assertEquals(0, m.panel.getComponentCount());
    }

    @Test
    void rubberBandSelectionIsCopiedCutAndPastedWithItsValuesAndTokensShow() {
        GspnModel m = net("gj5");
        Place p0 = (Place) put(m, "Place", 60, 60);
        Timed T0 = (Timed) put(m, "Timed Trans.", 180, 60);
        tool("Arc");
        drag(p0, T0);
        p0.numToken = "3";
        T0.rate = "lam";
        T0.placeDependent = "P0";
        m.panel.ArcFromName("arc0").multiplicity = "2";
        // The rubber band from (20,20) to (240,120) covers P0 and T0; the arc between them is not
        // counted in the selection.
        drag(m.panel, 20, 20, 240, 120);
        assertEquals(2, m.panel.selectedObj.size());
        rightClick(m.panel, 400, 300);
        item(m.GspnPOP.popPanelCopy);
        item(m.GspnPOP.popPanelPaste);
        // The paste lands where the panel is then pressed and clicked, here putting the copied
        // place at (444,324).
        mouse(m.panel, MouseEvent.MOUSE_PRESSED, 420, 300, 1);
        mouse(m.panel, MouseEvent.MOUSE_RELEASED, 420, 300, 1);
        mouse(m.panel, MouseEvent.MOUSE_CLICKED, 420, 300, 1);
        Place p1 = m.panel.PlaceFromName("P1");
        Timed T1 = m.panel.TimedFromName("T1");
        assertEquals(new Point(444, 324), p1.getLocation());
        // The copy keeps the token count, shown in its token label, and the rate and place
        // dependency of the timed transition.
        assertEquals("3 3 lam P0", p1.numToken + " " + p1.tokenLabel.getLabelText() + " " + T1.rate + " " + T1.placeDependent);
        // The pasted pair is joined by a copied arc, found through the new place's connection map,
        // with the same multiplicity.
        Arc a = m.panel.ArcFromName((String) p1.hObjConnected.get("T1"));
        assertEquals("P1 T1 2", a.Src.name + " " + a.Dest.name + " " + a.multiplicity);

        // The cut removes the originals P0 and T0, leaving the pasted P1 and T1, so the sum is two
        // and the place list starts with p1.
        item(m.GspnPOP.popPanelCut);
        assertEquals(1, m.panel.vPlace.size() + m.panel.vTimedTrans.size() - 1);
        assertSame(p1, m.panel.vPlace.get(0));
        assertEquals("irreducible", m.modelType());

        rightClick(p1, 5, 5);
        // Checking the token item shows the token label, and the place's foreground is then red.
        check(m.GspnPOP.popPlaceToken, true);
        assertTrue(p1.tokenLabel.isVisible());
        assertEquals(Color.red, p1.getForeground());
        rightClick(T1, 2, 2);
        item(m.GspnPOP.popTransitionRotation);
        // Rotation swaps the 14 by 32 bounds of the timed transition to 32 by 14 at the same
        // position.
        assertEquals(new Rectangle(T1.x, T1.y, 32, 14), T1.getBounds());
    }

    @Test
    void propertyDialogsRenameAndSetTokensValuesTypeAndMultiplicity() {
        GspnModel m = net("gj6");
        GspnObject p0 = put(m, "Place", 60, 60), t0 = put(m, "Imm. Trans", 180, 60), p1 = put(m, "Place", 300, 60);
        tool("Arc");
        drag(p0, t0);
        drag(t0, p1);
        rightClick(p0, 5, 5);
        // The right click just made picks p0, so the dialog built next edits that place; validate
        // is called directly with a null event.
        PlaceDialog pd = new PlaceDialog(new Frame(), "Property dialog", true, m.panel);
        pd.chNamePlace1.setSelectedItem("PA");
        pd.txtToken1.setText("2");
        pd.butValidate_actionPerformed(null);
        Place pa = m.panel.PlaceFromName("PA");
        // After renaming, P0 is no longer found, so the lookup prints null.
        assertEquals("2 null", pa.numToken + " " + m.panel.PlaceFromName("P0"));
        drag(pa, t0);
        // The renamed place keeps its arc to t0, so drawing it again is refused.
        assertTrue(refusal().startsWith("Arc already created"), refusal());

        rightClick(t0, 2, 2);
        TransitionDialog td = new TransitionDialog(new Frame(), "Property dialog", true, m.panel);
        td.chNameTrans.setSelectedItem("tA");
        td.txtWeight.setText("0.7");
        // The first validate renames t0 and sets its weight; the second switches it to Timed with
        // rate mu and a dependency on PA.
        td.butValidate_actionPerformed(null);
        td.txtPlace.setText("PA");
        td.chTypeTrans.select("Timed");
        td.txtWeight.setText("mu");
        td.butValidate_actionPerformed(null);
        Transition ta = m.panel.TransitionFromName("tA");
        assertEquals("Timed mu PA", ta.typeTrans + " " + ta.getTransValue() + " " + ta.placeDependent);
        // Both arcs still point at the same object, so changing the transition's type keeps the
        // instance.
        assertSame(ta, m.panel.ArcFromName("arc1").Src);
        assertSame(ta, m.panel.ArcFromName("arc0").Dest);
        drag(ta, p1);
        assertTrue(refusal().startsWith("Arc already created"), refusal());

        rightClick(m.panel, middle(m.panel.ArcFromName("arc1")).x, middle(m.panel.ArcFromName("arc1")).y);
        ArcDialog ad = new ArcDialog(new Frame(), "Property dialog", true, m.panel);
        ad.txtMultiplicity.setText("3");
        ad.butValidate_actionPerformed(null);
        assertEquals(2, m.panel.vArc.size());
        // The generated engine input lists the dependency and rate, and the arc's multiplicity, as
        // separate lines.
        assertTrue(m.generateCode().contains("tA  dep  PA  mu\n"));
        assertTrue(m.generateCode().contains("tA  P1  3\n"));
    }

    @Test
    void propertyDialogsKeepTheTypedValuesWhenANewNameIsTyped() {
        GspnModel m = net("gj11");
        GspnObject p0 = put(m, "Place", 60, 60), t0 = put(m, "Imm. Trans", 180, 60);
        rightClick(p0, 5, 5);
        PlaceDialog pd = new PlaceDialog(new Frame(), "Property dialog", true, m.panel);
        // The token and weight are typed before the new name is chosen, so choosing a name must
        // not reset the typed values.
        pd.txtToken1.setText("2");
        pd.chNamePlace1.setSelectedItem("PA");
        pd.butValidate_actionPerformed(null);
        rightClick(t0, 2, 2);
        TransitionDialog td = new TransitionDialog(new Frame(), "Property dialog", true, m.panel);
        td.txtWeight.setText("0.7");
        td.chNameTrans.setSelectedItem("tA");
        td.butValidate_actionPerformed(null);
        assertEquals("2 0.7", m.panel.PlaceFromName("PA").numToken + " " + m.panel.TransitionFromName("tA").getTransValue());
    }

    @Test
    void propertyDialogsOpenedFromThePopupLeaveNoWindowBehind() {
        GspnModel m = net("gj12");
        GspnObject p0 = put(m, "Place", 60, 60), t0 = put(m, "Imm. Trans", 180, 60);
        tool("Arc");
        drag(p0, t0);
        // Displayable frames are counted before, so any dialog left open after Close would raise
        // the count at the end.
        long before = java.util.Arrays.stream(Frame.getFrames()).filter(Frame::isDisplayable).count();
        Point mid = middle(m.panel.ArcFromName("arc0"));
        for (Component c : new Component[] {p0, t0, m.panel}) {
            answer(java.awt.Dialog.class, d -> {
                java.awt.Button close = find(d, java.awt.Button.class, b -> b.getLabel().equals("Close"));
                close.dispatchEvent(new java.awt.event.ActionEvent(close, java.awt.event.ActionEvent.ACTION_PERFORMED, "Close"));
            });
            // Objects are right-clicked at (2,2); the panel is clicked at the arc's middle so the
            // arc popup opens.
            rightClick(c, c == m.panel ? mid.x : 2, c == m.panel ? mid.y : 2);
            item(c == p0 ? m.GspnPOP.popPlaceParameter : c == t0 ? m.GspnPOP.popTransitionParameter : m.GspnPOP.popArcParameter);
            rethrow();
        }
        assertEquals(before, java.util.Arrays.stream(Frame.getFrames()).filter(Frame::isDisplayable).count());
    }

    @Test
    void hoverShowsTheObjectInTheStatusBar() {
        GspnModel m = net("gj7");
        Place p0 = (Place) put(m, "Place", 60, 60);
        GspnObject t0 = put(m, "Imm. Trans", 180, 60);
        tool("Arc");
        drag(p0, t0);
        mouse(p0, MouseEvent.MOUSE_ENTERED, 1, 1, 0);
        // Hovering over a place reports its name, token count and arcs; a transition reports its
        // type in place of tokens.
        assertEquals(" Place: P0   Number of token: 0   Number of arcs: 1 (Output)", TestApp.status());
        mouse(t0, MouseEvent.MOUSE_ENTERED, 1, 1, 0);
        assertEquals(" Transition: t0   Type: Immediate   Number of arcs: 1 (Input)", TestApp.status());
        // A token label reports only the object it belongs to.
        mouse(p0.tokenLabel, MouseEvent.MOUSE_ENTERED, 1, 1, 0);
        assertEquals(" Object: P0", TestApp.status());
        mouse(t0, MouseEvent.MOUSE_EXITED, 1, 1, 0);
        // Leaving an object puts the model type back in the status bar.
        assertEquals("GSPN Model", TestApp.status());
    }

    @Test
    void savedNetsReopenAsProjectAndModelAndCopyWithTheSameEngineInput(@TempDir Path dir) {
        GspnModel m = net("gj8");
        RegalModel p = RegalMain.currentModel;
        assertSame(m, p.SubmodelFromName("g"));
        Place p0 = (Place) put(m, "Place", 60, 60);
        GspnObject t0 = put(m, "Imm. Trans", 180, 60), p1 = put(m, "Place", 300, 60), T0 = put(m, "Timed Trans.", 180, 180);
        tool("Arc");
        drag(p0, t0);
        drag(t0, p1);
        drag(T0, p0);
        tool("Inhibitor Arc");
        drag(p1, T0);
        p0.numToken = "1";
        ((Timed) T0).placeDependent = "P1";
        m.panel.ArcFromName("arc3").multiplicity = "2";
        String code = m.generateCode();
        // The engine input begins with the net header, the places with their tokens, then each
        // timed transition with its dependency and rate.
        assertTrue(code.startsWith("gspn g \n* Places \nP0 1\nP1 0\nend \n* Timed Transitions \nT0  dep  P1  0.25\n"), code);

        p.Directory = dir + File.separator;
        p.saveModel();
        m.saveModel(dir.resolve("one.gpn").toString());
        // The saved file is opened again as a new submodel g2 of the same project.
        RegalMain.mainBar.fromExtensionOpenModel(dir.resolve("one.gpn").toString(), "g2", p.Directory, "gpn");
        p.frame.smList.select(0);
        name("g3");
        // With the first submodel selected and g3 given as the name, the project popup item makes
        // a copy named g3.
        item(new RegalModelFramePopup().getPopupModel().getItem(2));
        rethrow();
        // The reopened and copied nets must give the same engine input, apart from the name in the
        // header.
        assertEquals(code.replace("gspn g ", "gspn g2 "), ((GspnModel) p.SubmodelFromName("g2")).generateCode());
        assertEquals(code.replace("gspn g ", "gspn g3 "), ((GspnModel) p.SubmodelFromName("g3")).generateCode());
        // The saved project is loaded again from the directory; its frame is disposed so no window
        // is left open.
        RegalModel p2 = new RegalModel("gj8", p.Directory, true);
        p2.frame.dispose();
        assertEquals(code, ((GspnModel) p2.SubmodelFromName("g")).generateCode());
    }

    @Test
    void thePictureOfThePanelDrawsTheNet(@TempDir Path dir) throws Exception {
        GspnModel m = net("gj9");
        GspnObject p0 = put(m, "Place", 60, 60), t0 = put(m, "Imm. Trans", 260, 60);
        tool("Arc");
        drag(p0, t0);
        int dark = darkPixels(m.panel, dir.toFile());
        // More than 200 dark pixels show the two objects and the arc were drawn into the picture.
        assertTrue(dark > 200, "" + dark);
    }

    @Test
    void deletionsKeepTheRemainingConnectionsAndLabelsActForTheirObject() {
        GspnModel m = net("gj10");
        Place p0 = (Place) put(m, "Place", 60, 60), p1 = (Place) put(m, "Place", 300, 60);
        GspnObject t0 = put(m, "Imm. Trans", 180, 60);
        tool("Arc");
        drag(p0, t0);
        drag(t0, p0);
        drag(t0, p1);
        tool("Delete");
        // Deleting p1 removes it and the arc t0 to P1, so its name becomes free again.
        mouse(p1, MouseEvent.MOUSE_CLICKED, 1, 1, 1);
        Place p1b = (Place) put(m, "Place", 300, 140);
        tool("Arc");
        drag(t0, p1b);
        // The new place takes the freed name P1.
        assertEquals("P1", p1b.name);
        assertEquals(3, m.panel.vArc.size());
        assertEquals("Not-irreducible", m.modelType());

        rightClick(m.panel, middle(m.panel.ArcFromName("arc0")).x, middle(m.panel.ArcFromName("arc0")).y);
        item(m.GspnPOP.popArcDelete);
        // Redrawing t0 to p0 is refused because arc1 already joins them, so only two arcs remain.
        drag(t0, p0);
        assertEquals(2, m.panel.vArc.size());

        // The token item acts on the object last picked by the popup, p0.
        check(m.GspnPOP.popPlaceToken, true);
        p0.numToken = "1";
        tool("Move");
        // Dragging the token label by 40 pixels moves its place with it, from x 44 to 84.
        drag(p0.tokenLabel, 2, 2, 42, 2);
        assertEquals(new Point(84, 44), p0.getLocation());

        // Clicking a transition's label selects the transition, shown in yellow.
        mouse(((Transition) t0).transLabel, MouseEvent.MOUSE_CLICKED, 1, 1, 1);
        assertEquals(Color.yellow, t0.getForeground());
        rightClick(((Transition) t0).transLabel, 1, 1);
        // A right click on the label makes the transition the current object, so the delete item
        // removes it.
        assertSame(t0, m.currentObject);
        item(m.GspnPOP.popTransitionDelete);
        assertNull(m.panel.TransitionFromName("t0"));
    }
}
