/*
 * Runs a wireless signal detector on the server. It picks a wireless adapter, scans nearby access
 * points again and again, and keeps a running AP list with first and last seen times, RSSI
 * minimum, maximum and range, and a random chart colour for each AP. Each reading is written
 * through the DAO, and the selected APs' last hour is drawn as a PNG time-series chart.
 * getBssListContainsVendor starts a background thread that calls scan() until stopScan clears that
 * thread's flag in threadLoopMap. The table and chart methods copy the shared list under the
 * instance lock and need dtoForSaveData set by an earlier start, getSsidAndMac or getRssi call.
 */
package com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.impl;

import com.huawei.enterprise.unikit.common.exception.BusinessException;
import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.ApDetecterDataEntity;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.dao.ISignalDetecterDao;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.ISignalDetecterService;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.SignalDetecterDto;
import com.huawei.enterprise.wtt.toolboxmgr.signaldetecter.service.SsidAndBssidDto;
import com.huawei.enterprise.wtt.util.jnautil.BssInfoDto;
import com.huawei.enterprise.wtt.util.jnautil.WirelessNicDto;
import com.huawei.enterprise.wtt.util.jnautil.WlanUtil;
import com.huawei.enterprise.wtt.util.jnautil.signaldetecter.SignalDetecter;

import edu.emory.mathcs.backport.java.util.Collections;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.annotation.Resource;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * All scan state lives in instance fields, so every request that reaches this object and every
 * scan thread it starts share one adapter, one AP list, one colour list and one selection flag.
 */
public class SignalDetecterServiceImpl implements ISignalDetecterService
{
    private static final long serialVersionUID = 4170961055666529740L;

    private static UniKitLog log = new UniKitLog(SignalDetecterServiceImpl.class);
    
    @Resource
    private ISignalDetecterDao signalDetecterDao;
    
    /**
     * Adapter chosen by the latest call that selects one by MAC; the scan thread reads this field
     * on every pass, so a later selection changes what an already running thread scans.
     */
    private WirelessNicDto nicDto = new WirelessNicDto();
    
    /**
     * Holds the adapter list (getLstNic) and the accumulated AP list (getLstForSaveData); scan()
     * changes that list while holding the instance lock, and readers copy it under the same lock.
     */
    private SignalDetecterDto dtoForSaveData;
    
    /**
     * Hex colours in the order createDataset adds data series, so entry i colours renderer series
     * i; it is cleared before each chart is built.
     */
    private List<String> colour = new ArrayList<String>();
    
    /**
     * Number of scan threads started so far, and the threadLoopMap key of the newest one, which is
     * the only thread stopScan can reach.
     */
    private int count = 0;

    /**
     * True while the default selection of the first three rows is still pending; it is cleared
     * only once a non-empty list has been given defaults, and set again by stopScan or a filter
     * flag of "true".
     */
    private boolean isFirst = true;
    
    /**
     * Run flag per scan thread number; a thread keeps looping while its own entry is true.
     */
    private Map<Integer,Boolean> threadLoopMap = new HashMap<Integer,Boolean>();
    
    public void setSignalDetecterDao(ISignalDetecterDao signalDetecterDao)
    {
        this.signalDetecterDao = signalDetecterDao;
    }
    
    /**
     * 获取服务器的网卡信息。
     * 
     * @param scanTimes
     *            ：Native层扫描次数。
     * @param stopTimes
     *            ：Native层扫描间隔时间（毫秒）。
     * @return 返回网卡信息List集合， 如果为null，或empty则表示无线网卡不存在。
     * @throws BusinessException
     *             扫描发生问题时。
     */
    @Override
    public List<WirelessNicDto> getNicList(int scanTimes, int stopTimes)
            throws BusinessException
    {
        // Keeps the last scan result, so the caller may get null or an empty list; with scanTimes
        // 0 the empty list made here is returned. Example: scanTimes 3 and stopTimes 500 give at
        // most three scans, with a 500 ms sleep after each failed one, up to 1500 ms in all.
        List<WirelessNicDto> networkCardList = new ArrayList<WirelessNicDto>();
        // 服务器会有部分扫描不到网卡的情况，这种时候扫一次后睡眠stopTimes毫秒去重新扫描。
        for (int i = 0; i < scanTimes; i++)
        {
            // 获得网卡的List。
            networkCardList = SignalDetecter.getNicList();
            // 是否是空List，如果不是空List，则中断循环。
            if (null != networkCardList && !networkCardList.isEmpty())
            {
                break;
            }
            // 如果网卡为空。
            try
            {
                Thread.sleep(stopTimes);
            }
            catch (InterruptedException e)
            {
                // An interrupted sleep is only logged and the next attempt still runs.
                log.error("Thread sleep fail!!!", e);
            }
        }
        
        return networkCardList;
    }
    
