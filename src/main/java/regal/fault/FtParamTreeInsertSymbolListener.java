/*
 * Forwards each action event it receives to the owning FtParamTree's
 * butInsertSymbol_actionPerformed, passing the event unchanged.
 */
package regal.fault;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FtParamTreeInsertSymbolListener implements ActionListener {
    private final FtParamTree owner;

    FtParamTreeInsertSymbolListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.butInsertSymbol_actionPerformed(e);
    }
}
