/*
 * Collects the settings for a new fault-tree gate in an AWT dialog and inserts the gate into the
 * tree held by the given FtModel. Picking a gate type proposes a default name from the model's
 * per-type counters and turns the K field on or off. Pressing OK validates the name and the input
 * counts, removes the model's current event unless it is the top event, then calls the
 * type-specific Creation method. Each Creation method either hangs the gate under the top event or
 * puts it in place of the clicked event, using the event name and parent gate captured in fields
 * just before the event was removed. The dialog closes and returns focus to the main interface
 * only after a creation method returns a nonzero result.
 */
package regal.fault;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import regal.RegalMain;

/**
 * Shared state is the model plus the values captured when OK is pressed; all other input stays in
 * the widgets until a Creation method reads it.
 */
public class FtCreationGateDialog extends Dialog 
{
  /**
   * Source of the per-type name counters, the current event, the clicked flag and the panel whose
   * gate table, level structure and top event the new gate joins; null when built with the shorter
   * constructors.
   */
  FtModel model;
  XYLayout xYLayout1 = new XYLayout ();
  XYLayout xYLayout2 = new XYLayout ();
  Panel panel1 = new Panel ();
  GroupBox groupBox1 = new GroupBox ();
  LabelControl lbGateName = new LabelControl ();
  LabelControl lbGateType = new LabelControl ();
  LabelControl lbNumberEvents = new LabelControl ();
  LabelControl lbValK = new LabelControl ();
  LabelControl lbDescription = new LabelControl ();

  /**
   * Its text becomes the gate's name and must not already be a key in the panel's gate table.
   */
  TextFieldControl txtGateName = new TextFieldControl ();
  TextFieldControl txtNumberEvent = new TextFieldControl ();

  TextFieldControl txtValK = new TextFieldControl ();
  /**
   * The selected item text is what both handlers compare against to pick a branch.
   */
  Choice chGateType = new Choice ();

  TextAreaControl txtAreaDescription = new TextAreaControl ();

  ButtonControl butOk = new ButtonControl ();
  ButtonControl butCancel = new ButtonControl ();
  ButtonControl butHelp = new ButtonControl ();

  /**
   * K accepted by the last successful KofN check, set by the validators; the Creation methods read
   * K from the text field instead.
   */
  int valKCreation;

  /**
   * Name and parent gate of the event being replaced, captured before that event is removed so
   * ModifAfterCreationGate can still find the event's slot in its parent.
   */
  String nameCurrentEvent = "";  // memory nameCurrentEvent
  String TopGate = "";   // memory top gate of the current event
  FtEvent currEv = null;  // memory current event

  /**
   * Builds the widgets, adds the panel and sizes the dialog to it; an exception from jbInit is
   * printed and does not propagate, so the dialog may be left partly built.
   */
  public FtCreationGateDialog (Frame frame, String title, boolean modal, FtModel mod)
  {
    super (frame, title, modal);
    model = mod;
    try
    {
      jbInit ();
      add (panel1);
      pack ();
    }
    catch (Exception ex)
    {
      ex.printStackTrace ();
    }
  }

  /**
   * These forms pass a null model, so choosing a gate type or pressing OK, which both read the
   * model, needs the four-argument constructor.
   */
  public FtCreationGateDialog (Frame frame)
  {
    this (frame, "", false, null);
  }

  public FtCreationGateDialog (Frame frame, boolean modal)
  {
    this (frame, "", modal, null);
  }

  public FtCreationGateDialog (Frame frame, String title)
  {
    this (frame, title, false, null);
  }

