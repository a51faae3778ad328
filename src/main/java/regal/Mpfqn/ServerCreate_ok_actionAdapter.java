/*
 * Forwards the OK button's action events to ServerCreate.ok_actionPerformed, which validates and
 * saves.
 */
package regal.Mpfqn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ServerCreate_ok_actionAdapter implements ActionListener
{
  ServerCreate adaptee;

  ServerCreate_ok_actionAdapter(ServerCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.ok_actionPerformed(e);
  }
}
