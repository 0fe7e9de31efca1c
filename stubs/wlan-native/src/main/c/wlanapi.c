/*
 * Stand-in for the Windows Native Wifi API (Wlanapi.dll) and the wireless adapter behind it, loaded
 * by JNA as "Wlanapi" (libWlanapi.so). It exports the functions that WlanapiProxy declares and
 * simulates one adapter that sees a few access points whose signal changes over time:
 *   WTT-Office  two BSSs (channels 1 and 6), WPA2-AES, key "office1234"; their signals swap every
 *               half period, so a connected client roams between them.
 *   WTT-Guest   open, channel 11; strong at first, its signal fades out of reach once a double
 *               period, so a connected client loses the link.
 *   WTT-Lab5G   WPA-TKIP, channel 36 (40 MHz), key "lab5g1234"; steady.
 *   Neighbor-Net WPA2-AES, channel 2, weak; an interferer that nobody connects to.
 * The period is WLANSIM_PERIOD seconds (default 40), counted from the moment the library is loaded.
 * Profiles, connect (checked against the access point's security and key), disconnect, roaming and
 * link loss raise the ACM/MSM notifications that Windows raises, on a thread of their own.
 * The link state is also written to WLANSIM_STATE (default /tmp/wlansim.state) for the ipconfig
 * stand-in.
 */
#include "wlansim.h"

#include <math.h>
#include <stddef.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define ERROR_SUCCESS 0
#define ERROR_INVALID_HANDLE 6
#define ERROR_NOT_SUPPORTED 50
#define ERROR_INVALID_PARAMETER 87
#define ERROR_NOT_FOUND 1168
#define ERROR_BAD_PROFILE 1206
#define ERROR_INVALID_STATE 5023

#define SRC_ACM 0x08
#define SRC_MSM 0x10

/* wlan_notification_acm_* and wlan_notification_msm_* codes */
#define ACM_CONNECTION_START 9
#define ACM_CONNECTION_COMPLETE 10
#define ACM_CONNECTION_ATTEMPT_FAIL 11
#define ACM_DISCONNECTING 20
#define ACM_DISCONNECTED 21
#define MSM_ASSOCIATING 1
#define MSM_ASSOCIATED 2
#define MSM_AUTHENTICATING 3
#define MSM_CONNECTED 4
#define MSM_ROAMING_START 5
#define MSM_ROAMING_END 6
#define MSM_DISASSOCIATING 9
#define MSM_DISCONNECTED 10

/* WLAN_INTERFACE_STATE */
#define IS_CONNECTED 1
#define IS_DISCONNECTED 4
#define IS_ASSOCIATING 5

#define REACH_DBM (-92)
#define LOSS_DBM (-88)
#define ROAM_HYSTERESIS_DB 6
#define LEASE_SECONDS 3600

enum model { ROAM_A, ROAM_B, FADING, STEADY, WEAK };

typedef struct {
    const char *ssid;
    uint8_t bssid[6];
    uint32_t freqKhz;
    int auth;
    int cipher;
    const char *key;
    enum model model;
    int wide;
} SIM_AP;

static const SIM_AP APS[] = {
    {"WTT-Office", {0x02, 0x57, 0x54, 0x00, 0x00, 0x01}, 2412000, 7, 4, "office1234", ROAM_A, 0},
    {"WTT-Office", {0x02, 0x57, 0x54, 0x00, 0x00, 0x02}, 2437000, 7, 4, "office1234", ROAM_B, 0},
    {"WTT-Guest", {0x02, 0x57, 0x54, 0x00, 0x00, 0x03}, 2462000, 1, 0, "", FADING, 0},
    {"WTT-Lab5G", {0x02, 0x57, 0x54, 0x00, 0x00, 0x04}, 5180000, 4, 2, "lab5g1234", STEADY, 1},
    {"Neighbor-Net", {0x02, 0x57, 0x54, 0x00, 0x00, 0x05}, 2417000, 7, 4, "neighbor-secret", WEAK, 0},
};
#define AP_COUNT ((int) (sizeof(APS) / sizeof(APS[0])))

static const GUID ADAPTER_GUID = {0x3F2A6C51, 0x7D1E, 0x4B8A, {0x9C, 0x55, 0x02, 0x57, 0x54, 0x54, 0x00, 0x01}};
static const char ADAPTER_NAME[] = "WTT Simulated 802.11n Wireless Adapter";
static const char ADAPTER_MAC[] = "02-57-54-54-00-01";
static const char ADAPTER_IP[] = "127.0.0.2";

#define MAX_HANDLES 64
#define MAX_PROFILES 16

typedef struct {
    int open;
    WLAN_NOTIFICATION_CALLBACK callback;
    void *context;
    DWORD sources;
} HANDLE_SLOT;

