package regal;

/**
 * A constant symbol (symType CONSTANT) whose value is kept in Symbol's value.
 */
public class SymbolConstant extends Symbol
{
    public SymbolConstant(String name, String value)
    {
        super(name);
        super.setSymType(CONSTANT);
        this.value = value;
    }
    public String getValue()
    {
        return this.value;
    }
}
