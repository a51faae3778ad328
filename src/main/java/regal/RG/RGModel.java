package regal.RG;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Point;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalModel;
import regal.RegalSubModel;
import regal.RegalValidator;

/**
 * This class defines one particular RGModel.
 * <p> A model contains a list of nodes, a list of arcs which are
 * displayed in the RGPane of the RGModelFrame included in this class.
 */

public class RGModel extends RegalSubModel {

  //----------------------------------------------------------------------------
  // Fields
  //----------------------------------------------------------------------------
  /**
   * Table of nodes.
   */
  Hashtable hNodes = new Hashtable();

  /**
   * The list of nodes.
   */
  Vector Nodes = new Vector();

  /**
   * The list of arcs .
   */
  Vector Arcs = new Vector();

  /**
   * The window used to display the RGModel.
   */
  RGModelFrame frame;

  /**
   * The RGPane object in which the picture of the model is displayed.
   */
  public RGPane rgP;

  /**
   * An additional frame.
   */
  Frame frame2 = new Frame();

  /**
   * The start node of the RGModel.
   */
  RGNode SourceNode;

  /**
   * The end node of the RGModel.
   */
  RGNode SinkNode;

  /**
   * Parameters of the RGModel.
   */
  Vector Parameters = new Vector();

  /**
   * Symbols used by the model that are not defined.
   */
  Vector vParamNotDefined = new Vector();

  /**
   * Color of a defined arc.
   */
  Color colorArcDefined = Color.blue;

  /**
   * Color of a hierarchical arc.
   */
  Color colorArcHierarchy = Color.red;

  //----------------------------------------------------------------------------
  // RGModel constructors
  //----------------------------------------------------------------------------
  /**
   * Creates a model with a predefined name (this will appear in the title of
   * the RGWindow associated to the model.
   * @param modelName  The name of the model.
   */
  public RGModel(String modelName) {
    // The frame builds its own RGPane, separate from rgP; only this constructor creates a frame,
    // and the file-based ones leave it null.
    name = modelName;
    type = "Reliability Graph Model";
    frame = new RGModelFrame(this, modelName);
    rgP = new RGPane(this, name);
    // With a null layout, nodes and labels stay at the explicit coordinates they are given instead
    // of being rearranged.
    rgP.setLayout(null);
    rgP.setSize(2400, 1800);
    rgP.setVisible(true);
  }

  /**
   * Opens an already existing RGModel with a file.
   * @param fileName  Name of the model and its filename.
   * @param useFile  This is used to differentiate this constructor from another
   * that doesn't have a file parameter.
   */
  public RGModel(String fileName, boolean useFile) {
    // Extract RGModel name from file name with extension
    StringTokenizer st = new StringTokenizer(fileName, ".");
    // The name is the text before the first dot, so "net.rg" gives "net" and "a.b.rg" gives "a".
    name = st.nextToken();
    type = "Reliability Graph Model";
    rgP = new RGPane(this, name);
    rgP.setLayout(null);
    rgP.setSize(2400, 1800);
    // The pane must exist before loading, because openModel creates nodes, arcs and components on
    // rgP.
    openModel(fileName);
    rgP.doLayout();
    rgP.setVisible(true);
  }

  /**
   * Opens an already existing RGModel which is a hierarchical sub-model.
   * @param fileName  The shorter filename of the model (in which it is saved).
   * @param directory  The path on which the model is saved.
   * @param mod  The RegalModel it is taken into account.
   * @param useFile  Required for overloading.
   */
  public RGModel(String fileName, String directory, RegalModel mod, boolean useFile) {
    // Extract RGModel name from file name with extension
    StringTokenizer st = new StringTokenizer(fileName, ".");
    name = st.nextToken();
    type = "Reliability Graph Model";
    rgP = new RGPane(this, name);
    rgP.setLayout(null);
    rgP.setSize(2400, 1800);

    // Matches the name saveModel() writes: directory + owning model name + "_" + file name, e.g.
    // "dir/" + "sys" + "_" + "net.rg".
    String fileOpen = directory + mod.name + "_" + fileName;
    openModel(fileOpen);
    rgP.doLayout();
    rgP.setVisible(true);
  }

