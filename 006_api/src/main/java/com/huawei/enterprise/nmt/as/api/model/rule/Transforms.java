package com.huawei.enterprise.nmt.as.api.model.rule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 转换规则列表的根元素，包含一组transform
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "transform"
})
@XmlRootElement(name = "transforms")
public class Transforms {

    @XmlElement(required = true)
    protected List<ElemTransform> transform;

    /**
     * Gets the value of the transform property. 
     *  
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the transform property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTransform().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ElemTransform }
     * 
     * 
     */
    public List<ElemTransform> getTransform() {
        // The list is created lazily, so this method never returns null, and changes to the
        // returned list change the object directly.
        if (this.transform == null) {
            this.transform = new ArrayList<ElemTransform>();
        }
        return this.transform;
    }
}
