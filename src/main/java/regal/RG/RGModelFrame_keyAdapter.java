package regal.RG;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RGModelFrame_keyAdapter
    extends KeyAdapter {
  RGModelFrame adaptee;

  RGModelFrame_keyAdapter(RGModelFrame adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Forwards a key press to the frame.
   */
  public void keyPressed(KeyEvent e) {
    // Only key presses are forwarded; released and typed events keep the empty KeyAdapter
    // defaults.
    adaptee.this_keyPressed(e);
  }

}