  /**
   * Opens an already existing RGModel which is a hierarchical sub-model.
   * @param name  Model's name.
   * @param globalName  The global model's name.
   * @param mod  The RegalModel it is taken into account.
   */
  public RGModel(String name, String globalName, RegalModel mod) {
    // The model keeps the given name, whatever the name of the file it is loaded from.
    this.name = name;
    type = "Reliability Graph Model";
    rgP = new RGPane(this, name);
    rgP.setLayout(null);
    rgP.setSize(2400, 1800);
    openModel(globalName);
    rgP.doLayout();
    rgP.setVisible(true);
  }

  //----------------------------------------------------------------------------
  // RGModel methods.
  //----------------------------------------------------------------------------
  /**
   * Generates a string corresponding to the names of the components of the RG model...
   * e.g: Q(0:a,b)->X,Q(1:b,c)->X'.
   */
  public String getCompoValues() {
    // Example: a directed arc a->b with Val0 "p" and a bidirected arc b->c with Val0 "q" give
    // "{Q(0:a,b)->p,Q(1:b,c)->q}" inside quotes.
    String result = "\"{";

    //List of directed labels.
    Vector vDirect = new Vector();
    //List of bidirected labels.
    Vector vBidirect = new Vector();

    int indice = 0;

    for (int i = 0; i < Nodes.size(); i++) { //For each node.
      RGNode Src = (RGNode) Nodes.elementAt(i);
      for (int j = 0; j < Src.outArcs.size(); j++) {  //For each arc.
        RGArc arc = (RGArc) Src.outArcs.elementAt(j);
        RGNode Dest = arc.Dest;
        // Only Val0 of each arc's component goes into the string.
        RgComponent compo = rgP.ComponentFromName(arc.nameCompo);
        String val0 = compo.Val0;

        if (arc.bidirect == true) {
          vBidirect.addElement(
              ":" + Src.name + "," + Dest.name + ")->" + val0);
        }
        else {
          vDirect.addElement(":" + Src.name + "," + Dest.name + ")->" +
                             val0);
        }
      }
    }
    for (int i = 0; i < vDirect.size(); i++) {  //For each directed Label.
      String entry = (String) vDirect.elementAt(i);
      if (i == 0) {
        result += "Q(" + i + entry;
      }
      else {
        result += ",Q(" + i + entry;
      }

    }
    int length = vDirect.size();
    for (int i = 0; i < vBidirect.size(); i++) { //For each bidirected Label.
      String entry = (String) vBidirect.elementAt(i);
      // Bidirected entries are numbered after all directed ones, so with 3 directed arcs the first
      // bidirected one is Q(3...).
      int val = i + length;
      result += (val == 0 ? "Q(" : ",Q(") + val + entry;
    }
    result += "}\"";
    return result;
  }

  /**
   * Checks that symbols are declared by updating the vector vUndefinedSymbols
   * This vector is the one displayed in the menu 'parameters...'
   */
  public void validatorParam() {
    //Contains the list of undefined elements at time t
    vUndefinedSymbols.removeAllElements();
    // Only symbols from components of labelled arcs are collected. Components that no arc uses are
    // ignored.
    vParamNotDefined.removeAllElements();

    int i = Arcs.size();
    for (int j = 0; j < i; j++) {
      RGArc arc = (RGArc) Arcs.elementAt(j);
      if (!arc.nameCompo.equals("")) {
        RgComponent compo = rgP.ComponentFromName(arc.nameCompo);
        validatorValue(compo.Val0, vParamNotDefined);
        validatorValue(compo.Val1, vParamNotDefined);
        validatorValue(compo.Val2, vParamNotDefined);
      }

    }
    // After this line both fields refer to the same Vector, so the next call's clear empties both.
    vUndefinedSymbols = vParamNotDefined;
  }

