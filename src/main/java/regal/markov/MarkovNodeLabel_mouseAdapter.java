/*
 * Forwards click, press and release events from a label to its handlers; the press handler arms
 * pressedMouse, which the drag handler needs before drawing an arc.
 */
package regal.markov;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MarkovNodeLabel_mouseAdapter extends MouseAdapter {
  MarkovNodeLabel adaptee;

  MarkovNodeLabel_mouseAdapter(MarkovNodeLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.MarkovNodeLabel_mouseClicked(e);
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.MarkovNodeLabel_mouseReleased(e);
  }
  public void mousePressed(MouseEvent e) {
    adaptee.this_mousePressed(e);
  }

}
