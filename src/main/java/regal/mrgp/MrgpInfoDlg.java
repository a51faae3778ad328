/*
 * Shows a modal dialog holding a label, a text field and Ok/Cancel buttons, used to ask for a
 * model or node name. The valAction string picks which checks Ok runs: "Creation" rejects an empty
 * name, a space or a name already in the current model's vSubmodels, while "CreateNameNode" and
 * "ChangeNameNode" reject an empty name, a space or a key already in the current MrgpModel's
 * hNodes. Any other value accepts whatever was typed. Because the dialog is modal, the caller
 * reads isOK and getResult once it closes.
 */
package regal.mrgp;

import com.borland.jbcl.control.GroupBox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class MrgpInfoDlg extends Dialog
{
    /**
     * Selects the validation run by OKAction; set by the constructor after layout.
     */
    public String valAction = "";
    protected Button OKButton;
    protected Button CancelButton;
    protected Label label;
    protected TextField field;
    /**
     * Becomes true only when Ok passes every check, so Cancel or closing leaves it false.
     */
    protected boolean OK = false;

    public MrgpInfoDlg(Frame parent, String title, String message, String valAction)
    {
        super(parent, title, true);
        setLayout (new BorderLayout ());
        this.addWindowListener(new win(this));

        GroupBox gb = new GroupBox();
        ((Container) gb).setLayout(new BorderLayout());

        FlowLayout fl1 = new FlowLayout();
        FlowLayout fl2 = new FlowLayout();

        Panel q = new Panel();
        q.setBackground(Color.lightGray);
        q.setLayout(new FlowLayout(FlowLayout.CENTER, 40, 15));
        label = new Label(message);
        label.setBackground(Color.lightGray);
        field = new TextField(10);
        field.addActionListener(new fieldAdapter(this));
        q.add(label); q.add(field);


        OKButton = new Button("Ok");
        OKButton.addActionListener(new OKAdapter(this));
        CancelButton = new Button("Cancel");
        CancelButton.addActionListener(new CancelAdapter(this));
        Panel p = new Panel();
        p.setBackground(Color.lightGray);
        p.setLayout(new FlowLayout(FlowLayout.CENTER, 40, 15));
        p.add(OKButton);
        p.add(CancelButton);
        ((Container) gb).add("North", q);
        ((Container) gb).add("South", p);
        add("Center", gb);
        pack();
        this.valAction = valAction;
    }

    public void MouseEntered(MouseEvent e)
    {
        field.requestFocus();
    }

    /**
     * Pressing Enter in the field accepts the text through the same name checks as OKAction.
     */
    void fieldAction(ActionEvent e)
    {
        OKAction(e);
    }

    void OKAction(ActionEvent e)
    {
        String nameSub = field.getText();
        // Only the space character is searched for; other whitespace passes.
        if (valAction == "Creation"){
          if (nameSub.equals("")){
            RegalMain.displayMessage("Enter a name for the new model",2);
            return;
          }
          int indice = nameSub.indexOf(" ", 0);    
          if (indice != -1){
            RegalMain.displayMessage("The name for the new model contains space characters, erase them",2);
            return;            
          }
          indice = RegalMain.currentModel.vSubmodels.indexOf(nameSub);
          if (indice != -1){//ce nouveau nom est deja utilise par un autre modele
            RegalMain.displayMessage("Name already used by a model, enter a new one",2);
            return;                
          }
        }
        if ((valAction == "CreateNameNode") || (valAction == "ChangeNameNode")){
          if (nameSub.equals("")){
            RegalMain.displayMessage("Enter a name for the node",2);
            return;
          }
          int indice = nameSub.indexOf(" ", 0);    
          if (indice != -1){
            RegalMain.displayMessage("The name for the node contains space characters, erase them",2);
            return;            
          }
          // The current submodel is cast to MrgpModel, so node-name checks need an MRGP submodel
          // to be current.
          MrgpModel mod = (MrgpModel) RegalMain.currentModel.getCurrentSubModel();
          boolean contain = mod.hNodes.containsKey(nameSub);
          if (contain){//if that node name is already used for an other node, we forbid it
            RegalMain.displayMessage("Name \""+nameSub+"\" already used for a node",2);
            return;                            
          }
        }
        // Reached only after the checks for valAction pass; the dialog is then disposed and focus
        // returned to the main interface.
        OK = true;
        dispose();
        RegalMain.FocusInterface();         
        RegalMain.displayAction("",0);        
    }

    /**
     * Closes without setting OK, so callers see isOK() return false.
     */
    void CancelAction(ActionEvent e)
    {
        dispose();
        RegalMain.displayAction("",0);
        RegalMain.FocusInterface();
    }

    public void presetText(String text)
    {
        field.setText(text);
    }

    public boolean isOK()
    {
        return OK;
    }

    /**
     * Returns the field text whether or not the dialog was accepted, so callers check isOK first.
     */
    public String getResult()
    {
        return field.getText();
    }
}
