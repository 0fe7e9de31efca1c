package com.huawei.enterprise.wtt.templatemgr.service;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 模板基本信息DTO
 * 
 */
public class TemplatemgrDto implements Serializable {
    /**
     * Fixed serial version for template summary rows; keep it stable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 6004418906894122200L;
    
    private String templateName;
    
    private String templateUniqueId;
    
    /**
     * templateType is a String here, whereas IParamSetService.insertTemplateInfo takes the type as
     * an int; conversion between the two happens outside this class.
     */
    private String templateType;
    
    /**
     * Timestamp is mutable and is stored by reference, so a caller changing the instance after
     * setCreateTime also changes this DTO.
     */
    private Timestamp createTime;
    
    /**
     * defTpl is a String, whereas insertTemplateInfo passes the default flag as an int; the class
     * holds whatever value it is given.
     */
    private String defTpl;
    
    private String templateItemId;
    
    /**
     * @return the templateName
     */
    public String getTemplateName() {
        return templateName;
    }

    /**
     * @param templateName the templateName to set
     */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * @return the templateUniqueId
     */
    public String getTemplateUniqueId() {
        return templateUniqueId;
    }

    /**
     * @param templateUniqueId the templateUniqueId to set
     */
    public void setTemplateUniqueId(String templateUniqueId) {
        this.templateUniqueId = templateUniqueId;
    }

    /**
     * @return the templateType
     */
    public String getTemplateType() {
        return templateType;
    }

    /**
     * @param templateType the templateType to set
     */
    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    /**
     * @param createTime the createTime to set
     */
    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    /**
     * @return returns the createTime
     */
    public Timestamp getCreateTime() {
        // Returns the same Timestamp instance that was stored, not a copy.
        return createTime;
    }

    /**
     * @param defTpl the defTpl to set
     */
    public void setDefTpl(String defTpl) {
        this.defTpl = defTpl;
    }

    /**
     * @return returns the defTpl
     */
    public String getDefTpl() {
        return defTpl;
    }

    /**
     * @param templateItemId the templateItemId to set
     */
    public void setTemplateItemId(String templateItemId) {
        this.templateItemId = templateItemId;
    }

    /**
     * @return returns the templateItemId
     */
    public String getTemplateItemId() {
        return templateItemId;
    }
    
}
