/*
 * Passes mouse drag events from a transition component to its Transition_mouseDragged handler, and
 * mousePressed calls to Transition_mousePressed.
 */
package regal.srnet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class SRN_Transition_mouseMotionAdapter extends MouseMotionAdapter
{
  SRN_Transition adaptee;

  SRN_Transition_mouseMotionAdapter(SRN_Transition adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mousePressed(MouseEvent e)
  {
    adaptee.Transition_mousePressed(e);
  }
  public void mouseDragged(MouseEvent e)
  {
    adaptee.Transition_mouseDragged(e);
  }
}
