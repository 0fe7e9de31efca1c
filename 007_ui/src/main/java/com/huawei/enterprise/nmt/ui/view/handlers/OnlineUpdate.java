/*
 * Runs the external updater program on a background thread. While it runs, the OnlineUpdate
 * variable is set to "disable", and it is set to "enable" after the process exits. The working
 * directory comes from user.dir, read on the calling thread, and the thread launches the jar,
 * drains its output and waits for it to finish.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.ChangeVariableProvider;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * 在线升级角动作事件控制类
 * 
 */
public class OnlineUpdate extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {

        // This is read before the thread starts, so the update folder is resolved against the
        // directory the application was started in.
        final String path = System.getProperty("user.dir");
        Runnable updateRunnable = new Runnable() {

            public void run() {
            	Process process = null;
                try {            	
                	
                	ChangeVariableProvider.getInstance().setChanged("OnlineUpdate","disable");
                	
                	// 调用升级包程序
                    String updateCmd = "cmd /c ..\\jre\\bin\\javaw -jar ToolUpdate.jar";
                    // The working directory is <user.dir>/update, so the relative ..\jre\bin\javaw
                    // resolves to the jre folder next to it, and ToolUpdate.jar is looked up
                    // inside update.
                    process = Runtime.getRuntime().exec(updateCmd, null, new File(path + "/update"));
                    new StreamGobbler(process.getErrorStream(), "ERROR").start();
                    new StreamGobbler(process.getInputStream(), "STDOUT").start();
                    process.waitFor();
                    
                    ChangeVariableProvider.getInstance().setChanged("OnlineUpdate","enable");
                    
                } catch (IOException e) {
                    LogManager.recordLog(LogType.error, e.toString(), e);
                } catch (InterruptedException e) {
                    LogManager.recordLog(LogType.error, e.toString(), e);
                }
            }
        };

        Thread thUpdata = new Thread(updateRunnable);
        thUpdata.start();
        
        return null;
    }
}
