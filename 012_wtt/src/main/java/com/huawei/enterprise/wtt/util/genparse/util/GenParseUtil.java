/*
 * Parses a binary PHU log file into entity objects: the file header, test plans with their ping
 * templates and results, maps with roam lines of points, Wi-Fi scan results, connected-AP samples
 * and events. getInstance runs three steps in order on one stream: a fixed 256-byte file header,
 * one length-prefixed device packet that is skipped, and then a loop of packets that each start
 * with a 10-byte header. Packets of three accepted types are routed by a two-byte ID to handlers,
 * which append to lists on the instance. The handlers share a current test plan, a current map and
 * a point cursor, so packet order in the file decides which plan or map later packets attach to.
 * Every multi-byte field is read little-endian.
 */
package com.huawei.enterprise.wtt.util.genparse.util;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.wtt.util.genparse.model.FileHeadEntity;
import com.huawei.enterprise.wtt.util.genparse.model.MapEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PhuEventEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PingTemplateEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PingTestEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PointEntity;
import com.huawei.enterprise.wtt.util.genparse.model.RoamEntity;
import com.huawei.enterprise.wtt.util.genparse.model.ScanResultExEntity;
import com.huawei.enterprise.wtt.util.genparse.model.TestPlanEntity;
import com.huawei.enterprise.wtt.util.genparse.model.WifiConnectApEntity;
import com.huawei.enterprise.wtt.util.genparse.model.WifiScanResultEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 *<p> GenParseUtil </p>.
 *<p> Description: An tool to parse PHU log files. </p>
 */
public class GenParseUtil {
    /**
     * log.
     */
    private static UniKitLog log = new UniKitLog(GenParseUtil.class);
    
    /**
     * toLong uses this to turn a sign-extended byte back into 0-255; without it, a byte such as
     * 0xFF would set every higher bit of the result.
     */
    private static final long BYTE_MASK = 0xFFL;
    private static final long INT_MASK = 0xFFFFFFFFL;
    @SuppressWarnings("unused")
    private static final long FIVE_BYTE_MASK = 0xFFFFFFFFFFL;
    @SuppressWarnings("unused")
    private static final long SIX_BYTE_MASK = 0xFFFFFFFFFFFFL;
    
    /**
     * Position in pointList of the first point not yet put into a roam line; roamLinePacket moves
     * it to the end of the list each time it runs.
     */
    private int index = 0;
    /**
     * fileHeadEntity.
     */
    private FileHeadEntity fileHeadEntity = null;
    /**
     * testPlanEntity.
     */
    private TestPlanEntity testPlanEntity = null;
    /**
     * mapEntity.
     */
    private MapEntity mapEntity = null;
    /**
     * testPlanList.
     */
    private List<TestPlanEntity> testPlanList = new ArrayList<TestPlanEntity>();
    /**
     * pingTplList.
     */
    private List<PingTemplateEntity> pingTplList = new ArrayList<PingTemplateEntity>();
    /**
     * pingTestList.
     */
    private List<PingTestEntity> pingTestList = new ArrayList<PingTestEntity>();
    /**
     * mapList.
     */
    private List<MapEntity> mapList = new ArrayList<MapEntity>();
    /**
     * pointList.
     */
    private List<PointEntity> pointList = new ArrayList<PointEntity>();
    /**
     * wifiScanResultList.
     */
    private List<WifiScanResultEntity> wifiScanResultList = new ArrayList<WifiScanResultEntity>();
    /**
     * wifiConnectApList.
     */
    private List<WifiConnectApEntity> wifiConnectApList = new ArrayList<WifiConnectApEntity>();
    /**
     * phuEventList.
     */
    private List<PhuEventEntity> phuEventList = new ArrayList<PhuEventEntity>();

    /**
     * @return fileHeadEntity
     */
    public FileHeadEntity getFileHeadEntity() {
        // Null until parseFileHead has run; getInstance returns an instance only after all three
        // parse steps have succeeded.
        return fileHeadEntity;
    }

    /**
     * @return testPlanList
     */
    public List<TestPlanEntity> getTestPlanList() {
        // Returns the field itself, so a caller that changes the list changes this parser's state;
        // the same holds for the other list getters.
        return testPlanList;
    }

