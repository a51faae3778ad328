/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotProperty): the colours one series is drawn with.
 */
package jclass.chart;

import java.awt.Color;

public class JCChartStyle {

  JCChart chart;
  Color lineColor;
  Color fillColor;
  Color symbolColor;

  JCChartStyle(JCChart chart, Color color) {
    this.chart = chart;
    lineColor = fillColor = symbolColor = color;
  }

  public Color getLineColor() {
    return lineColor;
  }

  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
    chart.recalc();
  }

  public void setFillColor(Color fillColor) {
    this.fillColor = fillColor;
    chart.recalc();
  }

  public void setSymbolColor(Color symbolColor) {
    this.symbolColor = symbolColor;
    chart.recalc();
  }
}
