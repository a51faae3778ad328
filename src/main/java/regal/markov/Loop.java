package regal.markov;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;

/**
 * A Markov model object whose code builds nodes and arcs from a loop, for example "loop i,0,4",
 * then lines such as "S$(i) S$(i+1) 0.5", then "end". Lines starting with "*" are skipped.
 */
public class Loop extends MarkovObject {
	MarkovNodeLabel loopLabel;
	Frame frame2;
	int frame2x;
	int frame2y;
	
	String CodeLoop = "";
	/**
	 * Each entry is a vector of four strings in this order: identifier, start, stop, increment.
	 */
	Vector vIdent = new Vector(); // Vector containing the identifiers of the Loop
	/**
	 * Each entry holds three vectors from stringToVector: source, destination and value.
	 */
	Vector vLinesCode = new Vector(); // Vector containing the lines codes of the Loop
	/**
	 * Node names produced by the loop, each kept once.
	 */
	public Vector vNodesLoop = new Vector();
	
    String CodeRewardLoop = "";
	String CodeInitProbLoop = "";

	Vector vRewardLoop = new Vector();
	Vector vInitialProbabilitiesLoop = new Vector();
	
	/**
	 * Set to "numeric" or "generic", or to "" when the loop values are invalid.
	 */
	String typeLoop = "";
	
	PopupMenu popupMenu1 = new PopupMenu();
	MenuItem miRemoveLoop = new MenuItem();
	MenuItem miProperty = new MenuItem();

	//constructor of the Loop
	public Loop(MarkovPane panel,String name)
	{
		super(panel,0,name);
		//Place the model panel and the model name
		super.panel = panel;
		super.name = name;
		super.type = "Loop";
		
		//Place the Loop initially outside the panel
		this.setBounds(-100,-100,2*r,2*r);
		// The loop starts off-screen at -100. x and y are kept equal to the bounds because the
		// drawing and hit-test code reads the fields.
		super.x = -100;
		super.y = -100;
		super.width = 2*r;
		super.height = 2*r;

		// LoopInit reads panel.model, so panel must be set before this call.
		LoopInit();
		this.setVisible(true);
		try { 
			jbInit(); 
		} 
		catch(Exception e) 
		{ 
			e.printStackTrace(); 
		} 
	}
	
	//constructor of the Loop
	public Loop(MarkovPane panel, String name, int x, int y){
		super(panel,0,name);
		//place the model panel and the model name
		super.panel = panel;
		super.name = name;
		super.type = "Loop";
		
		//place the Node at the coordinates (x,y)
		super.x = x;
		super.y = y;
		super.width = 2*r;
		super.height = 2*r;
		this.setBounds(x,y,2*r,2*r);
		
		LoopInit();
		this.setVisible(true);
		try { 
			jbInit(); 
		} 
		catch(Exception e) 
		{ 
			e.printStackTrace(); 
		} 
	}
	
	
	void LoopInit() 
	{
		super.model = super.panel.model;
	}

	public void jbInit() throws Exception
	{
		this.addMouseListener(new Loop_mouseAdapter(this));
		this.addMouseMotionListener(new Loop_mouseMotionAdapter(this));
		
		miRemoveLoop.setLabel("Delete");
		miRemoveLoop.addActionListener(new this_miRemoveLoop_actionAdapter(this));
		
		miProperty.setLabel("Property");
		miProperty.addActionListener(new this_miProperty_actionAdapter(this));
		
		popupMenu1.add(miRemoveLoop); 
		popupMenu1.add(miProperty);
		
		frame2 = new Frame();
	}
	
