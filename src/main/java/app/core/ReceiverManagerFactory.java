/*
 * Injection provider that builds a new ReceiverManager from contextProvider's context on every
 * get() call, so each call yields its own receivers and registration flag.
 */
package app.core;

import android.content.Context;

public final class ReceiverManagerFactory implements javax.inject.Provider<ReceiverManager> {
    public final javax.inject.Provider<Context> contextProvider;

    public ReceiverManagerFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ReceiverManager get() {
        return new ReceiverManager(contextProvider.get());
    }
}
