/*
 * Forwards every action event it receives to removeCorner on the MrgpPane given at construction.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

class ArcCorner_Remove implements java.awt.event.ActionListener {
  MrgpPane adaptee;

  ArcCorner_Remove(MrgpPane adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.removeCorner(e);
  }
}
