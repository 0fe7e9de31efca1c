package com.huawei.enterprise.unikit.util.fileutil.excelutil.model;

/**
 * Excel 列数据的校验类型（ExcelColumn.validateRegex），尚未定义任何类型
 */
public enum EnumExcelDataValidateRegex {
}
