/*
 * Forwards key presses and typed keys on the pane to RGPane.this_keyPressed and
 * RGPane.this_keyTyped respectively.
 */
package regal.RG;

import java.awt.event.KeyEvent;

class RGPane_this_keyAdapter extends java.awt.event.KeyAdapter {
  RGPane adaptee;

  RGPane_this_keyAdapter(RGPane adaptee) {
    this.adaptee = adaptee;
  }
  public void keyPressed(KeyEvent e) {
    adaptee.this_keyPressed(e);
  }
  public void keyTyped(KeyEvent e) {
    adaptee.this_keyTyped(e);
  }
}
