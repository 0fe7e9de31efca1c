/*
 * Keeps a template's test-item parameter rows and its links between test items and SSIDs in step,
 * with every read and write going through the injected IParamSetDao. New parameter rows are copies
 * of rows the DAO returns for the "2" key, retargeted to the caller's template and sub ID. Query
 * methods fold ordered rows into one DTO per sub ID, and update methods split DTOs back into
 * name/value rows using helpers inherited from ImplCommon. The SSID list read from item "14" is
 * linked to items 01–03 at sub ID 0 and to each sub item of items 07, 08, 09 and 12. Removing an
 * SSID resets setComplete to "0" on any sub item left with no selected SSID. The DAO is the only
 * state the methods share.
 */
package com.huawei.enterprise.wtt.templatemgr.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.guardutil.EnCoder;
import com.huawei.enterprise.wtt.common.model.TestObjectEntity;
import com.huawei.enterprise.wtt.common.model.TesterRelateSsidEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.templatemgr.dao.IParamSetDao;
import com.huawei.enterprise.wtt.templatemgr.service.INodeSetService;
import com.huawei.enterprise.wtt.templatemgr.service.NodeItemDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.CompleteSsidDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.SsidSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class NodeSetServiceImpl extends ImplCommon implements INodeSetService {
    /**
     * Fixed serialization ID, so instances keep a stable serialized form as long as the class's
     * fields stay compatible.
     */
    private static final long serialVersionUID = 697285979655931913L;
    
    /**
     * One static logger shared by all instances, used for the start and end traces of each
     * operation.
     */
    private static UniKitLog log = new UniKitLog(NodeSetServiceImpl.class);
    
    /**
     * Starting value for sub-ID tracking in the grouping loops, so the first row always opens a
     * new group unless a row's sub ID is itself -1.
     */
    private static final int DEFAULT_ID = -1;
    
    @Resource
    private IParamSetDao paramSetDaoImpl;
    
    /**
     * Thin wrapper that sends a batch of name/value rows to updateBatchNodeParam. It is used by
     * updateSsidSetInfo.
     */
    private void updateNodeParamSetInfo(List<TestitemParameterEntity> entityList) {
        log.info("updateNodeParamSetInfo start");
        
        paramSetDaoImpl.updateBatchNodeParam(entityList);
        
        log.info("updateNodeParamSetInfo end");
    }
    
    @Override
    public void insertNodeSetInfo(String templateID) {
        log.info("insertNodeSetInfo start");
        
        // Uses the rows the DAO returns for "2" as the seed set. Each row is retargeted to the new
        // template before the batch insert, and its sub ID and other values are kept as returned.
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam("2");
        for (TestitemParameterEntity tmpEntity : entityList) {
            tmpEntity.setTplId(templateID);
        }
        this.paramSetDaoImpl.insertBatchNodeSet(entityList);
        
        log.info("insertNodeSetInfo end");
    }

    @Override
    public NodeItemDto queryNodeItemInfo(String templateID) {
        log.info("queryNodeItemInfo start");
        
        // Only rows whose parameter name is "selected" are read. Each carries the on/off value of
        // one test item for this template.
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryNodeItemParam(templateID, "selected");
        NodeItemDto tmpDto = new NodeItemDto();
        // Maps test item IDs to DTO fields; this mirrors updateNodeItemInfo. Rows with any other
        // ID are ignored, and an item with no row leaves its field at the DTO's default.
        for (TestitemParameterEntity tmpEntity : entityList) {
            if ("01".equals(tmpEntity.getTestitemId())) {
                tmpDto.setRssiTest(tmpEntity.getValue());
            } else if ("02".equals(tmpEntity.getTestitemId())) {
                tmpDto.setApRelate(tmpEntity.getValue());
            } else if ("03".equals(tmpEntity.getTestitemId())) {
                tmpDto.setDhcpTest(tmpEntity.getValue());
            } else if ("07".equals(tmpEntity.getTestitemId())) {
                tmpDto.setPingTest(tmpEntity.getValue());
            } else if ("08".equals(tmpEntity.getTestitemId())) {
                tmpDto.setWebTest(tmpEntity.getValue());
            } else if ("09".equals(tmpEntity.getTestitemId())) {
                tmpDto.setHttpTest(tmpEntity.getValue());
            } else if ("12".equals(tmpEntity.getTestitemId())) {
                tmpDto.setEmailTest(tmpEntity.getValue());
            }
        }
        
        log.info("queryNodeItemInfo end");
        
        return tmpDto;
    }

    @Override
    public void updateNodeItemInfo(String templateID, NodeItemDto nodeItemDto) {
        log.info("updateNodeItemInfo start");
        
        // Builds one "selected" row per test item so the DAO can update them all in a single batch
        // call.
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        int startIndex = 0;
        int endIndex = 13;
        String itemName = "selected";
        TestitemParameterEntity tmpEntity = null;
        // The loop runs from 0 to 13 inclusive and adds an entity on every pass, so the batch
        // always holds 14 entries. Only indexes 1, 2, 3, 7, 8, 9 and 12 get a test item ID and a
        // value.
        for (int i = startIndex; i <= endIndex; i++) {
            tmpEntity = new TestitemParameterEntity();
            tmpEntity.setTplId(templateID);
            tmpEntity.setName(itemName);
            // Each index is turned into the matching two-digit ID, such as 7 to "07", which keeps
            // the IDs in line with the ones queryNodeItemInfo reads.
            if (1 == i) {
                tmpEntity.setTestitemId("01");
                tmpEntity.setValue(nodeItemDto.getRssiTest());
            } else if (2 == i) {
                tmpEntity.setTestitemId("02");
                tmpEntity.setValue(nodeItemDto.getApRelate());
            } else if (3 == i) {
                tmpEntity.setTestitemId("03");
                tmpEntity.setValue(nodeItemDto.getDhcpTest());
            } else if (7 == i) {
                tmpEntity.setTestitemId("07");
                tmpEntity.setValue(nodeItemDto.getPingTest());
            } else if (8 == i) {
                tmpEntity.setTestitemId("08");
                tmpEntity.setValue(nodeItemDto.getWebTest());
            } else if (9 == i) {
                tmpEntity.setTestitemId("09");
                tmpEntity.setValue(nodeItemDto.getHttpTest());
            } else if (12 == i) {
                tmpEntity.setTestitemId("12");
                tmpEntity.setValue(nodeItemDto.getEmailTest());
            }
            entityList.add(tmpEntity);
        }
        this.paramSetDaoImpl.updateNodeItemParam(entityList);
        
        log.info("updateNodeItemInfo end");
    }

    @Override
    public List<SsidSetDto> querySsidSetInfo(String templateID,
                                             String itemID) {
        log.info("querySsidSetInfo start");
        
        SsidSetDto tmpDto = new SsidSetDto();
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam(templateID, itemID);
        List<SsidSetDto> tmpDtoList = new ArrayList<SsidSetDto>();
        // A null or empty result returns an empty list, so the callers that link SSIDs get nothing
        // to iterate over.
        if (null != entityList && !entityList.isEmpty()) {
            // Rows are expected to come back grouped by sub ID, and each run of equal sub IDs
            // becomes one DTO. For example, sub IDs [1,1,1,2,2] give two DTOs, while [1,2,1] would
            // give three because only adjacent rows are merged.
            int tmpSubId = DEFAULT_ID;
            int cnt = 0;
            for (TestitemParameterEntity tmpEntity : entityList) {
                if (tmpSubId != tmpEntity.getSubId()) {
                    tmpSubId = tmpEntity.getSubId();
                    // When a new sub ID appears, cnt > 0 means a DTO is already in progress, so it
                    // is flushed before a fresh one is started. The first group never triggers a
                    // flush.
                    if (cnt > 0) {
                        tmpDtoList.add(tmpDto);
                    }
                    
                    cnt++;
                    tmpDto = new SsidSetDto();
                    tmpDto.setTemplateID(templateID);
                    tmpDto.setItemID(itemID);
                    tmpDto.setSubItemID(tmpEntity.getSubId());
                }
                // Every row, including the one that opened the group, adds its named value to the
                // current DTO through the inherited setSsidDto.
                setSsidDto(tmpEntity, tmpDto);
            }
            // The last group is never flushed inside the loop, so it is appended here.
            tmpDtoList.add(tmpDto);
            
            log.info("querySsidSetInfo end");
            
            return tmpDtoList;
        } else {
            return tmpDtoList;
        }
    }

    @Override
    public SsidSetDto insertSsidSetInfo(String templateID,
                                        String itemID,
                                        int subID) {
        log.info("insertSsidSetInfo start");
        
        // Copies the item's seed rows returned for "2" at sub ID 0 and retargets each one to this
        // template and the new sub ID. The DTO is filled from the same rows, so the caller gets
        // back the values that were inserted.
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam("2", itemID, 0);
        SsidSetDto tmpDto = new SsidSetDto();
        for (TestitemParameterEntity tmpEntity : entityList) {
            tmpEntity.setTplId(templateID);
            tmpEntity.setSubId(subID);
            setSsidDto(tmpEntity, tmpDto);
        }
        // Insert happens after the loop because every row must already carry the new template and
        // sub ID.
        this.paramSetDaoImpl.insertBatchNodeSet(entityList);
        
        // IDs are set after the loop so they hold the requested values whatever setSsidDto wrote
        // while copying rows.
        tmpDto.setTemplateID(templateID);
        tmpDto.setItemID(itemID);
        tmpDto.setSubItemID(subID);
        
        log.info("insertSsidSetInfo end");
        
        return tmpDto;
    }

    @Override
    public void updateSsidSetInfo(String templateID,
                                  String itemID,
                                  List<SsidSetDto> ssidDtoList,
                                  String mac) {
        log.info("updateSsidSetInfo start");
        
        // Flattens each SSID DTO into one parameter row per field, keyed by template, item, field
        // name and the DTO's sub ID.
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        EnCoder encode = new EnCoder();
        for (SsidSetDto tmpDto : ssidDtoList) {
            entityList.add(convertEntity(templateID, itemID, "ssidName", tmpDto.getSsidName(), tmpDto.getSubItemID()));
            entityList.add(convertEntity(templateID, itemID, "encrypt", tmpDto.getEncrypt(), tmpDto.getSubItemID()));
            // The password row is written only when the change flag is "1", so an unchanged
            // password keeps its stored encoded value. A null password is replaced with "" so the
            // encoder always gets a string.
            if ("1".equals(tmpDto.getIsEncryptPwdChange())) {
                if (null == tmpDto.getEncryptPassword()) {
                    tmpDto.setEncryptPassword("");
                }
                entityList.add(convertEntity(templateID, itemID, "encryptPassword", encode.encodePWS(tmpDto.getEncryptPassword()), tmpDto.getSubItemID()));
            }
            // Each saved SSID is marked complete both in the database and on the caller's DTO.
            // Later link steps only take SSIDs whose setComplete is "1".
            entityList.add(convertEntity(templateID, itemID, "setComplete", "1", tmpDto.getSubItemID()));
            tmpDto.setSetComplete("1");
        }
        this.updateNodeParamSetInfo(entityList);
        
        // The network card value is stored once per item under sub ID 0, separate from the
        // per-SSID rows.
        TestitemParameterEntity networkcard = convertEntity(templateID, itemID, "networkCardValue", mac, 0);
        this.paramSetDaoImpl.updateNetworkCardInfo(networkcard);
        
        log.info("updateSsidSetInfo end");
    }

    @Override
    public List<PingTestDto> queryPingTestInfo(String templateID,
                                               String itemID) {
        log.info("queryPingTestInfo start");
        
        PingTestDto tmpDto = new PingTestDto();
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam(templateID, itemID);
        List<PingTestDto> tmpDtoList = new ArrayList<PingTestDto>();
        
        // Groups rows by sub ID the same way querySsidSetInfo does, producing one PingTestDto per
        // run of equal sub IDs.
        int tmpSubId = DEFAULT_ID;
        int cnt = 0;
        // There is no empty check here, so with no rows the returned list still holds the one DTO
        // created above, with no IDs set.
        for (TestitemParameterEntity tmpEntity : entityList) {
            if (tmpSubId != tmpEntity.getSubId()) {
                tmpSubId = tmpEntity.getSubId();
                if (cnt > 0) {
                    tmpDtoList.add(tmpDto);
                }
                
                cnt++;
                tmpDto = new PingTestDto();
                tmpDto.setTemplateID(templateID);
                tmpDto.setItemID(itemID);
                tmpDto.setSubItemID(tmpEntity.getSubId());
            }
            setPingDto(tmpEntity, tmpDto);
        }
        // Appends the last group, which the in-loop flush never reaches.
        tmpDtoList.add(tmpDto);
        
        log.info("queryPingTestInfo end");
        
        return tmpDtoList;
    }

    @Override
    public PingTestDto insertPingTestInfo(String templateID,
                                          String itemID,
                                          int subID) {
        log.info("insertPingTestInfo start");
        
        // Seeds a new ping sub item by copying the rows returned for "2" at sub ID 0 into this
        // template and sub ID, and fills the returned DTO from those rows.
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam("2", itemID, 0);
        PingTestDto tmpDto = new PingTestDto();
        for (TestitemParameterEntity tmpEntity : entityList) {
            tmpEntity.setTplId(templateID);
            tmpEntity.setSubId(subID);
            setPingDto(tmpEntity, tmpDto);
        }
        this.paramSetDaoImpl.insertBatchNodeSet(entityList);
        
        tmpDto.setTemplateID(templateID);
        tmpDto.setItemID(itemID);
        tmpDto.setSubItemID(subID);
        
        log.info("insertPingTestInfo end");
        
        return tmpDto;
    }

    @Override
    public List<WebBrowerTestDto> queryWebTestInfo(String templateID,
                                                   String itemID) {
        log.info("queryWebTestInfo start");
        
        WebBrowerTestDto tmpDto = new WebBrowerTestDto();
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam(templateID, itemID);
        List<WebBrowerTestDto> tmpDtoList = new ArrayList<WebBrowerTestDto>();
        
        // Folds rows into one WebBrowerTestDto per run of equal sub IDs, using the same
        // flush-on-change scheme as the other query methods.
        int tmpSubId = DEFAULT_ID;
        int cnt = 0;
        for (TestitemParameterEntity tmpEntity : entityList) {
            if (tmpSubId != tmpEntity.getSubId()) {
                tmpSubId = tmpEntity.getSubId();
                if (cnt > 0) {
                    tmpDtoList.add(tmpDto);
                }
                
                cnt++;
                tmpDto = new WebBrowerTestDto();
                tmpDto.setTemplateID(templateID);
                tmpDto.setItemID(itemID);
                tmpDto.setSubItemID(tmpEntity.getSubId());
            }
            setWebTestDto(tmpEntity, tmpDto);
        }
        // Flushes the last group. With no rows this adds the initial DTO with no IDs set.
        tmpDtoList.add(tmpDto);
        
        log.info("queryWebTestInfo end");
        
        return tmpDtoList;
    }

    @Override
    public WebBrowerTestDto insertWebTestInfo(String templateID,
                                              String itemID,
                                              int subID) {
        log.info("insertWebTestInfo start");
        
        // Copies the seed rows for this item into the new sub item, retargeted to the template and
        // sub ID, and mirrors their values into the DTO.
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam("2", itemID, 0);
        WebBrowerTestDto tmpDto = new WebBrowerTestDto();
        for (TestitemParameterEntity tmpEntity : entityList) {
            tmpEntity.setTplId(templateID);
            tmpEntity.setSubId(subID);
            setWebTestDto(tmpEntity, tmpDto);
        }
        this.paramSetDaoImpl.insertBatchNodeSet(entityList);
        
        tmpDto.setTemplateID(templateID);
        tmpDto.setItemID(itemID);
        tmpDto.setSubItemID(subID);
        
        log.info("insertWebTestInfo end");
        
        return tmpDto;
    }

    @Override
    public List<HttpDownloadTestDto> queryHttpTestInfo(String templateID,
                                                       String itemID) {
        log.info("queryHttpTestInfo start");
        
        HttpDownloadTestDto tmpDto = new HttpDownloadTestDto();
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam(templateID, itemID);
        List<HttpDownloadTestDto> tmpDtoList = new ArrayList<HttpDownloadTestDto>();
        
        // Groups the HTTP download rows by adjacent sub ID into one DTO each.
        int tmpSubId = DEFAULT_ID;
        int cnt = 0;
        for (TestitemParameterEntity tmpEntity : entityList) {
            if (tmpSubId != tmpEntity.getSubId()) {
                tmpSubId = tmpEntity.getSubId();
                if (cnt > 0) {
                    tmpDtoList.add(tmpDto);
                }
                
                cnt++;
                tmpDto = new HttpDownloadTestDto();
                tmpDto.setTemplateID(templateID);
                tmpDto.setItemID(itemID);
                tmpDto.setSubItemID(tmpEntity.getSubId());
            }
            setHttpTestDto(tmpEntity, tmpDto);
        }
        // Appends the last DTO. With no rows this is the initial, unset DTO.
        tmpDtoList.add(tmpDto);
        
        log.info("queryHttpTestInfo end");
        
        return tmpDtoList;
    }

    @Override
    public HttpDownloadTestDto insertHttpTestInfo(String templateID,
                                                  String itemID,
                                                  int subID) {
        log.info("insertHttpTestInfo start");
        
        // Seeds the new HTTP sub item from the rows returned for "2" at sub ID 0, after moving
        // them to this template and sub ID.
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam("2", itemID, 0);
        HttpDownloadTestDto tmpDto = new HttpDownloadTestDto();
        for (TestitemParameterEntity tmpEntity : entityList) {
            tmpEntity.setTplId(templateID);
            tmpEntity.setSubId(subID);
            setHttpTestDto(tmpEntity, tmpDto);
        }
        this.paramSetDaoImpl.insertBatchNodeSet(entityList);
        
        tmpDto.setTemplateID(templateID);
        tmpDto.setItemID(itemID);
        tmpDto.setSubItemID(subID);
        
        log.info("insertHttpTestInfo end");
       
        return tmpDto;
    }

    @Override
    public List<EmailTestDto> queryEmailTestInfo(String templateID,
                                                 String itemID) {
        log.info("queryEmailTestInfo start");
        
        EmailTestDto tmpDto = new EmailTestDto();
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam(templateID, itemID);
        List<EmailTestDto> tmpDtoList = new ArrayList<EmailTestDto>();
        
        // Groups the email rows by adjacent sub ID, starting from DEFAULT_ID so the first row
        // always opens a group.
        int tmpSubId = DEFAULT_ID;
        int cnt = 0;
        for (TestitemParameterEntity tmpEntity : entityList) {
            if (tmpSubId != tmpEntity.getSubId()) {
                tmpSubId = tmpEntity.getSubId();
                if (cnt > 0) {
                    tmpDtoList.add(tmpDto);
                }
                
                cnt++;
                tmpDto = new EmailTestDto();
                tmpDto.setTemplateID(templateID);
                tmpDto.setItemID(itemID);
                tmpDto.setSubItemID(tmpEntity.getSubId());
            }
            setEmailTestDto(tmpEntity, tmpDto);
        }
        // The final group is flushed here after the loop ends.
        tmpDtoList.add(tmpDto);
        
        log.info("queryEmailTestInfo end");
        
        return tmpDtoList;
    }

    @Override
    public EmailTestDto insertEmailTestInfo(String templateID,
                                            String itemID,
                                            int subID) {
        log.info("insertEmailTestInfo start");
        
        // Copies the item's seed rows returned for "2" at sub ID 0 into the new email sub item and
        // fills the DTO from them before returning it.
        List<TestitemParameterEntity> entityList = this.paramSetDaoImpl.queryParam("2", itemID, 0);
        EmailTestDto tmpDto = new EmailTestDto();
        for (TestitemParameterEntity tmpEntity : entityList) {
            tmpEntity.setTplId(templateID);
            tmpEntity.setSubId(subID);
            setEmailTestDto(tmpEntity, tmpDto);
        }
        this.paramSetDaoImpl.insertBatchNodeSet(entityList);
        
        tmpDto.setTemplateID(templateID);
        tmpDto.setItemID(itemID);
        tmpDto.setSubItemID(subID);
        
        log.info("insertEmailTestInfo end");
        
        return tmpDto;
    }

    @Override
    public void deleteNodeSubInfo(String templateID, String itemID, int subID) {
        log.info("deleteNodeSubInfo start : itemId is " + itemID + "subID is " + subID);
        
        // Removes the sub item's parameter rows and then its SSID link rows, both matched on
        // template, item and sub ID.
        paramSetDaoImpl.deleteSubTestitem(templateID, itemID, subID);
        paramSetDaoImpl.deleteSubTestitemRltSsid(templateID, itemID, subID);
        
        log.info("deleteNodeSubInfo end");
    }

    @Override
    public void insertNoSubItmSsid(String templateID,
                                   String itemID,
                                   int subID,
                                   List<SsidSetDto> ssidList) {
        log.info("insertNoSubItmSsid start");
        
        // Loads the links that already exist for this template, item and sub item. If there are
        // none, every completed SSID is linked; otherwise the links are merged with the list.
        List<TesterRelateSsidEntity> entityList = paramSetDaoImpl.queryRltSsidParam(templateID, itemID, subID);
        //subID = 0, 不带子项，否则带子项
        if (null != entityList && !entityList.isEmpty()) {
            // First drops existing links whose SSID sub ID has no completed entry in the list.
            // Because only completed entries are compared below, the rows deleted here can never
            // match again later.
            deleteSingleSsid(entityList, ssidList);

            List<TesterRelateSsidEntity> rltEntityList = new ArrayList<TesterRelateSsidEntity>();
            TesterRelateSsidEntity entity = null;
            for (SsidSetDto tmpDto : ssidList) {
                if (!"1".equals(tmpDto.getSetComplete())) {
                    continue;
                }
                // flag 0 means no link has this SSID's sub ID, so a new one is inserted. flag 1
                // means a link matches both sub ID and name, so nothing changes. flag 2 means the
                // sub ID matches but the name differs, so the stored name is updated.
                int flag = 0;
                // The scan stops at the first link with the same SSID sub ID. For links {(1,"A"),
                // (2,"B")} and completed SSIDs {(1,"A"), (2,"C"), (3,"D")}, 1 is kept, 2 is
                // renamed to "C" and 3 is inserted.
                for (TesterRelateSsidEntity cmpSsidEntity : entityList) {
                    if (tmpDto.getSsidName().equals(cmpSsidEntity.getSsidName())
                            && tmpDto.getSubItemID() == cmpSsidEntity.getSsidSubId()) {
                        flag = 1;
                        break;
                    } else if (tmpDto.getSubItemID() == cmpSsidEntity.getSsidSubId()) {
                        flag = 2; 
                        //同ID不同名
                        break;
                    }
                }
                // New links start selected ("1"), so they count toward a sub item's completion in
                // deleteRelateSsid.
                if (flag == 0) {
                    entity = new TesterRelateSsidEntity();
                    entity.setTplId(templateID);
                    entity.setTestItemId(itemID);
                    entity.setTestitemSubId(subID);
                    entity.setSsidName(tmpDto.getSsidName());
                    entity.setSsidSubId(tmpDto.getSubItemID());
                    entity.setSsidSelect("1");
                    rltEntityList.add(entity);
                }
                // A rename is written right away, one row at a time, and the select value is not
                // set, so the link keeps its stored selection.
                if (flag == 2) {
                    entity = new TesterRelateSsidEntity();
                    entity.setTplId(templateID);
                    entity.setTestItemId(itemID);
                    entity.setTestitemSubId(subID);
                    entity.setSsidName(tmpDto.getSsidName());
                    entity.setSsidSubId(tmpDto.getSubItemID());
                    paramSetDaoImpl.updateRltSsidName(entity);
                }
            }
            // New links are collected and inserted in one batch, and only when there is at least
            // one.
            if (!rltEntityList.isEmpty()) {
                paramSetDaoImpl.insertRltSsidParam(rltEntityList);
            }
        } else {
            addAllSsidToItem(templateID, itemID, subID, ssidList);
        }
        
        log.info("insertNoSubItmSsid end");
    }
    
    /**
     * Links every SSID whose setComplete is "1" to the given item and sub item, all selected. It
     * is used when no links exist yet.
     */
    private void addAllSsidToItem(String templateID,
                                  String itemID,
                                  int subID,
                                  List<SsidSetDto> ssidList) {
        List<TesterRelateSsidEntity> rltEntityList = new ArrayList<TesterRelateSsidEntity>();
        TesterRelateSsidEntity entity = null;
        for (SsidSetDto tmpDto : ssidList) {
            if (!"1".equals(tmpDto.getSetComplete())) {
                continue;
            }
            entity = new TesterRelateSsidEntity();
            entity.setTplId(templateID);
            entity.setTestItemId(itemID);
            entity.setTestitemSubId(subID);
            entity.setSsidName(tmpDto.getSsidName());
            entity.setSsidSubId(tmpDto.getSubItemID());
            entity.setSsidSelect("1");
            rltEntityList.add(entity);
        }
        // The batch insert is called even when no SSID was complete and the list is empty.
        this.paramSetDaoImpl.insertRltSsidParam(rltEntityList);
    }
    
    /**
     * 删除在ssidList中已没有设置完成的对应SSID的关联记录
     */
    private void deleteSingleSsid(List<TesterRelateSsidEntity> entityList, List<SsidSetDto> ssidList) {
        // An existing link survives only if some completed SSID in the list has the same sub ID.
        // Names are not compared here; renames are handled by the caller's flag 2 path.
        for (TesterRelateSsidEntity cmpSsidEntity : entityList) {
            int flag = 0;
            for (SsidSetDto tmpDto : ssidList) {
                if (!"1".equals(tmpDto.getSetComplete())) {
                    continue;
                }
                if (cmpSsidEntity.getSsidSubId() == tmpDto.getSubItemID()) {
                    flag = 1;
                    break;
                }
            }
            if (flag == 0) {
                paramSetDaoImpl.deleteRelateSsid(cmpSsidEntity);
            }
        }
    }

    @Override
    public List<CompleteSsidDto> queryNoSubItmSsid(String templateID,
                                                   String itemID,
                                                   int subID) {
        log.info("queryNoSubItmSsid start");
        
        // Turns each stored link for this item and sub item into a CompleteSsidDto. The stored
        // "0"/"1" select value becomes the DTO form through the inherited changeToTrueFalse.
        List<TesterRelateSsidEntity> entityList = this.paramSetDaoImpl.queryRltSsidParam(templateID, itemID, subID);
        // Stays null when no links exist, so callers receive null rather than an empty list.
        List<CompleteSsidDto> cmpList = null;
        if (null != entityList && !entityList.isEmpty()) {
            cmpList = new ArrayList<CompleteSsidDto>();
            for (TesterRelateSsidEntity cmpSsidEntity : entityList) {
                CompleteSsidDto cmpDto = new CompleteSsidDto();
                cmpDto.setSsidName(cmpSsidEntity.getSsidName());
                cmpDto.setTemplateID(templateID);
                cmpDto.setItemID(itemID);
                cmpDto.setSubItemID(subID);
                cmpDto.setSelected(this.changeToTrueFalse(cmpSsidEntity.getSsidSelect()));
                cmpList.add(cmpDto);
            }
        }
        
        log.info("queryNoSubItmSsid end");
        
        return cmpList;
    }

    @Override
    public void updateNoSubItmSsid(List<CompleteSsidDto> cmpList,
                                   int subID) {
        log.info("updateNoSubItmSsid start");
        
        // Writes back the selection of each link. The DTO's selected value is turned into "0"/"1"
        // by the inherited changeToZeroOne, and the test-item sub ID comes from the argument
        // rather than the DTO.
        List<TesterRelateSsidEntity> rltEntityList = new ArrayList<TesterRelateSsidEntity>();
        TesterRelateSsidEntity entity = null;
        for (CompleteSsidDto cmpDto : cmpList) {
            entity = new TesterRelateSsidEntity();
            entity.setTplId(cmpDto.getTemplateID());
            entity.setTestItemId(cmpDto.getItemID());
            entity.setTestitemSubId(subID);
            entity.setSsidName(cmpDto.getSsidName());
            entity.setSsidSubId(cmpDto.getSubItemID());
            entity.setSsidSelect(this.changeToZeroOne(cmpDto.getSelected()));
            rltEntityList.add(entity);
        }
        this.paramSetDaoImpl.updateRltSsidParam(rltEntityList);
        
        log.info("updateNoSubItmSsid end");
    }

    @Override
    public void deleteRltSsidInfo(String templateID, String itemID) {
        log.info("deleteRltSsidInfo start");
        
        // Removes the SSID links for one item of the template. recoverNodeItem calls this before
        // relinking.
        this.paramSetDaoImpl.deleteRltSsidParam(templateID, itemID);
        
        log.info("deleteRltSsidInfo end");
    }

    @Override
    public void deleteRelateSsid(String templateID, String ssidName) {
        log.info("deleteRelateSsid start");
        
        //先删除相应SSID名称的关联记录
        this.paramSetDaoImpl.deleteSsidByTdName(templateID, ssidName);
        
        //再检查是否有子项没有关联的SSID
        List<TesterRelateSsidEntity> entityList = this.paramSetDaoImpl.checkItemRltSsidInfo(templateID);
        // The rows are expected to be ordered by item and then by sub item. cnt sums the "1"/"0"
        // select values of the current sub item, and a sum of 0 means none of its SSIDs is
        // selected.
        String itemId = "";
        int subItemId = DEFAULT_ID;
        int cnt = 0;
        for (TesterRelateSsidEntity entity : entityList) {
            // On a new item, the previous item's last sub item is checked first. The empty-string
            // start value skips that check for the first row.
            if (!itemId.equals(entity.getTestItemId())) {
                if (0 == cnt && !itemId.isEmpty()) {
                    setCompleteFlag(templateID, itemId, subItemId, "0");
                }
                itemId = entity.getTestItemId();
                subItemId = entity.getTestitemSubId();
                cnt = 0;
            }
            // Right after an item change this comparison is false, because subItemId was just set
            // from the same row. It only fires when the sub item changes within an item.
            if (subItemId != entity.getTestitemSubId()) {
                if (0 == cnt) {
                    setCompleteFlag(templateID, itemId, subItemId, "0");
                }
                subItemId = entity.getTestitemSubId();
                cnt = 0;
            }
            
            // Integer.parseInt throws NumberFormatException if a select value is null or not
            // numeric. For rows (07,1,"1"), (07,2,"0"), (08,0,"1"), sub item 07/2 sums to 0 and
            // gets setComplete "0" when item 08 begins.
            cnt += Integer.parseInt(entity.getSsidSelect());
        }
        //最后一个子项同样需要检查
        if (0 == cnt && !itemId.isEmpty()) {
            setCompleteFlag(templateID, itemId, subItemId, "0");
        }
        
        log.info("deleteRelateSsid end");
    }

    @Override
    public void updatePingTestInfo(String templateID,
                                   String itemID,
                                   PingTestDto pingTestDto) {
        log.info("updatePingTestInfo into the database start");
        
        // The inherited updatePingTestEntity turns the DTO into parameter rows, which are written
        // in one batch.
        paramSetDaoImpl.updateBatchNodeParam(updatePingTestEntity(templateID, itemID, pingTestDto));
        
        log.info("updatePingTestInfo into the database end");
    }

    @Override
    public void updateWebBrowerTestInfo(String templateID,
                                        String itemID,
                                        WebBrowerTestDto webBrowerTestDto) {
        log.info("updateWebBrowerTestInfo into the database start");
        
        // Same pattern for the web browse test: DTO to rows through the inherited helper, then one
        // batch update.
        paramSetDaoImpl.updateBatchNodeParam(updateWebTestEntity(templateID, itemID, webBrowerTestDto));
        
        log.info("updateWebBrowerTestInfo into the database end");
    }

    @Override
    public void updateHttpDownloadTestInfo(String templateID,
                                           String itemID,
                                           HttpDownloadTestDto httpDownloadTestDto) {
        log.info("updateHttpDownloadTestInfo into the database start");
        
        // Converts the HTTP download DTO to rows through the inherited helper and writes them in
        // one batch.
        paramSetDaoImpl.updateBatchNodeParam(updateHttpTestEntity(templateID, itemID, httpDownloadTestDto));
        
        log.info("updateHttpDownloadTestInfo into the database end");
    }

    @Override
    public void updateEmailTestInfo(String templateID, String itemID,
            EmailTestDto emailTestDto) {
        log.info("updateEmailTestInfo into the database start");
        
        // replaceAll takes a regular expression, and "\\:" matches a literal colon, so "a:b:c"
        // becomes "a b c". This changes the caller's DTO and throws NullPointerException if the
        // attachment is null.
        emailTestDto.setAttachment(emailTestDto.getAttachment().replaceAll("\\:", " "));
        paramSetDaoImpl.updateBatchNodeParam(updateEmailTestEntity(templateID, itemID, emailTestDto));
        
        log.info("updateEmailTestInfo into the database end");
    }

    @Override
    public void deletePointTplInfo(String tplID) {
        log.info("deletePointTplInfo start");
        
        // Deletes the template row, its parameter rows and its SSID links as three separate DAO
        // calls, in that order.
        paramSetDaoImpl.deleteTemplateByID(tplID);
        paramSetDaoImpl.deleteTestitemParameterByTplID(tplID);
        paramSetDaoImpl.deleteRltSsidByTplId(tplID);
        
        log.info("deletePointTplInfo end");
    }

    @Override
    public boolean isPointTplInUse(String tplID, String projectID) {
        log.info("isPointTplInUse start");
        
        // The template counts as in use when it is the project's default point template or appears
        // in the project's full list of point templates.
        String pointTplDef = paramSetDaoImpl.queryPointTplDefByPorjectID(projectID);
        if (!StringUtil.isEmpty(pointTplDef) && pointTplDef.equals(tplID)) {
            return true;
        } else {
            // Reached only when the default does not match. A null or empty list leaves the result
            // false.
            List<String> pointTplALLList = paramSetDaoImpl.queryPointTplAllByProjectID(projectID);
            if (null != pointTplALLList && !pointTplALLList.isEmpty() && pointTplALLList.contains(tplID)) {
                return true;
            }
        }
        
        log.info("isPointTplInUse start");
        
        return false;
    }

    @Override
    public void updateTemplateInfo(String tplID,
                                   String tplName) {
        paramSetDaoImpl.updateTplName(tplID, tplName);
    }

    @Override
    public String selectTestingTplId() {
        log.info("selectTestingTplId start");
        
        String tplId = "";
        // Returns the template ID of the current testing point only when its type, compared as a
        // string, is "0". In every other case, including a null entity, it returns "".
        TestObjectEntity tmpEntity = this.paramSetDaoImpl.queryTestingPointInfo();
        if (null != tmpEntity && "0".equals(String.valueOf(tmpEntity.getType()))) {
            tplId = tmpEntity.getPointtestTplId();
        }

        log.info("selectTestingTplId end");
        
        return tplId;
    }

    @Override
    public void setCompleteFlag(String templateID,
                                String itemID,
                                int subID,
                                String setCompleteFlag) {
        // Stores the flag as a "setComplete" parameter row for the given item and sub item through
        // updateItemSetCplInfo.
        TestitemParameterEntity tmpEntity = convertEntity(templateID, itemID, "setComplete", setCompleteFlag, subID);
        paramSetDaoImpl.updateItemSetCplInfo(tmpEntity);
    }
    
    @Override
    public String getNodeTpl(String projId) {
        // Returns the project's default point template ID straight from the DAO, the same lookup
        // isPointTplInUse makes first.
        return paramSetDaoImpl.queryPointTplDefByPorjectID(projId); 
    }

    @Override
    public void deleteSubItem(SsidSetDto ssidSetDto) {
        log.info("deleteSubItem start");
        
        String templateID = ssidSetDto.getTemplateID();
        String itemID = ssidSetDto.getItemID();
        // Only sub items of item "14" are removed. For any other item nothing happens beyond
        // logging.
        if ("14".equals(itemID)) {
            // The sub item's parameter and link rows go first. Then every link with that SSID name
            // in the template is removed, and any sub item left with no selected SSID is marked
            // incomplete.
            deleteNodeSubInfo(templateID, itemID, ssidSetDto.getSubItemID());
            deleteRelateSsid(templateID, ssidSetDto.getSsidName());
        }
        
        log.info("deleteSubItem end");
    }

    @Override
    public void saveRelateSsid(String tplId, List<SsidSetDto> ssidList) {
        log.info("saveRelateSsid start");
        
        String itmId = "";
        int startIndex = 1;
        int endIndex = 12;
        // Walks item IDs 1 to 12 and zero-pads the single digits, so 7 becomes "07" and 10 stays
        // "10". insertRelateSsid only logs the IDs it has no case for.
        for (int i = startIndex; i <= endIndex; i++) {
            if (i < 10) {
                StringBuffer buffer = new StringBuffer();
                buffer.append("0");
                buffer.append(String.valueOf(i));
                itmId = buffer.toString();
            } else {
                itmId = String.valueOf(i);
            }
            insertRelateSsid(tplId, itmId, ssidList, false);
        }
        
        log.info("saveRelateSsid end");
    }

    /**
     * Item IDs 01–03 are linked at sub ID 0 and marked complete. The others are sent to the
     * per-item helpers, which link either sub ID 0 when isRecover is true or each existing sub
     * item when it is false.
     */
    private void insertRelateSsid(String tmpId, String itmId, List<SsidSetDto> ssidList, Boolean isRecover) {
        if ("01".equals(itmId) || "02".equals(itmId) || "03".equals(itmId)) {
            insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
            setCompleteFlag(tmpId, itmId, 0, "1");
        } else if ("07".equals(itmId)) {
            insertPingSubItmSsid(tmpId, itmId, ssidList, isRecover);
        } else if ("08".equals(itmId)) {
            insertWebSubItmSsid(tmpId, itmId, ssidList, isRecover);
        } else if ("09".equals(itmId)) {
            insertHttpDLSubItmSsid(tmpId, itmId, ssidList, isRecover);  
        } else if ("12".equals(itmId)) {
            insertEmailSubItmSsid(tmpId, itmId, ssidList, isRecover);
        } else {
            log.info("insertRelateSsid----------there is no item which is " + itmId);
        }
    }
    @Override
    public void recoverNodeItem(String tmpId, String itmId) {
        log.info("recoverNodeItem start");
        
        // The SSID list is read again from item "14", and the item's links are deleted before
        // being rebuilt, so the new links come from the current list. With isRecover set, items
        // 07–12 are relinked at sub ID 0 only.
        List<SsidSetDto> ssidList = querySsidSetInfo(tmpId, "14");
        deleteRltSsidInfo(tmpId, itmId);
        insertRelateSsid(tmpId, itmId, ssidList, true);
        
        log.info("recoverNodeItem end");
    }
    
    private void insertPingSubItmSsid(String tmpId, String itmId, List<SsidSetDto> ssidList, Boolean isRecover) {
        log.info("insertPingSubItmSsid Start");
        log.info("isRecover: " + isRecover);
        // Recovery links only sub ID 0. Otherwise each ping sub item returned by queryPingTestInfo
        // gets its links merged with the SSID list.
        if (isRecover) {
            insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
        } else {
            List<PingTestDto> tmpList = queryPingTestInfo(tmpId, itmId);
            for (PingTestDto tmpDto : tmpList) {
                insertNoSubItmSsid(tmpId, itmId, tmpDto.getSubItemID(), ssidList);
            }
        }
        log.info("insertPingSubItmSsid End");
    }
    
    @Override
    public void insertPingSubItm(String tplID, String itemID, int subId) {
        log.info("insertPingSubItm start");
        
        // Creates the new ping sub item's parameter rows first, then links every completed SSID of
        // item "14" to that sub ID.
        insertPingTestInfo(tplID, itemID, subId);
        List<SsidSetDto> ssidList = querySsidSetInfo(tplID, "14");
        insertNoSubItmSsid(tplID, itemID, subId, ssidList);
        
        log.info("insertPingSubItm end");
    }

    private void insertWebSubItmSsid(String tmpId, String itmId, List<SsidSetDto> ssidList, Boolean isRecover) {
        log.info("insertWebSubItmSsid Start");
        log.info("isRecover: " + isRecover);
        // With isRecover, only sub ID 0 is linked. Without it, each web sub item found by
        // queryWebTestInfo gets its own merge.
        if (isRecover) {
            insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
        } else {
            List<WebBrowerTestDto> tmpList = queryWebTestInfo(tmpId, itmId);
            for (WebBrowerTestDto tmpDto : tmpList) {
                insertNoSubItmSsid(tmpId, itmId, tmpDto.getSubItemID(), ssidList);
            }
        }
        log.info("insertWebSubItmSsid End");
    }
    
    @Override
    public void insertWebSubItm(String tplID, String itemID, int subId) {
        log.info("insertWebSubItm start");
        
        // Parameter rows for the new web sub item are inserted before its SSID links are created
        // from item "14".
        insertWebTestInfo(tplID, itemID, subId);
        List<SsidSetDto> ssidList = querySsidSetInfo(tplID, "14");
        insertNoSubItmSsid(tplID, itemID, subId, ssidList);
        
        log.info("insertWebSubItm end");
    }

    private void insertHttpDLSubItmSsid(String tmpId, String itmId, List<SsidSetDto> ssidList, Boolean isRecover) {
        log.info("insertHttpDLSubItmSsid Start");
        log.info("isRecover: " + isRecover);
        // Recovery links sub ID 0 only. Otherwise every HTTP download sub item from
        // queryHttpTestInfo is merged with the SSID list.
        if (isRecover) {
            insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
        } else {
            List<HttpDownloadTestDto> tmpList = queryHttpTestInfo(tmpId, itmId);
            for (HttpDownloadTestDto tmpDto : tmpList) {
                insertNoSubItmSsid(tmpId, itmId, tmpDto.getSubItemID(), ssidList);
            }
        }
        log.info("insertHttpDLSubItmSsid End");
    }
    
    @Override
    public void insertHttpSubItm(String tplID, String itemID, int subId) {
        log.info("insertHttpSubItm start");
        
        // Seeds the HTTP download sub item's parameters, then links it to the completed SSIDs
        // stored under item "14".
        insertHttpTestInfo(tplID, itemID, subId);
        List<SsidSetDto> ssidList = querySsidSetInfo(tplID, "14");
        insertNoSubItmSsid(tplID, itemID, subId, ssidList);
        
        log.info("insertHttpSubItm end");
    }

    private void insertEmailSubItmSsid(String tmpId, String itmId, List<SsidSetDto> ssidList, Boolean isRecover) {
        log.info("insertEmailSubItmSsid Start");
        log.info("isRecover: " + isRecover);
        // The isRecover path links sub ID 0. The normal path merges links for each email sub item
        // returned by queryEmailTestInfo.
        if (isRecover) {
            insertNoSubItmSsid(tmpId, itmId, 0, ssidList);
        } else {
            List<EmailTestDto> tmpList = queryEmailTestInfo(tmpId, itmId);
            for (EmailTestDto tmpDto : tmpList) {
                insertNoSubItmSsid(tmpId, itmId, tmpDto.getSubItemID(), ssidList);
            }
        }
        log.info("insertEmailSubItmSsid End");
    }
    
    @Override
    public void insertEmailSubItm(String tplID, String itemID, int subId) {
        log.info("insertEmailSubItm start");
        
        // Inserts the new email sub item's parameter rows, then links it to the completed SSIDs of
        // item "14".
        insertEmailTestInfo(tplID, itemID, subId);
        List<SsidSetDto> ssidList = querySsidSetInfo(tplID, "14");
        insertNoSubItmSsid(tplID, itemID, subId, ssidList);
        
        log.info("insertEmailSubItm end");
    }

}
