/*
 * Serves as the JAXB registry that the runtime calls to create the rule-file element objects. Each
 * method returns a new, empty instance through the no-argument constructor, and the factory holds
 * no state of its own.
 */
package com.huawei.enterprise.nmt.as.transform.rule;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * 利用xjc技术进行xml的解析，要通过此java程序工厂来产生对象
 *
 */
@XmlRegistry
    public class ObjectFactory {

    /**
     * 产生ElemCommand元素
     * @return 产生的ElemCommand元素
     */
    public ElemCommand createElemCommand() {
        return new ElemCommand();
    }
    
    /**
     * 产生ElemTransform元素
     * @return 产生的ElemTransform元素
     */
    public ElemTransform createElemTransform() {
        return new ElemTransform();
    }
    
    
    /**
     * 产生Transforms元素
     * @return 产生的Transforms元素
     */
    public Transforms createTransforms() {
        return new Transforms();
    }
    
    /**
     * 产生ElemView元素
     * @return 产生的ElemView元素
     */
    public ElemView createElemView() {
        return new ElemView();
    }

}
