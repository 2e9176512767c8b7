/*
 * Fills IAMWebPresenter's five @Inject fields from javax.inject Providers. The constructor, or the
 * static create factory, stores the providers, and injectMembers calls get() on each one per
 * injection. Whether instances are shared across presenters therefore depends on each provider's
 * scope. The static inject methods set one field each, for callers that need only that field.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAMWebPresenter_MembersInjector implements MembersInjector<IAMWebPresenter> {
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
  private final Provider<RxUtils> rxUtilsProvider;
  private final Provider<RemActionFactory> remActionFactoryProvider;
  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;
  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;

  public IAMWebPresenter_MembersInjector(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {  
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<IAMWebPresenter> create(
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {  
    return new IAMWebPresenter_MembersInjector(
        iamAgentStateHolderProvider,
        rxUtilsProvider,
        remActionFactoryProvider,
        asyncCallRunnerProvider,
        iamHttpUtilsProvider);
  }

  @Override
  public void injectMembers(IAMWebPresenter instance) {
    // A null target fails at once with a descriptive NullPointerException, before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter's fields are package-private, which is why this class sits in the same package
    // and can assign them directly.
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  /**
   * Each static setter does what one line of injectMembers does. It has no null check, so a null
   * instance throws on the assignment itself.
   */
  public static void injectIamAgentStateHolder(IAMWebPresenter instance,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRxUtils(IAMWebPresenter instance,
      Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectRemActionFactory(IAMWebPresenter instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectAsyncCallRunner(IAMWebPresenter instance,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectIamHttpUtils(IAMWebPresenter instance,
      Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }
}
