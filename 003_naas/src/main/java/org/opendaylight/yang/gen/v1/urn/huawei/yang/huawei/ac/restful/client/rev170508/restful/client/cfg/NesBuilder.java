/*
 * Mutable builder for Nes: setNe stores the list reference, and build wraps it in a private
 * implementation whose equality and hash depend only on that list.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg;

import java.util.List;
import java.util.Objects;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes.Ne;
import org.opendaylight.yangtools.concepts.Builder;
import org.opendaylight.yangtools.yang.binding.DataContainer;

/**
 * Builder of the binding of container nes, in the OpenDaylight Carbon binding style.
 */
public class NesBuilder implements Builder<Nes> {

    private List<Ne> _ne;

    public NesBuilder() {
    }

    public NesBuilder(Nes base) {
        this._ne = base.getNe();
    }

    public List<Ne> getNe() {
        return _ne;
    }

    public NesBuilder setNe(final List<Ne> value) {
        // The list is kept by reference, not copied, so later changes to it show through any Nes
        // already built from it.
        this._ne = value;
        return this;
    }

    @Override
    public Nes build() {
        return new NesImpl(this);
    }

    private static final class NesImpl implements Nes {

        private final List<Ne> _ne;

        private NesImpl(NesBuilder base) {
            this._ne = base.getNe();
        }

        @Override
        public Class<? extends DataContainer> getImplementedInterface() {
            return Nes.class;
        }

        @Override
        public List<Ne> getNe() {
            return _ne;
        }

        @Override
        public int hashCode() {
            // Objects.hash over the single field gives a stable hash for a null list too,
            // consistent with equals, which treats two null lists as equal.
            return Objects.hash(_ne);
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof Nes)) {
                return false;
            }
            Nes other = (Nes) obj;
            return Objects.equals(_ne, other.getNe());
        }

        @Override
        public String toString() {
            return "Nes [" + "_ne=" + _ne + "]";
        }
    }
}
