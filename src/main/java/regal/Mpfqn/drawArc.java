/*
 * Draws, in colour c on the current model's Panel1, a right-angled connector from a source box at
 * (srcx, srcy) to the point (x, y+9), using the panel's own Graphics instead of the one passed in
 * and disposing it when done.
 */
package regal.Mpfqn;

import java.awt.Color;
import java.awt.Graphics;

import regal.RegalMain;

public class drawArc
{
  int start_srcx = 68, start_srcy = 9, end_destx = 5, end_desty = 9,up_offset=10,down_offset=30;
  public drawArc(int srcx, int srcy, Graphics g, int x, int y,Color c)
  {
    MPFQNModel tempmodel = (MPFQNModel)RegalMain.currentModel.getCurrentSubModel();
    g=tempmodel.Panel1.getGraphics();
    g.setColor(c);
    // When x lies inside the source's 68-pixel span, the path leaves vertically first; srcx=100,
    // srcy=50, x=120, y=200 gives (168,59), (168,80), (115,80), (115,209), (120,209).
    if(x<srcx+start_srcx && x>srcx){
       if(y>srcy){
          g.drawLine(srcx+start_srcx,srcy+start_srcy,srcx+start_srcx,srcy+down_offset);
          g.drawLine(srcx+start_srcx,srcy+down_offset,x-end_destx,srcy+down_offset);
          g.drawLine(x-end_destx,srcy+down_offset,x-end_destx,y+end_desty);
          }else{
            g.drawLine(srcx+start_srcx,srcy+start_srcy,srcx+start_srcx,srcy-up_offset);
            g.drawLine(srcx+start_srcx,srcy-up_offset,x-end_destx,srcy-up_offset);
            g.drawLine(x-end_destx,srcy-up_offset,x-end_destx,y+end_desty);
            }
       g.drawLine(x-end_destx,y+end_desty,x,y+end_desty);
       g.dispose();
       return;
       }
    // A target to the right gets one horizontal run at srcy+9, then a vertical one.
    if(srcx<x){
      g.drawLine(srcx+start_srcx,srcy+start_srcy,x-end_destx,srcy+start_srcy);
      g.drawLine(x-end_destx,srcy+start_srcy,x-end_destx,y+end_desty);
      g.drawLine(x-end_destx,y+end_desty,x,y+end_desty);
    }
    else
      {
      // For a target to the left, the detour passes above the source when the target is lower, and
      // below it otherwise.
      if(srcy<y){
        g.drawLine(srcx+start_srcx,srcy+start_srcy,srcx+start_srcx,srcy-up_offset);
        g.drawLine(srcx+start_srcx,srcy-up_offset,x-end_destx,srcy-up_offset);
        g.drawLine(x-end_destx,srcy-up_offset,x-end_destx,y+end_desty);
        g.drawLine(x-end_destx,y+end_desty,x,y+end_desty);
        }else{
          g.drawLine(srcx+start_srcx,srcy+start_srcy,srcx+start_srcx,srcy+down_offset);
          g.drawLine(srcx+start_srcx,srcy+down_offset,x-end_destx,srcy+down_offset);
          g.drawLine(x-end_destx,srcy+down_offset,x-end_destx,y+end_desty);
          g.drawLine(x-end_destx,y+end_desty,x,y+end_desty);
          }
      }
    g.dispose();
  }

}
