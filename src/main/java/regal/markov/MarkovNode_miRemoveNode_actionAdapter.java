/*
 * Routes the remove-node menu item's action event to the node's handler; it keeps only the node
 * reference.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class MarkovNode_miRemoveNode_actionAdapter implements java.awt.event.ActionListener {
  MarkovNode adaptee;

  MarkovNode_miRemoveNode_actionAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.miRemoveNode_actionPerformed(e);
  }

}
