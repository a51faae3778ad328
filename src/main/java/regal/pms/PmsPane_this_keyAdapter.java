/*
 * Forwards key presses and typed keys to the pane; the pane acts on the Delete key and ignores
 * typed keys.
 */
package regal.pms;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PmsPane_this_keyAdapter extends java.awt.event.KeyAdapter {
    PmsPane adaptee;

    PmsPane_this_keyAdapter(PmsPane adaptee) {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e) {
        adaptee.this_keyPressed(e);
    }

    public void keyTyped(KeyEvent e) {
        adaptee.this_keyTyped(e);
    }
}
