/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame, regal.TestFrame): the legend of a JCChart.
 */
package jclass.chart;

public class JCLegend extends ChartRegion {

  /** 0 lays the items out in a row under the plot, 1 in a column beside it. */
  int orientation;

  JCLegend(JCChart chart) {
    super(chart);
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
    chart.recalc();
  }
}
