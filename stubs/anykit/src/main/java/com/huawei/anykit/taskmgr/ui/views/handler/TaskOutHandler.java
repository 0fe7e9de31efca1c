package com.huawei.anykit.taskmgr.ui.views.handler;

/**
 * Stand-in for the anykit task manager's task output store: the last task output a plug-in
 * handed over.
 */
public final class TaskOutHandler
{
    private static String infos = "";

    private TaskOutHandler()
    {
    }

    public static void setInfos(String infos)
    {
        TaskOutHandler.infos = infos;
    }
}
