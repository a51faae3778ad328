/*
 * Shows a dialog that moves an arc to another of the four chain colors and sets the chain name for
 * the color it moves to. setchainVal fills read-only fields with the arc's endpoints, current
 * color and chain name. It also offers the other three colors in the combo box and prefills the
 * new name with the chosen color's chain name, and jcbNewColor_itemStateChanged keeps that name in
 * step with the selection. On OK the name is checked against the other chains. Then either this
 * arc alone or, with the checkbox ticked, every arc of the current sub-model with the same color
 * is recolored, and the name is stored before the dialog closes and the panel repaints.
 */
package regal.Mpfqn;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import regal.RegalMain;

public class ArcInfoColor extends Dialog
{
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  Button button1 = new Button();
  Button button2 = new Button();
  /**
   * Taken from RegalMain's current sub-model when the dialog is built. Its arcs list is what gets
   * recolored when the checkbox is ticked, and its panel is repainted on close.
   */
  MPFQNModel tempmodel=(MPFQNModel)RegalMain.currentModel.getCurrentSubModel();
  Arc arc;
  Frame           frame;
  TextField chainname = new TextField();
  JLabel lbNewColor = new JLabel();
  JComboBox jcbNewColor = new JComboBox();
  JLabel lbNewChainName = new JLabel();
  JTextField txtNewChainName = new JTextField();
  JCheckBox chAllArcs = new JCheckBox();
  JLabel jLabel3 = new JLabel();
  JLabel lbColor = new JLabel();
  JTextField txtCurrentColor = new JTextField();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel lbArc = new JLabel();
  JTextField txtArcFrom = new JTextField();
  JLabel lbArcTo = new JLabel();
  JTextField txtArcTo = new JTextField();

