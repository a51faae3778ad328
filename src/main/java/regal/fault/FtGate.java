package regal.fault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Base for fault-tree gates drawn as AWT components; gates, events and connectors refer to each
 * other by name strings.
 */
public abstract class FtGate
    extends Component {

  // Names gates...
  String name = null;
  int x1, y1; // The top-left coordinate of the gate

  /**
   * These sizes are static, so every gate shares them.
   */
  static int height = 50; // The height
  static int width = 34; // The width
  static int heightConnector = 16; // The length between each object in the
                                   // y-dimension.
  static int spaceBetweenObj = 50; // The length between each object in the
                                   // x-dimension.
  FtModel model; // The model the gate belongs to.
  String typeObject = null; // The type of the object. And, Or or ...
  FtObjectLabel title = null; // The name of the gate.
  String description = ""; // The description of the gate.
  String valK = "0"; // The value of the k of KofN.
  String TopConnector = null; // The top connector of the gate.
  String BottomConnector = null; // The bottom connector of th egate.
  String Parent = null; // The parent object of the gate.

  // These are the children of the gate
  Vector vChildren = new Vector();

  /**
   * Names of the child structures (events or gates), in order.
   */
  Vector vSpacing = new Vector();

  Color FtGateAnd = Color.cyan;
  Color FtGateOr = Color.yellow;
  Color FtGateKofN = Color.green;
  Color FtGateNAnd = new Color(0, 189, 255);
  Color FtGateNOr = new Color(255, 227, 0);
  Color FtGateNKofN = new Color(47, 198, 146);
  Color FtGateNot = new Color(255, 165, 255);

  abstract void draw(Graphics g);

  abstract void moveFunc(int x, int y);

  abstract void ModifyKoutofN(String val);

  /**
   * Order matters: the structure is looked up under the old name before renaming, then panel,
   * label, parent link and child links follow.
   */
  public void changeName(String newName) {

    FtStructure struc = model.StructureFromName(name);
    model.changeNameStructure(struc, newName);
    struc.name = newName;

    // Gate
    model.panel.changeNameGate(this, newName);

    String oldName = name;
    name = newName;

    title.setLabelText(newName);

    UpdateModifName(this, oldName);
    model.panel.vLevel.changeGateToGate(oldName, newName);
  }

  /**
   * Repoints the parent's link (top event or parent gate's child list) and each child's back link
   * to gate1's current name. oldName must still be in the parent's vChildren, or indexOf gives -1
   * and setElementAt throws.
   */
  void UpdateModifName(FtGate gate1, String oldName) {
    if (gate1.Parent.equals("Top")) {
      FtEvent evTop = model.panel.topEvent;
      evTop.BottomGate = gate1.name;
    }
    else {
      FtGate gateTop = model.panel.GateFromName(gate1.Parent);
      int indice = gateTop.vChildren.indexOf(oldName);
      gateTop.vChildren.setElementAt(gate1.name, indice);
    }

    int i = vChildren.size();
    for (int j = 0; j < i; j++) {
      String interName = (String) vChildren.elementAt(j);
      FtStructure struc = model.StructureFromName(interName);
      if (struc.typeStructure == "event") {
        FtEvent ev = model.panel.EventFromName(struc.name);
        ev.TopGate = gate1.name;
      }
      else {
        FtGate gate = model.panel.GateFromName(struc.name);
        gate.Parent = gate1.name;
      }
    }
  }

  /**
   * Replaces this gate by a new one of the given type at the same place, handing over description,
   * connectors, parent and the same children Vector object. Only "Or", "And" and "KofN" are
   * handled.
   */
  public void changeTypeGate(String type, String newName, String valK) {

    FtGate gate1 = null;
    int X1 = this.x1;
    int Y1 = this.y1;
    String newDescription = this.description;
    String newTopConnector = this.TopConnector;
    String newBottomConnector = this.BottomConnector;
    String newParent = this.Parent;
    Vector newvChildren = this.vChildren;

    model.panel.remove(this.title);
    model.panel.removeGate(this);
    // the new gate makes its own structure, under newName
    model.removeStructure(this.name);
    if (this.typeObject == "KofN") {
      FtGateKofN gate2 = (FtGateKofN) this;
      model.panel.remove(gate2.kofn);
    }

    // From And or KofN to Or the bottom connector is shortened by 5; from other types, And and
    // KofN lengthen it by 5.
    if (type == "Or") {
      gate1 = new FtGateOr(newName, X1, Y1, model);

      if (this.typeObject == "And" || this.typeObject == "KofN") { // Diminuer la taille.
        this.changeLengthConnector(newBottomConnector, "moins");
      }
    }
    if (type == "And") {
      gate1 = new FtGateAnd(newName, X1, Y1, model);
      if (this.typeObject != "And" && this.typeObject != "KofN") {
        this.changeLengthConnector(newBottomConnector, "plus");
      }
    }
    if (type == "KofN") {
      gate1 = new FtGateKofN(newName, X1, Y1, valK, model);
      if (this.typeObject != "And" && this.typeObject != "KofN") {
        this.changeLengthConnector(newBottomConnector, "plus");
      }

    }

    gate1.description = newDescription;
    gate1.Parent = newParent;
    gate1.vChildren = newvChildren;
    gate1.TopConnector = newTopConnector;
    gate1.BottomConnector = newBottomConnector;

    model.CurrentGate = gate1;
    // changer les enfants....
    UpdateModifName(gate1, this.name);
    model.panel.vLevel.changeGateToGate(this.name, newName);

  }

  /**
   * "plus" lengthens the vertical line by 5; any other value shortens it by 5.
   */
  public void changeLengthConnector(String newBottomConnector, String val) {
    FtConnector con1 = model.panel.ConnectorFromName(newBottomConnector);
    if (val == "plus") {
      con1.redrawLineVertical(5);
    }
    else {
      con1.redrawLineVertical( -5);
    }
  }

  public int halfWidth() {
    FtConnector con1 = model.panel.ConnectorFromName(this.BottomConnector);
    int widthConn = con1.widthConnector();
    return widthConn / 2;
  }

  /**
   * Returns -1 when nameChild is not a child.
   */
  public int searchChild(String nameChild) {
    return vChildren.indexOf(nameChild);
  }

  public void replaceChild(String nameChild, String newChild) {
    int indice = vChildren.indexOf(nameChild);
    vChildren.setElementAt(newChild, indice);

  }

  /**
   * Removes this gate and, through each child's remove, its whole subtree. A Transfer gate has no
   * bottom connector of its own; the gate it keeps is removed on its own panel, which is dropped
   * from vPanelCreated.
   */
  public void remove() {
    try {
      model.removeStructure(name);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    model.panel.removeGate(this);
    model.panel.removeConnector(TopConnector);
    if (typeObject!="Transfer")
      model.panel.removeConnector(BottomConnector);

    model.panel.remove(title);

    if (typeObject == "KofN") {
      FtGateKofN gateKN = (FtGateKofN) this;
      model.panel.remove(gateKN.kofn);
    }

    if (typeObject == "KofN_I") {
      FtGateKofNIdentical gateKN = (FtGateKofNIdentical) this;
      model.panel.remove(gateKN.kofn);
    }

    if (typeObject != "Transfer") {
	    int i = vChildren.size();
	    for (int j = 0; j < i; j++) {
	      String strucStr = (String) vChildren.elementAt(j);
	      FtStructure struc = model.StructureFromName(strucStr);
	      struc.remove();
	    }
    }
    else {
      // the kept gate and its subtree are removed on the transfer gate's own panel
      model.vPanelCreated.remove( ( (FtGateTransfer) this).panel);
      FtPanel oldPanel = model.panel;
      model.panel = ( (FtGateTransfer) this).panel;
      ( (FtGateTransfer) this).gateKeep.remove();
      model.panel = oldPanel;
    }
    model.panel.repaint();
  }
}
