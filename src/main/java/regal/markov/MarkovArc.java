package regal.markov;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.math.BigInteger;
import java.util.Vector;

import regal.RegalMain;

/**
 * This class represents an Arc between two Markov objects.
 */

public class MarkovArc
{
	MarkovPane frame;
	int x1, x2, y1, y2;
	static double Err = 3; /* Maximum allowed error for clicking on the line */
	static int Err2 = 4; /* Maximum allowed error for clicking outside the bounding box */

	int a, b, c; /* Line equation cooefficients */
	double d; /* length of line */
	public String Rate = null; /* Rate label */
	boolean rateVisible = true; /* True if the label is visible */
	MarkovObject Src; /* Source Arc end */
	MarkovObject Dest; /* Destination Arc End */
	static Color colorArcUndefined = Color.black;
	static Color colorArcDefined = Color.red;
	static Color colorArcMultiple = Color.blue;

	public Vector ArcPoints = new Vector(); /* Vector containing the Points for a Multipoint Arc */

	int CurrentCorner; /* Used to keep track of the Corner where the mouse is */
	final int W = 3; /* Semi-Width of the Corner "Handles" */
	Vector vArcLoopValue=new Vector(); /* Entries of (from, to, value) filled from the loop code */

	MarkovArcLabel arcLabel;

  public MarkovArc(MarkovPane frame, MarkovObject Src, MarkovObject Dest)
  {
	/* Used for creating a normal Arc */
        this.frame = frame;
        this.Src = Src; this.Dest = Dest;

        /* Calculates the Points used to draw the Arc */
        Point SP = Src.CalcOutlet(Dest.x - Src.x, Dest.y - Src.y);
        Point EP = Dest.CalcInlet(Src.x - Dest.x, Src.y - Dest.y);

        x1 = SP.x;	        y1 = SP.y;
        x2 = EP.x;	        y2 = EP.y;

        ResetParams();
        updateArcPoints();
        MarkovArcInit();
  }

  public MarkovArc(MarkovPane frame, MarkovObject Src, MarkovObject Dest, boolean Copy)
  {
	/* Used for creating an Arc to be copied */
        this.frame = frame;
        this.Src = Src; this.Dest = Dest;

        /* Calculates the Points used to draw the Arc */
        Point SP = Src.CalcOutlet(Dest.x - Src.x, Dest.y - Src.y);
        Point EP = Dest.CalcInlet(Src.x - Dest.x, Src.y - Dest.y);

        x1 = SP.x;	        y1 = SP.y;
        x2 = EP.x;	        y2 = EP.y;

        ResetParams();
        updateArcPoints();
        MarkovArcInit();
  }

  void MarkovArcInit()
  {
    /* Creates a new TextLabel object that will host the Label text */
    arcLabel= new MarkovArcLabel(frame,this,"");
  }

  public void setLabelVisible(boolean visible){

  }

  /**
   * Each entry is a three-element Vector in the order from, to, value.
   */
  void fillVectorLoop(String from, String to, String value)
  {
	Vector v = new Vector();
	v.addElement(from);
	v.addElement(to);
	v.addElement(value);
	vArcLoopValue.addElement(v);
  }

  /**
   * Points are appended, not replaced, so after construction ArcPoints holds exactly the start and
   * end point.
   */
  public void updateArcPoints()
  /* Adds the SRC and DEST points to the ArcPoints Vector */
  {
    Point SP = new Point(x1, y1);
    Point EP = new Point(x2, y2);

    ArcPoints.addElement(SP);
    ArcPoints.addElement(EP);
  }

  void ResetParams()
  {
    // The line through both end points is a*x + b*y + c = 0, and d normalizes distances. For
    // (0,0)-(4,3): a=3, b=-4, c=0, d=5.
    a = y2 - y1;
    b = x1 - x2;
    c = y1 * x2 - x1 * y2;

    d = Math.sqrt(a * a + b * b);
  }

  public void UpdatePosition()
  {
    /* Recomputes the Arc end points from the SRC and DEST Objects */
    Point SP = Src.CalcOutlet(Dest);
    Point EP = Dest.CalcInlet(Src);

    x1 = SP.x;	        y1 = SP.y;
    x2 = EP.x;	        y2 = EP.y;

    ResetParams();
  }

