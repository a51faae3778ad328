/*
 * Shows a modal dialog that asks for one line of text under a message, with Ok and Cancel buttons.
 * Enter in the field or Ok sets the OK flag and disposes the dialog, while Cancel only disposes
 * it. A caller can call presetText before showing it, then read isOK and getResult after it
 * closes.
 */
package regal.RG;

import com.borland.jbcl.control.GroupBox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

//显示infomation的窗口
public class RGInfoDlg extends Dialog{


protected Button OKButton;
protected Button CancelButton;
protected Label label;
protected TextField field;
/**
 * Stays false unless Enter or Ok closed the dialog.
 */
protected boolean OK=false;

Frame parent;


    /**
     * The message and field go in the top panel and the buttons in the bottom one, both inside a
     * group box filling the dialog; pack sizes it to fit.
     */
    public RGInfoDlg(Frame parent,String title, String message) {
    super(parent, title, true);
    setLayout(new BorderLayout());

    addWindowListener(new win(this));

    GroupBox gb=new GroupBox();
    ((Container) gb).setLayout(new BorderLayout());

    Panel q=new Panel();
    q.setLayout(new FlowLayout(FlowLayout.CENTER,40,15));

    label=new Label(message);
    field=new TextField(10);
    field.addActionListener(new fieldAdapter(this));
    q.add(label);
    q.add(field);

    OKButton = new Button("Ok");
    OKButton.addActionListener(new OKAdapter(this));
    CancelButton = new Button("Cancel");
    CancelButton.addActionListener(new CancelAdapter(this));

    Panel p=new Panel();
    p.setLayout(new FlowLayout(FlowLayout.CENTER,40,15));
    p.add(OKButton);
    p.add(CancelButton);


    ((Container) gb).add("North",q);
    ((Container) gb).add("South",p);

    add("Center",gb);
    pack();
  }

  public void MouseEntered(MouseEvent e){
    field.requestFocus();                             /* Grab focus of text field. */
  }

  void fieldAction(ActionEvent e){
      OK=true;
      dispose();
  }

  void OKAction(ActionEvent e){
      OK=true;
      dispose();
  }

  void CancelAction(ActionEvent e){
      dispose();
  }

  public void presetText(String text){     //预设一个文本
    field.setText(text);
  }

  public boolean isOK(){
    return OK;
  }

  /**
   * Returns the field text even after Cancel, so isOK is the only way to tell whether the user
   * confirmed.
   */
  public String getResult(){
    String result;
    result=field.getText();
    return result;
  }

}
