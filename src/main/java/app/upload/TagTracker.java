package app.upload;

import com.gallevo.sdk.data.TagInfo;

import java.util.List;

/**
 * Tracks a set of tags.
 */
public interface TagTracker {

    /**
     * Starts tracking tags.
     */
    void start();

    /**
     * Stops tracking tags.
     */
    void stop();

    /**
     * Gets all the tracked tags.
     *
     * @return The tags that were tracked.
     */
    List<TagInfo> getTags();
}
