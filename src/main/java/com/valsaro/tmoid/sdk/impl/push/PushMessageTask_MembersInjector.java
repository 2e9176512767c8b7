/*
 * Dagger members injector for PushMessageTask that works on an existing object. It fills the four
 * base-class fields through NetworkCallable_MembersInjector and then the task's own state holder.
 * The constructor and create only store the five providers, and nothing is resolved until
 * injectMembers runs.
 */
package com.valsaro.tmoid.sdk.impl.push;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessageTask_MembersInjector implements MembersInjector<PushMessageTask> {
  /**
   * This provider and the next three feed only base-class fields.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  /**
   * The only provider here for a field declared in PushMessageTask.
   */
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  public PushMessageTask_MembersInjector(Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor unchanged.
   */
  public static MembersInjector<PushMessageTask> create(Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    return new PushMessageTask_MembersInjector(contextProvider, networkUtilsProvider, iamHttpUtilsProvider, shapeUtilProvider, iamAgentStateHolderProvider);
  }

  @Override
  public void injectMembers(PushMessageTask instance) {
    // Rejects a null instance before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
    NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
    // Set last. The PushMessageTask constructor reads it right after injection to get its
    // configuration.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Sets only the state holder and leaves the base-class fields as they are.
   */
  public static void injectIamAgentStateHolder(PushMessageTask instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }
}
