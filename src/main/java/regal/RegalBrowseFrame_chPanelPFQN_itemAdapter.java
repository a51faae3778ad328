/*
 * Forwards each item event it receives to chPanelPFQN_itemStateChanged of the RegalBrowseFrame
 * passed to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalBrowseFrame_chPanelPFQN_itemAdapter implements java.awt.event.ItemListener
{
   RegalBrowseFrame adaptee;

   RegalBrowseFrame_chPanelPFQN_itemAdapter(RegalBrowseFrame adaptee)
   {
      this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent e)
   {
      adaptee.chPanelPFQN_itemStateChanged(e);
   }
}
