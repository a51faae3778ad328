package regal;

import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Checks Regal expressions by tokenizing them and keeping operands, operators and types on a
 * stack. Every operation currently yields NUM_Type.
 */
public class RegalValidator {
	/**
	 * NUMERICAL is the only value getExpressionType returns.
	 */
	final static int NUMERICAL = 1;
	final static int SEMI_SYM = 1;
	
	// pointer to model in existence
	RegalSubModel model;
	
	// reserved keywords
	Vector keyWords;
	
	// Represents the type to be set to expressions
	// resulting from numerical formulas.
	String NUM_Type = "Numerical";
	
	public void setModel(RegalSubModel m)
	{	model=m;
	}
	
	public void setKeyWords(Vector v)
	{	keyWords = v;
	}
	
	public void setKeyWords(String [] kys)
	{	// Loads keyWords from a String array.
		int length;
		length=kys.length;
		
		// Loading the vector
		keyWords=new Vector();
		for(int i=0;i<length;i++)
		{	keyWords.addElement(kys[i]);
		}
	}
	
	/**
	 * Looks only at the first byte of s in the platform charset. "x1" gives true; "1x" and "_a"
	 * give false. An empty string has no first byte and raises ArrayIndexOutOfBoundsException.
	 */
	public boolean isAlphaNumeric(String s)
	{	byte[] temp;
		
		// temp contains the character codes of string s.
		
		temp=s.getBytes();
		
		// Only the first character is checked: it has to be an
		// alphabetical character, with a code between 65 and 90 for
		// uppercase, or between 97 and 122 for lowercase.
		
		if((97<=temp[0] && temp[0]<=122) || (65<=temp[0] &&temp[0]<=90))
		
			return true;
		else
			return false;
	}
	
	/**
	 * True only if every token between operators, parentheses, commas and spaces parses as a
	 * double. "2*(3+4)" gives true, while "" and "()" give false. Because "-" splits tokens,
	 * "1e-5" becomes "1e" and "5" and gives false.
	 */
	public boolean isConstant(String s)
	{	StringTokenizer st;
		String wordDelim="+-*/^(), ";
		Object tmp;
		st=new StringTokenizer(s,wordDelim);
		
		if(!st.hasMoreTokens())
			return false;
		
		while(st.hasMoreTokens())
		{	tmp=st.nextToken();
		
			if(isNumerical((String)tmp)==false)
				return false;
		}
		return true;
	}
	
