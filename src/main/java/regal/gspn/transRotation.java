package regal.gspn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards rotation actions to the popup.
 */

class transRotation implements ActionListener{
  GspnPopup adaptee;

  // Initialize this object.
  transRotation(GspnPopup adaptee) {
    this.adaptee = adaptee;
  }

  // On activation perform some action.
  public void actionPerformed(ActionEvent e) {
    // Each action on this listener goes to the popup's transRotation, with the same event.
    adaptee.transRotation(e);
  }
}
