/*
 * Holds the shared constants of the tool: status and flag codes kept as short numeric strings,
 * test item ids with the parameter names each item uses, map and JSON keys, message lookup keys,
 * SQL statement ids, chart sizes, and small text pieces for building paths, file names and JSON.
 * The class declares only public static final fields and no methods, so callers read values
 * directly and there is no state or call order to respect. Codes are compared as strings, so "3"
 * and "03" differ even where both name the same item. Many groups reuse the same text ("1", "2",
 * "testNum", "ssidName"), so a value has meaning only together with the group or map it came from.
 * The string and primitive fields are constant expressions that Java copies into each using class,
 * so a changed value reaches other classes only when they are built again.
 */
package com.huawei.enterprise.wtt.common.constants;

/**
 * Common constants class<br/>
 * All constants about WTT tool must be written in this class
 * 
 */
public class WttConstants
{
    /*-------------------------------------------
     * encoding file
     *-------------------------------------------*/
    
    /*--execute test item log(result success)--*/
    public static final String ITEM_TEST_LOG_SUCESS = "0";
    
    /*--execute test item log(result failure)--*/
    public static final String ITEM_TEST_LOG_FAIL = "1";
    
    /*--execute test item log(punch)--*/
    public static final String VALUE_NUMBER_ZERO = "0";
    
    /*--TEST_PARAM_MST: VALUE_TYPE_VALUE--*/
    public static final String VALUE_TYPE_STRING = "1";
    
    /*--TEST_PARAM_MST: VALUE_TYPE_INTEGER--*/
    public static final String VALUE_TYPE_INTEGER = "2";
    
    /*--template_mst: default template--*/
    public static final String DEFAULT_TEMPLATE = "0";
    
    /*--template_mst: user template--*/
    public static final String USER_TEMPLATE = "1";
    
    /*--template_mst: node default template--*/
    public static final String NODE_DEFAULT_TEMPLATE = "2";
    
    /*--template_mst: range default template--*/
    public static final String RANGE_DEFAULT_TEMPLATE = "3";
    
    /*--template_mst: TEMPLATE_TYPE_NODETEST--*/
    public static final String TEMPLATE_TYPE_NODETEST = "0";
    
    /*--template_mst: TEMPLATE_TYPE_RANGETEST--*/
    public static final String TEMPLATE_TYPE_RANGETEST = "1";
    
    /*--template_mst: TEMPLATE_TYPE_QUICKTEST--*/
    public static final String TEMPLATE_TYPE_QUICKTEST = "2";
    
    /*--template_mst: default status--*/
    public static final String TEMPLATE_TYPE_DEFAULT = "1";
    
    /*--template_mst: not default status--*/
    public static final String TEMPLATE_TYPE_UNDEFAULT = "0";
    
    /*--subId--*/
    public static final int DEFAULT_SUB_ID = 0;
    
    /*--Test Item--ID--*/
    
    /*--00-AP参数合法性检测--*/
    public static final String AP_PARAM_VALID = "00";
    
    /*--01-信号质量测试--*/
    public static final String RSSI_SNR_TEST = "01";
    
    /*--02-AP关联性测试--*/
    public static final String AP_RELATE_TEST = "02";
    
    /*--03-DHCP测试--*/
    public static final String DHCP_TEST = "03";
    
    /*--04-MAC认证测试--*/
    public static final String MAC_AUTH_TEST = "04";
    
    /*--05-门户认证测试--*/
    public static final String PW_AUTH_TEST = "05";
    
    /*--06-掉线率测试--*/
    public static final String PW_LOSE_TEST = "06";
    
    /*--07-网络延迟测试--*/
    public static final String PING_TEST = "07";
    
    /*--08-网页浏览测试--*/
    public static final String WEB_BROWER_TEST = "08";
    
    /*--09-HTTP下载测试--*/
    public static final String HTTP_DOWNLOAD_TEST = "09";
    
    /*--10-FTP下载测试--*/
    public static final String FTP_DOWNLOAD_TEST = "10";
    
    /*--11-FTP上传测试--*/
    public static final String FTP_UPLOAD_TEST = "11";
    
    /*--12-邮件收发测试--*/
    public static final String EMAIL_TEST = "12";
    
    /*--13-无线KPI采集--*/
    public static final String AC_KPI_COLLECT = "13";
    
    /*--14-SSID设置--*/
    public static final String SSID_SET = "14";
    
    /*--Range Test--ID--*/
    
    /*--00-漫游一致性测试--*/
    public static final String RANGE_TEST_SET = "00";
    
    /*--TEST_PARAM_SET--*/
    
    /*--00-AP参数合法性检测--*/
    
    /*--00_0000-信道--*/
    public static final String AP_PARAM_VALID_CHANNEL = "channel";
    
    /*--00_0002-RSSI范围--*/
    public static final String AP_PARAM_VALID_RSSI = "rssi";
    
    /*--00_0003-BSSID--*/
    public static final String AP_PARAM_VALID_BSSID = "bssid";
    
    /*--00_0004-SSID--*/
    public static final String AP_PARAM_VALID_SSID = "ssid";
    
    /*--00_0005-上行速率--*/
    public static final String AP_PARAM_VALID_SPEED = "speed";
    
    /*--00_0006-加密类型--*/
    public static final String AP_PARAM_VALID_ENCRYPT_MODEL = "encryptModel";
    
    /*--00_0007-IP地址段--*/
    public static final String AP_PARAM_VALID_IP_POOL = "ipPool";
    
    /*--01-信号质量测试--*/
    
    /*--01_0000-测试时间--*/
    public static final String RSSI_SNR_TEST_TESTTIME = "testTime";
    
    /*--01_0001-信号阀值--*/
    public static final String RSSI_SNR_TEST_MIN_RSSI = "minRssi";
    
    /*--01_0002-信号上限--*/
    public static final String RSSI_SNR_TEST_MAX_RSSI = "maxRssi";
    
    /*--01_0003-最大SF扰动值--*/
    public static final String RSSI_SNR_TEST_MAX_SF_DISTURB = "maxSFDisturb";
    
    /*--01_0004-最大NF扰动值--*/
    public static final String RSSI_SNR_TEST_MAX_NF_DISTURB = "maxNFDisturb";
    
    /*--01_0005-最小信号比较扰动值--*/
    public static final String RSSI_SNR_TEST_MIN_SIGNAL_DISTURB = "minSignalDistComp";
    
    /*--01_0006-最大关联波动值--*/
    public static final String RSSI_SNR_TEST_MAX_WAVE_VALUE = "maxWaveValue";
    
    /*--02-AP关联性测试--*/
    
    /*--02_0000-测试次数--*/
    public static final String AP_RELATE_TEST_TESTNUM = "testNum";
    
    /*--02_0001-测试间隔--*/
    public static final String AP_RELATE_TEST_TEST_INTERVAL = "testInterval";
    
    /*--02_0002-最大关联时间--*/
    public static final String AP_RELATE_TEST_MAX_RELATE_TIME = "maxRelateTime";
    
    /*--02_0003-最低关联成功百分比--*/
    public static final String AP_RELATE_TEST_RELATE_SUCCEED = "relateSucceed";
    
    /*--03-DHCP测试--*/
    
    /*--bssid--*/
    public static final String BSSID_NAME = "bssidName";
    
    /*--dhcpResultSucess--*/
    public static final String DHCP_RESULT_SUCCESS = "dhcpResultSucess";
    
    /*--dhcpResultDelay--*/
    public static final String DHCP_RESULT_DELAY_TIME = "dhcpResultDelay";
    
    /*--dhcp result test count--*/
    public static final String DHCP_RESULT_TEST_COUNT = "relateSucceed";
    
    /*--dhcpSucessNum--*/
    public static final String DHCP_SUCCESS_NUM = "dhcpSucessNum";
    
    /*--dhcpFailNum--*/
    public static final String DHCP_FAIL_NUM = "dhcpFailNum";
    
    /*--dhcpResult--*/
    public static final String DHCP_RESULT = "dhcpResult";
    
    /*--bssid--*/
    public static final String SSID_AND_BSSID = "ssidAndBssid";
    
    /*--03_0000-测试次数--*/
    public static final String DHCP_TEST_TESTNUM = "testNum";
    
    /*--03_0001-测试间隔--*/
    public static final String DHCP_TEST_TEST_INTERVAL = "testInterval";
    
    /*--03_0002-租约时间--*/
    public static final String DHCP_TEST_LEASE_TIME = "leaseTime";
    
    /*--03_0003-DHCP租约时间--*/
    
    /*--04_0000-天--*/
    public static final String DHCP_TEST_LEASE_TIME_DAY = "day";
    
    /*--04_0000-小时--*/
    public static final String DHCP_TEST_LEASE_TIME_HOUR = "hour";
    
    /*--04_0000-分--*/
    public static final String DHCP_TEST_LEASE_TIME_MINUTE = "minute";
    
    /*--04_0000-秒--*/
    public static final String DHCP_TEST_LEASE_TIME_SECOND = "second";
    
    /*--最大关联时间--*/
    public static final String DHCP_TEST_GET_MAXRELATETIME = "maxIPGetRelateTime";
    
    /*--最小关联时间--*/
    public static final String DHCP_TEST_GET_MINRELATETIME = "minIPGetMinRelateTime";
    
    /*--平均关联时间--*/
    public static final String DHCP_TEST_GET_AVGRELATETIME = "avgIPGetRelateTime";
    
    /*--关联率--*/
    public static final String DHCP_TEST_GET_SUCCEED = "getSucceed";
    
    /*--04-MAC认证测试--*/
    
    /*--04_0000-测试次数--*/
    public static final String MAC_AUTH_TEST_TESTNUM = "testNum";
    
    /*--04_0001-最低测试成功百分比--*/
    public static final String MAC_AUTH_TEST_SUCCEED = "succeed";
    
    /*--04_0002-测试服务器地址--*/
    public static final String MAC_AUTH_TEST_PINT_TEST_SERVER = "pingTestServer";
    
    /*--05-门户认证测试--*/
    
    /*--05_0000-测试次数--*/
    public static final String PW_AUTH_TEST_TESTNUM = "testNum";
    
    /*--05_0001-跳转响应时间--*/
    public static final String PW_AUTH_TEST_JUMP_OVERTIME = "jumpOvertime";
    
    /*--05_0002-跳转成功百分比--*/
    public static final String PW_AUTH_TEST_JUMP_SUCCEED = "jumpSucceed";
    
    /*--05_0003-显示认证时间--*/
    public static final String PW_AUTH_TEST_SHOW_OVERTIME = "showOvertime";
    
    /*--05_0004-保持认证时间--*/
    public static final String PW_AUTH_TEST_LOG_KEEPTIME = "logKeepTime";
    
    /*--05_0005-登录响应时间--*/
    public static final String PW_AUTH_TEST_LOG_OVERTIME = "logOvertime";
    
