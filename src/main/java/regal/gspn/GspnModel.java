/*
 * Keeps one GSPN sub-model as AWT components on a GspnPanel, and moves it in and out of a
 * line-oriented text file. openModel(String) reads a header and then sections starting
 * "SubModel:", "Place:", "Immediate:"/"Timed:", "Arc:" and "Output:". Each field is cut at a fixed
 * label length and becomes a Place, Transition or Arc built on the shared panel. Arcs find their
 * endpoints through panel.PlaceFromName and TransitionFromName, so places and transitions must be
 * read before the arcs that name them; saveModel writes them in that order. openModel(GspnModel)
 * rebuilds the same objects from another model, and the remaining methods generate code, test
 * reachability, rename connection keys and rotate transitions.
 */
package regal.gspn;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalSubModel;

/**
 * Uses the inherited name, type and vOutputParam fields; vOutputParam holds the output definitions
 * that openModel fills and saveModel writes.
 */
public class GspnModel extends RegalSubModel{

	/* VARIABLES */	
	public GspnPanel panel; // The panel contains the objects of the GSPN
	/**
	 * Popup menu bound to the panel, created once in the named constructor.
	 */
	public GspnPopup GspnPOP;
	/**
	 * Object counters that are written to the SubModel header and read back from it; Default sets
	 * them to zero and openModel(GspnModel) copies them across.
	 */
	int numPlace=0, numImmediate=0,numTimed=0, numArc=0;
	GspnObject currentObject;
	Arc currentArc;
	ArcCorner currentCorner;
	/**
	 * Saved in the header as "Token displayed:" and restored by both openModel variants.
	 */
	boolean isTokenDisplayed=false;
	/**
	 * Stage marker for openModel: 0 before the SubModel header, 1 while it is being parsed, 2
	 * after it; it is shown in the error message so a failed read can be placed.
	 */
	int error;

	/* CONSTRUCTORS */
	public GspnModel(String modelName) {
		
		name = modelName;
		type = "GSPN Model";
		panel = new GspnPanel(this,name);
		// A null layout lets each child keep the absolute x, y and size read from the file; 3200
		// by 2400 is the drawing area those coordinates live in.
		panel.setLayout(null);
		panel.setSize(3200,2400);
		panel.setVisible(true);
		GspnPOP = new GspnPopup(panel);
		
	}
	
	/**
	 * Leaves panel and GspnPOP null, so the methods that use the panel need a model built by the
	 * named constructor.
	 */
	public GspnModel() {
	
		
	}
	
	
	/* METHODS */
	
	void Default()
	{
		
		numPlace=0;
		numImmediate=0;
		numTimed=0;
		numArc=0;
	}
	
	/**
	 * Raises the main bar's completeCode flag before mapping; a fresh GspnMapping is built over
	 * the panel each call and returns the code text.
	 */
	public String generateCode() {
		RegalMain.mainBar.completeCode=true;
		GspnMapping map = new GspnMapping(panel);
		return map.Mapping();
	}
	// returns the vectors of the sub hierarchical models contained in this model (none)
	public Vector getSubHier() {
		return new Vector();
	}
	
	// returns a new frame (always)
	public Frame getFrame() {
		return new Frame();
	}
	// getPanel returns the panel
	public Panel getPanel() {
		return panel;
	}

	// Validates the parameters of this model through the GSPN mapping
	public void validatorParam() {
		
		// Builds a new mapping over the current panel contents each time, so validation always
		// sees the objects as they are now.
		GspnMapping map = new GspnMapping(panel);
		map.validatorParam();
	}
	
