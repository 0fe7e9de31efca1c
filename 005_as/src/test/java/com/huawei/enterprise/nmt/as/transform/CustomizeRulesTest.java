/*
 * Checks that custom rule cases change only the switches and lines their conditions select. setUp
 * writes two source configurations into a fresh temporary folder before each test. run wraps rule
 * XML in a case root, unmarshals it with JAXB and hands it to the transformer service from
 * TestHost with fixed source and destination vendor, type and version. It then reads back one
 * output per source, in the order of files, so index 0 is always SW1 and index 1 is SW2. One test
 * calls CustomTransform directly on a string instead.
 */
package com.huawei.enterprise.nmt.as.transform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.nmt.as.TestHost;
import com.huawei.enterprise.nmt.as.api.interfaces.IParseExcel;
import com.huawei.enterprise.nmt.as.api.interfaces.ITransformer;
import com.huawei.enterprise.nmt.as.api.model.ParameterInfo.TransformType;
import com.huawei.enterprise.nmt.as.api.model.comm.TransformInfo;
import com.huawei.enterprise.nmt.as.api.model.convert.ParsingObject;
import com.huawei.enterprise.nmt.as.api.model.convert.TransformedObject;
import com.huawei.enterprise.nmt.as.api.model.custom.Case;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXB;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Conditions and actions of custom rule cases, applied to an OptimizeCmd run of two switches.
 */
public class CustomizeRulesTest
{
    /**
     * JUnit makes a new root folder for each test and deletes it afterwards, so the sources, the
     * out folder and any workbook never outlive a test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds the sources in the order they were written; run reads outputs in this same order.
     */
    private List<File> files = new ArrayList<File>();

    private File out;

    @Before
    public void setUp() throws IOException
    {
        out = tmp.newFolder("out");
        // SW1 has an access port with a description and vlan 10 named Users; SW2's only port is
        // shut down. The assertions below depend on that difference.
        files.add(write("sw1.cfg", "hostname SW1\n!\nvlan 10\n name Users\n!\ninterface FastEthernet0/1\n"
            + " description Uplink\n switchport mode access\n!\ninterface FastEthernet0/2\n shutdown\n!\nend\n"));
        files.add(write("sw2.cfg", "hostname SW2\n!\ninterface FastEthernet0/1\n shutdown\n!\nend\n"));
    }

    /**
     * Returns the output lines of each source. A source with no output makes readAllLines throw,
     * which fails the test.
     */
    private List<List<String>> run(String rules, File config) throws IOException
    {
        ParsingObject po = new ParsingObject();
        po.setType(TransformType.OptimizeCmd);
        TransformInfo info = new TransformInfo();
        info.setSrcFactory("Cisco");
        info.setSrcType("default");
        info.setSrcVersion("default");
        info.setDestFactory("Huawei");
        info.setDestType("S5300");
        info.setDestVersion("V200R001");
        po.setInfo(info);
        po.setSrcDirectory(files);
        po.setSourceDirectory(tmp.getRoot());
        po.setTargetDirectory(out);
        // The rules string is spliced into the XML unescaped, so it must be a well-formed sequence
        // of rule elements.
        po.setTransCase(JAXB.unmarshal(new StringReader(
            "<case xmlns='http://www.huawei.com/enterprise/nmt/as/api/customrule'>" + rules + "</case>"), Case.class));
        // A null config sends no sheet data; only the Excel-condition test passes a workbook.
        if (config != null)
        {
            po.setSheetData(TestHost.service(IParseExcel.class).parsePublicExcel(config));
        }
        TestHost.service(ITransformer.class).parse(po);
        List<List<String>> result = new ArrayList<List<String>>();
        for (File file : files)
        {
            // The output name replaces ".cfg" with "_HW.cfg", for example sw1.cfg becomes
            // sw1_HW.cfg. readAllLines drops line ends, so List.contains in the tests compares
            // whole lines exactly, leading spaces included.
            result.add(Files.readAllLines(new File(out, file.getName().replace(".cfg", "_HW.cfg")).toPath(), StandardCharsets.UTF_8));
        }
        return result;
    }

    /**
     * Builds one rule named r whose TARGETCONFIG condition and single action both address Ethernet
     * port 0/0/1. A null src leaves out srcCommand, as an add action needs no source line. The
     * values are spliced in unescaped.
     */
    private static String portRule(String type, String command, String action, String src, String target)
    {
        return "<rule><name>r</name><condition><kind>TARGETCONFIG</kind><module>PORT</module><portType>Ethernet</portType>"
            + "<port>0/0/1</port><type>" + type + "</type><command>" + command + "</command></condition>"
            + "<action sequence='1' name='" + action + "'><module>PORT</module><portType>Ethernet</portType>"
            + "<port>0/0/1</port>" + (src == null ? "" : "<srcCommand>" + src + "</srcCommand>")
            + "<targetCommand>" + target + "</targetCommand></action></rule>";
    }

