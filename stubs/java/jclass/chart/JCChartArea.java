/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame, regal.plot.PlotProperty): the area of a JCChart
 * that holds the axes and the plot area.
 */
package jclass.chart;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class JCChartArea extends ChartRegion {

  JCAxis xAxis;
  JCAxis yAxis;
  ChartRegion plotArea;
  int rotation;

  JCChartArea(JCChart chart) {
    super(chart);
    xAxis = new JCAxis(chart);
    yAxis = new JCAxis(chart);
    plotArea = new ChartRegion(chart);
  }

  /** The chart has one x axis; every index gives it. */
  public JCAxis getXAxis(int index) {
    return xAxis;
  }

  /** The chart has one y axis; every index gives it. */
  public JCAxis getYAxis(int index) {
    return yAxis;
  }

  /** The region the data is drawn in; its background is the plot background. */
  public ChartRegion getPlotArea() {
    return plotArea;
  }

  /** The angle a chart with depth is turned by; the flat charts drawn here have no depth to turn. */
  public int getRotation() {
    return rotation;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  /** Draws the chart onto g, at the chart's size. */
  public void draw(Graphics g) {
    chart.panel.getChart().draw((Graphics2D) g, new Rectangle(0, 0, chart.getWidth(), chart.getHeight()));
  }

  public void recalc() {
    chart.recalc();
  }

  public void repaint() {
    chart.repaint();
  }
}
