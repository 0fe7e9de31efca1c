-- Seed data, written only into empty tables (first start).
-- Templates: 1 quick test, 2 point (node) test default, 3 roam (range) test default.
-- Template 0 holds the factory parameters that a reset copies back (it has no template row).
INSERT INTO TBL_TESTER_TEMPLATE (ID, STR_NAME, I_TYPE, I_DEFAULT_TPL, DT_TIME)
    SELECT * FROM (SELECT '1' A, 'Quick test' B, 2 C, 1 D, CURRENT_TIMESTAMP() E UNION ALL SELECT '2', 'Point test', 0, 1, CURRENT_TIMESTAMP()
    UNION ALL SELECT '3', 'Roam test', 1, 1, CURRENT_TIMESTAMP()) WHERE NOT EXISTS (SELECT 1 FROM TBL_TESTER_TEMPLATE);
INSERT INTO TBL_TESTER_TESTITEM_PARAMETER (STR_TPL_ID, STR_TESTITEM_ID, I_SUB_ID, STR_NAME, STR_VALUE, STR_VALUE_TYPE)
    SELECT * FROM (SELECT '0' A, '01' B, 0 C, 'selected' D, '1' E, '0' F
    UNION ALL SELECT '0', '01', 0, 'testTime', '10', '0'
    UNION ALL SELECT '0', '01', 0, 'minRssi', '-75', '0'
    UNION ALL SELECT '0', '01', 0, 'maxRssi', '-30', '0'
    UNION ALL SELECT '0', '01', 0, 'maxSFDisturb', '3', '0'
    UNION ALL SELECT '0', '01', 0, 'maxNFDisturb', '3', '0'
    UNION ALL SELECT '0', '01', 0, 'minSignalDistComp', '20', '0'
    UNION ALL SELECT '0', '01', 0, 'maxWaveValue', '10', '0'
    UNION ALL SELECT '0', '01', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '02', 0, 'selected', '1', '0'
    UNION ALL SELECT '0', '02', 0, 'maxRelateTime', '5', '0'
    UNION ALL SELECT '0', '02', 0, 'relateSucceed', '90', '0'
    UNION ALL SELECT '0', '02', 0, 'testInterval', '5', '0'
    UNION ALL SELECT '0', '02', 0, 'testNum', '10', '0'
    UNION ALL SELECT '0', '02', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '03', 0, 'selected', '1', '0'
    UNION ALL SELECT '0', '03', 0, 'maxIPGetRelateTime', '5', '0'
    UNION ALL SELECT '0', '03', 0, 'testInterval', '5', '0'
    UNION ALL SELECT '0', '03', 0, 'day', '0', '0'
    UNION ALL SELECT '0', '03', 0, 'hour', '0', '0'
    UNION ALL SELECT '0', '03', 0, 'minute', '1', '0'
    UNION ALL SELECT '0', '03', 0, 'second', '0', '0'
    UNION ALL SELECT '0', '03', 0, 'testNum', '10', '0'
    UNION ALL SELECT '0', '03', 0, 'getSucceed', '90', '0'
    UNION ALL SELECT '0', '03', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '07', 0, 'selected', '1', '0'
    UNION ALL SELECT '0', '07', 0, 'webServerURL', '127.0.0.1', '1'
    UNION ALL SELECT '0', '07', 0, 'pingSize', '32', '0'
    UNION ALL SELECT '0', '07', 0, 'testNum', '10', '0'
    UNION ALL SELECT '0', '07', 0, 'avgOvertime', '100', '0'
    UNION ALL SELECT '0', '07', 0, 'overtime', '1000', '0'
    UNION ALL SELECT '0', '07', 0, 'succeed', '90', '0'
    UNION ALL SELECT '0', '07', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '08', 0, 'selected', '1', '0'
    UNION ALL SELECT '0', '08', 0, 'testNum', '5', '0'
    UNION ALL SELECT '0', '08', 0, 'webURL', 'http://127.0.0.1:8120/', '1'
    UNION ALL SELECT '0', '08', 0, 'firstMaxOvertime', '5', '0'
    UNION ALL SELECT '0', '08', 0, 'maxloadTime', '10', '0'
    UNION ALL SELECT '0', '08', 0, 'webMaxOvertime', '30', '0'
    UNION ALL SELECT '0', '08', 0, 'loseSucceed', '90', '0'
    UNION ALL SELECT '0', '08', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '09', 0, 'selected', '1', '0'
    UNION ALL SELECT '0', '09', 0, 'testNum', '3', '0'
    UNION ALL SELECT '0', '09', 0, 'longDisFileAddress', 'http://127.0.0.1:8120/', '1'
    UNION ALL SELECT '0', '09', 0, 'maxSpeed', '10000', '0'
    UNION ALL SELECT '0', '09', 0, 'minSpeed', '100', '0'
    UNION ALL SELECT '0', '09', 0, 'threadNum', '1', '0'
    UNION ALL SELECT '0', '09', 0, 'succeed', '90', '0'
    UNION ALL SELECT '0', '09', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '12', 0, 'selected', '1', '0'
    UNION ALL SELECT '0', '12', 0, 'testNum', '3', '0'
    UNION ALL SELECT '0', '12', 0, 'emailAddress', '', '1'
    UNION ALL SELECT '0', '12', 0, 'username', '', '1'
    UNION ALL SELECT '0', '12', 0, 'password', '', '1'
    UNION ALL SELECT '0', '12', 0, 'testSmtpSend', '1', '0'
    UNION ALL SELECT '0', '12', 0, 'sendServer', '127.0.0.1', '1'
    UNION ALL SELECT '0', '12', 0, 'testReceive', '0', '0'
    UNION ALL SELECT '0', '12', 0, 'receiveServer', '127.0.0.1', '1'
    UNION ALL SELECT '0', '12', 0, 'protocol', '0', '0'
    UNION ALL SELECT '0', '12', 0, 'attachment', '100', '1'
    UNION ALL SELECT '0', '12', 0, 'minSendSpeed', '10', '0'
    UNION ALL SELECT '0', '12', 0, 'minReceiveSpeed', '10', '0'
    UNION ALL SELECT '0', '12', 0, 'succeed', '90', '0'
    UNION ALL SELECT '0', '12', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '14', 0, 'ssidName', '', '1'
    UNION ALL SELECT '0', '14', 0, 'encrypt', '0', '0'
    UNION ALL SELECT '0', '14', 0, 'encryptPassword', '', '1'
    UNION ALL SELECT '0', '14', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '14', 0, 'networkCardValue', '', '1'
    UNION ALL SELECT '0', '00', 0, 'pingIpUrl', '127.0.0.1', '1'
    UNION ALL SELECT '0', '00', 0, 'pingSize', '32', '0'
    UNION ALL SELECT '0', '00', 0, 'maxAvgTime', '100', '0'
    UNION ALL SELECT '0', '00', 0, 'maxLosePack', '10', '0'
    UNION ALL SELECT '0', '00', 0, 'maxSwitchTime', '1000', '0'
    UNION ALL SELECT '0', '00', 0, 'minRssi', '-75', '0'
    UNION ALL SELECT '0', '00', 0, 'ssidName', '', '1'
    UNION ALL SELECT '0', '00', 0, 'encrypt', '0', '0'
    UNION ALL SELECT '0', '00', 0, 'encryptPassword', '', '1'
    UNION ALL SELECT '0', '00', 0, 'setComplete', '0', '0'
    UNION ALL SELECT '0', '00', 0, 'networkCardValue', '', '1') WHERE NOT EXISTS (SELECT 1 FROM TBL_TESTER_TESTITEM_PARAMETER);
