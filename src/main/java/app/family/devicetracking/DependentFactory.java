package app.family.devicetracking;

import app.family.devices.ProfileRepository;

/**
 * Each get() builds a new ProfileDriveStats from the repository.
 */
public final class DependentFactory implements v2.a.a {
  public final v2.a.a<ProfileRepository> provider;
  
  public DependentFactory(v2.a.a<ProfileRepository> provider) {
    this.provider = provider;
  }
  
  @Override
  public Object get() {
    return new ProfileDriveStats(this.provider.get());
  }
}
