/*
 * Click listener that opens the user's own profile through the main activity, whichever view fires
 * it.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class MainRetryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRetryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openOwnProfile();
    }
}
