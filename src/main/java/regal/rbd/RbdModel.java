package regal.rbd;

import com.borland.jbcl.control.ShapeControl;

import java.awt.Frame;
import java.awt.Panel;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalSubModel;
import regal.markov.MarkovModel;

/**
 * Sub-model for a reliability block diagram. Drawn items live in the panel's collections, and
 * structures live in hStructure keyed by their name.
 */
public class RbdModel extends RegalSubModel{

  //Panels
  public  RbdPanel panel;
  public  RbdPopup RbdPOP;
  /**
   * Stays "block0" when openModel copies from a model that has no blocks.
   */
  public String currentBlock = "block0";
  RbdBridgeBlock currentBlockBridge;
  RbdBridge	currentBridge = null;

  //All these parameter correspond to the total count when model is created or opened
  int numRbdBlock;           //counter for the blocks
  int numConnector;         //counter for the connectors
  int numLine;              //counter for the lines
  int numNode;              //counter for the nodes
  int numRbdSerie;          //counter for ALL the series
  int numRbdParallel;       //counter for ALL the parallels
  int numRbdBridge;         //counter for ALL the bridges
  int numRbdKoutNCircle;    //counter for ALL the k out of N

  /**
   * Holds the text "null", not a null reference, until a system is set. saveModel writes it as is.
   */
  public String system = "null";
  public Hashtable hStructure = new Hashtable();

  boolean identifyWindows = false;
  RbdIdentifyCommentFrame identifyFrame = null;

  //-------------------------Constructor----------------------------------------
  public RbdModel(String modelName) {
    // The type text is compared in calculateMTTSF to recognise RBD sub-models, so it must match
    // that text exactly.
    name=modelName;
    type="Reliability block diagrams Model";
	
    panel = new RbdPanel(this,name);
    panel.setLayout(null);
    panel.setSize(3600,1200);
    panel.setVisible(true);
	
    RbdPOP = new RbdPopup(panel);
  }

  /**
   * Leaves panel null, so any method that reads panel throws NullPointerException until a panel is
   * assigned.
   */
  public RbdModel() {
  }

  public void clearHierarchy() {
  }

  public void validatorParam() {
    RbdMapping map = new RbdMapping(panel);
    map.validatorParam();
  }



  public String generateCode() {

    // The flag is set before mapping starts, even if the mapping then fails.
    RegalMain.mainBar.completeCode=true;
    RbdMapping map = new RbdMapping(panel);
    return map.Mapping();
  }

  public Vector getSubHier() {
    // Fills up an array with the names of the models called through hierarchy.

    Vector vHierarchy = new Vector();

    // Finds the hierarchy models called by this model
    int i = panel.vBlock.size();                                        // Go through blocks
    for (int j=0 ; j<i ; j++) {
      RbdBlock block = (RbdBlock)panel.vBlock.elementAt(j);
      if (block.nameHierarchySubmodel != null) {
        // A block's sub-model name is added only on its first occurrence. Bridge block names below
        // are added as found, without this check.
        int indice = vHierarchy.indexOf(block.nameHierarchySubmodel);   // Check to see if called more than once
        if (indice==-1) vHierarchy.addElement(block.nameHierarchySubmodel);
      }
    }
    i = panel.vBridgeBlock.size();                                      // Go through bridge blocks
    for (int j=0 ; j<i ; j++) {
      RbdBridgeBlock blBR = (RbdBridgeBlock)panel.vBridgeBlock.elementAt(j);
      if (blBR.nameHierarchySubmodel != null) {
        vHierarchy.addElement(blBR.nameHierarchySubmodel);
      }
    }

    return vHierarchy;
  }


