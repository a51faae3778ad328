/*
 * Passes drag events to ObjectLabel_mouseDragged, whose first call per drag records where the
 * label was grabbed.
 */
package regal.Performance;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ObjectLabel_mouseMotionAdapter extends MouseMotionAdapter 
{
  ObjectLabel adaptee;

  ObjectLabel_mouseMotionAdapter(ObjectLabel adaptee) 
  {
    this.adaptee = adaptee;
  }
  
  public void mouseDragged(MouseEvent e) 
  {
    adaptee.ObjectLabel_mouseDragged(e);
  }
}
