/*
 * Runs the whole validate-then-parse path end to end against files under the bundle directory.
 * testParse writes a generated Excel config whose row points at one .cfg file, collects the .cfg
 * source files, loads a Case from case.xml and fills a ParsingObject. parse runs only when
 * validateParsingObject returns true.
 */
package com.huawei.enterprise.nmt.as.parse;

import com.huawei.anykit.log.logmgr.LogManager;
import com.huawei.anykit.log.logmgr.LogType;
import com.huawei.enterprise.nmt.as.Activator;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.custom.Case;
import com.huawei.enterprise.nmt.as.api.model.custom.ObjectFactory;
import com.huawei.enterprise.nmt.as.api.model.excel.Column;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.nmt.as.parse.cfg.CheckCfgFiles;
import com.huawei.enterprise.nmt.as.parse.excel.ParsePublicExcel;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelColumn;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TransformerAllTest { 
    /**
     * Resolved once per test instance from the plugin's directory; the test's input paths are
     * built on it.
     */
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
        
        TransformInfo info=new TransformInfo();
        //转换类型
        info.setSrcFactory("Cisco");
        info.setSrcType("IOS");
        info.setSrcVersion("default");
        info.setDestFactory("HuaWei");
        info.setDestType("S2700");
        info.setDestVersion("default");
        
        // Must run before validation, because validateParsingObject parses this generated workbook
        // into the sheet data it checks.
        excelGenerate(excelPath, configfile);
        List<File> srcFiles = new ArrayList<File>();
        CheckCfgFiles check = new CheckCfgFiles();
        // Fills srcFiles with the files under srcDirectory that the "cfg" argument selects;
        // validateConfigFile later requires each of their absolute paths to be a key of the sheet
        // data.
        check.researchCfgFile(new File(srcDirectory), "cfg", srcFiles, false);
        
        //存放转换所需要用到的参数信息
        ParsingObject parsingObject = new ParsingObject();
        //转换类型
        parsingObject.setType(ParameterInfo.TransformType.UnifyTemplate);
        parsingObject.setInfo(info);
        parsingObject.setSrcDirectory(srcFiles);//存放转换原始配置文件的路径
        // getCase returns null if case.xml cannot be unmarshalled, and a null case makes
        // validateConfigFile treat the run as having no Excel-conditioned rules.
        parsingObject.setTransCase(getCase());
        
        parsingObject.setTargetDirectory(new File(targetDirectory));//存放转换后配置文件的路径
        parsingObject.setSourceDirectory(new File("test/test"));
        parsingObject.setSrcModel(new File(bundlePath + "/test/kmart.txt"));
        parsingObject.setConfigFile(new File(excelPath));
       
        ITransformer transformer = new Transformer();
        
        //执行转换
        if (transformer.validateParsingObject(parsingObject)) {
            transformer.parse(parsingObject);
        }
    }
    
    /**
     * 
     * excelGenerate
     * 
     * @param excelPath the value to excelPath
     * @param srcDirectory the value to srcDirectory
     */
    private void excelGenerate(String excelPath, String srcDirectory) {
        // Read as a template: its header and columns are reused, and a new data row is set before
        // export.
        File exceFile = new File(bundlePath+"/test/Pilot Stores.xls");
        ParsePublicExcel excel = new ParsePublicExcel();
        ExcelSheetData sheetData = excel.parsePublicExcel(exceFile);
        List list = sheetData.getExcelHead().getColumnList();
       // The same note text is set on every header column that exists before the seven new columns
       // are added.
       for(ExcelColumn column:(List<ExcelColumn>) list){
           column.setNote("columnList.add(new Column(13, 'onlyExcelMixActions'));\r\n" + 
                   "columnList.add(new Column(14, \r\n" + 
                   "'excelAndPortsConditionsAndActions'));\r\n" + 
                   "columnList.add(new Column(16, \r\n" + 
                   "'excelAndPortsConditionsAndMixActions'));");
        }
       // Seven columns numbered 10 to 16 are appended to the header's column list, so the header
       // grows by seven entries.
       Column c10=new Column(10, "onlyExcelPortActions");
       Column c11 = new Column(11, "onlyExcelPublicActions");
       Column c12 = new Column(12, "onlyExcelPublicActions1");
       Column c13 = new Column(13, "onlyExcelMixActions");
       Column c14 = new Column(14, "excelAndPortsConditionsAndActions");
       Column c15 = new Column(15, "excelAndPortsConditionsAndPublicActions");
       Column c16 = new Column(16, "excelAndPortsConditionsAndMixActions");
       list.add(c10);
       list.add(c11);
       list.add(c12);
       list.add(c13);
       list.add(c14);
       list.add(c15);
       list.add(c16);
       // One data row: the first value is the path passed in as srcDirectory, followed by eight
       // values and then seven "1" values that line up with the seven added columns.
       List<List<String>> allDataList = new ArrayList<List<String>>();
       List<String> dataList = new ArrayList<String>();
       dataList.add(srcDirectory);
       dataList.add("1634");
       dataList.add("01634-5352-1B1-2");
       dataList.add("10.118.133.216");
       dataList.add("10.118.132.12");
       dataList.add("203.0.113.62");
       dataList.add("Acme1");
       dataList.add("Baltimore1");
       dataList.add("BD1");
       dataList.add("1");
       dataList.add("1");
       dataList.add("1");
       dataList.add("1");
       dataList.add("1");
       dataList.add("1");
       dataList.add("1");
       allDataList.add(dataList);
       
        // The single row is set as the sheet's data before the sheet is written to excelPath.
        sheetData.setDataList(allDataList);
        excel.exportExcel(excelPath, sheetData);
    }
    
    /**
     * getCase
     * 
     * @return
     */
    private Case getCase() {
        // Starts null, so after a JAXBException the method logs and returns null.
        Case case1 = null;
        try {
            // The context is built from ObjectFactory, so the root of case.xml must unmarshal to a
            // Case, or the cast below throws ClassCastException.
            JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);
            Unmarshaller unmarshall = context.createUnmarshaller();
            case1 = (Case) unmarshall.unmarshal(new File(bundlePath + "/test/case.xml"));

        } catch (JAXBException e) {
            LogManager.recordLog(LogType.error, e.toString(),e);
        }
        return case1;
    }

}
