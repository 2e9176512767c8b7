package app.drive.event;

import android.content.Context;

import com.gallevo.sdk.GallevoEventType;
import com.gallevo.sdk.detection.EventManager;
import com.gallevo.sdk.detection.GallevoImpl2;

import java.util.Map;

/**
 * Class used to fetch current Event Module, i.e. Drive Detection, Accident Detection, and
 * Gallevo Settings config.
 */
public abstract class GallevoEventSettings {

 
  /**
   * Fetches the current event settings config synchronously.
   *
   * @param context - The Android context
   * @return A  {@link Map} of {@link GallevoEventType}s and whether
   * they have been enabled / disabled.
   */
  public static Map<GallevoEventType, Boolean> getEventSettings(final Context context) {
    // Background work is started before the status lookup, in both methods of this class.
    GallevoImpl2.startBackgroundWork(context);
    return EventManager.getEnabledEventTypes(context.getApplicationContext());
  }

 
  /**
   * Fetches the current Event Module, i.e. Drive Detection, Accident Detection, and
   * Gallevo Settings
   * config asynchronously.
   *
   * @param context -  - The Android context
   * @param callback {@link SummaryCallback} object that receives the result. It is completed
   * with null right away if the SDK is not setup.
   */

  public static synchronized void fetchEventSettings(
      final Context context,
      final SummaryCallback callback) {
    // Runs under the class lock, so concurrent fetches do the setup check and the request one at a
    // time.
    GallevoImpl2.startBackgroundWork(context);
    if (!GallevoImpl2.isSetup(context.getApplicationContext())) {
      // The callback receives null and no request is made, so callers must handle a null result.
      callback.onComplete(null);
      return;
    }
          GallevoImpl2.getGallevoSettings(
              context.getApplicationContext(),
              callback);
  }
}
