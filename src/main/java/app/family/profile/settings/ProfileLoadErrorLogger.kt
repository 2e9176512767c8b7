package app.family.profile.settings

import u2.d.e0.f

object ProfileLoadErrorLogger : f<Throwable> {
    override fun accept(t: Throwable) {
        // The throwable is ignored; only this fixed message is logged.
        d3.a.a.d.a("Failed to get profile data.")
    }
}
