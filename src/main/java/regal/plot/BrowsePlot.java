package regal.plot;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.util.Pair;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;

/**
 * In order to define a new plot this frame allows you to give a name to this plot
 * and to get the expression you want to plot. The name of this plot will be used
 * as the title of the PlotFrame and the expression as the name of the vertical axe.
 */
public class BrowsePlot extends DecoratedFrame {
  TextControl lbNamePlot = new TextControl();
  XYLayout xYLayout1 = new XYLayout();
  TextFieldControl txtNamePlot = new TextFieldControl();
  TextControl lbExpr = new TextControl();
  TextFieldControl txtExpr = new TextFieldControl();
  ButtonControl butContinue = new ButtonControl();
  ButtonControl butDismiss = new ButtonControl();
  BrowseInput brInput;		// in order to access the output generated for the name of the current file

  /**
   * Create a Frame for a new plot.
   */
  public BrowsePlot(BrowseInput brInput) {
    // brInput is kept so that Continue can read its input text, its output text and its current
    // file name.
    this.brInput = brInput;
    try {
      // Any exception while building the components is only printed, so the frame is still created
      // even if its layout is incomplete.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Definition of the different elements of this BrowsePlot frame.
   */
  private void jbInit() throws Exception {
    this.setLayout(xYLayout1);
    this.setSize(new Dimension(400, 231));
    lbNamePlot.setText("Name of the plot:");
    xYLayout1.setHeight(231);
    this.setTitle("Definition of the plot");
    xYLayout1.setWidth(400);
    lbExpr.setText("Expression to be plotted:");
    butContinue.setLabel("Continue");
    butContinue.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butContinue_actionPerformed(e);
    }
    });
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      butDismiss_actionPerformed(e);
    }
  });
  this.add(lbNamePlot, new XYConstraints(21, 20, 156, -1));
  this.add(txtNamePlot, new XYConstraints(22, 44, 347, -1));
  this.add(lbExpr, new XYConstraints(22, 86, -1, -1));
  this.add(txtExpr, new XYConstraints(23, 109, 341, -1));
  this.add(butContinue, new XYConstraints(224, 157, -1, -1));
  this.add(butDismiss, new XYConstraints(302, 157, -1, -1));
  // This enables window events so that processWindowEvent receives them without a listener being
  // registered.
  enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Closes this frame when the window is closing.
   */
  protected void processWindowEvent(WindowEvent e) {
    // Only a closing event is handled here, by disposing this frame.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }
  }

  /**
   * Creates the plot specified by the name of this plot and the expression to be plotted.
   */
  void butContinue_actionPerformed(ActionEvent e) {
    String name = txtNamePlot.getText();
    String expr = txtExpr.getText();
    // An empty name or expression stops here with a message, and no plot is made.
    if (name.equals("")) {
      RegalMain.displayMessage("Give the name of the plot.", 2);
      return;
    }
    if (expr.equals("")) {
      RegalMain.displayMessage("Give the expression to be plotted.", 2);
      return;
    }
    String input = brInput.txtInput.getText();
    // The expression must appear somewhere in the input text.
    if (input.indexOf(expr, 0) == -1) {
      RegalMain.displayMessage("This expression is not present in the input file.", 2);
      return;
    }
    // verification that the expression is a correct expression
    // given between a space, a comma, \r or \n
    // This passes when any occurrence of expr is followed by a space, comma, \r or \n. With expr
    // "x", "x," passes but "xy" alone does not.
    if (input.indexOf(expr + " ", 0) == -1 &&
      input.indexOf(expr + ",", 0) == -1 &&
      input.indexOf(expr + "\r", 0) == -1 &&
      input.indexOf(expr + "\n", 0) == -1) {
    RegalMain.displayMessage("This expression is not correct, type again the expression you want to plot.", 2);
    return;
  }
  String str = txtExpr.getText();
  // The value loop is extracted for the typed expression, starting at index 0, before the output
  // is read.
  BrowseInput.extractValueLoop(str, 0, input);
  completeValue();
  }

/**
 * Exit from this frame.
 */
void butDismiss_actionPerformed(ActionEvent e) {
  this.dispose();
}

