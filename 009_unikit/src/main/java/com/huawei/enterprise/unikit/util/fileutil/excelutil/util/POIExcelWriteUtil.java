/*
 * Writes one value, one style and one note into the single cell given at construction. It uses the
 * workbook to build data formats and fonts, and the sheet to hold note drawings. The no-argument
 * constructor leaves all three fields null, so these methods need the three-argument one. Notes go
 * through the HSSF drawing layer, so the sheet must be an HSSFSheet.
 */
package com.huawei.enterprise.unikit.util.fileutil.excelutil.util;

import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * <poi excel处理工具，实现poi excel的处理 >
 * 
 */
public class POIExcelWriteUtil
{
    private Workbook workbook;
    
    private Sheet sheet;
    
    /**
     * Excel number format with thousands separators and two decimals, e.g. 1234.5 shows as
     * 1,234.50.
     */
    private static final String NUMBER_FORMAT = "#,##0.00";

    private static final String DATE_FORMAT = "yyyy-mm-dd";

    private static final int NOTE_CHARS_PER_ROW = 15;

    private static final int MIN_NOTE_ROWS = 5;

    private static final int NOTE_BASE_ROWS = 2;
    
    private Cell cell = null;
    
    public POIExcelWriteUtil()
    {
    }
    
    public POIExcelWriteUtil(Workbook workbook,Sheet sheet,Cell cell)
    {
        this.workbook = workbook;
        this.sheet = sheet;
        this.cell = cell;
    }
    
    /**
     * <设置单元格内容>
     */
    public void setCellValue(CellStyle cellStyle,Object value)
    {
        // The value's type picks both the stored cell type and the format set on the passed style,
        // and a null value writes an empty string. This method never attaches the style to the
        // cell; setCellStyle does that.
        if (null == value)
        {
            cell.setCellValue("");
        }
        else if (value instanceof Integer)
        {
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            cell.setCellValue((Integer) value);
        }
        else if (value instanceof Double)
        {
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            cellStyle.setDataFormat(workbook.createDataFormat().getFormat(
                    NUMBER_FORMAT));
            cell.setCellValue((Double) value);
        }
        else if (value instanceof java.util.Date)
        {
            // The date pattern is looked up in, or added to, the workbook's format table, which
            // returns its index.
            cellStyle.setDataFormat(workbook.createDataFormat().getFormat(DATE_FORMAT));
            cell.setCellValue((java.util.Date) value);
        }
        // 统一编码所有字符单元格格式
        else if (value instanceof String)
        {
            // "@" is the Excel text format, so the cell is marked as text.
            cellStyle.setDataFormat(workbook.createDataFormat().getFormat("@"));
            cell.setCellValue((String) value);
        }
        else
        {
            // Any type not handled above, such as Long or Boolean, is written as its text.
            cell.setCellValue(String.valueOf(value));
        }
    }
    
    /**
     * <设置单元格样式>
     * HORIZONTAL_CENTER
     * ALIGN_CENTER
     * ALIGN_LEFT
     * ALIGN_RIGHT
     */
    public void setCellStyle(CellStyle cellStyle,short groundColor,short fontColor,short alignment)
    {
        // Fill, font and alignment are applied only when at least one colour is nonzero. With both
        // colours zero the alignment argument is ignored and the style is attached unchanged.
        if (0 != groundColor || 0 != fontColor)
        {
            cellStyle.setFillForegroundColor(groundColor);
            cellStyle.setFillPattern(CellStyle.SOLID_FOREGROUND);
            // Each call that reaches here creates a new font in the workbook.
            Font font = workbook.createFont();
            font.setColor(fontColor);
            cellStyle.setFont(font);
            cellStyle.setAlignment(alignment);
        }
        cell.setCellStyle(cellStyle);
    }
    
    /**
     * <设置单元格备注>
     */
    public void setCellNote(String note)
    {
        if (null != note)
        {
            Comment cellComment = cell.getCellComment();
            // 备注不存在，重新创建
            if (cellComment == null)
            {
                HSSFPatriarch patriarch = getOrCreatePatriarch();
                // Note height in rows grows with its length: 60 characters give 60 / 15 + 2 = 6
                // rows, while 30 characters give 4, which is raised to the minimum of 5.
                int noteRows = note.length() / NOTE_CHARS_PER_ROW
                        + NOTE_BASE_ROWS;
                if (noteRows < MIN_NOTE_ROWS)
                {
                    noteRows = MIN_NOTE_ROWS;
                }
                // The anchor spans columns 1 to 4 and rows 0 to noteRows. An existing note keeps
                // its own anchor and only gets new text.
                cellComment = patriarch.createCellComment(
                        new HSSFClientAnchor(0, 0, 0, 0, (short) 1, 0,
                                (short) 4, noteRows));
            }
            cellComment.setString(new HSSFRichTextString(note));
            cellComment.setAuthor("");
            cell.setCellComment(cellComment);
        }
    }
    
    private HSSFPatriarch getOrCreatePatriarch()
    {
        // Reuses the sheet's existing drawing layer and creates one only when the sheet has none.
        HSSFPatriarch patriarch = ((HSSFSheet) sheet).getDrawingPatriarch();
        if (null == patriarch)
        {
            patriarch = (HSSFPatriarch) sheet.createDrawingPatriarch();
        }
        return patriarch;
    }
}
