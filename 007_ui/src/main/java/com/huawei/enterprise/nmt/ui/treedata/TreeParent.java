/*
 * Tree node that owns an ordered list of child nodes and keeps each child's parent link in step
 * with that list.
 */
package com.huawei.enterprise.nmt.ui.treedata;

import java.util.ArrayList;
import java.util.List;

public class TreeParent extends TreeObject {

    private List<TreeObject> children;

    public TreeParent(String name) {
        super(name);
        children = new ArrayList<TreeObject>();
    }

    public TreeParent(String name, String absolutePath) {
        super(name);
        super.setAbsolutePath(absolutePath);
        children = new ArrayList<TreeObject>();
    }

    public void addChild(TreeObject child) {
        children.add(child);
        // Adding sets the child's parent to this node, while removing clears it to null even when
        // the child was not in the list.
        child.setParent(this);
    }

    public void removeChild(TreeObject child) {
        children.remove(child);
        child.setParent(null);
    }

    public TreeObject[] getChildren() {
        // Returns a new array, so changes a caller makes to it do not reach the children list.
        return children.toArray(new TreeObject[children.size()]);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

}
