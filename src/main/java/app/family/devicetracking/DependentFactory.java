/*
 * Supplies a new ProfileDriveStats on every get(), built from the profile repository its provider
 * returns at that moment.
 */
package app.family.devicetracking;

import app.family.devices.ProfileRepository;

public final class DependentFactory implements javax.inject.Provider {
  public final javax.inject.Provider<ProfileRepository> provider;
  
  public DependentFactory(javax.inject.Provider<ProfileRepository> provider) {
    this.provider = provider;
  }
  
  @Override
  public Object get() {
    return new ProfileDriveStats(this.provider.get());
  }
}
