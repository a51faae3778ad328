/*
 * Holds the phases and transitions of a PMS model, draws them on a PmsPane, stores them in a
 * line-based text file and turns them into a "pms" code block. Each constructor first builds the
 * pane. The first constructor starts empty and resets the toolbar through updateNumPhase. The
 * others fill the pane by parsing a file with openModel. generateCode and generateCodeFromOutput
 * call validatorParam first, because the header they write lists the duration symbols it collects
 * in vParamNotDefined. vNodes, vArcs, numPhase and vParamNotDefined are shared by the save, load,
 * validation and code-generation paths, and the toolbar in RegalMain.mainBar must exist before
 * updateNumPhase runs.
 */
package regal.pms;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalSubModel;
import regal.RegalValidator;

/**
 * This class contains the PMS data
 **/

public class PmsModel extends RegalSubModel {

    Hashtable hNodes = new Hashtable();
    /**
     * Phase nodes, read in this order by generateCode, saveModel and validatorParam, so the order
     * of nodes in the output follows this Vector; openModel(String) replaces it with a new empty
     * Vector before parsing.
     */
    public Vector vNodes = new Vector();
    /**
     * Arcs between nodes, written by saveModel after all nodes; openModel(String) also replaces it
     * with a new empty Vector.
     */
    Vector vArcs = new Vector();
    /**
     * Phase count, set through updateNumPhase or read back from the "Number of phases:" line, and
     * saved as it stands.
     */
    public int numPhase = 0;
    public PmsPane PmsP;
    Frame frame2 = new Frame();

    /**
     * Symbols used in durations but missing from the current model's symbol list, without
     * duplicates and in first-seen order; rebuilt by every validatorParam call.
     */
    Vector vParamNotDefined = new Vector();

    /**
     * Builds an empty model. It calls updateNumPhase(0) so the phase-dependent toolbar buttons
     * start disabled, which needs RegalMain.mainBar to be set up already.
     */
    public PmsModel(String namemod) { // create a new PMS Model from scratch
        name = namemod;
        type = "Pms Model";
        PmsP = new PmsPane(this, name);
        PmsP.setLayout(null);
        PmsP.setSize(2400, 600);
        PmsP.setVisible(true);
        updateNumPhase(0);
    }

    /**
     * The model name is the text before the first dot, while the whole string is opened as the
     * path, e.g. "mission.pms" gives name "mission"; an empty string makes nextToken throw
     * NoSuchElementException.
     */
    public PmsModel(String namemod, boolean use_file) {

        StringTokenizer st = new StringTokenizer(namemod, ".");
        name = st.nextToken();
        type = "Pms Model";

        PmsP = new PmsPane(this, name);
        PmsP.setLayout(null);
        PmsP.setSize(2400, 600);

        // Loading runs before doLayout and setVisible, so the pane is laid out with the loaded
        // nodes already placed.
        openModel(namemod);
        PmsP.doLayout();
        PmsP.setVisible(true);
    }

    /**
     * The path is built the same way saveModel() builds it, for example directory "/m/", parent
     * "sys" and namemod "ph.pms" give "/m/sys_ph.pms" and name "ph"; directory must end with a
     * separator because it is joined directly.
     */
    public PmsModel(String namemod, String directory, RegalModel mod, boolean use_file) {

        StringTokenizer st = new StringTokenizer(namemod, ".");
        name = st.nextToken();
        type = "Pms Model";

        PmsP = new PmsPane(this, name);
        PmsP.setLayout(null);
        PmsP.setSize(2400, 600);

        String fileOpen = directory + mod.name + "_" + namemod;

        openModel(fileOpen);
        PmsP.doLayout();
        PmsP.setVisible(true);
    }

    //update the number of phases in the model and enable or disable the toolbar buttons accordingly
    public void updateNumPhase(int newval) {

        // Stored before the button update, which only tests whether the count is zero, so any
        // positive value enables the same buttons.
        numPhase = newval;

        // The tool bar's Edit, Copy, Paste, Delete and Clear buttons (18, 20, 21, 23, 25) are enabled
        // exactly when the model has at least one phase.
        if (numPhase == 0) {
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(18).setEnabled(false);
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(20).setEnabled(false);
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(21).setEnabled(false);
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(23).setEnabled(false);
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(25).setEnabled(false);
        } else {
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(18).setEnabled(true);
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(20).setEnabled(true);
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(21).setEnabled(true);
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(23).setEnabled(true);
            ((Container)RegalMain.mainBar.buttonBar1).getComponent(25).setEnabled(true);
        }
        ((Container)RegalMain.mainBar.buttonBar1).validate();
    }

