/*
 * Stand-in for the native licence library that com.minolia.license.common.internal.LicLoadLibrary
 * binds through JNA. The real library can't be had; this one exports the functions that 013's
 * code calls (through CLibrary, and the timer handlers LicenseTimerTask looks up by name; JNA
 * binds each when it is first called) and refuses every licence call: each returns LIC_REFUSED,
 * no item is ever granted, nothing is initialised or enabled, and no key, setting or date
 * changes that.
 * The error message functions give the texts of LIC_REFUSED and of the codes the Java side raises.
 */
#include <stdio.h>
#include <string.h>

#define EXPORT __attribute__((visibility("default")))

/* The one answer to every licence call. */
#define LIC_REFUSED 2013266431L

#define ERR_MESSAGE_LEN 512

/* Layout of com.minolia.license.common.internal.LicErrorCodeMap. */
typedef struct {
    long errorCode;
    char errorMessage[ERR_MESSAGE_LEN];
} LicErrorCode;

typedef struct {
    long code;
    const char *message;
} ErrorText;

static const ErrorText ERROR_TEXTS[] = {
    {LIC_REFUSED, "Licence refused: the native licence library is a stand-in that grants nothing"},
    {2013265936L, "Invalid parameter: a value is negative or too large"},
    {2013265937L, "Invalid parameter: a value is missing (null)"},
    {2013265963L, "Resource name must have 1 to 68 characters"},
    {2013265966L, "Resource description must have at most 132 characters"},
    {2013265972L, "Function name must have 1 to 68 characters"},
    {2013265976L, "Function description must have at most 132 characters"},
    {2013265988L, "Item name must have at most 72 characters"},
    {2013266007L, "Licence key file can't be read"},
    {2013266035L, "Licence key file can't be read for verification"},
    {2013266064L, "Simple interface is not initialised"},
    {2013266072L, "Product name must have 1 to 72 characters"},
    {2013266073L, "Version must have 1 to 72 characters"},
    {2013266086L, "More items than the function and resource counts given at init"},
    {2013266180L, "No function or resource is configured"},
    {2013266194L, "Interrupted while waiting for an event"},
};

static void fillErrorMessage(LicErrorCode *err, const char *module)
{
    size_t i;
    if (NULL == err) {
        return;
    }
    for (i = 0; i < sizeof(ERROR_TEXTS) / sizeof(ERROR_TEXTS[0]); i++) {
        if (ERROR_TEXTS[i].code == err->errorCode) {
            snprintf(err->errorMessage, ERR_MESSAGE_LEN, "%s: %s", module, ERROR_TEXTS[i].message);
            return;
        }
    }
    err->errorMessage[0] = '\0';
}

EXPORT void LM_GetErrMessage_ForJava(void *errMap)
{
    fillErrorMessage((LicErrorCode *) errMap, "Manager");
}

EXPORT void LS_GetErrMessage_ForJava(void *apiErrCode)
{
    fillErrorMessage((LicErrorCode *) apiErrCode, "Simple suite");
}

EXPORT long ALM_Enable(void)
{
    return LIC_REFUSED;
}

EXPORT long ALM_Shutdown(void)
{
    return LIC_REFUSED;
}

EXPORT long ALM_Init(void *cfg)
{
    (void) cfg;
    return LIC_REFUSED;
}

EXPORT long ALM_RegisterCallback(long cfg, void *callback)
{
    (void) cfg;
    (void) callback;
    return LIC_REFUSED;
}

EXPORT long ALM_RegisterStaticControlInfo(long itemNumber, void *resourceArray, long functionNumber, void *functionArray)
{
    (void) itemNumber;
    (void) resourceArray;
    (void) functionNumber;
    (void) functionArray;
    return LIC_REFUSED;
}

EXPORT long ALM_SetProductKey(const char *productKey)
{
    (void) productKey;
    return LIC_REFUSED;
}

EXPORT long ALM_GetMachineESN(void *machineId)
{
    (void) machineId;
    return LIC_REFUSED;
}

EXPORT long ALM_GetNELicenseStatus(void *licenseStatus)
{
    (void) licenseStatus;
    return LIC_REFUSED;
}

EXPORT long ALM_GetEmergencyRemainCount(void *emergencyCount)
{
    (void) emergencyCount;
    return LIC_REFUSED;
}

EXPORT long ALM_GetRemainDays(void *day)
{
    (void) day;
    return LIC_REFUSED;
}

EXPORT long ALM_StartEmergency(void)
{
    return LIC_REFUSED;
}

