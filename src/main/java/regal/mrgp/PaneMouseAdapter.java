/*
 * On each mouse click, gives keyboard focus to the wrapped MrgpPane, then passes the event to its
 * MousePerformed.
 */
package regal.mrgp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PaneMouseAdapter extends MouseAdapter
{
  MrgpPane adaptee = null;

  public PaneMouseAdapter(MrgpPane adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.requestFocus();
    adaptee.MousePerformed(e);
  }
}
