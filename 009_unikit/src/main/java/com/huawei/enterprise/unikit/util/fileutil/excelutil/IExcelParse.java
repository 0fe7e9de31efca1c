package com.huawei.enterprise.unikit.util.fileutil.excelutil;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.util.List;

/**
 * Reads Excel files into ExcelSheetData, either every sheet or only the first one.
 */
public interface IExcelParse
{
    /**
     * Read multiple sheet data from an excel file
     *
     * @param path Full path of the excel file
     * @return A list of the SheetData object
     */
    List readExcelFile(String path);

    /**
     * Parse only the first sheet in an excel file
     *
     * @param path Full path of the excel file
     * @return A SheetData object
     */
    ExcelSheetData readOnlyFirstSheet(String path);
}
