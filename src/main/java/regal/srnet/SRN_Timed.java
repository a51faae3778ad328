/*
 * Represents a timed transition as a Swing component drawn on an SRN_Panel. Most constructors size
 * and place it from SRN_Object.r, create a centred name label with TimedInit and register it with
 * panel.addTimed, then jbInit wires the shared transition mouse adapters. The rate text, priority,
 * guard and parameter kind are kept in package fields that SRN_TimedTransitionDialog reads and
 * writes. When placeDependent is non-empty, paintComponent adds a blue hash mark on the panel.
 */
package regal.srnet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;

public class SRN_Timed extends SRN_Transition {
  /**
   * Rate kept as text; new transitions start with "0.25" unless a constructor supplies a value.
   */
  String Value0 = "0.25";
  String priority = ""; //by default no priority
  String guard = ""; //by default no guard
  /**
   * Holds one of the dialog's radio labels "Constant", "Place dependent" or "Function", so the
   * dialog can restore the same choice when it reopens.
   */
  String choiceInput = "Constant";

  public SRN_Timed(SRN_Panel panel, String globalName, int x, int y) {
   super(panel,0,globalName);
   this.panel=panel;
   this.name=globalName;
   typeTrans="Timed";
   this.x=x;
   this.y=y;
   // Width is 9/10 of r using integer division and height is 2r, so an r of 20 gives an 18 by 40
   // box.
   this.width=9*SRN_Object.r/10;
   this.height=2*SRN_Object.r;
   setBounds(x,y,width,height);
   // TimedInit reads getBounds to centre the label, so it must run after setBounds.
   TimedInit();
   this.setVisible(true);
   panel.addTimed(this);
   try{
   jbInit();
   }catch(Exception ex){
   ex.printStackTrace();
   }
  }

  public SRN_Timed(SRN_Panel panel, String globalName, int x, int y,String number) {
   super(panel,0,globalName);
   this.panel=panel;
   this.name=globalName;
   typeTrans="Timed";
   this.x=x;
   this.y=y;
   this.width=9*SRN_Object.r/10;
   this.height=2*SRN_Object.r;
   // Unlike the other constructors, this one sets no bounds, creates no label and does not call
   // panel.addTimed.
   this.setVisible(true);
   try{
   jbInit();
   }catch(Exception ex){
   ex.printStackTrace();
   }
  }



  public SRN_Timed(SRN_Panel panel, String globalName, String numValue, int x, int y){
   super(panel,0,globalName);
   this.name=globalName;
   Value0=numValue;
   this.panel=panel;
   typeTrans="Timed";
   this.x=x;
   this.y=y;
   this.width=9*SRN_Object.r/10;
   this.height=2*SRN_Object.r;
   setBounds(x,y,width,height);
   TimedInit();
   this.setVisible(true);
   panel.addTimed(this);
   try{
   jbInit();
   }catch(Exception ex){
   ex.printStackTrace();
   }
  }
  /**
   * Constructor restoring a timed transition with its arcs, place dependency and label geometry
   */
  public SRN_Timed(SRN_Panel panel, String globalName, int x, int y,Vector iInputArc, Vector iOutputArc, String iPlaceDependent, String iValue, int xTitleLabel, int yTitleLabel, int wTitleLabel, int hTitleLabel,int textWidthTitleLabel) {
  super(panel,0,globalName);
  this.panel=panel;
  this.name=globalName;
  typeTrans="Timed";
  this.x=x;
  this.y=y;
  this.width=9*SRN_Object.r/10;
  this.height=2*SRN_Object.r;
  setBounds(x,y,width,height);
  Value0=iValue;
  placeDependent=iPlaceDependent;
  vInputArc=iInputArc;
  vOutputArc=iOutputArc;
  TimedInit();
  panel.addTimed(this);
  this.setVisible(true);
  try{
  jbInit();
  }catch(Exception ex){
    ex.printStackTrace();
  }
  // The saved label geometry replaces the centred position that TimedInit computed.
  transLabel.width = wTitleLabel;
  transLabel.height = hTitleLabel;
  transLabel.textWidth = textWidthTitleLabel;
  transLabel.setLocation(xTitleLabel,yTitleLabel);
  }

  /**
   * Function used to paint the timed transition
   */
  public void paintComponent (Graphics g) {
    super.paintComponent(g);
    g.setColor(Color.black);
    if( !"".equals(placeDependent) ){
      // blue hash mark above the transition when its rate is place dependent
      int px = x-10;
      int py = y-14;

      // The mark is drawn in panel coordinates on a separate Graphics from the panel, which is
      // disposed afterwards. For x=100 and y=50, the two horizontal lines run from (90,36) to
      // (102,36) and from (88,41) to (100,41).
      Graphics graph = panel.getGraphics();
      graph.setColor(Color.blue);

      graph.drawLine(px  , py  , px+12 , py  );
      graph.drawLine(px-2, py+5, px-2+12, py+5);

      graph.drawLine(px+5, py-2, px+1  , py+8);
      graph.drawLine(px+9, py-2, px+5  , py+8);
      graph.dispose();
    }
  }

  /**
   * Function used to initialize the timed transition
   * Associate a SRN_ObjectLabel to the timed transition
   */
  void TimedInit(){
   model = panel.model;

  /**
   * Associate a SRN_ObjectLabel to the transition
   */
  transLabel = new SRN_ObjectLabel(panel,this,name);
  panel.add(transLabel);
  transLabel.setVisible(true);
  Rectangle rL = transLabel.getBounds();
  Rectangle rT = getBounds();
  // Centres the label under the transition: with rT.x=100, a width of 18 and a label 40 wide,
  // labelX = 100 + (9 - 20) + 1 = 90.
  int labelX = rT.x + ( (rT.width/2)-(rL.width/2) ) + 1;
  // 1 because of the line at the beginning
  int labelY = rT.y + rT.height;

  transLabel.setLocation(labelX,labelY);
  }

   void jbInit() throws Exception {
    this.addMouseListener(new SRN_Transition_mouseAdapter(this));
    this.addMouseMotionListener(new SRN_Transition_mouseMotionAdapter(this));
   }

}