	// function used to translate the loop code
	int translateLoopCode()
	{
		// Returns 0 when the numeric loop was generated, 1 for a generic loop and 2 for an error.
		int numberLoop = 0;
		
		String str = CodeLoop;
		
		while (str.length() != 0)
		{
			int indEOF = str.indexOf("\n",0);
			
			String line = "";
		      
		    if (indEOF == -1) // if there are no \n
		    {
		    	line = str;
		    	str = str + "\n";
		    	indEOF = str.length() - 1;
		    }
		      
		    // else take the line
		    else
		    	line = str.substring(0,indEOF);
			
		    int indiceLoop = line.indexOf("loop");
		    // Until the first loop line is read, any line without "loop" ends translation with
		    // code 2. This includes a blank or "*" line, so the loop line must come first.
		    if (indiceLoop == -1 && numberLoop == 0)
		    {
		    	RegalMain.displayMessage("The code of the Loop doesn't contain the loop syntax, modify the code.",2);
		    	return 2;
		    }
			
			if (indiceLoop != -1)
			{
				// Skips "loop" and the one character after it, so "loop i,0,10,2" leaves
				// "i,0,10,2". Something must follow "loop" or substring throws.
				line = line.substring(indiceLoop + 5, line.length());
								
			    StringTokenizer STR = new StringTokenizer(line);
			    // first identifier of the loop
		    	String str1 = STR.nextToken();
		    	boolean check = isAlphaNumeric(str1);
		    	if (!check)
		    	{
		    		RegalMain.displayMessage("The parameter of the loop syntax is not correct, modify the code.",2);
		    		return 2;
		    	}
		    	checkLoopLine(line);
		    	numberLoop++;
			}
			else
			{
				// empty line
				if (indEOF == 0)
				{
					str = str.substring(indEOF + 1, str.length());
					continue;
				}
				String strTrim = line.trim();
				if (strTrim.equals(""))
				{
					str = str.substring(indEOF + 1, str.length());
					continue;
				}
				
			    StringTokenizer STR = new StringTokenizer(line);
				String str1 = STR.nextToken();
				if (str1.equals("end"))
				{
					str = str.substring(indEOF + 1, str.length());
					// A missing final newline is added above, so indEOF is not -1 here and a final
					// "end" leaves str empty, which ends the while loop.
					if (indEOF == -1)
						break;
					continue;
				}
				if (str1.equals("*"))
				{
					str = str.substring(indEOF + 1, str.length());
					continue;
				}
				if (str1.startsWith("*"))
				{
					str = str.substring(indEOF + 1, str.length());
					continue;
				}
				// check the line: two identifiers and a value
				Vector v = checkLine(line);	// the information is put into vectors inside a vector
				vLinesCode.addElement(v);
			}
			
			// Drops the processed line together with its newline.
			str = str.substring(indEOF + 1, str.length());	
		}
		
		return generateCode();
	}
	
	
	// function to read the arguments of the loop syntax: identifier, start, stop and optional increment
	void checkLoopLine(String line)
	{
		Vector v = new Vector();
		String IDENT = "";
		String IDENT_START = "";
		String IDENT_STOP = "";
		String IDENT_INCREMENT;
		
		// look for ","
		int indComma = line.indexOf(",",0);
		// Fields are split on commas only and are not trimmed. "i,0,10" gives "i", "0", "10" and
		// increment "1". In "i, 0,10" the start keeps " 0", which fails integer parsing, so the
		// loop is treated as generic.
		IDENT = line.substring(0, indComma);
		line = line.substring(indComma + 1, line.length());
		
		// look for ","
		indComma = line.indexOf(",",0);
		IDENT_START = line.substring(0, indComma);
		line = line.substring(indComma + 1, line.length());
		
		// look for ","
		indComma = line.indexOf(",",0);
		if (indComma == -1)
		{
			IDENT_STOP = line.substring(0, line.length());
			IDENT_INCREMENT = "1"; // = default value
		}
		else
		{
			indComma = line.indexOf(",",0);
			IDENT_STOP = line.substring(0, indComma);
			IDENT_INCREMENT = line.substring(indComma + 1, line.length());
		}
		
		// checkValueIdent and numberLoopOne read these by index 0 to 3, so the order matters.
		v.addElement(IDENT);
		v.addElement(IDENT_START);
		v.addElement(IDENT_STOP);
		v.addElement(IDENT_INCREMENT);
		vIdent.addElement(v);
		
		
	}
	
	// function used to split a line of the loop code into two node names and a value
	Vector checkLine(String line)
	{
		
		Vector result = new Vector();
		Vector v = new Vector();
		
		// The line needs at least three whitespace-separated tokens: source, destination and
		// value. With fewer, nextToken throws NoSuchElementException. Extra tokens are ignored.
		StringTokenizer STR = new StringTokenizer(line);
	    String first = STR.nextToken();
	    v = stringToVector(first);
	    result.addElement(v);
		
	    String second = STR.nextToken();
	    v = stringToVector(second);
	    result.addElement(v);
	    
	    String value = STR.nextToken();
	    v = stringToVector(value);
	    result.addElement(v);
	    return result;
	}
	
	// splits a token into its plain parts and the contents of its $(...) parts
	Vector stringToVector(String token)
	{
		Vector v = new Vector();
		int indClose = 0;
		
		// "S$(i)" gives ["S","i"] and "a$(i)b$(j)c" gives ["a","i","b","j","c"]. Plain parts and
		// identifier contents are not marked apart; nodeNameResult tells them apart with
		// checkStringIdent.
		int indDollar = token.indexOf("$(",0);
	    if (indDollar == -1)
	    {
	    	v.addElement(token);
	    	return v;
	    }
	    
	    while (indDollar != -1)
	    {
	    	indClose = token.indexOf(")",0);
	    	
	    	if (indDollar == 0)
	    	{
	    		String ident = token.substring(indDollar + 2,indClose);
	    		v.addElement(ident);
	    	}
	    	else
	    	{
	    		String ident = token.substring(0, indDollar);
	    		v.addElement(ident);
	    		ident = token.substring(indDollar + 2,indClose);
	    		v.addElement(ident);
	    	}
	    	
	    	token = token.substring(indClose + 1, token.length());
	    	indDollar = token.indexOf("$(",0);	
	    }
	    
	    if (token.length() != 0)
	    {
	    	String ident = token.substring(0, token.length());
	    	v.addElement(ident);
	    }
		return v;
	}
	