    @Test
    public void portConditionsChooseTheSwitchesThatGetTheAction() throws IOException
    {
        // The condition is matched against the translated target text, "port link-type access",
        // not the source's "switchport mode access". Only SW1's port has it, so only SW1 gets the
        // added line.
        List<List<String>> contain = run(portRule("CONTAIN", "port link-type access", "DERECTIVE_ADD", null,
            "stp edged-port enable"), null);
        assertTrue(contain.get(0).contains("stp edged-port enable"));
        assertFalse(contain.get(1).contains("stp edged-port enable"));

        // SW2's port is shut, so NOTCONTAIN shutdown selects only SW1.
        List<List<String>> notContain = run(portRule("NOTCONTAIN", "shutdown", "DERECTIVE_ADD", null,
            "stp edged-port enable"), null);
        assertTrue(notContain.get(0).contains("stp edged-port enable"));
        assertFalse(notContain.get(1).contains("stp edged-port enable"));
    }

    @Test
    public void replaceAndDeleteActions() throws IOException
    {
        List<List<String>> replaced = run(portRule("CONTAIN", "description Uplink", "DERECTIVE_REPLACE",
            "description Uplink", "description Core"), null);
        // The subList takes the three lines that follow the interface header.
        List<String> sw1 = replaced.get(0);
        // the replaced line is blanked in place and the new one follows it
        assertEquals(Arrays.asList(" ", "description Core", "port link-type access"),
            sw1.subList(sw1.indexOf("interface Ethernet0/0/1") + 1, sw1.indexOf("interface Ethernet0/0/1") + 4));
        assertFalse(sw1.contains("description Uplink"));

        // The condition only selects the device that has vlan 10. The delete then removes the
        // targeted line and keeps the vlan line.
        String delete = "<rule><name>d</name><condition><kind>TARGETCONFIG</kind><module>PUBLIC</module>"
            + "<type>CONTAIN</type><command>vlan 10</command></condition><action sequence='1' name='DERECTIVE_DELETE'>"
            + "<module>PUBLIC</module><targetCommand>description Users</targetCommand></action></rule>";
        List<String> deleted = run(delete, null).get(0);
        assertFalse(deleted.contains("description Users"));
        assertTrue(deleted.contains("vlan 10"));
    }

    @Test
    public void customTransformReplacesOnlyTheWholeCommand()
    {
        // No files or vendor info are needed here; the configuration text and the case go straight
        // into CustomTransform.
        ParsingObject po = new ParsingObject();
        po.setInfo(new TransformInfo());
        po.setTransCase(JAXB.unmarshal(new StringReader("<case xmlns='http://www.huawei.com/enterprise/nmt/as/api/customrule'>"
            + "<rule><name>ntp</name><action sequence='1' name='DERECTIVE_REPLACE'><module>PUBLIC</module>"
            + "<srcCommand>ntp-service unicast-server 10.0.0.1</srcCommand>"
            + "<targetCommand>ntp-service unicast-server 10.0.0.2</targetCommand></action></rule></case>"), Case.class));
        String result = new CustomTransform().transformCustom(po,
            "#\nntp-service unicast-server 10.0.0.1\nntp-service unicast-server 10.0.0.10\n#\nreturn\n", null,
            new TransformedObject());
        assertTrue(result.contains("ntp-service unicast-server 10.0.0.2\n"));
        assertTrue(result.contains("ntp-service unicast-server 10.0.0.10\n"));
    }

    @Test
    public void excelConditionsPickTheRowsOfTheConfigSheet() throws IOException
    {
        HSSFWorkbook wb = new HSSFWorkbook();
        Sheet sheet = wb.createSheet();
        // The header row names the columns. Each data row is keyed by a source path, so sw1 gets
        // role core and sw2 gets role edge.
        String[][] rows = {{"file", "role"}, {files.get(0).getPath(), "core"}, {files.get(1).getPath(), "edge"}};
        for (int i = 0; i < rows.length; i++)
        {
            Row row = sheet.createRow(i);
            row.createCell(0).setCellValue(rows[i][0]);
            row.createCell(1).setCellValue(rows[i][1]);
        }
        File config = tmp.newFile("conf.xls");
        // Closing the stream before run makes sure the workbook is fully on disk when it is
        // parsed.
        try (OutputStream output = new FileOutputStream(config))
        {
            wb.write(output);
        }
        // Only the row with role core matches, so only sw1 is changed. The leading "#\n" makes the
        // added text two lines.
        String rule = "<rule><name>core</name><excelCondition><columnName>role</columnName><value>core</value>"
            + "</excelCondition><action sequence='1' name='DERECTIVE_ADD'><module>PUBLIC</module>"
            + "<targetCommand>#\nstp mode rstp</targetCommand></action></rule>";

        List<List<String>> result = run(rule, config);

        assertTrue(result.get(0).contains("stp mode rstp"));
        assertFalse(result.get(1).contains("stp mode rstp"));
    }

    /**
     * TemporaryFolder.newFile throws if the name already exists, so each name may be written once
     * per test.
     */
    private File write(String name, String text) throws IOException
    {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
