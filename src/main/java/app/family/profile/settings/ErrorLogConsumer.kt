package app.family.profile.settings

import u2.d.e0.f

object ErrorLogConsumer : f<Throwable> {
    /**
     * A stateless singleton, so one instance is shared by every caller.
     */
    override fun accept(e: Throwable) {
        d3.a.a.d.e(e)
    }
}
