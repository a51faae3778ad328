/*
 * Dialog that asks how many phases the model should have and builds the missing ones. Validate
 * keeps the existing phases, rejects a lower count, and creates each new PmsNode on the model's
 * pane. Each new node is linked by an arc from the node before it, so the phases form a
 * left-to-right chain. Both buttons dispose the dialog and refresh the main button bar.
 */
package regal.pms;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import regal.RegalMain;

public class PmsPhaseDef1 extends Dialog {
    Panel panel1 = new Panel();
    XYLayout xYLayout1 = new XYLayout();
    TextControl lbNumPhase = new TextControl();
    ButtonControl butValidate = new ButtonControl();
    TextFieldControl txtNumPhase = new TextFieldControl();
    PmsModel model;
    ButtonControl butDismiss = new ButtonControl();

    /**
     * Window events are enabled so that processWindowEvent sees the close request. jbInit reads
     * model.numPhase, so the model must be non-null here. Any setup exception is printed, and the
     * dialog is still created.
     */
    public PmsPhaseDef1(Frame frame, String title, boolean modal, PmsModel model) {
        super(frame, title, modal);
        this.model = model;
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
            add(panel1);
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public PmsPhaseDef1(Frame frame, String title, boolean modal) {
        this(frame, "", false, null);
    }

    public PmsPhaseDef1(Frame frame) {
        this(frame, "", false);
    }

    public PmsPhaseDef1(Frame frame, boolean modal) {
        this(frame, "", modal);
    }

    public PmsPhaseDef1(Frame frame, boolean modal, PmsModel model) {
        this(frame, "", modal);
    }

    public PmsPhaseDef1(Frame frame, String title, PmsModel model) {
        this(frame, title, false, model);
    }

    //Component initialization
    void jbInit() throws Exception {
        lbNumPhase.setText("Number of Phases:");
        xYLayout1.setHeight(102);
        xYLayout1.setWidth(361);
        panel1.setLayout(xYLayout1);
        butValidate.setLabel("Validate");
        butValidate.addActionListener(new ValidateAction(this));
        butDismiss.setLabel("Close");
        butDismiss.addActionListener(new DismissAction(this));
        String st = (new Integer(model.numPhase)).toString();
        txtNumPhase.setText(st);
        panel1.add(lbNumPhase, new XYConstraints(19, 27, -1, -1));
        panel1.add(txtNumPhase, new XYConstraints(147, 25, 182, -1));
        panel1.add(butDismiss, new XYConstraints(268, 60, -1, -1));
        panel1.add(butValidate, new XYConstraints(179, 60, 69, -1));
    }

    //Overridden so the dialog is closed when the window is closed
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            cancel();
        }
        super.processWindowEvent(e);
    }

    //Close the dialog
    void cancel() {
        dispose();
    }

    void butValidate_actionPerformed(ActionEvent e) {
        // Parses the entered count as a decimal integer.
        Integer numPhase = new Integer(txtNumPhase.getText());
        int numPh = (int)numPhase;
        // An empty model needs at least one phase. Otherwise the count may not go below the
        // existing number, because deletion is done elsewhere.
        if (model.numPhase == 0) {
            if (numPh < 1) {
                RegalMain.displayMessage(
                        "Enter a number superior than 1.",
                        2);
                return;
            }
        }
        else {
            if (numPh < model.numPhase) {
                RegalMain.displayMessage(
                        "If you want to have less phases, use the Delete action.",
                        2);
                return;
            }
        }

        int y = 100;
        String name;
        int x = 100;
        // The phases already defined stay; the new ones follow the last node.
        PmsNode nodeSrc = model.vNodes.isEmpty() ? null : (PmsNode) model.vNodes.lastElement();
        // Only indices from the current count up to the new count are created. For example, going
        // from 2 to 4 creates Phase2 at (300, 100) and Phase3 at (400, 100).
        for (int i = model.numPhase; i < numPh; i++) {
            name = "Phase".concat(String.valueOf(i));
            PmsNode nodeDest = new PmsNode(model.PmsP, name);
            model.PmsP.add(nodeDest);
            model.PmsP.addNode(nodeDest);
            // Each phase sits 100 pixels to the right of the one before it, starting at x = 100
            // for index 0.
            x = 100 + i * 100;
            nodeDest.setLocation(x, y);
            validate();
            // Links the previous node to the new one, recording the arc in the model and on both
            // end nodes.
            if (nodeSrc != null) {
                PmsArc arc = new PmsArc(model.PmsP, nodeSrc, nodeDest);
                model.PmsP.addArc(arc);
                nodeSrc.addOutArc(arc);
                nodeDest.addInArc(arc);
            }

            nodeSrc = nodeDest;
        }
        // The model's phase count is updated only after every node and arc exists.
        model.updateNumPhase(numPh);

        dispose();
        RegalMain.mainBar.updateColorButtonbar("");
    }

    void butDismiss_actionPerformed(ActionEvent e) {
        dispose();
        RegalMain.mainBar.updateColorButtonbar("");
    }
}
