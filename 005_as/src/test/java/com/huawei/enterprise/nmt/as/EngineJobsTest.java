/*
 * Runs each engine service, obtained through TestHost after both bundles' activators have started,
 * against two sample source configurations that are written into a temporary folder before every
 * test. Most tests build a ParsingObject that points at those files, the source folder and an
 * output folder, then check the translated files, validation messages, vendor conventions,
 * single-command translation, spreadsheet import and export, or file discovery. Translated files
 * are read back from the output folder under the same relative subfolder, with _HW added to the
 * base name. The rules applied are those for the source and target that info() names.
 */
package com.huawei.enterprise.nmt.as;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.enterprise.nmt.as.api.interfaces.IParseExcel;
import com.huawei.enterprise.nmt.as.api.interfaces.IResearchFile;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.interfaces.ITranslater;
import com.huawei.enterprise.nmt.as.api.model.NMTGlobalException;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo.TransformType;
import com.huawei.enterprise.nmt.as.api.model.comm.CompanyProperty;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.custom.Case;
import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject;
import com.huawei.enterprise.nmt.as.api.model.translate.TranslateObject.TranslateResult;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXB;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test per job of the engine, each through the services as the bundles register them, with
 * the Cisco to Huawei rules shipped in rules/.
 */
public class EngineJobsTest
{
    /**
     * First sample: hostname, two named VLANs, an access port with a description and a bandwidth,
     * a shut port and two static routes, with '!' lines between sections and end as the last line.
     */
    private static final String SW1 = "hostname SW1\n!\nvlan 10\n name Users\n!\nvlan 20\n name Server Farm\n!\n"
        + "interface FastEthernet0/1\n description Link to R2\n switchport mode access\n switchport access vlan 10\n"
        + " bandwidth 100000\n!\ninterface FastEthernet0/2\n shutdown\n!\nip route 0.0.0.0 0.0.0.0 10.0.0.1\n"
        + "ip route 10.2.0.0 255.255.0.0 10.0.0.2\n!\nend\n";

    /**
     * Second sample, written into a subfolder so outputs must keep the relative path; its VLAN 20
     * access port is what several tests look for.
     */
    private static final String SW2 = "hostname SW2\n!\ninterface FastEthernet0/3\n switchport access vlan 20\n!\nend\n";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File src;

    private File out;

    /**
     * Both sample files in write order: index 0 is sw1.cfg at the top level and index 1 is
     * site/sw2.cfg; the tests and the spreadsheet rows rely on this order.
     */
    private List<File> files = new ArrayList<File>();

    @Before
    public void setUp() throws IOException
    {
        src = tmp.newFolder("src");
        out = tmp.newFolder("out");
        files.add(write(new File(src, "sw1.cfg"), SW1));
        files.add(write(new File(src, "site/sw2.cfg"), SW2));
    }

    @Test
    public void batchTranslatesFolderIntoTarget() throws IOException
    {
        // Batch mode translates every source file with no template or case and gives one result
        // per file.
        List<TransformedObject> results = TestHost.service(ITransformer.class).parse(parsing(TransformType.BatchDirectly));

        assertEquals(2, results.size());
        // Full expected translation of the first sample: '#' replaces '!', a version header
        // carries the target version from info(), bandwidth 100000 becomes 100, FastEthernet0/1
        // becomes Ethernet0/0/1, and the file ends with return.
        assertEquals(Arrays.asList("#", "!Software Version V200R001", "#", "sysname SW1", "#", "vlan 10",
            "description Users", "#", "vlan 20", "description Server Farm", "#", "interface Ethernet0/0/1",
            "description Link to R2", "port link-type access", "port default vlan 10", "bandwidth 100", "#",
            "interface Ethernet0/0/2", "shutdown", "#", "ip route-static 0.0.0.0 0.0.0.0 10.0.0.1", "#",
            "ip route-static 10.2.0.0 255.255.0.0 10.0.0.2", "#", "return"), read(new File(out, "sw1_HW.cfg")));
        assertTrue(read(new File(out, "site/sw2_HW.cfg")).contains("port default vlan 20"));
    }

    @Test
    public void unifyTemplateFillsTemplateFromExcelRow() throws Exception
    {
        ParsingObject po = parsing(TransformType.UnifyTemplate);
        // The template has a {sysname} placeholder and a marker line; the output below shows the
        // marker replaced by the translated interface block.
        po.setSrcModel(write(tmp.newFile("template.cfg"), "#\nsysname {sysname}\n#\n--INSERT INTERFACE HERE--\n#\n"));
        // Sheet rows give sysname HW-sw1 and HW-sw2, keyed by source path, so the output for sw2
        // gets sysname HW-sw2.
        po.setConfigFile(excel(new HSSFWorkbook(), tmp.newFile("conf.xls")));
        // An empty case, so no custom rule changes the result.
        po.setTransCase(new Case());
        ITransformer transformer = TestHost.service(ITransformer.class);
        assertTrue(transformer.validateParsingObject(po));

        transformer.parse(po);

        // Only sw2 is checked: sysname comes from its sheet row, and the marker becomes its single
        // interface block.
        assertEquals(Arrays.asList("#", "#", "sysname HW-sw2", "#", "#", "interface Ethernet0/0/3",
            "port default vlan 20", "#"), read(new File(out, "site/sw2_HW.cfg")));
    }

