/*
 * Supplies the Java side of a native licensing library's runtime: memory allocation, timers,
 * semaphores, event signalling, system time, error reporting and message sending. Each service is
 * a JNA callback object that the constructor builds once and a getter hands out. The memory, timer
 * and semaphore callbacks share three synchronized lists. The handles they give native code are
 * positions in those lists, so entries are set to null rather than removed, which keeps later
 * handles valid. The module type decides whether the manager or the client send, register and
 * allocate callbacks are built. initAdapterTimer must run before a start-timer call schedules
 * anything, and clearAdapterTimer cancels every scheduled task.
 */
package com.minolia.license.wrapper;

import com.minolia.license.common.LicenseException;
import com.minolia.license.common.internal.LicConstantPvt;
import com.minolia.license.common.internal.LicDebugCallbackImplement;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_ALLOC_MSG_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_ALM_REPORT_ERROR_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_CALLBACK_EVENT_READ;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_CALLBACK_EVENT_WRITE;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_CALLBACK_GET_SELF_TASKID;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_GET_SYSTIME_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_MEMALLOC_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_MEMFREE_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_REG_RECV_MSG_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_SEND_MSG_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_SM_CREATE_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_SM_DELETE_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_SM_P_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_SM_V_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_START_TIMER_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_STOP_TIMER_FUNC;
import com.minolia.license.common.internal.LicLoadLibrary.CLibrary.LIC_TIMER_CALLBACK_FUNC;
import com.minolia.license.common.internal.LicNativeLong;
import com.minolia.license.common.internal.LicNativeLongByReference;
import com.minolia.license.common.internal.Utility;
import com.minolia.license.communication.LicClientCommunication;
import com.minolia.license.communication.LicManagerCommunication;
import com.minolia.license.communication.LicMessageSenderInterface;
import com.minolia.license.manager.internal.map.LicenseManagerConfigMap;
import com.sun.jna.Memory;
import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.NativeLongByReference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

/**
 * This class is responsible for implementing all the functions required by the
 * client library to work. The adapter layer implements threading, timers and
 * memory allocations.
 */
public final class LicAdapter
{

    /**
     * Handler names indexed by timer ID minus one, so ID 1 maps to "LMCtrlState_DailyLKVerify" and
     * ID 8 to "LIC_SimulatePauseTimer"; the eight entries are added in this order and the order
     * must not change.
     */
    private static List<String>          timerList;
    static
    {
        timerList = Collections.synchronizedList(new ArrayList<String>(8));
        timerList.add("LMCtrlState_DailyLKVerify");
        timerList.add("LMCtrlState_HourlyLKVerify");
        timerList.add("LMCmgrInvokeDailySyncTimer");
        timerList.add("LMCmgrGenericTimerHandler");
        timerList.add("LMCmgrReportTimerHandler");
        timerList.add("LCCOMMON_InitTimerHandler");
        timerList.add("LCCOMMON_ReportTimerHandler");
        timerList.add("LIC_SimulatePauseTimer");
    }

    /**
     * Holds a reference to every block handed out by the allocate callback, which keeps each
     * Memory object and its native block reachable until the free callback drops it from this
     * list.
     */
    private final List<Pointer>          mallocPointerList = Collections.synchronizedList(new ArrayList<Pointer>());

    /**
     * A timer handle is the index of its item in this list; stopped timers leave a null slot so
     * the handles of later timers do not shift.
     */
    private final List<LicTimerItem>     mTimerList        = Collections.synchronizedList(new ArrayList<LicTimerItem>());

    /**
     * Stays null until initAdapterTimer runs, and is null again after clearAdapterTimer; while it
     * is null, start requests record nothing.
     */
    private Timer                        mTimer;

    /**
     * 1 builds the manager messaging callbacks, 2 builds the client ones, and 3 switches the
     * error-report callback to the non-ALM message table; any other value leaves the messaging
     * callbacks null.
     */
    private final int                    licModuleType;

    /**
     * A semaphore ID is the index of its LicMutex here; deleted semaphores leave a null slot so
     * the other IDs stay valid.
     */
    private final List<LicMutex>         mSemaList         = Collections.synchronizedList(new ArrayList<LicMutex>());

    private LIC_MEMALLOC_FUNC            gfnMallocfunc;

    private LIC_MEMFREE_FUNC             gfnFreefunc;

    private LIC_ALM_REPORT_ERROR_FUNC    gfnReportfunc;

