/*
 * Forwards each action event, unchanged, to removeCorner on the MarkovPane given at construction.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class ArcCorner_Remove implements java.awt.event.ActionListener
 {
 MarkovPane adaptee;
    ArcCorner_Remove(MarkovPane adaptee)
      {
         this.adaptee = adaptee;
      }
    public void actionPerformed(ActionEvent e)
      {
         adaptee.removeCorner(e);
      }
 }
