/*
 * Builds the three right-click menus of the graph editor: one for the panel, one for a node and
 * one for an arc. Each menu item gets a listener object that is handed this popup. The handler
 * methods act on the Graph passed to the constructor, using its currNode and currarc as their
 * target. Delete and clear actions first ask for confirmation in a modal dialog, then change both
 * the panel's components and the model's node and arc tables.
 */
package regal.SPDAG;

import java.awt.CheckboxMenuItem;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JOptionPane;

import regal.RegalMain;

public class DAGPopup {  // DAG = Directed Acyclic Graph

        PopupMenu       popupDAGPanel= new PopupMenu();
        MenuItem        popDAGPanelnode= new MenuItem();
        MenuItem        popDAGPanelParameters= new MenuItem();
        MenuItem        popDAGPanelClear= new MenuItem();
        MenuItem        popDAGPanelRefresh= new MenuItem();
        CheckboxMenuItem popDAGPanelDisplayProb= new CheckboxMenuItem();

        PopupMenu       popupDAGnode= new PopupMenu();
	MenuItem	popDAGnodeDelete= new MenuItem();
	MenuItem	popDAGnodeProperties= new MenuItem();
						
        PopupMenu       popupDAGArc= new PopupMenu();
	MenuItem        popDAGArcDelete= new MenuItem();
        MenuItem        popDAGArcProperties= new MenuItem();

        /**
         * The graph these menus act on; its currNode or currarc must point at the clicked node or
         * arc before the node or arc actions run.
         */
        Graph           panel;
						
	public DAGPopup(Graph panel) {
            this.panel = panel;
		
            popDAGPanelnode.setLabel("Node");
            popDAGPanelParameters.setLabel("Parameters");
            popDAGPanelClear.setLabel("Clear");
            popDAGPanelRefresh.setLabel("Refresh");
            popDAGPanelDisplayProb.setLabel("Display the probability value of the arcs");
            popupDAGPanel.add(popDAGPanelDisplayProb);
            popupDAGPanel.addSeparator();
            popupDAGPanel.add(popDAGPanelClear);
            popupDAGPanel.add(popDAGPanelRefresh);
		
            popDAGPanelnode.addActionListener(  new popnode(this));
            popDAGPanelParameters.addActionListener( new popParameters(this));
            popDAGPanelClear.addActionListener(   new popClear(this));
            popDAGPanelRefresh.addActionListener(   new popRefresh(this));
            popDAGPanelDisplayProb.addItemListener(   new popDisplayProb(this));

            // The popup menu for the node.
            popDAGnodeDelete.setLabel("Delete");
            popDAGnodeProperties.setLabel("Properties");
            popupDAGnode.add(popDAGnodeProperties);
            popupDAGnode.addSeparator();
            popupDAGnode.add(popDAGnodeDelete);
            popDAGnodeDelete.addActionListener( new popnodeDelete(this));
            popDAGnodeProperties.addActionListener( new popnodeProperties(this));
				
	    // The popup menu for the Arc.
            popDAGArcDelete.setLabel("Delete");
            popDAGArcProperties.setLabel("Properties");
            popupDAGArc.add(popDAGArcProperties);
            popupDAGArc.addSeparator();
            popupDAGArc.add(popDAGArcDelete);
            popDAGArcDelete.addActionListener( new popArcDelete(this));
            popDAGArcProperties.addActionListener( new popArcProperties(this));
	}
		
	public PopupMenu getNamePopUpPanel() {
            return popupDAGPanel;
	}

	public PopupMenu getNamePopUpnode() {
            return popupDAGnode;
	}

	public PopupMenu getNamePopUpArc() {
            return popupDAGArc;
	}


    void Creationnode(ActionEvent e) {
        // nothing to do
    }

    void Parameters(ActionEvent e) {
        // create a gName dialog for the panel
        this.Parameters();
    }
    public void Parameters() {
        // Each call opens a new gName dialog for the panel, owned by a fresh Frame.
        new gName(panel,new Frame(),"",true);
    }