	// function used to change the name of the node: in the case of $(i) for example
	// or if name of the node contains numbers
	// in this case: add a node to the set vNodesLoop
	String nodeNameResult(Vector vNode, Hashtable hValueIdent)
	{
		// With {i=3}, ["S","i+1"] gives "S" + "4" = "S4".
		String nameNode = "";
		int length = vNode.size();
		
		for (int i = 0; i < length; i++)
		{
			String elem = (String)vNode.elementAt(i);
			boolean test = checkStringIdent(elem,hValueIdent);
			if (!test)
			{
				nameNode = nameNode + elem;
			}
			else
			{
				String newElem = manipString(elem,hValueIdent);
				nameNode = nameNode + newElem;
			}
		}
		
		int indiceNode = vNodesLoop.indexOf(nameNode);
		if (indiceNode == -1)
			vNodesLoop.addElement(nameNode);
		return nameNode;
	}
	
	// function used to change the value assign to the node
	String valueResult(Vector vNode, Hashtable hValueIdent)
	{
		String value = "";
		// Only the first element counts. If it mentions a loop identifier the value becomes empty;
		// otherwise it passes through unchanged, so "0.5" stays "0.5".
		String elem = ((String)vNode.elementAt(0));
		boolean test = checkStringIdent(elem, hValueIdent);
		if (!test)
		{
			value =  elem;
		}
		else
		{
			value = "";
		}
		return value;
	}
	
	// function to check if the element string contains and identifier
	boolean checkStringIdent(String elem,Hashtable hValueIdent)
	{
		Enumeration keys = hValueIdent.keys();
		
		while (keys.hasMoreElements())
		{
			// read the key
			String key = (String)keys.nextElement();
			boolean start = false;
			boolean end = false;
			// Only the first occurrence of each key is checked. With key "i", "i+1" returns true,
			// while "in" is skipped because a letter follows. The character before the key is
			// tested only from index 2 on.
			int indiceCheck = elem.indexOf(key,0);
			if (indiceCheck != -1)
			{
					if (indiceCheck > 1)
					{
						if (indiceCheck != elem.length() - 1)
						{
							start = isAlphaNumeric(elem.substring(indiceCheck - 1, indiceCheck));
							end = isAlphaNumeric(elem.substring(indiceCheck+1,indiceCheck+2));
						}
						else
						{
							start = isAlphaNumeric(elem.substring(indiceCheck - 1, indiceCheck));
						}
					}
					else
					{
						// take the identifier
						if (indiceCheck != elem.length() - 1)
						{
							String identif = elem.substring(indiceCheck+1,indiceCheck+2);
							end = isAlphaNumeric(elem.substring(indiceCheck+1,indiceCheck+2));
						}
						
					}
			}
			
			if (indiceCheck == -1 || start || end)
				continue;
			return true;
		}
		return false;
	}
	
	// function to manipulate the string elem
	String manipString(String elem,Hashtable hValueIdent)
	{
		String inter = elem;
		String newString = "";
		
		// for the string without symbols +, -, *, /
		int action = -1; // there is no current action
		boolean done = false;
		
		// handle the case of the symbols + - * /
		while (!done)
		{
			// index of the first operator in the string elem
			int indPLUS = inter.indexOf("+",0);
			int indMINUS = inter.indexOf("-",0);
			int indMULT = inter.indexOf("*",0);
			int indDIV = inter.indexOf("/",0);
					
			//check the value of the indPLUS, indMINUS, indMULT, indDIV
			if ( indPLUS != -1 || indMINUS != -1 || indMULT != -1 || indDIV != -1)
			{
				// check if there is a current action
				if (action == -1)
				{
					// find the first operator in the string inter
					int min = minimumIndice(indPLUS,indMINUS,indMULT,indDIV);
					action = actionCurrent(indPLUS,indMINUS,indMULT,indDIV,min);
					
					// The text before the first operator is the left operand. It is replaced by
					// its value when it is an identifier.
					String elem1 = inter.substring(0,min);
					boolean test = hValueIdent.containsKey(elem1);
					if (test)
					{
						Integer I = (Integer)hValueIdent.get(elem1);
						newString = newString + I.intValue();
					}
					else
					{
						newString = newString + elem1;
					}
						
					// min + 1 drops the operator, so only single-character operators are handled.
					inter = inter.substring(min + 1, inter.length());
					
					continue;
				}
				else
				{
					// there is an action to perform
					Integer I = new Integer(0);
					int resul = I.intValue();
					// find the next operator
					int min = minimumIndice(indPLUS, indMINUS, indMULT, indDIV);
					
					// apply the current action to the operand before the next operator
					// newString = intValue
					int iVal = (new Integer(newString)).intValue();
					// Evaluation runs strictly left to right with no precedence. With {i=3},
					// "i+1*2" gives 3+1=4, then 4*2=8, not 5. Only the first operand is looked up
					// in hValueIdent; later operands must be integer literals or the Integer
					// constructor throws.
					int endVal = (new Integer(inter.substring(0,min))).intValue();
					switch(action)
					{
						case 0 : resul = iVal + endVal; break;
						case 1 : resul = iVal - endVal; break;
						case 2 : resul = iVal * endVal; break;
						// Integer division truncates, and a zero divisor throws
						// ArithmeticException.
						case 3 : resul = iVal / endVal; break;
					}
					newString = String.valueOf(resul);
					// the next operator gives the next action to perform
					action = actionCurrent(indPLUS,indMINUS,indMULT,indDIV,min);
					inter = inter.substring(min + 1,inter.length());
					continue;
				}
			}
			else
			{
				// the remaining string does not contain any operator
				done = true;
				if (action == -1)
				{
					// No operator was ever found here, so inter still equals elem.
					boolean test = hValueIdent.containsKey(elem);
					if (test)
					{
						Integer I = (Integer)hValueIdent.get(elem);
						newString = newString + I.intValue();
					}
					else
					{
						newString = newString + inter;
					}
					continue;
				}
				else
				{
					int resul = (new Integer(0)).intValue();
					// there is an action to perform
					// newString = intValue
					int iVal = (new Integer(newString)).intValue();
					int endVal = (new Integer(inter)).intValue();
					switch(action)
					{
						case 0 : resul = iVal + endVal; break;
						case 1 : resul = iVal - endVal; break;
						case 2 : resul = iVal * endVal; break;
						case 3 : resul = iVal / endVal; break;
					}
					newString = String.valueOf(resul);	
					continue;
				}
			}
		}
		return newString;
	}
	
