/*
 * Builds the right-click menus shown over a GSPN editing panel and carries out what their items do
 * against the shared GspnPanel and its model. The constructor labels and assembles five popup
 * menus (panel background, place, transition, arc, arc corner) and attaches one small adapter per
 * item that calls back into this object. The handlers act on the target the panel recorded in
 * model.currentObject or model.currentArc, so the panel must set that before it shows a menu. The
 * creation methods build nodes at the last mouse position the panel stored. The delete, rotate and
 * property handlers edit those nodes and then repaint the panel.
 */
package regal.gspn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import regal.RegalMain;

public class GspnPopup
{
  /**
   * One menu per kind of target; the panel picks which to show through the getNamePopUp accessors.
   */
  PopupMenu popPanel = new PopupMenu();
	MenuItem popPanelCopy = new MenuItem();
	MenuItem popPanelCut = new MenuItem();
	MenuItem popPanelPaste = new MenuItem();

	PopupMenu popPlace = new PopupMenu();
	MenuItem popPlaceDelete = new MenuItem();
	MenuItem popPlaceParameter = new MenuItem();
	CheckboxMenuItem popPlaceToken = new CheckboxMenuItem();
	CheckboxMenuItem popPlaceIdentify = new CheckboxMenuItem();
	CheckboxMenuItem popPlaceHier = new CheckboxMenuItem();

	PopupMenu popTransition = new PopupMenu();
	MenuItem popTransitionDelete = new MenuItem();
	MenuItem popTransitionChangeTo = new MenuItem();
	MenuItem popTransitionParameter = new MenuItem();
	MenuItem popTransitionRotation = new MenuItem();

	PopupMenu popArc = new PopupMenu();
	MenuItem popArcDelete = new MenuItem();
	MenuItem popArcParameter = new MenuItem();
	MenuItem popArcChangeTo = new MenuItem();

	PopupMenu popArcCorner = new PopupMenu();
	MenuItem popArcCornerRemove = new MenuItem();
	
	GspnPanel panel;//commun panel of all

  /**
   * Only sets labels, menu order and listeners; it creates no nodes and shows nothing.
   */
  public GspnPopup(GspnPanel panel)
  {
      this.panel = panel;

  	  popPanelCopy.setLabel("Copy");
      popPanelCut.setLabel("Cut");
      popPanelPaste.setLabel("Paste");
  	  popPanel.add(popPanelCopy);
      popPanel.add(popPanelCut);
  	  popPanel.add(popPanelPaste);

  	  popPlaceParameter.setLabel("Property");
      popPlaceToken.setLabel("Display Number Token(s)");
      popPlaceIdentify.setLabel("Identify");
      popPlaceHier.setLabel("Hierarchy");
      popPlaceDelete.setLabel("Delete");
      // Hierarchy is added to the place menu but disabled, and it gets no listener, so choosing it
      // does nothing.
      popPlaceHier.setEnabled(false);

      popPlace.add(popPlaceParameter);
  	  popPlace.add(popPlaceToken);
      popPlace.add(popPlaceHier);
  	  popPlace.addSeparator();
      popPlace.add(popPlaceDelete);

      popTransitionParameter.setLabel("Property");
      popTransitionDelete.setLabel("Delete");
      popTransitionRotation.setLabel("Rotation");
  	  popTransition.add(popTransitionParameter);
  	  popTransition.add(popTransitionRotation);
  	  popTransition.addSeparator();
      popTransition.add(popTransitionDelete);

  	  popArcDelete.setLabel("Delete");
      popArcParameter.setLabel("Property");
      popArcChangeTo.setLabel("Change To");
  	  popArc.add(popArcParameter);
      popArc.add(popArcChangeTo);
  	  popArc.addSeparator();
      popArc.add(popArcDelete);

      popArcCornerRemove.setLabel("Remove");
      popArcCorner.add(popArcCornerRemove);

  	  //ActionListener
      popArcCornerRemove.addActionListener(new ArcCorner_Remove(this));
      // Each enabled item forwards to the matching handler here through an adapter that holds this
      // popup; Change To on arcs is disabled and gets no listener.
      popPlaceParameter.addActionListener(new placeParameter(this));
      popPlaceDelete.addActionListener(new placeDelete(this));
      popPlaceToken.addItemListener(new PlaceToken_itemAdapter(this));

      popTransitionParameter.addActionListener(new transParameter(this));
      popTransitionDelete.addActionListener(new transDelete(this));
      popTransitionRotation.addActionListener(new transRotation(this));

      popArcParameter.addActionListener(new arcParameter(this));
      popArcChangeTo.setEnabled(false);
      popArcDelete.addActionListener(new arcDelete(this));

      popPanelCopy.addActionListener(new popPanelCopy(this));
      popPanelCut.addActionListener(new popPanelCut(this));
      popPanelPaste.addActionListener(new popPanelPaste(this));
  }

