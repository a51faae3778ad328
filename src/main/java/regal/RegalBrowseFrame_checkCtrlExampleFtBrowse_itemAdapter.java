/*
 * Forwards each item event it receives to checkCtrlExampleFtBrowse_itemStateChanged of the
 * RegalBrowseFrame passed to its constructor.
 */
package regal;

import java.awt.event.ItemEvent;

class RegalBrowseFrame_checkCtrlExampleFtBrowse_itemAdapter implements java.awt.event.ItemListener
{
   RegalBrowseFrame adaptee;

   RegalBrowseFrame_checkCtrlExampleFtBrowse_itemAdapter(RegalBrowseFrame adaptee)
   {
      this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent e)
   {
      adaptee.checkCtrlExampleFtBrowse_itemStateChanged(e);
   }
}
