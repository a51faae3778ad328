/*
 * Draws a station on an MPFQNPanel as three queue boxes feeding a circle, with a draggable name
 * label below it. Its mouse handlers drive the panel's editing state. Under the Move action, a
 * drag moves the station and the release snaps it to the grid. Under the Arc action, a press marks
 * the source, a release away from any station adds a bend point, and a click or release on a
 * station ends the arc. The arc in progress is held in the panel's arcSrc, arcDest and
 * interm_Points, and in static flags shared by all stations.
 */
package regal.Mpfqn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class Server extends ShapeControl {
  int oldx = 0, oldy = 0;
  ObjectLabel label;
  public String Name;
  String Discipline = "FCFS";
  String Rate;
  /**
   * Static, so every station shares one value; a press sets it and a release clears it.
   */
  static boolean mouse_press_on_server = false;
  /**
   * Shared result of checkArc; each arc attempt sets it back to true afterwards, so the next
   * attempt starts valid.
   */
  static boolean arc_is_valid = true;
  Color color;
  int radius = 9;
  int x, y;
  int width = 68;
  int height = 25;
  int midy = 9;
  MPFQNPanel panel;
  static boolean draggingFlag = false;
  boolean pressedMouse = false;

  public Server(MPFQNPanel panel, int xpos, int ypos) {
    this.panel = panel;
    x = xpos;
    y = ypos;
    this.setBounds(x, y, width, height);
    RegalMain.displayMessage("Location set at " + x + " " + y,
                    1);
    //this should be the number of server
    int numbServersCreated = panel.model.servers.size();
    // The name comes from the current server count, e.g. three servers give "server3"; a name
    // in use moves on to the next count.
    String name = "server" + String.valueOf(numbServersCreated);
    for (int i = 0; i < panel.model.servers.size(); i++)
      if (((Server)panel.model.servers.elementAt(i)).Name.equals(name)) {
        name = "server" + String.valueOf(++numbServersCreated);
        // Restarting at -1 checks the new name against every server again. For example, with
        // server0 and server2 present, the count 2 gives server2, which is taken, so server3 is
        // tried and kept.
        i = -1;
      }
    updateParams(name, "", "");
    this.setVisible(true);
    ServerInit();
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public Server(MPFQNPanel panel, int xpos, int ypos, String name, String dis,
                String rate) {
    this.panel = panel;
    panel.setForeground(Color.black);
    x = xpos;
    y = ypos;
    this.setBounds(x, y, width, height);
    RegalMain.displayMessage("Location set at " + x + " " + y,
                                     1);
    updateParams(name, dis, rate);
    ServerInit();
    this.setVisible(true);

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs after updateParams has set Name, and centres the label under the station; for example, a
   * 45-wide label under a station at x=100 lands at x=112, with y 25 below the station's top.
   */
  public void ServerInit() {
   label = new ObjectLabel(panel,Name);
   panel.add(label);
   Rectangle labelBounds = label.getBounds();
   Rectangle myBounds = this.getBounds();
   int labelX = myBounds.x+(myBounds.width/2)-(labelBounds.width/2);
   int labelY = myBounds.y+(myBounds.height);
   label.setLocation(labelX,labelY);

   label.setVisible(true);

 }
  public void jbInit() throws Exception {
     Rectangle r = new Rectangle(x,y,width,height);
    this.setBounds(r);

    this.addMouseMotionListener(new Server_this_mouseMotionAdapter(this));
    this.addMouseListener(new Server_this_mouseAdapter(this));
 }

  public void updateParams(String name, String dis, String rate) {
    Name = name;
    Discipline = dis;
    Rate = rate;
    if(label!=null){
      label.setLabelText(Name);
      Rectangle labelBounds = label.getBounds();
      Rectangle myBounds = this.getBounds();
      int labelX = myBounds.x+(myBounds.width/2)-(labelBounds.width/2);
      int labelY = myBounds.y+(myBounds.height);
      label.setLocation(labelX,labelY);
    }
    // A station is blue only when name, rate and discipline are all non-empty, and red otherwise;
    // the first constructor passes an empty rate and discipline, so such stations start red.
    if (!Name.equals("") && !Rate.equals("") && !Discipline.equals(""))
      color = Color.blue;
    else
      color = Color.red;
  }

  /**
   * The label moves by the same offset as the station, which is why this.x and this.y change only
   * after it; for example, moving from (100,50) to (120,60) shifts a label at (112,75) to
   * (132,85). Needs the label, so it can run only after ServerInit.
   */
  public void setLocation(int x, int y){
    super.setLocation(x,y);
    Rectangle labelBounds = label.getBounds();
    int labelX = labelBounds.x+(x - this.x);
    int labelY = labelBounds.y+(y - this.y);
    label.setLocation(labelX,labelY);
    this.x = x;
    this.y = y;
  }

  public void paint(Graphics g) {
    // Bounds are reset from x,y on each paint. The figure spans 68 by 18: three 10-wide boxes from
    // 5 to 35, and a circle of radius 9 from 45 to 63.
    Rectangle r = new Rectangle(x,y,width,height);
    this.setBounds(r);

    g.setColor(color);
    int width = 10;
    int height = 18;
    g.drawRect(5, 0, width, height);
    g.drawRect(15, 0, width, height);
    g.drawRect(25, 0, width, height);

    g.drawLine(0, 0, 5, 0); // top horizontal IN

    g.drawLine(0, 18, 5, 18); // bottom horizontal IN
    g.drawOval(45, 0, 2 * radius, 2 * radius); // oval for a queue
    g.drawLine(35, 9, 45, 9); // horizontal line between IN and oval
    g.drawLine(63, 9, 68, 9); // horizontal line OUT
    g.drawLine(0, 9, 5, 9); // horizontal line IN

        g.setColor(color);
  }

  void selectThis() {
    // The yellow frame is drawn straight onto the panel's Graphics, outside the usual paint path,
    // and that Graphics is disposed here because this method obtained it.
    Graphics g = panel.getGraphics();
    g.setColor(Color.yellow);
    g.drawRect(x, y - 5, width, height + 2);
    g.setColor(this.color);
    g.setClip(x,y,width,height);
    panel.repaint();
    g.dispose();

  }

  /**
   * Sets arc_is_valid to false if an arc from panel.arcSrc to panel.arcDest in the current chain
   * color already exists.
   */
  void checkArc() {
    for (int i = 0; i < panel.model.arcs.size(); i++) {
      Arc check = (Arc)panel.model.arcs.elementAt(i);
      if (check.Source == panel.arcSrc && (check.Destination ==
          panel.arcDest) && check.color.equals(panel.chainColor)) {
        arc_is_valid = false;
      }
    }
  }

  void this_mouseClicked(MouseEvent e) {
    panel.currServer = this;
    // In AWT, isMetaDown is true for a right-button event, so this branch handles left clicks and
    // the else branch handles right clicks.
    if (!e.isMetaDown()) {
      if (RegalMain.currentAction == "Delete")
        panel.model.Popups.DeleteStation1();
      if (RegalMain.currentAction == "Arc") {
        // The click that ends the press choosing the source does not end the arc.
        if (panel.arcSrc != null && (panel.arcSrc != this || panel.interm_Points.size() > 2)) {
          panel.arcDest = this;
          checkArc();
          if (arc_is_valid == true) {
            panel.interm_Points.addElement(new Integer(x));
            panel.interm_Points.addElement(new Integer(y));
            // The arc is built while arcSrc, arcDest and the point list still hold this attempt,
            // so the resets below must come after it; a duplicate skips creation but still ends
            // the attempt.
            Arc a = new Arc(panel);
            panel.model.arcs.addElement(a);
            panel.add(a);
          }
          panel.arcSrc = null;
          panel.currServer = null;
          panel.repaintFlag = true;
          panel.interm_Points.removeAllElements();
          panel.repaint();
          arc_is_valid = true;
        }
      }
    }
    else if ( (e.getModifiers() & e.BUTTON3_MASK) != 0) {
        selectThis();
        // A new popup is built on each right click, so its colour boxes start unchecked; any
        // pending arc is dropped.
        MPFQNPopup popup = new MPFQNPopup(panel);
        panel.showPopup(popup.getNamePopUpStation(), x + e.getX(), y + e.getY());
        panel.arcSrc = null;
        panel.interm_Points.removeAllElements();
    }
  }

  void deleteServer() {
   MPFQNModel tempmodel = (MPFQNModel)RegalMain.currentModel.getCurrentSubModel();

   String message = "Deleting node " + Name + "...";
   panel.remove(label);
   RegalMain.displayMessage(message, 1);

   panel.remove(this);
   //Remove all arcs having this station as Source or Destination
   //and collect them in a temporary vector
   Vector temparcs = new Vector();
   // Arcs touching this station are only collected here and removed from the model in a later
   // pass; a self-loop is collected twice, and its second lookup below finds nothing to remove.
   for (int i = 0; i < tempmodel.arcs.size(); i++){
     Arc a = (Arc) tempmodel.arcs.elementAt(i);
     if (a.Source == this){
       panel.remove(a);
       temparcs.addElement(a);
     }
     if (a.Destination == this){
       panel.remove(a);
       temparcs.addElement(a);
     }
   }

   //remove the above arcs from 'model'
   for (int i = 0; i < temparcs.size(); i++) {
     Arc a = (Arc)temparcs.elementAt(i);
     for (int j = 0; j < tempmodel.arcs.size(); j++) {
       Arc b = (Arc)tempmodel.arcs.elementAt(j);
       if (a == b) {
         tempmodel.arcs.removeElementAt(j);
         break;
       }
     }
   }

   //finally remove the server
   for (int i = 0; i < tempmodel.servers.size(); i++) {
     Server s = (Server) tempmodel.servers.elementAt(i);
     if (s == this) {
       tempmodel.servers.removeElementAt(i);
       break;
     }
   }

   panel.repaint();

   panel.currServer = null;
  }

  void this_mouseMoved(MouseEvent e) {
    RegalMain.displayMessage("Station "+Name+" "+Discipline+" "+Rate,
                    1);
  }

  void this_mouseExited(MouseEvent e) {
    RegalMain.displayMessage("", 0);
  }

  void this_mousePressed(MouseEvent e) {
    MPFQNModel tempmodel = (MPFQNModel)RegalMain.currentModel.getCurrentSubModel();
    mouse_press_on_server = true;
    panel.currServer = this;
    selectThis();

    if (!e.isMetaDown()) {
          if (RegalMain.currentAction == "Move")
            pressedMouse = true;
          if (RegalMain.currentAction == "Arc") {
            if (panel.arcSrc == null) {
              panel.arcSrc = panel.currServer;
              // The source's place opens the point list, as Arc.strip_Points and redrawArcs read it.
              panel.interm_Points.addElement(new Integer(x));
              panel.interm_Points.addElement(new Integer(y));
            }
          }
       }
   }

   void this_mouseDragged(MouseEvent e) {

    if (e.getModifiers() == e.BUTTON3_MASK) {
      return;
    }

    if (!e.isMetaDown()) {
       if (pressedMouse && (RegalMain.currentAction == "Move")) {
         int MovedX = e.getX();
         int MovedY = e.getY();

         // Event coordinates are relative to this station, so adding them to x,y brings the
         // station's corner under the pointer; for example, a station at (100,40) with an event at
         // (20,5) moves to (120,45).
         int x1 = x + MovedX;
         int y1 = y + MovedY;

         setLocation(x1,y1);
       }
       if (RegalMain.currentAction == "Arc") draggingFlag = true;
    }
  }

  void this_mouseReleased(MouseEvent e) {
    mouse_press_on_server = false;

     if (!e.isMetaDown() && RegalMain.currentAction == "Move"){
       Point p = new Point();
       p = panel.snapToGrid(x,y);
       setLocation(p.x,p.y);
 	   panel.repaint();
     }
    Component c = null;
    if (!e.isMetaDown()) {
       if (draggingFlag) {
         draggingFlag = false;

         // Adding x,y turns the event point into panel coordinates to find what lies under the
         // pointer; for example, a release at (30,10) on a station at (100,40) tests (130,50).
         c = panel.getComponentAt(x + e.getX(), y + e.getY());

         if ( (c instanceof Server) && (panel.arcSrc != null)) {
           if (c != panel.arcSrc || panel.interm_Points.size() > 2) {
           panel.arcDest = (Server) c;
           checkArc();
           if (arc_is_valid == true) {
           panel.interm_Points.addElement(new Integer(panel.arcDest.x));
           panel.interm_Points.addElement(new Integer(panel.arcDest.y));
           Arc arc = new Arc(panel);
           panel.model.arcs.addElement(arc);
           panel.add(arc);
           }
           panel.arcSrc = null;
           panel.repaintFlag = true;
           panel.repaint();
           RegalMain.displayMessage("", 0);
           panel.interm_Points.removeAllElements();
           arc_is_valid = true;
           }
         }
         else {
           // When the release lands off a station, or no source is set, the pointer's panel
           // position becomes a bend point and the arc stays pending.
           panel.interm_Points.addElement(new Integer(x + e.getX()));
           panel.interm_Points.addElement(new Integer(y + e.getY()));
           panel.repaintFlag = true;
         }
       }
    }
    draggingFlag = false;
    pressedMouse = false;
  }
}
