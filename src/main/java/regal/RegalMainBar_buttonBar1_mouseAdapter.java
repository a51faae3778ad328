/*
 * Forwards only mouse-enter events to buttonBar1_mouseEntered on the owner; other mouse events
 * keep MouseAdapter's empty defaults.
 */
package regal;

import java.awt.event.MouseEvent;

class RegalMainBar_buttonBar1_mouseAdapter extends java.awt.event.MouseAdapter {

  private final RegalMainBar owner;

  RegalMainBar_buttonBar1_mouseAdapter(RegalMainBar _owner) {
    this.owner = _owner;
  }

  public void mouseEntered(MouseEvent e) {
    owner.buttonBar1_mouseEntered(e);
  }

}
