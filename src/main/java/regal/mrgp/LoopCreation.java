/*
 * A dialog for writing the code of a new loop, prefilled with sample text. Validate builds a Loop
 * under a free name at the point where the menu was opened, adds it to the pane, stores the edited
 * text and runs its translation. A result of 2 removes the loop again and leaves the dialog open;
 * any other result closes it and hands focus back through RegalMain.FocusInterface. Cancel and the
 * window's close box both dispose the dialog.
 */
package regal.mrgp;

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

public class LoopCreation extends JDialog {
  /**
   * Pane coordinates where the creating menu was opened; Validate passes them to addLoop as the
   * new loop's position.
   */
  int MenuActivatedX;
  int MenuActivatedY;
  MrgpPane panel;
  JPanel panel1 = new JPanel();
  ButtonControl butCancel = new ButtonControl();
  XYLayout xYLayout1 = new XYLayout();
  ButtonControl butValidate = new ButtonControl();
  TextControl txtCodeLoop = new TextControl();
  TextAreaControl txtCodeDescription = new TextAreaControl();

  public LoopCreation(MrgpPane p, Frame frame, String title, boolean modal, int x, int y) {
    super(frame, title, modal);
    MenuActivatedX = x;
    MenuActivatedY = y;
    panel = p;
    try {
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    // Starting text for the editor; Validate reads whatever the area holds at that moment, edited
    // or not.
    String CodeLoop = "loop i,0,3\n" +
			"$(i)_l $(i+1)_l (N-i)*lamN*(1-F) \n" +
			"$(i)_l FC     (N-i)*lamN*F \n" +
			"end";
    txtCodeDescription.setText(CodeLoop);
  }

  void jbInit() throws Exception {
    panel1.setLayout(xYLayout1);
    butCancel.setLabel("Cancel");
    butCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butCancel_actionPerformed(e);
      }
    });

    xYLayout1.setHeight(321);
    xYLayout1.setWidth(423);
    butValidate.setLabel("Validate");
    butValidate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butValidate_actionPerformed(e);
      }
    });

    txtCodeLoop.setText("Code for the Loop:");
    this.getContentPane().add(panel1);
    panel1.add(butCancel, new XYConstraints(330, 279, 73, -1));
    panel1.add(butValidate, new XYConstraints(213, 280, 72, -1));
    panel1.add(txtCodeLoop, new XYConstraints(23, 29, -1, -1));
    panel1.add(txtCodeDescription, new XYConstraints(21, 56, 381, 198));
    // Needed so processWindowEvent below receives window events such as closing.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
      RegalMain.FocusInterface();
    }
  }


  void butCancel_actionPerformed(ActionEvent e) {
    dispose();
  }

  void butValidate_actionPerformed(ActionEvent e) {
    // The name follows the loop count, e.g. two existing loops give "loop_2". After a deletion
    // that name may still be taken, so the count goes up until the name is free.
    int n = panel.model.vLoop.size();
    String name = "loop_" + n;
    while (panel.model.hLoop.containsKey(name)) {name = "loop_" + (++n);}
    Loop lp = new Loop(panel ,name );
    // The loop joins the pane before its code is translated, so a rejected translation has to undo
    // this with removeLoop.
    panel.addLoop(lp,MenuActivatedX,MenuActivatedY );
    lp.CodeLoop = txtCodeDescription.getText();
    int check = lp.translateLoopCode();
    if (check != 2) {
      dispose();
      RegalMain.FocusInterface();
    }
    else {panel.removeLoop(lp);
    }
  }
}
