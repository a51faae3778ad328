/*
 * Forwards clicks on the model Validate button to
 * ModelInfoHierarchy.butValidateModel_actionPerformed, which checks the new name, then renames the
 * selected submodel.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelInfoHierarchy_butValidateModel_actionAdapter implements ActionListener {
  ModelInfoHierarchy adaptee;

  ModelInfoHierarchy_butValidateModel_actionAdapter(ModelInfoHierarchy adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butValidateModel_actionPerformed(e);
  }
}
