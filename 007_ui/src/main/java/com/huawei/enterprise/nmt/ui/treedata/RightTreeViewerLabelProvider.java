/*
 * Label provider for a tree of TreeObject nodes that shows each node's name as text and gives each
 * leaf a status icon from its result flag. The icons are loaded once per class, in a static block,
 * from the plugin's icons folder. The first use of the class therefore needs a running workbench
 * display, and all instances share the same images.
 */
package com.huawei.enterprise.nmt.ui.treedata;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.ui.Activator;
import com.huawei.enterprise.nmt.ui.Constants;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class RightTreeViewerLabelProvider extends LabelProvider {

    private static Image redImage;

    private static Image grayImage;

    private static Image greenImage;

    private static Image yellowImage;

    private static Image okImage;

    static {
        Display display = PlatformUI.getWorkbench().getDisplay();
        String redImagePath = "";
        String grayImagePath = "";
        String greenImagePath = "";
        String yellowImagePath = "";
        String okImagePath = "";
        try {
            // FileLocator.toFileURL turns the bundle's icons entry into a local file URL, so plain
            // file paths can be built from its path.
            String pluginsIconsUrl = FileLocator
                    .toFileURL(Activator.getDefault().getBundle().getEntry("icons")).getPath();
            redImagePath = pluginsIconsUrl + "remove.gif";
            grayImagePath = pluginsIconsUrl + "gray.gif";
            greenImagePath = pluginsIconsUrl + "done.gif";
            yellowImagePath = pluginsIconsUrl + "warning.gif";
            okImagePath = pluginsIconsUrl + "succeed.gif";
        } catch (IOException e) {
            // A failed lookup is only logged; the images below are still created.
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        setRedImage(new Image(display, redImagePath));
        // Assigned directly because grayImage has no setter.
        grayImage = new Image(display, grayImagePath);
        setGreenImage(new Image(display, greenImagePath));
        setYellowImage(new Image(display, yellowImagePath));
        setOkImage(new Image(display, okImagePath));
    }

    @Override
    public String getText(Object obj) {
        if (obj instanceof TreeObject) {
            return ((TreeObject) obj).getName();
        }
        // Elements other than TreeObject show their toString text.
        return obj.toString();
    }

    @Override
    public Image getImage(Object obj) {
        // Only leaves get an icon: succeed shows the ok image, warning the yellow one, and any
        // other flag the gray one; TreeParent nodes and other objects get no image.
        if (obj instanceof TreeObject && !(obj instanceof TreeParent)) {
            if (((TreeObject) obj).getResultFlag() == Constants.RESULT_SUCCEED) {
                return okImage;
            } else if (((TreeObject) obj).getResultFlag() == Constants.RESULT_WARNING) {
                return yellowImage;
            } else {
                return grayImage;
            }
        }
        return null;
    }

    public static Image getRedImage() {
        return redImage;
    }

    public static void setRedImage(Image redImage) {
        RightTreeViewerLabelProvider.redImage = redImage;
    }

    public static Image getGreenImage() {
        return greenImage;
    }

    public static void setGreenImage(Image greenImage) {
        RightTreeViewerLabelProvider.greenImage = greenImage;
    }

    public static Image getYellowImage() {
        return yellowImage;
    }

    public static void setYellowImage(Image yellowImage) {
        RightTreeViewerLabelProvider.yellowImage = yellowImage;
    }

    public static Image getOkImage() {
        return okImage;
    }

    public static void setOkImage(Image okImage) {
        RightTreeViewerLabelProvider.okImage = okImage;
    }

}
