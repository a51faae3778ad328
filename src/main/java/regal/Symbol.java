package regal;

/*
 * Class Symbol
 * This is the super class that describes different types of symbols that
 * can be used in a Regal expression.
 */

public class Symbol{
	String name;
    public int symType;      // type of symbol (VARIABLE, FUNCTION or CONSTANT)
    String valueType;   // type of value (numerical, logical etc.)
    /**
     * These are the values of symType. The constructors without a type give VARIABLE.
     */
    static int VARIABLE=0;
    static int FUNCTION=1;
    static int CONSTANT=2;
    /**
     * symType codes as the analysis frame reads them: an expression (a variable) or a function.
     */
    static final int EXPR_TYPE=0;
    static final int FUNCTION_TYPE=1;
    public String value ; // for constants NUMBER, TIME,...
    String param;
    String body;
    
    /**
     * Defaults to a VARIABLE with value type "NUMERICAL".
     */
    public Symbol(String name)
    {
        this.name = name;
        this.valueType="NUMERICAL";
        this.symType=VARIABLE;
    }
    public Symbol(String name,String valueType)
    {
        this.name = name;
        this.valueType=valueType;
        this.symType=VARIABLE;
    }
    public Symbol(String name,String valueType,int type)
    {
        this.name = name;
        this.valueType=valueType;
        this.symType=type;
    }
    /**
     * True only for VARIABLE (symType 0). Functions and constants are not scalar.
     */
    public boolean isScalar()
    {
    	if(this.symType==VARIABLE) 
    		return true;
    	return false; 
    }
    // get the name of the symbol
    public String getName()
    {
        return this.name;
    }
    
    // set the symbol name
    public void setName(String name)
    {
        this.name = name;
    }
    
    // get the value type of the symbol
    public String getValueType()
    {
        return this.valueType;
    }
    
    // set the value type of the symbol
    public void setValueType(String valueType)
    {
        this.valueType = valueType;
    }
    
    // return the specific symbol type; can be compared with 
    // 0,1 or 2 to identify the symbol type.
    public int getSymType()
    {
        return this.symType;  
    }
    
    // set the symbol type. To be used as a constant, variable
    // or function currently.
    public void setSymType(int type)
    {
        this.symType = type;
    }
}
