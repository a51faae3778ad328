/*
 * Edits one station's name, scheduling discipline and service rate in a dialog laid out with
 * absolute XY positions. The main constructor builds the controls from the given Server in jbInit,
 * then packs, centres and shows the dialog. Text listeners keep OK enabled only while the name and
 * rate are both non-empty, and changing the discipline relabels the rate field. OK rejects values
 * containing spaces; otherwise it writes all three values back through Server.updateParams,
 * repaints the model's panel and disposes the dialog, while Cancel disposes it without changes.
 */
package regal.Performance;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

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
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;

import regal.RegalMain;

/**
 * Dialog for editing the properties of a server
 *
 */
public class ServerCreate extends Dialog{ 
	XYLayout xYLayout1 = new XYLayout();
	Panel panel1 = new Panel();
	Choice sched_pty = new Choice();
	Label label1 = new Label();
	Label label2 = new Label();
	Label label5 = new Label();
	TextField s_name = new TextField();
	TextField s_svcrate = new TextField();
	Button ok = new Button();
	Button cancel = new Button();
	Frame frame;
	Server parent;
	/**
	 * Read once, when the dialog is created, from RegalMain's current model.
	 */
	PFQNModel tempmodel = (PFQNModel)RegalMain.currentModel.getCurrentSubModel();

	public ServerCreate(Server s,Frame frame, String title, boolean modal) { 
		super(frame, title, modal);
		this.frame = frame;
		parent = s;

		try { 
			jbInit(); 
			this.add(panel1);
			pack(); 
			centerDialog();  
			setResizable(false);
			// For a modal dialog, setVisible blocks until dispose, so the constructor returns only
			// after OK or Cancel.
			setVisible(true);}
		catch(Exception e)
		{
			e.printStackTrace(); 
		}
	}

	public ServerCreate(Frame frame, String title, boolean modal) {
		this(null,frame,title,modal);
	}

	public ServerCreate(Frame frame) {
		this(frame, "", true); 
	}

	public ServerCreate(Frame frame, boolean modal) {
		this(frame, "", modal); 
	}

	public ServerCreate(Frame frame, String title) {
		this(frame, title, true); 
	}

	/**
	 * Centres using the dialog's own size clamped to the screen. Example: a 1024x768 screen and a
	 * 400x300 dialog place it at (312,234).
	 */
	void centerDialog()  {  
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();  
		Dimension frameSize = getSize();
		if (frameSize.height > screenSize.height) frameSize.height =screenSize.height;
		if (frameSize.width > screenSize.width) frameSize.width =screenSize.width; 
		this.setLocation((screenSize.width - frameSize.width) / 2,(screenSize.height - frameSize.height) / 2); 
	} 

	public void jbInit() throws Exception 
	{
		xYLayout1.setWidth(307);
		xYLayout1.setHeight(176);
		this.setBackground(Color.lightGray);
		sched_pty.addItemListener(new ServerCreate_sched_pty_itemAdapter(this));
		sched_pty.addItem("FCFS");
		sched_pty.addItem("LDS");
		sched_pty.addItem("PS");
		sched_pty.addItem("IS");
		sched_pty.addItem("MS");
		sched_pty.addItem("LCFSPR");
		label1.setBackground(Color.lightGray);
		label1.setText("Scheduling Discipline");
		label2.setBackground(Color.lightGray);
		label2.setText("Server Name");
		label5.setBackground(Color.lightGray);

		label5.setText("Service Rate");
		s_svcrate.addTextListener(new ServerCreate_s_svcrate_textAdapter(this));
		s_name.addTextListener(new ServerCreate_s_name_textAdapter(this));
		ok.setLabel("OK");
		ok.addActionListener(new ServerCreate_ok_actionAdapter(this));
		cancel.setLabel("Cancel");
		cancel.addActionListener(new ServerCreate_cancel_actionAdapter(this));
		panel1.setLayout(xYLayout1);
		s_name.setText(parent.Name);

		s_name.addFocusListener(new ServerCreate_s_name_focusAdapter(this));

		s_svcrate.setText(parent.Rate);

		panel1.add(label1,new XYConstraints(13, 13, 131, -1));
		panel1.add(s_name,new XYConstraints(147, 54, 143, -1));
		panel1.add(label2,new XYConstraints(13, 54, 113, -1));
		panel1.add(label5,new XYConstraints(13, 94, 108, -1));
		panel1.add(s_svcrate,new XYConstraints(147, 94, 143, -1));
		panel1.add(sched_pty,new XYConstraints(147, 15, 143, -1));
		panel1.add(cancel,new XYConstraints(236, 137, -1, -1));
		panel1.add(ok,new XYConstraints(163, 137, 49, -1));

		s_name.requestFocus();
		// Applies the same enabling rule as the text listeners to the server's current values.
		if(!s_name.getText().equals("") && !s_svcrate.getText().equals("")
				)
		{
			ok.setEnabled(true);
		}
		else
		{
			ok.setEnabled(false);
		}
		s_name.selectAll();
		// Choice.select ignores a string that is not among the items, so an empty discipline
		// leaves FCFS selected. A programmatic selection fires no item event, so label5 keeps
		// "Service Rate".
		sched_pty.select(parent.Discipline);
	}

