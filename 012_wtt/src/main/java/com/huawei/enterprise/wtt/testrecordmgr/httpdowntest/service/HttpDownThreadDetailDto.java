package com.huawei.enterprise.wtt.testrecordmgr.httpdowntest.service;

import java.io.Serializable;

/**
 * httpDownLoad测试详细结果对象dto
 * 
 */
public class HttpDownThreadDetailDto implements Serializable {

    /** 序列化ID */
    private static final long serialVersionUID = -2403077494694546813L;
    
    /** 多线程下载下标 */
    private String index;
    
    /** 下载进度 */
    private String progress;
    
    /** 下载是否完成 */
    private String complete;

    /** 下载总大小 */
    private String totalSize;

    /** 下载起始位置 */
    private String downStartPlace;

    /** 下载结束位置 */
    private String downEndPlace;

    /** 平均下载速度（全部速度计算） */
    private String avgSpeed;

    /** 剩余时间 */
    private String leftTime;
    
    /** 测试状态 */
    private String stat;


    /**
     * @return the index
     */
    public String getIndex() {
        // Every field here is a String, progress, sizes and byte offsets included. Callers parse
        // them and must allow for null or non-numeric text.
        return index;
    }

    /**
     * @param index the index to set
     */
    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * @return the progress
     */
    public String getProgress() {
        return progress;
    }

    /**
     * @param progress the progress to set
     */
    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * @return the complete
     */
    public String getComplete() {
        return complete;
    }

    /**
     * @param complete the complete to set
     */
    public void setComplete(String complete) {
        this.complete = complete;
    }

    /**
     * @return the totalSize
     */
    public String getTotalSize() {
        return totalSize;
    }

    /**
     * @param totalSize the totalSize to set
     */
    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * @return the downStartPlace
     */
    public String getDownStartPlace() {
        // Byte offset where this thread's slice of the download starts. Together with downEndPlace
        // it marks the range that this index covers.
        return downStartPlace;
    }

    /**
     * @param downStartPlace the downStartPlace to set
     */
    public void setDownStartPlace(String downStartPlace) {
        this.downStartPlace = downStartPlace;
    }

    /**
     * @return the downEndPlace
     */
    public String getDownEndPlace() {
        return downEndPlace;
    }

    /**
     * @param downEndPlace the downEndPlace to set
     */
    public void setDownEndPlace(String downEndPlace) {
        this.downEndPlace = downEndPlace;
    }

    /**
     * @return the avgSpeed
     */
    public String getAvgSpeed() {
        // Average taken over the whole run so far, not the current instant.
        return avgSpeed;
    }

    /**
     * @param avgSpeed the avgSpeed to set
     */
    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * @return the leftTime
     */
    public String getLeftTime() {
        return leftTime;
    }

    /**
     * @param leftTime the leftTime to set
     */
    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * @return the stat
     */
    public String getStat() {
        return stat;
    }

    /**
     * @param stat the stat to set
     */
    public void setStat(String stat) {
        this.stat = stat;
    }
}
