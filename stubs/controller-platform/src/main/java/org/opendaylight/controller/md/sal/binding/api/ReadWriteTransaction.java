package org.opendaylight.controller.md.sal.binding.api;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.CheckedFuture;

import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.controller.md.sal.common.api.data.ReadFailedException;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;

/**
 * Stand-in for the controller's forked OpenDaylight ReadWriteTransaction, which shadows Carbon's
 * interface of the same name. Cut to the members this project calls: Carbon's read and the fork's
 * writes that apply at once through the transaction's connection.
 */
public interface ReadWriteTransaction {
    <T extends DataObject> CheckedFuture<Optional<T>, ReadFailedException> read(LogicalDatastoreType store,
            InstanceIdentifier<T> path);

    /**
     * Replaces the data at the path; as in Carbon's put, missing parents are created when asked.
     */
    <T extends DataObject> void hwPut(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
            boolean createMissingParents);

    /**
     * Merges the data into the data at the path, down to the leaves; lists merge by key.
     */
    <T extends DataObject> void hwMergeToLeaf(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
            boolean createMissingParents);

    void hwDelete(LogicalDatastoreType store, InstanceIdentifier<?> path);
}
