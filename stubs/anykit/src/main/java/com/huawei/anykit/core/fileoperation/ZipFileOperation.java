package com.huawei.anykit.core.fileoperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the anykit framework's zip operations: packs a file or folder into a zip and
 * unpacks a zip into a folder, with the entry names in a given charset.
 */
public final class ZipFileOperation
{
    private ZipFileOperation()
    {
    }

    /**
     * Packs a file or a folder (the folder itself is the top entry) into a zip file.
     * 
     * @param zipPath zip file to write
     * @param fromPath file or folder to pack
     * @param encoding charset of the entry names
     * @throws IOException when reading or writing fails
     */
    public static void zipFilesThrowException(String zipPath, String fromPath, String encoding) throws IOException
    {
        File from = new File(fromPath);
        if (!from.exists())
        {
            throw new IOException(fromPath + " does not exist");
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath), Charset.forName(encoding)))
        {
            addEntry(out, from, from.getName());
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException
    {
        if (file.isDirectory())
        {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (null != children)
            {
                for (File child : children)
                {
                    addEntry(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        Files.copy(file.toPath(), out);
        out.closeEntry();
    }

    /**
     * Unpacks a zip file into a folder.
     * 
     * @param toPath folder to unpack into
     * @param zipPath zip file
     * @param charset charset of the entry names
     * @throws IOException when reading or writing fails, or an entry points outside the folder
     */
    public static void unZipFilesException(String toPath, String zipPath, Charset charset) throws IOException
    {
        File toDir = new File(toPath).getCanonicalFile();
        try (ZipFile zip = new ZipFile(new File(zipPath), charset))
        {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = entries.nextElement();
                File target = new File(toDir, entry.getName()).getCanonicalFile();
                if (!target.toPath().startsWith(toDir.toPath()))
                {
                    throw new IOException(entry.getName() + " is outside " + toPath);
                }
                if (entry.isDirectory())
                {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); FileOutputStream out = new FileOutputStream(target))
                {
                    in.transferTo(out);
                }
            }
        }
    }
}
