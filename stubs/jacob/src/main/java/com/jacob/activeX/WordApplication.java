package com.jacob.activeX;

import com.jacob.com.ComFailException;
import com.jacob.com.Dispatch;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the Word host program, with the members the project calls. A document is held as
 * HTML text; Word files are read and written, and PDF is written, by LibreOffice ({@code soffice}
 * on the PATH), which does the conversion. The selection is a range of that text: Find moves it
 * onto a match, Text replaces it, InsertFile, InsertBreak, AddPicture and a TOC field insert at it.
 * Pictures are held in the text (data: URIs), so a saved document keeps them as Word does.
 * Table settings are kept but change nothing in the output. As in Word, a picture wider than the text
 * area is scaled down to its width, and a table is laid out within the text width, its cells
 * wrapping: LibreOffice's HTML import widens a table to its cells' longest words, so a document is
 * saved through an OpenDocument copy whose tables of a fixed width are set to the text width.
 */
class WordApplication extends Dispatch
{
    /** Width of the text area in pixels (96 dpi): A4 less LibreOffice's HTML margins, 2 cm and 1 cm. */
    private static final int TEXT_WIDTH = 680;

    /** Word options: the stand-in keeps the values set; one never set reads as empty. */
    private final Dispatch options = new Dispatch()
    {
        @Override
        protected Object member(String name, Object[] args)
        {
            return args.length == 0 ? properties.get(name) : super.member(name, args);
        }
    };

    private final List<Document> documents = new ArrayList<Document>();

    private final Dispatch documentsDispatch = new Dispatch()
    {
        @Override
        protected Object member(String name, Object[] args)
        {
            if ("open".equals(name))
            {
                Document doc = new Document(new File(String.valueOf(args[0])));
                documents.add(doc);
                return doc;
            }
            return super.member(name, args);
        }
    };

    @Override
    protected Object member(String name, Object[] args)
    {
        if ("options".equals(name))
        {
            return options;
        }
        if ("documents".equals(name))
        {
            return documentsDispatch;
        }
        if ("selection".equals(name))
        {
            if (documents.isEmpty())
            {
                throw new ComFailException("No document is open");
            }
            return documents.get(documents.size() - 1).selection;
        }
        // Any SaveChanges argument is ignored here: open documents are dropped and nothing is
        // saved.
        if ("quit".equals(name))
        {
            documents.clear();
            return null;
        }
        return super.member(name, args);
    }

    /**
     * Runs LibreOffice to convert a file.
     *
     * @param input file to convert
     * @param format target format for --convert-to (extension[:filter])
     * @param html whether the input is HTML to be opened as a text document
     * @return the converted file, in a new temporary folder
     */
    static File convert(File input, String format, boolean html)
    {
        try
        {
            File outDir = Files.createTempDirectory("word-standin").toFile();
            File profile = new File(System.getProperty("java.io.tmpdir"), "word-standin-profile");
            List<String> command = new ArrayList<String>();
            command.add("soffice");
            command.add("--headless");
            command.add("--norestore");
            command.add("-env:UserInstallation=" + profile.toURI());
            if (html)
            {
                command.add("--infilter=HTML (StarWriter)");
            }
            command.add("--convert-to");
            command.add(format);
            command.add("--outdir");
            command.add(outDir.getAbsolutePath());
            command.add(input.getAbsolutePath());
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(new File(outDir, "soffice.log")).start();
            if (!process.waitFor(120, TimeUnit.SECONDS))
            {
                process.destroyForcibly();
                throw new ComFailException("soffice timed out converting " + input);
            }
            String base = input.getName().replaceFirst("\\.[^.]*$", "");
            File output = new File(outDir, base + "." + format.split(":")[0]);
            if (!output.isFile())
            {
                throw new ComFailException("soffice could not convert " + input + " to " + format);
            }
            return output;
        }
        catch (IOException e)
        {
            throw new ComFailException("soffice (LibreOffice) is needed for Word documents", e);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new ComFailException("Interrupted converting " + input, e);
        }
    }

    /** An open document. */
    static class Document extends Dispatch
    {
        private static final Pattern BODY = Pattern.compile("(?is)<body[^>]*>(.*)</body>");

        private static final Pattern HEADING = Pattern.compile("(?is)<h([1-3])[^>]*>(.*?)</h\\1>");

        private final File file;

        private final boolean wordFile;

        private final StringBuilder html;

        private final Selection selection = new Selection();

        private final Tables tables = new Tables();