  /**
   * The checkbox is shared by every place, so toggling it on any one place shows or hides tokens
   * on all places in panel.vPlace and records the choice in model.isTokenDisplayed.
   */
  void displayToken(ItemEvent e) {
      boolean status = popPlaceToken.getState();
      Vector vPlace = panel.vPlace;
      int i = vPlace.size();

      if (status == false) {
          panel.model.isTokenDisplayed = false;

          for (int j = 0; j < i; j++) {
              Place place = (Place)vPlace.elementAt(j);

              place.tokenNotVisible();
          }
      }
      else
      {
          panel.model.isTokenDisplayed = true;

          for (int j = 0; j < i; j++){
              Place place = (Place)vPlace.elementAt(j);

              place.tokenVisible();
          }
      }
  }

  public PopupMenu getNamePopUpPanel() {
      return popPanel;
  }

  public PopupMenu getNamePopUpPlace() {
      return popPlace;
  }

  public PopupMenu getNamePopUpTransition() {
      return popTransition;
  }

  public PopupMenu getNamePopUpArc(){
      return popArc;
  }

  public PopupMenu getNamePopUpArcCorner(){
      return popArcCorner;
  }

  /**
   * Clears the main toolbar's highlighted button and current action first, so that no pending
   * drawing action stays active during the copy.
   */
  void Copy(ActionEvent e)
  {
      RegalMain.mainBar.updateColorButtonbar("");
	  RegalMain.currentAction = "";
	  panel.miCopy();
  }

  /**
   * Unlike Copy and Paste, leaves RegalMain.currentAction and the toolbar untouched.
   */
  void Cut(ActionEvent e)
  {
      panel.miCut();
  }

  void Paste(ActionEvent e)
  {
      RegalMain.mainBar.updateColorButtonbar("");
	  RegalMain.currentAction = "";
	  panel.miPaste();
  }

  void Clear(ActionEvent e)
  {
      ClearModel();
  }

  /**
   * Removes places, transitions and arcs from the panel, then resets the model to its defaults
   * with Default, then repaints.
   */
  public void ClearModel()
  {
      panel.removeAllPlace();
      panel.removeAllTransition();
      panel.removeAllArc();
      panel.model.Default();
      panel.repaint();
  }

  /**
   * Uses panel.valMouseX/valMouseY, the mouse position the panel recorded, as the place position.
   */
  void CreationPlace(ActionEvent e)
  {
    int x1 = panel.valMouseX;
    int y1 = panel.valMouseY;
    CreationPlace(x1, y1);
  }

  /**
   * The requested point goes through finalizeLocationPlace, and the returned point is used for
   * both the constructor and setLocation.
   */
  void CreationPlace(int x, int y)
  {
    Point p = panel.finalizeLocationPlace(x, y);
    Place place = new Place(panel, panel.giveNextPlaceName(), p.x, p.y);
    place.setLocation(p.x, p.y);
    panel.validate();
  }

  /**
   * The property dialog is given a throwaway Frame as its owner, and that frame is disposed once
   * setVisible returns.
   */
  void placeParameter(ActionEvent e)
  {
      Frame frame = new Frame();
      PlaceDialog dlPlace = new PlaceDialog(frame,"Property dialog",true,panel);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = dlPlace.getSize();

      // Clamping changes only the local Dimension used for centring, not the dialog itself. For a
      // 1024x768 screen and a 400x300 dialog, the location is (312, 234).
      if (frameSize.height > screenSize.height)
      {
          frameSize.height = screenSize.height;
      }

      if (frameSize.width > screenSize.width)
      {
          frameSize.width = screenSize.width;
      }

      dlPlace.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      dlPlace.setVisible(true);
      dlPlace.validate();
      frame.dispose();
  }

  void placeDelete(ActionEvent e) {
      placeDelete();
  }

  /**
   * currentObject must be a Place, or the cast throws. removeSelf runs on the object before the
   * panel drops it from its place list.
   */
  void placeDelete() {
      panel.model.currentObject.removeSelf();
      panel.removePlace((Place)panel.model.currentObject);
      panel.repaint();
  }