	public void openModel(String fileName) {
		// Reset so the message shows the stage of this read only.
		error =0;
		RandomAccessFile in = null;
		
		try {
		in = new RandomAccessFile(fileName,"r");
		String line = in.readLine(); // Type: GSPN model
		// A wrong first line only produces a message; reading still goes on with the rest of the
		// file.
		if (!line.startsWith("Type: GSPN Model"))
			RegalMain.displayMessage("File not correct, not written by REGAL software",2);
		// Each pass reads a section header and then consumes that section's fixed sequence of
		// lines; lines matching no header, such as blank separators, are skipped.
		while ((line = in.readLine()) != null) {
			if (line.startsWith("SubModel:")) {
				error=1;
				line = in.readLine(); // Name: xxx
				// Offsets equal the label lengths: "Name:" is 5 characters, and the tokenizer
				// drops the leading space, so "Name: P1" gives "P1".
				StringTokenizer st = new StringTokenizer(line.substring(5));
				String nameModel = st.nextToken();
		 		line = in.readLine(); // Number of places: xxx
				// "Number of places:" is 17 characters, so "Number of places: 12" leaves " 12" and
				// parses to 12.
				st = new StringTokenizer(line.substring(17));
				int numPlace = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Number of immediate trans: xxx
				st = new StringTokenizer(line.substring(26));
				int numImm = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Number of timed trans: xxx
				st = new StringTokenizer(line.substring(22));
				int numTimed = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Number of arcs: xxx
				// saveModel writes this label with no space, as "Number of arcs:3"; substring(15)
				// still leaves "3".
				st = new StringTokenizer(line.substring(15));
				int numArc = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Token displayed:
				st = new StringTokenizer(line.substring(16));
				// Boolean.parseBoolean gives true only for "true" in any case; anything else gives
				// false.
				boolean isTokenDisplayed = Boolean.parseBoolean(st.nextToken());
				
				error=2;
			
				// The fields change only after all six header lines have parsed, so a failure
				// inside the header leaves the previous counters in place.
				this.numPlace=numPlace;
				this.numImmediate=numImm;
				this.numTimed=numTimed;
				this.numArc=numArc;
				this.isTokenDisplayed=isTokenDisplayed;
			}
			else if (line.startsWith("Place:")) {
				line = in.readLine(); // Name: xxx
				StringTokenizer st = new StringTokenizer(line.substring(5));
				String namePlace = st.nextToken();
				line = in.readLine(); // Token: xxx
				st = new StringTokenizer(line.substring(6));
				String numToken = st.nextToken();
				line = in.readLine(); // X,Y: xxx,xxx
				// The comma is a delimiter, so "X, Y: 10,20" cut after 5 characters yields the
				// tokens 10 and 20.
				st = new StringTokenizer(line.substring(5),", \n\r\t");
				int xPlace = Integer.parseInt(st.nextToken());
				int yPlace = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Number of connected objects: xxx
				// Maps each connected object's name to the name of the arc joining it; a repeated
				// name keeps only its last arc.
				Hashtable hObjConnected = new Hashtable();
				// "Number of connected objects:" is 28 characters; that count fixes how many
				// Dest/Arc line pairs follow.
				st = new StringTokenizer(line.substring(28));
				int numConnObj = Integer.parseInt(st.nextToken());
				for (int j=0; j < numConnObj; j++) {
					line = in.readLine(); // Dest: xxx
					st = new StringTokenizer(line.substring(5)); 
					String first = st.nextToken();
					line = in.readLine(); // Arc: xxx
					// "Arc:" is written with no space after the colon, so cutting 4 characters
					// leaves the arc name.
					st = new StringTokenizer(line.substring(4)); 
					String second = st.nextToken();
					hObjConnected.put(first, second); // fill the Hashtable with name Dest and Arc
				}
				line = in.readLine(); // vInputArc: xxx,xxx,...
				// "vInputArc: " is 11 characters, leaving text such as "[a1, a2]". A stored "null"
				// still ends as an empty vector, because stringToVector finds neither a comma nor
				// a closing bracket in it.
				String vInput = line.substring(11,line.length());
				Vector vInputArc = new Vector();
				if (!vInput.equals("null\r")) 
					vInputArc = stringToVector(vInput);
				line = in.readLine(); // vOutputArc: xxx,xxx,...
				// "vOutputArc: " is 12 characters; the same rule applies as for the input list.
				String vOutput = line.substring(12,line.length());
				Vector vOutputArc = new Vector();
				if (!vOutput.equals("null\r")) 
					vOutputArc = stringToVector(vOutput);
				// This line only introduces the label block and carries no value.
				line = in.readLine(); // Place label:
				line = in.readLine(); // X,Y: xxx,xxx
				st = new StringTokenizer(line.substring(5),", \n\r\t");
				int xTitleLabel = Integer.parseInt(st.nextToken());
				int yTitleLabel = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Width, Height: xxx,xxx
				// Cutting 15 characters skips "Width, Height:" and its space, so "Width, Height:
				// 40,20" gives 40 and 20.
				st = new StringTokenizer(line.substring(15),", \n\r\t");
				int wTitleLabel = Integer.parseInt(st.nextToken());
				int hTitleLabel = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Textwidth: xxx
				st = new StringTokenizer(line.substring(11),", \n\r\t");
				int textWidthTitleLabel = Integer.parseInt(st.nextToken());
				// The label geometry goes to the constructor; the connection table is attached
				// afterwards, replacing whatever the constructor set up.
				Place pl =new Place(panel,namePlace,numToken,xPlace,yPlace,vInputArc, vOutputArc,xTitleLabel,yTitleLabel,wTitleLabel,hTitleLabel,textWidthTitleLabel);
				pl.hObjConnected = hObjConnected; // attach the Hashtable to the place
			}
			else if (line.startsWith("Immediate:") || line.startsWith("Timed:")) {
				// Width and height stay 0 when the record has no "Width:" line; in that case the
				// size chosen by the constructor is kept (see below).
				int width=0, height=0;
				line = in.readLine(); // Name: xxx
				StringTokenizer st = new StringTokenizer(line.substring(5));
				String nameTrans = st.nextToken();
				line = in.readLine(); // Width or X,Y
				// saveModel always writes Width and Height, so its files take this branch. "Width:
				// " is 7 characters and "Height: " is 8.
				if (line.startsWith("Width:")) {
					st = new StringTokenizer(line.substring(7));
					width = Integer.parseInt(st.nextToken());
					line = in.readLine(); // Height: xxx
					st = new StringTokenizer(line.substring(8));
					height = Integer.parseInt(st.nextToken());
					line = in.readLine(); // X,Y: xxx,xxx
				}
				// In both branches, line now holds the "X, Y:" record.
				st = new StringTokenizer(line.substring(5),", \n\r\t");
				int xTrans = Integer.parseInt(st.nextToken());
				int yTrans = Integer.parseInt(st.nextToken());
				Hashtable hObjConnected = new Hashtable();
				line = in.readLine(); // Number of connected objects: xxx
				st = new StringTokenizer(line.substring(28));
				int numConnObj = Integer.parseInt(st.nextToken());
				
				for (int j=0; j < numConnObj; j++) {
					line = in.readLine(); // Dest: xxx
					st = new StringTokenizer(line.substring(5)); 
					String first = st.nextToken();
					line = in.readLine(); // Arc: xxx
					st = new StringTokenizer(line.substring(4)); 
					String second = st.nextToken();
					hObjConnected.put(first, second); // fill the Hashtable with Dest name and Arc name
				}
				line = in.readLine(); // vInputArc: xxx,xxx,...
				String vInput = line.substring(11,line.length());
				Vector vInputArc = new Vector();
				if (!vInput.equals("null\r"))	 
					vInputArc = stringToVector(vInput);
				line = in.readLine(); // vOutputArc: xxx,xxx,...
				String vOutput = line.substring(12,line.length());
				Vector vOutputArc = new Vector();
				if (!vOutput.equals("null\r"))
					vOutputArc = stringToVector(vOutput);
				line = in.readLine(); // Type transition: yyy
				// The file writes "Type Transition: ", which is 16 characters; the case differs
				// from this comment, but only the offset matters.
				st = new StringTokenizer(line.substring(16));
				String typeTrans = st.nextToken();
				line = in.readLine(); // Place dependent: xxx
				st = new StringTokenizer(line.substring(16));
				String placeDependent = st.nextToken();
				// The literal "null" is how saveModel stores an empty place dependency; it is
				// turned back into "".
				if (placeDependent.equals("null")) placeDependent ="";
				line = in.readLine(); // Value transition: xxx
				st = new StringTokenizer(line.substring(17));
				String value = st.nextToken();
				line = in.readLine(); // Transition label:
				line = in.readLine(); // X,Y: xxx,xxx
				st = new StringTokenizer(line.substring(5),", \n\r\t");
				int xTitleLabel = Integer.parseInt(st.nextToken());
				int yTitleLabel = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Width, Height: xxx,xxx
				st = new StringTokenizer(line.substring(15),", \n\r\t");
				int wTitleLabel = Integer.parseInt(st.nextToken());
				int hTitleLabel = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Textwidth: xxx
				st = new StringTokenizer(line.substring(11),", \n\r\t");
				int textWidthTitleLabel = Integer.parseInt(st.nextToken());
				Transition trans = null;
				// The stored type, not the section header, picks the class: exactly "Immediate"
				// makes an Immediate, and any other value makes a Timed.
				if (typeTrans.equals("Immediate"))  // create an immediate transition
					trans = new Immediate(panel,nameTrans,xTrans,yTrans,vInputArc, vOutputArc, placeDependent, value, xTitleLabel,yTitleLabel,wTitleLabel,hTitleLabel,textWidthTitleLabel);
				else
					trans = new Timed(panel,nameTrans,xTrans,yTrans,vInputArc, vOutputArc, placeDependent, value, xTitleLabel,yTitleLabel,wTitleLabel,hTitleLabel,textWidthTitleLabel);
				// A saved size overrides the constructor's default, and setBounds applies it to
				// the AWT component.
				if (width !=0)  {
					trans.width=width;
					trans.height=height;
					trans.setBounds(trans.x, trans.y, trans.width, trans.height);
				}
				trans.hObjConnected = hObjConnected; // attach the Hashtable to the transition
			}
			else if (line.startsWith("Arc:")) {
				line = in.readLine(); // Name: xxx
				StringTokenizer st = new StringTokenizer(line.substring(5));
				String nameArc = st.nextToken();
				line = in.readLine(); // X1, Y1, X2, Y2
				// "X1, Y1, X2, Y2:" is 15 characters; the four endpoint coordinates follow,
				// separated by commas.
				st = new StringTokenizer(line.substring(15),", \n\r\t");
				int x1Arc = Integer.parseInt(st.nextToken());
				int y1Arc = Integer.parseInt(st.nextToken());
				int x2Arc = Integer.parseInt(st.nextToken());
				int y2Arc = Integer.parseInt(st.nextToken());
				line = in.readLine(); // Type: xxx
				st = new StringTokenizer(line.substring(5));
				String typeArc = st.nextToken();
				line = in.readLine(); // Multiplicity: xxx
				st = new StringTokenizer(line.substring(13));
				String mult = st.nextToken();
				line = in.readLine(); // Src: xxx
				st = new StringTokenizer(line.substring(4));
				String srcArc = st.nextToken();
				line = in.readLine(); // Dest: xxx
				st = new StringTokenizer(line.substring(5));
				String destArc = st.nextToken();
				line = in.readLine(); // ArcPoints: 
				// "ArcPoints: " is 12 characters; the rest is the toString form of a Vector of
				// Points, which stringToVector1 parses.
				String strArcPoints = line.substring(12,line.length());
				Vector vArcPoints = new Vector(); 
				vArcPoints = stringToVector1(strArcPoints);
				Arc arc=null;
				// Any type other than "Regular" is read as an inhibitor arc. Its next line holds
				// the two circle values instead of TypeIO, and its source is always looked up as a
				// place and its destination as a transition.
				if (!typeArc.equals("Regular") ) { // Inhibitor linked
					line = in.readLine(); // Circle1, Circle2: xxx,xxx
					// "Circle1, Circle2:" is 17 characters, leaving the two integers.
					st = new StringTokenizer(line.substring(17),", \n\r\t");
					int circle1Arc = Integer.parseInt(st.nextToken());
					int circle2Arc = Integer.parseInt(st.nextToken());
					GspnObject Src=null, Dest=null;
					Src = panel.PlaceFromName(srcArc);
					Dest = panel.TransitionFromName(destArc);
					arc = new ArcInhibtor(panel, Src, Dest, nameArc, x1Arc, y1Arc,x2Arc, y2Arc, circle1Arc,circle2Arc, mult);
					
				}
				else {
					line = in.readLine(); // TypeIO: 
					st = new StringTokenizer(line.substring(7));
					String typeIO = st.nextToken();
					GspnObject Src=null, Dest=null;
					// "input" means place to transition; any other value is read as transition to
					// place, so the two names are looked up in the opposite lists.
					if (typeIO.equals("input")) {
						Src = panel.PlaceFromName(srcArc);
						Dest = panel.TransitionFromName(destArc);
					}
					else {
						Src = panel.TransitionFromName(srcArc);
						Dest = panel.PlaceFromName(destArc);
					}
					arc = new ArcRegular(panel, Src, Dest, nameArc, x1Arc, y1Arc,x2Arc, y2Arc,mult);
				}
				// Replaces the arc's corner points with the parsed ones after construction.
				arc.ArcPoints=vArcPoints;
			}
			else if (line.startsWith("Output:")){
				
				line = in.readLine(); // Outputs created: xxx
				// "Outputs created:" is 16 characters; the count gives how many output blocks
				// follow.
				StringTokenizer st = new StringTokenizer(line.substring(16));
				int numOut = Integer.parseInt(st.nextToken());
				for (int l=0; l<numOut; l++){
					Vector v1 = new Vector();
					line = in.readLine();// Output name: xxxx
					// Only line breaks are delimiters here, so output names, times and states keep
					// their inner spaces.
					st = new StringTokenizer(line.substring(13), "\r\n");
					String nameOut = st.nextToken();
					v1.addElement(nameOut);
					line = in.readLine();// Time: xxx
					st = new StringTokenizer(line.substring(6), "\r\n");
					String timeOut = st.nextToken();
					timeOut = checkStringNull(timeOut);
					v1.addElement(timeOut);
					line = in.readLine();// State: xxx
					st = new StringTokenizer(line.substring(7), "\r\n");
					String stateOut = st.nextToken();
					stateOut = checkStringNull(stateOut);
					v1.addElement(stateOut);
					line = in.readLine();// Grid values: xxx
					// "Grid values:" is 12 characters; the count gives how many "Val:" lines
					// follow.
					st = new StringTokenizer(line.substring(12));
					int numValGrid = Integer.parseInt(st.nextToken());
					Vector v2 = new Vector();
					for (int k =0; k< numValGrid; k++){
						line = in.readLine();// Val: xxx
						st = new StringTokenizer(line.substring(5),"\r\n");
						String valGridOut = st.nextToken();
						v2.addElement(valGridOut);
					}
					// Each output entry has the layout name, time, state, grid-value vector, then
					// three empty strings; saveModel writes only the first four.
					v1.addElement(v2);
					v1.addElement("");
					v1.addElement("");
					v1.addElement("");
					// Entries are appended to whatever vOutputParam already holds.
					vOutputParam.addElement(v1);
				
			}
		}

	}
		// The stream is also closed in finally, and an error from that second close is ignored.
		in.close();
} catch(Exception e){
	
	// Any exception ends the read, including a parse error or a missing line (readLine returns
	// null at end of file). Objects created before that point stay on the panel, and the stage
	// number is reported.
	RegalMain.displayMessage("Error in opening the GSPN model "+ fileName + " from file - Error #" + error,2);
} finally {
	try { if (in != null) in.close(); } catch (Exception ex) {}
}
			
	// Repaints whether the read succeeded or not.
	panel.repaint();

}
	
