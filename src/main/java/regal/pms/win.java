/*
 * Gives the dialog's field the keyboard focus every time the PmsInfoDlg window becomes active.
 */
package regal.pms;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class win extends WindowAdapter{
    protected PmsInfoDlg adaptee;

    public win(PmsInfoDlg a){
        adaptee = a;
    }

    /** Listen to the window activation.  */
    public void windowActivated(WindowEvent e){
       adaptee.field.requestFocus();
    }
}