  public void jbInit () throws Exception
  {
    // The panel is 395 by 360; the group box and the button row below it sit at fixed XYLayout
    // coordinates within it.
    xYLayout1.setWidth (395);
    xYLayout1.setHeight (360);
    this.setBackground (Color.lightGray);

    // And is preselected, which is why the K label and field start disabled further down.
    chGateType.addItem ("And");
    chGateType.addItem ("Or");
    chGateType.addItem ("KofN");
    chGateType.addItem ("KofN Identical");
    chGateType.select ("And");  // current is And
    lbGateType.setBackground (Color.lightGray);
    lbGateType.setText ("Gate type:");

    lbGateName.setBackground (Color.lightGray);
    lbGateName.setText ("Gate name:");

    lbDescription.setBackground (Color.lightGray);
    lbDescription.setText ("Description:");

    lbNumberEvents.setBackground (Color.lightGray);
    lbNumberEvents.setText ("# input Events:");

    butOk.setLabel ("OK");
    // All three buttons route to one handler, which tells them apart by event source.
    butOk.addActionListener (new java.awt.event.ActionListener ()
    {
      public void actionPerformed (ActionEvent e)
      {
        buttons_actionPerformed (e);
      }
    });
    butCancel.setLabel ("Cancel");
    butCancel.addActionListener (new java.awt.event.ActionListener ()
    {
      public void actionPerformed (ActionEvent e)
      {
        buttons_actionPerformed (e);
      }
    });
    butCancel.addActionListener (new java.awt.event.ActionListener ()
    {
      public void actionPerformed (ActionEvent e)
      {
        buttons_actionPerformed (e);
      }
    });
    butHelp.setLabel ("Help");
    butHelp.addActionListener (new java.awt.event.ActionListener ()
    {
      public void actionPerformed (ActionEvent e)
      {
        buttons_actionPerformed (e);
      }
    });

    // K applies only to the KofN types, so it stays disabled until the type handler enables it.
    lbValK.setBackground (Color.lightGray );
    lbValK.setEnabled (false);
    lbValK.setText ("value K:");
    txtValK.setEnabled (false);

    groupBox1.setLayout (xYLayout2);
    groupBox1.setLabel ("Creation");

    panel1.setLayout (xYLayout1);
    panel1.setBackground (Color.lightGray);

    chGateType.addItemListener (new java.awt.event.ItemListener ()
    {
      public void itemStateChanged (ItemEvent e)
      {
        chGateType_itemStateChanged (e);
      }
    });
    // Default input count equals the minimum of two that CheckValidity accepts.
    txtNumberEvent.setText ("2");
    panel1.add (groupBox1, new XYConstraints (8, 7, 376, 299));
    groupBox1.add (lbGateName, new XYConstraints (22, 21, 95, -1));
    groupBox1.add (txtGateName, new XYConstraints (146, 21, 182, -1));
    groupBox1.add (lbGateType, new XYConstraints (22, 65, 95, -1));
    groupBox1.add (chGateType, new XYConstraints (146, 66, 182, -1));
    groupBox1.add (lbNumberEvents,  new XYConstraints (22, 112, 95, -1));
    groupBox1.add (txtNumberEvent, new XYConstraints (146, 112, 182, -1));
    groupBox1.add (lbValK, new XYConstraints (22, 157,  95, -1));
    groupBox1.add (txtValK, new XYConstraints (146, 157,  182, -1));
    groupBox1.add (lbDescription, new XYConstraints (22, 202, 95, -1));
    groupBox1.add (txtAreaDescription, new XYConstraints (146, 202, 182, 57));
    panel1.add (butOk, new XYConstraints (127, 319, 64, 26));
    panel1.add (butCancel, new XYConstraints (221, 319, 64, 26));
    panel1.add (butHelp, new XYConstraints (316, 319, 64, 26));

    // Needed so processWindowEvent receives window events without a registered WindowListener.
    enableEvents (AWTEvent.WINDOW_EVENT_MASK);
  }      // end jbInit ()


  /**
   * Closing through the window frame disposes the dialog without creating anything and returns
   * focus to the main interface, like Cancel but without its displayMessage call.
   */
  protected void processWindowEvent (WindowEvent e)
  {
    if (e.getID () == WindowEvent.WINDOW_CLOSING)
    {
      dispose ();   // closing
      RegalMain.FocusInterface ();
    }
  }   // end processWindowEvent (WindowEvent e)

//  method called when the gate type selection changes


