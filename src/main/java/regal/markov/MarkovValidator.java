package regal.markov;

import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Checks expression syntax and derives types for symbols through the model's symbol table and
 * signatures.
 */
public class MarkovValidator {

  /**
   * Both constants equal 1, so the two types cannot be told apart by value.
   */
  static final int NUMERICAL = 1, SEMI_SYM = 1;
  MarkovModel model;
  Vector keyWords;

  String NUM_Type = "Numerical";

  public MarkovValidator() {
  }

  public void setModel(MarkovModel model) {
    this.model = model;
  }

  public void setKeyWords(Vector v) {
    keyWords = v;
  }

  public void setKeyWords(String[] kys) {
    int i = kys.length;
    keyWords = new Vector();
    for (int j = 0; j < i; j++) {
      keyWords.addElement(kys[j]);
    }
  }

  /*
   * Returns false if the property name dont start with a letter
   */
  public boolean isAlphaNumeric(String text) {
    // Only the first byte is tested, against ASCII 'a'-'z' (97-122) and 'A'-'Z' (65-90). An empty
    // string throws.
    byte[] bytes = text.getBytes();
    byte first = bytes[0];

    if ( (97 <= first && first <= 122) || (65 <= first && first <= 90)) {
      return true;
    }
    return false;
  }

  /*Check if the text is a constant */
  public boolean isConstant(String text) {
    StringTokenizer st;
    String token;

    // "2*(3+1)" splits into 2, 3 and 1, which are all numbers, so it is a constant. A string with
    // no tokens is not.
    st = new StringTokenizer(text, "+-*/^(), ");

    if (st.hasMoreTokens() == false) {
      return false;
    }

    while (st.hasMoreTokens()) {
      token = st.nextToken();
      if (isNumerical(token) == false) {
        return false;
      }
    }

    return true;
  }

  /*Check if the text is a number*/
  public boolean isNumerical(String text) {
    Double d = new Double(0);

    try {
      // Anything Double.valueOf accepts counts as numerical, such as "1e3" or "NaN".
      d = Double.valueOf(text);
    }
    catch (NumberFormatException e) {
      return false;
    }

    return true;
  }

  /*
   *Returns a vector of unique variables in the expression
   */
  public Vector getSymbols(String text) {
    StringTokenizer st;
    String token;
    Vector v;
    Vector temp;

    // Every call adds int, double and return to any keyword list set earlier. "x+2*y+x" gives [x, y].
    st = new StringTokenizer(text, "+-/*^(){},; \r\n\t");
    v = new Vector();
    temp = new Vector();
    temp.addElement("int");
    temp.addElement("double");
    temp.addElement("return");
    if (keyWords != null) {
      temp.removeAll(keyWords);
      temp.addAll(keyWords);
    }

    setKeyWords(temp);

    while (st.hasMoreTokens()) {
      token = st.nextToken();
      if (isNumerical(token) == false && keyWords.contains(token) == false &&
          v.contains(token) == false) {
        v.addElement(token);
      }
    }

    return v;
  }

  public int getExpressionType(String text, MarkovModel model) {
    Vector v;
    int i;
    String s;

    v = getSymbols(text);
    i = v.size();
    for (int j = 0; j < i; j++) {
      s = (String) v.elementAt(j);
    }

    return SEMI_SYM;
  }

  public Hashtable getUseSignature(String text) {
    return new Hashtable();
  }

  public String getSymbolType(String symbol, Hashtable SymbolTable) {
    // Membership and lookup below are both by key.
    if (SymbolTable != null && SymbolTable.containsKey(symbol) == true) {
      return (String) SymbolTable.get(symbol);
    }

    else if (model.inSymbolTable(symbol)) {
      return model.getSymbolType(symbol);
    }

    return null;
  }

  /* Expression Validation Routine
     Types:
     ------
     Numerical is plain numbers without brackets, evaluatible at the compile time
     Semisymbolic is symbolic but involving numbers atleast once, the ones used as operators
   */

