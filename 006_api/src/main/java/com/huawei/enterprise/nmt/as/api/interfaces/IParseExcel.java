package com.huawei.enterprise.nmt.as.api.interfaces;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;

/**
 * interfata pt interactiunea cu extensia uniKit si excel
 * 
 */
public interface IParseExcel
{

    /**
     * functie de parsare a unui excel
     * 
     * @param file fisierul de parsat
     * @return en ExcelData parsat
     */
    ExcelSheetData parsePublicExcel(File file);

    /**
     * functie de export excel
     * 
     * @param excelPath locatia excelului
     * @param exportData data de exportat
     */
    void exportExcel(String excelPath, ExcelSheetData exportData);
}
