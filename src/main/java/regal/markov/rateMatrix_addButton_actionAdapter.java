/*
 * Forwards clicks on the Add node button to addButton_actionPerformed of the rateMatrix given at
 * construction.
 */
package regal.markov;

import java.awt.event.ActionEvent;

class rateMatrix_addButton_actionAdapter implements java.awt.event.ActionListener {
    rateMatrix adaptee;

    rateMatrix_addButton_actionAdapter(rateMatrix adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.addButton_actionPerformed(e);
    }
}
