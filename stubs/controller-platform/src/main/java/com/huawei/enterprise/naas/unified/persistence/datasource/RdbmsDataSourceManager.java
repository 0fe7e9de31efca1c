package com.huawei.enterprise.naas.unified.persistence.datasource;

import com.huawei.enterprise.naas.unified.persistence.utils.DataType;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Stand-in for the platform's unified persistence data sources (the controller's GSDB database): one
 * in-memory H2 database per module and data type, kept while the process lives.
 */
public final class RdbmsDataSourceManager {
    private static final RdbmsDataSourceManager INSTANCE = new RdbmsDataSourceManager();

    private RdbmsDataSourceManager() {
    }

    public static RdbmsDataSourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param moduleId module owning the data
     * @param dataType kind of data
     * @param tenant tenant, null for the module's own database
     * @param autoCommit auto-commit mode of the connection
     * @return a new connection the caller closes
     */
    public Connection getConnection(String moduleId, DataType dataType, String tenant, boolean autoCommit) {
        String name = moduleId + "_" + dataType + (tenant == null ? "" : "_" + tenant);
        try {
            Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
            connection.setAutoCommit(autoCommit);
            return connection;
        } catch (SQLException e) {
            throw new IllegalStateException("No connection to " + name, e);
        }
    }
}
