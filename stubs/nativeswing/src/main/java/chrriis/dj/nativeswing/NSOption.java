package chrriis.dj.nativeswing;

/**
 * Stand-in for DJ Native Swing's component option: an option, named by its id, handed to a
 * component when it is built (for example the web browser's runtime choice).
 */
public class NSOption
{
    private final Object optionID;

    public NSOption(Object optionID)
    {
        this.optionID = optionID;
    }
}
