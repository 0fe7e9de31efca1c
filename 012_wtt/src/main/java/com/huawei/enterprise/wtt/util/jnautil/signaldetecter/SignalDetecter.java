/*
 * Front end for adapter enumeration and network scans. Adapters always come from
 * SignalDetecterForWin7, while getBssList runs a scan and then reads results from the XP or Win7
 * reader chosen by WlanUtil.isXP. scanTimes maps an adapter MAC to the start time of a scan in
 * progress, so a second caller for the same adapter waits out that scan instead of starting
 * another. RoamUtil's scanning flag is raised while a scan runs.
 */
package com.huawei.enterprise.wtt.util.jnautil.signaldetecter;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.testutil.roamtest.RoamUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SignalDetecter
{
    private static UniKitLog log = new UniKitLog(SignalDetecter.class);

    private static SignalDetecterForWin7 signalDetecterForWin7 = new SignalDetecterForWin7();

    private static SignalDetecterForXP signalDetecterForXP = new SignalDetecterForXP();

    /**
     * Shared static map. An entry lives only while a scan for that MAC runs, because the else
     * branch and the finally both remove it.
     */
    private static Map<String, Long> scanTimes = new HashMap<String, Long>();

    private SignalDetecter()
    {
    }

    /**
     * 获取所有无线网卡信息.
     *
     * @return List<WirelessNicDto> 无线网卡列表
     * @throws BusinessException
     */
    public static List<WirelessNicDto> getNicList() throws BusinessException
    {
        // Enumeration goes to the Win7 reader on every OS; only getCommonBssList branches on the
        // OS.
        return SignalDetecterForWin7.getNicList();
    }

    /**
     * 获取某个无线网卡搜索到的无线信号列表.
     *
     * @param wirelessNicDto 无线网卡对象
     * @return List<BssInfoDto> 无线信号信息
     * @throws BusinessException
     */
    public static List<BssInfoDto> getBssList(WirelessNicDto wirelessNicDto) throws BusinessException
    {
        log.info("getBssList Start");
        log.info("param: wirelessNicDto [" + wirelessNicDto + "]");

        String nicMac = wirelessNicDto.getMac();
        try
        {
            // 判断是否正在该无线网卡不是否正在扫描
            if (scanTimes.containsKey(nicMac))
            {
                log.info("getBssList if");
                // Waits until 2100 ms after the recorded start, 100 ms past the fixed 2000 ms
                // pause inside scan. Example: started at 1000 and now 2500 gives a sleep of 600
                // ms. A negative result means no sleep.
                long threadTime = scanTimes.get(nicMac) +
                        2100L - System.currentTimeMillis();
                if (0 < threadTime)
                {
                    try
                    {
                        Thread.sleep(threadTime);
                    }
                    catch (InterruptedException e)
                    {
                        log.error("wait scanning,sleep interrupted error.");
                    }
                }
            }
            else 
            {
                log.info("getBssList else");
                scanTimes.put(nicMac, System.currentTimeMillis());

                RoamUtil.setNicScaning(true);

                // scan's boolean result goes unused; the list is read whether or not the request
                // succeeded.
                signalDetecterForWin7.scan(wirelessNicDto);
                RoamUtil.setNicScaning(false);

                // 移除扫描标识
                scanTimes.remove(nicMac);
            }

            // 获取无线网卡的信号信息
            return getCommonBssList(wirelessNicDto);

        }
        finally
        {
            // Runs on every path, including after a wait, so the flag and the map entry are
            // cleared even when scan or the list read throws.
            RoamUtil.setNicScaning(false);

            // 移除扫描标识
            scanTimes.remove(nicMac);
        }
    }

    /**
     * 获取所有Bss 信息.
     *
     * @param wirelessNicDto
     * @return
     */
    public static List<BssInfoDto> getCommonBssList(WirelessNicDto wirelessNicDto) throws BusinessException
    {
        log.info("getCommonBssList Start");
        // Windows XP 的类
        if (WlanUtil.isXP())
        {
            log.info("getCommonBssList End");
            return signalDetecterForXP.getBssList(wirelessNicDto);
        }
        // win7
        else
        {
            log.info("getCommonBssList End");
            return signalDetecterForWin7.getBssList(wirelessNicDto);
        }
    }

}
