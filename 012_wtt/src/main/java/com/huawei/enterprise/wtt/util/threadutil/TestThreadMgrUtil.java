/*
 * Runs one wireless test session at a time through a lazily created singleton. startTest reads a
 * template's parameters through the supplied DAO, checks the wireless card and SSIDs, builds a
 * parameter map per test item, and submits one BaseTest per item to a single-thread executor, so
 * the items run one after another in submission order. Each BaseTest gets the shared rsltMap,
 * where "0" or "1" count as unfinished and "2" or "3" as finished, and the shared realteMap of
 * SSID links. getProcVal, isTesting, isTestingRecord and isStoped read that shared state, and
 * stopTest flags every test, shuts the executor down and marks the record and its test object with
 * status "4". A setup failure deletes the run's record before BusinessException is thrown.
 */
package com.huawei.enterprise.wtt.util.threadutil;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.unikit.util.resourceutil.UniKitResourceUtil;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TesterRelateSsidEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程管理类
 * 
 */
public final class TestThreadMgrUtil
{
    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation guarantees that only one instance is built even under concurrent first calls.
     */
    private static class InstanceHolder
    {
        static final TestThreadMgrUtil INSTANCE = new TestThreadMgrUtil();
    }
    
    /**
     * Static executor with one worker thread, so submitted tests never overlap. stopTest shuts it
     * down, and startTest replaces it when it finds it shut down.
     */
    private static ExecutorService pool = Executors.newSingleThreadExecutor();
    
    /**
     * Stays true until a startTest call gets past validation and parameter building. While true,
     * startTest accepts a new run and isTesting reports false.
     */
    private static boolean firstTime = true;
    
    /**
     * Set by stopTest and cleared once a new run has been fully prepared; a stopped session lets
     * startTest accept a new run.
     */
    private static boolean stopFlg = false;
    
    private static UniKitLog log = new UniKitLog(TestThreadMgrUtil.class);
    
    /**
     * Credentials are read once, at class load, and used only by the direct H2 connection in
     * updTestPoingStat.
     */
    private static String dbuser = UniKitResourceUtil.getResourceValue("db.userid");
    
    private static String dbpassword = UniKitResourceUtil.getResourceValue("db.pwd");
    
    // Key：testItemId_subId，Value：ssidSubId
    private Map<String, List<Integer>> realteMap = new TreeMap<String, List<Integer>>();
    
    // 保存结果Map
    private Map<String, String> rsltMap = new HashMap<String, String>();
    
    /**
     * Card found by setNicInfo for type "0" runs; type "2" runs take the card from
     * ProjectInfoGetter instead.
     */
    private WirelessNicDto nicDto;
    
    private String testingRecordId;
    
    private String testType;
    
    private List<BaseTest> testThreadList = new ArrayList<BaseTest>();
    
    /**
     * DAO of the current run, assigned only after startTest's busy check passes; the private
     * helpers and stopTest use it.
     */
    private IBaseDao dbProc;
    
    /**
     * Used as a set (values are always null): sub ids of SSIDs chosen by a test item of the
     * template, so setCipherAlgorithm matches only those against the scan.
     */
    private Map<Integer, Object> ssidSubIdMap = new HashMap<Integer, Object>();
    
    private TestThreadMgrUtil()
    {
        super();
    }
    
