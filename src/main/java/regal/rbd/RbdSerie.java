package regal.rbd;

import java.awt.Component;
import java.awt.Point;
import java.util.Vector;

/**
 * Series structure: vStructure lists member names from left to right; leftNode is the first
 * member's left node and rightNode is the last member's right node.
 */
public class RbdSerie extends RbdStructure {

  public RbdSerie(String curTxtBlock, int numCreationBlock, RbdPanel panel) {
    this.panel = panel;
    // The name is "serie" plus a model-wide counter, which is bumped right after so the next
    // series gets a different name.
    this.name = "serie".concat(String.valueOf(panel.model.numRbdSerie));
    panel.model.numRbdSerie++;
    this.typeStructure = "series";

    // On recupere le pointeur du premier block de la serie
    RbdBlock curBlock = (RbdBlock) panel.hBlock.get(curTxtBlock);
    // On met a jour la structure du graphe
    panel.model.hStructure.put(name, this);

    // If the starting block already sits in a structure, the series takes its place at the same
    // index in that parent's list; otherwise the series becomes the model's top-level system.
    if (curBlock.inSystem != null) {
      this.inSystem = curBlock.inSystem;
      RbdStructure Struct = panel.model.StructureFromName(this.inSystem);
      int indice = Struct.vStructure.indexOf(curBlock.name);
      Struct.vStructure.removeElementAt(indice);
      Struct.vStructure.insertElementAt(this.name, indice);
    } else
      panel.model.system = this.name;
    this.inSystem = curBlock.inSystem;
    // From here on the starting block belongs to this series and is its first member.
    curBlock.inSystem = this.name;
    vStructure.addElement(curBlock.name);

    // ****** Create blocks afterwards ******//
    int indice = vStructure.indexOf(curBlock.name);

    // Taille norme entre deux blocks sans les connecteurs
    Point P1 = ((Component) curBlock).getLocation();
    // Horizontal step between consecutive blocks is one block plus a connector on each side.
    int length = 2 * RbdBlock.ConWidth + RbdBlock.width;
    int val = numCreationBlock;

    RbdBlock RbdPreviousBlock = curBlock;

    // k runs from 1 to numCreationBlock, and block k is placed k steps right of the first on the
    // same row. With zero, the series holds only the starting block.
    for (int k = 1; k < val + 1; k += 1) {

      int x1 = P1.x + length * k;
      int y1 = P1.y;

      RbdBlock block = new RbdBlock(x1, y1, false, true, panel);
      // Registered with the current undo so that undoing deletes every block created here.
      panel.currentUndo.addBlockUndo(block);
      indice++;

      // Chaining: the previous block's right node becomes the new block's left node and records
      // the new block as its right neighbour.
      RbdNode interNode = panel.NodeFromName(RbdPreviousBlock.rightNode);
      interNode.rightStructure = block.name;
      block.updateLeftNode(RbdPreviousBlock.rightNode);

      // indice is the slot just after the previous block, so the list stays in drawing order.
      vStructure.insertElementAt(block.structBlock.name, indice);
      block.inSystem = name;
      RbdPreviousBlock = block;
    }

    // Puisqu'il s'agit du premier block de la serie on a
    // leftNode = ancien leftNode
    this.leftNode = curBlock.leftNode;
    // Puisqu'il s'agit du dernier block de la serie on a
    // rightNode = rightNode du dernier block cree
    this.rightNode = RbdPreviousBlock.rightNode;

    // Covers the first block plus the created ones; for example, 2 created blocks give 3 × (width
    // + 2·ConWidth).
    this.width = (RbdBlock.width + 2 * RbdBlock.ConWidth) * (val + 1);
    this.height = RbdBlock.height;
    // Mise a jour de la taille du PanelRbd
    panel.PanelResize(width, height);
    // A parallel parent rechecks its width so it can fit the longer series.
    if (this.inSystem != null) {
      RbdStructure strucInSyst = panel.model.
              StructureFromName(this.inSystem);
      if (strucInSyst.typeStructure == "parallel")
        strucInSyst.CheckWidth();
    }
  }

  // Création d'un objet de classe Structure
  public RbdSerie(RbdPanel panel) {
    this.panel = panel;
    this.name = "serie".concat(String.valueOf(panel.model.numRbdSerie));
    panel.model.numRbdSerie++;
    this.typeStructure = "series";
    panel.model.hStructure.put(name, this);
  }

