/*
 * Routes the change-name menu item's action event to the node's handler; it keeps only the node
 * reference.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovNode_miChangeName_actionAdapter implements java.awt.event.ActionListener {
  MarkovNode adaptee;

  MarkovNode_miChangeName_actionAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miChangeName_actionPerformed(e);
  }

}