typedef struct {
    char name[257];
    char ssid[33];
    int auth;
    int cipher;
    char key[65];
} PROFILE;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_mutex_t notifyLock = PTHREAD_MUTEX_INITIALIZER;
static HANDLE_SLOT handles[MAX_HANDLES];
static PROFILE profiles[MAX_PROFILES];
static struct timespec loadTime;
static double period = 40.0;
static int state = IS_DISCONNECTED;
static int currentAp = -1;
static char currentProfile[257];
static long leaseObtained;
static unsigned generation;
static pthread_t monitor;
static int monitorStarted;

/* ---------- time and signal ---------- */

static double elapsed(void)
{
    struct timespec now;
    clock_gettime(CLOCK_MONOTONIC, &now);
    return (double) (now.tv_sec - loadTime.tv_sec) + (now.tv_nsec - loadTime.tv_nsec) / 1e9;
}

static void sleepMs(long ms)
{
    struct timespec ts = {ms / 1000, (ms % 1000) * 1000000L};
    nanosleep(&ts, NULL);
}

/* +-2 dB of fading that changes every half second, the same for everybody who asks. */
static int jitter(int ap, double t)
{
    uint32_t x = (uint32_t) (ap + 1) * 2654435761u ^ (uint32_t) (t * 2);
    x ^= x >> 13;
    x *= 0x5bd1e995u;
    x ^= x >> 15;
    return (int) (x % 5) - 2;
}

static int rssiAt(int ap, double t)
{
    double w = 2 * M_PI * t / period;
    double dbm;
    switch (APS[ap].model) {
    case ROAM_A: dbm = -58 + 17 * cos(w); break;
    case ROAM_B: dbm = -58 - 17 * cos(w); break;
    case FADING: dbm = -66 + 28 * cos(w / 2); break;
    case STEADY: dbm = -62 + 3 * sin(2 * w); break;
    default: dbm = -80 + 4 * sin(w); break;
    }
    return (int) lround(dbm) + jitter(ap, t);
}

static int quality(int rssi)
{
    int q = 2 * (rssi + 100);
    return q < 0 ? 0 : (q > 100 ? 100 : q);
}

static int channelOf(uint32_t freqKhz)
{
    return freqKhz > 5000000 ? (int) (freqKhz - 5000000) / 5000 : (int) (freqKhz - 2407000) / 5000;
}

/* ---------- helpers ---------- */

static int slotOf(void *handle)
{
    uintptr_t v = (uintptr_t) handle;
    if (v < 0x5701 || v >= 0x5701 + MAX_HANDLES || !handles[v - 0x5701].open) {
        return -1;
    }
    return (int) (v - 0x5701);
}

static int isAdapter(const GUID *g)
{
    return g != NULL && memcmp(g, &ADAPTER_GUID, sizeof(GUID)) == 0;
}

static void toWide(wchar_t *dst, const char *src, size_t max)
{
    size_t i;
    for (i = 0; i + 1 < max && src[i]; i++) {
        dst[i] = (unsigned char) src[i];
    }
    dst[i] = 0;
}

static void fromWide(char *dst, const wchar_t *src, size_t max)
{
    size_t i;
    for (i = 0; src != NULL && i + 1 < max && src[i]; i++) {
        dst[i] = src[i] < 128 ? (char) src[i] : '?';
    }
    dst[i] = 0;
}

static void setSsid(DOT11_SSID *s, const char *ssid)
{
    s->uSSIDLength = (uint32_t) strlen(ssid);
    memcpy(s->ucSSID, ssid, s->uSSIDLength);
}

static PROFILE *findProfile(const char *name)
{
    for (int i = 0; i < MAX_PROFILES; i++) {
        if (profiles[i].name[0] && strcmp(profiles[i].name, name) == 0) {
            return &profiles[i];
        }
    }
    return NULL;
}

/* Writes the link for the ipconfig stand-in; called with lock held. */
static void writeState(void)
{
    const char *path = getenv("WLANSIM_STATE");
    FILE *f = fopen(path ? path : "/tmp/wlansim.state", "w");
    if (f == NULL) {
        return;
    }
    fprintf(f, "description=%s\nmac=%s\n", ADAPTER_NAME, ADAPTER_MAC);
    if (state == IS_CONNECTED) {
        fprintf(f, "ssid=%s\nip=%s\nlease_obtained=%ld\nlease_expires=%ld\n", APS[currentAp].ssid,
                ADAPTER_IP, leaseObtained, leaseObtained + LEASE_SECONDS);
    }
    fclose(f);
}

/* Raises one notification to every handle registered for its source. */
static void notify(DWORD source, DWORD code)
{
    WLAN_NOTIFICATION_DATA data;
    memset(&data, 0, sizeof(data));
    data.NotificationSource = source;
    data.NotificationCode = code;
    data.InterfaceGuid = ADAPTER_GUID;
    pthread_mutex_lock(&notifyLock);
    for (int i = 0; i < MAX_HANDLES; i++) {
        pthread_mutex_lock(&lock);
        WLAN_NOTIFICATION_CALLBACK cb = handles[i].open && (handles[i].sources & source) ? handles[i].callback : NULL;
        void *ctx = handles[i].context;
        pthread_mutex_unlock(&lock);
        if (cb != NULL) {
            cb(&data, ctx);
        }
    }
    pthread_mutex_unlock(&notifyLock);
}

