/*
 * Forwards resize events to the owning FtParamTree's pnDialog_componentResized; the other
 * ComponentAdapter callbacks stay empty.
 */
package regal.fault;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FtParamTreeDialogResizeListener extends ComponentAdapter {
    private final FtParamTree owner;

    FtParamTreeDialogResizeListener(FtParamTree owner) {
        this.owner = owner;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        owner.pnDialog_componentResized(e);
    }
}
