package regal.rbd;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.CheckboxControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import regal.RegalMain;

/**
 * Dialog for the K and N values of a K-out-of-N structure. With "Identical blocks" checked it
 * changes the current block; otherwise it builds a new RbdParallel.
 */
public class RbdKofN extends DecoratedFrame {
  TextControl lbValK = new TextControl();
  XYLayout xYLayout1 = new XYLayout();
  TextControl lbValN = new TextControl();
  ButtonControl butOk = new ButtonControl();
  ButtonControl butCancel = new ButtonControl();
  CheckboxControl chIdentical = new CheckboxControl();
  TextFieldControl txtValueK = new TextFieldControl();
  TextFieldControl txtValueN = new TextFieldControl();

  //le courantblock contient le block qui sera modifie; s'il vaut null => pas de modif
  //c'est une nouvelle creation
  RbdBlock curBlock=null;

  RbdPanel panel;

  /**
   * When false, the checkbox is disabled in jbInit so the dialog cannot switch from modification
   * to creation.
   */
  boolean creation = true;

  //si creation de la structure; creation est vrai; si modification creation est faux

  public RbdKofN(RbdPanel pan, boolean creat) {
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
    chIdentical.setLabel("   Identical blocks");
    chIdentical.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chIdentical_itemStateChanged(e);
      }
    });
    this.setTitle("Creation of a KofN structure");
    xYLayout1.setHeight(198);
    xYLayout1.setWidth(304);
    this.setSize(304, 198);

    this.add(lbValK, new XYConstraints(25, 56, 119, 23));
    this.add(lbValN, new XYConstraints(25, 94, -1, 23));

    this.add(chIdentical, new XYConstraints(25, 15, -1, -1));
    this.add(txtValueK, new XYConstraints(149, 56, 124, -1));
    this.add(txtValueN, new XYConstraints(149, 94, 124, -1));
    this.add(butOk, new XYConstraints(145, 134, -1, -1));
    this.add(butCancel, new XYConstraints(220, 134, -1, -1));

    if (!this.creation)
      chIdentical.setEnabled(false);

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }


  /** Processes events for the frame.
   *  @param e - the event
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only WINDOW_CLOSING is handled. The super method is not called, so window listeners receive
    // no events from this frame.
    if (e.getID()==WindowEvent.WINDOW_CLOSING) {
      dispose();
      RegalMain.FocusInterface();
    }
  }

  /**
   * Must run before the checkbox is toggled, because chIdentical_itemStateChanged reads curBlock.
   * Only a block whose valN is not "1" fills in the fields and switches to modification.
   */
  void fillUpBlock(RbdBlock curB){
  //method for filling up the fields when we change the block
    this.curBlock = curB;
    if (!curB.valN.equals("1")){
      this.setTitle("Modification of a KofN structure");
      chIdentical.setState(true);
      txtValueK.setText(curB.valK);
      txtValueN.setText(curB.valN);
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

    // The space checks work on the raw text, before any number parsing.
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

    // This text test catches N = "1" even when K is not a number, e.g. K "x" with N "1".
    if ((strNewValN.equals("1")) &&(!strNewValK.equals("1"))){
      RegalMain.displayMessage("The value K is different as 1, K should be equal or inferior as N",
            JOptionPane.WARNING_MESSAGE);
      return;
    }

    // The defaults of 1 remain when parsing fails; e.g. a non-numeric N with the box checked
    // leaves newValN at 1.
    Integer intValueK = new Integer(0);
    Integer intValueN = new Integer(0);
    int newValK = 1;
    int newValN = 1;

    //to verify that the fields contain integer values
    try{
      // The range checks below run only when both K and N parse as integers.
      intValueK = Integer.valueOf(strNewValK);
      try{
        intValueN = Integer.valueOf(strNewValN);

        newValK = intValueK.intValue();
        newValN = intValueN.intValue();

        //this value should be equal or superior to 1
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
        if (newValK>newValN){
          RegalMain.displayMessage("The value K should be equal or inferior as the value N",
            JOptionPane.WARNING_MESSAGE);
          return;
        }
      }
      catch(Exception ex){
        //N n'est pas un integer
        //on cree jamais n fois le meme blocs; donc cela n'est pas grave d'avoir
        //n'est pas un integer

        if (!chIdentical.getState()){
          RegalMain.displayMessage("The value N should be an integer, N should be defined to create the number of branches in the parallel structure.",
            JOptionPane.WARNING_MESSAGE);
          return;
        }
      }
    }
    catch(Exception e1){
      //K seul n'est pas un integer
      //voir si N est un integer
      try{
        // A non-integer K is accepted without a message; only N is tried here, e.g. K "k" with N
        // "3" gets through.
        intValueN = Integer.valueOf(strNewValN);
        newValN = intValueN.intValue();
      }
      catch(Exception ex){
        //N n'est pas un integer
        //on cree jamais n fois le meme blocs; donc cela n'est pas grave d'avoir
        //n'est pas un integer

        if (!chIdentical.getState()){
          RegalMain.displayMessage("The value N should be an integer, N should be defined to create the number of branches in the parallel structure.",
            JOptionPane.WARNING_MESSAGE);
          return;
        }
      }
    }

    // The current block's name is the block to change, or the label of the new structure.
    String nameBlock = this.panel.model.currentBlock;
    RbdBlock bl = this.panel.BlockFromName(nameBlock);
    RbdParallel parallel;

    //s'il s'agit de la modification; et que l'on modifie bien le bon block
    //on modifie le bloc
    if (chIdentical.getState()){
      //modification
      if ((!bl.valK.equals(strNewValK))||(!bl.valN.equals(strNewValN))) {
        // Called only when the typed text differs from the stored strings, so "03" against "3"
        // counts as a change.
        bl.ModifyKoutofN(strNewValK,strNewValN);
      }

    }
    else{
    //creation
      //le nom du bloc sert au label du block
      parallel = new RbdParallel(nameBlock, newValN, panel, false);
      parallel.valK = strNewValK;
      parallel.valN = strNewValN;

      //on chnage le nom du systeme
      if ("null".equals(this.panel.model.system)) {
        this.panel.model.system = parallel.name;
      }

    }



    dispose();
    RegalMain.FocusInterface();
  }

  /**
   * The title is reset on every toggle and switches to modification only for a block whose valN is
   * not "1".
   */
  void chIdentical_itemStateChanged(ItemEvent e) {
    this.setTitle("Creation of a KofN structure");
    if (chIdentical.getState()){
      //modification
      if (!this.curBlock.valN.equals("1"))
        this.setTitle("Modification of a KofN structure");
    }
    this.repaint() ;
  }
}
