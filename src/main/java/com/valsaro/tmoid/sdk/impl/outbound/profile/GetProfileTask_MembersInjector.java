/*
 * Injects a GetProfileTask by passing each of its four providers (Context, NetworkUtils,
 * IAMHttpUtils and ShapeUtil) to the matching static method of NetworkCallable_MembersInjector.
 * Only the fields those methods set are filled. GetProfileTask's own configuration field is left
 * untouched, and its constructor assigns it. create and the constructor build equivalent
 * injectors.
 */
package com.valsaro.tmoid.sdk.impl.outbound.profile;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetProfileTask_MembersInjector implements MembersInjector<GetProfileTask> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  /**
   * The providers are kept rather than their values, so each injectMembers call draws from them at
   * the moment of injection.
   */
  public GetProfileTask_MembersInjector(
          Provider<Context> contextProvider,
          Provider<NetworkUtils> networkUtilsProvider,
          Provider<IAMHttpUtils> iamHttpUtilsProvider,
          Provider<ShapeUtil> shapeUtilProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
  }

  public static MembersInjector<GetProfileTask> create(
          Provider<Context> contextProvider,
          Provider<NetworkUtils> networkUtilsProvider,
          Provider<IAMHttpUtils> iamHttpUtilsProvider,
          Provider<ShapeUtil> shapeUtilProvider) {
    return new GetProfileTask_MembersInjector(
            contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(GetProfileTask instance) {
    if (instance == null) {
      // A null instance fails at once with a NullPointerException, before any provider is asked
      // for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The four fields are set in a fixed order. Each call draws from its own provider, and none
    // depends on another.
    NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
    NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
  }
}
