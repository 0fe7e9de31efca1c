package com.huawei.enterprise.wtt.templatemgr.service;

import java.io.Serializable;

/**
 * 测点模板参数设置DTO
 * 
 */
public class QuickTestParamSetDto implements Serializable {
    
    /**
     * Fixed serial version; changing it breaks deserialization of instances written with the
     * current value.
     */
    private static final long serialVersionUID = -6604936317641157291L;
    
    /**
     * 测试模板Id
     */
    private String templateID;
    
    /**
     * 测试项Id
     */
    private String itemID;
    
    /**
     * 参数是否被选中
     */
    private String selected;
    
    /**
     * 子项Id
     */
    private int subItemID;
    
    /**
     * 子项是否完成
     */
    private String setComplete;

    /**
     * @return returns the templateID
     */
    public String getTemplateID() {
        return templateID;
    }

    /**
     * @param templateID The templateID to set.
     */
    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    /**
     * @return returns the itemID
     */
    public String getItemID() {
        return itemID;
    }

    /**
     * @param itemID The itemID to set.
     */
    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    /**
     * @param selected The selected to set.
     */
    public void setSelected(String selected) {
        // selected and setComplete are Strings that the class passes through without checking
        // their value.
        this.selected = selected;
    }

    /**
     * @return returns the selected
     */
    public String getSelected() {
        return selected;
    }

    /**
     * @param subItemID The subItemID to set.
     */
    public void setSubItemID(int subItemID) {
        this.subItemID = subItemID;
    }

    /**
     * @return returns the subItemID
     */
    public int getSubItemID() {
        return subItemID;
    }
    public void setSetComplete(String setComplete) {
        this.setComplete = setComplete;
    }
    public String getSetComplete() {
        return setComplete;
    }
}
