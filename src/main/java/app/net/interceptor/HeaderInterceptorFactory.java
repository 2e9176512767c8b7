/*
 * javax.inject Provider that creates a new HeaderInterceptor on each get call, reading the context
 * and device id from its two providers at that moment.
 */
package app.net.interceptor;

import android.content.Context;

import javax.inject.Provider;

public final class HeaderInterceptorFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<String> udidProvider;

    public HeaderInterceptorFactory(Provider<Context> contextProvider,
            Provider<String> udidProvider) {
        this.contextProvider = contextProvider;
        this.udidProvider = udidProvider;
    }

    @Override
    public Object get() {
        return new HeaderInterceptor(contextProvider.get(), udidProvider.get());
    }
}
