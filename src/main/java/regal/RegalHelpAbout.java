/*
 * Shows a fixed About dialog. jbInit places an image, six labels and an OK button at absolute XY
 * positions on a 523x232 panel, and the constructor adds that panel and packs. OK and the close
 * box both dispose the dialog; only the close box also returns focus through
 * RegalMain.FocusInterface.
 */
package regal;

import com.borland.jbcl.control.ImageControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

public class RegalHelpAbout extends Dialog implements ActionListener {
  Panel panel1 = new Panel();
  Button button1 = new Button();
  String product = "SHARPE Interface -- Version 1.3.1        ";
  String version = "           Copyright (c) 1998-2002";
  String copyright = "Designer & Main Programmer: ";
  String comment = "Alex Sample";
  String comment1 = "Programmers: Jordan Example";
  String comment2 = "Casey Placeholder, Morgan Demo";
  XYLayout xYLayout1 = new XYLayout();
  ImageControl imageControl1 = new ImageControl();
  Label label1 = new Label();
  Label label2 = new Label();
  Label label3 = new Label();
  Label label4 = new Label();
  Label label5 = new Label();
  Label label6 = new Label();


  public RegalHelpAbout(Frame frame, String title, boolean modal) {
    // The title argument is not forwarded; super receives a fixed title, which jbInit then
    // replaces with "About".
    super(frame, "About dialog box", modal);
    try  	    {
      jbInit();
      add(panel1);
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Each of the three shorter constructors delegates to the full one, with false for modal and an
   * empty string for any title not given.
   */
  public RegalHelpAbout(Frame frame) {
    this(frame, "", false);
  }


  public RegalHelpAbout(Frame frame, boolean modal) {
    this(frame, "", modal);
  }


  public RegalHelpAbout(Frame frame, String title) {
  	this(frame, title, false);
  }


  void jbInit() throws Exception  {
    xYLayout1.setHeight(232);
    xYLayout1.setWidth(523);
    panel1.setLayout(xYLayout1);
    this.setTitle("About");
    button1.setLabel("OK");
    button1.addActionListener(this);
    imageControl1.setImageName("./resources/duke.gif");
    label1.setText(product);
    label2.setText(version);
    label3.setText(copyright);
    label4.setText(comment);
    label5.setText(comment1);
    label6.setText(comment2);
    panel1.add(button1, new XYConstraints(362, 181, 66, -1));
    panel1.add(imageControl1, new XYConstraints(23, 37, 246, 168));
    panel1.add(label1, new XYConstraints(24, 9, 246, -1));
    panel1.add(label2, new XYConstraints(306, 9, 187, -1));
    panel1.add(label3, new XYConstraints(295, 56, 209, -1));
    panel1.add(label4, new XYConstraints(295, 80, 117, -1));
    panel1.add(label5, new XYConstraints(295, 112, 191, -1));
    panel1.add(label6, new XYConstraints(295, 137, 213, -1));
    // Lets processWindowEvent see window events without a registered WindowListener.
    this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    }


	/**
	 * Handles only WINDOW_CLOSING and does not call super.processWindowEvent, so any
	 * WindowListeners added to this dialog receive no window events.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
  			this.dispose();RegalMain.FocusInterface();
		}
	}


	public void actionPerformed(ActionEvent e)
	{
		// button1 is the only component this dialog is registered on, so every OK click passes
		// this check.
		if (e.getSource() == button1)
  			this.dispose();
	}
}
