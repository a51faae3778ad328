/*
 * An arc component joining two net objects, kept as a polyline in ArcPoints whose first and last
 * entries are the endpoints and whose inner entries are corners. ResetParams turns the straight
 * endpoint pair (x1,y1)-(x2,y2) into line coefficients that the two-argument isOn uses for hit
 * tests, while the three-argument isOn tests corners and every polyline segment. Its result feeds
 * addCorner and removeCorner, which keep the endpoints at the ends of the list. Mouse events
 * arrive through Arc_mouseAdapter and open popups or fill the status bar.
 */
package regal.srnet;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class SRN_Arc extends java.awt.Component
 {
	protected String name;
	int x1, x2, y1, y2; //coordinates
	protected SRN_Object Begin, End;
	/**
	 * Ordered polyline: index 0 is the start point, the last index the end point, anything between
	 * is a corner.
	 */
	protected Vector ArcPoints=new Vector();
	protected String multiplicity="1";
	boolean multVisible=true;
	protected String typeArc=null;
	protected boolean displayArc=false;
	protected String choiceInput="Constant";

 	/**
 	 * Err is the largest perpendicular pixel distance that still counts as a hit; Err2 bounds the
 	 * product test that keeps a click within a segment's extent.
 	 */
 	static double Err=3;
	static int Err2= 4;

 	/**
 	 * Line coefficients of the endpoint segment, set only by ResetParams; stale until it runs
 	 * after the coordinates change.
 	 */
 	int a, b, c;
 	double d;

	static java.awt.Color singleArc = java.awt.Color.black ;
	static java.awt.Color multArc = java.awt.Color.blue ;
	SRN_Panel panel;


	/**
	 * Index of the corner most recently hit by the three-argument isOn.
	 */
	int CurrentCorner;
	final int W=3;

	/**Constructeur principal */
	public SRN_Arc(SRN_Panel panel,SRN_Object Begin,SRN_Object End)
	 {
	 	this.panel=panel;
		this.Begin=Begin;
		this.End=End;

		// Name takes the model counter before incrementing it, so with numArc at 4 the arc becomes
		// "arc4" and the counter moves to 5.
		name="arc"+panel.model.numArc;
		panel.model.numArc++;

		panel.addArc(this);
		ResetParams();

		try
		 {
			jbInit();
		 }
		catch(Exception e)
		 {
			e.printStackTrace();
		 }
	 }

	 /**Constructeur auxiliaire */
	public SRN_Arc(SRN_Panel panel,SRN_Object Begin,SRN_Object End,String copy)
	 {
		// Same as the main constructor except the arc is not registered with the panel through
		// addArc.
		this.panel=panel;
		this.Begin=Begin;
		this.End=End;
		name="arc"+panel.model.numArc;
		panel.model.numArc++;
		ResetParams();
		try
		 {
			jbInit();
		 }
		catch(Exception e)
		 {
			e.printStackTrace();
		 }
	 }

	 /**Constructeur pour OpenModel*/
	public SRN_Arc(SRN_Panel panel,String name,int x1,int y1,int x2,int y2,SRN_Object Begin,SRN_Object End)
	 {
		// Keeps the given name and endpoints and leaves the model's arc counter untouched;
		// ResetParams runs after the coordinates are set so the coefficients match them.
		this.panel=panel;
		this.Begin=Begin;
		this.End=End;
		this.name=name;
		this.x1=x1;
		this.y1=y1;
		this.x2=x2;
		this.y2=y2;

		panel.addArc(this);
		ResetParams();
		try
		 {
			jbInit();
		 }
		catch(Exception e)
		 {
			e.printStackTrace();
		 }
	 }

	/**ajout du listener souris*/
	void jbInit()throws Exception
 	 {
		this.addMouseListener(new Arc_mouseAdapter(this));
 	 }

	/**
	 * Labels the segment around the middle of the polyline, between points l/2-1 and l/2: two
	 * points give segment 0-1, five points give 1-2. Needs at least two points.
	 */
	void repositionArcLabel()
 	 {
 		int l=ArcPoints.size();
 		int middle=l/2;

		Point p1=(Point)ArcPoints.elementAt(middle-1);
		Point p2=(Point)ArcPoints.elementAt(middle);

 		relocateText(p1,p2);
 	 }

	/**
	 * Draws the multiplicity at the segment midpoint, shifted so it clears the line: a
	 * left-to-right segment puts it half a line above (drawString's y is the baseline),
	 * right-to-left one full line below, and a vertical one below when going up and above when
	 * going down. Example: (0,0) to (100,40) with text height 12 gives xx=50, yy=20-6=14.
	 */
	void relocateText(Point middleX,Point middleY)
  	 {
 		Graphics g=panel.getGraphics();
 		Font font=panel.getFont();
 		FontMetrics fm=panel.getFontMetrics(font);

 		int textHeight=fm.getHeight();

 		int x1,y1,x2,y2;
 		int xx,yy;

 		x1=middleX.x;
 		y1=middleX.y;
 		x2=middleY.x;
 		y2=middleY.y;

		xx=(x1+x2)/2;
 		yy=(y1+y2)/2;

 		if (x1<x2)
			yy=yy-textHeight/2;
		else if(x1>x2)
 		 {
			yy=yy+textHeight;
 		 }
 		else
 		 {
			if (y1>y2)
 			 {
 				yy=yy+textHeight;
 			 }
 			else
 			 {
 				yy=yy-textHeight/2;
 			 }
 		 }

 		g.setColor(multArc);

 		g.drawString(multiplicity, xx, yy);
 		g.dispose();
	 }

	 /**
	  * Appends the current endpoints, so on an empty list it seeds a two-point polyline; calling
	  * it again adds further entries.
	  */
	 public void updateArcPoints()
 	 {
 		Point Begin = new Point(x1,y1);
 		Point End = new Point(x2,y2);

 		ArcPoints.addElement(Begin);
 		ArcPoints.addElement(End);
 	 }

	/**Calculation des parametres d'Arc*/
   	void ResetParams()
	 {
	    // With a=y2-y1, b=x1-x2, c=y1*x2-x1*y2 both endpoints satisfy a*x+b*y+c=0, and d is the
	    // normal's length, so |a*x+b*y+c|/d is a point's perpendicular distance. Example:
	    // (0,0)-(10,0) gives a=0, b=-10, c=0, d=10; point (5,2) is 20/10=2 away.
	    a = y2 - y1;
	    b = x1 - x2;
	    c = y1*x2 - x1*y2;
	    d = Math.sqrt(a*a + b*b);
	 }

	/**reactualisation Position d'Arc*/
   	public void UpdatePosition()
	 {
	 	// Reference comparison: any arc whose typeArc is not that same "Regular" string is handled
	 	// as an inhibitor arc, so it must then be an SRN_ArcInhibtor for the cast to succeed.
	 	if ( typeArc== "Regular" )
 			((SRN_ArcRegular) this).update_BEGIN_END_Point();
	    else
 	 	 {
 			boolean calcul=true;
 			((SRN_ArcInhibtor) this).positionArcInhibitor(calcul);
 	 	 }
		ResetParams();
	}

	/**redefinition de Position d'Arc*/
	public void ChangePosition(SRN_Object obj,boolean Outgoing)
	 {
		if (Outgoing)
 		 {
 			Point SP=obj.CalcOutlet(End.x-obj.x,End.y-obj.y);
 			x1=SP.x;
 			y1=SP.y;
 		 }
		else
 		 {
 			Point EP=obj.CalcInlet(Begin.x-obj.x,Begin.y-obj.y);
 			x2=EP.x;
 			y2=EP.y;
 		 }
		ResetParams();
	 }

	/*Recherche de Position d'un point sur Arc*/
 	public int isOn(int x,int y,boolean f)
	 {
		/*Recherche de Points*/
 		for (int i=0;i<ArcPoints.size()-1;i++)
		 {
			Point p1=(Point)ArcPoints.elementAt(i);
			Point p2=(Point)ArcPoints.elementAt(i+1);

			int xx1=p1.x;
 			int yy1=p1.y;
 			int xx2=p2.x;
 			int yy2=p2.y;

 			// Index 0 is the start point, and the loop bound stops before the last point, so only
 			// inner corners are tested.
 			if(i==0)
 			 {
			    continue;
 			 }
			else
			 {
 		 		// With W=3 the 20x20 box spans x-11 to x+9 around the corner, slightly off-centre.
 		 		int rectX1=xx1-W-8;
 		 		int rectY1=yy1-W-8;
 		 		int rectWidth=20;
 		 		int rectHeight=20;

 		 		Rectangle rect=new Rectangle(rectX1,rectY1,rectWidth,rectHeight);
 		 		if (rect.contains(x,y))
 		 		 {
					CurrentCorner=i;
 					panel.OriginCornerIndex=i;
 					// The corner popup is added to the panel whenever the action matches but shown
 					// only when f is true; either way the corner index is recorded for the later
 					// popup action.
 					if (RegalMain.currentAction == "Modif. Arc")
 				 	 {
 						PopupMenu pop=panel.model.SrnPOP.getNamePopUpArcCorner();
 						panel.add(pop);

 						if (f)
 						 pop.show(panel,x,y);
 				 	 }
 					return -2;
 		 		 }
 		 	 }
	 	 }//fin for

 		/*Recherche de droites*/
 		for (int i=0;i<ArcPoints.size()-1;i++)
 	 	 {
 			Point p1=(Point)ArcPoints.elementAt(i);
 			Point p2=(Point)ArcPoints.elementAt(i+1);


 			int xx1=p1.x;
 			int yy1=p1.y;
 			int xx2=p2.x;
 			int yy2=p2.y;
 			int aa = yy2 - yy1;
 			int bb = xx1 - xx2;
 			int cc = yy1*xx2 - xx1*yy2;
 			double dd = Math.sqrt(aa*aa + bb*bb);

 	    	// Each product is at most zero when the click lies between the segment's ends on that
 	    	// axis, with Err2 allowing a little slack. Example: segment (0,0)-(10,0) and click
 	    	// (5,2): -25<=4, 4<=4, distance 2<3, so 1 is returned.
 	    	if ((x-xx1)*(x-xx2) <= Err2 && (y-yy1)*(y-yy2) <= Err2)
 	    	 {
				double distance = Math.abs(aa*x + bb*y + cc)/dd;
 	    		if (distance < Err)
 	    		 {
 	    		    return (i+1);
 	    		 }
 	    	 }
 	    }
 		return -1;
	 }

 	/**Redefinition methode isOn*/
	public boolean isOn(int x,int y)
 	 {
		 // Same extent and distance test as the segment loop above, but on the straight endpoint
		 // line using the coefficients cached by ResetParams.
		 if ((x-x1)*(x-x2) > Err2)
 			 return false;
 	    else if((y-y1)*(y-y2) > Err2)
 			 return false;
 	    else
 	 	 {
 			double distance = Math.abs(a*x + b*y + c)/d;
 			if (distance < Err)
 	 		  return true;
 		}
 		return false;
 	 }

	/*Visibilite de multiplicite*/
	public void setMultiplicityVisible(boolean visible)
	 {
		// Stores the flag and repaints at once on the panel's graphics through draw.
		multVisible=visible;
		Graphics g = panel.getGraphics();
		draw(g);
	  	g.dispose();
	 }

   	void setValue(String val)
	 {
		multiplicity=val;
	 }

    String getValue()
	 {
		 return multiplicity;
	 }

	/*Insertion d'un coude*/

 	public boolean addCorner(int Index,Point p)
 	 {
		int l=ArcPoints.size();

		if ((Index==0)||(Index>=l))
			return false;
		Graphics g=panel.getGraphics();

		Point p1=(Point)ArcPoints.elementAt(Index-1);
		Point p3=(Point)ArcPoints.elementAt(Index);
		Point pp;

 		pp=new Point(p.x,p.y);

		g.setXORMode(panel.getBackground());

 		if(Index==1)
 		 {
 			ArcPoints.removeElementAt(0);
 			Point tempp;
 			tempp=Begin.CalcOutletBeginPoint(p);
 			ArcPoints.insertElementAt(tempp,0);
 		 }
 		if(Index==l-1)
 		 {
 			Point tempp;
 			tempp=End.CalcInletEndPoint(p);
 			ArcPoints.removeElementAt(l-1);
 			ArcPoints.addElement(tempp);
 		 }

		p1=(Point)ArcPoints.elementAt(Index-1);
 		p3=(Point)ArcPoints.elementAt(Index);

 		ArcPoints.insertElementAt(pp,Index);
 		g.dispose();

 		return true;
	 }

 	/*Suppression d'un coude*/

	public boolean removeCorner(int Index)
 	 {
		int l=ArcPoints.size();

		if ((Index<=0)||(Index>=l-1))
			return false;

		Graphics g=panel.getGraphics();

		Point p1=(Point)ArcPoints.elementAt(Index-1);
		Point p2=(Point)ArcPoints.elementAt(Index);
		Point p3=(Point)ArcPoints.elementAt(Index+1);
		Point p;

 		g.setXORMode(panel.getBackground());
		//Redefinition d'extrimites
 		if(Index==1)
 		 {
 			ArcPoints.removeElementAt(0);
 			if(l==3)
 			 p=new Point(End.x,End.y);
 			else
 			 p=(Point)ArcPoints.elementAt(1);
 			ArcPoints.insertElementAt(p,0);
 		 }

		 // When the corner precedes the end, the end entry becomes Begin's position if it was the
		 // only corner, otherwise the point before the corner; with one corner both branches run.
		 if(Index==l-2)
 		 {
 			if(l==3)
 			 p=new Point(Begin.x,Begin.y);
 			else
 			p=(Point)ArcPoints.elementAt(l-3);

 			ArcPoints.removeElementAt(l-1);
 			ArcPoints.insertElementAt(p,l-1);
 		 }

 		p1=(Point)ArcPoints.elementAt(Index-1);
 		p3=(Point)ArcPoints.elementAt(Index+1);

 		ArcPoints.removeElementAt(Index);
 		g.dispose();
 		return true;
 	 }


	/**
	 * Paints only the multiplicity label, and only when it differs from "1" and displayArc is set;
	 * the line itself is not drawn here.
	 */
	public void draw(Graphics g)
    {
		if (!multiplicity.equals("1") && displayArc)
			repositionArcLabel();
    }

 	/**
 	 * Rewrites the first and last entries from the endpoint fields and keeps the corners; the list
 	 * must not be empty.
 	 */
 	public void replaceArcPoints()
	 {
		Point Begin = new Point(x1,y1);
		Point End = new Point(x2,y2);

		int l=ArcPoints.size();

 		ArcPoints.setElementAt(Begin,0);
 		ArcPoints.setElementAt(End,l-1);
  	 }

    /**
     * Stores the given Point object itself, so later changes to it also move the list entry.
     */
    public void updateBegin(Point BeginP)
	 {
 		x1=BeginP.x;
 		y1=BeginP.y;
 		ArcPoints.setElementAt(BeginP,0);
	 }
    public void updateEnd(Point EndP)
	 {
 		x2=EndP.x;
 		y2=EndP.y;
 		int l=ArcPoints.size();
 		ArcPoints.setElementAt(EndP,l-1);
	 }

	/**calcul de Popup Menu*/
	void Arc_mouseClicked(MouseEvent e)
	 {
	  int X=e.getX();
	  int Y=e.getY();

	  if ((e.getModifiers()&InputEvent.BUTTON1_MASK)!=0)
		   requestFocus();
	  else
	   {
	      panel.model.currentArc=this;
	      PopupMenu pop=panel.model.SrnPOP.getNamePopUpArc();
	      panel.add(pop);
	      pop.show(panel,X,Y);
	    }
	 }

	 /**affichage sur status bar des infos d'Arc*/
	void Arc_mouseEntered(MouseEvent e)
	 {
	  RegalMain.mainBar.statusBar.setText(" Arc: "+name+
						 "   Begin: "+Begin.name+
						 "   End: "+End.name+
						 "   Multiplicity "+multiplicity );
	 }

	/**effacement de status bar*/
	void Arc_mouseExited(MouseEvent e)
	 {
	  RegalMain.mainBar.statusBar.setText("SRN Model");
	 }
}