  public void ChangePosition()
  {
    /* Recomputes the Arc end points from the positions of the SRC and DEST Objects */
    Point SP = Src.CalcOutlet(Dest.x - Src.x, Dest.y - Src.y);
	x1=SP.x;
	y1=SP.y;

    Point EP = Dest.CalcInlet(Src.x - Dest.x, Src.y - Dest.y);
    x2=EP.x;
	y2=EP.y;

    ResetParams();
  }

  public boolean isOn(int x, int y)
  /* Verify if the mouse cursor is on the line */
  {
     double distance;

     // The product is zero or negative when x lies between the end points. Err2 lets a click fall
     // about 2 pixels outside: with x1=x2=10, x=12 gives 4 and passes, while x=13 gives 9 and
     // fails.
     if((x - x1) * (x - x2) > Err2) return false;
     if((y - y1) * (y - y2) > Err2) return false;

     // For a zero-length arc d is 0, so the distance is never below Err and the arc cannot be hit.
     distance = Math.abs(a * x + b * y + c) / d;

     if(distance < Err) return true;
     return false;

  }

   public void draw(Graphics g)
   {
	Color C1;
	if(rateVisible && Rate != null && !Rate.equals(""))
	{
      		C1 = MarkovArc.colorArcDefined;
      		g.setColor(C1);
	} else
	{
    		C1 = MarkovArc.colorArcUndefined;
      		g.setColor(C1);
	}
	if (ArcPoints.size() == 0)
	{
    		g.drawLine(x1, y1, x2, y2);
		MarkovArrow.draw(g, x1, y1, x2, y2);
	} else {
		int xx1 = 0, yy1 = 0, xx2 = 0, yy2 = 0;
		int l = ArcPoints.size();

		// End points are recomputed on every draw, so the arc follows moved objects.
		update_SRC_DEST_Point();
		for(int i = 0; i < l - 1; i++)
		{
			Point p1 = (Point) ArcPoints.elementAt(i);
			Point p2 = (Point) ArcPoints.elementAt(i + 1);
			xx1 = p1.x; yy1 = p1.y;
			xx2 = p2.x; yy2 = p2.y;

			g.drawLine(xx1, yy1, xx2, yy2);
		
			// Square handles appear only on corners after the start point, and only in "Modif.
			// Arc" mode.
			if(i != 0 && i != l - 1 && RegalMain.currentAction == "Modif. Arc")
			{
				g.fillRect(xx1 - W, yy1 - W, 2 * W, 2 * W);
			}
		}

		repositionArcLabel();

		/* The arrow is drawn on the last segment */
		Point p1 = (Point) ArcPoints.elementAt(l - 2);
		Point p2 = (Point) ArcPoints.elementAt(l - 1);
		MarkovArrow.draw(g, p1.x, p1.y, p2.x, p2.y);
	}
   }

   void repositionArcLabel()
   /* Repositions the Arc Label */
   {

   	if (Rate != null && !Rate.equals(""))
	{
		int l = ArcPoints.size(); String str1 = "" + l, str2 = "2";
		BigInteger bigI = new BigInteger(str1);
		BigInteger resul = bigI.mod(new BigInteger(str2));

		int middle, revise;
		revise = resul.intValue();
		// The label sits on the segment ending at index l/2. For 2 points this is segment 0-1, for
		// 5 points segment 1-2. At least 2 points are required.
		middle = l / 2;

		Point p1 = (Point) ArcPoints.elementAt(middle - 1);
		Point p2 = (Point) ArcPoints.elementAt(middle);

		relocateText(p1, p2);
	}
   }

   void relocateText(Point middleX, Point middleY)
   {
   	if(rateVisible && Rate != null && !Rate.equals(""))
	{
		FontMetrics fm; Font font;
		Graphics g = frame.getGraphics();
		font = frame.getFont();
		fm = frame.getFontMetrics(font);

		int textHeight = fm.getHeight();

	int x1 = middleX.x, y1 = middleX.y, x2 = middleY.x, y2 = middleY.y;
	// The label starts 22 pixels left of the segment midpoint. It goes above for left-to-right
	// segments, lower for right-to-left ones, and is nudged slightly for vertical ones.
	int xx = (x1 + x2) / 2 - 22, yy = (y1 + y2) / 2;

	if(x1 < x2) yy -= textHeight + 4;
	else if(x1 > x2) yy += (textHeight - 12) / 2;
	else if(y1 > y2) yy -= 6;
	else yy += 4;

	arcLabel.setLocation(xx, yy);
	if (g != null) g.dispose();
	}
   }

