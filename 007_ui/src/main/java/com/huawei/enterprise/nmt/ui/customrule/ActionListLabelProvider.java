/*
 * Turns each Action into one line of list text: the localized action name, the AT message, a
 * location part, then the AT_BELOW message. For the PUBLIC module the location is the localized
 * public label; otherwise it is the port type value followed directly by the port string. Elements
 * that are not Actions show an empty string.
 */
package com.huawei.enterprise.nmt.ui.customrule;

import com.huawei.enterprise.nmt.as.api.model.custom.Action;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumModule;
import com.huawei.enterprise.nmt.ui.Messages;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Get the Lable of this ListViewer.
 * 
 * 
 */
public class ActionListLabelProvider extends LabelProvider {
    /**
     * Holds keys from both EnumColumnAction and EnumModule, each mapped to its localized text.
     */
    private static final Map<String, String> LABEL_MAPS = new HashMap<String, String>();

    static {
        LABEL_MAPS.put(EnumColumnAction.DERECTIVE_ADD.value(), Messages
                .getString("com.huawei.enterprise.nmt.ui.DERECTIVE_ADD"));
        LABEL_MAPS.put(EnumColumnAction.DERECTIVE_DELETE.value(), Messages
                .getString("com.huawei.enterprise.nmt.ui.DERECTIVE_DELETE"));
        LABEL_MAPS.put(EnumColumnAction.DERECTIVE_REPLACE.value(), Messages
                .getString("com.huawei.enterprise.nmt.ui.DERECTIVE_REPLACE"));
        LABEL_MAPS.put(EnumModule.PORT.value(), Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_PORT"));
        LABEL_MAPS.put(EnumModule.PUBLIC.value(), Messages.getString("com.huawei.enterprise.nmt.ui.COMBO_PUBLIC"));
    }

    @Override
    public boolean isLabelProperty(Object element, String property) {
        // No property change triggers a relabel; ActionConfigArea calls refresh() on the viewer
        // instead.
        return false;
    }

    @Override
    public Image getImage(Object element) {
        return null;
    }

    @Override
    public String getText(Object element) {
        if (element instanceof Action) {
            Action action = (Action) element;
            // Needs a non-null name, which ActionConfigArea's checkAction sets before the user
            // edits.
            String result = LABEL_MAPS.get(action.getName().value());
            if (EnumModule.PUBLIC.equals(action.getModule())) {
                result = result + Messages.getString("com.huawei.enterprise.nmt.ui.AT")
                        + LABEL_MAPS.get(action.getModule().value())
                        + Messages.getString("com.huawei.enterprise.nmt.ui.AT_BELOW");
            } else {
                // Any module other than PUBLIC, including null, takes this branch; port type and
                // port are joined with no separator, e.g. a port "0/0/1" follows the type value
                // directly.
                result = result + Messages.getString("com.huawei.enterprise.nmt.ui.AT") + action.getPortType().value()
                        + action.getPort()
                        + Messages.getString("com.huawei.enterprise.nmt.ui.AT_BELOW");
            }
            return result;
        }
        return "";
    }

}
