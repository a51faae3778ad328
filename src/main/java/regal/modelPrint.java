/*
 * Sends each ActionEvent to submodelPrint on the RegalModelFramePopup given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class modelPrint implements ActionListener {
   RegalModelFramePopup adaptee;

  modelPrint(RegalModelFramePopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.submodelPrint(e);
  }
}
