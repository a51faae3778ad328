/*
 * Forwards each action event to menuModelPMS_actionPerformed on the RegalMainBar passed to the
 * constructor.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalMainBar_ModelPMSPanel implements java.awt.event.ActionListener {

  RegalMainBar adaptee;

  RegalMainBar_ModelPMSPanel(RegalMainBar adaptee){
    this.adaptee=adaptee;
  }

  public void actionPerformed(ActionEvent e){
    adaptee.menuModelPMS_actionPerformed(e);
  }
}