  /**
   * Rebuilds every block, bridge block, component, node, connector and structure of oldModel. Each
   * new object is created with this model's panel or this model. The counters are copied first,
   * before any of that rebuilding.
   */
  public void openModel(RbdModel oldModel) {
    //Copies the content of an already opened model into this one.

    //get back the parameters from old model
    vSubmodelsCallingIt = oldModel.vSubmodelsCallingIt;
    numRbdBlock = oldModel.numRbdBlock;
    numConnector = oldModel.numConnector;
    numLine = oldModel.numLine;
    numNode = oldModel.numNode;
    numRbdSerie = oldModel.numRbdSerie;
    numRbdParallel = oldModel.numRbdParallel;
    numRbdBridge = oldModel.numRbdBridge;
    numRbdKoutNCircle = oldModel.numRbdKoutNCircle;
    system = oldModel.system;

    //add all the blocks to the new submodel
    int i= oldModel.panel.vBlock.size();
    for (int j=0 ; j< i ; j++) {
      RbdBlock block = (RbdBlock) oldModel.panel.vBlock.elementAt(j);
      // currentBlock and currentBlockBridge are taken over only when the old model has at least
      // one block.
      if (j==0) {
        currentBlock = oldModel.currentBlock;
        currentBlockBridge = oldModel.currentBlockBridge;
      }

      //get back all the atributes of the block
      String nameBlt = block.name;
      String descriptionBlt = block.description;
      int xBlt = block.x1;
      int yBlt = block.y1;
      String leftNode = block.leftNode;
      String rightNode = block.rightNode;
      String leftConn = block.leftConn;
      String rightConn = block.rightConn;
      String description = block.description;
      String valK = block.valK;
      String valN = block.valN;
      String nameCompo;
      // A missing component is passed on as the text "null", matching how it is written to file.
      if (block.nameCompo==null)
        nameCompo = "null";
      else
        nameCompo = block.nameCompo;
      String inSystem = block.inSystem;

      String colorBlt = block.colorBlock.toString();

      //-----------get back all the atributes of the title of the block--------
      int xTitleBlt = block.title.x;
      int yTitleBlt = block.title.y;
      int wTitleBlt = block.title.width;
      int hTitleBlt = block.title.height;
      int textWidthTitleBlt = block.title.textWidth;


      RbdBlock bl;
      // Any valN other than "1" marks a K-of-N block, which carries a second label (koutn).
      // saveModel uses the same test.
      if (! block.valN.equals("1")) {
        //----------get back all the atributes of the title KofN of the block-------------
        int xTitleKofNBl = block.koutn.x;
        int yTitleKofNBl = block.koutn.y;
        int wTitleKofNBl = block.koutn.width;
        int hTitleKofNBl = block.koutn.height;
        int textWidthTitleKofNBl = block.koutn.textWidth;

        //draw the block (kutn block)
        bl =
          new RbdBlock(
            nameBlt,
            descriptionBlt,
            xBlt,
            yBlt,
            valK,
            valN,
            leftNode,
            rightNode,
            leftConn,
            rightConn,
            inSystem,
            nameCompo,
            colorBlt,
            "null",
            xTitleBlt,
            yTitleBlt,
            wTitleBlt,
            hTitleBlt,
            textWidthTitleBlt,
            xTitleKofNBl,
            yTitleKofNBl,
            wTitleKofNBl,
            hTitleKofNBl,
            textWidthTitleKofNBl,
            panel);
      } else {
        bl =
          new RbdBlock(
            nameBlt,
            descriptionBlt,
            xBlt,
            yBlt,
            valK,
            valN,
            leftNode,
            rightNode,
            leftConn,
            rightConn,
            inSystem,
            nameCompo,
            colorBlt,
            "null",
            xTitleBlt,
            yTitleBlt,
            wTitleBlt,
            hTitleBlt,
            textWidthTitleBlt,
            panel);
      }

      if (block.nameHierarchySubmodel != null && block.nameHierarchySubmodel != "") { // Check to see if it has Hierarchy
        bl.nameHierarchySubmodel = block.nameHierarchySubmodel;
        ((ShapeControl)bl).setForeground(RbdBlock.colorHierarchy);
      }
      else {
        bl.nameHierarchySubmodel = null;
      }
      // The same Vector object is now held by both blocks, so a change made through one is seen
      // through the other.
      bl.vValueHier = block.vValueHier;
    }

    //add all the bridge blocks to the new submodel
    i= oldModel.panel.vBridgeBlock.size();
    for (int j=0 ; j<i ; j++) {
      RbdBridgeBlock block = (RbdBridgeBlock) oldModel.panel.vBridgeBlock.elementAt(j);

      //get back all the atributes of the block
      String nameBlt = block.name;
      String descriptionBlt = block.description;
      int xBlt = block.x1;
      int yBlt = block.y1;
      String description = block.description;
      String valK = block.valK;
      String valN = block.valN;
      String nameCompo;
      if (block.nameCompo==null)
        nameCompo= "null";
      else
        nameCompo = block.nameCompo;
      String inBridgeBl = block.inBridge;
      boolean Vertical = block.verticalPos;

      String colorBlt = block.colorBlock.toString();

      //-----------get back all the atributes of the title of the blockBridge ---
      int xTitleBlt = block.title.x;
      int yTitleBlt = block.title.y;
      int wTitleBlt = block.title.width;
      int hTitleBlt = block.title.height;
      int textWidthTitleBlt = block.title.textWidth;

      //draw the block
      RbdBridgeBlock bl =
        new RbdBridgeBlock(
          nameBlt,
          descriptionBlt,
          Vertical,
          xBlt,
          yBlt,
          inBridgeBl,
          nameCompo,
          colorBlt,
          "null",
          xTitleBlt,
          yTitleBlt,
          wTitleBlt,
          hTitleBlt,
          textWidthTitleBlt,
          panel);


	  // Check to see if it has Hierarchy
	  if (block.nameHierarchySubmodel != null && block.nameHierarchySubmodel != "") {
		  bl.nameHierarchySubmodel = block.nameHierarchySubmodel;
		  ((ShapeControl)bl).setForeground(RbdBlock.colorHierarchy);
	  }else{ 
		  bl.nameHierarchySubmodel = null;
	  } 


      bl.vValueHier = block.vValueHier;
    }


    Enumeration e = panel.hNode.keys();
    //Copy the components of the old model
    Enumeration n = oldModel.panel.hComponent.keys();
    while (n.hasMoreElements()) {
      RbdComponent cmp = (RbdComponent) oldModel.panel.hComponent.get(n.nextElement());
      String nameComponent = cmp.name;
      int distribution = cmp.Distribution;
      String val0 = cmp.Val0;
      String val1 = cmp.Val1;
      String val2 = cmp.Val2;
      RbdComponent compo = new RbdComponent(
        nameComponent,
        distribution,
        val0,
        val1,
        val2,
        this);

      // The component's block-name list is copied entry by entry into the new component.
      int lg = cmp.vBlock.size();
      for (int k=0; k < lg ; k++) {
        String str = (String) cmp.vBlock.elementAt(k);
        compo.vBlock.addElement(str);
      }
    }

    //Fill up the Node hashtable with the new model
    //we get the new Nodes
    Enumeration m = oldModel.panel.hNode.keys();
    while (m.hasMoreElements()) {
      RbdNode nd = (RbdNode) oldModel.panel.hNode.get(m.nextElement());
      String nameNode = nd.name;
      int xNode = nd.x1;
      int yNode = nd.y1;
      String leftStructureNode;
      if (nd.leftStructure==null)
        leftStructureNode="null";
      else
        leftStructureNode = nd.leftStructure;
      String rightStructureNode;
      if (nd.rightStructure==null)
        rightStructureNode = "null";
      else
        rightStructureNode = nd.rightStructure;
      RbdNode node = new RbdNode(nameNode,xNode,yNode,leftStructureNode,rightStructureNode,panel);
    }

    //Fill up the connector vector
    i= oldModel.panel.vConnector.size();
    for (int j=0 ; j<i ; j++) {
      RbdConnector con1 = (RbdConnector) oldModel.panel.vConnector.elementAt(j);
      String nameConn = con1.name;
      int numLineConn = con1.vLine.size();

      RbdConnector con = new RbdConnector(nameConn,panel);

      for (int k=0 ; k < numLineConn ; k++) {
        //draw the lines of the Connector
        String nameLine = ((RbdLine)con1.vLine.elementAt(k)).name;
        int x1Line	= ((RbdLine)con1.vLine.elementAt(k)).x1;
        int y1Line	= ((RbdLine)con1.vLine.elementAt(k)).y1;
        int x2Line	= ((RbdLine)con1.vLine.elementAt(k)).x2;
        int y2Line	= ((RbdLine)con1.vLine.elementAt(k)).y2;
        RbdLine Line = new RbdLine(nameLine,x1Line,y1Line,x2Line,y2Line);

        con.vLine.addElement (Line);
      }
    }

    //Fill up the structure hastable
    Enumeration l = oldModel.hStructure.keys();
    //we get the new Structures
    while (l.hasMoreElements()) {
      RbdStructure str = (RbdStructure) oldModel.hStructure.get(l.nextElement());
      // Block entries are skipped here because the blocks were already rebuilt above.
      if (str.typeStructure != "block") {
        String nameStructure = str.name;
        String typeStructure = str.typeStructure;
        int widthStruc = str.width;
        int heightStruc = str.height;
        String leftNodeStruc = str.leftNode;
        String rightNodeStruc = str.rightNode;
        String leftConnStruc;
        if (str.leftConn==null)
          leftConnStruc="null";
        else
          leftConnStruc = str.leftConn;
        String rightConnStruc;
        if (str.rightConn==null)
          rightConnStruc="null";
        else
          rightConnStruc = str.rightConn;
        String inSystemStruc;
        if (str.inSystem==null)
          inSystemStruc="null";
        else
          inSystemStruc = str.inSystem;
        // Series and parallel structures get a fresh copy of their child-name list.
        Vector vStructure = new Vector();
        int sizeStr = str.vStructure.size();
        for (int k=0; k < sizeStr ; k++) {
          vStructure.addElement(str.vStructure.elementAt(k));
        }
        //draw the structure
        if (typeStructure.equals("series")) {
          RbdStructure struc =
            new RbdSerie(
              nameStructure,
              widthStruc,
              heightStruc,
              leftNodeStruc,
              rightNodeStruc,
              leftConnStruc,
              rightConnStruc,
              inSystemStruc,
              vStructure,
              panel);
        } else if (typeStructure.equals("parallel")) {
          RbdStructure struc =
            new RbdParallel(
              nameStructure,
              widthStruc,
              heightStruc,
              leftNodeStruc,
              rightNodeStruc,
              leftConnStruc,
              rightConnStruc,
              inSystemStruc,
              vStructure,
              panel);
        } else {
          //case bridge
          vStructure= ((RbdBridge)str).vChildren;
          // Any type that is not series or parallel is cast to RbdBridge. The bridge reuses the
          // old vChildren vector itself, not a copy.
          String lineCon = ((RbdBridge)str).lineCon;
          // This constructor takes no width or height, so both are assigned after construction.
          RbdStructure struc =
            new RbdBridge(
              nameStructure,
              lineCon,
              leftNodeStruc,
              rightNodeStruc,
              leftConnStruc,
              rightConnStruc,
              inSystemStruc,
              vStructure,
              panel);
          //resize the bridge
          struc.width=widthStruc;
          struc.height=heightStruc;
        }
      }
    }
    panel.repaint();
  }

