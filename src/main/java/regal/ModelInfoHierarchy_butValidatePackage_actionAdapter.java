/*
 * Forwards clicks on the project Validate button to
 * ModelInfoHierarchy.butValidatePackage_actionPerformed, which saves the project name, owner, date
 * and comment edits.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelInfoHierarchy_butValidatePackage_actionAdapter implements ActionListener {
  ModelInfoHierarchy adaptee;

  ModelInfoHierarchy_butValidatePackage_actionAdapter(ModelInfoHierarchy adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidatePackage_actionPerformed(e);
  }
}
