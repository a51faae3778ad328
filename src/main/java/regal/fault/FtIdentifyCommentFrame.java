package regal.fault;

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

//////////////////////////////////////////////////////////////////////////
// This class provides the ability to identify a node with a general comment
//////////////////////////////////////////////////////////////////////////
public class FtIdentifyCommentFrame extends Frame {

	//Initialize a general comment
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	/**
	 * This one text area holds the description of whichever gate or event the frame currently
	 * targets.
	 */
	TextAreaControl txtDescription = new TextAreaControl();

	/**
	 * Each constructor sets exactly one of gate and event. The other stays null.
	 */
	FtGate gate = null;
	FtEvent event = null;

	FtModel model;

	/**
	 * Method for connect description windows to current gate
	 * 
	 * @param gate
	 *            current gate
	 */
	public FtIdentifyCommentFrame(FtGate gate, FtModel model) {

		// get current gate

		this.gate = gate;
		this.model = model;

		//initalise GUI
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method for connect description windows to current event
	 * 
	 * @param event
	 *            current event
	 */
	public FtIdentifyCommentFrame(FtEvent event, FtModel model) {

		// get the current event
		this.event = event;
		this.model = model;

		//initalise GUI
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialise GUI
	 * 
	 * @throws Exception
	 */
	void jbInit() throws Exception {
		// size and title

		this.setBackground(SystemColor.controlHighlight);
		this.setSize(new Dimension(235, 132));
		this.setTitle("Description");

		// initialisation of GUI

		this.setLayout(gridBagLayout1);
		// Anchor 10 is GridBagConstraints.CENTER. The negative internal padding shrinks the area's
		// preferred size.
		this.add(txtDescription, new GridBagConstraints2(0, 0, 1, 1, 1.0, 1.0,
				10, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), -277, -83));

		// Event
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	}

	/**
	 * Method for close of description windows
	 * 
	 * @param winEvent
	 */
	protected void processWindowEvent(WindowEvent winEvent) {

		super.processWindowEvent(winEvent);

		// close window of description
		if (winEvent.getID() == WindowEvent.WINDOW_CLOSING) {

			//// If 'Identify' popUpmenu is not check
			///////////////////////////////////////////////////////////
			RegalMain.mainBar.updateColorButtonbar("");
			model.FtPOP.popFtIdentify.setState(false);

			//////////////////////////////////////////////
			// if is event
			//////////////////////////////////////////////

			if (event != null) {
				event.description = txtDescription.getText();

				model.identifyWindowsEvent = false;
				model.identifyFrameEvent.dispose();
				model.identifyFrameEvent = null;

			}

			model.FtPOP.popGateIdentify.setState(false);
			/////////////////////////////////////////
			// If is gate
			/////////////////////////////////////////

			if (gate != null) {
				// Saves the text, then clears the model's references so the next mouse entry
				// builds a new frame.
				gate.description = txtDescription.getText();

				model.identifyWindows = false;
				model.identifyFrame.dispose();
				model.identifyFrame = null;
			}

		}
	}
}
