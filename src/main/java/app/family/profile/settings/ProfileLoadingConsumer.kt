package app.family.profile.settings

import io.reactivex.disposables.Disposable
import u2.d.e0.f

class ProfileLoadingConsumer<T>(val profileFragment: ProfileSettingsFragment) : f<Disposable> {

    /**
     * Turns the progress indicator on; the received value is not read.
     */
    override fun accept(disposable: Disposable) {
        profileFragment.setProgressVisible(true)
    }
}
