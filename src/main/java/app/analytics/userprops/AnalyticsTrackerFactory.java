package app.analytics.userprops;

import android.content.Context;

import app.family.devices.AppSettings;

import v2.a.a;

/**
 * Each get() builds a new AnalyticsTracker from the two providers; nothing is cached here.
 */
public final class AnalyticsTrackerFactory
  implements a
{
  public final a<AppSettings> configProvider;
  public final a<Context> contextProvider;

  public AnalyticsTrackerFactory(a<Context> paramProvider, a<AppSettings> paramProvider1)
  {
    this.contextProvider = paramProvider;
    this.configProvider = paramProvider1;
  }

  @Override
  public final Object get()
  {
    return new AnalyticsTracker((Context)contextProvider.get(), (AppSettings)configProvider.get());
  }
}