  void chGateType_itemStateChanged (ItemEvent e)
  {
    // A default name is written only when the field is empty or still holds another type's
    // default, so a name the user typed survives a type change. Example: with NumGateAnd 3 and
    // NumGateOr 1, the name and3 becomes or1 on switching to Or, while pump is left as it is.
    String choice = (String) e.getItem ();
	String currentName = txtGateName.getText ();

    String empty = "";
	// Each default is a lowercase type prefix plus that type's counter read from the model at the
	// moment of the change.
	String nameAnd = "and" + model.NumGateAnd;
	String nameOr = "or" + model.NumGateOr;
	String nameKofN = "kofn" + model.NumGateKofN;
	String nameNAnd = "nand" + model.NumGateNAnd;
	String nameNOr = "nor" + model.NumGateNOr;
	String nameNKofN = "nkofn" + model.NumGateNKofN;
	String nameNot = "not" + model.NumGateNot;

	// Every type change re-enables the input count and resets it to 2, discarding a value typed
	// earlier; only the Not branch overrides this.
	txtNumberEvent.setEnabled(true);
	txtNumberEvent.setText("2");

    // Each branch's list leaves out its own type's default, so a name that already matches the
    // chosen type is kept.
    if (choice == "And")
    {
		if (currentName.equals(nameOr) ||
			currentName.equals(nameNOr) ||
			currentName.equals(nameKofN) ||
			currentName.equals(nameNKofN) ||
			currentName.equals(nameNAnd) ||
			currentName.equals(nameNot) ||
			currentName.equals(empty)){
	   	   txtGateName.setText(nameAnd);
		}
		lbValK.setEnabled (false);
        txtValK.setText ("");
        txtValK.setEnabled (false);
    }

    if (choice == "Or")
    {
		if (currentName.equals(nameAnd) ||
			currentName.equals(nameNAnd) ||
			currentName.equals(nameKofN) ||
			currentName.equals(nameNKofN) ||
			currentName.equals(nameNOr) ||
			currentName.equals(nameNot) ||
			currentName.equals(empty)){
	   	   txtGateName.setText(nameOr);
		}
		lbValK.setEnabled (false);
        txtValK.setText ("");
        txtValK.setEnabled (false);
    }

    // Both KofN variants share the kofn default and enable K; K keeps any text already typed,
    // unlike the branches that disable it, which also clear it.
    if ((choice == "KofN") || (choice == "KofN Identical"))
    {
		if (currentName.equals(nameAnd) ||
			currentName.equals(nameNAnd) ||
			currentName.equals(nameOr) ||
			currentName.equals(nameNOr) ||
			currentName.equals(nameNKofN) ||
			currentName.equals(nameNot) ||
			currentName.equals(empty)){
	   	   txtGateName.setText(nameKofN);
		}
		lbValK.setEnabled (true);
        txtValK.setEnabled (true);
    }

    if (choice == "NAnd")
    {
		if (currentName.equals(nameOr) ||
			currentName.equals(nameNOr) ||
			currentName.equals(nameKofN) ||
			currentName.equals(nameNKofN) ||
			currentName.equals(nameNot) ||
			currentName.equals(nameAnd) ||
			currentName.equals(empty)){
	   	   txtGateName.setText(nameNAnd);
		}
		lbValK.setEnabled (false);
        txtValK.setText ("");
        txtValK.setEnabled (false);
    }

    if (choice == "NOr")
    {
		if (currentName.equals(nameOr) ||
			currentName.equals(nameKofN) ||
			currentName.equals(nameNKofN) ||
			currentName.equals(nameNot) ||
			currentName.equals(nameAnd) ||
			currentName.equals(nameNAnd) ||
			currentName.equals(empty)){
	   	   txtGateName.setText(nameNOr);
		}
		lbValK.setEnabled (false);
        txtValK.setText ("");
        txtValK.setEnabled (false);
    }

    if (choice == "NKofN")
    {
		if (currentName.equals(nameOr) ||
			currentName.equals(nameNOr) ||
			currentName.equals(nameKofN) ||
			currentName.equals(nameNot) ||
			currentName.equals(nameAnd) ||
			currentName.equals(nameNAnd) ||
			currentName.equals(empty)){
	   	   txtGateName.setText(nameNKofN);
		}
		lbValK.setEnabled (true);
        txtValK.setEnabled (true);
    }

    // A Not gate takes one input, so the count is fixed at 1 and locked against editing.
    if (choice == "Not")
    {
		if (currentName.equals(nameOr) ||
			currentName.equals(nameNOr) ||
			currentName.equals(nameKofN) ||
			currentName.equals(nameNKofN) ||
			currentName.equals(nameAnd) ||
			currentName.equals(nameNAnd) ||
			currentName.equals(empty)){
	   	   txtGateName.setText(nameNot);
		}
        lbValK.setEnabled (false);
        txtValK.setText ("");
        txtValK.setEnabled (false);
		txtNumberEvent.setText("1");
		txtNumberEvent.setEnabled(false);
    }
  }  // end method void chGateType_itemStateChanged (ItemEvent e)

