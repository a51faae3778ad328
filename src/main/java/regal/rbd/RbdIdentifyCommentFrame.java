package regal.rbd;

import com.borland.jbcl.control.TextAreaControl;
import com.borland.jbcl.layout.GridBagConstraints2;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowEvent;

import regal.RegalMain;

/**
 * Frame for editing the description of a block.
 */

public class RbdIdentifyCommentFrame extends Frame {
	RbdPanel panel;
	RbdBlock block=null;
	TextAreaControl txtDescription = new TextAreaControl();
        GridBagLayout gridBagLayout1 = new GridBagLayout();

     /**
      *  Constructor for the RbdIdentifyCommentFrame object
      */

	public RbdIdentifyCommentFrame(RbdBlock block,RbdPanel panel) {
		super();
		this.block=block;
		this.panel=panel;	
		try {
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

 //Initialize component

	void jbInit() throws Exception {
 		setBackground(SystemColor.controlHighlight);
		this.setSize(new Dimension(216, 130));
		this.setTitle("Description");
		this.setLayout(gridBagLayout1);
		// The negative internal padding (-277, -83) shrinks the text area's preferred size so it
		// fits the 216x130 frame.
		this.add(txtDescription, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -277, -83));
                // Window events must be enabled for processWindowEvent to receive them.
                enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

     /**
      *  Stores the description in the block and closes the identify frame
      *  when the window is closed
      *
      *@param  e  the window event
      */

	protected void processWindowEvent(WindowEvent e) {
		// Default handling runs first. The description is then copied into the block on every
		// window event, not only on close, so edits are saved whenever the frame's state changes.
		super.processWindowEvent(e);
		RbdModel model = panel.model;
		block.description=txtDescription.getText();
		// On close: clear the button bar colour, untick the popup item, clear the identify flag,
		// and dispose the frame that the model holds.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
 			RegalMain.mainBar.updateColorButtonbar("");
			model.RbdPOP.popRbdIdentify.setState(false);
			if (model.identifyFrame!=null) {
				model.identifyWindows=false;
				model.identifyFrame.dispose();
			}
		}
	}
 }
