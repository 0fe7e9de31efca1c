package com.huawei.enterprise.unikit.util.fileutil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

/**
 * Run winOnTop to make gui windows on top of screen
 * 
 */
public final class RunWinTop
{
    
    private static UniKitLog logger = new UniKitLog(RunWinTop.class);
    
    /**
     * Lazy singleton; getInstance is synchronized, but runWinOnTop and destoryProcess are not.
     */
    private static RunWinTop instance;

    private Process process = null;
    
    /**
     * RunWinTop Constructor.
     * 
     */
    private RunWinTop()
    {
        
    }

    /**
     * Get instance for RunWinTop
     * 
     * @return RunWinTop
     */
    public static synchronized RunWinTop getInstance()
    {
        if (instance == null)
        {
            instance = new RunWinTop();
        }
        return instance;
    }

    /**
     * Make gui windows to show on top of screen
     */
    public void runWinOnTop()
    {
        // Starts at most one child process until destoryProcess clears this field.
        if (process != null)
        {
            return;
        }
        Runtime rt = null;
        String winPath = "winOnTop";
        rt = Runtime.getRuntime();
        try
        {
            // Runs by bare name, so the executable is looked up through the system PATH. A failure
            // leaves process null, so a later call retries.
            process = rt.exec(winPath);
        }
        catch (Exception e)
        {
            logger.info("Error my exec ");
        }
    }

    /**
     * 
     * destroy the winOnTop process
     */
    public void destoryProcess()
    {
        if (process != null)
        {
            process.destroy();
            process = null;
        }
        
    }
}
