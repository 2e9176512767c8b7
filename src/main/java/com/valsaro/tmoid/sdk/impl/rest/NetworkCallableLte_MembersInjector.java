/*
 * Sets the four dependency fields of a NetworkCallableLte from Dagger providers, implementing
 * MembersInjector so the object can be filled in after it is constructed. The injector keeps only
 * the providers, so one injector can serve any number of targets. Each provider is asked for its
 * value at the moment a field is set, not when the injector is built. injectMembers fills every
 * field in one pass, while the static inject methods each set a single field.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkCallableLte_MembersInjector<T>
    implements MembersInjector<NetworkCallableLte<T>> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  private final Provider<Context> contextProvider;

  public NetworkCallableLte_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<Context> contextProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory that wraps the constructor. The caller fixes the type parameter T, since none
   * of the providers depend on it.
   */
  public static <T> MembersInjector<NetworkCallableLte<T>> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<Context> contextProvider) {
    return new NetworkCallableLte_MembersInjector<T>(
        networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider, contextProvider);
  }

  @Override
  public void injectMembers(NetworkCallableLte<T> instance) {
    // Rejects a null target up front, so the failure names its cause instead of surfacing as a
    // bare error on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.networkUtils = networkUtilsProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do no null check, so a null instance fails on
   * the assignment itself.
   */
  public static <T> void injectNetworkUtils(
      NetworkCallableLte<T> instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static <T> void injectIamHttpUtils(
      NetworkCallableLte<T> instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static <T> void injectShapeUtil(
      NetworkCallableLte<T> instance, Provider<ShapeUtil> shapeUtilProvider) {
    instance.shapeUtil = shapeUtilProvider.get();
  }

  public static <T> void injectContext(
      NetworkCallableLte<T> instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
