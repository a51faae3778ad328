/*
 * Holds one product form queueing network submodel: its stations in servers, its routing arcs in
 * arcs, the customer population as text, and the 1600 by 1200 drawing panel those components sit
 * on. saveModel writes the stations, the arcs and the inherited vOutputParam output list as a
 * line-oriented text file. openModel parses that same layout back, rebuilding Server and Arc
 * components on the panel and relinking each arc to the stations found at its saved end
 * coordinates. Validation and code generation each hand the panel to a new PFQNMapping, so they
 * work from whatever components the panel holds at that moment.
 */
package regal.Performance;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalSubModel;

public class PFQNModel extends RegalSubModel {
    /**
     * Customer count kept as text, exactly as written to and read from the file; a new model
     * starts with "10".
     */
    public String Population;
    /**
     * Arc components in creation or load order; saveModel writes them in this order.
     */
    public Vector arcs;
    /**
     * Server components in creation or load order; list order is file order.
     */
    public Vector servers;
    /**
     * Popup helper bound to Panel1; the panel's click handler calls its DeleteArc in Delete mode.
     */
    public PFQNPopup Popups;
    public PFQNPanel Panel1;

    public PFQNModel(String name) {
        this.Population = new String("10");
        this.arcs = new Vector();
        this.servers = new Vector();
        this.name = name;
        this.type = "PFQN Model";
        // The panel keeps a back reference to this model so its mouse handlers can add to servers
        // and arcs; with the null layout every component is placed only by its own setLocation.
        this.Panel1 = new PFQNPanel(this, name);
        this.Panel1.setLayout(null);
        this.Panel1.setSize(1600, 1200);
        this.Panel1.setVisible(true);
        // Built after Panel1 because it is bound to that panel.
        this.Popups = new PFQNPopup(this.Panel1);
    }

    public void validatorParam() {
        // A new mapping is built on each call, so validation always reads the panel's current
        // components.
        PFQNMapping map = new PFQNMapping(this.Panel1);
        map.validatorParam();
    }
    
    /**
     * save the current PFQN model.
     * Builds the file name from the model directory and names,
     * then saves the model with the appended file type ".pfq"
     */
    public void saveModel() {
        // For a directory "models/", parent model "net" and this submodel "web", the file is
        // models/net_web.pfq; the directory string is used as is, so it must already end with a
        // separator.
        String fileName = String.valueOf(new StringBuffer(String.valueOf(RegalMain.currentModel.Directory)).append( RegalMain.currentModel.name).append("_").append(this.name).append(".pfq"));
        this.saveModel(fileName);
    }