	// function to define the current action : PLUS = 0; MINUS = 1; MULT = 2; DIV = 3.
	int actionCurrent(int indPLUS,int indMINUS, int indMULT, int indDIV,int min)
	{
		if (min == indPLUS)
			return 0;
		if (min == indMINUS)
			return 1;
		if (min == indMULT)
			return 2;
		if (min == indDIV)
			return 3;
		return -1;
	}
	
	// function to give the minimum of four indices, ignoring -1
	
	int minimumIndice(int a, int b, int c, int d)
	{
		// -1 means "not found" and is skipped. The result is -1 only when all four are -1, which
		// the caller's test excludes.
		int INT1 = minimum2Points(a,b);
		int INT2 = minimum2Points(c,d);
		return minimum2Points(INT1,INT2);
	}
	
	// function to give the minimum of two indices, ignoring -1
	
	int minimum2Points(int a, int b)
	{
		int INT1;
		
		if (a == -1)
			return b;
		if (b == -1)
			return a;
		
		// After the guards above both values are non-negative, so this returns the smaller one.
		if (a < b && a != -1)
			INT1 = a;
		else if (a < b && a == -1)
			INT1 = b;
		else if (b > 0)
			INT1 = b;
		else
			INT1 = 0;
		
		return INT1;
	}
	
	// generate the code to test it
	int generateCode()
	{
		int length = vIdent.size();
		// 0 means numeric, 1 generic (node names cannot be known at design time), 2 invalid.
		int check = checkNumericOrGenericLoop();
		if (check == 0) // loop with numbers
		{
			// Only a single numeric loop is generated. An empty vIdent, from empty code, reaches
			// the last branch and returns 2.
			if (length == 1)
			{
				numberLoopOne();
				return 0; // the code of the model is loaded
			}
			else if (length == 2)
			{
				RegalMain.displayMessage("The code of the Loop contains 2 times the keyword loop, this version of the GUI cannot deal with this case",2);
				return 2;
			}
				
			else
			{
				RegalMain.displayMessage("The code of the Loop contains more than 2 times the keyword loop, this version of the GUI cannot deal with this case",2);
				return 2;
			}
		}
		else if (check == 1)
		{
			return 1;
		}
		else
			return 2;
	}
	
	// generate the model if the loop Frame constains 1 identifier and the loop
	// is declared with numbers
	void numberLoopOne()
	{
		// identifiers
		Vector v = ((Vector)vIdent.elementAt(0));
		
		// check the values of the keyword loop, increment...
		int check = checkValueIdent(v);
		if (check == 1)
			return;
		
		// identifiers
		String ident = ((String)v.elementAt(0));
		String numStart = ((String)v.elementAt(1));
		int identStart = (new Integer(numStart)).intValue();
		String numStop = ((String)v.elementAt(2));
		int identStop = (new Integer(numStop)).intValue();
		String numIncrement = ((String)v.elementAt(3));
		int identIncrement = (new Integer(numIncrement)).intValue();
		int IDENT;
		
		// STOP is inclusive: "i,0,4,2" visits 0, 2 and 4.
		for (IDENT = identStart; IDENT <= identStop; IDENT = IDENT + identIncrement)
		{
			Hashtable hIdent = new Hashtable();
			hIdent.put(ident,new Integer(IDENT));
			int len = vLinesCode.size();
			
			// generate the markov arcs
			for (int j = 0; j < len; j++)
			{
				Vector arc = new Vector();
				Vector inter = (Vector)vLinesCode.elementAt(j);
				Vector vName = (Vector)inter.elementAt(0);
				// nodeNameResult also adds each new generated name to vNodesLoop.
				String pp = nodeNameResult(vName, hIdent);
				arc.addElement(pp);
				vName = (Vector)inter.elementAt(1);
				pp = nodeNameResult(vName,hIdent);
				arc.addElement(pp);
				vName = (Vector)inter.elementAt(2);
				pp = valueResult(vName,hIdent);
				arc.addElement(pp);
			}
		}
	}
	