  /**
   * Same centring and owner-frame steps as placeParameter, applied to a TransitionDialog for the
   * current transition.
   */
  void transParameter(ActionEvent e)
  {
      Frame frame = new Frame();
      TransitionDialog dltrans = new TransitionDialog(frame,"Property dialog",true,panel);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = dltrans.getSize();

      if (frameSize.height > screenSize.height)
      {
          frameSize.height = screenSize.height;
      }

      if (frameSize.width > screenSize.width)
      {
          frameSize.width = screenSize.width;
      }

      dltrans.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      dltrans.setVisible(true);
      dltrans.validate();
      frame.dispose();
  }

  void CreationImmediate(ActionEvent e)
  {
    int x1 = panel.valMouseX;
    int y1 = panel.valMouseY;
    CreationImmediate(x1, y1);
  }

  /**
   * The Immediate constructor registers the new transition with panel.addImmediate, so the local
   * reference need not be kept.
   */
  void CreationImmediate(int x, int y)
  {
    Point p = panel.finalizeLocationImmediate(x, y);
    Immediate imm = new Immediate(panel, panel.giveNextImmName(), p.x, p.y);
    imm.setLocation(p.x, p.y);
    panel.validate();
  }

  void CreationTimed(ActionEvent e)
  {
    int x1 = panel.valMouseX;
    int y1 = panel.valMouseY;
	CreationTimed(x1, y1);
  }

  /**
   * Mirrors CreationImmediate, using the timed-specific location rule and name counter.
   */
  void CreationTimed(int x, int y)
  {
    Point p = panel.finalizeLocationTimed(x, y);
    Timed timed = new Timed(panel, panel.giveNextTimedName(), p.x, p.y);
    timed.setLocation(p.x, p.y);
    panel.validate();
  }

  void transDelete(ActionEvent e) {
      transDelete();
  }

  /**
   * currentObject must be a Transition for the cast to succeed.
   */
  void transDelete() {
      panel.model.currentObject.removeSelf();
      panel.removeTransition((Transition)panel.model.currentObject);
      panel.repaint();
  }

  /**
   * Same centring and owner-frame steps as placeParameter, applied to an ArcDialog for
   * model.currentArc.
   */
  void arcParameter(ActionEvent e)
  {
      Frame frame = new Frame();
      ArcDialog dlArc = new ArcDialog(frame,"Property dialog",true,panel);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = dlArc.getSize();

      if (frameSize.height > screenSize.height)
      {
        frameSize.height = screenSize.height;
      }

      if (frameSize.width > screenSize.width)
      {
        frameSize.width = screenSize.width;
      }
      dlArc.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      dlArc.setVisible(true);
      dlArc.validate();
      frame.dispose();
  }

  void arcDelete(ActionEvent e) {
      arcDelete();
  }

  /**
   * Detaches the current arc from both ends: each end drops it from its arc list, and the source
   * drops the destination's name from hObjConnected.
   */
  void arcDelete() {
      GspnObject obj;
      Arc arc = panel.model.currentArc;

      obj = arc.Src;
      obj.removeOutArc(arc);
      obj.hObjConnected.remove(arc.Dest.name);
      obj = arc.Dest;
      obj.removeInArc(arc);

      panel.removeArc(panel.model.currentArc);
      panel.repaint();
  }

  /**
   * Unlike arcDelete, it does not remove the destination name from the source's hObjConnected.
   */
  void miArcRemove_actionPerformed(ActionEvent e)
  {
    Arc CurrentArc = panel.model.currentArc;
    CurrentArc.Src.removeOutArc(CurrentArc);
    CurrentArc.Dest.removeInArc(CurrentArc);
	panel.removeArc(CurrentArc);
	panel.repaint();
	return;
  }

  /**
   * model.currentArc.CurrentCorner must be a valid index into ArcPoints. The arc is drawn at once
   * with a fresh Graphics, which is disposed, and then the whole panel repaints.
   */
  void removeCorner(ActionEvent e)
  {
    Graphics g = panel.getGraphics();
    Arc curArc = panel.model.currentArc;
    curArc.ArcPoints.removeElementAt(curArc.CurrentCorner);
    curArc.draw(g);
    g.dispose();
    panel.repaint();
  }

