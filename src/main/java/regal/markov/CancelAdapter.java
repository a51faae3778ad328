/*
 * Forwards each action event, unchanged, to CancelAction on the MarkovInfoDlg given at
 * construction.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class CancelAdapter implements java.awt.event.ActionListener
 {
	MarkovInfoDlg adaptee;
    CancelAdapter(MarkovInfoDlg adaptee)
     {
	     this.adaptee = adaptee;
     }
    public void actionPerformed(ActionEvent e)
      {
	     adaptee.CancelAction(e);
      }
  }
