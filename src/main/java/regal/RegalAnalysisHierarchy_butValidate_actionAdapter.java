/*
 * Forwards each action event it receives to butValidate_actionPerformed of the
 * RegalAnalysisHierarchy passed to its constructor.
 */
package regal;

import java.awt.event.ActionEvent;

class RegalAnalysisHierarchy_butValidate_actionAdapter implements java.awt.event.ActionListener
{
   RegalAnalysisHierarchy adaptee;

   RegalAnalysisHierarchy_butValidate_actionAdapter(RegalAnalysisHierarchy adaptee)
   {
        this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
        adaptee.butValidate_actionPerformed(e);
   }
}
