/*
 * Holds a multi-chain product-form queueing network drawn on a panel of Server and Arc components,
 * along with the chain names, the chain customer counts and the output parameter records. Each arc
 * colour (black, red, green or blue) marks chain 1 to 4. saveModel writes a line-oriented text
 * file with a header, chain entries, server blocks, arc blocks and an "Output:" section. openModel
 * reads that same layout back by cutting fixed-length labels off each line, so the two methods
 * must change together. Arcs are stored by endpoint coordinates and reconnected by hit-testing the
 * panel, so servers must be placed before arcs are read. Validation and code generation are handed
 * to an MPFQNMapping built on the panel.
 */
package regal.Mpfqn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;
import regal.RegalSubModel;

/**
 * Represents a submodel for an MPFQN network, containing graphical components
 */
public class MPFQNModel extends RegalSubModel {


  int numStation = 0;
  //Chains
  public String	Population = new String("10");
  public String    Pop2 = new String("10"), Pop3 = new String("10"), Pop4 = new String("10");
  /**
   * Vectors of Arc and Server objects. Their order is the order in which blocks appear in the
   * saved file.
   */
  public Vector    arcs = new Vector(),servers = new Vector();
  public MPFQNPanel Panel1;
  public MPFQNPopup Popups;

  //Color names of the chains
  String chain1 = "black";
  String chain2 = "red";
  String chain3 = "green";
  String chain4 = "blue";

  
  /**
   * Constructs the graphical frame associated with MPFQN model
   */
  public MPFQNModel(String name)
  {
    this.name = name;
    type = "Multi Chain PFQN";
    Panel1 = new MPFQNPanel(MPFQNModel.this, name);
    // A null layout keeps each component at its absolute x,y position. The saved coordinates and
    // the getComponentAt lookups in openModel depend on this.
    Panel1.setLayout(null);
    Panel1.setSize(1600,1200);
    Panel1.setVisible(true);
    Popups=new MPFQNPopup(Panel1);
    // The popup starts with the black chain option checked.
    Popups.black.setState(true);
  }
  

  /**
   * Gets the distinct chain colors used by the arcs of this MPFQN network
   *
   * @return Colors of the chains
   */
  public Vector getnumChains() {
    // Collects each distinct colour in order of first appearance. Vector.contains compares with
    // equals, so two equal Color objects count once. With no arcs the result is empty, and the
    // file then records zero chains.
    Vector numc = new Vector ();
    for (int i = 0; i < arcs.size(); i++) {
      Arc a = (Arc)arcs.elementAt(i);
      Color c = a.color;
      if (!numc.contains(c)) {
        numc.addElement(c);
      }
    }
    return numc;
  }

  /**
   * Validates this MPFQN model
   */
  public void validatorParam() {
    // A fresh mapping is built on the panel for each call, so it sees the components as they stand
    // at that moment.
    MPFQNMapping map = new MPFQNMapping(Panel1);
    map.validatorParam();
  }

  /**
   * Saves this MPFQN model with the default filename
   */  
  public void saveModel() { 
	    
    // Builds Directory + model name + "_" + submodel name + ".mpf". For example, "d/", "net" and
    // "q1" give "d/net_q1.mpf". No separator is inserted, so Directory must already end with one.
    String fileName = String.valueOf((new StringBuffer(String.valueOf(RegalMain.currentModel.Directory))).append(RegalMain.currentModel.name).append("_").append(name).append(".mpf"));
    saveModel(fileName);
  }

