/*
 * Holds one SRN sub-model: a drawing panel of places, immediate transitions, timed transitions and
 * arcs, along with per-model counters and a list of requested outputs. saveModel writes each
 * object as a fixed sequence of labelled lines. openModel(String) reads those lines back by
 * section header and fixed character offsets, so the writer and the reader have to change
 * together. openModel(SRN_Model) rebuilds the same objects from another model's panel instead of
 * from a file, and both loaders create arcs last by looking up their end objects by name on the
 * panel. modelType runs a reachability search over the name links kept in each object's
 * hObjConnected table, and the two change...Connection methods rekey those tables.
 */
package regal.srnet;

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
 * Inherits name, type and vOutputParam from RegalSubModel, which this class fills in. The drawn
 * objects live in the panel's vPlace, vImmTrans, vTimedTrans and vArc lists rather than in fields
 * of the model itself.
 */
public class SRN_Model extends RegalSubModel {
    //------------------------------------------------------------------------------
    public SRN_Panel panel;
    /**
     * Context menu created on the panel by the named constructor; the no-argument constructor
     * leaves both this and panel null.
     */
    public SRN_Popup SrnPOP;
    /**
     * These four counters are written to and read back from the SubModel header of the file;
     * Default zeroes them and openModel(SRN_Model) copies them from the source model.
     */
    int numPlace = 0;
    int numImmediate = 0;
    int numTimed = 0;
    int numArc = 0;
    SRN_Object currentObject;
    SRN_Arc currentArc;
    /**
     * Saved as the "Token displayed" header flag and copied by both loaders.
     */
    boolean isTokenDisplayed = false;
    /**
     * Only openModel(String) and stringToVector set this field (0, then 91 or 92); saveModel uses
     * its own local counter with the same name instead.
     */
    int error; //pour indiquer l'endroit de l'erreur lors de la lecture du fichier

    //-----------------------------------------------------------------------------
    public SRN_Model(String modelName) {
        name = modelName;
        type = "SRN Model";

        // The panel is created with this model as owner and must exist before the popup, which is
        // built on top of it.
        panel = new SRN_Panel(this, name);
        // With no layout manager every object is placed only by its own bounds, which is why the
        // loaders call setBounds after changing a transition's size.
        panel.setLayout(null);
        panel.setSize(2000,1600);
        panel.setVisible(true);

        SrnPOP = new SRN_Popup(panel);
    }

    //-----------------------------------------------------------------------------
    public SRN_Model() {
    }

