/*
 * Builds the pop-up menus for an SRN_Panel (background, place, transition, arc and arc corner),
 * wires each menu item to a handler, and implements those handlers. The handlers share the panel's
 * object vectors and its model, reading model.currentObject or model.currentArc as the target, so
 * these must already refer to the clicked object when a place, transition, arc or corner item
 * fires. Property items open dialogs centred on screen, delete items unlink the target and remove
 * it from the panel, and checkbox items push their state to every place, arc or transition. The
 * creation methods also read the rate checkbox so new transitions get a rate label when rates are
 * shown.
 */
package regal.srnet;

import com.borland.jbcl.control.ShapeControl;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import regal.RegalMain;

public class SRN_Popup
{
    //Panel pop-up
   PopupMenu
    popPanel = new PopupMenu();
    MenuItem
        popPanelCopy = new MenuItem(),
        popPanelCut = new MenuItem(),
        popPanelPaste = new MenuItem();

   MenuItem
    popPanelMatrix = new MenuItem();
   /**
    * Its state is also read by CreationImmediate and CreationTimed, through panel.model.SrnPOP, to
    * decide whether a new transition gets a rate label.
    */
   CheckboxMenuItem
    popPanelDisplayRate = new CheckboxMenuItem();
   /**
    * Its state is copied into the displayArc flag of every arc by displayArc.
    */
   CheckboxMenuItem
    popPanelDisplayCardinalityArc = new CheckboxMenuItem();
   
   //pop-menu pour place
   PopupMenu popPlace = new PopupMenu();
   MenuItem
    popPlaceDelete = new MenuItem(),
    popPlaceParameter=new MenuItem();
       CheckboxMenuItem
    popPlaceToken = new CheckboxMenuItem();
       CheckboxMenuItem
    popPlaceIdentify = new CheckboxMenuItem();
       CheckboxMenuItem
    popPlaceHier = new CheckboxMenuItem();

        
    //pop-up pour objet Transition
    PopupMenu popTransition = new PopupMenu();
    MenuItem
    popTransitionDelete=new MenuItem(),
    popTransitionChangeTo = new MenuItem(),
    popTransitionParameter=new MenuItem(),
        popTransitionRotation=new MenuItem();

     //pop-up pour un arc
   PopupMenu popArc = new PopupMenu();
   MenuItem
        popArcDelete = new MenuItem(),
        popArcParameter=new MenuItem();
    /**
     * Added to the arc menu but disabled in the constructor, with no listener registered, so it is
     * shown greyed out.
     */
    MenuItem    popArcChangeTo = new MenuItem();
 
    //pop-up pour coin d'un arc.
   PopupMenu popArcCorner = new PopupMenu();
    MenuItem
        popArcCornerRemove = new MenuItem();

    /**
     * The editing panel whose vectors (vPlace, vArc, vImmTrans, vTimedTrans) and model every
     * handler reads or changes.
     */
    SRN_Panel panel;

  //pop-up pour panel

    public SRN_Popup(SRN_Panel ppanel)
    {
        panel=ppanel;
       popPanelCopy.setLabel("Copy");
       popPanelCut.setLabel("Cut");
       popPanelPaste.setLabel("Paste");

       popPanelMatrix.setLabel("Matrix for the arcs");
       popPanelDisplayRate.setLabel("Display the rates");
       popPanelDisplayCardinalityArc.setLabel("Display the cardinality of the arcs");

       // The order of the add calls is the order shown in the menu; the separator splits the
       // display toggles from Copy, Cut and Paste.
       popPanel.add(popPanelMatrix);
       popPanel.add(popPanelDisplayRate);
       popPanel.add(popPanelDisplayCardinalityArc);
       popPanel.addSeparator();
       popPanel.add(popPanelCopy);
       popPanel.add(popPanelCut);
       popPanel.add(popPanelPaste);

       //pop place
        popPlaceParameter.setLabel("Property");
        popPlaceToken.setLabel("Display Number Token(s)");
        popPlaceIdentify.setLabel("Identify");
        popPlaceHier.setLabel("Hierarchy");
        popPlaceDelete.setLabel("Delete");
        // Hierarchy is added to the place menu in a disabled state and has no listener here.
        popPlaceHier.setEnabled(false);
        popPlace.add(popPlaceParameter);
        popPlace.add(popPlaceToken);
        popPlace.add(popPlaceHier);
        popPlace.addSeparator();
        popPlace.add(popPlaceDelete);

       //pop transition
        popTransitionParameter.setLabel("Property");

        popTransitionDelete.setLabel("Delete");
        popTransitionRotation.setLabel("Rotation");

        popTransition.add(popTransitionParameter);
  popTransition.add(popTransitionRotation);
       popTransition.addSeparator();
       popTransition.add(popTransitionDelete);

       //pop arc

       popArcDelete.setLabel("Delete");
       popArcParameter.setLabel("Property");
       popArcChangeTo.setLabel("Change To");
       popArc.add(popArcParameter);
       popArc.add(popArcChangeTo);
       popArc.addSeparator();
       popArc.add(popArcDelete);

       //pop coin.
        popArcCornerRemove.setLabel("Remove");
        popArcCorner.add(popArcCornerRemove);
       // The corner menu's only item removes the corner that curArc.CurrentCorner indexes; see
       // removeCorner.
       popArcCornerRemove.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
               removeCorner(e);
           }
       });    
