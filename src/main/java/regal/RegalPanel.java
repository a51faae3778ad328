package regal;

import java.awt.Panel;
import java.util.Vector;

/**
 *<H1>Description<H1>
 *The class is an abstraction of the classes which allow to display
 *the XxxPanel which allow to edit the submodel.
 */

public abstract class RegalPanel extends Panel {

/**
 * Return the size of the image as a vector
 */
    public abstract Vector imageSize();
}
