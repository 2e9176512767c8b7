/*
 * An empty marker interface; implementing it adds only a type tag, with no members.
 */
package app.core2;

public interface SdkMarker {
}
