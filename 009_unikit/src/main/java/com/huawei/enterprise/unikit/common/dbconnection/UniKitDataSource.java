/*
 * Configures a DBCP connection pool over an embedded H2 file database. The constructor first calls
 * UniKitH2DbServer.start, which creates and starts the H2 server only on its first call in the
 * process. It then sets the driver, URL, credentials and pool sizes from resource values.
 */
package com.huawei.enterprise.unikit.common.dbconnection;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;

import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * extends the org.apache.commons.dbcp.BasicDataSource class
 * 
 * 
 */
public class UniKitDataSource extends BasicDataSource
{
    /**
     * logger
     */
    private static UniKitLog logger = new UniKitLog(UniKitDataSource.class);
    
    /**
     * constructor
     * 
     * @throws SQLException if the H2 server cannot be started
     */
    public UniKitDataSource() throws SQLException
    {
        //start the H2 DB server when start the unikit project
        UniKitH2DbServer.start();
        
        super.setDriverClassName("org.h2.Driver");
        
        // The file path is the user directory, db.dir and db.name joined by
        // StringUtil.STR_SEPARATOR; auto_server=true lets other processes open the same database
        // file.
        StringBuffer dbUrl = new StringBuffer(); 
        dbUrl.append(FileUtil.getUserDir());
        dbUrl.append(StringUtil.STR_SEPARATOR);
        dbUrl.append(UniKitResourceUtil.getResourceValue("db.dir"));
        dbUrl.append(StringUtil.STR_SEPARATOR);
        dbUrl.append(UniKitResourceUtil.getResourceValue("db.name"));
        super.setUrl("jdbc:h2:file:"+dbUrl+";auto_server=true");
        logger.info("jdbc:h2:file:" + dbUrl + ";auto_server=true");
        
        super.setUsername(UniKitResourceUtil.getResourceValue("db.userid"));
        super.setPassword(UniKitResourceUtil.getResourceValue("db.pwd"));
        // The pool starts with 5 connections, keeps 5 to 10 idle, allows at most 15 in use, and a
        // borrower waits up to 100000 ms before failing.
        super.setMaxActive(15);
        super.setInitialSize(5);
        super.setMaxIdle(10);
        super.setMinIdle(5);
        super.setMaxWait(100000L);
    }
}
