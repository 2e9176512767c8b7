package app.internet.history;

import b.g.a.j;

import s2.b.k.f;

/**
 * Each call to get builds a new InternetHistoryAdapter from whatever the two providers return at
 * that moment.
 */
public final class CategoryPresenterProvider implements v2.a.a<InternetHistoryAdapter> {

  public final v2.a.a<f> activityProvider;
  public final v2.a.a<j> requestManagerProvider;

  public CategoryPresenterProvider(
      v2.a.a<f> activityProvider, v2.a.a<j> requestManagerProvider) {
    this.activityProvider = activityProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public InternetHistoryAdapter get() {
    return new InternetHistoryAdapter(
            activityProvider.get(),
            requestManagerProvider.get()
    );
  }
}
