/*
 * Click listener that ignores the tapped view and opens the family history screen through the main
 * activity.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class MainStatusClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainStatusClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.openFamilyHistory();
    }
}
