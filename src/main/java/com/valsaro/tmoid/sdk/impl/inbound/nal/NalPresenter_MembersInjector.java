/*
 * Fills the injected fields of an existing NalPresenter from six Dagger providers. The providers
 * are captured once, through the constructor or the static create factory. Each injectMembers call
 * then asks every provider for a value and writes it straight into the presenter's package-visible
 * fields, so the presenter must already exist and those fields cannot be private. The static
 * inject methods each set one field from a provider the caller passes, and they use none of this
 * object's state.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Providers are held rather than their values, so every injection asks the provider again. Whether
 * that returns a fresh or a shared object depends on the provider's binding.
 */
public final class NalPresenter_MembersInjector implements MembersInjector<NalPresenter> {  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  private final Provider<AndroidUtils> androidUtilsProvider;

  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<Context> contextProvider;

  public NalPresenter_MembersInjector(
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<Context> contextProvider) {  
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Equivalent to calling the constructor with the same six providers in the same order. The
   * result is returned as the MembersInjector interface.
   */
  public static MembersInjector<NalPresenter> create(
      Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<RemActionFactory> remActionFactoryProvider,
      Provider<RxUtils> rxUtilsProvider,
      Provider<Context> contextProvider) {
    return new NalPresenter_MembersInjector(
        asyncCallRunnerProvider,
        androidUtilsProvider,
        iamAgentStateHolderProvider,
        remActionFactoryProvider,
        rxUtilsProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(NalPresenter instance) {  
    // A null target fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order, and each get() runs at injection time rather than
    // when the injector was built.
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.context = contextProvider.get();
  }

  /**
   * Sets only this one field, from the provider passed in, and skips the null check in
   * injectMembers. A null instance therefore fails at the field write.
   */
  public static void injectAsyncCallRunner(
      NalPresenter instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectAndroidUtils(
      NalPresenter instance, Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(
      NalPresenter instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  public static void injectRemActionFactory(
      NalPresenter instance, Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  public static void injectRxUtils(NalPresenter instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  public static void injectContext(NalPresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
