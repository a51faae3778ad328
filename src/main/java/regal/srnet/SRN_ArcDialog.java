/*
 * A dialog for viewing and editing the panel model's current arc. The arc's name and its begin and
 * end object names are shown read-only, while its multiplicity and a Constant/Function choice can
 * be edited. The constructor builds the widgets through jbInit, which loads the arc when a panel
 * is given. Validate checks the multiplicity text and writes it, with the choice, back to the arc,
 * then repaints the panel. Close disposes the dialog and hands focus back to the main interface.
 */
package regal.srnet;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.CheckboxPanel;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

import regal.RegalMain;

public class SRN_ArcDialog extends Dialog
{
    /**
     * Source and target of all edits: FillUpArc reads panel.model.currentArc and Validate writes
     * to it, so Validate needs a non-null panel.
     */
    SRN_Panel panel;

    XYLayout xYLayout1 = new XYLayout();
    Panel panel1 = new Panel();
    GroupBox gpProperty = new GroupBox();
    Button butDismiss = new Button();
    Button butHelp = new Button();
    XYLayout xYLayout2 = new XYLayout();
    Label lbName = new Label();
    Label lbFrom = new Label();
    Label lbTo = new Label();
    Label lbType = new Label();
    Label lbMultiplicity = new Label();
    TextField txtTo = new TextField();
    TextField txtFrom = new TextField();
    TextField txtName = new TextField();
    TextField txtMultiplicity = new TextField();
    /**
     * Hidden, and set by FillUpArc to match the arc's type; Validate does not read it back.
     */
    Choice chType = new Choice();
    Button butValidate = new Button();
    ButtonControl butDelete = new ButtonControl();
    /**
     * Grouped options with index 0 "Constant" and index 1 "Function"; the selected label is stored
     * verbatim in the arc's choiceInput.
     */
    CheckboxPanel chConstantFunction = new CheckboxPanel();


    /**
     * A non-null panel must hold a current arc, because jbInit ends by filling the fields
     * from it. Any exception is only printed, and then panel1 is never added or packed.
     */
    public SRN_ArcDialog(Frame frame, String title, boolean modal, SRN_Panel panel)
    {
	super(frame, title, modal);
	this.panel = panel;
	try
	{
	    jbInit();
	    add(panel1);
	    pack();
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	}
    }

    /**
     * These convenience constructors pass a null panel, so jbInit leaves every field empty.
     */
    public SRN_ArcDialog(Frame frame)
    {
	this(frame, "", false, null);
    }

    public SRN_ArcDialog(Frame frame, boolean modal)
    {
	this(frame, "", modal, null);
    }

    public SRN_ArcDialog(Frame frame, String title)
    {
	this(frame, title, false, null);
    }

    /**
     * Sets up every widget and places it at absolute XY positions, with the group box inside a
     * 424x325 panel1. It must finish before the constructor adds and packs panel1.
     */
    public void jbInit() throws Exception
    {
	panel1.setBackground(new Color(212, 208, 200));
	gpProperty.setLayout(xYLayout2);
	gpProperty.setLabel("Arc property: ");
	butDismiss.setLabel("Close");
	butDismiss.addActionListener(new ArcDialog_butDismiss_actionAdapter(this));
	butHelp.setEnabled(false);
	butHelp.setLabel("Help");
	lbName.setText("Name of the arc: ");
	lbFrom.setText("From:");
	lbTo.setText("To:");
	lbType.setBackground(Color.lightGray);
        lbType.setVisible(false);
	lbType.setText("Type of the arc:");
        lbMultiplicity.setText("Multiplicity:");
        txtTo.setEditable(false);
        txtFrom.setEditable(false);
        txtName.setEditable(false);
	chType.addItem("Regular Arc");
	chType.addItem("Inhibitor");
	chType.select("Regular Arc");
	butValidate.setLabel("Validate");
	butValidate.addActionListener(new ArcDialog_butValidate_actionAdapter(this));
	butDelete.setEnabled(false);
	butDelete.setImageName("./resources/cut16.gif");
	butDelete.setLabel("Delete");
	panel1.setLayout(xYLayout1);
	chType.setVisible(false);
        chConstantFunction.setGrouped(true);
	chConstantFunction.setLabels(new String[] {
	    "Constant", "Function"});
	chConstantFunction.setOrientation(0);
	chConstantFunction.setSelectedIndex(0);
	xYLayout1.setHeight(325);
	xYLayout1.setWidth(424);
	panel1.add(gpProperty, new XYConstraints(7, 8, 408, 265));
	gpProperty.add(lbName, new XYConstraints(18, 26, 115, -1));
	gpProperty.add(lbFrom, new XYConstraints(18, 69, -1, -1));
        panel1.add(butHelp, new XYConstraints(344, 278, 65, 30));
	panel1.add(butDismiss, new XYConstraints(252, 278, 65, 30));
        gpProperty.add(txtName, new XYConstraints(164, 26, 198, -1));
        gpProperty.add(chType, new XYConstraints(161, 241, 198, -1));
	gpProperty.add(lbType, new XYConstraints(15, 240, -1, -1));
	gpProperty.add(txtFrom, new XYConstraints(87, 69, 99, -1));
	gpProperty.add(lbTo, new XYConstraints(209, 69, -1, -1));
	gpProperty.add(txtTo, new XYConstraints(263, 69, 99, -1));
	gpProperty.add(butDelete, new XYConstraints(294, 193, 69, 29));
        gpProperty.add(chConstantFunction, new XYConstraints(19, 110, 343, 27));
        gpProperty.add(lbMultiplicity, new XYConstraints(19, 153, -1, -1));
        gpProperty.add(txtMultiplicity, new XYConstraints(165, 153, 198, -1));
	gpProperty.add(butValidate, new XYConstraints(175, 193, 81, 29));
	// Arc data is loaded only once all widgets exist and have been placed.
	if (panel != null)
	    FillUpArc();
    }

