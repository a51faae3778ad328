/*
 * Draws, in colour c on the current model's Panel1, a vertical run from (srcx, srcy) to dsty, then
 * a horizontal one to dstx, ignoring the passed Graphics.
 */
package regal.Mpfqn;

import java.awt.Color;
import java.awt.Graphics;

import regal.RegalMain;

public class drawIntermArc
{
  public drawIntermArc(int srcx, int srcy, Graphics g, int dstx, int dsty, Color c)
  {
    MPFQNModel tempmodel = (MPFQNModel)RegalMain.currentModel.getCurrentSubModel();
    g=tempmodel.Panel1.getGraphics();
    g.setColor(c);
    g.drawLine(srcx, srcy, srcx, dsty);
    g.drawLine(srcx, dsty, dstx, dsty);
    g.dispose();
  }
}
