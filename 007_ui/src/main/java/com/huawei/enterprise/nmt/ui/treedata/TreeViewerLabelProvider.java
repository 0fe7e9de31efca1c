/*
 * Labels cells of the source file tree, naming each TreeObject node and choosing its icon and
 * tooltip. For leaves, the choice depends on whether the node's file is a valid config file under
 * the current source settings and on its transform result flag. TreeParent nodes and other
 * elements get a folder icon. The SrcFileView is looked up on the active page on each update, and
 * the validity check reads the source directory, delimiter and factory from that view's data.
 * Icons are loaded once, in a static block shared by all instances.
 */
package com.huawei.enterprise.nmt.ui.treedata;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.util.CheckSourceFileValid;
import com.huawei.enterprise.nmt.ui.Activator;
import com.huawei.enterprise.nmt.ui.Constants;
import com.huawei.enterprise.nmt.ui.Messages;
import com.huawei.enterprise.nmt.ui.views.SrcFileView;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class TreeViewerLabelProvider extends CellLabelProvider {

    private static Image redImage;

    private static Image grayImage;

    private static Image succeedImage;

    private static Image yellowImage;

    private static Image errorImage;

    private static Image folderImage;

    /**
     * Assigned on each update; getImage and getToolTipText read it for leaves that have a file, so
     * they depend on an earlier update call.
     */
    private SrcFileView srcView;

    static {
        Display display = PlatformUI.getWorkbench().getDisplay();
        String redImagePath = "";
        String grayImagePath = "";
        String succeedImagePath = "";
        String yellowImagePath = "";
        String errorImagePath = "";
        String folderImagePath = "";
        try {
            String pluginsIconsUrl = FileLocator
                    .toFileURL(Activator.getDefault().getBundle().getEntry("icons")).getPath();
            redImagePath = pluginsIconsUrl + "remove.gif";
            grayImagePath = pluginsIconsUrl + "gray.gif";
            succeedImagePath = pluginsIconsUrl + "succeed.gif";
            yellowImagePath = pluginsIconsUrl + "warning.gif";
            errorImagePath = pluginsIconsUrl + "red.gif";
            folderImagePath = pluginsIconsUrl + "folder.gif";
        } catch (IOException e) {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        setRedImage(new Image(display, redImagePath));
        grayImage = new Image(display, grayImagePath);
        succeedImage = new Image(display, succeedImagePath);
        yellowImage = new Image(display, yellowImagePath);
        errorImage = new Image(display, errorImagePath);
        folderImage = new Image(display, folderImagePath);
    }

    public String getText(Object obj) {
        if (obj instanceof TreeObject) {
            return ((TreeObject) obj).getName();
        }
        return obj.toString();
    }

    public Image getImage(Object obj) {
        // An invalid file shows red before any result flag is checked; a valid leaf maps succeed,
        // warning and error to their icons and any other flag to gray, and everything else gets
        // the folder image.
        if (obj instanceof TreeObject && !(obj instanceof TreeParent) && !isSrcConfigFileValid(obj)) {
            return redImage;
        } else if (obj instanceof TreeObject && !(obj instanceof TreeParent) && isSrcConfigFileValid(obj)) {
            if (((TreeObject) obj).getResultFlag() == Constants.RESULT_SUCCEED) {
                return succeedImage;
            } else if (((TreeObject) obj).getResultFlag() == Constants.RESULT_WARNING) {
                return yellowImage;
            } else if (((TreeObject) obj).getResultFlag() == Constants.RESULT_ERROR) {
                return errorImage;
            } else {
                return grayImage;
            }
        } else {
            return folderImage;
        }
    }

    /**
     * A leaf without a file, or whose file is not in the view's source directory list, counts as
     * valid; only files in that list are checked by CheckSourceFileValid against the view's
     * delimiter sign.
     */
    private boolean isSrcConfigFileValid(Object obj) {
        CheckSourceFileValid checkSourceFileValid = new CheckSourceFileValid();
        File selFile = ((TreeObject) obj).getFile();
        if (selFile == null) {
            return true;
        } else if (srcView.getData().getSrcDirectory().contains(selFile)) {
            return checkSourceFileValid.isConfigFileValid(selFile, srcView.getData().getInfo().getSrcFileDelimSign());
        }
        return true;
    }

    public static Image getRedImage() {
        return redImage;
    }

    public static void setRedImage(Image redImage) {
        TreeViewerLabelProvider.redImage = redImage;
    }

    @Override
    public String getToolTipText(Object element) {
        // Invalid leaves get the INVALIDFILE message with the source factory as {0} and the
        // delimiter sign as {1}; valid leaves get the message for their result flag; folders and
        // other elements get no tooltip.
        if (element instanceof TreeObject && !(element instanceof TreeParent)
                && !isSrcConfigFileValid(element)) {
            TransformInfo info = srcView.getData().getInfo();
            return MessageFormat.format(Messages.getString("com.huawei.enterprise.nmt.ui.INVALIDFILE"),
                    info.getSrcFactory(), info.getSrcFileDelimSign());
        } else if (element instanceof TreeObject && !(element instanceof TreeParent)
                && isSrcConfigFileValid(element)) {
            if (((TreeObject) element).getResultFlag() == Constants.RESULT_SUCCEED) {
                return Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_RESULT_SUCCEED");
            } else if (((TreeObject) element).getResultFlag() == Constants.RESULT_WARNING) {
                return Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_RESULT_WARNING");
            } else if (((TreeObject) element).getResultFlag() == Constants.RESULT_ERROR) {
                return Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_RESULT_ERROR");
            } else {
                return Messages.getString("com.huawei.enterprise.nmt.ui.TRANSFORM_RESULT_TODO");
            }
        }
        return null;
    }

    @Override
    public void update(ViewerCell cell) {
        // The view is found by its id on the active page of the active window, and the lookup is
        // repeated for each cell updated.
        IWorkbench ww = PlatformUI.getWorkbench();
        srcView = (SrcFileView) ww.getActiveWorkbenchWindow().getActivePage()
                .findView("com.huawei.enterprise.nmt.ui.views.SrcFileView");
        Object element = cell.getElement();
        if (element instanceof TreeObject) {
            cell.setText(((TreeObject) element).getName());
            // The image is set only for TreeObject elements.
            cell.setImage(getImage(element));
        }
        cell.setText(element.toString());
    }
}
