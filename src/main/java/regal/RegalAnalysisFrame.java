/*
 * Builds the analysis window for one submodel and for any compared submodels named in vAddModels.
 * On the Parameters tab the user picks outputs for each model; the frame then generates SHARPE
 * input code, runs it and shows the text result, and the Graph tab prepares plots through
 * RegalPlot. Each model gets an Output helper, built by createOutStructure and kept in hOutput by
 * name. The field out points at the helper in use and several methods rebind it, so code that
 * reads out.submodel depends on the order of those calls. Request data sits in vOutputParam and
 * the reward and probability tables, which are exchanged by reference with the submodel shown in
 * chModelName. Two JTables read dataParam and dataGraph through anonymous models, and the small
 * adapter classes at the end forward AWT events to the frame's handlers.
 */
package regal;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.view.ColumnView;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.Mpfqn.MPFQNModel;
import regal.Performance.PFQNModel;
import regal.Performance.Server;
import regal.fault.FtModel;
import regal.gspn.GspnModel;
import regal.gspn.Place;
import regal.gspn.Transition;
import regal.markov.Loop;
import regal.markov.MarkovCostDownStates;
import regal.markov.MarkovDownStates;
import regal.markov.MarkovModel;
import regal.markov.MarkovNode;
import regal.markov.MarkovPropertyInitProb;
import regal.markov.MarkovPropertyReward;
import regal.markov.MarkovReward;
import regal.markov.MarkovUpStates;
import regal.mrgp.MrgpModel;
import regal.mrgp.MrgpNode;
import regal.mrgp.MrgpReward;
import regal.plot.BrowseInput;
import regal.plot.PlotPersonnal;
import regal.rbd.RbdBlock;
import regal.rbd.RbdBreakdownDowntime;
import regal.rbd.RbdModel;
import regal.sharpe.ExecutionThread;
import regal.sharpe.SHARPEMathKernel;
import regal.sharpe.Sharpe;
import regal.srnet.SRN_Model;
import regal.srnet.SRN_Place;
import regal.srnet.SRN_Transition;

public class RegalAnalysisFrame extends DecoratedFrame implements ActionListener {
  /**
   * X variable picked before the latest chVarXAxis change. While it is empty, the next change
   * removes the chosen row from the graph grid. Once it is set, a change writes this name back
   * into the row that the new choice vacates.
   */
  String oldVarX= "";

  /**
   * Output helper in use. The constructor, chModelName changes, createCode, outputCompareModel and
   * the Parameters tab all rebind it, so at a given moment it may serve the main submodel, a
   * compared one or the one shown in chModelName. The Parameters-tab fillers read out.submodel for
   * that reason.
   */
  Output out = null;
  /**
   * Output helper per submodel name. createOutStructure fills it for the main submodel and for
   * each name in vAddModels before the constructor returns; model switches and createCode read it
   * back by name.
   */
  Hashtable hOutput = new Hashtable();
  /**
   * Maps submodel name to the chModelType label its Output selected, so that the label can be
   * selected again whenever that submodel is the one shown.
   */
  Hashtable hModelType = new Hashtable();
  /**
   * Submodel the frame was opened for. Code generation and the Graph tab start from it, while
   * chModelName may show one of the compared models.
   */
  public RegalSubModel submodel;
  String textMapping = null;
  String textMappingNoPreference = null;

  ColumnView[] tempColumns = new ColumnView[2];
  ColumnView[] tempColumns1 = new ColumnView[2];
  boolean irreducible = false; //it is a markov model, irreducible case.
  /**
   * Row count of the Parameters grid that keepValueGrid reads and updateValueGrid writes. It is
   * zero when the submodel shown has no undefined symbols, and it must match dataParam's length.
   */
  int numberParamGrid = 0;

  /**
   * Names of the up-state, down-state, reward and initial-probability definitions picked for the
   * request being edited. fillUpOutputParamVector copies them into a request's last three slots,
   * and the Markov and MRGP dialog openers preselect the matching entry.
   */
  public String currentUp ="";
  public String currentDown="";
  public String currentReward="";
  public String currentInitProb="";
  /**
   * Chooses which of the four names above fill request slots 4 to 6; fillUpOutputParamVector holds
   * the table for values 0 to 7. It is reset to 0 whenever an available output is selected.
   */
  public int valueOutputCheck=0;

  /**
   * Output requests of the submodel shown, one Vector each: output name, t text, state name,
   * Vector of parameter values, up or down definition name, reward name, initial-probability name.
   * putOutputFromModel makes this the submodel's own Vector, so edits here change the submodel
   * directly.
   */
  Vector vOutputParam = new Vector();
  /**
   * These tables and vectors are handed by reference to the Markov and MRGP dialogs. Like
   * vOutputParam, they are exchanged with the submodel shown whenever the model changes or code is
   * generated.
   */
  public Hashtable hInitProbMain = new Hashtable();
  public Hashtable hRewardMain = new Hashtable();
  public Vector vRewardsUp = new Vector();
  public Hashtable hRewardUpValues = new Hashtable();
  public Vector vRewardsDown = new Vector();
  public Hashtable hRewardDownValues = new Hashtable();
  /**
   * Points whose x values updateIndiceText shifts. It is exchanged with the submodel along with
   * the other request data.
   */
  Vector vIndiceText = new Vector();

  /**
   * Name of the submodel whose requests the fields above currently hold.
   * chModelName_itemStateChanged assigns the fields back to it before loading another model.
   */
  String currentSubModelAnalyzed = "";
  /**
   * Set to each chModelName item in turn while createCode runs, so afterwards it holds the last
   * item.
   */
  String nameSubAnalyzed="";
  /**
   * Submodel for which the Graph tab's output selector was last built. procTabsetCalled rebuilds
   * the selector only when this differs from submodel.name.
   */
  String nameSubAnalyzedPlot="";

  public double[] X;
  public double[] Y;
  RegalPlot pl; // analysis-specific plot methods
  /**
   * True when the submodel has at least one undefined symbol, and so a parameter grid to fill.
   */
  boolean withPARAM;
  Vector vValueParam = new Vector(); // to hold parameter values

  PrintJob pj;                          /* used for Print */
  int pageWidth;
  int pageHeight;
  Graphics g= null;
  /**
   * Line height of the printer font; the print handlers move down by this amount after each drawn
   * line.
   */
  private int      stringHeight;
  boolean InParameter    = true;
  String textSHARPECodeKept = new String();
  /**
   * Names of the extra submodels to compare. Each becomes an item of chModelName after the main
   * one and gets an Output in hOutput, and createCode writes an output section for every item.
   */
  Vector vAddModels = new Vector();
  /**
   * Last Markov initial-probability, down-state and up-state dialogs opened by the display
   * methods. Each is set just after its dialog is built.
   */
  public MarkovPropertyInitProb frInit = null;
  public MarkovDownStates frDown = null;
  public MarkovUpStates frUp = null;
  /**
   * SHARPE execution object of the latest Run. keyPressed interrupts it, and a run that throws
   * interrupts it as well.
   */
  ExecutionThread shpT = null;
  /**
   * Cleared at the start of each Run. When it is true after the run, one breakdown window opens
   * per entry of hBreakdown; this class itself only clears it.
   */
  boolean breakdownRunned = false;
  /**
   * Entries "0", "1", ... hold, one per breakdown request of the last run, a Vector of submodel
   * name, configuration name, down-state Vector and breakdown names, in that order.
   */
  Hashtable hBreakdown = new Hashtable();
  /**
   * True only while procTabsetCalled regenerates code for the Graph tab. createCode then leaves
   * out the per-model output sections and keeps out on the main model's helper.
   */
  boolean graphRun = false;

  Panel panel1 = new Panel();
  public TabsetPanel tabsetPanel1 = new TabsetPanel();
  BevelPanel bvParam = new BevelPanel();
  BevelPanel bvSharpeCode = new BevelPanel();
  BevelPanel bvOutputSharpe = new BevelPanel();
  BevelPanel bvGraph = new BevelPanel();
  BevelPanel bvPersoModif = new BevelPanel();
  StatusBar messageBar = new StatusBar();
  /**
   * Holds the model-type label that selectionList_ActionVisibility dispatches on. The constructor
   * disables it, so only code changes the selection.
   */
  Choice chModelType = new Choice();
  /**
   * Main submodel first, then each name from vAddModels in order. Selecting an item switches the
   * Parameters tab to that model, and createCode walks the items in this order.
   */
  Choice chModelName = new Choice();
  LabelControl titleTime0 = new LabelControl();
  LabelControl titleTime1 = new LabelControl();
  LabelControl lbValueT = new LabelControl();
  LabelControl lbStateName = new LabelControl();
  /**
   * Value of t for transient outputs or, for cost outputs, a cost per minute. It is stored as slot
   * 1 of a request.
   */
  TextFieldControl txtValueT = new TextFieldControl();
  /**
   * Place, transition, node, station or reward-function name that the selected output needs. It is
   * stored as slot 2 of a request.
   */
  Choice chStateName = new Choice();
  /**
   * Column headers and rows of the Parameters grid. Each row is {symbol name, value text}. The
   * table model reads this field on every call, so assigning a new array replaces the rows once
   * the table repaints.
   */
  String[] namesParam;
  Object[][] dataParam;
  JScrollPane TableParam;
  JTable jTableParam = new JTable();
  int currentRowParam;
  int currentColParam;
  BevelPanel bevelPanelParam = new BevelPanel();
  LabelControl lbOutputsAvailable = new LabelControl();
  LabelControl lbOutputsChosen = new LabelControl();
  /**
   * Outputs the helper offers, copied from out.vOutput.
   */
  public List listOutputsAvailable = new List();
  /**
   * Names of the requested outputs, in the same order as vOutputParam so that list index and
   * request index match.
   */
  public List listOutputsChosen = new List();
  ButtonControl butAddOutput = new ButtonControl();
  ButtonControl butRemoveOutput = new ButtonControl();
  ButtonControl butRunParam = new ButtonControl();
  /**
   * Generated code. It is read-only, and its text is what Run saves to the file that SHARPE reads.
   */
  public TextAreaControl txtAnalysisMap = new TextAreaControl();
  ButtonControl butPrintText = new ButtonControl();
  /**
   * Receives SHARPE's output from ExecutionThread. The Mathematica step inserts its results into
   * it, and the breakdown step reads values from it.
   */
  public TextAreaControl txtAreaOutputAnalysis = new TextAreaControl();
  LabelControl lbNameGraph = new LabelControl();
  LabelControl lbStartGraph = new LabelControl();
  LabelControl lbStopGraph = new LabelControl();
  LabelControl lbIncrementGraph = new LabelControl();
  public TextFieldControl txtNameGraph = new TextFieldControl();
  public TextFieldControl txtStartGraph = new TextFieldControl();
  public TextFieldControl txtStopGraph = new TextFieldControl();
  public TextFieldControl txtIncrementGraph = new TextFieldControl();
  LabelControl lbStateNameGraph = new LabelControl();
  public Choice chStateNameGraph = new Choice();
  ButtonControl butRun = new ButtonControl();
  /**
   * Headers and rows of the graph grid: the unbound parameters, possibly "t" or a function's
   * parameters, minus the row of the variable swept on the X axis.
   */
  String[] namesGraph;
  Object[][] dataGraph;
  JScrollPane TableGraph;
  JTable jTableGraph = new JTable();
  /**
   * Editable copy of the generated code on the Personal Modication tab. It also receives plot code
   * and files opened on that tab.
   */
  public TextAreaControl txtAreaCodeModified = new TextAreaControl();
  LabelControl lbCodeModified = new LabelControl();
  ButtonControl butRunModifiedCode = new ButtonControl();
  public TextAreaControl txtAreaOutputModified = new TextAreaControl();
  LabelControl lbOutputfromCodeModified = new LabelControl();
  ButtonControl butOk = new ButtonControl();
  ButtonControl butHelp = new ButtonControl();
  ButtonControl butPlotPersonnal = new ButtonControl();
  ButtonControl butSaveInputPersonal = new ButtonControl();
  GridLayout gridLayout1 = new GridLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  GroupBox gpCurrentOutput = new GroupBox();
  GroupBox gpParameter = new GroupBox();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout6 = new GridBagLayout();
  GridBagLayout gridBagLayout7 = new GridBagLayout();
  GridBagLayout gridBagLayout8 = new GridBagLayout();
  GridBagLayout gridBagLayout9 = new GridBagLayout();
  ButtonControl butOutputPrint = new ButtonControl();
  TextControl lbXAxis = new TextControl();
  public TextFieldControl txtXAxis = new TextFieldControl();
  TextControl lbYAxis = new TextControl();
  public TextFieldControl txtYAxis = new TextFieldControl();
  TextControl lbChoiceOutput = new TextControl();
  /**
   * Outputs that can be plotted. procTabsetCalled fills it for the main submodel's type and then
   * adds the project's function symbols.
   */
  public Choice chChoiceOutput = new Choice();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  TextControl lbVarXAxis = new TextControl();
  /**
   * Variables that can be swept on the X axis: the unbound parameters, possibly "t", or a function
   * symbol's parameters.
   */
  public Choice chVarXAxis = new Choice();
  BevelPanel bevelPanel1 = new BevelPanel();
  /**
   * Frame around the graph grid. The completeGrid methods and chChoiceOutput_itemStateChanged show
   * or hide this frame, rather than the table, as rows remain or vanish.
   */
  GroupBox gpParamNotBound = new GroupBox();
  CardLayout cardLayout1 = new CardLayout();
  GroupBox gpXAxis = new GroupBox();
  ButtonControl butOpenFilePerso = new ButtonControl();
  ButtonControl butExcel = new ButtonControl();
  XYLayout xYLayout1 = new XYLayout();
  GridBagLayout gridBagLayout10 = new GridBagLayout();
  ButtonControl butGoLineCode = new ButtonControl();
  ButtonControl butGoLineOutput = new ButtonControl();
  ButtonControl butGoLinePersonalModif = new ButtonControl();
  ButtonControl butSaveOutputPerso = new ButtonControl();
  TextControl textControl1 = new TextControl();
  XYLayout xYLayout2 = new XYLayout();

