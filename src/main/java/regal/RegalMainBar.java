/*
 * Builds the application's main window: a full-width strip holding a menu bar, a project button
 * bar, a model-editing button bar and two status bars, and handles the commands they raise. Menu
 * items and buttons are bound to small adapter classes that forward each event to one handler
 * method here. Handlers act on the open project in RegalMain.currentModel and on its current
 * submodel, chosen by that submodel's type string. The editing bar shows only the buttons for that
 * type, and a click records the mode in RegalMain.currentAction before calling into the submodel's
 * panel or popup. For analysis, the code collects every submodel reachable through getSubHier from
 * the chosen one and orders them so called models are emitted first; it wraps their generated text
 * with symbol definitions sorted so each symbol follows those it mentions, and it checks
 * completeCode after each generateCode call.
 */
package regal;

import com.borland.jbcl.control.ButtonBar;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.Filer;
import com.borland.jbcl.control.FontChooser;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import regal.Mpfqn.MPFQNModel;
import regal.Performance.PFQNModel;
import regal.RG.RGModel;
import regal.SPDAG.DAGModel;
import regal.fault.FtEvent;
import regal.fault.FtModel;
import regal.gspn.GspnModel;
import regal.help.HelpFrame;
import regal.markov.MarkovInfoDlg;
import regal.markov.MarkovModel;
import regal.mrgp.MrgpInfoDlg;
import regal.mrgp.MrgpModel;
import regal.plot.BrowseInput;
import regal.plot.PlotFrame;
import regal.pms.PmsModel;
import regal.rbd.RbdBlock;
import regal.rbd.RbdModel;
import regal.srnet.SRN_Model;

/**
 * Extends the jbcl DecoratedFrame. The adapter classes after it keep a reference to this frame and
 * call its handler methods, so renaming a handler means changing its adapter too.
 */
public class RegalMainBar extends DecoratedFrame {
    /**
     * Output of returnVariablesCalledForInsertion and returnVariablesCalledForModification: both
     * reset it to -1 and leave it at the index of their last match. proceedChangeToVariableVector
     * reads it right after the first of these calls, so nothing that changes it may run in
     * between.
     */
    int maxIndiceInsertion=-1;
    /**
     * Path recorded by openFile and saveAsFile and shown by updateCaption; null makes the caption
     * read Untitled.
     */
    String currFileName=null;

    /**
     * Names of submodels whose code completeMapping has already inserted, so a model reached twice
     * through the hierarchy is emitted once. Each codeSubmodel variant empties it before
     * generating.
     */
    Vector vModelsCalledHier=new Vector();
    /**
     * Read right after each submodel's generateCode call; when false, code generation stops with
     * an empty result and analysisRun aborts with a message naming nameModelNotComplete. It is
     * only read in this class.
     */
    public boolean completeCode=false;
    public String nameModelNotComplete="";
    /**
     * Generated analysis text without the preference block, stored by codeSubmodel_Analysis before
     * it prefixes that block.
     */
    public String textMappingNoPreference="";

    /**
     * Installed as the frame's menu bar at the end of jbInit.
     */
    MenuBar menuBar1=new MenuBar();
    MenuBar menuBar2=new MenuBar();
    Menu menuFile=new Menu();
    MenuItem menuFileNew=new MenuItem();
    Menu menuFileReopen=new Menu();
    MenuItem menuFileOpenModel=new MenuItem();
    MenuItem menuFileClose=new MenuItem();
    MenuItem menuSubSave=new MenuItem();
    MenuItem menuModelSaveAs=new MenuItem();
    MenuItem menuFilePrint=new MenuItem();
    MenuItem menuFilePrintAll=new MenuItem();
    MenuItem menuFilePrinterSetup=new MenuItem();
    MenuItem menuFilePreferences=new MenuItem();
    MenuItem menuFileExit=new MenuItem();
    Menu menuEdit=new Menu();
    MenuItem menuEditUndo=new MenuItem();
    MenuItem menuEditRedo=new MenuItem();
    MenuItem menuEditCopy=new MenuItem();
    MenuItem menuEditCut=new MenuItem();
    MenuItem menuEditPaste=new MenuItem();
    MenuItem menuEditDelete=new MenuItem();
    MenuItem menuEditSelectAll=new MenuItem();
    Menu menuModelEditor = new Menu();
    MenuItem menuModelPicture=new MenuItem();
    MenuItem menuModelInfo=new MenuItem();
    MenuItem menuModelVariable=new MenuItem();
    Menu menuModelSelection = new Menu();
    MenuItem menuModelFt=new MenuItem();
    MenuItem menuModelPhaseMission=new MenuItem();
    MenuItem menuModelRbd=new MenuItem();
    MenuItem menuModelMarkov=new MenuItem();
    MenuItem menuModelMrgp=new MenuItem();
    MenuItem menuModelGspn=new MenuItem();
    MenuItem menuModelSrn=new MenuItem();
    MenuItem menuModelPfqn=new MenuItem();
    MenuItem menuModelMPfqn=new MenuItem();
    MenuItem menuModelGraph=new MenuItem();
    MenuItem menuModelRG=new MenuItem();
    Menu menuAnalysis=new Menu();
    MenuItem menuAnalysisRun=new MenuItem();
    Menu menuPlot =new Menu();
    MenuItem menuPlotRun=new MenuItem();
    MenuItem menuPlotExperiment=new MenuItem();
    MenuItem menuPlotLibrary=new MenuItem();
     Menu menuBrowse=new Menu();
    MenuItem menuBrowseExample=new MenuItem();
    MenuItem menuBrowseInputFile=new MenuItem();
    Menu menuHelp=new Menu();
    MenuItem menuHelpContents=new MenuItem();
    MenuItem menuHelpSearch=new MenuItem();
    MenuItem menuHelpUsing=new MenuItem();
    MenuItem menuHelpBubble=new MenuItem();
    MenuItem menuHelpAbout=new MenuItem();
    MenuItem menuHelpMouseMarkov=new MenuItem();
    MenuItem menuHelpMouseRbd=new MenuItem();
    MenuItem menuHelpMouseFt=new MenuItem();



    XYLayout xYLaytMainFrame =new XYLayout();
    /**
     * Project bar with five buttons at indices 0 to 4: Open, Save, Print, Close, Help. Indices 1
     * to 3 stay hidden until displayButtonBarForModels shows them, and noModelMenu hides them
     * again.
     */
    public ButtonBar buttonBar = new ButtonBar();
    /**
     * Model-editing bar of 28 buttons. The position of each label in setLabels is the index
     * returnIndiceButtonBar returns and the index of its image in setImageNames, so all three
     * lists must change together.
     */
    public ButtonBar buttonBar1 = new ButtonBar();
    FontChooser fontChooser1 = new FontChooser();
    Filer filer1 = new Filer();
    Message message1;
     Message message2 ;

    private Properties printprefs = new Properties();
    MenuItem menuModelOpen =new MenuItem();
    MenuItem menuModelSave =new MenuItem();
    /**
     * Red status line for messages such as save results and submodel save errors; statusBar1
     * beside it uses blue text.
     */
    public StatusBar statusBar = new StatusBar();
    public  StatusBar statusBar1 = new StatusBar();

    /**
     * Any exception thrown while building the components is printed, and the partly built frame is
     * still placed.
     */
    public RegalMainBar() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // versionUsed is compared with ==, which tests reference identity; Java interns string
        // literals, so a value assigned from the literal "PC" matches. The non-PC placement leaves
        // a 5 pixel top offset.
        if(RegalMain.versionUsed=="PC") this.setLocation(0,0);
        else this.setLocation(0,5);
    }

    /**
     * Has an empty body; openProject calls it after opening a project whenever versionUsed is not
     * "PC".
     */
    public void repositionMainBar ()
    {
    }

    //Component initialization
    public void jbInit() throws Exception{
        // The frame spans the full screen width and is a fixed-height strip: 86 pixels in PC mode
        // and 129 otherwise.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // The XY layout is 86 pixels high in both modes and 4 pixels narrower than the screen, so
        // in non-PC mode the frame is taller than its layout.
        xYLaytMainFrame.setHeight(86);
        xYLaytMainFrame.setWidth(screenSize.width-4);

        this.setLayout(xYLaytMainFrame);
        if(RegalMain.versionUsed=="PC") {
            this.setSize(new Dimension(screenSize.width, 86));
            this.setTitle(RegalMain.versionGUI);
        }
        else {
            this.setSize(new Dimension(screenSize.width, 129));
              // Non-PC mode pads the title with leading spaces before the GUI version text.
              this.setTitle("                    "+RegalMain.versionGUI);
        }
      /////////////MENU////////////////////////////
        menuFile.setLabel("File");
        // Items that need an open project are created disabled here; firstModelMenu enables them
        // once a project is loaded and noModelMenu disables them again.
        menuFileNew.setLabel("New");
        // MenuShortcut binds the key with the platform's menu-shortcut modifier; New, Open
        // Project, Save Project, Browse and Contents get such accelerators.
        menuFileNew.setShortcut(new MenuShortcut(KeyEvent.VK_N));
         menuModelOpen.setLabel("Open Project");
         menuModelOpen.setShortcut(new MenuShortcut(KeyEvent.VK_O));
        menuModelOpen.addActionListener(new RegalMainBar_menuModelOpen_actionAdapter(this));
        this.statusBar1.setForeground(Color.blue);
        menuFileNew.addActionListener(new RegalMainBar_menuFileNew_actionAdapter(this));
        // Reopen is a submenu that stays disabled and gets no items here.
        menuFileReopen.setEnabled(false);
        menuFileReopen.setLabel("Reopen");
        menuFileClose.setLabel("Close");
        // MenuShortcut(VK_X, true) requires Shift as well, so Close is bound to the Shift variant
        // of the key and does not clash with Exit, which uses plain VK_X below.
        menuFileClose.setShortcut(new MenuShortcut(KeyEvent.VK_X,true));
        menuFileClose.addActionListener(new RegalMainBar_menuFileClose_actionAdapter(this));
        menuFileClose.setEnabled(false);
        menuFileOpenModel.setLabel("Open a model");
        menuFileOpenModel.addActionListener(new RegalMainBar_menuFileOpenModel_actionAdapter(this));
        menuFileOpenModel.setEnabled(false);
        menuModelSave.setLabel("Save Project");
        menuModelSave.setShortcut(new MenuShortcut(KeyEvent.VK_S));
        menuModelSave.addActionListener(new RegalMainBar_menuProjectSave_actionAdapter(this));
        menuModelSave.setEnabled(false);
        menuSubSave.setLabel("Save Model");
        menuSubSave.addActionListener(new RegalMainBar_menuSubSave_actionAdapter(this));
        menuSubSave.setEnabled(false);
        menuModelSaveAs.setLabel("Save the Project As");
        menuModelSaveAs.setEnabled(false);
        menuModelSaveAs.addActionListener(new RegalMainBar_menuModelSaveAs_actionAdapter(this));
        menuFilePrinterSetup.setLabel("Printer Setup...");
        menuFilePrinterSetup.setEnabled(false);
        menuFilePrintAll.setLabel("Print the project");
        menuFilePrintAll.addActionListener(new RegalMainBar_menuFilePrintAll_actionAdapter(this));
        menuFilePrintAll.setEnabled(false);
        menuFilePrint.setLabel("Print the current model");
        menuFilePrint.addActionListener(new RegalMainBar_menuFilePrint_actionAdapter(this));
        menuFilePrint.setEnabled(false);
        menuFilePreferences.setLabel("Preferences");
        // Preferences is the one File item besides New, Open Project and Exit that works without a
        // project.
        menuFilePreferences.setEnabled(true);
        menuFilePreferences.addActionListener(new RegalMainBar_menuFilePreferences_actionAdapter(this));
        menuFileExit.setLabel("Exit");
        menuFileExit.setShortcut(new MenuShortcut(KeyEvent.VK_X));
        menuFileExit.addActionListener(new RegalMainBar_menuFileExit_ActionAdapter(this));
        fontChooser1.setFrame(this);
        fontChooser1.setTitle("Font");
        menuEdit.setLabel("Edit");
        // The Edit items get labels showing key combinations but no action listeners in this
        // method.
        menuEditUndo.setLabel("Undo   Ctrl+Z");
        menuEditRedo.setEnabled(false);
        menuEditRedo.setLabel("Redo");
        menuEditCopy.setLabel("Copy    Ctrl+C");
        menuEditCut.setLabel("Cut       Ctrl+X");
        menuEditPaste.setEnabled(false);
        menuEditPaste.setLabel("Paste   Ctrl + V");
        menuEditDelete.setLabel("Delete  Ctrl+Del");
        menuEditSelectAll.setLabel("Select All");
        menuModelEditor.setLabel("Model Editor");
        // Model Editor starts with image export, project information and the symbol dialog,
        // followed by the New items grouped by family.
        menuModelPicture.setLabel("JPEG image of the panel");
        menuModelPicture.addActionListener(new RegalMainBar_menuModelPicture_actionAdapter(this));
        menuModelInfo.setLabel("Information");
        menuModelInfo.addActionListener(new RegalMainBar_menuModelInfo_actionAdapter(this));

        menuModelVariable.setLabel("Symbol");
        menuModelVariable.addActionListener(new RegalMainBar_menuModelVariable_actionAdapter(this));

        // Each New item opens a name prompt through its adapter and then creates an empty submodel
        // of that type in the current project; New Graph is routed to
        // menuModelSPDAG_actionPerformed.
        menuModelFt.setLabel("New Fault Tree"); 
        menuModelFt.addActionListener(new RegalMainBar_ModelFtPanel(this));
        menuModelPhaseMission.setLabel("New Phase Mission System");
        menuModelPhaseMission.addActionListener(new RegalMainBar_ModelPMSPanel(this));

        menuModelRbd.setLabel("New RBD");
        menuModelRbd.addActionListener(new RegalMainBar_menuModelRbd_actionAdapter(this));


        menuModelMarkov.setLabel("New Markov Chain");
        menuModelMarkov.addActionListener(new RegalMainBar_menuModelMarkov_actionAdapter(this));
        
        menuModelMrgp.setLabel("New MRGP");
        menuModelMrgp.addActionListener(new RegalMainBar_menuModelMrgp_actionAdapter(this));

        menuModelRG.setLabel("New Reliability Graph");
        menuModelRG.addActionListener(new RegalMainBar_menuModelRG_actionAdapter(this));

        menuModelGspn.setLabel("New GSPN");
        menuModelGspn.addActionListener(new RegalMainBar_ModelGspnPanel(this));
			
        menuModelSrn.setLabel("New Stochastic Reward PN");
        menuModelSrn.addActionListener(new RegalMainBar_ModelSrnPanel(this));

        menuModelPfqn.setLabel("New PFQN");
        menuModelPfqn.addActionListener(new RegalMainBar_ModelPfqnPanel(this));
        menuModelMPfqn.setLabel("New MPFQN");
        menuModelMPfqn.addActionListener(new RegalMainBar_ModelMPfqnPanel(this));
        menuModelGraph.setLabel("New Graph");
        menuModelGraph.addActionListener(new RegalMainBar_menuModelGraph_actionAdapter(this));

        menuAnalysis.setLabel("Analysis Editor");
        menuAnalysisRun.setLabel("Analysis");
        menuAnalysisRun.addActionListener(new RegalMainBar_menuAnalysisRun_actionAdapter(this));
        menuPlot.setLabel("Plot");
        menuPlotRun.setLabel("Graph");
        menuPlotRun.addActionListener(new RegalMainBar_menuPlotRun_actionAdapter(this));
        menuPlotExperiment.setLabel("Experiment");
        menuPlotExperiment.addActionListener(new RegalMainBar_menuPlotExperiment_actionAdapter(this));
        menuPlotLibrary.setLabel("Library");
        menuPlotLibrary.addActionListener(new RegalMainBar_menuPlotLibrary_actionAdapter(this));
        menuBrowse.setLabel("Browse Examples");
        menuBrowseExample.setLabel("Browse");
        menuBrowseExample.setShortcut(new MenuShortcut(KeyEvent.VK_B));
        menuBrowseExample.addActionListener(new RegalMainBar_menuBrowse_actionAdapter(this));
        menuBrowseInputFile.setLabel("InputFile");
        menuBrowseInputFile.addActionListener(new RegalMainBar_menuBrowseInputFile_actionAdapter(this));
        menuHelp.setLabel("Help");
        menuHelpContents.setLabel("Contents");
        menuHelpContents.setShortcut(new MenuShortcut(KeyEvent.VK_H));
        menuHelpContents.addActionListener(new RegalMainBar_menuHelpContents_actionAdapter(this));
        menuHelpSearch.setLabel("Search...");
        menuHelpSearch.setEnabled(false);
        menuHelpUsing.setLabel("Using Help");
        menuHelpUsing.setEnabled(false);
        menuHelpBubble.setLabel("Bubble Help");
        menuHelpBubble.setEnabled(false);
        menuHelpAbout.setLabel("About");
        menuHelpAbout.addActionListener(new RegalMainBar_menuHelpAbout_ActionAdapter(this));
        // The item named MouseMarkov is labelled as the what-is-new entry and opens the
        // new-version help page.
        menuHelpMouseMarkov.setLabel("What is new in this version?");
        menuHelpMouseMarkov.addActionListener(new RegalMainBar_menuHelpMouseMarkov_ActionAdapter(this));
         menuHelpMouseRbd.setLabel("Mouse binds for RBD");
         menuHelpMouseRbd.addActionListener(new RegalMainBar_menuHelpMouseRbd_ActionAdapter(this));
         menuHelpMouseFt.setLabel("Mouse binds for Fault Tree");
         menuHelpMouseFt.addActionListener(new RegalMainBar_menuHelpMouseFt_ActionAdapter(this));


          /////////menu bar/////////////
        menuFile.add(menuFileNew);
        // File menu order: New, Open Project, Reopen, Open a model, Close, then the save, print,
        // preferences and exit groups divided by separators.
        menuFile.add(this.menuModelOpen);
        menuFile.add(menuFileReopen);
        menuFile.add(menuFileOpenModel);
        menuFile.add(menuFileClose);
        menuFile.addSeparator();
        menuFile.add(this.menuModelSave);
        menuFile.add(menuModelSaveAs);
        menuFile.add(menuSubSave);
        menuFile.addSeparator();
        menuFile.add(menuFilePrinterSetup);
        menuFile.add(menuFilePrintAll);
        menuFile.add(menuFilePrint);
        menuFile.addSeparator();
        menuFile.add(menuFilePreferences);
        menuFile.addSeparator();
        menuFile.add(menuFileExit);

        menuEdit.add(menuEditUndo);
        menuEdit.add(menuEditRedo);
        menuEdit.addSeparator();
        
////////menuEdition/////////
menuEdit.add(menuEditCopy);
menuEdit.add(menuEditCut);
menuEdit.add(menuEditPaste);        
menuEdit.add(menuEditDelete);
menuEdit.add(menuEditSelectAll);
        
        
        
         menuModelEditor.add(menuModelPicture);
         menuModelEditor.add(menuModelInfo);
         menuModelEditor.add(menuModelVariable);






         menuModelEditor.addSeparator();
         menuModelEditor.addSeparator();
         menuModelEditor.add(menuModelFt);
         menuModelEditor.add(menuModelPhaseMission);
         menuModelEditor.add(this.menuModelRbd);
         menuModelEditor.add(menuModelRG);
         menuModelEditor.addSeparator();
         menuModelEditor.add(menuModelMarkov);
         menuModelEditor.add(menuModelMrgp);
         menuModelEditor.add(menuModelGspn);
         menuModelEditor.add(menuModelSrn);
         menuModelEditor.addSeparator();
         menuModelEditor.add(menuModelPfqn);
         menuModelEditor.add(menuModelMPfqn);
         menuModelEditor.add(menuModelGraph);
         
        menuAnalysis.add(menuAnalysisRun);

        menuPlot.add(menuPlotLibrary);
        menuBrowse.add(menuBrowseExample);
        menuBrowse.add(menuBrowseInputFile);
        menuHelp.add(menuHelpContents);
         menuHelp.addSeparator();
          menuHelp.add(menuHelpMouseMarkov);
        menuHelp.addSeparator();
        menuHelp.add(menuHelpAbout);
        // Model Editor and Analysis start disabled, so no model command can run before a project
        // exists.
        menuModelEditor.setEnabled(false);
        menuAnalysis.setEnabled(false);
        menuBar1.add(menuFile);
        menuBar1.add(menuModelEditor);
        menuBar1.add(menuAnalysis);
        menuBar1.add(menuPlot);
        menuBar1.add(menuBrowse);
        menuBar1.add(menuHelp);
        menuBar1.setHelpMenu(menuHelp);
        this.setMenuBar(menuBar1);


        //////////     PROJECT BUTTONS: Open, Save, Print, Close, Help ////////////////
        buttonBar.setButtonType(2);
        // buttonBar_actionPerformed matches the action command against the exact label texts set
        // below, so they must stay identical.
        buttonBar.setHgap(4);
        buttonBar.setLabels(new String[] {"Open","Save","Print","Close","Help"});
        buttonBar.setMargins(new Insets(2, 3, 2, 1));
        buttonBar.setVgap(2);
        buttonBar.addActionListener(new RegalMainBar_buttonBar_actionAdapter(this));
        buttonBar.setImageBase("");
        // One image per label, in the same order; with the empty image base these paths stay
        // relative.
        buttonBar.setImageNames(new String[] {"image/openFile.gif","image/closeFile.gif","resources/buttonBar/print2.gif","resources/buttonBar/outclose.gif","image/help.gif"});;
        // Save, Print and Close are hidden until a project is open.
        buttonBar.setButtonVisible(1,false);
        buttonBar.setButtonVisible(2,false);
        buttonBar.setButtonVisible(3,false);

        /////////////////////THE SECOND BUTTONBAR FOR OPTIONS ON MODELS//////////////////////////////////
        buttonBar1.setButtonType(3);
        buttonBar1.setButtonOrientation(0);
        buttonBar1.setFont(new Font("Arial", Font.BOLD, 10));
        buttonBar1.setHgap(4);
        buttonBar1.setVgap(1);
        // Clicks reach buttonBar1_actionPerformed, which dispatches on the button label.
        buttonBar1.addActionListener(new RegalMainBar_buttonBar1_actionAdapter(this));
        // The hint handler casts the event component to ButtonControl and ignores the event if
        // that cast fails.
        buttonBar1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                buttonBar1_mouseEntered(e);
            }
        });
        buttonBar1.setMargins(new Insets(2, 2, 2, 2));

        // 28 labels; updateColorButtonbar and modelButtonBar loop over exactly 28 positions, so
        // adding or removing a label means updating those loops and returnIndiceButtonBar as well.
        buttonBar1.setLabels(new String[] {"Node", "Phase", "Add Gate", "Modif. Gate", "Place", "Imm. Trans", "Timed Trans.",  "Station", "Arc","Inhibitor Arc", "Modif. Arc", 
        "Curve Arc", "Rate Matrix","Series", "Parallel",  "KofN", "Bridge", 
        "Hierarchy", "Edit", "Identify", "Copy", "Paste", "Cut", "Delete", "Move", "Clear", "Undo","Refresh"});;
        // Image names below are resolved against this directory, relative to the working
        // directory.
        buttonBar1.setImageBase("./resources/buttonBar/");
        buttonBar1.setImageNames(new String[] {"markovNode.gif","markovNode.gif", "ftAddGate.gif", "ftModifyGate.gif", "gspnPlace.gif", "gspnImm.gif", "gspnTimed.gif",
			"pfqnStation.gif",  "markovArc.gif","gspnInhibitor.gif", 
			 "arcCreation.gif","arcCurve.gif", "table2.gif", "rbdSeries.gif", "rbdParallel.gif","rbdKofN.gif", "rbdBridge.gif","hierarchy.gif",  
			"edit2.gif",  "identify.gif",  "copy1.gif", "paste1.gif", "cut1.gif", "delete.gif", "objectMove1.gif", "clear2.gif", 
			"undo2.gif","refresh1.gif"});



        // Hidden until modelButtonBar or displayButtonBarForModels shows it for an opened project.
        buttonBar1.setVisible(false);


        
         statusBar.setForeground(Color.red);

        // The jbcl Filer is tied to this frame; menuSubOpen_actionPerformed shows it.
        filer1.setFrame(this);
        filer1.setTitle("File");
         this.add(buttonBar, new XYConstraints(0, 0, -1, -1));
         // The editing bar starts 140 pixels from the left, beside the project bar, and stops 10
         // pixels short of the screen edge.
         this.add(buttonBar1, new XYConstraints(140, 0, screenSize.width-150, -1));
      
        // Half the screen width minus 7 splits the row between the two status bars, the first 80
        // pixels wider than that half. For a 1280 pixel screen valScreen is 633, so statusBar is
        // 713 wide at x 0 and statusBar1 is 553 wide at x 717.
        int valScreen=(screenSize.width-12)/2-1;
        this.add(statusBar, new XYConstraints(0, 35,valScreen+80, 20));
        this.add(statusBar1, new XYConstraints(valScreen+84, 35, valScreen-80, 20));
    }


    //Overridden so we can exit when window is closed