//Les listeners des items du popup pour le panel
        popPanelMatrix.addActionListener(new java.awt.event.ActionListener() {
     public void actionPerformed(ActionEvent e) {
  Matrix(e);
     }
 });
        // Checkbox items use ItemListener because each click toggles a state; the handlers read
        // getState() instead of inspecting the event.
        popPanelDisplayRate.addItemListener(new java.awt.event.ItemListener() {
     public void itemStateChanged(ItemEvent e) {
  DisplayRate(e);
     }
 });
        popPanelDisplayCardinalityArc.addItemListener(new java.awt.event.ItemListener() {
     public void itemStateChanged(ItemEvent e) {
  DisplayArc(e);
     }
 });
//pour place.
popPlaceParameter.addActionListener(new java.awt.event.ActionListener() {
     public void actionPerformed(ActionEvent e) {
  placeParameter(e);
     }
 });
//pour place.
popPlaceDelete.addActionListener(new java.awt.event.ActionListener() {
     public void actionPerformed(ActionEvent e) {
  placeDelete(e);
     }
 });
//pour place
        popPlaceToken.addItemListener(new java.awt.event.ItemListener() {
     public void itemStateChanged(ItemEvent e) {
  displayToken(e);
     }
 });

//pour transition.
popTransitionParameter.addActionListener(new java.awt.event.ActionListener() {
     public void actionPerformed(ActionEvent e) {
  transParameter(e);
     }
 });
//pour transition.
     popTransitionDelete.addActionListener(new java.awt.event.ActionListener() {
     public void actionPerformed(ActionEvent e) {
  transDelete(e);
     }
 });
     popTransitionRotation.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
             transRotation(e);
         }
     });

//pour un arc.
popArcParameter.addActionListener(new java.awt.event.ActionListener() {
     public void actionPerformed(ActionEvent e) {
  arcParameter(e);
     }
 });


  popArcChangeTo.setEnabled(false);

     popArcDelete.addActionListener(new java.awt.event.ActionListener() {
     public void actionPerformed(ActionEvent e) {
  arcDelete(e);
     }
 });


     popPanelCopy.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
             Copy(e);
         }
       });
     popPanelCut.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
             Cut(e);
         }
       });
     popPanelPaste.addActionListener(new java.awt.event.ActionListener() {
         public void actionPerformed(ActionEvent e) {
             Paste(e);
         }
       });


    }


    /**
     * Reads the checkbox state after the toggle, records it in model.isTokenDisplayed and applies
     * it to every place in panel.vPlace; with no places only the model flag changes.
     */
    void displayToken(ItemEvent e) {
    boolean status=popPlaceToken.getState();
   Vector vPlace=panel.vPlace;
  int i=vPlace.size();

  if(status==false) // on n'affiche pas le token.
  {
  panel.model.isTokenDisplayed=false;
   for(int j=0; j<i;j++)
    {
      SRN_Place place=(SRN_Place)vPlace.elementAt(j);
      place.tokenNotVisible();
   }
  }

  else
  {
  panel.model.isTokenDisplayed=true;
   for(int j=0; j<i; j++)
   {
      SRN_Place place=(SRN_Place)vPlace.elementAt(j);
      place.tokenVisible();
   }
 }


}
 /**
  * Each accessor returns the same menu built in the constructor, so checkbox states persist
  * between showings.
  */
 public PopupMenu getNamePopUpPanel()
    {
        return popPanel;
    }
   public PopupMenu getNamePopUpPlace()
    {
        return popPlace;
    }
    public PopupMenu getNamePopUpTransition()
    {
        return popTransition;
    }
    public PopupMenu getNamePopUpArc()
    {
        return popArc;
    }
      public PopupMenu getNamePopUpArcCorner()
    {
        return popArcCorner;
    }
   
