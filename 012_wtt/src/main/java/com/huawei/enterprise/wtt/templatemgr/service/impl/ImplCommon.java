/*
 * Maps a test template's items between their stored name/value parameter rows
 * (TestitemParameterEntity) and typed test DTOs, in both directions. On the read side, each
 * set*Dto method takes one row, matches its name against a fixed set of keys and copies its value
 * into the matching DTO field. On the write side, each update*TestEntity method flattens one DTO
 * into a fixed list of rows with convertEntity, all stamped with the same template ID, item ID and
 * sub-item ID. The email item also converts its two switch flags between stored "1"/"0" and DTO
 * "true"/"false", encodes a changed password and blanks the settings of any direction that is
 * switched off.
 */
package com.huawei.enterprise.wtt.templatemgr.service.impl;

import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.ApRelateTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.DhcpTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.SsidSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so its helpers keep no state between calls, and they are protected so that
 * subclasses reuse them.
 */
public class ImplCommon
{
    /**
     * Maps a stored flag to the DTO form: only the exact string "1" gives "true", and anything
     * else, including null, "0" or " 1", gives "false".
     */
    protected String changeToTrueFalse(String entityValue)
    {
        String returnStr;
        if ("1".equals(entityValue))
        {
            returnStr = "true";
        }
        else
        {
            returnStr = "false";
        }
        
        return returnStr;
    }
    
    /**
     * Inverse of changeToTrueFalse: only the exact, case-sensitive string "true" gives "1", so
     * null, "TRUE" or "yes" all give "0".
     */
    protected String changeToZeroOne(String dtoValue)
    {
        String returnStr;
        if ("true".equals(dtoValue))
        {
            returnStr = "1";
        }
        else
        {
            returnStr = "0";
        }
        
        return returnStr;
    }
    
    /**
     * Builds one parameter row. The update* methods call it once per key, so every row of one item
     * carries the same template, item and sub-item IDs, and only name and value differ.
     */
    protected TestitemParameterEntity convertEntity(String templateID, String itemID, String name, String value,
        int subId)
    {
        TestitemParameterEntity tmpEntity = new TestitemParameterEntity();
        tmpEntity.setTplId(templateID);
        tmpEntity.setTestitemId(itemID);
        tmpEntity.setName(name);
        tmpEntity.setValue(value);
        tmpEntity.setSubId(subId);
        return tmpEntity;
    }
    
