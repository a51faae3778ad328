package regal.fault;

import java.util.Vector;

//This class records the levels of the tree
public class FtLevel
{ 
  //The Vector of the levels
  // Each element is a vector of names of the structures of this level
  Vector vLevel = new Vector();

  //The model for which the levels must be computed
  FtModel model;

  //The Constructor of the level of the tree
  public FtLevel(FtModel model)
  {
	this.model = model;
  }

  //This function allows to eliminate all the object in the vector vLevel
  void removeAll()
  {
    vLevel.removeAllElements();
  }

  //This function allows to add to the vector of levels the vector of
  //the future childrens of a gate, which is considered as first gate 
  //(ie. first gate written in the expression)
  void addFirstGate(FtGate gate)
  {
	// Create the first level (ie. level 0) of the Model and add
	// the name of the first gate of the model
    Vector names = new Vector();
	// This builds levels 0 and 1, so it expects an empty vLevel; otherwise they follow the
	// existing levels.
	names.addElement(gate.name);
	vLevel.addElement(names);
	// Create the second level (ie. level 1) of the Model and add
	// the name of all the childrens of the first gate of the model
	Vector childNames = new Vector();
	duplicateVector(childNames,gate.vChildren);
	vLevel.addElement(childNames);
  }
  
  /**
   * The children always form a new last level, whatever the depth of the gate.
   */
  void addChildrenGate(FtGate gate)
  {
	//initialization of the vector of the names of the child
	// of the gate
	Vector childNames = new Vector();
	//Add all the names of the child in the vector childNames
	duplicateVector(childNames,gate.vChildren);
	//Insert this vector in the list of all the level
	vLevel.addElement(childNames);
  }

  //Function that returns the list where each index correspond to
  //the index of the last object not reference for each substructure
  Vector completeLastLeftIndiceObject(int indiceObject, int indiceLevel){
    //The current level
    int currentLevel = indiceLevel;
	//The vector to return
	Vector vIndiceLeftLastObject = new Vector();
	//The name of the last Object
	String R_L_gate = giveNameGateClosetLeft(indiceObject, currentLevel);
	// Starting from the nearest gate left of the object, each pass goes one level down to that
	// gate's last child and records its index, so entry k belongs to level indiceLevel+1+k. The
	// walk stops at the last level or when no gate lies to the left.
	while (R_L_gate != ""){
        giveIndiceObj(R_L_gate, currentLevel);
        FtGate gt = model.panel.GateFromName(R_L_gate);
		String nameLastChild = (String) gt.vChildren.elementAt(gt.vChildren.size()-1);
		currentLevel++;
		int indiceLastChild = giveIndiceObj(nameLastChild, currentLevel);
		vIndiceLeftLastObject.addElement(new Integer(indiceLastChild));
		FtStructure structure = model.StructureFromName(nameLastChild);
		// == compares references, so the type tests in this class match only when typeStructure
		// holds the same interned literal, not a built string with the same text.
		if (structure.typeStructure == "gate" && !isTransfer(nameLastChild))
		  R_L_gate = nameLastChild;
		else
          R_L_gate = giveNameGateClosetLeft(indiceLastChild, currentLevel);
	}
	return vIndiceLeftLastObject;
  }
  
  /**
   * Returns the rightmost gate before position indiceObject, or "" when there is none or when this
   * is the last level, whose entries have nothing below.
   */
  String giveNameGateClosetLeft(int indiceObject, int indiceLevel){
    //If it is the level final it is not necessary to look the closet left Gate
    if (indiceLevel == vLevel.size()-1) return "";
	String nameGate = "";
	//The vector where all the elements of one level are found
	Vector levelNames = (Vector) vLevel.elementAt(indiceLevel);
	int numberElem=0;
	//nameStr is for obtaining the name of the object
    for (int j = 0; j < indiceObject; j++)
    {
     String nameStr = (String) levelNames.elementAt(j);
     //To see if this object is a gate or an event
     FtStructure structure = model.StructureFromName(nameStr);
     if (structure.typeStructure == "gate" && !isTransfer(nameStr)) nameGate = nameStr;
    }
    return nameGate;
  }

