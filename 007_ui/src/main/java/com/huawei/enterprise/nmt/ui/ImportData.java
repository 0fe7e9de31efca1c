package com.huawei.enterprise.nmt.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
* 导入TEMPLATE和DATA数据参数所用模型
*/
public class ImportData {

	/**
	 * Either the list or the array may carry the source files; the list starts empty, the array
	 * starts null.
	 */
	List<File> srcFiles = new ArrayList<File>(); //被导入的原始文件
	File[] srcFilesAry; //被导入的原始文件
	/**
	 * When true both template and data are imported; otherwise data only.
	 */
	boolean hasTemplate = false; //是否导入的文件含有模板 true 为导入模板和数据
	boolean userDefined = false; //是否为自定义导入
	
	public ImportData() {
		super();
	}

	/**
	 * Copies the field references, so the list and array are shared with the source object, not
	 * duplicated.
	 */
	public ImportData(ImportData importDataAndTemplate) {
		this.srcFiles    = importDataAndTemplate.getSrcFiles();
		this.srcFilesAry = importDataAndTemplate.getSrcFilesAry();
		this.hasTemplate = importDataAndTemplate.isHasTemplate();
		this.userDefined = importDataAndTemplate.isUserDefined();
	}

	
	public File[] getSrcFilesAry() {
		return srcFilesAry;
	}

	
	public void setSrcFilesAry(File[] srcFilesAry) {
		this.srcFilesAry = srcFilesAry;
	}

	/**
	 * @return the srcFiles
	 */
	public List<File> getSrcFiles() {
		return srcFiles;
	}

	/**
	 * @param fileDatas the srcFiles to set
	 */
	public void setSrcFiles(List<File> fileDatas) {
		this.srcFiles = fileDatas;
	}

	/**
	 * @return the hasTemplate
	 */
	public boolean isHasTemplate() {
		return hasTemplate;
	}

	/**
	 * @param hasTemplate the hasTemplate to set
	 */
	public void setHasTemplate(boolean hasTemplate) {
		this.hasTemplate = hasTemplate;
	}

	/**
	 * @return the userDefined
	 */
	public boolean isUserDefined() {
		return userDefined;
	}

	/**
	 * @param userDefined the userDefined to set
	 */
	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}


}
