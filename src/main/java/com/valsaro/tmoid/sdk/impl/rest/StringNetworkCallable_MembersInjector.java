/*
 * Fills the context, network utilities, IAM HTTP utilities and shape utility fields of a
 * StringNetworkCallable from four Dagger providers. It has no type parameter because
 * StringNetworkCallable fixes the result type to String. It offers only the all-at-once
 * injectMembers, not per-field static helpers.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StringNetworkCallable_MembersInjector
    implements MembersInjector<StringNetworkCallable> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  public StringNetworkCallable_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
  }

  /**
   * Static factory mirroring the constructor. The provider arguments must come in the same order,
   * with context first.
   */
  public static MembersInjector<StringNetworkCallable> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    return new StringNetworkCallable_MembersInjector(
        contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(StringNetworkCallable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These fields are declared on NetworkCallable, so they are written through the inherited
    // members. A provider that throws leaves the remaining fields unset.
    instance.context = contextProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
  }
}