  /**
   * With modal true, show() blocks until OK or Cancel disposes the dialog.
   */
  public ArcInfoColor(Arc a,Frame frame, String title, boolean modal){
    super(frame,title,modal);
    arc=a;
    this.frame=frame;
    try{
        jbInit();
        add(panel1);
        pack();
        centerDialog();
        setResizable(false);
        show();

    }
    catch(Exception e) {
      // A failure while building the controls is printed, and the dialog is then not shown.
      e.printStackTrace();
    }
  }
  /**
   * Example: a 1280x1024 screen and a dialog 2000 wide by 300 high clamp the width to 1280 and
   * place the dialog at (0, 362).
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
    xYLayout1.setWidth(294);
    xYLayout1.setHeight(318);
    setBackground(Color.lightGray);
    // OK is enabled only when the arc already has a probability; nothing in this dialog changes
    // that state afterwards.
    if(arc.Prob.equals(""))
      button1.setEnabled(false);
    else
      button1.setEnabled(true);
    button1.setLabel("OK");
    button1.addActionListener(new ArcInfoColor_button1_actionAdapter(this));
    button2.setLabel("Cancel");
    button2.addActionListener(new ArcInfoColor_button2_actionAdapter(this));

    panel1.setLayout(xYLayout1);
    lbNewColor.setText("New color");
    lbNewChainName.setText("New chain name");
    chAllArcs.setToolTipText("");
    chAllArcs.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          chAllArcs_actionPerformed(e);
        }
      });
    jLabel3.setText("from the chain name");
    lbColor.setText("Current color");
    // Each change of selection in the combo box refreshes the proposed chain name.
    jcbNewColor.addItemListener(new ItemListener () {
        public void itemStateChanged(ItemEvent e) {
          jcbNewColor_itemStateChanged(e);
        }
      });
    jLabel1.setText("Chain name");
    jLabel2.setText("Change the color for the all the arcs");
    lbArc.setText("Arc from");
    lbArcTo.setText("To");
    panel1.add(txtNewChainName, new XYConstraints(132, 172, 138, -1));
    panel1.add(lbNewChainName, new XYConstraints(18, 174, -1, -1));
    panel1.add(lbColor, new XYConstraints(18, 97, -1, -1));
    panel1.add(lbNewColor, new XYConstraints(18, 135, -1, -1));
    panel1.add(chAllArcs, new XYConstraints(18, 218, 16, -1));
    panel1.add(chainname, new XYConstraints(132, 56, 138, -1));
    panel1.add(txtCurrentColor, new XYConstraints(132, 95, 138, -1));
    panel1.add(jcbNewColor, new XYConstraints(132, 133, 138, -1));
    panel1.add(jLabel1, new XYConstraints(18, 58, -1, -1));
    panel1.add(jLabel2, new XYConstraints(39, 220, -1, -1));
    panel1.add(jLabel3, new XYConstraints(40, 242, -1, -1));
    panel1.add(txtArcTo, new XYConstraints(175, 18, 95, -1));
    panel1.add(lbArc, new XYConstraints(17, 18, -1, -1));
    panel1.add(txtArcFrom, new XYConstraints(69, 18, 85, -1));
    panel1.add(lbArcTo, new XYConstraints(157, 18, -1, -1));
    panel1.add(button2, new XYConstraints(195, 274, -1, -1));
    panel1.add(button1, new XYConstraints(102, 275, -1, -1));

    setchainVal();
  }

  void setchainVal()
  {
    // Both Source and Destination must be set, since their Name fields are read here.
    txtArcFrom.setText(arc.Source.Name);
    txtArcTo.setText(arc.Destination.Name);
    // Each branch lists the other three colors, in the order black, red, green, blue, selects the
    // first one and prefills that color's chain name. Colors are matched by identity against the
    // Color constants, so any other color leaves the combo box and the name fields empty.
    if(arc.color==Color.black)
    {
       chainname.setText(arc.panel.model.chain1);
       txtCurrentColor.setText("black");
       jcbNewColor.addItem("red");
       jcbNewColor.addItem("green");
       jcbNewColor.addItem("blue");
       jcbNewColor.setSelectedItem("red");
       txtNewChainName.setText(arc.panel.model.chain2);
    }
    if(arc.color==Color.red)
    {
       chainname.setText(arc.panel.model.chain2);
       txtCurrentColor.setText("red");
       jcbNewColor.addItem("black");
       jcbNewColor.addItem("green");
       jcbNewColor.addItem("blue");
       jcbNewColor.setSelectedItem("black");
       txtNewChainName.setText(arc.panel.model.chain1);
    }
    if(arc.color==Color.green)
    {
       chainname.setText(arc.panel.model.chain3);
       txtCurrentColor.setText("green");
       jcbNewColor.addItem("black");
       jcbNewColor.addItem("red");
       jcbNewColor.addItem("blue");
       jcbNewColor.setSelectedItem("black");
       txtNewChainName.setText(arc.panel.model.chain1);
    }
    if(arc.color==Color.blue)
    {
       chainname.setText(arc.panel.model.chain4);
       txtCurrentColor.setText("blue");
       jcbNewColor.addItem("black");
       jcbNewColor.addItem("red");
       jcbNewColor.addItem("green");
       jcbNewColor.setSelectedItem("black");
       txtNewChainName.setText(arc.panel.model.chain1);
    }
    // These four fields are display only; the user edits just the new color, the new chain name
    // and the checkbox.
    chainname.setEditable(false);
    txtCurrentColor.setEditable(false);
    txtArcFrom.setEditable(false);
    txtArcTo.setEditable(false);
  }

 /**
  * Validates only. Unlike ArcInfo.setchainName it writes nothing, leaving the store to
  * button1_actionPerformed after recoloring.
  */
 boolean setchainName()
 {
   if(txtNewChainName.getText().equals("")) {
      RegalMain.displayMessage("Enter a name for the new chain name", 2);
      return false;
   }
   boolean check=checkNameChain(txtNewChainName.getText(), (String)jcbNewColor.getSelectedItem());
   if(check==false){
     RegalMain.displayMessage("This name already exists for another chain, enter another name", 2);
     return false;
   }
  return true;
 }

