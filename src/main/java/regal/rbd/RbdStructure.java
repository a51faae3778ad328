/*
 * Abstract base for the diagram's structures (single blocks, bridges, series and so on). Each has
 * a name, a type string, a size, left and right node names and, when nested, its enclosing
 * structure's name in inSystem. Containers list their children by name in vStructure, and those
 * names are resolved through the panel and its model.
 */
package regal.rbd;

import java.util.Vector;

public abstract class RbdStructure {

  public String name;
  public String typeStructure;

  static int spaceBetweenLevel = 24;
  int height = 0; // hauteur de la structure
  int width = 0; // largeur de la structure
  String leftNode = null; // String du leftNode
  String rightNode = null; // String du rightNode
  String leftConn = null; // String de l'entree horizontale
  String rightConn = null; // String de la sortie horizontale
  /**
   * Null means the structure is top-level; RbdSerie then records itself as the model's system.
   */
  String inSystem = null; // System possessif
  /**
   * Child structure names in left-to-right order, as RbdSerie inserts them.
   */
  Vector vStructure = new Vector();
  RbdPanel panel;

  abstract void Modify(String Block, int numCreationBlock);

  abstract void moveFunc(int x, int y);

  /**
   * Returns -1 when the name is not a direct child, following Vector.indexOf.
   */
  public int indiceInStructure(String name) {
    int indice;
    indice = this.vStructure.indexOf(name);
    return indice;
  }

  /**
   * For a "block" structure the matching RbdBlock gets the same node, so the two stay in sync.
   */
  public void changeLeftNode(String nameNode) {
    this.leftNode = nameNode;
    if (this.typeStructure == "block") {
      RbdBlock bl = panel.BlockFromName(name);
      bl.leftNode = nameNode;
    }
  }

  public void changeRightNode(String nameNode) {
    this.rightNode = nameNode;
    if (this.typeStructure == "block") {
      RbdBlock bl = panel.BlockFromName(name);
      bl.rightNode = nameNode;
    }
  }

  /**
   * The base version returns 0 for any input; RbdSerie adds its own search taking a structure
   * rather than overriding this one.
   */
  public int search(String str) {
    return 0;
  }

  void remove() {
  };

  ;

  void moveFunc(int indice, int x, int y) {
  };

  ;

  void changeHeight(int newHeight) {
  };

  /**
   * RbdSerie calls this on its enclosing structure with the height increase and its own index
   * there.
   */
  void changeHeight(int diffHeight, int indiceStruc) {
  };

  void changeWidth(int x) {
  };

  /**
   * RbdSerie calls this on an enclosing "parallel" structure after its own width changes.
   */
  void CheckWidth() {
  };

  void drawRightConnector(int indiceL, RbdStructure strucL) {
  };

  void redrawOutsideConns(boolean deleteBool) {
  };
  ;
}
