/*
 * Forwards each action event it receives to the owning FtParamTree's butInsert_actionPerformed,
 * passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtParamTreeInsertListener implements ActionListener {
    private final FtParamTree owner;

    FtParamTreeInsertListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.butInsert_actionPerformed(e);
    }
}
