/*
 * Coordinates trip taggers: startTagging and stopTagging start and stop each tagger, and
 * saveTagsForDrive stamps every collected tag with the trip timestamp and queues it in the
 * TripDataStore. The constructor registers a VehicleTagger as the only tagger.
 */
package app.upload;

import android.content.Context;

import com.gallevo.sdk.data.TagInfo;
import com.gallevo.sdk.detection.VehicleTagger;

import java.util.ArrayList;
import java.util.List;

import app.core2.Logger2;

public class TripTaggingManager {

    public List<TagTracker> taggers;
    public TripDataStore dataStore;
    public VehicleTagger vehicleTagging;

    public TripTaggingManager(Context context, TripDataStore dataStore) {
        this.dataStore = dataStore;
        this.vehicleTagging = new VehicleTagger(context);
        this.taggers = new ArrayList<>();
        this.taggers.add(vehicleTagging);
    }

    public void saveTagsForDrive(long tripTs) {
        Logger2.log("TripTaggingManager", "saveTagsForDrive", "Saving tags for trip: %d", tripTs);
        for (TagTracker tagger : taggers) {
            List<TagInfo> tags = tagger.getTags();
            // A null tag list from any tagger ends the whole save, so taggers after it contribute
            // nothing for this trip.
            if (tags == null) {
                return;
            }
            for(TagInfo tag : tags) {
                // Overwrites each tag's own timestamp so all tags of one trip share tripTs.
                tag.timestamp = tripTs;
                Logger2.log("CentralDataStore", "saveTagInfo", "Saving TagInfo");
                dataStore.addPending(tag);
            }
        }
    }

    public void startTagging() {
        Logger2.log("TripTaggingManager", "startTagging", "Starting trip tagging");
        for (TagTracker tagger : taggers) {
            tagger.start();
        }
    }

    public void stopTagging() {
        Logger2.log("TripTaggingManager", "stopTagging", "Stopping trip tagging");
        for (TagTracker tagger : taggers) {
            tagger.stop();
        }
    }
}
