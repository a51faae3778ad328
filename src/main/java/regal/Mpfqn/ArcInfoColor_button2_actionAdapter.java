/*
 * Forwards clicks on the color dialog's Cancel button to ArcInfoColor.button2_actionPerformed,
 * which closes without changes and repaints.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcInfoColor_button2_actionAdapter implements ActionListener
{
   ArcInfoColor adaptee;
  ArcInfoColor_button2_actionAdapter(ArcInfoColor adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.button2_actionPerformed(e);
  }
}
