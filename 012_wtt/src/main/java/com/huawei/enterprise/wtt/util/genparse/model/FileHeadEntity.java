package com.huawei.enterprise.wtt.util.genparse.model;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 文件头实体对象.
 */
public class FileHeadEntity implements Serializable {

    /**
     * 序列号.
     */
    private static final long serialVersionUID = 3947229760959591723L;

    /**
     * 版本信息.
     */
    private String versionInfo;

    /**
     * 开始的tick计数.
     */
    private int startTickCnt;

    /**
     * 文件生成时间.
     */
    private Timestamp time;

    /**
     * Map数据标记.
     */
    private int mapFlag;

    /**
     * 获取versionInfo.
     * 
     * @return versionInfo
     */
    public String getVersionInfo() {
        // The bean is Serializable, so renaming or retyping fields breaks previously serialized
        // data unless serialVersionUID is handled with care.
        return versionInfo;
    }

    /**
     * 设置versionInfo.
     * 
     * @param versionInfo
     *            versionInfo
     */
    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * 获取startTickCnt.
     * 
     * @return startTickCnt
     */
    public int getStartTickCnt() {
        // This is the starting tick count. Presumably the tick counts in other parse entities are
        // measured on the same scale, but the code does not show this.
        return startTickCnt;
    }

    /**
     * 设置startTickCnt.
     * 
     * @param startTickCnt
     *            startTickCnt
     */
    public void setStartTickCnt(int startTickCnt) {
        this.startTickCnt = startTickCnt;
    }

    /**
     * 获取time.
     * 
     * @return time
     */
    public Timestamp getTime() {
        // The getter returns the stored Timestamp reference itself, not a copy, so changes to it
        // affect this object.
        return time;
    }

    /**
     * 设置time.
     * 
     * @param time
     *            time
     */
    public void setTime(Timestamp time) {
        this.time = time;
    }

    /**
     * 获取mapFlag.
     * 
     * @return mapFlag
     */
    public int getMapFlag() {
        // The field is an int flag. Its values are not interpreted in this class, and it defaults
        // to 0 when it is never set.
        return mapFlag;
    }

    /**
     * 设置mapFlag.
     * 
     * @param mapFlag
     *            mapFlag
     */
    public void setMapFlag(int mapFlag) {
        this.mapFlag = mapFlag;
    }
}
