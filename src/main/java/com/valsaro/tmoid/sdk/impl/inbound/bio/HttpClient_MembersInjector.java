/*
 * Injects an HttpClient by delegating every field to NetworkCallable_MembersInjector. The four
 * dependencies it supplies, Context, NetworkUtils, IAMHttpUtils and ShapeUtil, are all set through
 * that injector's static helpers rather than on HttpClient directly.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpClient_MembersInjector implements MembersInjector<HttpClient> {
    private final Provider<Context> contextProvider;

    private final Provider<NetworkUtils> networkUtilsProvider;

    private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

    private final Provider<ShapeUtil> shapeUtilProvider;

    /**
     * Holds four Providers, one per NetworkCallable dependency, which are queried again on every
     * injectMembers call.
     */
    public HttpClient_MembersInjector(Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider,
            Provider<IAMHttpUtils> iamHttpUtilsProvider, Provider<ShapeUtil> shapeUtilProvider) {
        this.contextProvider = contextProvider;
        this.networkUtilsProvider = networkUtilsProvider;
        this.iamHttpUtilsProvider = iamHttpUtilsProvider;
        this.shapeUtilProvider = shapeUtilProvider;
    }

    public static MembersInjector<HttpClient> create(Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider,
            Provider<IAMHttpUtils> iamHttpUtilsProvider, Provider<ShapeUtil> shapeUtilProvider) {
        return new HttpClient_MembersInjector(contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
    }

    @Override public void injectMembers(HttpClient instance) {
        // Null is rejected here, before any of the delegated helpers is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // HttpClient declares no injected fields of its own, so these four calls cover all of its
        // injection.
        NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
        NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
        NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
        NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
    }
}
