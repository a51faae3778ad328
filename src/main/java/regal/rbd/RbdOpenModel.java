/*
 * Loads a saved reliability block diagram text file into an existing RbdModel and its panel.
 * openAction checks the first line's type header, clears the current diagram, then reads the file
 * line by line and branches on record headers (sub-model, block, bridge block, component,
 * connector, node, structure, output). Each header is followed by a fixed sequence of lines whose
 * values sit after fixed-width labels, so records must keep that exact layout. Once the whole file
 * is read, blocks and bridge blocks are linked to their components by name. stringToVector parses
 * the bracketed comma lists that several records use.
 */
package regal.rbd;

import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;

public class RbdOpenModel {

	Vector Nodes;
	Vector Arcs;

	RbdBlock CurrentBlock;
	RbdStructure CurrentStruc;

	Hashtable blockTable;
	Hashtable structureTable;

	RbdModel model;
	String fileName;

	Vector exportSymbols;
	Vector solvedInternalSymbols;
	Vector unsolvedInternalSymbols;
	Vector unexportSymbols;
	Vector Parameters;

	/**
	 * Parsing state shared by every branch of openAction: line holds the most recently read line,
	 * and st tokenizes the part of it after the label.
	 */
	StringTokenizer st;
	String line;

	/**
	 * Only stores the file name and target model and sets up empty collections; nothing is read
	 * until openAction runs.
	 */
	public RbdOpenModel(String fileNameIn, RbdModel modelIn) {

		Nodes = new Vector();
		Arcs = new Vector();

		CurrentBlock = null;
		CurrentStruc = null;

		blockTable = new Hashtable();
		structureTable = new Hashtable();

		exportSymbols = new Vector();
		solvedInternalSymbols = new Vector();
		unsolvedInternalSymbols = new Vector();
		unexportSymbols = new Vector();
		Parameters = new Vector();

		model = modelIn;
		fileName = fileNameIn;
	}

	/**
	 * Reads the whole file in one pass. Each branch consumes exactly the lines of its record, so
	 * the outer loop always resumes on the next record header. Objects are created with
	 * model.panel, and the constructed objects are not kept in local collections; the linking
	 * passes at the end find blocks only through panel.vBlock, panel.vBridgeBlock and
	 * panel.hComponent.
	 */
	public void openAction() {

		RbdPanel panel = model.panel;

		RandomAccessFile in = null;
		try {
			in = new RandomAccessFile(fileName, "r");

			// Read the file type line
			line = in.readLine();
			// An empty file leaves line null, and the exception thrown here is handled by the
			// catch at the end. With any other first line only a message is shown and the current
			// diagram is not reset.
			if (line.startsWith("Type: Reliability block diagrams")) {
				// Reset the current model before loading
				model.numRbdBlock = 0;
				// The element counters are zeroed here and overwritten later by the values in the
				// sub-model record.
				model.numRbdParallel = 0;
				model.numRbdSerie = 0;

				int i = model.panel.vBlock.size();
				int j = 0;
				while(j < i) {
					RbdBlock bl = (RbdBlock) panel.vBlock.elementAt(j);
					panel.removeBlock(bl);
					panel.remove(bl.title);

					if (bl.valN != "1")
						panel.remove(bl.koutn);

					if (!bl.valN.equals("1"))
						panel.remove(bl.koutn);

					j--;
					i = panel.vBlock.size();
					j++;
				}

				// After each block has been taken off the panel, every block, connector and node
				// collection is emptied so that the loaded records start from an empty diagram.
				panel.vBlock.removeAllElements();
				panel.hBlock.clear();
				panel.vConnector.removeAllElements();
				panel.hConnector.clear();
				// The node count is taken before the key enumeration starts, so the loop runs once
				// for each key present at that moment; hNode is cleared afterwards.
				i = panel.hNode.size();
				Enumeration enumeration = panel.hNode.keys();
				for(j = 0; j < i; j++) {
					String nodeStr = (String) enumeration.nextElement();
					panel.removeNode(nodeStr);
				}

				panel.hNode.clear();

				// The system name is reset to the text "null" rather than to a null reference.
				model.system = "null";

				model.hStructure.clear();

				panel.removeAllComponent();
			} else {
				RegalMain
						.displayAction("File not correct, not written by REGAL software", 0);
			}

			// Any line that matches no record header is skipped. Any exception ends loading with
			// a message, keeping the objects built up to that point.
			while ((line = in.readLine()) != null) {
				if (line.startsWith("SubModel:")) {
					line = in.readLine();
					// The name starts after a five-character label; the first whitespace-separated
					// token is taken.
					st = new StringTokenizer(line.substring(5));
					String name = st.nextToken();

					line = in.readLine();
					// The hierarchy list is in bracket form; "[]" leaves model.vSubmodelsCallingIt
					// as it was, any other list replaces it.
					String listHier = line
							.substring(19, line.length());
					Vector vHier = new Vector();
					if (!listHier.equals("[]")) {
						vHier = stringToVector(listHier);
						model.vSubmodelsCallingIt = vHier;
					}

					line = in.readLine();
					// The three structure counts, the system name and the block count each follow
					// on their own line in this fixed order.
					st = new StringTokenizer(line.substring(17));
					int numSerieStruc = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(19));
					int numParallelStruc = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(17));
					int numBridgeStruc = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(7));
					String systemIn = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(15));
					int numBlock = Integer.parseInt(st.nextToken());

