/*
 * A small working replacement for the absent jclass.chart library class, written from the
 * program's own calls (regal.plot.PlotFrame, regal.TestFrame): reads chart data in the text
 * format that PlotFrame writes to its .dat files and TestFrame builds in memory:
 *
 *   ARRAY '<name>' <series count> <point count>
 *   '<point label>' ... one per point
 *   '<x name>' <x> ... one per point
 *   '<series label>' <y> ... one line per series
 *
 * Quoted words may hold spaces; line breaks count as spaces.
 */
package jclass.chart;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

public class FileDataSource {

  String name;
  String[] pointLabels;
  double[] x;
  String[] seriesLabels;
  double[][] y;

  public FileDataSource(String file) throws IOException {
    this(new FileReader(file));
  }

  /** Reads the data from in, and closes it. */
  FileDataSource(Reader in) throws IOException {
    StringBuffer text = new StringBuffer();
    try {
      char[] buffer = new char[4096];
      for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
        text.append(buffer, 0, n);
      }
    } finally {
      in.close();
    }
    Vector words = split(text.toString());
    int next = 0;
    if (words.isEmpty() || !"ARRAY".equals(words.elementAt(0))) {
      throw new IOException("chart data does not start with ARRAY");
    }
    try {
      name = (String) words.elementAt(1);
      int seriesCount = Integer.parseInt((String) words.elementAt(2));
      int pointCount = Integer.parseInt((String) words.elementAt(3));
      next = 4;
      pointLabels = new String[pointCount];
      for (int i = 0; i < pointCount; i++) {
        pointLabels[i] = (String) words.elementAt(next++);
      }
      next++; // name of the x row
      x = new double[pointCount];
      for (int i = 0; i < pointCount; i++) {
        x[i] = Double.parseDouble((String) words.elementAt(next++));
      }
      seriesLabels = new String[seriesCount];
      y = new double[seriesCount][pointCount];
      for (int s = 0; s < seriesCount; s++) {
        seriesLabels[s] = (String) words.elementAt(next++);
        for (int i = 0; i < pointCount; i++) {
          y[s][i] = Double.parseDouble((String) words.elementAt(next++));
        }
      }
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new IOException("chart data ends after " + words.size() + " words");
    } catch (NumberFormatException e) {
      throw new IOException("chart data word " + (next + 1) + ": " + e.getMessage());
    }
  }

  /** Splits the text at white space; a word in single quotes is kept whole, without the quotes. */
  static Vector split(String text) throws IOException {
    Vector words = new Vector();
    int i = 0;
    while (i < text.length()) {
      char ch = text.charAt(i);
      if (Character.isWhitespace(ch)) {
        i++;
      } else if (ch == '\'') {
        int end = text.indexOf('\'', i + 1);
        if (end == -1) {
          throw new IOException("unclosed quote in chart data");
        }
        words.addElement(text.substring(i + 1, end));
        i = end + 1;
      } else {
        int start = i;
        while (i < text.length() && !Character.isWhitespace(text.charAt(i))) {
          i++;
        }
        words.addElement(text.substring(start, i));
      }
    }
    return words;
  }
}
