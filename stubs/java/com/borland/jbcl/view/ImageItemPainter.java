/*
 * Small working replacement for the absent library class, written from the program's own calls:
 * shows an item that is an Image as an icon. An image that cannot be loaded shows nothing. The
 * alignment argument is taken but not used: the icon always sits next to the item's text.
 */
package com.borland.jbcl.view;

import java.awt.Component;
import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class ImageItemPainter implements ItemPainter {

    private final Component observer;
    private final Map<Image, ImageIcon> icons = new HashMap<Image, ImageIcon>();

    public ImageItemPainter(Component observer, int alignment) {
        this.observer = observer;
    }

    public void paint(Object data, JLabel label) {
        if (!(data instanceof Image)) {
            return;
        }
        ImageIcon icon = icons.get(data);
        if (icon == null) {
            icon = new ImageIcon((Image) data);
            icon.setImageObserver(observer);
            icons.put((Image) data, icon);
        }
        if (icon.getIconWidth() > 0) {
            label.setIcon(icon);
        }
    }
}
