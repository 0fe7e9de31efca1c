package com.huawei.enterprise.nmt.as.api.model.comm;

/**
 * TransformInfo
 */
public class TransformInfo extends CompanyProperty {

    /**
     * 源-类型
     */
    private String srcType = "default";

    /**
     * 源-版本
     */
    private String srcVersion = "default";

    /**
     * 目的-厂商
     */
    private String destFactory = "";

    /**
     * 目的-类型
     */
    private String destType = "default";

    /**
     * 目的-版本
     */
    private String destVersion = "default";

    /**
     * 返回源-类型
     * 
     * @return 源-类型
     */
    public String getSrcType() {
        // The source and destination type and version default to "default" rather than empty, so
        // unset values still carry a usable key.
        return srcType;
    }

    /**
     * 设置源-类型
     * 
     * @param srcType
     *            源-类型
     */
    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    /**
     * 返回源-版本
     * 
     * @return 源-版本
     */
    public String getSrcVersion() {
        return this.srcVersion;
    }

    /**
     * 设置源-版本
     * 
     * @param srcVersion
     *            源-版本
     */
    public void setSrcVersion(String srcVersion) {
        this.srcVersion = srcVersion;
    }

    /**
     * 返回目的-厂商
     * 
     * @return 目的-厂商
     */
    public String getDestFactory() {
        // destFactory defaults to empty, unlike the "default" used for the type and version
        // fields.
        return destFactory;
    }

    /**
     * 设置目的-厂商
     * 
     * @param destFactory
     *            目的-厂商
     */
    public void setDestFactory(String destFactory) {
        this.destFactory = destFactory;
    }

    /**
     * 返回目的-类型
     * 
     * @return 目的-类型
     */
    public String getDestType() {
        return destType;
    }

    /**
     * 设置目的-类型
     * 
     * @param destType
     *            目的-类型
     */
    public void setDestType(String destType) {
        this.destType = destType;
    }

    /**
     * 返回目的-版本
     * 
     * @return 目的-版本
     */
    public String getDestVersion() {
        return destVersion;
    }

    /**
     * 设置目的-版本
     * 
     * @param destVersion
     *            目的-版本
     */
    public void setDestVersion(String destVersion) {
        this.destVersion = destVersion;
    }
}
