/*
 * Hands each action event it receives, unchanged, to butReset_actionPerformed on the PlotFrame
 * stored in adaptee when constructed.
 */
package regal.plot;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlotFrame_butReset_actionAdapter implements ActionListener {
  PlotFrame adaptee;

  PlotFrame_butReset_actionAdapter(PlotFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butReset_actionPerformed(e);
  }
}