    /**
     * 通过传入的网卡mac地址值，获取周边环境信息，并放入多线程，多线程中执行刷新图表，结果表格。
     */
    @Override
    public void getBssListContainsVendor(final String mac, final SignalDetecterDto signalDetector)
    {
        log.info("getBssListContainsVendor Start");
        
        // Must come before getNicDtoByMac, which looks the MAC up in this DTO's adapter list; the
        // stored readings are deleted and the thread counter raised before the new thread starts,
        // so the new thread's data stands alone in the database.
        this.dtoForSaveData = signalDetector;
        // 根据点击的网卡mac地址，获取对应的nicDto网卡信息。
        nicDto = getNicDtoByMac(mac);
        // 每次扫描周边环境，设置共享网卡信息。
        ProjectInfoGetter.setWirelessNicDto(nicDto);
        
        // 因为需要重新扫描信号，所以需要清空之前数据库的数据。
        signalDetecterDao.deleteApDetecterData();
        
        // 第几个线程。
        count++;
        
        // 将线程刷新的循环状态放入开关MAP中。
        threadLoopMap.put(count, true);
        
        // 获取周边环境信息，多线程执行。
        Thread th = new Thread(new Runnable()
        {
            // Captures the counter at thread creation, so this thread keeps checking its own flag
            // even after later starts raise count.
            final int currentCount = count;
            
            // Passes follow each other with no sleep, so the rate is set by how long getBssList
            // takes; the run flag is read again just before scan(), so a pass that ends after
            // stopScan stores nothing.
            @Override
            public void run()
            {
                // 执行一次标识。
                int threadCount = 1;
                
                // 若是循环状态为真，则后台一直获取周边环境信息，若为假时则停止。
                while (threadLoopMap.get(currentCount))
                {
                    // 本次扫描周期的时间。
                    Date scanDate = Calendar.getInstance().getTime();
                    
                    // 临时保存本次从周边扫描到的APList。
                    List<BssInfoDto> bssScanned = new LinkedList<BssInfoDto>();
                    
                    // If the scan fails, bssScanned stays the empty list made above, and scan()
                    // then marks every known AP as gone for that pass.
                    try
                    {
                        // 扫描周边Ap信息，获取所有的Ap数据。
                        bssScanned = SignalDetecter.getBssList(nicDto);
                    }
                    catch (BusinessException e)
                    {
                        log.error("OpenHandle failed");
                    }
                    // APlist表格原始排序，只是第一次执行时排序。
                    if (threadCount == 1)
                    {
                        // 按SSID排序。
                        getOrderAPListBySsid(bssScanned);
                    }
                    
                    // 在跳出线程前保证APlist操作完成数据。
                    if (threadLoopMap.get(currentCount))
                    {
                        // 刷新表格数据并存入数据库。
                        scan(bssScanned, scanDate);
                    }
                    
                    // threadCount only marks the first pass; sorting by SSID on that pass puts the
                    // first batch of new APs into the saved list in SSID order, and later APs are
                    // appended in scan order.
                    threadCount++;
                }
            }
        });
        // The caller returns at once; an earlier thread whose flag is false ends after its current
        // pass.
        th.start();
        
        log.info("getBssListContainsVendor End");
    }
    
