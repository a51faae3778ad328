/*
 * Forwards each action event it receives to the owning FtParamTree's butFind_actionPerformed,
 * passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtParamTreeFindListener implements ActionListener {
    private final FtParamTree owner;

    FtParamTreeFindListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.butFind_actionPerformed(e);
    }
}