  void buttons_actionPerformed (ActionEvent e)
  {
    // Help returns without any action and leaves the dialog open.
    if ( e.getSource () == butHelp)
    {
      return;
    }

    // Cancel closes without touching the model.
    if (e.getSource () == butCancel)
    {
      dispose ();
      RegalMain.displayMessage ("", 0);
      RegalMain.FocusInterface ();   // effectively put focus on mainInterface after this dialog closes
      return;
    }  // end if butCancel

//  tests if enter name is already exist in gate list
    String nameGate = txtGateName.getText ();
    // The gate table is keyed by gate name, so a hit means another gate already uses this name;
    // each failed check below shows a message and returns with the dialog still open for
    // correction.
    boolean test = model.panel.hGate.containsKey (nameGate);
    if (test)
    {
      RegalMain.displayMessage ("The name " + nameGate + " is already used, type another name.", 2);
      return;
    }
    if (nameGate.length () == 0)
    {
      RegalMain.displayMessage ("Give a name for the gate", 2);
      return;
    }

    boolean correct = RegalMain.checkNameWithoutSpace (nameGate);
    if (!correct)
    {
      RegalMain.displayMessage ("The name for the gate contains space(s), change the name.", 2);
      return;
    }

    // Example: pumpfailure has 11 characters and is refused, while pumpfail with 8 passes.
    if (nameGate.length () > 10)
    {
      RegalMain.displayMessage ("The name given for the gate is longer than 10 characters.", 2);
      return;
    }

    // Count checks differ by type: And, NAnd, Or and NOr need an integer N of at least 2, the KofN
    // types also need 1 <= K <= N, and a type in none of these branches skips count checks.
    String resul = chGateType.getSelectedItem ();
    if (resul == "And" || resul == "NAnd" || resul == "Or" || resul == "NOr"  )
    {
       if (CheckValidity () == 0)
         return;
    }
    else if (resul == "KofN" || resul == "NKofN")
    {
       if (CheckValidityKofN () == 0)
       {
         return;
       }
    }
    else if (resul == "KofN Identical")
    {
       if (CheckValidityKofNIdentical () == "0")
       {
         return;
       }
    }

	model.panel.nameCurrentGate = nameGate;  // set parameter to save the gate name in fault tree panel

    // Captured before remove() below, since ModifAfterCreationGate needs the event's name and
    // parent after the event has left the tree.
    nameCurrentEvent = model.CurrentEvent.name;  // memory current event name
    TopGate = model.CurrentEvent.TopGate;  // memory topgate name
    currEv = model.CurrentEvent;  // memo current event

    // The top event is not removed here; a new gate is hung under it instead. A repeated event
    // gets checkRepeat before its removal.
    if (model.CurrentEvent.typeEvent != "top")
    {
       if (model.CurrentEvent.typeEvent == "repeat")
       {
          model.CurrentEvent.checkRepeat ();
       }

       // Removal comes before the gate is built; CurrentEvent still refers to the removed event,
       // whose coordinates the Creation methods reuse for placement.
       model.CurrentEvent.remove ();
    }

    // valResult stays 0 only when the selected text matches none of the types, which keeps the
    // dialog open; each Creation method here returns 1.
    int valResult = 0;
    if (resul == "And")
    {
      valResult = CreationAndGate ();
    }
    if (resul == "Or")
    {
      valResult = CreationOrGate ();
    }
    if (resul == "KofN")
    {
      valResult = CreationKofNGate ();
    }
    if (resul == "KofN Identical")
    {
      valResult = CreationKofNIdenticalGate ();
    }
    if (resul == "NAnd")
    {
      valResult = CreationNAndGate ();
    }
    if (resul == "NOr")
    {
      valResult = CreationNOrGate ();
    }
    if (resul == "NKofN")
    {
      valResult = CreationNKofNGate ();
    }
    if (resul == "Not")
    {
      valResult = CreationNotGate ();
    }

    if (valResult == 0)
    {
      return;
    }

    // Closing only at this point lets the user correct input after any failed check without
    // reopening the dialog.
    dispose ();
    RegalMain.FocusInterface ();   // effectively put focus on mainInterface after this dialog closes
  }   // end method void buttons_actionPerformed (ActionEvent e)


