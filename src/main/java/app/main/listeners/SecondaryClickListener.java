/*
 * Forwards a click on whichever view it is attached to to MainActivity.onSecondaryClicked, without
 * looking at the view.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class SecondaryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SecondaryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSecondaryClicked();
    }
}
