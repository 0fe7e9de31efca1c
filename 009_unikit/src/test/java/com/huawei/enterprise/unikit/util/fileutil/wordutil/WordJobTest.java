/*
 * Builds a small report setup in a temporary folder and checks what WordReport makes from it: a
 * Velocity page template, a Word template saved as HTML, and a views.properties that binds the
 * name "summary" to SummaryView. report() writes these files and runs the report, then returns the
 * path of the produced document. The first test reads that document as UTF-8 text and checks it.
 * The second converts it with WordToPdf and checks that the PDF exists and the .doc is gone.
 */
package com.huawei.enterprise.unikit.util.fileutil.wordutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.unikit.util.fileutil.wordutil.wordopration.ReportUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Word job: a report from a Velocity template into the Word template, then Word to PDF.
 */
public class WordJobTest
{
    /**
     * TemporaryFolder gives each test its own empty folder and deletes it afterwards. newFolder
     * throws if the name already exists, so report() can run only once per test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The data of the report's "summary" view. */
    public static class SummaryView extends AbstractDataView
    {
        @Override
        public void process(ReportViewParam param)
        {
            // tableHead and tableBody are inherited lists. The template walks tableBody row by
            // row, so these two rows become two table rows; the first test checks for the second
            // row.
            tableHead.addAll(Arrays.asList("AP", "RSSI"));
            tableBody.add(Arrays.asList("ap-01", "-61"));
            tableBody.add(Arrays.asList("ap-02", "-72"));
            // The template reads this value through getScatteredValue("note"), so the note text
            // depends on the project name set in report().
            addScatteredValue("note", "Made for " + param.getProjectName());
        }
    }

    private static void write(File file, String text) throws Exception
    {
        // mkdirs creates nested folders such as vm/ and file/ under the config folder before
        // writing. It is not checked, so a failure shows up only when Files.write throws.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String report() throws Exception
    {
        File cfg = tmp.newFolder("word");
        write(new File(cfg, "vm/WordHtml.vm"), "<html><body><h1>Summary</h1><table>"
            + "#foreach($row in $summary.dataView.tableBody)<tr>#foreach($c in $row)<td>$c</td>#end</tr>#end"
            + "</table>LABEL_PAGE_BREAK<h1>Notes</h1><p>$summary.dataView.getScatteredValue(\"note\")</p></body></html>");
        // The Word template: Word opens a document saved as HTML under the .doc name.
        write(new File(cfg, "file/word_template.doc"), "<html><body><p>Project: LABEL_NAME</p><p>Time: LABEL_TIME</p>"
            + "<p>LABEL_TOC</p><p>LABEL_CONTENT</p></body></html>");
        // The key "summary" is the name the page template uses as $summary.
        write(new File(cfg, "views.properties"), "summary=" + SummaryView.class.getName());
        ReportViewParam param = new ReportViewParam();
        param.setProjectName("Floor plan A");
        param.setTime("2026-12-12 12:00");
        File out = tmp.newFolder("out");
        // The config folder is passed with a trailing separator. The returned string is the
        // document's path, and the PDF test assumes it ends in ".doc".
        return new WordReport("report1", out.getPath(), cfg.getPath() + File.separator,
            new File(cfg, "views.properties").getPath(), param).report();
    }

    @Test
    public void reportFillsTheTemplate() throws Exception
    {
        String doc = report();

        // The error flag is a static in ReportUtil, so it shows whether this report run hit an
        // error.
        assertFalse(ReportUtil.isWordReportErrorFlag());
        String text = new String(Files.readAllBytes(new File(doc).toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Project: Floor plan A"));
        assertTrue(text.contains("Time: 2026-12-12 12:00"));
        assertTrue(text.contains("<td>ap-02</td><td>-72</td>"));
        assertTrue(text.contains("Made for Floor plan A"));
        // In the Word template LABEL_TOC comes before LABEL_CONTENT. So "Notes" as paragraph text,
        // found ahead of the Summary heading, comes from what fills that earlier placeholder.
        assertTrue(text.indexOf(">Notes</p>") < text.indexOf("<h1>Summary</h1>"));
        // Every LABEL_ placeholder must be replaced, including LABEL_PAGE_BREAK from the page
        // template.
        assertFalse(text.contains("LABEL_"));
    }

    @Test
    public void wordToPdfReplacesTheDocument() throws Exception
    {
        String doc = report();
        // Only the four characters of ".doc" are removed: "/t/out/r.doc" becomes "/t/out/r".
        String base = doc.substring(0, doc.length() - ".doc".length());

        // wordtopdf takes the path without its extension; the test then looks for base + ".pdf".
        WordToPdf.wordtopdf(base);

        byte[] pdf = Files.readAllBytes(new File(base + ".pdf").toPath());
        // Every PDF file starts with the four ASCII bytes "%PDF".
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.US_ASCII));
        assertFalse(new File(doc).exists());
    }
}
