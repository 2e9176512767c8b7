/*
 * Dagger MembersInjector for SilentLoginTaskCallbackConsumer. It keeps one Provider for each of
 * the consumer's two injected fields and, on injectMembers, asks each provider for a value and
 * assigns it to the matching package-visible field.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SilentLoginTaskCallbackConsumer_MembersInjector implements MembersInjector<SilentLoginTaskCallbackConsumer> {
    private final Provider<RemActionFactory> remActionFactoryProvider;
    private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

    public SilentLoginTaskCallbackConsumer_MembersInjector(Provider<RemActionFactory> remActionFactoryProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    }

    public static MembersInjector<SilentLoginTaskCallbackConsumer> create(Provider<RemActionFactory> remActionFactoryProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
        return new SilentLoginTaskCallbackConsumer_MembersInjector(remActionFactoryProvider, asyncCallRunnerProvider);
    }


    @Override
    public void injectMembers(SilentLoginTaskCallbackConsumer instance) {
        // A null target is rejected with NullPointerException before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each call asks the providers again; whether the same instance comes back depends on
            // how they are bound.
            instance.remActionFactory = this.remActionFactoryProvider.get();
            instance.asyncCallRunner = this.asyncCallRunnerProvider.get();
        }
    }

    /**
     * Static single-field setters fill one field from a provider without building an injector.
     */
    public static void injectRemActionFactory(SilentLoginTaskCallbackConsumer instance, Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    public static void injectAsyncCallRunner(SilentLoginTaskCallbackConsumer instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
        instance.asyncCallRunner = asyncCallRunnerProvider.get();
    }
}
