// Stand-in for Firebase JobDispatcher's JobParameters (not on Maven Central): the tag and extras of a scheduled job.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    String getTag();

    Bundle getExtras();
}
