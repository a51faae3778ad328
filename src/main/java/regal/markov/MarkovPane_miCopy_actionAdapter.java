/*
 * Routes the copy menu item's action event to the pane's handler; it keeps only the pane
 * reference.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovPane_miCopy_actionAdapter implements java.awt.event.ActionListener {
  MarkovPane adaptee;

  MarkovPane_miCopy_actionAdapter(MarkovPane adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miCopy_actionPerformed(e);
  }

}
