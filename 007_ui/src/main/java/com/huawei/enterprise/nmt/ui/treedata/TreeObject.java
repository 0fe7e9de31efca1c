/*
 * Node of a file tree shown in the UI, holding a display name, an optional file and its absolute
 * path, a link to its TreeParent and a result flag. The file constructor derives the name and path
 * from the file; the name-only constructor leaves file and path null.
 */
package com.huawei.enterprise.nmt.ui.treedata;

import java.io.File;

/**
 * Tree node with a name, an absolute path, an optional file, its parent and a transform result
 * flag (1 Successful, 2 Fail, 3 Error, 0 none).
 */
public class TreeObject {

    private String name;

    private String absolutePath;

    private File file;

    /**
     * Null until setParent is called.
     */
    private TreeParent parent;

    /**
     * Stays 0 until setResultFlag is called.
     */
    private int resultFlag;

    public TreeObject(String name) {
        this.name = name;
    }

    public TreeObject(File file) {
        this(file.getName());
        this.file = file;
        this.absolutePath = file.getAbsolutePath();
    }

    public String getName() {
        return name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public File getFile() {
        return file;
    }

    public TreeParent getParent() {
        return parent;
    }

    public void setParent(TreeParent parent) {
        this.parent = parent;
    }

    public int getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    /**
     * Viewers that label nodes by toString show the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
