/*
 * Tree node for a scenario's rules that holds the Case shared with its ScenarioObject and reports
 * that case's name; ScenarioObject.init sets both the case and this parent.
 */
package com.huawei.enterprise.nmt.ui.scenariodata;

import com.huawei.enterprise.nmt.as.api.model.custom.Case;

public class ScenarioRule implements IScenarioTreeNode {

    private Case cs;

    private ScenarioObject parentScenarioObj;

    @Override
    public String getScenarioName() {
        return cs.getName();
    }

    public void setCs(Case cs) {
        this.cs = cs;
    }

    public Case getCs() {
        return this.cs;
    }

    @Override
    public void setParent(Object parentNode) {
        parentScenarioObj = (ScenarioObject) parentNode;
    }

    @Override
    public Object getParent() {
        return parentScenarioObj;
    }

}
