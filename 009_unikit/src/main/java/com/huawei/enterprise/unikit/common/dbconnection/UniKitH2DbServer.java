package com.huawei.enterprise.unikit.common.dbconnection;

import java.sql.SQLException;

import org.h2.tools.Server;

/**
 * start and stop H2 server.
 * 
 * 
 */
public final class UniKitH2DbServer
{    
    /**
     * H2 server started flag
     */
    private static boolean started = false;
    
    /**
     * H2 server instance
     */
    private static Server server;
    
    /**
     * constructor
     */
    private UniKitH2DbServer()
    {
    }
    
    /**
     * start H2 server.
     * 
     * @throws SQLException if the server cannot be created or started
     */
    public static void start() throws SQLException
    {
        // Later calls skip creation, so only the first start() builds a server.
        if (!started)
        {
            // With an empty argument array the PostgreSQL-protocol server starts on its default
            // settings.
            server = Server.createPgServer(new String[] {});
            server.start();
        }
        // The flag is set only after start() returns, so if start() throws, the next call tries
        // again.
        started = true;
    }
    
    /**
     * stop H2 server.
     */
    public static void stop()
    {
        // The null check lets stop() run safely before any start().
        if (null != server)
        {
            server.stop();
        }
        // The server reference is kept, so a later start() creates a new server instance.
        started = false;
    }
}
