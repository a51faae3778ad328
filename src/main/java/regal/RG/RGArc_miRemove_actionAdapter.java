/*
 * Forwards the arc popup's Delete item events to the arc, which removes the corner last hit by
 * isOn.
 */
package regal.RG;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RGArc_miRemove_actionAdapter implements ActionListener {
    RGArc adaptee;
    RGArc_miRemove_actionAdapter(RGArc adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.miRemove_actionPerformed(e);
    }
  }
