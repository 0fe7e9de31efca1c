package com.jacob.com;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for a JACOB IDispatch reference. A dispatch object answers named members; the
 * stand-in host objects override {@link #member}. Member names are matched case-insensitively,
 * as COM does. The base object is a plain property bag.
 */
public class Dispatch
{
    /** Values put on this object (lower-case names). */
    protected final Map<String, Object> properties = new HashMap<String, Object>();

    /**
     * Answers a member call or property get.
     *
     * @param name lower-case member name
     * @param args arguments (unwrapped from Variants)
     * @return result value, null for none
     */
    protected Object member(String name, Object[] args)
    {
        if (args.length == 0 && properties.containsKey(name))
        {
            return properties.get(name);
        }
        throw new ComFailException("Unknown member " + name + " of " + getClass().getSimpleName());
    }

    /**
     * Sets a property.
     *
     * @param name lower-case property name
     * @param value value (unwrapped)
     */
    protected void putMember(String name, Object value)
    {
        properties.put(name, value);
    }

    public static Variant call(Dispatch dispatch, String name, Object... args)
    {
        return new Variant(dispatch.member(name.toLowerCase(Locale.ROOT), unwrap(args)));
    }

    public static Variant get(Dispatch dispatch, String name)
    {
        return call(dispatch, name);
    }

    public static void put(Dispatch dispatch, String name, Object value)
    {
        dispatch.putMember(name.toLowerCase(Locale.ROOT), unwrap(new Object[] {value})[0]);
    }

    /**
     * Flags and the errors array are ignored, so every invoke is a call; JACOB passes the flags to
     * IDispatch::Invoke.
     */
    public static Variant invoke(Dispatch dispatch, String name, int flags, Object[] args, int[] errors)
    {
        return call(dispatch, name, args);
    }

    private static Object[] unwrap(Object[] args)
    {
        Object[] values = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++)
        {
            values[i] = args[i] instanceof Variant ? ((Variant) args[i]).getValue() : args[i];
        }
        return values;
    }
}
