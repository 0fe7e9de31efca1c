/**
 * Places all XML elements of this package's rule classes in one qualified namespace.
 */
@XmlSchema(namespace = "http://www.huawei.com/enterprise/update/as/rule", elementFormDefault = XmlNsForm.QUALIFIED)
package com.huawei.enterprise.esuit.update.as.rule;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
