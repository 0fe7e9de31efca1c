package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508;

import org.opendaylight.yangtools.yang.binding.DataRoot;

/**
 * Binding of module huawei-ac-restful-client (revision 2017-05-08): its top-level data.
 */
public interface HuaweiAcRestfulClientData extends DataRoot {
    /**
     * Entry point for the data tree rooted at restful-client-cfg.
     */
    RestfulClientCfg getRestfulClientCfg();
}
