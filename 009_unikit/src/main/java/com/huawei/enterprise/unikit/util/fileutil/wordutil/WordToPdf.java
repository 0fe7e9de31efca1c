/*
 * Converts a .doc file into a .pdf of the same base name by driving Word through JACOB COM
 * automation, then deletes the source .doc. The Word instance is hidden while it runs and is
 * always told to quit, whether or not conversion succeeds.
 */
package com.huawei.enterprise.unikit.util.fileutil.wordutil;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.Dispatch;

import java.io.File;

/**
 * Word文件转PDF
 */
public final class WordToPdf {
    private static final String DOC = ".doc";

    private static final String PDF = ".pdf";

    private static final String WORD_APPLICATION = "Word.Application";

    private static final String VISIBLE = "Visible";

    private static final String DOCUMENTS = "Documents";

    private static final String OPEN = "Open";

    private static final String SAVEAS = "SaveAs";

    private static final String CLOSE = "Close";

    private static final String QUIT = "Quit";

    /**
     * Passed to Quit so Word discards unsaved changes.
     */
    private static final int WDDONOTSAVECHANGES = 0;

    /**
     * Format argument passed to SaveAs to select PDF output.
     */
    private static final int WDFORMATPDF = 17;

    private WordToPdf(){

    }

    /**
     *
     * word转换成pdf
     *
     * @param absnPath 不含扩展名的文件路径
     */
    public static void wordtopdf(String absnPath) {
        // "C:/out/r" gives input "C:/out/r.doc" and output "C:/out/r.pdf".
        String inputPath = absnPath + DOC;
        String outputPath = absnPath + PDF;
        ActiveXComponent ax = null;

        try {
            ax = new ActiveXComponent(WORD_APPLICATION);

            // Can this office instance be seen...
            ax.setProperty(VISIBLE, false);

            // Get the documents interface...
            Dispatch doc = ax.getProperty(DOCUMENTS).toDispatch();

            // Open the document in MSWord...
            doc = Dispatch.call(doc, OPEN, inputPath, false, true)
                    .toDispatch();
            File toFile = new File(outputPath);

            // An existing PDF is removed first; if it cannot be deleted an exception is thrown
            // without converting.
            if (toFile.exists()) {
                if (!toFile.delete()) {
                    // Thrown after the document is open; the finally block still quits Word, and
                    // the exception reaches the caller.
                    throw new IllegalStateException("Cannot delete existing file: " + outputPath);
                }
            }

            Dispatch.call(doc, SAVEAS, outputPath, WDFORMATPDF);
            Dispatch.call(doc, CLOSE, false);
            File fromFile = new File(inputPath);

            if (fromFile.exists()) {
                // If the source cannot be deleted the method returns quietly, leaving both files.
                if (!fromFile.delete()) {
                    return;
                }
            }
        } finally {

            // Runs in finally so the Word process ends even when opening or saving throws.
            if (ax != null) {
                ax.invoke(QUIT, WDDONOTSAVECHANGES);
            }
        }
    }
}
