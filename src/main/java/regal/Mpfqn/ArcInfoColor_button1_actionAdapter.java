/*
 * Forwards clicks on the color dialog's OK button to ArcInfoColor.button1_actionPerformed, which
 * validates, recolors and stores the chain name.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcInfoColor_button1_actionAdapter implements ActionListener
{
   ArcInfoColor adaptee;
  ArcInfoColor_button1_actionAdapter(ArcInfoColor adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.button1_actionPerformed(e);
  }
}
