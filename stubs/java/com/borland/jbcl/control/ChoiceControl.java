// Small working replacement for the absent library class com.borland.jbcl.control.ChoiceControl,
// written from the program's own calls: a ChoiceView (a java.awt.Choice) filled with setItems;
// set selects the item equal to the value given (an unknown value changes nothing) and get
// hands back the selected item, the very String given.
package com.borland.jbcl.control;

import com.borland.jbcl.view.ChoiceView;

public class ChoiceControl extends ChoiceView {
  public void setItems(String[] items) {
    removeAll();
    for (String item : items)
      add(item);
  }

  public Object get() {
    return getSelectedItem();
  }

  public void set(Object value) {
    for (int i = 0; i < getItemCount(); i++) {
      if (getItem(i).equals(value)) {
        select(i);
        return;
      }
    }
  }
}
