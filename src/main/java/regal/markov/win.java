/*
 * When a window it is registered on is activated, requests focus for the field of the
 * MarkovInfoDlg given at construction.
 */
package regal.markov;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class win extends WindowAdapter {
    protected MarkovInfoDlg adaptee;

    public win(MarkovInfoDlg dialog) {
        this.adaptee = dialog;
    }
    public void windowActivated(WindowEvent e) {
        adaptee.field.requestFocus();
    }
}