    /**
     * 处理信号强度图表，处理APList表格。
     */
    @Override
    public void getBssInfoWithChkStatus(String ssid, SignalDetecterDto signalDto,
            String chkList, String ssidFiltFlg)
    {
        log.info("getBssInfoWithChkStatus Start");
        // 复制数据，避免影响保存的APList。
        List<BssInfoDto> lstForDealData = new ArrayList<BssInfoDto>();
        // The copy holds the same BssInfoDto objects, so the filter and sort below only touch the
        // copy's order, but setDgSelected also changes the items in the saved list.
        synchronized (this)
        {
            lstForDealData.addAll(dtoForSaveData.getLstForSaveData());
        }
        // 传入的ssid为 all 时，不需要根据ssid过滤网卡。
        if (!"all".equals(ssid.trim()))
        {
            // 过滤APList表格中的网卡。
            getSsidFilt(lstForDealData, ssid);
        }
        // 按首次接收到信号的时间排序。
        if (lstForDealData.size() > 1)
        {
            // Only the copy is sorted; the saved list keeps its discovery order.
            getOrderAPListByScanTimeFirst(lstForDealData);
        }
        // With an empty chkList and isFirst set, this returns the first three BSSIDs of the
        // filtered, sorted copy, and the chart below uses that string.
        chkList = setChkFlg(lstForDealData, chkList);
        // 每次生成图表时会重新向colour中加入颜色，所以先清空，否则会出现重复的颜色。
        colour.clear();
        // 生成图表文件，获取其所在路径。
        String tempDir = FileUtil.getTepDir();
        // The chart file is written by ServletUtilities, and its bytes are then read back from the
        // temp directory path built from FileUtil.getTepDir and the file name.
        String fileName = getScanDataChart(chkList);
        String filePath = tempDir + fileName;
        // 将获取到的file文件名字赋值到dto中，传回页面。
        signalDto.setFileName(fileName);
        // 将获取到的file转换成字节流，放到dto field中，传回页面。
        signalDto.setFileBytes(FileUtil.getFileStream(filePath));
        
        // 设置全局变量。
        if ("true".equals(ssidFiltFlg))
        {
            // Set after setChkFlg has run, so it only affects the table defaults below and the
            // next call.
            isFirst = true;
        }
        
        // 刷新数据。
        signalDto.getRows().clear();
        
        // Runs when chkList is still empty and isFirst is set here, for example after ssidFiltFlg
        // re-armed it. Five rows select the first three, two rows select both; isFirst is cleared
        // only if at least one row exists.
        if (StringUtil.isEmpty(chkList) && isFirst)
        {
            int length = lstForDealData.size();
            if (length < 3)
            {
                for (int i = 0; i < length; i++)
                {
                    lstForDealData.get(i).setDgSelected(true);
                }
            }
            else
            {
                for (int i = 0; i < 3; i++)
                {
                    lstForDealData.get(i).setDgSelected(true);
                }
            }
            if (0 < length)
            {
                isFirst = false;
            }
        }
            
        // 刷新表格。
        signalDto.setRows(lstForDealData);
        log.info("getBssInfoWithChkStatus End");
    }

    /**
     * Returns only the chart file name and leaves the table and signalDto alone; the chart uses
     * the chkList given, not the string setChkFlg builds, although setChkFlg still sets the
     * selection flags and may clear isFirst.
     */
    @Override
    public String getDisplayChart(SignalDetecterDto signalDto, String chkList)
    {
        log.info("getDisplayChart Start");
        List<BssInfoDto> lstForDealData = new ArrayList<BssInfoDto>();
        synchronized (this)
        {
            lstForDealData.addAll(dtoForSaveData.getLstForSaveData());
        }
        setChkFlg(lstForDealData, chkList);
        // 每次生成图表时会重新向colour中加入颜色，所以先清空，否则会出现重复的颜色。
        colour.clear();
        log.info("getDisplayChart End");
        return getScanDataChart(chkList);
    }
    /**
     * 关闭前的按钮效果。
     */
    @Override
    public void getBssInfoForClose(SignalDetecterDto signalDto)
    {
        // Replaces the table with one blank row that carries only the close flag; scanning and
        // saved data are not touched.
        log.info("getBssInfoForClose Start");
        List<BssInfoDto> lstForClose = new ArrayList<BssInfoDto>();
        BssInfoDto dtoForClose = new BssInfoDto();
        // 设置触发关闭按钮flg。
        dtoForClose.setCloseFlg(true);
        lstForClose.add(dtoForClose);
        // 刷新表格。
        signalDto.getRows().clear();
        signalDto.setRows(lstForClose);
        log.info("getBssInfoForClose End");
    }
    
    /**
     * 停止扫描热点，设置循环开关为false。
     */
    @Override
    public void stopScan()
    {
        // 将现在的线程循环开关设置为false。
        threadLoopMap.put(count, false);
        // Only the newest thread's flag, keyed by count, is cleared; re-arming isFirst makes the
        // next table or chart call choose the first three rows again.
        isFirst = true;
    }
        
