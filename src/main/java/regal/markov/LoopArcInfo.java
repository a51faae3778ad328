/*
 * Window for viewing and editing the from/to/value entries of an arc whose ends may be nodes or
 * loops. The arc's vArcLoopValue holds one three-String Vector per entry (from, to, value).
 * gridDefined shows the same entries row for row, so grid row j and vector element j must describe
 * the same pair. The left group picks a pair and adds or overwrites its value, and picking a pair
 * shows its stored value. Delete removes the focused row from both the grid and the vector. Close
 * removes the arc when no entries remain, and otherwise sets its rate from the entries.
 */
package regal.markov;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.view.ColumnView;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import regal.RegalMain;

public class LoopArcInfo extends DecoratedFrame
{
  TextControl lbFrom = new TextControl();
  XYLayout xYLayout1 = new XYLayout();
  TextControl lbTo = new TextControl();
  TextFieldControl txtFrom = new TextFieldControl();
  TextFieldControl txtTo = new TextFieldControl();
  ButtonControl butAdd = new ButtonControl();
  ChoiceControl chFrom = new ChoiceControl();
  ChoiceControl chTo = new ChoiceControl();
  TextControl lbValue = new TextControl();
  TextFieldControl txtValue = new TextFieldControl();
  GroupBox gpAdd = new GroupBox();
  XYLayout xYLayout2 = new XYLayout();
  GroupBox gpDefined = new GroupBox();
  XYLayout xYLayout3 = new XYLayout();
  ButtonControl butDelete = new ButtonControl();
  ButtonControl butDismiss = new ButtonControl();
  GridControl gridDefined = new GridControl();

  /**
   * Column views for From, To and Value, installed on the grid in jbInit.
   */
  ColumnView tempColumns[] = new ColumnView[3];

  MarkovArc currentArc = null;
  MarkovObject Src; /// starting node/loop
  MarkovObject Dest; /// ending node/loop