	void update_SRC_DEST_Point()
	{
		int l = ArcPoints.size();

		// With corners, each end is aimed at its neighbouring corner. Without corners, both ends
		// are recomputed from the objects and written back.
		if (l > 2)
		{
			Point p1 = (Point) ArcPoints.elementAt(1);
			Point Inter = CalcOutletFromPoint(Src, p1);
			updateSrc(Inter);

			Point p2 = (Point) ArcPoints.elementAt(l - 2);
			Inter = CalcInletFromPoint(Dest, p2);
			updateDest(Inter);
		} else {
			ChangePosition();
			replaceArcPoints();
		}
	}

   	public void updateDest(Point DestP)
	{
		x2 = DestP.x; y2 = DestP.y;
		int l = ArcPoints.size();
		ArcPoints.setElementAt(DestP, l - 1);
	}

    public void setRateVisible(boolean visible)
    {
    	rateVisible = visible;
    }

    public void hideMe()
    {
      /* Hides the Arc drawing it with background color */
      Graphics g = frame.getGraphics();
      Color color = g.getColor();
      g.setColor(frame.getBackground());
      // Only the straight line between the stored end points is painted over.
      g.drawLine(x1, y1, x2, y2);
      g.setColor(color);
      g.dispose();
    }

    public void setRate(String rate)
    /* Sets the label of the Arc */
    {
		// Null and "" both clear the rate. The label is removed only if a rate was set before;
		// otherwise nothing changes.
		if (rate == null)
    		{
        		if (Rate == null || Rate.equals(""))
        		{
          			return;
        		} else {
          			frame.remove(arcLabel);
          			this.Rate = rate;
          			arcLabel.setLabelText("");
        		}
    		} else if (rate.equals("")) {
        		if (Rate == null || Rate.equals(""))
        		{
          			return;
        		} else {
          			frame.remove(arcLabel);
          			this.Rate = rate;
          			arcLabel.setLabelText("");
        		}
    		} else {
        		frame.add(arcLabel);

        		setLabelVisible(true);

        		// The label is repositioned only when the previous rate was null. Replacing an
        		// existing rate keeps the label where it is.
        		if (Rate == null) {
          			this.Rate = rate;
          			arcLabel.setLabelText(rate);
          			repositionArcLabel();
        		}else{
          			this.Rate = rate;
          			if (Rate.equals("")) repositionArcLabel();

          			arcLabel.setLabelText(rate);
        		}
    		}
   }

   /**
    * Same as setRate, except the label is never repositioned.
    */
   public void setRateForCopy(String rate)
   /* Sets the label of the Arc.
	   This function is used for setting the Rate on the copy of the Arc */
   {
		if (rate == null) {
        	if (Rate == null || Rate.equals(""))
        	{
          		return;
        	} else {
          		frame.remove(arcLabel);
          		this.Rate = rate;
          		arcLabel.setLabelText("");
        	}
    	} else if (rate.equals("")) {
        	if (Rate == null || Rate.equals(""))
        	{
          		return;
        	} else {
          		frame.remove(arcLabel);
          		this.Rate = rate;
          		arcLabel.setLabelText("");
        	}
    	} else {
        	frame.add(arcLabel);

        	setLabelVisible(true);

        	if (Rate == null) {
          		this.Rate = rate;
          		arcLabel.setLabelText(rate);
        	}
        	else
        	{
          		this.Rate = rate;

          		arcLabel.setLabelText(rate);
        	}
    	}
   }

   public String getRate()
   {
   	 return Rate;
   }

