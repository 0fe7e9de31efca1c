package com.huawei.enterprise.esuit.update.api;

import com.huawei.enterprise.esuit.update.as.rule.Configuration;
import com.huawei.enterprise.esuit.update.as.rule.DownloadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自动更新 信息配置类
 *
 */
public class UpgradeObject
{
    /**更新状态*/
    public static enum UpgradeStatus
    {
        /**
         * Status until getUpgradeData or processDownload sets NET_DISCONN or SUCCESS.
         */
        INIT,
        /**网络连接失败*/
        NET_DISCONN,
        /**成功*/
        SUCCESS;
        
    }
    
    /**显示信息列表*/
    private Map<String, AutoData> display = new HashMap<String, AutoData>();
    
    /**当前更新文件*/
    private String currentData = "";
    
    /**服务器端文件列表*/
    private List<DownloadFile> svrDownloads = new ArrayList<DownloadFile>();
    
    /**客户端文件列表*/
    private List<DownloadFile> locals = new ArrayList<DownloadFile>();
    
    /**实际更新文件列表*/
    private List<DownloadFile> actualDownloads = new ArrayList<DownloadFile>();
    
    /**本地配置*/
    private Configuration localConfig = null;
    
    /**更新目录*/
    private String updateDirectory = "";
    
    /**更新根目录*/
    private String rootDirectory = "";
    
    /**业务程序名称*/
    private String processName = "";
    
    /**业务程序是否关闭*/
    private boolean shutdown = false;
    
    /**更新状态*/
    private UpgradeStatus status = UpgradeStatus.INIT;
    
    /**
     * 获取 status
     *
     * @return the status
     */
    public UpgradeStatus getStatus()
    {
        return status;
    }

    /**
     * 设置 status
     *
     * @param status the status to set
     */
    public void setStatus(UpgradeStatus status)
    {
        this.status = status;
    }

    /**
     * 获取 currentData
     *
     * @return the currentData
     */
    public String getCurrentData()
    {
        return currentData;
    }
    
    /**
     * 设置 currentData
     *
     * @param currentData the currentData to set
     */
    public void setCurrentData(String currentData)
    {
        this.currentData = currentData;
    }
    
    /**
     * 获取 display
     *
     * @return the display
     */
    public Map<String, AutoData> getDisplay()
    {
        // Returns the live map, not a copy; UpdateMgr puts an entry keyed by file name for each
        // file that needs upgrading.
        return display;
    }
    
    /**
     * 设置 display
     *
     * @param display the display to set
     */
    public void setDisplay(Map<String, AutoData> display)
    {
        this.display = display;
    }
    
    /**
     * 获取 svrDownloads
     *
     * @return the svrDownloads
     */
    public List<DownloadFile> getSvrDownloads()
    {
        return svrDownloads;
    }
    
    /**
     * 设置 svrDownloads
     *
     * @param svrDownloads the svrDownloads to set
     */
    public void setSvrDownloads(List<DownloadFile> svrDownloads)
    {
        this.svrDownloads = svrDownloads;
    }
    
    /**
     * 获取 updateDirectory 
     *
     * @return the updateDirectory 
     */
    public String getUpdateDirectory()
    {
        return updateDirectory;
    }

    /**
     * 设置 updateDirectory 
     *
     * @param updateDirectory 
     */
    public void setUpdateDirectory(String updateDirectory)
    {
        this.updateDirectory = updateDirectory;
    }

    /**
     * 获取 rootDirectory 
     *
     * @return the rootDirectory 
     */
    public String getRootDirectory()
    {
        return rootDirectory;
    }

    /**
     * 设置 rootDirectory 
     *
     * @param rootDirectory 
     */
    public void setRootDirectory(String rootDirectory)
    {
        this.rootDirectory = rootDirectory;
    }
    
    /**
     * 获取 processName 
     *
     * @return the processName 
     */
    public String getProcessName()
    {
        return processName;
    }

    /**
     * 设置 processName 
     *
     * @param processName 
     */
    public void setProcessName(String processName)
    {
        this.processName = processName;
    }

    /**
     * 获取 shutdown 
     *
     * @return the shutdown 
     */
    public boolean isShutdown()
    {
        return shutdown;
    }

    /**
     * 设置 shutdown 
     *
     * @param shutdown 
     */
    public void setShutdown(boolean shutdown)
    {
        this.shutdown = shutdown;
    }
    
    /**
     * 获取 locals 
     *
     * @return the locals 
     */
    public List<DownloadFile> getLocals()
    {
        return locals;
    }

    /**
     * 设置 locals 
     *
     * @param locals 
     */
    public void setLocals(List<DownloadFile> locals)
    {
        this.locals = locals;
    }
    
    /**
     * 获取 actualDownloads 
     *
     * @return the actualDownloads 
     */
    public List<DownloadFile> getActualDownloads()
    {
        // Returns the live list; UpdateMgr appends each successfully downloaded file to it
        // directly.
        return actualDownloads;
    }

    /**
     * 设置 actualDownloads 
     *
     * @param actualDownloads 
     */
    public void setActualDownloads(List<DownloadFile> actualDownloads)
    {
        this.actualDownloads = actualDownloads;
    }

    /**
     * 获取 localConfig 
     *
     * @return the localConfig 
     */
    public Configuration getLocalConfig()
    {
        // Null until getUpgradeData finds a non-empty server list; copyDownload checks for null
        // only before adding new entries.
        return localConfig;
    }

    /**
     * 设置 localConfig 
     *
     * @param localConfig 
     */
    public void setLocalConfig(Configuration localConfig)
    {
        this.localConfig = localConfig;
    }
    
    /**
     * 获取当前下载文件
     * @return 文件对象
     */
    public DownloadFile getCurrentFile()
    {
        // Finds the server entry whose name equals currentData, ignoring case, and returns the
        // first match. Returns null when the list is empty or nothing matches.
        DownloadFile download = null;
        
        if (!svrDownloads.isEmpty())
        {
            for (DownloadFile item : svrDownloads)
            {
                if (item.getName().equalsIgnoreCase(currentData))
                {
                    download = item;
                    // 标志需要关闭
                    if (item.isKey())
                    {
                        // Once set, the flag stays set because nothing here clears it. After one
                        // key file is selected, copyDownload kills the process even if later files
                        // are not key.
                        shutdown = true;
                    }
                    
                    break;
                }
            }
        }
        
        return download;
    }
}