    void Refresh(ActionEvent e) {
        // Repaints the panel
        this.Refresh();
    }
    public void Refresh() {
        panel.repaint();
    }

	void DisplayProb(ItemEvent e) { // DisplayProb= display the probabilities values on the arcs
		// The graph's flag follows the checkbox state, and the panel is then repainted with the
		// new setting.
		boolean status= popDAGPanelDisplayProb.getState();	
		if(status== false) panel.displayArcProb= false;
		else panel.displayArcProb= true;
		panel.repaint();
	}

    void Clear(ActionEvent e) {
        // showConfirmDialog blocks until the user answers, so the temporary owner Frame can be
        // disposed right after it returns.
        Frame frame= new Frame();
        int val = JOptionPane.showConfirmDialog(frame,"     Do you want to clear the current Model?    ", "Clear action confirmed?", JOptionPane.YES_NO_OPTION);
        frame.dispose();
        // Any return value other than JOptionPane.YES_OPTION is a refusal.
        if(val!= JOptionPane.YES_OPTION) return; // Not confirmed.
        Clear();
    }

    public void Clear() {
        boolean clearFlag= false;
        // Removes every node, label and arc component from the panel. The tables below are then
        // emptied so the model matches the now-empty panel.
        panel.removeAll();
								
		panel.model.nodes.removeAllElements();	
        panel.model.arcs.removeAllElements();	
        panel.model.hNodes.clear();
        panel.removeAllComponent();
							
        panel.repaint();
    }

	void Deletenode(ActionEvent e) {
		// Ask if you want to proceed in deleting the node.
		Frame frame= new Frame();
		int val = JOptionPane.showConfirmDialog(frame,"     Do you want to delete the selected Node?    ", "Delete action confirmed?", JOptionPane.YES_NO_OPTION);
		frame.dispose();
                if(val!= JOptionPane.YES_OPTION) return; // Not confirmed. 
		Deletenode1();
	}
	
	void Deletenode1() {
		// Removes the node, its label, and its associated arcs. 
		panel.model.nodes.removeElement(panel.currNode);		
		panel.model.hNodes.remove(panel.currNode.name);
		panel.remove(panel.currNode.label);
		panel.remove(panel.currNode);
		panel.currNode.deleteArcs();		
		panel.repaint();
	}
	
	void Propertynode(ActionEvent e) {	
        newnodeInfo nodeDlg = new newnodeInfo(panel, panel.currNode, new Frame(), "Node properties", true);
		// The frame is moved into the center.
		Dimension screenSize= Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize= nodeDlg.getSize();
		// The size is capped at the screen so the offsets below stay non-negative; for example, a
		// 400x300 dialog on a 1280x1024 screen is placed at (440, 362).
		if (frameSize.height> screenSize.height) frameSize.height= screenSize.height;
		if(frameSize.width> screenSize.width)	frameSize.width= screenSize.width;
		nodeDlg.setLocation((screenSize.width- frameSize.width)/2, (screenSize.height- frameSize.height)/2);
		nodeDlg.setVisible(true); 
	}

	void DeleteArc(ActionEvent e) {
		// Query the user if he wishes to delete the selected arc. 
		Frame frame= new Frame();
		int val = JOptionPane.showConfirmDialog(frame,"     Do you want to delete the selected Arc?    ", "Delete action confirmed?", JOptionPane.YES_NO_OPTION);
		frame.dispose();
                if(val!= JOptionPane.YES_OPTION) return; // Not confirmed.  
		DeleteArc();
	}
	
	void DeleteArc() {
		// Delete the current edge selected.
		panel.currarc.Src.numArcs--;
		panel.deleteArc(panel.currarc);
	}
	
	void PropertyArc(ActionEvent e) {		
		// Arc properties apply only when the source node's exit type is PROB; otherwise a message
		// is shown and no dialog opens.
		if(panel.currarc.Src.exitType.equals("PROB")) 
			new arcInfo(panel.currarc,  new Frame(), "Arc properties", true);
		else RegalMain.displayMessage("Source does not have a PROB exit...", JOptionPane.INFORMATION_MESSAGE);
	}
}