  public RegalAnalysisFrame(RegalSubModel submodel, Vector vAddModels) {
  // Stored first, because the chModelName loop below reads it.
  this.vAddModels = vAddModels;
  // Must run before jbInit: createTableParam and createTableGraph build their columns from
  // namesParam and namesGraph, and they look the columns up by the headers "Variable" and "Value".
  fillUpNames(2);
  this.submodel = submodel;
  nameSubAnalyzed = submodel.name;
  // chModelName order is the main submodel, then each compared model in vAddModels order;
  // createCode iterates in this same order.
  chModelName.add(submodel.name);
  for (int l=0;l< this.vAddModels.size(); l++) {
        chModelName.add((String) this.vAddModels.elementAt(l));
  }
  chModelName.select(submodel.name);
  currentSubModelAnalyzed = submodel.name;
  // Each undefined symbol of the submodel becomes one grid row with an empty value.
  Vector vParam = submodel.vUndefinedSymbols;
  // RegalPlot holds the plot routines that the Plot and Plot in Excel buttons call.
  pl = new RegalPlot(submodel, this);
  int length = vParam.size();
        // No undefined symbols: both grids start empty, the parameter group is hidden and
        // withPARAM stays false.
        if (length == 0) {
          dataParam = new String[0][2];
          dataGraph = new String[0][2];
          gpParameter.setVisible(false);
          withPARAM = false;
        }
        else {
          numberParamGrid = length;
          dataParam = new String[length][2];
          // One extra graph row is kept for "t". Example: symbols {lambda, mu} give 2 parameter
          // rows and 3 graph rows. completeGridPlotParam, called later in this constructor,
          // rebuilds the graph array with the names filled in.
          dataGraph = new String[length+1][2];
          gpParameter.setVisible(true);
          for (int k=0; k< length; k++) {
                String str = (String) vParam.elementAt(k);
                dataParam[k][0]=str;
                dataParam[k][1]="";
          }
         withPARAM = true;
        }
        try {
            // jbInit builds the tables, so dataParam and dataGraph must already be set. An
            // exception is only printed, and construction carries on.
            jbInit();
            this.add(panel1);
            this.pack();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
  // State and time fields stay hidden until an output is selected.
  setVisibleState(false);
  setVisibleTime(false);
  butRemoveOutput.setEnabled(false);
  int indiceRow=0;
  // Builds the main submodel's helper and stores it in hOutput; this assignment is what first sets
  // the out field.
  out = this.createOutStructure(submodel);
  listOutputsAvailable.removeAll();
  int i = out.vOutput.size();
  for (int j=0; j<i; j++) {
        String outStr= (String) out.vOutput.elementAt(j);
        listOutputsAvailable.add(outStr);
        // This call sits inside the loop, so the frame becomes 800 by 600 only when the helper
        // offers at least one output.
        this.setSize(new Dimension(800,600));
        }
  out.fillUpVariable();
  // chModelType shows the label, but the user cannot change it.
  chModelType.setEnabled(false);
  txtAnalysisMap.setText("");
  txtAreaOutputAnalysis.setText("");
  // Only these types load stored requests from the submodel.
  if (submodel.type=="Markov Model" || submodel.type=="Fault tree Model" || submodel.type=="Reliability block diagrams Model" || submodel.type=="Reliability Graph Model" || submodel.type=="GSPN Model" || submodel.type=="SRN Model" || submodel.type=="MRGP Model" || submodel.type=="PFQN Model" || submodel.type=="Multi Chain PFQN" ||submodel.type=="Graph Model" || submodel.type=="Pms Model")
  putOutputFromModel(submodel);
  // Fills the graph grid and chVarXAxis from the undefined symbols and adds the row "t".
  completeGridPlotParam(submodel);
  i=vAddModels.size();
  for (int j=0; j<i;j++) {
        String smStr = (String) vAddModels.elementAt(j);
        // Each name in vAddModels must be a key of hSubmodels, because the helper is built from
        // the submodel looked up here.
        RegalSubModel smAdd = (RegalSubModel) RegalMain.currentModel.hSubmodels.get(smStr);
        // createOutStructure assigns only its local variable, so out keeps the main model's
        // helper; the returned helper goes only into hOutput.
        createOutStructure(smAdd);
  }
  // Building the added helpers may have changed chModelType's selection, so the label recorded for
  // the main submodel is selected again.
  chModelType.select((String) hModelType.get(submodel.name));
}

 //Component initialization
 public void jbInit() throws Exception  {

    // The frame holds only panel1, in a GridLayout; every tab and button below is placed inside
    // panel1 with GridBag constraints.
    this.setLayout(gridLayout1);
    this.setSize(new Dimension(705, 500));
    this.setTitle("Analysis frame:");
    panel1.setBounds(new Rectangle(4, 23, 600, 500));
    txtAnalysisMap.setEditable(false);
    panel1.setLayout(gridBagLayout1);
    lbIncrementGraph.setText("Increment value:");
    lbCodeModified.setText("Code modified:");
    lbOutputfromCodeModified.setText("Output:");
    bvParam.setBevelInner(0);
    lbOutputsAvailable.setText("Outputs:");
    lbOutputsChosen.setText("Output(s) selected:");
    gpCurrentOutput.setLayout(gridBagLayout7);
    gpCurrentOutput.setLabel("Parameter(s) for the current output:");
    butRunParam.setLabel("Run");
    // Run starts disabled. It is enabled once a request exists, through
    // butAddOutput_actionPerformed or putOutputFromModel, and disabled again when the chosen list
    // empties.
    butRunParam.addActionListener(new RegalAnalysisFrame_butRunParam_actionAdapter(this));
    butRunParam.setBackground(Color.yellow);
    butRunParam.setEnabled(false);
    butRemoveOutput.setAlignment(33);
    butRemoveOutput.setImageName("./resources/back.gif");
    butRemoveOutput.setLabel("Delete");
    butRemoveOutput.addActionListener(new RegalAnalysisFrame_butRemoveOutput_actionAdapter(this));
    butAddOutput.setAlignment(33);
    butAddOutput.setImageName("./resources/forward.gif");
    butAddOutput.setLabel("Add");
    butAddOutput.addActionListener(new RegalAnalysisFrame_butAddOutput_actionAdapter(this));
    lbValueT.setText("Value of t:");
    lbStateName.setColumnName("");
    lbStateName.setText("State name:");
    chStateName.addItemListener(new RegalAnalysisFrame_chStateName_itemAdapter(this));
    gpParameter.setLayout(gridBagLayout8);
    gpParameter.setLabel("Values for the variables not bound:");
    butOutputPrint.setLabel("Print Output");
    butOutputPrint.addActionListener(new RegalAnalysisFrame_butOutputPrint_actionAdapter(this));
    // Each create method replaces jTableGraph or jTableParam with a new JTable over a model that
    // reads dataGraph or dataParam. That is why the constructor sets both arrays before calling
    // jbInit.
    TableGraph = createTableGraph();
    TableParam = createTableParam();
    lbStateNameGraph.setText("State name:");
    chStateNameGraph.addItemListener(new RegalAnalysisFrame_chStateNameGraph_itemAdapter(this));
    titleTime0.setText("To use the loop feature, enter the time as: ");
    titleTime1.setText("start value, stop value, increment value");
    messageBar.setForeground(Color.red);
    listOutputsChosen.addItemListener(new RegalAnalysisFrame_listOutputsChosen_itemAdapter(this));
    listOutputsAvailable.addItemListener(new RegalAnalysisFrame_listOutputsAvailable_itemAdapter(this));
    bvParam.setLayout(gridBagLayout6);
    lbStopGraph.setText("Stop value:");
    lbNameGraph.setText("Name of the graph:");
    lbStartGraph.setText("Start value:");
    butPrintText.setLabel("Print Text");
    butRunModifiedCode.setBackground(Color.yellow);
    butRunModifiedCode.setLabel("Run");
    // procTabsetCalled compares getSelectedTab with these label strings, so renaming a label
    // changes which tab triggers which action.
    tabsetPanel1.setLabels(new String[] { "Parameters", "Code", "Output", "Graph", "Personal Modication" });
    tabsetPanel1.setSelectedIndex(3);
    // Tab changes are acted on at mouse release, so procTabsetCalled runs on every click on the
    // tab set, including a click on the tab already shown.
    tabsetPanel1.addMouseListener(new RegalAnalysisFrame_tabsetPanel1_mouseAdapter(this));
    bvSharpeCode.setBevelInner(0);
    bvSharpeCode.setLayout(gridBagLayout2);
    bvGraph.setBevelInner(0);
    bvGraph.setLayout(gridBagLayout9);
    bvOutputSharpe.setBevelInner(0);
    bvOutputSharpe.setLayout(gridBagLayout3);
    bvPersoModif.setBackground(SystemColor.activeCaptionBorder);
    bvPersoModif.setBevelInner(0);
    butRunModifiedCode.addActionListener(new RegalAnalysisFrame_butRunModifiedCode_actionAdapter(this));
    bvPersoModif.setLayout(gridBagLayout5);
    butPrintText.addActionListener(new RegalAnalysisFrame_butPrintText_actionAdapter(this));
    butSaveInputPersonal.setLabel("Save Input");
    butSaveInputPersonal.addActionListener(new RegalAnalysisFrame_butSaveInputPersonal_actionAdapter(this));
    butPlotPersonnal.setLabel("Plot");
    butPlotPersonnal.addActionListener(new RegalAnalysisFrame_butPlotPersonnal_actionAdapter(this));
    lbXAxis.setText("Legend X Axis:");
    lbYAxis.setText("Legend Y Axis:");
    lbChoiceOutput.setText("Output / Function:");
    lbVarXAxis.setText("Variable for X Axis:");
    bevelPanel1.setLayout(xYLayout1);
    gpParamNotBound.setLabel("Parameter(s) not bound:");
    gpParamNotBound.setLayout(cardLayout1);
    gpXAxis.setLabel("Experiment parameter:");
    gpXAxis.setLayout(gridBagLayout10);
    // These anonymous listeners forward to the handler methods, as the adapter classes at the end
    // of the file do.
    chChoiceOutput.addItemListener(new ItemListener() {
          public void itemStateChanged(ItemEvent e) {
            chChoiceOutput_itemStateChanged(e);
            }
        });
    chVarXAxis.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chVarXAxis_itemStateChanged(e);
      }
    });
    butOpenFilePerso.setLabel("Open Input");
    butOpenFilePerso.addActionListener(new RegalAnalysisFrame_butOpenFilePerso_actionAdapter(this));
    butExcel.setLabel("Plot in Excel");
    butExcel.addActionListener(new RegalAnalysisFrame_butExcel_actionAdapter(this));
    butGoLineCode.setLabel("Go to line");
    butGoLineCode.addActionListener(new RegalAnalysisFrame_butGoLineCode_actionAdapter(this));
    butGoLineOutput.setLabel("Go to Line");
    butGoLineOutput.addActionListener(new RegalAnalysisFrame_butGoLineOutput_actionAdapter(this));
    butGoLinePersonalModif.setLabel("Go to Line");
    butGoLinePersonalModif.addActionListener(new RegalAnalysisFrame_butGoLinePersonalModif_actionAdapter(this));
    textControl1.setText("Name of the model:");
    chModelName.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chModelName_itemStateChanged(e);
      }
    });
    butSaveOutputPerso.setLabel("Save Output");
    butSaveOutputPerso.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butSaveOutputPerso_actionPerformed(e);
      }
    });
    butRun.setBackground(Color.yellow);
    this.add(panel1,  null);
    // The tab set fills row 0 across both columns; Close and Help share row 1 below it.
    panel1.add(tabsetPanel1,        new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 0, 13), -423, -172));
    tabsetPanel1.add(bvSharpeCode, "Code");
    bvSharpeCode.add(txtAnalysisMap,        new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(22, 15, 0, 15), 463, 241));
    bvSharpeCode.add(butPrintText,       new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(21, 0, 22, 15), 8, 7));
    bvSharpeCode.add(butGoLineCode,       new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(21, 0, 22, 140), 8, 7));
    tabsetPanel1.add(bvOutputSharpe, "Output");
    bvOutputSharpe.add(txtAreaOutputAnalysis,         new GridBagConstraints(0, 1, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 15, 0, 15), -18, 69));
    bvOutputSharpe.add(butOutputPrint, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 10, 15), 10, 3));
    bvOutputSharpe.add(butGoLineOutput, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 10, 120), 10, 3));
    tabsetPanel1.add(bvPersoModif, "Personal Modication");
    bvPersoModif.add(txtAreaCodeModified,       new GridBagConstraints(0, 1, 7, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 14, 0, 14), -230, 0));
    bvPersoModif.add(lbCodeModified,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 14, 0, 0), 0, 0));
    bvPersoModif.add(txtAreaOutputModified,       new GridBagConstraints(0, 4, 8, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(7, 14, 10, 14), -27, 21));
    bvPersoModif.add(lbOutputfromCodeModified,     new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 14, 0, 0), 0, 0));
    bvPersoModif.add(butPlotPersonnal, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(16, 50, 10, 0), 20, 3));
    bvPersoModif.add(butSaveInputPersonal, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(16, 55, 10, 0), 0, 3));
    bvPersoModif.add(butOpenFilePerso, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0
             ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(16, 140, 10, 0), 0, 2));
    bvPersoModif.add(butGoLinePersonalModif, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
             ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(16, 15, 10, 0), 4, 3));
    bvPersoModif.add(butRunModifiedCode, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(16, 14, 10, 0), 50, 3));
    bvPersoModif.add(butSaveOutputPerso,       new GridBagConstraints(3, 2, 0, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(16, 0, 10, 16), 0, 0));
    tabsetPanel1.add(bvGraph, "Graph");
    bvGraph.add(lbNameGraph,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 18, 0, 0), 25, 0));
    bvGraph.add(txtXAxis,  new GridBagConstraints(3, 0, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(19, 110, 0, 7), 165, 0));
    bvGraph.add(lbXAxis,  new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(22, 15, 0, 0), 96, 13));
    bvGraph.add(lbYAxis,    new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(22, 15, 0, 0), 88, 16));
    bvGraph.add(txtYAxis,     new GridBagConstraints(3, 1, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(19, 110, 0, 7), 165, 0));
    // gpParamNotBound wraps the graph grid. The grid-building methods toggle this frame's
    // visibility rather than the table's.
    bvGraph.add(gpParamNotBound, new GridBagConstraints(3, 2, 2, 3, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(18, 0, 0, 0), 8, 5));
    gpParamNotBound.add(bevelPanel1, "bevelPanel1");
    bevelPanel1.add(TableGraph,    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 8, 8, 8), 15, 142));
    bvGraph.add(butRun,  new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 10, -30), 20, 7));
    bvGraph.add(chStateNameGraph,   new GridBagConstraints(0, 5, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( -1 , 160, 15, 10), 114, 0));
    bvGraph.add(lbStateNameGraph,  new GridBagConstraints(0, 4, 2, 2, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 20, 21, 37), 67, 0));
    bvGraph.add(gpXAxis,   new GridBagConstraints(0, 3, 2, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 6, 4));
    gpXAxis.add(lbStartGraph,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(27, 10, 0, 38), 9, 0));
    gpXAxis.add(lbStopGraph,   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(27, 10, 0, 34), 21, 0));
    gpXAxis.add(lbIncrementGraph,    new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(27, 10, 0, 8), 12, 0));
    gpXAxis.add(lbVarXAxis,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(27, 10, 0, 0), 120, 14));
    gpXAxis.add(chVarXAxis,  new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(27, 26, 0, 6), 132, 3));
    gpXAxis.add(txtStartGraph,  new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(27, 27, 0, 6), 136, 0));
    gpXAxis.add(txtStopGraph,   new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(27, 27, 0, 6), 136, 0));
    gpXAxis.add(txtIncrementGraph,  new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(27, 27, 0, 6), 136, 0));
    bvGraph.add(lbChoiceOutput,    new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(22, 18, 0, 0), 116, 17));
    bvGraph.add(butExcel,   new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 10, 4), 6, 7));
    bvGraph.add(chChoiceOutput,  new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 20, 11, 10), 30, 3));
    bvGraph.add(txtNameGraph,   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 13, 0, 10), 325, 0));
    tabsetPanel1.add(bvParam, "Parameters");
    bvParam.add(lbOutputsAvailable,     new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
             ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(6, 10, 0, 0), 0, 0));
    bvParam.add(lbOutputsChosen,       new GridBagConstraints2(4, 0, 1, 2, 0.0, 0.0
             ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(18, 26, 0, 0), 6, 0));
    bvParam.add(gpCurrentOutput,     new GridBagConstraints2(0, 4, 8, 1, 1.0, 1.0
             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(13, 6, 0, 0), 2, 2));
    gpCurrentOutput.add(lbValueT,    new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
             ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(7, 8, 0, 0), 14, 1));
    gpCurrentOutput.add(lbStateName,  new GridBagConstraints2(0, 4, 1, 1, 0.0, 0.0
             ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 8, 0, 0), 14, 0));
    gpCurrentOutput.add(gpParameter,  new GridBagConstraints(6, 0, 3, 5, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(6, 4, 6, 6), 80, -40));
    // The Parameters grid sits in a fixed 220 by 110 area inside bevelPanelParam.
    bevelPanelParam.add(TableParam,  new XYConstraints(5, 5, 220, 110));
    gpParameter.add(bevelPanelParam,   new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 8, 5, 8), 70, 78));
    gpCurrentOutput.add(txtValueT,  new GridBagConstraints2(2, 2, 4, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(9, 0, 0, 15), 25, 1));
    gpCurrentOutput.add(chStateName,   new GridBagConstraints2(2, 4, 4, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, -2), 115, 4));
    gpCurrentOutput.add(titleTime0,   new GridBagConstraints2(0, 0, 4, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(7, 8, 0, 0), 0, 4));
    gpCurrentOutput.add(titleTime1,    new GridBagConstraints2(0, 1, 4, 1, 0.0, 0.0
             ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 8, 0, 0), 0, 2));
    bvParam.add(butRunParam,    new GridBagConstraints2(6, 5, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(8, 10, 10, 10), 37, 8));
    bvParam.add(butRemoveOutput,        new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 15, 0, 0), 4, 0));
    bvParam.add(butAddOutput,    new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(8, 15, 0, 0), 4, 0));
    bvParam.add(chModelName,   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(18, 10, 0, 0), 20, 1));
    bvParam.add(listOutputsAvailable,   new GridBagConstraints2(0, 3, 3, 1, 1.0, 1.0
             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 10, 0, 0), 200, 100));
    bvParam.add(listOutputsChosen,   new GridBagConstraints(4, 2, 3, 2, 1.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(10, 26, 0, 10), 249, 80));
    bvParam.add(messageBar,  new GridBagConstraints2(0, 5, 6, 1, 1.0, 0.0
             ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 10, 10, 0), 616, 4));
    bvParam.add(textControl1,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(18, 10, 0, 0), 115, 10));
    panel1.add(butHelp, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(12, 0, 12, 13), 26, 7));
    panel1.add(butOk, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(12, 542, 12, 0), 11, 7));
    // Plot on the personal tab stays disabled until butRunModifiedCode_actionPerformed has run
    // edited code.
    butPlotPersonnal.setEnabled(false);
    butOk.setLabel("Close");
    // Close is handled by this frame's own actionPerformed; it is the only button registered with
    // it.
    butOk.addActionListener(this);
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    butRun.setLabel("Plot");
    butRun.addActionListener(new RegalAnalysisFrame_butRun_actionAdapter(this));
    // Key presses on these three components reach keyPressed, which interrupts a SHARPE execution
    // in progress.
    panel1.addKeyListener(new Analysis_keyAdapter(this));
    tabsetPanel1.addKeyListener(new Analysis_keyAdapter(this));
    butRunParam.addKeyListener(new Analysis_keyAdapter(this));
    // Needed so that processWindowEvent receives the closing event from the window frame.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Creates the Output helper that matches submodel.type, stores it in hOutput under the
     * submodel name and returns it. Only the local variable is assigned, never the out field. The
     * type must be one of those listed. PFQN types are also added to chModelType and selected
     * there.
     */
    Output createOutStructure(RegalSubModel submodel) {
    Output out= null;
    if (submodel.type=="Fault tree Model")
        out = new OutputFt(this, submodel);
    if (submodel.type=="Reliability block diagrams Model")
        out = new OutputRbd(this, submodel);
    if (submodel.type=="Reliability Graph Model")
        out = new OutputRelGraph(this, submodel);
    if (submodel.type=="Markov Model")
        out = new OutputMarkov(this, submodel);
    if (submodel.type=="MRGP Model")
        out = new OutputMRGP(this, submodel);
    if (submodel.type=="PFQN Model") {
        // Only the two PFQN types put a label into chModelType in this method.
        chModelType.add("PFQN Model");
        chModelType.select("PFQN Model");
        out = new OutputPfqn(this, submodel);
        }
    if (submodel.type=="Multi Chain PFQN") {
        chModelType.add("Multi Chain PFQN");
        chModelType.select("Multi Chain PFQN");
        out = new OutputMPfqn(this, submodel);
        }
    if (submodel.type=="GSPN Model")
        out = new OutputGspn(this, submodel);
    if (submodel.type=="SRN Model")
        out = new OutputSRN(this, submodel);
    if (submodel.type=="Graph Model")
        out = new OutputDAG(this, submodel);
    if (submodel.type=="Pms Model")
        out = new OutputPMS(this, submodel);
    // Fills the helper's vOutput list, which callers then copy into listOutputsAvailable.
    out.fillupVector();
    hOutput.put(submodel.name, out);
    // getSelectedItem is null while chModelType is empty. In that case no label is recorded, and a
    // later lookup for this name yields null.
    if (chModelType.getSelectedItem() != null)
        hModelType.put(submodel.name, chModelType.getSelectedItem());
    return out;
    }


    /**
     * Appends to the graph grid one row per parameter of a function symbol, skipping names already
     * listed in the Parameters grid, and adds each new name to chVarXAxis. Example: graph grid of
     * 2 rows, v = {a, lambda} with lambda in the Parameters grid: the array grows to 4, a lands in
     * row 2, lambda is skipped, and the final copy trims the array to 3 rows.
     */
    void completeGridParamFunction(Vector v) {
    int length= v.size();
    if (length != 0) {
        int indiceRow = jTableGraph.getRowCount(); /* already created by other methods */
        /*verify if the values don't exist yet*/
        Object[][] dataKept = dataGraph;
        // Sized for the case where every parameter is new; the copy at the end trims the unused
        // rows.
        dataGraph = new String[indiceRow+length][2];
        System.arraycopy(dataKept, 0, dataGraph, 0, indiceRow);
        for (int k= 0; k< length; k++) {
            String str = (String) v.elementAt(k);
            // A name already listed in the Parameters grid gets neither a row nor an X-axis entry
            // here.
            if (!checkValueInTheGridParam(str)) {
                chVarXAxis.addItem(str);
                dataGraph[indiceRow][0]=str;
                dataGraph[indiceRow][1]="";
                indiceRow++;
                }
        }
        // Parameters already listed got no row, so the grid ends at the last row filled.
        dataGraph = java.util.Arrays.copyOf(dataGraph, indiceRow);
    }
    // The table model reads dataGraph directly, so repaint and validate are enough to show the new
    // rows.
    jTableGraph.repaint();
    jTableGraph.validate();
    }


    /**
     * Rebuilds the graph grid and chVarXAxis from the submodel's undefined symbols plus a last row
     * "t". Example: {lambda, mu} give rows lambda, mu, t with empty values, and the same three X
     * choices. With no symbols, dataGraph is left as it was, its frame is hidden, and "t" becomes
     * the only and selected X variable.
     */
    void completeGridPlotParam(RegalSubModel submodel) {
    // Cleared first so that entries from an earlier call or from another model do not remain.
    chVarXAxis.removeAll();
    Vector vParam = submodel.vUndefinedSymbols;
    int length = vParam.size();
        if (length != 0) {
            dataGraph = new String[length+1][2];
            int indiceRow = 0;
            for (int k=0; k< length; k++) {
                String str = (String) vParam.elementAt(k);
                chVarXAxis.addItem(str);
                dataGraph[k][0]=str;
                dataGraph[k][1]="";
                indiceRow++;
            }
            chVarXAxis.addItem("t");
            dataGraph[length][0]="t";
            dataGraph[length][1]="";
            indiceRow++;
        }
        else {
            gpParamNotBound.setVisible(false);
            chVarXAxis.addItem("t");
            chVarXAxis.select("t");
        }
    jTableGraph.repaint();
    jTableGraph.validate();
    }

    /**
     * Used for outputs without a time axis: the grid and the X choices hold only the undefined
     * symbols, with no "t". With a single symbol, that symbol will be the X variable and nothing
     * is left to fill, so the grid frame is hidden, the frame re-laid out, and the method returns
     * early. With no symbols the grid stays empty.
     */
    void completeGridPlotParamWithoutT() {
        chVarXAxis.removeAll();
        // JTable.removeAll drops the table's child components; the rows themselves come from
        // dataGraph, which is reassigned below.
        jTableGraph.removeAll();
        dataGraph = new String[0][2];
        Vector vParam = submodel.vUndefinedSymbols;
        int length = vParam.size();
        if (length != 0) {
            if (length == 1) {
                dataGraph = new String[1][2];
                String str = (String) vParam.elementAt(0);
                chVarXAxis.addItem(str);
                dataGraph[0][0]=str;
                dataGraph[0][1]="";
                gpParamNotBound.setVisible(false);
                repositionFrame();
                return;
            }
        int indiceRow = 0;
        dataGraph = new String[length][2];
        for (int k=0; k< length; k++) {
            String str = (String) vParam.elementAt(k);
            chVarXAxis.addItem(str);
            dataGraph[k][0]=str;
            dataGraph[k][1]="";
            indiceRow++;
            }
        }
        jTableGraph.repaint();
        jTableGraph.validate();
        TableGraph.repaint();

    }


    /**
     * Used for time-dependent outputs: the grid lists the undefined symbols and then "t", and its
     * frame is shown. With no symbols the grid is emptied and hidden, and "t" becomes the only and
     * selected X variable.
     */
    void completeGridPlotParamWithT() {
        chVarXAxis.removeAll();
        jTableGraph.removeAll();
        Vector vParam = submodel.vUndefinedSymbols;
        int length = vParam.size();
        if (length != 0) {
            dataGraph = new String[length+1][2];
            gpParamNotBound.setVisible(true);
            int indiceRow = 0;
            for (int k=0; k< length; k++) {
                String str = (String) vParam.elementAt(k);
                chVarXAxis.addItem(str);
                dataGraph[k][0]=str;
                dataGraph[k][1]="";
                indiceRow++;
            }
            dataGraph[length][0]="t";
            dataGraph[length][1]="";
            chVarXAxis.addItem("t");
        }
        else {
            dataGraph = new String[0][2];
            gpParamNotBound.setVisible(false);
            chVarXAxis.addItem("t");
            chVarXAxis.select("t");
        }
        jTableGraph.repaint();
        jTableGraph.validate();
    }

    /**
     * Passes the newly selected name to the String overload, which chChoiceOutput_itemStateChanged
     * also calls directly.
     */
    void chVarXAxis_itemStateChanged(ItemEvent e) {
    String paramX = (String) e.getItem();
    chVarXAxis_itemStateChanged(paramX);
    }


    /**
     * Keeps the X variable out of the graph grid, since that variable is swept rather than given a
     * value. The first change after oldVarX is cleared drops the chosen row; later changes reuse
     * the vacated row for the previous X variable. Example: rows lambda, mu, t; choosing mu gives
     * lambda, t; then choosing t blanks row 1 and refills it with mu, giving lambda, mu.
     */
    void chVarXAxis_itemStateChanged(String paramX) {
    // The X-axis legend follows the chosen variable.
    txtXAxis.setText(paramX);
    int numRow=  jTableGraph.getRowCount(); /* already created by other methods */
    if (numRow != 0) {
        // Blanks the row of paramX in dataGraph and returns its index.
        int indice = deleteGridPlotElem(paramX);
        if (oldVarX.equals("")) {
            // Copies every row except the one at indice, so the grid shrinks by one.
            Object[][] dataInter = new String[numRow-1][2];
            for (int i=0; i< indice; i++) {
                dataInter[i][0]= (String) dataGraph[i][0];
                dataInter[i][1]= (String) dataGraph[i][1];
            }
            for (int i= indice+1; i< numRow; i++) {
                dataInter[i-1][0]= (String) dataGraph[i][0];
                dataInter[i-1][1]= (String) dataGraph[i][1];
            }
            dataGraph = new String[numRow-1][2];
            dataGraph = dataInter;
        }//end if
        else {
            // Choosing the current X variable again finds no row, so nothing changes.
            if (!oldVarX.equals(paramX)) {
                dataGraph[indice][0]=oldVarX;
                dataGraph[indice][1]="";
            }
        }
    }
    // Remembered for the next change.
    oldVarX=chVarXAxis.getSelectedItem();
    jTableGraph.repaint();
    jTableGraph.validate();
    TableGraph.repaint();
    TableGraph.validate();
    }


    /**
     * Finds the graph row named paramX by reading column 0 through jTableGraph, whose model reads
     * dataGraph. It blanks both cells and returns the row index, or returns -1 when the grid is
     * empty or no row matches.
     */
    int deleteGridPlotElem(String paramX) {
    int length = jTableGraph.getRowCount(); /* already created by other methods */
        if (length != 0) {
        for (int k= 0; k< length; k++) {
           String str = (String) jTableGraph.getValueAt(k,0);
           if (str.equals(paramX)) {
            dataGraph[k][0]="";
            dataGraph[k][1]="";
            return k;
           }
       }
    }
    return -1;
    }


    /**
     * Resets the Parameters grid to the given submodel's undefined symbols with empty values, and
     * shows or hides both parameter frames. dataGraph gets the same number of empty rows here; the
     * model-switch handler rebuilds it right after with completeGridPlotParam.
     */
    void updateGridFromOutput(RegalSubModel submodel) {
        int indiceRow = 0;
        Vector vParam = submodel.vUndefinedSymbols;
        int length = submodel.vUndefinedSymbols.size();
        dataParam = new String[length+1][2];
        if (length == 0) {
            numberParamGrid = 0;
            dataParam = new String[0][2];
            dataGraph = new String[0][2];
            gpParameter.setVisible(false);
            gpParamNotBound.setVisible(false);
            withPARAM = false;
        }
        else {
            // numberParamGrid must match dataParam's row count, since keepValueGrid reads that
            // many rows.
            numberParamGrid = length;
            dataParam = new String[length][2];
            dataGraph = new String[length][2];
            gpParameter.setVisible(true);
            gpParamNotBound.setVisible(true);
            for (int k=0; k< length; k++) {
                String str = (String) vParam.elementAt(k);
                dataParam[k][0]=str;
                dataParam[k][1]="";
        }
        withPARAM = true;
        }
    jTableParam.repaint();
    jTableParam.validate();
    jTableGraph.repaint();
    jTableGraph.validate();
    }

    /**
     * Switches the Parameters tab to another model. It first assigns the request fields back to
     * the previous submodel, then loads the new one's helper, type label, available and chosen
     * outputs, and both grids.
     */
    void chModelName_itemStateChanged(ItemEvent e) {
        // This write-back is skipped only while no model is recorded; the constructor sets the
        // name, so the previous model is normally written back.
        if (!currentSubModelAnalyzed.equals("")) {
            RegalSubModel oldSub  = RegalMain.currentModel.SubmodelFromName(currentSubModelAnalyzed);
            oldSub.vOutputParam = vOutputParam;
            oldSub.hInitProbMain = hInitProbMain;
            oldSub.hRewardMain = hRewardMain;
            oldSub.vRewardsUp = vRewardsUp;
            oldSub.hRewardUpValues = hRewardUpValues;
            oldSub.vRewardsDown = vRewardsDown;
            oldSub.hRewardDownValues = hRewardDownValues;
            oldSub.vIndiceText = vIndiceText;
        }
        String submodelName = (String) e.getItem();
        RegalSubModel subMod = RegalMain.currentModel.SubmodelFromName(submodelName);
        // From here on, the Parameters tab and its fillers work on the new model's helper and its
        // out.submodel.
        out = (Output) hOutput.get(submodelName);
        // Restores the label recorded for this model, which selectionList_ActionVisibility
        // dispatches on.
        chModelType.select((String) hModelType.get(submodelName));
        listOutputsAvailable.removeAll();
        int i = out.vOutput.size();
        for (int j=0; j<i; j++) {
            String outStr= (String) out.vOutput.elementAt(j);
            listOutputsAvailable.add(outStr);
            this.setSize(new Dimension(800,600));
        }
        out.fillUpVariable();
        // Order matters: the request fields are rebound before the grids are rebuilt from the new
        // submodel's symbols.
        putOutputFromModel(subMod);
        updateGridFromOutput(subMod);
        completeGridPlotParam(subMod);
        repositionFrame();
        // Recorded last, so the next switch writes back to this model.
        currentSubModelAnalyzed = submodelName;
    }

    /**
     * Linear scan of the Parameters grid's name column that returns true on the first exact match.
     * completeGridParamFunction uses it to skip function parameters already listed there.
     */
    boolean checkValueInTheGridParam(String str) {
    int lengthGrid = jTableParam.getRowCount();
        for (int k= 0; k< lengthGrid; k++) {
            String name = (String) jTableParam.getValueAt(k, 0);
            if (name.equals(str)) { return true; }
        }
        return false;
    }

    /**
     * Re-applies the current size and validates, which forces a new layout after components were
     * shown, hidden or refilled.
     */
    void repositionFrame() {
    Dimension dim= this.getSize();
    this.setSize(dim.width + 0, dim.height +0);
    this.validate();
    }

    /**
     * Any key on the panel, the tab set or the Run button interrupts the last SHARPE execution
     * object, if one exists.
     */
    void keyPressed(KeyEvent e){
    if (shpT !=null)
       shpT.interrupt();
    if (e.getKeyCode() == KeyEvent.VK_DELETE) {
    }
  }


    /**
     * Generates the code, writes it to ./<name>_code.txt, runs SHARPE on it and post-processes the
     * output. modelsMTTF, breakdownRunned and hBreakdown are cleared before code generation so
     * results of an earlier run are not reused.
     */
    void butRunParam_actionPerformed(ActionEvent e) {
    RegalMain.currentModel.modelsMTTF.clear();
    this.breakdownRunned = false;
    hBreakdown.clear();
    // createCode refreshes txtAnalysisMap, whose text is what gets saved below.
    createCode();
    String nameFile = "./" + this.submodel.name + "_code.txt";
    try{
        // The file is overwritten on each run. If it cannot be written, an error is shown and
        // nothing runs.
        BufferedWriter out=new BufferedWriter(new FileWriter(nameFile));
        String textCode = txtAnalysisMap.getText();
        Write(textCode,out);
        out.newLine();
        out.close();
    }
    catch(IOException e1){
        RegalMain.displayMessage("Error in saving file", 2);
        return;
    }
    try {
        RegalMain.displayAction("Processing ...", 0);
        // ExecutionThread reads the saved file and writes SHARPE's output into
        // txtAreaOutputAnalysis. run is called on this thread, so the steps below read the output
        // only after it returns.
        shpT = new ExecutionThread("./" + this.submodel.name + "_code.txt", txtAreaOutputAnalysis);
        shpT.run();
    }
    catch (Exception ex) {
        // On an exception the execution object is interrupted, and the steps below still run on
        // whatever text was produced.
        this.shpT.interrupt();
     }

    /* traitement Mathematica */
    if (RegalMain.mathematicaAllowed) {
        // Each "PQCDF for" block in the output is sent to Mathematica, and its results are
        // inserted right after the block.
        String text = txtAreaOutputAnalysis.getText();
        int indicePQCDF = text.indexOf("PQCDF for",0);
        // Counts the blocks handled per submodel, so each block takes its own PQCDF request.
        Hashtable hSubmodelPQCDF = new Hashtable();
        // Length already inserted into the output area ahead of the next block.
        int inserted = 0;
        while (indicePQCDF != -1 ) {
        String codePQCDF = "\"" ;
        // End of the block's header line.
        int indiceEOF = text.indexOf("\n", indicePQCDF);

        // Submodel name: from 17 characters past the start of the match up to two characters
        // before the header's newline.
        String submodelName = text.substring(indicePQCDF+17, indiceEOF-2);
        // The next newline found from two characters past the header's end closes the line before
        // the expression; copying starts after that newline.
        int indiceBeginEOF = text.indexOf("\n", indiceEOF+2);
        int indiceNextEOF = text.indexOf("\n", indiceBeginEOF+1);
        // lastChar is the character just before a line's last one. The block ends with the first
        // line whose such character is ']'. Example: for a line abc]Z, the copied text is abc] and
        // lastChar is ].
        String lastChar = text.substring(indiceNextEOF-2, indiceNextEOF-1);
        codePQCDF  += (text.substring(indiceBeginEOF+1, indiceNextEOF-1)) ;
        indiceBeginEOF = indiceNextEOF;
        // Following lines are appended, each after one space, until the closing ']' is seen.
        while (!lastChar.equals("]")) {
            indiceNextEOF = text.indexOf("\n", indiceNextEOF+1);
            lastChar = text.substring(indiceNextEOF-2, indiceNextEOF-1);
            codePQCDF  += (" " + (text.substring(indiceBeginEOF+1, indiceNextEOF-1))) ;
            indiceBeginEOF = indiceNextEOF;
        }
        // Quoted so that the expression reaches the kernel as one string argument.
        codePQCDF  +=  "\"" ;
        SHARPEMathKernel MK = new SHARPEMathKernel();
        MK.computeGenericExpression("out1", codePQCDF);
        // Element 1 of the result list is the factored form and element 2 the simplified one.
        String factGen = MK.getListElements("out1",1);

        /* start quick modif */
        factGen = this.changeTextFromMathematica(factGen);
        String simpGen = MK.getListElements("out1",2);
        /* start quick modif */
        simpGen = this.changeTextFromMathematica(simpGen);
        String result=  "\nGeneric expressions given by Mathematica: \n         Factored expression: \n         " + factGen+ "\n"
                              + "         Simplified expression: \n         " + simpGen;
        // Looked up by the parsed name, so that name must match a submodel of the current project.
        RegalSubModel submodel = RegalMain.currentModel.SubmodelFromName(submodelName);
        int length = submodel.vUndefinedSymbols.size();
        String returnCompoValues ="";
        // No undefined symbols: the numerical value is computed straight from the component
        // values.
        if (length == 0) {
           returnCompoValues = submodel.getCompoValues();
           String numVal = MK.computeNumericalExpression("out1[[1]]",returnCompoValues );
           result += "\n         Numerical value: \n         " + numVal;
        }
        else {
            // With undefined symbols, the specific expression substitutes the component values,
            // and the numerical value binds each symbol to the value stored in the matching PQCDF
            // request.
            returnCompoValues = submodel.getCompoValues();
            MK.computeSpecificExpression("out2", "out1", returnCompoValues);
            String factSpec = MK.getListElements("out2",1);
            /* start quick modif */
             factSpec = this.changeTextFromMathematica(factSpec);
            String simpSpec = MK.getListElements("out2",2);
            /* start quick modif */
            simpSpec = this.changeTextFromMathematica(simpSpec);
            result += "\nSpecific expressions given by Mathematica: \n         Factored expression: \n         " + factSpec+ "\n"
                                          + "         Simplified expression: \n         " + simpSpec ;
            String valuesSymbols = this.getStringSymbolMathematica(submodel, hSubmodelPQCDF);
            String numVal = MK.computeNumericalExpression("out2[[1]]",valuesSymbols );
            result += "\n         Numerical value: \n         " + numVal;
        }
        // Positions come from the unmodified text, but each insert lengthens the area, so the
        // total inserted so far is added. Example: a first result of 120 characters is inserted at
        // 500; a second block ending at 900 is then inserted at 900 + 1 + 120.
        txtAreaOutputAnalysis.insert(result, indiceNextEOF+1+inserted);
        inserted += result.length();
        // A kernel is opened for each block and closed once its result is inserted.
        MK.terminate(); //close Mathematica

        // With no newline left the loop ends; otherwise the search resumes after this block.
        if (indiceNextEOF == -1)
        indicePQCDF = -1;
        else
        indicePQCDF = text.indexOf("PQCDF for",indiceNextEOF);
         }
    }

    /*solve breakdown Downtime*/
     tabsetPanel1.setSelectedIndex(2);
     // A breakdown window opens per breakdown request only when breakdownRunned was set again
     // during code generation or the run. The value for each breakdown name is read from the output
     // text.
     if (breakdownRunned) for (int b=0; b< hBreakdown.size(); b++) {
     // The output text is read again for each request, after the Mathematica inserts.
     String results = txtAreaOutputAnalysis.getText();
     Vector vElem = (Vector) hBreakdown.get(String.valueOf(b));
     String submodelName = (String) vElem.elementAt(0);
     String configName = (String) vElem.elementAt(1);
     Vector vDown = (Vector) vElem.elementAt(2);
     Vector vBreakdownNames = (Vector) vElem.elementAt(3);
     Vector vData = new Vector();
     for (int k=0; k< vBreakdownNames.size(); k++) {
        String nameSearch = (String) vBreakdownNames.elementAt(k);
        // One value per breakdown name, read from the output text by returnValue.
        vData.addElement(returnValue(results, nameSearch));
     }
    TestFrame d = new TestFrame(vData, vDown, submodelName, configName);
    // Centring: the size is clipped to the screen only to compute the position, and the window
    // keeps its own size. The same pattern recurs for every dialog this frame opens.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = d.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        d.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        d.setVisible(true);
        d.show();
     }
    }

    /**
     * Builds a quoted Mathematica rule list that pairs each undefined symbol with the value stored
     * in the matching PQCDF request. Example: symbols lambda, mu and two PQCDF requests with
     * values {0.1, 2} and {0.3, 4}. The first block for that submodel gives "{lambda->0.1,mu->2}"
     * in double quotes, and the second gives "{lambda->0.3,mu->4}".
     */
    String getStringSymbolMathematica(RegalSubModel submodel, Hashtable hSubmodelPQCDF) {
        String result = "\"{";
        String paramString = (String) submodel.vUndefinedSymbols.elementAt(0);
        boolean check = hSubmodelPQCDF.containsKey(submodel);
        Vector vParamDefined = new Vector();
        int indice;
        // The first block for a submodel uses request 0 and records 1; each later block uses the
        // recorded count and then increments it.
        if (!check) {
            hSubmodelPQCDF.put(submodel, new Integer(1));
            indice = 0;
        }
       else {
            indice = ( (Integer) hSubmodelPQCDF.get(submodel)).intValue();
            hSubmodelPQCDF.remove(submodel);
            hSubmodelPQCDF.put(submodel, new Integer(indice+1));
       }
       int num = 0;
       vParamDefined = new Vector();
       // Only requests named PQCDF are counted; the indice-th one supplies the values in its slot
       // 3.
       for (int j=0; j<submodel.vOutputParam.size();  j++) {
            Vector v = (Vector) submodel.vOutputParam.elementAt(j);
            String choice = (String) v.elementAt(0);
            if (choice.equals("PQCDF")) {
                if (num == indice) {
                vParamDefined = (Vector) v.elementAt(3);
                break;
                }
                else
                num++;
            }
            }
        int i = submodel.vUndefinedSymbols.size();
                // Needs at least one undefined symbol and at least as many stored values as
                // symbols; the caller uses this method only when the submodel has symbols.
                result += submodel.vUndefinedSymbols.elementAt(0) + "->"+ vParamDefined.elementAt(0);
                for(int j=1; j< i; j++)
                result += "," + submodel.vUndefinedSymbols.elementAt(j) + "->"+ vParamDefined.elementAt(j);
                return result += "}\"";
    }

    /*quick modification*/
    String changeTextFromMathematica(String res) {
    // Swaps bracket styles: parentheses become square brackets and square brackets become
    // parentheses, with # and $ as temporary marks so the two swaps do not undo each other.
    // Example: f[x]*(a+b) becomes f(x)*[a+b]. Any # or $ already in the text also ends up as a
    // square bracket.
    res = res.replace('(','#');
    res = res.replace(')','$');
    res = res.replace('[','(');
    res = res.replace(']',')');
    res = res.replace('#','[');
    res = res.replace('$',']');
    return res;
    }

     /*fin quick modification*/


    String returnValue(String results,   String nameSearch) {
    // Returns the rest of the line that starts 5 characters past the first occurrence of
    // nameSearch. Example: results "name12345value" followed by a newline, with nameSearch "name",
    // gives "value".
    int indice = results.indexOf(nameSearch);
    int indiceEnd  = results.indexOf("\n", indice);
    return results.substring(indice + nameSearch.length()+5, indiceEnd);
    }

    /**
     * Closing the window disposes it without assigning the requests back to the submodel, unlike
     * the Close button.
     */
    protected void processWindowEvent(WindowEvent e) {
     if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
      }
    }

    /**
     * Close assigns the request fields to the submodel shown in chModelName, then clears the code
     * area and disposes the frame. If that submodel is no longer in the project, it only clears
     * and disposes.
     */
    public void actionPerformed(ActionEvent e) {
     if (e.getSource() == butOk) {
            String subName = chModelName.getSelectedItem();
            RegalSubModel submodel = RegalMain.currentModel.SubmodelFromName(subName);
            if (submodel == null) {
                txtAnalysisMap.setText("");
                this.dispose();
                return;
            }
            submodel.vOutputParam = this.vOutputParam;
            submodel.hInitProbMain = hInitProbMain;
            submodel.hRewardMain = hRewardMain;
            submodel.vRewardsUp = vRewardsUp;
            submodel.hRewardUpValues  = hRewardUpValues;
            submodel.vRewardsDown = vRewardsDown;
            submodel.hRewardDownValues = hRewardDownValues;
            submodel.vIndiceText = vIndiceText;
            }
    txtAnalysisMap.setText("");
    this.dispose();
  }



    public void setGraphOutputEnabled(boolean enabled) {
}

  /**
   * Makes the request fields the submodel's own objects rather than copies, refills the chosen
   * list from slot 0 of each request, and enables Run when at least one request exists. Run is not
   * disabled here when there are none.
   */
  void putOutputFromModel(RegalSubModel submodel) {
  this.vOutputParam = submodel.vOutputParam;
  this.hInitProbMain = submodel.hInitProbMain;
  this.hRewardMain =submodel.hRewardMain;
  this.vRewardsUp = submodel.vRewardsUp;
  this.hRewardUpValues  = submodel.hRewardUpValues;
  this.vRewardsDown = submodel.vRewardsDown;
  this.hRewardDownValues = submodel.hRewardDownValues;
  this.vIndiceText = submodel.vIndiceText;
  listOutputsChosen.removeAll();
  int i = vOutputParam.size();
        for (int j=0; j<i;j++) {
        Vector out = (Vector) vOutputParam.elementAt(j);
        listOutputsChosen.add((String) out.elementAt(0));
        }
  if (i > 0)
        this.butRunParam.setEnabled(true);
  }

  /**
   * Reverse of putOutputFromModel for the model shown in chModelName. createCode calls it first so
   * the generator sees the latest requests.
   */
  void setOutputForCurrentModel() {
  String subName = chModelName.getSelectedItem();
  RegalSubModel oldSub = RegalMain.currentModel.SubmodelFromName(subName);
  oldSub.vOutputParam = vOutputParam;
  oldSub.hInitProbMain = hInitProbMain;
  oldSub.hRewardMain = hRewardMain;
  oldSub.vRewardsUp = vRewardsUp;
  oldSub.hRewardUpValues  = hRewardUpValues;
  oldSub.vRewardsDown = vRewardsDown;
  oldSub.hRewardDownValues = hRewardDownValues;
  oldSub.vIndiceText = vIndiceText;
  }

