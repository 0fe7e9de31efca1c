package com.jacob.com;

/**
 * Stand-in for JACOB's COM apartment handling; the stand-in host programs need no apartment.
 */
public final class ComThread
{
    private ComThread()
    {
    }

    /**
     * Empty here; JACOB initializes COM on this thread.
     */
    public static void InitSTA()
    {
    }

    public static void Release()
    {
    }
}
