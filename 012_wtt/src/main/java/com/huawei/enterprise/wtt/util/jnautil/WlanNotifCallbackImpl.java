/*
 * Receives native WLAN notifications, keeps only those for the configured wireless NIC, and turns
 * known connection and roaming codes into EventAlarmType events. Each event is handed to a newly
 * started worker thread. The callback reads the raw notification header, then dispatches by source
 * to procAcmNotif or procMsmNotif, which map the numeric code to a Wlanapi enum constant. Two
 * static fields carry state between callbacks. lastRcvCompTime throttles IP reads on XP and is
 * reset on disconnect. roamStartTime is recorded at roaming start and attached to the event at
 * roaming end, so the two notifications are expected in that order.
 */
package com.huawei.enterprise.wtt.util.jnautil;

import com.huawei.enterprise.unikit.common.log.UniKitLog;
import com.huawei.enterprise.wtt.common.constants.WttConstants;
import com.huawei.enterprise.wtt.common.projectinfo.ProjectInfoGetter;
import com.huawei.enterprise.wtt.util.testutil.common.ConvertEventThread;
import com.huawei.enterprise.wtt.util.testutil.common.ConvertW7EventThread;
import com.huawei.enterprise.wtt.util.testutil.common.EventAlarmType;
import com.huawei.enterprise.wtt.util.testutil.common.ReadIPThread;
import com.sun.jna.Pointer;
import com.sun.jna.platform.win32.Guid;

import java.util.Date;

/**
 * 
 * WlanNotifCallbackImpl
 * implement of callback function
 * 
 */
public class WlanNotifCallbackImpl implements Wlanapi.WLAN_NOTIFICATION_CALLBACK
{
    private static UniKitLog log = new UniKitLog(
            WlanNotifCallbackImpl.class);
        
    /**
     * Time in milliseconds of the last connection-complete notification seen on XP. A value of 0
     * means none since startup or since the last disconnect, which lets the next completion read
     * the IP at once.
     */
    private static long lastRcvCompTime = 0L;
    
    /**
     * Set when roaming starts and read when it ends. It keeps its value between roams, so a
     * roaming end with no preceding start reuses an older start time or 0.
     */
    private static long roamStartTime = 0L;
    
    @Override
    public void callback(Pointer pNotifData, Pointer pContext)
    {    
        log.info("callback start");
        
        // 取NOTIFICATION SOURCE
        long offset = 0;
        // Header layout read from native memory: source int at byte 0, code at 4, the 16-byte
        // interface GUID at 8, data size at 24, and the payload from byte 28.
        int notificationSource = pNotifData.getInt(offset);
        offset += 4;
        
        // 取NOTIFICATION CODE
        int notificationCode = pNotifData.getInt(offset);
        offset += 4;
        
        // 取GUID
        Guid.GUID guid = new Guid.GUID(pNotifData.getByteArray(offset, 16));

        // NIC卡检查
        if (!validateNic(guid))
        {
            // 直接退出
            return;
        }

        // The offset only moves past the GUID once the NIC check has passed, since rejected
        // notifications need nothing further.
        offset += 16;
        
        // 数据大小
        int dwDataSize = pNotifData.getInt(offset);
        offset += 4;
        
        // 数据
        pNotifData.getByteBuffer(offset, dwDataSize);     

        // 8: ACM, 16: MSM
        if (notificationSource == 8)
        {
            procAcmNotif(notificationCode);
        }
        else if (notificationSource == 16)
        {
            procMsmNotif(notificationCode);
        }
        
        log.info("callback end");
    }
    
