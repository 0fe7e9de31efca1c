/*
 * Mutable builder that collects a user name and a password and, on build, snapshots them into an
 * immutable AuthPassword value whose equality, hash and text form all use both fields. Setters
 * return the builder so calls can be chained. The copy constructor seeds the builder from an
 * existing AuthPassword so one field can be changed while the other is kept.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.password;

import java.util.Objects;
import org.opendaylight.yangtools.concepts.Builder;
import org.opendaylight.yangtools.yang.binding.DataContainer;

/**
 * Builder of the binding of container auth-password, in the OpenDaylight Carbon binding style.
 */
public class AuthPasswordBuilder implements Builder<AuthPassword> {

    private String _userName;
    private org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password _password;

    public AuthPasswordBuilder() {
    }

    /**
     * Copies both fields from base through its getters; a null base throws NullPointerException on
     * the first getter call.
     */
    public AuthPasswordBuilder(AuthPassword base) {
        this._userName = base.getUserName();
        this._password = base.getPassword();
    }

    public String getUserName() {
        return _userName;
    }

    public org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password getPassword() {
        return _password;
    }

    public AuthPasswordBuilder setUserName(final String value) {
        this._userName = value;
        return this;
    }

    public AuthPasswordBuilder setPassword(final org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password value) {
        this._password = value;
        return this;
    }

    @Override
    public AuthPassword build() {
        // Each call creates a new instance from the builder's current fields, so later setter
        // calls do not change objects that were already built.
        return new AuthPasswordImpl(this);
    }

    private static final class AuthPasswordImpl implements AuthPassword {

        private final String _userName;
        private final org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password _password;

        private AuthPasswordImpl(AuthPasswordBuilder base) {
            this._userName = base.getUserName();
            this._password = base.getPassword();
        }

        @Override
        public Class<? extends DataContainer> getImplementedInterface() {
            // Reports the binding interface rather than this private class, so the value is
            // identified by its YANG type.
            return AuthPassword.class;
        }

        @Override
        public String getUserName() {
            return _userName;
        }

        @Override
        public org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115.Password getPassword() {
            return _password;
        }

        @Override
        public int hashCode() {
            return Objects.hash(_userName, _password);
        }

        @Override
        public boolean equals(Object obj) {
            // Accepts any AuthPassword implementation, not only this class, and compares through
            // its getters; null is never equal, and a null field equals only a null field.
            if (!(obj instanceof AuthPassword)) {
                return false;
            }
            AuthPassword other = (AuthPassword) obj;
            return Objects.equals(_userName, other.getUserName())
                && Objects.equals(_password, other.getPassword());
        }

        @Override
        public String toString() {
            return "AuthPassword [" + "_userName=" + _userName + ", "
                    + "_password=" + _password + "]";
        }
    }
}
