/*
 * Carries everything one conversion run needs, and inherits the TransformInfo from ClientObject.
 * It holds the transform type; the source, saved-source and destination file lists; the model,
 * rule and config files; the source, target and backup directories; the parsed Excel sheet; the
 * case; and the raw source text. It is a plain holder: every setter stores the given reference and
 * every getter returns the live object, so lists obtained from a getter can be modified in place.
 * The copy constructor produces a second holder that shares the same referenced objects.
 */
package com.huawei.enterprise.nmt.as.api.model.convert;

import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.ClientObject;
import com.huawei.enterprise.nmt.as.api.model.custom.Case;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析之后的信息
 */
public class ParsingObject extends ClientObject {
    
    /**
     * Starts with three separate empty file lists and the BatchDirectly transform type. Info,
     * every File, the sheet data, the case and the source text are all null.
     */
    public ParsingObject() {
        super();
    }
    
    /**
     * Copies each field by reference, not deeply, so the three lists, the TransformInfo and the
     * sheet data are shared: adding a file to copy.getSrcDirectory() also changes this object's
     * list. sourceContent is not among the copied fields and stays null, and a null argument
     * throws NullPointerException.
     */
    public ParsingObject(ParsingObject copy) {
        this.type = copy.type;
        this.srcDirectory = copy.srcDirectory;
        this.srcDirectorySave = copy.srcDirectorySave;
        this.destDirectory = copy.destDirectory;
        this.srcModel = copy.srcModel;
        this.destModel = copy.destModel;
        this.ruleFile = copy.ruleFile;
        this.configFile = copy.configFile;
        this.sourceDirectory = copy.sourceDirectory;
        this.targetDirectory = copy.targetDirectory;
        this.targetDirectoryBack = copy.targetDirectoryBack;
        // info is the protected field inherited from ClientObject, so the copy points to the same
        // TransformInfo, and changes to its vendor or version fields are seen by both objects.
        this.info = copy.info;
        this.sheetData = copy.sheetData;
        this.transCase = copy.transCase;
    }

    /**
     * 解析用例
     */
    private Case transCase;

    /**
     * 返回解析用例
     * 
     * @return 解析用例
     */
    public Case getTransCase() {
        return transCase;
    }

    /**
     * 设置解析用例
     * 
     * @param transCase
     *            解析用例
     */
    public void setTransCase(Case transCase) {
        this.transCase = transCase;
    }

    /**
     * Transform mode of the run; it stays BatchDirectly unless setType or the copy constructor
     * replaces it.
     */
    private ParameterInfo.TransformType type = ParameterInfo.TransformType.BatchDirectly;

    /**
     * 源程序目录保存的版本号
     */
    private List<File> srcDirectorySave = new ArrayList<File>();

    /**
     * 如果从SRC目录，则有效
     */
    private List<File> srcDirectory = new ArrayList<File>();

    /**
     * 目的程序目录
     */
    private List<File> destDirectory = new ArrayList<File>();

    /**
     * 源对象树
     */
    private File srcModel;

    /**
     * 目的对象树
     */
    private File destModel;

    /**
     * 配置文件
     */
    private File ruleFile;

    /**
     * 文件配置
     */
    private File configFile;

    /**
     * 源目录
     */
    private File sourceDirectory;

    /**
     * 目标目录
     */
    private File targetDirectory;

    /**
     * 转换前源文件或者源目录（注意单文件转换：编码转换直接改变原文件，备份源文件）
     */
    private File targetDirectoryBack;

    /**
     * 返回类型
     * 
     * @return 类型
     */
    public ParameterInfo.TransformType getType() {
        return type;
    }

    /**
     * 设置类型
     * 
     * @param type
     *            类型
     */
    public void setType(ParameterInfo.TransformType type) {
        this.type = type;
    }

    /**
     * 返回源程序目录保存的版本号
     * 
     * @return 源程序目录保存的版本号
     */
    public List<File> getSrcDirectorySave() {
        // Returns the live list, not a copy, so callers that add or remove entries change this
        // object's state.
        return srcDirectorySave;
    }

    /**
     * 设置源程序目录保存的版本号
     * 
     * @param directorySave
     *            源程序目录保存的版本号
     */
    public void setSrcDirectorySave(List<File> directorySave) {
        // Stores the caller's list itself, so later changes made through the caller's reference
        // show up here. A null argument is stored as is and replaces the empty default.
        this.srcDirectorySave = directorySave;
    }

    /**
     * 返回源版本状态的目录
     * 
     * @return 源版本状态的目录
     */
    public List<File> getSrcDirectory() {
        return srcDirectory;
    }

