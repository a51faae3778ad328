/*
 * Sends each ActionEvent to submodelDelete on the RegalModelFramePopup given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class modelDelete implements ActionListener {
   RegalModelFramePopup adaptee;

  modelDelete(RegalModelFramePopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.submodelDelete(e);
  }
}
