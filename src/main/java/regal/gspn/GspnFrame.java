/*
 * Builds a fixed-size GSPN window that creates a new model and shows that model's panel inside a
 * scroll pane. A red status bar is positioned below it at absolute XY coordinates.
 */
package regal.gspn;

import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.ScrollPane;

public class GspnFrame extends DecoratedFrame {
  GspnModel Model; // Model of gspn
  StatusBar statusBar = new StatusBar();
  ScrollPane Sp = new ScrollPane();
  XYLayout xYLayout1 = new XYLayout();

  public GspnFrame() {
    try {
      // Any exception from layout setup is printed and not rethrown, so the frame is still
      // constructed.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setSize(new Dimension(886, 553));
    this.setTitle("GSPN");
    xYLayout1.setWidth(863);
    xYLayout1.setHeight(539);
    this.setLayout(xYLayout1);

    Model = new GspnModel();
    Model.name = "model";

    Sp.setSize(880, 500);
    this.add(Sp, "Center");

    Sp.add(Model.panel);
    statusBar.setForeground(Color.red);
    // y=502 places the bar just under the 500-pixel-high scroll pane.
    this.add(statusBar, new XYConstraints(1, 502, 877, 24));

    this.doLayout();
  }
}
