/*
 * Dialog for editing one arc's routing probability. The constructor builds the form in jbInit,
 * sizes and centres it, then shows it. The OK button stays disabled while the field is empty, kept
 * in step by a_prob_textValueChanged through the text adapter. On OK, isProbOk checks the text
 * before the value is written back with Arc.updateParams and the model panel is repainted. Both
 * buttons dispose the dialog and hand focus back to the main bar and then to the current model
 * frame.
 */
package regal.Performance;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;

import regal.RegalMain;
import regal.RegalModelFrame;

/**
 * dialog to edit the routing probability of an arc
 */
public class ArcInfo extends Dialog
{
    XYLayout xYLayout1 = new XYLayout();
    Panel panel1 = new Panel();
    TextField a_prob = new TextField();
    Label label2 = new Label();
    Button button1 = new Button();
    Button button2 = new Button();
    /**
     * Read from the current model when the dialog is created, before the constructor body runs;
     * the cast means the current submodel must be a PFQNModel, or construction fails with a
     * ClassCastException that the try block below does not catch.
     */
    PFQNModel tempmodel= (PFQNModel)RegalMain.currentModel.getCurrentSubModel();
        
    Arc arc;
    Frame frame;
    public ArcInfo(Arc a, Frame frame, String title, boolean modal) 
    {
        super(frame, title, modal);
        arc = a;
        this.frame = frame;
        // jbInit must fill panel1 before it is added and packed, since pack sizes the dialog from
        // the panel's layout; centerDialog comes after pack because it reads getSize. Any
        // exception is printed and the dialog is then never shown.
        try 
        {
            jbInit();
            add (panel1);
            pack();
            centerDialog();
            
            setResizable(false);
            // For a modal dialog this call blocks until a button disposes it.
            setVisible(true);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

    public ArcInfo(Frame frame) 
    {
        this(frame, "", false);
    }

    public ArcInfo(Frame frame, boolean modal) 
    {
        this(frame, "", modal);
    }

    public ArcInfo(Frame frame, String title) 
    {
        this(frame, title, false);
    }

    public ArcInfo(Frame frame, String title, boolean modal) 
    {
        this(null, frame, title, modal);
    }

    /**
    * center on desktop
    */
    void centerDialog()
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Positions by the dialog's own size, clamped to the screen. Example: a 1024x768 screen
        // and an 800x600 dialog give the location (112, 84).
        Dimension frameSize = getSize();
        
        if (frameSize.height   >   screenSize.height)
            frameSize.height   =   screenSize.height;
        
        if (frameSize.width    >   screenSize.width)
            frameSize.width    =   screenSize.width;
        this.setLocation((screenSize.width   -   frameSize.width)   /   2,   
                            (screenSize.height   -   frameSize.height)   /   2);
    }

    public void jbInit() throws Exception 
    {
        xYLayout1.setWidth(257);
        xYLayout1.setHeight(104);
        this.setBackground(Color.lightGray);
        a_prob.addTextListener(new ArcInfo_a_prob_textAdapter(this));
        a_prob.setText(arc.Prob);
        // OK starts enabled only when the arc already has a probability.
        if(arc.Prob.equals(""))
            button1.setEnabled(false);
        else
            button1.setEnabled(true);
        
        label2.setBackground(Color.lightGray);
        label2.setText("Probability");
        button1.setLabel("OK");
        button1.addActionListener(new ArcInfo_button1_actionAdapter(this));
        button2.setLabel("Cancel");
        button2.addActionListener(new ArcInfo_button2_actionAdapter(this));
        panel1.setLayout(xYLayout1);
        // A self-loop arc gets no probability field or label, only the two buttons.
        if(arc.Source != arc.Destination)
        {
            panel1.add(a_prob, new XYConstraints(119, 8, 115, -1));
            panel1.add(label2, new XYConstraints(4, 8, 120, -1));
        }
        panel1.add(button1, new XYConstraints(38, 58, -1, -1));
        panel1.add(button2, new XYConstraints(133, 58, -1, -1));
    }

    /**
     * check if mystr contains a character other than a digit or a dot
     */
    boolean isVar(String mystr)
    {
        // Scans each character; the first one that is not a digit or '.' makes the text count as a
        // symbolic expression. Examples: "0.5" gives false, "p1" gives true, and the empty string
        // gives false because the loop never runs.
        char[] temp =new char[mystr.length()];
        temp= mystr.toCharArray();
        for (int i=0; i< mystr.length(); i++)
        {
            Character str= new Character(temp[i]);
            if (!str.equals(new Character('0'))&&
                !str.equals(new Character('1'))&&
                !str.equals(new Character('2'))&&
                !str.equals(new Character('3'))&&
                !str.equals(new Character('4'))&&
                !str.equals(new Character('5'))&&
                !str.equals(new Character('6'))&&
                !str.equals(new Character('7'))&&
                !str.equals(new Character('8'))&&
                !str.equals(new Character('9'))&&
                !str.equals(new Character('.')))
                return true;
        }
        return false;
    }
    
    /**
     * check if the probability is valid
     */
    boolean isProbOk()
    {
        // Rules in order: text with spaces is rejected with a message; text with any other
        // non-numeric character is accepted as an expression with no range check; otherwise it
        // must parse as a float above 0 and at most 1. So "p", "0.3" and "1" pass, while "0",
        // "1.5" and "1..2" fail.
        if (!checkValidityParam(a_prob.getText(),0))
            return false;
        String value=a_prob.getText();
        if (isVar(value)== true)
            return true;
        
        Float FloatVal;
        try { FloatVal= new Float(value); }
        catch (NumberFormatException nfe) { return false; }
        float fval=FloatVal;
        if ((fval >0)&&(fval<=1))
            return true;
        return false;
    }
    
    /**
     * check the validity of the parameters
     */
    boolean checkValidityParam(String str,int ind)
    {
        boolean correct;
        // Fails when RegalMain.checkNameWithoutSpace rejects the text, after showing a message
        // that quotes it.
        correct = RegalMain.checkNameWithoutSpace(str);
        
        if (!correct)
        {
            RegalMain.displayMessage(("The "+str+" value contains space(s), change the value."),2);
            return false;
        }
        return true;
    }

    /**
     * check the arc parameters and apply changes
     */
    void button1_actionPerformed(ActionEvent e) 
    {
        // Invalid input leaves the dialog open for correction; a valid value goes to
        // Arc.updateParams, which also recolours the arc (blue once a probability is set), and the
        // repaint makes the change visible.
        if (!isProbOk()) return;
        arc.updateParams(a_prob.getText());
        tempmodel.Panel1.repaint();
        dispose();
        // Focus goes first to the main bar, then to the current model frame; any exception while
        // reaching the frame is ignored, leaving focus on the main bar.
        Frame f = RegalMain.mainBar;
        f.requestFocus();
        try{
            RegalModelFrame fr = RegalMain.currentModel.getModelFrame();
            ((Component)fr).requestFocus();
        }
        catch(Exception e1){}
    }

    /**
    * cancel arc property dialog
    */
    void button2_actionPerformed(ActionEvent e) 
    {
        // Closes without touching the arc, restoring focus the same way as OK.
        dispose();
        Frame f = RegalMain.mainBar;
        f.requestFocus();
        try{
            RegalModelFrame fr = RegalMain.currentModel.getModelFrame();
            ((Component)fr).requestFocus();
        }
        catch(Exception e1){}
    }

    void a_prob_textValueChanged(TextEvent e) 
    {
        // Runs on every edit, so OK is disabled exactly while the field is empty; a field holding
        // only spaces still enables it and is then rejected by isProbOk.
        if(a_prob.getText().equals(""))
            button1.setEnabled(false);
        else
            button1.setEnabled(true);
    }
}
