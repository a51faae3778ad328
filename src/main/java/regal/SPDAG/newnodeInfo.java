/*
 * Runs a dialog that edits one node of a Graph: its name, the component type it belongs to, that
 * component's failure distribution and parameters, and, for nodes with several arcs, an exit type
 * with optional K and N values. The constructor stores the graph and node, then jbInit builds the
 * layout, fills the three lists while designCreation suppresses their listeners, and loads the
 * node through setFields and fillUpNode. After that, list and text events relabel the value fields
 * and re-evaluate the Validate button. Validate runs setDist, which checks every input first and
 * only then writes the values into a DAGComponent and the Node, renaming the node if needed. The
 * Distribution vector and INDICE_NAMENODE are the shared state that keeps the distribution codes
 * and the node position aligned across these steps.
 */
package regal.SPDAG;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;

import regal.RegalMain;
import regal.RegalModelFrame;

/**
 * Node editor window. Its widgets are placed with absolute XYLayout coordinates: the name row at
 * the top, the component and distribution block in panel2, and the exit type and K/N row below it.
 */
public class newnodeInfo extends Dialog {
	/**
	 * Node given to the editing constructor. jbInit reads its arc count and component before any
	 * data is loaded; setDist does not use this field but looks the node up again through
	 * INDICE_NAMENODE.
	 */
	Node node;
	/**
	 * Maps a distribution code (the position, as stored in DAGComponent.Distribution) to its
	 * label. Its order differs from the display order of chDistNode, so a position in chDistNode
	 * must never be used as a code.
	 */
	Vector Distribution = new Vector();
	
	/**
	 * True only while jbInit fills the lists. The name and component handlers return early while
	 * it is set, so filling the lists does not load a node or component halfway through
	 * construction.
	 */
	boolean designCreation = false;
	Frame frame;
	/**
	 * Graph that owns the model's node list, the component table hComponent and the name lookups
	 * used throughout.
	 */
	Graph panel;
	
	XYLayout xYLayout1 = new XYLayout();
	Panel panel1 = new Panel();
	Label lbNameNode = new Label();
	JComboBox chNameNode = new JComboBox();
	String oldValueNode = "";
	Label lbVal0 = new Label();
	TextField txtVal0 = new TextField();
	Label lbVal1 = new Label();
	TextField txtVal1 = new TextField();
	TextControl lbVal2 = new TextControl();
	TextFieldControl txtVal2 = new TextFieldControl();
	Label lbExit = new Label();
	Label lbDist = new Label();
	Choice nodeExit = new Choice();
	Choice chDistNode = new Choice();
	TextControl lbValueK = new TextControl();
	TextControl lbValueN = new TextControl();
	TextFieldControl txtValK = new TextFieldControl();
	TextFieldControl txtValN = new TextFieldControl();
	BevelPanel panel2 = new BevelPanel();
	XYLayout xYLayout2 = new XYLayout();
	Button ok = new Button();
	Button cancel = new Button();
	TextControl lbNameComponent = new TextControl();
	JComboBox chNameCompo = new JComboBox();
	String oldValueCompo = "";
	
	/**
	 * Position of the edited node in chNameNode. It equals the node's position in
	 * panel.model.nodes because fullUpNameNodes adds names in that order. setDist relies on it to
	 * find the node even after its name text has been edited.
	 */
	int INDICE_NAMENODE = 0;
	
