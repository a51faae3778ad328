/*
 * Moves keyboard focus to the dialog's field each time that MrgpInfoDlg window becomes active.
 */
package regal.mrgp;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class win extends WindowAdapter {
    protected MrgpInfoDlg adaptee;

    public win ( MrgpInfoDlg adaptee ) {
        this.adaptee = adaptee;
    }
    public void windowActivated ( WindowEvent e ) {
        adaptee.field.requestFocus();

    }
}
