/*
 * Abstract builder whose build method returns an instance of a TimestampedData subtype.
 */
package app.trip.records;

import com.gallevo.sdk.data.TimestampedData;

public abstract class TimestampedBuilder<T extends TimestampedData>
{
    public abstract T build();
}
