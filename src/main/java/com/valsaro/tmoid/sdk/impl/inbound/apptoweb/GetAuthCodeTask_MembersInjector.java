/*
 * Fills the fields GetAuthCodeTask inherits from its network base class, using the NetworkCallable
 * injector's static setters with four providers. GetAuthCodeTask declares no injected fields of
 * its own, so nothing else is set. Its constructor requests injection as its first step, before
 * storing configuration and iamUser.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAuthCodeTask_MembersInjector
    implements MembersInjector<GetAuthCodeTask> {
  /**
   * Providers are stored rather than values, so each injection calls get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  /**
   * The constructor only keeps the four providers.
   */
  public GetAuthCodeTask_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
  }

  public static MembersInjector<GetAuthCodeTask> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider) {
    // create only wraps the constructor.
    return new GetAuthCodeTask_MembersInjector(
        contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider);
  }

  @Override
  public void injectMembers(GetAuthCodeTask instance) {
    // A null target fails with a clear message before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegating to the base class injector sets these fields through the class that declares
    // them.
    NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
    NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
  }
}
