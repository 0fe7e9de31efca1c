package com.huawei.enterprise.nmt.ui.customrule;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Gives the action list the actions of the rule it is set to.
 */
public class ActionListContentProvider implements IStructuredContentProvider {

    /**
     * Any input that is not a List, null included, shows as an empty list; otherwise the elements
     * keep the list's order.
     */
    public Object[] getElements(Object inputElement) {
        if (inputElement instanceof List) {
            return ((List<?>) inputElement).toArray();
        }
        return new Object[0];
    }

    public void dispose() {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    }
}
