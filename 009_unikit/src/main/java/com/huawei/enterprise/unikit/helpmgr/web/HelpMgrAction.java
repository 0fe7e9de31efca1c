/*
 * Serves the help pages' AJAX and page requests on Windows. It reads the about information from
 * the injected service and exports the logs to a zip. It attaches that zip to a new mail message
 * through COM automation, and it opens the history folder and the help file through shell
 * commands. The zip path lives in zipDir, so buildLogInfoZip must run on the same action instance
 * before export; otherwise the attachment path is null. firstTime caches the service's first-use
 * answer, so this instance opens the help file automatically at most once.
 */
package com.huawei.enterprise.unikit.helpmgr.web;

import com.huawei.enterprise.unikit.common.base.web.BaseAction;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.helpmgr.service.AboutInfoDto;
import com.huawei.enterprise.unikit.helpmgr.service.HelpDefUtil;
import com.huawei.enterprise.unikit.helpmgr.service.IHelpMgrService;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;

/**
 * HelpMgrAction
 * 
 */
public class HelpMgrAction extends BaseAction {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 3039517652094523855L;

    private static UniKitLog log = new UniKitLog(HelpMgrAction.class);

    private IHelpMgrService helpMgrService;

    /**
     * Null until getFirstHelpMenu first runs. It then holds the service's first-use flag, and from
     * the second call on it is "0".
     */
    private String firstTime = null;

    /**
     * Written by buildLogInfoZip and read by export as the attachment path.
     */
    private String zipDir = null;

    private AboutInfoDto aboutInfoDto;

    /**
     * @return the aboutInfoDto
     */
    public AboutInfoDto getAboutInfoDto() {
        return aboutInfoDto;
    }

    /**
     * @param aboutInfoDto
     *            the aboutInfoDto to set
     */
    public void setAboutInfoDto(AboutInfoDto aboutInfoDto) {
        this.aboutInfoDto = aboutInfoDto;
    }

    /**
     * @return the helpMgrService
     */
    public IHelpMgrService getHelpMgrService() {
        return helpMgrService;
    }

    /**
     * @param helpMgrService
     *            the helpMgrService to set
     */
    public void setHelpMgrService(IHelpMgrService helpMgrService) {
        this.helpMgrService = helpMgrService;
    }

    /**
     * show self help info
     * 
     * @return [result string]
     */
    public String doGetHelpInfo() {
        // The DTO is kept in the field so the view rendered for "success" can read it through
        // getAboutInfoDto.
        this.aboutInfoDto = helpMgrService.getAboutInfo();
        return "success";
    }

    /**
     * Export the log information into a zip and remember its path
     * 
     * @return AJAX_FORWORD
     */
    @SneakyThrows
    public String buildLogInfoZip() {
        this.zipDir = this.helpMgrService.exportLogInfo();
        try {
            // A response of "1" tells the AJAX caller the zip was built; a failure to write that
            // response is wrapped in a BusinessException.
            this.setResponse("1");
        } catch (Exception e) {
            throw new BusinessException(e, "unikit.error.common.jsonerror", null);
        }

        return AJAX_FORWORD;
    }

    /**
     * open history dir
     * 
     * @return AJAX_FORWORD
     */
    @SneakyThrows
    public String openHistory() {
        String historyDir = FileUtil.getHistoryDir();
        try {
            Runtime.getRuntime().exec("cmd /c start explorer " + historyDir);
        } catch (IOException e) {
            throw new BusinessException(e, "unikit.error.common.jsonerror", null);
        }
        return AJAX_FORWORD;
    }

    /**
     * Export Log information into email in Windows Outlook
     * 
     * @return [result string]
     */
    public String export() {
        log.info("export start");
        // COM calls on this thread need the single-threaded apartment set up first. The finally
        // block releases it whether the calls succeed or fail.
        ComThread.InitSTA();
        // Stays "0" if any COM step throws, so the caller sees a failure.
        String exportResult = "0";

        try {
            // Create an instance of the Outlook email object.
            @SuppressWarnings("deprecation")
            ActiveXComponent outlook = new ActiveXComponent("Outlook.Application");
            Dispatch mail = Dispatch.call(outlook, "CreateItem", Integer.valueOf(0)).getDispatch();
            Dispatch inspector = Dispatch.get(mail, "GetInspector").getDispatch();
            String receiver = HelpDefUtil.getResourceValue("help.email.address");

            Dispatch recipients = Dispatch.call(mail, "Recipients").getDispatch();

            Dispatch.call(recipients, "Add", receiver);

            Dispatch.put(mail, "Subject", HelpDefUtil.getResourceValue("help.email.subject"));

            // Get the Attachments object.
            Dispatch attachments = Dispatch.call(mail, "Attachments").getDispatch();

            // Set Attachments
            Dispatch.call(attachments, "Add", this.zipDir);

            // Display only opens the message window; the user reviews and sends it.
            Dispatch.call(mail, "Display");

            // Reached only after every COM call above has succeeded.
            exportResult = "1";

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            ComThread.Release();
        }
        this.setResponse(exportResult);
        log.info("export end");
        return AJAX_FORWORD;
    }

    /**
     * get help menu
     * 
     * @return [result string]
     */
    @SneakyThrows
    public String getHelpMenu() {
        String path = helpMgrService.getPathStr();
        // The empty quoted string after start is taken as the window title, so the quoted path
        // that follows is opened as the file even when it contains spaces.
        String comstr = "cmd /c start \"\" \"" + path + "\"";

        File file = new File(path);
        // A file that cannot be renamed to itself is held open by the help viewer
        if (file.renameTo(file)) {
            try {
                Runtime.getRuntime().exec(comstr);
            } catch (IOException e) {
                throw new BusinessException(e, "unikit.error.common.jsonerror", null);
            }
        } else {
            try {
                // Ends running hh processes before opening the help file again, so a fresh viewer
                // replaces the one holding the file.
                Runtime.getRuntime().exec("tskill hh");
                Runtime.getRuntime().exec(comstr);
            } catch (IOException e) {
                throw new BusinessException(e, "unikit.error.common.jsonerror", null);
            }
        }

        return AJAX_FORWORD;
    }

    /**
     * open the help menu when the application is used for the first time
     * 
     * @return [result string]
     */
    @SneakyThrows
    public String getFirstHelpMenu() {
        log.info("getFirstHelpMenu start");
        // On the first call the service decides. The flag "1" means first use: the service is told
        // to record it through setFisrtTime, and then the help file is opened.
        if (null == firstTime) {
            firstTime = helpMgrService.isFirstTimeStr();
            if (firstTime.equals("1")) {
                helpMgrService.setFisrtTime();
                String path = helpMgrService.getPathStr();
                String comstr = "cmd /c start \"\" \"" + path + "\"";
                log.info("path=" + comstr);
                try {
                    Runtime.getRuntime().exec(comstr);
                } catch (IOException e) {
                    throw new BusinessException(e, "unikit.error.common.jsonerror", null);
                }
            }

        } else {
            // Later calls on this instance never open the help file.
            firstTime = "0";
        }
        log.info("getFirstHelpMenu end");
        return AJAX_FORWORD;
    }

}
