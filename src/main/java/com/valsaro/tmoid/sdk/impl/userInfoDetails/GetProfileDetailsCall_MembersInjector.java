/*
 * Sets the six @Inject fields of GetProfileDetailsCall from Dagger providers. injectMembers fills
 * all of them in one pass, while each static inject method sets a single field from the provider
 * passed in. The fields are package-private, so this class has to live in the same package as the
 * call. Each provider's get is called once per assignment, so whether instances are shared between
 * calls depends on how the provider is scoped.
 */
package com.valsaro.tmoid.sdk.impl.userInfoDetails;

import com.valsaro.tmoid.sdk.ShapeUtil;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetProfileDetailsCall_MembersInjector
    implements MembersInjector<GetProfileDetailsCall> {
  /**
   * One provider per injected field, kept for the injector's lifetime and only read after
   * construction.
   */
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<ShapeUtil> shapeUtilProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public GetProfileDetailsCall_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.shapeUtilProvider = shapeUtilProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
  }

  /**
   * Static factory that just forwards the six providers to the constructor in the same order.
   */
  public static MembersInjector<GetProfileDetailsCall> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<ShapeUtil> shapeUtilProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    return new GetProfileDetailsCall_MembersInjector(
        networkUtilsProvider,
        asyncCallRunnerProvider,
        rxUtilsProvider,
        shapeUtilProvider,
        iamAgentStateHolderProvider,
        iamHttpUtilsProvider);
  }

  @Override
  public void injectMembers(GetProfileDetailsCall instance) {
    // A null instance fails fast, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this fixed order; if a provider throws, the fields after it keep their
    // previous values.
    instance.networkUtils = networkUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.shapeUtil = shapeUtilProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field injectors do not check for null, so a null instance
   * throws at the assignment itself.
   */
  public static void injectNetworkUtils(
      GetProfileDetailsCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectAsyncCallRunner(
      GetProfileDetailsCall instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectRxUtils(
      GetProfileDetailsCall instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectShapeUtil(
      GetProfileDetailsCall instance, Provider<ShapeUtil> shapeUtilProvider) {
    instance.shapeUtil = shapeUtilProvider.get();
  }

  public static void injectIamAgentStateHolder(
      GetProfileDetailsCall instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Last of the six single-field injectors; together they cover exactly the fields injectMembers
   * sets.
   */
  public static void injectIamHttpUtils(
      GetProfileDetailsCall instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }
}
