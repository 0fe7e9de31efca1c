/*
 * Runs one round trip through the Flex service of the shared test context. It reads the initial
 * system config, changes two alarm flags, saves them and reads them back. It then fetches the code
 * book by key and checks that a log zip is written to disk.
 */
package com.huawei.enterprise.wtt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.huawei.enterprise.unikit.util.configutil.dao.entity.UniKitConfigEntity;
import com.huawei.enterprise.wtt.globaldef.service.SystemConfigDto;

/**
 * The alarm settings are saved and read back, the code book comes from
 * the database and the log zip is built.
 */
public class ConfigJobTest extends WttContextTestBase
{
    @Test
    public void systemConfigCodeBookAndLogZip() throws Exception
    {
        SystemConfigDto config = flex.searchForInitConf();
        assertEquals("true", config.getAlarmSound());
        config.setAlarmSound("false");
        config.setApRoaming("false");
        flex.updateSysConfig(config);
        SystemConfigDto saved = flex.searchForInitConf();
        assertEquals("false", saved.getAlarmSound());
        assertEquals("false", saved.getApRoaming());
        // associationDown was not changed, so the update must leave its initial value in place.
        assertEquals("true", saved.getAssociationDown());

        Map<String, List<UniKitConfigEntity>> codeBook = flex.getAllCodeBook();
        assertEquals(4, codeBook.get("test_result").size());
        // Index 2 is the third test_result entry, whose value is expected to be "3".
        assertEquals("3", codeBook.get("test_result").get(2).getValue());

        // Only checks that the returned path names an existing regular file, not what the zip
        // holds.
        assertTrue(new File(flex.buildLogInfoZip()).isFile());
    }
}