//Les methodes Listeners pour le Pop-up menu associé au panel
void Copy(ActionEvent e)
{
 // Copy and Paste reset RegalMain's current action and the button bar colouring before delegating
 // to the panel; Cut delegates without that reset.
 RegalMain.mainBar.updateColorButtonbar("");
 RegalMain.currentAction="";
        panel.miCopy();
}
void Cut(ActionEvent e)
{
        panel.miCut();
}
void Paste(ActionEvent e)
{
 RegalMain.mainBar.updateColorButtonbar("");
 RegalMain.currentAction="";
        panel.miPaste();
}
void Matrix(ActionEvent e)
{
   fillUpArcs();
}
void DisplayArc(ItemEvent e)
{
   displayArc();
}
/**
 * Sets displayArc on every arc in panel.vArc to the checkbox state, then repaints so the arcs
 * redraw with or without their cardinality.
 */
void displayArc()
{
  boolean status= popPanelDisplayCardinalityArc.getState();
  if (status)
  {
   int sizeArc=panel.vArc.size();
   for(int i=0; i< sizeArc; i++)
   {
       SRN_Arc arc=(SRN_Arc)panel.vArc.elementAt(i);
       arc.displayArc=true;
   }
  }
   else
  {int sizeArc=panel.vArc.size();
   for(int i=0; i< sizeArc; i++)
   {
       SRN_Arc arc=(SRN_Arc)panel.vArc.elementAt(i);
       arc.displayArc=false;
   }

  }

  panel.repaint();
}

void DisplayRate(ItemEvent e)
{
   displayRate();
}
 /**
  * When checked, gives every immediate transition a new rate label showing its weight and every
  * timed transition one showing Value0, adds it to the panel and positions it; when unchecked,
  * removes each transition's rateLabel from the panel.
  */
 void displayRate() {

//il s'agit de chaque label de transition qui prend le nom poids de la  transitone.
//c'est un obc de classe  "SRN_ObjectLAbel"
  boolean status=popPanelDisplayRate.getState();
  if(status)
  {
     // One try covers both loops, so an exception among the immediate transitions skips the timed
     // ones; exceptions are printed and not rethrown.
     try
      {
      int sizeImm=panel.vImmTrans.size();
      for(int i=0; i<sizeImm;i++)
      {
         SRN_Immediate imm=(SRN_Immediate)panel.vImmTrans.elementAt(i);
         ((SRN_Transition)imm).rateLabel=new SRN_ObjectLabel(panel,imm,imm.weight);
         ((SRN_Transition)imm).rateLabel.isRateLabel=true;
         panel.add(((SRN_Transition)imm).rateLabel);
         ((SRN_Transition)imm).rateLabel.setVisible(true);

         Rectangle labelBounds = ((SRN_Transition)imm).rateLabel.getBounds();
         Rectangle myBounds=((Component)imm).getBounds();

         // Centres the label on the transition with a +15 pixel offset (+18 for timed). Example:
         // x=100, width 10, label width 40 gives 100+5-20+15 = 100; if the bounds height equals
         // the height field, y=200 gives a label 22 pixels above the top, at 178.
         int labelX=myBounds.x+myBounds.width/2-labelBounds.width/2 +15;
         int labelY=myBounds.y+myBounds.height-imm.height-22;
         ((SRN_Transition)imm).rateLabel.setLocation(labelX,labelY);
      }

         for(int i=0; i<panel.vTimedTrans.size(); i++)
     {
         SRN_Timed timed=(SRN_Timed)panel.vTimedTrans.elementAt(i);
         ((SRN_Transition)timed).rateLabel=new SRN_ObjectLabel(panel,timed,timed.Value0);
         ((SRN_Transition)timed).rateLabel.isRateLabel=true;

         timed.panel.add(((SRN_Transition)timed).rateLabel);
         ((SRN_Transition)timed).rateLabel.setVisible(true);
         Rectangle labelBounds = ((SRN_Transition)timed).rateLabel.getBounds();
         Rectangle myBounds=((Component)timed).getBounds();
         int labelX=myBounds.x+myBounds.width/2-labelBounds.width/2 +18;
         int labelY=myBounds.y+myBounds.height-timed.height-22;
         ((SRN_Transition)timed).rateLabel.setLocation(labelX,labelY);

     }
     }catch(Exception e) {
              e.printStackTrace();
      }

  }
  else{
      // Removal uses two separate try blocks, so a failure while removing immediate labels still
      // lets the timed labels be removed.
      int sizeImm=panel.vImmTrans.size();
      try{
      for(int i=0; i<sizeImm;i++)
      {
         SRN_Immediate imm=(SRN_Immediate)panel.vImmTrans.elementAt(i);
         panel.remove(((SRN_Transition)imm).rateLabel);

      }
      }catch(Exception e)
     {  e.printStackTrace();}
      try
      {
     for(int i=0; i<panel.vTimedTrans.size(); i++)
     {
          SRN_Timed timed=(SRN_Timed)panel.vTimedTrans.elementAt(i);
          panel.remove(((SRN_Transition)timed).rateLabel);
     }
      }catch(Exception e)
     {  e.printStackTrace();}

  }
   panel.repaint();
}