EXPORT long ALM_GetLicenseItemValue(void *number, void *value)
{
    (void) number;
    (void) value;
    return LIC_REFUSED;
}

EXPORT long ALM_ActivateLicenseKey(long status, const char *content, long content_len, void *result)
{
    (void) status;
    (void) content;
    (void) content_len;
    (void) result;
    return LIC_REFUSED;
}

EXPORT long ALM_GenerateHash(const char *inBuf, long inLen, void *outBuf)
{
    (void) inBuf;
    (void) inLen;
    (void) outBuf;
    return LIC_REFUSED;
}

EXPORT long ALM_NotifyLinkStatus(long plsClientId, long status)
{
    (void) plsClientId;
    (void) status;
    return LIC_REFUSED;
}

EXPORT long ALM_VerifyLicenseKey(long firstFlag, const char *licenseKey, void *result)
{
    (void) firstFlag;
    (void) licenseKey;
    (void) result;
    return LIC_REFUSED;
}

EXPORT long ALM_GetRevokeTicket(void *machineId)
{
    (void) machineId;
    return LIC_REFUSED;
}

EXPORT long ALM_GetRevokeTicketList(void *number, void *machineId)
{
    (void) number;
    (void) machineId;
    return LIC_REFUSED;
}

EXPORT long ALM_GenerateRevokeTicket(void *machineId)
{
    (void) machineId;
    return LIC_REFUSED;
}

EXPORT long ALM_GetLicenseKeyInfo(void *licenseKeyInfo, void *number, void *info)
{
    (void) licenseKeyInfo;
    (void) number;
    (void) info;
    return LIC_REFUSED;
}

EXPORT long ALM_GetPermTempLKInfo(void *licenseKeyInfo, void *number, void *info)
{
    (void) licenseKeyInfo;
    (void) number;
    (void) info;
    return LIC_REFUSED;
}

EXPORT long ALM_GetLicenseKeyContent(long firstFlag, const char *licenseKey, void *licenseKeyFileInfo)
{
    (void) firstFlag;
    (void) licenseKey;
    (void) licenseKeyFileInfo;
    return LIC_REFUSED;
}

EXPORT long ALM_GetAllItemFromFeature(const char *feature, void *number, void *licenseKeyItemInfo)
{
    (void) feature;
    (void) number;
    (void) licenseKeyItemInfo;
    return LIC_REFUSED;
}

EXPORT long ALM_GetAllFeature(void *number, void *licFeatureInfo)
{
    (void) number;
    (void) licFeatureInfo;
    return LIC_REFUSED;
}

EXPORT long ALM_GetActiveEvents(void *event)
{
    (void) event;
    return LIC_REFUSED;
}

EXPORT long ALM_SetNotifyFlag(long enableFlag, long lisClientId)
{
    (void) enableFlag;
    (void) lisClientId;
    return LIC_REFUSED;
}

EXPORT long ALM_ProcessCommand(long task, void *handle, void *callback)
{
    (void) task;
    (void) handle;
    (void) callback;
    return LIC_REFUSED;
}

EXPORT long ALC_RegisterCallback(long clientId, void *callback)
{
    (void) clientId;
    (void) callback;
    return LIC_REFUSED;
}

EXPORT long ALM_SetItemSharingStatus(long operatorId, void *itemArray)
{
    (void) operatorId;
    (void) itemArray;
    return LIC_REFUSED;
}

EXPORT long ALM_AddOperator(long operatorId)
{
    (void) operatorId;
    return LIC_REFUSED;
}

EXPORT long ALM_SetOperatorLicense(long operatorId, void *buddyInfo, long isAddHigherVersion, void *operatorItemErrorList)
{
    (void) operatorId;
    (void) buddyInfo;
    (void) isAddHigherVersion;
    (void) operatorItemErrorList;
    return LIC_REFUSED;
}

EXPORT long ALM_RmvOperatorLicense(long operatorId, void *itemArray)
{
    (void) operatorId;
    (void) itemArray;
    return LIC_REFUSED;
}

EXPORT long ALM_RmvOperator(long operatorId)
{
    (void) operatorId;
    return LIC_REFUSED;
}

EXPORT long ALM_GetOperatorItemUsageInfo(long operatorId, void *num, void *itemUsageInfo)
{
    (void) operatorId;
    (void) num;
    (void) itemUsageInfo;
    return LIC_REFUSED;
}

