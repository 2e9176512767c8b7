package app.family.profile.settings

import u2.d.c0.c
import u2.d.e0.f

class ProfileLoadingConsumer<T>(val profileFragment: ProfileSettingsFragment) : f<c> {

    /**
     * Turns the progress indicator on; the received value is not read.
     */
    override fun accept(disposable: c) {
        profileFragment.setProgressVisible(true)
    }
}
