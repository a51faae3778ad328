/*
 * Forwards drag events to the label's drag handler, which moves the label or draws a rubber-band
 * arc depending on the current action.
 */
package regal.markov;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MarkovNodeLabel_mouseMotionAdapter extends MouseMotionAdapter {
  MarkovNodeLabel adaptee;

  MarkovNodeLabel_mouseMotionAdapter(MarkovNodeLabel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.MarkovNodeLabel_mouseDragged(e);
  }

}
