/*
 * Dagger MembersInjector for SilentLoginTaskCallback that fills five fields from five providers in
 * one injectMembers call. SilentLoginTaskCallback does not declare accessTokenSerializer,
 * remActionFactory or ssoManager itself, so they are reached through its class hierarchy. Only
 * asyncCallRunner and androidUtils, the two fields the class declares, get their own static inject
 * methods.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SilentLoginTaskCallback_MembersInjector implements MembersInjector<SilentLoginTaskCallback> {
    private final Provider<AccessTokenSerializer> accessTokenSerializerProvider;
    private final Provider<RemActionFactory> remActionFactoryProvider;
    private final Provider<SsoManager> ssoManagerProvider;
    private final Provider<AsyncCallRunner> asyncCallRunnerProvider;
    private final Provider<AndroidUtils> androidUtilsProvider;

    /**
     * Providers are stored unopened, and values are fetched only when injection runs.
     */
    public SilentLoginTaskCallback_MembersInjector(Provider<AccessTokenSerializer> accessTokenSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider, Provider<AndroidUtils> androidUtilsProvider) {
        this.accessTokenSerializerProvider = accessTokenSerializerProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.ssoManagerProvider = ssoManagerProvider;
        this.asyncCallRunnerProvider = asyncCallRunnerProvider;
        this.androidUtilsProvider = androidUtilsProvider;
    }

    /**
     * Factory equivalent to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<SilentLoginTaskCallback> create(Provider<AccessTokenSerializer> accessTokenSerializerProvider, Provider<RemActionFactory> remActionFactoryProvider, Provider<SsoManager> ssoManagerProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider, Provider<AndroidUtils> androidUtilsProvider) {
        return new SilentLoginTaskCallback_MembersInjector(accessTokenSerializerProvider, remActionFactoryProvider, ssoManagerProvider, asyncCallRunnerProvider, androidUtilsProvider);
    }


    @Override
    public void injectMembers(SilentLoginTaskCallback instance) {
        // A null target fails fast with NullPointerException, and no field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get once per provider, so injecting the same instance again
            // replaces all five values.
            instance.accessTokenSerializer = this.accessTokenSerializerProvider.get();
            instance.remActionFactory = this.remActionFactoryProvider.get();
            instance.ssoManager = this.ssoManagerProvider.get();
            instance.asyncCallRunner = this.asyncCallRunnerProvider.get();
            instance.androidUtils = this.androidUtilsProvider.get();
        }
    }

    /**
     * Sets one declared field; the inherited fields have no single-field counterpart here.
     */
    public static void injectAsyncCallRunner(SilentLoginTaskCallback instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
        instance.asyncCallRunner = asyncCallRunnerProvider.get();
    }

    public static void injectAndroidUtils(SilentLoginTaskCallback instance, Provider<AndroidUtils> androidUtilsProvider) {
        instance.androidUtils = androidUtilsProvider.get();
    }
}