    /**
     * @return mapList
     */
    public List<MapEntity> getMapList() {
        return mapList;
    }

    /**
     * @return wifiScanResultList
     */
    public List<WifiScanResultEntity> getWifiScanResultList() {
        return wifiScanResultList;
    }

    /**
     * @return wifiConnectApList
     */
    public List<WifiConnectApEntity> getWifiConnectApList() {
        return wifiConnectApList;
    }

    /**
     * @return phuEventList
     */
    public List<PhuEventEntity> getPhuEventList() {
        return phuEventList;
    }

        /**
         * get GenParseUtil instance.
         * @param file file
         * @return parser instance
         * @throws BusinessException BusinessException
         */
        public static GenParseUtil getInstance(File file) throws BusinessException {
        GenParseUtil util = new GenParseUtil();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The steps must run in this order on the same stream, because each one starts where
            // the previous one stopped and parseDeviceInfo reads the fileHeadEntity built by
            // parseFileHead.
            util.parseFileHead(fis);
            util.parseDeviceInfo(fis);
            util.parseDataInfo(fis);
        } catch (FileNotFoundException e) {
            // Only a missing or unopenable file is caught here; format and read errors from the
            // parse steps already arrive as BusinessException and pass straight out once the
            // finally block has closed the stream.
            log.info(I18nResource.getResource("wtt.util.phuparse.fail.msg"));
            throw new BusinessException(e, "wtt.util.phuparse.fail.msg", null);
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // A close failure is only logged, so a fully parsed result is still returned.
                    log.error("stream close error");
                }
            }
        }
        return util;
    }
    
    /**
     * parse FileHead.
     * @param fis instance
     * @throws BusinessException in case of fixed log fail
     */
    private void parseFileHead(FileInputStream fis) throws BusinessException {
        try {
            // The header has a fixed size of 256 bytes (10+4+50+4+16+12+16+1+15+32+32+64). Each
            // read or skip must return exactly its count, or the file is rejected as badly
            // formatted.
            byte[] btVerId = new byte[10]; //file head ID 10 byte
            int intVerId = fis.read(btVerId);
            if (intVerId != 10) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            byte[] btVerNo = new byte[4]; //Version No 4 byte
            int intVerNo = fis.read(btVerNo);
            if (intVerNo != 4) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            // Little-endian unsigned 32-bit value cast to int; bytes 01 00 00 00 give 1.
            int versionNo = (int) toLong(btVerNo, 0, 4);
            
            long skipFir = fis.skip(50); // skip SOC 50 byte
            if (skipFir != 50) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            // Get File Tick Count 4 byte
            byte[] btTickCount = new byte[4];
            int intTickCount = fis.read(btTickCount);
            if (intTickCount != 4) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            int tickCount = (int) toLong(btTickCount, 0, 4);
            // Get File Start Time 16 byte
            byte[] btTime = new byte[16];
            int intTime = fis.read(btTime);
            if (intTime != 16) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            // The 16 bytes hold eight 2-byte little-endian fields; the field at offset 4 is not
            // read, so day comes from offset 6.
            int year = (int) toLong(btTime, 0, 2);
            int month = (int) toLong(btTime, 2, 2);
            int day = (int) toLong(btTime, 6, 2);
            int hour = (int) toLong(btTime, 8, 2);
            int minute = (int) toLong(btTime, 10, 2);
            int second = (int) toLong(btTime, 12, 2);
            int milliSec = (int) toLong(btTime, 14, 2);
            
            long skipSec = fis.skip(12); // skip end tick count 12 byte
            if (skipSec != 12) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            long skipThi = fis.skip(16); // skip device info 16 byte
            if (skipThi != 16) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            byte[] btMapInfo = new byte[1]; //Map State, 1 byte
            int intMapInfo = fis.read(btMapInfo);
            if (intMapInfo != 1) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            // A single unsigned byte, 0 to 255, stored as the map flag.
            int mapInfo = (int) toLong(btMapInfo, 0, 1);
            
            long skipFour = fis.skip(15); // skip Reserved 15 byte
            if (skipFour != 15) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            long skipFif = fis.skip(32); // skip Log Index 32 byte
            if (skipFif != 32) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            long skipSix = fis.skip(32); // skip RouteId 32 byte
            if (skipSix != 32) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            long skipSev = fis.skip(64); // skip TestPlan 64 byte
            if (skipSev != 64) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            // Decodes with the platform default charset; trim drops leading and trailing
            // characters up to U+0020, such as spaces or zero bytes, before the version number is
            // appended as decimal text.
            String versionId = new String(btVerId);
            fileHeadEntity = new FileHeadEntity();
            fileHeadEntity.setVersionInfo(versionId.trim() + versionNo);
            fileHeadEntity.setStartTickCnt(tickCount);
            StringBuffer sb = new StringBuffer();
            // Fields are appended as plain decimals without zero padding, with the milliseconds
            // after a space; DateUtil.getTimestampFromStr turns this text into the start time.
            sb.append(year).append("-").append(month).append("-").append(day).append(" ").append(hour).append(":")
            .append(minute).append(":").append(second).append(" ").append(milliSec);
            Timestamp time = DateUtil.getTimestampFromStr(sb.toString());
            fileHeadEntity.setTime(time);
            fileHeadEntity.setMapFlag(mapInfo);
            
        } catch (IOException e) {
            // Any I/O error while reading is reported as a parse failure rather than a format
            // error.
            log.info(I18nResource.getResource("wtt.util.phuparse.fail.msg"));
            throw new BusinessException(e, "wtt.util.phuparse.fail.msg", null);
        } 
    }
    
    /**
     * parse DeviceInfo.
     * @param fis instance
     * @throws BusinessException in case of fixed log fail
     */
    private void parseDeviceInfo(FileInputStream fis) throws BusinessException {
        try {
            // Accepts only files whose version text, as built by parseFileHead, contains PHU LOG;
            // this is why parseFileHead must run first.
            if (fileHeadEntity.getVersionInfo().indexOf("PHU LOG") == -1) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            byte[] btDeviceInfo = new byte[5]; //data packet  header  info 5byte
            int intDeviceInfo = fis.read(btDeviceInfo);
            if (intDeviceInfo != 5) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
            // Bytes 1-4 hold the whole packet length including this 5-byte header, so packetLength
            // - 5 bytes remain; a length of 64 skips 59. Byte 0 is not read.
            long packetLength = toLong(btDeviceInfo, 1, 4); //calc packet length 
            long skipDevice = fis.skip(packetLength - 5); // skip deviceInfo 
            // A length under 5, or a skip that falls short of the remainder, is a format error.
            if (packetLength < 5 || skipDevice != packetLength - 5) {
                log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                throw new BusinessException("wtt.util.phuparse.format.error", null);
            }
            
        } catch (IOException e) {
            log.info(I18nResource.getResource("wtt.util.phuparse.fail.msg"));
            throw new BusinessException(e, "wtt.util.phuparse.fail.msg", null);
        }
    }
    
    /**
     * parse DataInfo.
     * @param fis instance
     * @throws BusinessException in case of fixed log fail
     */
    private void parseDataInfo(FileInputStream fis) throws BusinessException {
        try {
            int r = 0;
            while (true) {
                // Each packet header is 10 bytes: the type at byte 0, a tick count at bytes 1-4
                // that the handlers read, and the payload length at bytes 5-8. Byte 9 is not read.
                byte[] btPktHeadInfo = new byte[10]; //data packet  header  info 10byte
                r = fis.read(btPktHeadInfo);
                // End of file (read returns -1) ends the loop normally and keeps every list built
                // so far.
                if (r <= 0) {
                    break;
                }
                int packetType = (int) toLong(btPktHeadInfo, 0, 1);
                // The unsigned 32-bit length is cast to int, so a value of 2^31 or more becomes
                // negative.
                int packetLength = (int) toLong(btPktHeadInfo, 5, 4);
                // Only these three types carry data for analysisData; when one of them has a
                // payload length of 0, no bytes are read and the loop moves on.
                if ((packetType == 0xFD) || (packetType == 0xC8) || (packetType == 0xCB)) {
                    if (packetLength > 0) {
                        // Checks the length against the bytes left in the file before allocating,
                        // so a length larger than the file is rejected instead of sizing a buffer
                        // from it.
                        long remaining = fis.getChannel().size() - fis.getChannel().position();
                        if (packetLength > remaining) {
                            log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                            throw new BusinessException("wtt.util.phuparse.format.error", null);
                        }
                        byte[] btPktDataInfo = new byte[packetLength]; //data packet info packetLength byte
                        r = fis.read(btPktDataInfo);
                        if (r <= 0) {
                            break;
                        }
                        try {
                            // The handlers index the payload by offsets and lengths read from the
                            // payload itself; any out-of-range access, String bounds errors
                            // included, raises IndexOutOfBoundsException and is turned into a
                            // format error.
                            analysisData(btPktHeadInfo, btPktDataInfo);
                        } catch (IndexOutOfBoundsException e) {
                            log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                            throw new BusinessException("wtt.util.phuparse.format.error", null);
                        }
                    }
                } else {
                    // A negative length for a skipped type, or a short skip, raises a format
                    // error.
                    long skipNonPhu = fis.skip((long)packetLength); // skip non PHU info packetLength byte
                    if (packetLength < 0 || skipNonPhu != packetLength) {
                        log.info(I18nResource.getResource("wtt.util.phuparse.format.error"));
                        throw new BusinessException("wtt.util.phuparse.format.error", null);
                    } else {
                        continue;
                    }
                }
            }
        } catch (IOException e) {
            log.info(I18nResource.getResource("wtt.util.phuparse.fail.msg"));
            throw new BusinessException(e, "wtt.util.phuparse.fail.msg", null);
        }
    }
    
    /**
     * Dispatches on the little-endian packet ID in payload bytes 0-1; bytes 09 60 give 0x6009, a
     * test plan. Payloads shorter than 2 bytes are dropped. File order matters: ping packets
     * attach to the latest test plan, a roam line attaches to the latest map, and a roam line
     * takes the points added since the previous one.
     */
    private void analysisData(byte[] btPktHeadInfo, byte[] btPktDataInfo) {

        if (btPktDataInfo.length < 2) {
            return;
        }
        int packetId = (int) toLong(btPktDataInfo, 0, 2);

        if (packetId == 0x6009) {
            testPlanInfoPacket(btPktHeadInfo, btPktDataInfo);
        } else if (packetId == 0x0) {
            pingTplPacket(btPktHeadInfo, btPktDataInfo);
        } else if (packetId == 0x0104) {
            pingTestPacket(btPktHeadInfo, btPktDataInfo);
        } else if (packetId == 0x9007) {
            mapPacket(btPktHeadInfo, btPktDataInfo);
        } else if (packetId == 0x9008) {
            roamLinePacket();
        } else if (packetId == 0x0001) {
            pointPacket(btPktHeadInfo, btPktDataInfo);
        } else if (packetId == 0x0002) {
            pointDisablePacket();
        } else if (packetId == 0x9001) {
            wiFiScanResultPacket(btPktHeadInfo, btPktDataInfo);
        } else if (packetId == 0x9002) {
            wiFiConnectedApPacket(btPktHeadInfo, btPktDataInfo);
        } else if (packetId == 0x9003) {
            phuEventPacket(btPktHeadInfo, btPktDataInfo);
        } else {
            // Unknown IDs are only logged, together with payload bytes 2-3, and parsing goes on.
            log.debug(String.valueOf(packetId));
            log.debug(String.valueOf((int) toLong(btPktDataInfo, 2, 2)));
        }
    }
    
    /**
     * Reads the version at byte 8, a 4-byte text length at bytes 9-12, and that many text bytes
     * from byte 13 in the default charset. The new plan becomes testPlanEntity, which later ping
     * packets write to.
     */
    private void testPlanInfoPacket(byte[] btPktHeadInfo, byte[] btPktDataInfo) {
        //Packet Header
        int tickCount = (int) toLong(btPktHeadInfo, 1, 4);

        //Packet Data
        int version = (int) toLong(btPktDataInfo, 8, 1);
        int testPlanLength = (int) toLong(btPktDataInfo, 9, 4);
        // A length of 20 takes bytes 13-32; a length that runs past the payload end throws and is
        // reported as a format error.
        String testPlanInfo = new String(btPktDataInfo, 13, testPlanLength);
        
        testPlanEntity = new TestPlanEntity();
        testPlanEntity.setTickCount(tickCount);
        testPlanEntity.setVersion(version);
        testPlanEntity.setInfo(testPlanInfo);
        testPlanList.add(testPlanEntity);
    }
    
    /**
     * Reads a 1-byte address length at byte 12, the address text after it, and a 4-byte packet
     * size right after the text; with a length of 11 the text spans bytes 13-23 and the size spans
     * bytes 24-27.
     */
    private void pingTplPacket(byte[] btPktHeadInfo, byte[] btPktDataInfo) {
        //Packet Header
        int tickCount = (int) toLong(btPktHeadInfo, 1, 4);

        //Packet Data
        int ipLength = (int) toLong(btPktDataInfo, 12, 1);
        String ip = new String(btPktDataInfo, 13, ipLength);
        int pingPackSize = (int) toLong(btPktDataInfo, 13 + ipLength, 4);
        
        PingTemplateEntity entity = new PingTemplateEntity();
        entity.setTickCount(tickCount);
        entity.setIpAddress(ip);
        entity.setPingPackSize(pingPackSize);
        pingTplList.add(entity);
        // Writes to testPlanEntity, so a test plan packet must come earlier in the file; it passes
        // the whole accumulated pingTplList, not only the entries since that plan.
        testPlanEntity.setPingTplList(pingTplList);
    }
    
    /**
     * Reads a 4-byte lost rate at byte 28 and a little-endian float ping time at bytes 32-35.
     */
    private void pingTestPacket(byte[] btPktHeadInfo, byte[] btPktDataInfo) {
        //Packet Header
        int tickCount = (int) toLong(btPktHeadInfo, 1, 4);

        //Packet Data
        int lostRate = (int) toLong(btPktDataInfo, 28, 4);
        float pingTime = toFloat(btPktDataInfo, 32);
        
        PingTestEntity entity = new PingTestEntity();
        entity.setTickCount(tickCount);
        entity.setLostRate(lostRate);
        int pingDelayTime = 0;
        // Turns the time into a whole number: values between 0 and 1 become 1, so a real but tiny
        // delay is not shown as 0; values from 1 up round half up (2.5 gives 3, 1.4 gives 1); 0,
        // negatives and NaN give 0.
        if (pingTime < 1.0 && pingTime > 0.0) {
        	pingDelayTime = 1;
        }else if (pingTime >= 1.0) {
        	pingDelayTime = Math.round(pingTime);
        }
        entity.setPingTime(pingDelayTime);
        pingTestList.add(entity);
        // Like pingTplPacket, this hands the full shared pingTestList to the current test plan.
        testPlanEntity.setPingTestList(pingTestList);
    }
    
    /**
     * Reads the name length at byte 8 and the name from byte 9, followed by width (2 bytes),
     * height (2), size as a float (4), hash length (1) and the hash. With a 5-byte name, width is
     * at 14-15, height at 16-17, size at 18-21, hash length at 22 and the hash from 23.
     */
    private void mapPacket(byte[] btPktHeadInfo, byte[] btPktDataInfo) {
        //Packet Header
        int tickCount = (int) toLong(btPktHeadInfo, 1, 4);

        //Packet Data
        int mapNameLength = (int) toLong(btPktDataInfo, 8, 1);
        String mapName = new String(btPktDataInfo, 9, mapNameLength);
        int mapWidth = (int) toLong(btPktDataInfo, 9 + mapNameLength, 2);
        int mapHeight = (int) toLong(btPktDataInfo, 11 + mapNameLength, 2);
        float mapSize = toFloat(btPktDataInfo, 13 + mapNameLength);
        int mapHashLength = (int) toLong(btPktDataInfo, 17 + mapNameLength, 1);
        String mapHash = new String(btPktDataInfo, 18 + mapNameLength, mapHashLength);
        
        // Maps are deduplicated by hash text: a repeated hash makes the stored map current again,
        // and the new name, size and tick count are dropped.
        MapEntity tmpEntity = isMapHashExist(mapHash);
        if (tmpEntity == null) {
            mapEntity = new MapEntity();
            mapEntity.setTickCount(tickCount);
            mapEntity.setMapName(mapName);
            mapEntity.setMapWidth(mapWidth);
            mapEntity.setMapHeight(mapHeight);
            mapEntity.setMapSize(mapSize);
            mapEntity.setMapHash(mapHash);
            mapList.add(mapEntity);
        } else {
            mapEntity = tmpEntity;
        }
    }
    
    /**
     * Linear search that returns the first map whose hash equals the argument, or null when none
     * matches; equals is called on the argument, so a stored null hash does not throw.
     */
    private MapEntity isMapHashExist(String mapHash) {
        int size = mapList.size();
        MapEntity tmpEntity = null;
        for (int i = 0; i < size; i++) {
            tmpEntity = mapList.get(i);
            if (mapHash.equals(tmpEntity.getMapHash())) {
                return tmpEntity;
            }
        }
        return null;
    }

    /**
     * Collects the points from index up to the current end of pointList into a new roam line. With
     * 5 points and index 0, it takes points 0-4 and sets index to 5, so the next roam line starts
     * at point 5. An empty range yields a roam line with no points.
     */
    private void roamLinePacket() {
        RoamEntity roamEntity = new RoamEntity();
        PointEntity point;
        int length = pointList.size();
        for (int i = index; i < length; i++) {
            point = pointList.get(i);
            roamEntity.getPointList().add(point);
        }
        index = length;
        // Adds the line to mapEntity, the map from the latest map packet, so a map packet must
        // come earlier in the file.
        mapEntity.getRoamList().add(roamEntity);
    }
    
    /**
     * Reads X and Y as little-endian doubles at bytes 8-15 and 16-23. The int cast truncates
     * toward zero, so 12.9 gives 12, -3.7 gives -3, and NaN gives 0.
     */
    private void pointPacket(byte[] btPktHeadInfo, byte[] btPktDataInfo) {
        //Packet Header
        int tickCount = (int) toLong(btPktHeadInfo, 1, 4);

        //Packet Data
        int pointX = (int) toDouble(btPktDataInfo, 8);
        int pointY = (int) toDouble(btPktDataInfo, 16);
        
        PointEntity pointEntity = new PointEntity();
        pointEntity.setTickCount(tickCount);
        pointEntity.setPointX(pointX);
        pointEntity.setPointY(pointY);
        pointList.add(pointEntity);
    }

    /**
     * Removes the most recently added point, undoing the last point packet; does nothing when
     * pointList is empty.
     */
    private void pointDisablePacket() {
        int size = pointList.size();
        if (size > 0) {
            pointList.remove(size - 1);
        }
    }
    
    /**
     * Reads the version at byte 8 and a count at byte 9, then reads records from byte 10 until the
     * payload ends; the stored count does not limit the loop.
     */
    private void wiFiScanResultPacket(byte[] btPktHeadInfo, byte[] btPktDataInfo) {
        //Packet Header
        int tickCount = (int) toLong(btPktHeadInfo, 1, 4);

        //Packet Data
        int version = (int) toLong(btPktDataInfo, 8, 1);
        int count = (int) toLong(btPktDataInfo, 9, 1);
        
        WifiScanResultEntity wifiScanResultEntity = new WifiScanResultEntity();
        wifiScanResultEntity.setTickCount(tickCount);
        wifiScanResultEntity.setVersion(version);
        wifiScanResultEntity.setCount(count);
        
        ScanResultExEntity scanResultExEntity = null;
        List<ScanResultExEntity> scanResultList = new ArrayList<ScanResultExEntity>();
        int bssidLength, ssidLength, privacyLength, supportedRateLength, manuLength;
        // Each record has a 1-byte length before bssid, ssid and privacy, then channel (4 bytes),
        // rssi (4), status (1), a rate length and the rate text, bandwidth (1), architecture (1),
        // and a manufacturer length and text. That is 16 bytes plus the five text lengths; with
        // lengths 17, 4, 3, 5 and 6, the first record spans bytes 10-60 and the next starts at 61.
        for (int offset = 0; (10 + offset) < btPktDataInfo.length; 
                offset = offset + 26 + bssidLength + ssidLength + privacyLength 
                + supportedRateLength + manuLength - 10) {
            // A record cut short at the payload end throws, and parseDataInfo reports it as a
            // format error.
            bssidLength = (int) toLong(btPktDataInfo, 10 + offset, 1);
            String bssid = new String(btPktDataInfo, 11 + offset, bssidLength); 
            ssidLength = (int) toLong(btPktDataInfo, 11 + bssidLength + offset, 1);
            String ssid = new String(btPktDataInfo, 12 + bssidLength + offset, ssidLength);
            privacyLength = (int) toLong(btPktDataInfo, 12 + bssidLength + ssidLength + offset, 1);
            String privacy = new String(btPktDataInfo, 13 + bssidLength + ssidLength + offset, privacyLength);
            int channel = (int) toLong(btPktDataInfo, 13 + bssidLength + ssidLength + privacyLength + offset, 4);
            // The unsigned 4-byte value cast to int brings back negative readings: bytes C4 FF FF
            // FF give 0xFFFFFFC4, which is -60.
            int rssi = (int) toLong(btPktDataInfo, 17 + bssidLength + ssidLength + privacyLength + offset, 4);
            int status = (int) toLong(btPktDataInfo, 21 + bssidLength + ssidLength + privacyLength + offset, 1);
            supportedRateLength = (int) toLong(btPktDataInfo, 22 + bssidLength + ssidLength 
                                                                + privacyLength + offset, 1);
            String supportedRate = new String(btPktDataInfo, 23 + bssidLength + ssidLength 
                                                        + privacyLength + offset, supportedRateLength);
            int bandwidth = (int) toLong(btPktDataInfo, 23 + bssidLength + ssidLength + privacyLength 
                                                + supportedRateLength + offset, 1);
            int architecture = (int) toLong(btPktDataInfo, 24 + bssidLength + ssidLength + privacyLength 
                                                    + supportedRateLength + offset, 1);
            manuLength = (int) toLong(btPktDataInfo, 25 + bssidLength + ssidLength + privacyLength 
                                    + supportedRateLength + offset, 1);
            String manufacture = new String(btPktDataInfo, 26 + bssidLength + ssidLength + privacyLength 
                                    + supportedRateLength + offset, manuLength);
            
            scanResultExEntity = new ScanResultExEntity();
            scanResultExEntity.setBssid(bssid);
            scanResultExEntity.setSsid(ssid);
            scanResultExEntity.setPrivacy(privacy);
            scanResultExEntity.setChannel(channel);
            scanResultExEntity.setRssi(rssi);
            scanResultExEntity.setStatus(status);
            scanResultExEntity.setSupportedRate(supportedRate);
            scanResultExEntity.setBandwidth(bandwidth);
            scanResultExEntity.setArchitecture(architecture);
            scanResultExEntity.setManufacture(manufacture);
            scanResultList.add(scanResultExEntity);
        }
        wifiScanResultEntity.setScanResultExList(scanResultList);
        
        wifiScanResultList.add(wifiScanResultEntity);
    }
    
    /**
     * Reads the version at byte 8, the bssid length at 9, the bssid, an ssid length, the ssid,
     * then five 4-byte values. With lengths 17 and 4, the ssid length is at byte 27, the ssid at
     * 28-31, channel at 32, rssi at 36, max at 40, min at 44 and avg at 48-51.
     */
    private void wiFiConnectedApPacket(byte[] btPktHeadInfo, byte[] btPktDataInfo) {
        //Packet Header
        int tickCount = (int) toLong(btPktHeadInfo, 1, 4);

        //Packet Data
        int version = (int) toLong(btPktDataInfo, 8, 1);
        int bssidLength = (int) toLong(btPktDataInfo, 9, 1);
        String bssid = new String(btPktDataInfo, 10, bssidLength);
        int ssidLength = (int) toLong(btPktDataInfo, 10 + bssidLength, 1); 
        String ssid = new String(btPktDataInfo, 11 + bssidLength, ssidLength);
        int channel = (int) toLong(btPktDataInfo, 11 + bssidLength + ssidLength, 4);
        int rssi = (int) toLong(btPktDataInfo, 15 + bssidLength + ssidLength, 4);
        int maxRssi = (int) toLong(btPktDataInfo, 19 + bssidLength + ssidLength, 4);
        int minRssi = (int) toLong(btPktDataInfo, 23 + bssidLength + ssidLength, 4);
        int avgRssi = (int) toLong(btPktDataInfo, 27 + bssidLength + ssidLength, 4);
        
        WifiConnectApEntity wifiConnectApEntity = new WifiConnectApEntity();
        wifiConnectApEntity.setTickCount(tickCount);
        wifiConnectApEntity.setVersion(version);
        wifiConnectApEntity.setBssid(bssid);
        wifiConnectApEntity.setSsid(ssid);
        wifiConnectApEntity.setChannel(channel);
        wifiConnectApEntity.setRssi(rssi);
        wifiConnectApEntity.setMaxRssi(maxRssi);
        wifiConnectApEntity.setMinRssi(minRssi);
        wifiConnectApEntity.setAvgRssi(avgRssi);
        wifiConnectApList.add(wifiConnectApEntity);
    }
    
    /**
     * Reads a 4-byte event ID at byte 8 and stores the event only for the three IDs below, each
     * with a fixed label; other IDs are logged together with the packet ID and dropped.
     */
    private void phuEventPacket(byte[] btPktHeadInfo, byte[] btPktDataInfo) {
        //Packet Header
        int tickCount = (int) toLong(btPktHeadInfo, 1, 4);

        //Packet Data
        int packetId = (int) toLong(btPktDataInfo, 0, 2);
        int eventId = (int) toLong(btPktDataInfo, 8, 4);
        
        String eventInfo = "";
        PhuEventEntity entity = new PhuEventEntity();
        entity.setTickCount(tickCount);
        entity.setEventId(eventId);
        if (eventId == 0x6007) {
            eventInfo = "Roam Event Triggle";
            entity.setEventInfo(eventInfo);
            phuEventList.add(entity);
        } else if (eventId == 0x6002) {
            eventInfo = "WLAN Connect Success";
            entity.setEventInfo(eventInfo);
            phuEventList.add(entity);
        } else if (eventId == 0x6008) {
            eventInfo = "WLAN Disconnect";
            entity.setEventInfo(eventInfo);
            phuEventList.add(entity);
        } else {
            log.debug(String.valueOf(packetId));
            log.debug(String.valueOf(eventId));
        }
    }
    
    /**
     * Assembles width bytes starting at pos into an unsigned little-endian number, with byte i
     * landing at bit 8i; bytes 40 01 give 0x0140, which is 320. Width 4 gives 0 to 2^32-1, which
     * callers cast to int.
     */
    private long toLong(byte[] b, int pos, int width) {
        long ret = 0;
        for (int i = 0; i < width; i++) {
            ret |= ((b[i + pos] & BYTE_MASK) << (8 * i));
        }
 
        return ret;
    }
    
    /**
     * Builds the 32-bit pattern from four bytes at pos, little-endian, and reads it as an IEEE 754
     * float; bytes 00 00 80 3F form 0x3F800000, which is 1.0.
     */
    public float toFloat(byte[] b, int pos) {
        int accum = 0;
        for (int i = 0; i < 4; i++) {
            accum |= (b[i + pos] & 0xff) << i * 8;
        }
        return Float.intBitsToFloat(accum);
     }
    
    /**
     * Assembles eight little-endian bytes at pos into a long and reads it as an IEEE 754 double;
     * bytes 00 00 00 00 00 00 F0 3F give 0x3FF0000000000000, which is 1.0.
     */
    public double toDouble(byte[] b, int pos) {
        long l = (long) b[pos + 0] & 0xFF;
        // The cast sign-extends each byte, so each mask keeps only the bits up to that byte;
        // without it, a byte of 0x80 would set every higher bit. The last mask keeps all 64 bits,
        // because the shift by 56 already pushes the extension out.
        l |= ((long) b[pos + 1] << 8) & 0xFFFF;
        l |= ((long) b[pos + 2] << 16) & 0xFFFFFF;
        l |= ((long) b[pos + 3] << 24) & INT_MASK;
        l |= ((long) b[pos + 4] << 32) & 0xFFFFFFFFFFL;
        l |= ((long) b[pos + 5] << 40) & 0xFFFFFFFFFFFFL;
        l |= ((long) b[pos + 6] << 48) & 0xFFFFFFFFFFFFFFL;
        l |= ((long) b[pos + 7] << 56) & 0xFFFFFFFFFFFFFFFFL;
        return Double.longBitsToDouble(l);
     }
}