/**
 * Collects from the output the values of IDENT_LOOP and of the expression
 * (to be plotted en ordonnee) and creates the plot.
 */
void completeValue() {
  // The output is scanned for IDENT_LOOP followed by "=" and the expression followed by ":".
  String output = brInput.txtOutput.getText();
  String inter = "";
  Pair p = new Pair();
  Vector vVal = new Vector();

  String identLoop = BrowseInput.IDENT_LOOP + "=";
  int lgIDENT = identLoop.length();
  int indiceIDENT = output.indexOf(identLoop, 0);
  String exprColomn = txtExpr.getText() + ":";
  int lgEXPR = exprColomn.length();
  int indiceEXPR = 0;

  // Each pass takes the first token after IDENT_LOOP= and then the first token after the next
  // "expr:". It then cuts output just past that value, so the next search starts after this pair.
  // With IDENT_LOOP "i" and expr "x", "i= 1 x: 2.5 i= 2 x: 3.0" gives ("1","2.5") and ("2","3.0").
  while (indiceIDENT != -1) {
    // on va chercher la valeur de identLoop
    inter = output.substring(indiceIDENT+lgIDENT, output.length());
    // on initialise un objet StringTokenizer avec inter dedans
    StringTokenizer st = new StringTokenizer(inter);
    // le premier token est le la valeur associee a identLoop
    String val1 = st.nextToken();
    // on continue la recherche de exprColomn a partir de inter
    output = inter;
    // on cherche l'indice de la forme exprColomn
    indiceEXPR = output.indexOf(exprColomn, 0);
    if (indiceEXPR == -1) {
      break;
    }

    // on va chercher la valeur de exprColomn
    inter = output.substring(indiceEXPR+lgEXPR, output.length());
    // on initialise un objet StringTokenizer avec inter dedans
    StringTokenizer st1 = new StringTokenizer(inter);
    // le premier token est le la valeur associee a exprColomn
    String val2 = st1.nextToken();
    // on remet output a jour avec les modification faites sur les indices
    output = inter;
    // on enreguistre dans un tableau la valeur associee a identLoop = val1 et a exprColomn = val2
    p = new Pair(val1, val2);
    // on ajoute p dans le vecteur de Pair vVal
    vVal.addElement(p);
    // refaire
    indiceIDENT = output.indexOf(identLoop, 0);
    }
    // on cree 2 tableaux de double X et Y de la taille de vVal, les X correspondent aux valeurs de IDENT_LOOP
    // les Y correspondent aux valeurs de l'expression de l'EXPR a tracer
    completeArrayValues(vVal);
}

/**
 * Creates a new plot in a PlotFrame for the vector where there are
 * the values for IDENT_LOOP and the given expression as column
 * @param vVal Vector where the values are stored
 */
void completeArrayValues(Vector vVal) {
  // Pairs keep their output order, so X[i] and Y[i] always come from the same pair, and both
  // tokens must parse as doubles.
  int sizeV = vVal.size();
  double[] X = new double[sizeV];
  double[] Y = new double[sizeV];
  // on rempli les tableaux avec les valeurs telles qu elles apparaissent dans vVal
  for (int i = 0; i < sizeV; i++) {
    Pair p = (Pair)vVal.elementAt(i);
    String val1 = (String)p.first;
    Double d = new Double(val1);
    X[i] = d.doubleValue();
    String val2 = (String)p.second;
    d = new Double(val2);
    Y[i] = d.doubleValue();
  }
  // creation de l'objet PlotFrame
  String yLabel = txtExpr.getText();
  String xLabel = BrowseInput.IDENT_LOOP;
  String namePlot = txtNamePlot.getText();
  // name of the current file is used in the legend
  String fileName = brInput.currentFile();
  // There is a single legend for the single curve, and it names the current file.
  String[] legends = {"Graph for " + fileName};
  PlotFrame fr = new PlotFrame(X, Y, sizeV, legends, namePlot, yLabel, xLabel);

    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = fr.getSize();
    // Clamping to the screen keeps the centring offsets non-negative. For example, a 500x400 frame
    // on a 1024x768 screen is placed at (262, 184).
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    fr.setLocation((screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
    fr.setVisible(true);
  }
}
