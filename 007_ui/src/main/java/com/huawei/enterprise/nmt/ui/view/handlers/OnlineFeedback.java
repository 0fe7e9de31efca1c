/*
 * Opens a fixed feedback web address in the system's URL handler without blocking the workbench.
 * execute starts a new thread, which launches the command, reads the process output and waits for
 * the process to exit.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.io.IOException;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

/**
 * 在线反馈角动作事件控制类
 * 
 */
public class OnlineFeedback extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        Runnable bbsRunnable = new Runnable() {

            public void run() {
            	Process process = null;
                try {
                    String strBBS = "http://support.vendor.example/ecommunity/index.php?app=" + "bbs&mod=Index&act=post&tclass=409&class=1009,2411";
                    // Giving the address to rundll32 with url.dll's FileProtocolHandler passes it
                    // to the default program registered for it, so this only works on Windows.
                    String cmdstr = "rundll32 url.dll,FileProtocolHandler " + strBBS;
                    process = Runtime.getRuntime().exec(cmdstr);
                    // Both output streams go to StreamGobbler threads that start before waitFor,
                    // because a child process that fills an unread pipe can stall, and waitFor
                    // would then never return.
                    new StreamGobbler(process.getErrorStream(), "ERROR").start();
                    new StreamGobbler(process.getInputStream(), "STDOUT").start();
                    process.waitFor();
                } catch (IOException e) {
                    LogManager.recordLog(LogType.error, e.toString(), e);
                } catch (InterruptedException e) {
                    LogManager.recordLog(LogType.error, e.toString(), e);
                }
            }
        };

        // execute returns at once, so IO and interrupt failures show up only in the log.
        Thread thUpdata = new Thread(bbsRunnable);
        thUpdata.start();

        return null;
    }


}
