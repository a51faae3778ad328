/*
 * Forwards each action event it receives to the owning FtParamTree's butValidateParam, passing the
 * event unchanged.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtParamTreeValidateButtonListener implements ActionListener {
    private final FtParamTree owner;

    FtParamTreeValidateButtonListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.butValidateParam(e);
    }
}