/**
 * The Graph-tab fillers use the submodel field, the main model, which must be a GspnModel here;
 * the Parameters-tab fillers further down use out.submodel instead. The first place is selected.
 */
void fillUpGraphPlace() {
  chStateNameGraph.removeAll();
  Place pl;
  int i = ((GspnModel) submodel).panel.vPlace.size();
        for (int j=0;j<i;j++) {
            pl= (Place) ((GspnModel) submodel).panel.vPlace.elementAt(j);
            chStateNameGraph.addItem(pl.name);
            if (j==0)
                chStateNameGraph.select(pl.name);
            }
    }

    /**
     * Lists immediate transitions first, then timed ones; only the first immediate transition is
     * selected explicitly.
     */
    void fillUpGraphTrans() {
    chStateNameGraph.removeAll();
    Vector vTransition;
    Transition tr;
    vTransition = ((GspnModel) submodel).panel.vImmTrans;
    int i = vTransition.size();
        for (int j=0;j<i;j++) {
            tr= (Transition) vTransition.elementAt(j);
            chStateNameGraph.addItem(tr.name);
            if (j==0)
                chStateNameGraph.select(tr.name);
            }
    vTransition = ((GspnModel) submodel).panel.vTimedTrans;
    i = vTransition.size();
    for (int j=0;j<i;j++) {
            tr= (Transition) vTransition.elementAt(j);
            chStateNameGraph.addItem(tr.name);
        }
    }

    /**
     * Markov state names, then the names each loop adds through vNodesLoop; the first state is
     * selected.
     */
    void fillUpGraphNode() {
    chStateNameGraph.removeAll();
    MarkovNode node;
    int i = ((MarkovModel) submodel).vNodes.size();
        for (int j=0;j<i;j++) {
            node = (MarkovNode) ((MarkovModel) submodel).vNodes.elementAt(j);
            chStateNameGraph.addItem(node.name);
            if (j==0)
                chStateNameGraph.select(node.name);
            }
    int lg = ((MarkovModel) submodel).vLoop.size();
    Loop lp;
    for (int j=0; j<lg; j++) {
        lp = (Loop) ((MarkovModel) submodel).vLoop.elementAt(j);
        for (int k=0; k< lp.vNodesLoop.size(); k++)
            chStateNameGraph.addItem((String) lp.vNodesLoop.elementAt(k));
    }
    }

