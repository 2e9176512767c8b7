/*
 * Click handler that opens the user's own profile through the main activity; the clicked view is
 * not read.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class OpenOwnProfileClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenOwnProfileClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.openOwnProfile();
    }
}
