/*
 * Builds an AWT dialog with one text field for an arc's Prob value and OK and Cancel buttons.
 * jbInit lays out the widgets at fixed XY positions and fills the field from the arc. A text
 * listener keeps OK disabled while the field is empty. OK refuses a value that
 * RegalMain.checkNameWithoutSpace rejects; otherwise it writes the value into the arc, relabels
 * the arc and repaints its panel. OK and Cancel then hand focus to RegalMain.mainBar and the
 * current model frame before disposing the dialog.
 */
package regal.SPDAG;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;

import javax.swing.JOptionPane;

import regal.RegalMain;
import regal.RegalModelFrame;

public class arcInfo  extends Dialog {
  Arc arc ;
  Frame frame;
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  TextField probval = new TextField();
  Label label1 = new Label();
  Button ok = new Button();
  Button cancel = new Button();


  /**
   * With a null temparc the field starts empty and OK only closes the dialog.
   */
  public arcInfo(Arc temparc, Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	// Set before jbInit runs, because jbInit copies arc.Prob into the text field only when arc is
	// non-null.
	this.arc = temparc;
	// Stored for centerDialog, which reads the owner frame's size.
	this.frame = frame;

	try {
	  jbInit();
	  add(panel1);
	  pack();
	  centerDialog();
	  // For a modal dialog, show blocks here until OK or Cancel disposes it; an exception thrown
	  // earlier in setup is printed and skips the show.
	  this.show();
	}
	catch(Exception e) {
	  e.printStackTrace();
	}

  }

  /**
   * Leaves arc and frame unset and skips centerDialog, which reads frame; OK then only checks the
   * value and closes.
   */
  public arcInfo(Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	try {
	  jbInit();
	  add(panel1);
	  pack();
	  this.show();
	}
	catch(Exception e) {
	  e.printStackTrace();
	}
  }

  public arcInfo(Frame frame) {
	this(frame, "", false);
  }

  public arcInfo(Frame frame, boolean modal) {
	this(frame, "", modal);
  }

  public arcInfo(Frame frame, String title) {
	this(frame, title, false);
  }



	/**
	 * Puts the dialog's top-left where a box the size of the owner frame, clamped to the screen,
	 * would sit centred; e.g. screen 1024x768 and frame 800x600 give location (112, 84).
	 */
	void centerDialog()	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.frame.getSize();
		if (frameSize.height > screenSize.height)frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		this.setLocation((screenSize.width - frameSize.width)/2,(screenSize.height - frameSize.height)/2);
		}

  public void jbInit() throws Exception {
	xYLayout1.setWidth(281);
	xYLayout1.setHeight(122);
	this.setBackground(Color.lightGray);
	label1.setBackground(Color.lightGray);
	label1.setText("Give a value:");
	ok.setLabel("OK");
	ok.addActionListener(new arcInfo_ok_actionAdapter(this));
	cancel.setLabel("Cancel");
	cancel.addActionListener(new arcInfo_cancel_actionAdapter(this));
	panel1.setLayout(xYLayout1);
	panel1.add(probval, new XYConstraints(117, 32, 134, -1));
	panel1.add(label1, new XYConstraints(22, 32, 77, -1));
	panel1.add(ok, new XYConstraints(146, 79, -1, -1));
	panel1.add(cancel, new XYConstraints(197, 79, -1, -1));
	if (arc != null) probval.setText(arc.Prob);
	probval.addTextListener(new arcInfo_probval_textAdapter(this));
	// Sets the initial OK state by the same empty-text rule that probval_textValueChanged applies
	// to later edits.
	if(probval.getText().equals("")) {
	  ok.setEnabled(false);
	}

  }

  void ok_actionPerformed(ActionEvent e) {
	boolean correct = RegalMain.checkNameWithoutSpace(this.probval.getText());
	if (!correct) {
	  RegalMain.displayMessage("The value "+probval.getText() +
		" value contains space(s), change the value.",
		JOptionPane.WARNING_MESSAGE);
	  // Returns without disposing, so the user can correct the value in the still-open dialog.
	  return;
	}
	if (arc != null) {
	  arc.setProb (this.probval.getText());
	  // Reads arc.Prob after setProb, so the label shows whatever value the arc stored.
	  arc.arcLabel.setLabelText(arc.Prob);
	  arc.panel.repaint();
	}
  Frame f = RegalMain.mainBar;
  f.requestFocus();
  // Any exception while reaching the current model frame, such as a null current model, is ignored
  // so the dialog is still disposed.
  try {
	RegalModelFrame fr = RegalMain.currentModel.getModelFrame();
	((Component) fr).requestFocus();
  }
  catch (Exception e1) {

  }

	this.dispose();
  }

  void cancel_actionPerformed(ActionEvent e) {
	  // Hands focus back the same way OK does, with no change to the arc.
	  Frame f = RegalMain.mainBar;
	  f.requestFocus();
	  try {
		RegalModelFrame fr = RegalMain.currentModel.getModelFrame();
		((Component) fr).requestFocus();
	  }
	  catch (Exception e1) {

	  }
	this.dispose();
  }

  void probval_textValueChanged(TextEvent e) {
	if(this.probval.getText().equals("")) {
	  ok.setEnabled(false);
	}
	else
	  ok.setEnabled(true);
  }
}
