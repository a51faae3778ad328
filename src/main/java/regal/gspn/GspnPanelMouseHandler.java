/*
 * Forwards press and release events to GspnPanel's this_mousePressed and this_mouseReleased, which
 * start and finish rubber-band selection and arc-corner dragging.
 */
package regal.gspn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GspnPanelMouseHandler extends MouseAdapter {
    GspnPanel adaptee;

    GspnPanelMouseHandler(GspnPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.this_mousePressed(e);
    }

    public void mouseReleased(MouseEvent e) {
        adaptee.this_mouseReleased(e);
    }


}
