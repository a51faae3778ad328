/*
 * Forwards each action event it receives to butDismiss_actionPerformed of the RegalBrowseFrame
 * passed to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalBrowseFrame_butDismiss_actionAdapter implements java.awt.event.ActionListener
{
   RegalBrowseFrame adaptee;

   RegalBrowseFrame_butDismiss_actionAdapter(RegalBrowseFrame adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.butDismiss_actionPerformed(e);
   }
}
