/*
 * Static checks of whether the wireless interface is on the wanted access point. Both methods read
 * the project connect status and treat "1" as connected; they then read the current AP through
 * ApInfo.getApInfo, using the NIC GUID and the open WLAN handle. confirmAp compares SSID and
 * BSSID, skipping the BSSID when the test type is "0", and connects through ApRelate.isApConnect
 * when they differ or when a connection is forced. connectStatus only compares the SSID and never
 * connects. Errors lead to false or to a new connection attempt.
 */
package com.huawei.enterprise.wtt.util.testutil.common;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.apinfodetecter.ApInfo;
import com.huawei.enterprise.wtt.util.jnautil.aprelate.ApRelate;
import com.huawei.enterprise.wtt.util.testutil.model.SSIDInfoModel;

/**
 * 对AP的状态进行评估
 */
public final class EstimateApState
{
    /**
     * 采用私有化构造方法，防止该类创建实例
     */
    private EstimateApState()
    {
        
    }
    
    /**
     * 确认AP的连接情况
     * @param ssidInfo SSID信息
     * @param forceConn 是否强制设置AP
     * @param testType 测试类型，"0"时不比较BSSID
     * @return true：成功
     */
    public static boolean confirmAp(SSIDInfoModel ssidInfo, boolean forceConn, String testType)
    {
        boolean connect = false;
        String status = ProjectInfoGetter.getConnectStatus();
        
        // Only when already connected and not forced is the current AP checked first, to avoid
        // needless reconnects.
        if ("1".equals(status) && !forceConn)
        {
            ApInfo apInfo = new ApInfo();
            try
            {
                /** 取得AP信息 **/
                apInfo = ApInfo.getApInfo(ProjectInfoGetter.getWirelessNicDto().getGuid(),
                        WlanUtil.getOpenHandleRef());
            }
            catch (BusinessException e)
            {
                // On failure, apInfo stays the empty ApInfo created above and the comparison below
                // still uses it.
                connect = false;
            }
            
            /** 判断要连接的热点是否和当前AP一致，一致不需重连 **/
            if (apInfo.getSsid().equals(ssidInfo.getSsidName())
                && (apInfo.getBssid().equals(ssidInfo.getBssid()) || "0".equals(testType)))
            {
                connect = true;
            }
            else
            {
                // The project-wide flag is set before reconnecting to a different AP.
                ProjectInfoGetter.setDoApConnect(true);
                try
                {
                    connect = ApRelate.isApConnect(ssidInfo);
                    // Waits one second after the connection attempt before returning its result.
                    Thread.sleep(1000L);
                }
                catch (Exception e)
                {
                    connect = false;
                }
            }
        }
        else
        {
            // When not connected, or when forced, this connects at once without checking the
            // current AP.
            try
            {
                connect = ApRelate.isApConnect(ssidInfo);
            }
            catch (Exception e)
            {
                connect = false;
            }
        }
        
        return connect;
    }
    
    /**
     * 确认AP的连接情况,当前AP的SSID一致返回true
     * @param ssidInfo SSID信息
     * @param testType 测试类型（未使用）
     * @return true：成功
     */
    public static boolean connectStatus(SSIDInfoModel ssidInfo, String testType)
    {
        String status = ProjectInfoGetter.getConnectStatus();
        // Any status other than "1" means not connected, so no AP query is made.
        if (!"1".equals(status))
        {
            return false;
        }
        
        ApInfo apInfo = new ApInfo();
        try
        {
            /** 取得AP信息 **/
            apInfo = ApInfo.getApInfo(ProjectInfoGetter.getWirelessNicDto().getGuid(), WlanUtil.getOpenHandleRef());
        }
        catch (BusinessException e)
        {
            return false;
        }
        
        /** 判断当前AP的SSID是否和要连接的热点一致 **/
        if (apInfo.getSsid().equals(ssidInfo.getSsidName()))
        {
            return true;
        }
        
        return false;
    }
    
}
