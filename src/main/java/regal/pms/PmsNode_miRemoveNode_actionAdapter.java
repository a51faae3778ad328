/*
 * Sends the "Delete" popup choice to the node, which then removes itself and all its arcs.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PmsNode_miRemoveNode_actionAdapter implements ActionListener {
  PmsNode adaptee;

  PmsNode_miRemoveNode_actionAdapter(PmsNode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miRemoveNode_actionPerformed(e);
  }
}
