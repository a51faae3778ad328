/*
 * Builds three AWT popup menus for an MPFQNPanel (empty panel area, a station, an arc) and runs
 * their commands against the panel's current selection (currServer, currArc, arcSrc) and
 * RegalMain's global state. Each menu item gets a listener object holding this popup, and that
 * listener calls back into the handlers here. Handlers that take an ActionEvent hand off to public
 * no-argument forms where those exist, so other code can call them directly. The four colour
 * checkboxes act as one radio group that sets panel.chainColor.
 */
package regal.Mpfqn;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import regal.RegalMain;

public class MPFQNPopup  {
  /**
   * Colour submenu, added only to the panel popup; its checkboxes are kept to at most one ticked
   * by the *_actionPerformed handlers below.
   */
  Menu Colors = new Menu();
  CheckboxMenuItem black = new CheckboxMenuItem();
  CheckboxMenuItem red = new CheckboxMenuItem();
  CheckboxMenuItem green = new CheckboxMenuItem();
  CheckboxMenuItem blue = new CheckboxMenuItem();
  /**
   * Three separate popups share this object and its panel, and callers pick one through the
   * getNamePopUp methods.
   */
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
  MenuItem popPFQNArcChangeColor = new MenuItem();

    /**
     * Labels every item, adds the items to the three menus in display order, and attaches a
     * listener holding this popup to each item, so every handler below acts on the panel given
     * here.
     */
    public MPFQNPopup(MPFQNPanel panel) {
      this.panel=panel;
      //Popup creation
        Colors.setLabel("Color");
        black.setLabel("Black");
        black.addItemListener(new black_actionAdapter(this));
        red.setLabel("Red");
        red.addItemListener(new red_actionAdapter(this));
        green.setLabel("Green");
        green.addItemListener(new green_actionAdapter(this));
        blue.setLabel("Blue");
        blue.addItemListener(new blue_actionAdapter(this));
        Colors.add(black);
        Colors.add(red);
        Colors.add(green);
        Colors.add(blue);
        popPFQNPanelStation.setLabel("Station");
        popPFQNPanelParameters.setLabel("Parameters");
        popPFQNPanelClear.setLabel("Clear");
        popPFQNPanelRefresh.setLabel("Refresh");
        popupPFQNPanel.add(Colors);
        popupPFQNPanel.addSeparator();
        popupPFQNPanel.add(popPFQNPanelStation);
        popupPFQNPanel.add(popPFQNPanelParameters);
        popupPFQNPanel.add(popPFQNPanelClear);
        popupPFQNPanel.add(popPFQNPanelRefresh);
        popPFQNPanelStation.addActionListener(new popStation(this));
        popPFQNPanelParameters.addActionListener(new popParameters(this));
        popPFQNPanelClear.addActionListener(new popClear(this));
        popPFQNPanelRefresh.addActionListener(new popRefresh(this));
        popPFQNStationDelete.setLabel("Delete");
        popPFQNStationProperties.setLabel("Properties");
        popupPFQNStation.add(popPFQNStationDelete);
        popupPFQNStation.addSeparator();
        popupPFQNStation.add(popPFQNStationProperties);
        popPFQNStationDelete.addActionListener(new popStationDelete(this));
        popPFQNStationProperties.addActionListener(new popStationProperties(this));
        popPFQNArcDelete.setLabel("Delete");
        popPFQNArcProperties.setLabel("Properties");
        popPFQNArcChangeColor.setLabel("Change color / chain name");
        popupPFQNArc.add(popPFQNArcProperties);
        popupPFQNArc.add(popPFQNArcChangeColor);
        popupPFQNArc.addSeparator();
        popupPFQNArc.add(popPFQNArcDelete);
        popPFQNArcDelete.addActionListener(new popArcDelete(this));
        popPFQNArcProperties.addActionListener(new popArcProperties(this));
        popPFQNArcChangeColor.addActionListener(new popArcChangeColor(this));
    }

    public PopupMenu getNamePopUpPanel(){
      return popupPFQNPanel;
    }

    public PopupMenu getNamePopUpStation(){
      return popupPFQNStation;
    }

