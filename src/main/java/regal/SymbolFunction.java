package regal;

import java.util.Vector;

/**
 * A function symbol whose vParam lists the expected parameter types in call order.
 */
public class SymbolFunction extends Symbol
{
    Vector vParam; // parameter types expected 0..n according to order
    int numLine = 0;
    
    public SymbolFunction(String name, Vector param, String body)
    {
        super(name);
        super.setSymType(FUNCTION);
        // Stores the caller's Vector itself, so later changes to it show up here.
        this.vParam = param;
        this.body = body;
    }
    /**
     * pType becomes the value type and vParam stays null. getParamString and isValidUsage need
     * setParamTypes first, while getParamNum returns 0.
     */
    public SymbolFunction(String name, String param,String body,String pType)
    {
        super(name,pType,FUNCTION);
        this.param = param;
        this.body = body;
    }
    // pass the type of parameter passed in to be used to check
    // whether function prototype is valid when trying to use.

    public void setParam(String param)
    {
        this.param = param;
    }
    public String getParam()
    {
        return this.param;
    }
    public void setBody(String body)
    {
        this.body = body;
    }
    public String getBody()
    {
        return this.body;
    }
    public void setParamTypes(String s[])
    {
        int size = s.length;
        this.vParam = new Vector();
        for (int i=0;i<size;i++)
        {
            vParam.addElement(s[i]);
        }
    }
    public void setParamTypes(Vector v)
    {
        this.vParam = v;

    }
    public Vector getParamTypes()
    {
        return this.vParam;
    }

    /**
     * Joins the types with ", ", so ["Numerical","Logical"] gives "Numerical, Logical". No
     * parameters give "".
     */
    public String getParamString()
    {
        String s = "";
        int size = vParam.size();
        for (int i=0;i<size;i++)
        {
            if (i==0)
            {
                s = (String)vParam.elementAt(i);
            }
            else
            {
                s += ", ";
                s += (String)vParam.elementAt(i);
            }
        }
        return s;
    }
    public int getParamNum()
    {
        if(this.vParam != null)
        {
            return this.vParam.size();
        }
        else
        {
            return 0;
        }
    }
    // return true or false depending on whether
    // the usage passed in is right or not.
    public boolean isValidUsage(String s[])
    {
        // Count, order and exact case-sensitive spelling must all match, so ["A","B"] checked
        // against ["B","A"] is false.
        int number = vParam.size();
        
        if (number != s.length)
        {
            return false;
        }
        String paramType;
        for (int i = 0; i<number; i++)
        {
            paramType = (String)vParam.elementAt(i);
            if (!paramType.equals(s[i]))
            {
                return false;
            }
        }
    // got to here means it's valid.
        return true;
    }

}
