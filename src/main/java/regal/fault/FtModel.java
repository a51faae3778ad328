package regal.fault;

import java.awt.Frame;
import java.awt.Panel;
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
 * Fault tree submodel. It keeps the panels, events, gates, components, labels and structures, and
 * reads and writes them as a line-based text file.
 */
public class FtModel extends RegalSubModel
{
	//--------------------------Attributes------------------------------
	  //hierarchy components: name -> [type, hierarchy name, hierarchy values]
	  public Hashtable hNameCompoHier= new Hashtable();
	
	//Current event created that the user want to edit by clicking on it
	public FtEvent CurrentEvent; //the current from FtEvent
	FtGate CurrentGate; //the current from FtGate
    //Number of Events and Gates
	  int NumGateAnd=0; //and gates
	  int NumGateOr=0; //or gates
	  int NumGateKofN=0; //k-of-n gates
	  
	  int NumGateNAnd=0; //NAnd gates
	  int NumGateNOr=0; //NOr gates
	  int NumGateNKofN=0; //NKofN gates
	  
	  int NumGateNot=0; //not gates
	  
	  int NumEvent=0; //events
	
	  //Number of connectors and lines
	  int NumConnector=0; //number of connectors already created
	  int NumLine=0; //number of lines already created 
	  
	  boolean eventClicked=false; // indicates if one of the events (or gates) has been clicked
	                          // to display the current event(gate)
	  
	  //Hashtable containing all the FT structures
	  Hashtable hStructure= new Hashtable();
	  
	  //Vector containing the labels, hashtable
	  //Hashtable containing the components
	  public Vector vLabel= new Vector();
	  Hashtable hLabel= new Hashtable();
	  public Vector vComponent= new Vector();
	  public Hashtable hComponent= new Hashtable();
	  
	  
	  //Panel
	  public FtPanel panel;
	  public FtPopup FtPOP;
	  //Variable that says if there is only one same Identify window at a time in a FtModel
	  boolean identifyWindows=false; //don't show the id window
	  FtIdentifyCommentFrame identifyFrame=null; //is the one when clicking on a component
	  //Identify comment window when click on an event
	  boolean identifyWindowsEvent=false;
	  FtIdentifyCommentFrame identifyFrameEvent=null;
	  
	  //----------------------------variables to model transfers gates----------------------------
	  public Vector vPanelCreated= new Vector(); //vector containing all the panels created
	                            //used for transfer gates to manage the panel when changing panel
	  boolean SavingMainPanel=true; //boolean used when saving if it's the main panel or not
	  boolean newCode=false; //set by PanelCodeOpen when the file holds components of the newest generation of code
	
	  /**
	   * The main panel is the first entry of vPanelCreated, and saveModel relies on that index.
	   */
	  public FtModel (String nameFtModel){
	    name=nameFtModel;
	    type="Fault tree Model";
	    //This is the main panel ofthe FtModel
	    //when the model is created, create the main panel
	    panel=new FtPanel(this);
	    //add Layout manager and size to the panel to be able to put the top from the Fault tree:
	    panel.setLayout(null);
	    panel.setSize(2200,1100);
	    panel.setVisible(true);
	    vPanelCreated.add(panel);
	    
	    //Create the popup menu
	    FtPOP=new FtPopup(this);
	    
	    //create the Top from the FT
	    FtEventTop top= new FtEventTop(1050,30,this);
	    panel.addTop(top);
	    panel.topEvent=top;
	    
	    
	     //--------------------
	    //Panel model initialization!
	    try {
	        jbInit();
	    }
	    catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    
	  }
	  //--------------------------------------------------------------------------
	  	//init method
	  	public void jbInit() throws Exception {
	   
	   	}
	  //---------------------------------------------------------------------------------
	  //methods to return the generated code
	
	  /**
	   * method to generate the FT code when requested from the code button on the main bar
	   */
	public String generateCode(){ 
		//The user have asked for the FT code so call from this step the FtMapping method
		RegalMain.mainBar.completeCode=true; //set this first variable to true
		FtMapping map=new FtMapping(this);
		return map.Mapping();
	}
	
	
	public Panel getPanel()
	{
	    return panel;
	}
	
	/**
	 * Returns a new empty Frame on every call.
	 */
	public Frame getFrame()
	{
	return new Frame();
	}
	//validator for the KofN param
	public void validatorParam(){
		 FtMapping map=new FtMapping(this);
		 map.validatorParam(); //do the validation
	}
	
	  /**
	   * Method that gives the parameter values (probabilities) of the components
	   */
	 public String getCompoValues(){
	 	// Result, outer quotes included, looks like "{Q(A)->0.1,Q(B)->0.2}". Order follows
	 	// vComponent, and components with no event are left out.
	 	String result="\"{";
	 	int i=vComponent.size();
     	for(int k=0;k<i;k++){
       		String eventCompo=(String)vComponent.elementAt(k); //get all the event names
         	FtComponent compo=ComponentFromName(eventCompo); //get the corresponding component
         	if(compo.vEvent.size()!=0){ //only if the size <> 0, add it
         		String val0=compo.Val0;
         		if(!result.equals("\"{"))
         			result+=",";
         		result+="Q("+compo.name+")->"+val0;
     		}
     	}
     	result+="}\"";
     
     	return result; //return the param values
 	}	
		

	  /**
	   * method used to return a vector containing all the FT hierarchy nodes 
	   * It allows te get all the FT heads name (events)
	   */		  
	public Vector getSubHier() {
		// Hierarchy submodel names of main panel events, each once, in the order first met.
		Vector vHierarchy=new Vector();
		int i=panel.vEvent.size();
		for(int j=0;j<i;j++){
			FtEvent event=(FtEvent)panel.vEvent.elementAt(j);
			if(event.nameHierarchySubmodel != null){ //if this event is an hierarchical node
				//check first if this hier is already inside the vector (if yes, not add it)
				int indice=vHierarchy.indexOf(event.nameHierarchySubmodel);
				if(indice== -1){ //not inside the vector so add it
					vHierarchy.addElement(event.nameHierarchySubmodel);
				}
			}
		}
		return vHierarchy; //return all the hier nodes			
	}	

	//----------------------------------------
	// Structure methods
	//----------------------------------------
  
  	//method used to add an FT structure to the hashtable of structures
  	public void addStructure(FtStructure struc){
    	hStructure.put(struc.name,struc);
  	}
  
  	//method used to chane the name of a FT structure from the hashtable
  	public void changeNameStructure(FtStructure struc,String newName){
    	// Only the key changes; struc.name is left as it was.
    	hStructure.remove(struc.name); //remove it
    	hStructure.put(newName,struc); //add it with the new name
  	}
  	//Method to remove an FT structure from the structure list (using structure name)
  	public void removeStructure(String strucStr){
  	    FtStructure struc=StructureFromName(strucStr);
  	    removeStructure(struc);
	}
	//Remove an FT structure from the structure list (using structure)
	public void removeStructure(FtStructure struc){
	    hStructure.remove(struc.name);
	}
  
	// get the structure with the given name
    // if does not exist, return null
        public FtStructure StructureFromName(String name){
            return (FtStructure)hStructure.get(name);
        }		
  
	//----------------------------------------
	// Label methods
	//----------------------------------------
	//method used to add a label to the FT Model
  	public void addLabel(FtLabel lab){    	
	    vLabel.addElement(lab.name);
	    hLabel.put(lab.name,lab);
	  }
	
	  //method used to get the Label from its name
	  public FtLabel LabelFromName(String name){
	    return (FtLabel)hLabel.get(name);
	  }
	  
		//----------------------------------------
		// Labels methods dealing with components
		//----------------------------------------
	  
  	//method used to add a component to the FT Model
  	public void addComponent(FtComponent comp){
    	// vComponent keeps names in insertion order for the loops in this class, and hComponent is
    	// for lookup. Adding a name twice lists it twice but keeps only the last object.
    	vComponent.addElement(comp.name); //add name of component to vector
    	hComponent.put(comp.name,comp);
  	}
  	//method used to remove a component to the FT Model, receiving a string
  	public void removeComponent(String compStr){
    	FtComponent comp=ComponentFromName(compStr);
    	removeComponent(comp);
  	}
  	
  	//method used to remove a component to the FT Model, receiving a component
  	public void removeComponent(FtComponent comp){
    	// removeElement drops only the first occurrence of the name.
    	vComponent.removeElement(comp.name); //remove from the vector
    	hComponent.remove(comp.name);
  	} 
  	
  	//method used to get the Component from its name
 	public FtComponent ComponentFromName(String name){
	    // Hashtable.get throws on a null key, so null is answered here.
	    if(name==null) return null;
	    return (FtComponent)hComponent.get(name);
  	}
 
