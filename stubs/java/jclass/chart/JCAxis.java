/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame, regal.plot.PlotProperty): an axis of a JCChart and
 * its title.
 */
package jclass.chart;

public class JCAxis {

  ChartText title;
  int annotationMethod;

  JCAxis(JCChart chart) {
    title = new ChartText(chart);
  }

  /** Kept as set: the axis is always annotated with its values (method 0). */
  public void setAnnotationMethod(int annotationMethod) {
    this.annotationMethod = annotationMethod;
  }

  public ChartText getTitle() {
    return title;
  }
}
