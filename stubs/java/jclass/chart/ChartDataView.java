/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame, regal.plot.PlotProperty, regal.TestFrame): the data
 * a JCChart shows, how it is drawn (line plot or bar chart) and the style of each series.
 */
package jclass.chart;

import java.awt.Color;
import java.util.Vector;

public class ChartDataView {

  /** Chart type that draws the series as bars; every other type draws lines through the points. */
  public static final int BAR = 11;

  /** Colours given to the series in turn: those the property dialog offers. */
  static final Color[] COLORS = {Color.red, Color.blue, Color.green, Color.orange, Color.cyan,
      Color.black, Color.lightGray, Color.yellow};

  JCChart chart;
  FileDataSource dataSource;
  String name = "";
  int chartType;
  Vector styles = new Vector();
  Vector series = new Vector();

  ChartDataView(JCChart chart) {
    this.chart = chart;
  }

  /** Shows the data; the series take their labels, and the view its name, from it. */
  public void setDataSource(FileDataSource dataSource) {
    this.dataSource = dataSource;
    name = dataSource.name;
    series.removeAllElements();
    for (int i = 0; i < dataSource.seriesLabels.length; i++) {
      series.addElement(new ChartDataViewSeries(chart, dataSource.seriesLabels[i]));
    }
    chart.recalc();
  }

  /** The name heads the legend. */
  public void setName(String name) {
    this.name = name;
    chart.recalc();
  }

  public JCChartStyle getChartStyle(int index) {
    while (styles.size() <= index) {
      styles.addElement(new JCChartStyle(chart, COLORS[styles.size() % COLORS.length]));
    }
    return (JCChartStyle) styles.elementAt(index);
  }

  public ChartDataViewSeries getSeries(int index) {
    return (ChartDataViewSeries) series.elementAt(index);
  }

  public void setChartType(int chartType) {
    this.chartType = chartType;
    chart.recalc();
  }
}
