/*
 * Models an arc between two GSPN objects on a GspnPanel in two forms: a straight line from (x1,y1)
 * to (x2,y2) with cached line coefficients for hit tests, and the polyline ArcPoints, whose first
 * and last entries are the endpoints and whose inner entries are corners. Most constructors take a
 * name from the model's arc counter and register with the panel. ResetParams must run whenever the
 * endpoints change. isOn finds a corner or segment under the pointer, addCorner and removeCorner
 * edit the polyline, and mouse handlers update the status bar or show popup menus. UpdatePosition
 * delegates endpoint placement to ArcRegular or ArcInhibtor.
 */
package regal.gspn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import regal.RegalMain;

public class Arc extends Component
{
  String name;
  int x1, x2, y1, y2;
  ObjectLabel arcLabel;
  /**
   * Err is the largest perpendicular distance, in pixels, that still counts as on a segment; Err2
   * bounds the product used in the bounding-box test.
   */
  static double Err = 3.0; 
  static int Err2 = 4;
  /**
   * Coefficients of the line a*x + b*y + c = 0 through the endpoints, with lineNorm = sqrt(a*a +
   * b*b), all refreshed by ResetParams.
   */
  int lineA, lineB, lineC;
  double lineNorm;
  GspnObject Src;		
  GspnObject Dest;
  String multiplicity = "1";
  String  typeArc = null;
  static Color singleArc=Color.black;
	static Color multArc = Color.blue;
	boolean multVisible = true;
	GspnPanel panel;
	/**
	 * Index 0 holds the start point, the last index the end point, and any entries between them
	 * are corners in drawing order.
	 */
	public Vector ArcPoints = new Vector();
	/**
	 * Set by isOn to the index of the corner under the pointer.
	 */
	int  CurrentCorner;
	final int W = 3;

