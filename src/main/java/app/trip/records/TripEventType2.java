/*
 * Trip lifecycle events, each carrying a fixed int code in val, 0 to 3.
 */
package app.trip.records;

public enum TripEventType2
{

    TRIP_START(0),
    ACCIDENT(1),
    TRIP_END(2),
    TRIP_ANALYZED(3);

    public final int val;

    TripEventType2(final int val)
    {
        this.val = val;
    }
}
