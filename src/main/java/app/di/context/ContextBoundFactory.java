package app.di.context;

import android.content.Context;

/**
 * Provider that builds a new VoiceMessageFileHelper on every get().
 */
public final class ContextBoundFactory implements v2.a.a {
    public final v2.a.a<Context> contextProvider;

    public ContextBoundFactory(v2.a.a<Context> context) {
        this.contextProvider = context;
    }

    @Override
    public Object get() {
        Context context = contextProvider.get();
        return new VoiceMessageFileHelper(context);
    }
}
