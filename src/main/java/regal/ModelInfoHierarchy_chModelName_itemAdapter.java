/*
 * Forwards selection changes in the model choice to
 * ModelInfoHierarchy.chModelName_itemStateChanged, which fills in that submodel's name and type
 * fields.
 */
package regal;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModelInfoHierarchy_chModelName_itemAdapter implements ItemListener {
  ModelInfoHierarchy adaptee;

  ModelInfoHierarchy_chModelName_itemAdapter(ModelInfoHierarchy adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.chModelName_itemStateChanged(e);
  }
}
