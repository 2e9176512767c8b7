/*
 * Dagger members injector that writes a Context from its provider into LoginStateHandler's
 * package-visible context field.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginStateHandler_MembersInjector
    implements MembersInjector<LoginStateHandler> {
  private final Provider<Context> contextProvider;

  public LoginStateHandler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LoginStateHandler> create(Provider<Context> contextProvider) {
    return new LoginStateHandler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LoginStateHandler instance) {
    // Only injectMembers rejects a null instance; the static injectContext does no null check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(LoginStateHandler instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