	/**
	 * Copies another model by rebuilding each of its objects on this panel from their field
	 * values: places first, then immediate and timed transitions, then arcs, so that arc endpoints
	 * resolve by name. List fields are copied through their string form.
	 */
	public void openModel(GspnModel oldModel) {
		Place pl=null;
		Transition trans=null;
		Arc arc= null;
		this.numPlace= oldModel.numPlace;
		this.numImmediate= oldModel.numImmediate;
		this.numTimed= oldModel.numTimed;
		this.numArc= oldModel.numArc;
		this.isTokenDisplayed=oldModel.isTokenDisplayed;
		
		//Vector used to fill in the new model
		
		Vector vPlace = oldModel.panel.vPlace;
		int i= vPlace.size();
		for (int j=0; j < i; j++) {
			pl= (Place) vPlace.elementAt(j);
			String namePlace = pl.name;
			String numToken = pl.numToken;
			int xPlace = pl.x;
			int yPlace = pl.y;
			Hashtable hObjConnected = new Hashtable();
			Enumeration keys = pl.hObjConnected.keys();
			while (keys.hasMoreElements()) {
				String nameDest = (String) keys.nextElement();
				String nameArc  = (String) pl.hObjConnected.get(nameDest);
				hObjConnected.put(nameDest, nameArc); // fill the Hashtable with name Dest and Arc
			}
			// Round trip through toString: for example, [a1, a2] becomes "[a1, a2]", and
			// stringToVector splits it back into "a1" and "a2" as new strings.
			String vInput = pl.vInputArc.toString();
			Vector vInputArc = new Vector();
			vInputArc = stringToVector(vInput);
			String vOutput = pl.vOutputArc.toString();
			Vector vOutputArc = new Vector();
			vOutputArc = stringToVector(vOutput);
			int xTitleLabel = pl.placeLabel.x;
			int yTitleLabel = pl.placeLabel.y;
			int wTitleLabel = pl.placeLabel.width;
			int hTitleLabel = pl.placeLabel.height;
			int textWidthTitleLabel = pl.placeLabel.textWidth;
			pl =new Place(panel,namePlace,numToken,xPlace,yPlace,vInputArc, vOutputArc,xTitleLabel,yTitleLabel,wTitleLabel,hTitleLabel,textWidthTitleLabel);
			pl.hObjConnected = hObjConnected; // attach the Hashtable to the place
		}
						
		Vector vTransition = oldModel.panel.vImmTrans;
		i = vTransition.size();
		for (int j=0; j < i; j++) {
			trans= (Transition) vTransition.elementAt(j);
			String nameTrans = trans.name;
			int width = trans.width;
			int height = trans.height;
			int xTrans = trans.x;
			int yTrans = trans.y;
			Hashtable hObjConnected = new Hashtable();
			Enumeration keys = trans.hObjConnected.keys();
			while (keys.hasMoreElements()) {
				String nameDest = (String) keys.nextElement();
				String nameArc  = (String) trans.hObjConnected.get(nameDest);
				hObjConnected.put(nameDest, nameArc); // fill the Hashtable with Dest name and Arc
			}
			String vInput = trans.vInputArc.toString();
			Vector vInputArc = new Vector();
			vInputArc = stringToVector(vInput);
			String vOutput = trans.vOutputArc.toString();
			Vector vOutputArc = new Vector();
			vOutputArc = stringToVector(vOutput);
			String typeTrans = trans.typeTrans;
			String placeDependent= trans.placeDependent;
			// Every entry of vImmTrans is cast to Immediate to read its weight.
			String value = ((Immediate) trans).weight;
			int xTitleLabel = trans.transLabel.x;
			int yTitleLabel = trans.transLabel.y;
			int wTitleLabel = trans.transLabel.width;
			int hTitleLabel = trans.transLabel.height;
			int textWidthTitleLabel = trans.transLabel.textWidth;
			trans = new Immediate(panel,nameTrans,xTrans,yTrans,vInputArc, vOutputArc, placeDependent, value, xTitleLabel,yTitleLabel,wTitleLabel,hTitleLabel,textWidthTitleLabel);
			if (width !=0)  {
				trans.width=width;
				trans.height=height;
				trans.setBounds(trans.x, trans.y, trans.width, trans.height);
			}
			trans.hObjConnected = hObjConnected; // attach the Hashtable to the transition
		}
		vTransition = oldModel.panel.vTimedTrans;
		i = vTransition.size();
		for (int j=0; j < i; j++) {
			trans= (Transition) vTransition.elementAt(j);
			String nameTrans = trans.name;
			int width = trans.width;
			int height = trans.height;
			int xTrans = trans.x;
			int yTrans = trans.y;
			Hashtable hObjConnected = new Hashtable();
			Enumeration keys = trans.hObjConnected.keys();
			while (keys.hasMoreElements()) {
				String nameDest = (String) keys.nextElement();
				String nameArc  = (String) trans.hObjConnected.get(nameDest);
				hObjConnected.put(nameDest, nameArc); // fill the Hashtable with Dest name and Arc
			}
			String vInput = trans.vInputArc.toString();
			Vector vInputArc = new Vector();
			vInputArc = stringToVector(vInput);
			String vOutput = trans.vOutputArc.toString();
			Vector vOutputArc = new Vector();
			vOutputArc = stringToVector(vOutput);
			String typeTrans = trans.typeTrans;
			String placeDependent= trans.placeDependent;
			// Every entry of vTimedTrans is cast to Timed to read its rate.
			String value = ((Timed) trans).rate;
			int xTitleLabel = trans.transLabel.x;
			int yTitleLabel = trans.transLabel.y;
			int wTitleLabel = trans.transLabel.width;
			int hTitleLabel = trans.transLabel.height;
			int textWidthTitleLabel = trans.transLabel.textWidth;
			trans = new Timed(panel,nameTrans,xTrans,yTrans,vInputArc, vOutputArc, placeDependent, value, xTitleLabel,yTitleLabel,wTitleLabel,hTitleLabel,textWidthTitleLabel);
			if (width !=0)  {
				trans.width=width;
				trans.height=height;
				trans.setBounds(trans.x, trans.y, trans.width, trans.height);
			}
			trans.hObjConnected = hObjConnected; // attach the Hashtable to the transition
		}	
		i = oldModel.panel.vArc.size();
		for (int j=0; j < i; j++) {
			arc= (Arc) oldModel.panel.vArc.elementAt(j);
			String nameArc = arc.name;
			int x1Arc = arc.x1;
			int y1Arc = arc.y1;
			int x2Arc = arc.x2;
			int y2Arc = arc.y2;
			String typeArc = arc.typeArc;
			String mult = arc.multiplicity;
			String srcArc = arc.Src.name;
			String destArc = arc.Dest.name;
			// The corner list goes through its string form as well, so the new arc gets new Point
			// objects rather than the old model's.
			String strArcPoints = arc.ArcPoints.toString();
			Vector vArcPoints = new Vector(); 
			vArcPoints = stringToVector1(strArcPoints);
			Arc arcNew=null;
			// Inhibitor arcs keep their circle values and are rebuilt place to transition, as in
			// the file reader.
			if (!typeArc.equals("Regular") ) { // inhibitor arc
				int circle1Arc = ((ArcInhibtor) arc).circle1;
				int circle2Arc = ((ArcInhibtor) arc).circle2;
				GspnObject Src=null, Dest=null;
				Src = panel.PlaceFromName(srcArc);
				Dest = panel.TransitionFromName(destArc);
				arcNew = new ArcInhibtor(panel, Src, Dest, nameArc, x1Arc, y1Arc,x2Arc, y2Arc, circle1Arc,circle2Arc, mult);
				
			}
			else {
				// For regular arcs the direction is taken from the source's type: a "Place" source
				// gives input (place to transition), and any other source gives output.
				String typeIO = "";
				if (arc.Src.type=="Place") typeIO="input";
				GspnObject Src=null, Dest=null; 
				if (typeIO.equals("input")) {
					Src = panel.PlaceFromName(srcArc);
					Dest = panel.TransitionFromName(destArc);
				}
				else {
					Src = panel.TransitionFromName(srcArc);
					Dest = panel.PlaceFromName(destArc);
				}
				arcNew = new ArcRegular(panel, Src, Dest, nameArc, x1Arc, y1Arc,x2Arc, y2Arc,mult);
			}
			arcNew.ArcPoints=vArcPoints;
		}
		panel.repaint();
		
		
}
	
