/*
 * Structure-tree entry for one RbdBridge, sharing its name. Its initial width is six connector
 * widths plus two block widths. Its height is two block rows plus RbdBridge.spaceLevel. The
 * bridge's nodes and connectors are copied at construction; the getters and setters below go
 * straight to the bridge.
 */
package regal.rbd;

// Structure associée à un bridge du diagramme
public class RbdStructureBridge extends RbdStructure {

  /**
   * The bridge must already be registered in the panel, because BridgeFromName looks it up by this
   * name.
   */
  public RbdStructureBridge(String name, RbdPanel panel) {
    this.name = name;
    this.typeStructure = "bridge";
    // Taille initiale du bridge
    this.width = 6 * RbdBlock.ConWidth + 2 * RbdBlock.width;
    this.height = 2 * RbdBlock.height + RbdBridge.spaceLevel;
    this.panel = panel;
    RbdBridge br = panel.BridgeFromName(this.name);
    this.leftNode = br.leftNode;
    this.rightNode = br.rightNode;
    this.leftConn = br.leftConn;
    this.rightConn = br.rightConn;
  }

  /**
   * No lookup is done here; the fields are copied directly from the given bridge.
   */
  public RbdStructureBridge(RbdBridge br, RbdPanel panel) {
    this.name = br.name;
    this.typeStructure = "bridge";
    // Taille initiale du bridge
    this.width = 6 * RbdBlock.ConWidth + 2 * RbdBlock.width;
    this.height = 2 * RbdBlock.height + RbdBridge.spaceLevel;
    this.panel = panel;
    this.leftNode = br.leftNode;
    this.rightNode = br.rightNode;
    this.leftConn = br.leftConn;
    this.rightConn = br.rightConn;
  }

  /**
   * Left empty for bridges, so adding blocks through Modify has no effect here.
   */
  public void Modify(String Block, int numCreationStructure) {
  };

  /**
   * Movement is delegated to the bridge stored in panel.hBridge.
   */
  public void moveFunc(int x, int y) {
    RbdBridge br = (RbdBridge) panel.hBridge.get(this.name);
    br.moveFunc(x, y);
  }

  String getLeftNode() {
    RbdBridge br = panel.BridgeFromName(this.name);
    return (br.leftNode);
  }

  /**
   * Only the RbdBridge changes, not this structure's leftNode field.
   */
  void setLeftNode(String node) {
    RbdBridge br = panel.BridgeFromName(this.name);
    br.leftNode = node;
  }

  String getRightNode() {
    RbdBridge br = panel.BridgeFromName(this.name);
    return (br.rightNode);
  }

  void setRightNode(String node) {
    RbdBridge br = panel.BridgeFromName(this.name);
    br.rightNode = node;
  }
}
