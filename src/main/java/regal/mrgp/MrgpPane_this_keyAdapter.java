/*
 * Forwards key presses and typed keys on the pane to its two key handlers; key releases keep
 * KeyAdapter's empty default.
 */
package regal.mrgp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MrgpPane_this_keyAdapter extends KeyAdapter {
   MrgpPane adaptee;

   MrgpPane_this_keyAdapter(MrgpPane adaptee) {
     this.adaptee = adaptee;
   }
   public void keyPressed(KeyEvent e) {
     adaptee.this_keyPressed(e);
   }
   public void keyTyped(KeyEvent e) {
     adaptee.this_keyTyped(e);
   }
}