protected void processWindowEvent(WindowEvent e) {
  // Does not call super.processWindowEvent, so WindowListeners registered on this frame receive no
  // events; closing and iconifying are handled only by handleWindowEvent.
  handleWindowEvent(e);
}
public void handleWindowEvent(WindowEvent e){
        // Closing shows the exit dialog instead of disposing the frame directly.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) exitProc();
        
        if (e.getID() == WindowEvent.WINDOW_ICONIFIED) {
             // Iconifying the main bar iconifies every open project frame. The loop runs size()
             // times over the key enumeration, so hModels must not change while it runs.
             int i=RegalMain.hModels.size();
             Enumeration enumeration=RegalMain.hModels.keys();
             for(int j=0;j<i;j++) {
                RegalModel mod=(RegalModel) RegalMain.hModels.get(enumeration.nextElement());
                RegalModelFrame frame=mod.frame;
                frame.setState(Frame.ICONIFIED);
            }
        }
}

    /**
     * Enables the project-level File items and the Model Editor and Analysis menus once a project
     * exists.
     */
    void firstModelMenu() {
        menuFileClose.setEnabled(true);
        menuModelSave.setEnabled(true);
        menuModelSaveAs.setEnabled(true);
        menuSubSave.setEnabled(true);
        menuFilePrint.setEnabled(true);
        this.menuFileOpenModel.setEnabled(true);
        menuModelEditor.setEnabled(true);
        menuAnalysis.setEnabled(true);
        // Graph and Experiment under Plot are kept disabled even with a project open.
        menuPlotExperiment.setEnabled(false);
        menuPlotRun.setEnabled(false);
         this.validate();
    }

    /**
     * Reverses firstModelMenu and also hides the editing bar and the Save, Print and Close
     * buttons, then clears the message area through RegalMain.
     */
    void noModelMenu(){
        menuFileClose.setEnabled(false);
        menuModelSave.setEnabled(false);
        menuModelSaveAs.setEnabled(false);
        menuSubSave.setEnabled(false);
        menuFilePrint.setEnabled(false);
        menuFileOpenModel.setEnabled(false);
        menuModelEditor.setEnabled(false);
        menuAnalysis.setEnabled(false);
        this.buttonBar1.setVisible(false);
        this.buttonBar.setButtonVisible(1,false);
        this.buttonBar.setButtonVisible(2,false);
        this.buttonBar.setButtonVisible(3,false);
        this.validate();
        RegalMain.clearMessage();
    }

    void menuFileNew_actionPerformed(ActionEvent e){
        boolean firstProject;
        // firstProject is set to true just before the test, so each call opens the new-project
        // dialog.
        firstProject =true;
        if(firstProject==false) menuModelVariable();
        else {
          /////////   FRAME FOR THE INFORMATION ON THE NEW PROJECT ///////////////
          Frame fr=new Frame();
            // The dialog is modal and owned by a new hidden Frame; focus goes first to the group
            // box and then to the name field.
            RegalNewModel frameNew = new RegalNewModel(fr,"Information for the new project", true);
            frameNew.groupBox1.requestFocus();
            frameNew.txtModelName.requestFocus();
            if(RegalMain.versionUsed=="PC"){
              Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
              Dimension frameSize = frameNew.getSize();
              if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
              if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
              // Centres the dialog after clamping its size to the screen; a 400 by 300 dialog on a
              // 1280 by 1024 screen is placed at (440, 362).
              frameNew.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
              frameNew.setVisible(true);
            }
            else {
              // Non-PC mode uses a fixed position instead of centring.
              frameNew.setLocation(50,180);
              frameNew.setVisible(true);
            }
        }
    }

    /**
     * Dispatches on the button's action command, which matches the labels set in jbInit; an
     * unknown command does nothing.
     */
    void buttonBar_actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        // Open and Save run the same methods as the File menu items.
        if (command.equals("Open")){
            openProject();
        }
        else if (command.equals("Save")){
            menuProjectSave();
        }
        else if (command.equals("Help")) {
            // Help opens the same window as Help Contents.
            RegalHelpWindow dlg = new RegalHelpWindow();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // The window is fixed at 1000 by 800. The clamping below changes only the copy
            // returned by getSize, so it affects the position and not the size: on a 1024 by 768
            // screen the window is placed at (12, 0) and stays 1000 by 800.
            dlg.setSize(new Dimension(1000,800));
            Dimension frameSize = dlg.getSize();
            if (frameSize.height > screenSize.height) {
                frameSize.height = screenSize.height;
            }
            if (frameSize.width > screenSize.width) {
                frameSize.width = screenSize.width;
            }
            dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            dlg.setVisible(true);
        }
        else if (command.equals("Close")){
            // Close and Print also run the same methods as their menu items.
            menuFileClose();
        }
        else if (command.equals("Print")){
            menuFilePrint();
        }
    }
    /**
     * Handler of the Open a model menu item; the work is in procOpenModel.
     */
    void openModel(ActionEvent e) {
        procOpenModel();
    }
    void procOpenModel() {
        // Opens one submodel file into the current project. The chooser starts in the examples
        // directory and offers three filters grouped by model family.
        JFileChooser filer1 = new JFileChooser();
        File curDir=new File(RegalMain.SharpeExamplesDirectory);
        // RegalMain.SharpeExamplesDirectory is the starting directory for both the project chooser
        // and this model chooser.
        filer1.setCurrentDirectory(curDir);
        ExampleFileFilter filterComb = new ExampleFileFilter();
        filterComb.addExtension("flt");
        filterComb.addExtension("rbd");
        filterComb.addExtension("rg");
        filterComb.addExtension("pms");
        filterComb.setDescription("Combinatorial Models");
        filer1.addChoosableFileFilter(filterComb);
        ExampleFileFilter filterState= new ExampleFileFilter();
        filterState.addExtension("mkv");
        filterState.addExtension("mrg");
        filterState.addExtension("gpn");
        filterState.addExtension("srn");
        filterState.setDescription("State Models");
        filer1.addChoosableFileFilter(filterState);
        ExampleFileFilter filterPerf= new ExampleFileFilter();
        filterPerf.addExtension("pfq");
        filterPerf.addExtension("mpf");
        filterPerf.addExtension("gph");
        filterPerf.setDescription("Performance Models");
        filer1.addChoosableFileFilter(filterPerf);
        FileFilter[] fArr=filer1.getChoosableFileFilters();
        // The first entry of the filter list is the chooser's built-in accept-all filter, which is
        // removed so only the three model filters remain; the combinatorial filter is preselected.
        filer1.removeChoosableFileFilter(fArr[0]);
        filer1.setFileFilter(filterComb);
        // Shown relative to buttonBar; anything other than approval leaves the project unchanged.
        int returnVal = filer1.showOpenDialog(buttonBar);
        if(returnVal ==JFileChooser.APPROVE_OPTION) {
            // Only the file name is taken from the selection; the directory comes from the
            // chooser's current directory.
            String fileString=filer1.getSelectedFile().getName();
            String directory=filer1.getCurrentDirectory().getPath();
            int indEnd=0;
            String extension=fileString;
            // Keep only the text after the last dot
            while(extension.indexOf(".",0)!=-1) {
                // Each pass drops everything up to and including the first dot, so for a.b.mkv the
                // loop stops at mkv.
                indEnd=extension.indexOf(".",0)+1;
                extension=extension.substring(indEnd,extension.length());
            }
            // file is the name without its final extension and nameFile the part after the first
            // underscore: proj_pump.rbd gives file proj_pump and nameFile pump; with no underscore
            // indexOf gives -1, indSep is 0 and the whole name is kept.
            String file=fileString.substring(0,fileString.length()-extension.length()-1);
            int indSep=file.indexOf("_",0)+1;
            String nameFile=file.substring(indSep,file.length());

            // searchSubModel returns -1 when no submodel in the project has that name; any other
            // index means a clash and nothing is loaded.
            int indice= RegalMain.currentModel.searchSubModel(nameFile);
            if(indice!=-1) {
                RegalMain.displayMessage("The name "+nameFile+" is already used in the current project",2);
                return;
            }
            // The directory and name are joined with a forward slash.
            String globalName=directory+"/"+fileString ;
            fromExtensionOpenModel(globalName,nameFile,directory,extension);
            }
    }

    /**
     * Creates the submodel that matches the extension, registers it in the current project and
     * makes it current. Matching is exact and case-sensitive, and an unknown extension creates
     * nothing. For mkv, mrg, rg and pms the constructor receives the file path and the project;
     * the other types are registered and made current first and only then read their file through
     * openModel.
     */
    public void fromExtensionOpenModel(String globalName,String fileName,String Directory,String extension) {
        // currentModel is read once, so every branch adds to the project that was current on
        // entry.
        RegalModel currentModel=RegalMain.currentModel;

        if(extension.equals("mkv")) {
             MarkovModel newSm=new MarkovModel(fileName,globalName,currentModel);
             currentModel.addSubModel(newSm);
             currentModel.setCurrentSubModel(newSm);
         }
        if(extension.equals("mrg")) {
          MrgpModel newSm=new MrgpModel(fileName,globalName,currentModel);
             currentModel.addSubModel(newSm);
             currentModel.setCurrentSubModel(newSm);
         }
        if(extension.equals("mpf")) {
                MPFQNModel newSm=new MPFQNModel(fileName);
                currentModel.addSubModel(newSm);
                currentModel.setCurrentSubModel(newSm);
                // PFQN, multi-chain PFQN and graph models load their file through openModel after
                // registration.
                newSm.openModel(globalName);
        }
        if(extension.equals("gph")) {
                DAGModel newSm=new DAGModel(fileName);
                currentModel.addSubModel(newSm);
                currentModel.setCurrentSubModel(newSm);
                 newSm.openModel(globalName);
        }
         if(extension.equals("pfq")) {
                PFQNModel newSm=new PFQNModel(fileName);
                currentModel.addSubModel(newSm);
                currentModel.setCurrentSubModel(newSm);
                newSm.openModel(globalName);
        }
        if(extension.equals("flt")) {
                FtModel newSm=new FtModel(fileName);
                currentModel.addSubModel(newSm);
                currentModel.setCurrentSubModel(newSm);
                    newSm.openModel(globalName);
                
                // After loading, a fault tree clears its hierarchy, is redrawn and laid out, and
                // its scroll pane is moved to (600, 0), the same position
                // creationSubmodelFaultTree uses for a new tree.
                newSm.clearHierarchy();
                 newSm.panel.repaint();
                newSm.panel.doLayout();
                // getSubmodelScrollBar looks the pane up by the submodel's name, so the model must
                // already be added to the project.
                ScrollPane sp=currentModel.frame.getSubmodelScrollBar(newSm.name);
                sp.setScrollPosition(600,0);
                sp.validate();
        }
        if(extension.equals("rbd")) {
                RbdModel newSm=new RbdModel(fileName);
                    currentModel.addSubModel(newSm);
                    currentModel.setCurrentSubModel(newSm);
                    newSm.openModel(globalName);
                    newSm.clearHierarchy();
                    newSm.panel.repaint();
                    newSm.panel.doLayout();
                    ScrollPane sp=currentModel.frame.getSubmodelScrollBar(newSm.name);
                    // An RBD scrolls to (0, 240), as creationSubmodelRBD does for a new diagram.
                    sp.setScrollPosition(0,240);
                    sp.validate();
        }
        // GSPN and SRN models are only laid out after loading, with no scroll change.
        if(extension.equals("gpn")) {
                   GspnModel newSm=new GspnModel(fileName);
                     currentModel.addSubModel(newSm);
                    currentModel.setCurrentSubModel(newSm);
                     newSm.openModel(globalName);
                     newSm.panel.doLayout();
        }
        if(extension.equals("srn")) {
                   SRN_Model newSm=new SRN_Model(fileName);
                     currentModel.addSubModel(newSm);
                    currentModel.setCurrentSubModel(newSm);
                     newSm.openModel(globalName);
                     newSm.panel.doLayout();
        }
        // Reliability graph and PMS models, like Markov and MRGP, take the path and the project in
        // their constructor.
        if(extension.equals("rg")) {
                   RGModel newSm=new RGModel(fileName,globalName,currentModel);
                     currentModel.addSubModel(newSm);
                    currentModel.setCurrentSubModel(newSm);
        }
        if(extension.equals("pms")) {
              PmsModel newSm=new PmsModel(fileName,globalName,currentModel);
              currentModel.addSubModel(newSm);
              currentModel.setCurrentSubModel(newSm);
         }
    }

    void buttonBar1_mouseEntered(MouseEvent e) {
        String mouse=e.paramString();
        // Shows a one-line hint for the button under the pointer, picked by exact label; any
        // exception, including a component that is not a ButtonControl, ends the handler quietly.
        try {
            ButtonControl b1=(ButtonControl)e.getComponent();
            String label=b1.getLabel();
            // Each branch returns after its hint, so at most one message is shown per event; a
            // label with no branch shows nothing.
            if(label.equals("Add Gate")) { RegalMain.displayAction("Left click on an event to replace it by a new gate.",0);return;}
            if(label.equals("Modif. Gate")) { RegalMain.displayAction("Left click on a gate to modify this gate.",0);return; }
            if(label.equals("Hierarchy")) { RegalMain.displayAction("Left click on an object to connect this object with another model.",0);return; }
            if(label.equals("Identify")) { RegalMain.displayAction("Pass above an object, then type the description in the frame.",0);return; }
            if(label.equals("Inhibitor Arc")) { RegalMain.displayAction("Left click on one node, drag on another node and release the mouse to create a Inhibitor Arc.",0);return; }
            if(label.equals("Arc")) { RegalMain.displayAction("Left click on one node, drag on another node and release the mouse.",0);return; }
            if(label.equals("Curve Arc")) { RegalMain.displayAction("Left click on the arc you want to change the shape (Curve => Straight or reverce).",0);return; }
            if(label.equals("Refresh")) { RegalMain.displayAction("Refresh the display.",0);return; }
            if(label.equals("Station")) { RegalMain.displayAction("Left click on the Panel to create a Station.",0);return; }
            if(label.equals("Delete")) { RegalMain.displayAction("Left click on the object you want to delete.",0);return; }
            if(label.equals("Node")) { RegalMain.displayAction("Left click on the Panel to create a Node.",0);return; }
            if(label.equals("Phase")) { RegalMain.displayAction("Definition of the PMS.",0);return; }
            if(label.equals("Modif. Arc")) { RegalMain.displayAction("Left click on an arc then drag the mouse to modify the shape.",0);return; }
            if(label.equals("Rate Matrix")) { RegalMain.displayAction("Display the matrix of the model.",0);return; }
            if(label.equals("Place")) { RegalMain.displayAction("Left click on the Panel to create a Place.",0);return; }
            if(label.equals("Imm. Trans")) { RegalMain.displayAction("Left click on the Panel to create a Immediate Transition.",0);return; }
            if(label.equals("Timed Trans.")) { RegalMain.displayAction("Left click on the Panel to create a Timed Transition.",0);return; }
            if(label.equals("Series")) { RegalMain.displayAction("Left click on one block to create a \"Series\" structure.",0);return; }
            if(label.equals("Parallel")) { RegalMain.displayAction("Left click on one block to create a \"Parallel\" structure.",0);return; }
            if(label.equals("KofN")) { RegalMain.displayAction("Left click on one block to create a \"KofN\" structure.",0);return; }
            if(label.equals("Bridge")) { RegalMain.displayAction("Left click on one block to create a \"Bridge\" structure.",0);return; }
            if(label.equals("Edit")) { RegalMain.displayAction("Edit properties of the model.",0);return; }
            if(label.equals("Copy")) { RegalMain.displayAction("Left click on the Panel, drag the mouse to create a rectangle then click on Copy.",0);return; }
            if(label.equals("Paste")) { RegalMain.displayAction("Click on Paste then left click on the Panel.",0);return; }
            if(label.equals("Cut")) { RegalMain.displayAction("Left click on the Panel, drag the mouse to create a rectangle then click on Cut.",0);return; }
            if(label.equals("Move")) { RegalMain.displayAction("Left click on the object, drag the mouse, release to the new location.",0);return; }
            if(label.equals("Clear")) { RegalMain.displayAction("Clear the model.",0);return; }
            if(label.equals("Undo")) { RegalMain.displayAction("Undo the last action.",0);return; }
        }
        catch(Exception e1) {return;}
    }
    /**
     * Maps a button label to its position in buttonBar1, the order given to setLabels in jbInit;
     * unknown labels give -1. For example Modif. Arc gives 10 and an empty string gives -1.
     */
    public int returnIndiceButtonBar(String label) {
        int i=-1;
        if(label.equals("Node")) { i=0;}
        else if(label.equals("Phase")) { i=1;}
        else if(label.equals("Add Gate")) { i=2;}
        else if(label.equals("Modif. Gate")) { i=3;}
        else if(label.equals("Place")) { i=4;}
        else if(label.equals("Imm. Trans")) { i=5;}
        else if(label.equals("Timed Trans.")) { i=6;}
        // The else-if chain is broken into separate if groups here and at Inhibitor Arc, but since
        // each label equals at most one literal, at most one assignment runs and the result is the
        // same.
        if(label.equals("Station")) { i=7;}
        else if(label.equals("Arc")) { i=8;}
        if(label.equals("Inhibitor Arc")) { i=9;}
        else if(label.equals("Modif. Arc")) { i=10;}
        else if(label.equals("Curve Arc")) { i=11;}
        else if(label.equals("Rate Matrix")) { i=12;}
        else if(label.equals("Series")) { i=13;}
        else if(label.equals("Parallel")) { i=14;}
        else if(label.equals("KofN")) { i=15;}
        else if(label.equals("Bridge")) { i=16;}
        else if(label.equals("Hierarchy")) { i=17;}
        else if(label.equals("Edit")) { i=18;}
        else if(label.equals("Identify")) { i=19;}
        else if(label.equals("Copy")) { i=20;}
        else if(label.equals("Paste")) { i=21;}
        else if(label.equals("Cut")) { i=22;}
        else if(label.equals("Delete")) { i=23;}
        else if(label.equals("Move")) { i=24;}
        else if(label.equals("Clear")) { i=25;}
        else if(label.equals("Undo")) { i=26;}
        else if(label.equals("Refresh")) { i=27;}
        return i;
    }
    /**
     * Resets all 28 buttons to light grey, then colours the button for label cyan. An empty or
     * unknown label gives index -1, which skips the second step and only clears the highlight;
     * other handlers pass "" for exactly that.
     */
    public void updateColorButtonbar(String label) {
        int i=this.returnIndiceButtonBar(label);
        for(int j=0;j<28;j++) {
           // Relies on the bar's child components being the buttons in label order.
           ButtonControl bl=(ButtonControl) this.buttonBar1.getComponent(j);
           bl.setBackground(Color.lightGray);

        }
        // The range check keeps getComponent from being called with -1.
        if((i>-1)&&(i<28)) {
          ButtonControl bl=(ButtonControl) this.buttonBar1.getComponent(i);
          bl.setBackground(Color.cyan);
        }
    }
    /**
     * Handles every editing-bar click. The label is highlighted and stored in
     * RegalMain.currentAction, which is how drawing modes such as Node, Arc, Add Gate or Move take
     * effect: those labels do nothing else here. Immediate commands such as Clear, Copy or Edit
     * act on the current submodel at once. Requires a current project with a current submodel.
     */
    void buttonBar1_actionPerformed(ActionEvent e) {
        String label=e.getActionCommand();
        //Highlight the selected button of the second button bar
        updateColorButtonbar(label);

        RegalModel currentModel =RegalMain.currentModel;
        RegalSubModel sub=currentModel.getCurrentSubModel();
          // Record the current mode (Node, Arc..)
        RegalMain.currentAction=label;
        // Labels in this list set the mode only and fall through to the repaint step at the end.
        if((!label.equals("Add Gate"))&&(!label.equals("Modif. Gate"))&&(!label.equals("Series"))
           &&(!label.equals("Parallel"))&&(!label.equals("KofN"))&&(!label.equals("Bridge"))
           &&(!label.equals("Hierarchy"))&&(!label.equals("Station"))&&(!label.equals("Delete"))&&(!label.equals("Move"))) {
        if(label.equals("Node")) {
            // Node on a graph model has no immediate action; the stored mode is what matters.
            if(sub.type=="Graph Model") {}
        }
        else if(label.equals("Phase")) {
             // Phase opens the phase definition of a phased-mission model.
             if(sub.type=="Pms Model") {
                   PmsModel smPms=(PmsModel) sub;
                   smPms.displayStateDef();
             }
        }
        else if(label.equals("Identify")) {
               // Identify switches on the identify check item of the fault tree or RBD popup.
               if(sub.type=="Fault tree Model") {
                   ((FtModel) sub).FtPOP.popFtIdentify.setState(true);
               }
               if(sub.type=="Reliability block diagrams Model") {
                   ((RbdModel) sub).RbdPOP.popRbdIdentify.setState(true);
               }
        }
        else if((!label.equals("Arc"))&&(!label.equals("Modif. Arc"))&&(!label.equals("Inhibitor Arc"))
               &&(!label.equals("Curve Arc"))&&(!label.equals("Place"))&&(!label.equals("Imm. Trans"))&&(!label.equals("Timed Trans."))) {
        // Arc, Modif. Arc, Inhibitor Arc, Curve Arc, Place and the transition labels are excluded
        // by the test above, so they too only set the mode. Refresh removes the highlight first,
        // then redraws graph, PFQN and multi-chain PFQN models through their popup objects.
        if(label.equals("Refresh")) {
            updateColorButtonbar("");
            if(sub.type=="Graph Model") ((DAGModel) sub).Popups.Refresh();
            if(sub.type=="Multi Chain PFQN") ((MPFQNModel) sub).Popups.Refresh();
            if(sub.type=="PFQN Model") ((PFQNModel) sub).Popups.Refresh();
              
        }
        else if(label.equals("Clear")) {
		    // The confirmation dialog uses a temporary Frame that is disposed at once; anything
		    // but Yes returns without clearing or repainting.
		    Frame frame=new Frame();
            int val=JOptionPane.showConfirmDialog(frame,"     Do you want to clear the current Model?    ", "Clear action confirmed?", JOptionPane.YES_NO_OPTION);
            frame.dispose();
            // Only JOptionPane.YES_OPTION goes on with the clear.
            if (val != JOptionPane.YES_OPTION)  {
              return;}

           // Clearing is type-specific: PMS, Markov, MRGP and reliability graph panels select
           // everything and delete it, the reliability graph also removes its components, and
           // graph, PFQN, GSPN and SRN models call their own clear routines.
           if(sub.type=="Pms Model") {
              PmsModel sm1=(PmsModel) sub;
              sm1.PmsP.miSelectAll();
              sm1.PmsP.miDelete();
           }
           if(sub.type=="Graph Model") ((DAGModel) sub).Popups.Clear();
           if(sub.type=="Multi Chain PFQN") ((MPFQNModel) sub).Popups.Clear();
           if(sub.type=="PFQN Model") ((PFQNModel) sub).Popups.Clear();
             if(sub.type=="GSPN Model") ((GspnModel) sub).GspnPOP.ClearModel();
             if(sub.type=="SRN Model") ((SRN_Model) sub).SrnPOP.ClearModel();
            if(sub.type=="Fault tree Model") {
               FtModel sm=(FtModel) sub;
               // The fault tree's current event is reset to the top event before popFtClear runs.
               sm.CurrentEvent=sm.panel.topEvent;
               sm.FtPOP.popFtClear();
            }
          if(sub.type=="Markov Model") {
              MarkovModel sm1=(MarkovModel) sub;
              sm1.MarkovP.miSelectAll();
              sm1.MarkovP.miDelete();
          }
          if(sub.type=="MRGP Model") {
              MrgpModel sm1=(MrgpModel) sub;
              sm1.MrgpP.miSelectAll();
              sm1.MrgpP.miDelete();
          }
          if(sub.type=="Reliability block diagrams Model") {
            RbdModel sm=(RbdModel) sub;
            sm.RbdPOP.Clear();
          }
          if(sub.type=="Reliability Graph Model") {
            RGModel sm1=(RGModel ) sub;
            sm1.rgP.miSelectAll();
            sm1.rgP.miDelete();
            sm1.rgP.removeAllComponent();
          }
          // The highlight is removed after a clear, since Clear is a one-shot command rather than
          // a mode.
          updateColorButtonbar("");
		}
	    else if(label.equals("Copy")) {
           // Copy, Paste and Cut act only on Markov, MRGP and reliability graph models; for other
           // types these labels just change the stored mode.
           if(sub.type=="Markov Model")  ((MarkovModel) sub).MarkovP.miCopy();
           if(sub.type=="MRGP Model")  ((MrgpModel) sub).MrgpP.miCopy();
           if(sub.type=="Reliability Graph Model")  ((RGModel) sub).rgP.miCopy();
         }
        else if(label.equals("Paste")) {
             if(sub.type=="Markov Model")  ((MarkovModel) sub).MarkovP.miPaste();
             if(sub.type=="MRGP Model")  ((MrgpModel) sub).MrgpP.miPaste();
             if(sub.type=="Reliability Graph Model")  ((RGModel) sub).rgP.miPaste();
        }
         else if(label.equals("Cut")) {
              if(sub.type=="Markov Model")  ((MarkovModel) sub).MarkovP.miCut();
              if(sub.type=="MRGP Model")  ((MrgpModel) sub).MrgpP.miCut();
              if(sub.type=="Reliability Graph Model")  ((RGModel) sub).rgP.miCut();
        }
        else if(label.equals("Undo")) {
           // Undo acts only on RBD models, through the panel's undo object.
           if(sub.type=="Reliability block diagrams Model") {
            RbdModel sm=(RbdModel) sub;
            sm.panel.currentUndo.Undo();
          }
          // Undo is one-shot too, so the highlight is cleared for every type.
          updateColorButtonbar("");
         
        }
        else if(label.equals("Rate Matrix")) {
            ((MarkovModel) sub).MarkovP.updateRateMatrix(false);
        }
        else if(label.equals("Edit")) {
           // Edit opens the parameter dialog of the current element. A fault tree needs at least
           // one event and falls back to the first event when none is current.
           if((sub.type == "Fault tree Model")&&((FtModel) sub).panel.vEvent.size() > 0) {
			   FtModel sm=(FtModel) sub;
			   if(sm.CurrentEvent==null) sm.CurrentEvent=(FtEvent) sm.panel.vEvent.elementAt(0);
               sm.FtPOP.popFtParam_actionPerformed();
            }
           // An RBD needs at least one block or bridge block; when no block is current, the name
           // of the first entry in vBlock is used.
           if((sub.type == "Reliability block diagrams Model")&&(((RbdModel) sub).panel.vBlock.size() > 0||((RbdModel)sub).panel.vBridgeBlock.size()>0)) {
              RbdModel sm=(RbdModel) sub;
              if(sm.currentBlock==null) sm.currentBlock=((RbdBlock) sm.panel.vBlock.elementAt(0)).name;
              sm.RbdPOP.popRbdParameter();
            }
           // PFQN and multi-chain PFQN models open their parameter dialog through their popup
           // object.
           if(sub.type=="Multi Chain PFQN") ((MPFQNModel) sub).Popups.Parameters();
           if(sub.type=="PFQN Model") ((PFQNModel) sub).Popups.Parameters();
           if(sub.type=="Pms Model") {
              PmsModel sm1=(PmsModel) sub;
              sm1.PmsP.miProperty(false);
           }
           // Edit is one-shot and clears the highlight.
           updateColorButtonbar("");
         }
        }
        }
      // Redraws the panel of types whose display depends on the mode or on the command just run;
      // this step runs for every label unless a Clear was declined.
      if(sub.type=="GSPN Model") ((GspnModel) sub).panel.repaint();
      if(sub.type=="SRN Model") ((SRN_Model) sub).panel.repaint();
      
      // Markov, MRGP and reliability graph models are repainted through their panel fields, the
      // multi-chain PFQN through Panel1.
      if(sub.type=="Markov Model") ((MarkovModel) sub).MarkovP.repaint();
      if(sub.type=="MRGP Model") ((MrgpModel) sub).MrgpP.repaint();
      if(sub.type =="Multi Chain PFQN") ((MPFQNModel) sub).Panel1.repaint();
      if(sub.type=="Reliability Graph Model") ((RGModel) sub).rgP.repaint();
      

    }

    /**
     * Shows or hides the reliability graph buttons. Like the other per-type helpers, it looks each
     * label up through returnIndiceButtonBar, so each label here must match a label in setLabels
     * exactly.
     */
    void rgButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Node");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Modif. Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Copy");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Paste");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Cut");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Move");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
    }
    /**
     * PFQN buttons; the multi-chain variant below adds Modif. Arc.
     */
    void pfqnButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Station");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Edit");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Refresh");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Move");
        this.buttonBar1.setButtonVisible(i,check);
    }
    void mpfqnButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Station");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Modif. Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Edit");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Refresh");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Move");
        this.buttonBar1.setButtonVisible(i,check);
    }
    /**
     * Markov buttons; only this set includes Rate Matrix, and the Rate Matrix branch of
     * buttonBar1_actionPerformed casts the current submodel to MarkovModel, so that button must
     * stay exclusive to Markov models.
     */
    void markovButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Node");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Modif. Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Rate Matrix");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Copy");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Paste");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Cut");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Move");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
    }
    void mrgpButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Node");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Modif. Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Copy");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Paste");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Cut");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Move");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
    }
    void ftButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Add Gate");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Modif. Gate");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Hierarchy");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Edit");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Identify");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
    }
    /**
     * Used for both GSPN and SRN models by modelButtonBar.
     */
    void gspnButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Place");
        this.buttonBar1.setButtonVisible(i,true);
        i=returnIndiceButtonBar("Imm. Trans");
        this.buttonBar1.setButtonVisible(i,true);
        i=returnIndiceButtonBar("Timed Trans.");
        this.buttonBar1.setButtonVisible(i,true);
        i=returnIndiceButtonBar("Arc");
        this.buttonBar1.setButtonVisible(i,true);
        i=returnIndiceButtonBar("Inhibitor Arc");
        this.buttonBar1.setButtonVisible(i,true);
        i=returnIndiceButtonBar("Modif. Arc");
        this.buttonBar1.setButtonVisible(i,true);
        i=returnIndiceButtonBar("Move");
        this.buttonBar1.setButtonVisible(i,true);
         i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,true);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,true);
    }
    /**
     * RBD buttons; only this set includes Undo, which buttonBar1_actionPerformed handles for RBD
     * models alone.
     */
    void rbdButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Series");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Parallel");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("KofN");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Bridge");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Hierarchy");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Edit");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Identify");
        this.buttonBar1.setButtonVisible(i,check);
         i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Undo");
        this.buttonBar1.setButtonVisible(i,check);
    }
    void graphButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Node");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Arc");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Refresh");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Move");
        this.buttonBar1.setButtonVisible(i,check);
    }
    /**
     * Phased-mission buttons; Phase opens the phase definitions and Edit the property dialog.
     */
    void pmsButtonBar(boolean check) {
        int i=returnIndiceButtonBar("Phase");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Edit");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Copy");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Paste");
        this.buttonBar1.setButtonVisible(i,check);
         i=returnIndiceButtonBar("Delete");
        this.buttonBar1.setButtonVisible(i,check);
        i=returnIndiceButtonBar("Clear");
        this.buttonBar1.setButtonVisible(i,check);
    }
    /**
     * Rebuilds the editing bar for the current submodel. Hiding every button and re-enabling it
     * must come first, because the per-type helpers only turn their own buttons on; a type with no
     * matching branch leaves the bar visible but empty.
     */
    void modelButtonBar() {
        // Buttons a phased mission without phases disabled are enabled again for the next model.
        for(int i=0;i<28;i++) { buttonBar1.setButtonVisible(i,false); buttonBar1.getComponent(i).setEnabled(true); }
        RegalModel currentModel=RegalMain.currentModel;
        RegalSubModel sub=currentModel.getCurrentSubModel();
        // Type tests use ==, which compares references; Java interns string literals, so a type
        // set from the same literal text matches, while one built at run time would not.
        if((sub.type=="GSPN Model")||(sub.type=="SRN Model")) gspnButtonBar(true);
        if(sub.type=="Fault tree Model") ftButtonBar(true);
        if(sub.type=="Markov Model") markovButtonBar(true);
        if(sub.type=="MRGP Model") mrgpButtonBar(true);
        if(sub.type=="Multi Chain PFQN") mpfqnButtonBar(true);
        if(sub.type=="PFQN Model") pfqnButtonBar(true);
        if(sub.type=="Reliability block diagrams Model") rbdButtonBar(true);
        if(sub.type=="Reliability Graph Model") rgButtonBar(true);
        if(sub.type=="Graph Model") graphButtonBar(true);
        // A phased-mission model also refreshes its phase count through updateNumPhase after its
        // buttons are shown.
        if(sub.type=="Pms Model") { pmsButtonBar(true); ((PmsModel)sub).updateNumPhase(((PmsModel)sub).numPhase); }
        this.buttonBar1.setVisible(true);
        this.validate();
    }
    /**
     * Menu handler; the Open button runs the same openProject.
     */
    void menuModelOpen_actionPerformed(ActionEvent e) {
        openProject();
    }
    /**
     * Opens a project file chosen by the user, registers it as a new RegalModel and makes it
     * current.
     */
    void openProject() {
        // A local chooser, separate from the jbcl Filer field of the same name.
        JFileChooser filer1 = new JFileChooser();
        File curDir=new File(RegalMain.SharpeExamplesDirectory);
        filer1.setCurrentDirectory(curDir);
        ExampleFileFilter filter1 = new ExampleFileFilter();
        filter1.addExtension("rgl");
        filter1.setDescription("SHARPE Projects");
        filer1.addChoosableFileFilter(filter1);
        filer1.setFileFilter(filter1);
        // Removes the built-in accept-all filter, which is the first entry, so only .rgl files are
        // listed.
        FileFilter[] fArr=filer1.getChoosableFileFilters();
        filer1.removeChoosableFileFilter(fArr[0]);
        int returnVal = filer1.showOpenDialog(buttonBar);
        if(returnVal ==JFileChooser.APPROVE_OPTION) {
          String fileString=filer1.getSelectedFile().getName();
          // Extension and project name split at the first dot: plant.rgl gives plant and rgl,
          // while plant.v2.rgl gives extension v2.rgl and is rejected.
          int indPoint=fileString.indexOf(".",0);
          String extension=fileString.substring(indPoint+1,fileString.length());

          if(extension.equals("rgl")) {
           // The full path is the chooser's current directory, a slash and the chosen name.
           String fileName=filer1.getCurrentDirectory().getPath()+"/"+filer1.getSelectedFile().getName();
           String name=fileString.substring(0,indPoint);
           // Projects are keyed by name in hModels, so a second project with the same name is
           // refused even from another directory.
           boolean search=RegalMain.hModels.containsKey(name);
           if(search==true) {
                RegalMain.displayMessage("A project with the same name is already opened, cannot open the project chosen by the user.",2);
                RegalMain.FocusInterface();
                return;
              }
              RegalMain.displayMessage("Opened "  +fileName, 0);

              // The directory is stored with a trailing slash; menuProjectSave appends name and
              // .rgl directly to it.
              RegalModel newModel=new RegalModel(name,filer1.getCurrentDirectory().getPath()+"/",true);
              
              // The project is registered, then made current, and only then is the editing bar
              // rebuilt, since modelButtonBar reads RegalMain.currentModel.
              RegalMain.addRegalModel(newModel);
              

              RegalMain.setCurrentRegalModel(newModel);
              RegalMain.mainBar.modelButtonBar();
              if(RegalMain.versionUsed!="PC") {
                repositionMainBar();
              }
              this.displayButtonBarForModels();

          }
         else {
             RegalMain.displayMessage("The extension "+extension+" is not recognized by the GUI, the project should have the extension .rgl",2);
         }
       }
     }
     /**
      * Shows Save, Print and Close on the project bar together with the editing bar.
      */
     void displayButtonBarForModels() {
         buttonBar.setButtonVisible(1,true);
         buttonBar.setButtonVisible(2,true);
         buttonBar.setButtonVisible(3,true);
         this.buttonBar1.setVisible(true);
         this.validate();
     }

    /**
     * Shows the jbcl Filer configured in jbInit.
     */
    void menuSubOpen_actionPerformed(ActionEvent e) {
        filer1.show();
    }

    /**
     * Reads the whole file into a char array sized from the file length, then records the path in
     * currFileName and updates the status bar and title; the characters read are not kept. On
     * IOException only an error message is shown.
     */
    public void openFile(String fileName) {
        try {
            File file  = new File(fileName);
            // file.length() is cast to int for the buffer size.
            int    size  = (int) file.length();
            int    chars_read = 0;
            FileReader in = new FileReader(file);
            char[] data  = new char[size];

            // Reads while the reader reports ready, each read filling from the current offset up
            // to size.
            while(in.ready())   {
              chars_read += in.read(data, chars_read, size-chars_read);
            }
            in.close();
            currFileName = fileName;
            statusBar.setText("opened " + fileName);
            updateCaption();
        } catch(IOException e) {
            statusBar.setText("Error opening " + fileName);
        }
    }
    void menuModelSaveAs_actionPerformed(ActionEvent e) {
        menuModelSaveAs();
    }
    void menuProjectSave_actionPerformed(ActionEvent e){
        menuProjectSave();
    }
    /**
     * An empty Directory means the project has no folder yet, so Save As runs; otherwise the path
     * is Directory, name and .rgl joined without a separator, relying on the trailing slash that
     * openProject and menuModelSaveAs store in Directory.
     */
    void menuProjectSave(){
        if (RegalMain.currentModel.Directory.equals("")) menuModelSaveAs();
        else {
             String currMod= RegalMain.currentModel.Directory+RegalMain.currentModel.name+".rgl";
             RegalMain.currentModel.saveModel(currMod);
             statusBar.setText("Saved Model: " + currMod);
           }
    }
    /**
     * Saves the project to a file chosen by the user, renaming the project to match the file name.
     */
    void menuModelSaveAs() {
        // Save As uses its own chooser limited to files and to the .rgl filter.
        JFileChooser filer1 = new JFileChooser();
        filer1.setFileSelectionMode(JFileChooser.FILES_ONLY);

        ExampleFileFilter filter1 = new ExampleFileFilter();
       filter1.addExtension("rgl");
       filter1.setDescription("SHARPE Projects");
       filer1.addChoosableFileFilter(filter1);
       FileFilter[] fArr=filer1.getChoosableFileFilters();
       filer1.removeChoosableFileFilter(fArr[0]);
       filer1.setFileFilter(filter1);
       // The suggested file is name.rgl; no starting directory is set, so the chooser opens in its
       // default one.
       File curFile=new File(RegalMain.currentModel.name+".rgl");
       filer1.setSelectedFile(curFile);
       int returnVal=filer1.showSaveDialog(this);
       // A null selection is treated like a cancel.
       if(returnVal==JFileChooser.APPROVE_OPTION && filer1.getSelectedFile()!=null) {
           String fileString=filer1.getSelectedFile().getName();
           System.out.println("Value of fileString:"+fileString);
           int indPoint=fileString.indexOf(".",0);
           // A name without a dot is rejected before anything changes.
           if(indPoint==-1) {
              RegalMain.displayMessage("The name of the file should have the extension .rgl",2);
              return;
           }
           System.out.println("Value of indPoint : "+indPoint);
           // The project name is the text before the first dot: pump.rgl gives pump.
           String nameMod=fileString.substring(0,indPoint);
           System.out.println("Value of nameMod : "+nameMod);

           String extension=fileString.substring(indPoint+1,fileString.length());
           if(extension.equals("rgl")) {
             // If the file name differs from the project name, the project is renamed first;
             // changeNameProject refuses a name already in use and leaves the old one, and the
             // check after it then stops the save.
             if(!RegalMain.currentModel.name.equals(nameMod)) {
                     this.changeNameProject(nameMod);
                     if(!RegalMain.currentModel.name.equals(nameMod)) return;
             }
             String currMod=filer1.getCurrentDirectory().getPath()+"/"+filer1.getSelectedFile().getName();
             System.out.println("Value of currMod:  COMPLETE PATH"+currMod);
             // Directory is updated before saving, so later plain saves go to the new folder.
             RegalMain.currentModel.Directory =filer1.getCurrentDirectory().getPath()+"/";
             RegalMain.currentModel.saveModel(currMod);
             statusBar.setText("Saved Model: " + currMod);
           }
           else {
             RegalMain.displayMessage("The name of the file given is not recognized by the interface, the saved file should have the extension .rgl",2);
          }
       }
    }
   /**
    * Renames the current project by moving its hModels entry to the new key and retitling the
    * project frame. A name already in hModels is refused with a message and nothing changes.
    */
   void changeNameProject(String newName) {
      RegalModel curModel=RegalMain.currentModel;
      boolean resul=RegalMain.hModels.containsKey(newName);
      if(resul==true) {
       RegalMain.displayMessage("Name given for the project already used",2);
       return;
      }
      // The same RegalModel object is re-keyed, and curModel.name is then updated to match the new
      // key.
      RegalModel mod=(RegalModel) RegalMain.hModels.get(curModel.name);
      RegalMain.hModels.remove(curModel.name);
      RegalMain.hModels.put(newName,mod);
      curModel.name=newName;
      curModel.frame.setTitle(" Project : "+curModel.name+" and its models.");
      curModel.frame.validate();
    }
    void menuSubSave_actionPerformed(ActionEvent e) {
        menuSubSave();
    }
    /**
     * Saves the current submodel alone. The suggested file name carries the extension for its
     * type; after approval the chosen extension must match that type, otherwise a message goes to
     * the status bar and nothing is written.
     */
    void menuSubSave() {
      JFileChooser filer1 = new JFileChooser();
      String  type= RegalMain.currentModel.getCurrentSubModel().type;
	String name= RegalMain.currentModel.getCurrentSubModel().name;


      // Each type has one extension: Markov mkv, MRGP mrg, RBD rbd, fault tree flt, GSPN gpn, SRN
      // srn, PFQN pfq, graph gph, multi-chain PFQN mpf, reliability graph rg, PMS pms;
      // fromExtensionOpenModel reads the same set.
      if(type=="Markov Model") filer1.setSelectedFile(new File(name+".mkv"));
      if(type=="MRGP Model") filer1.setSelectedFile(new File(name+".mrg"));
        if(type=="Reliability block diagrams Model") filer1.setSelectedFile(new File(name+".rbd"));
        if(type=="Fault tree Model") filer1.setSelectedFile(new File(name+".flt"));
        if(type=="GSPN Model") filer1.setSelectedFile(new File(name+".gpn"));
          if(type=="SRN Model") filer1.setSelectedFile(new File(name+".srn"));
        if(type=="PFQN Model") filer1.setSelectedFile(new File(name+".pfq"));
        if(type=="Graph Model") filer1.setSelectedFile(new File(name+".gph"));
        if(type=="Multi Chain PFQN") filer1.setSelectedFile(new File(name+".mpf"));
        if(type=="Reliability Graph Model") filer1.setSelectedFile(new File(name+".rg"));
        if(type=="Pms Model") filer1.setSelectedFile(new File(name+".pms"));
      // No directory is set, so the chooser opens in its default one.
      int returnVal=filer1.showSaveDialog(this);
      if(returnVal==JFileChooser.APPROVE_OPTION && filer1.getSelectedFile()!=null) {
          String fileString=filer1.getSelectedFile().getName();
           int indPoint=fileString.indexOf(".",0);
           // The extension is everything after the first dot, so tank.v2.mkv yields v2.mkv and is
           // rejected for a Markov model. A name without a dot gives indexOf -1 and the whole name
           // as extension.
           String extension=fileString.substring(indPoint+1,fileString.length());
          if((type=="Markov Model")&&(!extension.equals("mkv"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .mkv for a Markov chain model");return;}
          if((type=="MRGP Model")&&(!extension.equals("mrg"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .mrg for a MRGP model");return;}
          if((type=="Reliability block diagrams Model")&&(!extension.equals("rbd"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .rbd for a RBD model");return;}
          if((type=="Fault tree Model")&&(!extension.equals("flt"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .flt for a Fault Tree model");return;}
          if((type=="GSPN Model")&&(!extension.equals("gpn"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .gpn for a GSPN model");return;}
	   if((type=="SRN Model")&&(!extension.equals("srn"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .srn for a SRN model");return;}
          if((type=="Graph Model")&&(!extension.equals("gph"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .gph for a Graph model");return;}
          if((type=="PFQN Model")&&(!extension.equals("pfq"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .pfq for a PFQN model");return;}
          if((type=="Multi Chain PFQN")&&(!extension.equals("mpf"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .mpf for a Multi Chain PFQN model");return;}
          if((type=="Reliability Graph Model")&&(!extension.equals("rg"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .rg for a Reliability graph model");return;}
          if((type=="Pms Model")&&(!extension.equals("pms"))) {statusBar.setText("The name of the submodel given is not recognized by the interface, the saved file should have the extension .pms for a PMS model");return;}
          // The chooser's current directory and the file name joined with a slash form the path
          // passed to the submodel's saveModel.
          String currSubModel=filer1.getCurrentDirectory().getPath()+"/"+filer1.getSelectedFile().getName();
          RegalSubModel sm1=RegalMain.currentModel.getCurrentSubModel();
          sm1.saveModel(currSubModel);
          statusBar.setText("Saved Submodel: " +currSubModel);
      }


    }

  /**
   * Only records the chosen path in currFileName; returns true when the user approved a file and
   * false otherwise. Nothing is written here.
   */
  public boolean saveAsFile(){
      JFileChooser filer1 = new JFileChooser();
      File curFile=new File(RegalMain.currentModel.name+".rgl");
      filer1.setSelectedFile(curFile);
      int returnVal=filer1.showSaveDialog(this);
      if(returnVal==JFileChooser.APPROVE_OPTION && filer1.getSelectedFile()!=null) {
        this.currFileName=filer1.getCurrentDirectory().getPath()+"/"+filer1.getSelectedFile().getName();
        return true;
      }
      return false;
  }
  /**
   * The title becomes TextEdit - followed by currFileName, or Untitled when it is null.
   */
  void updateCaption() {
      String caption;
      if (currFileName == null) caption = "Untitled";
      else caption = currFileName;
      caption = "TextEdit - " + caption;
      this.setTitle(caption);
  }

  void menuFilePrint_actionPerformed(ActionEvent e) {
    menuFilePrint();
  }
  /**
   * Prints the current submodel's panel across as many pages as its contents need. A panel with no
   * child components aborts with a message, and cancelling the print dialog returns early.
   */
  void menuFilePrint() {
      RegalModel curModel=RegalMain.currentModel;
      RegalSubModel sm=curModel.getCurrentSubModel();
      // getPanel gives the AWT panel drawn for the submodel; its child components are what the
      // bounding box measures.
      Panel p=sm.getPanel();
      int numCompo=p.getComponentCount();
      if(numCompo==0) {
        RegalMain.displayAction("The model doesn't contain any component, print action aborted.",2);
        return;
      }
        PrintJob job=null;
      try {
            Toolkit k = this.getToolkit();
            // Toolkit.getPrintJob returns null when the user cancels the print dialog.
            job =  this.getToolkit().getPrintJob(this,"print_Model",null) ;

           if(job==null) {return;}
           // The page size in pixels, used for both the page counts and the tile sizes.
           Dimension pageSize = job.getPageDimension();
           Dimension panelSize=p.getSize();
           int ix1=((panelSize.width-1)/pageSize.width+1);
           int iy1=((panelSize.height-1)/pageSize.height+1);
           int xMin=1000000,yMin=1000000,xMax=0,yMax=0;
           // Bounding box of the visible components
           for(int i=0;i<numCompo;i++) {
             Component cp=p.getComponent(i);
             String name=cp.getName();
             int e1=cp.getHeight();
             int e2=cp.getWidth();
             int e3=cp.getX();
             int e4=cp.getY();

             // Components whose width and height are both zero are left out, so they cannot
             // stretch the box.
             if((cp.getHeight()==0)&&(cp.getWidth()==0)) continue;
             Point p1=cp.getLocation();
             int e=p1.x;
             int f=p1.y;
             if(p1.x<xMin) xMin=p1.x;
             if(p1.y<yMin) yMin=p1.y;
             Dimension d=cp.getSize();
             if(p1.x+d.width >xMax)   xMax=p1.x+d.width ;
             if(p1.y+d.height >yMax)   yMax=p1.y+d.height ;
           }
           // pMin sits 20 pixels above and left of the box. The +10 and -10 in the page counts
           // cancel, so ix is (xMax - pMin.x) / (page width - 36) + 1: with the box from x 100 to
           // 700 and a 612 wide page, pMin.x is 80 and ix is 620 / 576 + 1 = 2 pages across.
           Point pMin =new Point(xMin-20,yMin-20);
           int ix=( (xMax+10-pMin.x -10)/(pageSize.width-36))+1;
           int iy=( (yMax+10-pMin.y -10)/(pageSize.height-36))+1;
           // PrintUsed is true only while pages are being drawn; it is reset on the normal path
           // and in the InternalError handler.
           RegalMain.PrintUsed=true;
            // Tiling starts 30 pixels before the box's left and top edges.
            int X1= pMin.x -10;
            int Y1= pMin.y -10;
           for(int i=0;i<ix;i++) {
                for(int j=0;j<iy;j++) {
                    // Each tile gets its own page from the job; a null page is skipped without
                    // drawing.
                    Graphics page = job.getGraphics();
                    if (page == null) {
                        continue;
                    } else {
                        if (page instanceof PrintGraphics) {
                        }

                      int xClip=X1;
                      // Tiles after the first start at X1 plus i page widths minus 36, and
                      // likewise vertically. With X1 at 70 and a 612 wide page, tile 1 starts at
                      // 646.
                      if(i>0) xClip=X1+i*pageSize.width-36;
                      int yClip=Y1;
                      if(j>0) yClip=Y1+j*pageSize.height-36;
                      // widthClip and heightClip always equal one page width and one page height.
                      int widthClip=(i+1)*pageSize.width-i*pageSize.width;
                      int heightClip=(j+1)*pageSize.height-j*pageSize.height;

                     // Translating by the tile origin maps panel point (xClip, yClip) to the
                     // page's corner, and the clip keeps printAll from drawing outside the tile.
                     page.translate(-xClip,-yClip);
                     int sizeX=widthClip;
                     int sizeY=heightClip;
                     // The last tile is cut to the content plus 10 pixels: with xMax 700 and xClip
                     // 646, sizeX becomes 64.
                     if(xMax-xClip+10<widthClip) sizeX=xMax-xClip+10;
                     if(yMax-yClip+10<heightClip) sizeY=yMax-yClip+10;
                      page.setClip(xClip,yClip, sizeX, sizeY);
                     // printAll draws the panel and its children into the page graphics within the
                     // clip.
                     p.printAll(page);
                    page.dispose();
                    }
                  }
           }
           // end finishes the job, finalize is then called directly, and the panel is repainted
           // afterwards.
           job.end();
           job.finalize();
           RegalMain.PrintUsed=false;
           p.repaint();
       }  catch (InternalError e) {
           // On InternalError the job is finalized with any further exception ignored, and the
           // print flag is cleared.
           try {
               job.finalize();
           } catch (Exception e1) {}
           RegalMain.PrintUsed=false;
           return;
       }
    }
    void menuFileClose_actionPerformed(ActionEvent e) {
        menuFileClose();
    }
    void menuFileClose() { 
      // Closing is delegated to the project frame of the current project.
      RegalMain.currentModel.frame.procClose();
    }

    public void fileExit_actionPerformed(ActionEvent e) {
      this.exitProc();
    }
    public void exitProc() {
      // The exit dialog is modal with this frame as owner.
      RegalDialogExit frameExit= new RegalDialogExit(this,"Exit dialog box", true);
      frameExit.doLayout();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = frameExit.getSize();
      if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
      // Centred after clamping its size to the screen, then resized by a pixel and back before it
      // is shown.
      frameExit.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      Dimension dim =frameExit.getSize();
      frameExit.setSize(dim.width+1,dim.height-1);
      frameExit.setSize(dim.width,dim.height);
      frameExit.setVisible(true);
    }

    void menuFilePreferences_actionPerformed(ActionEvent e){
        // The preferences dialog gets this frame as owner.
        RegalPreference framePref= new RegalPreference(this);
        framePref.doLayout();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = framePref.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        framePref.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        // setModal(false) runs only after setVisible returns, which for a modal dialog is after it
        // has been closed.
        framePref.setVisible(true);
        framePref.setModal(false);
    }
    void menuModelPicture_actionPerformed(ActionEvent e){
        RegalModel currentModel=RegalMain.currentModel;
        RegalSubModel sub=currentModel.getCurrentSubModel();
        // Image export is limited to the listed types; any other type, such as a phased-mission
        // model, gets a message and nothing else. The panel must be a RegalPanel for the cast
        // below.
        if((sub.type!="Markov Model")&&(sub.type!="MRGP Model")&&(sub.type!="Reliability block diagrams Model")&&(sub.type!="Fault tree Model")&&(sub.type!="GSPN Model")&&(sub.type!="SRN Model")&&(sub.type!="Reliability Graph Model")
           &&(sub.type!="Multi Chain PFQN")&&(sub.type!="PFQN Model")&&(sub.type!="Graph Model")) {
                RegalMain.displayMessage("Method not available for this type of model, in construction.",2);
                return;
        }
        RegalPanel p=(RegalPanel) sub.getPanel();
        // RegalMain.createImage produces the image from the panel.
        RegalMain.createImage(p);

    }

    void menuModelInfo_actionPerformed(ActionEvent e){
        // Information dialog owned by this frame and set non-modal before it is shown.
        ModelInfoHierarchy frameColor= new ModelInfoHierarchy(this);
        frameColor.doLayout();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frameColor.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        frameColor.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frameColor.setModal(false);
        // Selecting tab 1 and then tab 0 leaves the first tab showing after both have been
        // selected once before display.
        frameColor.tabsetPanel1.setSelectedIndex(1);
        frameColor.tabsetPanel1.setSelectedIndex(0);
        frameColor.validate();
        frameColor.setVisible(true);
    }
    void menuModelVariable_actionPerformed(ActionEvent e){
      menuModelVariable();
    }
    void menuModelVariable() {
        Frame frame2=new Frame();
        // The symbol dialog edits the current project's symbols and is owned by a new hidden
        // Frame.
        SymbolDialog frameVar=new SymbolDialog(frame2,"Symbols dialog box",RegalMain.currentModel);
        frameVar.doLayout();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frameVar.getSize();
        if (frameSize.height > screenSize.height) {frameSize.height = screenSize.height;}
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        frameVar.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frameVar.setVisible(true);
    }
    /**
     * Splits the project's symbol names by symType into three lists, each in vSymbol order; a type
     * outside 0 to 2 is dropped. The returned array is ordered constants, variables, functions,
     * not by type number.
     */
    public Vector[] symbolArrayVector() {
      // Sorted Vectors for symbols
      Vector vConstant=new Vector();
      Vector vVariable=new Vector();
      Vector vFunction=new Vector();
      //Sort the symbols by type: 0 variable, 1 function, 2 constant
      RegalModel curModel=RegalMain.currentModel;
      if(curModel.vSymbol.size()!=0) {
        int i=curModel.vSymbol.size();
        for(int j=0;j<i;j++) {
          String symbStr=(String) curModel.vSymbol.elementAt(j);
          Symbol symb=curModel.SymbolFromName(symbStr);
          switch(symb.symType)
          {
            case 0:
                vVariable.addElement(symbStr);
                break;
            case 1:
                vFunction.addElement(symbStr);
                break;
            case 2:
                vConstant.addElement(symbStr);
                break;
          }
        }
      }
      Vector[] array={vConstant,vVariable,vFunction};
      return array;
    }
    //Analysis action
    void menuAnalysisRun_actionPerformed(ActionEvent e){
       // Starts an analysis. The project's MTTF table is cleared and the action line blanked
       // first. With a single submodel it is checked and analysed directly; with several, the
       // analysis dialog opens preset to the submodel selected in the project frame's list.
       RegalMain.currentModel.modelsMTTF.clear();
       RegalMain.displayAction("",0);
       if(RegalMain.currentModel.vSubmodels.size()==1){
            String modStr=(String) RegalMain.currentModel.vSubmodels.elementAt(0);
            RegalSubModel model=RegalMain.currentModel.SubmodelFromName(modStr);
            if(model.type=="Markov Model") {
              // A Markov chain with neither states nor loops stops here. Without loops, isolated
              // states or more than one chain also stop the run; a chain with only loop objects
              // gets a note and still runs.
              if((((MarkovModel) model).vNodes.size()==0)&&(((MarkovModel) model).vLoop.size()==0)) {RegalMain.displayAction("The current \"Markov chain\" model contains no state. Start the design.",2);return;}
              if(((MarkovModel) model).vLoop.size()==0){
                if(((MarkovModel) model).MarkovP.checkIsolatedNodes()==true) {
                  RegalMain.displayAction("Delete the isolated state(s) in the current \"Markov chain\".",2);
                  return;
                }
                else {
                  if(((MarkovModel) model).MarkovP.modelType()=="Multi-chains") {RegalMain.displayAction("The current model contains many \"Markov chains\".",2);return;}
                }
              }
              if((((MarkovModel) model).vNodes.size()==0)&&(((MarkovModel) model).vLoop.size()!=0)) {RegalMain.displayAction("The current \"Markov chain\" model contains only loop objects.",0);}
            }
            if(model.type=="MRGP Model") {}
            if(model.type=="PFQN Model") {
              // generateCode returning the literal error, compared with ==, marks a PFQN model
              // with errors and stops the run.
              if (model.generateCode()=="error") {RegalMain.displayAction("The current \"PFQN\" model contains some errors.",2);return;}
            }
            // analysisRun reads the main submodel from nameMainSubmodel; no extra models are
            // passed here.
            RegalMain.currentModel.nameMainSubmodel=model;
            Vector v=new Vector();
            RegalMain.mainBar.analysisRun(v);
          }
          else {
            Frame frame1=new Frame();
            // The analysis dialog is created non-modal and owned by a new hidden Frame.
            RegalAnalysisDialog dlAnalysis = new RegalAnalysisDialog(frame1,"Analysis dialog",false);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = dlAnalysis.getSize();
            if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
            if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
            dlAnalysis.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            String sub=RegalMain.currentModel.frame.smList.getSelectedItem();
            // The dialog's main-submodel choice and its dependent state are set before it is
            // shown.
            dlAnalysis.chMainSubmodel.select(sub);
            dlAnalysis.Submodel_StateChanged(sub);
            dlAnalysis.setVisible(true);
            dlAnalysis.validate();
          }
    }
    /**
     * Builds the four symbol blocks the code generators use: [0] a bind block of constants that
     * mention no symbol or model, [1] variables and functions that mention none, [2] symbols that
     * mention other symbols but reach no model, directly or through others, and [3] symbols that
     * mention a model or a symbol from [3]. Blocks 0 to 2 get a trailing newline when not empty.
     * Callers place 0 to 2 before the model code and 3 after it, so each symbol follows what it
     * mentions.
     */
    public Vector finalCodeSymbol(RegalModel curModel) {
        Vector results=new Vector();
        Vector v=sortSymbolsByCategories(curModel);
        Vector vConstantsNoCall=(Vector) v.elementAt(0);
        Vector vVariableFunctionNoCall=(Vector) v.elementAt(1);
        Vector vSymbolsCallSymbols=(Vector) v.elementAt(2);
        Vector vSymbolsCallModels=(Vector) v.elementAt(3);

        // Constants in list 0 are written as one bind block in enumeration order without
        // reordering.
        String code1A=returnFinalCodeConstant(vConstantsNoCall,curModel);
        if (!code1A.equals("")) code1A=code1A+"\n";
        results.addElement(code1A);

        Vector vSymbolOrder=new Vector();
        String code1B="";
        if(vVariableFunctionNoCall.size()!=0) {
           int i=vVariableFunctionNoCall.size();
           for(int j=0;j<i;j++)  {
            String symbName=(String) vVariableFunctionNoCall.elementAt(j);
            // Each name is inserted into vSymbolOrder so that a symbol comes after every symbol it
            // mentions; see indiceExprSymbolUsed.
            vSymbolOrder=indiceExprSymbolUsed(vSymbolOrder,symbName,curModel);
           }
           code1B=returnCodeForSymbols(vSymbolOrder,curModel);
        }
        if (!code1B.equals("")) code1B=code1B+"\n";
        results.addElement(code1B);
        
        // Each block gets a fresh order vector, so ordering only considers symbols of the same
        // block.
        vSymbolOrder=new Vector();
        String code2="";
         if(vSymbolsCallSymbols.size()!=0) {
           int i=vSymbolsCallSymbols.size();
           for(int j=0;j<i;j++)  {
            String symbName=(String) vSymbolsCallSymbols.elementAt(j);
            vSymbolOrder=indiceExprSymbolUsed(vSymbolOrder,symbName,curModel);
           }
          code2=returnCodeForSymbols(vSymbolOrder,curModel);
         }
        if (!code2.equals("")) code2=code2+"\n";
        results.addElement(code2);

        vSymbolOrder=new Vector();
        String code3="";
        if(vSymbolsCallModels.size()!=0) {
           int i=vSymbolsCallModels.size();
           for(int j=0;j<i;j++)  {
            String symbName=(String) vSymbolsCallModels.elementAt(j);
            vSymbolOrder=indiceExprSymbolUsed(vSymbolOrder,symbName,curModel);
           }
           code3=returnCodeForSymbols(vSymbolOrder,curModel);
        }
        // Block 3 gets no trailing newline here; the callers add their own newlines around it.
        results.addElement(code3);
        return results;
    }

    /**
     * Sorts symbol names into the four lists finalCodeSymbol needs. detailSymbol gives each symbol
     * the symbols and models its text mentions; a symbol mentioning neither goes to list 0 or 1
     * depending on whether it is a CONSTANT.
     */
    Vector sortSymbolsByCategories(RegalModel curModel) {
        Hashtable hAllSymbolsDescribed=detailSymbol(curModel);
        Vector vConstantsNoCall=new Vector();
        Vector vVariableFunctionNoCall=new Vector();
        Vector vSymbolsCallSymbols=new Vector();
        Vector vSymbolsCallModels=new Vector();
        // Holds only symbols that mention something, for the two passes below.
        Hashtable hAllSymbolsCallingOthers=new Hashtable();

        //Symbols calling neither symbols nor models
        Enumeration keys=hAllSymbolsDescribed.keys();
        while(keys.hasMoreElements()) {
            String symbolName=(String)keys.nextElement();
            Vector v=(Vector) hAllSymbolsDescribed.get(symbolName);
            Vector vSymbol=(Vector)v.elementAt(0);
            Vector vModel=(Vector) v.elementAt(1);
            if (vSymbol.isEmpty()&&vModel.isEmpty()) {
                Symbol Symb=curModel.SymbolFromName(symbolName);
                if (Symb.symType==Symbol.CONSTANT)  vConstantsNoCall.add(symbolName);
                else vVariableFunctionNoCall.add(symbolName);
            }
            else hAllSymbolsCallingOthers.put(symbolName,v);
        }

        Enumeration keys1=hAllSymbolsCallingOthers.keys();
        while(keys1.hasMoreElements()) {
            String symbolName=(String)keys1.nextElement();
            Vector v=(Vector) hAllSymbolsCallingOthers.get(symbolName);
            Vector vSymbol=(Vector)v.elementAt(0);
            Vector vModel=(Vector) v.elementAt(1);
            // A symbol mentioning a model joins list 3, and checkSymbolsCallingThisSymbol adds
            // every symbol that mentions it, directly or through a chain: if a mentions model M, b
            // is a*2 and c is b+1, all three end up in list 3.
            if(!vModel.isEmpty()) {
                vSymbolsCallModels.add(symbolName);
                checkSymbolsCallingThisSymbol(symbolName,vSymbolsCallModels,hAllSymbolsCallingOthers); //  New symbols for models

            }
        }
        Enumeration keys2=hAllSymbolsCallingOthers.keys();
        while(keys2.hasMoreElements()) {
            String symbolName=(String)keys2.nextElement();
            // What remains mentions only symbols that reach no model.
            if (!vSymbolsCallModels.contains(symbolName)) vSymbolsCallSymbols.add(symbolName);
        }


        // RESULTS
        Vector v=new Vector();
        // Hashtable enumeration order is unspecified, so the lists are not in vSymbol order;
        // finalCodeSymbol reorders lists 1 to 3 afterwards, while list 0 is emitted as enumerated.
        v.add(vConstantsNoCall);
        v.add(vVariableFunctionNoCall);
        v.add(vSymbolsCallSymbols);
        v.add(vSymbolsCallModels);
        return v;
    }
    /**
     * Writes the constants as one bind block in the order given, one name and value per line; an
     * empty list gives an empty string. Constants lam 0.1 and mu 2 give bind, lam 0.1, mu 2 and
     * end on separate lines.
     */
    public String returnFinalCodeConstant(Vector vConstant,RegalModel curModel) {
       String constantCode="";
       if(vConstant.size()!=0) {
            constantCode=constantCode+"bind \n";
            int i=vConstant.size();
            for(int j=0;j<i;j++) {
                String consName=(String) vConstant.elementAt(j);
                SymbolConstant consSymb=(SymbolConstant) curModel.SymbolFromName(consName);
                constantCode=constantCode+consName+"   "+consSymb.value+"\n";
            }
            constantCode=constantCode+"end\n";
       }
       return constantCode;
    }
    /**
     * Like returnFinalCodeConstant, but first orders the constants with indiceExprConstantUsed so
     * a constant comes before any constant whose value mentions it.
     */
    public String returnCodeConstant(Vector vConstant,RegalModel curModel) {
       String constantCode="";
       if(vConstant.size()!=0) {
            //Find most compound expression to define firstly
            //Construction of a new Vector
            Vector vConstantOrder=new Vector();
            // The first constant seeds the order; the rest are inserted one by one.
            vConstantOrder.addElement(vConstant.elementAt(0));
            int i=vConstant.size();
            for(int j=1;j<i;j++) {
                String consName=(String) vConstant.elementAt(j);
                vConstantOrder=indiceExprConstantUsed(vConstantOrder,consName,curModel);
            }


            // The bind block is written from the reordered vector, which holds the same number of
            // names as the input.
            constantCode=constantCode+"bind \n";
            for(int j=0;j<i;j++) {
                String consName=(String) vConstantOrder.elementAt(j);
                SymbolConstant consSymb=(SymbolConstant) curModel.SymbolFromName(consName);
                constantCode=constantCode+consName+"   "+consSymb.value+"\n";
            }
            constantCode=constantCode+"end\n";
       }
       return constantCode;
    }
    /**
     * Inserts s before the first constant in v whose value mentions s, otherwise appends it. With
     * v holding b whose value is a*2, inserting a gives [a, b]. Only the first match is
     * considered, and v is changed in place and returned.
     */
    Vector indiceExprConstantUsed(Vector v,String s,RegalModel curModel) {
        int indice=-1;
        for(int i=0;i<v.size();i++) {
          String consName=(String) v.elementAt(i);
          SymbolConstant consSymb=(SymbolConstant) curModel.SymbolFromName(consName);
          boolean check=checkPresenceSymbolInExpression(s,consSymb.value);
          if (check==true) {
            v.insertElementAt(s,i);
            return v;
          }
        }
        //Add element
        v.addElement(s);
        return v;
    }
    /**
     * Orders the variables first, then the functions, into one vector with indiceExprSymbolUsed
     * and writes them with returnCodeForSymbols.
     */
    public String returnCodeVariableFunction(Vector vVariable,Vector vFunction,RegalModel curModel) {
        //Find most compound expression to define firstly
       //Construction of a new Vector
       Vector vSymbolOrder=new Vector();
       if(vVariable.size()!=0) {
           int i=vVariable.size();
           for(int j=0;j<i;j++)  {
            String vari=(String) vVariable.elementAt(j);
            vSymbolOrder=indiceExprSymbolUsed(vSymbolOrder,vari,curModel);
           }
       }
       if(vFunction.size()!=0) {
           int i=vFunction.size();
           for(int j=0;j<i;j++)  {
            String func=(String) vFunction.elementAt(j);
            vSymbolOrder=indiceExprSymbolUsed(vSymbolOrder,func,curModel);
           }
       }
       return returnCodeForSymbols(vSymbolOrder,curModel);
    }
    //Generate the final code for the variables and functions
    String returnCodeForSymbols(Vector vSymbolOrder,RegalModel curModel) {
    // Writes each symbol by type: a constant as bind name value, a variable as var name value, and
    // a function as a func header followed by its body and end. A variable x with value 3 gives
    // var x 3. Symbols of other types write nothing.
    String Code="";
        if(vSymbolOrder.size()!=0) {
                int i=vSymbolOrder.size();
                for(int j=0;j<i;j++)  {
                   String nameSymb=(String) vSymbolOrder.elementAt(j);
                   Symbol Symb=curModel.SymbolFromName(nameSymb);
                     if(Symb.symType==Symbol.CONSTANT) Code=Code+"bind "+nameSymb+" "+Symb.value+"\n";
                     else {
                      if(Symb.symType==Symbol.VARIABLE) Code=Code+"var "+nameSymb+" "+Symb.value+"\n";
                      else {
                        if(Symb.symType==Symbol.FUNCTION) {
                            // Function text: func, the name, the parameter string in parentheses,
                            // a space and newline, the body, a newline, then end.
                            Code=Code+"func "+nameSymb+"("+((SymbolFunction) Symb).getParamString()+") "+"\n"+((SymbolFunction) Symb).getBody()+"\n";
                            Code=Code+"end\n";
                        }
                      }
                }
               }
           }
         return Code;
    }
    /**
     * Inserts symbol s into the ordered vector v so that every symbol comes after those it
     * mentions. It finds the first entry whose text mentions s; if s itself mentions nothing after
     * that entry, s goes just before it, otherwise proceedChangeToVariableVector reorders; if no
     * entry mentions s, s is appended. Example: v is [b, c] with b = a+1, c = 5 and a = c*2. b
     * mentions a, but a mentions c, which sits after b, so a is placed after c and b is moved
     * after a, giving [c, a, b].
     */
    Vector indiceExprSymbolUsed(Vector v,String s,RegalModel curModel) {
        int indice=-1;
        for(int i=0;i<v.size();i++) {
          String symName=(String) v.elementAt(i);
          Symbol Symb=curModel.SymbolFromName(symName);
          String val=Symb.value;
          String body=Symb.body;
          int type=Symb.symType;
          boolean check;
          // Type 1, the function case in symbolArrayVector, is tested on its body; other types on
          // their value.
          if (type==1)
              check=checkPresenceSymbolInExpression(s,Symb.body);
          else
             check=checkPresenceSymbolInExpression(s,Symb.value);

          if (check==true) {
             Symbol NewSymb=curModel.SymbolFromName(s);
             String NewVal=NewSymb.value;
             String NewBody=NewSymb.body;
             String valueToChecked="";
             int typeSymb=NewSymb.symType;
             if(typeSymb==1)
                 valueToChecked=NewBody;
             else
                 valueToChecked=NewVal;

              // Checks whether the text of s mentions any entry after position i; if not, putting
              // s at i keeps every dependency in order.
              boolean check1=checkNewVariableUsed(i,v,valueToChecked);
              if (check1==false) {
                  v.insertElementAt(s,i);
              }
              //Modification
              else proceedChangeToVariableVector(s,i,valueToChecked,v);
              // Returns right after the first entry that mentions s, so later entries are not
              // examined.
              return v;
          }
        }
        //Add element
        v.addElement(s);
        return v;
    }
    /**
     * True when val mentions any symbol placed after indice in v, which means s cannot simply be
     * inserted at indice.
     */
    boolean checkNewVariableUsed(int indice,Vector v,String val) {
        for(int i=indice+1;i<v.size();i++) {
          String symName=(String) v.elementAt(i);
          //we check if the new variable is used in the old variables
          boolean check=checkPresenceSymbolInExpression(symName,val);
          if (check==true) {
            return true;
          }
        }
        return false;
    }
    /**
     * Adds to vSymbolsCallModels, recursively, every symbol whose mention list contains
     * symbolName. The contains check stops the recursion at symbols already added, so cycles
     * between symbols end.
     */
    void checkSymbolsCallingThisSymbol(String symbolName,Vector vSymbolsCallModels,Hashtable hAllSymbolsCallingOthers){
       Enumeration keys=hAllSymbolsCallingOthers.keys();
       while(keys.hasMoreElements()) {
            String symbolFromHashtable=(String)keys.nextElement();
            Vector v=(Vector) hAllSymbolsCallingOthers.get(symbolFromHashtable);
            Vector vSymbol=(Vector)v.elementAt(0);
            if(vSymbol.contains(symbolName)&&!vSymbolsCallModels.contains(symbolFromHashtable)) {
                vSymbolsCallModels.add(symbolFromHashtable);
                checkSymbolsCallingThisSymbol(symbolFromHashtable,vSymbolsCallModels,hAllSymbolsCallingOthers);
            }
        }
    }

    //For each symbol, list the symbols and models it calls
   Hashtable detailSymbol(RegalModel curModel) {
      // Maps each symbol name to a two-element Vector: the symbol names and the submodel names its
      // text mentions. An empty vSymbol gives an empty table.
      Hashtable hAllSymbolsDescribed=new Hashtable();
      if(curModel.vSymbol.size()!=0) {
        int i=curModel.vSymbol.size();
        for(int j=0;j<i;j++) {
          String symbStr=(String) curModel.vSymbol.elementAt(j);
          Symbol symb=curModel.SymbolFromName(symbStr);
          Vector v=returnVectorDetailed(symb,curModel);
          hAllSymbolsDescribed.put(symbStr,v);

        }
      }
      return hAllSymbolsDescribed;
    }

    /**
     * Takes the body for type 1 and the value for types 0 and 2; any other type leaves the text
     * empty, which matches nothing.
     */
    Vector returnVectorDetailed(Symbol symb,RegalModel curModel) {
        String value="";
      switch(symb.symType)
       {
          case 0:
              value=symb.value;
              break;
          case 1:
              value=symb.body;
              break;
          case 2:
              value=symb.value;
              break;
       }
       //Check if some existing symbol are called:
       Vector vSymbols=new Vector();
       Vector vModels=new Vector();
       //Symbols
       int i=curModel.vSymbol.size();
       for(int j=0;j<i;j++) {
         String symbStr=(String) curModel.vSymbol.elementAt(j);
         // Every symbol name, the symbol's own included, is tested as a whole word with
         // checkPresenceSymbolInExpression.
         boolean check=checkPresenceSymbolInExpression(symbStr,value);
         if (check==true) {
            vSymbols.add(symbStr);
         }
       }
       //Models
       i=curModel.vSubmodels.size();
       for(int j=0;j<i;j++) {
         String modelName=(String) curModel.vSubmodels.elementAt(j);
         // Model names use the narrower delimiter test, so a name followed by * or + is not
         // counted as a model reference.
         boolean check=checkPresenceModelInExpression(modelName,value);
         if (check==true) {
            vModels.add(modelName);
         }
       }
       Vector v=new Vector();
       v.add(vSymbols);
       v.add(vModels);
       return v;
    }
   /**
    * Whole-word test for a model name, with a narrower delimiter set than the symbol test: before
    * the match a space, comma, ( or ; or the start; after it a space, ), comma or ; or the end. M
    * in prob(M, t) is accepted; M in M2+x is not. Null, empty or "null" text gives false.
    */
   boolean checkPresenceModelInExpression(String search,String value) {
        int searchSize=search.length();
        boolean Prev=false;
        boolean Next=false;
        if((value==null)||(value.equals("null")||(value.equals("")))) return false;
        int check=value.indexOf(search,0);
         //An occurrence counts only if it is delimited by separators on both sides
        while((check!=-1)) {
           if(check!=0)  {
              String previous=value.substring(check-1,check);
              Prev=checkModelPreviousCharac(previous);
           } 
           else Prev=true;
           int length=value.length();
           
           // A match that reaches the end of the text needs no following delimiter.
           if(check+searchSize<length) {
              String next=value.substring(check+searchSize,check+searchSize+1);
              Next=checkModelNextCharac(next);
           } 
           else Next=true;
           if((Next==true)&&(Prev==true))   {
            return true;
           }
           else  {
             // After a rejected match the search resumes one character after its end; when no
             // characters remain there, the answer is false.
             if(check+searchSize+1>=length) return false;
             value=value.substring(check+searchSize+1,length);
             //next we loop until all occurences are checked//////////////
             check=value.indexOf(search,0);
           }
       }
    return false;
   }
    boolean checkModelPreviousCharac(String previous) {
        if((!previous.equals(" "))&&(!previous.equals(","))&&(!previous.equals("("))&&(!previous.equals(";"))) return false;
        else return true;
    }
    boolean checkModelNextCharac(String next) {
       if((!next.equals(" "))&&(!next.equals(")"))&&(!next.equals(","))&&(!next.equals(";"))) return false;
       else return true;
    }
    /**
     * Whole-word test: an occurrence of search counts only if the character before it is one of *
     * + / - space ( , ; line end or it is at the start, and the character after it is one of
     * those, or ), or it ends the string. Example: search "x" in "xy + x*2" rejects the first x
     * (followed by "y") and accepts the second (between " " and "*"). A null, empty or "null"
     * value always gives false.
     */
    boolean checkPresenceSymbolInExpression(String search,String value) {
        int searchSize=search.length();
        boolean Prev=false;
        boolean Next=false;

        if((value==null)||(value.equals("null")||(value.equals("")))) return false;
        int check=value.indexOf(search,0);
         //An occurrence counts only if it is delimited by operators or separators
        while((check!=-1)) {
           if(check!=0)  {
              String previous=value.substring(check-1,check);
              Prev=checkPreviousCharac(previous);
           } 
           else Prev=true;
           int length=value.length();
           
           // The right side is tested whenever a character follows the match; a match that ends
           // the string, for example "b" in "a+b", is accepted.
           if(check+searchSize<length) {
              String next=value.substring(check+searchSize,check+searchSize+1);
              Next=checkNextCharac(next);
           } 
           else Next=true;
           if((Next==true)&&(Prev==true))   {
            return true;
           }
           else  {
             // When a match is rejected, scanning restarts one character past its end. For x in
             // xx+x, the first x is followed by x and rejected; the rest, +x, is searched and its
             // x, preceded by + and ending the text, is accepted.
             if(check+searchSize+1>=length) return false;
             value=value.substring(check+searchSize+1,length);
             //next we loop until all occurences are checked//////////////
             check=value.indexOf(search,0);
           }
       }
    return false;
   }
    /**
     * Characters allowed before a symbol: * + / - space ( , ; and newline. A closing parenthesis
     * is not among them.
     */
    boolean checkPreviousCharac(String previous) {
        if((!previous.equals("*"))&&(!previous.equals("+"))&&(!previous.equals("/"))&&(!previous.equals("-"))&&(!previous.equals(" "))&&(!previous.equals("("))&&(!previous.equals(","))&&(!previous.equals(";"))&&(!previous.equals("\n"))) return false;
        else return true;
    }
    /**
     * Characters allowed after a symbol: the same operators, space, newline, both parentheses,
     * comma and semicolon. Because ( is accepted, f in f(2) counts as a use of f.
     */
    boolean checkNextCharac(String next) {
       if((!next.equals("*"))&&(!next.equals("+"))&&(!next.equals("/"))&&(!next.equals("-"))&&(!next.equals(" "))&&(!next.equals(")"))&&(!next.equals("("))&&(!next.equals(","))&&(!next.equals(";"))&&(!next.equals("\n"))) return false;
       else return true;
    }

    /**
     * Used when s must follow some entries after position indice.
     * returnVariablesCalledForInsertion sets maxIndiceInsertion to the last entry after indice
     * that NewVal mentions; s is inserted just after it, then fixChangeOneValue moves the symbols
     * that mention s behind it. In the [b, c] example, c is the last match at 1, so a goes to 2.
     */
    void proceedChangeToVariableVector(String s,int indice,String NewVal,Vector v) {
        Vector res=returnVariablesCalledForInsertion(indice,v,NewVal);
        v.insertElementAt(s,maxIndiceInsertion+1);
        //Now we will have to change all the order of the variables after the insertion
        fixChangeOneValue(maxIndiceInsertion+1,v,s);
    }
    /**
     * Moves every symbol whose text mentions s to just after s, keeping their relative order, and
     * repeats the move for the moved symbols. With [b, c, a] and s = a, b is moved to give [c, a,
     * b].
     */
    void fixChangeOneValue(int indice,Vector v,String s) {
        Vector vNew=returnVariablesCalledForModification(v,s);
        //The order of these moves matters
        for(int i=vNew.size()-1;i>-1;i--) {
            // Processing from the last match to the first and inserting each right after s leaves
            // them after s in their original order.
            String symbolToMoved=(String) vNew.elementAt(i);
            int removeInd=v.indexOf(symbolToMoved);
            v.remove(removeInd);
            int insertInd=v.indexOf(s);
            v.insertElementAt(symbolToMoved,insertInd+1);
        }
        for(int i=0;i<vNew.size()-1;i++) {
            String symbolToMoved=(String) vNew.elementAt(i);
            int insertInd=v.indexOf(symbolToMoved);
            // Each moved symbol except the last then gets the same treatment, so symbols that
            // mention it move behind it in turn.
            fixChangeOneValue(insertInd,v,symbolToMoved);
        }
    }

    /**
     * Lists the entries after indice that val mentions, and leaves maxIndiceInsertion at the last
     * of them, or at -1 when there are none.
     */
    Vector returnVariablesCalledForInsertion(int indice,Vector v,String val) {
        Vector newElem=new Vector();
        maxIndiceInsertion=-1;
        // Only entries after indice are tested; earlier ones are already ahead of the insertion
        // point.
        for(int i=indice+1;i<v.size();i++) {
          String symName=(String) v.elementAt(i);
          boolean check=checkPresenceSymbolInExpression(symName,val);
          if (check==true) {
            newElem.addElement(symName);
            maxIndiceInsertion=i;
          }
        }
        return newElem;
    }
    /**
     * Lists every symbol in v whose value (body for a function) mentions s. maxIndiceInsertion is
     * reset and ends as the index of the last match.
     */
    Vector returnVariablesCalledForModification(Vector v,String s) {
        RegalModel curModel=RegalMain.currentModel;
        Vector newElem=new Vector();
        maxIndiceInsertion=-1;
        for(int i=0;i<v.size();i++) {
          String symName=(String) v.elementAt(i);
          Symbol Symb=curModel.SymbolFromName(symName);
          String val=Symb.value;
          if(Symb.symType==Symbol.FUNCTION) val=Symb.body;
          boolean check=checkPresenceSymbolInExpression(s,val);
          if (check==true) {
            newElem.addElement(symName);
            maxIndiceInsertion=i;
          }
        }
        return newElem;
    }


    /**
     * Collects the names of choiceModel and every submodel reachable from it through getSubHier,
     * depth first, then adds each name in vAddModels with the models it reaches. indexOf skips
     * names already present. If A calls B and C, B calls C, and vAddModels is [D], the result is
     * [A, B, C, D].
     */
    Vector returnAllModelsCalledFromModel(String choiceModel,Vector vAddModels) {
        Vector vModelsCalled=new Vector();
        
        vModelsCalled.addElement(choiceModel);
        RegalSubModel model=RegalMain.currentModel.SubmodelFromName(choiceModel);
        Vector vSubCalled=model.getSubHier();
         int i=vSubCalled.size();
        for(int k=0;k<i;k++) {
                 String nameSub=(String) vSubCalled.elementAt(k);
                 int indice=vModelsCalled.indexOf(nameSub);
                 if (indice==-1) {
                   vModelsCalled.addElement(nameSub);
                   completeModelsCalled(nameSub,vModelsCalled);
                 }
        }
        i=vAddModels.size();
        for(int k=0;k<i;k++) {
                 String nameSub=(String) vAddModels.elementAt(k);
                 int indice=vModelsCalled.indexOf(nameSub);
                 if (indice==-1) {
                   vModelsCalled.addElement(nameSub);
                   completeModelsCalled(nameSub,vModelsCalled);
                 }
        }
         return vModelsCalled;
    }
    /**
     * Depth-first helper that appends each unseen submodel called by nameSub and then recurses
     * into it; the indexOf check keeps each name once and stops cycles.
     */
    void completeModelsCalled(String nameSub,Vector vModelsCalled) {
        RegalSubModel model=RegalMain.currentModel.SubmodelFromName(nameSub);
        Vector vSubCalled=model.getSubHier();
        int i=vSubCalled.size();
        for(int k=0;k<i;k++) {
                 String sub=(String) vSubCalled.elementAt(k);
                 int indice=vModelsCalled.indexOf(sub);
                 if (indice==-1) {
                   vModelsCalled.addElement(sub);
                   completeModelsCalled(sub,vModelsCalled);
                 }
        }
    }
    /**
     * Generates the code for the main submodel twice and opens the analysis frame with both: once
     * with RegalMain.GenerationPreference true, placed in both code areas, and once with it false,
     * kept as textMappingNoPreference. Only the first generation is checked for completeness.
     */
    void analysisRun(Vector vAddModels) {
        RegalModel curModel=RegalMain.currentModel;
        RegalModelFrame modelFr=curModel.frame;
        // The main submodel is looked up in hSubmodels by its name.
        String NameModelSelected=curModel.nameMainSubmodel.name;
        RegalSubModel sm=(RegalSubModel) curModel.hSubmodels.get(NameModelSelected);
        RegalMain.GenerationPreference=true;
        String result=codeSubmodel(sm,vAddModels);
        // nameModelNotComplete names the failing submodel in the abort message.
        if(!completeCode) {
            RegalMain.displayMessage("Analysis action is aborted, the model "+nameModelNotComplete+" is not complete",2);return;
        }
        // The analysis frame receives the main submodel and the extra models.
        RegalAnalysisFrame dlSharpe=new RegalAnalysisFrame(sm,vAddModels);
        dlSharpe.textMapping=result;
        dlSharpe.txtAnalysisMap.setText(result); //change the code textArea
        dlSharpe.txtAreaCodeModified.setText(dlSharpe.textMapping);//change the modified code textArea
        RegalMain.GenerationPreference=false;
        // The second run with the flag false gives the text without the preference block.
        result=codeSubmodel(sm,vAddModels);
        dlSharpe.textMappingNoPreference=result;
        // The flag is restored to true afterwards.
        RegalMain.GenerationPreference=true;
        //Positionnement of the frame and preferences/////////////////
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		  Dimension frameSize = dlSharpe.getSize();
		  if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
		  if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
		  dlSharpe.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        // Tab 3 is selected and the frame validated before switching back to tab 0 and showing it.
        dlSharpe.tabsetPanel1.setSelectedIndex(3);
        dlSharpe.validate();
        dlSharpe.tabsetPanel1.setSelectedIndex(0);
		  dlSharpe.setVisible(true);
    }
    /**
     * Produces the full text for sm and everything it reaches: preference code when
     * GenerationPreference is true, then blocks 0, 1 and 2 of the symbols, then each submodel's
     * code with called models first, then the block of symbols that mention models. Returns an
     * empty string as soon as a submodel leaves completeCode false.
     */
    public String codeSubmodel(RegalSubModel sm,Vector vAddModels) {
          TextAreaControl text=new TextAreaControl();
          String result="";
          RegalModel curModel=RegalMain.currentModel;
          // valueBridgeProcedure is reset before any generateCode call.
          curModel.valueBridgeProcedure=0;
          Vector[] array=symbolArrayVector();
          Vector vConstant=array[0];
          Vector vVariable=array[1];
          Vector vFunction=array[2];
          // Each generation starts with an empty vModelsCalledHier.
          vModelsCalledHier.removeAllElements();
          // Symbol blocks are built from the whole project's symbols before any model code.
          Vector symbolCode=finalCodeSymbol(curModel);
          //Parts: Symbols, Model Code, Functions & variables part

          //Models call
          Vector allModels=returnAllModelsCalledFromModel(sm.name,vAddModels);
          // topologicalOrder lists callers before callees, so walking it from the end emits called
          // models first: for A calling B calling C the order is [A, B, C] and the text holds C,
          // B, A.
          Vector orderModels=topologicalOrder(allModels);
          String resultRG="";
          int size=orderModels.size();
          //the order depends on the utilisation of its called model
            for(int k=size-1;k>-1;k--) {
              RegalSubModel sm1=RegalMain.currentModel.SubmodelFromName((String)orderModels.elementAt(k)  );
              String nameModel=sm1.name;
              
                  // result holds only the latest model's code; text accumulates all of them.
                  result= sm1.generateCode();
              if(!completeCode){return "";}
              if(sm1.type=="Markov Model") {
                String typeMarkov=((MarkovModel) sm1).MarkovP.modelType();
                // An Absorbing or Not-irreducible Markov chain has end appended after its code.
                if((typeMarkov=="Absorbing")||(typeMarkov=="Not-irreducible")) {
                    result=result+"end \n";
                }
              }
              if(sm1.type=="MRGP Model") {
              }
              text.append(result);
           }
           //Symbols are put before the models
           text.insert((String)symbolCode.elementAt(2),0);
           // Each insert goes to position 0, so the blocks are inserted last-first: after
           // inserting block 2, the newline, block 1 and block 0, the text reads block 0, block 1,
           // newline, block 2, then the model code.
           text.insert("\n",0);
           text.insert((String)symbolCode.elementAt(1),0);
           text.insert((String)symbolCode.elementAt(0),0);

           //Last part : symbols calling models
           String variable_funcCode=(String)symbolCode.elementAt(3);
           // The block of symbols that mention models goes after all model code, under a line
           // starting with *.
           if(variable_funcCode!="") {
             String restCode="\n* Functions & variables part TEST11:\n"+variable_funcCode+"\n";
             text.append(restCode);

            }
            // Preference code goes before everything else, so it is inserted last.
            if(RegalMain.GenerationPreference==true) {

               String preferenceCode=RegalMain.AddCodePreferenceForSharpe();
               text.insert(preferenceCode,0);
            }
		  return text.getText();
    }

    /**
     * Orders the given submodels so each appears before the submodels it calls (Kahn's algorithm).
     * D counts, for each model, how many calls from listed models point at it; models with count 0
     * start the queue, and taking a model from the queue lowers the counts of its callees, queuing
     * any that reach 0. Example: A calls B and C and B calls C gives counts A 0, B 1, C 2 and the
     * result [A, B, C]. Every callee must be in the list, as returnAllModelsCalledFromModel
     * ensures, and a model on a call cycle never reaches 0 and is left out.
     */
    Vector topologicalOrder(Vector allModelsCalled) {
       Hashtable D=new Hashtable();
       for(int i=0;i<allModelsCalled.size();i++) {
         Integer I=new Integer(0);
         D.put((String) allModelsCalled.elementAt(i),I);
       }
       //To display
       String test=D.toString();
       // A callee listed twice in getSubHier is counted twice here and lowered twice below, so the
       // counts stay consistent.
       for(int i=0;i<allModelsCalled.size();i++) {
         RegalSubModel model=RegalMain.currentModel.SubmodelFromName((String) allModelsCalled.elementAt(i));
         Vector vSubCalled=model.getSubHier();
         for(int j=0;j<vSubCalled.size();j++) {
           // The count for each callee is replaced by a new Integer one higher.
           Integer I=(Integer) D.get((String) vSubCalled.elementAt(j));
           int val=I.intValue();
           int newVal=val+1;
           D.remove((String) vSubCalled.elementAt(j));
           Integer I1=new Integer(newVal);
           D.put((String) vSubCalled.elementAt(j),I1);
         }
       }
       Vector Q=new Vector();
       Enumeration keys=D.keys();
       while(keys.hasMoreElements()) {
         String sub=(String) keys.nextElement();
         Integer I=(Integer) D.get(sub);
         int val=I.intValue();
         // Zero-count models are queued and removed from D; the starting order follows Hashtable
         // enumeration.
         if(val==0) {
            Q.addElement(sub);
            D.remove(sub);
         }
       }
       Vector List=new Vector();
       // The queue is first in, first out: element 0 is taken and new zero-count models are
       // appended.
       while(!Q.isEmpty()) {
         String sub=(String) Q.elementAt(0);
         Q.remove(0);
         List.addElement(sub);
         RegalSubModel subModel=RegalMain.currentModel.SubmodelFromName(sub);
         Vector vSubCalled=subModel.getSubHier();
         for(int j=0;j<vSubCalled.size();j++) {
           Integer I=(Integer) D.get((String) vSubCalled.elementAt(j));
           int val=I.intValue();
           int newVal=val-1;
           // A callee whose count reaches 0 is queued and removed from D; otherwise its lowered
           // count is stored back.
           if(newVal==0) {
             Q.addElement((String) vSubCalled.elementAt(j));
             D.remove(((String) vSubCalled.elementAt(j)));
           }
           else {
              Integer I1=new Integer(newVal);
              D.remove((String) vSubCalled.elementAt(j));
              D.put((String) vSubCalled.elementAt(j),I1);
           }
         }
       }
       return List;
    }

    /**
     * Like codeSubmodel, but skips sm's own code and returns two strings: the preference, symbol
     * and called-model text, and separately the block of symbols that mention models under its
     * header, or an empty string. An incomplete submodel yields two empty strings.
     */
    public Vector codeSubmodel_withoutMainCode(RegalSubModel sm,Vector vAddModels) {
      Vector vResults=new Vector();
      TextAreaControl text=new TextAreaControl();
      String result="";
      RegalModel curModel=RegalMain.currentModel;
      curModel.valueBridgeProcedure=0;
      Vector[] array=symbolArrayVector();
      Vector vConstant=array[0];
      Vector vVariable=array[1];
      Vector vFunction=array[2];
      vModelsCalledHier.removeAllElements();
      Vector symbolCode=finalCodeSymbol(curModel);

       //Models call
      Vector allModels=returnAllModelsCalledFromModel(sm.name,vAddModels);
      Vector orderModels=topologicalOrder(allModels);
      int size=orderModels.size();
          //the order depends on the utilisation of its called model
      for(int k=size-1;k>-1;k--) {
             String currentSub=(String) orderModels.elementAt(k);
             RegalSubModel sm1=RegalMain.currentModel.SubmodelFromName(currentSub);
             // sm itself is skipped; only the models it reaches are generated.
             if(!currentSub.equals(sm.name)) {

              result= sm1.generateCode();
              if(!completeCode) { vResults.add(""); vResults.add("");return vResults; }
              if(sm1.type=="Markov Model") {
                String typeMarkov=((MarkovModel) sm1).MarkovP.modelType();
                if((typeMarkov=="Absorbing")||(typeMarkov=="Not-irreducible")) {
                    result=result+"end \n";
                }
              }
              text.append(result);
           }
           }
           //Symbols are put before the models
           text.insert((String)symbolCode.elementAt(2),0);
           text.insert("\n",0);
           text.insert((String)symbolCode.elementAt(1),0);
           text.insert((String)symbolCode.elementAt(0),0);

           //Symbols calling models are returned separately
           String restCode="";
           // Unlike codeSubmodel, the block of symbols that mention models is returned as the
           // second element rather than appended.
           String variable_funcCode=(String)symbolCode.elementAt(3);
           if(variable_funcCode!="") {
             restCode="\n* Functions & variables part: \n"+variable_funcCode+"\n";

            }
            // Preference code is prefixed to the first string only.
            if(RegalMain.GenerationPreference==true) {

               String preferenceCode=RegalMain.AddCodePreferenceForSharpe();
               text.insert(preferenceCode,0);
            }
        //ADD the two codes in the Vector
        vResults.add(text.getText());
        vResults.add(restCode);
		  return vResults;
    }


    /**
     * Like codeSubmodel, but the main submodel sm gets special treatment: a Markov or MRGP main
     * model emits only the outputs in vOutputAsked, and a reliability graph main model's code is
     * held back and appended at the very end, after the block of symbols that mention models. The
     * text without preferences is stored in textMappingNoPreference before the preference code is
     * prefixed.
     */
    public String codeSubmodel_Analysis(RegalSubModel sm,Vector vOutputAsked,Vector vAddModels) {
          TextAreaControl text=new TextAreaControl();
          String result="";
          RegalModel curModel=RegalMain.currentModel;
          curModel.valueBridgeProcedure=0;
          Vector[] array=symbolArrayVector();
          Vector vConstant=array[0];
          Vector vVariable=array[1];
          Vector vFunction=array[2];
          vModelsCalledHier.removeAllElements();
          Vector symbolCode=finalCodeSymbol(curModel);
          //Parts: Symbols, Model Code, Functions & variables part

          //Models call
          Vector allModels=returnAllModelsCalledFromModel(sm.name,vAddModels);
          Vector orderModels=topologicalOrder(allModels);
          String resultRG="";
          int size=orderModels.size();
            for(int k=size-1;k>-1;k--) {
              String currentSub=(String) orderModels.elementAt(k);
              RegalSubModel sm1=RegalMain.currentModel.SubmodelFromName(currentSub);
              // Models other than sm are generated in full, with end after Absorbing or
              // Not-irreducible Markov chains.
              if(!currentSub.equals(sm.name)) {
                  result= sm1.generateCode();
                  if(!completeCode) return "";
                  if(sm1.type=="Markov Model") {
                      String typeMarkov=((MarkovModel) sm1).MarkovP.modelType();
                      if((typeMarkov=="Absorbing")||(typeMarkov=="Not-irreducible")) {
                          result=result+"end \n";
                      }
                  }
                  text.append(result);
              }
              else {
                if(sm1.type=="Reliability Graph Model") {
                  //The code of a main reliability graph is put at the end
                  result= sm1.generateCode();
                  resultRG=result;
                  // continue goes on with the loop, so entries earlier in orderModels than the main
                  // model are still appended.
                  continue;
                }
                else {

                  // A Markov or MRGP main model generates only the outputs the caller asked for;
                  // any other main model is generated in full.
                  if((sm1.type=="Markov Model")) {
                    //Generate the code regarding the output asked for the current model
                    result=((MarkovModel) sm1).generateCodeFromOutput(vOutputAsked);
                  }
                  else if(sm1.type=="MRGP Model") {
                    //Generate the code regarding the output asked for the current model
                    result=((MrgpModel) sm1).generateCodeFromOutput(vOutputAsked);
                  }
                  else result= sm1.generateCode();

                  text.append(result);
                  }
              }
           }
           //Symbols are put before the models
           text.insert((String)symbolCode.elementAt(2),0);
           text.insert("\n",0);
           text.insert((String)symbolCode.elementAt(1),0);
           text.insert((String)symbolCode.elementAt(0),0);

           //Last part : symbols calling models
           String variable_funcCode=(String)symbolCode.elementAt(3);
           if(variable_funcCode!="") {
             String restCode="\n* Functions & variables part: TEST33 \n"+variable_funcCode+"\n";
             text.append(restCode);

            }
            // The held-back reliability graph code is appended last, after the symbol block.
            if(!resultRG.equals("")) {
                text.append(resultRG);
            }
          textMappingNoPreference=text.getText();
            if(RegalMain.GenerationPreference==true) {
               String preferenceCode=RegalMain.AddCodePreferenceForSharpe();
               //Preference part for the code
               text.insert(preferenceCode,0);
            }

		  return text.getText();
    }

    /**
     * Builds output-specific code for a Markov submodel from its vOutputParam entries, taking the
     * first element of each entry as the output name, and adds a newline. The submodel must be a
     * MarkovModel for the cast.
     */
    String codeMarkovAdded(RegalSubModel submodel) {
          String code="";
          int k=submodel.vOutputParam.size();
          //Put all the output in different vector
          Vector vOutputAsked = new Vector();
          for(int l=0;l<k;l++) {
             Vector v1=(Vector) submodel.vOutputParam.elementAt(l);
             vOutputAsked.addElement(((String) v1.elementAt(0)));
          }
          code=code+((MarkovModel) submodel).generateCodeFromOutput(vOutputAsked);
          code=code+"\n";
          return code;
    }

    /**
     * Inserts at the front of text the code of every submodel that sm reaches through getSubHier
     * and that is not yet in vModelsCalledHier, recursing into each one. Since a model's callees
     * are inserted after it, always at position 0, they end up before it in the text. Markov,
     * reliability graph, GSPN, SRN, MRGP, PFQN, multi-chain PFQN and graph models end the
     * recursion at once.
     */
    void completeMapping(RegalSubModel sm,TextAreaControl text) {
      if((sm.type=="Markov Model")||(sm.type=="Reliability Graph Model")||(sm.type=="GSPN Model")||(sm.type=="SRN Model")||(sm.type=="MRGP Model")||(sm.type=="Multi Chain PFQN")||(sm.type=="PFQN Model")||(sm.type=="Graph Model")) return;
      Vector vHierSubs=sm.getSubHier();
      int i=vHierSubs.size();
      RegalModel curModel=RegalMain.currentModel;
      for(int j=0;j<i;j++) {
            String sub=(String) vHierSubs.elementAt(j);
            
            int indice=vModelsCalledHier.indexOf(sub);
            if (indice==-1)
            {
               RegalSubModel sm1=(RegalSubModel) curModel.hSubmodels.get(sub);
               String result="";
              result=sm1.generateCode()+"\n";
               if(sm1.type=="Markov Model") {
                  String typeMarkov=((MarkovModel) sm1).MarkovP.modelType();
                  if((typeMarkov=="Absorbing")||(typeMarkov=="Not-irreducible")) {
                    result=result+"end \n";
                  }
               }
               // An incomplete submodel stops the walk before its code is inserted.
               if(!completeCode) {return;}
               text.insert(result,0);
               vModelsCalledHier.addElement(sub);
               completeMapping(sm1,text);
            }
        }
    }


   /**
    * Opens the plot library frame centred on the screen after posting a message.
    */
   void menuPlotLibrary_actionPerformed(ActionEvent e){
       RegalMain.displayMessage("Open a graph from the library",0);
        PlotFrame fr = new PlotFrame();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = fr.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        fr.setVisible(true);
    }
    void menuPlotRun_actionPerformed(ActionEvent e){

    }

    void menuPlotExperiment_actionPerformed(ActionEvent e) {

    }
    /**
     * Opens the example browser centred on the screen.
     */
    void menuBrowse_actionPerformed(ActionEvent e) {

        RegalBrowseFrame fr = new RegalBrowseFrame();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = fr.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        fr.setVisible(true);
    }
    void menuBrowseInputFile_actionPerformed(ActionEvent e) {
        BrowseInput fr = new BrowseInput();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = fr.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        fr.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        fr.setVisible(true);
    }
   /**
    * Asks for a fault tree name with the shared name dialog; isOK and getResult are read after
    * show returns. Nothing is created without a current project, and in that case focus is not
    * handed back to the interface.
    */
   void menuModelFt_actionPerformed(ActionEvent e) {
       Frame f = new Frame();
        // MarkovInfoDlg serves here as a generic name prompt with Name and Creation labels.
        MarkovInfoDlg d = new MarkovInfoDlg(f, "Create a Fault Tree Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
            creationSubmodelFaultTree(d.getResult());
        }
      RegalMain.FocusInterface();
    }
    /**
     * Builds the fault tree, adds it to the current project and makes it current, then scrolls to
     * (600, 0) as fromExtensionOpenModel does for opened .flt files.
     */
    public void creationSubmodelFaultTree(String result) {
		FtModel newSubModel = FtCreationNewModel(result);
		RegalMain.currentModel.addSubModel(newSubModel);
		RegalMain.currentModel.setCurrentSubModel(newSubModel);
		RegalMain.mainBar.statusBar.setText(new String("Creation of a FAULT TREE model"));
                RegalModel mod=RegalMain.currentModel;
                RegalModelFrame fr=mod.frame;
                ScrollPane sp=fr.getSubmodelScrollBar(newSubModel.name);
                // The pane is looked up after registration, since getSubmodelScrollBar finds it by
                // the submodel's name.
                sp.setScrollPosition(600,0);
                sp.validate();
		newSubModel.panel.repaint();
	}
    /**
     * Creates a new Fault Tree model with the given name.
     */
    public FtModel FtCreationNewModel(String name) {
		FtModel newSubModel;

		// Only wraps the constructor; creationSubmodelFaultTree registers the result.
		newSubModel = new FtModel(name);

		return newSubModel;
	}
    void menuModelRbd_actionPerformed(ActionEvent e) {

        Frame f = new Frame();
        MarkovInfoDlg d = new MarkovInfoDlg(f, "Create a RBD Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
            creationSubmodelRBD(d.getResult());
        }
        RegalMain.FocusInterface();
    }
    /**
     * Adds the RBD to the project and makes it current, then constructs an RbdBlock at (50, 580)
     * for the new panel; the block reference is not kept here. The pane is then scrolled to (0,
     * 240).
     */
    void creationSubmodelRBD(String result) {

        RbdModel newSubModel = RbdCreationNewModel(result);
        RegalMain.currentModel.addSubModel(newSubModel);
        RegalMain.currentModel.setCurrentSubModel(newSubModel);
        RegalMain.mainBar.statusBar.setText(new String("Creation of a RBD model"));
        int x1=50;
        int y1=580;
        RbdBlock b1=new RbdBlock(x1,y1,true,true,newSubModel.panel);
        RegalModel mod=RegalMain.currentModel;
        RegalModelFrame fr=mod.frame;
        ScrollPane sp=fr.getSubmodelScrollBar(newSubModel.name);
        sp.setScrollPosition(0,240);
        sp.validate();
        newSubModel.panel.repaint();
    }
    /**
     * Factory wrappers like this one only call the constructor; the creationSubmodel methods
     * register what they return.
     */
    public RbdModel RbdCreationNewModel(String name) {
		RbdModel newSubModel;
			newSubModel = new RbdModel(name);
		return newSubModel;
	}
    /**
     * Reliability graph creation reports through displayMessage instead of the status bar and does
     * not call FocusInterface.
     */
    void menuModelRG_actionPerformed(ActionEvent e) {
        Frame f = new Frame();
        MarkovInfoDlg d = new MarkovInfoDlg(f, "Create Reliability Graph Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
                        RGModel newSubModel = RGCreationNewModel(d.getResult());
                        RegalMain.currentModel.addSubModel(newSubModel);
                        RegalMain.currentModel.setCurrentSubModel(newSubModel);
                        RegalMain.displayMessage("Creation of a Reliability Graph model",0);
		}
    }
    public RGModel RGCreationNewModel(String name) {
		RGModel newModel;
		newModel = new RGModel(name);
		return newModel;
	}
    void menuModelPMS_actionPerformed(ActionEvent e) {
        Frame f = new Frame();
        MarkovInfoDlg d = new MarkovInfoDlg(f, "Create a PMS Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
            creationSubmodelPMS(d.getResult());
        }
        RegalMain.FocusInterface();;
    }
    /**
     * Registers the PMS model and makes it current; unlike the fault tree and RBD paths it does
     * not scroll or repaint.
     */
    public void  creationSubmodelPMS(String result) {
		PmsModel newSubModel = PMSCreationNewModel(result);
		RegalMain.currentModel.addSubModel(newSubModel);
		RegalMain.currentModel.setCurrentSubModel(newSubModel);
		RegalMain.mainBar.statusBar.setText(new String("Creation of a PMS model"));
    }
    public PmsModel PMSCreationNewModel(String name) {
		PmsModel newModel;
		newModel = new PmsModel(name);
		return newModel;

	}
    void menuModelMarkov_actionPerformed(ActionEvent e) {
      Frame f = new Frame();
        MarkovInfoDlg d = new MarkovInfoDlg(f, "Create a Markov Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
              creationSubmodelMarkov(d.getResult());
        }
        RegalMain.FocusInterface();
    }
    /**
     * Markov and the following types only register the model, make it current and set a status
     * text.
     */
    void creationSubmodelMarkov(String result){

        MarkovModel newSubModel =MarkovCreationNewModel(result);
        RegalMain.currentModel.addSubModel(newSubModel);
        RegalMain.currentModel.setCurrentSubModel(newSubModel);
        RegalMain.mainBar.statusBar.setText(new String("Markov Chain model"));
    }
    public MarkovModel MarkovCreationNewModel(String name) {
		MarkovModel newModel;
		newModel =new MarkovModel(name);
		return newModel;
    }
    void menuModelMrgp_actionPerformed(ActionEvent e) {
      Frame f = new Frame();
        // MRGP uses its own MrgpInfoDlg as the name prompt; the other types reuse MarkovInfoDlg.
        MrgpInfoDlg d = new MrgpInfoDlg(f, "Create a MRGP Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
              creationSubmodelMrgp(d.getResult());
        }
        RegalMain.FocusInterface();
    }
    void creationSubmodelMrgp(String result){

        MrgpModel newSubModel =MrgpCreationNewModel(result);
        RegalMain.currentModel.addSubModel(newSubModel);
        RegalMain.currentModel.setCurrentSubModel(newSubModel);
        RegalMain.mainBar.statusBar.setText(new String("MRGP model"));
    }
    public MrgpModel MrgpCreationNewModel(String name) {
		MrgpModel newModel;
		newModel = new MrgpModel(name);
		return newModel;
    }
    void menuModelGspn_actionPerformed(ActionEvent e) {
        Frame f = new Frame();
        MarkovInfoDlg d = new MarkovInfoDlg(f, "Create a GSPN Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
            creationSubmodelGspn(d.getResult());
        }
        RegalMain.FocusInterface();
    }
    void creationSubmodelGspn(String result){

        GspnModel newSubModel =GspnCreationNewModel(result);
        RegalMain.currentModel.addSubModel(newSubModel);
        RegalMain.currentModel.setCurrentSubModel(newSubModel);
        RegalMain.mainBar.statusBar.setText(new String("GSPN model"));
    }

    public GspnModel GspnCreationNewModel(String name) {
		GspnModel newModel;
		newModel = new GspnModel(name);
		return newModel;
    }
    void menuModelSrn_actionPerformed(ActionEvent e) {
        Frame f = new Frame();
        MarkovInfoDlg d = new MarkovInfoDlg(f, "Create a SRN Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
            creationSubmodelSrn(d.getResult());
        }
        RegalMain.FocusInterface();
    }
    void creationSubmodelSrn(String result){
        SRN_Model newSubModel =SrnCreationNewModel(result);
        RegalMain.currentModel.addSubModel(newSubModel);
        RegalMain.currentModel.setCurrentSubModel(newSubModel);
        RegalMain.mainBar.statusBar.setText(new String("SRN model"));
    }

  public SRN_Model SrnCreationNewModel(String name) {
		SRN_Model newModel;
		newModel = new SRN_Model(name);
		return newModel;
    }


    void menuModelPfqn_actionPerformed(ActionEvent e) {
       Frame f = new Frame();
        MarkovInfoDlg d = new MarkovInfoDlg(f, "Create a PFQN Model", "Name", "Creation");
        d.show();
        if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
            creationSubmodelPfqn(d.getResult());
        }
        RegalMain.FocusInterface();
    }
    void creationSubmodelPfqn(String result){

        PFQNModel newSubModel =PFQNCreationNewModel(result);
        RegalMain.currentModel.addSubModel(newSubModel);
        RegalMain.currentModel.setCurrentSubModel(newSubModel);
        RegalMain.mainBar.statusBar.setText(new String("PFQN model"));
    }
    public PFQNModel PFQNCreationNewModel(String name) {
		PFQNModel newModel;
		newModel = new PFQNModel(name);
		return newModel;
    }
    /**
     * After creating the model this handler does not call FocusInterface.
     */
    void menuModelMPfqn_actionPerformed(ActionEvent e) {
      Frame f = new Frame();
      MarkovInfoDlg d = new MarkovInfoDlg(f, "Create Multi Chain PFQN", "Name", "Creation");
      d.show();
      if (d.isOK()) {
			if (RegalMain.currentModel == null) return;


            creationSubmodelMPfqn(d.getResult());
        }
    }

    void creationSubmodelMPfqn(String result){

        MPFQNModel newSubModel =MpfqnCreationNewModel(result);
        RegalMain.currentModel.addSubModel(newSubModel);
        RegalMain.currentModel.setCurrentSubModel(newSubModel);
        RegalMain.mainBar.statusBar.setText(new String("Multi Chain PFQN"));
    }
    public MPFQNModel MpfqnCreationNewModel(String name) {
		MPFQNModel newModel;
		newModel = new MPFQNModel(name);
		return newModel;
    }
  /**
   * After creating the graph model, focus is requested on the project frame rather than through
   * FocusInterface.
   */
  void menuModelSPDAG_actionPerformed(ActionEvent e) {
        Frame f = new Frame();
      MarkovInfoDlg d = new MarkovInfoDlg(f, "Create Graph Model", "Name", "Creation");
      d.show();
      if (d.isOK()) {
			if (RegalMain.currentModel == null) return;
            creationSubmodelSPDAG(d.getResult());
            RegalModelFrame frMod= RegalMain.currentModel.getModelFrame();
            frMod.requestFocus();
        }
    }
    void creationSubmodelSPDAG(String result){
        DAGModel newSubModel =SPDAGCreationNewModel(result);
        RegalMain.currentModel.addSubModel(newSubModel);
        RegalMain.currentModel.setCurrentSubModel(newSubModel);
        RegalMain.mainBar.statusBar.setText(new String("Graph model"));
    }
    public DAGModel SPDAGCreationNewModel(String name) {
		DAGModel newModel;
		newModel = new DAGModel(name);
		return newModel;
    }
    /**
     * Opens the About dialog centred on the screen.
     */
    void helpAbout() {
      RegalHelpAbout dlg = new RegalHelpAbout(this);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = dlg.getSize();
      if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
      dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      dlg.setVisible(true);
    }
    public void helpAbout_actionPerformed(ActionEvent e) {
      this.helpAbout();
    }
    void menuHelpContents_actionPerformed(ActionEvent e) {
      RegalHelpWindow dlg = new RegalHelpWindow();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Same 1000 by 800 help window as the Help button; the clamping only moves it.
      dlg.setSize(new Dimension(1000,800));
      Dimension frameSize = dlg.getSize();
      if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
      dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      dlg.setVisible(true);
    }
    void windowIconified(WindowEvent e) {
        int i=RegalMain.hModels.size();
         Enumeration enumeration=RegalMain.hModels.keys();
         for(int j=0;j<i;j++) {
           RegalModel mod=(RegalModel) RegalMain.hModels.get(enumeration.nextElement());
           RegalModelFrame frame=mod.frame;
           Window win=(Window) frame;
            WindowEvent win1=new WindowEvent(win,WindowEvent.WINDOW_ICONIFIED);
            WindowEvent win2=new WindowEvent(win,WindowEvent.WINDOW_ACTIVATED);
            WindowEvent win3=new WindowEvent(win,WindowEvent.WINDOW_DEACTIVATED);
         }
         
    }

    void helpMouseMarkov_actionPerformed(ActionEvent e) {
        HelpFrame dlg = new HelpFrame();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Shows a 593 by 662 help frame, then loads the new-version page into it and selects that
        // panel.
        dlg.setSize(new Dimension(593,662));
        Dimension frameSize = dlg.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        dlg.setVisible(true);
        // The page is loaded after the frame is made visible, and show is called again afterwards.
        dlg.NewVersionHelp();
        dlg.showPanel("NewVersion");
        dlg.show();
    }

  /**
   * RBD mouse help uses a 485 by 453 frame and loads the RBD page.
   */
  void helpMouseRbd_actionPerformed(ActionEvent e) {
        HelpFrame dlg = new HelpFrame();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        dlg.setSize(new Dimension(485,453));
        Dimension frameSize = dlg.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        dlg.setVisible(true);
        dlg.RbdHelp();
        dlg.showPanel("Markov");
        dlg.show();
    }

  /**
   * Fault tree mouse help uses the same 485 by 453 frame with the fault tree page.
   */
  void helpMouseFt_actionPerformed(ActionEvent e) {
        HelpFrame dlg = new HelpFrame();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        dlg.setSize(new Dimension(485,453));
        Dimension frameSize = dlg.getSize();
        if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
        if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
        dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        dlg.setVisible(true);
        dlg.FtHelp();
        dlg.showPanel("Markov");
        dlg.show();
    }
}

/**
 * Forwards the Exit item to fileExit_actionPerformed, which opens the exit dialog.
 */
class RegalMainBar_menuFileExit_ActionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuFileExit_ActionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.fileExit_actionPerformed(e);
    }
}
/**
 * The Preferences item forwards to menuFilePreferences_actionPerformed.
 */
class RegalMainBar_menuFilePreferences_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuFilePreferences_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuFilePreferences_actionPerformed(e);
    }
}

class RegalMainBar_menuModelVariable_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelVariable_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelVariable_actionPerformed(e);
    }
}
class RegalMainBar_menuModelInfo_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelInfo_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelInfo_actionPerformed(e);
    }
}
class RegalMainBar_menuModelPicture_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelPicture_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelPicture_actionPerformed(e);
    }
}

/**
 * The Analysis item forwards to menuAnalysisRun_actionPerformed.
 */
class RegalMainBar_menuAnalysisRun_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuAnalysisRun_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuAnalysisRun_actionPerformed(e);
    }
}
/**
 * Open a model runs procOpenModel through openModel.
 */
class RegalMainBar_menuFileOpenModel_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuFileOpenModel_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.openModel(e);
    }
}
class RegalMainBar_menuFileClose_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuFileClose_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuFileClose_actionPerformed(e);
    }
}
/**
 * Forwards to menuSubOpen_actionPerformed, which shows the jbcl Filer.
 */
class RegalMainBar_menuFile_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuFile_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuSubOpen_actionPerformed(e);
    }
}
class RegalMainBar_menuModelSaveAs_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelSaveAs_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelSaveAs_actionPerformed(e);
    }
}
class RegalMainBar_menuSubSave_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuSubSave_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuSubSave_actionPerformed(e);
    }
}


/**
 * Save Project and the Save button both end in menuProjectSave.
 */
class RegalMainBar_menuProjectSave_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuProjectSave_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuProjectSave_actionPerformed(e);
    }
}
class RegalMainBar_menuModelOpen_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelOpen_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelOpen_actionPerformed(e);
    }
}
class RegalMainBar_menuFileNew_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuFileNew_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuFileNew_actionPerformed(e);
    }
}
/**
 * Project bar clicks go to buttonBar_actionPerformed, which dispatches on the action command.
 */