  /**
   * Makes the new gate a child of the removed event's parent and writes its name into the parent's
   * children at the event's index, so sibling order is kept. Requires nameCurrentEvent and TopGate
   * from the OK handler and the event name to be present among that parent's children.
   */
  void ModifAfterCreationGate (FtGate gate1)
  {  // change parent gate to created gate
    gate1.Parent = TopGate;

    txtAreaDescription.getText ();


/* Change in Top gate called nameCurrentGate by nameGate replacing nameEvent */

    FtGate gateTop = model.panel.GateFromName (TopGate);
    int indice = gateTop.vChildren.indexOf (nameCurrentEvent);

    gateTop.vChildren.setElementAt (gate1.name, indice);

  }   // end  method void ModifAfterCreationGate (Gate gate1)

  /**
   * Returns the input count N when it is an integer of at least 2, otherwise 0 after a message;
   * the caller treats any nonzero result as success.
   */
  int CheckValidity ()
  {
    Integer valInt = new Integer (0);

/*  value of number of event */
    String num = txtNumberEvent.getText ();

    // Only the emptiness test trims; the parse below uses the raw text, so a value such as " 3" is
    // reported as not an integer.
    String strTrim = txtNumberEvent.getText ().trim ();

    if (strTrim.equals (""))
    {
       RegalMain.displayMessage ("No value is entered for the number of events.", 2);
       return 0;
    }

    try
    {
      valInt = Integer.valueOf (num);
    }
    catch (Exception e2)
    {
      RegalMain.displayMessage ("The number of event is not an integer", 2);
       return 0;
    }
    int val = valInt.intValue ();

    // Example: 1 is refused and the field is reset to 2, while 5 is returned as 5.
    if (val < 2)
    {
      RegalMain.displayMessage ("The number of inputs for a gate must be a number greater than or equal to two.", 2);
      txtNumberEvent.setText ("2");
      return 0;
    }

    return val;
  }   // end method int CheckValidity ()


  /**
   * Builds an And gate with N inputs and places it; the unguarded parse relies on CheckValidity
   * having accepted the same text. Returns 1 so the dialog can close.
   */
  int CreationAndGate ()
  {
    Integer valInt = new Integer (0);
/* value of number of event */

    String num = txtNumberEvent.getText ();

    valInt = Integer.valueOf (num);
    int val = valInt.intValue ();

    FtGateAnd gate1;
    // Without a clicked event the gate becomes the first gate under the top event, at y 61 and 5
    // units right of the top event's left edge, and is recorded as the current event's bottom
    // gate.
    if (!model.eventClicked)
    {
      int xGate = model.panel.topEvent.x1 + 5;  // x coordinate of top Event
      gate1 = new FtGateAnd (xGate, 61,
                             val, model);
      gate1.Parent = "Top";	model.CurrentEvent.BottomGate = gate1.name;
      model.panel.vLevel.addFirstGate (gate1);
    }
    else
    {
      // Centres the gate on the replaced event: Dep is half the width difference, so a gate 20
      // units wider than the event starts 10 units further left; y stays the event's.
      int Dep = FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;
      int x = model.CurrentEvent.x1 - Dep;
      int y = model.CurrentEvent.y1;

      gate1 = new FtGateAnd (x, y, val, model);
      ModifAfterCreationGate (gate1);
      // Parent links are set first, then the level structure swaps the event for the gate and
      // realigns the drawing.
      model.panel.vLevel.changeEventToGate (model.CurrentEvent, gate1);
      model.panel.vLevel.CheckAlignment ();
    }

    // An empty description leaves the gate's own description as its constructor set it.
    String com = txtAreaDescription.getText ();
    if (!com.equals (""))
    {
      gate1.description = com;
    }
    return 1;
  }   // end method int CreationAndGate ()

