package regal.mrgp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import regal.RegalMain;

public class Loop extends MrgpObject {
    MrgpNodeLabel loopLabel;
    java.awt.Frame frame2;
    int frame2x, frame2y;
    String CodeLoop = "";
    /**
     * Each element is a Vector of four strings: ident, start, stop, increment.
     */
    Vector vIdent = new Vector(); //declare vector for the values of loop
    /**
     * Each element is a Vector of three part-vectors from checkLine: source node, target node,
     * value.
     */
    Vector vLinesCode = new Vector(); // 1st vector of vector
    /**
     * Distinct node names produced by the loop, in first-seen order.
     */
    public Vector vNodesLoop = new Vector();

    String CodeRewardLoop = "";
    String CodeInitProbLoop = "";
    Vector vRewardLoop = new Vector();
    Vector vInitialProbabilitiesLoop = new Vector();

    /**
     * Set by checkNumericOrGenericLoop to "numeric", "generic" or "".
     */
    String typeLoop = "";

    java.awt.PopupMenu popupMenu1 = new java.awt.PopupMenu();
    MenuItem miRemoveLoop = new MenuItem();
MenuItem miProperty = new MenuItem();

    public Loop(MrgpPane panel, String Name) {
        super(panel, 0, Name); // Id up to the caller

        super.panel = panel;
        super.name = Name;
        super.type = "Loop";

        // Placed at (-100, -100), left of and above the panel origin, so it stays off-screen until
        // moved. The bounds are a square of side 2r.
        this.setBounds(-100, -100, 2 * r, 2 * r);
        x = -100;
        y = -100;
        width = 2 * r;
        height = 2 * r;

        // LoopInit reads panel.model, so panel must be assigned before it.
        LoopInit();
        this.setVisible(true); //display the Loop

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Loop(MrgpPane panel, String Name, int x, int y) {
        super(panel, 0, Name); // Id is up to the caller

        super.panel = panel;
        super.name = Name;
        super.type = "Loop";

        this.x = x;
        this.y = y;
        width = 2 * r;
        height = 2 * r;
        this.setBounds(x, y, 2 * r, 2 * r);

        LoopInit();
        this.setVisible(true); //display the Loop

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void LoopInit() {
        super.model = super.panel.model;
    }

    public void jbInit() throws Exception {
        this.addMouseListener(new regal.mrgp.Loop_mouseAdapter(this));
        this.addMouseMotionListener(new regal.mrgp.Loop_mouseMotionAdapter(this));
        miRemoveLoop.setLabel("Delete");
        miRemoveLoop.addActionListener(new this_miRemoveLoop_actionAdapter(this));
        miProperty.setLabel("Property");

        miProperty.addActionListener(new this_miProperty_actionAdapter(this));

        popupMenu1.add(miRemoveLoop);
	popupMenu1.add(miProperty);
       
        frame2 = new Frame();
    }

    /**
     * Returns 0 for a numeric loop, 1 for a generic loop and 2 after an error message. Loop lines
     * go to vIdent and body lines to vLinesCode.
     */
    int translateLoopCode() {
        int numberLoop = 0; // counter for the times of keyword loop
        String str = CodeLoop;
        while (str.length() != 0) {
            int indEOF = str.indexOf("\n", 0); // start of the string to the first end of line
            String line = "";
            if (indEOF == -1) {
                line = str;
                str = str + "\n";
                indEOF = str.length() - 1;
            } else {
                line = str.substring(0, indEOF); // the line that is before the end of line
            }

            int indiceLoop = line.indexOf("loop");
            // The loop keyword must be on the very first line. A leading blank or "*" line already
            // returns 2, because this test runs before such lines are skipped.
            if (indiceLoop == -1 && numberLoop == 0) {
                RegalMain.displayMessage("The code of the Loop doesn't contain the loop syntax, modify the code.", 2);
                return 2;
            }
            if (indiceLoop != -1) { //there is loop syntax
                // Skips "loop" plus the one separator after it, e.g. "loop i,0,3" leaves "i,0,3".
                line = line.substring(indiceLoop + 5, line.length()); //erase syntax loop

                StringTokenizer STR = new StringTokenizer(line);
                String str1 = STR.nextToken();
                boolean check = isAlphaNumeric(str1); //check the parameter of the syntax


                if (check == false) { // the value of the parameter of syntax loop is no correct
                    RegalMain.displayMessage("The parameter of the loop syntax is not correct, modify the code.", 2);
                    return 2;
                }
                // The whole rest of the line is passed on, not just the first token. Commas, not
                // spaces, separate the loop values there.
                checkLoopLine(line); //initial values of the parameters of the loop: IDENT, IDENT_START, IDENT_STOP, IDENT_INCREMENT
                numberLoop++; // one more loop keyword found
            } else { // line without the loop keyword
                if (indEOF == 0) // the beginning of the line is an end of line
                {
                    str = str.substring(indEOF + 1, str.length());
                    continue;
                } else {
                    String strTrim = line.trim();
                    if (strTrim.equals("")) {
                        str = str.substring(indEOF + 1, str.length());
                        continue;
                    } else {
                        StringTokenizer STR = new StringTokenizer(line);
                        String str1 = STR.nextToken();
                        if (str1.equals("end")) // end of the code
                        {
                            str = str.substring(indEOF + 1, str.length());
                            // When "end" is on the last line, the substring above leaves str empty
                            // and the loop stops.
                            if (indEOF == -1) {
                                break;
                            } else {
                                continue;
                            }
                        } else if (str1.equals("*")) {
                            str = str.substring(indEOF + 1, str.length());
                            continue;
                        } else if (str1.startsWith("*")) { // lines starting with * are skipped
                            str = str.substring(indEOF + 1, str.length());
                            continue;
                        }

                        // A body line needs at least three whitespace-separated tokens: source
                        // node, target node, value. Fewer makes StringTokenizer throw
                        // NoSuchElementException, and extra tokens are ignored.
                        Vector v = checkLine(line); //split the line into the vectors of its nodes and value
                        vLinesCode.addElement(v); // include the line checked of vectors in the vector vLinesCode
                    }
                }
            }
            str = str.substring(indEOF + 1, str.length()); // continue checking the line
        }
        return generateCode(); // generate code and control of the values
    }

    /**
     * Splits "ident,start,stop[,increment]" at commas and appends [ident, start, stop, increment]
     * to vIdent, with increment "1" when omitted. Examples: "i,1,5" gives [i, 1, 5, 1]; "i,0,10,2"
     * gives [i, 0, 10, 2]. Values are not trimmed, so "i, 0, 5" keeps " 0". That fails integer
     * parsing later and is treated as generic.
     */
    void checkLoopLine(String line) {
        Vector v = new Vector(); // vector with the values of the ident, start, stop, increment
        String IDENT = ""; //parameter of the loop, case sensitive
        String IDENT_START = ""; //initial value of the loop
        String IDENT_STOP = ""; //final value of the loop
        String IDENT_INCREMENT; // increment in each turn of loop

        int indComma = line.indexOf(",", 0); // get the first comma
        // At least two commas are required. With fewer, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        IDENT = line.substring(0, indComma);
        line = line.substring(indComma + 1, line.length()); // continue checking the line

        indComma = line.indexOf(",", 0); // get the next comma
        IDENT_START = line.substring(0, indComma);
        line = line.substring(indComma + 1, line.length());

        indComma = line.indexOf(",", 0); // get the next comma, it exists only if an increment is given
        if (indComma == -1) // no increment: loop ident, start, stop
        {
            IDENT_STOP = line.substring(0, line.length());
            IDENT_INCREMENT = "1"; // If increment not exist, increment is 1
        } else // increment given: loop ident, start, stop, increment
        {
            indComma = line.indexOf(",", 0);
            IDENT_STOP = line.substring(0, indComma);
            // Everything after the third comma, further commas included, becomes the increment.
            IDENT_INCREMENT = line.substring(indComma + 1, line.length());
        }

// include in the vector v the IDENT, IDENT_START, IDENT_STOP, IDENT_INCREMENT
        v.addElement(IDENT);
        v.addElement(IDENT_START);
        v.addElement(IDENT_STOP);
        v.addElement(IDENT_INCREMENT);
        vIdent.addElement(v); // include the vector v in a Vector

    }

    Vector checkLine(String line) {
        Vector result = new Vector(); // vectors of the first node, the second node and the value of the line. See the Function stringToVector
        Vector v = new Vector(); // vector of string(node) Ex: (i,3)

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

    /**
     * Splits a token into literal text and the names inside "$( )", in order, without marking
     * which is which. Examples: "p$(i)3" gives [p, i, 3], "$(i)" gives [i], "n5" gives [n5].
     */
    Vector stringToVector(String token) {
        Vector v = new Vector(); // 1º node vector
        int indClose = 0; // position of the closing parenthesis
        int indDollar = token.indexOf("$(", 0);
        if (indDollar == -1) { // Are there not identifiers? 
            v.addElement(token); // In the vector a parameter is put
            return v;
        } else { // exist identifiers
            while (indDollar != -1) { // while exist other identifier in the token

                // The closing parenthesis is searched from the start of the remaining text. Each
                // "$(" must therefore be followed by its ")" before any other ")". A missing one
                // gives -1 and substring throws.
                indClose = token.indexOf(")", 0); // search the next parentheses
                // generate the vector of a node
                if (indDollar == 0) // ex: $(i)
                {

                    String ident = token.substring(indDollar + 2, indClose); // save in a string the identifier without $ and ()
                    v.addElement(ident); // identifier is included in the vector
                } else { // text exists before the identifier
                    String ident = token.substring(0, indDollar); // the first part or parameter of the node is passed
                    v.addElement(ident); // in the vector the first part of the node is passed
                    ident = token.substring(indDollar + 2, indClose); // save in a string the identifier without $ and ()
                    v.addElement(ident); // the identifier without $ and () is keeped in the node
                }
                token = token.substring(indClose + 1, token.length()); // continue after the closing parenthesis

                indDollar = token.indexOf("$(", 0);

            }
            if (token.length() != 0) {
                String ident = token.substring(0, token.length()); // keep in a string the last part of the parameter. Ex: $(i)3 the last 3 is keeped
                v.addElement(ident);
            }
            return v;
        }
    }

    /**
     * Joins the parts of a node into one name with the loop values put in, e.g. [p, i, 3] with i=2
     * gives "p23". Each distinct name is recorded once in vNodesLoop, in first-seen order.
     */
    String nodeNameResult(Vector vNode, Hashtable hValueIdent) {
        String nameNode = "";

        int length = vNode.size();
        for (int i = 0; i < length; i++) {
            String elem = (String) vNode.elementAt(i);
            boolean test = checkStringIdent(elem, hValueIdent);
            if (test == false) {
                nameNode = nameNode + "" + elem; //include the initial part and ending part of the node
            } else // exist identifier in node
            {
                String newElem = manipString(elem, hValueIdent); //return the node with the values of the identifiers
                nameNode = nameNode + "" + newElem;
            }
        }
        int indiceNode = vNodesLoop.indexOf(nameNode);
        if (indiceNode == -1) // if the name of the node is not in vNodesLoop is included, we avoid repeating names in vNodesLoop vector
        {
            vNodesLoop.addElement(nameNode);
        }

        return nameNode;
    }

    /**
     * Only the first part of the value vector is read. It is returned as is when checkStringIdent
     * gives false, and as an empty string otherwise.
     */
    String valueResult(Vector vNode, Hashtable hValueIdent) { // computes the value of each vector for each turn of loop
        String value = "";
        String elem = (String) vNode.elementAt(0);

        boolean test = checkStringIdent(elem, hValueIdent); // it checks if each string correspond to one identifier
        if (test == false) // identifier does not exist, then elem is an initial probability
        {
            value = elem;
        } else {
            value = "";
        }
        return value;
    }

    /**
     * For each key, start and end record whether a letter sits right before or right after its
     * first occurrence. The method returns true at the first key with neither. A key that does not
     * occur in elem is skipped.
     */
    boolean checkStringIdent(String elem, Hashtable hValueIdent) {
        Enumeration keys = hValueIdent.keys(); //it gives the hashtable(ident, value), identifier and value
        while (keys.hasMoreElements()) { // for each identifier
            String key = (String) keys.nextElement(); // take a identifier
            boolean start = false;
            boolean end = false;

            int indiceCheck = elem.indexOf(key, 0); // compute the position of the identifier in the element
            if (indiceCheck != -1) { // the identifier occurs in the element

                // The character before the key is only examined when the key starts past position
                // 1.
                if (indiceCheck > 1) { // identifier found after position 1
                    if (indiceCheck != (elem.length() - 1)) { // indiceCheck no is the last element of elem
                        start = isAlphaNumeric(elem.substring(indiceCheck - 1, indiceCheck)); // check the character before the identifier
                        end = isAlphaNumeric(elem.substring(indiceCheck + 1, indiceCheck + 2)); // check the character after the identifier
                    } else {
                        start = isAlphaNumeric(elem.substring(indiceCheck - 1, indiceCheck)); // check the character before the identifier
                    }
                } else // identifier found at position 0 or 1
                {
                    if (indiceCheck != (elem.length() - 1)) // indiceCheck is not the last element of elem. Ex: p11
                    {
                        String str = elem.substring(indiceCheck + 1, indiceCheck + 2);
                        end = isAlphaNumeric(elem.substring(indiceCheck + 1, indiceCheck + 2)); // check the character after the identifier
                    }
                }
            }

            if (indiceCheck != -1 && start == false && end == false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Evaluates a part such as "i+1" strictly left to right with int arithmetic and no operator
     * precedence, putting in identifier values from hValueIdent. Example with i=2: "i+1" first
     * becomes "2" with "1" left over, then the final pass gives "3".
     */
    String manipString(String elem, Hashtable hValueIdent) { // the identifiers are replaced with the corresponding values
        String inter = elem; // rest of the string still to process
        String newString = ""; // string return to the node rewriten with the values of the identifiers
        int action = -1; // indicate the action to do. 0: + , 1: -, 2: * and 3: /
        boolean done = false;

        while (done == false) { // loop until every operator is processed
            int indPLUS = inter.indexOf("+", 0);
            int indMINUS = inter.indexOf("-", 0);
            int indMULT = inter.indexOf("*", 0);
            int indDIV = inter.indexOf("/", 0);
            if (indPLUS == -1 && indMINUS == -1 && indMULT == -1 && indDIV == -1) // there are no operators +,-,*,/ left
            {
                done = true; // the process is finish
                if (action == -1) // exist only one identifier in the node elem
                {
                    // With no operator the whole part is matched against the keys. Text that is
                    // not a key is copied unchanged, so literal parts such as "p" pass through
                    // intact.
                    boolean test = hValueIdent.containsKey(elem);
                    if (test == true) {
                        Integer I = (Integer) hValueIdent.get(elem);
                        newString = newString + "" + I.intValue();
                    } else {
                        newString = newString + "" + inter;
                    }
                } else { // exist -, +, /, * operator in node
                    int resul = 0;

                    int numero1 = (Integer.valueOf(newString)).intValue();
                    int numero2 = (Integer.valueOf(inter)).intValue();

                    switch (action) {
                        case 0:
                            resul = numero1 + numero2;
                            break;
                        case 1:
                            resul = numero1 - numero2;
                            break;
                        case 2:
                            resul = numero1 * numero2;
                            break;
                        case 3:
                            // Integer division truncates toward zero, and a zero right operand
                            // throws ArithmeticException.
                            resul = numero1 / numero2;
                            break;
                    }
                    newString = new String(resul + "");
                }
            } else {
                if (action == -1) { // It is the first process in new String
                    int min = minimumIndice(indPLUS, indMINUS, indMULT, indDIV); // return the minimum indice different to -1 (when the operator does not exist)
                    action = actionCurrent(indPLUS, indMINUS, indMULT, indDIV, min); // return the int action (see the beginning of the function)
                    String elem1 = inter.substring(0, min); // value of the first number to compute new String 
                    // Only this leading operand is looked up in hValueIdent. Every later operand
                    // goes straight to Integer.valueOf, so it must be an integer literal or a
                    // NumberFormatException follows.
                    boolean test = hValueIdent.containsKey(elem1);
                    if (test == true) {
                        Integer I = (Integer) hValueIdent.get(elem1);
                        newString = newString + "" + I.intValue();
                    } else {
                        newString = newString + "" + elem1;
                    }
                    inter = inter.substring(min + 1, inter.length()); // indice + 1 is to eliminate the own operator 
                } else {

                    //interaction with the new string and the node vector
                    int resul = 0;
                    int min = minimumIndice(indPLUS, indMINUS, indMULT, indDIV);

                    int numero1 = (Integer.valueOf(newString)).intValue();
                    int numero2 = (Integer.valueOf(inter.substring(0, min))).intValue();
                    inter = inter.substring(min + 1, inter.length());

                    switch (action) {
                        case 0:
                            resul = numero1 + numero2;
                            break;
                        case 1:
                            resul = numero1 - numero2;
                            break;
                        case 2:
                            resul = numero1 * numero2;
                            break;
                        case 3:
                            resul = numero1 / numero2;
                            break;
                    }

                    newString = new String(resul + "");
                    action = actionCurrent(indPLUS, indMINUS, indMULT, indDIV, min);
                }
            }
        }
        return newString;
    }

    /**
     * manipString calls this only while some operator exists, so min is a real index and exactly
     * one of the four equals it.
     */
    int actionCurrent(int indPLUS, int indMINUS, int indMULT, int indDIV, int min) {
        if (min == indPLUS) {
            return 0; //action: + 
        }
        if (min == indMINUS) {
            return 1; //action: -
        }
        if (min == indMULT) {
            return 2; //action: *
        }
        if (min == indDIV) {
            return 3; //action: /
        }

        return -1;
    }

    /**
     * -1 marks an absent operator and is ignored, e.g. (5, -1, 2, -1) gives 2. -1 comes back only
     * when all four are -1.
     */
    int minimumIndice(int a, int b, int c, int d) { // return the minimum indice different to -1 (when the operator does not exist)
        int INT1 = minimum2Points(a, b);
        int INT2 = minimum2Points(c, d);
        return minimum2Points(INT1, INT2);
    }

    /**
     * Returns -1 only when both a and b are -1.
     */
    int minimum2Points(int a, int b) { // gives the minimum of two indices
        if (a == -1) {
            return b;
        }
        if (b == -1) {
            return a;
        }

        int INT1;
        if (a < b && a != -1) {
            INT1 = a;
        } else if (a < b && a == -1) {
            INT1 = b;
        } else if (b > 0) {
            INT1 = b;
        } else {
            INT1 = 0;
        }

        return INT1;
    }

    /**
     * Returns 0 for a numeric loop with one loop line, 1 for a generic loop, and 2 when a value is
     * invalid or there is more than one loop line.
     */
    int generateCode() { // generate code and the control of values correspondent
        // Check type: numeric or generic loop
        int length = vIdent.size();
        int check = checkNumericOrGenericLoop(); // check the values of each loop

        if (check == 0) // numeric loop
        {
            if (length == 1) // one loop keyword
            {
                numberLoopOne();
                return 0;
            } else if (length == 2) // two loop keywords
            {
                RegalMain.displayMessage("The code of the Loop contains 2 times the keyword loop, this version of the GUI cannot deal with this case", 2);
                return 2;
            } else {
                RegalMain.displayMessage("The code of the Loop contains more than 2 times the keyword loop, this version of the GUI cannot deal with this case", 2);
                return 2;
            }
        } else if (check == 1) { // Generic Loop
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Steps the identifier from start to stop inclusive, e.g. [i, 0, 4, 2] gives i = 0, 2, 4. Each
     * pass uses a fresh table holding only that identifier, and nodeNameResult adds every new node
     * name to vNodesLoop.
     */
    void numberLoopOne() { // code and control of the values for the values and node names
        Vector v = (Vector) vIdent.elementAt(0); //take the first value of the vector
        int check = checkValueIdent(v); // start ident check
        if (check == 1) // generic loop
        {
            return;
        } else {
            String ident = (String) v.elementAt(0);
            String numStart = (String) v.elementAt(1);
            int identStart = (Integer.valueOf(numStart)).intValue();

            String numStop = (String) v.elementAt(2);
            int identStop = (Integer.valueOf(numStop)).intValue();

            String numIncrement = (String) v.elementAt(3);
            int identIncrement = (Integer.valueOf(numIncrement)).intValue();

            for (int IDENT = identStart; IDENT <= identStop; IDENT = IDENT + identIncrement) // the values of parameters pass to nodes and arcs
            {
                Hashtable hIdent = new Hashtable(); // this hashtable associate the value of the ident for each iteration
                Integer inter = new Integer(IDENT);
                hIdent.put(ident, inter);

                int len = vLinesCode.size();
                for (int j = 0; j < len; j++) {
                    Vector arc = new Vector();
                    Vector inter1 = (Vector) vLinesCode.elementAt(j);
                    Vector vName = (Vector) inter1.elementAt(0); //vNode corresponding to i node
                    String pp = nodeNameResult(vName, hIdent);
                    arc.addElement(pp); // put the string node corresponding to one vector

                    vName = (Vector) inter1.elementAt(1); //vNode corresponding to j node
                    pp = nodeNameResult(vName, hIdent);
                    arc.addElement(pp); // put the string node corresponding to one vector

                    vName = (Vector) inter1.elementAt(2); //vNode corresponding to data node
                    pp = valueResult(vName, hIdent);
                    arc.addElement(pp); // put the final value (rate) 
                }

            }
        }

    }


    /**
     * Unlike numberLoopOne, both loops here stop before the stop value, e.g. start 0, stop 3,
     * increment 1 gives 0, 1, 2.
     */
    void numberLoopTwo() { // code and control of the values for the values and node names
        Vector v = (Vector) vIdent.elementAt(0); //take the first value of the vector
        int check = checkValueIdent(v); // start ident check
        if (check == 1) // generic loop
        {
            return;
        }
        Vector v1 = (Vector) vIdent.elementAt(1);
        check = checkValueIdent(v1);
        if (check == 1) {
            return;
        } else {

            String ident = (String) v.elementAt(0);

            String numStart = (String) v.elementAt(1);
            int identStart = (Integer.valueOf(numStart)).intValue();

            String numStop = (String) v.elementAt(2);
            int identStop = (Integer.valueOf(numStop)).intValue();

            String numIncrement = (String) v.elementAt(3);
            int identIncrement = (Integer.valueOf(numIncrement)).intValue();

            String ident1 = (String) v1.elementAt(0);

            String numStart1 = (String) v1.elementAt(1);
            int identStart1 = (Integer.valueOf(numStart1)).intValue();

            String numStop1 = (String) v1.elementAt(2);
            int identStop1 = (Integer.valueOf(numStop1)).intValue();

            String numIncrement1 = (String) v1.elementAt(3);
            int identIncrement1 = (Integer.valueOf(numIncrement1)).intValue();

            for (int IDENT = identStart; IDENT < identStop; IDENT = IDENT + identIncrement)
            {
                for (int IDENT1 = identStart1; IDENT1 < identStop1; IDENT1 = IDENT1 + identIncrement1) {
                    Hashtable hIdent = new Hashtable(); // this hashtable associate the value of the ident for each iteration
                    Integer inter = new Integer(IDENT);
                    hIdent.put(ident, inter);

                    Integer inter1 = new Integer(IDENT1);
                    hIdent.put(ident1, inter1);

                }
            }
        }
    }

    /**
     * The first loop line that is generic (1) or invalid (2) decides the result. typeLoop becomes
     * "generic", "" or "numeric" to match.
     */
    int checkNumericOrGenericLoop() {
        int size = vIdent.size();
        for (int i = 0; i < size; i++) {
            Vector v = (Vector) vIdent.elementAt(i);
            int check = checkValueIdent(v);
            if (check == 1) {
                typeLoop = "generic";
                return 1;
            } else if (check == 2) {

                typeLoop = "";
                return 2;
            }
        }
        typeLoop = "numeric";
        return 0;
    }

    /**
     * Returns 0 when all three values are valid integers, 1 when one is not an integer, and 2 for
     * a range error. Values are checked in the order start, stop, increment, so "i,-1,N" gives 2,
     * not 1. Example: "i,0,3,5" gives 2 because 0+5 exceeds 3. The identifier itself is not
     * checked here.
     */
    int checkValueIdent(Vector v) { // check initial values of the Loop entries
        int identStart = 0; // initial value 
        int identStop = 0; // final value
        int identIncrement = 0; // increment

//check numeric or generic type
//start

        String numStart = (String) v.elementAt(1);
        try {
            identStart = (Integer.valueOf(numStart)).intValue();
        } catch (Exception e) // return message to user
        {
            RegalMain.displayMessage("The START value is not an integer, it's not possible to know at this time of the design the number of nodes created and the names of the nodes inside the LOOP object.",0);
            return 1;
        }
        identStart = (Integer.valueOf(numStart)).intValue();
        if (identStart < 0) {
            RegalMain.displayMessage("The number for START should be equal or superior as 0",2);
            return 2;
        }
//stop
        String numStop = (String) v.elementAt(2);
        try {
            identStop = (Integer.valueOf(numStop)).intValue();
        } catch (Exception e) {
            RegalMain.displayMessage("The STOP value is not an integer, it's not possible to know at this time of the design the number of nodes created and the names of the nodes inside the LOOP object.",0);
            return 1;
        }

        identStop = (Integer.valueOf(numStop)).intValue();
        if (identStop < 0) {
            RegalMain.displayMessage("The number for STOP should be equal or superior as 0",2);
            return 2;
        }
//increment
        String numIncrement = (String) v.elementAt(3);
        try {
            identIncrement = (Integer.valueOf(numIncrement)).intValue();
        } catch (Exception e) {
            RegalMain.displayMessage("The INCREMENT value is not an integer, it's not possible to know at this time of the design the number of nodes created and the names of the nodes inside the LOOP object.",0);
            return 1;
        }
        identIncrement = (Integer.valueOf(numIncrement)).intValue();
        if (identIncrement <= 0)
        {
            RegalMain.displayMessage("The number for INCREMENT should be superior to 0",2);
            return 2;
        }

        // START must be strictly less than STOP and one increment must not pass STOP. An accepted
        // loop therefore yields at least two values when the increment is positive.
        if (identStart >= identStop) {
            RegalMain.displayMessage("The START time must be less than the STOP time.",2);
            return 2;
        }
        if (identStart + identIncrement > identStop) {
            RegalMain.displayMessage("The INCREMENT value is too large.",2);
            return 2;
        }
        // Clears the status message once every check passes.
        RegalMain.displayMessage("",0);
        return 0;
    }

    /**
     * Digits and '_' give false, and an empty string throws ArrayIndexOutOfBoundsException. Bytes
     * come from the platform default charset.
     */
    public boolean isAlphaNumeric(String str) { // check identifiers: true when the first byte is an ASCII letter
    byte bs[] = str.getBytes();
    byte b=bs[0];
    if ((97<=b && b<=122) ||(65<=b && b<=90)){
             return true;
    }
    else{
    return false;
       }
  }
  
 
    /**
     * Keeps the x and y fields equal to the component location, since CalcOutlet, IntersectLine
     * and the drag code read the fields.
     */
    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        this.x = x;
        this.y = y;
    }

    /**
     * Returns the point on the circle of radius r around the centre in the direction (deltax,
     * deltay), turned 10 degrees back. CalcInlet turns 10 degrees forward, so an outgoing and an
     * incoming arc on the same side get separate points. Example: direction (1, 0) gives the point
     * 10 degrees above the rightmost point, since screen y grows downward.
     */
    public Point CalcOutlet(int deltax, int deltay) {
        int r = MrgpObject.r;
        int sx = x + r, sy = y + r;
        double Theta, Grad;
        Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
        Theta -= 10.0;
        Grad = Theta / 180 * Math.PI;
        return (new Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad))));
    }

    public Point CalcInlet(int deltax, int deltay) {
        int r = MrgpObject.r;
        int sx = x + r, sy = y + r;
        double Theta, Grad;
        Theta = Math.atan2(deltay, deltax) * 180 / Math.PI;
        Theta += 10.0;
        Grad = Theta / 180 * Math.PI;
        return (new Point((int) (sx + r * Math.cos(Grad)), (int) (sy + r * Math.sin(Grad))));
    }

    void Loop_mouseClicked(MouseEvent e) {
        int x, y;
        x = e.getX(); //Mouse x position on the sender coordinate
        y = e.getY(); //Mouse y position on the sender coordinate
        if (e.isMetaDown()) // right click in mouse
        {
            super.panel.add(popupMenu1);
            popupMenu1.show(this, x, y);
            frame2x = x + this.x; // position of the click on the panel
            frame2y = y + this.y;
            return;
        }
    }

    void this_mousePressed(MouseEvent e) {
        // The test is for exact equality, so a right-button press with a modifier key also sets
        // pressedMouse.
        if (e.getModifiers() != InputEvent.BUTTON3_MASK) {
            super.pressedMouse = true;
        }
        super.StartingDragX = e.getX();
        super.StartingDragY = e.getY();
    }

    void Loop_mouseDragged(MouseEvent e) {

        if (RegalMain.currentAction == "Move") {
            super.Dragging = true;
        }
        if (RegalMain.currentAction != "Arc") {
            return;
        }

        if (super.pressedMouse) {
            if (e.getModifiers() != InputEvent.BUTTON3_MASK) // not a right-button drag
            {

                Graphics g = super.panel.getGraphics();
                int deltaX = e.getX(); //Mouse x position on the sender coordinate
                int deltaY = e.getY(); //Mouse y position on the sender coordinate

                int r = MrgpObject.r;
                int endX = x + deltaX; // mouse position on the panel
                int endY = y + deltaY; // mouse position on the panel

                // No rubber line is drawn while the pointer is still inside the Loop.
                if (this.contains(deltaX, deltaY)) // it is not required for display the arc if the mouse is placed inside of Loop object
                {
                    g.dispose();
                    return;
                }
                // Mouse coordinates are relative to this component. Subtracting r makes them
                // relative to the centre, as CalcOutlet expects.
                Point SP = CalcOutlet(deltaX - r, deltaY - r);
 
// draw the line in XOR mode, erasing the previous one
                g.setXORMode(panel.getBackground());
                // Drawing the previous line again in XOR mode erases it. On the first drag event
                // there is no previous line, hence the Dragging test.
                if (super.Dragging) {
                    g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
                }
                g.drawLine(SP.x, SP.y, endX, endY);

                // Kept so the next drag event or the release can erase this line.
                super.LastSP.setLocation(SP.x, SP.y);
                super.LastEP.setLocation(endX, endY);

                SP = null;
                g.dispose();
            } else
            {
                // Only the first right-button drag event records the start point.
                if (!super.Dragging) {
                    super.StartingDragX = e.getX(); //Mouse x position on the sender coordinate
                    super.StartingDragY = e.getY(); //Mouse y position on the sender coordinate
                }
            }
            super.Dragging = true;
        }
    }

    void Loop_mouseReleased(MouseEvent e) {
        Graphics g = super.panel.getGraphics();

        if (super.Dragging) {
            super.Dragging = false;
            if (e.getModifiers() != InputEvent.BUTTON3_MASK)
            {
                if (RegalMain.currentAction == "Arc") {
                    int endX = x + e.getX();
                    int endY = y + e.getY();

                    // erase the original line
                    g.setXORMode(panel.getBackground());
                    // Redrawing the last rubber line in XOR mode removes it before the arc is
                    // created.
                    g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y);
                    g.dispose();

                    Component c = super.panel.getComponentAt(endX, endY);
                    if (c instanceof Loop) {
                        Loop Dest = (Loop) c;

                        // A Loop dropped on itself gets no arc.
                        if (Dest == this) {
                            return;
                        }

                        // The source's PeerNodes is keyed by destination, so at most one arc is
                        // made from this object to each destination.
                        if (super.PeerNodes.containsKey(Dest)) {
                            return;
                        }
                        MrgpArc arc = new MrgpArc(this.panel, this, Dest); //creating a new arc

                        this.panel.addArc(arc);
                        this.addOutArc(arc); //add an output arc, output arcs are arcs that this Loop object is source (x1,y1)
                        Dest.addInArc(arc); //add an input arc to destination Loop
                        super.PeerNodes.put(Dest, arc);
                        displayArcLoopFrame(arc, Dest);
                    }
                    if (c instanceof MrgpNode) {
                        MrgpNode Dest = (MrgpNode) c;

                        if (super.PeerNodes.containsKey(Dest)) {
                            return;
                        }
                        MrgpArc arc = new MrgpArc(this.panel, this, Dest); //creating a new arc

                        this.panel.addArc(arc);
                        this.addOutArc(arc); //add an output arc, output arcs are arcs that this Loop object is source (x1,y1)
                        Dest.addInArc(arc); //add an input arc to destination MrgpNode
                        super.PeerNodes.put(Dest, arc);
                        displayArcLoopFrame(arc, Dest);
                    }

                }
                if (RegalMain.currentAction == "Move") {
                    // The new origin is the old one moved by the drag distance, e.g. x=100, drag
                    // started at 10 and released at 40 gives 130, before finalizeLocationNode
                    // adjusts it.
                    int x = this.x + e.getX() - super.StartingDragX;
                    int y = this.y + e.getY() - super.StartingDragY;
                    Point p = panel.finalizeLocationNode(x, y);
                    this.setLocation(p.x, p.y);
                    // Redrawing of the input and output arcs according to the new location of Node (Loop object)
                    int i = inArcs.size();
                    for (int j = 0; j < i; j++) {
                        MrgpArc arc = (MrgpArc) inArcs.elementAt(j);
                        arc.UpdatePosition();
                        arc.draw(g);
                    }
                    i = outArcs.size();
                    for (int j = 0; j < i; j++) {
                        MrgpArc arc = (MrgpArc) outArcs.elementAt(j);
                        arc.UpdatePosition();
                        arc.draw(g);
                    }
                    panel.repaint();
                }// end of if
            }// end of if
        }// end of if

        g.dispose();
        super.pressedMouse = false;

    }

    void this_mouseEntered(MouseEvent e) {
        String text;
        if (!super.outArcs.isEmpty()) {
            if (!super.inArcs.isEmpty()) {
                text = " Loop: "+super.name+"   Number of arcs: "+ super.inArcs.size()+" (Input)"+" & "+super.outArcs.size()+" (Output)";
                RegalMain.displayMessage(text, 0);
            } else // only outputs arcs
            {
                text = " Loop: "+super.name+"   Number of arcs: "+ super.outArcs.size()+" (Output)";
                RegalMain.displayMessage (text, 0);
            }
        } else {
            if (!super.inArcs.isEmpty()) // only inputs arcs
            {
                text = " Loop: "+super.name+"   Number of arcs: "+ super.inArcs.size()+" (Input)";
                RegalMain.displayMessage(text, 0);
            } else {
                text = " Loop ISOLATED: "+super.name;
                // An isolated Loop is reported at level 1 instead of 0.
                RegalMain.displayMessage(text, 1);
            }
        }
    }

    void this_mouseExited(MouseEvent e) {
        RegalMain.displayMessage("MRGP Model", 0);
    }

    /**
     * Value of a*x + b*y + c. Its sign tells which side of the line the point lies on, and 0 means
     * on the line.
     */
    int PointToLine(int x, int y, int a, int b, int c) {
        return ((a * x + b * y + c));
    }

    int sign(int i) {
        return i >= 0 ? 1 : -1;
    }

    /**
     * Treats (x1,y1)-(x2,y2) as an infinite line a*x + b*y + c = 0, which both end points satisfy.
     * Reports true when the corners of the 2r square lie on different sides. Example: (0,0)-(10,0)
     * gives a=0, b=-10, c=0, so a point scores -10*y, and a square reaching both above and below
     * y=0 gives true. A corner on the line counts as the positive side.
     */
    public boolean IntersectLine(int x1, int y1, int x2, int y2) {
        int a, b, c, asign, signp;
        a = y2 - y1;
        b = x1 - x2;
        c = y1 * x2 - x1 * y2;

        asign = sign(PointToLine(x, y, a, b, c));

        int r = MrgpObject.r;
        signp = sign(PointToLine(x + 2 * r, y, a, b, c));
        if (signp != asign) {
            return true;
        }
        signp = sign(PointToLine(x, y + 2 * r, a, b, c));
        if (signp != asign) {
            return true;
        }
        signp = sign(PointToLine(x + 2 * r, y + 2 * r, a, b, c));
        if (signp != asign) {
            return true;
        }
        return false; //Line Does not Intersect current Loop Area
    }

    //indicate whether the specified arc bounds intersects a line between two points (x1,y1) and (x2,y2)
    public boolean IntersectArc(MrgpArc arc) {
        return IntersectLine(arc.x1, arc.y1, arc.x2, arc.y2);
    }

    /**
     * Paints the last rubber line in the background colour. Then computes a rectangle covering the
     * Loop square, (endX, endY) and the last end point.
     */
    void arcRestorePreviousArea(Graphics g, int endX, int endY) {
        Color color = g.getColor();
        g.setColor(panel.getBackground()); // set the current color to a background color
        g.drawLine(super.LastSP.x, super.LastSP.y, super.LastEP.x, super.LastEP.y); // draw the last arc in the background color
        g.setColor(color);

        int x1 = Math.min(this.x + r, endX);
        int x2 = Math.max(this.x + r, endX);
        int y1 = Math.min(this.y + r, endY);
        int y2 = Math.max(this.y + r, endY);
        int xx1 = Math.min(this.x, x1);
        int xx2 = Math.max(this.x + 2 * r, x2);
        int yy1 = Math.min(this.y, y1);
        int yy2 = Math.max(this.y + 2 * r, y2);

        int xx3 = Math.min(super.LastEP.x, this.x+r); // center of Loop object
        int xx4 = Math.max(super.LastEP.x, this.x+r); // center of Loop object
        int yy3 = Math.min(super.LastEP.y, this.y+r); // center of Loop object
        int yy4 = Math.max(super.LastEP.y, this.y+r); // center of Loop object
        int xx5 = Math.min(xx3, xx1);
        int xx6 = Math.max(xx4, xx2);
        int yy5 = Math.min(yy3, yy1);
        int yy6 = Math.max(yy4, yy2);

        Shape s = g.getClip();
        g.setClip(xx5, yy5, xx6 - xx5, yy6 - yy5);
        panel.repaint();
        g.setClip(s);
    }

    void miRemoveLoop_actionPerformed(ActionEvent e) {
        removeSelfFromFrame();
    }

    /**
     * Each arc is removed from the peer before it is removed from this object. The loops take the
     * first element each time and end only once the vector is empty, so removeInArc and
     * removeOutArc must take the arc out.
     */
    void removeSelfFromFrame() {
        MrgpArc arc;
        MrgpObject peer;

        //First purge itself from other Nodes' "PeerNodes" table
        while (!this.inArcs.isEmpty()) // Purge itself from in-coming Nodes
        {
            arc = (MrgpArc) this.inArcs.firstElement();
            peer = arc.Src; //Get source Node
            peer.removeOutArc(arc); //Remove output arc from source Node
            // The source's PeerNodes is keyed by its destination, so this object is the key to
            // remove there.
            peer.PeerNodes.remove(this); //Remove self from source node
            this.removeInArc(arc); //Remove all input arcs

            this.panel.removeArc(arc);
            arc = null;
        }

        while (!this.outArcs.isEmpty()) // Purge itself from out-going Nodes
        {
            arc = (MrgpArc) this.outArcs.firstElement();
            peer = arc.Dest; //Get destination Node
            peer.removeInArc(arc); //Remove input arc from destination Node
            this.removeOutArc(arc); //Remove all output arcs (GetOut arcs)
            this.panel.removeArc(arc);
            // Own PeerNodes is keyed by destination, matching how arcs are added on release.
            this.PeerNodes.remove(peer); //Remove destination from own peer table
            arc = null;
        }

        //Remove it from the panel
        this.panel.removeLoop(this);
        this.panel.repaint();
    }

    /**
     * Same arc removal as removeSelfFromFrame, but the Loop stays on the panel.
     */
    void removeArcLoop() {
        MrgpArc arc;
        MrgpObject peer;

        //First purge itself from other Nodes' "PeerNodes" table
        while (!this.inArcs.isEmpty()) // Purge itself from in-coming Nodes
        {
            arc = (MrgpArc) this.inArcs.firstElement();
            peer = arc.Src; //Get source Node

            peer.removeOutArc(arc); //Remove output arc from source Node
            peer.PeerNodes.remove(this); //Remove self from source node
            this.removeInArc(arc); //Remove all input arcs

            this.panel.removeArc(arc);
            arc = null;
        }

        while (!this.outArcs.isEmpty()) // Purge itself from out-going Nodes
        {
            arc = (MrgpArc) this.outArcs.firstElement();
            peer = arc.Dest; //Get destination Node

            peer.removeInArc(arc); //Remove input arc from destination Node
            this.removeOutArc(arc); //Remove all output arcs (GetOut arcs)

            this.panel.removeArc(arc);
            this.PeerNodes.remove(peer); //Remove destination from own peer table

            arc = null;
        }

        this.panel.repaint();
    }

    void miProperty_actionPerformed(ActionEvent e) {
        LoopProperty dlg = new LoopProperty(this);
        Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
       dlg.setSize(new Dimension(573, 507));
        // The size is clamped to the screen only when computing the centred position; the dialog
        // keeps 573x507.
        Dimension frameSize = dlg.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
       
        dlg.setVisible(true);
        dlg.tabsetPanel1.setSelectedIndex(0);
        dlg.tabsetPanel1.setSelectedIndex(1);
        dlg.tabsetPanel1.setSelectedIndex(2);
        dlg.tabsetPanel1.setSelectedIndex(0);
        dlg.show();
    }



}
