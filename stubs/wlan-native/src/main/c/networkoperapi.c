/*
 * Stand-in for the vendor library NetworkOperApi.dll (libNetworkOperApi.so for JNA).
 * verifyAdapter tells whether another connection than the named wireless adapter carries traffic:
 * "2" another wireless adapter, "3" a wired line, "0" none, "1" the name is no adapter. The
 * simulated adapter of libWlanapi.so is the only wireless one, and the test traffic stays on this
 * machine, so the answer for it is "0".
 */
#include "wlansim.h"

#include <string.h>

EXPORT void verifyAdapter(const char *adapterName, char *status)
{
    memset(status, 0, 5);
    status[0] = adapterName != NULL && strcmp(adapterName, wlansim_adapter_name()) == 0 ? '0' : '1';
}