/**
 * SRN counterpart of fillUpGraphPlace, over SRN_Model places.
 */
void fillUpGraphPlaceSRN() {
  chStateNameGraph.removeAll();
  SRN_Place pl;
  int i = ((SRN_Model) submodel).panel.vPlace.size();
        for (int j=0;j<i;j++) {
            pl= (SRN_Place) ((SRN_Model) submodel).panel.vPlace.elementAt(j);
            chStateNameGraph.addItem(pl.name);
            if (j==0)
                chStateNameGraph.select(pl.name);
            }
    }

    /**
     * SRN counterpart of fillUpGraphTrans: immediate transitions, then timed ones.
     */
    void fillUpGraphTransSRN() {
    chStateNameGraph.removeAll();
    Vector vTransition;
    SRN_Transition tr;
    vTransition = ((SRN_Model) submodel).panel.vImmTrans;
    int i = vTransition.size();
        for (int j=0;j<i;j++) {
            tr= (SRN_Transition) vTransition.elementAt(j);
            chStateNameGraph.addItem(tr.name);
            if (j==0)
                chStateNameGraph.select(tr.name);
            }
    vTransition = ((SRN_Model) submodel).panel.vTimedTrans;
    i = vTransition.size();
    for (int j=0;j<i;j++) {
            tr= (SRN_Transition) vTransition.elementAt(j);
            chStateNameGraph.addItem(tr.name);
        }
    }



    /**
     * Dispatches on the main submodel's type, not on chModelType.
     */
    void chkOutput_itemStateChanged(ItemEvent e) {
        String choice =  (String) e.getItem();
        if (submodel.type=="Markov Model")
            setVisibilityPlotMARKOV(choice);
        if (submodel.type == "GSPN Model")
            setVisibilityPlotGSPN(choice);
        if (submodel.type == "SRN Model")
        setVisibilityPlotSRN(choice);
    }

    /**
     * Multi-chain models list their servers and return without selecting one; single-chain models
     * select their first station.
     */
    void fillUpGraphServerPFQN() {
        chStateNameGraph.removeAll();
        if (submodel.type == "Multi Chain PFQN") {
            for (int j=0; j<((MPFQNModel) submodel).servers.size(); j++)
                chStateNameGraph.addItem(((regal.Mpfqn.Server) ((MPFQNModel) submodel).servers.elementAt(j)).Name);
            return;
        }
        Server serv;
        int i = ((PFQNModel) submodel).servers.size();
        for (int j=0;j<i;j++) {
            serv = (Server) ((PFQNModel) submodel).servers.elementAt(j);
            chStateNameGraph.addItem(serv.Name);
            if (j==0)
                chStateNameGraph.select(serv.Name);
            }
    }

    /**
     * The choice is not consulted, because every PFQN output offered for plotting needs a station.
     */
    void setVisibilityPlotPFQN(String choice) {
        chStateNameGraph.setVisible(true);
        lbStateNameGraph.setVisible(true);
        lbStateNameGraph.setText("Station Name:");
        fillUpGraphServerPFQN();
    }

     /**
      * Place outputs fill chStateNameGraph with places, and transition outputs fill it with
      * transitions. The steady-state group does not set the label, so the label keeps its previous
      * wording.
      */
     void setVisibilityPlotGSPN(String choice) {
     chStateNameGraph.setVisible(true);
     lbStateNameGraph.setVisible(true);
     if (choice.equals("Steady-state average number of tokens in a place")
        || choice.equals("Steady-state throughput for a transition")
        || choice.equals("Steady-state utilization for a transition")
        || choice.equals("Steady-state probability that a place is empty")
        ) {
        if (choice.equals("Steady-state average number of tokens in a place")
            || choice.equals("Steady-state probability that a place is empty"))
                fillUpGraphPlace();
        else
                fillUpGraphTrans();
    }
     if (choice.equals("Expected # of tokens in a place, computed from time-symbolic result")
         || choice.equals("Expected # of tokens in a place, computed numerically")
         || choice.equals("Probability that a place is empty, computed from time-symbolic result")
         || choice.equals("Probability that a place is empty, computed numerically")
         || choice.equals("Time-averaged # of tokens in a place during (0,t)")) {
         lbStateNameGraph.setText("Place selected:");
         fillUpGraphPlace();
     }
    if (choice.equals("Throughput of a transition, computed from time-symbolic result")
         || choice.equals("Throughput of a transition, computed numerically")
         || choice.equals("Utilization of a transition, computed from time-symbolic result")
         || choice.equals("Utilization of a transition, computed numerically")
         || choice.equals("Time-averaged throughput of a transition during (0,t)")
        ) {
         lbStateNameGraph.setText("Transition selected:");
         fillUpGraphTrans();
     }
}

/**
 * Works like setVisibilityPlotGSPN, but any choice outside the place and transition groups is
 * treated as a reward-function output and lists the project's function symbols.
 */
void setVisibilityPlotSRN(String choice) {
     chStateNameGraph.setVisible(true);
     lbStateNameGraph.setVisible(true);
     if (choice.equals("Steady-state average number of tokens in a place")
        || choice.equals("Steady-state throughput for a transition")
        || choice.equals("Steady-state utilization for a transition")
        || choice.equals("Steady-state probability that a place is empty")
        ) {
        if (choice.equals("Steady-state average number of tokens in a place")
            || choice.equals("Steady-state probability that a place is empty"))
                fillUpGraphPlaceSRN();
        else
                fillUpGraphTransSRN();
    }
     else if  (choice.equals("Expected # of tokens in a place, computed from time-symbolic result")
         || choice.equals("Expected # of tokens in a place, computed numerically")
         || choice.equals("Probability that a place is empty, computed from time-symbolic result")
         || choice.equals("Probability that a place is empty, computed numerically")
         || choice.equals("Time-averaged # of tokens in a place during (0,t)")) {
         lbStateNameGraph.setText("Place selected:");
         fillUpGraphPlaceSRN();
     }
    else if  (choice.equals("Throughput of a transition, computed from time-symbolic result")
         || choice.equals("Throughput of a transition, computed numerically")
         || choice.equals("Utilization of a transition, computed from time-symbolic result")
         || choice.equals("Utilization of a transition, computed numerically")
         || choice.equals("Time-averaged throughput of a transition during (0,t)")
        ) {
        lbStateNameGraph.setText("Transition selected:");
        fillUpGraphTransSRN();
        }
    else {
    lbStateNameGraph.setText("Reward function:");
    fillUpFunctionSRNPlot();
    }
}

    void setVisibilityPlotMRGP(String choice) {
    }

    /**
     * Markov plots take no state from chStateNameGraph. Instead, the dialogs that define initial
     * probabilities, rewards, up states or down states are opened. The helper's type decides
     * between the absorbing and the irreducible rules, and the dialogs read out.submodel, which
     * the Graph tab keeps on the main model.
     */
    void setVisibilityPlotMARKOV(String choice) {
        chStateNameGraph.setVisible(false);
        lbStateNameGraph.setVisible(false);
        if ( (((OutputMarkov) out).type!="irreducible") && (((OutputMarkov) out).type!="irreducible_reward")) {
            if (choice.equals("Unreliability"))
                displayInitProbFrame();
            if (choice.equals("Reliability"))
                displayInitProbFrame();
            if (choice.equals("Availability") || choice.equals("Availability (Instantaneous)")) {
                    displayReward_InitProbFrame();
                    displayUpFrame();
            }
            if (choice.equals("Unavailability")) {
                displayReward_InitProbFrame();
                displayDownFrame();
            }
            if (choice.equals("Expected reward rate at time t"))
                displayReward_InitProbFrame();
            if (choice.equals("Cumulative expected reward over (0,t)"))
                displayReward_InitProbFrame();
        }
        else {
            if (choice.equals("Availability") || choice.equals("Availability (Instantaneous)")) {
                displayInitProbFrame();
                displayUpFrame();
            }
            if (choice.equals("Availability (Steady-State)"))
                displayUpFrame();
            if (choice.equals("Unavailability")) {
                displayInitProbFrame();
                displayDownFrame();
            }
            if (choice.equals("Expected reward rate at time t"))
                displayReward_InitProbFrame();
            if (choice.equals("Expected steady state reward rate"))
                displayRewardFrame();
            if (choice.equals("Cumulative expected reward over (0,t)"))
                displayReward_InitProbFrame();
            // Steady-state down-type outputs need only the down-state definition.
            if (choice.equals("Downtime") || choice.equals("Unavailability (Steady-State)")
               || choice.equals("Cost of Downtime") || choice.equals("Breakdown downtime"))
                displayDownFrame();
        }
    }


    public void txtChoiceOutputClear(){
        chChoiceOutput.select("");
    }



    /**
     * Called on every mouse release over the tabs. The Graph tab regenerates code without
     * comparison outputs and, the first time for a submodel, fills the output selector. The Code
     * tab clears modelsMTTF and regenerates. The Parameters tab takes back the Output of the model
     * shown in chModelName. Other tabs are left as they are.
     */
    void procTabsetCalled() {
        String choice = tabsetPanel1.getSelectedTab();
        String type = chModelType.getSelectedItem();

        if (choice == "Graph") {
            // graphRun is true only for this createCode call, so the code has no comparison
            // sections and out stays on the main model's helper.
            this.graphRun = true;
            createCode();
            this.graphRun = false;

            // Copied on every visit, before the early return below.
            textMappingNoPreference = RegalMain.mainBar.textMappingNoPreference;
            //the tab graph was already called for this analysis
            if (nameSubAnalyzedPlot.equals(submodel.name))
                return;
            //tab graph is called for the first time since  the analysis starts
            nameSubAnalyzedPlot = submodel.name;
            RegalModel project = RegalMain.currentModel;
            // Rebuilt from scratch for the main submodel. The state controls start hidden, and the
            // type branches below show them where needed.
            chChoiceOutput.removeAll();
            setGraphOutputEnabled(true);
            lbStateNameGraph.setVisible(false);
            chStateNameGraph.setVisible(false);

            if (submodel.type == "MRGP Model") {
             }
            // Absorbing chains offer reliability and reward outputs; irreducible ones offer
            // availability outputs. Steady-state entries need at least one undefined symbol,
            // because they are plotted without "t" and so only a symbol can be the X variable.
            if (submodel.type=="Markov Model" ) {
                lbStateNameGraph.setVisible(true);
                chStateNameGraph.setVisible(true);
                if ( (((OutputMarkov) out).type!="irreducible") && (((OutputMarkov) out).type!="irreducible_reward")) {
                    chChoiceOutput.addItem("Reliability");
                    chChoiceOutput.addItem("Unreliability");
                    chChoiceOutput.addItem("Expected reward rate at time t");
                    chChoiceOutput.addItem("Cumulative expected reward over (0,t)");
                 }
                 else {
                        int length = submodel.vUndefinedSymbols.size();
                        chChoiceOutput.addItem("Availability (Instantaneous)");
                        chChoiceOutput.addItem("Unavailability");
                        if (length != 0) {
                             chChoiceOutput.addItem("Availability (Steady-State)");
                             chChoiceOutput.addItem("Unavailability (Steady-State)");
                             chChoiceOutput.addItem("Downtime");
                        }
                        chChoiceOutput.addItem("Expected reward rate at time t");
                        chChoiceOutput.addItem("Cumulative expected reward over (0,t)");
                        if (length!=0)
                            chChoiceOutput.addItem("Expected steady state reward rate");
                 }
            }

            // Queueing outputs are steady-state, so without undefined symbols there is nothing to
            // sweep and the plot controls are disabled.
            if ( (submodel.type == "Multi Chain PFQN" )
	       || (submodel.type == "PFQN Model"  ) ){
                lbStateNameGraph.setVisible(true);
                chStateNameGraph.setVisible(true);
                if (submodel.vUndefinedSymbols.size()  !=  0) {
                        chChoiceOutput.addItem("Throughput");
                        chChoiceOutput.addItem("Response Time");
                        chChoiceOutput.addItem("Queue Length");
                        chChoiceOutput.addItem("Utilization");
                }
                /* plot for one result only */
                else {
                        this.setGraphOutputEnabled(false);
                        butRun.setEnabled(false);
                        txtNameGraph.setEnabled(false);
                        txtStartGraph.setEnabled(false);
                        txtStopGraph.setEnabled(false);
                        txtIncrementGraph.setEnabled(false);
                        }

            }

            // Time-dependent place and transition outputs are offered in every case; steady-state
            // ones only when a symbol can serve as the X variable.
            if (submodel.type== "GSPN Model") {
                lbStateNameGraph.setVisible(true);
                chStateNameGraph.setVisible(true);
                chChoiceOutput.addItem("Throughput of a transition, computed from time-symbolic result");
                chChoiceOutput.addItem("Throughput of a transition, computed numerically");
                chChoiceOutput.addItem("Utilization of a transition, computed from time-symbolic result");
                chChoiceOutput.addItem("Utilization of a transition, computed numerically");
                chChoiceOutput.addItem("Probability that a place is empty, computed from time-symbolic result");
                chChoiceOutput.addItem("Probability that a place is empty, computed numerically");
                chChoiceOutput.addItem("Expected # of tokens in a place, computed from time-symbolic result");
                chChoiceOutput.addItem("Expected # of tokens in a place, computed numerically");
                chChoiceOutput.addItem("Time-averaged # of tokens in a place during (0,t)");
                chChoiceOutput.addItem("Time-averaged throughput of a transition during (0,t)");

                if (submodel.vUndefinedSymbols.size() != 0) {
                    chChoiceOutput.addItem("Steady-state average number of tokens in a place");
                    chChoiceOutput.addItem("Steady-state throughput for a transition");
                    chChoiceOutput.addItem("Steady-state utilization for a transition");
                    chChoiceOutput.addItem("Steady-state probability that a place is empty");
                }
            }

            // Same rules as GSPN, with the four reward-function outputs listed first.
            if (submodel.type == "SRN Model") {
                lbStateNameGraph.setVisible(true);
                chStateNameGraph.setVisible(true);

                chChoiceOutput.addItem("Steady-state expected value of the reward function");
                chChoiceOutput.addItem("Transient expected value of the reward function");
                chChoiceOutput.addItem("Cumulative expected value of the reward function over (0,t]");
                chChoiceOutput.addItem("Average cumulative expected value of the reward function over (0,t]");
                chChoiceOutput.addItem("Throughput of a transition, computed from time-symbolic result");
                chChoiceOutput.addItem("Throughput of a transition, computed numerically");
                chChoiceOutput.addItem("Utilization of a transition, computed from time-symbolic result");
                chChoiceOutput.addItem("Utilization of a transition, computed numerically");
                chChoiceOutput.addItem("Probability that a place is empty, computed from time-symbolic result");
                chChoiceOutput.addItem("Probability that a place is empty, computed numerically");
                chChoiceOutput.addItem("Expected # of tokens in a place, computed from time-symbolic result");
                chChoiceOutput.addItem("Expected # of tokens in a place, computed numerically");
                chChoiceOutput.addItem("Time-averaged # of tokens in a place during (0,t)");
                chChoiceOutput.addItem("Time-averaged throughput of a transition during (0,t)");

                if (submodel.vUndefinedSymbols.size() != 0) {
                    chChoiceOutput.addItem("Steady-state average number of tokens in a place");
                    chChoiceOutput.addItem("Steady-state throughput for a transition");
                    chChoiceOutput.addItem("Steady-state utilization for a transition");
                    chChoiceOutput.addItem("Steady-state probability that a place is empty");
                }
            }

            // The tree's own availability flags decide between reliability and availability
            // outputs; the mean time to failure and steady-state outputs again need a symbol for
            // the X axis.
            if (submodel.type == "Fault tree Model") {
                boolean avail = ((FtModel) submodel).isInstAvail();
                boolean avail1 = ((FtModel) submodel).isSteadyAvail();
                if (! (avail || avail1) ) {
                    chChoiceOutput.addItem("Reliability");
                    chChoiceOutput.addItem("Unreliability");
                    if (submodel.vUndefinedSymbols.size() != 0)
                        chChoiceOutput.addItem("Mean time to failure");
                }
                else {
                        if (avail) {
                           chChoiceOutput.addItem("Availability (Instantaneous)");
                           chChoiceOutput.addItem("Unavailability (Instantaneous)");
                           chChoiceOutput.addItem("Downtime (Instantaneous)");
                        }
                        if (avail1 && submodel.vUndefinedSymbols.size() != 0) {
                           chChoiceOutput.addItem("Availability (Steady-State)");
                           chChoiceOutput.addItem("Unavailability (Steady-State)");
                           chChoiceOutput.addItem("Downtime (Steady-State)");
                        }
                }
            }


            // Same rules as the fault-tree branch, applied to the block diagram's flags.
            if (submodel.type == "Reliability block diagrams Model") {
                boolean avail = ((RbdModel) submodel).isInstAvail();
                boolean avail1 = ((RbdModel) submodel).isSteadyAvail();
                 if (! (avail || avail1) ) {
                    chChoiceOutput.addItem("Reliability");
                    chChoiceOutput.addItem("Unreliability");
                    if (submodel.vUndefinedSymbols.size() != 0)
                        chChoiceOutput.addItem("Mean time to failure");
                }
                else {
                        if (avail) {
                           chChoiceOutput.addItem("Availability (Instantaneous)");
                           chChoiceOutput.addItem("Unavailability (Instantaneous)");
                           chChoiceOutput.addItem("Downtime (Instantaneous)");
                        }
                        if (avail1 && submodel.vUndefinedSymbols.size() != 0) {
                           chChoiceOutput.addItem("Availability (Steady-State)");
                           chChoiceOutput.addItem("Unavailability (Steady-State)");
                           chChoiceOutput.addItem("Downtime (Steady-State)");
                        }
                }
            }

            if (submodel.type == "Reliability Graph" || submodel.type == "Reliability Graph Model") {
                chChoiceOutput.addItem("Reliability");
                chChoiceOutput.addItem("Unreliability");
            }
            /*PMS supposed one result only*/
            if (submodel.type=="Pms Model") {
                butRun.setEnabled(false);
            }

            //choices based on the model symbols
            if (project.vSymbol.size() != 0) {
                int i = project.vSymbol.size();
                for (int j=0; j<i; j++) {
                    String symbStr = (String) project.vSymbol.elementAt(j);
                    Symbol symb = project.SymbolFromName(symbStr);
                    // Function symbols are offered as outputs; chChoiceOutput_itemStateChanged
                    // recognises them through hSymbol and builds a grid from their parameters.
                    // Expression symbols are skipped.
                    switch (symb.symType) {
                        case (Symbol.EXPR_TYPE):
                            break;
                        case (Symbol.FUNCTION_TYPE):
                            chChoiceOutput.addItem(symb.name);
                            break;
                        default:
                            break;
                    }
                }
            }
        repositionFrame();
    }

    // modelsMTTF is cleared before regenerating, as Run does.
    if (choice == "Code") {
       RegalMain.currentModel.modelsMTTF.clear();
       createCode();
    }
    // Back from the Graph tab, which works on the main model, to the model shown in chModelName.
    if (choice == "Parameters")
       out = (Output) hOutput.get(chModelName.getSelectedItem());
  }

  void tabsetPanel1_mouseReleased(MouseEvent e) {
    procTabsetCalled();
  }

 /**
  * Regenerates the SHARPE input: the main submodel's code from mainBar, then, unless graphRun is
  * set, one output section per chModelName item, then "end". The result goes to both code areas.
  * For types outside the listed ones, txtAnalysisMap is left unchanged.
  */
 public void createCode() {
   RegalMain.currentModel.symbolUsed.removeAllElements();
   // Assigns the current request fields to the submodel shown, so the generator reads the latest
   // requests.
   setOutputForCurrentModel();
   if ( (submodel.type=="Markov Model") || (submodel.type=="Fault tree Model")
     || (submodel.type=="Reliability block diagrams Model") || (submodel.type=="Reliability Graph Model")
     || (submodel.type=="GSPN Model") || (submodel.type=="MRGP Model") || (submodel.type=="SRN Model")
     || (submodel.type=="PFQN Model") || (submodel.type=="Multi Chain PFQN" ) || (submodel.type=="Graph Model") || (submodel.type=="Pms Model") ) {
        // createCodeMainModel casts out to the Markov or MRGP helper, so out must be the main
        // model's helper here, whatever chModelName shows.
        out = (Output) hOutput.get(submodel.name);
        String code = "";
        code = createCodeMainModel();
        int size = chModelName.getItemCount();
        // Item 0 is the main submodel, so it gets an output section too.
        for (int j=0; j<size; j++) {
        nameSubAnalyzed = chModelName.getItem(j);
        RegalSubModel oldSub  = RegalMain.currentModel.SubmodelFromName(nameSubAnalyzed);
        if (! graphRun)
        code += outputCompareModel(oldSub);
        }
        // outputCompareModel rebinds out, so the model shown in chModelName gets its own back.
        // The Graph tab keeps the main model's.
        if (! graphRun) {
        out = (Output) hOutput.get(chModelName.getSelectedItem());
        chModelType.select((String) hModelType.get(chModelName.getSelectedItem()));
        }
        code += "\nend\n";
        txtAnalysisMap.setText(code);
        txtAreaCodeModified.setText(code);
    }
    // Runs for every type and copies the generated code to the personal tab.
    txtAreaCodeModified.setText(txtAnalysisMap.getText());
}

 /**
  * Markov and MRGP submodels clear the helper's symbols and pass the names of their stored
  * requests; the other listed types pass an empty list. Any other type yields an empty string.
  */
 String createCodeMainModel() {
        Vector vOutputAsked = new Vector();
        String code = "";
        if (submodel.type == "Markov Model") {
                ((OutputMarkov) out).clearSymbol();
                int k = submodel.vOutputParam.size();
                for (int l=0; l< k; l++) {
                        Vector v1 = (Vector) submodel.vOutputParam.elementAt(l);
                        vOutputAsked.addElement((String) v1.elementAt(0));
                        }
                /* generic function in mainbar, which return the code,
                 * regarding the bound input parameters loop,...
                 */
                code = RegalMain.mainBar.codeSubmodel_Analysis(submodel, vOutputAsked, vAddModels);
                code += "\n";
                return code;
        }

        if (submodel.type == "MRGP Model") {
                ((OutputMRGP) out).clearSymbol();
                int k = submodel.vOutputParam.size();
                for (int l=0; l< k; l++) {
                        Vector v1 = (Vector) submodel.vOutputParam.elementAt(l);
                        vOutputAsked.addElement((String) v1.elementAt(0));
                        }
                /* generic function in mainbar, which return the code,
                 * regarding the bound input parameters loop,...
                 */
                code = RegalMain.mainBar.codeSubmodel_Analysis(submodel, vOutputAsked, vAddModels);
                code += "\n";
                return code;
        }

        if ( (submodel.type == "Fault tree Model" )
         ||    (submodel.type == "Reliability block diagrams Model") || (submodel.type == "Reliability Graph Model")
         ||   (submodel.type == "GSPN Model") || (submodel.type == "SRN Model") || (submodel.type == "PFQN Model")
         ||   (submodel.type == "Multi Chain PFQN" ) || (submodel.type == "Graph Model") || (submodel.type == "Pms Model") ) {
            code = RegalMain.mainBar.codeSubmodel_Analysis(submodel, vOutputAsked, vAddModels);
            code += "\n";
            return code;
        }
    return "";
 }



  /**
   * Writes the output section for one model, headed by two echo lines. It rebinds the out field to
   * that model's Output; createCode then gives it back to the model shown in chModelName.
   */
  String outputCompareModel(RegalSubModel submodel){
  Vector vOutputParam = submodel.vOutputParam;
  String code = "";
  out = (Output) hOutput.get(submodel.name);
  // The helper writes its section for the submodel passed in.
  out.submodel = submodel;
  code += "\necho **************************************************************************** \n";
  code += "echo *********  Outputs asked for the model: " + submodel.name+ " ************** \n\n";
  if (submodel.type=="Markov Model") {
    ((OutputMarkov) out).defineType();
    String str = ((OutputMarkov) out).codeOutputMarkov(vOutputParam);
        code += str;
        return code;
   }
   if (submodel.type=="MRGP Model") {
    ((OutputMRGP) out).defineType();
    String str = ((OutputMRGP) out).codeOutputMrgp(vOutputParam);
        code += str;
        return code;
    }
        if (   (submodel.type=="Fault tree Model") || (submodel.type=="Reliability block diagrams Model")
        || (submodel.type=="Reliability Graph Model") || (submodel.type=="SRN Model" )
        ||  (submodel.type == "GSPN Model")  || (submodel.type == "PFQN Model")
	|| (submodel.type == "Multi Chain PFQN" ) || (submodel.type=="Graph Model") || (submodel.type=="Pms Model")) {
            code += out.codeOutputMAIN(vOutputParam);
        }
    return code;
    }


