/*
 * A small working replacement for the absent jclass.base library class, written from the
 * program's own calls: the Swing component that the charts of jclass.chart are built on
 * (regal.plot.PlotProperty casts a JCChart to it to repaint it).
 */
package jclass.base;

import javax.swing.JComponent;

public class BaseComponent extends JComponent {
}
