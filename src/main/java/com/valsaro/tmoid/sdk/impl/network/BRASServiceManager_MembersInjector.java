/*
 * Dagger members injector that fills the three @Inject fields a BRASServiceManager carries, from
 * providers held since construction. Two of those fields, iamHttpUtils and shapeUtil, are
 * inherited from NetworkManager, and one, iamAgentStateHolder, is declared on the subclass.
 * injectMembers takes a value from each provider and assigns it directly, which works because the
 * fields are package-private in the same package. The static injectIamAgentStateHolder sets only
 * the subclass's own field.
 */
package com.valsaro.tmoid.sdk.impl.network;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BRASServiceManager_MembersInjector implements MembersInjector<BRASServiceManager> {
  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public BRASServiceManager_MembersInjector(
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  public static MembersInjector<BRASServiceManager> create(
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new BRASServiceManager_MembersInjector(
        iamHttpUtilsProvider, shapeUtilProvider, iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(BRASServiceManager instance) {
    // Null is rejected before any provider is queried, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set here as well, so one injectMembers call leaves the instance fully
    // injected.
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectIamAgentStateHolder(
      BRASServiceManager instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
