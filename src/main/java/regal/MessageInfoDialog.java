/*
 * Builds a dialog with a multi-line message in the centre, a Close button below it and an image
 * loaded from a file path on the left, then sizes it with pack(). The Close button is handled
 * through the AWT action() event method, which disposes the dialog, and gotFocus() passes focus on
 * to that button.
 */
package regal;

import com.borland.jbcl.control.ImageControl;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.io.IOException;

import javax.swing.JDialog;

public class MessageInfoDialog extends JDialog {

    protected Button button;
    protected MessageMultiLineLabel label;
  ImageControl imageControl1 = new ImageControl();
  MessageInfoDialog_InsetsPanel insetsPanel1 = new
      MessageInfoDialog_InsetsPanel();
  FlowLayout flowLayout1 = new FlowLayout();

    public MessageInfoDialog(Frame parent, String title, String message, boolean modal) {
       super(parent, title, modal);
       getContentPane().setLayout(new BorderLayout(15,15));
       label = new MessageMultiLineLabel(message, 20, 20);
       getContentPane().add("Center", label);
       button = new Button("Close");
       Panel p = new Panel();
       p.setLayout(new FlowLayout(FlowLayout.CENTER,15,15));
       p.add(button);
       getContentPane().add("South", p);
       insetsPanel1.setLayout(flowLayout1);

        insetsPanel1.setInsets(new Insets(10,10,10,10));
        try {
          // If loading the image fails, the stack trace is printed and the rest of the dialog is
          // still built.
          imageControl1.setImageName("./resources/icon_excl.gif");
        }
        catch (IOException ex) {
          ex.printStackTrace();
        }
        imageControl1.setBackground(Color.lightGray);
        imageControl1.setAlignment(34);

        this.insetsPanel1.add(imageControl1, null);
       getContentPane().add(insetsPanel1, BorderLayout.WEST);
       // pack() comes after every component is added so the dialog is sized to fit all of them.
       pack();
    }
    public boolean action(Event evt, Object what) {
       // Events from any other target return false, so they are left unhandled and passed on.
       if (evt.target == button) {
            dispose();
            return true;
       }
       return false;
    }
    public boolean gotFocus(Event e, Object arg) {
         button.requestFocus();
         return true;
    }
}
