/*
 * Exports spreadsheet data through the unikit Excel helpers and reads it back to check what
 * survives. Fixed data (a three-column header and two rows) is written with ExcelExport or
 * ApListExcelExport into a JUnit temporary folder. It is then read back through ExcelParse, which
 * uses a POIReadSheet that must be given a POIReader first; some tests also read it with
 * FastReadExcelUtil. Other tests write .xls (HSSF) or .xlsx (XSSF) workbooks directly with Apache
 * POI, so the reader alone is checked on date cells, a missing row and a row wider than the
 * header.
 */
package com.huawei.enterprise.unikit.util.fileutil;

import static org.junit.Assert.assertEquals;

import com.huawei.enterprise.unikit.util.fileutil.excelutil.export.ApListExcelExport;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.export.ExcelExport;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelColumn;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelHead;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.parse.ExcelParse;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.parse.POIReadSheet;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.parse.POIReader;
import com.huawei.enterprise.unikit.util.fileutil.fastexcelutil.readexcel.FastReadExcelUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Excel job: export a sheet, read it back (.xls and .xlsx).
 */
public class ExcelJobTest
{
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so the fixed file names
     * used by the tests never meet files left by another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A new object is built on every call, so a test can append to its data list without changing
     * the expected value that another call to sheet() returns.
     */
    private static ExcelSheetData sheet()
    {
        List<ExcelColumn> columns = new ArrayList<ExcelColumn>();
        for (String name : new String[] {"AP", "SSID", "RSSI"})
        {
            ExcelColumn column = new ExcelColumn();
            column.setName(name);
            columns.add(column);
        }
        ExcelHead head = new ExcelHead();
        head.setColumnList(columns);
        List<List<String>> data = new ArrayList<List<String>>();
        data.add(Arrays.asList("ap-01", "guest", "-61"));
        data.add(Arrays.asList("ap-02", "staff", "-72"));
        // Both leading counts are 3 and the head has three columns; the data list holds two rows.
        return new ExcelSheetData(3, 3, head, data);
    }

    /**
     * Only the first sheet is parsed, and its first row becomes the head. The reader is set on the
     * POIReadSheet before ExcelParse is built on it, the same order the last test uses.
     */
    private static ExcelSheetData read(File file)
    {
        POIReadSheet readSheet = new POIReadSheet();
        readSheet.setReader(new POIReader());
        return new ExcelParse(readSheet).readOnlyFirstSheet(file.getPath());
    }

    /**
     * getColumnList yields plain Objects here, so each is cast to ExcelColumn; any other element
     * type would throw ClassCastException.
     */
    private static List<String> names(ExcelSheetData data)
    {
        List<String> names = new ArrayList<String>();
        for (Object column : data.getExcelHead().getColumnList())
        {
            names.add(((ExcelColumn) column).getName());
        }
        return names;
    }

    @Test
    public void exportedSheetReadsBack()
    {
        File xls = new File(tmp.getRoot(), "aps.xls");
        new ExcelExport().export(xls.getPath(), sheet());

        ExcelSheetData back = read(xls);
        assertEquals(Arrays.asList("AP", "SSID", "RSSI"), names(back));
        // sheet() builds a fresh expected value, and List.equals compares strings exactly, so
        // "-61" must come back as the text "-61", not as a number such as "-61.0".
        assertEquals(sheet().getDataList(), back.getDataList());
        // With arguments 1 and 2 the fast reader is expected to leave out the head row and keep
        // two columns of each data row: ap-01, guest and ap-02, staff, without the RSSI column.
        assertEquals(Arrays.asList(Arrays.asList("ap-01", "guest"), Arrays.asList("ap-02", "staff")),
            new FastReadExcelUtil().getExcelData(xls.getPath(), 1, 2));
    }

    @Test
    public void xlsExportOfMoreCellsThanXlsStylesReadsBack()
    {
        ExcelSheetData data = sheet();
        // 1700 rows of three cells add 5100 cells, more than the roughly 4000 cell styles an .xls
        // workbook can hold, so the export cannot give each cell its own style.
        for (int i = 0; i < 1700; i++)
        {
            data.getDataList().add(Arrays.asList("ap-" + i, "guest", "-61"));
        }
        File xls = new File(tmp.getRoot(), "many.xls");
        new ExcelExport().export(xls.getPath(), data);

        assertEquals(data.getDataList(), read(xls).getDataList());
    }

