package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param;

import org.opendaylight.yangtools.yang.binding.DataContainer;

/**
 * Binding of choice credentials of grouping restful-param.
 */
public interface Credentials extends DataContainer {
}
