/*
 * Turns the raw counters in a download task and its per-thread sub tasks into derived figures:
 * elapsed time, percent done, current speed, average speed and time left. Each caculate call makes
 * four passes in a fixed order over the same sub task array and writes the results back into the
 * task objects. The speed pass stores the current sample as the baseline for the next call.
 */
package com.huawei.enterprise.wtt.util.testutil.httpdownloadtest;

/**
 * TaskRefreshTimer class
 *
 */
public class TaskRefreshTimer
{
    private HttpTransportTask task;

    /**
     * TaskRefreshTimer method
     * 
     * @param task
     *            HttpTransportTask value
     */
    public TaskRefreshTimer(HttpTransportTask task)
    {
        this.task = task;
    }

    /**
     * calculate method
     * 
     * @param curTime
     *            long value
     */
    public void caculate(long curTime)
    {
        HttpTransportTask subTask[] = task.getSubTask();
        caculatePassTime(subTask, curTime); // calculate passing time method
        
        caculatePercent(subTask); // calculate percent method
        
        caculateRealSpeed(subTask, curTime); // calculate real speed method
        
        // This pass must stay last, because it reads the downloaded total set by caculatePercent
        // and the pass time set by caculatePassTime.
        caculateAvgSpeed(subTask); // calculate average speed method
    }
    
    /**
     * caculatePassTime method
     * @param subTask HttpTransportTask[] value
     * @param curTime long value
     */
    private void caculatePassTime(HttpTransportTask subTask[], long curTime)
    {
        for (int i = 0; i < subTask.length; i++)
        {
            // End time stays 0 while a sub task runs, so the difference comes out negative and
            // curTime is used instead.
            long passTime = subTask[i].getEndTime() - subTask[i].getStartTime();
            
            if (passTime < 0) // thread download not over yet
            {
                passTime = curTime - subTask[i].getStartTime();
            }
            // Calculate the used time
            subTask[i].setPassTime(passTime);
        }
        
        long passTime = task.getEndTime() - task.getStartTime();
        if (passTime < 0)
        {
            passTime = System.currentTimeMillis() - task.getStartTime();
        }
        task.setPassTime(passTime);
    }
    
    /**
     * caculatePercent method
     * @param subTask HttpTransportTask[] value
     */
    private void caculatePercent(HttpTransportTask subTask[])
    {
        long downloaded = 0;
        for (int i = 0; i < subTask.length; i++)
        {
            // Sub tasks with no known size are skipped, both for their own percent and for the
            // total. Example: 300 of 1200 bytes gives 300*100/1200 = 25.
            if (subTask[i].getFileSize() > 0)
            {
                subTask[i].setPercent((subTask[i].getDownloaded() * 100)
                        / subTask[i].getFileSize());
                downloaded += subTask[i].getDownloaded();
            }
        }
        
        task.setDownloaded(downloaded);
        if (task.getFileSize() > 0)
        {
            task.setPercent((downloaded * 100) / task.getFileSize());
        }
        else
        {
            task.setPercent(0);
        }
    }
    
    /**
     * caculateRealSpeed method
     * @param subTask HttpTransportTask[] value
     * @param curTime long value
     */
    private void caculateRealSpeed(HttpTransportTask subTask[], long curTime)
    {
        long allDownloaded = 0;
        long lastDownloaded = 0;
        for (int i = 0; i < subTask.length; i++)
        {
            long preTime = subTask[i].getLastDownloadTime();
            if (preTime == 0)
            {
                preTime = subTask[i].getStartTime();
            }
            // Only sub tasks whose end time is still 0 are sampled, so a finished thread adds
            // nothing to the overall speed and keeps its last real speed.
            if (subTask[i].getEndTime() == 0)
            {
                long duration = curTime - preTime;
                allDownloaded += subTask[i].getDownloaded();
                lastDownloaded += subTask[i].getLastDownloaded();
                // Example: 51200 bytes more than the last sample over 500 ms gives
                // 51200*1000/500/1024 = 100 KB/s. Integer division truncates, so rates under 1
                // KB/s show as 0.
                if (duration > 0)
                {
                    // Unit changes to KB
                    long realSpeed = ((subTask[i].getDownloaded() - subTask[i]
                            .getLastDownloaded())
                            * 1000 / duration) / 1024;
                    subTask[i].setRealSpeed(realSpeed);
                }
                subTask[i].setLastDownloadTime(curTime);
                subTask[i].setLastDownloaded(subTask[i].getDownloaded());
            }
        }
        
        // The task's last download time starts at 0, so on the first call the duration spans all
        // of epoch time and the overall speed comes out near 0.
        long duration = curTime - task.getLastDownloadTime();
        long realSpeed = 0;
        if (duration > 0)
        {
            realSpeed = ((allDownloaded - lastDownloaded) * 1000 / duration) / 1024;
        }
        // calCount is the number of consecutive calls with zero overall speed; any nonzero sample
        // resets it.
        if (realSpeed == 0)
        {
            int count = task.getCalCount();
            task.setCalCount(++count);
        }
        else
        {
            task.setCalCount(0);
        }
        task.setRealSpeed(realSpeed);            
        task.setLastDownloadTime(curTime);
        task.setLastDownloaded(allDownloaded);
    }
    
    /**
     * caculateAvgSpeed method
     * @param subTask HttpTransportTask[] tasks
     */
    private void caculateAvgSpeed(HttpTransportTask subTask[])
    {
        for (int i = 0; i < subTask.length; i++)
        {
            long duration = 0;
            long endTime = subTask[i].getEndTime();
            long startTime = subTask[i].getStartTime();
            // End before start means the sub task is still running. Equal times leave the duration
            // at 0, so that sub task is skipped.
            if (endTime < startTime)
            {
                duration = System.currentTimeMillis() - startTime;
            }
            else if (endTime > startTime)
            {
                duration = endTime - startTime;
            }
            if (duration > 0)
            {
                // Unit changes to KB
                long avgSpeed = ((subTask[i].getDownloaded()) * 1000 / duration) / 1024;
                subTask[i].setAvgSpeed(avgSpeed);
                long leaveTime = 0;
                // Time left stays 0 when the average speed rounds down to 0, which avoids dividing
                // by zero.
                if (avgSpeed > 0)
                {
                    leaveTime = (subTask[i].getFileSize() - subTask[i]
                            .getDownloaded())
                            / avgSpeed;
                }
                subTask[i].setLeaveTime(leaveTime);
            }
        }
        
        // Unit changes to KB
        long avgSpeed = 0;
        if (task.getPassTime() > 0)
        {
            // Example: 2097152 bytes in 4000 ms gives 2097152000/4096000 = 512 KB/s.
            avgSpeed = (task.getDownloaded() * 1000 / (task.getPassTime()*1024)) ;
        }
        task.setAvgSpeed(avgSpeed);
        
        // If single thread sets average speed of sub thread to average speed of total thread
        if (subTask.length == 1)
        {
            subTask[0].setAvgSpeed(avgSpeed);
        }
        long leaveTime = 0;
        if (avgSpeed > 0)
        {
            // Time left is the task's remaining size divided by the overall average speed, and it
            // stays 0 while that speed is 0.
            leaveTime = (task.getFileSize() - task.getDownloaded()) / avgSpeed;
        }
        task.setLeaveTime(leaveTime);
    }
}
