package app.account.settings;

import app.di.engine.AccountRepository;
import app.ui.util.DispatcherProvider;

public final class ClientFactory implements v2.a.a {
  public final v2.a.a<AccountRepository> dataRepositoryProvider;

  public final v2.a.a<DispatcherProvider> settingsProvider;

  public ClientFactory(v2.a.a<AccountRepository> dataRepositoryProvider,
      v2.a.a<DispatcherProvider> settingsProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Every call returns a new AccountViewModel built from fresh get() results of both
   * fields.
   */
  @Override
  public Object get() {
    AccountRepository dataRepository = dataRepositoryProvider.get();
    DispatcherProvider settings = settingsProvider.get();
    return new AccountViewModel(dataRepository, settings);
  }
}
