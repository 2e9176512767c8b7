/*
 * Fills the three injected fields of an IAMWebViewClient from Providers given at construction.
 * injectMembers sets all three; each static method sets one field from a Provider passed in.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.rest.IAMHttpUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes directly into package-visible fields, so the client's injected fields must stay
 * non-private and in this package.
 */
public final class IAMWebViewClient_MembersInjector implements MembersInjector<IAMWebViewClient> {
  private final Provider<IAMHttpUtils> iamHttpUtilsProvider;
  private final Provider<IAMAgentStateHolder> iamAgentStateHolderProvider;
  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public IAMWebViewClient_MembersInjector(
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    this.iamHttpUtilsProvider = iamHttpUtilsProvider;
    this.iamAgentStateHolderProvider = iamAgentStateHolderProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
  }

  public static MembersInjector<IAMWebViewClient> create(
      Provider<IAMHttpUtils> iamHttpUtilsProvider,
      Provider<IAMAgentStateHolder> iamAgentStateHolderProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    return new IAMWebViewClient_MembersInjector(iamHttpUtilsProvider, iamAgentStateHolderProvider, asyncCallRunnerProvider);
  }

  @Override
  public void injectMembers(IAMWebViewClient instance) {
    // Null is rejected before any Provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call fetches values from the Providers. If one throws, the fields before it are
    // already set.
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  public static void injectIamHttpUtils(
      IAMWebViewClient instance, Provider<IAMHttpUtils> iamHttpUtilsProvider) {
    instance.iamHttpUtils = iamHttpUtilsProvider.get();
  }

  public static void injectIamAgentStateHolder(
      IAMWebViewClient instance, Provider<IAMAgentStateHolder> iamAgentStateHolderProvider) {
    instance.iamAgentStateHolder = iamAgentStateHolderProvider.get();
  }

  /**
   * Sets asyncCallRunner alone and needs no injector instance.
   */
  public static void injectAsyncCallRunner(
      IAMWebViewClient instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
}
