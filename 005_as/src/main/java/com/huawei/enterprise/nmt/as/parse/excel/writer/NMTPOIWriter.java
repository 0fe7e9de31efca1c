/*
 * Writes the header row of an export as styled cells, one per Column, at the writer's current row
 * index, then advances that index so data rows follow below it.
 */
package com.huawei.enterprise.nmt.as.parse.excel.writer;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.excel.Column;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.export.POIWriter;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.CellInfo;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;

import java.util.List;

import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * NMTPOIWriter <br>
 */
public class NMTPOIWriter extends POIWriter
{
    /**
     * 写标题数据
     * 
     * @param head
     */
    @Override
    public void writeHead(ExcelHead head)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        LogManager.recordParam(LogType.info, new Object[] {head});
        // A null head writes nothing and leaves rowIndex unchanged, so data would start on that
        // same row.
        if (head != null)
        {
            currentRow = this.getOrCreateRow(rowIndex);
            CellInfo cellInfo = null;

            List columnList = head.getColumnList();
            int cellNum = columnList.size();

            Column column = null;
            for (int i = 0; i < cellNum; i++)
            {
                column = (Column) columnList.get(i);
                cellInfo = new CellInfo();
                cellInfo.setRowNum(rowIndex);
                cellInfo.setCellNum(i);
                // Each cell takes the column name as its value and the note as a cell comment,
                // with a blue-grey background and white font; for a head of three columns, cells
                // 0, 1 and 2 of row rowIndex are set.
                cellInfo.setCellValue(column.getName());
                cellInfo.setComment(column.getNote());
                cellInfo.setBackgroundColor(IndexedColors.BLUE_GREY.getIndex());
                cellInfo.setFontColor(IndexedColors.WHITE.getIndex());
                cellInfo.setAlign((short) 2);

                this.setCell(cellInfo);
            }

            rowIndex++;

        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
}