  // A transfer gate has no children on this panel, so it counts as an event here.
  boolean isTransfer(String name)
  {
    return model.panel.GateFromName(name).typeObject == "Transfer";
  }
  
  int giveIndiceObj(String object, int indiceLevel){
    //The vector of the names of the level
	Vector levelNames = (Vector) vLevel.elementAt(indiceLevel);
	return levelNames.indexOf(object);
  }

  
  //Function for incorporating an entire Gate in the vector level
  //The gate must be in a level superior to the one to which the structure
  //must be inserted
  void incorporateGate(FtGate gate,int numInsertion, int indiceLevel, Vector vIndiceLeftLastObject)
  {
    //the name of the string
	String nameStr;
	
	//To keep the indice where we have to insert the Gate
	int newIndice;
	
	//The vector where we have to insert the Gate
	Vector vNextLevel = new Vector();
	
	//The size last child in the tree
	int length = gate.vChildren.size();
	//At first we have to verify if indice Level correspond to the lastlevel
	//Boolean if we have to create a new vector to take in account
    boolean newNextVector;
    //First the case in which it is the first level of the gate we want to incorporate
	if (indiceLevel > vLevel.size()-1)
	{
	  // The new level is appended at the end, so indiceLevel is expected to equal vLevel.size();
	  // the recursion goes only one level deeper per call.
	  vLevel.addElement(vNextLevel);
      newNextVector = true;
    }
    else
    {
      vNextLevel = (Vector) vLevel.elementAt(indiceLevel);
      newNextVector= false;
    }
    //The decomposition in two cases. If in the structure the Gate
    //we want to incorporate is the last called child
    if (numInsertion > vIndiceLeftLastObject.size()-1)
    {
	  // With no recorded entry, the start index is 0. On a freshly created level it is unused,
	  // because the children are appended.
	  Integer boxed = new Integer(-1);
	  newIndice = boxed.intValue()+1;
	  int newValueIndice = newIndice + length - 1;
	  vIndiceLeftLastObject.addElement(new Integer(newValueIndice));
	}
	else
    {
	  Integer boxed = (Integer) vIndiceLeftLastObject.elementAt(numInsertion);
	  // Children go right after the recorded index and the entry moves to the last of them: entry 4
	  // with two children inserts at 5 and 6 and stores 6.
	  newIndice = boxed.intValue()+1;
	  int newValueIndice = newIndice + length - 1;
	  vIndiceLeftLastObject.setElementAt(new Integer(newValueIndice), numInsertion);
	}
	//loop
    for (int j = 0; j < length; j++)
	{
	  //If the level is completely created, then the elements are
	  //insert at the newIndice thanks to the function insertElementAt
	  if (!newNextVector)
          vNextLevel.insertElementAt(gate.vChildren.elementAt(j), newIndice);
	  //Else, they are only added at the end of the vector
	  else
		  vNextLevel.addElement(gate.vChildren.elementAt(j));
	  //To see if the structure j is a gate or an event
      nameStr = (String) gate.vChildren.elementAt(j);
      FtStructure structure = model.StructureFromName(nameStr);
      if (structure.typeStructure == "gate" && !isTransfer(nameStr))
	  {
	    FtGate gate1 = model.panel.GateFromName(structure.name);
        // Depth first: a child gate's own children are placed on the next level, through the next
        // entry, before its right sibling is placed.
        incorporateGate( gate1, numInsertion+1, indiceLevel+1, vIndiceLeftLastObject);
      }
      newIndice++;
    }
  }
  
  //Method which copy the char vector
  void duplicateVector(Vector to, Vector from)
  {
    // Appends to "to" without clearing it, and every element must be a String.
    int size = from.size();
    String name;
    for (int j = 0; j < size; j++)
    {
     name = (String) from.elementAt(j);
     to.addElement(name);
    }
  }
 
  //Method which copies the vector of levels
  Vector duplicateLevelVector()
  {
    Vector result = new Vector();
    int levelCount = vLevel.size();
	for (int j = 0; j < levelCount; j++)
	{
      Vector levelNames = (Vector) vLevel.elementAt(j);
      // Each level is cloned so that the copy can change without touching vLevel, while the name
      // strings are shared.
      result.addElement(levelNames.clone());
    }      	
	return result;
  }
  
