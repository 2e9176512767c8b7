/*
 * Creates a new SecureTokenStore from the injected Context and SharedPreferences on each get call;
 * the Context is fetched before the preferences, and no instance is kept here, so two calls yield
 * two separate stores.
 */
package app.di.provider2;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.SecureTokenStore;

import javax.inject.Provider;

public final class PreferenceStoreProvider implements Provider<SecureTokenStore> {
  public final Provider<Context> contextProvider;
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceStoreProvider(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SecureTokenStore get() {
    Context context = contextProvider.get();
    SharedPreferences preferences = sharedPreferencesProvider.get();
    return new SecureTokenStore(context, preferences);
  }
}
