package app.family.history.di

import io.reactivex.functions.Consumer

/**
 * Copies each received boolean into the fragment's canOpenDetails flag.
 */
class AdminStateConsumer(val model: ProfileViewFragment) : Consumer<Boolean> {
    override fun accept(isAdmin: Boolean) {
        model.canOpenDetails = isAdmin
    }
}
