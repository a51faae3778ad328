/*
 * Provides an AWT dialog for editing the basic, repeat and hierarchical events of a fault tree
 * held in an FtModel. At construction it builds a TreeControl from model.panel. It starts at the
 * top event's bottom gate, recurses through each gate's vChildren, and records each event's tree
 * item in pairsKeptFoorTree. Choosing a tree node or an event name loads that event's component
 * and distribution into the parameter fields, and AttributeStateChanged adjusts the labels and
 * enabled fields. Validate checks the fields, writes them into an FtComponent, and relabels the
 * affected tree items through updateTree, which is keyed by the old event name.
 */
package regal.fault;

import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.TextDataFile;
import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.CheckboxPanel;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.control.TreeControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.BasicTreeContainer;
import com.borland.jbcl.model.BasicViewManager;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphModel;
import com.borland.jbcl.model.GraphSelection;
import com.borland.jbcl.model.GraphSelectionEvent;
import com.borland.jbcl.model.LinkedTreeNode;
import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.BeanPanel;
import com.borland.jbcl.view.CompositeItemPainter;
import com.borland.jbcl.view.ImageItemPainter;
import com.borland.jbcl.view.LabelView;
import com.borland.jbcl.view.SelectableTextItemPainter;
import com.borland.jbcl.view.TabsetView;
import com.borland.jbcl.view.TreeView;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.text.Collator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;

import regal.BinaryComparator;
import regal.RegalMain;
import regal.RegalSubModel;

/**
 * <p>This class represents the dialog where the user can insert and modify the events
 * of the fault tree</p>
 */
public class FtParamTree extends Dialog implements ActionListener, BinaryComparator
{

    /**
     * Maps an event name to the Pair (icon, label) shown for it in the tree. fillUpTreeComponent
     * fills it for each event child it visits. findInTree, objectInTree and updateTree use it to
     * reach a node. A rename must move the entry to the new key only after the node has been
     * relabelled. Gates are not stored here.
     */
    Hashtable pairsKeptFoorTree = new Hashtable();
    /**
     * Distribution names whose index is the FtComponent.Distribution code. ChangeComponent and
     * CompleteValuesDistribution use the same numbering; for example, code 8 is "Instantaneous
     * component unavailability". It is filled in jbInit, and AttributeStateChanged tests its input
     * against these entries in index order.
     */
    Vector Distribution = new Vector();

    /** the links to the model for the plotting */
    FtModel model;


    /* variables for user interface */
    Panel pnDialog = new Panel();
    GroupBox gpParameter = new GroupBox();
    LabelControl lbNameEvent = new LabelControl();
    LabelControl lbNameCompo = new LabelControl();
    LabelControl lbAttributeCompo = new LabelControl();
    LabelControl lbVal = new LabelControl();
    LabelControl lbVal1 = new LabelControl();
    LabelControl lbVal2 = new LabelControl();
    /**
     * The three value fields carry a component's Val0, Val1 and Val2 in that order.
     * AttributeStateChanged decides which of them are enabled for the chosen distribution, and
     * CompleteValuesDistribution copies back only the ones that distribution uses.
     */
    TextFieldControl txtFlVal = new TextFieldControl();
    TextFieldControl txtFlVal1 = new TextFieldControl();
    TextFieldControl txtFlVal2 = new TextFieldControl();
    BevelPanel bvpMainDatabase = new BevelPanel();
    BevelPanel bvpConstant = new BevelPanel();
    BevelPanel bvpMetaLanguage = new BevelPanel();
    ButtonControl butValidate = new ButtonControl();
    ButtonControl butOk = new ButtonControl();
    TabsetPanel tabsetPanels = new TabsetPanel();
    /**
     * Its selected label, "basic" or "repeat", becomes the component TYPE and the event typeEvent
     * on Validate. Index 0 is basic, which updateFields and ChangeComponent rely on.
     */
    CheckboxPanel chbTypeCompo = new CheckboxPanel();
    TreeControl tree = new TreeControl();
    BasicTreeContainer basicTreeContainer;

    /**
     * Tree items are told apart by which of these Image objects sits in the Pair's first element.
     * tree_selectionChanged and butDel compare these exact references, so a node built with any
     * other image is treated as holding no editable event.
     */
    Image andImage = Toolkit.getDefaultToolkit().getImage("resources/fault/and.gif");
    Image orImage = Toolkit.getDefaultToolkit().getImage("resources/fault/or1.gif");
    Image kofnImage = Toolkit.getDefaultToolkit().getImage("resources/fault/kofn1a.gif");
    Image nandImage = Toolkit.getDefaultToolkit().getImage("resources/fault/Nand1.gif");
    Image norImage = Toolkit.getDefaultToolkit().getImage("resources/fault/Nor.gif");
    Image nkofnImage = Toolkit.getDefaultToolkit().getImage("resources/fault/Nkofn.gif");
    Image notImage = Toolkit.getDefaultToolkit().getImage("resources/fault/Not.gif");
    Image topImage = Toolkit.getDefaultToolkit().getImage("resources/fault/top.gif");
    Image eventImage = Toolkit.getDefaultToolkit().getImage("resources/fault/event.gif");
    Image eventDefinedImage = Toolkit.getDefaultToolkit().getImage("resources/fault/eventDef.gif");
    Image repeatImage = Toolkit.getDefaultToolkit().getImage("resources/fault/repeat.gif");
    Image repeatDefinedImage = Toolkit.getDefaultToolkit().getImage("resources/fault/repeatDf.gif");
    Image hierImage = Toolkit.getDefaultToolkit().getImage("resources/fault/hier.gif");
    Image transferImage = Toolkit.getDefaultToolkit().getImage("resources/fault/transfer.gif");

    TextFieldControl inputFind = new TextFieldControl();
    TableDataSet tbData = new TableDataSet();
    TextDataFile txtData = new TextDataFile();
    ButtonControl butDel = new ButtonControl();
    ButtonControl butFind = new ButtonControl();
    Label label1 = new Label();
    LabelControl labelControl2 = new LabelControl();
    LabelControl labelControl5 = new LabelControl();
    LabelControl labelControl6 = new LabelControl();
    LabelControl labelControl7 = new LabelControl();
    LabelControl lbDescription = new LabelControl();
    BevelPanel bevelPanel4 = new BevelPanel();
    BevelPanel bevelPanel5 = new BevelPanel();
    BevelPanel bevelPanel1 = new BevelPanel();
    XYLayout xYLayout5 = new XYLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    TextAreaControl textAreaControl1 = new TextAreaControl();
    /**
     * Shows the name of the event being edited; butValidateParam takes the new event name from its
     * text.
     */
    TextFieldControl txtEvent = new TextFieldControl();
    TextAreaControl txtAreaDescription = new TextAreaControl();
    List list1 = new List();
    CheckboxPanel checkboxPanel1 = new CheckboxPanel();
    Choice choiceAttributeCompo = new Choice();
    Choice chCtrDistributionMainBase = new Choice();
    Choice choiceControl1 = new Choice();
    /**
     * Lists event names. Its selected item is the key used to fetch the event being validated from
     * panel.hEvent.
     */
    Choice chCtrlNameEvent2 = new Choice();
    /**
     * Editable list of component names. A typed name that is not in model.vComponent makes
     * Validate create a new FtComponent with that name.
     */
    JComboBox chCtrlComponent = new JComboBox();
    String OldValueNameComponent = "";

    ButtonControl buttonControl1 = new ButtonControl();
    ButtonControl butInsert = new ButtonControl();
    ButtonControl butInsertSymbol = new ButtonControl();


    /**
     * The constructor
     * @param xParent the parent
     * @param xTitle the title
     * @param xModal if the dialog is modal or non-modal
     * @param xModel the FtModel
     */
    public FtParamTree(Frame xParent, String xTitle, boolean xModal, FtModel xModel)
    {
        super (xParent, xTitle, xModal);
        this.model = xModel;

        // Any exception from building the controls or filling the tree is printed, and the dialog
        // object is still returned. Adding the panel and packing follow jbInit inside the same
        // try, so they are skipped when it throws.
        try {
            jbInit();
            this.add(pnDialog);
            pack();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public FtParamTree (Frame parent, FtModel xModel)
    {
        this(parent, "", false, xModel);
    }

    public FtParamTree (Frame parent, boolean modal)
    {
        this(parent, "", modal, null);
    }

    public FtParamTree (Frame parent, String title)
    {
        this(parent, title, false, null);
    }

    /**
     * Builds the controls, wires each listener to its handler method, fills the Distribution
     * vector and finally fills the tree from the model.
     */
    public void jbInit() throws Exception
    {
        String[] ss;
        Image[] im;

        pnDialog.setLayout(gridBagLayout4);
        pnDialog.setSize(new Dimension(820, 576));
        pnDialog.setBackground(Color.lightGray);
        lbNameEvent.setBackground(Color.lightGray);
        lbNameEvent.setText("Event:");
        // Grouped so that only one of basic or repeat is selected at a time. The label order makes
        // index 0 basic.
        chbTypeCompo.setGrouped(true);
        chbTypeCompo.setLabels(new String[]{"basic", "repeat"});
        chbTypeCompo.setOrientation(0);
        chbTypeCompo.setSelectedIndex(0);
        chbTypeCompo.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                checkboxPanel1_itemStateChanged(e);
            }
        });

        tree.setStyle(2);
        tree.setBoxSize(new Dimension(16, 16));
        tree.setExpandByDefault(true);
        tree.addActionListener(this);
        tree.setForeground(Color.black);
        tree.setItemMargins(new Insets(8,2,2,2));
        tree.setLeftMargin(4);
        tree.setTopMargin(3);

