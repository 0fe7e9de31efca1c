/*
 * Builds the password case of credentials: setAuthPassword chains, and build wraps the current
 * AuthPassword in a private implementation. Equality, hash and string form of the built object all
 * depend on that one value. This Password type differs from the string typedef class that has the
 * same simple name.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials;

import java.util.Objects;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.credentials.password.AuthPassword;
import org.opendaylight.yangtools.concepts.Builder;
import org.opendaylight.yangtools.yang.binding.DataContainer;

/**
 * Builder of the binding of case password, in the OpenDaylight Carbon binding style.
 */
public class PasswordBuilder implements Builder<Password> {

    private AuthPassword _authPassword;

    public PasswordBuilder() {
    }

    /**
     * Copies the AuthPassword reference from an existing case, so a rebuilt case keeps the same
     * object.
     */
    public PasswordBuilder(Password base) {
        this._authPassword = base.getAuthPassword();
    }

    public AuthPassword getAuthPassword() {
        return _authPassword;
    }

    public PasswordBuilder setAuthPassword(final AuthPassword value) {
        this._authPassword = value;
        return this;
    }

    @Override
    public Password build() {
        // A new instance per call; later setter calls on the builder do not alter it.
        return new PasswordImpl(this);
    }

    private static final class PasswordImpl implements Password {

        private final AuthPassword _authPassword;

        private PasswordImpl(PasswordBuilder base) {
            this._authPassword = base.getAuthPassword();
        }

        @Override
        public Class<? extends DataContainer> getImplementedInterface() {
            return Password.class;
        }

        @Override
        public AuthPassword getAuthPassword() {
            return _authPassword;
        }

        @Override
        public int hashCode() {
            return Objects.hash(_authPassword);
        }

        @Override
        public boolean equals(Object obj) {
            // Any implementation of the password case with an equal AuthPassword is equal; null
            // and other credential kinds give false.
            if (!(obj instanceof Password)) {
                return false;
            }
            Password other = (Password) obj;
            return Objects.equals(_authPassword, other.getAuthPassword());
        }

        @Override
        public String toString() {
            return "Password [" + "_authPassword=" + _authPassword + "]";
        }
    }
}
