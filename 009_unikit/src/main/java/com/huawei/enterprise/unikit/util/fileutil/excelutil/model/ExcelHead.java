package com.huawei.enterprise.unikit.util.fileutil.excelutil.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Excel sheet 表头信息
 */
public class ExcelHead {
	/**
	 * 列集合  key:List<ExcelColumn>; Object:{int 序号;String:列名}
	 */
	private List columnList = new ArrayList();
	/**
	 * 是否存在主键
	 */
	private boolean hasKey = false;
	/**
	 * @return the columnList
	 */
	public List getColumnList() {
		return columnList;
	}
	/**
	 * @param columnList the columnList to set
	 */
	public void setColumnList(List columnList) {
		this.columnList = columnList;
	}
	/**
	 * 是否包含主键；
	 * @return the hasKey
	 */
	public boolean isHasKey() {
		// With a null or empty list, this returns the stored flag as it is, false unless an
		// earlier call already set it.
		if (null == columnList || columnList.isEmpty()) {
			return hasKey;
		}
		Iterator columnListIt = columnList.iterator();
		while(columnListIt.hasNext()) {
			ExcelColumn column = (ExcelColumn) columnListIt.next();
			// The flag is never reset, so once a key column has been seen it stays true even after
			// setColumnList.
			this.hasKey = hasKey || column.isKey();
			if (hasKey) {
				break;
			}
		}
		return hasKey;
	}
}
