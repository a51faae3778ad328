/*
 * Forwards Close button presses of the rewards dialog to
 * MrgpPropertyReward.butDismiss_actionPerformed on the dialog given at construction.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

//*======================================================+
//*   Class listeners for the closing of the rewards frame
//*======================================================+

class MrgpPropertyReward_butDismiss_actionAdapter implements java.awt.event.ActionListener 
{       
	MrgpPropertyReward adaptee;
	
		MrgpPropertyReward_butDismiss_actionAdapter(MrgpPropertyReward adaptee) 
		{
			this.adaptee = adaptee;
		}
		
	public void	actionPerformed(ActionEvent	e) 
	{
		adaptee.butDismiss_actionPerformed(e);
	}
}
