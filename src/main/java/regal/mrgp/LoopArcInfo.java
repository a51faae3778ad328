/*
 * Edits the values stored per from/to node pair on an arc. The left group picks a from node, a to
 * node and a value. The right grid lists the pairs already held in the arc's vArcLoopValue, kept
 * row for row in the same order so that a grid row index also addresses the vector entry. Changing
 * a selection looks up any stored value for the new pair, Add inserts or overwrites a pair, and
 * Delete removes the focused row from both the grid and the vector. Close sets the arc's rate from
 * what is left in the grid, or detaches the arc when nothing is left.
 */
package regal.mrgp;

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
import com.borland.jbcl.view.SizeVector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import regal.RegalMain;

public class LoopArcInfo extends DecoratedFrame {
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
   ColumnView[] tempColumns = new ColumnView[3];
   MrgpArc currentArc = null;
   MrgpObject Src, Dest;

   /**
    * Order matters here: jbInit must create the grid columns and controls before fillUpParameters
    * writes rows and selections into them.
    */
   public LoopArcInfo(MrgpArc arc, MrgpObject Src, MrgpObject Dest) {
      currentArc = arc;
      this.Src = Src;
      this.Dest = Dest;

      try  {
         jbInit();
      }
      catch(Exception e)  {
         e.printStackTrace();
      }

      fillUpParameters();
   }

   void fillUpParameters()  {
      int i, length;

      fillUpGrid();

      // Unlike LoopArcCreation, an empty loop here also shows its own name read-only, so the user
      // never types a node name in this dialog.
      if (Src.type == "Node")  {
         chFrom.setVisible(false);
         txtFrom.setReadOnly(false);
         txtFrom.setText(Src.name);
         txtFrom.setReadOnly(true);
      }
      else if (((Loop)Src).vNodesLoop.isEmpty())  {
         chFrom.setVisible(false);
         txtFrom.setReadOnly(false);
         txtFrom.setText(Src.name);
         txtFrom.setReadOnly(true);
      }
      else {
         length = ((Loop)Src).vNodesLoop.size();
         for (i=0;i<length;i++)  {
            String elem = (String) ((Loop)Src).vNodesLoop.elementAt(i);

            chFrom.add(elem);

            // The first element is preselected in the choice and shown in txtFrom.
            if (i==0)  {
               chFrom.select(elem);
               txtFrom.setReadOnly(false);
               txtFrom.setText(elem);
               txtFrom.setReadOnly(true);
            }
         }
      }

      if (Dest.type == "Node")  {
         chTo.setVisible(false);
         txtTo.setReadOnly(false);
         txtTo.setText(Dest.name);
         txtTo.setReadOnly(true);
      }
      else if (((Loop)Dest).vNodesLoop.isEmpty())  {
         chTo.setVisible(false);
         txtTo.setReadOnly(false);
         txtTo.setText(Dest.name);
         txtTo.setReadOnly(true);
      }
      else {
         length = ((Loop)Dest).vNodesLoop.size();
         for (i=0;i<length;i++)  {
            String elem = (String) ((Loop)Dest).vNodesLoop.elementAt(i);

            chTo.add(elem);

            if (i==0)  {
               chTo.select(elem);
               txtTo.setReadOnly(false);
               txtTo.setText(elem);
               txtTo.setReadOnly(true);
            }
         }
      }
   }

