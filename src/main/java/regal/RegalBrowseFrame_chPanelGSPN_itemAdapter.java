/*
 * Forwards each item event it receives to chPanelGSPN_itemStateChanged of the RegalBrowseFrame
 * passed to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalBrowseFrame_chPanelGSPN_itemAdapter implements java.awt.event.ItemListener
{
   RegalBrowseFrame adaptee;

   RegalBrowseFrame_chPanelGSPN_itemAdapter(RegalBrowseFrame adaptee)
   {
      this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent e)
   {
      adaptee.chPanelGSPN_itemStateChanged(e);
   }
}
