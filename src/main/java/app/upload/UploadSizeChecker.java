/*
 * Decides whether a list of accident summaries is small enough to upload by serializing it with
 * the uploader's counter and comparing the byte length with a fixed limit.
 */
package app.upload;

import android.content.Context;

import com.gallevo.sdk.data.AccidentSummary;
import com.gallevo.sdk.data.Trip;

import java.util.List;

public final class UploadSizeChecker {
    public final Context context;
    public final TripDataStore dataStore;
    public final Trip trip;
    public final SqsUploader uploader;

    public UploadSizeChecker(Context context, TripDataStore dataStore, Trip trip,
                      SqsUploader uploader) {
        this.context = context;
        this.dataStore = dataStore;
        this.trip = trip;
        this.uploader = uploader;
    }

    public final boolean fitsUploadLimit(List<? extends AccidentSummary> list) {
        byte[] array = uploader.counter.serializeDataPoints(list);
        // The check is strict, so a result of exactly 256000 bytes does not fit.
        return array.length < 256000;
    }
}