void Clear(ActionEvent e)
{
        ClearModel();
}

/**
 * Opens SRN_InputMatrix sized 839x520 and centred on the screen. The clamping changes only the
 * copy returned by getSize, so it affects the position and not the dialog size: on an 800x600
 * screen x = 0 and y = (600-520)/2 = 40.
 */
void fillUpArcs()
{
        //fillUp the arcs
        SRN_InputMatrix dlg = new SRN_InputMatrix(panel);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        dlg.setSize(new Dimension(839,520));
        Dimension frameSize = dlg.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

        dlg.setVisible(true);

}
/**
 * Empties the panel of places, transitions and arcs, resets the model through Default(), then
 * repaints.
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
 * The event overloads of the creation methods use the last mouse position stored in
 * panel.valMouseX and valMouseY.
 */
void CreationPlace(ActionEvent e)
{
  int x1 = panel.valMouseX;
int y1 = panel.valMouseY;

  CreationPlace(x1,y1);
}
void CreationPlace(int x,int y)
{
    // The requested point is passed through finalizeLocationPlace, and the place is built at the
    // returned point under the panel's next place name.
    Point p = panel.finalizeLocationPlace(x, y);
    String name = panel.giveNextPlaceName();
    SRN_Place place = new SRN_Place(panel,name,p.x,p.y);
    place.setLocation(p.x,p.y);

}
/**
 * The dialog gets a throwaway Frame as owner, which is disposed once setVisible returns; the size
 * clamping only affects the centring arithmetic.
 */
void placeParameter(ActionEvent e)
{
  Frame frame3=new Frame();
  SRN_PlaceDialog dlPlace = new SRN_PlaceDialog(frame3, "Property dialog", true, panel);
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = dlPlace.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
       dlPlace.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
       dlPlace.setVisible(true);
       dlPlace.validate();
       frame3.dispose();
}

void placeDelete(ActionEvent e)
{ placeDelete();
}
/**
 * removeSelf runs on the current object before the panel removes it; the cast requires
 * model.currentObject to be an SRN_Place.
 */
void placeDelete()
{
   panel.model.currentObject.removeSelf();
        panel.removePlace((SRN_Place) panel.model.currentObject);
        panel.repaint();
}


/**
 * Picks the dialog from typeTrans: "Immediate" opens SRN_TransitionDialog, "Timed" opens
 * SRN_TimedTransitionDialog, and any other value opens nothing, though the owner frame is still
 * disposed.
 */
void transParameter(ActionEvent e)
{  Frame frame3=new Frame();

   if(((SRN_Transition)panel.model.currentObject).typeTrans=="Immediate")
   {
     SRN_TransitionDialog dltrans = new SRN_TransitionDialog(frame3, "Property dialog", true, panel);
     Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = dltrans.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
       dltrans.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        dltrans.setVisible(true);
       dltrans.validate();

    }
   else
    if(((SRN_Transition)panel.model.currentObject).typeTrans=="Timed")
    {SRN_TimedTransitionDialog dltrans = new SRN_TimedTransitionDialog(frame3, "Property dialog", true, panel);
     Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = dltrans.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
       dltrans.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        dltrans.setVisible(true);
       dltrans.validate();
  }
  frame3.dispose();
}


