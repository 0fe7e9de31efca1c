/*
 * Represents the common-configuration node of a scenario, pairing a Case with its owning
 * ScenarioObject. The model file is found under the parent's folder on disk. getAllParams reads
 * that file as text and parses it into a new ParamsDataList on each call. Parent and Case must be
 * set before either file method is used.
 */
package com.huawei.enterprise.nmt.ui.scenariodata;

import com.huawei.enterprise.nmt.as.api.model.custom.Case;
import com.huawei.enterprise.nmt.as.api.util.FileToString;
import com.huawei.enterprise.nmt.ui.params.ParamData;
import com.huawei.enterprise.nmt.ui.params.ParamsDataList;

import java.io.File;
import java.util.List;

public class ScenarioCommonConfig implements IScenarioTreeNode {

	private ScenarioObject parentScenarioObj;
	private Case cs;
	private String commonConfig;
	private List<ParamData> paramList;
	private ParamsDataList paramsList;

	public File getCommonFile() {
		// Example: parent folder "Demo" and model file "m.xml" give SCENARIOPATH/Demo/m.xml; it
		// uses orgName because folders are renamed only on save.
		String path = Scenario.SCENARIOPATH + "/"
				+ ((ScenarioObject) getParent()).getOrgName()
				+ "/" + cs.getModelFileName();
		return new File(path);
	}


	public ParamsDataList getAllParams() {
		paramsList = new ParamsDataList();
		// The text read is kept in commonConfig and replaced on every call.
		commonConfig = FileToString.fileToStr(getCommonFile(), commonConfig);
		paramsList.parseFile(commonConfig);
		return paramsList;
	}
	
	public Case getCs(){
		return cs;
	}
	
	public void setCs(Case cs){
		this.cs = cs;
	}
		
	@Override
	public Object getParent(){
		return parentScenarioObj;
	};
	
	@Override
	public void setParent(Object o){
		// Any argument that is not a ScenarioObject throws ClassCastException.
		parentScenarioObj = (ScenarioObject)o;
	};
	
	@Override
	public String getScenarioName(){
		// The name comes from the Case, so setCs must come first.
		return cs.getName();
	}
	
	public List<ParamData> getParamList(){
		return paramList;
	}
	public void setParamList(List<ParamData> pl){
		this.paramList = pl;
	}
}
