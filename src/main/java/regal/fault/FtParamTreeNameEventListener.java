/*
 * Forwards each item-state change it receives to the owning FtParamTree's
 * chCtrlNameEvent_itemStateChanged, passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FtParamTreeNameEventListener implements ItemListener {
    private final FtParamTree owner;

    FtParamTreeNameEventListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.chCtrlNameEvent_itemStateChanged(e);
    }
}
