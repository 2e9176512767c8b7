/*
 * On a click, copies the share-location switch state into the fragment's profile and sends the
 * whole profile to updateDeviceProfile. Progress shows on subscribe and hides on completion or
 * error.
 */
package app.profile.settings

import android.view.View

class ShareLocationClickListener(
            private val fragment: ProfileSettingsFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // Nothing happens when the fragment has no profile.
            fragment.profile?.apply {
                this.data.isShareLocationEnabled = fragment.binding.shareMyLocationSwitch.isChecked
                fragment.disposables.add(fragment.viewModelProvider.value
                        .updateDeviceProfile(id, this)
                        .doOnSubscribe(ShowLoadingConsumer(fragment))
                        .subscribe(HideLoadingAction(fragment), UpdateProfileErrorConsumer(fragment))
                )
            }
        }
    }
