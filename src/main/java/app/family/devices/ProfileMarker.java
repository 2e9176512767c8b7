/*
 * Empty interface with no members; it only marks its implementing types.
 */
package app.family.devices;

public interface ProfileMarker {
}
