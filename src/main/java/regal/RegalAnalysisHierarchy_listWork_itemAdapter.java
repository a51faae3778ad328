/*
 * Forwards each item event it receives to listWork_itemStateChanged of the RegalAnalysisHierarchy
 * passed to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalAnalysisHierarchy_listWork_itemAdapter implements java.awt.event.ItemListener
{
    RegalAnalysisHierarchy adaptee;

    RegalAnalysisHierarchy_listWork_itemAdapter(RegalAnalysisHierarchy adaptee)
    {
        this.adaptee = adaptee;
    }

   public void itemStateChanged(ItemEvent e)
    {
        adaptee.listWork_itemStateChanged(e);
    }
}
