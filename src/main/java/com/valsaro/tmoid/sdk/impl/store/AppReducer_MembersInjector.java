/*
 * Dagger's generated members injector for AppReducer: it holds a Provider of AccessToken and, each
 * time injectMembers runs, calls get() once and writes the result into the reducer's
 * defaultAccessToken field.
 */
package com.valsaro.tmoid.sdk.impl.store;

import com.valsaro.tmoid.sdk.AccessToken;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppReducer_MembersInjector implements MembersInjector<AppReducer> {
  private final Provider<AccessToken> defaultAccessTokenProvider;

  public AppReducer_MembersInjector(Provider<AccessToken> defaultAccessTokenProvider) {
    this.defaultAccessTokenProvider = defaultAccessTokenProvider;
  }

  public static MembersInjector<AppReducer> create(Provider<AccessToken> defaultAccessTokenProvider) {
    return new AppReducer_MembersInjector(defaultAccessTokenProvider);
  }

  @Override
  public void injectMembers(AppReducer instance) {
    // Rejects a null target with an explicit message before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.defaultAccessToken = defaultAccessTokenProvider.get();
  }

  /**
   * Static helper that sets the same field but does not check the instance for null first.
   */
  public static void injectDefaultAccessToken(AppReducer instance, Provider<AccessToken> defaultAccessTokenProvider) {
    instance.defaultAccessToken = defaultAccessTokenProvider.get();
  }
}
