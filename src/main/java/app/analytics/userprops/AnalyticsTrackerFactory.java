/*
 * A provider that builds a new AnalyticsTracker on each get call, pulling the context and app
 * settings from their own providers at that moment.
 */
package app.analytics.userprops;

import android.content.Context;

import app.family.devices.AppSettings;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory
  implements Provider
{
  public final Provider<AppSettings> configProvider;
  public final Provider<Context> contextProvider;

  public AnalyticsTrackerFactory(Provider<Context> paramProvider, Provider<AppSettings> paramProvider1)
  {
    this.contextProvider = paramProvider;
    this.configProvider = paramProvider1;
  }

  @Override
  public final Object get()
  {
    // Each call yields a separate tracker, though all of them share the tracker's static lock.
    return new AnalyticsTracker((Context)contextProvider.get(), (AppSettings)configProvider.get());
  }
}
