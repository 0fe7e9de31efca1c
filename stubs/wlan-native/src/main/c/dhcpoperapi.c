/*
 * Stand-in for the vendor library DhcpOperApi.dll (libDhcpOperApi.so for JNA), working on the
 * simulated adapter of libWlanapi.so. Status buffers get the text "0" on success, "1" when the
 * adapter is unknown or has no link (no address to renew). Values are little-endian 4-byte ints.
 *   renewIPDelay      renews the lease over the link (the call lasts as long as the exchange) and
 *                     gives its duration in ms.
 *   getDhcpLeaseTime  gives the seconds left of the current lease.
 */
#include "wlansim.h"

#include <string.h>
#include <time.h>

static void putInt(uint8_t *out, long v)
{
    for (int i = 0; i < 4; i++) {
        out[i] = (uint8_t) (v >> (8 * i));
    }
}

static int ours(const MGUID *guid)
{
    return guid != NULL && wlansim_is_adapter(guid->data1, guid->data2, guid->data3, guid->data4);
}

EXPORT void renewIPDelay(const MGUID *guid, uint8_t *delay, char *status)
{
    int ms = ours(guid) ? wlansim_renew() : -1;
    memset(status, 0, 4);
    putInt(delay, ms < 0 ? 0 : ms);
    status[0] = ms < 0 ? '1' : '0';
}

EXPORT void getDhcpLeaseTime(const MGUID *guid, uint8_t *leaseTime, char *status)
{
    SIM_LINK link;
    memset(status, 0, 4);
    putInt(leaseTime, 0);
    status[0] = '1';
    if (!ours(guid)) {
        return;
    }
    wlansim_link(&link);
    if (link.connected) {
        long left = link.leaseObtained + link.leaseSeconds - (long) time(NULL);
        putInt(leaseTime, left < 0 ? 0 : left);
        status[0] = '0';
    }
}
