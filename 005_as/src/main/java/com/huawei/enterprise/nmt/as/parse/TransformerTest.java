/*
 * Runs parse directly on a ParsingObject built from a generated Excel config and the .cfg files
 * under the bundle's test directory. Unlike the validating test, it sets no Case and never calls
 * validateParsingObject, so the workbook written by excelGenerate is never parsed into sheet data
 * for this object.
 */
package com.huawei.enterprise.nmt.as.parse;

import com.huawei.enterprise.nmt.as.Activator;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.excel.Column;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.as.parse.cfg.CheckCfgFiles;
import com.huawei.enterprise.nmt.as.parse.excel.ParsePublicExcel;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TransformerTest { 
    private String bundlePath = PathManager.getInstance().getDirectory(Activator.PLUGIN_ID);
    @BeforeClass
    public static void setUpBeforeClass() {
    }

    @AfterClass
    public static void tearDownAfterClass() {
    }

    
    @Test
    public void testParse() {
        String srcDirectory = bundlePath + "/test/test";//存放转换原始配置文件的路径
        String targetDirectory = "test/file";//存放转换后配置文件的存放路径
        String excelPath = bundlePath + "/test/test.xls";
        String configfile = bundlePath + "\\test\\test\\01634-3524-1B1-2.cfg";
        // Generated before the ParsingObject is built, because its path is set as the config file
        // below.
        excelGenerate(excelPath, configfile);
        TransformInfo info=new TransformInfo();
        //转换类型
        info.setSrcFactory("Cisco");
        info.setSrcType("IOS");
        info.setSrcVersion("default");
        info.setDestFactory("HuaWei");
        info.setDestType("S2700");
        info.setDestVersion("default");
        
        List<File> srcFiles = new ArrayList<File>();
        CheckCfgFiles check = new CheckCfgFiles();
        // Collects the source files under srcDirectory that match "cfg" into srcFiles, which
        // becomes the object's source list.
        check.researchCfgFile(new File(srcDirectory), "cfg", srcFiles, false);
        
        //存放转换所需要用到的参数信息
        ParsingObject parsingObject = new ParsingObject();
        //转换类型
        parsingObject.setType(ParameterInfo.TransformType.UnifyTemplate);
        parsingObject.setInfo(info);
        parsingObject.setSrcDirectory(srcFiles);//存放转换原始配置文件的路径
        
        parsingObject.setTargetDirectory(new File(targetDirectory));//存放转换后配置文件的路径
        parsingObject.setSourceDirectory(new File("test/test"));
        parsingObject.setSrcModel(new File(bundlePath + "/test/kmart.txt"));
        parsingObject.setConfigFile(new File(excelPath));
       
        // parse is called without validation, so checks such as matching sheet rows to source
        // files do not run.
        ITransformer transformer = new Transformer();
        
        //执行转换
        transformer.parse(parsingObject);
    }
    
    /**
     * 
     * excelGenerate
     * 
     * @param excelPath the value to excelPath
     * @param srcDirectory the value to srcDirectory
     */
    private void excelGenerate(String excelPath, String srcDirectory) {
        File exceFile = new File(bundlePath+"/test/Pilot Stores.xls");
        ParsePublicExcel excel = new ParsePublicExcel();
        // The template workbook supplies the header; only the data list and one column note change
        // before export.
        ExcelSheetData sheetData = excel.parsePublicExcel(exceFile);
        List list = sheetData.getExcelHead().getColumnList();
        List<List<String>> allDataList = new ArrayList<List<String>>();
        // The header column count is taken before the loop, which uses it only to reach index 1.
        int cout = list.size();
        // One row of nine values whose first entry is the .cfg path passed in as srcDirectory.
        List<String> dataList = new ArrayList<String>();
        dataList.add(srcDirectory);
        dataList.add("1634");
        dataList.add("01634-5352-1B1-2");
        dataList.add("10.118.133.206");
        dataList.add("10.118.132.2");
        dataList.add("203.0.113.61");
        dataList.add("Acme");
        dataList.add("Baltimore");
        dataList.add("BD");
        allDataList.add(dataList);
        sheetData.setDataList(allDataList);
        for(int i = 0; i < cout; i++){
            // Each header column is cast to Column, and only the column at index 1 gets a note;
            // with three columns, for example, indices 0 and 2 are left unchanged.
            Column column = (Column) list.get(i);
            if(i == 1){
                column.setNote("POI CAN ADD COMMENT");
            }
        }
        excel.exportExcel(excelPath, sheetData);
    }

}
