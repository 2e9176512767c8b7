// Stand-in for com.google.android.gms.location.ActivityRecognitionResult (Play services location, not on Maven Central): the detected activities of one recognition, carried in an Intent extra.
package com.google.android.gms.location;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityRecognitionResult implements Serializable {
    public static final String EXTRA_ACTIVITY_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_RESULT";

    private final int[] types;
    private final int[] confidences;
    private final long time;

    public ActivityRecognitionResult(List<DetectedActivity> activities, long time) {
        this.types = new int[activities.size()];
        this.confidences = new int[activities.size()];
        for (int i = 0; i < activities.size(); i++) {
            types[i] = activities.get(i).getType();
            confidences[i] = activities.get(i).getConfidence();
        }
        this.time = time;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT) instanceof ActivityRecognitionResult;
    }

    public static ActivityRecognitionResult extractResult(Intent intent) {
        return hasResult(intent) ? (ActivityRecognitionResult) intent.getSerializableExtra(EXTRA_ACTIVITY_RESULT) : null;
    }

    public List<DetectedActivity> getProbableActivities() {
        List<DetectedActivity> list = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            list.add(new DetectedActivity(types[i], confidences[i]));
        }
        return list;
    }

    public long getTime() {
        return time;
    }
}
