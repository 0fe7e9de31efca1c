/*
 * Describes one function item the manager registers: its id, type, default value, name,
 * description, the ids of the items it depends on, and two callbacks. Plain holder with no checks;
 * the callbacks stay null until they are set.
 */
package com.minolia.license.manager;

import com.minolia.license.callback.LicGetConfigCallback;
import com.minolia.license.callback.LicGetEvaluationCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * Static information of one function item of the licence manager.
 */
public class LicStaticFunctionInfo {

    private long functionId;
    private long funType;
    private long defaultVal;
    private String funcName;
    private String funcDesc;
    /**
     * Starts empty, not null; dependent item ids are boxed Long values.
     */
    private List<Long> dependentItemsList = new ArrayList<Long>();
    /**
     * Null until setGetConfig is called; nothing here checks for that before use.
     */
    private LicGetConfigCallback getConfig;
    private LicGetEvaluationCallback getEvaluate;

    public long getFunctionId() {
        return functionId;
    }

    public void setFunctionId(long functionId) {
        this.functionId = functionId;
    }

    public long getFunType() {
        return funType;
    }

    public void setFunType(long funType) {
        this.funType = funType;
    }

    public long getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(long defaultVal) {
        this.defaultVal = defaultVal;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getFuncDesc() {
        return funcDesc;
    }

    public void setFuncDesc(String funcDesc) {
        this.funcDesc = funcDesc;
    }

    public List<Long> getDependentItemsList() {
        return dependentItemsList;
    }

    /**
     * Replaces the list reference, so later edits to the caller's list show up here, and passing
     * null makes the getter return null.
     */
    public void setDependentItemsList(List<Long> dependentItemsList) {
        this.dependentItemsList = dependentItemsList;
    }

    public LicGetConfigCallback getGetConfig() {
        return getConfig;
    }

    public void setGetConfig(LicGetConfigCallback getConfig) {
        this.getConfig = getConfig;
    }

    public LicGetEvaluationCallback getGetEvaluate() {
        return getEvaluate;
    }

    public void setGetEvaluate(LicGetEvaluationCallback getEvaluate) {
        this.getEvaluate = getEvaluate;
    }
}