 	//clear the Vector and hashtable containing all the components
  	public void removeAllComponent(){
     	vComponent.removeAllElements();
    	hComponent.clear();
  	}
  	
  	
  	  /**
  	   * Method to clear all the reference to an hierarchical node when deleting
  	   * an hier composed model: every hierarchical event becomes a basic event again.
  	   */
  	public void clearHierarchy(){
  		// Only events on the main panel are reset.
  		int i=panel.vEvent.size();
     	for(int j=0;j<i;j++){
       		FtEvent event=(FtEvent)panel.vEvent.elementAt(j); //get all the events
       		if(event.typeEvent.equals("hierarchy")){
           		event.typeEvent="basic";
           		event.nameHierarchySubmodel=null;
           		event.vValueHier=new Vector();
           		event.compoLabel=null;
       		}
     	}
	}  
	
	
	//=============================================================
  	  // Open and Save Methods
  	  //=============================================================

 	 //Method to save the FT model
 	 public void saveModel(){
 	   // Example: Directory "d/", model "sys" and name "ft1" give "d/sys_ft1.flt".
 	   String fileName=RegalMain.currentModel.Directory+RegalMain.currentModel.name+"_"+name+".flt";
 	   saveModel(fileName);
 	 }
 
 	//Method to save the FT model, receiveing the name of the file 	
 	 public void saveModel(String fileName){
     	//--------------------------------------------------------
     	//save the model in a file
     	//--------------------------------------------------------
     	//Set the main panel as the working panel
     	FtPanel keepPanel=panel;
     	// PanelCode always starts from the main panel, index 0 of vPanelCreated, whichever panel
     	// is being worked on. The working panel is put back afterwards, also when writing fails.
     	panel=(FtPanel)vPanelCreated.elementAt(0);
     	// Must be true at the start so that this save writes the components; PanelCode clears it.
     	SavingMainPanel=true;
     
     	PrintWriter fos=null;
     	try {
       		fos=new PrintWriter(new FileOutputStream(fileName)); //replace the old file if exist
       	 	fos.println("Type: Fault Tree");
       	 	fos.println("");
       	 	fos.println("SubModel:");
       	 	fos.println("Name: "+name);
       	 	fos.println("Submodels Calling: "+vSubmodelsCallingIt);
       	 	fos.println("Number Gate And: "+NumGateAnd);
       	 	fos.println("Number Gate Or: "+NumGateOr);
       	 	fos.println("Number Gate KofN: "+NumGateKofN);
       	 	fos.println("Number Event: "+NumEvent);
       	 	fos.println("Number Gate NAnd: "+NumGateNAnd);
       	 	fos.println("Number Gate NOr: "+NumGateNOr);
       	 	fos.println("Number Gate NKofN: "+NumGateNKofN);
       	 	fos.println("Number Gate Not: "+NumGateNot);
       	 	fos.println("");
       	 	//save the panels (recursive for transfer gates)
       	 	PanelCode(panel,fos);
       	 	//save the structures hashtable
       	 	Enumeration enumeration = hStructure.keys();
       	 	while (enumeration.hasMoreElements()) {
       	 		FtStructure struc=(FtStructure)
            	 	hStructure.get(enumeration.nextElement());
            	 	
         		fos.println("Structure:");
         		fos.println("Name: "+struc.name);
         		fos.println("Type Structure: "+struc.typeStructure); //can be gate or event
              
         		fos.println("");     
       	 	} //end enumeration hashtable
         	fos.println("");
         	fos.println("");
         	//save the outputs
		   	fos.println("Output:");
		   	int lg=vOutputParam.size(); //number of outputs
		   	fos.println("Outputs created: "+lg); //number of outputs created
			for(int j=0;j<lg;j++){
		    	//takes the output vector containing the ouput definition
   		    	Vector v1=(Vector)vOutputParam.elementAt(j); //out vector
   				fos.println("Output name: "+(String)v1.elementAt(0)); //output name string
   				//save the time 
   				String time=(String)v1.elementAt(1);
   				// An empty time would leave nothing after "Time:", and nextToken would throw on
   				// reading, so "null" is written in its place.
   				if(time.equals("")){ //create a dummy text because of tokenisation problems
   					fos.println("Time: null");
   				}else
   					fos.println("Time: "+ (String)v1.elementAt(1));
   				Vector v2=(Vector)v1.elementAt(3); //grid vals
   				fos.println("Grid values: "+v2.size());
   				int i3=v2.size();
				for(int l=0;l<i3;l++){//for each grid value
					String valGrid=(String)v2.elementAt(l);
					fos.println("Val: "+valGrid);
				}
		   	}
    		fos.close();
    		if(fos.checkError()) RegalMain.displayAction("Error while saving the file "+fileName, 0);
    		//set the working panel
    		panel=keepPanel;
			
		   
       	} //end try 	  
      	catch (Exception e) {
       		//point to set the working panel
       		panel=keepPanel;
       		if(fos!=null) fos.close();
       		RegalMain.displayAction("Error while saving the file "+fileName, 0);
      	}
     
  	} //end save model 

  	//Recursive method to save all the panels/gates inside a FT :
	void PanelCode(FtPanel panel,PrintWriter fos){
    	//topevent
    	FtEventTop top=panel.topEvent;
    	fos.println("Top Event:");
    	fos.println("Name: "+top.name);
    	if(top.description.equals("")){
    		fos.println("Description: null");
    	}else
    	fos.println("Description: "+top.description);
    	fos.println("X, Y: "+top.x1+","+top.y1);
    	//to save top info
    	fos.println("BottomGate: "+top.BottomGate);
    	fos.println("");
    	//save the event 
    	int i=panel.vEvent.size();
    	for(int j=0;j<i;j++){
      		FtEvent ft=(FtEvent)panel.vEvent.elementAt(j);
     	fos.println("Event:");
     	fos.println("Name: "+ft.name);
  		// Empty or null descriptions are written as "null", which the reader turns back into "". A
  		// multi-line description is written as it is, and the reader gathers lines up to "X, Y:".
  		if(ft.description == null){
     		fos.println("Description: null");
     	}else if(ft.description.equals("")){
     		fos.println("Description: null");
     	}else{
     		fos.println("Description: "+ft.description);
     	}
     	fos.println("X, Y: "+ft.x1+","+ft.y1);
     	fos.println("TopConnector: "+ft.TopConnector);
     	fos.println("TopGate: "+ft.TopGate);
     	fos.println("typeEvent: "+ft.typeEvent);
     	fos.println("Name Label: "+ft.compoLabel);
     	fos.println("Color: "+ft.colorEvent);
     	fos.println("Hierarchy: "+ft.nameHierarchySubmodel);
     	fos.println("Value Hierarchy: "+ft.vValueHier.toString());
     	if(!ft.nameCompoHier.equals("")){
     		// These two lines are written only for an event tied to a hierarchy component; the
     		// reader tells by testing whether the next line is "Event label:". The type is element
     		// 0 of that name's entry in hNameCompoHier, so an entry must exist.
     		fos.println("Name Component Hierarchy: "+ft.nameCompoHier);
     		//save the type of component
     		fos.println("Type Hierarchy: "+((Vector)hNameCompoHier.get(ft.nameCompoHier)).elementAt(0));
     	}
     	fos.println("Event label:");
     	fos.println("X, Y: "+ft.title.x+","+ft.title.y);
     	fos.println("Width, Height: "+ft.title.width+","+ft.title.height);
     	fos.println("Textwidth: "+ft.title.textWidth);
     	fos.println("");
   	} 

   //save the gate
   int i2=panel.vGate.size();
   for(int j=0;j<i2;j++){
     FtGate gt=(FtGate)panel.vGate.elementAt(j);
     fos.println("Gate:");
     fos.println("Name: "+gt.name);
     if(gt.description == "")
     	fos.println("Description: null");
     else
     	fos.println("Description: "+gt.description);
     fos.println("X, Y: "+gt.x1+","+gt.y1);
     fos.println("TopConnector: "+gt.TopConnector);
     fos.println("BottomConnector: "+gt.BottomConnector);
     fos.println("typeObject: "+gt.typeObject);
     fos.println("Parent: "+gt.Parent);
     fos.println("vChildren: "+gt.vChildren.toString());
     fos.println("valK: "+gt.valK);
          
     fos.println("Gate label:");
     fos.println("X, Y: "+gt.title.x+","+gt.title.y);
     fos.println("Width, Height: "+gt.title.width+","+gt.title.height);
     fos.println("Textwidth: "+gt.title.textWidth);
     
     if( !gt.valK.equals("0") ){ //if k different of 0, add it to save it
     	if( "KofN".equals(gt.typeObject)){
     	//save kofn if there is
   	 		FtGateKofN gtBis=(FtGateKofN)gt; 
   	 		fos.println("Gate KOFN label:");
     		fos.println("X, Y: "+gtBis.kofn.x+","+gtBis.kofn.y); //this KofN object contains the title from the gate
     		fos.println("Width, Height: "+gtBis.kofn.width+","+gtBis.kofn.height);
     		fos.println("Textwidth: "+gtBis.kofn.textWidth);
     
     	}else if( "KofN_I".equals(gt.typeObject)){
     	//save kofn if there is
   	 		FtGateKofNIdentical gtBis=(FtGateKofNIdentical)gt; 
   	        fos.println("valN: "+gtBis.valN);
     		fos.println("Gate KOFN label:");
     		fos.println("X, Y: "+gtBis.kofn.x+","+gtBis.kofn.y); //this KofN object contains the title from the gate
     		fos.println("Width, Height: "+gtBis.kofn.width+","+gtBis.kofn.height);
     		fos.println("Textwidth: "+gtBis.kofn.textWidth);
     	
     	}else{ //gt.typeObject=="NKofN"
     		FtGateNKofN gtBis=(FtGateNKofN)gt; 
     		fos.println("Gate KOFN label:");
     		fos.println("X, Y: "+gtBis.kofn.x+","+gtBis.kofn.y); //this KofN object contains the title from the gate
     		fos.println("Width, Height: "+gtBis.kofn.width+","+gtBis.kofn.height);
     		fos.println("Textwidth: "+gtBis.kofn.textWidth);
     	}
     }
     // A transfer gate's own panel is written inline, right after the gate, between "New Panel."
     // and "End Transfer.". "Gate Kept" comes first so the reader can look that gate up once the
     // nested panel is built.
     if(gt.typeObject=="Transfer"){
     	FtGateTransfer Tf=(FtGateTransfer)gt;
     	fos.println("Gate Kept: "+Tf.gateKeep.name); //gate kept for this panel
     	fos.println("New Panel. =========================================================");
     	PanelCode(Tf.panel,fos); //recursive call
     	fos.println("End Transfer.");
     	fos.println("End Panel Code. ");
     }
     
     fos.println("");
    }
    
   //save the components only with the main panel
    if(SavingMainPanel){
	   // Components are written once per save, by whichever PanelCode call reaches this block
	   // first, and the flag is cleared right after. When the main panel holds a transfer gate,
	   // that first call is the nested panel's, because nesting happens inside the gate loop
	   // above.
	   Enumeration enum0 = hComponent.keys();
	   while (enum0.hasMoreElements()) {
	     FtComponent compo=(FtComponent)
	        hComponent.get(enum0.nextElement());
	     
	     if(compo.vEvent.size() == 0){
	         //do not save a component without events
	     }else{
		     fos.println("Component:");
		     fos.println("Name:"+compo.name);
		     fos.println("Type compo:"+compo.TYPE);
		     fos.println("Event list:"+compo.vEvent.toString());
		     fos.println("Distribution:"+compo.Distribution);
		     fos.println("Val0:"+compo.Val0);
		     if(compo.Val1.equals("") )
		     	fos.println("Val1:"+null); //avoid "" value with tokenizer
		     else
		     	fos.println("Val1:"+compo.Val1);
		     if(compo.Val2.equals("") )
		     	fos.println("Val2:"+null);
		     else
		     	fos.println("Val2:"+compo.Val2);	     
		     fos.println("");
		    }
		} //end while saving component 
		SavingMainPanel=false; //set saving main panel to false after having saved components
    }
    
   //save the levels
   fos.println("Level:"); 
   // Vector.toString gives nested lists such as "[[a, b], [c]]", which createLevel turns back into
   // a vector of vectors.
   fos.println("vLevel:"+panel.vLevel.vLevel.toString());
   fos.println("");
   
   //save connectors and lines
   fos.println("Connector & Line:"); 
   // These model-wide counters are written for every panel; on reading, the last pair read is
   // kept.
   fos.println("Number of connectors already created:"+NumConnector); 
   fos.println("Number of lines already created:"+NumLine); 
   fos.println("");
    
   //save the connectors
   i=panel.vConnector.size();
   for(int j=0;j<i;j++){
     FtConnector con=(FtConnector)panel.vConnector.elementAt(j);
     fos.println("Connector:");
     fos.println("Name:"+con.name);
     int i1=con.vLine.size();
     fos.println("Number of lines:"+i1);
     //save the connector lines
     for(int j1=0;j1<i1;j1++){
       FtLine line=(FtLine)con.vLine.elementAt(j1);
       fos.println("Name:"+line.name);
       fos.println("X1, Y1:"+line.x1+","+line.y1);
       fos.println("X2, Y2:"+line.x2+","+line.y2);
     }
     fos.println("");
   }
     
  } //end protected void PanelCode
 
