/*
 * Dialog that asks for a number of components and whether the new blocks are left undefined or
 * copied from the current block, then builds an RbdParallel on the model's current block. OK
 * checks the count, starts an undo action, builds the structure and makes it the model's system if
 * none is set yet. Cancel only closes the dialog. Closing the window disposes the dialog and
 * returns focus to the main interface. The shorter constructors pass a null panel, while the OK
 * path reads panel.model, so OK needs the four-argument constructor.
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
 * Interface aspect of the dialog box to create a block parallel diagramm.
 */

public class RbdDialogParallel extends Dialog implements ActionListener 
{
    /**
     * Panel whose model supplies the current block name and the system name, and whose currentUndo
     * records the action.
     */
    RbdPanel panel;
    
    
    XYLayout xYLayout1 = new XYLayout();
    Panel panel1 = new Panel();
    
    LabelControl lbCurrentBlock = new LabelControl();	
    /**
     * Handed out by getRbdFieldCurrentCompo so that callers can show the current block name; this
     * class never fills it.
     */
    FieldControl fldCurrentBlock = new FieldControl();
    
    LabelControl lbNumberCompo = new LabelControl();
    TextFieldControl txtNumberCompo = new TextFieldControl();
    
    LabelControl lbTypeCreation = new LabelControl();
    CheckboxPanel chBoxType = new CheckboxPanel();
    
    GroupBox groupBox1 = new GroupBox();
    XYLayout xYLayout2 = new XYLayout();
    
    ButtonControl butOk = new ButtonControl();
    ButtonControl butCancel = new ButtonControl();
    ButtonControl butHelp = new ButtonControl();
    /**
     * Its selected label picks the last argument of RbdParallel: "Not defined" gives false, and
     * the other choice gives true.
     */
    CheckboxPanel chNewBlockDefined = new CheckboxPanel();

    /**
     * Construct the dialog box
     */
     public RbdDialogParallel(Frame parent, String title, boolean modal, RbdPanel panel) {
	super(parent, title, modal);
	this.panel=panel;
	try{
	    // jbInit lays the controls out inside panel1, which is then added and packed. An exception
	    // is printed and leaves the dialog partly built.
	    jbInit();
	    add(panel1);
	    pack();
	    }catch(Exception exception) 
		{
		exception.printStackTrace();      
		}
    	}

   /**
    * Construct a non-modal, untitled dialog without a panel.
    */
    public RbdDialogParallel(Frame parent) {
	this(parent,"",false,null);
    	}
 	
    /**
     * Construct an untitled dialog without a panel.
     */
    public RbdDialogParallel(Frame frame, boolean modal) {
    	this(frame,"",modal,null);
    	}
    
    /**
     * Construct a non-modal, titled dialog without a panel.
     */
    public RbdDialogParallel(Frame frame, String title) {
    	this(frame, title, false, null);
    	}

    /**
     * Create the visual interface for the dialog box.
     *
     * @exception Exception  Exception occurs if something goes wrong during
     * the building of the visual interface of the dialog box.
     */
    public void jbInit() throws Exception {
        xYLayout1.setWidth(471);
        xYLayout1.setHeight(313);
        setBackground(Color.lightGray);
        butOk.setLabel("OK");
        butCancel.setLabel("Cancel");
        lbNumberCompo.setBackground(Color.lightGray);
        lbNumberCompo.setText("Number of components:");
        
        
        chBoxType.setGrouped(true);
        chBoxType.setLabels(new String[] {
            "Top-Down"});
        chBoxType.setSelectedIndex(0);
        chBoxType.setOrientation(0);
        lbCurrentBlock.setBackground(Color.lightGray);
        lbCurrentBlock.setText("Name of the current block:");
        groupBox1.setLayout(xYLayout2);
        groupBox1.setLabel("Parallel");
        lbTypeCreation.setBackground(Color.lightGray);
        lbTypeCreation.setText("Type of the creation:");
        butHelp.setLabel("Help");
        chNewBlockDefined.setGrouped(true);
        chNewBlockDefined.setLabels(new String[] {
            "Not defined", "Identical to the current block"});
        chNewBlockDefined.setSelectedIndex(0);
        chNewBlockDefined.setOrientation(0);
        panel1.setLayout(xYLayout1);
        panel1.add(butOk, new XYConstraints(226, 274, 58, 28));
        panel1.add(butCancel, new XYConstraints(310, 274, 58, 28));
        panel1.add(groupBox1, new XYConstraints(7, 14, 452, 251));
        groupBox1.add(lbCurrentBlock, new XYConstraints(18, 17, -1, -1));
        groupBox1.add(lbNumberCompo, new XYConstraints(18, 60, 193, 23));
        groupBox1.add(chBoxType, new XYConstraints(18, 173, 391, -1));
        groupBox1.add(fldCurrentBlock, new XYConstraints(234, 18, 175, 21));
        groupBox1.add(lbTypeCreation, new XYConstraints(18, 150, 193, -1));
        groupBox1.add(txtNumberCompo, new XYConstraints(234, 60, 175, -1));
        groupBox1.add(chNewBlockDefined, new XYConstraints(19, 104, 390, 34));
        panel1.add(butHelp, new XYConstraints(395, 274, 58, 28));
        butOk.addActionListener(this);
        butCancel.addActionListener(this);
        // Window events must be enabled, or processWindowEvent never receives the closing event.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    	}

    /**
     * Closes the dialog and gives the focus back to the main interface
     * when the window is closed.
     * @param e WindowEvent
     */
    protected void processWindowEvent(WindowEvent e) {
	if (e.getID() == WindowEvent.WINDOW_CLOSING) 
	{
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
   		String type="";
  		String num=txtNumberCompo.getText();
  		String curBlock=panel.model.currentBlock;
  		RbdParallel parallel;
  		Integer intTemp=new Integer(0);
  		
  	try
  	{
  		// Non-integer text, such as "3a", shows an error and returns before dispose, so the dialog
  		// stays open for a correction.
  		intTemp=Integer.valueOf(num);
  	}
  	catch(Exception ee)
  	{
  		RegalMain.displayMessage("The number of event is not an integer",2);
  		return;
  	}	
  		
  	int val=Integer.valueOf(num).intValue();
  	// At least two branches are required: "1" is rejected, while "2" builds a two-branch parallel.
  	if (val<2)
  	{
  		RegalMain.displayMessage("The number of event should be superior as 1",2);
  		return;
  	}
  	
  	// Clears the message line once the input has passed both checks.
  	RegalMain.displayMessage("",0);
	// The undo action is started only after validation and before the parallel structure is
	// created.
	panel.currentUndo.newAction(1);
	
	type=chNewBlockDefined.getSelectedLabel();
	if (type=="Not defined") 
	{
  		parallel= new RbdParallel(curBlock,val,panel,false);
	}
  	else
  	{
  		parallel= new RbdParallel(curBlock,val,panel,true);
  	}
	// The literal string "null" marks a model with no system yet, so the first structure created
	// becomes the system.
	if (panel.model.system.equals("null")) panel.model.system=parallel.name;
	
	panel.repaint();
	
	dispose();
 	}
     	// Cancel closes the dialog without touching the model.
     	if (e.getSource()== butCancel)
     	{
	   dispose();
        }
        
        // Reached after a successful OK or after Cancel; the early returns on bad input skip this
        // line along with dispose.
        RegalMain.FocusInterface();
 }
 
    public FieldControl getRbdFieldCurrentCompo() {
    return fldCurrentBlock;
    }


}
