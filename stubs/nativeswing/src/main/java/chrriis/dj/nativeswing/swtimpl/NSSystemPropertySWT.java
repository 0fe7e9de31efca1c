package chrriis.dj.nativeswing.swtimpl;

/**
 * Stand-in for DJ Native Swing's settings held as system properties.
 */
public enum NSSystemPropertySWT
{
    /** Folder of the XULRunner runtime for the browser (the stand-in browser does not use one). */
    WEBBROWSER_XULRUNNER_HOME("nativeswing.webbrowser.xulrunner.home");

    private final String name;

    NSSystemPropertySWT(String name)
    {
        this.name = name;
    }

    public void set(String value)
    {
        System.setProperty(name, value);
    }
}
