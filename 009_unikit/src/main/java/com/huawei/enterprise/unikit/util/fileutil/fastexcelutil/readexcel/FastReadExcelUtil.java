/*
 * Reads the first sheet of a binary .xls workbook file into a list of rows, each a list of text
 * cells. getExcelData opens the file, picks sheet 0 and hands it to readRows, which turns each
 * cell into a string through getCellValue. A failure to open the file or find the sheet yields
 * null instead of an exception. Rows are returned as raw lists of strings.
 */
package com.huawei.enterprise.unikit.util.fileutil.fastexcelutil.readexcel;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * poi excel数据轻量级处理
 * 
 */
public class FastReadExcelUtil

{
    private static UniKitLog LOGGER = new UniKitLog(FastReadExcelUtil.class);

    /**
     * Returns null on any exception. The stream is closed in every case, after the workbook
     * constructor has read it.
     */
    private HSSFWorkbook openWorkbook(String filePath)
    {
        // 获取excel对象
        HSSFWorkbook workbook = null;
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(new File(filePath));
            workbook = new HSSFWorkbook(fis);
        }
        catch (FileNotFoundException e)
        {
            LOGGER.info("file is not exist");
            return null;
        }
        catch (IOException e)
        {
            LOGGER.error("open fail");
            return null;
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            FileUtil.closeStream(fis);
        }
        return workbook;
    }

    /**
     * A workbook with no sheets makes getSheetAt throw; that is logged and null is returned, which
     * readRows passes on as null.
     */
    private HSSFSheet getFirstSheet(HSSFWorkbook workbook)
    {
        if (null == workbook)
        {
            return null;
        }
        HSSFSheet sheet = null;
        try
        {
            sheet = workbook.getSheetAt(0);
        }
        catch (Exception e)
        {
            LOGGER.error(e.getMessage());
        }
        return sheet;

    }

    /**
     * Reads rows skipNum through the last row, each with exactly columns entries, so missing and
     * blank cells become empty strings. Example: skipNum 1 with getLastRowNum 10 (a zero-based
     * index) yields rows 1 to 10, which is ten lists, skipping a header row.
     */
    private List readRows(HSSFSheet sheet, int skipNum, int columns)
    {
        if (null == sheet)
        {
            return null;
        }

        HSSFRow row;
        List userList = new ArrayList();
        HSSFCell cell = null;
        int rows = sheet.getLastRowNum();
        for (int n = skipNum; n < rows + 1; n++)
        {
            List userIf = new ArrayList();
            // getRow returns null for a row that was never written; such a row is read as empty
            // cells.
            row = sheet.getRow(n);
            for (int i = 0; i < columns; i++)
            {
                cell = row == null ? null : row.getCell(i);
                if (cell == null)
                {
                    userIf.add("");
                }
                else
                {
                    Object obj = getCellValue(cell);
                    // Numeric values come back as Double, so a cell holding 5 is read as "5.0".
                    // Booleans read as "true" or "false".
                    userIf.add(obj == null ? "" : obj.toString());
                }
            }
            userList.add(userIf);
        }
        return userList;

    }

    /**
     * Maps each cell type to a Java value. Blank and error cells give null, which readRows records
     * as an empty string, and types not listed also give null.
     */
    private Object getCellValue(HSSFCell cell)
    {
        Object obj = null;

        if (cell != null)
        {
            switch (cell.getCellType())
            {
                case HSSFCell.CELL_TYPE_BLANK:
                    obj = null;
                    break;
                case HSSFCell.CELL_TYPE_BOOLEAN:
                    obj = cell.getBooleanCellValue();
                    break;
                case HSSFCell.CELL_TYPE_FORMULA:
                    // A formula cell is read from its cached result, as text when that result is
                    // a string and as a number otherwise.
                    if (cell.getCachedFormulaResultType() == HSSFCell.CELL_TYPE_STRING)
                    {
                        obj = cell.getRichStringCellValue().getString();
                    }
                    else
                    {
                        obj = cell.getNumericCellValue();
                    }
                    break;
                case HSSFCell.CELL_TYPE_NUMERIC:
                    obj = cell.getNumericCellValue();
                    break;
                case HSSFCell.CELL_TYPE_STRING:
                    obj = cell.getRichStringCellValue().getString();
                    break;
                case HSSFCell.CELL_TYPE_ERROR:
                    obj = null;
                    break;
                default:
                    break;
            }
        }
        return obj;
    }

    /**
     * filePath must point to an .xls file. skipNum is the zero-based first row to read, and
     * columns is the number of cells taken from each row.
     */
    public List getExcelData(String filePath, int skipNum, int columns)
    {
        HSSFWorkbook workbook;
        workbook = openWorkbook(filePath);
        HSSFSheet firstSheet = null;
        if (workbook != null)
        {
            // 从第一个表格中获取数据
            firstSheet = getFirstSheet(workbook);
            return readRows(firstSheet, skipNum, columns);
        }
        else
        {
            return null;
        }
    }
}
