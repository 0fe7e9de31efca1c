package com.huawei.enterprise.wtt.util.testutil.httpdownloadtest;

/**
 * HttpTransportTask
 *the Http download data 
 */
public class HttpTransportTask
{
    /**
     * Holds one entry per download thread; the totals in this task are summed from these entries.
     */
    private HttpTransportTask[] subTask = null;

    private int threadCount = 0;

    private String strUrl;

    private String dir;

    private String fileName;

    private long fileSize = 0;

    private long percent = 0;

    private long startTime = 0;

    private long endTime = 0;

    private long passTime = 0;      //the time used 

    private long leaveTime = 0;     //the time remain

    private boolean stat;

    private long downloaded = 0;

    private long lastDownloaded = 0;

    private long lastDownloadTime = 0;

    private long avgSpeed = 0;  //KB/S

    private long realSpeed = 0; //KB/S

    private long startDownloadPlace = 0;

    private long endDownloadPlace = 0;

    /**
     * A value of 1 means this thread succeeded; anything below 1 means the thread hit an error.
     */
    private int iretHappenError = 1;   //1:successful  <1:this download thread has happened error

    /**
     * Counts consecutive refreshes in which the measured speed was 0; it is reset to 0 as soon as
     * speed is above 0.
     */
    private int calCount = 0;

    private boolean enable = true;

    /**
     * Contructor
     */
    public HttpTransportTask()
    {
        calCount = 0;
    }

    /**
     * Constructor
     * @param threadCount  download thread
     * @param strUrl       the URL address
     * @param dir          the local directory to save to
     * @param fileName     the saving FileName
     */
    public HttpTransportTask(int threadCount, String strUrl, String dir, String fileName)
    {
        calCount = 0;
        this.threadCount = threadCount;
        this.strUrl = strUrl;
        this.dir = dir;
        this.fileName = fileName;
        // The start time is taken at construction, so pass time for a sub task runs from when its
        // task object was made.
        startTime = System.currentTimeMillis();
        // Rebuilds the sub task array even when threadCount is 0; that gives an empty array, not
        // null.
        setThreadCount(threadCount);
    }

    /**
     * getSubTask method
     * @return HttpTransportTask[] value
     */
    public HttpTransportTask[] getSubTask()
    {
        return subTask;
    }

    /**
     * getCalCount method
     * @return int value
     */
    public int getCalCount()
    {
        return calCount;
    }

    /**
     * setCalCount method
     * @param calCount int value
     */
    public void setCalCount(int calCount)
    {
        this.calCount = calCount;
    }

    /**
     * setSubTask method
     * @param subTask HttpTransportTask[] value 
     */
    public void setSubTask(HttpTransportTask[] subTask)
    {
        this.subTask = subTask;
    }

    /**
     * getStartDownloadPlace method
     * @return long value
     */
    public long getStartDownloadPlace()
    {
        return startDownloadPlace;
    }

    /**
     * setStartDownloadPlace method
     * @param startDownloadPlace long value
     */
    public void setStartDownloadPlace(long startDownloadPlace)
    {
        this.startDownloadPlace = startDownloadPlace;
    }

    /**
     * getEndDownloadPlace method
     * @return long value
     */
    public long getEndDownloadPlace()
    {
        return endDownloadPlace;
    }

    /**
     * setEndDownloadPlace method
     * @param endDownloadPlace long value
     */
    public void setEndDownloadPlace(long endDownloadPlace)
    {
        this.endDownloadPlace = endDownloadPlace;
    }

    /**
     * getLeaveTime method
     * @return long value
     */
    public long getLeaveTime()
    {
        return leaveTime;
    }

    /**
     * setLeaveTime method
     * @param leaveTime long value
     */
    public void setLeaveTime(long leaveTime)
    {
        this.leaveTime = leaveTime;
    }

    /**
     * getEndTime method
     * @return long value
     */
    public long getEndTime()
    {
        return endTime;
    }

    /**
     * setEndTime method
     * @param endTime long value
     */
    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    /**
     * getStartTime method
     * @return long value
     */
    public long getStartTime()
    {
        return startTime;
    }

    /**
     * setStartTime method
     * @param startTime long value
     */
    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    /**
     * The directory of saved file method 
     * @return String value
     */
    public String getDir()
    {
        return dir;
    }

    /**
     * setDir
     * @param dir String value
     */
    public void setDir(String dir)
    {
        this.dir = dir;
    }

    /**
     * The size of file method
     * @return long
     */
    public long getFileSize()
    {
        return fileSize;
    }

