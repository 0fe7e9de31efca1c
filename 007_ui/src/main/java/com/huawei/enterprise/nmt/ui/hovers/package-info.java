/**
 * Binds the hover classes to the hover model namespace with qualified element names.
 */
@XmlSchema(namespace = "http://www.huawei.com/enterprise/nmt/as/api/model/hover", elementFormDefault = XmlNsForm.QUALIFIED)
package com.huawei.enterprise.nmt.ui.hovers;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