	/**
	 * Double.valueOf also accepts forms such as "2e3", "1d", "NaN" and "Infinity", and it ignores
	 * surrounding whitespace.
	 */
	public boolean isNumerical(String s)
	{	Double dbl;
		dbl=new Double(0);
		
		try{
			dbl=Double.valueOf(s);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		
	}
	
	// note that the return value here is NOT a symbol!
	public Vector getSymbols(String e)
	{	StringTokenizer st=new StringTokenizer(e,"+-/*^(){},; \r\n\t");
		// Returns each non-numeric, non-keyword token once, in order of first appearance, so
		// "x+y*x-2" gives [x, y].
		Vector retVec;
		String tmp;
		
		retVec=new Vector();
		
		Vector tmpVec;
		tmpVec=new Vector();

		// reserved keywords, skipped when collecting symbols
		tmpVec.addElement("int");
		tmpVec.addElement("double");
		tmpVec.addElement("return");
		
		// Uses these defaults only when no list was given to setKeyWords.
		if(keyWords == null)
			setKeyWords(tmpVec);
		
		while(st.hasMoreTokens())
		{	tmp=st.nextToken();
			if(isNumerical(tmp)==false)
			{	if(keyWords.contains(tmp)==false)
				{	if(retVec.contains(tmp)==false)
					{	retVec.addElement(tmp);
					}
				}
			}
		}
		
		return retVec;
	}
	
	/**
	 * The model parameter hides the field of the same name. The symbols are collected but not
	 * looked up, so the result is always NUMERICAL.
	 */
	public int getExpressionType(String expr, RegalSubModel model)
	{	Vector retVec;
		retVec=getSymbols(expr);
		
		int sz;
		sz=retVec.size();
		// variable to receive string instances in this vector
		String tmpS;
		
		// The symbols are not looked up yet; every expression is numerical.
		for(int i=0;i<sz;i++)
		{	tmpS=(String)retVec.elementAt(i);
		}
		
		return NUMERICAL;
	}
	
	public Hashtable getUseSignature(String sigName)
	{	// This is for the time being a dummy implementation
		// returning an empty table.
		
		Hashtable tmp;
		tmp=new Hashtable();
		return tmp;
	}
	
	/**
	 * Returns null both for a null table and for an absent sName, so the caller can't tell the two
	 * apart.
	 */
	public String getSymbolType(String sName, Hashtable SymbolTable)
	{	String type;
		
		if(SymbolTable != null)
		{	if(SymbolTable.containsKey(sName))
			{	type=(String)SymbolTable.get(sName);
				return type;
			}
			else
				return null;
		}
		else 
			return null;
	}
	
	/**
	 * Makes one pass over the tokens. Operands are replaced by their types, and the stack is
	 * reduced at ")" and ",".
	 */
	public boolean ValidateExpression(String s)
	{	StringTokenizer et;
		
		String opSym="+-*/^";
		String wSpaces="\n\t ";
		
		// delimiters - keep them for manipulations
		et=new StringTokenizer(s,"+-*/^,()\n\t ",true);
		String tmpString;
		
		Stack myStack;
		myStack=new Stack();
		
		tokens:
		while(et.hasMoreTokens())
		{	tmpString=et.nextToken();
			
			// Filter whitespaces, which are returned as delimiters.
			if((wSpaces.indexOf(tmpString)) != -1)
			{       // do nothing here
			}
			
			// "Push every operator into the stack"
			// Apply this as soon as we get an operator
			// in the input stream
			else
				if((opSym.indexOf(tmpString)) != -1)
				{	// s_High could represent either an
					// alphanumeric expression or a numeric expression.
					if(!myStack.empty())
					{	String s_High;
						s_High=(String)myStack.pop();
						// The operand before an operator becomes its type. A name gets
						// getSymbolType with no table and stays as it is when no type is found.
						if(isConstant(s_High))
							myStack.push(new String(NUM_Type));
						else if (isAlphaNumeric(s_High))
						{	// No symbol table is available yet.
							String sType=getSymbolType(s_High,null);
							myStack.push(sType != null ? sType : s_High);
						}
						else
							myStack.push(s_High);
					}
					
					myStack.push(tmpString);
				}
			// On encounter of a Right Parentheses,
			// pop off the stack until encounter of
			// the Left Parentheses, pushed earlier
			// at the other end.
				else if(tmpString.equals(")"))
				{	String typeRight;
					String typeLeft;
					String symbol;
					
					boolean LPDone;
				
					// A ")" with nothing before it has no "(" to match.
					if(myStack.empty())
						return false;
					typeRight=(String)myStack.pop();
					if(isConstant(typeRight))
						myStack.push(new String(NUM_Type));
					else if (typeRight.equals(")"))
						continue;
					else
						myStack.push(typeRight);
					
					LPDone=false;
					while(true)
					{	// The stack ran out before the "(" of this ")".
						if(myStack.empty())
							return false;
						symbol=(String)myStack.pop();
						
						// If nothing is left under the symbol, the symbol is dropped and the next
						// token is read.
						if(myStack.empty())
							continue tokens;
						
						typeLeft=(String)myStack.pop();
						// The reduction stops at the second "(" or "," it meets, after the first
						// one has been consumed.
						if((typeLeft.equals("(") || typeLeft.equals(",")) && LPDone)
							break;
						
						if(typeLeft.equals("("))
						{	LPDone=true;
							if(myStack.empty())
							{	myStack.push(symbol);
								continue tokens;
							}
							String tmpSt;
							tmpSt=(String)myStack.peek();
							// When "(" follows "(", "," or an operator, it was only grouping and
							// the reduced symbol stays. Otherwise the token before "(" is popped
							// as a function name.
							if(tmpSt.equals("(") || tmpSt.equals(",") || (opSym.indexOf(tmpSt) != -1))
							{	myStack.push(symbol);
							}
							else
							{	tmpSt=(String)myStack.pop();
								Vector v = new Vector();
								v.addElement(symbol);
								// This represents a function of (symbol) or
								// function without parameter
								continue tokens;
							}
						}
						else if(typeLeft.equals(","))
						{	LPDone=true;
							// take all the symbols till we meet "("
							Vector v;
							v = new Vector();
							v.addElement(symbol);
						
							// Collects arguments back to "(" and skips commas. The name before "("
							// is then popped.
							try{
								symbol=(String)myStack.pop();
								while(symbol.equals("(")!=true)
								{	if(symbol.equals(","))
										// do nothing
										symbol=(String)myStack.pop();
								
									else
									{	v.addElement(symbol);
										symbol=(String)myStack.pop();
									}
								}
							
								// Pop & discard the token preceding "(".
								typeLeft=(String)myStack.pop();
								continue tokens;
							}catch(NullPointerException e)
							{
								return false;
							}
						}
						else if((opSym.indexOf(typeLeft)) != -1)
						{
							// check type(s)
							// If all the types are valid, it means the
							// type of the operation is NUM
							
							if(myStack.empty())
							{	myStack.push(symbol);
								continue tokens;
							}
							
							typeRight=(String)myStack.pop();
							// Only a name on the left is combined through typeArithmatic.
							// Otherwise both entries are pushed back unchanged.
							if(!isAlphaNumeric(typeRight))
							{	myStack.push(typeRight);
								myStack.push(symbol);
							}
							else
								myStack.push(typeArithmatic(typeRight,symbol,typeLeft));
						}
					}
					// Restores the "(" or "," that stopped the loop beneath the reduced symbol.
					myStack.push(typeLeft);
					myStack.push(symbol);
				}
					// end of handling for dealing with ')'
				else if(tmpString.equals(","))
				{	// A comma is detected
					
					String tmp;
					String typeNext;
					String typeFirst;
					
					typeNext=(String)myStack.pop();
					if(isConstant(typeNext))
							myStack.push(new String(NUM_Type));
					else
							myStack.push(typeNext);
					// Reduces "first op next" groups until "(" or "," is on top. Constants were
					// already turned into NUM_Type above.
					if(isAlphaNumeric(typeNext))
					{	do{
							typeNext=(String)myStack.pop();
							// Reduce the expression till we meet
							// either a "(" or a ",".
							tmp=(String)myStack.pop();
							if(tmp.equals("(") || (tmp.equals(",")))
							{	myStack.push(tmp);
								myStack.push(typeNext);
								break;
									// halt the loop here
	      						}
							typeFirst=(String)myStack.pop();
	      						if (!isAlphaNumeric(typeFirst))
	      						{	myStack.push(typeFirst);
		      							myStack.push(typeNext);
			      				}
	      						else
		      					{	myStack.push(typeArithmatic(typeFirst,typeNext,tmp));
		      					}
							// The typeArithmatic() method assigns a type
							// to the result of an arithmetic operation.
						}while(true);
					}
					// Marks the argument boundary for the ")" handling.
					myStack.push(",");
				}
				// end of handling of comma
				else{
					// operands are pushed as they come
					myStack.push(tmpString);
				}
			}
		
                // False is returned only for a ")" without its "(" and inside the argument loop, so
                // any other input that ends without an exception is accepted.
                return true;
	}
	
	// Returns the type of an arithmetic operation;
	// currently every result is numerical.
	public String typeArithmatic(String tl, String tr,String op)
	{
		// Ignores its operands and operator and returns a new String on each call.
		return new String(NUM_Type);
	}
	

}
