/*
 * Acts as the root transforms element of a rule file, holding its list of transform entries in
 * document order. JAXB binds the list field directly.
 */
package com.huawei.enterprise.nmt.as.transform.rule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * transforms元素，对rule文件transforms元素的封装
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "transform" })
@XmlRootElement(name = "transforms")
public class Transforms {

    /**
     * transform元素，必选元素.
     */
    @XmlElement(required = true)
    protected List<ElemTransform> transform;

    /**
     * 获取transform元素列表.
     * 
     * @return transform元素列表
     */
    public List<ElemTransform> getTransform() {
        // The list is created on first access so callers never get null, and the live field is
        // returned so that added transforms stay in this object.
        if (transform == null) {
            transform = new ArrayList<ElemTransform>();
        }
        return transform;
    }

}
