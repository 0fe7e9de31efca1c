/*
 * Loads chart and result data for one test item from the local H2 database, for use by subclasses.
 * The three query methods do not share a connection. Each one opens its own connection with the
 * user and password read from resources and runs one parameterized query built from the
 * identifiers given to the constructor. It copies every row into a new entity list and closes its
 * resources through closeConnections. Failures are logged, not thrown, so callers get whatever
 * rows were collected before the error, possibly an empty list.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.dao.entity.ChartDetailEntity;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BasePaint {

    /**
     * Bound as a query parameter; the detail and result queries filter the record id on their own
     * tables.
     */
    protected String testRecordID;

    protected String testItemId;

    /**
     * Used by getProcData and getResultData only; getSnrProcData ignores it and ssidName.
     */
    protected String subTplId;

    protected String ssidName;

    /**
     * Resolved once per instance at field initialization and reused for every connection these
     * methods open.
     */
    private String dbuser = UniKitResourceUtil.getResourceValue("db.userid");

    private String dbpassword = UniKitResourceUtil.getResourceValue("db.pwd");

    private UniKitLog log = new UniKitLog(BasePaint.class);

    protected BasePaint(String testRecordID, String testItemId, String subTplId, String ssidName) {
        this.testRecordID = testRecordID;
        this.testItemId = testItemId;
        this.subTplId = subTplId;
        this.ssidName = ssidName;
    }

    /**
     * <获取数据>
     */
    protected List<ChartDetailEntity> getProcData() {
        // The database the DAOs use: <user dir>/<db.dir>/wtt, for example
        // "jdbc:h2:file:C:\app/data/wtt;auto_server=true".
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        // Starts as null so the finally block can tell whether anything was opened before a
        // failure.
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // Created before the try block, so the method returns a non-null list even when the
        // connection or query fails.
        List<ChartDetailEntity> entityList = new ArrayList<ChartDetailEntity>();
        ChartDetailEntity entity = null;
        
        try {
            conn = DriverManager
                    .getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true", dbuser, dbpassword);
            
            // Auto-commit is turned off, so the commit below ends the read-only transaction
            // explicitly.
            conn.setAutoCommit(false);
            
            // Joins each detail row to its basic row by raw data id. It keeps pairs that match all
            // four identifiers and sorts them by the basic row's timestamp, so rows from one basic
            // record share a time and id.
            String sql = "SELECT B.STR_NAME AS name, "
                    + "B.STR_VALUE AS value, "
                    + "A.DT_TIME AS time, "
                    + "A.ID FROM TBL_TESTER_TEST_RAWDATA_DETAIL B "
                    + "JOIN TBL_TESTER_TEST_RAWDATA_BASIC A ON B.STR_TEST_RAWDATA_ID = A.ID "
                    + " AND A.STR_TESTITEM_ID = ? "
                    + " AND B.STR_TEST_RECORD_ID = ? "
                    + " AND A.STR_SUB_TPL_ID = ? "
                    + " AND A.STR_SSID = ? "
                    + "ORDER BY A.DT_TIME";
            
            ps = conn.prepareStatement(sql);
            
            // Parameter order follows the placeholders: item id, record id, sub-template id, then
            // SSID.
            ps.setString(1, testItemId);
            ps.setString(2, testRecordID);
            ps.setString(3, subTplId);
            ps.setString(4, ssidName);
             
            rs = ps.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    entity = new ChartDetailEntity();
                    // Columns are read by position, matching the select list: name, value,
                    // timestamp, basic row id.
                    entity.setName(rs.getString(1));
                    entity.setValue(rs.getString(2));
                    entity.setTime(rs.getTimestamp(3));
                    entity.setRawdataBasicId(rs.getString(4));
                    entityList.add(entity);
                }
            }
            
            // Committed before closing. Closing here and again in finally is harmless because JDBC
            // close on an already closed object has no effect.
            conn.commit();
            
            ps.close();
            conn.close();
        }
        catch (SQLException se) {
            // The error is only logged, and rows added before the failure stay in the returned
            // list.
            log.error("insertLogRecord operate failed.");
        }
        catch (Exception e) {
            log.error("insertLogRecord operate failed.");
        }
        finally {
            // Runs on success and failure alike, so the statement and connection are released even
            // if the query throws.
            closeConnections(conn, ps, "getProcData");
        }
        return entityList;
    }
    
    /**
     * <获取名称以 _rssi 结尾的原始数据>
     */
    protected List<ChartDetailEntity> getSnrProcData() {
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<ChartDetailEntity> entityList = new ArrayList<ChartDetailEntity>();
        ChartDetailEntity entity = null;
        
        try {
            conn = DriverManager
                    .getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true", dbuser, dbpassword);
            
            // Unlike getProcData, this query filters by record and item only. The record id is
            // tested on the basic table, and the LIKE pattern narrows detail rows by name.
            String sql = "SELECT B.STR_NAME AS name, "
                    + "B.STR_VALUE AS value, "
                    + "A.DT_TIME AS time, "
                    + "A.ID FROM TBL_TESTER_TEST_RAWDATA_BASIC A, TBL_TESTER_TEST_RAWDATA_DETAIL B "
                    + " WHERE A.STR_TEST_RECORD_ID = ? "
                    + " AND A.ID = B.STR_TEST_RAWDATA_ID "
                    + " AND A.STR_TESTITEM_ID = ? "
                    + " AND B.STR_NAME LIKE ? "
                    + " ORDER BY A.DT_TIME";
            

            ps = conn.prepareStatement(sql);
            
            // The record id comes first here, the reverse of getProcData's parameter order.
            ps.setString(1, testRecordID);
            ps.setString(2, testItemId);
            // In the LIKE pattern, % stands for any leading text in the detail name.
            ps.setString(3, "%_rssi");
             
            rs = ps.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    entity = new ChartDetailEntity();
                    entity.setName(rs.getString(1));
                    entity.setValue(rs.getString(2));
                    entity.setTime(rs.getTimestamp(3));
                    entity.setRawdataBasicId(rs.getString(4));
                    entityList.add(entity);
                }
            }
            
            conn.commit();
            
            ps.close();
            conn.close();
        }
        catch (SQLException se) {
            log.error("insertLogRecord operate failed.");
        }
        catch (Exception e) {
            log.error("insertLogRecord operate failed.");
        }
        finally {
            closeConnections(conn, ps, "getProcData");
        }
        return entityList;
    }
    
    /**
     * <获取结果数据>
     */
    protected List<TestResultEntity> getResultData() {
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<TestResultEntity> entityList = new ArrayList<TestResultEntity>();
        TestResultEntity entity = null;
        
        try {
            conn = DriverManager
                    .getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true", dbuser, dbpassword);
            
            conn.setAutoCommit(false);
            
            // Reads summary results for the same four identifiers and skips the row named
            // totalResult. With no ORDER BY, row order is whatever the database returns.
            String sql = "SELECT STR_NAME AS name, "
                    + "STR_VALUE AS value, "
                    + "STR_REFERENCE AS reference, "
                    + "STR_BSSID AS bssid FROM TBL_TESTER_TEST_RESULT "
                    + " WHERE "
                    + " STR_TESTITEM_ID = ? "
                    + " AND STR_TEST_RECORD_ID = ? "
                    + " AND STR_SUB_TPL_ID = ? "
                    + " AND STR_SSID = ? "
                    + "AND STR_NAME != 'totalResult'";
            
            ps = conn.prepareStatement(sql);
            
            ps.setString(1, testItemId);
            ps.setString(2, testRecordID);
            ps.setString(3, subTplId);
            ps.setString(4, ssidName);
             
            rs = ps.executeQuery();

            if (rs != null) {
                while (rs.next()) {
                    entity = new TestResultEntity();
                    entity.setName(rs.getString(1));
                    entity.setValue(rs.getString(2));
                    // The reference and BSSID columns fill fields that chart detail entities do
                    // not carry.
                    entity.setReference(rs.getString(3));
                    entity.setBssid(rs.getString(4));
                    entityList.add(entity);
                }
            }
            
            conn.commit();
            ps.close();
            conn.close();
        }
        catch (SQLException se) {
            log.error("insertLogRecord operate failed.");
        }
        catch (Exception e) {
            log.error("insertLogRecord operate failed.");
        }
        finally {
            closeConnections(conn, ps, "getResultData");
        }
        return entityList;
    }
    
    /**
     * Closes the statement and the connection, logging failures under the given method name.
     */
    private void closeConnections(Connection conn, PreparedStatement ps, String methodName) {
        // Statement and connection are closed in separate try blocks, so a failure closing the
        // statement still lets the connection close. Closing the statement also closes its result
        // set under JDBC.
        try {
            if (null != ps) {
                ps.close();
            }
        }
        catch (SQLException e) {
            // Only the caller's method name is logged, so close failures can be traced without the
            // exception being rethrown.
            log.error(methodName + " close failed.");
        }
        catch (Exception e) {
            log.error(methodName + " close failed.");
        }
        try {
            if (null != conn) {
                conn.close();
            }
        }
        catch (SQLException e) {
            log.error(methodName + " close failed.");
        }
        catch (Exception e) {
            log.error(methodName + " close failed.");
        }
    }
}