        Document(File file)
        {
            this.file = file;
            try
            {
                byte[] bytes = Files.readAllBytes(file.toPath());
                wordFile = !isText(bytes);
                File source = wordFile ? convert(file, "html:HTML (StarWriter):EmbedImages", false) : file;
                html = new StringBuilder(new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
            }
            catch (IOException e)
            {
                throw new ComFailException("Cannot open " + file, e);
            }
            selection.start = bodyStart();
            selection.end = selection.start;
        }

        private static boolean isText(byte[] bytes)
        {
            if (bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K')
            {
                return false;
            }
            for (int i = 0; i < Math.min(bytes.length, 4096); i++)
            {
                if (bytes[i] == 0)
                {
                    return false;
                }
            }
            return true;
        }

        private int bodyStart()
        {
            Matcher m = BODY.matcher(html);
            return m.find() ? m.start(1) : 0;
        }

        private int bodyEnd()
        {
            Matcher m = BODY.matcher(html);
            return m.find() ? m.end(1) : html.length();
        }

        private void insert(String text)
        {
            html.replace(selection.start, selection.end, text);
            selection.start += text.length();
            selection.end = selection.start;
        }

        private void save(File target, int format)
        {
            try
            {
                // The SaveAs FileFormat argument counts here only when it is 17, which gives PDF.
                // For any other value, a Word file goes out as .docx when the target name ends so
                // and as Word 97 otherwise. Word instead writes in the format the argument names.
                if (format == 17 || wordFile || !target.equals(file))
                {
                    String extension = format == 17 ? "pdf" : target.getName().toLowerCase().endsWith(".docx")
                        ? "docx:MS Word 2007 XML" : "doc:MS Word 97";
                    File odt = convert(writeHtml(), "odt", true);
                    try (FileSystem zip = FileSystems.newFileSystem(odt.toPath(), (ClassLoader) null))
                    {
                        Path content = zip.getPath("content.xml");
                        String xml = new String(Files.readAllBytes(content), StandardCharsets.UTF_8);
                        Files.write(content, xml.replaceAll("style:width=\"[^\"]*\" table:align=\"left\"",
                            "table:align=\"margins\"").getBytes(StandardCharsets.UTF_8));
                    }
                    copy(convert(odt, extension, false), target);
                }
                else
                {
                    Files.write(target.toPath(), html.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            catch (IOException e)
            {
                throw new ComFailException("Cannot save " + target, e);
            }
        }

        private File writeHtml() throws IOException
        {
            File dir = Files.createTempDirectory("word-standin").toFile();
            File temp = new File(dir, file.getName().replaceFirst("\\.[^.]*$", "") + ".html");
            Files.write(temp.toPath(), html.toString().getBytes(StandardCharsets.UTF_8));
            return temp;
        }

        private static void copy(File from, File to) throws IOException
        {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        private String toc()
        {
            StringBuilder toc = new StringBuilder();
            Matcher m = HEADING.matcher(html);
            while (m.find())
            {
                int level = Integer.parseInt(m.group(1));
                toc.append("<p style=\"margin-left:").append((level - 1) * 2).append("em\">")
                    .append(m.group(2).replaceAll("<[^>]*>", "").trim()).append("</p>\n");
            }
            return toc.toString();
        }

        @Override
        protected Object member(String name, Object[] args)
        {
            if ("save".equals(name))
            {
                save(file, -1);
                return null;
            }
            if ("saveas".equals(name))
            {
                int format = args.length > 1 && args[1] instanceof Number ? ((Number) args[1]).intValue() : 0;
                save(new File(String.valueOf(args[0])), format);
                return null;
            }
            // Close does nothing here. The document stays in the list and, if it was opened last,
            // still answers the application's Selection. Word closes the document and removes it
            // from Documents.
            if ("close".equals(name))
            {
                return null;
            }
            if ("tables".equals(name))
            {
                return tables;
            }
            return super.member(name, args);
        }

        /** The selection of this document. */
        class Selection extends Dispatch
        {
            private int start;

            private int end;

            @Override
            protected Object member(String name, Object[] args)
            {
                if ("find".equals(name))
                {
                    return new Find();
                }
                if ("range".equals(name))
                {
                    return this;
                }
                if ("fields".equals(name))
                {
                    return new Fields();
                }
                if ("insertfile".equals(name))
                {
                    insertFile(new File(String.valueOf(args[0])));
                    return null;
                }
                // Any break-type argument is ignored here, so section and column breaks also come
                // out as page breaks, unlike Word.
                if ("insertbreak".equals(name))
                {
                    insert("<p style=\"page-break-before: always\"></p>");
                    return null;
                }
                if ("inlineshapes".equals(name))
                {
                    return new InlineShapes();
                }
                if ("wholestory".equals(name))
                {
                    start = bodyStart();
                    end = bodyEnd();
                    return null;
                }
                return super.member(name, args);
            }

            @Override
            protected void putMember(String name, Object value)
            {
                if ("text".equals(name))
                {
                    insert(escape(String.valueOf(value)));
                    return;
                }
                super.putMember(name, value);
            }

            /**
             * The file's bytes are read as UTF-8 text here, taking its HTML body when it has one.
             * A binary Word file therefore lands as raw characters, whereas Word converts the
             * inserted document's content.
             */
            private void insertFile(File inserted)
            {
                try
                {
                    String text = new String(Files.readAllBytes(inserted.toPath()), StandardCharsets.UTF_8);
                    Matcher m = BODY.matcher(text);
                    insert(m.find() ? m.group(1) : text);
                }
                catch (IOException e)
                {
                    throw new ComFailException("Cannot insert " + inserted, e);
                }
            }
        }

        /** Find on the selection: Execute moves the selection onto the next match of Text. */
        class Find extends Dispatch
        {
            @Override
            protected Object member(String name, Object[] args)
            {
                // Arguments of Execute, such as FindText or ReplaceWith, are ignored here; only
                // the Text and Wrap properties are read. The search is a literal, case-sensitive
                // search over the HTML source. Text split by tags or written as entities (an
                // ampersand held as &amp;) is not found, unlike Word, which searches the visible
                // text.
                if ("execute".equals(name))
                {
                    String text = String.valueOf(properties.get("text"));
                    int found = html.indexOf(text, selection.end);
                    Object wrap = properties.get("wrap");
                    if (found < 0 && wrap instanceof Number && ((Number) wrap).intValue() == 1)
                    {
                        found = html.indexOf(text, bodyStart());
                    }
                    if (found < 0 || text.isEmpty())
                    {
                        return Boolean.FALSE;
                    }
                    selection.start = found;
                    selection.end = found + text.length();
                    return Boolean.TRUE;
                }
                return super.member(name, args);
            }
        }

        /** Fields: Add with TOC inserts a table of contents of the headings; Update rebuilds nothing. */
        class Fields extends Dispatch
        {
            @Override
            protected Object member(String name, Object[] args)
            {
                if ("add".equals(name))
                {
                    // Only a field whose text argument begins with TOC inserts anything here.
                    // Other field codes, or a TOC given just by the type argument, insert nothing,
                    // whereas Word inserts the field.
                    if (args.length > 2 && String.valueOf(args[2]).trim().toUpperCase().startsWith("TOC"))
                    {
                        insert(toc());
                    }
                    return null;
                }
                if ("update".equals(name))
                {
                    return 0;
                }
                return super.member(name, args);
            }
        }

        /** Inline shapes: AddPicture inserts the image file, embedded. */
        class InlineShapes extends Dispatch
        {
            @Override
            protected Object member(String name, Object[] args)
            {
                if ("addpicture".equals(name))
                {
                    File picture = new File(String.valueOf(args[0]));
                    try
                    {
                        byte[] bytes = Files.readAllBytes(picture.toPath());
                        String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
                        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                        insert("<img " + (image != null && image.getWidth() > TEXT_WIDTH ? "width=\"100%\" " : "")
                            + "src=\"data:" + (type == null ? "application/octet-stream" : type) + ";base64,"
                            + Base64.getEncoder().encodeToString(bytes) + "\"/>");
                    }
                    catch (IOException e)
                    {
                        throw new ComFailException("Cannot insert picture " + picture, e);
                    }
                    return null;
                }
                return super.member(name, args);
            }
        }

        /** The tables of the document; their settings are only kept. */
        class Tables extends Dispatch
        {
            @Override
            protected Object member(String name, Object[] args)
            {
                // Every table tag is counted here, nested ones included. Word's Document.Tables
                // holds only the outer tables, with nested ones reached through their cells.
                if ("count".equals(name))
                {
                    int count = 0;
                    Matcher m = Pattern.compile("(?i)<table[\\s>]").matcher(html);
                    while (m.find())
                    {
                        count++;
                    }
                    return count;
                }
                if ("item".equals(name))
                {
                    int index = ((Number) args[0]).intValue();
                    if (index < 1 || index > (Integer) member("count", new Object[0]))
                    {
                        throw new ComFailException("No table " + index);
                    }
                    return new Dispatch();
                }
                return super.member(name, args);
            }
        }

        private static String escape(String text)
        {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }
}
