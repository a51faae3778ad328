package regal;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.borland.jbcl.view.SelectableTextItemPainter;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.text.Collator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.UIManager;

/**
 * Dialog with three tabs: Project (name, owner, date, comment), Models (rename a submodel) and
 * Hierarchy (tree of submodels to open with Go). It is also the comparator that keeps the tree's
 * siblings sorted.
 */
public class ModelInfoHierarchy extends Dialog implements ActionListener, BinaryComparator{
	
	/**
	 * Kept so the root node can be found again with treeHier.find when the project is renamed; it
	 * must always be the Pair currently stored at the root.
	 */
	Pair rootPair = null;
	Hashtable pairsKeptFoorTree = new Hashtable(); // contains the pairs kept for the tree linked with every name
													// of submodel. Necessary to modify the name associated to this
													// submodel
	Image currentSelectionImage = null; // To display the current selection
	Vector vSubmodelDisplayed = new Vector(); // contains the name of the submodels already in the hierarchy (to 
												//avoid display them several times.
	
	BasicOrderedTreeContainer basicOrderedTreeContainer;
 
  XYLayout xYLayout1 = new XYLayout();
  Panel pnDialog = new Panel();
  TreeControl treeHier = new TreeControl();
  LabelControl lbModel = new LabelControl();
  TextFieldControl txtFldModel = new TextFieldControl();
  LabelControl lbCurrentSubmodel = new LabelControl();
  TextFieldControl txtFldCurrentSubmodel = new TextFieldControl();
  ButtonControl butGo = new ButtonControl();
  ButtonControl butCancel = new ButtonControl();
  TabsetPanel tabsetPanel1 = new TabsetPanel();
  BevelPanel bvHierarchy = new BevelPanel();
  BevelPanel bvModel = new BevelPanel();
  Label lbModelName = new Label();
  TextField txtName = new TextField();
  Button butValidatePackage = new Button();
  Label lbSubmodelName = new Label();
  Choice chModelName = new Choice();
  Label lbNewSubmodelName = new Label();
  TextField txtModelName = new TextField();
  BevelPanel bvSubmodel = new BevelPanel();
  BevelPanel bevelPanel3 = new BevelPanel();
  Label lbOwner = new Label();
  Label lbDate = new Label();
  Label label1 = new Label();
  Button butValidateModel = new Button();
  Label lbTypeModel = new Label();
  TextField txtTypeModel = new TextField();
  TextField txtDate = new TextField();
  TextField txtOwner = new TextField();
  TextArea txtComment = new TextArea();
  
  /**
   * Exceptions from jbInit are printed and swallowed, so the dialog may still be shown half built.
   */
  public ModelInfoHierarchy(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      this.add(pnDialog);
      pack();
   }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public ModelInfoHierarchy(Frame frame) {
    this(frame, "", false);
  }

  public ModelInfoHierarchy(Frame frame, boolean modal) {
    this(frame, "", modal);
  }

  public ModelInfoHierarchy(Frame frame, String title) {
    this(frame, title, false);
  }