  //Open model
  public void openModel(String fileName) {
    RbdOpenModel open = new RbdOpenModel(fileName, this);
    open.openAction();
  }//openModel

  //Save model
  public void saveModel( ) {
    // The file name is directory + model name + "_" + sub-model name + ".rbd". For example,
    // "C:/m/" + "plant" + "_" + "pump" gives "C:/m/plant_pump.rbd".
    String fileName=RegalMain.currentModel.Directory+RegalMain.currentModel.name+"_"+name+".rbd";
    saveModel(fileName);
  }//saveModel

  //Save model
  public void saveModel(String fileName) {
    // Any exception, including one from opening the file, is caught at the end and stops the save
    // with a message.
    PrintWriter fos = null;
    try {
      fos =  new PrintWriter( new FileOutputStream(fileName));
  
      // The labels are written exactly as shown. Some have a space after the colon and some do
      // not, and the spacing is part of each line's text.
      fos.println("Type: Reliability block diagrams"); 
      fos.println(""); 
      fos.println("SubModel:"); 
      fos.println("Name: "+name);
      fos.println("Submodels Calling: "+vSubmodelsCallingIt);
      fos.println("Number of series: "+numRbdSerie);
      fos.println("Number of parallel: "+numRbdParallel);
      fos.println("Number of bridge: "+numRbdBridge);
      fos.println("System: "+system);
      fos.println("Number Blocks :"+numRbdBlock);
      fos.println("");
  
      //Save each block
      int i=panel.vBlock.size();
      for (int j=0; j<i; j++) {
		  RbdBlock bl=(RbdBlock)panel.vBlock.elementAt(j);
		  fos.println("Block:");
		  fos.println("Name: "+bl.name);
		  // An empty description is written as "null" so that the line always carries a value.
		  if (bl.description.equals(""))
			  fos.println("Description: null");
		  else
			  fos.println("Description: "+bl.description);
		  fos.println("X, Y: "+bl.x1+","+bl.y1);//first coord of rectangle
		  fos.println("K, N: "+bl.valK+","+bl.valN);
		  fos.println("leftNode: "+bl.leftNode);
		  fos.println("rightNode: "+bl.rightNode);
		  fos.println("leftConn: "+bl.leftConn);
		  fos.println("rightConn: "+bl.rightConn);
		  fos.println("inSystem: "+bl.inSystem);
		  fos.println("Name Component: "+bl.nameCompo);
		  fos.println("Color: "+bl.colorBlock);
		  // A null sub-model name comes out as "null" through string concatenation.
		  fos.println("Hierarchy: "+bl.nameHierarchySubmodel);
		  fos.println("Value Hierarchy: "+bl.vValueHier.toString());
  
  
		  //Save the block TITLE
		  fos.println("Block label:");
		  fos.println("X, Y: "+bl.title.x+","+bl.title.y);
		  fos.println("Width, Height: "+bl.title.width+","+bl.title.height);
		  fos.println("Textwidth: "+bl.title.textWidth);
  
		  //Case when KofN
		  if (!bl.valN.equals("1")) {
			  //Save the block KofN
			  fos.println("Block KoutofN:");
			  // This label section is written only for K-of-N blocks (valN not "1"), as in
			  // openModel.
			  fos.println("X, Y: "+bl.koutn.x+","+bl.koutn.y);
			  fos.println("Width, Height: "+bl.koutn.width+","+bl.koutn.height);
			  fos.println("Textwidth: "+bl.koutn.textWidth);
		  }
		  fos.println("");
      }//for each block
  
      //Save each Bridge Block
      i=panel.vBridgeBlock.size();
      for (int j=0; j<i; j++) {
		  RbdBridgeBlock bl=(RbdBridgeBlock)panel.vBridgeBlock.elementAt(j);
		  fos.println("Bridge Block:");
		  fos.println("Name: "+bl.name);
		  if (bl.description.equals(""))
			  fos.println("Description: null");
		  else
			  fos.println("Description: "+bl.description);
		  fos.println("Vertical: "+bl.verticalPos);
		  fos.println("X, Y: "+bl.x1+","+bl.y1);//first coord of rectangle
		  fos.println("K, N: "+bl.valK+","+bl.valN);
		  fos.println("inBridge: "+bl.inBridge);
		  fos.println("Name Component: "+bl.nameCompo);
		  fos.println("Color: "+bl.colorBlock);
		  fos.println("Hierarchy: "+bl.nameHierarchySubmodel);
		  fos.println("Value Hierarchy: "+bl.vValueHier.toString());

		  //Save the Bridge Block TITLE
		  fos.println("Bridge Block label:");
		  fos.println("X, Y: "+bl.title.x+","+bl.title.y);
		  fos.println("Width, Height: "+bl.title.width+","+bl.title.height);
		  fos.println("Textwidth: "+bl.title.textWidth);
		  fos.println("");
      }//for each blockBridge
  
  
  
      //Save Components
      Enumeration e=panel.hComponent.keys();				
      while (e.hasMoreElements()) {
		  RbdComponent compo = (RbdComponent) panel.hComponent.get(e.nextElement());
		  fos.println("Component:");
		  fos.println("Name:"+compo.name);
		  fos.println("Distribution:"+compo.Distribution);
		  fos.println("Val0:"+compo.Val0);
		  // An empty Val1 or Val2 is written as "null". Concatenating the null literal yields that
		  // text.
		  if (compo.Val1.equals(""))
			  fos.println("Val1:" +null);
		  else
			  fos.println("Val1:"+compo.Val1);
      
		  if (compo.Val2.equals(""))
			  fos.println("Val2:"+null);
		  else
			  fos.println("Val2:"+compo.Val2);
      }
  
      //Save Connectors And Lines
      fos.println("Connector & Line:"); 
      // These counters are written separately from the connector list that follows.
      fos.println("Number of connectors already created:"+numConnector);
      fos.println("Number of lines already created:"+numLine);
      fos.println("");
  
      i=panel.vConnector.size();
      for (int j=0 ; j< i ; j++) {
		  RbdConnector con = (RbdConnector) panel.vConnector.elementAt(j);
		  fos.println("Connector:");
		  fos.println("Name:"+con.name);
		  int numLineConn = con.vLine.size();
		  fos.println("Number of lines:"+numLineConn);
		  for (int k=0; k<numLineConn; k++) {
			  RbdLine Line= (RbdLine)con.vLine.elementAt(k);
			  fos.println("Name:"+Line.name);
			  fos.println("X1, Y1:"+Line.x1+","+Line.y1);
			  fos.println("X2, Y2:"+Line.x2+","+Line.y2);
		  }//for lines
		  fos.println("");
      }//for connectors
  
      //Save Nodes  
      fos.println("Node infos:");
      fos.println("Number of nodes already created: "+numNode);
      fos.println("");
  
      Enumeration f=panel.hNode.keys();
      while (f.hasMoreElements()) {
		  RbdNode node = (RbdNode) panel.hNode.get(f.nextElement());
		  fos.println("Node:");
		  fos.println("Name:"+node.name);
		  fos.println("X1, Y1:"+node.x1+","+node.y1);
		  fos.println("Left structure:"+node.leftStructure);
		  fos.println("Right structure:"+node.rightStructure);
		  fos.println("");
      }//for Nodes
  
      //Save Structures
      Enumeration g=hStructure.keys();
      while (g.hasMoreElements()) {
		  RbdStructure struc = 	(RbdStructure)hStructure.get(g.nextElement());
		  // Blocks are also entries in hStructure. They are skipped because they were saved in the
		  // block section.
		  if (struc.typeStructure != "block") {
			  fos.println("Structure:");
			  fos.println("Name: "+struc.name);
			  //verifiy if it's a KofN circle structure or another one
			  if (struc.typeStructure.equals("parallel")) {
				  // A parallel structure whose valN is not "1" is saved with type "kofn", and its
				  // K value is written further down.
				  if (! ((RbdParallel)struc).valN.equals("1"))
					  fos.println("Type Structure: kofn");
				  else
					  fos.println("Type Structure: "+struc.typeStructure);
			  } else 
				  fos.println("Type Structure: "+struc.typeStructure);
			  fos.println("Width, Height:"+struc.width+","+struc.height);
			  fos.println("leftNode: "+struc.leftNode);
			  fos.println("rightNode: "+struc.rightNode);
			  fos.println("leftConn: "+struc.leftConn);
			  fos.println("rightConn: "+struc.rightConn);
			  fos.println("inSystem: "+struc.inSystem);
			  int sizeStruc=struc.vStructure.size();
			  //If it's a bridge, we have to save slightly difeerent from usual
			  if (struc.typeStructure=="bridge") {
				  // Bridges save vChildren and lineCon in place of vStructure.
				  fos.println("Vector structure:"+((RbdBridge)struc).vChildren.toString());
				  fos.println("Line connector:"+((RbdBridge)struc).lineCon);
			  } else {
				  fos.println("Vector structure:"+struc.vStructure.toString());
			  }
			  //We verify if it is a KofN circle, if true we save the K value
			  if (struc.typeStructure.equals("parallel") && ! ((RbdParallel)struc).valN.equals("1")) {
				  fos.println("Value K:"+((RbdParallel)struc).valK);
			  }
			  fos.println("");
		  }//if not a block
      }//while
  
      //Save the Output Parameters
      fos.println("");
      fos.println("");
      fos.println("Output:");
      // Each output is a Vector. Element 0 is the name, element 1 the time text, and element 3 a
      // Vector of grid value strings. Element 2 is not written.
      int lg = vOutputParam.size();
      fos.println("Outputs created: "+lg);
      for (int j=0; j<lg ; j++) {
		  Vector output=(Vector)vOutputParam.elementAt(j);
		  fos.println("Output name: "+(String)output.elementAt(0));
		  String time = (String)output.elementAt(1);
		  // An empty time is written as "null".
		  if (time.equals(""))
			  fos.println("Time: "+null);
		  else
			  fos.println("Time: "+(String)output.elementAt(1));
  
		  Vector grid = (Vector)output.elementAt(3);
		  fos.println("Grid values: "+grid.size());
		  int valueCount=grid.size();
		  for (int l=0 ; l<valueCount; l++) {
			  fos.println("Val: "+(String)grid.elementAt(l));
		  }
      }//for each output
  
      fos.close();
      if (fos.checkError()) RegalMain.displayAction("Error while saving the file "+fileName, 0);
    }//try
    catch (Exception e){
      if (fos != null) fos.close();
      RegalMain.displayAction("Error while saving the file "+fileName, 0);
    }
  }//saveModel