    private void procAcmNotif(int notificationCode)
    {
        // The code is matched against each constant's ordinal, so the enum's declaration order
        // must follow the native numbering. A code with no matching ordinal leaves acmNotif null
        // and issues nothing. strRetCode only feeds the log lines.
        log.info("procAcmNotif start");
        
        String strRetCode = "";
        Wlanapi.WLAN_NOTIFICATION_ACM acmNotif = null;
        
        for (Wlanapi.WLAN_NOTIFICATION_ACM notif : Wlanapi.WLAN_NOTIFICATION_ACM.values())
        {
            if(notif.ordinal() == notificationCode)
            {
                acmNotif = notif;
                break;
            }
        }
        
        if (null != acmNotif)
        {
        	EventAlarmType eventInfo;
            
            switch(acmNotif)
            {
                // 连接开始
                case wlan_notification_acm_connection_start:
                    strRetCode = "connection start";
                    
                    log.info("++++++++++procAcmNotif: returnValue: strRetCode [" + strRetCode +"]++++++++++");                    
                    
                    eventInfo = new EventAlarmType();
                    eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_START);
                    eventInfo.setHappenDt(new Date());                    	
                    
                    // Connection start goes to the Win7 converter thread on every OS, while
                    // completion and disconnection choose their thread per OS.
                    ConvertW7EventThread connEvent = new ConvertW7EventThread(
                    		eventInfo);
                    
                    connEvent.start();
                   
                    break;
                    
                    // 连接完成
                case wlan_notification_acm_connection_complete:
                    strRetCode = "connection complete";
           
                    log.info("++++++++++procAcmNotif: returnValue: strRetCode [" + strRetCode +"]++++++++++");

                    eventInfo = new EventAlarmType();
                    eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_COMPLETE);
                    eventInfo.setHappenDt(new Date());                                                       
                    
                    issueCmptEvent(eventInfo);
                 
                    break;
                    
                    // 连接断开中
                case wlan_notification_acm_disconnecting:
                    strRetCode = "disconnecting";
                    
                    log.info("++++++++++procAcmNotif: returnValue: strRetCode [" + strRetCode +"]++++++++++");
                    
                    eventInfo = new EventAlarmType();
                    eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_DISCONNECTING);
                    
                    ConvertW7EventThread disconnEvent = new ConvertW7EventThread(
                    		eventInfo);
                    
                    disconnEvent.start();
                    
                    break;
                    
                    // 连接断开
                case wlan_notification_acm_disconnected:
                    strRetCode = "disconnected";
                    
                    log.info("++++++++++procAcmNotif: returnValue: strRetCode [" + strRetCode +"]++++++++++");
              	 
