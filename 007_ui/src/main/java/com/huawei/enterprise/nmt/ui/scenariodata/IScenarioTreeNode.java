/*
 * Declares what a scenario tree node provides: a name plus a settable parent.
 */
package com.huawei.enterprise.nmt.ui.scenariodata;

public interface IScenarioTreeNode {
	
	public String getScenarioName();
	
	public Object getParent();
	
	public void setParent(Object parent);
	
}
