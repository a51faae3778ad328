/*
 * Edits one queueing server's name, scheduling discipline and service rate in an AWT dialog,
 * starting from the Server passed in and writing back through its updateParams. The constructor
 * builds the widgets in jbInit, then packs, centres and shows the dialog. Adapter classes route
 * Choice, text, focus and button events to the handlers here, which keep OK enabled only while the
 * name and the rate field in use are both non-empty. Under the PS discipline a multi-line ps_rates
 * area, laid out at the same spot, replaces the one-line s_svcrate field.
 */
package regal.Mpfqn;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;

import regal.RegalMain;

public class ServerCreate extends Dialog
{
  XYLayout     xYLayout1 = new XYLayout();
  Panel        panel1    = new Panel();
  Choice       sched_pty = new Choice();
  Label        label1    = new Label();
  Label        label2    = new Label();
  Label        label5    = new Label();
  TextField    s_name    = new TextField();
  TextField    s_svcrate = new TextField();
  Button       ok        = new Button();
  Button       cancel    = new Button();
  Frame frame;
  /**
   * Server being edited: its Name, Rate and Discipline seed the widgets, and OK sends the new
   * values to its updateParams.
   */
  Server parent;
  /**
   * Read once when the dialog is built; after OK its Panel1 is repainted.
   */
  MPFQNModel tempmodel = (MPFQNModel)RegalMain.currentModel.getCurrentSubModel();
  /**
   * Four rows, ten columns, no scrollbars; placed over s_svcrate and shown instead of it only for
   * PS.
   */
  TextArea ps_rates=new TextArea("", 4, 10, TextArea.SCROLLBARS_NONE);


