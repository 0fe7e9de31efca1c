package com.huawei.enterprise.unikit.poi.parse;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;

import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 读取Excel文件（工作簿）中sheet（工作表）数据的接口
 * 
 */
public interface IPOIReader
{
    /**
     * 读取Excel Head
     * 
     * @param row 当前的row
     * @param total 总列数
     * @return 表头数据
     */
    ExcelHead readExcelHead(Row row, int total);
    
    /**
     * 读取Excel数据内容
     * 
     * @param sheet supports sheet for HSSFSheet and XSSFSheet
     * @param totalRow 总行数
     * @param totalCell 列数
     * @param startRow 开始行
     * @return 实体数据的List集合
     */
    List<List<Object>> readExcelData(Sheet sheet, int totalRow, int totalCell, int startRow);
}
