/*
 * Declares an interface with no members, so it marks a type only.
 */
package com.huawei.enterprise.nmt.ui.scenariodata;

public interface IScenarioTreeRoot {
	
}