  // Constructeur utilisé lors de la lecture d'un dessin
  public RbdSerie(String nameStructure, int widthStruc, int heightStruc, String leftNodeStruc,
          String rightNodeStruc, String leftConnStruc, String rightConnStruc, String inSystemStruc,
          Vector vStructure, RbdPanel panel) {
    this.name = nameStructure;
    this.typeStructure = "series";
    this.height = heightStruc;
    this.width = widthStruc;
    this.leftNode = leftNodeStruc;
    this.rightNode = rightNodeStruc;
    if (leftConnStruc.equals("null")) {
      this.leftConn = null;
    } else {
      this.leftConn = leftConnStruc;
    }
    if (rightConnStruc.equals("null")) {
      this.rightConn = null;
    } else {
      this.rightConn = rightConnStruc;
    }
    if (inSystemStruc.equals("null")) {
      this.inSystem = null;
    } else {
      this.inSystem = inSystemStruc;
    }
    this.vStructure = vStructure;

    this.panel = panel;

    // On met a jour la structure du graphe
    panel.model.hStructure.put(name, this);
  }

  // Cette methode permet de modifier la structure serie avec un bloc placé dans la série.
  public void Modify(String Block, int numCreationBlock) {

    // Inserts numCreationBlock new blocks directly after Block inside this series and rewires
    // nodes on both sides of the inserted run.
    boolean lastBlockinSeries = false;
    RbdBlock curBlock = (RbdBlock) panel.hBlock.get(Block);
    String rightStructureToCurBlock = null;
    // Width grows by one block-plus-connectors step for each new block.
    this.width = this.width + numCreationBlock * (RbdBlock.width + 2 * RbdBlock.ConWidth);

    // On doit mettre a jour le vecteurStructure en rajoutant le premier block finalement
    int indice = vStructure.indexOf(Block);

    // Si le block ou l'on veut rajouter les nouveaux blocks est en derniere position
    if (indice == vStructure.size() - 1) {
      lastBlockinSeries = true;
    }
    // Doit on rajouter un block a droite du bloc courant
    int testVal = indice + 1;
    // The member right of Block, if there is one, must later take the last new block's right node
    // as its left node.
    if (testVal != vStructure.size()) {
      rightStructureToCurBlock = (String) vStructure.elementAt(indice + 1);
    }
    // On prepare l'ajout du premier block dans la structure actuelle

    // Taille norme entre deux blocks sans les connecteurs
    Point P1 = ((Component) curBlock).getLocation();
    int length = 2 * RbdBlock.ConWidth + RbdBlock.width;
    int val = numCreationBlock;

    //  Le rightNode original du dernier RbdBlock doit etre sauvegarde pour l'inserer
    // à la fin dans le dernier RbdBlock cree
    String rightNodeCurBlock = curBlock.rightNode;
    // The right neighbour recorded on Block's right node is saved first, because the loop
    // overwrites it with the first new block.
    RbdNode rightInterNode = panel.NodeFromName(rightNodeCurBlock);
    String rightStructureKept = rightInterNode.rightStructure;

    RbdBlock RbdPreviousBlock = curBlock;
    for (int k = 1; k < val + 1; k += 1) {

      int x1 = P1.x + length * k;
      int y1 = P1.y;

      RbdBlock block = new RbdBlock(x1, y1, false, true, panel);

      // indice est l'emplacement du block actuel et comme on rajoute un nouveau block
      // on doit incrementer l'indice
      indice++;

      // Gestion du Undo
      panel.currentUndo.addBlockUndo(block);

      RbdNode interNode = panel.NodeFromName(RbdPreviousBlock.rightNode);

      interNode.rightStructure = block.name;
      block.updateLeftNode(RbdPreviousBlock.rightNode);

      vStructure.insertElementAt(block.structBlock.name, indice);
      block.inSystem = name;
      RbdPreviousBlock = block;
    }

    // Le rightNode de la série doit être mis à jour uniquement si le dernier block de la
    // série a recu le nouveau block
    if (lastBlockinSeries) {
      // The series' right end moves only when Block was the last member.
      this.rightNode = RbdPreviousBlock.rightNode;
    }
    // La structure right node du dernier block cree doit etre mise à jour
    String rg = RbdPreviousBlock.rightNode;
    RbdNode rgInterNode = panel.NodeFromName(rg);
    // The last new block's right node takes over the neighbour that Block's right node had.
    rgInterNode.rightStructure = rightStructureKept;
    if (rightStructureToCurBlock != null) {
      RbdStructure struc = panel.model.StructureFromName(rightStructureToCurBlock);
      // For a plain block, the RbdBlock's own leftNode is updated as well as its structure entry.
      if (struc.typeStructure == "block") {
        RbdBlock bl = panel.BlockFromName(rightStructureToCurBlock);
        bl.leftNode = RbdPreviousBlock.rightNode;
        struc.leftNode = RbdPreviousBlock.rightNode;
      } else {
        struc.leftNode = RbdPreviousBlock.rightNode;
      }
    }
    // The text "null" is skipped here as well as a real null.
    if (this.inSystem != null && this.inSystem != "null") {
      RbdStructure strucInSyst = panel.model.StructureFromName(this.inSystem);
      if (strucInSyst.typeStructure == "parallel")
        strucInSyst.CheckWidth();
    }
  }

