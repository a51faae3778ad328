/*
 * Forwards each action event to menuModelPfqn_actionPerformed on the RegalMainBar passed to the
 * constructor.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_ModelPfqnPanel implements java.awt.event.ActionListener {

  RegalMainBar adaptee;

  RegalMainBar_ModelPfqnPanel(RegalMainBar adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuModelPfqn_actionPerformed(e);
  }
}
