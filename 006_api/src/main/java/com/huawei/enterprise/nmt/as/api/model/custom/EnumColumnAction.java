/*
 * Names the column actions, bound to XML by constant name. fromValue uses valueOf, so unknown text
 * throws IllegalArgumentException and null throws NullPointerException.
 */
package com.huawei.enterprise.nmt.as.api.model.custom;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EnumColumnAction")
@XmlEnum
public enum EnumColumnAction
{
    KEY,
    REPLACE,
    DERECTIVE_ADD,
    DERECTIVE_REPLACE,
    DERECTIVE_DELETE; 
    
    public String value()
    {
        return name();
    }

    public static EnumColumnAction fromValue(String v)
    {
        return valueOf(v);
    }
    
    /**
     * Collects the given actions into a list.
     */
    public static List<EnumColumnAction> generateActions(EnumColumnAction...columnActions)
    {
        List<EnumColumnAction> actions = new ArrayList<EnumColumnAction>();
        // A null varargs array yields an empty list. For example, generateActions(KEY, REPLACE)
        // gives [KEY, REPLACE] and generateActions() gives [].
        if (null != columnActions)
        {
            for (EnumColumnAction eachAction : columnActions)
            {
                actions.add(eachAction);
            }
        }
        return actions;
    }
    
}
