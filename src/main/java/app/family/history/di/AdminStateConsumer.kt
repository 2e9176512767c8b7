package app.family.history.di

import u2.d.e0.f

/**
 * Each emitted value overwrites canOpenDetails, so the latest admin state decides it.
 */
class AdminStateConsumer(val model: ProfileViewFragment) : f<Boolean> {
    override fun accept(isAdmin: Boolean) {
        model.canOpenDetails = isAdmin
    }
}
