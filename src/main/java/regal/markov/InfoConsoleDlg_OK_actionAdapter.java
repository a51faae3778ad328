/*
 * Routes clicks on InfoConsoleDlg's OK button to its OK_actionPerformed, which disposes the
 * dialog.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class InfoConsoleDlg_OK_actionAdapter implements java.awt.event.ActionListener
{
  InfoConsoleDlg adaptee;

  InfoConsoleDlg_OK_actionAdapter(InfoConsoleDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.OK_actionPerformed(e);
  }

}