    /*--05_0006-登录成功率--*/
    public static final String PW_AUTH_TEST_LOG_SUCCEED = "logSucceed";
    
    /*--05_0007-退出响应时间--*/
    public static final String PW_AUTH_TEST_LEAVE_OVERTIME = "leaveOvertime";
    
    /*--05_0008-退出成功率--*/
    public static final String PW_AUTH_TEST_LEAVE_SUCCEED = "leaveSucceed";
    
    /*--06-掉线率测试--*/
    
    /*--06_0000-监控时间--*/
    public static final String PW_LOSE_TEST_MONITOR_TIME = "monitorTime";
    
    /*--06_0001-最大掉线次数--*/
    public static final String PW_LOSE_TEST_MAX_LOSE_TIME = "maxLoseNum";
    
    /*--07-网络延迟测试--*/
    
    /*--07_0000-web服务器地址--*/
    public static final String PING_TEST_WEB_SERVER_URL = "webServerURL";
    
    /*--07_0001-ping包大小--*/
    public static final String PING_TEST_PING_SIZE = "pingSize";
    
    /*--07_0002-测试次数--*/
    public static final String PING_TEST_TESTNUM = "testNum";
    
    /*--07_0003-平均延迟超时时间--*/
    public static final String PING_TEST_AVG_OVERTIME = "avgOvertime";
    
    /*--07_0004-延迟超时时间--*/
    public static final String PING_TEST_OVERTIME = "overtime";
    
    /*--07_0005-最大延迟超时时间--*/
    public static final String PING_TEST_MAX_OVERTIME = "maxOvertime";
    
    /*--07_0006-最低测试成功百分比--*/
    public static final String PING_TEST_SUCCEED = "succeed";
    
    /*--ssid--*/
    public static final String PING_TEST_SSID_NAME = "ssidName";
    
    /*--08_0000-网页浏览测试--*/
    
    /*--08_0000-测试次数--*/
    public static final String WEB_BROWER_TEST_TESTNUM = "testNum";
    
    /*--08_0001-web服务器地址--*/
    public static final String WEB_BROWER_TEST_WEB_URL = "webURL";
    
    /*--08_0002-首次返回最大响应时间--*/
    public static final String WEB_BROWER_TEST_FIRST_MAX_OVERTIME = "firstMaxOvertime";
    
    /*--08_0003-最大下载时间--*/
    public static final String WEB_BROWER_TEST_MAX_LOADTIME = "maxloadTime";
    
    /*--08_0004-浏览时间--*/
    public static final String WEB_BROWER_TEST_MAX_LOADTESTTIME = "maxloadTestTime";
    
    /*--08_0005-最低测试成功百分比--*/
    public static final String WEB_BROWER_TEST_LOAD_SUCCEED = "loseSucceed";
    
    /*--08_0006-系统默认响应时间--*/
    public static final String WEB_BROWER_TEST_MAX_OVERTIME = "webMaxOvertime";
    
    /*--WARINNING_WEB_URL--*/
    public static final String TEST_FAILURE_TYPE_1 = "1";
    
    /*--WARINNING_NULL--*/
    public static final String TEST_FAILURE_TYPE_2 = "2";
    
    /*--FAILURE_CONSTANT--*/
    public static final String TEST_FAILURE_TYPE_3 = "3";
    
    /*--ssid--*/
    public static final String WEB_BROWER_TEST_SSID_NAME = "ssidName";
    
    /*--09_0000-HTTP下载测试--*/
    
    /*--09_0000-测试次数--*/
    public static final String HTTP_DOWNLOAD_TEST_TESTNUM = "testNum";
    
    /*--09_0001-下载文件地址--*/
    public static final String HTTP_DOWNLOAD_TEST_LONG_DIS_FILE_ADDRESS = "longDisFileAddress";
    
    /*--09_0002-最大下载速率--*/
    public static final String HTTP_DOWNLOAD_TEST_MAX_SPEED = "maxSpeed";
    
    /*--09_0003-最小下载速率--*/
    public static final String HTTP_DOWNLOAD_TEST_MIN_SPEED = "minSpeed";
    
    /*--09_0004-HTTP下载线程数--*/
    public static final String HTTP_DOWNLOAD_TEST_THREADNUM = "threadNum";
    
    /*--09_0005-最低测试成功百分比--*/
    public static final String HTTP_DOWNLOAD_TEST_SUCCEED = "succeed";
    
    /*--ssid--*/
    public static final String HTTP_DOWNLOAD_TEST_SSID_NAME = "ssidName";
    
    /*--10-FTP下载测试--*/
    
    /*--10_0000-测试次数--*/
    public static final String FTP_DOWNLOAD_TEST_TESTNUM = "testNum";
    
    /*--10_0001-下载文件地址--*/
    public static final String FTP_DOWNLOAD_TEST_LONG_DIS_FTPFILE = "longDisFtpFile";
    
    /*--10_0002-用户名--*/
    public static final String FTP_DOWNLOAD_TEST_USERNAME = "username";
    
    /*--10_0003-密码--*/
    public static final String FTP_DOWNLOAD_TEST_PASSWORD = "password";
    
    /*--10_0004-最大下载速率--*/
    public static final String FTP_DOWNLOAD_TEST_MAX_SPEED = "maxSpeed";
    
    /*--10_0005-最小下载速率--*/
    public static final String FTP_DOWNLOAD_TEST_MIN_SPEED = "minSpeed";
    
    /*--10_0006-FTP下载线程数--*/
    public static final String FTP_DOWNLOAD_TEST_THREADNUM = "threadNum";
    
    /*--10_0007-被动模式--*/
    public static final String FTP_DOWNLOAD_TEST_PASSIVE_MODE = "passiveMode";
    
    /*--ssid--*/
    public static final String FTP_DOWNLOAD_TEST_SSID_NAME = "ssidName";
    
    /*--11-FTP上传测试--*/
    
    /*--11_0000-测试次数--*/
    public static final String FTP_UPLOAD_TEST_TESTNUM = "testNum";
    
    /*--11_0001-上传加密服务器地址--*/
    public static final String FTP_UPLOAD_TEST_LONG_DIS_FTP_ADDRESS = "longDisFtpAddress";
    
    /*--11_0002-用户名--*/
    public static final String FTP_UPLOAD_TEST_USERNAME = "username";
    
    /*--11_0003-密码--*/
    public static final String FTP_UPLOAD_TEST_PASSWORD = "password";
    
    /*--11_0004-本地上传文件--*/
    public static final String FTP_UPLOAD_TEST_LOCAL_FILE = "localFile";
    
    /*--11_0005-最大上传速率--*/
    public static final String FTP_UPLOAD_TEST_MAX_SPEED = "maxSpeed";
    
    /*--11_0006-最小上传速率--*/
    public static final String FTP_UPLOAD_TEST_MIN_SPEED = "minSpeed";
    
    /*--11_0007-FTP上传线程数--*/
    public static final String FTP_UPLOAD_TEST_THREADNUM = "threadNum";
    
    /*--11_0008-被动模式--*/
    public static final String FTP_UPLOAD_TEST_PASSIVE_MODE = "passiveMode";
    
    /*--11_0008-SSID--*/
    public static final String FTP_UPLOAD_TEST_SSID_NAME = "ssidName";
    
    /*--12-邮件收发测试--*/
    
    /*--12_0000-测试次数--*/
    public static final String EMAIL_TEST_TESTNUM = "testNum";
    
    /*--12_0001-测试邮件地址--*/
    public static final String EMAIL_TEST_EMAIL_ADDRESS = "emailAddress";
    
    /*--12_0002-用户名--*/
    public static final String EMAIL_TEST_USERNAME = "username";
    
    /*--12_0003-密码--*/
    public static final String EMAIL_TEST_PASSWORD = "password";
    
    /*--12_0004-SMTP服务器地址--*/
    public static final String EMAIL_TEST_SEND_SERVER = "sendServer";
    
    /*--12_0005-SMTP端口--*/
    public static final String EMAIL_TEST_TEST_SMTP_SEND = "testSmtpSend";
    
    /*--12_0006-POP3/IMAP4服务器地址--*/
    public static final String EMAIL_TEST_RECEIVE_SERVER = "receiveServer";
    
    /*--12_0007-POP3/IMAP4端口--*/
    public static final String EMAIL_TEST_RECEIVE_TEST = "testReceive";
    
    /*--12_0008-接收协议--*/
    public static final String EMAIL_TEST_PROTOCOL = "protocol";
    
    /*--12_0009-附件地址--*/
    public static final String EMAIL_TEST_ATTACHMENT = "attachment";
    
    /*--12_0010-最小发送速率--*/
    public static final String EMAIL_TEST_MIN_SEND_SPEED = "minSendSpeed";
    
    /*--12_0011-最小接收速率--*/
    public static final String EMAIL_TEST_MIN_RECEIVE_SPEED = "minReceiveSpeed";
    
    /*--12_0012-最低测试成功--*/
    public static final String EMAIL_TEST_SUCCEED = "succeed";
    
    /*--Email--ssid--*/
    public static final String EMAIL_TEST_SSID_NAME = "ssidName";
    
    /*--13-SNMP测试--*/
    
    /*--12_0000-最小间隔采点时间--*/
    public static final String AC_KPI_COLLECT_MIN_COLLECT_INTERVAL = "minCollectInterval";
    
    /*--12_0001-AC地址--*/
    public static final String AC_KPI_COLLECT_AC_ADDRESS = "acAddress";
    
    /*--12_0002-SNMP端口--*/
    public static final String AC_KPI_COLLECT_PORT = "port";
    
    /*--12_0003-SNMP版本--*/
    public static final String AC_KPI_COLLECT_SNMP_VERSION = "snmpVersion";
    
    /*--12_0004-SNMP读组名--*/
    public static final String AC_KPI_COLLECT_READ_GROUP = "readGroup";
    
    /*--12_0005-写组名--*/
    public static final String AC_KPI_COLLECT_WRITE_GROUP = "writeGroup";
    
    /*--12_0006-超时时间--*/
    public static final String AC_KPI_COLLECT_OVERTIME = "overtime";
    
    /*--14-SSID设置--*/
    
    /*--SSID名称--*/
    public static final String SSID_SET_NAME = "ssidName";
    
    /*--是否加密--*/
    public static final String SSID_SET_ENCRYPT = "encrypt";
    
    /*--加密用户名--*/
    public static final String SSID_SET_ENCRYPT_USERNAME = "encryptUsername";
    
    /*--加密密码--*/
    public static final String SSID_SET_ENCRYPT_PASSWORD = "encryptPassword";
    
    /*--是否认证--*/
    public static final String SSID_SET_AUTHEN = "authen";
    
    /*--认证用户名--*/
    public static final String SSID_SET_AUTHEN_USERNAME = "authenUsername";
    
    /*--认证密码--*/
    public static final String SSID_SET_AUTHEN_PASSWORD = "authenPassword";
    
