/*
 * Forwards each action event to the popup's removeCorner handler.
 */
package regal.gspn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcCorner_Remove implements ActionListener {
  GspnPopup adaptee;
  
  ArcCorner_Remove(GspnPopup adaptee) {
    this.adaptee = adaptee;
  } 
  
  public void actionPerformed(ActionEvent e) {
    adaptee.removeCorner(e);
  } 
  
}
