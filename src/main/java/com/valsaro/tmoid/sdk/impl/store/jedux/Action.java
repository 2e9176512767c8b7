package com.valsaro.tmoid.sdk.impl.store.jedux;

/**
 * An action dispatched to the {@link Store}: its type and an optional value.
 */
public class Action<T extends Enum<T>, V> {

    public final T type;
    public final V value;

    public Action(T type) {
        this(type, null);
    }

    public Action(T type, V value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? type.toString() : type + ": " + value;
    }
}
