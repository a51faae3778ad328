/*
 * Shows a dialog for one arc that edits its routing probability and the name of the chain that the
 * arc's color stands for. The constructor builds the controls in jbInit, then packs, centres and
 * shows the window. On OK the probability is checked and stored through Arc.updateParams; then the
 * chain name is checked against the other three chains and written into one of the model's chain1
 * to chain4 slots, picked by the arc's color. An arc whose source and destination are the same
 * Server object gets no probability field and skips every probability check. Closing either way
 * repaints the current sub-model's panel.
 */
package regal.Mpfqn;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;

import regal.RegalMain;

public class ArcInfo extends Dialog
{
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  TextField a_prob = new TextField();
  Label label2 = new Label();
  Button button1 = new Button();
  Button button2 = new Button();
  /**
   * Resolved when the dialog is built, from whatever sub-model RegalMain has current at that
   * moment, and used to repaint its panel on close; the cast requires that sub-model to be an
   * MPFQNModel.
   */
  MPFQNModel tempmodel=(MPFQNModel)RegalMain.currentModel.getCurrentSubModel();
  Arc arc;
  Frame           frame;
  TextField chainname = new TextField();
  Label label1 = new Label();

  /**
   * Every other constructor ends here. When modal is true, show() blocks until the dialog is
   * disposed, so the caller resumes only after OK or Cancel has finished.
   */
  public ArcInfo(Arc a,Frame frame, String title, boolean modal){
    super(frame,title,modal);
    arc=a;
    this.frame=frame;
    // jbInit needs arc to be set first, since it reads the arc's probability, endpoints and color.
    try{
        jbInit();
        add(panel1);
        pack();
        centerDialog();
        setResizable(false);
        show();

    }
    catch(Exception e) {
      // A failure while building the controls is only printed, and the dialog is then not shown.
      e.printStackTrace();
    }
  }
  public ArcInfo(Frame frame){
    this(frame,"",false);
  }
  public ArcInfo(Frame frame,boolean modal)
  {
    this(frame,"",modal);
  }
  public ArcInfo(Frame frame,String title){
    this(frame,title, false);
  }
  public ArcInfo(Frame frame,String title, boolean model){
    this(null,frame,title,model);
  }
  /**
   * Clamps the dialog's size to the screen and places the dialog where that size would sit centred.
   * Example: screen 1024x768, dialog 800x600 gives location (112, 84).
   */
  void centerDialog()
  {
    Dimension screenSize  = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize   = getSize();

    if(frameSize.height > screenSize.height)frameSize.height = screenSize.height;
    if(frameSize.width  > screenSize.width) frameSize.width  = screenSize.width;
    setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
  }
  public void jbInit() throws Exception {
    xYLayout1.setWidth(257);
    xYLayout1.setHeight(135);
    setBackground(Color.lightGray);
    a_prob.addTextListener(new ArcInfo_a_prob_textAdapter(this));
    a_prob.setText(arc.Prob);
    // OK stays disabled while the probability of an arc between two distinct vertices is empty;
    // a_prob_textValueChanged keeps this in step as the user types.
    if(arc.Prob.equals("") && arc.Source!= arc.Destination)
      button1.setEnabled(false);
    else
      button1.setEnabled(true);
    label2.setBackground(Color.lightGray);
    label2.setText("Probability");
    button1.setLabel("OK");
    button1.addActionListener(new ArcInfo_button1_actionAdapter(this));
    button2.setLabel("Cancel");
    label1.setBackground(Color.lightGray);
    label1.setText("Chain Name");
    button2.addActionListener(new ArcInfo_button2_actionAdapter(this));

    panel1.setLayout(xYLayout1);

    //Source vertex and Destination vertex are not the same vertices
    if(arc.Source!= arc.Destination) {
      panel1.add(a_prob, new XYConstraints(119, 8, 115, -1));
      panel1.add(label2, new XYConstraints(4, 8, 120, -1));
    }
    panel1.add(chainname, new XYConstraints(116, 45, 123, -1));
    panel1.add(label1, new XYConstraints(12, 44, 97, -1));
    panel1.add(button1, new XYConstraints(49, 86, -1, -1));
    panel1.add(button2, new XYConstraints(144, 86, -1, -1));

    setchainVal();
  }

  void setchainVal()
  {
    // Slots are matched by identity against the four Color constants: black to chain1, red to
    // chain2, green to chain3 and blue to chain4. Any other color leaves the field empty.
    if(arc.color==Color.black)
       chainname.setText(arc.panel.model.chain1);
    if(arc.color==Color.red)
       chainname.setText(arc.panel.model.chain2);
    if(arc.color==Color.green)
       chainname.setText(arc.panel.model.chain3);
    if(arc.color==Color.blue)
       chainname.setText(arc.panel.model.chain4);
  }