    /**
     * Indexes of non-matching rows are collected from the end backward, so each removal leaves the
     * indexes still to be removed valid. Integer.parseInt yields an int, so List.remove removes by
     * position. Example: [A,B,A] filtered by "A" records index 1 and leaves [A,A]; the first null
     * slot marks the end of the recorded indexes.
     */
    private void getSsidFilt(List<BssInfoDto> bssList, String ssid)
    {
        int i = 0;
        String index[] = new String[bssList.size()];
        for (int k = bssList.size() - 1; k >= 0; k--)
        {
            if (! ssid.equals(bssList.get(k).getSsid())) 
            {
                // 获取在List中不等于传入的SSID的索引值。
                index[i] = String.valueOf(k);
                i++;
            }
        }
        for (String indexStr : index)
        {
            if (indexStr == null)
            {
                break;
            }
            bssList.remove(Integer.parseInt(indexStr));
        }
    }
    
    /**
     * Returns the first element equal to bssExp by BssInfoDto.equals, or null when none is equal.
     */
    private BssInfoDto find(List<BssInfoDto> bssLst, BssInfoDto bssExp)
    {
        for (BssInfoDto bssTmp : bssLst)
        {
            if (bssExp.equals(bssTmp))
            {
                return bssTmp;
            }
        }
        return null;
    }
    
    /**
     * Synchronized with the list copies taken by the table and chart methods. Each known AP is
     * matched against this pass's results: matched ones take the new data and update their RSSI
     * bounds, unmatched ones are marked gone. Matched entries are removed from bssList, so
     * whatever is left afterwards is new.
     */
    private synchronized void scan(List<BssInfoDto> bssList, Date date)
    {
        long time = date.getTime();
        List<BssInfoDto> lstBssAll = dtoForSaveData.getLstForSaveData();
        // 以前有的Ap状态设置。
        for (int i = 0; i < lstBssAll.size(); i++)
        {
            // 获取之前存在的AP，更新状态数据。
            BssInfoDto bssOld = lstBssAll.get(i);
            // 默认当前不存在。
            bssOld.setActived(false);
            
            BssInfoDto bssNew = find(bssList, bssOld);
            // Last RSSI before this pass, wrapped in an array as the argument for the resource
            // text used when the AP is not seen.
            String oldRssi[] = {bssOld.getRssi()};
            // 同时存在，则替换一下时间和信号强度即可。
            if (bssNew != null)
            {
                // 先复制新扫描到的数据。
                bssOld.copy(bssNew);
                // 更新最近扫描到的时间。
                bssOld.setScanTimeLast(WlanUtil.getSecondTimeStr(time));
                //如果RSSI大于Max值，则RSSI替换Max值。
                if (Integer.parseInt(bssNew.getRssi()) > Integer.parseInt(bssOld.getRssiMax()))
                {
                    bssOld.setRssiMax(bssNew.getRssi());
                }
                //如果RSSI小于Min值，则RSSI替换Min值。
                if (Integer.parseInt(bssNew.getRssi()) < Integer.parseInt(bssOld.getRssiMin()))
                {
                    bssOld.setRssiMin(bssNew.getRssi());
                }
                // Range is max minus min of the parsed RSSI values. Example: max -40 and min -70
                // with a new reading of -35 give max -35 and range 35.
                bssOld.setRange(String.valueOf(Integer.parseInt(bssOld.getRssiMax()) - Integer.parseInt(bssOld.getRssiMin())));
                // 向数据库中插入信号数据。
                signalDetecterDao.insertApDetecterData(dtoToEntity(bssOld, date));
                // 复制之后设置。
                bssOld.setState(WlanUtil.setState(bssOld.getRssi()));
                // 排除已经处理的，只剩下需要新增加的。
                bssList.remove(bssNew);
            }
            // 之前有的现在没有了，设置为离线状态。
            else
            {
                bssOld.setState("5");
                // A value that already starts with N/A is left unchanged; dtoToEntity stores such
                // a value as 0.
                if (!oldRssi[0].startsWith("N/A"))
                {
                    bssOld.setRssi(I18nResource.getResource("wtt.toolboxmgr.signaldetecter.SignalDetecterServiceImpl.rssi", oldRssi));
                }
                // 离线的热点在图表上仍然存在，也需要插入数据库，方便绘图。
                signalDetecterDao.insertApDetecterData(dtoToEntity(bssOld, date));
            }
        }
        
        //获取vendor信息
        for (BssInfoDto bssInfo : bssList)
        {
            // Only the remaining new APs get a vendor, looked up by the first eight characters of
            // the BSSID, such as "AA:BB:CC" from "AA:BB:CC:DD:EE:FF".
            bssInfo.setVendor(signalDetecterDao.getVendorByMac(bssInfo.getBssid().substring(0, 8)));
        }
        
        // New APs are appended after known ones; they are the same objects that the loop below
        // sets up.
        lstBssAll.addAll(bssList);
        
        // 对新添加的热点设置初始状态。
        for (BssInfoDto b : bssList)
        {
            // 获取到的既是首次扫描到的热点，也是最近扫描到的热点，取得的最大信号和最小信号，都等于最初获取到的RSSI值。
            b.setScanTimeFirst(WlanUtil.getSecondTimeStr(time));
            b.setScanTimeLast(WlanUtil.getSecondTimeStr(time));
            b.setRssiMax(b.getRssi());
            b.setRssiMin(b.getRssi());
            // 刚扫描到的新的热点range应该为0。
            b.setRange("0");
            // 为新热点随机分配图表颜色。
            b.setColour(getRandomColour());
            // 插入数据库。
            signalDetecterDao.insertApDetecterData(dtoToEntity(b, date));
            // State is set after the insert, in the same order as for known APs.
            b.setState(WlanUtil.setState(b.getRssi()));
        }
        
        dtoForSaveData.setLstForSaveData(lstBssAll);
        
    }
    
