/*
 * Supplies the installation id string as WearHelper.deviceId computes it from the Application; a
 * null result throws a NullPointerException with the given message rather than being passed on.
 */
package app.di.provider2;

import android.app.Application;

import app.ui.util.WearHelper;

import javax.inject.Provider;

import java.util.Objects;

public final class InstallationIdProvider implements Provider<String> {
  public final Provider<Application> applicationProvider;

  public InstallationIdProvider(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public String get() {
    String installationId = WearHelper.deviceId(applicationProvider.get());
    Objects.requireNonNull(installationId, "Cannot return null from a non-@Nullable @Provides method");
    return installationId;
  }
}
