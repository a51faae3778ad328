/*
 * Forwards each action event, unchanged, to the butNewProb_actionPerformed handler of the
 * MarkovPropertyReward passed at construction.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class ActionListener implements java.awt.event.ActionListener
 {
 MarkovPropertyReward adaptee;
    ActionListener(MarkovPropertyReward adaptee)
      {
         this.adaptee = adaptee;
      }
    public void actionPerformed(ActionEvent e)
      {
         adaptee.butNewProb_actionPerformed(e);
      }
 }
