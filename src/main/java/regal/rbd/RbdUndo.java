package regal.rbd;

import java.util.Vector;

/**
 * Only the last action is kept: choice 1 means blocks were added (listed in vBlock), 2 means a
 * connector was created, and 0 means nothing to undo.
 */
public class RbdUndo {

  Vector vBlock = new Vector();
  RbdBlock previousBlock = null;
  int choice = 0;
  RbdPanel panel;

  public RbdUndo(RbdPanel panel) {
    this.panel = panel;
  }
  // Gestion de l'action du dernier UNDO

  public void newAction(int choice) {
    // Starting a new action discards the record of the previous one.
    this.choice = choice;
    vBlock.removeAllElements();
  }
  // Fonction du UNDO

  public void Undo() {
    switch (this.choice) {
      // UNDO de l'ajout de blocks
      case 1:
        int i = vBlock.size();
        for (int j = 0; j < i; j++) {
          RbdBlock bl = (RbdBlock) vBlock.elementAt(j);
          this.panel.model.RbdPOP.delete(bl);
        }
        // Reset so that a second undo in a row does nothing.
        choice = 0;
        vBlock.removeAllElements();
        break;
      default:
        break;
      // UNDO de la création du
      // connecteur
      case 2:
        previousBlock = null;
        break;
    }
  }
  // Ajout d'un block

  public void addBlockUndo(RbdBlock block) {
    vBlock.addElement(block);
  }
}
