/*
 * Forwards each item-state change it receives to the owning FtParamTree's
 * choiceAttributeCompo_itemStateChanged, passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FtParamTreeAttributeCompoListener implements ItemListener {
    private final FtParamTree owner;

    FtParamTreeAttributeCompoListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.choiceAttributeCompo_itemStateChanged(e);
    }
}
