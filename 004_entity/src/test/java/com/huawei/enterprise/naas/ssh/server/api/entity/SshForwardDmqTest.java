/*
 * Checks that an SshForwardMsg built with five fields set serialises to bytes and parses back
 * equal, both as a whole and field by field.
 */
package com.huawei.enterprise.naas.ssh.server.api.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.huawei.enterprise.naas.ssh.server.api.entity.SshForwardDmq.SshForwardMsg;

public class SshForwardDmqTest
{
    @Test
    public void everyFieldSurvivesSerialiseAndParse() throws Exception
    {
        SshForwardMsg msg = SshForwardMsg.newBuilder().setCreate(true).setServerIp("127.0.0.1")
            .setForwardPort(2222).setSessionId(1234567890123L).setRemoteAddr("127.0.0.2:22").build();

        // Round trip through the wire bytes; the session id is above the int range, so a truncated
        // long would fail the check below.
        SshForwardMsg parsed = SshForwardMsg.parseFrom(msg.toByteArray());

        assertEquals(msg, parsed);
        assertEquals(true, parsed.getCreate());
        assertEquals("127.0.0.1", parsed.getServerIp());
        assertEquals(2222, parsed.getForwardPort());
        assertEquals(1234567890123L, parsed.getSessionId());
        assertEquals("127.0.0.2:22", parsed.getRemoteAddr());
    }
}
