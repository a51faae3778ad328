/*
 * Dialog that collects the two endpoints and the rate for a new arc between two Markov objects,
 * where each end may be a plain node or a loop. The constructor builds the widgets in jbInit and
 * then fillUpChoice sets up each end. A node end shows its name read-only. A loop with nodes
 * offers them in a choice whose selection is copied into the matching text field. An empty loop
 * leaves its text field editable. Ok requires a non-empty value, stores it on the arc together
 * with the from/to pair and closes the window, while Cancel or closing the window just disposes
 * it.
 */
package regal.markov;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import regal.RegalMain;

public class LoopArcCreation extends DecoratedFrame
{
    /**
     * Arc being created; butOk writes the rate and the chosen pair into it.
     */
    MarkovArc currentArc = null;
    MarkovObject Src; /// starting node/loop
    MarkovObject Dest; /// ending node/loop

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

    public LoopArcCreation(MarkovArc arc,  MarkovObject Src,  MarkovObject Dest)
    {
        currentArc = arc;
        this.Src = Src;
        this.Dest = Dest;
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Runs after jbInit, so the choices and fields exist and start read-only; it still runs if
        // jbInit threw, since that exception is only printed.
        fillUpChoice();
    }


    void fillUpChoice()
    {
      // filling up CH FROM
      // when Src is a node instead of a loop,
      // that node must be set
      if ( Src.type == "Node" )
      {
        // A node end has exactly one candidate, so the choice is hidden and the node's name is
        // written in, with read-only lifted only for the write.
        chFrom.setVisible(false);
        txtFrom.setReadOnly(false);
        txtFrom.setText(Src.name);
        txtFrom.setReadOnly(true);
      }
      else
      {
        // Any end whose type is not "Node" is cast to Loop, so such an object must be a Loop or
        // the cast fails.
        if (((Loop)Src).vNodesLoop.isEmpty() )
        {
          // if the loop Src has no nodes inside
          // the choice CH FROM will be hidden
          chFrom.setVisible(false);
          // The field is left editable and empty here, so the user types the source name; butOk
          // reads whatever text is in it.
          txtFrom.setReadOnly(false);
        }
        else
        {
          // filling up the choiceFrom with the nodes in Src loop
          int length = ((Loop)Src).vNodesLoop.size();
          // Example: nodes "a","b" become choice entries in that order, and only i == 0 preselects
          // "a" and copies it to txtFrom, so the field matches the choice before any user change.
          for (int i = 0; i < length; i++)
          {
            String elem = (String) ((Loop)Src).vNodesLoop.elementAt(i);
            chFrom.add(elem);
            if (i == 0)
            {
              // the first elem is selected
              chFrom.select(elem);
              txtFrom.setText(elem);
            }
          }
        }
      }

      // filling up CH TO
      if ( Dest.type == "Node" )
      {
        // The destination end is handled the same way as the source above, using chTo and txtTo.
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
        }
        else
        {
          int length = ((Loop)Dest).vNodesLoop.size();
          for (int i = 0; i < length; i++)
          {
            String elem = (String) ((Loop)Dest).vNodesLoop.elementAt(i);
            chTo.add(elem);
            if (i == 0)
            {
              // the first elem is selected
              chTo.select(elem);
              txtTo.setText(elem);
            }
          }
        }
      }
    }

    private void jbInit() throws Exception
    {
        this.setLayout(xYLayout1);
        this.setTitle("Arc information:");

        lbFrom.setText("From:");
        lbTo.setText("To:");

        txtFrom.setReadOnly(true);

        txtTo.setReadOnly(true);

        lbValue.setText("Value:");
        butOk.setLabel("Ok");
        butOk.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butOk_actionPerformed(e);
            }
        });
        butCancel.setLabel("Cancel");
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
        butCancel.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                butCancel_actionPerformed(e);
            }
        });

        this.add(lbFrom,   new XYConstraints(29, 31, 56, -1));
        this.add(lbTo,   new XYConstraints(29, 108, -1, -1));
        this.add(txtFrom,   new XYConstraints(103, 27, 243, -1));
        this.add(txtTo,   new XYConstraints(103, 104, 243, -1));
        this.add(butOk,   new XYConstraints(242, 237, 56, -1));
        this.add(butCancel,    new XYConstraints(318, 237, -1, -1));
        // Each choice sits at almost the same spot as its text field, so hiding a choice leaves
        // the text field in that place.
        this.add(chFrom,   new XYConstraints(103, 26, 262, -1));
        this.add(chTo,   new XYConstraints(103, 103, 262, -1));
        this.add(lbValue,   new XYConstraints(29, 184, -1, -1));
        this.add(txtValue,   new XYConstraints(103, 180, 243, -1));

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

    void butCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    void butOk_actionPerformed(ActionEvent e)
    {
        String from = txtFrom.getText();
        String to = txtTo.getText();
        String valRate = txtValue.getText();

        // An empty value keeps the window open after the warning, and nothing is written to the
        // arc.
        if (valRate.equals("") )
        {
          // value of rate not set
          RegalMain.displayMessage("Enter the value for the rate.",JOptionPane.WARNING_MESSAGE);
          return;
        }
        // Rate is set and it's put in the currentArc
        currentArc.setRate(valRate);
        // The arc's Rate field is read after setRate and passed with the two end texts, each of
        // which may be a node name, the selected loop node or typed text.
        currentArc.fillVectorLoop(from, to, currentArc.Rate);

        // The window closes only once the arc has been updated.
        dispose();
    }

    void chFrom_itemStateChanged(ItemEvent e)
    {
        // Copies the newly chosen loop node into txtFrom, which is what butOk reads; read-only is
        // lifted only for this write.
        txtFrom.setReadOnly(false);
        txtFrom.setText((String)e.getItem());
        txtFrom.setReadOnly(true);
    }

    void chTo_itemStateChanged(ItemEvent e)
    {
        txtTo.setReadOnly(false);
        txtTo.setText((String)e.getItem());
        txtTo.setReadOnly(true);
    }
}
