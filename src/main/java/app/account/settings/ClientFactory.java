/*
 * Supplies AccountViewModel instances for injection: the constructor keeps two providers, and
 * get() pulls an AccountRepository and a DispatcherProvider from them and passes both, in that
 * order, to the view model constructor.
 */
package app.account.settings;

import app.di.engine.AccountRepository;
import app.ui.util.DispatcherProvider;

/**
 * Implements the raw Provider type, so get() is typed Object and callers must cast the result to
 * AccountViewModel.
 */
public final class ClientFactory implements javax.inject.Provider {
  public final javax.inject.Provider<AccountRepository> dataRepositoryProvider;

  public final javax.inject.Provider<DispatcherProvider> settingsProvider;

  public ClientFactory(javax.inject.Provider<AccountRepository> dataRepositoryProvider,
      javax.inject.Provider<DispatcherProvider> settingsProvider) {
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
