/*
 * Forwards key-pressed and key-typed events from the pane to its two key handlers; key releases
 * fall to KeyAdapter's empty default.
 */
package regal.markov;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MarkovPane_this_keyAdapter extends KeyAdapter {
  MarkovPane adaptee;

  MarkovPane_this_keyAdapter(MarkovPane adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
  public void keyTyped(KeyEvent e) {
    adaptee.this_keyTyped(e);
  }

}
