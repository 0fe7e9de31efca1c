package com.huawei.enterprise.unikit.util.fileutil.excelutil.parse;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * POI 读取sheet
 */
public interface IPOIReadSheet {

    /**
     * （工作表）读取sheet
     * @param sheet a sheet in Excel
     * @return
     */
    public ExcelSheetData readSheet(Sheet sheet);

    /**
     * （工作表）设置读取方法类
     * @param reader the reader to set
     */
    public void setReader(IPOIReader reader);

    /**
     * 设置读取所有数据，还是读取无表头的数据。
     * @param isAllData true:all data <br>
     * false:no title data
     */
    public void setAllData(boolean isAllData);

}
