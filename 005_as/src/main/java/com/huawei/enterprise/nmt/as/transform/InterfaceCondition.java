/*
 * Holds one interface rule condition: the port names a block must be an interface of, plus keyword
 * sets the block must contain or must not contain. RuleCondition fills one instance per PORT
 * condition and sets at most one of the two sets. Customize.checkInterface filters interface
 * blocks with it. All three lists start empty.
 */
package com.huawei.enterprise.nmt.as.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * [转换需求编号][接口条件]
 *
 */
public class InterfaceCondition {
    /*
     * Interface块特有<br>
     * 子块内包含关键字集合
     */
    protected List<String[]> interfaceInclude = new ArrayList<String[]>();

    /**
     * Interface块特有<br>
     * 子块内须排除关键字集合
     */
    protected List<String[]> interfaceExclude = new ArrayList<String[]>();

    /**
     * Interface块特有<br>
     * 规则适用的接口
     */
    protected List<String> interfaces = new ArrayList<String>();

    public List<String[]> getInterfaceInclude() {
        return interfaceInclude;
    }

    public void setInterfaceInclude(List<String[]> interfaceInclude) {
        this.interfaceInclude = interfaceInclude;
    }

    public List<String[]> getInterfaceExclude() {
        return interfaceExclude;
    }

    public void setInterfaceExclude(List<String[]> interfaceExclude) {
        this.interfaceExclude = interfaceExclude;
    }

    public List<String> getInterfaces() {
        return interfaces;
    }

    public void setInterfaces(List<String> interfaces) {
        this.interfaces = interfaces;
    }
}