void CreationImmediate(ActionEvent e)
{
  int x1 = panel.valMouseX;
int y1 = panel.valMouseY;

  CreationImmediate(x1,y1);
}
void CreationImmediate(int x,int y)
{
    Point p = panel.finalizeLocationImmediate(x,y);
   SRN_Immediate imm = new SRN_Immediate(panel,panel.giveNextImmName(),p.x, p.y);
   ((SRN_Transition)imm).setLocation(p.x,p.y);

   // If rates are currently shown, the new transition gets its label at once, using the same
   // layout as displayRate, so it matches the labels already created.
   boolean status=panel.model.SrnPOP.popPanelDisplayRate.getState();
   if(status==true)
   {

   ((SRN_Transition)imm).rateLabel=new SRN_ObjectLabel(panel,imm,imm.weight);
   ((SRN_Transition)imm).rateLabel.isRateLabel=true;

   panel.add(((SRN_Transition)imm).rateLabel);
   ((SRN_Transition)imm).rateLabel.setVisible(true);
   Rectangle labelBounds = ((SRN_Transition)imm).rateLabel.getBounds();
   Rectangle myBounds=((Component)imm).getBounds();
   int labelX=myBounds.x+myBounds.width/2-labelBounds.width/2 +15;
   int labelY=myBounds.y+myBounds.height-imm.height-22;
   ((SRN_Transition)imm).rateLabel.setLocation(labelX,labelY);

   }
 // validate lays out the components just added to the panel.
 panel.validate();
}
void CreationTimed(ActionEvent e)
{
 int x1 = panel.valMouseX;
 int y1 = panel.valMouseY;

  CreationTimed(x1,y1);
}
void CreationTimed(int x,int y)
{
      Point p = panel.finalizeLocationTimed(x, y);

   SRN_Timed timed = new SRN_Timed(panel,panel.giveNextTimedName(),p.x, p.y);

   boolean status=panel.model.SrnPOP.popPanelDisplayRate.getState();

   if(status==true)
   {
  //il faut le rendre visible !
   ((SRN_Transition)timed).rateLabel=new SRN_ObjectLabel(panel,timed,timed.Value0);
   ((SRN_Transition)timed).rateLabel.isRateLabel=true;

   timed.panel.add(((SRN_Transition)timed).rateLabel);
   ((SRN_Transition)timed).rateLabel.setVisible(true);

   Rectangle labelBounds = ((SRN_Transition)timed).rateLabel.getBounds();
   Rectangle myBounds=((Component)timed).getBounds();
   int labelX=myBounds.x+myBounds.width/2-labelBounds.width/2 +18;
   int labelY=myBounds.y+myBounds.height-timed.height-22;
   ((SRN_Transition)timed).rateLabel.setLocation(labelX,labelY);
   }

   ((SRN_Transition)timed).setLocation(p.x,p.y);
    panel.validate();
}


void transDelete(ActionEvent e) {
transDelete();
}
/**
 * Mirrors placeDelete, with the cast requiring model.currentObject to be an SRN_Transition.
 */
void transDelete()
{
panel.model.currentObject.removeSelf();
        panel.removeTransition((SRN_Transition) panel.model.currentObject);
        panel.repaint();
}
void arcParameter(ActionEvent e)
{ Frame frame3=new Frame();
  SRN_ArcDialog dlArc = new SRN_ArcDialog(frame3, "Property dialog", true, panel);
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = dlArc.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        dlArc.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        dlArc.setVisible(true);
       dlArc.validate();
       frame3.dispose();
}


void arcDelete(ActionEvent e)
{
  arcDelete();
}
/**
 * Unlinks the arc from both ends: Begin loses it as an out-arc and End as an in-arc. Begin also
 * drops End's name from hObjConnected before the panel removes the arc.
 */
void arcDelete()
{
 // Requires model.currentArc to be set, with non-null Begin and End, before the handler runs.
 SRN_Arc arc = panel.model.currentArc;
 SRN_Object obj=arc.Begin;
  obj.removeOutArc(arc);
  obj.hObjConnected.remove(arc.End.name);
  obj=arc.End;
  obj.removeInArc(arc);

  panel.removeArc(panel.model.currentArc);
  panel.repaint();


}
/**
 * Removes the point at CurrentCorner from ArcPoints, redraws the arc at once on a Graphics
 * obtained from the panel and disposes it, then repaints; an index outside ArcPoints makes
 * removeElementAt throw.
 */
void removeCorner(ActionEvent e)
{
 Graphics g = panel.getGraphics();
   SRN_Arc curArc=panel.model.currentArc;
  curArc.ArcPoints.removeElementAt(curArc.CurrentCorner);
   curArc.draw(g);
   g.dispose();
   panel.repaint();
}
/**
 * Unlinks the arc from Begin and End and removes it from the panel; unlike arcDelete it leaves
 * Begin's hObjConnected untouched.
 */