/**
 * Resets the label to "State name:" on every call, so callers that need other wording set it
 * afterwards.
 */
public void setVisibleState(boolean bl){
    lbStateName.setText("State name:");
    lbStateName.setVisible(bl);
    chStateName.setVisible(bl);
    }

/**
 * Shows or hides the loop hint, the t label and the t field together.
 */
public void setVisibleTime(boolean bl) {
    titleTime0.setVisible(bl);
    titleTime1.setVisible(bl);
    lbValueT.setVisible(bl);
    txtValueT.setVisible(bl);
    }

    void cleanValueOutput() {
        txtValueT.setText("");                   /* value for t */
        chStateName.select("");                /* state name */
    }


 /**
  * Puts the Add button into add mode: clears the current definition names and valueOutputCheck,
  * empties the old values, and deselects the chosen list so that butAddOutput_actionPerformed
  * takes its add branch.
  */
 void listOutputsAvailable_itemStateChanged(ItemEvent e) {
    butAddOutput.setLabel("Add");
    this.Message("",0);
    currentUp = "";
    currentDown = "";
    currentReward="";
    currentInitProb="";
    valueOutputCheck=0;
    cleanValueOutput();
    butRemoveOutput.setEnabled(false);
    butAddOutput.setEnabled(true);
    int selection = listOutputsChosen.getSelectedIndex();
    listOutputsChosen.deselect(selection); //deselect listChosen
    String choice = listOutputsAvailable.getSelectedItem();
    selectionList_ActionVisibility(choice);
    repositionFrame();
  }

    /**
     * Dispatches on the item selected in chModelType, not on submodel.type. Each model family
     * accepts several variant names.
     */
    void selectionList_ActionVisibility(String choice) {
        String type = chModelType.getSelectedItem();
         if (type=="Fault tree Model" || type == "Fault tree Model - Repeat events - Prob distribution used"
         || type == "Fault tree Model - Repeat events - Weibull distribution used"
              ||  type =="Fault tree Model - Repeat events - Inst. Avail. used"
              || type == "Fault tree Model - Repeat events - Steady-state Avail. used"
              || type == "Fault tree Model - Repeat events"
              || type == "Fault tree Model - Prob distribution used"
              || type == "Fault tree Model - Weibull distribution used"
              || type == "Fault tree Model - Inst. Avail. used"
              || type == "Fault tree Model - Steady-state Avail. used") {
                     setVisibilityDistFT(choice);
          }
          if (type=="Reliability block diagrams Model" || type=="Reliability block diagrams Model - Prob distribution used"
                || type=="Reliability block diagrams Model - Weibull distribution used"
                || type=="Reliability block diagrams Model - Inst. Avail. used"
                || type=="Reliability block diagrams Model - Steady-state Avail. used") {
                        setVisibilityDistRBD(choice);
          }
         if (type == "Markov Model - Irreducible Type"
         || type=="Markov Model - Irreducible Type - Reward Used"
         || type=="Markov Model - Absorbing Type"
         || type=="Markov Model - Absorbing Type - Reward Used") {
                     setVisibilityDistMARKOV(choice);
          }
         if (type == "Mrgp Model - Irreducible Type"
         || type=="Mrgp Model - Irreducible Type - Reward Used"
         || type=="Mrgp Model - Absorbing Type"
         || type=="Mrgp Model - Absorbing Type - Reward Used") {
                     setVisibilityDistMRGP(choice);
          }
          if (type == "PFQN Model") {
                     setVisibilityDistPFQN(choice);
          }
          if (type == "Multi Chain PFQN") {
                     setVisibilityDistMPFQN(choice);
          }
          if (type=="GSPN Model - Irreducible Type" || type=="GSPN Model - Non-Irreducible Type"
          			|| (type=="GSPN Model" )) {
                        setVisibilityDistGSPN(choice);
          }
          if (type=="SRN Model") {
                        setVisibilityDistSRN(choice);
          }
          if (type== "Graph Model") {
                  setVisibilityDistDAG(choice);
          }
          if (type=="Reliability Graph Model" || type=="Reliability Graph Model - Prob distribution used"
          || type=="Reliability Graph Model - Weibull distribution used"
          || type=="Reliability Graph Model - Inst. Avail. used"
          || type=="Reliability Graph Model - Steady-state Avail. used") {
                setVisibilityDistRG(choice);
          }
          if (type=="PMS Model") {
                 setVisibilityDistPMS(choice);
          }
    }


    /**
     * Hides the state and time fields, then shows what the choice needs; cost outputs reuse the t
     * field for a cost per minute.
     */
    void setVisibilityDistFT(String choice) {
    setVisibleState(false);
    setVisibleTime(false);
    // Restores the label that a cost output may have changed.
    lbValueT.setText("Value of t:");
    if (choice.equals("Transient result for a single value t (TVALUE)"))
            this.setVisibleTime(true);
    if (choice.equals("Reliability") || choice.equals("Unreliability") || choice.equals("Availability") || choice.equals("Unavailability"))
            setVisibleTime(true);
    if (choice.equals("Cost of Downtime") || choice.equals("Cost of Availability")) {
        lbValueT.setText("Cost per minute:");
        lbValueT.setVisible(true);
        txtValueT.setVisible(true);
    }
    }


    void setVisibilityDistRBD(String choice) {
    setVisibleState(false);
    setVisibleTime(false);
    lbValueT.setText("Value of t:");
    if (choice.equals("Transient result for a single value t (TVALUE)"))
            this.setVisibleTime(true);
    if (choice.equals("Reliability") || choice.equals("Unreliability") || choice.equals("Availability") || choice.equals("Unavailability"))
            setVisibleTime(true);
    if (choice.equals("Cost of Downtime") || choice.equals("Cost of Availability")) {
        lbValueT.setText("Cost per minute:");
        lbValueT.setVisible(true);
        txtValueT.setVisible(true);
    }
    // Breakdown Downtime opens its own dialog listing the diagram's blocks.
    if (choice.equals("Breakdown Downtime")) {
        displayBreakdownDowntimeFrame();
        }
    }

    /**
     * Walks the RBD blocks recursively. A plain block is added as "<block> in <submodel>". A block
     * that references another RBD is expanded; a block that references a Markov chain adds the
     * chain's name to vListModelsHierarchy. Example: S with block A, block B referring to RBD Sub
     * that holds block C, and block D referring to chain M, gives blocks "A in S" and "C in Sub"
     * and hierarchy "M".
     * Returns false as soon as a referenced submodel is neither Markov nor RBD.
     */
    boolean fillUpBreakdown(RegalSubModel submodel, Vector vListBlocks, Vector vListModelsHierarchy){
        RegalSubModel sub;
        Vector vBlocks = ((RbdModel) submodel).panel.vBlock;
        RbdBlock bl;
        if (!vBlocks.isEmpty()) {
           int lg = vBlocks.size();
           for (int j=0; j<lg; j++) {
                bl = (RbdBlock) vBlocks.elementAt(j);
                if (bl.nameHierarchySubmodel == null)
                vListBlocks.addElement(bl.name + " in "+ submodel.name);
                else {
                    String nameSubmodel= bl.nameHierarchySubmodel;
                    sub = RegalMain.currentModel.SubmodelFromName(nameSubmodel);
                    if (!sub.type.equals("Markov Model") && !sub.type.equals("Reliability block diagrams Model"))
                        return false;
                    if (sub.type.equals("Markov Model")) {
                        vListModelsHierarchy.addElement(nameSubmodel);
                        continue;
                    }
                    boolean check = fillUpBreakdown(sub, vListBlocks, vListModelsHierarchy);
                    if (!check)  return false;
                }
           }
        }
    return true;
    }

    /**
     * Collects the blocks and referenced Markov chains of the model shown, and opens the breakdown
     * dialog with them. It stops with a message when a referenced submodel has another type.
     */
    void displayBreakdownDowntimeFrame() {
        RegalSubModel submodel = out.submodel; // the model shown in chModelName
        Vector vListBlocks = new Vector();
        Vector vListModelsHierarchy = new Vector();
        boolean check = fillUpBreakdown(submodel, vListBlocks, vListModelsHierarchy);
        if (!check) {
            RegalMain.displayMessage("One of the models called is not \"RBD\" or \"Markov\" type, this output cannot be computed.", 2);
            return;
        }
        RbdBreakdownDowntime gui = new RbdBreakdownDowntime();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        gui.setSize(new Dimension(638, 522));
        Dimension frameSize = gui.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        int length = vListBlocks.size();
        for (int i=0; i<length;i++)
            gui.listBlocks.addElement((String) vListBlocks.elementAt(i));
        for (int i=0; i<vListModelsHierarchy.size(); i++)
            gui.listMarkov.addElement((String) vListModelsHierarchy.elementAt(i));
        gui.setVisible(true);
    }

    /**
     * Graph models show t for single-value transient outputs and for reliability or availability
     * outputs.
     */
    void setVisibilityDistDAG(String choice) {
        setVisibleState(false);
        setVisibleTime(false);
        if (choice.equals("Transient result for a single value t (VALUE)"))
            setVisibleTime(true);
        if (choice.equals("Reliability") || choice.equals("Unreliability") || choice.equals("Availability") || choice.equals("Unavailability"))
            setVisibleTime(true);
    }


    /**
     * Reliability graphs follow the same rules as graph models.
     */
    void setVisibilityDistRG(String choice) {
        setVisibleState(false);
        setVisibleTime(false);
        if (choice.equals("Transient result for a single value t (TVALUE)"))
            setVisibleTime(true);
        if (choice.equals("Reliability") || choice.equals("Unreliability") || choice.equals("Availability") || choice.equals("Unavailability"))
            setVisibleTime(true);
    }

    /**
     * PMS outputs show t for the single-value choice and for both phase-time choices.
     */
    void setVisibilityDistPMS(String choice) {
    setVisibleState(false);
    setVisibleTime(false);
        if (choice.equals("Transient result for a single value t (TVALUE)"))
            setVisibleTime(true);
        if (choice.equals("Set time as t-, at the beginning of the phase i-1 (ltimep)"))
            setVisibleTime(true);
        if (choice.equals("Set time as t+, at the beginning of the phase i (rtimep)"))
            setVisibleTime(true);
    }

    /**
     * Lists the stations of the model shown in chModelName, with the first selected; the choice is
     * not consulted.
     */
    void setVisibilityDistPFQN(String choice) {
        RegalSubModel submodel = out.submodel; // the model shown in chModelName
        setVisibleState(true);
        setVisibleTime(false);
        lbStateName.setText("Station Name:");
        chStateName.removeAll();
        Server serv;
        int i = ((PFQNModel) submodel).servers.size();
        for (int j=0;j<i;j++) {
            serv = (Server) ((PFQNModel) submodel).servers.elementAt(j);
            chStateName.add(serv.Name);
            if (j==0)
                chStateName.select(serv.Name);
            }
    }

    /**
     * Multi-chain counterpart, selecting the first server.
     */
    void setVisibilityDistMPFQN(String choice) {
        RegalSubModel submodel = out.submodel; // the model shown in chModelName
        setVisibleState(true);
        setVisibleTime(false);
        lbStateName.setText("Station Name:");
        chStateName.removeAll();
        regal.Mpfqn.Server serv;
        int i = ((MPFQNModel) submodel).servers.size();
        for (int j=0;j<i;j++) {
            serv = (regal.Mpfqn.Server) ((MPFQNModel) submodel).servers.elementAt(j);
            chStateName.add(serv.Name);
            if (j==0)
                chStateName.select(serv.Name);
            }
    }

    /**
     * Parameters-tab filler: places of the model shown in chModelName, which must be a GspnModel;
     * the first place is selected.
     */
    void fillUpPlace() {
      RegalSubModel submodel = out.submodel; // the model shown in chModelName
      chStateName.removeAll();
      Place pl;
      int i = ((GspnModel) submodel).panel.vPlace.size();
      for (int j=0; j<i; j++) {
        pl= (Place) ((GspnModel) submodel).panel.vPlace.elementAt(j);
        chStateName.add(pl.name);
        if (j==0)
            chStateName.select(pl.name);
      }
    }

    /**
     * Immediate then timed transitions of the model shown; the first immediate transition is
     * selected explicitly.
     */
    void fillUpTransition() {
      RegalSubModel submodel = out.submodel; // the model shown in chModelName
      chStateName.removeAll();
      Vector vTransition;
      Transition tr;
      vTransition = ((GspnModel) submodel).panel.vImmTrans;
      int i = vTransition.size();
      for (int j=0;j<i;j++) {
            tr= (Transition) vTransition.elementAt(j);
            chStateName.add(tr.name);
            if (j==0)
                chStateName.select(tr.name);
       }
      vTransition = ((GspnModel) submodel).panel.vTimedTrans;
      i = vTransition.size();
      for (int j=0;j<i;j++) {
            tr= (Transition) vTransition.elementAt(j);
            chStateName.add(tr.name);
       }
    }



    /**
     * Steady-state place outputs list places, and time-dependent place outputs also show t.
     * Transition outputs list transitions in the same way, and the distribution outputs hide the
     * state field.
     */
    void setVisibilityDistGSPN(String choice) {
        setVisibleTime(false);
        setVisibleState(true);
        if (choice.equals("Steady-state average number of tokens in the given place")
             || choice.equals("Steady-state probability that the given place is empty"))  {
             lbStateName.setText("Place Name:");
            fillUpPlace();
        }
        else {
                if (choice.equals("Expected # of tokens in the given place at time t")
                   || choice.equals("Time-averaged # of tokens in the given place during (0,t)")
                   || choice.equals("Expected # of tokens in the given place at time t, computed numerically")
                   || choice.equals("Probability that the given place is empty at time t")
                   || choice.equals("Probability that the given place is empty at time t, computed numerically")) {
                    setVisibleTime(true);
                    lbStateName.setText("Place Name:");
                    fillUpPlace();
                }
                if  (choice.equals("Steady-state throughput for a transition")
                    || choice.equals("Steady-state utilization for a transition"))   {
                        lbStateName.setText("Transition Name:");
                        fillUpTransition();
                }
            else if (choice.equals("Throughput of the given transition at time t")
                    || choice.equals("Throughput of the given transition at time t, computed numerically")
                    || choice.equals("Time-averaged throughput of the given transition during (0,t)")
                    || choice.equals("Utilization of a given transition at time t")
                    || choice.equals("Utilization of a given transition at time t, computed numerically"))
               {
                setVisibleTime(true);
                lbStateName.setText("Transition Name:");
                fillUpTransition();
                }
            else if  (choice.equals("Cumulative distribution function")
                   || choice.equals("Mean time to failure")
                   || choice.equals("Variance"))  {
                   setVisibleState(false);
                }
        }
    }

