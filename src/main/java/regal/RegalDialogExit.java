/*
 * Shows an exit confirmation dialog that lists the open projects' names (the keys of
 * RegalMain.hModels) and lets the user save one before quitting. Yes ends the process, No disposes
 * the dialog, and the close box disposes it and returns focus through RegalMain.FocusInterface.
 * Save points RegalMain.currentModel at the selected project, calls the main menu bar's save-as
 * action, and leaves the dialog open.
 */
package regal;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This class displays a dialog box asking if the user really wants to quit
 * the user interface
 *
 */

public class RegalDialogExit extends JDialog
{
	JPanel panel1 = new JPanel();
	ButtonControl butYES = new ButtonControl();
	ButtonControl butNO = new ButtonControl();
	TextControl textControl1 = new TextControl();
	List listMod = new List();
	TextControl textControl2 = new TextControl();
	ButtonControl butSAVE = new ButtonControl();

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public RegalDialogExit(Frame frame, String title, boolean modal)
	{
		super(frame,title,modal);
		try	{
			// jbInit must run first so the list exists for fillUpModels, and pack comes last so
			// the size reflects the filled list; an exception is only printed, leaving a partly
			// built dialog.
			jbInit();
			fillUpModels();
			pack();
		}
	  		catch (Exception ex)
	  		{
	      		ex.printStackTrace();
	    	}
	}

	public void fillUpModels()
	{
		// Save is enabled only when at least one project is open; each key is cast to String, and
		// the list is never cleared, so a second call would add duplicate rows.
		if (RegalMain.hModels.size()>0)
		{
			Enumeration keyEnum = RegalMain.hModels.keys();
			while (keyEnum.hasMoreElements())
			{
			  String keys = (String)keyEnum.nextElement();

			  listMod.add(keys);
			}
			butSAVE.setEnabled(true);
		}
		else
		{
			butSAVE.setEnabled(false);
		}
	 }


	public RegalDialogExit()
	{
		this(null,"",false);
	}

	void jbInit() throws Exception
	{
		panel1.setLayout(gridBagLayout1);
		butYES.setLabel("Yes");
		butYES.addActionListener(new ActionListener()
		{public void actionPerformed(ActionEvent e)
			{butYES_actionPerformed(e);}
		});
		butNO.setLabel("No");
		butNO.addActionListener(new ActionListener()
		{public void actionPerformed(ActionEvent e)
			{butNO_actionPerformed(e);}
		});
		textControl1.setForeground(new Color(201, 0, 0));
		textControl1.setText("Confirm that you want to exit the interface?");
		textControl2.setText("List of the project(s) opened:");
		butSAVE.setLabel("Save project selected");
		// Save is wired through RegalDialogExit_ActionListener, while Yes and No use anonymous
		// listeners.
		butSAVE.addActionListener(new RegalDialogExit_ActionListener(this));
		this.getContentPane().add(panel1);
		panel1.add(butYES,			  new GridBagConstraints2(1, 4, 1, 1, 0.0, 0.0						  ,GridBagConstraints.CENTER ,GridBagConstraints.NONE	  ,new Insets(12, 12, 12, 0),29,5));
		panel1.add(butNO,			  new GridBagConstraints2(2, 4, 1, 1, 0.0, 0.0						  ,GridBagConstraints.CENTER ,GridBagConstraints.NONE	  ,new Insets(12, 27, 13, 18),36,4));
		panel1.add(textControl1, 	  new GridBagConstraints2(0, 3, 3, 1, 0.0, 0.0						  ,GridBagConstraints.NORTH  ,GridBagConstraints.HORIZONTAL ,new Insets(0, 19, 0, 22),98,36));
		// Only the list has nonzero weights (1.0), so when the dialog is resized, the list alone
		// takes the extra space.
		panel1.add(listMod, 		  new GridBagConstraints2(0, 1, 1, 2, 1.0, 1.0						  ,GridBagConstraints.CENTER ,GridBagConstraints.BOTH	 ,new Insets(10, 19, 0, 0),57,35));
		panel1.add(textControl2, 	  new GridBagConstraints2(0, 0, 3, 1, 0.0, 0.0						  ,GridBagConstraints.WEST ,GridBagConstraints.BOTH ,new Insets(15, 19, 5, 0),0,10));
		panel1.add(butSAVE, 		  new GridBagConstraints2(1, 1, 2, 1, 0.0, 0.0						  ,GridBagConstraints.CENTER ,GridBagConstraints.NONE	 ,new Insets(60, 20, 0, 21),0,4));

		// Needed so processWindowEvent receives window events even with no WindowListener
		// registered.
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			this.dispose();RegalMain.FocusInterface();
		}
	}

	void butYES_actionPerformed(ActionEvent e)
	{
		try
		{
			// If a security manager forbids exiting, the SecurityException is swallowed and the
			// dialog stays open.
			System.exit(0);
    	}

		catch (SecurityException e1)
		{/* exit not permitted */}
	}

	void butNO_actionPerformed(ActionEvent e)
	{
		this.dispose();
	}

	void butSAVE_actionPerformed(ActionEvent e)
	{
		// java.awt.List.getSelectedItem returns null when no row is selected, and that null is
		// passed on to ProjectFromName.
		String projectName = listMod.getSelectedItem();
		RegalModel curProject = RegalMain.ProjectFromName(projectName);
		RegalMain.currentModel = curProject;
		// save the project
		RegalMain.mainBar.menuModelSaveAs();
	}

}