  //--------------------------------------Creates the frame of the submodel--------------------------------------
  public Frame getFrame() {
    // Returns a new, empty Frame on every call.
    return new Frame();
  } //getFrame


  //--------------------------------------Returns the panel corresponding to the submodel--------------------------------------
  public Panel getPanel() {
    return panel;
  } //getPanel


  public void addStructure(RbdStructure struc) {
    // The key is the structure name, so adding a structure whose name is already present replaces
    // the earlier one.
    hStructure.put(struc.name,struc);
  }

  public void removeStruc(String struc) {
    hStructure.remove(struc);
  }

  public void removeStruc(RbdStructure struc) {
    hStructure.remove(struc.name);
  }

  //--------------------------------------Return the Structure for a name --------------------------------------
  public RbdStructure StructureFromName(String name) {
    return (RbdStructure)hStructure.get(name);
  }

  //--------------------------------------Verifies if at least one component uses Weibull --------------------------------------
  public boolean isWeibullUsed() {
    // With no components the loop does not run and the result is false.
    int i = panel.hComponent.size();
    Enumeration e = panel.hComponent.keys();
    for (int k=0 ; k<i ; k++) {
      String key= (String)e.nextElement();
      RbdComponent compo = (RbdComponent)panel.hComponent.get(key);
      int Dist = compo.Distribution;
      if (Dist==2) return true;
    }
    return false;
  }

