/*
 * Forwards each item-state change it receives to the owning FtParamTree's
 * chCtrDistributionMainBase_itemStateChanged, passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FtParamTreeDistributionMainBaseListener implements ItemListener {
    private final FtParamTree owner;

    FtParamTreeDistributionMainBaseListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.chCtrDistributionMainBase_itemStateChanged(e);
    }
}
