/*
 * Runs a client-side update in steps that share one UpgradeObject. getUpgradeData reads the server
 * URL from the local rule file and fetches the server file list. It compares that list with the
 * local list by name and version, and fills the display map with the files that differ. Before
 * downloading, the caller must set the update directory, root directory, current file name and
 * process name on the object, because processDownload does nothing while the update directory is
 * empty. Then initDownload empties the update directory, processDownload fetches and unpacks one
 * file per call, and copyDownload stops the process if needed, copies the files into the root
 * directory and writes the merged list back to the rule file.
 */
package com.huawei.enterprise.esuit.update.as;

import com.huawei.enterprise.esuit.update.api.AutoData;
import com.huawei.enterprise.esuit.update.api.Parameter;
import com.huawei.enterprise.esuit.update.api.UpgradeObject;
import com.huawei.enterprise.esuit.update.api.UpgradeObject.UpgradeStatus;
import com.huawei.enterprise.esuit.update.as.file.FileOperation;
import com.huawei.enterprise.esuit.update.as.file.ZipMgr;
import com.huawei.enterprise.esuit.update.as.net.HttpDownLoad;
import com.huawei.enterprise.esuit.update.as.net.ProxyUtil;
import com.huawei.enterprise.esuit.update.as.rule.ConfigFile;
import com.huawei.enterprise.esuit.update.as.rule.DownloadFile;
import com.huawei.enterprise.esuit.update.as.rule.RuleMgr;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 自动更新 管理类
 *
 */
public final class UpdateMgr
{
    /**日志*/
    private static Logger log = Logger.getLogger(UpdateMgr.class);

    /**实例*/
    private static UpdateMgr instance = null;

    /**
     * 构造方法
     *
     */
	private UpdateMgr()
	{
        
    }

    /**
     * 单件
     * @return 实例
     */
	public synchronized static UpdateMgr getInstance()
	{
        // Created lazily on first call; the synchronized method keeps two threads from each
        // creating an instance.
        if (null == instance)
        {
            instance = new UpdateMgr();
        }

        return instance;
    }
    
    /**
     * 获取 更新资料
     * @return 更新信息
     */
    public UpgradeObject getUpgradeData()
    {
        // 初始化网络代理信息
        ProxyUtil.getInstance().initProxy();
        
        // 更新资料
        UpgradeObject upgrade = new UpgradeObject();
        
        // 获取服务器地址
        ConfigFile config = RuleMgr.getIstance().getConfigFile(Parameter.PATH_RULE);
        
        // When the rule file gives no config, no network call is made and the status stays INIT,
        // which differs from NET_DISCONN.
        if (null != config)
        {
            // 获取服务器列表文件
            HttpURLConnection connection = null;
            
            try
            {
                // The connection only serves as a reachability check; the list itself is fetched
                // again from the same URL string by getDownloadFiles. A malformed URL ends up in
                // the null branch below.
                connection = HttpDownLoad.getInstance().openConnection(new URL(config.getUrl()));
            }
            catch (MalformedURLException ex)
            {
                connection = null;
                log.error(ex);
            }
           
            // 获取配置信息
            if (null == connection)
            {
                // 网络错误
                upgrade.setStatus(UpgradeStatus.NET_DISCONN);
            }
            else
            {
                List<DownloadFile> downloadFiles = RuleMgr.getIstance().getDownloadFiles(config.getUrl());
                
                // A null list means the fetch failed. An empty list is a valid answer that simply
                // leaves nothing to update.
                if (null == downloadFiles)
                {
                    // 网络错误
                    upgrade.setStatus(UpgradeStatus.NET_DISCONN);
                } 
                else
                {
                    // 服务器端列表
                    upgrade.setSvrDownloads(downloadFiles);
                    
                    if (!upgrade.getSvrDownloads().isEmpty())
                    {
                        // 本地列表文件
                        List<DownloadFile> locals = RuleMgr.getIstance().getDownloadFiles(new File(Parameter.PATH_RULE));
                        
                        // If the local list cannot be read, locals stays the initial empty list,
                        // so needUpgrade then marks every server file as needing an update.
                        if (null != locals)
                        {
                            upgrade.setLocals(locals);
                        }
                        
                        // 本地配置
                        upgrade.setLocalConfig(RuleMgr.getIstance().getConfiguration(new File(Parameter.PATH_RULE)));
                        
                        // The display map is keyed by file name, so a later server entry with the
                        // same name replaces an earlier one.
                        for (DownloadFile item : upgrade.getSvrDownloads())
                        {
                            if (needUpgrade(item, upgrade))
                            {
                                upgrade.getDisplay().put(item.getName(),
                                        new AutoData(item));
                            }
                        }
                    }
                    else
                    {
                        log.info("updated files are empty!");
                    }
                    
                    // SUCCESS is set even when the server list is empty, so an empty display map
                    // with SUCCESS means there is nothing to update.
                    upgrade.setStatus(UpgradeStatus.SUCCESS);
                }
            }
        }
        
        return upgrade;
    }
    
    /**
     * 更新文件初始化
     */
    public void initDownload(UpgradeObject upgrade)
    {
        // Only the direct children are removed, and File.delete does not remove a subdirectory
        // that still holds files.
        if (!upgrade.getUpdateDirectory().isEmpty())
        {
            // 删除临时目录
            File file = new File(upgrade.getUpdateDirectory());
            
            if (file.exists() && file.isDirectory())
            {
                for (File item : file.listFiles())
                {
                    item.delete();
                }
            }
        }
    }
    