  //method to open a FTModel already existing
  public void openModel(String fileName){
    Vector Parameters=new Vector();
    newCode=false; //used if the code comes from the newest generation or not
    //--------------------------------------------------------
    //reading the file
    //--------------------------------------------------------
    
    RandomAccessFile in=null;
    try {
         in = new RandomAccessFile(fileName, "r");
     	String line = in.readLine();
     	//the previous command read the first line of code:
     	if (!(line.startsWith("Type: Fault Tree"))) { 
       		// A wrong first line is only reported; reading still goes on.
       		RegalMain.displayAction("File not correct, not written by REGAL software", 0);
     	}

     	//continue reading the file
	 	while ( ( line = in.readLine() ) != null) {
	 		
	 		//submodel data
	 		if(line.startsWith("SubModel:")){
	 			//get  name model
	 			line = in.readLine();
	 			// "Name: " is 6 characters, so substring(5) leaves " sys" and the tokenizer drops
	 			// the space. Only the first word of a name containing spaces is kept.
	 			StringTokenizer st=new StringTokenizer(line.substring(5));
	 			String nameModel=st.nextToken();
	 	   
     			//get list submodels calling it
     			line = in.readLine();
     			// "Submodels Calling: " is 19 characters, leaving the list in Vector.toString
     			// form, e.g. "[a, b]". An empty list "[]" gives one "" item.
     			String listHier=line.substring(19,line.length());
     			Vector vHier=new Vector();
     			vHier=stringToVector(listHier);
     			vSubmodelsCallingIt=vHier;
     	       
		    	//get numGateAnd 
		    	line = in.readLine();
		    	// The offsets match the labels: "Number Gate And:" is 16 characters, "Number Gate
		    	// Or:" 15, "Number Gate KofN:" 17 and "Number Event:" 13. The tokenizer drops the
		    	// space before the number.
		    	st=new StringTokenizer(line.substring(16));
		    	int numGateAnd=Integer.parseInt(st.nextToken());
		       
       	   		//get num Gate Or 
        	   	line = in.readLine();
        	   	st=new StringTokenizer(line.substring(15));
        	   	int numGateOr=Integer.parseInt(st.nextToken());
       	   
        	   	//get num Gate kofn 
        	   	line = in.readLine();
        	   	st=new StringTokenizer(line.substring(17));
        	   	int numGateKofN=Integer.parseInt(st.nextToken());
	   
	 		   	//get num Event
	 		   	line = in.readLine();
	 		   	st=new StringTokenizer(line.substring(13));
	 		  	int numEvent=Integer.parseInt(st.nextToken());
	   
	 		   	// The name stays the one the submodel was registered under.
	 		   	NumGateAnd=numGateAnd;
	 		   	NumGateOr=numGateOr;
	 		   	NumGateKofN=numGateKofN;
	 		   	NumEvent=numEvent;
	   		}else if(line.startsWith("Number Gate N")){
	   			// The NAnd, NOr, NKofN and Not counters follow "Number Event:". A file that lacks
	   			// them leaves them at 0.
	   			StringTokenizer st=new StringTokenizer(line.substring(12),": ");
	   			String typeGate=st.nextToken();
	   			int numGate=Integer.parseInt(st.nextToken());
	   			if(typeGate.equals("NAnd")) NumGateNAnd=numGate;
	   			if(typeGate.equals("NOr")) NumGateNOr=numGate;
	   			if(typeGate.equals("NKofN")) NumGateNKofN=numGate;
	   			if(typeGate.equals("Not")) NumGateNot=numGate;
	   		}else if( line.startsWith("Top Event:") ){
	    		// PanelCodeOpen stops at "Structure:", "Output:" or "End Transfer" and returns that line. The
	    		// structure check below is a separate if, not part of this chain, so a returned
	    		// "Structure:" line is handled in this same pass.
	    		line=PanelCodeOpen(panel, in, line);  	//continue with the line where the panel reading stopped
        	} 	 		
	 		//structure
	 		if(line.startsWith("Structure:")){
	 	   		line = in.readLine();
				StringTokenizer st=new StringTokenizer(line.substring(5));
	 	   		String nameStructure=st.nextToken();	   
	 	   
	 	   		//get type structure
	 	   		line = in.readLine();
	 	   		st=new StringTokenizer(line.substring(15));
	 	   		String typeStructure=st.nextToken();
	 	   
	 	   		if(typeStructure.equals("event")){
	 	    		new FtStructureEvent(nameStructure,this);
	 	   		}else{ //it's a gate
	 	    		new FtStructureGate(nameStructure,this);
	 	   		}     
			}else if(line.startsWith("Parameter:")){
	 	   
				 StringTokenizer st=new StringTokenizer(line.substring(11));
				 String symName=st.nextToken();
				 Parameters.addElement(symName);	   
			}
			
			
		 	if(line.startsWith("Output:")){
		 		//get the number of outputs
		 		line = in.readLine();
		 		StringTokenizer st=new StringTokenizer(line.substring(16));
		 		int numOut=Integer.parseInt(st.nextToken());
		 		//get for each output
		 		
		 		for(int j=0;j<numOut;j++){   
		 			// An output is an 8-item vector: name, time, combo index, grid value vector,
		 			// status and three empty items. The file keeps only the name, time and grid
		 			// values, so the rest are filled with "".
		 			Vector v1=new Vector();
		 			//output name	
		 			line = in.readLine();
					// "Output name: " is 13 characters. Splitting only on line ends keeps spaces
					// inside the output name.
					st=new StringTokenizer(line.substring(13),"\r\n");
		 	   		String nameOut=st.nextToken();
		 	   		v1.addElement(nameOut);
		 	   		
		 	   		//compo time
		 	   		line = in.readLine();
		 	   		st=new StringTokenizer(line.substring(6),"\r\n");
		 	   		String timeOut=st.nextToken();
		 	   		timeOut=checkStringNull(timeOut); //check if not an empty string to fill with an empty char
		 	   		v1.addElement(timeOut);
		 	   		//combo index selected
		 	   		v1.addElement("");
		 	   		//grid values
		 	   		line = in.readLine();
		 	   		st=new StringTokenizer(line.substring(12));
		 	   		int numValGrid=Integer.parseInt(st.nextToken());
		 	   		Vector v2=new Vector();
		 	   		for(int k=0;k<numValGrid;k++){
		 	   			line = in.readLine();
			 	   		st=new StringTokenizer(line.substring(5),"\r\n");
			 	   		String valGridOut=st.nextToken();
		 	   			v2.addElement(valGridOut);
		 	   		}
		 	   		v1.addElement(v2); //added vector containing the values inside the vector
		 	   		//status for the grid
		 	   		v1.addElement("");
		 	   		//3 other empty values for the grid
		 	   		v1.addElement("");
		 	   		v1.addElement("");
		 	   		v1.addElement("");
		 	   		//adding it to the main vector of variables
		 	   		vOutputParam.addElement(v1);
		 		}	
		 				
			}
			
			
		} 
      
      	// Runs after the whole file has been read, once all events and labels exist. It looks only
      	// at events of the main panel.
      	if(!newCode)
      		ChangeLabelToComponent(); //do it after every event has been created
         	in.close();  //close the file       
         
      }catch (Exception e) { //not found or io exception
      	RegalMain.displayAction("Error while opening the file "+fileName, 0);
      	try { if(in!=null) in.close(); } catch (Exception e1) { }
      } 
    

  } //end method openModel(FileName)
  