    /**
     * Builds the DAO row for one reading; an RSSI starting with N/A is stored as "0", which
     * createDataset draws at -100.
     */
    private ApDetecterDataEntity dtoToEntity(BssInfoDto bss, Date date)
    {
        ApDetecterDataEntity apDetecterDataEntity = new ApDetecterDataEntity();
        apDetecterDataEntity.setMac(bss.getBssid());
        apDetecterDataEntity.setSsid(bss.getSsid());
        // rssi为N/A时，数据库中存0。
        if (bss.getRssi().startsWith("N/A"))
        {
            apDetecterDataEntity.setRssi("0");
        }
        else
        {
            apDetecterDataEntity.setRssi(bss.getRssi());
        }
        apDetecterDataEntity.setTime(new Timestamp(date.getTime()));
        apDetecterDataEntity.setColour(bss.getColour());
        return apDetecterDataEntity;
    }
    
    /**
     * 功能描述 根据传入的网卡mac地址获取对应的dto网卡信息。
     * 
     * @param mac
     *            服务器的网卡mac地址。
     * @return nicDto 网卡信息。
     */
    private WirelessNicDto getNicDtoByMac(String mac)
    {
        // Falls back to index 0 when no adapter MAC matches exactly, and an empty adapter list
        // makes the final get throw IndexOutOfBoundsException.
        int index = 0;
        for (int i = 0; i < dtoForSaveData.getLstNic().size(); i++)
        {
            if (dtoForSaveData.getLstNic().get(i).getMac().equals(mac))
            {
                index = i;
                break;
            }
        }
        return dtoForSaveData.getLstNic().get(index);
    }

