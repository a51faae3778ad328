/*
 * Dialog that builds named sets of initial state probabilities for a Markov model and hands the
 * selected set back to the analysis frame. The constructor sizes a two-column table from the given
 * states and lists the configuration names already in the shared Hashtable. insertNameStates then
 * fills the state column and the state choice. Edits go into dataParam, which the JTable model
 * reads and writes directly, so a repaint is enough to show them. Validating a configuration
 * copies the table into a per-state Hashtable stored under its name. Pressing Close writes the
 * shared table and the selected name into fr, so fr must be set before then.
 */
package regal.markov;

import com.borland.jbcl.control.BevelPanel;
import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TabsetPanel;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import regal.RegalAnalysisFrame;
import regal.RegalMain;

/**
 * Window holding the list of saved configurations on the left and the editor for one configuration
 * on the right.
 */
public class MarkovPropertyInitProb extends DecoratedFrame{
    MarkovModel model;
    /**
     * Filled by insertNameStates with the state names in order; it is only ever appended to.
     */
    Vector   vNodeOrder=new Vector();
    /**
     * State names; index i here is row i of dataParam, and indexOf maps a name from the choice to
     * its row.
     */
    Vector   vStatesMarkov=new Vector();
    /**
     * Maps a configuration name to a Hashtable of state name to probability text; the constructor
     * replaces it with the caller's table, so edits change that shared object.
     */
    Hashtable hInitProbMain=new Hashtable();
    /**
     * Owner frame that Close reads the selected tab and output lists from, and writes the chosen
     * configuration into.
     */
    public RegalAnalysisFrame        fr;

    Panel panel1 = new Panel();
    ButtonControl butDismiss = new ButtonControl();
    ButtonControl butHelp = new ButtonControl();
    public List listExistedProb = new List();
    TextControl lbInitProbConfs = new TextControl();
    ButtonControl butDeleteProb = new ButtonControl();
    GroupBox gpParamState1 = new GroupBox();
    TextControl lbNameNewInitProb = new TextControl();
    GroupBox gpCreationInitProb = new GroupBox();
    Choice chCtrlNameState1 = new Choice();
    ButtonControl butValidateConfProb = new ButtonControl();
    LabelControl lbNameState1 = new LabelControl();
    XYLayout xYLayout8 = new XYLayout();
    ButtonControl butNewProb = new ButtonControl();
    ButtonControl butValidateProb = new ButtonControl();
    TextFieldControl txtNameNewInitProb = new TextFieldControl();
    TextFieldControl txtInitProb = new TextFieldControl();
    LabelControl lbInitProb = new LabelControl();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    TabsetPanel tabsetPanel1 = new TabsetPanel();

    /**
     * Header names; they double as the column identifiers that createTableParam looks up with
     * getColumn.
     */
    String[] namesParam;
    /**
     * Backing store of the table: one row per state, with the state name in column 0 and the
     * probability text in column 1.
     */
    Object[][] dataParam;
    JScrollPane TableParam;
    JTable jTableParam = new JTable();
    int currentRowParam,currentColParam;
    BevelPanel bevelPanelParam = new BevelPanel();