    private void FillUpArc()
    {
        // Editing is briefly enabled around each setText, and the field is set back to read-only
        // afterwards.
        txtName.setEditable(true);
	txtName.setText(panel.model.currentArc.name);
	txtName.setEditable(false);
	txtFrom.setEditable(true);
	txtFrom.setText(panel.model.currentArc.Begin.name);
	txtFrom.setEditable(false);
        txtTo.setEditable(true);
	txtTo.setText(panel.model.currentArc.End.name);
	txtTo.setEditable(false);
	txtMultiplicity.setText(panel.model.currentArc.multiplicity);
	// The arc's choiceInput must equal one of the two labels, "Constant" or "Function", to be
	// shown as selected.
	chConstantFunction.setSelectedLabel(panel.model.currentArc.choiceInput);
	// Only the literal "Regular", which SRN_ArcRegular assigns, selects "Regular Arc"; any other
	// value shows "Inhibitor".
	if(panel.model.currentArc.typeArc == "Regular")
	    chType.select("Regular Arc");
	else
	    chType.select("Inhibitor");
	txtMultiplicity.requestFocus();
    }

    /**
     * The dialog is disposed before RegalMain.FocusInterface runs, so focus returns to the main
     * window.
     */
    void butDismiss_actionPerformed(ActionEvent e)
    {
	dispose();
	RegalMain.FocusInterface();
    }

    void butValidate_actionPerformed(ActionEvent e)
    {
        // This check must come first: it rejects empty text, so the substring(0, 1) below always
        // has a character to read.
        if(!checkValidityParam(txtMultiplicity.getText(), 0))
                return;
        if(chConstantFunction.getSelectedLabel()=="Function")
        {
            // Only the first character of a Function value is checked, and the message asks for a
            // leading letter. For example, "f2" reaches isAlphaNumeric as "f".
            if(!RegalMain.isAlphaNumeric(txtMultiplicity.getText().substring(0, 1)))
            {
                RegalMain.displayMessage("The function " +txtMultiplicity.getText()+" should start "+
		    "with a letter, change the value.", 2);
                return;
            }
            
        }
	// The arc is changed only after every check passes; the repaint redraws the arc, whose colour
	// depends on whether the multiplicity is "1".
	panel.model.currentArc.multiplicity = txtMultiplicity.getText();
        panel.model.currentArc.choiceInput = chConstantFunction.getSelectedLabel();
	panel.repaint();
    }

    /**
     * The space test runs before the empty test, and ind 0 picks the multiplicity message. For
     * example, "2 x" gets the space message and "" gets the missing-value message. For any other
     * ind, empty text returns false without a message.
     */
    boolean checkValidityParam(String text, int ind)
    {
        boolean correct = RegalMain.checkNameWithoutSpace(text);
        if(!correct)
        {
            RegalMain.displayMessage("The " +text+" value contains"+ 
				" space(s), change the value.", 2);
            return false;
        }
        if(text.length()==0)
        {
            if(ind==0)
                RegalMain.displayMessage("Give a value for the arc's "+
		"multiplicity", 2);
            return false;
        }
        
        return true;
    }
}
