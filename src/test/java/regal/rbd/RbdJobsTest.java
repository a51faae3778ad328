/*
 * Drives the block diagram editor through the same listeners a user's clicks reach, then checks
 * the structures, the generated engine code, saved files and windows that result. Modal windows
 * are answered by handlers that are queued with onOpen before the action that opens them. A
 * JVM-wide AWT listener takes the first queued handler whose type matches an opened window,
 * removes it and runs it on the event thread. Every action passes through ui, which first makes
 * the static project the current one, so a test creates its project (newRbd or TestApp.newProject)
 * before acting. The handler queue is shared static state and is emptied before each test.
 */
package regal.rbd;

import static org.junit.jupiter.api.Assertions.*;

import com.borland.jbcl.view.ButtonView;
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import regal.HierarchyUsed;
import regal.RegalSubModel;
import regal.RegalAnalysisFrame;
import regal.RegalMain;
import regal.RegalModel;
import regal.TestApp;
import regal.markov.MarkovInfoDlg;
import regal.markov.MarkovModel;

/** The block diagram editor's jobs, driven as the user's clicks reach them. */
class RbdJobsTest {

  // ---------- driving the program ----------

  /** Handlers for modal windows, each run once (on the event thread) when such a window opens. */
  static final List<Object[]> handlers = new ArrayList<>();

  static {
    // Registered once per JVM in the static initializer, so it also sees windows opened by later
    // tests; only WINDOW_OPENED is acted on.
    Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
      if (e.getID() != WindowEvent.WINDOW_OPENED)
        return;
      // The handler is matched with isInstance, so one registered for a supertype takes the first
      // window of any subtype; queue order decides between matches.
      Object[] h = null;
      synchronized (handlers) {
        for (Object[] x : handlers)
          if (((Class<?>) x[0]).isInstance(e.getSource())) {
            h = x;
            break;
          }
        // The handler is removed under the lock so it runs at most once; when nothing matched, h
        // is null and remove(null) takes nothing out.
        handlers.remove(h);
      }
      // The handler runs after the lock is released, so onOpen calls from the test thread are not
      // held up while it works.
      if (h != null)
        try {
          ((Consumer<Object>) h[1]).accept(e.getSource());
        } catch (RuntimeException | Error x) {
          ((Window) e.getSource()).dispose();
          // The window is disposed before rethrowing, so a failing handler does not leave a modal
          // window waiting on a click that will never come.
          throw x;
        }
    }, AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Must be called before the action that opens the window, since the listener only looks at
   * handlers queued at opening time; the pair is stored untyped and cast back in the listener.
   */
  static <W> void onOpen(Class<W> type, Consumer<W> action) {
    synchronized (handlers) {
      handlers.add(new Object[] {type, action});
    }
  }

  /** Answers Yes to the next confirmation box. */
  static void yes() {
    // Scans only the dialog's direct content-pane children for the option pane; setting YES_OPTION
    // on it is how the answer reaches the code that asked.
    onOpen(JDialog.class, d -> {
      for (Component c : d.getContentPane().getComponents())
        if (c instanceof JOptionPane)
          ((JOptionPane) c).setValue(JOptionPane.YES_OPTION);
    });
  }

  /** The project each test works in. */
  static RegalModel project;

  /**
   * One user action, on the event thread as the user's clicks are, with the project's window in
   * front (window activation makes its project the current one).
   */
  static void ui(Runnable action) {
    // Already on the event thread (a call nested inside another ui action): invokeAndWait would
    // throw there, so the action runs directly, without resetting the current model.
    if (EventQueue.isDispatchThread()) {
      action.run();
      return;
    }
    try {
      EventQueue.invokeAndWait(() -> {
        // Done for each action because window activation, which would do it for a user, does not
        // happen here; reassigning project takes effect at the next call.
        RegalMain.setCurrentRegalModel(project);
        action.run();
      });
    } catch (InvocationTargetException e) {
      // Unwrapping lets an assertion failing inside the action (an Error) fail the test as itself
      // rather than as an InvocationTargetException.
      if (e.getCause() instanceof Error)
        throw (Error) e.getCause();
      throw (RuntimeException) e.getCause();
    } catch (InterruptedException e) {
      // An interrupted wait is reported as an unchecked exception, since callers declare none.
      throw new IllegalStateException(e);
    }
  }

  /**
   * Pending events are flushed first so a window opened by the last action is already showing; if
   * several match, the last in getWindows order is returned, and the assertion names the missing
   * type.
   */
  static <W extends Window> W shown(Class<W> type) {
    TestApp.flush();
    W found = null;
    for (Window w : Window.getWindows())
      if (type.isInstance(w) && w.isShowing())
        found = type.cast(w);
    assertNotNull(found, type.getSimpleName());
    return found;
  }

  static void click(Component c, int modifiers) {
    // BUTTON3_DOWN_MASK only selects the button and is stripped from the modifiers passed on; for
    // example BUTTON3 plus SHIFT gives button 3 with SHIFT only.
    int button = (modifiers & InputEvent.BUTTON3_DOWN_MASK) != 0 ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1;
    ui(() -> TestApp.mouse(c, MouseEvent.MOUSE_CLICKED, 3, 3, button, modifiers & ~InputEvent.BUTTON3_DOWN_MASK));
  }

