/*
 * Click handler that opens the about screen through the main activity and takes no other action.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class OpenAboutClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenAboutClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.openAboutScreen();
    }
}