void miArcRemove_actionPerformed(ActionEvent e) {
SRN_Arc CurrentArc=panel.model.currentArc;
        CurrentArc.Begin.removeOutArc(CurrentArc);
        CurrentArc.End.removeInArc(CurrentArc);
        panel.removeArc(CurrentArc);
        panel.repaint();
    }
    /**
     * Reverses ArcPoints by swapping pairs from both ends, then swaps Begin and End so the arc
     * points the other way.
     */
    void miArcReverse_actionPerformed(ActionEvent e) {
  SRN_Arc CurrentArc=panel.model.currentArc;

        int l=CurrentArc.ArcPoints.size();
        for (int i=0; i<l/2; i++)
        {
   Point p1=(Point)CurrentArc.ArcPoints.elementAt(i);
            Point p2=(Point)CurrentArc.ArcPoints.elementAt(l-1-i);
   // After removing index i, every later point shifts down by one, hence the -1 in the second
   // removal. Trace for [A,B,C,D]: i=0 gives [D,B,C,A], i=1 gives [D,C,B,A]; with an odd length
   // the middle point stays.
   CurrentArc.ArcPoints.removeElementAt(i);
            CurrentArc.ArcPoints.removeElementAt(l-1-i-1);
   CurrentArc.ArcPoints.insertElementAt(p2,i);
            CurrentArc.ArcPoints.insertElementAt(p1,l-1-i);
        }
  SRN_Object temp=CurrentArc.Begin;
  CurrentArc.Begin=CurrentArc.End;
        CurrentArc.End=temp;
        panel.repaint();
    }

    void miSelectAll_actionPerformed(ActionEvent e) {
       panel.removeAllSelectedObj();
   }
 /**
  * The first selected object's foreground is saved in nodeRegularColor only while it is null, so
  * later selections do not overwrite it; the object is then painted in objSelectedColor and
  * appended to selectedObj without a duplicate check.
  */
 void addSelectedObj(SRN_Object obj)
    {
 if (panel.nodeRegularColor == null) {
 panel.nodeRegularColor = ((Component) obj).getForeground();
 }
 ((ShapeControl) obj).setForeground(panel.objSelectedColor);
        panel.selectedObj.addElement(obj);
    }


    /**
     * Toggles the current transition between upright and lying bounds while keeping its centre.
     * Immediate transitions use thickness r/3 and timed ones 9r/10, with length 2r, and any width
     * other than the thickness is treated as lying.
     */
    void transRotation(ActionEvent e){
// r is the size shared through SRN_Object and sets every dimension below.
int r=SRN_Object.r;
if(((SRN_Transition)panel.model.currentObject).typeTrans=="Immediate"){
SRN_Immediate trans=(SRN_Immediate)((SRN_Transition)panel.model.currentObject);
 // For r=30 the shift is 30-5 = 25: upright at (100,100), 10x60, centre (105,130), becomes
 // (75,125), 60x10, with the same centre.
 if (trans.width==r/3)
 {trans.width=2*r;
  trans.height=r/3;
  trans.x=trans.x-(r-r/6);
  trans.y=trans.y+(r-r/6);
  ((Component)trans).setBounds(trans.x,trans.y,trans.width,trans.height);

 }
else
 { trans.width=r/3;
  trans.height=2*r;
  trans.x=trans.x+(r-r/6);
  trans.y=trans.y-(r-r/6);
  ((Component)trans).setBounds(trans.x,trans.y,trans.width,trans.height);
 }

}else{SRN_Transition trans=(SRN_Transition)panel.model.currentObject;
 // For r=30, 9r/10 = 27 and 9r/20 = 13 by integer division, so the shift is 17 pixels.
 if (trans.width==9*r/10)
 {trans.width=2*r;
  trans.height=9*r/10;

  trans.x=trans.x-(r-9*r/20);
  trans.y=trans.y+(r-9*r/20);
  ((Component)trans).setBounds(trans.x,trans.y,trans.width,trans.height);

 }
else
 { trans.width=9*r/10;
  trans.height=2*r;

  trans.x=trans.x+(r-9*r/20);
  trans.y=trans.y-(r-9*r/20);
  ((Component)trans).setBounds(trans.x,trans.y,trans.width,trans.height);

 }

}
panel.repaint();  
    }
}
