/*
 * Shows a dialog for editing the application's preferences and writes accepted changes back to
 * static fields on RegalMain. The constructor builds the widgets in jbInit and then copies the
 * current RegalMain values into them through fillUpField. The save button checks the SHARPE
 * directories, and the Mathematica directory when "Yes" is chosen, before anything is written.
 * Once every check passes, all fields are copied into RegalMain and RegalMain.savePreference is
 * called. RegalMain's static fields are the only state shared with the rest of the program, so
 * this dialog always reflects whatever values they hold when it is built.
 */
package regal;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * A non-resizable AWT dialog that also listens for its own Close button, which is registered with
 * this as listener near the end of jbInit.
 */
public class RegalPreference
    extends Dialog
    implements ActionListener {
  XYLayout xYLayout = new XYLayout();
  Panel pnDialog = new Panel();
  XYLayout xYLayout1 = new XYLayout();
  /**
   * Top-level tabs, "Interface setup" for directories and "SHARPE configuration", whose page is
   * itself the nested tabset tabsetPanel1.
   */
  TabsetPanel tabsetPref = new TabsetPanel();
  ButtonControl butSave = new ButtonControl();
  ButtonControl butDismiss = new ButtonControl();
  ButtonControl butHelp = new ButtonControl();
  BevelPanel bevelPanel1 = new BevelPanel();
  BevelPanel bpnGraph = new BevelPanel();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  TextControl lbSharpeExe = new TextControl();
  TextControl lbSharpeExample = new TextControl();
  TextControl lbPlotLibrary = new TextControl();
  TextFieldControl txtSharpeExe = new TextFieldControl();
  TextFieldControl txtSharpeExample = new TextFieldControl();
  TextFieldControl txtPlotLibrary = new TextFieldControl();
  BevelPanel bevelPanel2 = new BevelPanel();
  XYLayout xYLayout4 = new XYLayout();
  TextControl lbFormat = new TextControl();
  TextControl lbVerbose = new TextControl();
  TextControl lbImag = new TextControl();
  TextControl lbConstant = new TextControl();
  TextFieldControl txtFormat = new TextFieldControl();
  ChoiceControl chVerbose = new ChoiceControl();
  ChoiceControl chImag = new ChoiceControl();
  ChoiceControl chConstant = new ChoiceControl();
  TextControl lbConstant1 = new TextControl();
  /**
   * The five epsilon fields get hard-coded texts in jbInit that fillUpField then replaces with
   * RegalMain's values.
   */
  TextFieldControl txtEpsilonBasic = new TextFieldControl();
  TextFieldControl txtEpsilonUniform = new TextFieldControl();
  TextFieldControl txtEpsilonFindeigen = new TextFieldControl();
  TextFieldControl txtEpsilonResults = new TextFieldControl();
  TextFieldControl txtEpsilonSorteigen = new TextFieldControl();
  TextControl lbConstant3 = new TextControl();
  TextControl lbConstant4 = new TextControl();
  TextControl lbConstant5 = new TextControl();
  TextControl lbConstant6 = new TextControl();
  TextControl lbConstant7 = new TextControl();
  TabsetPanel tabsetPanel1 = new TabsetPanel();
  BevelPanel bevelPanel3 = new BevelPanel();
  XYLayout xYLayout5 = new XYLayout();
  BevelPanel bevelPanel4 = new BevelPanel();
  XYLayout xYLayout6 = new XYLayout();
  BevelPanel bevelPanel5 = new BevelPanel();
  BevelPanel bevelPanel6 = new BevelPanel();
  XYLayout xYLayout7 = new XYLayout();
  XYLayout xYLayout8 = new XYLayout();
  ChoiceControl chBDD = new ChoiceControl();
  ChoiceControl chFactor = new ChoiceControl();
  TextControl lbBDD = new TextControl();
  TextControl lbFactor = new TextControl();
  TextControl lbVoronoi = new TextControl();
  ChoiceControl chVoronoi = new ChoiceControl();
  TextFieldControl txtMathematica = new TextFieldControl();
  TextControl lbMathematica = new TextControl();

  /**
   * The order matters: widgets must exist before pack sizes the dialog, and fillUpField runs last
   * so RegalMain's values overwrite the defaults jbInit put in the fields.
   */
  public RegalPreference(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
      pack();
      tabsetPref.setSelectedIndex(0);
      // Selects the second top tab once and then returns to the first, so that page has been
      // selected before the dialog is shown and the dialog still opens on "Interface setup".
      tabsetPref.setSelectedIndex(1);
      tabsetPref.setSelectedIndex(0);
      fillUpField(); 
    }
    catch (Exception e) {
      // Any exception is only printed, which leaves a partly built dialog that may lack layout or
      // loaded values.
      e.printStackTrace();
    }
  }

  public RegalPreference(Frame frame) {
    // The title passed on by these constructors is replaced anyway, because jbInit always sets
    // "Preference Setup".
    this(frame, "", false);
  }

  public RegalPreference(Frame frame, boolean modal) {
    this(frame, "", modal);
  }

  public RegalPreference(Frame frame, String title) {
    this(frame, title, false);
  }



  /**
   * Sets texts and defaults first, then attaches every widget to its page with absolute XY
   * coordinates. The widget fields declared after this method are already initialised when it
   * runs, because field initialisers execute before the constructor body.
   */
  public void jbInit() throws Exception {
    this.setTitle("Preference Setup");
    this.setResizable(false);
    txtEpsilonBasic.setText("11");
    txtEpsilonUniform.setText("11");
    txtEpsilonFindeigen.setText("14");
    txtEpsilonResults.setText("9");
    txtEpsilonSorteigen.setText("10");
    lbConstant3.setText(
        "Determines when either of the two eigenvalue-finding algorithms has converged:");
    lbConstant4.setText("Determines when a printed result is considered to be zero:");
    lbConstant5.setText("Determines when two eigenvalues are considered to be equal:");
    lbConstant1.setText("Determines when two floating point numbers are equal or");
    lbConstant6.setText("when a floating point number is zero:");
    lbConstant7.setText("Determines when the uniformization algorithm has converged:");
    this.setLayout(xYLayout);
    lbMathematica.setToolTipText("Directory where the file mathkernel.exe is located");
    lbSharpeExe.setToolTipText("Directory where the file sharpe.exe is located");
    lbSharpeExample.setToolTipText("Directory where the example for the GUI are located");
    lbPlotLibrary.setToolTipText("");
    /*group of radioButton for MATHEMATICA*/
    group.add(jRBMathNo);
    group.add(jRBMathYes);
    // Only user clicks reach this listener. setSelected calls in fillUpField and the save handler
    // fire no action event, so they leave txtMathematica's enabled state and colour unchanged.
    RadioListener myListener = new RadioListener();
    jRBMathNo.addActionListener(myListener);
    jRBMathYes.addActionListener(myListener);

    tabsetPanel1.setLabels(new String[] {
                           "Precision", "Flag"});
    // Index 1 is "Flag", so the SHARPE configuration page opens on the flag options.
    tabsetPanel1.setSelectedIndex(1);
    bevelPanel3.setLayout(xYLayout5);
    bevelPanel3.setBevelInner(0);
    bevelPanel4.setBevelInner(0);
    bevelPanel4.setLayout(xYLayout6);
    bevelPanel6.setLayout(xYLayout7);
    bevelPanel5.setLayout(xYLayout8);
    bevelPanel5.setBevelInner(0);
    bevelPanel6.setBevelInner(0);
    // These item strings are the values stored in RegalMain: get() returns the selected item,
    // which the save handler casts to String.
    chBDD.setItems(new String[] {
                   "Automatic", "Off", "On"});
    chFactor.setItems(new String[] {
                      "Off", "On"});
    lbBDD.setText("BDD algorithm selected:");
    lbFactor.setText("Factor selected:");
    lbVoronoi.setText("Voronoi slected:");
    chVoronoi.setItems(new String[] {
                       "Off", "On"});
    lbMathematica.setText("Directory for the Mathematica application: (where mathkernel.exe is located)");
    jLabel1.setText("Is Mathematica installed on your machine?");
    // Only a default, since fillUpField selects "Yes" or "No" from RegalMain.mathematicaAllowed.
    jRBMathNo.setSelected(true);
    jRBMathNo.setText("No");
    jRBMathYes.setText("Yes");
    this.add(pnDialog);
    // The fixed 634×460 panel layout is what pack uses to size the dialog.
    xYLayout1.setWidth(634);
    xYLayout1.setHeight(460);
    pnDialog.setLayout(xYLayout1);
    tabsetPref.setItemMargins(new Insets(1, 32, 1, 32));
    tabsetPref.setLabels(new String[] {
                         "Interface setup", "SHARPE configuration"});
    tabsetPref.setSelectedIndex(0);
    bevelPanel1.setBevelInner(0);
    bevelPanel1.setLayout(xYLayout2);
    lbSharpeExe.setText("Directory containing the SHARPE executable (sharpe.exe):");
    lbSharpeExample.setText("Directory for the SHARPE examples:");
    bevelPanel2.setBevelInner(0);
    lbFormat.setText(
        "Specification of the # of digits after the decimal point to be printed in results:");
    txtFormat.setText("8");
    lbVerbose.setText("Verbose selected:");
    chVerbose.setItems(new String[] {
                       "Off", "On"});
    lbImag.setText("Imag (CDF containing imaginary numbers) printed in:");
    chImag.setItems(new String[] {
                    "Complex-number form", "Sine-cosine form"});
    lbConstant.setText("Information constant:");
    chConstant.setItems(new String[] {
                        "No", "Yes"});
    lbPlotLibrary.setText("Directory for the plots library:");
    bevelPanel2.setLayout(xYLayout4);
    bpnGraph.setBevelInner(0);
    bpnGraph.setLayout(xYLayout3);
    // Help stays disabled and has no listener.
    butHelp.setEnabled(false);
    butSave.setLabel("Save the preferences");
    // The save button delegates to butSave_actionPerformed, while Close goes through
    // actionPerformed on this dialog.
    butSave.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butSave_actionPerformed(e);
    }
  });
  butDismiss.setLabel("Close");
  butHelp.setLabel("Help");
  // XYConstraints take x, y, width and height in pixels inside the parent panel.
  pnDialog.add(tabsetPref, new XYConstraints(10, 11, 615, 401));
  // The page name must match a label given to setLabels, so "Interface setup" lines up with tab 0.
  tabsetPref.add(bevelPanel1, "Interface setup");
  bevelPanel1.add(txtSharpeExe, new XYConstraints(83, 53, 422, -1));
  bevelPanel1.add(lbSharpeExe, new XYConstraints(83, 29, -1, -1));
  bevelPanel1.add(txtSharpeExample, new XYConstraints(83, 126, 422, -1));
  bevelPanel1.add(lbSharpeExample, new XYConstraints(83, 104, 226, -1));
  bevelPanel1.add(txtPlotLibrary, new XYConstraints(83, 202, 420, -1));
  bevelPanel1.add(lbPlotLibrary, new XYConstraints(83, 181, 177, -1));
  bevelPanel1.add(txtMathematica, new XYConstraints(83, 298, 420, -1));
  bevelPanel1.add(jLabel1, new XYConstraints(83, 252, 245, -1));
  bevelPanel1.add(lbMathematica, new XYConstraints(83, 277, 417, -1));
  bevelPanel1.add(jRBMathNo, new XYConstraints(340, 248, -1, -1));
  bevelPanel1.add(jRBMathYes, new XYConstraints(391, 248, -1, -1));
  // The SHARPE page holds the nested tabset, and its two pages, "Flag" and "Precision", are added
  // next under the names given to tabsetPanel1.setLabels.
  tabsetPref.add(bevelPanel2, "SHARPE configuration");
  bevelPanel2.add(tabsetPanel1, new XYConstraints(4, 18, 599, 337));
  tabsetPanel1.add(bevelPanel5, "Flag");
  bevelPanel5.add(chConstant, new XYConstraints(378, 123, 171, -1));
  bevelPanel5.add(lbVerbose, new XYConstraints(220, 28, -1, -1));
  bevelPanel5.add(lbImag, new XYConstraints(28, 76, -1, -1));
  bevelPanel5.add(chImag, new XYConstraints(378, 74, 171, -1));
  bevelPanel5.add(lbConstant, new XYConstraints(201, 125, 118, -1));
  bevelPanel5.add(chBDD, new XYConstraints(378, 171, 171, -1));
  bevelPanel5.add(lbBDD, new XYConstraints(185, 173, -1, -1));
  bevelPanel5.add(lbFactor, new XYConstraints(232, 222, -1, -1));
  bevelPanel5.add(lbVoronoi, new XYConstraints(231, 270, -1, -1));
  bevelPanel5.add(chVerbose, new XYConstraints(378, 26, 171, -1));
  bevelPanel5.add(chFactor, new XYConstraints(378, 220, 171, -1));
  bevelPanel5.add(chVoronoi, new XYConstraints(378, 268, 171, -1));
  tabsetPanel1.add(bevelPanel6, "Precision");
  bevelPanel6.add(lbFormat, new XYConstraints(48, 24, 416, -1));
  bevelPanel6.add(txtFormat, new XYConstraints(477, 21, 88, -1));
  bevelPanel6.add(txtEpsilonBasic, new XYConstraints(477, 64, 88, -1));
  bevelPanel6.add(lbConstant7, new XYConstraints(117, 119, 347, -1));
  bevelPanel6.add(txtEpsilonUniform, new XYConstraints(477, 116, 88, -1));
  bevelPanel6.add(lbConstant3, new XYConstraints(17, 167, 447, -1));
  bevelPanel6.add(txtEpsilonFindeigen, new XYConstraints(477, 164, 88, -1));
  bevelPanel6.add(lbConstant4, new XYConstraints(137, 214, 327, -1));
  bevelPanel6.add(txtEpsilonResults, new XYConstraints(477, 211, 88, -1));
  bevelPanel6.add(lbConstant5, new XYConstraints(117, 261, 350, -1));
  bevelPanel6.add(txtEpsilonSorteigen, new XYConstraints(477, 259, 88, -1));
  // lbConstant1 (y 60) and lbConstant6 (y 73) form a two-line caption for txtEpsilonBasic at y 64.
  bevelPanel6.add(lbConstant6, new XYConstraints(253, 73, 207, -1));
  bevelPanel6.add(lbConstant1, new XYConstraints(135, 60, 323, -1));
  pnDialog.add(butSave, new XYConstraints(10, 421, 132, 26));
  pnDialog.add(butDismiss, new XYConstraints(493, 421, 57, 26));
  pnDialog.add(butHelp, new XYConstraints(567, 421, 57, 26));
  // Routes Close clicks to actionPerformed below.
  butDismiss.addActionListener(this);
  // Without this mask, processWindowEvent would not be called for window events such as closing.
  this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }


  /*class helping to disable the mathematica directory box in case where Mathematica not installed*/
  class RadioListener implements ActionListener {

    /**
     * Greys out and disables the Mathematica directory when "No" is chosen, and restores a white,
     * editable field for "Yes".
     */
    public void actionPerformed(ActionEvent e) {
      if (jRBMathNo.isSelected()) {
        txtMathematica.setBackground(Color.darkGray);
        txtMathematica.setEnabled(false);
      }
      else { //"Yes" button is selected
        txtMathematica.setEnabled(true);
        txtMathematica.setBackground(Color.white);
      }
    }
  }

  /**
   * Declared after jbInit but, as instance fields, they are created before the constructor body
   * calls jbInit.
   */
  JLabel jLabel1 = new JLabel();
  JRadioButton jRBMathNo = new JRadioButton();
  JRadioButton jRBMathYes = new JRadioButton();
  ButtonGroup group = new ButtonGroup();



  /**
   * Overridden so the dialog is disposed when the window is closed
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only WINDOW_CLOSING is acted on. Because super is not called, no window event reaches
    // registered WindowListeners.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
      // Called after dispose so focus returns to the main window once this dialog is gone.
      RegalMain.FocusInterface(); // bring back focus on the Main window
    }
  }

  //Close the dialog on a button event

  public void actionPerformed(ActionEvent e) {
    // Close only disposes the dialog and, unlike closing the window, does not call
    // RegalMain.FocusInterface.
    if (e.getSource() == butDismiss) {
      dispose();
    }
  }

  /**
   * Display the current preference values in the fields
   */
  void fillUpField() {
    // Copies each RegalMain value into its widget, the reverse of the assignments in
    // butSave_actionPerformed.
    txtSharpeExe.setText(RegalMain.SharpeExeDirectory);
    txtSharpeExample.setText(RegalMain.SharpeExamplesDirectory);
    txtPlotLibrary.setText(RegalMain.PlotLibraryDirectory);
    // When Mathematica is not allowed, the field shows the placeholder "Not installed", the same
    // string the save handler stores in that case.
    if (RegalMain.mathematicaAllowed) {
      jRBMathYes.setSelected(true);
      txtMathematica.setText(RegalMain.MathematicaDirectory);
    }
    else {
      jRBMathNo.setSelected(true);
      txtMathematica.setText("Not installed");
    }
    txtFormat.setText(RegalMain.FormatOption);
    // The stored option strings are expected to match items set in jbInit, such as "Off"/"On" or
    // "Automatic"/"Off"/"On".
    chVerbose.set(RegalMain.VerboseOption);
    chImag.set(RegalMain.ImagOption);
    chConstant.set(RegalMain.ConstantInfoOption);
    chVoronoi.set(RegalMain.VoronoiOption);
    chFactor.set(RegalMain.FactorOption);
    chBDD.set(RegalMain.BddOption);
    txtEpsilonBasic.setText(RegalMain.EpsilonBasic);
    txtEpsilonUniform.setText(RegalMain.EpsilonUniform);
    txtEpsilonFindeigen.setText(RegalMain.EpsilonFindeigen);
    txtEpsilonResults.setText(RegalMain.EpsilonResults);
    txtEpsilonSorteigen.setText(RegalMain.EpsilonSorteigen);
    
  }
  
  /**
   * Given a string containing the directory we check whether it exists
   * 
   * @param dir a String representing the path to check
   * @return true if it's an existing directory
   */
  boolean checkDirectoryValidity(String dir) {
	  // we check if it's an existing directory
	  File fl = new File(dir);
	  // isDirectory is false both for a missing path and for an existing regular file, so entering
	  // the path of sharpe.exe itself fails.
	  boolean check = fl.isDirectory();
	  if (!check){
		// Reports the failing path to the user before returning false. The second argument is
		// passed as given.
		RegalMain.displayMessage("The directory "+dir+" doesn't exist, change the value.", 2);
		return false;
	  }
	  else
		  return true;
  }

  /**
   *  Save the values of the field in the preference file
   */

  void butSave_actionPerformed(ActionEvent e) {
	/*  First we check the validity of the directories*/
	if (!checkDirectoryValidity(txtSharpeExe.getText()))
		return;
	// Checks run in order and stop at the first failure, which shows one message and leaves every
	// RegalMain value unchanged. The plot library directory is not checked.
	if (!checkDirectoryValidity(txtSharpeExample.getText()))
		return;
	// The Mathematica directory is validated only when "Yes" is selected, so with "No" its text,
	// including "Not installed", is never tested.
	if (jRBMathYes.isSelected())
		if (!checkDirectoryValidity(txtMathematica.getText()))
			return;
	
	/*We save to the file preferences*/
    RegalMain.SharpeExeDirectory = txtSharpeExe.getText();
    RegalMain.SharpeExamplesDirectory = txtSharpeExample.getText();
    RegalMain.PlotLibraryDirectory = txtPlotLibrary.getText();
    // With "No", the directory is stored as "Not installed" whatever the field holds, which keeps
    // it consistent with fillUpField.
    if (jRBMathYes.isSelected()){
      RegalMain.mathematicaAllowed = true;
      RegalMain.MathematicaDirectory  = txtMathematica.getText();
    }
    else{
      RegalMain.mathematicaAllowed = false;
      jRBMathNo.setSelected(true);
      RegalMain.MathematicaDirectory  = "Not installed";
    }
    // Format and the epsilon values below are stored as typed strings with no numeric check.
    RegalMain.FormatOption = txtFormat.getText();
    // Each choice's selected item is stored as its display text, for example "On" or "Sine-cosine
    // form".
    RegalMain.VerboseOption = (String) chVerbose.get();
    RegalMain.ImagOption = (String) chImag.get();
    RegalMain.ConstantInfoOption = (String) chConstant.get();
    RegalMain.VoronoiOption = (String) chVoronoi.get();
    RegalMain.FactorOption = (String) chFactor.get();
    RegalMain.BddOption = (String) chBDD.get();
    RegalMain.EpsilonBasic = txtEpsilonBasic.getText();
    RegalMain.EpsilonUniform = txtEpsilonUniform.getText();
    RegalMain.EpsilonFindeigen = txtEpsilonFindeigen.getText();
    RegalMain.EpsilonResults = txtEpsilonResults.getText();
    RegalMain.EpsilonSorteigen = txtEpsilonSorteigen.getText();
    
    // Persists only after every static field has been updated. The dialog stays open after saving.
    RegalMain.savePreference();
  }



}