/**
 * SRN counterpart of fillUpPlace.
 */
void fillUpPlaceSRN() {
      RegalSubModel submodel = out.submodel; // the model shown in chModelName
      chStateName.removeAll();
      SRN_Place pl;
      int i = ((SRN_Model) submodel).panel.vPlace.size();
      for (int j=0; j<i; j++) {
        pl= (SRN_Place) ((SRN_Model) submodel).panel.vPlace.elementAt(j);
        chStateName.add(pl.name);
        if (j==0)
            chStateName.select(pl.name);
      }
    }

    /**
     * SRN counterpart of fillUpTransition.
     */
    void fillUpTransitionSRN() {
      RegalSubModel submodel = out.submodel; // the model shown in chModelName
      chStateName.removeAll();
      Vector vTransition;
      SRN_Transition tr;
      vTransition = ((SRN_Model) submodel).panel.vImmTrans;
      int i = vTransition.size();
      for (int j=0;j<i;j++) {
            tr= (SRN_Transition) vTransition.elementAt(j);
            chStateName.add(tr.name);
            if (j==0)
                chStateName.select(tr.name);
       }
      vTransition = ((SRN_Model) submodel).panel.vTimedTrans;
      i = vTransition.size();
      for (int j=0;j<i;j++) {
            tr= (SRN_Transition) vTransition.elementAt(j);
            chStateName.add(tr.name);
       }
    }

    /**
     * Lists the project's function symbols as reward functions for SRN outputs.
     */
    void fillUpFunctionSRN() {
    chStateName.removeAll();
    RegalModel currentModel = RegalMain.currentModel;
    Symbol symb;
        for (int k=0; k< currentModel.vSymbol.size(); k++) {
        symb  = currentModel.SymbolFromName((String) currentModel.vSymbol.elementAt(k));
        if (symb.symType == Symbol.FUNCTION_TYPE) {
            chStateName.add(symb.name);
            if (k==0)
                chStateName.select(symb.name);
            }
        }
    }

    void fillUpFunctionSRNPlot() {
    chStateNameGraph.removeAll();
    RegalModel currentModel = RegalMain.currentModel;
    Symbol symb;
    for (int k=0; k< currentModel.vSymbol.size(); k++) {
        symb  = currentModel.SymbolFromName((String) currentModel.vSymbol.elementAt(k));
        if (symb.symType == Symbol.FUNCTION_TYPE) {
            chStateNameGraph.addItem(symb.name);
            if (k==0)
                chStateNameGraph.select(symb.name);
        }
    }
}


    /**
     * Place outputs list places and transition outputs list transitions. Any other choice is taken
     * as a reward-function output, with t shown except for the steady-state reward rate.
     */
    void setVisibilityDistSRN(String choice) {
        setVisibleState(true);

        if (choice.equals("Steady-state average number of tokens in the given place")
             || choice.equals("Steady-state probability that the given place is empty")
            || choice.equals("Expected # of tokens in the given place at time t")
            || choice.equals("Probability that the given place is empty at time t")
          )  {
             lbStateName.setText("Place Name:");
             if (choice.equals("Expected # of tokens in the given place at time t")
                     || choice.equals("Probability that the given place is empty at time t"))
                     setVisibleTime(true);
             else
                     setVisibleTime(false);
            fillUpPlaceSRN();
        }
        else  {
                if (choice.equals("Steady-state throughput for a transition")
                    || choice.equals("Steady-state utilization for a transition")
                    || choice.equals("Throughput of the given transition at time t")
                    || choice.equals("Utilization of a given transition at time t"))   {
                        lbStateName.setText("Transition Name:");
                        if (choice.equals("Steady-state throughput for a transition")
                            || choice.equals("Steady-state utilization for a transition"))
                                setVisibleTime(false);
                        else
                                setVisibleTime(true);
                        fillUpTransitionSRN();
                    }
                else {
                    lbStateName.setText("Reward function:");
                    fillUpFunctionSRN();
                    setVisibleTime(true);
                    if (choice.equals("Expected reward rate in steady-state"))
                        setVisibleTime(false);
                }
        }
    }

    /**
     * MRGP state names of the model shown, with the first selected.
     */
    void fillUpMRGPNode() {
    RegalSubModel submodel = out.submodel; // the model shown in chModelName
    chStateName.removeAll();
    MrgpNode node;
    int i = ((MrgpModel) submodel).vNodes.size();
    for (int j=0;j<i;j++) {
        node = (MrgpNode) ((MrgpModel) submodel).vNodes.elementAt(j);
        chStateName.add(node.name);
        if (j==0)
            chStateName.select(node.name);
        }
    }

    /**
     * Opens the MRGP reward dialog on hRewardMain, shared by reference, with fr set so the dialog
     * can reach this frame, and preselects currentReward when one is set.
     */
    void displayMRGPRewardFrame() {
        RegalSubModel submodel = out.submodel; // the model shown in chModelName
        MrgpReward gui;
        Vector vNames = vectorMRGPNodesToNames(((MrgpModel) submodel).vNodes);
        gui = new MrgpReward(vNames,  hRewardMain);
        gui.fr = this;
        gui.insertNameStates();
        gui.tabsetPanel2.setSelectedIndex(0);
        gui.tabsetPanel2.setSelectedIndex(1);
        gui.tabsetPanel2.setSelectedIndex(0);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        gui.setSize(new Dimension(780, 534));
        Dimension frameSize = gui.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        // When a definition name is current, the matching entry is selected and its details filled
        // in; with no match the dialog opens unselected.
        if (currentReward!="") {
            int numExistReward = gui.listExistedRew.getItemCount();
            for (int j=0; j< numExistReward; j++) {
                String elem = gui.listExistedRew.getItem(j);
                if  (elem.equals(currentReward)) {
                gui.listExistedRew.select(j);
                gui.fillExistedReward();
                break;
                }
            }
        }
        gui.setVisible(true);
    }

    Vector vectorMRGPNodesToNames(Vector vNodes) {
       int i = vNodes.size();
       Vector v = new Vector();
       for (int j=0; j< i; j++) {
            v.addElement((((MrgpNode) vNodes.elementAt(j)).name));
       }
       return v;
    }

    /**
     * Markov states of the model shown, then the names added by its loops; the first state is
     * selected.
     */
    void fillUpNode() {
    RegalSubModel submodel = out.submodel; // the model shown in chModelName
    chStateName.removeAll();
    MarkovNode node;
    int i = ((MarkovModel) submodel).vNodes.size();
        for (int j=0;j<i;j++) {
            node = (MarkovNode) ((MarkovModel) submodel).vNodes.elementAt(j);
            chStateName.add(node.name);
            if (j==0)
                chStateName.select(node.name);
            }
    int lg = ((MarkovModel) submodel).vLoop.size();
    Loop lp;
    for (int j=0; j<lg; j++) {
        lp = (Loop) ((MarkovModel) submodel).vLoop.elementAt(j);
        for (int k=0; k< lp.vNodesLoop.size(); k++)
            chStateName.add((String) lp.vNodesLoop.elementAt(k));
    }
  }

    /**
     * Absorbing states as listed by the Markov helper, with the first selected.
     */
    void fillUpNodeAbsorbing() {
    chStateName.removeAll();
    String nodeName;
    int i = ((OutputMarkov) out).vStatesAbsorbing.size();
        for (int j=0;j<i;j++) {
            nodeName = (String) ((OutputMarkov) out).vStatesAbsorbing.elementAt(j);
            chStateName.add(nodeName);
            if (j==0)
                chStateName.select(nodeName);
            }

    }

    Vector vectorNodesToNames(Vector vNodes) {
       int i = vNodes.size();
       Vector v = new Vector();
       for (int j=0; j< i; j++) {
            v.addElement((((MarkovNode) vNodes.elementAt(j)).name));
       }
       return v;
    }


    /**
     * Opens the down-state dialog over every state name, loop states included. It gets both the
     * down and the up tables, shared by reference, and is recorded in frDown.
     */
    void displayDownFrame() {
    RegalSubModel submodel = out.submodel; // the model shown in chModelName
    MarkovDownStates gui;
    Vector vNames = vectorNodesToNames(((MarkovModel) submodel).vNodes);
    if (!((MarkovModel) submodel).vLoop.isEmpty()) {
        int lg = ((MarkovModel) submodel).vLoop.size();
        Loop lp;
        for (int j=0; j<lg; j++) {
            lp = (Loop) ((MarkovModel) submodel).vLoop.elementAt(j);
            for (int k=0; k< lp.vNodesLoop.size(); k++)
                vNames.addElement(lp.vNodesLoop.elementAt(k));
        }
    }
    gui = new MarkovDownStates(vNames, vRewardsDown, hRewardDownValues, vRewardsUp, hRewardUpValues);
    gui.fr=this;
    frDown = gui;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    gui.setSize(new Dimension(625, 398));
    Dimension frameSize = gui.getSize();
    if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;
    gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        if (currentDown!="") {
            int numExistDown = gui.listExisted.getItemCount();
            for (int j=0; j< numExistDown; j++) {
                String elem = gui.listExisted.getItem(j);
                if  (elem.equals(currentDown)) {
                gui.listExisted.select(j);
                gui.fillExistedDown();
                break;
                }
            }
        }
        gui.setVisible(true);
    }

    /**
     * Same as displayDownFrame, but with the cost dialog; that dialog is not recorded in a field.
     */
    void displayCostDownFrame() {
    RegalSubModel submodel = out.submodel; // the model shown in chModelName
    MarkovCostDownStates gui;
    Vector vNames = vectorNodesToNames(((MarkovModel) submodel).vNodes);
    if (!((MarkovModel) submodel).vLoop.isEmpty()) {
        int lg = ((MarkovModel) submodel).vLoop.size();
        Loop lp;
        for (int j=0; j<lg; j++) {
            lp = (Loop) ((MarkovModel) submodel).vLoop.elementAt(j);
            for (int k=0; k< lp.vNodesLoop.size(); k++)
                vNames.addElement(lp.vNodesLoop.elementAt(k));
        }
    }
    gui = new MarkovCostDownStates(vNames, vRewardsDown, hRewardDownValues, vRewardsUp, hRewardUpValues);
    gui.fr=this;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    gui.setSize(new Dimension(764, 398));
    Dimension frameSize = gui.getSize();
    if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;
    gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        if (currentDown!="") {
            int numExistDown = gui.listExisted.getItemCount();
            for (int j=0; j< numExistDown; j++) {
                String elem = gui.listExisted.getItem(j);
                if  (elem.equals(currentDown)) {
                gui.listExisted.select(j);
                gui.fillExistedDown();
                break;
                }
            }
        }
        gui.setVisible(true);
    }

    /**
     * Up-state counterpart of displayDownFrame, recorded in frUp.
     */
    void displayUpFrame() {
    RegalSubModel submodel = out.submodel; // the model shown in chModelName
    MarkovUpStates gui;
    Vector vNames = vectorNodesToNames(((MarkovModel) submodel).vNodes);
    if (!((MarkovModel) submodel).vLoop.isEmpty()) {
        int lg = ((MarkovModel) submodel).vLoop.size();
        Loop lp;
        for (int j=0; j<lg; j++) {
            lp = (Loop) ((MarkovModel) submodel).vLoop.elementAt(j);
            for (int k=0; k< lp.vNodesLoop.size(); k++)
                vNames.addElement(lp.vNodesLoop.elementAt(k));
        }
    }
    gui = new MarkovUpStates(vNames, vRewardsUp, hRewardUpValues, vRewardsDown, hRewardDownValues);
    gui.fr=this;
    frUp = gui;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    gui.setSize(new Dimension(625, 398));
    Dimension frameSize = gui.getSize();
    if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;
    gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        if (currentUp!="") {
            int numExistUp = gui.listExisted.getItemCount();
            for (int j=0; j< numExistUp; j++) {
                String elem = gui.listExisted.getItem(j);
                if  (elem.equals(currentUp)) {
                gui.listExisted.select(j);
                gui.fillExistedUp();
                break;
                }
            }
        }
        gui.setVisible(true);
    }

    /**
     * Opens the dialog that edits initial probabilities and rewards together, and preselects both
     * current names.
     */
    void displayReward_InitProbFrame() {
    RegalSubModel submodel = out.submodel; // the model shown in chModelName
    MarkovPropertyReward gui;
    Vector vNames = vectorNodesToNames(((MarkovModel) submodel).vNodes);
    if (!((MarkovModel) submodel).vLoop.isEmpty()) {
        int lg = ((MarkovModel) submodel).vLoop.size();
        Loop lp;
        for (int j=0; j<lg; j++) {
            lp = (Loop) ((MarkovModel) submodel).vLoop.elementAt(j);
            for (int k=0; k< lp.vNodesLoop.size(); k++)
                vNames.addElement(lp.vNodesLoop.elementAt(k));
        }
    }
    gui = new MarkovPropertyReward(vNames, hInitProbMain, hRewardMain);
    gui.fr = this;
    gui.insertNameStates();
    gui.tabsetPanel2.setSelectedIndex(0);
    gui.tabsetPanel2.setSelectedIndex(1);
    gui.tabsetPanel2.setSelectedIndex(0);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    gui.setSize(new Dimension(780, 534));
    Dimension frameSize = gui.getSize();
    if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;
    gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        if (currentInitProb!="") {
            int numExistProb = gui.listExistedProb.getItemCount();
            for (int j=0; j< numExistProb; j++) {
                String elem = gui.listExistedProb.getItem(j);
                if  (elem.equals(currentInitProb)) {
                    gui.listExistedProb.select(j);
                    gui.fillExistedProb();
                    break;
                }
            }
        }
        if (currentReward!="") {
            int numExistReward = gui.listExistedRew.getItemCount();
            for (int j=0; j< numExistReward; j++) {
                String elem = gui.listExistedRew.getItem(j);
                if  (elem.equals(currentReward)) {
                   gui.listExistedRew.select(j);
                   gui.fillExistedReward();
                   break;
                }
            }
        }
        gui.setVisible(true);
    }

    /**
     * Reward-only dialog over hRewardMain, preselecting currentReward.
     */
    void displayRewardFrame() {
    RegalSubModel submodel = out.submodel; // the model shown in chModelName
    MarkovReward gui;
    Vector vNames = vectorNodesToNames(((MarkovModel) submodel).vNodes);
    if (!((MarkovModel) submodel).vLoop.isEmpty()) {
        int lg = ((MarkovModel) submodel).vLoop.size();
        Loop lp;
        for (int j=0; j<lg; j++) {
            lp = (Loop) ((MarkovModel) submodel).vLoop.elementAt(j);
            for (int k=0; k< lp.vNodesLoop.size(); k++)
                vNames.addElement(lp.vNodesLoop.elementAt(k));
        }
    }
    gui = new MarkovReward(vNames, hRewardMain);
    gui.fr = this;
    gui.insertNameStates();
    gui.tabsetPanel2.setSelectedIndex(0);
    gui.tabsetPanel2.setSelectedIndex(1);
    gui.tabsetPanel2.setSelectedIndex(0);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    gui.setSize(new Dimension(780, 534));
    Dimension frameSize = gui.getSize();
    if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;
    gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        if (currentReward!="") {
            int numExistReward = gui.listExistedRew.getItemCount();
            for (int j=0; j< numExistReward; j++) {
                String elem = gui.listExistedRew.getItem(j);
                if  (elem.equals(currentReward)) {
                    gui.listExistedRew.select(j);
                    gui.fillExistedReward();
                    break;
                }
            }
        }
        gui.setVisible(true);
    }


    /**
     * Initial-probability dialog over hInitProbMain, recorded in frInit after its state names are
     * inserted.
     */
    void displayInitProbFrame() {
    RegalSubModel submodel = out.submodel; // the model shown in chModelName
    MarkovPropertyInitProb gui;
    Vector vNames = vectorNodesToNames(((MarkovModel) submodel).vNodes);
    if (!((MarkovModel) submodel).vLoop.isEmpty()) {
        int lg = ((MarkovModel) submodel).vLoop.size();
        Loop lp;
        for (int j=0; j<lg; j++) {
            lp = (Loop) ((MarkovModel) submodel).vLoop.elementAt(j);
            for (int k=0; k< lp.vNodesLoop.size(); k++)
                vNames.addElement(lp.vNodesLoop.elementAt(k));
        }
    }
    gui = new MarkovPropertyInitProb(vNames, hInitProbMain);
    gui.fr=this;
    gui.insertNameStates();
    frInit=gui;
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    gui.setSize(new Dimension(759, 477));
    Dimension frameSize = gui.getSize();
    if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;
    gui.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        if (currentInitProb!="") {
            int numExist = gui.listExistedProb.getItemCount();
            for (int j=0; j< numExist; j++) {
                String elem = gui.listExistedProb.getItem(j);
                if  (elem.equals(currentInitProb)) {
                    gui.listExistedProb.select(j);
                    gui.fillExistedProb();
                    break;
                }
            }
        }
        gui.setVisible(true);
    }

    /**
     * Fills chStateName with every state first, so the list is ready even when it is shown later;
     * absorbing-state outputs replace it with the absorbing states. The helper's type picks the
     * absorbing or the irreducible rules.
     */
    void setVisibilityDistMARKOV(String choice) {
    setVisibleState(false);
    setVisibleTime(false);
    fillUpNode();
    if ( (((OutputMarkov) out).type!="irreducible") && (((OutputMarkov) out).type!="irreducible_reward"))  {
        if (choice.equals("Cumulative dist. function of time to absorption")) {
            fillUpNodeAbsorbing();
            setVisibleState(true);
            displayInitProbFrame();
            }
        if (choice.equals("Prob of absorption at time t (unreliability)")) {
            setVisibleTime(true);
            displayInitProbFrame();
            }
        if (choice.equals("Reliability")) {
            setVisibleTime(true);
            displayInitProbFrame();
            }
        if (choice.equals("Mean time to absorption (failure)")) {
            displayInitProbFrame();
            setVisibleState(true);
            }
        if (choice.equals("State probability at absorption") || choice.equals("States probabilities")) {
            displayInitProbFrame();
            fillUpNodeAbsorbing();
            setVisibleState(true);
            }
        if (choice.equals("State probability at absorption for all states")) {
            displayInitProbFrame();
            }
        if (choice.equals("reward")) {}
        if (choice.equals("rvalue")) {}
        if (choice.equals("Steady-state availability"))
            displayUpFrame();
        if (choice.equals("Steady-state unavailability"))
            displayDownFrame();
        if (choice.equals("Transient availability")) {
            displayReward_InitProbFrame();
            displayUpFrame();
            setVisibleTime(true);
            }
        if (choice.equals("Transient unavailability")) {
            displayReward_InitProbFrame();
            displayDownFrame();
            setVisibleTime(true);
            }
        if (choice.equals("Expected steady state reward rate (exrss)"))
            displayReward_InitProbFrame();
        if (choice.equals("Expected reward rate at time t (exrt)")) {
            setVisibleTime(true);
            displayReward_InitProbFrame();
            }
        if (choice.equals("Cumulative expected reward over (0,t) (cext)")) {
            setVisibleTime(true);
            displayReward_InitProbFrame();
            }
        if (choice.equals("Reward rate assigned to the given state (sreward)")) {
            setVisibleState(true);
            displayRewardFrame();
            }
        if (choice.equals("Variance of the time to absorption (failure)"))
                displayInitProbFrame();
    }
    else {
        if (choice.equals("Transient prob at time t (TVALUE)")) {
            setVisibleTime(true);
            setVisibleState(true);
            displayInitProbFrame();
            }
        if (choice.equals("Cumulative distribution function (CDF)")) {
            setVisibleState(true);
            displayInitProbFrame();
            }
        if (choice.equals("State probability (prob)")
             || choice.equals("States probabilities (prob)")
             || choice.equals("Variance of the time to failure")
             || choice.equals("Mean time to failure"))
            setVisibleState(true);
        if (choice.equals("Steady-state availability") || choice.equals("Mean time to system failure"))
            displayUpFrame();
        if (choice.equals("Steady-state unavailability")
              || choice.equals("Downtime")
              || choice.equals("Cost of Downtime")
              || choice.equals("Mean time to system restoration")
              || choice.equals("Breakdown downtime"))
            displayDownFrame();
        if (choice.equals("Transient availability")) {
            displayInitProbFrame();
            displayUpFrame();
            setVisibleTime(true);
            }
        if (choice.equals("Transient unavailability")) {
            displayInitProbFrame();
            displayDownFrame();
            setVisibleTime(true);
        }
        if (choice.equals("State probability for all states (prob)")) {}
        if (choice.equals("Expected steady state reward rate (exrss)"))
            displayRewardFrame();
        if (choice.equals("Reward rate assigned to the given state (sreward)")) {
            setVisibleState(true);
            displayRewardFrame();
        }
        if (choice.equals("Expected reward rate at time t (exrt)")
             || choice.equals("Cumulative expected reward over (0,t) (cext)")) {
            displayReward_InitProbFrame();
            setVisibleTime(true);
        }
    }
    }

    /**
     * Only irreducible MRGP types are handled; for other types the fields stay hidden.
     */
    void setVisibilityDistMRGP(String choice) {
    setVisibleState(false);
    setVisibleTime(false);
    fillUpMRGPNode();
    if (  (((OutputMRGP) out).type =="irreducible")
    || (((OutputMRGP) out).type=="irreducible_reward")) {
        if (choice.equals("State probability (prob)") || choice.equals("States probabilities (prob)")) {
            setVisibleState(true);
        }
        else
        if (choice.equals("Expected steady state reward rate (exrss)"))
            displayMRGPRewardFrame();
    }
    }


  /**
   * Modify mode: the button reads Modify, the available list is deselected so that
   * butAddOutput_actionPerformed takes its modify branch, and the stored values of the request at
   * the selected index are loaded. This relies on the list and vOutputParam sharing indices.
   */
  void listOutputsChosen_itemStateChanged(ItemEvent e) {
  butAddOutput.setLabel("Modify");
  this.Message("",0);
  butRemoveOutput.setEnabled(true);
  int selection = listOutputsAvailable.getSelectedIndex();
  listOutputsAvailable.deselect(selection);
  String choice = listOutputsChosen.getSelectedItem();
  selectionList_ActionVisibility(choice);
  int indice = listOutputsChosen.getSelectedIndex();
  updateOutputParamVector(indice);
  repositionFrame();
  }


    /**
     * Appends to v one Vector holding the Parameters grid's value column in row order, or an empty
     * Vector when there are no rows.
     */
    void keepValueGrid(Vector v) {
    Vector inter   = new Vector();
    if (numberParamGrid != 0) {
            for (int k=0; k< numberParamGrid; k++) {
                String str = (String) jTableParam.getValueAt(k, 1);
                inter.addElement(str);
            }
            v.addElement(inter);
    }
    else
    v.addElement(inter);
    }


    /**
     * Writes stored values back into dataParam's value column; v needs at least numberParamGrid
     * entries.
     */
    void updateValueGrid(Vector v) {
        for (int k=0; k<  numberParamGrid; k++) {
        String str= (String) v.elementAt(k);
        dataParam[k][1]=str;
        }
        jTableParam.repaint();
    }


    /**
     * Builds the request for the selected available output and appends it. valueOutputCheck fills
     * slots 4 to 6 as follows: 0 none; 1 reward; 2 initial probability; 3 reward and initial
     * probability; 4 down; 5 up; 6 up and initial probability; 7 down and initial probability.
     * Example: 3 with reward r1 and initial probability p1 ends the request with "", r1, p1.
     */
    void fillUpOutputParamVector() {
    String strSelected = listOutputsAvailable.getSelectedItem();
    Vector v = new Vector();
    v.addElement(strSelected);
    v.addElement(txtValueT.getText());
    // An empty Choice stores "" rather than null.
    if (chStateName.getSelectedItem() == null)
        v.addElement("");
    else
        v.addElement(chStateName.getSelectedItem());
    keepValueGrid(v);
    if (valueOutputCheck == 0) {
        v.addElement("");
        v.addElement("");
        v.addElement("");
        }
    if (valueOutputCheck == 1) {
        v.addElement("");
        v.addElement(currentReward);
        v.addElement("");
    }
    if (valueOutputCheck == 2) {
        v.addElement("");
        v.addElement("");
        v.addElement(currentInitProb);
        }
    if (valueOutputCheck == 3) {
        v.addElement("");
        v.addElement(currentReward);
        v.addElement(currentInitProb);
        }
    if (valueOutputCheck == 4) {
        v.addElement(currentDown);
        v.addElement("");
        v.addElement("");
        }
    if (valueOutputCheck == 5) {
        v.addElement(currentUp);
        v.addElement("");
        v.addElement("");
    }
    if (valueOutputCheck == 6) {
        v.addElement(currentUp);
        v.addElement("");
        v.addElement(currentInitProb);
    }
    if (valueOutputCheck == 7) {
        v.addElement(currentDown);
        v.addElement("");
        v.addElement(currentInitProb);
        }
    vOutputParam.addElement(v);
  }


    /**
     * Same layout as fillUpOutputParamVector, but for the selected chosen output, replacing the
     * request at indice.
     */
    void modifyOutputParamVector(int indice) {
    String strSelected = listOutputsChosen.getSelectedItem();
    Vector v = new Vector();
    v.addElement(strSelected);
    v.addElement(txtValueT.getText());
    v.addElement(chStateName.getSelectedItem());
    keepValueGrid(v);
    if (valueOutputCheck == 0) {
        v.addElement("");
        v.addElement("");
        v.addElement("");
        }
    if (valueOutputCheck == 1) {
        v.addElement("");
        v.addElement(currentReward);
        v.addElement("");
    }
    if (valueOutputCheck == 2) {
        v.addElement("");
        v.addElement("");
        v.addElement(currentInitProb);
        }
    if (valueOutputCheck == 3) {
        v.addElement("");
        v.addElement(currentReward);
        v.addElement(currentInitProb);
        }
    if (valueOutputCheck == 4) {
        v.addElement(currentDown);
        v.addElement("");
        v.addElement("");
        }
    if (valueOutputCheck == 5) {
        v.addElement(currentUp);
        v.addElement("");
        v.addElement("");
    }
    if (valueOutputCheck == 6) {
        v.addElement(currentUp);
        v.addElement("");
        v.addElement(currentInitProb);
    }
    if (valueOutputCheck == 7) {
        v.addElement(currentDown);
        v.addElement("");
        v.addElement(currentInitProb);
        }
    vOutputParam.setElementAt(v, indice);
    }


    /**
     * Clears the t and state fields, then drops the request.
     */
    void deleteOutputParamVector(int indice) {
    cleanValueOutput();
    vOutputParam.removeElementAt(indice);
    }


    /**
     * Loads a stored request into the fields: t text, state choice, grid values and definition
     * names. Slot 4 holds either an up or a down name, so it goes to both currentUp and
     * currentDown.
     */
    void updateOutputParamVector(int indice) {
    Vector v = (Vector) vOutputParam.elementAt(indice);
    txtValueT.setText( (String) v.elementAt(1));
    String str = (String) v.elementAt(2);
    chStateName.select((String) v.elementAt(2));
    if (v.size()>3) {
      Vector inter = (Vector) v.elementAt(3);
      updateValueGrid(inter);
    }
    currentUp = (String) v.elementAt(4);
    currentDown = (String) v.elementAt(4);
    currentReward= (String) v.elementAt(5);
    currentInitProb = (String) v.elementAt(6);
    }

    /**
     * True when the chosen list already holds an item equal to choice.
     */
    boolean checkPresenceListOutputChosen(String choice) {
    int ind = listOutputsChosen.getItemCount();
        for (int i=0 ; i< ind; i++) {
            String str = listOutputsChosen.getItem(i);
            if (choice == str || choice.equals(str) )
                    return true;
        }
    return false;
    }

  /**
   * Add mode when an available output is selected, otherwise modify mode on the selected chosen
   * output. Both validate through the helper and allow at most one parameter written with the loop
   * syntax.
   */
  void butAddOutput_actionPerformed(ActionEvent e) {
    int indiceSelected = listOutputsAvailable.getSelectedIndex();
    if (indiceSelected != -1) {
        //ok there is an output selected, button is set in add mode
        String strSelected = listOutputsAvailable.getSelectedItem();
        boolean check = checkOutput();
        if (!check) {
            this.Message("Enter the value of each input parameter",1);
            return;
        }
        this.Message("",0);
        // Counts the parameters written as a loop; a second one is refused, as the message states
        // only one can be the experiment.
        int numberParamLoop = out.checkParam_LoopSyntax();
        if (numberParamLoop > 1) {
            RegalMain.displayMessage("Too many parameters with the syntax Loop init,end,step. This version allows only one param to be experiment", 2);
         return;
        }
        if (RegalMain.currentModel.vSymbol.indexOf(strSelected) != -1) {
            //the selected item is a model symbol
            Symbol symb = RegalMain.currentModel.SymbolFromName(strSelected);
            String resultSHARPE;
            switch (symb.symType) {
                case Symbol.EXPR_TYPE:
                    // An expression symbol that is already chosen is not added twice.
                    if (checkPresenceListOutputChosen(strSelected))
                        return;
                    resultSHARPE = "expr ".concat(symb.name);
                    break;
                default:
                    resultSHARPE = "";
                    break;
            }
        }
        else {
            // Non-symbol outputs go through the helper before the request is stored.
            out.sharpeOutput(strSelected);
        }
        // The request is appended before the name, so the list and vOutputParam grow together.
        fillUpOutputParamVector();
        listOutputsChosen.add(strSelected);
        butRemoveOutput.setEnabled(true);
        butRunParam.setEnabled(true);
        //We deselect the item.
        listOutputsAvailable.deselect(indiceSelected);
    }
    else {
        int indiceChosen = listOutputsChosen.getSelectedIndex();
        if (indiceChosen != -1) {
            String resultSHARPE;
            String strSelected = listOutputsChosen.getSelectedItem();
            boolean check = checkOutputModify();
            if (!check) {
               this.Message("Modify the current output request to enter the value for each input parameter",1);
               return;
            }
            this.Message("",0);
            int numberParamLoop = out.checkParam_LoopSyntax();
            if (numberParamLoop > 1) {
                RegalMain.displayMessage("Too many parameters with the syntax Loop init,end,step. This version allows only one param to be experiment", 2);
                return;
            }
            // The request is replaced before the symbol check.
            modifyOutputParamVector(indiceChosen);
            if (RegalMain.currentModel.vSymbol.indexOf(strSelected) != -1) {
                //the modified item is a model symbol
                Symbol symb = RegalMain.currentModel.SymbolFromName(strSelected);
                switch (symb.symType) {
                    case Symbol.EXPR_TYPE:
                        resultSHARPE = "expr ".concat(symb.name);
                        break;
                    default:
                        resultSHARPE = "";
                        break;
                }
            }
            else {
                out.sharpeOutput(strSelected);
                }
               butRemoveOutput.setEnabled(true);
               listOutputsChosen.deselect(indiceChosen);
               butAddOutput.setLabel("Add");
        }
    }
    // The fields are hidden again in both modes, and also when nothing was selected.
    setVisibleState(false);
    setVisibleTime(false);
  }

  /**
   * Shifts the x of every entry after indiceChange by dep and keeps y, storing new Points.
   * Example: (10,1), (20,2), (30,3) with indiceChange 0 and dep 5 become (10,1), (25,2), (35,3).
   */
  void updateIndiceText(int indiceChange, int dep) {
    int size = vIndiceText.size();
    for (int j=indiceChange+1; j< size; j++) {
      Point p = (Point) vIndiceText.elementAt(j);
      Point newP = new Point();
      newP.x = p.x + dep;
      newP.y = p.y;
      vIndiceText.setElementAt(newP, j);
    }
  }



    /**
     * Removes the selected chosen output: the first list item with that text and the request at
     * the selected index. An empty list then disables Delete and Run.
     */
    void butRemoveOutput_actionPerformed(ActionEvent e) {
    int indiceSelected = listOutputsChosen.getSelectedIndex();
    if (indiceSelected != -1) {
        String strSelected = listOutputsChosen.getSelectedItem();
        listOutputsChosen.remove(strSelected);
        butAddOutput.setEnabled(true); //when the last element is deleted.
        deleteOutputParamVector(indiceSelected);
        //mean evacuate the details for this output asking in the vector
        if (listOutputsChosen.getItemCount() == 0) {
            butRemoveOutput.setEnabled(false);
            butRunParam.setEnabled(false);
            }
        else {
            indiceSelected = listOutputsChosen.getSelectedIndex();
            listOutputsChosen.deselect(indiceSelected);
        }
        butAddOutput.setLabel("Add");
    }
    setVisibleState(false);
    setVisibleTime(false);
  }


  /**
   * Validation is delegated to the helper for the selected available output.
   */
  boolean checkOutput() {
    String choice = listOutputsAvailable.getSelectedItem();
    return out.checkOutput(choice);
  }

  /**
   * Same check for the selected chosen output, used in modify mode.
   */
  boolean checkOutputModify() {
    String choice = listOutputsChosen.getSelectedItem();
    return out.checkOutput(choice);
  }


  /**
   * Shows the state field labelled "State Name:" and sets irreducible.
   */
  void outputMarkovIrreducible() {
    setVisibleState(true);
    lbStateName.setText("State Name:");
    irreducible=true;
  }


  /**
   * Writes the whole string. An IOException here is caught and not reported, so the caller goes on
   * to close the file.
   */
  void Write(String s, BufferedWriter out) {
    try{
        out.write(s,0,s.length());
    }
    catch(IOException e){}
  }

  /**
   * Prints the generated code and also saves it, line by line, to ./<name>_print.txt. A cancelled
   * print dialog gives a null job, and then nothing happens.
   */
  void butPrintText_actionPerformed(ActionEvent e) {
    pj = this.getToolkit().getPrintJob( (Frame) this, "Print SHARPE Code", null);
    if (pj != null) {
        pageWidth = pj.getPageDimension().width;
        pageHeight = pj.getPageDimension().height;
        g = pj.getGraphics();
        String s  = txtAnalysisMap.getText();
        int i=0;
        int indEnd=0;
        String fileName1="./" + submodel.name +"_print.txt";
        try {
            PrintWriter fos = new PrintWriter( new FileOutputStream(fileName1));
            // Splits on newlines by cutting the first line off s each time. Example: "a" newline
            // "b" newline prints a, then finds the last newline at the end and prints b. The loop
            // also stops when one character is left.
            while (s.indexOf("\n",i) != -1) {
                indEnd =(s.indexOf("\n",i))+1;
                if (indEnd >= s.length()) {
                    String s1 = s.substring(0,indEnd-1);
                    fos.println(s1);
                    break;
                    }
                else {
                    String s1 = s.substring(0,indEnd-1);
                    s= s.substring(indEnd,s.length());
                    fos.println(s1);
                    }
                if (s.length() == 1) break;
            }//end while
            fos.println("");
            fos.close();
        }
        catch (Exception e1){}

        // Read again, because the file loop consumed s.
        s = txtAnalysisMap.getText();
        g.setColor(Color.black);
        int w = pj.getPageDimension().width;
        int h = pj.getPageDimension().height;
        this.stringHeight = g.getFontMetrics().getHeight();
        int textWidth = g.getFontMetrics().stringWidth(s);
        int xP  = 40;
        int yP = 35;
        i=0;
        indEnd=0;
        while (s.indexOf("\n",i) != -1) {
          indEnd =(s.indexOf("\n",i))+1;
          if (indEnd >= s.length()) {
                String s1 = s.substring(0,indEnd-1);
                g.drawString(s1,xP,yP);
                break;
                }
          else {
                String s1 = s.substring(0,indEnd-1);
                s= s.substring(indEnd,s.length());
                g.drawString(s1,xP,yP);
                yP= yP+this.stringHeight;
                // A new page starts when the next line would come within 20 points of the page
                // height. Example: height 792 and line height 15 draw lines at 35, 50, up to 770,
                // and then start a new page.
                if (yP+20 > h) {
                    g.dispose();
                    g = pj.getGraphics();
                    g.setColor(Color.black);
                    yP=35;
                }
          }
          if (s.length() == 1) break;
        }
        g.dispose();
        pj.end();
    }
}

 /**
  * Same as butPrintText, but for the output area, with the copy saved to ./<name>_output.txt.
  */
 void butOutputPrint_actionPerformed(ActionEvent e) {
   pj = this.getToolkit().getPrintJob( (Frame) this, "Print SHARPE Code", null);
   if (pj != null) {
        pageWidth = pj.getPageDimension().width;
        pageHeight = pj.getPageDimension().height;
        g = pj.getGraphics();
        String s = txtAreaOutputAnalysis.getText();
        int i=0;
        int indEnd=0;
        String fileName1="./" + submodel.name +"_output.txt";
        try {
            PrintWriter fos = new PrintWriter( new FileOutputStream(fileName1));
            while (s.indexOf("\n",i) != -1) {
                indEnd =(s.indexOf("\n",i))+1;
                if (indEnd >= s.length()) {
                    String s1 = s.substring(0,indEnd-1);
                    fos.println(s1);
                    break;
                    }
                else {
                    String s1 = s.substring(0,indEnd-1);
                    s= s.substring(indEnd,s.length());
                    fos.println(s1);
                    }
                if (s.length()==1) break;
            }//end while
            fos.println("");
            fos.close();
            }
        catch (Exception e1){}
        s = txtAreaOutputAnalysis.getText();
        g.setColor(Color.black);
        int w = pj.getPageDimension().width;
        int h = pj.getPageDimension().height;
        this.stringHeight = g.getFontMetrics().getHeight();
        int textWidth = g.getFontMetrics().stringWidth(s);
        int xP  = 40;
        int yP = 35;
        i=0;
        indEnd=0;
        while (s.indexOf("\n",i) != -1) {
                indEnd =(s.indexOf("\n",i))+1;
                if (indEnd >= s.length()) {
                    String s1 = s.substring(0,indEnd-1);
                    g.drawString(s1,xP,yP);
                    break;
                }
                else {
                    String s1 = s.substring(0,indEnd-1);
                    s= s.substring(indEnd,s.length());
                    g.drawString(s1,xP,yP);
                    yP= yP+this.stringHeight;
                    if (yP+20 > h) {
                        g.dispose();
                        g = pj.getGraphics();
                        g.setColor(Color.black);
                        yP=35;
                    } //end of if stop.
                }//end of else
                if (s.length() == 1)
                break;
            }//end of while.
        g.dispose();
        pj.end();
    }
}

  /**
   * Builds plot code through RegalPlot. On a zero return it copies the code to the personal tab
   * and runs it from ./code.txt; an exception ends the handler quietly.
   */
  void butRun_actionPerformed(ActionEvent e) {
  int err = pl.RelViewPlot();
  if (err==0) {
    String textCode = pl.text.getText();
    txtAreaCodeModified.setText(textCode);
    try {
        String nameFile = "./code.txt";
        pl.RunPlot(nameFile);
    }
    catch(Exception ex){return;}
  }
  }

  void butPrintPlot_actionPerformed(ActionEvent e) {
  pj = this.getToolkit().getPrintJob( (Frame) this, "Print PLOT", null);
  if (pj != null) {
        pageWidth = pj.getPageDimension().width;
        pageHeight = pj.getPageDimension().height;
        g = pj.getGraphics();
        g.dispose();
        pj.end();
    }
  }

