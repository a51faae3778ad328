/*
 * Dialog, modal by default, that shows a block of text in a text area with an OK button; callers
 * fill it through setText. OK and closing the window both dispose it, but only closing the window
 * returns focus to the main interface.
 */
package regal.markov;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import regal.RegalMain;

public class InfoConsoleDlg extends Dialog
{

  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  TextArea textArea1 = new TextArea();
  Button OK = new Button();

  public InfoConsoleDlg(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      add(panel1);
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The shorter constructors default the title to an empty string and modality to true.
   */
  public InfoConsoleDlg(Frame frame)
  {
    this(frame, "", true);
  }

  public InfoConsoleDlg(Frame frame, boolean modal)
  {
    this(frame, "", modal);
  }

  public InfoConsoleDlg(Frame frame, String title)
  {
    this(frame, title, true);
  }

  public void jbInit() throws Exception
  {
    xYLayout1.setWidth(435);
    xYLayout1.setHeight(341);
    OK.setLabel("OK");
    OK.addActionListener(new InfoConsoleDlg_OK_actionAdapter(this));
    panel1.setLayout(xYLayout1);
    panel1.add(textArea1, new XYConstraints(28, 23, 370, 235));
    panel1.add(OK, new XYConstraints(179, 286, 67, -1));
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  //Closes the dialog and gives the focus back when the window is closed
  protected void processWindowEvent(WindowEvent e)
  {
    // Only closing is handled and super.processWindowEvent is not called, so registered
    // WindowListeners receive nothing.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      dispose();
      RegalMain.FocusInterface();
    }
  }

  void OK_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  /**
   * Replaces the whole text shown rather than appending to it.
   */
  public void setText(String text)
  {
    textArea1.setText(text);
  }

}
