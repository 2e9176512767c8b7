/*
 * Builds a new VoiceMessageFileHelper on every get call, using whatever Context the wrapped
 * provider returns at that moment; nothing is cached.
 */
package app.di.context;

import android.content.Context;

public final class ContextBoundFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;

    public ContextBoundFactory(javax.inject.Provider<Context> context) {
        this.contextProvider = context;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        return new VoiceMessageFileHelper(context);
    }
}