class RegalMainBar_buttonBar_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_buttonBar_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void  actionPerformed(ActionEvent e) {
      adaptee.buttonBar_actionPerformed(e);
    }
}
class RegalMainBar_menuFilePrint_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuFilePrint_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuFilePrint_actionPerformed(e);
    }
}
/**
 * Editing bar clicks go to buttonBar1_actionPerformed, which dispatches on the button label.
 */
class RegalMainBar_buttonBar1_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_buttonBar1_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.buttonBar1_actionPerformed(e);
    }
}
class RegalMainBar_menuHelpAbout_ActionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuHelpAbout_ActionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.helpAbout_actionPerformed(e);
    }
}
class RegalMainBar_menuFilePrintAll_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuFilePrintAll_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
    }
}
class RegalMainBar_menuHelpMouseMarkov_ActionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuHelpMouseMarkov_ActionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.helpMouseMarkov_actionPerformed(e);
    }
}
class RegalMainBar_menuHelpMouseRbd_ActionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuHelpMouseRbd_ActionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.helpMouseRbd_actionPerformed(e);
    }
}
class RegalMainBar_menuHelpMouseFt_ActionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuHelpMouseFt_ActionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.helpMouseFt_actionPerformed(e);
    }
}

class RegalMainBar_menuHelpContents_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuHelpContents_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuHelpContents_actionPerformed(e);
    }
}