INSERT INTO TBL_TESTER_TESTITEM_PARAMETER (STR_TPL_ID, STR_TESTITEM_ID, I_SUB_ID, STR_NAME, STR_VALUE, STR_VALUE_TYPE)
    SELECT T.ID, P.STR_TESTITEM_ID, P.I_SUB_ID, P.STR_NAME, P.STR_VALUE, P.STR_VALUE_TYPE
    FROM TBL_TESTER_TESTITEM_PARAMETER P, TBL_TESTER_TEMPLATE T
    WHERE P.STR_TPL_ID = '0' AND ((T.ID IN ('1', '2') AND P.STR_TESTITEM_ID <> '00') OR (T.ID = '3' AND P.STR_TESTITEM_ID = '00'))
    AND NOT EXISTS (SELECT 1 FROM TBL_TESTER_TESTITEM_PARAMETER Q WHERE Q.STR_TPL_ID IN ('1', '2', '3'));
MERGE INTO TBL_TESTER_TESTITEM (ID, I_TYPE, STR_NAME) KEY (ID) VALUES
    ('01', 2, 'rssi'), ('02', 2, 'association'), ('03', 2, 'dhcp'), ('07', 2, 'ping'), ('08', 2, 'web'),
    ('09', 2, 'httpdownload'), ('12', 2, 'email'), ('00', 1, 'roam');
INSERT INTO TBL_TESTER_SYSTEM_CONFIG (STR_NAME, STR_VALUE, I_TYPE)
    SELECT * FROM (SELECT 'alarmSound' A, 'true' B, 0 C UNION ALL SELECT 'associationSuccess', 'false', 1
    UNION ALL SELECT 'associationfailure', 'true', 2 UNION ALL SELECT 'apRoaming', 'true', 3
    UNION ALL SELECT 'testIetmFailure', 'true', 7 UNION ALL SELECT 'associationDown', 'true', 8)
    WHERE NOT EXISTS (SELECT 1 FROM TBL_TESTER_SYSTEM_CONFIG);
INSERT INTO TBL_UNIKIT_CONFIG (STR_TYPE, STR_VALUE, STR_RESKEY, I_SORT)
    SELECT * FROM (SELECT 'test_result' A, '1' B, 'wtt.codebook.test_result.1' C, 1 D
    UNION ALL SELECT 'test_result', '2', 'wtt.codebook.test_result.2', 2
    UNION ALL SELECT 'test_result', '3', 'wtt.codebook.test_result.3', 3
    UNION ALL SELECT 'test_result', '4', 'wtt.codebook.test_result.4', 4
    UNION ALL SELECT 'img_scale_unit', '0', 'wtt.codebook.img_scale_unit.0', 1
    UNION ALL SELECT 'img_scale_unit', '1', 'wtt.codebook.img_scale_unit.1', 2)
    WHERE NOT EXISTS (SELECT 1 FROM TBL_UNIKIT_CONFIG);
