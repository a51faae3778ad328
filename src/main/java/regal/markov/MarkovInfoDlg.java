/*
 * Modal prompt with one text field, a label and Ok and Cancel buttons, whose accept checks depend
 * on valAction. Enter in the field goes through fieldAction to OKAction, so both ways of accepting
 * apply the same rules. A failed check shows a message and leaves the dialog open; success sets OK
 * and disposes it. The caller shows the dialog, then reads isOK and getResult.
 */
package regal.markov;

import com.borland.jbcl.control.GroupBox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import regal.RegalMain;

public class MarkovInfoDlg extends Dialog {
  /**
   * Checked against "Creation", "Arc Rate", "CreateNameNode" and "ChangeNameNode" with ==, so a
   * match needs the same string instance as the literal; any other value skips every check.
   */
  public String valAction="";
  protected Button OKButton;
  protected Button CancelButton;
  protected Label label;
  protected TextField field;
  /**
   * Becomes true only after all checks pass; Cancel or closing the window leave it false.
   */
  protected boolean OK = false;

  public MarkovInfoDlg (Frame parent,String title,String message,String valAction) {
    // The true flag makes the dialog modal, so showing it blocks the caller until dispose.
    super(parent,title,true);
    setLayout(new BorderLayout());
    this.addWindowListener(new win(this));
    GroupBox gb= new GroupBox();
    gb.setLayout(new BorderLayout());

    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    Panel q= new Panel();
    q.setBackground(Color.lightGray);
    q.setLayout(new FlowLayout(FlowLayout.CENTER,40,15));
    label = new Label(message);
    label.setBackground(Color.lightGray);
    field = new TextField(10);
    field.addActionListener(new fieldAdapter(this));
    q.add(label);
    q.add(field);
    OKButton=new Button("Ok");
    OKButton.addActionListener(new OKAdapter(this));
    CancelButton=new Button("Cancel");
    CancelButton.addActionListener(new CancelAdapter(this));
    Panel p = new Panel();
    p.setBackground(Color.lightGray);
    p.setLayout(new FlowLayout(FlowLayout.CENTER,40,15));
    p.add(OKButton);
    p.add(CancelButton);
    gb.add("North",q);
    gb.add("South",p);
    add("Center",gb);
    pack();
    this.valAction=valAction;

  }

 public  void MouseEntered(MouseEvent e) {
    field.requestFocus();
  }

 /**
  * Pressing Enter in the field accepts the value through the same checks as OKAction.
  */
 void fieldAction(ActionEvent e) {
   OKAction(e);
 }

 /**
  * Every failed check returns early with the dialog still open and OK still false.
  */
 void OKAction(ActionEvent e) {
   String nameSub= field.getText();
   if (valAction=="Creation") {
    if (nameSub.equals(""))
     {
      RegalMain.displayMessage("Enter a name for the new model",2);
      return;
     }

    // Only the space character is rejected; tabs and other whitespace pass.
    int indice=nameSub.indexOf(" ",0);
    if (indice!=-1)
    {
      RegalMain.displayMessage("The name for the new model contains space characters, erase them",2);
      return;
    }
    indice=RegalMain.currentModel.vSubmodels.indexOf(nameSub);
    if (indice!=-1) {
     RegalMain.displayMessage("Name already used by a model, enter a new one",2);
      return;
    }
   }

   // Only emptiness and spaces are checked here; the text is not parsed as a number.
   if (valAction=="Arc Rate") {
    if (nameSub.equals(""))
     {
      RegalMain.displayMessage("Enter a value for the node's rate",2);
       field.requestFocus();
       return;
     }
    int indice=nameSub.indexOf(" ",0);
    if (indice!=-1)
    {
      RegalMain.displayMessage("The value contains space characters, erase them",2);
       return;
    }
   }

  if (valAction=="CreateNameNode" || valAction=="ChangeNameNode" ) {
    if (nameSub.equals(""))
     {
       RegalMain.displayMessage("Enter a name for the node",2);
      return;
     }

    int indice=nameSub.indexOf(" ",0);
    if (indice!=-1)
    {
      RegalMain.displayMessage("The name for the node contains space characters, erase them",2);
      return;
    }

    // The name is tested against the keys of the current submodel's hNodes, so for ChangeNameNode
    // an unchanged preset name is rejected as already used.
    MarkovModel mod=(MarkovModel)RegalMain.currentModel.getCurrentSubModel();
    boolean contain=mod.hNodes.containsKey(nameSub);
    if (contain==true) {
     RegalMain.displayMessage("Name \""+nameSub+"\" already used for a node",2);
     return;
    }
  }

   // OK is set before dispose so isOK is true once the modal show returns.
   OK=true;
   this.dispose();
   RegalMain.FocusInterface();
   RegalMain.displayAction("",0);

 }

  void CancelAction(ActionEvent e) {
    this.dispose();
    RegalMain.displayAction("",0);
    RegalMain.FocusInterface();
 }

  public void presetText(String text) {
    field.setText(text);
  }

 public  boolean isOK() {
    return OK;
 }

 /**
  * Returns the field text even after Cancel, so callers should check isOK first.
  */
 public  String getResult() {
    return field.getText();
 }

}