	/**
	 * Editing constructor. It stores the graph, frame and node before jbInit, because jbInit and
	 * centerDialog read all three. Any exception from setup is printed and the dialog is still
	 * constructed.
	 */
	public newnodeInfo(Graph gph, Node n, Frame fr, String title, boolean modal) {
		super(fr, title, modal);
    	
    //initialization of variables of the session
    panel = gph;
    this.frame = fr;
    node = n;
    
		try {
			jbInit();
  		add(panel1);
			centerDialog();
			pack();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the dialog without storing a graph, node or frame, and without centering it.
	 */
	public newnodeInfo(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		try {
			jbInit();
  		add(panel1);
  		pack();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	// Constructor with only parent
	public newnodeInfo(Frame parent) {
		this(parent, "", false);
	}
	// Constructor with parent and modal only
	public newnodeInfo(Frame parent, boolean modal) {
		this(parent, "", modal);
	}
	// Constructor with parent and title
	public newnodeInfo(Frame parent, String title) {
		this(parent, title, false);
	}
  
  /**
   * Centers a rectangle the size of the owner frame, not the dialog, after clamping it to the
   * screen. Example: on a 1280x1024 screen with an 800x600 frame, the location is (240, 212). A
   * frame larger than the screen is clamped, which gives location 0 on that axis.
   */
  void centerDialog() {
    Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frame.getSize();
    if(frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if(frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2);
  }
	/**
	 * Builds the widgets and wires the listeners, then loads the data in a fixed order. The lists
	 * are filled with designCreation set, the value fields are preset, setFields selects the node
	 * and shows its data, and only then is the OK state computed from the filled fields.
	 */
	public void jbInit() throws Exception {
		chNameNode.setEditable(true);
  	this.xYLayout1.setWidth(408);
  	this.xYLayout1.setHeight(419);
  	this.setBackground(Color.lightGray);
  	this.chDistNode.addItemListener(new regal.SPDAG.newnodeInfo_chDistNode_itemAdapter(this));
  	this.panel1.setLayout(xYLayout1);
  	this.lbNameNode.setBackground(Color.lightGray);
  	this.lbNameNode.setText("Name");
  	this.lbExit.setBackground(Color.lightGray);
  	this.lbExit.setText("Exit Type");
  	this.lbDist.setBackground(Color.lightGray);
  	this.lbDist.setText("Distribution");
  	this.ok.setLabel("Validate");
  	this.ok.addActionListener(new newnodeInfo_ok_actionAdapter(this));
  	this.cancel.setLabel("Close");
  	this.cancel.addActionListener(new newnodeInfo_cancel_actionAdapter(this));
  	this.lbVal0.setBackground(Color.lightGray);
  	this.lbVal0.setText("Rate");
  	this.panel1.setLayout(xYLayout1);
  	this.lbValueK.setText("Value K:");
  	this.lbValueK.setVisible(false);
  	this.lbValueN.setText("Value N:");
  	this.lbValueN.setVisible(false);
  	this.lbVal2.setBackground(Color.lightGray);
  	this.lbVal2.setText("Value");
  	this.nodeExit.addItemListener(new regal.SPDAG.newnodeInfo_nodeExit_itemAdapter(this));
  	this.lbVal1.setBackground(Color.lightGray);
  	this.lbVal1.setText("");
  	this.txtVal0.addTextListener(new regal.SPDAG.newnodeInfo_txtVal0_textAdapter(this));
  	this.txtVal1.addTextListener(new regal.SPDAG.newnodeInfo_txtVal1_textAdapter(this));
  	this.txtVal2.addTextListener(new regal.SPDAG.newnodeInfo_txtVal2_textAdapter(this));
  	// The exit type row is shown only for nodes with more than one arc; setDist reads the exit
  	// type only for such nodes and stores "" for the rest.
  	if(node.numArcs > 1) {
  		this.lbExit.setVisible(true);
  		this.nodeExit.setVisible(true);
  	}
  	else {
  		this.lbExit.setVisible(false);
      this.nodeExit.setVisible(false);
    }
    this.panel2.setLayout(xYLayout2);
    this.panel2.setBackground(Color.lightGray);
    this.lbNameComponent.setText("Component type:");
    this.txtValK.setVisible(false);
    this.txtValN.setVisible(false);
    
    chNameNode.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chNameNode_itemStateChanged(e);
      }
    });
    
    chNameCompo.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chNameCompo_itemStateChanged(e);
      }
    });
    
