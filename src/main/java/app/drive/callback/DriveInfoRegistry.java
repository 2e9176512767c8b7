/*
 * Keeps DriveInfo objects in one static HashMap keyed by a CallbackEntry built from the trip
 * timestamp, driver id and callback type, and logs each save and delete. Every call builds a fresh
 * CallbackEntry, so an entry is found only if CallbackEntry compares by those three values.
 */
package app.drive.callback;

import app.core2.Logger2;
import app.drive.event.DriveInfo;
import app.trip.records.CallbackEntry;
import app.trip.records.TripEventType2;

import java.util.HashMap;
import java.util.Map;

public interface DriveInfoRegistry {

    final class DriveInfoMap {
        public static final DriveInfoMap instance = null;
        public static final Map<CallbackEntry, DriveInfo> driveInfos =
                new HashMap<>();

        public static void deleteDriveInfo(long timestamp, String driverId, TripEventType2 callbackType) {
            Logger2.log("DriveInfoMap", "remove",
                    "Deleting " + callbackType + " callback for driverId: " + driverId + " and trip timestamp:" + timestamp);
            driveInfos.remove(new CallbackEntry(timestamp, driverId, callbackType));
        }

        public static void saveDriveInfo(long timestamp, String driverId, TripEventType2 callbackType, DriveInfo driveInfo) {
            Logger2.log("DriveInfoMap", "set", "Saving " + callbackType + " callback for driverId: " + driverId + " and trip timestamp:" + timestamp);
            driveInfos.put(new CallbackEntry(timestamp, driverId, callbackType), driveInfo);
        }

        public static DriveInfo getDriveInfo(long timestamp, String driverId, TripEventType2 callbackType) {
            // Returns null when no entry matches the three values.
            return driveInfos.get(new CallbackEntry(timestamp, driverId, callbackType));
        }

    }

}
