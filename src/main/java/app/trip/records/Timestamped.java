/*
 * Interface for objects exposing a long timestamp through getTimestamp.
 */
package app.trip.records;

public interface Timestamped
{
    long getTimestamp();
}
