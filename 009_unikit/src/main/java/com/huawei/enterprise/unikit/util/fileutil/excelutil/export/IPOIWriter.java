package com.huawei.enterprise.unikit.util.fileutil.excelutil.export;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;

import java.util.List;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Writes rows into a preset workbook and sheet; setWorkbook and setSheet must be called before any
 * write.
 */
public interface IPOIWriter
{
    /**
     * Defines the excel file column name
     *
     * @param excelHead The excel file column name
     */
    void writeHead(ExcelHead excelHead);

    /**
     * Defines the excel file content
     *
     * @param datas The excel file content
     */
    void writeData(List datas);

    /**
     * Set Writer Workbook
     *
     * @param workbook The attribute need to fill,and is got before
     */
    void setWorkbook(Workbook workbook);

    /**
     * Set Writer Sheet
     *
     * @param sheet The attribute need to fill,and is got before
     */
    void setSheet(Sheet sheet);

    /**
     * Define whether hide column
     *
     * @param excelHead The info that include the hide property
     */
    void hideColumn(ExcelHead excelHead);
}
