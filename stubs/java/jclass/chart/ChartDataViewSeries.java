/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotProperty): one series of a ChartDataView, with the label
 * the legend shows for it.
 */
package jclass.chart;

public class ChartDataViewSeries {

  JCChart chart;
  String label;

  ChartDataViewSeries(JCChart chart, String label) {
    this.chart = chart;
    this.label = label;
  }

  public void setLabel(String label) {
    this.label = label;
    chart.recalc();
  }

  public String getLabel() {
    return label;
  }
}
