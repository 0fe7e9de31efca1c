/*
 * Backs the help menu: it builds the About data, finds the help document for the product and
 * language, and exports logs into a timestamped zip in the history folder. It also empties the
 * export folder, builds a feedback mailto link and pings hosts. Settings come from HelpDefUtil
 * (the help file) and UniKitResourceUtil (project.name and local.language), and the first-run flag
 * is tool.first.time in the help file. getFirstHelpMenu chains isFirstTimeStr, setFisrtTime and
 * getPathStr so that the help document is opened through the Windows shell when the flag reads 1,
 * on this instance's first call only; firstHelpMenuState records that first call.
 */
package com.huawei.enterprise.unikit.helpmgr.service;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.ZipUtil;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/*
 * 帮助管理模块业务处理类
 */
public class HelpMgrServiceImp implements IHelpMgrService, Serializable
{
    /**
     * @Fieldserialversionuid.
     */
    private static final long serialVersionUID = -1540043553487823299L;

    /**
     * log
     */
    private static UniKitLog log = new UniKitLog(HelpMgrServiceImp.class);

    /**
     * Used when project.name is wpt; testerImageName covers every other value.
     */
    private static final String plannerImageName = "helpImage_planner.png";

    private static final String testerImageName = "helpImage_tester.png";
    
    /**
     * Null until getFirstHelpMenu first runs; afterwards it holds the file flag or "0".
     */
    private String firstHelpMenuState = null;

