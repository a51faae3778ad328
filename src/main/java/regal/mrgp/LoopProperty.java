package regal.mrgp;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.util.Pair;
import com.borland.jbcl.view.BeanPanel;
import com.borland.jbcl.view.ButtonView;
import com.borland.jbcl.view.ChoiceView;
import com.borland.jbcl.view.TabsetView;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.RegalMain;

public class LoopProperty extends JDialog {
  Loop currentLoop;
  MrgpPane panel;
  JPanel panel1 = new JPanel();
  TextControl lbCode = new TextControl();
  TextAreaControl txtCode = new TextAreaControl();
  ButtonControl butDismiss = new ButtonControl();
  ButtonControl butHelp = new ButtonControl();
  TextFieldControl txtNumberNode = new TextFieldControl();
  TextControl lbNumberNode = new TextControl();
  TextControl lbNameNodes = new TextControl();
  TabsetPanel tabsetPanel1 = new TabsetPanel();
  BevelPanel bevelPanel1 = new BevelPanel();
  BevelPanel bevelPanel2 = new BevelPanel();
  BevelPanel bevelPanel3 = new BevelPanel();
  XYLayout xYLayout2 = new XYLayout();
  XYLayout xYLayout3 = new XYLayout();
  ChoiceControl chNameNodes = new ChoiceControl();
  ButtonControl butModify = new ButtonControl();
  TextControl lbCodeReward = new TextControl();
  TextAreaControl txtCodeReward = new TextAreaControl();
  ButtonControl butValidateCodeReward = new ButtonControl();
  TextControl lbValueReward = new TextControl();
  TextFieldControl txtValueReward = new TextFieldControl();
  ButtonControl butValidateGridReward = new ButtonControl();
  TextAreaControl txtCodeInitProb = new TextAreaControl();
  TextControl lbCodeInitProb = new TextControl();
  ButtonControl butValidateCodeInitProb = new ButtonControl();
  TextControl lbNameNodeInitProb = new TextControl();
  ButtonControl butValidateGridInitProb = new ButtonControl();
  ChoiceControl chNameNodeInitProb = new ChoiceControl();
  TextControl lbValueInitProb = new TextControl();
  TextFieldControl txtValueInitProb = new TextFieldControl();
  TextControl lbNameNodeReward = new TextControl();
  ChoiceControl chNameNodeReward = new ChoiceControl();
  GridBagLayout gridBagLayout1 = new GridBagLayout();

  //these fields are for the creation
  //of table to fill-up node reward
  String[] namesReward;
  Object[][] dataReward;

  JScrollPane TableReward;
  JTable jTableReward = new JTable ();
  BevelPanel bevelPanelReward1 = new BevelPanel();

  //these fields are for the creation
  //of table to fill-up node initial Probabilities
  String[] namesInitProb;
  Object[][] dataInitProb;

  JScrollPane TableInitProb;
  JTable jTableInitProb = new JTable ();
  BevelPanel bevelPanelInitProb = new BevelPanel();

  /**
   * Constructor of the class
   *
   * @param frame parent frame of the concerned MRGP
   * @param title title of the dialog box (Title of the dialog box is : Property of the current loop)
   * @param modal true if the dialog box must be modal
   * @param currentLoop the loop that we wants to display its properties (must exist in the MRGP)
   */
  public LoopProperty(Frame frame, String title, boolean modal, Loop currentLoop) {
   super(frame, title, modal);
   this.currentLoop = currentLoop;
   // The loop must also be an MrgpObject; its panel is reused when Modify builds a trial loop.
   panel = ((MrgpObject)currentLoop).panel; //gets a link of the panel
   // Both tables get one row per node. The rows stay empty until fillUpGrid fills them with [node
   // name, value] as Strings.
   int i = currentLoop.vNodesLoop.size(); // gets the number of nodes of the loop

   //Creation table for node reward
   dataReward = new String [i][2];
   dataInitProb = new String [i][2];

   //fields of table for node Initial Probabilities
   namesInitProb = new String [2];
   // These names must match the getColumn("State") and getColumn("Initial Prob") lookups in
   // createTableInitProb; getColumn fails if no column has that name.
   namesInitProb[0] = "State";
   namesInitProb[1] = "Initial Prob";
   namesReward = new String [2];

   //fields of table for node reward
   namesReward[0] = "State";
   // Must match getColumn("State") and getColumn("Reward") in createTableReward.
   namesReward[1] = "Reward";

   try  {
     // jbInit builds both tables from dataReward, dataInitProb and the name arrays, so those must
     // be set before this call.
     jbInit();
     pack();
   }
    catch(Exception ex)  {
     ex.printStackTrace();
     }
   }

  //Constructor
  public LoopProperty(Loop currentLoop) {
    // Only this constructor fills the fields from the loop. The four-argument constructor leaves
    // them empty.
    this( null,"Property of the current loop", false, currentLoop);
    fillUpProperty();
  }