    public static TestThreadMgrUtil getInstance()
    {
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * 开始测试
     * 
     * @throws BusinessException
     *             业务异常
     */
    public void startTest(String tplId, String testRecordId, String type, IBaseDao daoImpl)
        throws BusinessException
    {
        // 参数验证
        if (StringUtil.isEmpty(tplId) || StringUtil.isEmpty(testRecordId))
        {
            // With an empty testRecordId this delete is a no-op, because deleteQuickTestRecord
            // returns early on an empty id.
            deleteQuickTestRecord(testRecordId, daoImpl);
            throw new BusinessException("wtt.util.testutil.message.emptyparam", null);
        }
        
        // 正在测试中时，删除本次测试记录并抛异常
        if (stopFlg || isAllCompleted() || firstTime || RoamThreadMgrUtil.getInstance().isTesting())
        {
            dbProc = daoImpl;
        }
        else
        {
            deleteQuickTestRecord(testRecordId, daoImpl);
            throw new BusinessException("wtt.util.testutil.message.testing", null);
        }
        // Cleared for every run, although only the type "0" branch refills it; a type "2" run
        // leaves it empty.
        realteMap.clear();
        
        // After stopTest the old executor refuses new tasks, so a fresh one is needed before
        // setThread submits anything.
        if (pool.isShutdown())
        {
            pool = Executors.newSingleThreadExecutor();
        }
        // Set before any helper that can fail, because those helpers delete the record by this id
        // before they throw.
        testingRecordId = testRecordId;
        
        // 开始测试
        List<String> testItems = null;
        // Type "2" takes the SSIDs from the test item "99" parameters and the test items from raw
        // data already stored for the record. Type "0" rebuilds the card, the SSID links and the
        // SSIDs from the template. Any other type deletes the record and fails.
        Map<String, Map<String, Object>> params = null;
        List<SSIDInfoModel> ssidInfos = null;
        
        // 查询参数
        List<TestitemParameterEntity> testitemParams =
            daoImpl.queryForList("TestitemParameterEntity.selectAllParamInfo", tplId);
        
        // 快速配网
        if ("2".equals(type))
        {
            // validate network card info
            validateNicInfo();
            
            // Testitem
            testItems = daoImpl.queryForList("TestRawdataBasicEntity.getInfoByRecordId", testRecordId);
            
            // SSID参数
            ssidInfos = getSSIDParam(testitemParams);
        }
        // 自动和手工配网
        else if ("0".equals(type))
        {
            // SSID初始化
            ssidSubIdMap.clear();
            
            // 设定网卡信息
            setNicInfo(testitemParams);
            // Testitem
            testItems = daoImpl.queryForList("ThreadUtilEntity.getItemIdByTplId", tplId);
            
            // SSID与Testitem对应关系
            getItemRelateSsidInfo(tplId, testItems);
            
            // SSID参数
            ssidInfos = getSsidInfos(tplId);
            
        }
        else
        {
            // Unknown type: remove the record that was created for this request, then reject it.
            deleteQuickTestRecord(testRecordId, daoImpl);
            throw new BusinessException("wrong type!!!", null);
        }
        
        // 验证参数是否完整
        validaterParam(testItems, testitemParams);
        
        // 测试类型
        testType = type;
        
        // 生成测试参数Map
        params = perpareParams(testitemParams, ssidInfos);
        
        // Reached only after every check has passed, so a failed start leaves the previous
        // firstTime value as it was.
        firstTime = false;
        
        // testType must already be set here, because perpareParams and getSsidInfosByItemid read
        // it. The result map is rebuilt before the threads start, so each BaseTest gets entries
        // that all begin at "0".
        stopFlg = false;
        
        // 使用map保存测试结果，Key为TestItemID
        prepareRsltMap(testItems);
        
        // 初始化线程列表
        testThreadList.clear();
        
        // 设定线程并启动
        for (String testitem : testItems)
        {
            // Each item is created by reflection, prepared and queued in the list's order; the
            // executor runs them one by one.
            setThread(testitem, params);
        }
    }
    
    /**
     * 将接入的AP信息存入到数据库
     */
    private void insertApInfo(List<TestResultEntity> entities)
    {
        // 空检查
        if (null == entities || entities.isEmpty())
        {
            // Skipping an empty list avoids a batch insert call with nothing in it.
            return;
        }
        
        dbProc.batchInsert("TestResultEntity.insertResult", entities);
    }
    
    /**
     * 验证测试参数完成性
     * 
     * @param testItems
     *            测试项
     * @param testitemParams
     *            测试参数
     */
    private void
        validaterParam(List<String> testItems, List<TestitemParameterEntity> testitemParams)
            throws BusinessException
    {
        // An empty template or an empty list of test items counts as an incomplete template: the
        // record is deleted and the run refused.
        if (null == testitemParams || testitemParams.isEmpty() || null == testItems
            || testItems.isEmpty())
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.incomptpl", null);
        }
        
        for (TestitemParameterEntity entity : testitemParams)
        {
            // Only parameters of test items in this run are checked, so an incomplete item that is
            // not part of the run does not block it.
            if (!testItems.contains(entity.getTestitemId()))
            {
                continue;
            }
            
            // Each test item in the run must have its "setComplete" parameter equal to "1". A
            // value that is missing or different deletes the record and throws.
            if ("setComplete".equals(entity.getName()) && !("1".equals(entity.getValue())))
            {
                // 模板不完整，删除
                deleteQuickTestRecord(testingRecordId, dbProc);
                throw new BusinessException("wtt.util.testutil.message.incomptpl", null);
            }
        }
    }
    