    /**
     * 获取系统相应属性
     * @return AboutInfoDto.
     */
    @Override
    public AboutInfoDto getAboutInfo()
    {

        log.info("getAboutInfo start");

        AboutInfoDto aboutInfoDto = new AboutInfoDto();

        // 获取工具标志，判断是否为WPT工具。
        String projectName = UniKitResourceUtil.getResourceValue("project.name");
        // 获取工具版本号。
        String toolVersion = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_VERSION);
        // 获取工具官方网站。
        String toolOfficialURL = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_SUPPORT);
        // 获取图片名字。
        String imageName = null;

        // 获取国际化之后对应的Copyright。
        String copyright = I18nResource.getResource("unikit.common.label.copyright");

        // 给AboutInfoDto内、工具名、Copyright、版本号、相应属性赋值。
        aboutInfoDto.setToolVersion(toolVersion);
        // Version and support address come from the help file and are null if their keys are
        // missing.
        aboutInfoDto.setOfficialURL(toolOfficialURL);
        // project.name must be set, because equals is called on it; only the exact lowercase wpt
        // picks the planner name and image, and any other value, including WPT, picks the tester
        // ones.
        aboutInfoDto.setToolCopyright(copyright);

        // 判断当前工具为WPT设备还是WTT设备
        if (projectName.equals("wpt"))
        {
            // 工具标志为wpt时确定为WPT工具
            imageName = plannerImageName;
            // 获得国际化工具名称
            String toolName = I18nResource.getResource("unikit.common.label.name.planner");
            aboutInfoDto.setImageName(imageName);
            // 给AboutInfoDto内、工具名、Copyright、版本号、相应属性赋值。
            aboutInfoDto.setToolName(toolName);
        }
        else
        {
            // 工具标志不为wpt时确定为WTT工具
            imageName = testerImageName;
            // 获得国际化工具名称
            String toolName = I18nResource.getResource("unikit.common.label.name.tester");
            // 给AboutInfoDto内、工具名、Copyright、版本号、相应属性赋值。
            aboutInfoDto.setToolName(toolName);
            aboutInfoDto.setImageName(imageName);
        }
        log.info("getAboutInfo end");

        return aboutInfoDto;
    }

    /**
     * 判断当前的工具是否第一次运行,是返回1，不是返回0
     * @return String.
     */
    @Override
    public String isFirstTimeStr()
    {

        log.info("Method isFirsTimeStr starts!");

        // 初始化第一次标志
        String isFirstTime = null;
        // Returns the raw flag text from the help file, or null when the file or key is missing.
        isFirstTime = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_FIRSTTIME);
        log.info("Method isFirsTimeStr end!");
        return isFirstTime;
    }

    /**
     * 在关于配置文件中将第一次运行标志更改为0，表示运行过一次
     */
    @Override
    public void setFisrtTime()
    {

        log.info("Method setFisrtTime starts!");

        // writeData updates memory as well as the file, so a later isFirstTimeStr in the same run
        // already sees "0".
        HelpDefUtil.writeData(HelpDefUtil.HELP_FIRSTTIME, "0");

        log.info("Method setFisrtTime end!");
    }

    /**
     * 获取所打开的窗口的地址
     * @return String
     */
    @Override
    public String getPathStr()
    {

        // 获取工具标志、语言种类
        String path = "";
        // Both values must be present: every branch below calls equals on projectName and then on
        // countryLanguage.
        String projectName = UniKitResourceUtil.getResourceValue("project.name");
        String countryLanguage = UniKitResourceUtil.getResourceValue("local.language");

        // 语言种类为中文，工具为wpt
        if (projectName.equals("wpt"))
        {
            // Only the exact value zh_CN picks the Chinese document name; any other language falls
            // to the English one.
            if (countryLanguage.equals("zh_CN"))
            {
                // 获取中文版计划DOC文件的绝对路径
                path =
                    FileUtil.getUserDir() + HelpDefUtil.getResourceValue(HelpDefUtil.HELP_PATHADDRESS);
                // 获取中文版计划DOC文件的名称
                String path2 = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_PLANNAMEZH);
                // The result is user dir + help.path.address + a backslash + file name; with
                // address A and name N it is dir + A + "\" + N.
                path += "\\" + path2;
            }
            else
            // 语言种类为美国英文，工具为wpt
            {
                path =
                    FileUtil.getUserDir() + HelpDefUtil.getResourceValue(HelpDefUtil.HELP_PATHADDRESS);
                String path2 = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_PLANNAMEUS);
                path += "\\" + path2;
            }
        }
        // 语言种类为中文，工具为wtt
        else if (countryLanguage.equals("zh_CN"))
        {
            path =
                FileUtil.getUserDir() + HelpDefUtil.getResourceValue(HelpDefUtil.HELP_PATHADDRESS);
            String path2 = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_TESTNAMEZH);
            path += "\\" + path2;
        }
        // 语言种类为美国英文，工具为wtt
        else
        {
            path =
                FileUtil.getUserDir() + HelpDefUtil.getResourceValue(HelpDefUtil.HELP_PATHADDRESS);
            String path2 = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_TESTNAMEUS);
            path += "\\" + path2;

        }
        return path;
    }

    /**
     * 在导出文件夹中导出日志信息
     * @return String
     */
    @Override
    public String exportLogInfo()
    {
        // 从配置文件中获取要导出的日志文件在工程里面的绝对路径
        log.info("Method exportLogInfo starts to export LogInfo!");

        // The zip is written to the history folder, and its source files are taken from the user
        // dir.
        String path = FileUtil.getHistoryDir();
        String tmpFilePath = FileUtil.getUserDir();
        String tmpLogFileName = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_LOGFILE);
        String tmpFileName = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_COLLECTION);
        String zipName = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_EXPORTZIP);
        String temp = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_LOGCOUNT);

        StringBuffer destPath = new StringBuffer();
        // destPath is history dir + help.info.exportZip + a yyyyMMddHHmmss stamp; it serves as the
        // temporary folder, and the same name with .zip appended is the archive.
        destPath.append(path).append(zipName).append(DateUtil.dateToStr(new Date(), "yyyyMMddHHmmss"));
        String destZip = destPath.toString() + ".zip";

        // help.info.collection holds file names separated by semicolons, and each is copied from
        // the user dir into the temporary folder; the key must exist, because isEmpty is called on
        // it.
        if (!tmpFileName.isEmpty())
        {
            String[] tmpFileNameArr = tmpFileName.split(";");
            for (String fileName : tmpFileNameArr)
            {
                // 将要导出的文件拷贝到将要打包的文件夹里面
                FileUtil.copyFile(tmpFilePath + fileName, destPath + fileName);
            }
        }

        // 检查所要导出的文件是否存在以及读取的配置文件是否正确
        if (!tmpLogFileName.isEmpty() && !temp.isEmpty())
        {
            // 选择要导出的第一个文件
            int count = Integer.parseInt(temp);
            // With a log count of 3, this copies log, log.1 and log.2; a count that is not a
            // number makes parseInt throw NumberFormatException.
            FileUtil.copyFile(tmpFilePath + tmpLogFileName, destPath + tmpLogFileName);

            // 选择要导出的其它文件
            for (int i = 1; i < count; i++)
            {
                FileUtil.copyFile(tmpFilePath + tmpLogFileName + "." + i,
                    destPath + tmpLogFileName + "." + i);
            }

        }
        // 将临时文件夹的内容压缩到导出文件夹下

        ZipUtil.pressFile(destPath.toString(), destZip);
        // The temporary folder is removed once it is zipped, and then the history folder is
        // trimmed.
        FileUtil.deleteFile(destPath.toString());
        trimHistoryDir();
        log.info("Method exportLogInfo end and return LogInfo package direction!");
        // Returns the full path of the new zip.
        return destZip;
    }

    /**
     * 当history内文件大于十个时，删除时间最早的那个文件
     */
    private void trimHistoryDir()
    {
        String historyDir = FileUtil.getHistoryDir();
        File file = new File(historyDir);
        File[] historyZipFile = file.listFiles();
        // Trimming happens only when exactly 11 entries are present, after an export has added
        // one; one entry is then removed.
        int count = historyZipFile.length;

        // 如果文件夹的文件已经超过十个,删除时间最早的那个文件
        if (11 == count)
        {
            String tmpName = historyZipFile[0].getName();

            for (int i = 1; i < count; i++)
            {
                // Keeps the smallest name. Export names share a prefix followed by a fixed-width
                // time stamp, so among those zips the smallest name is the oldest.
                if (tmpName.compareTo(historyZipFile[i].getName()) > 0)
                {
                    tmpName = historyZipFile[i].getName();
                }
            }

            StringBuffer filePath = new StringBuffer(historyDir);
            // The path is joined with '/', unlike getPathStr, which uses a backslash.
            filePath.append('/').append(tmpName);
            FileUtil.deleteFile(filePath.toString());

        }
    }

    /**
     * 删除数据输出文件夹内容
     */
    @Override
    public void emptyExport()
    {
        // 获取要删除的文件夹的路径
        log.info("Method emptyExport starts to empty the export folder!");
        String filePath = FileUtil.getExportDir();
        // What counts as emptying is left to FileUtil.emptyFile, applied to the export dir.
        FileUtil.emptyFile(filePath);
        log.info("Method emptyExport end!");
    }

    /**
     * 点击反馈链接的时候，填好主题和地址。
     * @return String
     */
    @Override
    public String getEmailStr()
    {
        String emailAddress = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_EMAILADDRESS);
        String emailSubject = HelpDefUtil.getResourceValue(HelpDefUtil.HELP_EMAILSUBJECT);
        // Address a and subject s give mailto:a?Subject=s; a missing key is concatenated as the
        // text null.
        return "mailto:" + emailAddress + "?Subject=" + emailSubject;
    }

    /**
     * 得到历史导出压缩包所在的路径
     * @return String
     */
    @Override
    public String getHistoryDir()
    {
        return FileUtil.getHistoryDir();
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public boolean execPingCmd(String ip)
    {
        log.debug("HelpMgrServiceImp execPingCmd Start");

        Process process = null;
        boolean isReached = false;
        // Null, blank and values starting with "-" are refused, so the argument cannot be taken as
        // a ping option; the array form of exec passes ip as one argument with no shell.
        if (null == ip || ip.trim().isEmpty() || ip.startsWith("-"))
        {
            log.error("ping " + ip + " fail");
            log.debug("HelpMgrServiceImp execPingCmd End");
            return isReached;
        }
        String[] cmdArr = new String[] {"ping", ip};
        try
        {
            process = Runtime.getRuntime().exec(cmdArr);
            InputStream is = process.getInputStream();

            // Command output is decoded as GBK.
            InputStreamReader inputStreamReader = new InputStreamReader(is, "GBK");
            BufferedReader br = new BufferedReader(inputStreamReader);

            String inline;

            while ((inline = br.readLine()) != null)
            {
                // 遍历打印结果行，查找关键字确定Ping是否成功
                String inlineLower = inline.toLowerCase(Locale.getDefault());
                // A line counts as a reply when, lowercased, it starts with "reply from" or with
                // the second fixed prefix and contains "ttl="; the first such line ends reading.
                if ((inlineLower.startsWith("reply from")
                    || inlineLower.startsWith("\u6765\u81ea")) && inlineLower.contains("ttl="))
                {
                    isReached = true;
                    break;
                }

            }

        }
        catch (IOException e)
        {
            log.error("ping " + ip + " fail");
        }

        if (null != process)
        {
            // The process is destroyed whether or not a reply was seen, including when reading
            // stopped early.
            process.destroy();
        }
        log.debug("HelpMgrServiceImp execPingCmd End");
        return isReached;
    }
    
    /**
     * 检测是不是第一次进入该页面
     */
    @Override
    public void getFirstHelpMenu() throws BusinessException
    {
        log.info("getFirstHelpMenu start");
       // 根据是否第一次进入帮助菜单功能，初始第一次进入菜单的值
        if (null == firstHelpMenuState)
        { 
            // 获取是否第一次进入页面，1为是，0为否
            firstHelpMenuState = isFirstTimeStr();
            // isFirstTimeStr must return non-null here, because equals is called on its result.
            if (firstHelpMenuState.equals("1"))
            {
                // 将是否第一次进入页面的值改为0
               setFisrtTime();
               // 获取要打开文件路径
               String path = getPathStr();

               // The blank fourth argument fills the title slot of start, so path is treated as
               // the item to open.
               String[] commands = new String[5];
               commands[0] = "cmd";
               commands[1] = "/c";
               commands[2] = "start";
               commands[3] = " ";
               commands[4] = path;
               log.info("path=" + path);
               try
               {
                   // 打开文件
                   Runtime.getRuntime().exec(commands);
               }
               catch (IOException e)
               {
                    // A failure to launch is wrapped in a BusinessException with the JSON-error
                    // message key.
                    throw new BusinessException(e, "unikit.error.common.jsonerror", null);
               }
            }
        }
        else
        {
            // On later calls the state is forced to "0" without reading the file, so only the
            // first call on this instance can open the document.
            firstHelpMenuState = "0";
        }
        log.info("getFirstHelpMenu end");
    }
}
