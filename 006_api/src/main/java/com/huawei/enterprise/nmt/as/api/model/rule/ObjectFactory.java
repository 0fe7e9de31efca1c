package com.huawei.enterprise.nmt.as.api.model.rule;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.huawei.enterprise.nmt.as.api.model.rule
 * package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content.  The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory
 * methods for each of these are provided in this class. 
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.huawei.enterprise.nmt.as.api.model.rule
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ElemCommand}
     */
    public ElemCommand createElemCommand() {
        // JAXB reaches these methods through @XmlRegistry and calls them when it builds instances
        // for the rule schema.
        return new ElemCommand();
    }

    /**
     * Create an instance of {@link ElemTransform}
     */
    public ElemTransform createElemTransform() {
        return new ElemTransform();
    }

    /**
     * Create an instance of {@link Transforms}
     */
    public Transforms createTransforms() {
        return new Transforms();
    }

    /**
     * Create an instance of {@link ElemView}
     */
    public ElemView createElemView() {
        return new ElemView();
    }

}