  /**
   * Verifies symbols that are not numerical.
   * @param Val  Value to test.
   * @param result  These undefined variables at this time t.
   */
  public void validatorValue(String Val, Vector result) {
    RegalValidator validator = new RegalValidator();
    // The text "null" marks an absent value; it is what the loader reads back for empty Val1/Val2.
    if (Val.equals("null")) {
      return;
    }
    if (Val.equals(null)) {
      return;
    }
    if (Val != "") {
      // A plain number declares no symbol, so nothing is collected.
      boolean resul = validator.isConstant(Val); //if it's not a number...
      if (resul == false) {
        Vector vSymb = validator.getSymbols(Val);
        int i = vSymb.size();
        for (int j = 0; j < i; j++) {
          String symb1 = (String) vSymb.elementAt(j);
          resul = validator.isAlphaNumeric(symb1);
          // The first symbol that is not alphanumeric stops the scan, and symbols already added
          // from this value are kept.
          if (resul == false) {
            return;
          }
          if (!Val.equals("null") && !Val.equals(null)) {
            int indice = result.indexOf(symb1);
            if (indice == -1) {
              // A symbol is added once, and only if the current RegalModel does not declare it in
              // vSymbol.
              int indice1 = RegalMain.currentModel.vSymbol.indexOf(symb1);
              if (indice1 == -1) {
                result.addElement(symb1);
              }
            }
          }
        }
        return;
      }
    }
  }

  /**
   * Concerns a hierarchical model. Needed to respect polymorphism.
   * @return Vector of hierarchical sub-models.
   */
  public Vector getSubHier() {
    // A reliability graph has no hierarchical sub-models, so a new empty Vector is returned each
    // time.
    return new Vector();
  }

  //----------------------------------------------------------------------------
  // Methods for operations not related to undo.
  //----------------------------------------------------------------------------
  /**
   * Gets the frame of the RGModel.
   */
  public Frame getFrame() {
    return frame;
  }

  /**
   * Get the panel in which the model is displayed.
   * @result  The RGPane of the model.
   */
  public Panel getPanel() {
    return rgP;
  }

  /**
   * Verifies that all the arcs are labelled.
   * @return  True: all the arcs are labelled, False: arcs are not labelled.
   */
  boolean ValidateArcs() {
    int i = Arcs.size();
    for (int j = 0; j < i; j++) {
      RGArc arc = (RGArc) Arcs.elementAt(j);
      // An empty nameCompo marks an unlabelled arc; saveModel then writes no Rate line for it.
      if (arc.nameCompo.equals("")) {
        return false;
      }
    }
    return true;
  }

  /**
   * Generates the relgraph code of the model.
   */
  public String generateCode() {
    // Reset to true on each run; it becomes false only when an unlabelled arc stops generation.
    RegalMain.mainBar.completeCode = true;
    String code;

    validatorParam(); // Parameters of the model.

    // The undefined symbols become the model's parameters, e.g. "relgraph net(a, b) \n"; with
    // none, no parentheses are written.
    if (vParamNotDefined.size() == 0) {
      code = "relgraph " + name + " \n";
    }
    else {
      String paramString = (String) vParamNotDefined.elementAt(0);
      int i = vParamNotDefined.size();

      for (int j = 1; j < i; j++) {
        paramString += ", " + (String) vParamNotDefined.elementAt(j);
      }

      code = "relgraph " + name + "(" + paramString + ") \n";
    }

    // Will contain arcs that are bidirectional.
    String bidirectCode = "";
    for (int i = 0; i < Nodes.size(); i++) {
      RGNode Src = (RGNode) Nodes.elementAt(i);

      for (int j = 0; j < Src.outArcs.size(); j++) {
        RGArc arc = (RGArc) Src.outArcs.elementAt(j);
        RGNode Dest = arc.Dest;

        if (arc.nameCompo == "") {
          // Generation stops at the first unlabelled arc. The caller gets an empty string and the
          // model's name is recorded as incomplete.
          RegalMain.mainBar.completeCode = false;
          RegalMain.mainBar.nameModelNotComplete = name;
          RegalMain.displayMessage("The model " + name +
                                   " is incomplete.", 2);
          return "";
        }

        RgComponent compo = rgP.ComponentFromName(arc.nameCompo);
        //Correct syntax.
        String result = Src.name + " " + Dest.name + compo.Mapping();

        if (arc.bidirect == true) { //If bidirect, put into code bidirect.
          bidirectCode += result;
        }
        else { //If not bidirect, put into code direct.
          code += result;
        }
      }
    }
    // Bidirected arcs are collected apart and written after all directed ones, under a single
    // "bidirect" header.
    if (bidirectCode != "") {
      code += "bidirect \n" + bidirectCode;
    }
    code += "end\n";
    return code;
  }