  /**
   * Same placement and description handling as CreationAndGate, building an FtGateNAnd.
   */
  int CreationNAndGate ()
  {
    Integer valInt = new Integer (0);

/* value of number of event */
    String num = txtNumberEvent.getText ();
    valInt = Integer.valueOf (num);  // cannot throw exception because this would have been called in
    int val = valInt.intValue ();             // checkvalidity first

    FtGateNAnd gate1;
    if (!model.eventClicked)
    {
      int xGate = model.panel.topEvent.x1 + 5;  // topEvent x1 coordinate
      gate1 = new FtGateNAnd (xGate, 61,
                              val, model);
      gate1.Parent = "Top";	model.CurrentEvent.BottomGate = gate1.name;
      model.panel.vLevel.addFirstGate (gate1);
    }
    else
    {
      int Dep = FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;
      int x = model.CurrentEvent.x1 - Dep;
      int y = model.CurrentEvent.y1;

      gate1 = new FtGateNAnd (x, y, val, model);
      ModifAfterCreationGate (gate1);
      model.panel.vLevel.changeEventToGate (model.CurrentEvent, gate1);
      model.panel.vLevel.CheckAlignment ();
    }

    String com = txtAreaDescription.getText ();
    if (!com.equals (""))
    {
      gate1.description = com;
    }
    return 1;
  }   // end method int CreationNAndGate ()

  /**
   * Same flow as CreationAndGate, building an FtGateOr with the validated count.
   */
  int CreationOrGate ()
  {
    Integer valInt = new Integer (0);

/* value of number of event */
    String num = txtNumberEvent.getText ();

    valInt = Integer.valueOf (num);
    int val = valInt.intValue ();

    FtGateOr gate1;
    if (!model.eventClicked)
    {
      int xGate = model.panel.topEvent.x1 + 5;  // x coordinate of top Event ;
      gate1 = new FtGateOr (xGate, 61, val,
                            model);
      gate1.Parent = "Top";  	model.CurrentEvent.BottomGate = gate1.name;
      model.panel.vLevel.addFirstGate (gate1);
    }
    else
    {
      int Dep = FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;

      int x = model.CurrentEvent.x1 - Dep;
      int y = model.CurrentEvent.y1;

      gate1 = new FtGateOr (x, y, val, model);
      ModifAfterCreationGate (gate1);
      model.panel.vLevel.changeEventToGate (model.CurrentEvent, gate1);
      model.panel.vLevel.CheckAlignment ();
    }

    String com = txtAreaDescription.getText ();
    if (!com.equals (""))
    {
      gate1.description = com;
    }
    return 1;
  }   // end method int CreationOrGate ()

  /**
   * Same flow as CreationAndGate, building an FtGateNOr with the validated count.
   */
  int CreationNOrGate ()
  {
    Integer valInt = new Integer (0);

/* value of number of event */
    String num = txtNumberEvent.getText ();
    valInt = Integer.valueOf (num);
    int val = valInt.intValue ();

    FtGateNOr gate1;
    if (!model.eventClicked)
    {
      int xGate = model.panel.topEvent.x1 + 5;	// x coordinate of top Event
      gate1 = new FtGateNOr (xGate, 61,
                             val, model);
      gate1.Parent = "Top";	model.CurrentEvent.BottomGate = gate1.name;
      model.panel.vLevel.addFirstGate (gate1);
    }
    else
    {
      int Dep = FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;
      int x = model.CurrentEvent.x1 - Dep;
      int y = model.CurrentEvent.y1;

      gate1 = new FtGateNOr (x, y, val, model);
      ModifAfterCreationGate (gate1);
      model.panel.vLevel.changeEventToGate (model.CurrentEvent, gate1);
      model.panel.vLevel.CheckAlignment ();
    }

    String com = txtAreaDescription.getText ();
    if (!com.equals (""))
    {
      gate1.description = com;
    }
    return 1;
  }   // end method int CreationNOrGate ()

  /**
   * Returns N once N and K are integers with 1 <= K <= N, storing K in valKCreation; failures
   * return 0 after a message. Example: N 3 with K 2 returns 3, while K 0 resets the field to 1 and
   * K 4 clears it, both returning 0.
   */
  int CheckValidityKofN ()
  {
    // Check number of event
    String strTrim = txtNumberEvent.getText ().trim ();
    if (strTrim.equals (""))
    {
      RegalMain.displayMessage ("No value is entered for the number of events.", 2);
      return 0;
    }

    //  test on valk
    String numvalK =  txtValK.getText ();

    // Spaces in K are rejected before the emptiness test.
    boolean correct = RegalMain.checkNameWithoutSpace (numvalK);
    if (!correct)
    {
      RegalMain.displayMessage ("The value K (" + numvalK + ") contains space(s), change the value.", 2);
      return 0;
    }
    strTrim = numvalK.trim ();
    if (strTrim.equals (""))
    {
      RegalMain.displayMessage ("No value is entered for valK.", 2);
      return 0;
    }
    // -1 from CheckValInteger marks text that did not parse as an integer.
    int valN = CheckValInteger (txtNumberEvent.getText ());   // check integer
    if (valN != -1)
    {
       int valK = CheckValInteger (numvalK);
       if (valK != -1)
       {
         if (valK < 1)
         {
           RegalMain.displayMessage ("The value K must be superior as 0.", 2);
           txtValK.setText ("1");  // set default as 1
           return 0;
         }

         if (valK > valN)
         {
           RegalMain.displayMessage ("The value K must be a number smaller or equal than the number of events.", 2);
           txtValK.setText ("");
           return 0;
         }
       }
       valKCreation = valK;
       return valN;
    }

    RegalMain.displayMessage ("The number of event is not an integer", 2);
    return 0;
  }   // end method int CheckValidityKofN ()