    @Test
    public void customCaseAddsCommandsDuringRun() throws IOException
    {
        // Two rules: one adds stp edged-port enable to port 0/0/1 under a condition that a port in
        // 0/0/1-3 of the target contains port link-type access, and the other has no condition and
        // adds an NTP server line to the public section.
        String caseXml = "<case xmlns='http://www.huawei.com/enterprise/nmt/as/api/customrule'><name>edge</name>"
            + "<rule><name>edge</name><condition><kind>TARGETCONFIG</kind><module>PORT</module>"
            + "<portType>Ethernet</portType><port>0/0/1-3</port><type>CONTAIN</type>"
            + "<command>port link-type access</command></condition>"
            + "<action sequence='1' name='DERECTIVE_ADD'><module>PORT</module><portType>Ethernet</portType>"
            + "<port>0/0/1</port><targetCommand>stp edged-port enable</targetCommand></action></rule>"
            + "<rule><name>ntp</name><action sequence='1' name='DERECTIVE_ADD'><module>PUBLIC</module>"
            + "<targetCommand>#\nntp-service unicast-server 10.0.0.5</targetCommand></action></rule></case>";
        ParsingObject po = parsing(TransformType.OptimizeCmd);
        po.setTransCase(JAXB.unmarshal(write(tmp.newFile("case.xml"), caseXml), Case.class));

        TestHost.service(ITransformer.class).parse(po);

        List<String> sw1 = read(new File(out, "sw1_HW.cfg"));
        // The added command lands right after the last translated line of Ethernet0/0/1, while
        // Ethernet0/0/2, which the action does not name, keeps only shutdown before its separator.
        assertEquals("stp edged-port enable", sw1.get(sw1.indexOf("bandwidth 100") + 1));
        assertEquals("shutdown", sw1.get(sw1.indexOf("interface Ethernet0/0/2") + 1));
        assertEquals("#", sw1.get(sw1.indexOf("interface Ethernet0/0/2") + 2));
        // The unconditional public rule reaches both files.
        assertTrue(sw1.contains("ntp-service unicast-server 10.0.0.5"));
        assertTrue(read(new File(out, "site/sw2_HW.cfg")).contains("ntp-service unicast-server 10.0.0.5"));
    }

    @Test
    public void validationPassesGoodObjectAndNamesMissingSource()
    {
        ITransformer transformer = TestHost.service(ITransformer.class);
        ParsingObject po = parsing(TransformType.BatchDirectly);
        // A fresh ParsingObject over existing files passes.
        assertTrue(transformer.validateParsingObject(po));

        // A source file that does not exist makes validation throw with this message rather than
        // return false.
        po.setSrcDirectory(new ArrayList<File>(Arrays.asList(new File(src, "missing/sw9.cfg"))));
        try
        {
            transformer.validateParsingObject(po);
            fail();
        }
        catch (NMTGlobalException e)
        {
            assertEquals("A selected source configuration file does not exist.", e.getMessage());
        }
    }

    @Test
    public void queriesVendorFileConventions()
    {
        // Lookup uses only the source vendor name set here; the call fills in the other properties
        // on this same object.
        CompanyProperty cisco = new CompanyProperty();
        cisco.setSrcFactory("cisco");

        TestHost.service(ITransformer.class).queryPropertyByName(cisco);

        // Source files use '!' as the delimiter and '^' as the comment sign, the same pair
        // ImportCfgFileTest passes to the parser; target files end with return.
        assertEquals(Character.valueOf('!'), cisco.getSrcFileDelimSign());
        assertEquals(Character.valueOf('^'), cisco.getSrcFileCommentSign());
        assertEquals("return", cisco.getDestFileEndSign());
    }

    @Test
    public void translatesSingleCommandsAndSuggestsCommands()
    {
        ITranslater translater = TestHost.service(ITranslater.class);
        // A known command gives one result: bandwidth 64000 becomes bandwidth 64, the same scaling
        // as 100000 to 100 in the batch test.
        TranslateObject bandwidth = new TranslateObject(new String[] {"bandwidth 64000"}, info());
        translater.translate(bandwidth);
        assertEquals(TranslateResult.SINGLE_SUCCESS, bandwidth.getResultType());
        assertArrayEquals(new String[] {"bandwidth 64"}, bandwidth.getResults().get(0));

        // A command with no rule gives ABANDON rather than an exception.
        TranslateObject unknown = new TranslateObject(new String[] {"spanning-tree portfast"}, info());
        translater.translate(unknown);
        assertEquals(TranslateResult.ABANDON, unknown.getResultType());

        // queryCommand completes a partial command: switchport a matches only the access vlan
        // form, with <Param> standing for its argument.
        TranslateObject query = new TranslateObject(new String[] {"switchport a"}, info());
        translater.queryCommand(query);
        assertEquals(Arrays.asList("switchport access vlan <Param>"), query.getQueryResult());
    }