  public LoopArcInfo( MarkovArc arc, MarkovObject Src, MarkovObject Dest )
  {
    currentArc = arc;
    this.Src = Src;
    this.Dest = Dest;

    try
    {
      jbInit();
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
    // Runs after jbInit, so the grid already has its columns and the single blank starting row
    // that fillUpGrid depends on.
    fillUpParameters();
  }

  /**
   * The grid is filled first. An empty loop shows its own name read-only here. For a loop with
   * nodes, the first node is preselected and shown in txtFrom or txtTo.
   */
  void fillUpParameters()
  {
    // The grid does not depend on the choices, so it is filled first from the arc's stored
    // entries.
    fillUpGrid();

      // filling up CH FROM
      // when Src is a node instead of a loop,
      // that node must be set
      if ( Src.type == "Node" )
      {
        chFrom.setVisible(false);
        txtFrom.setReadOnly(false);
        txtFrom.setText(Src.name);
        txtFrom.setReadOnly(true);
      }
      else
      {
        // Any end whose type is not "Node" is cast to Loop, so such an object must be a Loop.
        if (((Loop)Src).vNodesLoop.isEmpty() )
        {
          // if the loop Src has no nodes inside
          // the choice CH FROM will be hidden
          chFrom.setVisible(false);
          txtFrom.setReadOnly(false);
          txtFrom.setText(Src.name);
          txtFrom.setReadOnly(true);
        }
        else
        {
          // filling up the choiceFrom with the nodes in Src loop
          int length = ((Loop)Src).vNodesLoop.size();
          // Example: nodes "a","b" become entries in that order, and only "a" is preselected and
          // copied into txtFrom; updateValue is not called here, so txtValue is not filled from a
          // stored entry for this first pair.
          for (int i = 0; i < length; i++)
          {
            String elem = (String) ((Loop)Src).vNodesLoop.elementAt(i);
            chFrom.add(elem);
            if (i == 0)
            {
              // the first elem is selected
              chFrom.select(elem);
              txtFrom.setReadOnly(false);
              txtFrom.setText(elem);
              txtFrom.setReadOnly(true);
            }
          }
        }
      }

      // filling up CH TO
      if ( Dest.type == "Node" )
      {
        chTo.setVisible(false);
        txtTo.setReadOnly(false);
        txtTo.setText(Dest.name);
        txtTo.setReadOnly(true);
      }
      else
      {
        if (((Loop)Dest).vNodesLoop.isEmpty() )
        {
          // if the Loop Dest has no nodes inside
          // the choice CH TO will be hidden
          chTo.setVisible(false);
          txtTo.setReadOnly(false);
          txtTo.setText(Dest.name);
          txtTo.setReadOnly(true);
        }
        else
        {
          // Same handling as the source end, using chTo and txtTo.
          int length = ((Loop)Dest).vNodesLoop.size();
          for (int i = 0; i < length; i++)
          {
            String elem = (String) ((Loop)Dest).vNodesLoop.elementAt(i);
            chTo.add(elem);
            if (i == 0)
            {
              // the first elem is selected
              chTo.select(elem);
              txtTo.setReadOnly(false);
              txtTo.setText(elem);
              txtTo.setReadOnly(true);
            }
          }
        }
      }
    }

    private void jbInit() throws Exception
    {
        this.setLayout(xYLayout1);
        this.setTitle("Arc information:");
        xYLayout1.setHeight(387);
        xYLayout1.setWidth(578);
        lbFrom.setText("From:");
        txtFrom.setReadOnly(true);
        lbTo.setText("To:");
        txtTo.setReadOnly(true);
        lbValue.setText("Value:");
        gpAdd.setLayout(xYLayout2);
        gpAdd.setLabel("Add:");
        gpDefined.setLayout(xYLayout3);
        gpDefined.setLabel("Already defined:");
        butDelete.setLabel("Delete");
        butDismiss.setLabel("Close");
        butAdd.setLabel("Add");
        gridDefined.setEditInPlace(false);
        // Starts the grid with one blank row; AddItem always writes into the row above the one it
        // appends, so the first entry lands in this spare row.
        gridDefined.setItems(new String[][]{ { "", "", "" } });
        gridDefined.setRowHeaderVisible(false);
        tempColumns[ 0 ] = new ColumnView();
        tempColumns[ 0 ].setAlignment(33);
        tempColumns[ 0 ].setCaption("From");
        tempColumns[ 1 ] = new ColumnView();
        tempColumns[ 1 ].setAlignment(33);
        tempColumns[ 1 ].setCaption("To");
        tempColumns[ 2 ] = new ColumnView();
        tempColumns[ 2 ].setAlignment(33);
        tempColumns[ 2 ].setCaption("Value");
        gridDefined.setColumnViews(tempColumns);
        // The size vector is read here and changed below after the listeners are attached, then
        // written back to give widths of 60, 60 and 80 for From, To and Value.
        com.borland.jbcl.view.SizeVector s = gridDefined.getColumnSizes();
        butDelete.addActionListener(new LoopArcInfo_butDelete_actionAdapter(this));
        butDismiss.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butDismiss_actionPerformed(e);
            }
        });
        chTo.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chTo_itemStateChanged(e);
            }
        });
        chFrom.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                chFrom_itemStateChanged(e);
            }
        });
        butAdd.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butAdd_actionPerformed(e);
            }
        });
        s.setSize(0, 60);
        s.setSize(1, 60);
        s.setSize(2, 80);
        gridDefined.setColumnSizes(s);
        gridDefined.validate();
        gridDefined.doLayout();
        gridDefined.repaint();
        this.add(gpAdd, new XYConstraints(4, 7, 294, 316));
        gpAdd.add(txtFrom, new XYConstraints(79, 30, 154, -1));
        // Each choice sits at almost the same spot as its text field, so hiding the choice leaves
        // the text field in that place.
        gpAdd.add(chFrom, new XYConstraints(79, 29, 173, -1));
        gpAdd.add(lbFrom, new XYConstraints(17, 34, 55, -1));
        gpAdd.add(butAdd, new XYConstraints(200, 256, 56, -1));
        gpAdd.add(txtValue, new XYConstraints(79, 185, 154, -1));
        gpAdd.add(lbValue, new XYConstraints(17, 189, -1, -1));
        gpAdd.add(lbTo, new XYConstraints(17, 112, -1, -1));
        gpAdd.add(txtTo, new XYConstraints(79, 108, 154, -1));
        gpAdd.add(chTo, new XYConstraints(79, 107, 173, -1));
        this.add(gpDefined, new XYConstraints(301, 7, 261, 316));
        gpDefined.add(gridDefined, new XYConstraints(9, 15, 217, 235));
        gpDefined.add(butDelete, new XYConstraints(174, 259, -1, -1));
        this.add(butDismiss, new XYConstraints(496, 328, -1, -1));

        // process WindowEvent
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    }

    //Overridden so the frame is disposed when the window is closed
    protected void processWindowEvent(WindowEvent e)
    {
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            dispose();
        }
    }

    void fillUpGrid()
    {
        // Example with two stored entries: the grid goes from 1 blank row to 2 and then 3 rows,
        // with entries in rows 0 and 1 and row 2 blank, and DeleteLastRow leaves 2 rows. With no
        // entries, only the blank row is removed, leaving 0 rows.
        int i = currentArc.vArcLoopValue.size();
        for(int j=0;j<i;j++ )
        {
            Vector v =(Vector)currentArc.vArcLoopValue.elementAt(j);
            AddItem( (String)v.elementAt(0), (String)v.elementAt(1), (String)v.elementAt(2));
        }
        DeleteLastRow() ;
    }

    void updateValue()
    {
        // Looks up the pair now shown in txtFrom and txtTo; the first match puts its value in
        // txtValue, and no match clears it, so the field never keeps another pair's value.
        String from = txtFrom.getText();
        String to = txtTo.getText();

        int i = currentArc.vArcLoopValue.size();
        for(int j=0;j<i;j++ )
        {
            Vector v =(Vector)currentArc.vArcLoopValue.elementAt(j);
            if ( ((String)v.elementAt(0)).equals(from) && ((String)v.elementAt(1)).equals(to) )
            {
                txtValue.setText( (String)v.elementAt(2));
                return;
            }
        }
        txtValue.setText("");
    }

    /**
     * Relies on a blank bottom row: addRow appends a row and the data goes into rowCount - 2, the
     * previous last row. A fresh blank row is then again at the bottom, and callers drop it with
     * DeleteLastRow.
     */
    public void AddItem(String from, String to, String value)
    {
        // add an item in the grid
        // add a row in the grid control
        gridDefined.setReadOnly(false);
        gridDefined.addRow();

        // Add the data in this row
        gridDefined.set(gridDefined.getRowCount() - 2, 0, from);
        gridDefined.set(gridDefined.getRowCount() - 2, 1, to);
        gridDefined.set(gridDefined.getRowCount() - 2, 2, value);

        gridDefined.setReadOnly(true);
    }

    void DeleteLastRow()
    {
        // The callers here use this to drop the blank bottom row: either the spare row left by
        // AddItem or, when there are no entries, the initial blank row.
        gridDefined.setReadOnly(false);

        // Compute number of row
        int numRow = gridDefined.getRowCount();

        // Remove this row (using row number)
        gridDefined.removeRow(numRow - 1);

        gridDefined.setReadOnly(true);
    }

    void butAdd_actionPerformed(ActionEvent e)
    {
        String from = txtFrom.getText();
        String to = txtTo.getText();
        String value = txtValue.getText();

        // An empty value is refused with a warning, and neither the grid nor the arc is touched.
        if ( value.equals("") )
        {
            RegalMain.displayMessage("Enter a value for the Value field.",JOptionPane.WARNING_MESSAGE);
            return;
        }

        //check if the pair is already defined
        int Indice = -1;
        // Only the first entry with the same from and to is searched for, so a pair already stored
        // gets its value overwritten instead of a second entry.
        int i = currentArc.vArcLoopValue.size();
        for(int j=0;j<i;j++ )
        {
            Vector v =(Vector)currentArc.vArcLoopValue.elementAt(j);
            if ( ((String)v.elementAt(0)).equals(from) && ((String)v.elementAt(1)).equals(to) )
            {
                Indice = j;
                break;
            }
        }
        if (  Indice == -1 )
        {
            // Example with 2 rows: this addRow gives 3, AddItem appends a 4th and writes row 2,
            // and DeleteLastRow drops row 3, leaving the new pair right after the existing ones.
            gridDefined.setReadOnly(false);
            gridDefined.addRow();
            gridDefined.setReadOnly(true);
            AddItem( from, to, value);
            DeleteLastRow();    // delete last row
            // Overwrite and Delete use one index for both the grid and vArcLoopValue, so this
            // entry must end up at the same position in both.
            currentArc.fillVectorLoop(from, to,value);
        }
        else
        {
            gridDefined.setReadOnly(false);
            // Indice is a vector index used directly as the grid row; the vector element is
            // replaced with a fresh three-element Vector holding the new value.
            gridDefined.set(Indice,2,value);
            gridDefined.setReadOnly(true);

            Vector v =new Vector();
            v.addElement(from) ;
            v.addElement(to) ;
            v.addElement(value) ;
            currentArc.vArcLoopValue.setElementAt(v,Indice );
        }

    }

    void chFrom_itemStateChanged(ItemEvent e)
    {
        // Shows the chosen loop node in txtFrom, then sets txtValue to the stored value for the
        // new pair, or clears it.
        txtFrom.setReadOnly(false);
        txtFrom.setText((String)e.getItem());
        txtFrom.setReadOnly(true);
        updateValue();

    }

    void chTo_itemStateChanged(ItemEvent e)
    {
        txtTo.setReadOnly(false);
        txtTo.setText((String)e.getItem());
        txtTo.setReadOnly(true);
        updateValue();

    }

    void butDismiss_actionPerformed(ActionEvent e)
    {
        // Rows are removed outright and never left blank, so zero rows means no entries; the arc
        // is then unlinked from its source's out arcs and peer list, its destination's in arcs and
        // its frame.
        if (gridDefined.getRowCount() == 0)
        {
          // there is no element in the grid
          // then the arc is deleted
          currentArc.Src.removeOutArc(currentArc);
          currentArc.Src.PeerNodes.remove(currentArc.Dest);
          currentArc.Dest.removeInArc(currentArc);
          currentArc.frame.removeArc(currentArc);

        }
        else
        {
            // One entry sets the rate to that entry's value, and two or more set it to the string
            // "multi".
            if (gridDefined.getRowCount() == 1)
            {
                currentArc.setRate((String) gridDefined.get(0 ,2 ));
            }
            else
            {
                currentArc.setRate( "multi");
            }
        }

        dispose();
    }

    void butDelete_actionPerformed(ActionEvent e)
    {

        // Nothing happens when the grid is empty.
        if (gridDefined.getRowCount() != 0)
        {
            gridDefined.setReadOnly(false);

            // The focused cell's row picks the entry, and that one index removes both the grid row
            // and the vector element, keeping the two aligned.
            MatrixLocation m = gridDefined.getSubfocus();
            gridDefined.get(m.row, m.column);
            String from = (String)gridDefined.get(m.row ,0 );
            String to = (String)gridDefined.get(m.row ,1 );
            String value = (String)gridDefined.get(m.row ,2 );
            // Remove this row (using row number)
            gridDefined.removeRow(m.row);
            gridDefined.setReadOnly(true);
            currentArc.vArcLoopValue.removeElementAt( m.row);
            // Refreshes txtValue, which clears it if the deleted entry was the pair currently
            // shown.
            updateValue();

           }

    }
}
