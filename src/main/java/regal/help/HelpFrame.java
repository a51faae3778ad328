/*
 * Builds a help window that lists mouse actions or release notes as coloured text labels placed at
 * fixed coordinates on one panel, shown through a scroll pane inside a card panel. The constructor
 * lays out the frame with jbInit, then wraps panelHelp in a scroll pane through addPanel.
 * NewVersionHelp, MarkovHelp, RbdHelp and FtHelp then fill panelHelp and set the title. Labels
 * accumulate, so calling two of them stacks both sets on the same panel. The title is the state
 * that butMore_actionPerformed reads later to pick the topic for a fuller help window. Both the
 * Close button and the window's close box dispose the frame.
 */
package regal.help;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.tree.TreePath;

import regal.RegalHelpWindow;

public class HelpFrame extends DecoratedFrame  {
  /**
   * Receives every HelpLabel added by the fill methods; addPanel places it inside a scroll pane on
   * smPanel.
   */
  Panel panelHelp = new Panel();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout1 = new XYLayout();
  ButtonControl butDismiss = new ButtonControl();
  BevelPanel bevelPanel1 = new BevelPanel();
  CardLayout cardLayout1 = new CardLayout();
  /**
   * Card container, given cardLayout1 in jbInit; showPanel switches between the scroll panes added
   * to it.
   */
  BevelPanel smPanel = new BevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Starts hidden (see jbInit), so its action runs only once something makes it visible.
   */
  ButtonControl butMore = new ButtonControl();


  public HelpFrame() {
    try  {
      // Must run before addPanel, because addPanel relies on smPanel already having its card
      // layout and reads its size.
      jbInit();
    }
    catch(Exception e)  {
      // A failure here is only printed; construction continues with whatever part of the layout
      // was built.
      e.printStackTrace();
    }

    // Replaces the xYLayout2 that jbInit set, so labels keep the exact coordinates given to
    // setLocation instead of being rearranged by a layout manager.
    panelHelp.setLayout(null);
    panelHelp.setBackground(Color.lightGray);
    panelHelp.setSize(500, 400);
    panelHelp.setVisible(true);
    // Registers the panel as the card named "NewVersion" inside a scroll pane, whichever help
    // content is added later.
    addPanel(panelHelp);
  }

  /**
   * Component initialization
   *
   * @throws java.lang.Exception If the initialization fails
   */
  private void jbInit() throws Exception {
    smPanel.setLayout(cardLayout1);
    this.setLayout(xYLayout1);
    this.setTitle("Help Mouse Events: ");
    // The frame is a fixed 591x636 XY layout: the bevel panel takes (8,10) with size 572x582, and
    // the Close button sits below it at (534,602).
    xYLayout1.setHeight(636);
    xYLayout1.setWidth(591);
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new HelpFrame_butDismiss_actionAdapter(this));
    butMore.setLabel("More Information");
    butMore.setVisible(false);
    bevelPanel1.setLayout(borderLayout1);
    panelHelp.setLayout(xYLayout2);
    smPanel.setBackground(Color.white);
    // The bevel panel's border layout gives the whole centre area to smPanel, so the card panel
    // fills the bevel.
    this.add(bevelPanel1,                 new XYConstraints(8, 10, 572, 582));
    bevelPanel1.add(smPanel, BorderLayout.CENTER);
    this.add(butMore,          new XYConstraints(10, 394, -1, -1));
    this.add(butDismiss,           new XYConstraints(534, 602, -1, -1));
    butMore.addActionListener(new HelpFrame_butMore_actionAdapter(this));
    // Without this mask, processWindowEvent would not be invoked when no window listener is
    // registered, and the close box would do nothing.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }



