/*
 * Key of an ne entry, wrapping one Uuid ne-id; two keys are equal when their Uuids are equal, and
 * a null Uuid is allowed.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes;

import java.util.Objects;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.Identifier;

/**
 * Binding of the key of list ne.
 */
public class NeKey implements Identifier<Ne> {
    private static final long serialVersionUID = 1L;

    private final Uuid _neId;

    public NeKey(Uuid _neId) {
        // Accepts null, which NeBuilder passes when neither key nor ne-id is set; hashCode and
        // equals handle null through Objects.
        this._neId = _neId;
    }

    public Uuid getNeId() {
        return _neId;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(_neId);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof NeKey && Objects.equals(_neId, ((NeKey) obj)._neId);
    }

    @Override
    public String toString() {
        return "NeKey [_neId=" + _neId + "]";
    }
}
