/*
 * Sends each ActionEvent to submodelSaveAs on the RegalModelFramePopup given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class modelSaveAs implements ActionListener {
   RegalModelFramePopup adaptee;

  modelSaveAs(RegalModelFramePopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.submodelSaveAs(e);
  }
}
