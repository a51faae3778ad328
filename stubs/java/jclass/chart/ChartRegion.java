/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame, regal.plot.PlotProperty): one part of a JCChart
 * (header, footer, legend, axis title, plot area). Each change rebuilds the chart's JFreeChart.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Font;

public class ChartRegion {

  JCChart chart;
  boolean isShowing = true;
  Color foreground;
  Color background;
  Font font;

  ChartRegion(JCChart chart) {
    this.chart = chart;
  }

  public void setIsShowing(boolean isShowing) {
    this.isShowing = isShowing;
    chart.recalc();
  }

  public boolean getIsShowing() {
    return isShowing;
  }

  public void setForeground(Color foreground) {
    this.foreground = foreground;
    chart.recalc();
  }

  public Color getForeground() {
    return foreground;
  }

  public void setBackground(Color background) {
    this.background = background;
    chart.recalc();
  }

  /** A region with no background of its own shows the chart's background. */
  public Color getBackground() {
    return background != null ? background : chart.getBackground();
  }

  public void setFont(Font font) {
    this.font = font;
    chart.recalc();
  }

  public Font getFont() {
    return font;
  }
}