  	//method called to create one panel coming from the open code of the FT 
	String PanelCodeOpen(FtPanel panel,RandomAccessFile in,String line){
		try {
			// Reads the entries of one panel until the structures or outputs begin or, for a nested transfer
			// panel, until its "End Transfer." marker. Any line no branch claims, such as blank
			// lines and section markers, is skipped by the final else.
			while(!line.startsWith("Structure:") && !line.startsWith("Output:") && !line.startsWith("End Transfer")){  
				if( line.startsWith("Top Event:") ){ //reading top of panel 
	    			line = in.readLine();
					// Unlike other names, the top name is taken without a tokenizer, so spaces in
					// it are kept.
					String nameTop=line.substring(6,line.length()); //skip "Name: "
					panel.topEvent.name=nameTop;
					//set the top label
	    			panel.topEvent.Label.setLabelText(nameTop); //set the top label
	    			// These reads skip the top's Description and "X, Y:" lines and stop on
	    			// "BottomGate:". The top keeps the position it was given when its panel was
	    			// made.
	    			line = in.readLine();
    				line = in.readLine(); 
    	   			line = in.readLine();
    	   			
    	   			StringTokenizer st=new StringTokenizer(line.substring(11));
	    	   	   	String bottomGateTop=st.nextToken();
	    	   		panel.topEvent.BottomGate=bottomGateTop; //set the information from the top
	    	   				    	      		    	   		
	   			}else if( line.startsWith("Event:") ){	   			   	
		    	   
		    	   line = in.readLine();
	   			   StringTokenizer st=new StringTokenizer(line.substring(5));
	    	   	   String nameEvt=st.nextToken();
	    	   	   	    	   	   
	    	   	   
	    	   	   line = in.readLine(); //receive the description line but maybe a multi-line string
	    	   	   String descriptionEvt=line.substring(13,line.length()); 
	    	   	   if(line.length() == 0) descriptionEvt="";
	    	   	   if(descriptionEvt.equals("null") || descriptionEvt.equals(" null") ) descriptionEvt="";
    				   
	    	   	   line = in.readLine();
	    	   	   // A description with line breaks spans several lines, which are joined with
	    	   	   // "\n" until the "X, Y:" line is reached.
	    	   	   while(!(line.startsWith("X, Y:"))){
    	    	    	descriptionEvt=descriptionEvt+"\n"+line;
    	    	     	line = in.readLine(); 
    	   			}
	    	   	   
	    	   	   st=new StringTokenizer(line.substring(5),", \n\r\t");
	    	   	   int xEvt=Integer.parseInt(st.nextToken());
	    	   	   int yEvt=Integer.parseInt(st.nextToken());
	    	   		    	   	    	   		    

	    	   	   line = in.readLine();
	    	   	   st=new StringTokenizer(line.substring(14));
	    	   	   String topConEvt=st.nextToken();
	    	   	   	    	   	   
	    	   	   line = in.readLine();
	    	   	   st=new StringTokenizer(line.substring(9));
	    	   	   String topGateEvt=st.nextToken();
	       	   	    	   	   
	    	   	   line = in.readLine();
	    	   	   st=new StringTokenizer(line.substring(11));
	    	   	   String typeEvt=st.nextToken();
	    	   	   
	    	   	   line = in.readLine();
	    	   	   st=new StringTokenizer(line.substring(11));
	    	   	   String nameLabelEvt=st.nextToken();
	       	   	    	   	   
	    	   	   line = in.readLine();
	    	   	   st=new StringTokenizer(line.substring(12));
	    	   	   String colorEvt=st.nextToken();
	       	   	    	   	   
	    	   	   line = in.readLine();
	    	   	   st=new StringTokenizer(line.substring(10));
	    	   	   String nameHier=st.nextToken();
	       	   	    	   	   
	    	   	   line = in.readLine();
	    	   	   String listValueHier=line.substring(17,line.length());
	    	   	       	   	    	   	   
	    	   	   Vector vInter=new Vector();
	    	   	   vInter=stringToVector(listValueHier);
	    	   	   Vector vValHier=new Vector(); //4th value + "" for repetition num
	    	   	   //checking if the input is correct
	    	   	   if(vInter.size()>1){
		    	   	   // Only reached for a list with more than one item. "[]" comes back from
		    	   	   // stringToVector as a single "" item and leaves vValHier empty.
		    	   	   vValHier.addElement((String)vInter.elementAt(0));
		    	   	   vValHier.addElement((String)vInter.elementAt(1));
		    	   	   vValHier.addElement((String)vInter.elementAt(2));
		    	   	   	String val3=((String)vInter.elementAt(3));
		    	   	   	 
		    	   	    // Vector.toString joins items with ", ", so a comment holding commas comes
		    	   	    // back as several items. Items from index 3 on are joined again with ", ".
		    	   	    // Example: "[prob(prob(X)), a, b, note, more]" gives "note, more" as the
		    	   	    // fourth value.
		    	   	    for(int i=4;i<vInter.size();i++){
		    	   	    	String tmp=(String)vInter.elementAt(i);
		    	   	    	if( !(  tmp.equals("")||tmp.equals(" ") ) ){
		    	   	    		val3=val3+", "+tmp;
		    	   	    	}
		    	   	    }	    	   	   	
		    	   	    vValHier.addElement(val3); //correction to allow comment with "," separator
		    	   	   if(vInter.size()>4 && vInter.lastElement().equals("")) vValHier.addElement(""); //"" for repetition num, when written
		    	   			
	    	   	   }
	    	   	   
	    	   	   
	    	   	   String nameCompo="";
	    	   	   String typeCompo="basic"; //default -> newcode if the Event label is given
	    	   	   // Files that carry a hierarchy component have "Name Component Hierarchy:" and
	    	   	   // "Type Hierarchy:" here. Otherwise the next line is already "Event label:".
	    	   	   line = in.readLine();
	    	   	   //check if compoevent has been saved in the old code or not(check if Event label is next line)
	    	   	   if(!line.startsWith("Event label:")){ 	    	   	   	
		    	   	  st=new StringTokenizer(line.substring(26));
		    	   	  nameCompo=st.nextToken();
		    	   	    
		    	   	  line = in.readLine();
		    	   	  st=new StringTokenizer(line.substring(16));
		    	   	  typeCompo=st.nextToken(); //the type of component hierarchy
		    	   	  
		    	   	  //put it in the list of FTModel component hierarchy
		    	   	  if(!hNameCompoHier.containsKey(nameCompo)){
		    			  // The first event naming a component defines its [type, hierarchy name,
		    			  // values] entry. Later events with the same component name leave it as
		    			  // it is.
		    			  Vector v=new Vector();
		    			  v.add(typeCompo);
		    			  v.add(nameHier);
		    			  v.add(vValHier);
		    			  hNameCompoHier.put(nameCompo, v);	    		  
		    		  }
	    	    		      		
				   		line = in.readLine();
				   	}else{
		    			    nameCompo="";
		    			   if(nameHier.equals("null")){ //if no hierarchy
		    			 	// DO NOTHING
		    			      }else{ //there is an hierarchy: create a temporary name  
		    			    		// No component line was stored, so a name is made from the
		    			    		// event name with type "basic". Example: event "E3" gives
		    			    		// "hierE3".
		    			    		nameCompo="hier"+nameEvt;
		    			    		//put it in the list of FTModel component hierarchy
		    			    		Vector v=new Vector();
		    			    		v.add(typeCompo);
		    			    		v.add(nameHier);
		    			    		v.add(vValHier);
		    			    		hNameCompoHier.put(nameCompo, v);	    		  
		    			      }	    
			    	}
	    	   	    line = in.readLine();
	    	   	   	st=new StringTokenizer(line.substring(5),", \n\r\t");
	    	   	   	int xTitleEvt=Integer.parseInt(st.nextToken());
	    	   	   	int yTitleEvt=Integer.parseInt(st.nextToken());
	    	   	    	   	   
		    	   line = in.readLine();
		    	   st=new StringTokenizer(line.substring(15),", \n\r\t");
	    	   	   int wTitleEvt=Integer.parseInt(st.nextToken());
	    	   	   int hTitleEvt=Integer.parseInt(st.nextToken());
	    	  
	    	   		line = in.readLine();
		    	   st=new StringTokenizer(line.substring(11),", \n\r\t");
	    	   	   int textWidthTitleEvt=Integer.parseInt(st.nextToken()); 
	    
	    	   	   FtEventBasic ev;
	    	   	 
	    	   	   ev=new FtEventBasic(nameEvt,descriptionEvt,xEvt,yEvt,topConEvt,topGateEvt,
	    	   	      typeEvt,nameLabelEvt,colorEvt,nameHier,xTitleEvt,yTitleEvt,wTitleEvt,hTitleEvt,textWidthTitleEvt,this);
		    	   //put the comment value from the comment saved value 
	    	   	   ev.vValueHier=vValHier;
	    	   	   //put the name of component hierarchy inside the event hierarchy
	    	   	   ev.nameCompoHier=nameCompo;
	       
	    	   }else if( line.startsWith("Gate:")){
	       	
	    	   line = in.readLine();
	    	   StringTokenizer st=new StringTokenizer(line.substring(5));
	    	   String nameGate=st.nextToken();
	    	   line = in.readLine(); //they are multi-line descriptions
	    	   	   
		    	   //receive the description line but maybe a multi-line strings
		    	   String descriptionGate=line.substring(13,line.length());
	    	   	   if(line.length() == 0) descriptionGate="";
	    	   	   if(descriptionGate.equals("null") || descriptionGate.equals(" null")) descriptionGate="";
	    	   //receive the description line but maybe a multi-line string
	    	   line = in.readLine();
	    	   while(!(line.startsWith("X, Y:"))){ //.. if the string is a multi-line str
	    	   	descriptionGate=descriptionGate+"\n"+line;
	    	   	line = in.readLine(); 
	    	   }
	    	   	
	    	   st=new StringTokenizer(line.substring(5),", \n\r\t");
	       	   int xGate=Integer.parseInt(st.nextToken());
	       	   int yGate=Integer.parseInt(st.nextToken());

	    	   line = in.readLine();
	    	   st=new StringTokenizer(line.substring(14));
	       	   String topConGate=st.nextToken();

	       	   line = in.readLine();
	    	   st=new StringTokenizer(line.substring(17));
	       	   String bottomConnGate=st.nextToken();
	   	
	       	   line = in.readLine();
	    	   st=new StringTokenizer(line.substring(11));
	       	   String typeGate=st.nextToken();
	   	
	       	   line = in.readLine();
	    	   st=new StringTokenizer(line.substring(7));
	       	   String parentGate=st.nextToken();
   	   
	       	   line = in.readLine();
	    	   String vChild=line.substring(11,line.length());
	       	
	    	   Vector vChildren=new Vector();
	    	   vChildren=stringToVector(vChild);
	  
	    	   line = in.readLine();
	    	   st=new StringTokenizer(line.substring(5));
	       	   String valK=st.nextToken();
	       	       	   

	       	   // The first read is the "Gate label:" header, the second its "X, Y:" line.
	       	   line = in.readLine();
	       	   line = in.readLine();
	    	   st=new StringTokenizer(line.substring(5),", \n\r\t");
	    	   int xTitleGate=Integer.parseInt(st.nextToken());
	    	   int yTitleGate=Integer.parseInt(st.nextToken());
		    	   
		    	   
		    	   line = in.readLine();
		    	   st=new StringTokenizer(line.substring(15),", \n\r\t");
			       int wTitleGate=Integer.parseInt(st.nextToken());
		    	   int hTitleGate=Integer.parseInt(st.nextToken());
	    
	    	   	   line = in.readLine();
			       st=new StringTokenizer(line.substring(11),", \n\r\t");
		    	   int textWidthTitleGate=Integer.parseInt(st.nextToken());
		    
		    	   
		    	   //creating the gates
			    	if( typeGate.equals("And") ){ //and
				    	new FtGateAnd(nameGate,descriptionGate,xGate,yGate,topConGate,
				    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
	    	   	          hTitleGate,textWidthTitleGate,this);
					}
					if( typeGate.equals("NAnd") ){ //Nand
				    	new FtGateNAnd(nameGate,descriptionGate,xGate,yGate,topConGate,
				    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
	    	   	          hTitleGate,textWidthTitleGate,this);
					}
					if( typeGate.equals("Or") ){ //or
				    	new FtGateOr(nameGate,descriptionGate,xGate,yGate,topConGate,
				    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
	    	   	          hTitleGate,textWidthTitleGate,this);	
					}
					if( typeGate.equals("NOr") ){ //NOr
				    	new FtGateNOr(nameGate,descriptionGate,xGate,yGate,topConGate,
				    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
	    	   	          hTitleGate,textWidthTitleGate,this);	
					}
					
					//kofn_I gates also store the valN value
					String valNNewValue="";
					// For KofN_I the "valN:" line sits between the gate label and the "Gate KOFN
					// label:" block, in the order PanelCode writes them.
					if( typeGate.equals("KofN_I") ){ //receive the valN value 
						line = in.readLine();
				    	st=new StringTokenizer(line.substring(5));
			    	   	valNNewValue=st.nextToken();
					}
	
					if( typeGate.equals("KofN") || typeGate.equals("NKofN") || typeGate.equals("KofN_I")){ //kofn
						// The first read is the "Gate KOFN label:" header, the second its "X, Y:"
						// line.
						line = in.readLine();
		    	   		line = in.readLine();

		    	   		st=new StringTokenizer(line.substring(5),", \n\r\t");
		    	   		int xTitleKofNGate=Integer.parseInt(st.nextToken());
		    	   		int yTitleKofNGate=Integer.parseInt(st.nextToken());
			    
		    	   		line = in.readLine();
		    	   		st=new StringTokenizer(line.substring(15),", \n\r\t");
		    	   		int wTitleKofNGate=Integer.parseInt(st.nextToken());
		    	   		int hTitleKofNGate=Integer.parseInt(st.nextToken());
	    	   	   
		    	   		line = in.readLine();
		    	   		st=new StringTokenizer(line.substring(11),", \n\r\t");
		    	   		int textWidthTitleKofNGate=Integer.parseInt(st.nextToken());
		    		
		    		
				    	if( typeGate.equals("KofN")){
					    	new FtGateKofN(nameGate,descriptionGate,xGate,yGate,topConGate,
					    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
		    	   	          hTitleGate,textWidthTitleGate,xTitleKofNGate,yTitleKofNGate,wTitleKofNGate,
		    	   	          hTitleKofNGate,textWidthTitleKofNGate,this);
						}else if( typeGate.equals("KofN_I")){
					    	new FtGateKofNIdentical(nameGate,descriptionGate,xGate,yGate,topConGate,
				    	  	bottomConnGate,typeGate,parentGate,vChildren,valK,valNNewValue,xTitleGate,yTitleGate,wTitleGate,
	    	   	        	hTitleGate,textWidthTitleGate,xTitleKofNGate,yTitleKofNGate,wTitleKofNGate,
	    	   	        	 hTitleKofNGate,textWidthTitleKofNGate,this);
						}else{ //NKofN
					    	new FtGateNKofN(nameGate,descriptionGate,xGate,yGate,topConGate,
				    	  	bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
	    	   	        	hTitleGate,textWidthTitleGate,xTitleKofNGate,yTitleKofNGate,wTitleKofNGate,
	    	   	        	 hTitleKofNGate,textWidthTitleKofNGate,this);
						}	    	       	    	
				    }
				      
			    	if( typeGate.equals("Not") ){ //NOT Gate
				    	new FtGateNot(nameGate,descriptionGate,xGate,yGate,topConGate,
				    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
	    	   	          hTitleGate,textWidthTitleGate,this);
					}
	    	   		    
			    	//TRANSFER GATE
			    	//-----------------------------------transfer----------------------
			    	if( typeGate.equals("Transfer") ){ 
			    		//create a new panel for the transfer gate
		        		FtPanel panel1= new FtPanel(this);
		    			
		    	
		    			//add Layout manager and size to the panel to be able to put the top from the Fault tree:
		    			panel1.setLayout(null);
		    			panel1.setSize(2200,1100);
		    			panel1.setVisible(true);
		    			//create the top for this new panel
		    			FtEventTop top= new FtEventTop(1050,30,this);
					    panel1.addTop(top);
					    panel1.topEvent=top;
					    // Each panel made for a transfer gate is appended after the main panel,
					    // which stays at index 0.
					    vPanelCreated.add(panel1); //add the panel to the vector to save all the panels created 
					       
					    //save the old panel to re-set it when the creation of the transfer will be finished
					    FtPanel oldPanel=panel; //old panel saved
					    //put this panel as the main panel to work to create the transfer gate
		    			this.panel=panel1;
		    	
						// Until the reset below, the model points at panel1. The objects built by
						// the nested read are given only this model, so they are made while it
						// points at the new panel.
						line = in.readLine();
				    	st=new StringTokenizer(line.substring(11));
			       	    String nameGateKeep=st.nextToken();
	         	   
			       	    line = in.readLine();
		    		    // The returned "End Transfer." line is dropped. This loop's line still
		    		    // holds the "New Panel." marker, and the fallback branch below then passes
		    		    // over it and "End Panel Code.". The kept gate is looked up only after
		    		    // this call, once panel1 holds it.
		    		    PanelCodeOpen(panel1, in, line); //the recursive creation
	    	    	   
	    	   			//get the gate that is keeped into the transfer
	    	   			FtGate gateKeep=panel1.GateFromName(nameGateKeep);
	    	   		
	    	   		    //re-set the main panel to the old one when the transfer gate
	    	   		    //will be finished
	    	   		    this.panel=oldPanel;
	    	   		    
	    	   		    //Create the transfer gate
	    	   		    FtGateTransfer gate= new FtGateTransfer(nameGate,descriptionGate,gateKeep,panel1,xGate,yGate,topConGate,xTitleGate,yTitleGate,
	    	   		    wTitleGate,hTitleGate,textWidthTitleGate,this);
	    	   		    //set the parent
	    	   		    gate.Parent=parentGate;
	    	
			    	}
	    	   //-----------------------------------transfer----------------------------------------------
	   
	    	   
	    	}else if (line.startsWith("Label:")){ //label
	    	   
	    	   line = in.readLine();
	    	   StringTokenizer st=new StringTokenizer(line.substring(5));
	       	   String nameLabel=st.nextToken();
  
	       	   line = in.readLine();
	    	   st=new StringTokenizer(line.substring(10));
	       	   String nameCompo=st.nextToken();
	  
	    	   line = in.readLine();
	    	   String listEvent=line.substring(11,line.length());
	    	   Vector vEvent=new Vector();
	    	   vEvent=stringToVector(listEvent);
	    	   
	    	   //create label
	    	   new FtLabel(nameLabel,nameCompo,vEvent,this);
	    	   
	    	}else if (line.startsWith("Component:")){ //component
	    	   
	    	   line = in.readLine();
	    	   StringTokenizer st=new StringTokenizer(line.substring(5));
	       	   String nameComponent=st.nextToken();
	  
	    	   Vector vEventConnected=new Vector();
	       
	    	   line = in.readLine(); //old or new generation of code
	    	   String TYPE;
	    	   //check if it's new or old code
	    	   if(line.startsWith("Type compo:") ){
		    	   	   // Newer files have "Type compo:" after the name, followed by the event
		    	   	   // list. Older files have a label list there instead, and the type is
		    	   	   // derived from the labels.
		    	   	   newCode=true; //use the newest generation of code
		    	   	    st=new StringTokenizer(line.substring(11));
		           	    TYPE=st.nextToken();
		
		    	    	line = in.readLine();
		    	    	String listEvent=line.substring(11,line.length());
		    	    	vEventConnected=stringToVector(listEvent);
		    	    
		    	}else{ // read old generation of code
		    			//line is the label list, not the type compo
		    			String listLabel=line.substring(11,line.length());
		    			Vector vLabel=new Vector();
		    			vLabel=stringToVector(listLabel);
		    			// Several labels give a basic component taking the first event of each
		    			// label. One label gives basic if it has one event and repeat if it has
		    			// more, and the component takes all of that label's events. Example:
		    			// labels [L1, L2] give basic; one label with events [E1, E2] gives repeat.
		    			if(vLabel.size() > 1){
		    				TYPE="basic";
		    				//for each label add the associated event to the vector
		    				for(int j=0;j<vLabel.size();j++){
		    					String nameLabel=(String)vLabel.elementAt(j);
		    					FtLabel lab=LabelFromName(nameLabel);
		    					vEventConnected.add((String)lab.vEvent.elementAt(0)); //just one element
		    				}
		    			}else{ //one label: two cases :basic or repeat
		    				String nameLabel=(String)vLabel.elementAt(0);
		    				FtLabel lab=LabelFromName(nameLabel);
		    				if(lab.vEvent.size() == 1)  
		    					TYPE="basic"; //the typeCompo is the type of label
		    				else{
		    					TYPE="repeat";
		    				}
		    				vEventConnected=(Vector)lab.vEvent.clone();
		    			}
		    	 }  	    	   
		    	   
		    	 //get literals for - dist, val0, val1, val2 - to create the component   
		    	 line = in.readLine();
	    	   	 st=new StringTokenizer(line.substring(13));
	    	   	 int distribution=Integer.parseInt(st.nextToken());
	       	    	   	 
	    	   	 line = in.readLine();
	    	   	 st=new StringTokenizer(line.substring(5));
	       	   	 String val0=st.nextToken();
	  		   
	    	   	 line = in.readLine();
	    	     st=new StringTokenizer(line.substring(5));
	       	   	 String val1=st.nextToken();
	       	   	 line = in.readLine();
	    	   	 st=new StringTokenizer(line.substring(5));
	       	   	 String val2=st.nextToken();
	    	   
	    	   	 //create the component
	    	   	 FtComponent compo=new FtComponent(nameComponent,distribution,val0,val1,val2,this);
	    	   	 compo.TYPE=TYPE;
	    	   	 compo.vEvent=vEventConnected;
	   
	      	}else if (line.startsWith("Level:")){ //level
	    	   
	    	   line = in.readLine();
	    	   String vLevelStr=line.substring(7,line.length());
	    	   Vector vLevel=new Vector();
	    		// createLevel expects at least one inner list, so "[]" is not passed on and the
	    		// level vector stays empty.
	    		if(!vLevelStr.equals("[]")) { //the model is empty (no event connected)   
	    			vLevel=createLevel(vLevelStr);
	    	   	}
	    	   
	    	   panel.vLevel.vLevel=vLevel;
	    	   
	    	}else if (line.startsWith("Connector & Line:")){ //connectors & lines
	    	   
	    	   line = in.readLine();
	    	   // "Number of connectors already created:" is 37 characters and "Number of lines
	    	   // already created:" is 32; the counter follows each.
	    	   StringTokenizer st=new StringTokenizer(line.substring(37));
	       	   int numConn=Integer.parseInt(st.nextToken());
  
	       	   line = in.readLine();
	    	   st=new StringTokenizer(line.substring(32));
	       	   int numLine=Integer.parseInt(st.nextToken());
  
	    	   NumConnector=numConn;
	    	   NumLine=numLine;
	    	   
	    	}else if (line.startsWith("Connector:")){ //create connectors and associated lines
	    	   
	       	   line = in.readLine();
	    	   StringTokenizer st=new StringTokenizer(line.substring(5));
	       	   String nameConn=st.nextToken();
	  
	    	   //get number of lines for this connector
	       	   line = in.readLine();
	    	   // "Number of lines:" is 16 characters.
	    	   st=new StringTokenizer(line.substring(16));
	       	   int numLineConn=Integer.parseInt(st.nextToken());
	    	   
	    	   //create the connector
	    	   FtConnector con=new FtConnector(nameConn,this);
	    	   //create the lines for the connecteor
	    	   for(int j=0;j<numLineConn;j++){

      	    
		    	   	 line = in.readLine();
				   	 st=new StringTokenizer(line.substring(5));
			       	 String nameLine=st.nextToken();

		    	   	 line = in.readLine();
			    	 st=new StringTokenizer(line.substring(7),", \n\r\t");
				     int x1Line=Integer.parseInt(st.nextToken());
			       	 int y1Line=Integer.parseInt(st.nextToken());
		 			
		 			
		 			line = in.readLine();
			    	st=new StringTokenizer(line.substring(7),", \n\r\t");
				    int x2Line=Integer.parseInt(st.nextToken());
			       	int y2Line=Integer.parseInt(st.nextToken());
			    	 
			    	   //create the lines and add them to the connectors
			    	   FtLine Line=new FtLine(nameLine,x1Line,y1Line,x2Line,y2Line);
			    	   con.vLine.addElement(Line);
		    	 }
    	 			    
	       	   
	    	}else{
	    		 // Every branch above leaves line on the last line it consumed, and this read is
	    		 // what moves past it on the next pass.
	    		 line = in.readLine();
	    	}
     	} //end while reading
     	
      } catch ( Exception e ) { //handle exceptions
      	RegalMain.displayAction("Error while reading a panel of the fault tree", 0);
     
      }
	    
		// Returns the line the loop stopped on so openModel can carry on from it; after an
		// exception, it returns the last line read.
		return line;
    
    
	} //end PanelCodeOpen
	//method called to associate the right component reference to the Event object (find the FtComponent from its name)
	void ChangeLabelToComponent(){
    
       int i=panel.vEvent.size();
       for(int j=0;j<i;j++){
     		FtEvent event=(FtEvent)panel.vEvent.elementAt(j);
     		// Events loaded from a file hold a label name here, which is replaced by the name of
     		// that label's component. The text "null" is how a missing label is saved.
     		if(event.compoLabel != null){
	     		if(!event.compoLabel.equals("null")){
	     			FtLabel lab=LabelFromName(event.compoLabel);
	     			event.compoLabel=lab.compo;
	     		}
	     	}
	    }   
  	}
  
  
  //method used to clone a FT model into the new model param 
  public void openModel(FtModel oldModel){
  
      // Rebuilds this model from the main panel of oldModel. The submodel list is shared with
      // oldModel, not copied.
      vSubmodelsCallingIt=oldModel.vSubmodelsCallingIt;
      //========================
      int numGateAnd=oldModel.NumGateAnd;
      int numGateOr=oldModel.NumGateOr;
      int numGateKofN=oldModel.NumGateKofN;
      int numEvent=oldModel.NumEvent;
      
      //===========
      NumGateAnd=numGateAnd;
      NumGateOr=numGateOr;
      NumGateKofN=numGateKofN;
      NumEvent=numEvent;
      
      NumGateNAnd=oldModel.NumGateNAnd;
      NumGateNOr=oldModel.NumGateNOr;
      NumGateNKofN=oldModel.NumGateNKofN;
    
      NumGateNot=oldModel.NumGateNot;
      
      // Hashtable.clone is shallow, so the entry vectors are shared with oldModel.
      hNameCompoHier=(Hashtable)(oldModel.hNameCompoHier).clone();
      
      panel.topEvent.description=oldModel.panel.topEvent.description;
      panel.topEvent.BottomGate=oldModel.panel.topEvent.BottomGate;
    
      //-vEvent
      int i=oldModel.panel.vEvent.size();
      for(int j=0;j<i;j++){
        FtEvent event=(FtEvent)oldModel.panel.vEvent.elementAt(j);
        
           String nameEvt=event.name;
	 	   String descriptionEvt=event.description;
	 	   int xEvt=event.x1;
	 	   int yEvt=event.y1;
	 	   String topConEvt=event.TopConnector;
	 	   String topGateEvt=event.TopGate;
	 	   String typeEvt=event.typeEvent;
	 	   String nameLabelEvt;
	 	   if(event.compoLabel == null)
	 	   		nameLabelEvt="null";
	 	   else
	 	   		nameLabelEvt=event.compoLabel;
	 	   String colorEvt="";
	 	   String nameHier;
	 	   if(event.nameHierarchySubmodel == null)
	 	   		nameHier="null";
	 	   else
	 	   		nameHier=event.nameHierarchySubmodel;
	 	   // The hierarchy value vector is shared with the old event, while the gate children and
	 	   // component event lists below are cloned.
	 	   Vector vValHier=event.vValueHier;  
	 	   int xTitleEvt=event.title.x;
	 	   int yTitleEvt=event.title.y;
	 	   int wTitleEvt=event.title.width;
	 	   int hTitleEvt=event.title.height;
	 	   int textWidthTitleEvt=event.title.textWidth;   
       
	 	   FtEventBasic ev;
	 	 
	 	   ev=new FtEventBasic(nameEvt,descriptionEvt,xEvt,yEvt,topConEvt,topGateEvt,
	 	      typeEvt,nameLabelEvt,colorEvt,nameHier,xTitleEvt,yTitleEvt,wTitleEvt,hTitleEvt,textWidthTitleEvt,this);
	    ev.vValueHier=vValHier;
	    ev.nameCompoHier=event.nameCompoHier;
      }
      
      
      //-vGate
      i=oldModel.panel.vGate.size();
      for(int j=0;j<i;j++){
        FtGate gate=(FtGate)oldModel.panel.vGate.elementAt(j);
        String nameGate=gate.name;
     String descriptionGate=gate.description;
     int xGate=gate.x1;
     int yGate=gate.y1;
     String topConGate;
     if(gate.TopConnector != null)
     	topConGate=gate.TopConnector;
     else
     	topConGate="null";
     String bottomConnGate;
     if(gate.BottomConnector != null)
     	bottomConnGate=gate.BottomConnector;
     else
     	bottomConnGate="null";
     String typeGate;
     if(gate.typeObject != null)
     	typeGate=gate.typeObject;
     else
     	typeGate="null";
     String parentGate=gate.Parent;
     Vector vChildren=new Vector();
     vChildren=(Vector)gate.vChildren.clone();
     String valK=gate.valK;
	 
	 	 
     int xTitleGate=gate.title.x;
     int yTitleGate=gate.title.y;
     int wTitleGate=gate.title.width;
     int hTitleGate=gate.title.height;
     int textWidthTitleGate=gate.title.textWidth;
    
     	if( typeGate.equals("And") ){ //and
	    	new FtGateAnd(nameGate,descriptionGate,xGate,yGate,topConGate,
	    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
    	   	          hTitleGate,textWidthTitleGate,this);
		}
		if( typeGate.equals("NAnd") ){ //Nand
	    	new FtGateNAnd(nameGate,descriptionGate,xGate,yGate,topConGate,
	    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
    	   	          hTitleGate,textWidthTitleGate,this);
		}
		if( typeGate.equals("Or") ){ //or
	    	new FtGateOr(nameGate,descriptionGate,xGate,yGate,topConGate,
	    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
    	   	          hTitleGate,textWidthTitleGate,this);	
		}
		if( typeGate.equals("NOr") ){ //NOr
	    	new FtGateNOr(nameGate,descriptionGate,xGate,yGate,topConGate,
	    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
    	   	          hTitleGate,textWidthTitleGate,this);	
		}

		if( typeGate.equals("KofN") ){ //kofn
		
		    int xTitleKofNGate=((FtGateKofN)gate).kofn.x;
    	   	int yTitleKofNGate=((FtGateKofN)gate).kofn.y;
    	   	int wTitleKofNGate=((FtGateKofN)gate).kofn.width;
    	   	int hTitleKofNGate=((FtGateKofN)gate).kofn.height;
    	   	int textWidthTitleKofNGate=((FtGateKofN)gate).kofn.textWidth;
    	   	
    	   	new FtGateKofN(nameGate,descriptionGate,xGate,yGate,topConGate,
	    	  	bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
    	   		hTitleGate,textWidthTitleGate,xTitleKofNGate,yTitleKofNGate,wTitleKofNGate,
    	   		hTitleKofNGate,textWidthTitleKofNGate,this);
    	   	
		}
		if( typeGate.equals("KofN_I") ){ //kofn identical
			
			String valN=((FtGateKofNIdentical)gate).valN;
						
		    int xTitleKofNGate=((FtGateKofNIdentical)gate).kofn.x;
    	   	int yTitleKofNGate=((FtGateKofNIdentical)gate).kofn.y;
    	   	int wTitleKofNGate=((FtGateKofNIdentical)gate).kofn.width;
    	   	int hTitleKofNGate=((FtGateKofNIdentical)gate).kofn.height;
    	   	int textWidthTitleKofNGate=((FtGateKofNIdentical)gate).kofn.textWidth;
    	   	
    	   	new FtGateKofNIdentical(nameGate,descriptionGate,xGate,yGate,topConGate,
	    	  	bottomConnGate,typeGate,parentGate,vChildren,valK,valN,xTitleGate,yTitleGate,wTitleGate,
    	   		hTitleGate,textWidthTitleGate,xTitleKofNGate,yTitleKofNGate,wTitleKofNGate,
    	   		hTitleKofNGate,textWidthTitleKofNGate,this);
    	   	
		}
		if( typeGate.equals("NKofN") ){ //Nkofn
		
		    int xTitleKofNGate=((FtGateNKofN)gate).kofn.x;
    	   	int yTitleKofNGate=((FtGateNKofN)gate).kofn.y;
    	   	int wTitleKofNGate=((FtGateNKofN)gate).kofn.width;
    	   	int hTitleKofNGate=((FtGateNKofN)gate).kofn.height;
    	   	int textWidthTitleKofNGate=((FtGateNKofN)gate).kofn.textWidth;
    	   	
    	   	new FtGateNKofN(nameGate,descriptionGate,xGate,yGate,topConGate,
	    	  	bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
    	   		hTitleGate,textWidthTitleGate,xTitleKofNGate,yTitleKofNGate,wTitleKofNGate,
    	   		hTitleKofNGate,textWidthTitleKofNGate,this);
    	   	
		}
		if( typeGate.equals("Not") ){ //NOT Gate
	    	new FtGateNot(nameGate,descriptionGate,xGate,yGate,topConGate,
	    	  bottomConnGate,typeGate,parentGate,vChildren,valK,xTitleGate,yTitleGate,wTitleGate,
    	   	          hTitleGate,textWidthTitleGate,this);
		}
	   	
      }
      //-vLevel
      panel.vLevel.vLevel= new Vector();
      panel.vLevel.vLevel=(oldModel.panel.vLevel.duplicateLevelVector());
      
      //-Creation of the new components
      Enumeration enum0 = oldModel.hComponent.keys();
      while (enum0.hasMoreElements()) {
      	FtComponent compo=(FtComponent)
            oldModel.hComponent.get(enum0.nextElement()); 
	 	  String nameComponent=compo.name;
	 	  int distribution=compo.Distribution;
	 	  String val0=compo.Val0;
	 	  String val1=compo.Val1;
	 	  String val2=compo.Val2;	     
	  
	 	  FtComponent compo1=new FtComponent(nameComponent,distribution,val0,val1,val2,this);
	 	  compo1.TYPE=compo.TYPE;
	 	  compo1.vEvent=(Vector)compo.vEvent.clone(); //copy the vector and set it
      }
      
      //Connectors and lines
      NumConnector=oldModel.NumConnector;
      NumLine=oldModel.NumLine;
      i=oldModel.panel.vConnector.size();
      for(int j=0;j<i;j++){
         FtConnector con1=(FtConnector)oldModel.panel.vConnector.elementAt(j);
         String nameConn=con1.name;
         int numLineConn=con1.vLine.size();
         FtConnector con=new FtConnector(nameConn,this);
         
         for(int k=0;k<numLineConn;k++){
	         String nameLine=((FtLine)con1.vLine.elementAt(k)).name;
	         int x1Line=((FtLine)con1.vLine.elementAt(k)).x1;
	         int y1Line=((FtLine)con1.vLine.elementAt(k)).y1;
	         int x2Line=((FtLine)con1.vLine.elementAt(k)).x2;
	         int y2Line=((FtLine)con1.vLine.elementAt(k)).y2;
	         
	         FtLine Line=new FtLine(nameLine,x1Line,y1Line,x2Line,y2Line);
	         con.vLine.addElement(Line);
         }
         
      }
    
      
      
      //Hashmap of structures
      Enumeration enumeration = oldModel.hStructure.keys();
      while (enumeration.hasMoreElements()) {
       FtStructure struc=(FtStructure)
          oldModel.hStructure.get(enumeration.nextElement());
          
        //-Creation of the structures !
        String nameStructure=struc.name;
        String typeStructure=struc.typeStructure;
        //since constructor add them inside the hashtable no need to create it after
        if(typeStructure.equals("event")){
          new FtStructureEvent(nameStructure,this);  
        }else{
          new FtStructureGate(nameStructure,this);
        }
      
      }
    
  }
  
