/*
 * Writes a PHU log byte by byte into the shared out buffer, head first, then framed packets for a
 * map with two roam points, a two-entry scan result and a connected access point. It saves the
 * bytes to a temporary file and checks what GenParseUtil parses back. The helpers encode
 * little-endian numbers and one-byte-length-prefixed ASCII strings.
 */
package com.huawei.enterprise.wtt.util.genparse.util;

import static org.junit.Assert.assertEquals;

import com.huawei.enterprise.wtt.util.genparse.model.MapEntity;
import com.huawei.enterprise.wtt.util.genparse.model.PointEntity;
import com.huawei.enterprise.wtt.util.genparse.model.ScanResultExEntity;
import com.huawei.enterprise.wtt.util.genparse.model.WifiConnectApEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A PHU log written here in the layout GenParseUtil reads comes back in the genparse models.
 */
public class GenParseUtilTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Collects the whole file; JUnit makes a new instance for each test method, so it starts empty
     * each time.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Test
    public void parsesMapRoamLineScanResultAndConnectedAp() throws Exception
    {
        writeHeader();
        packet(100, le(2, 0x9007), new byte[6], str1("floor1"), le(2, 800), le(2, 600), f4(12.5F), str1("h1"));
        // The coordinates are doubles 10.7 and 20.2 but the asserts expect 10 and 20, so they come
        // back truncated, not rounded.
        packet(110, le(2, 0x0001), new byte[6], d8(10.7), d8(20.2));
        packet(120, le(2, 0x0001), new byte[6], d8(30.0), d8(40.0));
        packet(130, le(2, 0x9008));
        packet(140, le(2, 0x9001), new byte[6], new byte[] {1, 2},
            scanRecord("aa:bb", "ssidA", "WPA2", 6, -55, 1, "54M", 20, 2, "vendorA"),
            scanRecord("cc:dd", "ssidB", "Open", 11, -70, 0, "11M", 40, 1, "vendorB"));
        // After bssid and ssid come five 4-byte values 6, -60, -50, -70 and -61; the asserted RSSI
        // of -60 is the second.
        packet(150, le(2, 0x9002), new byte[6], new byte[] {3}, str1("aa:bb"), str1("ssidA"),
            le(4, 6), le(4, -60), le(4, -50), le(4, -70), le(4, -61));
        File file = folder.newFile("test.phu");
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(out.toByteArray());
        fos.close();

        GenParseUtil util = GenParseUtil.getInstance(file);

        List<MapEntity> maps = util.getMapList();
        assertEquals(1, maps.size());
        assertEquals("floor1", maps.get(0).getMapName());
        assertEquals("h1", maps.get(0).getMapHash());
        List<PointEntity> points = maps.get(0).getRoamList().get(0).getPointList();
        assertEquals(2, points.size());
        assertEquals(10, points.get(0).getPointX());
        assertEquals(20, points.get(0).getPointY());
        // The tick count comes from the packet frame: 120 is the tick of the second point packet.
        assertEquals(120, points.get(1).getTickCount());

        List<ScanResultExEntity> scan = util.getWifiScanResultList().get(0).getScanResultExList();
        assertEquals(2, scan.size());
        assertEquals("ssidA", scan.get(0).getSsid());
        assertEquals("Open", scan.get(1).getPrivacy());
        assertEquals(-70, scan.get(1).getRssi());

        WifiConnectApEntity ap = util.getWifiConnectApList().get(0);
        assertEquals(150, ap.getTickCount());
        assertEquals("aa:bb", ap.getBssid());
        assertEquals("ssidA", ap.getSsid());
        assertEquals(-60, ap.getRssi());
    }

    /** The 256-byte file head and a 9-byte device block. */
    private void writeHeader() throws Exception
    {
        out.write("PHU LOG   ".getBytes("US-ASCII"));
        out.write(le(4, 1));
        out.write(new byte[50]);
        out.write(le(4, 0));
        ByteBuffer time = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        time.putShort((short)2020).putShort((short)3).putShort((short)0).putShort((short)5)
            .putShort((short)9).putShort((short)7).putShort((short)2).putShort((short)15);
        out.write(time.array());
        out.write(new byte[12 + 16]);
        out.write(1);
        out.write(new byte[15 + 32 + 32 + 64]);
        // The head ends here at 256 bytes (10+4+50+4+16+28+1+143); this byte, a 4-byte 9 and four
        // zero bytes make the 9-byte device block.
        out.write(0);
        out.write(le(4, 9));
        out.write(new byte[4]);
    }

    /**
     * Frames a payload as the 0xFD marker, a 4-byte tick, a 4-byte length and a zero byte; the
     * payload is gathered first because its length precedes it, so packet(130, le(2, 0x9008))
     * writes 12 bytes with length 2.
     */
    private void packet(int tick, byte[]... parts) throws Exception
    {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (byte[] part : parts)
        {
            payload.write(part);
        }
        out.write(0xFD);
        out.write(le(4, tick));
        out.write(le(4, payload.size()));
        out.write(0);
        out.write(payload.toByteArray());
    }

    /**
     * Status, bandwidth and architecture take one byte each, since write(int) keeps only the low 8
     * bits.
     */
    private static byte[] scanRecord(String bssid, String ssid, String privacy, int channel, int rssi,
        int status, String rate, int bandwidth, int architecture, String manufacture) throws Exception
    {
        ByteArrayOutputStream rec = new ByteArrayOutputStream();
        rec.write(str1(bssid));
        rec.write(str1(ssid));
        rec.write(str1(privacy));
        rec.write(le(4, channel));
        rec.write(le(4, rssi));
        rec.write(status);
        rec.write(str1(rate));
        rec.write(bandwidth);
        rec.write(architecture);
        rec.write(str1(manufacture));
        return rec.toByteArray();
    }

    /**
     * The length is cast to byte, so only texts up to 255 bytes get a matching prefix.
     */
    private static byte[] str1(String text) throws Exception
    {
        byte[] bytes = text.getBytes("US-ASCII");
        byte[] result = new byte[bytes.length + 1];
        result[0] = (byte)bytes.length;
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        return result;
    }

    /**
     * Lowest byte first, keeping width bytes; the shift carries the sign, so le(4, -60) gives C4
     * FF FF FF and le(2, 0x9007) gives 07 90.
     */
    private static byte[] le(int width, int value)
    {
        byte[] result = new byte[width];
        for (int i = 0; i < width; i++)
        {
            result[i] = (byte)(value >> (8 * i));
        }
        return result;
    }

    private static byte[] f4(float value)
    {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
    }

    private static byte[] d8(double value)
    {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array();
    }
}
