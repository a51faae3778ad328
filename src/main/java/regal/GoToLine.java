package regal;

import com.borland.jbcl.control.ButtonControl;
import com.borland.jbcl.control.DecoratedFrame;
import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.control.TextFieldControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.util.Pair;

import java.awt.AWTEvent;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * Class that allows to accede to a random line. It creates a window with a editable text field where the user
 * can enter the line number he wishes to see. <br>
 * If the line number is greater than the last line number of the model, an error message is displayed.
 */

public class GoToLine extends DecoratedFrame {
  RegalAnalysisFrame fr;
  TextAreaControl txtArea = new TextAreaControl();
  /**
   * Text captured once at construction; later edits in the text area do not change the line counts
   * or offsets.
   */
  String txt = "";

  GroupBox gpCreationModif = new GroupBox();
  XYLayout xYLayout3 = new XYLayout();
  ButtonControl butDismiss = new ButtonControl();
  TextControl textControl1 = new TextControl();
  TextFieldControl textFieldControl1 = new TextFieldControl();
  ButtonControl butOk = new ButtonControl();

  /**
   * Constructor of the GoToLine class. It sets the window and displays the text field where the user can enter
   * the line number he wishes to see. <br>
   * The text area of the model and the model interface are passed in parameter.
   * @param fr RegalAnalysisFrame
   * @param txtArea TextAreaControl
   */
  public GoToLine(RegalAnalysisFrame fr, TextAreaControl txtArea) {
    this.fr = fr;
    // The text area must be a TextComponent, since it is cast to one here and for every selection
    // change.
    TextComponent ta = (TextComponent) txtArea;
    txt = ta.getText();
    this.txtArea = txtArea;
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  XYLayout xYLayout1 = new XYLayout();

  /**
   * Set the graphic component of the GoToLine frame.
   * @throws Exception
   */
  private void jbInit() throws Exception {
    this.setTitle("Go to Line Number:");
    this.setSize(338, 142);
    this.setLayout(xYLayout1);
    gpCreationModif.setLabel("Enter parameter:");
    gpCreationModif.setLayout(xYLayout3);
    butDismiss.setLabel("Cancel");
    butDismiss.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        butDismiss_actionPerformed(e);
      }
    });
    xYLayout1.setHeight(142);
    xYLayout1.setWidth(338);
    textControl1.setText("Enter new line number:");
    butOk.setLabel("Ok");
    butOk.addActionListener(new GoToLine_butOk_actionAdapter(this));
    this.add(gpCreationModif, new XYConstraints(6, 12, 316, 68));
    gpCreationModif.add(textFieldControl1, new XYConstraints(164, 7, 113, -1));
    gpCreationModif.add(textControl1, new XYConstraints(25, 10, -1, -1));
    this.add(butDismiss, new XYConstraints(264, 83, -1, -1));
    this.add(butOk, new XYConstraints(190, 83, 65, -1));
    // Makes window events reach processWindowEvent() even when no WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

  /**
   * If the close button of the window is pressed, this method close the window. <br>
   * It overloads the processWindowEvent() method in the Window class.
   * @param e WindowEvent
   */
  protected void processWindowEvent(WindowEvent e) {
    // Window events other than closing are not passed to the superclass.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      this.dispose();
    }
  }

  /**
   * Close the GoToLine window when the cancel button is pressed.
   * @param e ActionEvent
   */
  void butDismiss_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  /**
   * Returns the number of line breaks in a text.
   * @param txt String
   * @return int
   */
  int numberEndLine(String txt) {
    // Counts every newline. For example, "a\nb\nc" gives 2, so that text has 3 lines.
    int length = txt.length();
    int count = 0;
    int indice = txt.indexOf("\n", 0);
    for (; (indice != -1) && (indice < length); indice = txt.indexOf("\n", indice + 1)) {
      count++;
    }
    return count;
  }

  /**
   * Returns the index of the k-th line break in a text and the index of the following one
   * (or the text length if there is none).
   * @param txt String
   * @param k int
   * @return Pair
   */
  Pair numberEndLine(String txt, int k) {
    // k is 1-based. For "a\nb\nc", k=1 gives (1,3) and k=2 gives (3,5), where 5 is the text
    // length.
    int length = txt.length();
    int count = 0;
    int indice = txt.indexOf("\n", 0);
    count++;
    // Precondition: k is between 1 and the number of newlines, which butOk_actionPerformed()
    // checks before calling.
    for (; count != k; count++) {
      indice = txt.indexOf("\n", indice + 1);
    }
    Pair P = new Pair();
    // The selection starts on the newline that precedes the wanted line, so that newline is
    // included.
    P.first = new Integer(indice);
    indice = txt.indexOf("\n", indice + 1);
    if (indice != -1) {
      P.second = new Integer(indice);
    }
    else {
      P.second = new Integer(length);
    }
    return P;
  }

  /**
   * Selects and displays the line with the number entered in the text field of the window.
   * @param e ActionEvent
   */
  void butOk_actionPerformed(ActionEvent e) {
    String numberLine = ( (TextComponent) textFieldControl1).getText();
    Integer I;
    try {
      I = new Integer(numberLine);
    }
    catch (NumberFormatException ex) {
      RegalMain.displayAction("The line number should be equal or superior as 1.", 2);
      return;
    }
    if (numberLine.equals("0")) {
      RegalMain.displayAction("The line number should be equal or superior as 1.", 2);
      return;
    }
    if (I.intValue() < 1) {
      RegalMain.displayAction("The line number should be equal or superior as 1.", 2);
      return;
    }
    // The first line has no preceding newline, so it is selected from offset 0 up to the first
    // newline.
    if (I.intValue() == 1) {
      int indice = txt.indexOf("\n", 0);
      if (indice == -1) {
        indice = txt.length();
      }
      ( (TextComponent) txtArea).setSelectionStart(0);
      ( (TextComponent) txtArea).setSelectionEnd(indice);
      return;
    }
    int numberEndLine = numberEndLine(txt);
    // A text with n newlines has n+1 lines, hence this upper bound.
    if (I.intValue() > numberEndLine + 1) {
      RegalMain.displayAction(
          "The line number should be inferior or equal as " + (numberEndLine + 1) + ".",
          2);
      return;
    }
    Pair P = numberEndLine(txt, I.intValue() - 1);
    int x = ( (Integer) P.first).intValue();
    int y = ( (Integer) P.second).intValue();
    ( (TextComponent) txtArea).setSelectionStart(x);
    ( (TextComponent) txtArea).setSelectionEnd(y);
    this.dispose();
  }
}
