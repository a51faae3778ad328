/*
 * Dialog that edits the name and population of the current submodel, which must be a PFQNModel.
 * The constructor builds the controls in jbInit, then packs, centers and shows the window. Text
 * listeners keep OK enabled only while both fields are non-empty. OK checks both values for spaces
 * before writing them into the model, closing, returning focus and redrawing the grid, while
 * Cancel and the close button dispose without writing.
 */
package regal.Performance;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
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
import java.awt.event.WindowEvent;

import regal.RegalMain;
import regal.RegalModelFrame;

public class modelInfoDlg extends Dialog{

  XYLayout xYLayout1 = new XYLayout();
  Panel panel1 = new Panel();
  TextField name = new TextField();
  Label model_name = new Label();
  Button OK = new Button();
  Button Cancel = new Button();
  TextField popul = new TextField();
  Label pop = new Label();
  Frame frame;
  boolean flag;
  /**
   * Bound when the dialog object is created, before the constructor body runs; if the current
   * submodel is not a PFQNModel the cast throws and no dialog is built.
   */
  PFQNModel tempmodel = (PFQNModel)RegalMain.currentModel.getCurrentSubModel();	

  /**
   * The other constructors all chain to this one. An exception from building the layout is printed
   * and swallowed, and the dialog is then never shown.
   */
  public modelInfoDlg(boolean flag, Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    this.frame = frame;
    this.flag = flag;
    try {
      jbInit();
    	add(panel1);
    	pack();
      // Location comes from the dialog's own size clamped to the screen. Example: screen
      // 1024x768, dialog 240x160 gives (392,304).
      centerDialog();
      setResizable(false);
      setVisible(true);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public modelInfoDlg(Frame frame, String title, boolean modal) {
  	this(false, frame, title, modal);
  }


  public modelInfoDlg(Frame frame) {
    this(frame, "", false);
  }

public modelInfoDlg(Frame frame, boolean modal) {
    this(frame, "", modal);
  }

public modelInfoDlg(Frame frame, String title) {
    this(frame, title, false);
  }


	void centerDialog(){
		// The dialog's own size comes from the earlier pack, so centering has to run after it.
		frame.validate();
		Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
		Dimension frameSize = getSize();

		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);	
	}

  /**
   * Places each control at a fixed pixel position, then copies the submodel's current name and
   * population into the fields before the listeners are attached.
   */
  public void jbInit() throws Exception {
    xYLayout1.setWidth(239);
    xYLayout1.setHeight(145);
    this.setBackground(Color.lightGray);
    OK.setLabel("OK");
    OK.addActionListener(new modelInfoDlg_OK_actionAdapter(this));
    Cancel.setLabel("Cancel");
    Cancel.addActionListener(new modelInfoDlg_Cancel_actionAdapter(this));
    pop.setBackground(Color.lightGray);
    pop.setText("Population");
    model_name.setBackground(Color.lightGray);
    model_name.setText("Model ");
    panel1.setLayout(xYLayout1);
    panel1.add(name, new XYConstraints(105,11,105, -1));
    panel1.add(model_name, new XYConstraints(5,11,83, -1));
    panel1.add(popul, new XYConstraints(105,44,105, -1));
    panel1.add(pop, new XYConstraints(5,44,81, -1));
    panel1.add(OK, new XYConstraints(62,98, -1, -1));
    panel1.add(Cancel, new XYConstraints(139,97, -1, -1));

     name.setText(RegalMain.currentModel.getCurrentSubModel().name);

     popul.setText(tempmodel.Population);

    name.addTextListener(new modelInfoDlg_name_textAdapter(this));
    popul.addTextListener(new modelInfoDlg_popul_textAdapter(this));
  	// The listeners were attached after the fields were filled, so the initial OK state is set
  	// here: an empty name or population starts it disabled.
  	if(name.getText().equals("")||popul.getText().equals("")){
  		OK.setEnabled(false);
  	}
  	name.requestFocus();
    // Without this mask processWindowEvent would not receive the closing event.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }

/**
 * Only closing is handled, by disposing and handing focus back through RegalMain; other window
 * events are dropped here.
 */
protected void processWindowEvent(WindowEvent e) {
  	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
    		dispose();
    		RegalMain.FocusInterface();
  	}
}


  /**
   * Both text handlers apply the same rule, so an edit in either field re-checks both and enables
   * OK only when neither is empty.
   */
  void name_textValueChanged(TextEvent e) {
  	if (!name.getText().equals("") && !popul.getText().equals("")){
  		OK.setEnabled(true);
  	}
  	else{
  		OK.setEnabled(false);
  	}
  }

  void popul_textValueChanged(TextEvent e) {
  	if (!name.getText().equals("") && !popul.getText().equals("")){
  		OK.setEnabled(true);
  	}
  	else{
  		OK.setEnabled(false);
  	}
  }


  void OK_actionPerformed(ActionEvent e) {
  	 // Name is checked before population, and the first failure returns with the dialog still open
  	 // and the model untouched.
  	 if(!checkValidityParam(name.getText(), 0))
  	 	return;
  	 else if(!checkValidityParam(popul.getText(), 1))
  	 	return; 	

    	tempmodel.name = name.getText();

	    tempmodel.Population = popul.getText();


    	dispose();
	    // Focus goes to the main bar and then to the model frame; any exception while fetching the
	    // frame is ignored so the grid is still redrawn.
	    Frame f = RegalMain.mainBar;
	    f.requestFocus();
	    try{
	    	RegalModelFrame fr = RegalMain.currentModel.getModelFrame();
	    	((Component)fr).requestFocus();
	    }
	    catch(Exception ex){       
	    }
	    tempmodel.Panel1.drawGrid();
  }


  /**
   * Rejects a value that RegalMain.checkNameWithoutSpace refuses and shows a message quoting that
   * value.
   */
  boolean checkValidityParam(String text, int index){
  	boolean correct = RegalMain.checkNameWithoutSpace(text);
  	if (!correct){
      RegalMain.displayMessage("The "+text+" value contains space(s), change the value.", 2);
      return false;
     }
     return true;
  }

    /**
     * Parses with Integer.valueOf: "12" and "-3" give true, while "1.5", "" or a value beyond the
     * int range such as "3000000000" throw NumberFormatException and give false.
     */
    public boolean isNumerical(String text){
      Integer i = new Integer(0);
      try{
        i = Integer.valueOf(text);
        return true;
     } catch (NumberFormatException e){
        return false;
     }
  }





  /**
   * Closes without writing the fields back and restores focus as OK does, but skips the grid
   * redraw.
   */
  void Cancel_actionPerformed(ActionEvent e) {
  	dispose();
    Frame f = RegalMain.mainBar;
    f.requestFocus();
    try{ 
    	RegalModelFrame fr = RegalMain.currentModel.getModelFrame();
    	((Component)fr).requestFocus();
    }
    catch(Exception ex){       
    }
  }




}