  //Component initialization
  void jbInit() throws Exception {

    panel1.setLayout(gridBagLayout1);
    lbCode.setText("Textual description of the Loop");

    butDismiss.setLabel("Dimiss");
    ((BeanPanel)butDismiss).addActionListener(new ActionListener(){
      public void actionPerformed( ActionEvent e){
        butDismiss_actionPerformed(e);
      }
    });

    ((ButtonView)butHelp).setEnabled(false);
    butHelp.setLabel("Help");
    ((Component)txtNumberNode).setEnabled(false);
    lbNumberNode.setText("Number of Nodes");
    lbNameNodes.setText("Names of the Nodes");
    // These labels match the names used when the three bevel panels are added to the tabset below.
    tabsetPanel1.setLabels(new String[] {"Property", "Reward", "Initial Probability"});
    ((TabsetView)tabsetPanel1).setSelectedIndex(0);
    bevelPanel1.setBevelInner(0);
    bevelPanel2.setBevelInner(0);
    ((Container)bevelPanel2).setLayout(xYLayout3);
    bevelPanel3.setBevelInner(0);
    butModify.setLabel("Modify");
    ((BeanPanel)butModify).addActionListener(new ActionListener(){
      public void actionPerformed( ActionEvent e){
        butModify_actionPerformed(e);
      }
    });
    lbCodeReward.setText("Code Loop for the Reward of the Nodes:");
    butValidateCodeReward.setLabel("Validate");
    ((BeanPanel)butValidateCodeReward).addActionListener(new ActionListener(){
      public void actionPerformed( ActionEvent e){
        butValidateCodeReward_actionPerformed(e);
      }
    });

    lbNameNodeReward.setText("Node Name:");
    lbValueReward.setText("Value:");
    butValidateGridReward.setLabel("Validate");

    lbCodeInitProb.setText("Code Loop for the Init .Prob. of the Nodes:");
    butValidateCodeInitProb.setLabel("Validate");
    ((BeanPanel)butValidateCodeInitProb).addActionListener(new ActionListener(){
      public void actionPerformed( ActionEvent e){
        butValidateCodeInitProb_actionPerformed(e);
      }
    });

    butValidateGridInitProb.setLabel("Validate");
    lbNameNodeInitProb.setText("Node Name:");
    lbValueInitProb.setText("Value:");
    ((Choice)chNameNodeReward).addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) {
        chNameNodeReward_itemStateChanged(e);
      }
    });
    ((Choice)chNameNodeInitProb).addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) {
        chNameNodeInitProb_itemStateChanged(e);
      }
    });

    ((BeanPanel)butValidateGridReward).addActionListener(new ActionListener() {
      public void actionPerformed( ActionEvent e) {
        butValidateGridReward_actionPerformed(e);
      }
    });

    ((BeanPanel)butValidateGridInitProb).addActionListener(new ActionListener() {
      public void actionPerformed( ActionEvent e) {
        butValidateGridInitProb_actionPerformed(e);
      }
    });

    ((Container)bevelPanel3).setLayout(xYLayout2);
    getContentPane().add(panel1);
    panel1.add(butDismiss, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(14, 413, 15, 0), 3, 0));
    panel1.add(butHelp, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(13, 23, 16, 20), 17, 0));
    panel1.add(tabsetPanel1, new GridBagConstraints2(0, 0, 2, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(17, 16, 0, 20), 19, 28));
    ((Container)tabsetPanel1).add(bevelPanel1, "Property");
    ((Container)bevelPanel1).add(lbCode, new XYConstraints(10, 22, 177, 27));
    ((Container)bevelPanel1).add(txtCode, new XYConstraints(12, 62, 488, 149));
    ((Container)bevelPanel1).add(txtNumberNode, new XYConstraints(138, 269, 222, -1));
    ((Container)bevelPanel1).add(lbNumberNode, new XYConstraints(16, 270, -1, -1));
    ((Container)bevelPanel1).add(lbNameNodes, new XYConstraints(14, 329, -1, -1));
    ((Container)bevelPanel1).add(chNameNodes, new XYConstraints(138, 325, 221, -1));
    ((Container)bevelPanel1).add(butModify, new XYConstraints(425, 225, 75, -1));
    ((Container)tabsetPanel1).add(bevelPanel2, "Reward");
    ((Container)bevelPanel2).add(lbCodeReward, new XYConstraints(24, 21, -1, -1));
    ((Container)bevelPanel2).add(txtCodeReward, new XYConstraints(27, 48, 354, 95));
    ((Container)bevelPanel2).add(butValidateCodeReward, new XYConstraints(405, 116, 65, 27));

    // createTableReward replaces jTableReward with a table bound to the reward model, so the
    // field's initial JTable is not the one displayed.
    TableReward = createTableReward();
    ((Container)bevelPanelReward1).add(TableReward, new XYConstraints(5, 5, 220, 110));
    ((Container)bevelPanel2).add(bevelPanelReward1,new XYConstraints(28, 160, 263, 193));

    ((Container)bevelPanel2).add(lbNameNodeReward, new XYConstraints(303, 171, -1, -1));
    ((Container)bevelPanel2).add(chNameNodeReward, new XYConstraints(386, 166, 117, -1));
    ((Container)bevelPanel2).add(lbValueReward, new XYConstraints(303, 206, 44, -1));
    ((Container)bevelPanel2).add(txtValueReward, new XYConstraints(386, 202, 116, -1));
    ((Container)bevelPanel2).add(butValidateGridReward, new XYConstraints(386, 247, -1, 25));
    ((Container)tabsetPanel1).add(bevelPanel3, "Initial Probability");
    ((Container)bevelPanel3).add(lbCodeInitProb, new XYConstraints(24, 21, -1, -1));
    ((Container)bevelPanel3).add(txtCodeInitProb, new XYConstraints(27, 48, 354, 95));
    ((Container)bevelPanel3).add(butValidateCodeInitProb, new XYConstraints(405, 116, 65, 27));

    // Likewise replaces jTableInitProb with the table bound to the initial probability model.
    TableInitProb = createTableInitProb();
    ((Container)bevelPanelInitProb).add(TableInitProb, new XYConstraints(5, 5, 220, 110));
    ((Container)bevelPanel3).add(bevelPanelInitProb,new XYConstraints(28, 160, 263, 193));

    ((Container)bevelPanel3).add(lbNameNodeInitProb, new XYConstraints(303, 171, -1, -1));
    ((Container)bevelPanel3).add(chNameNodeInitProb, new XYConstraints(386, 166, 117, -1));
    ((Container)bevelPanel3).add(lbValueInitProb, new XYConstraints(303, 206, 44, -1));
    ((Container)bevelPanel3).add(txtValueInitProb, new XYConstraints(386, 202, 116, -1));
    ((Container)bevelPanel3).add(butValidateGridInitProb, new XYConstraints(386, 247, -1, 25));
    // Without this mask, processWindowEvent would not receive the closing event.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

  }

  /**
   * Create the table that is used to display and update the initial probabilities of a loop
   *
   * @return a JScrollPane containing the table to update the initial probabilities of a loop
   */
  public JScrollPane createTableInitProb() {
    // The model reads the dataInitProb field on every call, so later reassignments of that array
    // (growing it by one row, or resizing it after Modify) show up in the table without a new
    // model.
    TableModel dataModel = new AbstractTableModel () {
      public int getColumnCount() {
	  return namesInitProb.length;
        }

      public int getRowCount() {
	 return dataInitProb.length;
        }

      public Object getValueAt(int row, int col) {
	  return dataInitProb[row][col];
        }

      public String getColumnName(int column) {
        return namesInitProb[column];
        }

      public Class getColumnClass(int col) {
        // The column class is taken from row 0, so the table expects at least one row with a
        // non-null value whenever Swing asks for it.
        return getValueAt(0,col).getClass();
        }

      public boolean isCellEditable(int row, int col) {
        // Column 0 holds the node name and stays read-only; only the value column can be edited in
        // the grid.
        return (col > 0); //first column is not editable
        }

     public void setValueAt(Object aValue, int row, int column) {
          // The backing rows are String arrays, so only String values can be stored here; any
          // other object type throws ArrayStoreException.
          dataInitProb[row][column] = aValue;
          // The loop's initial probability vector follows the grid rows, so the edited row is stored there too.
          Vector vect = currentLoop.vInitialProbabilitiesLoop;
          for (int k = vect.size(); k < dataInitProb.length; k++) vect.addElement(new Pair(dataInitProb[k][0], dataInitProb[k][1]));
          vect.setElementAt(new Pair(dataInitProb[row][0], aValue), row);
       }
     };

	jTableInitProb = new JTable(dataModel);
	// Widths are fixed per column instead of stretched to the viewport.
	jTableInitProb.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	//Change the column properties
	TableColumn descColumn = jTableInitProb.getColumn("State");
	DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
	descColumnRenderer.setBackground(Color.lightGray);
	descColumn.setCellRenderer(descColumnRenderer);
	descColumn.setPreferredWidth(110);
	descColumn.setMinWidth(100);
	descColumn.setMaxWidth(150);

	DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
		public void setValue(Object value) {
			// Cell values must be non-null. An empty cell, or one holding only a tab, CR or LF, is
			// drawn blank on white; any other value is drawn in blue on orange.
			if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
				setForeground(Color.black);
				setBackground(Color.white);
				setText("");
			}
			else {
			Color c = Color.blue;
			setForeground(c);
			setBackground(Color.orange);
			// Values must be Strings, or the cast throws ClassCastException.
			setText((String)value);
			}
		}
     };

     TableColumn col = jTableInitProb.getColumn("Initial Prob");
     ColumnRenderer.setToolTipText("Enter a value");
     ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
     col.setCellRenderer(ColumnRenderer);
     // The tooltip is set only when the column has its own DefaultTableCellRenderer header
     // renderer; otherwise nothing is changed.
     TableCellRenderer headerRenderer = col.getHeaderRenderer();
     if (headerRenderer instanceof DefaultTableCellRenderer)
			 ((DefaultTableCellRenderer)headerRenderer).
			 setToolTipText("You should enter a value for each variable not defined.");
      col.setPreferredWidth(80);
      col.setMinWidth(60);
      col.setMaxWidth(200);
      jTableInitProb.setCellSelectionEnabled(true);
      jTableInitProb.getTableHeader().setVisible(true);
      jTableInitProb.getTableHeader().setReorderingAllowed(true);
      jTableInitProb.repaint();

      JScrollPane scrollpane = new JScrollPane(jTableInitProb);
      return(scrollpane);
   }

   /**
   * Create a table that is used to display and update the reward of each node of a loop
   *
   * @return a JScrollPane containing the table created
   */
  public JScrollPane createTableReward() {
    // Same structure as the initial probability model: it reads the dataReward field on every
    // call, so a replaced array is picked up without a new model.
    TableModel dataModel = new AbstractTableModel () {
      public int getColumnCount() {
  	  return namesReward.length;
         }

      public int getRowCount() {
	 return dataReward.length;
         }

      public Object getValueAt(int row, int col) {

	  return dataReward[row][col];
         }

      public String getColumnName(int column) {
        return namesReward[column];
         }

      public Class getColumnClass(int col) {
        // Row 0 must exist and hold a non-null value when the column class is asked for.
        return getValueAt(0,col).getClass();
         }

      public boolean isCellEditable(int row, int col) {
        return (col > 0); //first column is not editable
         }

      public void setValueAt(Object aValue, int row, int column) {
           // Only String values can be stored, because the rows are String arrays.
           dataReward[row][column] = aValue;
           // The loop's reward vector follows the grid rows, so the edited row is stored there too.
           Vector vect = currentLoop.vRewardLoop;
           for (int k = vect.size(); k < dataReward.length; k++) vect.addElement(new Pair(dataReward[k][0], dataReward[k][1]));
           vect.setElementAt(new Pair(dataReward[row][0], aValue), row);
        }
     };

	jTableReward = new JTable(dataModel);
	jTableReward.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	//Change the column properties
	TableColumn descColumn = jTableReward.getColumn("State");
	DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
	descColumnRenderer.setBackground(Color.lightGray);
	descColumn.setCellRenderer(descColumnRenderer);
	descColumn.setPreferredWidth(110);
	descColumn.setMinWidth(100);
	descColumn.setMaxWidth(150);

	DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer() {
		public void setValue(Object value) {
			// Same rule as the initial probability renderer: cell values must be non-null Strings.
			if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n")) {
				setForeground(Color.black);
				setBackground(Color.white);
				setText("");
			}
			else {
			Color c = Color.blue;
			setForeground(c);
			setBackground(Color.orange);
			setText((String)value);
			}
		}
     };

     TableColumn col = jTableReward.getColumn("Reward");
     ColumnRenderer.setToolTipText("Enter a value");
     ColumnRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
     col.setCellRenderer(ColumnRenderer);
     TableCellRenderer headerRenderer = col.getHeaderRenderer();
     if (headerRenderer instanceof DefaultTableCellRenderer)
			 ((DefaultTableCellRenderer)headerRenderer).
       setToolTipText("You should enter a value for each variable not defined.");
      col.setPreferredWidth(80);
      col.setMinWidth(60);
      col.setMaxWidth(200);
      jTableReward.setCellSelectionEnabled(true);
      jTableReward.getTableHeader().setVisible(true);
      jTableReward.getTableHeader().setReorderingAllowed(true);
      jTableReward.repaint();

      JScrollPane scrollpane = new JScrollPane(jTableReward);
      return(scrollpane);
   }


  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window disposes the dialog and returns focus to the main interface. The Dismiss
    // button only disposes it.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      dispose();
      RegalMain.FocusInterface(); //put the focus to the interface
    }
  }

  /**
  * fills up the grids, fields and choice of the current loop
  * if the loop does not contain any node: the fields, grids and choice to define
  * the reward and initial Probabilities are not displayed
  */
  void fillUpProperty() {
    ((Component)txtNumberNode).setEnabled(true);  	//editable text field

    //fills up the text fields
  	txtCode.setText(currentLoop.CodeLoop);
    txtCodeReward.setText(currentLoop.CodeRewardLoop);
    txtCodeInitProb.setText(currentLoop.CodeInitProbLoop);

    //updates the number of nodes and names of nodes
    if (!(currentLoop.vNodesLoop.isEmpty())) {
      visibilityFields(true);  //set visible fields, grid, choice
      String val = (new Integer(currentLoop.vNodesLoop.size())).toString();

      txtNumberNode.setText(val);
      // The choices are only appended to, never cleared here. Callers that refill must call
      // removeAll on them first.
      int length = currentLoop.vNodesLoop.size();

      //fills up choice nodes lists (in the property, reward and initial probability tabs)
      for (int i = 0; i < length; i++) {
        ((Choice)chNameNodes).add((String)currentLoop.vNodesLoop.elementAt(i));
        ((Choice)chNameNodeReward).add((String)currentLoop.vNodesLoop.elementAt(i));
        ((Choice)chNameNodeInitProb).add((String)currentLoop.vNodesLoop.elementAt(i));

        // The first node is preselected in all three choices.
        if (i == 0) {
          ((ChoiceView)chNameNodes).select((String)currentLoop.vNodesLoop.elementAt(i));
          ((ChoiceView)chNameNodeReward).select((String)currentLoop.vNodesLoop.elementAt(i));
          ((ChoiceView)chNameNodeInitProb).select((String)currentLoop.vNodesLoop.elementAt(i));
        }
      }//end for
      visibilityFields(true);
    }
    else {
      txtNumberNode.setText("Undefined");
      visibilityFields(false);  //grids, choices, text fields are not visible
      }
      ((Component)txtNumberNode).setEnabled(false);//text field not editable
      // Runs even when the loop has no nodes. The grids are then hidden, and with no stored pairs
      // nothing is written.
      fillUpGrid();  //fills up de 2 grids with nodes reward and initial Probabilities
  }

  /**
  * Fills up the two grids with the nodes with reward and initial probabilities.
  */
  void fillUpGrid() {
    // If the loop already has reward pairs, row j takes pair j in vector order. Otherwise there is
    // one row per node, with reward "0". Example: nodes [A, B] and no rewards give rows [A, "0"]
    // and [B, "0"]. dataReward must have at least as many rows as the vector has pairs.
    int i = currentLoop.vRewardLoop.size();
    if (i == 0) {  //if the loop does not contain any reward
      // With no nodes and no rewards, i stays 0 and no row is written.
      if (!(currentLoop.vNodesLoop.isEmpty())) {
        i = currentLoop.vNodesLoop.size();
      }//end if
      // sets all rewards to zero
        for (int j = 0; j < i;j++) {
          dataReward[j][0] = (String) currentLoop.vNodesLoop.elementAt(j);
          dataReward[j][1] = "0";
        }//end for
      }//end if
          else {
            for (int j = 0; j < i;j++) {
              Pair p = (Pair)currentLoop.vRewardLoop.elementAt(j);
              // Both parts of each pair must be Strings, or the cast throws ClassCastException.
              dataReward[j][0] = (String )p.first;
              dataReward[j][1] = (String )p.second;
            }
          }//end else

	  //fills up the grid with initial probabilities
	  i = currentLoop.vInitialProbabilitiesLoop.size();

      if (i == 0) {
      	if (!(currentLoop.vNodesLoop.isEmpty())) {
      		i = currentLoop.vNodesLoop.size();
      	}//end if
      	for (int j = 0; j < i;j++) {
          dataInitProb[j][0] = (String) currentLoop.vNodesLoop.elementAt(j);
          dataInitProb[j][1] = "0";
        }//end for
      }//end if
      else {
        for (int j = 0; j < i;j++) {
          Pair p = (Pair)currentLoop.vInitialProbabilitiesLoop.elementAt(j);
          dataInitProb[j][0] = (String )p.first;
          dataInitProb[j][1] = (String )p.second;
        }
      }//end else
  }//end fillUpGrid

  //sets the visbility of the fields, tables, choices and text fields component
  void visibilityFields(boolean val) {
    ((JComponent) lbNameNodeReward).setVisible(val);
    ((Component) chNameNodeReward).setVisible(val);
    ((JComponent) lbValueReward).setVisible(val);
    ((Component) txtValueReward).setVisible(val);
    ((ButtonView) butValidateGridReward).setVisible(val);
    ((JComponent) bevelPanelReward1).setVisible(val);

    ((JComponent) lbNameNodeInitProb).setVisible(val);
    ((Component) chNameNodeInitProb).setVisible(val);
    ((JComponent) lbValueInitProb).setVisible(val);
    ((Component) txtValueInitProb).setVisible(val);
    ((ButtonView) butValidateGridInitProb).setVisible(val);
    ((JComponent) bevelPanelInitProb).setVisible(val);
  }

  /**
  * Event Method: when the user presses the "validate" button of the
  * code reward.
  */
  void butValidateCodeReward_actionPerformed(ActionEvent e) {

    String code;
    code = ((TextComponent)txtCodeReward).getText();

    //updates the code reward
    if (!"".equals(code)) {
      currentLoop.CodeRewardLoop = code;  //updates the code of the reward
    }
  }//end butValidateCodeReward_actionPerformed

  /**
   * Event Method: when the user presses the "validate" button of the
   * grid reward.
   */
  void butValidateGridReward_actionPerformed(ActionEvent e) {

    String name, val;

    // The choice lists the loop's nodes, so the name normally resolves to an existing row.
    name = ((Choice)chNameNodeReward).getSelectedItem();  //name of the selected node
    val = ((TextComponent)txtValueReward).getText();
    Vector vect = currentLoop.vRewardLoop; //vector of pair that are displayed in the reward table

    validateTableReward(vect, name, val);  //updates the table

  }//end butValidateGridReward_actionPerformed


  /**
  * Stores the value entered for the given node in the initial probabilities table
  * and in the given vector
  */
 void validateTableInitProb(Vector vect, String name, String val) {
   int Indice = -1;

   // Rows and vector elements are located by the node's position in vNodesLoop. Example: for nodes
   // [A, B, C] and name B, row 1 is updated and element 1 of vect is replaced. vect must already
   // hold more elements than that index, or setElementAt throws ArrayIndexOutOfBoundsException.
   Indice = currentLoop.vNodesLoop.indexOf(name);  //looks if the names of the node is in the Loop
   Pair p = new Pair (name, val);
   // A name not found among the loop's nodes gets a new last row, and its pair is appended to
   // vect.
   if (Indice == -1) {
	//node does not exist => we must add a row in the table
	   addNodeInitProb(name, val);
	   vect.addElement (p);  //adds the pair in the vector
   }
   else {
	   dataInitProb[Indice][1] = val;
	   // fillUpGrid shows a default row for each node that vect does not hold yet; vect takes
	   // those rows first, so that it follows the grid.
	   for (int k = vect.size(); k < dataInitProb.length; k++) vect.addElement(new Pair(dataInitProb[k][0], dataInitProb[k][1]));
	   vect.setElementAt(p, Indice);
   }
   jTableInitProb.repaint();
   jTableInitProb.validate();
 }

 void addNodeInitProb(String newName, String val) {
    // Grows the table by one row by copying into a larger array. Example: 3 rows become 4, and the
    // new node goes in row 3.
    String[][] dataParam1 = new String[dataInitProb.length+1] [namesInitProb.length];
    for (int i = 0; i < dataInitProb.length; i++) {
      for (int j = 0; j < namesInitProb.length;j++) {
        dataParam1[i][j] = (String) dataInitProb[i][j];
      }
    }
    dataParam1[dataInitProb.length][0] = newName;
    dataParam1[dataInitProb.length][1] = val;

    // This empty array is replaced immediately, because copyInitProb allocates a new array sized
    // from dataParam1.
    dataInitProb = new String[0] [0];
    copyInitProb(dataParam1);

    jTableInitProb.validate();
    jTableInitProb.repaint();

    TableInitProb.validate();
    TableInitProb.repaint();
  }

	void copyInitProb(String[][] dataParam1) {
		// Only as many columns as namesInitProb has (2) are copied.
		dataInitProb = new String[dataParam1.length] [namesInitProb.length];
		for (int i = 0; i < dataParam1.length; i++) {
			for (int j = 0; j < namesInitProb.length; j++) {
			  dataInitProb[i][j] = dataParam1[i][j];
			}
		}
	}

  void validateTableReward(Vector vect, String name, String val) {
    int	Indice = -1;

    // Same position lookup as for initial probabilities: the row index and the reward vector index
    // are both the node's index in vNodesLoop.
    Indice = currentLoop.vNodesLoop.indexOf(name);  //looks if the names of the node is in the Loop
    Pair p = new Pair (name, val);
    if (Indice == -1) {
      //node does not exist => we must add a row in the table
      addNodeReward(name, val);
      vect.addElement (p);  //adds the pair in the vector
    }
    else {
      dataReward[Indice][1] = val;
      // fillUpGrid shows a default row for each node that vect does not hold yet; vect takes
      // those rows first, so that it follows the grid.
      for (int k = vect.size(); k < dataReward.length; k++) vect.addElement(new Pair(dataReward[k][0], dataReward[k][1]));
      vect.setElementAt(p, Indice);
    }
    jTableReward.repaint();
    jTableReward.validate();
  }

  void addNodeReward(String newName, String val) {
    // Grows the reward table by one row. Example: 5 rows become 6, and the new node goes in row 5.
    String[][] dataParam1 = new String[dataReward.length+1] [namesReward.length];
    for (int i = 0; i < dataReward.length; i++) {
      for (int j = 0; j< namesReward.length;j++) {
          dataParam1[i][j] = (String) dataReward[i][j];
      }
    }
    dataParam1[dataReward.length][0] = newName;
    dataParam1[dataReward.length][1] = val;

    // Replaced immediately by copyReward, which allocates a new array of dataParam1's length.
    dataReward = new String[0] [0];
    copyReward(dataParam1);
    jTableReward.validate();
    jTableReward.repaint();
    TableReward.validate();
    TableReward.repaint();
  }//end addNodeReward

	void copyReward(String[][] dataParam1) {
		dataReward = new String[dataParam1.length] [namesReward.length];
		for (int i = 0; i < dataParam1.length; i++) {
			for (int j = 0; j < namesReward.length; j++) {
			  dataReward[i][j] = dataParam1[i][j];
			}
		}
	}

 /**
  * Event method: when the state name (a Loop node) is modified in the reward grid
  */
 void chNameNodeReward_itemStateChanged(ItemEvent e) {

   // For an AWT Choice, the event item is the selected label, that is, the node name.
   String name = (String) e.getItem();  //name of the node (selected)
   txtValueReward.setText(updateValueReward(name)); //updates the reward of the selected node

 }//end chNameNodeReward_itemStateChanged

 /**
  * returns the value of the given node in the reward table, or an empty string
  */
 String updateValueReward(String name) {
   	// Returns the value of the first row whose name matches. It returns "" when the table is
   	// empty, when the name is null, or when no row matches.
   	if (jTableReward.getRowCount() != 0) {   //if there is at least one row
   		for (int k = 0; k < jTableReward.getRowCount(); k++) {
      		String nameGrid = (String) jTableReward.getModel().getValueAt(k,0);
      		if (name != null && name.equals(nameGrid)) {
        		return((String)jTableReward.getModel().getValueAt(k,1));
      		}
   		}//end for
  	}//end if
  	return("");
 }

 /**
  * returns the value of the given node in the initial probabilities table, or an empty string
  */
  String updateValueInitProb(String name) {

    // First matching row wins. It returns "" for an empty table, a null name, or no match.
    if (jTableInitProb.getRowCount() != 0) {   //if there is at least one row
	    for (int k = 0; k < jTableInitProb.getRowCount(); k++) {
	       String nameGrid = (String) jTableInitProb.getModel().getValueAt(k,0);
	       if (name != null && name.equals(nameGrid)) {
	     	return((String)jTableInitProb.getModel().getValueAt(k,1));
      	}//end if
    	}//end for
	}//end if
    return("");
 }//end updateValueInitProb


  /**
  * Event Method: when the user presses the "validate" button of the
  * code initial Probs.
  */
  void butValidateCodeInitProb_actionPerformed(ActionEvent e) {

    String code;
    code = ((TextComponent)txtCodeInitProb).getText();

    //updates the code of the initial probabilities
    if (!"".equals(code)) {
      currentLoop.CodeInitProbLoop = code;  //updates the code of the initial probabilities
    }
  }//end butValidateCodeInitProb_actionPerformed

  /**
   * Event Method: when the user presses the "validate" button of the
   * grid initial Probabilities.
   */
  void butValidateGridInitProb_actionPerformed(ActionEvent e) {

    String name, val;

    name = ((Choice)chNameNodeInitProb).getSelectedItem();  //name of the selected node
    val = ((TextComponent)txtValueInitProb).getText();
    Vector vect = currentLoop.vInitialProbabilitiesLoop;

    validateTableInitProb(vect, name, val);
  }//end butValidateGridInitProb_actionPerformed

  /**
   * Event method: when the state name (a Loop node) is modified in the initial probabilities grid
   */
   void chNameNodeInitProb_itemStateChanged(ItemEvent e) {

     String name = (String) e.getItem();  //name of the node (selected)
     txtValueInitProb.setText(updateValueInitProb(name)); //updates the initial probability of the selected node
   }//end chNameNodeInitProb_itemStateChanged


  /**
   * Event Method: when the user presses the "Modify" button for the
   * code of the Loop.
   * updates the different fields of the properties of the curernt Loop
   */
  void butModify_actionPerformed(ActionEvent e) {

    // The code is parsed first in a throwaway loop, so code with errors leaves currentLoop and its
    // arcs untouched.
    Loop lp = new Loop(panel, "test");
    lp.CodeLoop = ((TextComponent)txtCode).getText();

    //verifies the code of the loop in a new loop: lp
    int check = lp.translateLoopCode();

    // A result of 2 is the only one treated as an error here; any other value goes on to rebuild
    // the loop.
    if (check == 2) {//check if there is an error in the code
      RegalMain.displayMessage("The code of the Loop contains errors, modify the code.", 2);
      return;
    }

    //delete all loop relations and initialize present vectors and data

    currentLoop.removeArcLoop();  //deletes arcs of the loop

    // Every list built from the old code is emptied before the new code is translated. The reward
    // and initial probability codes are cleared as well, so earlier values for them are dropped.
    currentLoop.vNodesLoop.removeAllElements();
    currentLoop.vRewardLoop.removeAllElements();
    currentLoop.vInitialProbabilitiesLoop.removeAllElements();
    currentLoop.vIdent.removeAllElements();
    currentLoop.vLinesCode.removeAllElements();
    currentLoop.CodeRewardLoop = "";
    currentLoop.CodeInitProbLoop = "";
    currentLoop.CodeLoop = ((TextComponent)txtCode).getText();
    // The same text has already passed the trial translation above, so the result is not checked
    // again.
    currentLoop.translateLoopCode();
    ((Choice)chNameNodes).removeAll();  //clears all the names of the nodes (current loop)
    ((Choice)chNameNodeReward).removeAll();  //clears all the names of the nodes (current loop)
    ((Choice)chNameNodeInitProb).removeAll(); //clears all the names of the nodes (current loop)

    //clears and initializes the data in the two tables
    int i = currentLoop.vNodesLoop.size();
    // Both arrays are resized to the new node count before fillUpProperty fills them. The models
    // read these fields, so the tables follow the new size. Example: 4 nodes gives two 4x2 arrays.
    dataReward = new String[i][2];
    dataInitProb = new String[i][2];
    ((AbstractTableModel) jTableReward.getModel()).fireTableDataChanged();
    ((AbstractTableModel) jTableInitProb.getModel()).fireTableDataChanged();
    jTableReward.repaint();
    jTableReward.validate();
    jTableInitProb.repaint();
    jTableInitProb.validate();
    // The three choices were emptied just above. fillUpProperty only appends names, so without
    // that clearing the names would appear twice.
    fillUpProperty();
    ((Component)chNameNodes).setLocation(138, 325);
    ((Container)bevelPanel1).validate();   //validates the panel1 in the Property tab
    ((Container)bevelPanel1).doLayout();  //displays the new form of the panel1
    ((TabsetView)tabsetPanel1).setSelectedIndex(0);
    ((TabsetView)tabsetPanel1).setSelectedIndex(1);
    ((TabsetView)tabsetPanel1).setSelectedIndex(2);
    ((TabsetView)tabsetPanel1).setSelectedIndex(0); //displays the property tab of the dialog
    repaint();
  }//end butModify_actionPerformed

  //------------
  void repositionFrame() {
    Dimension dim = this.getSize();
    this.setSize(dim.width + 5, dim.height - 5);
    this.setSize(dim.width, dim.height);

    //Center the window
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = this.getSize();
    // Only the copy used for centering is clamped; the dialog's real size is not changed. Example:
    // a 573x507 dialog on a 1024x768 screen is placed at (225, 130).
    if (frameSize.height > screenSize.height) {
       frameSize.height = screenSize.height;
       }
    if (frameSize.width > screenSize.width) {
       frameSize.width = screenSize.width;
       }
       this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
       doLayout();
   }//end repositionFrame()
  //------------


  /**
  * Event method: when the user presses "Dismiss" button.
  * the dialog box of properties is destroyed.
  */
  void butDismiss_actionPerformed(ActionEvent e) {
    // Unlike closing the window, this does not return focus to the main interface.
    this.dispose();
  }

  /**
  Creates and displays a dialog box of the property of the current loop
  @param currentLoop Loop
  */
  void newPropertyDialog(Loop currentLoop) {
    // The new dialog is already filled from the loop by its constructor.
    LoopProperty dlg = new LoopProperty(currentLoop);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The fixed size is centered the same way as in repositionFrame; the height and width are
    // clamped only for the location.
    dlg.setSize(new Dimension(573,507));
    Dimension frameSize = dlg.getSize();
    if (frameSize.height > screenSize.height) {
       frameSize.height = screenSize.height;
       }
    if (frameSize.width > screenSize.width) {
       frameSize.width = screenSize.width;
       }
       dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
       // The dialog is built non-modal, so showing it returns at once and the steps below run
       // while it is open.
       dlg.setVisible(true);

    ((TabsetView)dlg.tabsetPanel1).setSelectedIndex(0);
    ((TabsetView)dlg.tabsetPanel1).setSelectedIndex(1);
    ((TabsetView)dlg.tabsetPanel1).setSelectedIndex(2);
    ((TabsetView)dlg.tabsetPanel1).setSelectedIndex(0); //displays the property tab of the dialog
    dlg.show();
    currentLoop.removeArcLoop();  //deletes arcs of the loop
    //initialize relation of an Loop and Loop Data

    currentLoop.vNodesLoop.removeAllElements();
    currentLoop.vRewardLoop.removeAllElements();
    currentLoop.vInitialProbabilitiesLoop.removeAllElements();
    currentLoop.vIdent.removeAllElements();
    currentLoop.vLinesCode.removeAllElements();
    currentLoop.CodeRewardLoop = "";
    currentLoop.CodeInitProbLoop = "";
    // The code text is read from this instance's txtCode, not from the new dialog.
    currentLoop.CodeLoop = ((TextComponent)txtCode).getText();
    //translate the new code without test
    currentLoop.translateLoopCode();
    //update properties of the Loop with new code
    ((Choice)dlg.chNameNodes).removeAll();  //clears all the names of the nodes (current loop)
    ((Choice)dlg.chNameNodeReward).removeAll();  //clears all the names of the nodes (current loop)
    ((Choice)dlg.chNameNodeInitProb).removeAll(); //clears all the names of the nodes (current loop)
    dlg.fillUpProperty();
    ((TabsetView)dlg.tabsetPanel1).setSelectedIndex(0);
    ((TabsetView)dlg.tabsetPanel1).setSelectedIndex(1);
    ((TabsetView)dlg.tabsetPanel1).setSelectedIndex(2);
    ((TabsetView)dlg.tabsetPanel1).setSelectedIndex(0); //displays the property tab of the dialog
    dlg.repaint();
  }//end newPropertyDialog

}
