/*
 * Reads an Excel workbook from a path or File into ExcelSheetData, either one entry per sheet or
 * the first sheet only. checkExcelSuffix picks HSSF or XSSF from the file extension and stores the
 * choice in the useHssf field, which the read methods check right after calling it. Each Sheet is
 * passed to the IPOIReadSheet given to the constructor, so that object decides how rows and
 * headers become data. A missing file or an IOException is logged and the method returns null.
 */
package com.huawei.enterprise.unikit.util.fileutil.excelutil.parse;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel 文件解析类：<br>
 * 根据文件后缀选择 HSSF(xls) 或 XSSF(xlsx) 打开工作簿，<br>
 * 并通过 IPOIReadSheet 读取全部工作表或只读取第一个工作表。
 */
public class ExcelParse {
	private static UniKitLog logger = new UniKitLog(ExcelParse.class);
	/**
	 * 是否使用Hssf 默认true  <br>
	 * true: Hssf 对应xls  <br>
	 * false：Xssf 对应xlsx  <br>
	 */
	private boolean useHssf = true;
	/**
	 * Used for every sheet read here; for a POIReadSheet, its reader must be set before any read.
	 */
	private IPOIReadSheet sheetReader;

	public ExcelParse(IPOIReadSheet readSheet) {
		this.sheetReader = readSheet;
	}
	/**
	 * 读取所有的sheet
	 * @param excelFile
	 * @return
	 */
	public List readExcelFile(String excelFile) {
		logger.info("The method readExcelFile starts to read the excel file!");
		List resultList = null;
		// Runs before the existence check; a path not ending in .xls or .xlsx leaves useHssf as
		// the last call set it, which is true on a new instance.
		checkExcelSuffix(excelFile);
		File excel = new File(excelFile);
		if(null == excel || !excel.exists()) {
			logger.info("The excel file not found!");
			return resultList;
		}
		InputStream in =  null;
		try {
			in = new FileInputStream(excel);
			Workbook wb;
			if (useHssf) {
				wb = new HSSFWorkbook(in);
			} else {
				wb = new XSSFWorkbook(in);
			}
			// One ExcelSheetData per sheet, in workbook order.
			resultList = readAllSheets(wb);
		} catch (IOException e) {
			logger.error(e.getMessage());
		} finally {
			// Runs on success and on failure; a failure to close is only logged.
			try {
				if (null != in) {
					in.close();
				}
			} catch (IOException e) {
				logger.error(e.getMessage());
			}
		}
		logger.info("The method readExcelFile end!");

		return resultList;
	}
	/**
	 * 读取所有的工作表内容
	 * @param wb 工作簿
	 */
	private List readAllSheets(Workbook wb) {
		int allSheets = wb.getNumberOfSheets();
		List resList = new ArrayList();
		for (int i = 0; i < allSheets; i++) {
			Sheet sheet = wb.getSheetAt(i);
			ExcelSheetData sheetData = sheetReader.readSheet(sheet);
			resList.add(sheetData);
		}
		return resList;
	}

	/**
	 * check Excel文件的后缀
	 * @param excelFile 文件路径
	 */
	private void checkExcelSuffix(String excelFile) {
		// 文件验证
		if (null == excelFile || !excelFile.matches("^.+\\.(?i)((xls)|(xlsx))$")) {
			// Leaves useHssf unchanged, for example for null or "data.csv"; otherwise only an
			// .xlsx ending, in any letter case, selects XSSF, so "a.XLSX" gives false and "a.xls"
			// gives true.
			return;
		}
		// 后缀名
		useHssf = !excelFile.matches("^.+\\.(?i)(xlsx)$");
	}

	/**
	 * 设置读取模式，只读取第一个sheet
	 * @param excelFile Excel 文件路径
	 * @return
	 */
	public ExcelSheetData readOnlyFirstSheet(String excelFile) {
		logger.info("The method readOnlyFirstSheet starts to read the first sheet of the excel file!");
		checkExcelSuffix(excelFile);
		File excel = new File(excelFile);
		logger.info("The method readOnlyFirstSheet end!");
		// The File overload repeats the suffix check on the same path and does the actual reading.
		return readOnlyFirstSheet(excel);
	}

	/**
	 * 设置读取模式，只读取第一个sheet
	 * @param excel
	 * @return
	 */
	public ExcelSheetData readOnlyFirstSheet(File excel) {
		logger.info("The method readOnlyFirstSheet starts to read the first sheet of the excel file!");
		ExcelSheetData sheetData = null;
		if(null == excel || !excel.exists()) {
			logger.info("The excel file not found!");
			return sheetData;
		}
		checkExcelSuffix(excel.getPath());
		InputStream in =  null;
		try {
			in = new FileInputStream(excel);
			Workbook wb;
			if (useHssf) {
				wb = new HSSFWorkbook(in);
			} else {
				wb = new XSSFWorkbook(in);
			}
			// Only index 0 is read; all other sheets are ignored.
			Sheet sheet = wb.getSheetAt(0);
			sheetData = sheetReader.readSheet(sheet);
		} catch (IOException e) {
			logger.error(e.getMessage());
		} finally {
			try {
				if (null != in) {
					in.close();
				}
			} catch (IOException e) {
				logger.error(e.getMessage());
			}
		}
		logger.info("The method readOnlyFirstSheet end!");

		return sheetData;
	}

}
