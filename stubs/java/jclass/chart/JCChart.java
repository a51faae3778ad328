/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame, regal.plot.PlotProperty, regal.TestFrame): a
 * component that shows its data view as a line plot or a bar chart. The drawing is handed on to
 * JFreeChart: the chart is rebuilt from the regions, styles and data each time one of them
 * changes, and shown in a ChartPanel, which also zooms (drag) and moves (Ctrl-drag) the plot.
 */
package jclass.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import jclass.base.BaseComponent;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.Axis;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.block.BlockContainer;
import org.jfree.chart.block.ColumnArrangement;
import org.jfree.chart.block.LabelBlock;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.title.CompositeTitle;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.chart.title.Title;
import org.jfree.chart.ui.RectangleEdge;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.xy.DefaultXYDataset;

public class JCChart extends BaseComponent {

  ChartText header = new ChartText(this);
  ChartText footer = new ChartText(this);
  JCLegend legend = new JCLegend(this);
  JCChartArea chartArea = new JCChartArea(this);
  Vector dataViews = new Vector();
  Vector triggers = new Vector();
  boolean allowUserChanges;
  ChartPanel panel;

  public JCChart() {
    setLayout(new BorderLayout());
    panel = new ChartPanel(createChart(), false, false, false, false, false);
    // The frames give the chart its room through their layouts.
    panel.setPreferredSize(new Dimension(100, 100));
    add(panel, BorderLayout.CENTER);
    applyTriggers();
  }

  public ChartText getHeader() {
    return header;
  }

  public ChartText getFooter() {
    return footer;
  }

  public JCLegend getLegend() {
    return legend;
  }

  public JCChartArea getChartArea() {
    return chartArea;
  }

  public ChartDataView getDataView(int index) {
    while (dataViews.size() <= index) {
      dataViews.addElement(new ChartDataView(this));
    }
    return (ChartDataView) dataViews.elementAt(index);
  }

  /** Lets the user zoom and move the plot with the mouse, through the triggers set. */
  public void setAllowUserChanges(boolean allowUserChanges) {
    this.allowUserChanges = allowUserChanges;
    applyTriggers();
  }

  public void setTrigger(int index, EventTrigger trigger) {
    if (triggers.size() <= index) {
      triggers.setSize(index + 1);
    }
    triggers.setElementAt(trigger, index);
    applyTriggers();
  }

  public void setBackground(Color background) {
    super.setBackground(background);
    recalc();
  }

  /** Undoes the user's zooming and moving. */
  public void reset() {
    panel.restoreAutoBounds();
  }

  /** Redraws the chart turned by the chart area's rotation. */
  public void rotate() {
    recalc();
  }

  /** Rebuilds the chart from its regions, styles and data. */
  public void recalc() {
    if (panel != null) {
      panel.setChart(createChart());
      applyTriggers();
    }
  }

  JFreeChart createChart() {
    ChartDataView view = getDataView(0);
    Plot plot = view.chartType == ChartDataView.BAR ? createBarPlot(view) : createLinePlot(view);
    Color plotBackground = chartArea.getPlotArea().getBackground();
    if (plotBackground != null) {
      plot.setBackgroundPaint(plotBackground);
    }
    JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
    if (getBackground() != null) {
      chart.setBackgroundPaint(getBackground());
    }
    if (header.isShowing && header.text.length() > 0) {
      chart.setTitle(textTitle(header));
    }
    if (footer.isShowing && footer.text.length() > 0) {
      TextTitle title = textTitle(footer);
      title.setPosition(RectangleEdge.BOTTOM);
      chart.addSubtitle(title);
    }
    if (legend.isShowing && view.dataSource != null) {
      chart.addSubtitle(legendTitle(plot, view.name));
    }
    return chart;
  }

  Plot createLinePlot(ChartDataView view) {
    DefaultXYDataset data = new DefaultXYDataset();
    XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer();
    renderer.setUseFillPaint(true);
    FileDataSource source = view.dataSource;
    for (int s = 0; source != null && s < source.y.length; s++) {
      data.addSeries(new Key(s, view.getSeries(s).label), new double[][] {source.x, source.y[s]});
      JCChartStyle style = view.getChartStyle(s);
      renderer.setSeriesPaint(s, style.lineColor);
      renderer.setSeriesFillPaint(s, style.symbolColor);
    }
    NumberAxis xAxis = new NumberAxis();
    NumberAxis yAxis = new NumberAxis();
    xAxis.setAutoRangeIncludesZero(false);
    yAxis.setAutoRangeIncludesZero(false);
    setTitle(xAxis, chartArea.xAxis.title, false);
    setTitle(yAxis, chartArea.yAxis.title, true);
    XYPlot plot = new XYPlot(data, xAxis, yAxis, renderer);
    plot.setDomainPannable(true);
    plot.setRangePannable(true);
    return plot;
  }