EXPORT long ALM_GetOperatorIdList(void *pNumber, void *pAllOperatorIdBuffer)
{
    (void) pNumber;
    (void) pAllOperatorIdBuffer;
    return LIC_REFUSED;
}

EXPORT long LICMSGHandleMgrMsg(void *lpbData, long uLen)
{
    (void) lpbData;
    (void) uLen;
    return LIC_REFUSED;
}

EXPORT void LMCtrlState_DailyLKVerify(long uTid)
{
    (void) uTid;
}

EXPORT void LMCtrlState_HourlyLKVerify(long uTid)
{
    (void) uTid;
}

EXPORT long LMCmgrInvokeDailySyncTimer(long uTid)
{
    (void) uTid;
    return LIC_REFUSED;
}

EXPORT long LMCmgrReportTimerHandler(long uTid)
{
    (void) uTid;
    return LIC_REFUSED;
}

EXPORT long LCCOMMON_InitTimerHandler(long uTid)
{
    (void) uTid;
    return LIC_REFUSED;
}

EXPORT long LCCOMMON_ReportTimerHandler(long uTid)
{
    (void) uTid;
    return LIC_REFUSED;
}

EXPORT long LIC_SimulatePauseTimer(long timerId)
{
    (void) timerId;
    return LIC_REFUSED;
}

EXPORT long LMINIT_GetMaxFuncCount(void)
{
    return 0;
}

EXPORT long LMINIT_GetMaxResCount(void)
{
    return 0;
}

EXPORT long LMINIT_GetFunCount(void)
{
    return 0;
}

EXPORT long LMINIT_GetResCount(void)
{
    return 0;
}

EXPORT long LMINIT_CheckIsEnabled(void)
{
    return LIC_REFUSED;
}

EXPORT long LMINIT_CheckIsInitialized(void)
{
    return LIC_REFUSED;
}

EXPORT long LCINIT_CheckIsEnabled(void)
{
    return LIC_REFUSED;
}

EXPORT long LCINIT_CheckIsInitialized(void)
{
    return LIC_REFUSED;
}

EXPORT long ALS_RegisterCallback(long cableId, void *cb)
{
    (void) cableId;
    (void) cb;
    return LIC_REFUSED;
}

EXPORT long ALS_Init(void *controlStaticConfigMapInfo)
{
    (void) controlStaticConfigMapInfo;
    return LIC_REFUSED;
}

EXPORT long ALS_Shutdown(void)
{
    return LIC_REFUSED;
}

EXPORT long ALS_SetProductKeyAndEnable(const char *prodKey)
{
    (void) prodKey;
    return LIC_REFUSED;
}

EXPORT long ALS_RegisterStaticControlInfo(long iResNum, void *pResA, long iFuncNum, void *pFuncA)
{
    (void) iResNum;
    (void) pResA;
    (void) iFuncNum;
    (void) pFuncA;
    return LIC_REFUSED;
}

EXPORT long ALS_GetNELicenseStatus(void *enableLicense)
{
    (void) enableLicense;
    return LIC_REFUSED;
}

EXPORT long ALS_GetEmergencyRemainCount(void *count)
{
    (void) count;
    return LIC_REFUSED;
}

EXPORT long ALS_GetRemainDays(void *remainDays)
{
    (void) remainDays;
    return LIC_REFUSED;
}

EXPORT long ALS_StartEmergency(void)
{
    return LIC_REFUSED;
}

EXPORT long ALS_ActivateLicenseKey(long flags, const char *fName, long channelId, void *verifyResult)
{
    (void) flags;
    (void) fName;
    (void) channelId;
    (void) verifyResult;
    return LIC_REFUSED;
}

EXPORT long ALS_GenerateRevokeTicket(void *buff)
{
    (void) buff;
    return LIC_REFUSED;
}

EXPORT long ALS_GetPermTempLKInfo(void *licenseKeyInfo, void *number, void *info)
{
    (void) licenseKeyInfo;
    (void) number;
    (void) info;
    return LIC_REFUSED;
}

EXPORT long ALS_GetRevokeTicket(void *buff)
{
    (void) buff;
    return LIC_REFUSED;
}

EXPORT long ALS_GetRevokeTicketList(void *count, void *buff)
{
    (void) count;
    (void) buff;
    return LIC_REFUSED;
}

EXPORT long ALS_GetActiveEvents(void *activeEvents)
{
    (void) activeEvents;
    return LIC_REFUSED;
}

EXPORT long ALS_SetNotifyFlag(long flag, long channelId)
{
    (void) flag;
    (void) channelId;
    return LIC_REFUSED;
}