  //deleteEvent function
  //This procedure is used for the difference gate
  //which does not have to be represented in the Tree
  // Because it is the deletion of the tree, the FtPanel is not necessary
  void deleteEvent(FtEvent event)
  {
    // The event must be in the levels: indiceStructure gives -1 for an unknown name, and elementAt
    // then throws.
    int levelEvent = indiceStructure(event.name);
	Vector levelNames = (Vector) vLevel.elementAt(levelEvent);
	levelNames.removeElement(event.name);
  }
  
  //delete Gate function  
  //Given a gate, we suppress it from the level
  //This function delete a gate and all the levels below this gate
  void deleteGate(FtGate gate)
  {
    int levelGate = indiceStructure(gate.name);
	cutGate(gate, levelGate);
  }
   
  //cutGate function
  //Given a gate, we suppress all the level started by this gate
  //It is not necessary to look at the event input
  //The number levelGate is necessary to called a function
  void cutGate(FtGate gate, int levelGate)
  {
	FtStructure structure;
	// String that contains the name of the object which we want to know the type
	//The name of the structure child
	String nameStr;
	FtEvent ev;
	FtGate gate2;
	
    //Take the elements of the list
    Vector levelNames = (Vector) vLevel.elementAt(levelGate);
	//We have to delete the gate in this level
	levelNames.removeElement(gate.name);
	String listingLevel = levelNames.toString();
	int childCount = gate.vChildren.size();
	// a transfer gate has no children on this panel, and may stand on the last level
	if (childCount == 0) return;
	int levelNext = levelGate + 1;
	// The gate must not be on the last level, because its children are looked up on the next one.
	Vector vLevelNext = (Vector) vLevel.elementAt(levelNext);	
	//If this is a structure, we really have to delete it
	//Attention: the indice of the level is levelGate
	//If it is an event, we have just to delete it
	for (int j = 0; j < childCount; j++)
	{
      nameStr = (String) gate.vChildren.elementAt(j);
	  //To see if this object is a gate or an event
      structure = model.StructureFromName(nameStr);
      if (structure.typeStructure == "event")
	  {
	    ev = model.panel.EventFromName(nameStr);
		vLevelNext.removeElement(ev.name);
	  }
	  else
	  {
	    gate2 = model.panel.GateFromName(nameStr);
		// The recursion removes deeper empty levels first, so removing levelNext afterwards never
		// shifts a level still in use.
		cutGate(gate2,levelNext);
	  }
	}
	//If the vector is empty, we have to suppress the vector
	if (vLevelNext.size() == 0)  vLevel.removeElementAt(levelNext);
	listingLevel = vLevel.toString();
  }  

  //changeEventToGate function
  // This procedure is used for the difference gate
  //which does have to be represented in the Tree
  //Because it is the deletion of the tree, the FtPanel is not necessary
  void changeEventToGate(FtEvent event, FtGate gate)
  {
	//Look for the level in which we have to look for
    int levelEvent = indiceStructure(event.name);
	//Take the elements of this list
	Vector levelNames = (Vector) vLevel.elementAt(levelEvent);
	//We have to change the index of the event thanks to the index
	int indiceEvent = levelNames.indexOf(event.name);
	//Which is replaced by 1 gate
	levelNames.setElementAt(gate.name, indiceEvent);
	//Verify that we are not at the end of the tree
	if (levelEvent == vLevel.size()-1)
	{
	  // On the last level there are no neighbours below, so the children start a new level through
	  // an empty index list.
	  Vector vIndiceLeftLastObject = new Vector();
	  incorporateGate(gate,0,levelEvent+1,vIndiceLeftLastObject);
    }
	else
	{
	  //For the structure that are found beforr the gate we have to change,
	  //we add until numberElem all the elements corresponding to
	  //the left gate to compute the offset of the inset
	  int numberElem=0;
	  for (int j = 0; j < indiceEvent; j++)
	  {
	    String nameStr = (String) levelNames.elementAt(j);
		//To see if this object is a gate or an event
        FtStructure structure = model.StructureFromName(nameStr);
        if (structure.typeStructure == "gate")
	    {
	      FtGate gate2 = model.panel.GateFromName(nameStr);
	      numberElem += gate2.vChildren.size();
	    }
	  }
	  Vector vNextLevel = (Vector) vLevel.elementAt(levelEvent+1);
	  // The recorded indices place the new children after all descendants of the gates to the
	  // left, on every lower level.
	  Vector vIndiceLeftLastObject = completeLastLeftIndiceObject(indiceEvent,levelEvent);
	  incorporateGate(gate,0,levelEvent+1,vIndiceLeftLastObject);
	}
  }
  