    /**
     * 在画阈值图表和重新排序APlist表格数据之前，设置BssInfoDto的标识。
     * 
     * @param bssList APList List集合。
     * @param chkList 当前APList checked的数据。
     * @return 处理后的chkList。
     */
    private String setChkFlg(List<BssInfoDto> bssList, String chkList)
    {
        // With an empty chkList and isFirst set, the first three BSSIDs are joined with trailing
        // commas, e.g. "A,B,C,"; split drops the trailing empty token. Each row is then selected
        // only if its BSSID matches a token, and an empty token ends the search for that row, so
        // "".split(",") leaves every row unselected.
        int i = 0;
        // 首次且chkList为空时，默认选中前3个。
        if (StringUtil.isEmpty(chkList) && isFirst)
        {
            for (BssInfoDto bss : bssList)
            {
                if (i < 3)
                {
                    chkList += bss.getBssid() + ",";
                }
                i++;
            }
            if (0 < bssList.size())
            {
                isFirst = false;
            }
        }
        String chk[] = chkList.split(",");
        for (BssInfoDto bss : bssList)
        {
            Boolean chkFlg = false;
            for (String chkval : chk)
            {
                if (StringUtil.isEmpty(chkval.trim()))
                {
                    bss.setDgSelected(false);
                    break;
                }
                // 匹配APlist中BSSID相同的，设置为选中。
                if (bss.getBssid().equals(chkval))
                {
                    chkFlg = true;
                    bss.setDgSelected(true);
                    break;
                }
            }
            // 如果一个都不相同，则将BssInfoDto中的选中标识设置为false。
            if (!chkFlg)
            {
                bss.setDgSelected(false);
            }
        }
        return chkList;
    }
    /**
     * 将APlist按首次扫描到的时间排序。
     * @param allList
     */
    private void getOrderAPListByScanTimeFirst(List<BssInfoDto> allList)
    {

        // Orders rows by comparing their first-scan time strings, breaking ties by SSID string
        // order.
        Comparator<BssInfoDto> comparator = new Comparator<BssInfoDto> () 
        {
            @Override
            public int compare(BssInfoDto bss1, BssInfoDto bss2) 
            {
                if (bss1.getScanTimeFirst() != null && bss2.getScanTimeFirst() != null)
                {
                    if (bss1.getScanTimeFirst().equals(bss2.getScanTimeFirst()))
                    {
                        // 按照字典排序。
                        return (bss1.getSsid().compareTo(bss2.getSsid()));
                    }
                    // 按照升序排序。
                    return bss1.getScanTimeFirst().compareTo(bss2.getScanTimeFirst());
                }
                return -1;
            }
            
        };
        // Sorts the list in place with the comparator above.
        Collections.sort(allList, comparator);
        
    }
    
    /**
     * APlist 按SSID排序。
     * @param allList
     */
    private void getOrderAPListBySsid(List<BssInfoDto> allList)
    {

        // Compares SSID strings in natural String order.
        Comparator<BssInfoDto> comparator = new Comparator<BssInfoDto> () 
        {
            @Override
            public int compare(BssInfoDto bss1, BssInfoDto bss2) 
            {
                if (bss1.getSsid() != null && bss2.getSsid() != null)
                {
                    return (bss1.getSsid().compareTo(bss2.getSsid()));
                }
                return -1;
            }
            
        };
        Collections.sort(allList, comparator);
        
    }
    
    /**
     * 功能描述 生成随机的六位十六进制颜色。
     * 
     * @return 大写的十六进制颜色字符串。
     */
    private String getRandomColour()
    {
        // 随机生成十六进制颜色。
        Random randomHex = new Random();
        // nextInt gives 0 to 0xFFFFFE, and the loop pads with leading zeros to six digits, e.g.
        // 0xA1F becomes "a1f", then "000a1f", returned as "000A1F".
        String hex = String.valueOf(Integer.toHexString(randomHex.nextInt(0xFFFFFF)));
        // 如果不够六个十六进制数，在前面补零，直到随机出来的数等于六个十六进制数。
        while (hex.length() < 6)
        {
            StringBuffer sb = new StringBuffer();
            sb.append("0").append(hex);
            hex = sb.toString();
        }
        // 返回16进制的大写随机颜色。
        return hex.toUpperCase(Locale.getDefault());
    
    }
    