    /*--认证URL--*/
    public static final String SSID_SET_AUTHEN_URL = "authenURL";
    
    /*--ItemSet--*/
    
    /*--项目设置是否完成--*/
    public static final String ITEM_SET_COMPLETE = "setComplete";
    
    /*--项目设置是否完成--*/
    public static final String SET_COMPLETE = "1";
    
    /*--Range.TestSet--*/
    
    /*--PING_IP地址--*/
    public static final String RANGE_TEST_SET_PING_IPURL = "pingIpUrl";
    
    /*--PING_包大小--*/
    public static final String RANGE_TEST_SET_PING_SIZE = "pingSize";
    
    /*--最大平均时延--*/
    public static final String RANGE_TEST_SET_MAX_AVGTIME = "maxAvgTime";
    
    /*--最大丢包率--*/
    public static final String RANGE_TEST_SET_MAX_LOSE_PACK = "maxLosePack";
    
    /*--最大切换时延--*/
    public static final String RANGE_TEST_SET_MAX_SWITCH_TIME = "maxSwitchTime";
    
    /*--最小关联RSSI--*/
    public static final String RANGE_TEST_SET_MIN_RSSI = "minRssi";
    
    /*--------ITEM setting---------*/
    
    /*--------display------------------*/
    public static final String DISPLAY_FLG = "1"; // flag of display
    
    /**
     * Pairs with DISPLAY_FLG: "1" shows and "0" hides. DISPLAY_FLG_Y and DISPLAY_FLG_N further
     * down hold the same two texts, so a flag written with one pair compares equal against the
     * other.
     */
    public static final String NO_DISPLAY_FLG = "0"; // flag of no display
    
    /*-------------------------------------------
     * template define
     *-------------------------------------------*/
    /*---test result use---*/
    public static final String RESULT_NO_TEST = "0";
    
    /**
     * Result codes run from "0" to "4". STAT_TESTING below also uses "1", but its stopped code is
     * "2", which in this group means not passed. A status read from one group must therefore be
     * checked only against that group's constants.
     */
    public static final String RESULT_TESTING = "1";
    
    /**
     * The same text "2" is also CHECK_RESULT_FAIL and STAT_STOPED, so equals() alone can't tell
     * which group a stored "2" belongs to.
     */
    public static final String RESULT_NO_PASS = "2";
    
    /**
     * Every code in this group is a single digit, so sorting the strings gives the same order as
     * sorting the numbers: "0" < "1" < ... < "4".
     */
    public static final String RESULT_PASSED = "3";
    
    /**
     * "4" is the highest code. A two-digit code added later, such as "10", would sort before "2"
     * as a string and break that order.
     */
    public static final String RESULT_STOPED = "4";
    
    /** network card title **/
    public static final String NETWORKCARD_VALUE = "networkCardValue"; // value of network card ComboBox
    
    /** ap tree title **/
    public static final String RELATIONAP = "relationAp";
    
    /**
     * Same text as AP_PARAM_VALID_SSID, so if both are used in one map they read and write the
     * same entry.
     */
    public static final String SSID = "ssid";
    
    /**
     * Same text as AP_PARAM_VALID_BSSID and SSID_BSSID; all three keys address one entry in any
     * map they share.
     */
    public static final String BSSID = "bssid";
    
    /**
     * Key for the AP's privacy value. Keys are case-sensitive, so this lowercase text never
     * matches the uppercase PRIVACY_SUFFIX text.
     */
    public static final String PRIVACY = "privacy";
    
    /**
     * The capital N must be kept exactly. A lookup with "apUsername" misses this entry, because
     * string keys compare character by character.
     */
    public static final String AP_USERNAME = "apUserName";
    
    /**
     * As with AP_USERNAME, the mixed case is part of the key: "apPassword" and "apPassWord" are
     * different keys.
     */
    public static final String AP_PASSWORD = "apPassWord";
    
    /**
     * Key holding the chosen SSID value, kept apart from the plain "ssid" key above so the two
     * values don't overwrite each other in one map.
     */
    public static final String SSID_VALUE = "ssidValue";
    
    /**
     * A short key for checklist values. Whatever stores the list must write under exactly
     * "chkVals" for readers of this constant to find it.
     */
    public static final String CHECKLIST_VALUE = "chkVals";
    
    /** ap refresh title and value **/
    public static final String SSID_FILT_FLG = "ssidFiltFlg"; // flag of filter ssid
    
    /**
     * Key whose presence or value asks for every BSSID rather than a filtered set; it goes
     * together with SSID_FILT_FLG above.
     */
    public static final String ALLBSSID_VALUE = "allBssid"; // flag of get all bssid
    
    /**
     * Holds the same text as TESTFLG_VALUE further down, so the scan flag and the test start flag
     * share one entry in any map used for both.
     */
    public static final String STARTSCAN_VALUE = "startFlg"; // flag of start down count scan
    
    
    /** signal detecter **/
    public static final String AP_SIGNAL_STATE_GOOD = "1";
    
    /**
     * Signal states rise from "1" to "5" as the names go from good to none, so within this group a
     * larger code means a weaker state. Single digits keep the string order the same as the number
     * order.
     */
    public static final String AP_SIGNAL_STATE_NORMAL = "2";
    
    /**
     * Middle state "3". When states are compared with compareTo, "3" falls between "2" and "4", as
     * it does numerically.
     */
    public static final String AP_SIGNAL_STATE_WEEK = "3";
    
    /**
     * The last weak step before "5". Any new state inserted here would need renumbering, because
     * the codes are ordered by strength.
     */
    public static final String AP_SIGNAL_STATE_EXTRAORDINARY_WEEK = "4";
    
    /**
     * "5" is the end of the range. AP_SIGNAL_STATE_NONE_SSID uses "0", outside 1 to 5, so the two
     * "none" cases never collide.
     */
    public static final String AP_SIGNAL_STATE_NONE = "5";
    
    /**
     * Display text, not a code, so it should be shown as it is and not compared with the numeric
     * state strings.
     */
    public static final String AP_SIGNAL_STATE_NONE_VIEW = "N/A";
    
    /**
     * "0" sits below the 1 to 5 strength range, so a check for "no SSID" can't be mistaken for any
     * signal state.
     */
    public static final String AP_SIGNAL_STATE_NONE_SSID = "0";
    
    /**
     * A dotted lookup key rather than display text. The user sees whatever the message bundle maps
     * this key to, so a rename has to change the bundle entry too.
     */
    public static final String AP_SIGNAL_STATE_NONE_VIEW_KEY =
        "wtt.toolboxmgr.signaldetecter.SignalDetecterServiceImpl.rssi";
    
    /*-windows xp-*/
    public static final String SYSTEM_NAME_XP = "Windows XP";
    
    /*-get system properties XP-*/
    public static final String SYSTEM_NAME_KEY = "os.name";
    
    /*-------------------------------------------
     * test condition use
     *-------------------------------------------*/
    
    /*****port list*****/
    public static final String TESTFLG_VALUE = "startFlg"; // flag of start test
    
    /**
     * Check results use "2" for failure and "1" for success. TEST_SUCCESS and TEST_FAILURE below
     * use "1" and "0", so a failure from one group isn't equal to a failure from the other.
     */
    public static final String CHECK_RESULT_FAIL = "2"; // flag of check result failure
    
    /**
     * "1" means success here, and it also means success in TEST_SUCCESS and SSID_RAW_SUCCESS_1.
     * Only the failure texts differ between these groups.
     */
    public static final String CHECK_RESULT_SUCCESS = "1"; // flag of check result success
    
    /**
     * Key under which the list of chosen test items is passed; writer and reader must both use
     * this exact text.
     */
    public static final String SELECT_ITEMS = "selectItems"; // flag of selected test item
    
    
    /*****test param*****/
    public static final String COMMA_SYMBOL = ",";
    
    /**
     * Not a regex metacharacter, so "a:b".split(":") splits plainly into "a" and "b" without
     * escaping.
     */
    public static final String COLON_SYMBOL = ":";
    
    /**
     * Also safe to pass to split as it stands: "a;b;c".split(";") gives three parts. Trailing
     * empty parts are dropped, so "a;b;".split(";") gives two.
     */
    public static final String SEMICOLON_SYMBOL = ";";
    
    /**
     * Run states go from "0" (not testing) through "1" (testing) to "2" (stopped). Here "2" means
     * stopped, unlike RESULT_STOPED, which is "4".
     */
    public static final String STAT_NO_TESTING = "0";
    
    /**
     * "1" for testing matches RESULT_TESTING, but the two groups differ above that value, so only
     * "0" and "1" line up.
     */
    public static final String STAT_TESTING = "1";
    
    /**
     * Stopped state. RUN_TEST and STOP_TEST use "0" and "1" for a similar idea, so those values
     * can't be swapped with this group's.
     */
    public static final String STAT_STOPED = "2";
    
    /*****test node param*****/
    public static final String I_TYPE_POINT = "1"; // 巡检点
    
    /**
     * Point "0", roam "1" and quick "2" match TEMPLATE_TYPE_NODETEST, TEMPLATE_TYPE_RANGETEST and
     * TEMPLATE_TYPE_QUICKTEST value for value. I_TYPE_POINT above is "1", which equals
     * TEST_TYPE_ROAM, not this constant.
     */
    public static final String TEST_TYPE_POINT = "0"; // 点
    
    /**
     * The roam (line) type has the same text as I_TYPE_POINT and TEMPLATE_TYPE_RANGETEST, so the
     * constant used must match the field being compared.
     */
    public static final String TEST_TYPE_ROAM = "1"; // 线
    
    /**
     * Quick test type "2"; the same text is TEMPLATE_TYPE_QUICKTEST, so a quick template and a
     * quick node test carry the same code.
     */
    public static final String TEST_TYPE_QUICK = "2"; // 快速测试
    
    
    /*****test param******/
    public static final String TESTITEM_SSID_INFO = "99"; // Testing Item SSID
    
    /**
     * Suffixes are appended to a base key. For example, TESTITEM_SSID_INFO + SSID_SUFFIX is "99" +
     * "_SSID" = "99_SSID". The leading underscore keeps the base and the suffix apart.
     */
    public static final String SSID_SUFFIX = "_SSID"; // SSID suffix
    
    /**
     * With the same base, "99" + "_BSSID" = "99_BSSID". Because "_SSID" is the end of "_BSSID", an
     * endsWith("_SSID") test is true for both keys.
     */
    public static final String BSSID_SUFFIX = "_BSSID"; // BSSID suffix
    
    /**
     * Uppercase suffix, so "99" + "_USERNAME" = "99_USERNAME", which is a different key from the
     * lowercase "username" parameter names.
     */
    public static final String USERNAME_SUFFIX = "_USERNAME"; // username suffix
    
