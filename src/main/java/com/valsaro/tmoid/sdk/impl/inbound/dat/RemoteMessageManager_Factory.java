/*
 * Stateless singleton factory that returns a new RemoteMessageManager on each get call.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import dagger.internal.Factory;

public enum RemoteMessageManager_Factory implements Factory<RemoteMessageManager> {
    INSTANCE;

    @Override
    public RemoteMessageManager get() {
        return new RemoteMessageManager();
    }

    public static Factory<RemoteMessageManager> create() {
        return INSTANCE;
    }
}
