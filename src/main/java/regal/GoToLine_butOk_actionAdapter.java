package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class overloads the ActionListener class. <br>
 * Used by the class GoToLine.
 */

class GoToLine_butOk_actionAdapter implements ActionListener {
  GoToLine adaptee;

  GoToLine_butOk_actionAdapter(GoToLine adaptee) {
    // The GoToLine window whose OK handler receives each press; it is set once here.
    this.adaptee = adaptee;
  }

  /**
   * Call the butOk_actionPerformed() method of the GoToLine class.
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    // Forwards each OK press; the handler checks the entered number before moving the selection.
    adaptee.butOk_actionPerformed(e);
  }
}
