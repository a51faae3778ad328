/*
 * Relays OK button actions to ArcInfo.button1_actionPerformed, which validates the probability and
 * applies it.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcInfo_button1_actionAdapter implements ActionListener 
{
  ArcInfo adaptee;

  ArcInfo_button1_actionAdapter(ArcInfo adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.button1_actionPerformed(e);
  }
}
