/*
 * Forwards each item event it receives to listDone_itemStateChanged of the RegalAnalysisHierarchy
 * passed to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalAnalysisHierarchy_listDone_itemAdapter implements java.awt.event.ItemListener
{
    RegalAnalysisHierarchy adaptee;

    RegalAnalysisHierarchy_listDone_itemAdapter(RegalAnalysisHierarchy adaptee)
    {
        this.adaptee = adaptee;
    }

   public void itemStateChanged(ItemEvent e)
    {
        adaptee.listDone_itemStateChanged(e);
    }
}
