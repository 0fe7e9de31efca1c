/*
 * Rescans the source directory of the source file view and reloads its tree. .cfg files are
 * collected first, and .txt files are added only when fewer than 100 .cfg files were found. A list
 * longer than 100 is rejected with a message, and the view keeps its previous data. Otherwise the
 * list becomes both the view's source list and a separately held saved copy, and then the tree is
 * rebuilt.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.interfaces.IResearchFile;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.dialog.NmtMessageDialog;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.PlatformUI;

/**
 * 界面刷新
 * 
 * 
 */
public class RefurbishTreeHandler extends AbstractHandler {

    @Override
    public Object execute(ExecutionEvent event) throws ExecutionException {
        SrcFileView view = (SrcFileView)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
            .findView("com.huawei.enterprise.nmt.ui.views.SrcFileView");
        if (view == null) {
            return null;
        }

        List<File> srcFiles = new ArrayList<File>();
        //刷新後若檔案超出100，需提示異常。
        IResearchFile file = (IResearchFile)ServiceManager.getInstance().getService(IResearchFile.class.getName());
        try {
            // If the scan throws, the error is logged and the handler carries on with srcFiles as
            // it stands.
            file.researchCfgFile(view.getData().getSourceDirectory(), ".cfg", srcFiles, true);
        } catch (Exception e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        //若.CFG檔不足，則查找.txt檔。
        if (srcFiles.size() < 100) {
            try {
                file.researchCfgFile(view.getData().getSourceDirectory(), ".txt", srcFiles, true);
            } catch (Exception e) {
                LogManager.recordLog(LogType.error, e.toString(), e);
            }
        }
        // Exactly 100 files is accepted. For example, 60 .cfg plus 50 .txt gives 110 and shows the
        // dialog; 120 .cfg skips the .txt scan and also shows it; exactly 100 .cfg skips the .txt
        // scan and is loaded.
        if (srcFiles.size() > 100) {
            //提示框
            NmtMessageDialog dialog =
                new NmtMessageDialog(Messages.getString("com.huawei.enterprise.nmt.ui.INFO"),
                    Messages.getString("com.huawei.enterprise.nmt.ui.REFRESH_FILE_COUNT_EXCEED"),
                    2, new String[] {Messages.getString("com.huawei.enterprise.nmt.ui.OK")});
            dialog.open();
            return null;
        }
        // 刷新二级树数据
        view.getData().setSrcDirectory(srcFiles);
        //保存刷新后的目录文件列表
        List<File> srcFilesSave = new ArrayList<File>();
        // The saved list is a separate list of new File objects built from absolute paths, so
        // later changes to the source list do not change it.
        for (File fileSave : srcFiles) {
            srcFilesSave.add(new File(fileSave.getAbsolutePath()));
        }
        view.getData().setSrcDirectorySave(srcFilesSave);
        view.setData(view.getData());
        view.setContent(view.refreshTreeModel(0), 0);
        view.switchLeftTreeViewer();
        return null;
    }

}
