/*
 * Writes sheet data into a copy of the template workbook config.xls from the API bundle's
 * directory, so the output takes the template's formatting. The template's first sheet receives
 * the head, then the data rows, then hidden columns through the inherited writer, which must be
 * set via setWriter before export is called. The result goes to the output path, and I/O failures
 * are logged rather than thrown.
 */
package com.huawei.enterprise.nmt.as.parse.excel.writer;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.IExcelExport;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.export.ExcelExport;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * NMTExcelExport <br>
 */
public class NMTExcelExport extends ExcelExport implements IExcelExport
{
    /**
     * Bundle whose directory, resolved by PathManager, holds the template at CONFIG_FILE.
     */
    private static final String API_BUNDLE = "com.huawei.enterprise.nmt.as.api";

    private static final String CONFIG_FILE = "/customrule/config/config.xls";

    /**
     * 该导出excel方法会根据/customrule/config/config.xls的格式对输出excel进行格式化
     * 
     * @param output excel路径
     */
    @Override
    public void export(String output, ExcelSheetData sheetData)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        LogManager.recordParam(LogType.info, new Object[] {output, sheetData});
        String templateFilePath = PathManager.getInstance().getDirectory(API_BUNDLE) + CONFIG_FILE;
        File templateFile = new File(templateFilePath);

        File outputFile = new File(output);
        FileInputStream inputStream = null;
        OutputStream outputStream = null;
        ExcelHead head = sheetData.getExcelHead();
        try
        {
            // The template is opened before the output file, so a missing template raises
            // FileNotFoundException before any output file is created.
            inputStream = new FileInputStream(templateFile);
            outputStream = new FileOutputStream(outputFile);
            Workbook wb = new HSSFWorkbook(inputStream);
            Sheet sheet = wb.getSheetAt(0);

            // The writer is pointed at the template's workbook and first sheet; writeHead,
            // writeData and hideColumn then run in that order on it, and nothing reaches disk
            // until wb.write.
            writer.setWorkbook(wb);
            writer.setSheet(sheet);

            writer.writeHead(head);
            writer.writeData(sheetData.getDataList());
            writer.hideColumn(head);
            wb.write(outputStream);
        }
        catch (FileNotFoundException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        catch (IOException e)
        {
            LogManager.recordLog(LogType.error, e.toString(), e);
        }
        finally
        {
            // Each stream is closed in its own try, so a failure flushing or closing the output
            // still lets the input stream be closed.
            if (outputStream != null)
            {
                try
                {
                    outputStream.flush();
                }
                catch (IOException e)
                {
                    LogManager.recordLog(LogType.error, e.toString(), e);
                }
                
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    LogManager.recordLog(LogType.error, e.toString(), e);
                }
            }
            if (inputStream != null)
            {

                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    LogManager.recordLog(LogType.error, e.toString(), e);
                }
            }
        }

        LogManager.recordLog(LogType.info, "method leave!");
    }

}
