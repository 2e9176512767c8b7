/*
 * Click handler that opens the FAQ through the main activity; the clicked view is ignored.
 */
package app.main.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public final class OpenFaqSecondClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public OpenFaqSecondClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.openFaq();
    }
}
