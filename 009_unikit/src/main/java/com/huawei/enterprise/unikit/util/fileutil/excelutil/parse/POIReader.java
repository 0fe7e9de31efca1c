/*
 * Turns POI rows into the model: a header row into ExcelColumn entries, and data rows into lists
 * of cell values. Both paths use readCellValue for numeric cells, so numbers and dates look the
 * same in headers and in data.
 */
package com.huawei.enterprise.unikit.util.fileutil.excelutil.parse;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelColumn;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.util.POIExcelReadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * POI sheet的读取方法类<br>
 */
public class POIReader implements IPOIReader {

	@Override
	public ExcelHead readExcelHead(Row headRow, int headSize) {
		String headerName = null;//表头数据格式化为String
		ExcelColumn excelHeadColumn = null;//表头对象： 用于映射表头的数据信息，对应没行数据的每个单元格
		Cell cell = null;
		ExcelHead excelHead = new ExcelHead();
		List columnList = excelHead.getColumnList();
		// headRow must be non-null; null cells are skipped, so sequence keeps the 1-based column
		// position and can have gaps, for example cells 0 and 2 give sequences 1 and 3.
		for (int s = 0; s < headSize; s++) {
			cell = headRow.getCell(s);
			if (cell == null) {
				continue;
			}
			// A numeric header cell is formatted the same way as a numeric data cell.
			headerName = cell.getCellType() == Cell.CELL_TYPE_NUMERIC ? String.valueOf(readCellValue(cell))
				: cell.getStringCellValue();
			excelHeadColumn = new ExcelColumn();
			excelHeadColumn.setSequence(s + 1);
			excelHeadColumn.setName(headerName);
			columnList.add(excelHeadColumn);
		}
		return excelHead;
	}

	@Override
	public List readExcelData(Sheet sheet, int rowSize, int cellSize, int startRow) {
		List dataList = new ArrayList();
		Object cellObject = null;
		Row row = null;
		List list = null;
		// rowSize is a count of rows, not an end index; each null row raises the bound by one.
		// Example: rows 0, 1 and 3 exist, rowSize is 3 and startRow is 1, so r=1 is read, r=2
		// raises the bound to 4, r=3 is read, and two lists result.
		for (int r = startRow; r < rowSize; r++) {
			row = sheet.getRow(r);
			if (null == row) {// 行为null 则跳过（跳空行）
				rowSize++;
				continue;
			}
			list = new ArrayList();
			// Each row list has exactly cellSize entries, with missing cells as "", so positions
			// match the header columns.
			for (int c = 0; c < cellSize; c++) {
				cellObject = readCellValue(row.getCell(c));
				list.add(cellObject);
			}
			dataList.add(list);
		}
		return dataList;
	}

	private Object readCellValue(Cell cell) {
		Object cellValue ="";
		if(null == cell) {
			return cellValue;
		}
		// Date-formatted numbers use formatDate, other numbers use formatNumeric, booleans stay
		// Boolean, and any other type gives its toString text.
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_NUMERIC:// read numeric value
			if (HSSFDateUtil.isCellDateFormatted(cell)) {// check whether it is
				// date type
				cellValue = POIExcelReadUtil.getInstance().formatDate(cell
						.getDateCellValue());
			} else {
				cellValue = POIExcelReadUtil.getInstance().formatNumeric(cell
						.getNumericCellValue());
			}
			break;
		case Cell.CELL_TYPE_STRING: // read string value
			cellValue = cell.getStringCellValue();
			break;
		case Cell.CELL_TYPE_BOOLEAN: // read logic value
			cellValue = cell.getBooleanCellValue();
			break;
		default:
			cellValue = cell.toString();
		}
		return cellValue;
	}
}