	// generate the model if the loop Frame contains 2 identifiers and the loop is declared with numbers
	void numberLoopTwo()
	{
		Vector v = ((Vector)vIdent.elementAt(0));
		int check = checkValueIdent(v);
		if (check == 1)
			return;
		
		Vector v1 = ((Vector)vIdent.elementAt(1));
		check = checkValueIdent(v1);
		if (check == 1)
			return;
		
		// identifiers
		String ident = ((String)v.elementAt(0));
		String numStart = ((String)v.elementAt(1));
		int identStart = (new Integer(numStart)).intValue();
		String numStop = ((String)v.elementAt(2));
		int identStop = (new Integer(numStop)).intValue();
		String numIncrement = ((String)v.elementAt(3));
		int identIncrement = (new Integer(numIncrement)).intValue();
		int IDENT;
		
		// identifiers
		String ident1 = ((String)v1.elementAt(0));
		String numStart1 = ((String)v1.elementAt(1));
		int identStart1 = (new Integer(numStart1)).intValue();
		String numStop1 = ((String)v1.elementAt(2));
		int identStop1 = (new Integer(numStop1)).intValue();
		String numIncrement1 = ((String)v1.elementAt(3));
		int identIncrement1 = (new Integer(numIncrement1)).intValue();
		int IDENT1;
		
		// STOP is exclusive here, unlike in numberLoopOne.
		for (IDENT = identStart; IDENT < identStop; IDENT = IDENT + identIncrement)
		{
			for (IDENT1 = identStart1; IDENT1 < identStop1; IDENT1 = IDENT1 + identIncrement1)
			{
				Hashtable hIdent = new Hashtable();
				hIdent.put(ident,new Integer(IDENT));
				hIdent.put(ident1,new Integer(IDENT1));
			}
		}		
	}
	
	// check if the frame is numeric or generic
	
	int checkNumericOrGenericLoop()
	{
		int size = vIdent.size();
		for (int i = 0; i < size; i++)
		{
			Vector v = ((Vector)vIdent.elementAt(i));
			// The first generic or invalid entry decides the result, and later entries are not
			// checked.
			int check = checkValueIdent(v);
			if (check == 1)
			{
				typeLoop = "generic";
				return 1;
			}
			if (check == 2)
			{
				typeLoop="";
				return 2;
			}
	
		}
	
		typeLoop = "numeric";
		return 0;
	}
	
	// check the identifier of the Frame to check if the frame is generic
	
	int checkValueIdent(Vector v)
	{
		int identStart = 0;
		int identStop = 0;
		int identIncrement = 0;
						
		// identifiers
		// A non-integer START, STOP or INCREMENT returns 1 at once, before the later fields are
		// checked.
		String numStart = ((String)v.elementAt(1));
		try
		{
			Integer testInteger = new Integer(numStart);
		}
		catch (Exception e2)
		{
			RegalMain.displayMessage("The START value is not an integer, it's not possible to know at this time of the design the number of nodes created and the names of the nodes inside the LOOP object.",0);
			return 1;
		}
		
		identStart = (new Integer(numStart)).intValue();
		if (identStart < 0)
		{
			RegalMain.displayMessage("The number for START should be equal or superior as 0",2);
			return 2;
		}
		
		String numStop = ((String)v.elementAt(2));
		
		try
		{
			Integer testInteger = new Integer(numStop);
		}
		catch (Exception e2)
		{
			RegalMain.displayMessage("The STOP value is not an integer, it's not possible to know at this time of the design the number of nodes created and the names of the nodes inside the LOOP object.",0);
			return 1;
		}
		
		identStop = (new Integer(numStop)).intValue();
		if (identStop < 0)
		{
			RegalMain.displayMessage("The number for STOP should be equal or superior as 0",2);
			return 2;
		}
		
		String numIncrement = ((String)v.elementAt(3));
		try
		{
			Integer testInteger = new Integer(numIncrement);
		}
		catch (Exception e2)
		{
			RegalMain.displayMessage("The INCREMENT value is not an integer, it's not possible to know at this time of the design the number of nodes created and the names of the nodes inside the LOOP object.",0);
			return 1;
		}
		identIncrement = (new Integer(numIncrement)).intValue();
		if (identIncrement <= 0)
		{
			RegalMain.displayMessage("The number for INCREMENT should be superior to 0",2);
			return 2;
		}
		
		// check value start < value stop
		if (identStart >= identStop)
		{
			RegalMain.displayMessage("The START time must be less than the STOP time.",2);
			return 2;
		}

		// check value increment is not too large
		if (identStart + identIncrement > identStop)
		{
			RegalMain.displayMessage("The INCREMENT value is too large.",2);
			return 2;
		}
		RegalMain.displayMessage("",0);
		return 0;
	}
	
