/*
 * Wraps the injected Context in a new TokenHolder on every get call; this class keeps no instance,
 * so repeated calls give separate holders.
 */
package app.di.provider2;

import android.content.Context;

import app.core.TokenHolder;

import javax.inject.Provider;

public final class ContextUtilProvider implements Provider<TokenHolder> {
  public final Provider<Context> contextProvider;

  public ContextUtilProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenHolder get() {
    Context context = contextProvider.get();
    return new TokenHolder(context);
  }
}
