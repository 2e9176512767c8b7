package app.family.profile.settings

import u2.d.c0.c
import u2.d.e0.f

class ShowLoadingConsumer<T>(val profileFragment: ProfileSettingsFragment) : f<io.reactivex.disposables.Disposable> {

    /**
     * Turns the progress indicator on; the received value is not read.
     */
    override fun accept(disposable: io.reactivex.disposables.Disposable) {
        profileFragment.setProgressVisible(true)
    }
}
