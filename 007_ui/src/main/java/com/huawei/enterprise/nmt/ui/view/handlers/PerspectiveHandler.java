/*
 * Switches the workbench to the perspective named in a command parameter and keeps the menus in
 * step with it. execute shows the perspective, sets three menu variables through
 * ChangeVariableProvider, records the current perspective in Utility, and then refreshes the
 * elements of three commands. updateElement checks the item whose parameter matches the
 * perspective that is open, and applies the same variables again from that perspective.
 */
package com.huawei.enterprise.nmt.ui.view.handlers;

import com.huawei.anykit.core.menu.ChangeVariableProvider;
import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.CurPerspective;
import com.huawei.enterprise.nmt.ui.Utility;

import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.IHandler;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.commands.IElementUpdater;
import org.eclipse.ui.menus.UIElement;

/**
 * 
 * 切换perspective
 * 
 */
public class PerspectiveHandler extends AbstractHandler implements IHandler, IElementUpdater {

    /**
     * 是否显示菜单项 noshow不显示 show显示
     */

    private static final String NOSHOW = "noshow";

    private static final String SHOW = "show";

    /**
     * These are the variable names that are set to SHOW or NOSHOW; after a recognised perspective
     * id, exactly one of the three is SHOW.
     */
    private static final String NMT_PERSPECTIVE = "NMTPerspective";

    private static final String NCT_PERSPECTIVE = "NCTPerspective";

    private static final String NDT_PERSPECTIVE = "NDTPerspective";

    /**
     * These are the commands whose UI elements are refreshed after every switch, so that they are
     * updated after the variables change.
     */
    private static final String[] COMMANDS = {"com.huawei.enterprise.nmt.ui.commands.FileConvert",
        "com.huawei.enterprise.nmt.ui.commands.CommandTranslate",
        "com.huawei.enterprise.nmt.ui.commands.DirectTranslate"};

    public Object execute(ExecutionEvent event) throws ExecutionException {
        String perspectiveId = "";
        // The parameter can hold any id. If showPerspective fails, the error is logged, but the
        // menu variables are still set from the requested id.
        perspectiveId =
            event.getParameter("com.huawei.enterprise.nmt.ui.perspectiveparameter");

        try {

            PlatformUI.getWorkbench().showPerspective(perspectiveId,
                PlatformUI.getWorkbench().getActiveWorkbenchWindow());
        } catch (WorkbenchException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        updateMenuStatus(perspectiveId);

        // 刷新 Perspective切换按钮的可用状态。
        refreshElements();

        return null;
    }

    /**
     * 根据Perspective控制相关菜单的可用状态
     * 
     * @param perspectiveId perspectiveId
     */
    private void updateMenuStatus(String perspectiveId) {
        // Ids are compared case-sensitively, and an id that matches none of the three branches
        // leaves all variables and the current perspective unchanged. For example, the nct
        // perspective id gives NMT noshow, NCT show, NDT noshow and CurPerspective.NCT.
        if ("com.huawei.anykit.rcp.nmtperspective".equals(perspectiveId)) {

            ChangeVariableProvider.getInstance().setChanged(NMT_PERSPECTIVE, SHOW);
            ChangeVariableProvider.getInstance().setChanged(NCT_PERSPECTIVE, NOSHOW);
            ChangeVariableProvider.getInstance().setChanged(NDT_PERSPECTIVE, NOSHOW);
            Utility.setCurrentperspective(CurPerspective.NMT);
        } else if ("com.huawei.anykit.rcp.nctperspective".equals(perspectiveId)) {
            ChangeVariableProvider.getInstance().setChanged(NMT_PERSPECTIVE, NOSHOW);
            ChangeVariableProvider.getInstance().setChanged(NCT_PERSPECTIVE, SHOW);
            ChangeVariableProvider.getInstance().setChanged(NDT_PERSPECTIVE, NOSHOW);
            Utility.setCurrentperspective(CurPerspective.NCT);
        } else if ("com.huawei.anykit.rcp.ndtperspective".equals(perspectiveId)) {

            ChangeVariableProvider.getInstance().setChanged(NMT_PERSPECTIVE, NOSHOW);
            ChangeVariableProvider.getInstance().setChanged(NCT_PERSPECTIVE, NOSHOW);
            ChangeVariableProvider.getInstance().setChanged(NDT_PERSPECTIVE, SHOW);
            Utility.setCurrentperspective(CurPerspective.NDT);
        }

    }

    /**
     * 
     * 根据当前Perspective更新菜单项选中状态
     * 
     * @param element 菜单项
     * @param parameters 命令参数
     */
    @SuppressWarnings("unchecked")
    public void updateElement(UIElement element, Map parameters) {
        // The active page's perspective is used rather than the command parameter, so the check
        // mark and the variables follow the perspective that is actually open.
        String perspectiveId =
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getPerspective()
                .getId();
        // 更新Perspective切换选中状态。
        if (((String)parameters.get("com.huawei.enterprise.nmt.ui.perspectiveparameter"))
            .equalsIgnoreCase(perspectiveId)) {
            element.setChecked(true);
        } else {
            element.setChecked(false);
        }
        updateMenuStatus(perspectiveId);

    }

    /**
     * 刷新 Perspective切换按钮的可用状态。
     */
    private void refreshElements() {
        ICommandService service =
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getService(ICommandService.class);
        Object commandId = null;
        for (String id : COMMANDS) {
            // getCommand returns the Command for the id, and its getId gives back that same id;
            // refreshElements with a null filter updates every element bound to that command.
            commandId = service.getCommand(id).getId();
            service.refreshElements((String)commandId, null);
        }
    }
}
