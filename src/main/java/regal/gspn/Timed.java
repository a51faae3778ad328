/*
 * A timed transition of the net, with a rate kept as text that defaults to "0.25" and a shape 9/10
 * of GspnObject.r wide and 2r tall. Three constructors set its bounds, create a name label through
 * TimedInit and register it with panel.addTimed. The longest constructor also restores the rate,
 * place dependence, arc name lists and saved label geometry. jbInit attaches the mouse, motion and
 * key listeners in every constructor, the copy one included.
 */
package regal.gspn;

import java.awt.Rectangle;
import java.util.Vector;

public class Timed extends Transition {

    String rate="0.25";

    public Timed(GspnPanel panel, String name,int x,int y){
        super(panel,0,name);
        this.panel=panel;
        this.name=name;
        typeTrans="Timed";
        this.x=x;
        this.y=y;
        // 9*r/10 multiplies before the integer division, so r = 15 gives a width of 13 rather than
        // the 9 that 9*(15/10) would give, and a height of 30.
        this.width = 9* GspnObject.r/ 10;
        this.height = 2* GspnObject.r;
        this.setBounds(x, y, width, height);
        TimedInit();
        setVisible(true);
        panel.addTimed(this);
        try {
    	    jbInit();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
    }

    // Builds a copy that is neither placed nor registered with the panel
    public Timed(GspnPanel panel, String name,int x,int y,String copy){
        super(panel,0,name);
        this.panel=panel;
        this.name=name;
        typeTrans="Timed";
        this.x=x;
        this.y=y;
        this.width = 9* GspnObject.r/ 10;
        this.height = 2* GspnObject.r;
        setVisible(true);
        try {
    	    jbInit();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}

    }

    public Timed(GspnPanel panel, String name,String numValue,int x,int y){
        super(panel,0,name);
	this.name=name;
	rate=numValue;
        this.panel=panel;
        typeTrans="Timed";
        this.x=x;
        this.y=y;
        this.width = 9* GspnObject.r/ 10;
        this.height = 2* GspnObject.r;
        this.setBounds(x, y, width, height);
        TimedInit();
        setVisible(true);
        panel.addTimed(this);
        try {
    	    jbInit();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public Timed(GspnPanel panel, String name,
		 int x,int y,Vector vInputArc,Vector vOutputArc,
		 String placeDependent, String value,
		 int xTitleLabel,int yTitleLabel,
		 int wTitleLabel,int hTitleLabel,
		 int textWidthTitleLabel){
        super(panel,0,name);
        this.panel=panel;
        this.name=name;
        typeTrans="Timed";
        this.x=x;
        this.y=y;
        this.width = 9* GspnObject.r/ 10;
        this.height = 2* GspnObject.r;
        this.setBounds(x, y, width, height);
	rate=value;
	this.placeDependent=placeDependent;
	this.vInputArc=vInputArc;
	this.vOutputArc=vOutputArc;
        TimedInit();
        panel.addTimed(this);
        setVisible(true);
        try {
    	    jbInit();
	}
	catch (Exception e) {
	    e.printStackTrace();
	}
	// Saved label geometry is applied after TimedInit has centred the label, so it overrides that
	// default position.
	transLabel.width=wTitleLabel;
	transLabel.height=hTitleLabel;
	transLabel.textWidth=textWidthTitleLabel;
	transLabel.setLocation(xTitleLabel,yTitleLabel);
    }


    /**
     * Must run after setBounds, since it reads getBounds. With bounds x = 100, width 13 and a
     * label 40 wide, labelX is 100 + 6 - 20 + 1 = 87, and the label's top sits on the transition's
     * bottom edge.
     */
    void TimedInit(){
        model=panel.model;
        transLabel = new ObjectLabel(panel, this, name);
        panel.add(transLabel);
        transLabel.setVisible(true);
        Rectangle labelBounds = transLabel.getBounds();
        Rectangle myBounds = getBounds();
        // Center the label horizontally just below the transition
        int labelX = ((myBounds.x + (myBounds.width / 2)) -
                        (labelBounds.width / 2))+1;
        int labelY = myBounds.y + myBounds.height;
        transLabel.setLocation(labelX, labelY);
	panel.repaint();
   }


    public void jbInit() throws Exception {
        addMouseListener(new Transition_mouseAdapter(this));
        addMouseMotionListener(new Transition_mouseMotionAdapter(this));
        addKeyListener(new GspnObject_keyAdapter(this));
    }

}
