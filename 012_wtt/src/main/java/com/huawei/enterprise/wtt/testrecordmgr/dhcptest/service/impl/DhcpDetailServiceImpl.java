/*
 * Builds the DHCP test detail view for one test record. searchForDhcpInfo reads the stored result
 * items and groups consecutive items into one measured row for each SSID/BSSID change. It sorts
 * those rows by display order and hands them to getResultData, which appends one shared reference
 * row. getResultData then compares each SSID's first matching row against its reference values
 * through the fill…2Grid helpers, and renders a JFreeChart bar chart of delays per SSID into a
 * picture tab. The instance fields curSsidList and displayOrderMap carry state between these
 * steps, and searchForDhcpInfo is synchronized around the whole sequence.
 */
package com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service.impl;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.unikit.util.I18nResource;
import com.huawei.enterprise.unikit.util.StringUtil;
import com.huawei.enterprise.unikit.util.fileutil.FileUtil;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.model.TestResultEntity;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.PictureTabDto;
import com.huawei.enterprise.wtt.testrecordmgr.common.model.util.TestRecordUtil;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.dao.IDhcpDetailDao;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.dao.entity.DhcpChartEntity;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service.DhcpDetailDto;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service.DhcpRecordDto;
import com.huawei.enterprise.wtt.testrecordmgr.dhcptest.service.IDhcpDetailService;
import com.huawei.enterprise.wtt.util.threadutil.TestThreadMgrUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.TextAnchor;

