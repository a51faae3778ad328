/*
 * Forwards each action event it receives to butBrowse_actionPerformed of the RegalBrowseFrame
 * passed to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalBrowseFrame_butBrowse_actionAdapter implements java.awt.event.ActionListener
{
   RegalBrowseFrame adaptee;

   RegalBrowseFrame_butBrowse_actionAdapter(RegalBrowseFrame adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.butBrowse_actionPerformed(e);
   }
}
