/*
 * Forwards Close button presses to the dialog's butDismiss_actionPerformed, which hands the
 * configurations back to the owning frame or asks the user first.
 */
package regal.mrgp;

import java.awt.event.ActionEvent;

//* ======================================================+ 
//*  				Class listeners for the closing of the initial probabilities frame 
//* ======================================================+


class MrgpPropertyInitProb_butDismiss_actionAdapter implements java.awt.event.ActionListener {

    MrgpPropertyInitProb adaptee;

    MrgpPropertyInitProb_butDismiss_actionAdapter(MrgpPropertyInitProb adaptee) 
    	{
    		this.adaptee = adaptee;
	}
    public void actionPerformed(ActionEvent e) 
    	{
    		adaptee.butDismiss_actionPerformed(e);
	}
}
