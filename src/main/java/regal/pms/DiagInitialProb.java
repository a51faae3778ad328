/*
 * Dialog for viewing and editing the phase data stored on each PmsNode: fault-tree name, duration
 * and description. insertNameStates fills the phase choice from model.vNodes and preloads the
 * first node's values. Picking another name reloads the fields through model.PmsP.NodeFromName.
 * Validate writes the fields back to the selected node, colours it red when a fault-tree name is
 * given and white when it is blank, and asks RegalMain.mainBar to create a fault-tree submodel for
 * a name not yet in the current model's vSubmodels. Close disposes the dialog, repaints model.PmsP
 * and returns focus to the main interface.
 */
package regal.pms;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.LabelControl;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextControl;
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
import java.util.Vector;

import regal.RegalMain;

public class DiagInitialProb extends Dialog {
    /**
     * Not assigned by any constructor, so the caller must set it before insertNameStates, a choice
     * change or Validate; each of these dereferences it.
     */
    PmsModel model;
    /**
     * Receives every node name from insertNameStates, then the selected name again on each
     * Validate, so the same name can appear more than once.
     */
    Vector vNodeOrder = new Vector();
    XYLayout xYLayout1 = new XYLayout();
    Panel panel1 = new Panel();
    LabelControl lbNamePhase = new LabelControl();
    Choice chCtrlNamePhase = new Choice();
    LabelControl lbNameFt = new LabelControl();
    ButtonControl butDismiss = new ButtonControl();
    ButtonControl butHelp = new ButtonControl();
    TextFieldControl txtNameFt = new TextFieldControl();
    ButtonControl butValidate = new ButtonControl();
    GroupBox gpParamState = new GroupBox();
    XYLayout xYLayout4 = new XYLayout();
    TextAreaControl txtAreaDescription = new TextAreaControl();
    TextControl lbDescription = new TextControl();
    TextControl lbDuration = new TextControl();
    TextFieldControl txtDuration = new TextFieldControl();

