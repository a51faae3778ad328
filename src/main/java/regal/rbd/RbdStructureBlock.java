/*
 * Structure-tree entry for one RbdBlock, sharing its name. Its size is fixed at one block width
 * plus two connector widths. The block's node and connector names are copied in at construction,
 * while the getters and setters below read and write the block itself.
 */
package regal.rbd;

// Structure associée à un block simple du diagramme
public class RbdStructureBlock extends RbdStructure {

  /**
   * The block must already be registered in the panel, since it is looked up by name.
   */
  public RbdStructureBlock(String name, RbdPanel panel) {
    this.name = name;
    this.typeStructure = "block";
    this.height = RbdBlock.height;
    this.width = RbdBlock.width + 2 * RbdBlock.ConWidth;
    this.panel = panel;
    RbdBlock bl = panel.BlockFromName(this.name);
    this.leftNode = bl.leftNode;
    this.rightNode = bl.rightNode;
    this.leftConn = bl.leftConn;
    this.rightConn = bl.rightConn;
  }

  public RbdStructureBlock(RbdBlock bl, RbdPanel panel) {
    this.name = bl.name;
    this.typeStructure = "block";
    this.height = RbdBlock.height;
    this.width = RbdBlock.width + 2 * RbdBlock.ConWidth;
    this.panel = panel;
    this.leftNode = bl.leftNode;
    this.rightNode = bl.rightNode;
    this.leftConn = bl.leftConn;
    this.rightConn = bl.rightConn;
  }

  /**
   * A single block has no inner structure, so this does nothing.
   */
  public void Modify(String Block, int numCreationStructure) {
  };

  /**
   * Movement is delegated to the block found in panel.hBlock.
   */
  public void moveFunc(int x, int y) {
    RbdBlock bl = (RbdBlock) panel.hBlock.get(this.name);
    bl.moveFunc(x, y);
  }

  String getLeftNode() {
    RbdBlock bl = panel.BlockFromName(this.name);
    return (bl.leftNode);
  }

  /**
   * Only the RbdBlock is updated, not this structure's own leftNode field; changeLeftNode updates
   * both.
   */
  void setLeftNode(String node) {
    RbdBlock bl = panel.BlockFromName(this.name);
    bl.leftNode = node;
  }

  String getRightNode() {
    RbdBlock bl = panel.BlockFromName(this.name);
    return (bl.rightNode);
  }

  void setRightNode(String node) {
    RbdBlock bl = panel.BlockFromName(this.name);
    bl.rightNode = node;
  }
}
