/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame): binds a mouse action on the chart to the modifier
 * keys held while dragging.
 */
package jclass.chart;

public class EventTrigger {

  /** Actions, as the program's help text describes them: Shift-drag zooms, Ctrl-drag moves. */
  public static final int ZOOM = 1;
  public static final int TRANSLATE = 2;

  int modifiers;
  int action;

  /** modifiers are the java.awt.Event key masks (1 Shift, 2 Ctrl, 4 Meta, 8 Alt). */
  public EventTrigger(int modifiers, int action) {
    this.modifiers = modifiers;
    this.action = action;
  }
}
