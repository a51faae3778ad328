package regal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.ScrollPane;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.Mpfqn.MPFQNModel;
import regal.Performance.PFQNModel;
import regal.RG.RGModel;
import regal.SPDAG.DAGModel;
import regal.fault.FtModel;
import regal.gspn.GspnModel;
import regal.markov.MarkovModel;
import regal.mrgp.MrgpModel;
import regal.pms.PmsModel;
import regal.rbd.RbdModel;
import regal.srnet.SRN_Model;

/** Class RegalModel forms the basis for the entire RegalModeler functionality. <BR>
 *  This Class maintains a list of Sub-Models upon which the tools operate. The most
 *  important function of this Class is to act as a place holder for Symbols. <BR>
 *  Symbols can be a Constant, Variable or a Function. These values can be <BR>
 *  used by any SubModel. <BR>
 *  It also act as a central place holding Model owner name and the creation date of the Model.<BR> */
 public class RegalModel{
    public  String nameProject="";  // name of the model
    public  String  name;                   // name of the model
    public  RegalModelFrame    frame;       // model frame
    private RegalSubModel      currentSubModel;     // sub Model that is currently selected
    public RegalSubModel nameMainSubmodel = null;

    public  String  owner;
    String        comment="";
    String        dateCreation="";          //  creation Date in String format.

    public String  Directory="";        //  directory where the model is saved or where the submodels are saved
    public Vector  vSubmodels=new Vector(); // vector of SubModel names
    public Hashtable hSubmodels=new Hashtable();    // hashtable of submodels, using names as reference
    int numCreatedSubModels;    // number of submodels that this model has to date

    /* each model needs to hold the list of variables, functions and constants */
    public  Vector vSymbol=new Vector();         // name of all symbols
    public  Hashtable  hSymbol=new Hashtable();        // table containing symbol value

    public Vector vConstant=new Vector();
    Hashtable hConstant=new Hashtable();

    public int valueBridgeProcedure=0;

    Vector symbolUsed=new Vector();   // symbol used by the parser

    public Hashtable modelsMTTF=new Hashtable();

    /** Constructor for a new Regal model. */
    public RegalModel(String name, String owner, String comment){

         this.name    = name;                                // name of the model
	       this.owner   = owner;                               // name of the model owner
	       // Stored as text. openModel later restores it as the raw text after "Date Created : ".
	       dateCreation = new Date().toString();               // model creation date
	       this.comment = comment;                             // model documentation comments

         frame = new RegalModelFrame(this);                  // create the model frame
	       frame.setTitle(" project : "+ name +" and its models.");
	       frame.setVisible(true);
         frame.validate();
         RegalMain.mainBar.validate();
      }


    /** Constructor for a exiting Regal model. <BR>
     *  This is called when the model file is opened. */
    public RegalModel(String name, String Directory, boolean openPgm){
        this.Directory=Directory;
        this.name=name;
        System.out.println("value of Directory "+Directory);
        System.out.println("value of name "+name);
        frame = new RegalModelFrame(this);                  // create the model frame

        // The frame must exist before this call, because addSubModel adds panels to it. Directory
        // must end with a separator. For example, "/m/" plus "sys" gives "/m/sys.rgl".
        openModel(Directory+name+".rgl");                  // this function loads up the model details from the file
	    frame.setTitle(" project : "+ name +" and its models.");
	    frame.setVisible(true);

        frame.validate();
    }



    /**
     * Copies only the header fields. Submodels, symbols and Directory are not copied, so the copy
     * starts empty.
     */
    public RegalModel(RegalModel oldModel){
	    name         = oldModel.name;                       // name of the model
        nameProject  =oldModel.nameProject;
	    owner        = oldModel.owner;                      // name of the model owner
	    dateCreation = oldModel.dateCreation;               // model creation date
	    comment      = oldModel.comment;                    // model documentation comments

        frame = new RegalModelFrame(this);                  // create the model frame
	    frame.setTitle(" project : "+ name +" and its models.");
	    frame.setVisible(true);
        frame.validate();
        RegalMain.mainBar.validate();
    }

    /** function changes the name of a particular symbol to a 'New' given */
    public void changeSymbolName(Symbol symb, String NewName){ // change the name of the old symbol to NewName
        vSymbol.removeElement(symb.name);                   // delete the old name from the vector
        vSymbol.addElement(NewName);                        // add the new name in the vector

        hSymbol.remove(symb.name);                          // delete the old name from the hashtable
        hSymbol.put(NewName,symb);                          // add the symbol under the new name in the hashtable
    }



    //
    // SYMBOLS
    //

    /** function is called from the Symbol class when Add Symbol button is in force */
    public void addSymbol(Symbol symb){

        // A duplicate name replaces the table entry but adds a second vector entry, so saveModel
        // writes that symbol twice.
        vSymbol.addElement(symb.name);                      // add the symbol name to vector
        hSymbol.put(symb.name,symb);                        // add the symbol to the hashtable so that the same can be retrivd using it's name.

    }

    /** function removes a particular Symbol from the list */
    public void removeSymbol(String symbStr){

        // An unknown name gives null here and fails in removeSymbol(Symbol).
        Symbol symb=SymbolFromName(symbStr);
        removeSymbol(symb);
    }


  /** function removes a particular Symbol from the list */
    public void removeSymbol(Symbol symb){

	    vSymbol.removeElement(symb.name);               // remove the name of the symbol from the vector
	    hSymbol.remove(symb.name);                      // remove the symbol from the hashtable
    }


    /** returns the Symbol with the given name */
    public Symbol SymbolFromName(String name){	     // get the symbol from the hashtable using the name
        return (Symbol)hSymbol.get(name);           // get symbol from hashtable using the name
    }

    /** function Removes all the Symbols from the list */
    public void removeAllSymbol(){

        vSymbol.removeAllElements();                    // remove all the elements of the symbol from vector
        hSymbol.clear();                                // remove all the elements of the symbol from the Hashtable

    }

    //
    // SUBMODEL
    //

    /** function add a new submodel to this regal model */
    public void addSubModel(RegalSubModel subModel){
        // Submodels are keyed by name, so a duplicate name replaces the earlier table entry but
        // leaves two entries in the vector.
        hSubmodels.put(subModel.name,subModel);         // put the Sub model in the hashtable, keyed by its name.
        vSubmodels.addElement(subModel.name);           // put the Sub model name in the vector.
        frame.addSubModelPanel(subModel.name,subModel.getPanel());
    }

    /** function removes a particular SubModel from this model */
    public void removeSubModel(RegalSubModel subModel){

            // The current submodel is cleared even when a different submodel is removed.
            currentSubModel = null;
            hSubmodels.remove(subModel.name);
            vSubmodels.removeElement(subModel.name);
            frame.removeSubModelPanel(subModel.name);
    }


    /** Sets the current SubModel to the one passed as arguement and shows it. */
    public void setCurrentSubModel(RegalSubModel subModel){
        currentSubModel=subModel;

        frame.showSubModel(subModel.name);

        // Any error while refreshing the button bar is ignored, so the switch itself still takes
        // effect.
        try{ // if there is atleast one model
            if( RegalMain.currentModel!=null )
                RegalMain.mainBar.modelButtonBar();
        }catch(Exception e){}
    }


    /** Sets the current SubModel to the one with the given name and shows it. */
    public void setCurrentSubModel(String subModelName){
        // An unknown name leaves no current submodel.
        currentSubModel=(RegalSubModel) hSubmodels.get(subModelName);

        frame.showSubModel(subModelName);

        try{ // if there is atleast one model
        if( RegalMain.currentModel!=null )
             RegalMain.mainBar.modelButtonBar();
        }catch(Exception e){}
    }


    /** Get returns the Current Open SubModel */
    public RegalSubModel getCurrentSubModel(){
        return currentSubModel;
    }

    /** returns the index of the named SubModel, or -1 if it is not present */
    public int searchSubModel(String subModelName){

        // Looks the name up in vSubmodels only, not in the table.
        return vSubmodels.indexOf(subModelName);
    }



    /** function returns the frame of this model */
    public RegalModelFrame getModelFrame(){
        return frame;
    }

    /** get the Submodel from the name and return the submodel value */
    public RegalSubModel SubmodelFromName(String name){
      return (RegalSubModel)hSubmodels.get(name);
    }


    //
    // SAVE AND OPEN THE MODEL
    //

  /** function is called when the files have to be opened */
    void openModel(String fileName) { // opens the model file at the specified location
	  // Any read or parse error ends loading with an error message. Symbols and submodels read before
	  // the error stay in the model, and the file is closed on every path.
	  RandomAccessFile in = null;
	  try{
         in = new RandomAccessFile(fileName, "r") ;
	     String line;
		  while ((line = in.readLine()) != null) {
             if (line.startsWith("Model Name")){
                 // The offsets here and below skip the labels written by saveModel: "Model Name :
                 // " puts the value at index 13, and substring(12) keeps the leading space, which
                 // the tokenizer drops. Only the first word is kept, and it goes into nameProject,
                 // not name.
                 StringTokenizer st=new StringTokenizer(line.substring(12));
                 nameProject=st.nextToken(); // read name of the project
                 System.out.println("value of this.nameProject "+nameProject);
             }else if (line.startsWith("Owner")){
		    	// "Owner : " is 8 characters, so the value starts at index 8. "Date Created : " is
		    	// 15 characters, so the value starts at index 15.
		    	owner=(line.substring(8,line.length())); // read name of the model owner
             }else if (line.startsWith("Date Created")){
	    	    dateCreation=line.substring(15,line.length()); // create Date of the Form
             }else if (line.startsWith("Comment")){
                 line=in.readLine();
                 String linePrevious=new String();
                 // Reads the lines between "Comment : " and "CommentEnd". Every line except the
                 // last gets a newline; the last line is added without one, which gives back the
                 // comment that saveModel printed.
                 while( !(line.startsWith("CommentEnd")) ) { // read the comment lines until it terminates
                     linePrevious=line;
                     line=in.readLine();
                     if( !(line.startsWith("CommentEnd")) )
                         comment=comment+linePrevious+String.valueOf("\n"); // append the comment line
                     else // if this is the last line, no newline
                          comment=comment+linePrevious;
                 }
             }else if (line.startsWith("SubModel")) {
                          // "SubModel : " is 11 characters and "Type : " is 7. The type line must
                          // come straight after the SubModel line.
                          StringTokenizer st=new StringTokenizer(line.substring(11));
                          String smName=st.nextToken(); // read the name of the submodel
                          line=in.readLine(); // read the second line
                          String smType=line.substring(7); // read the type of the submodel
                          // The type prefixes are all different, so at most one of these
                          // independent ifs matches. A type that matches none is skipped.
                          if (smType.startsWith("Markov Model")) {
                              // Markov, MRGP, Pms and reliability graph submodels open their own
                              // file from the name plus extension. For example, "m1" opens
                              // Directory + "m1.mkv".
                              smName=smName+String.valueOf(".mkv");
                              MarkovModel newSm = new MarkovModel(smName,Directory,this,true);
         	              addSubModel(newSm);
        	              setCurrentSubModel(newSm);
                              Graphics g = newSm.MarkovP.getGraphics();
                              g.setColor(Color.red);
                              g.drawArc(20, 20, 50, 10, 0, 10);
                          }
                          if (smType.startsWith("MRGP Model")) {
                              smName=smName+String.valueOf(".mrg");
                              MrgpModel newSm = new MrgpModel(smName,Directory,this,true);
         	              addSubModel(newSm);
        	              setCurrentSubModel(newSm);
                              Graphics g = newSm.MrgpP.getGraphics();
                              g.setColor(Color.red);
                              g.drawArc(20, 20, 50, 10, 0, 10);
                          }
                          if (smType.startsWith("Pms Model")) {
                              smName=smName+String.valueOf(".pms");
                              PmsModel newSm = new PmsModel(smName,Directory,this,true);
         	              addSubModel(newSm);
        	                  setCurrentSubModel(newSm);
                          }
                          if (smType.startsWith("Reliability Graph Model")) {
                              smName=smName+String.valueOf(".rg");
                              RGModel newSm = new RGModel(smName,Directory,this,true);
         	              addSubModel(newSm);
        	                  setCurrentSubModel(newSm);
                          }
                          if (smType.startsWith("Fault tree Model")) {

                              // The other types build the file name from the project name. For
                              // example, project "sys" and submodel "ft1" open Directory +
                              // "sys_ft1.flt". smName is changed only after the constructor, so
                              // newSm.name stays the plain name, which getSubmodelScrollBar relies
                              // on.
                              FtModel newSm = new FtModel(smName);
         	              // The submodel is registered and made current before its file is read.
         	              addSubModel(newSm); // add the fault tree in the submodel hashtable
             	      setCurrentSubModel(newSm); // get the fault tree as current model
                              smName=name+String.valueOf("_")+smName+String.valueOf(".flt");
                              System.out.println("For fault tree: value for the file : "+Directory+smName);
                              newSm.openModel(Directory+smName);
                              newSm.panel.doLayout();
                              ScrollPane sp=frame.getSubmodelScrollBar(newSm.name);
                              sp.setScrollPosition(600,0);
                              sp.validate();
                          }
                          if (smType.startsWith("Reliability block diagrams Model")) {
                              RbdModel newSm = new RbdModel(smName);
                              addSubModel(newSm); // add the block diagram in the submodel hashtable
             	          setCurrentSubModel(newSm); // get the block diagram as current model
             	          smName=name+String.valueOf("_")+smName+String.valueOf(".rbd");

                              newSm.openModel(Directory+smName);
                              newSm.panel.doLayout();
                              ScrollPane sp=frame.getSubmodelScrollBar(newSm.name);
                              sp.setScrollPosition(0,240);
                              sp.validate();
                          }
                          if (smType.startsWith("PFQN Model")) {
                              PFQNModel newSm = new PFQNModel(smName);
                              addSubModel(newSm); // add the PFQN in the submodel hashtable
             	      setCurrentSubModel(newSm); // get the PFQN as current model
                              smName=name+String.valueOf("_")+smName+String.valueOf(".pfq");
                              // open the file
                              newSm.openModel(Directory+smName);
                          }
                          if (smType.startsWith("Multi Chain PFQN")) { // multi chain model
                              MPFQNModel newSm = new MPFQNModel(smName);
                              addSubModel(newSm); // add the PFQN in the submodel hashtable
             	      setCurrentSubModel(newSm); // get the PFQN as current model
                              smName=name+String.valueOf("_")+smName+String.valueOf(".mpf");
                              // open the file
                              newSm.openModel(Directory+smName);
                          }
                          if (smType.startsWith("Graph Model")) {
                              DAGModel newSm = new DAGModel(smName);
                              addSubModel(newSm); // add the graph in the submodel hashtable
             	      setCurrentSubModel(newSm); // get the graph as current model
                              smName=name+String.valueOf("_")+smName+String.valueOf(".gph");
                              // open the file
                              newSm.openModel(Directory+smName);
                          }
                          if (smType.startsWith("GSPN Model")) {
                              GspnModel newSm = new GspnModel(smName);
                              addSubModel(newSm); // add the GSPN in the submodel hashtable
             	      setCurrentSubModel(newSm); // get the GSPN as current model
                              smName=name+String.valueOf("_")+smName+String.valueOf(".gpn");
                              // open the file

                newSm.openModel(Directory+smName);
                newSm.panel.doLayout();
                          }
                          if (smType.startsWith("SRN Model")) {
                              SRN_Model newSm = new SRN_Model(smName);
                              addSubModel(newSm); // add the SRN in the submodel hashtable
        setCurrentSubModel(newSm); // get the SRN as current model
                              smName=name+String.valueOf("_")+smName+String.valueOf(".srn");
                              // open the file

                newSm.openModel(Directory+smName);
                newSm.panel.doLayout();
                          }



					} else if (line.startsWith("Constant:")) {
	              		line=in.readLine();
	              		StringTokenizer st=new StringTokenizer(line.substring(5));
	              		String nameConstant=st.nextToken();
	              		line=in.readLine();
	              		st=new StringTokenizer(line.substring(6));
	              		// A constant keeps only the first word after "Value:".
	              		String valConstant=st.nextToken();
	              		SymbolConstant symb1=new SymbolConstant(nameConstant,valConstant);
	              		addSymbol(symb1);
		        	} else if (line.startsWith("Variable:")) {
	              		line=in.readLine();
	              		StringTokenizer st=new StringTokenizer(line.substring(5));
	              		String nameVar=st.nextToken();
				        line=in.readLine();
	              		st=new StringTokenizer(line.substring(6));
	              		// Unlike a constant, a variable keeps everything after "Value:", spaces
	              		// included, because the tokenizer result is not used.
	              		String valVar=line.substring(6);
	              		SymbolVar symb1=new SymbolVar(nameVar,valVar);
	              		addSymbol(symb1);
		        	} else if (line.startsWith("Function:")) {
	              		line=in.readLine();
	              		StringTokenizer st=new StringTokenizer(line.substring(5));
	              		String nameFunc=st.nextToken();

				        line=in.readLine();
	              		// "Number Parameter:" is 17 characters and each "Param:" line is 6.
	              		// Exactly numParam parameter lines must follow.
	              		st=new StringTokenizer(line.substring(17));
	              		int numParam=Integer.parseInt(st.nextToken());

	              		Vector vParam=new Vector();
	              		for(int j=0;j<numParam;j++){
			      			line=in.readLine();
	              			st=new StringTokenizer(line.substring(6));
	              			String newParam=st.nextToken();
	              			vParam.addElement(newParam);
	              		}

				    	line=in.readLine();
	              		// "Body number of lines:" is 21 characters. Exactly this many body lines
	              		// are read and joined by newlines, as the dialog gave the body. Any extra
	              		// lines after them match no label and are ignored.
	              		st=new StringTokenizer(line.substring(21));
	              		int numLineBody=Integer.parseInt(st.nextToken());
	              		String body="";
	              		for(int j=0;j<numLineBody;j++){
			      			line=in.readLine();
			      			String bodyFunc=line.substring(0);
							body=body+(j>0?"\n":"")+bodyFunc;
	              		}
	              		SymbolFunction symb1=new SymbolFunction(nameFunc,vParam,body);
	              		addSymbol(symb1);
                        // numLine is copied so saveModel can write the same line count back.
                        symb1.numLine=numLineBody;
		        	}
              }
		      in.close();
		  }catch(Exception e){
		      RegalMain.displayMessage(String.valueOf("Error in opening PROJECT from file "+fileName),2);
		  }finally{
		      try{ if (in!=null) in.close(); }catch(Exception e2){}
		}
     }


    public void saveModel() {
        // saves the project file in the model directory
        saveModel(Directory+String.valueOf(name)+String.valueOf(".rgl"));
    }


    public void saveModel(String fileName) { // saves the project at the specified location
			// errorP shows in the error message where saving stopped: 1 opening the file, 11
			// header, 12 comment, 2 submodels, 3 symbols.
			int errorP=0;
			PrintWriter fos = null;
			try {
				 errorP=1;
			     fos = new PrintWriter(new FileOutputStream(fileName));
			     errorP=11;
			     fos.println(String.valueOf("Model Name : "+String.valueOf(name)));
			     fos.println(String.valueOf("Owner : "+String.valueOf(owner)));
			     fos.println(String.valueOf("Date Created : "+String.valueOf(dateCreation)));
			     fos.println(String.valueOf("Comment : "));
			     errorP=12;
			     fos.println(comment);
			     fos.println(String.valueOf("CommentEnd"));
			     fos.println(String.valueOf(""));
			     errorP=2;
			     hSubmodels.keys();
			     int i=frame.smList.getItemCount();
			     // Submodels are written in the order of the frame's list, not vSubmodels. Each
			     // submodel saves its own file before its entry is written here.
			     for(int j=0 ; j < i ;j++){
					String subName=frame.smList.getItem(j);
				    RegalSubModel sm=(RegalSubModel)hSubmodels.get(subName);
				    // A name in the list that is missing from hSubmodels gives null here and ends
				    // the save with error #2.
				    sm.saveModel(); // save the sub model to its own file
				    fos.println(String.valueOf("SubModel : "+String.valueOf(sm.name)));
				    fos.println(String.valueOf("Type : "+String.valueOf(sm.type)));
				    fos.println("");
			}
			errorP=3;
			    fos.println("");

                if (vSymbol.size()>=1){

			    }
			    // Symbols are written in vSymbol order, with all kinds mixed together. symType
			    // values other than 0, 1 and 2 are not written.
			    for(int k=0;k<vSymbol.size();k++){
			          Symbol  symb= SymbolFromName((String)vSymbol.elementAt(k)); // get symbol from hashtable

			          switch(symb.symType){
			             case 0: // variable
			            		fos.println("Variable:");
			            		fos.println(String.valueOf("Name:"+String.valueOf(symb.name)));
			            		fos.println(String.valueOf("Value:"+String.valueOf(symb.value)));
			            		fos.println(String.valueOf(""));
			            		break;
		                 case 1: // function
		                	fos.println("Function:");
		                	fos.println(String.valueOf("Name:"+String.valueOf(symb.name)));

		                	int i1=((SymbolFunction)symb).vParam.size();
		                	fos.println(String.valueOf("Number Parameter:"+String.valueOf(i1)));
		                	for(int j=0;j<i1;j++){
		                		String pt=(String)((SymbolFunction)symb).vParam.elementAt(j);
		                		fos.println(String.valueOf("Param:"+String.valueOf(pt)));
		                	}

			      		    fos.println(String.valueOf("Body number of lines:"+String.valueOf(((SymbolFunction)symb).numLine)));
			            	// The reader takes back exactly numLine body lines.
			            	fos.println(symb.body);
			            	fos.println("");
			         		break;
			             case 2: // constant
			            	fos.println("Constant:");
       	            		fos.println(String.valueOf("Name:"+String.valueOf(symb.name)));
			            	fos.println(String.valueOf("Value:"+String.valueOf(symb.value)));
			            	fos.println("");
			         	  	break;
                             default: break;
                      }
			         }
			        fos.close();
				} catch(Exception e) {
				  RegalMain.displayMessage(String.valueOf("Error in saving PROJECT to file - Error #"+String.valueOf(errorP)),2);
				} finally {
				  if (fos != null) fos.close();
				}
    }


}
