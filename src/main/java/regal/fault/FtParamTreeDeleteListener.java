/*
 * Forwards each action event it receives to the owning FtParamTree's butDel_actionPerformed,
 * passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtParamTreeDeleteListener implements ActionListener {
    private final FtParamTree owner;

    FtParamTreeDeleteListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.butDel_actionPerformed(e);
    }
}
