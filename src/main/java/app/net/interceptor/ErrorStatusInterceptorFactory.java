/*
 * javax.inject Provider that builds a new ErrorStatusInterceptor on each get call. The context is
 * passed directly, while the document source and Gson providers are wrapped with DoubleCheck.lazy.
 * Those two are therefore created only when that interceptor first needs them and are then reused.
 */
package app.net.interceptor;

import android.content.Context;

import app.family.devices.LegalDocumentSource;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ErrorStatusInterceptorFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<LegalDocumentSource> repositoryProvider;
    public final Provider<Gson> gsonProvider;

    public ErrorStatusInterceptorFactory(Provider<Context> contextProvider,
            Provider<LegalDocumentSource> repositoryProvider,
            Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        return new ErrorStatusInterceptor(
                contextProvider.get(),
                DoubleCheck.lazy(repositoryProvider),
                DoubleCheck.lazy(gsonProvider));
    }
}
