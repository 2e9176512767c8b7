/*
 * Toggles one profile in the selection of its holder's adapter on each click: the profile is
 * removed if present and added otherwise, so it is never added twice.
 */
package app.profile.chooser.adapter

import android.view.View
import com.dallenia.safepath.family.core.data.model.Profile

class ProfileCheckListener(val holder: ProfileAdapter.ProfileViewHolder, val profile: Profile) :
    View.OnClickListener {
  override fun onClick(v: View?) {
    if (holder.adapter.selectedProfiles.contains(profile)) {
      holder.adapter.selectedProfiles.remove(profile)
    } else {
      holder.adapter.selectedProfiles.add(profile)
    }
  }
}
