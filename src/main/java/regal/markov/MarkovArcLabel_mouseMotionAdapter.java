/*
 * Forwards every mouse drag it receives to the MarkovArcLabel given at construction, through that
 * label's MarkovArcLabel_mouseDragged.
 */
package regal.markov;

import java.awt.event.MouseEvent;

class MarkovArcLabel_mouseMotionAdapter extends java.awt.event.MouseMotionAdapter {

  MarkovArcLabel adaptee;

  MarkovArcLabel_mouseMotionAdapter(MarkovArcLabel adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e) {
    adaptee.MarkovArcLabel_mouseDragged(e);
  }
}