class RegalMainBar_menuPlotLibrary_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuPlotLibrary_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuPlotLibrary_actionPerformed(e);
    }
}
class RegalMainBar_menuPlotExperiment_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuPlotExperiment_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuPlotExperiment_actionPerformed(e);
    }
}
class RegalMainBar_menuPlotRun_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuPlotRun_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuPlotRun_actionPerformed(e);
    }
}
/**
 * New Phase Mission System forwards to menuModelPMS_actionPerformed.
 */
class RegalMainBar_ModelPMSPanel implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_ModelPMSPanel(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelPMS_actionPerformed(e);
    }
}
class RegalMainBar_menuModelMarkov_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelMarkov_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelMarkov_actionPerformed(e);
    }
}
class RegalMainBar_menuModelMrgp_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelMrgp_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelMrgp_actionPerformed(e);
    }
}
class RegalMainBar_ModelGspnPanel implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_ModelGspnPanel(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelGspn_actionPerformed(e);
    }
}
class RegalMainBar_ModelSrnPanel implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_ModelSrnPanel(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelSrn_actionPerformed(e);
    }
}
class RegalMainBar_menuModelRG_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelRG_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelRG_actionPerformed(e);
    }
}
class RegalMainBar_menuModelRbd_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelRbd_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelRbd_actionPerformed(e);
    }
}
class RegalMainBar_ModelFtPanel implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_ModelFtPanel(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelFt_actionPerformed(e);
    }
}

class RegalMainBar_ModelPfqnPanel implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_ModelPfqnPanel(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelPfqn_actionPerformed(e);
    }
}
class RegalMainBar_ModelMPfqnPanel implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_ModelMPfqnPanel(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelMPfqn_actionPerformed(e);
    }
}
/**
 * Both this adapter and the next one route to menuModelSPDAG_actionPerformed; jbInit attaches the
 * next one to New Graph.
 */
class RegalMainBar_menuModelSPDAG_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelSPDAG_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelSPDAG_actionPerformed(e);
    }
}
class RegalMainBar_menuModelGraph_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuModelGraph_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuModelSPDAG_actionPerformed(e);
    }
}

class RegalMainBar_menuBrowse_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuBrowse_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuBrowse_actionPerformed(e);
    }
}

class RegalMainBar_menuBrowseInputFile_actionAdapter implements java.awt.event.ActionListener {
    RegalMainBar adaptee;
    RegalMainBar_menuBrowseInputFile_actionAdapter(RegalMainBar adaptee) {
      this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
      adaptee.menuBrowseInputFile_actionPerformed(e);
    }
}