  //----------------------------FUNCTIONNAL PROCEDURES FUNCTIONS------------------------------
  /*---------
  Method used when opening the model to rebuild the level vector
  (a vector of vectors) from its string form
  ---------*/
  public Vector createLevel(String str){
    // Example: "[[a, b], [c]]" gives [[a, b], [c]]. Each pass cuts out one inner list, from index
    // 1 to its "]", then drops that list and the ", " after it.
    Vector vResult=new Vector();
  
    Vector vInter=new Vector();
  
    int begin=0;
    int ind=0;
  
    // On the first pass this skips the outer "["; later it skips the space left after a ",".
    begin=1; //do not use '['
  
    while( str.indexOf("]",ind) != -1){
  
      int indBarre= str.indexOf("]",ind); //end of a vector
      // First pass: "]" at 6 gives "[a, b]", and the rest is " [c]]". Second pass: "]" at 3 gives
      // "[c]", and the rest is "".
      String newElem=str.substring(begin,indBarre+1);
      vInter=stringToVector(newElem);
  
      vResult.addElement(vInter);
      if(indBarre+1 < str.length()){
        str=str.substring(indBarre+2,str.length());
      }
  }
  return vResult; //level vector

}

  /*---------
  Prerequisite : string is composed of component separated with a ','
  Method used when reading the code (opening model or importation)
  to get every name of components in a vector
  ---------*/ 
  
