/*
 * Fetches stored data points of one data type, within a time window and a row limit, from
 * TripDataStore. Trip and TripSummary requests become trip summaries stamped with upload settings
 * from SdkConfig. GPS requests read high-frequency GPS when the config flag is on, other types go
 * through DataTypeMapper, and unmapped types give an empty list.
 */
package app.upload;

import com.gallevo.sdk.data.HighFreqGps;
import com.gallevo.sdk.data.Timestamped;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.data.TripSummary;
import com.gallevo.sdk.detection.DataType;

import app.core2.DataTypeMapper;
import app.core2.SdkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataPointFetcher {

  public final TripDataStore dataStore;
  public final SdkConfig config;

  public DataPointFetcher(TripDataStore dataStore,
      SdkConfig config) {
    this.dataStore = dataStore;
    this.config = config;
  }

  @SuppressWarnings("unchecked")
  public List<? extends Timestamped> fetchData(DataType dataType,
      long startTime, long endTime, int limit) {

    if (dataType == DataType.TripSummary || dataType == DataType.Trip) {
      List<TripSummary> tripSummaries = new ArrayList<>();
      for (Trip trip: dataStore.queryDataPoints(Trip.class, startTime, endTime, limit)) {

        // Stops at the first trip not in ANALYZED state, so trips after it in the query result are
        // left out even if they are analyzed.
        if (trip.state != Trip.State.ANALYZED) {
          break;
        }
        TripSummary tripSummary = SdkUtils.createTripSummary(trip, dataStore);
        tripSummary.summaryOnly = config.upload.summaryOnly;
        tripSummary.experimentId = config.experimentId;
        tripSummaries.add(tripSummary);
      }
      return tripSummaries;
    }

    if (isGpsHighFreq(dataType)) {
      return dataStore.queryDataPoints(HighFreqGps.class, startTime, endTime, limit);
    }

    if (DataTypeMapper.getDataClass(dataType) != null) {
      return dataStore.queryDataPoints(DataTypeMapper.getDataClass(dataType), startTime, endTime, limit);
    }

    new IllegalStateException("Unable to fetch data points of unknown type: " + dataType.name());
    return Collections.emptyList();
  }

  public final boolean isGpsHighFreq(DataType dataType) {
    // A null enableHighFreqGpsAndroid counts as off, since only Boolean.TRUE passes.
    return DataType.GPS.equals(dataType) && Boolean.TRUE.equals(config.misc.enableHighFreqGpsAndroid);
  }
}
