/*
 * Sends the "Change Name" popup choice to the node's rename handler, which opens the name dialog.
 */
package regal.pms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PmsNode_miChangeName_actionAdapter implements ActionListener {
  PmsNode adaptee;

  PmsNode_miChangeName_actionAdapter(PmsNode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miChangeName_actionPerformed(e);
  }
}
