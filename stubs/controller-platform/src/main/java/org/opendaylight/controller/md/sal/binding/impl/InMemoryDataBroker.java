package org.opendaylight.controller.md.sal.binding.impl;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.CheckedFuture;
import com.google.common.util.concurrent.Futures;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.opendaylight.controller.md.sal.binding.api.DataBroker;
import org.opendaylight.controller.md.sal.binding.api.ReadWriteTransaction;
import org.opendaylight.controller.md.sal.common.api.data.LogicalDatastoreType;
import org.opendaylight.controller.md.sal.common.api.data.ReadFailedException;
import org.opendaylight.yangtools.yang.binding.ChildOf;
import org.opendaylight.yangtools.yang.binding.DataObject;
import org.opendaylight.yangtools.yang.binding.Identifiable;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier.IdentifiableItem;
import org.opendaylight.yangtools.yang.binding.InstanceIdentifier.PathArgument;

/**
 * Stand-in for the controller's data broker (forked OpenDaylight over its database): keeps one tree
 * of binding objects per datastore and top-level type, in memory. Transactions need an open
 * connection and apply each write at once. Binding objects are walked and rebuilt by the binding
 * conventions: getter get&lt;Child&gt;, builder &lt;Type&gt;Builder with a copy constructor and
 * setters, list entries matched by getKey().
 */
public class InMemoryDataBroker implements DataBroker {
    private final Map<LogicalDatastoreType, Map<Class<?>, DataObject>> stores =
            new EnumMap<>(LogicalDatastoreType.class);

    @Override
    public ReadWriteTransaction newReadWriteTransaction(Connection connection) {
        return new Transaction(connection);
    }

    private synchronized DataObject read(LogicalDatastoreType store, InstanceIdentifier<?> path) {
        List<PathArgument> args = arguments(path);
        DataObject node = root(store).get(args.get(0).getType());
        for (int i = 1; i < args.size() && node != null; i++) {
            node = child(node, args.get(i));
        }
        return node;
    }

    private synchronized void write(LogicalDatastoreType store, InstanceIdentifier<?> path, DataObject data,
            boolean merge, boolean createMissingParents) {
        List<PathArgument> args = arguments(path);
        Class<?> top = args.get(0).getType();
        DataObject old = root(store).get(top);
        DataObject updated = update(old, args, 0, data, merge, createMissingParents);
        if (updated == null) {
            root(store).remove(top);
        } else {
            root(store).put(top, updated);
        }
    }

    private Map<Class<?>, DataObject> root(LogicalDatastoreType store) {
        return this.stores.computeIfAbsent(store, s -> new LinkedHashMap<>());
    }

    private static List<PathArgument> arguments(InstanceIdentifier<?> path) {
        List<PathArgument> args = new ArrayList<>();
        path.getPathArguments().forEach(args::add);
        return args;
    }

    /**
     * The node at args[depth] rebuilt with the data written below it; null data deletes.
     */
    private static DataObject update(DataObject node, List<PathArgument> args, int depth, DataObject data,
            boolean merge, boolean createMissingParents) {
        if (depth == args.size() - 1) {
            return merge && data != null ? merge(node, data) : data;
        }
        if (node == null) {
            if (data == null) {
                return null;
            }
            if (!createMissingParents) {
                throw new IllegalStateException("Parent " + args.get(depth).getType().getName() + " is missing");
            }
        }
        PathArgument next = args.get(depth + 1);
        DataObject child = node == null ? null : child(node, next);
        DataObject newChild = update(child, args, depth + 1, data, merge, createMissingParents);
        Object builder = builder(args.get(depth).getType(), node);
        String name = next.getType().getSimpleName();
        if (next instanceof IdentifiableItem) {
            Map<Object, DataObject> entries = entries(node == null ? null : get(node, name));
            Object key = ((IdentifiableItem<?, ?>) next).getKey();
            if (newChild == null) {
                entries.remove(key);
            } else {
                entries.put(key, newChild);
            }
            set(builder, name, new ArrayList<>(entries.values()));
        } else {
            set(builder, name, newChild);
        }
        return build(builder);
    }

