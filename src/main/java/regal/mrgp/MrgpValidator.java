/*
 * Checks MRGP expression strings for well-formed syntax. ValidateExpression tokenizes the text,
 * keeping operators, commas and parentheses as tokens, and reduces it on one stack where operands
 * are replaced by type names. Identifiers are typed through the model's symbol table and function
 * calls through its matchSignature, so setModel must be called before validating text that has
 * identifiers or calls. The smaller helpers classify single tokens as numbers, constant
 * expressions or names, and getSymbols lists the distinct names in a text.
 */
package regal.mrgp;

import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Verifies the syntactical correctness of MRGP expressions.
 */

public class MrgpValidator
{

  /**
   * Expression type codes; each has its own value, so results of getExpressionType can be told apart.
   */
  static final int NUMERICAL = 1;
  static final int SEMI_SYM  = 2;

  MrgpModel model;
  /**
   * Words getSymbols leaves out; null until a setter or the first getSymbols call fills it.
   */
  Vector keyWords;
  /**
   * Type name pushed for numeric operands and returned for every arithmetic result.
   */
  String NUM_Type = "Numerical";

  public void setModel(MrgpModel model)
  {
    this.model = model;
  }

  /**
   * Keeps the caller's Vector itself, so later changes to it show here.
   */
  public void setKeyWords(Vector words)
  {
    keyWords = words;
  }

  /**
   * Copies the array into a new Vector.
   */
  public void setKeyWords(String[] keys)
  {
    int count = keys.length;
    keyWords = new Vector();
    for(int index = 0; index < count; index++)
      keyWords.addElement(keys[index]);
  }

  /**
   * Looks only at the first byte of the text in the platform's default charset and is true for
   * ASCII A-Z or a-z. So "x1" is true, and "1x" and "_x" are false. An empty string has no first
   * byte and throws ArrayIndexOutOfBoundsException.
   */
  public boolean isAlphaNumeric(String text)
  {
    byte[] bytes = text.getBytes();
    byte first = bytes[0];

    if( (97 <= first && first <= 122) ||
        (65 <= first && first <= 90) )
      return true;

    return false;
  }

  /**
   * True when every piece between operators, parentheses, commas and spaces parses as a double:
   * "2*(3+4)" is true and "2*x" is false. "()" has no pieces, so it is false.
   */
  public boolean isConstant(String text)
  {
    StringTokenizer st = new StringTokenizer(text, "+-*/^(), ");

    if(!st.hasMoreTokens())
      return false;

    while(st.hasMoreTokens())
    {
      String token = st.nextToken();

      if(!isNumerical(token))
        return false;
    }

    return true;
  }

  /**
   * Uses Double.valueOf, so forms such as "1e3", "Infinity" and "NaN" also count as numerical.
   */
  public boolean isNumerical(String text)
  {
    Double d = new Double(0);
    try
    {
      d = Double.valueOf(text);
      return true;
    }
    catch(NumberFormatException e)
    {
      return false;
    }
  }

  /**
   * Returns each distinct token, in first-seen order, that is not numeric, not a key word and not
   * int, double or return. For example, "int a = b + a;" yields a, =, b, since = is not a
   * delimiter.
   */
  public Vector getSymbols(String text)
  {
    StringTokenizer st = new StringTokenizer(text, "+-/*^(){},; \r\n\t");
    Vector symbols = new Vector();
    Vector temp = new Vector();
    temp.addElement("int");
    temp.addElement("double");
    temp.addElement("return");
    // These are used as key words when none were set earlier through setKeyWords.
    if(keyWords == null)
      setKeyWords(temp);
    while(st.hasMoreTokens())
    {
      String token = st.nextToken();
      if(!isNumerical(token) && !keyWords.contains(token) && !temp.contains(token) && !symbols.contains(token))
        symbols.addElement(token);
    }

    return symbols;
  }

  public int getExpressionType(String text, MrgpModel model)
  {
    Vector symbols = getSymbols(text);
    int count = symbols.size();
    for(int index = 0; index < count; index++)
    {
     String symbol = (String)symbols.elementAt(index);
    }

    return SEMI_SYM;
  }

  public Hashtable getUseSignature(String text)
  {
    return new Hashtable();
  }

  /**
   * A symbol in the given table wins over the model; a null table skips that step, and a symbol
   * found in neither gives null. model must be set whenever the table lacks the symbol.
   */
  public String getSymbolType(String symbol, Hashtable SymbolTable)
  {
    if(SymbolTable != null)
      if(SymbolTable.containsKey(symbol))
        return (String)SymbolTable.get(symbol);

    if(model.inSymbolTable(symbol))
      return model.getSymbolType(symbol);
    else
      return null;
  }