  /**
   * Saves the model into a file in the directory of the RegalModel.
   */
  public void saveModel() {
    String fileName = RegalMain.currentModel.Directory +
        RegalMain.currentModel.name + "_" +
        name + ".rg";
    // The path must match the one the sub-model constructor rebuilds, or the model cannot be
    // reopened from its owner.
    saveModel(fileName);
  }

  /**
   * Saves the model into the file 'nameFile'.
   * @param nameFile  Name of the output file for the model.
   */
  public void saveModel(String nameFile) {
    try {
      PrintWriter writer = new PrintWriter(new FileOutputStream(nameFile));
      // The loader depends on this order: nodes, then arcs (each optionally followed by its Rate
      // line), then components. Each arc names nodes by name, so every node must be written first.
      writer.println("Type: Reliability Graph");
      writer.println("Number of nodes: " + String.valueOf(Nodes.size()));
      writer.println("Number of arcs: " + String.valueOf(Arcs.size()));
      int i = Nodes.size(); //For each node.
      for (int j = 0; j < i; j++) {
        RGNode node = (RGNode) Nodes.elementAt(j);
        writer.println("Node:");
        writer.println("Name: " + node.getNodeName());
        writer.println("Attribut: " + node.attr);
        writer.println("X, Y: " + node.x + "," + node.y);
        writer.println("LabelX, LabelY: " + node.nodeLabel.x + "," +
                       node.nodeLabel.y);
        writer.println("");
      }

      i = Arcs.size(); //For each arc.
      for (int j = 0; j < i; j++) {
        RGArc arc = (RGArc) Arcs.elementAt(j);
        writer.println("Arc:");
        writer.println("Source: " + arc.Src.getNodeName());
        writer.println("Dest: " + arc.Dest.getNodeName());
        writer.println("Bidirect: " + arc.bidirect);
        writer.println("ArcPoints: " + arc.ArcPoints.toString());
        if (!arc.nameCompo.equals("")) {
          // The extra "\n" plus println leaves a blank line after the Rate line.
          writer.println("Rate: " + arc.nameCompo + "\n");
        }
        else {
          writer.println("");
        }
      }

      // Components come out in Hashtable order, not in creation order.
      Enumeration keys = rgP.hComponent.keys();
      //For each component.
      while (keys.hasMoreElements()) {
        RgComponent compo = (RgComponent) rgP.hComponent.get(keys.
            nextElement());
        writer.println("Component:");
        writer.println("Name:" + compo.name);
        writer.println("Distribution:" + compo.Distribution);
        writer.println("Val0:" + compo.Val0);
        if (compo.Val1.equals("")) {
          // An empty value is written as "null" so the loader still finds a token on that line.
          writer.println("Val1: null");
        }
        else {
          writer.println("Val1:" + compo.Val1);
        }
        if (compo.Val2.equals("")) {
          writer.println("Val2: null");
        }
        else {
          writer.println("Val2:" + compo.Val2);
        }
      }

      writer.println("");
      writer.close();
    }
    catch (Exception e) {
      RegalMain.displayMessage("The model " + name + " could not be saved.", 2);
    }
  }

