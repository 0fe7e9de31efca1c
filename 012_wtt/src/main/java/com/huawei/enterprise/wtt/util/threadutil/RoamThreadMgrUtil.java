/*
 * Runs a roaming test for one test record as two pooled tasks, an RSSI task and a ping task,
 * through one shared instance. startRoamTest loads the template parameters from the database,
 * checks that the template is marked complete, finds the wireless NIC and connects it to the
 * target SSID, then submits both tasks to a two-thread pool. If any step fails, it deletes the
 * record it was given and throws a BusinessException. Later calls act on the same state:
 * setRoamDelayTime passes roaming events to the tasks, stopRoam stops them and writes a final
 * status to the record, and cancelRoam stops them and deletes the record.
 */
package com.huawei.enterprise.wtt.util.threadutil;

import com.huawei.enterprise.unikit.common.base.dao.IBaseDao;
import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.wtt.common.model.TestRecordEntity;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.aprelate.ApRelate;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;
import com.huawei.enterprise.wtt.util.testutil.common.BaseTest;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;
import com.huawei.enterprise.wtt.util.testutil.roamtest.roamping.RoamPing;
import com.huawei.enterprise.wtt.util.testutil.roamtest.roamrssi.RoamRssi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 漫游测试线程(RSSI测试线程，漫游时延测试线程)管理类
 */
public final class RoamThreadMgrUtil {
    /**
     * Singleton service class
     */
    private static class InstanceHolder {
        /**
         * The holder class is initialised only when getInstance first touches it, and JVM class
         * initialisation makes sure exactly one instance is created.
         */
        static final RoamThreadMgrUtil INSTANCE = new RoamThreadMgrUtil();
    }

    // 漫游测试线程池
    private static ExecutorService pool = Executors.newFixedThreadPool(2);

    private static UniKitLog log = new UniKitLog(RoamThreadMgrUtil.class);

    /**
     * 是否尚未启动过漫游测试，true:未启动过,false:已启动过
     */
    private static boolean firstTime = true;

    // 正在测试的记录ID
    private String testingRecordId;

    // 漫游的线程是否停止
    private boolean stop = false;

    // 漫游的测试线程
    private List<BaseTest> testThreadList = new ArrayList<BaseTest>();

    // 数据库操作
    private IBaseDao dbProc;

    /**
     * 私有构造函数，覆盖默认构造函数
     */
    private RoamThreadMgrUtil() {
        super();
    }

    /**
     * 取得单例对象的方法
     * 
     * @return RoamThreadMgrUtil
     */
    public static RoamThreadMgrUtil getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 开始漫游测试
     * 
     * @param tplId
     *            模板ID
     * @param testRecordId
     *            记录ID
     * @param daoImpl
     *            数据库处理句柄
     * @throws BusinessException
     *             业务异常
     */
    public void startRoamTest(String tplId, String testRecordId, IBaseDao daoImpl) throws BusinessException {
        // Both IDs must be non-empty. Otherwise the else branch deletes the record (a no-op if the
        // record ID is empty) and throws.
        if (!StringUtil.isEmpty(tplId) && !StringUtil.isEmpty(testRecordId)) {
            // 上一次漫游测试未停止时不允许启动新的测试
            if (!this.stop && !RoamThreadMgrUtil.firstTime && !TestThreadMgrUtil.getInstance().isTesting()) {
                // This guard trips only after an earlier start has succeeded (firstTime false) and
                // has not been stopped, and only while TestThreadMgrUtil reports no test running.
                // The new record is deleted before the throw.
                this.deleteQuickTestRecord(testRecordId, daoImpl);
                throw new BusinessException("wtt.util.testutil.message.emptyparam", null);
            }
            // These fields are set before any validation because validaterParam, connectSsid and
            // getConnBssid read them to delete the record when they fail.
            this.dbProc = daoImpl;
            this.testingRecordId = testRecordId;
            // 如果该线程池关闭了则重新创建一个
            if (RoamThreadMgrUtil.pool.isShutdown()) {
                // stopProc shuts the pool down with shutdownNow, and a shut-down executor cannot
                // take new tasks, so a fresh pool with one thread per task is created here.
                RoamThreadMgrUtil.pool = Executors.newFixedThreadPool(2);
            }
            // 取得模板测试参数信息
            TestitemParameterEntity paramEntity = new TestitemParameterEntity();
            paramEntity.setTplId(tplId);
            // The parameters are looked up by template ID, with the test item ID fixed to "00".
            paramEntity.setTestitemId("00");
            List<TestitemParameterEntity> testitemParams =
                    daoImpl.queryForList("TestitemParameterEntity.queryRoamParamExist", paramEntity);
            // 验证参数是否存在，模板是否完整
            this.validaterParam(testitemParams);
            // 准备参数信息
            Map<String, Object> params = this.perpareParams(testitemParams);
            // 连接被测AP
            this.connectSsid(params);
            // 初始化状态变量
            RoamThreadMgrUtil.firstTime = false;
            // firstTime and stop are reset only after validation and the AP connection succeed. A
            // start that throws before this point leaves both flags unchanged, so isTesting and
            // isTestingRecord keep their earlier answers.
            this.stop = false;
            // 添加漫游测试线程
            this.addRoamThread(params);
        } else {
            // This branch is reached when the template ID or the record ID is empty.
            this.deleteQuickTestRecord(testRecordId, daoImpl);
            throw new BusinessException("wtt.util.testutil.message.emptyparam", null);
        }
    }