    /**
     * writes out the current PFQNModel to file name passed in
     * @param filename the name of the pfqn file to write to
     */
    public void saveModel(String filename) {

        // Each label below has a fixed length that openModel strips with substring, so changing a
        // label's text here also means changing the matching offset there.
        try {
            PrintWriter fileWrite = new PrintWriter(new FileOutputStream(filename));
            fileWrite.println("Type : Product Form Queueing Network");
            fileWrite.println("Submodel:");
            fileWrite.println("");
            fileWrite.println("Name : ".concat(String.valueOf(
                    this.name)));
            fileWrite.println("Number of stations : ".concat(String.valueOf(
                    this.servers.size())));
            fileWrite.println("Number of arcs : ".concat(String.valueOf(
                    this.arcs.size())));
            fileWrite.println("Number of customers : ".concat(String.valueOf(
                    this.Population)));

            // Seven lines per station in the order name, discipline, rate, x, y, label x, label y;
            // openModel reads them back in exactly this sequence.
            for (int i = 0; i < this.servers.size(); ++i) {
                Server s = (Server) this.servers.elementAt(i);
                fileWrite.println("Server ".concat(String.valueOf(
                        s.Name)));
                fileWrite.println("Discipline : ".concat(String.valueOf(
                        s.Discipline)));
                fileWrite.println("Rate : ".concat(String.valueOf(
                        s.Rate)));
                fileWrite.println("X loc : ".concat(String.valueOf(
                        s.x)));
                fileWrite.println("Y loc : ".concat(String.valueOf(
                        s.y)));
                fileWrite.println("Label X loc : ".concat(String.valueOf(
                        s.label.x)));
                fileWrite.println("Label Y loc : ".concat(String.valueOf(
                        s.label.y)));
            }
            // Arcs are saved by the coordinates of their end stations rather than by name;
            // openModel finds the stations again by hit-testing these points, so the link depends
            // on each station being at its saved location.
            for (int i = 0; i < this.arcs.size(); ++i) {
                Arc arc = (Arc) this.arcs.elementAt(i);
                fileWrite.println("Source X loc: ".concat(String.valueOf(
                        arc.Source.x)));
                fileWrite.println("Source Y loc: ".concat(String.valueOf(
                        arc.Source.y)));

                fileWrite.println("Destination X loc: ".concat(String.valueOf(
                        arc.Destination.x)));
                fileWrite.println("Destination Y loc: ".concat(String.valueOf(
                        arc.Destination.y)));
                fileWrite.println("Probability : ".concat(String.valueOf(
                        arc.Prob)));
            }
            fileWrite.println("");
            fileWrite.println("Output:");
            // Each entry of vOutputParam is a Vector holding name, time, state and, at index 3, a
            // Vector of grid value strings; only these four are written.
            int outputCount = vOutputParam.size();
            fileWrite.println("Outputs created: ".concat(String.valueOf(
                    outputCount)));
            for (int j = 0; j < outputCount; ++j) {
                Vector outputParam = (Vector) vOutputParam.elementAt(j);
                fileWrite.println("Output name: ".concat(String.valueOf(
                        	((String) outputParam.elementAt(0)))));
                String time = (String) outputParam.elementAt(1);
                // An empty time is written as the word "null" so the line still carries a token
                // for the reader.
                if (time.equals("")) {
                    fileWrite.println("Time: null");
                } else {
                    fileWrite.println("Time: ".concat(String.valueOf(
                        ((String) outputParam.elementAt(1)))));
                }
                String state = (String) outputParam.elementAt(2);
                if (state.equals("")) {
                    fileWrite.println("State: null");
                } else {
                    fileWrite.println("State: ".concat(String.valueOf(
                        ((String) outputParam.elementAt(2)))));
                }
                Vector gridValues = (Vector) outputParam.elementAt(3);
                fileWrite.println(
                        "Grid values: ".concat(String.valueOf(
                        gridValues.size())));
                // The count line comes before the values so the reader knows how many "Val:" lines
                // follow.
                int gridCount = gridValues.size();
                for (int valueIndex = 0; valueIndex < gridCount; ++valueIndex) {
                    fileWrite.println("Val: ".concat(String.valueOf(
                            ((String) gridValues.elementAt(valueIndex)))));
                }
            }

            fileWrite.close();
            // PrintWriter does not throw on write failures; checkError reports them, and the
            // thrown IOException reaches the same "Write error..." message as a file that cannot
            // be opened.
            if (fileWrite.checkError()) throw new IOException(filename);
            RegalMain.displayMessage("Model saved as ".concat(String.valueOf(
                    filename)), 0);
        } catch (IOException ioe) {
            RegalMain.displayMessage("Write error...", 0);
        }
    }

    /**
     * Method to open model as a given filename. Opens the file and reads
     * the file line by line.  Parses the file looking for keywork sections
     * to build a model from.
     * @param fileName the file to open
     */
    public void openModel(String fileName) {
    	// Declared outside the try so the finally block can close it.
    	RandomAccessFile in = null;
    	try {
    		in = new RandomAccessFile(fileName,"r");  
    		 String line=in.readLine();            
    		// A wrong header only shows a message; parsing still goes on.
    		if (!line.startsWith("Type : Product Form Queueing Network")) {
    			RegalMain.displayAction("File not correct, not written by REGAL software",0);
    		}
    		while ((line=in.readLine())!=null){
    			// The blank line is skipped and the name line is tokenized but discarded, so the
    			// model keeps the name it was constructed with.
    			if (line.startsWith("Submodel:")) {
    				line=in.readLine();
    				line=in.readLine();
    				StringTokenizer st=new StringTokenizer(line.substring(7));
    				st.nextToken();
    				line=in.readLine();
    				st=new StringTokenizer(line.substring(21));
    				// Each substring offset equals the label length written by saveModel, e.g. 21
    				// for "Number of stations : "; the tokenizer then takes the first
    				// whitespace-separated word.
    				int numServers=Integer.parseInt(st.nextToken());
    				line=in.readLine();
    				st=new StringTokenizer(line.substring(17));
    				int numArcs=Integer.parseInt(st.nextToken());
    				line=in.readLine();
    				st=new StringTokenizer(line.substring(22));
    				this.Population=st.nextToken();
    				String tempname,discip,rate,prob;
    				int xloc, yloc, labelx, labely, srcx,srcy,dstx,dsty;
    				for (int i=0;i<numServers;i++) {
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(7));
    					// Only the first word of a station name survives, since the tokenizer
    					// splits on whitespace.
    					tempname=new String(st.nextToken());
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(13));
    					// A station saved with an empty discipline leaves no token after the
    					// label, so it becomes "".
    					if (st.countTokens()==0) discip="";
    					else discip=new String(st.nextToken());
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(7));
    					if (st.countTokens()==0) rate="";
    					else rate=new String(st.nextToken());
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(8));
    					xloc=Integer.parseInt(st.nextToken());
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(8));
    					yloc=Integer.parseInt(st.nextToken());
    					
