package regal.rbd;

import java.awt.event.MouseAdapter;

/**
 * Mouse listener of the zoom panel. The zoom panel has no mouse handler, so every event keeps
 * MouseAdapter's empty default.
 */
class PMouseAdapter extends MouseAdapter {
  RbdPanelZoom adaptee;

  PMouseAdapter(RbdPanelZoom adaptee) {
    this.adaptee = adaptee;
  }
}
