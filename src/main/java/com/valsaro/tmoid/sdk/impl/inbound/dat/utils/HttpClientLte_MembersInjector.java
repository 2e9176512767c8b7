package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallableLte;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallableLte_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpClientLte_MembersInjector implements MembersInjector<HttpClientLte> {
  private final MembersInjector<NetworkCallableLte<String>> supertypeInjector;

  public HttpClientLte_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<Context> contextProvider) {
    this.supertypeInjector = NetworkCallableLte_MembersInjector.create(
        networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider, contextProvider);
  }

  public static MembersInjector<HttpClientLte> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<Context> contextProvider) {
    return new HttpClientLte_MembersInjector(
        networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider, contextProvider);
  }

  @Override
  public void injectMembers(HttpClientLte instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
  }
}