    					// Stations must be on the panel before any arc is read, because arc ends
    					// are resolved by hit-testing panel components.
    					Server s = new Server(this.Panel1,xloc,yloc,tempname,discip,rate);
    					this.Panel1.add(s);
    					this.servers.addElement(s);
    					
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(14));
    					labelx=Integer.parseInt(st.nextToken());
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(14));
    					labely=Integer.parseInt(st.nextToken());
    					// The label position is applied after construction, overriding wherever
    					// the Server constructor placed it.
    					s.label.setLocation(labelx,labely);			
    				}
    				for (int i=0;i<numArcs;i++) {
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(14));
    					srcx=Integer.parseInt(st.nextToken());
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(14));
    					srcy=Integer.parseInt(st.nextToken());
    					
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(19));
    					dstx=Integer.parseInt(st.nextToken());
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(19));
    					dsty=Integer.parseInt(st.nextToken());
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(14));
    					if (st.countTokens()==0) prob="";
    					else prob=st.nextToken();
    					
    					Component c;
    					Server src=null,dst=null;
    					// Probing 5 pixels right of and below the saved corner lands inside the
    					// station component; a station saved at (120,80) is looked up at (125,85).
    					// If no Server is there, that end stays null.
    					c=this.Panel1.getComponentAt(srcx+5,srcy+5);
    					if (c instanceof Server)
    					src=(Server)c;
    					c=this.Panel1.getComponentAt(dstx+5,dsty+5);
    					if (c instanceof Server)
    					dst=(Server)c;
    					Arc a=new Arc(this.Panel1,src,dst,prob);
    					this.Panel1.add(a);
    					this.arcs.addElement(a);
    				}
    			}
    			// Tested on the same line variable; after the submodel block, line holds the last
    			// line consumed there, so an "Output:" header is found on a later pass of the
    			// loop.
    			if (line.startsWith("Output:")) {
    				line=in.readLine();
    				// substring(16) leaves " N" of "Outputs created: N"; the tokenizer skips the
    				// leading space.
    				StringTokenizer st=new StringTokenizer(line.substring(16));
    				int numOut=Integer.parseInt(st.nextToken());
    				String nameOut,timeOut,stateOut,valGridOut;
    				for (int i=0;i<numOut;i++) {
    					Vector VOut=new Vector();
    					line=in.readLine();
    					// Tokenizing on line breaks only keeps spaces inside output names, times
    					// and states.
    					st=new StringTokenizer(line.substring(13),"\r\n");
    					nameOut=st.nextToken();
    					VOut.addElement(nameOut);
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(6),"\r\n");
    					timeOut=st.nextToken();
    					timeOut=this.checkStringNull(timeOut);
    					VOut.addElement(timeOut);
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(7),"\r\n");
    					stateOut=st.nextToken();
    					stateOut=this.checkStringNull(stateOut);
    					VOut.addElement(stateOut);
    					
    					line=in.readLine();
    					st=new StringTokenizer(line.substring(12));
    					int numValGrid=Integer.parseInt(st.nextToken());
    					Vector Vv=new Vector();
    					for (int k=0;k<numValGrid;k++) {
    					  line=in.readLine();
      					  st=new StringTokenizer(line.substring(5),"\r\n");
      					  valGridOut=st.nextToken();
      					  Vv.addElement(valGridOut);
						}
						// A loaded entry has seven elements: name, time, state, the grid vector
						// and three empty strings, while saveModel writes only the first four.
						VOut.addElement(Vv);
						VOut.addElement("");
						VOut.addElement("");
						VOut.addElement("");
						// Entries are appended to whatever vOutputParam already holds.
						vOutputParam.addElement(VOut);
    				}
    			}
    		}
    		in.close();
    	}
    	catch (Exception e) {
    			// Any exception is only printed; stations and arcs added before it stay in the
    			// model.
    			e.printStackTrace();
    		}
    	finally {
    		if (in != null) {
    			try { in.close(); } catch (IOException ce) { }
    		}
    	}
    	}
    
    /**
     * generateCode - generates the Java code used in RegalRun to
     * simulate a net.
     * @return Java Code representing simulation of the net
     */
    public String generateCode() {
    	// The completion flag is set before the mapping is built and run.
    	RegalMain.mainBar.completeCode=true;
    	PFQNMapping map = new PFQNMapping(this.Panel1);
        return map.Mapping();
    }
   

    public Frame getFrame(){
		// Returns a new, unattached Frame on every call.
		return new Frame();
	}
	
    public Panel getPanel() {
		return this.Panel1;
	}
    
    public Vector getSubHier() {
    		// The submodel has no nested submodels, so the hierarchy is an empty vector.
    		return new Vector();
    }
    

}
