/*
 * Lets a JFace tree viewer walk TreeObject and TreeParent nodes: the input's children are the
 * top-level elements, only TreeParent nodes have children, and parent links come from the nodes
 * themselves.
 */
package com.huawei.enterprise.nmt.ui.treedata;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class TreeViewerContentProvider implements IStructuredContentProvider, ITreeContentProvider {

    /**
     * The provider keeps no state, so input changes and disposal need no work.
     */
    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public Object[] getElements(Object parent) {
        return getChildren(parent);
    }

    @Override
    public Object getParent(Object child) {
        if (child instanceof TreeObject) {
            return ((TreeObject) child).getParent();
        }
        return null;
    }

    @Override
    public Object[] getChildren(Object parent) {
        if (parent instanceof TreeParent) {
            return ((TreeParent) parent).getChildren();
        }
        // Leaves and other objects report an empty array rather than null.
        return new Object[0];
    }

    @Override
    public boolean hasChildren(Object parent) {
        if (parent instanceof TreeParent) {
            return ((TreeParent) parent).hasChildren();
        }
        return false;
    }
}
