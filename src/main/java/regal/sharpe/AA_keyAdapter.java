/*
 * Forwards each key press from the listener to the Sharpe instance it wraps.
 */
package regal.sharpe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AA_keyAdapter extends KeyAdapter {
  Sharpe adaptee;
  AA_keyAdapter(Sharpe adaptee) {
    this.adaptee=adaptee;
  }
  public void keyPressed(KeyEvent e){
    adaptee.keyPressed(e);
  }
}
