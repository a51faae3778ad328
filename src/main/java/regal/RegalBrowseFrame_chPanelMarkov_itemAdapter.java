/*
 * Forwards each item event it receives to chPanelMarkov_itemStateChanged of the RegalBrowseFrame
 * passed to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalBrowseFrame_chPanelMarkov_itemAdapter implements java.awt.event.ItemListener
{
   RegalBrowseFrame adaptee;

   RegalBrowseFrame_chPanelMarkov_itemAdapter(RegalBrowseFrame adaptee)
   {
      this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent e)
   {
      adaptee.chPanelMarkov_itemStateChanged(e);
   }
}
