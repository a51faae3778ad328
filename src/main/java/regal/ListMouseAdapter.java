package regal;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards the mouse clicks on a list contained by the models interface to that interface.
 */

class ListMouseAdapter extends MouseAdapter {
  RegalModelFrame adaptee = null;

  /**
   * Constructor of the ListMouseAdapter class which sets an adapter.
   */
  public ListMouseAdapter(RegalModelFrame adp) {
    // The model frame that receives every click; it is set once here.
    adaptee = adp;
  }

  /**
   * Passes a click on the list to the MousePerformed() method of the model interface.
   * @param evt MouseEvent
   */
  public void mouseClicked(MouseEvent evt) {
    // Every click is passed on with its event, so the click count remains available to the model
    // frame.
    adaptee.MousePerformed(evt);
  }
}
