/*
 * Selects the tapped profile in ProfileFilterAdapter and rebinds the previously selected row and
 * the newly selected row. It then logs a TimelineFilter event and asks HistoryFragment to load
 * devices for the new selection. Tapping the profile that is already selected changes nothing.
 */
package app.ui.lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.family.history.ui.HistoryFragment;

import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.Objects;

public final class ProfileFilterClickListener implements View.OnClickListener {
  public final ProfileFilterAdapter adapter;
  public final ProfileFilterAdapter.ProfileFilterViewHolder holder;

  public ProfileFilterClickListener(ProfileFilterAdapter adapter,
                             ProfileFilterAdapter.ProfileFilterViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    ProfileFilterAdapter profileAdapter = adapter;
    RecyclerView.ViewHolder viewHolder = holder;
    int position = viewHolder.getAdapterPosition();
    // -1 means the holder has no current position, so the tap is ignored.
    if (position != -1) {
      Profile profile = profileAdapter.profiles.get(position);
      // Found before the id changes. It is -1 when nothing is selected or the old id is no longer
      // in the list.
      int previousPosition = profileAdapter.selectedProfileId != null
        ? profileAdapter.indexOfProfile(profileAdapter.selectedProfileId) : -1;
      if (!Objects.equals(profileAdapter.selectedProfileId, profile.getId())) {
        profileAdapter.selectedProfileId = profile.getId();
        // For example, with the selection on row 2, a tap on row 4 rebinds row 2 without its
        // marker and row 4 with it.
        if (previousPosition != -1) {
          profileAdapter.notifyItemChanged(previousPosition);
        }
        profileAdapter.notifyItemChanged(position);
        profileAdapter.tracker.logEvent("TimelineFilter");
        // The adapter's listener must be a HistoryFragment for this cast.
        HistoryFragment fragment = (HistoryFragment) profileAdapter.listener;
        // The adapter already holds the new id, so this returns the tapped profile. Its devices
        // load with all selected, and the events are filtered for it.
        fragment.loadDevicesForProfile(fragment.profileAdapter.getSelectedProfile(), true);
      }
    }
  }
}
