/*
 * Passes each action event from the validate button on to butValidateParam of the RbdParam given
 * to its constructor.
 */
package regal.rbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;



class RbdParam_butValidate_actionAdapter implements ActionListener {
  RbdParam adaptee;

  RbdParam_butValidate_actionAdapter(RbdParam adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateParam(e);
  }
}
