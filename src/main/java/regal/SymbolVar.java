package regal;

/**
 * A variable symbol (symType VARIABLE) whose value is the expression text kept in Symbol's value.
 */
public class SymbolVar extends Symbol
{
    public SymbolVar(String name, String value)
    {
        super(name);
        super.setSymType(VARIABLE);
        this.value = value;
    }
    public void setValue(String value)
    {
        this.value = value;
    }
    public String getValue()
    {
        return this.value;
    }
}
