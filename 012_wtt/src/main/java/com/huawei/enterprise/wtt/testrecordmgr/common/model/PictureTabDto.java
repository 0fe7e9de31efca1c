/*
 * Serializable description of one chart tab in a test record view. A tab carries a title, an int
 * displayOrder that defaults to 0, and two image slots, each pairing a file path with that file's
 * bytes. The getters return the stored byte arrays themselves, so a caller that changes an array
 * also changes the tab's content.
 */
package com.huawei.enterprise.wtt.testrecordmgr.common.model;

import java.io.Serializable;

/**
 * A chart tab of a test record view: its images and their order.
 */
public class PictureTabDto implements Serializable {
    private static final long serialVersionUID = 5072590541428358341L;

    private String title;

    private int displayOrder;

    private String filePath;

    private byte[] fileBytes;

    /**
     * The second slot is independent of the first, and either slot may be null.
     */
    private String filePath2;

    private byte[] fileBytes2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public void setFileBytes(byte[] fileBytes) {
        this.fileBytes = fileBytes;
    }

    public String getFilePath2() {
        return filePath2;
    }

    public void setFilePath2(String filePath2) {
        this.filePath2 = filePath2;
    }

    public byte[] getFileBytes2() {
        return fileBytes2;
    }

    public void setFileBytes2(byte[] fileBytes2) {
        this.fileBytes2 = fileBytes2;
    }
}
