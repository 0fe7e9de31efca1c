/*
 * Builds the header model for a sheet from a given row, turning each non-empty cell into a Column
 * with its text and a 1-based sequence; it plugs into the POIReader reading chain as the header
 * step.
 */
package com.huawei.enterprise.nmt.as.parse.excel.reader;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.api.model.excel.Column;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.poi.parse.POIReader;
import com.huawei.enterprise.unikit.poi.util.POIExcelReadUtil;

import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * NMT的POI的Reader，实现其父类POIReader的各种方法 NMTPOIReader <br>
 */
public class NMTPOIReader extends POIReader {
    /**
     * 实现POIReader标题的读取逻辑
     *
     * @param row
     * @param firstCellNum
     * @return
     */
    @Override
    public ExcelHead readExcelHead(Row row, int firstCellNum) {
        LogManager.recordLog(LogType.info, "method enter!");

        ExcelHead head = new ExcelHead();

        Cell headCell = null;
        String headText = null;
        Column column = null;

        List headColumnList = head.getColumnList();
        // Cells are read from index 0 up to firstCellNum - 1 and missing cells are skipped, so
        // sequence numbers follow cell positions and may have gaps; for example, cells 0 and 2
        // present give sequences 1 and 3.
        for (short i = 0; i < firstCellNum; i++) {
            headCell = row.getCell(i);

            if (headCell != null) {
                // A numeric header cell is formatted the same way as a numeric data cell.
                headText = headCell.getCellType() == Cell.CELL_TYPE_NUMERIC ? POIExcelReadUtil.getInstance()
                    .formatNumeric(headCell.getNumericCellValue()) : headCell.getStringCellValue();
                column = new Column();
                column.setSequence(i + 1);
                column.setName(headText);

                headColumnList.add(column);
            }
        }

        LogManager.recordLog(LogType.info, "method leave!");

        return head;
    }
}