  public Vector stringToVector(String str){

    // Reads the Vector.toString form. Example: for "[a, b]" the comma at 2 gives "a" and leaves "
    // b]"; with no comma left, "b" is taken up to "]". "[]" gives one "" item, and "[a]" gives
    // [a].
    Vector result=new Vector();
    int begin=0;
    int ind=0;
    // At first this skips the "[", and after each cut it skips the space that follows the comma.
    begin=1;
  
    while( str.indexOf(",",ind)!= -1){
      int indComma= str.indexOf(",",ind);
      String newElem=str.substring(begin,indComma);
      result.addElement(newElem);
      if(indComma+1 < str.length()){
        str=str.substring(indComma+1,str.length());
      }   
    }
    //if exist a component
    int indEnd=str.indexOf("]",ind);
    if(begin < indEnd){
      String newElem=str.substring(begin,indEnd);
      result.addElement(newElem);
    }else if(begin == indEnd){ //added for empty string
    	result.addElement("");
    }
  
    return result;
  
  }
  
  
  
  
	//----------------------------------------------------------------
	// Checking methods (used for the generative module)
	//----------------------------------------------------------------
   
   //method used to know if this FT uses at least one Weibull dist
   public boolean isWeibullUsed(){
       int i=panel.model.vComponent.size();
       if(i==0) return false;
       for(int k=0;k<i;k++){
           String eventCompo=(String)panel.model.vComponent.elementAt(k); //get all the event names
           FtComponent compo=panel.model.ComponentFromName(eventCompo); //get the corresponding component
           int Dist=compo.Distribution; //get its distribution
           if(Dist==2) return true; //is weibull
       }
       return false; //not weibull
   }