  /** One bar for each point of each series, the bars of a point side by side. */
  Plot createBarPlot(ChartDataView view) {
    DefaultCategoryDataset data = new DefaultCategoryDataset();
    BarRenderer renderer = new BarRenderer();
    renderer.setBarPainter(new StandardBarPainter());
    renderer.setShadowVisible(false);
    renderer.setDrawBarOutline(true);
    FileDataSource source = view.dataSource;
    if (source != null) {
      Key[] points = new Key[source.x.length];
      for (int i = 0; i < points.length; i++) {
        points[i] = new Key(i, source.pointLabels[i]);
      }
      for (int s = 0; s < source.y.length; s++) {
        Key series = new Key(s, view.getSeries(s).label);
        for (int i = 0; i < points.length; i++) {
          data.addValue(source.y[s][i], series, points[i]);
        }
        JCChartStyle style = view.getChartStyle(s);
        renderer.setSeriesPaint(s, style.fillColor);
        renderer.setSeriesOutlinePaint(s, style.lineColor);
      }
    }
    CategoryAxis xAxis = new CategoryAxis();
    NumberAxis yAxis = new NumberAxis();
    setTitle(xAxis, chartArea.xAxis.title, false);
    setTitle(yAxis, chartArea.yAxis.title, true);
    CategoryPlot plot = new CategoryPlot(data, xAxis, yAxis, renderer);
    plot.setRangePannable(true);
    return plot;
  }

  void setTitle(Axis axis, ChartText title, boolean vertical) {
    if (!title.isShowing || title.text.length() == 0) {
      return;
    }
    axis.setLabel(title.text);
    if (title.foreground != null) {
      axis.setLabelPaint(title.foreground);
    }
    if (title.font != null) {
      axis.setLabelFont(title.font);
    }
    // JFreeChart already turns the label of a vertical axis a quarter turn.
    axis.setLabelAngle((vertical ? Math.PI / 2 : 0) - title.rotation * Math.PI / 2);
  }

  TextTitle textTitle(ChartText text) {
    TextTitle title = new TextTitle(text.text);
    if (text.foreground != null) {
      title.setPaint(text.foreground);
    }
    if (text.font != null) {
      title.setFont(text.font);
    }
    return title;
  }

  /** The legend items, headed by the view's name when it has one. */
  Title legendTitle(Plot plot, String name) {
    LegendTitle items = new LegendTitle(plot);
    RectangleEdge edge = legend.orientation == 1 ? RectangleEdge.RIGHT : RectangleEdge.BOTTOM;
    items.setPosition(edge);
    if (legend.foreground != null) {
      items.setItemPaint(legend.foreground);
    }
    if (legend.font != null) {
      items.setItemFont(legend.font);
    }
    if (name == null || name.length() == 0) {
      return items;
    }
    Font font = legend.font != null ? legend.font : LegendTitle.DEFAULT_ITEM_FONT;
    BlockContainer box = new BlockContainer(new ColumnArrangement());
    box.add(new LabelBlock(name, font.deriveFont(Font.BOLD), items.getItemPaint()));
    box.add(items);
    CompositeTitle title = new CompositeTitle(box);
    title.setPosition(edge);
    return title;
  }

  /** Mouse zooming and moving follow the triggers, when user changes are allowed. */
  void applyTriggers() {
    if (panel == null || panel.getChart() == null) {
      return;
    }
    boolean zoom = false;
    boolean move = false;
    for (int i = 0; i < triggers.size(); i++) {
      EventTrigger trigger = (EventTrigger) triggers.elementAt(i);
      if (trigger != null) {
        zoom |= trigger.action == EventTrigger.ZOOM;
        move |= trigger.action == EventTrigger.TRANSLATE;
      }
    }
    panel.setMouseZoomable(allowUserChanges && zoom);
    Plot plot = panel.getChart().getPlot();
    if (plot instanceof XYPlot) {
      ((XYPlot) plot).setDomainPannable(allowUserChanges && move);
      ((XYPlot) plot).setRangePannable(allowUserChanges && move);
    } else {
      ((CategoryPlot) plot).setRangePannable(allowUserChanges && move);
    }
  }

  /** A series or point of the data: told apart by its index, shown by its label. */
  static class Key implements Comparable {
    int index;
    String label;

    Key(int index, String label) {
      this.index = index;
      this.label = label;
    }

    public int compareTo(Object other) {
      return index - ((Key) other).index;
    }

    public String toString() {
      return label;
    }
  }
}
