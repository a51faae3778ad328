/*
 * On each mouse click, focuses the MarkovPane given at construction, then passes the event to its
 * MousePerformed method.
 */
package regal.markov;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PaneMouseAdapter extends MouseAdapter {
  MarkovPane adaptee = null;

  public PaneMouseAdapter(MarkovPane adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.requestFocus();
    adaptee.MousePerformed(e);
  }
}
