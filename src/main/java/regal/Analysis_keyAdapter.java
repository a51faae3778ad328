package regal;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class overloads the KeyAdapter class. <br>
 * Used by the class RegalAnalysisFrame.
 */

class Analysis_keyAdapter extends KeyAdapter {
  RegalAnalysisFrame adaptee;

  Analysis_keyAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Every key press reaching this adapter is handed unchanged to RegalAnalysisFrame.keyPressed().
   */
  public void keyPressed(KeyEvent e) {
    adaptee.keyPressed(e);
  }
}
