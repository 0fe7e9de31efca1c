/*
 * Declares the password case of the credentials choice; an entry of this case carries a single
 * AuthPassword.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.Credentials;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.password.AuthPassword;
import org.opendaylight.yangtools.yang.binding.DataObject;

/**
 * Binding of case password of choice credentials.
 */
public interface Password extends DataObject, Credentials {
    /**
     * Null when the builder's setter was never called.
     */
    AuthPassword getAuthPassword();
}
