/*
 * Forwards state choice changes to the dialog so its text field shows the chosen state's stored
 * probability.
 */
package regal.mrgp;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MrgpPropertyInitProb_chCtrlNameState1_itemAdapter implements ItemListener 
{
     	MrgpPropertyInitProb adaptee;
     
    	MrgpPropertyInitProb_chCtrlNameState1_itemAdapter(MrgpPropertyInitProb adaptee) 
    	{
    		this.adaptee = adaptee;
	}
	 
    	public void itemStateChanged(ItemEvent e) 
    	{
    		adaptee.chCtrlNameState1_itemStateChanged(e);
	}
}
