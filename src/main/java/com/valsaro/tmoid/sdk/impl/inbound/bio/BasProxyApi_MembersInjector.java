/*
 * Populates the six injected fields of a BasProxyApi: agent state holder, Context, REM action
 * factory, RxUtils, auth code serializer and SSO manager. The injector keeps one Provider per
 * field, captured once at construction. injectMembers pulls a value from each Provider on every
 * call and writes it straight into the instance's package-visible fields. The static inject*
 * helpers each set a single field from the given Provider and skip the null check on the instance.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasProxyApi_MembersInjector implements MembersInjector<BasProxyApi> {
    private final Provider<IAMAgentStateHolder> agentStateHolderProvider;

    private final Provider<Context> contextProvider;

    private final Provider<RemActionFactory> remActionFactoryProvider;

    private final Provider<RxUtils> rxUtilsProvider;

    private final Provider<AuthCodeSerializer> authCodeSerializerProvider;

    private final Provider<SsoManager> ssoManagerProvider;

    /**
     * Providers are stored without a null check; a null Provider only shows up as a
     * NullPointerException when a field is injected.
     */
    public BasProxyApi_MembersInjector(Provider<IAMAgentStateHolder> agentStateHolderProvider, Provider<Context> contextProvider,
            Provider<RemActionFactory> remActionFactoryProvider, Provider<RxUtils> rxUtilsProvider,
            Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<SsoManager> ssoManagerProvider) {
        this.agentStateHolderProvider = agentStateHolderProvider;
        this.contextProvider = contextProvider;
        this.remActionFactoryProvider = remActionFactoryProvider;
        this.rxUtilsProvider = rxUtilsProvider;
        this.authCodeSerializerProvider = authCodeSerializerProvider;
        this.ssoManagerProvider = ssoManagerProvider;
    }

    public static MembersInjector<BasProxyApi> create(Provider<IAMAgentStateHolder> agentStateHolderProvider, Provider<Context> contextProvider,
            Provider<RemActionFactory> remActionFactoryProvider, Provider<RxUtils> rxUtilsProvider,
            Provider<AuthCodeSerializer> authCodeSerializerProvider, Provider<SsoManager> ssoManagerProvider) {
        // Argument order matches the constructor's, and each parameter has a distinct type, so a
        // misordered call does not compile.
        return new BasProxyApi_MembersInjector(agentStateHolderProvider, contextProvider, remActionFactoryProvider, rxUtilsProvider,
                authCodeSerializerProvider, ssoManagerProvider);
    }

    @Override public void injectMembers(BasProxyApi instance) {
        // A null instance is rejected before any Provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in this order, so a Provider that throws leaves the later fields
        // unset. For example, a failure in remActionFactoryProvider leaves rxUtils,
        // authCodeSerializer and ssoManager at their previous values.
        instance.agentStateHolder = agentStateHolderProvider.get();
        instance.context = contextProvider.get();
        instance.remActionFactory = remActionFactoryProvider.get();
        instance.rxUtils = rxUtilsProvider.get();
        instance.authCodeSerializer = authCodeSerializerProvider.get();
        instance.ssoManager = ssoManagerProvider.get();
    }

    /**
     * Sets only agentStateHolder; like the other static helpers, it does no null check on the
     * instance.
     */
    public static void injectAgentStateHolder(BasProxyApi instance, Provider<IAMAgentStateHolder> agentStateHolderProvider) {
        instance.agentStateHolder = agentStateHolderProvider.get();
    }

    public static void injectContext(BasProxyApi instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public static void injectRemActionFactory(BasProxyApi instance, Provider<RemActionFactory> remActionFactoryProvider) {
        instance.remActionFactory = remActionFactoryProvider.get();
    }

    public static void injectRxUtils(BasProxyApi instance, Provider<RxUtils> rxUtilsProvider) {
        instance.rxUtils = rxUtilsProvider.get();
    }

    public static void injectAuthCodeSerializer(BasProxyApi instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
        instance.authCodeSerializer = authCodeSerializerProvider.get();
    }

    public static void injectSsoManager(BasProxyApi instance, Provider<SsoManager> ssoManagerProvider) {
        instance.ssoManager = ssoManagerProvider.get();
    }
}