/* ---------- the adapter's own life: roaming and link loss ---------- */

static void *monitorLoop(void *unused)
{
    (void) unused;
    for (;;) {
        sleepMs(500);
        double t = elapsed();
        pthread_mutex_lock(&lock);
        if (state != IS_CONNECTED) {
            pthread_mutex_unlock(&lock);
            continue;
        }
        int cur = currentAp;
        int curRssi = rssiAt(cur, t);
        int best = -1;
        for (int i = 0; i < AP_COUNT; i++) {
            if (i != cur && strcmp(APS[i].ssid, APS[cur].ssid) == 0
                    && (best < 0 || rssiAt(i, t) > rssiAt(best, t))) {
                best = i;
            }
        }
        int bestRssi = best < 0 ? -127 : rssiAt(best, t);
        unsigned gen = generation;
        if (bestRssi > curRssi + ROAM_HYSTERESIS_DB && bestRssi > LOSS_DBM) {
            pthread_mutex_unlock(&lock);
            notify(SRC_MSM, MSM_ROAMING_START);
            /* re-association takes longer the weaker the new signal is */
            sleepMs(40 + (-40 - bestRssi) * 2);
            pthread_mutex_lock(&lock);
            if (gen == generation && state == IS_CONNECTED) {
                currentAp = best;
                writeState();
            }
            pthread_mutex_unlock(&lock);
            notify(SRC_MSM, MSM_ASSOCIATING);
            notify(SRC_MSM, MSM_ASSOCIATED);
            notify(SRC_MSM, MSM_ROAMING_END);
        } else if (curRssi < LOSS_DBM) {
            generation++;
            state = IS_DISCONNECTED;
            currentAp = -1;
            writeState();
            pthread_mutex_unlock(&lock);
            notify(SRC_MSM, MSM_DISCONNECTED);
            notify(SRC_ACM, ACM_DISCONNECTED);
        } else {
            pthread_mutex_unlock(&lock);
        }
    }
    return NULL;
}

__attribute__((constructor)) static void init(void)
{
    const char *p = getenv("WLANSIM_PERIOD");
    clock_gettime(CLOCK_MONOTONIC, &loadTime);
    if (p != NULL && atof(p) > 0) {
        period = atof(p);
    }
}

/* ---------- exported to the helper libraries ---------- */

EXPORT int wlansim_is_handle(void *handle)
{
    pthread_mutex_lock(&lock);
    int ok = slotOf(handle) >= 0;
    pthread_mutex_unlock(&lock);
    return ok;
}

EXPORT int wlansim_is_adapter(long data1, int data2, int data3, const uint8_t *data4)
{
    GUID g = {(uint32_t) data1, (uint16_t) data2, (uint16_t) data3, {0}};
    memcpy(g.Data4, data4, 8);
    return isAdapter(&g);
}

EXPORT const char *wlansim_adapter_name(void)
{
    return ADAPTER_NAME;
}

EXPORT void wlansim_link(SIM_LINK *link)
{
    memset(link, 0, sizeof(*link));
    pthread_mutex_lock(&lock);
    if (state == IS_CONNECTED) {
        link->connected = 1;
        strcpy(link->ssid, APS[currentAp].ssid);
        memcpy(link->bssid, APS[currentAp].bssid, 6);
        link->rssi = rssiAt(currentAp, elapsed());
        strcpy(link->ip, ADAPTER_IP);
        link->leaseObtained = leaseObtained;
        link->leaseSeconds = LEASE_SECONDS;
    }
    pthread_mutex_unlock(&lock);
}

/* A DHCP request/acknowledge over the current link: four frames whose air time grows as the
 * signal weakens. Returns the milliseconds it took, or -1 without a link. */
EXPORT int wlansim_renew(void)
{
    SIM_LINK link;
    wlansim_link(&link);
    if (!link.connected) {
        return -1;
    }
    int ms = 4 * (2 + (-40 - link.rssi) / 4) + jitter(7, elapsed()) + 2;
    sleepMs(ms);
    pthread_mutex_lock(&lock);
    if (state == IS_CONNECTED) {
        leaseObtained = (long) time(NULL);
        writeState();
    }
    pthread_mutex_unlock(&lock);
    return ms;
}

/* ---------- Wlanapi ---------- */

