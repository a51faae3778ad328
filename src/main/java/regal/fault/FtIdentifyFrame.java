package regal.fault;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

//Table Access to the Events and Gates Descriptions
public class FtIdentifyFrame extends JFrame
{
  XYLayout xYLayout1 = new XYLayout();
  ButtonControl butDismiss = new ButtonControl();
  JTable jTable1 = new JTable();
  final String[] names= {"Event/Gate","Description"};
  Object[][] data;
  FtPanel panel;
  int valueBlankTable;

  //Construct the frame
  public FtIdentifyFrame(FtPanel a_panel)
  {
    // Closing the frame from the window manager disposes of this frame alone, as the Close button
    // does.
    addWindowListener( new WindowAdapter()
	{public void windowClosing(WindowEvent e) {dispose();}} );
    panel = a_panel;
    // initialize must run before the table is built, because the model reads data for its row
    // count and its cells.
    initialize();
    // This replaces the table created with the field, so jbInit has to run after it: getColumn
    // throws when the named column is missing, and the first table has no columns.
    jTable1 = new JTable(dataModel);
	jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	//Now let's define a tool tip for the new column.
	TableColumn descColumn = jTable1.getColumn("Description");
	//In the next few lines, we create the tool tip and set it to
	//be the column header's tool tip, too.
	DefaultTableCellRenderer descColumnRenderer = new DefaultTableCellRenderer();
	descColumnRenderer.setBackground(Color.yellow);
	descColumnRenderer.setToolTipText("Modify the description");
	descColumn.setCellRenderer(descColumnRenderer);
	TableCellRenderer headerRenderer = descColumn.getHeaderRenderer();
	// The instanceof test is also false for a null header renderer, which is what a column returns
	// when it has no header renderer of its own.
	if (headerRenderer instanceof DefaultTableCellRenderer)
	((DefaultTableCellRenderer)headerRenderer).setToolTipText(
	    "You can modify the description!");
	    
    JScrollPane scrollpane = new JScrollPane(jTable1);
    scrollpane.setBorder(new BevelBorder(BevelBorder.LOWERED));
    scrollpane.setPreferredSize(new Dimension(700, 340));
    getContentPane().add(scrollpane);
    try  {jbInit();} 
    catch(Exception e)  {e.printStackTrace();}
    pack();
    setVisible( true );
  }
  
  
  TableModel dataModel = new AbstractTableModel() {
	public int getColumnCount() { return names.length; }
	public int getRowCount() { return data.length;}
	public Object getValueAt(int row, int col)  {  return data[row][col]; }
	public String getColumnName(int column)  {return names[column];}
	public Class getColumnClass(int col)
	{
		// Column classes come from row 0, which always exists because data holds at least the
		// separator row. With no events, row 0 is that blank row, so the class is String.
		return getValueAt(0, col).getClass();
	}
	public boolean isCellEditable(int row, int col)
	{
		// Only descriptions can be edited, and never on the separator row, whose index equals the
		// number of events.
		return (col == 1 && row != valueBlankTable);
	}
	public void setValueAt(Object aValue, int row, int column) 
	{
        // Edits stay in data until updateDescription copies them back to the events and gates.
        data[row][column]=aValue;
    }
  };
  
  
  
  private void jbInit() throws Exception 
  {
	  butDismiss.setLabel("Close");
	  butDismiss.addActionListener(new java.awt.event.ActionListener() 
	                              {
		                               public void actionPerformed(ActionEvent e) 
		                               {
		                                 butDismiss_actionPerformed( e );
		                               }
	                              } );
	  setTitle("Description of the events and gates:");
	  getContentPane().setLayout(xYLayout1);
	  xYLayout1.setHeight(398);
	  xYLayout1.setWidth(670);
	  getContentPane().add(butDismiss, new XYConstraints(639, 348, -1, -1));
	  TableColumn eventColumn = jTable1.getColumn("Event/Gate");
	  eventColumn.setPreferredWidth(110);
	  eventColumn.setMinWidth(80);
	  eventColumn.setMaxWidth(200);
	  TableColumn descColumn = jTable1.getColumn("Description");
	  descColumn.setPreferredWidth(580);
	  descColumn.setMinWidth(500);
	  descColumn.setMaxWidth(1000);
	  
	  jTable1.validate();
	  //Enable events on the frame here, since enableEvents should
	  //be called lastly.
	  enableEvents( AWTEvent.WINDOW_EVENT_MASK );
  }//jbInit()
  
  
  
