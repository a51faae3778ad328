/*
 * Passes mouse presses, drags and moves to the Place it was created for, calling that place's
 * matching Place_mouse method with the same event.
 */
package regal.gspn;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Place_mouseMotionAdapter extends MouseMotionAdapter {
    Place adaptee;


    Place_mouseMotionAdapter(Place adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent e) {
        adaptee.Place_mousePressed(e);
    }


    public void mouseDragged(MouseEvent e) {
        adaptee.Place_mouseDragged(e);
    }


    public void mouseMoved(MouseEvent e) {
        adaptee.Place_mouseMoved(e);
    }
}
