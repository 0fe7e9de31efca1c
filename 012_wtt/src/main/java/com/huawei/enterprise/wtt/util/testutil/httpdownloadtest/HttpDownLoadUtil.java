/*
 * Sets up a download task from a URL, a directory, a file name and a thread count. start() then
 * runs a Transporter on that task in a new thread. Each calcTime call has a TaskRefreshTimer
 * recompute the task's times, percentages and speeds. Both objects share the one HttpTransportTask
 * that getCurrentDownLoadInfo returns, and calcTime needs start() to have run first, since that is
 * where taskRefresh is created.
 */
package com.huawei.enterprise.wtt.util.testutil.httpdownloadtest;

import com.huawei.enterprise.unikit.common.log.UniKitLog;

/**
 * HttpDownloadUtil class
 *
 */
public class HttpDownLoadUtil
{
    //log
    private static UniKitLog log = new UniKitLog(HttpDownLoadUtil.class);
    
    private HttpTransportTask task = new HttpTransportTask();
    
    private Transporter transport = null;
    
    private Thread thread;
    
    private TaskRefreshTimer taskRefresh;
    
    /**
     * Constructor function
     * @param url  URL
     * @param dir  Download directory
     * @param fileName Download name
     * @param threadCount Thread count
     */
    public HttpDownLoadUtil(String url , String dir , String fileName, Integer threadCount)
    {
        // The URL and directory are set before the thread count because setThreadCount builds the
        // per-thread sub tasks from the URL and directory held at that moment.
        task.setStrUrl(url);
        task.setDir(dir);
        task.setFileName(fileName);
        task.setThreadCount(threadCount);
        task.setEnable(true);
        task.setFileSize(0);
        task.setStartTime(0);
        task.setEndTime(0);
    }
    
    public Transporter getTransport()
    {
        return transport;
    }
    
    public void setTransport(Transporter transport)
    {
        this.transport = transport;
    }
    
    /**
     * http download method
     */
    public void start()
    {   
        log.info("start");
        transport = new Transporter(task);
        thread = new Thread(transport);
        taskRefresh = new TaskRefreshTimer(task);
        thread.start();
    }

    
    public HttpTransportTask getCurrentDownLoadInfo()
    {
        return task;
    }
    
    public void calcTime()
    {
        long curTime = System.currentTimeMillis();
        taskRefresh.caculate(curTime);
    }
}
