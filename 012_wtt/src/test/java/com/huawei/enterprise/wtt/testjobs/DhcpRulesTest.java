package com.huawei.enterprise.wtt.testjobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.aprelate.ApRelate;
import com.huawei.enterprise.wtt.util.jnautil.dhcpoperation.DhcpApiOper;
import com.huawei.enterprise.wtt.util.jnautil.dhcpoperation.DhcpInfo;

import org.junit.Test;

/**
 * The DHCP figures item 03 rests on: the renew delay is the time the renew takes over the link,
 * the lease is read as a little-endian count of seconds, and without a link both stay unset.
 */
public class DhcpRulesTest extends WttJobTestBase
{
    @Test
    public void renewDelayAndLeaseComeFromTheLinkAndStayUnsetWithoutOne() throws Exception
    {
        // The first network card is used, and it must be linked before the figures are read.
        WirelessNicDto nic = flex.getNetworkCardList().get(0);
        connect(OFFICE, OFFICE_KEY);
        DhcpInfo linked = new DhcpInfo();
        long start = System.currentTimeMillis();
        DhcpApiOper.getDhcpInfo(nic.getGuid(), linked);
        // Time around the whole call, an upper bound for the renew delay it reports.
        long took = System.currentTimeMillis() - start;
        assertEquals("0", linked.getDelayStatus());
        assertEquals("0", linked.getLeaseStatus());
        assertTrue(linked.getGetterIPDelay() > 0 && linked.getGetterIPDelay() <= took);
        // A lease within (3500, 3600] seconds; 3600 is what the bytes 10 0e 00 00 decode to below.
        assertTrue(linked.getLeaseTime() > 3500 && linked.getLeaseTime() <= 3600);

        ApRelate.apDisConnect(null);
        DhcpInfo unlinked = new DhcpInfo();
        DhcpApiOper.getDhcpInfo(nic.getGuid(), unlinked);
        // Without a link, status "1" and -1 mark both figures as unset.
        assertEquals("1", unlinked.getDelayStatus());
        assertEquals(-1, unlinked.getGetterIPDelay());
        assertEquals(-1, unlinked.getLeaseTime());
    }

    @Test
    public void leaseBytesAreReadLittleEndian()
    {
        // Low byte first: 0x10 + 0x0e * 256 = 16 + 3584 = 3600.
        assertEquals(3600, DhcpApiOper.getIntnByBytes(new byte[] {0x10, 0x0e, 0, 0}));
        // A leading 0xff must not sign-extend into the higher bytes; 0x7f last keeps the sign bit
        // clear.
        assertEquals(0x7f0000ff, DhcpApiOper.getIntnByBytes(new byte[] {(byte) 0xff, 0, 0, 0x7f}));
    }
}