        ss = new String[1];
        im = new Image[1];

        // Each tree item is painted as an image followed by selectable text, which matches the
        // Pair(image, label) items that fillUpTree and fillUpTreeComponent add.
        tree.setViewManager(new BasicViewManager( new CompositeItemPainter(new ImageItemPainter(tree, 2), new SelectableTextItemPainter())));
        basicTreeContainer = new BasicTreeContainer();

        // Each resize of the panel calls pnDialog_componentResized, which grows the dialog back to
        // its minimum size.
        pnDialog.addComponentListener(new java.awt.event.ComponentAdapter()
        {
            public void componentResized(ComponentEvent e)
            {
                pnDialog_componentResized(e);
            }
        });

        // The tree keeps its nodes in basicTreeContainer. Changes of selection go to
        // tree_selectionChanged, which fills the editing fields for the chosen node.
        tree.setModel(basicTreeContainer);
        tree.addSelectionListener(new com.borland.jbcl.model.GraphSelectionAdapter()
        {
            public void selectionChanged(GraphSelectionEvent e)
            {
                tree_selectionChanged(e);
            }
        });
        gpParameter.setLayout(gridBagLayout1);
        gpParameter.setLabel("Parameter");
        lbNameCompo.setBackground(Color.lightGray);
        lbNameCompo.setText("Component Name:");
        lbAttributeCompo.setBackground(Color.lightGray);
        lbAttributeCompo.setText("Attribute:");
        // The display order here differs from the Distribution vector. The stored numeric code
        // comes from the distribution name through CompleteValuesDistribution, not from a position
        // in this list.
        choiceAttributeCompo.addItem("Steady-state component unavailability");
        choiceAttributeCompo.addItem("Instantaneous component unavailability");
        choiceAttributeCompo.addItem("Failure Rate");
        choiceAttributeCompo.addItem("Probability of Failure");
        choiceAttributeCompo.addItem("Weibull Failure Distribution");
        choiceAttributeCompo.addItem("Erlang distribution");
        choiceAttributeCompo.addItem("Hypoexponential distribution");
        choiceAttributeCompo.addItem("Hyperexponential distribution");
        choiceAttributeCompo.addItem("Mixture distribution");
        choiceAttributeCompo.addItem("Defective distribution");
        choiceAttributeCompo.addItem("Oneshot distribution");
        choiceAttributeCompo.addItem("ActiveE (2 components in parallel, both active)");
        choiceAttributeCompo.addItem("ActiveU (2 components in parallel, both active)");
        choiceAttributeCompo.addItem("StandyE (one in standby, sensing switch)");
        choiceAttributeCompo.addItem("StandyU (one in standby, sensing switch)");
        choiceAttributeCompo.addItem("Binomial distribution");

