/*
 * Dagger members injector that writes a Context from its provider into IAMAgentStateHolder's
 * package-visible context field.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAMAgentStateHolder_MembersInjector
    implements MembersInjector<IAMAgentStateHolder> {
  private final Provider<Context> contextProvider;

  public IAMAgentStateHolder_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<IAMAgentStateHolder> create(Provider<Context> contextProvider) {
    return new IAMAgentStateHolder_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(IAMAgentStateHolder instance) {
    // Only injectMembers rejects a null instance with this message; the static injectContext below
    // does no null check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(
      IAMAgentStateHolder instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
