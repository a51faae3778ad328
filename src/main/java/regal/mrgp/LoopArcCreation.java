/*
 * Presents a dialog for a new arc between two model objects, letting the user pick the from node
 * and the to node and type a rate. The constructor stores the arc and both endpoints, builds the
 * widgets in jbInit, then fillUpChoice sets up each endpoint side. A plain node shows its name
 * read-only, while a loop offers its nodes in a choice that mirrors the selection into the text
 * field. Ok writes the rate and the chosen pair into the arc and closes; Cancel or closing the
 * window just disposes the frame.
 */
package regal.mrgp;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import regal.RegalMain;

public class LoopArcCreation extends DecoratedFrame {
   MrgpArc currentArc = null;
   MrgpObject Src, Dest;
   TextControl lbFrom = new TextControl();
   XYLayout xYLayout1 = new XYLayout();
   TextControl lbTo = new TextControl();
   TextFieldControl txtFrom = new TextFieldControl();
   TextFieldControl txtTo = new TextFieldControl();
   ButtonControl butOk = new ButtonControl();
   ButtonControl butCancel = new ButtonControl();
   ChoiceControl chFrom = new ChoiceControl();
   ChoiceControl chTo = new ChoiceControl();
   TextControl lbValue = new TextControl();
   TextFieldControl txtValue = new TextFieldControl();

   /**
    * The endpoints must be stored before fillUpChoice runs, because it reads their type and node
    * lists; an exception in jbInit is only printed, so the filling still goes ahead.
    */
   public LoopArcCreation(MrgpArc arc, MrgpObject Src, MrgpObject Dest) {
      currentArc = arc;
      this.Src = Src;
      this.Dest = Dest;

      try  {
         jbInit();
      }
      catch(Exception e)  {
         e.printStackTrace();
      }

      fillUpChoice();
   }

   void fillUpChoice() {
      int i, length;

      // Each side has three cases: a node shows its own name, a loop with no nodes hides the
      // choice and leaves the field editable and empty for typing, and a loop with nodes fills the
      // choice.
      if (Src.type == "Node")  {
         chFrom.setVisible(false);
         txtFrom.setReadOnly(false);
         txtFrom.setText(Src.name);
         // The field is made writable only long enough to set the text, then locked again so the
         // user cannot change the node name.
         txtFrom.setReadOnly(true);
      }
      else if (((Loop)Src).vNodesLoop.isEmpty())  {
         chFrom.setVisible(false);
         txtFrom.setReadOnly(false);
      }
      else {
         length = ((Loop)Src).vNodesLoop.size();
         for (i=0;i<length;i++)  {
            String elem = (String) ((Loop)Src).vNodesLoop.elementAt(i);

            chFrom.add(elem);

            // The first loop node is preselected and copied into the text field, so Ok reads a
            // node even if the user never touches the choice.
            if (i==0)  {
               chFrom.select(elem);
               txtFrom.setText(elem);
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
      }
      else {
         length = ((Loop)Dest).vNodesLoop.size();
         for (i=0;i<length;i++)  {
            String elem = (String) ((Loop)Dest).vNodesLoop.elementAt(i);

            chTo.add(elem);

            if (i==0)  {
               chTo.select(elem);
               txtTo.setText(elem);
            }
         }
      }
   }

   private void jbInit() throws Exception {
      this.setLayout(xYLayout1);
      this.setTitle("Arc information:");
      lbFrom.setText("From:");
      lbTo.setText("To:");
      txtFrom.setReadOnly(true);
      txtTo.setReadOnly(true);
      lbValue.setText("Value:");
      butOk.setLabel("Ok");
      butOk.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            butOk_actionPerformed(e);
         }
      });
      butCancel.setLabel("Cancel");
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
      butCancel.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            butCancel_actionPerformed(e);
         }
      });
      this.add(lbFrom, new XYConstraints(29, 31, 56, -1));
      this.add(lbTo, new XYConstraints(29, 108, -1, -1));
      this.add(txtFrom, new XYConstraints(103, 27, 243, -1));
      this.add(txtTo, new XYConstraints(103, 104, 243, -1));
      this.add(butOk, new XYConstraints(242, 237, 56, -1));
      this.add(butCancel, new XYConstraints(318, 237, -1, -1));
      this.add(chFrom, new XYConstraints(103, 26, 262, -1));
      this.add(chTo, new XYConstraints(103, 103, 262, -1));
      this.add(lbValue, new XYConstraints(29, 184, -1, -1));
      this.add(txtValue, new XYConstraints(103, 180, 243, -1));
      // 64 is the AWT window event mask; enabling it lets processWindowEvent receive the close
      // request.
      enableEvents(64);
   }

   //Overridden so the frame is disposed when the window is closed
   protected void processWindowEvent(WindowEvent e) {
      if(e.getID() == WindowEvent.WINDOW_CLOSING)
         dispose();
   }

   void butCancel_actionPerformed(ActionEvent e) {
      this.dispose();
   }

   void butOk_actionPerformed(ActionEvent e) {
      String from, to, valRate;

      from = txtFrom.getText();
      to = txtTo.getText();
      valRate = txtValue.getText();
      // An empty rate stops here with a message and leaves the dialog open for correction.
      if (valRate.equals(""))  {
         RegalMain.displayMessage("Enter the value for the rate.", 2);
         return;
      }

      // The rate is stored first because the next call passes the arc's Rate field rather than the
      // raw text.
      currentArc.setRate(valRate);
      // fill up the vector in the Loop Arc.
      currentArc.fillVectorLoop(from, to, currentArc.Rate);
      this.dispose();
   }

   /**
    * Selecting a loop node copies it into the read-only field, which is what Ok reads;
    * chTo_itemStateChanged does the same for the destination.
    */
   void chFrom_itemStateChanged(ItemEvent e) {
      txtFrom.setReadOnly(false);
      txtFrom.setText((String)e.getItem());
      txtFrom.setReadOnly(true);

   }

   void chTo_itemStateChanged(ItemEvent e) {
      txtTo.setReadOnly(false);
      txtTo.setText((String)e.getItem());
      txtTo.setReadOnly(true);
   }
}
