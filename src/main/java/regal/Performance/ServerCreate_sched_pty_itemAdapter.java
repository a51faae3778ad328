/*
 * Forwards discipline choice changes to ServerCreate.sched_pty_itemStateChanged, which relabels
 * the rate field to suit the chosen discipline.
 */
package regal.Performance;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ServerCreate_sched_pty_itemAdapter
  implements ItemListener {
 ServerCreate adaptee;

  ServerCreate_sched_pty_itemAdapter(ServerCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.sched_pty_itemStateChanged(e);
  }
}