EXPORT DWORD WlanOpenHandle(DWORD clientVersion, void *reserved, DWORD *negotiatedVersion, void **clientHandle)
{
    (void) reserved;
    if (clientHandle == NULL || clientVersion < 1) {
        return ERROR_INVALID_PARAMETER;
    }
    pthread_mutex_lock(&lock);
    if (!monitorStarted) {
        monitorStarted = pthread_create(&monitor, NULL, monitorLoop, NULL) == 0;
    }
    for (int i = 0; i < MAX_HANDLES; i++) {
        if (!handles[i].open) {
            memset(&handles[i], 0, sizeof(HANDLE_SLOT));
            handles[i].open = 1;
            *clientHandle = (void *) (uintptr_t) (0x5701 + i);
            if (negotiatedVersion != NULL) {
                *negotiatedVersion = 2;
            }
            pthread_mutex_unlock(&lock);
            return ERROR_SUCCESS;
        }
    }
    pthread_mutex_unlock(&lock);
    return 8; /* ERROR_NOT_ENOUGH_MEMORY */
}

EXPORT DWORD WlanCloseHandle(void *clientHandle, void *reserved)
{
    (void) reserved;
    pthread_mutex_lock(&lock);
    int slot = slotOf(clientHandle);
    if (slot >= 0) {
        handles[slot].open = 0;
    }
    pthread_mutex_unlock(&lock);
    return slot >= 0 ? ERROR_SUCCESS : ERROR_INVALID_HANDLE;
}

EXPORT void WlanFreeMemory(void *memory)
{
    free(memory);
}

EXPORT DWORD WlanEnumInterfaces(void *clientHandle, void *reserved, WLAN_INTERFACE_INFO_LIST **list)
{
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (list == NULL) {
        return ERROR_INVALID_PARAMETER;
    }
    WLAN_INTERFACE_INFO_LIST *l = calloc(1, sizeof(WLAN_INTERFACE_INFO_LIST));
    l->dwNumberOfItems = 1;
    l->InterfaceInfo[0].InterfaceGuid = ADAPTER_GUID;
    toWide(l->InterfaceInfo[0].strInterfaceDescription, ADAPTER_NAME, 256);
    pthread_mutex_lock(&lock);
    l->InterfaceInfo[0].isState = state;
    pthread_mutex_unlock(&lock);
    *list = l;
    return ERROR_SUCCESS;
}

EXPORT DWORD WlanScan(void *clientHandle, const GUID *guid, const DOT11_SSID *ssid, void *ieData, void *reserved)
{
    (void) ssid;
    (void) ieData;
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    /* the simulated radio always holds a fresh picture; the scan only has to be accepted */
    return isAdapter(guid) ? ERROR_SUCCESS : ERROR_INVALID_PARAMETER;
}

/* Information elements of one BSS: SSID, rates, DS, HT capabilities, HT operation, security,
 * extended capabilities. */
static size_t buildIes(int ap, uint8_t *out)
{
    const SIM_AP *a = &APS[ap];
    size_t n = 0;
    size_t len = strlen(a->ssid);
    int ch = channelOf(a->freqKhz);
    out[n++] = 0;
    out[n++] = (uint8_t) len;
    memcpy(out + n, a->ssid, len);
    n += len;
    static const uint8_t rates24[] = {0x82, 0x84, 0x8b, 0x96, 0x0c, 0x12, 0x18, 0x24};
    static const uint8_t rates5[] = {0x8c, 0x12, 0x98, 0x24, 0xb0, 0x48, 0x60, 0x6c};
    out[n++] = 1;
    out[n++] = 8;
    memcpy(out + n, a->freqKhz > 5000000 ? rates5 : rates24, 8);
    n += 8;
    out[n++] = 3;
    out[n++] = 1;
    out[n++] = (uint8_t) ch;
    out[n++] = 45;
    out[n++] = 26;
    memset(out + n, 0, 26);
    out[n] = (uint8_t) (0x20 | (a->wide ? 0x42 : 0));
    out[n + 3] = 0xff;
    out[n + 4] = 0xff;
    n += 26;
    out[n++] = 61;
    out[n++] = 22;
    memset(out + n, 0, 22);
    out[n] = (uint8_t) ch;
    out[n + 1] = a->wide ? 0x05 : 0x00;
    n += 22;
    if (a->auth == 7) {
        static const uint8_t rsn[] = {48, 20, 1, 0, 0x00, 0x0f, 0xac, 4, 1, 0, 0x00, 0x0f, 0xac, 4,
                                      1, 0, 0x00, 0x0f, 0xac, 2, 0, 0};
        memcpy(out + n, rsn, sizeof(rsn));
        n += sizeof(rsn);
    } else if (a->auth == 4) {
        static const uint8_t wpa[] = {221, 22, 0x00, 0x50, 0xf2, 1, 1, 0, 0x00, 0x50, 0xf2, 2, 1, 0,
                                      0x00, 0x50, 0xf2, 2, 1, 0, 0x00, 0x50, 0xf2, 2};
        memcpy(out + n, wpa, sizeof(wpa));
        n += sizeof(wpa);
    }
    static const uint8_t extCap[] = {127, 8, 0x04, 0, 0, 0, 0, 0, 0, 0x40};
    memcpy(out + n, extCap, sizeof(extCap));
    return n + sizeof(extCap);
}

