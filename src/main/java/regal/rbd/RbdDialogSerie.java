/*
 * Dialog that extends the model's current block into a series with the requested number of
 * components. OK checks that the count is an integer of at least 2 and starts an undo action. It
 * then either builds a new RbdSerie, when the block belongs to no structure, or calls
 * ModifyStructure to grow the structure that contains it; both pass one less than the count. After
 * any OK or Cancel action, the dialog repaints the panel, disposes itself and returns focus,
 * except that bad input returns early and leaves the dialog open.
 */
package regal.rbd;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.CheckboxPanel;
import com.borland.jbcl.control.FieldControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import regal.RegalMain;

/**
 * Interface aspect of the dialog box to create a block serie diagramm.
 */

public class RbdDialogSerie extends Dialog implements ActionListener {
  
  RbdPanel panel;
  
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  
  GroupBox gpAction = new GroupBox();
  XYLayout xYLayout2 = new XYLayout();	
	
  LabelControl lbNameBlock = new LabelControl();
  /**
   * Static, so every RbdDialogSerie shares this one field. It is disabled so the user cannot edit
   * it, and getRbdFieldCurrentCompo hands it to callers to fill.
   */
  static FieldControl fldCurrentBlock = new FieldControl();
	
  LabelControl lbNumberCompo = new LabelControl();
  TextFieldControl txtNumberCompo = new TextFieldControl();
	
  LabelControl lbType = new LabelControl();
  CheckboxPanel chType = new CheckboxPanel();

  ButtonControl butOk = new ButtonControl();
  ButtonControl butCancel = new ButtonControl();
  ButtonControl butHelp = new ButtonControl();

    /**
     * Construct the dialog box
     */
     public RbdDialogSerie(Frame parent, String title, boolean modal, RbdPanel panel) {
	super(parent, title, modal);
	this.panel=panel;
	try{
	    // Builds the layout inside panel1 before panel1 is added and packed; a failure is only
	    // printed.
	    jbInit();
	    add(panel1);
	    pack();
	    }catch(Exception exception){
	    exception.printStackTrace();
	    }
    	}

   /**
    * Construct a non-modal, untitled dialog without a panel.
    */
    public RbdDialogSerie(Frame parent) {
    this(parent, "", false,null);
    }
 	
    /**
     * Construct an untitled dialog without a panel.
     */
    public RbdDialogSerie(Frame frame, boolean modal) {
	this(frame, "", modal,null);
    }
    /**
     * Construct a non-modal, titled dialog without a panel.
     */
    public RbdDialogSerie(Frame frame, String title) {
      this(frame, title, false,null);
    }

