/*
 * Drives the Markov chain editor through the events a user's clicks, keys, tool buttons and menus
 * send, each posted on the event thread by onEventThread. It then checks the model's states, arcs
 * and loops, the status text and the engine input that generateCode writes. A modal window is
 * answered by a handler registered with onOpen before the action that opens it; the static AWT
 * listener runs that handler when the window opens. A failure inside a handler is kept in failure
 * and rethrown once the action returns. Non-modal windows are fetched afterwards with shown, and
 * drawnChain builds a chain with a loop for several tests.
 */
package regal.markov;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbcl.control.ButtonControl;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import regal.RegalMain;
import regal.RegalModel;
import regal.RegalModelFramePopup;
import regal.TestApp;

/** The Markov chain editor's jobs, driven as the user's clicks reach them. */
class MarkovJobsTest {

  // ---------- driving the program ----------

  /** Handlers for modal windows, each run once (on the event thread) when such a window opens. */
  static final List<Object[]> handlers = new ArrayList<>();

  static {
    // Added once, when the class loads, for every test. It reacts only to WINDOW_OPENED and
    // matches by exact class, so a handler for JDialog does not answer a subclass of JDialog.
    Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
      if (e.getID() != WindowEvent.WINDOW_OPENED)
        return;
      Object[] h = null;
      // The lock guards handlers, which tests fill from their own thread and this listener reads
      // on the event thread. The matched handler is removed so that it runs once; remove(null)
      // when none matched changes nothing.
      synchronized (handlers) {
        for (Object[] x : handlers)
          if (x[0] == e.getSource().getClass()) {
            h = x;
            break;
          }
        handlers.remove(h);
      }
      // The handler runs after the lock is released, so a modal window it keeps open does not keep
      // handlers locked.
      if (h != null)
        try {
          ((Consumer<Object>) h[1]).accept(e.getSource());
        } catch (RuntimeException | Error x) {
          failure = x; // rethrown by the test; the window is closed so that the test goes on
          ((Window) e.getSource()).dispose();
        }
    }, AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Written on the event thread by the listener and read by onEventThread once invokeAndWait
   * returns, which orders the two; it is reset at the start of each action.
   */
  static Throwable failure;

  /** Forgets handlers a failed test left, and closes the windows it left open. */
  @BeforeEach
  void forgetLeftovers() {
    // A failed test can leave handlers unconsumed; without this they would answer the next test's
    // windows.
    synchronized (handlers) {
      handlers.clear();
    }
    // Closes the showing windows whose classes are in this test's package, which are the editor's
    // dialogs.
    for (Window w : Window.getWindows())
      if (w.isShowing() && w.getClass().getPackage() == MarkovJobsTest.class.getPackage())
        w.dispose();
  }

  /**
   * Handlers keep registration order and the listener takes the first of matching class, so two
   * handlers for one class answer two openings in that order. Register a handler before the action
   * that opens its window.
   */
  static <W> void onOpen(Class<W> type, Consumer<W> action) {
    synchronized (handlers) {
      handlers.add(new Object[] {type, action});
    }
  }

  /** The last shown window of this type (for the program's non-modal windows). */
  static <W extends Window> W shown(Class<W> type) {
    // Pending events run first, so windows opened by the last action are showing. The last match
    // in Window.getWindows order is kept, and the assertion names the type when none is showing.
    TestApp.flush();
    W found = null;
    for (Window w : Window.getWindows())
      if (type.isInstance(w) && w.isShowing())
        found = type.cast(w);
    assertNotNull(found, type.getSimpleName());
    return found;
  }

  static MarkovModel newChain(String project) {
    // Opens a new project with a Markov chain submodel named m and returns that submodel.
    return (MarkovModel) TestApp.newProject(project, "Markov chain", "m").getCurrentSubModel();
  }

