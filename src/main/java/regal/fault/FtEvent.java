package regal.fault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

/**
 * Events keep their own x1, y1, width and height for drawing, apart from the AWT bounds.
 */
public abstract class FtEvent extends Component {

 public String name=null;

 /**
  * Compared against "basic", "repeat" and "hierarchy" when drawing.
  */
 String typeEvent=null;

 String description="";

 int x1;
 int y1;
 int width;
 int height;

 FtModel model;
 FtObjectLabel title;

 // informations relatives aux composants
 String compoLabel=null;

 // name of the parent gate
 String TopGate=null;
 String BottomGate=null;

 // nom du connecteur
 String TopConnector=null;

 // si hiearchique appel au niveau ou l'on descend
 public String nameHierarchySubmodel=null;
 // niveau du sous-arbre
 public Vector vValueHier = new Vector();

 // nom de la formule du composant relie
 public String nameCompoHier="";

 // couleur de l'evenement
 static Color FtEventFgNotDefined = Color.white;
 static Color FtEventFgDefined = Color.orange;

 static Color FtEventHierarchy = Color.red;


 Color FtEventBg;

 Color FtBasicColorBg;

 /**
  * Starts white; turns orange once a component label is attached.
  */
 Color colorEvent = FtEventFgNotDefined;

 abstract void draw(Graphics g);
 // efface l'evenement 
 abstract void remove();
 abstract void moveFunc(int x, int y);
 abstract void checkRepeat();
 abstract void ModifyName(String name);
 abstract void repositionLabel();

}