  //--------------------------------------Verifies if all the component uses Prob. Distribution --------------------------------------
  public boolean isProbUsedForEachCompo() {
    int i = panel.hComponent.size();
    // With no components this returns false rather than true.
    if (i==0) return false;
    Enumeration e = panel.hComponent.keys();
    for (int k=0 ; k<i ; k++) {
      String key= (String)e.nextElement();
      RbdComponent compo = (RbdComponent)panel.hComponent.get(key);
      int Dist = compo.Distribution;
      if (Dist != 1) return false;
    }
    return true;
  }

  //--------------------------------------Verifies if all the component uses Instantaneous Avail --------------------------------------
  public boolean isInstAvail() {
    int i = panel.hComponent.size();
    // With no components this returns false rather than true.
    if (i==0) return false;
    Enumeration e = panel.hComponent.keys();
    for (int k=0 ; k<i ; k++) {
      String key= (String)e.nextElement();
      RbdComponent compo = (RbdComponent)panel.hComponent.get(key);
      int Dist = compo.Distribution;
      if (Dist != 8) return false;
    }
    return true;
  }


  //--------------------------------------Verifies if at least one component uses Steady State Avail --------------------------------------
  public boolean isSteadyAvail() {
    int i = panel.hComponent.size();
    Enumeration e = panel.hComponent.keys();
    for (int k=0 ; k<i ; k++) {
      String key= (String)e.nextElement();
      RbdComponent compo = (RbdComponent)panel.hComponent.get(key);
      int Dist = compo.Distribution;
      if (Dist == 9) return true;
    }
    return false;
  }