  /**
   * Runs a user action on the event thread, as a real click is; a modal dialog it opens then
   * nests its event loop there, and a handler may open another one inside it.
   */
  static void onEventThread(Runnable r) {
    // Cleared so that only a handler failure from this action is reported.
    try {
      failure = null;
      SwingUtilities.invokeAndWait(r);
      if (failure != null)
        throw new AssertionError("in a dialog", failure);
    } catch (InvocationTargetException e) {
      // An exception thrown by the action is unwrapped from InvocationTargetException, so the test
      // sees it as it was thrown.
      if (e.getCause() instanceof RuntimeException)
        throw (RuntimeException) e.getCause();
      if (e.getCause() instanceof Error)
        throw (Error) e.getCause();
      throw new AssertionError(e.getCause());
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  static void dispatch(Component c, AWTEvent e) {
    onEventThread(() -> c.dispatchEvent(e));
  }

  static void mouse(Component c, int id, int x, int y, boolean right) {
    // MOUSE_ENTERED is sent with no button; every other event carries button 3 when right is set
    // and button 1 otherwise.
    onEventThread(() -> TestApp.mouse(c, id, x, y, id == MouseEvent.MOUSE_ENTERED ? MouseEvent.NOBUTTON
        : right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1, 0));
  }

  static void click(Component c, int x, int y, boolean right) {
    // Press, release and click are separate event-thread actions, so each is handled before the
    // next is sent.
    mouse(c, MouseEvent.MOUSE_PRESSED, x, y, right);
    mouse(c, MouseEvent.MOUSE_RELEASED, x, y, right);
    mouse(c, MouseEvent.MOUSE_CLICKED, x, y, right);
  }

  /** Presses on c at (x, y), drags and releases at (tx, ty), all in c's coordinates. */
  static void drag(Component c, int x, int y, int tx, int ty) {
    mouse(c, MouseEvent.MOUSE_PRESSED, x, y, false);
    // One drag step at the midpoint before the end point; for example, from (15,15) to (95,95) the
    // pointer passes (55,55).
    mouse(c, MouseEvent.MOUSE_DRAGGED, (x + tx) / 2, (y + ty) / 2, false);
    mouse(c, MouseEvent.MOUSE_DRAGGED, tx, ty, false);
    mouse(c, MouseEvent.MOUSE_RELEASED, tx, ty, false);
  }

  /** A click on the main bar's tool button with this label. */
  static void tool(String label) {
    // Every tool bar child is taken as a ButtonControl. After the press and release, currentAction
    // must be the label; assertSame compares references, which equal string literals share.
    for (Component c : RegalMain.mainBar.buttonBar1.getComponents())
      if (((ButtonControl) c).getLabel().equals(label)) {
        mouse(c, MouseEvent.MOUSE_PRESSED, 2, 2, false);
        mouse(c, MouseEvent.MOUSE_RELEASED, 2, 2, false);
        assertSame(label, RegalMain.currentAction);
        return;
      }
    // Fails with the label when no tool button carries it.
    fail(label);
  }

  static MenuItem item(Menu menu, String label) {
    // Only the menu's direct items are searched; the result is null when none has the label.
    for (int i = 0; i < menu.getItemCount(); i++)
      if (label.equals(menu.getItem(i).getLabel()))
        return menu.getItem(i);
    return null;
  }

  static void choose(Menu menu, String label) {
    MenuItem mi = item(menu, label);
    assertNotNull(mi, label);
    // The item is looked up off the event thread and must exist; the event carries its action
    // command, as a menu choice does.
    onEventThread(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getActionCommand())));
  }

  static void type(MarkovInfoDlg d, String text) {
    // Sets the text and runs the OK handler, as typing and pressing OK would.
    d.field.setText(text);
    d.OKAction(null);
  }

  /** Node tool and a click on the pane; returns the new state. */
  static MarkovNode state(MarkovModel m, int x, int y) {
    tool("Node");
    click(m.MarkovP, x, y, false);
    // The new state is taken as the last element of vNodes, where the click appended it.
    return (MarkovNode) m.vNodes.lastElement();
  }

  /** Arc tool and a drag from the centre of one object to the centre of the other. */
  static MarkovArc arc(MarkovObject from, MarkovObject to) {
    tool("Arc");
    // An object's centre is taken as 15 px in, and the end point is given in from's coordinates.
    // For example, with from at (45,45) and to at (205,45), the drag runs from (15,15) to
    // (175,15), that is from (60,60) to (220,60) on the pane. The arc is read from PeerNodes, so
    // the result is null when no arc was made.
    drag(from, 15, 15, to.x + 15 - from.x, to.y + 15 - from.y);
    return (MarkovArc) from.PeerNodes.get(to);
  }

  /** A loop with the dialog's sample code, made from the pane popup at (x, y). */
  static Loop loop(MarkovModel m, int x, int y) {
    // The right click must show the pane's default popup. The LoopCreation handler is registered
    // before the choice that opens the dialog, and validating it unchanged keeps the dialog's
    // sample code.
    click(m.MarkovP, x, y, true);
    assertSame(m.MarkovP.defaultPopup, TestApp.lastPopup(m.MarkovP));
    onOpen(LoopCreation.class, d -> d.butValidate_actionPerformed(null));
    choose(m.MarkovP.defaultPopup, "Loop used");
    return (Loop) m.vLoop.lastElement();
  }

  /** A right click on the middle of the arc's first segment; returns that point. */
  static java.awt.Point rightClick(MarkovModel m, MarkovArc a) {
    // Points 0 and 1 bound the arc's first segment; (60,60) and (220,60), for example, give
    // (140,60). The click there must select this arc and show the arc menu.
    java.awt.Point p0 = (java.awt.Point) a.ArcPoints.elementAt(0), p1 = (java.awt.Point) a.ArcPoints.elementAt(1);
    java.awt.Point mid = new java.awt.Point((p0.x + p1.x) / 2, (p0.y + p1.y) / 2);
    click(m.MarkovP, mid.x, mid.y, true);
    assertSame(a, m.MarkovP.CurrentArc);
    assertSame(m.MarkovP.arcMenu, TestApp.lastPopup(m.MarkovP));
    return mid;
  }

