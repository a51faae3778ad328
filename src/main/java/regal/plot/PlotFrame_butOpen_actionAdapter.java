/*
 * Passes each action event it receives, unchanged, to butOpenPlot on the PlotFrame given to its
 * constructor.
 */
package regal.plot;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlotFrame_butOpen_actionAdapter implements ActionListener {
  PlotFrame adaptee;

  PlotFrame_butOpen_actionAdapter(PlotFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.butOpenPlot(e);
  }
}
