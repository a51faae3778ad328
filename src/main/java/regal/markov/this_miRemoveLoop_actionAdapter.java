/*
 * Passes action events to the miRemoveLoop_actionPerformed handler of the Loop it was built with.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class this_miRemoveLoop_actionAdapter implements java.awt.event.ActionListener {
  Loop adaptee;

  this_miRemoveLoop_actionAdapter(Loop adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miRemoveLoop_actionPerformed(e);
  }
}