    /**
     * Builds keys such as "99_PASSWORD". It is case-sensitive like the other suffixes.
     */
    public static final String PASSWORD_SUFFIX = "_PASSWORD"; // password suffix
    
    /**
     * Builds keys such as "99_PRIVACY"; the lowercase PRIVACY key "privacy" is a separate entry.
     */
    public static final String PRIVACY_SUFFIX = "_PRIVACY"; // privacy suffix
    
    /**
     * Uppercase parameter group key, in the same style as TEST_PARAM_NETCARD ("NETCARDPARAM")
     * further down.
     */
    public static final String TEST_PARAM_SSID = "SSIDPARAM";
    
    /** ping test result **/
    
    /*****successed number*****/
    public static final String PING_SUCCESS_NUM = "pingSuccessNum";
    
    /*****failed number*****/
    public static final String PING_FAIL_NUM = "pingFailNum";
    
    /*****ping max time*****/
    public static final String PING_MAX_TIME = "pingMaxTime";
    
    /*****ping min time*****/
    public static final String PING_MIN_TIME = "pingMinTime";
    
    /*****successed ratio*****/
    public static final String PING_SUCCESS_RATIO = "succeed";
    
    /*****ping result*****/
    public static final String PING_RESULT = "pingResult";
    
    /** check box **/
    public static final String CHECKBOX_UNSELECTED_VALUE = "0";
    
    /**
     * The checkbox value is stored as "1" when checked and "0" when not. SELECT_AP below uses "2"
     * and "1" instead, so those values can't be mixed with these.
     */
    public static final String CHECKBOX_SELECTED_VALUE = "1";
    
    /**
     * The same text as String.valueOf(false). Boolean.parseBoolean ignores case, while equals with
     * this constant does not.
     */
    public static final String CHECKBOX_STATUS_FALSE = "false";
    
    /**
     * The same text as String.valueOf(true), so a boolean turned into a string compares equal to
     * it.
     */
    public static final String CHECKBOX_STATUS_TRUE = "true";
    
    // -----History Data Judgeing
    public static final String HAS_HIS_RECORD = "1";
    
    /**
     * The flag is "0" when no history record exists and "1" (HAS_HIS_RECORD) when one does.
     */
    public static final String NO_HIS_RECORD = "0";
    
    // -----Stop Test Value
    public static final String STOP_TEST = "1";
    
    // -----Run Test Value
    public static final String RUN_TEST = "0";
    
    // -----Ping Stat
    public static final int PINGSUCCESS = 0;
    
    /**
     * Ping states are ints, compared with ==, unlike most codes here, which are strings compared
     * with equals.
     */
    public static final int PINGFAIL = 1;
    
    //-Ping result test count
    public static final String PING_RESULT_TEST_COUNT = "pingResultTestCount";
    
    //-Ping result success
    public static final String PING_RESULT_SUCCESS = "pingResultSuccess";
    
    //-Ping result delay time
    public static final String PING_RESULT_DELAY_TIME = "pingResultDelayTime";
    
    // -----Event
    public static final String EVENT_AP_ASSOCIATION_SUCCESS = "1";
    
    /**
     * Event codes aren't grouped by meaning. Down is "8", while success and failure are "1" and
     * "2". As strings, "10" and "11" sort before "2", so numeric order needs Integer.parseInt.
     */
    public static final String EVENT_AP_ASSOCIATION_DOWN = "8";
    
    /**
     * The association start event is "9", a later number than success "1", even though starting
     * comes before success in time.
     */
    public static final String EVENT_AP_ASSOCIATION_START = "9";
    
    /**
     * Two-digit code. Integer.parseInt("10") gives 10, but comparing it as a string with "9" puts
     * "10" first.
     */
    public static final String EVENT_AP_ASSOCIATION_COMPLETE = "10";
    
    /**
     * Disconnecting is "11", the highest event code defined.
     */
    public static final String EVENT_AP_ASSOCIATION_DISCONNECTING = "11";
    
    /**
     * Association failure is "2", the same text as RESULT_NO_PASS and CHECK_RESULT_FAIL; it is an
     * event only inside the event field.
     */
    public static final String EVENT_AP_ASSOCIATION_FAILURE = "2";
    
    /**
     * The roaming event is "3".
     */
    public static final String EVENT_AP_ROAMING = "3";
    
    /**
     * DHCP events are "4" (start), "5" (success) and "6" (failure), numbered in that order.
     */
    public static final String EVENT_DHCP_START = "4";
    
    /**
     * The DHCP success event; DHCP_STATE_GREEN uses "1" for the lamp, a separate code.
     */
    public static final String EVENT_DHCP_SUCCESS = "5";
    
    /**
     * The DHCP failure event "6".
     */
    public static final String EVENT_DHCP_FAILURE = "6";
    
    /**
     * The general test-item event. The *_FAILURE_SUB_* constants that follow give the sub-code
     * telling which item failed.
     */
    public static final String EVENT_TEST_IETM = "7";
    
    /**
     * Sub-codes follow the test item ids without the leading zero. DHCP is "3" here but DHCP_TEST
     * is "03": "03".equals("3") is false, while Integer.parseInt gives 3 for both.
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_RSSISNR = "1";
    
    /**
     * "2" matches INT_AP_RELATE_TEST (2) numerically, but not the string AP_RELATE_TEST "02".
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_APRELATE = "2";
    
    /**
     * DHCP sub-code "3". Integer.parseInt of DHCP_TEST also gives 3, which matches INT_DHCP_TEST.
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_DHCP = "3";
    
    /**
     * MAC authentication sub-code "4", paired with item "04".
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_MACAUTH = "4";
    
    /**
     * Portal authentication sub-code "5", paired with item "05".
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_PWAUTH = "5";
    
    /**
     * Drop-rate sub-code "6", paired with item "06".
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_PWLOSE = "6";
    
    /**
     * Ping sub-code "7", paired with item "07" and INT_PING_TEST.
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_PINGTEST = "7";
    
    /**
     * Web browsing sub-code "8", paired with item "08".
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_WEBBROWER = "8";
    
    /**
     * HTTP download sub-code "9", paired with item "09", the last single-digit sub-code.
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_HTTPDOWNLOAD = "9";
    
    /**
     * From here on the sub-codes have two digits and equal the item ids exactly:
     * "10".equals(FTP_DOWNLOAD_TEST) is true.
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_FTPDOWNLOAD = "10";
    
    /**
     * FTP upload "11" has the same text as FTP_UPLOAD_TEST.
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_FTPUPLOAD = "11";
    
    /**
     * Email "12" has the same text as EMAIL_TEST.
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_EMAIL = "12";
    
    /**
     * AC KPI "13" has the same text as AC_KPI_COLLECT. No sub-code is defined for item "00" or
     * "14".
     */
    public static final String EVENT_TEST_IETM_FAILURE_SUB_ACKPI = "13";
    
    /**
     * Continues the numbering after "13" but as an int. It must be converted with Integer.toString
     * before comparing with the string sub-codes; "14".equals(14) is false because the types
     * differ.
     */
    public static final int EVENT_SUB_RSSI_SCAN = 14;
    
    /**
     * Int sub-code 15 for roaming, in the same numbering space as 14 above.
     */
    public static final int EVENT_SUB_ROAM = 15;
    
    // SSID rawData
    public static final String TEST_PARAM_NETCARD = "NETCARDPARAM";
    
    //Test count
    public static final String SSID_RAW_TEST_COUNT = "ssidRawTestCount";
    
    //Success 1,failure 0
    public static final String SSID_RAW_SUCCESS = "ssidRawSuccess";
    
    //success flag
    public static final String SSID_RAW_SUCCESS_1 = "1";
    
    //failure flag
    public static final String SSID_RAW_SUCCESS_0 = "0";
    
    //Delay time
    public static final String SSID_RAW_DELAY_TIME = "ssidRawDelayTime";
    
    //State 1,2,3,4
    public static final String SSID_RAW_STATE = "ssidRawState";
    
    //Success
    public static final String SSID_RAW_STATE_1 = "1";
    
    //Associating
    public static final String SSID_RAW_STATE_2 = "2";
    
    //Not Associate
    public static final String SSID_RAW_STATE_3 = "3";
    
    //Disconnected
    public static final String SSID_RAW_STATE_4 = "4";
    
    //ssid name
    public static final String SSID_NAME = "ssidName";
    
    //bssid
    public static final String SSID_BSSID = "bssid";
    
    //ssid success number
    public static final String SSID_SUCCESS_NUM = "ssidSuccessNum";
    
    //ssid failed number
    public static final String SSID_FAIL_NUM = "ssidFailNum";
    
    //ssid success ratio
    public static final String SSID_SUCCESS_RATIO = "relateSucceed";
    
    //ssid average delay time
    public static final String SSID_AVG_DELAY_TIME = "maxRelateTime";
    
    //ssid result
    public static final String SSID_RESULT = "result";
    
    //ssid max delay time
    public static final String SSID_MAX_DELAY_TIME = "maxDelayTime";
    
    //ssid min delay time
    public static final String SSID_MIN_DELAY_TIME = "minDelayTime";
    
    /**
     * Appended to a number to show a ratio; for example 95 + "%" gives "95%" through string
     * concatenation.
     */
    public static final String SSID_PERCENT = "%";
    
    /** other WIFI tester define test flag						***/
    // >=
    public static final String MORE_AND_EQUAL_THAN = ">=";
    
    // <=
    public static final String LESS_AND_EQUAL_THAN = "<=";
    
    //RSSI_SNR_RawData　RSSI
    public static final String RSSI_SNR_RAWDATA_RSSI = "_rssi";
    
    //RSSI_SNR_RawData　CHANNEL
    public static final String RSSI_SNR_RAWDATA_CHANNEL = "_channel";
    
    //RSSI_SNR_RawData　SSID
    public static final String RSSI_SNR_RAWDATA_SSID = "_ssid";
    
    //RSSI_SNR_RawData　BSSID
    public static final String RSSI_SNR_RAWDATA_BSSID = "_bssid";
    
    /**
     * The same text "result" as SSID_RESULT, so both results land in one entry if they share a
     * map.
     */
    public static final String RSSI_SNR_RESULT = "result";
    
    /******Blank Value********/
    public static final String BLANK = " ";
    
    /*******Validation Error Message***********/
    public static final String VALIDATOR_ERROR = "wtt.quicktest.quicktest.error.username";
    
    /**
     * Message lookup key for an AP connection error, next to VALIDATOR_ERROR, which covers the
     * user name.
     */
    public static final String VALIDATOR_AP_ERROR = "wtt.quicktest.quicktest.error.apconnect";
    
    /*****************图片相关常量**********************/
    public static final float TRANSPARENCY = 0.4f;
    
    /**
     * A fraction below 1, unlike the pixel sizes IMAGE_HEIGHT and IMAGE_WIDTH.
     */
    public static final double TOP_DISTANCE = 0.6d;
    