  public ServerCreate(Server s, Frame frame, String title, boolean modal)
  {
    super( frame, title, modal );
    this.frame = frame;
    parent= s;
    // If any step throws, the exception is only printed and the later steps are skipped, so the
    // dialog is not shown.
    try
    {
      jbInit();
      add(panel1);
      pack();
      centerDialog();
      setResizable(false);
      setVisible( true );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  public ServerCreate( Frame frame, String title, boolean modal)
  {
    this( null, frame, title, modal );
  }

  public ServerCreate( Frame frame )
  {
    this( frame, "", true );
  }

  public ServerCreate( Frame frame, boolean modal)
  {
    this( frame, "", modal);
  }

  public ServerCreate( Frame frame, String title)
  {
    this( frame, title, true);
  }

  /**
   * Clamping keeps both offsets non-negative. Example: screen 1024 wide, dialog 800 wide gives x =
   * 112.
   */
  void centerDialog()
  {
    // Center the dialog on the screen.

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize  = getSize();

    if ( frameSize.height > screenSize.height )
      frameSize.height = screenSize.height;
    if ( frameSize.width  > screenSize.width  )
      frameSize.width  = screenSize.width;

    setLocation(( screenSize.width  - frameSize.width  ) / 2,
                ( screenSize.height - frameSize.height ) / 2 );
  }

  public void jbInit() throws Exception
  {
    xYLayout1.setWidth(309);
    xYLayout1.setHeight(266);
    this.setBackground(Color.lightGray);
    sched_pty.addItemListener(new ServerCreate_sched_pty_itemAdapter(this));
    sched_pty.addItem("FCFS");
    sched_pty.addItem("LDS");
    sched_pty.addItem("PS");
    sched_pty.addItem("IS");
    sched_pty.addItem("MS");
    sched_pty.addItem("LCFSPR");
    label1.setBackground(Color.lightGray);
    label1.setText("Scheduling Discipline");
    label2.setBackground(Color.lightGray);
    label2.setText("Server Name");
    label5.setBackground(Color.lightGray);
    label5.setText("Service Rate");
    s_svcrate.addTextListener(new ServerCreate_s_svcrate_textAdapter(this));
    s_name.addTextListener(new ServerCreate_s_name_textAdapter(this));
    ok.setLabel("OK");
    ok.addActionListener(new ServerCreate_ok_actionAdapter(this));
    cancel.setLabel("Cancel");
    ps_rates.addTextListener(new ServerCreate_ps_rates_textAdapter(this));
    cancel.addActionListener(new ServerCreate_cancel_actionAdapter(this));
    panel1.setLayout(xYLayout1);
    s_name.setText(parent.Name);
    s_name.addFocusListener(new ServerCreate_s_name_focusAdapter(this));
    s_svcrate.setText(parent.Rate);
    panel1.add(label1, new XYConstraints(13, 13, 131, -1));
    panel1.add(s_name, new XYConstraints(147, 53, 143, -1));
    panel1.add(label2, new XYConstraints(13, 53, 113, -1));
    panel1.add(label5, new XYConstraints(13, 94, 108, -1));
    panel1.add(s_svcrate, new XYConstraints(147, 93, 143, -1));
    panel1.add(ok, new XYConstraints(163, 230, 49, -1));
    panel1.add(cancel, new XYConstraints(236, 230, -1, -1));
    panel1.add(sched_pty, new XYConstraints(147, 15, 143, -1));
    panel1.add(ps_rates, new XYConstraints(147, 93, 143, 97));
    // Selecting programmatically sends no ItemEvent, so sched_pty_itemStateChanged does not run
    // here; the branch below sets the PS or non-PS layout by hand, and label5 keeps its "Service
    // Rate" text.
    sched_pty.select(parent.Discipline);
    if(parent.Discipline.equals("PS")){
       ps_rates.setVisible(true);
       ps_rates.append(parent.Rate);
       s_svcrate.setVisible(false);
       }
    else{
       ps_rates.setVisible(false);
       }

    s_name.requestFocus();
    // Under PS this tests s_svcrate, which holds the same parent.Rate text as ps_rates, so the
    // result matches the PS rule in s_name_textValueChanged.
    if (!s_name.getText().equals("") && !s_svcrate.getText().equals(""))
        ok.setEnabled(true);
    else
        ok.setEnabled(false);

    // Selected so that typing replaces the whole name; s_name_focusLost clears the selection when
    // focus leaves.
    s_name.selectAll();
  }

  /**
   * True when str is non-empty and its first character is neither a digit nor a period: "x1" gives
   * true, while "3", ".5" and "" give false.
   */
  boolean isVar( String str )
  {
      if (!str.startsWith("0") && !str.startsWith("1") && !str.startsWith("2") && !str.startsWith("3") && !str.startsWith("4") &&
          !str.startsWith("5") && !str.startsWith("6") && !str.startsWith("7") && !str.startsWith("8") && !str.startsWith("9") && !str.equals("") && !str.startsWith("."))
          return true;
      else return false;
  }

  /**
   * Relabels the rate row for the chosen discipline (MS "Servers, rate", LDS "Rate 1, Rate2, ...",
   * PS "Rates", others "Rate") and swaps which rate widget is visible, then re-runs the OK check
   * because the field that counts depends on PS.
   */
  void sched_pty_itemStateChanged(ItemEvent e)
  {
       if (sched_pty.getSelectedItem() == "MS")
          {
            label5.setText("Servers, rate");
            ps_rates.setVisible(false);
          }

       if (sched_pty.getSelectedItem() == "LDS")
          {
            label5.setText("Rate 1, Rate2, ...");
            ps_rates.setVisible(false);
          }

       if (sched_pty.getSelectedItem() == "PS")
          {
            label5.setText("Rates");
            s_svcrate.setVisible(false);
            ps_rates.setVisible(true);
            setVisible(true);
          }
          else
            {
            // MS and LDS already set their own label above, so only the other non-PS disciplines
            // get "Rate"; leaving PS also brings s_svcrate back.
            if (sched_pty.getSelectedItem() != "MS" && sched_pty.getSelectedItem() != "LDS")
              label5.setText("Rate");
            s_svcrate.setVisible(true);
            ps_rates.setVisible(false);
            }
       // The argument is never read, so null is enough.
       s_name_textValueChanged(null);

  }

  void cancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  /**
   * Shared OK check: under PS it pairs the name with ps_rates, otherwise with s_svcrate, so it
   * also serves after a discipline change.
   */
  void s_name_textValueChanged(TextEvent e)
  {
   if (sched_pty.getSelectedItem().equals("PS"))
   {
    if (!s_name.getText().equals("") && !ps_rates.getText().equals(""))
      ok.setEnabled(true);
    else
      ok.setEnabled(false);
   }else{
    if (!s_name.getText().equals("") && !s_svcrate.getText().equals(""))
      ok.setEnabled(true);
    else
      ok.setEnabled(false);
 }
  }

  /**
   * Checks only s_svcrate, which is hidden and cannot be typed in under PS.
   */
  void s_svcrate_textValueChanged(TextEvent e)
  {
     if (!s_name.getText().equals("") && !s_svcrate.getText().equals(""))
     ok.setEnabled(true);
     else
	 ok.setEnabled(false);
  }

  /**
   * The name, and s_svcrate unless the discipline is PS, must pass the no-space check before
   * anything is written. Under PS the saved rate is the ps_rates text.
   */
  void ok_actionPerformed(ActionEvent e)
  {
    if (!checkValidityParam( s_name.getText(), 0 )) return;
    if (!sched_pty.getSelectedItem().equals("PS") && !checkValidityParam( s_svcrate.getText(), 0 )) return;

    if (sched_pty.getSelectedItem().equals("PS"))
    parent.updateParams(s_name.getText(), sched_pty.getSelectedItem(), ps_rates.getText());
    else
    parent.updateParams(s_name.getText(), sched_pty.getSelectedItem(), s_svcrate.getText());

    // Repaints the model panel after the server is updated, then closes the dialog.
    tempmodel.Panel1.repaint();
    dispose();
  }

  /**
   * Delegates to RegalMain.checkNameWithoutSpace; on failure it shows an error quoting the
   * rejected value and returns false, so ok_actionPerformed returns before anything is written.
   */
  boolean checkValidityParam( String str, int ind )
  {
     boolean correct;
     correct = RegalMain.checkNameWithoutSpace(str);
     if (correct)
         return true;

     RegalMain.displayMessage("The "+str+" value contains space(s), change the value.", 2);
     return false;
  }

  void s_name_focusLost(FocusEvent e)
  {
    s_name.select(0,0);
  }
  /**
   * Same rule as the PS branch of s_name_textValueChanged: name and ps_rates both non-empty.
   */
  void ps_rates_textValueChanged(TextEvent e) {
     if (!s_name.getText().equals("") && !ps_rates.getText().equals(""))
      ok.setEnabled(true);
    else
      ok.setEnabled(false);
 }
}
