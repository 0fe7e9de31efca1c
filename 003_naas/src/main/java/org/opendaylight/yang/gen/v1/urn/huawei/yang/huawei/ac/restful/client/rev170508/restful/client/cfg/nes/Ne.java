/*
 * Declares one ne list entry: a child of Nes, identified by NeKey, carrying the reach parameters
 * of RestfulParam plus its ne-id.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.nes;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.RestfulParam;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.restful.client.rev170508.restful.client.cfg.Nes;
import org.opendaylight.yang.gen.v1.urn.ietf.params.xml.ns.yang.ietf.yang.types.rev130715.Uuid;
import org.opendaylight.yangtools.yang.binding.ChildOf;
import org.opendaylight.yangtools.yang.binding.Identifiable;

/**
 * Binding of list ne of nes, keyed by ne-id.
 */
public interface Ne extends ChildOf<Nes>, Identifiable<NeKey>, RestfulParam {
    Uuid getNeId();

    /**
     * Redeclared so the key type is NeKey, which wraps the same Uuid as getNeId in entries made by
     * the builder.
     */
    @Override
    NeKey getKey();
}