  /**
   * Moves every member by (x, y). When the first member is parallel, the series' left node is also
   * moved.
   */
  public void moveAll(int x, int y) {
    int i = this.vStructure.size();
    for (int j = 0; j < i; j++) {
      String str = (String) this.vStructure.elementAt(j);
      RbdStructure struct = panel.model.StructureFromName(str);
      struct.moveFunc(x, y);
      if (j == 0) {
        if (struct.typeStructure == "parallel") {
          RbdNode interNode = panel.NodeFromName(this.leftNode);
          interNode.moveNode(x, y);
        }
      }
    }
  }

  public void moveFunc(int x, int y) {
    moveAll(x, y);
  }

  /**
   * Moves only the members after position indice; the member at indice and those before it stay in
   * place.
   */
  public void moveFunc(int indice, int x, int y) {
    int i = this.vStructure.size();
    for (int j = indice + 1; j < i; j++) {
      String str = (String) this.vStructure.elementAt(j);
      RbdStructure struct = panel.model.StructureFromName(str);
      struct.moveFunc(x, y);
    }
  }

  public void removeAll() {
    int i = this.vStructure.size();
    for (int j = 0; j < i; j++) {
      String str = (String) this.vStructure.elementAt(j);
      RbdStructure struct = panel.model.StructureFromName(str);
      remove(struct);
    }
  }

  public void remove(RbdStructure struct) {
    panel.removeNode(struct.leftNode);
    panel.removeNode(struct.rightNode);
  }

  public void add(RbdStructure obj, int indice) {
    this.vStructure.insertElementAt(obj.name, indice);
  }

  public void add(String name, int indice) {
    this.vStructure.insertElementAt(name, indice);
  }

  public int search(RbdStructure struct) {
    int indice;
    indice = this.vStructure.indexOf(struct.name);
    return indice;
  }

  /**
   * A width change propagates upward, so the enclosing structure rechecks its own width.
   */
  void changeWidth(int x) {
    this.width = this.width + x;
    // Si cette structure fait elle aussi partie d'une autre structure
    if (this.inSystem != null) {
      RbdStructure Struct = panel.model.StructureFromName(inSystem);
      Struct.CheckWidth();
    }
  }

  void changeHeight(int newHeight) {
    // Dans la stucture serie la hauteur ne depend pas
    // de la hauteur qui l'entoure mais seulement de ses propres structures
    // internes
    int size = this.vStructure.size();
    // Height is taken from the tallest member and only ever grows here.
    int maxHeight = 0;
    // On parcourt les structures vStructure de la stucture serie pour recuperer
    // les tailles en hauteurs
    for (int j = 0; j < size; j++) {
      String nameStruc = (String) this.vStructure.elementAt(j);
      RbdStructure Struct = panel.model.StructureFromName(nameStruc);
      if (Struct.height > maxHeight)
        maxHeight = Struct.height;
    }
    // Si la plus grande des hauteurs des structures à l'interieur de la structure série
    // est plus grande que la hauteur actuelle de la structure série alors on met a jour la
    // hauteur de la même façon pour les structures qui l'entourent jusqu'au panel si besoin
    if (this.height < maxHeight) {
      // The parent receives the increase, not the new height, together with this series' index
      // inside it.
      int diffHeight = maxHeight - this.height;
      this.height = maxHeight;
      if (this.inSystem != null) {
        RbdStructure Struct = panel.model.StructureFromName(inSystem);
        int indiceStruc = Struct.indiceInStructure(this.name);
        Struct.changeHeight(diffHeight, indiceStruc);
      }
    }
  }
}