EXPORT DWORD WlanGetNetworkBssList(void *clientHandle, const GUID *guid, const DOT11_SSID *ssid, int bssType,
        int securityEnabled, void *reserved, WLAN_BSS_LIST **list)
{
    (void) bssType;
    (void) securityEnabled;
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (!isAdapter(guid) || list == NULL) {
        return ERROR_INVALID_PARAMETER;
    }
    double t = elapsed();
    int visible[AP_COUNT];
    int count = 0;
    for (int i = 0; i < AP_COUNT; i++) {
        if (rssiAt(i, t) >= REACH_DBM && (ssid == NULL || ssid->uSSIDLength == 0
                || (ssid->uSSIDLength == strlen(APS[i].ssid) && memcmp(ssid->ucSSID, APS[i].ssid, ssid->uSSIDLength) == 0))) {
            visible[count++] = i;
        }
    }
    size_t head = offsetof(WLAN_BSS_LIST, wlanBssEntries) + (count ? count : 1) * sizeof(WLAN_BSS_ENTRY);
    WLAN_BSS_LIST *l = calloc(1, head + count * 160);
    uint8_t *base = (uint8_t *) l;
    size_t ieAt = head;
    struct timespec now;
    clock_gettime(CLOCK_REALTIME, &now);
    uint64_t fileTime = ((uint64_t) now.tv_sec + 11644473600ULL) * 10000000ULL + (uint64_t) now.tv_nsec / 100;
    for (int k = 0; k < count; k++) {
        int i = visible[k];
        WLAN_BSS_ENTRY *e = &l->wlanBssEntries[k];
        setSsid(&e->dot11Ssid, APS[i].ssid);
        memcpy(e->dot11Bssid, APS[i].bssid, 6);
        e->dot11BssType = 1;
        e->dot11BssPhyType = 7;
        e->lRssi = rssiAt(i, t);
        e->uLinkQuality = (uint32_t) quality(e->lRssi);
        e->bInRegDomain = 1;
        e->usBeaconPeriod = 100;
        e->ullTimestamp = (uint64_t) ((t + 3600.0 * (i + 1)) * 1e6);
        e->ullHostTimestamp = fileTime;
        e->usCapabilityInformation = (uint16_t) (0x0401 | (APS[i].auth != 1 ? 0x0010 : 0));
        e->ulChCenterFrequency = APS[i].freqKhz;
        uint8_t *ies = base + ieAt;
        size_t ieLen = buildIes(i, ies);
        /* supported rates from the rates IE, with the basic-rate flag in the high byte */
        e->wlanRateSet.uRateSetLength = 8 * sizeof(uint16_t);
        for (int r = 0; r < 8; r++) {
            uint8_t v = ies[2 + strlen(APS[i].ssid) + 2 + r];
            e->wlanRateSet.usRateSet[r] = (uint16_t) ((v & 0x80) ? 0x8000 | (v & 0x7f) : v);
        }
        e->ulIeOffset = (uint32_t) (ieAt - (offsetof(WLAN_BSS_LIST, wlanBssEntries) + k * sizeof(WLAN_BSS_ENTRY)));
        e->ulIeSize = (uint32_t) ieLen;
        ieAt += ieLen;
    }
    l->dwNumberOfItems = (DWORD) count;
    l->dwTotalSize = (DWORD) ieAt;
    *list = l;
    return ERROR_SUCCESS;
}

EXPORT DWORD WlanGetAvailableNetworkList(void *clientHandle, const GUID *guid, DWORD flags, void *reserved,
        WLAN_AVAILABLE_NETWORK_LIST **list)
{
    (void) flags;
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (!isAdapter(guid) || list == NULL) {
        return ERROR_INVALID_PARAMETER;
    }
    double t = elapsed();
    WLAN_AVAILABLE_NETWORK_LIST *l = calloc(1, sizeof(WLAN_AVAILABLE_NETWORK_LIST) + AP_COUNT * sizeof(WLAN_AVAILABLE_NETWORK));
    pthread_mutex_lock(&lock);
    for (int i = 0; i < AP_COUNT; i++) {
        int rssi = rssiAt(i, t);
        if (rssi < REACH_DBM) {
            continue;
        }
        WLAN_AVAILABLE_NETWORK *n = NULL;
        for (DWORD k = 0; k < l->dwNumberOfItems; k++) {
            if (l->Network[k].dot11Ssid.uSSIDLength == strlen(APS[i].ssid)
                    && memcmp(l->Network[k].dot11Ssid.ucSSID, APS[i].ssid, strlen(APS[i].ssid)) == 0) {
                n = &l->Network[k];
            }
        }
        if (n == NULL) {
            n = &l->Network[l->dwNumberOfItems++];
            setSsid(&n->dot11Ssid, APS[i].ssid);
            n->dot11BssType = 1;
            n->bNetworkConnectable = 1;
            n->uNumberOfPhyTypes = 1;
            n->dot11PhyTypes[0] = 7;
            n->bSecurityEnabled = APS[i].auth != 1;
            n->dot11DefaultAuthAlgorithm = APS[i].auth;
            n->dot11DefaultCipherAlgorithm = APS[i].cipher;
            for (int p = 0; p < MAX_PROFILES; p++) {
                if (profiles[p].name[0] && strcmp(profiles[p].ssid, APS[i].ssid) == 0) {
                    toWide(n->strProfileName, profiles[p].name, 256);
                    n->dwFlags |= 2; /* WLAN_AVAILABLE_NETWORK_HAS_PROFILE */
                }
            }
        }
        n->uNumberOfBssids++;
        if (quality(rssi) > n->wlanSignalQuality) {
            n->wlanSignalQuality = quality(rssi);
        }
        if (state == IS_CONNECTED && currentAp == i) {
            n->dwFlags |= 1; /* WLAN_AVAILABLE_NETWORK_CONNECTED */
        }
    }
    pthread_mutex_unlock(&lock);
    *list = l;
    return ERROR_SUCCESS;
}

