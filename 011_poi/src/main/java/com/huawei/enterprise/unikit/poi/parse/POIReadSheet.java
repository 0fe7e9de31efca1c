/*
 * Turns one POI sheet into ExcelSheetData. It first finds the widest row, then asks the configured
 * IPOIReader for all rows from index 0, or for a header from row 0 plus data from row 1. setReader
 * must be called before readSheet. setAllData picks the mode, and the boolean field starts as
 * false, which is header mode.
 */
package com.huawei.enterprise.unikit.poi.parse;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 读取Excel的数据
 * 
 */
public class POIReadSheet implements IPOIReadSheet
{
    
    /**
     * 读取Excel数据内容和头的接口
     */
    private IPOIReader reader;
    
    /**
     * 是否为全部数据（包含所有的数据和表头）
     */
    private boolean allData;
    
    /**
     * 读取sheet内容
     * 
     * @param sheet 导入文件的sheet对象
     * @return 返回sheet读取的内容
     */
    @Override
    public ExcelSheetData readSheet(Sheet sheet)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // The physical count skips rows that do not exist, so it can be smaller than
        // getLastRowNum()+1; readExcelData makes up for the gaps.
        int rowCount = sheet.getPhysicalNumberOfRows();
        short columnCount = 0;
        Row row = null;
        // Scans indexes 0 to the last row number, so rows after blank rows also widen
        // columnCount.
        for (int i = 0; i <= sheet.getLastRowNum(); i++)
        {
            row = sheet.getRow(i);
            if (row != null && columnCount < row.getLastCellNum())
            {
                // getLastCellNum is one past the last cell index, so it already gives the column
                // count; a row with cells A to D gives 4.
                columnCount = row.getLastCellNum();
            }
        }
        // 开始取数据
        ExcelHead head = null;
        List<List<Object>> dataList = null;
        if (allData)
        {
            dataList = reader.readExcelData(sheet, rowCount, columnCount, 0);
        }
        else
        {
            Row headRow = sheet.getRow(0);
            head = reader.readExcelHead(headRow, columnCount);
            // Data starts at index 1 in this mode, so the header row does not reappear in
            // dataList.
            dataList = reader.readExcelData(sheet, rowCount, columnCount, 1);
        }
        LogManager.recordLog(LogType.info, "method leave!");
        // head stays null in all-data mode.
        return new ExcelSheetData(rowCount, columnCount, head, dataList);
    }
    
    /**
     * 设置IPOIReader
     * 
     * @param reader 读取Excel文件（工作簿）中sheet（工作表）数据的接口
     */
    @Override
    public void setReader(IPOIReader reader)
    {
        this.reader = reader;
    }
    
    /**
     * 与reader配套使用，设置为false表示从第2行取数据且取excel header
     * 
     * @param allData 是否为全部数据（包含所有的数据和表头）
     */
    @Override
    public void setAllData(boolean allData)
    {
        this.allData = allData;
    }
    
}