    public PopupMenu getNamePopUpArc(){
      return popupPFQNArc;
    }

    void CreationStation(ActionEvent e) {
      // Chooses the Station tool, as its tool bar button does.
      RegalMain.currentAction = "Station";
      RegalMain.mainBar.updateColorButtonbar("Station");
    }

    void Parameters(ActionEvent e){
      Parameters();
    }

    /**
     * Opens the model parameters dialog in modal mode, with a new Frame as its owner.
     */
    public void Parameters(){
      new modelInfoDlg(new Frame(), "Change Model Parameters",true);
    }

  void Refresh(ActionEvent e) {
    Refresh();
  }

  public void Refresh(){
      panel.repaint();
    }

    void Clear(ActionEvent e) {
      Clear();
    }

    /**
     * Clears the current sub-model rather than panel.model: every component on the panel goes,
     * servers and arcs are emptied, and numStation restarts at 0. The current sub-model must be an
     * MPFQNModel, or the cast throws ClassCastException.
     */
    public void Clear(){
      boolean clearFlag=false;
      MPFQNModel tempmodel = (MPFQNModel)RegalMain.currentModel.getCurrentSubModel();

      panel.removeAll();
      tempmodel.servers.removeAllElements();
      tempmodel.arcs.removeAllElements();
        panel.repaint();
        tempmodel.numStation=0;
    }

    void CreationArc(ActionEvent e) {
        // An arc already in progress keeps its source; only when none is pending does the selected
        // station become the source, and the user is then asked for a destination.
        if (panel.arcSrc == null) {
          panel.arcSrc = panel.currServer;
          RegalMain.displayMessage("Click on Destination station...",
                  1);
        }
    }

    void DeleteStation(ActionEvent e) {
      DeleteStation1();
    }

    void DeleteStation1(){
      // Needs currServer to be set, as a press or click on a station does; deleteServer also
      // removes every arc touching that station.
      panel.currServer.deleteServer();
      panel.currServer = null;
    }

    void PropertyStation(ActionEvent e) {
        if (panel.currServer != null) {
          // currServer is cleared right after the dialog is created, so later clicks start with no
          // selected station.
          new ServerCreate(panel.currServer, new Frame(), "Server Properties",
                           false);
          panel.currServer = null;
        }
    }

    void DeleteArc(ActionEvent e) {
      DeleteArc();
    }

    void DeleteArc(){
      panel.deleteArc(panel.currArc);
    }

    void ChangeColorArc(ActionEvent e) {
         new ArcInfoColor(panel.currArc,new Frame(),
                             "Change color / chain name",true);
    }

    void PropertyArc(ActionEvent e) {
        // A self-loop arc, whose source and destination are the same station, gets no probability
        // dialog; a level-2 message is shown instead.
        if (panel.currArc.Source == panel.currArc.Destination) {
          RegalMain.displayMessage("Cannot assign probabilities to this arc...",2);
        }
        else {
          new ArcInfo(panel.currArc,new Frame(),"Arc Probability",true);
        }
    }

    MPFQNPanel panel;

    void black_actionPerformed(ItemEvent e) {
      // Acts only when this box has just been checked, and then unchecks the other three.
      // Unchecking the ticked colour leaves chainColor as it was; for example, red stays the chain
      // colour with no box ticked.
      if (black.getState() == true) {
        panel.chainColor = Color.black;
        black.setState(true);
        blue.setState(false);
        red.setState(false);
        green.setState(false);
      }
    }

    void red_actionPerformed(ItemEvent e) {
      if (red.getState() == true) {
        panel.chainColor = Color.red;
        black.setState(false);
        blue.setState(false);
        red.setState(true);
        green.setState(false);
      }
    }

    void green_actionPerformed(ItemEvent e) {
      if (green.getState() == true) {
        panel.chainColor = Color.green;
        black.setState(false);
        blue.setState(false);
        red.setState(false);
        green.setState(true);
      }
    }

    void blue_actionPerformed(ItemEvent e) {
      if (blue.getState() == true) {
        panel.chainColor = Color.blue;
        black.setState(false);
        blue.setState(true);
        red.setState(false);
        green.setState(false);
      }
    }

}
