/*
 * Wraps a value, unwrapping a nested Variant; getInt reads numbers, booleans (true is -1) or
 * numeric text.
 */
package com.jacob.com;

/**
 * Stand-in for the JACOB COM variant: wraps one value (a number, boolean, string or Dispatch).
 */
public class Variant
{
    private final Object value;

    public Variant(Object value)
    {
        this.value = value instanceof Variant ? ((Variant) value).value : value;
    }

    public Object getValue()
    {
        return value;
    }

    public Dispatch toDispatch()
    {
        if (value instanceof Dispatch)
        {
            return (Dispatch) value;
        }
        throw new ComFailException("Variant is not a Dispatch: " + value);
    }

    public Dispatch getDispatch()
    {
        return toDispatch();
    }

    public int getInt()
    {
        if (value instanceof Number)
        {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean)
        {
            return ((Boolean) value).booleanValue() ? -1 : 0;
        }
        return Integer.parseInt(String.valueOf(value));
    }

    @Override
    public String toString()
    {
        return String.valueOf(value);
    }
}
