/*
 * Forwards mouse drags to the MrgpArcLabel it was built with by calling that label's
 * MrgpArcLabel_mouseDragged method.
 */
package regal.mrgp;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MrgpArcLabel_mouseMotionAdapter extends MouseMotionAdapter {
    MrgpArcLabel adaptee;

    MrgpArcLabel_mouseMotionAdapter(MrgpArcLabel adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseDragged(MouseEvent e) {
        adaptee.MrgpArcLabel_mouseDragged(e);
    }
}
