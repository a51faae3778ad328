/*
 * Shows the current MPFQN model's name and the populations of up to four chains, prefilled from
 * the model's name, Population, Pop2, Pop3 and Pop4. Every population field starts read-only with
 * a greyed label, and jbInit unlocks only the chains whose colour is in the model's getnumChains
 * vector. OK copies all five fields back into the model and redraws its grid; Cancel or closing
 * the window only disposes the dialog. Listeners keep OK enabled only while the name and chain1
 * population are both non-empty.
 */
package regal.Mpfqn;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.TextEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import regal.RegalMain;

public class modelInfoDlg extends Dialog
{
  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  TextField name = new TextField();
  Label model_name = new Label();
  Button OK = new Button();
  Button Cancel = new Button();
  TextField popul = new TextField();
  Label pop = new Label();
  Frame frame;
  /**
   * Set by the first constructor argument; the other constructors pass false.
   */
  boolean flag;
  /**
   * Read when the dialog is built; jbInit copies its values into the fields and OK writes them
   * back.
   */
  MPFQNModel tempmodel = (MPFQNModel)RegalMain.currentModel.getCurrentSubModel();
  TextField chain2j = new TextField();
  TextField chain3j = new TextField();
  TextField chain4j = new TextField();
  Label chain2l = new Label();
  Label chain3l = new Label();
  Label chain4l = new Label();

