/*
 * Forwards clicks on the Close button to okButton_actionPerformed, which disposes the dialog and
 * returns focus to the main window.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class rateMatrix_okButton_actionAdapter implements java.awt.event.ActionListener {
    rateMatrix adaptee;

    rateMatrix_okButton_actionAdapter(rateMatrix adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.okButton_actionPerformed(e);
    }
}