  /**
   * Processes windows events occurring on this component. Disposes the window
   * when it is being closed.
   *
   * @param e The window event.
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only WINDOW_CLOSING is acted on. The superclass method is not called, so registered window
    // listeners receive no events from this frame.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) this.dispose();
  }

  /**
   * Information about the new version of the software
   */
  public void NewVersionHelp() {
    // Headings use red at x=20; detail lines use black at x=100, 15 px apart. A 30 px gap
    // separates groups, e.g. items at 40, 55, 70 lead to the next heading at 100.
    String name = "";
    Color colorMain = Color.red;
    Color color = Color.black;

    // This title matches none of the titles that butMore_actionPerformed tests, so that handler
    // sets no topic for this content.
    this.setTitle("What's new in the version 1.3.1:");
    name = "Reliability block diagrams:";
    HelpLabel title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 20);

    name = "- Click with the right button on the panel created for RBD";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 40);

    name = "  Previously you could only display the name of the blocks";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 55);

    name = "  Now you can display the component names or the component values.";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 70);


    name = "Markov regenerative process:";
    title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 100);

    name = "- A new model type was added in the application.";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 120);


    name = "Stochastic reward Nets:";
    title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 150);

    name = "- The user can copy a SRN model to another one, speeding up";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 170);
    name = " the process of creation/modification of similar models.";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 185);

    name = "Create JPEG picture from models (all model types NOW available)";
    title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 215);


    name = "Unicode used to display greek letters:";
    title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 245);

    name = "- This feature is available for all the model types.";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 265);

    name = "- For example, in a Markov chain, if the user enters \"lambda\" for a component";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 280);

    name = "  lambda will be displayed as the greek letter.";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 295);

    name = "Mathematica used:";
    title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 325);

    name = "- To compute some specific outputs, Mathematica libraries";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 345);

    name = "  were used, you need to go to \"File\" then \"Preference\"";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 360);

    name = "  to specify the path of Mathematica if installed on your machine";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(100, 375);

    name = "New plot features (properties, colors can be modified by users)";
    title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 405);

    name = "New open/save dialog box used";
    title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 435);

    name = "An extensive checkup for each field to reduce errors entered by users";
    title = new HelpLabel(panelHelp, name, colorMain);
    panelHelp.add(title);
    title.setLocation(20, 465);
  }

  /**
   * Describes the commands of the markov chain model
   */
  public void MarkovHelp() {
    String name = "";
    Color colorLeft = Color.red;
    // Red marks left-click actions, blue marks right-click actions, and black marks the object
    // headings.
    Color colorRight = Color.blue;
    Color color = Color.black;

    // butMore_actionPerformed compares against this exact title to open the Markov chain topic.
    this.setTitle("Help Mouse Events: Markov Chain");
    name = "Panel:";
    HelpLabel title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 20);

    name = "- Left click & drag : Create a rectangle to select the objects";
    title = new HelpLabel(panelHelp, name, colorLeft);
    panelHelp.add(title);
    title.setLocation(100, 30);

    // Continuation of the previous line, indented to x=200 so it sits under that line's
    // description.
    name = "(COPY, PASTE, CUT, DELETE)";
    title = new HelpLabel(panelHelp, name, colorLeft);
    panelHelp.add(title);
    title.setLocation(200, 45);

    name = "- Right click : Main popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 65);

    name = "Node:";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 95);

    name = "- Right click : Popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 105);


    name = "NodeLabel:";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 135);

    name = "- Left click & drag : Move the node's label";
    title = new HelpLabel(panelHelp, name, colorLeft);
    panelHelp.add(title);
    title.setLocation(100, 150);

    name = "Arc:";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 180);

    name = "- Right click : Popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 195);

    name = "ArcPoint:";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 225);

    name = "- Right click : Popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 240);
  }

  /**
   * Describes the commands of the rbd model
   */
  public void RbdHelp() {
    String name = "";
    Color colorLeft = Color.red;
    Color colorRight = Color.blue;
    Color color = Color.black;

    // butMore_actionPerformed tests this exact title to choose the RBD creation topic.
    this.setTitle("Help Mouse Events: Rbd");
    name = "Block:";
    HelpLabel title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 20);

    name = "- Right click : Popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 35);

    name = "  User should choose between the operations available";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 50);

    name = "BlockLabel:";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 80);

    name = "- Right click : Popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 95);

    name = "  User should choose between the operations available";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 110);
  }

  /**
   * The fill methods set the title, and this method uses it to choose the help topic. Any other
   * title leaves the new window without a topic. The help frame is then disposed, so the fuller
   * window replaces it.
   */
  void butMore_actionPerformed(ActionEvent e) {
    String title = this.getTitle();
    RegalHelpWindow dlg = new RegalHelpWindow();
    // The comparison is on the title string returned by the frame against the literals used by the
    // fill methods.
    if (title == "Help Mouse Events: Rbd")
      dlg.putTextHelp("Creation: Reliability block diagrams");
    if (title == "Help Mouse Events: Fault Tree")
      dlg.putTextHelp("Creation: Fault tree");
    if (title == "Help Mouse Events: Markov Chain")
      dlg.putTextHelp("Actions: Markov chains");
    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The dialog is fixed at 1000x600. Example: on a 1280x1024 screen it is placed at
    // ((1280-1000)/2, (1024-600)/2) = (140, 212).
    dlg.setSize(new Dimension(1000, 600));
    Dimension frameSize = dlg.getSize();
    // The clamping changes only the copy used to compute the position, and no later setSize
    // applies it. On an 800-wide screen the width counts as 800, so x becomes 0.
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    dlg.setLocation( (screenSize.width - frameSize.width) / 2,
                    (screenSize.height - frameSize.height) / 2);
    dlg.setVisible(true);
    dlg.show();
    this.dispose();
  }

  /**
   * Selects the fixed four-level path Keywords, INPUT, Creation, Creation of a project in the
   * dialog's help tree.
   */
  void butFind(String inp, RegalHelpWindow dlg) {
    Object[] data = new Object[4];
    data[0] = "Keywords";
    data[1] = "------- INPUT -------";
    data[2] = "Creation";
    data[3] = "Creation of a project";
    TreePath path = new TreePath(data);
    // With this enabled, the tree expands the ancestors of a selected path, so the selected entry
    // is visible.
    dlg.treeHelp1.setExpandsSelectedPaths(true);
    dlg.treeHelp1.addSelectionPath(path);
    dlg.treeHelp1.setSelectionPath(path);
  }

  /**
   * Describes the commands of the fault tree model
   */
  public void FtHelp() {
    String name = "";
    Color colorLeft = Color.red;
    Color colorRight = Color.blue;
    Color color = Color.black;

    // butMore_actionPerformed tests this exact title to choose the fault tree creation topic.
    this.setTitle("Help Mouse Events: Fault Tree");
    name = "Top Event:";
    HelpLabel title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 20);

    name = "- Right click : Popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 35);

    name = "  User should choose between the operations available";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 50);

    name = "Gate:";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 80);

    name = "- Right click : Popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 95);

    name = "  User should choose between the operations available";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 110);

    name = "Event:";
    title = new HelpLabel(panelHelp, name, color);
    panelHelp.add(title);
    title.setLocation(20, 140);

    name = "- Right click : Popup appears";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 155);

    name = "  User should choose between the operations available";
    title = new HelpLabel(panelHelp, name, colorRight);
    panelHelp.add(title);
    title.setLocation(100, 170);
  }

  /**
   * Adds a panel to this window.
   *
   * @param p The panel to be added.
   */
  public void addPanel(Panel p) {
    // The scroll pane is sized 4 px smaller than smPanel as measured at call time. For example, a
    // 568x578 smPanel gives 564x574.
    ScrollPane sp = new ScrollPane();
    Dimension size = smPanel.getSize();
    // Starts hidden; the card layout decides which card is visible.
    sp.setVisible(false);
    sp.add(p);
    sp.setSize(size.width - 4, size.height - 4);
    // Every panel is registered under the same card name, so "NewVersion" is the name showPanel
    // needs to bring one forward.
    smPanel.add(sp, "NewVersion");
  }

  /**
   * Shows the panel specified by the param s.
   *
   * @param s The panel to be shown in this window.
   */
  public void showPanel(String s) {
    // s must be a name passed to smPanel.add. addPanel always uses "NewVersion".
    cardLayout1.show(smPanel, s);
  }

  void butDismiss_actionPerformed(ActionEvent e) {
    this.dispose();
  }


}
