package com.huawei.enterprise.wtt.jobs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

import com.huawei.enterprise.wtt.common.flexservice.WttFlexService;
import com.opensymphony.xwork2.util.LocalizedTextUtil;

/**
 * Starts the server's own Spring context (wtt/spring/applicationContext.xml) on a fresh H2 database.
 * Surefire runs the tests in target/wtt-test, so the data source finds config/ and uploadfile/
 * (copied from the module) and data/ there.
 */
public abstract class WttContextTestBase
{
    /** the Spring context of the back end */
    protected static ClassPathXmlApplicationContext context;

    /** the Flex remoting destination, as the front end calls it */
    protected static WttFlexService flex;

    /** plain SQL on the same data source */
    protected static JdbcTemplate jdbc;

    /**
     * Prepares the working folder (removing the database, uploads, logs and licence files of the last
     * run) and starts the context.
     * 
     * @throws IOException when the configuration cannot be copied
     */
    @BeforeClass
    public static void startContext() throws IOException
    {
        // Must come before the context starts: the data source reads config/ and data/ from this
        // folder.
        prepareWorkingDir();
        // the message bundles that Struts loads for the server (struts.xml)
        LocalizedTextUtil.addDefaultResourceBundle("wtt/ApplicationResourcesWtt");
        LocalizedTextUtil.addDefaultResourceBundle("UniKitResources");
        // One static context per test class; with the folder wiped first, each class gets a fresh
        // H2 database.
        context = new ClassPathXmlApplicationContext("wtt/spring/applicationContext.xml");
        flex = context.getBean("wttFlexService", WttFlexService.class);
        // Same data source as the services, so rows written here are seen by the Flex calls and
        // the other way round.
        jdbc = new JdbcTemplate(context.getBean("dataSource", javax.sql.DataSource.class));
    }

    /**
     * Empties the working folder, copies config/ and uploadfile/ from the module into it and makes
     * the temporary folder (target/wtt-test/tmp/, set by the surefire configuration).
     * 
     * @throws IOException when a file cannot be copied or removed
     */
    protected static void prepareWorkingDir() throws IOException
    {
        Path userDir = Paths.get(System.getProperty("user.dir"));
        // Deletes everything directly in user.dir, so the tests must run in their scratch folder
        // and nowhere else.
        try (Stream<Path> children = Files.list(userDir))
        {
            for (Path child : (Iterable<Path>)children::iterator)
            {
                deleteTree(child);
            }
        }
        // toRealPath throws if the module folder is missing, so a wrong working folder stops the
        // run here.
        copyTree(userDir.resolve("../../config").toRealPath(), userDir.resolve("config"));
        copyTree(userDir.resolve("../../uploadfile").toRealPath(), userDir.resolve("uploadfile"));
        // The temporary folder lies inside the folder just emptied, so it has to be made again.
        Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir")));
    }

    /**
     * Closes the context and with it the database.
     */
    @AfterClass
    public static void stopContext()
    {
        context.close();
    }

    private static void copyTree(Path from, Path to) throws IOException
    {
        try (Stream<Path> paths = Files.walk(from))
        {
            for (Path path : (Iterable<Path>)paths::iterator)
            {
                Path target = to.resolve(from.relativize(path).toString());
                // Files.walk lists a folder before its contents, so each folder exists before its
                // files are copied.
                if (Files.isDirectory(path))
                {
                    Files.createDirectories(target);
                }
                else
                {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void deleteTree(Path root) throws IOException
    {
        // A root that is already gone is skipped.
        if (Files.exists(root))
        {
            try (Stream<Path> paths = Files.walk(root))
            {
                // Reverse order puts every child before its parent, so folders are empty when
                // deleted; a failed File.delete only returns false.
                paths.sorted((a, b) -> b.compareTo(a)).map(Path::toFile).forEach(File::delete);
            }
        }
    }
}