  //------------------------Calculates by the interface the MTTF ----------------------------------------------------------
  public String calculateMTTSF(String code) {

    // Builds the code text for the equivalent failure and repair rates of this model.
    // structureDefined maps each block or structure name to a Vector holding the names or
    // expressions of its lambda and mu. Blocks fill it first. Series and parallel structures are
    // then resolved bottom-up. Bridges and K-of-N structures stop the process with "Error".
    Hashtable structureDefined = new Hashtable();
    Vector vSeriesParallel = new Vector();

    //Go through each structure
    for (Enumeration e=hStructure.keys() ; e.hasMoreElements() ;) {
      RbdStructure struc = (RbdStructure)hStructure.get(e.nextElement());
      String nameStructure = struc.name;
      String typeStructure = struc.typeStructure;
      if (typeStructure.equals("block")) {
        // calculate the MTTSF for the block
        RbdBlock block = panel.BlockFromName(nameStructure);  // Get the block


        if (block.nameHierarchySubmodel == null) {         // Case for regular block


          Vector paramDefined = new Vector();
          // A block with no component gets no entry.
          if (block.nameCompo==null) continue;
          RbdComponent compo = panel.ComponentFromName(block.nameCompo);
          // Val0 is used as the lambda expression and Val1 as the mu expression.
          paramDefined.addElement(compo.Val0);
          paramDefined.addElement(compo.Val1);
          structureDefined.put(block.name,paramDefined);

        }else{
          // Case for Hierarchy submodel

          String nameModelCalled = block.nameHierarchySubmodel;
          RegalSubModel sm = RegalMain.currentModel.SubmodelFromName(nameModelCalled);
          // Only RBD and Markov sub-models can be reduced to an equivalent lambda and mu.
          if ((sm.type != "Reliability block diagrams Model") && (sm.type != "Markov Model")) {
            RegalMain.displayMessage("Some of the models called through hierarchy are not reliability block diagrams or Markov chain models. The output cannot be analyzed.",2);
            return "Error";
          }

          //Calculate the equivalent values of the Hierarchy submodel
          if (! RegalMain.currentModel.modelsMTTF.containsKey(nameModelCalled)) {
            if (sm.type == "Reliability block diagrams Model") {
              code = ((RbdModel)sm).calculateMTTSF(code);
              if (code == "Error") return "Error";
            }
            if (sm.type == "Markov Model") {
              Vector vValueHier = block.vValueHier;
              // Element 1 of vValueHier is passed to the Markov model as its up-state selection.
              String upSelected = (String) vValueHier.elementAt(1);
              code = ((MarkovModel)sm).calculateMTTSF(code,upSelected);
            }
          } //if

          //Put in the hashtable the equivalent values
          Vector vInter;
          vInter = (Vector)RegalMain.currentModel.modelsMTTF.get(nameModelCalled); //get the interface values calculated
          structureDefined.put(block.name , vInter);
        } //Case for Hierarchy submodel

      } else if (typeStructure.equals("parallel")) {

        // Only a plain parallel with K = 1 and N = 1 is accepted. Every other K and N combination
        // is rejected as K-of-N.
        if  ((((RbdParallel)struc).valK.equals("1")) &&
               (((RbdParallel)struc).valN.equals("1"))) {
          vSeriesParallel.addElement(struc);
        }else{
          RegalMain.displayMessage("The KofN structure is used at least in one of the models analyzed. The output cannot be analyzed. The interface will be soon able to compute for KofN systems",2);
          return "Error";
        }

      } else if (typeStructure.equals("series")) {
        vSeriesParallel.addElement(struc);
      } else if (typeStructure.equals("bridge")) {
        RegalMain.displayMessage("The bridge feature is used at least in one of the models analyzed. The output cannot be analyzed.",2);
        return "Error";
      }
    }

    // Passes repeat until every series and parallel structure has been emitted, or a pass emits
    // none, as when a block has no component. A structure is emitted only once all its children
    // have entries, so each var line refers only to names defined above it. Removing an element
    // inside the for loop skips the next one in that pass, but a later pass picks it up.
    while (! vSeriesParallel.isEmpty()) {
      int before = vSeriesParallel.size();
      for (int j=0;j<vSeriesParallel.size();j++) {
        RbdStructure Str = (RbdStructure)vSeriesParallel.elementAt(j);
        String nameStructure=Str.name;
        boolean check=allChildrenDefined(Str, structureDefined);
        //if all the children are defined
        if (check) {
          String codeInter=returnCodeStructure(Str, structureDefined);
          code=code+codeInter+"\n";
          vSeriesParallel.remove(Str);
        }
      }
      if (vSeriesParallel.size() == before) {
        RegalMain.displayMessage("Some blocks have no component assigned. The output cannot be analyzed.",2);
        return "Error";
      }
    }


    //rename the systems and return this code
    // The top structure's variables are named with the system name. They are aliased to
    // model-level names. For example, system "S3" in model "pump" gives "var lamEQpump
    // lamEQS3_pump".
    String suffix = system+"_"+name;
    String lamSystem = "var lamEQ"+name+" lamEQ"+suffix+" \n";
    String muSystem = "var muEQ"+name+" muEQ"+suffix+" \n";
    code = code + lamSystem + muSystem + "\n";

    //fill up also the hashtable
    Vector paramDefined = new Vector();
    paramDefined.addElement("lamEQ"+name);
    paramDefined.addElement("muEQ"+name);
    // These entries are what callers of this model read from modelsMTTF.
    RegalMain.currentModel.modelsMTTF.put(name,paramDefined);

    return code;
  } //calculateMTTSF

