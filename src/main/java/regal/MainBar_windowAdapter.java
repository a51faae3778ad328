package regal;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class overloads the WindowAdapter class. <br>
 * Used by the class RegalMainBar.
 */

class MainBar_windowAdapter extends WindowAdapter {
  RegalMainBar adaptee;

  MainBar_windowAdapter(RegalMainBar adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Only iconifying is forwarded; other window events keep the empty WindowAdapter handlers.
   */
  public void windowIconified(WindowEvent e) {
    adaptee.windowIconified(e);
  }
}
