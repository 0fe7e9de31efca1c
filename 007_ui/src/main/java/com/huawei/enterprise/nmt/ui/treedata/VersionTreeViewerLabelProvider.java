/*
 * Labels a version file tree, marking the leaf currently selected in the given FileTreeViewer with
 * a select icon and every other leaf with an unselect icon. TreeParent nodes and other elements
 * get a folder icon. Icons are loaded once per class from the plugin's icons folder.
 */
package com.huawei.enterprise.nmt.ui.treedata;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.Activator;
import com.huawei.enterprise.nmt.ui.views.FileTreeViewer;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class VersionTreeViewerLabelProvider extends LabelProvider {

    private static Image selectImage;

    private static Image unSelectImage;

    private static Image folderImage;

    /**
     * Viewer whose current selection getImage compares against; supplied by the constructor.
     */
    private FileTreeViewer versionView;

    static {
        Display display = PlatformUI.getWorkbench().getDisplay();
        String selectImagePath = "";
        String unSelectImagePath = "";
        String folderImagePath = "";
        try {
            String pluginsIconsUrl = FileLocator
                    .toFileURL(Activator.getDefault().getBundle().getEntry("icons")).getPath();
            selectImagePath = pluginsIconsUrl + "select.gif";
            unSelectImagePath = pluginsIconsUrl + "unselect.gif";
            folderImagePath = pluginsIconsUrl + "folder.gif";
        } catch (IOException e) {
            // A failed lookup is only logged; the images below are still created.
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        selectImage = new Image(display, selectImagePath);
        unSelectImage = new Image(display, unSelectImagePath);
        folderImage = new Image(display, folderImagePath);
    }

    public VersionTreeViewerLabelProvider(FileTreeViewer versionView) {
        this.versionView = versionView;
    }

    @Override
    public String getText(Object obj) {
        if (obj instanceof TreeObject) {
            return ((TreeObject) obj).getName();
        }
        return obj.toString();
    }

    @Override
    public Image getImage(Object obj) {
        if (obj instanceof TreeObject && !(obj instanceof TreeParent)) {
            // Only the first selected element counts, compared with equals, and the cast expects
            // the viewer to return an IStructuredSelection.
            Object selectObject = ((IStructuredSelection) versionView.getSelection()).getFirstElement();
            if (obj.equals(selectObject)) {
                return selectImage;
            } else {
                return unSelectImage;
            }
        } else {
            return folderImage;
        }
    }
}