	// saveModel(): Save the model in a file
	public void saveModel() {
		// Builds the name from the current model's directory and name; for example, directory
		// "d/", model "M" and sub-model "G" give "d/M_G.gpn".
		String fileName =
			RegalMain.currentModel.Directory	+RegalMain.currentModel.name+"_"+name+".gpn";
			
		saveModel(fileName);
	}

	/**
	 * Saves the model.
	 * @param fileName The path of the file
	 */
	public void saveModel(String fileName) {
		
		Place pl=null;
		Transition trans=null;
		Arc arc= null;
		int error=0;
		PrintWriter fos = null;
	
	
		try {
			// FileOutputStream replaces any existing file of that name.
			fos = new PrintWriter (new FileOutputStream(fileName));
			// Every label written below matches the fixed offset openModel uses to read it back.
			fos.println("Type: GSPN Model");
			fos.println("");
			fos.println("SubModel:");
			fos.println("Name: "+name);
			fos.println("Number of places: "+numPlace);
			fos.println("Number of immediate trans: "+numImmediate );
			fos.println("Number of timed trans: "+numTimed);
			fos.println("Number of arcs:"+numArc);
			fos.println("Token displayed:"+isTokenDisplayed);
			fos.println("");

	
			// saving places
			int i= panel.vPlace.size();
			for (int j = 0; j < i; j++) {
				pl= (Place) panel.vPlace.elementAt(j);
				fos.println("Place:");
				fos.println("Name: "+pl.name);
				fos.println("Token: "+pl.numToken);
				fos.println("X, Y: "+pl.x+","+pl.y);
				// The count is written first so the reader knows how many Dest/Arc pairs follow.
				fos.println("Number of connected objects: "+pl.hObjConnected.size());
				Enumeration keys = pl.hObjConnected.keys();
				while (keys.hasMoreElements()) {
					String nameDest = (String) keys.nextElement();
					String nameArc  = (String) pl.hObjConnected.get(nameDest);
					fos.println("Dest: "+nameDest);
					fos.println("Arc:"+nameArc);
				}
				// An empty list is written as "null" rather than "[]".
				if (pl.vInputArc.size() == 0) 
					fos.println("vInputArc: null");
				else fos.println("vInputArc: "+pl.vInputArc.toString());
				if (pl.vOutputArc.size() == 0) 
					fos.println("vOutputArc: null");
				else fos.println("vOutputArc: "+pl.vOutputArc.toString());
				fos.println("Place label:");
				fos.println("X, Y: "+pl.placeLabel.x+","+pl.placeLabel.y);
				fos.println("Width, Height: "+pl.placeLabel.width+","+pl.placeLabel.height);
				fos.println("Textwidth: "+pl.placeLabel.textWidth);
				fos.println("");
			}

			// saving immediate transitions
			Vector vTransition = panel.vImmTrans;
			i= vTransition.size();
			for (int j = 0; j < i; j++) {
				trans= (Transition) vTransition.elementAt(j);
				fos.println("Immediate:");
				fos.println("Name: "+trans.name);
				// Width and height are always written, so openModel takes its "Width:" branch and
				// restores the saved size.
				fos.println("Width: "+trans.width);
				fos.println("Height: "+trans.height);
				fos.println("X, Y: "+trans.x+","+trans.y);
				fos.println("Number of connected objects: "+trans.hObjConnected.size());
				Enumeration keys = trans.hObjConnected.keys();
				while (keys.hasMoreElements()) {
					String nameDest = (String) keys.nextElement();
					String nameArc  = (String) trans.hObjConnected.get(nameDest);
					fos.println("Dest: "+nameDest);
					fos.println("Arc:"+nameArc);
				}
				if (trans.vInputArc.size() == 0) 
					fos.println("vInputArc: null");
				else fos.println("vInputArc: "+trans.vInputArc.toString());
				if (trans.vOutputArc.size() == 0) 
					fos.println("vOutputArc: null");
				else fos.println("vOutputArc: "+trans.vOutputArc.toString());
				fos.println("Type Transition: "+trans.typeTrans);
				// An empty dependency is written as "null", which openModel turns back into "".
				if (trans.placeDependent.equals("")) 
					fos.println("Place Dependent: null");
				else fos.println("Place Dependent: "+trans.placeDependent);
				fos.println("Value Transition: "+ ((Immediate) trans).weight);
				fos.println("Transition label:");
				fos.println("X, Y: "+trans.transLabel.x+","+trans.transLabel.y);
				fos.println("Width, Height: "+trans.transLabel.width+","+trans.transLabel.height);
				fos.println("Textwidth: "+trans.transLabel.textWidth);
				fos.println("");
			}			
			// saving timed transitions
			vTransition = panel.vTimedTrans;
			i= vTransition.size();
			for (int j = 0; j < i; j++) {
				trans= (Transition) vTransition.elementAt(j);
				fos.println("Timed:");
				fos.println("Name: "+trans.name);
				fos.println("Width: "+trans.width);
				fos.println("Height: "+trans.height);
				fos.println("X, Y: "+trans.x+","+trans.y);
				fos.println("Number of connected objects: "+trans.hObjConnected.size());
				Enumeration keys = trans.hObjConnected.keys();
				while (keys.hasMoreElements()) {
					String nameDest = (String) keys.nextElement();
					String nameArc  = (String) trans.hObjConnected.get(nameDest);
					fos.println("Dest: "+nameDest);
					fos.println("Arc:"+nameArc);
				}
				if (trans.vInputArc.size() == 0) 
					fos.println("vInputArc: null");
				else fos.println("vInputArc: "+trans.vInputArc.toString());
				if (trans.vOutputArc.size() == 0) 
					fos.println("vOutputArc: null");
				else fos.println("vOutputArc: "+trans.vOutputArc.toString());
				fos.println("Type Transition: "+trans.typeTrans);
				if (trans.placeDependent.equals("")) 
					fos.println("Place Dependent: null");
				else fos.println("Place Dependent: "+trans.placeDependent);
				// The local error shadows the field. Only 36, 37 and 5 are ever set here, so a
				// failure elsewhere reports the last marker set, or 0.
				error=36;
				fos.println("Value Transition: "+((Timed) trans).rate);
				error=37;
				fos.println("Transition label:");
				fos.println("X, Y: "+trans.transLabel.x+","+trans.transLabel.y);
				fos.println("Width, Height: "+trans.transLabel.width+","+trans.transLabel.height);
				fos.println("Textwidth: "+trans.transLabel.textWidth);
				fos.println("");
			}

		
			//saving arcs
			i= panel.vArc.size();
			for (int j = 0; j < i; j++) {
				arc= (Arc) panel.vArc.elementAt(j);
				error=5;
				fos.println("Arc:");
				fos.println("Name: "+arc.name);
				fos.println("X1, Y1, X2, Y2: "+arc.x1+","+arc.y1+","+arc.x2+","+arc.y2);
				fos.println("Type: "+arc.typeArc);
				fos.println("Multiplicity: "+arc.multiplicity);
				fos.println("Src: "+arc.Src.name);
				fos.println("Dest: "+arc.Dest.name);
				fos.println("ArcPoints: "+arc.ArcPoints.toString());
				
				// Inhibitor arcs get the circle line and regular arcs the TypeIO line, matching
				// the branch the reader takes after ArcPoints.
				if (arc.typeArc != "Regular") {
					fos.println("Circle1, Circle2: "+((ArcInhibtor) arc).circle1+","+((ArcInhibtor) arc).circle2);
				}
				else { 
					if (arc.Src.type=="Place") fos.println("TypeIO: input");
					else fos.println("TypeIO: output");
				}
				fos.println("");
			}
			fos.println("");
			fos.println("Output:");
			// Writes the first four fields of each output entry; an empty time or state is written
			// as "null".
			int lg = vOutputParam.size();
			fos.println("Outputs created: " + lg);
			for (int j = 0; j< lg; j++){
				Vector v1 = (Vector) vOutputParam.elementAt(j);
				int lgv = v1.size();
				fos.println("Output name: " + (String) v1.elementAt(0));
				String time = (String) v1.elementAt(1);
				if (time.equals("")) fos.println("Time: null");
				else fos.println("Time: " + (String) v1.elementAt(1));
				String state = (String) v1.elementAt(2);
				if (state.equals("")) fos.println("State: null");
				else fos.println("State: " + (String) v1.elementAt(2));
				Vector v2 = (Vector) v1.elementAt(3);
				fos.println("Grid values: " + v2.size());
				int valCount = v2.size();
				for (int l = 0; l < valCount; l++){
					fos.println("Val: " + (String) v2.elementAt(l));
				}
				
			}
			
		// PrintWriter does not throw on write errors, so the catch sees only failures such as
		// opening the file, a bad cast or a null field.
		fos.close();
		}catch(Exception e) {
			RegalMain.displayMessage("Error in saving GSPN model to file - Error #"+error,2);
		} finally {
			if (fos != null) fos.close();
		}

	}
	