  /**
   * Retrieves data from a file that contains a model.
   * @param fileName  The name of the file that contained the model.
   */
  public void openModel(String fileName) {
    RandomAccessFile in = null;
    try {
      in = new RandomAccessFile(fileName, "r");
      // Loading replaces the node and arc lists rather than adding to them.
      Nodes = new Vector();
      Arcs = new Vector();
      RGNode CurrentNode = null;
      RGNode SrcNode = null;
      RGNode DestNode = null;
      RGArc CurrentArc = null;
      int state = 0;

      //needed to keep the link between node name and node object
      Hashtable nodeTable = new Hashtable();
      // Maps each node name to its object so that later Arc lines can find their end nodes.
      new Hashtable();

      String line;
      while ( (line = in.readLine()) != null) {
        if (line.startsWith("Number of nodes: ") == true) {
          // "Number of nodes: " is 17 characters long and "Number of arcs: " is 16. The counts are
          // parsed but not kept.
          StringTokenizer st = new StringTokenizer(line.substring(17));
          Integer.parseInt(st.nextToken());
          line = in.readLine();
          st = new StringTokenizer(line.substring(16));
          Integer.parseInt(st.nextToken());
        }
        else if (line.startsWith("Node:") == true) {
          state = 1;
          line = in.readLine();

          // Each offset stops just before the value, and the tokenizer drops the space that is
          // left. For example, "Attribut: 1".substring(9) gives " 1".
          StringTokenizer st = new StringTokenizer(line.substring(5));
          String name = st.nextToken();
          CurrentNode = new RGNode(rgP, name);
          nodeTable.put(name, CurrentNode);

          line = in.readLine();
          st = new StringTokenizer(line.substring(9));
          String attr = st.nextToken();
          int valueAttribut = new Integer(attr).intValue();
          CurrentNode.attr = valueAttribut;
          // Attribute 1 marks the source and 2 the sink. If several nodes carry it, the last one
          // read wins.
          if (valueAttribut == 1) {
            SourceNode = CurrentNode;
            ( (ShapeControl) CurrentNode).setForeground(CurrentNode.
                nodeSourceColor);
          }
          if (valueAttribut == 2) {
            SinkNode = CurrentNode;
            ( (ShapeControl) CurrentNode).setForeground(CurrentNode.
                nodeSinkColor);
          }

          line = in.readLine();
          // Commas are delimiters here, so "X, Y: 40,60" yields 40 then 60.
          st = new StringTokenizer(line.substring(5), ", \n\r\t");
          int x = Integer.parseInt(st.nextToken());
          int y = Integer.parseInt(st.nextToken());
          rgP.addNode(CurrentNode, x, y);

          line = in.readLine();
          st = new StringTokenizer(line.substring(15), ", \n\r\t");
          x = Integer.parseInt(st.nextToken());
          y = Integer.parseInt(st.nextToken());
          CurrentNode.nodeLabel.setLocation(x, y);
        }

        // After a Node block, line holds the label line, which never starts with "Arc:".
        if (line.startsWith("Arc:") == true) {
          line = in.readLine();
          StringTokenizer st = new StringTokenizer(line.substring(8));
          SrcNode = (RGNode) nodeTable.get(st.nextToken());
          line = in.readLine();
          st = new StringTokenizer(line.substring(5));
          DestNode = (RGNode) nodeTable.get(st.nextToken());
          line = in.readLine();
          st = new StringTokenizer(line.substring(9));
          boolean bidirect = (new Boolean(st.nextToken())).booleanValue();
          CurrentArc = new RGArc(rgP, SrcNode, DestNode);
          rgP.addArc(CurrentArc);

          SrcNode.addOutArc(CurrentArc);
          DestNode.addInArc(CurrentArc);
          SrcNode.PeerNodes.put(DestNode, CurrentArc);

          CurrentArc.bidirect = bidirect;

          line = in.readLine(); //ArcPoints:...

          if (line.startsWith("ArcPoints:") == true) {
            // Offset 12 also skips the Vector's opening "[", leaving "java.awt.Point[x=1,y=2],
            // ...]".
            String strArcPoints = line.substring(12, line.length());
            Vector vArcPoints = new Vector();
            vArcPoints = stringToVector1(strArcPoints);
            CurrentArc.ArcPoints = vArcPoints;

          }

        }
        else if (line.startsWith("Rate:") == true) {
          // Only line breaks are delimiters, so a component name may contain spaces. The rate
          // applies to the arc read last.
          StringTokenizer st = new StringTokenizer(line.substring(6),
              "\r\n");
          CurrentArc.nameCompo = st.nextToken();
        }
        else if (line.startsWith("Component:") == true) {
          line = in.readLine();
          StringTokenizer st = new StringTokenizer(line.substring(5), "\r\n");
          String nameComponent = st.nextToken();

          line = in.readLine();
          st = new StringTokenizer(line.substring(13));
          int distribution = Integer.parseInt(st.nextToken());

          line = in.readLine();
          st = new StringTokenizer(line.substring(5));
          String val0 = st.nextToken();

          line = in.readLine();
          st = new StringTokenizer(line.substring(5));
          String val1 = st.nextToken();
          if (val1.equals("null")) {
            val1 = "";
          }

          line = in.readLine();
          st = new StringTokenizer(line.substring(5));
          String val2 = st.nextToken();
          // "null" is turned back into the empty string that saveModel replaced. Val0 gets no such
          // mapping.
          if (val2.equals("null")) {
            val2 = "";
          }

          // The component is not stored here; the RgComponent constructor is given this model.
          new RgComponent(nameComponent, distribution,
                          val0, val1, val2, this);
        }
      }
      // Each labelled arc joins its component, as the property dialog does, so that a component
      // still named by other arcs is kept when one arc is re-pointed.
      for (int j = 0; j < Arcs.size(); j++) {
        RGArc arc = (RGArc) Arcs.elementAt(j);
        if (!arc.nameCompo.equals("")) rgP.ComponentFromName(arc.nameCompo).addArc(arc);
      }
      // Runs once all nodes are known, so the menu items of every node reflect the loaded source
      // and sink.
      Source_Sink();
    }
    catch (Exception e) {
      RegalMain.displayMessage("The model " + name + " could not be loaded.", 2);
    }
    finally {
      if (in != null) {
        try {
          in.close();
        }
        catch (IOException e) {}
      }
    }
  }

