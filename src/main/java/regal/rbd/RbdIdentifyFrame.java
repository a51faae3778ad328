/*
 * Shows every block of an RbdPanel in a two-column table of names and descriptions, and writes the
 * edited descriptions back to the blocks. The constructor copies panel.vBlock into the data array.
 * It then builds a JTable over an RbdIdentifyTableModel that reads and writes that same array,
 * sets up the columns and shows the frame. Descriptions are copied back to the blocks in vBlock
 * order when Close is pressed or the window is closing.
 */
package regal.rbd;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class RbdIdentifyFrame extends JFrame {

  XYLayout xYLayout1 = new XYLayout();
  ButtonControl butDismiss = new ButtonControl();

  JTable jTable1 = new JTable();
  final String[] names = {"Block", "Description"};
  /**
   * Rows follow vBlock order: row j holds block j's name and its description, with line breaks
   * turned into spaces.
   */
  Object[][] data;

  RbdPanel panel;
  //nb de l'element vide de la table; pour empecher que tab de l'element vide
  //soit en edition
  int valueBlankTable;

  /**
   * The model reads data only when asked, so data just has to be filled before the JTable is built
   * over it.
   */
  TableModel dataModel = new RbdIdentifyTableModel(this);


  public RbdIdentifyFrame(RbdPanel panel) {
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });

    this.panel=panel;

    // Must run before the JTable is created, because the table asks the model for data.length at
    // once and data is null until here.
    initialize();
    // Replaces the placeholder table from the field initializer; jbInit looks up columns by name
    // on this table, so it has to run after this line.
    jTable1 = new JTable(dataModel);

    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    //colonne description
    TableColumn descColumn = jTable1.getColumn("Description");
    DefaultTableCellRenderer descColumnRenderer =
                                 new DefaultTableCellRenderer();
     descColumnRenderer.setBackground(Color.yellow);
     descColumnRenderer.setToolTipText("Modify the description");
     descColumn.setCellRenderer(descColumnRenderer);


    // The tooltip is set only when the column carries its own header renderer of this type.
    TableCellRenderer headerRenderer = descColumn.getHeaderRenderer();
       if (headerRenderer instanceof DefaultTableCellRenderer) {
            ((DefaultTableCellRenderer)headerRenderer).setToolTipText(
              "You can modify the description!");
    }


    JScrollPane scrollpane = new JScrollPane( jTable1 );
    scrollpane.setBorder(new BevelBorder(BevelBorder.LOWERED));
    scrollpane.setPreferredSize(new Dimension(700, 340));
    getContentPane().add(scrollpane);


    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
    pack();
    setVisible(true);

  } //constructeur



  private void jbInit() throws Exception {
    butDismiss.setLabel("Close");
    butDismiss.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDismiss_actionPerformed(e);
      }
    });
    this.setTitle("Description of the blocks:");
    getContentPane().setLayout(xYLayout1);
    xYLayout1.setHeight(398);
    xYLayout1.setWidth(670);
    getContentPane().add(butDismiss, new XYConstraints(639, 348, -1, -1));

    //colonne block
    TableColumn eventColumn = jTable1.getColumn("Block");
    eventColumn.setPreferredWidth(110);
    eventColumn.setMinWidth(80);
    eventColumn.setMaxWidth(200);
    //colonne description
    TableColumn descColumn = jTable1.getColumn("Description");
    descColumn.setPreferredWidth(580);
    descColumn.setMinWidth(500);
    descColumn.setMaxWidth(1000);



    jTable1.validate();
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }


  private void initialize() {
    int valueIndice = 0;
    int length = panel.vBlock.size();
    this.valueBlankTable = panel.vBlock.size();

    this.data = new Object[length][2];
    RbdBlock block;
    int i = panel.vBlock.size();
    for(int j=0; j<i; j++) {
      block = (RbdBlock) panel.vBlock.elementAt(j);

      data[valueIndice][0] = block.name;

      // Because updateDescription copies the cell text back, newlines in a description come back
      // as spaces even if the row is never edited.
      String newValue = this.eraseCharacterEndLine(block.description);

      data[valueIndice][1] = newValue;

      valueIndice++;
    }



  }

  /** Function which erases the unuseful character
  * '\n' which can be text describing the block
  * @param str the string which we want to erase character endLine
  */
  String eraseCharacterEndLine(String str) {
    String newElem;
    int indEndLine;
    int begin = 0;
    int ind = 0;

    String newString = "";

    // Text without a newline is returned unchanged; a null str throws NullPointerException here.
    if (str.indexOf("\n", ind) == -1)
      return str;

    // Each pass takes the text before the next newline, appends it with a space and keeps only the
    // rest in str, so begin and ind stay 0. Example: "a\nb\n" gives "a ", then "a b ", and returns
    // there because that newline is the last character, leaving a trailing space.
    while(str.indexOf("\n", ind) != -1) {
      indEndLine = str.indexOf("\n", ind);
      newElem = str.substring(begin, indEndLine);

      newString += newElem + " ";
      if ((indEndLine+1) >= str.length())
        return newString;
      str = str.substring(indEndLine+1, str.length());
    }

    newString += str;
    return newString;
  }

  /** Processes events for the frame.
   *  @param e - the event
   */
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    // The constructor's windowClosing listener disposes the frame; this override saves the
    // descriptions on that same closing event.
    if (e.getID()==WindowEvent.WINDOW_CLOSING)
      this.updateDescription();

  }
  void butDismiss_actionPerformed(ActionEvent e) {
    // A cell still being edited keeps its text in the editor; stopping the edit pushes the value
    // through setValueAt into data before it is copied back.
    if (jTable1.isEditing())
      jTable1.getCellEditor().stopCellEditing();
    this.updateDescription();
    dispose();

  }

  void updateDescription(){

    int valueIndice = 0;


    int i = panel.vBlock.size();
    for(int j=0; j<i; j++) {
      RbdBlock block = (RbdBlock) panel.vBlock.elementAt(j);
      // The row index equals the block index, so this relies on vBlock keeping the size and order
      // it had when the frame was built; a longer vBlock would run past the end of data.
      block.description = (String)this.data[valueIndice][1];
      valueIndice++;
    }


  }


}
