/*
 * Holds one parameter of a rule command: where it sits, its source text, the values transformed
 * from it, a string array of properties and the conversion actions. The nested enum maps each
 * property to its index in that array, so properties[ParamProperties.location.getValue()] is the
 * location entry.
 */
package com.huawei.enterprise.nmt.as.api.model.rule;

import java.util.ArrayList;
import java.util.List;

/**
 * 规则命令中一个参数的数据：属性、位置、源值、转换值和转换动作
 */
public class ParameterData {

    /**
     * 参数属性在属性数组中的下标
     */
    public enum ParamProperties {
        /**
         * Index 0 of the properties array.
         */
        location(0);

        /**
         * The -1 default is always overwritten by the constructor argument.
         */
        private int value = -1;

        private ParamProperties(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
    }

    protected int[] location = null;

    protected String srcValue = "";

    protected List<String> transformedValue = new ArrayList<String>();

    protected String[] properties = null;

    protected ParameterAction[] converts = null;

    public ParameterAction[] getConverts() {
        return converts;
    }

    public void setConverts(ParameterAction[] converts) {
        this.converts = converts;
    }

    public String[] getProperties() {
        return properties;
    }

    public void setProperties(String[] properties) {
        this.properties = properties;
    }

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public String getSrcValue() {
        return srcValue;
    }

    public void setSrcValue(String srcValue) {
        this.srcValue = srcValue;
    }
}
