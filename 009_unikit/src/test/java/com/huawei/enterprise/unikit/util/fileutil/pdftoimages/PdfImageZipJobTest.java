/*
 * Exercises the image and zip helpers on files in a temporary folder. A minimal PDF built in
 * memory tests page-to-JPG conversion, its naming and its page limit. A generated black image
 * tests JPG conversion, the resolution check and the watermark. Zip round trips compare the
 * unpacked bytes with the originals.
 */
package com.huawei.enterprise.unikit.util.fileutil.pdftoimages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.unikit.util.ImageUtil;
import com.huawei.enterprise.unikit.util.fileutil.ZipUtil;
import com.huawei.enterprise.unikit.util.fileutil.graphicsutil.GraphicsUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * PDF pages to JPG images, watermark and resolution check, zip and unzip.
 */
public class PdfImageZipJobTest
{
    /**
     * A fresh folder per test, removed afterwards, so names like plan_1.jpg never clash between
     * tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A PDF of blank pages of the given count (200 x 100 points each). */
    private static byte[] pdf(int pages)
    {
        // Objects are numbered from 1 in list order: the catalog is 1, the page tree 2 and the
        // pages 3 onward, which is why kids start at 3.
        List<String> objects = new ArrayList<String>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++)
        {
            kids.append(3 + i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        for (int i = 0; i < pages; i++)
        {
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<Integer>();
        for (int i = 0; i < objects.size(); i++)
        {
            // Offsets are string lengths, which equal byte offsets because the text is ASCII only.
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        // The cross-reference table starts with the free entry for object 0, so its size is the
        // object count plus one. With two pages that is four objects and a size of five.
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets)
        {
            // Each entry is exactly 20 bytes: ten digits, space, generation, space, n, space and
            // newline, as the PDF table format requires.
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
            .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void pdfPagesBecomeNumberedImagesAndZip() throws Exception
    {
        String dir = tmp.newFolder("img").getPath() + File.separator;
        Map<String, Object> plan = new HashMap<String, Object>();
        plan.put("name", "plan.pdf");
        plan.put("bytes", pdf(2));

        // result[0] holds one map per image, each with a name, and result[1] holds a message that
        // stays empty when every file converts.
        Object[] result = PdfToImage.pdftoImage(dir, Collections.singletonList(plan));

        List<?> images = (List<?>) result[0];
        assertEquals("", result[1]);
        assertEquals(2, images.size());
        assertEquals("plan_2.jpg", ((Map<?, ?>) images.get(1)).get("name"));
        BufferedImage page = ImageIO.read(new File(dir, "plan_1.jpg"));
        // A 200 by 100 point page gives a 200 by 100 pixel image, one pixel per point.
        assertEquals(200, page.getWidth());
        assertEquals(100, page.getHeight());

        Map<?, ?> zip = PdfToImage.zipFiles(dir, Arrays.asList("plan_1.jpg", "plan_2.jpg"));
        // The zip name joins the two base names with a hyphen.
        assertEquals("plan_1-plan_2.zip", zip.get("name"));
    }

    @Test
    public void tooManyPagesIsRefusedWithAMessage() throws Exception
    {
        Map<String, Object> big = new HashMap<String, Object>();
        big.put("name", "big.pdf");
        big.put("bytes", pdf(151));

        Object[] result = PdfToImage.pdftoImage(tmp.newFolder("big").getPath() + File.separator,
            Collections.singletonList(big));

        assertTrue(((List<?>) result[0]).isEmpty());
        // At 151 pages the file is over the limit: nothing is converted, and the message starts
        // with the file name and a space.
        assertTrue(((String) result[1]).startsWith("big.pdf "));
    }

    @Test
    public void watermarkResolutionAndZipRoundTrip() throws Exception
    {
        File png = tmp.newFile("map.png");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        File jpg = new File(tmp.getRoot(), "map.jpg");
        assertTrue(GraphicsUtil.convertToJpg(png.getPath(), jpg.getPath()));
        assertTrue(ImageUtil.checkImageResolution(jpg));

        ImageUtil.pressText("Tested", jpg.getPath(), "Dialog", Font.BOLD, Color.WHITE, 12);
        BufferedImage marked = ImageIO.read(jpg);
        int bright = 0;
        for (int x = 0; x < marked.getWidth(); x++)
        {
            for (int y = 0; y < marked.getHeight(); y++)
            {
                // Counts pixels whose lowest byte, the blue channel, is above 128; on the black
                // image only the white text adds to it.
                bright += (marked.getRGB(x, y) & 0xff) > 128 ? 1 : 0;
            }
        }
        // The text is stretched to at least 70% of the width of the black map.
        assertTrue(bright > 1000);

        File folder = tmp.newFolder("maps");
        Files.copy(jpg.toPath(), new File(folder, "map.jpg").toPath());
        String zip = new File(tmp.getRoot(), "maps.zip").getPath();
        assertTrue(ZipUtil.pressFile(folder.getPath(), zip));
        File unzipped = tmp.newFolder("unzipped");
        assertTrue(ZipUtil.extractFile(zip, unzipped.getPath()));
        // The unpacked copy must match the watermarked JPG byte for byte.
        assertArrayEquals(Files.readAllBytes(jpg.toPath()), Files.readAllBytes(new File(unzipped, "map.jpg").toPath()));
    }

    @Test
    public void singleFileIsZippedUnderItsName() throws Exception
    {
        File report = tmp.newFile("report.txt");
        Files.write(report.toPath(), "AP list".getBytes(StandardCharsets.US_ASCII));

        // The single-file form writes the zip beside the file and names it after the file, here
        // report.zip.
        assertTrue(ZipUtil.pressFile(report.getPath()));
        File unzipped = tmp.newFolder("single");
        assertTrue(ZipUtil.extractFile(new File(tmp.getRoot(), "report.zip").getPath(), unzipped.getPath()));
        assertEquals("AP list", new String(Files.readAllBytes(new File(unzipped, "report.txt").toPath()),
            StandardCharsets.US_ASCII));
    }
}
