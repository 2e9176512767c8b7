/*
 * Shows the fragment's progress indicator when a save subscription starts.
 */
package app.family.profile.settings

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowLoadingConsumer<T>(val profileFragment: ProfileSettingsFragment) : Consumer<io.reactivex.disposables.Disposable> {

    override fun accept(disposable: io.reactivex.disposables.Disposable) {
        profileFragment.setProgressVisible(true)
    }
}
