/*
 * Forwards clicks and releases on a MarkovArcLabel to its handlers; the release ends a drag and
 * moves the label.
 */
package regal.markov;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

 class MarkovArcLabel_mouseAdapter extends MouseAdapter
{
	MarkovArcLabel adaptee;

 	 MarkovArcLabel_mouseAdapter(MarkovArcLabel adaptee)
 	 {
   		 this.adaptee = adaptee;
  	}

  	public void mouseClicked(MouseEvent e) {
    	adaptee.MarkovArcLabel_mouseClicked(e);
 	 }

  	public void mouseReleased(MouseEvent e) {
   		 adaptee.MarkovArcLabel_mouseReleased(e);
 	 }
}
