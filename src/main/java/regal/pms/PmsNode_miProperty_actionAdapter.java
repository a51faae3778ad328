/*
 * Sends the "Property" popup choice to the node, which opens the property view for that phase.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PmsNode_miProperty_actionAdapter implements ActionListener {
  PmsNode adaptee;

  PmsNode_miProperty_actionAdapter(PmsNode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miProperty_actionPerformed(e);
  }
}