  /**
   * Parses num as a decimal int, returning -1 on any exception; because -1 is the failure mark,
   * the text -1 cannot be told apart from bad input.
   */
  int CheckValInteger (String num)
  {
    Integer valInt = new Integer (0);
    int val = 0;
    try
    {
      valInt = Integer.valueOf (num);
      val = valInt.intValue ();
      return val;
    }
    catch (Exception e2)
    { ; }
    return -1;
  }   // end method int CheckValInteger (String num)
  
  /**
   * Returns the N text unchanged on success, or "0" on failure.
   */
  String CheckValidityKofNIdentical ()
  {
    // Check number of events
    String strTrim = txtNumberEvent.getText ().trim ();
    // K is validated before N here, the reverse of CheckValidityKofN, and the result is the N text
    // rather than a parsed number.
    if (strTrim.equals (""))
    {
      RegalMain.displayMessage ("No value is entered for the number of events.", 2);
      return  "0";
    }

    //  test on valk
    String numvalK = txtValK.getText ();

    boolean correct = RegalMain.checkNameWithoutSpace (numvalK);
    if (!correct)
    {
      RegalMain.displayMessage ("The value K (" + numvalK + ") contains space(s), change the value.", 2);
      return  "0";
    }
    strTrim = numvalK.trim ();
    if (strTrim.equals (""))
    {
      RegalMain.displayMessage ("No value is entered for valK.", 2);
      return  "0";
    }

    int valK = CheckValInteger (numvalK);  // check integer
    if (valK != -1)
    {
       if (valK < 1)
       {
         RegalMain.displayMessage ("The value K must be superior as 0.", 2);
         txtValK.setText ("1");  // set default as 1
         return  "0";
       }

       int valN = CheckValInteger (txtNumberEvent.getText ());    // check integer

       if (valN != -1)
       {
         if (valK > valN)
         {
           RegalMain.displayMessage ("The value K must be a number smaller or equal than the number of events.", 2);
           txtValK.setText ("");
           return  "0";
         }
       }
       // Example: N 4 with K 2 stores 2 and returns the text 4.
       valKCreation = valK;
    }
    return txtNumberEvent.getText ();
  }   // end method String CheckValidityKofNIdentical ()

  /**
   * Builds a KofN gate from the integer N and the K text in the field; the local String
   * valKCreation hides the int field of the same name, so the gate receives the field text and not
   * the stored number.
   */
  int CreationKofNGate ()
  {
    Integer valInt = new Integer (0);

/* value of number of event */
    String num = txtNumberEvent.getText ();

    valInt = Integer.valueOf (num);
    int val = valInt.intValue ();

    FtGateKofN gate1;
    if (!model.eventClicked)
    {
      String valKCreation = txtValK.getText ();
      int xGate = model.panel.topEvent.x1 + 5;	// x coordinate of top Event
      gate1 = new FtGateKofN (xGate, 61,
                              val, valKCreation, model);
      gate1.Parent = "Top";	model.CurrentEvent.BottomGate = gate1.name;
      model.panel.vLevel.addFirstGate (gate1);
    }
    else
    {
      int Dep = FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;
      int x = model.CurrentEvent.x1 - Dep;
      int y = model.CurrentEvent.y1;

      String valKCreation = txtValK.getText ();
      gate1 = new FtGateKofN (x, y, val, valKCreation, model);
      ModifAfterCreationGate (gate1);
      model.panel.vLevel.changeEventToGate (model.CurrentEvent, gate1);
      model.panel.vLevel.CheckAlignment ();
    }

    String com = txtAreaDescription.getText ();
    if (!com.equals (""))
    {
      gate1.description = com;
    }
    return 1;
  }   // end method int CreationKofNGate ()

