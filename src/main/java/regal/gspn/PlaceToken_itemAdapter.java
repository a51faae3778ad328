/*
 * Item listener that passes each item state change to the displayToken method of its GspnPopup.
 */
package regal.gspn;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PlaceToken_itemAdapter implements ItemListener {
    GspnPopup adaptee;


    PlaceToken_itemAdapter(GspnPopup adaptee) {
        this.adaptee = adaptee;
    }


    public void itemStateChanged(ItemEvent e) {
        adaptee.displayToken(e);
    }
}
