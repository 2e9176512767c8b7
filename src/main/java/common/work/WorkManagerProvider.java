package common.work;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Hands out the app's WorkManager (AppComponent.getWorkManagerProvider); WorkManager is set up on
 * demand from the Application's Configuration.Provider.
 */
public class WorkManagerProvider {

    private final Context context;

    public WorkManagerProvider(Context context) {
        this.context = context;
    }

    public WorkManager get() {
        return WorkManager.getInstance(context);
    }
}