	/** 
     * This function determines if the first character of the string passed as argument is a letter
     * @param str string to check
     * @return true : str starts with a letter; false : str does not start with a letter
     */
	public boolean isAlphaNumeric(String str)
	{
		// Only ASCII letters count, not digits. The first byte of the platform-encoded string is
		// tested, and an empty string throws.
		byte[] bs = str.getBytes();
		byte b = bs[0];
		if ( ('a' <= b && b <= 'z') || ('A' <= b && b <= 'Z') )
		{
			return true;
		}
		return false;
	}
	
	// function to reset the location on the panel, using drag!!
	public void setLocation(int x, int y)
	{
		// x and y mirror the component location. CalcOutlet, IntersectLine and the move code read
		// them.
		super.setLocation(x,y);
		super.x = x;
		super.y = y;
	}

	public Point CalcOutlet(int deltax, int deltay)
	{	// policy is to leave node at a 10 degree angle (angle(Theta))
		// when doing freehand and to do the calculations as an angle
		double Theta;
		double Grad;
		int r = MarkovObject.r;
		// node radius
		int sx = x+r;
		int sy = y+r;
		// source x & y
		Theta = Math.atan2(deltay, deltax)*180/Math.PI;
		// subtract out 10 degrees for leaving
		Theta-=10;
		Grad = (Theta/180)*Math.PI;
		// set the outlet
		return new Point((int)(sx+r*Math.cos(Grad)), (int)(sy+r*Math.sin(Grad)));
	}
	
	public Point CalcInlet(int deltax, int deltay)
	{	// policy is to enter node at a 10 degree angle (angle(Theta))
		// when doing freehand and to do the calculations as an angle
		double Theta;
		double Grad;
		int r = MarkovObject.r;
		// node radius
		int sx = x+r;
		int sy = y+r;
		// source x & y
		Theta = Math.atan2(deltay, deltax)*180/Math.PI;
		// add 10 degrees for entering
		Theta+=10;
		Grad = (Theta/180)*Math.PI;
		// set the inlet
		return new Point((int)(sx+r*Math.cos(Grad)), (int)(sy+r*Math.sin(Grad)));
	}
	
	// -------- START EVENT HANDLING FUNCTIONS ---------
	
	// right click permits to popup the menu
	void Loop_mouseClicked(MouseEvent e)
	{
		// if right click
		int x = e.getX();
		int y = e.getY();
		// In AWT, isMetaDown is true for the right button.
		if ((e.isMetaDown()))
		{
			super.panel.add(popupMenu1);	// the popup menu is added to the model panel
			popupMenu1.show((Component) this,x,y); // show the popup menu where the right click was made
			// Stored in panel coordinates by adding the loop's own position.
			frame2x = x + super.x;
			frame2y = y + super.y;
			return;
		}
	}
		
	// creates the markov arcs
	void this_mousePressed(MouseEvent e)
	{
		// This is an exact compare, so only a press whose modifiers are BUTTON3_MASK alone is left
		// out.
		if ( e.getModifiers()!= InputEvent.BUTTON3_MASK)
		{ 
			super.pressedMouse=true;
		}
		super.StartingDragX = e.getX();
		super.StartingDragY = e.getY();
	}
	
	void Loop_mouseDragged(MouseEvent e)
	{
		// only allow dragging for moving
		if (RegalMain.currentAction == "Move")
			super.Dragging = true;
		if (RegalMain.currentAction != "Arc")
			return;
	
		else
			if (super.pressedMouse)
			{	// selected a markov node and dragging
				if(e.getModifiers() != InputEvent.BUTTON3_MASK)
				{
					Graphics g = super.panel.getGraphics();
					int deltaX = e.getX();
					int deltaY = e.getY();
					int r = MarkovObject.r;
					// e.getX is relative to this loop; adding x gives panel coordinates.
					int endX = x + deltaX;
					int endY = y + deltaY;
				
				if (this.contains(deltaX, deltaY)) // don't draw line into itself
				{
					g.dispose();
					return;
				}
				
					// Taking the mouse position relative to the centre gives the direction for the
					// outlet.
					Point SP = CalcOutlet(deltaX-r,deltaY-r);
					// XOR drawing the same line twice erases it. The previous rubber-band line
					// from LastSP to LastEP is redrawn to remove it before the new one is drawn.
					g.setXORMode(super.panel.getBackground());
					// Dragging is still false on the first arc drag event, so nothing is erased
					// then.
					if(super.Dragging)
					{
						g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
					}
					g.drawLine(SP.x, SP.y, endX, endY);
					super.LastSP.setLocation(SP.x, SP.y);
					super.LastEP.setLocation(endX, endY);
					SP = null;
					g.dispose();
				}
				else
				{	// the right dragging is for the feedback
					if (!(super.Dragging))
					{
						super.StartingDragX = e.getX();
						super.StartingDragY = e.getY();
					}
				}
				super.Dragging = true;
			}
	}
	
