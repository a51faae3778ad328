/*
 * Draws the diagram's blocks in a zoomed view and prints connectors and blocks, reading both from
 * the shared RbdPanel lists. tyInit registers a PMouseAdapter for mouse input before jbInit sets
 * the background. PanelResize grows the panel when the drawn structure no longer fits.
 */
package regal.rbd;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.util.Enumeration;

import regal.RegalMain;

public class RbdPanelZoom extends Panel
{
    RbdPanel panel;
    public RbdPanelZoom(RbdPanel panel)
    {
	this.panel=panel;
	tyInit();
	try{
	    jbInit();
	}
	catch (Exception e)
	    {
		e.printStackTrace();
	    }
    }
    void tyInit()
    {
	this.addMouseListener(new PMouseAdapter(this));
    }
    public void jbInit() throws Exception
    {
	this.setBackground(new Color(0xFFECCC));
    }
    
    /**
     * Grows the panel only if the structure plus a 100-pixel margin is wider than the panel, or
     * the structure is taller. Each side then becomes the larger of the structure size plus 300
     * and the current size: a 900x400 structure in an 800x600 panel gives 1200x700. The current
     * model's frame is then hidden and shown again.
     */
    void PanelResize(int StructureWidth, int StructureHeight)
    {
     String mainStructString = panel.model.system;
    panel.model.StructureFromName(mainStructString);
    Dimension d   = this.getSize();
    int PanelCurrentHeight = d.height;
    int PanelCurrentWidth  = d.width;
 if (((StructureWidth+100) > PanelCurrentWidth) || 
     (StructureHeight > PanelCurrentHeight))
       
     {
    int x=Math.max(StructureWidth+300, PanelCurrentWidth);
    int y=Math.max(StructureHeight+300, PanelCurrentHeight);
    this.setSize(x,y);
    this.doLayout();
  ((Component)RegalMain.currentModel.frame).setVisible(false);
    ((Component)RegalMain.currentModel.frame).setVisible(true);

     }
   }
    
      public void paint(Graphics g)
      {
	  RbdBlock b;
	  RbdNode  n;
	 
	  // Only blocks are drawn on screen; connectors appear only in printed output.
	  int i=panel.vBlock.size();
	  for (int j=0;j<i;j++)
	      {       
		  b=(RbdBlock)panel.vBlock.elementAt(j);
		  b.drawZoom(g);				  
	      }
	 
	  Enumeration k= panel.hNode.keys();
	  while( k.hasMoreElements())
	    {
	      
	      Object e1=k.nextElement();
	      n= (RbdNode)panel.hNode.get(e1);
	     
	    }
	
	  
      }
    
    void checkSize(String inSystemStruc)
    {
      // Follows inSystem links from the named structure up through its enclosing structures until
      // a null name ends the recursion.
      if (inSystemStruc==null) return;
      RbdStructure struct=panel.model.StructureFromName(inSystemStruc);
       String inStruct = struct.inSystem;
       checkSize(inStruct);
    }
    
    public void print(Graphics g)
    {
      // g must be printer graphics from a PrintJob; the page size is passed on to doPrint.
      PrintJob pj = ((PrintGraphics)g).getPrintJob();
      int w = pj.getPageDimension().width, 
	h = pj.getPageDimension().height ;
     doPrint(g,w,h);
    }
   private void doPrint(Graphics g, int w, int h)
     {
	RbdBlock b;
	RbdConnector con;
	// Connectors are printed first, so the blocks printed afterwards are drawn over them.
	int i=panel.vConnector.size();
	for (int j=0;j<i;j++)
	      {       
		  con=(RbdConnector)panel.vConnector.elementAt(j);
		  con.draw(g);
		  
	      }
	  i=panel.vBlock.size();
	  for (int j=0;j<i;j++)
	      {       
		  b=(RbdBlock)panel.vBlock.elementAt(j);
		  b.printBlock(g);		  		  
	      }
     }
}
