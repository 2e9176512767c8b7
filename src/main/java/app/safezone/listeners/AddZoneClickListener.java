/*
 * Click listener that opens safe zone management on SafeZonesActivity, passing null where a zone
 * would go; the clicked view is ignored.
 */
package app.safezone.listeners;

import android.view.View;

import com.dallenia.safepath.family.core.activity.safezone.SafeZonesActivity;

public final class AddZoneClickListener implements View.OnClickListener {
    public final SafeZonesActivity activity;

    public AddZoneClickListener(SafeZonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openSafeZoneManagement(null);
    }
}
