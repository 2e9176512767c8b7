/*
 * Declares an empty marker interface; implementing it adds only the type.
 */
package app.upload;

public interface DetectorCallback {}