    /**
     * Takes the display name as given and opens namemod as a full path with no prefix; this pane
     * is made taller, 1800 instead of 600.
     */
    public PmsModel(String name, String namemod, RegalModel mod) {

        this.name = name;
        type = "Pms Model";

        PmsP = new PmsPane(this, name);
        PmsP.setLayout(null);
        PmsP.setSize(2400, 1800);
        openModel(namemod);
        PmsP.doLayout();
        PmsP.setVisible(true);


    }

    /**
     * Returns a new, empty Frame on every call; no state of this model is attached to it.
     */
    public Frame getFrame() {
        return new Frame();
    }

    public Panel getPanel() {
        return PmsP;
    }

    /**
     * A PMS model reports no sub-hierarchy, so callers always get an empty Vector.
     */
    public Vector getSubHier() {
        return new Vector();
    }

    //display the dialog box for the phase definition

    public void displayStateDef() {
        // A fresh owner frame is made for each dialog; the dialog gets this model so it can edit
        // its phases.
        Frame frame2 = new Frame();
        PmsPhaseDef1 Dlg = new PmsPhaseDef1(frame2, "Implementation PMS", this);

        //Center the dialog on the screen
        Dimension dlgSize = Dlg.getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Clamps the size before centering so the offset is never negative, e.g. an 800x700 dialog
        // on a 1024x600 screen gets height 600 and is placed at (112, 0).
        if (dlgSize.height > screenSize.height) {
            dlgSize.height = screenSize.height;
        }
        if (dlgSize.width > screenSize.width) {
            dlgSize.width = screenSize.width;
        }
        Dlg.setLocation((screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);
        Dlg.show();
    }

    /**
     * Builds "pms <name>\n", or "pms <name>(a, b) \n" when undefined symbols exist, then one
     * "<node> <faultTree> <duration>" line per node and "end\n". For example, parameters lambda
     * and mu and node P1 with FT1 and "10*lambda" give "pms M(lambda, mu) \nP1 FT1
     * 10*lambda\nend\n". completeCode is set true first, so only an incomplete node leaves it
     * false.
     */
    public String generateCode() {

        String Src = "pms ";
        RegalMain.mainBar.completeCode = true;

        // Test the existence of undefined parameters in this model
        this.validatorParam();
        // validatorParam must run first, because this header depends on the list it fills.
        if (vParamNotDefined.size() == 0) {
            Src = Src + name + "\n";
        }//endif
        else {
            // Joins the symbols with ", ", e.g. [a, b, c] becomes "a, b, c".
            String appu = (String) vParamNotDefined.elementAt(0);
            for (int i = 1, size = vParamNotDefined.size(); i < size; i++) {
                appu += ", " + (String) vParamNotDefined.elementAt(i);
            }
            Src = Src + name + "(" + appu + ") " + "\n";
        }

        // Loop to generate code of all nodes
        for (int i = 0; i < vNodes.size(); i++) {
            // Get the node to convert
            PmsNode ph = (PmsNode) vNodes.elementAt(i);

            // A node without a fault tree or a duration stops generation: the model name is
            // recorded, completeCode is cleared and the empty string returned tells the caller
            // nothing usable was produced.
            if (ph.nameFaultTree.equals("")) {
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = name;
                return "";
            }//endif
            if (ph.Duration.equals("")) {
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = name;
                return "";
            }//endif
            Src = Src + ((PmsObject) ph).name + " " + ph.nameFaultTree + " " + ph.Duration + "\n";
        }
        // End of generating code
        Src = Src + "end\n";
        return Src;
    }

    // here the signature and all possible parameters are generated
    public String generateCodeFromOutput(Vector vOutputAsked) {

        String Src = "pms ";

        // Test the existence of undefined parameters in this model
        this.validatorParam();
        if (vParamNotDefined.size() == 0) {
            Src = Src + name + "\n";
        }//endif
        else {
            String appu = (String) vParamNotDefined.elementAt(0);
            for (int i = 1, size = vParamNotDefined.size(); i < size; i++) {
                appu += ", " + (String) vParamNotDefined.elementAt(i);
            }
            Src = Src + name + "(" + appu + ") " + "\n";
        }

        // Loop to generate code of all nodes


        for (int i = 0; i < vNodes.size(); i++) {
            // Get the node to convert
            PmsNode ph = (PmsNode) vNodes.elementAt(i);

            // Same completeness rule as generateCode: any node missing a fault tree or duration
            // yields "" and marks this model as incomplete.
            if (ph.nameFaultTree.equals("")) {
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = name;
                return "";
            }//endif
            if (ph.Duration.equals("")) {
                RegalMain.mainBar.completeCode = false;
                RegalMain.mainBar.nameModelNotComplete = name;
                return "";
            }//endif
            Src = Src + ((PmsObject) ph).name + " " + ph.nameFaultTree + " " + ph.Duration + "\n";

        }

        // End of generating code
        Src = Src + "end\n";
        return Src;

    }

    /**
     * Uses the same "<directory><parent>_<name>.pms" scheme that the four-argument constructor
     * reads back.
     */
    public void saveModel() {
        String fullPathName = RegalMain.currentModel.Directory + RegalMain.currentModel.name +
                "_" + name + ".pms";
        saveModel(fullPathName);
    }

    //saving the PMS model in a file

    public void saveModel(String fileName) {
        // Writes a header with node, arc and phase counts, then one "Node:" block per node and one
        // "Arc:" block per arc. Optional Duration, FaultTree and Description lines are left out
        // when empty, and their order here is the order openModel(String) expects.
        PrintWriter pr;
        PmsNode node;
        PmsArc arc;

        //creating the file
        try {
            pr = new PrintWriter(new FileOutputStream(fileName));

            pr.println("Type: Pms");
            pr.println("Number of nodes: " + vNodes.size());
            pr.println("Number of arcs: " + vArcs.size());
            pr.println("Number of phases: " + numPhase);

            int size = vNodes.size();

            //saving the nodes
            for (int i = 0; i < size; i++) {
                node = (PmsNode) vNodes.elementAt(i);
                pr.println("Node:");
                pr.println("Name: " + ((PmsObject) node).getNodeName());
                pr.println("X, Y: " + ((PmsObject) node).x + "," + ((PmsObject) node).y);
                // The label position is stored apart from the node position, so a label the user
                // moved comes back in the same place.
                pr.println("LabelX, LabelY: " + node.nodeLabel.x + "," + node.nodeLabel.y);
                if (!node.Duration.equals("")) {
                    pr.println("Duration: " + node.Duration);
                }//endif
                if (!node.nameFaultTree.equals("")) {
                    pr.println("FaultTree: " + node.nameFaultTree);
                }//endif
                // The description may hold several lines, so it is closed by an "End description"
                // marker that tells the reader where the text stops.
                if (!node.descriptionPhase.equals("")) {
                    pr.println("Description: " + node.descriptionPhase);
                    pr.println("End description");
                }
            }
            size = vArcs.size();

            //Saving the arcs
            for (int i = 0; i < size; i++) {
                arc = (PmsArc) vArcs.elementAt(i);
                pr.println("Arc:");
                // Arcs refer to nodes only by name, so node names must be unique for openModel to
                // join each arc to the right node.
                pr.println("Source: " + arc.Src.getNodeName());
                pr.println("Dest: " + arc.Dest.getNodeName());
                pr.println("X1, Y1: " + arc.x1 + "," + arc.y1);
                pr.println("X2, Y2: " + arc.x2 + "," + arc.y2);
            }
            pr.println("");
            // PrintWriter does not throw on write failures, so checkError is the only way a failed
            // write reaches the catch block below.
            pr.close();
            if (pr.checkError()) throw new Exception(fileName);
        } catch (Exception e) {
            // Any failure, including a path that cannot be opened, ends in this message instead of
            // an exception reaching the caller.
            RegalMain.displayMessage("The model " + name + " could not be saved.", 2);
        }
    }

    /**
     * Copies another model's nodes and arcs onto this pane as new objects, linking arcs through a
     * name table. numPhase and the arc end points x1..y2 are not taken from the source model.
     */
    public void openModel(PmsModel oPms) {

        PmsNode CurrentNode = null;
        PmsNode SourceNode = null;
        PmsNode DestNode = null;
        PmsArc CurrentArc = null;
        Hashtable nodeTable = new Hashtable();
        String name;
        int x, y;

        for (int i = 0; i < oPms.vNodes.size(); i++) {
            PmsNode Src = (PmsNode) oPms.vNodes.elementAt(i);

            //creating the node
            name = ((PmsObject) Src).name;
            CurrentNode = new PmsNode(PmsP, name);
            // The table lets the arc loop below find each new node from the source arc's node
            // names.
            nodeTable.put(name, CurrentNode);

            //Setting the location
            x = ((PmsObject) Src).x;
            y = ((PmsObject) Src).y;
            PmsP.addNode(CurrentNode, x, y);

            //Setting the Label location
            x = Src.nodeLabel.x;
            y = Src.nodeLabel.y;
            CurrentNode.nodeLabel.setLocation(x, y);
            CurrentNode.Duration = Src.Duration;
            CurrentNode.nameFaultTree = Src.nameFaultTree;
            CurrentNode.descriptionPhase = Src.descriptionPhase;
            // A red foreground marks a node that has a fault tree, the same as when loading from a
            // file.
            if (!Src.nameFaultTree.equals("")) {
                ((ShapeControl) CurrentNode).setForeground(Color.red);
            }

        }

        int numArc = oPms.vArcs.size();
        for (int i = 0; i < numArc; i++) {
            PmsArc arc = (PmsArc) oPms.vArcs.elementAt(i);

            // Names are looked up among the nodes created above, so each arc joins copies, not the
            // source model's nodes.
            SourceNode = (PmsNode) nodeTable.get(arc.Src.name);
            DestNode = (PmsNode) nodeTable.get(arc.Dest.name);

            //Creating the arc
            CurrentArc = new PmsArc(PmsP, SourceNode, DestNode);
            PmsP.addArc(CurrentArc);
            SourceNode.addOutArc(CurrentArc);
            DestNode.addInArc(CurrentArc);
            ((PmsObject) SourceNode).PeerNodes.put(DestNode, CurrentArc);
        }
        //Painting properly the panel
        PmsP.repaint();
    }

    //opening the PMS model from the file

    public void openModel(String fileName) {

        // A line-driven parser: each branch reads the lines that follow its keyword, and the loop
        // then looks at whatever line is current. After a node block that line may already be the
        // next "Node:" or "Arc:". After a description it is "End description" and after an arc it
        // is the "X2, Y2" line, both of which the final else skips.
        boolean test;
        String line;
        RandomAccessFile in = null;

        try { //Initialization
            in = new RandomAccessFile(fileName, "r");
            // Fresh Vectors are created before any node is read, so the pane gets only what this
            // file holds.
            vNodes = new Vector();
            vArcs = new Vector();

            PmsNode CurrentNode = null;
            PmsNode SourceNode = null;
            PmsNode DestNode = null;
            PmsArc CurrentArc = null;

            int state = 0;
            Hashtable nodeTable = new Hashtable();
            StringTokenizer st;

            //Parsing the file and setting the elements on the panel
            test = ((line = in.readLine()) != null);

            while (test) {
                // "Number of nodes: " is 17 characters and "Number of arcs: " is 16; both counts
                // are parsed and then dropped, so a non-numeric value aborts the load.
                if (line.startsWith("Number of nodes: ")) {
                    st = new StringTokenizer(line.substring(17));
                    Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(16));
                    Integer.parseInt(st.nextToken());
                    test = ((line = in.readLine()) != null);
                } else if (line.startsWith("Number of phases: ")) {
                    // "Number of phases: " is 18 characters; the value is stored directly, without
                    // updateNumPhase.
                    numPhase = Integer.parseInt(line.substring(18).trim());
                    test = ((line = in.readLine()) != null);
                } else if (line.startsWith("Node:")) {//parsing the node elements
                    state = 1;
                    line = in.readLine();
                    //Retrieving the name
                    st = new StringTokenizer(line.substring(5));
                    String name = st.nextToken();
                    CurrentNode = new PmsNode(PmsP, name);
                    nodeTable.put(name, CurrentNode);

                    //retrieving the location X,Y
                    line = in.readLine();
                    // Comma and space are both delimiters, e.g. "X, Y: 120,45" gives x 120 and y
                    // 45.
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    int x = Integer.parseInt(st.nextToken());
                    int y = Integer.parseInt(st.nextToken());
                    PmsP.addNode(CurrentNode, x, y);

                    //Retrieve Label location

                    line = in.readLine();
                    // "LabelX, LabelY: " is 16 characters; substring(15) keeps a leading space the
                    // tokenizer skips.
                    st = new StringTokenizer(line.substring(15), ", \n\r\t");
                    x = Integer.parseInt(st.nextToken());
                    y = Integer.parseInt(st.nextToken());
                    CurrentNode.nodeLabel.setLocation(x, y);

                    //Test if there is a Duration
                    test = ((line = in.readLine()) != null);
                    // The duration keeps everything after "Duration: " verbatim, spaces included,
                    // while the fault tree below keeps only its first token.
                    if (line.startsWith("Duration:")) {
                        CurrentNode.Duration = line.substring(10);
                        test = ((line = in.readLine()) != null);
                    }

                    //test if there is a Fault Tree
                    if (line.startsWith("FaultTree:")) {
                        // "FaultTree: " is 11 characters; the node turns red as soon as a fault
                        // tree name is read.
                        st = new StringTokenizer(line.substring(11), ", \n\r\t");
                        String nameFt = st.nextToken();
                        ((ShapeControl) CurrentNode).setForeground(Color.red);
                        CurrentNode.nameFaultTree = nameFt;
                        test = ((line = in.readLine()) != null);

                        // The first description line is the text after "Description: ", and each
                        // later line is joined with "\n" until "End description". Duration,
                        // FaultTree and Description must come in that order, as saveModel writes
                        // them.
                        if (line.startsWith("Description:")) {
                            st = new StringTokenizer(line.substring(13), ", \n\r\t");
                            String nameDesc = line.substring(13);
                            line = in.readLine();
                            while (!(line.startsWith("End description"))) {
                                nameDesc = nameDesc + "\n" + line;
                                line = in.readLine();
                            }
                            CurrentNode.descriptionPhase = nameDesc;
                        }

                    } else if (line.startsWith("Description:")) {
                        st = new StringTokenizer(line.substring(13), ", \n\r\t");
                        String nameDesc = line.substring(13);
                        line = in.readLine();
                        while (!(line.startsWith("End description"))) {
                            nameDesc = nameDesc + "\n" + line;
                            line = in.readLine();
                        }
                        CurrentNode.descriptionPhase = nameDesc;
                    }

                } else if (line.startsWith("Arc:")) { //parsing the arc objects
                    // "Source: " is 8 characters and "Dest: " is 6. The nodes are looked up in the
                    // table built so far, so an arc line must come after the node blocks it names.
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(8));

                    //Retrieving the source
                    SourceNode = (PmsNode) nodeTable.get(st.nextToken());

                    //retrieving the destination
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    DestNode = (PmsNode) nodeTable.get(st.nextToken());

                    //Creating the Arc
                    CurrentArc = new PmsArc(PmsP, SourceNode, DestNode);
                    PmsP.addArc(CurrentArc);
                    SourceNode.addOutArc(CurrentArc);
                    DestNode.addInArc(CurrentArc);
                    ((PmsObject) SourceNode).PeerNodes.put(DestNode, CurrentArc);

                    //Getting X1 Y1
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(7), ", \n\r\t");
                    int x1 = Integer.parseInt(st.nextToken());
                    int y1 = Integer.parseInt(st.nextToken());
                    CurrentArc.x1 = x1;
                    CurrentArc.y1 = y1;

                    //Getting X2 Y2
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(7), ", \n\r\t");
                    int x2 = Integer.parseInt(st.nextToken());
                    int y2 = Integer.parseInt(st.nextToken());
                    CurrentArc.x2 = x2;
                    CurrentArc.y2 = y2;

                } else {
                    // Lines no branch handles, such as "Type: Pms", blank lines or "End
                    // description", are skipped.
                    test = ((line = in.readLine()) != null);
                }
            }
            //Closing the file
            in.close();
        } catch (Exception e) {
            // Nodes and arcs added to the pane before the failure stay there.
            RegalMain.displayMessage("The model " + name + " could not be loaded.", 2);
        } finally {
            // Closes the file when parsing stopped early; any error from closing is ignored.
            try { if (in != null) in.close(); } catch (Exception ce) { }
        }
    }

    public Vector stringToVector(String s) {
        Vector V = new Vector();
        int ind = 0;
        int ind1 = 0;
        while (s.indexOf(",", ind) != -1) {
            int indVir = s.indexOf(",", ind);
            String newElem = s.substring(ind1 + 1, indVir);
            V.addElement(newElem);
            if ((indVir + 1) < s.length())
                s = s.substring(indVir + 1, s.length());
        }
        int indCroch = s.indexOf("]", ind);
        if ((ind1 + 1) < indCroch) {
            String newElem = s.substring(ind1 + 1, indCroch);
            V.addElement(newElem);
        }
        return V;
    }

    /**
     * Always answers "NUMERICAL", whatever the symbol or inputs.
     */
    public String matchSignature(String symbol, Vector input) {
        return "NUMERICAL";
    }

    /**
     * Always reports every symbol as known.
     */
    public boolean inSymbolTable(String symbol) {
        return true;
    }

    /**
     * Always gives every symbol the type "NUMERICAL".
     */
    public String getSymbolType(String symbol) {
        return "NUMERICAL";
    }

    public Hashtable stringToHashtable(String s) {
        Hashtable H = new Hashtable();
        int ind = 0;
        int ind1 = 0;
        while (s.indexOf(",", ind) != -1) {
            int indVir = s.indexOf(",", ind);
            int indEg = s.indexOf("=", ind);
            String key = s.substring(ind1 + 1, indEg);
            String val = s.substring(indEg + 1, indVir);
            H.put(key, val);
            if ((indVir + 1) < s.length()) {
                s = s.substring(indVir + 1, s.length());
            }
        }

        int indAcc = s.indexOf("}", ind);
        int indEg = s.indexOf("=", ind);
        String key = s.substring(ind1 + 1, indEg);
        String val = s.substring(indEg + 1, indAcc);
        H.put(key, val);
        return H;
    }

    /**
     * Each entry is read as "x=<int>,y=<int>]": x runs from after "x=" to the next comma, y starts
     * three characters after that comma (skipping ",y=") and ends at the next "]". The string is
     * then cut two characters past that "]".
     */
    public Vector stringToVector1(String s) {
        Vector V = new Vector();
        int ind = 0;
        while (s.indexOf("]", ind) != -1) {
            int indX = s.indexOf("x=", ind);
            int indXVir = s.indexOf(",", indX);
            String x = s.substring(indX + 2, indXVir);
            Integer X = new Integer(x);
            int indCroch = s.indexOf("]", indX);
            int indYCroch = s.indexOf("]", indXVir + 1);
            String y = s.substring(indXVir + 3, indYCroch);
            Integer Y = new Integer(y);
            Point P = new Point(X.intValue(), Y.intValue());
            V.addElement(P);
            s = s.substring(indCroch + 2, s.length());
        }
        return V;
    }

    /**
     * Always reports no match.
     */
    public boolean SignatureMatch(String outputsym, String refsym) {
        return false;
    }

    //This method collects the parameters used in the phase durations
    //that are not defined in the current model

    public void validatorParam() {

        // Cleared first so the list reflects only the current durations, not an earlier call.
        vParamNotDefined.removeAllElements();
        for (int i = 0, size = vNodes.size(); i < size; i++) {
            PmsNode node = (PmsNode) vNodes.elementAt(i);
            if (node.Duration != "") {

                //calling to validatorValue
                validatorValue(node.Duration);

            }//enfif
        }//endfor
        // vUndefinedSymbols is given this same Vector object, so later validatorParam calls clear
        // and refill what it refers to as well.
        vUndefinedSymbols = vParamNotDefined;
    }

    //This method verifies in Duration  parameters of all Nodes (Phases)
    public void validatorValue(String Val) {

        boolean resul;
        RegalValidator validator = new RegalValidator();

        // The literal text "null" stands for an unset duration and adds nothing.
        if (Val.equals("null")) {
            return;
        }

        if (Val.equals(null)) {
            return;
        }

        if (Val != "") {
            resul = validator.isConstant(Val);
            // check if not is number
            if (!resul) {
                Vector vSymb;
                //Verify is  Alphanumeric
                vSymb = validator.getSymbols(Val);
                for (int j = 0, sizeV = vSymb.size(); j < sizeV; j++) {
                    String symb1 = (String) vSymb.elementAt(j);
                    resul = validator.isAlphaNumeric(symb1);
                    // check if is alphanumeric
                    if (!resul) {
                        // A symbol that is not alphanumeric stops checking this value; symbols
                        // already added from it stay in the list.
                        return;
                    }//endif
                    if (!Val.equals("null") && !Val.equals(null)) {
                        //verify if symbol is defined
                        int searchVarDefined = RegalMain.currentModel.vSymbol.indexOf(symb1);
                        if (searchVarDefined == -1) {// not defined
                            // The indexOf check keeps each undefined symbol only once, so a
                            // parameter used in several phases appears once in the generated
                            // header.
                            int indice = vParamNotDefined.indexOf(symb1);
                            // verify if param is in vParamNotDefined
                            if (indice == -1) {// not found
                                //search in the current model
                                int indice1 = RegalMain.currentModel.vSymbol.indexOf(symb1);
                                if (indice1 == -1) {// not found
                                    vParamNotDefined.addElement(symb1);
                                }//endif
                            }//endif
                        }//endif
                    }//endif
                }// endfor
            }// end if
        }//end if
    }
}