EXPORT long ALS_GenerateHash(const char *inBuf, long len, void *outBuf)
{
    (void) inBuf;
    (void) len;
    (void) outBuf;
    return LIC_REFUSED;
}

EXPORT long ALS_GetLicenseItemValue(void *count, void *value)
{
    (void) count;
    (void) value;
    return LIC_REFUSED;
}

EXPORT long ALS_GetAllItemFromFeature(const char *featureName, void *numberOfItems, void *info)
{
    (void) featureName;
    (void) numberOfItems;
    (void) info;
    return LIC_REFUSED;
}

EXPORT long ALS_GetAllFeature(void *number, void *licFeatureInfo)
{
    (void) number;
    (void) licFeatureInfo;
    return LIC_REFUSED;
}

EXPORT long LICCOMM_IsSimpleItfInitialized(void)
{
    return 0; /* 1 would mean initialised */
}

EXPORT long ALM_SetOperatorType(long operatorId, long operatorType)
{
    (void) operatorId;
    (void) operatorType;
    return LIC_REFUSED;
}

EXPORT long ALM_GetPrimaryOperatorId(void *primaryOperatorId)
{
    (void) primaryOperatorId;
    return LIC_REFUSED;
}

EXPORT long ALM_SetStaticAttribute(long type, void *staticAttrib, long attriLen)
{
    (void) type;
    (void) staticAttrib;
    (void) attriLen;
    return LIC_REFUSED;
}

EXPORT long ALS_SetStaticAttribute(long type, void *staticAttrib, long attriLen)
{
    (void) type;
    (void) staticAttrib;
    (void) attriLen;
    return LIC_REFUSED;
}

EXPORT long ALM_StartPeak(void)
{
    return LIC_REFUSED;
}

EXPORT long ALS_StartPeak(void)
{
    return LIC_REFUSED;
}

EXPORT long ALM_StopPeak(void)
{
    return LIC_REFUSED;
}

EXPORT long ALS_StopPeak(void)
{
    return LIC_REFUSED;
}

EXPORT long ALM_SetLogLevel(long logLevel)
{
    (void) logLevel;
    return LIC_REFUSED;
}

EXPORT long ALM_GetTrustInfo(void *trustInfo, void *trsItemData)
{
    (void) trustInfo;
    (void) trsItemData;
    return LIC_REFUSED;
}

EXPORT long ALS_GetTrustInfo(void *trustInfo, void *trsItemData)
{
    (void) trustInfo;
    (void) trsItemData;
    return LIC_REFUSED;
}

EXPORT long ALM_GetLicenseKeyTypeInfo(void *info)
{
    (void) info;
    return LIC_REFUSED;
}

EXPORT long ALS_GetLicenseKeyTypeInfo(void *info)
{
    (void) info;
    return LIC_REFUSED;
}

EXPORT long ALM_CompareLicenseKey(long firstFlag, const char *licenseKey, void *compareResult)
{
    (void) firstFlag;
    (void) licenseKey;
    (void) compareResult;
    return LIC_REFUSED;
}

EXPORT long ALS_CompareLicenseKey(long firstFlag, const char *licenseKey, void *compareResult)
{
    (void) firstFlag;
    (void) licenseKey;
    (void) compareResult;
    return LIC_REFUSED;
}

EXPORT long ALM_GetStaticAttribute(long strType, void *value, void *count)
{
    (void) strType;
    (void) value;
    (void) count;
    return LIC_REFUSED;
}

EXPORT long ALS_GetStaticAttribute(long strType, void *value, void *count)
{
    (void) strType;
    (void) value;
    (void) count;
    return LIC_REFUSED;
}

EXPORT long ALM_GetPeakInfo(void *peakInfo, void *peakItemData)
{
    (void) peakInfo;
    (void) peakItemData;
    return LIC_REFUSED;
}

EXPORT long ALS_GetPeakInfo(void *peakInfo, void *peakItemData)
{
    (void) peakInfo;
    (void) peakItemData;
    return LIC_REFUSED;
}

EXPORT long ALM_GetPermTempItemValue(long count, void *permTempItemValueInfo)
{
    (void) count;
    (void) permTempItemValueInfo;
    return LIC_REFUSED;
}

EXPORT long ALS_GetPermTempItemValue(long count, void *permTempItemValueInfo)
{
    (void) count;
    (void) permTempItemValueInfo;
    return LIC_REFUSED;
}