    /**
     * If jbInit throws, the stack trace is printed and the dialog keeps whatever layout was built
     * before the failure.
     */
    public DiagInitialProb(Frame frame, String title, boolean modal) {
        super(frame, title, modal);

        try {
            jbInit();
            add(panel1);
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DiagInitialProb(Frame frame) {
        this(frame, "", false);
    }

    public DiagInitialProb(Frame frame, boolean modal) {
        this(frame, "", modal);
    }

    public DiagInitialProb(Frame frame, String title) {
        this(frame, title, false);
    }

    /**
     * Every control is placed at absolute XYLayout coordinates inside the group box or panel1.
     * enableEvents is required so that processWindowEvent receives window events even though no
     * WindowListener is registered.
     */
    public void jbInit() throws Exception {
        xYLayout1.setWidth(377);
        xYLayout1.setHeight(451);
        lbNamePhase.setBackground(Color.lightGray);
        lbNamePhase.setText("Name of the phase:");
        chCtrlNamePhase.addItemListener(new
                                        DiagInitialProb_chCtrlNamePhase_itemAdapter(this));
        lbNameFt.setBackground(Color.lightGray);
        lbNameFt.setText("Name Fault tree:");
        butDismiss.setLabel("Close");
        butDismiss.addActionListener(new DiagInitialProb_butDismiss_actionAdapter(this));
        butHelp.setEnabled(false);
        butHelp.setLabel("Help");
        butValidate.setLabel("Validate");
        butValidate.addActionListener(new DiagInitialProb_butValidate_actionAdapter(this));
        gpParamState.setLayout(xYLayout4);
        gpParamState.setLabel("Phase input:");
        panel1.setLayout(xYLayout1);
        lbDescription.setText("Description:");
        lbDuration.setText("Duration:");
        panel1.add(gpParamState, new XYConstraints(8, 15, 359, 394));
        gpParamState.add(lbNamePhase, new XYConstraints(8, 26, 110, -1));
        gpParamState.add(chCtrlNamePhase, new XYConstraints(126, 27, 192, -1));
        gpParamState.add(lbNameFt, new XYConstraints(8, 75, 110, -1));
        gpParamState.add(txtNameFt, new XYConstraints(126, 75, 192, -1));
        gpParamState.add(butValidate, new XYConstraints(247, 322, 71, 26));
        gpParamState.add(txtAreaDescription, new XYConstraints(126, 174, 192, 128));
        gpParamState.add(lbDuration, new XYConstraints(8, 127, -1, -1));
        gpParamState.add(txtDuration, new XYConstraints(126, 124, 192, -1));
        gpParamState.add(lbDescription, new XYConstraints(8, 173, 110, -1));
        panel1.add(butHelp, new XYConstraints(290, 413, 71, 26));
        panel1.add(butDismiss, new XYConstraints(205, 413, 71, 26));
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Only WINDOW_CLOSING is acted on: the dialog is disposed and focus returns to the main
     * interface. super.processWindowEvent is not called, so no window event reaches other
     * listeners.
     */
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
            RegalMain.FocusInterface();
        }
    }

    /**
     * Adds names in vNodes order and loads only the first node's values, so the fields match the
     * item the choice shows at first. For nodes A and B, A is selected and its fault tree,
     * duration and description appear. With an empty vNodes the choice stays empty and the fields
     * keep their text.
     */
    void insertNameStates() {
        int i = model.vNodes.size();
        for (int j = 0; j < i; j++) {
            PmsNode nod = (PmsNode) model.vNodes.elementAt(j);
            chCtrlNamePhase.addItem(nod.name);
            vNodeOrder.addElement(nod.name);
            if (j == 0) {
                chCtrlNamePhase.select(nod.name);
                txtNameFt.setText(nod.nameFaultTree);
                txtDuration.setText(nod.Duration);
                txtAreaDescription.setText(nod.descriptionPhase);
            }
        }
    }

    /**
     * For an AWT Choice the event item is the selected label, which is the node name used for the
     * lookup.
     */
    void chCtrlNamePhase_itemStateChanged(ItemEvent e) {
       String choice = (String)e.getItem();
        updatePhase(choice);
    }

    /**
     * Assumes NodeFromName finds a node for the name. A null result would fail on the first field
     * access.
     */
    void updatePhase(String choice) {
        PmsNode nd = model.PmsP.NodeFromName(choice);
        txtNameFt.setText(nd.nameFaultTree);
        txtDuration.setText(nd.Duration);
        txtAreaDescription.setText(nd.descriptionPhase);
    }

    /**
     * A non-empty fault-tree name is stored and marks the node red. A blank name clears it and
     * marks the node white. Both branches copy the duration and description text onto the node.
     */
    void butValidate_actionPerformed(ActionEvent e) {
       String nameState = chCtrlNamePhase.getSelectedItem();
        //Nodo selezionato
        PmsNode nd = model.PmsP.NodeFromName(nameState);
        String newNameFt = txtNameFt.getText();
        if (nd.nameFaultTree == newNameFt) {
            return;
        } else if (!newNameFt.equals("")) {
            nd.nameFaultTree = newNameFt;
            nd.setForeground(Color.red);
            nd.Duration = txtDuration.getText();
            nd.descriptionPhase = txtAreaDescription.getText();
            // An index of -1 means vSubmodels holds no entry equal to the name. For example,
            // validating "FT1" when it is absent triggers creation; validating it again once it is
            // listed does not.
            int indice = RegalMain.currentModel.vSubmodels.indexOf(newNameFt);
            if(indice==-1){
              //creazione di un nuovo submodel della classe ftmodel
              RegalMain.mainBar.creationSubmodelFaultTree(newNameFt);
            }
        } else {
            nd.nameFaultTree = "";
            nd.setForeground(Color.white);
            nd.Duration = txtDuration.getText();
            nd.descriptionPhase = txtAreaDescription.getText();
        }
        // The name is appended on every validation, not only the first, so vNodeOrder collects
        // duplicates.
        vNodeOrder.addElement(nd.name);
        vNodeOrder.indexOf(nd.name);
    }

    /**
     * The repaint after dispose makes the red or white colours set by Validate appear on the pane.
     */
    void butDismiss_actionPerformed(ActionEvent e) {
        dispose();
        model.PmsP.repaint();
        RegalMain.FocusInterface();
    }
}