  /**
   * Counts a value as a variable name rather than a number when any character is outside the
   * digits and '.'. Example: "0.25" gives false and "p1" gives true; the empty string gives false.
   */
  boolean isVar(String mystr)
  {
    char[] temp=new char[mystr.length()];
    temp=mystr.toCharArray();

    for(int i=0;i<mystr.length();i++) {
       Character str=new Character(temp[i]);
       if((str.equals(new Character('0'))==false) && (str.equals(new Character('1'))==false) &&
          (str.equals(new Character('2'))==false) && (str.equals(new Character('3'))==false) &&
          (str.equals(new Character('4'))==false) && (str.equals(new Character('5'))==false) &&
          (str.equals(new Character('6'))==false) && (str.equals(new Character('7'))==false) &&
          (str.equals(new Character('8'))==false) && (str.equals(new Character('9'))==false) &&
          (str.equals(new Character('.'))==false))
             return true;
    }
    return false;
  }

  //Check the probability field is ok
  boolean isProbOk()
  {
     // The space check runs first, so a value with spaces shows the space message here and then
     // the caller's probability message. A variable name is accepted as it stands; otherwise the
     // text must parse as a float in (0, 1]. Example: "0.4" passes, "0" and "1.5" fail, "1..2"
     // fails in parsing, and "p" passes as a variable.
     if (checkValidityParam(a_prob.getText(), 0) == false)
        return false;
     String value=a_prob.getText();

     if(isVar(value))
       return true;

     Float FloatVal;
     try {
       FloatVal=new Float(value);
     } catch (NumberFormatException ex) {
       return false;
     }
     float fval=FloatVal.floatValue();

     // Rejects zero, negatives and anything above 1; exactly 1 is accepted.
     if(!(fval<=0||fval>1))
       return true;

     return false;
  }

  /**
   * Shows a message and returns false when RegalMain.checkNameWithoutSpace rejects the text,
   * quoting the text as typed.
   */
  boolean checkValidityParam(String str, int ind)
  {
      boolean correct = RegalMain.checkNameWithoutSpace(str);
      if(correct == false){
         //str contains spaces
         RegalMain.displayMessage("The " +str+ " value contains space(s), change the value.", 2);

         return false;
      }
      else
         return true;
 }

 /**
  * An empty or clashing name keeps the dialog open with a message. Otherwise the name goes into
  * the chain slot for the arc's color, using the same color-to-slot mapping as setchainVal.
  */
 boolean setchainName()
 {
   if(chainname.getText().equals("")) {
      RegalMain.displayMessage("Enter a name for the chain", 2);
      return false;
   }
   boolean check=checkNameChain(chainname.getText());
   if(check==false){
     RegalMain.displayMessage(" This name already exists for another chain with a specific color, enter another name. \n " +
                               "If you want to change the color or the chain name, click on \"Change color / chain name\" from the arc pop-up",
                              2);
     return false;
   }
   if(arc.color==Color.black)
      arc.panel.model.chain1=chainname.getText();
   if(arc.color==Color.red)
      arc.panel.model.chain2=chainname.getText();
   if(arc.color==Color.green)
      arc.panel.model.chain3=chainname.getText();
   if(arc.color==Color.blue)
      arc.panel.model.chain4=chainname.getText();

  return true;
 }

 /**
  * A name clashes only with the three slots that belong to other colors, so re-entering the arc's
  * own current chain name is allowed. Example: for a red arc with chain1 = "A", "A" is refused. A
  * color outside the four always passes.
  */
 boolean checkNameChain(String name)
 {
   if(arc.color==Color.black && (name.equals(arc.panel.model.chain2)||name.equals(arc.panel.model.chain3)
                                  ||name.equals(arc.panel.model.chain4)))
      return false;
   if(arc.color==Color.red && (name.equals(arc.panel.model.chain1)||name.equals(arc.panel.model.chain3)
                                  ||name.equals(arc.panel.model.chain4)))
      return false;
   if(arc.color==Color.green && (name.equals(arc.panel.model.chain1)||name.equals(arc.panel.model.chain2)
                                  ||name.equals(arc.panel.model.chain4)))
      return false;
   if(arc.color==Color.blue && (name.equals(arc.panel.model.chain1)||name.equals(arc.panel.model.chain2)
                                  ||name.equals(arc.panel.model.chain3)))
      return false;
   else
      return true;
 }
  void button1_actionPerformed(ActionEvent e)
  {
    // Self-loops skip the probability check and keep their stored probability.
    if (arc.Source!= arc.Destination && isProbOk() == false){
       RegalMain.displayMessage("The value for the probability is not correct, enter a new value", 2);
       return;
    }
    // The probability is written before the chain name is validated. It therefore stays stored
    // even when setchainName refuses the name and the dialog stays open.
    if(arc.Source!= arc.Destination)
      arc.updateParams(a_prob.getText());
    if(setchainName()==false)
       return;
    // The dialog is disposed first, then the panel is repainted so that it draws the arc with its
    // updated values.
    this.dispose();
    tempmodel.Panel1.repaint();
   }


  void button2_actionPerformed(ActionEvent e)
  {
       // Cancel writes nothing back to the arc or the model.
       this.dispose();
       tempmodel.Panel1.repaint();
  }

  void a_prob_textValueChanged(TextEvent e)
  {
    // Self-loops have no probability field, so their OK button stays enabled whatever this field
    // holds.
    if(a_prob.getText().equals("") && arc.Source!= arc.Destination)
      button1.setEnabled(false);
    else
      button1.setEnabled(true);
  }

}
