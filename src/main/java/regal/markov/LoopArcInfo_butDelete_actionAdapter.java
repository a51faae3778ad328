/*
 * Forwards each action event from LoopArcInfo's Delete button to that window's
 * butDelete_actionPerformed handler.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class LoopArcInfo_butDelete_actionAdapter implements java.awt.event.ActionListener
{
  LoopArcInfo adaptee;

  LoopArcInfo_butDelete_actionAdapter( LoopArcInfo adaptee )
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed( ActionEvent e )
  {
    adaptee.butDelete_actionPerformed(e);
  }
}
