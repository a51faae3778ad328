package regal.RG;

import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.layout.XYLayout;

import java.awt.ScrollPane;
import java.awt.event.KeyEvent;

/**
 * A special sort of DecoratedFrame for RGPanes.
 */
public class RGModelFrame extends DecoratedFrame {
  /**
   * The model for which we are the frame.
   */
  RGModel model;
  /**
   * The panel place in this frame.
   */
  RGPane RGP;
  /**
   * In which the RGPane will be placed if it necessary.
   */
  ScrollPane Sp;
  /**
   * The layout.
   */
  XYLayout xYLayout1 = new XYLayout();

  /**
   * The constructor of the class.
   */
  public RGModelFrame(RGModel model, String name) {
    try {
      this.model = model;
      // The frame owns this RGPane; it is not the same object as the model's rgP.
      RGP = new RGPane(model, name);
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public RGModelFrame(RGModel model, String fileName, boolean useFile) {
    try {
      this.model = model;
      RGP = new RGPane(model, fileName, true);
      jbInit();

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Initalise the frame.
   */

  void jbInit() throws Exception {

    // The 800x600 pane sits inside a 600x500 ScrollPane, so the part that does not fit is reached
    // by scrolling.
    RGP.setLayout(null);
    RGP.setSize(800, 600);
    RGP.setVisible(true);
    this.addKeyListener(new RGModelFrame_keyAdapter(this));
    Sp = new ScrollPane();
    Sp.setSize(600, 500);
    this.setSize(600, 500);
    this.add(Sp, "Center");
    Sp.add(RGP);
    this.doLayout();
    // The frame stays hidden until a caller shows it.
    this.setVisible(false);
  }

  /**
   * Set the panel's size.
   * @param width The width.
   * @param height The height.
   */
  public void setPanelSize(int width, int height) {
    RGP.setSize(width, height);
    this.doLayout();
  }

  /**
   * Get the model.
   * @return The model.
   */
  public RGModel getModel() {
    return model;
  }

  public RGPane getPanel() {
    return RGP;
  }

  void this_keyPressed(KeyEvent e) {
    // One key press is sent to both the pane's pressed and typed handlers, because the adapter
    // forwards only keyPressed.
    RGP.this_keyPressed(e);
    RGP.this_keyTyped(e);
  }

}