    /**
     * setFileSize method
     * @param length long
     */
    public void setFileSize(long length)
    {
        this.fileSize = length;
    }

    /**
     * The file name for saving file method
     * @return String
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * setFileName
     * @param fileName String value
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    /**
     * if all download thread is over,return true
     * @return boolean value
     */
    public boolean isAllFinish()
    {
        // False when there are no sub tasks, so a download with no threads never counts as
        // finished.
        if (subTask == null)
        {
            return false;
        }
        
        if (0 == subTask.length)
        {
            return false;
        }
        
        for (int i = 0; i < subTask.length; i++)
        {
            // A single sub task whose stat is still false keeps the whole download unfinished.
            if (!subTask[i].stat)
            {
                return false;
            }
        }
        
        return true;
    }

    /**
     * setStat method
     * @param b Boolean
     */
    public void setStat(Boolean b)
    {
        // Unboxing a null Boolean here throws a NullPointerException.
        this.stat = b;
    }

    /**
     * getStat method
     * @return Boolean
     */
    public Boolean getStat()
    {
        return this.stat;
    }

    /**
     * setLastDownloadTime method
     * @param lastTime long
     */
    public void setLastDownloadTime(long lastTime)
    {
        this.lastDownloadTime = lastTime;
    }

    /**
     * getLastDownloadTime method
     * @return long
     */
    public long getLastDownloadTime()
    {
        return lastDownloadTime;
    }

    /**
     * setLastDownloaded method
     * @param downSize long
     */
    public void setLastDownloaded(long downSize)
    {
        this.lastDownloaded = downSize;
    }

    /**
     * getLastDownloaded method
     * @return  long
     */
    public long getLastDownloaded()
    {
        return lastDownloaded;
    }

    /**
     * setDownloaded method
     * @param downSize long
     */
    public void setDownloaded(long downSize)
    {
        this.downloaded = downSize;
    }

    /**
     * getDownloaded method
     * @return long
     */
    public long getDownloaded()
    {
        return downloaded;
    }

    /**
     * getThreadCount method
     * @return  int
     */
    public int getThreadCount()
    {
        return threadCount;
    }

    /**
     * setThreadCount method
     * @param threadCount int
     */
    public void setThreadCount(int threadCount)
    {
        this.threadCount = threadCount;

        // create one sub task per download thread
        subTask = new HttpTransportTask[threadCount];
        for (int i = 0; i < threadCount; i++)
        {
            // Each sub task copies the current URL and directory, so later setStrUrl or setDir
            // calls do not reach existing sub tasks.
            subTask[i] = new HttpTransportTask(0, strUrl, dir, "");
        }
    }

    /**
     * getStrUrl method
     * @return String
     */
    public String getStrUrl()
    {
        return strUrl;
    }

    /**
     * setStrUrl method 
     * @param strUrl String
     */
    public void setStrUrl(String strUrl)
    {
        this.strUrl = strUrl;
    }

    /**
     * isEnable method
     * @return boolean
     */
    public boolean isEnable()
    {
        return enable;
    }

    /**
     * setEnable method
     * @param enable boolean
     */
    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    /**
     * getAvgSpeed method
     * @return long
     */
    public long getAvgSpeed()
    {
        return avgSpeed;
    }

    /**
     * setAvgSpeed method
     * @param avgSpeed long
     */
    public void setAvgSpeed(long avgSpeed)
    {
        this.avgSpeed = avgSpeed;
    }

    /**
     * getPassTime method
     * @return long
     */
    public long getPassTime()
    {
        return passTime;
    }

    /**
     * setPassTime method
     * @param passTime long
     */
    public void setPassTime(long passTime)
    {
        this.passTime = passTime;
    }

    /**
     * getPercent method
     * @return long
     */
    public long getPercent()
    {
        return percent;
    }

    /**
     * setPercent method
     * @param percent long
     */
    public void setPercent(long percent)
    {
        this.percent = percent;
    }

    /**
     * getRealSpeed method
     * @return long
     */
    public long getRealSpeed()
    {
        return realSpeed;
    }

    /**
     * setRealSpeed method
     * @param realSpeed long
     */
    public void setRealSpeed(long realSpeed)
    {
        this.realSpeed = realSpeed;
    }

    /**
     * getIretHappenError method
     * @return int
     */
    public int getIretHappenError()
    {
        return iretHappenError;
    }

    /**
     * setIretHappenError method
     * @param iretHappenError int
     */
    public void setIretHappenError(int iretHappenError)
    {
        this.iretHappenError = iretHappenError;
    }
}
