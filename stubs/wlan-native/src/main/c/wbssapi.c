/*
 * Stand-in for the vendor library wBssApi.dll (libwBssApi.so for JNA): getApInfo reports the SSID
 * and BSSID the simulated adapter of libWlanapi.so is associated with. result is "1" when they
 * were read, "0" when the handle or adapter is unknown or there is no association (SSID empty,
 * BSSID zero).
 */
#include "wlansim.h"

#include <string.h>

EXPORT void getApInfo(void **handleRef, const MGUID *guid, char *ssid, uint8_t *bssid, char *result)
{
    SIM_LINK link;
    memset(ssid, 0, 32);
    memset(bssid, 0, 6);
    result[0] = '0';
    if (handleRef == NULL || guid == NULL || !wlansim_is_handle(*handleRef)
            || !wlansim_is_adapter(guid->data1, guid->data2, guid->data3, guid->data4)) {
        return;
    }
    wlansim_link(&link);
    if (link.connected) {
        memcpy(ssid, link.ssid, strlen(link.ssid));
        memcpy(bssid, link.bssid, 6);
        result[0] = '1';
    }
}
