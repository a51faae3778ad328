/*
 * Edits one place of the net drawn on a GspnPanel. On construction it fills an editable combo box
 * with every place name in panel.vPlace, selects the model's current place, and shows that place's
 * token count and the transitions on its input and output arcs. Choosing another name loads that
 * place and records it in oldValuePlace. Validate checks both fields. It then either updates the
 * token count, or, when the name changed, builds a new Place at the same position, moves the arcs
 * and connections to it and removes the old one. Close and the window's close box both dispose the
 * dialog and refocus the main interface.
 */
package regal.gspn;

import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;

import regal.RegalMain;

public class PlaceDialog extends Dialog {
    /**
     * Source of the places, arcs and model that the dialog shows and edits; the shorter
     * constructors pass null, so nothing is loaded.
     */
    GspnPanel panel;

    Panel panel1 = new Panel();
    Button butDismiss = new Button();
    Button butValidate = new Button();
    GroupBox gpPlace = new GroupBox();
    Button butHelp = new Button();
    Label lbNamePlace = new Label();
    Label lbToken = new Label();
    Button butDelete = new Button();
    Label lbInputTrans = new Label();
    Label lbOutputTrans = new Label();
    Choice chInputTrans = new Choice();
    Choice chOutputTrans = new Choice();
    JComboBox chNamePlace1 = new JComboBox();
    /**
     * Name of the place currently loaded, set by the combo box listener; validate compares the
     * selected name with it to choose between a rename and a token update.
     */
    String oldValuePlace = "";
    TextFieldControl txtToken1 = new TextFieldControl();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    /**
     * When panel is non-null its model's current object must be a Place, because FillUpPlace
     * reads both. FillUpPlace runs even when jbInit throws.
     */
    public PlaceDialog(Frame frame, String title, boolean modal, GspnPanel panel) {
        super(frame, title, modal);
        this.panel=panel;
        try {
            jbInit();
            add(panel1);
            pack();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        if (panel != null)
            FillUpPlace();
    }


    /**
     * Builds an empty dialog with no panel; FillUpPlace is skipped, so no place is loaded.
     */
    public PlaceDialog(Frame frame) {
        this(frame, "", false, null);
    }


    public PlaceDialog(Frame frame, boolean modal) {
        this(frame, "", modal, null);
    }


    public PlaceDialog(Frame frame, String title) {
        this(frame, title, false, null);
    }


    public void jbInit() throws Exception {
        this.setBackground(Color.lightGray);
        butDismiss.setLabel("Close");
        butDismiss.addActionListener(new PlaceDialog_butDismiss_actionAdapter(this));
        butValidate.setSize(new Dimension(60,28));
        butValidate.setLabel("Validate");
        butValidate.addActionListener(new PlaceDialog_butValidate_actionAdapter(this));
        gpPlace.setLayout(gridBagLayout1);
        gpPlace.setLabel("Place properties:");
        lbInputTrans.setText("Transitions (Input arcs) :");
        lbOutputTrans.setText("Transitions (output arcs) :");
        butHelp.setEnabled(false);
        butHelp.setLabel("Help");
        lbNamePlace.setText("Name of the place:");
        lbToken.setText("Number of Tokens:");
        butDelete.setEnabled(false);
        butDelete.setLabel("Delete");
        panel1.setLayout(gridBagLayout2);
        // Registered before FillUpPlace runs, so the item events fired while names are added and
        // selected there already set oldValuePlace.
        chNamePlace1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                chNamePlace1_itemStateChanged(e);
            }
        });

        panel1.add(gpPlace, new GridBagConstraints2(0, 0, 3, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(11, 11, 0, 11), 0, -6));
        chNamePlace1.setEditable(true);
        // Rows 0 to 3 each put a label in columns 0 to 2 and its field in columns 3 to 5; only the
        // fields have weightx 1.0, so they take any extra width.
        gpPlace.add(lbNamePlace,
            new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(26, 16, 0, 0), 25, 0));
        gpPlace.add(chNamePlace1,
            new GridBagConstraints2(3, 0, 3, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(26, 0, 1, 15), 172, -2));
        gpPlace.add(lbToken,
            new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(27, 16, 0, 0), 23, 0));
        gpPlace.add(txtToken1,
            new GridBagConstraints2(3, 1, 3, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(27, 0, 0, 15), 175, 0));
        gpPlace.add(lbInputTrans,
            new GridBagConstraints(0, 2, 3, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(30, 16, 0, 0), -3, 0));

        gpPlace.add(chInputTrans,
            new GridBagConstraints2(3, 2, 3, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(31, 0, 0, 15), 171, 0));
        gpPlace.add(lbOutputTrans,
            new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(28, 16, 0, 11), -10, 0));
        gpPlace.add(chOutputTrans,
            new GridBagConstraints2(3, 3, 3, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(30, 0, 0, 15), 171, 0));
        // Validate and Delete share row 4 under the fields, while Close and Help sit below the
        // group box in row 1 of panel1.
        gpPlace.add(butValidate,
            new GridBagConstraints2(3, 4, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(32, 59, 13, 0), 8, 4));
        gpPlace.add(butDelete,
            new GridBagConstraints2(4, 4, 3, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(32, 25, 13, 12), 16, 4));
        panel1.add(butDismiss, new GridBagConstraints2(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 281, 11, 0), 3, 5));
        panel1.add(butHelp, new GridBagConstraints2(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(6, 31, 11, 0), 24, 5));
        enableEvents(0x40L);
    }

    // 201 is WINDOW_CLOSING
    protected void processWindowEvent(WindowEvent e) {
        // Only closing is handled here, and it does the same as the Close button.
        if(e.getID() == 201) {
            dispose();
            RegalMain.FocusInterface();
        }
    }

    /**
     * Adding the first name and then selecting the current object fire the item listener, which
     * loads that place and sets oldValuePlace; the token field and transition lists are then
     * filled again directly from the current object.
     */
    void FillUpPlace() {
        int i = panel.vPlace.size();
        for( int j = 0; j < i; j++) {
            Place pl = (Place) panel.vPlace.elementAt(j);
            chNamePlace1.addItem(pl.name);
        }
        chNamePlace1.setSelectedItem(panel.model.currentObject.name);
        completeTRANS((Place)panel.model.currentObject);
        Place pl = (Place) panel.model.currentObject;
        txtToken1.setText(pl.numToken);
    }

    /**
     * Arc names stored on the place are resolved through panel.ArcFromName: an input arc
     * contributes its source and an output arc its destination. For example, a place whose only
     * input arc runs from T1 shows T1 in the input list and a disabled, empty output list.
     */
    void completeTRANS(Place place) {
        chInputTrans.setEnabled(true);
        chOutputTrans.setEnabled(true);
        chInputTrans.removeAll();
        chOutputTrans.removeAll();
        if(place.vInputArc.isEmpty()) {
            chInputTrans.setEnabled(false);
        }
        else {
            int i = place.vInputArc.size();
            for( int j = 0; j < i; j++) {
                String arcName = (String)place.vInputArc.elementAt(j);
                Arc arc = panel.ArcFromName(arcName);
                chInputTrans.add(arc.Src.name);
            }
        }
        if (place.vOutputArc.isEmpty())
           chOutputTrans.setEnabled(false);
        else {
         int i = place.vOutputArc.size();
         for( int j = 0 ; j < i ; j++) {
            String arcName = (String)place.vOutputArc.elementAt(j);
            Arc arc = panel.ArcFromName(arcName);
            chOutputTrans.add(arc.Dest.name);
          }
        }
    }

    void butDismiss_actionPerformed(ActionEvent e) {
        dispose();
        RegalMain.FocusInterface();
    }

    /**
     * Both fields must pass checkValidityParam before anything changes; a failed check shows its
     * message and returns.
     */
    void butValidate_actionPerformed(ActionEvent e) {
        String oldName=oldValuePlace;
        String newName=(String)chNamePlace1.getSelectedItem();
        boolean correct;
        correct=checkValidityParam(newName,0);
        if (correct==false)
            return;
        correct=checkValidityParam(txtToken1.getText(),1);
        if (correct==false)
            return;
        // A name different from oldValuePlace means a rename, which is refused when hPlace already
        // holds that name.
        if (!oldName.equals(newName)){
            boolean test=panel.hPlace.containsKey(newName);
            if (test){
                RegalMain.displayMessage("This name is already used for another place", 2);
                RegalMain.FocusInterface();
                requestFocus();
                return;
            }
            // Renaming: build a new place and move the arcs over to it
            Place pl = panel.PlaceFromName(oldName);
            String newToken=txtToken1.getText();
            Place place= new Place(panel, newName, newToken,pl.x,pl.y);
            chNamePlace1.removeItem(pl.name);
            chNamePlace1.addItem(newName);
            chNamePlace1.setSelectedItem(newName);
            // The arc name vectors and hObjConnected are shared by reference, not copied; each
            // listed arc is then pointed at the new place, input arcs through Dest and output arcs
            // through Src.
            place.vInputArc=pl.vInputArc;
            int i = place.vInputArc.size();
            Arc arc;
            String arcName;
            for( int j = 0; j < i; j++) {
                arcName = (String)place.vInputArc.elementAt(j);
                arc = panel.ArcFromName(arcName);
                arc.Dest=place;
            }
            place.vOutputArc=pl.vOutputArc;
            place.hObjConnected=pl.hObjConnected;
            i=place.vOutputArc.size();
            for(int j=0;j<i;j++){
                arcName = (String)place.vOutputArc.elementAt(j);
                arc = panel.ArcFromName(arcName);
                arc.Src=place;
            }
            // The model's connections are renamed and oldValuePlace follows the new name before
            // the old place is removed, so a second validate treats the new name as unchanged.
            panel.model.changePlaceConnection(oldName, newName);
            oldValuePlace=newName;
            panel.removePlace(pl);
            panel.validate();
            repositionFrame();
        }
        else {
            // Same name, so only the token count changes. Any text other than "0" is stored and
            // drawn with colorTokens, while "0" switches the place to colorNoToken; either way the
            // token label is refreshed and checkDisplay is called.
            Place pl = panel.PlaceFromName(newName);
            String result = txtToken1.getText();
            if (! result.equals("0")) {
               pl.setForeground(pl.colorTokens);
               pl.numToken = txtToken1.getText();
           }
           else
            if (pl.numToken != "0") {
              pl.setForeground(pl.colorNoToken);
              pl.numToken = "0";
           }
          pl.tokenLabel.setLabelText(pl.numToken);
          pl.checkDisplay();
          repositionFrame();
       }
    }

    /**
     * Only a selected name loads its place; the old name's deselection and typed text that names
     * no place are ignored. oldValuePlace then keeps the place being edited, so a later validate
     * can rename it.
     */
    void chNamePlace1_itemStateChanged(ItemEvent e) {
        Place pl;
        pl = panel.PlaceFromName((String)e.getItem());
        if(pl != null && e.getStateChange() == ItemEvent.SELECTED) {
            oldValuePlace=(String)e.getItem();
            txtToken1.setText(pl.numToken);
            completeTRANS(pl);
        }
    }
    /**
     * Returns false after showing a message when value fails RegalMain.checkNameWithoutSpace,
     * which is checked first, or is empty; ind only picks the empty-value message, 0 for the place
     * name and any other value for the token count.
     */
    boolean checkValidityParam(String value,int ind){
        boolean correct=RegalMain.checkNameWithoutSpace(value);
        if (correct==false){
            RegalMain.displayMessage(
                    "The "+value+" value contains space(s), change the value.",
                     2);
            return false;
        }
        if (value.length()==0) {
            if (ind==0)
                RegalMain.displayMessage("Give a name for the Place", 2);
            else
                RegalMain.displayMessage("Enter a value for the number of tokens", 2);
            return false;
        }
        return true;
    }
    /**
     * Re-applies the dialog's current size and validates it so the components are laid out again
     * after their contents change.
     */
    void repositionFrame(){
        Dimension dim=getSize();
        setSize(dim.width,dim.height);
        validate();
    }
}
