package com.huawei.enterprise.nmt.ui.params;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Gives a table the elements of the list it is set to.
 */
public class TableViewerContentProvider implements IStructuredContentProvider {

    /**
     * Any input that is not a List, null included, gives an empty table; rows follow the list's
     * order.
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