    /**
     * 创建统计图表并保存为png文件。
     * @param chk 选中网卡的BSSID，逗号分隔。
     * @return 图表文件名。
     */
    private String getScanDataChart(final String chk)
    {
        // Builds the dataset, draws it with a fixed value axis from -100 to -10, which covers the
        // -50 placeholder and the -100 drawn for stored zeros, and colours series i with colour
        // entry i.
        log.debug("SignalDetecterServiceImpl chart Begin");

        // 设置图表标题、X轴名称和Y轴名称。
        String title = "";
        String domain = I18nResource.getResource("wtt.toolboxmgr.signaldetecter.label.x");
        String range = I18nResource.getResource("wtt.toolboxmgr.signaldetecter.label.y");
        // 得到xy数据，设置是否显示图例，是否显示工具提示，是否产生URL。
        TimeSeriesCollection dataset = createDataset(chk);
        JFreeChart chart = ChartFactory.createTimeSeriesChart(title, domain, range, dataset, false, true, false);
        // 设置背景色。
        chart.setBackgroundPaint(new Color(WttConstants.CHART_BACKGROUND));
        // 获取图表区域对象。
        Plot plot = chart.getPlot();
        // 设置X轴网格线可见。
        ((XYPlot)plot).setDomainGridlinesVisible(true);
        // X轴网格线色彩。
        ((XYPlot)plot).setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
        // Y轴网格线色彩。
        ((XYPlot)plot).setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
        // 透明度。
        ((XYPlot)plot).setBackgroundAlpha(0.4f);
        // 获取X轴对象。
        DateAxis dateAxis = (DateAxis)((XYPlot)plot).getDomainAxis();
        // 获取Y轴对象。
        ValueAxis rangeAxis = ((XYPlot)plot).getRangeAxis();
        // 设置最高的一个value的值。
        rangeAxis.setUpperBound(-10D);
        // 设置最低的一个value的值。
        rangeAxis.setLowerBound(-100D);
        // 设置绘图区域背景色。
        ((XYPlot)plot).setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
        // 设置X轴字体。
        dateAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        // 设置Y轴字体。
        rangeAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
        // 系列，颜色及形状.
        XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer)((XYPlot)plot).getRenderer();
        // 为每条线设置对应网卡的颜色。
        if (! colour.isEmpty())
        {
            // Each six-digit hex colour is split into red, green and blue pairs, e.g. "1A2B3C"
            // becomes (26, 43, 60).
            int size = colour.size();
            for (int i = 0; i < size; i++)
            {
                // 将十六进制颜色，转换成为十进制的颜色设置。
                Color color = new Color(Integer.parseInt(colour.get(i).substring(0, 2), 16),
                        Integer.parseInt(colour.get(i).substring(2, 4), 16),
                        Integer.parseInt(colour.get(i).substring(4, 6), 16));
                // 每一条线的填充色彩。
                renderer.setSeriesPaint(i, color);
                // 每个节点的填充色彩。
                renderer.setSeriesFillPaint(i, color);
            }
        }
        

        String filename = "";
        // The chart is saved as a 925 by 250 PNG and its generated file name is returned; on
        // IOException the error is logged and "" is returned.
        try
        {
            // 保存成png格式的文件。
            filename = ServletUtilities.saveChartAsPNG(chart, 925, 250, null, null);
            
        }
        catch (IOException e)
        {
            log.error("file " + filename + " create failed.");
        }
        
