/*
 * Mutable builder that produces RestfulClientCfg values. Setters chain by returning the builder,
 * and build snapshots the current nes into a private implementation with a final field. A built
 * object equals any RestfulClientCfg with an equal nes, not only objects made by this builder.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508;

import java.util.Objects;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.Nes;
import org.opendaylight.yangtools.concepts.Builder;
import org.opendaylight.yangtools.yang.binding.DataContainer;

/**
 * Builder of the binding of container restful-client-cfg, in the OpenDaylight Carbon binding style.
 */
public class RestfulClientCfgBuilder implements Builder<RestfulClientCfg> {

    private Nes _nes;

    public RestfulClientCfgBuilder() {
    }

    /**
     * Starts from an existing configuration and takes its nes reference as it is.
     */
    public RestfulClientCfgBuilder(RestfulClientCfg base) {
        this._nes = base.getNes();
    }

    public Nes getNes() {
        return _nes;
    }

    public RestfulClientCfgBuilder setNes(final Nes value) {
        this._nes = value;
        return this;
    }

    @Override
    public RestfulClientCfg build() {
        // Each call creates a new object, so setter calls made afterwards do not change values
        // already built.
        return new RestfulClientCfgImpl(this);
    }

    private static final class RestfulClientCfgImpl implements RestfulClientCfg {

        private final Nes _nes;

        private RestfulClientCfgImpl(RestfulClientCfgBuilder base) {
            this._nes = base.getNes();
        }

        @Override
        public Class<? extends DataContainer> getImplementedInterface() {
            return RestfulClientCfg.class;
        }

        @Override
        public Nes getNes() {
            return _nes;
        }

        @Override
        public int hashCode() {
            return Objects.hash(_nes);
        }

        @Override
        public boolean equals(Object obj) {
            // Compares through the interface getter, so instances of other implementations can be
            // equal; a null argument fails instanceof and gives false.
            if (!(obj instanceof RestfulClientCfg)) {
                return false;
            }
            RestfulClientCfg other = (RestfulClientCfg) obj;
            return Objects.equals(_nes, other.getNes());
        }

        @Override
        public String toString() {
            return "RestfulClientCfg [" + "_nes=" + _nes + "]";
        }
    }
}
