/*
 * Window that shows an RbdPanelZoom built from the main panel. The zoom panel is placed in an 880
 * by 500 scroll pane so that its 1500 by 800 area can be scrolled, and a status bar with red text
 * sits below it at y 502. All placement uses XYLayout constraints.
 */
package regal.rbd;

import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.ScrollPane;

/** Frame showing a zoomed view of the diagram.
 */
 
    public class RbdFrameZoom extends DecoratedFrame{		
	RbdPanelZoom panel;
	RbdPanel panelMain;
	StatusBar statusBar = new StatusBar();
	ScrollPane Sp = new ScrollPane();
        XYLayout xYLayout1 = new XYLayout();    
           /** Constructor for the RbdFrameZoom object */
    public RbdFrameZoom(RbdPanel panelMain) {
	this.panelMain=panelMain;
	
 		try {
 		jbInit();
 	} catch (Exception e) {
	e.printStackTrace();
	}
}
 
     /** Builds the frame contents. */
     
    void jbInit() throws Exception {
 	setSize(new Dimension(886, 553));
	setTitle("Zoom Windows");
	xYLayout1.setWidth(863);
        xYLayout1.setHeight(539);
	setLayout(xYLayout1);
	panel=new RbdPanelZoom(panelMain);
	// With no layout manager, the zoom panel's children keep the bounds they set themselves.
	panel.setLayout(null);
	panel.setSize(1500,800);
	panel.setVisible(true);
	Sp.setSize(880,500);
        this.add(Sp,new XYConstraints(0, 0, 880, 500));
        Sp.add(panel);
	statusBar.setForeground(Color.red);
	add(statusBar, new XYConstraints(1, 502, 877, 24));
	// Lays the frame out now, so the scroll pane and the status bar take their constraint
	// positions before the frame is shown.
	this.doLayout();
        	
 	}
}