EXPORT DWORD WlanQueryInterface(void *clientHandle, const GUID *guid, int opCode, void *reserved, DWORD *dataSize,
        void **data, int *opcodeValueType)
{
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (!isAdapter(guid) || dataSize == NULL || data == NULL) {
        return ERROR_INVALID_PARAMETER;
    }
    if (opcodeValueType != NULL) {
        *opcodeValueType = 0; /* wlan_opcode_value_type_query_only */
    }
    pthread_mutex_lock(&lock);
    int st = state;
    int ap = currentAp;
    pthread_mutex_unlock(&lock);
    if (opCode == 6 || opCode == 8 || opCode == 0x10000102) {
        if (opCode != 6 && st != IS_CONNECTED) {
            return ERROR_INVALID_STATE;
        }
        int *v = malloc(sizeof(int));
        *v = opCode == 6 ? st : (opCode == 8 ? channelOf(APS[ap].freqKhz) : rssiAt(ap, elapsed()));
        *dataSize = sizeof(int);
        *data = v;
        return ERROR_SUCCESS;
    }
    if (opCode != 7) {
        return ERROR_NOT_SUPPORTED;
    }
    if (st != IS_CONNECTED) {
        return ERROR_INVALID_STATE;
    }
    WLAN_CONNECTION_ATTRIBUTES *a = calloc(1, sizeof(WLAN_CONNECTION_ATTRIBUTES));
    a->isState = IS_CONNECTED;
    pthread_mutex_lock(&lock);
    toWide(a->strProfileName, currentProfile, 256);
    pthread_mutex_unlock(&lock);
    setSsid(&a->wlanAssociationAttributes.dot11Ssid, APS[ap].ssid);
    a->wlanAssociationAttributes.dot11BssType = 1;
    memcpy(a->wlanAssociationAttributes.dot11Bssid, APS[ap].bssid, 6);
    a->wlanAssociationAttributes.dot11PhyType = 7;
    a->wlanAssociationAttributes.wlanSignalQuality = (uint32_t) quality(rssiAt(ap, elapsed()));
    a->wlanAssociationAttributes.ulRxRate = a->wlanAssociationAttributes.ulTxRate = APS[ap].wide ? 300000 : 144000;
    a->wlanSecurityAttributes.bSecurityEnabled = APS[ap].auth != 1;
    a->wlanSecurityAttributes.dot11AuthAlgorithm = APS[ap].auth;
    a->wlanSecurityAttributes.dot11CipherAlgorithm = APS[ap].cipher;
    *dataSize = sizeof(WLAN_CONNECTION_ATTRIBUTES);
    *data = a;
    return ERROR_SUCCESS;
}

/* Text of the first <tag>...</tag> after from, with the XML entities the profile writer uses. */
static int xmlText(const char *xml, const char *from, const char *tag, char *out, size_t max)
{
    char open[48];
    char close[48];
    snprintf(open, sizeof(open), "<%s>", tag);
    snprintf(close, sizeof(close), "</%s>", tag);
    const char *s = strstr(from ? from : xml, open);
    const char *e = s ? strstr(s, close) : NULL;
    if (e == NULL) {
        return 0;
    }
    s += strlen(open);
    size_t n = 0;
    while (s < e && n + 1 < max) {
        static const char *ent[][2] = {{"&amp;", "&"}, {"&lt;", "<"}, {"&gt;", ">"}, {"&quot;", "\""}, {"&apos;", "'"}};
        int hit = 0;
        for (int k = 0; k < 5 && !hit; k++) {
            if (strncmp(s, ent[k][0], strlen(ent[k][0])) == 0) {
                out[n++] = ent[k][1][0];
                s += strlen(ent[k][0]);
                hit = 1;
            }
        }
        if (!hit) {
            out[n++] = *s++;
        }
    }
    out[n] = 0;
    return 1;
}

static int authCode(const char *s)
{
    static const char *names[] = {"", "open", "shared", "WPA", "WPAPSK", "WPANONE", "WPA2", "WPA2PSK"};
    for (int i = 1; i < 8; i++) {
        if (strcmp(s, names[i]) == 0) {
            return i;
        }
    }
    return -1;
}

