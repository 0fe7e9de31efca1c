/*
 * Holds one scenario's case definition, loaded from case.xml in the scenario's folder or created
 * empty, and links it to a ScenarioCommonConfig and a ScenarioRule that share the same Case
 * object. The folder's name is kept as orgName and drives the paths of common.cfg and case.xml,
 * while the Case name can be changed separately. From the parameters in common.cfg and the Excel
 * conditions of the case's rules, it decides whether a parameter Excel is needed and builds that
 * Excel's columns. The finished sheet is handed to the IParseExcel service for export.
 */
package com.huawei.enterprise.nmt.ui.scenariodata;

import com.huawei.anykit.core.fileoperation.FileOperation;
import com.huawei.anykit.core.util.StringUtil;
import com.huawei.enterprise.nmt.as.api.interfaces.IParseExcel;
import com.huawei.enterprise.nmt.as.api.model.custom.Case;
import com.huawei.enterprise.nmt.as.api.model.custom.ExcelCondition;
import com.huawei.enterprise.nmt.as.api.model.custom.Rule;
import com.huawei.enterprise.nmt.as.api.services.ServiceManager;
import com.huawei.enterprise.nmt.ui.params.ParamData;
import com.huawei.enterprise.nmt.ui.params.ParamsDataList;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelColumn;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXB;

public class ScenarioObject implements IScenarioTreeNode {

    /**
     * Begins with a slash so it can be appended straight to a folder path, e.g. SCENARIOPATH/demo
     * plus this gives SCENARIOPATH/demo/case.xml.
     */
    private static final String CASE_XML = "/case.xml";

    private static final String COMMON_CFG = "common.cfg";

    /**
     * Fixed target that generateTempXml copies the scenario's case.xml to on each call.
     */
    private static final String TEMP_SCENARIOXML = Scenario.SCENARIOPATH + "/caseTemp";

    /**
     * Set by init in both constructors; the config and rule children are given this same instance,
     * so edits made through them show here.
     */
    private Case scenarioCaseXml = null;

    private ScenarioCommonConfig scenarioCommonConfig;

    private ScenarioRule scenarioRule;

    /**
     * Read and written only through the accessors; this class never sets it itself.
     */
    private boolean modified = false;

    /**
     * Name of the folder that holds case.xml, taken in init from the case file's parent folder;
     * file paths are built from it rather than from the case name.
     */
    private String orgName;

    /**
     * Folder of the case file: the File constructor takes it from the file, the name constructor
     * builds it under SCENARIOPATH.
     */
    private String scenarioPath;

    private Scenario parent;

    /**
     * Passes a null name to init, so a loaded case keeps the name from its XML; if the file is
     * missing, the new Case gets a null name.
     */
    public ScenarioObject(File caseFile) {
        scenarioPath = caseFile.getParent();
        init(caseFile, null);
    }

    /**
     * Builds SCENARIOPATH/scenarioName/case.xml; a loaded case is renamed to scenarioName, and a
     * missing file yields a new case with that name and an empty description.
     */
    public ScenarioObject(String scenarioName) {
        scenarioPath = Scenario.SCENARIOPATH + "/" + scenarioName;
        init(new File(scenarioPath + CASE_XML), scenarioName);
    }

    private void init(File caseFile, String scenarioName) {
        if (caseFile.exists()) {
            // JAXB.unmarshal reports read or parse failures as an unchecked DataBindingException,
            // which is not caught here.
            scenarioCaseXml = JAXB.unmarshal(caseFile, Case.class);
            if (scenarioName != null) {
                scenarioCaseXml.setName(scenarioName);
            }
        } else {
            scenarioCaseXml = new Case();
            scenarioCaseXml.setName(scenarioName);
            scenarioCaseXml.setDesc("");
        }

        // The model file name is forced to common.cfg whatever the XML held, so
        // getCommonConfigFile always resolves to common.cfg in the scenario folder.
        scenarioCaseXml.setModelFileName(COMMON_CFG);
        // For SCENARIOPATH/demo/case.xml, orgName becomes "demo", even when the file does not
        // exist yet.
        setOrgName(caseFile.getParentFile().getName());

        // Both children are created anew on each init and receive the same Case and this object as
        // parent.
        setScenarioCommonConfig(new ScenarioCommonConfig());
        setScenarioRule(new ScenarioRule());
        getScenarioCommonConfig().setCs(scenarioCaseXml);
        getScenarioCommonConfig().setParent(this);
        getScenarioRule().setCs(scenarioCaseXml);
        getScenarioRule().setParent(this);
    }

