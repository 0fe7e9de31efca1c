package com.huawei.enterprise.wtt.templatemgr.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.RandomGUID;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.wtt.common.model.TemplateEntity;
import com.huawei.enterprise.wtt.common.model.TestitemParameterEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.templatemgr.dao.IParamSetDao;
import com.huawei.enterprise.wtt.templatemgr.service.INodeSetService;
import com.huawei.enterprise.wtt.templatemgr.service.IParamSetService;
import com.huawei.enterprise.wtt.templatemgr.service.IRangeSetService;
import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;
import com.huawei.enterprise.wtt.templatemgr.service.TemplatemgrDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.ApRelateTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.DhcpTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.EmailTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.HttpDownloadTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.PingTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.RssiSNRTestDto;
import com.huawei.enterprise.wtt.templatemgr.service.templatedto.WebBrowerTestDto;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

public class ParamSetServiceImpl extends ImplCommon implements IParamSetService
{
    private static final long serialVersionUID = -3645192386806019722L;
    
    // logger
    private static UniKitLog log = new UniKitLog(ParamSetServiceImpl.class);
    
    @Resource 
    private IParamSetDao paramSetDaoImpl;
    
    @Resource
    private INodeSetService nodeSetServiceImpl;
    
    @Resource
    private IRangeSetService rangeSetServiceImpl;
    
    private List<TestitemParameterEntity> queryParamSetInfo(String templateID, String itemID)
    {
        return this.paramSetDaoImpl.queryParam(templateID, itemID);
    }

    /**
     * Writes all rows in a single DAO call, so each caller builds the full list of one item's
     * parameters first.
     */
    private void updateParamSetInfo(List<TestitemParameterEntity> parameterEntityList)
    {
        log.info("updateParamSetInfo start");
        this.paramSetDaoImpl.updateParam(parameterEntityList);
        log.info("updateParamSetInfo end");
    }

    /**
     * Resets one test item of a template to its default parameters by deleting the current rows
     * first and then inserting defaults. Inserting before deleting would remove the new defaults
     * or leave duplicates. Any templateType other than "0", "1" or "2" changes nothing.
     */
    @Override
    public void updateParamAsDefault(String templateType, String templateID, String itemID)
    {
        log.info("updateParamAsDefault start");
        // Quick test template: the defaults are inserted from itemID alone, with no templateID.
        if ("2".equals(templateType))
        {
            paramSetDaoImpl.deleteParam(templateID, itemID);
            paramSetDaoImpl.insertParam(itemID);
        }
        else if ("0".equals(templateType))
        {
            paramSetDaoImpl.deleteNodeTestitem(templateID, itemID);
            paramSetDaoImpl.insertNodeParam(templateID, itemID);
        }
        else if ("1".equals(templateType))
        {
            paramSetDaoImpl.deleteParam(templateID, itemID);
            paramSetDaoImpl.insertRangeParam(templateID, itemID);
        }
        log.info("updateParamAsDefault end");
    }
    
    /**
     * this method is used to query the param info for all debug from database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     */
    private void commmQueryInfo(String templateID, String itemID, QuickTestParamSetDto itemDto)
    {
    	List<TestitemParameterEntity> entityList = this.queryParamSetInfo(templateID,itemID);
    	// With no rows the DTO is returned untouched, so even its template and item ids stay
    	// unset. Callers then receive an empty DTO rather than null.
    	if(null == entityList || entityList.isEmpty())
    	{
    	    return;
    	}
    	else
    	{
    	    // The ids are set only once at least one row exists. For an itemID outside the codes
    	    // below, only these two ids are filled and every row is skipped.
    	    itemDto.setTemplateID(templateID);
    	    itemDto.setItemID(itemID);
    	    // Each row holds one parameter, and the matching setter copies it into the DTO, so the
    	    // loop runs once per stored parameter name.
    	    for (TestitemParameterEntity tmpEntity : entityList)
            {
                // constract for rssi struct
                if ("01".equals(itemID))
                {
                    setRssiTestDto(tmpEntity, (RssiSNRTestDto) itemDto);
                    continue;
                }
                // constract for ap struct
                if ("02".equals(itemID))
                {
                    setApRelateDto(tmpEntity, (ApRelateTestDto) itemDto);
                    continue;
                }
                // constract for dhcp struct
                if ("03".equals(itemID))
                {
                    setDhcpTestDto(tmpEntity, (DhcpTestDto) itemDto);
                    continue;
                }
                // constract for ping struct
                if ("07".equals(itemID))
                {
                    setPingDto(tmpEntity, (PingTestDto) itemDto);
                    continue;
                }
                // constract for web struct
                if ("08".equals(itemID))
                {
                    setWebTestDto(tmpEntity, (WebBrowerTestDto) itemDto);
                    continue;
                }
                // constract for http download struct
                if ("09".equals(itemID))
                {
                    setHttpTestDto(tmpEntity, (HttpDownloadTestDto) itemDto);
                    continue;
                }
                // constract for email struct
                if ("12".equals(itemID))
                {
                    setEmailTestDto(tmpEntity, (EmailTestDto) itemDto);
                    continue;
                }
            }
    	}
    }
    
