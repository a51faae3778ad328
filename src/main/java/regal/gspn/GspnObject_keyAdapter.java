/*
 * Passes key presses on a GSPN shape to its keyPressed handler, where Delete removes it.
 */
package regal.gspn;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class GspnObject_keyAdapter extends KeyAdapter {
  GspnObject adaptee;

  GspnObject_keyAdapter(GspnObject adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.keyPressed(e);
  }
}
