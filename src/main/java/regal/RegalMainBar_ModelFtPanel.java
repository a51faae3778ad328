/*
 * Forwards each action event to menuModelFt_actionPerformed on the RegalMainBar passed to the
 * constructor.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_ModelFtPanel implements java.awt.event.ActionListener {

  RegalMainBar adaptee;

  RegalMainBar_ModelFtPanel(RegalMainBar adaptee)
  {
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuModelFt_actionPerformed(e);
  }
}
