/*
 * Mouse listener that reacts only to button releases and passes them to the frame's
 * tabsetPanel1_mouseReleased method; other mouse events do nothing.
 */
package regal;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RegalAnalysisFrame_tabsetPanel1_mouseAdapter extends MouseAdapter
{
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_tabsetPanel1_mouseAdapter(RegalAnalysisFrame adaptee)
   {
     this.adaptee = adaptee;
   }

  @Override
  public void mouseReleased(MouseEvent e)
   {
     adaptee.tabsetPanel1_mouseReleased(e);
   }
 }
