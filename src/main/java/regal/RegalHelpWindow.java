/*
 * Builds a help frame with a fixed tree of help topics on the left and the text for the chosen
 * topic on the right. Each node's label is the key passed to RegalHelp.openFile.
 * displayTreeSelection, reached from a mouse click or a key release on the tree, writes the
 * returned text into the text area. hKeepNode keeps a few nodes by label so that
 * displayTreeSelection can rebuild the path to "Creation of a model" and reselect it when "Browse
 * Examples" is shown. Closing the frame, by button or by the window's close control, disposes it
 * and hands focus back to the main interface.
 */
package regal;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.SplitPanel;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.model.BasicTreeContainer;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class open the window Help.
 * <p>Title: RegalHelp</p>
 * <p>Description: Help for Regal</p>
 */

public class RegalHelpWindow
		extends DecoratedFrame{

	public String name = null;
	public double value;
	RegalModel model;
	Image currentSelectionImage = null;
	BasicTreeContainer basicTreeContainer;

	/**
	 * Loader used by displayTreeSelection; putTextHelp creates its own RegalHelp instance instead
	 * of using this one.
	 */
	RegalHelp help = new RegalHelp();
	/**
	 * Path to the "Creation of a model" node, built in displayTreeSelection when that node is
	 * shown and reselected when "Browse Examples" is shown; it stays null until the first of
	 * these.
	 */
	TreePath lastPath;
	/**
	 * Maps a label to its node, filled in jbInit with exactly the four nodes that
	 * displayTreeSelection looks up, so each key must stay equal to the label given to its node.
	 */
	Hashtable hKeepNode = new Hashtable();
	/**
	 * Replaces the tree's default selection model in jbInit and is set to single selection there.
	 */
	DefaultTreeSelectionModel modelSel = new DefaultTreeSelectionModel();

	// BEGIN Part of JBUILDER

	Panel panel1 = new Panel();
	ButtonControl butDismiss = new ButtonControl();
	GroupBox gpHelpFrame = new GroupBox();
	TextAreaControl txtHelpArea = new TextAreaControl();
	SplitPanel splitPanel1 = new SplitPanel();
	BevelPanel bevelPanel1 = new BevelPanel();
	BevelPanel bevelPanel2 = new BevelPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
	ScrollPane SpLeft = new ScrollPane();

	/**
	 * jbInit builds and wires every component, then panel1 is added and pack sizes the frame from
	 * the preferred sizes; an exception in jbInit is only printed, leaving a partly built frame.
	 */
	public RegalHelpWindow() {
		super();
		try {
			jbInit();
			this.add(panel1);
			this.setTitle(" Help window");
			this.pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Called once from the constructor, before pack, because pack measures the components added
	 * here.
	 */
	public void jbInit() throws Exception {
		panel1.setSize(new Dimension(608, 588));
		// setBounds sets location and size together, so the 649x512 size replaces the one set on
		// the line above.
		panel1.setBounds(new Rectangle(10, 10, 649, 512));
		butDismiss.setLabel("Close");
		butDismiss.addActionListener(new RegalHelpWindow_butDismiss_actionAdapter(this));
		gpHelpFrame.setLayout(gridBagLayout1);
		gpHelpFrame.setLabel("HELP Description:");
		splitPanel1.setDividerColor(new Color(0, 179, 147));
		splitPanel1.setForeground(Color.black);
		bevelPanel1.setLayout(gridBagLayout4);
		bevelPanel2.setLayout(gridBagLayout3);
		panel1.setLayout(gridBagLayout2);

		// Every label also serves as the openFile key, so renaming a node changes which help text
		// it shows; the nodes needed again later are also stored in hKeepNode under their exact
		// label.
		DefaultMutableTreeNode root1= new DefaultMutableTreeNode("Keywords");
		hKeepNode.put("Keywords",root1);

		DefaultMutableTreeNode c4,c3,c2,c1;

		c4= new DefaultMutableTreeNode("------- INPUT -------");
		hKeepNode.put("------- INPUT -------",c4);

		// jLabel1 is declared further down, but as an initialized field it already exists when the
		// constructor calls jbInit.
		jLabel1.setText("If you want more informations, check  www.ee.duke.edu/~kst (click on \"Software Packages\" in the left frame)");


		root1.add(c4);

		// Models Creation
		c4.add(c1=new DefaultMutableTreeNode("Creation"));
		hKeepNode.put("Creation",c1);

		c1.add(c2= new DefaultMutableTreeNode("Creation of a project"));

    c1.add(c2= new DefaultMutableTreeNode("Creation of a model"));

		hKeepNode.put("Creation of a model",c2);
		c2.add(new DefaultMutableTreeNode("Creation: Fault tree"));
		c2.add(new DefaultMutableTreeNode("Creation: Reliability block diagrams"));
		c2.add(new DefaultMutableTreeNode("Creation: Reliability graph"));
		c2.add(new DefaultMutableTreeNode("Creation: Markov chains"));
		c2.add(new DefaultMutableTreeNode("Creation: MRGP"));
		c2.add(new DefaultMutableTreeNode("Creation: GSPN model"));
		c2.add(new DefaultMutableTreeNode("Creation: SRN model"));
		c2.add(new DefaultMutableTreeNode("Creation: PFQN model"));
		c2.add(new DefaultMutableTreeNode("Creation: MPFQN model"));
		c2.add(new DefaultMutableTreeNode("Creation: Graph model"));

		c1.add(new DefaultMutableTreeNode("Save a project"));
		c1.add(new DefaultMutableTreeNode("Save a model"));

		// Models Modification
		c4.add(c1=new DefaultMutableTreeNode("Modification"));
		c1.add(new DefaultMutableTreeNode("Modification of a project"));
		c1.add(new DefaultMutableTreeNode("Modification of a model"));
		c1.add(new DefaultMutableTreeNode("Open a project"));
		c1.add(new DefaultMutableTreeNode("Insert a model"));

		// Methods/Actions
		c4.add(c1=new DefaultMutableTreeNode("Methods/Actions"));
		c1.add(new DefaultMutableTreeNode("Actions: Fault tree"));
		c1.add(new DefaultMutableTreeNode("Actions: Reliability block diagrams"));
		c1.add(new DefaultMutableTreeNode("Actions: Reliability graph"));
		c1.add(new DefaultMutableTreeNode("Actions: Markov chains"));
		c1.add(new DefaultMutableTreeNode("Actions: MRGP"));
		c1.add(new DefaultMutableTreeNode("Actions: GSPN model"));
		c1.add(new DefaultMutableTreeNode("Actions: SRN model"));
		c1.add(new DefaultMutableTreeNode("Actions: PFQN model"));
		c1.add(new DefaultMutableTreeNode("Actions: MPFQN model"));
		c1.add(new DefaultMutableTreeNode("Actions: Graph model"));
		// Parameters
		c4.add(c1=new DefaultMutableTreeNode("Parameter"));
		c1.add(new DefaultMutableTreeNode("Define a element"));
		c1.add(new DefaultMutableTreeNode("Hierarchy called"));




		root1.add(c4=new DefaultMutableTreeNode("------- OUTPUT -------"));

		c4.add(c1=new DefaultMutableTreeNode("Analyze a model"));
		c1.add(new DefaultMutableTreeNode("SHARPE code"));
		c1.add(new DefaultMutableTreeNode("Plot creation"));
		c1.add(new DefaultMutableTreeNode("Save actions"));

		c4.add(c1= new DefaultMutableTreeNode("Browse Examples"));
		c1.add(new DefaultMutableTreeNode("Academic Examples"));
		c1.add(new DefaultMutableTreeNode("Industry Examples"));

		// Appendix
		c4.add(c1=new DefaultMutableTreeNode("------- APPENDIX -------"));
		c1.add(c2=new DefaultMutableTreeNode("Features SHARPE"));

		c2.add(c3=new DefaultMutableTreeNode("Definition of the type of models used in SHARPE"));
		c3.add(new DefaultMutableTreeNode("  - Fault tree"));
		c3.add(new DefaultMutableTreeNode("  - Reliability block diagrams"));
		c3.add(new DefaultMutableTreeNode("  - Markov chains"));
		c3.add(new DefaultMutableTreeNode("  - GSPN/SRN model"));
		c3.add(new DefaultMutableTreeNode("  - PFQN model"));

		c2.add(c3=new DefaultMutableTreeNode("Distribution Functions"));
		c2.add(c3=new DefaultMutableTreeNode("SHARPE Output functions"));
		c3.add(new DefaultMutableTreeNode("  - Fault tree Output"));
		c3.add(new DefaultMutableTreeNode("  - RBD Output"));
		c3.add(new DefaultMutableTreeNode("  - Reliability graph Output"));
		c3.add(new DefaultMutableTreeNode("  - Markov chain Output"));
		c3.add(new DefaultMutableTreeNode("  - GSPN Output"));
		c3.add(new DefaultMutableTreeNode("  - SRN Output"));
		c3.add(new DefaultMutableTreeNode("  - PFQN Output"));

		// JTree treeHelp1:
		treeHelp1 = new JTree(root1);
		treeHelp1.setBackground(Color.white);
		treeHelp1.setForeground(Color.black);
		treeHelp1.setEditable(false);

		treeHelp1.setSelectionRow( 0 );
		// Single selection keeps at most one path selected, which displayTreeSelection relies on
		// when it reads getSelectionPath.
		modelSel.setSelectionMode( TreeSelectionModel.SINGLE_TREE_SELECTION );
		treeHelp1.setSelectionModel(modelSel);


		// A click and a key release both display the current selection, so mouse and keyboard
		// navigation load text the same way.
		treeHelp1.addMouseListener(new java.awt.event.MouseAdapter()
		{ public void mouseClicked(MouseEvent e){
			 treeHelp1_mouseClicked(e);
		 }
		});
		treeHelp1.addKeyListener(new java.awt.event.KeyAdapter()
		{ public void keyPressed(KeyEvent e){
			treeHelp1_keyPressed(e);
		}
		public void keyReleased(KeyEvent e){
			treeHelp1_keyReleased(e);
		}
		});

		SpLeft.setSize(91, 1000);

		treeHelp1.setSize(91, 425);
		SpLeft.add(treeHelp1);
		// The Close button sits at the east edge of column 1 in row 1, beside jLabel1 in column 0.
		panel1.add(butDismiss, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
																									, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 10, 14), 19, 4));
		// The split panel spans both columns of row 0 and takes all extra space through its 1.0
		// weights; the negative internal padding lowers its preferred size by 340 by 520 pixels.
		panel1.add(splitPanel1, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0
																									 , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(16, 14, 0, 14), -340, -520));
		// The second pane names "component3" as the pane it splits from, so that name must match
		// the one given here.
		splitPanel1.add(bevelPanel1, new PaneConstraints("component3", "component3", "Root", 0.7f));
		bevelPanel1.add(SpLeft, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
																										, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 91, 425));
		splitPanel1.add(bevelPanel2, new PaneConstraints("component4", "component3", "Right", 0.7f));
		bevelPanel2.add(gpHelpFrame, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
																											, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(9, 7, 9, 7), -18, -30));
		gpHelpFrame.add(txtHelpArea, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
																												 , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(8, 10, 8, 10), -13, 323));
		panel1.add(jLabel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
																							 ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		// Window events reach processWindowEvent only because this mask is enabled; no
		// WindowListener is registered.
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		txtHelpArea.setBackground(new Color(217, 198, 159));
	}

	/**
	 * Only WINDOW_CLOSING is acted on: the frame is disposed, then RegalMain.FocusInterface is
	 * called.
	 */
	protected void processWindowEvent(WindowEvent e) {
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			this.dispose();
      RegalMain.FocusInterface();
		}
	}

	/**
	 * Created in jbInit from the "Keywords" root node, so it is null until jbInit runs.
	 */
	public JTree treeHelp1;
	JLabel jLabel1 = new JLabel();

	/**
	 * The item is cast to String, so this handler expects each item to be a topic label.
	 */
	void choiceControl1_itemStateChanged(ItemEvent e) {
		String choice=( (String) e.getItem() );
		putTextHelp(choice);

	}
	/**
	 * Modify the text display in the TextHelp with the choice selected
	 * @param choice the selected choice
	 */
	public void putTextHelp(String choice){
		// Loads text for a topic label in the same way as displayTreeSelection and replaces the
		// whole content of the text area.
		RegalHelp help = new RegalHelp();
		String result =help.openFile(choice);
		txtHelpArea.setText(result);

	}

	/**
	 * Disposes the frame, brings the main bar forward, then focuses the current model's frame last
	 * so that it ends up with focus.
	 */
	void butDismiss_actionPerformed(ActionEvent e) {
		this.dispose();
    // Put the main frame in front
    Frame frMain = RegalMain.mainBar;
    frMain.requestFocus();

    // Setting the focus to the Model frame if exist
    try{
      // Any exception here, such as there being no current model, is swallowed and focus stays
      // with the main bar.
      RegalModelFrame frMod= RegalMain.currentModel.getModelFrame();
      frMod.requestFocus();
    }
    catch(Exception ex){}

	}


	void treeHelp1_mouseClicked(MouseEvent e) {
		displayTreeSelection();
	}

	/**
	 * Reads the single selected path and does nothing when nothing is selected. Otherwise it
	 * records or reuses lastPath, clears the text area, fills it with openFile applied to the last
	 * node's label, and repaints the tree.
	 */
	void displayTreeSelection() {

		TreeSelectionModel mod= treeHelp1.getSelectionModel();
		TreePath path = mod.getSelectionPath();
		if (path == null) {
			return;
		}
		DefaultMutableTreeNode nd = (DefaultMutableTreeNode) path.getLastPathComponent();
		String LastPath = nd.toString();

		int L;
		int i;
		L = path.getPath().length;
		path.getPath();
    for(i=0;i<L;i++){
		}
		if (LastPath.equals("Creation of a model")){
		  // Remember the path of "Creation of a model" so it can be reselected when browsing examples
		  lastPath=treeHelp1.getSelectionPath();

		  // The path just read is replaced by one built from the hKeepNode entries Keywords,
		  // INPUT, Creation and Creation of a model; these are the same node objects as in the
		  // selected path, so both paths denote that node.
		  Object[] VAL = new Object[4];
		  VAL[0] = (DefaultMutableTreeNode)hKeepNode.get("Keywords");
		  VAL[1] = (DefaultMutableTreeNode)hKeepNode.get("------- INPUT -------");
		  VAL[2] = (DefaultMutableTreeNode)hKeepNode.get("Creation");
		  VAL[3] = (DefaultMutableTreeNode)hKeepNode.get("Creation of a model");
		  lastPath = new TreePath(VAL);
		}
	// In single selection mode, adding lastPath replaces the "Browse Examples" selection and
	// expands the tree to show "Creation of a model". The text loaded below is still that of
	// "Browse Examples", because nd was read beforehand.
	if (LastPath.equals("Browse Examples")) {
		treeHelp1.setExpandsSelectedPaths(true);
		treeHelp1.addSelectionPath(lastPath);
	}

		// The label of the node read at the start is the key given to openFile.
		String choice= nd.toString() ;
		txtHelpArea.setText("");
		String result =help.openFile(choice);
		txtHelpArea.setText(result);
		treeHelp1.repaint();

	}

	void treeHelp1_keyPressed(KeyEvent e) {
	}

	/**
	 * Fires after the key press has been handled, so an arrow key that moved the selection shows
	 * the new node's text.
	 */
	void treeHelp1_keyReleased(KeyEvent e) {
		displayTreeSelection();
	}

}