    /**
     * 获得SSID参数列表
     * 
     * @param tplId
     *            模板ID
     * @return SSID参数列表
     */
    private List<SSIDInfoModel> getSsidInfos(String tplId)
        throws BusinessException
    {
        // SSID settings are stored as parameters of test item "14" in the template, one row per
        // setting, grouped by subId.
        TestitemParameterEntity paramEntity = new TestitemParameterEntity();
        paramEntity.setTplId(tplId);
        paramEntity.setTestitemId("14");
        
        List<SSIDInfoModel> rtnList = new ArrayList<SSIDInfoModel>();
        List<TestitemParameterEntity> ssidEntities =
            dbProc.queryForList("TestitemParameterEntity.queryParamExist", paramEntity);
        if (null != ssidEntities && !ssidEntities.isEmpty())
        {
            // A new SSIDInfoModel starts whenever the subId changes from the previous row, so the
            // query must return rows of one subId consecutively; otherwise a subId yields several
            // models. For example, subIds 1,1,2,2 give two models.
            String currentSubId = "";
            SSIDInfoModel ssidInfo = null;
            EnCoder en = new EnCoder();
            for (TestitemParameterEntity entity : ssidEntities)
            {
                if (!currentSubId.equals(String.valueOf(entity.getSubId())))
                {
                    currentSubId = String.valueOf(entity.getSubId());
                    ssidInfo = new SSIDInfoModel();
                    rtnList.add(ssidInfo);
                    ssidInfo.setSsidSubId(entity.getSubId());
                }
                if (null != ssidInfo)
                {
                    if ("ssidName".equals(entity.getName()))
                    {
                        ssidInfo.setSsidName(entity.getValue());
                    }
                    else if ("encrypt".equals(entity.getName()))
                    {
                        // The stored numeric code becomes its display name through
                        // convEncryptToStr, e.g. "2" gives "WPA", and setCipherAlgorithm later
                        // adds the scanned cipher to it.
                        ssidInfo.setPrivacy(convEncryptToStr(entity.getValue()));
                    }
                    else if ("encryptUsername".equals(entity.getName()))
                    {
                        ssidInfo.setUserName(entity.getValue());
                    }
                    else if ("encryptPassword".equals(entity.getName()))
                    {
                        // Both stored passwords are decoded with EnCoder.decodePWS before they go
                        // into the model; the other values are copied as they are.
                        ssidInfo.setPassword(en.decodePWS(entity.getValue()));
                    }
                    else if ("authen".equals(entity.getName()))
                    {
                        ssidInfo.setAuthen(entity.getValue());
                    }
                    else if ("authenUsername".equals(entity.getName()))
                    {
                        ssidInfo.setAuthenUsername(entity.getValue());
                    }
                    else if ("authenPassword".equals(entity.getName()))
                    {
                        ssidInfo.setAuthenPassword(en.decodePWS(entity.getValue()));
                    }
                    else if ("authenURL".equals(entity.getName()))
                    {
                        ssidInfo.setAuthenURL(entity.getValue());
                    }
                }
            }
        }
        
        // 没有可用的SSID，模板不完整
        if (null == rtnList || rtnList.isEmpty() || rtnList.get(0).getSsidName().isEmpty())
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.incomptpl", null);
        }
        // 设定算法
        setCipherAlgorithm(rtnList);
        return rtnList;
    }
    
    /**
     * 设定网卡信息
     * 
     * @param testitemParams
     *            测试参数
     */
    private void setNicInfo(List<TestitemParameterEntity> testitemParams)
        throws BusinessException
    {
        // 获取网卡mac
        String mac = getNicMac(testitemParams);
        // The card MAC comes from the template; getNicMac has already thrown if it is empty.
        boolean scanedNic = false;
        List<WirelessNicDto> networkCardList = new ArrayList<WirelessNicDto>();
        if (!(StringUtil.isEmpty(mac)))
        {
            // Scans up to 10 times and stops at the first non-empty list, since a scan can come
            // back empty.
            for (int i = 0; i < 10; i++)
            {
                networkCardList = SignalDetecter.getNicList();
                if (null != networkCardList && !(networkCardList.isEmpty()))
                {
                    break;
                }
            }
            if (null != networkCardList && !(networkCardList.isEmpty()))
            {
                for (WirelessNicDto cardDto : networkCardList)
                {
                    if (mac.equals(cardDto.getMac()))
                    {
                        // The matched card is kept in nicDto and also published to
                        // ProjectInfoGetter, which perpareParams and setCipherAlgorithm read.
                        scanedNic = true;
                        nicDto = cardDto;
                        break;
                    }
                }
            }
        }
        if (!scanedNic)
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.networknotexist", null);
        }
        // 将扫描到的网卡存入nicInfo
        ProjectInfoGetter.setWirelessNicDto(nicDto);
        
        // 扫描到多个网卡
        if (1 < networkCardList.size())
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.spilthnetcard", null);
        }
    }
    
    /**
     * 验证网卡存在性
     * 
     */
    private void validateNicInfo()
        throws BusinessException
    {
        // 测试持有网卡
        WirelessNicDto nicInfo = ProjectInfoGetter.getWirelessNicDto();
        // Type "2" runs need a card already stored in ProjectInfoGetter by an earlier run; without
        // one the record is deleted and the run refused.
        if (null == nicInfo)
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.noNetworkCard", null);
        }
        boolean scanedNic = false;
        // 获取网卡mac
        String mac = nicInfo.getMac();
        List<WirelessNicDto> networkCardList = new ArrayList<WirelessNicDto>();
        if (!(StringUtil.isEmpty(mac)))
        {
            // Same retry and match as setNicInfo, but it only checks that the stored card's MAC
            // still shows up in the scan and does not replace the stored card.
            for (int i = 0; i < 10; i++)
            {
                networkCardList = SignalDetecter.getNicList();
                if (null != networkCardList && !(networkCardList.isEmpty()))
                {
                    break;
                }
            }
            if (null != networkCardList && !(networkCardList.isEmpty()))
            {
                for (WirelessNicDto cardDto : networkCardList)
                {
                    if (mac.equals(cardDto.getMac()))
                    {
                        scanedNic = true;
                        break;
                    }
                }
            }
        }
        if (!scanedNic)
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.networknotexist", null);
        }
        // 扫描到多个网卡
        if (1 < networkCardList.size())
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.spilthnetcard", null);
        }
    }
    
    /**
     * 获取网卡Mac地址
     * 
     * @param testitemParams
     *            测试项参数
     * @return 网卡Mac地址
     */
    private String getNicMac(List<TestitemParameterEntity> testitemParams)
        throws BusinessException
    {
        String mac = "";
        // 获得网卡，基础信息
        for (TestitemParameterEntity entity : testitemParams)
        {
            // Takes the first "networkCardValue" parameter of test item "14"; rows of other items
            // are ignored.
            if ("14".equals(entity.getTestitemId())
                && "networkCardValue".equals(entity.getName()))
            {
                mac = entity.getValue();
                break;
            }
        }
        // 没有网卡
        if (StringUtil.isEmpty(mac))
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.noNetworkCard", null);
        }
        return mac;
    }
    
    /**
     * 生成测试参数Map<br>
     * [testItemId, [paramkey, paramvalue]]
     * 
     * @param testitemParams
     *            参数数据库model
     * @param ssidInfos
     *            SSID参数数据库model
     * @return 测试参数Map
     */
    private Map<String, Map<String, Object>>
        perpareParams(List<TestitemParameterEntity> testitemParams,
            List<SSIDInfoModel> ssidInfos)
    {
        // Rows of one test item must arrive consecutively, because a new inner map is created
        // whenever the item id changes. A second group with an already seen id replaces the
        // earlier map.
        Map<String, Map<String, Object>> params = new HashMap<String, Map<String, Object>>();
        Map<String, Object> param = null;
        String curTestItemId = "";
        Object value = null;
        // 制作list参数
        for (TestitemParameterEntity entity : testitemParams)
        {
            // 第一次创建Map或新的TestItemId
            if (!curTestItemId.equals(entity.getTestitemId()))
            {
                // 创建参数Map
                param = new HashMap<String, Object>();
                // 当前TestItemId
                curTestItemId = entity.getTestitemId();
                // 保存
                params.put(curTestItemId, param);
                // 网卡
                if ("0".equals(testType))
                {
                    // Every inner map gets the card under "NETCARDPARAM" and the item's SSID list
                    // under "SSIDPARAM", next to its template values.
                    param.put("NETCARDPARAM", nicDto);
                }
                else
                {
                    param.put("NETCARDPARAM", ProjectInfoGetter.getWirelessNicDto());
                }
                // SSID列表
                param.put("SSIDPARAM", getSsidInfosByItemid(curTestItemId, ssidInfos));
            }
            // 判断值类型
            if ("1".equals(entity.getValueType()))
            {
                // valueType "1" keeps the value as text. Any other type is parsed as an Integer,
                // so a value that is not numeric throws NumberFormatException.
                value = String.valueOf(entity.getValue());
            }
            else
            {
                value = new Integer(entity.getValue());
            }
            // 设置参数
            if (null != param)
            {
                // 自动配网的07、08、09、12测试项的Key中有下标
                if ("0".equals(testType) && ("07".equals(curTestItemId)
                    || "08".equals(curTestItemId) || "09".equals(curTestItemId) || "12".equals(curTestItemId)))
                {
                    // For these four items in type "0" runs, one name can repeat across subIds, so
                    // the subId is added to the key: name "x" with subId 2 is stored as "x_2"
                    // instead of overwriting "x".
                    param.put(entity.getName() + "_" + entity.getSubId(), value);
                }
                else
                {
                    param.put(entity.getName(), value);
                }
            }
        }
        return params;
    }
    
    /**
     * 通过测试项ID取得SSID列表
     * 
     * @param testitemId
     *            测试项ID
     * @param ssidInfos
     *            SSID参数
     * @return 对应当前测试项ID的SSID列表
     */
    private List<SSIDInfoModel> getSsidInfosByItemid(String testitemId, List<SSIDInfoModel> ssidInfos)
    {
        List<SSIDInfoModel> rtnList = null;
        // Type "2" runs and items "07", "08", "09" and "12" receive the whole SSID list; every
        // other item receives only the SSIDs linked to its sub id 0.
        if ("2".equals(testType) || "07".equals(testitemId)
            || "08".equals(testitemId) || "09".equals(testitemId) || "12".equals(testitemId))
        {
            rtnList = ssidInfos;
        }
        else
        {
            rtnList = new ArrayList<SSIDInfoModel>();
            // For example, realteMap key "X_0" with [1, 3] keeps only the SSIDs whose ssidSubId is
            // 1 or 3. An item with no "_0" key gets an empty list.
            if (!realteMap.containsKey(testitemId + "_0"))
            {
                return rtnList;
            }
            List<Integer> indexs = realteMap.get(testitemId + "_0");
            if (null != indexs && !(indexs.isEmpty()))
            {
                for (SSIDInfoModel ssidInfo : ssidInfos)
                {
                    if (indexs.contains(ssidInfo.getSsidSubId()))
                    {
                        rtnList.add(ssidInfo);
                    }
                }
            }
        }
        return rtnList;
    }
    
    /**
     * 获得SSID和Testitem的对应关系
     * 
     * @param tplId
     *            模板ID
     * @param testItems
     *            测试项列表
     */
    private void getItemRelateSsidInfo(String tplId, List<String> testItems)
    {
        List<TesterRelateSsidEntity> entities =
            dbProc.queryForList("TesterRelateSsidEntity.selectAllRelate", tplId);
        List<Integer> ssidSubIds = null;
        String key = "";
        if (null != entities && !entities.isEmpty())
        {
            for (TesterRelateSsidEntity entity : entities)
            {
                // Only rows with ssidSelect "1" are links; all other rows are skipped.
                if (!"1".equals(entity.getSsidSelect()))
                {
                    continue;
                }
                
                // 如果作为自动配网测试项选中了SSID，则需要此SSID
                if (testItems.contains(entity.getTestItemId()))
                {
                    // An SSID counts as needed when it is linked to a test item of this run. These
                    // sub ids are the ones setCipherAlgorithm checks against the scan.
                    ssidSubIdMap.put(entity.getSsidSubId(), null);
                }
                // 制作对应关系Map
                key = entity.getTestItemId() + "_" + entity.getTestitemSubId();
                // Builds the list for each itemId_subId key on first sight and appends to it after
                // that; a repeated link adds a repeated sub id.
                if (realteMap.containsKey(key))
                {
                    ssidSubIds = realteMap.get(key);
                }
                else
                {
                    ssidSubIds = new ArrayList<Integer>();
                    realteMap.put(key, ssidSubIds);
                }
                ssidSubIds.add(entity.getSsidSubId());
            }
        }
    }
    
    /**
     * 获取SSID参数
     * 
     * @param testitemParams
     *            测试参数
     * 
     * @return SSID列表
     */
    private List<SSIDInfoModel> getSSIDParam(List<TestitemParameterEntity> testitemParams)
    {
        List<SSIDInfoModel> ssidInfos = new ArrayList<SSIDInfoModel>();
        Map<String, String> ssidMaps = new HashMap<String, String>();
        // 获得SSID，基础信息
        for (TestitemParameterEntity entity : testitemParams)
        {
            // Quick-connect SSIDs are stored as name/value pairs under test item "99"; a repeated
            // name keeps its last value.
            if ("99".equals(entity.getTestitemId()))
            {
                ssidMaps.put(entity.getName(), entity.getValue());
            }
        }
        // SSID列表
        Iterator<Map.Entry<String, String>> it = ssidMaps.entrySet().iterator();
        Map.Entry<String, String> entry = null;
        SSIDInfoModel model = null;
        String ssid = "";
        while (it.hasNext())
        {
            entry = it.next();
            // Each key ending in "_SSID" starts one SSID. The other settings are looked up by the
            // SSID value, not by the key prefix: a value "net1" reads "net1_BSSID",
            // "net1_USERNAME", "net1_PASSWORD" and "net1_PRIVACY". The list order follows HashMap
            // iteration.
            if (entry.getKey().endsWith("_SSID"))
            {
                ssid = entry.getValue();
                model = new SSIDInfoModel();
                model.setSsidName(ssid);
                model.setBssid(ssidMaps.get(ssid + "_BSSID"));
                model.setUserName(ssidMaps.get(ssid + "_USERNAME"));
                model.setPassword(ssidMaps.get(ssid + "_PASSWORD"));
                model.setPrivacy(ssidMaps.get(ssid + "_PRIVACY"));
                ssidInfos.add(model);
            }
        }
        
        // 存入接入AP信息
        List<TestResultEntity> entities = new ArrayList<TestResultEntity>();
        for (SSIDInfoModel ssidInfo : ssidInfos)
        {
            // For quick connect, the AP stored in ProjectInfoGetter is written as the access point
            // of every SSID, and no scan is done.
            compileEntities(entities, ssidInfo, ProjectInfoGetter.getQuickConnAp());
        }
        insertApInfo(entities);
        
        return ssidInfos;
    }
    
    /**
     * 测试项与线程的对应关系
     * 
     * @param testItem
     *            测试项
     * @param params
     *            参数MAP
     */
    private void setThread(String testItem, Map<String, Map<String, Object>> params)
        throws BusinessException
    {
        BaseTest bt = null;
        try
        {
            // The class name comes from the item-id map in ProjectInfoGetter. A missing mapping, a
            // class that cannot be loaded or instantiated, or one that is not a BaseTest ends in
            // the catch below.
            bt = (BaseTest)Class.forName(ProjectInfoGetter.getTestitemClass().get(testItem))
                .newInstance();
        }
        catch (Exception e)
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException(e, testItem + " no class found!!!", null);
        }
        // Each item's parameter map needs an entry for the item; the run type is added to it
        // before the test is prepared.
        params.get(testItem).put("testType", testType);
        // The test gets the shared result map and SSID links, so its status updates show up in
        // getProcVal and isAllCompleted.
        bt.prepareTest(rsltMap, params.get(testItem), testingRecordId, realteMap);
        testThreadList.add(bt);
        // Only the first queued test of a type "0" run is marked as the first connection, and only
        // when its item is not "00", "01" or "02".
        if (1 == testThreadList.size() && "0".equals(testType)
            && !("00".equals(testItem))
            && !("01".equals(testItem))
            && !("02".equals(testItem)))
        {
            bt.setFirstConn(true);
        }
        pool.submit(bt);
    }
    
    /**
     * 使用map保存测试结果，Key为TestItemID
     * 
     * @param testItems
     *            测试项目
     */
    private void prepareRsltMap(List<String> testItems)
    {
        rsltMap.clear();
        int size = testItems.size();
        for (int i = 0; i < size; i++)
        {
            // Every item starts at "0". A duplicate item id gives a single entry.
            rsltMap.put(testItems.get(i), "0");
        }
    }
    
    /**
     * 判断测试是否全部完成
     * 
     * @return true,全完成；false，没有全完成
     */
    private boolean isAllCompleted()
    {
        Iterator<Map.Entry<String, String>> it = rsltMap.entrySet().iterator();
        Map.Entry<String, String> entry = null;
        while (it.hasNext())
        {
            entry = it.next();
            String value = entry.getValue();
            // Any "0" or "1" means a test is still pending or running. An empty map counts as
            // completed, which is its state before the first run.
            if ("0".equals(value) || "1".equals(value))
            {
                return false;
            }
        }
        return true;
    }
    
    /**
     * 取得测试进度
     * 
     * @return 测试进度
     */
    public BigDecimal getProcVal()
    {
        Iterator<Map.Entry<String, String>> it = rsltMap.entrySet().iterator();
        Map.Entry<String, String> entry = null;
        BigDecimal finishCount = BigDecimal.ZERO;
        // Progress is the finished share ("2" or "3") as a whole percent rounded down. For
        // example, 1 of 3 finished gives 100/3 = 33.
        BigDecimal allCount = new BigDecimal(rsltMap.size());
        BigDecimal procVal = BigDecimal.ZERO;
        // 没有测试项时返回0
        if (BigDecimal.ZERO.equals(allCount))
        {
            return procVal;
        }
        while (it.hasNext())
        {
            entry = it.next();
            String value = entry.getValue();
            if ("2".equals(value) || "3".equals(value))
            {
                finishCount = finishCount.add(BigDecimal.ONE);
            }
        }
        // Divides with scale 0 and ROUND_DOWN, so the result is an integer percent that cannot
        // raise an exception for a non-terminating quotient.
        procVal = finishCount.multiply(new BigDecimal(100)).divide(allCount, 0, BigDecimal.ROUND_DOWN);
        
        // 进度为0时按5返回
        if (BigDecimal.ZERO.equals(procVal))
        {
            // A started run with nothing finished reports 5 instead of 0; only an empty result map
            // returns 0.
            return new BigDecimal(5);
        }
        return procVal;
    }
    
    /**
     * 停止测试
     */
    public void stopTest()
    {
        if (!(testThreadList.isEmpty()))
        {
            for (BaseTest baseTest : testThreadList)
            {
                // Each test gets its own stop flag so that it can notice the stop, since
                // shutdownNow only interrupts the running task and drops the queued ones.
                baseTest.setStopFlg(true);
            }
        }
        stopFlg = true;
        // The record updates run only while the executor is still running, so a repeated stopTest
        // writes the totals and status "4" just once.
        if (null != pool && !(pool.isShutdown()))
        {
            pool.shutdownNow();
            // Totals are written only for items that finished before the stop; record status 4
            // then marks the run as interrupted.
            insTotalRsltByItem();
            TestRecordEntity updEntity = new TestRecordEntity();
            updEntity.setStat(Integer.parseInt("4"));
            updEntity.setId(testingRecordId);
            dbProc.update("TestRecordEntity.updateRecordStat", updEntity);
            updTestPoingStat();
        }
    }
    
    /**
     * 修改测试对象为已停止
     */
    private void updTestPoingStat()
    {
        // Writes through its own JDBC connection to the H2 file database under the user directory;
        // auto_server=true lets other processes open the same file.
        String path = FileUtil.getUserDir() + "/" + UniKitResourceUtil.getResourceValue("db.dir");
        Connection conn = null;
        PreparedStatement ps = null;
        try
        {
            conn = DriverManager.getConnection("jdbc:h2:file:" + path + "/wtt;auto_server=true",
                dbuser, dbpassword);
            conn.setAutoCommit(false);
            // The subquery finds the test object through the record's STR_OBJECT_ID, so only the
            // object of the current record gets status "4".
            String updTestPointSql =
                "UPDATE TBL_TESTER_TEST_OBJECT SET STR_STATUS = ?  "
                    + "WHERE ID = (SELECT STR_OBJECT_ID  "
                    + "FROM TBL_TESTER_TEST_RECORD WHERE ID = ?)";
            ps = conn.prepareStatement(updTestPointSql);
            // 测试点的最新测试结果为：中断
            ps.setString(1, "4");
            ps.setString(2, this.testingRecordId);
            ps.execute();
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
            // Closes in the finally as well, so the statement and connection are released when
            // execution or commit throws.
            try
            {
                if (null != ps)
                {
                    ps.close();
                }
            }
            catch (SQLException e1)
            {
                log.error("testResultPrco close failed.");
            }
            catch (Exception e1)
            {
                log.error("testResultPrco close failed.");
            }
            
            try
            {
                if (null != conn)
                {
                    conn.close();
                }
            }
            catch (SQLException e1)
            {
                log.error("testResultPrco close failed.");
            }
            catch (Exception e1)
            {
                log.error("testResultPrco close failed.");
            }
        }
    }
    
    /**
     * 当测试中断时，创建各测试项目结果合计数据
     */
    public void insTotalRsltByItem()
    {
        Iterator<Map.Entry<String, String>> its = rsltMap.entrySet().iterator();
        Map.Entry<String, String> entry = null;
        TestResultEntity entity = null;
        String result = "";
        while (its.hasNext())
        {
            entry = its.next();
            result = entry.getValue();
            // Only finished items, "2" or "3", get a "totalResult" row holding that status;
            // pending items get none.
            if ("2".equals(result) || "3".equals(result))
            {
                entity = new TestResultEntity();
                entity.setTestRecordId(testingRecordId);
                entity.setTestitemId(entry.getKey());
                entity.setName("totalResult");
                entity.setValue(entry.getValue());
                dbProc.insert("TestResultEntity.insertInfo", entity);
            }
        }
    }
    
    /**
     * 判断是否是当前的测试记录
     * 
     * @param recordId
     *            测试记录ID
     * @return true当前的测试记录；false非当前测试记录
     */
    public boolean isTestingRecord(String recordId)
    {
        if (StringUtil.isEmpty(recordId))
        {
            return false;
        }
        if (recordId.equals(this.testingRecordId))
        {
            // The id must be that of the current record, and the run must still be active: not
            // stopped, some item unfinished, executor running.
            if (!stopFlg && !isAllCompleted() && null != pool && !pool.isShutdown())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    
    /**
     * 判断当前测试是否被停止
     * 
     * @param recordId
     *            测试记录ID
     * @return true被停止了；false没有被停止
     */
    public boolean isStoped(String recordId)
    {
        if (StringUtil.isEmpty(recordId))
        {
            return false;
        }
        if (recordId.equals(this.testingRecordId))
        {
            if (!(testThreadList.isEmpty()))
            {
                // Only the first queued test's stop flag is read; stopTest sets the flag on all of
                // them together.
                return testThreadList.get(0).isStopFlg();
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    
    /**
     * 判断测试是否正在进行
     * 
     * @return true：测试已经开始但未结束；false：测试未开始，或已经结束
     */
    public boolean isTesting()
    {
        // Same activity check as isTestingRecord, plus firstTime, so it reports false before the
        // first run has been fully prepared.
        if (!stopFlg && !(isAllCompleted()) && null != pool && !(pool.isShutdown())
            && !firstTime)
        {
            return true;
        }
        return false;
    }
    
    /**
     * 将加密方式转换为页面显示的名称
     * 
     * @param code
     *            加密方式代码
     * @return 页面显示的名称
     */
    public String convEncryptToStr(String code)
    {
        // Codes "0" to "3" map to a display name; any other code, null included, gives an empty
        // string.
        String rtnstr = "";
        if ("1".equals(code))
        {
            rtnstr = "Shared";
        }
        else if ("2".equals(code))
        {
            rtnstr = "WPA";
        }
        else if ("0".equals(code))
        {
            rtnstr = "Open";
        }
        else if ("3".equals(code))
        {
            rtnstr = "802x1";
        }
        return rtnstr;
    }
    
    /*
     * 根据扫描到的信号设定加密算法，
     * 并将接入AP信息记录到数据库测试结果表中。
     */
    private void setCipherAlgorithm(List<SSIDInfoModel> ssidInfos)
        throws BusinessException
    {
        // Scans with the card stored in ProjectInfoGetter. An empty or null scan deletes the
        // record and throws networkfail.
        List<BssInfoDto> apList = SignalDetecter.getBssList(ProjectInfoGetter.getWirelessNicDto());
        if (null != apList && !apList.isEmpty())
        {
            String cipherAlgorithm = "";
            boolean exsit = false;
            StringBuffer msgParam = new StringBuffer();
            boolean errorFlg = false;
            // 需要存入接入AP信息
            List<TestResultEntity> entities = new ArrayList<TestResultEntity>();
            // 设置
            for (SSIDInfoModel ssidInfo : ssidInfos)
            {
                // 判断当前SSID是不是自动配网要测试的
                if (!ssidSubIdMap.containsKey(ssidInfo.getSsidSubId()))
                {
                    continue;
                }
                exsit = false;
                for (BssInfoDto bssInfo : apList)
                {
                    // Every scanned AP with the same SSID name adds result rows, but privacy is
                    // updated only on the first match, which exsit tracks.
                    if (ssidInfo.getSsidName().equals(bssInfo.getSsid()))
                    {
                        // WPA时，算法从扫描到的信号获取
                        if ("WPA".equals(ssidInfo
                            .getPrivacy())
                            && -1 < bssInfo.getPrivacy().indexOf("WPA")
                            && !exsit)
                        {
                            ssidInfo.setPrivacy(bssInfo.getPrivacy());
                        }
                        else if (!exsit)
                        {
                            // Otherwise the second "-" segment of the scanned privacy is appended,
                            // so a scanned "A-B" turns "Open" into "Open-B". The scanned string
                            // must contain a "-".
                            cipherAlgorithm = bssInfo.getPrivacy().split("-")[1];
                            ssidInfo.setPrivacy(ssidInfo.getPrivacy() + "-" + cipherAlgorithm);
                        }
                        compileEntities(entities, ssidInfo, bssInfo);
                        exsit = true;
                    }
                }
                if (!exsit)
                {
                    errorFlg = true;
                    // Names of SSIDs with no scanned match are joined with commas for the error
                    // message.
                    msgParam.append(ssidInfo.getSsidName());
                    msgParam.append(",");
                }
            }
            // Rows of the SSIDs that did match are inserted before an unmatched SSID deletes the
            // record and throws.
            insertApInfo(entities);
            // SSID匹配失败。
            if (errorFlg)
            {
                String strParam = msgParam.toString();
                deleteQuickTestRecord(testingRecordId, dbProc);
                String[] args = new String[1];
                // Drops the trailing comma, so "a,b," becomes "a,b".
                args[0] = strParam.substring(0, strParam.length() - 1);
                throw new BusinessException("wtt.util.testutil.message.nomatchsignal", args);
            }
        }
        else
        {
            deleteQuickTestRecord(testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.networkfail", null);
        }
    }
    
    /**
     * 制作接入AP的信道和工作模式结果数据
     * 
     * @param entities
     *            结果列表
     * @param ssidInfo
     *            SSID信息
     * @param bssInfo
     *            扫描到的AP信息
     */
    private void compileEntities(List<TestResultEntity> entities, SSIDInfoModel ssidInfo,
        BssInfoDto bssInfo)
    {
        TestResultEntity entity = null;
        // Builds two rows for test item "50" for one access point: its channel and its 802.11
        // mode.
        String netType = setApInfo(bssInfo);
        entity = new TestResultEntity();
        entity.setTestRecordId(testingRecordId);
        entity.setTestitemId("50");
        entity.setSsid(ssidInfo.getSsidName());
        entity.setBssid(bssInfo.getBssid());
        entity.setSubTplId("");
        entity.setReference("");
        entity.setName("apChannel");
        // A secondary channel greater than 0 is shown next to the primary one, e.g. 36 and 40 give
        // "36 + 40"; otherwise only the primary channel is stored.
        if (bssInfo.getSecondaryChannel() > 0)
        {
            entity.setValue(bssInfo.getChannel() + " + " + bssInfo.getSecondaryChannel());
        }
        else
        {
            entity.setValue(String.valueOf(bssInfo.getChannel()));
        }
        entity.setValueType("2");
        entities.add(entity);
        
        entity = new TestResultEntity();
        entity.setTestRecordId(testingRecordId);
        entity.setTestitemId("50");
        entity.setSsid(ssidInfo.getSsidName());
        entity.setBssid(bssInfo.getBssid());
        entity.setSubTplId("");
        entity.setReference("");
        entity.setName("apNetType");
        entity.setValue(netType);
        entity.setValueType("1");
        entities.add(entity);
    }
    
    /*
     * 根据速率判断工作模式
     */
    private String setApInfo(BssInfoDto bssInfo)
    {
        String rates = bssInfo.getRates();
        boolean type81a = false;
        boolean type81b = false;
        boolean type81g = false;
        boolean type81n = false;
        // Rates are comma separated and empty pieces are skipped. Map lookups use
        // BigDecimal.equals, which compares scale, so "6" matches new BigDecimal(6) but "6.0" does
        // not.
        String[] rateArray = rates.split(",");
        Map<BigDecimal, String> rateMap = new HashMap<BigDecimal, String>();
        for (String rate : rateArray)
        {
            if (!StringUtil.isEmpty(rate))
            {
                rateMap.put(new BigDecimal(rate), null);
                // 判断n模式
                if (0 > new BigDecimal(54).compareTo(new BigDecimal(rate)))
                {
                    type81n = true;
                }
            }
        }
        // 判断b模式
        if (rateMap.containsKey(new BigDecimal("5.5")))
        {
            type81b = true;
        }
        if (rateMap.containsKey(new BigDecimal(6)))
        {
            // 判断g还是a
            if (rateMap.containsKey(BigDecimal.ONE))
            {
                type81g = true;
            }
            else
            {
                type81a = true;
            }
        }
        // 以上都不满足，不支持。
        if (!type81a && !type81b && !type81g && !type81n)
        {
            // Rates that match no mode give an empty string instead of a bare "802.11".
            return "";
        }
        return getNetTypeStr(type81a, type81b, type81g, type81n);
    }
    
    /*
     * 返回模式字符串
     */
    private String getNetTypeStr(boolean type81a, boolean type81b, boolean type81g, boolean type81n)
    {
        // Letters are appended in the fixed order a, b, g, n after "802.11".
        StringBuffer ab = new StringBuffer("802.11");
        if (type81a)
        {
            ab.append('a');
        }
        if (type81b)
        {
            ab.append('b');
        }
        if (type81g)
        {
            ab.append('g');
        }
        if (type81n)
        {
            ab.append('n');
        }
        return ab.toString();
    }
    
    /**
     * Deletes the raw data for a record and then the record itself, using the given DAO because
     * dbProc may not be set yet. An empty id does nothing.
     */
    private void deleteQuickTestRecord(String recordId, IBaseDao daoProc)
    {
        if (StringUtil.isEmpty(recordId))
        {
            return;
        }
        List<String> list = new ArrayList<String>();
        list.add(recordId);
        daoProc.delete("TestRawdataBasicEntity.deleteRawdataBasicByRecordIds", list);
        daoProc.delete("TestRecordEntity.deleteHistoryRecordById", recordId);
    }
    
    /**
     * Returns the live map shared with the running tests, not a copy.
     */
    public Map<String, String> getRsltMap()
    {
        return rsltMap;
    }

    /**
     * Getter method for  : testingRecordId
     *
     * @return testingRecordId
     */
    public String getTestingRecordId()
    {
        return testingRecordId;
    }
}