    public int isOn(int x, int y, boolean f)
    /* Function to verify if mouse cursor is on an Arc Corner or on the Arc.
	   When on a Corner in "Modif. Arc" mode, the corner popup menu is added
	   and, if f is true, shown.
	   NOTE: the value returned is the index of the ArcPoints Vector which is
	   ON SELECTION aligned with the index of the Arcpoints Vector ON PRESS.
	   The caller can then operate on the ArcPoints Vector (i.e. remove corner)
	   by knowing the corner index on Press and on Selection.
       The int returned is:
       n>0 -> Index of the Vector corner where the cursor is located
       -2 -> Cursor is on a Corner part (W calculated)
       -1 -> not on the Arc */
    {
		Point p;
		int xx1, yy1, xx2, yy2;

		// Corner boxes are tested before segments, so a click on a corner wins over the two
		// segments meeting there. Index 0 and the last point are never tested.
		for(int i = 0; i < ArcPoints.size() - 1; i++)
    	{
        	/* Not consider the first, because it always ends on Object */
			p = (Point) ArcPoints.elementAt(i);
			xx1 = p.x; yy1 = p.y;
			p = (Point) ArcPoints.elementAt(i + 1);
			xx2 = p.x; yy2 = p.y;
			if(i != 0)
			{
				int rectX1, rectY1, rectWidth, rectHeight;
				/* Enlarges Bounding box */
				rectX1 = xx1 - W - 8;
				rectY1 = yy1 - W - 8;
				rectWidth = 20;
				rectHeight = 20;
				Rectangle rect = new Rectangle(rectX1, rectY1, rectWidth, rectHeight);

				if(rect.contains(x, y))
				{
					CurrentCorner = i;
					// The press-time index is stored on the pane before any popup appears.
					frame.OriginCornerIndex = i;

					if(RegalMain.currentAction == "Modif. Arc")
					{
						PopupMenu pop = frame.getNamePopUpArcCorner();
						frame.add(pop);
            						if(f) {
					  			pop.show(frame, x, y);
            						}
         				}
						// -2 is returned for any corner hit, whatever the current action.
						return -2;
					}
			}
		}

    for(int i = 0; i < ArcPoints.size() - 1; i++)
    {
      p = (Point) ArcPoints.elementAt(i);
      xx1 = p.x; yy1 = p.y;
			p = (Point) ArcPoints.elementAt(i + 1);
			xx2 = p.x; yy2 = p.y;

      int aa = yy2 - yy1;
			int bb = xx1 - xx2;
			int cc = yy1 * xx2 - xx1 * yy2;
			double dd = Math.sqrt(aa * aa + bb * bb);

			if((x - xx1) * (x - xx2) > Err2) continue;
			if((y - yy1) * (y - yy2) > Err2) continue;

			double distance = Math.abs(aa * x + bb * y + cc) / dd;

			// i + 1 is the segment's end index, which is also where addCorner would insert a new
			// corner on this segment.
			if (distance < Err) return i + 1;
    	}

		return -1;
    }

  public boolean addCorner(int Index, Point p)
  {
    /* Adds Corner at Location i */
    Graphics g = frame.getGraphics();
    Point p1, p3, pp;
    int l = ArcPoints.size();

    // Valid insert positions are 1 through size-1, so a corner always lies between two existing
    // points.
    if (Index == 0 || Index >= l) { if (g != null) g.dispose(); return false; }

    p1 = (Point) ArcPoints.elementAt(Index - 1);
    p3 = (Point) ArcPoints.elementAt(Index);

	pp = new Point(p.x, p.y);

    g.setXORMode(frame.getBackground());

    // An end next to the new corner is re-aimed at it. For a two-point arc, Index 1 runs both
    // branches.
    if(Index == 1) {
    	ArcPoints.removeElementAt(0);
        Point tempp = calcEndPoint(p, Src);
      	ArcPoints.insertElementAt(tempp, 0);
    }
    if(Index == l - 1) {
		Point tempp = calcEndPoint(p, Dest);
    	ArcPoints.removeElementAt(l - 1);
		ArcPoints.addElement(tempp);
    }

    p1 = (Point) ArcPoints.elementAt(Index - 1);
    p3 = (Point) ArcPoints.elementAt(Index);

    ArcPoints.insertElementAt(pp, Index);

  	repositionArcLabel();

    g.dispose();
    return true;
  }