  /**
   * Requires RegalMain.currentModel, its current submodel and its frame to be non-null, since all
   * three are read while building the tabs.
   */
  public void jbInit() throws Exception {
    xYLayout1.setWidth(377);
    xYLayout1.setHeight(522);
    pnDialog.setLayout(xYLayout1);
    this.setTitle("  Project and models information");
    lbModel.setText("Current project:");
    lbCurrentSubmodel.setText("Current model:");
    treeHier.setStyle(2);
    
    String name[] = new String[3];
    
    Image[] images = new Image [4];
    int nameIndex= 0;
    int imageIndex = 0;
    // Image linked to the current selected submodel
    currentSelectionImage = Toolkit.getDefaultToolkit().getImage("resources/blueball.gif");
    
    
    GraphLocation root = null;
    treeHier.setExpandByDefault(true);
    treeHier.addActionListener(this);
    treeHier.setForeground(Color.red);
    
    //not editable
    treeHier.setViewManager(new BasicViewManager(new CompositeItemPainter(new SelectableTextItemPainter(), new ImageItemPainter(treeHier, 2))));
    
    // name and images are never filled, so this first Pair holds two nulls; the project Pair is
    // installed as root just below.
    basicOrderedTreeContainer = new BasicOrderedTreeContainer(new Pair(name[nameIndex], images[imageIndex]));
    treeHier.setModel(basicOrderedTreeContainer);
    
    //displays the first level containers (namely, the project)
    String rootName =RegalMain.currentModel.name;
    // The root Pair has no image, so the project never carries the selection marker.
    rootPair = new Pair(rootName, null);
   
    root = treeHier.setRoot(rootPair);
    GraphLocation child = null;
    
    //displays the tree
  	RegalModel curModel = RegalMain.currentModel;
  	String nameCurrentSubmodel= curModel.getCurrentSubModel().name;
  	
  	// "Project" tab completion
  	txtName.setText(curModel.name);
  	txtDate.setText(curModel.dateCreation);
  	txtOwner.setText(curModel.owner);
  	txtComment.setText(curModel.comment);
  	
  		
   	// "Models" tab completion
   	int itemCountModel = curModel.vSubmodels.size();
   	// Only the first submodel fills the name and type fields, so the Models tab matches the
   	// preselected choice before any item event. Programmatic select fires no ItemEvent. With no
   	// submodels, both fields stay empty.
   	for (int j=0;j<itemCountModel ; j++){
   		chModelName.add((String)curModel.vSubmodels.elementAt(j));
   		if (j==0){
   			chModelName.select((String)curModel.vSubmodels.elementAt(0));
   			txtModelName.setText((String)curModel.vSubmodels.elementAt(0));
   			RegalSubModel subMod=curModel.SubmodelFromName((String)curModel.vSubmodels.elementAt(0));
   			txtTypeModel.setText(subMod.type);
   		}
   	} 
   	
    
    //"Hierarchy" tab completion
  	
  	 RegalModelFrame modelFr = curModel.frame;
  	 int itemCountList = modelFr.smList.getItemCount();
  	
   	 // Each top-level list entry becomes a child of the root unless it is already in
   	 // vSubmodelDisplayed. completeTree also adds every descendant to that vector, so an entry
   	 // already shown under an earlier branch is not shown again at the top.
   	 for (int j=0; j<itemCountList; j++){
   		String firstName = modelFr.smList.getItem(j);
   		
   		Pair pairKept = null;
   		if (j == 0){
   			// Hopefully, this name was not already displayed
   			vSubmodelDisplayed.addElement(firstName);
   			if (firstName.equals(nameCurrentSubmodel)){
   				pairKept = new Pair(firstName, currentSelectionImage);
   			    // Passing this as comparator makes addOrderedChild place the node by compare, i.e.
   			    // by name.
   			    child = basicOrderedTreeContainer.addOrderedChild(root, pairKept, this);
   			}
    		else {
				pairKept = new Pair(firstName, null);
    			child = basicOrderedTreeContainer.addOrderedChild(root, pairKept, this);
    		}	
    		completeTree(child, firstName);
    		pairsKeptFoorTree.put(firstName, pairKept);
   		}
   		else {
   			// check if this name was not already displayed (it can be hidden in fact) 
   			int indice = vSubmodelDisplayed.indexOf(firstName);
   			if (indice == -1) {
   				vSubmodelDisplayed.addElement(firstName);
   				if (firstName.equals(nameCurrentSubmodel)){
	   				pairKept = new Pair(firstName, currentSelectionImage);
   					child = basicOrderedTreeContainer.addOrderedChild(root, pairKept, this);
	   			}
    			else {
				   pairKept = new Pair(firstName, null);
    		 	   child = basicOrderedTreeContainer.addOrderedChild(root, pairKept, this);
    			}	
    		
    			completeTree(child, firstName);
    			pairsKeptFoorTree.put(firstName, pairKept);
    		}
    	}
    }
   	// child is the last top-level node added, not the last node drawn. If the list is empty it
   	// stays null.
   	LinkedTreeNode target = null;
    target = (LinkedTreeNode) child;
    treeHier.setSubfocus(target);
   	
    // Rename handlers turn read-only off only around their set calls and turn it back on
    // afterwards.
    treeHier.setReadOnly(true);
    
  
    txtFldModel.setText(RegalMain.currentModel.name);
    txtFldModel.setReadOnly(true);
    txtFldModel.setEditable(false);
    txtFldCurrentSubmodel.setText(RegalMain.currentModel.getCurrentSubModel().name);
    txtFldCurrentSubmodel.setEditable(false);
    
    txtFldCurrentSubmodel.setReadOnly(true);
    
    pnDialog.setBackground(UIManager.getColor("CheckBox.background"));
    pnDialog.add(lbModel, new XYConstraints(22, 25, 101, -1));
    pnDialog.add(txtFldModel, new XYConstraints(169, 25, 182, -1));
    pnDialog.add(lbCurrentSubmodel, new XYConstraints(22, 75, -1, -1));
    pnDialog.add(txtFldCurrentSubmodel, new XYConstraints(169, 75, 183, -1));
    pnDialog.add(butCancel, new XYConstraints(300, 484, 60, 27));
    butCancel.setLabel("Close");
    tabsetPanel1.setLabels(new String [] {"Project", "Models", "Hierarchy"});
    bvHierarchy.setBevelInner(0);
    bvModel.setBevelInner(0);
    lbModelName.setText("Project Name:");
    butValidatePackage.setLabel("Validate");
    butValidatePackage.addActionListener(new ModelInfoHierarchy_butValidatePackage_actionAdapter(this));
    lbSubmodelName.setText("Model Name:");
    chModelName.addItemListener(new ModelInfoHierarchy_chModelName_itemAdapter(this));
    lbNewSubmodelName.setText("New Name:");
    bvSubmodel.setBevelInner(0);
    lbOwner.setText("Owner:");
    lbDate.setText("Date of creation:");
    label1.setText("Commentary:");
    butValidateModel.setLabel("Validate");
    butValidateModel.addActionListener(new ModelInfoHierarchy_butValidateModel_actionAdapter(this));
    lbTypeModel.setText("Type:");
    txtTypeModel.setEditable(false);
    butGo.setLabel("Go");
    butGo.addActionListener(this);
    butCancel.addActionListener(this);
    pnDialog.add(tabsetPanel1, new XYConstraints(14, 111, 346, 361));
    tabsetPanel1.add(bvModel, "Project");
    bvModel.add(lbModelName, new XYConstraints(11, 26, 104, -1));
    bvModel.add(txtName, new XYConstraints(123, 26, 199, -1));
    bvModel.add(butValidatePackage, new XYConstraints(261, 291, 62, 26));
    bvModel.add(lbOwner, new XYConstraints(11, 115, 94, -1));
    bvModel.add(lbDate, new XYConstraints(11, 73, 99, 23));
    bvModel.add(label1, new XYConstraints(11, 151, 87, 23));
    bvModel.add(txtDate, new XYConstraints(123, 73, 199, -1));
    bvModel.add(txtOwner, new XYConstraints(123, 115, 199, -1));
    bvModel.add(txtComment, new XYConstraints(13, 175, 309, 100));
    tabsetPanel1.add(bvSubmodel, "Models");
    bvSubmodel.add(lbSubmodelName, new XYConstraints(15, 46, 102, -1));
    bvSubmodel.add(chModelName, new XYConstraints(141, 47, 175, -1));
    bvSubmodel.add(lbNewSubmodelName, new XYConstraints(15, 133, 117, -1));
    bvSubmodel.add(txtModelName, new XYConstraints(140, 133, 176, -1));
    bvSubmodel.add(butValidateModel, new XYConstraints(250, 274, 67, 27));
    bvSubmodel.add(lbTypeModel, new XYConstraints(16, 215, 82, -1));
    bvSubmodel.add(txtTypeModel, new XYConstraints(101, 216, 215, -1));
    tabsetPanel1.add(bvHierarchy, "Hierarchy");
    bvHierarchy.add(treeHier, new XYConstraints(12, 15, 306, 267));
    bvHierarchy.add(butGo, new XYConstraints(259, 293, 60, 27));
    // Index 1 is the "Models" tab, so the dialog opens on it.
    tabsetPanel1.setSelectedIndex(1);
    // Needed for processWindowEvent to receive WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**Overridden so the dialog is disposed when the window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    // super.processWindowEvent is never called, so registered WindowListeners receive no events
    // from this dialog.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
		 this.dispose();
		 RegalMain.FocusInterface();
    }
  }

  /**
   *This function displays recursively the names of all the submodels located below nameSub.
  */ 
  void completeTree(GraphLocation parent, String nameSub){
  	GraphLocation child = null;
  	RegalModel curModel = RegalMain.currentModel;
  	RegalSubModel sm = (RegalSubModel) curModel.hSubmodels.get(nameSub);
  	Vector vResult = sm.getSubHier();
  	
  	String nameCurrentSubmodel= curModel.getCurrentSubModel().name;
  	String subInter;
  	int i= vResult.size();
   	Pair pairKept;
  	
  	for (int j=0;j<i;j++){
  		subInter = (String)vResult.elementAt(j);
  		if (subInter.equals(nameCurrentSubmodel)){
  			pairKept = new Pair(subInter, currentSelectionImage);
  			child =  basicOrderedTreeContainer.addOrderedChild(parent, pairKept, this);
  		}
  		else {
  			pairKept = new Pair(subInter, null);
 			child = basicOrderedTreeContainer.addOrderedChild(parent, pairKept, this);
  		}
  		pairsKeptFoorTree.put(subInter, pairKept);
  		vSubmodelDisplayed.addElement(subInter);
   		completeTree(child, subInter);
  	}
  }
  void buttonControl1_actionPerformed(ActionEvent e) {
   
   	LinkedTreeNode target = null;
    target = (LinkedTreeNode) treeHier.getSubfocus();
   	Pair p = (Pair) treeHier.get(target); 
   	
  }
  
  /**
   * Go opens the submodel that has focus. Any other source, Close or an action fired by the tree
   * itself, just disposes the dialog.
   */
  public void actionPerformed(ActionEvent e){
  
  	if (e.getSource()==butGo) {
  	   GraphLocation target = null;
    	target = treeHier.getSubfocus();
  		// The dialog stays open so the user can pick a node and press Go again.
  		if (target==null){
  			RegalMain.displayMessage("No model selected. Click on the model you want to display then click on \"Go\".", 2);
  			return;
  		}
    	Pair p = (Pair) treeHier.get(target); 
    	// The first element of every tree Pair is the displayed name, which is the key into
    	// hSubmodels.
    	String subModelName = (String)p.first;
   	
    	RegalModel curModel = RegalMain.currentModel;
    	RegalSubModel sm = (RegalSubModel) curModel.hSubmodels.get(subModelName);
    	// The current submodel is set before the frame shows it, so the frame and the model agree.
    	curModel.setCurrentSubModel(sm);
    	
    	curModel.frame.showSubModel(subModelName);
    	this.dispose();
   
  	}
  	else {
   		this.dispose();
   		   			
    	LinkedTreeNode target = null;
    	target = (LinkedTreeNode) treeHier.getSubfocus();
  		Pair p = (Pair) treeHier.get(target); 
	 }
  }

  /**
   *Allows to the hierarchy tree displays in an alphabetical order.
   *item1 and item2 are the Pair objects added to the tree model.
   *Returns a positive value if item1 is larger than item2, a negative value if item1
   *is smaller than item2, 0 if both are equals. This is for tree ordering , mostly.
   */
  public int compare(Object item1, Object item2) {
    // collator is always null here, so ordering is plain String.compareTo: case-sensitive, so
    // "Zeta" sorts before "alpha".
    Collator collator = null;
    if (collator == null)
      return ((Pair) item1).first.toString().compareTo(
          ((Pair) item2).first.toString());
    return collator.compare(((Pair) item1).first.toString(),
                            ((Pair) item2).first.toString());
  }
  /**
     *Called when a submodel is selected from the choice window
  */
  void chModelName_itemStateChanged(ItemEvent e) {
  	
  	RegalModel curModel = RegalMain.currentModel;
 	// The item is the selected submodel name as a String.
 	String choice =(String)e.getItem(); 
		RegalSubModel submod= curModel.SubmodelFromName(choice);
		txtModelName.setText(submod.name);
		// The type field is put back to non-editable, so it stays display-only.
		txtTypeModel.setEditable(true);
		txtTypeModel.setText(submod.type);
		txtTypeModel.setEditable(false);
  }
  
  /**
   * All checks run before anything is modified, so a rejected name leaves every structure
   * untouched. The same name returns silently.
   */
  void butValidateModel_actionPerformed(ActionEvent e) {
    RegalModel curModel = RegalMain.currentModel;
    String oldName = chModelName.getSelectedItem(); 
    String newName = txtModelName.getText();
     
    if (newName.equals(oldName)){
    	return;
   	}  	
    // Check if we do allow this change (name not already existing)
  	boolean resul= curModel.hSubmodels.containsKey(newName);
		if (resul){
  		RegalMain.displayMessage("Name given for the model already used" , 2);
			return;
		}
   	// Check if name of the model corresponds to the rules (no space)
  	boolean correct = RegalMain.checkNameWithoutSpace(newName);
   	if (correct == false){
  		RegalMain.displayMessage("The name for the model contains space(s), change the name." , 2);
      return;
    }
    
   // work on the next steps in the correct order
   // 0- take the sm and rename it in hSubmodels by replacing older name
   // 1- rename the submodel in its hastable using its old name, replace with new name
   // 2- in vSubmodels, replace name
   // 4- modify in the model choice (both remove then add (probably could work with replaceItem)
   // 5- modify Current submodel name (if necessary)
   // 6- modify model menu item (both remove then add
   // 7- modify contents of list
   // 8- modify contents of the tree
  	RegalSubModel submod = (RegalSubModel) curModel.hSubmodels.get(oldName);
  	
 	  // step 0-1
   	curModel.hSubmodels.remove(oldName);
  	// The same RegalSubModel object is re-keyed, not copied.
  	curModel.hSubmodels.put(newName, submod);
  	// step 2
  	int indice = curModel.vSubmodels.indexOf(oldName);
  	// The old index is reused so the order of vSubmodels is kept. oldName must be present, or
  	// indexOf gives -1 and setElementAt throws.
  	curModel.vSubmodels.setElementAt(newName, indice);
  	
  	 // Step 8
    Pair p =null;
    Pair p1 = (Pair) pairsKeptFoorTree.get(oldName);
	  // find needs the very Pair stored in the tree, which is why pairsKeptFoorTree keeps it per
	  // name.
	  GraphLocation found = treeHier.find(p1);
	// A non-null image marks the current submodel, so the new Pair keeps the marker.
	if (p1.second != null){
	    	// the ball image has to be linked to the new name
	    p = new Pair(newName,currentSelectionImage);
	}
	else {
	   	p = new Pair(newName,null);
	}
	treeHier.setReadOnly(false);
  	treeHier.set(found, p);
  	pairsKeptFoorTree.remove(oldName);
  	pairsKeptFoorTree.put(newName, p);
  	treeHier.repaint();
  	treeHier.validate();
   	treeHier.doLayout();
  	treeHier.setReadOnly(true);
	  	
		// step 5
	
	String val = txtFldCurrentSubmodel.getText();
  	// Compared against the displayed text, which holds the current submodel's name.
  	if (oldName.equals(val)){
		txtFldCurrentSubmodel.setReadOnly(false);
		txtFldCurrentSubmodel.setEditable(true);
		txtFldCurrentSubmodel.setText(newName);
		txtFldCurrentSubmodel.setReadOnly(true);
		txtFldCurrentSubmodel.setEditable(false);
	}
	 // Steps 4-6-7
	List smList = curModel.frame.smList;
	// Only the first matching entry is replaced. It is reselected only when it is the current
	// submodel.
	for (int i=0;i<smList.getItemCount();i++){
  		if (oldName.equals(smList.getItem(i))){
  	    smList.replaceItem(newName,i);
  	    // select the new name
    	    if (newName.equals(txtFldCurrentSubmodel.getText()))
      		  smList.select(i);
    	  break;
   	}
  	}
  	// Removing and re-adding puts the new name at the end of the choice.
  	chModelName.remove(oldName);
  	chModelName.add(newName);
  	chModelName.select(newName);
 	
	// The object's own name changes last, after every lookup by oldName is done.
	submod.name = newName;
	curModel.frame.changeSubModelName(newName);
  	  	
  }
  void butValidatePackage_actionPerformed(ActionEvent e) {
  	
   	RegalModel curModel = RegalMain.currentModel; 
  	String newName = txtName.getText();
   	
  	// The name checks and re-keying apply only when the project name changed. Owner, comment and
  	// date are saved in both cases.
  	if (!(newName.equals(curModel.name))){
  		// Check if we do allow this change (name not already existing)
  		boolean resul= RegalMain.hModels.containsKey(newName);
  		if (resul){
  			RegalMain.displayMessage("Name given for the project already used", 2);
  			return;
  		}
  		// Check if name of the model corresponds to the rules (no space)
  		boolean correct = RegalMain.checkNameWithoutSpace(newName);
  		if (correct == false){
  			RegalMain.displayMessage("The name for the project contains space(s), change the name." , 2);
    		return;
    	}
    	// Looked up under the old name, before hModels is re-keyed below.
    	RegalModel mod = (RegalModel) RegalMain.hModels.get(curModel.name);
     	
    	// Step 8=treeHier
    	GraphLocation found;
    	Pair p;
    	found = treeHier.find(rootPair);
    	p = new Pair(newName,null);
    	treeHier.setReadOnly(false);
  		treeHier.set(found, p);
  		// rootPair must follow the new root Pair, or a second rename could not find the root.
  		rootPair = p;
  	  	treeHier.repaint();
  		treeHier.validate();
   		treeHier.doLayout();
  		treeHier.setReadOnly(true);

    	// Step 3 - Replace in Main's hashtable hModels
    	RegalMain.hModels.remove(curModel.name);
    	RegalMain.hModels.put(newName, mod);
    	
    	// Step 2 - modifies in current model the name
    	curModel.name = txtName.getText(); 
    	    	
     	// Step 0 - sets the txtFldModel

    	txtFldModel.setReadOnly(false);
  		txtFldModel.setEditable(true);
    	txtFldModel.setText(curModel.name);
    	txtFldModel.setEditable(false);
    	txtFldModel.setReadOnly(true);
  	}
  	else {
  		curModel.owner = txtOwner.getText();
  		curModel.comment = txtComment.getText();
  		curModel.dateCreation = txtDate.getText();
  	}
 
  	// Remaining fields
  	curModel.owner = txtOwner.getText();
  	curModel.comment = txtComment.getText();
  	curModel.dateCreation = txtDate.getText();
  		
  	// Modify the title of the main frame
  	curModel.frame.setTitle(" Project : " + curModel.name + " and its models.");
 	curModel.frame.validate();
}
}