    private LIC_GET_SYSTIME_FUNC         gfnGetSysTimefunc;

    private LIC_START_TIMER_FUNC         gfnGetStartTimer;

    private LIC_STOP_TIMER_FUNC          gfnGetStopTimer;

    private LIC_SM_CREATE_FUNC           gfnsmCreatefunc;

    private LIC_SM_P_FUNC                gfnsmPfunc;

    private LIC_SM_V_FUNC                gfnsmVfunc;

    private LIC_SM_DELETE_FUNC           gfnSmDeletefunc;

    private LIC_SEND_MSG_FUNC            gfnClientSendMsg;

    private LIC_REG_RECV_MSG_FUNC        gfnClientRegRecvMsg;

    private LIC_ALLOC_MSG_FUNC           gfnClientAllocMsg;

    private LIC_SEND_MSG_FUNC            gfnManagerSendMsg;

    private LIC_REG_RECV_MSG_FUNC        gfnManagerRegRecvMsg;

    private LIC_ALLOC_MSG_FUNC           gfnManagerAllocMsg;

    private LIC_CALLBACK_EVENT_READ      gfnEventRead;

    private LIC_CALLBACK_EVENT_WRITE     gfnEventWrite;

    private LIC_CALLBACK_GET_SELF_TASKID gfnSelfTaskId;

    /**
     * Null until setGetLogImplementation stores one; while it is null, the error-report callback
     * returns success without formatting anything.
     */
    private LicDebugCallbackImplement    logImplementation;

    /**
     * This (LicAdapter) class should be instantiated with module type as this
     * class assigns different implementation for Client and LicenseManager
     * 
     * @param type
     *            module type
     */
    public LicAdapter(final int type)
    {
        // The type must be stored before initAdapterModule runs, because that method reads it to
        // pick the messaging callbacks and the report callback reads it later.
        licModuleType = type;
        initAdapterModule();
    }

    /**
     * It creates the Timer object for the module
     */
    public void initAdapterTimer()
    {
        // Guarded so that a repeated call keeps the existing timer and the tasks already scheduled
        // on it.
        if (null == mTimer)
        {
            // A daemon timer thread does not keep the JVM alive once the other threads have
            // finished.
            mTimer = new Timer(true);
        }
    }