	public Arc(GspnPanel panel, GspnObject Src, GspnObject Dest)
	{
		this.panel = panel;
    this.Src = Src;                  
		this.Dest = Dest;                
		// The model counter yields unique names: with numArc 5 this arc is "arc5" and the next one
		// gets "arc6".
		name = "arc"+(String.valueOf(panel.model.numArc));                
		panel.model.numArc ++;
		panel.addArc(this);

    // The endpoints still hold their default zeros here, so the line must be recomputed once they
    // are placed.
    ResetParams();
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
			ex.printStackTrace();
    }
  }

  /**
   * Same as the first constructor, but panel.addArc is not called, so the caller decides where the
   * arc is registered.
   */
  public Arc(GspnPanel panel, GspnObject Src, GspnObject Dest, String copy)
	{
		this.panel = panel;
    this.Src = Src;                  
		this.Dest = Dest;                
		name = "arc"+(String.valueOf(panel.model.numArc));                
		panel.model.numArc ++;

    ResetParams();
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
			ex.printStackTrace();
    }
  }

  /**
   * Builds an arc from coordinates only: no source, destination or name is set, the counter is
   * untouched and the arc is not registered.
   */
  public Arc(GspnPanel panel, int startx, int starty, int endx, int endy)
	{
		this.panel = panel;
    x1 = startx;
    x2 = endx;
    y1 = starty;
    y2 = endy;

    ResetParams();
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
			ex.printStackTrace();
    }
  }

  /**
   * Uses the given name and leaves the model's arc counter untouched.
   */
  public Arc(GspnPanel panel, String name, int x1, int y1, int x2,int y2,GspnObject Src, GspnObject Dest )
  {
		this.panel = panel;
    this.Src = Src;
    this.Dest = Dest;             
    this.name = name;
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x2;
    this.y2 = y2;
		panel.addArc(this);

    ResetParams();
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
			ex.printStackTrace();
    }
  }

 // update the ArcPoint Vector using Start & End Points
  public void updateArcPoints()
	{
	 Point SP = new Point(x1, y1);
	 Point EP = new Point(x2, y2);
	 ArcPoints.addElement(SP);
	 ArcPoints.addElement(EP);
	}

	public void jbInit() throws Exception
	{
		addMouseListener(new  Arc_mouseAdapter(this));
	}

	void ResetParams()
	{
		// Example: endpoints (0,0) and (3,4) give a=4, b=-3, c=0 and lineNorm=5.
		lineA = y2-y1;
		lineB = x1-x2;
		lineC = y1*x2-x1*y2;
		lineNorm = Math.sqrt(lineA*lineA+lineB*lineB);
	}

  // UpdatePosition Arc
  public void UpdatePosition()
  {
      // Any typeArc other than "Regular" is handled as an inhibitor arc; the line is refreshed
      // afterwards in either case.
      if(typeArc == "Regular")
        ((ArcRegular)this).update_SRC_DEST_Point();
      else
      {
         boolean calcul = true;
          ((ArcInhibtor)this).positionArcInhibitor(calcul); 
      }
		ResetParams();
  }
                                          	
	public void ChangePosition(GspnObject obj, boolean Outgoing)
	{
		// For an outgoing arc obj is the source, so the start point is recomputed toward Dest's
		// offset; otherwise the end point is recomputed toward Src.
		if(Outgoing)
		{
			Point SP = obj.CalcOutlet(Dest.x-obj.x, Dest.y-obj.y);
			x1 = SP.x;
			y1 = SP.y;
		}
		else  {								  
			Point EP = obj.CalcInlet(Src.x-obj.x, Src.y-obj.y);
			x2 = EP.x;
			y2 = EP.y;
		}
		ResetParams();
	}

	public boolean isOn(int x, int y)
	{
		// The product is zero or negative when x lies between the endpoints; Err2 admits a small
		// overshoot only near vertical lines, e.g. x1=x2=10 accepts x=12 (2*2=4) but rejects x=13
		// (9).
		if(((x-x1)*(x-x2))>Err2) return false;
		if(((y-y1)*(y-y2))>Err2) return false;
		// With endpoints (0,0) and (3,4), point (3,0) passes both box tests and has distance
		// |12|/5 = 2.4, under Err, so it counts as on the arc.
		double distance = Math.abs(lineA*x+lineB*y+lineC) / lineNorm;
		if(distance<Err) return true;

		return false;
	}

	public void setMultiplicityVisible(boolean visible)
	{
		multVisible = visible;
		// Draws immediately with the panel's graphics and disposes the context that getGraphics
		// created.
		Graphics g = panel.getGraphics();
		draw(g);
		g.dispose();
	}

	public void setValue(String multiplicty)
	{
		multiplicity = multiplicty;
	}

	public String getValue()
	{
		return multiplicity;
	}

	void Arc_mouseClicked(MouseEvent e)
	{
		int X = e.getX();				 
		int Y = e.getY();				 

		// Button 1 only takes focus; any other button records this arc as the model's current arc
		// and opens the arc popup at the click position.
		if((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0 )
		{
			requestFocus();
		}
		else
		{
			panel.model.currentArc = this;
			PopupMenu pop;
			pop = panel.model.GspnPOP.getNamePopUpArc();
			panel.add(pop);
			pop.show(panel, X, Y);
		}
	}

	void Arc_mouseEntered(MouseEvent e)
	{

 // Reads Src.name and Dest.name, so both must be set, which the coordinates-only constructor does
 // not do.
 RegalMain.mainBar.statusBar.setText( " Arc: " + name
                                     +"   From: " + Src.name
                                     +"   To: " + Dest.name
			    																	 + "   Multiplicity " + multiplicity);
	}
	
	void Arc_mouseExited(MouseEvent e)
	{
		RegalMain.mainBar.statusBar.setText("GSPN Model");
	}

	/**
	 * Returns -2 when the pointer is on a corner, the index of a segment's end point when it is on
	 * that segment, and -1 otherwise.
	 */
	public int isOn(int x, int y, boolean showMenu)
	{
		int i;
	 // build Square area to validate there is a mouse_over in a corner
	 for(i = 0; i<ArcPoints.size()-1; i++)
   {
  	Point p1 = (Point)ArcPoints.elementAt(i);
  	Point p2 = (Point)ArcPoints.elementAt(i+1);

      // Calc Coordinate of Src & Dest Arc
  	int xx1,yy1,xx2,yy2;
  	xx1 = p1.x; yy1 = p1.y;
  	xx2 = p2.x; yy2 = p2.y;

    // With i from 0 to size-2, skipping 0 means only inner points are tested as corners, never the
    // two endpoints.
    if( i!=0 )
    {
      // Square around corner
      // Corner is on p1 Src
      // TopLeft Point
      int rectX1, rectY1,rectWidth,rectHeight;
      // The 20x20 box starts W+8 = 11 pixels up and left, so a corner at (100,100) is hit for x
      // and y from 89 to 108.
      rectX1 = xx1 -W - 8;
      rectY1 = yy1 -W -8;
      rectWidth = 20;
      rectHeight = 20;
			Rectangle rect = new Rectangle(rectX1, rectY1, rectWidth, rectHeight);
      if( rect.contains(x,y) )
      {
        CurrentCorner=i;
				panel.OriginCornerIndex = i;
				// The corner popup is offered only in the "Modif. Arc" action, but a corner hit
				// returns -2 whatever the action.
				if(RegalMain.currentAction == "Modif. Arc")
				{
					PopupMenu pop;
					pop = panel.model.GspnPOP.getNamePopUpArcCorner();
					panel.add(pop);
					if(showMenu)
						pop.show(panel, x, y);
				}
      	return -2;// No need to test other arc segments
      }
    }
  } // for

				
		// The second pass applies the same box and distance tests as isOn(x,y) to each segment in
		// turn.
		for(i=0; i<ArcPoints.size()-1; i++)
		{
			Point p1 = (Point)ArcPoints.elementAt(i);
	 		Point p2 = (Point)ArcPoints.elementAt(i+1);

			// Calc Coordinate of Src & Dest Arc
			int xx1,yy1,xx2,yy2;
 			xx1 = p1.x; yy1 = p1.y;
 			xx2 = p2.x; yy2 = p2.y;

 			int aa, bb, cc;             
 			aa = yy2-yy1;
 			bb = xx1-xx2;
 			cc = yy1*xx2-xx1*yy2;

 			double dd = Math.sqrt(aa*aa+bb*bb);

			if(((x-xx1)*(x-xx2))>Err2) continue;
			if(((y-yy1)*(y-yy2))>Err2) continue;

			double distance = Math.abs(aa*x+bb*y+cc) / dd;
			if(distance<Err)
			{
				// The result is also where addCorner inserts a new corner, e.g. a hit between
				// points 0 and 1 returns 1.
				return i+1;
			}
		} // for
		return -1;
	} // isOn()

	public boolean addCorner(int Index, Point p)
	{
		Graphics g = panel.getGraphics();

		int l = ArcPoints.size();

		// Valid indices run from 1 to size-1, so the new corner always lands between two existing
		// points.
		if((Index != 0) && (Index < l))  // 0 means RectSrc coordinate in Vector
     {
       Point p1 = (Point)ArcPoints.elementAt(Index-1); // elem index-1
       Point p3 = (Point)ArcPoints.elementAt(Index);// elem index

       // Create new corner
       Point pp = new Point(p.x, p.y);
       g.setXORMode(panel.getBackground());

       // A corner next to the source moves the start point onto the line toward the corner; with
       // only two points, Index 1 is also l-1, so both endpoints are redone.
       if(Index == 1)
       {
       	 ArcPoints.remove(0);
			 Point tempp = calcEndPoint(p,Src);
			 ArcPoints.insertElementAt(tempp, 0);
       }
       if(Index ==  l-1)
       {
			 Point tempp = calcEndPoint(p,Dest);
       	 ArcPoints.remove(l-1);
			 ArcPoints.addElement(tempp);
       }
      
		p1 = (Point)ArcPoints.elementAt(Index-1); // elem index-1
		p3 = (Point)ArcPoints.elementAt(Index);// elem  index

		// Inserting at Index puts the corner between Index-1 and the point that was at Index, e.g.
		// [S,E] with Index 1 becomes [S',C,E'].
		ArcPoints.insertElementAt(pp, Index);
		g.dispose();
		return true;
	 }
	 // An out-of-range index changes nothing and returns false.
	 if(g != null) g.dispose();
	 return false;
 	}
 
	public boolean removeCorner(int Index)
	{
		int l = ArcPoints.size();
		
		// Only inner points (1 to size-2) can be removed, so the start and end always remain.
		if(Index > 0 && Index < l-1)
		{
			Graphics g = panel.getGraphics();
			
			Point p1 = (Point)ArcPoints.elementAt(Index-1); // elem index-1
       		Point p2 = (Point)ArcPoints.elementAt(Index);// elem  index
			Point p3 = (Point)ArcPoints.elementAt(Index+1);// elem  index+1

       		g.setXORMode(panel.getBackground());
			
			if(Index == 1)
			{
				ArcPoints.remove(0);
				Point p;
				if(l==3)
					p = new Point(Dest.x,Dest.y);
				else
					p = (Point)ArcPoints.elementAt(1);
				ArcPoints.insertElementAt(p, 0);
			}
			if(Index ==  l-2)
			{
				Point p;
				if(l==3)
					p = new Point(Src.x,Src.y);
				else
					p = (Point)ArcPoints.elementAt(l-3);

				ArcPoints.remove(l-1);
				ArcPoints.insertElementAt(p ,l-1);
			}
      
      
			p1 = (Point)ArcPoints.elementAt(Index-1); // elem index-1
			p3 = (Point)ArcPoints.elementAt(Index+1); // elem index+1
			// Each end adjustment removes one element and inserts one at the same position, so the
			// size is unchanged and Index still addresses the corner being removed.
			ArcPoints.remove(Index);
			g.dispose();
			
			return true;
		}
	 return false;
 	}

 public void draw(Graphics g)
 {
 }

 public static Point calcEndPoint(Point start, GspnObject target)
 {
  // Example: start (0,0) and target (30,40) give distance 50, x = 3+30-90/50 = 32 and y =
  // 3+40-120/50 = 41, using integer division.
  int radius = 3;
  double distance = Math.sqrt((double) ((start.x - target.x) * (start.x - target.x)
                     + (start.y - target.y) * (start.y - target.y)));

  // If start and target coincide, (int) distance is zero and the integer division throws
  // ArithmeticException.
  int x = radius + target.x - radius * (target.x - start.x) / (int) distance;
  int y = radius + target.y - radius * (target.y - start.y) / (int) distance;
  
  return new Point(x, y);
 }

 public void replaceArcPoints()
 {
  // Overwrites only the first and last entries with the current endpoints, keeping all corners;
  // ArcPoints must not be empty.
  Point SP = new Point(x1, y1);
  Point EP = new Point(x2, y2);
  int l = ArcPoints.size();
  ArcPoints.setElementAt(SP, 0);
  ArcPoints.setElementAt(EP, l-1);
 }

 public void updateSrc(Point SrcP)
 {
	// Keeps x1,y1 and ArcPoints[0] in step; ResetParams is not called here, so the line
	// coefficients change only when it next runs.
	x1 = SrcP.x;
	y1 = SrcP.y;
	ArcPoints.setElementAt(SrcP, 0);
 }

 public void updateDest(Point DestP)
 {
	x2 = DestP.x;
	y2 = DestP.y;
	int l = ArcPoints.size();
	ArcPoints.setElementAt(DestP, l-1);
 }

 public Point CalcOutletFromPoint(GspnObject Src, Point P) 
 {
  int deltax, deltay;
	 
  // A place's center is taken as (x+r, y+r) and a transition's as its box center, so the deltas
  // are measured from the center.
  if (Src.type == "Place")
  {
		deltax =  (P.x - (Src.x)) - GspnObject.r;
    deltay = (P.y - Src.y) - GspnObject.r;
		return  CalcOutletFromPoint(deltax,  deltay,  Src);
  }  
	else
  {
		deltax =  (P.x - Src.x) - Src.width/2;
    deltay = (P.y - Src.y) - Src.height/2;
		return  CalcOutletFromPoint(deltax,  deltay,  Src);
  } 
 }

 public Point CalcOutletFromPoint(int deltax, int deltay, GspnObject Src) 
 {
  int sx, sy;
  if (Src.type == "Place")
  {
		sx = Src.x+GspnObject.r; sy = Src.y+GspnObject.r;   	
	}
  else
  {
    sx = Src.x + ((Transition)Src).width / 2;
    sy = Src.y + ((Transition)Src).height / 2;
  }

  // The direction in degrees is shifted by -10 (the inlet version uses +10); e.g. delta (10,0)
  // gives -10 degrees, about (sx+0.98r, sy-0.17r).
  double Theta = Math.atan2(deltay, deltax)*180 / Math.PI;
  Theta -= 10;	
  double Grad = (Theta/180)*Math.PI;

  // The point lies at radius r from the center, for transitions as well as places.
  return  new Point((int) (sx + GspnObject.r * Math.cos(Grad)), 
                (int) (sy + GspnObject.r * Math.sin(Grad)));
 }

 public Point CalcInletFromPoint(GspnObject Dest, Point P) 
 {
  int deltax, deltay;
	if (Dest.type == "Place")
	{
		 deltax = (P.x - Dest.x) - GspnObject.r;
 		 deltay = (P.y - Dest.y) - GspnObject.r;
  	 return  CalcInletFromPoint( deltax,  deltay,  Dest);
	}
	else
	{
  	 deltax =  (P.x - Dest.x) - Dest.width/2;
		 deltay =  (P.y - Dest.y) - Dest.height/2;
     return  CalcInletFromPoint( deltax,  deltay,  Dest);
	}
 }

 public Point CalcInletFromPoint(int deltax, int deltay, GspnObject Dest) 
 {
  int sx, sy;
  if (Dest.type == "Place")
  {
	  sx = Dest.x+GspnObject.r; sy = Dest.y+GspnObject.r;          
  }
  else
  {
    sx = Dest.x + ((Transition)Dest).width / 2;     
    sy = Dest.y + ((Transition)Dest).height / 2;   
  }

  // Same construction as the outlet, but shifted by +10 degrees, so the inlet sits on the other
  // side of the direction than an outlet computed the same way.
  double Theta = (Math.atan2(deltay, deltax)*180)/ Math.PI;
  Theta += 10;					 
  double Grad = (Theta / 180)*Math.PI;				   

	return new Point((int) (sx + GspnObject.r *  Math.cos(Grad)), 
								   (int) (sy + GspnObject.r *  Math.sin(Grad)));
  }
}
