/*
 * Creates a point-test template through the Flex service and sets its SSID. It then reads, saves
 * and resets the RSSI/SNR item's settings, and saves an e-mail item password, checking in the
 * database that it is stored encoded and decodes back with EnCoder. It ends by deleting the
 * template and checking that the list no longer names it.
 */
package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.wtt.pointtest.service.PointTestTplDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.SsidSetDto;

/**
 * A new point-test template gets the default parameters and its SSID; an item's settings
 * are saved and reset to the factory values, and passwords are stored through EnCoder.
 */
public class TemplateJobTest extends WttContextTestBase
{
    @Test
    public void readSaveResetAndEncodedPassword() throws Exception
    {
        String tpl = null;
        // Takes the id of the entry named "Office points" from the returned list. If several
        // match, the last one wins; if none match, tpl stays null.
        for (PointTestTplDto dto : flex.createObjectTpl("0", "Office points"))
        {
            tpl = "Office points".equals(dto.getName()) ? dto.getId() : tpl;
        }
        List<SsidSetDto> ssids = flex.querySsidSetInfo(tpl);
        ssids.get(0).setSsidName("office");
        // Item "14" holds the SSID set. Once it is saved, the RSSI item lists that SSID among the
        // SSIDs it compares.
        flex.updateSsidSetInfo(tpl, "14", ssids, "00:aa:bb:cc:dd:ee");
        RssiSNRTestDto rssi = flex.getRssiSNRTestInfo(tpl, "01");
        assertEquals("office", rssi.getCmpSsidList().get(0).getSsidName());
        assertEquals("-75", rssi.getMinRssi());
        rssi.setMinRssi("-70");
        flex.saveRssiSNRTestInfo("01", rssi);
        assertEquals("-70", flex.getRssiSNRTestInfo(tpl, "01").getMinRssi());
        // Reset returns the default "-75" again, although "-70" was just saved.
        assertEquals("-75", flex.resetRssiSNRTestInfo(tpl, "01").getMinRssi());

        List<EmailTestDto> mails = flex.getEmailTestInfo(tpl, "12");
        mails.get(0).setPassword("s3cret");
        mails.get(0).setIsPwdChange("1");
        flex.saveEmailTestInfo("12", mails, null);
        String stored = jdbc.queryForObject("SELECT STR_VALUE FROM TBL_TESTER_TESTITEM_PARAMETER WHERE STR_TPL_ID = ?"
            + " AND STR_TESTITEM_ID = '12' AND STR_NAME = 'password'", String.class, tpl);
        assertFalse("s3cret".equals(stored));
        assertEquals("s3cret", new EnCoder().decodePWS(stored));

        // Deletes by type "0" and template id; afterwards the list for type "0" must not hold the
        // name.
        flex.deleteTplsInfo("0", tpl);
        List<String> left = new ArrayList<String>();
        for (PointTestTplDto dto : flex.getAllPointObjectTpl("0"))
        {
            left.add(dto.getName());
        }
        assertFalse(left.contains("Office points"));
    }
}
