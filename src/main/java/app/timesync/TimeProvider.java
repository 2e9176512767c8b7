/*
 * Method-less type; NetworkTimeClient stores its SntpClient as one and casts it back.
 */
package app.timesync;

public interface TimeProvider {
}
