/*
 * Writes an ExcelSheetData object into a new .xls file at the given path. export creates the file,
 * builds an HSSF workbook with one sheet and drives a POIWriter in a fixed order: preliminary rows
 * first, then the header row, then the data rows, then hiding of the columns marked hidden in the
 * header, before writing the workbook out. The writer keeps its own row counter, so that order
 * alone decides that the preliminary rows end up above the header. Errors are logged and not
 * rethrown, and the caller gets no result.
 */
package com.huawei.enterprise.unikit.util.fileutil.excelutil.export;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * @Description: 导出工具类
 */
public class ApListExcelExport
{
    
    /**
     * Width in characters given to every column of the sheet.
     */
    private static final int DEFAULT_COLUMN_WIDTH = 15;

    private static UniKitLog LOG = new UniKitLog(ApListExcelExport.class);
    
    protected IPOIWriter writer;
    
    public void export(String excelFFullPath, ExcelSheetData sheetData)
    {
    	LOG.info("The method export starts to export the data of sheetData to a excle file!");
        // A null sheetData returns before any file is created.
        if (null == sheetData)
        {
            return;
        }
        FileUtil.newFile(excelFFullPath);
        File saveFile = new File(excelFFullPath);
        OutputStream output = null;
        ExcelHead excelHead = sheetData.getExcelHead();
        try
        {
            // Any existing file at the path is truncated.
            output = new FileOutputStream(saveFile);
            Workbook wb = new HSSFWorkbook();
            Sheet sheet = wb.createSheet();
            // temporary set a unified column width
            sheet.setDefaultColumnWidth(DEFAULT_COLUMN_WIDTH);
            
            // A fresh writer starts its row counter at 0 and holds no styles from an earlier
            // workbook.
            writer = new POIWriter();
            writer.setWorkbook(wb);
            writer.setSheet(sheet);
            
            // Must run before writeHead so these rows take the first row numbers.
            writer.writeData(sheetData.getPredataList());
            writer.writeHead(excelHead);
            writer.writeData(sheetData.getDataList());
            // when the hide property of a column is true then this column is
            // hide
            writer.hideColumn(excelHead);
            // wite the workBook date into the output
            wb.write(output);
        }
        catch (FileNotFoundException e)
        {
            LOG.error(e.getMessage());
        }
        catch (IOException e)
        {
        	LOG.error(e.getMessage());
        }
        finally
        {
            // Flush and close sit in separate try blocks so a failed flush still lets close run.
            try
            {
                if (null != output)
                {
                    output.flush();
                }
            }
            catch (IOException e)
            {
            	LOG.error(e.getMessage());
            }
            
            try
            {
                if (null != output)
                {
                    output.close();
                }
            }
            catch (IOException e)
            {
            	LOG.error(e.getMessage());
            }
        }
        LOG.info("The method export end!");
    }
    
    public void setWriter(IPOIWriter writer)
    {
        this.writer = writer;
    }

}
