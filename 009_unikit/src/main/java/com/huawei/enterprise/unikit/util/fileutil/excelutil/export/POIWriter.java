package com.huawei.enterprise.unikit.util.fileutil.excelutil.export;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.CellInfo;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelColumn;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.util.POIExcelWriteUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 
 * @Description: Operation related to write
 */
public class POIWriter implements IPOIWriter
{
    protected Workbook workbook;
    
    protected Sheet sheet;
    
    /**
     * Row that getOrCreateCell works on; it must be set before setCell is called.
     */
    protected Row currentRow = null;
    
    protected int rowIndex = 0;
    
    /**
     * Styles of the current workbook made by setCell, by colours, alignment and format.
     */
    protected Map<String, CellStyle> cellStyles = new HashMap<String, CellStyle>();
    
    /**
     * Defines the excel file column name
     * 
     * @param excelHead The excel file column name
     */
    @SuppressWarnings("unchecked")
    @Override
    public void writeHead(ExcelHead excelHead)
    {
        if (null == excelHead)
        {
            return;
        }
        // 在当前行开始设置
        currentRow = this.getOrCreateRow(rowIndex);
        List<ExcelColumn> list = excelHead.getColumnList();
        int cellNum = list.size();
        CellInfo cellInfo = null;
        ExcelColumn ec = null;
        for (int i = 0; i < cellNum; i++)
        {
            ec = list.get(i);
            cellInfo = new CellInfo();
            cellInfo.setRowNum(rowIndex);
            cellInfo.setCellNum(i);
            cellInfo.setCellValue(ec.getName());
            cellInfo.setComment(ec.getNote());
            // 背景设置为蓝灰色，字体设置为白色
            cellInfo.setBackgroundColor(IndexedColors.BLUE_GREY.getIndex());
            cellInfo.setFontColor(IndexedColors.WHITE.getIndex());
            // 居中对齐
            cellInfo.setAlign((short) 2);
            this.setCell(cellInfo);
            
        }
        // Header takes exactly one row, even if the column list is empty.
        rowIndex++;
        
    }
    
    /**
     * Defines the excel file content
     * 
     * @param dataList The excel file content
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void writeData(List dataList)
    {
        if (null == dataList)
        {
            return;
        }
        CellInfo cellInfo = null;
        List<String> rowData = null;
        Iterator<List> rowIterator = dataList.iterator();
        while (rowIterator.hasNext())
        {
            // Each element must be a List, or the cast throws; null cells become empty strings.
            currentRow = this.getOrCreateRow(rowIndex);
            int cellNum = 0;
            rowData = rowIterator.next();
            for (Object str : rowData)
            {
                cellInfo = new CellInfo();
                cellInfo.setRowNum(rowIndex);
                cellInfo.setCellNum(cellNum++);
                cellInfo.setCellValue((null == str)? "":str.toString());
                cellInfo.setComment(null);
                // Colour 0 is passed for data cells in place of the header's blue-grey and white.
                cellInfo.setBackgroundColor((short) 0);
                cellInfo.setFontColor((short) 0);
                // 左对齐
                cellInfo.setAlign((short) 1);
                this.setCell(cellInfo);
            }
            rowIndex++;
        }
    }
    
    /**
     * Validate the cell and set the cell attribute
     * 
     * @param cellInfo data model need to set the cell
     */
    public void setCell(CellInfo cellInfo)
    {
        // Set the attribute of data
        Cell cell = this.getOrCreateCell(cellInfo.getCellNum());
        // One style is made per colour, alignment and format and shared by its cells, since .xls
        // workbooks have a limited number of styles.
        String styleKey = cellInfo.getBackgroundColor() + "," + cellInfo.getFontColor() + ","
            + cellInfo.getAlign() + "," + (null == cellInfo.getCellValue());
        CellStyle cellStyle = cellStyles.get(styleKey);
        if (null == cellStyle)
        {
            cellStyle = workbook.createCellStyle();
            cellStyles.put(styleKey, cellStyle);
        }
        POIExcelWriteUtil writeUtil = new POIExcelWriteUtil(workbook, sheet,
            cell);
        writeUtil.setCellStyle(cellStyle, cellInfo.getBackgroundColor(),
            cellInfo.getFontColor(), cellInfo.getAlign());
        writeUtil.setCellNote(cellInfo.getComment());
        writeUtil.setCellValue(cellStyle, cellInfo.getCellValue());
    }
    
    /**
     * Set Writer Workbook
     * 
     * @param workbook The attribute need to fill,and is got before
     */
    @Override
    public void setWorkbook(Workbook workbook)
    {
        this.workbook = workbook;
        cellStyles.clear();
    }
    
    /**
     * Set Writer Sheet
     * 
     * @param sheet The attribute need to fill,and is got before
     */
    @Override
    public void setSheet(Sheet sheet)
    {
        this.sheet = sheet;
    }
    
    /**
     * Define whether hide column
     * 
     * @param excelHead The info that include the hide property
     */
    @Override
    public void hideColumn(ExcelHead excelHead)
    {
        if (null == excelHead)
        {
            return;
        }
        int cellSize = excelHead.getColumnList().size();
        // Column index matches header order, so hidden flags line up with the columns writeHead
        // produced.
        for (int i = 0; i < cellSize; i++)
        {
            if (((ExcelColumn) excelHead.getColumnList().get(i)).isHide())
            {
                sheet.setColumnHidden(i, true);
            }
        }
    }
    
    /**
     * get or create the row according to rowIndex
     * 
     * @param rowIndex the rowNum of current row ,if not exists then create and
     *            return the new row
     * @return the row
     */
    protected Row getOrCreateRow(int rowIndex)
    {
        // Reuses an existing row so a later write to the same index adds cells rather than
        // replacing the row.
        Row row = sheet.getRow(rowIndex);
        if (null == row)
        {
            row = sheet.createRow(rowIndex);
        }
        return row;
    }
    
    /**
     * get or create the cell according to cellIndex
     * 
     * @param cellIndex the cellNum of current cell ,if not exists then create
     *            and return the new cell
     * @return the cell
     */
    protected Cell getOrCreateCell(int cellIndex)
    {
        Cell cell = currentRow.getCell(cellIndex);
        if (null == cell)
        {
            cell = currentRow.createCell(cellIndex);
        }
        return cell;
    }
}