	void Loop_mouseReleased(MouseEvent e)
	{
		// this is in response to a mouse button release 
		// test if the button for this event is Button3 or Right
		Graphics g = super.panel.getGraphics();
		if (super.Dragging)
		{
			super.Dragging = false;
			if(e.getModifiers() != InputEvent.BUTTON3_MASK)
			{
				if (RegalMain.currentAction == "Arc")
				{	//Then Left mouse button UP; Draw the line from Source to End
					int endX = x+e.getX();
					int endY = y+e.getY();
					
					g.setXORMode(super.panel.getBackground());
					// Redrawn in XOR to erase the rubber-band line before the arc is created.
					g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
					g.dispose();
					
					// Panel coordinates: this loop's position plus the release point.
					Component c = super.panel.getComponentAt(endX, endY);
					if (c instanceof Loop) // then Loop
					{	
						Loop Dest = (Loop)c;
						if (Dest == this) // no recurring loops to the same place
							return;
						else if (super.PeerNodes.containsKey(Dest)) // if already connected
							return;
						// else make the arc
						else
						{
							MarkovArc arc = new MarkovArc(super.panel,this,Dest);
							super.panel.addArc(arc);
							// register arc with nodes
							this.addOutArc(arc);
							Dest.addInArc(arc); 
							// register the destination with this loop
							super.PeerNodes.put(Dest, arc);
							this.displayArcLoopFrame(arc,Dest);
						}
						
					}
					else if (c instanceof MarkovNode) // if it's a Node
					{
						MarkovNode Dest = (MarkovNode)c;
						// if connected
						if (super.PeerNodes.containsKey(Dest))
							return;
						MarkovArc arc = new MarkovArc(super.panel,this,Dest);
						super.panel.addArc(arc);
						this.addOutArc(arc);
						Dest.addInArc(arc); 
						// register the destination with this loop
						super.PeerNodes.put(Dest, arc);
						this.displayArcLoopFrame(arc,Dest);
					}
				}
				if (RegalMain.currentAction == "Move")
				{
					// move the node
					int x = super.x + e.getX() - super.StartingDragX;
					int y = super.y + e.getY() - super.StartingDragY;
				
					Point p = super.panel.finalizeLocationNode(x,y);
					this.setLocation(p.x, p.y);
				
					// now redraw the arcs that came into and out of the moved node
					int i = (super.inArcs.size());
					for ( int j  = 0; j < i; j++ )
					{	MarkovArc arc = ((MarkovArc)super.inArcs.elementAt(j));
					arc.UpdatePosition();
					arc.draw(g);
					}	
					i = (super.outArcs.size());
					for ( int j  = 0; j < i; j++ )
					{	MarkovArc arc = ((MarkovArc)super.outArcs.elementAt(j));
					arc.UpdatePosition();
					arc.draw(g);
					}
					super.panel.repaint();
				}
			}
		}
		g.dispose();
		super.pressedMouse = false;
	}
	
	void this_mouseEntered(MouseEvent e)
	{
		if (!super.outArcs.isEmpty())
			if (!super.inArcs.isEmpty())
				RegalMain.displayMessage(" Loop: "+super.name+"   Number of arcs: "+super.inArcs.size()+" (Input) & "+super.outArcs.size()+" (Output)",0);
			else
				RegalMain.displayMessage(" Loop: "+super.name+"   Number of arcs: "+super.outArcs.size()+" (Output)",0);
		else
			if (!super.inArcs.isEmpty())
				RegalMain.displayMessage(" Loop: "+super.name+"   Number of arcs: "+super.inArcs.size()+" (Input)",0);
			else
				RegalMain.displayMessage(" Loop ISOLATED: "+super.name,1);
				
		return;
		
	}

	void this_mouseExited(MouseEvent e)
	{
		RegalMain.displayMessage("Markov Chain Model",0);
	}
	
	int PointToLine(int x, int y, int a, int b, int c)
	{
		return a*x+b*y+c;
	}
	
	int sign(int i)
	{
		return ((i>=0) ? 1: -1);
	}
	
	public boolean IntersectLine(int x1, int y1, int x2, int y2)
	{
		// coefficients of the line a*x + b*y + c = 0 through both points
		int a = y2-y1;
		int b = x1-x2;
		int c = y1*x2-x1*y2;
		// side of the line of the top left corner of the loop
		int sign1 = sign(PointToLine(x, y, a, b, c));
		int r = MarkovObject.r;
		// the line crosses the loop if another corner lies on the other side
		int sign2 = sign(PointToLine(x+2*r, y, a, b, c));
		if (sign2!=sign1)
			return true;
		
		sign2 = sign(PointToLine(x, y+2*r, a, b, c));
		if (sign2!=sign1)
			return true;
		sign2 = sign(PointToLine(x+2*r, y+2*r, a, b, c));
		if (sign2!=sign1)
			return true;
		return false;
	}
	
