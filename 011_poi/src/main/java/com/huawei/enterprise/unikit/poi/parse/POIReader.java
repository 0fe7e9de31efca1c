/*
 * Reads a sheet's header row and its data rows into plain Java values. Both paths share
 * getCellValue, which maps a cell to a String or a Boolean, or to "" for a missing cell, and uses
 * POIExcelReadUtil for dates and numbers. readExcelHead builds ExcelColumn entries with 1-based
 * sequences. readExcelData returns one list for each existing row, and every list holds totalCell
 * entries.
 */
package com.huawei.enterprise.unikit.poi.parse;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelColumn;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.poi.util.POIExcelReadUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 读取Excel文件中sheet的表头和数据
 * 
 */
public class POIReader implements IPOIReader
{
    
    /**
     * 读取EXCEL文件头部
     * 
     * @param row 行 supports row for HSSFRow and XSSFRow
     * @param total 总列数
     * @return 数据头集合
     */
    @Override
    public ExcelHead readExcelHead(Row row, int total)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        ExcelHead head = new ExcelHead();
        Cell cell = null;
        String title = null;
        ExcelColumn column = null;
        List<ExcelColumn> columnList = head.getColumnList();
        // Missing header cells are skipped, so sequences can have gaps; cells at indexes 0 and 2
        // give sequences 1 and 3.
        for (int i = 0; i < total; i++)
        {
            cell = row.getCell(i);
            if (cell != null)
            {
                // A numeric header cell is formatted the same way as a numeric data cell.
                title = cell.getCellType() == Cell.CELL_TYPE_NUMERIC ? String.valueOf(getCellValue(cell))
                    : cell.getStringCellValue();
                column = new ExcelColumn();
                // The sequence is the 1-based column position, not the entry's index in
                // columnList.
                column.setSequence(i + 1);
                column.setName(title);
                columnList.add(column);
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return head;
    }
    
    /**
     * 读取Excel数据内容
     * 
     * @param sheet supports sheet for HSSFSheet and XSSFSheet
     * @param totalRow 总行数
     * @param totalCell 列数
     * @param startRow 开始行
     * @return 实体数据的List<List<Object>>集合
     */
    @Override
    public List<List<Object>> readExcelData(Sheet sheet, int totalRow, int totalCell, int startRow)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        LogManager.recordParam(LogType.info, sheet, totalRow, totalCell, startRow);
        List<List<Object>> dataList = new ArrayList<List<Object>>();
        List<Object> rowData = null;
        Row row = null;
        Cell cell = null;
        // totalRow is a physical count, so the bound grows by one at each gap. With startRow 0 and
        // rows at 0 and 2 (count 2): i=0 reads a row, i=1 is null and raises totalRow to 3, i=2
        // reads a row, and the loop ends.
        for (int i = startRow; i < totalRow; i++)
        {
            row = sheet.getRow(i);
            if (row != null)
            {
                rowData = new ArrayList<Object>();
                // Each row gets exactly totalCell values, with "" for missing cells, so columns
                // stay aligned across rows.
                for (int j = 0; j < totalCell; j++)
                {
                    cell = row.getCell(j);
                    rowData.add(getCellValue(cell));
                }
                dataList.add(rowData);
            }
            else
            {
                // 物理行数不含空行，遇到空行时向后多读一行
                totalRow = totalRow + 1;
            }
            
        }
        LogManager.recordLog(LogType.info, "method leave!");
        return dataList;
    }
    
    private Object getCellValue(Cell cell)
    {
        if (null == cell)
        {
            // A missing cell yields "" rather than null.
            return "";
        }
        Object cellValue;
        switch (cell.getCellType())
        {
            case Cell.CELL_TYPE_NUMERIC:
                // Date-formatted numbers become "yyyy-MM-dd HH:mm:ss" strings; other numbers lose
                // a whole-number ".0", so 3.0 gives "3" and 2.5 gives "2.5".
                if (HSSFDateUtil.isCellDateFormatted(cell))
                {
                    Date date = cell.getDateCellValue();
                    cellValue = POIExcelReadUtil.getInstance().formatDate(date);
                }
                else
                {
                    cellValue = POIExcelReadUtil.getInstance().formatNumeric(cell.getNumericCellValue());
                }
                break;
            case Cell.CELL_TYPE_STRING:
                cellValue = cell.getStringCellValue();
                break;
            case Cell.CELL_TYPE_BOOLEAN:
                // Booleans stay Boolean objects, so a row list can mix String and Boolean values.
                cellValue = cell.getBooleanCellValue();
                break;
            default:
                // Formula, blank and error cells fall back to the cell's toString text.
                cellValue = cell.toString();
        }
        
        return cellValue;
    }
    
}