 public modelInfoDlg(boolean flag,  Frame frame, String title, boolean modal)
  {
    super( frame, title, modal );
    this.frame = frame;
    this.flag = flag;
    // An exception from any step is printed and the remaining steps are skipped, so the dialog is
    // then not shown.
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

  public modelInfoDlg( Frame frame, String title, boolean modal)
  {
    this( false, frame, title, modal );
  }

  public modelInfoDlg( Frame frame )
  {
    // Unlike ServerCreate's matching constructor, this one defaults to non-modal.
    this( frame, "", false);
  }

  public modelInfoDlg( Frame frame, boolean modal)
  {
    this( frame, "", modal);
  }

  public modelInfoDlg( Frame frame, String title)
  {
    this( frame, title, false);
  }


  void centerDialog()
  {
    frame.validate();
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize  = getSize();

    if ( frameSize.height > screenSize.height )
      frameSize.height = screenSize.height;
    if ( frameSize.width  > screenSize.width  )
      frameSize.width  = screenSize.width;

    setLocation(( screenSize.width  - frameSize.width  ) / 2,
                ( screenSize.height - frameSize.height ) / 2 );
  }


  public void jbInit() throws Exception{
   xYLayout1.setWidth(239);
   xYLayout1.setHeight(240);
   this.setBackground(Color.lightGray);

   OK.setLabel("OK");
   OK.addActionListener(new modelInfoDlg_OK_actionAdapter(this));
   Cancel.setLabel("Cancel");
   Cancel.addActionListener(new modelInfoDlg_Cancel_actionAdapter(this));


   pop.setBackground(Color.lightGray);
   pop.setEnabled(false);
   pop.setText("chain1 pop");
   chain2l.setBackground(Color.lightGray);
   chain2l.setEnabled(false);
   chain2l.setText("chain2 pop");

   chain3l.setBackground(Color.lightGray);
   chain3l.setEnabled(false);
   chain3l.setText("chain3 pop");
   chain4l.setBackground(Color.lightGray);
   chain4l.setEnabled(false);
   chain4l.setText("chain4 pop");
   model_name.setText("Model ");
   panel1.setLayout(xYLayout1);
   panel1.add(name, new XYConstraints(99, 210, 105, -1));
   panel1.add(model_name, new XYConstraints(12, 206, 83, -1));
   panel1.add(chain4j,  new XYConstraints(113, 109, 106, -1));
   panel1.add(popul,  new XYConstraints(113, 18, 105, -1));
   panel1.add(pop,  new XYConstraints(13, 18, 81, -1));
   panel1.add(chain2j,  new XYConstraints(114, 48, 105, -1));
   panel1.add(chain3j,  new XYConstraints(113, 78, 106, -1));
   panel1.add(chain2l,  new XYConstraints(13, 48, 81, -1));
   panel1.add(chain3l,  new XYConstraints(13, 78, 81, -1));
   panel1.add(chain4l,  new XYConstraints(13, 109, 81, -1));
    panel1.add(Cancel, new XYConstraints(165, 148, -1, -1));
    panel1.add(OK, new XYConstraints(88, 149, -1, -1));

   name.setText(RegalMain.currentModel.getCurrentSubModel().name);
   popul.setText(tempmodel.Population);
   popul.setEditable(false);
   
   chain2j.setText(tempmodel.Pop2);
   chain2j.setEditable(false);
   chain3j.setText(tempmodel.Pop3);
   chain3j.setEditable(false);
   chain4j.setText(tempmodel.Pop4);
   chain4j.setEditable(false);

   // Each element is cast to Color and unlocks the matching chain; a chain absent from the vector
   // keeps its read-only field.
   Vector tempvect = tempmodel.getnumChains();
   for (int i =0; i<tempvect.size(); i++) {
        Color col= (Color) tempvect.elementAt(i);
        setVisib(col);   
        }

   // Only the name and chain1 population drive OK; the other chain fields never change its state.
   name.addTextListener(new modelInfoDlg_name_textAdapter(this));
   popul.addTextListener(new modelInfoDlg_popul_textAdapter(this));
   // A new Button starts enabled, so this only needs to disable it when either starting value is
   // empty.
   if (name.getText().equals("") || popul.getText().equals(""))
        OK.setEnabled(false);
   name.requestFocus();
   // Lets processWindowEvent receive window events without any registered WindowListener.
   enableEvents( AWTEvent.WINDOW_EVENT_MASK );
 }

	/**
	 * Handles only closing and does not call super, so other window events stop here; closing also
	 * calls RegalMain.FocusInterface.
	 */
	protected void processWindowEvent( WindowEvent e )
	{
		if ( e.getID() == WindowEvent.WINDOW_CLOSING ) {
			dispose();
			RegalMain.FocusInterface();
        }

	}
   /**
    * Maps black to chain1, red to chain2, green to chain3 and blue to chain4, enabling the label
    * and making the field editable; any other colour changes nothing.
    */
   void setVisib(Color c) {
        if (c == Color.black) {
            pop.setEnabled(true);
            popul.setEditable(true);
            }

        if (c == Color.red) {
            chain2l.setEnabled(true);
            chain2j.setEditable(true);
            }

        if (c == Color.green){
            chain3l.setEnabled(true);
            chain3j.setEditable(true);
            }

        if (c == Color.blue){
            chain4l.setEnabled(true);
            chain4j.setEditable(true);
            }
   }

   void name_textValueChanged(TextEvent e)
  {
   if (!name.getText().equals("") && !popul.getText().equals(""))
      OK.setEnabled(true);
    else
      OK.setEnabled(false);
  }

  void popul_textValueChanged(TextEvent e)
  {
     if (!name.getText().equals("") && !popul.getText().equals(""))
      OK.setEnabled(true);
    else
      OK.setEnabled(false);
  }

  /**
   * Writes all four population fields, including read-only ones, which still hold the model's own
   * values, so those are stored unchanged.
   */
  void OK_actionPerformed(ActionEvent e)
  {
    tempmodel.name = name.getText();
    tempmodel.Population = popul.getText();
    tempmodel.Pop2=chain2j.getText();
    tempmodel.Pop3=chain3j.getText();
    tempmodel.Pop4=chain4j.getText();
    dispose();
    // The grid is redrawn after the dialog is disposed, with the model already updated.
    tempmodel.Panel1.drawGrid();
  }

  /**
   * Closes without touching the model.
   */
  void Cancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
