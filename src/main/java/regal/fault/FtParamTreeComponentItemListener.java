/*
 * Forwards each item-state change it receives to the owning FtParamTree's
 * chCtrlComponent_itemStateChanged, passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FtParamTreeComponentItemListener implements ItemListener {
    private final FtParamTree owner;

    FtParamTreeComponentItemListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.chCtrlComponent_itemStateChanged(e);
    }
}