void chStateNameGraph_itemStateChanged(ItemEvent e) {
        String choice = (String) e.getItem();
        chStateNameGraph.select(choice);
}

  /**
   * Saves the edited code over the same ./<name>_code.txt that Run uses, runs it with Sharpe into
   * the personal output area, and enables Plot.
   */
  void butRunModifiedCode_actionPerformed(ActionEvent e) {
    TextAreaControl text = new TextAreaControl();
    text = txtAreaCodeModified;
    String nameFile = "./" + submodel.name +"_code.txt";
    try{
        BufferedWriter out=new BufferedWriter(new FileWriter(nameFile));
        String textCode = txtAreaCodeModified.getText();
        Write(textCode,out);
        out.newLine();
        out.close();
    }
    catch(IOException e1){
        RegalMain.displayMessage("Error in saving file", 2);
        return;
    }
    String fileName1 ="./" + submodel.name +"_code.txt";
    Sharpe shp = new Sharpe(fileName1, this);
    shp.execution(txtAreaOutputModified);
    butPlotPersonnal.setEnabled(true);
  }


/**
 * Shows mes in the status bar. Level 0 colours it green with no dialog, 1 shows a warning dialog
 * and colours it orange, 2 shows an error dialog and colours it red, and other levels keep the
 * colour. The temporary Frame only owns the dialog.
 */
