package regal.fault;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A text label drawn on the model's panel, sized to fit its text.
 */
public class  FtObjectLabel extends Component  {
  String text;
  FtModel model;
  Component hostObject;
  int x,y; // The place where is the object.
  Font font = null;
  FontMetrics fontMetrics = null;// metrics for default font
  int width;
  int height;
  int textWidth;
  boolean colorLogicText = true;

    // to know if the label is just a title or not.
     boolean titleValueCompo= false;

  public  FtObjectLabel(FtModel m, Component obj, String txt) {
    model=m;
    hostObject = obj;
    text = txt;
    try {
      jwInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * model.panel must already be set, because the font and metrics come from it and setLabelText
   * needs the metrics.
   */
  void jwInit() throws Exception {
    font = model.panel.getFont();
    fontMetrics = getFontMetrics(font);
    setLabelText(text);
  }

  public String getLabelText() {
    return text;
  }


  public void setLabelText(String txt) {
    text = txt;
    setLabelBounds();
  }

  /**
   * x and y mirror the component location, and the panel area at the new place is repainted.
   */
  public void setLocation(int xx, int yy) {
    super.setLocation(xx,yy);
    x=xx;
    y=yy;
    model.panel.repaint(x,y,width,height);
  }
  
   /**
    * The centre stays fixed when the text changes: a width going from 40 to 60 moves x left by 10.
    * On the first call the width is 0, so the initial x acts as the centre.
    */
   void setLabelBounds() {
      int textWidth = fontMetrics.stringWidth(text);
      int width= textWidth + 5; // extra margin
      int height = fontMetrics.getHeight();
      int x= this.x + this.width/2 - width/2; // if the length changes, we must move the beginning,
                                // keeping the center fixed.
      this.width = width;
      this.height = height;
      this.setSize(width,height);
      this.setLocation(x,y); // the beginning in Y is not moved
    }

  public void paint(Graphics  g) {
    super.paint(g);
    Font ft=g.getFont();
    // Title labels use a smaller font.
    if(titleValueCompo== true) { // Display of the title
       Font fontTitle = new Font("Helvetica", Font.PLAIN, 9);
       g.setFont(fontTitle);
       }

    // If the current text is in the FTree, we create a text in black.
    if(colorLogicText ==true)
       g.setColor(Color.black);
    else g.setColor(Color.white);

    // The baseline is 4 px above the bottom, and the caller's font is restored afterwards.
    g.drawString(text,1,height-4);
    g.setFont(ft);
  }

}
