/*
 * Click listener that ignores the clicked view and asks the main activity to open the battery
 * optimization step.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class MainBackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainBackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openBatteryOptimization();
    }
}