    /**
     * The incoming object merged over the existing one: containers merge, lists merge by key, other
     * values that are set replace.
     */
    private static DataObject merge(DataObject existing, DataObject incoming) {
        if (existing == null) {
            return incoming;
        }
        Class<?> type = incoming.getImplementedInterface();
        Object builder = builder(type, existing);
        for (Method getter : type.getMethods()) {
            String name = getter.getName().substring(3);
            if (!getter.getName().startsWith("get") || getter.getParameterCount() != 0
                    || getter.getDeclaringClass() == org.opendaylight.yangtools.yang.binding.DataContainer.class) {
                continue;
            }
            Object value = invoke(getter, incoming);
            if (value == null) {
                continue;
            }
            Object old = invoke(getter, existing);
            if (value instanceof ChildOf) {
                value = merge((DataObject) old, (DataObject) value);
            } else if (value instanceof List) {
                Map<Object, DataObject> entries = entries(old);
                for (Object entry : (List<?>) value) {
                    Object key = ((Identifiable<?>) entry).getKey();
                    entries.put(key, merge(entries.get(key), (DataObject) entry));
                }
                value = new ArrayList<>(entries.values());
            }
            set(builder, name, value);
        }
        return build(builder);
    }

    private static DataObject child(DataObject node, PathArgument arg) {
        Object value = get(node, arg.getType().getSimpleName());
        if (arg instanceof IdentifiableItem) {
            return entries(value).get(((IdentifiableItem<?, ?>) arg).getKey());
        }
        return (DataObject) value;
    }

    private static Map<Object, DataObject> entries(Object list) {
        Map<Object, DataObject> entries = new LinkedHashMap<>();
        if (list != null) {
            for (Object entry : (List<?>) list) {
                entries.put(((Identifiable<?>) entry).getKey(), (DataObject) entry);
            }
        }
        return entries;
    }

    private static Object get(DataObject node, String name) {
        try {
            return invoke(node.getImplementedInterface().getMethod("get" + name), node);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object builder(Class<?> type, DataObject base) {
        try {
            Class<?> builderClass = Class.forName(type.getName() + "Builder", true, type.getClassLoader());
            return base == null ? builderClass.getConstructor().newInstance()
                    : builderClass.getConstructor(type).newInstance(base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No builder for " + type.getName(), e);
        }
    }

    private static void set(Object builder, String name, Object value) {
        for (Method setter : builder.getClass().getMethods()) {
            if (setter.getName().equals("set" + name) && setter.getParameterCount() == 1) {
                try {
                    setter.invoke(builder, value);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        throw new IllegalArgumentException("No setter set" + name + " in " + builder.getClass().getName());
    }

    private static DataObject build(Object builder) {
        try {
            return (DataObject) builder.getClass().getMethod("build").invoke(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object invoke(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A transaction bound to a database connection.
     */
    private final class Transaction implements ReadWriteTransaction {
        private final Connection connection;

        Transaction(Connection connection) {
            this.connection = connection;
        }

        private void checkOpen() {
            try {
                if (this.connection == null || this.connection.isClosed()) {
                    throw new IllegalStateException("The transaction's connection is not open");
                }
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends DataObject> CheckedFuture<Optional<T>, ReadFailedException> read(
                LogicalDatastoreType store, InstanceIdentifier<T> path) {
            try {
                checkOpen();
                return Futures.immediateCheckedFuture(Optional.fromNullable((T) InMemoryDataBroker.this.read(store, path)));
            } catch (RuntimeException e) {
                return Futures.immediateFailedCheckedFuture(new ReadFailedException("read failed", e));
            }
        }

        @Override
        public <T extends DataObject> void hwPut(LogicalDatastoreType store, InstanceIdentifier<T> path, T data,
                boolean createMissingParents) {
            checkOpen();
            write(store, path, data, false, createMissingParents);
        }

        @Override
        public <T extends DataObject> void hwMergeToLeaf(LogicalDatastoreType store, InstanceIdentifier<T> path,
                T data, boolean createMissingParents) {
            checkOpen();
            write(store, path, data, true, createMissingParents);
        }

        @Override
        public void hwDelete(LogicalDatastoreType store, InstanceIdentifier<?> path) {
            checkOpen();
            write(store, path, null, false, false);
        }
    }
}