        return filename;
    }

    /**
     * 根据选中的网卡生成最近一小时信号强度的时间序列数据集。
     * @param chkList 选中网卡的BSSID，逗号分隔。
     * @return 时间序列数据集。
     */
    private TimeSeriesCollection createDataset(String chkList)
    {
        // One series per BSSID token, each holding that AP's stored readings from the hour before
        // its latest stored time. An empty token adds one placeholder point of -50 at the current
        // second and stops the loop, so an empty selection still draws a chart.
        String chk[] = chkList.split(",");
        TimeSeriesCollection dataset = new TimeSeriesCollection();
        TimeSeries series = null;
        // 每一个字符串代表一个网卡。
        for (String chkVal : chk)
        {
            // 新建一个时间系列的序列，等于一根线。id值不设置，默认是空。
            series = new TimeSeries("");
            if (StringUtil.isEmpty(chkVal.trim()))
            {
                // 没有选中的网卡时，添加一个当前时间的占位点。
                TimeSeriesDataItem itemData = new TimeSeriesDataItem(new Second(), -50);
                series.add(itemData);
                dataset.addSeries(series);
                break;
            }
            // 设置数据截止时间为所选网卡在数据库中的最迟时间。
            Timestamp endTime = signalDetecterDao.getApDetecterTime(chkVal);
            // 开始时间为截止时间前一个小时，不足一个小时则从0开始。
            Timestamp startTime = new Timestamp(0);
            // Example: a latest time of 10:30:00 gives a window from 09:30:00; a latest time less
            // than an hour after the epoch keeps the start at 0.
            if (endTime.getTime() - 1000 * 60 * 60 > 0)
            {
                startTime.setTime(endTime.getTime() - 1000 * 60 * 60);
            }
            // 设置查询条件。
            ApDetecterDataEntity tmpEntity = new ApDetecterDataEntity();
            tmpEntity.setMac(chkVal);
            tmpEntity.setStartTime(startTime);
            tmpEntity.setTime(endTime);
            List<ApDetecterDataEntity> entities = signalDetecterDao.getApDetecterData(tmpEntity);
            if (entities != null && !entities.isEmpty())
            {
                for (ApDetecterDataEntity entity : entities)
                {
                    // 从时间字符串中解析出年月日时分秒和毫秒。
                    String value = entity.getTime().toString();
                    // Relies on Timestamp.toString's "yyyy-mm-dd hh:mm:ss.f..." layout and fixed
                    // offsets. The text after the dot is padded or cut to three digits and taken as
                    // the millisecond value, so ".5" gives 500 ms.
                    int year = Integer.valueOf(value.substring(0, 4));
                    int month = Integer.valueOf(value.substring(5, 7));
                    int day = Integer.valueOf(value.substring(8, 10));
                    
                    int hour = Integer.valueOf(value.substring(11, 13));
                    int minute = Integer.valueOf(value.substring(14, 16));
                    int second = Integer.valueOf(value.substring(17, 19));
                    
                    int miliSecond = Integer.valueOf((value.substring(20, value.length()) + "00").substring(0, 3));
                    
                    // 将查询来的时间，转换为曲线中的时间节点。
                    Second seconds = new Second(second, minute, hour, day, month, year);
                    
                    // 信号强度为0时按-100绘制。
                    if ("0".equals(entity.getRssi()))
                    {
                        // A stored "0", written for N/A readings, is drawn at -100, the bottom of
                        // the value axis.
                        series.add(new TimeSeriesDataItem(
                                new Millisecond(miliSecond, seconds), -100));
                    }
                    else
                    {
                        series.add(new TimeSeriesDataItem(
                                new Millisecond(miliSecond, seconds), Double.parseDouble(entity.getRssi())));
                    }
                }
                // The series takes the colour saved with its first row, which is the colour scan()
                // gave the AP.
                colour.add(entities.get(0).getColour());
            }
            dataset.addSeries(series);
        }
        return dataset;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<SsidAndBssidDto> getSsidAndMac(String mac,SignalDetecterDto signalDto)
    {
        // Replaces the shared DTO and adapter, which a running scan thread also reads, then does
        // one getCommonBssList scan and stores nothing.
        this.dtoForSaveData = signalDto;
        nicDto = getNicDtoByMac(mac);
        // 每次扫描周边环境，设置共享网卡信息。
        ProjectInfoGetter.setWirelessNicDto(nicDto);
        
        List<BssInfoDto> bssScanned = new ArrayList<BssInfoDto>();
        
        try
        {
            // 扫描周边Ap信息，获取所有的Ap数据。
            bssScanned = SignalDetecter.getCommonBssList(nicDto);
        }
        catch (BusinessException e)
        {
            log.error("OpenHandle failed");
        }
        return disposeApInfo(bssScanned);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<BssInfoDto> getRssi(String mac,SignalDetecterDto signalDto)
    {
        // Single getBssList scan on the chosen adapter that also replaces the shared DTO and
        // adapter but not the project-wide adapter; the raw list is returned unsorted and not
        // stored, and is empty if the scan fails.
        this.dtoForSaveData = signalDto;
        nicDto = getNicDtoByMac(mac);
        
        List<BssInfoDto> bssScanned = new ArrayList<BssInfoDto>();
        
        try
        {
            // 扫描周边Ap信息，获取所有的Ap数据。
            bssScanned = SignalDetecter.getBssList(nicDto);
        }
        catch (BusinessException e)
        {
            log.error("OpenHandle failed");
        }
        return bssScanned;
    }

    /**
     * 处理热点信息。
     * @param bssScanned 扫描到的热点。
     * @return SSID(BSSID)格式的热点列表。
     */
    private List<SsidAndBssidDto> disposeApInfo(List<BssInfoDto> bssScanned)
    {
        // Builds one "SSID(BSSID)" label per AP in scan order, e.g. "Lab(AA:BB:CC:DD:EE:FF)".
        List<SsidAndBssidDto> lst = new ArrayList<SsidAndBssidDto>();
        SsidAndBssidDto sdto = null;
        StringBuffer sb = null;
        for (BssInfoDto dto : bssScanned)
        {
            sdto = new SsidAndBssidDto();
            sb = new StringBuffer();
            sb.append(dto.getSsid());
            sb.append('(');
            sb.append(dto.getBssid());
            sb.append(')');
            sdto.setSsidAndBssid(sb.toString());
            lst.add(sdto);
        }
        return lst;
    }

}
