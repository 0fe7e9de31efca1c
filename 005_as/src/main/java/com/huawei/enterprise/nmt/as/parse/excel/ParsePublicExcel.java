/*
 * Reads the first sheet of an Excel workbook into ExcelSheetData and writes such data back out as
 * an .xls file. Parsing wires NMTPOIReader into a POIReadSheet and an ExcelParse, then addAction
 * tags the header columns. Exporting hands the data to NMTExcelExport with a POIWriter, which lays
 * it over a template workbook. The two public methods share no state; each call builds its own
 * reader or writer chain.
 */
package com.huawei.enterprise.nmt.as.parse.excel;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.Messages;
import com.huawei.enterprise.nmt.as.api.interfaces.IParseExcel;
import com.huawei.enterprise.nmt.as.api.model.EnumExcelKeyType;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.custom.EnumColumnAction;
import com.huawei.enterprise.nmt.as.api.model.excel.Column;
import com.huawei.enterprise.nmt.as.parse.excel.reader.NMTPOIReader;
import com.huawei.enterprise.nmt.as.parse.excel.writer.NMTExcelExport;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.IExcelExport;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.export.POIWriter;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;
import com.huawei.enterprise.unikit.poi.parse.ExcelParse;
import com.huawei.enterprise.unikit.poi.parse.IPOIReadSheet;
import com.huawei.enterprise.unikit.poi.parse.POIReadSheet;

import java.io.File;
import java.util.List;

/**
 * 通过调用第三方开源组件POI对Excel内容进行读取和更新，并输出成excel格式的文件 ParsePublicExcel <br>
 */
public class ParsePublicExcel implements IParseExcel {


    /**
     * 实现解析excel
     *
     * @param excel
     * @return
     */
    public ExcelSheetData parsePublicExcel(File excel) {
        LogManager.recordLog(LogType.info, "method enter!");

        // NMTPOIReader supplies the header logic and fills the head with Column objects, which
        // addAction relies on when it casts each entry.
        NMTPOIReader poiReader = new NMTPOIReader();
        IPOIReadSheet readSheet = new POIReadSheet();
        readSheet.setReader(poiReader);
        ExcelParse parseUtil = new ExcelParse(readSheet);
        ExcelSheetData data = parseUtil.readOnlyFirstSheet(excel);

        // A null result is turned into NMTGlobalException, so callers never receive null.
        if (data == null) {
            throw new NMTGlobalException(Messages.getString("com.huawei.enterprise.nmt.as.PROMPT_CONFIG_FILE_DATA_NULL"));
        }

        //给标题加额外的属性
        this.addAction(data);

        LogManager.recordLog(LogType.info, "method leave!");
        return data;
    }


    /**
     * 实现导出excel
     *
     * @param excelSheetData
     */
    public void exportExcel(String outputExcel, ExcelSheetData excelSheetData) {
        LogManager.recordLog(LogType.info, "method enter!");
        POIWriter poiWriter = new POIWriter();
        IExcelExport excelExport = new NMTExcelExport();
        // The writer must be set before export, because NMTExcelExport draws on the inherited
        // writer field.
        excelExport.setWriter(poiWriter);

        excelExport.export(outputExcel, excelSheetData);
        LogManager.recordLog(LogType.info, "method leave!");
    }

    /**
     * Marks column 0 as the key column with key type CONFIGNAME and gives every other column a
     * REPLACE action; for example a head of Name, IP, Mask yields Name as the key, with IP and
     * Mask each set to REPLACE. A null head is left untouched.
     */
    private void addAction(ExcelSheetData excelSheetData) {
        LogManager.recordLog(LogType.info, "method enter!");
        ExcelHead head = excelSheetData.getExcelHead();

        if (head != null) {
            List columnList = head.getColumnList();
            int columnCount = columnList.size();
            for (int i = 0; i < columnCount; i++) {
                Column column = (Column) columnList.get(i);
                // 将第一列配成key列，其余列自动加上对应的REPLACE动作
                if (i == 0) {
                    column.setKey(true);
                    column.setKeyType(EnumExcelKeyType.CONFIGNAME);
                } else {
                    column.setActions(EnumColumnAction.generateActions(new EnumColumnAction[] {EnumColumnAction.REPLACE}));
                }
            }
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
}
