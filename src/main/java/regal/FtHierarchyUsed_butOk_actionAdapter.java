package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class overloads the ActionListener class. <br>
 * Used by the class FtHierarchyUsed.
 */

class FtHierarchyUsed_butOk_actionAdapter implements ActionListener {
  /**
   * Window that receives every forwarded action event; it is set once in the constructor.
   */
  FtHierarchyUsed adaptee;

  FtHierarchyUsed_butOk_actionAdapter(FtHierarchyUsed adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * Call the butOk_actionPerformed() method of the FtHierarchyUsed class.
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    // Passes the event on unchanged; this adapter keeps no state of its own.
    adaptee.butOk_actionPerformed(e);
  }
}
