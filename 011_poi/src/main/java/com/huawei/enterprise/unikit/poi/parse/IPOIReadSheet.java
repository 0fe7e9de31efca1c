package com.huawei.enterprise.unikit.poi.parse;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import org.apache.poi.ss.usermodel.Sheet;

/**
 * 读取Excel的数据
 * 
 */
public interface IPOIReadSheet
{
    /**
     * 读取sheet内容
     * 
     * @param sheet 导入文件的sheet对象
     * @return 返回sheet读取的内容
     */
    ExcelSheetData readSheet(Sheet sheet);
    
    /**
     * 设置IPOIReader
     * 
     * @param reader 读取Excel文件（工作簿）中sheet（工作表）数据的接口
     */
    void setReader(IPOIReader reader);
    
    /**
     * 与reader配套使用，设置为false表示从第2行取数据且取excel header
     * 
     * @param allData 是否为全部数据（包含所有的数据和表头）
     */
    void setAllData(boolean allData);
}
