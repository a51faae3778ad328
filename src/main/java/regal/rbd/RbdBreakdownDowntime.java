/*
 * Shows a frame with three tabs. On them the user sorts blocks into hardware, software and
 * upgraded groups, lists the nodes of a chosen Markov submodel, and ticks breakdown outputs. Each
 * JList is backed by a DefaultListModel attached in the constructor, and the handlers edit only
 * those models, so the lists on screen follow them. A block name moves by being removed from
 * listBlocks and appended to one of the three category models, and each put-back button reverses
 * this for its own category. Clicking a name in the Markov list rebuilds the node list from the
 * current model's submodel of that name.
 */
package regal.rbd;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import regal.RegalMain;
import regal.markov.MarkovModel;
import regal.markov.MarkovNode;

/*	This class is used with the Hierarchical model in RBD when a Markov chain was called
 * 	at one block to describe its failure rate (MTBF). We offer to the user some optional to get
 * 	a better representation of theses failure rates and to removed them from the downtime 
 * 	computation.
 */
public class RbdBreakdownDowntime extends JFrame {
  JPanel jPanel1 = new JPanel();
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  JButton btCancel = new JButton();
  JTabbedPane tabset = new JTabbedPane();
  JPanel pnBlock = new JPanel();
  JPanel pnBlockHierarchy = new JPanel();
  JPanel pnOutputs = new JPanel();
  XYLayout xYLayout3 = new XYLayout();
  /**
   * Public, like jListMarkov, listMarkov and listBlocks, so code outside this class can reach
   * them. listBlocks is the source for the three add buttons, and listMarkov's names drive the
   * node list.
   */
  public JList jListBlocks = new JList();
  JButton butValidate = new JButton();
  JLabel jLb1 = new JLabel();
  JList jListSoftware = new JList();
  JList jListUpgraded = new JList();
  JTabbedPane pnTypeBlock = new JTabbedPane();
  JPanel pnHardware = new JPanel();
  JPanel pnSoftware = new JPanel();
  JPanel pnUpgraded = new JPanel();
  XYLayout xYLayout4 = new XYLayout();
  XYLayout xYLayout5 = new XYLayout();
  XYLayout xYLayout6 = new XYLayout();
  JButton jButPutBack3 = new JButton();
  JLabel jLabel1 = new JLabel();
  JButton jButPutBack2 = new JButton();
  JButton jButPutBack1 = new JButton();
  JList jListHardware = new JList();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JButton jButAddHardware = new JButton();
  JButton jButAddSoftware = new JButton();
  JButton jButAddUpgraded = new JButton();
  JCheckBox jCheckBoxHardware = new JCheckBox();
  XYLayout xYLayout7 = new XYLayout();
  JCheckBox jCheckBoxSoftware = new JCheckBox();
  JCheckBox jCheckBoxUpgraded = new JCheckBox();
  JButton jButValidateOutputs = new JButton();
  XYLayout xYLayout8 = new XYLayout();
  public JList jListMarkov = new JList();
  JList jListNameNodes = new JList();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JTextField jTextHardware = new JTextField();
  JTextField jTextSoftware = new JTextField();
  JTextField jTextUpgraded = new JTextField();
  JButton jButValidateMarkov = new JButton();
  /**
   * The scroll panes created by these field initializers are replaced in jbInit by new ones that
   * wrap their lists, so only those later instances are added to the panels.
   */
  JScrollPane jScrollPane1Markov = new JScrollPane();
  // DefaultListModels associated to the JLists:
  public DefaultListModel listMarkov = new DefaultListModel();
  JScrollPane jScrollPane1Nodes = new JScrollPane();
  DefaultListModel listNodes = new DefaultListModel();
  JScrollPane jScrollPane1Blocks = new JScrollPane();
  public DefaultListModel listBlocks = new DefaultListModel();
  JScrollPane jScrollPane1Hardware = new JScrollPane();
  DefaultListModel listHardware = new DefaultListModel();
  JScrollPane jScrollPane1Software = new JScrollPane();
  DefaultListModel listSoftware = new DefaultListModel();
  JScrollPane jScrollPane1Upgraded = new JScrollPane();
  DefaultListModel listUpgraded = new DefaultListModel();

  /**
   * Models are attached before jbInit runs, so the scroll panes built there wrap lists that
   * already show their model content. An exception inside jbInit is only printed, and the
   * constructor still returns a frame that may be only partly laid out.
   */
  public RbdBreakdownDowntime() {
    jListMarkov.setModel(listMarkov);
    jListNameNodes.setModel(listNodes);
    jListBlocks.setModel(listBlocks);
    jListHardware.setModel(listHardware);
    jListSoftware.setModel(listSoftware);
    jListUpgraded.setModel(listUpgraded);
    // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so each move handler acts on at most one
    // entry; jListNameNodes keeps the JList default mode.
    jListMarkov.setSelectionMode(0);
    jListBlocks.setSelectionMode(0);
    jListHardware.setSelectionMode(0);
    jListSoftware.setSelectionMode(0);
    jListUpgraded.setSelectionMode(0);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    jListMarkov.repaint();
  }