  //changeEventToEvent function
  //This procedure is used for the difference gate
  //which does have to be represented in the Tree
  //Because it is the deletion of the tree, the FtPanel is not necessary
  void changeEventToEvent(String oldName,String newName)
  {
	//Looking for the list in which we have to traverse
    int levelEvent = indiceStructure(oldName);
	//Takes the elements of this listing
	Vector levelNames = (Vector) vLevel.elementAt(levelEvent);
	//We have to change the index of the event thanks to the index
	int indiceEvent = levelNames.indexOf(oldName);
	//Which is replaced by the new event
	levelNames.setElementAt(newName, indiceEvent);
  }
  
  //changeGateToEvent function
  //As long as we transform a gate into 1 event, we suppress the gate and its children
  void changeGateToEvent(FtGate gate, FtEvent event)
  {
    //Looking for the listing in which we have to delete it
    int levelGate = indiceStructure(gate.name);
    //Takes the elements of the list
    Vector levelNames = (Vector) vLevel.elementAt(levelGate);
    //We have to eliminate the gate thanks to the index
	int indiceGate = levelNames.indexOf(gate.name);
    //All the children of the gate are eliminated
 	cutGate( gate,levelGate);
	//We insert the event at the level adequate with the good indexation
	// first all the child are removed
	levelNames.insertElementAt(event.name, indiceGate);
  }

  //changeGateToTransferGate function
  //As long as we transform a gate into 1 transfer gate, we suppress the gate and its children
  void changeGateToTransferGate(FtGate gate,String gate1Name)
  {
    //Looking for the listing in which we have to delete it
	int levelGate = indiceStructure(gate.name);
	//Takes the elements of the list
	Vector levelNames = (Vector) vLevel.elementAt(levelGate);
	//We have to eliminate the gate thanks to the index
	int indiceGate = levelNames.indexOf(gate.name);
	//All the children of the gate are eliminated
	cutGate( gate,levelGate);
	//We insert the gate at the level adequate
	levelNames.insertElementAt(gate1Name, indiceGate);
  }

  //changeGateToGate function
  //When we transform 1 gate into another gate, we make a simple replacement 
  void changeGateToGate(String oldName,String newName)
  {
    //First we have to find the indice level to know it is necessary to look for the name
	int levelGate = indiceStructure(oldName);
	//Takes the elements of the list
	Vector levelNames = (Vector) vLevel.elementAt(levelGate);
	//We have to find the indice of the oldName
	int indiceGate = levelNames.indexOf(oldName);
	//We replace by the gate
	levelNames.setElementAt(newName, indiceGate);
  } 
   
  //Allows to find in which level is a structure
  int indiceStructure(String name)
  {
    //size of vLevel
    int levelCount=vLevel.size();
	// Returns the first, so topmost, level holding the name, or -1 when no level holds it.
	for (int j = 0; j < levelCount; j++)
	{
      //Take the elements of the list
      Vector levelNames = (Vector) vLevel.elementAt(j);
	  //Look for the name
	  int indice = levelNames.indexOf(name);
	  //If it was succeed, we returned the level; else, it is not in this listing
	  //and we have to loop
	  if (indice != -1) return j;
	}
	//If it is nul, we have to return -1 (ie. error)
	return -1;	
  }
  
