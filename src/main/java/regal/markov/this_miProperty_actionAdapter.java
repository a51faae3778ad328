/*
 * Passes action events to the miProperty_actionPerformed handler of the Loop it was built with.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class this_miProperty_actionAdapter implements java.awt.event.ActionListener {
  Loop adaptee;

  this_miProperty_actionAdapter(Loop adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miProperty_actionPerformed(e);
  }
}
