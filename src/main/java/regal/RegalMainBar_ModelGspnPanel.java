/*
 * Forwards each action event to menuModelGspn_actionPerformed on the RegalMainBar passed to the
 * constructor.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_ModelGspnPanel implements java.awt.event.ActionListener {

  RegalMainBar adaptee;

  RegalMainBar_ModelGspnPanel(RegalMainBar adaptee){
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e){
    adaptee.menuModelGspn_actionPerformed(e);
  }
}
