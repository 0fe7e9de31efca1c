/*
 * Serves as the shared holder for the DataBroker and supplies database connections for the
 * NORTHBOUND module. The broker stays null until setDataBroker runs, so callers of getDataBroker
 * depend on that setter having been called first.
 */
package com.huawei.enterprise.naas.restclient.external.service;

import com.huawei.enterprise.naas.unified.persistence.datasource.RdbmsDataSourceManager;
import com.huawei.enterprise.naas.unified.persistence.utils.DataType;

import java.sql.Connection;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;

public class RestfulUiDependentServiceMgr {

    //module id
    private static final String NORTHBOUND_MODULE_ID = "NORTHBOUND";
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and hands every caller
     * the same object.
     */
    private static RestfulUiDependentServiceMgr instance = new RestfulUiDependentServiceMgr();

    //databroker
    private DataBroker dataBroker;

    public static RestfulUiDependentServiceMgr getInstance() {
        return instance;
    }

    /**
     * get the gsdb connection.
     *
     * @return connection
     */
    public Connection getConnection() {
        // Each call asks the data source manager for a new persistent network configuration
        // connection; callers in this document close it in a finally block.
        return RdbmsDataSourceManager.getInstance().getConnection(NORTHBOUND_MODULE_ID,
                DataType.PERSIS_NETWORK_CFG, null, true);
    }

    /**
     * get data broker.
     *
     * @return dataBroker
     */
    public DataBroker getDataBroker() {
        return dataBroker;
    }

    /**
     * set data broker.
     *
     * @param dataBroker data broker
     */
    public void setDataBroker(DataBroker dataBroker) {
        this.dataBroker = dataBroker;
    }
}