    /**
     * True when common.cfg exists and yields at least one parameter, or when any rule of the case
     * has at least one Excel condition; e.g. no common.cfg and two rules with no conditions gives
     * false.
     */
    public boolean parseNeedExcelFile() {
        File commonConfigFile = getCommonConfigFile();
        ParamsDataList paramsDataList = ParamsDataList.getInstance();
        List<ParamData> cgcParamsDataList;

        // 判断common.cfg文件是否存在，并将该文件中的参数全部读入内存
        if (commonConfigFile.exists()) {
            cgcParamsDataList = paramsDataList.parseFile(commonConfigFile);
            if (!cgcParamsDataList.isEmpty()) {
                return true;
            }
        }
        // scenarioRule.getCs() is the same Case as scenarioCaseXml unless one of them was replaced
        // through the setters.
        if (!getExcelConditonList(scenarioRule.getCs()).isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Builds a sheet with no data rows whose columns are "config", then one per common.cfg
     * parameter in file order, then one per Excel condition column name not yet added, and exports
     * it to the given file.
     */
    public void generateParamExcel(File excelFile) {
        IParseExcel excelService = (IParseExcel) ServiceManager.getInstance().getService(IParseExcel.class.getName());
        ExcelSheetData excelSheetData = new ExcelSheetData();
        excelSheetData.setDataList(new ArrayList<>());

        ExcelHead excelHead = new ExcelHead();
        List<ExcelColumn> excelColumns = new ArrayList<ExcelColumn>();
        excelHead.setColumnList(excelColumns);
        excelSheetData.setExcelHead(excelHead);

        ExcelColumn caseIdExcelColumn = new ExcelColumn();
        caseIdExcelColumn.setName("config");
        excelColumns.add(caseIdExcelColumn);

        // Column names added so far, used to keep one column per parameter or condition name.
        List<String> allParamType = new ArrayList<String>();
        // 获取common.cfg中的所有参数
        File commonConfigFile = getCommonConfigFile();
        if (commonConfigFile.exists()) {
            ParamsDataList paramsDataList = ParamsDataList.getInstance();
            List<ParamData> cgcParamsDataList = paramsDataList.parseFile(commonConfigFile);
            for (ParamData paramData : cgcParamsDataList) {
                String paramName = paramData.getParamName();
                ExcelColumn excelColumn = new ExcelColumn();
                excelColumn.setName(paramName);
                String paramDesc = paramData.getParamDesc();
                if (!StringUtil.isEmpty(paramDesc)) {
                    // A parameter without a description gets a column with no note.
                    excelColumn.setNote(paramDesc);
                }
                excelColumns.add(excelColumn);
                allParamType.add(paramName);
            }
        }

        List<Rule> rules = scenarioRule.getCs().getRule();
        for (Rule rule : rules) {
            List<ExcelCondition> excelConditions = rule.getExcelCondition();
            for (ExcelCondition excelCondition : excelConditions) {
                String paramType = excelCondition.getColumnName();
                // A name already added, from common.cfg or an earlier condition, creates no new
                // column; the rule's description is appended to that column's note instead, e.g.
                // "IP of device" plus "checked by rule A" becomes "IP of device\nchecked by rule
                // A".
                if (allParamType.contains(paramType)) {
                    appendExcelNote(excelColumns, rule, paramType);
                } else {
                    ExcelColumn excelColumn = new ExcelColumn();
                    excelColumn.setName(paramType);
                    String ruleDesc = rule.getDesc();
                    if (!StringUtil.isEmpty(ruleDesc)) {
                        excelColumn.setNote(ruleDesc);
                    }
                    excelColumns.add(excelColumn);
                    allParamType.add(paramType);
                }
            }
        }
        // The exporter is the IParseExcel service looked up in ServiceManager by the interface's
        // class name.
        excelService.exportExcel(excelFile.getAbsolutePath(), excelSheetData);
    }

    public void generateTempXml() {
        // Copies the case.xml of the folder named by orgName, not by the current case name, to
        // TEMP_SCENARIOXML.
        FileOperation.copyFile(getCaseFilePath(), TEMP_SCENARIOXML, true);
    }

    /**
     * Appends the rule description, after a newline, to the note of every column with the given
     * name; if either the existing note or the description is null, that note is left as it is.
     */
    private void appendExcelNote(List<ExcelColumn> excelColumns, Rule rule, String paramType) {
        for (ExcelColumn excelColumn : excelColumns) {
            if (paramType.equals(excelColumn.getName())) {
                String originalNote = excelColumn.getNote();
                String ruleNote = rule.getDesc();
                if (originalNote != null && ruleNote != null) {
                    excelColumn.setNote(originalNote.concat("\n").concat(ruleNote));
                }
            }
        }
    }

    /**
     * Collects the Excel conditions of all rules into one new list, in rule order.
     */
    private List<ExcelCondition> getExcelConditonList(Case scenarioCaseXml) {
        List<ExcelCondition> excelConditionList = new ArrayList<ExcelCondition>();
        List<Rule> rules = scenarioCaseXml.getRule();
        for (Rule rule : rules) {
            excelConditionList.addAll(rule.getExcelCondition());
        }
        return excelConditionList;
    }

    /**
     * The path is built from orgName, the scenario's folder, not the current case name, which
     * differs from it until a rename is saved.
     */
    public File getCommonConfigFile() {
        // With the model file name set in init, this resolves to SCENARIOPATH/orgName/common.cfg.
        return new File(
                Scenario.SCENARIOPATH + "/" + orgName + "/" + scenarioCaseXml.getModelFileName());
    }

    public String getCaseFilePath() {
        // E.g. orgName "demo" gives SCENARIOPATH/demo/case.xml.
        return Scenario.SCENARIOPATH + "/" + orgName + CASE_XML;
    }

    public Case getScenarioCaseXml() {
        return scenarioCaseXml;
    }

    /**
     * Replaces only this object's Case; the config and rule children keep the instance they were
     * given in init.
     */
    public void setScenarioCaseXml(Case scenarioCaseXml) {
        this.scenarioCaseXml = scenarioCaseXml;
    }

    /**
     * Loads or creates the case for that scenario name and reads its need-param-file flag; a
     * missing case.xml gives a fresh Case whose flag is that class's default.
     */
    public static boolean isParameterTableExist(String scenarioName) {
        ScenarioObject scenarioObj = new ScenarioObject(scenarioName);
        return scenarioObj.getScenarioCaseXml().isNeedParamFile();
    }

    public boolean isNeedParamFile() {
        return this.scenarioCaseXml.isNeedParamFile();
    }

    public ScenarioCommonConfig getScenarioCommonConfig() {
        return scenarioCommonConfig;
    }

    public void setScenarioCommonConfig(ScenarioCommonConfig scenarioCommonConfig) {
        this.scenarioCommonConfig = scenarioCommonConfig;
    }

    public ScenarioRule getScenarioRule() {
        return scenarioRule;
    }

    public void setScenarioRule(ScenarioRule scenarioRule) {
        this.scenarioRule = scenarioRule;
    }

    @Override
    public String getScenarioName() {
        // Returns the case name, which can differ from orgName after a rename.
        return scenarioCaseXml.getName();
    }

    @Override
    public Object getParent() {
        return parent;
    }

    @Override
    public void setParent(Object parentNode) {
        // The cast makes any parent that is not a Scenario fail with ClassCastException.
        this.parent = (Scenario) parentNode;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