  /**
   * Adds fixed sample names to five of the six list models and leaves listUpgraded empty. Clicking
   * one of the Markov names then looks up a submodel of that name in RegalMain.currentModel.
   */
  void fillUpMarkovList() { // Only a test method !!!!!!!!!!!!!!!!!!
    listMarkov.addElement("model1");
    listMarkov.addElement("model2");
    listBlocks.addElement("block1 in model1");
    listBlocks.addElement("block2 in model1");
    listHardware.addElement("model1");
    listSoftware.addElement("model1");
    listNodes.addElement("node1");
  }

  /**
   * Builds the whole component tree in one pass: listeners are attached first, then every widget
   * is placed at absolute XYLayout coordinates inside a 638 by 522 frame. Moving or resizing a
   * widget therefore means changing its numbers here by hand.
   */
  private void jbInit() throws Exception {
    setSize(638,522);
    setTitle("Breakdown downtime Frame:");
    jPanel1.setLayout(xYLayout1);
    getContentPane().setLayout(xYLayout2);
    jPanel1.setBorder(BorderFactory.createLoweredBevelBorder());
    xYLayout2.setHeight(489);
    xYLayout2.setWidth(629);
    btCancel.setText("Cancel");
    btCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btCancel_actionPerformed(e);
      }
    });
    pnBlock.setLayout(xYLayout3);
    butValidate.setText("Validate");
    butValidate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidate_actionPerformed(e);
      }
    });
    // Each list gets its scroll pane here, after the constructor has set its model. These new
    // JScrollPane objects replace the field instances and are the ones added to the panels below.
    jScrollPane1Blocks = new JScrollPane(jListBlocks);
    jScrollPane1Hardware = new JScrollPane(jListHardware);
    jScrollPane1Software = new JScrollPane(jListSoftware);
    jScrollPane1Upgraded = new JScrollPane(jListUpgraded);
    jLb1.setText("List of the blocks:");
    pnHardware.setLayout(xYLayout4);
    pnSoftware.setLayout(xYLayout5);
    pnUpgraded.setLayout(xYLayout6);
    jButPutBack3.setText("Put back to block list");
    jButPutBack3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButPutBack3_actionPerformed(e);
      }
    });
    jLabel1.setText("List of blocks:");
    jButPutBack2.setText("Put back to block list");
    jButPutBack2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButPutBack2_actionPerformed(e);
      }
    });
    jButPutBack1.setText("Put back to block list");
    jButPutBack1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButPutBack1_actionPerformed(e);
      }
    });
    jLabel2.setText("List of blocks:");
    jLabel3.setText("List of blocks:");
    jButAddHardware.setFont(new java.awt.Font("Dialog", 0, 10));
    jButAddHardware.setToolTipText("");
    jButAddHardware.setText("Hardware");
    jButAddHardware.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButAddHardware_actionPerformed(e);
      }
    });
    jButAddSoftware.setText("Software");
    jButAddSoftware.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButAddSoftware_actionPerformed(e);
      }
    });
    jButAddSoftware.setToolTipText("");
    jButAddSoftware.setFont(new java.awt.Font("Dialog", 0, 10));
    jButAddUpgraded.setFont(new java.awt.Font("Dialog", 0, 10));
    jButAddUpgraded.setToolTipText("");
    jButAddUpgraded.setText("Upgraded");
    jButAddUpgraded.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButAddUpgraded_actionPerformed(e);
      }
    });
    // Hardware and software breakdown start ticked; upgraded breakdown starts unticked.
    jCheckBoxHardware.setSelected(true);
    jCheckBoxHardware.setText("Hardware breakdown");
    pnOutputs.setLayout(xYLayout7);
    jCheckBoxSoftware.setSelected(true);
    jCheckBoxSoftware.setText("Software breakdown");
    jCheckBoxUpgraded.setText("Upgraded breakdown");
    jButValidateOutputs.setText("Validate");
    jButValidateOutputs.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButValidateOutputs_actionPerformed(e);
      }
    });
    pnBlockHierarchy.setLayout(xYLayout8);
    jLabel4.setText("List of Markov chains called:");
    jLabel5.setText("Nodes from the Markov chain selected:");
    jLabel6.setText("Software nodes:");
    jLabel7.setText("Upgraded nodes:");
    jLabel8.setText("Hardware nodes:");
    jButValidateMarkov.setText("Validate");
    jButValidateMarkov.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButValidateMarkov_actionPerformed(e);
      }
    });
    // JList updates its selection on the mouse press, before this click event fires, so the
    // handler reads the entry just clicked. Changing the selection with the keyboard does not
    // refresh the node list.
    jListMarkov.addMouseListener(new java.awt.event.MouseAdapter() {

      public void mouseClicked(MouseEvent e) {
        jListMarkov_mouseClicked(e);
      }
    });
    
    // Nesting runs frame, jPanel1, tabset, then each tab panel. pnBlock also holds the pnTypeBlock
    // sub-tabs, and its Hardware, Software and Upgraded panels each get a label, a put-back button
    // and a scrolled list.
    getContentPane().add(jPanel1, new XYConstraints(8, 10, 612, 424));
    jPanel1.add(tabset, new XYConstraints(19, 18, 573, 384));
    tabset.add(pnBlock, "Block");
    pnBlock.add(pnTypeBlock, new XYConstraints(300, 34, 254, 261));
    pnTypeBlock.add(pnHardware, "Hardware");
    pnHardware.add(jLabel2, new XYConstraints(18, 13, -1, -1));
    pnHardware.add(jButPutBack1, new XYConstraints(89, 194, -1, -1));
    pnTypeBlock.add(pnSoftware, "Software");
    pnSoftware.add(jLabel3, new XYConstraints(17, 12, -1, -1));
    pnSoftware.add(jButPutBack2, new XYConstraints(89, 193, -1, -1));
    pnTypeBlock.add(pnUpgraded, "Upgraded");
    pnUpgraded.add(jLabel1, new XYConstraints(17, 13, -1, -1));
    pnUpgraded.add(jButPutBack3, new XYConstraints(89, 193, -1, -1));
    pnBlock.add(jLb1, new XYConstraints(22, 31, -1, -1));
    pnBlock.add(jButAddHardware, new XYConstraints(20, 302, -1, -1));
    pnBlock.add(jButAddUpgraded, new XYConstraints(192, 302, 83, -1));
    pnBlock.add(jButAddSoftware, new XYConstraints(107, 302, 77, -1));
    pnBlock.add(jScrollPane1Blocks, new XYConstraints(19, 57, 256, 233));
    pnHardware.add(jScrollPane1Hardware, new XYConstraints(16, 37, 218, 146));
    pnSoftware.add(jScrollPane1Software, new XYConstraints(16, 37, 218, 148));
    pnUpgraded.add(jScrollPane1Upgraded, new XYConstraints(17, 38, 217, 146));
    tabset.add(pnBlockHierarchy, "Block Hierarchy");
    jScrollPane1Markov = new JScrollPane(jListMarkov);
    jScrollPane1Nodes = new JScrollPane(jListNameNodes);
    pnBlockHierarchy.add(jScrollPane1Markov, new XYConstraints(37, 57, 211, 234));
    pnBlockHierarchy.add(jScrollPane1Nodes, new XYConstraints(275, 60, 271, 120));
    // Rows line up by y: hardware at 209 to 211, software at 241 to 243, upgraded at 272 to 274.
    // Each label sits at x 273 and its text field at x 379.
    pnBlockHierarchy.add(jTextUpgraded, new XYConstraints(379, 272, 168, -1));
    pnBlockHierarchy.add(jLabel8, new XYConstraints(273, 211, -1, -1));
    pnBlockHierarchy.add(jTextHardware, new XYConstraints(379, 209, 168, -1));
    pnBlockHierarchy.add(jLabel6, new XYConstraints(273, 243, -1, -1));
    pnBlockHierarchy.add(jTextSoftware, new XYConstraints(379, 241, 168, -1));
    pnBlockHierarchy.add(jLabel7, new XYConstraints(273, 274, -1, -1));
    pnBlockHierarchy.add(jButValidateMarkov, new XYConstraints(468, 309, -1, -1));
    pnBlockHierarchy.add(jLabel4, new XYConstraints(37, 33, -1, -1));
    pnBlockHierarchy.add(jLabel5, new XYConstraints(273, 33, -1, -1));
    tabset.add(pnOutputs, "Outputs");
    pnOutputs.add(jCheckBoxHardware, new XYConstraints(86, 57, 319, -1));
    pnOutputs.add(jCheckBoxSoftware, new XYConstraints(86, 126, 362, -1));
    pnOutputs.add(jCheckBoxUpgraded, new XYConstraints(86, 194, 362, -1));
    pnOutputs.add(jButValidateOutputs, new XYConstraints(450, 290, -1, -1));
    // Cancel and Validate sit on the content pane outside tabset, so they stay visible whichever
    // tab is showing.
    getContentPane().add(btCancel, new XYConstraints(541, 451, -1, -1));
    getContentPane().add(butValidate, new XYConstraints(441, 452, -1, -1));
    // The frame opens on the Block tab with its Hardware sub-tab in front.
    tabset.setSelectedIndex(0);
    pnTypeBlock.setSelectedIndex(0);
  }

  // This method is not used yet:
  void butValidate_actionPerformed(ActionEvent e) {
	  
  }

  void jButValidateOutputs_actionPerformed(ActionEvent e) {
	  
  }

  void jButValidateMarkov_actionPerformed(ActionEvent e) {
	  
  }

  /**
   * Runs the frame on its own with empty lists, because fillUpMarkovList is not called here.
   */
  public static void main(String[] args) {
    RbdBreakdownDowntime test = new RbdBreakdownDowntime();
    test.show();
  }

  void btCancel_actionPerformed(ActionEvent e) {
    // dispose closes the frame and releases its native resources. Nothing here saves the list
    // models first, so any sorting done in the frame goes with it.
    dispose();
  }

  /*	The following methods move the selected block from one list to another. */
  
  void jButAddHardware_actionPerformed(ActionEvent e) {
	  // The cast holds for every entry this class itself adds, since all of them are Strings. A
	  // null value means nothing is selected, and then both lists stay untouched.
	  String blockName = (String)jListBlocks.getSelectedValue();
	  if (blockName == null) return;
	  // removeElement drops the first entry equal to the name, which is the selected one unless
	  // the same name appears twice. addElement appends to the end of the category list, so the
	  // category list shows names in the order they were moved.
	  listBlocks.removeElement(blockName);
	  listHardware.addElement(blockName);
  }

  void jButAddSoftware_actionPerformed(ActionEvent e) {
	  // Same steps as the hardware handler, with listSoftware as the target.
	  String blockName = (String)jListBlocks.getSelectedValue();
	  if (blockName == null) return;
	  listBlocks.removeElement(blockName);
	  listSoftware.addElement(blockName);
  }

  void jButAddUpgraded_actionPerformed(ActionEvent e) {
	  // Same steps as the hardware handler, with listUpgraded as the target.
	  String blockName = (String)jListBlocks.getSelectedValue();
	  if (blockName == null) return;
	  listBlocks.removeElement(blockName);
	  listUpgraded.addElement(blockName);
  }

  void jButPutBack1_actionPerformed(ActionEvent e) { // Hardware list to the blocks list
	  // Mirrors the add handlers, and the name goes to the end of listBlocks rather than back to
	  // its old place. With blocks A, B, C, moving B out gives A, C, and putting it back gives A,
	  // C, B.
	  String blockName = (String)jListHardware.getSelectedValue();
	  if (blockName == null) return;
	  listHardware.removeElement(blockName);
	  listBlocks.addElement(blockName);
  }

  void jButPutBack2_actionPerformed(ActionEvent e) { // Software list to the blocks list
	  // Same steps as putting back from hardware, with listSoftware as the source.
	  String blockName = (String)jListSoftware.getSelectedValue();
	  if (blockName == null) return;
	  listSoftware.removeElement(blockName);
	  listBlocks.addElement(blockName);
  }

  void jButPutBack3_actionPerformed(ActionEvent e) { // upgraded list to the blocks list
	  // Same steps as putting back from hardware, with listUpgraded as the source.
	  String blockName = (String)jListUpgraded.getSelectedValue();
	  if (blockName == null) return;
	  listUpgraded.removeElement(blockName);
	  listBlocks.addElement(blockName);
  }

  void jListMarkov_mouseClicked(MouseEvent e) {
	  // Runs on every click, including a click on an entry that is already selected, and rebuilds
	  // the node list from scratch each time.
	  String selectedModel = (String)jListMarkov.getSelectedValue();
	  // Clearing comes before the null check, so a click that leaves nothing selected still
	  // empties the node list.
	  listNodes.removeAllElements();
	  if (selectedModel == null) return;
	  // The selected string must be the name of a MarkovModel submodel of RegalMain.currentModel;
	  // the cast and the vNodes access rely on that.
	  MarkovModel sm = (MarkovModel)RegalMain.currentModel.SubmodelFromName(selectedModel);
	  int length = sm.vNodes.size();
	  // Names are added in vNodes order, so the list shows nodes in the order the model stores
	  // them. A model with no nodes leaves the list empty.
	  for (int i=0;i<length; i++) {
		  String nodeName = ((MarkovNode)(sm.vNodes.elementAt(i))).name;
		  listNodes.addElement(nodeName);
	  }
  }
}
