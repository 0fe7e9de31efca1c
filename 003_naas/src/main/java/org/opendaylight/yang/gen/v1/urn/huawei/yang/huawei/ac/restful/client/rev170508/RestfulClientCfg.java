package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.Nes;
import org.opendaylight.yangtools.yang.binding.ChildOf;

/**
 * Binding of container restful-client-cfg: the devices the restful client reaches.
 */
public interface RestfulClientCfg extends ChildOf<HuaweiAcRestfulClientData> {
    /**
     * May be null when no nes container was set on the builder.
     */
    Nes getNes();
}
