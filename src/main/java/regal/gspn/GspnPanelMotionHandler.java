/*
 * Forwards drag and move events to GspnPanel's this_mouseDragged and this_mouseMoved, which draw
 * the rubber band, move arc corners and track the paste outline.
 */
package regal.gspn;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class GspnPanelMotionHandler extends MouseMotionAdapter {
    GspnPanel adaptee;

    GspnPanelMotionHandler(GspnPanel adaptee) {
        this.adaptee = adaptee;
    }

    public void mouseDragged(MouseEvent e) {
        adaptee.this_mouseDragged(e);
    }

    public void mouseMoved(MouseEvent e) {
        adaptee.this_mouseMoved(e);
    }

}
