/*
 * A serializable bean that carries one SSID's settings as plain strings: the SSID name, the
 * encrypt flag, the connection password and a flag telling whether that password was changed. It
 * inherits from QuickTestParamSetDto and adds no logic of its own. Each getter returns its field
 * as stored, and each setter overwrites it without any check, so null or empty values pass through
 * unchanged.
 */
package com.huawei.enterprise.wtt.templatemgr.service.templatedto;

import com.huawei.enterprise.wtt.templatemgr.service.QuickTestParamSetDto;

/**
 * SSID listDto
 */
public class SsidSetDto extends QuickTestParamSetDto
{
    /**
     * Kept fixed so that instances serialized with this value still deserialize; changing it makes
     * Java reject them with InvalidClassException.
     */
    private static final long serialVersionUID = 6072840797734888895L;
    
    /**
     * SSID名称
     */
    private String ssidName;
    
    /**
     * 可否不需输入密码
     */
    private String encrypt;
    
    /**
     * 连接密码
     */
    private String encryptPassword;
    
    /**
     * 密码是否改变
     */
    private String isEncryptPwdChange;
    
    /**
     * @return 返回 ssidName
     */
    public String getSsidName()
    {
        return ssidName;
    }
    
    /**
     * @param 对ssidName进行赋值
     */
    public void setSsidName(String ssidName)
    {
        this.ssidName = ssidName;
    }
    
    /**
     * @return 返回 encrypt
     */
    public String getEncrypt()
    {
        return encrypt;
    }
    
    /**
     * @param 对encrypt进行赋值
     */
    public void setEncrypt(String encrypt)
    {
        this.encrypt = encrypt;
    }
    
    /**
     * @return 返回 encryptPassword
     */
    public String getEncryptPassword()
    {
        return encryptPassword;
    }
    
    /**
     * @param 对encryptPassword进行赋值
     */
    public void setEncryptPassword(String encryptPassword)
    {
        this.encryptPassword = encryptPassword;
    }
    
    /**
     * @return 返回 isEncryptPwdChange
     */
    public String getIsEncryptPwdChange()
    {
        return isEncryptPwdChange;
    }
    
    /**
     * @param 对isEncryptPwdChange进行赋值
     */
    public void setIsEncryptPwdChange(String isEncryptPwdChange)
    {
        // The flag is stored as text rather than as a boolean, so readers have to compare strings
        // to interpret it.
        this.isEncryptPwdChange = isEncryptPwdChange;
    }
}
