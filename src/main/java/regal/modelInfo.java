/*
 * Sends each ActionEvent to modelInfo on the RegalModelFramePopup given to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class modelInfo implements ActionListener {
  RegalModelFramePopup adaptee;

  modelInfo(RegalModelFramePopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.modelInfo(e);
  }
}
