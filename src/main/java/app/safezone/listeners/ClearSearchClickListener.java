/*
 * Click listener that clears the activity's address text by passing null to setAddressText; the
 * clicked view is not used, so one instance can serve any view.
 */
package app.safezone.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final SafeZoneManagementActivity activity;

    public ClearSearchClickListener(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setAddressText(null);
    }
}
