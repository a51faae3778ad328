/*
 * Forwards each action event to butSAVE_actionPerformed of the RegalDialogExit passed in; that
 * dialog registers it on its Save button.
 */
package regal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RegalDialogExit_ActionListener implements ActionListener
{
   RegalDialogExit adaptee;

   RegalDialogExit_ActionListener(RegalDialogExit adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.butSAVE_actionPerformed(e);
   }

}
