/*
 * Dialog in which the user types loop code, filled at first with a sample loop, and turns it into
 * a Loop on the MarkovPane at the point where the menu was opened. Validate builds the Loop, adds
 * it to the pane, gives it the typed text and calls translateLoopCode. A result of 2 removes the
 * Loop again and keeps the dialog open; any other result closes it. Cancel and the window close
 * box both dispose the dialog, but only closing the window and a successful validate call
 * RegalMain.FocusInterface.
 */
package regal.markov;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import regal.RegalMain;

/**
 * Dialog box for Loop creation
 */

public class LoopCreation extends JDialog
{
	/**
	 * Pane position where the creation menu was opened; passed to panel.addLoop as the place for
	 * the new Loop.
	 */
	int MenuActivatedX;
	int MenuActivatedY;
    MarkovPane panel;
    JPanel panel1 = new JPanel();
    ButtonControl butCancel = new ButtonControl();
    XYLayout xYLayout1 = new XYLayout();
    ButtonControl butValidate = new ButtonControl();
    TextControl txtCodeLoop = new TextControl();
    TextAreaControl txtCodeDescription = new TextAreaControl();

  public LoopCreation(MarkovPane panel, Frame frame, String title, boolean modal,int MenuActivatedX, int MenuActivatedY)
  {
    super(frame, title, modal);
    this.MenuActivatedX=MenuActivatedX;
    this.MenuActivatedY=MenuActivatedY;
    this.panel = panel;
    // A failure in jbInit is only printed; the constructor still goes on to fill the text area.
    try  {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }

    // Sample code shown in the editable area; Validate reads whatever the area holds at that
    // moment.
    String CodeLoop="loop i,0,3\n$(i)_l $(i+1)_l (N-i)*lamN*(1-F) \n$(i)_l FC     (N-i)*lamN*F \nend";


    txtCodeDescription.setText(CodeLoop);
  }

  void jbInit() throws Exception {
    panel1.setLayout(xYLayout1);
    butCancel.setLabel("Cancel");
    butCancel.addActionListener(new LoopCreation_butCancel_actionAdapter(this));
    xYLayout1.setHeight(321);
    xYLayout1.setWidth(423);
    butValidate.setLabel("Validate");
    butValidate.addActionListener(new LoopCreation_butValidate_actionAdapter(this));
    txtCodeLoop.setText("Code for the Loop:");
    getContentPane().add(panel1);
    panel1.add(butCancel,  new XYConstraints(330, 279, 73, -1));
    panel1.add(butValidate,   new XYConstraints(213, 280, 72, -1));
    panel1.add(txtCodeLoop,    new XYConstraints(23, 29, -1, -1));
    panel1.add(txtCodeDescription,   new XYConstraints(21, 56, 381, 198));
    // Window events must be enabled so that processWindowEvent receives WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Acts only on WINDOW_CLOSING and does not pass events on to the superclass.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
      RegalMain.FocusInterface();
    }
  }

  void butCancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  void butValidate_actionPerformed(ActionEvent e)
  {
    // The name is "loop_" plus the current loop count: with two loops, this gives "loop_2". After
    // a deletion that name may still be taken, so the count goes up until the name is free.
    int n=panel.model.vLoop.size();
    String name="loop_"+n;
    while(panel.model.hLoop.containsKey(name))
       	name="loop_"+(++n);

    // The Loop is added to the pane before its code is translated, so a rejected translation has
    // to remove it again.
    Loop lp=new Loop(panel,name);
    panel.addLoop(lp,MenuActivatedX,MenuActivatedY);

    lp.CodeLoop=txtCodeDescription.getText();

    int check=lp.translateLoopCode();

    if(check==2)
	panel.removeLoop(lp);
    else
	{
    	dispose();
    	RegalMain.FocusInterface();
	}

  }
}



class LoopCreation_butCancel_actionAdapter implements java.awt.event.ActionListener {
  LoopCreation adaptee;

  LoopCreation_butCancel_actionAdapter(LoopCreation adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butCancel_actionPerformed(e);
  }
}

class LoopCreation_butValidate_actionAdapter implements java.awt.event.ActionListener {
  LoopCreation adaptee;

  LoopCreation_butValidate_actionAdapter(LoopCreation adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidate_actionPerformed(e);
  }
}