  static void hover(Component c) {
    // Dispatched straight to the component at (3,3) with no modifiers, not posted to the queue, so
    // its listeners have run when hover returns.
    ui(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_ENTERED, 0, 0, 3, 3, 0, false)));
  }

  /**
   * Calls each action listener directly with the label as command, as a menu pick would, without
   * going through a popup or menu.
   */
  static void fire(MenuItem item) {
    ui(() -> {
      for (ActionListener l : item.getActionListeners())
        l.actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getLabel()));
    });
  }

  /**
   * Always reports SELECTED; the item's own state is not changed, only its listeners hear the
   * event.
   */
  static void check(CheckboxMenuItem item) {
    ui(() -> {
      for (ItemListener l : item.getItemListeners())
        l.itemStateChanged(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item.getLabel(), ItemEvent.SELECTED));
    });
  }

  /** Presses the button with this label somewhere inside c (on the event thread). */
  static boolean press(Container c, String label) {
    // A ButtonView must be visible and gets a left press then release at (2,2); a plain AWT Button
    // instead has its action listeners called, with no visibility check.
    for (Component b : c.getComponents()) {
      if (b instanceof ButtonView && ((ButtonView) b).getLabel().equals(label) && b.isVisible()) {
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        return true;
      }
      if (b instanceof Button && ((Button) b).getLabel().equals(label)) {
        for (ActionListener l : ((Button) b).getActionListeners())
          l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, label));
        return true;
      }
      if (b instanceof Container && press((Container) b, label))
        return true;
    }
    return false;
  }

  /** A button of the model tool bar, with the model shown. */
  static void tool(RbdModel m, String label) {
    // The model is made current first so the shared main tool bar holds this model's buttons; a
    // missing button fails with its label.
    ui(() -> {
      project.setCurrentSubModel(m);
      assertTrue(press(RegalMain.mainBar.buttonBar1, label), label);
    });
  }

  static RbdModel newRbd(String name) {
    // Replaces the static project; the new project's current submodel is its first diagram, named
    // rbd1, holding one block.
    project = TestApp.newProject(name, "Reliability Block Diagrams (RBD)", "rbd1");
    return (RbdModel) project.getCurrentSubModel();
  }

  static RbdBlock block(RbdModel m, String name) {
    // Looks the block up by its current name, so after a rename the new name must be used.
    return m.panel.BlockFromName(name);
  }

  static void series(RbdModel m, String block, String n) {
    // The count dialog opens only when the Series tool is applied by a click on the block, so its
    // handler is queued first; n is a string, as typed.
    onOpen(RbdDialogSerie.class, d -> {
      d.txtNumberCompo.setText(n);
      d.actionPerformed(new ActionEvent(d.butOk, 0, "OK"));
    });
    tool(m, "Series");
    click(block(m, block), 0);
  }

  static void parallel(RbdModel m, String block, String n, boolean identical) {
    // identical picks entry 1 of the choice, otherwise entry 0; the block is chosen by setting
    // currentBlock and firing the popup item, with no click.
    onOpen(RbdDialogParallel.class, d -> {
      d.txtNumberCompo.setText(n);
      d.chNewBlockDefined.setSelectedIndex(identical ? 1 : 0);
      d.actionPerformed(new ActionEvent(d.butOk, 0, "OK"));
    });
    m.currentBlock = block;
    fire(m.RbdPOP.popRbdParallel);
  }

  /** Tool bar Edit on a block: the parameters dialog filled, validated and closed. */
  static void edit(RbdModel m, String block, String name, String compo, String dist, String v0, String v1, String k, String n) {
    // currentBlock decides which block the Edit tool opens; the handler fills every field,
    // validates, then closes the dialog itself.
    m.currentBlock = block;
    onOpen(RbdParam.class, d -> {
      d.txtNameBlock.setText(name);
      d.chTypeCompo.setSelectedItem(compo);
      d.choiceAttributeCompo.select(dist);
      // The change handler is called by hand after the selection so the dialog sets itself up for
      // the chosen distribution, as for a user's pick.
      d.AttributeStateChanged(dist);
      d.txtVal0.setText(v0);
      d.txtVal1.setText(v1);
      d.txtValueK.setText(k);
      d.txtValueN.setText(n);
      d.butValidateParam(null);
      d.dispose();
    });
    tool(m, "Edit");
  }

  static void rate(RbdModel m, String block, String compo, String rate) {
    // A rate keeps the block's name, leaves the second value empty and sets K and N to 1, so the
    // block is a plain component.
    edit(m, block, block, compo, "Failure Rate", rate, "", "1", "1");
  }

  /** The block names the Meta language tree of the parameters dialog holds. */
  static List<Object> metaTree(RbdModel m, String block) {
    // The list is filled by the handler while the Edit action runs, so it is only read after tool
    // returns.
    List<Object> keys = new ArrayList<>();
    m.currentBlock = block;
    onOpen(RbdParam.class, d -> {
      keys.addAll(d.pairsKeptFoorTree.keySet());
      d.dispose();
    });
    tool(m, "Edit");
    return keys;
  }

  /** Tool bar Hierarchy on a block, calling a defined model with this output. */
  static void callModel(RbdModel m, String block, RegalSubModel sm, String output) {
    // The called model and its outputs are put straight into the hierarchy window: four slots, the
    // first the chosen output, the rest empty.
    onOpen(HierarchyUsed.class, h -> {
      h.updateWindows(sm, new Vector(Arrays.asList(output, "", "", "")));
      press(h, "Validate");
    });
    tool(m, "Hierarchy");
    click(block(m, block), 0);
  }

  static MarkovModel chain(String name) {
    // Created through the main bar but added to the project on the event thread, like other
    // project changes here.
    MarkovModel mk = RegalMain.mainBar.MarkovCreationNewModel(name);
    ui(() -> project.addSubModel(mk));
    return mk;
  }

  /** A handler left by a failed test waits for no window of this one. */
  @BeforeEach
  void forgetHandlers() {
    // A handler queued by a failed test would otherwise answer a window of this one.
    handlers.clear();
  }

  // ---------- the jobs ----------

  @Test
  void newRbdFromTheModelEditorMenu() {
    // Starts from a Markov chain project; making the diagram asks for its name, answered with
    // "plant" below.
    project = TestApp.newProject("rbdMenu", "Markov chain", "mc");
    onOpen(MarkovInfoDlg.class, d -> {
      d.presetText("plant");
      press(d, "Ok");
    });
    MenuBar bar = RegalMain.mainBar.getMenuBar();
    // fire is nested in ui here, so it runs directly on the event thread; every item labelled New
    // RBD in any menu is fired.
    ui(() -> {
      for (int i = 0; i < bar.getMenuCount(); i++)
        for (int j = 0; j < bar.getMenu(i).getItemCount(); j++)
          if ("New RBD".equals(bar.getMenu(i).getItem(j).getLabel()))
            fire(bar.getMenu(i).getItem(j));
      // A visible Series button shows the shared tool bar has switched to the diagram's buttons.
      assertTrue(RegalMain.mainBar.buttonBar1.getComponent(RegalMain.mainBar.returnIndiceButtonBar("Series")).isVisible());
    });
    RbdModel m = (RbdModel) project.getCurrentSubModel();
    assertEquals("plant", m.name);
    RbdBlock b = block(m, "block0");
    // A new diagram holds one block at (50, 580) between two nodes and two connectors.
    assertEquals(new Point(50, 580), b.getLocation());
    assertEquals(2, m.panel.hNode.size());
    assertEquals(2, m.panel.vConnector.size());
  }

  @Test
  void seriesAndIdenticalParallel() {
    RbdModel m = newRbd("rbdSeries");
    // Three in series on the lone block makes serie0 from block0 and two new blocks, and serie0
    // becomes the top structure.
    series(m, "block0", "3");
    assertEquals("serie0", m.system);
    assertEquals(Arrays.asList("block0", "block1", "block2"), m.StructureFromName("serie0").vStructure);
    rate(m, "block1", "A", "0.001");
    // An identical parallel of 2 adds block3 beside block1, copying its component A.
    parallel(m, "block1", "2", true);
    assertEquals(Arrays.asList("block1", "block3"), m.StructureFromName("parallel0").vStructure);
    assertEquals("A", block(m, "block3").nameCompo);
    // block1 takes another component; block3, made identical, still uses A
    rate(m, "block1", "B", "0.002");
    rate(m, "block0", "C", "0.003");
    rate(m, "block2", "C", "0.003");
    // The expected fragments keep the generated spacing, double spaces included.
    String code = m.generateCode();
    assertTrue(code.contains("comp A  exp(0.001)"), code);
    assertTrue(code.contains("parallel  parallel0  B  A"), code);
    assertTrue(code.contains("series  serie0  C  parallel0  C"), code);
  }

  @Test
  void kOfNAsOneBlockAndAsAParallel() {
    RbdModel m = newRbd("rbdKofN");
    series(m, "block0", "2");
    // With Identical checked, 2 of 3 stays one block and only its K-of-N label changes.
    tool(m, "KofN");
    click(block(m, "block0"), 0);
    RbdKofN k = shown(RbdKofN.class);
    ui(() -> {
      k.chIdentical.setState(true);
      k.txtValueK.setText("2");
      k.txtValueN.setText("3");
      k.butOk_actionPerformed(null);
    });
    assertEquals("2|3", block(m, "block0").koutn.getLabelText());
    // Without Identical, 1 of 2 on block1 builds parallel0; its second branch is block2, rated
    // below.
    tool(m, "KofN");
    click(block(m, "block1"), 0);
    RbdKofN k2 = shown(RbdKofN.class);
    ui(() -> {
      k2.txtValueK.setText("1");
      k2.txtValueN.setText("2");
      k2.butOk_actionPerformed(null);
    });
    // Editing block0 with K 2 and N 3 keeps it a K-of-N block in the code.
    edit(m, "block0", "block0", "A", "Failure Rate", "1", "", "2", "3");
    rate(m, "block1", "A", "1");
    rate(m, "block2", "A", "1");
    String code = m.generateCode();
    assertTrue(code.contains("kofn block0  2, 3, A"), code);
    assertTrue(code.contains("kofn  parallel0 1, 2,  A  A"), code);
  }

  @Test
  void bridgeWithItsFiveBlocksAndTheirPopup() {
    RbdModel m = newRbd("rbdBridge");
    series(m, "block0", "2");
    rate(m, "block0", "A", "0.1");
    m.currentBlock = "block1";
    // The bridge replaces block1 in serie0 and brings five bridge blocks, bridge0-1 to bridge0-5.
    fire(m.RbdPOP.popRbdBridge);
    assertEquals(5, m.panel.vBridgeBlock.size());
    assertEquals(Arrays.asList("block0", "bridge0"), m.StructureFromName("serie0").vStructure);
    for (int i = 1; i <= 5; i++) {
      String name = "bridge0-" + i;
      // Bridge blocks 1 to 4 get a hyperexponential distribution and block 5 a mixture; the
      // component name is the first letter, H or M.
      String dist = i < 5 ? "Hyperexponential distribution" : "Mixture distribution";
      // The click picks the bridge block before its Parameter item is fired; name and dist are
      // fresh locals per pass, so each handler keeps its own.
      click(m.panel.BridgeBlockFromName(name), 0);
      onOpen(RbdParam.class, d -> {
        d.chCtrNameBlock.select(name);
        d.updateTree(name);
        d.chTypeCompo.setSelectedItem(dist.substring(0, 1));
        d.choiceAttributeCompo.select(dist);
        d.AttributeStateChanged(dist);
        d.txtVal0.setText("1");
        d.txtVal1.setText("2");
        d.txtVal2.setText("3");
        d.butValidateParam(null);
        d.dispose();
      });
      fire(m.RbdPOP.popRbdBridgeParameter);
    }
    String code = m.generateCode();
    assertTrue(code.contains("w x hyperexp(1,3,2,1-3)"), code);
    assertTrue(code.contains("y z mixture(1,2,3)"), code);
    assertTrue(code.contains("series  serie0  A  bridge0"), code);
    // With the bridge gone the series has only block0 left and dissolves; the string "null" in
    // system means no top structure.
    fire(m.RbdPOP.popRbdBridgeDelete);
    assertTrue(m.panel.vBridgeBlock.isEmpty());
    assertEquals("null", m.system);
  }

  /** block0 in parallel with a bridge made from the block popup. */
  static RbdModel besideABridge(String name) {
    // Two distinct parallel branches, then block1 turned into bridge0, so parallel0 joins block0
    // and bridge0.
    RbdModel m = newRbd(name);
    parallel(m, "block0", "2", false);
    m.currentBlock = "block1";
    fire(m.RbdPOP.popRbdBridge);
    return m;
  }

  @Test
  void aReopenedBridgeKeepsItsSizeAndEditsBesideItLayOutAsBefore(@TempDir Path dir) {
    RbdModel m = besideABridge("rbdBridgeSize");
    // The project is saved before the series edit, so the original and the reopened copy apply
    // that edit to the same saved state.
    project.Directory = dir + "/";
    ui(project::saveModel);
    series(m, "block0", "2");
    // Reassigning project makes the reopened one current for the following ui calls.
    ui(() -> project = new RegalModel("rbdBridgeSize", dir + "/", true));
    RbdModel r = (RbdModel) project.SubmodelFromName("rbd1");
    assertEquals(m.StructureFromName("bridge0").width, r.StructureFromName("bridge0").width);
    assertEquals(m.StructureFromName("bridge0").height, r.StructureFromName("bridge0").height);
    series(r, "block0", "2");
    RbdStructure p = m.StructureFromName("parallel0"), q = r.StructureFromName("parallel0");
    assertEquals(p.width, q.width);
    assertEquals(m.panel.NodeFromName(p.rightNode).getLocation(), r.panel.NodeFromName(q.rightNode).getLocation());
    // Closes the reopened project's window so it does not stay open into later tests.
    ui(project.frame::dispose);
  }

  @Test
  void deletingTheBlockBesideABridgeLeavesTheBridgeJoinedInItsPlace() {
    RbdModel m = besideABridge("rbdBridgeDelete");
    RbdStructure p = m.StructureFromName("parallel0");
    // The confirmation handler is queued before Delete, whose click asks the question.
    yes();
    tool(m, "Delete");
    click(block(m, "block0"), 0);
    RbdStructure b = m.StructureFromName("bridge0");
    // With block0 gone the parallel dissolves; bridge0 becomes the top structure on the parallel's
    // two nodes, which stay the only nodes.
    assertEquals("bridge0", m.system);
    assertEquals(Arrays.asList(p.leftNode, p.rightNode), Arrays.asList(b.leftNode, b.rightNode));
    assertEquals(2, m.panel.hNode.size());
    assertEquals("bridge0", m.panel.NodeFromName(b.leftNode).rightStructure);
    assertEquals("bridge0", m.panel.NodeFromName(b.rightNode).leftStructure);
  }

  /** The bridge-block menu, opened by a right click on that bridge block. */
  static void bridgeMenu(RbdModel m, String block, MenuItem item) {
    // A right click on the bridge block must show the bridge-block popup before its item is fired.
    ui(() -> TestApp.rightClick(m.panel.BridgeBlockFromName(block), 3, 3));
    assertSame(m.RbdPOP.popupRbdBridge, TestApp.lastPopup(m.panel));
    fire(item);
  }

  /** Bridge-block menu Parameter: the dialog's size, then a component and a rate validated. */
  static Dimension bridgeRate(RbdModel m, String block, String compo, String rate) {
    // An array so the handler, run on the event thread, can hand the dialog size back.
    Dimension[] size = new Dimension[1];
    onOpen(RbdParam.class, d -> {
      size[0] = d.getSize();
      d.chTypeCompo.setSelectedItem(compo);
      d.txtVal0.setText(rate);
      d.butValidateParam(null);
      d.dispose();
    });
    bridgeMenu(m, block, m.RbdPOP.popRbdBridgeParameter);
    return size[0];
  }

  @Test
  void bridgeBlockParameterOpensOnThatBlockAsEditsDialog() {
    RbdModel m = besideABridge("rbdBridgeParam");
    // The size of the ordinary Edit dialog, opened on block0, for comparison with the bridge-block
    // one.
    Dimension[] edit = new Dimension[1];
    m.currentBlock = "block0";
    onOpen(RbdParam.class, d -> {
      edit[0] = d.getSize();
      d.dispose();
    });
    tool(m, "Edit");
    assertEquals(edit[0], bridgeRate(m, "bridge0-2", "V", "0.5"));
    assertEquals("V", m.panel.BridgeBlockFromName("bridge0-2").nameCompo);
    // The component goes only to the bridge block, not to block0 beside it.
    assertNull(block(m, "block0").nameCompo);
  }

  @Test
  void deletingABridgeInAParallelLeavesTheBlockBesideItInThePlaceOfTheParallel() {
    RbdModel m = besideABridge("rbdBridgeInParallel");
    RbdStructure p = m.StructureFromName("parallel0");
    rate(m, "block0", "A", "0.1");
    // Deleting from any bridge block removes the whole bridge; parallel0 is left with one branch
    // and dissolves.
    bridgeMenu(m, "bridge0-1", m.RbdPOP.popRbdBridgeDelete);
    RbdBlock b = block(m, "block0");
    assertEquals("null", m.system);
    assertNull(m.StructureFromName("parallel0"));
    assertEquals(Arrays.asList(p.leftNode, p.rightNode), Arrays.asList(b.leftNode, b.rightNode));
    assertEquals(2, m.panel.hNode.size());
    // block0 takes the parallel's nodes and keeps its place, (50, 580), with its right node at
    // (105, 591); the code holds only component A.
    assertEquals(new Point(50, 580), b.getLocation());
    assertEquals(new Point(105, 591), m.panel.NodeFromName(b.rightNode).getLocation());
    assertEquals("block rbd1 \ncomp A  exp(0.1)\nend\n\n", m.generateCode());
  }

  @Test
  void aHierarchicBridgeBlockHandsTheCalledModelsValueToTheBridgeProcedure() {
    RbdModel m = besideABridge("rbdBridgeHier");
    rate(m, "block0", "A", "0.1");
    // Every bridge block but the fourth gets component B; the fourth calls a Markov chain instead.
    for (int i : new int[] {1, 2, 3, 5})
      bridgeRate(m, "bridge0-" + i, "B", "0.2");
    MarkovModel sub = chain("sub1");
    onOpen(HierarchyUsed.class, h -> {
      h.updateWindows(sub, new Vector(Arrays.asList("cdf", "", "", "")));
      press(h, "Validate");
    });
    bridgeMenu(m, "bridge0-4", m.RbdPOP.popRbdBridgeHier);
    String code = m.generateCode();
    // The procedure number is read from the bridge so the expected procedure name does not rest on
    // a fixed number.
    int n = ((RbdBridge) m.StructureFromName("bridge0")).valueProcedure;
    assertTrue(code.contains("relgraph rbridge" + n + "( v4) \n"), code);
    assertTrue(code.contains("w y exp(v4)"), code);
    assertTrue(code.contains("comp bridge0 cdf(rbridge" + n + " ; (1/mean(sub1)))"), code);
  }

  @Test
  void descriptionsReadBackAsWritten(@TempDir Path dir) {
    RbdModel m = besideABridge("rbdDescriptions");
    // Descriptions are set straight on the fields, then saved to a file whose name differs from
    // the model's.
    block(m, "block0").description = "pump note";
    m.panel.BridgeBlockFromName("bridge0-1").description = "valve note";
    String file = dir.resolve("rbdDescriptions_other.rbd").toString();
    m.saveModel(file);
    ui(() -> RegalMain.mainBar.fromExtensionOpenModel(file, "other", dir.toString(), "rbd"));
    RbdModel r = (RbdModel) project.SubmodelFromName("other");
    assertEquals("pump note", block(r, "block0").description);
    assertEquals("valve note", r.panel.BridgeBlockFromName("bridge0-1").description);
  }

  @Test
  void aBridgeBlockWithAKOfNLabelIsReadBack(@TempDir Path dir) throws Exception {
    RbdModel m = besideABridge("rbdBridgeK");
    Path file = dir.resolve("rbdBridgeK_other.rbd");
    m.saveModel(file.toString());
    String s = java.nio.file.Files.readString(file);
    int at = s.indexOf("Name: bridge0-1");
    int end = s.indexOf("\n\n", at);
    // Within bridge0-1's section, up to its first blank line, K and N become 2 and 3 and a K-of-N
    // label section is added before that blank line; reading back must still give the bridge
    // block.
    s = s.substring(0, at) + s.substring(at, end).replace("K, N: 1,1", "K, N: 2,3")
        + "\nBlock KoutofN:\nX, Y: 10,10\nWidth, Height: 20,12\nTextwidth: 15" + s.substring(end);
    java.nio.file.Files.writeString(file, s);
    ui(() -> RegalMain.mainBar.fromExtensionOpenModel(file.toString(), "other", dir.toString(), "rbd"));
    assertNotNull(((RbdModel) project.SubmodelFromName("other")).panel.BridgeBlockFromName("bridge0-1"));
  }

  @Test
  void aClickOnAFreeBlocksNodeAddsABlockToItsRight() {
    RbdModel m = newRbd("rbdNode");
    // A click on the right node of a free block adds block1 after it, in a new series that becomes
    // the top structure.
    click(m.panel.NodeFromName(block(m, "block0").rightNode), 0);
    RbdBlock added = block(m, "block1");
    assertEquals(Arrays.asList("block0", "block1"), m.StructureFromName(m.system).vStructure);
    assertEquals(added.leftNode, m.StructureFromName("block1").leftNode);
    // the new series is the top level: deleting a block dissolves it
    m.currentBlock = "block1";
    // Deleting from the popup asks no confirmation here; the one-element series dissolves and
    // block0 belongs to no structure.
    ui(m.RbdPOP::popRbdDelete);
    assertEquals("null", m.system);
    assertNull(block(m, "block0").inSystem);
    // the added block keeps working as a parallel branch
    click(m.panel.NodeFromName(block(m, "block0").rightNode), 0);
    parallel(m, "block1", "2", false);
    m.currentBlock = "block2";
    ui(m.RbdPOP::popRbdDelete);
    assertEquals("serie1", block(m, "block1").inSystem);
  }

  @Test
  void deleteClearAndUndo() {
    RbdModel m = newRbd("rbdDelete");
    series(m, "block0", "3");
    parallel(m, "block2", "3", false);
    // Three in series plus a parallel of three on block2 gives five blocks; Undo removes only the
    // parallel's two.
    assertEquals(5, m.panel.vBlock.size());
    tool(m, "Undo");
    assertEquals(3, m.panel.vBlock.size());
    assertNull(m.StructureFromName("parallel0"));
    yes();
    tool(m, "Delete");
    click(block(m, "block1"), 0);
    assertEquals(Arrays.asList("block0", "block2"), m.StructureFromName("serie0").vStructure);
    yes();
    // Clear, once confirmed, leaves a single block0 and no top structure.
    tool(m, "Clear");
    assertEquals(1, m.panel.vBlock.size());
    assertEquals("null", m.system);
    assertNotNull(block(m, "block0"));
  }

  @Test
  void blockParametersAndTheMetaLanguageTree() {
    RbdModel m = newRbd("rbdParam");
    series(m, "block0", "2");
    // Edit renames block0 to pump and gives it 2 of 3, so the series now lists pump.
    edit(m, "block0", "pump", "P", "Weibull Failure Distribution", "0.1", "2", "2", "3");
    RbdBlock pump = block(m, "pump");
    assertNotNull(pump);
    assertEquals("2|3", pump.koutn.getLabelText());
    assertEquals(Arrays.asList("pump", "block1"), m.StructureFromName("serie0").vStructure);
    rate(m, "block1", "Q", "0.2");
    assertTrue(m.generateCode().contains("kofn pump  2, 3, P"));
    // back to N = 1: no longer a K-of-N block
    edit(m, "pump", "pump", "P", "Weibull Failure Distribution", "0.1", "2", "1", "1");
    String code = m.generateCode();
    assertFalse(code.contains("kofn"), code);
    assertTrue(code.contains("comp P  weibull(0.1,2)"), code);
    assertTrue(code.contains("series  serie0  P  Q"), code);
    // the tree of the Meta language tab holds every block
    assertEquals(2, metaTree(m, "pump").size());
  }

  @Test
  void hierarchicalBlockAndCtrlClickToTheCalledModel() {
    RbdModel m = newRbd("rbdHier");
    series(m, "block0", "2");
    rate(m, "block0", "A", "0.1");
    rate(m, "block1", "A", "0.1");
    MarkovModel mk = chain("mk");
    callModel(m, "block1", mk, "cdf");
    RbdBlock b1 = block(m, "block1");
    assertEquals("mk", b1.nameHierarchySubmodel);
    // A hierarchical block is drawn red and the called model records rbd1 as a caller.
    assertEquals(Color.red, b1.getForeground());
    assertTrue(mk.vSubmodelsCallingIt.contains("rbd1"));
    String code = m.generateCode();
    assertTrue(code.contains("comp block1 cdf(mk)"), code);
    assertTrue(code.contains("comp A  exp(0.1)"), code);
    // A Ctrl click on a hierarchical block makes the model it calls current.
    click(b1, InputEvent.CTRL_DOWN_MASK);
    assertSame(mk, project.getCurrentSubModel());
  }

  @Test
  void aBlockCalledOverAgainIsListedOnlyByTheModelItCallsLast() {
    RbdModel m = newRbd("rbdRecall");
    MarkovModel first = chain("mkFirst"), last = chain("mkLast");
    callModel(m, "block0", first, "cdf");
    // Calling a second model drops the first's record; calling the same model twice lists the
    // caller once.
    callModel(m, "block0", last, "cdf");
    callModel(m, "block0", last, "cdf");
    assertEquals(Arrays.asList(), first.vSubmodelsCallingIt);
    assertEquals(Arrays.asList("rbd1"), last.vSubmodelsCallingIt);
  }

  @Test
  void identifySelectionAndThePanelPopup() {
    RbdModel m = newRbd("rbdIdentify");
    series(m, "block0", "2");
    rate(m, "block0", "A", "0.1");
    tool(m, "Identify");
    // Hovering with Identify on opens the comment frame titled with the block's name.
    hover(block(m, "block0"));
    RbdIdentifyCommentFrame f = m.identifyFrame;
    assertEquals("block0", f.getTitle());
    ui(() -> f.txtDescription.setText("pump"));
    // Text typed in the frame is stored into block0 when the hover moves to block1.
    hover(block(m, "block1"));
    assertEquals("pump", block(m, "block0").description);
    assertEquals("block1", f.getTitle());
    ui(() -> f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
    // Closing the frame unchecks the Identify item of the popup.
    assertFalse(m.RbdPOP.popRbdIdentify.getState());
    // Shift + right click selects and unselects
    RbdBlock b1 = block(m, "block1");
    // Shift and right click toggles selection: pink when selected, white again after a second
    // click.
    click(b1, InputEvent.BUTTON3_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
    assertEquals(Color.pink, b1.getForeground());
    click(b1, InputEvent.BUTTON3_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
    assertEquals(Color.white, b1.getForeground());
    // panel popup: what the block labels show
    ui(() -> TestApp.rightClick(m.panel, 5, 5));
    assertSame(m.RbdPOP.popupRbdPanel, TestApp.lastPopup(m.panel));
    // Each checked label item sets what every block title shows: value, component name, then block
    // name.
    check(m.RbdPOP.popPanelValueComponent);
    assertEquals("Exp(0.1)", block(m, "block0").title.getLabelText());
    check(m.RbdPOP.popPanelNameComponent);
    assertEquals("A", block(m, "block0").title.getLabelText());
    check(m.RbdPOP.popPanelNameBlock);
    assertEquals("block0", block(m, "block0").title.getLabelText());
    // the description table edits every description; its close box only closes it
    fire(m.RbdPOP.popPanelDescription);
    RbdIdentifyFrame table = shown(RbdIdentifyFrame.class);
    ui(() -> {
      // Row 1 of the table is the block at index 1 of vBlock; the close box disposes the table and
      // keeps the edit.
      table.jTable1.setValueAt("motor", 1, 1);
      table.dispatchEvent(new WindowEvent(table, WindowEvent.WINDOW_CLOSING));
    });
    assertFalse(table.isDisplayable());
    assertEquals("motor", ((RbdBlock) m.panel.vBlock.elementAt(1)).description);
  }

  @Test
  void hoverStatusText() {
    RbdModel m = newRbd("rbdHover");
    rate(m, "block0", "A", "0.5");
    hover(block(m, "block0"));
    // The status line is compared in full, spacing included; for a node only its start is.
    assertEquals("Name: block0    inSystem: null    Distribution: Failure Rate    Value: 0.5", TestApp.status());
    RbdNode n = m.panel.NodeFromName(block(m, "block0").leftNode);
    hover(n);
    assertTrue(TestApp.status().startsWith("Node: " + n.name + "      leftStructure: null      rightStructure: block0"));
  }

  @Test
  void saveAndReopenGiveTheSameEngineInput(@TempDir Path dir) {
    RbdModel m = newRbd("rbdSave");
    project.Directory = dir + "/";
    series(m, "block0", "2");
    parallel(m, "block1", "2", false);
    String ss = "Steady-state component unavailability";
    edit(m, "block0", "block0", "A", ss, "0.1", "1", "1", "1");
    edit(m, "block1", "block1", "B", ss, "0.2", "2", "1", "1");
    edit(m, "block2", "block2", "B", ss, "0.2", "2", "1", "1");
    String code = m.generateCode();
    assertTrue(code.contains("series  serie0  A  parallel0"), code);
    // The equivalent rates are kept to compare with the reopened copy's.
    String rates = m.calculateMTTSF("");
    // as a project
    ui(project::saveModel);
    RegalModel[] reopened = new RegalModel[1];
    ui(() -> reopened[0] = new RegalModel("rbdSave", dir + "/", true));
    RbdModel r = (RbdModel) reopened[0].SubmodelFromName("rbd1");
    assertEquals(code, r.generateCode());
    assertEquals(rates, r.calculateMTTSF(""));
    ui(reopened[0].frame::dispose);
    // as a single model whose file name is not its stored name
    String file = dir.resolve("rbdSave_other.rbd").toString();
    m.saveModel(file);
    // Opening under the name "other" renames the model, so only the block header of the code
    // changes.
    ui(() -> RegalMain.mainBar.fromExtensionOpenModel(file, "other", dir.toString(), "rbd"));
    RbdModel o = (RbdModel) project.getCurrentSubModel();
    assertEquals("other", o.name);
    assertEquals(code.replace("block rbd1", "block other"), o.generateCode());
    // a file-read top structure still dissolves when a delete leaves it one element
    o.currentBlock = "block0";
    // Deleting block0 leaves parallel0 as the top structure; deleting block2 as well dissolves it,
    // leaving one component.
    ui(o.RbdPOP::popRbdDelete);
    assertEquals("parallel0", o.system);
    assertTrue(o.generateCode().contains("parallel  parallel0  B  B"));
    o.currentBlock = "block2";
    ui(o.RbdPOP::popRbdDelete);
    assertEquals("null", o.system);
    assertTrue(o.generateCode().startsWith("block other \ncomp B  ss_unavail(0.2,2)\nend"));
    // Copy of the submodel
    RbdModel c = new RbdModel("copy");
    ui(() -> {
      project.addSubModel(c);
      project.setCurrentSubModel(c);
      // openModel fills the new empty model from m, so its code differs only in the header.
      c.openModel(m);
    });
    assertEquals(code.replace("block rbd1", "block copy"), c.generateCode());
  }

  @Test
  void equivalentRatesOfADiagramWithABlockWithoutComponentEndInAnError() {
    RbdModel m = newRbd("rbdRatesUndefined");
    series(m, "block0", "2");
    rate(m, "block0", "A", "0.1");
    // Run in another thread and abandoned after 20 seconds, so a calculation that never ends fails
    // the test instead of hanging it; block1 has no component.
    assertEquals("Error", assertTimeoutPreemptively(Duration.ofSeconds(20), () -> m.calculateMTTSF("")));
  }

  @Test
  void theMetaTreeOfAReopenedSingleBlock(@TempDir Path dir) {
    RbdModel m = newRbd("rbdSingle");
    String file = dir.resolve("rbdSingle_one.rbd").toString();
    m.saveModel(file);
    ui(() -> RegalMain.mainBar.fromExtensionOpenModel(file, "one", dir.toString(), "rbd"));
    RbdModel one = (RbdModel) project.getCurrentSubModel();
    // A single block read from a file still appears in the Meta language tree.
    assertEquals(Arrays.asList("block0"), metaTree(one, "block0"));
  }

  @Test
  void makingABlockHierarchicalKeepsTheComponentOtherBlocksUse() {
    RbdModel m = newRbd("rbdShared");
    series(m, "block0", "2");
    rate(m, "block0", "A", "0.1");
    rate(m, "block1", "A", "0.1");
    callModel(m, "block0", chain("mc"), "cdf");
    // Component A is kept because block1 still uses it after block0 calls the chain.
    assertNotNull(m.panel.ComponentFromName("A"));
    assertTrue(m.generateCode().contains("comp A  exp(0.1)"));
  }

  @Test
  void aBlockCallingABlockDiagramReopensWithItsSavedOutput() {
    RbdModel m = newRbd("rbdCallRbd");
    RbdModel sub = RegalMain.mainBar.RbdCreationNewModel("sub");
    ui(() -> project.addSubModel(sub));
    callModel(m, "block0", sub, "Reliability");
    // The hierarchy window is validated again without changes; the block must keep the output
    // saved by the first call.
    onOpen(HierarchyUsed.class, h -> press(h, "Validate"));
    tool(m, "Hierarchy");
    click(block(m, "block0"), 0);
    assertEquals("Reliability", block(m, "block0").vValueHier.elementAt(0));
  }

  @Test
  void breakdownDowntimeWindowFromTheAnalysisFrame() {
    RbdModel m = newRbd("rbdBreakdown");
    series(m, "block0", "2");
    callModel(m, "block0", chain("mkb"), "Operational Availability");
    // The analysis frame is built for the main submodel, set here to this diagram.
    project.nameMainSubmodel = m;
    RegalAnalysisFrame[] fr = new RegalAnalysisFrame[1];
    ui(() -> {
      fr[0] = new RegalAnalysisFrame(m, new Vector());
      java.awt.List outputs = outputList(fr[0]);
      // The Breakdown Downtime entry is selected by index and the list's listeners are called by
      // hand with that index.
      outputs.select(Arrays.asList(outputs.getItems()).indexOf("Breakdown Downtime"));
      for (ItemListener l : outputs.getItemListeners())
        l.itemStateChanged(new ItemEvent(outputs, ItemEvent.ITEM_STATE_CHANGED, outputs.getSelectedIndex(), ItemEvent.SELECTED));
    });
    RbdBreakdownDowntime w = shown(RbdBreakdownDowntime.class);
    // The window lists block1 of rbd1 and the called chain mkb.
    assertEquals("[block1 in rbd1]", w.listBlocks.toString());
    assertEquals("[mkb]", w.listMarkov.toString());
    w.dispose();
    fr[0].dispose();
  }

  @Test
  void closingTheDeleteQuestionKeepsTheBlock() {
    RbdModel m = newRbd("rbdDeleteClosed");
    series(m, "block0", "3");
    // The question is closed by its close box, answering neither Yes nor No.
    onOpen(JDialog.class, d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
    tool(m, "Delete");
    click(block(m, "block1"), 0);
    assertEquals(Arrays.asList("block0", "block1", "block2"), m.StructureFromName("serie0").vStructure);
  }

  @Test
  void aBridgeFirstInASeriesBranchHandsTheSeriesItsLeftNode() {
    RbdModel m = newRbd("rbdBridgeFirst");
    parallel(m, "block0", "2", false);
    // block1 becomes the first block of a series branch, then that first block is turned into a
    // bridge.
    series(m, "block1", "2");
    String s = block(m, "block1").inSystem;
    m.currentBlock = "block1";
    fire(m.RbdPOP.popRbdBridge);
    // the series is the branch that stays when the block beside it goes
    String left = m.StructureFromName("parallel0").leftNode;
    yes();
    tool(m, "Delete");
    click(block(m, "block0"), 0);
    // With block0 deleted, the series is the top structure on that left node, whose right
    // structure is now bridge0.
    assertEquals(s, m.system);
    assertEquals(left, m.StructureFromName(s).leftNode);
    assertEquals("bridge0", m.panel.NodeFromName(left).rightStructure);
  }

  @Test
  void aSeriesWiderThanThePanelLeavesItsHeight() {
    RbdModel m = newRbd("rbdLongSeries");
    series(m, "block0", "52");
    // A 52-block series widens the panel to at least its width plus 100 but leaves the height at
    // 1200.
    assertEquals(1200, m.panel.getHeight());
    assertTrue(m.panel.getWidth() >= m.StructureFromName("serie0").width + 100);
  }

  @Test
  void closeKeepsTheDescriptionBeingTyped() {
    RbdModel m = newRbd("rbdDescTyped");
    fire(m.RbdPOP.popPanelDescription);
    RbdIdentifyFrame table = shown(RbdIdentifyFrame.class);
    ui(() -> {
      // The text is left in the open cell editor, not committed, when Close is pressed; the
      // description must still be stored.
      table.jTable1.editCellAt(0, 1);
      ((javax.swing.JTextField) table.jTable1.getEditorComponent()).setText("pump");
      press(table, "Close");
    });
    assertEquals("pump", block(m, "block0").description);
  }

  /**
   * Depth-first search for the AWT list holding a Breakdown Downtime entry; returns null when no
   * such list is found.
   */
  static java.awt.List outputList(Container c) {
    for (Component b : c.getComponents()) {
      if (b instanceof java.awt.List && Arrays.asList(((java.awt.List) b).getItems()).contains("Breakdown Downtime"))
        return (java.awt.List) b;
      if (b instanceof Container && outputList((Container) b) != null)
        return outputList((Container) b);
    }
    return null;
  }
}
