package com.huawei.enterprise.unikit.util.fileutil.excelutil.parse;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;

import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * POI 读取sheet中表头、数据的方法
 */
public interface IPOIReader {
    /**
     * 读取Excel中工作表的header部分的信息
     * @param row 表中的行
     * @param cellSize 单元格的数量
     * @return
     */
    public ExcelHead readExcelHead(Row row, int cellSize) ;

    /**
     * 读取Excel中工作表的数据，不包括header的内容
     * @param sheet 工作表
     * @param rowSize 行数
     * @param cellSize 单元格的数量
     * @param startRow 从第startRow开始读取行数据
     * @return
     */
    public List readExcelData(Sheet sheet, int rowSize, int cellSize, int startRow);

}
