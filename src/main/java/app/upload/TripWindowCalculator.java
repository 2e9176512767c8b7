package app.upload;

import android.content.Context;

import app.core2.DataTypeMapper;

import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.data.Trip;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TripWindowCalculator {

    /**
     * 10 minutes, i.e. 600000 ms.
     */
    public static final long DEFAULT_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(10);

    public Context context;
    public TripDataStore settings;


    public TripWindowCalculator(Context context, TripDataStore settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Returns the maximum non-trip retention age in millis for the given data type
     */
    public static long getMaxAgeMillis(DatastoreConfig config, Class<? extends Timestamped> clazz) {
        // default value for when there's no config
        short ageInDays = config.maxDefaultNonTripRetentionDays;

        // The first custom entry with a retention value and a matching data type wins; otherwise
        // the default applies. For example, 30 days gives 2592000000 ms. config must be non-null.
        if (config.customDataTypesAndroid != null) {
            for (DataTypeCleanupConfig c : config.customDataTypesAndroid) {
                if (c.maxNonTripRetentionDays != null
                    && c.dataType != null
                    && c.dataType.equals(DataTypeMapper.toDataType(clazz))) {
                    ageInDays = c.maxNonTripRetentionDays;
                    break;
                }
            }
        }

        return TimeUnit.DAYS.toMillis(ageInDays);
    }

    /**
     * Returns the timestamp before which trip data of the given type falls outside the
     * retention window of drive time, limited by the end of trip append window if set.
     */
    public final long getCutoffTimestamp(ArrayList<Trip> trips, DatastoreConfig conf, Class<? extends Timestamped> clazz,  long endOfTripAppendWindow) {


        short windowHours = conf.maxDefaultTripDataRetentionHours;
        // Same first-match rule as getMaxAgeMillis, applied to the trip retention hours.
        if (conf.customDataTypesAndroid != null) {
            for (DataTypeCleanupConfig c:conf.customDataTypesAndroid) {
                if (c.maxTripDataRetentionHours != null
                        && c.dataType != null
                        && c.dataType.equals(DataTypeMapper.toDataType(clazz))) {
                    windowHours = c.maxTripDataRetentionHours;
                    break;
                }
            }
        }

        //convert to seconds first
        long windowSeconds =  TimeUnit.HOURS.toSeconds(windowHours);

        int aggregateDriveTime = 0;
       // start iterating backwards



        long cutoffTimestamp = 0;
        // Walks from the last trip toward the first, summing driveTime against a value in seconds.
        // For example, with a 2 h window (7200 s) and drive times 3000, 3000, 2000 from the end,
        // the sums are 3000, 6000 and 8000. The third trip crosses the window, so the cutoff is
        // its timestampEnd - 1. Reaching the window exactly does not count.
        for(int i = trips.size() - 1; i >= 0; i--){

            aggregateDriveTime+= trips.get(i).driveTime;
            if(aggregateDriveTime > windowSeconds)
            {
                 //we've found first trip that exceeds threshold
                cutoffTimestamp = trips.get(i).timestampEnd - 1; //subtract the 1ms so this trip isn't included in the append
                break;
            }
        }

        // -1 means unset. With an empty list, or no trip crossing the window, the cutoff stays 0,
        // and min keeps 0 unless the append window is negative.
        if(endOfTripAppendWindow != -1)
        {
            //limit the window by end of trip window time if set
            cutoffTimestamp = Math.min(cutoffTimestamp, endOfTripAppendWindow );
        }

        return cutoffTimestamp;


    }

}
