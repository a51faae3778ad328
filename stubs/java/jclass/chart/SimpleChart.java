/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.TestFrame): a JCChart whose data is given as text, in the format
 * FileDataSource reads.
 */
package jclass.chart;

import java.io.IOException;
import java.io.StringReader;

public class SimpleChart extends JCChart {

  public void setLegendIsShowing(boolean isShowing) {
    getLegend().setIsShowing(isShowing);
  }

  public void setLegendOrientation(int orientation) {
    getLegend().setOrientation(orientation);
  }

  public void setData(String data) {
    try {
      getDataView(0).setDataSource(new FileDataSource(new StringReader(data)));
    } catch (IOException e) {
      throw new IllegalArgumentException(e.getMessage());
    }
  }
}