    chNameCompo.setEditable(true);
    chNameCompo.addActionListener(new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		chNameCompo_actionPerformed(e);
    	}
    });
  	
  	panel1.add(lbNameNode, new XYConstraints(25, 21, 93, -1));
  	
  	panel1.add(chNameNode, new XYConstraints(119, 21, 265, 23));
  	panel1.add(panel2, new XYConstraints(8, 61, 390, 235));
  	panel2.add(txtVal2, new XYConstraints(227, 196, 147, -1));
  	panel2.add(lbVal2, new XYConstraints(16, 199, 207, -1));
  	panel2.add(lbVal1, new XYConstraints(16, 152, 208, -1));
  	panel2.add(txtVal1, new XYConstraints(227, 152, 147, -1));
  	panel2.add(lbVal0, new XYConstraints(16, 105, 209, -1));
  	panel2.add(txtVal0, new XYConstraints(227, 105, 147, -1));
  	panel2.add(chDistNode, new XYConstraints(111, 59, 264, -1));
  	panel2.add(lbDist, new XYConstraints(15, 58, 82, -1));
  	panel2.add(lbNameComponent, new XYConstraints(15, 17, 107, -1));
  	panel2.add(chNameCompo, new XYConstraints(173, 15, 201, -1));
  	panel1.add(cancel, new XYConstraints(351, 383, -1, -1));
  	panel1.add(ok, new XYConstraints(203, 383, 81, -1));
  	panel1.add(txtValN, new XYConstraints(283, 342, 98, -1));
  	panel1.add(nodeExit, new XYConstraints(173, 307, 209, -1));
    panel1.add(lbExit, new XYConstraints(23, 306, 124, -1));
    panel1.add(lbValueK, new XYConstraints(23, 345, -1, -1));
  	panel1.add(txtValK, new XYConstraints(85, 342, 100, -1));
  	panel1.add(lbValueN, new XYConstraints(220, 345, -1, -1));
  	// Only "k of n" also reveals the K and N fields, through setType.
  	nodeExit.add("MIN");
  	nodeExit.add("MAX");
  	nodeExit.add("PROB");
  	nodeExit.add("k of n");
  	// Suppresses the name and component handlers while the three lists are filled; the flag must
  	// be cleared before setFields so that later selections do reload data.
  	designCreation = true;
  	fullUpNameNodes();
  	fillDistribution();
  	fillUpComponents();
  	designCreation = false;
    
    // Presets the value fields before setFields, which overwrites them through fillUpNode with the
    // node's stored component values or the Failure Rate layout.
    if(node.nameCompo.equals("") == false) {
    	DAGComponent compo = panel.ComponentFromName(node.nameCompo);
    	AttributeStateChanged(compo.name);
    }
    else {
    	AttributeStateChanged("failure Rate");
    }
    
    setFields();
		setEnabledOKButton();
  	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  	// Added only after setFields has selected the node, so the initial selection does not trigger
  	// this action handler.
  	chNameNode.addActionListener(new ActionListener() {
  		public void actionPerformed(ActionEvent e) {
  			chNameNode_actionPerformed(e);
  		}
  	});
  	chNameNode.addItemListener(new ItemListener() {
  		public void itemStateChanged(ItemEvent e) {
        chNameNode_itemStateChanged(e);
      }
  	});
  }
  
	/**
	 * Loads the same 19 labels twice: into the vector in code order and into the list in display
	 * order. The default selection Failure Rate matches the layout that jbInit presets for a node
	 * without a component.
	 */
	void fillDistribution()
	{
		Distribution.insertElementAt("Failure Rate", 0);
		Distribution.insertElementAt("Probability of Failure", 1);
		Distribution.insertElementAt("Weibull Failure Distribution", 2);
		Distribution.insertElementAt("Erlang distribution", 3);
		Distribution.insertElementAt("Hypoexponential distribution", 4);
		Distribution.insertElementAt("Hyperexponential distribution", 5);
		Distribution.insertElementAt("Mixture distribution", 6);
		Distribution.insertElementAt("Defective distribution", 7);
		Distribution.insertElementAt("Instantaneous component unavailability", 8);
		Distribution.insertElementAt("Steady-state component unavailability", 9);
		Distribution.insertElementAt("Oneshot distribution", 10);
		Distribution.insertElementAt("ActiveE (2 components in parallel, both active)", 11);
		Distribution.insertElementAt("ActiveU (2 components in parallel, both active)", 12);
		Distribution.insertElementAt("StandyE (one in standby, sensing switch)", 13);
		Distribution.insertElementAt("StandyU (one in standby, sensing switch)", 14);
		Distribution.insertElementAt("Binomial distribution", 15);
		Distribution.insertElementAt("Zero (Unit step function at zero)", 16);
		Distribution.insertElementAt("Inf (Unit step function at infinity)", 17);
		Distribution.insertElementAt("Polynomial function", 18);
		
		chDistNode.addItem("Failure Rate");
		chDistNode.addItem("Probability of Failure");
		chDistNode.addItem("Instantaneous component unavailability");
		chDistNode.addItem("Steady-state component unavailability");
		chDistNode.addItem("Weibull Failure Distribution");
		chDistNode.addItem("Erlang distribution");
		chDistNode.addItem("Hypoexponential distribution");
		chDistNode.addItem("Hyperexponential distribution");
		chDistNode.addItem("Mixture distribution");
		chDistNode.addItem("Defective distribution");
		chDistNode.addItem("Oneshot distribution");
		chDistNode.addItem("ActiveE (2 components in parallel, both active)");
		chDistNode.addItem("ActiveU (2 components in parallel, both active)");
		chDistNode.addItem("StandyE (one in standby, sensing switch)");
		chDistNode.addItem("StandyU (one in standby, sensing switch)");
		chDistNode.addItem("Binomial distribution");
		chDistNode.addItem("Zero (Unit step function at zero)");
		chDistNode.addItem("Inf (Unit step function at infinity)");
		chDistNode.addItem("Polynomial function");
		
		// Choice.select fires no ItemEvent, so chDistNode_itemStateChanged does not run for this
		// default selection.
		chDistNode.select("Failure Rate");
	}

  // Overridden so the dialog is disposed when the window is closed
  
	protected void processWindowEvent(WindowEvent e) {
  	// Closing the window disposes the dialog, returns focus to the main interface and repaints the
  	// graph so that edits already validated are drawn. Other window events are not acted on here.
  	if(e.getID() == WindowEvent.WINDOW_CLOSING) {
  		dispose();
  		RegalMain.FocusInterface();
  		panel.repaint();
  	}
	}

	// fullUp the names of the nodes in the ComboBox
	void fullUpNameNodes() {
		// Adds names in model order; this order is what lets INDICE_NAMENODE index both the list
		// and panel.model.nodes.
		for(int i = 0; i < panel.model.nodes.size(); i++) {
			Node n = (Node)panel.model.nodes.elementAt(i);
			chNameNode.addItem(n.name);
		}
	}
	
	// fullUp the components in the ComboBox
	void fillUpComponents() {
		// The names come out in Hashtable enumeration order, so the entry selected first is
		// whichever key the enumeration yields first. An empty table leaves the list empty and
		// selects nothing.
		int i = 0;
		DAGComponent cmp;
		Enumeration keys = panel.hComponent.keys();
		while(keys.hasMoreElements()) {
			cmp = (DAGComponent)panel.hComponent.get(keys.nextElement());
			String nameComponent = cmp.name;
			chNameCompo.addItem(nameComponent);
			if(i == 0) {
				chNameCompo.setSelectedItem(nameComponent);
			}
			i++;
		}
	}
	
	/**
	 * A new exit type shows or hides the K and N fields, then the layout is redone so they appear
	 * or disappear at once.
	 */
	void nodeExit_itemStateChanged(ItemEvent e) {
		String selected = nodeExit.getSelectedItem();
		setType(selected);
		repositionFrame();
	}
	
	void setType(String selected) {
		// Only the exact text "k of n" shows the fields; any other value, including the "" passed
		// for single-arc nodes, hides them.
		if(selected.equals("k of n")) {
			lbValueK.setVisible(true);
			txtValK.setVisible(true);
			lbValueN.setVisible(true);
			txtValN.setVisible(true);
		}
		else {
			lbValueK.setVisible(false);
			txtValK.setVisible(false);
			lbValueN.setVisible(false);
			txtValN.setVisible(false);
		}
	}
	
	void repositionFrame() {
		// Setting the size to its current value and validating forces the layout to place
		// components whose visibility just changed.
		Dimension dim = getSize();
		this.setSize(dim.width, dim.height);
		this.validate();
	}
	
	// fullUp attributes of the present Node
  public void setFields() {
  	// JComboBox.setSelectedItem notifies item listeners when the selection changes, so
  	// chNameNode_itemStateChanged may also run here. The explicit index read that follows keeps
  	// INDICE_NAMENODE correct either way.
  	chNameNode.setSelectedItem(node.name);
  	INDICE_NAMENODE = chNameNode.getSelectedIndex();
  	nodeExit.select(node.exitType);
  	fillUpNode(node.name);
  }
  
  // Change parameters
  void setDist() {
  	// change Node Name
  	int indice = INDICE_NAMENODE;
  	// Looks the node up by its recorded position, not by the list text, because the editable list
  	// may already hold the new name. All checks below return before anything is modified, so a
  	// rejected Validate leaves the model unchanged.
  	String nameNode = ((Node)panel.model.nodes.elementAt(indice)).name;
  	Node node = panel.NodeFromName(nameNode);
  	String NewName = (String)chNameNode.getSelectedItem();
  	
  	// check parameters values
  	if(checkValidityParam(NewName, 0) == false) return;
  	
  	if(node.numArcs > 1) {
  		String exit = nodeExit.getSelectedItem();
  		if(exit.equals("k of n")) {
  			if(checkValidityParam(txtValK.getText(), 1) == false) return;
  			if(checkValidityParam(txtValN.getText(), 2) == false) return;
  		}
  	}
  	// Keeping the node's own name is allowed; only a different name that another node already uses
  	// is rejected.
  	if(!NewName.equals(nameNode) && panel.NodeNameExists(NewName)) {
  		RegalMain.displayMessage("Name already used by another node in this model, enter another name.", 2);
  		return;
  	}
  	
  	String nameCompo = (String)chNameCompo.getSelectedItem();
  	String exit;
  	// Single-arc nodes always store an empty exit type, whatever nodeExit shows.
  	if(node.numArcs > 1) {
  		exit = nodeExit.getSelectedItem();
  	}
  	else {
  		exit = "";
  	}
  	
  	if(validateCheck() == false) return;
  	
  	// if the node is not related to a component
  	if(node.nameCompo == "") {
  		// create a component and set the new parameters
  		String Dist = chDistNode.getSelectedItem();
  		// A node with no component is attached to the component named in the list, which is
  		// created and added to the graph and list if unknown. The typed values are written into
  		// that component, so they apply to every node attached to it.
  		String val0 = txtVal0.getText();
  		String val1 = txtVal1.getText();
  		String val2 = txtVal2.getText();
  		
  		DAGComponent compo;
  		if(panel.hComponent.containsKey(nameCompo) == false) {
  			compo = new DAGComponent(nameCompo);
  			panel.addComponent(compo);
  			chNameCompo.addItem(nameCompo);
  		}
  		else {
  			compo = panel.ComponentFromName(nameCompo);
  		}
  		compo.addNode(node);
  		compo.CompleteValuesDistribution(Dist, val0, val1, val2);
  	}
  	else {
  		String Dist = chDistNode.getSelectedItem();
  		String val0 = txtVal0.getText();
  		String val1 = txtVal1.getText();
  		String val2 = txtVal2.getText();
  		
  		DAGComponent compo;
  		// the component displayed is another component
  		// remove the previous one and create a new one
  		if(node.nameCompo != nameCompo && node.nameCompo.equals(nameCompo) == false) {
  			// Moving the node to another component detaches it from the old one, which is dropped
  			// from the graph and list once no node uses it. Example: if old component "pumpA" held
  			// only this node, moving it to "pumpB" deletes "pumpA".
  			DAGComponent compoOLD = panel.ComponentFromName(node.nameCompo);
  			compoOLD.removeNode(node);
  			if(compoOLD.vNode.size() == 0) {
  				panel.removeComponent(node.nameCompo);
  				chNameCompo.removeItem(node.nameCompo);
  			}
  			if(panel.hComponent.containsKey(nameCompo) == false) {
  				compo = new DAGComponent(nameCompo);
  				panel.addComponent(compo);
  				chNameCompo.addItem(nameCompo);
  			}
  			else {
  				compo = panel.ComponentFromName(nameCompo);
  			}
  			compo.addNode(node);
  		}
  		else {
  			// Same component as before: the new values overwrite that component's distribution,
  			// which affects every node attached to it.
  			compo = panel.ComponentFromName(node.nameCompo);
  		}
  		compo.CompleteValuesDistribution(Dist, val0, val1, val2);
  	}
  	
  	// K and N are stored only for "k of n"; for other exit types the node keeps whatever values it
  	// held before.
  	if(exit.equals("k of n")) {
  		node.valK = txtValK.getText();
  		node.valN = txtValN.getText();
  	}
  	node.updateParams(nameCompo, exit);
  	
  	// set node name
  	if(NewName != nameNode && panel.NodeNameExists(NewName) == false) {
  		
  		// change the Node
  		Node nd = (Node)panel.model.nodes.elementAt(INDICE_NAMENODE);
  		// Renaming updates four places that must stay in step: the node object at the recorded
  		// position, its key in hNodes, its label in the graph, and its list entry, which is
  		// replaced at the same index so the list and the model order keep matching.
  		nd.name = NewName;
  		
  		// change the model, remove the old node and add the new one
  		panel.model.hNodes.remove(nameNode);
  		panel.model.hNodes.put(NewName, nd);
  		
  		// change the label of the node in the Graph
  		nd.setNodeName(NewName);
  		
  		chNameNode.removeItem(nameNode);
  		chNameNode.insertItemAt(NewName, indice);
  		chNameNode.setSelectedItem(NewName);
  	}
  }
  
  // FullUp attributes of node specified by nodeName
  void fillUpNode(String nodeName) {
  	// Shows the stored data of the named node. A name that matches no node, such as new text typed
  	// into the editable list, returns without changing any field.
  	Node node = panel.NodeFromName(nodeName);
  	if(node == null) return;
  	if(node.nameCompo == "") {
  		// A node without a component shows the Failure Rate layout with empty fields, and fields 1
  		// and 2 grayed out.
  		AttributeChanged(0);
  		txtVal0.setText("");
  		txtVal1.setText("");
  		txtVal2.setText("");
  		lbVal0.setText("Rate:");
  		lbVal1.setText("");
  		lbVal1.setEnabled(false);
  		txtVal1.setBackground(Color.gray);
  		txtVal1.setEnabled(false);
  		txtVal2.setBackground(Color.gray);
  		lbVal2.setEnabled(false);
  		lbVal2.setText("");
  		txtVal2.setEnabled(false);
  		// clear the component type selection
  		chNameCompo.setSelectedItem("");
  	}
  	else {
  		String compoName = node.nameCompo;
  		DAGComponent compo = panel.ComponentFromName(compoName);
  		// The stored code selects the label and layout first. AttributeChanged clears every field,
  		// so the stored texts must be set after it.
  		AttributeChanged(compo.Distribution);
  		txtVal0.setText(compo.Val0);
  		txtVal1.setText(compo.Val1);
  		txtVal2.setText(compo.Val2);
  		chNameCompo.setSelectedItem(node.nameCompo);
  	}
  	
  	// Mirrors the visibility rule in jbInit; K and N texts are restored only when the stored exit
  	// type is "k of n".
  	if(node.numArcs > 1) {
  		lbExit.setVisible(true);
  		nodeExit.setVisible(true);
  		
  		setType(node.exitType);
  		if(node.exitType.equals("k of n")) {
  			txtValK.setText(node.valK);
  			txtValN.setText(node.valN);
  		}
  	}
  	else {
  		setType("");
  		lbExit.setVisible(false);
  		nodeExit.setVisible(false);
  	}
  	panel1.validate();
  	panel1.repaint();
  	repaint();
  }
  
  /**
   * The item is the chosen distribution label, which relabels the fields and clears them.
   */
  void chDistNode_itemStateChanged(ItemEvent e) {
  	String input;
  	input = (String) e.getItem();
  	AttributeStateChanged(input);
  	// Choosing a distribution clears the fields through AttributeStateChanged, so OK stays off
  	// until a value is typed, except for Zero and Inf, which need none.
  	setEnabledOKButton();
  }

  /**
   * Validate writes the edits through setDist and leaves the dialog open for further changes.
   */
  void ok_actionPerformed(ActionEvent e) {
    setDist();
  }

  /**
   * Returns focus to the main bar and then to the current model frame. Any exception from reaching
   * the model frame, for example when no model is current, is ignored so the dialog is still
   * disposed.
   */
  void cancel_actionPerformed(ActionEvent e) {
  	Frame f = RegalMain.mainBar;
  	f.requestFocus();
  	
  	try {
  		RegalModelFrame fr = RegalMain.currentModel.getModelFrame();
  		fr.requestFocus();
  	}
  	catch(Exception exc) {
  	}
  	dispose();
  	panel.repaint();
  }
  
  void txtNameNode_focusLost(FocusEvent e) {
  }

  void txtNameNode_textValueChanged(TextEvent e) {
  	setEnabledOKButton();
  }
  
  void txtVal0_textValueChanged(TextEvent e) {
  	setEnabledOKButton();
  }
  
  void txtVal1_textValueChanged(TextEvent e) {
  	setEnabledOKButton();
  }

  void txtVal2_textValueChanged(TextEvent e) {
  	setEnabledOKButton();
  }

  /**
   * Enables OK only when every field the chosen distribution uses is non-empty; the content itself
   * is checked later by checkValuesDistribution. An empty node name always disables it. Each label
   * falls into exactly one group: no fields, field 0, fields 0 and 1, or fields 0 to 2. The locals
   * val1 to val3 hold txtVal0 to txtVal2. Example: Weibull with txtVal0 "2" and txtVal1 ""
   * disables OK.
   */
  void setEnabledOKButton() {
  	if(chNameNode.getSelectedItem().equals("")) {
  		ok.setEnabled(false);
  		return;
  	}
		String dist = chDistNode.getSelectedItem();
  	String val1 = txtVal0.getText();
  	String val2 = txtVal1.getText();
  	String val3 = txtVal2.getText();
		if(dist.equals("Zero (Unit step function at zero)") || dist.equals("Inf (Unit step function at infinity)") ) {
			ok.setEnabled(true);
		}
		if(dist.equals("Failure Rate") || dist.equals("Probability of Failure") || dist.equals("Oneshot distribution") ||
		   dist.equals("Polynomial function") || dist.equals("ActiveE (2 components in parallel, both active)")) {
			if(val1.equals("")) {
				ok.setEnabled(false);
			}
			else {
				ok.setEnabled(true);
			}
		}
		if(dist.equals("Erlang distribution") || dist.equals("Hypoexponential distribution") || 
		   dist.equals("Weibull Failure Distribution") || dist.equals("Instantaneous component unavailability") || dist.equals("Steady-state component unavailability") ||
		   dist.equals("Defective distribution") || dist.equals("ActiveU (2 components in parallel, both active)") || dist.equals("StandyE (one in standby, sensing switch)")) {
			if(val1.equals("") || val2.equals("")) {
				ok.setEnabled(false);
			}
			else
				ok.setEnabled(true);
		}
		if(dist.equals("Mixture distribution") || dist.equals("Hyperexponential distribution") || 
		   dist.equals("StandyU (one in standby, sensing switch)") || dist.equals("Binomial distribution")) {
			if(val1.equals("") || val2.equals("") || val3.equals("")) {
				ok.setEnabled(false);
			}
			else
				ok.setEnabled(true);
		}
  }
  
	/**
	 * Resets the value fields to a baseline: all text cleared, fields 0 and 1 enabled and white,
	 * field 2 disabled and gray. Each case then relabels and enables only the fields its distribution
	 * uses. An input matching no entry keeps the baseline.
	 */
	void AttributeStateChanged(String input) {
    // Clearing first means any change of distribution wipes the values typed so far, so callers
    // that load stored values must set the texts after this call.
    txtVal0.setText("");
    txtVal1.setText("");
    txtVal2.setText("");
    lbVal0.setEnabled(true);
    txtVal0.setEnabled(true);
    lbVal1.setEnabled(true);
    txtVal1.setEnabled(true);
		lbVal2.setEnabled(false);
		lbVal2.setText("");
		txtVal2.setEnabled(false);
		
		txtVal0.setBackground(Color.white);
		txtVal1.setBackground(Color.white);
		txtVal2.setBackground(Color.gray);
		
		if (input == (String)Distribution.elementAt(0)) {
			lbVal0.setText("Rate:");
			lbVal1.setEnabled(false);
			lbVal1.setText("");
			txtVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			return;
		}
		
		if (input == (String)Distribution.elementAt(1)) {
			lbVal0.setText("Probability at one point:");
			lbVal1.setEnabled(false);
			lbVal1.setText("");
			txtVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			return;
		}
		
		if (input == (String)Distribution.elementAt(2)) {
			lbVal0.setText("b - Scale:");
			lbVal1.setText("c - Shape:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(3)) {
			lbVal0.setText("n - Stage:");
			lbVal1.setText("u - Rate:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(4)) {
			lbVal0.setText("u1 - Rate 1:");
			lbVal1.setText("u2 - Rate 2:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(5)) {
			lbVal0.setText("u1 - Rate 1:");
			lbVal1.setText("u2 - Rate 2:");
			lbVal2.setEnabled(true);
			txtVal2.setEnabled(true);
			txtVal2.setBackground(Color.white);
			lbVal2.setText("p - Coefficient:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(6)) {
			lbVal0.setText("p1 - Mass at point 0 :");
			lbVal1.setText("p2 - Mass at point ~ :");
			lbVal2.setEnabled(true);
			txtVal2.setEnabled(true);
			txtVal2.setBackground(Color.white);
			lbVal2.setText("u - Rate:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(7)) {
			lbVal0.setText ("p :");
			lbVal1.setText ("u - Rate:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(8)) {
			lbVal0.setText("m - Failure rate:");
			lbVal1.setText("u - Repair rate:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(9)) {
			lbVal0.setText("m - Failure rate:");
			lbVal1.setText("u - Repair rate:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(10)) {
			lbVal0.setText("p - Success probability:");
			lbVal1.setEnabled(false);
			lbVal1.setText("");
			txtVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			return;
		}
		
		if (input == (String)Distribution.elementAt(11)) {
			lbVal0.setText("u - Failure rate:");
			lbVal1.setEnabled(false);
			lbVal1.setText("");
			txtVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			return;
		}
		
		if (input == (String)Distribution.elementAt(12)) {
			lbVal0.setText("u - Failure rate 1:");
			lbVal1.setText("m - Failure rate 2:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(13)) {
			lbVal0.setText("u - Failure rate component:");
			lbVal1.setText("s - Failure rate of sensor:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(14)) {
			lbVal0.setText("u - Failure rate component:");
			lbVal1.setText("s - Failure rate of sensor:");
			lbVal2.setEnabled(true);
			txtVal2.setEnabled(true);
			txtVal2.setBackground(Color.white);
			lbVal2.setText("m - Failure rate:");
			return;
		}
		
		if (input == (String)Distribution.elementAt(15)) {
			lbVal0.setText("lambda - Equal failure rate:");
			lbVal1.setText("k :");
			lbVal2.setEnabled(true);
			txtVal2.setEnabled(true);
			txtVal2.setBackground(Color.white);
			lbVal2.setText("n :");
			return;
		}
	  
		// Zero and Inf take no parameters, so fields 0 and 1 are also disabled and grayed, and
		// field 2 stays off from the baseline.
		if (input == (String)Distribution.elementAt(16)||input == (String)Distribution.elementAt(17)) {
			lbVal0.setText("");
			lbVal1.setText("");
			lbVal0.setEnabled(false);
			txtVal0.setEnabled(false);
			lbVal1.setEnabled(false);
			txtVal1.setEnabled(false);
			lbVal1.setEnabled(false);
			txtVal1.setEnabled(false);
			txtVal0.setBackground(Color.gray);
			txtVal1.setBackground(Color.gray);
			return;
		}
		
		if (input == (String)Distribution.elementAt(18)) {
			lbVal0.setText("Function:");
			lbVal1.setText("");
			lbVal1.setEnabled(false);
			txtVal1.setEnabled(false);
			txtVal1.setBackground(Color.gray);
			return;
		}
	}
	
	/**
	 * The index is recorded even while designCreation is set. getSelectedIndex is -1 when the
	 * typed text matches no item, so the previous index is kept and a typed new name still refers
	 * to the node being edited.
	 */
	void chNameNode_itemStateChanged(ItemEvent e) {
		
		if(chNameNode.getSelectedIndex() != -1) {
			INDICE_NAMENODE = chNameNode.getSelectedIndex();
		}
		if(designCreation)
			return;
		
		// A JComboBox sends an event for the deselected item and another for the newly selected
		// one, so this runs twice and the later call, with the new item, decides what the fields
		// show.
		String item = (String) e.getItem();
		chNameNode_Actions(item);
	}
	
	/**
	 * Pressing Enter in the editable list loads the node matching the typed text; unknown text
	 * changes nothing through fillUpNode.
	 */
	void chNameNode_actionPerformed(ActionEvent e) {
		chNameNode_Actions((String)chNameNode.getSelectedItem());
	}
	
	void chNameNode_Actions(String item) {
		fillUpNode(item);
	}
	
	/**
	 * Turns a stored code into the list selection and field layout. A code outside 0 to 18 makes
	 * Vector.elementAt throw ArrayIndexOutOfBoundsException.
	 */
	void AttributeChanged(int input) {
		changeComboDistribution(input);
		AttributeStateChanged((String)Distribution.elementAt(input));
	}
	
	/**
	 * Maps codes to labels in the same order as the Distribution vector. Because Choice.select
	 * fires no item event, it calls AttributeStateChanged itself to relabel the fields.
	 */
	void changeComboDistribution(int Dist) {
		String input = "";
		switch(Dist) {
			case 0:
				input = "Failure Rate";
				break;
			case 1:
				input = "Probability of Failure";
				break;
			case 2:
				input = "Weibull Failure Distribution";
				break;
			case 3:
				input = "Erlang distribution";
				break;
			case 4:
				input = "Hypoexponential distribution";
				break;
			case 5:
				input = "Hyperexponential distribution";
				break;
			case 6:
				input = "Mixture distribution";
				break;
			case 7:
				input = "Defective distribution";
				break;
			case 8:
				input = "Instantaneous component unavailability";
				break;
			case 9:
				input = "Steady-state component unavailability";
				break;
			case 10:
				input = "Oneshot distribution";
				break;
			case 11:
				input = "ActiveE (2 components in parallel, both active)";
				break;
			case 12:
				input = "ActiveU (2 components in parallel, both active)";
				break;
			case 13:
				input = "StandyE (one in standby, sensing switch)";
				break;
			case 14:
				input = "StandyU (one in standby, sensing switch)";
				break;
			case 15:
				input = "Binomial distribution";
				break;
			case 16:
				input = "Zero (Unit step function at zero)";
				break;
			case 17:
				input = "Inf (Unit step function at infinity)";
				break;
			case 18:
				input = "Polynomial function";
				break;
			default:
		}
		chDistNode.select(input);
		AttributeStateChanged(input);
	}
	
	/**
	 * Checks the component type name, then the distribution values, and reports only the first
	 * problem. The length limit is 9: "motor_pump" (10 characters) is rejected, while "pumpA"
	 * passes on to the space check.
	 */
	boolean validateCheck() {
		String nameTypeCompo = (String)chNameCompo.getSelectedItem();
		if(nameTypeCompo.length() > 9) {
			RegalMain.displayMessage("The name given for the component type is longer than 9 characters.", 2);
			return false;
		}
		if(nameTypeCompo.equals("")) {
			RegalMain.displayMessage("Enter a name for the component type.", 2);
			return false;
		}
		boolean correct = RegalMain.checkNameWithoutSpace(nameTypeCompo);
		if(correct == false) {
			RegalMain.displayMessage("The name for the component type contains space(s), change the name.", 2);
			return false;
		}
		int resul = checkValuesDistribution();
		if(resul == 1) return false;
		return true;
	}
	
	/**
	 * Returns 1 after showing a message for the first empty field or value containing spaces, and
	 * 0 otherwise. Values are checked only for presence and spaces, with no numeric parsing. Zero
	 * and Inf need nothing, and an unlisted label calls displayMessage with an empty text and
	 * level 0, then returns 0.
	 */
	int checkValuesDistribution() {
		String Dist = chDistNode.getSelectedItem();
		if(Dist == "Failure Rate") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Rate", txtVal0.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Probability of Failure") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Probability", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Probability", txtVal0.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Weibull Failure Distribution") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Scale", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Scale", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Shape", 2);
				return 1;
			}
			resul = checkCorrectnessString("Shape", txtVal1.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Erlang distribution") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Stage", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Stage", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate", 2);
				return 1;
			}
			resul = checkCorrectnessString("Rate", txtVal1.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Hypoexponential distribution") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate 1", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Rate 1", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate 2", 2);
				return 1;
			}
			resul = checkCorrectnessString("Rate 2", txtVal1.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Hyperexponential distribution") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate 1", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Rate 1", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate 2", 2);
				return 1;
			}
			resul = checkCorrectnessString("Rate 2", txtVal1.getText());
			if(resul == false)
				return 1;
			if(txtVal2.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Coefficient", 2);
				return 1;
			}
			resul = checkCorrectnessString("Coefficient", txtVal2.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Mixture distribution") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Mass at point 0", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Mass at point 0", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Mass at point ~", 2);
				return 1;
			}
			resul = checkCorrectnessString("Mass at point ~", txtVal1.getText());
			if(resul == false)
				return 1;
			if(txtVal2.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate", 2);
				return 1;
			}
			resul = checkCorrectnessString("Rate", txtVal2.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Instantaneous component unavailability") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Failure Rate", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Failure Rate", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Repair Rate", 2);
				return 1;
			}
			resul = checkCorrectnessString("Repair Rate", txtVal1.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Steady-state component unavailability") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Failure Rate", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Failure Rate", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Repair Rate", 2);
				return 1;
			}
			resul = checkCorrectnessString("Repair Rate", txtVal1.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Defective distribution") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for p", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("p", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			resul = checkCorrectnessString("u", txtVal1.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Oneshot distribution") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for p", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("p", txtVal0.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "ActiveE (2 components in parallel, both active)") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("u", txtVal0.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "ActiveU (2 components in parallel, both active)") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("u", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for m", 2);
				return 1;
			}
			resul = checkCorrectnessString("m", txtVal1.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "StandyE (one in standby, sensing switch)") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("u", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for s", 2);
				return 1;
			}
			resul = checkCorrectnessString("s", txtVal1.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "StandyU (one in standby, sensing switch)") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("u", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for m", 2);
				return 1;
			}
			resul = checkCorrectnessString("m", txtVal1.getText());
			if(resul == false)
				return 1;
			if(txtVal2.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for s", 2);
				return 1;
			}
			resul = checkCorrectnessString("s", txtVal2.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Binomial distribution") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for lambda", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Lambda", txtVal0.getText());
			if(resul == false)
				return 1;
			if(txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for k", 2);
				return 1;
			}
			resul = checkCorrectnessString("k", txtVal1.getText());
			if(resul == false)
				return 1;
			if(txtVal2.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for n", 2);
				return 1;
			}
			resul = checkCorrectnessString("n", txtVal2.getText());
			if(resul == false)
				return 1;
		}
		else if(Dist == "Zero (Unit step function at zero)") { }
		else if(Dist == "Inf (Unit step function at infinity)") { }
		else if(Dist == "Polynomial function") {
			if(txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a function for the polynomial function", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Function",txtVal0.getText());
			if(resul == false)
				return 1;
		}
		else {
			RegalMain.displayMessage("", 0);
		}
		return 0;
	}
	
	/**
	 * The expr argument only names the value in the message; the result is the space check alone.
	 */
	boolean checkCorrectnessString(String expr, String str) {
		boolean correct = RegalMain.checkNameWithoutSpace(str);
		if(correct == false) RegalMain.displayMessage("The " + expr + " value contains space(s), change the value.", 2);
		return correct;
	}
	
	/**
	 * Like the name list, this receives one event for the deselected item and one for the selected
	 * item, and the later call decides the fields.
	 */
	void chNameCompo_itemStateChanged(ItemEvent e) {
		String nameCompo = (String)e.getItem();
		chNameCompo_Actions(nameCompo);
	}
	
	void chNameCompo_actionPerformed(ActionEvent e) {
		chNameCompo_Actions((String)chNameCompo.getSelectedItem());
	}
	
	/**
	 * An unknown component name, such as a new type typed by the user, returns without touching
	 * the fields, so the values already typed are kept for the new component. The stored text
	 * "null" in Val1 or Val2 is shown as an empty field.
	 */
	void chNameCompo_Actions(String nameCompo) {
		if(designCreation)
      return;
		DAGComponent compo = panel.ComponentFromName(nameCompo);
		if(compo == null) return;
		AttributeChanged(compo.Distribution);
		txtVal0.setText(compo.Val0);
		if(compo.Val1.equals("null")) 
			txtVal1.setText("");
		else
			txtVal1.setText(compo.Val1);
		if(compo.Val2.equals("null")) 
			txtVal2.setText("");
		else
			txtVal2.setText(compo.Val2);
	}
	
	/**
	 * ind picks the message for an empty value: 0 for the node name, 1 for K, and any other number
	 * for N. The space check runs first, so an empty value reaches the length check only if
	 * checkNameWithoutSpace accepts it.
	 */
	boolean checkValidityParam(String str, int ind) {		
  	boolean correct = RegalMain.checkNameWithoutSpace(str);
  	if(correct == false) {
  		RegalMain.displayMessage("The " + str + " value contains space(s), change the value.", 2);
  		return false;
  	}
  	if(str.length() == 0) {
  		if(ind == 0)
  			RegalMain.displayMessage("Give a name for the node", 2);
  		else if(ind == 1)
  			RegalMain.displayMessage("Enter a value for K", 2);
  		else 
  			RegalMain.displayMessage("Enter a value for N", 2);
  		return false;
  	}
  	return true;
	}
}
