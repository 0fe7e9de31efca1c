/**
 * Places every element of these rule classes in one namespace, with local elements qualified.
 */
@XmlSchema(namespace = "http://www.huawei.com/enterprise/nmt/as/transform/rule", elementFormDefault = XmlNsForm.QUALIFIED)
package com.huawei.enterprise.nmt.as.transform.rule;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
