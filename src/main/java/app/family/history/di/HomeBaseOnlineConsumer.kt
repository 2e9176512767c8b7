/*
 * Stores each online flag under HOME_BASE_ONLINE in the view model's shared preferences, replacing
 * the previous value.
 */
package app.family.history.di

import app.helpers.Helpers
import io.reactivex.functions.Consumer

class HomeBaseOnlineConsumer(val presenter: LocateViewModel) : Consumer<Boolean> {

    override fun accept(isOnline: Boolean) {
        Helpers.putBooleanPreference(presenter.sharedPreferences, "HOME_BASE_ONLINE", isOnline)
    }
}