public class DhcpDetailServiceImpl implements
    IDhcpDetailService
{
    private static final long serialVersionUID = -1905625042771892930L;
    private static UniKitLog log =
        new UniKitLog(DhcpDetailServiceImpl.class);
    
    /**
     * Injected DAO that serves every query here: detail items, SSID list, chart entries and the
     * stored overall result.
     */
    @Resource
    private IDhcpDetailDao     dhcpDetailDao;
    /**
     * Scratch list that createDataset fills with one SSID's chart entries and clears before
     * returning, so each chart starts from an empty list.
     */
    private List<DhcpChartEntity> curSsidList=new ArrayList<DhcpChartEntity>();
    /**
     * SSID to display order, filled by convertEntityToDto3 from "displayOrder" items and read by
     * getResultData for the picture tabs. Nothing shown here clears it, so entries stay for later
     * calls.
     */
    private Map<String,Integer> displayOrderMap=new HashMap<String,Integer>();
    /**
     * @return IDhcpDetailDao Returns the dhcpDetailDao.
     */
    public IDhcpDetailDao getDhcpDetailDao()
    {
        return dhcpDetailDao;
    }
    
    /**
     * @param dhcpDetailDao The dhcpDetailDao to set.
     */
    public void setDhcpDetailDao(IDhcpDetailDao dhcpDetailDao)
    {
        this.dhcpDetailDao = dhcpDetailDao;
    }
    
    /**
     * Returns true when both BSSIDs are empty, or when the stored bssid is non-null and equals the
     * entity's. searchForDhcpInfo uses a false result to start a new row.
     */
    private boolean compareBssid(String bssid,TestResultEntity entity)
    {
        if(StringUtil.isEmpty(bssid) && StringUtil.isEmpty(entity.getBssid()))
        {
            return true;
        }
        return bssid != null && bssid.equals(entity.getBssid());
    }
    
    /**
     * Asks the DAO for the SSIDs tested under this record and the DHCP test item, with an empty
     * sub-template id in the query entity.
     */
    private List<TestResultEntity> getTestSsid(String testRecordId)
    {
        TestResultEntity paramEntity= new TestResultEntity();
        paramEntity.setTestRecordId(testRecordId);
        paramEntity.setTestitemId(WttConstants.DHCP_TEST);
        paramEntity.setSubTplId("");
        return dhcpDetailDao.querySsidInfo(paramEntity);
    }
    
    
    /**
     * Builds the picture tabs for the record and fills the reference row. For each SSID it
     * compares the first matching measured row with its references, paints that SSID's chart, and
     * loads the PNG bytes into a tab. With no SSIDs it adds one blank-titled tab instead. rows
     * must already be sorted, because the reference row is appended first and so ends up last.
     */
    private void getResultData(String testRecordId,DhcpDetailDto secondRowDto,
    		DhcpRecordDto dhcpRecordDto,List<DhcpDetailDto> rows,DhcpDetailDto dhcpDetailDto)
    {
    	// maxTime and strOverTime are declared outside the SSID loop. When an SSID has no matching
    	// row, or its max delay is "-", the values from the previous SSID are still passed to
    	// paintDhcpChart.
    	double maxTime=0.0;
    	String strOverTime="";
    	rows.add(secondRowDto);
        List<TestResultEntity> ssidList=getTestSsid(testRecordId);
        List<PictureTabDto> tabs=dhcpRecordDto.getPicTabs();
        // The record's tab list is rebuilt from scratch on each call.
        tabs.clear();
        PictureTabDto ptDto=null;
        StringBuffer sb=null;
        String tempDir = FileUtil.getTepDir();
        if (null != ssidList && !ssidList.isEmpty())
        {
			for (TestResultEntity ssidEntity : ssidList) {
				String curSsid = ssidEntity.getSsid();
				// Only the first row whose SSID equals the current SSID is used.
				for (DhcpDetailDto dto : rows) {
					if (dto.getSsid() != null
							&& dto.getSsid().equals(curSsid)) {
						if (null != dhcpDetailDto) {
							// The over-time reference comes from dhcpDetailDto, the last row built
							// in searchForDhcpInfo, not from the matched row dto.
							strOverTime = dhcpDetailDto.getMaxOvertime();
						}
						String strMaxTime = dto.getMaxDelay();
						if (!"-".equals(strMaxTime)) {
							// Parsed as double because it only sets the chart's vertical scale.
							// For example, "500" gives a plotted upper bound of 600.
							maxTime = Double.parseDouble(strMaxTime);
						}
						dto.setDhcpTitle(I18nResource
								.getResource("wtt.testmgr.ping.label.pingtestvalue"));
						// Every matched row writes into the same secondRowDto, so the reference
						// row ends up showing the values of the last SSID processed.
						fillValue2Grid(dto, secondRowDto);
						secondRowDto.setDhcpTitle(I18nResource
								.getResource("wtt.testmgr.dhcptest.service.referencevalue"));
						break;
					}

				}
				ptDto = new PictureTabDto();
				sb = new StringBuffer();
				sb.append(ssidEntity.getSsid());
				ptDto.setTitle(sb.toString());
				String filePath = tempDir
						+ paintDhcpChart(testRecordId, maxTime, strOverTime,
								ssidEntity.getSsid());
				ptDto.setFilePath(filePath);
				// The chart file is read into the tab as bytes and then deleted from the temp
				// directory. The tab keeps the path string, but the file is gone after this step.
				ptDto.setFileBytes(FileUtil.getFileStream(filePath));
				TestRecordUtil.deleteChartFile(filePath, tempDir);
				// Tabs whose SSID never had a displayOrder item keep the default order.
				if (displayOrderMap.containsKey(ssidEntity.getSsid())) {
					ptDto.setDisplayOrder(displayOrderMap.get(ssidEntity.getSsid()));
				}
				tabs.add(ptDto);
			}
        }
		else
		{
			ptDto = new PictureTabDto();
			ptDto.setTitle(" ");
			String filePath = tempDir
					+ paintDhcpChart(testRecordId, 500, "-",
							"");
			ptDto.setFilePath(filePath);
			ptDto.setFileBytes(FileUtil.getFileStream(filePath));		
			TestRecordUtil.deleteChartFile(filePath, tempDir);
			tabs.add(ptDto);
		}
        TestRecordUtil util=new TestRecordUtil();
        util.comparePictureTab(tabs);
    }
    

    /**
     * Entry point for the detail view. It returns the sorted measured rows plus the reference row,
     * the chart tabs, and a continuing flag from getTestStat. synchronized keeps concurrent calls
     * from sharing curSsidList and displayOrderMap mid-run.
     */
    @Override
    public synchronized DhcpRecordDto searchForDhcpInfo(String testRecordId)
    {
        log.info("searchForDhcpInfo Start");
        
        List<TestResultEntity> entityList =
            dhcpDetailDao.queryDhcpDetail(testRecordId,WttConstants.DHCP_TEST);
        DhcpDetailDto dhcpDetailDto = null;
        DhcpDetailDto secondRowDto=new DhcpDetailDto();
        DhcpRecordDto dhcpRecordDto=new DhcpRecordDto();
        List<DhcpDetailDto> rows =
            new ArrayList<DhcpDetailDto>();
        String ssid = "";
        String bssid="";
        // Sorts rows in ascending display order by subtracting one order from the other.
        Comparator<DhcpDetailDto> comparator = new Comparator<DhcpDetailDto>() {  
			@Override
			public int compare(DhcpDetailDto dto1, DhcpDetailDto dto2) {
				return dto1.getDisplayOrder()-dto2.getDisplayOrder();
			}  
         };
        if (null != entityList && !entityList.isEmpty())
        {
        	Iterator<?> iter = entityList.iterator();
        	TestResultEntity entity;
        	
        	while (iter.hasNext())
        	{
        		entity = (TestResultEntity) iter.next();
        		// A new measured row starts whenever the SSID or BSSID differs from the previous
        		// item, so the query must return items grouped by SSID and BSSID. Both trackers
        		// start as "". If the first items have an empty SSID and an empty BSSID, no row
        		// exists yet and those items are skipped by the null check below.
        		if ((!ssid.equals(entity.getSsid()))||(!compareBssid(bssid,entity)))
        		{
        			dhcpDetailDto = new DhcpDetailDto();
        			dhcpDetailDto.setDhcpTitle(I18nResource.getResource("wtt.testmgr.dhcptest.service.testvalue"));
        			dhcpDetailDto.setSsid(entity.getSsid());
        			rows.add(dhcpDetailDto);        		
        		}
        		if (null != dhcpDetailDto)
        		{
        			convertEntityToDto(entity, dhcpDetailDto);
        		}
        		ssid = entity.getSsid();
        		bssid=entity.getBssid();
        	}
        	// Sorting happens before getResultData, which appends the reference row after the
        	// measured rows.
        	Collections.sort(rows,comparator);
        	// The last row built is passed along as the source of the over-time reference for all
        	// SSIDs.
        	getResultData(testRecordId,secondRowDto,dhcpRecordDto,rows,dhcpDetailDto);
        	log.info("searchdhcpInfo end");
        	dhcpRecordDto.setRows(rows);
        	dhcpRecordDto.setContinuing(getTestStat(testRecordId));        	
	        log.info("searchFordhcpInfo End");
	        return dhcpRecordDto;
        }
        else {
				// With no stored items, the result is one "-" measured row, one "-" reference row
				// and one blank chart tab.
				dhcpDetailDto = new DhcpDetailDto();
				setDefaultValue(dhcpDetailDto,secondRowDto);
				rows.add(dhcpDetailDto);
				rows.add(secondRowDto);     
				Collections.sort(rows,comparator);
				String tempDir = FileUtil.getTepDir();
				PictureTabDto ptDto = new PictureTabDto();
				ptDto.setTitle(" ");
				String filePath = tempDir
						+ paintDhcpChart(testRecordId, 500,
								"-", "");
				ptDto.setFilePath(filePath);
				ptDto.setFileBytes(FileUtil.getFileStream(filePath));		
				TestRecordUtil.deleteChartFile(filePath, tempDir);
				dhcpRecordDto.getPicTabs().add(ptDto);
				dhcpRecordDto.setRows(rows);
				dhcpRecordDto.setContinuing(getTestStat(testRecordId));
	            log.info("searchForPingInfo End");
	            return dhcpRecordDto;
        }

    }
    
    /**
     * Fills the reference row from one measured row and tags that row's values in place. Each
     * compared value gets a suffix: ":1" when it falls on the wrong side of its reference, ":2"
     * when it does not, and ":3" for lease time with no positive reference.
     */
    private void fillValue2Grid(DhcpDetailDto dhcpDetailDto,
    		DhcpDetailDto secondRowDto)
    {
    	String strOverTime = dhcpDetailDto.getMaxOvertime();
    	String successRatio=dhcpDetailDto.getSucceed();
        // The success reference ("succeed") must be integer text. Empty or 0 means no reference,
        // so the reference cell shows "-" and the measured ratio is left untagged.
        if (StringUtil.isEmpty(successRatio) || Integer.parseInt(successRatio)==0)
        {
        	secondRowDto.setSuccessRatio("-");
        }
        else
        {
        	String realSuccess=dhcpDetailDto.getSuccessRatio();
        	if(!StringUtil.isEmpty(realSuccess))
        	{
            	// Expects the measured ratio in a form like "85%". Only the digits before '%' are
            	// compared, so with a reference of 90, "85%" becomes "85%:1". With a reference of
            	// 80 it becomes "85%:2".
            	int index=realSuccess.indexOf('%');
            	String realSuc=realSuccess.substring(0, index);
            	int intRealSuccess=0;
            	if (!StringUtil.isEmpty(realSuc))
            		intRealSuccess = Integer.parseInt(realSuc);            	
            	
                int refSuccess=Integer.parseInt(successRatio);
                if (intRealSuccess<refSuccess)                
                	dhcpDetailDto.setSuccessRatio(intRealSuccess+"%"+":"+"1");
                else markSuccessRatioMet(dhcpDetailDto,intRealSuccess);
        	}
        	else dhcpDetailDto.setSuccessRatio("-");
            // The reference cell shows the no-less-than symbol followed by the reference, for
            // example the symbol plus "90%".
            secondRowDto.setSuccessRatio(I18nResource.getResource("wtt.util.symbol.special.nolessthan")+dhcpDetailDto.getSucceed()+"%");
        }
        // strOverTime is the reference stored on the max-delay item, but it is applied to the
        // average delay here.
        fillAvgDelay2Grid(dhcpDetailDto,secondRowDto,strOverTime);
        secondRowDto.setDhcpTitle(I18nResource.getResource("wtt.testmgr.dhcptest.service.referencevalue"));
        fillLeaseTime2Grid(dhcpDetailDto,secondRowDto);
        fillEmptyCounts2Grid(dhcpDetailDto);
        secondRowDto.setDhcpTestNum("-");
        secondRowDto.setTestSuccessNum("-");
        secondRowDto.setTestFailNum("-");
        secondRowDto.setMaxDelay("-");
        secondRowDto.setMinDelay("-");
        secondRowDto.setSsidAndBssid("-");
        secondRowDto.setResult("-");
        // Set after searchForDhcpInfo has already sorted the rows, so it does not move the
        // reference row within this call.
        secondRowDto.setDisplayOrder(99);
    }
    
    private void markSuccessRatioMet(DhcpDetailDto dhcpDetailDto,int intRealSuccess)
    {
    	// Suffix ":2" marks a measured ratio at or above the reference.
    	dhcpDetailDto.setSuccessRatio(intRealSuccess+"%"+":"+"2");
    }
    
    /**
     * Replaces empty counts on the measured row with "-" so the grid cells are never blank.
     */
    private void fillEmptyCounts2Grid(DhcpDetailDto dhcpDetailDto)
    {
    	if(StringUtil.isEmpty(dhcpDetailDto.getDhcpTestNum())){
    		dhcpDetailDto.setDhcpTestNum("-");
    	}
    	if(StringUtil.isEmpty(dhcpDetailDto.getTestFailNum())){
    		dhcpDetailDto.setTestFailNum("-");
    	}
    	if(StringUtil.isEmpty(dhcpDetailDto.getTestSuccessNum())){
    		dhcpDetailDto.setTestSuccessNum("-");
    	}
    }
    
    /**
     * Compares the measured average delay with the integer over-time reference. When the reference
     * is empty or 0, the reference cell is "-" and the measured value is left untagged. With a
     * reference of 100, "120" becomes "120:1" and "80" becomes "80:2".
     */
    private void fillAvgDelay2Grid(DhcpDetailDto dhcpDetailDto,
    		DhcpDetailDto secondRowDto,String strOverTime)
    {
    	int refDelay;
        if (StringUtil.isEmpty(strOverTime) || Integer.parseInt(strOverTime)==0)
        {
            secondRowDto.setAvgDelay("-");
        }
        else
        {
        	String maxDelay=dhcpDetailDto.getAvgDelay();
        	if("-".equals(maxDelay))
        	{
        		// A measured "-" is not tagged. Only the reference cell is filled, and it is
        		// filled again with the same text below.
        		setRefAvgDelay(secondRowDto, strOverTime);
        	}
    		else
	        {
    			refDelay=Integer.parseInt(strOverTime);
    			int intMaxDelay=0;
    			// An empty measured delay counts as 0, which is never above a positive reference,
    			// so it gets ":2".
    			if (!StringUtil.isEmpty(maxDelay))
    				intMaxDelay = Integer.parseInt(maxDelay);            	
                
                if (intMaxDelay>refDelay)
                {
                	dhcpDetailDto.setAvgDelay(intMaxDelay+":"+"1");
                }
                else markAvgDelayMet(dhcpDetailDto,intMaxDelay);
	        }
        	secondRowDto.setAvgDelay(I18nResource.getResource("wtt.util.symbol.special.nogreaterthan")+strOverTime);
        }
    }
    
    /**
     * Reference text for average delay: the no-greater-than symbol followed by the raw reference
     * value.
     */
    private void setRefAvgDelay(DhcpDetailDto secondRowDto,String strOverTime)
    {
    	secondRowDto.setAvgDelay(I18nResource.getResource("wtt.util.symbol.special.nogreaterthan")+strOverTime);
    }
    
    private void markAvgDelayMet(DhcpDetailDto dhcpDetailDto,int intMaxDelay)
    {
    	// Suffix ":2" marks an average delay no greater than the reference.
    	dhcpDetailDto.setAvgDelay(intMaxDelay+":"+"2");
    }
    
    
    
    /**
     * Compares the measured lease time in seconds with the day/hour/minute/second reference parts.
     * The measured value is rewritten as day/hour/minute/second text with a ":1", ":2" or ":3"
     * suffix.
     */
    private void fillLeaseTime2Grid(DhcpDetailDto dhcpDetailDto,
    		DhcpDetailDto secondRowDto)
    {
        if (!validLeaseTime(dhcpDetailDto))
        {
            //LeaseTime
            secondRowDto.setLeaseTime("-");
        }
        else
        {
        	String lTime=dhcpDetailDto.getLeaseTime();
        	// Built before the "-" check because both the "-" path and the compared path end with
        	// this text in the reference cell.
        	String packageRefLeaseTime=packageRefLeaseTime(dhcpDetailDto);
        	if("-".equals(lTime))
        	{
        		secondRowDto.setLeaseTime(I18nResource.getResource("wtt.util.symbol.special.nogreaterthan")+packageRefLeaseTime);
        	}
    		else
    		{
	    		int intLTime=0;
	    		if(!StringUtil.isEmpty(lTime))
	    			intLTime=Integer.parseInt(lTime);
	        	int refTime=calcLeaseTime(dhcpDetailDto);
	        	
	        	String leaseTime=packageTestLeaseTime(intLTime);
	        	
	        	// A reference whose parts add up to 0 or less is treated as unusable. The measured
	        	// value gets ":3", the reference cell gets "-", and the method returns early so
	        	// the reference text below is not written.
	        	if(0>=refTime)
	        	{
	        		dhcpDetailDto.setLeaseTime(leaseTime+":"+"3");
	        		secondRowDto.setLeaseTime("-");
	        		return;
	        	}
	        	else if(intLTime>refTime)
	        	{
	        		dhcpDetailDto.setLeaseTime(leaseTime+":"+"1");
	        	}
	        	else markLeaseTimeMet(leaseTime,dhcpDetailDto);
    		}
        	secondRowDto.setLeaseTime(I18nResource.getResource("wtt.util.symbol.special.nogreaterthan")+packageRefLeaseTime);
        }
    }

    private void markLeaseTimeMet(String leaseTime,DhcpDetailDto dhcpDetailDto)
    {
    	dhcpDetailDto.setLeaseTime(leaseTime+":"+"2");
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds using integer division and
     * remainders. For example, 90061 gives 1 day 1 hour 1 minute 1 second, because 90061 = 86400 +
     * 3600 + 60 + 1. Every unit is printed, including zeros.
     */
    private String packageTestLeaseTime(int leaseTime)
    {
        int iday = 24*60*60;
        int ihour = 60*60;
        int iminute = 60;
        int iDay = leaseTime/iday;
        int iHour = leaseTime/ihour%24;
        int iMinute = leaseTime/iminute%60;
        int iSecond = leaseTime%iminute;
        StringBuffer buf = new StringBuffer();
        buf.append(iDay);buf.append(" ");buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.day"));buf.append(" ");
        buf.append(iHour);buf.append(" ");buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.hour"));buf.append(" ");
        buf.append(iMinute);buf.append(" ");buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.minute"));buf.append(" ");
        buf.append(iSecond);buf.append(" ");buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.second"));
        return buf.toString();
    }
    
    /**
     * Joins only the non-empty reference parts with their localized units, so a reference of day
     * "1" and minute "30" reads as the "1 day 30 minute" pattern with no hour part. A part of "0"
     * is still printed.
     */
    private String packageRefLeaseTime(DhcpDetailDto dhcpDetailDto)
    {
    	String refDay=dhcpDetailDto.getRefDay();
    	String refHour=dhcpDetailDto.getRefHour();
    	String refMinute=dhcpDetailDto.getRefMinute();
    	String refSecond=dhcpDetailDto.getRefSecond();
    	
    	StringBuffer buf = new StringBuffer();
    	if(!StringUtil.isEmpty(refDay))
    	{
    		buf.append(refDay);buf.append(" ");buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.day"));buf.append(" ");
    	}
    	if(!StringUtil.isEmpty(refHour))
    	{
    		buf.append(refHour);buf.append(" ");buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.hour"));buf.append(" ");
    	}
    	if(!StringUtil.isEmpty(refMinute))
    	{
    		buf.append(refMinute);buf.append(" ");buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.minute"));buf.append(" ");
    	}
    	if(!StringUtil.isEmpty(refSecond))
    	{
    		buf.append(refSecond);buf.append(" ");buf.append(I18nResource.getResource("wtt.testrecordmgr.dhcptest.leasetime.second"));
    	}
    	return buf.toString();
    }
    
    /**
     * Adds the non-empty reference parts up to seconds. For example, day "1" and hour "2" give
     * 86400 + 7200 = 93600. Each present part must be integer text.
     */
    private int calcLeaseTime(DhcpDetailDto dhcpDetailDto)
    {
    	String refDay=dhcpDetailDto.getRefDay();
    	String refHour=dhcpDetailDto.getRefHour();
    	String refMinute=dhcpDetailDto.getRefMinute();
    	String refSecond=dhcpDetailDto.getRefSecond();
    	
    	int leaseTime=0;
    	if(!StringUtil.isEmpty(refDay))
    	{
    		leaseTime+=Integer.parseInt(refDay)*24*3600;
    	}
    	if(!StringUtil.isEmpty(refHour))
    	{
    		leaseTime+=Integer.parseInt(refHour)*3600;
    	}
    	if(!StringUtil.isEmpty(refMinute))
    	{
    		leaseTime+=Integer.parseInt(refMinute)*60;
    	}
    	if(!StringUtil.isEmpty(refSecond))
    	{
    		leaseTime+=Integer.parseInt(refSecond);
    	}
    	return leaseTime;
    }
    
    /**
     * True when at least one of the four reference parts is non-empty. If all four are empty, the
     * lease reference cell is "-" and the measured lease time is left untagged.
     */
    private boolean validLeaseTime(DhcpDetailDto dhcpDetailDto)
    {
    	String refDay=dhcpDetailDto.getRefDay();
    	String refHour=dhcpDetailDto.getRefHour();
    	String refMinute=dhcpDetailDto.getRefMinute();
    	String refSecond=dhcpDetailDto.getRefSecond();
    	
    	if(StringUtil.isEmpty(refSecond)&&StringUtil.isEmpty(refMinute)
    			&&StringUtil.isEmpty(refHour)&&StringUtil.isEmpty(refDay))
    	{
    		return false;
    	}
    	return true;
    }


    /**
     * Routes one stored item onto the row by its name. Item names not handled here fall through to
     * convertEntityToDto2 and then convertEntityToDto3. Empty delay values become "-" so later
     * comparisons can recognise them.
     */
    private void convertEntityToDto(TestResultEntity entity,
    		DhcpDetailDto dhcpDetailDto)
    {
        log.info("DhcpDetailServiceImpl convertEntityToDto Begin");
        String itemName = entity.getName();
        String value = entity.getValue();
        String refValue = entity.getReference();
        if ("testNum".equals(itemName))
        {
            dhcpDetailDto.setDhcpTestNum(value);
            dhcpDetailDto.setTestNum(refValue);
        }
        else if ("dhcpSucessNum".equals(itemName))
        {
            dhcpDetailDto.setTestSuccessNum(value);
        }
        else if ("dhcpFailNum".equals(itemName))
        {
            dhcpDetailDto.setTestFailNum(value);
        }
        else if ("maxIPGetRelateTime".equals(itemName))
        {
        	if(StringUtil.isEmpty(value)){
        		dhcpDetailDto.setMaxDelay("-");
        	}
        	else{
        		dhcpDetailDto.setMaxDelay(value);
        	}
        	// The reference of the max-delay item becomes the row's max over-time. It is later
        	// used as the average-delay reference and as the chart's marker position.
        	dhcpDetailDto.setMaxOvertime(refValue);
        }
        else if ("minIPGetMinRelateTime".equals(itemName))
        {
        	if(StringUtil.isEmpty(value))
        		dhcpDetailDto.setMinDelay("-");
        	else
        		dhcpDetailDto.setMinDelay(value);
        }
        else
        {
        	convertEntityToDto2(entity,dhcpDetailDto);
        }
        log.info("DhcpDetailServiceImpl convertEntityToDto End");
    }
    
    /**
     * Second stage of the name dispatch, covering success ratio, result, lease time, SSID/BSSID
     * text and average delay.
     */
    private void convertEntityToDto2(TestResultEntity entity,
    		DhcpDetailDto dhcpDetailDto)
    {	
    	String itemName = entity.getName();
        String value = entity.getValue();
        String refValue = entity.getReference();
        if ("getSucceed".equals(itemName))
        {
            // The measured ratio text goes into successRatio and the reference goes into succeed.
            // fillValue2Grid reads both.
            dhcpDetailDto.setSuccessRatio(value);
            dhcpDetailDto.setSucceed(refValue);
        }
        else if ("dhcpResult".equals(itemName))
        {
            dhcpDetailDto.setResult(value);
        }
        else if ("leaseTime".equals(itemName))
        {
        	if(StringUtil.isEmpty(value))
        		dhcpDetailDto.setLeaseTime("-");
        	else
        		dhcpDetailDto.setLeaseTime(value);
            dhcpDetailDto.setTestLeaseTime(refValue);
        }
        else if ("ssidAndBssid".equals(itemName))
        {
            dhcpDetailDto.setSsidAndBssid(value);
        }
        else if ("avgIPGetRelateTime".equals(itemName))
        {
        	if(StringUtil.isEmpty(value))
        		dhcpDetailDto.setAvgDelay("-");
        	else
        		dhcpDetailDto.setAvgDelay(value);
        	dhcpDetailDto.setTestMaxAvgDelay(refValue);
        }
        else{
        	convertEntityToDto3(entity,dhcpDetailDto);
        }
    }
    
    /**
     * Last stage of the name dispatch. It takes the four lease-time reference parts from the
     * item's reference value, and the display order from the item's value. Unknown names are only
     * logged.
     */
    private void convertEntityToDto3(TestResultEntity entity,
    		DhcpDetailDto dhcpDetailDto)
    {
        String itemName = entity.getName();
    	String refValue = entity.getReference();
        if ("day".equals(itemName))
        {
        	dhcpDetailDto.setRefDay(refValue);
        }
        else if ("hour".equals(itemName))
        {
        	dhcpDetailDto.setRefHour(refValue);
        } 
        else if ("minute".equals(itemName))
        {
        	dhcpDetailDto.setRefMinute(refValue);
        }
        else if ("second".equals(itemName))
        {
        	dhcpDetailDto.setRefSecond(refValue);
        }
        else if ("displayOrder".equals(entity.getName()))
		{
        	// The value must be integer text, otherwise Integer.valueOf throws. It is stored both
        	// for the picture tab keyed by SSID and on the row for sorting.
        	displayOrderMap.put(entity.getSsid(), Integer.valueOf(entity.getValue()));
        	dhcpDetailDto.setDisplayOrder(Integer.parseInt(entity.getValue()));
		}
        else{
        	log.info("no item match");
        }
    }
        
        /**
         * Renders one SSID's delay bar chart to a PNG through ServletUtilities and returns the
         * generated file name, or "" if saving fails. It first queries all chart entries of the
         * record and then narrows them to this SSID in createDataset.
         */
        private String paintDhcpChart(String testRecordId, double maxTime,String strOverTime,String ssidName)
        {
            log.debug("DhcpDetailServiceImpl paintPingChart Begin");
            String domain =
                I18nResource.getResource("wtt.testmgr.httpDownTest.label.totalcount");
            String range =
                I18nResource.getResource("wtt.testmgr.dhcpmgr.text.delay");
            List<DhcpChartEntity> entityList =
                dhcpDetailDao.queryDhcpChart(testRecordId,WttConstants.DHCP_TEST);
            CategoryDataset dataset = createDataset(entityList,ssidName);
            JFreeChart chart =
                ChartFactory.createBarChart(
                        "",
                    domain,
                    range,
                    dataset,
                    PlotOrientation.VERTICAL,
                    false,
                    false,
                    false);
            CategoryPlot categoryplot = chart.getCategoryPlot();
            chart.setBackgroundPaint(new Color(WttConstants.CHART_BACKGROUND));
            categoryplot.setDomainGridlinesVisible(true);
            categoryplot.setBackgroundPaint(new Color(WttConstants.PLOT_BACKGROUND));
            NumberAxis numberAxis =
                (NumberAxis) categoryplot.getRangeAxis();
            numberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
            CategoryAxis domainAxis =
                categoryplot.getDomainAxis();
            domainAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),Font.PLAIN,WttConstants.FONT_SIZE));
            numberAxis.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"),Font.PLAIN,WttConstants.FONT_SIZE));
            
            if (null != entityList && !entityList.isEmpty())
            {
            	double overTime = 0;
            	// Both bounds are 120% of their source. For example, maxTime 500 and over-time 300
            	// give y = 600 and y1 = 360.
            	double y=maxTime+maxTime*20/100;
            	double y1=0;
                if (!"-".equals(strOverTime)&&!StringUtil.isEmpty(strOverTime)){
                	overTime= Double.parseDouble(strOverTime);
                	y1=overTime+overTime*20/100;
                }

                if(overTime != 0){
                	IntervalMarker intervalmarker=null;
                	if(y>y1){
                		// The marker is a thin band starting at the over-time, 0.1% of the larger
                		// bound high, so it shows as a line. With the numbers above it runs from
                		// 300 to 300.6.
                		intervalmarker = new IntervalMarker(overTime,overTime + y*0.001f);
                	}else {
                		intervalmarker = new IntervalMarker(overTime,overTime + y1*0.001f);
                	}

                	intervalmarker.setLabel(I18nResource.getResource("wtt.testmgr.ssidtest.label.ssidreference"));
                	intervalmarker.setLabelFont(new Font(I18nResource.getResource("wtt.util.common.font.bold"), Font.PLAIN, WttConstants.FONT_SIZE));
                	intervalmarker.setLabelAnchor(RectangleAnchor.BOTTOM_RIGHT);
                	intervalmarker.setLabelTextAnchor(TextAnchor.BOTTOM_RIGHT);
                	intervalmarker.setPaint(ChartColor.DARK_RED);
                	categoryplot.addRangeMarker(intervalmarker, Layer.FOREGROUND);
                }
                BarRenderer renderer =  (BarRenderer)categoryplot.getRenderer();
                GradientPaint gradientpaint = new GradientPaint(0.0F, 0.0F, new Color(WttConstants.BAR_COLOR), 0.0F, 0.0F, new Color(WttConstants.BAR_COLOR));
                renderer.setSeriesPaint(0, gradientpaint);
                renderer.setMaximumBarWidth(0.02D);
                renderer.setItemMargin(0.001D);
                NumberAxis localNumberAxis = (NumberAxis)categoryplot.getRangeAxis();
                localNumberAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
                // The axis is fixed from 0 to the larger bound, 600 in that example. This happens
                // only when chart entries exist; otherwise JFreeChart's automatic range is kept.
                if (y1>y)
                	localNumberAxis.setRange(0, y1);
                else localNumberAxis.setRange(0, y);
            }
            categoryplot.setDomainGridlinePaint(ChartColor.LIGHT_GRAY);
            categoryplot.setRangeGridlinePaint(ChartColor.LIGHT_GRAY);
            categoryplot.setBackgroundAlpha(0.4F);
            ValueAxis rangAxis =categoryplot.getRangeAxis();
            rangAxis.setUpperMargin(0.6);    
            String filename = "";
            try
            {
               filename =
                    ServletUtilities.saveChartAsPNG(chart, WttConstants.IMAGE_WIDTH, WttConstants.IMAGE_HEIGHT, null, null);
            }
            catch (IOException e)
            {
                log.error("file " + filename + " create failed." );
            }
            log.debug("PingDetailServiceImpl paintPingChart End");
            return filename;
        }

        /**
         * Builds a single-series dataset from the chart entries named "dhcpResultDelay" plus the
         * SSID. An empty SSID takes every entry. Categories are numbered "1", "2", … in list
         * order, and an empty value is plotted as 0.
         */
        private CategoryDataset createDataset(
            List<DhcpChartEntity> entityList,String ssidName)
        {
            log.debug("DhcpDetailServiceImpl createDataset Begin");
            int count=1;
            DefaultCategoryDataset defaultcategorydataset =
                new DefaultCategoryDataset();
            for(DhcpChartEntity entity:entityList){
            	// Keeps only the delay entries of this SSID. An empty SSID matches every entry.
            	if("".equals(ssidName) || entity.getName().equals("dhcpResultDelay" + ssidName)){
            		curSsidList.add(entity);
            	}
            }
            if(null != curSsidList && !curSsidList.isEmpty())
            {
                for(DhcpChartEntity entity:curSsidList)
                {
                if(entity.getName().indexOf("dhcpResultDelay")>-1)
                {
                	String value=entity.getValue();
                	// Only the empty string is mapped to 0. Any other value must parse as a
                	// double.
                	if(!"".equals(value))
                	{
                		defaultcategorydataset.addValue(Double.parseDouble(value),
                        I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed"),String.valueOf(count));
                	}
                	else defaultcategorydataset.addValue(0.0,
                			I18nResource.getResource("wtt.testmgr.httpDownTest.label.avgSpeed"),String.valueOf(count));
                    count=count+1;
                	}
                }
            }
            if(null != curSsidList){
            	// Cleared because curSsidList is an instance field, so the next chart would
            	// otherwise include this SSID's entries.
            	curSsidList.clear();
            }
            log.debug("DhcpDetailServiceImpl createDataset End");
            return defaultcategorydataset;
        }
        
        
        @Override
        public String getTestStat(String testRecordId) {
            String testResult = "1";
            TestResultEntity entity = new TestResultEntity();
            entity.setTestitemId(WttConstants.DHCP_TEST); 
            entity.setTestRecordId(testRecordId);
            Object result = dhcpDetailDao.queryForObject(
            		"TestResultEntity.getItemTestResult", entity);
            String strResult = "";
            if (result != null) {
                // The stored result is cast to String, so the query must return text.
                strResult = (String) result;
            }
            if ("2".equals(strResult)
                || TestThreadMgrUtil.getInstance().isTesting() == false
                || (result == null && !"1"
                    .equals(TestThreadMgrUtil.getInstance().getRsltMap().get(
                        WttConstants.DHCP_TEST)))) {
                testResult = "2";
            }
            return testResult;
        }

		/**
		 * Fills both rows with "-" for a record that has no stored items. Display orders are not
		 * set here, and the reference row also gets a "-" file name.
		 */
		private void setDefaultValue(DhcpDetailDto dhcpDetailDto, DhcpDetailDto secondRowDto) {
			dhcpDetailDto.setDhcpTitle(I18nResource
					.getResource("wtt.testmgr.dhcptest.service.testvalue"));
			dhcpDetailDto.setAvgDelay("-");
			dhcpDetailDto.setAvgOvertime("-");
			dhcpDetailDto.setBssid("-");
			dhcpDetailDto.setDhcpTestNum("-");
			dhcpDetailDto.setSuccessRatio("-");
			dhcpDetailDto.setSucceed("-");
			dhcpDetailDto.setTestFailNum("-");
			dhcpDetailDto.setTestSuccessNum("-");
			dhcpDetailDto.setLeaseTime("-");
			dhcpDetailDto.setMaxDelay("-");
			dhcpDetailDto.setMaxOvertime("-");
			dhcpDetailDto.setMinDelay("-");
			dhcpDetailDto.setSsidAndBssid("-");
			dhcpDetailDto.setSsid("-");
			dhcpDetailDto.setResult("-");
			secondRowDto.setDhcpTitle(I18nResource
					.getResource("wtt.testmgr.dhcptest.service.referencevalue"));
			secondRowDto.setDhcpTestNum("-");
			secondRowDto.setAvgDelay("-");
			secondRowDto.setAvgOvertime("-");
			secondRowDto.setBssid("-");
			secondRowDto.setDhcpTestNum("-");
			secondRowDto.setSuccessRatio("-");
			secondRowDto.setSucceed("-");
			secondRowDto.setTestFailNum("-");
			secondRowDto.setTestSuccessNum("-");
			secondRowDto.setFileName("-");
			secondRowDto.setLeaseTime("-");
			secondRowDto.setMaxDelay("-");
			secondRowDto.setMaxOvertime("-");
			secondRowDto.setMinDelay("-");
			secondRowDto.setSsidAndBssid("-");
			secondRowDto.setSsid("-");
			secondRowDto.setResult("-");
		}
    }
