package app.family.profile.settings

import u2.d.e0.f

object ErrorLogConsumer : f<Throwable> {
    /**
     * A stateless singleton, so one instance is shared by every caller.
     */
    override fun accept(e: Throwable) {
        timber.log.Timber.e(e)
    }
}