    //-----------------------------------------------------------------------------
    public void openModel(SRN_Model oldModel) {
        // The counters and token flag are copied first; the loops below then rebuild every place,
        // immediate transition, timed transition and arc of oldModel on this model's panel, in
        // that order.
        numPlace = oldModel.numPlace;
        numImmediate = oldModel.numImmediate;
        numTimed = oldModel.numTimed;
        numArc = oldModel.numArc;
        isTokenDisplayed = oldModel.isTokenDisplayed;

        //falloir creer l'objet avec toutes ses parametres, pou qu'on puisse l'ajouter au panel en fait
        Vector vPlace = oldModel.panel.vPlace;
        // Each place is rebuilt from its field values rather than moved, so oldModel's panel keeps
        // its own objects untouched.
        int i = vPlace.size();
        for (int j = 0; j < i; j++) {
            SRN_Place place = (SRN_Place) vPlace.elementAt(j);
            String namePlace = ((SRN_Object) place).name;
            String numToken = place.numToken;
            int xPlace = ((SRN_Object) place).x;
            int yPlace = ((SRN_Object) place).y;
            // A fresh Hashtable holds the same destination-name to arc-name pairs, so later edits
            // to one model's links don't appear in the other model.
            Hashtable hObjConnected = new Hashtable();
            for(Enumeration keys = ((SRN_Object)place).hObjConnected.keys(); keys.hasMoreElements();){// get elements
                  String nameDest = (String) keys.nextElement();
                  String nameArc = (String) ((SRN_Object)place).hObjConnected.get(nameDest);
                  hObjConnected.put(nameDest,nameArc);
            }
             // vector of the arc connected to object source
            String vInput = ((SRN_Object) place).vInputArc.toString();
            Vector vInputArc = new Vector();
            // The arc name list goes through toString and back: Vector.toString joins the elements
            // with ", " inside brackets, and stringToVector splits on that, so "[a1, a2]" becomes
            // a new Vector holding "a1" and "a2", and an empty list "[]" becomes an empty Vector.
            vInputArc = stringToVector(vInput);

            // vector of arc conneted to destination object
            String vOutput = ((SRN_Object) place).vOutputArc.toString();
            Vector vOutputArc = new Vector();
            vOutputArc = stringToVector(vOutput);

            //place label
            int xTitleLabel = place.placeLabel.x;
            int yTitleLabel = place.placeLabel.y;
            int wTitleLabel = place.placeLabel.width;
            int hTitleLabel = place.placeLabel.height;
            int textWidthTitleLabel = place.placeLabel.textWidth;

            // The constructor receives the panel and the new place is stored nowhere else in this
            // method; its connection table is then replaced with the copy made above.
            SRN_Place pl = new SRN_Place(panel, namePlace, numToken, xPlace, yPlace, vInputArc, vOutputArc, xTitleLabel, yTitleLabel, wTitleLabel, hTitleLabel, textWidthTitleLabel);
            ((SRN_Object) pl).hObjConnected = hObjConnected;
        }

        // Immediate transitions carry their own guard, probability, choice input and weight; the
        // weight is passed as the constructor value and assigned again after construction.
        Vector vTransition = oldModel.panel.vImmTrans;
        i = vTransition.size();
        for (int j = 0; j < i; j++) {
            SRN_Immediate trans = (SRN_Immediate) vTransition.elementAt(j);
            String nameTrans = ((SRN_Object) trans).name;
            int width = ((SRN_Object) trans).width;
            int height = ((SRN_Object) trans).height;
            int xTrans = ((SRN_Object) trans).x;
            int yTrans = ((SRN_Object) trans).y;
            String guard = trans.guard;
            String prob = trans.prob;
            String chInp = trans.choiceInput;
            Hashtable hObjConnected = new Hashtable();

            for(Enumeration keys = ((SRN_Object)trans).hObjConnected.keys(); keys.hasMoreElements();){// get elements
                  String nameDest = (String) keys.nextElement();
                  String nameArc = (String) ((SRN_Object)trans).hObjConnected.get(nameDest);
                  hObjConnected.put(nameDest,nameArc);
            }

            String vInput = ((SRN_Object) trans).vInputArc.toString();
            Vector vInputArc = new Vector();
            vInputArc = stringToVector(vInput);

            String vOutput = ((SRN_Object) trans).vOutputArc.toString();
            Vector vOutputArc = new Vector();
            vOutputArc = stringToVector(vOutput);
            //specific transition parameters
            String typeTrans = ((SRN_Transition) trans).typeTrans;
            String placeDependent = ((SRN_Transition) trans).placeDependent;
            String value = trans.weight;
            //transition label
            int xTitleLabel = ((SRN_Transition) trans).transLabel.x;
            int yTitleLabel = ((SRN_Transition) trans).transLabel.y;
            int wTitleLabel = ((SRN_Transition) trans).transLabel.width;
            int hTitleLabel = ((SRN_Transition) trans).transLabel.height;
            int textWidthTitleLabel = ((SRN_Transition) trans).transLabel.textWidth;

           trans = new SRN_Immediate(panel, nameTrans, xTrans, yTrans, vInputArc, vOutputArc, placeDependent, value,xTitleLabel, yTitleLabel, wTitleLabel, hTitleLabel, textWidthTitleLabel);
            // Only a non-zero width overrides the size chosen by the constructor; setBounds is
            // then needed because the null layout positions components solely by their bounds.
            if (width != 0) {
                ((SRN_Object) trans).width = width;
                ((SRN_Object) trans).height = height;
               ((Component) trans).setBounds(((SRN_Object) trans).x, ((SRN_Object) trans).y, ((SRN_Object) trans).width, ((SRN_Object) trans).height);
            }
            ((SRN_Object) trans).hObjConnected = hObjConnected;
            // These fields are assigned after construction because the constructor call above does
            // not take them as parameters.
            trans.prob = prob;
            trans.guard = guard;
            trans.choiceInput = chInp;
            trans.weight = value;
        }

        // Timed transitions pass Value0 as the constructor value and carry a priority, which the
        // immediate loop does not copy.
        vTransition = oldModel.panel.vTimedTrans;
        i = vTransition.size();
        for (int j = 0; j < i; j++) {
            SRN_Timed trans = (SRN_Timed) vTransition.elementAt(j);
            String nameTrans = ((SRN_Object) trans).name;
            int width = ((SRN_Object) trans).width;
            int height = ((SRN_Object) trans).height;
            int xTrans = ((SRN_Object) trans).x;
            int yTrans = ((SRN_Object) trans).y;
            Hashtable hObjConnected = new Hashtable();

            for(Enumeration keys = ((SRN_Object)trans).hObjConnected.keys(); keys.hasMoreElements();){// get elements
                  String nameDest = (String) keys.nextElement();
                  String nameArc = (String) ((SRN_Object)trans).hObjConnected.get(nameDest);
                  hObjConnected.put(nameDest,nameArc);
            }

            String vInput = ((SRN_Object) trans).vInputArc.toString();
            Vector vInputArc = new Vector();
            vInputArc = stringToVector(vInput);

            String vOutput = ((SRN_Object) trans).vOutputArc.toString();
            Vector vOutputArc = new Vector();
            vOutputArc = stringToVector(vOutput);
            //specific transition parameters 
            String typeTrans = ((SRN_Transition) trans).typeTrans;
            String placeDependent = ((SRN_Transition) trans).placeDependent;
            String value = trans.Value0;
            //transition label
            int xTitleLabel = ((SRN_Transition) trans).transLabel.x;
            int yTitleLabel = ((SRN_Transition) trans).transLabel.y;
            int wTitleLabel = ((SRN_Transition) trans).transLabel.width;
            int hTitleLabel = ((SRN_Transition) trans).transLabel.height;
            int textWidthTitleLabel = ((SRN_Transition) trans).transLabel.textWidth;
            String guard = trans.guard;
            String priority = trans.priority;
            String chInp = trans.choiceInput;
            
            trans = new SRN_Timed(panel, nameTrans, xTrans, yTrans, vInputArc, vOutputArc, placeDependent, value, xTitleLabel, yTitleLabel, wTitleLabel, hTitleLabel, textWidthTitleLabel);
            // Same size rule as for immediate transitions: a width of 0 keeps the constructor's
            // size.
            if (width != 0) {
                ((SRN_Object) trans).width = width;
                ((SRN_Object) trans).height = height;
                ((Component) trans).setBounds(((SRN_Object) trans).x, ((SRN_Object) trans).y, ((SRN_Object) trans).width, ((SRN_Object) trans).height);
            }
            trans.guard = guard;
            trans.choiceInput = chInp;
            trans.priority = priority;
            ((SRN_Object) trans).hObjConnected = hObjConnected;
        }

        // Arcs come last because their end objects are found by name among the places and
        // transitions already rebuilt on this panel.
        i = oldModel.panel.vArc.size();
        for (int j = 0; j < i; j++) {
            SRN_Arc arc = (SRN_Arc) oldModel.panel.vArc.elementAt(j);
            String nameArc = arc.name;
            int x1Arc = arc.x1;
            int y1Arc = arc.y1;
            int x2Arc = arc.x2;
            int y2Arc = arc.y2;
            String typeArc = arc.typeArc;
            String mult = arc.multiplicity;
            String srcArc = arc.Begin.name;
            String destArc = arc.End.name;
            String strArcPoints = arc.ArcPoints.toString();
            Vector vArcPoints = new Vector();
            // stringToVector1 parses the Point.toString text into new Point objects, so the new
            // arc doesn't share the old arc's point list.
            vArcPoints = stringToVector1(strArcPoints);

            SRN_Arc arcNew;
            // Any type other than "Regular" is treated as an inhibitor arc, which is always looked
            // up as running from a place to a transition.
            if (!(typeArc.equals("Regular"))) {
                //SRN_ArcInhibtor
                int circle1Arc = ((SRN_ArcInhibtor) arc).circle1;
                int circle2Arc = ((SRN_ArcInhibtor) arc).circle2;

                SRN_Object Src = null;
                SRN_Object Dest = null;
                Src = panel.PlaceFromName(srcArc);
                Dest = panel.TransitionFromName(destArc);

                arcNew = new SRN_ArcInhibtor(panel, Src, Dest, nameArc, x1Arc, y1Arc, x2Arc, y2Arc, circle1Arc, circle2Arc, mult);
            } else {
                //SRN_ArcRegular
                String typeIO = "";
                // A regular arc whose begin object has type "Place" is an input arc, place to
                // transition; any other begin makes it an output arc, and the two lookups below
                // swap to transition then place.
                if (arc.Begin.type == "Place") {
                    typeIO = "input";
                }

                SRN_Object Src = null;
                SRN_Object Dest = null;
                if (typeIO.equals("input")) {
                    Src = panel.PlaceFromName(srcArc);
                    Dest = panel.TransitionFromName(destArc);
                } else {
                    Src = panel.TransitionFromName(srcArc);
                    Dest = panel.PlaceFromName(destArc);
                }
                arcNew = new SRN_ArcRegular(panel, Src, Dest, nameArc, x1Arc, y1Arc, x2Arc, y2Arc, mult);
            }

            arcNew.ArcPoints = vArcPoints;
            // The choice input is copied as the same String object.
            String chInp = arc.choiceInput;
            arcNew.choiceInput = chInp;

        }
        // A single repaint after all objects exist draws the whole copied net.
        panel.repaint();
    }