    /**
     * Takes the state names and the shared configuration table; the row count is fixed here by the
     * number of states.
     */
    public MarkovPropertyInitProb(Vector vNodes,Hashtable hInitProbMain) {
    vStatesMarkov  = vNodes;
    int i= vStatesMarkov.size();
    // Allocated before jbInit because createTableParam builds its model over these arrays; the
    // cells stay null until insertNameStates fills them.
    dataParam=new String[i][2];
    namesParam=new String[2];
    namesParam[0] = "State";
    namesParam[1] = "Initial Prob";

    // If building the UI fails, the stack trace is printed and construction still goes on to load
    // the list.
    try
    {
      jbInit();
      this.add( panel1 );
      this.pack();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

    this.hInitProbMain=hInitProbMain;
    // Each saved configuration name is listed in the Hashtable's enumeration order, which is
    // unspecified and so not sorted.
    Enumeration keys=hInitProbMain.keys();
    while(keys.hasMoreElements())
    {
        String key=(String) keys.nextElement();
        listExistedProb.add(key);
    }
  }

  /**
   * Sets labels, lays out the panels and wires every listener; the table must already be sized
   * because createTableParam is called from here.
   */
  public void jbInit() throws Exception {
    this.setTitle("Initial Probabilities:");
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new MarkovPropertyInitProb_butDismiss_actionAdapter(this));
    butHelp.setEnabled(false);
    butHelp.setLabel("Help");
    lbInitProbConfs.setText("Initial probabilities configurations:");
    gpParamState1.setLayout(gridBagLayout1);
    lbNameNewInitProb.setText("Name of the new configuration:");
    gpCreationInitProb.setLayout(xYLayout8);
    butValidateConfProb.setLabel("Validate configuration");
    lbNameState1.setText("Name of the state:");
    butNewProb.setLabel("New");
    butValidateProb.setLabel("Validate");
    lbInitProb.setText("Initial Probability:");
    gpCreationInitProb.setLabel("Initial states probabilities:");
    gpParamState1.setLabel("State input:");
    butDeleteProb.setLabel("Delete");
    panel1.setLayout(gridBagLayout2);

    panel1.add(butDismiss, new GridBagConstraints2( 2, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 387, 14, 0), 10, 3));
    panel1.add(butHelp, new GridBagConstraints2(3, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(9, 14, 15, 0), 31, 3));
    panel1.add(listExistedProb,   new GridBagConstraints2(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(50, 14, 0, 0), 48, 299));
    panel1.add(lbInitProbConfs,     new GridBagConstraints2(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, 0, new Insets(18, 14, 0, 0), 195, 20));
    panel1.add(butDeleteProb,    new GridBagConstraints2(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(11, 115, 16, 0), 26, 0));
    panel1.add(gpCreationInitProb,     new GridBagConstraints2(2, 0, 3, 2, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(19, 9, 0, 12), 6, 9));
    gpCreationInitProb.add(butValidateConfProb, new XYConstraints(370, 325, -1, -1));
    gpCreationInitProb.add(gpParamState1, new XYConstraints(-1, 13, 225, 262));
    gpParamState1.add(lbNameState1,      new GridBagConstraints2(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, 0, new Insets(23, 10, 0, 0), -10, 0));
    gpParamState1.add(chCtrlNameState1,    new GridBagConstraints2(0, 1, 3, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(9, 10, 0, 6), 149, 0));
    gpParamState1.add(lbInitProb,    new GridBagConstraints2(0, 2, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, 0, new Insets(25, 10, 0, 0), 11, 0));
    gpParamState1.add(txtInitProb,     new GridBagConstraints2(0, 3, 3, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 9), 150, 0));
    gpParamState1.add(butValidateProb,    new GridBagConstraints2(1, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(29, 0, 25, 9), 13, 3));
    gpCreationInitProb.add(butNewProb, new XYConstraints(301, 325, 57, -1));
    gpCreationInitProb.add(lbNameNewInitProb, new XYConstraints(10, 297, -1, -1));
    gpCreationInitProb.add(txtNameNewInitProb, new XYConstraints(9, 324, 257, -1));

    // Replaces jTableParam with the table built over dataParam; the listeners below rely on that
    // instance.
    TableParam=createTableParam();
    bevelPanelParam.add(TableParam, new XYConstraints(5, 5, 220, 110));
    gpCreationInitProb.add(bevelPanelParam, new XYConstraints(240, 22, 264, 247));

    listExistedProb.addItemListener(new ItemListener()
      { public void itemStateChanged(ItemEvent e){ listExistedProb_itemStateChanged(e);}});
    butNewProb.addActionListener(new MarkovPropertyInitProb_ActionListener(this));
    butDeleteProb.addActionListener(new java.awt.event.ActionListener()
      { public void actionPerformed(ActionEvent e) { butDeleteProb_actionPerformed(e); }});
    butValidateConfProb.addActionListener(new java.awt.event.ActionListener()
      { public void actionPerformed(ActionEvent e){butValidateConfProb_actionPerformed(e); }});
    butNewProb.addActionListener(new java.awt.event.ActionListener()
      { public void actionPerformed(ActionEvent e){butNewProb_actionPerformed(e);}});
    butValidateProb.addActionListener(new java.awt.event.ActionListener()
      { public void actionPerformed(ActionEvent e){butValidateProb_actionPerformed(e);}});
    chCtrlNameState1.addItemListener(new MarkovPropertyInitProb_chCtrlNameState1_itemAdapter(this));
    // Needed so that processWindowEvent receives window events such as closing.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * Closing from the title bar only disposes this window; unlike Close, it writes nothing back
   * into fr.
   */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) { dispose(); }
  }

  /**
   * Adds every state to the choice, to vNodeOrder and to its table row with probability "0". For
   * example, states A and B give rows (A, "0") and (B, "0"), with A selected and the text field
   * showing "0".
   */
  public void insertNameStates()
  {
    int i,j;
    String nod;
    i= vStatesMarkov.size();
    for(j=0;j<i;j++)
      {
       nod = (String) vStatesMarkov.elementAt(j);
       chCtrlNameState1.addItem(nod);
       vNodeOrder.addElement(nod);
       dataParam[j][0]=nod;
       dataParam[j][1]="0";
       if(j==0) {
          chCtrlNameState1.select(nod);
          txtInitProb.setText("0");
        }

      }
      jTableParam.repaint();
      jTableParam.validate();
  }
  /**
   * Finds the chosen state's row by its position in vStatesMarkov and shows that row's column 1 in
   * the text field; a repeated name resolves to its first occurrence.
   */
  void chCtrlNameState1_itemStateChanged(ItemEvent e)
  {
    int indiceName;
    String choice=(String) e.getItem();
    indiceName=(vStatesMarkov).indexOf(choice);
    String prob=(String) jTableParam.getModel().getValueAt(indiceName,1);
    txtInitProb.setText(prob);
  }


  /**
   * Stores the text field into the selected state's row. Empty text leaves the row unchanged, and
   * any other text is stored as typed.
   */
  void butValidateProb_actionPerformed(ActionEvent e)
  {
      int indiceRow;
      String initProb;
      String nameState=chCtrlNameState1.getSelectedItem();
      indiceRow=vStatesMarkov.indexOf(nameState);
      initProb=txtInitProb.getText();
      if(!(initProb.equals("")))
      {
          dataParam[indiceRow][1]=initProb;
      }
      jTableParam.repaint();
      jTableParam.validate();
  }

  void butNewProb_actionPerformed(ActionEvent e){
  NewProb();
  }

  /**
   * Clears the editor for a new configuration: every probability goes back to "0", the name field
   * is emptied and the list selection is removed.
   */
  void NewProb()
  {
      for (int i=0; i<vStatesMarkov.size();i++)
        dataParam[i][1]= "0";
      txtNameNewInitProb.setText("");
      txtInitProb.setText("0");
      listExistedProb.select(-1);

      jTableParam.repaint();
      jTableParam.validate();
  }

  /**
   * Loads the configuration selected in the list: its name goes into the name field, each state's
   * stored string goes into column 1, and the value for the state now in the choice goes into the
   * text field.
   */
  public void fillExistedProb()
  {
      txtNameNewInitProb.setText("");
      String probConfig=listExistedProb.getSelectedItem();
      txtNameNewInitProb.setText(listExistedProb.getSelectedItem());
      Hashtable hConf=(Hashtable) hInitProbMain.get(probConfig);
      int i = vStatesMarkov.size();
      for(int j=0;j<i;j++)
      {
          String outStr=(String) vStatesMarkov.elementAt(j);
          String val=(String) hConf.get(outStr);
          dataParam[j][1]=val;
      }
      // Show the probability of the state currently selected in the choice
      String currentState = chCtrlNameState1.getSelectedItem();
      txtInitProb.setText( (String) hConf.get(currentState) );

      jTableParam.repaint();
      jTableParam.validate();
  }

  /**
   * On the "Graph" tab, answering NO (1) keeps the window open, and YES (0) clears the output
   * choice and closes the related frames. Closing the dialog (-1) keeps the window open, like NO.
   */
  void butDismiss_actionPerformed(ActionEvent e)
  {
      // The outcome depends on fr's selected tab; the Graph branch always returns, so the code
      // below handles every other tab.
      String choice=fr.tabsetPanel1.getSelectedTab();
      if(choice=="Graph")
        {  int indiceSelProb=listExistedProb.getSelectedIndex();
           if(indiceSelProb==-1)
           {
              Frame frame=new Frame();
              int val=JOptionPane.showConfirmDialog(frame,"No Initial probabilities were selected, do you want to deselect the current output?", "Information missing!",JOptionPane.YES_NO_OPTION);
              frame.dispose();
              if(val!=0) return;
              if(val==0)
              {
                 fr.txtChoiceOutputClear();
                 fr.frInit = null;
                 dispose();
                 if (fr.frUp!=null) fr.frUp.dispose();
                 if (fr.frDown!=null) fr.frDown.dispose();
                 return;
              }
          }
           // A configuration is selected: hand back the shared table and the chosen name, drop
           // fr's reference to this window, then close.
           fr.hInitProbMain=hInitProbMain;
           fr.currentInitProb=listExistedProb.getSelectedItem();

           fr.frInit = null;
           dispose();
            return;
        }
           // No configuration selected: offer to deselect the current output
           int indiceSelProb=listExistedProb.getSelectedIndex();
           if(indiceSelProb==-1)
           {
              // The output list that has a selection is the one that gets deselected; when neither
              // has one, the code falls through to the hand-back below.
              if(fr.listOutputsAvailable.getSelectedIndex()>-1)
              {
                 Frame frame=new Frame();
                 int val=JOptionPane.showConfirmDialog(frame,"No Initial probabilities were selected, do you want to deselect the current output?", "Information missing!",JOptionPane.YES_NO_OPTION);
                 frame.dispose();
                  if(val!=0) return;
                  if(val==0)
                  {
                    fr.listOutputsAvailable.select(-1);
                    fr.setVisibleState(false);
                    fr.setVisibleTime(false);
                    if (fr.frUp!=null) fr.frUp.dispose();
                    if (fr.frDown!=null) fr.frDown.dispose();
                    fr.frInit = null;
                    dispose();
                    return;
                  }
              }
              else
               if(fr.listOutputsChosen.getSelectedIndex()>-1)
               {
                  Frame frame=new Frame();
                  int val=JOptionPane.showConfirmDialog(frame,"No Initial probabilities were selected, do you want to deselect the current output?", "Information missing!",JOptionPane.YES_NO_OPTION);
                  frame.dispose();
                  if(val!=0) return;
                  if(val==0)
                  {
                    fr.listOutputsChosen.select(-1);
                    fr.setVisibleState(false);
                    fr.setVisibleTime(false);
                    if (fr.frUp!=null) fr.frUp.dispose();
                    if (fr.frDown!=null) fr.frDown.dispose();
                    fr.frInit = null;
                    dispose();
                    return;
                  }
              }
          }
          // Reached with or without a selection; with none, getSelectedItem returns null, so
          // fr.currentInitProb becomes null.
          fr.hInitProbMain=hInitProbMain;
          fr.currentInitProb=listExistedProb.getSelectedItem();
          fr.frInit = null;
          dispose();
          return;
  }

  /**
   * Saves the table under the typed name, either adding a new entry or replacing an existing one.
   */
  void butValidateConfProb_actionPerformed(ActionEvent e)
  {
      String nameConfig=txtNameNewInitProb.getText();
      if(nameConfig.equals(""))
      {
        RegalMain.displayMessage("Enter a name for the INITIAL PROBABILITY configuration",2);
        return;
      }
      Hashtable hInitProb=new Hashtable();
      // Commits any cell still being edited, so that the typed value is included in the snapshot
      // below.
      if (jTableParam.isEditing()) jTableParam.getCellEditor().stopCellEditing();
      // Builds a new Hashtable that maps the state in column 0 of each row to the text in column
      // 1.
      for(int i=0;i<vStatesMarkov.size();i++)
          {
              String state=(String) jTableParam.getModel().getValueAt(i,0);
              String val=(String) jTableParam.getModel().getValueAt(i,1);
              hInitProb.put(state,val);
          }
      boolean check = hInitProbMain.containsKey(nameConfig);
      // A new name is appended and selected; with three names listed, the count is 3 and index 2
      // is selected. An existing name keeps its list entry and only its table is replaced.
      if(check==false)
      {   hInitProbMain.put(nameConfig,hInitProb);
          listExistedProb.add(nameConfig);
          int indice= listExistedProb.getItemCount();
          listExistedProb.select(indice-1);
      }
      else
          hInitProbMain.put(nameConfig,hInitProb);
  }

  /**
   * Removes the list entry and its configuration from hInitProbMain, and the table is reset
   * to zeros.
   */
  void butDeleteProb_actionPerformed(ActionEvent e)
  {
      // Nothing is done when no configuration is selected.
      int indice=listExistedProb.getSelectedIndex();
      if(indice==-1) return;
      // The key is read from the list before the entry is removed, since the index no longer
      // points to it afterwards.
      hInitProbMain.remove(listExistedProb.getItem(indice));
      listExistedProb.remove(indice);
      listExistedProb.select(-1);
      NewProb();
  }

  void listExistedProb_itemStateChanged(ItemEvent e)
  {
          fillExistedProb();
  }

  /**
   * Builds the table over namesParam and dataParam and wraps it in a scroll pane; cell edits are
   * written straight into dataParam.
   */
  public JScrollPane createTableParam()
  {
    TableModel dataModel = new AbstractTableModel()
             {
               public int getColumnCount() { return namesParam.length; }
               public int getRowCount() { return dataParam.length;}
               public Object getValueAt(int row, int col) {return dataParam[row][col];}
               public String getColumnName(int column) {return namesParam[column];}
               // The column class comes from row 0's value, so row 0 must hold a value whenever
               // the table asks for it.
               public Class getColumnClass(int col) {
                  return getValueAt(0,col).getClass();
               }
               public boolean isCellEditable(int row, int col)
               {
                 // Only column 0, the state names, is read-only; every probability cell can be
                 // edited.
                 return (col > 0 ? true : false);
               }
               public void setValueAt(Object aValue, int  row, int column)
               {
                 dataParam[row][column] = aValue;
               }
             };
     // This replaces the JTable created when the field was declared.
     jTableParam = new JTable(dataModel);
     // Turns off auto-resize so that the preferred, minimum and maximum widths set below are kept.
     jTableParam.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    { // Grey renderer for the read-only State column
      // The lookup uses the header text, so it must match namesParam[0]; if they differ, getColumn
      // throws IllegalArgumentException.
      TableColumn Column = jTableParam.getColumn("State");
      DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
      descColumnRenderer.setBackground(Color.lightGray);
      Column.setCellRenderer(descColumnRenderer);
      Column.setPreferredWidth(110);
      Column.setMinWidth(100);
      Column.setMaxWidth(150);
    }
{  DefaultTableCellRenderer ColumnRenderer = new DefaultTableCellRenderer()
    {
          // An empty string or a single tab, carriage return or newline is drawn blank in black on
          // white; any other value is drawn blue on orange, so "0.5" appears blue on orange.
          public void setValue(Object value)
            {
              if (value.equals("") || value.equals("\t") || value.equals("\r") || value.equals("\n"))
              {
                setForeground(Color.black);
                setBackground(Color.white);
                setText("");
              }
              else
              {
                 Color c = Color.blue;
                 setForeground(c);
                 setBackground(Color.orange);
                 setText((String)value);
              }
            }
    };
   { // Renderer for the value column
      // Must match namesParam[1] for the same reason as the State column lookup.
      TableColumn col = jTableParam.getColumn("Initial Prob");
      ColumnRenderer.setToolTipText("Enter a value");
      ColumnRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
      col.setCellRenderer(ColumnRenderer);

    TableCellRenderer headerRenderer = col.getHeaderRenderer();
    if (headerRenderer instanceof DefaultTableCellRenderer)
      ((DefaultTableCellRenderer)headerRenderer).setToolTipText("You should enter a value for each variable not defined.");
    col.setPreferredWidth( 80);
    col.setMinWidth( 60);
    col.setMaxWidth( 200);
    }
}
    { jTableParam.setCellSelectionEnabled(true);
      jTableParam.getTableHeader().setVisible(true);
      jTableParam.getTableHeader().setReorderingAllowed(true);
      jTableParam.repaint();
      // The scroll pane supplies the header display and scrolling once the table is wider or
      // taller than the 220 by 110 area it is placed in.
      JScrollPane scrollpane = new JScrollPane(jTableParam);
      return(scrollpane);
    }

  }
}
