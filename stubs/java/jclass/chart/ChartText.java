/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame, regal.plot.PlotProperty): a text region of a
 * JCChart, such as the header, the footer or an axis title.
 */
package jclass.chart;

public class ChartText extends ChartRegion {

  String text = "";
  /** Quarter turns counter-clockwise: 0 horizontal, 1 vertical reading upwards. */
  int rotation;
  int placement;

  ChartText(JCChart chart) {
    super(chart);
  }

  /** The region that draws the text: the text region itself. */
  public ChartText getLabel() {
    return this;
  }

  public void setText(String text) {
    this.text = text;
    chart.recalc();
  }

  public String getText() {
    return text;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
    chart.recalc();
  }

  public int getRotation() {
    return rotation;
  }

  /** Kept as set: JFreeChart places axis titles beside their axis. */
  public void setPlacement(int placement) {
    this.placement = placement;
  }
}
