// Small working replacement for the absent library class com.borland.jbcl.control.CheckboxPanel,
// written from the program's own calls: a row (orientation 0) or column of check boxes, one per
// label, that act as radio buttons when grouped. A choice made with the mouse sends one
// ItemEvent whose item is the very label String given to setLabels (SELECTED, or DESELECTED
// when an ungrouped box is cleared); choices made by the program send none.
// getSelectedLabel hands back that same String and throws when nothing is selected;
// setSelectedLabel with a text that is no label changes nothing.
package com.borland.jbcl.control;

import com.borland.jbcl.view.BeanPanel;
import java.awt.AWTEventMulticaster;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class CheckboxPanel extends BeanPanel implements ItemSelectable {
  private String[] labels = new String[0];
  private AbstractButton[] boxes = new AbstractButton[0];
  private ButtonGroup group;
  private boolean grouped;
  private int orientation = 0;
  private int selectedIndex = -1;
  private transient ItemListener itemListener;

  public CheckboxPanel() {
    setLayout(new GridLayout(1, 0));
  }

  public void setLabels(String[] labels) {
    this.labels = labels.clone();
    selectedIndex = -1;
    build();
  }

  public void setGrouped(boolean grouped) {
    this.grouped = grouped;
    build();
  }

  /** 0 puts the boxes in a row, any other value in a column. */
  public void setOrientation(int orientation) {
    this.orientation = orientation;
    setLayout(orientation == 0 ? new GridLayout(1, 0) : new GridLayout(0, 1));
    revalidate();
  }

  /** Room between the panel's edge and its boxes. */
  public void setMargins(Insets margins) {
    setBorder(BorderFactory.createEmptyBorder(margins.top, margins.left, margins.bottom, margins.right));
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(int index) {
    if (index < -1 || index >= labels.length)
      return;
    selectedIndex = index;
    if (group != null)
      group.clearSelection();
    for (int i = 0; i < boxes.length; i++)
      boxes[i].setSelected(i == index);
  }

  public String getSelectedLabel() {
    if (selectedIndex < 0)
      throw new IllegalStateException("no label is selected");
    return labels[selectedIndex];
  }

  public void setSelectedLabel(String label) {
    for (int i = 0; i < labels.length; i++) {
      if (labels[i].equals(label)) {
        setSelectedIndex(i);
        return;
      }
    }
  }

  public Object[] getSelectedObjects() {
    return selectedIndex < 0 ? null : new Object[] {labels[selectedIndex]};
  }

  public void addItemListener(ItemListener l) {
    itemListener = AWTEventMulticaster.add(itemListener, l);
  }

  public void removeItemListener(ItemListener l) {
    itemListener = AWTEventMulticaster.remove(itemListener, l);
  }

  private void build() {
    removeAll();
    group = grouped ? new ButtonGroup() : null;
    boxes = new AbstractButton[labels.length];
    for (int i = 0; i < labels.length; i++) {
      AbstractButton box = grouped ? new JRadioButton(labels[i]) : new JCheckBox(labels[i]);
      box.setOpaque(false);
      box.setSelected(i == selectedIndex);
      if (group != null)
        group.add(box);
      int index = i;
      box.addActionListener(e -> chosen(index));
      boxes[i] = box;
      add(box);
    }
    revalidate();
    repaint();
  }

  /** A box was clicked: record the choice and tell the item listeners. */
  private void chosen(int index) {
    boolean on = boxes[index].isSelected();
    if (grouped && index == selectedIndex)
      return;
    if (on)
      selectedIndex = index;
    else if (index == selectedIndex)
      selectedIndex = -1;
    ItemListener l = itemListener;
    if (l != null)
      l.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, labels[index],
                                       on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }
}