        choiceAttributeCompo.select("Failure Rate");
        lbVal1.setText("");
        lbVal2.setText("");
        txtFlVal1.setEnabled(true);
        txtFlVal2.setEnabled(true);
        txtFlVal1.setBackground(Color.white);
        txtFlVal2.setBackground(Color.white);
        lbVal.setBackground(Color.lightGray);
        lbVal.setText("u - Rate :");
        lbVal1.setBackground(Color.lightGray);
        lbVal1.setText("Value2:");
        lbVal2.setBackground(Color.lightGray);
        lbVal2.setText("Value3:");
        butDel.setLabel("Delete");
        butDel.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butDel_actionPerformed(e);
            }
        });
        butFind.setLabel("Find");
        butFind.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butFind_actionPerformed(e);
            }
        });
        // A single tab holds the tree together with its Delete button and Find controls.
        tabsetPanels.setLabels(new String[] {"Meta Language"});
        tabsetPanels.setSelectedIndex(0);
        bvpMetaLanguage.setBevelInner(0);
        bvpMainDatabase.setBevelInner(0);
        bvpMainDatabase.setLayout(gridBagLayout3);
        bvpConstant.setBevelInner(0);
        labelControl2.setText("Distribution attribute: ");
        butInsert.setLabel("Insert to the event");
        butInsert.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butInsert_actionPerformed(e);
            }
        });
        bevelPanel4.setBevelInner(0);
        bevelPanel5.setBevelInner(0);
        labelControl6.setText("Functions available:");
        labelControl7.setText("Body:");
        lbDescription.setBackground(Color.lightGray);
        lbDescription.setText("Description:");
        bevelPanel1.setBevelInner(0);
        butInsertSymbol.setLabel("Insert Symbol");
        butInsertSymbol.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butInsertSymbol_actionPerformed(e);
            }
        });
        bevelPanel5.setLayout(xYLayout5);
        chCtrDistributionMainBase.addItem("Failure Rate");
        chCtrDistributionMainBase.addItem("Probability of Failure");
        chCtrDistributionMainBase.select("Failure Rate");
        bvpMetaLanguage.setLayout(gridBagLayout2);
        // Kept disabled; completeCurrentEvent enables it only while setting its text.
        txtEvent.setEnabled(false);
        // Editable so that a new component name can be typed. Both its item events and its action
        // events go to chCtrlComponent_Actions, which ignores names that have no matching
        // component.
        chCtrlComponent.setEditable(true);
        chCtrlComponent.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chCtrlComponent_itemStateChanged(e);
            }
        });
        chCtrlComponent.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                chCtrlComponent_actionPerformed(e);
            }
        });
        // Validate runs butValidateParam, which checks every field before anything in the model is
        // changed.
        butValidate.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butValidateParam(e);
            }
        });
        chCtrDistributionMainBase.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chCtrDistributionMainBase_itemStateChanged(e);
            }
        });
        chCtrlNameEvent2.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chCtrNameEvent_itemStateChanged(e);
            }
        });
        choiceAttributeCompo.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                choiceAttributeCompo_itemStateChanged(e);
            }
        });
        // The parameter group fills the left columns, the tab panel sits in column 2 spanning both
        // rows, and Close goes below the group at the lower right.
        pnDialog.add(gpParameter, new GridBagConstraints2(0, 0, 2, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(16, 7, 0, 0), 0, 0));
        gpParameter.add(lbNameEvent, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(17, 9, 0, 0), 0, 0));
        gpParameter.add(chCtrlNameEvent2,new GridBagConstraints2(3, 0, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(17, 5, 0, 13), 240, 1));
        gpParameter.add(lbDescription, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(23, 9, 0, 0), 37, 0));
        gpParameter.add(lbNameCompo, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 9, 0, 0), -3, 0));
        gpParameter.add(chCtrlComponent, new GridBagConstraints2(3, 3, 2, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(26, 5, 0, 13), 188, 1));
        gpParameter.add(chbTypeCompo, new GridBagConstraints(0, 4, 5, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 9, 0, 13), 368, 0));
        gpParameter.add(lbAttributeCompo, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(22, 9, 0, 0), 1, 0));
        gpParameter.add(choiceAttributeCompo, new GridBagConstraints2(1, 5, 4, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(22, 0, 0, 13), 51, -2));
        gpParameter.add(lbVal, new GridBagConstraints(0, 6, 4, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(13, 9, 0, 16), 155, 0));
        gpParameter.add(txtFlVal, new GridBagConstraints2(0, 7, 5, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 9, 0, 13), 368, 0));
        gpParameter.add(lbVal1, new GridBagConstraints(0, 8, 4, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 9, 0, 15), 162, 0));
        gpParameter.add(txtFlVal1, new GridBagConstraints2(0, 9, 5, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 9, 0, 13), 368, 0));
        gpParameter.add(lbVal2, new GridBagConstraints(0, 10, 4, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 9, 0, 16), 163, 0));
        gpParameter.add(txtFlVal2, new GridBagConstraints2(0, 11, 5, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 9, 0, 13), 368, 0));
        gpParameter.add(butValidate, new GridBagConstraints2(3, 12, 2, 1, 0.0, 0.0
                ,GridBagConstraints.SOUTHEAST, GridBagConstraints.VERTICAL, new Insets(16, 0, 10, 15), 30, 4));
        gpParameter.add(txtAreaDescription, new GridBagConstraints2(3, 1, 2, 2, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(25, 5, 0, 13), -171, 15));

        pnDialog.add(butOk, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(10, 0, 21, 7), 27, 4));

        pnDialog.add(tabsetPanels, new GridBagConstraints2(2, 0, 1, 2, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(19, 10, 24, 10), -152, -5));
        tabsetPanels.add(bvpMetaLanguage, "Meta Language");
        bvpMetaLanguage.add(tree, new GridBagConstraints2(0, 0, 5, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 292, 320));
        bvpMetaLanguage.add(butDel,  new GridBagConstraints2(2,1,1,1,0.0,0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE,new Insets(16,10,0,10) ,12,0));
        // Find and its input share cell (3,1). The input's 63-pixel left inset places it to the
        // right of the button.
        bvpMetaLanguage.add(butFind,  new GridBagConstraints2(3,1,1,2,0.0,0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE,new Insets(16,5,26,0) ,15,0));
        bvpMetaLanguage.add(inputFind, new GridBagConstraints2(3,1,1,2,1.0,0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,new Insets(16,63,26,10) ,77,0));

        bevelPanel1.add(butInsertSymbol, new XYConstraints(301, 425, 91, 25));

        bevelPanel1.add(list1, new XYConstraints(41, 106, 239, 281));
        bevelPanel1.add(label1, new XYConstraints(42, 67, 186, -1));
        bevelPanel1.add(checkboxPanel1, new XYConstraints(294, 107, 99, 281));
        bevelPanel4.add(labelControl6, new XYConstraints(22, 28, 127, -1));

        bevelPanel4.add(choiceControl1, new XYConstraints(155, 29, 236, -1));
        bevelPanel4.add(textAreaControl1, new XYConstraints(30, 102, 363, 372));
        bevelPanel4.add(labelControl7, new XYConstraints(31, 73, -1, -1));
        // Close goes to this class's actionPerformed. That method also receives the tree's action
        // events and ignores them.
        butOk.addActionListener(this);
        butValidate.setLabel("Validate");
        butOk.setLabel("Close");
        // The index order here is the distribution code. The same numbers appear in
        // ChangeComponent's switch and in CompleteValuesDistribution, so the three must stay
        // aligned.
        Distribution.insertElementAt("Failure Rate", 0);
        Distribution.insertElementAt("Probability of Failure", 1);
        Distribution.insertElementAt("Weibull Failure Distribution", 2);
        Distribution.insertElementAt("Erlang distribution", 3);
        Distribution.insertElementAt("Hypoexponential distribution", 4);
        Distribution.insertElementAt("Hyperexponential distribution", 5);
        Distribution.insertElementAt("Mixture distribution", 6);
        Distribution.insertElementAt("Defective distribution", 7);
        Distribution.insertElementAt("Instantaneous component unavailability", 8);
        Distribution.insertElementAt("Steady-state component unavailability", 9);
        Distribution.insertElementAt("Oneshot distribution", 10);
        Distribution.insertElementAt("ActiveE (2 components in parallel, both active)", 11);
        Distribution.insertElementAt("ActiveU (2 components in parallel, both active)", 12);
        Distribution.insertElementAt("StandyE (one in standby, sensing switch)", 13);
        Distribution.insertElementAt("StandyU (one in standby, sensing switch)", 14);
        Distribution.insertElementAt("Binomial distribution", 15);

        // Runs last, after the tree's model and painters have been set up.
        fillUpTree();

        // Lets processWindowEvent receive window events even though no WindowListener is
        // registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     *  To process a window-event
     * @param e the window-event
     **/
    protected void processWindowEvent(WindowEvent e)
    {
        // Are we closing
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Closing disposes the dialog and returns focus through RegalMain.FocusInterface. No
            // window event is passed on to super.processWindowEvent, so WindowListeners on this
            // dialog get none.
            dispose();
            RegalMain.FocusInterface();
        }
    }

    public void actionPerformed(ActionEvent e)
    { // if butOk has been pressed
        // Close only disposes the dialog; unlike the window's close box, it does not call
        // RegalMain.FocusInterface.
        if (e.getSource() == butOk) {
            dispose();
        }
    }

    /**
     * To fill up the tree with event and gates
     */
    void fillUpTree()
    {

        FtEventTop topEvent;
        FtGate gate;
        GraphLocation bigParent, parent;
        String OldGateBottom;
        String gateName = null;
        String rootName1 = new String("TOP Failure");

        // The root is a fixed "TOP Failure" label with the top icon and is not recorded in
        // pairsKeptFoorTree. When the top event has no bottom gate, the tree holds only this root.
        bigParent = tree.setRoot(new Pair(topImage, rootName1));

        topEvent = model.panel.topEvent;
        OldGateBottom = topEvent.BottomGate;
        if (OldGateBottom != null){
            gate = model.panel.GateFromName(OldGateBottom);
            gateName = gate.name;
            parent = null;

            // Each gate label is a type prefix plus the gate name, for example "AND: G1".
            // tree_selectionChanged strips the prefix by its length, so the prefix text here must
            // match the substring offsets there. KofN_I shares the KofN icon and prefix.
            if (gate.typeObject == "And")
                parent = (GraphLocation)tree.addChild(bigParent, new Pair(andImage, "AND: "+gate.name));
            if (gate.typeObject == "Or")
                parent = (GraphLocation)tree.addChild(bigParent, new Pair(orImage, "OR: "+gate.name));
            if (gate.typeObject == "KofN")
                parent = (GraphLocation)tree.addChild(bigParent, new Pair(kofnImage, "KofN: "+gate.name));
            if (gate.typeObject == "KofN_I")
                parent = (GraphLocation)tree.addChild(bigParent, new Pair(kofnImage, "KofN: "+gate.name));
            if (gate.typeObject == "NAnd")
                parent = (GraphLocation)tree.addChild(bigParent, new Pair(nandImage, "NAND: "+gate.name));
            if (gate.typeObject == "NOr")
                parent = (GraphLocation)tree.addChild(bigParent, new Pair(norImage, "NOR: "+gate.name));
            if (gate.typeObject == "NKofN")
                parent = (GraphLocation)tree.addChild(bigParent, new Pair(nkofnImage, "NKofN: "+gate.name));
            if (gate.typeObject == "Not")
                parent = (GraphLocation)tree.addChild(bigParent, new Pair(notImage, "NOT: "+gate.name));
            // Recurses into the bottom gate's children beneath the node just added.
            fillUpTreeComponent(gate, parent);
        }
    }

    /**
     * To fill up the tree with the components of a gate
     * @param gate the gate
     * @param node the node of the graph where to fill up
     */
    void fillUpTreeComponent(FtGate gate, GraphLocation node){
        FtEvent event;
        FtGate gateChild;
        FtStructure struc;
        String structName;
        FtComponent compo;
        GraphLocation parent;
        String desc;
        int j, i;
        Pair pairKept = null;

        // Walks gate.vChildren in order and adds one node per child. Gate children recurse into
        // their own node, so the tree mirrors the gate structure depth-first.
        parent = null;
        i = gate.vChildren.size();
        for (j = 0; j < i; j++) {
            // Children are held by name and resolved through model.StructureFromName.
            structName=(String) gate.vChildren.elementAt(j);
            struc = model.StructureFromName(structName);

            // Structures of type "event" become leaf nodes; anything else is looked up as a gate.
            if (struc.typeStructure == "event") {
                event = model.panel.EventFromName(structName);

                // A basic event with no component shows just its name. With a component it shows
                // the name, a space and the component's short description, for example "E1
                // Exp(0.001)". The first space therefore ends the name, which is how selection and
                // delete read the name back.
                if (event.typeEvent.equals("basic")) {
                    if (event.compoLabel == null) {
                        pairKept = new Pair(eventImage, event.name);
                        parent = (GraphLocation)tree.addChild(node, pairKept);
                    }
                    else{
                        compo = model.ComponentFromName(event.compoLabel);
                        desc = descriptionVal(compo);
                        pairKept = new Pair(eventDefinedImage, event.name+" "+desc);
                        parent = (GraphLocation)tree.addChild(node, pairKept);

                    }
                }
                // Repeat events always show the component description after a space, so their
                // label contains a space.
                if (event.typeEvent.equals("repeat")) {
                    compo = model.ComponentFromName(event.compoLabel);
                    desc = descriptionVal(compo);
                    pairKept = new Pair(repeatDefinedImage, event.name+" "+desc );
                    parent = (GraphLocation)tree.addChild(node, pairKept);
                }
                // Hierarchy labels are the name, two spaces, then a short model kind and the
                // submodel name, for example "E3  gspn(Sub1)". A submodel type matching none of
                // the tests leaves the kind empty, giving "E3  (Sub1)".
                if (event.typeEvent.equals("hierarchy")) {
                    String smCalled = event.nameHierarchySubmodel;
                    String type = "";
                    // The submodel is resolved by name from RegalMain.currentModel.
                    RegalSubModel sm = RegalMain.currentModel.SubmodelFromName(smCalled);
                    if (sm.type == "Fault tree Model") {
                        type = "fault-tree";
                    }
                    if (sm.type == "GSPN Model") {
                        type = "gspn";
                    }
                    if (sm.type == "Markov Model") {
                        type = "markov";
                    }
                    if (sm.type == "PFQN Model") {
                        type = "pfqn";
                    }
                    if (sm.type == "Reliability block diagrams Model") {
                        type = "rbd";
                    }

                    String insertStr = type + "(" + event.nameHierarchySubmodel + ")";
                    pairKept = new Pair(hierImage, event.name + "  " + insertStr);
                    parent = (GraphLocation)tree.addChild(node, pairKept);
                }
                // Records the exact Pair object placed in the tree, so that updateTree can later
                // find and replace that node.
                pairsKeptFoorTree.put(event.name, pairKept);
            }
            else {
                gateChild = model.panel.GateFromName(structName);

                if (gateChild.typeObject.equals("And"))
                    parent = (GraphLocation)tree.addChild(node, new Pair(andImage, "AND: "+gateChild.name));
                if (gateChild.typeObject.equals("Or"))
                    parent = (GraphLocation)tree.addChild(node, new Pair(orImage, "OR: "+gateChild.name));
                if (gateChild.typeObject.equals("KofN"))
                    parent = (GraphLocation)tree.addChild(node, new Pair(kofnImage, "KofN: "+gateChild.name));
                if (gateChild.typeObject.equals("KofN_I"))
                    parent = (GraphLocation)tree.addChild(node, new Pair(kofnImage, "KofN: "+gateChild.name));
                if (gateChild.typeObject.equals("NAnd"))
                    parent = (GraphLocation)tree.addChild(node, new Pair(nandImage, "NAND: "+gateChild.name));
                if (gateChild.typeObject.equals("NOr"))
                    parent = (GraphLocation)tree.addChild(node, new Pair(norImage, "NOR: "+gateChild.name));
                if (gateChild.typeObject.equals("NKofN"))
                    parent = (GraphLocation)tree.addChild(node, new Pair(nkofnImage, "NKofN: "+gateChild.name));
                if (gateChild.typeObject.equals("Not"))
                    parent = (GraphLocation)tree.addChild(node, new Pair(notImage, "NOT: "+gateChild.name));
                // A transfer node is labelled with the name of the gate it keeps and is not
                // expanded, so the kept gate's subtree does not appear under it.
                if (gateChild.typeObject == "Transfer") {
                    parent = (GraphLocation)tree.addChild(node, new Pair(transferImage, "TRANSFER: "+((FtGateTransfer)gateChild).gateKeep.name));
                }
                else
                    fillUpTreeComponent(gateChild, parent);
            }
        }
    }

    /**
     * Builds the short distribution text shown after an event name from the component's
     * distribution name and its Val0 to Val2 strings. A Hyperexponential component with Val0 "1",
     * Val1 "2" and Val2 "0.3" gives "Hyper(1,2,0.3, 1-0.3)". An unmatched distribution name
     * returns an empty string, so the label becomes the name plus a trailing space.
     */
    String descriptionVal(FtComponent compo){
        String Dist = compo.stringDistribution();

        if (Dist == "Failure Rate")
            return "Exp("+compo.Val0+")";
        if (Dist == "Probability of Failure")
            return "Prob("+compo.Val0+")";
        if (Dist == "Weibull Failure Distribution")
            return "Weibull("+compo.Val0+","+compo.Val1+")";
        if (Dist == "Erlang distribution")
            return "Erlang("+compo.Val0+","+compo.Val1+")";
        if (Dist == "Hypoexponential distribution")
            return "Hypo("+compo.Val0+","+compo.Val1+")";
        if (Dist == "Hyperexponential distribution")
            return "Hyper("+compo.Val0+","+compo.Val1+","+compo.Val2+", 1-"+compo.Val2+")";
        if (Dist == "Mixture distribution")
            return "Mixture("+compo.Val0+","+compo.Val1+","+compo.Val2+")";
        if (Dist == "Instantaneous component unavailability")
            return "Inst. unavail.("+compo.Val0+","+compo.Val1+")";
        if (Dist == "Steady-state component unavailability")
            return "Steady unavail.("+compo.Val0+","+compo.Val1+")";
        if (Dist == "Defective distribution")
            return "Defective("+compo.Val0+","+compo.Val1+")";
        if (Dist == "Oneshot distribution")
            return "Oneshot("+compo.Val0+")";
        if (Dist == "ActiveE (2 components in parallel, both active)")
            return "ActiveE("+compo.Val0+")";
        if (Dist == "ActiveU (2 components in parallel, both active)")
            return "ActiveU("+compo.Val0+","+compo.Val1+")";
        if (Dist == "StandyE (one in standby, sensing switch)")
            return "StandbyE("+compo.Val0+","+compo.Val1+")";
        if (Dist == "StandyU (one in standby, sensing switch)")
            return "StandbyU("+compo.Val0+","+compo.Val1+","+compo.Val2+")";
        if (Dist == "Binomial distribution")
            return "Binomial("+compo.Val0+","+compo.Val1+","+compo.Val2+")";

        return "";
    }

    /**
     * To proceed to the event if the user change the selection in the graph
     * @param e the event click on element
     */
    void tree_selectionChanged(com.borland.jbcl.model.GraphSelectionEvent e)
    {
        String newObj;
        Pair p;
        Image first;
        String eventStr;
        String second;
        FtEvent currentEvent;
        FtGate gate;
        int indSpace = -1;

        // Reads the focused node's Pair. The icon decides what kind of node it is, and the label
        // supplies the name.
        GraphLocation target = tree.getSubfocus();
        p = (Pair) tree.get(target);
        first = (Image) p.first;

        // Fields are enabled first and disabled again at the end for gates, hierarchy nodes and
        // anything unknown. Only plain and repeat events return while the fields stay enabled.
        updateFields(true, Color.white);
        if ((first == andImage) || (first == orImage) || (first == kofnImage) || (first == nandImage)
                     || (first == norImage) || (first == nkofnImage) || (first == notImage)){
            String nameGate="";
            second = (String)p.second;
            // The offsets equal the prefix lengths written by fillUpTree: "AND: " is 5, "OR: " is
            // 4, "KofN: " and "NAND: " are 6, "NOR: " and "NOT: " are 5, and "NKofN: " is 7. For
            // example, "KofN: G2" gives "G2".
            if (first == andImage)
                nameGate = second.substring(5);
            if (first == orImage)
                nameGate = second.substring(4);
            if (first == kofnImage)
                nameGate = second.substring(6);
            if (first == nandImage)
                nameGate = second.substring(6);
            if (first == norImage)
                nameGate = second.substring(5);
            if (first == nkofnImage)
                nameGate = second.substring(7);
            if (first == notImage)
                nameGate = second.substring(5);
            gate = model.panel.GateFromName(nameGate);
            txtAreaDescription.setText(gate.description);
        }
        if ((first == eventImage) || (first == eventDefinedImage)) {
            second = (String)p.second;

            // A basic event without a component has no space in its label, so the whole label is
            // the name; "E1 Exp(0.5)" gives "E1".
            indSpace = second.indexOf(" ", 0);
            if (indSpace != -1)
                eventStr = second.substring(0, indSpace);
            else{
                eventStr = second;
            }
            currentEvent = model.panel.EventFromName(eventStr);
            chCtrlNameEvent2.select(currentEvent.name);
            completeCurrentEvent(currentEvent.name);
            return;
        }
        if ((first == repeatImage) || (first == repeatDefinedImage)) {
            second = (String)p.second;
            indSpace = second.indexOf(" ", 0);
            // There is no -1 check here because repeat labels carry a description after a space.
            eventStr = second.substring(0, indSpace);
            currentEvent = model.panel.EventFromName(eventStr);
            chCtrlNameEvent2.select(currentEvent.name);
            completeCurrentEvent(currentEvent.name);
            return;
        }
        if (first == hierImage) {
            // Hierarchical events have no component values, so the fields are cleared and then
            // locked; only the name and description are shown.
            txtFlVal.setText("");
            txtFlVal1.setText("");
            txtFlVal2.setText("");
            second = (String)p.second;
            indSpace = second.indexOf(" ", 0);
            newObj = second.substring(0, indSpace);
            currentEvent = model.panel.EventFromName(newObj);
            txtAreaDescription.setText(currentEvent.description);
            chCtrlNameEvent2.select(newObj);

            txtEvent.setEnabled(true);
            txtEvent.setText(newObj);
            txtEvent.setEnabled(false);
            updateFields(false, Color.gray);
            return;
        }
        updateFields(false, Color.gray);
    }

    /**
     * To find in the tree a specific event
     * @param nameEvent the name of the event
     */
    void findInTree(String nameEvent){
        // Inside this method the local GraphModel named model hides the FtModel field.
        GraphModel model = tree.getModel();
        LinkedTreeNode found;
        Pair otherPair;

        if ((pairsKeptFoorTree).containsKey(nameEvent)) {
            otherPair = (Pair)pairsKeptFoorTree.get(nameEvent);
            // Does nothing when the name was never recorded or its Pair is not found in the tree.
            // Otherwise it moves the tree's subfocus to that node.
            found = (LinkedTreeNode)model.find(otherPair);
            if (found != null){
                // To have new selection
                tree.setSubfocus(found);
            }
        }
    }

    /**
     * Returns the recorded Pair for an event name, or null when none was recorded. The Pair's
     * second element is the node's current label.
     */
    Pair objectInTree(String nameEvent){
        GraphModel model = tree.getModel();
        Pair otherPair;

        if ((pairsKeptFoorTree).containsKey(nameEvent)) {
            otherPair = (Pair)pairsKeptFoorTree.get(nameEvent);
            return otherPair;
        }
        return null;
    }

    /**
     * Replaces the item of the node holding the recorded Pair with newPair, and records newPair
     * under the same name. The key therefore stays the name passed in, and a rename needs a
     * separate key move afterwards. Unknown names are ignored.
     */
    void updateTree(String nameEvent, Pair newPair){
        GraphModel model = tree.getModel();
        Pair otherPair;
        GraphLocation found;

        if ((pairsKeptFoorTree).containsKey(nameEvent)) {
            otherPair = (Pair)pairsKeptFoorTree.get(nameEvent);
            found = tree.find(otherPair);
            tree.set(found, newPair);
            pairsKeptFoorTree.put(nameEvent, newPair);

        }
    }

    void butFind_actionPerformed(ActionEvent e) {
        String inp;
        // Searches by the exact text typed, since Hashtable keys match exactly; a name with a
        // trailing space finds nothing.
        inp = ((TextComponent)inputFind).getText();
        findInTree(inp);
    }

    void butFind(FtEvent event) {
        // Moves the tree focus to the given event, as when it is chosen from the event list.
        String inp = event.name;
        findInTree(inp);
    }

    void butDel_actionPerformed(ActionEvent e) {
        LinkedTreeNode t1;
        GraphLocation[] sel;
        LinkedTreeNode target;
        Pair p;
        GraphLocation g1;
        Image first;
        FtEvent curEvent;
        String second;

        // Only the first selected node is used. Its icon decides how the event name is read back
        // from the label. Gates and the root leave curEvent null, so nothing is deleted.
        sel = tree.getSelection().getAll();
        target = (LinkedTreeNode)sel[0];
        p = (Pair) tree.get(target);
        first = (Image) p.first;
        String eventStr;
        curEvent = null;
        if ((first == eventImage) || (first == eventDefinedImage) || (first == repeatImage) || (first == repeatDefinedImage)) {
            second = (String)p.second;
            int indSpace = second.indexOf(" ", 0);
            if (indSpace != -1)
                eventStr = second.substring(0, indSpace);
            else
                eventStr = second;
            curEvent = model.panel.EventFromName(eventStr);
        }
        if (first == hierImage) {
            second = (String)p.second;
            int indSpace = second.indexOf(" ", 0);
            eventStr = second.substring(0, indSpace);
            curEvent = model.panel.EventFromName(eventStr);
        }

        if (curEvent == null) return;

        // CutEvent acts on model.CurrentEvent, so that is set first. A return of 0 stops the
        // delete before the tree or the component is touched.
        model.CurrentEvent = curEvent;
        int val = model.FtPOP.CutEvent();
        if (val == 0) return;

        // After the model cut succeeds, the node leaves the tree and the event leaves its
        // component's list.
        tree.remove(sel[0]);
        if (curEvent.compoLabel != null){
            FtComponent cp = model.ComponentFromName(curEvent.compoLabel);
            cp.removeEvent(curEvent);
        }
        // The event choice is rebuilt from panel.vEvent after the cut. Item 0 is read right after
        // when at least one event remains.
        chCtrlNameEvent2.removeAll();

        FillUpEvent();
        if (chCtrlNameEvent2.getItemCount() > 0) {
            String nameEvent = chCtrlNameEvent2.getItem(0);
            chCtrNameEventModify(nameEvent);
        }

        // Focus moves to the removed node's parent, and the layout is redone so the tree drops the
        // removed row.
        g1 = target.getParent();
        t1 = (LinkedTreeNode)g1;

        tree.setSubfocus(t1);
        ((Container)tree).doLayout();
    }

    //Compare two objects
    public int compare(Object item1, Object item2)
    {
        // Orders two Pair tree items by the string form of their second element with
        // String.compareTo. Ordering is therefore by character code and case-sensitive: "AND: B"
        // sorts before "and: a".
        Collator collator;

        collator = null;
        if (collator == null)
            return ((Pair)item1).second.toString().compareTo(((Pair)item2).second.toString());
        else
            return collator.compare(((Pair)item1).second.toString(), ((Pair)item2).second.toString());
    }

    void chCtrDistributionMainBase_itemStateChanged(ItemEvent e)
    {
    }

    void butInsert_actionPerformed(ActionEvent e)
    {
    }

    /**
     * To select another event
     **/
    void chCtrNameEvent_itemStateChanged(ItemEvent e){
        // The item is the chosen event name, which chCtrNameEventModify uses to focus and load
        // that event.
        String nameEvent = (String)e.getItem();
        chCtrNameEventModify(nameEvent);
    }

    /**
     * Enables or disables the three value fields, the component list and the attribute choice
     * together, and resets the type choice to basic. Passing true with white gives the editable
     * state; passing false with gray gives the locked one.
     */
    void updateFields(boolean status, Color color){
        txtFlVal.setEnabled(status);
        txtFlVal1.setEnabled(status);
        txtFlVal2.setEnabled(status);
        txtFlVal.setBackground(color);
        txtFlVal1.setBackground(color);
        txtFlVal2.setBackground(color);

        chbTypeCompo.setSelectedIndex(0);
        chCtrlComponent.setEnabled(status);
        choiceAttributeCompo.setEnabled(status);
    }

    void chCtrNameEventModify(String nameEvent){

        // Selects the name in the list, moves the tree focus to it, then loads its fields. For a
        // hierarchical event this method stops after the focus move and does not touch the fields.
        chCtrlNameEvent2.select(nameEvent);

        FtPanel panel = model.panel;

        FtEvent ev = panel.EventFromName(nameEvent);
        butFind(ev);

        if (ev.nameHierarchySubmodel != null) {
            return;
        }

        completeCurrentEvent(nameEvent);
    }

    void completeCurrentEvent(String nameEvent){
        // The name field is enabled only while its text is set, then disabled again.
        txtEvent.setEnabled(true);
        txtEvent.setText(nameEvent);
        txtEvent.setEnabled(false);

        FtPanel panel = model.panel;

        // Looks the event up by name in panel to show its description and load its component.
        FtEvent ev = panel.EventFromName(nameEvent);

        txtAreaDescription.setText(ev.description);

        ChangeMainComponent(ev);
    }

    void FillUpEvent(){
        int i, k, first;
        String inter;
        FtEvent event;
        FtPanel panel = model.panel;

        // Appends each name of panel.vEvent to the list and selects the first one. It does not
        // clear the list, so butDel calls removeAll before it. The counter first reaches 0 only on
        // the first pass.
        i = panel.vEvent.size();
        first = -1;
        for (k=0; k < i; k++) {
            event = (FtEvent)panel.vEvent.elementAt(k);
            inter = event.name;
            chCtrlNameEvent2.addItem(inter);
            first++;
            if (first == 0)
                chCtrlNameEvent2.select(inter);
        }
    }

    void ChangeMainComponent(FtEvent ev){
        FtComponent compo = null;

        // With a component, its values are loaded and its name is selected in the list.
        // JComboBox.setSelectedItem can fire the list's item and action listeners, which reload
        // the same component through chCtrlComponent_Actions.
        if (ev.compoLabel != null){
            compo = model.ComponentFromName(ev.compoLabel);
            ChangeComponent(compo);
            chCtrlComponent.setSelectedItem(compo.name);
        }
        else {
            // Without a component, the fields are reset to an empty basic Failure Rate entry with
            // the labels for that distribution.
            chbTypeCompo.setSelectedIndex(0);
            chCtrlComponent.setSelectedItem("");
            txtFlVal.setText("");
            txtFlVal1.setText("");
            txtFlVal2.setText("");
            choiceAttributeCompo.select("Failure Rate");
            AttributeStateChanged("Failure Rate");
        }
    }

    void ChangeComponent(FtComponent compo){
        String input = null;

        // A null component leaves the fields as they are.
        if (compo == null) return;

        int Dist = compo.Distribution;
        // Any TYPE other than "basic" selects the repeat option.
        if (compo.TYPE.equals("basic"))
            chbTypeCompo.setSelectedIndex(0);
        else
            chbTypeCompo.setSelectedIndex(1);

        // Maps the stored code back to its distribution name in Distribution order; for example,
        // code 5 gives "Hyperexponential distribution". A code outside 0 to 15 leaves input null.
        switch (Dist) {
        case 0:
            input = "Failure Rate";
            break;
        case 1:
            input = "Probability of Failure";
            break;
        case 2:
            input = "Weibull Failure Distribution";
            break;
        case 3:
            input = "Erlang distribution";
            break;
        case 4:
            input = "Hypoexponential distribution";
            break;
        case 5:
            input = "Hyperexponential distribution";
            break;
        case 6:
            input = "Mixture distribution";
            break;
        case 7:
            input = "Defective distribution";
            break;
        case 8:
            input = "Instantaneous component unavailability";
            break;
        case 9:
            input = "Steady-state component unavailability";
            break;
        case 10:
            input = "Oneshot distribution";
            break;
        case 11:
            input = "ActiveE (2 components in parallel, both active)";
            break;
        case 12:
            input = "ActiveU (2 components in parallel, both active)";
            break;
        case 13:
            input = "StandyE (one in standby, sensing switch)";
            break;
        case 14:
            input = "StandyU (one in standby, sensing switch)";
            break;
        case 15:
            input = "Binomial distribution";
            break;
        default:
            break;
        }
        // Choice.select fires no item event, so the labels and enabled fields are set by calling
        // AttributeStateChanged directly.
        AttributeStateChanged(input);
        choiceAttributeCompo.select(input);

        // A value stored as the text "null" is replaced by an empty string inside the component
        // itself before it is shown. The component therefore changes even if Validate is never
        // pressed.
        if (compo.Val1.equals("null")) compo.Val1 = "";
        if (compo.Val2.equals("null")) compo.Val2 = "";

        txtFlVal.setText(compo.Val0);
        txtFlVal1.setText(compo.Val1);
        txtFlVal2.setText(compo.Val2);
    }

    void chCtrlComponent_actionPerformed(ActionEvent e) {
        // Reads the list's current value, which in an editable list may be a typed name.
        String nameComponent = (String)chCtrlComponent.getSelectedItem();
        chCtrlComponent_Actions(nameComponent);
    }

    /**
     * To change the component
     **/
    void chCtrlComponent_itemStateChanged(ItemEvent e)
    {
        String nameComponent = (String)e.getItem();
        chCtrlComponent_Actions(nameComponent);
    }

    void chCtrlComponent_Actions(String nameComponent){
        FtComponent compo = null;

        // A name with no FtComponent, such as one just typed, leaves the fields as they are.
        // Validate then creates a component with that name from the field contents.
        compo = model.ComponentFromName(nameComponent);

        if (compo == null)
            return;

        ChangeComponent(compo);

    }
    void FillUpComponent(){
        int i, k;
        String inter;
        FtPanel panel = model.panel;

        // Appends each component name from panel.model.vComponent to the list and selects the
        // first one. It does not clear the list beforehand.
        i = panel.model.vComponent.size();
        for (k=0; k < i; k++) {
            inter = (String)panel.model.vComponent.elementAt(k);
            chCtrlComponent.addItem(inter);
            if (k == 0)
                chCtrlComponent.setSelectedItem(inter);
        }
    }

    void choiceAttributeCompo_itemStateChanged(ItemEvent e)
    {
        String input  = (String)e.getItem();
        AttributeStateChanged(input);
    }

    void choiceAttributeCompo_touched() {
        String input  = choiceAttributeCompo.getSelectedItem();
        AttributeStateChanged(input);
    }

    void AttributeStateChanged(String input){
        // Starts from the two-value layout: value 2 enabled and white, value 3 disabled and gray,
        // labels 2 and 3 blank. Each branch sets its labels and returns. One-value distributions
        // (codes 0, 1, 10, 11) also disable value 2, and three-value ones (codes 5, 6, 14, 15)
        // enable value 3. Input matching no entry keeps this start state and leaves lbVal
        // unchanged.
        lbVal1.setText("");
        lbVal2.setText("");
        txtFlVal1.setEnabled(true);
        txtFlVal2.setEnabled(false);
        txtFlVal1.setBackground(Color.white);
        txtFlVal2.setBackground(Color.gray);

        // Example: "Failure Rate" is entry 0, so only the Rate field stays usable.
        if (input ==Distribution.elementAt(0)){
            lbVal.setText("Rate:");
            txtFlVal1.setEnabled(false);
            txtFlVal1.setBackground(Color.gray);
            return;
        }
        if (input == Distribution.elementAt(1)){
            lbVal.setText("Probability at one point:");
            txtFlVal1.setEnabled(false);
            txtFlVal1.setBackground(Color.gray);
            return;
        }
        if (input == Distribution.elementAt(2)){
            lbVal.setText("b - Scale:");
            lbVal1.setText("c - Shape:");
            return;
        }

        if (input == Distribution.elementAt(3)){
            lbVal.setText("n - Stage:");
            lbVal1.setText("u - Rate:");
            return;
        }
        if (input == Distribution.elementAt(4)){
            lbVal.setText("u1 - Rate 1:");
            lbVal1.setText("u2 - Rate 2:");
            return;
        }

        if (input == Distribution.elementAt(5)){
            lbVal.setText("u1 - Rate 1:");
            lbVal1.setText("u2 - Rate 2:");
            txtFlVal2.setEnabled(true);
            txtFlVal2.setBackground(Color.white);
            lbVal2.setText("p - Coefficient:");
            return;
        }
        if (input == Distribution.elementAt(6)){
            lbVal.setText("p1 - Mass at point 0 :");
            lbVal1.setText("p2 - Mass at point ~ :");
            txtFlVal2.setEnabled(true);
            txtFlVal2.setBackground(Color.white);
            lbVal2.setText("u - Rate:");
            return;
        }

        if (input == Distribution.elementAt(7)){
            lbVal.setText("p :");
            lbVal1.setText("u - Rate:");
            return;
        }

        if (input == Distribution.elementAt(8)){
            lbVal.setText("m - Failure rate:");
            lbVal1.setText("u - Repair rate:");
            return;
        }
        if (input == Distribution.elementAt(9)){
            lbVal.setText("m - Failure rate:");
            lbVal1.setText("u - Repair rate:");
            return;
        }

        if (input == Distribution.elementAt(10)){
            lbVal.setText("p - Success probability:");
            txtFlVal1.setEnabled(false);
            txtFlVal1.setBackground(Color.gray);
            return;
        }
        if (input == Distribution.elementAt(11)){
            lbVal.setText("u - Failure rate:");
            txtFlVal1.setEnabled(false);
            txtFlVal1.setBackground(Color.gray);
            return;
        }

        if (input == Distribution.elementAt(12)){
            lbVal.setText("u - Failure rate 1:");
            lbVal1.setText("m - Failure rate 2:");
            return;
        }
        if (input == Distribution.elementAt(13)){
            lbVal.setText("u - Failure rate component:");
            lbVal1.setText("s - Failure rate of sensor:");

            return;
        }

        if (input == Distribution.elementAt(14)){
            lbVal.setText("u - Failure rate component:");
            lbVal1.setText("s - Failure rate of sensor:");
            txtFlVal2.setEnabled(true);
            txtFlVal2.setBackground(Color.white);
            lbVal2.setText("m - Failure rate:");
            return;
        }

        if (input == Distribution.elementAt(15)){
            lbVal.setText("lambda - Equal failure rate:");
            lbVal1.setText("k :");
            txtFlVal2.setEnabled(true);
            txtFlVal2.setBackground(Color.white);
            lbVal2.setText("n :");
            return;
        }
    }

    /**
     *  To validate informations about component and see if the data are correct
     **/
    void butValidateParam(ActionEvent e)
    {
        FtPanel panel = model.panel;
        FtComponent compo = null;
        FtComponent cpNew;
        FtEvent curEvent;
        String newName;
        String nameComponent;
        String oldNameEvent;
        String descNEW, descOLD, Dist, TYPEcompo, nameCompo;
        Pair p, p1;
        int indice;
        boolean resul, test, correct, cmp;

        // The event being edited is the one selected in the name list, fetched from panel.hEvent
        // under its current name. oldNameEvent also remains the key into pairsKeptFoorTree until
        // the very end.
        oldNameEvent = chCtrlNameEvent2.getSelectedItem();
        curEvent = (FtEvent)panel.hEvent.get(oldNameEvent);

        newName = txtEvent.getText();
        // A space would break reading the name back from tree labels, which stop at the first
        // space.
        correct = RegalMain.checkNameWithoutSpace(newName);
        if (correct == false){
            RegalMain.displayMessage("The name for the event contains space(s), change the name.",2);
            return;
        }

        // A changed name must not already belong to another event; keeping the same name skips
        // this test.
        if (!newName.equals(curEvent.name)){
            test = model.panel.hEvent.containsKey(newName);
            if (test){
                RegalMain.displayMessage("The name "+newName+" is already used, type another name.",2);
                return;
            }
        }

        // check event
        if (curEvent.nameHierarchySubmodel != null) {
            // Hierarchical events have no component, so only a rename is applied here and all
            // component checks below are skipped.
            if (!newName.equals(curEvent.name)){
                chCtrlNameEvent2.remove(curEvent.name);
                chCtrlNameEvent2.add(newName);
                chCtrlNameEvent2.select(newName);
                curEvent.ModifyName(newName);
                // Same label form as fillUpTree: the new name, then the old label after the old name.
                p = new Pair(hierImage, curEvent.name + ((String)objectInTree(oldNameEvent).second).substring(oldNameEvent.length()));
                updateTree(oldNameEvent, p);
                // The entry moves to the new name only after updateTree has used the old key to
                // find the node.
                pairsKeptFoorTree.put(curEvent.name, pairsKeptFoorTree.remove(oldNameEvent));
            }
            return;
        }

        // The name must be 1 to 8 characters long. Hierarchical events have already returned
        // above, so these limits do not apply to them.
        if (txtEvent.getText().length() == 0) {
            RegalMain.displayMessage("Give a name for the event",2);
            return;
        }
        if (txtEvent.getText().length() > 8) {
            RegalMain.displayMessage("The name given for the event is longer than 8 characters.",2);
            return;
        }

        // check component
        if (((String)chCtrlComponent.getSelectedItem()).length() == 0) {
            RegalMain.displayMessage("Give a name for the component",2);
            return;
        }


        // The component name must be non-empty, contain no spaces and not already appear in
        // model.hNameCompoHier.
        correct = RegalMain.checkNameWithoutSpace((String)chCtrlComponent.getSelectedItem());
        if (correct == false){
            RegalMain.displayMessage("The name for the component contains space(s), change the name.",2);
            return;
        }

        if (model.hNameCompoHier.containsKey(chCtrlComponent.getSelectedItem())){
            RegalMain.displayMessage("The name of the component already exists for the hierarchy.",2);
            return;
        }

        // Each distribution requires the fields it uses to be non-empty and free of spaces,
        // checked in field order. The first failure shows a message and returns with nothing
        // changed. Fields a distribution does not use are not checked; Failure Rate, for example,
        // ignores values 2 and 3.
        Dist = choiceAttributeCompo.getSelectedItem();
        if (Dist == "Failure Rate"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Rate",2);
                return;
            }
            resul = checkCorrectnessString("Rate", txtFlVal.getText());
            if (resul == false) return;
        }
        if (Dist == "Probability of Failure"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Probability",2);
                return;
            }
            resul = checkCorrectnessString("Probability", txtFlVal.getText());
            if (resul == false) return;
        }
        if (Dist == "Weibull Failure Distribution"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Scale",2);
                return;
            }
            resul = checkCorrectnessString("Scale", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Shape",2);
                return;
            }
            resul = checkCorrectnessString("Shape", txtFlVal1.getText());
            if (resul == false) return;
        }
        if (Dist == "Erlang distribution"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Stage",2);
                return;
            }
            resul = checkCorrectnessString("Stage", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Rate",2);
                return;
            }
            resul = checkCorrectnessString("Rate", txtFlVal1.getText());
            if (resul == false) return;
        }
        if (Dist == "Hypoexponential distribution"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Rate 1",2);
                return;
            }
            resul = checkCorrectnessString("Rate 1", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Rate 2",2);
                return;
            }
            resul = checkCorrectnessString("Rate 2", txtFlVal1.getText());
            if (resul == false) return;

        }
        if (Dist == "Hyperexponential distribution"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Rate 1",2);
                return;
            }
            resul = checkCorrectnessString("Rate 1", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Rate 2",2);
                return;
            }
            resul = checkCorrectnessString("Rate 2", txtFlVal1.getText());
            if (resul == false) return;

            if (txtFlVal2.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Coefficient",2);
                return;
            }
            resul = checkCorrectnessString("Coefficient", txtFlVal2.getText());
            if (resul == false) return;
        }

        if (Dist == "Mixture distribution"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Mass at point 0",2);
                return;
            }
            resul = checkCorrectnessString("Mass at point 0", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Mass at point ~",2);
                return;
            }
            resul = checkCorrectnessString("Mass at point ~", txtFlVal1.getText());
            if (resul == false) return;

            if (txtFlVal2.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Rate",2);
                return;
            }
            resul = checkCorrectnessString("Rate", txtFlVal2.getText());
            if (resul == false) return;
        }

        if (Dist == "Instantaneous component unavailability"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Failure Rate",2);
                return;
            }
            resul = checkCorrectnessString("Failure Rate", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Repair Rate",2);
                return;
            }
            resul = checkCorrectnessString("Repair Rate", txtFlVal1.getText());
            if (resul == false) return;
        }

        if (Dist ==  "Steady-state component unavailability"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Failure Rate",2);
                return;
            }
            resul = checkCorrectnessString("Failure Rate", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for the Repair Rate",2);
                return;
            }
            resul = checkCorrectnessString("Repair Rate", txtFlVal1.getText());
            if (resul == false) return;
        }

        if (Dist == "Defective distribution"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for p",2);
                return;
            }
            resul = checkCorrectnessString("p", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for u",2);
                return;
            }
            resul = checkCorrectnessString("u", txtFlVal1.getText());
            if (resul == false) return;
        }

        if (Dist == "Oneshot distribution"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for p",2);
                return;
            }
            resul = checkCorrectnessString("p", txtFlVal.getText());
            if (resul == false) return;
        }

        if (Dist == "ActiveE (2 components in parallel, both active)"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for u",2);
                return;
            }
            resul = checkCorrectnessString("u", txtFlVal.getText());
            if (resul == false) return;
        }
        if (Dist == "ActiveU (2 components in parallel, both active)"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for u",2);
                return;
            }
            resul = checkCorrectnessString("u", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for m",2);
                return;
            }
            resul = checkCorrectnessString("m", txtFlVal1.getText());
            if (resul == false) return;

        }
        if (Dist == "StandyE (one in standby, sensing switch)"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for u",2);
                return;
            }
            resul = checkCorrectnessString("u", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for s",2);
                return;
            }
            resul = checkCorrectnessString("s", txtFlVal1.getText());
            if (resul == false) return;
        }
        if (Dist == "StandyU (one in standby, sensing switch)"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for u",2);
                return;
            }
            resul = checkCorrectnessString("u", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for m",2);
                return;
            }
            resul = checkCorrectnessString("m", txtFlVal1.getText());
            if (resul == false) return;

            if (txtFlVal2.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for s",2);
                return;
            }
            resul = checkCorrectnessString("s", txtFlVal2.getText());
            if (resul == false) return;
        }
        if (Dist == "Binomial distribution"){
            if (txtFlVal.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for lambda",2);
                return;
            }
            resul = checkCorrectnessString("lambda", txtFlVal.getText());
            if (resul == false) return;

            if (txtFlVal1.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for k",2);
                return;
            }
            resul = checkCorrectnessString("k", txtFlVal1.getText());
            if (resul == false) return;

            if (txtFlVal2.getText().length() == 0) {
                RegalMain.displayMessage("Give a value for n",2);
                return;
            }
            resul = checkCorrectnessString("n", txtFlVal2.getText());
            if (resul == false) return;
        }

        // all correct
        // name event
        newName =  txtEvent.getText();
        // From here on the input is accepted. The event is renamed in the list and in the model,
        // but its tree item is still recorded under oldNameEvent.
        if (!newName.equals(curEvent.name)){
            chCtrlNameEvent2.remove(curEvent.name);
            chCtrlNameEvent2.add(newName);
            chCtrlNameEvent2.select(newName);
            curEvent.ModifyName(newName);
        }

        // component
        nameComponent = (String)chCtrlComponent.getSelectedItem();
        // The description is copied from the text area on every accepted validation.
        curEvent.description = ((TextComponent)txtAreaDescription).getText();
        descNEW = "";
        // There are three cases: the event keeps its component, moves to another component, or had
        // none. descOLD is taken before CompleteValuesDistribution overwrites the component's
        // values.
        if (curEvent.compoLabel != null){
            FtComponent cp = model.ComponentFromName(curEvent.compoLabel);
            descOLD = descriptionVal(cp);
            p1 = objectInTree(oldNameEvent);
            tree.find(p1);
            TYPEcompo = ((String)chbTypeCompo.getSelectedLabel());

            // Same component: values are rewritten only when CompareComponent finds a difference.
            // A type change relabels every event of the component and sets their type. Otherwise a
            // value change relabels the other events sharing the component, and the current event
            // is relabelled by updateTree at the end.
            if (cp.name.equals(nameComponent)){ // Do not change
                cmp = CompareComponent(cp);
                if (!cmp){
                    CompleteValuesDistribution(cp);
                }
                descNEW = descriptionVal(cp);
                if (!cp.TYPE.equals(TYPEcompo)){
                    cp.TYPE = TYPEcompo;
                    changeOtherEventsForCompo(cp, descOLD, descNEW);
                }
                else if (!cmp){
                    changeShapeTree(curEvent, cp, descOLD);
                }
                curEvent.typeEvent = TYPEcompo;
                if (cp.TYPE.equals("basic"))
                    p = new Pair(eventDefinedImage, curEvent.name+" "+descNEW);
                else
                    p = new Pair(repeatDefinedImage, curEvent.name+" "+descNEW);
            }
            else {
                // Different component: the event is detached from the old one. An existing
                // component named in the list is updated as in the same-component case. An unknown
                // name creates a new FtComponent filled from the fields and adds that name to the
                // list.
                nameCompo = cp.name;
                cp.removeEvent(curEvent);
                indice = model.vComponent.indexOf(nameComponent);
                if (indice != -1) {// Modify
                    cpNew = model.ComponentFromName(nameComponent);

                    cmp = CompareComponent(cpNew);
                    if (!cmp){
                        CompleteValuesDistribution(cpNew);
                    }
                    descNEW = descriptionVal(cpNew);
                    if (!cpNew.TYPE.equals(TYPEcompo)){
                        cpNew.TYPE = TYPEcompo;
                        changeOtherEventsForCompo(cpNew, descOLD, descNEW);
                    }
                    else if (!cmp){
                        changeShapeTree(curEvent, cpNew, descOLD);
                    }
                }
                else {
                    cpNew = new FtComponent(nameComponent, model);
                    CompleteValuesDistribution(cpNew);
                    cpNew.TYPE = TYPEcompo;
                    descNEW = descriptionVal(cpNew);
                    chCtrlComponent.addItem(nameComponent);
                }
                // The event then joins the chosen component and takes its name and the selected
                // type.
                cpNew.addEvent(curEvent);
                curEvent.typeEvent = TYPEcompo;
                curEvent.compoLabel = nameComponent;
                if (cpNew.TYPE.equals("basic"))
                    p = new Pair(eventDefinedImage, curEvent.name+" "+descNEW);
                else
                    p = new Pair(repeatDefinedImage, curEvent.name+" "+descNEW);
            }

        }
        else {
            // Event without a component: the same update-or-create choice as above applies.
            // descOLD is taken from the existing component when there is one.
            cpNew = new FtComponent();
            TYPEcompo = ((String)chbTypeCompo.getSelectedLabel());
            descNEW = "";
            p1 = objectInTree(oldNameEvent);
            tree.find(p1);
            indice = model.vComponent.indexOf(nameComponent);

            if (indice != -1) {// Modify
                cpNew = model.ComponentFromName(nameComponent);
                descOLD = descriptionVal(cpNew);
                cmp = CompareComponent(cpNew);
                if (!cmp){
                    CompleteValuesDistribution(cpNew);
                }
                descNEW = descriptionVal(cpNew);
                if (!cpNew.TYPE.equals(TYPEcompo)){
                    cpNew.TYPE = TYPEcompo;
                    changeOtherEventsForCompo(cpNew, descOLD, descNEW);
                }
                else if (!cmp){
                    changeShapeTree(curEvent, cpNew, descOLD);
                }
                cpNew.addEvent(curEvent);
            }
            else {
                cpNew = new FtComponent(nameComponent, model);
                CompleteValuesDistribution(cpNew);
                cpNew.TYPE = TYPEcompo;
                descNEW = descriptionVal(cpNew);
                chCtrlComponent.addItem(nameComponent);
                cpNew.addEvent(curEvent);
            }
            curEvent.typeEvent = TYPEcompo;
            curEvent.compoLabel = nameComponent;
            if (cpNew.TYPE.equals("basic"))
                p = new Pair(eventDefinedImage, curEvent.name+" "+descNEW);
            else
                p = new Pair(repeatDefinedImage, curEvent.name+" "+descNEW);
        }

        // updateTree is keyed by oldNameEvent. Only after it has replaced the node is the entry
        // moved to the event's new name; in the other order the node could not be found.
        updateTree(oldNameEvent, p);
        if (!oldNameEvent.equals(curEvent.name) && pairsKeptFoorTree.containsKey(oldNameEvent))
            pairsKeptFoorTree.put(curEvent.name, pairsKeptFoorTree.remove(oldNameEvent));
    }

    boolean checkCorrectnessString(String expr, String str){
        boolean correct;

        // Checks only that the text contains no spaces, using the same rule as for names; it does
        // not check that the text is numeric. expr names the field in the message, for example
        // "The Rate value contains space(s), change the value.".
        correct = RegalMain.checkNameWithoutSpace(str);
        if (correct == false){
            RegalMain.displayMessage("The "+expr+" value contains space(s), change the value.",2);
        }
        return correct;
    }

    void changeOtherEventsForCompo(FtComponent compo, String oldText, String newText){
        String eventStr;
        Pair p1;
        FtEvent Ev;
        Pair pNew;

        // Relabels each event listed in compo.vEvent with newText and an icon chosen by
        // compo.TYPE, then sets each event's type to compo.TYPE. After a TYPE change, all of the
        // component's events therefore switch between the basic and repeat icons together.
        for (int i=0; i < compo.vEvent.size(); i++){
            eventStr = (String)compo.vEvent.elementAt(i);
            // Start  modify Tree and hash
            p1 = objectInTree(eventStr);

            if (compo.TYPE.equals("basic"))
                pNew = new Pair(eventDefinedImage, eventStr+" "+newText);
            else
                pNew = new Pair(repeatDefinedImage, eventStr+" "+newText);

            updateTree(eventStr, pNew);

            // end modify tree and hash
            Ev = model.panel.EventFromName(eventStr);
            Ev.typeEvent = compo.TYPE;
        }
    }

    void changeShapeTree(FtEvent curEvent, FtComponent compo, String oldText){
        String eventStr;
        FtEvent event;
        int j;
        Pair p1;
        Pair pNew;
        String desc;

        // Relabels the events of compo other than curEvent with the component's current
        // description, each keeping an icon chosen by its own typeEvent. curEvent is skipped
        // because butValidateParam relabels it at the end.
        for (j=0; j < compo.vEvent.size(); j++){
            eventStr = (String)compo.vEvent.elementAt(j);
            event = model.panel.EventFromName(eventStr);
            if (!eventStr.equals(curEvent.name)){
                if (event.typeEvent.equals("basic")){
                    p1 = new Pair(eventDefinedImage, eventStr+" "+oldText);
                    desc = descriptionVal(compo);
                    pNew = new Pair(eventDefinedImage, eventStr+" "+desc);
                    updateTree(eventStr, pNew);
                }
                else {
                    p1 = new Pair(repeatDefinedImage, eventStr+" "+oldText);
                    desc = descriptionVal(compo);
                    pNew = new Pair(repeatDefinedImage, eventStr+" "+desc);
                    updateTree(eventStr, pNew);
                }
            }
        }
    }

    void modifyEventImage(FtEvent firstEvent){
        String desc;
        // Relabels firstEvent with the repeat-defined icon and its component's description. The
        // event must have a component label for the lookup to succeed.
        FtComponent compo = model.ComponentFromName(firstEvent.compoLabel);
        desc = descriptionVal(compo);
        Pair pNew = new Pair(repeatDefinedImage, firstEvent.name+" "+desc);
        updateTree(firstEvent.name, pNew);
    }

    void modifyRepeatImage(FtEvent firstEvent){
        String desc;
        // Relabels firstEvent with the basic-defined icon and its component's current description.
        FtComponent compo = model.ComponentFromName(firstEvent.compoLabel);
        desc = descriptionVal(compo);
        Pair pNew = new Pair(eventDefinedImage, firstEvent.name+" "+desc);
        updateTree(firstEvent.name, pNew);
    }

    void CompleteValuesDistribution(FtComponent compo){
        String Dist;
        // Writes the selected distribution's code into compo, along with only the values that
        // distribution uses from the fields; unused Val fields keep what they held. Weibull, for
        // example, sets Distribution 2, Val0 and Val1 and leaves Val2 alone. Codes follow the
        // Distribution vector, so Defective is 7 even though it is tested after codes 8 and 9.
        Dist = choiceAttributeCompo.getSelectedItem();

        if (Dist == "Failure Rate"){
            compo.Distribution = 0;
            compo.Val0 = txtFlVal.getText();
            return;
        }
        if (Dist == "Probability of Failure"){
            compo.Distribution = 1;
            compo.Val0 = txtFlVal.getText();
            return;
        }
        if (Dist == "Weibull Failure Distribution"){
            compo.Distribution = 2;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            return;
        }
        if (Dist == "Erlang distribution"){
            compo.Distribution = 3;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            return;
        }
        if (Dist == "Hypoexponential distribution"){
            compo.Distribution = 4;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            return;
        }

        if (Dist == "Hyperexponential distribution"){
            compo.Distribution = 5;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            compo.Val2 = txtFlVal2.getText();
            return;
        }

        if (Dist == "Mixture distribution"){
            compo.Distribution = 6;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            compo.Val2 = txtFlVal2.getText();
            return;
        }

        if (Dist == "Instantaneous component unavailability"){
            compo.Distribution = 8;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            return;
        }
        if (Dist == "Steady-state component unavailability"){
            compo.Distribution = 9;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            return;
        }
        if (Dist == "Defective distribution"){
            compo.Distribution = 7;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            return;
        }

        if (Dist == "Oneshot distribution"){
            compo.Distribution = 10;
            compo.Val0 = txtFlVal.getText();
            return;
        }
        if (Dist == "ActiveE (2 components in parallel, both active)"){
            compo.Distribution = 11;
            compo.Val0 = txtFlVal.getText();
            return;
        }
        if (Dist == "ActiveU (2 components in parallel, both active)"){
            compo.Distribution = 12;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            return;
        }
        if (Dist == "StandyE (one in standby, sensing switch)"){
            compo.Distribution = 13;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            return;
        }
        if (Dist == "StandyU (one in standby, sensing switch)"){
            compo.Distribution = 14;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            compo.Val2 = txtFlVal2.getText();
            return;
        }
        if (Dist == "Binomial distribution"){
            compo.Distribution = 15;
            compo.Val0 = txtFlVal.getText();
            compo.Val1 = txtFlVal1.getText();
            compo.Val2 = txtFlVal2.getText();
        }
    }

    boolean CompareComponent(FtComponent compo){
        String val0, val1, val2;
        // Returns true only when the selected distribution matches the component's and each value
        // that distribution uses equals its field text exactly. A Failure Rate component with Val0
        // "0.01" and a Rate field of "0.01" gives true whatever value 2 holds; a field of "0.010"
        // gives false.
        String Dist = choiceAttributeCompo.getSelectedItem();
        val0 = txtFlVal.getText();
        val1 = txtFlVal1.getText();
        val2 = txtFlVal2.getText();
        String strDist = compo.stringDistribution();

        if (Dist != strDist) return false;

        if (Dist == "Failure Rate"){
            if (!compo.Val0.equals(val0)) return false;
            return true;
        }
        if (Dist == "Probability of Failure"){
            if (!compo.Val0.equals(val0)) return false;
            return true;
        }
        if (Dist == "Weibull Failure Distribution"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            return true;
        }
        if (Dist == "Erlang distribution"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            return true;
        }
        if (Dist == "Hypoexponential distribution"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            return true;
        }

        if (Dist == "Hyperexponential distribution"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            if (!compo.Val2.equals(val2)) return false;
            return true;
        }

        if (Dist == "Mixture distribution"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            if (!compo.Val2.equals(val2)) return false;
            return true;
        }

        if (Dist == "Instantaneous component unavailability"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            return true;
        }
        if (Dist == "Steady-state component unavailability"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            return true;
        }
        if (Dist == "Defective distribution"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            return true;
        }

        if (Dist == "Oneshot distribution"){
            if (!compo.Val0.equals(val0)) return false;
            return true;
        }
        if (Dist == "ActiveE (2 components in parallel, both active)"){
            if (!compo.Val0.equals(val0)) return false;
            return true;
        }
        if (Dist == "ActiveU (2 components in parallel, both active)"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            return true;
        }
        if (Dist == "StandyE (one in standby, sensing switch)"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            return true;
        }
        if (Dist == "StandyU (one in standby, sensing switch)"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            if (!compo.Val2.equals(val2)) return false;
            return true;
        }
        if (Dist == "Binomial distribution"){
            if (!compo.Val0.equals(val0)) return false;
            if (!compo.Val1.equals(val1)) return false;
            if (!compo.Val2.equals(val2)) return false;
            return true;
        }
        // A distribution name matching none of the tests counts as a difference.
        return false;
    }

    void checkboxPanel1_itemStateChanged(ItemEvent e) {
        String choice = (String) e.getItem();
    }

    void butInsertSymbol_actionPerformed(ActionEvent e)
    {
    }

    /**
     * To change the size of the dialog to a minimun one
     **/
    void pnDialog_componentResized(ComponentEvent e) {
        Dimension dim;
        // Enforces a minimum dialog size of 623 by 588 and re-centres the dialog whenever it had
        // to grow. For example, 500 by 700 becomes 623 by 700, placed at ((screen width - 623) /
        // 2, (screen height - 700) / 2).
        if (getSize().width < 623) {
            if (getSize().height < 588) {
                dim  = new Dimension (623, 588);
            }
            else {
                dim  = new Dimension (623, getSize().height);
            }
            setSize(dim);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = getSize();
            // getSize returns a copy, so clamping frameSize to the screen affects only the
            // centring and not the dialog's size. A dialog larger than the screen is placed at the
            // top-left corner.
            if (frameSize.height > screenSize.height)
                frameSize.height = screenSize.height;
            if (frameSize.width > screenSize.width)
                frameSize.width = screenSize.width;
            setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        }
        else if (getSize().height < 588) {
            // The width is already large enough here, so only the height is raised to 588.
            dim  = new Dimension (getSize().width, 588);
            setSize(dim);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = getSize();
            if (frameSize.height > screenSize.height)
                frameSize.height = screenSize.height;
            if (frameSize.width > screenSize.width)
                frameSize.width = screenSize.width;
            setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        }
    }

    void chCtrlNameEvent_itemStateChanged(ItemEvent e){

    }
}
