/*
 * Lets the user change K and N of the K-out-of-N block named by panel.model.currentBlock; the N
 * field is read-only, so only K can be typed here. Validate checks both texts and, if they pass,
 * hands them as strings to that block's ModifyKoutofN. Validate, Cancel and closing the window all
 * dispose the frame and return focus through RegalMain.FocusInterface.
 */
package regal.rbd;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import regal.RegalMain;

public class RbdKofNModif extends DecoratedFrame {
  TextControl lbValK = new TextControl();
  XYLayout xYLayout1 = new XYLayout();
  TextControl lbValN = new TextControl();
  ButtonControl butOk = new ButtonControl();
  ButtonControl butCancel = new ButtonControl();
  TextFieldControl txtValueK = new TextFieldControl();
  TextFieldControl txtValueN = new TextFieldControl();

  RbdPanel panel;

  boolean creation = true;

  //si creation de la structure; creation est vrai; si modification creation est faux

  public RbdKofNModif(RbdPanel pan, boolean creat) {
    try {
      this.panel = pan;
      this.creation=creat;
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    lbValK.setText("Value of K:");
    this.setLayout(xYLayout1);
    lbValN.setText("Value of N:");
    butOk.setLabel("Validate");
    butOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butOk_actionPerformed(e);
      }
    });
    butCancel.setLabel("Cancel");
    butCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butCancel_actionPerformed(e);
      }
    });

    this.setTitle("Modification of a KofN structure");
    xYLayout1.setHeight(149);
    xYLayout1.setWidth(285);
    this.setSize(304, 198);
    this.txtValueN.setReadOnly(true);
    this.add(txtValueK ,     new XYConstraints(136, 21, 124, -1));
    this.add(lbValK, new XYConstraints(12, 21, 119, 23));
    this.add(lbValN, new XYConstraints(12, 59, -1, 23));
    this.add(txtValueN, new XYConstraints(136, 59, 124, -1));
    this.add(butCancel, new XYConstraints(207, 97, -1, -1));
    this.add(butOk, new XYConstraints(132, 97, -1, -1));

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }


  /** Processes events for the frame.
   *  @param e - the event
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only the closing event is acted on; super.processWindowEvent is not called, so other window
    // events go no further.
    if (e.getID()==WindowEvent.WINDOW_CLOSING) {
      dispose();
      RegalMain.FocusInterface();
    }
  }

  void butCancel_actionPerformed(ActionEvent e) {
    dispose();
    RegalMain.FocusInterface();
  }

  void butOk_actionPerformed(ActionEvent e){
    String strNewValK = txtValueK.getText();
    String strNewValN = txtValueN.getText();

    boolean correct;

    // Each failed check shows a warning and returns, leaving the frame open so the value can be
    // corrected.
    correct = RegalMain.checkNameWithoutSpace(strNewValK);
    if (!correct){
        RegalMain.displayMessage("The value for K contains space(s), change the value.",
            JOptionPane.WARNING_MESSAGE);
        return;
    }
    correct = RegalMain.checkNameWithoutSpace(strNewValN);
    if (!correct){
        RegalMain.displayMessage("The value for N contains space(s), change the value.",
            JOptionPane.WARNING_MESSAGE);
        return;
    }

    // This text test runs before any parsing. K "2" with N "1" is rejected here, and so is K "01",
    // since only the exact text "1" passes.
    if ((strNewValN.equals("1")) &&(!strNewValK.equals("1"))){
      RegalMain.displayMessage("The value K is different as 1, K should be equal or inferior as N",
            JOptionPane.WARNING_MESSAGE);
      return;
    }

    Integer intValueK = new Integer(0);
    Integer intValueN = new Integer(0);
    int newValK = 1;
    int newValN = 1;

    //to verify that the fields contain integer values
    try{
      // The numeric rules apply only when both texts parse. If either fails, the catches below
      // skip the range checks, and the strings still go to ModifyKoutofN, so a non-numeric K or N
      // is accepted as typed.
      intValueK = Integer.valueOf(strNewValK);
      try{
        intValueN = Integer.valueOf(strNewValN);

        newValK = intValueK.intValue();
        newValN = intValueN.intValue();

        //those value should be equal or superior to 1
        if (newValK<1){
          RegalMain.displayMessage("The value K should be equal or superior as 1",
            JOptionPane.WARNING_MESSAGE);
          return;
        }
        if (newValN<1){
          RegalMain.displayMessage("The value N should be equal or superior as 1",
            JOptionPane.WARNING_MESSAGE);
          return;
        }
        // Example: K "3" and N "2" parse and pass the two checks above, then fail here because 3 >
        // 2.
        if (newValK>newValN){
          RegalMain.displayMessage("The value K should be equal or inferior as the value N",
            JOptionPane.WARNING_MESSAGE);
          return;
        }


      }
      catch(Exception ex){
        //N n'est pas un integer
      }
    }
    catch(Exception e1){
        //K n'est pas un integer

      try{
        intValueN = Integer.valueOf(strNewValN);
        newValN = intValueN.intValue();
      }
      catch(Exception ex){
        //N n'est pas un integer
      }
    }

    //l'identifiant du bloc qui vient d'etre cliquer est contenu dans model.currentBlock
    String nameBlock = this.panel.model.currentBlock;
    RbdBlock bl = this.panel.BlockFromName(nameBlock);
    // Receives the raw text rather than the parsed ints, and is called even when K and N are
    // unchanged.
    bl.ModifyKoutofN(strNewValK, strNewValN);



    dispose();
    RegalMain.FocusInterface();
  }
}
