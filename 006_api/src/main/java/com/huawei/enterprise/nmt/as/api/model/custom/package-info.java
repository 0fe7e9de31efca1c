/**
 * Places every JAXB type in this package in one namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://www.huawei.com/enterprise/nmt/as/api/customrule", elementFormDefault = XmlNsForm.QUALIFIED)
package com.huawei.enterprise.nmt.as.api.model.custom;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
