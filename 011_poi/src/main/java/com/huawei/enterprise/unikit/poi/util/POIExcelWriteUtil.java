/*
 * Writes one cell of a workbook: its value with a matching number or date format, its fill, font
 * and alignment, and an attached comment. The three-argument constructor fixes the workbook, sheet
 * and cell, and every method acts on that cell; the no-argument constructor leaves them null.
 * Comments use the HSSF drawing classes, so setCellNote expects the sheet to be an HSSFSheet.
 */
package com.huawei.enterprise.unikit.poi.util;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;

import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * 写入EXCEL的工具类
 * 
 */
public class POIExcelWriteUtil
{
    
    /**
     * Two decimals with thousands separators; only Double values get this format.
     */
    private final static String NUMBER_FORMAT = "#,##0.00";
    
    /**
     * Excel date format, registered in the workbook through createDataFormat.
     */
    private final static String DATE_FORMAT = "yyyy-mm-dd";
    
    /**
     * Characters per comment line, used to size the comment box in setCellNote.
     */
    private final static int WORDS_ONE_ROW = 15;
    
    private final static int MIN_NOTE_ROWS = 5;
    
    private final static int ADD_NOTE_ROWS = 2;
    
    private Workbook workbook;
    
    private Sheet sheet;
    
    /**
     * The one target cell for every setter; writing another cell takes another instance.
     */
    private Cell cell = null;
    
    /**
     * 空的构造方法
     */
    public POIExcelWriteUtil()
    {
        
    }
    
    /**
     * 使用构造方法对成员变量进行赋值
     * 
     * @param workbook POI的Excel对象
     * @param sheet sheet对象
     * @param cell Excel的单元格对象
     */
    public POIExcelWriteUtil(Workbook workbook, Sheet sheet, Cell cell)
    {
        this.workbook = workbook;
        this.sheet = sheet;
        this.cell = cell;
    }
    
    /**
     * 根据参数类型设置单元格数据及样式
     * 
     * @param style 单元格样式对象
     * @param value 单元格的数据内容
     */
    public void setCellValue(CellStyle style, Object value)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        LogManager.recordParam(LogType.info, style, value);
        if (null == value)
        {
            cell.setCellValue("");
        }
        else if (value instanceof Integer)
        {
            // An Integer is stored as a number and the style's data format is left unchanged.
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            cell.setCellValue((Integer)value);
        }
        else if (value instanceof Double)
        {
            cell.setCellType(Cell.CELL_TYPE_NUMERIC);
            // This changes the passed style object, so every other cell using the same style shows
            // the same format.
            style.setDataFormat(workbook.createDataFormat().getFormat(NUMBER_FORMAT));
            cell.setCellValue((Double)value);
        }
        else if (value instanceof Date)
        {
            // A Date is stored as a numeric value, and this format makes it display as a date.
            style.setDataFormat(workbook.createDataFormat().getFormat(DATE_FORMAT));
            cell.setCellValue((Date)value);
        }
        else
        {
            // Any other type is cast to String.
            cell.setCellValue((String)value);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 设置背景色和字体颜色，并设置样式设置背景色.填充方式：有颜色
     * 
     * @param style 样式
     * @param bgColor 背景色
     * @param fontColor 字体颜色
     * @param horLocation 水平对齐方式
     */
    public void setCellStyle(CellStyle style, short bgColor, short fontColor, short horLocation)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        // When both colours are 0, the style is applied as given, with no fill, font or alignment
        // change.
        if (bgColor != 0 || fontColor != 0)
        {
            style.setFillForegroundColor(bgColor);
            // 纯色填充
            style.setFillPattern(CellStyle.SOLID_FOREGROUND);
            
            // 设置单元格字体
            Font deFont = workbook.createFont();
            // 设置单元格字体的颜色。
            deFont.setColor(fontColor);
            // A new font is created in the workbook on every call that reaches here.
            style.setFont(deFont);
            
            // 水平对齐方式
            style.setAlignment(horLocation);
        }
        // The style is set on the cell in both branches.
        cell.setCellStyle(style);
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    /**
     * 设置单元格的备注信息
     * 
     * @param note 单元格的备注信息
     */
    public void setCellNote(String note)
    {
        LogManager.recordLog(LogType.info, "method enter!");
        if (note != null)
        {
            // An existing comment is reused and only its text is replaced, so its box is not
            // resized.
            Comment comment = cell.getCellComment();
            if (null == comment)
            {
                // 设置错误提示comment
                HSSFPatriarch patr = createDrawingPatriarch();
                // 备注根据行数自动调整，返回行数现在是根据备注文字自动调整
                int notelong = note.length();
                // For 40 characters, 40/15+2 gives 4, raised to the minimum 5; for 90 characters,
                // 6+2 gives 8. The box then spans columns 1 to 4 and rows 0 to rowSize.
                int rowSize = notelong / WORDS_ONE_ROW + ADD_NOTE_ROWS;
                if (rowSize < MIN_NOTE_ROWS)
                {
                    rowSize = MIN_NOTE_ROWS;
                }
                
                // 设置cell备注的位置
                comment = patr.createCellComment(new HSSFClientAnchor(0, 0, 0, 0, (short)1, 0, (short)4, rowSize));
                
            }
            // 设置comment字符串
            RichTextString textString = new HSSFRichTextString(note);
            comment.setString(textString);
            // The author is set to an empty string.
            comment.setAuthor("");
            cell.setCellComment(comment);
        }
        LogManager.recordLog(LogType.info, "method leave!");
    }
    
    private HSSFPatriarch createDrawingPatriarch()
    {
        HSSFSheet eSheet = (HSSFSheet)this.sheet;
        // Reuses the sheet's existing patriarch before creating one, so all comments on the sheet
        // share one drawing.
        HSSFPatriarch patr = eSheet.getDrawingPatriarch();
        if (patr == null)
        {
            patr = (HSSFPatriarch)sheet.createDrawingPatriarch();
        }
        return patr;
    }
}