  /**
   * Passes both N and K to the constructor as raw field text, with no integer parse in this
   * method; placement matches the other Creation methods.
   */
  int CreationKofNIdenticalGate ()
  {
    String valNCreation =  txtNumberEvent.getText ();   // number of event

    FtGateKofNIdentical gate1;
    if (!model.eventClicked)
    {
      String valKCreation =  txtValK.getText ();
      int xGate = model.panel.topEvent.x1 + 5;	// x coordinate of top Event
      gate1 = new FtGateKofNIdentical (xGate, 61,
                              valNCreation, valKCreation, model);
      gate1.Parent = "Top";	model.CurrentEvent.BottomGate = gate1.name;
      model.panel.vLevel.addFirstGate (gate1);
    }
    else
    {
      int Dep = FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;
      int x = model.CurrentEvent.x1 - Dep;
      int y = model.CurrentEvent.y1;

      String valKCreation =  txtValK.getText ();
      gate1 = new FtGateKofNIdentical (x, y, valNCreation, valKCreation, model);
      ModifAfterCreationGate (gate1);
      model.panel.vLevel.changeEventToGate (model.CurrentEvent, gate1);
      model.panel.vLevel.CheckAlignment ();
    }

    String com = txtAreaDescription.getText ();
    if (!com.equals (""))
    {
      gate1.description = com;
    }
    return 1;
  }   // end method int CreationKofNIdenticalGate ()

  /**
   * Same flow as CreationKofNGate, building an FtGateNKofN from the integer N and the K text.
   */
  int CreationNKofNGate ()
  {
    Integer valInt = new Integer (0);

/* value of number of event */
    String num = txtNumberEvent.getText ();
    valInt = Integer.valueOf (num);
    int val = valInt.intValue ();

    FtGateNKofN gate1;
    if (!model.eventClicked)
    {
      String valKCreation = txtValK.getText ();
      int xGate = model.panel.topEvent.x1 + 5;	// x coordinate of top Event
      gate1 = new FtGateNKofN (xGate, 61,
                               val, valKCreation, model);
      gate1.Parent = "Top";	model.CurrentEvent.BottomGate = gate1.name;
      model.panel.vLevel.addFirstGate (gate1);
    }
    else
    {
      int Dep = FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;
      int x = model.CurrentEvent.x1 - Dep;
      int y = model.CurrentEvent.y1;

      String valKCreation =txtValK.getText ();
      gate1 = new FtGateNKofN (x, y, val, valKCreation, model);
      ModifAfterCreationGate (gate1);
      model.panel.vLevel.changeEventToGate (model.CurrentEvent, gate1);
      model.panel.vLevel.CheckAlignment ();
    }

    String com = txtAreaDescription.getText ();
    if (!com.equals (""))
    {
      gate1.description = com;
    }
    return 1;
  }   // end method int CreationNKofNGate ()

  /**
   * Uses a constant count of 2 instead of reading the input-count field; placement and description
   * handling match the other Creation methods.
   */
  int CreationNotGate ()
  {
    int  val = 2;

    FtGateNot gate1;
    if (!model.eventClicked)
    {
      int xGate = model.panel.topEvent.x1 + 5;	// x coordinate of top Event
      gate1 = new FtGateNot (xGate, 61,
                             val, model);
      gate1.Parent = "Top";	model.CurrentEvent.BottomGate = gate1.name;
      model.panel.vLevel.addFirstGate (gate1);
    }
    else
    {
      int Dep = FtGate.width / 2 - FtEventBasic.FtBasicWidth / 2;
      int x = model.CurrentEvent.x1 - Dep;
      int y = model.CurrentEvent.y1;

      gate1 = new FtGateNot (x, y, val, model);
      ModifAfterCreationGate (gate1);
      model.panel.vLevel.changeEventToGate (model.CurrentEvent, gate1);
      model.panel.vLevel.CheckAlignment ();
    }

    String com = txtAreaDescription.getText ();
    if (!com.equals (""))
    {
      gate1.description = com;
    }
    return 1;
  }   // end method int CreationNotGate ()
}  // end class
