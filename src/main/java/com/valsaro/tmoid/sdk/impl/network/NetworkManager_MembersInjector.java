/*
 * Dagger members injector for the two @Inject fields NetworkManager declares, iamHttpUtils and
 * shapeUtil. injectMembers sets both from the providers stored at construction. The static
 * injectIamHttpUtils and injectShapeUtil each set one field on any NetworkManager instance,
 * subclasses included.
 */
package com.valsaro.tmoid.sdk.impl.network;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkManager_MembersInjector implements MembersInjector<NetworkManager> {
  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  public NetworkManager_MembersInjector(
      Provider<IAMHttpUtils> iamHttpUtilsProvider, Provider<ShapeUtil> shapeUtilProvider) {
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
  }

  public static MembersInjector<NetworkManager> create(
      Provider<IAMHttpUtils> iamHttpUtilsProvider, Provider<ShapeUtil> shapeUtilProvider) {
    return new NetworkManager_MembersInjector(iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(NetworkManager instance) {
    // Throws before any provider is queried, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection.
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
  }

  public static void injectIamHttpUtils(
      NetworkManager instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static void injectShapeUtil(
      NetworkManager instance, Provider<ShapeUtil> shapeUtilProvider) {
    instance.shapeUtil = shapeUtilProvider.get();
  }
}
