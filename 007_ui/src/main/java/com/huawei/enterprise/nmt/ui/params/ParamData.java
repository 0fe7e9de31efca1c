package com.huawei.enterprise.nmt.ui.params;

import java.util.ArrayList;
import java.util.List;

/**
 * A "{name}" parameter of a configuration file: its name, its description and the lines it is on.
 */
public class ParamData {

    private String paramName;

    private String paramDesc;

    /**
     * Lines in the order met; a name found again only appends here, so there is one ParamData per
     * name.
     */
    private final List<Long> lineNumbers = new ArrayList<Long>();

    /**
     * Every parameter starts with the line it was first found on, so the list is never empty.
     */
    public ParamData(String paramName, String paramDesc, long line) {
        this.paramName = paramName;
        this.paramDesc = paramDesc;
        lineNumbers.add(line);
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamDesc() {
        return paramDesc;
    }

    public void setParamDesc(String paramDesc) {
        this.paramDesc = paramDesc;
    }

    public void addLineNumber(long line) {
        lineNumbers.add(line);
    }

    /**
     * The list itself, not a copy: adding through it changes this parameter.
     */
    public List<Long> getLineNumbers() {
        return lineNumbers;
    }
}
