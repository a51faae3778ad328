// Small working replacement for the absent library class com.borland.jbcl.control.BevelPanel,
// written from the program's own calls: a panel with a raised outer edge and an inner edge
// chosen by setBevelInner (FLAT draws none), laid out by an XYLayout unless given another
// layout.
package com.borland.jbcl.control;

import com.borland.jbcl.view.BeanPanel;
import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class BevelPanel extends BeanPanel {
  public static final int FLAT = 0;
  public static final int RAISED = 1;
  public static final int LOWERED = 2;

  private int bevelInner = LOWERED;

  public BevelPanel() {
    updateBorder();
  }

  public void setBevelInner(int bevelInner) {
    this.bevelInner = bevelInner;
    updateBorder();
  }

  private void updateBorder() {
    Border outer = BorderFactory.createBevelBorder(BevelBorder.RAISED);
    if (bevelInner == FLAT)
      setBorder(outer);
    else
      setBorder(BorderFactory.createCompoundBorder(outer, BorderFactory.createBevelBorder(
          bevelInner == RAISED ? BevelBorder.RAISED : BevelBorder.LOWERED)));
  }
}
