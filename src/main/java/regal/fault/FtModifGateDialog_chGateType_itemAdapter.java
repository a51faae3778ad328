/*
 * Passes gate-type choice changes to the dialog, which may swap in a default gate name and enables
 * the K field only for KofN types.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FtModifGateDialog_chGateType_itemAdapter implements ItemListener {
    FtModifGateDialog adaptee;

    FtModifGateDialog_chGateType_itemAdapter(FtModifGateDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.chGateType_itemStateChanged(e);
    }
}
