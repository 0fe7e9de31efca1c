/*
 * Stand-in for the Windows Native Wifi API (Wlanapi) and a wireless adapter: the layouts below are
 * those JNA 3.4.0 gives the structures of com.huawei.enterprise.wtt.util.jnautil.Wlanapi on Linux
 * (Java char is a 4-byte wchar_t, Java boolean a 4-byte int, except WLAN_BSS_ENTRY's, which is the
 * 1-byte BOOLEAN of the Windows header), so the Java side reads them as declared.
 * Shared by libWlanapi.so and the three helper libraries linked against it.
 */
#ifndef WLANSIM_H
#define WLANSIM_H

#include <stdint.h>
#include <wchar.h>

#define EXPORT __attribute__((visibility("default")))

typedef uint32_t DWORD;

typedef struct {
    uint32_t Data1;
    uint16_t Data2;
    uint16_t Data3;
    uint8_t Data4[8];
} GUID;

/* ApInfoStruct.MGUID: data1 is a NativeLong. */
typedef struct {
    long data1;
    short data2;
    short data3;
    uint8_t data4[8];
} MGUID;

typedef struct {
    uint32_t uSSIDLength;
    uint8_t ucSSID[32];
} DOT11_SSID;

typedef struct {
    GUID InterfaceGuid;
    wchar_t strInterfaceDescription[256];
    int isState;
} WLAN_INTERFACE_INFO;

typedef struct {
    DWORD dwNumberOfItems;
    DWORD dwIndex;
    WLAN_INTERFACE_INFO InterfaceInfo[1];
} WLAN_INTERFACE_INFO_LIST;

typedef struct {
    wchar_t strProfileName[256];
    DOT11_SSID dot11Ssid;
    int dot11BssType;
    uint32_t uNumberOfBssids;
    int bNetworkConnectable;
    int wlanNotConnectableReason;
    uint32_t uNumberOfPhyTypes;
    int dot11PhyTypes[8];
    int bMorePhyTypes;
    int wlanSignalQuality;
    int bSecurityEnabled;
    int dot11DefaultAuthAlgorithm;
    int dot11DefaultCipherAlgorithm;
    DWORD dwFlags;
    DWORD dwReserved;
} WLAN_AVAILABLE_NETWORK;

typedef struct {
    DWORD dwNumberOfItems;
    DWORD dwIndex;
    WLAN_AVAILABLE_NETWORK Network[1];
} WLAN_AVAILABLE_NETWORK_LIST;

typedef struct {
    uint32_t uRateSetLength;
    uint16_t usRateSet[126];
} WLAN_RATE_SET;

typedef struct {
    DOT11_SSID dot11Ssid;
    uint32_t uPhyId;
    uint8_t dot11Bssid[6];
    int dot11BssType;
    int dot11BssPhyType;
    int32_t lRssi;
    uint32_t uLinkQuality;
    uint8_t bInRegDomain; /* BOOLEAN */
    uint16_t usBeaconPeriod;
    uint64_t ullTimestamp;
    uint64_t ullHostTimestamp;
    uint16_t usCapabilityInformation;
    uint32_t ulChCenterFrequency;
    WLAN_RATE_SET wlanRateSet;
    uint32_t ulIeOffset;
    uint32_t ulIeSize;
} WLAN_BSS_ENTRY;

typedef struct {
    DWORD dwTotalSize;
    DWORD dwNumberOfItems;
    WLAN_BSS_ENTRY wlanBssEntries[1];
} WLAN_BSS_LIST;

typedef struct {
    int wlanConnectionMode;
    const wchar_t *strProfile;
    DOT11_SSID *pDot11Ssid;
    void *pDesiredBssidList;
    int dot11BssType;
    DWORD dwFlags;
} WLAN_CONNECTION_PARAMETERS;

typedef struct {
    DOT11_SSID dot11Ssid;
    int dot11BssType;
    uint8_t dot11Bssid[6];
    int dot11PhyType;
    uint32_t uDot11PhyIndex;
    uint32_t wlanSignalQuality;
    uint32_t ulRxRate;
    uint32_t ulTxRate;
} WLAN_ASSOCIATION_ATTRIBUTES;

typedef struct {
    int bSecurityEnabled;
    int bOneXEnabled;
    int dot11AuthAlgorithm;
    int dot11CipherAlgorithm;
} WLAN_SECURITY_ATTRIBUTES;

typedef struct {
    int isState;
    int wlanConnectionMode;
    wchar_t strProfileName[256];
    WLAN_ASSOCIATION_ATTRIBUTES wlanAssociationAttributes;
    WLAN_SECURITY_ATTRIBUTES wlanSecurityAttributes;
} WLAN_CONNECTION_ATTRIBUTES;

/* WLAN_NOTIFICATION_DATA; WlanNotifCallbackImpl reads dwDataSize bytes from offset 28. */
typedef struct {
    DWORD NotificationSource;
    DWORD NotificationCode;
    GUID InterfaceGuid;
    DWORD dwDataSize;
    void *pData;
    uint8_t payload[64];
} WLAN_NOTIFICATION_DATA;

typedef void (*WLAN_NOTIFICATION_CALLBACK)(WLAN_NOTIFICATION_DATA *data, void *context);

/* What the helper libraries ask of the simulated adapter. */
typedef struct {
    int connected;
    char ssid[33];
    uint8_t bssid[6];
    int rssi;
    char ip[16];
    long leaseObtained;
    long leaseSeconds;
} SIM_LINK;

EXPORT int wlansim_is_handle(void *handle);
EXPORT int wlansim_is_adapter(long data1, int data2, int data3, const uint8_t *data4);
EXPORT const char *wlansim_adapter_name(void);
EXPORT void wlansim_link(SIM_LINK *link);
EXPORT int wlansim_renew(void);

#endif
