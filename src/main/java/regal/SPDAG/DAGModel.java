/*
 * Holds a series-parallel DAG submodel whose nodes, arcs and components live on a Graph panel. The
 * model writes them to a line-oriented text file and reads them back. saveModel writes a fixed
 * sequence of "Label : value" lines: nodes, then arcs, then components, then an Output section.
 * openModel reads the same sequence back by skipping each label's fixed character count, so any
 * line added to or removed from saveModel must be mirrored in openModel. Code generation and
 * parameter checks are both handed to a DAGMapping built over the same panel.
 */
package regal.SPDAG;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalSubModel;

public class DAGModel extends RegalSubModel
{
	/**
	 * Node objects of the graph, in order; saveModel writes them in this order, and openModel
	 * searches it for the nodes that name each component it loads.
	 */
	Vector 	    nodes 	= new Vector();
        /**
         * Nodes keyed by node name; DAGPopup removes entries by name when a node is deleted and
         * empties it when the model is cleared.
         */
        Hashtable   hNodes	= new Hashtable();
	/**
	 * Arc objects of the graph; openModel appends each arc it rebuilds here as well as adding it
	 * to the panel.
	 */
	Vector 	    arcs 	= new Vector();
	String 	    graphName 	= new String("");
        /**
         * Popup menus for the panel, nodes and arcs, all acting on Panel1.
         */
        public DAGPopup        Popups;
        public Graph           Panel1;

	public DAGModel(String name) {
		this.name 	= name;
		this.type 	= "Graph Model";
                // The panel must exist before the popups are built at the end of the constructor,
                // because DAGPopup keeps a reference to it.
                Panel1          = new Graph(this,name);
                // A null layout leaves each node and label at the coordinates it is given, which
                // the saved X/Y locations and the hit tests in openModel rely on.
                Panel1.setLayout(null);
		Panel1.setBackground(new Color(255, 236, 204));
		Panel1.setSize(1600,1200);
		Panel1.setVisible(true);
                Popups          = new DAGPopup(Panel1);
        }

        public void validatorParam() {
            // The check runs on a fresh DAGMapping over the current panel contents on every call.
            DAGMapping map = new DAGMapping(Panel1);
            map.validatorParam();
        }



	public void saveModel() {
		// The file name joins the main model's directory and name with this submodel's name; for
		// example, directory "d/", model "M" and submodel "G" give "d/M_G.gph".
		String fileName= RegalMain.currentModel.Directory + RegalMain.currentModel.name+ "_"+ this.name + ".gph";
		saveModel(fileName);
	}

