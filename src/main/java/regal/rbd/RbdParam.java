/*
 * Edits one block of an RbdPanel reliability block diagram in an AWT dialog: its name,
 * description, component type, failure distribution with up to three values, and K-out-of-N
 * counts. The constructor builds the form with jbInit, chooses a block and fills the fields from
 * it. Picking another name in chCtrNameBlock reloads the form through updateTree, and changing the
 * attribute choice relabels the three value fields through AttributeStateChanged. butValidateParam
 * checks the input and writes it back through validateBlock or validateBridgeBlock into the block,
 * the panel's component table and the RbdPanelMeta tree, whose nodes are tracked in
 * pairsKeptFoorTree. Several text fields are static, so every open dialog shares them.
 */
package regal.rbd;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModel;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.LabelView;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;

import regal.RegalMain;

public class RbdParam extends Dialog implements ActionListener{
	
	/**
	 * Shared by every dialog. Each constructor inserts its sixteen labels at positions 0 to 15,
	 * which pushes the entries of earlier dialogs back. After two dialogs the vector holds 32
	 * entries, yet positions 0 to 15 still hold the code order that AttributeChanged and
	 * AttributeStateChanged read.
	 */
	static Vector Distribution = new Vector();
	/**
	 * Set by the four-argument constructor; the shorter constructors leave it null, and the
	 * constructor then stops after building the empty form. updateTree, the validation methods and
	 * chTypeCompo_Actions dereference it, so they need a dialog made with a panel.
	 */
	RbdPanel panel=null;
	/**
	 * Stays null when the current name belongs to a bridge child rather than to hBlock; the
	 * constructor then works from panel.model.currentBlockBridge instead.
	 */
	RbdBlock curBlock;
	/**
	 * Maps a block name to the Pair that labels its node in panelMeta.tree. Methods here look
	 * nodes up through these Pair objects and only replace or rename existing entries, so a name
	 * with no entry leaves the tree unchanged.
	 */
	Hashtable pairsKeptFoorTree = new Hashtable();
	
	Panel pnDialog = new Panel();
	BevelPanel bevelPanel1 = new BevelPanel();
	BevelPanel bevelPanel2 = new BevelPanel();
	BevelPanel bevelPanel3 = new BevelPanel();
	BevelPanel bevelPanel6 = new BevelPanel();
	BevelPanel bevelPanel7 = new BevelPanel();
	BevelPanel bevelPanel8 = new BevelPanel();
	XYLayout xYLayout4 = new XYLayout();
	XYLayout xYLayout6 = new XYLayout();
	TabsetPanel tabsetPanel1 = new TabsetPanel();
	TabsetPanel tabsetPanel2 = new TabsetPanel();
	GroupBox gpParameter = new GroupBox();
	LabelControl lbNameBlock = new LabelControl();
	Choice chCtrNameBlock = new Choice();
	LabelControl lbNameLabel = new LabelControl();
	/**
	 * Static, like the description, K, N and hierarchy fields: all RbdParam instances share one
	 * component. Building a new dialog adds it to that dialog's panel, which in AWT takes it out
	 * of any earlier one.
	 */
	static TextFieldControl txtNameBlock = new TextFieldControl();
	LabelControl lbAttributeCompo = new LabelControl();
	Choice choiceAttributeCompo = new Choice();
	LabelControl lbVal0 = new LabelControl();
	TextFieldControl txtVal0 = new TextFieldControl();
	LabelControl lbVal1 = new LabelControl();
	TextFieldControl txtVal1 = new TextFieldControl();
	LabelControl lbVal2 = new LabelControl();
	TextFieldControl txtVal2 = new TextFieldControl();
	LabelControl lbDescriptionBlock = new LabelControl();
	static TextAreaControl txtBlockDescription = new TextAreaControl();
	LabelControl lbNameCompo = new LabelControl();
	static TextFieldControl txtChangeNameCompo = new TextFieldControl();
	LabelControl lbValueK = new LabelControl();
	static TextFieldControl txtValueK = new TextFieldControl();
	LabelControl lbValueN = new LabelControl();
	static TextFieldControl txtValueN = new TextFieldControl();
	LabelControl lbHierarchyNameSubmodel = new LabelControl();
	static TextFieldControl txtHierarchyNameSubmodel = new TextFieldControl();
	LabelControl lbHierarchyTypeSubmodel = new LabelControl();
	static TextFieldControl txtHierarchyTypeSubmodel = new TextFieldControl();
	LabelControl labelControl6 = new LabelControl();
	Choice choiceControl1 = new Choice();
	TextAreaControl textAreaControl1 = new TextAreaControl();
	LabelControl labelControl7 = new LabelControl();
	ButtonControl butValidate = new ButtonControl();
	ButtonControl butCancel = new ButtonControl();
	/**
	 * Created in jbInit, so its tree exists before the constructor calls updateTree and
	 * findInTree.
	 */
	RbdPanelMeta panelMeta ;
	LabelControl labelControl2 = new LabelControl();
	ButtonControl butInsert = new ButtonControl();
	BevelPanel bevelPanel4 = new BevelPanel();
	BevelPanel bevelPanel5 = new BevelPanel();
	XYLayout xYLayout5 = new XYLayout();
	LabelControl labelControl5 = new LabelControl();
	BevelPanel bevelPanel9 = new BevelPanel();
	LabelControl lbHierarchyFunction = new LabelControl();
	Choice choiceControl2 = new Choice();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	GridBagLayout gridBagLayout5 = new GridBagLayout();
	GridBagLayout gridBagLayout6 = new GridBagLayout();
	TextControl lbTypeCompo = new TextControl();
	/**
	 * Editable list of component names from panel.hComponent; a typed name that no component has
	 * yet becomes a new RbdComponent when a block is validated.
	 */
	JComboBox chTypeCompo=new JComboBox();

	/**
	 * The order matters. panel is stored before jbInit, which reads it to fill the block chooser.
	 * The component chooser is filled before AttributeChanged(2) sets the Weibull layout. The
	 * block's own values are written last, by FillUpParam or by the hierarchy branch.
	 */
	public RbdParam(Frame frame, String title, boolean modal,RbdPanel panel) {
		super(frame, title, modal);
		this.panel = panel;
		// The position of each entry is the distribution code used by AttributeChanged.
		 Distribution.insertElementAt("Failure Rate",0);
		 Distribution.insertElementAt("Probability of Failure",1);
		 Distribution.insertElementAt("Weibull Failure Distribution",2);
		 Distribution.insertElementAt("Erlang distribution",3);
		 Distribution.insertElementAt("Hypoexponential distribution",4);
		 Distribution.insertElementAt("Hyperexponential distribution",5);
		 Distribution.insertElementAt("Mixture distribution",6);
		 Distribution.insertElementAt("Defective distribution",7);
		 Distribution.insertElementAt("Instantaneous component unavailability",8);
		 Distribution.insertElementAt("Steady-state component unavailability",9);
		 Distribution.insertElementAt("Oneshot distribution",10);
		 Distribution.insertElementAt("ActiveE (2 components in parallel, both active)",11);
		 Distribution.insertElementAt("ActiveU (2 components in parallel, both active)",12);
		 Distribution.insertElementAt("StandyE (one in standby, sensing switch)",13);
		 Distribution.insertElementAt("StandyU (one in standby, sensing switch)",14);
		 Distribution.insertElementAt("Binomial distribution", 15);
		try {
		      jbInit();
		      add(pnDialog);
		      // Not packed, so that no window made at the packed size hands that size back after
		      // setSize below, to be kept when the dialog is centred.
		}
		catch(Exception e) {
		      e.printStackTrace();
		}
		// Without a panel the dialog keeps the 925 by 596 size from jbInit but is never centred,
		// since the location is set only further down.
		if (panel == null) return;

		// Picks the block to show. It uses model.currentBlock if that names a block; if it names a
		// bridge block, curBlock stays null, which leads to the currentBlockBridge branch below;
		// otherwise the first key of hBlock. If hBlock is empty, nextElement throws and the first
		// vBlock entry is used, and curBlock stays null when that name is a bridge child.
		String curBlockName = panel.model.currentBlock;
		try	{  boolean check = panel.hBlock.containsKey(curBlockName);
				if (check)	curBlock = panel.BlockFromName(curBlockName);
				else if (!panel.hBridgeBlock.containsKey(curBlockName))	{	curBlockName = (String) panel.hBlock.keys().nextElement(); curBlock   = panel.BlockFromName(curBlockName);}}
		catch(Exception e){curBlockName = (String) panel.vBlock.elementAt(0); curBlock   = panel.BlockFromName(curBlockName);}
		
		
		 // Centres the dialog. On a 1280 by 1024 screen it lands at ((1280 - 925) / 2, (1024 -
		 // 596) / 2) = (177, 214). On an 800 by 600 screen the width is clamped to 800, giving (0,
		 // 2). The clamp only moves the position; the dialog keeps 925 by 596.
		 setSize(925, 596) ;
		 Dimension  screenSize;
		 screenSize  = Toolkit.getDefaultToolkit().getScreenSize() ;
		 Dimension  frameSize = this.getSize();
		 if ( frameSize.height > screenSize.height ) frameSize.height = screenSize.height ;
		 if ( frameSize.width > screenSize.width ) frameSize.width = screenSize.width ;
		 setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2 );
		 int i=0;
		 // Lists the component names in Hashtable enumeration order, so the first one, and hence
		 // the preselected one, is not sorted. The item listener added in jbInit is already
		 // attached, so this selection can run chTypeCompo_Actions and load that component's
		 // values into the fields before the block's values replace them below.
		 Enumeration keys = panel.hComponent.keys();
		 while (keys.hasMoreElements()){
			 	RbdComponent cmp=(RbdComponent)panel.hComponent.get(keys.nextElement());
			 	String nameComponent=cmp.name;
			 	chTypeCompo.addItem(nameComponent);
			 	if(i==0) chTypeCompo.setSelectedItem(nameComponent);
			 	i++;
		 }

