/*
 * Holds the text conventions a conversion uses for one vendor: the vendor name, the character that
 * separates source parameters, the character that marks source comments, and the string that ends
 * destination lines. Every field starts non-null, with strings empty and characters set to a
 * single space, so readers need no null check until a setter is given null. copyProperty copies
 * the three format settings from another instance and leaves this instance's vendor name alone,
 * and the nested Property enum names exactly those three settings.
 */
package com.huawei.enterprise.nmt.as.api.model.comm;

/**
 * 命令转换信息
 */
public class CompanyProperty {

    /**
     * 源-厂商
     */
    private String srcFactory = "";

    /**
     * 源参数之间的分隔符
     */
    private Character srcFileDelimSign = ' ';

    /**
     * 源参数注释符
     */
    private Character srcFileCommentSign = ' ';

    /**
     * 目的参数结束符
     */
    private String destFileEndSign = "";

    /**
     * 返回源-厂商
     * 
     * @return 源-厂商
     */
    public String getSrcFactory() {
        return srcFactory;
    }

    /**
     * 设置源-厂商
     * 
     * @param srcFactory
     *            源-厂商
     */
    public void setSrcFactory(String srcFactory) {
        this.srcFactory = srcFactory;
    }

    /**
     * 返回参数分隔符
     * 
     * @return 参数分隔符
     */
    public Character getSrcFileDelimSign() {
        return srcFileDelimSign;
    }

    /**
     * 设置参数分隔符
     * 
     * @param srcFileDelimSign
     *            参数分隔符
     */
    public void setSrcFileDelimSign(Character srcFileDelimSign) {
        this.srcFileDelimSign = srcFileDelimSign;
    }

    /**
     * 返回解析参数注释符
     * 
     * @return 解析参数注释符
     */
    public Character getSrcFileCommentSign() {
        return srcFileCommentSign;
    }

    /**
     * 设置解析参数注释符
     * 
     * @param srcFileCommentSign
     *            解析参数注释符
     */
    public void setSrcFileCommentSign(Character srcFileCommentSign) {
        this.srcFileCommentSign = srcFileCommentSign;
    }

    /**
     * 返回目的参数结束符
     * 
     * @return 目的参数结束符
     */
    public String getDestFileEndSign() {
        return destFileEndSign;
    }

    /**
     * 设置目的参数结束符
     * 
     * @param destFileEndSign
     *            目的参数结束符
     */
    public void setDestFileEndSign(String destFileEndSign) {
        this.destFileEndSign = destFileEndSign;
    }

    /**
     * 复制配置信息
     * 
     * @param source
     *            配置信息
     */
    public void copyProperty(CompanyProperty source) {
        // Only the three format settings are copied and srcFactory keeps its current value, so an
        // instance can take another vendor's conventions without changing its own vendor name. A
        // null source throws NullPointerException.
        setDestFileEndSign(source.getDestFileEndSign());
        setSrcFileCommentSign(source.getSrcFileCommentSign());
        setSrcFileDelimSign(source.getSrcFileDelimSign());
    }

    /**
     * Property
     */
    public enum Property {
        /** srcFileDelimSign */
        srcFileDelimSign,
        /** srcFileCommentSign */
        srcFileCommentSign,
        /** destFileEndSign */
        destFileEndSign
    }
}