	// stringToVector transforms a string such as [elem1, elem2, elem3] into a vector of strings
	public Vector stringToVector (String text) {
		
		Vector result = new Vector();
		int begin=1, ind=0, indComma, indEnd;
		String newElem;
		 
		// ind stays 0; the loop moves forward by cutting text after each comma rather than by
		// moving an index.
		while (text.indexOf(",",ind)!=-1) {
			indComma = text.indexOf(",",ind);
			newElem=text.substring(begin,indComma);
			result.addElement(newElem);
			if ((indComma+1)<text.length())
				text=text.substring(indComma+1,text.length());
		}
		
		try {
			// The last element ends at the closing bracket; a substring failure here only shows a
			// message, and the elements collected so far are still returned.
			indEnd = text.indexOf("]",ind);
			if (begin<indEnd) {
				newElem=text.substring(begin, indEnd);
				result.addElement(newElem);
			}
		}catch(Exception e) {
			RegalMain.displayMessage("Error in opening GSPN model from file",0);
		}
			
	return result;

	}

	
		// stringToVector1 transforms a string of points such as [java.awt.Point[x=1,y=2], java.awt.Point[x=3,y=4]] into a vector of Points
	public Vector stringToVector1 (String text) {
		
		Vector result = new Vector();
		int begin=0, ind=0, indBarre;
		
		 
		while (text.indexOf("]",ind)!=-1) {
			int indX=text.indexOf("x=",ind);
			int indXcomma = text.indexOf(",",indX);
			String x=text.substring(indX+2, indXcomma);
			Integer X = new Integer (x);
			indBarre = text.indexOf("]",indX);
			int indYBarre = text.indexOf("]",indXcomma+1);
			String y= text.substring(indXcomma+3, indYBarre);
			Integer Y = new Integer (y);
			Point P = new Point(X.intValue(), Y.intValue());
			result.addElement(P);
			
			// Skipping two characters past the point's closing bracket removes "]," or the final
			// "]]", so the loop stops once no bracket is left.
			text=text.substring(indBarre+2,text.length());
		}
			
	return result;

	}
	/**
	 * Returns "irreducible" only if every place reaches all places through placeReachAll; with no
	 * places it also returns "irreducible".
	 */
	public String modelType(){
		
		Vector vStates = panel.vPlace;
		int placeCount = vStates.size();
		for (int i=0; i<placeCount; i++) {
			Place pl = (Place) panel.vPlace.elementAt(i);
			boolean result = placeReachAll(pl);
			if (result==false) return "Not-irreducible";
		}
		return "irreducible";
	}
	
