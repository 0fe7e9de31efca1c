/**
 * Puts every XML element bound in this rule package into one namespace, qualified by default.
 */
@XmlSchema(namespace = "http://www.huawei.com/enterprise/nmt/as/transform/rule", elementFormDefault = XmlNsForm.QUALIFIED)
package com.huawei.enterprise.nmt.as.api.model.rule;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