    /**
     * A double fraction. The bar width and item margins that follow are all well under 1.
     */
    public static final double BARCHART_WIDTH = 0.02d;
    
    /**
     * The item margin is one twentieth of BARCHART_WIDTH (0.001 / 0.02 = 0.05).
     */
    public static final double BARCHART_ITEMMARGIN = 0.001d;
    
    /**
     * Half of BARCHART_ITEMMARGIN (0.0005 vs 0.001), used where the ping chart needs a smaller
     * gap.
     */
    public static final double BARCHART_PING_ITEMMARGIN = 0.0005d;
    
    /**
     * An int font size, used together with FONT (a lookup key) further down.
     */
    public static final int FONT_SIZE = 12;
    
    /**
     * An int offset, kept apart from the double fractions above.
     */
    public static final int LABEL_POSITION_OFFSET = 5;
    
    /**
     * The category margin is half the bar width (0.01 vs 0.02).
     */
    public static final double BARCHART_CATEGORYMARGIN = 0.01d;
    
    /**
     * Together with IMAGE_WIDTH this gives a 948 by 300 image, a width-to-height ratio of 3.16.
     */
    public static final int IMAGE_HEIGHT = 300;
    
    /**
     * Width paired with IMAGE_HEIGHT; change both together to keep the same proportions.
     */
    public static final int IMAGE_WIDTH = 948;
    
    /*****************ping结果面板背景常量**********************/
    public static final String PING_STATE_RED = "0";
    
    /**
     * Lamp state "1" for green and "0" for red. DHCP_STATE_GREEN and DHCP_STATE_RED use the same
     * two texts.
     */
    public static final String PING_STATE_GREEN = "1";
    
    /**
     * Key under which the ping lamp state ("0" or "1") is stored.
     */
    public static final String PING_STATE = "pingState";
    
    /*****************dhcp连接指示灯常量**********************/
    public static final String DHCP_STATE = "dhcpState";
    
    /**
     * Red is "0", as with PING_STATE_RED.
     */
    public static final String DHCP_STATE_RED = "0";
    
    /**
     * Green is "1", as with PING_STATE_GREEN.
     */
    public static final String DHCP_STATE_GREEN = "1";
    
    /*****************Alarm Setting相关**********************/
    public static final String RE_CONNECTED = "1";
    
    /*****************Constants of project property page**********************/
    //Alarm sound
    public static final String ALARM_SOUND = "alarmSound";
    
    //Save file path
    public static final String SAVE_FILE_PATH = "saveFilePath";
    
    /*****************virtual Sound item**********************/
    //Association Success
    public static final String ASSOCIATION_SUCCESS = "associationSuccess";
    
    //Association Failure
    public static final String ASSOCIATION_FAILURE = "associationfailure";
    
    //associationDown
    public static final String ASSOCIATION_DOWN = "associationDown";
    
    //AP Roaming
    public static final String AP_ROAMING = "apRoaming";
    
    //DHCP Start
    public static final String DHCP_START = "dhcpStart";
    
    //DHCP Req Success
    public static final String DHCP_REQ_SUCCESS = "dhcpReqSuccess";
    
    //DHCP Req Failure
    public static final String DHCP_REQ_FAILURE = "dhcpReqFailure";
    
    //Test IETM Failure
    public static final String TEST_IETM_FAILURE = "testIetmFailure";
    
    /**
     * A "0" text flag; it has the same text as many "off" or "none" codes, so its meaning depends
     * on the field it is compared with.
     */
    public static final String PREVIEW = "0";
    
    /**
     * Together with FILE_MAX_SIZE this gives the bounds of an allowed size range, from 0 up to
     * 20000000.
     */
    public static final int FILE_SIZE = 0;
    
    /**
     * 20000000 fits in an int, whose largest value is 2147483647, so adding a small size to it
     * can't overflow.
     */
    public static final int FILE_MAX_SIZE = 20000000;
    
    public static final String URL = "url";
    
    /**
     * Plain key text "id". Case-sensitive, so "ID" wouldn't match it.
     */
    public static final String ID = "id";
    
    /**
     * Tree node state text "closed".
     */
    public static final String TREESTATE = "closed";
    
    /**
     * A SimpleDateFormat pattern. MM is the month and mm the minute, and HH is the 24-hour clock
     * (0 to 23), so swapping the case changes what is printed.
     */
    public static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    
    /**
     * The system property name for the working directory; System.getProperty(USER_DIR) returns
     * that path.
     */
    public static final String USER_DIR = "user.dir";
    
    /**
     * The Java literal is one backslash followed by "data". Appended to the working directory, a
     * directory "C:\wtt" becomes "C:\wtt\data". The backslash is the Windows separator.
     */
    public static final String USER_DATA = "\\data";
    
    /**
     * The same join rule applies: "C:\wtt" + this gives "C:\wtt\temp\download".
     */
    public static final String DOWNLOAD_DATA = "\\temp\\download";
    
    /**
     * Process kind "1" for new. PROC_KBN_UPD is "2" for update.
     */
    public static final String PROC_KBN_NEW = "1";
    
    /**
     * Update kind "2". Only these two kinds are defined.
     */
    public static final String PROC_KBN_UPD = "2";
    
    /***************日志类型值******************/
    /*** 1:成功 ***/
    public static final String MAIN_STATUS_1 = "1";
    
    /*** 2:错误 ***/
    public static final String MAIN_STATUS_2 = "2";
    
    /*** 3:提示 ***/
    public static final String MAIN_STATUS_3 = "3";
    
    /*** 4:警告 ***/
    public static final String MAIN_STATUS_4 = "4";
    
    //roam test
    public static final double STANDARD_VALUE = 0.5;
    
    /**
     * One fifth of STANDARD_VALUE (0.1 vs 0.5).
     */
    public static final double STANDARD_SMALL_VALUE = 0.1;
    
    /**
     * Key for the averaged RSSI value.
     */
    public static final String AVERAGE_RSSI = "averageRssi";
    
    /**
     * Over is "1" and lack is "2", the same texts as OVER_REFERENCE and UNDER_REFERENCE further
     * down.
     */
    public static final String COMPARE_FLG_OVER = "1";
    
    /**
     * Lack "2". Unlike the reference group, there is no "3" ignore value here.
     */
    public static final String COMPARE_FLG_LACK = "2";
    
    /**
     * A double added to the Y axis. SSID_Y_ADD_VALUE below is the smaller 1.2 for the SSID chart.
     */
    public static final double Y_ADD_VALUE = 10.0;
    
    //SSID图表Y轴上部增加常量
    public static final double SSID_Y_ADD_VALUE = 1.2;
    
    //左右括号常量
    public static final String LEFT_BRACKET = "(";
    
    /**
     * String form of the closing bracket. The char forms below suit indexOf and charAt.
     */
    public static final String RIGHT_BRACKET = ")";
    
    /**
     * The char form; "a(b)".indexOf('(') gives 1.
     */
    public static final char LEFT_BRACKET_CHAR = '(';
    
    /**
     * The char form of ')'; "a(b)".lastIndexOf(')') gives 3.
     */
    public static final char RIGHT_BRACKET_CHAR = ')';
    
    //Tree node property
    public static final String PROJECT_ID = "projectId";
    
    /**
     * Tree node property key for the project name, paired with PROJECT_ID.
     */
    public static final String PROJECT_NAME = "projectName";
    
    /*--interval test ap confirm path标志性常量--*/
    public static final String CONFIRM_AP = "confirmAp";
    
    /*--interval test flag--*/
    public static final String CONTINUE_FLG = "1";
    
    /**
     * Continue is "1" and no continue is "0".
     */
    public static final String NO_CONTINUE_FLG = "0";
    
    //大于等于的国际化
    public static final String NO_GREATER_THAN = "wtt.util.symbol.special.nogreaterthan";
    
    //小于等于的国际化
    public static final String NO_LESS_THAN = "wtt.util.symbol.special.nolessthan";
    
    /*-Param tab changed flag-*/
    public static final String CHANGE_FLG = "changeFlg";
    
    //误差调整
    public static final double UPPER_BOUND_RSSI = -10.0;
    
    //误差调整下限
    public static final double LOWER_BOUND_RSSI = -100.0;
    
    /*-ssid chart parameter-*/
    public static final String X_COUNT = "wtt.testmgr.ssidtest.label.x";
    
    /**
     * Y axis label key for the SSID chart, paired with X_COUNT.
     */
    public static final String Y_DELAY_TIME = "wtt.testmgr.ssidtest.label.y";
    
    /*-signal chart parameter-*/
    public static final String X_TIME = "wtt.toolboxmgr.signaldetecter.label.x";
    
    /**
     * Y axis label key for the signal chart, paired with X_TIME.
     */
    public static final String Y_RSSI = "wtt.toolboxmgr.signaldetecter.label.y";
    
    /**
     * Legend key for the SSID reference line.
     */
    public static final String SSID_REFERENCE = "wtt.testmgr.ssidtest.label.ssidreference";
    
    /**
     * Legend key for the measured SSID values.
     */
    public static final String SSID_TEST_VALUE = "wtt.testmgr.ssidtest.label.ssidtestvalue";
    
    /*-Test node config-*/
    public static final String CONFIG_VALUE_NODE_TYPE_FILE = "1";
    
    /**
     * Node config type: "1" is a file and "2" a sub-image. SUBNODEID_TYPE further down is also
     * "2".
     */
    public static final String CONFIG_VALUE_NODE_TYPE_SUBIMG = "2";
    
    /* map name prefix*/
    public static final String MAP_NAME_PREFIX = "subImgNode_";
    
    /* map parentType */
    public static final int MAP_PARENT_TYPE = 1;
    
    /* SubTestDataEntity subId */
    public static final String NODE_TEST_SUB_ID = "subId";
    
    /**
     * Uppercase "SUCCESS". equals is case-sensitive, so "success" doesn't match; equalsIgnoreCase
     * would.
     */
    public static final String RETURN_SUCCESS = "SUCCESS";
    
    // Roam Ping Fail Count
    public static final String ROAM_PING_FAIL_COUNT = "roamPingFailCount";
    
    // Roam Ping Fail Rate
    public static final String ROAM_PING_FAIL_RATE = "roamPingFailRate";
    
    /* Http Download Test */
    //httpDownloadTestProgress
    public static final String HTTP_DOWNLOAD_TEST_PROGRESS = "httpDownloadTestProgress";
    
    //httpDownloadTestCompleted
    public static final String HTTP_DOWNLOAD_TEST_COMPLETED = "httpDownloadTestCompleted";
    
    //httpDownloadTestTotalSize
    public static final String HTTP_DOWNLOAD_TEST_TOTAL_SIZE = "httpDownloadTestTotalSize";
    
    //httpDownloadTestStartTime
    public static final String HTTP_DOWNLOAD_TEST_STARTTIME = "httpDownloadTestStartTime";
    
