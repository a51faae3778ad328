/*
 * Modal dialog that asks for one line of text and accepts it only after checks chosen by
 * valAction. "Creation" rejects empty names, names with spaces and names already in the current
 * model's vSubmodels. "CreateNameNode" and "ChangeNameNode" apply the same checks against the node
 * keys of the current PmsModel. Ok and Enter both run OKAction, which shows a message and keeps
 * the dialog open on failure. Callers read isOK, then getResult, after the modal dialog closes.
 */
package regal.pms;

import com.borland.jbcl.control.GroupBox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class PmsInfoDlg extends Dialog {

    /**
     * OKAction compares this with ==. A string literal such as "Creation" is interned and matches,
     * but an equal string built at runtime would not match, and neither check would run.
     */
    public String valAction="";
    protected Button OKButton;
    protected Button CancelButton;
    protected Label label;
    protected TextField field;
    /**
     * Becomes true only after every applicable check passes; Cancel leaves it false.
     */
    protected boolean OK = false;

    /**
     * This constructor leaves valAction empty, so OKAction runs no check and accepts any text,
     * even an empty one.
     */
    public PmsInfoDlg(Frame parent, String title,String message) {
        super(parent, title,true);
        setLayout(new BorderLayout());
        addWindowListener( new win(this) );

        // Creating Buttons and Textlabels

        GroupBox gb = new GroupBox();
        gb.setLayout(new BorderLayout());
        FlowLayout mgr1,mgr2;
        mgr1= new FlowLayout();
        mgr2= new FlowLayout();

        Panel q = new Panel();
        q.setLayout(new FlowLayout(FlowLayout.CENTER,40,15));
        label =new Label(message);
        field = new TextField(10);
        field.addActionListener(new fieldAdapter(this));
        q.add(label);
        q.add(field);

        OKButton = new Button("Ok");
        OKButton.addActionListener(new OKAdapter(this));
        CancelButton = new Button("Cancel");
        CancelButton.addActionListener(new CancelAdapter(this));

        Panel p = new Panel();
        p.setLayout(new FlowLayout(FlowLayout.CENTER,40,15));
        p.add(OKButton);
        p.add(CancelButton);
        gb.add("North",q);
        gb.add("South",p);

        // Add Everything
        add("Center", gb);
        pack();
    }

    public PmsInfoDlg(Frame parent, String title,String message, String valAction) {
        super(parent, title,true);
        setLayout(new BorderLayout());
        addWindowListener( new win(this) );

        // Creating Buttons and Textlabels

        GroupBox gb = new GroupBox();
        gb.setLayout(new BorderLayout());
        FlowLayout mgr1,mgr2;
        mgr1= new FlowLayout();
        mgr2= new FlowLayout();

        Panel q = new Panel();
        q.setLayout(new FlowLayout(FlowLayout.CENTER,40,15));
        label =new Label(message);
        field = new TextField(10);
        field.addActionListener(new fieldAdapter(this));
        q.add(label);
        q.add(field);

        OKButton = new Button("Ok");
        OKButton.addActionListener(new OKAdapter(this));
        CancelButton = new Button("Cancel");
        CancelButton.addActionListener(new CancelAdapter(this));

        Panel p = new Panel();
        p.setLayout(new FlowLayout(FlowLayout.CENTER,40,15));
        p.add(OKButton);
        p.add(CancelButton);
        gb.add("North",q);
        gb.add("South",p);

        // Add Everything
        add("Center", gb);
        pack();
        this.valAction=valAction;
    }

    /**
     * Moves keyboard focus to the text field.
     */
    public void MouseEntered(MouseEvent e) {
        field.requestFocus();
    }

    /**
     * Pressing Enter in the field behaves like pressing Ok, applying the same checks.
     */
    void fieldAction(ActionEvent e) {
        OKAction(e);
    }

    void OKAction(ActionEvent e) {
        String nameSub=field.getText();

        if(valAction=="Creation"){
          if(nameSub.equals("")){
           RegalMain.displayMessage("Enter a name for the new model",2);
           return;
          }
          // Only the space character is searched for: "my model" is rejected at index 2, but a tab
          // is not.
          int indice = nameSub.indexOf(" ",0);
          if(indice!=-1){
          RegalMain.displayMessage("The name for the new model contains space characters, erase them",2);
          return;
          }
          indice = RegalMain.currentModel.vSubmodels.indexOf(nameSub);
          if(indice!=-1){
          RegalMain.displayMessage("Name already used by a model, enter a new one",2);
          return;
          }
        }

        if(valAction=="CreateNameNode" || valAction=="ChangeNameNode"){
          if(nameSub.equals("")){
           RegalMain.displayMessage("Enter a name for the node",2);
           return;
          }
          int indice = nameSub.indexOf(" ",0);
          if(indice!=-1){
          RegalMain.displayMessage("The name for the node contains space characters, erase them",2);
          return;
          }
          // The cast assumes the current submodel is a PmsModel. For ChangeNameNode, confirming
          // the node's unchanged current name is rejected as already used, because that key is
          // already in hNodes.
          PmsModel mod = (PmsModel)RegalMain.currentModel.getCurrentSubModel();
          boolean contain=mod.hNodes.containsKey(nameSub);
          if(contain){
          RegalMain.displayMessage("Name "+'"'+nameSub+'"'+" already used for a node",2);
          return;
          }
        }

        // OK is set before dispose, so a caller blocked on the modal show sees true once it
        // resumes.
        OK = true;
        dispose();
        RegalMain.FocusInterface();
        RegalMain.displayAction("",0);
    }

    /**
     * OK stays false, yet getResult still returns whatever was typed, so callers must check isOK
     * first.
     */
    void CancelAction(ActionEvent e) {
        dispose();
        RegalMain.displayAction("",0);
        RegalMain.FocusInterface();
    }
    /**
     * Lets a caller pre-fill the field, for example with a node's current name before renaming.
     */
    public void presetText(String text){
        field.setText(text);
    }
    public boolean isOK() {
        return OK;
    }
    public String getResult() {
        return field.getText();
    }
}