    /**
     * 设置源版本状态的目录
     * 
     * @param srcDirectory
     *            源版本状态的目录
     */
    public void setSrcDirectory(List<File> srcDirectory) {
        // Like setSrcDirectorySave, this keeps the given list reference rather than copying it.
        this.srcDirectory = srcDirectory;
    }

    /**
     * 返回目的程序的目录
     * 
     * @return 目的程序的目录
     */
    public List<File> getDestDirectory() {
        return destDirectory;
    }

    /**
     * 设置目的程序的目录
     * 
     * @param lstFile
     *            目的程序的目录
     */
    public void setDestDirectory(List<File> lstFile) {
        // The given list becomes this object's destination list by reference, so passing null
        // makes getDestDirectory return null.
        this.destDirectory = lstFile;
    }

    /**
     * 返回源程序语义结构文件
     * 
     * @return 源程序结构文件
     */
    public File getSrcModel() {
        return srcModel;
    }

    /**
     * 设置源程序语义结构文件
     * 
     * @param srcModel
     *            源程序结构文件
     */
    public void setSrcModel(File srcModel) {
        this.srcModel = srcModel;
    }

    /**
     * 返回目的程序语义结构文件
     * 
     * @return 目的程序结构文件
     */
    public File getDestModel() {
        return destModel;
    }

    /**
     * 设置目的程序语义结构文件
     * 
     * @param destModel
     *            目的程序结构文件
     */
    public void setDestModel(File destModel) {
        this.destModel = destModel;
    }

    /**
     * 返回转换规则文件
     * 
     * @return 转换规则文件
     */
    public File getRuleFile() {
        return ruleFile;
    }

    /**
     * 设置转换规则文件
     * 
     * @param ruleFile
     *            转换规则文件
     */
    public void setRuleFile(File ruleFile) {
        this.ruleFile = ruleFile;
    }

    /**
     * 返回转换配置文件
     * 
     * @return 转换配置文件
     */
    public File getConfigFile() {
        return configFile;
    }

    /**
     * 设置转换配置文件
     * 
     * @param configFile
     *            转换配置文件
     */
    public void setConfigFile(File configFile) {
        this.configFile = configFile;
    }

    /**
     * 返回原始目录
     * 
     * @return 原始目录
     */
    public File getSourceDirectory() {
        return sourceDirectory;
    }

    /**
     * 设置原始目录
     * 
     * @param sourceDirectory
     *            原始目录
     */
    public void setSourceDirectory(File sourceDirectory) {
        this.sourceDirectory = sourceDirectory;
    }

    /**
     * 返回目标目录
     * 
     * @return 目标目录
     */
    public File getTargetDirectory() {
        return targetDirectory;
    }

    /**
     * 设置目标目录
     * 
     * @param targetDirectory
     *            目标目录
     */
    public void setTargetDirectory(File targetDirectory) {
        this.targetDirectory = targetDirectory;
    }

    /**
     * 返回备份目录
     *
     * @return 备份目录
     */
    public File getTargetDirectoryBack() {
        return targetDirectoryBack;
    }

    /**
     * 设置备份目录
     *
     * @param targetDirectoryBack
     *            备份目录
     */
    public void setTargetDirectoryBack(File targetDirectoryBack) {
        this.targetDirectoryBack = targetDirectoryBack;
    }

    /**
     * 原始内容
     */
    private ExcelSheetData sheetData;

    /**
     * 返回原始内容
     * 
     * @return 原始内容
     */
    public ExcelSheetData getSheetData() {
        return sheetData;
    }

    /**
     * 设置原始内容
     * 
     * @param sheetData
     *            原始内容
     */
    public void setSheetData(ExcelSheetData sheetData) {
        this.sheetData = sheetData;
    }

    
    
    /**
     * Lists every field except targetDirectoryBack and sourceContent. Lists and Files print
     * through their own toString, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "ParsingObject [type=" + type + ", srcDirectorySave=" + srcDirectorySave + ", srcDirectory="
                + srcDirectory + ", destDirectory=" + destDirectory + ", srcModel=" + srcModel + ", destModel="
                + destModel + ", ruleFile=" + ruleFile + ", configFile=" + configFile + ", transCase=" + transCase
                + ", sourceDirectory=" + sourceDirectory + ", targetDirectory=" + targetDirectory 
                + ", info=" + info + ", sheetData=" + sheetData + "]";
    }

    /**
     * 原始内容
     */
    private String sourceContent;

    /**
     * 返回原始内容
     * 
     * @return 原始内容
     */
    public String getSourceContent() {
        // The copy constructor does not copy this value, so on a copied holder setSourceContent
        // must be called again if the text is needed.
        return sourceContent;
    }

    /**
     * 设置原始内容
     * 
     * @param sourceContent
     *            原始内容
     */
    public void setSourceContent(String sourceContent) {
        this.sourceContent = sourceContent;
    }
}
