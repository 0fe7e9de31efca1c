/*
 * Binding interface for the auth-password container of the password credentials case: a user name
 * and a password of the shared password type, each read through one getter.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.password;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.Password;
import org.opendaylight.yangtools.yang.binding.ChildOf;

/**
 * Binding of container auth-password of case password.
 */
public interface AuthPassword extends ChildOf<Password> {
    String getUserName();

    org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password getPassword();
}
