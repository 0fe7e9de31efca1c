package org.opendaylight.controller.md.sal.binding.api;

import java.sql.Connection;

/**
 * Stand-in for the controller's forked OpenDaylight DataBroker, which shadows Carbon's interface of
 * the same name (this jar must come before sal-binding-api on the class path). Cut to the member this
 * project calls: a read-write transaction bound to a database connection.
 */
public interface DataBroker extends BindingService {
    ReadWriteTransaction newReadWriteTransaction(Connection connection);
}