    /**
     * 验证是否存在参数模板效性
     * 
     * @param testitemParams
     *            测试参数模板
     * @throws BusinessException
     *             业务异常
     */
    private void validaterParam(List<TestitemParameterEntity> testitemParams) throws BusinessException {
        // A null or empty parameter list counts as an incomplete template.
        if (null != testitemParams && !testitemParams.isEmpty()) {
            for (TestitemParameterEntity entity : testitemParams) {
                // 参数模板不完整,不能进行配置,则删除之前插入的测试记录
                if ("setComplete".equals(entity.getName())
                        && !"1".equals(entity.getValue())) {
                    // Any entry named setComplete whose value is not "1" rejects the template. If
                    // the template has no setComplete entry at all, validation passes.
                    this.deleteQuickTestRecord(this.testingRecordId, dbProc);
                    throw new BusinessException("wtt.util.testutil.message.incomptpl", null);
                }
            }
        } else {
            // 参数模板不完整,不能进行配置,则删除之前插入的测试记录
            this.deleteQuickTestRecord(this.testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.incomptpl", null);
        }
    }

    /**
     * 添加漫游测试线程，运行测试记录
     * 
     * @param params
     *            漫游参数
     */
    private void addRoamThread(Map<String, Object> params) {
        // The list is cleared so that stopProc, isTesting and setRoamDelayTime reach only this
        // run's tasks.
        this.testThreadList.clear();
        // RSSI测试线程
        RoamRssi roamRssi = new RoamRssi();
        // 初始化参数，该方法不启动线程，由线程池启动
        roamRssi.prepareTest(null, params, this.testingRecordId, null);
        this.testThreadList.add(roamRssi);
        // Each task is added to the list before it is submitted. The pool has two threads, so the
        // RSSI and ping tasks run at the same time.
        RoamThreadMgrUtil.pool.submit(roamRssi);
        // 漫游时延测试线程
        RoamPing roamPing = new RoamPing();
        // 初始化参数，该方法不启动线程，由线程池启动
        roamPing.prepareTest(null, params, this.testingRecordId, null);
        this.testThreadList.add(roamPing);
        RoamThreadMgrUtil.pool.submit(roamPing);
    }

    /**
     * 连接被测AP
     * 
     * @param params
     *            测试参数
     * @throws BusinessException
     *             业务异常
     */
    private void connectSsid(Map<String, Object> params) throws BusinessException {
        EnCoder en = new EnCoder();
        // 初始化SSID连接参数
        SSIDInfoModel ssidInfo = new SSIDInfoModel();
        // SSID名称
        ssidInfo.setSsidName((String) params.get("ssidName"));
        // An empty SSID name is treated as an incomplete template.
        if (ssidInfo.getSsidName().isEmpty()) {
            // 参数模板不完整,不能进行配置,则删除之前插入的测试记录
            this.deleteQuickTestRecord(this.testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.incomptpl", null);
        }
        // 加密方式（需转化）
        ssidInfo.setPrivacy(TestThreadMgrUtil.getInstance().convEncryptToStr(
                (String) params.get("encrypt")));
        // 用户名
        ssidInfo.setUserName((String) params.get("encryptUsername"));
        // 密码（需解密码）
        String encryPwd = (String) params.get("encryptPassword");
        // The stored password values are passed through EnCoder.decodePWS before being set on the
        // connection model.
        ssidInfo.setPassword(en.decodePWS(encryPwd));
        // 认证方式
        ssidInfo.setAuthen((String) params.get("authen"));
        // 认证用户名
        ssidInfo.setAuthenUsername((String) params.get("authenUsername"));
        // 认证密码（需解密码）
        String authenPwd = (String) params.get("authenPassword");
        ssidInfo.setAuthenPassword(en.decodePWS(authenPwd));
        // 认证URL
        ssidInfo.setAuthenURL((String) params.get("authenURL"));
        // The same ssidInfo object is placed in params and then changed by getConnBssid (privacy
        // and BSSID). Because addRoamThread runs afterwards, the tasks see those updated values.
        params.put("SSIDPARAM", ssidInfo);
        // 获取无线网卡列表，最多尝试3次
        List<WirelessNicDto> networkCardList = new ArrayList<WirelessNicDto>();
        // The NIC list is read up to three times, with a one-second pause after each empty or null
        // result. The loop stops at the first non-empty list.
        for (int i = 0; i < 3; i++) {
            networkCardList = SignalDetecter.getNicList();
            if (null != networkCardList && !networkCardList.isEmpty()) {
                break;
            }
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the retry loop carries on.
                log.error("Thread sleep fail!!!", e);
            }
        }
        boolean scanedNic = false;
        if (null != networkCardList && !networkCardList.isEmpty()) {
            for (WirelessNicDto nicDto : networkCardList) {
                // The NIC is chosen by comparing its MAC with the template's networkCardValue
                // parameter.
                if (nicDto.getMac().equals((String) params.get("networkCardValue"))) {
                    params.put("NETCARDPARAM", nicDto);
                    scanedNic = true;
                    break;
                }
            }
        }
        // The no-match case is checked before the NIC count. So two NICs with no match report
        // networknotexist, and two NICs with a match report spilthnetcard.
        if (!scanedNic) {
            // 无法获取无线网卡，则删除之前插入的测试记录
            this.deleteQuickTestRecord(this.testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.networknotexist", null);
        } else if (1 < networkCardList.size()) {
            // 当前只支持单网卡
            this.deleteQuickTestRecord(this.testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.spilthnetcard", null);
        } else {
            // A single matching NIC is stored in ProjectInfoGetter, and getConnBssid scans through
            // it next.
            ProjectInfoGetter.setWirelessNicDto((WirelessNicDto) params.get("NETCARDPARAM"));
        }
        // 连接被测AP
        this.getConnBssid(ssidInfo);
    }

    /**
     * 获取连接的AP的Bssid
     * 
     * @param ssidInfo
     *            SSID信息
     * @throws BusinessException
     *             业务异常
     */
    private void getConnBssid(SSIDInfoModel ssidInfo) throws BusinessException {
        // The SSID name is passed as the argument of the no-match message.
        String[] args = {ssidInfo.getSsidName()};
        // 扫描周边AP
        List<BssInfoDto> apList = SignalDetecter.getBssList(ProjectInfoGetter.getWirelessNicDto());
        // An empty or null scan result fails with networkfail.
        if (null != apList && !apList.isEmpty()) {
            // 对匹配到的SSID修正加密方式
            boolean signal = false;
            for (BssInfoDto dto : apList) {
                // Only the first scanned AP whose SSID equals the template's SSID is used to
                // adjust the privacy string.
                if (ssidInfo.getSsidName().equals(dto.getSsid())) {
                    signal = true;
                    // 对WPA/WPA2加密方式的修正
                    if ("WPA".equals(ssidInfo.getPrivacy())
                            && -1 < dto.getPrivacy().indexOf("WPA")) {
                        // When the template privacy is exactly "WPA" and the scanned privacy
                        // contains "WPA", the scanned value replaces it entirely.
                        ssidInfo.setPrivacy(dto.getPrivacy());
                    } else {
                        // 追加扫描到的加密算法
                        String cipherAlgorithm = dto.getPrivacy().split("-")[1];
                        // Otherwise the scanned text after the first hyphen is appended: privacy
                        // "P" with scanned "X-Y" becomes "P-Y". A scanned value with no hyphen
                        // makes index 1 throw ArrayIndexOutOfBoundsException.
                        ssidInfo.setPrivacy(ssidInfo.getPrivacy() + "-"
                                + cipherAlgorithm);
                    }
                    break;
                }
            }
            // 设置连接AP的标记
            ProjectInfoGetter.setDoApConnect(true);
            if (!signal) {
                this.deleteQuickTestRecord(this.testingRecordId, dbProc);
                throw new BusinessException("wtt.util.testutil.message.nomatchsignal", args);
            }
            // 等待AP连接
            try {
                // The connection is checked after a fixed two-second wait.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                log.info("Thread sleep fail");
            }
            // 校验是否已经成功连上该AP
            boolean apConflg = ApRelate.isApConnect(ssidInfo);
            if (apConflg) {
                // The BSSID is taken from ProjectInfoGetter, not from the scan list.
                ssidInfo.setBssid(ProjectInfoGetter.getConnectEdApBssid());
            } else {
                this.deleteQuickTestRecord(this.testingRecordId, dbProc);
                throw new BusinessException("wtt.util.testutil.message.apunconnect", null);
            }
        } else {
            this.deleteQuickTestRecord(this.testingRecordId, dbProc);
            throw new BusinessException("wtt.util.testutil.message.networkfail", null);
        }
    }

    /**
     * 准备测试参数
     * 
     * @param testitemParams
     *            模板参数
     * @return Map<String, Object> 测试参数
     */
    private Map<String, Object> perpareParams(List<TestitemParameterEntity> testitemParams) {
        Map<String, Object> params = new HashMap<String, Object>();
        for (TestitemParameterEntity entity : testitemParams) {
            // If two entries share a name, the later one overwrites the earlier.
            params.put(entity.getName(), entity.getValue());
        }
        return params;
    }

    /**
     * 停止漫游的线程
     */
    public void stopRoam() {
        // 2:成功
        String roamRslt = "2";
        // 停止所有线程
        this.stopProc();
        // 查询漫游测试结果
        List<TestResultEntity> resultList =
                this.dbProc.queryForList("TestResultEntity.getRoamResult", this.testingRecordId);
        // 根据各个子漫游测试线程的结果确定测试记录状态
        if (null != resultList && !resultList.isEmpty()) {
            // 结果数不少于漫游测试项数时才汇总各测试线程的结果
            if (resultList.size() >= 2) {
                // With two or more results, the first result that is empty or "2" sets "2" and
                // ends the loop. "3" holds only if every result is non-empty and not "2". For
                // example, ["3","2"] gives "2" and ["4","5"] gives "3". With fewer than two
                // results, or none, the status stays "2".
                String result = "";
                for (TestResultEntity entity : resultList) {
                    result = entity.getValue();
                    if (!StringUtil.isEmpty(result) && !"2".equals(result)) {
                        roamRslt = "3";
                    } else {
                        roamRslt = "2";
                        break;
                    }
                }
            } else {
                roamRslt = "2";
            }
        }
        // 更新测试记录状态
        TestRecordEntity updEntity = new TestRecordEntity();
        // The status string is stored as an int, so it must stay numeric.
        updEntity.setStat(Integer.parseInt(roamRslt));
        updEntity.setId(this.testingRecordId);
        // stopProc runs before the query, so the tasks have already been flagged to stop when
        // their results are read and summarised.
        this.dbProc.update("TestRecordEntity.updateRecordStat", updEntity);
        // 清除记录ID
        this.testingRecordId = "";
    }

    /**
     * 取消漫游测试
     */
    public void cancelRoam() {
        // 停止所有线程
        this.stopProc();
        // 删除记录
        if (!StringUtil.isEmpty(this.testingRecordId)) {
            // 删除测试记录及原始数据
            this.deleteQuickTestRecord(this.testingRecordId, dbProc);
            // Beyond what deleteQuickTestRecord removes, cancel also deletes the detailed raw
            // data. testingRecordId is not cleared here, unlike in stopRoam.
            this.dbProc.delete("TestRawdataDetailEntity.deleteRawdataDetailByRecordId", this.testingRecordId);
        }
    }

    /**
     * 停止所有漫游测试线程
     */
    private void stopProc() {
        if (!testThreadList.isEmpty()) {
            for (BaseTest baseTest : this.testThreadList) {
                // Each task's stop flag is set first, so a task that checks the flag can finish
                // its own loop.
                baseTest.setStopFlg(true);
            }
        }
        // 主线程停止
        this.stop = true;
        // 中断线程池中的线程
        if (null != RoamThreadMgrUtil.pool && !RoamThreadMgrUtil.pool.isShutdown()) {
            // shutdownNow interrupts threads that are running and drops tasks that have not
            // started. The stop flags set above cover tasks that do not react to interruption.
            RoamThreadMgrUtil.pool.shutdownNow();
        }
    }

    /**
     * 是否正在测试，false表示否，true表示是
     * 
     * @return boolean 是否正在测试
     */
    public boolean isTesting() {
        // A single task with its stop flag set makes this return false, even while the stop field
        // is still false.
        if (null != this.testThreadList && !this.testThreadList.isEmpty()) {
            for (BaseTest bt : this.testThreadList) {
                if (bt.isStopFlg()) {
                    return false;
                }
            }
        }
        // Before the first successful start, or after a stop, this returns false.
        return !this.stop && !RoamThreadMgrUtil.firstTime;
    }

    /**
     * 是否有记录在测试，false表示否，true表示是
     * 
     * @param recordId
     *            测试记录ID
     * @return boolean true 正在测试记录
     */
    public boolean isTestingRecord(String recordId) {
        // An empty ID never matches, even if the stored record ID is also empty.
        if (StringUtil.isEmpty(recordId)) {
            return false;
        }
        // This is true only for the current record, while the run has been started and not
        // stopped.
        return recordId.equals(this.testingRecordId) && !this.stop && !RoamThreadMgrUtil.firstTime;
    }

    /**
     * 将漫游事件通知给各漫游测试线程
     * 
     * @param roamEvent
     *            漫游事件
     */
    public void setRoamDelayTime(EventAlarmType roamEvent) {
        if (null != testThreadList && !testThreadList.isEmpty()) {
            for (BaseTest bt : this.testThreadList) {
                // Tasks are reached by their concrete type: RSSI tasks receive the event as a roam
                // delay and ping tasks as a ping failure. Tasks of any other type are skipped.
                if (bt instanceof RoamRssi) {
                    ((RoamRssi) bt).setRoamDelay(roamEvent);
                } else if (bt instanceof RoamPing) {
                    ((RoamPing) bt).setRoamPingFail(roamEvent);
                }
            }
        }
    }

    /**
     * 删除一条测试历史记录及其结果
     * 
     * @param recordId
     *            记录ID
     * @param daoProc
     *            数据库操作
     */
    private void deleteQuickTestRecord(String recordId, IBaseDao daoProc) {
        // Every failure path calls this, and the record ID may still be empty then.
        if (StringUtil.isEmpty(recordId)) { // 记录id为空，无需删除
            return;
        }
        List<String> list = new ArrayList<String>();
        // The raw-data delete takes a list of IDs, so the single ID is wrapped in one.
        list.add(recordId);
        // 删除原始数据
        daoProc.delete("TestRawdataBasicEntity.deleteRawdataBasicByRecordIds", list);
        // The raw data is deleted before the record itself.
        daoProc.delete("TestRecordEntity.deleteHistoryRecordById", recordId); // 删除记录
    }

    /**
     * 获取正在测试的记录ID
     * 
     * @return String 正在测试的记录ID
     */
    public String getTestingRecordId() {
        return this.testingRecordId;
    }
}