  //------------------------Calculates the equivalent lambda and mu of a structure----------------------------------------------------------
  String returnCodeStructure(RbdStructure Str,Hashtable structureDefined) {
    // calculate the equivalent lambda and mu
    int length = Str.vStructure.size();
    // Emits the var lines for one series or parallel structure whose children all have entries. It
    // then records [lamEQ, muEQ] for the structure so that its parent can use them.
    String code = "";
    if (Str.typeStructure.equals("series")) {
      String lamSeries ="";
      String AvailSeries="";
      for (int i=0 ;i < length ; i++) {
        String nameStr = (String)Str.vStructure.elementAt(i);
        Vector v = (Vector) structureDefined.get(nameStr);
        String lam = (String) v.elementAt(0);
        String mu = (String) v.elementAt(1);
        if (i==0) {
          lamSeries = lam;
          // In a series, lamEQ is the sum of the children's lambdas, and availability A is the
          // product of mu/(lam + mu). For two children this gives "m1/(l1 + m1) * m2/(l2 + m2)".
          AvailSeries = mu+"/"+"("+lam+" + "+mu+")";
        } else {
          lamSeries = lamSeries +" + "+ lam;
          AvailSeries = AvailSeries+" * "+mu+"/"+"("+lam+" + "+mu+")";
        }
      }
      String suffix = Str.name+"_"+name;
      AvailSeries = "var A"+suffix+" "+AvailSeries +"\n";
      lamSeries ="var lamEQ"+suffix+" "+lamSeries +"\n";
      // The formula solves A = mu/(lam + mu) for mu, giving mu = lam*A/(1-A), written as
      // 1/((1-A)*(1/lam)/A). For example, lam 0.01 and A 0.99 give mu 0.99.
      String muSeries = "var muEQ"+suffix+" 1/((1-A"+suffix+")*(1/lamEQ"+suffix+")/ A"+suffix+") \n";
      Vector paramDefined = new Vector();
      paramDefined.addElement("lamEQ"+suffix);
      paramDefined.addElement("muEQ"+suffix);
      structureDefined.put(Str.name,paramDefined);
      code = AvailSeries + lamSeries + muSeries;
    } else { //case Parallel
      String S1 = new String();
      String S2 = new String();
      String S3 = new String();
      String lamSeries ="";
      String AvailSeries="";
      for (int i=0 ;i < length ; i++) {
        String nameStr = (String)Str.vStructure.elementAt(i);
        Vector v = (Vector) structureDefined.get(nameStr);
        String lam = (String) v.elementAt(0);
        String mu = (String) v.elementAt(1);
        if (i==0) {
          S2 = returnCodeExceptThisBlock(nameStr, Str.vStructure,structureDefined);
          // S1 adds, for each child, its lambda times its availability times the product of
          // lam/(lam + mu) over all the other children. S3 is the product of lam/(lam + mu) over
          // all children.
          S1 = lam + "*("+mu+"/("+lam+"+"+mu+")) * "+S2;
          S3 = lam + "/("+lam+"+"+mu+")";
          AvailSeries = "(1-("+mu+"/"+"("+lam+" + "+mu+")))";
        } else {
          S2 = returnCodeExceptThisBlock(nameStr, Str.vStructure,structureDefined);
          S1 = S1 + " + " + lam+ "*("+mu+"/("+lam+"+"+mu+")) * "+ S2;
          S3 = S3 + " * "+lam + "/("+lam+"+"+mu+")";
          AvailSeries = AvailSeries  +" * (1-("+mu+"/"+"("+lam+" + "+mu+")))";
        }
      }
      String suffix = Str.name+"_"+name;
      // A parallel is up unless every child is down, so A = 1 - product of (1 - mu/(lam + mu)).
      AvailSeries = "var A"+suffix+" 1-("+AvailSeries+")\n";
      S1 = "var S1"+suffix+" "+S1+" \n";
      S3 = "var S3"+suffix+" "+S3+" \n";
      // lamEQ = S1/(1 - S3), meaning the rate of entering the all-down state divided by the chance
      // of being up.
      lamSeries ="var lamEQ"+suffix+" S1"+suffix+"/ (1-S3"+suffix+")\n";
      String muSeries = "var muEQ"+suffix+" 1/((1-A"+suffix+")*(1/lamEQ"+suffix+")/ A"+suffix+") \n";
      code = S1 + S3 + AvailSeries + lamSeries + muSeries;
      Vector paramDefined = new Vector();
      paramDefined.addElement("lamEQ"+suffix);
      paramDefined.addElement("muEQ"+suffix);
      structureDefined.put(Str.name,paramDefined);
    }
    return code;
  } //returnCodestructure

