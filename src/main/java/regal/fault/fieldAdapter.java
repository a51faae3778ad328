package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the text field goes to fieldAction.
 */
class fieldAdapter implements ActionListener {
  FtTopDescription adaptee;

  fieldAdapter(FtTopDescription adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.fieldAction(e);
  }
}