  // Parses a saved list of arc points into a vector of Points

  public Vector stringToVector1(String text) {

    Vector result = new Vector();

    int begin = 0;
    int ind = 0;

    Integer X;
    String x;
    Integer Y;
    String y;

    Point P;

    int indX;
    int indXcomma;
    int indBarre;
    int indYBarre;

    // Example: "java.awt.Point[x=1,y=2], java.awt.Point[x=3,y=4]]" yields (1,2) then (3,4); each
    // pass cuts the text after "],", and the final "]]" leaves "".
    while (text.indexOf("]", ind) != -1) {
      indX = text.indexOf("x=", ind);
      indXcomma = text.indexOf(",", indX);
      x = text.substring(indX + 2, indXcomma);
      X = new Integer(x);

      indBarre = text.indexOf("]", indX);
      indYBarre = text.indexOf("]", indXcomma + 1);
      // Offset 3 skips ",y=" to reach the y digits.
      y = text.substring(indXcomma + 3, indYBarre);
      Y = new Integer(y);

      P = new Point(X.intValue(), Y.intValue());

      result.addElement(P);

      text = text.substring(indBarre + 2, text.length());

    }
    return result;
  }

  /**
   * Checks that the model matches a given signature.
   * @param sym  The current particular combination of sub-symbols at this level.
   * @param params  the patterns contained in the signature.
   * @result  Always the String "NUMERICAL".
   */
  public String matchSignature(String sym, Vector params) {
    // The arguments are not used; a reliability graph always matches as numerical.
    return "NUMERICAL";
  }