					// update to RbdModel
					model.numRbdSerie = numSerieStruc;
					// The model is updated only after all six lines have parsed, so a bad number
					// leaves the model counters as they were.
					model.numRbdParallel = numParallelStruc;
					model.numRbdBridge = numBridgeStruc;
					model.system = systemIn;
					model.numRbdBlock = numBlock;

				} else if (line.startsWith("Block:")) {
					// Block RbdBlock
					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					String nameBl = st.nextToken();

					// Block Description
					// Because Description is multi-line text, it is read
					// until the line starting with "X, Y:" is found
					line = in.readLine();
					// The description starts after "Description: " and runs to the end of the line,
					// since it is free text.
					String descriptionBl = line.substring(13, line
							.length());
					
					// Lines that do not begin with "X, Y:" are taken as further description lines
					// and joined with newlines.
					if (line.length() == 0)
						descriptionBl = "";

					// An empty description is stored as "null"
					if (descriptionBl.equals("null")
							|| descriptionBl.equals(" null")) {

						descriptionBl = "";
					}

					line = in.readLine();
					// A description line that itself starts with "X, Y:" would end the description
					// early. If the file ends before this line, readLine returns null and the
					// resulting exception ends loading.
					while (!line.startsWith("X, Y:")) {

						descriptionBl += "\n" + line;
						line = in.readLine();
					}

					// Block X, Y
					st = new StringTokenizer(line.substring(5), ", \n\r\t");
					// The delimiters include the comma, so "120, 45" gives x 120 and y 45.
					int xBl = Integer.parseInt(st.nextToken());
					int yBl = Integer.parseInt(st.nextToken());

					// Block kofN
					line = in.readLine();
					st = new StringTokenizer(line.substring(5), ", \n\r\t");
					// k and n are kept as strings; n decides below whether a K-of-N label follows.
					String kBl = st.nextToken();
					String nBl = st.nextToken();

					// Block leftNode
					line = in.readLine();
					st = new StringTokenizer(line.substring(9));
					String leftNodeBl = st.nextToken();

					// Block rightNode
					line = in.readLine();
					st = new StringTokenizer(line.substring(10));
					String rightNodeBl = st.nextToken();

					// Block leftConnector
					line = in.readLine();
					st = new StringTokenizer(line.substring(9));
					String leftConnBl = st.nextToken();

					// Block rightConnector
					line = in.readLine();
					st = new StringTokenizer(line.substring(10));
					String rightConnBl = st.nextToken();

					// Block InSytem
					line = in.readLine();
					st = new StringTokenizer(line.substring(9));
					String inSystemBl = st.nextToken();

					// Block Component
					line = in.readLine();
					st = new StringTokenizer(line.substring(15));
					String compoBl = st.nextToken();

					// Block color
					line = in.readLine();
					st = new StringTokenizer(line.substring(6));
					String colorBl = st.nextToken();

					// Block Hierachical Field
					line = in.readLine();
					st = new StringTokenizer(line.substring(11));
					String nameHier = st.nextToken();

					line = in.readLine();
					String listValueHier = line.substring(17, line
							.length());
					Vector vInter = new Vector();
					// Parsed with stringToVector, so "[]" gives a single empty string and the size
					// check below skips it.
					vInter = stringToVector(listValueHier);
					Vector vValHier = new Vector();

					// The first three values are copied as is; values from the fourth on are
					// rejoined with ", " into one string, skipping blank pieces, and an empty
					// fifth slot is appended. Example: "[a, b, c, d, e]" becomes a, b, c, "d, e",
					// "".
					if (vInter.size() > 1) {
						vValHier.addElement((String) vInter.elementAt(0));
						vValHier.addElement((String) vInter.elementAt(1));
						vValHier.addElement((String) vInter.elementAt(2));

						String val3 = (String) vInter.elementAt(3);
						for (int i1 = 4; i1 < vInter.size(); i1++) {
							String tmp = (String) vInter.elementAt(i1);
							if (tmp.equals("") || tmp.equals(" "))
								continue;
							val3 += ", " + tmp;
						}
						vValHier.addElement(val3);
						vValHier.addElement("");
					}

					// One line before the title position is skipped.
					line = in.readLine();
					// Title position, width, height, text width
					line = in.readLine();
					st = new StringTokenizer(line.substring(5), ", \n\r\t");
					int xTitleBl = Integer.parseInt(st.nextToken());
					int yTitleBl = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(15), ", \n\r\t");
					int wTitleBl = Integer.parseInt(st.nextToken());
					int hTitleBl = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(11), ", \n\r\t");
					int textWidthTitleBl = Integer.parseInt(st.nextToken());

					// Title Kofn position, width, height, text width
					RbdBlock bl;
					// When n is not "1" the block also has a K-of-N label: one more line is
					// skipped, then its position, size and text width are read and passed to the
					// longer constructor.
					if (nBl.equals("1") == false) {
						line = in.readLine();
						line = in.readLine();
						st = new StringTokenizer(line.substring(5), ", \n\r\t");
						int xTitleKofNBl = Integer.parseInt(st.nextToken());
						int yTitleKofNBl = Integer.parseInt(st.nextToken());

						line = in.readLine();
						st = new StringTokenizer(line.substring(15), ", \n\r\t");
						int wTitleKofNBl = Integer.parseInt(st.nextToken());
						int hTitleKofNBl = Integer.parseInt(st.nextToken());

						line = in.readLine();
						st = new StringTokenizer(line.substring(11), ", \n\r\t");
						int textWidthTitleKofNBl = Integer.parseInt(st
								.nextToken());

						bl = new RbdBlock(nameBl, descriptionBl, xBl, yBl, kBl,
								nBl, leftNodeBl, rightNodeBl, leftConnBl,
								rightConnBl, inSystemBl, compoBl, colorBl,
								nameHier, xTitleBl, yTitleBl, wTitleBl,
								hTitleBl, textWidthTitleBl, xTitleKofNBl,
								yTitleKofNBl, wTitleKofNBl, hTitleKofNBl,
								textWidthTitleKofNBl, model.panel);
					} else {

						bl = new RbdBlock(nameBl, descriptionBl, xBl, yBl, kBl,
								nBl, leftNodeBl, rightNodeBl, leftConnBl,
								rightConnBl, inSystemBl, compoBl, colorBl,
								nameHier, xTitleBl, yTitleBl, wTitleBl,
								hTitleBl, textWidthTitleBl, model.panel);
					}
					
					model.currentBlock = nameBl;
					// Set after construction, so this hierarchical value list is the one the block
					// keeps.
					bl.vValueHier = vValHier;

				} else if (line.startsWith("Bridge Block:")) {
					// Bridge Block
					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					String nameBl = st.nextToken();

					line = in.readLine();
					String descriptionBl = line.substring(13, line
							.length());
					
					if (line.length() == 0)
						descriptionBl = "";

					// An empty description is stored as "null"
					if (descriptionBl.equals("null") || descriptionBl.equals(" null")) {
						descriptionBl = "";
					}

					line = in.readLine();
					// The description of a bridge block ends at the "Vertical:" line instead of
					// the "X, Y:" line.
					while (!line.startsWith("Vertical:")) {

						descriptionBl += "\n" + line;
						line = in.readLine();
					}

					// Bridge Vertical
					st = new StringTokenizer(line.substring(9));
					// Boolean of a string is true only for "true", ignoring case; any other token
					// gives false.
					Boolean verticalBool = new Boolean(st.nextToken());
					boolean Vertical = verticalBool.booleanValue();

					// Bridge X, Y
					line = in.readLine();
					st = new StringTokenizer(line.substring(5), ", \n\r\t");
					int xBl = Integer.parseInt(st.nextToken());
					int yBl = Integer.parseInt(st.nextToken());

					// Bridge kofN
					line = in.readLine();
					st = new StringTokenizer(line.substring(5), ", \n\r\t");
					// Unlike a plain block, a bridge block's k and n are parsed as ints.
					int kBl = Integer.parseInt(st.nextToken());
					int nBl = Integer.parseInt(st.nextToken());

					// Bridge InSytem
					line = in.readLine();
					st = new StringTokenizer(line.substring(9));
					String inSystemBl = st.nextToken();

					// Block Component
					line = in.readLine();
					st = new StringTokenizer(line.substring(15));
					String compoBl = st.nextToken();

					// Bridge color
					line = in.readLine();
					st = new StringTokenizer(line.substring(6));
					String colorBl = st.nextToken();

					// Bridge Hierachical Field
					line = in.readLine();
					st = new StringTokenizer(line.substring(11));
					String nameHier = st.nextToken();

					line = in.readLine();
					String listValueHier = line.substring(17, line
							.length());
					Vector vInter = new Vector();
					vInter = stringToVector(listValueHier);
					Vector vValHier = new Vector();

					// Same regrouping of the hierarchical values as for plain blocks.
					if (vInter.size() > 1) {
						vValHier.addElement((String) vInter.elementAt(0));
						vValHier.addElement((String) vInter.elementAt(1));
						vValHier.addElement((String) vInter.elementAt(2));

						String val3 = (String) vInter.elementAt(3);
						for (int i1 = 4; i1 < vInter.size(); i1++) {
							String tmp = (String) vInter.elementAt(i1);
							if (tmp.equals("") || tmp.equals(" "))
								continue;
							val3 += ", " + tmp;
						}
						vValHier.addElement(val3);
						vValHier.addElement("");
					}

					line = in.readLine();
					// Title position, width, height, text width
					line = in.readLine();
					st = new StringTokenizer(line.substring(5), ", \n\r\t");
					int xTitleBl = Integer.parseInt(st.nextToken());
					int yTitleBl = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(15), ", \n\r\t");
					int wTitleBl = Integer.parseInt(st.nextToken());
					int hTitleBl = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(11), ", \n\r\t");
					int textWidthTitleBl = Integer.parseInt(st.nextToken());

					// Title Kofn position, width, height, text width

					if (kBl != 1) {
						// Reading these lines moves the file position past the K-of-N label lines,
						// so the next record header is found.
						line = in.readLine();
						line = in.readLine();
						st = new StringTokenizer(line.substring(5), ", \n\r\t");
						int xTitleKofNBl = Integer.parseInt(st.nextToken());
						int yTitleKofNBl = Integer.parseInt(st.nextToken());

						line = in.readLine();
						st = new StringTokenizer(line.substring(15), ", \n\r\t");
						int wTitleKofNBl = Integer.parseInt(st.nextToken());
						int hTitleKofNBl = Integer.parseInt(st.nextToken());

						line = in.readLine();
						st = new StringTokenizer(line.substring(11), ", \n\r\t");
						int textWidthTitleKofNBl = Integer.parseInt(st
								.nextToken());
					}
					// A bridge block has no K-of-N label of its own, so it is made the same way
					// whatever its k.
					RbdBridgeBlock bl = new RbdBridgeBlock(nameBl,
							descriptionBl, Vertical, xBl, yBl, inSystemBl,
							compoBl, colorBl, nameHier, xTitleBl, yTitleBl,
							wTitleBl, hTitleBl, textWidthTitleBl,
							model.panel);
					bl.vValueHier = vValHier;
					// The bridge block just read becomes the model's current bridge block.
					model.currentBlockBridge = bl;

				} else if (line.startsWith("Component:")) {
					// Component name
					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					String nameComponent = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(13));
					// The distribution is an integer code followed by three parameter values, each
					// on its own line and kept as text.
					int distribution = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					String val0 = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					String val1 = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					String val2 = st.nextToken();

					RbdComponent compo = new RbdComponent(nameComponent,
							distribution, val0, val1, val2,
							model);

				} else if (line.startsWith("Connector & Line:")) {

					line = in.readLine();
					// The connector and line totals sit after long fixed labels; both are written
					// to the model once parsed.
					st = new StringTokenizer(line.substring(37));
					int numConn = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(32));
					int numLine = Integer.parseInt(st.nextToken());

					// update to RbdModel
					model.numConnector = numConn;
					model.numLine = numLine;

				} else if (line.startsWith("Connector:")) {

					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					String nameConn = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(16));
					// Gives how many line records follow; each one is three lines: name, start
					// point and end point.
					int numLineConn = Integer.parseInt(st.nextToken());

					RbdConnector con = new RbdConnector(nameConn,
							model.panel);
					for (int j1 = 0; j1 < numLineConn; j1++) {
						// RbdLine
						line = in.readLine();
						st = new StringTokenizer(line.substring(5));
						String nameLine = st.nextToken();

						line = in.readLine();
						st = new StringTokenizer(line.substring(7), ", \n\r\t");
						int x1Line = Integer.parseInt(st.nextToken());
						int y1Line = Integer.parseInt(st.nextToken());

						line = in.readLine();
						st = new StringTokenizer(line.substring(7), ", \n\r\t");
						int x2Line = Integer.parseInt(st.nextToken());
						int y2Line = Integer.parseInt(st.nextToken());

						RbdLine Line = new RbdLine(nameLine, x1Line, y1Line,
								x2Line, y2Line);

						// add to RbdConnector
						con.vLine.addElement(Line);
					}
				} else if (line.startsWith("Node infos:")) {

					line = in.readLine();
					st = new StringTokenizer(line.substring(32), ", \n\r\t");
					// The node total is written to the model as read; it is not compared with the
					// number of node records.
					int numNodeInfo = Integer.parseInt(st.nextToken());

					// update to RbdModel
					model.numNode = numNodeInfo;

				} else if (line.startsWith("Node:")) {

					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					// Name, position, then the names of the structures to the left and right of
					// the node.
					String nameNode = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(7), ", \n\r\t");
					int xNode = Integer.parseInt(st.nextToken());
					int yNode = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(15));
					String leftStructureNode = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(16));
					String rightStructureNode = st.nextToken();

					RbdNode node = new RbdNode(nameNode, xNode, yNode,
							leftStructureNode, rightStructureNode, model.panel);

				} else if (line.startsWith("Structure:")) {

					line = in.readLine();
					st = new StringTokenizer(line.substring(5));
					String nameStructure = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(15));
					String typeStructure = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(14), ", \n\r\t");
					int widthStruc = Integer.parseInt(st.nextToken());
					int heightStruc = Integer.parseInt(st.nextToken());

					line = in.readLine();
					st = new StringTokenizer(line.substring(9));
					String leftNodeStruc = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(10));
					String rightNodeStruc = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(9));
					String leftConnStruc = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(10));
					String rightConnStruc = st.nextToken();

					line = in.readLine();
					st = new StringTokenizer(line.substring(9));
					// The list of members below is in bracket form, parsed by stringToVector.
					String inSystemStruc = st.nextToken();

					line = in.readLine();
					String listStruc = line.substring(17, line
							.length());
					Vector vStructure = new Vector();
					vStructure = stringToVector(listStruc);

					// The structure type decides how many lines follow: "kofn" has one extra line
					// with k, any type other than kofn, series and parallel is read as a bridge
					// with one extra line, series and parallel have none.
					if (typeStructure.equals("kofn")) {
						line = in.readLine();
						st = new StringTokenizer(line.substring(8));
						String valK = st.nextToken();
						
						RbdParallel struc = new RbdParallel(nameStructure,
								widthStruc, heightStruc, leftNodeStruc,
								rightNodeStruc, leftConnStruc, rightConnStruc,
								inSystemStruc, vStructure, model.panel);
						struc.valK = valK;
						// n is the member count, so "[b1, b2, b3]" gives valN "3".
						struc.valN = new Integer(vStructure.size()).toString();

					} else if (typeStructure.equals("series")) {
						RbdSerie struc = new RbdSerie(nameStructure, widthStruc,
								heightStruc, leftNodeStruc, rightNodeStruc,
								leftConnStruc, rightConnStruc, inSystemStruc,
								vStructure, model.panel);

					} else if (typeStructure.equals("parallel")) {
						RbdParallel struc = new RbdParallel(nameStructure,
								widthStruc, heightStruc, leftNodeStruc,
								rightNodeStruc, leftConnStruc, rightConnStruc,
								inSystemStruc, vStructure, model.panel);
					} else {
						line = in.readLine();
						st = new StringTokenizer(line.substring(15));
						String lineCon = st.nextToken();

						RbdBridge struc = new RbdBridge(nameStructure, lineCon,
								leftNodeStruc, rightNodeStruc, leftConnStruc,
								rightConnStruc, inSystemStruc, vStructure, model.panel);
						// The bridge constructor takes no size, so width and height are set
						// afterwards.
						struc.width = widthStruc;
						struc.height = heightStruc;
					}

				} else if (line.startsWith("Output:")) {

					line = in.readLine();
					st = new StringTokenizer(line.substring(16));
					// Gives how many output entries follow.
					int numOut = Integer.parseInt(st.nextToken());

					// For each Output read name, time and grid values
					for (int j1 = 0; j1 < numOut; j1++) {
						// Each entry becomes a seven-element vector: name, time, "", the grid
						// value vector, then three empty strings.
						Vector v1 = new Vector();
						line = in.readLine();
						// Only carriage return and newline are delimiters, so spaces inside the
						// name are kept.
						st = new StringTokenizer(line.substring(13), "\r\n");
						String nameOut = st.nextToken();
						v1.addElement(nameOut);

						line = in.readLine();
						st = new StringTokenizer(line.substring(6), "\r\n");
						String timeOut = st.nextToken();

						// A time saved as "null" is stored as an empty string.
						timeOut = checkStringNull(timeOut);
						v1.addElement(timeOut);
						v1.addElement("");

						line = in.readLine();
						st = new StringTokenizer(line.substring(12));
						int numValGrid = Integer.parseInt(st.nextToken());

						Vector v2 = new Vector();
						for (int k = 0; k < numValGrid; k++) {
							line = in.readLine();
							// Each grid value is a whole line after its label, kept as text.
							st = new StringTokenizer(line.substring(5), "\r\n");
							String valGridOut = st.nextToken();

							v2.addElement(valGridOut);
						}
						v1.addElement(v2);
						v1.addElement("");
						v1.addElement("");
						v1.addElement("");

						// Appended to the model's existing output list.
						model.vOutputParam.addElement(v1);
					}
				}
			}

			// Reassociate RbdBlock <-> RbdComponent
			int i = panel.vBlock.size();
			for (int j = 0; j < i; j++) {
				RbdBlock bl = (RbdBlock) panel.vBlock.elementAt(j);
				if (bl.nameCompo != null) {
					RbdComponent compo = (RbdComponent) panel.hComponent.get(bl.nameCompo);
					compo.vBlock.addElement(bl.name);
				}
			}

			i = panel.vBridgeBlock.size();
			for (int j = 0; j < i; j++) {
				RbdBridgeBlock bl = (RbdBridgeBlock) panel.vBridgeBlock.elementAt(j);
				if (bl.nameCompo != null) {
					RbdComponent compo = (RbdComponent) panel.hComponent.get(bl.nameCompo);
					compo.vBlock.addElement(bl.name);
				}
			}
			
			Enumeration componentKeys = panel.hComponent.keys();
			while(componentKeys.hasMoreElements()) {
				RbdComponent compo = (RbdComponent) panel.hComponent.get(componentKeys.nextElement());
			}

			in.close();

		} catch (Exception e) {
			// Any exception, including a parse error or an early end of file, ends loading with
			// this message; objects created up to that point remain on the panel, and errors while
			// closing are ignored.
			RegalMain.displayAction("Error while opening the file " + fileName, 0);
			try { if (in != null) in.close(); } catch (Exception e1) { }
		}
	}

	/**
	 * Maps the text "null" to an empty string and returns anything else unchanged; a null argument
	 * throws from the equals call.
	 */
	String checkStringNull(String testStr) {

		if (testStr.equals("null")) {
			return "";
		}
		if (testStr == "null") {
			return "";
		}
		return testStr;
	}

	/**
	 * Splits a list written as "[a, b, c]" into its items. Each pass takes the text from position
	 * begin up to the next comma, then drops everything up to and including that comma; begin 1
	 * skips "[" on the first pass and the space after each comma on later passes. Trace: "[a, b,
	 * c]" gives "a", then " b, c]" gives "b", then " c]" has no comma and the closing bracket
	 * gives "c".
	 */
	public Vector stringToVector(String str) {

		Vector result = new Vector();
		String newElem;
		int begin = 1; // first is "["
		int ind = 0, indComma, indEnd;

		while (str.indexOf(",", ind) != -1) {
			indComma = str.indexOf(",", ind);
			newElem = str.substring(begin, indComma);
			if (newElem.equals(""))
				newElem = "";
			result.addElement(newElem);

			if (indComma + 1 < str.length())
				str = str.substring(indComma + 1, str.length());
		}
		// After the last comma the remaining text is like " c]", so the final item runs from
		// position 1 to the bracket.
		indEnd = str.indexOf("]", ind);
		if (begin < indEnd) {
			newElem = str.substring(begin, indEnd);
			result.addElement(newElem);
		} else {
			// The bracket at position 1 means no text before it, as in "[]", which yields a single
			// empty string rather than an empty vector.
			if (begin == indEnd) {
				result.addElement("");
			}
		}
		return result;
	}
}
