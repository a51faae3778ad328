package regal.srnet;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Immediate transition drawn as a thin bar, r/3 wide and 2r high. New ones start with weight 10
 * and probability 0.5.
 */
public class SRN_Immediate extends SRN_Transition
{



    String prob = "0.5";
    String weight = "10";
    String guard = "";
    String choiceInput = "Constant value";


    public SRN_Immediate(SRN_Panel panel, String name, int x, int y)
    {
        super(panel, 0, name);
        this.name = name;
	this.panel = panel;
	typeTrans = "Immediate";
	this.x = x;
	this.y = y;
	width = r/3;
	height = 2 * r;
        // Bounds must be set before ImmInit, because it places the label from getBounds.
        setBounds(x, y, width, height);
	Color bckGrd = new Color(255, 236, 204);
	setForeground(Color.black);
	ImmInit();
        setVisible(true);
        panel.addImmediate(this);
	try
	{
	    jbInit();
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	}
     }


     /**
     * constructor used to duplicate an object in the panel.
     */
     public SRN_Immediate(SRN_Panel panel, String name, int x, int y, String copy)
     {
         // Unlike the other constructors, this one sets no bounds, creates no label and does not
         // register with the panel. The copy argument only selects this overload.
         super(panel, 0, name);
	 this.panel = panel;
         this.name = name;
	 typeTrans = "Immediate";
	 this.x = x;
         this.y = y;
	 width = r/3;
	 height = 2 * r;
	 Color bckGrd = new Color(255, 236, 204);
	 setForeground(Color.black);
         setVisible(true);
         try
         {
             jbInit();
         }
         catch(Exception ex)
         {
             ex.printStackTrace();
         }
     }


    /**
     * constructor that creates the transition with the given weight.
     */
     public SRN_Immediate(SRN_Panel panel, String name, String numValue, int x, int y)
     {
         // numValue is stored as the weight; prob keeps its default.
         super(panel, 0, name);
         this.name = name;
         weight = numValue;//is the weight of immediate transitions
	 this.panel = panel;
	 typeTrans = "Immediate";
	 this.x = x;
	 this.y = y;
	 width = r/3;
	 height = 2 * r;
        setBounds(x, y, width, height);
	 Color bckGrd = new Color(255, 236, 204);
	 setForeground(Color.black);
	 ImmInit();
         setVisible(true);
         panel.addImmediate(this);
	 try
	 {
	     jbInit();
	 }
	 catch(Exception ex)
	 {
	     ex.printStackTrace();
	 }
     }


     /**
     * constructor that restores the transition with its arcs, weight,
     * place dependency and label geometry.
     */
     public SRN_Immediate(SRN_Panel panel, String name, int x, int y, Vector vInputArc,
           Vector vOutputArc, String placeDependent, String value, int xTitleLabel, int yTitleLabel, int wTitleLabel,
           int hTitleLabel, int textWidthTitleLabel)
     {
         // Restores arcs, weight and place dependency as given. The saved label geometry is
         // applied only after ImmInit, which creates the label and gives it a default position.
         super(panel, 0, name);
	 this.panel = panel;
         this.name = name;
	 typeTrans = "Immediate";
	 this.x = x;
	 this.y = y;
	 width = r/3;
	 height = 2 * r;
	 setBounds(x, y, width, height);
	 setForeground(Color.black);
         weight = value;//weight of the immediate transition
         this.placeDependent = placeDependent;
         this.vInputArc = vInputArc;
         this.vOutputArc = vOutputArc;
	 ImmInit();
         panel.addImmediate(this);
         setVisible(true);
         try
         {
             jbInit();
         }
         catch(Exception ex)
         {
             ex.printStackTrace();
         }
        //now set the properties of the transition label
        transLabel.width = wTitleLabel; transLabel.height = hTitleLabel;
        transLabel.textWidth = textWidthTitleLabel;
        transLabel.setLocation(xTitleLabel, yTitleLabel);
     }


    public void paintComponent(Graphics g)
    {
    	super.paintComponent(g);
        g.setColor(Color.black);
        if(!"".equals(placeDependent)) //means the current immediate transitions is a dependent one
        {
                //draw a hash mark above the left corner of the transition
                int a1 = x - 10; int b1 = y - 14;
                // The mark lies above and to the left of the transition's bounds, so it is drawn
                // with the panel's Graphics in panel coordinates. For x = 100 and y = 50 the lines
                // span 88 to 102 across and 34 to 44 down.
                Graphics g1 = panel.getGraphics();
                g1.setColor(Color.blue);
                g1.drawLine(a1, b1, a1+12, b1); //horizontal line top
                g1.drawLine(a1-2, b1+5, a1-2+12, b1+5);//horizontal line bottom
                g1.drawLine(a1+5, b1-2, a1+1, b1+8); //1st slanted line
                g1.drawLine(a1+9, b1-2, a1+5, b1+8); //2nd slanted line
                g1.dispose();
        }
    }


    /**
     * Creates the title label, adds it to the panel and centres it just below the transition.
     * Bounds must already be set.
     */
    protected void ImmInit()
    {
        model = panel.model;
        transLabel = new SRN_ObjectLabel(panel, this, name);
        panel.add(transLabel);
        transLabel.setVisible(true);
        Rectangle labelBounds = transLabel.getBounds();
        Rectangle myBounds = getBounds(); // Get transition bounds
        // place the label centred below the transition
        int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 2;
        // For example, bounds x 100, width 6 and height 30 with a label width of 40 give labelX =
        // 100 + 3 - 20 + 2 = 85 and labelY = 130.
        int labelY = myBounds.y + myBounds.height;
        transLabel.setLocation(labelX, labelY);//set location of the label
    }


    /**
     * Every constructor calls this, so each transition gets exactly one mouse listener and one
     * motion listener from here.
     */
    void jbInit() throws Exception
    {
        //registers the mouse listeners of the transition
        this.addMouseListener(new SRN_Transition_mouseAdapter(this));
        this.addMouseMotionListener(new SRN_Transition_mouseMotionAdapter(this));
    }
}
