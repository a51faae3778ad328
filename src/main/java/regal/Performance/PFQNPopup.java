/*
 * Builds three AWT popup menus for the queueing-network editor: one for the empty panel (Station,
 * Parameters, Clear, Refresh), one for a station and one for an arc. Each menu item is wired to a
 * listener object that calls back into this instance. Station and arc actions act on whatever the
 * panel's currServer or currArc holds when they are chosen, so callers must set that selection
 * before showing the menu, as Server does on a right click. Panel-wide actions reach the model
 * through RegalMain.currentModel's current submodel, and tool changes go through RegalMain's
 * shared currentAction.
 */
package regal.Performance;

import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;

import regal.RegalMain;

public class PFQNPopup {

	PopupMenu popupPFQNPanel = new PopupMenu();
	MenuItem popPFQNPanelStation = new MenuItem();
	MenuItem popPFQNPanelParameters = new MenuItem();
	MenuItem popPFQNPanelClear = new MenuItem();
	MenuItem popPFQNPanelRefresh = new MenuItem();
	
	PopupMenu popupPFQNStation = new PopupMenu();
	MenuItem popPFQNStationDelete = new MenuItem();
	MenuItem popPFQNStationProperties = new MenuItem();
	
	PopupMenu popupPFQNArc = new PopupMenu();
	MenuItem popPFQNArcDelete = new MenuItem();
	MenuItem popPFQNArcProperties = new MenuItem();
	
	/**
	 * The panel the menus act on; its currServer and currArc fields choose the target of the
	 * station and arc actions.
	 */
	PFQNPanel panel;
	
	public PFQNPopup(PFQNPanel panel)
	{
		this.panel = panel;
		
		popPFQNPanelStation.setLabel("Station");
		popPFQNPanelParameters.setLabel("Parameters");
		popPFQNPanelClear.setLabel("Clear");
		popPFQNPanelRefresh.setLabel("Refresh"); 
		
		popupPFQNPanel.add(popPFQNPanelStation);
		popupPFQNPanel.add(popPFQNPanelParameters);
		popupPFQNPanel.add(popPFQNPanelClear);
		popupPFQNPanel.add(popPFQNPanelRefresh);
		
		
		popPFQNPanelStation.addActionListener( new popStation( this ) );
		popPFQNPanelParameters.addActionListener( new popParameters( this ) );
		popPFQNPanelClear.addActionListener( new popClear( this ) );
		popPFQNPanelRefresh.addActionListener( new popRefresh( this ) );
		
		
		popPFQNStationDelete.setLabel("Delete");
	    popPFQNStationProperties.setLabel("Properties");
	    popupPFQNStation.add(popPFQNStationProperties);
	    popupPFQNStation.addSeparator();
	    popupPFQNStation.add(popPFQNStationDelete);
	    
	    popPFQNStationDelete.addActionListener( new popStationDelete( this ) );
		popPFQNStationProperties.addActionListener( new popStationProperties( this ) );
		
		
		popPFQNArcDelete.setLabel("Delete");
	    popPFQNArcProperties.setLabel("Properties");
	    popupPFQNArc.add(popPFQNArcProperties);
	    popupPFQNArc.addSeparator();
	    popupPFQNArc.add(popPFQNArcDelete);
	    
	    popPFQNArcDelete.addActionListener( new popArcDelete( this ) );
		popPFQNArcProperties.addActionListener( new popArcProperties( this ) );
		
	}
	
	public PopupMenu getNamePopUpPanel() {
		return popupPFQNPanel;
	}
	
	public PopupMenu getNamePopUpStation() {
		return popupPFQNStation;
	}
	
	public PopupMenu getNamePopUpArc() {
		return popupPFQNArc;
	}
	
	
	
	void CreationStation(ActionEvent e)
	{
		// Chooses the Station tool, as its tool bar button does.
		RegalMain.currentAction = "Station";
		RegalMain.mainBar.updateColorButtonbar("Station");
	}
	
	void Parameters(ActionEvent e)
	{
		Parameters();
	}
	
	/**
	 * Shows the model parameter dialog on a new Frame that is created only to own it.
	 */
	public void Parameters()
	{
		modelInfoDlg m = new modelInfoDlg(new Frame(),
				"Change Model Parameters", true);
	}
	
	void Refresh(ActionEvent e)
	{
		Refresh();
	}
	
	public void Refresh()
	{
		panel.repaint();
	}
	
	void Clear(ActionEvent e)
	{
		Clear();
	}
	
	/**
	 * Empties both the canvas and the current submodel: removeAll drops every child component of
	 * the panel, and the model's servers and arcs vectors are emptied so model and view stay in
	 * step before the repaint.
	 */
	public void Clear()
	{
		PFQNModel tempmodel = (PFQNModel)RegalMain.currentModel.getCurrentSubModel();
		boolean clearFlag = false;
    	    	//clear everything
    	    	panel.removeAll(); //also deletes labels(name of stations)
    	    	tempmodel.servers.removeAllElements();
    	    	tempmodel.arcs.removeAllElements();
    	    	
    	    	panel.repaint();
	}
	
	/**
	 * Starts an arc from the selected station only when no source is pending; while arcSrc is set,
	 * a second call does nothing, so the first source stays until a destination is chosen.
	 */
	void CreationArc(ActionEvent e)
	{
		if (panel.arcSrc == null) {
			panel.arcSrc = panel.currServer;
			RegalMain.displayMessage("Click on Destination station...",1);
		}
	}
	
	//stations
	 void DeleteStation(ActionEvent e) 
	 {
		 this.DeleteStation1();
	 }
	 
	 /**
	  * Requires panel.currServer to be non-null; clearing it after deleteServer keeps later menu
	  * actions from targeting the removed station.
	  */
	 void DeleteStation1() 
	 {
		 panel.currServer.deleteServer();
		 panel.currServer = null;
	 }

	 void PropertyStation(ActionEvent e) 
	 {
		 // The selection is cleared once the non-modal properties dialog is open, and the dialog
		 // keeps its own reference to the server.
		 if (panel.currServer != null) {
		        new ServerCreate(panel.currServer ,new Frame(), "Server Properties", false);
				panel.currServer = null;
		      }
	 }
	 
	 //arcs
	 void DeleteArc(ActionEvent e) 
	 {
		 this.DeleteArc();
	 }
	 
	 void DeleteArc() 
	 {
		 panel.deleteArc(panel.currArc);
	 }
	 
	void PropertyArc(ActionEvent e) 
	{
		// An arc whose source and destination are the same station gets a level-2 warning instead
		// of the probability dialog.
		if (panel.currArc.Source == panel.currArc.Destination) {
			   RegalMain.displayMessage("Cannot assign probabilities to this arc...", 2);
		}
		else {
		        new ArcInfo(panel.currArc, new Frame(), "Arc Probability", true);
		}
	}
}
