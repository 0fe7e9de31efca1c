/*
 * Runs UpdateMgr against an in-process HTTP server that serves zip archives from a map, with a
 * local rule list written before each test. The server lists core 1.0, rules 1.1 and help 1.0,
 * while the local list holds core 1.0 and rules 1.0. The tests therefore expect rules and help to
 * be offered and core to be skipped. They cover listing, the network failure status, the full
 * download and install cycle, and ZipMgr extraction of an entry whose name climbs out with ../.
 */
package com.huawei.enterprise.esuit.update.as;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.esuit.update.api.Parameter;
import com.huawei.enterprise.esuit.update.api.UpgradeObject;
import com.huawei.enterprise.esuit.update.api.UpgradeObject.UpgradeStatus;
import com.huawei.enterprise.esuit.update.as.file.ZipMgr;
import com.huawei.enterprise.esuit.update.as.rule.DownloadFile;
import com.huawei.enterprise.esuit.update.as.rule.RuleMgr;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The update jobs through UpdateMgr against an update server on 127.0.0.1, run from the working
 * directory surefire gives (target/test-work), where rule/update.xml is written.
 */
public class UpdateMgrTest {

    /**
     * Template for a rule list: the first %s takes downloadFile elements from item, and the second
     * takes the server base URL, so configFile points at /update.zip on the test server.
     */
    private static final String LIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<configuration xmlns=\"http://www.huawei.com/enterprise/update/as/rule\">%s"
            + "<configFile url=\"%s/update.zip\"/></configuration>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;

    private String base;

    @Before
    public void setUp() throws IOException {
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        // Port 0 lets the OS choose a free port, so base has to be read from getAddress after the
        // server starts.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler looks up the map at request time, so entries put into it after start below
        // are still served.
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // Unknown paths get 404 with length -1, which sends no body; known paths get 200 with
            // their exact byte length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            // Closing the exchange ends the response, so the client is not left waiting for more
            // data.
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();

        // server: core unchanged, rules newer, help new
        files.put("/update.zip", zip("update.xml", list(item("core", "1.0") + item("rules", "1.1")
                + item("help", "1.0"))));
        files.put("/rules.zip", zip("rules/rules.txt", "rules 1.1".getBytes(StandardCharsets.UTF_8)));
        files.put("/help.zip", zip("help/index.txt", "help 1.0".getBytes(StandardCharsets.UTF_8)));

        // Writes the local list the manager compares against: it has no help entry and holds rules
        // at 1.0.
        File rule = new File(Parameter.PATH_RULE);
        rule.getParentFile().mkdirs();
        Files.write(rule.toPath(), list(item("core", "1.0") + item("rules", "1.0")));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startListsPackagesWhoseVersionDiffersOrAreNew() {
        UpgradeObject upgrade = UpdateMgr.getInstance().getUpgradeData();

        assertEquals(UpgradeStatus.SUCCESS, upgrade.getStatus());
        // rules differs in version and help is new; core has the same version on both sides and is
        // left out.
        assertEquals(new HashSet<String>(Arrays.asList("rules", "help")), upgrade.getDisplay().keySet());
        assertEquals("1.1", upgrade.getDisplay().get("rules").getVersion());
    }

    @Test
    public void serverDownGivesNetworkError() {
        // Stopping the server before the call makes the connection fail, and the test expects
        // NET_DISCONN instead of a list.
        server.stop(0);

        assertEquals(UpgradeStatus.NET_DISCONN, UpdateMgr.getInstance().getUpgradeData().getStatus());
    }

    @Test
    public void updateInstallsCheckedPackagesAndRewritesTheLocalList() throws IOException {
        UpdateMgr mgr = UpdateMgr.getInstance();
        UpgradeObject upgrade = mgr.getUpgradeData();
        File root = tmp.newFolder("root");
        File update = new File(tmp.getRoot(), "update");
        update.mkdirs();
        upgrade.setRootDirectory(root.getAbsolutePath());
        upgrade.setUpdateDirectory(update.getAbsolutePath());

        // The order used here is initDownload, then processDownload once for each displayed name
        // after setCurrentData names it, then copyDownload.
        mgr.initDownload(upgrade);
        for (String name : upgrade.getDisplay().keySet()) {
            upgrade.setCurrentData(name);
            mgr.processDownload(upgrade);
            assertEquals(UpgradeStatus.SUCCESS, upgrade.getStatus());
        }
        // After copying, the test expects the files under root, the update directory removed and
        // the local rule list rewritten to the server versions.
        mgr.copyDownload(upgrade);

        assertEquals("rules 1.1", new String(Files.readAllBytes(new File(root, "rules/rules.txt").toPath()),
                StandardCharsets.UTF_8));
        assertTrue(new File(root, "help/index.txt").isFile());
        assertFalse(update.exists());
        Map<String, String> versions = new HashMap<String, String>();
        for (DownloadFile item : RuleMgr.getIstance().getDownloadFiles(new File(Parameter.PATH_RULE))) {
            versions.put(item.getName(), item.getVersion());
        }
        assertEquals("1.1", versions.get("rules"));
        assertEquals("1.0", versions.get("help"));
        // A fresh listing after installing is expected to offer nothing, because the local list
        // now matches the server.
        assertTrue(mgr.getUpgradeData().getDisplay().isEmpty());
    }

    @Test
    public void unzipKeepsEntriesInsideTheTarget() throws IOException {
        File target = tmp.newFolder("target");
        File archive = tmp.newFile("slip.zip");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // The first entry's name climbs out of the target with ../, while the second is an
            // ordinary nested path.
            out.putNextEntry(new ZipEntry("../outside.txt"));
            out.write(1);
            out.putNextEntry(new ZipEntry("dir/inside.txt"));
            out.write(2);
        }
        try (OutputStream out = new FileOutputStream(archive)) {
            out.write(bytes.toByteArray());
        }

        // Extraction is expected to report success and write dir/inside.txt, and nothing may
        // appear in the temp root above target.
        assertTrue(ZipMgr.getInstance().extractFile(target.getPath(), archive.getPath()));
        assertTrue(new File(target, "dir/inside.txt").isFile());
        assertFalse(new File(tmp.getRoot(), "outside.txt").exists());
    }

    /**
     * Builds one downloadFile element whose url is base/name.zip, matching the paths put into the
     * server map; key is always false here.
     */
    private String item(String name, String version) {
        return String.format("<downloadFile name=\"%s\" url=\"%s/%s.zip\" key=\"false\" version=\"%s\"/>",
                name, base, name, version);
    }

    private byte[] list(String items) {
        return String.format(LIST, items, base).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Builds an in-memory zip with a single entry; try-with-resources closes the stream, which
     * writes the central directory before the bytes are taken.
     */
    private static byte[] zip(String entry, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(content);
        }
        return bytes.toByteArray();
    }
}
