package com.jacob.com;

/**
 * Stand-in for JACOB's failure of a COM call (unknown object or member, failing host program).
 */
public class ComFailException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    /**
     * Carries no HRESULT, unlike JACOB's.
     */
    public ComFailException(String message)
    {
        super(message);
    }

    public ComFailException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
