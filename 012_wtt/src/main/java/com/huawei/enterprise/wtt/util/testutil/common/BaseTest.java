/*
 * Base class for runnable test tasks that write event logs, raw measurements and results into an
 * embedded H2 file database and track when every test item of a record has finished. prepareTest
 * must run first: it supplies the shared result-status map, the parameter map and the test record
 * id that every write uses. setCurTestInfo then sets the current SSID, BSSID and sub template,
 * which are stored in raw data and result rows and narrow result updates. Each database method
 * opens its own connection, turns off auto-commit, commits once at the end, and logs and swallows
 * any failure. Once every item in the status map is "2" or "3", setTaskStat writes the per-item
 * totals and the overall record and test point status.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;
import com.huawei.enterprise.wtt.common.model.EventEntity;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

public abstract class BaseTest
    implements Runnable
{
    private static UniKitLog log = new UniKitLog(BaseTest.class);
    
    /**
     * Credentials are read once at class load from the "db.userid" and "db.pwd" resources and are
     * shared by every connection this class opens.
     */
    private static String dbuser = UniKitResourceUtil.getResourceValue("db.userid");
    
    private static String dbpassword = UniKitResourceUtil.getResourceValue("db.pwd");
    
    /**
     * Holds message parameters; setPsParam reads reference values from it by result name, with "_"
     * and the sub template id appended when a sub template is set.
     */
    protected Map<String, Object> paramMap;
    
    protected String testRecordId;
    
    /**
     * A key-sorted TreeMap until prepareTest replaces it with the caller's map.
     */
    protected Map<String, List<Integer>> realteMap = new TreeMap<String, List<Integer>>();
    
    /**
     * Maps each test item id to its status string. It starts empty, so before prepareTest,
     * setTaskStat ignores every id and isTaskEnd returns false. "2" and "3" count as finished, and
     * a single "2" makes the record status "2".
     */
    private Map<String, String> rsltMap = new HashMap<String, String>();
    
    /**
     * 停止任务的标志
     */
    private volatile boolean stopFlg = false;
    
    /**
     * Set by setCurTestInfo. These three values are written into raw data and result rows, and
     * each non-empty one adds a WHERE condition to result updates.
     */
    private String currentSsid = null;
    
    private String currentBssid = null;
    
    private String currentSubTplId = null;
    
    /** 
     * AP情机能首次连接記録
     */
    private boolean firstConn = false;
    
    /**
     * 构造方法
     */
    protected BaseTest()
    {
    };
    
    /**
     * 启动任务初期化
     * @param pRsltMap <测试项目ID, 测试结果>
     * @param pParamMap 报文参数Map
     * @param pTestRecordId 测试记录ID
     * @param pRealteMap 关联关系Map
     */
    public void prepareTest(Map<String, String> pRsltMap,
        Map<String, Object> pParamMap,
        String pTestRecordId,
        Map<String, List<Integer>> pRealteMap)
    {
        // The caller's map objects are stored as they are, so setTaskStat changes the caller's
        // rsltMap directly.
        rsltMap = pRsltMap;
        paramMap = pParamMap;
        testRecordId = pTestRecordId;
        realteMap = pRealteMap;
    }
    
    /**
     * insertLogRecord:插入log
     * @param eventEntity
     */
    protected void insertLogRecord(EventEntity eventEntity)
    {
        // The database lives in the working directory plus the "db.dir" resource. The URL opens
        // the H2 file "wtt" there with auto_server=true, H2's mixed mode, so several processes can
        // open the same file.
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        
        try
        {
            conn = DriverManager.getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true",
                dbuser,
                dbpassword);
            conn.setAutoCommit(false);
            String sql = "INSERT INTO TBL_TESTER_EVENT SET ID = ?, I_TYPE = ?, I_SUB_TYPE = ?, "
                + "STR_TEST_RECORD_ID = ?, STR_MSG = ?, STR_PARAM = ?, STR_RESULT = ?, DT_TIME = ?, "
                + "STR_TESTITEM_ID = ?";
            ps = conn.prepareStatement(sql);
            String guid = RandomGUID.getGuid();
            // An event without a time is stamped with the current time.
            Timestamp time = null;
            if (null == eventEntity.getTime())
            {
                time = new Timestamp(System.currentTimeMillis());
            }
            else
            {
                time = eventEntity.getTime();
            }
            ps.setString(1, guid);
            ps.setInt(2, eventEntity.getType());
            ps.setInt(3, eventEntity.getSubType());
            // The record id comes from prepareTest; it is null if that was never called.
            ps.setString(4, testRecordId);
            ps.setString(5, eventEntity.getMsg());
            ps.setString(6, eventEntity.getParam());
            ps.setString(7, eventEntity.getResult());
            ps.setTimestamp(8, time);
            ps.setString(9, eventEntity.getTestitemId());
            ps.execute();
            conn.commit();
            // These closes run only on success; the finally block closes again and also covers
            // paths where an exception skipped them.
            ps.close();
            conn.close();
        }
        catch (SQLException se)
        {
            // Failures are only logged, so the caller cannot tell whether the event was stored.
            log.error("insertLogRecord operate failed.");
        }
        catch (Exception e)
        {
            log.error("insertLogRecord operate failed.");
        }
        finally
        {
            // 关闭DB连接
            closeConnections(conn, ps, "insertLogRecord");
        }
    }
    
    /**
     * close connection
     * @param conn Connection
     * @param ps PreparedStatement
     * @param methodName 调用方法名
     */
    private void closeConnections(Connection conn, PreparedStatement ps, String methodName)
    {
        // The statement and the connection are closed in separate try blocks, so a failure closing
        // the statement does not stop the connection from closing.
        try
        {
            if (null != ps)
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            log.error(methodName + " close failed.");
        }
        catch (Exception e)
        {
            log.error(methodName + " close failed.");
        }
        
        try
        {
            if (null != conn)
            {
                conn.close();
            }
        }
        catch (SQLException e)
        {
            log.error(methodName + " close failed.");
        }
        catch (Exception e)
        {
            log.error(methodName + " close failed.");
        }
    }
    
    /**
     * 测试实施记录
     * @param testitemId 测试项目ID
     * @param datas 测试实施数据
     * @param time 测试时刻
     */
    protected void insertTestRecord(String testitemId, Map<String, Object> datas, long time)
    {
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        
        try
        {
            
            // One basic row and one detail row per datas entry are written in a single
            // transaction, so all of them commit together or none do.
            conn = DriverManager.getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true",
                dbuser,
                dbpassword);
            conn.setAutoCommit(false);
            String sql = "INSERT INTO TBL_TESTER_TEST_RAWDATA_BASIC SET ID = ?, STR_TESTITEM_ID = ?, "
                + "STR_TEST_RECORD_ID = ?, DT_TIME = ?, I_XPOINT = ?, I_YPOINT = ?, STR_SSID = ?, STR_BSSID = ?," +
                " STR_SUB_TPL_ID = ?";
            ps = conn.prepareStatement(sql);
            String rawdataBasicId = RandomGUID.getGuid();
            ps.setString(1, rawdataBasicId);
            ps.setString(2, testitemId);
            ps.setString(3, testRecordId);
            ps.setTimestamp(4, new Timestamp(time));
            // The X and Y point columns are always stored as null.
            ps.setBigDecimal(5, null);
            ps.setBigDecimal(6, null);
            ps.setString(7, currentSsid);
            ps.setString(8, currentBssid);
            // An empty or null sub template is stored as "" rather than null.
            if (StringUtil.isEmpty(currentSubTplId))
            {
                ps.setString(9, "");
            }
            else
            {
                ps.setString(9, currentSubTplId);
            }
            
            ps.execute();
            
            Set<Entry<String, Object>> set = datas.entrySet();
            Iterator<Entry<String, Object>> it = set.iterator();
            Entry<String, Object> entry = null;
            
            // Each detail row points to its basic row through rawdataBasicId, which is generated
            // above.
            sql = "INSERT INTO TBL_TESTER_TEST_RAWDATA_DETAIL SET STR_TEST_RAWDATA_ID = ?, "
                + "STR_TEST_RECORD_ID = ?, STR_NAME = ?, STR_VALUE = ?, STR_VALUE_TYPE = ?";
            ps = conn.prepareStatement(sql);
            
            while (it.hasNext())
            {
                entry = it.next();
                ps.setString(1, rawdataBasicId);
                ps.setString(2, testRecordId);
                ps.setString(3, entry.getKey());
                // String.valueOf turns a null value into the text "null".
                ps.setString(4, String.valueOf(entry.getValue()));
                
                // The value type is "2" only for Integer values; Long, Double, String and all
                // other types get "1".
                if (entry.getValue() instanceof Integer)
                {
                    ps.setString(5, "2");
                }
                else
                {
                    ps.setString(5, "1");
                }
                
                // Rows are batched and sent together by executeBatch. With an empty datas map, no
                // detail rows are added and only the basic row is committed.
                ps.addBatch();
            }
            
            ps.executeBatch();
            conn.commit();
            ps.close();
            conn.close();
        }
        catch (SQLException se)
        {
            log.error("insertTestRecord operate failed.");
        }
        catch (Exception e)
        {
            log.error("insertTestRecord operate failed.");
        }
        finally
        {
            // 关闭DB连接
            closeConnections(conn, ps, "insertTestRecord");
        }
    }
    
    /**
     * 测试结果登录
     * @param testitemId 测试项目ID
     * @param rslts 测试结果
     */
    protected void insertTestResult(String testitemId, Map<String, Object> rslts)
    {
        // "1" makes getSqlStr and setPsParam take the INSERT path.
        testResultPrco(testitemId, rslts, "1");
    }
    
    /**
     * 测试结果更新
     * @param testitemId 测试项目ID
     * @param rslts 测试结果
     */
    protected void updateTestResult(String testitemId, Map<String, Object> rslts)
    {
        // "2" makes getSqlStr and setPsParam take the UPDATE path.
        testResultPrco(testitemId, rslts, "2");
    }
    
    /**
     * 测试结果的新增、更新处理
     * @param testitemId 测试项目ID
     * @param rslts 测试结果
     * @param procKbn 処理区分
     */
    private void testResultPrco(String testitemId, Map<String, Object> rslts, String procKbn)
    {
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        // Counts the rows the statements affected. For updates this decides whether supplyUpdate
        // runs.
        int num = 0;
        
        try
        {
            conn = DriverManager.getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true",
                dbuser,
                dbpassword);
            conn.setAutoCommit(false);
            
            Set<Entry<String, Object>> set = rslts.entrySet();
            Iterator<Entry<String, Object>> it = set.iterator();
            Entry<String, Object> entry = null;
            
            // One statement is prepared and rebound for each entry, so its placeholder layout must
            // match the order setPsParam binds in.
            ps = conn.prepareStatement(getSqlStr(procKbn));
            while (it.hasNext())
            {
                entry = it.next();
                
                setPsParam(ps, testitemId, procKbn, entry);
                
                num += ps.executeUpdate();
            }
            // If the updates touched no rows while an SSID is set, supplyUpdate retries without
            // the BSSID condition and overwrites the BSSID. Example: a row was stored with BSSID
            // "" and currentBssid is now set, so the first UPDATE matches 0 rows. The retry
            // matches on SSID and sub template only. A fresh iterator is needed because the first
            // one is used up.
            if ("2".equals(procKbn) && 0 >= num && !StringUtil.isEmpty(currentSsid))
            {
                supplyUpdate(set.iterator(), conn, testitemId);
            }
            // The commit comes after supplyUpdate, so both passes share one transaction.
            conn.commit();
            ps.close();
            conn.close();
        }
        catch (SQLException e)
        {
            log.error("testResultPrco operate failed.");
        }
        catch (Exception e)
        {
            log.error("testResultPrco operate failed.");
        }
        finally
        {
            // 关闭DB连接
            closeConnections(conn, ps, "testResultPrco");
        }
    }
    
    /**
     * getSqlStr
     * @param procKbn 処理区分
     * @return String
     */
    private String getSqlStr(String procKbn)
    {
        StringBuffer sql = new StringBuffer();
        // The INSERT has 10 placeholders. Any other procKbn gives an UPDATE with 4 fixed
        // placeholders, plus one each for a non-empty SSID, BSSID and sub template, in that order.
        // Example: SSID and sub template set, BSSID empty, gives 6 placeholders, with the sub
        // template at 6.
        if ("1".equals(procKbn))
        {
            sql.append("INSERT INTO TBL_TESTER_TEST_RESULT SET STR_TEST_RECORD_ID = ?, STR_TESTITEM_ID = ?, "
                + "STR_NAME = ?, STR_VALUE = ?, STR_REFERENCE = ?, STR_VALUE_TYPE = ?, "
                + "STR_SSID = ?, STR_BSSID = ?, STR_SUB_TPL_ID = ?, DT_TIME = ?");
        }
        else
        {
            sql.append("UPDATE TBL_TESTER_TEST_RESULT SET STR_VALUE = ? "
                + "WHERE STR_TEST_RECORD_ID = ? AND STR_TESTITEM_ID = ? AND STR_NAME = ?");
            if (!StringUtil.isEmpty(currentSsid))
            {
                sql.append(" AND STR_SSID = ?");
            }
            if (!StringUtil.isEmpty(currentBssid))
            {
                sql.append(" AND STR_BSSID = ?");
            }
            if (!StringUtil.isEmpty(currentSubTplId))
            {
                sql.append(" AND STR_SUB_TPL_ID = ?");
            }
        }
        return sql.toString();
    }
    
    /**
     * supplyUpdate
     * @param it Iterator
     * @param conn Connection
     * @param testitemId 测试项目ID
     */
    private void supplyUpdate(Iterator<Entry<String, Object>> it, Connection conn, String testitemId)
    {
        // Placeholders here are value, BSSID, record, item and name. The SSID is at 6 and the sub
        // template at 7; those positions hold because the only caller runs this when the SSID is
        // non-empty.
        StringBuffer sql = new StringBuffer();
        sql.append("UPDATE TBL_TESTER_TEST_RESULT SET STR_VALUE = ?, STR_BSSID = ? "
            + "WHERE STR_TEST_RECORD_ID = ? AND STR_TESTITEM_ID = ? AND STR_NAME = ?");
        if (!StringUtil.isEmpty(currentSsid))
        {
            sql.append(" AND STR_SSID = ?");
        }
        if (!StringUtil.isEmpty(currentSubTplId))
        {
            sql.append(" AND STR_SUB_TPL_ID = ?");
        }
        
        PreparedStatement ps = null;
        Entry<String, Object> entry;
        try
        {
            // This uses the caller's connection and neither commits nor closes it; testResultPrco
            // commits it.
            ps = conn.prepareStatement(sql.toString());
            while (it.hasNext())
            {
                entry = it.next();
                ps.setString(1, String.valueOf(entry.getValue()));
                // A null BSSID is written as blank.
                ps.setString(2, StringUtil.convertNullToBlank(currentBssid));
                ps.setString(3, testRecordId);
                ps.setString(4, testitemId);
                ps.setString(5, entry.getKey());
                if (!StringUtil.isEmpty(currentSsid))
                {
                    ps.setString(6, currentSsid);
                }
                if (!StringUtil.isEmpty(currentSubTplId))
                {
                    ps.setString(7, currentSubTplId);
                }
                
                ps.executeUpdate();
            }
        }
        catch (SQLException e)
        {
            // Errors are only logged, and the caller still commits whatever updates succeeded.
            log.error("supplyUpdate operate failed.");
        }
        finally
        {
            if (null != ps)
            {
                try
                {
                    ps.close();
                }
                catch (SQLException e)
                {
                    log.error("resource close error.");
                }
            }
        }
    }
    
    /**
     * updRecordStat:更改测试记录状态
     */
    private void updRecordStat()
    {
        // Called from setTaskStat once every item is finished. It stores the per-item totals and
        // the record status in one transaction.
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        
        try
        {
            conn = DriverManager.getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true",
                dbuser,
                dbpassword);
            conn.setAutoCommit(false);
            
            // Inserts one "totalResult" row per test item, holding that item's status.
            String insSql = "INSERT INTO TBL_TESTER_TEST_RESULT SET STR_TEST_RECORD_ID = ?, STR_TESTITEM_ID "
                + "= ?, STR_NAME = ?, STR_VALUE = ?";
            ps = conn.prepareStatement(insSql);
            Iterator<Entry<String, String>> its = rsltMap.entrySet().iterator();
            Entry<String, String> entry = null;
            while (its.hasNext())
            {
                entry = its.next();
                ps.setString(1, testRecordId);
                ps.setString(2, entry.getKey());
                ps.setString(3, "totalResult");
                ps.setString(4, entry.getValue());
                ps.addBatch();
            }
            ps.executeBatch();
            
            // getTestResult returns only "2" or "3", so the parseInt below gets a digit string.
            String stat = getTestResult();
            
            String updSql = "UPDATE TBL_TESTER_TEST_RECORD SET I_STAT = ? WHERE ID = ?";
            ps = conn.prepareStatement(updSql);
            ps.setInt(1, Integer.parseInt(stat));
            ps.setString(2, testRecordId);
            ps.execute();
            
            conn.commit();
            ps.close();
            conn.close();
            // The test point is updated on a separate connection after this commit, so a failure
            // there does not roll back the record status.
            if (!"1".equals(stat))
            {
                updTestPoingStat(stat);
            }
        }
        catch (SQLException e)
        {
            log.error("updRecordStat operate failed.");
        }
        catch (Exception e)
        {
            log.error("updRecordStat operate failed.");
        }
        finally
        {
            // 关闭DB连接
            closeConnections(conn, ps, "updRecordStat");
        }
    }
    
    /**
     * updTestPoingStat:更新测试点状态
     * @param stat
     */
    private void updTestPoingStat(String stat)
    {
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        
        try
        {
            conn = DriverManager.getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true",
                dbuser,
                dbpassword);
            conn.setAutoCommit(false);
            // The subquery finds the test object of this record, and only that object's status
            // changes.
            String updTestPointSql = "UPDATE TBL_TESTER_TEST_OBJECT SET STR_STATUS = ? " +
                " WHERE ID = (SELECT STR_OBJECT_ID " + " FROM TBL_TESTER_TEST_RECORD WHERE ID = ?)";
            ps = conn.prepareStatement(updTestPointSql);
            // Record status "3" becomes object status "2"; record status "2" or "4" becomes object
            // status "3".
            if ("3".equals(stat))
            {
                ps.setString(1, "2");
            }
            else if ("2".equals(stat) || "4".equals(stat))
            {
                ps.setString(1, "3");
            }
            ps.setString(2, testRecordId);
            ps.execute();
            conn.commit();
            ps.close();
            conn.close();
        }
        catch (SQLException e)
        {
            log.error("updTestPoingStat operate failed.");
        }
        catch (Exception e)
        {
            log.error("updTestPoingStat operate failed.");
        }
        finally
        {
            // 关闭DB连接
            closeConnections(conn, ps, "updTestPoingStat");
        }
    }
    
    /**
     * setPsParam
     * @param ps PreparedStatement
     * @param testitemId 测试项目id
     * @param procKbn 処理区
     * @param entry Map.Entry<String, Object>
     * @throws SQLException If an error occurs
     */
    private void setPsParam(PreparedStatement ps, String testitemId, String procKbn, Entry<String, Object> entry)
        throws SQLException
    {
        if ("1".equals(procKbn))
        {
            // Binds the 10 INSERT placeholders in the order getSqlStr writes them.
            ps.setString(1, testRecordId);
            ps.setString(2, testitemId);
            ps.setString(3, entry.getKey());
            ps.setString(4, String.valueOf(entry.getValue()));
            
            // Example: for result name "rate" with sub template "t1", the lookup key is "rate_t1";
            // with no sub template it is just "rate". A missing key stores a null reference.
            String refreKey = "";
            if (StringUtil.isEmpty(currentSubTplId))
            {
                refreKey = entry.getKey();
            }
            else
            {
                refreKey = entry.getKey() + "_" + currentSubTplId;
            }
            
            if (paramMap.containsKey(refreKey))
            {
                ps.setString(5, String.valueOf(paramMap.get(refreKey)));
            }
            else
            {
                ps.setString(5, null);
            }
            
            // Uses the same value type codes as the raw data detail rows: "2" for Integer, "1" for
            // anything else.
            if (entry.getValue() instanceof Integer)
            {
                ps.setString(6, "2");
            }
            else
            {
                ps.setString(6, "1");
            }
            // Null SSID, BSSID and sub template are stored as blank, so result rows hold "" rather
            // than null.
            ps.setString(7, StringUtil.convertNullToBlank(currentSsid));
            ps.setString(8, StringUtil.convertNullToBlank(currentBssid));
            ps.setString(9, StringUtil.convertNullToBlank(currentSubTplId));
            ps.setTimestamp(10, new Timestamp(System.currentTimeMillis()));
        }
        else
        {
            // The new value comes first, then the three key columns, matching the UPDATE text.
            ps.setString(1, String.valueOf(entry.getValue()));
            ps.setString(2, testRecordId);
            ps.setString(3, testitemId);
            ps.setString(4, entry.getKey());
            
            // 条件参数的位置随SQL中实际追加的条件而定
            int index = 5;
            if (!StringUtil.isEmpty(currentSsid))
            {
                ps.setString(index++, currentSsid);
            }
            if (!StringUtil.isEmpty(currentBssid))
            {
                ps.setString(index++, currentBssid);
            }
            if (!StringUtil.isEmpty(currentSubTplId))
            {
                // This is the last optional condition, so the index is not advanced.
                ps.setString(index, currentSubTplId);
            }
        }
    }
    
    /**
     * select count(1) ping fail
     * @param startTime Timestamp
     * @param endTime Timestamp
     * @return int
     */
    protected int selectPingFailCount(Timestamp startTime, Timestamp endTime)
    {
        // Counts detail rows named "pingResult" with value "1" for this record whose basic row
        // time lies between start and end, both ends included. Any error returns 0, the same as no
        // failures.
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        int result = 0;
        
        try
        {
            conn = DriverManager.getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true",
                dbuser,
                dbpassword);
            String sql = "SELECT COUNT(1) FROM TBL_TESTER_TEST_RAWDATA_BASIC A, TBL_TESTER_TEST_RAWDATA_DETAIL "
                + "B WHERE A.STR_TEST_RECORD_ID = ? AND A.ID = B.STR_TEST_RAWDATA_ID AND A.DT_TIME BETWEEN ? "
                + "AND ? AND B.STR_NAME = ? AND B.STR_VALUE = ?";
            ps = conn.prepareStatement(sql);
            ps.setString(1, testRecordId);
            ps.setTimestamp(2, startTime);
            ps.setTimestamp(3, endTime);
            ps.setString(4, "pingResult");
            ps.setString(5, String.valueOf(1));
            rs = ps.executeQuery();
            // COUNT returns a single row, so the loop reads at most one value.
            while (rs.next())
            {
                result = rs.getInt(1);
            }
            rs.close();
            ps.close();
            conn.close();
        }
        catch (SQLException se)
        {
            log.error("selectPingFailCount operate failed.");
        }
        catch (Exception e)
        {
            log.error("selectPingFailCount operate failed.");
        }
        finally
        {
            // 关闭DB连接
            closeConnections(conn, ps, rs, "selectPingFailCount");
        }
        return result;
    }
    
    /**
     * close connection including resultSet
     * @param conn Connection
     * @param ps PreparedStatement
     * @param rs ResultSet
     * @param methodName 调用方法名
     */
    private void closeConnections(Connection conn, PreparedStatement ps, ResultSet rs, String methodName)
    {
        // Resources are closed in reverse order of creation: result set, then statement, then
        // connection, each in its own try block.
        try
        {
            if (null != rs)
            {
                rs.close();
            }
        }
        catch (SQLException e)
        {
            log.error(methodName + " close failed.");
        }
        catch (Exception e)
        {
            log.error(methodName + " close failed.");
        }
        
        try
        {
            if (null != ps)
            {
                ps.close();
            }
        }
        catch (SQLException e)
        {
            log.error(methodName + " close failed.");
        }
        catch (Exception e)
        {
            log.error(methodName + " close failed.");
        }
        
        try
        {
            if (null != conn)
            {
                conn.close();
            }
        }
        catch (SQLException e)
        {
            log.error(methodName + " close failed.");
        }
        catch (Exception e)
        {
            log.error(methodName + " close failed.");
        }
    }
    
    /**
     * setCurTestInfo
     * @param ssid SSID
     * @param bssid BSSID
     * @param subTplId 子模版ID
     */
    protected void setCurTestInfo(String ssid, String bssid, String subTplId)
    {
        // These values stay in force for every later insert and update until the next call.
        currentSsid = ssid;
        currentBssid = bssid;
        currentSubTplId = subTplId;
    }
    
    /**
     * 判断是否所有任务都执行结束
     * @return true:全部执行完毕；false:未全部执行完毕
     */
    private boolean isTaskEnd()
    {
        // A null or empty status map counts as not finished, so the record status is never
        // finalised when there are no items.
        if (null == rsltMap || rsltMap.isEmpty())
        {
            return false;
        }
        
        Iterator<Entry<String, String>> its = rsltMap.entrySet().iterator();
        Entry<String, String> entry = null;
        while (its.hasNext())
        {
            entry = its.next();
            // Only "2" and "3" are final; any other value, including null, keeps the record open.
            if (!"2".equals(entry.getValue()) && !"3".equals(entry.getValue()))
            {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * 根据测试结果取得测试记录的状态
     * @return status 测试状态
     */
    private String getTestResult()
    {
        // Map order does not matter, because any "2" decides the result. An empty map would give
        // "3", but isTaskEnd keeps that path from being reached.
        Iterator<Entry<String, String>> its = rsltMap.entrySet().iterator();
        String status = "";
        while (its.hasNext())
        {
            status = its.next().getValue();
            if ("2".equals(status))
            {
                return "2";
            }
        }
        return "3";
    }
    
    /**
     * 设置单个任务的执行结果
     * @param itemId 测试项目关联ID
     * @param stat 测试状态
     */
    protected void setTaskStat(String itemId, String stat)
    {
        // Ids that are not already keys are ignored, so this never adds new items.
        if (rsltMap.containsKey(itemId))
        {
            rsltMap.put(itemId, stat);
            
            // This check runs on every call, so each call made while all items are final runs
            // updRecordStat again.
            if (isTaskEnd())
            {
                // 更新测试记录的状态
                updRecordStat();
            }
        }
    }
    
    /**
     * 取得任务的完成状态
     * @param itemId 测试项目关联ID
     * @return 测试状态
     */
    protected String getTaskStat(String itemId)
    {
        // Returns "" for an unknown item id.
        String stat = "";
        if (rsltMap.containsKey(itemId))
        {
            stat = rsltMap.get(itemId);
        }
        return stat;
    }
    
    /**
     * stopFlg is volatile, so a stop set from another thread is seen by the running task.
     */
    public boolean isStopFlg()
    {
        return stopFlg;
    }
    
    public void setStopFlg(boolean stopFlg)
    {
        this.stopFlg = stopFlg;
    }
    
    public boolean isFirstConn()
    {
        return firstConn;
    }

    public void setFirstConn(boolean firstConn)
    {
        this.firstConn = firstConn;
    }
}
