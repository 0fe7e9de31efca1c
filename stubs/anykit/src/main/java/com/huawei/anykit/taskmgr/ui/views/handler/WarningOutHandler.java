package com.huawei.anykit.taskmgr.ui.views.handler;

/**
 * Stand-in for the anykit task manager's warning output store: the last warnings, the linked
 * path and the time of the last link click a plug-in handled.
 */
public final class WarningOutHandler
{
    private static String warns = "";

    private static String property;

    private static int time;

    private WarningOutHandler()
    {
    }

    public static void setWarns(String warns)
    {
        WarningOutHandler.warns = warns;
    }

    public static void setProperty(String property)
    {
        WarningOutHandler.property = property;
    }

    public static int getTime()
    {
        return time;
    }

    public static void setTime(int time)
    {
        WarningOutHandler.time = time;
    }
}