static int cipherCode(const char *s)
{
    if (strcmp(s, "none") == 0) return 0;
    if (strcmp(s, "TKIP") == 0) return 2;
    if (strcmp(s, "AES") == 0) return 4;
    if (strcmp(s, "WEP") == 0) return 0x101;
    return -1;
}

EXPORT DWORD WlanSetProfile(void *clientHandle, const GUID *guid, DWORD flags, const wchar_t *profileXml,
        const void *allUserProfileSecurity, int overwrite, void *reserved, DWORD *reasonCode)
{
    (void) flags;
    (void) allUserProfileSecurity;
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (!isAdapter(guid) || profileXml == NULL) {
        return ERROR_INVALID_PARAMETER;
    }
    size_t len = wcslen(profileXml) + 1;
    char *xml = malloc(len);
    fromWide(xml, profileXml, len);
    PROFILE p;
    char auth[32] = "";
    char cipher[32] = "";
    memset(&p, 0, sizeof(p));
    const char *ssidTag = strstr(xml, "<SSID>");
    int ok = xmlText(xml, NULL, "name", p.name, sizeof(p.name)) && ssidTag != NULL
            && xmlText(xml, ssidTag, "name", p.ssid, sizeof(p.ssid))
            && xmlText(xml, NULL, "authentication", auth, sizeof(auth))
            && xmlText(xml, NULL, "encryption", cipher, sizeof(cipher));
    xmlText(xml, NULL, "keyMaterial", p.key, sizeof(p.key));
    free(xml);
    p.auth = authCode(auth);
    p.cipher = cipherCode(cipher);
    if (reasonCode != NULL) {
        *reasonCode = 0;
    }
    if (!ok || p.name[0] == 0 || p.auth < 0 || p.cipher < 0) {
        if (reasonCode != NULL) {
            *reasonCode = 0x80000 + 1; /* WLAN_REASON_CODE_INVALID_PROFILE_SCHEMA range */
        }
        return ERROR_BAD_PROFILE;
    }
    pthread_mutex_lock(&lock);
    PROFILE *slot = findProfile(p.name);
    if (slot != NULL && !overwrite) {
        pthread_mutex_unlock(&lock);
        return 183; /* ERROR_ALREADY_EXISTS */
    }
    for (int i = 0; slot == NULL && i < MAX_PROFILES; i++) {
        if (!profiles[i].name[0]) {
            slot = &profiles[i];
        }
    }
    if (slot != NULL) {
        *slot = p;
    }
    pthread_mutex_unlock(&lock);
    return slot != NULL ? ERROR_SUCCESS : 8;
}

EXPORT DWORD WlanGetProfile(void *clientHandle, const GUID *guid, const wchar_t *profileName, void *reserved,
        wchar_t **profileXml, int flags, int grantedAccess)
{
    (void) reserved;
    (void) flags;
    (void) grantedAccess;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (!isAdapter(guid) || profileName == NULL || profileXml == NULL) {
        return ERROR_INVALID_PARAMETER;
    }
    char name[257];
    char xml[1024];
    fromWide(name, profileName, sizeof(name));
    pthread_mutex_lock(&lock);
    PROFILE *p = findProfile(name);
    if (p != NULL) {
        snprintf(xml, sizeof(xml), "<?xml version=\"1.0\"?><WLANProfile><name>%s</name><SSIDConfig><SSID><name>%s</name>"
                 "</SSID></SSIDConfig><MSM><security><authEncryption><authentication>%d</authentication>"
                 "<encryption>%d</encryption></authEncryption></security></MSM></WLANProfile>",
                 p->name, p->ssid, p->auth, p->cipher);
    }
    pthread_mutex_unlock(&lock);
    if (p == NULL) {
        return ERROR_NOT_FOUND;
    }
    profileXml[0] = malloc((strlen(xml) + 1) * sizeof(wchar_t));
    toWide(profileXml[0], xml, strlen(xml) + 1);
    return ERROR_SUCCESS;
}

EXPORT DWORD WlanDeleteProfile(void *clientHandle, const GUID *guid, const wchar_t *profileName, void *reserved)
{
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (!isAdapter(guid) || profileName == NULL) {
        return ERROR_INVALID_PARAMETER;
    }
    char name[257];
    fromWide(name, profileName, sizeof(name));
    pthread_mutex_lock(&lock);
    PROFILE *p = findProfile(name);
    if (p != NULL) {
        p->name[0] = 0;
    }
    pthread_mutex_unlock(&lock);
    return p != NULL ? ERROR_SUCCESS : ERROR_NOT_FOUND;
}

typedef struct {
    unsigned gen;
    PROFILE profile;
} CONNECT_JOB;

/* Association as the adapter goes through it: the strongest BSS of the profile's SSID, its
 * security and key checked against the profile. */
