/*
 * Click handler that opens the family history screen through the main activity; the clicked view
 * is not read.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class OpenFamilyHistoryClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenFamilyHistoryClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.openFamilyHistory();
    }
}
