/*
 * A dialog for the arc held in the panel model's currentArc. It shows the arc's name, source and
 * destination read-only, its type in a choice, and an editable multiplicity. Validate writes only
 * the multiplicity text back to the arc and repaints the panel. Close disposes the dialog and
 * returns focus to the main interface. Help and Delete are created disabled. The constructors
 * without a panel leave every field blank.
 */
package regal.gspn;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

import regal.RegalMain;

public class ArcDialog extends Dialog {
  
    GspnPanel panel; 
    
    XYLayout xYLayout1 = new XYLayout();
    Panel panel1 = new Panel();
    GroupBox gpProperty = new GroupBox();
    Button butDismiss = new Button();
    Button butHelp = new Button();
    XYLayout xYLayout2 = new XYLayout();
    Label lbName = new Label();
    Label lbFrom = new Label();
    Label lbTo = new Label();
    Label lbType = new Label();
    Label lbMultiplicity = new Label();
    TextField txtTo = new TextField();
    TextField txtFrom = new TextField();
    TextField txtName = new TextField();
    TextField txtMultiplicity = new TextField();
    Choice chType = new Choice();
    Button butValidate = new Button();
    ButtonControl butDelete = new ButtonControl();
    
    /**
     * A non-null panel's model must have a currentArc, because jbInit reads them. If
     * jbInit throws, the trace is printed and panel1 is neither added nor packed.
     */
    public ArcDialog(Frame frame, String title, boolean modal,GspnPanel panel) {
      super(frame, title, modal);
      this.panel=panel;
      try {
        jbInit();
        this.add(panel1);
        pack();
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    }
    
    public ArcDialog(Frame frame) {
        // These convenience constructors pass a null panel, so FillUpArc is skipped. Validate
        // reads panel.model, so a panel must be supplied before it is used.
        this(frame, "", false,null);
    }
    
    public ArcDialog(Frame frame, boolean modal) {
        this(frame, "", modal,null);
    }
    
    public ArcDialog(Frame frame, String title) {
        this(frame, title, false,null);
    }
    
    public void jbInit() throws Exception {
      // XYLayout places children at absolute positions; this width and height are the size pack
      // works from.
      xYLayout1.setWidth(423);
      xYLayout1.setHeight(375);
      this.setBackground(Color.lightGray);
      gpProperty.setLayout(xYLayout2);
      gpProperty.setLabel("Arc property: ");
      butDismiss.setLabel("Close");
      butDismiss.addActionListener(new ArcDialog_butDismiss_actionAdapter(this));
      butHelp.setEnabled(false);
      butHelp.setLabel("Help");
      lbName.setText("Name of the arc: ");
      lbFrom.setText("From:");
      lbTo.setText("To:");
      lbType.setText("Type of the arc:");
      lbMultiplicity.setText("Multiplicity:");
      txtTo.setEditable(false);
      txtFrom.setEditable(false);
      txtName.setEditable(false);
      chType.addItem("Regular Arc");
      chType.addItem("Inhibitor");
      chType.select("Regular Arc");
      butValidate.setLabel("Validate");
      butValidate.addActionListener(new ArcDialog_butValidate_actionAdapter(this));
      butDelete.setEnabled(false);
      butDelete.setImageName("./resources/cut16.gif");
      butDelete.setLabel("Delete");
      panel1.setLayout(xYLayout1);
      panel1.add(gpProperty, new XYConstraints(7, 8, 408, 315));
      gpProperty.add(lbName, new XYConstraints(18, 26, 115, -1));
      gpProperty.add(lbFrom, new XYConstraints(18, 69, 59, -1));
      gpProperty.add(lbTo, new XYConstraints(18, 113, -1, -1));
      gpProperty.add(lbType, new XYConstraints(18, 156, -1, -1));
      gpProperty.add(lbMultiplicity, new XYConstraints(18, 199, -1, -1));
      gpProperty.add(txtMultiplicity, new XYConstraints(164, 199, 198, -1));
      gpProperty.add(chType, new XYConstraints(164, 157, 198, -1));
      gpProperty.add(butValidate, new XYConstraints(173, 246, 81, 29));
      panel1.add(butDismiss, new XYConstraints(252, 333, 65, 30));
      panel1.add(butHelp, new XYConstraints(344, 333, 65, 30));
      gpProperty.add(txtName, new XYConstraints(164, 26, 198, -1));
      gpProperty.add(txtFrom, new XYConstraints(164, 70, 198, -1));
      gpProperty.add(txtTo, new XYConstraints(164, 114, 198, -1));
      gpProperty.add(butDelete, new XYConstraints(292, 246, 69, 29));
      // Filling happens last, after every component has been added.
      if (panel != null)
        FillUpArc();
  }
        
  void FillUpArc(){
    // Each read-only field is made editable only while its text is set, then locked again, so the
    // user cannot change name, source or destination.
    txtName.setEditable(true);
    txtName.setText(panel.model.currentArc.name);
    txtName.setEditable(false);
    txtFrom.setEditable(true);
    txtFrom.setText(panel.model.currentArc.Src.name);
    txtFrom.setEditable(false);
    txtTo.setEditable(true);
    txtTo.setText(panel.model.currentArc.Dest.name);
    txtTo.setEditable(false);
    // Multiplicity is kept as a string and shown exactly as stored.
    txtMultiplicity.setText(panel.model.currentArc.multiplicity);
    completeValue(panel.model.currentArc);
    // Focus goes to the multiplicity field, the only field meant for editing.
    txtMultiplicity.requestFocus();  
  }
  
  void completeValue(Arc arc){
    // == compares references, so this matches the interned literal that ArcRegular assigns. Any
    // other value, including null, selects Inhibitor.
    if(arc.typeArc=="Regular")
      chType.select("Regular Arc");
    else
      chType.select("Inhibitor");
  }
  
  void butDismiss_actionPerformed(ActionEvent e) {
    dispose();
    RegalMain.FocusInterface();
  }
  
  void butValidate_actionPerformed(ActionEvent e) {
    // The text is stored unchecked. The arcs' draw methods pick the multiple-arc colour whenever
    // it is not exactly "1", and the repaint shows that at once.
    panel.model.currentArc.multiplicity=txtMultiplicity.getText();
    panel.repaint(); 
  } 
  
}
