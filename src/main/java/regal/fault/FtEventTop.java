/*
 * Models the fault tree's top event as a white box with a black edge (a ShapeControl) on the model
 * panel, named "Failure" unless a name is given. Its mouse adapter sends hovers to the status
 * line, and sends clicks to a popup menu or to the Add Gate action. The position-only constructor
 * also runs jbInit, which registers that listener and creates and places the name label. The named
 * constructor registers the listener itself but makes no label, so relocationLabel needs Label to
 * have been created first.
 */
package regal.fault;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class FtEventTop extends FtEvent {

  ShapeControl Event1;
  FtModel model;
  /**
   * Static, so every top event shares the same 45 by 15 box size.
   */
  static int FtTopHeight = 15;
  static int FtTopWidth = 45;
  FtObjectLabel Label;

  public FtEventTop(int x1, int y1, FtModel model) {
    this.model = model;
    this.x1 = x1;
    this.y1 = y1;
    this.width = FtTopWidth;
    this.height = FtTopHeight;
    this.name = new String("Failure");
    this.typeEvent = "top";
    this.TopConnector = null;
    setVisible(true);

    Event1 = new ShapeControl(1);
    Event1.setForeground(Color.white);
    Event1.setEdgeColor(Color.black);
    Event1.setBounds(x1, y1, width, height);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public FtEventTop(String name, int x1, int y1, FtModel model) {
    this.name = name;
    this.x1 = x1;
    this.y1 = y1;
    this.typeEvent = "top";
    this.width = FtTopWidth;
    this.height = FtTopHeight;
    this.model = model;

    // rajouter la boite
    Event1 = new ShapeControl(1);
    Event1.setForeground(Color.white);
    Event1.setEdgeColor(Color.black);
    Event1.setBounds(x1, y1, width, height);

    Event1.addMouseListener(new FtEventTop_FtEvent_mouseAdapter(this));
  }

  void repositionLabel() {}

  public void jbInit() throws Exception {
    Event1.addMouseListener(new FtEventTop_FtEvent_mouseAdapter(this));

    Label = new FtObjectLabel(model, this, name);
    model.panel.add(Label);
    Label.setVisible(true);

    Rectangle labelBounds = Label.getBounds();
    Rectangle myBounds = Event1.getBounds();

    // les rectangles
    int labelX = myBounds.x + myBounds.width / 2 - labelBounds.width / 2 + 1;
    // Centres the label over the box, one pixel to the right: a box at (100,200) with a label 30
    // wide gives x=100+22-15+1=108 and y=200+15-32=183, which is 17 pixels above the box's top.
    int labelY = myBounds.y + myBounds.height - 32;
    Label.setLocation(labelX, labelY);

  }

  public void relocationLabel() {
    Rectangle labelBounds = Label.getBounds();
    Rectangle myBounds = Event1.getBounds();

    // les rectangles
    int labelX = myBounds.x + myBounds.width / 2 - labelBounds.width / 2 + 1;
    int labelY = myBounds.y + myBounds.height - 32;
    Label.setLocation(labelX, labelY);
  }

  /**
   * Moves only the shape and the stored coordinates; the label stays put until relocationLabel is
   * called.
   */
  public void setLocation(int x, int y) {
    Event1.setLocation(x, y);
    x1 = x;
    y1 = y;
  }

  public void draw(Graphics g) {}

  public void remove() {}

  public void moveFunc(int x, int y) {}

  void checkRepeat() {}

  void ModifyName(String newName) {}

  void FtEventTop_mouseEntered(MouseEvent e) {
    String s = null;
    if (description != null) {
      s = "Name: " + name + "    Description: " + description;
    }
    else {
      s = "Name: " + name;
    }
    RegalMain.displayMessage(s, 0);
  }

  void FtEventTop_mouseExited(MouseEvent e) {
    RegalMain.displayMessage("", 0);
  }

  void FtEventTop_mouseClicked(MouseEvent e) {
    // Set before either branch, so popup actions and AddGate act on this event.
    model.CurrentEvent = this;
    if (e.isMetaDown()) {
      // The popup opens at the box centre, in panel coordinates.
      int X = width / 2 + x1;
      int Y = height / 2 + y1;
      PopupMenu pop = null;
      // The popup offered depends on whether a gate already hangs below this event.
      if (this.BottomGate != null) {
        pop = model.FtPOP.getFtNamePopUpTopFailureGate();
      }
      else {
        pop = model.FtPOP.getFtNamePopUpTopFailure();
      }
      // verifier s'il est affiche ou non (mainpanel).
      if (model.panel.mainPanel == true) {
        model.FtPOP.menuFtTopDisplayMainPanel.setEnabled(false);
      }
      else {
        model.FtPOP.menuFtTopDisplayMainPanel.setEnabled(true);
      }
      model.panel.add(pop);
      pop.show(model.panel, X, Y);

      int mod = e.getModifiers();
      if (mod == InputEvent.BUTTON3_MASK) {}
    }

    else {
      if (RegalMain.currentAction == "Add Gate") {
        // Adding a gate is allowed only while no gate sits below this event.
        if (BottomGate == null) {
          model.eventClicked = false;
          model.FtPOP.AddGate();
        }
      }
    }
  }
}
