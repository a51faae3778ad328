/*
 * Forwards each action event to menuModelMPfqn_actionPerformed on the RegalMainBar passed to the
 * constructor.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_ModelMPfqnPanel implements java.awt.event.ActionListener {

  RegalMainBar adaptee;

  RegalMainBar_ModelMPfqnPanel(RegalMainBar adaptee){
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e){
    adaptee.menuModelMPfqn_actionPerformed(e);
  }

}
