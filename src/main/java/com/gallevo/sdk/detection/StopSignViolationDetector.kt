/*
 * Turns the high-frequency GPS stream into stop-sign checks, one whole-degree cell at a time. Each
 * new cell gets a `StopSignGrid` fetch. The first successful fetch creates and starts a
 * `TripManager`, which is then reset and loaded with the decrypted blob on every fetch. Points
 * that arrive before the detector exists wait in `gpsBuffer` and are replayed after a load.
 * `onHighFreqGps` runs on the caller's thread and `onGridFetched` runs on the scheduler's thread,
 * and the two share `running`, `detector`, `stopSignGrids` and `gpsBuffer`. `onTimestamp`, or a
 * failed load, ends the trip and stops all further processing.
 */
package com.gallevo.sdk.detection

import android.content.Context
import android.util.Base64
import app.upload.DataListener
import app.drive.event.upload.SdkPreferences
import app.upload.TripDataStore
import app.drive.callback.DriveScheduler
import app.core2.Logger2
import app.core2.SlidingTimeWindow
import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI
import com.gallevo.sdk.data.GPS
import com.gallevo.sdk.data.HighFreqGps
import com.gallevo.sdk.data.Motion
import com.gallevo.sdk.data.StopSignGrid
import com.gallevo.sdk.manager.TripManager
import com.gallevo.sdk.utilities.Clock
import org.cryptonode.jncryptor.CryptorException
import org.json.JSONException
import org.json.JSONObject


/**
 * Stop sign violation detector detects the stop-signs using the device's location
 */
class StopSignViolationDetector : DataListener {

  constructor(
      context: Context, driverId: String, scheduler: DriveScheduler,
      db: TripDataStore, startTime: Long, active: Boolean
  ) : super(
      db, startTime, active) {
    this.context = context
    this.driverId = driverId
    this.scheduler = scheduler
    this.gpsBuffer = SlidingTimeWindow(60 * 2, HighFreqGps::class.java)
  }

  override fun onGps(gps: GPS) {}

  override fun onHighFreqGps(highFreqGps: HighFreqGps) {
    // Once `onTimestamp` has cleared `running`, every later point is dropped.
    if (!this.running) return

    // Points go straight to the detector once it exists; before that they wait in the buffer to be
    // replayed in `onGridFetched`.
    if (detector != null)
      detector!!.addHighFreqGps(highFreqGps)
    else
      gpsBuffer.add2(highFreqGps)

    // The cell key is `floor` of each coordinate, e.g. lat 37.77 and lon -122.42 give 37 and -123,
    // because floor rounds negative values down.
    val gridsWithSameLocation = stopSignGrids.filter {
      it.gridLat == Math.floor(highFreqGps.latitude).toLong() &&
          it.gridLong == Math.floor(highFreqGps.longitude).toLong()
    }
    // A grid already in the list, whether still fetching or already fetched, blocks a second
    // request for the same cell.
    if (gridsWithSameLocation.isNotEmpty()) return

    val stopSignGrid = StopSignGrid(highFreqGps, this.driverId)
    stopSignGrids.add(stopSignGrid)

    // Fetch each grid cell once while it is kept in memory.
    SdkPreferences.getInstance(context)
    val preferences = SdkPreferences.sInstance
    // `!!` throws if the SDK configuration has not been set.
    val driveConfig = preferences.sdkConfiguration!!
    // The callback runs on the scheduler's thread; on failure the grid is removed from the list,
    // so the next point in that cell starts a new fetch.
    stopSignGrid.fetch(context, db.gridCache, scheduler, driveConfig.sdkKey,
        { success -> if (success) onGridFetched(stopSignGrid) else stopSignGrids.remove(stopSignGrid) })
  }

  override fun onMotion(point: Motion) {}

  override fun onTimestamp(timestamp: Long) {
    // The detector's trip ends with `DriveTimeout`, and clearing `running` and the grid list stops
    // any further fetches.
    detector?.endTrip(timestamp, null, TripEndReason.DriveTimeout)
    detector?.destroy()
    detector = null
    running = false

    stopSignGrids.clear()
  }

  private fun onGridFetched(grid: StopSignGrid) {
    // A fetch that reports success can still arrive after `running` was cleared; that case takes
    // the teardown branch.
    if (this.running && grid.data != null) {
      /* Start a trip in the detector at the listener's start time
       * if none has been started yet.
       */
      if (detector == null) {
        // The trip starts at the listener's `startTime`, not now, so buffered points that are
        // older than this fetch still fall inside it.
        val tripManager = TripManager.create(db, scheduler, context)
        tripManager.configure(cdetectorlibJNI.s7acb02f(), active, tag)
        tripManager.startTrip(startTime, TripStartReason.Auto, null, false, false, false)
        detector = tripManager
        log("onGridFetch", "Stop sign detector started")
      }

      /* Reset the detector before each new stop_signs blob. */
      if (detector != null) {
        // This runs before every blob load, including the first one right after `startTrip`.
        detector!!.reset()
      }

      /*
       * Decrypt the blob. If the data key is missing or decryption fails,
       * the default blob data is used instead.
       */
      val blobJson = JSONObject(String(grid.data, Charsets.UTF_8))
      // Either failure yields the plain string `[]` from the default JSON, not an encrypted blob.
      val data = try {
        val rawJson = blobJson.getString(grid.blobDataKey)
        val encryptedBlob = Base64.decode(rawJson, Base64.DEFAULT)
        val e = b3.b.a.b_2(grid.iterations)
        // Decryption uses the grid's own `driverId` and `iterations`, the same values
        // `getDefaultBlob` encrypts with.
        val data = e.b(encryptedBlob, grid.driverId.toCharArray())
        String(data, Charsets.UTF_8)
      } catch (e: JSONException) {
        Logger2.log("StopSignsGrid", "getDecryptedBlob", "Cannot find 'data' key in api response")
        grid.defaultBlobJson.getString(grid.blobDataKey)
      } catch (e: CryptorException) {
        Logger2.log("StopSignsGrid", "getDecryptedBlob", "Error in decrypting stop sign blob")
        grid.defaultBlobJson.getString(grid.blobDataKey)
      }

      /* Feed data to Detection library. */
      if (detector != null) {
        detector!!.loadStopSignData(data, data.length)
      }

      log("onGridFetch", "Stop sign data added for grid: $grid")

      // The points are copied under the lock and then replayed outside it.
      val bufferedPoints = synchronized(gpsBuffer) { gpsBuffer.points.toList() }
      for (gps in bufferedPoints)
        if (detector != null)
          detector!!.addHighFreqGps(gps)
    } else {
      log("onGridFetch", "stop sign violation detector not enabled or failed to fetch blob")
      // Any unusable grid stops the whole detector, not just that cell.
      onTimestamp(Clock.now())
    }
    // Runs on both paths; after a load, new points go straight to the detector instead of the
    // buffer.
    synchronized(gpsBuffer) {
      gpsBuffer.points.clear()
    }
  }

  private fun log(function: String, message: String) {
    Logger2.log("StopSignViolationDetector", function, message)
  }

  /**
   * Starts `true` and is set `false` only in `onTimestamp`; nothing sets it back.
   */
  private var running = true
  private var detector: TripManager? = null

  private val context: Context
  private val driverId: String
  private val scheduler: DriveScheduler

  // Saved stop sign grids in memory.
  private val stopSignGrids = ArrayList<StopSignGrid>()

  // Buffer of recent high-frequency GPS points
  private val gpsBuffer: SlidingTimeWindow<HighFreqGps>
}
