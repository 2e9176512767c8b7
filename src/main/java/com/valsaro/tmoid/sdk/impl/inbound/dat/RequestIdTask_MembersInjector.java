/*
 * Dagger members injector that fills the dependency fields of a RequestIdTask from six providers
 * it stores at construction. The create factory or the constructor keeps the providers, and
 * injectMembers later copies a value from each one into the task. The static inject methods set a
 * single field from a provider passed in by the caller. Context, NetworkUtils, IAMHttpUtils and
 * ShapeUtil are first passed through NetworkCallable_MembersInjector's static helpers, and only
 * then are the task's own fields assigned.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.rest.NetworkCallable_MembersInjector;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestIdTask_MembersInjector implements MembersInjector<RequestIdTask> {
  /**
   * get() is called on these providers only inside injectMembers, so no dependency is resolved
   * when the injector is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  public RequestIdTask_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  /**
   * Returns the injector typed as the dagger MembersInjector interface, so callers depend only on
   * that interface.
   */
  public static MembersInjector<RequestIdTask> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return new RequestIdTask_MembersInjector(
        contextProvider,
        networkUtilsProvider,
        iamHttpUtilsProvider,
        shapeUtilProvider,
        iamAgentStateHolderProvider,
        remActionFactoryProvider);
  }

  @Override
  public void injectMembers(RequestIdTask instance) {
    // Null is rejected first, so no provider is queried for an instance that cannot receive
    // values.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The NetworkCallable_MembersInjector helpers accept a RequestIdTask, and they run before any
    // of the task's own fields below are set.
    NetworkCallable_MembersInjector.injectContext(instance, contextProvider);
    NetworkCallable_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider);
    NetworkCallable_MembersInjector.injectIamHttpUtils(instance, iamHttpUtilsProvider);
    NetworkCallable_MembersInjector.injectShapeUtil(instance, shapeUtilProvider);
    // Each assignment makes its own get() call, so an unscoped provider may return a different
    // object here than in the helper calls above; context, iamHttpUtils and networkUtils are
    // obtained a second time this way.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
  }

  /**
   * Each static setter calls get() once on the provider it is given rather than on this injector's
   * fields, so it works without an injector instance.
   */
  public static void injectIamAgentStateHolder(
      RequestIdTask instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(
      RequestIdTask instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectContext(RequestIdTask instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  public static void injectIamHttpUtils(
      RequestIdTask instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static void injectNetworkUtils(
      RequestIdTask instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }
}
