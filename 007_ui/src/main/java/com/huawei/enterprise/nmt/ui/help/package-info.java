/**
 * Puts every help binding class in the help namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://www.huawei.com/help", elementFormDefault = XmlNsForm.QUALIFIED)
package com.huawei.enterprise.nmt.ui.help;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