  public boolean removeCorner(int Index)
  {
    /* Removes Corner at Location i */
    Point p1, p2, p3;
    int l = ArcPoints.size();

    // Only interior corners can be removed, so both end points always remain.
    if (Index <= 0 || Index >= l - 1) return false;

    Graphics g = frame.getGraphics();
    p1 = (Point) ArcPoints.elementAt(Index - 1);
    p2 = (Point) ArcPoints.elementAt(Index);
    p3 = (Point) ArcPoints.elementAt(Index + 1);

    g.setXORMode(frame.getBackground());

    // Removing a corner beside an end re-aims that end. With a single corner (l == 3), both
    // branches run and the ends aim at the opposite object.
    if(Index == 1)
    {
      ArcPoints.removeElementAt(0);
      Point p;
      if(l == 3)
					p = new Point(Dest.x, Dest.y);
      else
					p = (Point) ArcPoints.elementAt(1);

      p = calcEndPoint(p, Src);
      ArcPoints.insertElementAt(p, 0);
    }

    if(Index == l - 2)
    { Point p;
      if(l == 3)
					p = new Point(Src.x, Src.y);
      else
					p = (Point) ArcPoints.elementAt(l - 3);

			ArcPoints.removeElementAt(l - 1);
      p = calcEndPoint(p, Dest);
      ArcPoints.insertElementAt(p, l - 1);
    }

    p1 = (Point) ArcPoints.elementAt(Index - 1);
    p3 = (Point) ArcPoints.elementAt(Index + 1);

    ArcPoints.removeElementAt(Index);

    g.dispose();
    return true;
  }

  /**
   * A fixed r of 3 is used here, not MarkovObject.r. For d=(100,100) and s=(110,100): a=10, giving
   * (106,103). If s sits exactly on d, (int)a is 0 and the integer division throws.
   */
  public static Point calcEndPoint(Point s, MarkovObject d)
  {
      int r = 3;
    /* Calculates the end point for a corner on Arc Object Boundary */
    double a = Math.sqrt((s.x - d.x) * (s.x - d.x) + (s.y - d.y) * (s.y - d.y));
    int x = r + d.x - r * (d.x - s.x) / (int)a;
    int y = r + d.y - r * (d.y - s.y) / (int)a;

    return new Point(x, y);
  }

public void replaceArcPoints()
/* Put SRC and DEST Points on the first and last corner of the Arc */
{
    Point SP = new Point(x1, y1);
    Point EP = new Point(x2, y2);

    int l = ArcPoints.size();

    // The start and end points are overwritten in place. The arc must already hold at least one
    // point.
    ArcPoints.setElementAt(SP, 0);
    ArcPoints.setElementAt(EP, l - 1);

  }

	/**
   * Sets the start point of the Arc
   */
  public void updateSrc(Point SrcP)
  {

	x1 = SrcP.x; y1 = SrcP.y;
	ArcPoints.setElementAt(SrcP, 0);
  }

/**
   * Allows to find an outlet on the border of the SRC for a MarkovArc
   */
  public Point CalcOutletFromPoint(MarkovObject Src, Point P) {
    /* P is the next Corner */
    int deltax =   P.x - Src.x-( MarkovObject.r);
    int deltay = P.y - Src.y - (MarkovObject.r);

    return CalcOutletFromPoint(deltax, deltay, Src);
  }

  public Point CalcOutletFromPoint(int deltax, int deltay, MarkovObject Src)
  {
    int sx = Src.x + MarkovObject.r;
    int sy = Src.y + MarkovObject.r;
    double Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
    // Outlets are rotated 10 degrees one way and inlets the other, so arcs running both ways
    // between two objects meet the border at different points.
    Theta -= 10;
    double Grad = Theta / 180 * Math.PI;
    return new Point((int)(sx + MarkovObject.r * Math.cos(Grad)),
                     (int)(sy + MarkovObject.r * Math.sin(Grad)));
  }
  /**
   * Allows to find an inlet on the border of the DEST of a Markov Arc
   */
  public Point CalcInletFromPoint(MarkovObject Dest, Point P ) {
    int deltax = P.x - Dest.x-( MarkovObject.r);
    int deltay = P.y - Dest.y - (MarkovObject.r);
    return CalcInletFromPoint(deltax, deltay, Dest);
  }

  public Point CalcInletFromPoint(int deltax, int deltay, MarkovObject Dest)
  {
    int sx = Dest.x + MarkovObject.r;
    int sy = Dest.y + MarkovObject.r;
    double Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
    Theta += 10;
    double Grad = Theta / 180 * Math.PI;
    return new Point((int)(sx + MarkovObject.r * Math.cos(Grad)),
                     (int)(sy + MarkovObject.r * Math.sin(Grad)));
  }

}
