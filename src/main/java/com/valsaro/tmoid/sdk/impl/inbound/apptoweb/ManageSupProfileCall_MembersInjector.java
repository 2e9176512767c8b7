/*
 * Sets the two injected fields of a ManageSupProfileCall, networkUtils and asyncCallRunner, from
 * providers. It can assign them directly because those fields are package-private and this class
 * sits in the same package.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageSupProfileCall_MembersInjector
    implements MembersInjector<ManageSupProfileCall> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<AsyncCallRunner> asyncCallRunnerProvider;

  public ManageSupProfileCall_MembersInjector(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.asyncCallRunnerProvider = asyncCallRunnerProvider;
  }

  public static MembersInjector<ManageSupProfileCall> create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    return new ManageSupProfileCall_MembersInjector(networkUtilsProvider, asyncCallRunnerProvider);
  }

  @Override
  public void injectMembers(ManageSupProfileCall instance) {
    // A null target fails with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so each instance gets whatever the provider
    // returns at that moment.
    instance.networkUtils = networkUtilsProvider.get();
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }

  /**
   * Static single-field variants that assign one field from its provider without the null check
   * done in injectMembers.
   */
  public static void injectNetworkUtils(
      ManageSupProfileCall instance, Provider<NetworkUtils> networkUtilsProvider) {
    instance.networkUtils = networkUtilsProvider.get();
  }

  public static void injectAsyncCallRunner(
      ManageSupProfileCall instance, Provider<AsyncCallRunner> asyncCallRunnerProvider) {
    instance.asyncCallRunner = asyncCallRunnerProvider.get();
  }
}