    //httpDownloadTestLastTime
    public static final String HTTP_DOWNLOAD_TEST_LASTTIME = "httpDownloadTestLastTime";
    
    //httpDownloadTestLastTimeDetail
    public static final String HTTP_DOWNLOAD_TEST_LASTTIME_DETAIL = "httpDownloadTestLastTimeDetail";
    
    //httpDownloadTestLeaveTime
    public static final String HTTP_DOWNLOAD_TEST_LEAVETIME = "httpDownloadTestLeaveTime";
    
    //httpDownloadTestRealSpeed
    public static final String HTTP_DOWNLOAD_TEST_REALSPEED = "httpDownloadTestRealSpeed";
    
    //httpDownloadTestRealState
    public static final String HTTP_DOWNLOAD_TEST_STATE = "httpDownloadTestRealState";
    
    //httpDownloadTestRealOver
    public static final String HTTP_DOWNLOAD_TEST_OVER = "httpDownloadTestRealOver";
    
    //httpDownloadTestRealSpeedDetail
    public static final String HTTP_DOWNLOAD_TEST_REALSPEED_DETAIL = "httpDownloadTestRealSpeedDetail";
    
    //httpDownloadTestAvgSpeed
    public static final String HTTP_DOWNLOAD_TEST_AVGSPEED = "httpDownloadTestAvgSpeed";
    
    //httpDownloadTestTAvgSpeed
    public static final String HTTP_DOWNLOAD_TEST_TAVGSPEED = "httpDownloadTestTAvgSpeed";
    
    //httpDownloadTestRatio
    public static final String HTTP_DOWNLOAD_TEST_RATIO = "httpDownloadTestRatio";
    
    //httpDownloadTestMaxRealSpeed
    public static final String HTTP_DOWNLOAD_TEST_MAXREALSPEED = "httpDownloadTestMaxRealSpeed";
    
    //httpDownloadTestMaxAvgSpeed
    public static final String HTTP_DOWNLOAD_TEST_MAXAVGSPEED = "httpDownloadTestMaxAvgSpeed";
    
    // httpDownloadTestMinRealSpeed
    public static final String HTTP_DOWNLOAD_TEST_MINREALSPEED = "httpDownloadTestMinRealSpeed";
    
    // httpDwonLoadTestSuccessNum
    public static final String HTTP_DOWNLOAD_TEST_SUCCESS_NUM = "httpDwonLoadTestSuccessNum";
    
    // httpDwonLoadTestFailNum
    public static final String HTTP_DOWNLOAD_TEST_FAIL_NUM = "httpDwonLoadTestFailNum";
    
    // httpDwonLoadTestFailRatio
    public static final String HTTP_DOWNLOAD_TEST_SUCCESSS_RATIO = "httpDwonLoadTestFailRatio";
    
    // httpDownloadTestResult
    public static final String HTTP_DOWNLOAD_TEST_RESULT = "httpDownloadTestResult";
    
    // httpDownloadTestThreadSum
    public static final String HTTP_DOWNLOAD_TEST_THREAD_SUM = "httpDownloadTestThreadSum";
    
    // httpDownloadTestIndex
    public static final String HTTP_DOWNLOAD_TEST_INDEX = "httpDownloadTestIndex";
    
    // httpDownloadTestCount
    public static final String HTTP_DOWNLOAD_TEST_COUNT = "httpDownloadTestCount";
    
    // httpDownloadTestFileName
    public static final String HTTP_DOWNLOAD_TEST_FILENAME = "httpDownloadTestFileName";
    
    // httpDownloadSubThreadTestIndex
    public static final String HTTP_DOWNLOAD_SUBTHREAD_TEST_INDEX = "httpDownloadSubThreadTestIndex";
    
    // httpDownloadSubThreadTestProgress
    public static final String HTTP_DOWNLOAD_SUBTHREAD_TEST_PROGRESS = "httpDownloadSubThreadTestProgress";
    
    // httpDownloadSubThreadTestCompleted
    public static final String HTTP_DOWNLOAD_SUBTHREAD_TEST_COMPLETED = "httpDownloadSubThreadTestCompleted";
    
    // httpDownloadSubThreadTestTotalSize
    public static final String HTTP_DOWNLOAD_SUBTHREAD_TEST_TOTAL_SIZE = "httpDownloadSubThreadTestTotalSize";
    
    // httpDownloadSubThreadTestStartPlace
    public static final String HTTP_DOWNLOAD_SUBTHREAD_TEST_STARTPLACE = "httpDownloadSubThreadTestStartPlace";
    
    // httpDownloadSubThreadTestEndPlace
    public static final String HTTP_DOWNLOAD_SUBTHREAD_TEST_ENDPLACE = "httpDownloadSubThreadTestEndPlace";
    
    // httpDownloadSubThreadTestAvgSpeed
    public static final String HTTP_DOWNLOAD_SUBTHREAD_TEST_AVGSPEED = "httpDownloadSubThreadTestAvgSpeed";
    
    // httpDownloadSubThreadTestLeaveTime
    public static final String HTTP_DOWNLOAD_SUBTHREAD_TEST_LEAVETIME = "httpDownloadSubThreadTestLeaveTime";
    
    /** Http Download Test End */
    
    public static final String OPEN_NONE = "Open-None";
    
    /* Email Test begin */
    //email size
    public static final String EMAIL_SIZE = "emailSize";
    
    /**
     * Key for the count of successful email runs, paired with EMAIL_FAILURE_NUM.
     */
    public static final String EMAIL_SUCCESS_NUM = "emailSuccessNum";
    
    /**
     * Key for failed email runs. Success count plus failure count matches what EMAIL_TEST_COUNT
     * tracks.
     */
    public static final String EMAIL_FAILURE_NUM = "emailFailureNum";
    
    /**
     * Key for the total number of email runs.
     */
    public static final String EMAIL_TEST_COUNT = "emailTestCount";
    
    /**
     * Key for the overall email result.
     */
    public static final String EMAIL_TEST_RESULT = "emailTestResult";
    
    //email send speed
    public static final String EMAIL_SEND_SPEED = "emailSendSpeed";
    
    //email receive speed
    public static final String EMAIL_REC_SPEED = "emailRecSpeed";
    
    //email state
    public static final String EMAIL_TEST_STATE = "emailTestState";
    
    // email id
    public static final String EMAIL_TEST_FLAG = "emailTestFlag";
    
    //email sending reference 
    public static final String EMAIL_SND_REFERENCE = "wtt.testmgr.email.label.sndref";
    
    //email receiving reference 
    public static final String EMAIL_RCV_REFERENCE = "wtt.testmgr.email.label.rcvref";
    
    //maxmum sending speed
    public static final String EMAIL_TEST_MAX_SND_SPEED = "maxSndSpd";
    
    //maxmum receiving speed
    public static final String EMAIL_TEST_MAX_RCV_SPEED = "maxRcvSpd";
    
    /**
     * "0" covers both send and receive, "1" send only and "2" receive only.
     */
    public static final String EMAIL_SND_RCV_FLAG = "0";
    
    /**
     * The send-only flag "1".
     */
    public static final String EMAIL_SND_FLAG = "1";
    
    /**
     * The receive-only flag "2".
     */
    public static final String EMAIL_RCV_FLAG = "2";
    
    /**
     * Message key for a receive KPI failure, matching EMAIL_RCV_FLAG.
     */
    public static final String EMAIL_RCV_KPI_FAIL = "wtt.testmgr.email.label.rcvkipfail";
    
    /**
     * Message key for a send KPI failure, matching EMAIL_SND_FLAG.
     */
    public static final String EMAIL_SND_KPI_FAIL = "wtt.testmgr.email.label.sndkipfail";
    
    /**
     * Message key for both sides failing, matching EMAIL_SND_RCV_FLAG.
     */
    public static final String EMAIL_RCV_SND_KPI_FAIL = "wtt.testmgr.email.label.rcvsndkipfail";
    
    //copy of 
    public static final String NODE_COPY_PRX = "wtt.projectmgr.tree.label.copyof";
    
    /** WEB Browser Test Result Use **/
    
    //browser test count
    public static final String BROWSER_RESULT_TEST_COUNT = "browserResultTestCount";
    
    //browser test success
    public static final String BROWSER_RESULT_SUCCESS = "browserResultSuccess";
    
    //browser maxloadtime
    public static final String BROWSER_RESULT_MAXLOADTIME = "browserMaxloadTime";
    
    //browser first max overtime
    public static final String BROWSER_RESULT_FIRSTMAXOVERTIME = "browserFirstMaxOvertime";
    
    //browser successed number
    public static final String BROWSER_SUCCESS_NUM = "browserSuccessNum";
    
    //browser failed number
    public static final String BROWSER_FAIL_NUM = "browserFailNum";
    
    //test succeeded ratio
    public static final String BROWSER_TEST_SUCCEED = "testSsid";
    
    //result
    public static final String BROWSER_RESULT = "browserResult";
    
    // test success
    public static final String TEST_SUCCESS = "1";
    
    // test failure
    public static final String TEST_FAILURE = "0";
    
    /** WEB Browser Test end **/
    
    /** Web Browser x y's message **/
    //Web Browser Test xaxis
    public static final String BROWSER_X_NUM = "wtt.testmgr.webBrowerTest.label.xaxis.testnum";
    
    //Web Browser Test yaxis
    public static final String BROWSER_Y_TIME = "wtt.testmgr.webBrowerTest.label.yaxis.testtime";
    
    //Web Browser Max Loadtime Reference
    public static final String BROWSER_MAXLOADTIME_REFERENCE = "wtt.testmgr.webBrowerTest.label.maxloadreference";
    
    //Web Browser Max Overtime Reference
    public static final String BROWSER_MAXOVERTIME_REFERENCE = "wtt.testmgr.webBrowerTest.label.maxoverreference";
    
    //Web Browser Load Time
    public static final String BROWSER_MAXOVERTIME_LABEL = "wtt.testmgr.webBrowerTest.label.loadTime";
    
    //Web Browser First Load Time
    public static final String BROWSER_FIRSTMAXOVERTIME_LABEL = "wtt.testmgr.webBrowerTest.label.firstOvertime";
    
    /** chart parameter define **/
    
    //Email chart x axis
    public static final String EMAIL_X = "wtt.testmgr.email.label.xaxis";
    
    //Email chart y axis
    public static final String EMAIL_Y = "wtt.testmgr.email.label.yaxis";
    
    //Cursendspeed
    public static final String EMAIL_SEND_SPEED_LABEL = "wtt.testmgr.email.label.cursendspeed";
    
    //Currcvspeed
    public static final String EMAIL_RCV_SPEED_LABEL = "wtt.testmgr.email.label.currcvspeed";
    
    //Y axis
    public static final String Y_AXIS = "wtt.testmgr.ping.label.yaxis";
    
    // The content type of image
    public static final int IMG_CONTENT_TYPE = 1;
    