    //------------------------------------------------------------------------------
    void Default() {
        // Resets only the counters; objects already on the panel are left as they are.
        numPlace = 0;
        numImmediate = 0;
        numTimed = 0;
        numArc = 0;
    }

    //-----------------------------------------------------------------------------
    public String generateCode() {
        // The main bar's completeCode flag is set before mapping; the returned code text is built
        // entirely by SRN_Mapping over this panel's objects.
        RegalMain.mainBar.completeCode = true;
        SRN_Mapping map = new SRN_Mapping(panel);
        return map.Mapping();
    }

    //-----------------------------------------------------------------------------
    public Vector getSubHier() {
        // An SRN model has no sub-models of its own, so the hierarchy list is always empty.
        return new Vector();
    }

    //------------------------------------------------------------------------------
    public Frame getFrame() {
        // Each call makes a new, separate Frame; the model's drawn content is in panel, not in any
        // frame.
        return new Frame();
    }

    //------------------------------------------------------------------------------
    public Panel getPanel() {
        return panel;
    }

    //------------------------------------------------------------------------------
    public void validatorParam() {
        // Parameter checking is delegated to a fresh SRN_Mapping built over the same panel.
        SRN_Mapping map = new SRN_Mapping(panel);
        map.validatorParam();
    }

    //------------------------------------------------------------------------------
    public void openModel(String fileName) {
        SRN_Transition trans;
        Vector v1;
        Vector v2;

        // Reset so that the message in the catch block reports only this load's stage: 0, or 91 or
        // 92 once stringToVector has run.
        error = 0;
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(fileName, "r");
            String line = in.readLine();
            // A wrong first line only produces a warning message; parsing still continues.
            if (!line.startsWith("Type: SRN Model")) {
                RegalMain.displayMessage("File not correct, not written by REGAL software", 2);
            }
            // Blank separator lines and any line without a known header fall through every branch
            // and are skipped. The "Dest:" and "Arc:" lines of connection lists never reach this
            // test because the section readers consume them, so they are not mistaken for an arc
            // section.
            while ((line = in.readLine()) != null) {
                if (line.startsWith("SubModel:")) {
                    line = in.readLine();
                    // Each offset skips a label: "Name:" is 5 characters, so "Name:
                    // Net1".substring(5) is " Net1" and the tokenizer drops the leading space.
                    StringTokenizer st = new StringTokenizer(line.substring(5));
                    String nameModel = st.nextToken();
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(17));
                    // Offsets 17, 26, 22, 15 and 16 are the lengths of "Number of places:",
                    // "Number of immediate trans:", "Number of timed trans:", "Number of arcs:"
                    // and "Token displayed:" exactly as saveModel writes them.
                    int numPlace = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(26));
                    int numImm = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(22));
                    int numTimed = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(15));
                    int numArc = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(16));
                    // Boolean.parseBoolean gives false for any token other than "true", ignoring
                    // case.
                    boolean isTokenDisplayed = Boolean.parseBoolean(st.nextToken());
        
                    // The locals above share the field names and shadow them, so the values have
                    // to be copied into the fields explicitly here.
                    this.numPlace = numPlace;
                    this.numImmediate = numImm;
                    this.numTimed = numTimed;
                    this.numArc =numArc;
                    this.isTokenDisplayed = isTokenDisplayed;
                } else if (line.startsWith("Place:")) {
                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(5));
                    String namePlace = st.nextToken();

                    line = in.readLine();
                    st = new StringTokenizer(line.substring(6));
                    String numToken = st.nextToken();

                    line = in.readLine();
                    // The delimiter set includes the comma, so "X, Y: 120,80" cut at offset 5
                    // yields 120 and 80.
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    int xPlace = Integer.parseInt(st.nextToken());
                    int yPlace = Integer.parseInt(st.nextToken());

                    Hashtable hObjConnected = new Hashtable();

                    line = in.readLine();
                    // Offset 28 skips "Number of connected objects:"; the count says how many
                    // Dest/Arc line pairs follow.
                    st = new StringTokenizer(line.substring(28));
                    int numConnObj = Integer.parseInt(st.nextToken());

                    for (int j = 0; j < numConnObj; j++) {
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(5));
                        String first = st.nextToken();
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(4));
                        String second = st.nextToken();
                        // Keys are destination object names and values are the connecting arc
                        // names; a repeated destination keeps only the last arc read.
                        hObjConnected.put(first, second);
                    }

                    // vector of the arc connected to object source
                    line = in.readLine();
                    // Offset 11 skips "vInputArc: ". A stored "null" yields an empty Vector
                    // whichever branch runs, because stringToVector finds neither a comma nor a
                    // closing bracket in it.
                    String vInput = line.substring(11, line.length());
                    Vector vInputArc = new Vector();
                    if (!(vInput.equals("null\r"))) {
                        vInputArc = stringToVector(vInput);
                    }

                    // vector of arc conneted to destination object
                    line = in.readLine();
                    String vOutput = line.substring(12, line.length());
                    Vector vOutputArc = new Vector();
                    if (!(vOutput.equals("null\r"))) {
                        vOutputArc = stringToVector(vOutput);
                    }

                    // Skips the "Place label:" header line.
                    line = in.readLine();
                    //Add label
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    int xTitleLabel = Integer.parseInt(st.nextToken());
                    int yTitleLabel = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    // Offset 15 skips "Width, Height:" and the comma delimiter separates the two
                    // sizes; offset 11 below skips "Textwidth: ".
                    st = new StringTokenizer(line.substring(15), ", \n\r\t");
                    int wTitleLabel = Integer.parseInt(st.nextToken());
                    int hTitleLabel = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(11), ", \n\r\t");
                    int textWidthTitleLabel = Integer.parseInt(st.nextToken());

                    // Built the same way as in openModel(SRN_Model), using the values just read.
                    SRN_Place pl = new SRN_Place(panel, namePlace, numToken, xPlace, yPlace, vInputArc, vOutputArc, xTitleLabel, yTitleLabel, wTitleLabel, hTitleLabel, textWidthTitleLabel);
                    ((SRN_Object) pl).hObjConnected = hObjConnected;
                } else if (line.startsWith("Immediate:") || line.startsWith("Timed:")) {
                    // width stays 0 unless the section has Width and Height lines, which keeps the
                    // constructor's size further down.
                    int width=0;
                    int height=0;
                    boolean immTrans;
                    // The header only decides which lines are read; the class actually built is
                    // chosen later by the Type Transition value.
                    if (line.startsWith("Immediate:")) {
                        immTrans = true;
                    } else {
                        immTrans = false;
                    }

                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(5));
                    String nameTrans = st.nextToken();

                    line = in.readLine();
                    // The Width and Height lines are optional; without them this line is already
                    // the "X, Y:" line, so the offset 5 parse below works either way.
                    if(line.startsWith("Width:")){
                        st = new StringTokenizer(line.substring(7));
                        width = Integer.parseInt(st.nextToken());

                        line = in.readLine();
                        st = new StringTokenizer(line.substring(8));
                        height = Integer.parseInt(st.nextToken());

                        line = in.readLine();
                    }
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    

                    int xTrans = Integer.parseInt(st.nextToken());
                    int yTrans = Integer.parseInt(st.nextToken());

                    String prob="";
                    String guard="";
                    String chInp="";
                    String priority ="";
                    // Immediate sections carry Guard, Probability and Choice Input before the
                    // connection list, while timed sections carry Guard, Priority and Choice Input
                    // after the labels, matching the order saveModel writes.
                    if (immTrans==true) {
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(7));
                        guard = st.nextToken();
                        // saveModel writes "null" for an empty value because an empty value would
                        // leave no token for nextToken; it is turned back into the empty string
                        // here.
                        if(guard.equals("null")){
                             guard = "";
                         }

                        line = in.readLine();
                        st = new StringTokenizer(line.substring(13));
                        prob = st.nextToken();
                        if(prob.equals("null")){
                             prob = "";
                         }

                        line = in.readLine();
                        // Choice Input is taken as the whole rest of the line after "Choice Input:
                        // ", so it may contain spaces, unlike the tokenized fields.
                        chInp = line.substring(14);
                    }

                    Hashtable hObjConnected = new Hashtable();
                    line = in.readLine();

                    st = new StringTokenizer(line.substring(28));
                    int numConnObj = Integer.parseInt(st.nextToken());

                    for (int j = 0; j < numConnObj; j++) {
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(5));
                        String first = st.nextToken();
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(4));
                        String second = st.nextToken();
                        hObjConnected.put(first, second);
                    }
                    // vector of the arc connected to object source
                    line = in.readLine();
                    String vInput = line.substring(11, line.length());
                    Vector vInputArc = new Vector();
                    if (!(vInput.equals("null\r"))) {
                        vInputArc = stringToVector(vInput);
                    }

                    // vector of arc conneted to destination object
                    line = in.readLine();
                    String vOutput = line.substring(12, line.length());
                    Vector vOutputArc = new Vector();
                    if (!(vOutput.equals("null\r"))) {
                        vOutputArc = stringToVector(vOutput);
                    }

                    line = in.readLine();
                    // Offsets 16, 16 and 17 skip "Type Transition:", "Place Dependent:" and "Value
                    // Transition:"; the first value picks the class built below.
                    st = new StringTokenizer(line.substring(16));
                    String typeTrans = st.nextToken();

                    line = in.readLine();
                    st = new StringTokenizer(line.substring(16));
                    String placeDependent = st.nextToken();
                    if(placeDependent.equals("null")){
                        placeDependent="";
                    }
                    
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(17));
                    String value = st.nextToken();
                    if(value.equals("null")){
                        value="";
                    }

                    // Skips the "Transition label:" header line.
                    line = in.readLine();
                    //Add labels
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5), ", \n\r\t");
                    int xTitleLabel = Integer.parseInt(st.nextToken());
                    int yTitleLabel = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(15), ", \n\r\t");
                    int wTitleLabel = Integer.parseInt(st.nextToken());
                    int hTitleLabel = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(11), ", \n\r\t");
                    int textWidthTitleLabel = Integer.parseInt(st.nextToken());

                    // Timed sections are read in the order saveModel writes them: guard, then
                    // priority (offset 10 skips "Priority: "), then choice input.
                    if(immTrans==false){
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(7));
                        guard = st.nextToken();
                        if(guard.equals("null")){
                            guard = "";
                         }
                        line = in.readLine();
                        st = new StringTokenizer(line.substring(10));
                        priority = st.nextToken();
                        if(priority.equals("null")){
                            priority="";
                        }
                        line = in.readLine();
                        chInp = line.substring(14);

                    } else {
                        // The Priority line of an immediate section may be absent. In that case
                        // the line read here is the blank separator, and priority falls back to
                        // "10"; "null" stands for an empty priority.
                        line = in.readLine();
                        if(line.startsWith("Priority")){
                             st = new StringTokenizer(line.substring(10));
                             priority = st.nextToken();
                             if(priority.equals("null")){
                                priority="";
                             }
                        } else {
                            priority="10";
                        }
                    }

                    
                    // For an Immediate, weight ends up as the priority just read, or "10" when
                    // that line is absent, overriding the constructor value; saveModel writes
                    // weight on both the Value Transition and Priority lines, so the two normally
                    // agree.
                    if(typeTrans.equals("Immediate")){
                        trans = new SRN_Immediate(panel, nameTrans, xTrans, yTrans, vInputArc, vOutputArc, placeDependent, value, xTitleLabel, yTitleLabel, wTitleLabel, hTitleLabel, textWidthTitleLabel);
                        ((SRN_Immediate)trans).prob = prob;
                        ((SRN_Immediate)trans).guard = guard;
                        ((SRN_Immediate)trans).choiceInput = chInp;
                        ((SRN_Immediate)trans).weight = priority;
                    } else {
                        // For a Timed, the Value Transition becomes the constructor value, which
                        // openModel(SRN_Model) reads back from Value0.
                        trans = new SRN_Timed(panel, nameTrans, xTrans, yTrans, vInputArc, vOutputArc, placeDependent, value, xTitleLabel, yTitleLabel, wTitleLabel, hTitleLabel, textWidthTitleLabel);
                        ((SRN_Timed)trans).guard = guard;
                        ((SRN_Timed)trans).choiceInput = chInp;
                        ((SRN_Timed)trans).priority = priority;
                    }
                    // As in openModel(SRN_Model), only a non-zero width replaces the constructor's
                    // size and resets the bounds.
                    if(width!=0){
                            ((SRN_Object) trans).width=width;
                            ((SRN_Object) trans).height=height;
                            ((Component) trans).setBounds(((SRN_Object) trans).x,((SRN_Object) trans).y,((SRN_Object) trans).width,((SRN_Object) trans).height);
                        }
                    ((SRN_Object) trans).hObjConnected = hObjConnected;

                } else if (line.startsWith("Arc:")) {
                    // An arc section has seven fixed lines followed by one line whose content
                    // depends on the arc type.
                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(5));
                    String nameArc = st.nextToken();
                    line = in.readLine();
                    // Offset 15 skips "X1, Y1, X2, Y2:"; the four end coordinates are split on
                    // commas and spaces.
                    st = new StringTokenizer(line.substring(15), ", \n\r\t");
                    int x1Arc = Integer.parseInt(st.nextToken());
                    int y1Arc = Integer.parseInt(st.nextToken());
                    int x2Arc = Integer.parseInt(st.nextToken());
                    int y2Arc = Integer.parseInt(st.nextToken());
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    String typeArc = st.nextToken();
                    line = in.readLine();
                    // Offset 13 skips "Multiplicity:"; offsets 4 and 5 below skip "Src:" and
                    // "Dest:", and both names are later resolved through the panel lookups.
                    st = new StringTokenizer(line.substring(13));
                    String mult = st.nextToken();
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(4));
                    String srcArc = st.nextToken();
                    line = in.readLine();
                    st = new StringTokenizer(line.substring(5));
                    String destArc = st.nextToken();

                    line = in.readLine();
                    // Offset 12 also skips the opening bracket after "ArcPoints: ", which
                    // stringToVector1 does not need since it locates each point by its "x="
                    // marker.
                    String strArcPoints = line.substring(12, line.length());
                    Vector vArcPoints = new Vector();
                    vArcPoints = stringToVector1(strArcPoints);

                    line = in.readLine();
                    st = new StringTokenizer(line.substring(14));
                    // Unlike transitions, an arc's choice input keeps only its first
                    // whitespace-separated token.
                    String chInp = st.nextToken();

                    SRN_Arc arc;
                    if (!(typeArc.equals("Regular"))) {
                       // Inhibitor arcs are followed by a "Circle1, Circle2:" line, and offset 17
                       // skips that label.
                       line=in.readLine();
                       st = new StringTokenizer(line.substring(17), ", \n\r\t");
                       int circle1Arc= Integer.parseInt(st.nextToken());
                       int circle2Arc=Integer.parseInt(st.nextToken());

                       SRN_Object Src=null;
                       SRN_Object Dest=null;
                       Src = panel.PlaceFromName(srcArc);
                       Dest = panel.TransitionFromName(destArc);

                      arc = new SRN_ArcInhibtor(panel, Src, Dest, nameArc, x1Arc, y1Arc,x2Arc, y2Arc,circle1Arc,circle2Arc,mult);
                    }else{
                        line=in.readLine();
                        // Regular arcs are followed by a "TypeIO:" line; "input" means place to
                        // transition and any other value means transition to place.
                        st = new StringTokenizer(line.substring(7));
                        String typeIO = st.nextToken();
                        SRN_Object Src=null;
                        SRN_Object Dest=null;
                        if (typeIO.equals("input")){
                            Src = panel.PlaceFromName(srcArc);
                            Dest = panel.TransitionFromName(destArc);
                        } else {
                            Src = panel.TransitionFromName(srcArc);
                            Dest = panel.PlaceFromName(destArc);
                        }
                        arc = new SRN_ArcRegular(panel,Src,Dest,nameArc,x1Arc,y1Arc,x2Arc,y2Arc,mult);
                    }
                    arc.choiceInput = chInp;

                    arc.ArcPoints = vArcPoints;

                } else if (line.startsWith("Output:")){
                    // Offset 16 skips "Outputs created:"; that many output entries follow.
                    line = in.readLine();
                    StringTokenizer st = new StringTokenizer(line.substring(16));
                    int numOut = Integer.parseInt(st.nextToken());
                    for(int l = 0; l<numOut;l++){
                        v1 = new Vector();
                        line = in.readLine();
                        // Tokenizing only on line breaks keeps the whole name, spaces included;
                        // Time and State below are read the same way.
                        st=new StringTokenizer(line.substring(13),"\r\n");
                        String nameOut = st.nextToken();
                        v1.addElement(nameOut);

                        line = in.readLine();
                        st=new StringTokenizer(line.substring(6),"\r\n");
                        String timeOut = st.nextToken();
                        timeOut = checkStringNull(timeOut);
                        v1.addElement(timeOut);

                        line = in.readLine();
                        st=new StringTokenizer(line.substring(7),"\r\n");
                        String stateOut = st.nextToken();
                        stateOut = checkStringNull(stateOut);
                        v1.addElement(stateOut);

                        line = in.readLine();
                        st = new StringTokenizer(line.substring(12));
                        // Offset 12 skips "Grid values:"; that many "Val:" lines follow.
                        int numValGrid = Integer.parseInt(st.nextToken());

                        v2 = new Vector();
                        for(int k=0;k<numValGrid;k++){
                            line = in.readLine();
                            st = new StringTokenizer(line.substring(5),"\r\n");
                            String valGridOut = st.nextToken();
                            v2.addElement(valGridOut);
                        }
                        // Each output entry is a Vector of seven elements: name, time, state, the
                        // grid-value Vector and three empty strings, and saveModel writes only the
                        // first four.
                        v1.addElement(v2);

                        v1.addElement("");
                        v1.addElement("");
                        v1.addElement("");

                        // Entries are appended to whatever vOutputParam already holds; nothing
                        // here clears it first.
                        vOutputParam.addElement(v1);
                    }
                }
            }

            in.close();
        } catch (Exception e) {
            // Any exception, such as a missing line or a number that fails to parse, ends the load
            // here, and objects created before the failure are not removed by this method.
            RegalMain.displayMessage("Error in opening the SRN model " + fileName + " from file" + " - " + "Error #" + error, 2);
        } finally {
            try { if (in != null) in.close(); } catch (Exception ex) {}
        }
    }

    //------------------------------------------------------------------------------
    public void saveModel() {
        // For a Directory of "/models/", a current model named "Net" and this sub-model named
        // "S1", the file is "/models/Net_S1.srn".
        String fileName = RegalMain.currentModel.Directory + RegalMain.currentModel.name + "_" + name + ".srn";
        saveModel(fileName);

    }

    //------------------------------------------------------------------------------
    public void saveModel(String fileName) {
        // This local shadows the field and marks the section being written for the error message:
        // 0 for the header, 1 for places, 2 for both kinds of transition, 5 for arcs.
        int error = 0;
        PrintWriter fos = null;
        try {
            fos = new PrintWriter(new FileOutputStream(fileName));
            // This first line is the one openModel(String) checks for.
            fos.println("Type: SRN Model");
            fos.println("");

            fos.println("SubModel:");
            fos.println("Name: " + name);
            fos.println("Number of places: " + numPlace);
            fos.println("Number of immediate trans: " + numImmediate);
            fos.println("Number of timed trans: " + numTimed);
            // No space follows the colon on this line or the next; the reader's offsets 15 and 16
            // still work because tokenizing drops any leading space.
            fos.println("Number of arcs:" + numArc);
            fos.println("Token displayed:" + isTokenDisplayed);
            
            // Each section ends with a blank line, which the reader's main loop skips.
            fos.println("");
            //save places
            int i = panel.vPlace.size();
            error = 1;
            for (int j = 0; j < i; j++) {
                SRN_Place pl = (SRN_Place) panel.vPlace.elementAt(j);
                fos.println("Place:");
                fos.println("Name: " + ((SRN_Object) pl).name);
                fos.println("Token: " + pl.numToken);
                fos.println("X, Y: " + ((SRN_Object) pl).x + "," + ((SRN_Object) pl).y);
                // The count is written first so the reader knows how many Dest/Arc pairs to read.
                fos.println("Number of connected objects: " + ((SRN_Object) pl).hObjConnected.size());

                Enumeration keys;
                for (keys = ((SRN_Object) pl).hObjConnected.keys(); keys.hasMoreElements();) {// get elements
                    String nameDest = (String) keys.nextElement();
                    String nameArc = (String) ((SRN_Object) pl).hObjConnected.get(nameDest);
                    fos.println("Dest: " + nameDest);
                    fos.println("Arc:" + nameArc);
                }

                // An empty list is written as "null" rather than "[]".
                if( ((SRN_Object)pl).vInputArc.size() == 0){
                    fos.println("vInputArc: null");
                } else {
                    fos.println("vInputArc: " + ((SRN_Object) pl).vInputArc.toString());
                }
                if( ((SRN_Object)pl).vOutputArc.size() == 0){
                    fos.println("vOutputArc: null");
                } else {
                    fos.println("vOutputArc: " + ((SRN_Object) pl).vOutputArc.toString());
                }
                fos.println("Place label:");
                fos.println("X, Y: " + pl.placeLabel.x + "," + pl.placeLabel.y);
                fos.println("Width, Height: " + pl.placeLabel.width + "," + pl.placeLabel.height);
                fos.println("Textwidth: " + pl.placeLabel.textWidth);
                fos.println("");
            }
            //save immediate trans
            error = 2;
            Vector vTransition = panel.vImmTrans;
            i = vTransition.size();
            for (int j = 0; j < i; j++) {
                SRN_Immediate trans = (SRN_Immediate) vTransition.elementAt(j);
                fos.println("Immediate:");    
                fos.println("Name: " + ((SRN_Object) trans).name);
                // Width and Height are always written here, so files from this method always take
                // the reader's optional-size branch.
                fos.println("Width: "+ ((SRN_Object) trans).width);
                fos.println("Height: "+ ((SRN_Object) trans).height);
                fos.println("X, Y: " + ((SRN_Object) trans).x + "," + ((SRN_Object) trans).y);
                // Empty text fields are written as "null" so the reader always finds a token; it
                // turns "null" back into "".
                if(trans.guard.equals("")){
                    fos.println("Guard: null");
                } else {
                    fos.println("Guard: " + trans.guard);
                }
                if(trans.prob.equals("")){
                    fos.println("Probability: null");
                } else {
                    fos.println("Probability: " + trans.prob);
                }
                // Written raw, because the reader takes the whole rest of the line.
                fos.println("Choice Input: "+ trans.choiceInput);
                fos.println("Number of connected objects: " + ((SRN_Object) trans).hObjConnected.size());
                Enumeration keys;
                for (keys = ((SRN_Object) trans).hObjConnected.keys(); keys.hasMoreElements();) {// get elements
                    String nameDest = (String) keys.nextElement();
                    String nameArc = (String) ((SRN_Object) trans).hObjConnected.get(nameDest);
                    fos.println("Dest: " + nameDest);
                    fos.println("Arc:" + nameArc);
                }

                if( ((SRN_Object)trans).vInputArc.size() == 0){
                    fos.println("vInputArc: null");
                } else {
                    fos.println("vInputArc: " + ((SRN_Object) trans).vInputArc.toString());
                }
                if( ((SRN_Object)trans).vOutputArc.size() == 0){
                    fos.println("vOutputArc: null");
                } else {
                    fos.println("vOutputArc: " + ((SRN_Object) trans).vOutputArc.toString());
                }

                fos.println("Type Transition: " + ((SRN_Transition) trans).typeTrans);
                if(((SRN_Transition) trans).placeDependent.equals("")){
                    fos.println("Place Dependent: null");
                } else{
                    fos.println("Place Dependent: " + ((SRN_Transition) trans).placeDependent);
                }
                if (trans.weight.equals("")){
                    fos.println("Value Transition: null");
                }else {
                    fos.println("Value Transition: " + trans.weight);
                }
                fos.println("Transition label:");
                fos.println("X, Y: " + ((SRN_Transition) trans).transLabel.x + "," + ((SRN_Transition) trans).transLabel.y);
                fos.println("Width, Height: " + ((SRN_Transition) trans).transLabel.width + "," + ((SRN_Transition) trans).transLabel.height);
                fos.println("Textwidth: " + ((SRN_Transition) trans).transLabel.textWidth);
                // The weight is written again as Priority, and the reader stores that back into
                // weight.
                if (trans.weight.equals("")) {
                    fos.println("Priority: null");
                } else {
                    fos.println("Priority: " + trans.weight);
                }
                fos.println("");
            }
            //save timed trans
            vTransition = panel.vTimedTrans;
            // Timed sections write the labels before Guard, Priority and Choice Input, the order
            // the reader's timed branch expects.
            i = vTransition.size();
            for (int j = 0; j < i; j++) {
                SRN_Transition trans = (SRN_Transition) vTransition.elementAt(j);
                fos.println("Timed:");
                fos.println("Name: " + ((SRN_Object) trans).name);
                fos.println("Width: "+ ((SRN_Object) trans).width);
                fos.println("Height: "+ ((SRN_Object) trans).height);
                fos.println("X, Y: " + ((SRN_Object) trans).x + "," + ((SRN_Object) trans).y);
                fos.println("Number of connected objects: " + ((SRN_Object) trans).hObjConnected.size());

                Enumeration keys;
                for (keys = ((SRN_Object) trans).hObjConnected.keys(); keys.hasMoreElements();) {// get elements
                    String nameDest = (String) keys.nextElement();
                    String nameArc = (String) ((SRN_Object) trans).hObjConnected.get(nameDest);
                    fos.println("Dest: " + nameDest);
                    fos.println("Arc:" + nameArc);
                }

                if (((SRN_Object) trans).vInputArc.size() == 0) {
                    fos.println("vInputArc: null");
                } else {
                    fos.println("vInputArc: " + ((SRN_Object) trans).vInputArc.toString());
                }
                if (((SRN_Object) trans).vOutputArc.size() == 0) {
                    fos.println("vOutputArc: null");
                } else {
                    fos.println("vOutputArc: " + ((SRN_Object) trans).vOutputArc.toString());
                }

                fos.println("Type Transition: " + trans.typeTrans);
                if(trans.placeDependent.equals("")){
                    fos.println("Place Dependent: null");
                } else{
                    fos.println("Place Dependent: " + trans.placeDependent);
                }
                // Value0 is the value written for a timed transition.
                if (((SRN_Timed) trans).Value0.equals("")){
                    fos.println("Value Transition: null");
                }else {
                    fos.println("Value Transition: " + ((SRN_Timed) trans).Value0);
                }

                fos.println("Transition label:");
                fos.println("X, Y: " + trans.transLabel.x + "," + trans.transLabel.y);
                fos.println("Width, Height: " + trans.transLabel.width + "," + trans.transLabel.height);
                fos.println("Textwidth: " + trans.transLabel.textWidth);

                if(((SRN_Timed)trans).guard.equals("")){
                    fos.println("Guard: null");
                } else {
                    fos.println("Guard: " + ((SRN_Timed)trans).guard);
                }
                
                if (((SRN_Timed) trans).priority.equals("")){
                    fos.println("Priority: null");
                }else {
                    fos.println("Priority: " + ((SRN_Timed) trans).priority);
                }

                fos.println("Choice Input: " + ((SRN_Timed)trans).choiceInput);

                fos.println("");
            }
            //save arc
            i = panel.vArc.size();
            for (int j = 0; j < i; j++) {
                SRN_Arc arc = (SRN_Arc) panel.vArc.elementAt(j);
                // error stays 5 for every arc written.
                error = 5;
                fos.println("Arc:");
                fos.println("Name: " + arc.name);
                fos.println("X1, Y1, X2, Y2: " + arc.x1 + "," + arc.y1 + "," + arc.x2 + "," + arc.y2);
                fos.println("Type: " + arc.typeArc);
                fos.println("Multiplicity: " + arc.multiplicity);
                fos.println("Src: " + arc.Begin.name);
                fos.println("Dest: " + arc.End.name);
                // Vector and Point toString give text such as "[java.awt.Point[x=10,y=20]]", which
                // is the form stringToVector1 parses.
                fos.println("ArcPoints: " + arc.ArcPoints.toString());
                fos.println("Choice Input: " + arc.choiceInput);
                // Exactly one type-dependent line is written per arc, and the reader reads exactly
                // one, choosing which by the Type value.
                if (arc.typeArc != "Regular") {
                    fos.println("Circle1, Circle2: " + ((SRN_ArcInhibtor) arc).circle1 + "," + ((SRN_ArcInhibtor) arc).circle2);
                }else{
                    // Direction comes from the begin object's type: a place at the start means an
                    // input arc.
                    if (arc.Begin.type == "Place") {
                        fos.println("TypeIO: " + "input");
                    }else{
                        fos.println("TypeIO: " + "output");
                    }
                }
                fos.println("");
            }

            //save outputs
            fos.println("");
            fos.println("Output:");
            int lg = vOutputParam.size();
            fos.println("Outputs created: "+ String.valueOf(lg));
            for(int j=0;j<lg;j++){
                Vector v1 = (Vector)vOutputParam.elementAt(j);
                int sz = v1.size();
                fos.println("Output name: "+ (String)v1.elementAt(0));
                
                // Time and State use "null" for empty, like the other fields.
                String time=(String)v1.elementAt(1);
                if(time.equals("")){
                    fos.println("Time: null");
                }else {
                    fos.println("Time: "+ (String)v1.elementAt(1));
                }

                String state=(String)v1.elementAt(2);
                if(state.equals("")){
                    fos.println("State: null");
                }else {
                    fos.println("State: "+ (String)v1.elementAt(2));
                }
                // The grid values are the Vector at index 3; the three trailing elements of each
                // entry are not written.
                Vector v2 = (Vector) v1.elementAt(3);
                fos.println("Grid values: " + String.valueOf(v2.size()));
                int numGrid = v2.size();
                for(int l = 0; l<numGrid;l++){
                    fos.println("Val: "+ (String)v2.elementAt(l));
                }
            }

            // close runs again in finally; closing a PrintWriter that is already closed has no
            // effect.
            fos.close();
        } catch (Exception e) {
            RegalMain.displayMessage("Error in saving SRN model to file" + " - " + "Error #" + error,2);
        } finally {
            if (fos != null) fos.close();
        }
    }

    //Function from String to Vector
    //------------------------------------------------------------
    public Vector stringToVector(String str) {
            // Splits the text of Vector.toString back into elements. begin stays 1, which skips
            // the "[" on the first pass and the space after each comma afterwards. For "[a1, a2,
            // a3]", the first pass gives "a1" and leaves " a2, a3]", the next gives "a2" and
            // leaves " a3]", which has no comma, so the text between position 1 and "]" gives
            // "a3".
            Vector result = new Vector();
            String newElem;
            int ind = 0;
            int begin = 1;
            int indComma;
            error = 91;
            // ind stays 0; each pass cuts the consumed prefix off str instead of moving a search
            // index forward.
            while (str.indexOf(",", ind) != -1) {
                indComma = str.indexOf(",", ind);
                newElem = str.substring(begin, indComma);
                result.addElement(newElem);
                if ((indComma + 1) < str.length()) {
                    str = str.substring(indComma + 1, str.length());
                }
            }
            error = 92;
            try {
                // With no closing bracket indEnd is -1 and nothing is added; for "[]" indEnd is 1,
                // equal to begin, so the result is also empty.
                int indEnd = str.indexOf("]", ind);
                if (begin < indEnd) {
                    newElem = str.substring(begin, indEnd);
                    result.addElement(newElem);
                }
            } catch (Exception e) {
                RegalMain.displayMessage("Error in opening SRN model from file", 0);
            }
            return result;
        }
        //------------------------------------------------------------
    public Vector stringToVector1(String str) {
            // Reads each point's x between "x=" and the next comma, and y from three characters
            // after that comma (skipping ",y=") up to the next "]". For
            // "java.awt.Point[x=10,y=20], java.awt.Point[x=30,y=40]]" the first pass yields
            // (10,20), and str is cut two characters past that "]", dropping "]," and keeping the
            // leading space.
            Vector result = new Vector();
            int indX;
            String x;
            Integer X;
            int indXcomma;
            int indYBarre;
            String y;
            Integer Y;
            Point P;
            int begin = 0;
            int ind = 0;
            int indBarre;
            // parses the points written as "[java.awt.Point[x=..,y=..], ...]"
            while (str.indexOf("]", ind) != -1) {
                indX = str.indexOf("x=", ind);
                indXcomma = str.indexOf(",", indX);
                x = str.substring(indX + 2, indXcomma);
                X = new Integer(x);
                // indBarre and indYBarre find the same "]", the one closing this point, since none
                // lies between "x=" and the comma.
                indBarre = str.indexOf("]", indX);
                indYBarre = str.indexOf("]", indXcomma + 1);
                y = str.substring(indXcomma + 3, indYBarre);
                Y = new Integer(y);
                P = new Point(X.intValue(), Y.intValue());
                result.addElement(P);
                // After the last point both closing brackets are passed, str becomes empty and the
                // loop stops.
                str = str.substring(indBarre + 2, str.length());
            }
            return result;
        }
        
    //Function for defining the model type
     //---------------------------------------------------------------------
    public String modelType(){
            // The net counts as irreducible only if every place reaches all places; the first
            // start place that fails ends the check.
            Vector vStates = panel.vPlace;
            //the state number
            int placeCount = vStates.size();
            SRN_Place pl;
            boolean result;
            for(int i = 0;i<placeCount;i++){
                pl = (SRN_Place) panel.vPlace.elementAt(i);
                result = placeReachAll(pl);
                if( result==false){
                    return "Not-irreducible";
                }
            }
            return "irreducible";
        }
        //---------------------------------------------------------
     boolean placeReachAll(SRN_Place curPlace){
             // Breadth-first search over names: for each reached place it follows the keys of its
             // hObjConnected table as transition names, then each transition's keys as place
             // names, adding places not yet seen. vStatesReached doubles as the queue, since the
             // loop re-reads its size on every pass and so also visits places appended during the
             // scan.
             Vector vStates = new Vector();
             vStates = panel.vPlace;
             Vector vStatesReached = new Vector();
             SRN_Place node = null;
             SRN_Place node1=null;
             SRN_Arc arc = null;
             vStatesReached.addElement(((SRN_Object)curPlace).name);
             int indice;
             String placeStr;
             for(indice = 0; indice <=vStatesReached.size()-1; indice++){
                 // take the next reached place
                 placeStr = (String) vStatesReached.elementAt(indice);
                 SRN_Place place = panel.PlaceFromName(placeStr);
                 int i1;
                 i1=((SRN_Object)place).hObjConnected.size();
                 // A reached place with no links, or a linked transition with no links, fails the
                 // whole check immediately.
                 if(i1==0){
                     return false;
                     }
                 Enumeration placeKeys;
                 placeKeys=((SRN_Object)place).hObjConnected.keys();
                 String transStr;
                 for(int j=0;j<i1;j++){
                      transStr=(String) placeKeys.nextElement();
                      SRN_Transition trans=panel.TransitionFromName(transStr);
                      int i2;
                      i2=((SRN_Object)trans).hObjConnected.size();
                      if(i2==0){return false;}
                      Enumeration transKeys;
                      transKeys=((SRN_Object)trans).hObjConnected.keys();
                      String placeStr1;
                      for(int j1=0;j1<i2;j1++){
                          placeStr1=(String)transKeys.nextElement();
                          SRN_Place pl=panel.PlaceFromName(placeStr1);
                          int indiceNode;
                          indiceNode=vStatesReached.indexOf(((SRN_Object)pl).name);
                          // indexOf keeps each name only once, so the list length counts the
                          // distinct places reached, the start place included.
                          if (indiceNode == -1){
                            vStatesReached.addElement(((SRN_Object) pl).name);
                            }
                      }
                    
                   }
                }
                // we check if the place reached are all present in the model
                int nodeReached = vStatesReached.size();
                // Example: places P1 and P2, with P1 linked to T1, T1 to P2, P2 to T2 and T2 to
                // P1; starting from P1 reaches P1 and P2, so size 2 equals the vPlace size of 2
                // and the result is true.
                if (nodeReached != vStates.size()){
                    return false;
                  }
            return true;
        }
         //---------------------------------------------------------    
     void changeTransConnection(String oldName, String newName){
         // Rekeys every place's link table from oldName to newName, keeping the same arc name as
         // the value; transition tables and the arcs themselves are not touched.
         int i = panel.vPlace.size();
         for (int j = 0; j < i; j++){
             SRN_Place pl = (SRN_Place) panel.vPlace.elementAt(j);
              for(Enumeration keys = ((SRN_Object)pl).hObjConnected.keys(); keys.hasMoreElements();){// get elements
                  String nameDest = (String) keys.nextElement();
                  String nameArc = (String) ((SRN_Object)pl).hObjConnected.get(nameDest);
                    if (nameDest.equals(oldName)){
                     ((SRN_Object)pl).hObjConnected.remove(oldName);
                     ((SRN_Object)pl).hObjConnected.put(newName,nameArc);
                    }
                }
          }
        }   
         //------------------------------------------------------------------------------
    void changePlaceConnection(String oldName, String newName){
        // The same rekeying applied to transition link tables, over both the immediate and the
        // timed lists, since a place name can appear as a key in either kind.
        Vector vTransition = panel.vImmTrans;
        int i = vTransition.size();
        for (int j = 0; j < i; j++) {
            SRN_Transition trans = (SRN_Transition) vTransition.elementAt(j);
            for (Enumeration keys = ((SRN_Object) trans).hObjConnected.keys(); keys.hasMoreElements();) {// get elements
                String nameDest = (String) keys.nextElement();
                String nameArc = (String) ((SRN_Object) trans).hObjConnected.get(nameDest);
                if (nameDest.equals(oldName)) {
                    ((SRN_Object) trans).hObjConnected.remove(oldName);
                    ((SRN_Object) trans).hObjConnected.put(newName, nameArc);
                }
            }
        }
        vTransition = panel.vTimedTrans;
        i = vTransition.size();
        for (int j = 0; j < i; j++) {
            SRN_Transition trans = (SRN_Transition) vTransition.elementAt(j);
            for (Enumeration keys = ((SRN_Object) trans).hObjConnected.keys(); keys.hasMoreElements();) {// get elements
                String nameDest = (String) keys.nextElement();
                String nameArc = (String) ((SRN_Object) trans).hObjConnected.get(nameDest);
                if (nameDest.equals(oldName)) {
                    ((SRN_Object) trans).hObjConnected.remove(oldName);
                    ((SRN_Object) trans).hObjConnected.put(newName, nameArc);
                }
            }
        }
    }
}