	public boolean IntersectArc(MarkovArc arc)
	{
		return IntersectLine(arc.x1, arc.y1, arc.x2, arc.y2);
	}
	
void arcRestorePreviousArea(Graphics g,int endX, int endY)
	// the area between marovNode and the end point of redrawn line wil also be
	// redrawn these will also need to be redrawn
	{
	Color color=g.getColor();
	g.setColor(super.panel.getBackground());
	g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
	g.setColor(color);
	int r = MarkovObject.r;	// get the radius of the node
	int x1=Math.min(super.x+r,endX);
	int x2=Math.max(super.x+r,endX);
	int y1=Math.min(super.y+r,endY);
	int y2=Math.max(super.y+r,endY);
	int xx1=Math.min(super.x,x1);
	int xx2=Math.max(super.x+2*r,x2);
	int yy1=Math.min(super.y,y1);
	int yy2=Math.max(super.y+2*r,y2);
	// to restore the marovNodes
	int xx3=Math.min(super.LastEP.x,super.x+r);
	int xx4=Math.max(super.LastEP.x,super.x+r);
	int yy3=Math.min(super.LastEP.y,super.y+r);
	int yy4=Math.max(super.LastEP.y,super.y+r);
	int xx5=Math.min(xx3,xx1);
	int xx6=Math.max(xx4,xx2);
	int yy5=Math.min(yy3,yy1);
	int yy6=Math.max(yy4,yy2);
	Shape s=g.getClip();
	// get the old clip
	g.setClip(xx5,yy5,xx6,yy6);
	// set the new clip
	super.panel.repaint();
	// restore all areas
	g.setClip(s);	// set the clip back
	}

	//	the popup menu item removes the loop
	
	void miRemoveLoop_actionPerformed(ActionEvent e)
	{
		removeSelfFromFrame();
	}
	
	
	/** This function remove the loop that is to be deleted
	 */
	
	void removeSelfFromFrame()
	{
		// first remove all in-arcs from the nodes that points to it
		// then all out-arcs to the nodes it points to
		while (!super.inArcs.isEmpty())
		{
			// Each pass must shrink inArcs, and this.removeInArc does so; otherwise the while loop
			// would not end. The source holds this loop as a key in its PeerNodes, so that entry
			// is removed too.
			MarkovArc arc = ((MarkovArc)super.inArcs.firstElement());
			MarkovObject peer = arc.Src;
			peer.removeOutArc(arc);
			peer.PeerNodes.remove(this);
			this.removeInArc(arc);
			super.panel.removeArc(arc);
			arc=null;
		}
		while (!super.outArcs.isEmpty())
		{
			MarkovArc arc = ((MarkovArc)super.outArcs.firstElement());
			MarkovObject peer = arc.Dest;
			peer.removeInArc(arc);
			this.removeOutArc(arc);
			super.panel.removeArc(arc);
			// Undoes the PeerNodes.put(Dest, arc) made when the arc was created.
			super.PeerNodes.remove(peer);
			arc=null;
		}
		// Arcs are cleared first so that no peer keeps an arc to the removed loop.
		super.panel.removeLoop(this);
		super.panel.repaint();
	}

	/** This function remove the arcs to this loop
	 */
    void removeArcLoop()
	// first remove all arcs
	{
		// Same steps as removeSelfFromFrame, but the loop itself stays on the panel.
		while (!super.inArcs.isEmpty())
		{
			MarkovArc arc = ((MarkovArc)super.inArcs.firstElement());
			MarkovObject peer = arc.Src;
			peer.removeOutArc(arc);
			peer.PeerNodes.remove(this);
			this.removeInArc(arc);
			super.panel.removeArc(arc);
			arc=null;
		}
		
		while (!super.outArcs.isEmpty())
		{
			MarkovArc arc = ((MarkovArc)super.outArcs.firstElement());
			MarkovObject peer = arc.Dest;
			peer.removeInArc(arc);
			this.removeOutArc(arc);
			super.panel.removeArc(arc);
			super.PeerNodes.remove(peer);
			arc=null;
		}
		super.panel.repaint();
	}

    /** This function display the interface for the loop properties
	 */
    
	void miProperty_actionPerformed(ActionEvent e) {
	    	// method displaying the property of the Loop
	    	LoopProperty dlg = new LoopProperty(this);
	        
	        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	        dlg.setSize(new Dimension(573,507));
	        Dimension frameSize = dlg.getSize();
	        // The dialog is clamped to the screen and then centred.
	        if (frameSize.height > screenSize.height) {
	            frameSize.height = screenSize.height;
	        }
	        if (frameSize.width > screenSize.width) {
	            frameSize.width = screenSize.width;
	        }
	        dlg.setLocation((screenSize.width - frameSize.width) / 2,(screenSize.height - frameSize.height) / 2);
	        dlg.setVisible(true);
			dlg.tabsetPanel1.setSelectedIndex(0);
			dlg.tabsetPanel1.setSelectedIndex(1);
			dlg.tabsetPanel1.setSelectedIndex(2);
			dlg.tabsetPanel1.setSelectedIndex(0);
		
			dlg.show();
		}

}
