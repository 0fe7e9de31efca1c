/*
 * Builds Ne entries: setters chain and store fields, and build copies them into a private
 * implementation with final fields. The copy constructor and NeImpl reconcile key and ne-id the
 * same way: a set key wins and supplies the ne-id, otherwise a key is made from the ne-id.
 * Equality covers every field and accepts any Ne implementation.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes;

import java.util.Objects;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.param.Credentials;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.concepts.Builder;
import org.opendaylight.yangtools.yang.binding.DataContainer;

/**
 * Builder of the binding of list ne, in the OpenDaylight Carbon binding style.
 */
public class NeBuilder implements Builder<Ne> {

    private String _ip;
    private Integer _port;
    private Long _timeout;
    private Credentials _credentials;
    private NeKey _key;
    private Uuid _neId;

    public NeBuilder() {
    }

    public NeBuilder(Ne base) {
        // The key wins over neId: if base has a key, the ne-id is taken from the key even when
        // base.getNeId differs; with no key, one is built from getNeId.
        if (base.getKey() == null) {
            this._key = new NeKey(base.getNeId());
            this._neId = base.getNeId();
        } else {
            this._key = base.getKey();
            this._neId = _key.getNeId();
        }
        // The remaining fields, credentials included, are copied by reference.
        this._ip = base.getIp();
        this._port = base.getPort();
        this._timeout = base.getTimeout();
        this._credentials = base.getCredentials();
    }

    public String getIp() {
        return _ip;
    }

    public Integer getPort() {
        return _port;
    }

    public Long getTimeout() {
        return _timeout;
    }

    public Credentials getCredentials() {
        return _credentials;
    }

    public NeKey getKey() {
        return _key;
    }

    public Uuid getNeId() {
        return _neId;
    }

    public NeBuilder setIp(final String value) {
        this._ip = value;
        return this;
    }

    public NeBuilder setPort(final Integer value) {
        this._port = value;
        return this;
    }

    public NeBuilder setTimeout(final Long value) {
        this._timeout = value;
        return this;
    }

    public NeBuilder setCredentials(final Credentials value) {
        this._credentials = value;
        return this;
    }

    /**
     * Once a key is set, build ignores any neId set on this builder.
     */
    public NeBuilder setKey(final NeKey value) {
        this._key = value;
        return this;
    }

    /**
     * Affects the built entry only while no key is set.
     */
    public NeBuilder setNeId(final Uuid value) {
        this._neId = value;
        return this;
    }

    @Override
    public Ne build() {
        // Each build makes a fresh entry, so the builder can be changed and reused afterwards
        // without affecting it.
        return new NeImpl(this);
    }

    private static final class NeImpl implements Ne {

        private final String _ip;
        private final Integer _port;
        private final Long _timeout;
        private final Credentials _credentials;
        private final NeKey _key;
        private final Uuid _neId;

        private NeImpl(NeBuilder base) {
            // Example: setNeId(A) then setKey(new NeKey(B)) builds an entry whose getNeId is B;
            // with neither set, the key is NeKey(null) and getNeId is null.
            if (base.getKey() == null) {
                this._key = new NeKey(base.getNeId());
                this._neId = base.getNeId();
            } else {
                this._key = base.getKey();
                this._neId = _key.getNeId();
            }
            this._ip = base.getIp();
            this._port = base.getPort();
            this._timeout = base.getTimeout();
            this._credentials = base.getCredentials();
        }

        @Override
        public Class<? extends DataContainer> getImplementedInterface() {
            return Ne.class;
        }

        @Override
        public String getIp() {
            return _ip;
        }

        @Override
        public Integer getPort() {
            return _port;
        }

        @Override
        public Long getTimeout() {
            return _timeout;
        }

        @Override
        public Credentials getCredentials() {
            return _credentials;
        }

        @Override
        public NeKey getKey() {
            return _key;
        }

        @Override
        public Uuid getNeId() {
            return _neId;
        }

        @Override
        public int hashCode() {
            // Hashes all six fields, the same ones equals compares, so equal entries of this class
            // hash alike.
            return Objects.hash(_ip, _port, _timeout, _credentials, _key, _neId);
        }

        @Override
        public boolean equals(Object obj) {
            // Compares field by field through the Ne getters, so an entry from another
            // implementation with the same values is equal.
            if (!(obj instanceof Ne)) {
                return false;
            }
            Ne other = (Ne) obj;
            return Objects.equals(_ip, other.getIp())
                && Objects.equals(_port, other.getPort())
                && Objects.equals(_timeout, other.getTimeout())
                && Objects.equals(_credentials, other.getCredentials())
                && Objects.equals(_key, other.getKey())
                && Objects.equals(_neId, other.getNeId());
        }

        @Override
        public String toString() {
            // Lists every field, with credentials shown as their own toString renders them.
            return "Ne [" + "_ip=" + _ip + ", "
                    + "_port=" + _port + ", "
                    + "_timeout=" + _timeout + ", "
                    + "_credentials=" + _credentials + ", "
                    + "_key=" + _key + ", "
                    + "_neId=" + _neId + "]";
        }
    }
}
