package com.huawei.enterprise.unikit.util.fileutil.excelutil.parse;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 读取sheet(包括表头和不包括表头)
 */
public class POIReadSheet implements IPOIReadSheet {

	/**
	 * 用户sheet读取方法类
	 */
	private IPOIReader reader;
	/**
	 * 是否读取所有数据
	 * true:读取所有数据 <br>
	 * false:读取无表头数据
	 */
	private boolean allData;

	@Override
	public ExcelSheetData readSheet(Sheet sheet) {
		// Physical rows skip blank rows; the reader makes up for the gaps, and the widths below
		// are taken up to the last row index.
		int rowSize = sheet.getPhysicalNumberOfRows();
		ExcelHead excelHead = null;
		short cellSize = 0;//单元格最大数量
		Row row = null;
		short currCellSize = 0;

		//计算最大的单元格数量
		for (int i = 0; i <= sheet.getLastRowNum(); i++) {
			row = sheet.getRow(i);
			if(null == row) {//空行是getRow的值为null
				continue;
			}
			// getLastCellNum is one more than the last cell index, or -1 for a row with no cells,
			// so it already counts the columns.
			currCellSize = row.getLastCellNum();
			if (cellSize < currCellSize) {
				cellSize = currCellSize;
			}
		}
		List dataList;
		if (allData) {
			dataList = reader.readExcelData(sheet, rowSize, cellSize, 0);
		} else {
			// In header mode, row 0 is taken as the header; if it is null, readExcelHead fails on
			// headRow.getCell.
			row = sheet.getRow(0);
			excelHead = reader.readExcelHead(row, cellSize);
			dataList = reader.readExcelData(sheet, rowSize, cellSize, 1);
		}
		// In all-data mode excelHead is null, so ExcelSheetData.setMapData leaves mapData empty.
		return new ExcelSheetData(rowSize, cellSize, excelHead, dataList);
	}

	@Override
	public void setReader(IPOIReader reader) {
		this.reader = reader;
	}

	@Override
	public void setAllData(boolean isAllData) {
		this.allData = isAllData;
	}

}