    /**
     * Create the visual interface for the dialog box.
     * @exception Exception  Exception.
     */
     public void jbInit() throws Exception {	
     xYLayout1.setWidth(471);
     xYLayout1.setHeight(275);
     setBackground(Color.lightGray);	
  
     panel1.setLayout(xYLayout1);
     panel1.setBackground(Color.lightGray);
 
     gpAction.setLayout(xYLayout2);
     gpAction.setLabel("Serie");
  
     lbNameBlock.setBackground(Color.lightGray);
     lbNameBlock.setText("Name of the current block:");
  
     fldCurrentBlock.setEnabled(false);

     lbNumberCompo.setBackground(Color.lightGray);
     lbNumberCompo.setText("Number of components:");   

     lbType.setBackground(Color.lightGray);
     lbType.setText("Type of the creation:");
      
     chType.setGrouped(true);
     chType.setLabels(new String[] {
     "Top-Down"});
     chType.setSelectedIndex(0);
     chType.setOrientation(0);

     panel1.add(gpAction, new XYConstraints(7, 14, 452, 215));
     gpAction.add(lbNameBlock, new XYConstraints(18, 17, -1, -1));
     gpAction.add(fldCurrentBlock, new XYConstraints(234, 18, 175, 21));
     gpAction.add(lbNumberCompo, new XYConstraints(18, 60, 193, 23));
     gpAction.add(lbType, new XYConstraints(18, 103, 193, 23));
     gpAction.add(chType, new XYConstraints(18, 138, 391, -1));
     gpAction.add(txtNumberCompo, new XYConstraints(234, 60, 175, -1));

     panel1.add(butOk, new XYConstraints(226, 233, 58, 28));
     panel1.add(butCancel, new XYConstraints(310, 233, 58, 28));
     panel1.add(butHelp, new XYConstraints(395, 233, 58, 28));
     
     butOk.setLabel("OK");
     butOk.addActionListener(this); 
      
     butCancel.setLabel("Cancel");
     butCancel.addActionListener(this);       

     butHelp.setLabel("Help");
         
     // Enables window events so that processWindowEvent receives the closing event.
     enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Closes the dialog and gives the focus back to the main interface
     * when the window is closed.
     * @param e WindowEvent
     */
   protected void processWindowEvent(WindowEvent e) {
   if (e.getID() == WindowEvent.WINDOW_CLOSING) {
     dispose();
     RegalMain.FocusInterface();
     }
}

    /**
     * Handles the "OK" and "Cancel" buttons.
     * @param e ActionEvent
     */
 public void actionPerformed(ActionEvent e) {
	
   if (e.getSource()==butOk){
   String curBlock=panel.model.currentBlock;
   String num=txtNumberCompo.getText(); 
   RbdSerie serie;
   Integer intTemp=new Integer(0);
  	try{
  		// Non-integer text shows an error and returns before dispose, so the dialog stays open.
  		intTemp=Integer.valueOf(num);
  		}catch(Exception ee)
  			{
  			RegalMain.displayMessage("The number of event is not an integer",2);
  			return;
  			}

	int val=Integer.valueOf(num).intValue();
	// Counts below 2 are rejected: "1" shows the message, while "2" goes on to build the series.
	if (val<2)
	  {
	   RegalMain.displayMessage("The number of event should be superior as 1",2);
	   return;
	  }	
	RegalMain.displayMessage("",0);
	panel.currentUndo.newAction(1);
	// block.inSystem names the structure that holds this block; null means the block stands alone.
	RbdBlock block = panel.BlockFromName(curBlock);
	if (block.inSystem==null)
		{
	  // A count of 3 passes 2 to RbdSerie, together with the current block name.
	  serie = new RbdSerie(curBlock,val-1,panel);
	  // The string "null" means the model has no system yet, so this new series becomes it.
	  if (panel.model.system.equals("null")) panel.model.system=serie.name;
	  }
	else
	  {
	  ModifyStructure(block,val-1);
	  }

  }

  // Runs for both OK and Cancel, because both buttons share this listener and neither branch
  // returns here.
  panel.repaint();
  dispose();
 	RegalMain.FocusInterface();
 }

/**
 * Grows the structure that contains the block by val components. For a series, it first shifts the
 * elements after the block to the right to make room; for a parallel, it builds a new RbdSerie
 * from the current block. In every case it ends by calling Modify on that structure.
 */
public void ModifyStructure(RbdBlock block, int val)
{
 String curBlock=panel.model.currentBlock;
 RbdStructure currentStruc;
 currentStruc = panel.model.StructureFromName(block.inSystem);
 if (currentStruc.typeStructure=="block")
 {
   
 }
 else
 if (currentStruc.typeStructure=="series")
 {
 	RbdStructure cur;
 	RbdBlock bl;
	// shift every element after the block to make room for the new ones
	int dep = (RbdBlock.width+2*RbdBlock.ConWidth)*val;
 	// The loop starts just after the block's position, so the block itself and everything before
 	// it stay in place.
 	int indice = currentStruc.vStructure.indexOf(block.name);
 	int k = currentStruc.vStructure.size();
	int j;
	for (j = indice+1; j<k;j++)
	{
		String obj = (String)currentStruc.vStructure.elementAt(j);
		cur = panel.model.StructureFromName(obj);
		// Plain blocks are moved through the panel's RbdBlock, while nested structures move
		// through their own moveFunc.
		if (cur.typeStructure=="block") 
		{
			bl = panel.BlockFromName(obj);
			bl.moveFunc(dep,0);
		}
		else cur.moveFunc(dep,0);
	} 


 }	
 else // The current structure is a parallel
 {
 	RbdSerie serie = new RbdSerie(curBlock,val,panel);
  	String inSystem = block.inSystem;
 }  
 
 // Modify receives the current block name and the number of new components, after the layout has
 // been shifted.
 currentStruc.Modify(curBlock,val);	
}






 public FieldControl getRbdFieldCurrentCompo() {
         return fldCurrentBlock;
    }

}