  /**
   * Saves this MPFQN model using the specified file name
   *
   * @param filename Specified file name
   */
  public void saveModel(String filename) {
    try {
      // FileOutputStream creates the file or truncates an existing one.
      PrintWriter fileWrite = new PrintWriter(new FileOutputStream(filename));
      fileWrite.println("Type : Multi Chain PFQN");
      fileWrite.println("Submodel:");
      fileWrite.println("");
      fileWrite.println("Name : " + String.valueOf(name));
      fileWrite.println("Number of stations : " + String.valueOf(servers.size()));
      fileWrite.println("Number of arcs : " + String.valueOf(arcs.size()));
      Vector numc = getnumChains();
      // The chain count is written before the entries, and openModel reads exactly that many
      // entries.
      fileWrite.println("Number of chains : " + String.valueOf(numc.size()));

	    for(int i=0; i<numc.size();i++){
    	  Color col=(Color) numc.elementAt(i);
		  // Colours are compared by reference with the Color constants. Each match writes a name
		  // line and a customer line, which openModel reads as a pair.
		  if(col==Color.black){
			 fileWrite.println("Chain1 : " + String.valueOf(chain1));  
		 	 fileWrite.println("Customers for chain1 : " + String.valueOf(Population));}
		  if(col==Color.red){
			  fileWrite.println("Chain2 : " + String.valueOf(chain2));
			  fileWrite.println("Customers for chain2 : " + String.valueOf(Pop2));}
		  if(col==Color.green){
			 	fileWrite.println("Chain3 : " + String.valueOf(chain3));
			  	fileWrite.println("Customers for chain3 : " + String.valueOf(Pop3));}
		  if(col==Color.blue){
			 	fileWrite.println("Chain4 : " + String.valueOf(chain4));
			  	fileWrite.println("Customers for chain4 : " + String.valueOf(Pop4));}
      }

      // Each server becomes seven lines in a fixed order. openModel reads them back by position
      // and label length.
      for(int i=0; i<servers.size(); i++)
      {
        Server s = (Server)servers.elementAt(i);

        fileWrite.println("Server " + String.valueOf(s.Name));
        fileWrite.println("Discipline : " + String.valueOf(s.Discipline));
        // A rate text that contains newlines, as a PS rate can, spills over several lines.
        // openModel gathers these lines until it reaches "X loc".
        fileWrite.println("Rate : " + String.valueOf(s.Rate));
        fileWrite.println("X loc : " + String.valueOf(s.x));
        fileWrite.println("Y loc : " + String.valueOf(s.y));
        fileWrite.println("Label X loc : " + String.valueOf(s.label.x));
        fileWrite.println("Label Y loc : " + String.valueOf(s.label.y));
      }

     for(int i=0; i<arcs.size(); i++)
      {
        Arc a = (Arc)arcs.elementAt(i);

        // Arcs are saved by the coordinates of their source and destination servers, not by server
        // name. The loader finds the servers again at those points.
        fileWrite.println("Source X loc: " + String.valueOf(a.Source.x));
        fileWrite.println("Source Y loc: " + String.valueOf(a.Source.y));
        fileWrite.println("Destination X loc: " + String.valueOf(a.Destination.x));
        fileWrite.println("Destination Y loc: " + String.valueOf(a.Destination.y));
        fileWrite.println("Probability : " + String.valueOf(a.Prob));
        fileWrite.print("Color : ");
        // Only the four chain colours produce a word after "Color : ".
        if(a.color==Color.black){fileWrite.println("black");}
	    	
        if(a.color==Color.red){fileWrite.println("red");}
	    	
        if(a.color==Color.green){fileWrite.println("green");}
	    	
        if(a.color==Color.blue){fileWrite.println("blue");}
	    	
        // intermediate_Points stores x and y as consecutive Integers, so the point count is half
        // the size. For example, 6 entries give 3 points, each written as "x y".
        fileWrite.println("Number of intermediate points : " + String.valueOf(a.intermediate_Points.size() / 2));
	    	
        for(int j=0; j<a.intermediate_Points.size(); j+=2)
	    	{
    	  	Integer point1 = (Integer)a.intermediate_Points.elementAt(j);
	    	Integer point2 = (Integer)a.intermediate_Points.elementAt(j+1);
	    	fileWrite.println(String.valueOf((new StringBuffer(String.valueOf(point1.toString()))).append(" ").append(point2.toString())));
	    	}// end for j
	    	
	  }

   	// A blank line separates the output section. The reader's outer loop passes over it.
   	fileWrite.println("");
	fileWrite.println("Output:");
	 
	// Each vOutputParam entry is a Vector holding the name, the time, the state and, at index 3, a
	// Vector of grid value strings.
	int lg = vOutputParam.size();
	fileWrite.println("Outputs created: " + String.valueOf(lg));
	for(int j=0; j<lg; j++)
	{
		Vector v1 =(Vector) vOutputParam.elementAt(j);
    	fileWrite.println("Output name: " + String.valueOf((String)v1.elementAt(0)));
    	String time = (String) v1.elementAt(1);
    	// An empty time or state is written as "null", so that openModel's tokenizer finds a
    	// token. On an empty remainder, nextToken would throw.
    	if (time.equals(""))
    		fileWrite.println("Time: null");
    	else
        fileWrite.println("Time: " + String.valueOf((String)v1.elementAt(1)));
        
    	String state = (String)v1.elementAt(2);
    	if (state.equals(""))
    		fileWrite.println("State: null");
    	else	
        fileWrite.println("State: " + String.valueOf((String)v1.elementAt(2)));        
		Vector v2 = (Vector) v1.elementAt(3);
		fileWrite.println("Grid values: " + String.valueOf(v2.size()));
		int gridCount = v2.size();
		for (int l=0; l < gridCount; l++)
		{
			fileWrite.println("Val: " + String.valueOf((String) v2.elementAt(l)));
		}
	}
      // The writer is closed only when every line has been written.
      fileWrite.close();
      RegalMain.displayMessage("Model saved as " + String.valueOf(filename), 0);
    }

    catch(IOException ioe)
    {
      // Covers failures such as an unopenable path. Nothing further is written.
      RegalMain.displayMessage("Write error...", 0);
    }

  }