static void *connectJob(void *arg)
{
    CONNECT_JOB *job = arg;
    sleepMs(100);
    notify(SRC_ACM, ACM_CONNECTION_START);
    double t = elapsed();
    int best = -1;
    for (int i = 0; i < AP_COUNT; i++) {
        if (strcmp(APS[i].ssid, job->profile.ssid) == 0 && rssiAt(i, t) >= REACH_DBM
                && (best < 0 || rssiAt(i, t) > rssiAt(best, t))) {
            best = i;
        }
    }
    int ok = best >= 0 && APS[best].auth == job->profile.auth && APS[best].cipher == job->profile.cipher
            && (APS[best].auth == 1 || strcmp(APS[best].key, job->profile.key) == 0);
    if (best >= 0) {
        sleepMs(150 + (-40 - rssiAt(best, t)) * 5);
        notify(SRC_MSM, MSM_ASSOCIATING);
        notify(SRC_MSM, MSM_ASSOCIATED);
        notify(SRC_MSM, MSM_AUTHENTICATING);
        sleepMs(100);
    }
    pthread_mutex_lock(&lock);
    int current = job->gen == generation;
    if (current) {
        state = ok ? IS_CONNECTED : IS_DISCONNECTED;
        currentAp = ok ? best : -1;
        strcpy(currentProfile, job->profile.name);
        leaseObtained = (long) time(NULL);
        writeState();
    }
    pthread_mutex_unlock(&lock);
    if (current && ok) {
        notify(SRC_MSM, MSM_CONNECTED);
        sleepMs(200);
    } else if (current) {
        notify(SRC_ACM, ACM_CONNECTION_ATTEMPT_FAIL);
        sleepMs(100);
    }
    if (current) {
        notify(SRC_ACM, ACM_CONNECTION_COMPLETE);
    }
    free(job);
    return NULL;
}

static void *disconnectJob(void *arg)
{
    (void) arg;
    notify(SRC_ACM, ACM_DISCONNECTING);
    notify(SRC_MSM, MSM_DISASSOCIATING);
    notify(SRC_MSM, MSM_DISCONNECTED);
    notify(SRC_ACM, ACM_DISCONNECTED);
    return NULL;
}

static void detach(void *(*fn)(void *), void *arg)
{
    pthread_t t;
    pthread_attr_t attr;
    pthread_attr_init(&attr);
    pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
    pthread_create(&t, &attr, fn, arg);
    pthread_attr_destroy(&attr);
}

EXPORT DWORD WlanConnect(void *clientHandle, const GUID *guid, const WLAN_CONNECTION_PARAMETERS *params, void *reserved)
{
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (!isAdapter(guid) || params == NULL || params->wlanConnectionMode != 0 || params->strProfile == NULL) {
        return ERROR_INVALID_PARAMETER;
    }
    char name[257];
    fromWide(name, params->strProfile, sizeof(name));
    pthread_mutex_lock(&lock);
    PROFILE *p = findProfile(name);
    if (p == NULL) {
        pthread_mutex_unlock(&lock);
        return ERROR_NOT_FOUND;
    }
    int wasConnected = state == IS_CONNECTED;
    CONNECT_JOB *job = malloc(sizeof(CONNECT_JOB));
    job->profile = *p;
    job->gen = ++generation;
    state = IS_ASSOCIATING;
    currentAp = -1;
    writeState();
    pthread_mutex_unlock(&lock);
    if (wasConnected) {
        disconnectJob(NULL);
    }
    detach(connectJob, job);
    return ERROR_SUCCESS;
}

EXPORT DWORD WlanDisconnect(void *clientHandle, const GUID *guid, void *reserved)
{
    (void) reserved;
    if (!wlansim_is_handle(clientHandle)) {
        return ERROR_INVALID_HANDLE;
    }
    if (!isAdapter(guid)) {
        return ERROR_INVALID_PARAMETER;
    }
    pthread_mutex_lock(&lock);
    int linked = state != IS_DISCONNECTED;
    generation++;
    state = IS_DISCONNECTED;
    currentAp = -1;
    writeState();
    pthread_mutex_unlock(&lock);
    if (linked) {
        detach(disconnectJob, NULL);
    }
    return ERROR_SUCCESS;
}

EXPORT DWORD WlanRegisterNotification(void *clientHandle, DWORD notifSource, int ignoreDuplicate,
        WLAN_NOTIFICATION_CALLBACK callback, void *context, void *reserved, DWORD *prevNotifSource)
{
    (void) ignoreDuplicate;
    (void) reserved;
    pthread_mutex_lock(&lock);
    int slot = slotOf(clientHandle);
    if (slot >= 0) {
        if (prevNotifSource != NULL) {
            *prevNotifSource = handles[slot].sources;
        }
        handles[slot].sources = callback != NULL ? notifSource : 0;
        handles[slot].callback = callback;
        handles[slot].context = context;
    }
    pthread_mutex_unlock(&lock);
    return slot >= 0 ? ERROR_SUCCESS : ERROR_INVALID_HANDLE;
}
