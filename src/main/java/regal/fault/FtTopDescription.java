/*
 * Modal AWT dialog that asks for one text value: the given message as a label and a ten-column
 * text field, above Ok and Cancel buttons inside a group box. Ok, or Enter in the field, accepts
 * only a non-empty entry, sets the OK flag and closes; Cancel closes without setting it. A caller
 * can preset the field, show the dialog, then read isOK and getResult once it closes. The window
 * listener and MouseEntered move keyboard focus into the field.
 */
package regal.fault;

import com.borland.jbcl.control.GroupBox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

//    T o p    N o t e    D i a l o g

public class FtTopDescription extends Dialog {

  /**
   * Stays false unless OKAction accepts an entry, so a dialog closed by Cancel reports false.
   */
  protected boolean OK = false;
  protected Button OKButton,CancelButton;
  protected Label label;
  protected TextField field;

  /**
   * Three-argument form: same layout as the four-argument one, but the dialog and both inner
   * panels get a light-gray background.
   */
  public FtTopDescription(Frame parent, String title, String message) {
    // Passing true makes the dialog modal, so showing it blocks the caller until OKAction or
    // CancelAction calls dispose.
    super(parent, title, true);
    setLayout(new BorderLayout());
	  setBackground( Color.lightGray );
		// Gives the text field focus each time the dialog is activated.
		addWindowListener( new win(this) );

		GroupBox groupBox = new GroupBox();
		((Container) groupBox).setLayout(new BorderLayout());
		FlowLayout flowLayoutLabel = new FlowLayout();
		FlowLayout flowLayoutField = new FlowLayout();
		Panel inputPanel = new Panel();
		inputPanel.setLayout( new FlowLayout( FlowLayout.CENTER,40,15) );
		inputPanel.setBackground(Color.lightGray);

		label = new Label(message);
		field = new TextField(10);
			// Enter in the field reaches fieldAction through fieldAdapter, the same path as the Ok
			// button.
			field.addActionListener( new fieldAdapter(this) );

		inputPanel.add(label);	
		inputPanel.add(field);	

		OKButton = new Button("Ok");
		OKButton.addActionListener(new OKAdapter(this));
		CancelButton= new Button("Cancel");
		CancelButton.addActionListener(new CancelAdapter(this));

		Panel buttonPanel = new Panel();
		buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER,40,15) );
		buttonPanel.add(OKButton);	
		buttonPanel.add(CancelButton);	
		buttonPanel.setBackground(Color.lightGray);

		((Container) groupBox).add( "North", inputPanel );
		((Container) groupBox).add( "South", buttonPanel );
		
		// The group box fills the dialog, with the input row on top and the buttons below.
		add("Center",groupBox);

    // Sizes the dialog to the preferred sizes of its panels.
    pack();
  }

  /**
   * Builds the same components as the three-argument form but leaves the default background
   * colors.
   */
  public FtTopDescription(Frame parent, String title, String message, String valAction ) {
    super(parent, title, true);
    setLayout(new BorderLayout());
		addWindowListener( new win(this) );

		GroupBox groupBox = new GroupBox();
		((Container) groupBox).setLayout(new BorderLayout());
		FlowLayout flowLayoutLabel = new FlowLayout();
		FlowLayout flowLayoutField = new FlowLayout();
		Panel inputPanel = new Panel();
		inputPanel.setLayout( new FlowLayout( FlowLayout.CENTER,40,15) );

		label = new Label(message);
		field = new TextField(10);
			field.addActionListener( new fieldAdapter(this) );

		inputPanel.add(label);	
		inputPanel.add(field);	

		OKButton = new Button("Ok");
		OKButton.addActionListener(new OKAdapter(this));
		CancelButton= new Button("Cancel");
		CancelButton.addActionListener(new CancelAdapter(this));

		Panel buttonPanel = new Panel();
		buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER,40,15) );
		buttonPanel.add(OKButton);	
		buttonPanel.add(CancelButton);	

		((Container) groupBox).add( "North", inputPanel );
		((Container) groupBox).add( "South", buttonPanel );
		
		add("Center",groupBox);

    pack();
  }

  public void MouseEntered(MouseEvent e) {
		  field.requestFocus();
	}

	/**
	 * Pressing Enter in the field behaves like pressing Ok, applying the same check.
	 */
	void fieldAction(ActionEvent e) {
		OKAction(e);
	}

	/**
	 * Only the exact empty string is rejected; a message is shown and the dialog stays open. A
	 * blank entry such as " " is accepted.
	 */
	void OKAction(ActionEvent e) {
		String nameSub = field.getText();

		if(nameSub.equals(""))
		{
			RegalMain.displayMessage( "Enter a name for the node", 2);
			return;
		}

		// The flag is set before dispose, so it is already true when the blocked caller resumes.
		OK = true;
		dispose();
		RegalMain.FocusInterface();
		RegalMain.displayAction("",0);
	}

  /**
   * Leaves OK false and clears the action display.
   */
  void CancelAction(ActionEvent e) {
    dispose();
		RegalMain.displayAction("",0);
		RegalMain.FocusInterface();
  }

	/**
	 * Call before showing the dialog to give the field a default value.
	 */
	public void presetText(String text) {
		field.setText(text);
	}

  public boolean isOK() {
    return OK;
  }

  /**
   * Reads the field at call time, so after Cancel it still returns whatever was typed; check isOK
   * first.
   */
  public String getResult(){return field.getText();}
}