    /**
     * It clears whole Timer Tasks and Timer object also
     */
    public void clearAdapterTimer()
    {
        if (null != mTimer)
        {
            // cancel discards every scheduled task; clearing the field afterwards lets
            // initAdapterTimer build a fresh Timer, because a cancelled Timer rejects new tasks.
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * It returns the LIC_CALLBACK_EVENT_READ function pointer
     * 
     * @return LIC_CALLBACK_EVENT_READ
     */
    public LIC_CALLBACK_EVENT_READ getGfnEventReadfunc()
    {
        return gfnEventRead;
    }

    /**
     * It returns LIC_CALLBACK_GET_SELF_TASKID function pointer
     * 
     * @return LIC_CALLBACK_GET_SELF_TASKID
     */
    public LIC_CALLBACK_GET_SELF_TASKID getGfnGetTaskId()
    {
        return gfnSelfTaskId;
    }

    /**
     * It returns LIC_CALLBACK_EVENT_WRITE function pointer
     * 
     * @return LIC_CALLBACK_EVENT_WRITE
     */
    public LIC_CALLBACK_EVENT_WRITE getGfnEventWritefunc()
    {
        return gfnEventWrite;
    }

    /**
     * It returns LIC_MEMALLOC_FUNC function pointer
     * 
     * @return LIC_MEMALLOC_FUNC
     */
    public LIC_MEMALLOC_FUNC getGfnMallocfunc()
    {
        return gfnMallocfunc;
    }

    /**
     * It returns LIC_ALLOC_MSG_FUNC function pointer
     * 
     * @return LIC_ALLOC_MSG_FUNC
     */
    public LIC_ALLOC_MSG_FUNC getGfnClientAllocMsg()
    {
        // Null unless the module type is 2, since only updateClientCommModuleFuncs assigns the
        // client callbacks.
        return gfnClientAllocMsg;
    }

    /**
     * It returns LIC_REG_RECV_MSG_FUNC function pointer
     * 
     * @return LIC_REG_RECV_MSG_FUNC
     */
    public LIC_REG_RECV_MSG_FUNC getGfnClientRegRecvMsg()
    {
        return gfnClientRegRecvMsg;
    }

    /**
     * It returns LIC_SEND_MSG_FUNC function pointer
     * 
     * @return LIC_SEND_MSG_FUNC
     */
    public LIC_SEND_MSG_FUNC getGfnClientSendMsg()
    {
        return gfnClientSendMsg;
    }

    /**
     * It returns LIC_MEMFREE_FUNC function pointer
     * 
     * @return LIC_MEMFREE_FUNC
     */
    public LIC_MEMFREE_FUNC getGfnFreefunc()
    {
        return gfnFreefunc;
    }

    /**
     * It returns LIC_START_TIMER_FUNC function pointer
     * 
     * @return LIC_START_TIMER_FUNC
     */
    public LIC_START_TIMER_FUNC getGfnGetStartTimer()
    {
        return gfnGetStartTimer;
    }

    /**
     * It returns LIC_STOP_TIMER_FUNC function pointer
     * 
     * @return LIC_STOP_TIMER_FUNC
     */
    public LIC_STOP_TIMER_FUNC getGfnGetStopTimer()
    {
        return gfnGetStopTimer;
    }

    /**
     * It returns LIC_GET_SYSTIME_FUNC function pointer
     * 
     * @return LIC_GET_SYSTIME_FUNC
     */
    public LIC_GET_SYSTIME_FUNC getGfnGetSysTimefunc()
    {
        return gfnGetSysTimefunc;
    }

    /**
     * It returns LIC_ALLOC_MSG_FUNC function pointer
     * 
     * @return LIC_ALLOC_MSG_FUNC
     */
    public LIC_ALLOC_MSG_FUNC getGfnManagerAllocMsg()
    {
        // Null unless the module type is 1, since only updateMngrCommModuleFuncs assigns the
        // manager callbacks.
        return gfnManagerAllocMsg;
    }

    /**
     * It returns LIC_REG_RECV_MSG_FUNC function pointer
     * 
     * @return LIC_REG_RECV_MSG_FUNC
     */
    public LIC_REG_RECV_MSG_FUNC getGfnManagerRegRecvMsg()
    {
        return gfnManagerRegRecvMsg;
    }

    /**
     * It returns LIC_SEND_MSG_FUNC function pointer
     * 
     * @return LIC_SEND_MSG_FUNC
     */
    public LIC_SEND_MSG_FUNC getGfnManagerSendMsg()
    {
        return gfnManagerSendMsg;
    }

    /**
     * It returns LIC_ALM_REPORT_ERROR_FUNC function pointer
     * 
     * @return LIC_ALM_REPORT_ERROR_FUNC
     */
    public LIC_ALM_REPORT_ERROR_FUNC getGfnReportfunc()
    {
        return gfnReportfunc;
    }

    /**
     * It returns LIC_SM_CREATE_FUNC function pointer
     * 
     * @return LIC_SM_CREATE_FUNC
     */
    public LIC_SM_CREATE_FUNC getGfnsmCreatefunc()
    {
        return gfnsmCreatefunc;
    }

    /**
     * It returns LIC_SM_DELETE_FUNC function pointer
     * 
     * @return LIC_SM_DELETE_FUNC
     */
    public LIC_SM_DELETE_FUNC getGfnSmDeletefunc()
    {
        return gfnSmDeletefunc;
    }

    /**
     * It returns LIC_SM_P_FUNC function pointer
     * 
     * @return LIC_SM_P_FUNC
     */
    public LIC_SM_P_FUNC getGfnsmPfunc()
    {
        return gfnsmPfunc;
    }

    /**
     * It returns LIC_SM_V_FUNC function pointer
     * 
     * @return LIC_SM_V_FUNC
     */
    public LIC_SM_V_FUNC getGfnsmVfunc()
    {
        return gfnsmVfunc;
    }

    /**
     * Returns true when no live entry carries uiTimerId and false on a match, so the true result
     * means the ID is free to use. Null slots left by stopped timers are skipped, which lets a
     * stopped timer's ID be started again.
     */
    private boolean checkDuplicateTimerID(final LicNativeLong uiTimerId)
    {
        if (!mTimerList.isEmpty())
        {
            Iterator<LicTimerItem> tmpTimer = mTimerList.iterator();
            while (tmpTimer.hasNext())
            {
                LicTimerItem tmpTimerItem = tmpTimer.next();
                if (tmpTimerItem != null)
                {
                    if (Objects.equals(uiTimerId, tmpTimerItem.getTimerId()))
                    {
                        /* Duplicate Timer Entry */
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Clears Adapter Internal Data Structures
     */
    public void clearAdapterModule()
    {
        // This empties the lists but does not cancel tasks already scheduled on mTimer;
        // clearAdapterTimer does that. Handles issued earlier stop naming their entries, and new
        // entries start again at index 0.
        mallocPointerList.clear();
        mTimerList.clear();
        mSemaList.clear();
    }

    /**
     * Initializes Timer/Mutex/Communication Functions
     * 
     * @return 0
     */
    private int initAdapterModule()
    {

        // Signals an event to another task: the task ID is the thread ID that the get-self-task-ID
        // callback reported, so the lookup finds the LicEvent that LicEventThread registered for
        // that thread.
        gfnEventWrite = new LIC_CALLBACK_EVENT_WRITE()
        {

            public NativeLong invoke(final LicNativeLong uiTaskID, final LicNativeLong uiEvents)
            {

                long taskId = uiTaskID.longValue();
                LicEvent eventObj = LicEventThread.getEvent(taskId);
                eventObj.writeEvent(uiEvents);
                return new NativeLong(0);
            }
        };

        // Waits on the calling thread's own event, found by its thread ID. A thread without a
        // registered LicEvent gets LIC_ERROR straight away instead of blocking.
        gfnEventRead = new LIC_CALLBACK_EVENT_READ()
        {

            public NativeLong invoke(final LicNativeLong uiEvents, final LicNativeLong uiFlags,
                                     final LicNativeLong timeOutInMillSec, final NativeLongByReference puiRetEvents)
            {
                long threadId = Thread.currentThread().getId();
                LicEvent eventObj = LicEventThread.getEvent(threadId);
                if (null == eventObj)
                {
                    return LicConstantPvt.LIC_ERROR;
                }
                long errCode;
                try
                {
                    // readEvent waits up to the given milliseconds and places the received event
                    // bits in puiRetEvents; its own return code is passed through to native code
                    // unchanged.
                    errCode = eventObj.readEvent(timeOutInMillSec.longValue(), puiRetEvents);
                    return new NativeLong(errCode);
                }
                catch (InterruptedException e)
                {
                    LicenseManagerConfigMap.log("ERROR", e.getMessage());
                    return new NativeLong(2013266194L);
                }
            }
        };

        // Reports the Java thread ID as the task ID; the event read and write callbacks depend on
        // this same numbering to find a thread's LicEvent.
        gfnSelfTaskId = new LIC_CALLBACK_GET_SELF_TASKID()
        {

            public NativeLong invoke(final LicNativeLongByReference taskId)
            {

                Thread threadObj = Thread.currentThread();
                long threadId = threadObj.getId();
                try
                {
                    taskId.setValue(new LicNativeLong(threadId));
                }
                catch (LicenseException e)
                {
                    LicenseManagerConfigMap.log("ERROR", e.getMessage());
                    return LicConstantPvt.LIC_ERROR;
                }
                return new NativeLong(0);
            }
        };

        gfnMallocfunc = new LIC_MEMALLOC_FUNC()
        {

            public Pointer invoke(final LicNativeLong size)
            {
                // A zero or negative size returns a null pointer instead of allocating, so callers
                // must check for null.
                if (size.longValue() <= 0)
                {
                    return null;
                }
                Memory licMalloc = new Memory(size.longValue());
                // Recording the block here is what keeps it alive for native code; a pointer that
                // did not come from this callback is later rejected by the free callback with a
                // warning.
                mallocPointerList.add(licMalloc);
                return licMalloc;
            }
        };

        gfnFreefunc = new LIC_MEMFREE_FUNC()
        {

            public NativeLong invoke(final Pointer pAddr)
            {
                // Only blocks recorded by the allocate callback are removed. An unknown or
                // repeated pointer is logged as a warning, and LIC_OK_NATIVE is still returned in
                // both cases.
                if (mallocPointerList.contains(pAddr))
                {
                    mallocPointerList.remove(pAddr);
                }
                else
                {
                    LicenseManagerConfigMap.log("WARNING", "Invalid pointer trying to free");
                }

                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };

        // Formats a native error report as "message, File: name, Line: n" plus an optional ",
        // Para: ..." part and a newline, then passes the text to the installed log implementation.
        gfnReportfunc = new LIC_ALM_REPORT_ERROR_FUNC()
        {

            public NativeLong invoke(final Pointer pcFileName, final LicNativeLong uiLineNo,
                                     final LicNativeLong uiErrorNo, final LicNativeLong uiParaLen,
                                     final Pointer pPara)
            {
                if (null == logImplementation)
                {
                    return LicConstantPvt.LIC_OK_NATIVE;
                }
                StringBuffer logInfBuf = new StringBuffer();
                String errorMsg = "";
                boolean isALM = true;
                try
                {
                    // Module type 3 selects the non-ALM table in Utility.getErrorMessage; every
                    // other type uses the ALM table. A lookup failure returns LIC_ERROR without
                    // logging anything.
                    if (3 == licModuleType)
                    {
                        isALM = false;
                    }
                    errorMsg = Utility.getErrorMessage(uiErrorNo.longValue(), isALM);
                }
                catch (LicenseException e1)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (null == pPara)
                {
                    logInfBuf.append(errorMsg);
                    logInfBuf.append(", File: ");
                    // Reads the file name as a NUL-terminated native string starting at offset 0.
                    logInfBuf.append(pcFileName.getString(0));
                    logInfBuf.append(", Line: ");
                    logInfBuf.append(uiLineNo);
                    logInfBuf.append('\n');
                }
                else
                {
                    logInfBuf.append(errorMsg);
                    logInfBuf.append(", File: ");
                    logInfBuf.append(pcFileName.getString(0));
                    logInfBuf.append(", Line: ");
                    logInfBuf.append(uiLineNo);
                    logInfBuf.append(", Para: ");
                    // Appends the Pointer's toString text, which JNA renders as the native address
                    // rather than the uiParaLen bytes stored there.
                    logInfBuf.append(pPara.toString());
                    logInfBuf.append('\n');
                }

                // The text is copied into freshly allocated native memory of exactly the encoded
                // length before it is handed to the log callback.
                byte b[] = Utility.stringToByte(logInfBuf.toString());
                Pointer buffer = new Memory(b.length);
                buffer.write(0, b, 0, b.length);
                logImplementation.invoke(new NativeLong(5), buffer);
                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };

        // Timer and semaphore callbacks are built for every module type; only the messaging
        // callbacks depend on licModuleType.
        updateTimerFuncs();
        updateMutexFuncs();

        if (licModuleType == 1)
        {
            updateMngrCommModuleFuncs();
        }
        else if (licModuleType == 2)
        {
            updateClientCommModuleFuncs();
        }

        return 0;
    }

    /**
     * Updates local Timer functions
     */
    private void updateTimerFuncs()
    {

        // Fills the native time structure from the default-zone Calendar, with every field
        // narrowed to the structure's short or byte types.
        gfnGetSysTimefunc = new LIC_GET_SYSTIME_FUNC()
        {

            public NativeLong invoke(final LicSysTime sysTime)
            {

                Calendar tempCalender = Calendar.getInstance();
                sysTime.year = (short) tempCalender.get(Calendar.YEAR);
                sysTime.month = (byte) tempCalender.get(Calendar.MONTH);
                // Calendar months run from 0 to 11, so March comes back as 2 and is stored as 3.
                sysTime.month++;
                sysTime.date = (byte) tempCalender.get(Calendar.DAY_OF_MONTH);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                sysTime.week = (byte) tempCalender.get(Calendar.DAY_OF_WEEK);
                // Calendar.HOUR is the 12-hour field, with values 0 to 11.
                sysTime.hour = (byte) tempCalender.get(Calendar.HOUR);
                sysTime.minute = (byte) tempCalender.get(Calendar.MINUTE);
                sysTime.second = (byte) tempCalender.get(Calendar.SECOND);
                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };

        // Validates the type and the mode, rejects an ID already held by a live timer, then
        // records and possibly schedules the timer through timerFunctionality. Synchronizing the
        // method keeps the duplicate check and the list insert together when several start calls
        // arrive at once.
        gfnGetStartTimer = new LIC_START_TIMER_FUNC()
        {

            synchronized public NativeLong invoke(final NativeLongByReference pTmHandler,
                                                  final LicNativeLong uiLength, final LicSysTime pstTime,
                                                  final LIC_TIMER_CALLBACK_FUNC pstFuncName, final LicNativeLong uiMode,
                                                  final LicNativeLong uiType, final LicNativeLong uiTimerId)
            {
                if (!(uiType.equals(LicConstantPvt.RELTIMER)) && !(uiType.equals(LicConstantPvt.ABSTIMER)))
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (!(uiMode.equals(LicConstantPvt.TIMER_MODE_ONCE)) && !(uiMode.equals(LicConstantPvt.TIMER_MODE_REPEAT)))
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (!checkDuplicateTimerID(uiTimerId))
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                // Timer.schedule throws IllegalArgumentException for a negative delay or period
                // and IllegalStateException for a cancelled timer or an already scheduled task;
                // both are logged and turned into LIC_ERROR.
                try
                {
                    timerFunctionality(pTmHandler, uiLength, pstTime, uiMode, uiType, uiTimerId);
                }
                catch (IllegalStateException e)
                {
                    LicenseManagerConfigMap.log("ERROR", e.getMessage());
                    return LicConstantPvt.LIC_ERROR;
                }
                catch (IllegalArgumentException e)
                {
                    LicenseManagerConfigMap.log("ERROR", e.getMessage());
                    return LicConstantPvt.LIC_ERROR;
                }

                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };

        // Stops a timer by the handle that start returned, which is its index in mTimerList.
        gfnGetStopTimer = new LIC_STOP_TIMER_FUNC()
        {

            synchronized public NativeLong invoke(final LicNativeLong uiTmHandler)
            {

                // A handle must be a current index: with three entries, handles 0 to 2 pass and 3
                // returns LIC_ERROR.
                if ((uiTmHandler.intValue() < 0) || (uiTmHandler.intValue() >= mTimerList.size()))
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                LicenseTimerTask timer = (LicenseTimerTask) mTimerList.get(uiTmHandler.intValue()).getTimerTaskobj();
                timer.cancel();
                // The slot is set to null instead of being removed, so the handles of later timers
                // keep their positions; the timer's ID also becomes free for
                // checkDuplicateTimerID.
                mTimerList.set(uiTmHandler.intValue(), null);

                if (null != mTimer)
                {
                    // purge drops cancelled tasks from the Timer's queue so they are not kept
                    // until their next due time.
                    mTimer.purge();
                }
                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };
    }

    /**
     * Records a timer item and writes its list index into pTmHandler as the handle. When mTimer is
     * null it returns without recording anything, so the start callback still reports success but
     * writes no handle.
     */
    private void timerFunctionality(final NativeLongByReference pTmHandler, final LicNativeLong uiLength,
                                    final LicSysTime pstTime, final LicNativeLong uiMode,
                                    final LicNativeLong uiType, final LicNativeLong uiTimerId)
    {
        if (null == mTimer)
        {
            /* Timer object not present */
            return;
        }
        LicTimerItem newTimer = new LicTimerItem();
        newTimer.setTimerId(uiTimerId);
        newTimer.setTimerMode(uiMode);
        newTimer.setTimerType(uiType);
        // Timer IDs are 1-based against the static name list, so ID 3 gets
        // "LMCmgrInvokeDailySyncTimer"; an ID outside 1 to 8 makes get throw
        // IndexOutOfBoundsException.
        newTimer.setFunctionName(timerList.get(uiTimerId.intValue() - 1));

        mTimerList.add(newTimer);
        // The handle is looked up through indexOf after the add, and it is also passed into
        // LicenseTimerTask so the task can find its own entry in mTimerList.
        int vecIdx = mTimerList.indexOf(newTimer);
        pTmHandler.setValue(new NativeLong(vecIdx));

        LicenseTimerTask tmr = new LicenseTimerTask(vecIdx, uiType.intValue(), mTimerList);
        newTimer.setTimerTaskobj(tmr);

        /* Only relative timers are scheduled */
        if (LicConstantPvt.RELTIMER.intValue() == uiType.intValue())
        {
            // The same length serves as both the first delay and the period, in milliseconds, so a
            // length of 60000 first runs after one minute and then every minute, whatever the
            // mode.
            mTimer.schedule(tmr, uiLength.longValue(), uiLength.longValue());
        }
    }

    /**
     * Updates local Mutex/Semaphores functions
     */
    private void updateMutexFuncs()
    {

        // Creates a semaphore and writes its list index into puiSmID as the ID; acSmName plays no
        // part in it.
        gfnsmCreatefunc = new LIC_SM_CREATE_FUNC()
        {

            public NativeLong invoke(final Pointer acSmName, final NativeLongByReference puiSmID)
            {
                LicMutex newMutex = new LicMutex(); // Instance of each mux
                mSemaList.add(newMutex);
                int tempMuxId = mSemaList.indexOf(newMutex);
                puiSmID.setValue(new NativeLong(tempMuxId));
                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };

        // Acquires the semaphore with the given timeout after checking that the ID is in range and
        // the slot has not been deleted.
        gfnsmPfunc = new LIC_SM_P_FUNC()
        {

            public NativeLong invoke(final LicNativeLong uiSmID, final LicNativeLong uiTimeOutInMillSec)
            {
                if (null == mSemaList)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (uiSmID.intValue() < 0)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (mSemaList.size() <= uiSmID.intValue())
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                LicMutex semP = mSemaList.get(uiSmID.intValue());
                if (null == semP)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                try
                {
                    // An interrupt while waiting is logged and turned into LIC_ERROR; what happens
                    // when the timeout expires is decided inside LicMutex.acquire.
                    semP.acquire(uiTimeOutInMillSec.longValue());
                }
                catch (InterruptedException ex)
                {
                    LicenseManagerConfigMap.log("ERROR", ex.getMessage());
                    return LicConstantPvt.LIC_ERROR;
                }
                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };

        // Releases the semaphore after the same range and null-slot checks that the acquire
        // callback applies.
        gfnsmVfunc = new LIC_SM_V_FUNC()
        {

            public NativeLong invoke(final LicNativeLong uiSmID)
            {
                if (null == mSemaList)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (uiSmID.intValue() < 0)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (mSemaList.size() <= uiSmID.intValue())
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                LicMutex semV = mSemaList.get(uiSmID.intValue());
                if (null == semV)
                {
                    return LicConstantPvt.LIC_ERROR;
                }
                semV.release();
                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };

        // Deleting a semaphore nulls its slot so other IDs keep their positions; later acquire or
        // release calls on the deleted ID return LIC_ERROR.
        gfnSmDeletefunc = new LIC_SM_DELETE_FUNC()
        {

            public NativeLong invoke(final LicNativeLong uiSmID)
            {
                if (null == mSemaList)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (uiSmID.intValue() < 0)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if (mSemaList.size() <= uiSmID.intValue())
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                // Deleting an already deleted ID passes the range checks and still returns
                // success.
                mSemaList.set(uiSmID.intValue(), null);
                return LicConstantPvt.LIC_OK_NATIVE;
            }
        };
    }

    /**
     * Updates local LicenseManager Module functions
     */
    private void updateMngrCommModuleFuncs()
    {
        // Copies the native message into a Java array, passes it to the manager's registered
        // sender, and frees the native buffer on every path after the null-pointer check, except
        // on HP-UX Itanium. The sender's int result becomes the native return value.
        gfnManagerSendMsg = new LIC_SEND_MSG_FUNC()
        {
            public NativeLong invoke(final LicNativeLong uiSrcId, final LicNativeLong uiDestId, Pointer pData,
                                     final LicNativeLong uiDataLen)
            {
                LicManagerCommunication licCommunication = LicManagerCommunication.getInstance();
                if (null == pData)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                // The buffer is freed on failure as well, because the caller gives up ownership of
                // pData when it calls send.
                if ((null == uiDataLen) || (null == uiSrcId) || (null == uiDestId))
                {
                    if (!isHP_IA())
                    {
                        gfnFreefunc.invoke(pData);
                    }
                    return LicConstantPvt.LIC_ERROR;
                }

                // The bytes must be copied into a Java array first, because the native buffer is
                // freed before the send call returns.
                byte[] sendBuffer = pData.getByteArray(0, uiDataLen.intValue());
                if ((null == sendBuffer) || (0 >= uiDataLen.longValue()))
                {
                    if (!isHP_IA())
                    {
                        gfnFreefunc.invoke(pData);
                    }
                    return LicConstantPvt.LIC_ERROR;
                }

                LicMessageSenderInterface msgSend = licCommunication.getMsgSendIf();

                // Stays LIC_ERROR when no sender interface is registered with
                // LicManagerCommunication.
                int returnVal = LicConstantPvt.LIC_ERROR.intValue();
                if (null != msgSend)
                {
                    returnVal = msgSend.sendMsg(uiSrcId.longValue(), uiDestId.longValue(), sendBuffer);
                }

                if (!isHP_IA())
                {
                    gfnFreefunc.invoke(pData);
                }

                try
                {
                    // Building a LicNativeLong can throw LicenseException, in which case LIC_ERROR
                    // is returned instead of the sender's code.
                    return new LicNativeLong(returnVal);
                }
                catch (LicenseException e)
                {
                    return LicConstantPvt.LIC_ERROR;
                }
            }

        };

        /* Receive registration is a no-op */
        gfnManagerRegRecvMsg = new LIC_REG_RECV_MSG_FUNC()
        {

            public void invoke(final Pointer pfnRecvFunc)
            {
            }
        };

        // Message buffers come from the tracked allocator, so the free call made by the send
        // callback finds them in mallocPointerList; srcId and destId play no part in the
        // allocation.
        gfnManagerAllocMsg = new LIC_ALLOC_MSG_FUNC()
        {

            public Pointer invoke(final LicNativeLong srcId, final LicNativeLong destId, final LicNativeLong size)
            {
                return gfnMallocfunc.invoke(size);
            }
        };
    }

    /**
     * Updates local LicenseManagerClient Module functions
     */
    private void updateClientCommModuleFuncs()
    {
        // Mirrors the manager send callback, but sends through LicClientCommunication's registered
        // sender: it copies uiDataLen bytes, frees pData on every path after the null check except
        // on HP-UX Itanium, and returns the sender's code.
        gfnClientSendMsg = new LIC_SEND_MSG_FUNC()
        {

            public NativeLong invoke(final LicNativeLong uiSrcId, final LicNativeLong uiDestId, Pointer pData,
                                     final LicNativeLong uiDataLen)
            {
                LicClientCommunication licCommunication = LicClientCommunication.getInstance();
                if (null == pData)
                {
                    return LicConstantPvt.LIC_ERROR;
                }

                if ((null == uiDataLen) || (null == uiSrcId) || (null == uiDestId))
                {
                    if (!isHP_IA())
                    {
                        gfnFreefunc.invoke(pData);
                    }
                    return LicConstantPvt.LIC_ERROR;
                }

                // The copy is taken before the buffer is released further down, which keeps the
                // sent bytes valid after the free.
                byte[] sendBuffer = pData.getByteArray(0, uiDataLen.intValue());
                if ((null == sendBuffer) || (0 >= uiDataLen.longValue()))
                {
                    if (!isHP_IA())
                    {
                        gfnFreefunc.invoke(pData);
                    }
                    return LicConstantPvt.LIC_ERROR;
                }

                LicMessageSenderInterface msgSendIf = licCommunication.getMsgSendIf();

                int returnVal = LicConstantPvt.LIC_ERROR.intValue();
                if (null != msgSendIf)
                {
                    returnVal = msgSendIf.sendMsg(uiSrcId.longValue(), uiDestId.longValue(), sendBuffer);
                }

                if (!isHP_IA())
                {
                    gfnFreefunc.invoke(pData);
                }

                try
                {
                    return new LicNativeLong(returnVal);
                }
                catch (LicenseException e)
                {
                    return LicConstantPvt.LIC_ERROR;
                }
            }

        };

        /* Receive registration is a no-op */
        gfnClientRegRecvMsg = new LIC_REG_RECV_MSG_FUNC()
        {

            public void invoke(final Pointer pfnRecvFunc)
            {
            }
        };

        // Uses the tracked allocator, so the send callback's free later recognises the buffer; a
        // zero or negative size yields null.
        gfnClientAllocMsg = new LIC_ALLOC_MSG_FUNC()
        {

            public Pointer invoke(final LicNativeLong srcId, final LicNativeLong destId, final LicNativeLong size)
            {
                return gfnMallocfunc.invoke(size);
            }
        };

    }

    /**
     * Sets the log implementation when type is 0, otherwise returns the
     * current one.
     * 
     * @param type
     *            0 to set, any other value to get
     * @param logImplement
     *            log implementation to set
     * @see LicDebugCallbackImplement
     * @return null when setting, otherwise the current log implementation
     */
    synchronized public LicDebugCallbackImplement setGetLogImplementation(final int type,
                                                                          LicDebugCallbackImplement logImplement)
    {
        // Storing happens only for type 0; the method is synchronized on the adapter, so a store
        // and a read made through this method never interleave.
        if (0 == type)
        {
            logImplementation = logImplement;
            return null;
        }
        else
        {
            return logImplementation;
        }
    }

    /* HP-UX on Itanium, which JNA's Platform does not name */
    private static boolean isHP_IA()
    {
        // Matches only an os.name exactly equal to "HP-UX" together with an os.arch starting with
        // "IA64"; on that platform the send callbacks leave the message buffer in
        // mallocPointerList.
        return "HP-UX".equals(System.getProperty("os.name")) && System.getProperty("os.arch").startsWith("IA64");
    }
}