    // bytes
    public static final String BYTES = "bytes";
    
    // name
    public static final String IMAGE_NAME = "name";
    
    // symbol -
    public static final String SYMBOL = "-";
    
    /**
     * X axis label key for the HTTP download chart over time.
     */
    public static final String HTTP_DOWN_X = "wtt.testmgr.httpDownTest.label.time";
    
    /**
     * Y axis label key for the real speed on the same chart.
     */
    public static final String HTTP_DOWN_Y = "wtt.testmgr.httpDownTest.label.realSpeed";
    
    //End  chart parameter
    public static final String HTTP_DOWN_COUNT_X = "wtt.testmgr.httpDownTest.label.totalcount";
    
    /**
     * Y axis key for the average speed chart, paired with HTTP_DOWN_COUNT_X.
     */
    public static final String HTTP_DOWN_AVE_Y = "wtt.testmgr.httpDownTest.label.avgSpeed";
    
    /**
     * Message key for a project name that is already used.
     */
    public static final String SAME_PROJECT_NAME = "wtt.projectmgr.newproject.label.sameprojectname";
    
    //Http Test Max Average Speed
    public static final String HTTP_MAX_AVG_SPEED = "wtt.testmgr.httpDownTest.label.maxAvgSpeed";
    
    //Http Test Min Average Speed
    public static final String HTTP_MIN_AVG_SPEED = "wtt.testmgr.httpDownTest.label.minAvgSpeed";
    
    //Font style for email,web browser,signal,httpdownload
    public static final String FONT = "wtt.util.common.font.bold";
    
    //Default node
    public static final String DEFAULTNODE = "wtt.projectmgr.tree.label.defaultNode";
    
    /*****port list*****/
    public static final String DISPLAY_FLG_N = "0"; // flag of no display
    
    /*****port list*****/
    public static final String DISPLAY_FLG_Y = "1"; // flag of display
    
    /*****port list*****/
    public static final String PAGE_TO_BOTTOM_YES = "1"; // page move to table bottom
    
    /*****port list*****/
    public static final String PAGE_TO_BOTTOM_NO = "0"; // page not move to table bottom
    
    /*****port list*****/
    public static final String PREFIX_ZERO = "0"; // prefix of "0"
    
    /*****chart colors*****/
    public static final int CHART_BACKGROUND = 0xE9F5F5;
    
    /**
     * The color ints are written in hex with six digits, leaving the top byte zero.
     */
    public static final int PLOT_BACKGROUND = 0xF3F1F2;
    
    /**
     * The bar fill, in the same six-digit hex form as the two background colors.
     */
    public static final int BAR_COLOR = 0x9ED546;
    
    /** email send test encrypt type begin **/
    public static final String ENCRYPT_TYPE_OPEN = "0";
    
    /**
     * Encryption types go from "0" (open) to "3" (802.1X); "1" is WEP.
     */
    public static final String ENCRYPT_TYPE_WEP = "1";
    
    /**
     * WPA is "2".
     */
    public static final String ENCRYPT_TYPE_WPA = "2";
    
    /**
     * "3" is the highest encryption type defined.
     */
    public static final String ENCRYPT_TYPE_802X1 = "3";
    
    /** email send test encrypt type end */
    
    /** ping test begin */
    public static final String TEST_TYPE = "testType"; // define test type
    
    /**
     * One of the two ping category ints, 5 and 10.
     */
    public static final int PING_CATEGORY_FIVE = 5;
    
    /**
     * Twice PING_CATEGORY_FIVE.
     */
    public static final int PING_CATEGORY_TEN = 10;
    
    /** ping test end */
    
    /*-----------------SSID RawData----------------------*/
    public static final String TOTAL_RESULT = "totalResult";
    
    
    /*---Tree node type define---*/
    public static final String ENTRY_TYPE_MGR = "0";
    
    /**
     * Tree entry types: "0" manager, "1" project, "2" open project.
     */
    public static final String ENTRY_TYPE_PRG = "1";
    
    /**
     * The open project entry type "2".
     */
    public static final String ENTRY_TYPE_OPENPRG = "2";
    
    /*----------------test-parameter start------------------*/
    public static final String STRING_EMPTY = "";
    
    /**
     * Here "0" means yes, the reverse of the checkbox pair, where "1" means selected.
     */
    public static final String FIRST_ENTRY_YES = "0";
    
    /**
     * "1" means not the first entry.
     */
    public static final String FIRST_ENTRY_NO = "1";
    
    /**
     * The same text as ITEM_SELECTED_STATUS, so both name one entry in a shared map.
     */
    public static final String SELECTED = "selected";
    
    /*----------------test-parameter end--------------------*/
    
    /*----------------test-action start------------------*/
    public static final String ACTION_TYPE = "actionType";
    
    /**
     * An action type value for returning, read under the ACTION_TYPE key.
     */
    public static final String PROJECT_BACK = "projectBack"; // for return action
    
    /*----------------test-action end--------------------*/
    
    /*----------------project property started --------------------*/
    public static final String ITEM_SELECTED_STATUS = "selected";
    
    /*----------------project property end --------------------*/
    
    /*----------------quicktest started --------------------*/
    public static final String ENTERNET_WIRELESS_IN_USE = "2";
    
    /**
     * Wireless in use is "2" and wired in use is "3".
     */
    public static final String ENTERNET_LINEATE_IN_USE = "3";
    
    /**
     * Message key shown for the wireless case.
     */
    public static final String MESSAGE_WIRELESS_IN_USE = "wtt.quicktest.quicktest.msg.wirelessInUse";
    
    /**
     * Message key shown for the wired case.
     */
    public static final String MESSAGE_WIRELINE_IN_USE = "wtt.quicktest.quicktest.msg.wireLineInUse";
    
    /*----------------quicktest end --------------------*/
    
    /*----------------quicktest started --------------------*/
    public static final String ITEM_PARAMS_NOT_SET_COMPLETE = "0";
    
    /** range参考模板对比结果 **/
    public static final String OVER_REFERENCE = "1"; //超过门限
    
    /**
     * Reference comparison results: "1" over the threshold, "2" under it, "3" not compared.
     */
    public static final String UNDER_REFERENCE = "2"; //未达门限
    
    /**
     * "3" marks a value left out of the comparison.
     */
    public static final String EGNORE_REFERENCE = "3"; //不比较
    
    /** 返回按钮是否初始化 **/
    public static final String RETURN_INIT = "1";
    
    /**
     * Return init is "1" and no init is "0".
     */
    public static final String NO_RETURN_INIT = "0";
    
    /** 颜色分类 **/
    public static final String COLOR_RED = "1";
    
    /**
     * Color class "2". Only red "1" and yellow "2" are defined.
     */
    public static final String COLOR_YELLOW = "2";
    
    /** SQL ID define--完全限定***/
    public static final String QUERY_APBASIC_INFO_BYPRJID = "ApResource.getApBasicByPrjId";
    
    /**
     * SQL ids have the form "Namespace.statementId" and must match the mapping text exactly, case
     * included.
     */
    public static final String QUERY_APSSID_INFO_BYPRJID = "ApResource.getApSsidByApId";
    
    //Point Test Setting
    public static final String QUERY_POINTTESTINFO_NODEID = "PointTestSchedule.getPointTestByNodeId";
    
    /**
     * Statement id in the same "PointTestSchedule" namespace as QUERY_POINTTESTINFO_NODEID.
     */
    public static final String QUERY_ALLCOUNT_NODEID = "PointTestSchedule.getAllCountByNodeId";
    
    /**
     * Paired with QUERY_ALLCOUNT_NODEID: one counts all rows for a node, this one the tested rows.
     */
    public static final String QUERY_TESTEDCOUNT_NODEID = "PointTestSchedule.getTestedCountByNodeId";
    
    //test record information
    public static final String QUERY_TESTRECORD = "getRecordInfo.getRecordInfo";
    
    /*****************Tree Node Type Default Value**********************/
    public static final String POINT_OBJECT = "wtt.projectmgr.tree.label.pointobject";
    
    /**
     * Label key for roam objects, paired with POINT_OBJECT.
     */
    public static final String ROAM_OBJECT = "wtt.projectmgr.tree.label.roamobject";
    
    /*-Json params-*/
    public static final String DISPLAY_ORDER = "displayOrder";
    
    //request timeout
    public static final String REQUEST_TIMEOUT = "wtt.testmgr.ping.label.requesttimeout";
    
    //ping timeout
    public static final String PING_TIMEOUT = "wtt.testmgr.ping.label.pingtimeout";
    
    /*********Ping result tab*******/
    public static final String ALL_COUNT = "allCount";
    
    /**
     * Key for the tested count, paired with ALL_COUNT.
     */
    public static final String TESTED = "tested";
    
    /*********Roam result 数据*******/
    public static final String ROAM_PING_RESULT = "roamPingResult";
    
    /**
     * Key for roam RSSI results, paired with ROAM_PING_RESULT.
     */
    public static final String ROAM_RSSI_RESULT = "roamRssiResult";
    
    /*********Roam result table param*******/
    public static final String ROWS = "rows";
    
    /**
     * With ROWS this gives a page shape such as {"total":2,"rows":[...]}.
     */
    public static final String TOTAL = "total";
    
    //最小切换时延
    public static final String RANGE_TEST_SET_MIN_SWITCH_TIME = "minSwitchTime";
    
    /** roam test */
    public static final String ROAM_COUNT = "roamCount";
    
    /**
     * A long literal. 3000000 * 1000 in int arithmetic overflows past 2147483647, while 3000000 *
     * LONG_1000L is done in long and gives 3000000000.
     */
    public static final long LONG_1000L = 1000l;
    
    /**
     * Position values "head" and "tail" for the roam test.
     */
    public static final String ROAM_TEST_POS_HEAD = "head";
    
    /**
     * The tail marker, paired with ROAM_TEST_POS_HEAD.
     */
    public static final String ROAM_TEST_POS_TAIL = "tail";
    
    /**
     * Already escaped for regex use. "a?b".split(QUESTION_SYMBOL) gives "a" and "b", while
     * split("?") throws PatternSyntaxException.
     */
    public static final String QUESTION_SYMBOL = "\\?";
    
    /**
     * Message key for the parameter tab title.
     */
    public static final String PARAM_TAB_TITLE = "wtt.util.param.title.label";
    
    /**
     * An underscore joiner. Note that MAP_NAME_PREFIX already ends with "_".
     */
    public static final String DOWN_SLIDE = "_";
    
    /**
     * Message key for a network card that doesn't exist.
     */
    public static final String NETWORK_CARD_NOT_EXIST = "wtt.util.testutil.message.networknotexist";
    
    /**
     * Message key for when there is no network card at all.
     */
    public static final String NO_NETWORK_CARD = "wtt.util.testutil.message.noNetworkCard";
    
