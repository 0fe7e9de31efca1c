package com.huawei.enterprise.stubs.wtt;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Random;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.server.handler.ResourceHandler;

/**
 * Stand-in for the servers that the WTT test items reach over the wireless link: a web server
 * (Jetty) with the page of the web browsing test and the file of the HTTP download test (byte
 * ranges served, so the download runs in several threads), and a mail server (GreenMail) that
 * takes the e-mail test's mail under any login. Addresses and ports come from the properties
 * (localservers.properties); relative folders are taken from the properties file's folder.
 */
public final class LocalTestServers
{
    private final Server http;

    private final GreenMail smtp;

    private LocalTestServers(Server http, GreenMail smtp)
    {
        this.http = http;
        this.smtp = smtp;
    }

    /**
     * Starts both servers.
     *
     * @param props settings (see localservers.properties)
     * @param baseDir folder that relative folders in props are taken from
     * @return the running servers
     * @throws Exception when a server cannot start
     */
    public static LocalTestServers start(Properties props, File baseDir) throws Exception
    {
        File downloadDir = resolve(baseDir, props.getProperty("download.dir", "target/download"));
        writeDownloadFile(new File(downloadDir, props.getProperty("download.name", "download.bin")),
                Long.parseLong(props.getProperty("download.bytes", "8388608")));

        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(props.getProperty("http.host", "127.0.0.1"));
        connector.setPort(Integer.parseInt(props.getProperty("http.port", "8180")));
        server.addConnector(connector);
        HandlerList handlers = new HandlerList();
        handlers.setHandlers(new Handler[] {
            folder(resolve(baseDir, props.getProperty("http.root", "www"))), folder(downloadDir)});
        server.setHandler(handlers);
        server.start();

        GreenMail mail = new GreenMail(new ServerSetup(Integer.parseInt(props.getProperty("smtp.port", "25")),
                props.getProperty("smtp.host", "127.0.0.1"), ServerSetup.PROTOCOL_SMTP));
        mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        try
        {
            mail.start();
        }
        catch (RuntimeException e)
        {
            server.stop();
            throw e;
        }
        return new LocalTestServers(server, mail);
    }

    /**
     * @return the web server's port
     */
    public int getHttpPort()
    {
        return ((ServerConnector) http.getConnectors()[0]).getLocalPort();
    }

    /**
     * Stops both servers.
     *
     * @throws Exception when the web server does not stop
     */
    public void stop() throws Exception
    {
        smtp.stop();
        http.stop();
    }

    private static ResourceHandler folder(File dir)
    {
        ResourceHandler handler = new ResourceHandler();
        handler.setResourceBase(dir.getAbsolutePath());
        handler.setDirectoriesListed(false);
        handler.setAcceptRanges(true);
        return handler;
    }

    private static File resolve(File baseDir, String path)
    {
        File f = new File(path);
        return f.isAbsolute() ? f : new File(baseDir, path);
    }

    private static void writeDownloadFile(File file, long bytes) throws IOException
    {
        if (file.length() == bytes)
        {
            return;
        }
        file.getParentFile().mkdirs();
        byte[] block = new byte[65536];
        new Random(bytes).nextBytes(block);
        try (OutputStream out = new FileOutputStream(file))
        {
            for (long left = bytes; left > 0; left -= block.length)
            {
                out.write(block, 0, (int) Math.min(block.length, left));
            }
        }
    }

    /**
     * Runs the servers until the process is stopped.
     *
     * @param args the properties file (default localservers.properties)
     * @throws Exception when a server cannot start
     */
    public static void main(String[] args) throws Exception
    {
        File file = new File(args.length > 0 ? args[0] : "localservers.properties").getAbsoluteFile();
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file))
        {
            props.load(in);
        }
        props.putAll(System.getProperties());
        LocalTestServers servers = start(props, file.getParentFile());
        System.out.println("Local test servers: http://" + props.getProperty("http.host", "127.0.0.1") + ":"
                + servers.getHttpPort() + "/ and smtp " + props.getProperty("smtp.host", "127.0.0.1") + ":"
                + props.getProperty("smtp.port", "25"));
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try
            {
                servers.stop();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }));
        Thread.currentThread().join();
    }
}
