package com.huawei.enterprise.nmt.as.api.model.comm;

/**
 * ClientObject
 */
public class ClientObject {

    /**
     * 命令转换信息
     */
    protected TransformInfo info;

    /**
     * 返回命令转换信息
     * 
     * @return 命令转换信息
     */
    public TransformInfo getInfo() {
        // Returns the shared instance itself, so changes made through it are seen by every holder
        // of this object.
        return info;
    }

    /**
     * 设置命令转换信息
     * 
     * @param info
     *            命令转换信息
     */
    public void setInfo(TransformInfo info) {
        // Stores the reference as given; null is accepted and left for callers to handle.
        this.info = info;
    }
}