  /**
   * Provides the start node of the RGModel.
   * @result  SourceNode, the start node.
   */
  public RGNode getSourceNode() {
    return SourceNode;
  }

  /**
   * Sets the source node of the model.
   * @param n  Node to start.
   */
  public void setSourceNode(RGNode n) {
    SourceNode = n;
  }

  /**
   * Gets the end node of the model.
   * @result  SinkNode, the end node.
   */
  public RGNode getSinkNode() {
    return SinkNode;
  }

  /**
   * Sets the sink node of the model.
   * @param n  Node to end.
   */
  public void setSinkNode(RGNode n) {
    SinkNode = n;
  }

  /**
   * Allows source node and sink node unicity in creation of the reliability graph.
   */
  void Source_Sink() {
    // Each node's Source (or Sink) item is disabled and then re-enabled and checked only on the
    // chosen node, so at most one node can hold each role.
    int i = Nodes.size();

    if (SourceNode != null) {
      //Disabled sources items.
      for (int j = 0; j < i; j++) {
        RGNode node = (RGNode) Nodes.elementAt(j);
        node.miSource.setEnabled(false);
      }
      SourceNode.miSource.setEnabled(true);
      SourceNode.miSource.setState(true);
    }

    if (SinkNode != null) {
      //Disabled sinks items.
      for (int j = 0; j < i; j++) {
        RGNode node = (RGNode) Nodes.elementAt(j);
        node.miSink.setEnabled(false);
      }
      SinkNode.miSink.setEnabled(true);
      SinkNode.miSink.setState(true);
    }

  }

  // Tells if there is a Weibull distribution
  public boolean isWeibullUsed() {
    RgComponent compo;
    String key;
    int Dist;

    int i = rgP.hComponent.size();

    Enumeration enumeration = rgP.hComponent.keys();
    for (int k = 0; k < i; k++) {
      key = (String) enumeration.nextElement();
      compo = (RgComponent) rgP.hComponent.get(key);
      Dist = compo.Distribution;
      // Distribution code 2 is the one treated as Weibull here. With no components the result is
      // false.
      if (Dist == 2) {
        return true;
      }
    }
    return false;
  }

  // Tells if only Transition probility is used for each component
  public boolean isProbUsedForEachCompo() {
    RGArc arc;
    RgComponent compo;
    int Dist;

    int i = Arcs.size();
    for (int j = 0; j < i; j++) {
      arc = (RGArc) Arcs.elementAt(j);
      // An arc with no component counts as not using a probability, so the result is false. With
      // no arcs the result is true.
      if (arc.nameCompo.equals("")) {
        return false;
      }
      compo = rgP.ComponentFromName(arc.nameCompo);
      Dist = compo.Distribution;
      if (Dist != 1) { // 1 --> Prob
        return false;
      }
    }
    return true;
  }

  // Tells if instantaneous availability can be computed
  public boolean isInstAvail() {
    RgComponent compo;
    int Dist;
    String key;

    int i = rgP.hComponent.size();

    Enumeration enumeration = rgP.hComponent.keys();
    for (int k = 0; k < i; k++) {
      key = (String) enumeration.nextElement();
      compo = (RgComponent) rgP.hComponent.get(key);
      Dist = compo.Distribution;
      // All components must use code 8. With no components the result is true.
      if (Dist != 8) { // 8 --> iAVAIL
        return false;
      }
    }
    return true;
  }

  // Tells if Steady state availabilty can be computed
  public boolean isSteadyAvail() {
    RgComponent compo;
    int Dist;
    String key;

    int i = rgP.hComponent.size();

    Enumeration enumeration = rgP.hComponent.keys();
    for (int k = 0; k < i; k++) {
      key = (String) enumeration.nextElement();
      compo = (RgComponent) rgP.hComponent.get(key);
      Dist = compo.Distribution;
      // All components must use code 9. With no components the result is true.
      if (Dist != 9) { // 9 --> sAVAIL
        return false;
      }
    }
    return true;
  }

}