    /**
     *  处理下载
     */
    public void processDownload(UpgradeObject upgrade)
    {
        // getCurrentFile picks the server entry whose name matches currentData, ignoring case. It
        // also sets the shutdown flag when that entry is a key file, so this call must come before
        // copyDownload for the process to be stopped.
        DownloadFile current = upgrade.getCurrentFile();
        
        // With no matching entry or no update directory, nothing is downloaded and the status is
        // left as it was.
        if ((null != current) && (!upgrade.getUpdateDirectory().isEmpty()))
        {
            // 下载更新文件
            File outputFile = HttpDownLoad.getInstance().download(
                    current.getName(), current.getUrl(), upgrade.getUpdateDirectory());
            
            // Once download returns a file, the entry is recorded and the status becomes SUCCESS,
            // whatever extractFile returns.
            if (null != outputFile)
            {
                // 解压
                ZipMgr.getInstance().extractFile(upgrade.getUpdateDirectory(),
                        outputFile.getPath());
                
                // 删除zip文件
                ZipMgr.getInstance().deleteSpecficFile(
                        upgrade.getUpdateDirectory(), ".zip");
                
                // 当前下载成功处理
                upgrade.getActualDownloads().add(current);
                // The status reflects only the last processed file: a later success replaces an
                // earlier NET_DISCONN.
                upgrade.setStatus(UpgradeStatus.SUCCESS);
            }
            else
            {
                // 网络错误
                upgrade.setStatus(UpgradeStatus.NET_DISCONN);
            }
        }
    }
    
    /**
     * 文件拷贝
     */
    public void copyDownload(UpgradeObject upgrade)
    {
        try
        {
            // 进程终止
            if (upgrade.isShutdown())
            {
                // taskkill /F /IM forcibly ends every Windows process with this image name.
                // waitFor makes the copy start only after the command has finished.
                Runtime.getRuntime().exec(
                        "taskkill /F /IM \"" + upgrade.getProcessName() + "\"").waitFor();
            }
            
            File update = new File(upgrade.getUpdateDirectory());
            File root = new File(upgrade.getRootDirectory());
            
            // When either directory is missing, the copy is skipped but the local config is still
            // merged and written below.
            if (root.exists() && update.exists() && root.isDirectory()
                    && update.isDirectory())
            {
                // 文件拷贝
                for (File file : update.listFiles())
                {
                    // Each top-level entry is copied into root with its relative path kept, and
                    // same-named files there are overwritten.
                    ZipMgr.getInstance().copyDirectory(file, root);
                }
            }
            
            for (DownloadFile item : upgrade.getActualDownloads())
            {
                // New names are appended to the local config, and names already listed have their
                // entry updated through modify.
                DownloadFile existDownload = getExistDownload(upgrade, item);
                
                if (null == existDownload)
                {
                    // 本地配置文件中不存在则需要增加
                    if (null != upgrade.getLocalConfig())
                    {
                        // With no local config, newly added files are not recorded.
                        upgrade.getLocalConfig().getDownloadFile().add(item);
                    }
                }
                else
                {
                    // 本地配置文件中的老版本替换为新版本
                    existDownload.modify(item);
                }
            }
            
            // 删除实际下载目录
            FileOperation.delete(update.getAbsolutePath());
            
            // 更新后的配置写入到本地文件
            RuleMgr.getIstance().setDownloadFiles(upgrade.getLocalConfig(),
                    new File(Parameter.PATH_RULE));
        }
        catch (IOException e)
        {
            log.error(e);
        }
        catch (InterruptedException e)
        {
            // Restores the interrupt flag that waitFor cleared, so callers up the stack can still
            // see it.
            Thread.currentThread().interrupt();
            log.error(e);
        }
        
    }
    
    /**
     * 本地配置文件中查找下载文件
     * @param success 已下载成功的文件节点
     * @return 本地下载节点
     */
    private DownloadFile getExistDownload(UpgradeObject upgrade, DownloadFile success)
    {
        DownloadFile result = null;
        
        // Linear search by name, ignoring case; the first match wins and null means the name is
        // absent.
        for (DownloadFile item : upgrade.getLocalConfig().getDownloadFile())
        {
            if (item.getName().equalsIgnoreCase(success.getName()))
            {
                result = item;
                break;
            }
        }
        
        return result;
    }
    
    /**
     * 是否需要更新
     * @param download 下载文件
     * @return 是否需要更新
     */
    private boolean needUpgrade(DownloadFile download, UpgradeObject upgrade)
    {
        boolean result = false;
        
        DownloadFile local = null;
        
        for (DownloadFile temp : upgrade.getLocals())
        {
            if (temp.getName().equalsIgnoreCase(download.getName()))
            {
                local = temp;
                break;
            }
        }
        
        // Any difference in the version string triggers an update, not only a newer one: local
        // "1.1" against server "1.0" returns true, "1.0" against "1.0" returns false, and a name
        // absent locally returns true.
        if ((null == local) || !local.getVersion().equalsIgnoreCase(download.getVersion()))
        {
            result = true;
        }
        
        return result;
    }
}