	/**
	 * Breadth-first search over names. From each reached place, its connection keys are taken as
	 * transition names, and each transition's keys as place names; new places are appended. The
	 * loop bound re-reads the list size, so appended places are visited too. For example, if P1
	 * connects to T1 naming P2 and P2 connects back through T2, the list grows [P1] to [P1, P2],
	 * and true is returned when the size equals the place count.
	 */
	boolean placeReachAll(Place curPlace){
		
		Vector vStates = new Vector();
		vStates = panel.vPlace;
		Vector vStatesReached = new Vector();
		Place node =null;
		Place node1 =null;
		Arc arc=null;
		vStatesReached.addElement(curPlace.name);
		for (int indice=0; indice<=vStatesReached.size()-1; indice++){
			String placeStr = (String) vStatesReached.elementAt(indice);
			Place place = panel.PlaceFromName(placeStr);
			int i = place.hObjConnected.size();
			// A reached place with no connections ends the search with false at once.
			if (i==0) return false;
			Enumeration enumeration=place.hObjConnected.keys();
			for (int j=0; j<i; j++){
				String transStr= (String) enumeration.nextElement();
				Transition trans= panel.TransitionFromName(transStr);
				int i1 = trans.hObjConnected.size();
				if (i1!=0) {
					Enumeration keys = trans.hObjConnected.keys();
					for (int j1=0; j1<i1; j1++){
						String placeStr1= (String) keys.nextElement();
						Place pl= panel.PlaceFromName(placeStr1);
						int indiceNode = vStatesReached.indexOf(pl.name);
						if (indiceNode==-1) vStatesReached.addElement(pl.name);
					}
				}
			}
		}
		int nodeReached= vStatesReached.size();
		
		if (nodeReached != vStates.size()) return false;
		return true;
		
	}
	
