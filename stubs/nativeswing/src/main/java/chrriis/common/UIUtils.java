package chrriis.common;

import javax.swing.UIManager;

/**
 * Stand-in for DJ Native Swing's UI helpers: only the choice of the look and feel.
 */
public final class UIUtils
{
    private UIUtils()
    {
    }

    /**
     * Uses the platform's look and feel; the current one stays when it cannot be set.
     */
    public static void setPreferredLookAndFeel()
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
            // The current look and feel stays.
        }
    }
}
