// Small working replacement for the absent library class com.borland.jbcl.view.BeanPanel,
// written from the program's own calls: a Swing panel (laid out by an XYLayout unless told
// otherwise) that hands action events on to the listeners added with addActionListener.
package com.borland.jbcl.view;

import com.borland.jbcl.layout.XYLayout;
import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JPanel;

public class BeanPanel extends JPanel {
  private transient ActionListener actionListener;

  public BeanPanel() {
    super(new XYLayout());
  }

  public void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  /** Sends an ACTION_PERFORMED event with this command to the action listeners. */
  protected void fireActionEvent(String command) {
    ActionListener l = actionListener;
    if (l != null)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
  }
}
