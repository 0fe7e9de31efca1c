/*
 * Holds one license record as strings (contract number, ESN, function name, auth, last-use and end
 * times, and overtime and free flags), together with the property key names and flag values used
 * for them. The four-argument constructor fills a new record with defaults. The no-argument
 * constructor leaves every field null, so callers such as GuardFileAuthorization set only the
 * fields they have. toString renders all fields as key=value lines for logging.
 */
package com.huawei.enterprise.unikit.util.guardutil;

import com.huawei.enterprise.unikit.common.constants.UniKitConstants;
import com.huawei.enterprise.unikit.util.DateUtil;
import com.huawei.enterprise.unikit.util.StringUtil;

/**
 * 文件授权的信息类
 */
public class GuardInfo
{
    /**
     * 授权时间
     */
    public static final String LICENSE_PROPERTIES_AUTHTIME = "authTime";

    /**
     * 最后使用时间
     */
    public static final String LICENSE_PROPERTIES_LASTUSETIME = "lastUseTime";

    /**
     * 授权文件过期时间
     */
    public static final String LICENSE_PROPERTIES_ENDTIME = "endTime";

    /**
     * 授权绑定的机器ESN信息
     */
    public static final String LICENSE_PROPERTIES_ESN = "esn";

    /**
     * 授权合同号
     */
    public static final String LICENSE_PROPERTIES_CONTRACTNO = "contractNo";

    /**
     * 授权过期 标志
     */
    public static final String LICENSE_PROPERTIES_OVERTIME = "overTimeFlag";
    
    /**
     * 授权功能名称
     */
    public static final String LICENSE_FUNCTION_NAME = "functionName";

    /**
     * 显示超期时间
     */
    public static final String LICENSE_PROPERTIES_OVERTIME_ON = "1";

    /**
     * 不显示超期时间
     */
    public static final String LICENSE_PROPERTIES_OVERTIME_OFF = "0";

    /**
     * 默认过期时间（不限期）
     */
    public static final String LICENSE_ENDTIME_UNLIMITED = "9999-12-31 23:59:59";
    
    /**
     * 无免费授权
     */
    public static final String LICENSE_PROPERTIES_FREEFLAG_OFF = "1";
    
    /**
     * 是否是免费授权标志
     */
    public static final String LICENSE_FREEFLAG = "freeFlag";

    /**
     * 授权时间
     */
    private String authTime;

    /**
     * 最后使用时间
     */
    private String lastUseTime;

    /**
     * 授权文件过期时间
     */
    private String endTime;

    /**
     * 授权绑定的机器ESN信息
     */
    private String esn;

    /**
     * 授权合同号
     */
    private String contractNo;

    /**
     * 过期超时标志位 0：未过期 1：过期
     */
    private String overTimeFlag;
    
    /**
     * 授权功能名称
     */
    private String functionName;
    
    /**
     * 用于标记免费版本是否存在授权文件
     */
    private String freeFlag;

    /**
     * 构造函数
     * 
     * @param contractNo
     *            合同号
     * @param esn
     *            授权绑定的机器ESN信息
     * @param endTime
     *            授权文件过期时间
     * @param freeFlag
     *            免费授权标志
     */
    public GuardInfo(String contractNo, String esn, String endTime, String freeFlag)
    {
        // The contract number goes through setContractNo, so null or empty is stored as "".
        setContractNo(contractNo);
        // The timestamp is taken once, so a new record starts with authTime equal to lastUseTime.
        String nowDateTime = DateUtil.getStringDate();
        setAuthTime(nowDateTime);
        setLastUseTime(nowDateTime);
        // An empty or null end time means no expiry and is stored as "9999-12-31 23:59:59"; any
        // other value is stored as given, without format checks.
        if (StringUtil.isEmpty(endTime))
        {
            setEndTime(LICENSE_ENDTIME_UNLIMITED);
        }
        else
        {
            setEndTime(endTime);
        }
        // The ESN is stored as given, for example the comma-terminated MAC string that
        // FreeAuthorization passes in.
        setEsn(esn);
        // The function name always comes from the license.function.name property, never from a
        // parameter.
        setFunctionName(GuardResourceUtil.getLicenseProperties("license.function.name"));
        // A new record always starts with overtime flag "0".
        setOverTimeFlag(LICENSE_PROPERTIES_OVERTIME_OFF);
        // An empty or null free flag defaults to "1", the same value FreeAuthorization passes
        // explicitly. Note that "1" is also the value of LICENSE_PROPERTIES_OVERTIME_ON, but for a
        // different field.
        if (StringUtil.isEmpty(freeFlag))
        {
            setFreeFlag(LICENSE_PROPERTIES_FREEFLAG_OFF);
        }
        else
        {
            setFreeFlag(freeFlag);
        }
    }

    /**
     * 缺省构造函数
     */
    public GuardInfo()
    {
    }

