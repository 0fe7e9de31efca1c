/*
 * Parses the sample workbook Pilot Stores.xls from the bundle's test folder, sets a note on the
 * second header column and exports the result to hello.xls in the same folder.
 */
package com.huawei.enterprise.nmt.as.parse.excel;

import com.huawei.enterprise.nmt.as.api.model.excel.Column;
import com.huawei.enterprise.nmt.as.api.util.PathManager;
import com.huawei.enterprise.unikit.util.fileutil.excelutil.model.ExcelSheetData;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class ParsePublicExcelTest {
    @Test
    public void testParsePublicExcel() {
        File excel = new File(PathManager.getInstance().getDirectory("com.huawei.enterprise.nmt.as") + "/test/Pilot Stores.xls");
        ParsePublicExcel parsePublicExcel = new ParsePublicExcel();
        // There are no assertions: the test fails only if an exception escapes, such as
        // NMTGlobalException when no sheet data is read, since export logs I/O errors rather than
        // throwing them.
        ExcelSheetData data = parsePublicExcel.parsePublicExcel(excel);
        List columns = data.getExcelHead().getColumnList();
        int count = columns.size();
        for (int i = 0; i < count; i++) {
            Column column = (Column) columns.get(i);

            if (i == 1) {
                column.setNote("POI CAN ADD COMMENT");
            }
        }

        String output = PathManager.getInstance().getDirectory("com.huawei.enterprise.nmt.as") + "/test/" + "hello.xls";
        parsePublicExcel.exportExcel(output, data);
    }
}
