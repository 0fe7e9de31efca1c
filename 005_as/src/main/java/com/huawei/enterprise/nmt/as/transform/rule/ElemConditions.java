/*
 * Binds a list of conditions from XML, each with a command text, an exclude flag that defaults to
 * false, and the ElemCommand actions tied to it. The list getters create empty lists on first use,
 * so they never return null.
 */
package com.huawei.enterprise.nmt.as.transform.rule;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "elemConditions", propOrder = {
    "condition"
})
public class ElemConditions {

    protected List<com.huawei.enterprise.nmt.as.transform.rule.ElemConditions.Condition> condition;

    public List<Condition> getCondition() {
        if (condition == null) {
            condition = new ArrayList<Condition>();
        }
        return this.condition;
    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "action"
    })
    public static class Condition {

        protected List<ElemCommand> action;
        @XmlAttribute(required = true)
        @XmlSchemaType(name = "anySimpleType")
        protected String command;
        // Boxed Boolean, so setExclude(null) can still leave it null despite the false default.
        @XmlAttribute
        protected Boolean exclude = false;


        public Boolean getExclude() {
            return exclude;
        }

        public void setExclude(Boolean exclude) {
            this.exclude = exclude;
        }

        public List<ElemCommand> getAction() {
            if (action == null) {
                action = new ArrayList<ElemCommand>();
            }
            return this.action;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String value) {
            this.command = value;
        }

    }

}
