/*
 * Injects a NetworkCallable's four dependencies (context, network utilities, IAM HTTP utilities
 * and shape utility) by assigning its fields from Dagger providers after the object exists. The
 * providers are held for the injector's lifetime and queried once per field on each injection.
 * Repeated calls on new targets therefore receive whatever the providers hand out at that time.
 * The fields are written directly, so they must be reachable from this package.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkCallable_MembersInjector<T>
    implements MembersInjector<NetworkCallable<T>> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  public NetworkCallable_MembersInjector(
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
   * Entry point used in place of the constructor. The argument order here, with context first,
   * differs from the LTE injector's and must match this constructor.
   */
  public static <T> MembersInjector<NetworkCallable<T>> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    return new NetworkCallable_MembersInjector<T>(
        contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(NetworkCallable<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in constructor order. If a provider throws, the fields after it stay
    // unset.
    instance.context = contextProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
  }

  /**
   * Single-field helper; it skips the null check that injectMembers performs.
   */
  public static <T> void injectContext(
      NetworkCallable<T> instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static <T> void injectNetworkUtils(
      NetworkCallable<T> instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static <T> void injectIamHttpUtils(
      NetworkCallable<T> instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static <T> void injectShapeUtil(
      NetworkCallable<T> instance, Provider<ShapeUtil> shapeUtilProvider) {
    instance.shapeUtil = shapeUtilProvider.get();
  }
}
