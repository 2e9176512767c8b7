package com.valsaro.tmoid.sdk.impl.inbound.dat;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmIdService_MembersInjector implements MembersInjector<FcmIdService> {
  private final Provider<RemActionFactory> remActionFactoryProvider;

  private final Provider<Context> contextProvider;

  public FcmIdService_MembersInjector(
      Provider<RemActionFactory> remActionFactoryProvider, Provider<Context> contextProvider) {
    this.remActionFactoryProvider = remActionFactoryProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<FcmIdService> create(
      Provider<RemActionFactory> remActionFactoryProvider, Provider<Context> contextProvider) {
    return new FcmIdService_MembersInjector(remActionFactoryProvider, contextProvider);
  }

  @Override
  public void injectMembers(FcmIdService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.remActionFactory = remActionFactoryProvider.get();
    instance.context = contextProvider.get();
  }
}