  /**
   * Loads this MPFQN model using the specified file name
   *
   * @param fileName Specified file name
   */
  public void openModel(String fileName) {
    RandomAccessFile in = null;
    try {
      in = new RandomAccessFile(fileName, "r");
      // A wrong first line only shows a message, and reading continues. On an empty file readLine
      // returns null and startsWith throws, which the catch below handles.
      String line = in.readLine();
      if(!line.startsWith("Type : Multi Chain PFQN"))
      {
        RegalMain.displayAction("File not correct, not written by REGAL software", 0);
      }
      // Scans line by line and acts only on lines that start with "Submodel:" or "Output:". Other
      // lines are passed over.
      while((line = in.readLine()) != null)
      {
        if(line.startsWith("Submodel:"))
        {
          // Skips the blank line written after "Submodel:".
          line = in.readLine();

          // read the name
          line = in.readLine();
          // "Name : " is 7 characters long. The name token is read and discarded, so the submodel
          // keeps the name it was constructed with.
          StringTokenizer st = new StringTokenizer(line.substring(7));
          st.nextToken();

          // read the number of stations
          line = in.readLine();
          // The labels are 21 characters ("Number of stations : "), 17 ("Number of arcs : ") and
          // 19 ("Number of chains : ").
          st = new StringTokenizer(line.substring(21));
          int numServers = Integer.parseInt(st.nextToken());

          // read the number of arcs
          line = in.readLine();
          st = new StringTokenizer(line.substring(17));
          int numArcs = Integer.parseInt(st.nextToken());

          // read the number of chains
          line = in.readLine();
          st = new StringTokenizer(line.substring(19));
          int numch = Integer.parseInt(st.nextToken());
    	  StringTokenizer st1;

          for(int j=0; j<numch; j++)   {
              line = in.readLine();
              // The first six characters hold "Chain1" to "Chain4". "ChainN : " is 9 characters
              // and "Customers for chainN : " is 23. Only the first token after each label is
              // kept.
              st = new StringTokenizer(line.substring(0,6));
              String chain=st.nextToken();
              if(chain.equals("Chain1")){
            	  st = new StringTokenizer(line.substring(9));
            	  chain1=st.nextToken();
            	  line = in.readLine();
            	  st1 = new StringTokenizer(line.substring(23));
            	  Population=st1.nextToken();
              }
              if(chain.equals("Chain2")){
            	  st = new StringTokenizer(line.substring(9));
            	  chain2=st.nextToken();
            	  line = in.readLine();
            	  st1 = new StringTokenizer(line.substring(23));
            	  Pop2=st1.nextToken();
              }
              if(chain.equals("Chain3")){
            	  st = new StringTokenizer(line.substring(9));
            	  chain3=st.nextToken();
            	  line = in.readLine();
            	  st1 = new StringTokenizer(line.substring(23));
            	  Pop3=st1.nextToken();
              }
              if(chain.equals("Chain4")){
            	  st = new StringTokenizer(line.substring(9));
            	  chain4=st.nextToken();
            	  line = in.readLine();
            	  st1 = new StringTokenizer(line.substring(23));
            	  Pop4=st1.nextToken();
              }
          }
          for(int i=0; i<numServers; i++)   {
            line = in.readLine();
            // "Server " is 7 characters long. A server name is read only up to its first
            // whitespace.
            st = new StringTokenizer(line.substring(7));
            String tempname = new String(st.nextToken());

            line = in.readLine();
            // "Discipline : " is 13 characters long. An empty discipline becomes "".
            st = new StringTokenizer(line.substring(13));
            String discip;

            if(st.countTokens() == 0) {
              discip = "";
            } else {
              discip = new String(st.nextToken());
            }

            line = in.readLine();
            // "Rate : " is 7 characters long.
            st = new StringTokenizer(line.substring(7));
            String rate = null;
            // The TextArea serves only as a buffer that collects the lines of a multi-line rate.
            TextArea t = new TextArea();
            // A PS rate spans several lines. The loop reads until the "X loc" line, so the line
            // below reads a new line only for other disciplines.
            if(discip.equals("PS")) {
              // PS rates span several lines, one per chain
              while(true)  {
              	String c;
                if(st.countTokens() != 0)
                {
                  c = st.nextToken();
                }
                else
                {
                  c = "";
                  // A blank line (the newline a rate text may end with) is skipped once, so it
                  // is not read into the rate.
                  if(line.trim().equals(""))
                    line = in.readLine();
                }
                // The loop stops with line holding "X loc : ". For example, "Rate : 1.0", then
                // "2.0", then "X loc : 40" gives the rate "1.0\n2.0". Other disciplines stay on
                // the rate line, so they read one more line below.
                if(!line.startsWith("X loc : "))
                {
                  // The first rate line drops the "Rate : " label. Later lines come after a newline,
                  // so the text reads back as it was typed.
                  if(t.getText().equals(""))
                    t.append(String.valueOf(line.substring(7, line.length())));
                  else
                    t.append("\n" + line);
                }

                else
                {

                  rate = new String(t.getText());
                  break;
                }
                line = in.readLine();
                st = new StringTokenizer(line);
              }
            } else
              if(st.countTokens() == 0)
                rate = "";
              else
                rate = new String(st.nextToken());

            if(rate == null)
              rate = t.getText();
            if(!discip.equals("PS"))
              line = in.readLine();

            // "X loc : " and "Y loc : " are 8 characters each. "Label X loc : " below is 14.
            st = new StringTokenizer(line.substring(8));
            int xloc = Integer.parseInt(st.nextToken());
            line = in.readLine();
            st = new StringTokenizer(line.substring(8));
            int yloc = Integer.parseInt(st.nextToken());

            // The server is added to the panel right away, so that the arc lookups below can find
            // it by position.
            Server s = new Server(Panel1, xloc, yloc, tempname, discip, rate);
            Panel1.add(s);
            servers.addElement(s);

            // Load the label
            line = in.readLine();
            // "Label X loc : " is 14 characters long. The label is moved after the server is
            // created, replacing its initial position.
            st = new StringTokenizer(line.substring(14));
            int labelx = Integer.parseInt(st.nextToken());

            line = in.readLine();
            st = new StringTokenizer(line.substring(14));
            int labely = Integer.parseInt(st.nextToken());
            s.label.setLocation(labelx, labely);

          } // end for

          Arc a = null;
          for(int i=0; i<numArcs; i++)  {
        	  line = in.readLine();
              // "Source X loc: " is 14 characters and "Destination X loc: " is 19. "Probability : "
              // below is 14.
              st = new StringTokenizer(line.substring(14));
              int srcx = Integer.parseInt(st.nextToken());

              line = in.readLine();
              st = new StringTokenizer(line.substring(14));
              int srcy = Integer.parseInt(st.nextToken());

              line = in.readLine();
              st = new StringTokenizer(line.substring(19));
              int dstx = Integer.parseInt(st.nextToken());

              line = in.readLine();
              st = new StringTokenizer(line.substring(19));
              int dsty = Integer.parseInt(st.nextToken());

              line = in.readLine();
              st = new StringTokenizer(line.substring(14));
              String prob;
              if(st.countTokens() == 0)
                prob  = "";
              else
                prob = st.nextToken();

              Server src = null;
              Server dst = null;
              // Probes 5 pixels past each saved coordinate so the point falls inside a server
              // placed there. If no Server is found at that point, the endpoint stays null.
              Component c = Panel1.getComponentAt(srcx+5, srcy+5);
              if(c instanceof Server)
                src = (Server)c;
              c = Panel1.getComponentAt(dstx+5, dsty+5);
              if(c instanceof Server)
                dst = (Server)c;

              line = in.readLine();
              // "Color : " is 8 characters long. Only "black", "red", "green" and "blue" create an
              // arc.
              st = new StringTokenizer(line.substring(8));
              String col=st.nextToken();
              if(col.equals("black"))
              	a = new Arc(Panel1, src, dst, prob, Color.black);
              if(col.equals("red"))
            	a = new Arc(Panel1, src, dst, prob, Color.red);
              if(col.equals("green"))
              	a = new Arc(Panel1, src, dst, prob, Color.green);
              if(col.equals("blue"))
              	a = new Arc(Panel1, src, dst, prob, Color.blue);
        	  
              line = in.readLine();
              // "Number of intermediate points : " is 32 characters long. An empty remainder means
              // the arc has no points.
              st = new StringTokenizer(line.substring(32));
              int numpoints;
              if(st.countTokens() == 0)
                numpoints = 0;
              else
                numpoints = Integer.parseInt(st.nextToken());

              Vector temppts = new Vector();
              for(int j=0; j<numpoints; j++) {
                line = in.readLine();
                // Each point line holds an x and a y token. They are stored as two consecutive
                // Integers, matching the layout that saveModel writes.
                st = new StringTokenizer(line);
                int pt1 = Integer.parseInt(st.nextToken());
                int pt2 = Integer.parseInt(st.nextToken());
                temppts.addElement(new Integer(pt1));
                temppts.addElement(new Integer(pt2));
              }// end for j

              // The clone replaces the arc's point list with the points just read.
              a.intermediate_Points = (Vector)temppts.clone();

              Panel1.add(a);
              arcs.addElement(a);
            }// end for i
        }// end if

		// retrieve the current output parameters
	    if(line.startsWith("Output:"))
	   	{
	      line = in.readLine();
	      // "Outputs created: " is 17 characters long. The cut at 16 leaves a leading space, which
	      // the tokenizer skips.
	      StringTokenizer st = new StringTokenizer(line.substring(16));
	      int numOut = Integer.parseInt(st.nextToken());

		  for(int l=0; l < numOut; l++)
	    {
		  Vector v1 = new Vector();

	      line = in.readLine();
	      // "Output name: " is 13 characters long. With only "\r\n" as delimiters, a name that
	      // contains spaces is kept whole, unlike the earlier fields.
	      st = new StringTokenizer(line.substring(13),"\r\n");
	      String nameOut = st.nextToken();
				v1.addElement(nameOut);

          line = in.readLine();
		  // "Time: " is 6 characters and "State: " is 7. Their values are read whole, like the
		  // name.
		  st = new StringTokenizer(line.substring(6),"\r\n");
		  String timeOut = st.nextToken();
		  
		  timeOut = checkStringNull(timeOut);
				v1.addElement(timeOut);

	      line = in.readLine();
		  st = new StringTokenizer(line.substring(7),"\r\n");
		  String stateOut = st.nextToken();
		
		  stateOut = checkStringNull(stateOut);
		
				v1.addElement(stateOut);

	      line = in.readLine();
	      // "Grid values: " is 13 characters long. The cut at 12 leaves a space, which the default
	      // delimiters skip.
	      st = new StringTokenizer(line.substring(12));
		  int numValGrid = Integer.parseInt(st.nextToken());
		  
		  Vector v2 = new Vector();
		  for (int k=0; k < numValGrid; k++)
		  {
		  	line = in.readLine();
	      	// "Val: " is 5 characters long. Each grid value is kept whole.
	      	st = new StringTokenizer(line.substring(5),"\r\n");
		  	String valGridOut = st.nextToken();

			v2.addElement(valGridOut);
		  }
		  
		  	// The grid vector goes at index 3, followed by three empty strings at indexes 4 to 6.
		  	// saveModel writes only indexes 0 to 3.
		  	v1.addElement(v2);
		  	v1.addElement("");
			v1.addElement("");
			v1.addElement("");

			// Loaded outputs are appended, as servers and arcs are, so opening a file adds to
			// whatever the model already holds.
			vOutputParam.addElement(v1);
	   	  
		}
	  }
      }
      in.close();
    } catch(Exception e) {
      // Any failure, such as a missing label or a bad number, is printed and the file is closed.
      // Components added before the failure stay on the panel.
      e.printStackTrace();
      if(in != null)
        try { in.close(); } catch(IOException ioe) {}
      }
    
  }

  /**
   * Generates the code associated with this MPFQN model
   */
  public String generateCode() {
    RegalMain.mainBar.completeCode = true;
    // The mapping is built on the panel's current components each time code is generated.
    MPFQNMapping map = new MPFQNMapping(Panel1);
    return map.Mapping();
  }

  /**
   * Gets the Frame associated with this MPFQN model
   *
   * @return The Frame associated with this MPFQN model
   */
  public Frame getFrame() {
    // Returns a new, empty Frame on each call. It is not tied to the panel.
    return new Frame();
  }

  /**
   * Gets the Panel associated with this MPFQN model
   *
   * @return The Panel associated with this MPFQN model
   */
  public Panel getPanel() {
    return Panel1;
  }

  /**
   * Gets the subhierarchy associated with this MPFQN model
   *
   * @return The subhierarchy associated with this MPFQN model
   */
  public Vector getSubHier() {
    // A new empty Vector is returned each time, so this submodel reports no nested submodels.
    return new Vector();
  }



}
