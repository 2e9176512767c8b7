package app.family.profile.settings

import u2.d.e0.f

object ProfileLoadErrorLogger : f<Throwable> {
    override fun accept(t: Throwable) {
        // The throwable is ignored; only this fixed message is logged.
        timber.log.Timber.d("Failed to get profile data.")
    }
}