    @Test
    public void apListPutsPreDataRowsAboveTheHeader()
    {
        ExcelSheetData data = sheet();
        // The single pre-data row is written above the head. The parser takes the first row as the
        // head, so it reads "Project, Floor 1" as column names and the real head comes back as
        // data row 0.
        data.setPredataList(Collections.singletonList(Arrays.asList("Project", "Floor 1")));
        File xls = new File(tmp.getRoot(), "aplist.xls");
        new ApListExcelExport().export(xls.getPath(), data);

        ExcelSheetData back = read(xls);
        assertEquals(Arrays.asList("Project", "Floor 1"), names(back));
        assertEquals(Arrays.asList("AP", "SSID", "RSSI"), back.getDataList().get(0));
    }

    @Test
    public void xlsxIsReadWithDatesIn24HourForm() throws Exception
    {
        File xlsx = new File(tmp.getRoot(), "made.xlsx");
        Workbook wb = new XSSFWorkbook();
        Row head = wb.createSheet("aps").createRow(0);
        head.createCell(0).setCellValue("AP");
        head.createCell(1).setCellValue("Time");
        Row row = wb.getSheetAt(0).createRow(1);
        row.createCell(0).setCellValue("ap-11");
        Calendar time = Calendar.getInstance();
        // clear() zeroes every field, including milliseconds, so the stored value is exactly the
        // minute and second set next.
        time.clear();
        // Calendar months are zero-based, which is why the constant is used rather than a number.
        time.set(2026, Calendar.DECEMBER, 12, 13, 5, 0);
        Cell cell = row.createCell(1);
        cell.setCellValue(time.getTime());
        CellStyle style = wb.createCellStyle();
        // The format has hh, yet the expected text is 13:05:00, so the reader must print the hour
        // in 24-hour form rather than as 01.
        style.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd hh:mm:ss"));
        cell.setCellStyle(style);
        // Closing the stream before reading makes sure the whole workbook is on disk.
        try (FileOutputStream out = new FileOutputStream(xlsx))
        {
            wb.write(out);
        }

        ExcelSheetData back = read(xlsx);
        assertEquals(Arrays.asList("AP", "Time"), names(back));
        assertEquals(Arrays.asList("ap-11", "2026-12-12 13:05:00"), back.getDataList().get(0));
    }

    @Test
    public void blankRowAndWiderLastRowAreRead() throws Exception
    {
        File xls = new File(tmp.getRoot(), "gap.xls");
        Workbook wb = new HSSFWorkbook();
        Sheet aps = wb.createSheet("aps");
        // The null entry leaves index 2 with no row at all, and the last row has three cells
        // against a two-cell head.
        String[][] rows = {{"AP", "SSID"}, {"ap-01", "guest"}, null, {"ap-02", "staff", "-72"}};
        for (int r = 0; r < rows.length; r++)
        {
            // Testing for null before reading the length skips the blank row without throwing, and
            // no row object is created for it.
            for (int c = 0; null != rows[r] && c < rows[r].length; c++)
            {
                (0 == c ? aps.createRow(r) : aps.getRow(r)).createCell(c).setCellValue(rows[r][c]);
            }
        }
        try (FileOutputStream out = new FileOutputStream(xls))
        {
            wb.write(out);
        }

        ExcelSheetData back = read(xls);
        // Here the count is 3, the width of the widest row, even though the head has two cells.
        assertEquals(3, back.getCells());
        // Index 1 is already the wider row, so ExcelParse drops the missing row and keeps all
        // three cells of the last one.
        assertEquals(Arrays.asList("ap-02", "staff", "-72"), back.getDataList().get(1));
        // The fast reader instead keeps the missing row as two empty strings and cuts the last row
        // to the two columns asked for.
        assertEquals(Arrays.asList(Arrays.asList("ap-01", "guest"), Arrays.asList("", ""),
            Arrays.asList("ap-02", "staff")), new FastReadExcelUtil().getExcelData(xls.getPath(), 1, 2));
    }

    @Test
    public void xlsxFileIsReadAsXlsx() throws Exception
    {
        File xlsx = new File(tmp.getRoot(), "file.xlsx");
        Workbook wb = new XSSFWorkbook();
        wb.createSheet("aps").createRow(0).createCell(0).setCellValue("AP");
        try (FileOutputStream out = new FileOutputStream(xlsx))
        {
            wb.write(out);
        }

        POIReadSheet readSheet = new POIReadSheet();
        readSheet.setReader(new POIReader());
        // This call passes the File itself rather than a path string, so the File overload must
        // also recognise .xlsx.
        assertEquals(Arrays.asList("AP"), names(new ExcelParse(readSheet).readOnlyFirstSheet(xlsx)));
    }
}
