/*
 * Forwards drag events to the node's drag handler; other motion events fall to
 * MouseMotionAdapter's empty defaults.
 */
package regal.markov;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MarkovNode_mouseMotionAdapter extends MouseMotionAdapter {
  MarkovNode adaptee;

  MarkovNode_mouseMotionAdapter(MarkovNode adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseDragged(MouseEvent e) {
    adaptee.MarkovNode_mouseDragged(e);
  }

}