   private void jbInit() throws Exception {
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
      // The grid starts with one blank row; AddItem always writes into the row before the last, so
      // that blank row trails every filled row until DeleteLastRow removes it.
      gridDefined.setItems(new String[][] {{"", "", ""}});
      gridDefined.setRowHeaderVisible(false);
      tempColumns[0] = new ColumnView();
      tempColumns[0].setAlignment(33);
      tempColumns[0].setCaption("From");
      tempColumns[1] = new ColumnView();
      tempColumns[1].setAlignment(33);
      tempColumns[1].setCaption("To");
      tempColumns[2] = new ColumnView();
      tempColumns[2].setAlignment(33);
      tempColumns[2].setCaption("Value");
      gridDefined.setColumnViews(tempColumns);
      // The column size vector is fetched here, given widths 60, 60 and 80 for From, To and Value
      // below, and then written back to the grid.
      SizeVector s = gridDefined.getColumnSizes();
      butDelete.addActionListener(new LoopArcInfo_butDelete_actionAdapter(this));
      butDismiss.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            butDismiss_actionPerformed(e);
         }
      });
      chTo.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            chTo_itemStateChanged(e);
         }
      });
      chFrom.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent e) {
            chFrom_itemStateChanged(e);
         }
      });
      butAdd.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            butAdd_actionPerformed(e);
         }
      });
      s.setSize(0,60);
      s.setSize(1,60);
      s.setSize(2,80);
      gridDefined.setColumnSizes(s);
      gridDefined.validate();
      gridDefined.doLayout();
      gridDefined.repaint();
      this.add(gpAdd, new XYConstraints(4, 7, 294, 316));
      gpAdd.add(txtFrom, new XYConstraints(79, 30, 154, -1));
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
      // 64 is the AWT window event mask, so a window closing request reaches processWindowEvent.
      enableEvents(64);
   }

   //Overridden so the frame is disposed when the window is closed
   protected void processWindowEvent(WindowEvent e) {
      if(e.getID() == WindowEvent.WINDOW_CLOSING)
         dispose();
   }

   /**
    * Copies each stored from, to, value vector into the grid in vector order, which sets up the
    * row-index match the rest of the class relies on. Trace with two entries: the single blank row
    * becomes 2 rows after the first AddItem with row 0 filled, then 3 rows with row 1 filled, and
    * DeleteLastRow leaves 2. With no entries only the blank row is removed, giving an empty grid,
    * which Close treats as no values.
    */
   void fillUpGrid()  {
      Vector v;
      int j, i = currentArc.vArcLoopValue.size();

      for (j=0;j<i;j++)  {
         v = (Vector) currentArc.vArcLoopValue.elementAt(j);

         AddItem((String)v.elementAt(0), (String)v.elementAt(1), (String)v.elementAt(2));
      }
      // delete the last row because it is blank.
      DeleteLastRow();
   }

   /**
    * Shows the stored value for the pair now in the two text fields, or clears the value field
    * when that pair has none, so the Add group reflects the current selection.
    */
   void updateValue()  {
      int j, i;
      Vector v;
      String from, to;

      from = txtFrom.getText();
      to = txtTo.getText();

      i = currentArc.vArcLoopValue.size();

      for (j=0;j<i;j++)  {
         v = (Vector) currentArc.vArcLoopValue.elementAt(j);

         if ( ((String)v.elementAt(0)).equals(from) && ((String)v.elementAt(1)).equals(to))  {
            txtValue.setText((String)v.elementAt(2));
            return;
         }
      }
      txtValue.setText("");
   }

   /**
    * Appends a row and fills the second-to-last one, so the grid must already end with a blank
    * row; the read-only flag is lifted only for the writes.
    */
   public void AddItem(String from, String to, String value)  {
      gridDefined.setReadOnly(false);
      gridDefined.addRow();
      gridDefined.set(gridDefined.getRowCount()-2, 0, from);
      gridDefined.set(gridDefined.getRowCount()-2, 1, to);
      gridDefined.set(gridDefined.getRowCount()-2, 2, value);
      gridDefined.setReadOnly(true);
   }

   /**
    * Removes the trailing row; both callers invoke it only when a blank row sits at the end.
    */
   void DeleteLastRow()  {
      gridDefined.setReadOnly(false);
      int numRow = gridDefined.getRowCount();
      gridDefined.removeRow(numRow-1);
      gridDefined.setReadOnly(true);
   }

   void butAdd_actionPerformed(ActionEvent e) {
      String value, from, to;
      Vector v;
      int j, i, Indice=-1;

      from = txtFrom.getText();
      to = txtTo.getText();
      value = txtValue.getText();

      // A blank value is refused with a message and nothing is changed.
      if (value.equals(""))  {
         RegalMain.displayMessage("Enter a value for the Value field.", 2);
         return;
      }

      i = currentArc.vArcLoopValue.size();

      // A linear scan finds the first entry with the same from and to, compared as exact strings.
      for (j=0;j<i;j++)  {
         v = (Vector) currentArc.vArcLoopValue.elementAt(j);
         if ( ((String)v.elementAt(0)).equals(from) && ((String)v.elementAt(1)).equals(to))  {
            // this item exists, get the index.
            Indice = j;
            break;
         }
      }

      // For a new pair the grid first gets a blank row so that AddItem can fill it and leave its
      // own blank row for DeleteLastRow: with 2 rows, addRow gives 3, AddItem gives 4 and fills
      // row 2, and the delete leaves 3; the arc's fillVectorLoop then records the pair.
      if (Indice == -1)  {
         // create a new row
         gridDefined.setReadOnly(false);
         gridDefined.addRow();
         gridDefined.setReadOnly(true);
         AddItem(from, to, value);
         DeleteLastRow();
         currentArc.fillVectorLoop(from, to, value);
      }
      else {
         // modify the existing row
         gridDefined.setReadOnly(false);
         // Row Indice is the matching grid row because grid rows follow vector order; only the
         // value column changes.
         gridDefined.set(Indice, 2, value);
         gridDefined.setReadOnly(true);

         // The entry is replaced by a fresh vector instead of being changed in place.
         v = new Vector();
         v.addElement(from); v.addElement(to); v.addElement(value);
         currentArc.vArcLoopValue.setElementAt(v, Indice);
      }
   }

   /**
    * Each selection change copies the item into the field and reloads the value for the new pair
    * through updateValue.
    */
   void chFrom_itemStateChanged(ItemEvent e) {
      txtFrom.setReadOnly(false);
      txtFrom.setText((String)e.getItem());
      txtFrom.setReadOnly(true);
      updateValue();
   }

   void chTo_itemStateChanged(ItemEvent e) {
      txtTo.setReadOnly(false);
      txtTo.setText((String)e.getItem());
      txtTo.setReadOnly(true);
      updateValue();
   }

   /**
    * The final rate depends on how many pairs remain: none detaches the arc from both endpoints,
    * from the source's peer list and from its frame; one makes that row's value the rate; two or
    * more set the rate to "multi".
    */
   void butDismiss_actionPerformed(ActionEvent e) {
      // an arc without any defined value is removed.
      if (gridDefined.getRowCount() == 0)  {
         // detach the arc from its source and destination.
         currentArc.Src.removeOutArc(currentArc);
         currentArc.Src.PeerNodes.remove(currentArc.Dest);
         currentArc.Dest.removeInArc(currentArc);
         // remove the arc from its frame.
         currentArc.frame.removeArc(currentArc);
      }
      else if (gridDefined.getRowCount() == 1)  {
         currentArc.setRate((String)gridDefined.get(0, 2));
      }
      else  {
         currentArc.setRate("multi");
      }

      this.dispose();
   }

   /**
    * Deletes the row holding the grid's focus cell and the vector entry at the same index, keeping
    * both in step, then refreshes the value field because the deleted pair may be the one
    * selected.
    */
   void butDelete_actionPerformed(ActionEvent e) {
      // An empty grid has no row to remove, so nothing happens.
      if (gridDefined.getRowCount() != 0)  {
         gridDefined.setReadOnly(false);

         MatrixLocation m = gridDefined.getSubfocus();

         gridDefined.get(m.row, m.column);
         String from = (String) gridDefined.get(m.row, 0);
         String to = (String) gridDefined.get(m.row, 1);
         String value = (String) gridDefined.get(m.row, 2);

         gridDefined.removeRow(m.row);
         gridDefined.setReadOnly(true);

         currentArc.vArcLoopValue.removeElementAt(m.row);
         updateValue();
      }
   }
}