     /**
      * An empty component list, or a hierarchical event whose output is not "prob(prob(X))", gives
      * false.
      */
     public boolean isProbUsedForEachCompo(){
       int i=vComponent.size();
       
       //check for hierarchy case
       if(!checkHierarchyComponent("prob"))
       	return false;
       if(i==0) return false;
       for(int k=0;k<i;k++){
           String eventCompo=(String)vComponent.elementAt(k); //get all the event names
           FtComponent compo=ComponentFromName(eventCompo); //get the corresponding component
           int Dist=compo.Distribution; //get its distribution
           if(Dist!=1) return false;
       }
       return true; //is all prob compo
   }

    //check if the hierarchy events use for outputs the correct value
    //only "prob(prob(X))" is accepted
    boolean checkHierarchyComponent(String choice){
    	// Looks at main panel events only; element 0 of the value vector is the output.
    	int i=panel.vEvent.size();
		for(int j=0;j<i;j++){
			FtEvent ev=(FtEvent)panel.vEvent.elementAt(j);
			if(ev.nameHierarchySubmodel != null){ //hierarchy present
				String output=(String)ev.vValueHier.elementAt(0);
				if(!output.equals("prob(prob(X))"))
					return false;
			}
		}
		return true;
    }
   //method used to know if every component of this FT uses the INST dist
   public boolean isInstAvail(){
       // False when there are no components; otherwise every component must have this distribution
       // code.
       int i=vComponent.size();
       if(i==0) return false;
       for(int k=0;k<i;k++){
           String eventCompo=(String)vComponent.elementAt(k); //get all the event names
           FtComponent compo=ComponentFromName(eventCompo); //get the corresponding component
           int Dist=compo.Distribution; //get its distribution
           if(Dist==8) continue; //is INSTANT
           else return false;
       }
       return true;
   }
   