  private void initialize() 
  {
	  //Construct the tab data from the FtPanel obtained
      int valueIndice=0;
      // There is one row per event, one blank separator, and one row per gate. For example, 3
      // events and 2 gates give 6 rows: events at 0-2, the separator at 3, gates at 4-5.
      int length = panel.vEvent.size()+panel.vGate.size()+1;
	  valueBlankTable = panel.vEvent.size();
	  //One extra row separates the events from the gates
	  data = new Object[length][2];
	  
	  //Show to the user, the information buyed by the basic events
	  int eventCount = panel.vEvent.size();
	  for(int j = 0; j < eventCount; j++) 
	  {
		FtEvent al_event = (FtEvent)panel.vEvent.elementAt( j );
	    data[valueIndice][0] = al_event.name;
	    //The description sometimes has characters "\n", which must be eliminated.
	    String newString;
	    newString = eraseCharacterEndLine(al_event.description);
		data[valueIndice][1] = newString;
		valueIndice++;
	  }
	  //The blank separating row
	  data[valueIndice][0] = "";
	  data[valueIndice][1] = "";
	  valueIndice++;
	  
	  //Show to the user, the information buyed by the gates
	  int gateCount = panel.vGate.size();
	  for(int j = 0; j < gateCount; j++) 
	  {
		FtGate g_gate = (FtGate)panel.vGate.elementAt( j );
	    data[valueIndice][0] = g_gate.name;
	    //The description sometimes has characters "\n", which must be eliminated.
	    String newString;
	    newString = eraseCharacterEndLine(g_gate.description);
		data[valueIndice][1] = newString;
		valueIndice++;
	  }
  }// initialize()

//This function eliminate all the characters "\n" from the description
//of an Event or a Gate, dy deleting the line and adding to the view a space between the
//words
  String eraseCharacterEndLine(String text)
  {
    int begin = 0;
    int indEndLine, ind = 0;
    String newString = "", newElem;
    // Each "\n" becomes a space, so "a\nb" gives "a b" and "a\n\nb" gives "a  b" with two spaces.
    // "\r" is kept, and a null text throws here.
    if (text.indexOf("\n",ind) == -1)
      return text;
    else{
      while (text.indexOf("\n",ind) != -1){
        indEndLine = text.indexOf("\n",ind);
        newElem = text.substring(begin, indEndLine);
        newString += newElem + " ";
        // A trailing newline returns early and keeps the space, so "a\n" gives "a ".
        if (indEndLine+1 >= text.length())
          return newString;
        //The new begining of the substring
        text = text.substring(indEndLine+1, text.length());
      }
      newString += text;
      return newString;
    }
  }
  
  //Overridden so the descriptions are saved when the window is closed
  protected void processWindowEvent(WindowEvent e) 
  {
    super.processWindowEvent(e);
	  if( e.getID() == WindowEvent.WINDOW_CLOSING ) 
	  {
	    updateDescription();
	  }
  }
  
  void butDismiss_actionPerformed(ActionEvent e) 
  {
	  // Descriptions are written back before dispose so that the edits reach the events and gates.
	  if (jTable1.isEditing())
	    jTable1.getCellEditor().stopCellEditing();
	  updateDescription();
	  dispose();
  }// butDismiss_actionPerformed(e)
  
//to update the description of the events and gates
  void updateDescription()
  {
	  //Update the description of the events		
    int valueIndice = 0;
	  // This walks data in the same order as initialize, so the panel lists must have the sizes
	  // they had when the frame opened. Every description is rewritten, including unedited ones,
	  // which now hold the newline-free text.
	  int eventCount = panel.vEvent.size();
      for(int j = 0; j < eventCount; j++) 
	  {
		  FtEvent al_event = (FtEvent)panel.vEvent.elementAt( j );
		  al_event.description = (String) data[valueIndice][1];
		  valueIndice++;
	  }
	  // Steps over the blank separator row.
	  valueIndice++;
	  
	  //Update the description of the gates
	  int gateCount = panel.vGate.size();
      for(int j = 0; j < gateCount; j++) 
	  {
		  FtGate g_gate = (FtGate)panel.vGate.elementAt( j );
		  g_gate.description = (String) data[valueIndice][1];
		  valueIndice++;
	  }
  }//updateDescription
}
