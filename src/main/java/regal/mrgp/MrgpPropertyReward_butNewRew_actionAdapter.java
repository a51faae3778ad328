/*
 * Forwards presses of the new reward button to MrgpPropertyReward.butNewRew_actionPerformed on the
 * dialog given at construction.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

//*======================================================+
//*   Class listener for the new reward button
//*======================================================+

class MrgpPropertyReward_butNewRew_actionAdapter implements java.awt.event.ActionListener { 

    MrgpPropertyReward adaptee;
        
    MrgpPropertyReward_butNewRew_actionAdapter(MrgpPropertyReward adaptee) 
    {
        	this.adaptee = adaptee;
    	}  
    public void actionPerformed(ActionEvent e) 
    {
        	adaptee.butNewRew_actionPerformed(e);
    	}
}