    /**
     * Handles a single parameter row. A DTO is filled by calling this once for each row of the
     * item, and a row whose name matches none of the keys leaves the DTO unchanged. Values are
     * copied as the raw stored strings, with no conversion.
     */
    protected void setRssiTestDto(TestitemParameterEntity tmpEntity, RssiSNRTestDto tmpDto)
    {
        if ("testTime".equals(tmpEntity.getName()))
        {
            tmpDto.setTestTime(tmpEntity.getValue());
        }
        else if ("minRssi".equals(tmpEntity.getName()))
        {
            tmpDto.setMinRssi(tmpEntity.getValue());
        }
        else if ("maxRssi".equals(tmpEntity.getName()))
        {
            tmpDto.setMaxRssi(tmpEntity.getValue());
        }
        else if ("maxSFDisturb".equals(tmpEntity.getName()))
        {
            tmpDto.setMaxSFDisturb(tmpEntity.getValue());
        }
        else if ("maxNFDisturb".equals(tmpEntity.getName()))
        {
            tmpDto.setMaxNFDisturb(tmpEntity.getValue());
        }
        else if ("minSignalDistComp".equals(tmpEntity.getName()))
        {
            tmpDto.setMinSignalDistComp(tmpEntity.getValue());
        }
        else if ("maxWaveValue".equals(tmpEntity.getName()))
        {
            tmpDto.setMaxWaveValue(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
        
    }
    
    /**
     * Same per-row dispatch as setRssiTestDto, for the AP association keys. Names are matched
     * exactly and case-sensitively, so a row named "testnum" would be ignored.
     */
    protected void setApRelateDto(TestitemParameterEntity tmpEntity, ApRelateTestDto tmpDto)
    {
        if ("maxRelateTime".equals(tmpEntity.getName()))
        {
            tmpDto.setMaxRelateTime(tmpEntity.getValue());
        }
        else if ("relateSucceed".equals(tmpEntity.getName()))
        {
            tmpDto.setRelateSucceed(tmpEntity.getValue());
        }
        else if ("testInterval".equals(tmpEntity.getName()))
        {
            tmpDto.setTestInterval(tmpEntity.getValue());
        }
        else if ("testNum".equals(tmpEntity.getName()))
        {
            tmpDto.setTestNum(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
    }
    
    /**
     * Per-row dispatch for the DHCP item. The day, hour, minute and second parts arrive as
     * separate rows, and each is stored in the DTO on its own, without being combined.
     */
    protected void setDhcpTestDto(TestitemParameterEntity tmpEntity, DhcpTestDto tmpDto)
    {
        if ("testNum".equals(tmpEntity.getName()))
        {
            tmpDto.setTestNum(tmpEntity.getValue());
        }
        else if ("testInterval".equals(tmpEntity.getName()))
        {
            tmpDto.setTestInterval(tmpEntity.getValue());
        }
        else if ("day".equals(tmpEntity.getName()))
        {
            tmpDto.setDay(tmpEntity.getValue());
        }
        else if ("hour".equals(tmpEntity.getName()))
        {
            tmpDto.setHour(tmpEntity.getValue());
        }
        else if ("minute".equals(tmpEntity.getName()))
        {
            tmpDto.setMinute(tmpEntity.getValue());
        }
        else if ("second".equals(tmpEntity.getName()))
        {
            tmpDto.setSecond(tmpEntity.getValue());
        }
        else if ("maxIPGetRelateTime".equals(tmpEntity.getName()))
        {
            tmpDto.setMaxIPGetRelateTime(tmpEntity.getValue());
        }
        else if ("getSucceed".equals(tmpEntity.getName()))
        {
            tmpDto.setGetSucceed(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
    }
    
    /**
     * Per-row dispatch for the ping item. It reads back the seven keys that updatePingTestEntity
     * writes. Matching is by name, so the order of the rows does not matter.
     */
    protected void setPingDto(TestitemParameterEntity tmpEntity, PingTestDto tmpDto)
    {
        
        if ("webServerURL".equals(tmpEntity.getName()))
        {
            tmpDto.setWebServerURL(tmpEntity.getValue());
        }
        else if ("pingSize".equals(tmpEntity.getName()))
        {
            tmpDto.setPingSize(tmpEntity.getValue());
        }
        else if ("testNum".equals(tmpEntity.getName()))
        {
            tmpDto.setTestNum(tmpEntity.getValue());
        }
        else if ("overtime".equals(tmpEntity.getName()))
        {
            tmpDto.setOvertime(tmpEntity.getValue());
        }
        else if ("avgOvertime".equals(tmpEntity.getName()))
        {
            tmpDto.setAvgOvertime(tmpEntity.getValue());
        }
        else if ("succeed".equals(tmpEntity.getName()))
        {
            tmpDto.setSucceed(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
    }
    
    /**
     * Per-row dispatch for the web-browsing item. Note that the stored key "webMaxOvertime" fills
     * the DTO's MaxOvertime field, which mirrors how updateWebTestEntity writes that field under
     * the same key.
     */
    protected void setWebTestDto(TestitemParameterEntity tmpEntity, WebBrowerTestDto tmpDto)
    {
        if ("testNum".equals(tmpEntity.getName()))
        {
            tmpDto.setTestNum(tmpEntity.getValue());
        }
        else if ("webURL".equals(tmpEntity.getName()))
        {
            tmpDto.setWebURL(tmpEntity.getValue());
        }
        else if ("firstMaxOvertime".equals(tmpEntity.getName()))
        {
            tmpDto.setFirstMaxOvertime(tmpEntity.getValue());
        }
        else if ("maxloadTime".equals(tmpEntity.getName()))
        {
            tmpDto.setMaxloadTime(tmpEntity.getValue());
        }
        else if ("webMaxOvertime".equals(tmpEntity.getName()))
        {
            // The stored name and the DTO property differ here, so renaming either side alone
            // would break the round trip with updateWebTestEntity.
            tmpDto.setMaxOvertime(tmpEntity.getValue());
        }
        else if ("loseSucceed".equals(tmpEntity.getName()))
        {
            tmpDto.setLoseSucceed(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
        
    }
    
    /**
     * Per-row dispatch for the HTTP download item, and the read side of updateHttpTestEntity's
     * seven keys.
     */
    protected void setHttpTestDto(TestitemParameterEntity tmpEntity, HttpDownloadTestDto tmpDto)
    {
        if ("testNum".equals(tmpEntity.getName()))
        {
            tmpDto.setTestNum(tmpEntity.getValue());
        }
        else if ("longDisFileAddress".equals(tmpEntity.getName()))
        {
            tmpDto.setLongDisFileAddress(tmpEntity.getValue());
        }
        else if ("maxSpeed".equals(tmpEntity.getName()))
        {
            tmpDto.setMaxSpeed(tmpEntity.getValue());
        }
        else if ("minSpeed".equals(tmpEntity.getName()))
        {
            tmpDto.setMinSpeed(tmpEntity.getValue());
        }
        else if ("threadNum".equals(tmpEntity.getName()))
        {
            tmpDto.setThreadNum(tmpEntity.getValue());
        }
        else if ("succeed".equals(tmpEntity.getName()))
        {
            tmpDto.setSucceed(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
    }
    
    /**
     * Passes the same row through three key groups. Apart from "setComplete", each name sits in
     * only one group, so at most one setter fires for it. A "setComplete" row matches in all three
     * groups, which sets the same value three times.
     */
    protected void setEmailTestDto(TestitemParameterEntity tmpEntity, EmailTestDto tmpDto)
    {
        setEmailAccountParams(tmpEntity, tmpDto);
        setEmailServerParams(tmpEntity, tmpDto);
        setEmailTransferParams(tmpEntity, tmpDto);
    }
    
    /**
     * Account keys of the email item. The stored key "username" fills the DTO's UeName property.
     */
    private void setEmailAccountParams(TestitemParameterEntity tmpEntity, EmailTestDto tmpDto)
    {
        if ("testNum".equals(tmpEntity.getName()))
        {
            tmpDto.setTestNum(tmpEntity.getValue());
        }
        else if ("emailAddress".equals(tmpEntity.getName()))
        {
            tmpDto.setEmailAddress(tmpEntity.getValue());
        }
        else if ("username".equals(tmpEntity.getName()))
        {
            tmpDto.setUeName(tmpEntity.getValue());
        }
        else if ("password".equals(tmpEntity.getName()))
        {
            // A null stored password is replaced by "" on the entity itself before copying. The
            // caller's row object is changed, and the DTO never receives null for this key. The
            // value is copied as stored, so it is whatever encodePWS produced when it was saved,
            // and nothing is decoded here.
            if (null == tmpEntity.getValue())
            {
                tmpEntity.setValue("");
            }
            tmpDto.setPassword(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
    }
    
    /**
     * Server keys of the email item. The two switch flags are stored as "1"/"0" and turned into
     * "true"/"false" here. For example, a stored "1" for testReceive gives the DTO "true", while
     * an empty or null value gives "false".
     */
    private void setEmailServerParams(TestitemParameterEntity tmpEntity, EmailTestDto tmpDto)
    {
        if ("sendServer".equals(tmpEntity.getName()))
        {
            tmpDto.setSendServer(tmpEntity.getValue());
        }
        else if ("testSmtpSend".equals(tmpEntity.getName()))
        {
            tmpDto.setTestSmtpSend(changeToTrueFalse(tmpEntity.getValue()));
        }
        else if ("receiveServer".equals(tmpEntity.getName()))
        {
            tmpDto.setReceiveServer(tmpEntity.getValue());
        }
        else if ("testReceive".equals(tmpEntity.getName()))
        {
            tmpDto.setTestReceive(changeToTrueFalse(tmpEntity.getValue()));
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
    }
    
    /**
     * Transfer keys of the email item. The protocol and speed values come back exactly as
     * updateEmailTestEntity wrote them, which includes the "0" it forces when a direction is
     * disabled.
     */
    private void setEmailTransferParams(TestitemParameterEntity tmpEntity, EmailTestDto tmpDto)
    {
        if ("protocol".equals(tmpEntity.getName()))
        {
            tmpDto.setProtocol(tmpEntity.getValue());
        }
        else if ("attachment".equals(tmpEntity.getName()))
        {
            tmpDto.setAttachment(tmpEntity.getValue());
        }
        else if ("minSendSpeed".equals(tmpEntity.getName()))
        {
            tmpDto.setMinSendSpeed(tmpEntity.getValue());
        }
        else if ("minReceiveSpeed".equals(tmpEntity.getName()))
        {
            tmpDto.setMinReceiveSpeed(tmpEntity.getValue());
        }
        else if ("succeed".equals(tmpEntity.getName()))
        {
            tmpDto.setSucceed(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
    }
    
    /**
     * Per-row dispatch for the SSID settings.
     */
    protected void setSsidDto(TestitemParameterEntity tmpEntity, SsidSetDto tmpDto)
    {
        if ("ssidName".equals(tmpEntity.getName()))
        {
            tmpDto.setSsidName(tmpEntity.getValue());
        }
        else if ("encrypt".equals(tmpEntity.getName()))
        {
            tmpDto.setEncrypt(tmpEntity.getValue());
        }
        else if ("encryptPassword".equals(tmpEntity.getName()))
        {
            // As with the email password, a null encryptPassword is turned into "" on the entity
            // itself, so the DTO always gets a non-null string for this key.
            if (null == tmpEntity.getValue())
            {
                tmpEntity.setValue("");
            }
            tmpDto.setEncryptPassword(tmpEntity.getValue());
        }
        else if ("setComplete".equals(tmpEntity.getName()))
        {
            tmpDto.setSetComplete(tmpEntity.getValue());
        }
    }
    
    /**
     * Flattens a ping DTO into seven rows, all under the DTO's own sub-item ID. DTO values, nulls
     * included, are passed through unchanged.
     */
    protected List<TestitemParameterEntity> updatePingTestEntity(String templateID, String itemID,
        PingTestDto pingTestDto)
    {
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        int subId = pingTestDto.getSubItemID();
        
        entityList.add(convertEntity(templateID,itemID, "webServerURL", pingTestDto.getWebServerURL(), subId));
        entityList.add(convertEntity(templateID,itemID, "pingSize", pingTestDto.getPingSize(), subId));
        entityList.add(convertEntity(templateID,itemID, "testNum", pingTestDto.getTestNum(), subId));
        entityList.add(convertEntity(templateID,itemID, "avgOvertime", pingTestDto.getAvgOvertime(), subId));
        entityList.add(convertEntity(templateID,itemID, "overtime", pingTestDto.getOvertime(), subId));
        entityList.add(convertEntity(templateID,itemID, "succeed", pingTestDto.getSucceed(), subId));
        // "setComplete" is always written as "1" whatever the DTO holds, so saving an item through
        // this path marks it as completed.
        entityList.add(convertEntity(templateID,itemID, "setComplete", "1", subId));
        
        return entityList;
    }
    
    /**
     * Flattens a web-browsing DTO into seven rows. The pattern is the same as the ping version:
     * the DTO's sub-item ID is shared and setComplete is forced to "1".
     */
    protected List<TestitemParameterEntity> updateWebTestEntity(String templateID, String itemID,
        WebBrowerTestDto webBrowerTestDto)
    {
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        int subId = webBrowerTestDto.getSubItemID();
        entityList.add(convertEntity(templateID,itemID, "testNum", webBrowerTestDto.getTestNum(), subId));
        entityList.add(convertEntity(templateID,itemID, "webURL", webBrowerTestDto.getWebURL(), subId));
        entityList.add(convertEntity(templateID,itemID, "firstMaxOvertime", webBrowerTestDto.getFirstMaxOvertime(), subId));
        entityList.add(convertEntity(templateID,itemID, "maxloadTime", webBrowerTestDto.getMaxloadTime(), subId));
        // Written under "webMaxOvertime" so that setWebTestDto can map it back to MaxOvertime.
        entityList.add(convertEntity(templateID,itemID, "webMaxOvertime", webBrowerTestDto.getMaxOvertime(), subId));
        entityList.add(convertEntity(templateID,itemID, "loseSucceed", webBrowerTestDto.getLoseSucceed(), subId));
        entityList.add(convertEntity(templateID,itemID, "setComplete", "1", subId));
        
        return entityList;
    }
    
    /**
     * Flattens an HTTP download DTO into seven rows, with the same shared sub-item ID and a forced
     * setComplete of "1".
     */
    protected List<TestitemParameterEntity> updateHttpTestEntity(String templateID, String itemID,
        HttpDownloadTestDto httpDownloadTestDto)
    {
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        int subId = httpDownloadTestDto.getSubItemID();
        
        entityList.add(convertEntity(templateID,itemID, "testNum", httpDownloadTestDto.getTestNum(), subId));
        entityList.add(convertEntity(templateID,itemID, "longDisFileAddress", httpDownloadTestDto.getLongDisFileAddress(),
            subId));
        entityList.add(convertEntity(templateID,itemID, "maxSpeed", httpDownloadTestDto.getMaxSpeed(), subId));
        entityList.add(convertEntity(templateID,itemID, "minSpeed", httpDownloadTestDto.getMinSpeed(), subId));
        entityList.add(convertEntity(templateID,itemID, "threadNum", httpDownloadTestDto.getThreadNum(), subId));
        
        entityList.add(convertEntity(templateID,itemID, "succeed", httpDownloadTestDto.getSucceed(), subId));
        entityList.add(convertEntity(templateID,itemID, "setComplete", "1", subId));
        
        return entityList;
    }
    
    /**
     * Flattens an email DTO into 13 rows, or 14 when the password is included. It also changes the
     * DTO passed in: a null password becomes "", and the fields of any disabled direction are
     * blanked. The caller's object therefore differs after the call.
     */
    protected List<TestitemParameterEntity> updateEmailTestEntity(String templateID,String itemID,EmailTestDto emailTestDto)
    {
        // A new encoder is created on every call and is used only for the password row.
        EnCoder encode = new EnCoder();
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        int subId = emailTestDto.getSubItemID();
        entityList.add(convertEntity(templateID,itemID, "testNum", emailTestDto.getTestNum(), subId));
        entityList.add(convertEntity(templateID,itemID, "emailAddress", emailTestDto.getEmailAddress(), subId));
        entityList.add(convertEntity(templateID,itemID, "username", emailTestDto.getUeName(), subId));
        // The password is only stored, encoded, when it was changed
        if ("1".equals(emailTestDto.getIsPwdChange()))
        {
            // Replacing null with "" makes sure encodePWS always gets a string here.
            if (null == emailTestDto.getPassword())
            {
                emailTestDto.setPassword("");
            }
            entityList.add(convertEntity(templateID,itemID, "password", encode.encodePWS(emailTestDto.getPassword()), subId));
        }
        // The flag is stored as "1"/"0". For example, "true" gives "1", while "false" or null
        // gives "0".
        entityList.add(convertEntity(templateID,itemID, "testSmtpSend", changeToZeroOne(emailTestDto.getTestSmtpSend()),
            subId));
        // This compares the DTO text, not the converted value. A null flag is stored as "0" but
        // does not clear the send settings; only the exact string "false" does. The clearing must
        // stay above the sendServer and minSendSpeed rows, or those rows would keep the old
        // values.
        if ("false".equals(emailTestDto.getTestSmtpSend()))
        {
            // With sending off, the send server becomes "" and the minimum send speed becomes "0"
            // before they are written. So a template with testSmtpSend "false" and server "smtp.x"
            // is stored with sendServer "".
            emailTestDto.setSendServer("");
            emailTestDto.setMinSendSpeed("0");
        }
        entityList.add(convertEntity(templateID,itemID, "sendServer", emailTestDto.getSendServer(), subId));
        
        entityList.add(convertEntity(templateID,itemID, "testReceive", changeToZeroOne(emailTestDto.getTestReceive()),
            subId));
        // Same rule for receiving: only the exact string "false" triggers the clearing. It has to
        // run before the receiveServer, protocol and minReceiveSpeed rows are built.
        if ("false".equals(emailTestDto.getTestReceive()))
        {
            emailTestDto.setReceiveServer("");
            // With receiving off, the protocol is forced to "0" along with the receive server and
            // speed. setEmailTransferParams later reads that "0" back as the protocol value.
            emailTestDto.setProtocol("0");
            emailTestDto.setMinReceiveSpeed("0");
        }
        entityList.add(convertEntity(templateID,itemID, "receiveServer", emailTestDto.getReceiveServer(), subId));
        entityList.add(convertEntity(templateID,itemID, "protocol", emailTestDto.getProtocol(), subId));
        entityList.add(convertEntity(templateID,itemID, "attachment", emailTestDto.getAttachment(), subId));
        // Built after both clearing blocks. For example, a DTO with testSmtpSend "false" and
        // minSendSpeed "50" writes "0" here.
        entityList.add(convertEntity(templateID,itemID, "minSendSpeed", emailTestDto.getMinSendSpeed(), subId));
        entityList.add(convertEntity(templateID,itemID, "minReceiveSpeed", emailTestDto.getMinReceiveSpeed(), subId));
        entityList.add(convertEntity(templateID,itemID, "succeed", emailTestDto.getSucceed(), subId));
        // As in the other update methods, the item is always stored as completed with "1",
        // regardless of the DTO's setComplete value.
        entityList.add(convertEntity(templateID,itemID, "setComplete", "1", subId));
        
        return entityList;
    }
    
}