    /**
     * 获取授权时间
     * 
     * @return 授权时间
     */
    public String getAuthTime()
    {
        // Getters return the stored strings unchanged, and no date parsing happens in this class.
        return authTime;
    }

    /**
     * 设置授权时间
     * 
     * @param authTime
     *            授权时间
     */
    public void setAuthTime(String authTime)
    {
        this.authTime = authTime;
    }

    /**
     * 获取最后使用时间
     * 
     * @return 最后使用时间
     */
    public String getLastUseTime()
    {
        return lastUseTime;
    }

    /**
     * 设置最后使用时间
     * 
     * @param lastUseTime
     *            最后使用时间
     */
    public void setLastUseTime(String lastUseTime)
    {
        this.lastUseTime = lastUseTime;
    }

    /**
     * 获取授权文件过期时间
     * 
     * @return 授权文件过期时间
     */
    public String getEndTime()
    {
        return endTime;
    }

    /**
     * 设置授权文件过期时间
     * 
     * @param endTime
     *            授权文件过期时间
     */
    public void setEndTime(String endTime)
    {
        // Unlike setContractNo, this setter and the other plain setters store null or empty values
        // as they are.
        this.endTime = endTime;
    }

    /**
     * 获取授权绑定的机器ESN信息
     * 
     * @return 授权绑定的机器ESN信息
     */
    public String getEsn()
    {
        return esn;
    }

    /**
     * 设置授权绑定的机器ESN信息
     * 
     * @param esn
     *            授权绑定的机器ESN信息
     */
    public void setEsn(String esn)
    {
        this.esn = esn;
    }

    /**
     * 获取授权合同号
     * 
     * @return 授权合同号
     */
    public String getContractNo()
    {
        return contractNo;
    }

    /**
     * 获取授权过期标志
     * 
     * @return 授权过期标志
     */
    public String getOverTimeFlag()
    {
        return overTimeFlag;
    }

    /**
     * 设置授权过期标志
     * 
     * @param overTimeFlag
     *            授权过期标志
     */
    public void setOverTimeFlag(String overTimeFlag)
    {
        this.overTimeFlag = overTimeFlag;
    }
    
    /**
     * 获取授权功能名称
     * 
     * @return 授权功能名称
     */
    public String getFunctionName()
    {
        return functionName;
    }

    /**
     * 设置授权功能名称
     * 
     * @param functionName
     *            授权功能名称
     */
    public void setFunctionName(String functionName)
    {
        this.functionName = functionName;
    }

    /**
     * 设置授权合同号
     * 
     * @param contractNo
     *            授权合同号
     */
    public void setContractNo(String contractNo)
    {
        // Only contractNo is normalised, so after this setter it is never null.
        if (StringUtil.isEmpty(contractNo))
        {
            this.contractNo = "";
        }
        else
        {
            this.contractNo = contractNo;
        }
    }

    /**
     * 把所有属性和对应的值组成一个字符串，用于日志打印
     * 
     * @return
     *            授权信息
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Fields print in a fixed order, and StringBuilder.append writes a null field as "null",
        // which records built with the no-argument constructor can contain.
        sb.append(LICENSE_PROPERTIES_CONTRACTNO).append("=").append(contractNo);
        sb.append(UniKitConstants.SYS_LINE_SEPARATOR);
        sb.append(LICENSE_PROPERTIES_ESN).append("=").append(esn);
        sb.append(UniKitConstants.SYS_LINE_SEPARATOR);
        sb.append(LICENSE_FUNCTION_NAME).append("=").append(functionName);
        sb.append(UniKitConstants.SYS_LINE_SEPARATOR);
        sb.append(LICENSE_PROPERTIES_AUTHTIME).append("=").append(authTime);
        sb.append(UniKitConstants.SYS_LINE_SEPARATOR);
        sb.append(LICENSE_PROPERTIES_LASTUSETIME).append("=").append(lastUseTime);
        sb.append(UniKitConstants.SYS_LINE_SEPARATOR);
        sb.append(LICENSE_PROPERTIES_ENDTIME).append("=").append(endTime);
        sb.append(UniKitConstants.SYS_LINE_SEPARATOR);
        sb.append(LICENSE_PROPERTIES_OVERTIME).append("=").append(overTimeFlag);
        sb.append(UniKitConstants.SYS_LINE_SEPARATOR);
        sb.append(LICENSE_FREEFLAG).append("=").append(freeFlag);
        // Each pair, including the last, ends with the system line separator, so the text ends
        // with one.
        sb.append(UniKitConstants.SYS_LINE_SEPARATOR);
        
        return sb.toString();
    }

    /**
     * @return the freeFlag
     */
    public String getFreeFlag()
    {
        return freeFlag;
    }

    /**
     * @param freeFlag the freeFlag to set
     */
    public void setFreeFlag(String freeFlag)
    {
        // Any value is accepted, and only the constructor applies the "1" default.
        this.freeFlag = freeFlag;
    }
}
