/*
 * Draws an immediate transition of a GSPN as an upright bar r/3 wide and 2r tall, with a weight
 * string that defaults to "0.5". Most constructors set the bounds, create and place a name label
 * through ImmInit, register the transition with the panel through addImmediate and attach mouse
 * and key listeners through jbInit. The constructor with a trailing copy argument skips setBounds,
 * ImmInit and registration, which leaves those steps to its caller. The longest constructor also
 * restores the arc lists, place dependency, weight and saved label geometry.
 */
package regal.gspn;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JComponent;

public class Immediate extends Transition
{
  String weight = "0.5";

  /**
   * Registers itself with panel.addImmediate, so the object needs no other reference to stay in
   * the model.
   */
  public Immediate(GspnPanel panel, String name, int x, int y)
  {
    super(panel, 0, name);
    this.panel = panel;
    this.name = name;
    typeTrans = "Immediate";
    this.x = x;
    this.y = y;
    width = r / 3; height = 2 * r;
    setBounds(x, y, width, height);
    Color objRegularColor = new Color(255, 236, 204);
    setForeground(Color.black);
    ImmInit();
    setVisible(true);
    panel.addImmediate(this);
	try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The name given to super comes from model.numImmediate, while the name field is then set to the
   * argument.
   */
  public Immediate(GspnPanel panel, String name, int x, int y, String copy)
   {
    super(panel, 0, "t" + String.valueOf(panel.model.numImmediate));
    this.panel = panel;
    this.name = name;
    typeTrans = "Immediate";
    this.x = x;
    this.y = y;
    width = r / 3; height = 2 * r;
    Color objRegularColor = new Color(255, 236, 204);
    setForeground(Color.black);
    setVisible(true);
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * numValue becomes the weight in place of the "0.5" default.
   */
  public Immediate(GspnPanel panel, String name, String numValue, int x, int y)
  {
    super(panel, 0, name);
    this.name = name;
    this.weight = numValue;
    this.panel = panel;
    typeTrans = "Immediate";
    this.x = x;
    this.y = y;
    width = r / 3; height = 2 * r;
    setBounds(x, y, width, height);
    Color objRegularColor = new Color(255, 236, 204);
    setForeground(Color.black);
    ImmInit();
    setVisible(true);
   panel.addImmediate(this);
   try
   {
     jbInit();
   }
   catch(Exception e)
   {
     e.printStackTrace();
   }
  }

  public Immediate(GspnPanel panel, String name, int x, int y, Vector vInputArc, Vector vOutputArc, String placeDependent, String value, int xTitleLabel, int yTitleLabel, int wTitleLabel, int hTitleLabel, int textWidthTitleLabel)
  {
    super(panel, 0, name);
    this.panel = panel;
    this.name = name;
    typeTrans = "Immediate";
    this.x = x;
    this.y = y;
    width = r / 3; height = 2 * r;
    setBounds(x, y, width, height);
    setForeground(Color.black);
    weight = value;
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
    catch(Exception e)
    {
      e.printStackTrace();
    }
    // Runs after ImmInit, so the saved label size and position replace the computed ones.
    transLabel.width = wTitleLabel;
    transLabel.height = hTitleLabel;
    transLabel.textWidth = textWidthTitleLabel;
    transLabel.setLocation(xTitleLabel, yTitleLabel);
  }

  /**
   * panel must already be set, because model and the label both come from it.
   */
  void ImmInit()
  {
    model = panel.model;
    transLabel = new ObjectLabel(panel, this, name);
    panel.add(transLabel);
    transLabel.setVisible(true);
    // With the bar at (100,50), a size of 10x60 and a label 40 wide, the label goes to (87,110).
    Rectangle labelBounds = transLabel.getBounds();
    Rectangle myBounds = getBounds();

    // centre the label horizontally just below the transition
    int labelX = myBounds.x + myBounds.width/2 - labelBounds.width/2 + 2;
    int labelY = myBounds.y + myBounds.height;
    transLabel.setLocation(labelX, labelY);
    panel.repaint();
  }

  /**
   * The constructors print any exception from here, so a listener failure does not stop
   * construction.
   */
  public void jbInit() throws Exception
  {
	this.addMouseListener(new Transition_mouseAdapter(this));
	this.addMouseMotionListener(new Transition_mouseMotionAdapter(this));
	this.addKeyListener(new GspnObject_keyAdapter(this));
  }
}
