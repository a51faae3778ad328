/*
 * Relays Cancel button actions to ArcInfo.button2_actionPerformed, which closes the dialog without
 * changes.
 */
package regal.Performance;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArcInfo_button2_actionAdapter implements ActionListener 
{
  ArcInfo adaptee;

  ArcInfo_button2_actionAdapter(ArcInfo adaptee) 
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) 
  {
    adaptee.button2_actionPerformed(e);
  }
}