public void Message(String mes, int value) {
    Message mes1=null;
    Frame frame = new Frame();
    StatusBar statusBar = messageBar;
    switch (value) {
        case 0:
            Color greenDef = new Color(41,135,61);
            statusBar.setForeground(greenDef);
            break;
        case 1:
            Color orangeDef = new Color(255,107,7);
            JOptionPane.showMessageDialog(frame,
                    mes, "Warning dialog box",
                    JOptionPane.WARNING_MESSAGE);
            statusBar.setForeground(orangeDef);
            break;
        case 2:
            JOptionPane.showMessageDialog(frame,
                    mes, "Error dialog box",
                    JOptionPane.ERROR_MESSAGE);
            statusBar.setForeground(Color.red);
            break;
        default:break;
    }
    // JOptionPane dialogs are modal, so the status bar text changes after the user closes the
    // dialog.
    frame.dispose();
    statusBar.validate();
    statusBar.setText(mes);
 }


  void chStateName_itemStateChanged(ItemEvent e) {
  }
  /**
   * Plotting needs a loop structure in the edited code. Without one, Plot is disabled until the
   * next run of edited code.
   */
  void butPlotPersonnal_actionPerformed(ActionEvent e) {
 String input = txtAreaCodeModified.getText();
 boolean check = BrowseInput.checkLoopPresence(0, input);
  if (!check) {
    RegalMain.displayMessage("The input file doesn't contain the loop structure, the GUI cannot plot this file.", 2);
    butPlotPersonnal.setEnabled(false);
    return;
  }
  PlotPersonnal fr = new PlotPersonnal(this);
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = fr.getSize();
    if (frameSize.height > screenSize.height)
        frameSize.height = screenSize.height;
    if (frameSize.width > screenSize.width)
        frameSize.width = screenSize.width;
    fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    fr.setVisible(true);
  }


  /**
   * Saves the modified code to the chosen file; nothing is written when the dialog is cancelled
   * or no file is selected.
   */
  void butSaveInputPersonal_actionPerformed(ActionEvent e) {
    JFileChooser filer1=new JFileChooser();
    int returnVal = filer1.showSaveDialog(this);
    String  currMod;
    if (returnVal == JFileChooser.APPROVE_OPTION && filer1.getSelectedFile() != null) {
        String nomSelectedFile = filer1.getSelectedFile().getName();
        // The path is the directory, then "/", then the file name.
        currMod = filer1.getCurrentDirectory().getPath() + "/" + filer1.getSelectedFile().getName();
        saveFilePerso(currMod, txtAreaCodeModified.getText());
    }
  }


  /**
   * Same as butSaveInputPersonal, for the personal output.
   */
  void butSaveOutputPerso_actionPerformed(ActionEvent e) {
    JFileChooser filer1=new JFileChooser();
    int returnVal = filer1.showSaveDialog(this);
    String  currMod;
    if (returnVal == JFileChooser.APPROVE_OPTION && filer1.getSelectedFile()!=null) {
        String nomSelectedFile = filer1.getSelectedFile().getName();
        currMod =filer1.getCurrentDirectory().getPath()+"/"+filer1.getSelectedFile().getName();
        saveFilePerso(currMod, txtAreaOutputModified.getText());
    }
  }

  /**
   * Overwrites fileName with code followed by one blank line; an open or write error shows a
   * message.
   */
  public void saveFilePerso(String fileName, String code) {
     try {
        PrintWriter fos = new PrintWriter( new FileOutputStream(fileName));
        fos.println(code);
        fos.println();
        fos.close();
    }
    catch(Exception e){
        RegalMain.displayMessage("Error in saving file", 2);
    }
  }

  /**
   * Reacts to a new Graph output: it rebuilds the grid with or without "t" by output kind, adds a
   * function symbol's parameters, refreshes the state list for the main model's type, sets the Y
   * legend, and picks the first X variable so that its row leaves the grid.
   */
  void chChoiceOutput_itemStateChanged(ItemEvent e) {
        // Cleared first, so that the automatic X choice below removes a row rather than swapping
        // one back.
        oldVarX = "";
        String choice = (String) e.getItem();
        chVarXAxis.select("");
        txtXAxis.setText("");
        // Time-dependent outputs get a grid with "t".
        if (choice.equals("Availability (Instantaneous)")
           || choice.equals("Availability")
           || choice.equals("Unavailability")
           || choice.equals("Unavailability (Instantaneous)")
           || choice.equals("Downtime (Instantaneous)")
           || choice.equals("Expected reward rate at time t")
           || choice.equals("Cumulative expected reward over (0,t)")
           || choice.equals("Reliability")
           || choice.equals("Unreliability")
           /* plot for GSPN model */
           || choice.equals("Throughput of a transition, computed from time-symbolic result")
           || choice.equals("Throughput of a transition, computed numerically")
           || choice.equals("Utilization of a transition, computed from time-symbolic result")
           || choice.equals("Utilization of a transition, computed numerically")
           || choice.equals("Probability that a place is empty, computed from time-symbolic result")
           || choice.equals("Probability that a place is empty, computed numerically")
           || choice.equals("Expected # of tokens in a place, computed from time-symbolic result")
           || choice.equals("Expected # of tokens in a place, computed numerically")
           || choice.equals("Time-averaged # of tokens in a place during (0,t)")
           /* Plot for SRN */
           || choice.equals("Transient expected value of the reward function")
           || choice.equals("Cumulative expected value of the reward function over (0,t]")
           || choice.equals("Average cumulative expected value of the reward function over (0,t]")
           || choice.equals("Time-averaged throughput of a transition during (0,t)"))
        completeGridPlotParamWithT();
        // Outputs without a time axis get a grid without "t". An output in neither list that is
        // not a function symbol leaves the grid as it was.
        if (choice.equals("Availability (Steady-State)")
           || choice.equals("Unavailability (Steady-State)")
           || choice.equals("Downtime (Steady-State)")
           || choice.equals("Mean time to failure")
           || choice.equals("Downtime")
           /* plot for GSPN models */
           || choice.equals("Steady-state average number of tokens in a place")
           || choice.equals("Steady-state throughput for a transition")
           || choice.equals("Steady-state utilization for a transition")
           || choice.equals("Steady-state probability that a place is empty")
           /* plot SRN models */
           || choice.equals("Steady-state expected value of the reward function")
           || choice.equals("Expected steady state reward rate")
           
           /* plot PFQN models */
	     || choice.equals("Throughput")
	     || choice.equals("Response Time")
	     || choice.equals("Queue Length")
	     || choice.equals("Utilization")

           )
           completeGridPlotParamWithoutT();
        //case for function symbol
        RegalModel project = RegalMain.currentModel;
        // Function symbols get the symbol grid without "t", extended by the function's own
        // parameters.
        boolean search  = project.hSymbol.containsKey(choice);
        if (search) {
            completeGridPlotParamWithoutT();
           int j = project.vSymbol.indexOf(choice);
           String symbStr = (String) project.vSymbol.elementAt(j);
           SymbolFunction symb = (SymbolFunction) project.SymbolFromName(symbStr);
           Vector v = symb.vParam;
           completeGridParamFunction(v);
           // The grid is shown only when a row is left once the X variable's row is taken out.
           if (jTableGraph.getRowCount() > 1)
                gpParamNotBound.setVisible(true);
           else
                gpParamNotBound.setVisible(false);
           this.repositionFrame();
        }
        if (submodel.type=="Markov Model")
            setVisibilityPlotMARKOV(choice);
        if (submodel.type == "GSPN Model")
            setVisibilityPlotGSPN(choice);
        if (submodel.type == "SRN Model")
            setVisibilityPlotSRN(choice);
        if (submodel.type == "PFQN Model" || submodel.type == "Multi Chain PFQN")
            setVisibilityPlotPFQN(choice);
        // The Y legend takes the output's name.
        if (!chChoiceOutput.getSelectedItem().equals(""))
            txtYAxis.setText(chChoiceOutput.getSelectedItem());
        // Choice.select fires no ItemEvent, so the handler is called directly. Example: after the
        // grid with t for {lambda, mu}, lambda is picked and its row removed, leaving mu and t to
        // fill.
        if (chVarXAxis.getItemCount() > 0) {
            chVarXAxis.select(chVarXAxis.getItem(0));
            txtXAxis.setText(chVarXAxis.getItem(0));
            chVarXAxis_itemStateChanged(chVarXAxis.getItem(0));
        }
        this.repositionFrame();
}


  void butOpenFilePerso_actionPerformed(ActionEvent e) {
    openFilePerso();
  }

  /**
   * Loads a file, starting in the SHARPE examples directory, into the modified-code tab. The path
   * joins directory and file name with a slash. Bytes are read in 1024-byte chunks and each
   * chunk is turned into text on its own. The tab is set only when the end of the file is reached,
   * so a read error leaves it unchanged.
   */
  void openFilePerso() {
    JFileChooser filer1=new JFileChooser();
    File curDir = new File(RegalMain.SharpeExamplesDirectory);
    filer1.setCurrentDirectory(curDir);
    int returnVal = filer1.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
        //Algt for open
        File f=null;
        String fileName =filer1.getCurrentDirectory().getPath()+"/"+filer1.getSelectedFile().getName();
        f = new File(fileName);
        String s = "";
        try {
            FileInputStream in = new FileInputStream(f);
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int bytes_read = in.read(buffer);
                    if (bytes_read == -1) {
                        txtAreaCodeModified.setText(s);
                        break;
                    }
                    String buf = new String(buffer, 0, bytes_read);
                    s +=buf;
                    }
                }
            catch (IOException ex) {
                if(ex instanceof EOFException) {
                }
            }
            in.close();
        }
        catch (IOException ioe)  {}
    }
  }

    /**
     * Plot in Excel goes through runPerl.
     */
    void butExcel_actionPerformed(ActionEvent e) {
        runPerl();
    }

    /**
     * Like butRun_actionPerformed, but hands the plot to RunPlotExcel.
     */
    void runPerl() {
    int err = pl.RelViewPlot();
    if (err==0) {
        String textCode = pl.text.getText();
        txtAreaCodeModified.setText(textCode);
        //Plot
        try {
            pl.RunPlotExcel();
        }
        catch(Exception ex){return;}
      }
    }


    /**
     * Opens a go-to-line dialog on the generated code area, centred on the screen.
     */
    void butGoLineCode_actionPerformed(ActionEvent e) {
        GoToLine fr = new GoToLine(this, txtAnalysisMap);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = fr.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        fr.setVisible(true);
    }

    /**
     * Same dialog on the SHARPE output area.
     */
    void butGoLineOutput_actionPerformed(ActionEvent e) {
        GoToLine fr = new GoToLine(this, txtAreaOutputAnalysis);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = fr.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        fr.setVisible(true);
    }

    /**
     * Same dialog on the edited code area.
     */
    void butGoLinePersonalModif_actionPerformed(ActionEvent e) {
        GoToLine fr = new GoToLine(this, txtAreaCodeModified);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = fr.getSize();
        if (frameSize.height > screenSize.height)
            frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width)
            frameSize.width = screenSize.width;
        fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        fr.setVisible(true);
    }


    /**
     * Both grids share the headers "Variable" and "Value". The create methods find columns by
     * these names, so length must be at least 2.
     */
    void fillUpNames(int length) {
    namesParam = new String[length];
    namesGraph = new String[length];
    namesParam[0] = "Variable";
    namesGraph[0] = "Variable";
    namesParam[1] = "Value";
    namesGraph[1] = "Value";
    }

/**
 * Parameters grid: the model reads namesParam and dataParam on every call, so replacing either
 * array changes the table after a repaint. Only the Value column is editable, and edits land in
 * dataParam, where keepValueGrid reads them.
 */
public JScrollPane createTableParam(){
  TableModel dataModel = new AbstractTableModel() {
    public int getColumnCount() { return namesParam.length; }
    public int getRowCount() { return dataParam.length; }
    public Object getValueAt(int row, int col) { return dataParam[row][col]; }
    public String getColumnName(int column) {return namesParam[column]; }
    public boolean isCellEditable(int row, int col)
    { if (col==1)
          return true;
      else
          return false;
    }
    public void setValueAt(Object aValue, int row, int column) {
          if (column==1) {
             dataParam [row][column] = (String) aValue;
             fireTableCellUpdated(row, column);
          }
    }
  };//end of model class
  jTableParam = new JTable(dataModel);
  // Automatic resizing is off, so the widths set below hold.
  jTableParam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

  TableColumn col;
  TableColumn descColumn = jTableParam.getColumn("Variable");
  DefaultTableCellRenderer
  descColumnRenderer = new DefaultTableCellRenderer();
  descColumnRenderer.setBackground(Color.lightGray);
  descColumn.setCellRenderer(descColumnRenderer);
  descColumn.setPreferredWidth(110);
  descColumn.setMinWidth(100);
  descColumn.setMaxWidth(150);

  // Value cells are right-aligned and carry a hint tooltip.
  DefaultTableCellRenderer
    ColumnRenderer = new DefaultTableCellRenderer() {
         public Component getTableCellRendererComponent(JTable table,
                                                        Object value,
                                                        boolean isSelected,
                                                        boolean hasFocus,
                                                        int row, int column) {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         }
  };//end of column class

  col        = jTableParam.getColumn("Value");
  ColumnRenderer.setToolTipText("Enter a value");
  ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
  col.setCellRenderer(ColumnRenderer);
  TableCellRenderer headerRenderer = col.getHeaderRenderer();
  if (headerRenderer instanceof DefaultTableCellRenderer)
    ((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
  col.setPreferredWidth(80);
  col.setMinWidth(60);
  col.setMaxWidth(200);
  jTableParam.setCellSelectionEnabled(true);
  jTableParam.getTableHeader().setVisible(true);
  jTableParam.getTableHeader().setReorderingAllowed(true);
  jTableParam.repaint();
  return new JScrollPane(jTableParam);
}

/**
 * Graph-grid counterpart over namesGraph and dataGraph. Edits land in dataGraph, whose rows
 * deleteGridPlotElem reads through this model.
 */
public JScrollPane createTableGraph(){
  TableModel dataModel = new AbstractTableModel() {
    public int getColumnCount() { return namesGraph.length; }
    public int getRowCount() { return dataGraph.length; }
    public Object getValueAt(int row, int col) { return dataGraph[row][col]; }
    public String getColumnName(int column) {return namesGraph[column]; }
    public boolean isCellEditable(int row, int col)
    { if (col==1)
        return true;
      else
        return false;
    }
    public void setValueAt(Object aValue, int row, int column) {
       if (column==1) {
        dataGraph [row][column] = (String) aValue;
        fireTableCellUpdated(row, column);
       }
    }
  };//end of model class
  jTableGraph = new JTable(dataModel);
  jTableGraph.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

  TableColumn col;
  TableColumn descColumn = jTableGraph.getColumn("Variable");
  DefaultTableCellRenderer
  descColumnRenderer = new DefaultTableCellRenderer();
  descColumnRenderer.setBackground(Color.lightGray);
  descColumn.setCellRenderer(descColumnRenderer);
  descColumn.setPreferredWidth(110);
  descColumn.setMinWidth(100);
  descColumn.setMaxWidth(150);

  DefaultTableCellRenderer
    ColumnRenderer = new DefaultTableCellRenderer() {
         public Component getTableCellRendererComponent(JTable table,
                                                        Object value,
                                                        boolean isSelected,
                                                        boolean hasFocus,
                                                        int row, int column)
         {
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         }
  };//end of column class

  col        = jTableGraph.getColumn("Value");
  ColumnRenderer.setToolTipText("Enter a value");
  ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
  col.setCellRenderer(ColumnRenderer);
  TableCellRenderer headerRenderer = col.getHeaderRenderer();
  if (headerRenderer instanceof DefaultTableCellRenderer)
    ((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
  col.setPreferredWidth(80);
  col.setMinWidth(60);
  col.setMaxWidth(200);
  jTableGraph.setCellSelectionEnabled(true);
  jTableGraph.getTableHeader().setVisible(true);
  jTableGraph.getTableHeader().setReorderingAllowed(true);
  jTableGraph.repaint();
  return new JScrollPane(jTableGraph);
}

}


/**
 * Forwards key presses from the panel, the tab set and Run to the frame's keyPressed.
 */
class Analysis_keyAdapter extends java.awt.event.KeyAdapter
{
    RegalAnalysisFrame adaptee;
    Analysis_keyAdapter(RegalAnalysisFrame adaptee)
    {
        this.adaptee = adaptee;
    }

    public void keyPressed(KeyEvent e)
    {
        adaptee.keyPressed(e);
    }
}





/**
 * Forwards Run on the Parameters tab to butRunParam_actionPerformed.
 */
class RegalAnalysisFrame_butRunParam_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butRunParam_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butRunParam_actionPerformed(e);
  }
}



/**
 * Forwards chStateName changes to a handler with an empty body.
 */
class RegalAnalysisFrame_chStateName_itemAdapter implements java.awt.event.ItemListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_chStateName_itemAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chStateName_itemStateChanged(e);
  }
}

/**
 * Forwards Print Output to butOutputPrint_actionPerformed.
 */
class RegalAnalysisFrame_butOutputPrint_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butOutputPrint_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butOutputPrint_actionPerformed(e);
  }
}

/**
 * Forwards Print Text to butPrintText_actionPerformed.
 */
class RegalAnalysisFrame_butPrintText_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butPrintText_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butPrintText_actionPerformed(e);
  }
}

/**
 * Forwards selections in the available list, which switch the Add button to add mode.
 */
class RegalAnalysisFrame_listOutputsAvailable_itemAdapter implements java.awt.event.ItemListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_listOutputsAvailable_itemAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.listOutputsAvailable_itemStateChanged(e);
  }
}

/**
 * Forwards selections in the chosen list, which switch the Add button to modify mode.
 */
class RegalAnalysisFrame_listOutputsChosen_itemAdapter implements java.awt.event.ItemListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_listOutputsChosen_itemAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.listOutputsChosen_itemStateChanged(e);
  }
}
/**
 * Forwards mouse releases on the tab set to procTabsetCalled, by way of
 * tabsetPanel1_mouseReleased.
 */
class RegalAnalysisFrame_tabsetPanel1_mouseAdapter extends java.awt.event.MouseAdapter {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_tabsetPanel1_mouseAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseReleased(MouseEvent e) {
    adaptee.tabsetPanel1_mouseReleased(e);
  }
}

/**
 * Forwards Add or Modify clicks to butAddOutput_actionPerformed.
 */
class RegalAnalysisFrame_butAddOutput_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butAddOutput_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butAddOutput_actionPerformed(e);
  }
}

/**
 * Forwards Delete clicks to butRemoveOutput_actionPerformed.
 */
class RegalAnalysisFrame_butRemoveOutput_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butRemoveOutput_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butRemoveOutput_actionPerformed(e);
  }
}

  /**
   * Forwards Plot on the Graph tab to butRun_actionPerformed.
   */
  class RegalAnalysisFrame_butRun_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butRun_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butRun_actionPerformed(e);
  }
}


/**
 * Forwards Run on the personal tab to butRunModifiedCode_actionPerformed.
 */
class RegalAnalysisFrame_butRunModifiedCode_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butRunModifiedCode_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butRunModifiedCode_actionPerformed(e);
  }
}




/**
 * Forwards Plot on the personal tab to butPlotPersonnal_actionPerformed.
 */
class RegalAnalysisFrame_butPlotPersonnal_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butPlotPersonnal_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butPlotPersonnal_actionPerformed(e);
  }
}

/**
 * Forwards Save Input to butSaveInputPersonal_actionPerformed.
 */
class RegalAnalysisFrame_butSaveInputPersonal_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butSaveInputPersonal_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butSaveInputPersonal_actionPerformed(e);
  }
}


/**
 * Forwards chStateNameGraph changes to chStateNameGraph_itemStateChanged.
 */
class RegalAnalysisFrame_chStateNameGraph_itemAdapter implements java.awt.event.ItemListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_chStateNameGraph_itemAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chStateNameGraph_itemStateChanged(e);
  }
}

/**
 * Forwards Open Input to openFilePerso, by way of butOpenFilePerso_actionPerformed.
 */
class RegalAnalysisFrame_butOpenFilePerso_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butOpenFilePerso_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butOpenFilePerso_actionPerformed(e);
  }
}

/**
 * Forwards Plot in Excel to butExcel_actionPerformed.
 */
class RegalAnalysisFrame_butExcel_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butExcel_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butExcel_actionPerformed(e);
  }
}


/**
 * Forwards Go to line on the code tab.
 */
class RegalAnalysisFrame_butGoLineCode_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butGoLineCode_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butGoLineCode_actionPerformed(e);
  }
}

/**
 * Forwards Go to Line on the output tab.
 */
class RegalAnalysisFrame_butGoLineOutput_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butGoLineOutput_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butGoLineOutput_actionPerformed(e);
  }
}

/**
 * Forwards Go to Line on the personal tab.
 */
class RegalAnalysisFrame_butGoLinePersonalModif_actionAdapter implements java.awt.event.ActionListener {
  RegalAnalysisFrame adaptee;

  RegalAnalysisFrame_butGoLinePersonalModif_actionAdapter(RegalAnalysisFrame adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.butGoLinePersonalModif_actionPerformed(e);
  }
}