    @Test
    public void readsXlsAndXlsxAndExports() throws Exception
    {
        IParseExcel parser = TestHost.service(IParseExcel.class);
        // The same sheet is written both as an .xls and as an .xlsx workbook, so the parser must
        // read both formats.
        for (Workbook wb : new Workbook[] {new HSSFWorkbook(), new XSSFWorkbook()})
        {
            File conf = excel(wb, tmp.newFile(wb instanceof HSSFWorkbook ? "c.xls" : "c.xlsx"));
            ExcelSheetData data = parser.parsePublicExcel(conf);
            // Rows are keyed by the absolute source path from the first column; the date cell,
            // styled yyyy-mm-dd hh:mm, reads back as text with seconds added.
            Map<?, ?> row = (Map<?, ?>) data.getMapData().get(files.get(1).getAbsolutePath());
            assertEquals("HW-sw2", row.get("sysname"));
            assertEquals("2020-01-02 13:05:00", row.get("installed"));
        }

        File exported = new File(out, "export.xls");
        // Re-reads c.xlsx, the last file the loop wrote, and exports it as .xls; the re-parsed
        // first data row keeps path, sysname and date in column order.
        parser.exportExcel(exported.getPath(), parser.parsePublicExcel(new File(tmp.getRoot(), "c.xlsx")));

        assertEquals(Arrays.asList(files.get(0).getAbsolutePath(), "HW-sw1", "2020-01-02 13:05:00"),
            parser.parsePublicExcel(exported).getDataList().get(0));
    }

    @Test
    public void findsConfigFilesRecursiveOrNot()
    {
        IResearchFile research = TestHost.service(IResearchFile.class);
        // The non-recursive search finds only sw1.cfg at the top level; the recursive search also
        // finds site/sw2.cfg, in an order the test does not fix.
        List<File> flat = new ArrayList<File>();
        research.researchCfgFile(src, ".cfg", flat, false);
        List<File> all = new ArrayList<File>();
        research.researchCfgFile(src, ".cfg", all, true);

        assertEquals(Arrays.asList(files.get(0)), flat);
        assertEquals(2, all.size());
        assertTrue(all.containsAll(files));
    }

    /**
     * Shared starting point: every sample file, the source root and the output folder; tests add a
     * template, a sheet or a case on top.
     */
    private ParsingObject parsing(TransformType type)
    {
        ParsingObject po = new ParsingObject();
        po.setType(type);
        po.setInfo(info());
        po.setSrcDirectory(new ArrayList<File>(files));
        po.setSourceDirectory(src);
        po.setTargetDirectory(out);
        return po;
    }

    /**
     * Names the source and target vendor, model and version whose rules the engine applies; the
     * target version also appears in the output header.
     */
    private static TransformInfo info()
    {
        TransformInfo info = new TransformInfo();
        info.setSrcFactory("Cisco");
        info.setSrcType("default");
        info.setSrcVersion("default");
        info.setDestFactory("Huawei");
        info.setDestType("S5300");
        info.setDestVersion("V200R001");
        return info;
    }

    /** Public config sheet: the source file path, then one column per template parameter. */
    private File excel(Workbook wb, File file) throws IOException
    {
        Sheet sheet = wb.createSheet();
        Row head = sheet.createRow(0);
        head.createCell(0).setCellValue("file");
        head.createCell(1).setCellValue("sysname");
        head.createCell(2).setCellValue("installed");
        // Without this style the value would read back as a plain number, because setting a
        // calendar stores the date as a numeric cell.
        CellStyle date = wb.createCellStyle();
        date.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd hh:mm"));
        for (int i = 0; i < files.size(); i++)
        {
            // Row i + 1 because row 0 is the header; one row per sample file.
            Row row = sheet.createRow(i + 1);
            row.createCell(0).setCellValue(files.get(i).getAbsolutePath());
            // Derives sysname from the file name, so sw2.cfg gives HW-sw2.
            row.createCell(1).setCellValue("HW-" + files.get(i).getName().replace(".cfg", ""));
            Cell installed = row.createCell(2);
            // GregorianCalendar months are zero-based, so month 0 is January; this matches the
            // installed text expected in readsXlsAndXlsxAndExports.
            installed.setCellValue(new GregorianCalendar(2020, 0, 2, 13, 5));
            installed.setCellStyle(date);
        }
        try (OutputStream output = new FileOutputStream(file))
        {
            wb.write(output);
        }
        return file;
    }

    private static File write(File file, String text) throws IOException
    {
        // Creates missing parent folders so that names with a subfolder, such as site/sw2.cfg, can
        // be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static List<String> read(File file) throws IOException
    {
        // Reads UTF-8 lines without their terminators, so the expected lists compare line by line.
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    }
}