	public void saveModel(String filename) {
		int i;
		try {
                    // Only opening the file can raise the IOException caught below; PrintWriter
                    // does not throw from println, so a failure during a later write does not
                    // reach the "Write error" message.
                    PrintWriter fw = new PrintWriter(new FileOutputStream(filename));
                    // openModel compares the first line against this exact text and returns
                    // without loading if it differs.
                    fw.println("Type : Series Parallel Directed Acyclic Graph");
                    fw.println("Submodel:");
                    fw.println("");
                    fw.println("Name : "+ name);
                    fw.println("Number of nodes : "+ nodes.size());
                    for(i=0; i< nodes.size(); i++) {
                        Node n= (Node) nodes.elementAt(i);
                        fw.println("Node : "+ n.name);
                        // A k of n node is written as KOFN followed by its K and N lines, while
                        // every other exit type is written as is; openModel therefore reads the
                        // two extra lines only after KOFN.
                        if(n.exitType.equals("k of n")) {
                            fw.println("Exit type : KOFN");
                            fw.println("K value : "+ n.valK);
                            fw.println("N value : "+ n.valN);
                        }
                        else {
                            fw.println("Exit type : "+ n.exitType);
                        }
                        fw.println("Component : "+ n.nameCompo);
                        fw.println("X location : "+ n.x);
                        fw.println("Y location : "+ n.y);
                        fw.println("Label X loc : "+ n.label.x);
                        fw.println("Label Y loc : "+ n.label.y);
                    }
                    // Arcs are saved by the positions of their source and destination nodes rather
                    // than by name, and openModel finds the nodes again at those positions.
                    fw.println("Number of arcs : "+ arcs.size());	
                    for(i=0; i< arcs.size(); i++) {
                        Arc a= (Arc) arcs.elementAt(i);
			fw.println("Source X location : "+ a.Src.x);
			fw.println("Source Y location : "+ a.Src.y);
			fw.println("Destination X location : "+ a.Dest.x);
			fw.println("Destination Y location : "+ a.Dest.y);
			fw.println("Probability : "+ a.Prob);
                    }
                    // store distribution param
                    fw.println("Number of components : "+Panel1.hComponent.size());
                    // Hashtable keys come back in no guaranteed order, so components may be
                    // written in a different order on each save; openModel reads them by count and
                    // does not depend on that order.
                    Enumeration keys;
                    keys=Panel1.hComponent.keys();
                    while (keys.hasMoreElements() )
                    {
                        DAGComponent compo = (DAGComponent) Panel1.hComponent.get(keys.nextElement());
                        fw.println("Name:"+compo.name);
                        fw.println("Distribution:"+compo.Distribution);
                        // An empty value would leave no token after "Val0:", so the literal word
                        // null is written instead; openModel turns it back into "".
                        if(compo.Val0.equals("")) fw.println("Val0:"+null);
                        else fw.println("Val0:"+compo.Val0);
                        if(compo.Val1.equals("")) fw.println("Val1:"+null);
                        else fw.println("Val1:"+compo.Val1);
                        if(compo.Val2.equals("")) fw.println("Val2:"+null);
                        else fw.println("Val2:"+compo.Val2);
                    }

          fw.println("");
          fw.println("Output:");
          // Each entry of vOutputParam is a Vector: element 0 is the output name, 1 the time, 2
          // the state and 3 a Vector of grid value strings; only these four are written.
          int lg = this.vOutputParam.size();
          fw.println("Outputs created: "+lg);
          for(int j=0 ; j< lg ; j++)
          {
            Vector v1 = (Vector) this.vOutputParam.elementAt(j);
            fw.println("Output name: "+(String)v1.elementAt(0));
            String time = (String)v1.elementAt(1);
            // As with the component values, an empty time or state is written as the word null so
            // the line still carries a value for openModel.
            if(time.equals("")) fw.println("Time: "+"null");
            else fw.println("Time: "+(String)v1.elementAt(1));
            String state = (String)v1.elementAt(2);
            if (state.equals("")) fw.println("State: "+"null");
                        else fw.println("State: "+(String)v1.elementAt(2));

            Vector v2  = (Vector)v1.elementAt(3);
            fw.println("Grid values: "+v2.size());
            int i2 = v2.size();
            for(int l2 = 0 ; l2< i2  ; l2++)
            {
              fw.println("Val: "+(String)v2.elementAt(l2));
            }
          }

          // Closing flushes the buffered lines to the file before the success message is shown.
          fw.close();

	  RegalMain.displayMessage("Model saved as " +filename, 0);
          } catch (IOException ioe) {
		RegalMain.displayMessage("Write error...", 0); 
          }
	}

	
	/**
	 * Rebuilds the graph from a file in the layout saveModel writes, creating a Node, an Arc or a
	 * DAGComponent for each saved entry and appending output entries to vOutputParam. Each value
	 * is taken by cutting off its label's character count and tokenizing the rest; for example,
	 * "Node : A1" minus its first 7 characters leaves "A1".
	 */
	public void openModel(String fileName) {
		RandomAccessFile in = null;
		String line;
		StringTokenizer st; 
		int numNodes, numArcs, numCompo;
		try{
                    in = new RandomAccessFile(fileName, "r"); 
                    line= in.readLine();
                    // A different first line ends the read at once; the finally block still closes
                    // the file.
                    if(!line.equals("Type : Series Parallel Directed Acyclic Graph"))  {
			return;
                    }
                    // The loop scans line by line for the two section headers, so blank lines
                    // between sections are skipped.
                    while ((line=  in.readLine())!= null)	                 
                    {
                        if(line.startsWith("Submodel:"))
                        {
                            // This skips the blank line after "Submodel:" and reads the Name line.
                            line= in.readLine();
                            line= in.readLine();
                            st= new StringTokenizer(line.substring(7));
                            // The saved name is read and dropped, so the model keeps the name
                            // given to its constructor.
                            st.nextToken(); // name
                            line= in.readLine();
                            st= new StringTokenizer(line.substring(18));
                            numNodes= Integer.parseInt(st.nextToken());
                            // valK and valN outlive each iteration, but they are copied onto a
                            // node only when that node's own KOFN lines were just read.
                            String valK="", valN="";
                            for(int i=0;  i< numNodes; i++) {
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(7));
				// Because the tokenizer splits on blanks, only the first word of a node name is
				// kept.
				String nodename= st.nextToken(); 
				line= in.readLine();
				st= new StringTokenizer(line.substring(12));
				String exittype; 
				// An empty saved exit type leaves no token, so it is restored as an empty string.
				if(st.countTokens()==0) exittype="";
				else {
                                    exittype= st.nextToken();
                                    // KOFN is turned back into the "k of n" text that saveModel
                                    // tests for.
                                    if(exittype.equals("KOFN")) {
					exittype= "k of n";
					line= in.readLine();	// Reads K value.
					st= new StringTokenizer(line.substring(10));
					valK= st.nextToken();
					line= in.readLine();	// Reads N value.
					st= new StringTokenizer(line.substring(10));
					valN= st.nextToken();
                                    }
                                }
				// Reads component name.
				line= in.readLine();
				st= new StringTokenizer(line.substring(12));
                                String nameCompo;
				// As with the exit type, a node saved with no component gets an empty component
				// name.
				if(st.countTokens()==0) nameCompo="";
				else nameCompo= st.nextToken();
				line= in.readLine();	// Reads the X loc;
                                st= new StringTokenizer(line.substring(13));
                                int Xloc= Integer.parseInt(st.nextToken());
				line= in.readLine();	// Reads the Y loc;
                                st= new StringTokenizer(line.substring(13));
                                int Yloc= Integer.parseInt(st.nextToken());
                                line= in.readLine();    // Reads the label X loc;
                                st= new StringTokenizer(line.substring(14));
                                int labelx= Integer.parseInt(st.nextToken());
                                line= in.readLine();    // Reads the label Y loc;
                                st= new StringTokenizer(line.substring(14));
                                int labely= Integer.parseInt(st.nextToken());
                                // The values for the node are set.
                                Node n= new Node(Panel1, Xloc, Yloc);
                                n.name= nodename;
                                n.updateParams(nameCompo, exittype); 
                                if(exittype.equals("k of n")) {
                                    n.valK= valK;
                                    n.valN= valN;
                                }
				Panel1.addNode(n);                                
                                // The label is positioned from its own saved coordinates after the
                                // node is added, so it returns to where it was when saved.
                                n.label.setLocation(labelx, labely);
                            }
                            // Read in the arcs.
                            line= in.readLine();
                            st= new StringTokenizer(line.substring(17));
                            numArcs= Integer.parseInt(st.nextToken());
                            for(int i=0; i< numArcs; i++) {
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(20));
                                int srcx= Integer.parseInt(st.nextToken());
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(20));
                                int srcy= Integer.parseInt(st.nextToken());
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(25));
                                int dstx= Integer.parseInt(st.nextToken());
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(25));
                                int dsty= Integer.parseInt(st.nextToken());
				line= in.readLine();
				// substring(13) stops one character short of "Probability : ", which does no harm
				// because the tokenizer skips the leading blank; an empty probability leaves no
				// token and becomes "".
				st= new StringTokenizer(line.substring(13));
                                String prob;
				if(st.countTokens()== 0) prob= "";
				else prob= st.nextToken(); 
                                Node src= null, dst= null;
                                // Each endpoint is found by hit-testing the panel five pixels
                                // right of and below the saved node position; if the component
                                // found there is not a Node, that endpoint stays null and the Arc
                                // is still created with it.
                                Component c= Panel1.getComponentAt(srcx+5, srcy+5);
                                if(c instanceof Node) {
                                    src= (Node) c;
                                }
                                Component d= Panel1.getComponentAt(dstx+5, dsty+5);
                                if(d instanceof Node) {
                                    dst= (Node) d;
				}
				Arc a= new Arc(Panel1, src, dst, prob);
				Panel1.add(a);
				arcs.addElement(a);
                            }
                            line= in.readLine();
                            st= new StringTokenizer(line.substring(23));
                            numCompo= Integer.parseInt(st.nextToken());
                            for(int i=0; i< numCompo; i++) {
                                line= in.readLine();	
                                st= new StringTokenizer(line.substring(5));
                                String nameComponent = st.nextToken();
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(13));
                                // The distribution is read as an integer, so a non-numeric
                                // Distribution value makes parseInt throw NumberFormatException,
                                // which the IOException handler does not catch.
                                int distribution= Integer.parseInt(st.nextToken());
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(5));
                                String  val0= st.nextToken();
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(5));
                                // Each value always has a token because empty values were saved as
                                // "null".
                                String  val1= st.nextToken();
                                line= in.readLine();
                                st= new StringTokenizer(line.substring(5));
                                String  val2= st.nextToken();
                                if (val0.equals("null"))  val0 ="";
                                if (val1.equals("null"))  val1 ="";
                                if (val2.equals("null"))  val2 ="";
                                DAGComponent compo = new DAGComponent(nameComponent,distribution,val0,val1,val2,this);
                                // The nodes that name it join it, as the properties dialog does.
                                for(int j=0; j< nodes.size(); j++)
                                    if(((Node) nodes.elementAt(j)).nameCompo.equals(nameComponent)) compo.addNode((Node) nodes.elementAt(j));
                                
                            }
                        }

                        // This test also runs on the last line read by the Submodel block, which
                        // is never the Output header, so the Output section is found on a later
                        // pass of the loop.
                        if(line.startsWith("Output:"))
                        {   // Reading the number of outputs
                            line= in.readLine();
                            // substring(16) leaves " n" from "Outputs created: n", and the
                            // tokenizer drops the blank.
                            StringTokenizer st1 = new StringTokenizer(line.substring(16));
                            int numOut = Integer.parseInt(st1.nextToken());
                            // For each output we read :
                            for(int l = 0 ; l < numOut ; l++)
                            {
                              Vector v1 = new Vector();
                              // reading outputname
                              line= in.readLine();
                              // Splitting only on line breaks keeps inner blanks, so output names,
                              // times, states and grid values may contain spaces, unlike node
                              // names.
                              st1= new StringTokenizer(line.substring(13),"\r\n");
                              String nameOut = st1.nextToken();
                              v1.addElement(nameOut);
                              // reading time
                              line= in.readLine();
                              st1= new StringTokenizer(line.substring(6),"\r\n");
                              String timeOut = st1.nextToken();
                              timeOut = checkStringNull(timeOut);
                              v1.addElement(timeOut);
                              // reading state
                              line= in.readLine();
                              st1= new StringTokenizer(line.substring(7),"\r\n");
                              String stateOut = st1.nextToken();
                              stateOut = checkStringNull(stateOut);
                              v1.addElement(stateOut);

                              // reading size values grid
                              line= in.readLine();
                              // Here the tokenizer splits on blanks, which drops the space left
                              // before the count.
                              st = new StringTokenizer(line.substring(12));
                              int numValGrid = Integer.parseInt(st.nextToken());
                              // Creating a vector which contain the values gridded
                              Vector v2 = new Vector();
                              // reading values
                              for(int k = 0 ; k < numValGrid ; k++)
                              {
                                  line= in.readLine();
                                  st1= new StringTokenizer(line.substring(5),"\r\n");
                                  String valGridOut = st1.nextToken();
                                  v2.addElement(valGridOut);
                              }
                              // put values in the host vector
                              v1.addElement(v2);
                              // three empty placeholder entries
                              v1.addElement("");
                              v1.addElement("");
                              v1.addElement("");
                              // put this new vector in THE VECTOR
                              vOutputParam.addElement(v1);

                            }
                        }
                    }
                    in.close();
		} catch (IOException ioe) { 
                    RegalMain.displayMessage("Read error...", 0); 
                } finally {
                    // The file is also closed here, which covers the early return after a wrong
                    // header and any read error.
                    if (in != null) {
                        try { in.close(); } catch (IOException e) { }
                    }
                }
	}


	public String generateCode() {
            // The main menu bar flag is set before mapping and stays set whatever map returns.
            RegalMain.mainBar.completeCode = true;

            DAGMapping dm = new DAGMapping(Panel1);
            return dm.map();
	}


	/**
	 * Each call returns a new, empty Frame; the graph itself is shown through getPanel.
	 */
	public Frame getFrame()  {
            return new Frame();
	}


	public Panel getPanel() {
            return Panel1;
	}

	/**
	 * Each call returns a new empty Vector, so this submodel lists no child entries.
	 */
	public Vector getSubHier() {
            return new Vector();
	}

}