  static ItemEvent pick(java.awt.ItemSelectable c, String item) {
    // The SELECTED event a user's choice sends, for calling item handlers by hand, since select on
    // a Choice or List sends none.
    return new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED);
  }

  /**
   * States 0 and 1 (0->1 lam, 1->0 mu), a loop with a reward and an initial probability set in
   * its property dialog, an arc 1->loop with two values and an arc loop->0 with one.
   */
  static MarkovModel drawnChain(String project) {
    MarkovModel m = newChain(project);
    MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60);
    arc(s0, s1).setRate("lam");
    arc(s1, s0).setRate("mu");
    Loop lp = loop(m, 300, 300);

    // The loop's Property dialog does not block, so it is fetched with shown after the menu choice
    // rather than answered by a handler.
    click(lp, 5, 5, true);
    choose(lp.popupMenu1, "Property");
    LoopProperty p = shown(LoopProperty.class);
    p.txtValueReward.setText("r0");
    p.butValidateGridReward_actionPerformed(null);
    // Choice.select sends no event, so the dialog's handler is called with the choice of FC,
    // loading that node before its value is set.
    p.chNameNodeInitProb.select("FC");
    p.chNameNodeInitProb_itemStateChanged(pick(p.chNameNodeInitProb, "FC"));
    p.txtValueInitProb.setText("1");
    p.butValidateGridInitProb_actionPerformed(null);
    p.txtCodeReward.setText("* loop rewards");
    p.butValidateCodeReward_actionPerformed(null);
    p.butDismiss_actionPerformed(null);

    // An arc ending on a loop opens LoopArcCreation without blocking. Its value nu goes to the
    // dialog's preset loop state, 0_l, as the written row 1 0_l nu shows.
    arc(s1, lp);
    LoopArcCreation c = shown(LoopArcCreation.class);
    c.txtValue.setText("nu");
    c.butOk_actionPerformed(null);
    // The arc menu's Rate opens LoopArcInfo, where a second row, to 1_l at nu2, is added to the
    // same arc.
    rightClick(m, (MarkovArc) s1.PeerNodes.get(lp));
    choose(m.MarkovP.arcMenu, "Rate");
    LoopArcInfo info = shown(LoopArcInfo.class);
    info.chTo_itemStateChanged(pick(info.chTo, "1_l"));
    info.txtValue.setText("nu2");
    info.butAdd_actionPerformed(null);
    info.butDismiss_actionPerformed(null);

    arc(lp, s0);
    c = shown(LoopArcCreation.class);
    // For an arc leaving the loop, the source loop state is chosen, 4_l, with value mu2.
    c.chFrom_itemStateChanged(pick(c.chFrom, "4_l"));
    c.txtValue.setText("mu2");
    c.butOk_actionPerformed(null);
    return m;
  }

  // ---------- the jobs ----------

  @Test
  void createChainWithItsChecksAndToolBar() {
    newChain("pkCreate");
    TestApp.clearErrors();
    // The first four entries are refused, each counting one error: an empty name, a b by OK and
    // again by Enter in the field, and m, which the project's first submodel already has. m2 is
    // then accepted.
    onOpen(MarkovInfoDlg.class, d -> {
      type(d, "");
      type(d, "a b");
      d.field.setText("a b");
      d.field.dispatchEvent(new ActionEvent(d.field, ActionEvent.ACTION_PERFORMED, "a b")); // Enter
      type(d, "m");
      type(d, "m2");
    });
    MenuBar bar = RegalMain.mainBar.getMenuBar();
    // Chooses the item in every menu of the main bar that has it.
    for (int i = 0; i < bar.getMenuCount(); i++)
      if (item(bar.getMenu(i), "New Markov Chain") != null)
        choose(bar.getMenu(i), "New Markov Chain");
    assertEquals(4, TestApp.errorCount());
    MarkovModel m2 = (MarkovModel) RegalMain.currentModel.hSubmodels.get("m2");
    assertEquals(2400, m2.MarkovP.getWidth());
    boolean[] visible = new boolean[3];
    // Read on the event thread, like every other step of the test.
    onEventThread(() -> {
      Component[] b = RegalMain.mainBar.buttonBar1.getComponents();
      visible[0] = b[RegalMain.mainBar.returnIndiceButtonBar("Node")].isVisible();
      visible[1] = b[RegalMain.mainBar.returnIndiceButtonBar("Rate Matrix")].isVisible();
      visible[2] = b[RegalMain.mainBar.returnIndiceButtonBar("Place")].isVisible();
    });
    assertArrayEquals(new boolean[] {true, true, false}, visible);
  }

  @Test
  void addStatesByClickAndInsertKey() {
    MarkovModel m = newChain("pkStates");
    MarkovNode s0 = state(m, 65, 85);
    // States are named by number in creation order, starting from 0.
    assertEquals("0", s0.name);
    assertEquals(new java.awt.Point(45, 85), s0.getLocation()); // centre on the dot (60,100)
    assertEquals("0", s0.nodeLabel.getLabelText());
    assertEquals(115, s0.nodeLabel.getY());
    assertEquals("1", state(m, 300, 300).name);
    // The Insert key on the pane adds a state too, named with the next number, 2.
    dispatch(m.MarkovP, new KeyEvent(m.MarkovP, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_INSERT,
        KeyEvent.CHAR_UNDEFINED));
    assertEquals("2", ((MarkovNode) m.vNodes.lastElement()).name);
  }

  @Test
  void drawTransitionsSetRatesAndEditCorners() {
    MarkovModel m = newChain("pkArcs");
    MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60), s2 = state(m, 60, 220);
    MarkovArc a = arc(s0, s1);
    // A second arc between the same pair makes no new arc.
    arc(s0, s1);
    assertEquals(List.of(a), new ArrayList<>(m.vArcs)); // one arc per pair
    // from the label of 1 to the centre of 2: slip S8 aimed 30 px off and made no arc
    tool("Arc");
    MarkovNodeLabel l = s1.nodeLabel;
    // The drag starts on the label of state 1 and aims at the centre of state 2 in the label's
    // coordinates; it must still make the arc from 1.
    drag(l, 2, 2, s2.x + 15 - l.x, s2.y + 15 - l.y);
    assertNotNull(s1.PeerNodes.get(s2));

    java.awt.Point mid = rightClick(m, a);
    int mx = mid.x, my = mid.y;
    // The handler is in place before Rate opens the modal dialog; lam becomes both the rate and
    // the arc's label.
    onOpen(MarkovInfoDlg.class, d -> type(d, "lam"));
    choose(m.MarkovP.arcMenu, "Rate");
    assertEquals("lam", a.getRate());
    assertEquals("lam", a.arcLabel.getLabelText());

    tool("Modif. Arc");
    // With Modif. Arc, a press on the segment and a drag to (mx, 150) insert a corner, so the arc
    // has three points with the corner at index 1.
    mouse(m.MarkovP, MouseEvent.MOUSE_PRESSED, mx, my, false);
    mouse(m.MarkovP, MouseEvent.MOUSE_DRAGGED, mx, 150, false);
    mouse(m.MarkovP, MouseEvent.MOUSE_RELEASED, mx, 150, false);
    assertEquals(3, a.ArcPoints.size());
    assertEquals(new java.awt.Point(mx, 150), a.ArcPoints.elementAt(1));
    // A right click on the corner opens the corner popup, whose Delete takes the corner out again.
    click(m.MarkovP, mx, 150, true);
    choose(m.MarkovP.popArcCorner, "Delete");
    assertEquals(2, a.ArcPoints.size());

    tool("Delete");
    // With Delete, a press on the arc at its first midpoint removes it and its entries in both
    // states.
    mouse(m.MarkovP, MouseEvent.MOUSE_PRESSED, mx, my, false);
    mouse(m.MarkovP, MouseEvent.MOUSE_RELEASED, mx, my, false);
    assertFalse(m.vArcs.contains(a));
    assertTrue(s0.outArcs.isEmpty() && s0.PeerNodes.isEmpty() && s1.inArcs.isEmpty());
  }

  @Test
  void rateMatrixShowsArcsAndAppliesItsCellsOnClose() {
    MarkovModel empty = newChain("pkMatrix0");
    // The handler closes the matrix with OK at once.
    onOpen(rateMatrix.class, r -> r.okButton_actionPerformed(null));
    tool("Rate Matrix"); // no state: threw after closing
    assertTrue(empty.vArcs.isEmpty());

    MarkovModel m = newChain("pkMatrix");
    MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60);
    MarkovArc a = arc(s0, s1);
    String[] seen = new String[1];
    // Both handlers go in first. The MarkovInfoDlg one answers the dialog that Add node opens from
    // inside the matrix handler, naming the new state x.
    onOpen(MarkovInfoDlg.class, d -> type(d, "x"));
    onOpen(rateMatrix.class, r -> {
      // Cells are addressed by row equal to the source state and column equal to the target state
      // plus one. (0, 2) is 0->1, which shows two spaces while the arc has no rate; (1, 1) is
      // 1->0, which has no arc yet.
      seen[0] = r.getElements()[0][2];
      r.jTableParam.setValueAt("lam", 0, 2);
      r.jTableParam.setValueAt("mu", 1, 1);
      r.addButton_actionPerformed(null); // "Add node" x
      // The from and to choices and the value field give x->0 at nu; Validate stores it before OK
      // applies every cell.
      r.chFrom_itemStateChanged(pick(r.chFrom, "x"));
      r.chTo_itemStateChanged(pick(r.chTo, "0"));
      r.txtFromToValue.setText("nu");
      r.butValidate_actionPerformed(null);
      r.okButton_actionPerformed(null);
    });
    tool("Rate Matrix");
    assertEquals("  ", seen[0]); // an arc without rate
    MarkovNode x = m.MarkovP.NodeFromName("x");
    assertEquals("lam", a.getRate());
    assertEquals("mu", ((MarkovArc) s1.PeerNodes.get(s0)).getRate());
    assertEquals("nu", ((MarkovArc) x.PeerNodes.get(s0)).getRate());
    // 0->1, the new 1->0 and x->0.
    assertEquals(3, m.vArcs.size());

    onOpen(rateMatrix.class, r -> {
      // Emptying the cell clears the rate but keeps the arc.
      r.jTableParam.setValueAt("", 0, 2);
      r.okButton_actionPerformed(null);
    });
    tool("Rate Matrix");
    assertNull(a.getRate());
    assertEquals(3, m.vArcs.size());
  }

  @Test
  void deleteRenameMoveAndSelectStates() {
    MarkovModel m = newChain("pkEdit");
    MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60), s2 = state(m, 380, 60);
    arc(s0, s1).setRate("lam");
    arc(s1, s0).setRate("mu");

    click(s1, 5, 5, true);
    TestApp.clearErrors();
    // u p is refused with one error, then up is accepted. The new name must reach the state, the
    // pane's name lookup and the label.
    onOpen(RenameNode.class, d -> {
      d.txtNewName.setText("u p");
      d.butValidate_actionPerformed(null);
      d.txtNewName.setText("up");
      d.butValidate_actionPerformed(null);
      d.butDismiss_actionPerformed(null);
    });
    choose(s1.popupMenu1, "Change Name");
    assertEquals(1, TestApp.errorCount());
    assertEquals("up", s1.name);
    assertSame(s1, m.MarkovP.NodeFromName("up"));
    assertEquals("up", s1.nodeLabel.getLabelText());

    tool("Move");
    // A Move drag by (80, 80) from the centre takes state 1 from (205, 45) to (285, 125).
    drag(s1, 15, 15, 15 + 80, 15 + 80);
    assertEquals(new java.awt.Point(285, 125), s1.getLocation());
    drag(s1, 29, 29, 29 + 95, 29); // moves by the travel from the press
    assertEquals(new java.awt.Point(365, 125), s1.getLocation());
    // The rubber band from (0,0) to (200,200) now holds only state 0, since state 1 has moved to
    // (365,125).
    drag(m.MarkovP, 0, 0, 200, 200); // rubber band
    assertEquals(List.of(s0), new ArrayList<>(m.MarkovP.selectedNodes));

    tool("Delete");
    // With Delete, a click on a state removes it.
    click(s2, 5, 5, false);
    assertFalse(m.vNodes.contains(s2));

    // The empty spot (600,600) gives the default popup. Since states 0 and 1 reach each other, the
    // type check reports the chain irreducible.
    click(m.MarkovP, 600, 600, true);
    choose(m.MarkovP.defaultPopup, "Type Markov Chain");
    assertEquals("Model IRREDUCIBLE", TestApp.status());
    // setState sends no event, so the item event is dispatched by hand; the label then sits 3 px
    // below the top of the state.
    m.MarkovP.miLabelCenter.setState(true);
    onEventThread(() -> m.MarkovP.miLabelCenter.dispatchEvent(pick(m.MarkovP.miLabelCenter, "Label in the center of the node")));
    assertEquals(s0.getY() + 3, s0.nodeLabel.getY());
  }

  @Test
  void copyPasteCutAndClear() {
    MarkovModel m = newChain("pkClip");
    MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60);
    arc(s0, s1).setRate("lam");
    arc(s1, s0).setRate("mu");

    // All states are selected before Copy and Paste; the click at (400,400) places the copies,
    // which take the next names, 2 and 3.
    m.MarkovP.miSelectAll();
    tool("Copy");
    tool("Paste");
    click(m.MarkovP, 400, 400, false);
    MarkovNode p0 = m.MarkovP.NodeFromName("2"), p1 = m.MarkovP.NodeFromName("3");
    // The pasted arcs join the copies, giving four arcs with their rates.
    assertEquals(4, m.vArcs.size());
    assertEquals("lam", ((MarkovArc) p0.PeerNodes.get(p1)).getRate()); // pasted arcs were not peers
    // OK on the rate matrix must keep all four arcs.
    onOpen(rateMatrix.class, r -> r.okButton_actionPerformed(null));
    tool("Rate Matrix");
    assertEquals(4, m.vArcs.size());

    // Only state 0 is selected for Cut. State 1 must lose every arc to it, and the written chain
    // must lose the 1->0 row.
    m.MarkovP.removeAllSelectedNodes();
    m.MarkovP.addSelectedNode(s0);
    tool("Cut"); // slip S7: 1 kept its arcs to the cut state
    assertTrue(s1.inArcs.isEmpty() && s1.outArcs.isEmpty() && s1.PeerNodes.isEmpty());
    assertFalse(m.generateCode().contains("1 0 mu"));

    // The confirmation is a JDialog whose first content component is a JOptionPane; setting YES
    // answers it.
    onOpen(JDialog.class, d -> ((JOptionPane) d.getContentPane().getComponent(0)).setValue(JOptionPane.YES_OPTION));
    tool("Clear");
    assertTrue(m.vNodes.isEmpty() && m.vArcs.isEmpty());
  }

  @Test
  void copyAndCutOfARubberBandPutNothingOnThePane() {
    MarkovModel m = newChain("pkClipPane");
    arc(state(m, 60, 60), state(m, 220, 60)).setRate("lam");
    tool("Move");
    // A rubber band over both states before Copy and Cut.
    drag(m.MarkovP, 0, 0, 400, 200);
    int shown = m.MarkovP.getComponentCount();
    tool("Copy"); // each clipboard state left an empty label on the pane
    assertEquals(shown, m.MarkovP.getComponentCount());
    tool("Cut");
    // Cut removes the selected states and everything they show from the pane.
    assertEquals(0, m.MarkovP.getComponentCount());
  }

  @Test
  void arcsToAndFromALoopAreWrittenAsTheirRows() {
    MarkovModel m = drawnChain("pkLoopRows");
    // A third arc, from 0 into the loop at nu3. The plain chain input and the input for
    // availability must both write its row and the row leaving the loop.
    arc(m.MarkovP.NodeFromName("0"), (Loop) m.vLoop.firstElement());
    LoopArcCreation c = shown(LoopArcCreation.class);
    c.txtValue.setText("nu3");
    c.butOk_actionPerformed(null);
    // the one-row arc was written to "loop_0", the arc leaving the loop not at all
    for (String code : List.of(m.generateCode(), m.generateCodeFromOutput(new Vector<>(List.of("Steady-state availability")))))
      assertTrue(code.contains("0 0_l nu3\n") && code.contains("4_l 0 mu2\n") && !code.contains("loop_0"), code);
  }

  @Test
  void loopsTheirPopupPropertyAndArcs() {
    MarkovModel m = drawnChain("pkLoop");
    Loop lp = (Loop) m.vLoop.firstElement();
    assertEquals("loop_0", lp.name);
    assertEquals(List.of("0_l", "1_l", "FC", "2_l", "3_l", "4_l"), new ArrayList<>(lp.vNodesLoop));
    assertEquals(6, lp.vRewardLoop.size()); // slip S11: the grid Validate threw
    String code = m.generateCode();
    // Offset of the first end line, which closes the transition rows; the FC initial probability
    // must come after it.
    int end = code.indexOf("end\n");
    // Both rows of the arc 1->loop are written: nu to 0_l and nu2 to 1_l.
    assertTrue(code.contains("1 0_l nu\n1 1_l nu2\n"), code);
    assertEquals(-1, code.indexOf("0_l r0"), code); // slip S2: written without "reward"
    assertTrue(code.indexOf("FC 1 \n") > end, code); // slip S1: written in the reward section
    // With rewards asked, the reward r0 of 0_l is written exactly once, so its first and last
    // index are equal.
    m.rewardNeeded = true;
    code = m.generateCode();
    assertEquals(code.indexOf("0_l r0 \n"), code.lastIndexOf("0_l r0 \n"), code);
    // An arc written after the loop arcs, with rate x, must keep its rate through the matrix's OK.
    MarkovArc after = arc(m.MarkovP.NodeFromName("0"), state(m, 60, 220));
    after.setRate("x");
    onOpen(rateMatrix.class, r -> r.okButton_actionPerformed(null));
    tool("Rate Matrix"); // the matrix stopped at the first loop arc and cleared the later rates
    assertEquals("x", after.getRate());

    // A second loop is made first, so that after lp is deleted its name must stay apart from the
    // next loop's.
    Loop l1 = loop(m, 500, 300);
    click(lp, 5, 5, true);
    choose(lp.popupMenu1, "Delete");
    // Deleting lp removes its arcs too. State 1 keeps only 1->0, leaving 0->1, 1->0 and the arc
    // from 0 to the new state.
    assertTrue(m.MarkovP.NodeFromName("1").outArcs.size() == 1 && m.vArcs.size() == 3);
    Loop l2 = loop(m, 500, 400);
    assertNotEquals(l1.name, l2.name);
    assertSame(l1, m.MarkovP.LoopFromName(l1.name));
    tool("Move");
    // The expected place is the pane's own placement of the point 95 px to the right.
    java.awt.Point to = m.MarkovP.finalizeLocationNode(l2.x + 95, l2.y);
    drag(l2, 29, 5, 29 + 95, 5); // moves by the travel from the press
    assertEquals(to, l2.getLocation());

    click(l1, 5, 5, true);
    choose(l1.popupMenu1, "Property");
    LoopProperty p = shown(LoopProperty.class);
    TestApp.clearErrors();
    // Runs under a preemptive 20 s limit, so a hang fails the test instead of blocking it. Each of
    // the two codes is refused with one error.
    assertTimeoutPreemptively(java.time.Duration.ofSeconds(20), () -> {
      p.txtCode.setText("loop i,0,2\n$(i)_l $(i+1)_l lam"); // no final newline: hung
      p.butModify_actionPerformed(null);
      p.txtCode.setText("loop i,0,2,0\n$(i)_l $(i+1)_l lam\nend"); // increment 0: hung
      p.butModify_actionPerformed(null);
    });
    assertEquals(List.of("0_l", "1_l", "2_l", "3_l"), new ArrayList<>(l1.vNodesLoop));
    assertEquals(2, TestApp.errorCount());
    p.butDismiss_actionPerformed(null);
  }

  @Test
  void initialProbabilityAndRewardOfStates(@TempDir Path dir) {
    MarkovModel m = newChain("pkProb");
    MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60);
    // The empty pane's popup offers Property, which opens DiagInitialProb.
    click(m.MarkovP, 600, 600, true);
    onOpen(DiagInitialProb.class, d -> {
      // select sends no event, so the handler is called to load state 1 before its values are set
      // and validated.
      d.chCtrlNameState.select("1");
      d.chCtrlNameState_itemStateChanged(pick(d.chCtrlNameState, "1"));
      d.txtInitProb.setText("0.5");
      d.txtReward.setText("r1");
      d.butValidate_actionPerformed(null);
      d.butDismiss_actionPerformed(null);
    });
    choose(m.MarkovP.defaultPopup, "Property");
    assertEquals("0.5", s1.getInitProb());
    assertEquals("r1", s1.getRewardRate());
    // The reward name r1 becomes a parameter of the chain, and the initial probability brings
    // readprobs.
    assertTrue(m.generateCode().startsWith("markov m(r1) readprobs"));

    click(s0, 5, 5, true);
    onOpen(MarkovInfoDlg.class, d -> type(d, "2"));
    choose(s0.popupMenu1, "Reward Rate");
    assertEquals("2", s0.getRewardRate());
    // A state with a reward rate is drawn orange.
    assertEquals(Color.orange, s0.getForeground());
    // An empty reward clears the rate; the model must still save and reload with both states.
    onOpen(MarkovInfoDlg.class, d -> type(d, ""));
    choose(s0.popupMenu1, "Reward Rate");
    String file = dir + File.separator + "m.mkv";
    m.saveModel(file); // the emptied reward was written as "Reward: " and stopped the reload
    // Reloading from the file builds a new MarkovModel in the current project.
    assertEquals(2, new MarkovModel("m", file, RegalMain.currentModel).vNodes.size());
  }

  @Test
  void aRewardRateKeepsItsColourInTheReopenedProject(@TempDir Path dir) {
    MarkovModel m = newChain("pkRewColour");
    MarkovNode s0 = state(m, 60, 60);
    click(s0, 5, 5, true);
    onOpen(MarkovInfoDlg.class, d -> type(d, "2"));
    choose(s0.popupMenu1, "Reward Rate");
    RegalModel project = RegalMain.currentModel;
    // Directory must end with a separator, because file names are joined to it.
    project.Directory = dir + File.separator;
    project.saveModel();
    // The project is reopened from that directory; its frame is then disposed so that it does not
    // linger.
    RegalModel reopened = new RegalModel("pkRewColour", project.Directory, true);
    reopened.frame.dispose();
    // The orange colour must come back from the saved reward.
    assertEquals(Color.orange, ((MarkovModel) reopened.hSubmodels.get("m")).MarkovP.NodeFromName("0").getForeground());
  }

  @Test
  void hoverShowsStateAndLoopInformation() {
    MarkovModel m = newChain("pkHover");
    MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60);
    arc(s0, s1);
    s0.setRewardRate("r");
    mouse(s0, MouseEvent.MOUSE_ENTERED, 5, 5, false);
    // Entering a state shows its name, its reward and its arc count in the status bar.
    assertEquals(" Node: 0   Reward: r   Number of arcs: 1 (Output)", TestApp.status());
    Loop lp = loop(m, 300, 300);
    mouse(lp, MouseEvent.MOUSE_ENTERED, 5, 5, false);
    // A loop with no arcs is reported as isolated.
    assertEquals(" Loop ISOLATED: loop_0", TestApp.status());
  }

  @Test
  void saveReopenAndCopyGiveTheSameEngineInput(@TempDir Path dir) {
    MarkovModel m = drawnChain("pkSave");
    String plain = m.generateCode();

    RegalModel project = RegalMain.currentModel;
    // The first submodel is selected in the project's list. Copy from the model popup then asks
    // for the new name in a modal dialog, answered mc.
    project.frame.smList.select(0);
    onOpen(MarkovInfoDlg.class, d -> type(d, "mc"));
    choose(new RegalModelFramePopup().getPopupModel(), "Copy"); // threw on the arc to the loop
    MarkovModel copy = (MarkovModel) project.hSubmodels.get("mc");
    // The copy writes the same input under its own name.
    assertEquals(plain.replace("markov m(", "markov mc("), copy.generateCode());

    // Rewards and initial probabilities are turned on, with a probability on state 0, so that the
    // saved model carries every section.
    m.rewardNeeded = true;
    m.initProbNeeded = true;
    m.MarkovP.NodeFromName("0").setInitProb("0.5");
    String full = m.generateCode();
    project.Directory = dir + File.separator;
    project.saveModel();
    RegalModel reopened = new RegalModel("pkSave", project.Directory, true);
    MarkovModel r = (MarkovModel) reopened.hSubmodels.get("m");
    reopened.frame.dispose();
    assertTrue(r.initProbNeeded);
    // The reopened model must write exactly what was written before saving.
    assertEquals(full, r.generateCode());
    Loop lp = (Loop) r.vLoop.firstElement();
    assertEquals("* loop rewards", lp.CodeRewardLoop); // slip S3
    assertEquals("0_l", lp.vNodesLoop.firstElement()); // slip S5

    RegalModel other = TestApp.newProject("pkSave2", "Markov chain", "other");
    // The saved file, named from the project and the submodel with the mkv extension, is opened
    // into another project as m.
    RegalMain.mainBar.fromExtensionOpenModel(dir + File.separator + "pkSave_m.mkv", "m", dir.toString(), "mkv");
    assertEquals(full, ((MarkovModel) other.hSubmodels.get("m")).generateCode());
  }

  @Test
  void engineInputAndMeanTimeToFailure() {
    MarkovModel m = newChain("pkCode");
    MarkovNode s0 = state(m, 60, 60), s1 = state(m, 220, 60);
    arc(s0, s1).setRate("lam");
    arc(s1, s0).setRate("mu");
    // Plain input: parameters in order of first use, one row per arc, then two end lines.
    assertEquals("markov m(lam, mu) \n0 1 lam\n1 0 mu\nend\nend\n\n", m.generateCode());
    // The availability output adds one reward per state, rew_m_<state>, and binds each to 0.
    assertEquals("markov m(lam, mu) \n0 1 lam\n1 0 mu\n* Reward configuration defined: \nreward\n"
        + "0 rew_m_0 \n1 rew_m_1 \nend\nend\n\n* Reward configuration assigned: \nbind\n"
        + "   rew_m_0 0\n   rew_m_1 0\nend\n",
        m.generateCodeFromOutput(new Vector<>(List.of("Steady-state availability"))));
    // With up states "0 " the result has one block per arc. Reward 1 goes to the arc's source
    // state, and the variable divides exrss by that state's probability times the arc's rate. The
    // arc out of state 0 gives the time to failure, the one out of state 1 the time to
    // restoration.
    assertEquals("\nbind\n   rew_m_0 1\n   rew_m_1 0\nend\n"
        + "\necho Mean time to system failure for m\nvar lamEQm exrss(m) / ((prob(m, 0) * lam)) \n"
        + "\nbind\n   rew_m_0 0\n   rew_m_1 1\nend\n"
        + "\necho Mean time to system restoration for m\nvar muEQm exrss(m) / ((prob(m, 1) * mu)) \n\n",
        m.calculateMTTSF("", "0 "));
    assertTrue(m.calculateMTTSF("", "10, 1 ").startsWith("\nbind\n   rew_m_0 0\n   rew_m_1 1\nend\n")); // "0," is in "10,"
    // An arc from state 1 into a loop; its creation dialog is closed unanswered.
    arc(s1, loop(m, 300, 300));
    shown(LoopArcCreation.class).dispose();
    assertTrue(m.calculateMTTSF("", "0 ").contains("prob(m, 1) * mu")); // cast a loop to a state
  }
}
