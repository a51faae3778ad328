/*
 * Forwards each item event it receives to chPanelRBD_itemStateChanged of the RegalBrowseFrame
 * passed to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalBrowseFrame_chPanelRBD_itemAdapter implements java.awt.event.ItemListener
{
   RegalBrowseFrame adaptee;

   RegalBrowseFrame_chPanelRBD_itemAdapter(RegalBrowseFrame adaptee)
   {
      this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent e)
   {
      adaptee.chPanelRBD_itemStateChanged(e);
   }
}
