/*
 * Builds a new MediaPlayerController from the Application and the AppSettings each time get is
 * called; both come from their own providers, read in that order, and nothing is kept between
 * calls.
 */
package app.di.provider2;

import android.app.Application;

import app.core.MediaPlayerController;
import app.family.devices.AppSettings;

import javax.inject.Provider;

public final class ApplicationSettingsProvider implements Provider<MediaPlayerController> {
  public final Provider<Application> applicationProvider;
  public final Provider<AppSettings> configProvider;

  public ApplicationSettingsProvider(
      Provider<Application> applicationProvider,
      Provider<AppSettings> configProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
  }

  @Override
  public MediaPlayerController get() {
    Application application = applicationProvider.get();
    AppSettings settings = configProvider.get();
    // No null check is needed here, since a constructor call never yields null.
    return new MediaPlayerController(application, settings);
  }

}
