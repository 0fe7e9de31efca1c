package com.huawei.enterprise.unikit.util.fileutil.excelutil.model;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Excel工作表的数据（不含表头）
 * 1、有主键的sheet中获取内容：根据主键扩展其他字段  sheet_data<br>
 * 			key:List<ExcelHeadColumn>;主键列数据;<br>
 * 				Object:{int 序号;String:列名}<br>
 * 			key:List;列数据;;Object:cell数据<br>
 * 2、无主键（List中[是否包含主键]默认false）的sheet中获取内容：构造值对象获取内容 predata <br>
 * 			key:int 行号;<br>
 * 			value:List 行数据;<br>
 */
public class ExcelSheetData {
	/**
	 * 行数 行数为0时，则为空sheet
	 */
	private int rows = 0;
	/**
	 * 列数
	 */
	private int cells = 0;
	/**
	 * Excel扩展前数据
	 */
	private List predataList;
	/**
	 * 表头
	 */
	private ExcelHead excelHead;
	/**
	 * 行数据列表，每行为单元格数据的List
	 */
	private List dataList;
	/**
	 * 扩展后数据 <br>
	 * key:String 扩展主键（如果存在多个主键 将通过“&” 拼接组成新的主键）<br>
	 * value:Map 数据行 <br>
	 * 			Object key:String； 对应的数据行中的 列名(该行中主键所在的列中值作为扩展主键)<br>
	 * 			Object value:String； 对应的数据行中的 这一列的值<br>
	 */
	private Map mapData;

	public ExcelSheetData() { }

	/**
	 * @param rows
	 * @param cells
	 * @param excelHead
	 * @param dataList
	 */
	public ExcelSheetData(int rows, int cells, ExcelHead excelHead, List dataList) {
		this.rows = rows;
		this.cells = cells;
		this.excelHead = excelHead;
		this.dataList = dataList;
	}

	/**
	 * @return the predataList
	 */
	public List getPredataList() {
		return predataList;
	}
	/**
	 * @param predataList the predataList to set
	 */
	public void setPredataList(List predataList) {
		this.predataList = predataList;
	}
	/**
	 * @return the excelHead
	 */
	public ExcelHead getExcelHead() {
		return excelHead;
	}
	/**
	 * @param excelHead the excelHead to set
	 */
	public void setExcelHead(ExcelHead excelHead) {
		this.excelHead = excelHead;
	}

	/**
	 * @return the dataList
	 */
	public List getDataList() {
		return dataList;
	}

	/**
	 * @param dataList the dataList to set
	 */
	public void setDataList(List dataList) {
		this.dataList = dataList;
	}

	/**
	 * @return the rows
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * @param rows the rows to set
	 */
	public void setRows(int rows) {
		this.rows = rows;
	}

	/**
	 * @return the cells
	 */
	public int getCells() {
		return cells;
	}

	/**
	 * @param cells the cells to set
	 */
	public void setCells(int cells) {
		this.cells = cells;
	}
	/**
	 * 根据主键列重新生成扩展后数据 mapData
	 */
	public void setMapData() {
		// Each call rebuilds the map from scratch, so an earlier result is never reused.
		mapData = new HashMap();
		if (null == excelHead || !excelHead.isHasKey() || null == dataList) {
			return;
		}
		int rowNum = 0;//行号
		// Only rows - 1 data rows are added, because rows counts the header row while dataList
		// does not.
		while(rowNum < rows - 1 ) {
			addMapRow(rowNum);
			rowNum++;
		}
	}

	private void addMapRow(int rowNum) {
		Map map = new HashMap();//行数据
		StringBuffer key = new StringBuffer();//扩展后的主键（多个表头组成的key用&隔开）
		List cellList = (List)dataList.get(rowNum);
		List columnList = excelHead.getColumnList();
		ExcelColumn column;//列对象
		int cellNum = 0;//单元格的列号
		// This assumes columnList and each row list hold at least cells entries; a header with
		// skipped null cells has fewer.
		while(cellNum < cells) {
			column = (ExcelColumn)columnList.get(cellNum);
			map.put(column.getName(), cellList.get(cellNum));
			if(column.isKey()) {
				// Each key value gets a leading "&", so key columns "A" and "1" become "&A&1" and
				// are stored as "A&1".
				key.append("&" + cellList.get(cellNum));
			}
			cellNum = cellNum + 1;
		}
		// Rows with the same key overwrite one another, and the last one wins.
		mapData.put(key.substring(1), map);
	}

	/**
	 * @return the mapData
	 */
	public Map getMapData() {
		// This builds the map lazily only on first access, and the result is empty when there is
		// no key column or no data.
		if (null == mapData) {
			setMapData();
		}
		return mapData;
	}

	/**
	 * 根据key、列名返回单元格数据
	 * @param key 主键合成
	 * @param name 表格列名
	 * @return 单元格数据，未找到该行时为null
	 */
	public Object getCellValue(String key, String name) {
		// The map is rebuilt on every lookup, so a loop of lookups does the full build each time.
		setMapData();
		Map map =  (Map)mapData.get(key);
		if(null != map) {
			return map.get(name);
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// The hash leaves out predataList and mapData, matching equals below.
		final int prime = 31;
		int result = 1;
		result = prime * result + cells;
		result = prime * result + ((dataList == null) ? 0 : dataList.hashCode());
		result = prime * result + ((excelHead == null) ? 0 : excelHead.hashCode());
		result = prime * result + rows;
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ExcelSheetData other = (ExcelSheetData) obj;
		if (cells != other.cells) {
			return false;
		}
		if (!Utility.getInstance().isEquals(dataList, other.dataList)) {
			return false;
		}
		if (!Utility.getInstance().isEquals(excelHead, other.excelHead)) {
			return false;
		}
		if (rows != other.rows) {
			return false;
		}
		return true;
	}

}