    /**
     * Message key for surplus network cards.
     */
    public static final String SPILTH_NETWORK_CARD = "wtt.util.testutil.message.spilthnetcard";
    
    /**
     * Extension added to picture names: TESTPOINT_NAME_PREFIX + "1" + ".jpg" gives
     * "pointsummary_1.jpg".
     */
    public static final String PICTURE_POSTFIX = ".jpg";
    
    /**
     * JSON pieces joined in order: START + k + SECOND + v + MIDDLE + k2 + SECOND + v2 + END gives
     * {"a":"1","b":"2"} for keys a, b and values 1, 2.
     */
    public static final String AP_LOCATE_JSONSTR_STRAT = "{\"";
    
    /**
     * The separator between a key and its value, including both quotes and the colon.
     */
    public static final String AP_LOCATE_JSONSTR_SECOND = "\":\"";
    
    /**
     * The separator between one pair and the next. With a single pair, go from the value straight
     * to END.
     */
    public static final String AP_LOCATE_JSONSTR_MIDDLE = "\",\"";
    
    /**
     * Closes the last value's quote and the object.
     */
    public static final String AP_LOCATE_JSONSTR_END = "\"}";
    
    /**
     * Key whose value "stop" (AP_LOCATE_FLAG_TRUE) asks the scan to stop.
     */
    public static final String AP_LOCATE_FLAG = "stopScanFlg";
    
    /**
     * The stop value compared under AP_LOCATE_FLAG.
     */
    public static final String AP_LOCATE_FLAG_TRUE = "stop";
    
    /**
     * A single backslash. split(PATH_CONNECT_SAMBLE) throws PatternSyntaxException, because a lone
     * backslash is not a complete regex; Pattern.quote or "\\\\" is needed for splitting.
     */
    public static final String PATH_CONNECT_SAMBLE = "\\";
    
    /** Test result import and export define begin */
    public static final String PHU_TPL_NAME = "wtt.templatemgr.phu.label.tplname";
    
    /**
     * Message key for the roam name, paired with PHU_TPL_NAME.
     */
    public static final String PHU_ROAM_NAME = "wtt.templatemgr.phu.label.roamname";
    
    /**
     * Message key for a failed import.
     */
    public static final String PHU_IMPORT_FAIL_MSG = "wtt.util.phuparse.fail.msg";
    
    /**
     * Message key used when no connected AP is found to match during import.
     */
    public static final String PHU_IMPORT_NOCONNECTAP_MSG = "wtt.util.phuparse.noconnectap.error";//import jump dialog for no current connected ap to match
    
    /**
     * Plain text rather than a lookup key.
     */
    public static final String PHU_LOG = "PHU LOG";
    
    /**
     * Message key for a file format error.
     */
    public static final String PHU_FILE_FORMAT_ERROR = "wtt.util.phuparse.format.error";
    
    /**
     * Message key for when no signal matches.
     */
    public static final String NO_MATCH_SIGNAL = "wtt.util.testutil.message.nomatchsignal";
    
    /**
     * Message key for a signal that doesn't exist.
     */
    public static final String NO_EXSIT_SIGNAL = "wtt.util.testutil.message.networkfail";
    
    //Roam ping count 30
    public static final int PING_COUNT_30 = 30;
    
    //Roam ping count 150
    public static final int PING_COUNT_150 = 150;
    
    /** Test result import and export define end */
    
    //Project node ;strProjNodeId
    public static final String PROJECT_NODE_ID = "strProjNodeId";
    
    //Project node type ;strKbnId
    public static final String PROJECT_NODE_TYPE_ID = "strKbnId";
    
    //Tree node state
    public static final String TESTPOINT_STATE_SAMBLE = "0";
    
    //point measurements pic name
    public static final String TESTPOINT_NAME_PREFIX = "pointsummary_";
    
    /**
     * A name prefix like TESTPOINT_NAME_PREFIX, for example "cruiseSummary_" + "1" +
     * PICTURE_POSTFIX.
     */
    public static final String CRUISE_NAME_PREFIX = "cruiseSummary_";
    
    //pic list map key
    public static final String MAP_POINTLIST = "point";
    
    /**
     * Map key for the cruise picture list, paired with MAP_POINTLIST.
     */
    public static final String MAP_CRUISELIST = "cruise";
    
    //number regular expression
    public static final String REG_NUMER = "\\d+";
    
    // ap netType itemId
    public static final String ITEM_ID_NETTYPE = "50";
    
    // ap netType refRatesets
    public static final String NAME_CHANNEL = "apChannel";
    
    /**
     * Name for the AP net type, paired with NAME_CHANNEL.
     */
    public static final String NAME_NETTYPE = "apNetType";
    
    // ap netType refRates
    public static final String RATE_B = "5.5";
    
    public static final String HTTP_URL = "http://";
    
    // download file stat
    public static final String DOWNLOAD_STAT_DOWNLOADING = "2";
    
    /**
     * Download states: "2" downloading, "1" success, "0" failure.
     */
    public static final String DOWNLOAD_STAT_SUCESS = "1";
    
    /**
     * The failure state "0".
     */
    public static final String DOWNLOAD_STAT_FAIL = "0";
    
    /**
     * Joins query parts, for example "a=1" + "&" + "b=2" gives "a=1&b=2".
     */
    public static final String SYMBOL_LINK = "&";
    
    // time symbol
    public static final String MILLI_SECOND = "ms";
    
    // symbol of comma
    public static final String I18N_COMMA = "wtt.testitem.log.symbol.comma";
    
    // symbol of semicolon 
    public static final String I18N_SEMICOLON = "wtt.testitem.log.symbol.semicolon";
    
    // symbol of fullstop
    public static final String I18N_FULLSTOP = "wtt.testitem.log.symbol.fullstop";
    
    // signal unit
    public static final String RSSI_UNIT = "dBm";
    
    // font color
    public static final String SPAN_START = "<font color='#FF0000'>";
    
    /**
     * Closes what SPAN_START opens, so text + SPAN_END placed after SPAN_START wraps it in one
     * font element.
     */
    public static final String SPAN_END = "</font>";
    
    /*------------Integer Version-----------------*/
    
    /*--00-AP参数合法性检测--*/
    public static final int INT_AP_PARAM_VALID = 0;
    
    /*--01-信号质量测试--*/
    public static final int INT_RSSI_SNR_TEST = 1;
    
    /*--02-AP关联性测试--*/
    public static final int INT_AP_RELATE_TEST = 2;
    
    /*--03-DHCP测试--*/
    public static final int INT_DHCP_TEST = 3;
    
    /*--04-MAC认证测试--*/
    public static final int INT_MAC_AUTH_TEST = 4;
    
    /*--05-门户认证测试--*/
    public static final int INT_PW_AUTH_TEST = 5;
    
    /*--06-掉线率测试--*/
    public static final int INT_PW_LOSE_TEST = 6;
    
    /*--07-网络延迟测试--*/
    public static final int INT_PING_TEST = 7;
    
    /*--08-网页浏览测试--*/
    public static final int INT_WEB_BROWER_TEST = 8;
    
    /*--09-HTTP下载测试--*/
    public static final int INT_HTTP_DOWNLOAD_TEST = 9;
    
    /*--10-FTP下载测试--*/
    public static final int INT_FTP_DOWNLOAD_TEST = 10;
    
    /*--11-FTP上传测试--*/
    public static final int INT_FTP_UPLOAD_TEST = 11;
    
    /*--12-邮件收发测试--*/
    public static final int INT_EMAIL_TEST = 12;
    
    /*--13-无线KPI采集--*/
    public static final int INT_AC_KPI_COLLECT = 13;
    
    /*--14-SSID设置--*/
    public static final int INT_SSID_SET = 14;
    
    /**
     * The same "-" text as SYMBOL and DASH_SYMBOL; it joins a node id and a record id.
     */
    public static final String NODEID_RECID_SYMBOL = "-";
    
    /**
     * "2", the same text as CONFIG_VALUE_NODE_TYPE_SUBIMG.
     */
    public static final String SUBNODEID_TYPE = "2";
    
    /** FILE FILTER PARAM */
    public static final String STR_SLASH = "/";
    
    /**
     * Literal ">" character, not a regex metacharacter, so split(">") works on it as it stands.
     */
    public static final String STR_BIGGER = ">";
    
    /**
     * In split this is regex "any character": "a.b".split(".") returns an empty array. Use "\\."
     * or Pattern.quote to split at literal dots.
     */
    public static final String STR_DOT = ".";
    
    /**
     * Here "2" means selected and "1" unselected, unlike the checkbox values, where "1" means
     * selected.
     */
    public static final String SELECT_AP = "2";
    
    /**
     * "1" means unselected, the opposite of CHECKBOX_SELECTED_VALUE.
     */
    public static final String UNSELECT_AP = "1";
    
    /**
     * A third "-" constant; all three have the same text.
     */
    public static final String DASH_SYMBOL = "-";
    
    /**
     * A float. Adding it to a float keeps float precision, so 0.001f isn't exactly one thousandth.
     */
    public static final float ADD_CONST = 0.001f;
    
    /** LANG FILE NAME */
    public static final String REPORT_CHINESE = "zh_CN";
    
    /**
     * Matches Locale.US.toString(), and REPORT_CHINESE matches
     * Locale.SIMPLIFIED_CHINESE.toString(), both with an underscore.
     */
    public static final String REPORT_ENGLISH = "en_US";
    
    /**
     * An int timeout. The constant gives no unit, so check how it is used before changing it.
     */
    public static final int HTTP_DOWNLOAD_TIMEOUT = 30;
    
    // WATER MARK
    public static final String WATER_MARK = "Tested by Example Vendor";
    
    /**
     * Key whose value ITEM_TEST_OVER ("2") marks an item test as over.
     */
    public static final String ITEM_TEST_OVER_KEY = "itemTestOverKey";
    
    /**
     * "2" marks the end of an item test; it has the same text as several other "2" codes.
     */
    public static final String ITEM_TEST_OVER = "2";
    
    /** SQL ID of item test result **/
    public static final String TEST_RESULT_ENTITY = "TestResultEntity.getItemTestResult";
    
    /**
     * With replaceAll("") it strips leading and trailing whitespace and dots: " .a.b. " becomes
     * "a.b" and inner dots stay.
     */
    public static final String REGEX_TRIM_BLANK_DOT = "^[\\s.]*|[\\s.]*$";
    
    /** PDF report type */
    public static final int PLAIN_IMAGE = 1;
    
    /**
     * Report image kinds: 1 plain and 2 PDF, both ints.
     */
    public static final int PDF_IMAGE = 2;
    
    // sql id RawData
    public static final String SQL_QUERY_TEST_ROWDATA_DETAIL = "TestRawdataDetailEntity.getResultByParameter";
    
    //sql id RawData id
    public static final String SQL_QUERY_TEST_ROWDATA_ID = "TestRawdataDetailEntity.getRawDataIdByRecordId";
    
}