  /**
   * Reverses the arc's bend points in place and swaps Src and Dest, so the arc keeps its shape but
   * points the other way.
   */
  void miArcReverse_actionPerformed(ActionEvent e)
  {
    Point p1;
    Point p2;
    java.lang.Object temp;
	Arc CurrentArc = panel.model.currentArc;
	int l = CurrentArc.ArcPoints.size();
	// Swaps the ends pairwise. For points [0,1,2,3]: i=0 gives [3,1,2,0], i=1 gives [3,2,1,0].
	// With fewer than two points the loop does not run.
	for (int i = 0; i < l / 2; i++)
	{
	  p1 = (Point) CurrentArc.ArcPoints.elementAt(i);
	  p2 = (Point) CurrentArc.ArcPoints.elementAt(l - 1 - i);
	  CurrentArc.ArcPoints.removeElementAt(i);
	  CurrentArc.ArcPoints.removeElementAt(l - 1 - i - 1);
	  CurrentArc.ArcPoints.insertElementAt((java.lang.Object) p2, i);
	  CurrentArc.ArcPoints.insertElementAt((java.lang.Object) p1, l - 1 - i);
	}
	temp = (java.lang.Object) CurrentArc.Src;
	CurrentArc.Src = CurrentArc.Dest;
	CurrentArc.Dest = (GspnObject) temp;
	panel.repaint();
	return;
  }

  /**
   * Clears the panel's selection via removeAllSelectedObj.
   */
  void miSelectAll_actionPerformed(ActionEvent e)
  {
    panel.removeAllSelectedObj();
  }

  /**
   * obj must be both a Component and a ShapeControl.
   */
  void addSelectedObj(GspnObject obj)
  {
	// Saves the first selected node's colour only while nodeRegularColor is unset, so later
	// selections do not overwrite it with the selection colour.
	if (panel.nodeRegularColor == null)
	  panel.nodeRegularColor = ((Component) obj).getForeground();
    ((ShapeControl) obj).setForeground(panel.objSelectedColor);
	panel.selectedObj.addElement(obj);
  }

  /**
   * Toggles the current transition between an upright and a flat bar, shifting x and y so that its
   * centre stays put.
   */
  void transRotation(ActionEvent e){
    int r = GspnObject.r;
    // Takes the Immediate branch when typeTrans holds the same literal that Immediate's
    // constructors assign; any other value uses the 9r/10 sizes.
    if (((Transition)panel.model.currentObject).typeTrans == "Immediate") {
      Immediate trans = (Immediate)panel.model.currentObject;
      // With r=30, an upright 10x60 bar becomes 60x10, and x moves by -25 and y by +25. The centre
      // (x+5, y+30) is unchanged.
      if ((((GspnObject)trans).width == r / 3)) {
        ((GspnObject)trans).width = 2 * r;
        ((GspnObject)trans).height = r / 3;
        ((GspnObject)trans).x -= r - r / 6;
        ((GspnObject)trans).y += r - r / 6;
        ((Component)trans).setBounds(((GspnObject)trans).x, ((GspnObject)trans).y, ((GspnObject)trans).width, ((GspnObject)trans).height);
      }
      else {
        ((GspnObject)trans).width = r / 3;
        ((GspnObject)trans).height = 2 * r;
        ((GspnObject)trans).x += r - r / 6;
        ((GspnObject)trans).y -= r - r / 6;
        ((Component)trans).setBounds(((GspnObject)trans).x, ((GspnObject)trans).y, ((GspnObject)trans).width, ((GspnObject)trans).height);
      }
    }
    else {
      Transition trans = (Transition)panel.model.currentObject;
      // With r=20, an upright 18x40 bar becomes 40x18, and x moves by -11 and y by +11. The centre
      // (x+9, y+20) is unchanged.
      if ((((GspnObject)trans).width == 9 * r / 10)) {
        ((GspnObject)trans).width = 2 * r;
        ((GspnObject)trans).height = 9 * r / 10;
        ((GspnObject)trans).x -= r - 9 * r / 20;
        ((GspnObject)trans).y += r - 9 * r / 20;
        ((Component)trans).setBounds(((GspnObject)trans).x, ((GspnObject)trans).y, ((GspnObject)trans).width, ((GspnObject)trans).height);
      }
      else {
        ((GspnObject)trans).width = 9 * r / 10;
        ((GspnObject)trans).height = 2 * r;
        ((GspnObject)trans).x += r - 9 * r / 20;
        ((GspnObject)trans).y -= r - 9 * r / 20;
        ((Component)trans).setBounds(((GspnObject)trans).x, ((GspnObject)trans).y, ((GspnObject)trans).width, ((GspnObject)trans).height);
      }
    }
    panel.repaint();
  }
}
