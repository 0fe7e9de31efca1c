/*
 * Declares the nes container, a child of RestfulClientCfg that holds the list of ne entries.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulClientCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.Ne;
import java.util.List;
import org.opendaylight.yangtools.yang.binding.ChildOf;

/**
 * Binding of container nes of restful-client-cfg.
 */
public interface Nes extends ChildOf<RestfulClientCfg> {
    /**
     * Returns the list as it was given to the builder; it is null when none was set.
     */
    List<Ne> getNe();
}