	/**
	 * After a transition is renamed, each place's table entry keyed by the old name is moved to
	 * the new name, keeping the same arc name.
	 */
	void changeTransConnection(String oldName, String newName){
		
		int i = panel.vPlace.size();
		for (int j=0; j<i; j++){
			Place pl= (Place) panel.vPlace.elementAt(j);
			Enumeration keys = pl.hObjConnected.keys();
			while (keys.hasMoreElements()) {
				String nameDest = (String) keys.nextElement();
				String nameArc  = (String) pl.hObjConnected.get(nameDest);
				if (nameDest.equals(oldName)) {
					pl.hObjConnected.remove(oldName);
					pl.hObjConnected.put(newName,nameArc);
				}
			}
		}
	}

	
	/**
	 * Same rekeying as changeTransConnection, applied to the tables of both transition lists after
	 * a place is renamed.
	 */
	void changePlaceConnection(String oldName, String newName){
		Transition trans=null;
		Vector vTransition = panel.vImmTrans;
		int i = vTransition.size();
		for (int j=0; j<i; j++){
			trans= (Transition) vTransition.elementAt(j);
			Enumeration keys = trans.hObjConnected.keys();
			while (keys.hasMoreElements()) {
				String nameDest = (String) keys.nextElement();
				String nameArc  = (String) trans.hObjConnected.get(nameDest);
				if (nameDest.equals(oldName)) {
					trans.hObjConnected.remove(oldName);
					trans.hObjConnected.put(newName,nameArc);
				}
			}
		}
		
		vTransition = panel.vTimedTrans;
		i = vTransition.size();
		for (int j=0; j<i; j++){
			trans= (Transition) vTransition.elementAt(j);
			Enumeration keys = trans.hObjConnected.keys();
			while (keys.hasMoreElements()) {
				String nameDest = (String) keys.nextElement();
				String nameArc  = (String) trans.hObjConnected.get(nameDest);
				if (nameDest.equals(oldName)) {
					trans.hObjConnected.remove(oldName);
					trans.hObjConnected.put(newName,nameArc);
				}
			}
		}
	}

