/*
 * Shows the fragment's progress indicator as soon as a profile request is subscribed.
 */
package app.family.profile.settings

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ProfileLoadingConsumer<T>(val profileFragment: ProfileSettingsFragment) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        profileFragment.setProgressVisible(true)
    }
}
