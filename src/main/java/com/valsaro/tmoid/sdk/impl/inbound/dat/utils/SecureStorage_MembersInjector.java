/*
 * Dagger members injector that sets SecureStorage's package-visible ctx field from a Context
 * provider, fetching a value from the provider on every call.
 */
package com.valsaro.tmoid.sdk.impl.inbound.dat.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureStorage_MembersInjector implements MembersInjector<SecureStorage> {
  private final Provider<Context> ctxProvider;

  public SecureStorage_MembersInjector(Provider<Context> ctxProvider) {  
    this.ctxProvider = ctxProvider;
  }

  public static MembersInjector<SecureStorage> create(Provider<Context> ctxProvider) {  
      return new SecureStorage_MembersInjector(ctxProvider);
  }

  @Override
  public void injectMembers(SecureStorage instance) {    
    // Null instances are rejected here, while the static injectCtx skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ctx = ctxProvider.get();
  }

  public static void injectCtx(SecureStorage instance, Provider<Context> ctxProvider) {    
    instance.ctx = ctxProvider.get();
  }
}