  //--------------Returns the product of lam/(lam+mu) of all the other children of a parallel structure----------------------------------------------------------
  String returnCodeExceptThisBlock(String curStructure,
    Vector vStructure,
    Hashtable structureDefined) {
    // Returns the empty string when no child other than curStructure is present, for example for a
    // parallel with a single child. Every child with the same name as curStructure is left out.
    String S2 = new String();
    int length = vStructure.size();
    boolean first=true;
    for (int i=0 ;i < length ; i++) {
      String nameStr = (String)vStructure.elementAt(i);
      Vector v = (Vector) structureDefined.get(nameStr);
      String lam = (String) v.elementAt(0);
      String mu = (String) v.elementAt(1);
      if (! curStructure.equals(nameStr) ) {
        if (first) {
          S2 = lam+"/("+lam+"+"+mu+")";
          first = false;
        } else {
          S2= S2 + " * "+lam+"/("+lam+"+"+mu+")";
        }
      }
    }
    return S2;
  } //returnCodeExceptThisBlock

  //--------------Verifies if all the children of a structure are already defined----------------------------------------------------------
  boolean allChildrenDefined(RbdStructure Str, Hashtable structureDefined) {
    // A structure with no children counts as fully defined.
    int length = Str.vStructure.size();
    boolean check=false;
    for (int i=0 ;i < length ; i++) {
      String nameStr = (String)Str.vStructure.elementAt(i);
      if (! structureDefined.containsKey(nameStr)) {
        return false;
      }//if
    }//for
    return true;
  }//allChildrenDefined();

}//RbdModel
