/*
 * Forwards the Delete button's action events to the LoopArcInfo it was built with.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class LoopArcInfo_butDelete_actionAdapter implements java.awt.event.ActionListener {
  LoopArcInfo adaptee;

  LoopArcInfo_butDelete_actionAdapter(LoopArcInfo adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butDelete_actionPerformed(e);
  }
}
