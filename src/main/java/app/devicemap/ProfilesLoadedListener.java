/*
 * Acts on a list of profile ids. Two or more ids open a grouped-profiles dialog; a single id opens
 * the profile details screen, but only when the map was opened from main; an empty list is logged
 * as an error.
 */
package app.devicemap;

import android.content.Intent;
import android.os.Bundle;

import app.dorbenex.GroupedProfilesDialogFragment;

import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity;

import timber.log.Timber;

import java.util.List;

public final class ProfilesLoadedListener implements io.reactivex.functions.Consumer {
    public final MapFragment fragment;

    public ProfilesLoadedListener(MapFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void accept(Object obj) {
        MapFragment fragment2 = this.fragment;
        List list = (List) obj;
        if (list.size() >= 2) {
            // Several profiles overlap: show them in a dialog, once at a time
            if (!fragment2.dorbeNexShown) {
                // Set before the dialog is shown and cleared by the observer added below when the
                // dialog is destroyed, so lists that arrive while a dialog is open are ignored.
                fragment2.dorbeNexShown = true;
                Bundle bundle = new Bundle();
                // The ids go into the dialog arguments as a long array under
                // EXTRA_OVERLAP_MARKERS.
                bundle.putLongArray("EXTRA_OVERLAP_MARKERS", kotlin.collections.CollectionsKt.toLongArray(list));
                GroupedProfilesDialogFragment dialog = new GroupedProfilesDialogFragment();
                dialog.setListener(fragment2);
                dialog.setArguments(bundle);
                // The fragment keeps this dialog and is also its listener, so choices made in the
                // dialog come back to the fragment.
                fragment2.groupedMarkerDialog = dialog;
                dialog.getLifecycle().addObserver(new ProfileLifecycleObserver(fragment2));
                dialog.show(fragment2.getChildFragmentManager(), GroupedProfilesDialogFragment.Companion.getTAG());
            }
        } else if (list.size() == 1) {
            // A single profile opens only on the map opened from main.
            if (fragment2.openedFromMain) {
                // The only element is passed on as a boxed Long under EXTRA_PROFILE_ID.
                Long profileId = (Long) list.get(0);
                Intent intent = new Intent(fragment2.getActivity(), ProfileDetailsActivity.class);
                intent.putExtra("EXTRA_PROFILE_ID", profileId);
                fragment2.startActivity(intent);
            }
        } else {
            // Only an empty list gets here, and no screen is opened.
            Object[] objArr = new Object[0];
            Timber.e("No profiles found", objArr);
        }
    }
}
