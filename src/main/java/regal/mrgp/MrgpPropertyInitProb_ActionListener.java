/*
 * Forwards New button presses to the dialog's butNewProb_actionPerformed, which resets every
 * probability to "0" through NewProb.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

//*======================================================+
//*   Class listener for the new configuration button
//*======================================================+

class MrgpPropertyInitProb_ActionListener implements java.awt.event.ActionListener {

        MrgpPropertyInitProb adaptee;
        
        MrgpPropertyInitProb_ActionListener(MrgpPropertyInitProb adaptee) 
        {
            this.adaptee = adaptee;
        }
        public void actionPerformed(ActionEvent e) 
        {
            adaptee.butNewProb_actionPerformed(e);
        }
  }