   //method used to know if this FT uses at least one STEADY INST dist
   public boolean isSteadyAvail(){
       // False when there are no components; true as soon as one component matches.
       int i=vComponent.size();
       if(i==0) return false;
       for(int k=0;k<i;k++){
           String eventCompo=(String)vComponent.elementAt(k); //get all the event names
           FtComponent compo=ComponentFromName(eventCompo); //get the corresponding component
           int Dist=compo.Distribution; //get its distribution
           if(Dist==9) return true;
       }
       return false;
   }
   
   
   //method used to know if this FT uses at least one repeat event
   public boolean isRepeat(){
       // An event without a component label is judged by its hierarchy component's type. Any type
       // other than "basic" counts.
       int i=panel.vEvent.size();
       for(int j=0;j<i;j++){
            FtEvent ev=(FtEvent)panel.vEvent.elementAt(j);
            System.out.println("Name of the event : "+ev.name);
            System.out.println("Name of the component : "+ev.compoLabel);
            if(ev.compoLabel==null){
                if(ev.nameCompoHier!=""){
                    Vector v=(Vector)hNameCompoHier.get(ev.nameCompoHier);
                    String type=(String)v.elementAt(0);
                    if(!type.equals("basic")){ //is not basic hier
                        return true;
                    }
                }
            }else{
                FtComponent compo=ComponentFromName(ev.compoLabel);
                if(!compo.TYPE.equals("basic")) return true; //one compo associated to multiple events
            }
       }
       return false;
   }
     
} //end class
