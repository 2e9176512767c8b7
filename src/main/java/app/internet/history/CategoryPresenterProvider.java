/*
 * Builds a new InternetHistoryAdapter on every get() call from the values handed out by its two
 * injected providers.
 */
package app.internet.history;

import b.g.a.j;

import s2.b.k.f;

public final class CategoryPresenterProvider implements javax.inject.Provider<InternetHistoryAdapter> {

  public final javax.inject.Provider<f> activityProvider;
  public final javax.inject.Provider<j> requestManagerProvider;

  public CategoryPresenterProvider(
      javax.inject.Provider<f> activityProvider, javax.inject.Provider<j> requestManagerProvider) {
    this.activityProvider = activityProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public InternetHistoryAdapter get() {
    // Both providers are queried on each call, so every adapter gets whatever instances they
    // supply at that moment.
    return new InternetHistoryAdapter(
            activityProvider.get(),
            requestManagerProvider.get()
    );
  }
}