	/**
	 * Toggles between a vertical bar (r/3 wide, 2r tall) and a horizontal one (2r wide, r/3 tall),
	 * shifting x and y by r-r/6 so the centre stays put. With r=30, a 10x60 bar at (100,50)
	 * becomes 60x10 at (75,75), and both have centre (105,80).
	 */
	void rotateImm(Immediate trans){
			
		int r=GspnObject.r;
		if (trans.width ==r/3) {
			trans.width=2*r;
			trans.height=r/3;
			trans.x = trans.x-(r-r/6);
			trans.y = trans.y+(r-r/6);
			trans.setBounds(trans.x, trans.y, trans.width, trans.height);
		}
		
		else {
			trans.width=r/3;
			trans.height=2*r;
			trans.x = trans.x+(r-r/6);
			trans.y = trans.y-(r-r/6);
			trans.setBounds(trans.x, trans.y, trans.width, trans.height);
		}
		
		panel.repaint();
		
	}
	
	void rotateTimed(Transition trans){
		
		int r=GspnObject.r;
		// The same toggle for timed transitions, using 9r/10 for the thickness and r-9r/20 as the
		// shift. With r=30 that is 27 and 17, which keeps the centre within a pixel because of
		// integer division.
		if (trans.width ==(9*r)/10) {
			trans.width=2*r;
			trans.height=(9*r)/10;
			trans.x = trans.x-(r-(9*r)/20);
			trans.y = trans.y+(r-(9*r)/20);
			trans.setBounds(trans.x, trans.y, trans.width, trans.height);
		}
		
		else {
			trans.width=(9*r)/10;
			trans.height=2*r;
			trans.x = trans.x+(r-(9*r)/20);
			trans.y = trans.y-(r-(9*r)/20);
			trans.setBounds(trans.x, trans.y, trans.width, trans.height);
		}
		
		panel.repaint();
	}
}
