/*
 * Sends each ActionEvent to submodelCopy on the RegalModelFramePopup given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class modelCopy implements ActionListener {
   RegalModelFramePopup adaptee;

  modelCopy(RegalModelFramePopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.submodelCopy(e);
  }
}
