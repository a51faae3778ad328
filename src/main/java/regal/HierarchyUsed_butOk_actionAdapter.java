package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class overloads the ActionListener class. <br>
 * Used by the class HierarchyUsed.
 */

class HierarchyUsed_butOk_actionAdapter implements ActionListener {
  HierarchyUsed adaptee;

  HierarchyUsed_butOk_actionAdapter(HierarchyUsed adaptee) {
    // The HierarchyUsed window that receives the forwarded action events.
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    // Every action event is passed on unchanged, with no filtering.
    adaptee.butOk_actionPerformed(e);
  }
}
