/*
 * Forwards each action event it receives to the owning FtParamTree's
 * chCtrlComponent_actionPerformed, passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtParamTreeComponentActionListener implements ActionListener {
    private final FtParamTree owner;

    FtParamTreeComponentActionListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.chCtrlComponent_actionPerformed(e);
    }
}