    /**
     * this method is used to query the param info for rssi debug from database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     */
    @Override
    public RssiSNRTestDto queryRssiSNRTestInfo(String templateID, String itemID)
    {
        log.info("queryRssiSNRTestInfo start");
        RssiSNRTestDto tmpDto = new RssiSNRTestDto();
            this.commmQueryInfo(templateID, itemID, tmpDto);
        log.info("queryRssiSNRTestInfo end");
        return tmpDto;
    }
    
    /**
     * this method is used to update the param info for rssi debug into database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     * @param rssiSNRTestDto the dto contains all the data which belongs to rssi debug
     */
    @Override
    public void updateRssiSNRTestInfo(String templateID, String itemID, RssiSNRTestDto rssiSNRTestDto)
    {
        log.info("updateRssiSNRTestInfo into the database start");
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        // Every row written for this item carries the same sub item id taken from the DTO.
        int subId = rssiSNRTestDto.getSubItemID();
        entityList.add(this.convertEntity(templateID, itemID, "testTime", rssiSNRTestDto.getTestTime(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "minRssi", rssiSNRTestDto.getMinRssi(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "maxRssi", rssiSNRTestDto.getMaxRssi(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "maxSFDisturb", rssiSNRTestDto.getMaxSFDisturb(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "maxNFDisturb", rssiSNRTestDto.getMaxNFDisturb(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "minSignalDistComp", rssiSNRTestDto.getMinSignalDistComp(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "maxWaveValue", rssiSNRTestDto.getMaxWaveValue(), subId));
        // The "setComplete" flag is always stored as "1" with the other parameters, marking the
        // item as configured once it has been saved.
        entityList.add(this.convertEntity(templateID, itemID, "setComplete", "1", subId));
        this.updateParamSetInfo(entityList);
        log.info("updateRssiSNRTestInfo into the database end");
    }
    
    /**
     * this method is used to query the param info for ap debug from database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     */
    @Override
    public ApRelateTestDto queryApRelateTestInfo(String templateID, String itemID)
    {
        log.info("queryApRelateTestInfo start");
        ApRelateTestDto tmpDto = new ApRelateTestDto();
        this.commmQueryInfo(templateID,itemID, tmpDto);
        log.info("queryApRelateTestInfo end");
        return tmpDto;
    }
    
    /**
     * this method is used to update the param info for ap debug into database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     * @param apRelateTestDto the dto contains all the data which belongs to ap debug
     */
    @Override
    public void updateApRelateTestInfo(String templateID, String itemID, ApRelateTestDto apRelateTestDto)
    {
        log.info("updateApRelateTestInfo into the database start");
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        int subId = apRelateTestDto.getSubItemID();
        entityList.add(this.convertEntity(templateID, itemID, "maxRelateTime", apRelateTestDto.getMaxRelateTime(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "relateSucceed", apRelateTestDto.getRelateSucceed(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "testInterval", apRelateTestDto.getTestInterval(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "testNum", apRelateTestDto.getTestNum(), subId));
        // As in the rssi update, saving always stores setComplete as "1".
        entityList.add(this.convertEntity(templateID, itemID, "setComplete", "1", subId));
        this.updateParamSetInfo(entityList);
        log.info("updateApRelateTestInfo into the database end");
    }

    /**
     * this method is used to query the param info for dhcp debug from database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     */
    @Override
    public DhcpTestDto queryDhcpTestInfo(String templateID, String itemID)
    {
        log.info("queryDhcpTestInfo start");
        DhcpTestDto tmpDto = new DhcpTestDto();
            this.commmQueryInfo(templateID, itemID, tmpDto);
        log.info("queryDhcpTestInfo end");
        return tmpDto;  
    }
    
    /**
     * this method is used to update the param info for dhcp debug into database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     * @param dhcpTestDto the dto contains all the data which belongs to dhcp debug
     */
    @Override
    public void updateDhcpTestInfo(String templateID, String itemID, DhcpTestDto dhcpTestDto)
    {
        log.info("updateDhcpTestInfo into the database start");
        List<TestitemParameterEntity> entityList = new ArrayList<TestitemParameterEntity>();
        int subId = dhcpTestDto.getSubItemID();
        // Day, hour, minute and second are stored as four separate parameters, not as one duration
        // value.
        entityList.add(this.convertEntity(templateID, itemID, "maxIPGetRelateTime", dhcpTestDto.getMaxIPGetRelateTime(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "testInterval", dhcpTestDto.getTestInterval(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "day", dhcpTestDto.getDay(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "hour", dhcpTestDto.getHour(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "minute", dhcpTestDto.getMinute(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "second", dhcpTestDto.getSecond(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "testNum", dhcpTestDto.getTestNum(), subId));
        entityList.add(this.convertEntity(templateID, itemID, "getSucceed", dhcpTestDto.getGetSucceed(), subId));
        // As in the rssi update, saving always stores setComplete as "1".
        entityList.add(this.convertEntity(templateID, itemID, "setComplete", "1", subId));
        this.updateParamSetInfo(entityList);
        log.info("updateDhcpTestInfo into the database end");
    }
    
    /**
     * this method is used to query the param info for ping debug from database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     */
    @Override
    public PingTestDto queryPingTestInfo(String templateID, String itemID)
    {
        log.info("queryPingTestInfo start");
        PingTestDto tmpDto = new PingTestDto();
            this.commmQueryInfo(templateID, itemID, tmpDto);;
        log.info("queryPingTestInfo end");
        return tmpDto;  
    }
    
    /**
     * this method is used to update the param info for ping debug into database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     * @param pingTestDto the dto contains all the data which belongs to ping debug
     */
    @Override
    public void updatePingTestInfo(String templateID, String itemID, PingTestDto pingTestDto)
    {
        log.info("updatePingTestInfo into the database start");
        // The row list for ping comes from the shared helper in ImplCommon, and is written in one
        // call like the other items.
        this.updateParamSetInfo(this.updatePingTestEntity(templateID, itemID, pingTestDto));
        log.info("updatePingTestInfo into the database end");
    }
    
    /**
     * this method is used to query the param info for web debug from database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     */
    @Override
    public WebBrowerTestDto queryWebBrowerTestInfo(String templateID, String itemID)
    {
        log.info("queryWebBrowerTestInfo start");
        WebBrowerTestDto tmpDto = new WebBrowerTestDto();
            this.commmQueryInfo(templateID, itemID, tmpDto);
        log.info("queryWebBrowerTestInfo end");
        return tmpDto;      
    }
    
    /**
     * this method is used to update the param info for web debug into database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     * @param webBrowerTestDto the dto contains all the data which belongs to web debug
     */
    @Override
    public void updateWebBrowerTestInfo(String templateID, String itemID, WebBrowerTestDto webBrowerTestDto)
    {
        log.info("updateWebBrowerTestInfo into the database start");
        this.updateParamSetInfo(this.updateWebTestEntity(templateID, itemID, webBrowerTestDto));
        log.info("updateWebBrowerTestInfo into the database end");
    }
    
    /**
     * this method is used to query the param info for http download debug from database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     */
    @Override
    public HttpDownloadTestDto queryHttpDownloadTestInfo(String templateID, String itemID)
    {
        log.info("queryHttpDownloadTestInfo start");
        HttpDownloadTestDto tmpDto = new HttpDownloadTestDto();
            this.commmQueryInfo(templateID, itemID, tmpDto);
        log.info("queryHttpDownloadTestInfo end");
        return tmpDto;   
    }
    
    /**
     * this method is used to update the param info for http download debug into database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     * @param httpDownloadTestDto the dto contains all the data which belongs to http download debug
     */
    @Override
    public void updateHttpDownloadTestInfo(String templateID, String itemID, HttpDownloadTestDto httpDownloadTestDto)
    {
        log.info("updateHttpDownloadTestInfo into the database start");
        this.updateParamSetInfo(this.updateHttpTestEntity(templateID, itemID, httpDownloadTestDto));
        log.info("updateHttpDownloadTestInfo into the database end");
    }
    
    /**
     * this method is used to query the param info for email debug from database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     */
    @Override
    public EmailTestDto queryEmailTestInfo(String templateID, String itemID)
    {
        log.info("queryEmailTestInfo start");
        EmailTestDto tmpDto = new EmailTestDto();
            this.commmQueryInfo(templateID, itemID, tmpDto);
        log.info("queryEmailTestInfo end");
        return tmpDto;   
    }
    
    /**
     * this method is used to update the param info for email debug into database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     * @param emailTestDto the dto contains all the data which belongs to email debug
     */
    @Override
    public void updateEmailTestInfo(String templateID, String itemID, EmailTestDto emailTestDto)
    {
        log.info("updateEmailTestInfo into the database start");
        // colons in the attachment are replaced by spaces before saving
        emailTestDto.setAttachment(emailTestDto.getAttachment().replaceAll("\\:", " "));
        this.updateParamSetInfo(this.updateEmailTestEntity(templateID, itemID, emailTestDto));
        log.info("updateEmailTestInfo into the database end");
    }
    
    /**
     * this method is used to query the up-to-date template list 
     * @param templateType   0 :node test template 1 :range test template
     *                       2 :quick test template
     * @param templateDef    0 :no default  1 :default
     * @return List<TemplatemgrDto>  template part info list which are unique-id, name, and whether it's 
     *                               the default one
     */
    @Override
    public List<TemplatemgrDto> queryTemplateList(int templateType, int templateDef)
    {
        // The rows are filtered by type and default flag. An empty result gives an empty list.
        List<TemplateEntity> entityList = this.paramSetDaoImpl.queryParam(templateType, templateDef);
        List<TemplatemgrDto> tmpList = new ArrayList<TemplatemgrDto>();
        for (TemplateEntity tmpEntity : entityList)
        {
            TemplatemgrDto tempDto = new TemplatemgrDto();
            tempDto.setTemplateUniqueId(tmpEntity.getId());
            tempDto.setTemplateName(tmpEntity.getName());
            // The numeric type is sent on as its string form, for example 1 becomes "1".
            tempDto.setTemplateType(String.valueOf(tmpEntity.getType()));
            tempDto.setDefTpl(String.valueOf(tmpEntity.isDefaultTpl()));
            tempDto.setCreateTime(tmpEntity.getTime());
            tmpList.add(tempDto);
        }
        return tmpList;
    }
    
    /**
     * this method is used to insert a new template's info 
     * @param templateID the unique id of the template
     * @param templateName     the name of the tempalte
     * @param templateType   0 :node test template 1 :range test template
     *                       2 :quick test template
     * @param templateDef    0 :no default  1 :default
     * @param time    the operation time of the template creating
     */
    @Override
    public void insertTemplateInfo(String templateID, String templateName, int templateType, int templateDef, Timestamp time)
    {
        log.info("insertTemplateInfo start");
        TemplateEntity templateEntity = new TemplateEntity();
        templateEntity.setId(templateID);
        templateEntity.setName(templateName);
        templateEntity.setType(templateType);
        templateEntity.setDefaultTpl(templateDef);
        templateEntity.setTime(time);
        // This inserts the template header row only. Per-item parameters are created separately by
        // the node or range services.
        this.paramSetDaoImpl.insertParam(templateEntity);
        log.info("insertTemplateInfo end");
    }
    
    /**
     * this method is used to create a new template
     * @param createTplType   0 :node test template 1 :range test templtae
     * @param createTplName     the name of the tempalte
     */
    @Override
    public void insertDataToDB(String createTplType, String createTplName)
    {
        log.info("insertDataToDB start");
        log.info("createTplType : " + createTplType);
        log.info("createTplName : " + createTplName);
        // A fresh GUID is used as the new template's unique id, and the same id is passed on to
        // the node or range setup below.
        String rawdataBasicId = RandomGUID.getGuid();
        Timestamp curTime = new Timestamp((new Date()).getTime());
        // An empty name falls back to the localized default template label, so a template is never
        // stored without a name.
        if (StringUtil.isEmpty(createTplName))
        {
            createTplName = I18nResource.getResource("wtt.templatemgr.label.template");
            // Integer.parseInt throws NumberFormatException for a non-numeric createTplType, and
            // then nothing is inserted. New templates are always stored as not default (0).
            insertTemplateInfo(rawdataBasicId, createTplName, Integer
                    .parseInt(createTplType), Integer.parseInt("0"), curTime);
        }
        else
        {
            insertTemplateInfo(rawdataBasicId, createTplName, Integer
                    .parseInt(createTplType), Integer.parseInt("0"), curTime);
        }
        // The header row is already inserted at this point. For a type other than "0" or "1" the
        // template keeps only that row, and the case is only logged.
        if ("0".equals(createTplType))
        {
            nodeSetServiceImpl.insertNodeSetInfo(rawdataBasicId);
        }
        else if ("1".equals(createTplType))
        {
            // Range templates start their range test setup with the sub id "00".
            rangeSetServiceImpl.insertRangeTestSetInfo(rawdataBasicId, "00");
        }
        else
        {
            log.info("create template type is neither TEMPLATE_TYPE_NODETEST nor TEMPLATE_TYPE_RANGETEST" + "----------" + createTplType);
        }
        log.info("insertDataToDB end");
    }
    
    /**
     * this method is used to check whether the template is used by the open project
     * @param tplType   0 :point test template, 1 : roam test template
     * @param tplId     the id of the tempalte
     * @return "1" or "0", "1" means the template is in use while "0" means it isn't
     */
    @Override
    public String checkTplInUse(String tplType, String tplId)
    {
        log.info("checkTplInUse start");
        log.info("tplType : " + tplType);
        log.info("tplId : " + tplId);
        // The method defaults to "not in use", which is also the answer for an unknown tplType.
        boolean isTplInUse = false;
        // id of the currently open project
        String projectID = ProjectInfoGetter.getProjectId();
        // if projectID is not empty
        if (!StringUtil.isEmpty(projectID))
        {
            if ("0".equals(tplType))
            {
                isTplInUse = this.nodeSetServiceImpl.isPointTplInUse(tplId, projectID);
            }
            else if ("1".equals(tplType))
            {
                isTplInUse = this.rangeSetServiceImpl.isRoamTplInUse(tplId, projectID);
            }
        }
        else
        {
            log.info("Project is not open");
        }
        log.info("checkTplInUse end");
        // The result is a string flag, "1" or "0", not a boolean.
        return (isTplInUse ? "1" : "0");
    }
    
    /**
     * this method is used to delete info from database when deleting a template
     * @param tplType   0 :point test template, 1: roam test template
     * @param tplId     the id of the tempalte
     */
    @Override
    public void deleteTplsInfo(String tplType, String tplId)
    {
        log.info("deleteTplsInfo start");
        // Deletion is handed to the node or range service that owns that template's data. Any
        // other type is only logged, and nothing is deleted.
        if ("0".equals(tplType))
        {
            nodeSetServiceImpl.deletePointTplInfo(tplId);
        }
        else if ("1".equals(tplType))
        {
            rangeSetServiceImpl.deleteRoamTplInfo(tplId);
        }
        else
        {
            log.info("deleteTplsInfo(),Template Type is unCorrected");
        }
        log.info("deleteTplsInfo end");
    }
    
    /**
     * this method is used to query the networkcard info form database
     * @param templateID the unique id of the template
     * @param itemID the id of the deug
     * @return the networkcard info belongs to the assign debug
     */
    @Override
    public String getNetworkCard(String templateID, String itemID)
    {
       // The DAO result is returned as it comes, with no check here for missing rows.
       return paramSetDaoImpl.queryNetworkCard(templateID, itemID);
    }

}
