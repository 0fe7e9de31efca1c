/*
 * Immutable string wrapper for the password typedef: equality and hash follow the wrapped string,
 * and the constructor rejects null.
 */
package org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.pub.type.rev160115;

import java.io.Serializable;
import java.util.Objects;

/**
 * Binding of the typedef password of module huawei-ac-pub-type (revision 2016-01-15), a string.
 */
public class Password implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String _value;

    public Password(String _value) {
        // requireNonNull throws NullPointerException with this message, so getValue never returns
        // null.
        this._value = Objects.requireNonNull(_value, "Supplied value may not be null");
    }

    /**
     * Copies from another instance; a null source throws NullPointerException when its _value is
     * read.
     */
    public Password(Password source) {
        this._value = source._value;
    }

    public String getValue() {
        return _value;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(_value);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || obj instanceof Password && Objects.equals(_value, ((Password) obj)._value);
    }

    @Override
    public String toString() {
        return "Password [_value=" + _value + "]";
    }
}
