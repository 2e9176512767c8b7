package app.di.engine;

import api.LoginApi;

public final class TokenFactory implements v2.a.a {
  public final v2.a.a<LoginApi> serviceLocatorProvider;

  public TokenFactory(v2.a.a<LoginApi> serviceLocatorProvider) {
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public Object get() {
    LoginApi serviceLocator = serviceLocatorProvider.get();
    return new AuthRepositoryImpl(serviceLocator);
  }
}
