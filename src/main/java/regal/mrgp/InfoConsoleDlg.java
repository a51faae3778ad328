/*
 * Dialog with one text area, which callers fill through setText, and an OK button. Both OK and the
 * window's close box dispose the dialog, but only the close box also calls
 * RegalMain.FocusInterface. The shorter constructors fill in an empty title, modal true, or both,
 * and delegate to the full constructor.
 */
package regal.mrgp;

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

public class InfoConsoleDlg extends Dialog {
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  TextArea textArea1 = new TextArea();
  Button OK = new Button();

  public InfoConsoleDlg(Frame owner, String title, boolean modal) {

    super(owner, title, modal);

    try {
      jbInit();
      add(panel1);
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Modal, with an empty title.
   */
  public InfoConsoleDlg(Frame owner) {
    this(owner, "", true);
  }

  public InfoConsoleDlg(Frame owner, boolean m) {
    this(owner, "", m);
  }

  public InfoConsoleDlg(Frame owner, String title) {
    this(owner, title, true);
  }

  /**
   * enableEvents here is what routes the close box to processWindowEvent.
   */
  public void jbInit() throws Exception {
    xYLayout1.setWidth(435);
    xYLayout1.setHeight(341);
    OK.setLabel("OK");
    OK.addActionListener(new InfoConsoleDlg_OK_actionAdapter(this));
    panel1.setLayout(xYLayout1);
    panel1.add(textArea1, new XYConstraints(28, 23, 370, 235));
    panel1.add(OK,     new XYConstraints(179, 286, 67, -1));
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
      RegalMain.FocusInterface();
    }
  }

  void OK_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Replaces the whole text of the area.
   */
  public void setText(String s){
    textArea1.setText(s);
  }
}
