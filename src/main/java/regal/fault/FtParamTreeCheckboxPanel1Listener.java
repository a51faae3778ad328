/*
 * Forwards each item-state change it receives to the owning FtParamTree's
 * checkboxPanel1_itemStateChanged, passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FtParamTreeCheckboxPanel1Listener implements ItemListener {
    private final FtParamTree owner;

    FtParamTreeCheckboxPanel1Listener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.checkboxPanel1_itemStateChanged(e);
    }
}
