package com.valsaro.tmoid.sdk.impl.store.jedux;

import java.util.List;

/**
 * A {@link Subscriber}'s registration with a {@link Store}; unsubscribe() removes it.
 */
public interface Subscription {

    void unsubscribe();

    static Subscription create(final List<Subscriber> subscribers, final Subscriber subscriber) {
        return new Subscription() {
            @Override
            public void unsubscribe() {
                subscribers.remove(subscriber);
            }
        };
    }
}
