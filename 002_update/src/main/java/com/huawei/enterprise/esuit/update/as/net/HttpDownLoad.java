package com.huawei.enterprise.esuit.update.as.net;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * its function is download update file
 * 
 * 
 */
public final class HttpDownLoad {

    private static Logger log = Logger.getLogger(HttpDownLoad.class);

    private static HttpDownLoad instance = null;

    private HttpDownLoad() {
        // nothing to do
    }

    /**
     * based on the singleton pattern, so that the class has only one instance
     * 
     * @return instance of the class HttpDownLoad
     */
    public static synchronized HttpDownLoad getInstance() {
        if (null == instance) {
            instance = new HttpDownLoad();
        }
        return instance;
    }

    /**
     * Download file
     * 
     * @param name file name
     * @param url file download url
     * @param direcoty location to save the file to be downloaded
     * @return downloaded file
     */
    public File download(String name, String url, String direcoty) {
        // The single name and URL become a one-entry map, so both overloads share one download
        // path and the name is used as the map key.
        Map<String, String> urls = new HashMap<String, String>();
        urls.put(name, url);
        return download(urls, direcoty);
    }

    /**
     * Download file
     * 
     * @param urls collection of files to be downloaded
     * @param direcoty location to save the file to be downloaded
     * @return downloaded file
     */
    public File download(Map<String, String> urls, String direcoty) {
        File result = null;
        try {
            Map<String, URL> pages = new HashMap<String, URL>();
            Iterator<String> iterator = urls.keySet().iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                // One malformed URL stops the whole batch: the exception is caught below, nothing
                // is downloaded and null is returned.
                URL url = new URL(urls.get(name));
                pages.put(name, url);
            }

            File target = new File(direcoty);
            result = download(pages, target);
        } catch (MalformedURLException e) {
            log.error(e);
        }
        return result;
    }

    /**
     * Download file
     * 
     * @param urls file collection to be downloaded
     * @param directory location to save the files to be downloaded
     * @return downloaded file
     */
    public File download(Map<String, URL> urls, File directory) {
        // With several entries, only the last file written is returned. Null is returned for an
        // empty map, a directory that cannot be created, or any I/O failure.
        File result = null;
        boolean succ = true;
        try {
            if (urls != null && directory != null) {
                if (!directory.exists()) {
                    // mkdir creates only the last path element. If the parent is missing, succ
                    // becomes false and nothing is downloaded.
                    succ = directory.mkdir();
                }

                if (succ && directory.isDirectory()) {
                    Iterator<String> iterator = urls.keySet().iterator();
                    while (iterator.hasNext()) {
                        String name = iterator.next();
                        URL url = urls.get(name);

                        // Every entry is saved as its name plus ".zip", so "core" under "/tmp/up"
                        // becomes "/tmp/up/core.zip". An existing file with that name is
                        // overwritten.
                        String path = directory.getPath() + "/" + name + ".zip";
                        // This check runs before any connection is opened, so a name such as
                        // "../x" never writes outside the directory. The thrown exception ends the
                        // whole batch.
                        if (!isWithin(directory, new File(path))) {
                            throw new IOException("file name leaves the download directory: " + name);
                        }

                        HttpURLConnection conn = openConnection(url);
                        if (null == conn) {
                            // A failed open ends the call with null, even if earlier entries have
                            // already been written.
                            return null;
                        }
                        // This only takes effect because it is set before getInputStream, which is
                        // where the connection is actually made.
                        conn.setInstanceFollowRedirects(true);

                        BufferedInputStream input = new BufferedInputStream(conn.getInputStream());

                        // Data is copied in chunks of up to 1500 bytes. read returns -1 only at
                        // the end of the stream.
                        byte[] bytes = new byte[1500];

                        FileOutputStream output = new FileOutputStream(path);

                        int size = 0;
                        while ((size = input.read(bytes)) != -1) {
                            output.write(bytes, 0, size);
                        }

                        result = new File(path);

                        output.close();
                        input.close();

                        conn.disconnect();
                    }
                }
            }
        } catch (IOException e) {
            result = null;
            log.error(e);
        }
        return result;
    }

    /**
     * Check whether a file lies inside the given directory
     * 
     * @param directory base directory
     * @param file file to check
     * @return true if the file is located below the directory
     * @throws IOException if a canonical path cannot be determined
     */
    private static boolean isWithin(File directory, File file) throws IOException {
        // Canonical paths resolve ".", ".." and symbolic links, so the comparison uses the real
        // locations.
        String base = directory.getCanonicalPath();
        // The trailing separator stops a sibling such as "/tmp/up2" from matching the base
        // "/tmp/up". It also means the directory itself does not count as inside.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Open a connection to the specific resource
     * 
     * @param url resource
     * @return <HttpURLConnection> specified resource connection
     */
    public HttpURLConnection openConnection(URL url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            conn = null;
            log.error(e);
        }
        return conn;
    }
}