              		eventInfo = new EventAlarmType();
              		eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_DOWN);
              		eventInfo.setHappenDt(new Date());                   		                      		
              		
              		// Besides starting a worker thread, this also clears the XP completion
              		// throttle.
              		issueDisconnEvent(eventInfo);
                   
                    break;
                default:
                    strRetCode = "unknown ACM notification";
                    
          
                    break;
            }
        }
        
        log.info("procAcmNotif end");

    }
    
    private void issueCmptEvent(EventAlarmType event)
    {
    	// On systems other than XP, each completion starts a ConvertW7EventThread. On XP, an IP
    	// read thread starts only for the first completion or after more than 2000 ms since the
    	// previous one. lastRcvCompTime is updated even when the read is skipped. For example,
    	// with last=9000 and now=10500 the gap of 1500 starts no thread and last becomes 10500, so
    	// completions arriving under 2 s apart keep suppressing reads.
    	long rcvCompTime = 0L;
    	
    	if (!WlanUtil.isXP())
    	{
    		//start work thread
    		ConvertW7EventThread convEvent = new ConvertW7EventThread(event);
    		
    		convEvent.start();
    	}
    	else
    	{
    		rcvCompTime = System.currentTimeMillis();
    		
    		// IP 只获取2秒1次
    		if ((0L == lastRcvCompTime) || (2000 < (rcvCompTime - lastRcvCompTime)))
    		{
    			ReadIPThread thread = new ReadIPThread(event);
    		
    			thread.start();
    		}
    		
    		lastRcvCompTime = rcvCompTime;
    	}
    }
    
    private void issueDisconnEvent(EventAlarmType event)
    {
    	// On systems other than XP, disconnections use ConvertEventThread rather than the Win7
    	// converter used by the other events. On XP the throttle is reset to 0 before the IP read
    	// starts, so the next completion is never suppressed by one from before the disconnect.
    	if (!WlanUtil.isXP())
    	{
    		//start work thread
    		ConvertEventThread convEvent = new ConvertEventThread(event);
    		
    		convEvent.start();
    	}
    	else
    	{
    		lastRcvCompTime = 0L;

    		ReadIPThread thread = new ReadIPThread(event);
    		
    		thread.start();
    	}
    }
    
    private void procMsmNotif(int notificationCode)
    {
        // Looks up the MSM constant by ordinal, the same way procAcmNotif does. Connected and
        // roaming-end each start a ConvertW7EventThread. Roaming start issues no event and only
        // records the time that roaming end later attaches.
        log.info("procMsmNotif start");
        
        Wlanapi.WLAN_NOTIFICATION_MSM msmNotif = null;
        
        for (Wlanapi.WLAN_NOTIFICATION_MSM notif : Wlanapi.WLAN_NOTIFICATION_MSM.values())
        {
            if(notif.ordinal() == notificationCode)
            {
                msmNotif = notif;
                break;
            }
        }
        
        String strRetCode = "";
        long roamEndTime = 0L;
        
        if (null != msmNotif)
        {
        	EventAlarmType eventInfo;

            switch(msmNotif)
            {
                // 连接
                case wlan_notification_msm_connected:
                	strRetCode = "connected";
                    
                    log.info("++++++++++procMsmNotif: returnValue: strRetCode [" + strRetCode +"]++++++++++");
                    
                    eventInfo = new EventAlarmType();
             	    eventInfo.setType(WttConstants.EVENT_AP_ASSOCIATION_SUCCESS);
             	    eventInfo.setHappenDt(new Date());                                                       
             	    
                    	//start work thread
                    	ConvertW7EventThread conedEvent = new ConvertW7EventThread(
                    		eventInfo);
                    	
                    	conedEvent.start();
                    	
                    break;
                    
                    // 开始漫游
                case wlan_notification_msm_roaming_start:
          
                    strRetCode = "roaming start";
                    
                    log.info("++++++++++procMsmNotif: returnValue: strRetCode [" + strRetCode +"]++++++++++");

                    roamStartTime = System.currentTimeMillis();
           
                    break;
                    
                    // 漫游成功
                case wlan_notification_msm_roaming_end:
                    strRetCode = "roaming end";
                    
                    log.info("++++++++++procMsmNotif: returnValue: strRetCode [" + strRetCode +"]++++++++++");
                	
                    roamEndTime = System.currentTimeMillis();
  
                    eventInfo = new EventAlarmType();
               	 	eventInfo.setType(WttConstants.EVENT_AP_ROAMING);
               	    eventInfo.setHappenDt(new Date());
               	    
               	    // Both raw stamps are passed on, for example start 1000 and end 1350; this
               	    // method does not compute their difference.
               	    eventInfo.setRoamStartTime(roamStartTime);
               	    eventInfo.setRoamEndTime(roamEndTime);
               	    
   
            	    	// start work thread
            	    	ConvertW7EventThread roamEvent = new ConvertW7EventThread(
            	    			eventInfo);
            	    	
            	    	roamEvent.start();
                	
                    break;
                default:
                    strRetCode = "unknown MSM notification";

                    break;
            }
        } 
        
        log.info("procMsmNotif end");        
    }
    
    private boolean validateNic(Guid.GUID guid)
    {
        // A notification is accepted only when a wireless NIC is configured and its GUID equals
        // the notification's GUID. With no NIC configured, every notification is dropped.
        if (null == ProjectInfoGetter.getWirelessNicDto())
        {
            // 无无线NIC
            return false;
        } else if (guid.equals(ProjectInfoGetter.getWirelessNicDto().getGuid()))
        {
            return true;
        } else
        {
            return false;
        }
    }    
}
