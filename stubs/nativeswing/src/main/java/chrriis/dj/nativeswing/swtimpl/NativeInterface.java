package chrriis.dj.nativeswing.swtimpl;

/**
 * Stand-in for DJ Native Swing's native interface. The stand-in browser is plain Swing, so there
 * is no native peer to start, and the event pump is Swing's own event thread, which keeps the program running once a window is shown.
 */
public final class NativeInterface
{
    private NativeInterface()
    {
    }

    public static void open()
    {
        // No native peer to start.
    }

    /**
     * Returns at once, unlike DJ Native Swing's, which blocks running the event loop.
     */
    public static void runEventPump()
    {
        // Swing's event dispatch thread pumps the events; nothing to run on the caller's thread.
    }
}