  //function walking through all the elements of the Vector
  void printLevel()
  {
    int levelCount=vLevel.size();
	//loop on the index j: to look at all the level in the vLevel structure
	for (int j = 0; j < levelCount; j++)
	{
      //Takes the elements of the listing
      Vector levelNames = (Vector) vLevel.elementAt(j);
      int nameCount = levelNames.size();
      //loop on the index j1: to look at all the elements of a level
      for (int j1 = 0; j1 < nameCount; j1++)
	  {
	    String prob = (String) levelNames.elementAt(j1);
	  }
	}      	
  }
  
 //addElement
 Vector addElement(String name)
  {
	//add the name for the new level
	Vector levelNames = new Vector();
	levelNames.addElement(name);
	vLevel.addElement(levelNames);
	// The returned vector is the one held in vLevel, so names added to it appear in the levels.
	return levelNames;
  }
  
  //to check the alignement of the gates
  //first we need to verify if there is some overlapping between the
  //different gates to align (if they are straight to each other)
  void CheckAlignment()
  {
     String curObj, nextObj;
	 String curParent, nextParent;
     curObj = null;
	 nextObj = null;
	 curParent = null;
	 nextParent = null;
     new Integer(0);
	 //the gate structure
	 FtGate curObjGate, nextObjGate;
	 curObjGate = null;
	 nextObjGate = null;
	 FtGate leftChild, rightChild, curParentGate, nextParentGate;
	 leftChild = null;
	 rightChild = null;
	 curParentGate = null;
	 nextParentGate = null;
	 //the connector structure
	 FtConnector conL,conR;
	 conL = null;
	 conR = null;
	 //the spacing structure
	 Vector newSpacing = new Vector();
	 Vector vChild = new Vector();
	 //the string structure
	 String nameStr;
	 //structure of the FtStructure type
	 FtStructure structure, strL, strR, str1;
	 //our obj variables
	 FtEvent eventL, eventR, event1;
	 FtGate gate1;
	 Vector scanLevel = null;
	 //the previous tree listing
	 String listingLevel = vLevel.toString();
  //some variables
	 int spot, dist, pastSpace, addLen;
	 String conStr;
	 FtConnector connector;
	 boolean sameParent;
	 String childContaingSecondGate;
     childContaingSecondGate = "";

	 //check from bottom to the top of the tree
     for (int curLevel = vLevel.size() - 2; curLevel > 0; curLevel--) 
	 {
	   Vector objLevel = new Vector();
	   scanLevel = (Vector) vLevel.elementAt(curLevel);
       int scanCount = scanLevel.size();
	   //Go through the structures of the scanLevel vector
	   for (int j = 0; j < scanCount; j++)
	   {
        nameStr = (String) scanLevel.elementAt(j);
		//To see if this object is a gate or an event
        structure = model.StructureFromName(nameStr);
		if (structure.typeStructure == "gate")
		      objLevel.addElement(nameStr);
	   }
       int lenObj = objLevel.size();
	   //we check all gates in row for intersection
	   for (spot = 0; spot < lenObj - 1; spot++)  
	   {
	     curObj = (String) objLevel.elementAt(spot);
		 curObjGate = model.panel.GateFromName(curObj);
		 nextObj = (String) objLevel.elementAt(spot+1);
		 nextObjGate = model.panel.GateFromName(nextObj);
		 int curHalfWidthObj, nextHalfWidthObj;
		 // Not, KofN_I and Transfer gates count as zero half width, so only their centre, x1 plus
		 // width/2, is compared.
		 if (curObjGate.typeObject == "Not" || curObjGate.typeObject == "KofN_I"
                || curObjGate.typeObject == "Transfer")
	        curHalfWidthObj = 0;
		 else curHalfWidthObj = curObjGate.halfWidth();
		 int curX = curObjGate.x1;
		 curX += FtGate.width/2 + curHalfWidthObj;
		 if (nextObjGate.typeObject == "Not" || nextObjGate.typeObject == "KofN_I"
                || nextObjGate.typeObject == "Transfer")
	        nextHalfWidthObj = 0;
		 else nextHalfWidthObj = nextObjGate.halfWidth();
		 int nextX = nextObjGate.x1;
		 nextX += FtGate.width/2 - nextHalfWidthObj;
		 // dist is the gap from the right edge of the current gate to the left edge of the next.
		 // For example, x1 of 100 and 130 with half widths 10 and 12 give 30 - 22 = 8.
		 dist = nextX - curX;
		 if (dist < FtGate.width)
		 {
		   addLen = (FtGate.width - dist) / 2;
		   //find the connectorListing
		   leftChild = curObjGate;
		   rightChild = nextObjGate;
		   curParent = curObjGate.Parent;
		   nextParent = nextObjGate.Parent;
		   curParentGate = model.panel.GateFromName(curParent);
		   nextParentGate = model.panel.GateFromName(nextParent);
		   sameParent = true; 
		   //check all the levels of the tree to see if there are some
		   //overlapping between the parents of the fat trees
		   //we need to do that for each gates
		   while (!curParent.equals(nextParent)) 
		   {
			 childContaingSecondGate = nextParent;
             curParent = curParentGate.Parent;
             nextParent = nextParentGate.Parent;
			 curParentGate = model.panel.GateFromName(curParent);
			 nextParentGate = model.panel.GateFromName(nextParent);
			 sameParent = false; 
		   }
		   newSpacing = curParentGate.vSpacing;
		   vChild = curParentGate.vChildren;
		   conStr = curParentGate.BottomConnector;
		   connector = model.panel.ConnectorFromName(conStr);
		   // Children before the right gate's branch move 12 pixels left, and that branch and
		   // those after it move 12 right, widening the gap by 24 whatever dist was. With three
		   // children and the branch in the middle, the moves are -12, +12 and +12.
		   pastSpace = -12;
		   int count = 0;
		   //look at all the children
		   int i1 = curParentGate.vChildren.size();
		   for (int j1=0; j1 < i1; j1++)
		   {
			 if (j1 == 0)
			 {
			   nameStr = (String) curParentGate.vChildren.elementAt(0);
			   //To see if this object is a gate or an event
               strL = model.StructureFromName(nameStr);
			   if (strL.typeStructure == "event") 
			   {
			     eventL = model.panel.EventFromName(nameStr);
				 conL = model.panel.ConnectorFromName(eventL.TopConnector);
			   }
			   else
			   {
			     gate1 = model.panel.GateFromName(nameStr);
				 conL = model.panel.ConnectorFromName(gate1.TopConnector);
			   }
			 }
			 if (j1 == i1-1)
			 {
			   nameStr = (String) curParentGate.vChildren.elementAt(j1);
			   //To see if this object is a gate or an event
               strR = model.StructureFromName(nameStr);
			   if (strR.typeStructure == "event") 
			   {
			     eventR = model.panel.EventFromName(nameStr);
				 conR = model.panel.ConnectorFromName(eventR.TopConnector);
			   }
			   else
			   {
			     gate1 = model.panel.GateFromName(nameStr);
				 conR = model.panel.ConnectorFromName(gate1.TopConnector);
			   }
			 }
			 nameStr = (String) curParentGate.vChildren.elementAt(j1);
			 str1 = model.StructureFromName(nameStr);
			 if (str1.typeStructure == "event") 
			 {
			   event1 = model.panel.EventFromName(nameStr);
			   event1.moveFunc(pastSpace, 0);
		     }
			 if (str1.typeStructure == "gate")
			 {
			   gate1 = model.panel.GateFromName(nameStr);
			   if (sameParent)
			   {
			     if (nameStr.equals(nextObj)) pastSpace += 24;
			   }
			   else
			   {
			     if (nameStr.equals(childContaingSecondGate)) 
				   pastSpace += 24;
			   }     
               gate1.moveFunc(pastSpace, 0); 
			 }
		 	 count++;
		   } //for j1
		   //Now we align the parent's horizontal line with its new child
		   connector.redrawLineHorizontal(((FtLine)conL.vLine.elementAt(0)).x1, ((FtLine)conR.vLine.elementAt(0)).x1);
		   //Now that a gate has moved, we need to check all the gate again
		   spot = -1;
		 }
	  }
   }//for curLevel
  }  
} //class FtLevel
