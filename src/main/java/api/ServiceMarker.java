/*
 * Declares no members, so implementing it adds only a type that code can test for or look up.
 */
package api;

public interface ServiceMarker {
}
