/*
 * Opens an Excel workbook from a path or File, chooses the HSSF reader for .xls or the XSSF reader
 * for .xlsx from the file suffix, and passes each sheet to the injected IPOIReadSheet, which turns
 * it into ExcelSheetData. checkFileVersion must run before the stream is opened, because it sets
 * the isExcel2003 flag that both read methods consult. That flag is instance state shared across
 * calls. Errors are logged rather than thrown, so a missing file or a parse failure returns null.
 * readWorkbook collects one result per sheet in workbook order.
 */
package com.huawei.enterprise.unikit.poi.parse;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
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
 * Excel解析器
 * 
 */
public class ExcelParse
{
    /**
     * Set once in the constructor and used for every sheet of every file this instance reads.
     */
    private IPOIReadSheet poiReadSheet;
    
    /**
     * Starts true and is set for each .xls or .xlsx path that is checked, so every file is opened
     * with the reader that matches its own suffix.
     */
    private boolean isExcel2003 = true;
    
    /**
     * 构造方法
     * 
     * @param poiReadSheet 读取Excel的sheet数据
     */
    public ExcelParse(IPOIReadSheet poiReadSheet)
    {
        this.poiReadSheet = poiReadSheet;
    }
    
    /**
     * 数据文件解析
     * 
     * @param excelFileName 数据文件路径
     * @return 数据集合
     */
    public List<ExcelSheetData> readExcelFile(String excelFileName)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        LogManager.recordParam(LogType.info, excelFileName);
        List<ExcelSheetData> sheetList = null;
        // Runs before the existence check so the flag reflects this path; a path without an .xls
        // or .xlsx suffix leaves the flag as it was.
        checkFileVersion(excelFileName);
        File file = new File(excelFileName);
        if (null == file || !file.exists())
        {
            LogManager.recordLog(LogType.debug, "Excel File Not Exist!");
            return sheetList;
        }
        InputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(file);
            Workbook workbook;
            // For example, "report.XLSX" matches case-insensitively, sets the flag to false and is
            // parsed by XSSFWorkbook, while "data.xls" is parsed by HSSFWorkbook.
            if (isExcel2003)
            {
                workbook = new HSSFWorkbook(inputStream);
            }
            else
            {
                workbook = new XSSFWorkbook(inputStream);
            }
            
            // Any exception from parsing or from reading a sheet goes to the catch below and
            // leaves sheetList null.
            sheetList = readWorkbook(workbook);
        }
        catch (Exception e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        finally
        {
            // The stream is closed whether parsing succeeded or not; a failed close is only
            // logged, so an already parsed result is still returned.
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException e)
            {
                LogManager.recordLog(LogType.error, e.toString(), e);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return sheetList;
    }
    
    /**
     * 读取workbook中所有sheet的数据
     * 
     * @param workbook POI的Excel对象
     * @return sheet数据集合
     */
    private List<ExcelSheetData> readWorkbook(Workbook workbook)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        List<ExcelSheetData> sheetList = new ArrayList<ExcelSheetData>();
        ExcelSheetData sheetData = null;
        // Sheets are read by index, so the list order matches the workbook's sheet order and its
        // size equals getNumberOfSheets; a null from readSheet is still added.
        for (int i = 0; i < workbook.getNumberOfSheets(); i++)
        {
            sheetData = poiReadSheet.readSheet(workbook.getSheetAt(i));
            sheetList.add(sheetData);
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return sheetList;
    }
    
    /**
     * 判断文件，检查文件的版本
     * 
     * @param filePath 文件路径
     */
    private void checkFileVersion(String filePath)
    {
        if (null == filePath)
        {
            return;
        }
        // The (?i) flag makes the suffix match case-insensitive. Traces: "a.Xlsx" passes both
        // patterns and gives false; "a.xls" passes only the first and gives true; "a.csv" returns
        // early.
        if (!filePath.matches("^.+\\.(?i)((xls)|(xlsx))$"))
        {
            return;
        }
        if (filePath.matches("^.+\\.(?i)(xlsx)$"))
        {
            this.isExcel2003 = false;
        }
        else
        {
            this.isExcel2003 = true;
        }
    }
    
    /**
     * 读取第一个sheet数据的内容。文件路径存在
     * 
     * @param filePath 文件路径
     * @return 读取的sheet内容
     */
    public ExcelSheetData readOnlyFirstSheet(String filePath)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        LogManager.recordParam(LogType.info, filePath);
        File file = new File(filePath);
        LogManager.recordLog(LogType.info, "method leave!");
        // Delegates to the File overload, which does the existence check and suffix detection.
        return readOnlyFirstSheet(file);
    }
    
    /**
     * 读取第一个sheet数据的内容
     * 
     * @param file 导入文件<br>
     * @return 读取的sheet内容
     */
    public ExcelSheetData readOnlyFirstSheet(File file)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        LogManager.recordParam(LogType.info, file);
        ExcelSheetData sheetData = null;
        if (null == file || !file.exists())
        {
            LogManager.recordLog(LogType.error, "Excel File Not Exist!");
            return sheetData;
        }
        // Suffix detection uses the absolute path, so it sees the file's own name.
        checkFileVersion(file.getAbsolutePath());
        InputStream inputStream = null;
        try
        {
            inputStream = new FileInputStream(file);
            Workbook workbook;
            if (isExcel2003)
            {
                workbook = new HSSFWorkbook(inputStream);
            }
            else
            {
                workbook = new XSSFWorkbook(inputStream);
            }
            // Only the sheet at index 0 is parsed; any exception here is caught below and null is
            // returned.
            Sheet sheet = workbook.getSheetAt(0);
            sheetData = poiReadSheet.readSheet(sheet);
        }
        catch (Exception e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        finally
        {
            try
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            catch (IOException e)
            {
                LogManager.recordLog(LogType.error, e.toString(), e);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return sheetData;
    }
}