 /**
  * The clash test is keyed by the chosen color name rather than the arc's current color. The
  * strings are the same literals placed in the combo box, so the identity comparison matches them.
  * Example: choosing "blue" with "X" while chain2 is "X" is refused, but reusing blue's own chain4
  * name is allowed.
  */
 boolean checkNameChain(String name, String color)
 {
   if(color=="black" && (name.equals(arc.panel.model.chain2)||name.equals(arc.panel.model.chain3)
                                  ||name.equals(arc.panel.model.chain4)))
      return false;
   if(color=="red" && (name.equals(arc.panel.model.chain1)||name.equals(arc.panel.model.chain3)
                                  ||name.equals(arc.panel.model.chain4)))
      return false;
   if(color=="green" && (name.equals(arc.panel.model.chain1)||name.equals(arc.panel.model.chain2)
                                  ||name.equals(arc.panel.model.chain4)))
      return false;
   if(color=="blue" && (name.equals(arc.panel.model.chain1)||name.equals(arc.panel.model.chain2)
                                  ||name.equals(arc.panel.model.chain3)))
      return false;
   else
      return true;
 }

 /**
  * Turns a combo-box color name back into its Color constant; anything else, including null,
  * yields black.
  */
 Color returnColor(String color)
 {
      if(color=="black")
         return Color.black;
      if(color=="red")
         return Color.red;
      if(color=="green")
         return Color.green;
      if(color=="blue")
         return Color.blue;
      else
         return Color.black;
  }

  void button1_actionPerformed(ActionEvent e)
  {

    // The name is validated before any arc changes, so a refused name leaves every color as it
    // was.
    if(setchainName()==false)
       return;
    Color oldColor=arc.color;
    Color c=returnColor((String)jcbNewColor.getSelectedItem());
    // With the checkbox ticked, every arc in the sub-model whose color is the same Color object as
    // the old one is recolored; otherwise only this arc changes.
    if(chAllArcs.isSelected())
    {
        // color all the arcs which have the same color
         for(int i=0;i<tempmodel.arcs.size();i++)
         {
             Arc temparc=(Arc)tempmodel.arcs.elementAt(i);
             if(temparc.color==oldColor)
                  temparc.color=c;
         }
    }
    else
       arc.color=c;

    // Runs after recoloring, so the name lands in the slot of the arc's new color, and the old
    // color's chain name is left as it was. Example with the checkbox clear: a red arc moved to
    // blue with the name "Q" sets chain4 to "Q".
    if(arc.color==Color.black)
       arc.panel.model.chain1=txtNewChainName.getText();
    if(arc.color==Color.red)
       arc.panel.model.chain2=txtNewChainName.getText();
    if(arc.color==Color.green)
       arc.panel.model.chain3=txtNewChainName.getText();
    if(arc.color==Color.blue)
       arc.panel.model.chain4=txtNewChainName.getText();

    this.dispose();
    tempmodel.Panel1.repaint();
   }


  void button2_actionPerformed(ActionEvent e)
  {
       // Cancel leaves every arc and every chain name unchanged.
       this.dispose();
       tempmodel.Panel1.repaint();
  }

   void chAllArcs_actionPerformed(ActionEvent e)
  {
  }

   void jcbNewColor_itemStateChanged(ItemEvent e)
   {
      // Runs for the deselected item as well as the selected one. Swing reports the deselection
      // first, so the field ends up with the chain name of the newly chosen color.
      String choice = (String)e.getItem();
      if(choice=="black")
         txtNewChainName.setText(arc.panel.model.chain1);
      if(choice=="red")
         txtNewChainName.setText(arc.panel.model.chain2);
      if(choice=="green")
         txtNewChainName.setText(arc.panel.model.chain3);
      if(choice=="blue")
         txtNewChainName.setText(arc.panel.model.chain4);

   }
}
