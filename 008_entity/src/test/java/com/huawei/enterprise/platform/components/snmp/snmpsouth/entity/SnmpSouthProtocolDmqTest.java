/*
 * Round-trips an SNMP south-bound protocol message, built with every field set, through its byte
 * form, and checks that parsing restores each field.
 */
package com.huawei.enterprise.platform.components.snmp.snmpsouth.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.huawei.enterprise.platform.components.snmp.snmpsouth.entity.SnmpSouthProtocolDmq.SnmpSouthProtocolMsg;

public class SnmpSouthProtocolDmqTest
{
    @Test
    public void everyFieldSurvivesSerialiseAndParse() throws Exception
    {
        // Each setter is used once, so a field dropped in serialisation shows up as a changed
        // value.
        SnmpSouthProtocolMsg msg = SnmpSouthProtocolMsg.newBuilder().setMode("v3").setDevId("dev-1")
            .setVersion("3").setPort(161).setSecurityName("admin").setAuthProctocol("SHA")
            .setAuthPassword("authpass").setPrivacyProtocol("AES").setPrivacyPwd("privpass").build();

        SnmpSouthProtocolMsg parsed = SnmpSouthProtocolMsg.parseFrom(msg.toByteArray());

        // Whole-message equality is checked first; the field checks after it name which getter
        // differs.
        assertEquals(msg, parsed);
        assertEquals("v3", parsed.getMode());
        assertEquals("dev-1", parsed.getDevId());
        assertEquals("3", parsed.getVersion());
        assertEquals(161, parsed.getPort());
        assertEquals("admin", parsed.getSecurityName());
        assertEquals("SHA", parsed.getAuthProctocol());
        assertEquals("authpass", parsed.getAuthPassword());
        assertEquals("AES", parsed.getPrivacyProtocol());
        assertEquals("privpass", parsed.getPrivacyPwd());
    }
}
