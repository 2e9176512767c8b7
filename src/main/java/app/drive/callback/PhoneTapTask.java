/*
 * Stores one screen tap in a background task: run looks up the SDK for the owner's context, adds
 * the tap to the central data store as pending and broadcasts it under com.gallevo.sdk.PhoneTap,
 * returning early when the SDK or store is missing.
 */
package app.drive.callback;

import app.upload.TripDataStore;

import com.gallevo.sdk.data.PhoneScreenTap;
import com.gallevo.sdk.detection.GallevoImpl2;

public class PhoneTapTask implements Runnable {

    public final PhoneScreenTap tap;
    public final PhoneTouchListener owner;

    public PhoneTapTask(PhoneTouchListener owner, PhoneScreenTap tap) {
        this.owner = owner;
        this.tap = tap;
    }

    @Override
    public void run() {
        GallevoImpl2 sdk = GallevoImpl2.getInstance(owner.context);
        if (sdk == null) {
            return;
        }
        TripDataStore tripDataStore = sdk.getCentralDataStore();
        if (tripDataStore == null) {
            return;
        }
        PhoneScreenTap touchData = this.tap;
        tripDataStore.addPending(touchData);
        tripDataStore.broadcastDataPoint(touchData, "com.gallevo.sdk.PhoneTap");
    }
}
