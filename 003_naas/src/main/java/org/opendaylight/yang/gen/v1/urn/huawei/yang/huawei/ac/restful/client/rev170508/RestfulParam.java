package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.Credentials;
import org.opendaylight.yangtools.yang.binding.DataObject;

/**
 * Binding of grouping restful-param: how a device is reached.
 */
public interface RestfulParam extends DataObject {
    /**
     * Every getter may return null when the matching builder field was never set.
     */
    String getIp();

    Integer getPort();

    Long getTimeout();

    Credentials getCredentials();
}
