package com.huawei.enterprise.unikit.util.fileutil.excelutil;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.export.IPOIWriter;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

/**
 * Writes one sheet of data to an Excel file at a given path, using a pluggable IPOIWriter for the
 * cell layout.
 */
public interface IExcelExport
{
    /**
     * Export data to an excle file
     * 
     * @param path The save path of the excel file which is need to be export
     * @param sheetData Date which write into the ExcelFile,can include the pre
     *            data that need to write into the excel file, for example, the
     *            author of the excel file,export date
     */
    void export(String path, ExcelSheetData sheetData);
    
    /**
     * set the IPOIWriter,such as the POIWriter
     * 
     * @param writer IPOIWriter
     */
    void setWriter(IPOIWriter writer);
}
