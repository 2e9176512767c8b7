/*
 * Fills a SelroVoPresenter's six fields, each from its own provider. Unlike the task injectors in
 * this package, it uses no base-class injector and writes every field directly. The static methods
 * make the same writes one field at a time.
 */
package com.valsaro.tmoid.sdk.impl.push;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for SelroVoPresenter. It fills the presenter's six fields from providers
 * after the presenter already exists, and it never constructs one.
 */
public final class SelroVoPresenter_MembersInjector implements MembersInjector<SelroVoPresenter> {
  /**
   * One provider for each presenter field; none is called before injection.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RxUtils> rxUtilsProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  private final Provider<AndroidUtils> androidUtilsProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<RemActionFactory> remActionFactoryProvider;

  /**
   * Only stores the providers; a null provider would fail later, when injectMembers calls get() on
   * it.
   */
  public SelroVoPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    this.contextProvider = contextProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
    this.androidUtilsProvider = androidUtilsProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.remActionFactoryProvider = remActionFactoryProvider;
  }

  /**
   * Static factory that forwards its arguments to the constructor unchanged.
   */
  public static MembersInjector<SelroVoPresenter> create(Provider<Context> contextProvider,
      Provider<RxUtils> rxUtilsProvider, Provider<AsyncCallRunner> asyncCallRunnerProvider,
      Provider<AndroidUtils> androidUtilsProvider, Provider<NetworkUtils> networkUtilsProvider,
      Provider<RemActionFactory> remActionFactoryProvider) {
    return new SelroVoPresenter_MembersInjector(contextProvider, rxUtilsProvider, asyncCallRunnerProvider, androidUtilsProvider, networkUtilsProvider, remActionFactoryProvider);
  }

  @Override
  public void injectMembers(SelroVoPresenter instance) {
    // Rejects a null instance before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes one get() call, in the same order as the provider fields are declared.
    instance.context = contextProvider.get();
    instance.rxUtils = rxUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
    instance.androidUtils = androidUtilsProvider.get();
    instance.networkUtils = networkUtilsProvider.get();
    instance.remActionFactory = remActionFactoryProvider.get();
  }

  /**
   * Single-field form of the context write in injectMembers.
   */
  public static void injectContext(SelroVoPresenter instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }

  /**
   * Single-field form of the rxUtils write.
   */
  public static void injectRxUtils(SelroVoPresenter instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Single-field form of the asyncCallRunner write.
   */
  public static void injectAsyncCallRunner(SelroVoPresenter instance,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  /**
   * Single-field form of the androidUtils write.
   */
  public static void injectAndroidUtils(SelroVoPresenter instance,
      Provider<AndroidUtils> androidUtilsProvider) {
    instance.androidUtils = androidUtilsProvider.get();
  }

  /**
   * Single-field form of the networkUtils write.
   */
  public static void injectNetworkUtils(SelroVoPresenter instance,
      Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  /**
   * Single-field form of the remActionFactory write.
   */
  public static void injectRemActionFactory(SelroVoPresenter instance,
      Provider<RemActionFactory> remActionFactoryProvider) {
    instance.remActionFactory = remActionFactoryProvider.get();
  }
}
