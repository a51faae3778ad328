/*
 * A single drawable box inside a bridge, sized 40x26 when horizontal or 26x40 when vertical, with
 * a label kept just under or inside it. RbdBridge creates these through the first constructor; the
 * second restores one from saved strings and registers it itself. Both constructors attach a mouse
 * adapter and an RbdBridgeLabel. Hovering shows the block's component and distribution in the
 * status bar. Clicking runs the current toolbar action, toggles selection or opens a popup. The
 * block's name is a key in the panel's bridge-block map and in the owning bridge's vChildren, so
 * ModifyName keeps both in step.
 */
package regal.rbd;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class RbdBridgeBlock extends ShapeControl {
  public String name;
  RbdPanel panel;
  int x1, y1;
  static int ConWidth = 10;
  String description = "";
  /**
   * K and N values shown in the parameter dialog; both start as "1".
   */
  String valK = "1", valN = "1";
  /**
   * Name of the assigned component; null means none, and FillUpParam then shows default Failure
   * Rate fields.
   */
  String nameCompo = null;
  boolean verticalPos = false;

  /**
   * Colour that counts as unselected when the selection toggle in mouseClicked compares the
   * foreground.
   */
  Color colorBlock = RbdBlock.colorUnselected;

  static int widthHori = 40, heightHori = 26,
      widthVert = 26, heightVert = 40;
  /**
   * Actual size of this block, copied from the horizontal or vertical constants according to
   * verticalPos.
   */
  int widthBr, heightBr;


  RbdBridgeLabel title;

  /**
   * Name of the owning bridge, used to resolve it through panel.BridgeFromName.
   */
  String inBridge = null;
  public String nameHierarchySubmodel = null;
  Vector vValueHier = new Vector();

  public RbdBridgeBlock(String nameBridge, String numb, int x1, int y1,
                        RbdPanel panel, boolean vertical ) {
    super(0);

    // Suffix is appended to the bridge name, so bridge0 with "-3" gives bridge0-3.
    name = nameBridge + numb;
    this.panel = panel;
    verticalPos = vertical;
    this.x1 = x1;
    this.y1 = y1;

    if (vertical) {
      widthBr = widthVert; heightBr = heightVert;
    } else {
      widthBr = widthHori; heightBr = heightHori;
    }

    this.setForeground(RbdBlock.colorUnselected);

    this.setEdgeColor(Color.black);

    // Bounds are set before jbInit because placing the label reads this block's bounds.
    setBounds(x1, y1, widthBr, heightBr);
    setVisible(true);

    try {
        jbInit();
    }
    catch (Exception e) {
        e.printStackTrace();
    }
    inBridge = nameBridge;
    // Only added as an AWT child here; RbdBridge puts it in the bridge-block map after
    // construction.
    panel.add(this);
  }

  /**
   * Restore constructor; each string argument equal to "null" becomes null. The colour is set in
   * order, so a hierarchy submodel colour overrides a component colour.
   */
  public RbdBridgeBlock(String nameBl, String descriptionBl, boolean Vertical, int xBl, int yBl,
			String inBridgeBl, String compoBl, String colorBl,
			String nameHierarchyBl, int xTitleBl, int yTitleBl,
			int wTitleBl, int hTitleBl, int textWidthTitleBl,
			RbdPanel panel) {
    super(0);

    name = nameBl;
    description = descriptionBl;
    this.panel = panel;
    x1 = xBl; y1 = yBl;
    verticalPos = Vertical;
    if (Vertical) {
      widthBr = widthVert; heightBr = heightVert;
    } else {
      widthBr = widthHori; heightBr = heightHori;
    }

        if (inBridgeBl.equals("null")){
          inBridge = null;
        } else {
          inBridge = inBridgeBl;
        }

        if (compoBl.equals("null")){
          nameCompo = null;
          this.setForeground(RbdBlock.colorUnselected);
        } else {
          nameCompo = compoBl;
          this.setForeground(RbdBlock.colorComponent);
        }
        if (nameHierarchyBl.equals("null")) {
          nameHierarchySubmodel = null;
        } else {
          nameHierarchySubmodel = nameHierarchyBl;
          this.setForeground(RbdBlock.colorHierarchy);
        }

        if (verticalPos) {
          widthBr = widthVert; heightBr = heightVert;
        } else {
          widthBr = widthHori; heightBr = heightHori;
        }
        this.setEdgeColor(Color.black);

        setBounds(x1, y1, widthBr, heightBr);
        setVisible(true);

        try {
            // The label goes to its saved coordinates rather than being recentred.
            openInit(xTitleBl, yTitleBl);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        panel.addBridgeBlock(this);
  }


    public void openInit(int xTitleBl, int yTitleBl) throws Exception {
        this.addMouseListener(new RbdBridgeBlock_mouseAdapter(this));

        title = new RbdBridgeLabel(panel, this, name);
        panel.add(title);
        title.setVisible(true);
        title.setLocation(xTitleBl, yTitleBl);
    }


  /**
   * Attaches mouse handling and creates the label, then centres it with newPositionTitle.
   */
  public void jbInit() throws Exception{
    this.addMouseListener(new RbdBridgeBlock_mouseAdapter(this));

    boolean test = true;

    if (test) {
      title = new RbdBridgeLabel(panel, this, name);
      panel.add(title);
      title.setVisible(true);
      newPositionTitle();
    }

  }

  /**
   * Example: a horizontal block at x=50, y=100 with a 30-wide label puts the label at
   * x=50+20-15+2=57, y=100+26-2=124; a vertical block at y=100 puts it at 100+40-26=114.
   */
  void newPositionTitle() {
    Rectangle labelBounds = title.getBounds();
    Rectangle myBounds = this.getBounds();
    int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 2;
    int labelY;
    if (verticalPos) {
      labelY = myBounds.y + myBounds.height - 26;
    } else {
      labelY = myBounds.y + myBounds.height - 2;
    }
    title.setLocation(labelX, labelY);
  }

  void FillUpParam(RbdParam param) {

    param.txtNameBlock.setText(name);
    param.txtBlockDescription.setText(description);
    // With no component, the dialog is reset to an empty Failure Rate entry.
    if (nameCompo == null) {
      param.chTypeCompo.setSelectedItem("");
      param.choiceAttributeCompo.select("Failure Rate");
      param.txtVal0.setText("");
      param.AttributeStateChanged("Failure Rate");
    } else {
      param.chTypeCompo.setSelectedItem(nameCompo);

      RbdComponent compo = panel.ComponentFromName(nameCompo);
      param.AttributeChanged(compo.Distribution);
      param.txtVal0.setText(compo.Val0);
      // Stored values equal to "null" are shown as empty fields.
      if (compo.Val1.equals("null")) {
        param.txtVal1.setText("");
      } else {
        param.txtVal1.setText(compo.Val1);
      }
      if (compo.Val2.equals("null")) {
        param.txtVal2.setText("");
      } else {
        param.txtVal2.setText(compo.Val2);
      }
    }

    String valK1 = new String(); valK1 = String.valueOf(valK);
    param.txtValueK.setText(valK1);
    String valN1 = new String(); valN1 = String.valueOf(valN);
    param.txtValueN.setText(valN1);

  }

    /**
     * Rekeys the panel map and replaces the old name in the owning bridge's vChildren at the same
     * index. this.name changes last because both lookups need the old name.
     */
    void ModifyName(String name) {
    panel.hBridgeBlock.remove(this.name);
    panel.hBridgeBlock.put(name, this);

      title.setLabelText(name);


    if (inBridge !=null) {
      RbdBridge inStruct = panel.BridgeFromName(inBridge);
      int indice = inStruct.vChildren.indexOf(this.name);
      inStruct.vChildren.setElementAt(name,indice);
    }
    this.name = name;

  }


  /**
   * Relative move; the absolute position is then applied through setLocation so the label follows.
   */
  public void moveFunc(int x, int y) {
    x1 = x1 + x; y1 = y1 + y;
    setLocation(x1, y1);
  }

  public void moveLocation(int x, int y) {
    setLocation(x,y);
  }

  /**
   * Every repositioning goes through here, keeping x1 and y1 and the label position in step with
   * the component.
   */
  public void setLocation(int x, int y) {
    super.setLocation(x, y);
    x1 = x;
    y1 = y;
    newPositionTitle();
  }



  /**
   * Removes the component, its map entry and its label.
   */
  public void remove (){
    panel.remove(this);
    panel.removeBridgeBlock(this);
    panel.remove(title);
    panel.repaint();
  }

  /**
   * Outlines the block at its stored position and size.
   */
  public void printBlock (Graphics g){
    g.drawRect(x1, y1, widthBr, heightBr);
  }




  /**
   * Sets this as the current bridge block and builds status text for one of three cases: hierarchy
   * submodel, no component, or a component with its distribution.
   */
  void mouseEntered (MouseEvent e) {
    panel.model.currentBlockBridge = this;
      panel.model.StructureFromName(name);

     String s = null;

     if (nameHierarchySubmodel == null) {
        if (nameCompo == null) {
          s = new String("Block: " + name + "    " + "inBridge: " + inBridge);
        } else {
          String typeDist= null, value = null;
          RbdComponent compo = panel.ComponentFromName(nameCompo);
          int Dist = compo.Distribution;
           // Maps distribution codes 0 to 15 to a label and to how many of Val0 to Val2 are shown;
           // any other code leaves both null, and concatenation prints them as null.
           switch (Dist) {
           case 0: typeDist = "Failure Rate";
                   value = compo.Val0;
                   break;
           case 1: typeDist = "Probability of Failure";
                   value = compo.Val0;
                   break;
           case 2: typeDist = "Weibull Failure dist.";
                   value = compo.Val0 + ", " + compo.Val1;
                   break;
           case 3: typeDist = "Erlang dist.";
                   value = compo.Val0 + ", " + compo.Val1;
                   break;
           case 4: typeDist = "Hypoexponential dist.";
                   value = compo.Val0 + ", " + compo.Val1;
                   break;
           case 5: typeDist = "Hyperexponential dist.";
                   value = compo.Val0 + ", " + compo.Val1 + ", " + compo.Val2;
                   break;
           case 6: typeDist = "Mixture dist.";
                   value = compo.Val0 + ", " + compo.Val1 + ", " + compo.Val2;
                   break;
           case 7: typeDist = "Defective dist.";
                   value = compo.Val0;
                   break;
           case 8: typeDist = "Instantaneous component unavailability";
                   value = compo.Val0 + ", " + compo.Val1;
                   break;
           case 9: typeDist = "Steady-state component unavailability";
                   value = compo.Val0 + ", " + compo.Val1;
                   break;
           case 10: typeDist = "Oneshot dist.";
                   value = compo.Val0;
                   break;
           case 11: typeDist = "ActiveE";
                   value = compo.Val0;
                   break;
           case 12: typeDist = "ActiveU";
                   value = compo.Val0 + ", " + compo.Val1;
                   break;
           case 13: typeDist = "StandyE";
                   value = compo.Val0 + ", " + compo.Val1;
                   break;
           case 14: typeDist = "StandyU";
                   value = compo.Val0 + ", " + compo.Val1 + ", " + compo.Val2;
                   break;
           case 15: typeDist = "Binomial dist.";
                   value = compo.Val0 + ", " + compo.Val1 + ", " + compo.Val2;
                   break;
           }
          s = new String("Name: " + name + "    " + "inBridge: " + inBridge +
                         "    " + "Distribution: " + typeDist + "    " +
                         "Value: " + value);
        }
     } else {
       s = new String("Block: " + name + "    " +
                      "Submodel Hierarchy: " + nameHierarchySubmodel +
                      "    " + "inBridge: " + inBridge);
     }
     RegalMain.displayMessage(s, 0);
  }

  void mouseExited(MouseEvent e) {
    RegalMain.displayMessage("", 0);
  }


  void mouseClicked(MouseEvent e) {
    // Current bridge and block are set first so the popup and action handlers act on this block.
    panel.model.currentBridge = panel.BridgeFromName(inBridge);
    panel.model.currentBlockBridge = this;
    // A plain click runs the current toolbar action. A right click with shift toggles selection;
    // without shift it opens the popup at the block's centre.
    if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == 0) {
      if (RegalMain.currentAction == "Hierarchy") {
        panel.model.RbdPOP.popHierBridge();
      }
      if (RegalMain.currentAction == "Delete") {
        panel.model.RbdPOP.bridgeDelete();
      }
    } else {
      if (e.isShiftDown() == true) {
        // Any foreground other than colorBlock, including component or hierarchy colours, is reset
        // to colorBlock instead of being selected.
        if (this.getForeground() == colorBlock) {
          panel.checkSize(inBridge);
          this.setForeground(RbdBlock.colorSelected);

          RegalMain.displayAction("Shift key DOWN", 0);
        } else {
          this.setForeground(colorBlock);

          RegalMain.displayAction("Shift key DOWN", 0);
        }
      } else {
        // Centre of the block; a horizontal block at (50,100) opens the popup at (70,113).
        int X = widthBr / 2 + x1;
        int Y = heightBr / 2 + y1;
        PopupMenu pop = panel.model.RbdPOP.getRbdNamePopUpBridge();
        panel.add(pop);
        pop.show(panel, X, Y);
      }
    }
  }




}
