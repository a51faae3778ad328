/*
 * Puts keyboard focus in the dialog's field whenever the RGInfoDlg window is activated.
 */
package regal.RG;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class win extends WindowAdapter {
	protected RGInfoDlg adaptee;
	public  win(RGInfoDlg fdD) {
		adaptee = fdD;
	}
	
	public void windowActivated(WindowEvent e) {
		adaptee.field.requestFocus();
		}
}
