/*
 * Returns a fresh AuthRepositoryImpl for each get() call, constructed with the LoginApi that its
 * provider yields at call time.
 */
package app.di.engine;

import api.LoginApi;

public final class TokenFactory implements javax.inject.Provider {
  public final javax.inject.Provider<LoginApi> serviceLocatorProvider;

  public TokenFactory(javax.inject.Provider<LoginApi> serviceLocatorProvider) {
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public Object get() {
    LoginApi serviceLocator = serviceLocatorProvider.get();
    return new AuthRepositoryImpl(serviceLocator);
  }
}
