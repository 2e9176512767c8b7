/*
 * Holds mutable detector flags, location and settings; resetOnStart starts true.
 */
package app.upload;

public class DetectorState {
  public boolean resetOnStart = true;

  public boolean enabled;

  public boolean active;

  public LocationInfo location;

  public DetectorSettings settings;
}
