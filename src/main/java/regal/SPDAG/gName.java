/*
 * Shows a dialog with a text field holding a graph model's graphName and an OK button that writes
 * the edited text back. The main constructor stores the graph and owner frame, builds the fixed XY
 * layout in jbInit, then centres, packs and shows the dialog. The other constructors pass a null
 * graph, so the field starts empty and OK only closes. Closing the window disposes the dialog and
 * returns focus through RegalMain.FocusInterface.
 */
package regal.SPDAG;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import regal.RegalMain;

public class gName extends Dialog {
  Frame frame;
  Graph panel;
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  TextField gphname = new TextField();
  Label label1 = new Label();
  Button ok = new Button();

  /**
   * With a null gph the field starts empty and OK only closes the dialog.
   */
  public gName(Graph gph, Frame frame, String title, boolean modal) {
	super(frame, title, modal);
	this.panel=gph;
	// Set before centerDialog runs, because centerDialog reads this frame's size.
	this.frame = frame;
	try  {
	  jbInit();
	  add(panel1);
	  centerDialog();
	  this.pack();
	  this.show();
	}
	catch(Exception e) {
	  e.printStackTrace();
	}
  }

  public gName(Frame frame) {
	this(null, frame, "", false);
  }

  public gName(Frame frame, boolean modal) {
	this(null, frame, "", modal);
  }

  public gName(Frame frame, String title) {
	this(null, frame, title, false);
  }



	  /**
	   * Uses the owner frame's size, clamped to the screen, to fix the dialog's top-left corner,
	   * not the dialog's own size.
	   */
	  void centerDialog() {
	  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	  Dimension frameSize = this.frame.getSize();
	  if (frameSize.height > screenSize.height)frameSize.height = screenSize.height;
	  if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
	  this.setLocation((screenSize.width - frameSize.width)/2,(screenSize.height - frameSize.height)/2);
	  }

  public void jbInit() throws Exception {
	xYLayout1.setWidth(406);
	xYLayout1.setHeight(132);
	label1.setText("Graph Name");
	ok.setLabel("OK");
	ok.addActionListener(new gName_ok_actionAdapter(this));
	if (panel != null) gphname.setText(panel.model.graphName);
	panel1.setLayout(xYLayout1);
	panel1.add(gphname, new XYConstraints(179, 30, 160, -1));
	panel1.add(label1, new XYConstraints(63, 30, 95, -1));
	panel1.add(ok, new XYConstraints(178, 78, -1, -1));

	// Enables window events so processWindowEvent receives WINDOW_CLOSING without a registered
	// listener.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

 protected void processWindowEvent(WindowEvent e) {
   if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	 dispose();
	 RegalMain.FocusInterface () ;
   }
 }


  void ok_actionPerformed(ActionEvent e) {
  // Stores the text unchecked, empty text included; unlike closing the window, OK does not call
  // RegalMain.FocusInterface.
  if (panel != null) panel.model.graphName = this.gphname.getText();
  this.dispose();
  }
}
