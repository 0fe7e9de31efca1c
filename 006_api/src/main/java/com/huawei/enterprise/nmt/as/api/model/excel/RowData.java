/*
 * Holds the cells of one spreadsheet row, found by its key, as ColumnData entries carrying a name,
 * value and actions. setColumnsByExcelSheet rebuilds that list from the sheet's header columns,
 * and getValueByColumnName searches the list afterwards.
 */
package com.huawei.enterprise.nmt.as.api.model.excel;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelColumn;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.util.ArrayList;
import java.util.List;

public class RowData
{
    /**
     * Used as the row identifier when reading cells.
     */
    private String key = "";

    private List<ColumnData> columns = new ArrayList<ColumnData>();

    /**
     * RowData的构造方法。
     */
    public RowData(String key)
    {
        this.key = key;
    }
    
    /**
     * 获取columns的值。
     * 
     * @return columns
     */
    public List<ColumnData> getColumns()
    {
        return columns;
    }

    /**
     * 设置columns的值。
     * 
     * @param columns type
     */
    public void setColumns(List<ColumnData> columns)
    {
        this.columns = columns;
    }

    /**
     * 设置columns的值。
     * 
     * @param excelSheetData excelSheetData
     */
    public void setColumnsByExcelSheet(ExcelSheetData excelSheetData)
    {
        if (null == excelSheetData)
        {
            // A null sheet leaves the current columns unchanged.
            return;
        }
        List<ExcelColumn> list = excelSheetData.getExcelHead().getColumnList();
        columns = new ArrayList<ColumnData>();
        for (ExcelColumn col : list)
        {
            // Every header column must be a Column, or this cast throws ClassCastException.
            Column c = (Column)col;
            ColumnData columnData = new ColumnData();
            columnData.setName(c.getName());
            columnData.setActions(c.getActions());
            
            // 采用Kit封装的方法来读取Excel单元数据。
            if (excelSheetData.getCellValue(key, c.getName()) != null)
            {
                // Cells whose value is null are skipped, so the list holds only the columns filled
                // in this row. A non-String value throws ClassCastException.
                columnData.setValue((String)excelSheetData.getCellValue(key, c.getName()));
                columns.add(columnData);
            }
        }
    }
    
    /**
     * 根据列名得到列的值，没有返回“”。
     * 
     * @param key key
     * @return value
     */
    public String getValueByColumnName(String key)
    {
        String result = "";
        for (ColumnData column : columns)
        {
            if (column.getName().equalsIgnoreCase(key))
            {
                result = column.getValue();
                break;
            }
        }
        return result;
    }

}