	//true if str is non-empty and does not start with a digit or '.'
	boolean isVar(String str)
	{
		// Example: "x1" gives true, while "7x", ".5" and "" give false.
		if(!(str.startsWith("0")||str.startsWith("1")||str.startsWith("2")||str.startsWith("3")
				||str.startsWith("4")||str.startsWith("5")||str.startsWith("6")||str.startsWith("7")
				||str.startsWith("8")||str.startsWith("9")||str.equals("")
				||str.startsWith(".")))
		{
			return true;
		}
		else return false;
	}

	void sched_pty_itemStateChanged(ItemEvent e)
	{
		// MS takes a server count and a rate, and LDS a comma list of rates; every other
		// discipline shows "Rate".
		if(sched_pty.getSelectedItem()=="MS")
		{
			this.label5.setText("# Servers, rate");
		}
		else if(sched_pty.getSelectedItem()=="LDS")
		{
			this.label5.setText("Rate 1, Rate2, ...");
		}
		else
		{
			this.label5.setText("Rate");
		}
	}

	void cancel_actionPerformed(ActionEvent e)
	{
		dispose();
	}

	void s_name_textValueChanged(TextEvent e)
	{
		if(!s_name.getText().equals("") && !s_svcrate.getText().equals(""))
		{
			ok.setEnabled(true);
		}
		else
		{
			ok.setEnabled(false);
		}
	}

	void s_svcrate_textValueChanged(TextEvent e)
	{
		if(!s_name.getText().equals("") && !s_svcrate.getText().equals(""))
		{
			ok.setEnabled(true);
		}
		else
		{
			ok.setEnabled(false);
		}
	}

	void ok_actionPerformed(ActionEvent e)
	{
	    // Each field is checked in turn; the first one with a space shows a level-2 message and
	    // leaves the dialog open for correction.
	    if( !checkValidityParam(s_name.getText(),0) )
	    {
	      return;
	    }
	    if( !checkValidityParam(s_svcrate.getText(),0) )
	    {
	      return;
	    }
	    
		// The discipline is whichever item the choice currently shows.
		parent.updateParams(s_name.getText(),sched_pty.getSelectedItem(),s_svcrate.getText());
		
		tempmodel.Panel1.repaint();

		dispose();
	}

	boolean checkValidityParam(String str, int ind)
	{
		//used to check if a parameter is valid format or not
		boolean correct =  RegalMain.checkNameWithoutSpace(str);
		if( !correct )
		{
			RegalMain.displayMessage("The "+str+" value contains space(s), change the value.",2);
			return false;
		}
		return true;
	}
	/**
	 * Clears the selection made by selectAll, so leaving the field does not leave its text
	 * highlighted.
	 */
	void s_name_focusLost(FocusEvent e) {
		s_name.select(0,0);
	}
}
