package app.core;

import android.content.Context;

/**
 * Builds a new ReceiverManager per get(). Each instance has its own registration flag, and that
 * flag is not shared.
 */
public final class ReceiverManagerFactory implements v2.a.a<ReceiverManager> {
    public final v2.a.a<Context> contextProvider;

    public ReceiverManagerFactory(v2.a.a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ReceiverManager get() {
        return new ReceiverManager(contextProvider.get());
    }
}