		 // Code 2 is the Weibull entry of Distribution. It selects the matching attribute item,
		 // enables the second value field and sets the scale and shape labels before the chosen
		 // block's data is filled in.
		 AttributeChanged(2);
		 // A null curBlock means the current name is a bridge child, so this branch repeats the
		 // ordinary-block branch against panel.model.currentBlockBridge.
		 if (curBlock == null)  {
		 	chCtrNameBlock.select(panel.model.currentBlockBridge.name);
		 	updateTree(panel.model.currentBlockBridge.name);
		 	// A block without a hierarchy submodel is edited normally: fields are enabled with
		 	// white backgrounds, then the block fills them. A block with a submodel shows only its
		 	// name and description, with value fields and labels blanked and greyed.
		 	if (panel.model.currentBlockBridge.nameHierarchySubmodel == null) {
		 		updateFields(true, Color.white);
		 		panel.model.currentBlockBridge.FillUpParam(this);
		 	}
		 	else {
		 		txtNameBlock.setText(panel.model.currentBlockBridge.name);
				txtBlockDescription.setText(panel.model.currentBlockBridge.description);
				txtVal0.setText("");
				txtVal1.setText("");
				txtVal2.setText("");
				((LabelView) lbVal0).setText("");
				((LabelView) lbVal1).setText("");
				((LabelView) lbVal2).setText("");
				// Greying out also clears the type chooser selection, so nothing of a previously
				// shown component remains.
				updateFields(false, Color.gray);
		 	}
		 }
		 else  {
		 	// Choice.select leaves the current item in place for text that is not an item, so a
		 	// name missing from the chooser keeps whichever entry was selected before.
		 	chCtrNameBlock.select(curBlockName);
		 	updateTree(curBlockName);
		 	if (curBlock.nameHierarchySubmodel == null)  {
		 		updateFields(true, Color.white);
		 		curBlock.FillUpParam(this);
		 	}
		 	else {
		 		txtNameBlock.setText(curBlock.name);
		 		txtBlockDescription.setText(curBlock.description);
		 		txtVal0.setText("");
		 		txtVal1.setText("");
		 		txtVal2.setText("");
				((LabelView) lbVal0).setText("");
				((LabelView) lbVal1).setText("");
				((LabelView) lbVal2).setText("");
				updateFields(false, Color.gray);
		 	}
		 	
		 }
		 
	}
	
	/**
	 * Builds the form with no panel: no block names, no component names and no data, and the
	 * dialog is not centred.
	 */
	public RbdParam(Frame frame)
	{
		this(frame, "", false,null);
	}
	
	public RbdParam(Frame frame, boolean modal)
	{
		this(frame, "", modal,null);
	}
	
	public RbdParam(Frame frame, String title)
	{
		this(frame, title, false,null);
	}

	//Component initialization
	public void jbInit() throws Exception  {

		setSize(925, 596) ;
		setBackground(Color.lightGray);
		pnDialog.setLayout(gridBagLayout1);
		pnDialog.setBackground(Color.lightGray);
		lbNameBlock.setBackground(Color.lightGray);
		lbNameBlock.setText("Name of the block");
		
		// Without a panel there are no blocks to list, and the dialog only shows its empty form.
		int i = (panel == null) ? 0 : panel.vBlock.size();
		// Ordinary blocks come first, in vBlock order; the children of every bridge follow, bridge
		// by bridge in hBridge key order.
		for(int k=0; k<i; k++) {
				RbdBlock bl = (RbdBlock)panel.vBlock.elementAt(k);
				String inter = bl.name;
	        	chCtrNameBlock.addItem(inter);
		};
		
		i = (panel == null) ? 0 : panel.hBridge.size();
		// keys and the count i are walked in step; when panel is null the count is 0 and keys is
		// null, so the loop body never runs.
		Enumeration keys = (panel == null) ? null : panel.hBridge.keys();
		for (int j=0; j<i; j++) {
				RbdBridge br = panel.BridgeFromName((String)keys.nextElement());
				int i1 = br.vChildren.size();
				for (int j1=0; j1<i1; j1++) {
						String strBlock = (String)br.vChildren.elementAt(j1);
						chCtrNameBlock.addItem(strBlock);
				}
		};
		
		gpParameter.setLayout(gridBagLayout3);
		gpParameter.setLabel("Parameter");
		// The component-name label and field are hidden and nothing in this class shows them; the
		// component type is edited through chTypeCompo instead.
		lbNameCompo.setVisible(false);
		txtChangeNameCompo.setVisible(false);
		lbNameCompo.setText("Component Name:");
		lbAttributeCompo.setText("Attribute:");
		// Item order here differs from the Distribution codes, and there is no Oneshot item:
		// Steady-state unavailability is the second item but code 9. All lookups against this
		// choice go by label text, never by item index.
		choiceAttributeCompo.addItem("Failure Rate");
	    choiceAttributeCompo.addItem("Steady-state component unavailability");
		choiceAttributeCompo.addItem("Probability of Failure");
		choiceAttributeCompo.addItem("Instantaneous component unavailability");
		choiceAttributeCompo.addItem("Weibull Failure Distribution");
		choiceAttributeCompo.addItem("Erlang distribution");
		choiceAttributeCompo.addItem("Hypoexponential distribution");
		choiceAttributeCompo.addItem("Hyperexponential distribution");
		choiceAttributeCompo.addItem("Mixture distribution");
		choiceAttributeCompo.addItem("Defective distribution");
		choiceAttributeCompo.addItem("ActiveE (2 components in parallel, both active)");
		choiceAttributeCompo.addItem("ActiveU (2 components in parallel, both active)");
		choiceAttributeCompo.addItem("StandyE (one in standby, sensing switch)");
		choiceAttributeCompo.addItem("StandyU (one in standby, sensing switch)");
		choiceAttributeCompo.addItem("Binomial distribution");
		// In a dialog built with a panel this selection does not last: the constructor's
		// AttributeChanged(2) moves it to the Weibull item.
		choiceAttributeCompo.select("Failure Rate");
		choiceAttributeCompo.addItemListener(new RbdParam_choiceAttributeCompo_itemAdapter(this));
		// Placeholders; AttributeStateChanged replaces them once a distribution is chosen.
		lbVal0.setText("Rate:");
		lbVal1.setText("Rate:");
		lbVal2.setText("Rate:");
		tabsetPanel1.setLabels(new String[] {"Meta language"});
		tabsetPanel1.setSelectedIndex(0);
		pnDialog.setSize(new Dimension(688, 537));
		bevelPanel1.setBevelInner(0);
		bevelPanel1.setLayout(gridBagLayout2);
		bevelPanel2.setBevelInner(0);
		bevelPanel3.setBevelInner(0);
		labelControl2.setText("Distribution attribute: ");
		labelControl6.setText("Functions available:");
		labelControl7.setText("Body:");
		lbDescriptionBlock.setText("Description:");
		tabsetPanel2.setLabels(new String[] {"Block","Description", "K-out-of-N"});
		tabsetPanel2.setSelectedIndex(0);
		bevelPanel6.setBevelInner(0);
		bevelPanel7.setBevelInner(0);
		bevelPanel7.setLayout(gridBagLayout6);
		bevelPanel8.setBevelInner(0);
		lbValueK.setText("Value of K:");
		lbValueN.setText("Value of N:");
		lbHierarchyNameSubmodel.setText("Name of the submodel:");
		txtHierarchyNameSubmodel.setEditable(false);
		lbHierarchyTypeSubmodel.setText("Type of the submodel:");
		txtHierarchyTypeSubmodel.setEditable(false);
		bevelPanel9.setBevelInner(0);
		bevelPanel9.setLayout(gridBagLayout4);
		lbHierarchyFunction.setText("Function used to called the submodel:");
		choiceControl2.addItem("cdf");
		choiceControl2.addItem("expr");
		choiceControl2.addItem("mean");
		bevelPanel8.setLayout(xYLayout6);
		bevelPanel6.setLayout(gridBagLayout5);
		chCtrNameBlock.addItemListener(new RbdParam_chCtrNameBlock_itemAdapter(this));

		Frame frame = new Frame() ;
		// Built after the chooser listeners are attached and handed this dialog; its tree is what
		// findInTree and changeValueTree act on.
		panelMeta = new RbdPanelMeta(panel,this) ;
		panelMeta.setVisible(true) ;
		panelMeta.validate() ;
		
		lbTypeCompo.setText("Type component:");
		// Both listeners end in chTypeCompo_Actions. The item listener fires on picking from the
		// list, and the action listener fires on confirming text typed into the editable field. A
		// typed name with no component behind it changes nothing until validation creates that
		// component.
		chTypeCompo.addItemListener(new RbdParamItemListener(this));
		chTypeCompo.setEditable(true);
		chTypeCompo.addActionListener(new RbdParamActionListener(this));
		// pnDialog grid: row 0 holds the block label and chooser, row 1 the parameter group across
		// two columns, and row 2 the Close button. Column 2 holds the meta-language tab across all
		// three rows.
		pnDialog.add(lbNameBlock, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets
            (24, 16, 0, 0), 0, 0));
		pnDialog.add(gpParameter, new GridBagConstraints2(0, 1, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(15
            , 7, 10, -4), 2, 3));
		gpParameter.add(butValidate, new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0
            , 5, 10), 38, 6));
		gpParameter.add(tabsetPanel2, new GridBagConstraints2(0, 0, 1, 2, 1.0, 
		    1.0 ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets
		    (15, 10, 15, 10), 23, 32));
		tabsetPanel2.add(bevelPanel6, "Description");
		bevelPanel6.add(txtBlockDescription, new GridBagConstraints2(0, 1, 2, 1
            , 1.0, 1.0,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new 
		    Insets(7, 10, 18, 10), -89, 67));
		bevelPanel6.add(lbDescriptionBlock, new GridBagConstraints2(0, 0, 1, 1
            ,0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new 
		    Insets(18, 12, 0, 0), 0, 0));
		// A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER; these two components
		// are hidden, so their place in this grid is never seen.
		bevelPanel6.add(lbNameCompo, new GridBagConstraints2(0, 0, 0, 0, 0.0, 0.0
		    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 
		    0, 0), -119, -23));
		bevelPanel6.add(txtChangeNameCompo, new GridBagConstraints2(0, 0, 
 		    0 , 0 ,1.0, 0.0 ,
		    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new 
 		    Insets(0, 0, 0, 0), -24, -23));

		tabsetPanel2.add(bevelPanel7, "K-out-of-N");
		bevelPanel7.add(lbValueK, new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
		    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(15, 20
		    , 0, 0), 60, 0));
		bevelPanel7.add(lbValueN, new GridBagConstraints2(0, 1, 2, 1, 0.0, 0.0
		    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(40, 
		    20, 0, 0), 60, 0));
		bevelPanel7.add(txtValueK, new GridBagConstraints2(2, 0, 1, 1, 1.0, 0.0
		    ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets
		    (15, 10, 0, 20), 192, 0));
		bevelPanel7.add(txtValueN, new GridBagConstraints2(2, 1, 1, 1, 1.0, 0.0
		    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new 
		    Insets(40, 10, 0, 20), 194, 0));
		tabsetPanel2.add(bevelPanel9, "Block");
		// Block tab rows: 0 and 1 hold the name label and field, 2 the component type, 4 and 5 the
		// attribute label and choice, and 6 to 9 the three value labels and fields.
		bevelPanel9.add(txtNameBlock, new GridBagConstraints(0, 1, 3, 1, 1.0, 
		    0.0 ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new 
		    Insets(6, 8, 0, 8), 321, 0));
		bevelPanel9.add(lbNameLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 
		    0.0 ,GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, new Insets
		    (30, 8, 0, 0), 0, 0));
		bevelPanel9.add(lbAttributeCompo, new GridBagConstraints(0, 4, 1, 1, 0.0
		    , 0.0 ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new 
		    Insets(6, 8, 0, 0), 6, -1));

		bevelPanel9.add(lbTypeCompo, new GridBagConstraints(0, 2, 2, 1, 0.0, 
		    0.0 ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new 
		    Insets(18, 8, 9, 0), 90, 20));

		
		bevelPanel9.add(txtVal2, new GridBagConstraints(2, 9, 1, 1, 0.0, 0.0
		    ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new 
		    Insets(10, 5, 28, 15), 100, 0));
		bevelPanel9.add(choiceAttributeCompo, new GridBagConstraints(0, 5, 3, 1
		    , 1.0, 0.0 ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH
		    , new Insets(2, 8, 0, 8), 71, 1));
		bevelPanel9.add(lbVal0, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
		    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(17, 
		    12, 13, 3), 125, -1));
		bevelPanel9.add(txtVal0, new GridBagConstraints(2, 6, 1, 2, 0.0, 0.0
		    ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new 
		    Insets(17, 5, 0, 15), 165, 0));
		bevelPanel9.add(lbVal1, new GridBagConstraints(0, 7, 1, 2, 0.0, 0.0
		    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 
		    14, 13, 1), 125, -1));
		bevelPanel9.add(txtVal1, new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0
		    ,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new 
		    Insets(10, 5, 0, 15), 120, 0));
		bevelPanel9.add(lbVal2, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
		    ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 
		    14, 37, 1), 125, -1));

		// The bare 13 and 0 are GridBagConstraints.EAST and GridBagConstraints.NONE.
		bevelPanel9.add(chTypeCompo, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 13, 0,
            new Insets(18, 3, 6, 8), 120, 0));
		pnDialog.add(butCancel, new GridBagConstraints2(1, 2, 1, 1, 0.0, 0.0
		    ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0
		    , 24, 0), 35, 6));
		pnDialog.add(chCtrNameBlock, new GridBagConstraints2(1, 0, 1, 1, 1.0, 
		    0.0 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets
		    (24, 28, 0, 0), 265, 0));
		pnDialog.add(tabsetPanel1, new GridBagConstraints2(2, 0, 1, 3, 1.0, 1.0
		    ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(
		    24, 20, 24, 12), 120, 202));
		tabsetPanel1.add(bevelPanel1, "Meta language");
		bevelPanel1.add(panelMeta, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
		    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 
		    10, 10, 10), 0, 0));
		bevelPanel3.add(labelControl6, new XYConstraints(22, 28, 127, -1));
		bevelPanel3.add(choiceControl1, new XYConstraints(155, 29, 236, -1));
		bevelPanel3.add(textAreaControl1, new XYConstraints(30, 102, 363, 372));
		bevelPanel3.add(labelControl7, new XYConstraints(31, 73, -1, -1));
		// Only the Close button is wired to this dialog's actionPerformed; Validate has its own
		// adapter.
		butCancel.addActionListener(this);
		butValidate.setLabel("Validate");
		butValidate.addActionListener(new RbdParam_butValidate_actionAdapter(this));
		butCancel.setLabel("Close");
		lbNameLabel.setText("Name of the block:");
		// Needed for processWindowEvent to receive window events, since no WindowListener is
		// registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK) ;
	}


	//Close the dialog when the window is closed
	protected void processWindowEvent(WindowEvent e)
	{
		  // Closing the window disposes the dialog, just as the Close button does, and hands focus
		  // back through RegalMain.FocusInterface.
		  if( e.getID() == WindowEvent.WINDOW_CLOSING ) {
		        dispose();
        		RegalMain.FocusInterface();
		  }
	}

	/**
	 * status enables or disables the three value fields, the attribute choice and the type chooser
	 * together, while the name field stays enabled in both cases; color sets the value fields'
	 * background. Because true enables all three value fields whatever the distribution, later
	 * steps must disable the ones it does not use.
	 */
	void updateFields(boolean status, Color color)
	{
		 txtNameBlock.setEnabled(true);
		 if (status == false) {
		 		txtVal0.setText("");
				txtVal1.setText("");
				txtVal2.setText("");		
				// chTypeCompo is editable, so JComboBox accepts the empty text as its selection
				// even though no item has it.
				chTypeCompo.setSelectedItem("");
		 }
		 txtVal0.setEnabled(status);
		 txtVal1.setEnabled(status);
		 txtVal2.setEnabled(status);
		 choiceAttributeCompo.setEnabled(status);
		 txtVal0.setBackground(color);
		 txtVal1.setBackground(color);
		 txtVal2.setBackground(color);
		 chTypeCompo.setEnabled(status);

	}
	
	//Close the dialog on a button event
	public void actionPerformed(ActionEvent e)
	{
		  if( e.getSource() == butCancel ) {
		  		dispose();
        		RegalMain.FocusInterface();
		  }
	}
	void choiceAttributeCompo_itemStateChanged(ItemEvent e) {
		// e.getItem is the label just selected in the attribute choice.
		String input = (String)e.getItem();
		AttributeStateChanged(input);
	}

	/**
	 * Every call first resets to a two-field layout: field 1 enabled and white, field 2 disabled,
	 * gray and unlabeled. Each branch then adjusts that base and returns. For example,
	 * Hyperexponential enables field 2 as the coefficient, so all three are white, while Failure
	 * Rate also disables field 1, leaving one. Input matching no entry keeps the base and the old
	 * lbVal0 text.
	 */
	void AttributeStateChanged(String input)
	{
			
		
		 lbVal1.setEnabled(true);
		 txtVal1.setEnabled(true);
		 lbVal2.setEnabled(false);
		 lbVal2.setText("");
		 txtVal2.setEnabled(false);
		 txtVal1.setBackground(Color.white);
		 txtVal2.setBackground(Color.gray);
		
		 // Matching is by reference, so input must be the very String object stored in
		 // Distribution. AttributeChanged passes the vector entries themselves, and equal string
		 // literals in this class are one interned object.
		 if (input == Distribution.elementAt(0)) { // Failure Rate
		 	lbVal0.setText("Rate:");
		 	//Disable the fields 2 and 3
		 	lbVal1.setEnabled(false);
		 	lbVal1.setText("");
		 	txtVal1.setEnabled(false);
		 	txtVal1.setBackground(Color.gray);
		 	txtVal1.setText("");
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(1)) { // Probability of Failure
		 	lbVal0.setText("Probability at one point:");
		 	//Disable the fields 2 and 3
		 	lbVal1.setEnabled(false);
		 	lbVal1.setText("");
		 	txtVal1.setEnabled(false);
		 	txtVal1.setBackground(Color.gray);
		 	txtVal1.setText("");
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(2)) { // Weibull Failure Distribution
		 	lbVal0.setText("b - Scale:");
		 	lbVal1.setText("c - Shape:");
		 	return;
		 }
		 if (input == Distribution.elementAt(3)) { // Erlang distribution
		 	lbVal0.setText("n - Stage:");
		 	lbVal1.setText("u - Rate:");
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(4)) { // Hypoexponential distribution
		 	lbVal0.setText("u1 - Rate 1:");
		 	lbVal1.setText("u2 - Rate 2:");
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(5)) { // Hyperexponential distribution
		 	lbVal0.setText("u1 - Rate 1:");
		 	lbVal1.setText("u2 - Rate 2:");
		 	lbVal2.setEnabled(true);
		 	txtVal2.setEnabled(true);
		 	txtVal2.setBackground(Color.white);
		 	lbVal2.setText("p - Coefficient:");
		 	return;
		 }
		 if (input == Distribution.elementAt(6)) { // Mixture distribution
		 	lbVal0.setText("p1 - Mass at point 0 :");
		 	lbVal1.setText("p2 - Mass at point ~ :");
		 	lbVal2.setEnabled(true);
		 	txtVal2.setEnabled(true);
		 	txtVal2.setBackground(Color.white);
		 	lbVal2.setText("u - Rate:");
		 	return;
		 }
		 if (input == Distribution.elementAt(7)) { // Defective distribution
		 	lbVal0.setText("p :");
		 	lbVal1.setText("u - Rate:");
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(8)) { // Instantaneous component unavailability
		 	lbVal0.setText("m - Failure rate:");
		 	lbVal1.setText("u - Repair rate:");
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(9)) { // Steady-state component unavailability
		 	lbVal0.setText("m - Failure rate:");
		 	lbVal1.setText("u - Repair rate:");
		 	txtVal2.setText("");
		   	return;
		 }
		 // Oneshot and ActiveE disable field 1 but, unlike Failure Rate, leave its text in place.
		 if (input == Distribution.elementAt(10)) { // Oneshot distribution
		 	lbVal0.setText("p - Success probability:");
		 	//Disable the fields 2 and 3
		 	lbVal1.setEnabled(false);
		 	lbVal1.setText("");
		 	txtVal1.setEnabled(false);
		 	txtVal1.setBackground(Color.gray);
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(11)) { // ActiveE
		 	lbVal0.setText("u - Failure rate:");
		 	//Disable the fields 2 and 3
		 	lbVal1.setEnabled(false);
		 	lbVal1.setText("");
		 	txtVal1.setEnabled(false);
		 	txtVal1.setBackground(Color.gray);
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(12)) { // ActiveU
		 	lbVal0.setText("u - Failure rate 1:");
		 	lbVal1.setText("m - Failure rate 2:");
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(13)) { // StandyE
		 	lbVal0.setText("u - Failure rate component:");
		 	lbVal1.setText("s - Failure rate of sensor:");
		 	txtVal2.setText("");
		 	return;
		 }
		 if (input == Distribution.elementAt(14)) { // StandyU
		 	lbVal0.setText("u - Failure rate component:");
		 	lbVal1.setText("s - Failure rate of sensor:");
		 	lbVal2.setEnabled(true);
		 	txtVal2.setEnabled(true);
		 	txtVal2.setBackground(Color.white);
		 	lbVal2.setText("m - Failure rate:");
		 	return;
		 }
		 // Binomial is one of four cases, with Hyperexponential, Mixture and StandyU, that enable
		 // the third field.
		 if (input == Distribution.elementAt(15)) { // Binomial distribution
		 	lbVal0.setText("lambda - Equal failure rate:");
		 	lbVal1.setText("k :");
		 	lbVal2.setEnabled(true);
		 	txtVal2.setEnabled(true);
		 	txtVal2.setBackground(Color.white);
		 	lbVal2.setText("n :");
		 	return;
		 }

	}

	/**
	 * Takes a distribution code, which is a position in Distribution, selects the matching
	 * attribute item and relabels the fields. Code 10 relabels for Oneshot while the choice keeps
	 * its earlier item, since Oneshot is not among its items; codes outside 0 to 15 change
	 * nothing. The saving code reads the choice, not these labels.
	 */
	void AttributeChanged(int input)
	{
		// Select the matching entry in the attribute choice
		changeComboDistribution(input);
		
		 
		 // Each branch passes the vector entry itself, so the reference comparison in
		 // AttributeStateChanged always finds it.
		 if(input == 0) {
		 	AttributeStateChanged((String) Distribution.elementAt(0));
		 	return;
		 }
		 if(input == 1) {
		 	AttributeStateChanged((String) Distribution.elementAt(1));
		 	return;
		 }
		 if(input == 2) {
		 	AttributeStateChanged((String) Distribution.elementAt(2));
		 	return;
		 }
		 if(input == 3) {
		 	AttributeStateChanged((String) Distribution.elementAt(3));
		 	return;
		 }
		 if(input == 4){
		 	AttributeStateChanged((String) Distribution.elementAt(4));
		 	return;
		 }
		 if(input == 5) {
		 	AttributeStateChanged((String) Distribution.elementAt(5));
		 	return;
		 }
		 if(input == 6) {
		 	AttributeStateChanged((String) Distribution.elementAt(6));
		 	return;
		 }
		 if(input == 7) {
		 	AttributeStateChanged((String) Distribution.elementAt(7));
		 	return;
		 }
		 if(input == 8) {
		 	AttributeStateChanged((String) Distribution.elementAt(8));
		 	return;
		 }
		 if(input == 9) {
		 	AttributeStateChanged((String) Distribution.elementAt(9));
		 	return;
		 }
		 if(input == 10) {
		 	AttributeStateChanged((String) Distribution.elementAt(10));
		 	return;
		 }
		 if(input == 11) {
		 	AttributeStateChanged((String) Distribution.elementAt(11));
		 	return;
		 } 
		 if(input == 12) {
		 	AttributeStateChanged((String) Distribution.elementAt(12));
		 	return;
		 } 
		 if(input == 13) {
		 	AttributeStateChanged((String) Distribution.elementAt(13));
		 	return;
		 } 
		 if(input == 14) {
		 	AttributeStateChanged((String) Distribution.elementAt(14));
		 	return;
		 } 
		 if(input == 15) {
		 	AttributeStateChanged((String) Distribution.elementAt(15));
		 	return;
		 } 
		  
		
	}

		/**
		 * Maps a code to its label and selects it in the choice. java.awt.Choice.select(String)
		 * has no effect for text that is not an item. Code 10 falls into this case, because
		 * jbInit never adds that label, and so does any code outside 0 to 15, which leaves input
		 * empty.
		 */
		void changeComboDistribution(int Dist) {
			String input = "";
			switch (Dist) {
				case 0: //Exponential
					input = "Failure Rate";
					break;
				case 1: //Probability
					input = "Probability of Failure";
					break;
				case 2: //Weibull
					input = "Weibull Failure Distribution";
					break;
				case 3: //Erlang
					input = "Erlang distribution";
					break;
				case 4: //HypoExponential
					input = "Hypoexponential distribution";
					break;
				case 5: //HyperExponential
					input = "Hyperexponential distribution";
					break;
				case 6: //Mixture
					input = "Mixture distribution";
					break;
				case 7: //Defective
					input = "Defective distribution";
					break;
				case 8: //Instantaneous component unavailability
					input = "Instantaneous component unavailability";
					break;
				case 9: //Element steady state unavailability
					input = "Steady-state component unavailability";
					break;
				case 10: //Oneshot
					input = "Oneshot distribution";
					break;
				case 11: //ActiveE
					input = "ActiveE (2 components in parallel, both active)";
					break;
				case 12: //ActiveU
					input = "ActiveU (2 components in parallel, both active)";
					break;
				case 13: //StandbyE
					input = "StandyE (one in standby, sensing switch)";
					break;
				case 14: //StandbyU
					input = "StandyU (one in standby, sensing switch)";
					break;
				case 15: //Binomial
					input = "Binomial distribution";
					break;
			}
			choiceAttributeCompo.select(input);
		}
	 
	/**
	 * e.getItem is the name just picked in the block chooser.
	 */
	void chCtrNameBlock_itemStateChanged(ItemEvent e) {
		updateTree((String)e.getItem());
	}
	
	/**
	 * Loads the named block into the form, trying ordinary blocks first and then bridge blocks.
	 * str must name one of the two, as the bridge lookup result is dereferenced directly. The
	 * block's tree node gets subfocus in every path. The two-argument updateTree further down is a
	 * different method that replaces a tree node.
	 */
	void updateTree(String str) {
		 RbdBlock block = panel.BlockFromName(str);
		 if (block == null)  { 
		 		RbdBridgeBlock block1 = panel.BridgeBlockFromName(str);
		 		if (block1.nameHierarchySubmodel != null) {
		 			txtNameBlock.setText(block1.name);
					txtBlockDescription.setText(block1.description);
					txtVal0.setText("");
					txtVal1.setText("");
					txtVal2.setText("");
					findInTree(block1.name);
					updateFields(false, Color.gray);
		 			return;
		 		}
		 	}
		 else  {
		 	if (block.nameHierarchySubmodel != null) {
					txtNameBlock.setText(block.name);
					txtBlockDescription.setText(block.description);
					txtVal0.setText("");
					txtVal1.setText("");
					txtVal2.setText("");
					findInTree(block.name);
					updateFields(false, Color.gray);
					return;
	  		}
		 }
		 // Both kinds of block without a submodel arrive here; fields are enabled before
		 // FillUpParam so that it can write into them.
		 updateFields(true, Color.white);
		 
		 Pair p=null;
		 if (block == null ) { 
		 	RbdBridgeBlock block1 = panel.BridgeBlockFromName(str);
		 	block1.FillUpParam(this);
		 	// The Pair picks a tree image: the K-out-of-N image when valN is not "1", else the
		 	// component image when a component type is set, else the plain block image. Bridge
		 	// blocks use the bridge variants.
		 	if (! block1.valN.equals("1")) { 					p = new Pair(RbdPanelMeta.kofnBridgeImage, block1.name); 			}
		 	else {if  (block1.nameCompo != null) 			{ 	p =	new Pair(RbdPanelMeta.blockBridgeCompoImage, block1.name); }
				else                            			{ 	p	=	new Pair(RbdPanelMeta.blockBridgeImage, block1.name);} }
			findInTree(block1.name); 
		 }
		 else  {
		 	block.FillUpParam(this);
		 	if (! block.valN.equals("1"))						{ 	p = new Pair(RbdPanelMeta.kofnImage, block.name); 							}
		 	else      {if  (block.nameCompo != null) 			{ 	p =	new Pair(RbdPanelMeta.blockCompoImage, block.name); 	}
						else                            		{ 	p	=	new Pair(RbdPanelMeta.blockImage, block.name);} }
		 	findInTree(block.name);
		 }
	}
	
    	
	/**
	 * Returns 1 when name is empty or only whitespace after trimming, 0 otherwise: "   " gives 1
	 * and " B1 " gives 0. Only the trimmed copy is tested; callers keep the original text. A null
	 * name throws from trim.
	 */
	int checkTrim(String name) {
		name = name.trim();
		if (name == "") return 1;
		if (name.equals("")) return 1;
		return 0;
	}
	
	/**
	 * Returns 1 after showing a message for the first rule that K and N break, else 0. The rules
	 * run in order: no spaces in K, none in N, N of exactly "1" needs K of exactly "1", then
	 * numerically K at least 1, N at least 1, and K not above N. Text that does not parse as an
	 * integer skips the numeric rules, so K="x", N="3" returns 0. K="2", N="3" returns 0; K="4",
	 * N="3" returns 1.
	 */
	int checkValuesKN() {
		String strNewValK = txtValueK.getText();
		String strNewValN = txtValueN.getText();
		boolean correct = RegalMain.checkNameWithoutSpace(strNewValK);
		if (correct == false) {
			RegalMain.displayMessage("The value for K contains space(s), change the value.", 2);
			return 1;
		}
		correct = RegalMain.checkNameWithoutSpace(strNewValN);
		if (correct == false) {
			RegalMain.displayMessage("The value for N contains space(s), change the value.", 2);
			return 1;
		}
		
		// A textual check run before parsing: K="01" with N="1" is refused here although both
		// equal 1.
		if (strNewValN.equals("1" )&& !strNewValK.equals("1")) {
			RegalMain.displayMessage("The value K is different as 1, K should be equal or inferior as N", 2);
			return 1;
		}
		
		Integer valK = new Integer(0);
		Integer valN = new Integer(0);
		try {
			valK = Integer.valueOf(strNewValK);
			try {
				valN = Integer.valueOf(strNewValN);
				int newValK = valK.intValue();
				int newValN = valN.intValue();
				if (newValK < 1) {
					RegalMain.displayMessage("The value K should be equal or superior as 1", 2);
					return 1;
				}
				if (newValN < 1) {
					RegalMain.displayMessage("The value N should be equal or superior as 1", 2);
					return 1;
				}
				if (newValK > newValN) {
					RegalMain.displayMessage("The value K should be equal or inferior as the value N", 2);
					return 1;
				}
			}
			catch (Exception e ) {
			}
		}
		catch (Exception e ) {
			try {
				valN = Integer.valueOf(strNewValN);
			}
			catch (Exception e1) {
			}
		}
	return 0;
	}
	
	/**
	 * Checks the name, then branches on the block selected in the chooser. A block with a
	 * hierarchy submodel only takes a new name and, for an ordinary block, new K and N. Every
	 * other block also needs a component type without spaces and valid K and N before
	 * validateBlock or validateBridgeBlock writes the fields back. Each refusal in this method
	 * shows a message and returns with nothing changed.
	 */
	void butValidateParam(ActionEvent e) {
		String newName = txtNameBlock.getText();
		int error = checkTrim(newName);
		if (error == 1) {
			RegalMain.displayMessage("The name of the block contains no letters or only spaces.", 2);
			return;
		}
		boolean resul= checkCorrectnessString("Name", newName);
		if (resul == false) return;
		
		
		// The chooser's selection identifies the block; the name field holds the name it should
		// end up with.
		String nameBlock = chCtrNameBlock.getSelectedItem();
		RbdBlock bl = panel.BlockFromName(nameBlock);
		if (bl == null) {
			RbdBridgeBlock blBr = panel.BridgeBlockFromName(nameBlock);
			// nameBlock must name a bridge block when it is not an ordinary block, as the lookup
			// result is dereferenced directly.
			if (blBr.nameHierarchySubmodel != null) {
				// Only a changed name is applied on this path; description, K and N are not read
				// for a bridge child with a submodel.
				if (!newName.equals(nameBlock)) {
					// Choice.add appends, so a renamed entry moves to the end of the chooser
					// before it is selected again.
					chCtrNameBlock.remove(nameBlock);
					chCtrNameBlock.add(newName);
					chCtrNameBlock.select(newName);
					blBr.ModifyName(newName);
					// The tree label is the new name followed by two spaces and HIERARCHY, so
					// renaming B1 to B2 shows "B2  HIERARCHY". changeValueTree swaps the node's
					// Pair and rekeys the entry from the old name to the new one.
					Pair p = new Pair(RbdPanelMeta.hierImage, String.valueOf(newName).concat("  HIERARCHY"));
					changeValueTree(nameBlock, newName, p);
					// Repaint, validate and doLayout make the tree show the replaced label at
					// once.
					panelMeta.tree.repaint();
        			panelMeta.tree.validate() ;
        			panelMeta.tree.doLayout() ;				
					panel.repaint();
				}
				return;
			}
		}
		else {
			 if (bl.nameHierarchySubmodel != null) {
			 	// Name unchanged: only K and N are saved, and only when either text differs from
			 	// the block's, so "03" against "3" counts as a change.
			 	if (newName.equals(nameBlock)) {
					int val = checkValuesKN();
					if (val ==0) {
						String strNewValK = txtValueK.getText();
						String strNewValN = txtValueN.getText();
						if (!bl.valK.equals(strNewValK) || !bl.valN.equals(strNewValN)) {
							bl.ModifyKoutofN(strNewValK, strNewValN);
						}
						return;
					}
					else return;
				}
				else {
					// Renaming: a K or N refusal stops before any rename. Otherwise K and N are
					// saved first, then the chooser and the block name change, and currentBlock
					// follows the new name.
					int val = checkValuesKN();
					if (val ==0) {
						String strNewValK = txtValueK.getText();
						String strNewValN = txtValueN.getText();
						if (!bl.valK.equals(strNewValK) || !bl.valN.equals(strNewValN)) {
							bl.ModifyKoutofN(strNewValK, strNewValN);
						}
						chCtrNameBlock.remove(nameBlock);
						chCtrNameBlock.add(newName);
						chCtrNameBlock.select(newName);
					}
					else return;
					bl.ModifyName(newName);
					Pair p = new Pair(RbdPanelMeta.hierImage, String.valueOf(newName).concat("  HIERARCHY"));
					changeValueTree(nameBlock, newName, p);
					panelMeta.tree.repaint();
        			panelMeta.tree.validate() ;
        			panelMeta.tree.doLayout() ;
					panel.model.currentBlock = newName;
					panel.repaint();
				}
				return;
			}
		}
		
		
		
		 // The editable combo returns typed text as well as listed names; checkTrim needs it
		 // non-null.
		 String typeName = (String) chTypeCompo.getSelectedItem();
		 
		 error = checkTrim(typeName);
		 if (error == 1) {
			RegalMain.displayMessage("The component type of the block contains no letters or only spaces.", 2);
			return;
		
		 
		 }
		 boolean correct = RegalMain.checkNameWithoutSpace(typeName);
		 if (correct == false) {
			 RegalMain.displayMessage("The component type (" + typeName +") contains space(s), change the value.", 2);
			 	return;
		 }
		 
		 String strNewValK = txtValueK.getText();
		 String strNewValN = txtValueN.getText();
		 int val = checkValuesKN();
		 if (val != 0) return;
		 // This check and the numeric ones below repeat checkValuesKN on the same field texts, so
		 // values that passed it pass these too.
		 if (strNewValN.equals("1" )&& !strNewValK.equals("1")) {
			RegalMain.displayMessage("The value K is different as 1, K should be equal or inferior as N", 2);
			return;
		 }
		 Integer valK = new Integer(0);
	     Integer valN = new Integer(0);
		 try {
			valK = Integer.valueOf(strNewValK);
			try {
				valN = Integer.valueOf(strNewValN);
				int newValK = valK.intValue();
				int newValN = valN.intValue();
				if (newValK < 1) {
					RegalMain.displayMessage("The value K should be equal or superior as 1", 2);
					return;
				}
				if (newValN < 1) {
					RegalMain.displayMessage("The value N should be equal or superior as 1", 2);
					return;
				}
				if (newValK > newValN) {
					RegalMain.displayMessage("The value K should be equal or inferior as the value N", 2);
					return;
				}
			}
		 	catch (Exception e1) {
		 	}
		 }
		 catch (Exception ex ) {
		 	try {
		 				valN = Integer.valueOf(strNewValN);
			}
			catch (Exception e1) {
			}
		 }
		
		// For a bridge child, currentBlock is cleared and currentBlockBridge takes the block.
		if (bl == null) { 
				RbdBridgeBlock blBr = panel.BridgeBlockFromName(nameBlock);
				validateBridgeBlock(blBr, newName, strNewValK, strNewValN, nameBlock);
				panel.model.currentBlock = "";
				panel.model.currentBlockBridge = blBr;
		 		
		}
		 else { 
		 		validateBlock(bl, newName, strNewValK, strNewValN, nameBlock);
				// bl.name is read after validateBlock, which may have renamed the block through
				// ModifyName. currentBlock therefore gets the new name when the rename went
				// through and the old one when validateBlock refused early.
				panel.model.currentBlock = bl.name;
		 }
		 return;
	}
		
		
	
	/**
	 * Writes the form into an ordinary block. It refuses, each time with a message: a name over 9
	 * characters ("ABCDEFGHIJ" has 10), a new name that is already a key of hBlock, or missing or
	 * spaced distribution values. After these checks it relabels the tree node and moves the block
	 * between components when its name or type changes. It then stores the distribution on the
	 * component and updates the description, colour and K-out-of-N.
	 */
	void validateBlock(RbdBlock bl, String newName, String newValK, String newValN, String nameBlock) {
		 if (newName.length() > 9) {
			RegalMain.displayMessage("The name given for the block is longer than 9 characters.", 2);
			return;
		 }
		 
  		 // With an unchanged name the description is saved here, before the distribution check, so
  		 // it is kept even if that check refuses.
  		 if (bl.name.equals(newName)) {
  		 	bl.description = txtBlockDescription.getText();
		 }
  		 else {
  		 	// Only hBlock keys are checked; bridge block names are not compared.
  		 	boolean resul = panel.hBlock.containsKey(newName);
			if (resul == true) {
				RegalMain.displayMessage("This name is already used for another block", 2);
				return;
			}
		 }
		 
		 
		 
		 RbdComponent compo = null;
		 if (bl != null)  {
			int resul = checkValuesDistribution();
			if (resul == 1) return;
		 }

		 
		 Pair p;
		 // In every branch p ends as the K-out-of-N image when newValN is not "1" and as the
		 // component image otherwise, since the block has a component once this method ends.
		 if (bl.nameCompo == null) {
		 	if (!bl.valN.equals("1")) {   { new Pair(RbdPanelMeta.kofnImage, bl.name);} }
			else                      {  new Pair(RbdPanelMeta.blockImage, bl.name);}
			if (! newValN.equals("1")) { 
				p = new Pair(RbdPanelMeta.kofnImage, newName); 			
			}
		 	else                       { 
				p = new Pair(RbdPanelMeta.blockCompoImage, newName);
			}
		 }
		 else {
		 	if (!bl.valN.equals("1")) {    
		 		if (newValN.equals("1")) { 
					new Pair(RbdPanelMeta.kofnImage, bl.name);
					p = new Pair(RbdPanelMeta.blockCompoImage, newName);
					// Whenever the block had a component and its old N was not "1", its K-out-of-N
					// marker bl.koutn is taken off the panel; the K and N step at the end decides
					// what follows.
					panel.remove(bl.koutn); 
		 		}
				else {  
					new Pair(RbdPanelMeta.kofnImage, bl.name);
					p = new Pair(RbdPanelMeta.kofnImage, newName);
					panel.remove(bl.koutn); 
				}
		 	}
			else {     
				if (newValN.equals("1")  == false) { 
					new Pair(RbdPanelMeta.blockCompoImage, bl.name);
					p = new Pair(RbdPanelMeta.kofnImage, newName);
				}
				else { 
					new Pair(RbdPanelMeta.blockCompoImage, bl.name);
					p = new Pair(RbdPanelMeta.blockCompoImage, newName);
				}
				
			} 
		 }
		 // Must run before ModifyName: bl.name is still the old name here, and that is the key
		 // pairsKeptFoorTree holds.
		 changeValueTree(bl.name, newName, p);
		 panelMeta.tree.repaint();
		 panelMeta.tree.validate() ;
		 panelMeta.tree.doLayout() ;
		 // May be typed text rather than a listed name; an unknown name creates a component below.
		 String nameCompo = (String) chTypeCompo.getSelectedItem();
		
		
		 
		 // Component membership follows the block. Say block B1 of type pump is renamed B2 with
		 // type valve, which does not exist yet. A new valve component is added to the panel and
		 // the chooser and gets B2, and pump drops B1. pump is then removed from both when no
		 // block is left in it.
		 if (bl.name.equals(newName) == false) { 
		 		bl.ModifyName(newName);
		 		chCtrNameBlock.remove(nameBlock);
		 		chCtrNameBlock.addItem(newName);
				chCtrNameBlock.select(newName);
		 		if (bl.nameCompo != null) {
	     			// Same type: the component keeps the block under its new name.
	     			if ((bl.nameCompo == nameCompo) || bl.nameCompo.equals(nameCompo)) {
						compo = panel.ComponentFromName(bl.nameCompo);
						compo.removeBlock(nameBlock);
						compo.addBlock(newName);
					}
					else {
						 if (panel.hComponent.containsKey(nameCompo) == false) {
					 		compo = new RbdComponent(nameCompo);
							panel.addComponent(compo);
							compo.addBlock(newName); 
							chTypeCompo.addItem(nameCompo);
					 	}
						 else {
							compo = panel.ComponentFromName(nameCompo);
							compo.addBlock(newName);
						 }
					 	RbdComponent compoOLD = panel.ComponentFromName(bl.nameCompo);
					 	compoOLD.removeBlock(nameBlock);
					 	// An emptied component is removed from the panel and from the type
					 	// chooser.
					 	if (compoOLD.vBlock.size() == 0) { 	
					 		panel.removeComponent(bl.nameCompo); 
					 		chTypeCompo.removeItem(bl.nameCompo); 
					 	} 
					}
				}
		 		else {
		 			bl.nameCompo = nameCompo;
	     			if (panel.hComponent.containsKey(nameCompo) == false) {
				 		compo = new RbdComponent(nameCompo);
				 		panel.addComponent(compo);
						chTypeCompo.addItem(nameCompo);
				 	}
				 	else { compo = panel.ComponentFromName(nameCompo); }
					compo.addBlock(newName); 
		 		}
				bl.nameCompo = nameCompo;
		 }
		 else {
		 		// Name unchanged: the block is attached to the chosen type, or moved there from
		 		// its old type. The old type's removal uses bl.name because the name did not
		 		// change.
		 		if (bl.nameCompo == null) {
		 			bl.nameCompo = nameCompo;
	     			if (panel.hComponent.containsKey(nameCompo) == false) {
				 		compo = new RbdComponent(nameCompo);
				 		panel.addComponent(compo);
						chTypeCompo.addItem(nameCompo);
				 	}
				 	else { compo = panel.ComponentFromName(nameCompo); }
					compo.addBlock(newName); 
				}
			    else {	
			    	if ((bl.nameCompo == nameCompo) || bl.nameCompo.equals(nameCompo)) { compo = panel.ComponentFromName(bl.nameCompo); } 
					else {
						RbdComponent compoOLD = panel.ComponentFromName(bl.nameCompo);
						compoOLD.removeBlock(bl.name);
						if (compoOLD.vBlock.size() == 0) {
							panel.removeComponent(bl.nameCompo); 
							chTypeCompo.removeItem(bl.nameCompo); 
						}
	     				if (panel.hComponent.containsKey(nameCompo) == false) {
					 		compo = new RbdComponent(nameCompo);
					 		panel.addComponent(compo);
							chTypeCompo.addItem(nameCompo);
					 	}
					 	else { compo = panel.ComponentFromName(nameCompo); }
						compo.addBlock(newName); 
					} 
					bl.nameCompo = nameCompo;
		 		}
		 }

		 	// Every branch above assigned compo. The distribution code and values go onto the
		 	// component, which lists its blocks in vBlock, not onto the block itself.
		 	CompleteValuesDistribution(compo);
			
		bl.description = txtBlockDescription.getText();
		
		// Colour starts as the component colour. With K and N unchanged and N not "1" (say K "2",
		// N "3"), the block gets the K-out-of-N colour and changeKoutofN runs. With N changed to
		// "1", ModifyKoutofN runs and the marker leaves the panel. With N changed to another
		// value, only ModifyKoutofN runs.
		bl.colorBlock = RbdBlock.colorComponent;
		bl.setForeground(bl.colorBlock);
		if ((bl.valK.equals(newValK) == true) && (bl.valN.equals(newValN) == true)) { 	
			if (! newValN.equals("1"))	{
				bl.colorBlock = RbdBlock.colorKN; 
				bl.setForeground(bl.colorBlock);
				bl.changeKoutofN();
			}
		}
		else {
			if (newValN.equals("1")) {	
				bl.setForeground(RbdBlock.colorComponent);
				bl.ModifyKoutofN(newValK, newValN);
				if (bl.koutn != null)  { panel.remove(bl.koutn); panel.repaint();}
			}	
			else 								{	
				bl.ModifyKoutofN(newValK, newValN);
			}
		}
	}	
	/**
	 * Bridge-block counterpart of validateBlock, with the same name, duplicate and distribution
	 * checks and similar component bookkeeping, using the bridge tree images. K and N only choose
	 * the tree image here; nothing in this method writes them to the block.
	 */
	void validateBridgeBlock(RbdBridgeBlock bl, String newName, String newValK, String newValN, String nameBlock) {


		 if (newName.length() > 9) {
			RegalMain.displayMessage("The name given for the block is longer than 9 characters.", 2);
			return;
		 }
		 
  		 if (bl.name.equals(newName)) {
  		 	bl.description = txtBlockDescription.getText();
		 }
  		 else {
  		 	boolean resul = panel.hBlock.containsKey(newName);
			if (resul == true) {
				RegalMain.displayMessage("This name is already used for another block", 2);
				return;
			}
		 }
		 
		 
		 
		 RbdComponent compo = null;
		 if (bl != null)  {
			int resul = checkValuesDistribution();
			if (resul == 1) return;
		 }

		 
		 Pair p;
		 if (bl.nameCompo == null) {
			new Pair(RbdPanelMeta.blockBridgeImage , bl.name);
			if (! newValN.equals("1")) { 
				p = new Pair(RbdPanelMeta.kofnBridgeImage, newName); 			
			}
		 	else                       { 
				p = new Pair(RbdPanelMeta.blockBridgeCompoImage, newName);
			}
		 }
		 else {
		 	if (!bl.valN.equals("1")) {    
		 		if (newValN.equals("1")) { 
					new Pair(RbdPanelMeta.kofnBridgeImage, bl.name);
					p = new Pair(RbdPanelMeta.blockBridgeCompoImage, newName); 
		 		}
				else {  
					new Pair(RbdPanelMeta.kofnBridgeImage, bl.name);
					p = new Pair(RbdPanelMeta.kofnBridgeImage, newName); 
				}
		 	}
			else {     
			
				if (newValN.equals("1") == false) { 
					new Pair(RbdPanelMeta.blockBridgeCompoImage, bl.name);
					p = new Pair(RbdPanelMeta.kofnBridgeImage, newName); 	
				}
				else  {  
					new Pair(RbdPanelMeta.blockBridgeCompoImage, bl.name); 
					p = new Pair(RbdPanelMeta.blockBridgeCompoImage, newName); 
		 		}
			} 
			
		 }
		 // Runs while bl.name is still the old key, before ModifyName.
		 changeValueTree(bl.name, newName, p);
		 panelMeta.tree.repaint();
		 panelMeta.tree.validate() ;
		 panelMeta.tree.doLayout() ;
		 String nameCompo = (String) chTypeCompo.getSelectedItem();
		 if (bl.name.equals(newName) == false) { 
		 		bl.ModifyName(newName);
		 		chCtrNameBlock.remove(nameBlock);
		 		chCtrNameBlock.addItem(newName);
				chCtrNameBlock.select(newName);
		 		if (bl.nameCompo != null) {
	     			if ((bl.nameCompo == nameCompo) || bl.nameCompo.equals(nameCompo)) {
						compo = panel.ComponentFromName(bl.nameCompo);
						compo.removeBlock(nameBlock);
						compo.addBlock(newName);
					}
					else {
						 if (panel.hComponent.containsKey(nameCompo) == false) {
					 		compo = new RbdComponent(nameCompo);
							panel.addComponent(compo);
							compo.addBlock(newName); 
							chTypeCompo.addItem(nameCompo);
					 	}
						 else {
							compo = panel.ComponentFromName(nameCompo);
							compo.addBlock(newName);
						 }
					 	RbdComponent compoOLD = panel.ComponentFromName(bl.nameCompo);
					 	compoOLD.removeBlock(nameBlock);
					 	if (compoOLD.vBlock.size() == 0) { 	
					 		panel.removeComponent(bl.nameCompo); 
					 		chTypeCompo.removeItem(bl.nameCompo); 
					 	} 
					}
				}
				bl.nameCompo = nameCompo;
		 }
		 else {
		 		if (bl.nameCompo == null) {
		 			bl.nameCompo = nameCompo;
	     			if (panel.hComponent.containsKey(nameCompo) == false) {
				 		compo = new RbdComponent(nameCompo);
				 		panel.addComponent(compo);
						chTypeCompo.addItem(nameCompo);
				 	}
				 	else { compo = panel.ComponentFromName(nameCompo); }
					compo.addBlock(newName); 
				}
			    else {	
			    	if ((bl.nameCompo == nameCompo) || bl.nameCompo.equals(nameCompo)) { compo = panel.ComponentFromName(bl.nameCompo); } 
					else {
						RbdComponent compoOLD = panel.ComponentFromName(bl.nameCompo);
						compoOLD.removeBlock(bl.name);
						if (compoOLD.vBlock.size() == 0) {
							panel.removeComponent(bl.nameCompo); 
							chTypeCompo.removeItem(bl.nameCompo); 
						}
	     				if (panel.hComponent.containsKey(nameCompo) == false) {
					 		compo = new RbdComponent(nameCompo);
					 		panel.addComponent(compo);
							chTypeCompo.addItem(nameCompo);
					 	}
					 	else { compo = panel.ComponentFromName(nameCompo); }
						compo.addBlock(newName); 
					} 
					bl.nameCompo = nameCompo;
		 		}
		 }
		 CompleteValuesDistribution(compo);;
			
		bl.description = txtBlockDescription.getText();
		
		bl.colorBlock = RbdBlock.colorComponent ; 
		bl.setForeground(bl.colorBlock);
		
		if ((bl.valK == newValK) && (bl.valN != newValN)) { 	}
		
		// The panel is repainted on every pass that gets this far, whereas validateBlock repaints
		// only when it removes a marker.
		panel.repaint();
	
	}	
	
	
	
	
	/**
	 * When RegalMain.checkNameWithoutSpace refuses str, shows a message built from expr, such as
	 * "The Rate value contains space(s), change the value.", and returns that verdict.
	 */
	boolean checkCorrectnessString(String expr, String str) {
		boolean correct = RegalMain.checkNameWithoutSpace(str);
		if (correct == false) RegalMain.displayMessage("The " + expr + " value contains space(s), change the value.", 2);
		return correct;
	}		
	
	/**
	 * Returns 1 at the first value the selected distribution needs that is empty or fails
	 * checkCorrectnessString, else 0; fields the distribution does not use are not read. For
	 * example, Weibull with scale "2" and an empty shape shows "Give a value for the Shape" and
	 * returns 1. Labels are compared by reference with this class's literals. A selection matching
	 * none falls through to a message with code 0 and returns 0.
	 */
	int checkValuesDistribution() {
		String Dist = choiceAttributeCompo.getSelectedItem();
		if (Dist == "Failure Rate") { 					// 1. Exponential
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate", 2);
				return 1;
		 	}
		 	boolean resul = checkCorrectnessString("Rate", txtVal0.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Probability of Failure") { 			// 2.  Probability
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Probability", 2);
				return 1;
			  }
			 boolean resul = checkCorrectnessString("Probability", txtVal0.getText());
			 if (resul == false) return 1;
			 return 0;
		}
		if (Dist == "Weibull Failure Distribution") { 	// 3. Weibull
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Scale", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Scale", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Shape", 2);
				return 1;
			}
			resul = checkCorrectnessString("Shape", txtVal1.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Erlang distribution") { 			// 4. Erlang
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Stage", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Stage", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate", 2);
				return 1;
			}
			resul = checkCorrectnessString("Rate", txtVal1.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Hypoexponential distribution") { 	// 5. Hypoexponential
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate 1", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Rate 1", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate 2", 2);
				return 1;
			}
			resul = checkCorrectnessString("Rate 2", txtVal1.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Hyperexponential distribution") { // 6. Hyperexponential
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate 1", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Rate 1", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate 2", 2);
				return 1;
			}
			resul = checkCorrectnessString("Rate 2", txtVal1.getText());
			if (resul == false) return 1;
			if (txtVal2.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Coefficient", 2);
				return 1;
			}
			resul = checkCorrectnessString("Coefficient", txtVal2.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Mixture distribution") { 			// 7. Mixture
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Mass at point 0", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Mass at point 0", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Mass at point ~", 2);
				return 1;
			}
			resul = checkCorrectnessString("Mass at point ~", txtVal1.getText());
			if (resul == false) return 1;
			if (txtVal2.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Rate", 2);
				return 1;
			}
			resul = checkCorrectnessString("Rate", txtVal2.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Instantaneous component unavailability") {  // 8.
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Failure Rate", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Failure Rate", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Repair Rate", 2);
				return 1;
			}
			resul = checkCorrectnessString("Repair Rate", txtVal1.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Steady-state component unavailability") { 			// 9. 
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Failure Rate", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Failure Rate", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for the Repair Rate", 2);
				return 1;
			}
			resul = checkCorrectnessString("Repair Rate", txtVal1.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Defective distribution") { 		//10. Defective
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for p", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("p", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			resul = checkCorrectnessString("u", txtVal1.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Oneshot distribution") { 			//11. Oneshot
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for p", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("p", txtVal0.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "ActiveE (2 components in parallel, both active)")	{ 	//12. ActiveE
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("u", txtVal0.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "ActiveU (2 components in parallel, both active)")	{ 	//13. ActiveU
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("u", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for m", 2);
				return 1;
			}
			resul = checkCorrectnessString("m", txtVal1.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "StandyE (one in standby, sensing switch)")	{ 	//14. StandyE
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("u", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for s", 2);
				return 1;
			}
			resul = checkCorrectnessString("s", txtVal1.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "StandyU (one in standby, sensing switch)")	{ 	//15. StandyU
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for u", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("u", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for m", 2);
				return 1;
			}
			resul = checkCorrectnessString("m", txtVal1.getText());
			if (resul == false) return 1;
			if (txtVal2.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for s", 2);
				return 1;
			}
			resul = checkCorrectnessString("s", txtVal2.getText());
			if (resul == false) return 1;
			return 0;
		}
		if (Dist == "Binomial distribution") {								//16. Binomial
			if (txtVal0.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for lambda", 2);
				return 1;
			}
			boolean resul = checkCorrectnessString("Lambda", txtVal0.getText());
			if (resul == false) return 1;
			if (txtVal1.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for k", 2);
				return 1;
			}
			resul = checkCorrectnessString("k", txtVal1.getText());
			if (resul == false) return 1;
			if (txtVal2.getText().length() == 0) {
				RegalMain.displayMessage("Give a value for n", 2);
				return 1;
			}
			resul = checkCorrectnessString("n", txtVal2.getText());
			if (resul == false) return 1;
			return 0;
		}
		RegalMain.displayMessage("", 0);
		return 0;
	}
			
	/**
	 * Builds a short text for a component's distribution: Weibull with values "100" and "1.5"
	 * gives "Weibull(100,1.5)". Hyperexponential spells out the second weight, so values "1", "2",
	 * "0.3" give "Hyper(1,2,0.3, 1-0.3)". Matching uses ==, so stringDistribution must return
	 * these same literal objects; any other result gives the empty string.
	 */
	String descriptionVal(RbdComponent compo) {
		String Dist = compo.stringDistribution();
		if (Dist == "Failure Rate") { 					// 1. Exponential
			return "Exp(" + compo.Val0 + ")";
		}
		if (Dist == "Probability of Failure") { 			// 2. Probability
			return "Prob(" + compo.Val0 + ")";
		}
		if (Dist == "Weibull Failure Distribution") { 		// 3. Weibull
			return "Weibull("  + compo.Val0 + "," + compo.Val1 + ")";
		}
		if (Dist == "Erlang distribution") { 			// 4. Erlang
			return "Erlang(" + compo.Val0 + "," + compo.Val1 + ")";
		}
		if (Dist == "Hypoexponential distribution") { 		// 5. Hypoexponential
			return "Hypo(" + compo.Val0 + "," + compo.Val1 + ")";
		}
		if (Dist == "Hyperexponential distribution") { 	// 6. Hyperexponential
			return "Hyper(" + compo.Val0 + "," + compo.Val1 + "," + compo.Val2 + ", 1-"+compo.Val2+")";
	    }
		if (Dist == "Mixture distribution") {				// 7. Mixture
			return "Mixture(" + compo.Val0 + "," + compo.Val1 + "," + compo.Val2 + ")";
		}
		if (Dist == "Instantaneous component unavailability") {// 8. InstCompUnavail
			return "Inst. unavail.(" + compo.Val0 + "," + compo.Val1 + ")";
		}
		if (Dist == "Steady-state component unavailability")  { 		// 9. SteadyCompUnavail
			return "Steady unavail.(" + compo.Val0 + "," + compo.Val1 + ")";
		}
		
		if (Dist == "Defective distribution") { 			// 10. Defective
			return "Defective(" + compo.Val0 + "," + compo.Val1 + ")";
		}
		if (Dist == "Oneshot distribution") { 				// 11. Oneshot
			return "Oneshot(" + compo.Val0 + ")";
		}
		if (Dist == "ActiveE (2 components in parallel, both active)")	{ 	// 12. ActiveE
			return "ActiveE(" + compo.Val0 + ")";
		}
		if (Dist == "ActiveU (2 components in parallel, both active)")	{ 	// 13. ActiveU
			return "ActiveU(" + compo.Val0 + "," + compo.Val1+")";
		}
		if (Dist == "StandyE (one in standby, sensing switch)")	{ 		// 14. StandyE
			return "StandbyE(" + compo.Val0 + "," + compo.Val1+")";
		}
		if (Dist == "StandyU (one in standby, sensing switch)")	{ 		// 15. StandyU
			return "StandbyU(" + compo.Val0 + "," + compo.Val1 + ","+ compo.Val2+")";
		}
		if (Dist == "Binomial distribution")	{ 		// 16. Binomial
			return "Binomial(" + compo.Val0 + "," + compo.Val1 + "," + compo.Val2 + ")";
		}
		return "";
	}
		
		
	/**
	 * Stores the selected distribution's code and the values it uses on compo, which must not be
	 * null. Codes are Distribution positions, not this branch order: Defective is 7 though tested
	 * after 8 and 9. Values a distribution does not use keep their old content, so switching from
	 * Weibull to Failure Rate leaves Val1 as it was.
	 */
	void CompleteValuesDistribution(RbdComponent compo) {
		String Dist = choiceAttributeCompo.getSelectedItem();
		// Only this first test also uses equals; the others match by reference.
		if (Dist == "Failure Rate"	|| Dist.equals("Failure Rate") ) { 					// 1. Exponential
		
			compo.Distribution = 0;
		    compo.Val0 = (String)txtVal0.getText();
			return;
		}
		if (Dist == "Probability of Failure") { 			// 2. Probability
			compo.Distribution = 1;
		    compo.Val0 = (String)txtVal0.getText();
			return;																						 
		}
		if (Dist == "Weibull Failure Distribution") { 		// 3. Weibull
			compo.Distribution = 2;
		    compo.Val0 = (String)txtVal0.getText();
		    compo.Val1 = (String)txtVal1.getText();
			return;
		}
		if (Dist == "Erlang distribution") { 			// 4. Erlang
		
			compo.Distribution = 3;
		    compo.Val0 = (String)txtVal0.getText();
		    compo.Val1 = (String)txtVal1.getText();
			return;
		}
		if (Dist == "Hypoexponential distribution") { 		// 5. Hypoexponential
		
			compo.Distribution = 4;
		    compo.Val0 = (String)txtVal0.getText();
		    compo.Val1 = (String)txtVal1.getText();
			return;
		}
		if (Dist == "Hyperexponential distribution") { 	// 6. Hyperexponential
		
			compo.Distribution = 5;
			compo.Val0 = (String)txtVal0.getText();
			compo.Val1 = (String)txtVal1.getText();
			compo.Val2 = (String)txtVal2.getText();
			return;
		}
		if (Dist == "Mixture distribution") {				// 7. Mixture
		
			compo.Distribution = 6;
			compo.Val0 = (String)txtVal0.getText();
			compo.Val1 = (String)txtVal1.getText();
			compo.Val2 = (String)txtVal2.getText();
			return;
		}
		if (Dist == "Instantaneous component unavailability") {  // 8. InstCompUnavail
		
			compo.Distribution = 8;
			compo.Val0 = (String)txtVal0.getText();
			compo.Val1 = (String)txtVal1.getText();
			return;
		}
		if (Dist == "Steady-state component unavailability")  { 		// 9. SteadyCompUnavail
			
			compo.Distribution = 9;
			compo.Val0 = (String)txtVal0.getText();
			compo.Val1 = (String)txtVal1.getText();
			return;
		}
		if (Dist == "Defective distribution") { 		//10. Defective
		
			compo.Distribution = 7;
		    compo.Val0 = (String)txtVal0.getText();
		    compo.Val1 = (String)txtVal1.getText();
			return;
		}
		if (Dist == "Oneshot distribution") { 			//11. Oneshot
		
			compo.Distribution = 10;
		    compo.Val0 = (String)txtVal0.getText();
			return;
		}
		if (Dist == "ActiveE (2 components in parallel, both active)")	{ 	//12. ActiveE
			
			compo.Distribution = 11;
		    compo.Val0 = (String)txtVal0.getText();
			return;
		}
		if (Dist == "ActiveU (2 components in parallel, both active)")	{ 	//13. ActiveU
			
			compo.Distribution = 12;
		    compo.Val0 = (String)txtVal0.getText();
		    compo.Val1 = (String)txtVal1.getText();
			return;
		}
		if (Dist == "StandyE (one in standby, sensing switch)")	{ 	//14. StandyE
		
			compo.Distribution = 13;
		    compo.Val0 = (String)txtVal0.getText();
			compo.Val1 = (String)txtVal1.getText();
			return;
		}
		if (Dist == "StandyU (one in standby, sensing switch)")	{ 	//15. StandyU
		
			compo.Distribution = 14;
		    compo.Val0 = (String)txtVal0.getText();
			compo.Val1 = (String)txtVal1.getText();
			compo.Val2 = (String)txtVal2.getText();
			return;
		}
		if (Dist == "Binomial distribution")	{ 				//16. Binomial
		
			compo.Distribution = 15;
		    compo.Val0 = (String)txtVal0.getText();
		    compo.Val1 = (String)txtVal1.getText();
			compo.Val2 = (String)txtVal2.getText();
			return;
		}
		return ;
	}
		
	/**
	 * JComboBox fires a deselect and then a select event on each change, so chTypeCompo_Actions
	 * runs for the old item and then the new one, and the new one's values remain.
	 */
	void chTypeCompo_itemStateChanged(ItemEvent e) {
		String nameCompo = (String)e.getItem();
		chTypeCompo_Actions(nameCompo);
	}
	
	/**
	 * Reads the current selection, which for the editable combo is the confirmed typed text.
	 */
	void chTypeCompo_actionPerformed(ActionEvent e) {
		chTypeCompo_Actions((String)chTypeCompo.getSelectedItem());
	}
	
	/**
	 * Loads a component's distribution into the form: AttributeChanged relabels the fields, then
	 * the values are filled in. An unknown name changes nothing. The text "null" in Val1 or Val2
	 * shows as an empty field; both must be non-null Strings because equals is called on them.
	 */
	void chTypeCompo_Actions(String nameCompo) {
		RbdComponent compo = panel.ComponentFromName(nameCompo);
		if(compo==null) return;
		AttributeChanged(compo.Distribution);
		txtVal0.setText(compo.Val0);
		if (compo.Val1.equals("null")) txtVal1.setText("");
		else txtVal1.setText(compo.Val1);
		if (compo.Val2.equals("null")) txtVal2.setText("");
		else txtVal2.setText(compo.Val2);
		
	}
		
		
	/**
	 * Gives subfocus to the tree node holding the Pair kept for nameBlock; nothing happens when no
	 * Pair is kept or the model does not find it.
	 */
	void findInTree(String nameBlock) {
		
		GraphModel model=panelMeta.tree.getModel();
		if ( pairsKeptFoorTree.containsKey(nameBlock)==true ) {
			Pair p=(Pair)pairsKeptFoorTree.get(nameBlock);
			GraphLocation found=model.find(p);
			if (found != null) {
				LinkedTreeNode target=(LinkedTreeNode)found;
				panelMeta.tree.setSubfocus(target);
			}
		}
		
	}
	
	/**
	 * Returns the kept Pair for nameBlock, or null when none is kept; the tree itself is not
	 * consulted.
	 */
	Pair objectInTree(String nameBlock) {
		
		GraphModel model=panelMeta.tree.getModel();
		if ( pairsKeptFoorTree.containsKey(nameBlock)==true ) {
			return (Pair)pairsKeptFoorTree.get(nameBlock);
		}
		return null;
	}
	
	
	/**
	 * Replaces the node's Pair and the kept entry under the same name; a name with no entry does
	 * nothing.
	 */
	void updateTree(String nameBlock, Pair newPair) {
		
		GraphModel model=panelMeta.tree.getModel();
		if ( pairsKeptFoorTree.containsKey(nameBlock)==true ) {
			Pair oldPair=(Pair)pairsKeptFoorTree.get(nameBlock);
			GraphLocation found=panelMeta.tree.find(oldPair);
			panelMeta.tree.set(found,newPair);
			pairsKeptFoorTree.put(nameBlock,newPair);
		}
	}
	
	/**
	 * Replaces the node's Pair and moves the kept entry to newName. Removing before putting
	 * matters: when newName equals nameBlock, putting first would let the remove delete the new
	 * entry.
	 */
	void changeValueTree(String nameBlock, String newName, Pair newPair) {
			
		GraphModel model=panelMeta.tree.getModel();
		if ( pairsKeptFoorTree.containsKey(nameBlock)==true ) {
			Pair oldPair=(Pair)pairsKeptFoorTree.get(nameBlock);
			GraphLocation found=panelMeta.tree.find(oldPair);
			panelMeta.tree.set(found,newPair);
			pairsKeptFoorTree.remove(nameBlock);
			pairsKeptFoorTree.put(newName,newPair);
		}
	}
	
	
}
