/*
 * Forwards each AWT action event to the CancelAction method of the FtTopDescription given at
 * construction.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAdapter implements java.awt.event.ActionListener {
 FtTopDescription adaptee;

 CancelAdapter(FtTopDescription adaptee) {
     this.adaptee = adaptee;
 }
 public void actionPerformed(ActionEvent e) {
     adaptee.CancelAction(e);
 }
}