  public boolean ValidateExpression(String expression) {
    StringTokenizer st;
    String token, operators, wspaces, s, s1, prev;
    Stack stack;
    boolean LPDone;

    // Delimiters are returned as tokens, so operators, brackets and commas drive the stack.
    st = new StringTokenizer(expression, "+-*/^,()\n\t ", true);

    operators = "+-*/^"; /*operators*/
    wspaces = "\n\t ";

    stack = new Stack();

    while (st.hasMoreTokens()) {
      token = st.nextToken();

      /*Let us forget the white spaces*/
      if (wspaces.indexOf(token) != -1) {
        continue;
      }

      /*Operators are considered a special case and is dealt slightly different
        from general functions*/
      else if (operators.indexOf(token) != -1) {
        if (!stack.empty()) {

          /*We get our previous stack guy*/
          s = (String) stack.pop();

          /*If it is a constant, we will simply bind its type*/
          if (isConstant(s)) {
            stack.push(new String(NUM_Type));
          }
          /*Else we will get his type from the symbol table*/
          else if (isAlphaNumeric(s)) {
            stack.push(model.inSymbolTable(s) ? getSymbolType(s, null) : s);
          }

          else {
            stack.push(s);
          }
        }
        stack.push(token);
      }
      /*A function argument list was complete, we have to search for the function
        name involved. XXX_P_0 is an example of that*/
      else if (token.equals(")")) {
        s = (String) stack.pop();

        if (isConstant(s)) {
          stack.push(new String(NUM_Type));
        }

        else if (s.equals(")")) { /*nested functional activation*/
          continue;
        }

        else if (isAlphaNumeric(s)) {
          stack.push(model.inSymbolTable(s) ? model.getSymbolType(s) : s);
        }

        else {
          System.err.println("Unknown symbol before )");
          return false;
        }

        LPDone = false;
        /*pop unless we have ( and ) matched*/
        while (true) {
          /*get the last function*/
          s = (String) stack.pop();

          /*if there is nothing to push we shall bail*/
          if (stack.empty()) {
            break;
          }

          /*we checkout the ( and ,*/
          s1 = (String) stack.pop();

          // Once one "(" is consumed, a further "(" or "," belongs to the enclosing level and is
          // put back.
          if ( (s1.equals("(") || s1.equals(",")) && LPDone) {
            stack.push(s1);
            stack.push(s);
            break;
          }

          /*first ( found: a one-argument function call is bound to its
            signature type, otherwise the value is put back*/
          else if (s1.equals("(")) {
            LPDone = true;
            if (stack.empty()) {
              stack.push(s);
              break;
            }
            prev = (String) stack.peek();
            // A "(" preceded by "(", "," or an operator is only grouping, so the value is kept as
            // it is.
            if (prev.equals("(") || prev.equals(",") ||
                operators.indexOf(prev) != -1) {
              stack.push(s);
              continue;
            }
            prev = (String) stack.pop();
            Vector v = new Vector();
            v.addElement(s);
            s = model.matchSignature(prev, v);
            stack.push(s);
            break;
          }
          /*if we found , we have to pop until ( is not found and we should
            maintain a log for the signature*/
          else if (s1.equals(",")) {
            // Arguments are popped last first, so v holds them in reverse order.
            LPDone = true;
            Vector v = new Vector();
            v.addElement(s);
            try {
              s = (String) stack.pop();
              while (!s.equals("(")) {
                if (s.equals(",")) {
                  s = (String) stack.pop();
                  continue;
                }
                v.addElement(s);
                s = (String) stack.pop();
              }

            s = (String) stack.pop();
              s = model.matchSignature(s, v);
              stack.push(s);
              break;
            } catch (NullPointerException e) {
              return false;
            }
          }

          /*operators are evaluated*/
          else if (operators.indexOf(s1) != -1) {
            if (stack.empty()) {
              stack.push(s);
              break;
            }
            prev = (String) stack.pop();
            // Two operands are combined only when the left one is a name. Otherwise both are
            // pushed back.
            if (!isAlphaNumeric(prev)) {
              stack.push(prev);
              stack.push(s);
              continue;
            }
            s = typeArithmatic(prev, s, s1);
            stack.push(s);
          }
        }
      }

      /*, * has been found which is purely used for function definitions*/
      else if (token.equals(",")) {
        s = (String) stack.pop();

        if (isConstant(s)) {
          stack.push(new String(NUM_Type));
        }
        if (isAlphaNumeric(s)) {
          stack.push(model.inSymbolTable(s) ? model.getSymbolType(s) : s);
        }

        /*just pop ( and ) matched region was shall evaluate the type*/
        while (true) {
          s = (String) stack.pop();
          s1 = (String) stack.pop();
          if (s1.equals("(") || s1.equals(",")) {
            break;
          }
          prev = (String) stack.pop();
          if (!isAlphaNumeric(prev)) {
            stack.push(prev);
            stack.push(s);
            continue;
          }
          s = typeArithmatic(prev, s, s1);
          stack.push(s);
        }
        stack.push(s1);
        stack.push(s);
        /*put back the ,*/
        stack.push(",");
      }

      /*a symbol*/
      else {
        stack.push(token);
      }
    }
    // What is left must be operands joined by operators: none ends it, no two operands stand side
    // by side, and no "(" or "," is left open. A ")" too many surfaces as an exception from
    // Stack.pop rather than false.
    boolean operand = false;
    for (int j = 0; j < stack.size(); j++) {
      s = (String) stack.elementAt(j);
      boolean isOperand = s == null || operators.indexOf(s) == -1;
      if ("(".equals(s) || ",".equals(s) || (operand && isOperand)) {
        return false;
      }
      operand = isOperand;
    }
    return stack.empty() || operand;
  }

  /*This is where the binary operations are evaluated*/
  public String typeArithmatic(String type1, String type2, String op) {
    /*numeric takes the highest*/
    return new String(NUM_Type);
  }
}