  /**
   * Reduces the tokens on a stack of operands, their types and operators. A failure while
   * collecting a call's arguments, an unknown symbol before ")", or a scan that leaves an operator
   * last, two operands side by side or an open "(" returns false.
   * Popping an empty stack, as with a leading ")", throws EmptyStackException.
   */
  public boolean ValidateExpression(String expression) 
   {
    // The true flag returns delimiters as tokens, so operators, commas and parentheses reach the
    // cases below; whitespace tokens are then skipped.
    StringTokenizer st   = new StringTokenizer(expression, "+-*/^,()\n\t ", true);
    String operators     = "+-*/^";
    String wspaces       = "\n\t ";
    Stack  stack         = new Stack();
    String previous      = "";

    while(st.hasMoreTokens())
    {
      String token = st.nextToken();

      if(wspaces.indexOf(token) != -1)
        continue;    // ignore whitespaces

      // last is the previous non-whitespace token. After ")" the top of the stack is already a
      // type, so it is not looked up again.
      String last = previous;
      previous = token;

      if(operators.indexOf(token) != -1)  // push operators onto stack
      {
        // The operand under the new operator is first replaced by its type: a constant becomes
        // Numerical and a name becomes its symbol type, while "(" or another operator stays as is.
        if(!stack.empty())
        {
          String id = (String)stack.pop();

          if(isConstant(id))
            stack.push(new String(NUM_Type));
          else
            if(isAlphaNumeric(id) && !last.equals(")"))
              stack.push(getSymbolType(id,null));
            else
              stack.push(id);
        }
        stack.push(token);
        continue;
      }

      // Types the operand on top, then reduces back to the matching "(". A top that is neither a
      // constant nor a name fails, as in "f()", where the top is "(".
      if(token.equals(")"))
      {
        String id = (String)stack.pop();

        if(isConstant(id))
          stack.push(new String(NUM_Type));
        else
          if(id.equals(")"))
            continue;
          else
            if(isAlphaNumeric(id))
              stack.push(model.getSymbolType(id));
            else
            {
              System.err.println("Unknown symbol before )");
              return false;
            }

        String sym, op;
        boolean LPDone = false;

        // reduce the stack back to the matching opening parenthesis
        for(;;)
        {
          sym = (String)stack.pop();

          if(stack.empty())
            break;

          op = (String)stack.pop();

          // Once a group is closed, the next "(" or "," belongs to an enclosing group, so it is
          // put back for that group's own ")".
          if((op.equals("(") || op.equals(",")) && LPDone)
          {
              stack.push(op);
              stack.push(sym);
              break;
          }        

          if(op.equals("("))
          {
            LPDone = true;
            if(stack.empty())
            {
              stack.push(sym);
              break;
            }

            // A name under the "(" marks a one-argument call: for "f(a)" the stack f ( T becomes
            // the type matchSignature gives for f with [T]. After "(", "," or an operator the
            // group is plain parentheses, so the type is pushed back and the loop goes on.
            String prev = (String)stack.peek();
            if(prev.equals("(") || prev.equals(",") || operators.indexOf(prev) != -1)
            {
              stack.push(sym);
              continue;
            }
            prev = (String)stack.pop();

            Vector arguments = new Vector();
            arguments.addElement(sym);

            String type = model.matchSignature(prev,arguments);

            stack.push(type);
            break;
          }

          // Several arguments are popped back to "(", skipping commas, so they arrive last first:
          // "g(a,b)" calls matchSignature with [type of b, type of a]. A null type popped here
          // makes sym.equals throw NullPointerException, which yields false.
          if(op.equals(","))
          {
            LPDone = true;
            Vector arguments = new Vector();
            arguments.addElement(sym);

            try
            {
              sym = (String)stack.pop();

              while(!sym.equals("("))
              {
                if(sym.equals(","))
                {
                  sym = (String)stack.pop();
                  continue;
                }

                arguments.addElement(sym);

                sym = (String)stack.pop();
              }

              String prev = (String)stack.pop();

              String type = model.matchSignature(prev,arguments);

              stack.push(type);
              break;
            }
            catch(NullPointerException e)
            {
              return false;
            }
          }

          if(operators.indexOf(op) != -1)
          {
            // An operator with nothing below it is a leading sign and is dropped, so "-(a)"
            // reduces to the type of a alone.
            if(stack.empty())
            {
              stack.push(sym);
              break;
            }

            String prev = (String)stack.pop();

            // Type names start with letters, so a letter-led item below the operator is a left
            // operand and the pair is combined. Anything else, such as "(", is put back.
            if(isAlphaNumeric(prev))
              stack.push(typeArithmatic(prev,sym,op));
            else
            {
              stack.push(prev);
              stack.push(sym);
              continue;
            }
          }
        }
        continue;
      }

      // A comma closes one argument: the operand is typed and reduced down to the nearest "(" or
      // ",". That boundary is restored with the result and a new "," on top, so the ")" case can
      // later collect every argument.
      if(token.equals(","))
      {
        String id = (String)stack.pop();

        if(isConstant(id))
          stack.push(new String(NUM_Type));

        if(isAlphaNumeric(id))
          stack.push(model.getSymbolType(id));

        String sym, op;

        for(;;)
        {
          sym = (String)stack.pop();
          op = (String)stack.pop();

          if(op.equals("(") || op.equals(","))
          {
            stack.push(op);
            stack.push(sym);
            stack.push(",");
            break;
          }

          String prev = (String)stack.pop();

          if(isAlphaNumeric(prev))
            stack.push(typeArithmatic(prev,sym,op));
          else
          {
            stack.push(prev);
            stack.push(sym);
            continue;
          }
        }
        continue;
      }
      // Names, numbers and "(" are pushed as they come and typed later.
      stack.push(token);
    }
    // What is left must be operands joined by operators: none ends it, no two operands stand side
    // by side, and no "(" or "," is left open.
    boolean operand = false;
    for(int index = 0; index < stack.size(); index++)
    {
      String item = (String)stack.elementAt(index);
      // A null entry, such as a type the model could not supply, counts as an operand.
      boolean isOperand = item == null || operators.indexOf(item) == -1;
      if("(".equals(item) || ",".equals(item) || (operand && isOperand))
        return false;
      operand = isOperand;
    }
    // For "a+b" the stack ends as type of a, +, b, which ends with an operand and passes; "a+"
    // ends with + and fails.
    return stack.empty() || operand;
  }

   /**
    * Every arithmetic pair gets the numerical type, whatever the two operand types and the
    * operator.
    */
   public String typeArithmatic(String type1, String type2, String op)
  {
    return new String(NUM_Type);
  }
}
